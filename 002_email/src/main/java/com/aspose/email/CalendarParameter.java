/*
 * Base for a named calendar parameter whose value a subclass supplies through getValue. toString
 * renders the name, a decoded separator and the value from CalendarUtil.valueOf, quoting it with
 * CalendarUtil.quote when the raw value contains a colon, semicolon or comma. equals requires the
 * exact same runtime class plus an equal name and value, and hashCode mixes the lower-cased name
 * with the value's hash.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.ObjectHelper;
import com.aspose.email.internal.helpers.StringHelper;

public abstract class CalendarParameter
{
	/**
	 * A null value never needs quotes.
	 */
	private boolean needsQuotes()
	{
		String value = getValue();
		if (value != null && StringHelper.indexOfAny(value, 
			SPECIAL_CHARS) > -1)
		{
			return true;
		}
		return false;
	}
	
	public String getName()
	{
		return name;
	}
	
	static final char[] SPECIAL_CHARS = {':', ';', ','};
	static final String PARAM_1 = StringDecoder.decode(new byte[]{});
	static final String PARAM_2 = StringDecoder.decode(new byte[]{});
	static final String PARAM_3 = StringDecoder.decode(new byte[]{});
	static final String PARAM_4 = StringDecoder.decode(new byte[]{});
	static final String PARAM_5 = StringDecoder.decode(new byte[]{});
	static final String PARAM_6 = StringDecoder.decode(new byte[]{});
	static final String PARAM_7 = StringDecoder.decode(new byte[]{});
	static final String PARAM_8 = StringDecoder.decode(new byte[]{});
	static final String PARAM_9 = StringDecoder.decode(new byte[]{});
	static final String PARAM_10 = StringDecoder.decode(new byte[]{});
	static final String PARAM_11 = StringDecoder.decode(new byte[]{});
	static final String PARAM_12 = StringDecoder.decode(new byte[]{});
	static final String PARAM_13 = StringDecoder.decode(new byte[]{});
	static final String PARAM_14 = StringDecoder.decode(new byte[]{});
	static final String PARAM_15 = StringDecoder.decode(new byte[]{});
	static final String PARAM_16 = StringDecoder.decode(new byte[]{}); 
	static final String PARAM_17 = StringDecoder.decode(new byte[]{});
	static final String PARAM_18 = StringDecoder.decode(new byte[]{});
	static final String PARAM_19 = StringDecoder.decode(new byte[]{});
	static final String PARAM_20 = StringDecoder.decode(new byte[]{});
	static final String PARAM_21 = StringDecoder.decode(new byte[]{});
	static final String PARAM_22 = StringDecoder.decode(new byte[]{});
	static final String PARAM_23 = StringDecoder.decode(new byte[]{});
	static final String PARAM_24 = StringDecoder.decode(new byte[]{});
	
	private final String name;
	
	protected CalendarParameter(String name)
	{
		this.name = name;
	}
	
	@Override
	public String toString()
	{
		String valueStr = CalendarUtil.valueOf(getValue());
        return getName() + StringDecoder.decode(new byte[]{}) +  (needsQuotes() ? CalendarUtil.quote(valueStr) : valueStr);
	}
	
	protected abstract String getValue();
	
	public String get_Value()
    {
        return getValue();
    }

	/**
	 * The copy is built by ajq.a().a from the name and value alone, so nothing else on the
	 * instance is carried over.
	 */
	protected CalendarParameter copy()
	{
		return ajq.a().a(getName(), getValue());
	}
	
	/**
	 * Null is never equal and the same reference always is. Otherwise names and values are
	 * compared with ObjectHelper.areEqual.
	 */
	public boolean equals(CalendarParameter other)
	{
		if (ObjectHelper.referenceEquals(null, other))
		{
			return false;
		}
		
		if (ObjectHelper.referenceEquals(this, other))
		{
			return true;
		}
		
		return ObjectHelper.areEqual(other.name, this.name) 
			&& ObjectHelper.areEqual(other.getValue(), this.getValue());
	}
	
	@Override
	public boolean equals(Object obj)
	{
		if (ObjectHelper.referenceEquals(null, obj))
		{
			return false;
		}
		
		if (ObjectHelper.referenceEquals(this, obj))
		{
			return true;
		}
		
		// Requires an exact class match, so instances of two different subclasses are unequal even
		// with the same name and value.
		if (ObjectHelper.getType(obj) != 
			ObjectHelper.getType(this))
		{
			return false;
		}
		
		return equals((CalendarParameter)obj);
	}
	
	@Override
	public int hashCode()
	{
		// getValue() must not be null here, since its hashCode is called directly.
		return (StringHelper.toLowerInvariant(name)).hashCode()
			+ getValue().hashCode();
	}
}
