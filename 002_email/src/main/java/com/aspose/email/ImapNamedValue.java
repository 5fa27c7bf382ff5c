package com.aspose.email;

/**
 * Aggregates a numeric code of an object and its textual name.
 * <p><b>NOTE</b>: Internal class: is it is not supported for usage!</p>
 */
class ImapNamedValue
{
	private String text;
	private final int low;
	private final byte high;

	/**
	 * Initializes a new instance of {@link ImapNamedValue} with two-byte numeric
	 * code and text name.
	 * 
	 * @param textValue Textual name.
	 * @param lower Lower-position byte of the numeric code.
	 * @param upper Higher-position byte of the numeric code.
	 */
	public ImapNamedValue(String textValue, int lower, byte upper)
	{
		this.low = lower;
		this.high = upper;
		this.text = textValue;
	}

	/**
	 * @return Two-byte numeric code of the object.
	 */
	public final int getCode()
	{
		return (high & 0xff) << 8 | (int)((short)low);
	}

	/**
	 * @return Textual name of the object.
	 */
	public final String getText()
	{
		return this.text;
	}
}
