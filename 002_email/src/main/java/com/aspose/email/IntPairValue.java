/*
 * Holds an integer code together with a MeasureValue, and registers a StructFactory with
 * TypeConverter so that generic code can create default instances. The constructor and setters
 * copy the given value into the pair's own inner instance through copyTo instead of keeping the
 * caller's reference. getInner, however, returns that owned instance itself, so changes made to it
 * alter the pair. Equality and the hash both use the code and the inner value.
 */
package com.aspose.email;
import com.aspose.email.internal.helpers.StringHelper;

import com.aspose.email.internal.helpers.IntFormatter;
import com.aspose.email.internal.types.StructFactory;
import com.aspose.email.internal.types.TypeConverter;

/***
 Pairs an integer code with a MeasureValue.
*/
class IntPairValue extends com.aspose.email.system.Struct
{
	private int code;
	private MeasureValue inner = new MeasureValue();

	/**
	 * Shared default instance with code 0 and a default inner value.
	 */
	static IntPairValue DEFAULT;

	static
	{
		DEFAULT = new IntPairValue();
		DEFAULT = new IntPairValue();
		// Runs once, when the class is loaded, so the factory is in place before any TypeConverter
		// lookup that goes through this class.
		TypeConverter.registerFactory(IntPairValue.class, new StructFactory()
		{
			public IntPairValue create()
			{
				return new IntPairValue();
			}

			@Override
			public Object newObject()
			{
				return create();
			}
		});
	}

	/** 
	 Initializes the new instance of the class.
	*/
	public IntPairValue()
	{
	}

	/** 
	 Initializes the new instance of the class.
	 
	 @param code The int code.
	 @param value The value copied into this instance.
	*/
	IntPairValue(int code, MeasureValue value)
	{
		this.code = code;
		// value must not be null, since copyTo is called on it.
		value.copyTo(this.inner);
	}

	final boolean isZero()
	{
		// Looks only at the code; the inner value is not considered.
		return code == 0;
	}

	final int getCode()
	{
		return code;
	}

	final MeasureValue getInner()
	{
		return inner;
	}

	final void setInner(MeasureValue value)
	{
		value.copyTo(this.inner);
	}

	final void set(int code, MeasureValue value)
	{
		this.code = code;
		value.copyTo(this.inner);
	}

	/** 
	 Returns string representation of this instance.
	 
	 @return String representation of this instance
	*/
	public String toString()
	{
		// Joins the formatted code, a separator text and the inner value's text.
		return com.aspose.email.internal.helpers.StringHelper.concat(new String[] {IntFormatter.toString(code), StringDecoder.decode(new byte[]{}), inner.toString()});
	}

	public void copyTo(IntPairValue target)
	{
		// Writes into the target's existing inner instance, so the target keeps its own object and
		// does not share this one's.
		target.code = this.code;
		this.inner.copyTo(target.inner);
	}

	public IntPairValue duplicate()
	{
		IntPairValue clone = new IntPairValue();
		copyTo(clone);
		return clone;
	}

	@Override
	public Object clone()
	{
		return duplicate();
	}

	private boolean sameAs(IntPairValue another)
	{
		return (another.code == this.code) && com.aspose.email.internal.helpers.ObjectHelper.areEqual(another.inner, this.inner);
	}

	@Override
	public int hashCode()
	{
		int prime = 31;
		int result = 1;
		result = prime * result + this.code;
		result = prime * result + ((this.inner == null) ? 0 : this.inner.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		assert null != obj;

		if (com.aspose.email.internal.helpers.ObjectHelper.referenceEquals(null, obj))
		{
			return false;
		}

		if (com.aspose.email.internal.helpers.ObjectHelper.referenceEquals(this, obj))
		{
			return true;
		}

		if (!(obj instanceof IntPairValue))
		{
			return false;
		}

		return sameAs((IntPairValue) obj);
	}

	@Override
	public Object Clone()
	{
		return duplicate();
	}

	@Override
	public void CloneTo(Object targetObject)
	{
		this.copyTo((IntPairValue) targetObject);
	}
}
