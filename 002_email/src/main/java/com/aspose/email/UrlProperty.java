package com.aspose.email;

/**
 * <p>
 * This property defines a Uniform Resource Locator associated with the calendar component (RFC 5545, 3.8.4.6).
 * </p>
 */
public class UrlProperty extends CalendarProperty
{
	private String value;

	/**
	 * Initializes a new instance of the UrlProperty class.
	 */
	public UrlProperty()
	{
		super(URL);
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
}
