/*
 * A content line named by CalendarProperty.CATEGORIES whose value is held as a StringList.
 * setValue splits the text on commas into a new StringList, and getValue joins the items back with
 * commas through StringList.toString.
 */
package com.aspose.email;

class StringListHeader extends ContentLine
{
	private static final String stringListName = CalendarProperty.CATEGORIES;
	private StringList items;
	
	
	public StringListHeader()
	{
		super(stringListName);
		this.items = new StringList();
	}
	
	public StringListHeader(String value)
	{
		super(stringListName);
		// Calls the overridable setValue from the constructor after the base constructor has
		// finished.
		setValue(value);
	}
	
	public StringListHeader(ParameterList parameters, String value)
	 {
		super(stringListName, parameters);
		setValue(value);
	}
	
	public StringListHeader(StringList items)
	{
		super(stringListName);
		this.items = items;
	}
	
	@Override
	protected void setValue(String value)
	{
		this.items = new StringList(value);
	}
	
	public final StringList getItems()
	{
		return items;
	}
	
	@Override
	protected String getValue()
	{
		return getItems().toString();
	}
}
