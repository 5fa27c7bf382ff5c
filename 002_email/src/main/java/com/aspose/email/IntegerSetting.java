/*
 * A content line for an integer property, typed with the percent-complete property name. setValue
 * parses the text form into the integer, and getValue turns it back into text.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.Base64Encoder;
import com.aspose.email.internal.helpers.IntFormatter;

class IntegerSetting extends ContentLine
{
	private static final String INTEGER_TYPE = CalendarProperty.PERCENT_COMPLETE;
	
	/**
	 * Stays 0 when the no-argument constructor is used.
	 */
	private int value;
	public int getIntValue()
	{
		return value;
	}

	public IntegerSetting()
	{
		super(INTEGER_TYPE);
	}

	public IntegerSetting(ParameterList parameters, String value)
	{
		super(INTEGER_TYPE, parameters);
		setValue(value);
	}

	public IntegerSetting(int i)
	{
		super(INTEGER_TYPE);
		this.value = i;
	}

	@Override
	protected void setValue(String value)
	{
		// Parse errors from IntFormatter.parse are not caught here and reach the caller.
		this.value = IntFormatter.parse(value);
	}

	@Override
	protected String getValue()
	{
		return Base64Encoder.toStringValue(getIntValue());
	}

}
