package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

/**
 * <p>
 * Base class of a task item (an iCalendar VTODO): subject, body, dates, completion, people and attachments.
 * </p>
 */
public abstract class Task
{
	private String subject;
	private String body;
	private DateTime startDateTime = DateTime.MinValue.Clone();
	private DateTime dueDateTime = DateTime.MinValue.Clone();
	private float percentComplete;
	private MailAddress organizer;
	private final MailAddressCollection attendees = new MailAddressCollection();
	private final AttachmentCollection attachments = new AttachmentCollection();
	private String uniqueId;
	private String relatedTo;
	private int priority;
	private int sequenceId;

	/**
	 * Gets the subject of the task.
	 */
	public final String getSubject()
	{
		return subject;
	}

	public final void setSubject(String value)
	{
		subject = value;
	}

	/**
	 * Gets the body (description) of the task.
	 */
	public final String getBody()
	{
		return body;
	}

	public final void setBody(String value)
	{
		body = value;
	}

	/**
	 * Gets the start date of the task; DateTime.MinValue when not set.
	 */
	final DateTime getStartDateTime()
	{
		return startDateTime;
	}

	final void setStartDateTime(DateTime value)
	{
		startDateTime = value.Clone();
	}

	/**
	 * Gets the due date of the task; DateTime.MinValue when not set.
	 */
	final DateTime getDueDateTime()
	{
		return dueDateTime;
	}

	final void setDueDateTime(DateTime value)
	{
		dueDateTime = value.Clone();
	}

	/**
	 * Gets the percentage of the task that is done (0-100).
	 */
	public final float getPercentComplete()
	{
		return percentComplete;
	}

	public final void setPercentComplete(float value)
	{
		percentComplete = value;
	}

	/**
	 * Gets the organizer of the task.
	 */
	public final MailAddress getOrganizer()
	{
		return organizer;
	}

	public final void setOrganizer(MailAddress value)
	{
		organizer = value;
	}

	/**
	 * Gets the people the task is assigned to.
	 */
	public final MailAddressCollection getAttendees()
	{
		return attendees;
	}

	/**
	 * Gets the attachments of the task.
	 */
	public final AttachmentCollection getAttachments()
	{
		return attachments;
	}

	/**
	 * Gets the unique identifier (UID) of the task.
	 */
	public final String getUniqueId()
	{
		return uniqueId;
	}

	public final void setUniqueId(String value)
	{
		uniqueId = value;
	}

	/**
	 * Gets the unique identifier of the item the task relates to (RELATED-TO).
	 */
	public final String getRelatedTo()
	{
		return relatedTo;
	}

	public final void setRelatedTo(String value)
	{
		relatedTo = value;
	}

	/**
	 * Gets the priority of the task (RFC 5545: 0 undefined, 1 highest ... 9 lowest).
	 */
	public final int getPriority()
	{
		return priority;
	}

	public final void setPriority(int value)
	{
		priority = value;
	}

	/**
	 * Gets the revision sequence number of the task.
	 */
	public final int getSequenceId()
	{
		return sequenceId;
	}

	public final void setSequenceId(int value)
	{
		sequenceId = value;
	}

	/**
	 * Saves the task to the given stream.
	 *
	 * @param stream     The stream.
	 * @param saveFormat The format to write.
	 */
	public abstract void save(OutputStream stream, int saveFormat);

	/**
	 * Saves the task to the given file.
	 *
	 * @param filePath   The file path.
	 * @param saveFormat The format to write.
	 */
	public abstract void save(String filePath, int saveFormat);

	abstract void writeToStream(Stream stream, int saveFormat);
}
