package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;

/**
 * Represents Secure Support Provider Interface error.
 */
public class SSPIException extends com.aspose.email.AsposeException
{
	private int errorCode;

	/**
	 * Creates SSPIException instance.
	 * 
	 * @param message Exception message.
	 */

	public SSPIException(String message)
    {
        this(0, message);
    }
	/**
	 * Creates exception instance using message format.
	 * 
	 * @param format String.Format format.
	 * @param parameters Placeholders arguments.
	 */
	public SSPIException(String format, Object... parameters)
    {
        super(StringHelper.format(format, parameters));
    }

    SSPIException(int errorCode, String message)
    {
        super((errorCode != 0) ? StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{errorCode, message}) : StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{message}));
        this.errorCode = errorCode;
    }
	public SSPIException()
	{
	}
	public SSPIException(String message, com.aspose.email.system.exceptions.Exception innerException)
	{
		super(message,innerException);
	}
	public SSPIException(com.aspose.email.system.exceptions.Exception innerException)
	{
		super(innerException);
	}



    /**
     * Gets error code.
     */    
	public final int getErrorCode()
	{
		return this.errorCode;
	}
}
