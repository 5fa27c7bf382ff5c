/*
 * Serializes a MessageObject tree into compound-file storage: write checks its arguments and
 * builds a root MapiStorageBuilder, and writeMessage fills it with a property stream, one
 * sub-storage per recipient and per attachment, and embedded messages recursively. One list of
 * named properties is shared through the whole recursion, and only the root call turns it into the
 * name tables, after every nested message has added to it. The finished builder is then written
 * out through CompoundFile.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.GuidHolder;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

final class MapiMessageWriter extends MapiWriterBase
{

	public void write(Stream output, MessageObject message)
	{
		if (output == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (message == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		// When the license status is 0, both string forms of the subject tag (types 0x001F Unicode
		// and 0x001E 8-bit) are rewritten in place through a format string, so the caller's
		// message object is itself changed.
		if (LicenseValidator.getLicenseStatus() == 0)
		{
			MessageObjectProperty subjectProperty = message.getProperties().tryGetValue(3604511L);
			String subjectFormat = StringDecoder.decode(new byte[]{});
			if (subjectProperty != null)
			{
				subjectProperty.setValue(StringHelper.format(subjectFormat, new Object[]{subjectProperty.getValue()}));
			}
			subjectProperty = message.getProperties().tryGetValue(3604510L);
			if (subjectProperty != null)
			{
				subjectProperty.setValue(StringHelper.format(subjectFormat, new Object[]{subjectProperty.getValue()}));
			}
		}
		MapiStorageBuilder messageBag = new MapiStorageBuilder(new GuidHolder(StringDecoder.decode(new byte[]{})));
		List<MessageObjectProperty> nameIdProperties = new List<MessageObjectProperty>();
		writeMessage(messageBag, message, nameIdProperties, true);
		CompoundFile cf = new CompoundFile(messageBag);
		cf.writeStream(output);
	}
	
	/**
	 * The encoding comes from this message's own code page, so an embedded message is written with
	 * its own.
	 */
	private void writeMessage(MapiStorageBuilder rootBag, MessageObject message, List<MessageObjectProperty> nameIdProperties, boolean isDocRoot)
	{
		EncodingHolder encoding = new EncodingHolder();
		encoding.setValue(CodePageUtils.getEncodingByCodePage(message.getCodepage()));
		
		writeMessageProperties(rootBag, nameIdProperties, encoding, message, isDocRoot);
		writeRecipients(rootBag, nameIdProperties, encoding, message.getRecipients());
		writeAttachments(rootBag, nameIdProperties, encoding, message.getAttachments());
		
		if (isDocRoot)
		{
			MapiStorageBuilder nameIdTableBag = new MapiStorageBuilder();
			writeNameTables(nameIdTableBag, nameIdProperties);
			rootBag.addSubBag(ImapLiterals.getText5(), nameIdTableBag);
		}
	}
	
	/**
	 * The three streams are registered even for an empty list, so the storage always holds the
	 * table, GUID and string streams.
	 */
	private void writeNameTables(MapiStorageBuilder bag, List<MessageObjectProperty> nameIdProperties)
	{
		MemoryStream tableStream = new MemoryStream();
		MemoryStream stringStream = new MemoryStream();
		MemoryStream guidStream = new MemoryStream();
		bag.addStream(ImapLiterals.getText1(), tableStream);
		bag.addStream(ImapLiterals.getText3(), guidStream);
		bag.addStream(ImapLiterals.getText2(), stringStream);
		
		if (nameIdProperties.size() == 0)
		{
			return;
		}
		
		nameIdProperties.sort(new PropertyIdComparator());
		// writeProperties keeps ids unique, so for ids from 0x8000 up this check means they run
		// without gaps, e.g. three properties must end at 0x8002, and entry i then describes
		// property 0x8000 + i.
		int lastId = nameIdProperties.size() - 1;
		if (nameIdProperties.get_Item(lastId).getId() - 0x8000 != lastId)
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}
		
		Dictionary guidPositionMap = new Dictionary<>();
		// GUID indexes 1 and 2 are fixed and never written to the GUID stream, so a later index k
		// refers to its (k-3)th 16-byte entry.
		guidPositionMap.addItem(KnownPropertySets.MAPI.getKey(), 1);
		guidPositionMap.addItem(KnownPropertySets.PUBLIC_STRINGS.getKey(), 2);
		for (int i = 0; i < nameIdProperties.size(); ++i)
		{
			MessageObjectProperty p = nameIdProperties.get_Item(i);
			Integer[] positionHolder = {0};
			boolean valueExist = guidPositionMap.tryGetValue(p.getGuidHolder().getKey(), positionHolder);
			int guidValue = positionHolder[0];
			if (!valueExist)
			{
				// positions 1 and 2 are taken by PS_MAPI and PS_PUBLIC_STRINGS
				guidValue = guidPositionMap.size() + 1;
				guidPositionMap.addItem(p.getGuidHolder().getKey(), guidValue);
				guidStream.write(p.getGuidHolder().toByteArray(), 0, 16);
			}
			
			long nameId = p.getNameId();
			long hashPart = 0L;
			// Bucket number for a numeric name is 0x1000 plus (name id XOR guid index shifted left
			// one) mod 31, e.g. id 0x8501 with index 1 gives 0x8503 % 31 = 13, so 0x100D.
			long propId = 0x1000 + ((p.getNameId() & 0xFFFFFFFFL) ^ (guidValue << 1)) % 31L;
			if (p.getPropertyKind() == 1)
			{
				// For a string name, the table's first field becomes the name's offset in the
				// string stream, and the bucket is recomputed from the name hash.
				nameId = stringStream.getPosition();
				String name = p.getName() == null ? StringHelper.EMPTY : p.getName();
				byte[] nameBuffer = TextEncoding.getInstance().encode(name);
				// Each name is stored as a 32-bit length and then its bytes, padded with zero
				// bytes toward a 4-byte boundary, e.g. a 6-byte name gets 2.
				stringStream.write(BitConverter.getBytesInt32(nameBuffer.length), 0, 4);
				stringStream.write(nameBuffer, 0, nameBuffer.length);
				for (int j = 0; j < 4 - (nameBuffer.length % 4); ++j)
				{
					stringStream.writeByte((byte)0);
				}
				
				hashPart = (MapiHelper.computeHash(nameBuffer));
				propId = 0x1000 + ((hashPart & 0xFFFFFFFFL) ^ (guidValue << 1)) % 31L;
			}
			
			// The kind field packs the guid index above the low kind bit: index 3 with a string
			// name gives 7.
			byte[] propKind = BitConverter.getBytesUInt16((guidValue << 1) | p.getPropertyKind());
			byte[] indexBytes = BitConverter.getBytesUInt16(i);
			
			tableStream.write(BitConverter.getBytesUInt32(nameId), 0, 4);
			tableStream.write(propKind, 0, 2);
			tableStream.write(indexBytes, 0, 2);
			
			// The bucket stream name puts propId in the high 16 bits and 0x0102 in the low ones,
			// so properties that land in the same bucket share one stream.
			String bagHex = ImapLiterals.formatLong(0x102 | propId << 16);
			MemoryStream bagHash = bag.getStream(bagHex);
			if (bagHash != null)
			{
				// append to the existing stream
				bagHash.seek(0L, 2);
			}
			else
			{
				bagHash = new MemoryStream();
				bag.addStream(bagHex, bagHash);
			}
			
			// A bucket entry repeats the table entry's last two fields but starts with the numeric
			// id or the string hash, never the string offset.
			bagHash.write(BitConverter.getBytesUInt32(p.getPropertyKind() == 0 ? (p.getNameId() & 0xFFFFFFFFL) : (hashPart & 0xFFFFFFFFL)), 0, 4);
			bagHash.write(propKind, 0, 2);
			bagHash.write(indexBytes, 0, 2);
		}
	}
	
	private void writeAttachments(MapiStorageBuilder bag, List<MessageObjectProperty> nameIdProperties, EncodingHolder encoding, MessageObjectAttachmentsCollection attachments)
	{
		for (int i = 0; i < attachments.size(); ++i)
		{
			MapiStorageBuilder attachmentBag = new MapiStorageBuilder();
			bag.addSubBag(ImapLiterals.formatIntAlt(i), attachmentBag);
			MemoryStream tableStream = new MemoryStream();
			attachmentBag.addStream(ImapLiterals.getText6(), tableStream);
			// Eight zero bytes head each attachment and recipient property stream.
			tableStream.write(new byte[8], 0, 8);
			writeProperties(attachmentBag, tableStream, nameIdProperties, encoding, attachments.get_Item(i));
			tableStream.setPosition(0);
			if (attachments.get_Item(i).getEmbeddedMessage() != null)
			{
				MapiStorageBuilder embeddedBag = new MapiStorageBuilder();
				attachmentBag.addSubBag(ImapLiterals.getText4(), embeddedBag);
				// The embedded message is written with isDocRoot false and the shared list, so its
				// named properties land in the root's tables.
				writeMessage(embeddedBag, attachments.get_Item(i).getEmbeddedMessage(), nameIdProperties, false);
			}
			else if (attachments.get_Item(i).getCustomAttachmentStorageData() != null) {
				MapiStorageBuilder embeddedBag=new MapiStorageBuilder();
				attachmentBag.addSubBag(ImapLiterals.getText4(), embeddedBag);
				String key;
				// Each custom storage entry becomes one stream; keys must be strings and values
				// byte arrays, or the casts throw.
				for (Object keyObject : attachments.get_Item(i).getCustomAttachmentStorageData().getDataSet().getKeys()) {
					key = (String)keyObject;
					embeddedBag.addStream(key,new MemoryStream((byte[])attachments.get_Item(i).getCustomAttachmentStorageData().getDataSet().get_Item(key)));
				}
			}
		}
	}
	
	private void writeRecipients(MapiStorageBuilder rootBag, List<MessageObjectProperty> nameIdProperties, EncodingHolder encoding, MessageObjectRecipientsCollection recipients)
	{
		for (int i = 0; i < recipients.size(); ++i)
		{
			MapiStorageBuilder recipientBag = new MapiStorageBuilder();
			MemoryStream recipientTableStream = new MemoryStream();
			recipientBag.addStream(ImapLiterals.getText6(), recipientTableStream);
			recipientTableStream.write(new byte[8], 0, 8);
			writeProperties(recipientBag, recipientTableStream, nameIdProperties, encoding, recipients.get_Item(i));
			recipientTableStream.setPosition(0);
			rootBag.addSubBag(ImapLiterals.formatInt(i), recipientBag);
		}
	}
	
	private void writeMessageProperties(MapiStorageBuilder bag, List<MessageObjectProperty> nameIdProperties, EncodingHolder encoding, MessageObject message, boolean isDocRoot)
	{
		MemoryStream tableStream = new MemoryStream();
		bag.addStream(ImapLiterals.getText6(), tableStream);
		tableStream.write(new byte[8], 0, 8);
		// After 8 reserved bytes, the recipient and attachment counts are each written twice; the
		// root gets 8 more bytes, making a 32-byte header instead of 24.
		tableStream.write(BitConverter.getBytesInt32(message.getRecipients().size()), 0, 4);
		tableStream.write(BitConverter.getBytesInt32(message.getAttachments().size()), 0, 4);
		tableStream.write(BitConverter.getBytesInt32(message.getRecipients().size()), 0, 4);
		tableStream.write(BitConverter.getBytesInt32(message.getAttachments().size()), 0, 4);
		if (isDocRoot)
		{
			tableStream.write(new byte[8], 0, 8);
		}
		writeProperties(bag, tableStream, nameIdProperties, encoding, message);
		tableStream.setPosition(0);
	}
	
	private void writeProperties(MapiStorageBuilder bag, Stream tableStream, List<MessageObjectProperty> nameIdProperties, EncodingHolder encoding, IMessageObjectPropertyContainer propertyContainer)
	{
		for (MessageObjectProperty p : propertyContainer.getProperties())
		{
			// A property whose type has no writer is left out of the stream but can still be
			// recorded as named.
			MessageObjectPropertyWriter writer = MessageObjectPropertyWriter.getWriter(p.getPropertyType());
			if (writer != null)
			{
				writer.writeProperty(bag, tableStream, p, encoding);
			}
			
			// Only the first named property seen for each id is kept, across the whole message
			// tree.
			if (p.getNamed() && !nameIdProperties.exists(new Predicate() {
                        public boolean matchesId(MessageObjectProperty x) { return  p.getId() == x.getId(); } @Override public boolean invoke(Object inputProperty) { return  matchesId((MessageObjectProperty)inputProperty); }
	                })	)
			{
				nameIdProperties.addItem(p);
			}
		}
	}
}
