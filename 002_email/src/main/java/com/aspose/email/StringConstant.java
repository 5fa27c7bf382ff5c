package com.aspose.email;

class StringConstant extends HeaderItem
{
	public static final StringConstant KIND_ONE = new StringConstant(StringDecoder.decode(new byte[] {}));
	public static final StringConstant KIND_TWO = new StringConstant(StringDecoder.decode(new byte[] {}));
	public static final StringConstant KIND_THREE = new StringConstant(StringDecoder.decode(new byte[] {}));
	public static final StringConstant KIND_FOUR = new StringConstant(StringDecoder.decode(new byte[] {}));
	public static final StringConstant KIND_FIVE = new StringConstant(StringDecoder.decode(new byte[] {}));
	
	/***
	* Creates a constant from the given string, which is unquoted.
	* @param value String value.
	*/
	public StringConstant(String value)
	{
		super(HeaderItem.token07);
		this.value = ParamValues.unquote(value);
	}
	
	/***
	* Gets the unquoted value.
	*/
	@Override
	protected String getValue()
	{
		return value;
	}
	
	private final String value;
}
