package com.aspose.email;

/**
 Defines Mapi Object types.
*/
public final class MapiObjectType extends com.aspose.email.system.Enum
{
	/**
	 Not initialized.
	*/
	public static final int None = 0x0;

	/**
	 The object is a store.
	*/
	public static final int MAPI_STORE = 0x1;

	/**
	 The object is a stand-alone address book.
	*/
	public static final int MAPI_ADDRBOOK = 0x2;

	/**
	 The object is a folder.
	*/
	public static final int MAPI_FOLDER = 0x3;

	/**
	 The object is a container for recipients.
	*/
	public static final int MAPI_ABCONT = 0x4;

	/**
	 The object is a message.
	*/
	public static final int MAPI_MESSAGE = 0x5;

	/**
	 The object is a e-mail address, or an individual recipient. Mail users are logically contained in address lists.
	*/
	public static final int MAPI_MAILUSER = 0x6;

	/**
	 The object is an attachment to a message.
	*/
	public static final int MAPI_ATTACH = 0x7;

	/**
	 A distribution list.
	*/
	public static final int MAPI_DISTLIST = 0x8;

	/**
	 The object is a profile section within the profile provider.
	*/
	public static final int MAPI_PROFSECT = 0x9;

	/**
	 A status interface that monitors the status of a table view of object contents.
	*/
	public static final int MAPI_STATUS = 0xa;

	/**
	 The object is a session that carries out MAPI logon operations. Communication
	 begins for this object when the offline service provider authenticates the user
	 and allows the loading of the add-in service providers. Users never interact
	 with the PR session object, which is part of MAPI internals.
	*/
	public static final int MAPI_SESSION = 0xb;

	/**
	 The object can return the string form of MAPI errors for its underlying provider.
	*/
	public static final int MAPI_FORMINFO = 0xc;


	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiObjectType.class, Integer
				.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[]{}), 4);
				addConstant(StringDecoder.decode(new byte[]{}), 2);
				addConstant(StringDecoder.decode(new byte[]{}), 7);
				addConstant(StringDecoder.decode(new byte[]{}), 8);
				addConstant(StringDecoder.decode(new byte[]{}), 3);
				addConstant(StringDecoder.decode(new byte[]{}), 12);
				addConstant(StringDecoder.decode(new byte[]{}), 6);
				addConstant(StringDecoder.decode(new byte[]{}), 5);
				addConstant(StringDecoder.decode(new byte[]{}), 9);
				addConstant(StringDecoder.decode(new byte[]{}), 11);
				addConstant(StringDecoder.decode(new byte[]{}), 10);
				addConstant(StringDecoder.decode(new byte[]{}), 1);
				addConstant(StringDecoder.decode(new byte[]{}), 0);
			}
		});
	}

	private MapiObjectType()
	{
	}
}
