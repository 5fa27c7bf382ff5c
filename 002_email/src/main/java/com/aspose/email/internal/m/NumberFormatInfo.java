package com.aspose.email.internal.m;

import com.aspose.email.system.IFormatProvider;

/**
 * The symbols used to write and read numbers (the .NET NumberFormatInfo); the library formats numbers the
 * invariant way, so the current info is the invariant one.
 */
public class NumberFormatInfo implements IFormatProvider
{
	private static final NumberFormatInfo INVARIANT = new NumberFormatInfo(".", ",", "-");

	private final String decimalSeparator;
	private final String groupSeparator;
	private final String negativeSign;

	public NumberFormatInfo(String decimalSeparator, String groupSeparator, String negativeSign)
	{
		this.decimalSeparator = decimalSeparator;
		this.groupSeparator = groupSeparator;
		this.negativeSign = negativeSign;
	}

	public static NumberFormatInfo getCurrentInfo()
	{
		return INVARIANT;
	}

	public static NumberFormatInfo getInvariantInfo()
	{
		return INVARIANT;
	}

	/**
	 * The number format of provider: itself when it is one, what it supplies for NumberFormatInfo, else the
	 * current info.
	 */
	public static NumberFormatInfo getInstance(IFormatProvider provider)
	{
		if (provider instanceof NumberFormatInfo)
		{
			return (NumberFormatInfo)provider;
		}
		if (provider != null)
		{
			Object f = provider.getFormat(NumberFormatInfo.class);
			if (f instanceof NumberFormatInfo)
			{
				return (NumberFormatInfo)f;
			}
		}
		return getCurrentInfo();
	}

	public String getNumberDecimalSeparator()
	{
		return decimalSeparator;
	}

	public String getDecimalSeparator()
	{
		return decimalSeparator;
	}

	public String getNumberGroupSeparator()
	{
		return groupSeparator;
	}

	public String getNegativeSign()
	{
		return negativeSign;
	}

	public Object getFormat(Class<?> formatType)
	{
		return formatType == NumberFormatInfo.class ? this : null;
	}
}
