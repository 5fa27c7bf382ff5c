package com.aspose.email;

class ValueType extends ContentLine
{
	private static final String VALUE_NAME = CalendarProperty.TRANSP;
	public static final ValueType FIRST = new ValueType(StringDecoder.decode(new byte[]{}));
	public static final ValueType SECOND = new ValueType(StringDecoder.decode(new byte[]{}));

	/** 
	 Name of the value descriptor.
	*/
	private String value;

	/**
	 Init constructor
	*/
	public ValueType()
	{
		super(VALUE_NAME);
	}

	/**
	 Init constructor
	 
	 @param value Name of the value descriptor.
	*/
	public ValueType(String value)
	{
		super(VALUE_NAME);
		this.value = value;
	}

	/**
	 Init constructor
	 
	 @param valueParams Parameters of the value.
	 @param value Name of the value.
	*/
	public ValueType(ParameterList valueParams, String value)
	{
		super(VALUE_NAME, valueParams);
		this.value = value;
	}

	/**
	 Value setter.
	 
	 @param value New value.
	*/
	@Override
	protected void setValue(String value)
	{
		this.value = value;
	}

	/**
	 Value getter.
	 
	 @return The string containing ValueType value.
	*/
	@Override
	protected String getValue()
	{
		return this.value;
	}
}
