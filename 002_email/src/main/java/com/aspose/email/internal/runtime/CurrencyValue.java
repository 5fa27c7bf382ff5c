package com.aspose.email.internal.runtime;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

import com.aspose.email.system.IFormatProvider;
import com.aspose.email.system.exceptions.FormatException;

/**
 * A .NET Decimal (or Currency) value held as a BigDecimal.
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

	public static CurrencyValue fromInt(int value)
	{
		return new CurrencyValue(BigDecimal.valueOf(value));
	}

	public static CurrencyValue fromInt32(int value)
	{
		return fromInt(value);
	}

	public static CurrencyValue parse(String text)
	{
		try
		{
			return new CurrencyValue(new BigDecimal(text.trim()));
		}
		catch (NumberFormatException e)
		{
			throw new FormatException("Input string was not in a correct format.");
		}
	}

	/** Parses invariant number text; the provider does not change how it is read. */
	public static CurrencyValue parse(String text, IFormatProvider provider)
	{
		return parse(text);
	}

	/** The low 64 bits of the integral part of a, and-ed with b. */
	public static long bitwiseAnd(CurrencyValue a, long b)
	{
		return a.value.toBigInteger().longValue() & b;
	}

	public static CurrencyValue multiply(CurrencyValue a, CurrencyValue b)
	{
		return new CurrencyValue(a.value.multiply(b.value));
	}

	/**
	 * a / b with the 28 significant digits of a .NET Decimal.
	 */
	public static CurrencyValue divide(CurrencyValue a, CurrencyValue b)
	{
		return new CurrencyValue(a.value.divide(b.value, new MathContext(28, RoundingMode.HALF_EVEN)));
	}

	public static CurrencyValue ceiling(CurrencyValue a)
	{
		return new CurrencyValue(a.value.setScale(0, RoundingMode.CEILING));
	}

	/**
	 * The integral part (truncated toward zero); throws when it does not fit an Int32.
	 */
	public static int toInt(CurrencyValue a)
	{
		return a.value.setScale(0, RoundingMode.DOWN).intValueExact();
	}

	public static int toInt32(CurrencyValue a)
	{
		return toInt(a);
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
