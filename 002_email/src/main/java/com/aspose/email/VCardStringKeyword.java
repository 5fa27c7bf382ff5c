package com.aspose.email;

/**
 * A parameter of a vCard or iCalendar property whose value is kept as text.
 */
class VCardStringKeyword extends HeaderItem
{
	private final String value;

	public VCardStringKeyword(String value)
	{
		super(token22);
		this.value = value;
	}

	@Override
	protected String getValue()
	{
		return value;
	}
}
