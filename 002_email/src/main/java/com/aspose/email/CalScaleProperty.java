package com.aspose.email;

/**
 * Represents the CALSCALE property.
 */
public class CalScaleProperty extends CalendarProperty
{
	/**
	 * A predefined instance of the {@link CalScaleProperty}.
	 */
	static final CalScaleProperty PRESET = new CalScaleProperty(StringDecoder.decode(new byte[]{}));
	private String value;

	/**
	 * Initializes a new instance of the {@link CalScaleProperty} class.
	 */
	public CalScaleProperty()
	{
		super(CALSCALE);
	}

	/**
	 * Initializes a new instance of the {@link CalScaleProperty} class.
	 * @param value The value of the property.
	 */
	public CalScaleProperty(String value)
	{
		super(CALSCALE);
		this.value = value;
	}

	/**
	 * Initializes a new instance of the {@link CalScaleProperty} class.
	 * @param parameters The collection of optional parameters.
	 * @param value The value of the property.
	 */
	public CalScaleProperty(ParameterList parameters, String value)
	{
		super(CALSCALE, parameters);
		this.value = value;
	}

	/**
	 * Sets the value of the property.
	 * @param value The string representation of the property value.
	 */
	@Override
	protected void setValue(String value)
	{
		this.value = value;
	}

	/**
	 * Generates the ICal string representation of the value of the property.
	 * @return The string representation of the value of the property.
	 */
	@Override
	protected String getValue()
	{
		return value;
	}
}
