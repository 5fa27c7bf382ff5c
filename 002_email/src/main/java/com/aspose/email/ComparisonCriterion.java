/*
 * Small value type holding a comparison kind, a unit and an integer, with text output, copying and
 * field-by-field equality. Kind 0 means a plain value. Kinds 1 to 3 map to an operator symbol, and
 * any other kind makes toString throw ArgumentOutOfRangeException.
 */
package com.aspose.email;
import com.aspose.email.internal.helpers.ObjectHelper;

import com.aspose.email.internal.helpers.ComparisonType;
import com.aspose.email.internal.helpers.IntFormatter;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.Struct;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class ComparisonCriterion extends Struct
{
	private int type;
	private int value;
	private int unit;

	public ComparisonCriterion()
	{
	}

	public ComparisonCriterion(int type, int unit, int value)
	{
		this.type = type;
		this.unit = unit;
		this.value = value;
	}

	public final int getType()
	{
		return this.type;
	}

	public final int getValue()
	{
		return this.value;
	}

	public final int getUnit()
	{
		return this.unit;
	}

	@Override
	public String toString()
	{
		// Kind 0 prints only the number; other kinds fill the format with the operator symbol, the
		// unit's ComparisonType name and the value.
		if (this.type == 0)
			return IntFormatter.toString(value);
		else
			return StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {toOperatorSymbol(this.type), EnumExtensions.toString(ComparisonType.class, this.unit), this.value});
	}

	private static String toOperatorSymbol(int type)
	{
		switch (type)
		{
			case 0:
				return " ";
			case 1:
				return StringDecoder.decode(new byte[] {});
			case 2:
				return ">=";
			case 3:
				return "<=";
			default:
				throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
		}
	}

	/**
	 * Copies all three fields; CloneTo casts its argument before calling this, so anything other
	 * than a ComparisonCriterion fails with ClassCastException.
	 */
	public void copyInto(ComparisonCriterion other)
	{
		other.type = this.type;
		other.unit = this.unit;
		other.value = this.value;
	}

	public ComparisonCriterion duplicate()
	{
		ComparisonCriterion clone = new ComparisonCriterion();
		this.copyInto(clone);
		return clone;
	}

	@Override
	public Object clone()
	{
		return this.duplicate();
	}

	private boolean sameValuesAs(ComparisonCriterion other)
	{
		return other.type == type && other.unit == unit && other.value == value;
	}

	@Override
	public int hashCode()
	{
		// Mixes the fields in the order type, value, unit with multiplier 31; these are the same
		// fields sameValuesAs compares, so equal criteria hash alike.
		final int prime = 31;
		int result = 1;
		result = prime * result + type;
		result = prime * result + value;
		result = prime * result + unit;
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		assert obj != null;
		if (ObjectHelper.referenceEquals((Object)null, obj))
			return false;

		if (ObjectHelper.referenceEquals((Object)this, obj))
			return true;

		// Any other type is unequal; subclass instances pass this check and are compared by their
		// fields.
		if (!(obj instanceof ComparisonCriterion))
			return false;

		return this.sameValuesAs((ComparisonCriterion)obj);
	}

	@Override
	public Object Clone()
	{
		return this.duplicate();
	}

	@Override
	public void CloneTo(Object o)
	{
		this.copyInto((ComparisonCriterion)o);
	}
}
