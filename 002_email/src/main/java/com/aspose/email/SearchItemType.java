/*
 * Defines twelve filter item kinds as consecutive int codes 0 to 11, used as single choices rather
 * than combinable bits. When the class is loaded, its static block registers every code with a
 * name through the Enum base class.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * <p>
 * Enumerates filtering item types.
 * </p>
 */
public final class SearchItemType extends Enum
{
	/**
	 * Contacts item.
	 */
	public static final int Contacts = 0;
	/**
	 * Documents item.
	 */
	public static final int Docs = 1;
	/**
	 * Emails item.
	 */
	public static final int Email = 2;
	/**
	 * Faxes item.
	 */
	public static final int Faxes = 3;
	/**
	 * IM item.
	 */
	public static final int Im = 4;
	/**
	 * Journals item.
	 */
	public static final int Journals = 5;
	/**
	 * Meetings item.
	 */
	public static final int Meetings = 6;
	/**
	 * Notes item.
	 */
	public static final int Notes = 7;
	/**
	 * Posts item.
	 */
	public static final int Posts = 8;
	/**
	 * RSS feed item.
	 */
	public static final int RssFeeds = 9;
	/**
	 * Tasks item.
	 */
	public static final int Tasks = 10;
	/**
	 * Voicemail item.
	 */
	public static final int Voicemail = 11;

	/**
	 * Runs once, when the class is initialized.
	 */
	static
	{
		// Adds one entry for each constant above, values 0 through 11 in order, as a SimpleEnum
		// rather than the FlaggedEnum used for bit masks.
		Enum.register(new Enum.SimpleEnum(SearchItemType.class, Integer.class) {{addConstant(StringDecoder.decode(new byte[]{}), (long)0);addConstant(StringDecoder.decode(new byte[]{}), (long)1);addConstant(StringDecoder.decode(new byte[]{}), (long)2);addConstant(StringDecoder.decode(new byte[]{}), (long)3);addConstant("", (long)4);addConstant(StringDecoder.decode(new byte[]{}), (long)5);addConstant(StringDecoder.decode(new byte[]{}), (long)6);addConstant(StringDecoder.decode(new byte[]{}), (long)7);addConstant(StringDecoder.decode(new byte[]{}), (long)8);addConstant(StringDecoder.decode(new byte[]{}), (long)9);addConstant(StringDecoder.decode(new byte[]{}), (long)10);addConstant(StringDecoder.decode(new byte[]{}), (long)11);}});
	}

	/**
	 * Private, so the class is never instantiated and callers pass the int codes directly.
	 */
	private SearchItemType()
	{
	}
}
