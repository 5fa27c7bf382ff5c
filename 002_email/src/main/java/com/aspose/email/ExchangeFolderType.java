package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Specifies folder type.
 * */
public final class ExchangeFolderType extends Enum {
    /**
     * Undefined folder type.
     */
    public static final int Undefined = 0;


    /**
     * Note folder type.
     */
    public static final int Note = 1;


    /**
     * Represents an Outlook RSS feeds folder type.
     */
    public static final int RSSFeeds = 2;


    /**
     * Represents an Outlook appointment folder type.
     */
    public static final int Appointment = 3;


    /**
     * Represents an Outlook contact folder type.
     */
    public static final int Contact = 4;


    /**
     * Contact Quick Folder.
     */
    public static final int QuickContacts = 5;


    /**
     * IM Contact folder.
     */
    public static final int ImContactsList = 6;


    /**
     * Represents an Outlook document folder type.
     */
    public static final int DocumentLibraries = 7;


    /**
     * Represents an Outlook journal folder type.
     */
    public static final int Journal = 8;

    /**
     * Represents an Outlook sticky note folder type.
     */
    public static final int StickyNote = 9;

    /**
     * Represents an Outlook task folder type.
     */
    public static final int Task = 10;


    /**
     * Represents an Imap folder type.
     */
    public static final int Imap = 11;

    /**
     * Represents an Unknown folder type.
     */
    public static final int Unknown = 12;

    private ExchangeFolderType() {
    }

    static {
        register(new SimpleEnum(ExchangeFolderType.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), ExchangeFolderType.Undefined);
                addConstant(StringDecoder.decode(new byte[]{}), ExchangeFolderType.Note);
                addConstant(StringDecoder.decode(new byte[]{}), ExchangeFolderType.RSSFeeds);
                addConstant(StringDecoder.decode(new byte[]{}), ExchangeFolderType.Appointment);
                addConstant(StringDecoder.decode(new byte[]{}), ExchangeFolderType.Contact);
                addConstant(StringDecoder.decode(new byte[]{}), ExchangeFolderType.QuickContacts);
                addConstant(StringDecoder.decode(new byte[]{}), ExchangeFolderType.ImContactsList);
                addConstant(StringDecoder.decode(new byte[]{}), ExchangeFolderType.DocumentLibraries);
                addConstant(StringDecoder.decode(new byte[]{}), ExchangeFolderType.Journal);
                addConstant(StringDecoder.decode(new byte[]{}), ExchangeFolderType.StickyNote);
                addConstant(StringDecoder.decode(new byte[]{}), ExchangeFolderType.Task);
                addConstant(StringDecoder.decode(new byte[]{}), ExchangeFolderType.Imap);
                addConstant(StringDecoder.decode(new byte[]{}), ExchangeFolderType.Unknown);
            }
        });
    }
}
