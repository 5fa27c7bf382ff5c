package com.aspose.email.internal.text;

/**
 * US-ASCII (code page 20127); characters above 0x7F are encoded as '?'.
 */
public class AsciiEncoding extends TextEncoding
{
	public AsciiEncoding()
	{
		super(20127);
	}
}
