package com.aspose.email;

/**
 * <p>
 * This property defines the categories for a calendar component (RFC 5545, 3.8.1.2): comma separated text values.
 * </p>
 */
public class CategoriesProperty extends CalendarProperty implements Toggle
{
	private String value;
	private boolean escaped = false;


	/**
	 * Initializes a new instance of the CategoriesProperty class with a given value.
	 *
	 * @param value The property value.
	 */
	public CategoriesProperty(String value)
	{
		super(CalendarProperty.CATEGORIES);
		setValue(value);
	}


	@Override
	protected void setValue(String value)
	{
		this.value = value;
	}

	@Override
	protected String getValue()
	{
		return value;
	}

	/**
	 * Gets a value indicating whether the text is escaped when written.
	 */
	@Override
	public boolean isEnabled()
	{
		return escaped;
	}

	@Override
	public void setEnabled(boolean value)
	{
		escaped = value;
	}
}
