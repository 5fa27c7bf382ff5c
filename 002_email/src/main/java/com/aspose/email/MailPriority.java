package com.aspose.email;

/**
 * Specifies the priority of a mail message.
 */
public enum MailPriority
{
	/**
	 * The message has normal priority.
	 */
	Normal(0),

	/**
	 * The message has low priority.
	 */
	Low(1),

	/**
	 * The message has high priority.
	 */
	High(2);

	private final int value;

	MailPriority(int value)
	{
		this.value = value;
	}

	/**
	 * Gets the numeric value of the priority.
	 */
	public int getValue()
	{
		return value;
	}
}
