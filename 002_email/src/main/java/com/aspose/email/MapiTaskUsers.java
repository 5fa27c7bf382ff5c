/*
 * Carries a task's user details between a MapiMessage and plain fields. The package-private
 * constructor reads named task properties, the sender triple and the recipients from a message.
 * saveTo writes them back: first the named strings and the ownership value, then the sender and
 * sent-representing fields from the assigner, then the recipient list, and last a binary assigner
 * property built by writeAssignerBlob. Callers can change the fields in between through the
 * setters.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.Enum;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.InvalidEnumArgumentException;

	/** 
	 User details for the task.
	*/
public final class MapiTaskUsers
{
	private String delegator;

	private String lastAssigner;

	private String lastUser;

	private String lastDelegate;

	private String owner;

	private int ownership;

	/**
	 * Final and created once in the constructor, so getAttendees always hands out this same live
	 * collection.
	 */
	private final MapiRecipientCollection attendees;

	/**
	 * Starts as an empty address, so saveTo can read its parts even when no sender was found.
	 */
	private MapiElectronicAddress assigner = new MapiElectronicAddress();

	/** 
	 Initializes a new instance of the MapiTaskUsers class.
	 
	*/
	public MapiTaskUsers()
	{
		attendees = new MapiRecipientCollection();
	}

	MapiTaskUsers(MapiMessage msg)
	{
		// Runs the public constructor first so attendees exists before recipients are copied into
		// it.
		this();
		ArgumentGuard.checkNotNull(msg, StringDecoder.decode(new byte[]{}));

		delegator = msg.tryGetPropertyString(msg.findNamedPropertyTag(33057));
		lastAssigner = msg.tryGetPropertyString(msg.findNamedPropertyTag(33057));
		lastUser = msg.tryGetPropertyString(msg.findNamedPropertyTag(33058));
		lastDelegate = msg.tryGetPropertyString(msg.findNamedPropertyTag(33061));
		owner = msg.tryGetPropertyString(msg.findNamedPropertyTag(33055));
		// The one-slot array is seeded with the current value, which is 0 from construction, so
		// ownership stays 0 if the call leaves the slot unchanged.
		int[] arr_ownership = new int[]{ownership};
		msg.tryGetPropertyInt32(msg.findNamedPropertyTag(33065), arr_ownership);
		ownership = arr_ownership[0];

		// The assigner is replaced only when sender name, address type and email address are all
		// non-empty; if any one is missing, the empty default is kept.
		if (!StringHelper.isNullOrEmpty(msg.getSenderName()) && !StringHelper.isNullOrEmpty(msg.getSenderAddressType()) && !StringHelper.isNullOrEmpty(msg.getSenderEmailAddress()))
		{
			assigner = new MapiElectronicAddress(msg.getSenderName(), msg.getSenderAddressType()
					, msg.getSenderEmailAddress());
		}

		for (MapiRecipient recipient : msg.getRecipients())
		{
			this.getAttendees().addMapiRecipient(recipient);
		}
	}

	/** 
	 Writes the task users to specified message.
	 
	 @param message The message.
	*/
	final void saveTo(MapiMessage message)
	{
		writeStringProperty(delegator, 33057, message);
		writeStringProperty(this.lastAssigner, 33057, message);
		writeStringProperty(lastUser, 33058, message);
		writeStringProperty(lastDelegate, 33061, message);
		writeStringProperty(owner, 33055, message);

		// The int is widened to eight bytes before storing; type id 3 matches MapiType.PT_LONG.
		message.setPropertyById(3, BitConverter.getBytesInt64(ownership), 33065L, KnownPropertySets.TASK);

		if (!StringHelper.isNullOrEmpty(getAssigner().getDisplayName()))
		{
			message.setSenderName(getAssigner().getDisplayName());
			message.setSentRepresentingName(getAssigner().getDisplayName());
		}

		if (!StringHelper.isNullOrEmpty(getAssigner().getEmailAddress()))
		{
			message.setSenderEmailAddress(getAssigner().getEmailAddress());
			message.setSentRepresentingEmailAddress(getAssigner().getEmailAddress());
		}

		// Adding 1 turns a tag ending in 0x001E (PT_STRING8) into one ending in 0x001F
		// (PT_UNICODE), for example 0x0C1E001E becomes 0x0C1E001F when the store accepts Unicode.
		int unicodeOffset = message.isStoreUnicodeOk() ? 1 : 0;
		if (!StringHelper.isNullOrEmpty(getAssigner().getAddressType()))
		{
			message.setProperty(new MapiProperty(0x0C1E001EL + unicodeOffset,message.getStringEncoder().getBytes(getAssigner().getAddressType())));
			message.setProperty(new MapiProperty(0x0064001EL + unicodeOffset,message.getStringEncoder().getBytes(getAssigner().getAddressType())));
		}
		else
		{
			// With no address type, only the first of the two tags is written.
			message.setProperty(new MapiProperty(0x0C1E001EL + unicodeOffset,message.getStringEncoder().getBytes(StringDecoder.decode(new byte[]{}))));
		}

		// Clearing first makes the message's recipients exactly the attendees, not a merge with
		// the recipients it already had.
		message.getRecipients().clear();
		for (MapiRecipient recipient : this.getAttendees())
		{
			message.getRecipients().addMapiRecipient(recipient);
		}


		// Any existing value under this tag is removed before writeAssignerBlob writes it again.
		if (message.getProperties().containsKey(message.findNamedPropertyTag(33047)))
		{
			long tmplong = message.findNamedPropertyTag(33047);
			message.getProperties().remove(tmplong);
		}

		writeAssignerBlob(message);
	}

	private void writeAssignerBlob(MapiMessage message)
	{
		// Bytes are gathered in a growable list because the header fields depend on sizes known
		// only after the body is built.
		List<Byte> l = new List<Byte>();
		l.addRange(Array.toGenericList(Array.boxing(new byte[]{})));
		l.addRange(Array.toGenericList(Array.boxing(new byte[]{})));
		l.addRange(Array.toGenericList(Array.boxing(new byte[]{})));
		l.addRange(Array.toGenericList(Array.boxing(new byte[]{})));
		if (!StringHelper.isNullOrEmpty(getAssigner().getEmailAddress()))
		{
			l.addRange(Array.toGenericList(Array.boxing(CodePageResolver.get(message.codePage).getBytes(getAssigner().getEmailAddress()))));
			l.addItem((byte)0);
		}

		// Records the byte count before the display name is appended; it is stored in the header
		// below.
		int Length = l.size();
		if (!StringHelper.isNullOrEmpty(getAssigner().getDisplayName()))
		{
			l.addRange(Array.toGenericList(Array.boxing(CodePageResolver.get(message.codePage).getBytes(getAssigner().getDisplayName()))));
			l.addItem((byte)0);
		}

		if (!StringHelper.isNullOrEmpty(getAssigner().getDisplayName()))
		{
			l.addRange(Array.toGenericList(Array.boxing(TextEncoding.getUnicode().getBytes(getAssigner().getDisplayName()))));
			l.addItem((byte)0);
			l.addItem((byte)0);
		}

		// Inserting at 0 three times reverses the order: the blob starts with 1, then the total
		// size, then Length. If the body is N bytes, the size read at the second insertion is N +
		// 4, because Length is already in the list.
		l.insertRange(0, Array.toGenericList(Array.boxing(BitConverter.getBytesInt32(Length))));
		l.insertRange(0, Array.toGenericList(Array.boxing(BitConverter.getBytesInt32(l.size()))));
		l.insertRange(0, Array.toGenericList(Array.boxing(BitConverter.getBytesInt32(0x00000001))));

		message.setPropertyById(258, unboxBytes(l.toArray(new Byte[0])), 33047L,KnownPropertySets.TASK);
	}

	byte[] unboxBytes(Byte[] b)
	{
		byte[] b2 = new byte[b.length];
		for (int i = 0; i < b.length; i++)
		{
			// A null element becomes 0, so the result always has the same length as the input.
			b2[i] = (b[i] == null ? 0 : b[i]);
		}

		return b2;
	}

	private void writeStringProperty(String value, int id, MapiMessage message)
	{
		message.setNamedStringProperty(value, id, KnownPropertySets.TASK.getValue());
	}

	/** 
	 Gets or sets the assigner of the task.
	 
	*/
	public final MapiElectronicAddress getAssigner()
	{
		return assigner;
	}

	public final void setAssigner(MapiElectronicAddress value)
	{
		assigner = value;
	}

	/** 
	 Gets the attendees of this task.
	 
	*/
	public final MapiRecipientCollection getAttendees()
	{
		return attendees;
	}

	/** 
	 Gets or sets the name of last assigner.
	 
	*/
	public final String getLastAssigner()
	{
		return lastAssigner;
	}

	public final void setLastAssigner(String value)
	{
		lastAssigner = value;
	}

	/** 
	 Gets or sets the name of the delegator.
	 
	*/
	public final String getDelegator()
	{
		return delegator;
	}

	public final void setDelegator(String value)
	{
		delegator = value;
	}

	/** 
	 Gets or sets the name of the last assignee.
	 
	*/
	public final String getLastUser()
	{
		return lastUser;
	}

	public final void setLastUser(String value)
	{
		lastUser = value;
	}

	/** 
	 Gets or sets the name of the user for whom a delegate is acting.
	 
	*/
	public final String getLastDelegate()
	{
		return lastDelegate;
	}

	public final void setLastDelegate(String value)
	{
		lastDelegate = value;
	}

	/** 
	 Gets or sets the task owner.
	 
	*/
	public final String getOwner()
	{
		return owner;
	}

	public final void setOwner(String value)
	{
		owner = value;
	}

	/** 
	 Gets or sets the current user's ownership status.
	 
	*/
	public final int getOwnership()
	{
		return ownership;
	}

	public final void setOwnership(int value)
	{
		// Only values defined in MapiTaskOwnership (0, 1 or 2) are stored; for example, 3 throws
		// and leaves the field unchanged.
		if (Enum.isDefined(TypeConverter.typeOf(MapiTaskOwnership.class), value))
		{
			ownership = value;
		}
		else
		{
			throw new InvalidEnumArgumentException(StringDecoder.decode(new byte[]{}));
		}
	}
}
