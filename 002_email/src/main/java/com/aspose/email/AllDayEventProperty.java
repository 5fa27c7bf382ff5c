package com.aspose.email;

/**
 * <p>
 * Tells Microsoft clients whether the event lasts all day (TRUE or FALSE).
 * </p>
 */
public class AllDayEventProperty extends CalendarProperty
{
	static final String X_MICROSOFT_CDO_ALLDAYEVENT = "X-MICROSOFT-CDO-ALLDAYEVENT";

	private String value;

	/**
	 * Initializes a new instance of the AllDayEventProperty class with a given value.
	 *
	 * @param value TRUE or FALSE.
	 */
	public AllDayEventProperty(String value)
	{
		super(X_MICROSOFT_CDO_ALLDAYEVENT);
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
