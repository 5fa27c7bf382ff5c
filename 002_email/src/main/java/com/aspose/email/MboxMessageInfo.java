/*
 * Describes one message in an mbox source: its parsed headers, an entry id and the separator line
 * that came before it. Each getter except the two stored strings passes through to the wrapped
 * MessageHeaders, so the values reflect that object when the getter is called.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

import java.util.Date;

/** 
 Represents Mbox message information.
*/
public class MboxMessageInfo
{
	private final MessageHeaders message;
	private final String entryId;
	private final String delimiterMark;
	
	MboxMessageInfo(MessageHeaders message, String entryId, String fromMarker)
	{
		this.message = message;
		this.entryId = entryId;
		this.delimiterMark = fromMarker;
	}

    public final HeaderCollection getHeaders()
	{
			// Builds the collection from the wrapped headers on every call, not from a stored
			// field.
			return message.buildHeaders();
	}

    /**
     * Gets the Mbox separator line.
     * @return The delimiter mark.
     */
    public final String getDelimiterMark()
	{
			return delimiterMark;
	}

    /**
     * Gets Entry-Id. 
     * @return The entry id.
     */
    public final String getEntryId()
	{
			return entryId;
	}

    /**
       Gets mail's (first) date
     */
    public final Date getDate()
	{
		// Converts the library DateTime from getDateTime into a java.util.Date.
		return DateTime.toJava(getDateTime());
	}

	DateTime getDateTime()
	{
			return message.getDate();
	}

    public final MailAddress getFrom()
	{
			return message.getFrom();
	}

    public final String getSubject()
	{
			return message.getSubject();
	}

    public final MailAddressCollection getTo()
	{
			return message.getTo();
	}

    public final MailAddressCollection getCC()
	{
			return message.getCc();
	}

    public final MailAddressCollection getBcc()
	{
			return message.getBcc();
	}
}
