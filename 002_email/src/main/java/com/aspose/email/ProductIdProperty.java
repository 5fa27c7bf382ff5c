package com.aspose.email;

/**
 * <p>
 * This property specifies the identifier for the product that created the iCalendar object (RFC 5545, 3.7.3).
 * </p>
 */
public class ProductIdProperty extends CalendarProperty
{
	private String value;

	/**
	 * Initializes a new instance of the ProductIdProperty class with a given product identifier.
	 *
	 * @param value The product identifier.
	 */
	public ProductIdProperty(String value)
	{
		super(PRODID);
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
}
