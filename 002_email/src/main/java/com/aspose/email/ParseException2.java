package com.aspose.email;

class ParseException2 extends AsposeException
{
	private static final long serialVersionUID = 1L;

	/**
	 * Initializes a new instance of the ParseException2 class.
	 */
	ParseException2()
	{
	}

	/**
	 * @param message the message.
	 */
	public ParseException2(String message)
	{
		super(message);
	}

	/**
	 * @param message the message.
	 * @param innerException the inner exception.
	 */
	public ParseException2(String message, Throwable innerException)
	{
		super(message, innerException);
	}
}
