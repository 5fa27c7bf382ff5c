package com.aspose.email;

/**
 * The standard folders of the IPM subtree of a personal storage, as its readers look them up
 * (from the store entry identifiers and the renamed-folder entry identifiers of the root folder).
 */
public final class StandardIpmFolder extends com.aspose.email.system.Enum
{
	/** The default folder of received messages. */
	public final static int Inbox = 0;
	/** The folder of deleted items (PidTagIpmWastebasketEntryId). */
	public final static int DeletedItems = 1;
	/** The folder of messages waiting to be sent (PidTagIpmOutboxEntryId). */
	public final static int Outbox = 2;
	/** The folder of sent messages (PidTagIpmSentMailEntryId). */
	public final static int SentItems = 3;
	/** The calendar folder (PidTagIpmAppointmentEntryId). */
	public final static int Appointments = 4;
	/** The contacts folder (PidTagIpmContactEntryId). */
	public final static int Contacts = 5;
	/** The drafts folder (PidTagIpmDraftsEntryId). */
	public final static int Drafts = 6;
	/** The journal folder (PidTagIpmJournalEntryId). */
	public final static int Journal = 7;
	/** The notes folder (PidTagIpmNoteEntryId). */
	public final static int Notes = 8;
	/** The tasks folder (PidTagIpmTaskEntryId). */
	public final static int Tasks = 9;
	/** Reserved: the readers find no folder for it. */
	public final static int Reserved10 = 10;
	/** The junk e-mail folder (fifth of PidTagAdditionalRenEntryIds). */
	public final static int JunkEmail = 11;
	/** Reserved: the readers find no folder for it. */
	public final static int Reserved12 = 12;
	/** The RSS subscriptions folder (record 0x8001 of PidTagAdditionalRenEntryIdsEx). */
	public final static int RssSubscriptions = 13;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(StandardIpmFolder.class, Integer.class)
		{
			{
				addConstant("Inbox", Inbox);
				addConstant("DeletedItems", DeletedItems);
				addConstant("Outbox", Outbox);
				addConstant("SentItems", SentItems);
				addConstant("Appointments", Appointments);
				addConstant("Contacts", Contacts);
				addConstant("Drafts", Drafts);
				addConstant("Journal", Journal);
				addConstant("Notes", Notes);
				addConstant("Tasks", Tasks);
				addConstant("Reserved10", Reserved10);
				addConstant("JunkEmail", JunkEmail);
				addConstant("Reserved12", Reserved12);
				addConstant("RssSubscriptions", RssSubscriptions);
			}
		});
	}

	private StandardIpmFolder() {}
}
