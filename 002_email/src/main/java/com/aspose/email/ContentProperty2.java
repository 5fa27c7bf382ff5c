/*
 * Represents a content line with a fixed name whose value is held as a StringList. setValue
 * replaces the list by parsing the new text, and getValue renders the current list back with
 * toString.
 */
package com.aspose.email;

class ContentProperty2 extends ContentLine
{
	static final String STRING_LIST_NAME = StringDecoder.decode(new byte[]{});
	public ContentProperty2()
	{
		super(STRING_LIST_NAME);
		// The no-argument form starts with a fresh StringList rather than none.
		this.content = new StringList();
	}

	public ContentProperty2(ParameterList _parameterList, String _value)
	{
		super(STRING_LIST_NAME, _parameterList);
		setValue(_value);
	}

	public ContentProperty2(StringList newcontent)
	{
		super(STRING_LIST_NAME);
		this.content = newcontent;
	}

	@Override
    protected void setValue(String value)
	{
		this.content = new StringList(value);
	}

	private StringList content;

	public final StringList getContent()
	{
		return this.content;
	}
	

	@Override
    protected String getValue()
	{
		return getContent().toString();
	}
}
