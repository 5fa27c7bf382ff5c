/*
 * Exposes the outcomes of an asynchronous command as int constants 0 to 3 in a class that cannot
 * be instantiated, and registers a name for each with the enum base.
 */
package com.aspose.email;

/**
  Represents the results of execution of asynchronous command 
*/
public final class AsyncCommandResults extends com.aspose.email.system.Enum
{
	private AsyncCommandResults()
	{
	}

	/**
	 Undefined 
	*/
	public static final int Undefined = 0;

	/**
	 Successfully 
	*/
	public static final int Successfully = 1;

	/**
	 Failed 
	*/
	public static final int Failed = 2;

	/**
	 Cancelled 
	*/
	public static final int Cancelled = 3;

	static
	{
		// The registration pairs each numeric value with a name, and its values must stay in step
		// with the constants above.
		register(new SimpleEnum(AsyncCommandResults.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[]{}), 0L);
				addConstant(StringDecoder.decode(new byte[]{}), 1L);
				addConstant(StringDecoder.decode(new byte[]{}), 2L);
				addConstant(StringDecoder.decode(new byte[]{}), 3L);
			}
		});
	}
}
