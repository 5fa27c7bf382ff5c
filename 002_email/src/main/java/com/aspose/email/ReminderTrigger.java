package com.aspose.email;

/**
 * <p>
 * Specifies when a reminder fires: a duration before or after the start or the end of the item
 * (RFC 5545, 3.8.6.3).
 * </p>
 */
public class ReminderTrigger
{
	private final ReminderDuration duration;
	private final int related;

	/**
	 * Initializes a new instance of the ReminderTrigger class.
	 *
	 * @param duration The duration from the start or the end of the item (negative before it).
	 * @param related  What the duration is related to (ReminderRelated).
	 */
	public ReminderTrigger(ReminderDuration duration, int related)
	{
		this.duration = duration;
		this.related = related;
	}

	/**
	 * Gets the duration from the start or the end of the item.
	 */
	public final ReminderDuration getDuration()
	{
		return duration;
	}

	/**
	 * Gets what the duration is related to (ReminderRelated).
	 */
	public final int getRelated()
	{
		return related;
	}
}
