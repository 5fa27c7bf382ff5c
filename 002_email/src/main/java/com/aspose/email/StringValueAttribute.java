/*
 * A content line of type TYPE_STRING_VALUE whose text is kept in one field and exposed through
 * getText and setText.
 */
package com.aspose.email;

class StringValueAttribute extends ContentLine
{
	private String text;

	public StringValueAttribute()
	{
		super(TYPE_STRING_VALUE);
	}

	public StringValueAttribute(String text)
	{
		super(TYPE_STRING_VALUE);
		// Assigns the field directly, without calling setText.
		this.text = text;
	}

	@Override
	protected void setText(String value)
	{
		text = value;
	}

	@Override
	protected String getText()
	{
		return text;
	}
}
