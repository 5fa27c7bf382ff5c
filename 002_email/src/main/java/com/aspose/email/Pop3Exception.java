package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;

public class Pop3Exception extends AsposeException
{
	private int statusCode = 2;

	static String getStatusMessage(int statusCode)
	{
		switch (statusCode)
		{
			case 2:
				return StringDecoder.decode(new byte[] {});
			default:
				return StringDecoder.decode(new byte[] {});
		}
	}

	Pop3Exception(int statusCode)
	{
		super(getStatusMessage(statusCode));
		this.statusCode = statusCode;
	}

	/**
	 Initializes a new instance of the {@link Pop3Exception} class with the default error message.
	*/
	public Pop3Exception()
	{
		this(2);
	}

	/**
	 Initializes a new instance of the {@link Pop3Exception} class with a specified error message.
	
	 @param message Message.
	*/
	public Pop3Exception(String message)
	{
		super(message);
	}

	/**
	 Initializes a new instance of the {@link Pop3Exception} class with a specified error message.
	
	 @param format A composite format string.
	 @param parameters An object array that contains zero or more objects to format.
	*/
	public Pop3Exception(String format, Object... parameters)
	{
		this(StringHelper.format(format, parameters));
	}

	/**
	 Initializes a new instance of the {@link Pop3Exception} class with a specified error message.
	
	 @param message The error message string.
	 @param innerException The inner exception.
	*/
	public Pop3Exception(String message, RuntimeException innerException)
	{
		super(message, innerException);
	}
}
