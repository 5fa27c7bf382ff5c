package com.aspose.email;

class TextOption extends ContentLine implements Toggle
{
	static final String TEXT = StringDecoder.decode(new byte[]{});

	/** 
	 Initializes a new instance of the TextOption class.
	 
	*/
	public TextOption()
	{
		super(TEXT);
	}
	
	/** 
	 Initializes a new instance of the TextOption class with specified parameters.
	 
	 @param value Represents content.
	*/
	public TextOption(String value)
	{
		super(TEXT);
		setValue(value);
	}
	
	/** 
	 Initializes a new instance of the TextOption class with specified parameters.
	 
	 @param parameters Represents a values from options line.
	 @param value Represents a content.
	*/
	public TextOption(ParameterList parameters, String value)
	{
		super(TEXT, parameters);
		setValue(value);
	}
	
	/** Override method SetValue(String)
	 Represents an options line.
	 
	 @param value the options line.
	*/	
	@Override
	protected void setValue(String value)
	{
		this.value = value;
	}
	
	/** Override method GetValue()
	 Gets the value of option.
	 
	 @return the value of option.
	*/
	@Override
	protected String getValue()
	{
		return this.value;
	}
	
	private String value;
	private boolean flag = false;
	
	/** 
	 Returns whether option is enabled.
	 
	 @return true if option is enabled; otherwise false.
	*/
	@Override
	public boolean isEnabled()
	{
		return flag;
	}
	
	/** 
	 Enables current option.
	 
	 @param value If value set to true parameter sets the flag of current option to true; otherwise parameter sets to false.
	*/
	@Override
	public void setEnabled(boolean value)
	{
		flag = value;
	}
	
	
}
