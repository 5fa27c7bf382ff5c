package com.aspose.email;

/** 
 Represents a calendar attendees
*/
public final class MapiCalendarAttendees
{
	private static final String RECIPIENT_OPTION = StringDecoder.decode(new byte[]{});
	private MapiRecipientCollection appointmentUnsendableRecipients;
	private MapiRecipientCollection appointmentRecipients;
	private boolean notAllowPropose;
	private boolean responseRequested;

	/** 
	 Creates empty attendees properties.
	*/
	public MapiCalendarAttendees()
	{
		appointmentUnsendableRecipients = new MapiRecipientCollection();
		appointmentRecipients = new MapiRecipientCollection();
	}

	MapiCalendarAttendees(MapiMessageItemBase item)
	{
		ArgumentGuard.notNull(item, StringDecoder.decode(new byte[]{}));

		byte[] unInvitedNonAttendeesValue = item.tryGetPropertyData(item.findNamedPropertyTag(33373));
		if (unInvitedNonAttendeesValue != null && unInvitedNonAttendeesValue.length > 0)
		{
			appointmentUnsendableRecipients = RecipientBlobReader.read(unInvitedNonAttendeesValue, false);
		}
		else
		{
			appointmentUnsendableRecipients = new MapiRecipientCollection();
		}

		Boolean flag = item.getPropertyBoolean(item.findNamedPropertyTag(33370));
		if (flag == null)
		{
			flag = false;
		}

	
		notAllowPropose = flag;

		flag = item.getPropertyBoolean(6488075L);
		if (flag == null)
		{
			flag = false;
		}

		responseRequested = flag;
		appointmentRecipients = item.getRecipients();
	}

	/** 
	 Gets True if the meeting organizer wants to receive a response
	 from the attendees of the meeting to determine their availability;
	 otherwise, False.
	*/
	public final boolean getResponseRequested()
	{
		return responseRequested;
	}

	public final void setResponseRequested(boolean value)
	{
		responseRequested = value;
	}

	/** 
	 Gets or sets True if the user is prohibited from making
	 attendance proposals, otherwise, False.
	*/
	public final boolean getNotAllowPropose()
	{
		return notAllowPropose;
	}

	public final void setNotAllowPropose(boolean value)
	{
		notAllowPropose = value;
	}

	/** 
	 The list of recipients of the appointment.
	 When there are multiple recipients, each takes a row in this
	 property.
	*/
	public final MapiRecipientCollection getAppointmentRecipients()
	{
		return appointmentRecipients;
	}

	public final void setAppointmentRecipients(MapiRecipientCollection value)
	{
		appointmentRecipients = value;
	}

	/** 
	 One or more recipients to whom the message MUST be policy-checked.
	*/
	public final MapiRecipientCollection getAppointmentUnsendableRecipients()
	{
		return appointmentUnsendableRecipients;
	}

	public final void setAppointmentUnsendableRecipients(MapiRecipientCollection value)
	{
		appointmentUnsendableRecipients = value;
	}

	/** 
	 Writes the recipients to the given message context.
	 
	 @param context The message context.
	*/
	final void writeRecipients(PropertyBag2 context)
	{
		ArgumentGuard.notNull(context, StringDecoder.decode(new byte[]{}));
		PropertyList writer = context.getProperties();

		Iterable localRecipients = this.appointmentRecipients == null ? new MapiRecipientCollection() : this.appointmentRecipients;
		for (MapiRecipient recipient : (Iterable<MapiRecipient>) localRecipients)
		{
			ContentLine rec = recipient.toNode(context.getParameter(RECIPIENT_OPTION) == null);
			writer.add(rec);
		}

		localRecipients = this.appointmentUnsendableRecipients == null ? new MapiRecipientCollection() : this.appointmentUnsendableRecipients;
		for (MapiRecipient recipient : (Iterable<MapiRecipient>) localRecipients)
		{
			ContentLine rec = recipient.toNode(context.getParameter(RECIPIENT_OPTION) == null);
			writer.add(rec);
		}
	}
}
