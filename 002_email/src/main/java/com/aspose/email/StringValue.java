package com.aspose.email;

/**
 The language parameter of a content line (RFC 5545 LANGUAGE): a language tag.
*/
class StringValue extends HeaderItem
{
	private final String value;

	public StringValue(String value)
	{
		super(token10);
		this.value = ParamValues.unquote(value);
	}

	@Override
	protected String getValue()
	{
		return value;
	}
}
