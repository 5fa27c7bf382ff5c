/*
 * A mutable phone-number record holding a preferred flag, a category and the number text. Equality
 * compares the text that toString builds from the category and the number, so the preferred flag
 * never affects it. Hashing and ordering look only at the number string. The static op_ methods
 * and the two-argument equals add null-aware comparisons on top of the instance equals.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.types.TypeConverter;

/**
 Represents a phone number.
*/
public class PhoneNumber implements Comparable<PhoneNumber>
{
    private boolean prefered;
	
	
	public final boolean getPrefered()
	{
		return prefered;
	}

	public final void setPrefered(boolean value)
	{
		prefered = value;
	}
	
	
	private PhoneNumberCategory category;
	
	
	public final PhoneNumberCategory getCategory()
	{
		return category;
	}

	public final void setCategory(PhoneNumberCategory value)
	{
		category = value;
	}
	
	private String number;
	
	
	public final String getNumber()
	{
		return number;
	}

	public final void setNumber(String value)
	{
		number = value;
	}
	
    public PhoneNumber()
    {
    }
	

	/**
	 * The equality methods below compare this text, so changing the format pattern or its
	 * arguments changes which numbers count as equal.
	 */
	public String toString()
	{
		return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{getCategory(), getNumber()});
	}

	

	/**
	 * Only the number feeds the hash, and a null number hashes to 0.
	 */
	public int hashCode()
	{
		return getNumber() == null ? 0 : getNumber().hashCode();
	}

	/**
	 * Returns the argument's hash, not this object's, and throws on null instead of returning 0.
	 */
	public int hashCode(PhoneNumber obj)
	{
		if (obj == null)
		{
			throw new AsposeArgumentNullException("Parameter can not be null");
		}
		if (!TypeConverter.isInstanceOf(obj,PhoneNumber.class))
		{
			throw new AsposeArgumentException("Parameter type is not supported");
		}
		return obj.hashCode();
	}

	/**
	 * Two numbers with the same category and number are equal even when one is preferred and the
	 * other is not.
	 */
	public final boolean equals(PhoneNumber obj)
	{
		if (obj == null)
		{
			return false;
		}

		return StringHelper.areEqual(this.toString(), obj.toString());
	}

	public boolean equals(Object obj)
	{
		if (obj == null)
		{
			return false;
		}
		if (!TypeConverter.isInstanceOf(obj,PhoneNumber.class))
		{
			return false;
		}
		return this.equals((PhoneNumber) obj);
	}

	/**
	 * Both null gives true and exactly one null gives false; otherwise the result is x.equals(y).
	 */
	public final boolean equals(PhoneNumber x, PhoneNumber y)
	{
		if (x == null && y == null)
		{
			return true;
		}
		else if (x == null || y == null)
		{
			return false;
		}
		else
		{
			if (!TypeConverter.isInstanceOf(x, PhoneNumber.class))
			{
				throw new AsposeArgumentException("Parameter type is not supported");
			}
			return x.equals(y);
		}
	}

	/**
	 * Null-safe in the same way as the two-argument equals, but static.
	 */
	public static boolean op_Equality(PhoneNumber left, PhoneNumber right)
	{
		if (left == null && right == null)
		{
			return true;
		}
		if (left == null || right == null)
		{
			return false;
		}
		return left.equals(right);
	}

	public static boolean op_Inequality(PhoneNumber left, PhoneNumber right)
	{
		return !op_Equality(left, right);
	}

	/**
	 * Any instance sorts after null (returns 1); otherwise only the number strings are compared,
	 * so category and the preferred flag do not affect order.
	 */
	public final int compareTo(PhoneNumber obj)
	{
		if (obj == null)
		{
			return 1;
		}
		return StringHelper.compare(this.getNumber(), obj.getNumber(), ((short)(3)));
	}
}
