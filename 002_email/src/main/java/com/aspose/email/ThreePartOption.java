package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;

class ThreePartOption extends ContentLine
{
	private static final String THREE_PART = StringDecoder.decode(new byte[]{});
	private String primary;
	private String secondary;
	private String tertiary;
	
	/** 
	 Gets secondary part of content line.
	 
	 @return secondary part of content line.
	*/
	public String getSecondary()
	{
		return secondary;
	}
	
	/** 
	 Gets tertiary part of content line.
	 
	 @return tertiary part of content line.
	*/
	public String hasSeparator()
	{
		return tertiary;
	}
	
	/** 
	 Gets primary part of content line.
	 
	 @return primary part of content line.
	*/
	public String getName()
	{
		return primary;
	}
	
	/** 
	 Initializes a new instance of the ThreePartOption class.
	 
	*/
	public ThreePartOption()
	{
		super(THREE_PART);
	}
	
	/** 
	 Initializes a new instance of the ThreePartOption class.
	 
	 @param parameters Represents a values from options line.
	 @param value Represents a content.
	*/
	public ThreePartOption(ParameterList parameters, String value)
	{
		super(THREE_PART, parameters);
		setValue(value);
	}
	
	/** Override method SetValue(String)
	 Sets a value to set.
	 
	 @param value Value to set.
	*/
	@Override
	protected void setValue(String value)
	{
		Tokenizer tok = new Tokenizer(value, ";");
		if (tok.hasNext())
			primary = tok.next();
		if (tok.hasNext())
			secondary = tok.next();
		if (tok.hasNext())
			tertiary = tok.next();
	}
	
	/** Override method GetValue()
	 Gets a content line as string.
	 
	 @return content line as string.
	*/
	@Override
	protected String getValue()
	{
		TextBuffer sb = new TextBuffer();
		if (getName() != null)
			sb.append(getName());
		if (getSecondary() != null)
		{
			sb.append(';');
			sb.append(getSecondary());
		}
		if (hasSeparator() != null)
		{
			sb.append(';');
			sb.append(hasSeparator());
		}
		return sb.toString();
	}
	

}
