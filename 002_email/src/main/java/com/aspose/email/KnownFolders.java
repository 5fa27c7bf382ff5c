/*
 * Lists twelve well-known mailbox folders as int codes 0 to 11, with NotDefined as 0 for no
 * folder, and registers them in a static block when the class loads. The codes are sequential
 * integers rather than separate bits, and each name is tied to its value at registration.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

public final class KnownFolders extends Enum
{
	/**
	* Not defined
	*/
	public static final int NotDefined = 0;

	/**
	* Root folder
	*/
	public static final int Root = 1;

	/**
	* Calendar Folder
	*/
	public static final int Calendar = 2;

	/**
	* Contacts Folder
	*/
	public static final int Contacts = 3;

	/**
	* Deleted Items Folder
	*/
	public static final int DeletedItems = 4;

	/**
	* Drafts Folder
	*/
	public static final int Drafts = 5;

	/**
	* Inbox Folder
	*/
	public static final int Inbox = 6;

	/**
	* Journal Folder
	*/
	public static final int Journal = 7;

	/**
	* Notes Folder
	*/
	public static final int Notes = 8;

	/**
	* Outbox folder
	*/
	public static final int Outbox = 9;

	/**
	* Sent Items Folder
	*/
	public static final int SentItems = 10;

	/**
	* Task Folder
	*/
	public static final int Tasks = 11;
	

	static
	{
		// Registered as a FlaggedEnum rather than a SimpleEnum; the values themselves stay exactly
		// as declared above.
		Enum.register(new Enum.FlaggedEnum(KnownFolders.class, Integer.class) {{
			// Constants are added in ascending value order, matching the field declarations one
			// for one.
			addConstant(StringDecoder.decode(new byte[]{}), NotDefined);
			addConstant(StringDecoder.decode(new byte[]{}), Root);
			addConstant(StringDecoder.decode(new byte[]{}), Calendar);
			addConstant(StringDecoder.decode(new byte[]{}), Contacts);
			addConstant(StringDecoder.decode(new byte[]{}), DeletedItems);
			addConstant(StringDecoder.decode(new byte[]{}), Drafts);
			addConstant(StringDecoder.decode(new byte[]{}), Inbox);
			addConstant(StringDecoder.decode(new byte[]{}), Journal);
			addConstant(StringDecoder.decode(new byte[]{}), Notes);
			addConstant(StringDecoder.decode(new byte[]{}), Outbox);
			addConstant(StringDecoder.decode(new byte[]{}), SentItems);
			addConstant(StringDecoder.decode(new byte[]{}), Tasks);
			
		}});
	}
	
	/**
	 * Private, so callers use the static codes only; super() runs the Enum base constructor.
	 */
	private KnownFolders()
	{
		super();
	}
}
