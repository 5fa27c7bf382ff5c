package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Specifies the item that is affected by the corruption in the file.
 */
public final class FailureItem extends Enum	{
	
	/**
	 * Nothing is affected
	 */
	public static final int None = 0;
	/**
	 * Folder is affected 
	 */
	public static final int Folder = 1;
	/**
	 * Message is affected
	 */
	public static final int Message = 2;
	/**
	 * Attachment is affected
	 */
	public static final int Attachment = 3;
	/**
	 * Recipient is affected
	 */
	public static final int Recipient = 4;
	/**
	 * Property is affected
	 */
	public static final int Property = 5;


	static
	{
		register(new SimpleEnum(FailureItem.class, Integer.class) { {
            addConstant(StringDecoder.decode(new byte[] {}), Long.valueOf(0)); 
            addConstant(StringDecoder.decode(new byte[] {}), Long.valueOf(1)); 
            addConstant(StringDecoder.decode(new byte[] {}), Long.valueOf(2)); 
            addConstant(StringDecoder.decode(new byte[] {}), Long.valueOf(3)); 
            addConstant(StringDecoder.decode(new byte[] {}), Long.valueOf(4)); 
            addConstant(StringDecoder.decode(new byte[] {}), Long.valueOf(5)); 
        } });
	}

	private FailureItem()	{}
}
