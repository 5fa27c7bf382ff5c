/*
 * Wraps one folder of a MAPI message store. It holds the folder's property collection, its node ID
 * and the entry ID derived from them, and sends every read and write through the shared
 * MapiStoreReader. Constructors fill the properties from a table row, an enumerator or a lookup by
 * node ID, and the getters read tags from that collection with fallbacks. Most mutating methods
 * first check the store type and version, then call the store to export, delete, move or rewrite
 * items. They keep the cached content, unread and has-subfolder properties in step, usually ending
 * with store.finishWrite(). MessageAdded and ItemMoved events fire as messages are added, moved or
 * merged.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.common.EntryIdCodec;
import com.aspose.email.internal.helpers.ObjectHelper;
import com.aspose.email.internal.helpers.GuidHolder;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.helpers.MathHelper;
import com.aspose.email.internal.files.FileHelper;
import com.aspose.email.internal.io.PathUtils;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Event;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;

import java.util.Date;

/**
* Encapsulates MAPI folder.
*/
public final class FolderInfo
{
	/** 
	 Initializes new instance of this class.
	*/
	public FolderInfo()
	{
	}

	/**
	 * Builds a folder from a table row. The row ID becomes the node ID, and the entry ID is built
	 * from it and the store key. Each raw property with non-null data is converted and added;
	 * entries without data are skipped.
	 */
	FolderInfo(TableRow map, MapiStoreReader reader)
	{
		ArgumentGuard.checkNotNull(map, StringDecoder.decode(new byte[]{}));

		this.store = reader;
		this.nodeId = new PackedValue(map.getRowId());
		this.entryId = MapiPropertyUtils.buildHeader(this.nodeId, this.store.getStoreKey());

		for (final RawMapiProperty entry : map)
		{
			if (entry.getData() != null)
			{
				this.getProperties().add(entry.getTag(), entry.toMapiProperty());
			}
		}
	}

	/**
	 * Works like the row-based constructor but reads properties from an enumerator, which it
	 * consumes to its end. Null entries are skipped as well as entries without data.
	 */
	FolderInfo(PackedValue nodeId, MapiStoreReader reader, IGenericEnumerator<RawMapiProperty> properties)
	{
		this.store = reader;
		this.nodeId = nodeId;
		this.entryId = MapiPropertyUtils.buildHeader(this.nodeId, this.store.getStoreKey());

		while (properties.hasNext())
		{
			final RawMapiProperty entry = properties.next();
			if (entry != null)
			{
				if (entry.getData() != null)
				{
					this.getProperties().add(entry.getTag(), entry.toMapiProperty());
				}
			}
		}
	}

	FolderInfo(PackedValue nodeId, MapiStoreReader reader, boolean closePstOnException)
	{
		// Rejects a null node ID or one whose low 32 bits are zero. For example, packed value
		// 0x100000000 fails, because masking with 0xffffffff leaves 0.
		if (nodeId == null || (nodeId.getPacked() & 0xffffffffL) == 0L)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}

		this.store = reader;
		this.nodeId = nodeId;
		this.entryId = MapiPropertyUtils.buildHeader(this.nodeId, this.store.getStoreKey());

		// A failed load closes the reader only when closePstOnException is set and the store has
		// no callback. In that case an InvalidOperationException is rethrown as is, and an
		// ArgumentException is wrapped in an InvalidOperationException. On the other path
		// exceptions propagate and the reader stays open.
		if (closePstOnException && this.store.getCallback() == null)
		{
			try
			{
				loadProperties(nodeId);
			}
			catch (InvalidOperationException ex)
			{
				reader.closeQuietly();
				throw ex;
			}
			catch (ArgumentException ex)
			{
				reader.closeQuietly();
				throw new InvalidOperationException(StringDecoder.decode(new byte[]{}), ex);
			}
		}
		else
		{
			loadProperties(nodeId);
		}
	}

	/**
	 * Called from the constructor, so the collection starts empty. Entries that are null or have
	 * no data are skipped.
	 */
	final void loadProperties(PackedValue nodeId)
	{
		final IGenericEnumerator items = this.store.getEntries(nodeId);

		while (items.hasNext())
		{
			final RawMapiProperty entry = (RawMapiProperty)items.next();
			if (entry != null)
			{
				if (entry.getData() != null)
				{
					this.getProperties().add(entry.getTag(), entry.toMapiProperty());
				}
			}
		}
	}

	/**
	 * Loads properties with closePstOnException set, so a failed load closes the reader unless the
	 * store has a callback.
	 */
	FolderInfo(PackedValue nodeId, MapiStoreReader reader)
	{
		this(nodeId, reader, true);
	}

	/**
	 * The anonymous subclass's initializer installs messageAddedHandler, a dispatcher that walks
	 * the event's invocation list at call time. Handlers subscribed after construction are
	 * therefore still reached by raiseMessageAdded.
	 */
	public final Event<MessageAddedEventHandler> MessageAdded = new Event<MessageAddedEventHandler>() {
		{
			// forwards every raised event to all subscribed handlers
			FolderInfo.this.messageAddedHandler = new MessageAddedEventHandler() { public void invoke(Object sender, MessageAddedEventArgs args){
				for (MessageAddedEventHandler handler : FolderInfo.this.MessageAdded.getInvocationList())
				{
					handler.invoke(sender, args);
				}
			}};
		}
	};
	/**
	 * Set by the MessageAdded initializer when the instance is created; this declaration has no
	 * initializer, so it does not overwrite that value.
	 */
	MessageAddedEventHandler messageAddedHandler;
	/**
	 * Unlike MessageAdded this field is not final. itemMovedHandler reads ItemMoved on each call,
	 * so assigning a new event object changes which handlers are reached.
	 */
	public Event<ItemMovedEventHandler> ItemMoved = new Event<ItemMovedEventHandler>() {
		{
			// forwards every raised event to all subscribed handlers
			FolderInfo.this.itemMovedHandler = new ItemMovedEventHandler() { public void invoke(Object sender, ItemMovedEventArgs args){
				for (ItemMovedEventHandler handler : FolderInfo.this.ItemMoved.getInvocationList())
				{
					handler.invoke(sender, args);
				}
			}};
		}
	};
	/**
	 * mergeSubFolders subscribes this dispatcher to child folders' ItemMoved, so their events
	 * reach this folder's handlers with the child as sender.
	 */
	ItemMovedEventHandler itemMovedHandler;

	/** 
	 Gets folder display name.
	*/
	public final String getDisplayName()
	{
		// Prefers tag 805371935 decoded with the Unicode encoding, then falls back to tag
		// 805371934 decoded as ANSI. Returns an empty string when neither tag is present.
		if (this.getProperties().containsKey(805371935L))
		{
			return TextEncoding.getUnicode().getString(this.getProperties().get_Item(805371935L).getData());
		}
		else if (this.getProperties().containsKey(805371934L))
		{
			return TextEncoding.getAnsi().getString(this.getProperties().get_Item(805371934L).getData());
		}

		return StringHelper.EMPTY;
	}

	/** 
	 Gets number of items in folder.
	*/
	public final int getContentCount()
	{
		// A missing tag 906100739 counts as zero, not an error; getContents(int, int) relies on
		// this value for its range check.
		return this.getProperties().containsKey(906100739L) ? this.getProperties().get_Item(906100739L).getInt32() : 0;
	}

	/** 
	 Gets number of unread items in folder.
	*/
	public final int getContentUnreadCount()
	{
		// A missing tag 906166275 counts as zero.
		return this.getProperties().containsKey(906166275L) ? this.getProperties().get_Item(906166275L).getInt32() : 0;
	}

	/** 
	 Gets flag, indicating whether folder has sub-folders.
	*/
	public final boolean hasSubFolders()
	{
		// Uses the stored flag when tag 906625035 exists. Otherwise it loads the subfolder
		// collection from the store and reports whether it is non-empty.
		return this.getProperties().containsKey(906625035L) ?
			this.getProperties().get_Item(906625035L).getBoolean() : this.getSubFolders().size() > 0;
	}

	/** 
	 Gets folder container class.
	*/
	public final String getContainerClass()
	{
		// Same Unicode-then-ANSI fallback as getDisplayName, applied to tags 907214879 and
		// 907214878.
		if (this.getProperties().containsKey(907214879L))
		{
			return TextEncoding.getUnicode().getString(this.getProperties().get_Item(907214879L).getData());
		}
		else if (this.getProperties().containsKey(907214878L))
		{
			return TextEncoding.getAnsi().getString(this.getProperties().get_Item(907214878L).getData());
		}

		return StringHelper.EMPTY;
	}

	/** 
	 Gets folder last modification date.
	*/
	public final Date getLastModificationTime()
	{
		return DateTime.toJava(this.readLastModificationTime());
	}

	/**
	 * Tag 805830720 is read as a 64-bit value and passed to DateTime.fromFileTime. A missing tag
	 * or null data yields a clone of DateTime.MinValue.
	 */
	DateTime readLastModificationTime()
	{
		if (this.getProperties().containsKey(805830720L))
		{
			final byte[] val = this.properties.get_Item(805830720L).getData();

			if (val != null)
			{
				return DateTime.fromFileTime(BitConverter.toInt64(val, 0));
			}
		}

		return DateTime.MinValue.Clone();
	}

	/** 
	 Gets entry identifier of the folder object.
	*/
	public final byte[] getEntryId()
	{
		// Returns the internal array itself, so a caller that modifies it changes this folder's
		// entry ID.
		return this.entryId;
	}

	/** 
	 Gets entry identifier string representation of the folder object.
	*/
	public final String getEntryIdString()
	{
		// The hex form is what isPredefinedEntry compares against the store's standard-folder
		// keys.
		return this.entryId == null ? StringHelper.EMPTY : EntryIdCodec.toHexString(this.entryId);
	}

	/** 
	 Gets folder properties.
	*/
	public final MapiPropertyCollection getProperties()
	{
		return this.properties;
	}

	final PackedValue getNodeId()
	{
		return this.nodeId;
	}

	/**
	 * Only store version 0 counts as writable; mutating methods reject version 1 separately.
	 */
	final boolean isWritable()
	{
		return this.store.getStoreVersion() == 0;
	}

	/** 
	 Retrieves sub-folder by display name, case-sensitive.
	 
	 @param name Sub-folder display name.
	 @return Folder info item or <c>null</c> if there is no enclosed folder with specified name.
	*/
	public final FolderInfo getSubFolder(String name)
	{
		return getSubFolder(name, false);
	}

	/** 
	 Retrieves sub-folder by display name.
	 
	 @param name Sub-folder display name.
	 @param ignoreCase Ignore case.
	 @return Folder info item or <c>null</c> if there is no enclosed folder with specified name.
	*/
	public final FolderInfo getSubFolder(String name, boolean ignoreCase)
	{
		// The store lists the subfolders on every call, and only the first match in enumeration
		// order is used. On a match a new FolderInfo is built from the match's node ID, which
		// reloads its properties, so the returned object is not the listed one.
		for (final FolderInfo fi : this.getSubFolders())
		{
			if (StringHelper.equals(fi.getDisplayName(), name, ignoreCase ? (short)5 : (short)4))
			{
				return new FolderInfo(fi.nodeId, this.store);
			}
		}

		return null;
	}

	/** 
	 Retrieves sub-folder by display name with possible full path provided in the display name.
	 
	 @param name Sub-folder display name.
	 @param ignoreCase Ignore case.
	 @param handlePathSeparator Handle path-like display name.
	 @returns Folder info item or <c>null</c> if there is no enclosed folder with specified name.
	*/
	public final FolderInfo getSubFolder(String name, boolean ignoreCase, boolean handlePathSeparator)
	{
		// Without path handling the whole name, separators included, is matched as a single
		// display name.
		if (!handlePathSeparator)
		{
			return getSubFolder(name, ignoreCase);
		}

		// The name is split with the characters and option 1 passed to StringHelper.split, and
		// each part is looked up under the folder found for the previous part. The walk stops at
		// the first missing part and returns null. If the split yields no parts, this folder
		// itself is returned.
		final String[] parts = StringHelper.split(name, new char[]{}, (short)1);
		FolderInfo current = this;

		for (String part : parts)
		{
			current = current.getSubFolder(part, ignoreCase);
			if (current == null)
			{
				break;
			}
		}

		return current;
	}

	/** 
	 Gets enclosed folders info.
	 
	 @return List of folder info items.
	*/
	public final FolderInfoCollection getSubFolders()
	{
		// The no-argument overloads here and below pass a null query and kind 1 to the store.
		return this.store.getSubFolders(this.getNodeId(), null, 1);
	}

	/** 
	 Gets enclosed folders info.
	 
	 @return List of folder info items.
	*/
	public final FolderInfoCollection getSubFolders(int kind)
	{
		return this.store.getSubFolders(this.getNodeId(), null, kind);
	}

	/** 
	 Gets enclosed folder items by query.
	 
	 @return List of folder info items.
	*/
	public final FolderInfoCollection getSubFolders(MailQuery query)
	{
		return this.store.getSubFolders(this.getNodeId(), query, 1);
	}

	/** 
	 Gets enclosed message items.
	 
	 @param tryToReadCorruptedContents Try to read corrupted contents.
	 @return List of message info items.
	*/
	public final MessageInfoCollection getContents(boolean tryToReadCorruptedContents)
	{
		// The corrupted-content path uses store.listMessages; the normal path uses getMessages
		// with kind 1.
		if (tryToReadCorruptedContents)
		{
			return this.store.listMessages(this.getNodeId());
		}
		else
		{
			return this.store.getMessages(this.getNodeId(), 1);
		}
	}

	/** 
	 Gets enclosed message items.
	 
	 @return List of message info items.
	*/
	public final MessageInfoCollection getContents()
	{
		return this.store.getMessages(this.getNodeId(), 1);
	}

	/** 
	 Gets enclosed message items by kind.
	 
	 @return List of message info items.
	*/
	public final MessageInfoCollection getContents(int kind)
	{
		return this.store.getMessages(this.getNodeId(), kind);
	}

	/** 
	 Gets enclosed message items by query.
	 
	 @return List of message info items.
	*/
	public final MessageInfoCollection getContents(MailQuery query)
	{
		// Start 0 and count -1 request every matching message.
		return this.store.getMessagesFiltered(this.getNodeId(), 0, -1, query, 1);
	}

	/** 
	 Gets enclosed message items by specified range.
	 
	 @param startIndex Message index (zero-based).
	 @param count Maximum elements to get (<c>-1</c> to get all messages from specified index).
	 @returns Collection of message info items.
	*/
	public final MessageInfoCollection getContents(int startIndex, int count)
	{
		// Rejects a negative start and any start at or past the cached content count. With a count
		// of 5, start 5 throws and start 4 passes. The count argument is not checked here, and a
		// folder without the count tag reports 0, so every start throws.
		if (startIndex < 0)
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}
		if (this.getContentCount() <= startIndex)
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}

		return this.store.getMessagesFiltered(this.getNodeId(), startIndex, count, null, 1);
	}

	/** 
	 Enumerates enclosed folders info.
	 
	 @return Enumerator of folder info items.
	*/
	public final IGenericEnumerable<FolderInfo> enumerateFolders()
	{
		// The enumerable counterparts of getSubFolders and getContents are all returned directly
		// by the store for this node.
		return this.store.enumerateSubFolders(this.getNodeId(), null, 1);
	}

	/** 
	 Enumerates enclosed folders info by kind.
	 
	 @param kind Folder kind.
	 @return Enumerator of folder info items.
	*/
	public final IGenericEnumerable<FolderInfo> enumerateFolders(int kind)
	{
		return this.store.enumerateSubFolders(this.getNodeId(), null, kind);
	}

	/** 
	 Enumerates enclosed message item infos.
	 
	 @return Enumerator of message info items.
	*/
	public final IGenericEnumerable<MessageInfo> enumerateMessages()
	{
		return this.store.enumerateMessages(this.getNodeId());
	}

	/** 
	 Enumerates enclosed message objects.
	 
	 @return Enumerator of message objects.
	*/
	public final IGenericEnumerable<MessageObject> enumerateMessageObjects()
	{
		return this.store.enumerateMessageObjects(this.getNodeId());
	}

	/** 
	 Enumerates enclosed <c>MapiMessage</c> objects.
	 
	 @return Enumerator of data structure for every retrieved message.
	*/
	public final IGenericEnumerable<MapiMessage> enumerateMapiMessages()
	{
		return this.store.enumerateMapiMessages(this.getNodeId());
	}

	/** 
	 Enumerates enclosed messages entry-IDs.
	 
	 @return Enumerator of message entry-ID strings.
	*/
	public final IGenericEnumerable<String> enumerateMessagesEntryId()
	{
		// Throws before the store is asked when the node ID is null.
		if (this.getNodeId() == null)
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		return this.store.enumerateEntryIds(this.getNodeId());
	}

	/** 
	 Retrieves full path to the folder.
	 
	 @return Folder path.
	*/
	public final String retrieveFullPath()
	{
		// The store receives the node ID together with this folder's display name and returns the
		// path.
		final String currentName = this.getDisplayName();
		return this.store.resolveFolderPath(this.nodeId, currentName);
	}

	/** 
	 Adds folder hierarchy to current folder collection.
	 Requires a Unicode store.
	 
	 @param name Name of folder or hierarchy to add.
	 @param createHierarchy Indicates that hierarchy specified in the <c>name</c> parameter must be created automatically.
	 @return Newly created folder.
	*/
	public final FolderInfo addSubFolder(String name, boolean createHierarchy)
	{
		// A folder without a container class gives a default class to the new folder. Otherwise
		// the parent's class is passed on, which the creation methods require to match anyway.
		final String containerClass = StringHelper.isNullOrEmpty(this.getContainerClass()) ? StringDecoder.decode(new byte[]{}) : this.getContainerClass();

		if (createHierarchy)
		{
			return createSubFolderHierarchy(name, containerClass, false);
		}
		else
		{
			return addSubFolder(name, containerClass);
		}
	}

	/** 
	 Adds sub-folder to current folder.
	 Requires a Unicode store.
	 
	 @param name Folder name.
	 @return Newly created folder.
	*/
	public final FolderInfo addSubFolder(String name)
	{
		return addSubFolder(name, StringHelper.isNullOrEmpty(this.getContainerClass()) ? StringDecoder.decode(new byte[]{}) : this.getContainerClass());
	}

	/** 
	 Adds sub-folder to current folder.
	 Requires a Unicode store.
	 
	 @param name Folder name.
	 @param containerClass Container class.
	 @return Newly created folder.
	*/
	public final FolderInfo addSubFolder(String name, String containerClass)
	{
		return createSubFolder(name, containerClass, false);
	}

	/**
	 * Checks run in order: Unicode store, version not 1, non-empty name, then no existing
	 * subfolder with an equal display name. Each failure throws before anything is written.
	 */
	private FolderInfo createSubFolder(String displayName, String containerClass, boolean ignoreCase)
	{
		if (!this.store.isUnicodeStore())
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}
		if (this.store.getStoreVersion() == 1)
		{
			throw new NotImplementedException(StringDecoder.decode(new byte[]{}));
		}
		if (StringHelper.isNullOrEmpty(displayName))
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		for (FolderInfo subfolderExisting : this.getSubFolders())
		{
			if (StringHelper.compare(subfolderExisting.getDisplayName(), displayName, ignoreCase ? (short)4 : (short)5) == 0)
			{
				throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
			}
		}
		boolean hadSubfolders = this.getProperties().get_Item(906625035L).getBoolean();
		try
		{
			// The parent's has-subfolder flag is written only when it was false, and this happens
			// before the container-class check.
			if (!hadSubfolders)
			{
				this.updateHasSubFolders((byte)1);
			}
			// A parent with a container class only accepts a child whose class equals it under
			// comparison mode 5; a parent without a class accepts any.
			if (!StringHelper.isNullOrEmpty(this.getContainerClass()) && !StringHelper.areEqual(containerClass, this.getContainerClass(), (short)5))
			{
				throw new InvalidOperationException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{containerClass, this.getContainerClass()}));
			}
			// The store creates the node under this folder from a collection built from the name
			// and class, and the new node is loaded as a fresh FolderInfo.
			final PackedValue nodeId = this.store.createFolder(this.getNodeId(), MapiPropertyUtils.buildPropertyCollection(displayName, false, containerClass));
			return new FolderInfo(nodeId, this.store);
		}
		catch (NotImplementedException notimplExc)
		{
			// A NotImplementedException from the store is replaced by a new one carrying this
			// method's message, without the original attached.
			throw new NotImplementedException(StringDecoder.decode(new byte[]{}));
		}
	}

	/** 
	 Adds sub-folder to current folder.
	 Requires a Unicode store.
	 
	 @param name Folder name.
	 @param creationOptions New folder creation options.
	 @return Newly created folder.
	*/
	public final FolderInfo addSubFolder(String name, FolderCreationOptions creationOptions)
	{
		// The options choose between hierarchy and single-folder creation, and their name-case
		// flag goes to both paths.
		return creationOptions.getCreateHierarchy() ?
			createSubFolderHierarchy(name, creationOptions.getContainerClass(), creationOptions.getAllowNameCaseDifference()) :
			createSubFolder(name, creationOptions.getContainerClass(), creationOptions.getAllowNameCaseDifference());
	}

	/** 
	 Adds message item to current folder.
	 Requires a Unicode store.
	 
	 @param message Message structure.
	 @return Entry-ID of newly created message.
	*/
	public final String addMessage(MapiMessage message)
	{
		// Uses the same Unicode and version checks as folder creation, followed by a null check on
		// the message.
		if (!this.store.isUnicodeStore())
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}
		if (this.store.getStoreVersion() == 1)
		{
			throw new NotImplementedException(StringDecoder.decode(new byte[]{}));
		}
		if (message == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}

		MapiMessage adjustedMessage = message;

		// When the message is not Unicode-ready, the object returned by getRawBodyRtf is edited
		// and stored in its place. Otherwise the caller's own message is modified by the steps
		// below.
		if (!message.isStoreUnicodeOk())
		{
			adjustedMessage = message.getRawBodyRtf();
		}

		// For the two container classes compared here, missing values are filled in: message flags
		// become 9, tag 806027522 gets a new GUID's bytes, and tag 805765184 gets the current
		// time. Values already present are kept.
		if (StringDecoder.decode(new byte[]{}).equals(this.getContainerClass()) || StringDecoder.decode(new byte[]{}).equals(this.getContainerClass()))
		{
			if (!adjustedMessage.getProperties().containsKey(235339779L))
			{
				adjustedMessage.setMessageFlags(9L);
			}
			if (!adjustedMessage.getProperties().containsKey(806027522L))
			{
				adjustedMessage.setProperty(new MapiProperty(806027522L, GuidHolder.newId().toByteArray()));
			}
			if (!adjustedMessage.getProperties().containsKey(805765184L))
			{
				adjustedMessage.setDateTimeProperty(805765184L, DateTime.getNow().Clone());
			}
		}
		// For one container class, tag 236388355 is forced to 0. A message of the compared class
		// also gets tag 1703966 set.
		if (StringDecoder.decode(new byte[]{}).equals(this.getContainerClass()))
		{
			adjustedMessage.setLongProperty(236388355L, 0L);

			if (StringDecoder.decode(new byte[]{}).equals(adjustedMessage.getMessageClass()))
			{
				adjustedMessage.setStringProperty(1703966L, StringDecoder.decode(new byte[]{}));
			}
		}
		// Both helpers rewrite properties before export, so the stored copy carries the shortened
		// header text and flags with bit 0x4 cleared.
		updateTransportHeaders(adjustedMessage);
		stripInternalFlags(adjustedMessage);
		try
		{
			byte[] entryId = this.store.exportMessage(this.getNodeId(), adjustedMessage);

			// Adds one item, and one unread unless bit 0x1 of the flags is set. Flags 9 have that
			// bit set, so the unread count stays unchanged.
			this.updateContentCounts(1, (adjustedMessage.getFlags() & 1L) != 1L ? 1 : 0, false);
			this.store.finishWrite();

			// A null entry ID from the store yields an empty string.
			return entryId == null ? StringHelper.EMPTY : EntryIdCodec.toHexString(entryId);
		}
		catch (NotImplementedException notimplExc)
		{
			throw new NotImplementedException(StringDecoder.decode(new byte[]{}));
		}
	}

	/** 
	 Adds message stored in file to current folder.
	 Requires a Unicode store.
	 
	 @param fileName Full path to file.
	 @param messageClass Message class of the new item.
	 @return Entry-ID of newly created message.
	*/
	public final String addFile(String fileName, String messageClass)
	{
		if (StringHelper.isNullOrEmpty(fileName))
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}

		// The file is wrapped in a new message with the file attached, so every check in
		// addMessage applies.
		return addMessage(createMessageFromFile(fileName, messageClass));
	}

	/** 
	 Adds <c>IMapiMessageItem</c> object to current folder.
	 
	 @param item <c>IMapiMessageItem</c> object.
	 @return Entry-ID of newly created message.
	*/
	public final String addMapiMessageItem(IMapiMessageItem item)
	{
		if (item == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}

		// Maps each allowed container class to the message classes it accepts; a folder whose
		// class has no entry gets NotSupportedException.
		Dictionary<String, String[]> folderClassMapping = new Dictionary<String, String[]>();
		folderClassMapping.set_Item(StringDecoder.decode(new byte[]{}), new String[]{});
		folderClassMapping.set_Item(StringDecoder.decode(new byte[]{}), new String[]{});
		folderClassMapping.set_Item(StringDecoder.decode(new byte[]{}), new String[]{});
		folderClassMapping.set_Item(StringDecoder.decode(new byte[]{}), new String[]{});
		folderClassMapping.set_Item(StringDecoder.decode(new byte[]{}), new String[]{});
		folderClassMapping.set_Item(StringDecoder.decode(new byte[]{}), new String[]{});

		// A one-element array serves as the out parameter of tryGetValue and stays null when the
		// key is absent.
		String[][] supportedMessageClasses = { null };
		folderClassMapping.tryGetValue(this.getContainerClass(), supportedMessageClasses);

		if (supportedMessageClasses[0] == null)
		{
			throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
		}

		String messageClass = item.getMessageClass();

		// Message classes are compared with mode 5. The first match converts the item and adds it;
		// no match ends in InvalidOperationException naming both classes.
		for (String mc : supportedMessageClasses[0])
		{
			if (StringHelper.areEqual(messageClass, mc, (short)5))
			{
				MapiMessage message = ((MapiMessageItemBase)item).toMapiMessage();
				// For calendar items, a recipient whose tag 1610416131 equals 3 counts as the
				// organizer. If none exists and a sender name is present, the sender becomes a new
				// recipient with that tag set to 3, inserted at index 0.
				if (com.aspose.email.internal.types.TypeConverter.isInstanceOf(item, MapiCalendar.class))
				{
					boolean foundOrganizer = false;
					for (MapiRecipient rcpt : message.getRecipients())
					{
						if (rcpt.getPropertyInt32(1610416131L) != null &&
							rcpt.getPropertyInt32(1610416131L).intValue() == 3)
						{
							foundOrganizer = true;
						}
					}
					if (!foundOrganizer)
					{
						// Unicode-ready messages read the tag one above each base value; for
						// example, 203358238 becomes 203358239.
						int unicodeOk = message.isStoreUnicodeOk() ? 1 : 0;
						long senderNameTag = 203358238L + unicodeOk;
						long senderEmailTag = 203030558L + unicodeOk;
						String senderName = message.tryGetPropertyString(senderNameTag);
						String senderEmail = message.tryGetPropertyString(senderEmailTag);

						if (!StringHelper.isNullOrEmpty(senderName))
						{
							int unicodeFlag = unicodeOk > 0 ? 1 : 0;
							MapiRecipient organizer = new MapiRecipient(
								senderName,
								senderEmail,
								1,
								message.getRecipients().size(),
								unicodeFlag,
								message.getCodePage());
							organizer.setProperty(MapiProperty.createMapiPropertyFromLong(1610416131L, 3L));
							message.getRecipients().insertMapiRecipient(0, organizer);
						}
					}
				}
				return addMessage(message);
			}
		}

		throw new InvalidOperationException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{item.getMessageClass(), this.getContainerClass()}));
	}

	/** 
	 Adds collection of <c>MapiMessage</c> objects to current folder.
	 
	 @param messages Collection of <c>MapiMessage</c> items.
	*/
	public final void addMessages(Iterable<MapiMessage> messages)
	{
		// Unlike addMessage there is no Unicode check and no per-message adjustment, so messages
		// are exported as given.
		if (this.store.getStoreVersion() == 1)
		{
			throw new NotImplementedException(StringDecoder.decode(new byte[]{}));
		}
		ArgumentGuard.checkNotNull(messages, StringDecoder.decode(new byte[]{}));

		int totalAdded = 0, unreadCount = 0;
		// MessageAdded fires after each export, while the counts are accumulated and written once
		// after the loop.
		for (MapiMessage message : messages)
		{
			byte[] entryId = this.store.exportMessage(this.getNodeId(), message);
			String entryIdStr = entryId == null ? StringHelper.EMPTY : EntryIdCodec.toHexString(entryId);

			totalAdded++;
			if ((message.getFlags() & 1L) != 1L)
			{
				unreadCount++;
			}

			raiseMessageAdded(new MessageAddedEventArgs(entryIdStr, message));
		}

		updateContentCounts(totalAdded, unreadCount, false);

		this.store.finishWrite();
	}

	/** 
	 Moves all current folder contents to the specified one.
	 
	 @param newFolder Folder.
	*/
	public final void moveContents(FolderInfo newFolder)
	{
		if (this.store.getStoreVersion() == 1)
		{
			throw new NotImplementedException(StringDecoder.decode(new byte[]{}));
		}
		if (newFolder == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}
		if (newFolder.getNodeId() == null)
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		// Moving into the same node, or from an empty folder, returns without writing anything.
		if (this.nodeId.getPacked() == newFolder.nodeId.getPacked())
		{
			return;
		}
		if (this.getContentCount() == 0)
		{
			return;
		}
		// If the target already has content, each message's properties are written under the
		// target node and ItemMoved fires per message, then the source is purged. An empty target
		// instead takes the store's moveFolder path, and no events fire.
		if (newFolder.getContentCount() != 0)
		{
			for (MessageInfo msg : enumerateMessages())
			{
				this.store.fillProperties(newFolder.getNodeId(), msg.getProperties());
				this.raiseItemMoved(new ItemMovedEventArgs(msg, newFolder));
			}

			// The target's counts grow by the source's cached totals before the source is changed.
			newFolder.updateContentCounts(this.getContentCount(), this.getContentUnreadCount(), false);
			this.store.purgeFolder(this.getNodeId());
		}
		else
		{
			newFolder.updateContentCounts(this.getContentCount(), this.getContentUnreadCount(), false);
			this.store.moveFolder(this.getNodeId(), newFolder.getNodeId());
		}

		// The source subtracts its own totals, which are read before the update; 7 items with 2
		// unread become 0 and 0.
		this.updateContentCounts(this.getContentCount(), this.getContentUnreadCount(), true);
		this.store.finishWrite();
	}

	/** 
	 Moves all current folder sub-folders to the specified one.
	 
	 @param newFolder Folder.
	*/
	public final void moveSubfolders(FolderInfo newFolder)
	{
		if (this.store.getStoreVersion() == 1)
		{
			throw new NotImplementedException(StringDecoder.decode(new byte[]{}));
		}
		if (newFolder == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}
		if (newFolder.getNodeId() == null)
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		if (this.nodeId.getPacked() == newFolder.nodeId.getPacked())
		{
			return;
		}
		// Refuses the move when the store reports a descendant relationship between the source and
		// target nodes.
		if (this.store.isDescendantFolder(this.getNodeId(), newFolder.getNodeId()))
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}
		if (!this.hasSubFolders())
		{
			return;
		}
		// A target that already has subfolders gets each child re-parented, with ItemMoved fired
		// per child, then purgeMessages runs on the source. Otherwise copyFolder is used.
		if (newFolder.hasSubFolders())
		{
			for (FolderInfo subfolder : enumerateFolders())
			{
				this.store.setParentEntry(newFolder.getNodeId(), subfolder.getProperties(), subfolder.nodeId);
				this.raiseItemMoved(new ItemMovedEventArgs(subfolder, newFolder));
			}

			this.store.purgeMessages(this.getNodeId());
		}
		else
		{
			this.store.copyFolder(this.getNodeId(), newFolder.getNodeId());
		}

		// The source flag is cleared, and the target flag is set only if it was false.
		this.updateHasSubFolders((byte)0);

		if (!newFolder.getProperties().get_Item(906625035L).getBoolean())
		{
			newFolder.updateHasSubFolders((byte)1);
		}

		this.store.finishWrite();
	}

	/** 
	 Merges current folder data with another folder.
	 
	 @param sourceFolder Source folder.
	*/
	public final void mergeWith(FolderInfo sourceFolder)
	{
		mergeWith(sourceFolder, false);
	}

	/** 
	 Merges current folder data with another folder.
	 
	 @param sourceFolder Source folder.
	 @param recursiveHandler Whether to raise <c>ItemMoved</c> for the folder and pass the handler on to merged sub-folders.
	*/
	public final void mergeWith(FolderInfo sourceFolder, boolean recursiveHandler)
	{
		if (this.store.getStoreVersion() == 1)
		{
			throw new NotImplementedException(StringDecoder.decode(new byte[]{}));
		}
		ArgumentGuard.checkNotNull(sourceFolder, StringDecoder.decode(new byte[]{}));
		// The source must belong to a different store object; merging within one store throws.
		if (ObjectHelper.referenceEquals(sourceFolder.store, this.store))
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}

		// With recursiveHandler set, the folder-level ItemMoved fires before any message is
		// copied.
		if (recursiveHandler)
		{
			this.raiseItemMoved(new ItemMovedEventArgs(sourceFolder, this));
		}

		int totalAdded = 0, unreadCount = 0;

		// Each source message is exported into this folder and reported through ItemMoved with its
		// new hex entry ID.
		for (MapiMessage message : sourceFolder.enumerateMapiMessages())
		{
			byte[] entryId = this.store.exportMessage(this.getNodeId(), message);
			String entryIdStr = entryId == null ? StringHelper.EMPTY : EntryIdCodec.toHexString(entryId);

			totalAdded++;
			if ((message.getFlags() & 1L) != 1L)
			{
				unreadCount++;
			}

			raiseItemMoved(new ItemMovedEventArgs(entryIdStr, message.getProperties(), this));

			// The check runs only when exactly ten messages have been exported. The loop then
			// stops if the store flags are 1, or if they are 0 and LicenseValidator reports status
			// 0.
			if (totalAdded == 10)
			{
				int flags = this.store.getFlags();

				if (flags == 1 || (flags == 0 && LicenseValidator.getLicenseStatus() == 0))
				{
					break;
				}
			}
		}

		// Counts and finishWrite are done before subfolders are merged, so each level writes its
		// own totals.
		this.updateContentCounts(totalAdded, unreadCount, false);
		this.store.finishWrite();

		// Children are merged recursively through mergeSubFolders, which calls mergeWith again.
		if (sourceFolder.hasSubFolders())
		{
			this.mergeSubFolders(sourceFolder, recursiveHandler);
		}
	}

	/** 
	 Removes single child item.
	 
	 @param entryId entry-ID.
	*/
	public final void deleteChildItem(byte[] entryId)
	{
		if (this.store.getStoreVersion() == 1)
		{
			throw new NotImplementedException(StringDecoder.decode(new byte[]{}));
		}
		if (entryId == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}

		// Converts the ID to hex so it goes through the same path as deleteChildItems.
		deleteChildItems(Array.toGenericList(new String[]{ EntryIdCodec.toHexString(entryId) }));
	}

	/** 
	 Removes child items.
	 
	 @param entryIdCollection Collection containing entry-IDs to remove.
	*/
	public final void deleteChildItems(Iterable<String> entryIdCollection)
	{
		if (this.store.getStoreVersion() == 1)
		{
			throw new NotImplementedException(StringDecoder.decode(new byte[]{}));
		}
		if (!this.store.isUnicodeStore())
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}
		if (entryIdCollection == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}

		IGenericList<PackedValue> messagesToDelete = new List<PackedValue>();
		IGenericList<PackedValue> foldersToDelete = new List<PackedValue>();
		int unreadCount = 0;

		// The trailing 32-bit value of each hex ID becomes a node ID. Flags 2 mark folders and 4
		// mark messages; anything else throws, after earlier items in the loop have already been
		// processed.
		for (String entryId : entryIdCollection)
		{
			PackedValue nodeId = new PackedValue(MapiPropertyUtils.readTrailerUInt32(EntryIdCodec.fromHexString(entryId)));
			if (nodeId.getFlags() == 2)
			{
				this.store.deleteItem(nodeId);
				foldersToDelete.addItem(nodeId);
			}
			else if (nodeId.getFlags() == 4)
			{
				// A message counts as unread when tag 235339779 exists with data and bit 0x1
				// clear.
				MapiProperty property = this.store.findProperty(nodeId.getPacked(), 235339779L);

				if ((property != null && property.getData() != null && (property.getLong() & 1L) != 1L))
				{
					unreadCount++;
				}

				this.store.emptyFolder(nodeId);
				messagesToDelete.addItem(nodeId);
			}
			else
			{
				throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
			}
		}

		// Deleted messages are passed to addChildren under this node, then the counts drop. For
		// example, 3 deleted messages with 1 unread lower the totals by 3 and 1.
		if (messagesToDelete.size() != 0)
		{
			this.store.addChildren(this.getNodeId(), messagesToDelete);
			this.updateContentCounts(messagesToDelete.size(), unreadCount, true);
		}

		// The has-subfolder flag is cleared only when removeChildren returns true.
		if (foldersToDelete.size() != 0 && this.store.removeChildren(this.getNodeId(), foldersToDelete))
		{
			this.updateHasSubFolders((byte)0);
		}

		this.store.finishWrite();
	}

	/** 
	 Updates specific message item by overwriting changes of its specified properties.
	 
	 @param entryId entry-ID.
	 @param updatedMessage Overwritten message.
	*/
	public final void updateMessage(String entryId, MapiMessageItemBase updatedMessage)
	{
		if (StringHelper.isNullOrEmpty(entryId))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}
		if (updatedMessage == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}

		// Reads the stored message, diffs it against the new one, and sends only the differing
		// properties to changeMessages, which runs the version and Unicode checks.
		long messageId = MapiPropertyUtils.readTrailerUInt32(EntryIdCodec.fromHexString(entryId));
		MapiMessage par = this.store.readMessage(messageId);
		MapiMessage current = updatedMessage.toMapiMessage();

		MapiPropertyCollection diff = MapiPropertyUtils.diffMessageProperties(par, current);

		changeMessages(Array.toGenericList(new String[]{ entryId }), diff);
	}

	/** 
	 Updates specific properties of the selected messages.
	 
	 @param entryIdCollection Selected message entry-IDs.
	 @param updatedProperties Properties to overwrite.
	*/
	public final void changeMessages(Iterable<String> entryIdCollection, MapiPropertyCollection updatedProperties)
	{
		if (this.store.getStoreVersion() == 1)
		{
			throw new NotImplementedException(StringDecoder.decode(new byte[]{}));
		}
		if (!this.store.isUnicodeStore())
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}
		if (entryIdCollection == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}
		if (updatedProperties == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}

		IGenericList<Long> messages = new List<Long>();

		// The properties go to writeStoreProperties before any entry ID is validated.
		this.store.writeStoreProperties(updatedProperties);
		for (String entryId : entryIdCollection)
		{
			PackedValue nodeId = new PackedValue(MapiPropertyUtils.readTrailerUInt32(EntryIdCodec.fromHexString(entryId)));

			// Only message IDs (flags 4) are accepted; any other kind throws.
			if (nodeId.getFlags() == 4)
			{
				this.store.writeFolderProperties(nodeId, updatedProperties);
				messages.addItem(nodeId.getPacked());
			}
			else
			{
				throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
			}
		}

		if (messages.size() != 0)
		{
			this.store.writeProperties(this.nodeId, messages, updatedProperties);

			// When the flags tag is updated, the unread count changes by the number of messages:
			// down if bit 0x1 is set, up otherwise. Marking 4 messages read subtracts 4, whatever
			// their previous state.
			if (updatedProperties.containsKey(235339779L))
			{
				MapiProperty property = updatedProperties.get_Item(235339779L);
				this.updateContentCounts(0, messages.size(), isPropertyFlagSet(property));
			}
		}

		this.store.finishWrite();
	}

	/** 
	 Modifies messages of current folder.
	 
	 @param updatedProperties Properties to set on every message.
	*/
	public final void changeMessages(MapiPropertyCollection updatedProperties)
	{
		// Targets every message in this folder through enumerateMessagesEntryId.
		changeMessages(enumerateMessagesEntryId(), updatedProperties);
	}

	/** 
	 Changes container class of message folder.
	 Requires a Unicode store.
	 
	 @param containerClass Container class string to set.
	*/
	public final void changeContainerClass(String containerClass)
	{
		if (!this.store.isUnicodeStore())
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}
		// Only version 0 stores are updated. The cached property is created or overwritten, then
		// only that one property is written to the store.
		if (this.store.getStoreVersion() == 0)
		{
			if (!this.getProperties().containsKey(907214879L))
			{
				this.properties.add(907214879L, new MapiProperty(907214879L, TextEncoding.getUnicode().getBytes(containerClass)));
			}
			else
			{
				this.getProperties().get_Item(907214879L).setData(TextEncoding.getUnicode().getBytes(containerClass));
			}

			MapiPropertyCollection dict = new MapiPropertyCollection();
			dict.add(907214879L, this.properties.get_Item(907214879L));

			this.store.writeChildProperties(this.nodeId, dict);
			this.store.finishWrite();
		}
		else
		{
			throw new NotImplementedException(StringDecoder.decode(new byte[]{}));
		}
	}

	/** 
	 Changes display name of message folder.
	 Requires a Unicode store.
	 
	 @param newName Display name string to set.
	*/
	public final void changeDisplayName(String newName)
	{
		if (!this.store.isUnicodeStore())
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}
		// Follows the same pattern for tag 805371935. An ANSI name tag, if present, is left as is,
		// and getDisplayName prefers the Unicode one.
		if (this.store.getStoreVersion() == 0)
		{
			if (!this.getProperties().containsKey(805371935L))
			{
				this.properties.add(805371935L, new MapiProperty(805371935L, TextEncoding.getUnicode().getBytes(newName)));
			}
			else
			{
				this.getProperties().get_Item(805371935L).setData(TextEncoding.getUnicode().getBytes(newName));
			}

			MapiPropertyCollection dict = new MapiPropertyCollection();
			dict.add(805371935L, this.properties.get_Item(805371935L));

			this.store.writeChildProperties(this.nodeId, dict);
			this.store.finishWrite();
		}
		else
		{
			throw new NotImplementedException(StringDecoder.decode(new byte[]{}));
		}
	}

	/**
	 * Collects only the counters that changed and writes them in one call; counter tags missing
	 * from the cache are skipped. The total changes whenever its delta is nonzero, but the unread
	 * count changes only when its delta is positive. With total 10 and unread 3, a call with (2,
	 * 1, false) gives 12 and 4, and with removing set gives 8 and 2.
	 */
	final void updateContentCounts(int totalAdded, int unreadAdded, boolean removing)
	{
		MapiPropertyCollection dict = new MapiPropertyCollection();

		if (this.getProperties().get_Item(906100739L) != null)
		{
			if (totalAdded != 0)
			{
				int totalCount = this.getProperties().get_Item(906100739L).getInt32();
				if (removing)
				{
					totalCount -= totalAdded;
				}
				else
				{
					totalCount += totalAdded;
				}
				this.getProperties().get_Item(906100739L).setInt32(totalCount);
				dict.add(906100739L, this.getProperties().get_Item(906100739L));
			}
		}
		if (this.getProperties().get_Item(906166275L) != null)
		{
			if (unreadAdded != 0)
			{
				int unreadCount = this.getProperties().get_Item(906166275L).getInt32();
				if (unreadAdded > 0)
				{
					if (removing)
					{
						unreadCount -= unreadAdded;
					}
					else
					{
						unreadCount += unreadAdded;
					}
					this.getProperties().get_Item(906166275L).setInt32(unreadCount);
					dict.add(906166275L, this.getProperties().get_Item(906166275L));
				}
			}
		}

		if (dict.size() > 0)
		{
			this.store.writeChildProperties(this.getNodeId(), dict);
		}
	}

	/**
	 * Stores the byte, read as unsigned, under tag 906625035 and writes only that property;
	 * callers pass 1 or 0.
	 */
	final void updateHasSubFolders(byte fileOffset)
	{
		this.getProperties().get_Item(906625035L).setInt32(fileOffset & 0xff);
		MapiPropertyCollection dict = new MapiPropertyCollection();
		dict.add(906625035L, this.getProperties().get_Item(906625035L));
		this.store.writeChildProperties(this.getNodeId(), dict);
	}

	/**
	 * Enumerable counterpart of getContents(MailQuery), using start 0, count -1 and kind 1.
	 */
	final IGenericEnumerable<MessageInfo> enumerateMessagesByQuery(MailQuery query)
	{
		return this.store.enumerateMessagesFiltered(this.getNodeId(), 0, -1, query, 1);
	}

	/**
	 Gets a value indicating whether the folder is hidden (PidTagAttributeHidden).
	*/
	final boolean isHidden()
	{
		MapiProperty hidden = this.getProperties().get_Item(0x10F4000BL);
		// A missing tag or null data counts as not hidden.
		return hidden != null && hidden.getData() != null && hidden.getBoolean();
	}

	/**
	 * The folder is special when its entry ID is a standard folder of the store, or when its
	 * container class, or class and display name together, equal fixed strings.
	 */
	final boolean isSpecialFolder()
	{
		return isPredefinedEntry() ||
			StringDecoder.decode(new byte[]{}).equals(this.getContainerClass()) ||
			(StringDecoder.decode(new byte[]{}).equals(this.getContainerClass()) && StringDecoder.decode(new byte[]{}).equals(this.getDisplayName()));
	}

	private boolean isPredefinedEntry()
	{
		// The standard-folder map is cached on the shared store at first use, so every FolderInfo
		// of that store reuses it.
		if (this.store.standardFolderIds == null)
		{
			this.store.standardFolderIds = this.store.getStandardFolderIds();
		}

		// Linear scan comparing hex entry IDs as strings.
		for (String key : this.store.standardFolderIds.getKeys())
		{
			if (StringHelper.equals(key, this.getEntryIdString()))
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * Returns this folder's standard type when it is one, and 12 otherwise. With
	 * getForTopLevelParent set, it instead returns the type of the first standard folder the store
	 * reports in a descendant relationship with this folder.
	 */
	public final int getPredefinedType(boolean getForTopLevelParent)
	{
		// Called first so that standardFolderIds is loaded before the map is read below.
		if (this.isPredefinedEntry())
		{
			return this.store.standardFolderIds.get_Item(this.getEntryIdString());
		}
		else if (!getForTopLevelParent)
		{
			return 12;
		}

		for (String key : this.store.standardFolderIds.getKeys())
		{
			PackedValue predefinedNodeId = new PackedValue(MapiPropertyUtils.readTrailerUInt32(EntryIdCodec.fromHexString(key)));

			if (this.store.isDescendantFolder(predefinedNodeId, this.nodeId))
			{
				return this.store.standardFolderIds.get_Item(key);
			}
		}

		return 12;
	}

	private void mergeSubFolders(FolderInfo altFolder, boolean finished)
	{
		// Both child lists are fetched once before the loop, so folders created during the loop
		// are not in curSources.
		Iterable<FolderInfo> parSources = altFolder.getSubFolders();
		Iterable<FolderInfo> curSources = this.getSubFolders();

		for (FolderInfo parSubfolder : parSources)
		{
			boolean exists = false;

			for (FolderInfo curSubfolder : curSources)
			{
				// Children pair up by exact display name, and a match is merged into the existing
				// child.
				if (StringHelper.equals(curSubfolder.getDisplayName(), parSubfolder.getDisplayName()))
				{
					exists = true;

					// With finished set, the child's ItemMoved is chained to this folder's
					// dispatcher so its events reach this folder's handlers.
					if (finished)
					{
						curSubfolder.ItemMoved.add(this.itemMovedHandler);
					}

					curSubfolder.mergeWith(parSubfolder, finished);
					break;
				}
			}

			if (!exists)
			{
				// For a version 1 source store, the properties pass through normalizeCodePage
				// before copying.
				if (altFolder.store.getStoreVersion() == 1)
				{
					MapiPropertyUtils.normalizeCodePage(parSubfolder.getProperties());
				}
				// The copied count is zeroed because mergeWith below adds the messages it exports.
				// This edits the source folder's cached collection.
				if (parSubfolder.getProperties().containsKey(906100739L))
				{
					parSubfolder.getProperties().get_Item(906100739L).setLong(0L);
				}

				PackedValue nodeId = this.store.createFolder(this.getNodeId(), parSubfolder.getProperties());
				FolderInfo current = new FolderInfo(nodeId, this.store);

				if (finished)
				{
					current.ItemMoved.add(this.itemMovedHandler);
				}

				current.mergeWith(parSubfolder, finished);
			}
		}
	}

	private void raiseMessageAdded(MessageAddedEventArgs e)
	{
		// Handlers run synchronously on the calling thread; with no dispatcher nothing happens.
		if (this.messageAddedHandler != null)
		{
			this.messageAddedHandler.invoke(this, e);
		}
	}

	private void raiseItemMoved(ItemMovedEventArgs e)
	{
		if (this.itemMovedHandler != null)
		{
			this.itemMovedHandler.invoke(this, e);
		}
	}

	private MapiMessage createMessageFromFile(String fileName, String messageClass)
	{
		// The file name without its directory is given to the new message and used as the
		// attachment name.
		String file = PathUtils.getFileName(fileName);
		MapiMessage message = new MapiMessage(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), file, StringHelper.EMPTY, (byte)1);
		// Recipients are cleared so the message starts with none.
		message.getRecipients().clear();

		if (StringHelper.isNullOrEmpty(messageClass))
		{
			messageClass = StringDecoder.decode(new byte[]{});
		}

		// Tag 1703967 holds the class as Unicode bytes. Seven tags are then set to empty byte
		// arrays, and two tags are removed.
		message.setProperty(new MapiProperty(1703967L, TextEncoding.getUnicode().getBytes(messageClass)));

		message.setProperty(new MapiProperty(203030559L, new byte[0]));
		message.setProperty(new MapiProperty(203358239L, new byte[0]));
		message.setProperty(new MapiProperty(202965250L, new byte[0]));
		message.setProperty(new MapiProperty(203227394L, new byte[0]));
		message.setProperty(new MapiProperty(235143199L, new byte[0]));
		message.setProperty(new MapiProperty(235077663L, new byte[0]));
		message.setProperty(new MapiProperty(235012127L, new byte[0]));

		message.getProperties().remove(268435487L);
		message.getProperties().remove(269025538L);

		// One timestamp is applied to both tags so they agree.
		DateTime now = DateTime.getNow().Clone();
		message.setProperty(MapiProperty.fromDateTime(805830720L, now.Clone()));
		message.setProperty(MapiProperty.fromDateTime(235274304L, now.Clone()));

		// The whole file is read with one call into a buffer sized from the stream length, and the
		// stream is disposed in finally even if reading fails.
		FileStream inStream = FileHelper.openRead(fileName);
		try
		{
			byte[] buffer = new byte[(int)inStream.getLength()];
			inStream.read(buffer, 0, buffer.length);

			message.getAttachments().add(file, buffer);

			// When licensed, usage is recorded once with the open stream and once more after it is
			// closed.
			if (LicenseValidator2.isLicensed())
			{
				Metered.recordUsage(inStream);
			}
		}
		finally
		{
			if (inStream != null)
			{
				inStream.dispose();
			}
		}

		if (LicenseValidator2.isLicensed())
		{
			Metered.recordUsage();
		}

		return message;
	}

	private static void updateTransportHeaders(MapiMessage message)
	{
		// Messages without transport header data are left unchanged.
		if (message.getProperties().getTransportHeaderData() == null)
		{
			return;
		}
		// The header bytes are decoded as Unicode text and stored under tag 1712914463. A
		// 300-character header keeps its first 255 characters before trimming.
		String transportHeaders = BodyEncoder.readString(new MemoryStream(message.getProperties().getTransportHeaderData()), TextEncoding.getUnicode());

		// stored value is trimmed and limited to 255 characters
		message.setStringProperty(1712914463L, StringHelper.trim(StringHelper.substring(transportHeaders, 0, MathHelper.min(transportHeaders.length(), 255))));
	}

	private static void stripInternalFlags(MapiMessage message)
	{
		// A missing flags tag is left alone. Otherwise bit 0x4 is cleared and the value rewritten
		// as 4 bytes, so 13 becomes 9.
		Integer flags = message.getPropertyInt32(235339779L);

		if (flags != null)
		{
			byte[] flagsData = BitConverter.getBytesInt32(flags.intValue() & (~0x00000004));
			message.setProperty(new MapiProperty(235339779L, flagsData));
		}
	}

	/**
	 * Tests bit 0x1; a null property or null data yields false.
	 */
	private static boolean isPropertyFlagSet(MapiProperty property)
	{
		if (property == null || property.getData() == null)
		{
			return false;
		}

		return (property.getLong() & 1L) == 1L;
	}

	/**
	 * The requested class must equal this folder's class under mode 5, unless this folder has no
	 * class.
	 */
	private FolderInfo createSubFolderHierarchy(String path, String containerClass, boolean ignoreNameCase)
	{
		if (!StringHelper.isNullOrEmpty(this.getContainerClass()) && !StringHelper.equals(this.getContainerClass(), containerClass, (short)5))
		{
			throw new InvalidOperationException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{containerClass, this.getContainerClass()}));
		}

		// Intermediate parts reuse an existing subfolder or create one, but the last part is
		// always created, so an existing leaf with that name makes createSubFolder throw. For
		// three parts where the first exists, the second and third are created.
		final String[] subfolders = StringHelper.split(path, new char[]{}, (short)1);
		FolderInfo current = this;
		for (int i = 0; i < subfolders.length; i++)
		{
			String dispName = subfolders[i];
			if (i == (subfolders.length - 1))
			{
				FolderInfo newFolder = current.createSubFolder(dispName, StringHelper.isNullOrEmpty(containerClass) ? StringDecoder.decode(new byte[]{}) : containerClass, ignoreNameCase);
				current = newFolder;
			}
			else
			{
				FolderInfo newFolder = current.getSubFolder(dispName, !ignoreNameCase);
				if (newFolder == null)
				{
					newFolder = current.createSubFolder(dispName, StringHelper.isNullOrEmpty(containerClass) ? StringDecoder.decode(new byte[]{}) : containerClass, ignoreNameCase);
				}
				current = newFolder;
			}
		}

		return current;
	}

	/**
	 * Filled by the constructors and kept in step by the update methods; final, so the reference
	 * never changes.
	 */
	private final MapiPropertyCollection properties = new MapiPropertyCollection();
	/**
	 * Shared reader that performs all reads and writes; the public no-argument constructor leaves
	 * it null.
	 */
	private MapiStoreReader store;
	private byte[] entryId;
	/**
	 * Must have nonzero low 32 bits when set by the checking constructor; the entry ID is derived
	 * from it and the store key.
	 */
	private PackedValue nodeId;
}
