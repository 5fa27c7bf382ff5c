package com.aspose.email;

public abstract class CalendarParameter
{
	private boolean needsQuotes()
	{
		String value = getValue();
		if (value != null && com.aspose.email.internal.b.an.a(value, 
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
	static final String PARAM_1 = azk.a(new byte[]{});
	static final String PARAM_2 = azk.a(new byte[]{});
	static final String PARAM_3 = azk.a(new byte[]{});
	static final String PARAM_4 = azk.a(new byte[]{});
	static final String PARAM_5 = azk.a(new byte[]{});
	static final String PARAM_6 = azk.a(new byte[]{});
	static final String PARAM_7 = azk.a(new byte[]{});
	static final String PARAM_8 = azk.a(new byte[]{});
	static final String PARAM_9 = azk.a(new byte[]{});
	static final String PARAM_10 = azk.a(new byte[]{});
	static final String PARAM_11 = azk.a(new byte[]{});
	static final String PARAM_12 = azk.a(new byte[]{});
	static final String PARAM_13 = azk.a(new byte[]{});
	static final String PARAM_14 = azk.a(new byte[]{});
	static final String PARAM_15 = azk.a(new byte[]{});
	static final String PARAM_16 = azk.a(new byte[]{}); 
	static final String PARAM_17 = azk.a(new byte[]{});
	static final String PARAM_18 = azk.a(new byte[]{});
	static final String PARAM_19 = azk.a(new byte[]{});
	static final String PARAM_20 = azk.a(new byte[]{});
	static final String PARAM_21 = azk.a(new byte[]{});
	static final String PARAM_22 = azk.a(new byte[]{});
	static final String PARAM_23 = azk.a(new byte[]{});
	static final String PARAM_24 = azk.a(new byte[]{});
	
	private final String name;
	
	protected CalendarParameter(String name)
	{
		this.name = name;
	}
	
	@Override
	public String toString()
	{
		String valueStr = CalendarUtil.valueOf(getValue());
        return getName() + azk.a(new byte[]{}) +  (needsQuotes() ? CalendarUtil.quote(valueStr) : valueStr);
	}
	
	protected abstract String getValue();
	
	public String get_Value()
    {
        return getValue();
    }

	protected CalendarParameter copy()
	{
		return ajq.a().a(getName(), getValue());
	}
	
	public boolean equals(CalendarParameter other)
	{
		if (com.aspose.email.internal.b.ab.b(null, other))
		{
			return false;
		}
		
		if (com.aspose.email.internal.b.ab.b(this, other))
		{
			return true;
		}
		
		return com.aspose.email.internal.b.ab.a(other.name, this.name) 
			&& com.aspose.email.internal.b.ab.a(other.getValue(), this.getValue());
	}
	
	@Override
	public boolean equals(Object obj)
	{
		if (com.aspose.email.internal.b.ab.b(null, obj))
		{
			return false;
		}
		
		if (com.aspose.email.internal.b.ab.b(this, obj))
		{
			return true;
		}
		
		if (com.aspose.email.internal.b.ab.a(obj) != 
			com.aspose.email.internal.eh.b.a(CalendarParameter.class))
		{
			return false;
		}
		
		return equals((CalendarParameter)obj);
	}
	
	@Override
	public int hashCode()
	{
		return (com.aspose.email.internal.b.an.h(name)).hashCode()
			+ getValue().hashCode();
	}
}
