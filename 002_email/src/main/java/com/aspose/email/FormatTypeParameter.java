package com.aspose.email;

/**
 * The FMTTYPE parameter (RFC 5545, 3.2.8): the media type of the value it qualifies, e.g. text/html.
 */
class FormatTypeParameter extends HeaderItem
{
	static final String FMTTYPE = "FMTTYPE";

	private final String value;

	public FormatTypeParameter(String value)
	{
		super(FMTTYPE);
		this.value = value;
	}

	@Override
	protected String getValue()
	{
		return value;
	}
}
