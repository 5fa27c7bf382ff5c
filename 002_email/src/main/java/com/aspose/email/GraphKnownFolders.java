package com.aspose.email;

public class GraphKnownFolders
{
	// <summary>
 // Hidden folder that stores To-do search folders.
 // </summary>
	public static final String TodoTasks = ItemPath.format(new ItemPath(2, null, null, StringDecoder.decode(new byte[]{}), 0, null));
	// <summary>
 // Default folder that stores user calendar events.
 // </summary>
	public static final String Calendars = ItemPath.format(new ItemPath(6, null, null, StringDecoder.decode(new byte[]{}), 0, null));
	// <summary>
 // Default folder that stores user contacts.
 // </summary>
	public static final String Contacts = ItemPath.format(new ItemPath(3, null, null, StringDecoder.decode(new byte[]{}), 0, null));
	// <summary>
 // Top-level contact folder for the user; a container for a hierarchy of user-defined contact subfolders.
 // </summary>
	public static final String ContactFolders = ItemPath.format(new ItemPath(3, null, null, StringDecoder.decode(new byte[]{}), 0, null));
	// <summary>
 // Top-level mail folder for the user; a container for a hierarchy of mail folders for the user.
 // </summary>
	public static final String MailFolders = ItemPath.format(new ItemPath(3, null, null, StringDecoder.decode(new byte[]{}), 0, null));
	// <summary>
 // Top-level mail folder for the user's archived messages.
 // </summary>
	public static final String Archive = ItemPath.format(new ItemPath(3, null, null, StringDecoder.decode(new byte[]{}), 0, null));
	// <summary>
 // Special storage folder used by the Clutter service.
 // </summary>
	public static final String Clutter = ItemPath.format(new ItemPath(3, null, null, StringDecoder.decode(new byte[]{}), 0, null));
	// <summary>
 // Special folder to save information about resolved conflicting messages.
 // </summary>
	public static final String Conflicts = ItemPath.format(new ItemPath(3, null, null, StringDecoder.decode(new byte[]{}), 0, null));
	// <summary>
 // Folder that stores conversation history items.
 // </summary>
	public static final String ConversationHistory = ItemPath.format(new ItemPath(3, null, null, StringDecoder.decode(new byte[]{}), 0, null));
	// <summary>
 // Special folder that stores deleted mail messages.
 // </summary>
	public static final String DeletedItems = ItemPath.format(new ItemPath(3, null, null, StringDecoder.decode(new byte[]{}), 0, null));
	// <summary>
 // Special folder that stores messages saved as drafts.
 // </summary>
	public static final String Drafts = ItemPath.format(new ItemPath(3, null, null, StringDecoder.decode(new byte[]{}), 0, null));
	// <summary>
 // Special folder that stores received mail messages.
 // </summary>
	public static final String Inbox = ItemPath.format(new ItemPath(3, null, null, StringDecoder.decode(new byte[]{}), 0, null));
	// <summary>
 // Special folder that stores junk mail messages.
 // </summary>
	public static final String Junkemail = ItemPath.format(new ItemPath(3, null, null, StringDecoder.decode(new byte[]{}), 0, null));
	// <summary>
 // Special folder that stores locally created failures.
 // </summary>
	public static final String LocalFailures = ItemPath.format(new ItemPath(3, null, null, StringDecoder.decode(new byte[]{}), 0, null));
	// <summary>
 // Special folder at the root of a mailbox, the parent of the Inbox, Drafts, Outbox, and Sent Items folders.
 // </summary>
	public static final String MsgFolderRoot = ItemPath.format(new ItemPath(3, null, null, StringDecoder.decode(new byte[]{}), 0, null));
	// <summary>
 // Special folder containing outgoing messages that have not yet been sent.
 // </summary>
	public static final String Outbox = ItemPath.format(new ItemPath(3, null, null, StringDecoder.decode(new byte[]{}), 0, null));
	// <summary>
 // Special folder for recoverable deleted items.
 // </summary>
	public static final String RecoverableItemsDeletions = ItemPath.format(new ItemPath(3, null, null, StringDecoder.decode(new byte[]{}), 0, null));
	// <summary>
 // Folder that stores scheduled messages.
 // </summary>
	public static final String Scheduled = ItemPath.format(new ItemPath(3, null, null, StringDecoder.decode(new byte[]{}), 0, null));
	// <summary>
 // Special folder that stores dynamic groupings of messages.
 // </summary>
	public static final String SearchFolders = ItemPath.format(new ItemPath(3, null, null, StringDecoder.decode(new byte[]{}), 0, null));
	// <summary>
 // Special folder that stores sent mail messages.
 // </summary>
	public static final String SentItems = ItemPath.format(new ItemPath(3, null, null, StringDecoder.decode(new byte[]{}), 0, null));
	// <summary>
 // Special folder that stores server-generated failures.
 // </summary>
	public static final String ServerFailures = ItemPath.format(new ItemPath(3, null, null, StringDecoder.decode(new byte[]{}), 0, null));
	// <summary>
 // Special folder that stores synchronization logs.
 // </summary>
	public static final String SyncIssues = ItemPath.format(new ItemPath(3, null, null, StringDecoder.decode(new byte[]{}), 0, null));
}
