/*
 * Holds a single parameter value under the fixed item name token03; the text is unquoted once at
 * construction with ParamValues.unquote and returned unchanged by getValue. The five static
 * instances are shared, so every caller sees the same objects.
 */
package com.aspose.email;

/** @hide */
class ParameterValue extends HeaderItem
{
	public static final ParameterValue standardValueW = new ParameterValue(StringDecoder.decode(new byte[]{}));
	public static final ParameterValue standardValueX = new ParameterValue(StringDecoder.decode(new byte[]{}));
	public static final ParameterValue standardValueY = new ParameterValue(StringDecoder.decode(new byte[]{}));
	public static final ParameterValue standardValueZ = new ParameterValue(StringDecoder.decode(new byte[]{}));
	public static final ParameterValue standardValueCapA = new ParameterValue(StringDecoder.decode(new byte[]{}));

	public ParameterValue(String value)
	{
		super(token03);
		this.value = ParamValues.unquote(value);
	}

	private final String value;

	@Override
	protected String getValue()
	{
		return value;
	}
}
