/*
 * Reads, exports, creates and changes folders and messages of a message store through one
 * StoreDatabase reader. It turns raw property entries into MapiMessage, FolderInfo and MessageInfo
 * objects, or into storage trees written through MsgStorageWriter. Processing one message shares
 * named-property state across methods: resetNamedProperties runs first, mapNamedProperties adds to
 * that state while the message and its attachments are read, and buildNamedPropertyMapping uses
 * the result last. The nested enumerator classes wrap row or id enumerators from the reader and
 * build one item per hasNext call. The second constructor creates a new store by running fixed
 * setup steps in order. Read failures are either thrown, usually wrapped in
 * InvalidOperationException, or reported to the reader's traversal callback so the walk can go on.
 */
package com.aspose.email;

import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.internal.ah.XmlWriter;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.helpers.NumberFormatter;
import com.aspose.email.internal.helpers.IntFormatter;
import com.aspose.email.internal.helpers.CharFormatter;
import com.aspose.email.internal.helpers.GuidHolder;
import com.aspose.email.internal.helpers.Base64Encoder;
import com.aspose.email.internal.helpers.ArrayCopier;
import com.aspose.email.internal.b.ObjectDisposer;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.ae.StringCipher;
import com.aspose.email.internal.regex.ParseResult;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.internal.io.LittleEndianWriter;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.util.Iterator;

/**
 * Every operation goes through the single pstReader field, and releaseReader sets it to null, so
 * an instance must not be used after dispose. Many methods switch text layout on getRecordCount: a
 * value of 0 makes them use the tag one above the base tag and Unicode text, and any other value
 * uses the base tag and the default encoding.
 */
class MessageStoreTraverser implements IDisposable
/** 
 A helper class for manipulation of message store entries.
*/
{
	/**
	 * Returns the reader's store kind. getSpecialFolder has handling only for the values 0 and 1
	 * and returns null for any other value.
	 */
	final int getBlockCount() {
		return pstReader.getStoreKind();
	}

	/**
	 * Returns the reader's store version. It chooses between the two fixed values written under
	 * tag 873267203 (265849 for 0, 134777 otherwise) and the tag offsets of the text properties.
	 */
	final int getRecordCount()
	{
		return pstReader.getStoreVersion();
	}

	final boolean isUnicode()
	{
		return unicodeStore;
	}


	final byte[] getEncryptionKey()
	{
		return encryptionKey;
	}

	final void setEncryptionKey(byte[] i)
	{
		encryptionKey = i;
	}

	final long getOffset() {
		return pstReader.getFileSize();
	}

	final StoreDatabase getReader()
	{
		return pstReader;
	}

	// the MapiStoreReader view of the same store database that FolderInfo works on
	final MapiStoreReader getStoreReader()
	{
		// The reader is created on first use and kept. The current encryptionKey is pushed into it
		// on every call, so a key set later through setEncryptionKey also reaches a reader that
		// already exists.
		if (storeReader == null)
		{
			storeReader = new MapiStoreReader(pstReader, unicodeStore, encryptionKey);
		}

		storeReader.setStoreKey(encryptionKey);
		return storeReader;
	}

	private MapiStoreReader storeReader;

	/**
	 * A null handler means read failures are thrown. A non-null one makes many methods report
	 * failures to it and continue, and several check isRaised to invoke it for the affected node.
	 */
	final ExceptionCallbackQueue getCallback()
	{
		return pstReader.getTraversalHandler();
	}

	final int getReaderFlags()
	{
		return getReader().getVersion();
	}

	final int getFlags()
	{
		return pstReader.getFlags();
	}

	final void attachObject(Object o)
	{
		getReader().writeItem(o);
	}

	// ctor
	MessageStoreTraverser(Stream stream, boolean e, boolean z, TraversalExceptionsCallback callback)
	{
		// Opens an existing store. The callback and z go to the reader, and e is kept as
		// unicodeStore and later passed to the MapiStoreReader built by getStoreReader.
		pstReader = new StoreDatabase(stream, z, callback);
		unicodeStore = e;
	}

	// creates a new store and writes its initial structure
	MessageStoreTraverser(Stream stream, int i, boolean z)
	{
		// Builds a new store in a fixed order: table templates, the store and name-map nodes, the
		// root entry on node 33, the schema, the root folder and its tables, the reader's
		// hierarchy and contents setup, the child folders, and a final flush. Later steps create
		// nodes under ids that earlier steps set up, so the order must be kept. A store created
		// this way is always marked Unicode.
		pstReader = new StoreDatabase(stream, i, z);
		initSystemFolders();
		initStore();
		initRootEntry();
		initHierarchy();
		initRootProperties();
		pstReader.initializeHierarchy();
		pstReader.initializeContents();
		initSearchFolder();
		initOutboxFolder();
		initSentFolder();
		initInboxFolder();
		pstReader.flush();
		unicodeStore = true;
	}

	// interface
	final MapiAttachmentCollection getAttachments(PackedValue nodeId)
	{
		// Loads the attachments of a message node together with any nested messages and OLE
		// objects they hold; see readAttachments.
		return readAttachments(pstReader.getAttachmentTable(nodeId));
	}

	final MapiRecipientCollection getRecipients(PackedValue nodeId)
	{
		return readRecipients(pstReader.getAttachmentTable(nodeId).copy().copy());
	}

	final IGenericEnumerator<RawMapiProperty> enumerateTopLevel()
	{
		try
		{
		// Node 33 holds the store-level properties; on a new store, initRootEntry writes the root
		// entry there.
		return pstReader.getPropertyEntries(33L, true);
		}
		catch (InvalidOperationException e)
		{
			// With no callback, a read failure closes the traverser before the wrapped exception
			// is thrown. With a callback, the same exception propagates and the traverser stays
			// open. The ArgumentException branch below follows the same rule.
			if (getCallback() == null)
			{
				closeTraverser();
				throw new InvalidOperationException(StringDecoder.decode(new byte[]{}), e);
			}
			else
			{
				throw e;
			}
		}
		catch (ArgumentException e)
		{
			if (getCallback() == null)
			{
				closeTraverser();
				throw new InvalidOperationException(StringDecoder.decode(new byte[]{}), e);
			}
			else
			{
				throw e;
			}
		}
	}

	final MapiMessage extractMessage(long l)
	{
		// readMessage clears the named-property state, and then recipients and attachments are
		// added. Reading attachments maps their named properties into the same state, so the
		// mapping is built only after both, and only when at least one named property was seen.
		MapiMessage message = readMessage(l);
		message.setLoadOptions(getReader().getSourceInfo());

		try
		{
			appendRecipients(l, message);
			addAttachmentsTo(l, message);
			if (namedPropertyCollection.size() != 0)
			{
				message.setNamedPropertyMapping(buildNamedPropertyMapping());
			}

			return message;
		}
		catch (ArgumentException e)
		{
			// Both failure kinds leave as InvalidOperationException with the caught exception as
			// cause; the traverser is not closed.
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}), e);
		}
		catch (InvalidOperationException e)
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}), e);
		}
	}

	final MapiMessage readMessage(long l)
	{
		// Only the low 32 bits name the node. An id whose low 32 bits are zero, such as
		// 0x100000000, is rejected before anything is read.
		if ((l & 0xffffffffL) == 0)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}

		resetNamedProperties();

		try
		{
			// Unlike enumerateTopLevel, failures here are always wrapped and the traverser stays
			// open.
			return buildMessage(pstReader.getPropertyEntries(l, true));
		}
		catch (ArgumentException e)
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}), e);
		}
		catch (InvalidOperationException e)
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}), e);
		}
	}

	final FolderInfo readFolder(long l)
	{
		// The one-element array serves as an out parameter for tryGetPropertyEntries.
		PropertyContext.PropertyEnumerator[] holder = {null};
		if (pstReader.tryGetPropertyEntries(l, true, holder) == false)
		{
			// A node that cannot be read yields null instead of an exception.
			return null;
		}

		return new FolderInfo(new PackedValue(l), this.getStoreReader(), holder[0]);
	}

	final SaveResult saveMessage(long l, Stream stream)
	{
		// Writes one message node as a storage tree and reports how that went. Status 2 means the
		// node's properties could not be read, and status 1 means the property enumerator
		// collected errors. Recipients and attachments are still tried after status 2. Named
		// properties gathered by writeRecords are renumbered and written after the header
		// properties. The name mapping comes last because every earlier step adds to it.
		MapiPropertyCollection propertyCollection = new MapiPropertyCollection();
		MapiPropertyCollection mapiPropertyCollection = new MapiPropertyCollection();
		MsgStorageWriter writer = new MsgStorageWriter(stream);
		// The named-property state must be cleared before writeRecords. Otherwise propertyIndex
		// and the collected properties of a previous message would carry over into this message's
		// mapping.
		resetNamedProperties();
		SaveResult result = new SaveResult();
		PropertyContext.PropertyEnumerator[] holder = {null};
		if (this.pstReader.tryGetPropertyEntries(l, true, holder) == false)
		{

			result.setStatus(2);
		}
		else
		{
			this.writeRecords(holder[0], mapiPropertyCollection, propertyCollection, writer, writer.getRootStorage());
			if (holder[0].getErrors() != null && holder[0].getErrors().size() > 0)
			{
				result.setErrors(holder[0].getErrors());
				result.setStatus(1);
			}

			writeHeaderProperties(writer, propertyCollection);


			// The first collection filled by writeRecords holds the private-use entries.
			// mapNamedProperties gives them new ids from 0x8000 upward before they are written.
			for (MapiNamedProperty mnp : (IGenericCollection<MapiNamedProperty>) (IGenericCollection)
				mapNamedProperties((IGenericDictionary) mapiPropertyCollection).get_Values())
			{
				// Data types 4354, 4127 and 4126 are written through writeMultiValueProperty.
				// Other named properties are written only when they carry data.
				if (mnp.getDataType() == 4354 || mnp.getDataType() == 4127 || mnp.getDataType() == 4126)
				{
					writer.writeMultiValueProperty(mnp, writer.getRootStorage(), propertyCollection);
				}
				else if (mnp.getData() != null)
				{
					writer.addProperty(mnp.getTag(), mnp.getData(), writer.getRootStorage(), propertyCollection);
				}
			}

		}

		// The recipient and attachment counts returned here feed buildPropertyStream below, so
		// both must be written before the top-level property stream.
		int b = writeRecipientsForId(l, writer);

		// If reading recipients raised a traversal error, the callback is invoked once for this
		// node before attachments are handled. The same check follows the attachments.
		if (getCallback() != null && getCallback().isRaised())
		{

			getCallback().invokeFirst(new PackedValue(l));
		}

		// Per-attachment outcomes are added to result.getAttachments inside
		// writeAttachmentRecords; the returned count is the highest attachment index reached.
		int a = this.writeAttachmentRecords(l, writer, writer.getRootStorage(), result);

		if (this.getCallback() != null && this.getCallback().isRaised())
		{

			this.getCallback().invokeFirst(new PackedValue(l));
		}

		writer.writePropertyStream(new MapiMessagePropertyStream(propertyCollection).buildPropertyStream(b, a).toArray(), writer.getRootStorage());
		writer.beginNamedPropertyMapping();

		// Mapping properties without data are left out. The iterator is disposed in finally when
		// it implements IDisposable, even if writing a mapping property throws.
		Iterator iterator = buildNamedPropertyMapping().getProperties().getValues().iterator();
		try
		{
			while (iterator.hasNext())
			{
				MapiProperty p = (MapiProperty) iterator.next();
				if (p.getData() != null)
				{
					writer.writeMappingProperty(p, MsgStorageWriter.nameIdStorage);
				}
			}
		}
		finally
		{
			if (TypeConverter.isInstance(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}

		writer.close();
		return result;
	}

	final void exportMessage(long l, Stream stream)
	{
		try
		{
			// Follows the same steps as saveMessage but returns no SaveResult. Any read failure
			// ends the export with an exception instead of being recorded, and
			// writeAttachmentsForId is used instead of writeAttachmentRecords.
			if ((l & 0xffffffffL) == 0)
			{
				throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
			}

			MapiPropertyCollection properties = new MapiPropertyCollection();
			MapiPropertyCollection mapiPropertyCollection = new MapiPropertyCollection();
			MsgStorageWriter writer = new MsgStorageWriter(stream);
			resetNamedProperties();
			writeRecords(pstReader.getPropertyEntries(l, true), mapiPropertyCollection, properties, writer, writer.getRootStorage());
			writeHeaderProperties(writer, properties);
			Iterator iterator = mapNamedProperties((IGenericDictionary) mapiPropertyCollection).getValues().iterator();
			while (iterator.hasNext())
			{
				MapiNamedProperty p = (MapiNamedProperty) (MapiProperty) iterator.next();
				if (p.getDataType() == 4354 || p.getDataType() == 4127 || p.getDataType() == 4126)
				{
					writer.writeMultiValueProperty(p, writer.getRootStorage(), properties);
				}
				else if (p.getData() != null)
				{
					writer.addProperty(p.getTag(), p.getData(), writer.getRootStorage(), properties);
				}
			}

			int b = writeRecipientsForId(l, writer);
			int a = writeAttachmentsForId(l, writer);
			writer.writePropertyStream(new MapiMessagePropertyStream(properties).buildPropertyStream(b, a).toArray(), writer.getRootStorage());
			writer.beginNamedPropertyMapping();

			for (MapiProperty p : (IGenericCollection<MapiProperty>) buildNamedPropertyMapping().getProperties().getValues())
			{
				if (p.getData() != null)
				{
					writer.writeMappingProperty(p, MsgStorageWriter.nameIdStorage);
				}
			}

			writer.close();
		}
		catch (InvalidOperationException e)
		{
			// State errors propagate unchanged and argument errors are wrapped. The traverser
			// stays open in both cases.
			throw e;
		}
		catch (ArgumentException e)
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}), e);
		}

		// Usage is recorded only after a successful export, because every failure has already left
		// the method by exception.
		if (LicenseValidator2.isLicensed())
		{
			Metered.recordUsage();
		}
	}

	private void writeHeaderProperties(MsgStorageWriter writer, MapiPropertyCollection collection)
	{
		// Every message written gets tag 873267203: 265849 when getRecordCount is 0 and 134777
		// otherwise.
		writer.addProperty(873267203L, BitConverter.getBytesInt64(getRecordCount() == 0 ? 265849L : 134777L), writer.getRootStorage(), collection);

		// If tag 269025538 was already written, tag 236912651 is added with value 1. Otherwise
		// fixupNamedProperties may derive tag 269025538 from text properties, and only then is it
		// written as a stream.
		if (collection.get_Item(269025538L) != null)
		{
			writer.addProperty(236912651L, BitConverter.getBytesInt64(1L), writer.getRootStorage(), collection);
		}
		else
		{
			this.fixupNamedProperties(collection);
			MapiProperty p = collection.get_Item(269025538L);
			if (p != null)
			{
				writer.writeStream(269025538L, p.getData(), writer.getRootStorage());
			}
		}
	}

	final IGenericEnumerator<RawMapiProperty> enumerateRecords(PackedValue nodeId)
	{
		try
		{
			// Unlike enumerateTopLevel, the wrapped exception carries no cause, ArgumentException
			// is not caught, and the traverser stays open.
			return pstReader.getPropertyEntries(nodeId.getPacked(), true);
		}
		catch (InvalidOperationException e)
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}
	}

	/** 
	 Gets the {@link FolderInfo} object corresponding to the specified folder type.
	 <returns>A valid {@link FolderInfo} object if the folder exists or null if not.</returns> 
	 <param name="i">An integer value from {@link StandardIpmFolder} describing the standard folder to obtain.</param> 
	 <param name="propertyCollection">A {@link MapiPropertyCollection} object storing the message store properties.</param> 
		
	*/
	final FolderInfo getSpecialFolder(int i, MapiPropertyCollection propertyCollection)
	{
		// Store kind 0 resolves folders from stored entry ids through getFolderIdByIndex. Kind 1
		// uses fixed node ids for indexes 0 to 3 and an entry-id search for higher ones. Any other
		// kind yields null.
		if (getBlockCount() == 0)
		{
			PackedValue nodeId = getFolderIdByIndex(i, propertyCollection);
			try
			{
				return nodeId == null ? null : new FolderInfo(nodeId, this.getStoreReader(), false);
			}
			catch (RuntimeException e)
			{
				// An ArgumentNullExceptionEx whose data holds a particular marker value means the
				// folder is absent, and it becomes null. Every other failure propagates.
				if (e instanceof ArgumentNullExceptionEx)
				{
					Object k = ((ArgumentNullExceptionEx)e).getData().get_Item(StringDecoder.decode(new byte[]{}));
					if (k != null && StringDecoder.decode(new byte[]{}).equals(k.toString()))
					{
						return null;
					}
				}

				throw e;
			}

		}
		else if (getBlockCount() == 1)
		{
			// well-known folder ids first
			switch (i)
			{
				case 0:
					return new FolderInfo(new PackedValue(8578L), this.getStoreReader());

				case 1:
					return new FolderInfo(new PackedValue(8546L), this.getStoreReader());

				case 2:
					return new FolderInfo(new PackedValue(8610L), this.getStoreReader());

				case 3:
					return new FolderInfo(new PackedValue(8642L), this.getStoreReader());

				default:
					// other folders are looked up by their stored entry id
					byte[] entryId = getSpecialEntryId(i);
					// A missing entry id gives null. An index outside 4 to 13, such as a negative
					// one, makes getSpecialEntryId throw ArgumentOutOfRangeException.
					return entryId != null ? findFolderByEntryId(entryId) : null;
			}
		}

		return null;
	}

	final FolderInfoCollection listSubfolders(PackedValue nodeId, MailQuery queryObject, int traversalMode)
	{
		if (nodeId == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		FolderInfoCollection result = new FolderInfoCollection();
		try
		{
			// The enumeration is lazy, so row read failures surface inside this loop. Both failure
			// kinds dispose the traverser before leaving, and an ArgumentException is also
			// wrapped.
			Iterator folders = enumerateSubfolders(nodeId, queryObject, traversalMode).iterator();
			while (folders.hasNext())
			{
				result.addItem((FolderInfo) folders.next());
			}

			return result;
		}
		catch (InvalidOperationException e)
		{
			dispose();
			throw e;
		}
		catch (ArgumentException e)
		{
			dispose();
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}), e);
		}
	}

	final MessageInfoCollection listMessages(PackedValue nodeId, int traversalMode)
	{
		// Start 0 with end -1 makes listMessagesRange return every message.
		return listMessagesRange(nodeId, 0, -1, null, traversalMode);
	}

	final MessageInfoCollection listMessagesRange(PackedValue nodeId, int startIndex, int endIndex, MailQuery query, int traversalMode)
	{
		MessageInfoCollection result = new MessageInfoCollection();
		try
		{
			//normal folder
			if ((traversalMode & 1) == 1)
			{
				// Without a query string the reader does the paging. With one, filtering runs
				// after the rows are read, so every row is read and paging applies only to the
				// matching rows.
				if (query == null || StringHelper.isNullOrEmpty(query.getQueryString()))
				{
					//skip and take file messages
					for (MessageInfo i : enumerateMessagesRange(nodeId, startIndex, endIndex, query, 1))
					{
						result.addItem(i);
					}

				}
				else
				{
					// z counts matches seen so far. With startIndex 10 and endIndex 5, matches 0
					// to 9 are skipped and 10 to 14 are taken, because endIndex acts as a result
					// count. A value of -1 never equals the size, so every match after the skipped
					// ones is kept.
					int z = -1;
					//skip manually
					for (MessageInfo i : (Iterable<MessageInfo>)enumerateMessagesRange(nodeId, 0, -1, query, 1))
					{
						++z;
						//skip
						if (z < startIndex)
						{
							continue;
						}

						result.addItem(i);

						//take
						if (result.size() == endIndex)
						{
							break;
						}

					}

				}

			}

			//virtual conversations
			if ((traversalMode & 2) == 2 && nodeId.getFlags() == 2)
			{
				// Conversation rows are added only for nodes whose flags equal 2. They come after
				// any normal messages and use the reader's own paging.
				for (MessageInfo i : enumerateMessagesRange(nodeId, startIndex, endIndex, query, 2))
				{
					result.addItem(i);
				}

			}

			return result;
		}
		catch (FileCorruptedException e)
		{
			// FileCorruptedException leaves without closing the store. Other state errors close it
			// first. Argument errors dispose it and are wrapped.
			throw e;
		}
		catch (InvalidOperationException e)
		{
			closeTraverser();
			throw e;
		}
		catch (ArgumentException e)
		{
			dispose();
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}), e);
		}
	}

	final MessageInfoCollection listMessageInfos(PackedValue nodeId)
	{
		if (nodeId == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		MessageInfoCollection result = new MessageInfoCollection();
		for (PackedValue msgId : pstReader.getMessageIds(nodeId))
		{
			MessageInfo mi;
			try
			{
				// A message that fails to read is skipped, and the listing goes on with the next
				// id.
				IGenericEnumerator store = pstReader.getPropertyEntries(msgId.getPacked(), true);
				mi = new MessageInfo(store, msgId, nodeId, this.encryptionKey, pstReader.getStoreKind());
			}
			catch (RuntimeException e)
			{
				continue;
			}

			result.addItem(mi);

			// After 50 items the loop stops when getFlags is 1, or when it is 0 and
			// LicenseValidator reports status 0. Otherwise every id is listed. listEntryIds and
			// listEntryIdStrings use the same check.
			if (result.size() == 50)
			{
				int a = getFlags();
				if (a == 1 || (a == 0 && LicenseValidator.getLicenseStatus() == 0))
				{
					// limit the number of returned items
					break;
				}

			}

		}

		return result;
	}

	final IGenericList<String> listEntryIds(PackedValue nodeId)
	{
		if (nodeId == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		IGenericList<String> result = new List<String>();


		for (PackedValue pv : pstReader.getMessageIds(nodeId))
		{
			// Each node id is wrapped with the current encryption key into an entry id and then
			// Base64-encoded.
			result.addItem(Base64Encoder.encode(MapiHelper.wrapPayload(pv, this.getEncryptionKey())));
			if (result.size() == 50)
			{
				int a = getFlags();
				if (a == 1 || (a == 0 && LicenseValidator.getLicenseStatus() == 0))
				{
					// limit the number of returned items
					break;
				}

			}

		}

		return result;
	}

	final IGenericList<RestoredItemEntry> getRestoredItems()
	{
		List<RestoredItemEntry> items = new List<RestoredItemEntry>();
		Iterable tlv = this.pstReader.getRestoredEntries();
		IGenericList<Long> messageIds = new List<Long>();

		for (NodeRecord kvp : (Iterable<NodeRecord>) tlv)
		{
			// Ids already extracted are skipped. An id is recorded only after extraction succeeds,
			// so a node that failed once is tried again if it appears later in the list.
			if (messageIds.containsItem(kvp.getHead().getPacked()))
			{
				continue;
			}

			MapiMessage m;
			try
			{
				m = this.extractMessage(kvp.getHead().getPacked());
				messageIds.addItem(kvp.getHead().getPacked());
			}
			catch (RuntimeException e)
			{
				continue;
			}

			// The parent id is wrapped with the store key so callers receive it as an entry id,
			// like the ids from listEntryIds.
			items.addItem(new RestoredItemEntry(m, MapiHelper.wrapPayload(kvp.getParentId(), this.encryptionKey)));
		}

		// endRestore runs after every restored entry has been processed; messages that failed to
		// extract are simply left out of the result.
		this.pstReader.endRestore();
		return items;
	}

	final IGenericEnumerable<RestoredItemEntry> enumerateRestoredItems()
	{
		// Builds the same eager list as getRestoredItems, so every message is extracted, and
		// endRestore is called, before the caller receives the first item.
		List<RestoredItemEntry> items = new List<RestoredItemEntry>();
		Iterable tlv = this.pstReader.getRestoredEntries();
		IGenericList<Long> messageIds = new List<Long>();

		for (NodeRecord kvp : (Iterable<NodeRecord>) tlv)
		{
			if (messageIds.containsItem(kvp.getHead().getPacked()))
			{
				continue;
			}

			MapiMessage m;
			try
			{
				m = this.extractMessage(kvp.getHead().getPacked());
				messageIds.addItem(kvp.getHead().getPacked());
			}
			catch (RuntimeException e)
			{
				continue;
			}

			items.add(new RestoredItemEntry(m, MapiHelper.wrapPayload(kvp.getParentId(), this.encryptionKey)));
		}

		this.pstReader.endRestore();
		return items;
	}


	final IGenericList<String> listEntryIdStrings(PackedValue nodeId)
	{
		if (nodeId == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		IGenericList<String> result = new List<String>();


		// Works like listEntryIds, but over the reader's associated message ids of the folder.
		for (PackedValue pv : pstReader.getAssociatedMessageIds(nodeId))
		{
			result.addItem(Base64Encoder.encode(MapiHelper.wrapPayload(pv, this.getEncryptionKey())));
			if (result.size() == 50)
			{
				int a = getFlags();
				if (a == 1 || (a == 0 && LicenseValidator.getLicenseStatus() == 0))
				{
					// limit the number of returned items
					break;
				}

			}

		}

		return result;
	}

	final MapiProperty findProperty(long nodeId, long p)
	{
		// Scans the node's entries in order and returns a new MapiProperty for the first one with
		// an equal tag, or null if none matches. Null entries are skipped. The reader is asked
		// with false here, unlike most reads in this class.
		IGenericEnumerator<RawMapiProperty> enumerator = getReader().getPropertyEntries(nodeId, false);
		while (enumerator.hasNext())
		{
			RawMapiProperty record = enumerator.next();
			if (record == null)
			{
				continue;
			}

			if (p == record.getTag())
			{
				return new MapiProperty(p, record.getData());

			}

		}

		return null;
	}

	final String prefixPath(PackedValue nodeId, String path)
	{
		// Builds a path by walking up the parents recursively and putting each parent's name text
		// in front. The walk stops at node 32802 (low 32 bits) when store kind is 0, or at a node
		// that is its own parent. A missing parent, or one whose flags are not 2, throws
		// InvalidOperationException.
		if (this.pstReader.getStoreKind() == 0 && (nodeId.getPacked() & 0xffffffffL) == 32802L)
		{
			return path;
		}

		PackedValue parentId = this.pstReader.getParentId(nodeId.getPacked());
		if (parentId != null)
		{
			if (nodeId.getPacked() == parentId.getPacked())
			{
				// root
				return path;
			}

			if (parentId.getFlags() == 2)
			{
				// The name tag is 805371935 when getRecordCount is 0 and 805371934 otherwise. A
				// parent without that tag contributes a property holding only the tag, so the
				// level is still formatted into the path.
				long tag = this.getRecordCount() == 0 ? 805371935L : 805371934L;
				MapiProperty property = this.findProperty(parentId.getPacked(), tag);
				if (property == null)
				{
					property = new MapiProperty(tag);
				}

				return prefixPath(parentId, StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{property.getString(), path}));
			}

		}

		throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
	}

	/** 
	 Returns "descendant / ancestor" relation between the specified two nodes.
	 <returns>true if <c>node</c> is the parent of <c>ancestor</c> or one of its ancestors.</returns> 
	*/
	final boolean isDescendantOf(PackedValue node, PackedValue ancestor)
	{
		// Walks up from ancestor's parent. It returns false when it reaches the root, a node that
		// is its own parent, and true when node equals one of the parents on the way. Despite the
		// names, the result tells whether node lies above ancestor.
		PackedValue parent = pstReader.getParentId(ancestor.getPacked());
		if (parent.getPacked() == ancestor.getPacked()) // root
		{
			return false;
		}

		if (node.getPacked() == parent.getPacked())
		{
			return true;
		}

		// Each step opens the parent as a FolderInfo just to get its node id for the next
		// recursive call.
		return this.isDescendantOf(node, new FolderInfo(parent, this.getStoreReader()).getNodeId());
	}

	final PackedValue getParentId(long nodeId)
	{
		return this.pstReader.getParentId(nodeId);
	}

	final IGenericEnumerable<FolderInfo> enumerateSubfolders(PackedValue nodeId, MailQuery queryObject, int traversalMode)
	{
		if (nodeId == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		// Subfolder rows are requested at once. If that request raised the callback, it is invoked
		// for this node before the lazy filtered enumerator is returned.
		IGenericEnumerator store = pstReader.getSubFolderRows(nodeId, traversalMode);
		if (getCallback() != null && getCallback().isRaised())
		{

			getCallback().invokeFirst(nodeId);
		}

		return new FilteredFolderInfoEnumerator(store, this, queryObject, nodeId);
	}

	final IGenericEnumerable<MessageInfo> enumerateMessages(PackedValue nodeId)
	{
		return enumerateMessagesRange(nodeId, 0, -1, null, 1);
	}

	final IGenericEnumerable<MessageInfo> enumerateMessagesRange(PackedValue nodeId, int index, int count, MailQuery queryObject, int traversalMode)
	{
		if (nodeId == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		// The reader applies index and count. The query filter in FilteredMessageInfoEnumerator
		// runs on the rows it returns, so with a query the count limits rows read, not matches.
		IGenericEnumerator store = pstReader.getMessageRows(nodeId, index, count, traversalMode);
		if (getCallback() != null && getCallback().isRaised())
		{

			getCallback().invokeFirst(nodeId);
		}

		return new FilteredMessageInfoEnumerator(nodeId, store, this.encryptionKey, queryObject, this);
	}

	final IGenericEnumerable<MessageObject> enumerateMessageObjects(PackedValue nodeId)
	{
		if (nodeId == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		// Only the node-id enumerator is fetched here; each MessageObject is read when hasNext
		// reaches it.
		IGenericEnumerator store = pstReader.getMessageNodeIds(nodeId, -1);
		return new MessageObjectEnumerator(store, this);
	}

	final IGenericEnumerable<MapiMessage> enumerateMapiMessages(PackedValue nodeId)
	{
		if (nodeId == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		// Each MapiMessage is extracted only when hasNext reaches it, so extraction failures
		// surface during iteration.
		IGenericEnumerator store = pstReader.getMessageNodeIds(nodeId, -1);
		return new MapiMessageEnumerator(store, this);
	}

	final IGenericEnumerable<String> enumerateEntryIds(PackedValue nodeId)
	{
		if (nodeId == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		IGenericEnumerator store = pstReader.getMessageNodeIds(nodeId, -1);
		// Entry ids are produced lazily from the node ids, with the key taken when the enumerator
		// is built.
		return new EntryIdEnumerator(store, this);
	}

	/** 
	 Deletes an entry from the message store.
	 <param name="node">A valid entry node id.</param> 
	*/
	final void removeEntry(PackedValue node)
	{
		pstReader.emptyFolder(node);
	}

	/** 
	 Deletes the entry tree of the specified node.
	 <param name="node">A valid entry node id.</param> 
	*/
	final void removeEntryTree(PackedValue node)
	{
		pstReader.deleteItem(node);
	}

	/** 
	 Stores {@link FolderInfo} properties back to message store.
	 <param name="node">An existing folder.</param> 
	 <param name="properties">Property collection to overwrite properties of specified node.</param> 
		
	*/
	final void writeFolderProperties(PackedValue node, MapiPropertyCollection properties)
	{
		pstReader.writeFolderProperties(node, properties);
	}

	final void writeFolderPropertiesWithParent(PackedValue node, MapiPropertyCollection properties)
	{
		writeFolderProperties(node, properties);

		PackedValue parentNode = this.getParentId(node.getPacked());
		IGenericList<Long> folders = new List<Long>();
		folders.addItem(node.getPacked());
		// After the node itself is written, its row in the parent's hierarchy table gets the same
		// properties, so both copies hold the same values.
		this.pstReader.updateHierarchyRows(parentNode, folders, properties);
	}


	final MapiPropertyCollection readProperties(MessageStoreTraverser sender, long nodeId, PackedValue parent)
	{
		// Copies a message node from another traverser's reader under parent, then adds the copied
		// properties as a row in parent's contents table.
		MapiPropertyCollection folder = pstReader.copyMessage(sender.getReader(), nodeId, parent);
		pstReader.updateContentsTable(parent, folder);
		return folder;
	}

	/** 
	 Stores {@link MapiMessage} object in messages storage.
	 <param name="folderId">Parent node id.</param> 
	 <param name="message">Message object to store.</param> 
		
	*/
	final byte[] packMessageEntryId(PackedValue folderId, MapiMessage message)
	{
		// A message not marked Unicode-ready is converted before it is stored. The new node id is
		// wrapped with this store's key to form the returned entry id.
		MapiMessage msg = !message.isStoreUnicodeOk() ? message.toUnicode() : message;
		MapiPropertyCollection baseProperties = MapiHelper.extractProperties(msg);
		PackedValue msgId = this.pstReader.createMessage(folderId, baseProperties, msg.getAttachments(), msg.getRecipients());
		pstReader.updateContentsTable(folderId, baseProperties);
		return MapiHelper.wrapPayload(msgId, this.encryptionKey);
	}

	final void moveMessage(PackedValue folderSrcId, PackedValue folderDstId, MapiMessage message, MapiPropertyCollection removedProperties)
	{
		MapiMessage msgWrapped = !message.isStoreUnicodeOk() ? message.toUnicode() : message;
		MapiPropertyCollection baseProperties = MapiHelper.extractProperties(msgWrapped);
		this.pstReader.updateMessage(folderDstId, baseProperties, msgWrapped.getAttachments(), msgWrapped.getRecipients());
		List<Long> del = new List<Long>();
		del.addItem(folderDstId.getPacked());
		this.pstReader.writeRowProperties(folderSrcId, del, removedProperties);
	}


	/** 
	 Stores {@link FolderInfo} object in messages storage.
	 <param name="parentId">Parent node id.</param> 
	 <param name="properties">Property collection.</param> 
		
	*/
	final PackedValue createFolder(PackedValue parentId, MapiPropertyCollection properties)
	{
		// The folder is created and added to its parent's hierarchy table, and the store is
		// committed and flushed before the id is returned.
		PackedValue folderId = pstReader.createFolder(parentId, properties);
		pstReader.updateHierarchyTable(parentId, properties);
		flushRecords();
		return folderId;
	}

	/** 
	 Creates a folder and registers it as a special folder when requested.
	 <param name="parentId">Parent node id.</param> 
	 <param name="properties">Property collection.</param> 
	 <param name="special">Entry identifier tag</param>
	 <param name="store">Parent message store.</param>
	*/
	final PackedValue createEntry(PackedValue parentId, MapiPropertyCollection properties, long special, MessageStore store)
	{
		// A special value of 0 only registers the new folder. Tags 904003842 and 904134914 are
		// stored as properties of the message store. Any other tag is written as an entry-id
		// property on node 0x122. For ADDITIONAL_REN_ENTRY_IDS_EX the entry id is merged into that
		// property's block list as block 0x8001, while other tags are also copied to the root
		// folder.
		PackedValue folderId = createFolder(parentId, properties);
		// process special folder id

		if (special == 0)
		{
			this.pstReader.registerFolder(folderId, true);
		}
		else if (special != 904003842L && special != 904134914L)
		{
			FolderInfo openSpecial = new FolderInfo(new PackedValue(0x122), this.getStoreReader());
			MapiPropertyCollection specialFolderProperties = new MapiPropertyCollection();
			byte[] entryId = MapiHelper.wrapPayload(folderId, this.encryptionKey);
			if (special == KnownPropertyList.ADDITIONAL_REN_ENTRY_IDS_EX.getTag())
			{
				specialFolderProperties.add(special, createEntryProperty(openSpecial, entryId, special));
			}
			else
			{
				MapiProperty mp = new MapiProperty(special, entryId);
				openSpecial.getProperties().add(special, mp);
				specialFolderProperties.add(special, mp);

				// update root folder id
				PackedValue rootId = getFolderIdByIndex(0, store.getProperties());
				if (rootId != null)
				{
					FolderInfo root = new FolderInfo(rootId, this.getStoreReader());
					root.getProperties().add(special, mp);
					this.writeFolderProperties(root.getNodeId(), specialFolderProperties);
				}

			}

			// Node 0x122 is given an empty tag 805371935 value when it has none, and that value is
			// written together with the rest.
			if (!openSpecial.getProperties().containsKey(805371935L))
			{
				MapiProperty mv = new MapiProperty(805371935L, new byte[0]);
				openSpecial.getProperties().add(mv.getTag(), mv);
				specialFolderProperties.add(mv.getTag(), mv);
			}

			this.writeFolderProperties(openSpecial.getNodeId(), specialFolderProperties);
		}
		else
		{
			store.setProperty(new MapiProperty(special, MapiHelper.wrapPayload(folderId, this.encryptionKey)));
		}

		return folderId;
	}

	/** 
	 Stores {@link MapiPropertyCollection} properties back to message store.
	 <param name="node">An existing message record or folder.</param> 
	 <param name="properties">Property collection to overwrite properties of specified node.</param> 
		
	*/
	final void writeRecordProperties(PackedValue node, MapiPropertyCollection properties)
	{
		pstReader.updateProperties(node, properties);
	}


	final void writeEntryPropertiesWithId(PackedValue node, MapiPropertyCollection properties, PackedValue id)
	{
		// Tag 1743912963 receives the low 32 bits of id unless the caller already set it. For id
		// 0x100008022 the stored value is 0x8022.
		if (!properties.containsKey(1743912963L))
		{
			properties.add(1743912963L, MapiProperty.createMapiPropertyFromLong(1743912963L, id.getPacked() & 0xffffffffL));
		}

		this.pstReader.updateParentEntry(node, properties);
	}

	/** 
	 Stores a set of child nodes under the specified parent.
	 <param name="parentId">Parent node ID.</param> 
	 <param name="children">Child node IDs.</param> 
		
	*/
	final void addChildren(PackedValue parentId, IGenericList<PackedValue> children)
	{
		pstReader.addChildren(parentId, children);
	}

	final void addChild(PackedValue parentId, PackedValue childId)
	{
		IGenericList<PackedValue> children = new List<PackedValue>();
		children.addItem(childId);
		pstReader.addChildren(parentId, children);
	}

	/** 
	 Deletes children of the specified parent that are included in specified collection.
	 <param name="parentId">Parent node ID.</param> 
	 <param name="children">Child node IDs.</param> 
	 <returns>true on success.</returns> 
		
	*/
	final boolean removeChildren(PackedValue parentId, IGenericList<PackedValue> children)
	{
		return this.pstReader.removeChildren(parentId, children);
	}

	final void removeChild(PackedValue parentId, PackedValue childId)
	{
		IGenericList<PackedValue> children = new List<PackedValue>();
		children.addItem(childId);
		pstReader.removeChildren(parentId, children);
	}

	/** 
	 Stores a set of property values without overwriting the node.
	 <param name="parentId">Parent node ID.</param> 
	 <param name="removeProperties">Properties to remove.</param> 
	 <param name="properties">Properties to store.</param> 
		
	*/
	final void setProperties(PackedValue parentId, IGenericList<Long> removeProperties, MapiPropertyCollection properties)
	{
		pstReader.writeRowProperties(parentId, removeProperties, properties);
	}

	final void moveEntry(PackedValue newParentId, PackedValue nodeId)
	{
		pstReader.moveFolder(newParentId, nodeId);
	}

	final void linkEntry(PackedValue newParentId, PackedValue oldParentId)
	{
		pstReader.copyFolder(newParentId, oldParentId);
	}

	final void updateEntry(PackedValue nodeId)
	{
		pstReader.purgeFolder(nodeId);
	}


	final void eraseEntry(PackedValue nodeId)
	{
		pstReader.purgeMessages(nodeId);
	}

	final void writeRootProperties(MapiPropertyCollection properties)
	{
		pstReader.writeStoreProperties(properties);
	}

	final void writeStoreProperties(MapiPropertyCollection properties)
	{
		// Node 0x21 (33) is the store node. Its record is updated after the properties are
		// written, and then the reader is committed and flushed.
		writeFolderProperties(new PackedValue(0x21), properties);
		this.pstReader.updateStoreRecord();
		this.flushRecords();
	}

	/** 
	 Loads the specified stream into the current message store.
	 <param name="input">The stream to read data from.</param> 
		
	*/
	final void loadStream(Stream input)
	{
		pstReader.writeStream(input);
	}

	final void flushRecords()
	{
		// Commits pending changes and then flushes the reader; createFolder and
		// writeStoreProperties both end with this pair.
		pstReader.commit();
		pstReader.flush();
	}


	final void closeTraverser()
	{
		dispose();
	}

	// IDisposable
	/** 
	 Closes the file if not done already.
		
	*/
	public final void dispose()
	{
		// Releases the reader and then passes this object to ObjectDisposer.suppress. Calling it
		// again is harmless because releaseReader checks for null.
		releaseReader(true);
		ObjectDisposer.suppress(this);
	}

	/** 
	 Closes the file if not done already.
		
	*/
	protected final void releaseReader(boolean disposing)
	{
		// With disposing false the reader is dropped without being disposed. In both cases the
		// field becomes null, so any later call that reads the store fails.
		if (disposing && pstReader != null)
		{
			pstReader.dispose();
		}

		pstReader = null;
	}

	private PackedValue getFolderIdByIndex(int index, MapiPropertyCollection properties)
	{
		// Index 0 asks the reader for its default folder, and 1 to 3 read entry ids from the
		// supplied store properties. 4 to 9 read single entry-id tags of node 0x122, and 11 and 13
		// read its list and block properties. 10 and 12 always give null. Entry ids become node
		// ids through MapiHelper.readChecksum, and an absent property gives null.
		MapiProperty r = null;
		switch (index)
		{
			case 0:
				return this.pstReader.getDefaultFolderId();

			case 1:
				r = properties.get_Item(904069378L);
				break;

			case 2:
				r = properties.get_Item(904003842L);
				break;

			case 3:
				r = properties.get_Item(904134914L);
				break;

			case 4:
				r = new FolderInfo(new PackedValue(0x122), this.getStoreReader()).getProperties().get_Item(919601410L);
				break;

			case 5:
				r = new FolderInfo(new PackedValue(0x122), this.getStoreReader()).getProperties().get_Item(919666946L);
				break;

			case 6:
				r = new FolderInfo(new PackedValue(0x122), this.getStoreReader()).getProperties().get_Item(920060162L);
				break;

			case 7:
				r = new FolderInfo(new PackedValue(0x122), this.getStoreReader()).getProperties().get_Item(919732482L);
				break;

			case 8:
				r = new FolderInfo(new PackedValue(0x122), this.getStoreReader()).getProperties().get_Item(919798018L);
				break;

			case 9:
				r = new FolderInfo(new PackedValue(0x122), this.getStoreReader()).getProperties().get_Item(919863554L);
				break;

			case 10:
			case 12:
				return null;

			case 11:
				MapiProperty p = new FolderInfo(new PackedValue(0x122), this.getStoreReader()).getProperties().get_Item(KnownPropertyList.ADDITIONAL_REN_ENTRY_IDS.getTag());
				// The list property needs at least five entries; entry 4, the fifth, is the one
				// used.
				if (p != null && p.getMVEntries().size() >= 5)
				{
					return new PackedValue(MapiHelper.readChecksum(TypeConverter.castTo(p.getMVEntries().get_Item(4), byte[].class)));
				}

				return null;

			case 13:
				MapiProperty prop11 = new FolderInfo(new PackedValue(0x122), this.getStoreReader()).getProperties().get_Item(KnownPropertyList.ADDITIONAL_REN_ENTRY_IDS_EX.getTag());
				// Block 0x8001 is the one createEntryProperty writes for this tag.
				if (prop11 == null || prop11.getData() == null)
				{
					return null;
				}

				// read TLV
				byte[] val11 = extractBlock(prop11.getData(), 0x8001);
				// extract payload
				return val11 != null ? new PackedValue(MapiHelper.readChecksum(val11)) : null;

			default:
				// Indexes outside 0 to 13 are rejected.
				throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
		}

		return r != null ? new PackedValue(MapiHelper.readChecksum(r.getData())) : null;
	}

	private byte[] extractBlock(byte[] tlv, int targetType)
	{
		// Walks a list of blocks, each made of a 16-bit type, a 16-bit size and that many body
		// bytes, until it meets the target type, a type of 0, or the end. A matching body must
		// start with a 16-bit inner type of 1 and a 16-bit length, and that many bytes follow and
		// are returned. For example, a block of type 0x8001 and size 8 whose body is 1, 4 and four
		// bytes yields those four bytes.
		int i = 0;
		while (i < tlv.length)
		{
			int blockType = BitConverter.toUInt16(tlv, i);

			// check for NONE block
			if ((blockType & 0xFFFF) == 0)
			{
				return null;
			}

			i += 2;
			int blockSize = BitConverter.toUInt16(tlv, i);
			i += 2;
			if ((blockType & 0xFFFF) == (targetType & 0xFFFF))
			{
				int type = BitConverter.toUInt16(tlv, i);
				// An inner type other than 1 yields null, even though the block type matched.
				if ((type & 0xFFFF) != 1)
				{
					return null;
				}

				i += 2;
				int size = BitConverter.toUInt16(tlv, i);
				i += 2;
				byte[] content = new byte[size & 0xFFFF];
				ArrayCopier.copy(Array.boxing(tlv), i, Array.boxing(content), 0, size & 0xFFFF);
				return content;
			}

			// The next block is found by adding the size, so every size must be exact for the
			// following blocks to line up.
			i += (blockSize & 0xFFFF);
		}

		return null;
	}

	private byte[] wrapBlock(int blocktype, byte[] blockBody)
	{
		// Produces the layout extractBlock reads: type, size, inner type 1, content length,
		// content. The outer size counts the four inner header bytes, so a 16-byte entry id gives
		// size 20 and a 24-byte block. Both lengths are masked to 16 bits.
		int contentSize = blockBody.length & 0xFFFF;
		int sizeType = 1;
		int blockSize = (contentSize & 0xFFFF) + 4 & 0xFFFF;
		byte[] sizedBlock = MapiHelper.concat(BitConverter.getBytesUInt16(sizeType), BitConverter.getBytesUInt16(contentSize), blockBody);
		byte[] resultBlock = MapiHelper.concat(BitConverter.getBytesUInt16(blocktype), BitConverter.getBytesUInt16(blockSize), sizedBlock);
		return resultBlock;
	}

	private byte[] rebuildBlock(byte[] tlv, int targetType, byte[] blockBody)
	{
		// Copies the existing block list and replaces each block of targetType with the new block.
		// If none was found, the new block goes just before the type-0 end marker.
		byte[] block = wrapBlock(targetType, blockBody);

		// rebuild TLV
		MemoryStream ret = new MemoryStream();
		try
		{
			LittleEndianWriter writer = new LittleEndianWriter(ret);
			try
			{
				// create NONE block if starting from scratch
				if (tlv == null || tlv.length == 0)
				{
					// An absent or empty list becomes the new block followed by four zero bytes, a
					// type-0 block with size 0.
					writer.write(block);
					writer.write(BitConverter.getBytesInt32(0));
					writer.flush();
					return ret.toArray();
				}

				int i = 0;
				boolean found = false;
				while (i < tlv.length)
				{
					int blockType = BitConverter.toUInt16(tlv, i);

					// check for NONE block
					if ((blockType & 0xFFFF) == 0)
					{
						// add new block before NONE if not yet added
						if (!found)
						{
							writer.write(block);
						}

						// Only the two type bytes of the end marker are copied, and anything after
						// the marker is dropped.
						writer.write(BitConverter.getBytesUInt16(blockType));
						break;
					}

					if (blockType == targetType)
					{
						// overwrite block
						writer.write(block);

						i += 2;
						int blockSize = BitConverter.toUInt16(tlv, i);
						i += 2;
						i += blockSize & 0xFFFF;

						found = true;
					}
					else
					{
						// copy other blocks
						writer.write(BitConverter.getBytesUInt16(blockType));

						i += 2;
						int blockSize = BitConverter.toUInt16(tlv, i);
						writer.write(BitConverter.getBytesUInt16(blockSize));
						i += 2;
						byte[] content = new byte[blockSize & 0xFFFF];
						ArrayCopier.copy(Array.boxing(tlv), i, Array.boxing(content), 0, blockSize & 0xFFFF);
						writer.write(content);

						i += (blockSize & 0xFFFF);
					}

				}

				writer.flush();
				return ret.toArray();
			}
			finally
			{
				if (writer != null)
				{
					writer.dispose();
				}

			}

		}
		finally
		{
			if (ret != null)
			{
				ret.dispose();
			}

		}

	}

	private MapiProperty createEntryProperty(FolderInfo openSpecial, byte[] entryId, long special)
	{
		// 32769 equals 0x8001, the block type that getFolderIdByIndex and getSpecialEntryId read
		// back for index 13.
		int blockType = 32769;
		MapiProperty p = openSpecial.getProperties().get_Item(KnownPropertyList.ADDITIONAL_REN_ENTRY_IDS_EX.getTag());
		byte[] val = rebuildBlock(p == null ? null : p.getData(), blockType, entryId);
		MapiProperty result = new MapiProperty(special, val);
		// The rebuilt value replaces the one in openSpecial's collection. createEntry also puts it
		// in specialFolderProperties so it gets written to the store.
		openSpecial.getProperties().addOrReplace(result);
		return result;
	}

	private byte[] getSpecialEntryId(int index)
	{
		byte[] r = null;
		// Reads raw entry ids from node 8578 rather than node 0x122. Cases 4 to 9 use the same
		// tags as getFolderIdByIndex, but case 10 takes list entry 1 instead of returning null.
		FolderInfo root = new FolderInfo(new PackedValue(8578L), this.getStoreReader());
		MapiProperty property;
		switch (index)
		{
			case 4:
				property = root.getProperties().get_Item(919601410L);
				break;

			case 5:
				property = root.getProperties().get_Item(919666946L);
				break;

			case 6:
				property = root.getProperties().get_Item(920060162L);
				break;

			case 7:
				property = root.getProperties().get_Item(919732482L);
				break;

			case 8:
				property = root.getProperties().get_Item(919798018L);
				break;

			case 9:
				property = root.getProperties().get_Item(919863554L);
				break;

			case 10:
				MapiProperty prop10 = root.getProperties().get_Item(KnownPropertyList.ADDITIONAL_REN_ENTRY_IDS.getTag());
				return prop10 != null && prop10.getMVEntries().size() >= 5
						? TypeConverter.castTo(prop10.getMVEntries().get_Item(1), byte[].class)
						: null;

			case 11:
				MapiProperty prop11 = root.getProperties().get_Item(KnownPropertyList.ADDITIONAL_REN_ENTRY_IDS.getTag());
				return prop11 != null && prop11.getMVEntries().size() >= 5
						? TypeConverter.castTo(prop11.getMVEntries().get_Item(4), byte[].class)
						: null;

			case 12:
				return null;

			case 13:
				// TLV
				MapiProperty prop1 = root.getProperties().get_Item(KnownPropertyList.ADDITIONAL_REN_ENTRY_IDS_EX.getTag());
				return prop1 != null && prop1.getData() != null ? extractBlock(prop1.getData(), 32769) : null;

			default:
				throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
		}

		if (property != null)
		{
			r = property.getData();
		}

		return r;
	}

	private FolderInfo findFolderByEntryId(byte[] entryId)
	{
		// The entry id must hold at least 46 bytes. The 64-bit value at offset 38 is compared with
		// bits 16 to 63 of each folder's tag 1744044052 value; a stored 0x123456780001 is compared
		// as 0x12345678.
		long msgId = BitConverter.toInt64(entryId, 38);
		// Folders under node 8514 are searched. Each is reopened by node id to read its full
		// properties, and the first match is returned.
		for (FolderInfo folder : new FolderInfo(new PackedValue(8514L), this.getStoreReader()).enumerateFolders())
		{
			FolderInfo kid = new FolderInfo(folder.getNodeId(), this.getStoreReader());
			if (kid.getProperties().containsKey(1744044052L)
					&& msgId == (kid.getProperties().get_Item(1744044052L).getLong() >> 16 & 0xffffffffffffL))
			{
				return kid;
			}

		}

		return null;
	}


	private void resetNamedProperties()
	{
		// Clears all per-message named-property state. With propertyIndex back at 0, the next
		// mapped named property gets id 0x8000 again.
		this.propertyIndex = 0;
		this.namedPropertyCollection.clear();
		this.namedPropertyKeys.clear();
		this.guidBytes = null;
		this.nameBytes = null;
	}

	private void writeRecords(IGenericEnumerator<RawMapiProperty> recordsEnumerator, MapiPropertyCollection headerProperties, MapiPropertyCollection namedProperties, MsgStorageWriter writer, MapiStorageBuilder current)
	{
		// Sorts each entry that has data. Private-use ids go into headerProperties for name
		// mapping later, and the six name-related tags are held back for writeNameProperties.
		// SENT_MAIL_SVR_EID is dropped, and everything else is written straight into current and
		// recorded in namedProperties.
		IGenericDictionary<Long, RawMapiProperty> table = new Dictionary<Long, RawMapiProperty>();
		
		while (recordsEnumerator.hasNext())
		{
			RawMapiProperty rec = recordsEnumerator.next();
			if (rec == null || rec.getData() == null)
			{
				continue;
			}

			if (MapiMessageHelper.isPrivateUseId(rec.getTag()))
			{
				headerProperties.add(rec.getTag(), rec.toMapiProperty());
			}
			else if (rec.getTag() == 3604510L || rec.getTag() == 3604511L || rec.getTag() == 3997726L || rec.getTag() == 3997727L || rec.getTag() == 236781598L || rec.getTag() == 236781599L)
			{
				// attachment name related property, written later
				table.addItem(Long.valueOf(rec.getTag()), rec);
			}
			else if (rec.getTag() == KnownPropertyList.SENT_MAIL_SVR_EID.getTag())
			{
				// not written
			}
			else
			{
				// some other property
				writer.addProperty(rec.getTag(), rec.getData(), current, namedProperties);
			}

		}

		writeNameProperties(table, current, namedProperties, writer);
	}

	private void writeNameProperties(IGenericDictionary<Long, RawMapiProperty> table, MapiStorageBuilder current, MapiPropertyCollection namedProperties, MsgStorageWriter writer)
	{
		// Writes three related text tags: the full text under 3604510, a short leading part under
		// 3997726 and the rest under 236781598, each one higher when getRecordCount is 0. A stored
		// short part is reused when the full text starts with it; otherwise extractPrefix looks
		// for up to three letters, a colon and a space. For full text "RE: Meeting" with no short
		// part, "RE: " and "Meeting" are written.
		String prefixFileNameInString = null;
		String prefix = null;
		int extra = getRecordCount() == 0?1:0;
		TextEncoding ENC = extra == 1? TextEncoding.getUnicode() : TextEncoding.getDefault();

		RawMapiProperty[] record = {null};
		boolean found = table.tryGetValue(3604510L + extra, record);
		RawMapiProperty rec = record[0];
		if (found)
		{
			byte[] prefixData = MapiPropertyUtils.stripHeader(rec.getData(), this.getRecordCount());

			// If the full text cannot be stripped of its header, none of the three tags is
			// written.
			if (prefixData == null)
			{
				return;
			}

			prefix = ENC.getString(prefixData);

			writer.addProperty(3604510L + extra, prefixData, current, namedProperties);
		}

		byte[] prefixFileNameData = null;
		if (table.containsKey(3997726L + extra) && table.get_Item(3997726L + extra) != null)
		{
			prefixFileNameData = table.get_Item(3997726L + extra).getData();
			if (prefixFileNameData != null)
			{
				prefixFileNameInString = ENC.getString(prefixFileNameData);
			}

		}

		String prefixTagInString;
		if (prefixFileNameInString != null)
		{
			// A stored short part that is empty or all zero bytes is written back unchanged, and
			// the whole full text becomes the remainder.
			if (!StringHelper.areEqual(prefixFileNameInString, StringHelper.EMPTY) && !isAllZero(prefixFileNameData))
			{
				if (StringHelper.startsWithComparison(prefix, prefixFileNameInString, (short)4))
				{
					prefixTagInString = StringHelper.substringFrom(prefix, prefixFileNameInString.length());
				}
				else
				{
					// A stored short part that does not start the full text is replaced by
					// whatever extractPrefix finds. If nothing is found, the short part is null
					// and only the remainder, the whole text, is written.
					prefixFileNameInString = extractPrefix(prefix);
					prefixTagInString = prefixFileNameInString != null && StringHelper.startsWith(prefix, prefixFileNameInString)
							? StringHelper.substringFrom(prefix, prefixFileNameInString.length())
							: prefix;
				}

			}
			else
			{
				prefixTagInString = prefix;
			}

		}
		else
		{
			String prefixInString = extractPrefix(prefix);
			if (prefixInString != null && StringHelper.startsWith(prefix, prefixInString))
			{
				prefixFileNameInString = prefixInString;
				prefixTagInString = StringHelper.substringFrom(prefix, prefixInString.length());
			}
			else
			{
				// When no leading part is found, an empty short part is still written, so both
				// derived tags exist.
				prefixFileNameInString = StringHelper.EMPTY;
				prefixTagInString = prefix;
			}
		}

		if (prefixFileNameInString != null)
		{
			writer.addProperty(3997726L + extra, ENC.getBytes(prefixFileNameInString), current, namedProperties);
		}

		if (prefixTagInString != null)
		{
			writer.addProperty(236781598L + extra, ENC.getBytes(prefixTagInString), current, namedProperties);
		}

	}

	private static String extractPrefix(String str)
	{
		// Returns the leading letters plus ": " when the text starts with one to three letters
		// followed by a colon and a space. "FW: x" gives "FW: ", while "ABCD: x" gives null
		// because the fourth character is not a colon. Texts shorter than three characters give
		// null.
		if (StringHelper.isNullOrEmpty(str) || str.length() < 3)
		{
			return null;
		}

		int i = 0;
		// count up to three leading letters
		while (i < str.length() && i < 3 && CharFormatter.isLetter(str.charAt(i)))
		{
			++i;
		}

		// The loop cannot go past 3, so in practice only a text that does not start with a letter
		// returns here.
		if (i <= 0 || i > 3)
		{
			return null;
		}

		// check colon and space
		if (str.length() > i + 1 && str.charAt(i) == ':' && str.charAt(i + 1) == ' ')
		{
			return StringHelper.substring(str, 0, i + 2);
		}

		return null;
	}

	public static boolean isAllZero(byte[] Data)
	{
		// Null input throws, and an empty array counts as all zero.
		if (Data == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		for (int i=0;i<Data.length;i++)
		{
			if ((Data[i] &0xFF) != 0)
			{
				return false;
			}

		}

		return true;
	}

	private void writeMessageRecords(NodeHandle entry, PackedValue nodeId, MsgStorageWriter writer, MapiStorageBuilder stream)
	{
		// Writes a message embedded in an attachment into its own storage, in the same order as
		// saveMessage: properties, fixed header tags, named properties, recipients, attachments
		// and then the property stream. Named properties are added to the shared state here, but
		// the mapping is written only once by the top-level call.
		MapiPropertyCollection headerProperties = new MapiPropertyCollection();
		MapiPropertyCollection namedProperties = new MapiPropertyCollection();
		this.writeRecords(this.pstReader.getAttachmentProperties(entry.copy(), nodeId), headerProperties, namedProperties, writer, stream);

		writer.addProperty(873267203L, BitConverter.getBytesInt64(this.getRecordCount() == 0 ? 265849L : 134777L), stream, namedProperties);
		if (namedProperties.get_Item(269025538L) != null)
		{
			writer.addProperty(236912651L, BitConverter.getBytesInt64(1L), stream, namedProperties);
		}

		Iterator iterator = mapNamedProperties((IGenericDictionary) headerProperties).getValues().iterator();
		while (iterator.hasNext())
		{
			MapiNamedProperty p = (MapiNamedProperty) (MapiProperty) iterator.next();
			if (p.getData() != null)
			{
				writer.addProperty(p.getTag(), p.getData(), stream, namedProperties);
			}

		}

		// Recipients and attachments come from the subnodes of the attachment that holds this
		// message, not from top-level tables.
		NodeHandle msgEntry = this.pstReader.getAttachmentSubnodes(entry.copy(), nodeId).copy();
		int b = this.writeRecipientRecords(msgEntry.copy(), writer, stream);
		int a = this.writeAttachmentList(msgEntry.copy(), writer, stream);
		byte[] props = new MapiMessagePropertyStream(namedProperties).buildPropertyStream(b, a).toArray();
		// The stream is shortened by 8 bytes: the first 24 bytes are kept, bytes 24 to 31 are
		// dropped and the rest follows, so a 100-byte stream becomes 92 bytes.
		byte[] allprops = new byte[props.length - 8];
		ArrayCopier.copy(Array.boxing(props), 0, Array.boxing(allprops), 0, 24);
		ArrayCopier.copy(Array.boxing(props), 32, Array.boxing(allprops), 24, props.length - 32);
		writer.writePropertyStream(allprops, stream);
	}

	private MapiPropertyCollection mapNamedProperties(IGenericDictionary<Long, MapiProperty> props)
	{
		// Gives the named properties passed in new ids in this message's range and builds the GUID
		// and name streams for the mapping. Node 97 supplies the store tables: entries with
		// property id 2 hold 16-byte GUIDs, 3 holds 8 bytes per named id, and 4 holds
		// length-prefixed names. Each mapped property is added to namedPropertyCollection and
		// advances propertyIndex, so successive calls for one message extend the same mapping. Any
		// runtime failure yields an empty collection, and state already changed for earlier
		// properties stays changed.
		try
		{
			// build name reference
			MapiPropertyCollection isolated = new MapiPropertyCollection();
			GuidHolder prevGuid = new GuidHolder();
			IGenericEnumerator enumerator = this.pstReader.getPropertyEntries(97L, true);
			byte[] buffer = null;
			byte[] guid = null;
			byte[] key = null;
			int pad = 0;
			while (enumerator.hasNext())
			{
				RawMapiProperty tlv = (RawMapiProperty) enumerator.next();
				if (tlv == null)
				{
					continue;
				}

				switch (tlv.getPropertyId())
				{
					// GUID mapping
					case 2:
						guid = tlv.getData();
						break;
					// stream with name IDs
					case 3:
						buffer = tlv.getData();
						break;
					// name buffer
					case 4:
						key = tlv.getData();
						break;
				}

			}

			// A missing id table or GUID table fails the whole mapping, and the catch below turns
			// that into an empty result.
			if (buffer == null)
			{
				throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
			}
			else if (guid == null)
			{
				throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
			}

			{
				// The previous GUID and name streams are the first chunks, so each call appends to
				// what earlier calls built since the last reset.
				List guids = new List<>();
				guids.addItem(this.guidBytes);

				List names = new List<>();
				names.addItem(this.nameBytes);

				// offset is the length of the name stream so far, where the next name's length
				// prefix will start.
				int offset = this.nameBytes == null ? 0 : this.nameBytes.length;

				for (MapiProperty p : props.getValues())
				{
					MapiNamedProperty mnp = new MapiNamedProperty();
					// Each id above 0x8000 has an 8-byte slot: tag 0x80050003 has id 0x8005 and
					// slot 40. A slot past the table ends the loop, and the remaining properties
					// are not mapped.
					int slot = (int)((int)((p.getTag() >> 16) - 0x8000)) * 8;
					if (slot >= buffer.length)
					{
						break;
					}
					mnp.readFrom(buffer, slot);
					// Indexes 1 and 2 use one fixed GUID. Index 3 and up point into the store's
					// GUID table at 16 bytes each, so index 5 reads bytes 32 to 47. That GUID is
					// then renumbered as its position in namedPropertyKeys plus 3, so each
					// distinct GUID gets one index for the whole message.
					if (mnp.index == 1 || mnp.index == 2)
					{
						prevGuid = new GuidHolder(StringDecoder.decode(new byte[]{}));
					}
					else if (mnp.index >= 3)
					{
						// GUID from the store table
						byte[] lastGuid = new byte[16];
						Array.copy(Array.boxing(guid), (mnp.index - 3) * 16, Array.boxing(lastGuid), 0, lastGuid.length);
						prevGuid = new GuidHolder(lastGuid);
						if (!this.namedPropertyKeys.containsItem(prevGuid.copy()))
						{
							this.namedPropertyKeys.addItem(prevGuid.copy());
						}

						mnp.index = this.namedPropertyKeys.indexOfItem(prevGuid.copy()) + 3;
					}

					mnp.propertyType = this.propertyIndex;

					String strId;
					// Kind 0 is a numeric name written as text; any other kind is a string name
					// read from the name table.
					if (mnp.getKind() == 0)
					{
						strId = NumberFormatter.format(mnp.longId, "");
					}
					else
					{
						if (key == null)
						{
							throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
						}

						// read string reference
						int pos = (int)(mnp.longId & 0xffffffffL);
						// A position or length running past the name table throws, which turns the
						// whole call into an empty result.
						if (pos < 0 || pos > key.length - 4)
						{
							throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
						}

						// At pos lies a 32-bit byte length followed by the name. In the new stream
						// the name is padded to a multiple of 4: length 10 gives pad 2, a 12-byte
						// copy, and an offset that grows by 16 counting the 4-byte prefix. longId
						// is reset to the name's position in the new stream.
						int sid = BitConverter.toInt32(key, pos);
						if (sid < 0 || sid > key.length - pos - 4)
						{
							throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
						}
						pad = sid % 4 > 0 ? 4 - sid % 4 : 0;
						byte[] rawStrName = new byte[sid + pad];
						ArrayCopier.copy(Array.boxing(key), pos + 4, Array.boxing(rawStrName), 0, sid);
						strId = TextEncoding.getUnicode().getString(rawStrName, 0, sid);
						mnp.longId = offset;
						// store string reference
						byte[] nameBuffer = BitConverter.getBytesInt32(sid);
						int next = offset + nameBuffer.length;
						names.addItem(nameBuffer);
						offset = next + rawStrName.length;
						// store property name buffer
						names.addItem(rawStrName);
					}

					// make tag unique
					long tag = MapiHelper.combineWords(0x8000 + (this.propertyIndex & 0xFFFF), p.getDataType()) & 0xffffffffL;
					// The new tag takes id 0x8000 plus propertyIndex and keeps the data type, so
					// the third property mapped since the last reset gets id 0x8002.
					String tagKey = MapiHelper.stringForTag(tag);
					MapiProperty replacement = new MapiProperty(tagKey, tag, 6L, p.getData());

					mnp.initialize(prevGuid.copy(), strId, replacement);
					mnp.setMvEntries(p.getMVEntries());

					// The rewritten 8-byte entry for each property is appended to the GUID chunk
					// list, in the same order as the new ids.
					guids.addItem(mnp.toBytesRaw());
					isolated.add(mnp.getTag(), mnp);
					this.namedPropertyCollection.add(mnp.getTag(), mnp);
					++this.propertyIndex;
				}
				// re-write components
				this.nameBytes = ByteArrayJoiner.join((Iterable<byte[]>) names);
				this.guidBytes = ByteArrayJoiner.join((Iterable<byte[]>) guids);
				// drop the padding of the last name
				if (pad != 0)
				{
					// Only the padding of the last string name processed is removed from the end
					// of the name stream.
					byte[] nameStream = new byte[this.nameBytes.length - pad];
					ArrayCopier.copy(Array.boxing(this.nameBytes), 0, Array.boxing(nameStream), 0, nameStream.length);
					this.nameBytes = nameStream;
				}

				return isolated;
			}

		}
		catch (RuntimeException e)
		{
			// An empty result means the caller writes or attaches no named properties from this
			// set.
			return new MapiPropertyCollection();
		}

	}

	private MapiMessage buildMessage(IGenericEnumerator<RawMapiProperty> recordsEnumerator)
	{
		// Turns raw entries into a MapiMessage. Named properties are renumbered, and tag 236912651
		// is set to 1 when getRecordCount is 1 and tag 269680898 is present. SENT_MAIL_SVR_EID is
		// removed, tag 873267203 is added, and fixupNamedProperties fills missing text or
		// compressed RTF properties before the message is created.
		MapiPropertyCollection properties = this.readRecordProperties(recordsEnumerator);
		if (this.getRecordCount() == 1 && properties.containsKey(269680898L))
		{
			if (properties.containsKey(236912651L))
			{
				properties.get_Item(236912651L).assignLong(1L);
			}
			else
			{
				properties.add(236912651L, MapiProperty.createMapiPropertyFromLong(236912651L, 1L));
			}

		}

		properties.remove(KnownPropertyList.SENT_MAIL_SVR_EID.getTag());

		// inject
		properties.add(873267203L, MapiProperty.createMapiPropertyFromLong(873267203L, this.getRecordCount() == 0 ? 265849 : 134777, 0L));

		this.fixupNamedProperties(properties);

		return MapiMessage.fromProperties(properties, false);
	}

	private void readAttachmentRecords(MapiAttachment attach, IGenericEnumerator<RawMapiProperty> attachStream)
	{
		// Unlike readRecordProperties, named entries without data are dropped before mapping, and
		// every result is set on the attachment directly rather than collected.
		MapiPropertyCollection namedProperties = new MapiPropertyCollection();
		while (attachStream.hasNext())
		{
			RawMapiProperty rec = attachStream.next();
			if (rec == null)
			{
				continue;
			}

			String tagKey = MapiHelper.stringForTag(rec.getTag());
			switch ((int)rec.getTag())
			{
				case 3604510:
				case 3604511:
					applyAttachmentName(attach, rec.getData());
					break;

				default:
					MapiProperty p = rec.createMapiProperty(tagKey, 6L);
					if (p != null && p.getData() != null)
					{
						if (p.isNamed())
						{
							namedProperties.add(p.getTag(), p);
						}
						else
						{
							attach.setProperty(p);
						}

					}

					break;
			}

		}

		Iterator iterator = mapNamedProperties((IGenericDictionary) namedProperties).getValues().iterator();
		try
		{
			while (iterator.hasNext())
			{
				MapiProperty nameProp = (MapiProperty) iterator.next();
				if (nameProp.getData() != null)
				{
					attach.setProperty(nameProp);
				}
			}
		}
		finally
		{
			if (TypeConverter.isInstance(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}

	}

	final MapiPropertyCollection readRecordProperties(IGenericEnumerator<RawMapiProperty> recordStream)
	{
		// Name tags go through addAttachmentName, which splits them into three tags. Named
		// properties are collected and renumbered by mapNamedProperties, and any left without data
		// get an empty byte array so they are still kept. Plain properties without data are
		// dropped.
		MapiPropertyCollection props = new MapiPropertyCollection();
		MapiPropertyCollection namedProps = new MapiPropertyCollection();
		while (recordStream.hasNext())
		{
			RawMapiProperty rec = recordStream.next();
			if (rec == null)
			{
				continue;
			}

			String tagKey = MapiHelper.stringForTag(rec.getTag());
			switch ((int)rec.getTag())
			{
				case 3604510:
				case 3604511:
					addAttachmentName(props, rec.getData());
					break;

				default:
					MapiProperty p = rec.createMapiProperty(tagKey, 6L);
					if (p != null)
					{
						if (p.isNamed())
						{
							namedProps.add(p.getTag(), p);
						}
						else if (p.getData() != null)
						{
							props.add(p.getTag(), p);
						}

					}

					break;
			}

		}

		Iterator iterator = mapNamedProperties((IGenericDictionary) namedProps).getValues().iterator();
		while (iterator.hasNext())
		{
			MapiNamedProperty p = (MapiNamedProperty) (MapiProperty) iterator.next();
			if (p.getData() == null)
			{
				p.assignData(new byte[0]);
			}

			props.add(p.getTag(), p);
		}

		return props;
	}

	final IGenericDictionary<String, Integer> indexStandardFolders()
	{
		// Maps the entry-id string of every standard folder that resolves to its StandardIpmFolder
		// value, using the top-level store properties.
		IGenericDictionary<String, Integer> index = new Dictionary<String, Integer>();
		MapiPropertyCollection rootProperties = new MapiPropertyCollection();
		IGenericEnumerator<RawMapiProperty> enumerator = enumerateTopLevel();
		while (enumerator.hasNext())
		{
			RawMapiProperty rec = enumerator.next();
			if (rec == null)
			{
				// Reading the store properties stops at the first null entry, unlike most loops
				// here, which skip null entries.
				break;
			}

			rootProperties.add(rec.getTag(), rec.toMapiProperty());
		}

		Iterator values = com.aspose.email.system.Enum.getValues(TypeConverter.toType(StandardIpmFolder.class)).iterator();
		while (values.hasNext())
		{
			long id = (Long) values.next();
			FolderInfo fi = getSpecialFolder((int)id, rootProperties);
			if (fi != null)
			{
				index.addItem(fi.getEntryIdString(), Integer.valueOf((int)id));
			}

		}

		return index;
	}

	private MapiAttachmentCollection readAttachments(NodeHandle entry)
	{
		// Loads each attachment with its names applied, then resolves properties of data type 13,
		// whose first four bytes are a node id inside the attachment's subnodes. Flags 4 mark an
		// embedded message, built recursively with its own attachments and recipients. Flags 9
		// mark object data, parsed as an OLE compound file.
		MapiAttachmentCollection attachs = new MapiAttachmentCollection();
		Dictionary<PackedValue, MapiAttachment> rawAttachs = mapAttachments(entry.copy(), true);
		for (KeyValuePair<PackedValue, MapiAttachment> att : rawAttachs)
		{
			PackedValue attId = att.getKey();
			MapiAttachment a = att.getValue();
			attachs.addMapiAttachment(a);

			// The properties are copied into a list first, because set_Item below changes values
			// in the collection being walked.
			for (MapiProperty prop : new List<MapiProperty>(a.getProperties().getValues()))
			{
				int dataType = prop.getDataType();
				if (dataType != 13)
				{
					continue;
				}

				// load nested message / OLE object

				long subId = BitConverter.toUInt32(prop.getData(), 0);
				PackedValue subIdValue = new PackedValue(subId);
				NodeHandle attRef = this.pstReader.getAttachmentSubnodes(entry.copy(), attId).copy();
				if (subIdValue.getFlags() == 4)
				{
					MapiMessage attMsg = this.buildMessage(this.pstReader.getAttachmentProperties(attRef.copy(), subIdValue));
					NodeHandle attMsgRef = this.pstReader.getAttachmentSubnodes(attRef.copy(), subIdValue).copy();
					this.appendAttachmentsOf(attMsgRef.copy(), attMsg);
					this.writeRecipients(attMsgRef.copy(), attMsg);
					// set payload
					a.getProperties().set_Item(prop.getTag(), new MapiObjectProperty(attMsg));
				}
				else if (subIdValue.getFlags() == 9)
				{
					byte[] content = this.pstReader.readObjectData(attRef.copy());
					if (content != null)
					{
						a.getProperties().set_Item(prop.getTag(), parseOleObject(prop.getTag(), content));
					}

				}

			}

		}

		return attachs;
	}


	private MapiRecipientCollection readRecipients(NodeHandle entry)
	{
		// Rows are read in order. Property types 26610 and 26611 and entries without data are
		// skipped.
		MapiRecipientCollection recipients = new MapiRecipientCollection();

		IGenericEnumerator recStream = this.pstReader.getRecipientRows(entry.copy());
		while (recStream.hasNext())
		{

			MapiRecipient r = new MapiRecipient();
			for (RawMapiProperty rec : (Iterable<RawMapiProperty>) recStream.next())
			{
				if ((rec.getPropertyType() &0xFFFF) == 26610 || (rec.getPropertyType() &0xFFFF) == 26611 || rec.getData() == null)
				{
					continue;
				}

				r.setProperty(rec.createMapiProperty(MapiHelper.stringForTag(rec.getTag()), 6L));
			}


			recipients.addMapiRecipient(r);
		}


		// Both added values depend on the final count, so every recipient gets the same pair: with
		// 2 recipients, 2399141894 and 2.
		for (MapiRecipient r : recipients)
		{
			r.setProperty(MapiProperty.createMapiPropertyFromBytes(267780354L, MapiMessageHelper.longToBytes4(recipients.size() * 3 + 2399141888L & 0xffffffffL)));
			r.setProperty(MapiProperty.createMapiPropertyFromLong(805306371L, recipients.size(), 0L));
		}

		return recipients;
	}


	private Dictionary<PackedValue, MapiAttachment> mapAttachments(NodeHandle entry, boolean writeName)
	{
		// An empty handle gives an empty map. Each attachment gets tag 237043715 set to its
		// 0-based position. With writeName, the attachment names are written for the layout chosen
		// by getRecordCount being 0.
		Dictionary<PackedValue, MapiAttachment> attachs = new Dictionary<PackedValue, MapiAttachment>();
		if (entry.isEmpty())
		{
			return attachs;
		}

		IGenericEnumerator<Long> ids = this.pstReader.getAttachmentIds(entry.copy());
		while (ids.hasNext())
		{
			MapiAttachment attach = new MapiAttachment();
			PackedValue nodeId = new PackedValue(ids.next());
			IGenericEnumerator<RawMapiProperty> attEntry = this.pstReader.getAttachmentProperties(entry.copy(), nodeId);
			MapiPropertyCollection props = this.readRecordProperties(attEntry);
			for (MapiProperty prop : props.getValues())
			{
				attach.setProperty(prop);
			}

			attach.assignInt(237043715L, attachs.size());

			if (writeName)
			{
				MapiAttachmentWriter.writeAttachmentNames(attach, this.getRecordCount() == 0);
			}

			attachs.addItem(nodeId, attach);

			// After three attachments the loop stops under the same flag and license check used
			// for the 50-item lists.
			if (attachs.size() == 3)
			{
				int a = getFlags();
				if (a == 1 || (a == 0 && LicenseValidator.getLicenseStatus() == 0))
				{
					// limit the number of returned attachments
					break;
				}

			}

		}

		return attachs;
	}

	private static MapiObjectProperty parseOleObject(long tag, byte[] content)
	{
		// The raw bytes are always kept. When they parse as a compound file, each root stream
		// whose name getCharsetIndex maps to an id becomes a property, and the document format is
		// read from the root settings. Content that fails to parse with InvalidOperationException
		// gets the unknown format instead of raising an error.
		MapiObjectProperty obj = new MapiObjectProperty(tag);
		// backup raw OLE
		obj.setRawData(content);

		CompoundFile cf = null;
		try
		{
			cf = new CompoundFile(new MemoryStream(content));
		}
		catch (InvalidOperationException exc)
		{
			cf = null;
		}

		if (cf != null)
		{
			// walk the compound file entries
			for (String kname : cf.getRoot().getKeys())
			{
				MemoryStream kvalue = TypeConverter.asType(cf.getRoot().getStream(kname), MemoryStream.class);
				if (kvalue != null)
				{
					byte[] data = kvalue.toArray();
					// try to map named stream
					long pid = MapiMessageHelper.getCharsetIndex(kname);
					if (pid != -1)
					{
						MapiProperty prop = new MapiProperty(kname, pid, 6L, null);
						prop.setRawData(data);
						obj.getProperties().add(pid, prop);
					}

				}

			}

			obj.setDocumentFormat(new OleDocumentFormat(cf.getRoot().getSettings()));
		}
		else
		{
			obj.setDocumentFormat(OleDocumentFormat.getUnknown());
		}

		return obj;
	}

	private void appendAttachments(PackedValue nodeId, MapiMessage msg)
	{
		// Adds the attachments loaded by getAttachments for the node to the message's own
		// collection.
		for (MapiAttachment attachment : this.getAttachments(nodeId))
		{
			msg.getAttachments().addMapiAttachment(attachment);
		}

	}

	private void appendAttachmentsOf(NodeHandle entry, MapiMessage msg)
	{
		for (MapiAttachment attachment : readAttachments(entry))
		{
			msg.getAttachments().addMapiAttachment(attachment);
		}

	}


	private int writeAttachmentRecords(long revision, MsgStorageWriter writer, MapiStorageBuilder current, SaveResult result)
	{
		// Writes each attachment of the node into its own storage and adds one SaveResult per
		// attachment to result. A failure reading the table is reported when a callback exists and
		// thrown otherwise. If the callback is already raised before the loop, one failed result
		// is added and nothing is written. The returned count includes attachments whose entries
		// could not be read.
		int index = 0;

		NodeHandle attachmentTableRef = NodeHandle.empty().copy();
		try
		{
			this.pstReader.getAttachmentTable(new PackedValue(revision)).copyTo(attachmentTableRef);
		}
		catch (RuntimeException ex)
		{
			if (this.getCallback() == null)
			{
				throw ex;
			}

			TraversalAsposeException truexc = this.getReader().createTraversalException(6, 3, StringDecoder.decode(new byte[]{}), ex);
			this.getCallback().report(truexc);
		}

		if (attachmentTableRef.isEmpty())
		{
			return 0;
		}

		IGenericEnumerator ids = this.pstReader.getAttachmentIds(attachmentTableRef.copy());
		if (this.getCallback() != null && this.getCallback().isRaised())
		{
			SaveResult attachSaveResult = new SaveResult();
			attachSaveResult.setStatus(2);
			result.getAttachments().add(attachSaveResult);
			return 0;
		}

		// hasNext is called inside the try, so an exception there can be recorded as one failed
		// attachment and end the loop.
		boolean canNext = false;
		while (true)
		{
			SaveResult subSubSaveResult = new SaveResult();
			try
			{
				if (ids.hasNext())
				{
					canNext = true;
				}
				else
				{
					break;
				}

			}
			catch (RuntimeException ex)
			{

				if (this.getCallback() != null)
				{
					TraversalAsposeException traversalExc = this.getReader().createTraversalException(6, 3, StringDecoder.decode(new byte[]{}), ex);
					this.getCallback().report(traversalExc);
				}

				subSubSaveResult.setStatus(2);
				result.getAttachments().add(subSubSaveResult);
				break;
			}


			if (!canNext)
			{
				break;
			}

			MapiAttachment attach = new MapiAttachment();
			// index counts from 1 here: it names storage index-1 and is stored in tag 237043715,
			// whereas mapAttachments stores the 0-based position.
			++index;
			PackedValue attId = new PackedValue(((Long) ids.next()).longValue());
			PropertyContext.PropertyEnumerator[] attRef = {null};
			// An unreadable attachment has already used up its index, so its storage number stays
			// unused and the next one continues from there.
			if (!pstReader.tryGetAttachmentEntries(attachmentTableRef, attId, attRef))
			{
				subSubSaveResult.setStatus(2);
				result.getAttachments().add(subSubSaveResult);
				continue;
			}
			readAttachmentRecords(attach, attRef[0]);
			if (attRef[0].getErrors() != null && attRef[0].getErrors().size() > 0)
			{
				subSubSaveResult.setErrors(attRef[0].getErrors());
				subSubSaveResult.setStatus(1);
			}

			attach.assignInt(237043715L, index);
			// create branch for every attachment
			MapiStorageBuilder branch = writer.createStorage(writer.getAttachmentStorageName(index - 1), current);
			Iterator iterator = attach.getProperties().getValues().iterator();
			try
			{
				while (iterator.hasNext())
				{
					MapiProperty prop = (MapiProperty) iterator.next();
					// post-process embedded messages
					if (prop.getTag() == 922812429L)
					{
						String recordKey = StringDecoder.decode(new byte[]{});
						PackedValue entryId = new PackedValue(BitConverter.toUInt32(prop.getData(), 0));
						if (entryId.getFlags() == 4)
						{
							// embedded message
							MapiStorageBuilder folder = writer.createStorage(recordKey, branch);
							prop.updateFlags(4294967295L, 16777216L);

							writeMessageRecords(this.pstReader.getAttachmentSubnodes(attachmentTableRef.copy(), attId).copy(), entryId, writer, folder);
						}

						continue;
					}

					writer.writeStream(prop.getTag(), prop.getData(), branch);
				}
			}
			finally
			{
				if (TypeConverter.isInstance(iterator, IDisposable.class))
				{
					((IDisposable) iterator).dispose();
				}
			}

			// write property stream
			writer.writePropertyStream(((MemoryStream)attach.getPropertyStream().getContent()).toArray(), branch);

			result.getAttachments().add(subSubSaveResult);

			// After three attachments the loop stops under the same flag and license check used
			// elsewhere.
			if (index == 3)
			{
				int nod = getFlags();
				if (nod == 1 || (nod == 0 && LicenseValidator.getLicenseStatus() == 0))
				{
					// limit the number of attachments to three
					break;
				}

			}

		}

		return index != 0 ? index : 0;
	}


	private int writeAttachmentList(NodeHandle entry, MsgStorageWriter writer, MapiStorageBuilder current)
	{
		// Uses the same storage layout as writeAttachmentRecords, but without error reporting or
		// SaveResults. Storages are numbered from 0, and mapAttachments applies the three-item
		// check.
		int index = 0;
		for (KeyValuePair<PackedValue, MapiAttachment> pair : this.mapAttachments(entry.copy(), false))
		{
			PackedValue attId = pair.getKey();
			MapiAttachment attach = pair.getValue();
			MapiStorageBuilder branch = writer.createStorage(writer.getAttachmentStorageName(index), current);
			for (MapiProperty prop : (IGenericCollection<MapiProperty>) attach.getProperties().getValues())
			{
				// post-process embedded messages
				if (prop.getTag() == 922812429L)
				{
					String recordKey = StringDecoder.decode(new byte[]{});
					PackedValue entryId = new PackedValue(BitConverter.toUInt32(prop.getData(), 0));
					if (entryId.getFlags() == 4)
					{
						// embedded message
						MapiStorageBuilder folder = writer.createStorage(recordKey, branch);
						prop.updateFlags(4294967295L, 16777216L);
						this.writeMessageRecords(this.pstReader.getAttachmentSubnodes(entry.copy(), attId).copy(), entryId, writer, folder);
					}

					continue;
				}

				writer.writeStream(prop.getTag(), prop.getData(), branch);
			}

			// write property stream
			writer.writePropertyStream(((MemoryStream)attach.getPropertyStream().getContent()).toArray(), branch);
			++index;
		}

		return index != 0 ? index : 0;
	}

	private void writeRecipients(NodeHandle entry, MapiMessage msg)
	{
		// A handle id of 0 means the message has no recipient table.
		if (entry.getId() == 0L)
		{
			return;
		}

		IGenericEnumerator stream = this.pstReader.getRecipientRows(entry);
		while (stream.hasNext())
		{
			MapiRecipient rec = new MapiRecipient();
			rec.codePage = msg.getCodePage();
			for (RawMapiProperty data : (Iterable<RawMapiProperty>) stream.next())
			{
				if ((data.getPropertyType() &0xFFFF) == 26610 || (data.getPropertyType() &0xFFFF) == 26611 || data.getData() == null)
				{
					continue;
				}

				rec.setProperty(data.createMapiProperty(MapiHelper.stringForTag(data.getTag()), 6L));
			}

			// inject
			rec.setProperty(MapiProperty.createMapiPropertyFromBytes(267780354L, MapiMessageHelper.longToBytes4(msg.getRecipients().size() * 3 + 2399141888L)));
			// Both added values use the count before this recipient is added: the first gets
			// 2399141888 and 0, the second 2399141891 and 1.
			rec.setProperty(MapiProperty.createMapiPropertyFromLong(805306371L, msg.getRecipients().size(), 0L));
			msg.getRecipients().addMapiRecipient(rec);
		}

		// Each distinct recipient type is registered once, in the order it is first seen.
		IGenericList<Integer> recipCats = new List<Integer>();
		for (MapiRecipient r : msg.getRecipients())
		{
			if (recipCats.containsItem(r.getRecipientType()) == false)
			{
				msg.addRecipientType(r.getRecipientType());
				recipCats.addItem(r.getRecipientType());
			}

		}

	}

	private int writeRecipientRecords(NodeHandle entry, MsgStorageWriter writer, MapiStorageBuilder current)
	{
		if (entry.getId() == 0L)
		{
			return 0;
		}


			// One namedProperties collection is created and passed to every recipient's
			// addProperty calls and property stream.
			MapiPropertyCollection namedProperties = new MapiPropertyCollection();
			int index = 0;
			IGenericEnumerator stream = this.pstReader.getRecipientRows(entry);
			while (stream.hasNext())
			{
				MapiStorageBuilder branch = writer.createStorage(writer.getRecipientStorageName(index), current);
				for (RawMapiProperty data : (Iterable<RawMapiProperty>) stream.next())
				{
					if ((data.getPropertyType() &0xFFFF) == 26610 || (data.getPropertyType() &0xFFFF) == 26611 || data.getData() == null)
					{
						continue;
					}

					writer.addProperty(data.getTag(), data.getData(), branch, namedProperties);
				}

				// inject
				writer.addProperty(267780354L, MapiMessageHelper.longToBytes4(index + 3 + 2399141888L), branch, namedProperties);
				// The added values follow index: index 0 writes 2399141891 and 1, and index 1
				// writes 2399141892 and 2.
				writer.addProperty(805306371L, BitConverter.getBytesInt64(index + 1L), branch, namedProperties);

				writer.writePropertyStream(((MemoryStream)(new MapiRecipientPropertyStream(
					namedProperties)).getContent()).toArray(), branch);

				++index;
			}

			return index != 0 ? index : 0;

	}

	/**
	 * Combines the named properties, GUID keys and GUID and name streams gathered since the last
	 * reset.
	 */
	private MapiNamedPropertyMappingStorage buildNamedPropertyMapping()
	{
		// build named property mapping
		return new MapiNamedPropertyMappingStorage(this.namedPropertyCollection, this.namedPropertyKeys, this.guidBytes, this.nameBytes);
	}

	private void fixupNamedProperties(MapiPropertyCollection properties)
	{
		// An existing compressed RTF is always paired with tag 236912651 set to 1.
		if (properties.get_Item(269025538L) != null)
		{
			properties.add(236912651L, new MapiProperty(236912651L, 6L, BitConverter.getBytesInt64(1L)));
		}

		// Fills text and compressed-RTF tags from whichever of 269680898, 269680670 and 268435486
		// exists, and does nothing when none is present.
		if (properties.get_Item(269680898L) == null && properties.get_Item(269680670L) == null && properties.get_Item(268435486L) == null)
		{
			return;
		}

		// propertyId is 268435486 when getRecordCount is 1 and 268435487 otherwise.
		long propertyId = 268435486L + (this.getRecordCount() == 1 ? 0 : 1);
		TextEncoding enc = resolveEncoding(properties);
		if (properties.get_Item(269680898L) == null && properties.get_Item(269680670L) == null)
		{
			// With only tag 268435486, compressed RTF is built from its text when it is absent,
			// encoded as Unicode unless getRecordCount is 1.
			if (!properties.containsKey(269025538L) && properties.containsKey(propertyId))
			{
				String str = BodyEncoder.textToRtf(enc.getString(properties.get_Item(268435486L).getData()));
				byte[] value = this.getRecordCount() == 1 ? enc.getBytes(str) : TextEncoding.getUnicode().getBytes(str);
				properties.add(269025538L, new RtfCompressedProperty(value));
			}
		}
		else
		{
			String messageClass = StringHelper.EMPTY;
			MapiProperty unicodeMessageClass = properties.get_Item(269680898L);
			MapiProperty nonUnicodeMessageClass = properties.get_Item(269680670L);
			if (unicodeMessageClass != null)
			{
				if (unicodeMessageClass.getData() != null)
				{
					messageClass = enc.getString(unicodeMessageClass.getData());
				}

			}
			else if (nonUnicodeMessageClass != null)
			{
				if (nonUnicodeMessageClass.getData() != null)
				{
					messageClass = enc.getString(nonUnicodeMessageClass.getData());
				}

			}

			// The text of 269680898, or else of 269680670, fills propertyId and compressed RTF
			// when they are absent.
			if (!properties.containsKey(propertyId))
			{
				String str = TextCodec.encodeWith(messageClass, enc);
				properties.add(propertyId, MapiProperty.createMapiPropertyFromBytes(propertyId, this.getRecordCount() == 1 ? enc.getBytes(str) : TextEncoding.getUnicode().getBytes(str)));
			}

			if (!properties.containsKey(269025538L))
			{
				properties.add(269025538L, new RtfCompressedProperty(messageClass));
				// Tag 236912651 becomes 0 when 269680898 exists and 1 otherwise. An existing RTF
				// without 236912651 gets 0 in the branch below.
				if (!properties.containsKey(236912651L))
				{
					byte[] value = BitConverter.getBytesInt64(properties.get_Item(269680898L) != null ? 0 : 1);
					properties.add(236912651L, new MapiProperty(236912651L, 6L, value));
				}

			}
			else if (!properties.containsKey(236912651L))
			{
				properties.add(236912651L, new MapiProperty(236912651L, 6L, BitConverter.getBytesInt64(0L)));
			}
		}

	}

	private static TextEncoding resolveEncoding(MapiPropertyCollection properties)
	{
		// Uses the code page in tag 1071513603; the value 50000 takes the code page from tag
		// 1073545219 instead. A missing tag, or a code page the lookup rejects, falls back to the
		// default encoding.
		TextEncoding enc = null;
		if (properties.get_Item(1071513603L) != null)
		{
			long rawCodePage = properties.get_Item(1071513603L).getLong();
			if (rawCodePage == 50000L)
			{
				if (properties.get_Item(1073545219L) != null)
				{
					enc = CodePageUtils.getEncodingByCodePage((int)properties.get_Item(1073545219L).getLong());
				}

			}
			else
			{
				try
				{
					enc = CodePageUtils.getEncodingByCodePage((int)rawCodePage);
				}
				catch (RuntimeException e)
				{
				}

			}

		}

		return enc != null?enc:TextEncoding.getDefault();
	}


	private void addAttachmentsTo(long revision, MapiMessage message)
	{
		// Same check of the low 32 bits as readMessage, followed by a null check on the target.
		if ((revision & 0xffffffffL) == 0)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}
		else if (message == null)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}


		this.appendAttachments(new PackedValue(revision), message);
	}


	private int writeAttachmentsForId(long revision, MsgStorageWriter writer)
	{
		// Same id check as readMessage; a null writer is rejected before the attachment table is
		// read.
		if ((revision & 0xffffffffL) == 0)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}
		else if (writer == null)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}


		NodeHandle entry = this.pstReader.getAttachmentTable(new PackedValue(revision));
		return this.writeAttachmentList(entry, writer, writer.getRootStorage());
	}

	private void appendRecipients(long revision, MapiMessage message)
	{
		// Same id and null checks as addAttachmentsTo, here before the recipient table is read.
		if ((revision & 0xffffffffL) == 0)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}
		else if (message == null)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}


		NodeHandle entry = this.pstReader.getRecipientTable(new PackedValue(revision));
		this.writeRecipients(entry, message);
	}

	private int writeRecipientsForId(long revision, MsgStorageWriter writer)
	{
		// Same id check as readMessage, with a null writer also rejected.
		if ((revision & 0xffffffffL) == 0)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}
		else if (writer == null)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}


		NodeHandle entry = new NodeHandle();
		// A failure reading the recipient table is thrown when there is no callback. Otherwise it
		// is reported and no recipients are written.
		try
		{
			this.pstReader.getRecipientTable(new PackedValue(revision)).copyTo(entry);
		}
		catch (RuntimeException e)
		{
			if (this.getCallback() == null)
			{
				throw e;
			}

			TraversalFailureKind failure = new TraversalFailureKind(4, 1, 6);
			TraversalAsposeException aspEx = new TraversalAsposeException(StringDecoder.decode(new byte[]{}), failure, e);
			this.getCallback().report(aspEx);
			return 0;
		}


		return this.writeRecipientRecords(entry.copy(), writer, writer.getRootStorage());
	}


	private void applyAttachmentName(MapiAttachment attach, byte[] shortName)
	{
		// Stores the stripped name under 3604510, one higher when getRecordCount is 0. A failed
		// header strip writes nothing at all.
		int extra = 0;
		if (getRecordCount() == 0)
		{
			extra = 1;
		}

		String mask = IntFormatter.format(30 + extra, "");
		byte[] attName = MapiPropertyUtils.stripHeader(shortName, this.getRecordCount());
		if (attName == null)
		{
			return;
		}

		attach.setProperty(new MapiProperty(StringHelper.concat(new String[]{}), 3604510L + extra, 6L, attName));

		String pattern = StringDecoder.decode(new byte[]{});

		String attNameText = attach.getProperties().get_Item(3604510L + extra).getString();

		// An empty name adds no split parts after the full-name property.
		if (StringHelper.isNullOrEmpty(attNameText))
		{
			return;
		}

		// When the pattern matches, the matched leading part goes to 3997726 and the rest to
		// 236781598; without a match, the whole name goes to 236781598.
		if (StringCipher.isMatch(attNameText, pattern))
		{
			ParseResult match = StringCipher.match(attNameText, pattern);

			byte[] attDisplayName = extra == 1 ? TextEncoding.getUnicode().getBytes(match.getValue()) : TextEncoding.getDefault().getBytes(match.getValue());
			attach.setProperty(new MapiProperty(StringHelper.concat(new String[]{}), 3997726L + extra, 6L, attDisplayName));

			// StringHelper.substring is given the match length as start and the remaining length,
			// so the stored remainder is everything after the matched part.
			byte[] attRealName = 
				extra == 1 ? 
					TextEncoding.getUnicode().getBytes(StringHelper.substring(attNameText, match.getValue().length(), attNameText.length() - match.getValue().length())) 
					: TextEncoding.getDefault().getBytes(StringHelper.substring(attNameText, match.getValue().length(), attNameText.length() - match.getValue().length()));
			attach.setProperty(new MapiProperty(StringHelper.concat(new String[]{}), 236781598L + extra, 6L, attRealName));
		}
		else
		{
			attach.setProperty(new MapiProperty(StringHelper.concat(new String[]{}), 236781598L + extra, 6L, attName));
		}

	}

	private void addAttachmentName(MapiPropertyCollection props, byte[] shortName)
	{
		// Splits the name the same way as applyAttachmentName but writes into a property
		// collection. readRecordProperties uses it for messages and attachments alike.
		int extra = 0;
		if (getRecordCount() == 0)
		{
			extra = 1;
		}

		String mask = IntFormatter.format(30 + extra, "");
		byte[] attName = MapiPropertyUtils.stripHeader(shortName, this.getRecordCount());
		if (attName == null)
		{
			return;
		}

		props.add(3604510L + extra, new MapiProperty(StringHelper.concat(new String[]{}), 3604510L + extra, 6L, attName));

		String ASC11 = StringDecoder.decode(new byte[]{});

		String attNameASC11 = props.get_Item(3604510L + extra).getString();

		if (StringHelper.isNullOrEmpty(attNameASC11))
		{
			return;
		}

		if (StringCipher.isMatch(attNameASC11, ASC11))
		{
			ParseResult result11 = StringCipher.match(attNameASC11, ASC11);

			byte[] attDisplayName = extra == 1 ? TextEncoding.getUnicode().getBytes(result11.getValue()) : TextEncoding.getDefault().getBytes(result11.getValue());
			props.add(3997726L + extra, new MapiProperty(StringHelper.concat(new String[]{}), 3997726L + extra, 6L, attDisplayName));

			byte[] attRealName = 
				extra == 1 ? 
					TextEncoding.getUnicode().getBytes(StringHelper.substring(attNameASC11, result11.getValue().length(), attNameASC11.length() - result11.getValue().length())) 
					: TextEncoding.getDefault().getBytes(StringHelper.substring(attNameASC11, result11.getValue().length(), attNameASC11.length() - result11.getValue().length()));
			props.add(236781598L + extra, new MapiProperty(StringHelper.concat(new String[]{}), 236781598L + extra, 6L, attRealName));
		}
		else
		{
			props.add(236781598L + extra, new MapiProperty(StringHelper.concat(new String[]{}), 236781598L + extra, 6L, attName));
		}

	}

	private void initSystemFolders()
	{
		// Creates the table templates under the fixed node ids 1549 to 1552, 1682 and 1649. The
		// folder tables created later are built from 1549, 1550 and 1551.
		this.pstReader.createHierarchyTableTemplate(1549L);
		this.pstReader.createContentsTableTemplate(1550L);
		this.pstReader.createAssociatedContentsTableTemplate(1551L);
		this.pstReader.createSearchContentsTableTemplate(1552L);
		this.pstReader.createRecipientTableTemplate(1682L);
		this.pstReader.createAttachmentTableTemplate(1649L);
		this.pstReader.registerFolder((PackedValue)null, false);
		// recalculate folder offsets and sizes
		this.pstReader.flushNodes();
	}

	private void initSearchFolder()
	{
		MapiPropertyCollection searchFolder = this.createSearchFolderProperties(false);
		// The folder properties are built without the table-row fields and passed to createNode
		// with ids 8739 and 290.
		this.pstReader.createNode(searchFolder, 8739L, 290L);
		// recalculate folder offsets and sizes
		this.pstReader.flushNodes();
	}

	private void initInboxFolder()
	{
		MapiPropertyCollection inboxFolder = this.createSentFolderProperties(false);
		// After each special folder, its three tables are built from the same templates. Only
		// initOutboxFolder puts a row into the first table.
		this.pstReader.createSpecialFolder(inboxFolder, (short)2, 32802L);
		this.pstReader.createFolderTable(1549L, (short)13);
		this.pstReader.createFolderTable(1550L, (short)14);
		this.pstReader.createFolderTable(1551L, (short)15);
		// recalculate folder offsets and sizes
		this.pstReader.flushNodes();
	}

	private void initSentFolder()
	{
		MapiPropertyCollection draftFolder = this.createDraftFolderProperties(false);
		this.pstReader.createSpecialFolder(draftFolder, (short)2, 290L);
		this.pstReader.createFolderTable(1549L, (short)13);
		this.pstReader.createFolderTable(1550L, (short)14);
		this.pstReader.createFolderTable(1551L, (short)15);
		// recalculate folder offsets and sizes
		this.pstReader.flushNodes();
	}

	private void initOutboxFolder()
	{
		MapiPropertyCollection inbox = this.createInboxFolderProperties(false);
		this.pstReader.createSpecialFolder(inbox, (short)2, 290L);
		IGenericList<MapiPropertyCollection> folders = new List<MapiPropertyCollection>();
		// The row carries the table-row fields from createSentFolderProperties(true) and goes into
		// the first table built from template 1549.
		folders.addItem(this.createSentFolderProperties(true));
		this.pstReader.createFolderTableRows(1549L, (short)13, folders);
		this.pstReader.createFolderTable(1550L, (short)14);
		this.pstReader.createFolderTable(1551L, (short)15);
		// recalculate folder offsets and sizes
		this.pstReader.flushNodes();
	}

	private void initRootProperties()
	{
		// root folder
		MapiPropertyCollection rootProperties = MapiHelper.createPropertyCollection(StringHelper.EMPTY, true, null);
		// Node 290 gets the root properties. Its first table receives rows for three child folders
		// built with the table-row fields, and the other two tables get no rows here.
		this.pstReader.createNode(rootProperties, 290L, 290L);

		IGenericList<MapiPropertyCollection> rootFolders = new List<MapiPropertyCollection>();
		rootFolders.addItem(this.createInboxFolderProperties(true));
		rootFolders.addItem(this.createDraftFolderProperties(true));
		rootFolders.addItem(this.createSearchFolderProperties(true));

		this.pstReader.createRootTableRows(1549L, 301L, rootFolders);
		this.pstReader.createRootTable(1550L, 302L);
		this.pstReader.createRootTable(1551L, 303L);
		// recalculate folder offsets and sizes
		this.pstReader.flushNodes();
	}

	private MapiPropertyCollection createInboxFolderProperties(boolean offset)
	{
		MapiPropertyCollection inbox = MapiHelper.createPropertyCollection(StringDecoder.decode(new byte[]{}), true, null);
		// With offset true, the collection also carries tag 1743912963 with a node id (32802 here)
		// and tag 1743978499 with the reader's row version; the root and folder table rows are
		// built this way. Without it, only the base folder properties are returned.
		if (offset)
		{
			inbox.add(1743912963L, MapiProperty.createMapiPropertyFromLong(1743912963L, 32802L));
			inbox.add(1743978499L, MapiProperty.createMapiPropertyFromLong(1743978499L, this.pstReader.getRowVersion() &0xffffffffL));
		}

		return inbox;
	}

	private MapiPropertyCollection createSentFolderProperties(boolean offset)
	{
		MapiPropertyCollection sent = MapiHelper.createPropertyCollection(StringDecoder.decode(new byte[]{}), false, null);
		if (offset)
		{
			// Same layout as createInboxFolderProperties, with node id 32866 in the row fields.
			sent.add(1743912963L, MapiProperty.createMapiPropertyFromLong(1743912963L, 32866L));
			sent.add(1743978499L, MapiProperty.createMapiPropertyFromLong(1743978499L, this.pstReader.getRowVersion() &0xffffffffL));
		}

		return sent;
	}

	private MapiPropertyCollection createDraftFolderProperties(boolean offset)
	{
		MapiPropertyCollection draft = MapiHelper.createPropertyCollection(StringDecoder.decode(new byte[]{}), false, null);
		if (offset)
		{
			// Same layout as createInboxFolderProperties, with node id 32834 in the row fields.
			draft.add(1743912963L, MapiProperty.createMapiPropertyFromLong(1743912963L, 32834L));
			draft.add(1743978499L, MapiProperty.createMapiPropertyFromLong(1743978499L, this.pstReader.getRowVersion() &0xffffffffL));
		}

		return draft;
	}

	private MapiPropertyCollection createSearchFolderProperties(boolean offset)
	{
		MapiPropertyCollection search = MapiHelper.createPropertyCollection(StringDecoder.decode(new byte[]{}), false, null);
		if (offset)
		{
			// Same layout as createInboxFolderProperties, with node id 8739, the node
			// initSearchFolder creates.
			search.add(1743912963L, MapiProperty.createMapiPropertyFromLong(1743912963L, 8739L));
			search.add(1743978499L, MapiProperty.createMapiPropertyFromLong(1743978499L, this.pstReader.getRowVersion() &0xffffffffL));
		}

		return search;
	}

	private void initStore()
	{
		// Creates the message store node and the name-to-id map node, then flushes;
		// mapNamedProperties later reads its tables from node 97.
		pstReader.createMessageStore();
		pstReader.createNameToIdMap();
		pstReader.flushNodes();
	}

	private void initRootEntry()
	{
		MapiPropertyCollection options = new MapiPropertyCollection();
		// A fresh GUID identifies the store. Entry ids for nodes 32802, 32866 and 32834 are
		// wrapped with it and written to node 33 together with it, where enumerateTopLevel reads
		// them later.
		byte[] uniqueId = GuidHolder.newGuid().toByteArray();
		options.add(267976962L, new MapiProperty(267976962L, uniqueId));
		byte[] dn = TextEncoding.getUnicode().getBytes(StringDecoder.decode(new byte[]{}));
		options.add(805371935L, new MapiProperty(805371935L, dn));
		byte[] root = MapiHelper.wrapPayload(new PackedValue(32802L), uniqueId);
		options.add(903872770L, new MapiProperty(903872770L, root));
		byte[] inbox = MapiHelper.wrapPayload(new PackedValue(32866L), uniqueId);
		options.add(904069378L, new MapiProperty(904069378L, inbox));
		byte[] sent = MapiHelper.wrapPayload(new PackedValue(32834L), uniqueId);
		options.add(904331522L, new MapiProperty(904331522L, sent));
		options.add(1744764931L, MapiProperty.createMapiPropertyFromLong(1744764931L, 0L));
		pstReader.createNode(options, 33L, 0L);
		pstReader.flushNodes();
	}

	private void initHierarchy()
	{
		// create root hierarchy
		new StoreSchemaBuilder(pstReader).build();
		// recalculate folder offsets and sizes
		pstReader.flushNodes();
	}


/**
 * Null after releaseReader; every method that reaches the store goes through this field.
 */
private StoreDatabase pstReader;

	/**
	 * Named properties mapped since the last reset, keyed by their new tags;
	 * buildNamedPropertyMapping reads it.
	 */
	private final MapiPropertyCollection namedPropertyCollection = new MapiPropertyCollection();
	/**
	 * Distinct GUIDs in the order first seen; a GUID's position plus 3 is its index in the
	 * mapping.
	 */
	private final IGenericList<GuidHolder> namedPropertyKeys = new List<GuidHolder>();

	// Property index
	private int propertyIndex;

	/**
	 * Accumulated GUID entry stream; null after a reset until mapNamedProperties runs.
	 */
	private byte[] guidBytes;

	/**
	 * Accumulated name stream; its length is the offset at which the next string name is placed.
	 */
	private byte[] nameBytes;

	// Encryption key
	private byte[] encryptionKey;

	/**
	 * Passed to the MapiStoreReader that getStoreReader creates; always true for a store built by
	 * the creating constructor.
	 */
	private final boolean unicodeStore;

	IGenericDictionary<String, Integer> folderIndexes = null;

	/**
	 * Serves as both the iterable and its iterator. hasNext reads ahead and stores the item, and
	 * next only returns it, so calling hasNext twice skips an item and next without hasNext
	 * returns the previous one. reset is not supported, so one instance can be walked only once.
	 */
	private static class FilteredMessageInfoEnumerator implements IGenericEnumerable<MessageInfo>, IGenericEnumerator
	{
		public FilteredMessageInfoEnumerator(PackedValue folderId, IGenericEnumerator<TableRow> source, byte[] encryptionKey, MailQuery query, MessageStoreTraverser owner)
		{
			this.encryptionKey = encryptionKey;
			this.query = query;
			this.owner = owner;
			this.source = source;
			this.folderId = folderId;

			// The query is written as XML into a memory buffer, loaded into an XmlDocument and
			// narrowed to one node by a path built from two keywords. A path that matches nothing
			// leaves filter null, and then no filtering is done.
			if (query != null)
			{
				String xml = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ProtocolStrings.keyword7, ProtocolStrings.keyword8});
				XmlDocument encoder = new XmlDocument();
				MemoryStream buffer = new MemoryStream();
				try
				{

					XmlWriter writer = XmlWriter.create(buffer);
					writer.writeStartElement(ProtocolStrings.keyword7);
					query.writeXml(writer);
					writer.writeEndElement();
					writer.flush();
					buffer.seek(0L, 0);
					encoder.load(buffer);
					writer.close();

				}
				finally
				{
					if (buffer != null)
					{
						buffer.dispose();
					}

				}


				this.filter = encoder.selectSingleNode(xml);
			}

		}

		private final byte[] encryptionKey;
	
		// source enumerator
		private final IGenericEnumerator<TableRow> source;
	
		// internal buffer
		private MessageInfo current;
	
		// filter restriction
		private XmlNode filter;
		private final MessageStoreTraverser owner;
		private final PackedValue folderId;
		private final MailQuery query;

		public final MessageInfo getCurrent()
		{
			return this.current;
		}

		public final boolean hasNext()
		{
			MessageInfo i;

			// With a filter, rows are read until one matches. Body, recipients and sender are
			// loaded only when the query string mentions them, because each of those loads reads
			// the full message or its recipients again.
			if (this.filter != null)
			{
				do
				{
					i = this.readNext();
					this.loadBody(i);
					this.loadRecipients(i);
					this.loadSender(i);

				}
				while (i != null && i.matchesRestriction(this.filter) == false);
			}
			else
			{
				i = this.readNext();
			}


			// A null item ends the enumeration, including when readNext swallowed an error.
			if (i != null)
			{
				this.current = i;
				return true;
			}

			return false;
		}

		private void loadBody(MessageInfo i)
		{
			if (i == null)
			{
				return;
			}

			if (this.query == null)
			{
				return;
			}

			// The body is loaded only when the query string contains a marker; the other two
			// loaders check their own markers the same way.
			if (StringHelper.contains(this.query.getQueryString(), StringDecoder.decode(new byte[]{})) == false)
			{
				return;
			}


			try
			{
				// readMessage clears the owner's shared named-property state, so this must not run
				// while the owner is partway through mapping another message.
				MapiMessage msg = this.owner.readMessage(i.getMsgNodeId().getPacked());
				i.setBody(msg.getBody());

			}
			catch (RuntimeException e)
			{
				// A load failure is thrown when there is no callback and ignored when there is
				// one, leaving that field of the item unset.
				if (this.owner.getCallback() == null)
				{
					throw e;
				}

			}

		}

		private void loadSender(MessageInfo i)
		{
			if (i == null)
			{
				return;
			}

			if (this.query == null)
			{
				return;
			}

			if (StringHelper.contains(this.query.getQueryString(), StringDecoder.decode(new byte[]{})) == false)
			{
				return;
			}


			try
			{
				MapiMessage msg = this.owner.readMessage(i.getMsgNodeId().getPacked());
				// The sender name and address are formatted into one recipientText string that the
				// restriction can test.
				i.recipientText = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{msg.getSenderName(), msg.getSenderEmailAddress()});

			}
			catch (RuntimeException e)
			{
				if (this.owner.getCallback() == null)
				{
					throw e;
				}

			}

		}

		private void loadRecipients(MessageInfo i)
		{
			if (i == null)
			{
				return;
			}

			if (this.query == null)
			{
				return;
			}

			if (StringHelper.contains(this.query.getQueryString(), StringDecoder.decode(new byte[]{})) == false && StringHelper.contains(this.query.getQueryString(), StringDecoder.decode(new byte[]{})) == false && StringHelper.contains(this.query.getQueryString(), StringDecoder.decode(new byte[]{})) == false)
			{
				return;
			}

			try
			{
				// getRecipients reads the recipient rows of the message node through the owner.
				i.recipients = this.owner.getRecipients(i.getMsgNodeId());
			}
			catch (RuntimeException e)
			{
				if (this.owner.getCallback() == null)
				{
					throw e;
				}

			}

		}

		private MessageInfo readNext()
		{
			// A null or exhausted source ends the enumeration.
			if (this.source == null || this.source.hasNext() == false) // special case if folder has no entries at all
			{
				return null;
			}

			try
			{
				TableRow record = this.source.next();

				// create view of record (safe)
				MessageInfo next = new MessageInfo(record, this.folderId, this.encryptionKey, this.owner.getBlockCount());

				// load additional properties when filtering
				if (this.filter != null)
				{
					// When filtering, properties missing from the table row are fetched from the
					// message node itself, each only when the filter node's name holds a marker.
					// These are tag 271908895 with 271908894 as fallback, tag 3735616, and tag
					// 268435486 with 268435487 as fallback.
					if (StringHelper.contains(this.filter.getName(), StringDecoder.decode(new byte[]{})) && next.getProperties().containsKey(271908895L) == false && next.getProperties().containsKey(271908894L) == false)
					{
						RawMapiProperty tp = this.findRecord(record.getRowId(), 271908895L);
						if (tp == null)
						{
							tp = this.findRecord(record.getRowId(), 271908894L);
						}

						if (tp != null)
						{
							next.getProperties().add(tp.getTag(), tp.toMapiProperty());
						}

					}

					if (next.getProperties().containsKey(3735616L) == false && StringHelper.contains(this.filter.getName(), StringDecoder.decode(new byte[]{})))
					{
						RawMapiProperty tp = this.findRecord(record.getRowId(), 3735616L);
						if (tp != null)
						{
							next.getProperties().add(tp.getTag(), tp.toMapiProperty());
						}

					}

					if (StringHelper.contains(this.filter.getName(), StringDecoder.decode(new byte[]{})))
					{
						RawMapiProperty tp = this.findRecord(record.getRowId(), 268435486L);
						if (tp == null)
						{
							tp = this.findRecord(record.getRowId(), 268435487L);
						}

						if (tp != null)
						{
							next.getProperties().add(tp.getTag(), tp.toMapiProperty());
						}

					}

				}

				return next;
			}
			catch (RuntimeException e)
			{

				// With a callback, the failure is reported for this folder and null is returned.
				// That ends the enumeration instead of skipping the bad row.
				if (this.owner.getCallback() == null)
				{
					throw e;
				}
				else
				{
					TraversalFailureKind failure = new TraversalFailureKind(1, 0, 7);
					TraversalAsposeException truexc = new TraversalAsposeException(StringDecoder.decode(new byte[]{}), failure, e);
					this.owner.getCallback().invokeFor(truexc, this.folderId);
				}

			}

			return null;
		}

		private RawMapiProperty findRecord(long node, long tag)
		{
			// Uses the same linear scan as findProperty, but returns the raw entry or null.
			IGenericEnumerator<RawMapiProperty> e = this.owner.getReader().getPropertyEntries(node, false);
			while (e.hasNext())
			{
				RawMapiProperty tp = e.next();
				if (tp == null)
				{
					continue;
				}

				if (tag == tp.getTag())
				{
					return tp;
				}

			}

			return null;
		}

		public final void reset()
		{
			throw new NotSupportedException();
		}

		public final void dispose()
		{
		}

		public final IGenericEnumerator<MessageInfo> iterator()
		{
			// Returns itself, so every call to iterator continues the same pass.
			return this;
		}

	public void remove() {
		throw new UnsupportedOperationException();
	};

		public Object next() {
			return getCurrent();
		}
}

	/**
	 * Follows the same read-ahead and single-pass rules as FilteredMessageInfoEnumerator. Folders
	 * are matched by MapiHelper.matchesFolderRule, with no extra loading.
	 */
	private static class FilteredFolderInfoEnumerator implements IGenericEnumerable<FolderInfo>, IGenericEnumerator
	{
		public FilteredFolderInfoEnumerator(IGenericEnumerator<TableRow> source, MessageStoreTraverser owner, MailQuery query, PackedValue folderId)
		{
			this.folderId = folderId;
			if (query != null)
			{
				String xml = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ProtocolStrings.keyword7, ProtocolStrings.keyword8});
				XmlDocument encoder = new XmlDocument();
				MemoryStream buffer = new MemoryStream();
				try
				{

					XmlWriter writer = XmlWriter.create(buffer);
					writer.writeStartElement(ProtocolStrings.keyword7);
					query.writeXml(writer);
					writer.writeEndElement();
					writer.flush();
					buffer.seek(0L, 0);
					encoder.load(buffer);
					writer.close();

				}
				finally
				{
					if (buffer != null)
					{
						buffer.dispose();
					}

				}


				this.filter = encoder.selectSingleNode(xml);
			}

			this.owner = owner;
			this.source = source;
		}

	
		// source enumerator
		private final IGenericEnumerator<TableRow> source;
	
		// internal buffer
		private FolderInfo current;
	
		private PackedValue folderId;
		// filter restriction
		private XmlNode filter;
		private final MessageStoreTraverser owner;

		public final boolean hasNext()
		{
			FolderInfo i;

			if (this.filter != null)
			{
				do
				{
					i = this.readNext();

				}
				while (i != null && MapiHelper.matchesFolderRule(this.filter, i) == false);
			}
			else
			{
				i = this.readNext();
			}


			if (i != null)
			{
				this.current = i;
				return true;
			}

			return false;
		}

		private FolderInfo readNext()
		{
			if (this.source == null || this.source.hasNext() == false) // special case if folder has no entries at all
			{
				return null;
			}

			try
			{
				TableRow record = this.source.next();

				// create view of record (safe)
				return new FolderInfo(record, this.owner.getStoreReader());
			}
			catch (RuntimeException e)
			{

				// With a callback, a row failure is reported for the parent folder and ends the
				// enumeration; without one, it is thrown.
				if (this.owner.getCallback() == null)
				{
					throw e;
				}
				else
				{
					TraversalFailureKind failure = new TraversalFailureKind(1, 0, 7);
					TraversalAsposeException truexc = new TraversalAsposeException(StringDecoder.decode(new byte[]{}), failure, e);
					this.owner.getCallback().invokeFor(truexc, this.folderId);
				}

			}

			return null;
		}

		public final FolderInfo getCurrent()
		{
			return this.current;
		}

		public final void reset()
		{
			throw new NotSupportedException();
		}

		public final void dispose()
		{
		}

		public final IGenericEnumerator<FolderInfo> iterator()
		{
			return this;
		}

	public void remove() {
		throw new UnsupportedOperationException();
	};

		public Object next() {
			return getCurrent();
		}
}

	private static class MessageObjectEnumerator implements IGenericEnumerable<MessageObject>, IGenericEnumerator
	{
		public MessageObjectEnumerator(IGenericEnumerator<Long> source, MessageStoreTraverser owner)
		{
			this.owner = owner;
			// Every property added by this enumerator uses data type 6.
			this.dataType = 6;
			this.source = source;
		}

		// source enumerator
		private final IGenericEnumerator<Long> source;

		// internal buffer
		private MessageObject current;

		private final int dataType;

		// MessageStoreTraverser instance
		private final MessageStoreTraverser owner;

		public final boolean hasNext()
		{
			// Builds one MessageObject per node id on each hasNext call, with its properties,
			// attachment entities and recipient entities. Tag 873267203 is added when absent,
			// using the value chosen by getRecordCount. Usage is recorded for each object when
			// LicenseValidator2 reports a license.
			if (this.source.hasNext())
			{
				long nodeId = this.source.next().longValue();
				MessageObjectPropertiesCollection properties = this.owner.pstReader.readMessageObjectProperties(nodeId, null);
				int value = this.owner.getRecordCount() == 0 ? 265849: 134777;
				if (properties.containsKey(873267203L) == false)
				{
					properties.addItem(new MessageObjectProperty(873267203L,this.dataType,( Integer) value));
				}

				MessageObjectAttachmentsCollection attachments = new MessageObjectAttachmentsCollection();
				MessageObjectRecipientsCollection recipients = new MessageObjectRecipientsCollection();
				NodeHandle entry = this.owner.pstReader.getAttachmentTable(new PackedValue(nodeId));
				// A handle id of 0 means there is no table, and both collections stay empty.
				if (entry.getId() != 0L)
				{
					for (IGenericEnumerator i = this.owner.pstReader.getAttachmentIds(entry); i.hasNext();)
					{
						MessageObjectPropertiesCollection subEntries = this.owner.pstReader.readAttachmentObjectProperties(entry, new PackedValue(((Long)i.next()).longValue()));
						attachments.addItem(new MessageObjectAttachmentEntity(subEntries));
					}

					for (IGenericEnumerator i = this.owner.pstReader.getRecipientRows(entry); i.hasNext();)
					{
						MessageObjectPropertiesCollection subEntries = this.owner.pstReader.readRecipientObjectProperties((TableRow)i.next());
						// The added values use the count before adding, so the first recipient
						// gets 2399141888 and 0, and the second 2399141891 and 1.
						byte[] value2 = MapiMessageHelper.longToBytes4(recipients.size() * 3 + 2399141888L);
						subEntries.addItem(new MessageObjectProperty(267780354L,this.dataType,( byte[])value2));
						subEntries.addItem(new MessageObjectProperty(805306371L,this.dataType,( Integer)recipients.size()));
						recipients.addItem(new MessageObjectRecipientEntity(subEntries));
					}

				}

				this.current = new MessageObject(properties, recipients, attachments);
				if (LicenseValidator2.isLicensed())
				{
					Metered.recordUsage();
				}

				return true;
			}

			return false;
		}

		public final MessageObject getCurrent()
		{
			return this.current;
		}

		public final void reset()
		{
			throw new NotSupportedException();
		}

		public final void dispose()
		{
		}

		public final IGenericEnumerator<MessageObject> iterator()
		{
			return this;
		}

	public void remove() {
		throw new UnsupportedOperationException();
	};

		public Object next() {
			return getCurrent();
		}
}

	private static class MapiMessageEnumerator implements IGenericEnumerable<MapiMessage>, IGenericEnumerator
	{
		public MapiMessageEnumerator(IGenericEnumerator<Long> source, MessageStoreTraverser owner)
		{
			this.owner = owner;
			this.source = source;
		}

		// source enumerator
		private final IGenericEnumerator<Long> source;
	
		// internal buffer
		private MapiMessage current;
	
		// MessageStoreTraverser instance
		private final MessageStoreTraverser owner;

		public final boolean hasNext()
		{
			if (this.source.hasNext())
			{
				// Each hasNext extracts the full message with recipients, attachments and name
				// mapping. A failure propagates and ends the walk, and usage is recorded only
				// after a successful extraction.
				this.current = this.owner.extractMessage(this.source.next().longValue());
				if (LicenseValidator2.isLicensed())
				{
					Metered.recordUsage();
				}

				return true;
			}

			return false;
		}

		public final MapiMessage getCurrent()
		{
			return this.current;
		}

		public final void reset()
		{
			throw new NotSupportedException();
		}

		public final void dispose()
		{
		}

		public final IGenericEnumerator<MapiMessage> iterator()
		{
			return this;
		}

	public void remove() {
		throw new UnsupportedOperationException();
	};

		public Object next() {
			return getCurrent();
		}
}

	private static class EntryIdEnumerator implements IGenericEnumerable<String>, IGenericEnumerator
	{
		public EntryIdEnumerator(IGenericEnumerator<Long> source, MessageStoreTraverser owner)
		{
			this.source = source;
			// The key is taken now, so a later setEncryptionKey call does not change the entry ids
			// this enumerator produces.
			this.key = owner.encryptionKey;
		}

		// source enumerator
		private final IGenericEnumerator<Long> source;
	
		// internal buffer
		private String current;
	
		// wrapper key
		private final byte[] key;

		public final boolean hasNext()
		{
			if (this.source.hasNext())
			{
				// Each node id is wrapped with the key and Base64-encoded, in the same form
				// listEntryIds returns.
				this.current = Base64Encoder.encode(MapiHelper.wrapPayload(new PackedValue(this.source.next().longValue()), this.key));
				return true;
			}

			return false;
		}

		public final String getCurrent()
		{
			return this.current;
		}

		public final void reset()
		{
			throw new NotSupportedException();
		}

		public final void dispose()
		{
		}

		public final IGenericEnumerator<String> iterator()
		{
			return this;
		}

	public void remove() {
		throw new UnsupportedOperationException();
	};

		public Object next() {
			return getCurrent();
		}
}

}
