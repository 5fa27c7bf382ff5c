/*
 * A content line under the inherited name textConstantJ that stores its value as a plain string
 * and returns it unchanged from getValue. FIRST, SECOND and THIRD are shared instances built from
 * decoded strings.
 */
package com.aspose.email;

class TextHeader extends ContentLine
{
	public static final TextHeader FIRST = new TextHeader(StringDecoder.decode(new byte[]{}));
	public static final TextHeader SECOND = new TextHeader(StringDecoder.decode(new byte[]{}));
	public static final TextHeader THIRD = new TextHeader(StringDecoder.decode(new byte[]{}));
	
	private String value;
	 
	public TextHeader()
	{
		// Leaves value null, so getValue returns null until setValue is called.
		super(textConstantJ);
	}
	
	public TextHeader(String data)
	{
		super(textConstantJ);
		this.value = data;
	}
	
	public TextHeader(ParameterList parameters, String data)
	{
		super(textConstantJ, parameters);
		this.value = data;		
	}
	
	@Override
	protected void setValue(String value)
	{
		this.value = value;
	}
	
	@Override
	protected String getValue()
	{
		return this.value;
	}
}
