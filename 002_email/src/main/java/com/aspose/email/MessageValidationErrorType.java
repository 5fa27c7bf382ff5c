package com.aspose.email;

/** 
 Specifies the type of error that occurred.
 
*/
public final class MessageValidationErrorType extends com.aspose.email.system.Enum
{
	/** 
	 The error is related to the structure of the message.
	 
	*/
	public static final int MessageStructureError = 0;
	/** 
	 The error is related to an email address.
	 
	*/
	public static final int EmailAddressError = 1;
	/** 
	 The error is related to the message transfer encoding.
	 
	*/
	public static final int TransferEncodingError = 2;
	/** 
	 The error is related to an empty message class.
	 
	*/
	public static final int EmptyMessageClassError = 3;
	/** 
	 The error is related to an unknown format of the message.
	 
	*/
	public static final int UnknownFormat = 4;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MessageValidationErrorType.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[]{}), MessageStructureError);
				addConstant(StringDecoder.decode(new byte[]{}), EmailAddressError);
				addConstant(StringDecoder.decode(new byte[]{}), TransferEncodingError);
				addConstant(StringDecoder.decode(new byte[]{}), EmptyMessageClassError);
				addConstant(StringDecoder.decode(new byte[]{}), UnknownFormat);
			}
		});
	}

	private MessageValidationErrorType()
	{
	}
}
