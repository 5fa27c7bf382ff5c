package com.aspose.email.internal.runtime;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * A .NET Decimal/Currency value held as a BigDecimal.
 */
public class CurrencyValue extends Number implements Comparable<CurrencyValue>
{
	private final BigDecimal value;

	public CurrencyValue(BigDecimal value)
	{
		this.value = value;
	}

	public CurrencyValue(double value)
	{
		this(BigDecimal.valueOf(value));
	}

	public CurrencyValue(long value)
	{
		this(BigDecimal.valueOf(value));
	}

	public static CurrencyValue multiply(CurrencyValue a, CurrencyValue b)
	{
		return new CurrencyValue(a.value.multiply(b.value));
	}

	public CurrencyValue copy()
	{
		return new CurrencyValue(value);
	}

	public BigDecimal toBigDecimal()
	{
		return value;
	}

	public double toDouble()
	{
		return value.doubleValue();
	}

	public long round()
	{
		return value.setScale(0, RoundingMode.HALF_EVEN).longValue();
	}

	@Override
	public int intValue()
	{
		return value.intValue();
	}

	@Override
	public long longValue()
	{
		return value.longValue();
	}

	@Override
	public float floatValue()
	{
		return value.floatValue();
	}

	@Override
	public double doubleValue()
	{
		return value.doubleValue();
	}

	public int compareTo(CurrencyValue other)
	{
		return value.compareTo(other.value);
	}

	@Override
	public boolean equals(Object obj)
	{
		return obj instanceof CurrencyValue && value.compareTo(((CurrencyValue)obj).value) == 0;
	}

	@Override
	public int hashCode()
	{
		return value.stripTrailingZeros().hashCode();
	}

	@Override
	public String toString()
	{
		return value.toPlainString();
	}
}
