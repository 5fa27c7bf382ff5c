package com.aspose.email;

/**
 * Lists the possible statuses for the task.
 * @see ExchangeTask
 * 
 */
public final class ExchangeTaskStatus extends com.aspose.email.system.Enum
{
	private ExchangeTaskStatus()
	{
	}

	/**
	 * Task has not started.
	 * 
	 */
	public static final int NotStarted = 0;

	/**
	 * Task is completed.
	 * 
	 */
	public static final int Completed = 1;

	/**
	 * Task is deferred.
	 * 
	 */
	public static final int Deferred = 2;

	/**
	 * Task is in progress.
	 * 
	 */
	public static final int InProgress = 3;

	/**
	 * Task is waiting on for another task.
	 * 
	 */
	public static final int WaitingOnOthers = 4;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ExchangeTaskStatus.class, Integer.class) {
			{
				addConstant(StringDecoder.decode(new byte[]{}), NotStarted);
				addConstant(StringDecoder.decode(new byte[]{}), Completed);
				addConstant(StringDecoder.decode(new byte[]{}), Deferred);
				addConstant(StringDecoder.decode(new byte[]{}), InProgress);
				addConstant(StringDecoder.decode(new byte[]{}), WaitingOnOthers);
			}
		});
	}
}
