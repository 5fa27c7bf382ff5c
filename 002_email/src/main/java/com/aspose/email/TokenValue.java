package com.aspose.email;

class TokenValue extends HeaderItem
{
	public static final TokenValue Empty = new TokenValue(StringDecoder.decode(new byte[] { }));
	public static final TokenValue Empty1 = new TokenValue(StringDecoder.decode(new byte[] { }));
	public static final TokenValue Empty2 = new TokenValue(StringDecoder.decode(new byte[] { }));
	
	/** 
	 Initializes a new instance of the TokenValue class.
	 
	*/
	public TokenValue(String value)
	{
		super(TOKEN);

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
