package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Specifies how attachments are transmitted.
 **/
public final class TransferEncoding extends Enum
{
	/**
	 * The transfer encoding type is not set or known.
	 **/
	public static final int Unknown = -1;
	/**
	 * No encoding is performed. The primary and subtypes do not permit binary values, Instead the transfer must use <see cref="P:Aspose.Email.TransferEncoding.Base64" /> or <see cref="P:Aspose.Email.TransferEncoding.QuotedPrintable" />
	 * encoding to transfer the binary data.
	 **/
	public static final int SevenBit = 2;
	/**
	 * No encoding is performed. The primary and subtypes do not permit binary values, Instead the transfer must use <see cref="P:Aspose.Email.TransferEncoding.Base64" /> or <see cref="P:Aspose.Email.TransferEncoding.QuotedPrintable" />
	 * encoding to transfer the binary data.
	 **/
	public static final int EightBit = 3;
	public static final int Binary = 4;
	/**
	 * Specifies that the attachment will be transmitted using Quoted-Printable encoding.
	 **/
	public static final int QuotedPrintable = 0;
	/**
	 * Specifies that the attachment will be transmitted using Base64 encoding.
	 **/
	public static final int Base64 = 1;
	/**
	 * Old unix mail uuencoding
	 **/
	public static final int UUEncode = 5;
	public static final int BinHex = 6;
	
	static
	{
		register(new SimpleEnum(TransferEncoding.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[]{}), -1);
				addConstant(StringDecoder.decode(new byte[]{}), 2);
				addConstant(StringDecoder.decode(new byte[]{}), 3);
				addConstant(StringDecoder.decode(new byte[]{}), 4);
				addConstant(StringDecoder.decode(new byte[]{}), 0);
				addConstant(StringDecoder.decode(new byte[]{}), 1);
				addConstant(StringDecoder.decode(new byte[]{}), 5);
				addConstant(StringDecoder.decode(new byte[]{}), 6);
			}
        });    
	}
	
	private TransferEncoding() { }
}
