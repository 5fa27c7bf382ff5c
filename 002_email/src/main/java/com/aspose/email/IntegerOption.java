package com.aspose.email;

import com.aspose.email.internal.helpers.Base64Encoder;
import com.aspose.email.internal.helpers.IntFormatter;

class IntegerOption extends ContentLine
{
	private int number;
	
	/** 
	 Gets a number.
	 
	 @return a number.
	*/
	public int getNumber()
	{
		return number;
	}
	
	public IntegerOption()
	{
		super(textConstantCapK);
	}
	
	/** 
	 Initializes a new instance of the IntegerOption class.
	 
	 @param parameters Represents a values.
	 @param value Represents a content.
	*/
	public IntegerOption(ParameterList parameters, String value)
	{
		super(textConstantCapK, parameters);
		setValue(value);
	}
	
	/** 
	 Initializes a new instance of the IntegerOption class.
	 
	 @param number Value from options line converts to integer value.
	*/
	public IntegerOption(int number)
	{
		super(textConstantCapK);
		this.number = number;
	}
	
	/** Override method SetValue(String)
	 Converts number from options line to integer value.
	 
	 @param value Value to set.
	*/	
	@Override
	protected void setValue(String value)
	{
		this.number = IntFormatter.parse(value);
	}
	
	/** Override method GetValue()
	 Gets a value of integer option.
	 
	 @return value of integer option.
	*/
	@Override
	protected String getValue()
	{
		return Base64Encoder.valueOf(this.getNumber());
	}
	
	
}
