/*
 * Holds one tracking event for a message recipient. Code in the same package fills it through
 * package-private setters, and outside callers can only reach the event data list. Until a setter
 * runs, each field keeps the Java default: null, 0 or false.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;

/**
 * Represents a tracking event of a recipient of a message: where and when the delivery got to.
 */
public class RecipientTrackingEvent
{
	private DateTime date;
	private MailAddress recipient;
	private String deliveryStatus;
	private String eventDescription;
	/**
	 * Created once with the event and never reassigned, so it is never null. getEventData hands
	 * back this same list, so anything a caller adds shows up in the event.
	 */
	private final List<String> eventData = new List<String>();
	private String server;
	private int internalId;
	private boolean bccRecipient;
	private boolean hiddenRecipient;
	private String uniquePathId;

	/**
	 * Package-private, so only code in com.aspose.email can create events.
	 */
	RecipientTrackingEvent()
	{
	}

	final void setDate(DateTime value)
	{
		date = value;
	}

	final void setRecipient(MailAddress value)
	{
		recipient = value;
	}

	final void setDeliveryStatus(String value)
	{
		deliveryStatus = value;
	}

	final void setEventDescription(String value)
	{
		eventDescription = value;
	}

	/**
	 * Gets the data of the event.
	 */
	public final List<String> getEventData()
	{
		return eventData;
	}

	final void setServer(String value)
	{
		server = value;
	}

	final void setInternalId(int value)
	{
		internalId = value;
	}

	final void setBccRecipient(boolean value)
	{
		bccRecipient = value;
	}

	final void setHiddenRecipient(boolean value)
	{
		hiddenRecipient = value;
	}

	final void setUniquePathId(String value)
	{
		uniquePathId = value;
	}
}
