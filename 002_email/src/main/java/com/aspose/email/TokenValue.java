package com.aspose.email;

class TokenValue extends HeaderItem
{
	public static final TokenValue EMPTY_FIRST = new TokenValue(StringDecoder.decode(new byte[] { }));
	public static final TokenValue EMPTY_SECOND = new TokenValue(StringDecoder.decode(new byte[] { }));
	public static final TokenValue EMPTY_THIRD = new TokenValue(StringDecoder.decode(new byte[] { }));
	
	/** 
	 Initializes a new instance of the TokenValue class.
	 
	*/
	public TokenValue(String value)
	{
		super(token15);

		text = ParamValues.unquote(value);
	}
	/** 
	 Gets a text of token.
	 
	*/
	@Override
	protected String getValue()
	{
		return text;
	}
	
	private final String text;

}
