package com.aspose.email;

/**
 The format type parameter: the media type of the referenced content (RFC 5545 FMTTYPE).
*/
class TextItem extends HeaderItem
{
	private final String value;

	public TextItem(String value)
	{
		super(token08);
		this.value = ParamValues.unquote(value);
	}

	@Override
	protected String getValue()
	{
		return value;
	}
}
