// STAND-IN: the real store database (heap-on-node, B-tree-on-heap, property and table contexts of a PST over NdbDoer) would outgrow all its callers; this one keeps the store in memory so MapiStoreReader runs, and writes no PST file.
package com.aspose.email;

import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The store database that {@link MapiStoreReader} wraps: the nodes of a personal storage (store,
 * folders, messages, attachments), their properties, and the folder hierarchy and contents.
 */
final class StoreDatabase implements IDisposable
{
	/** PidTagLtpRowId: the row identifier (node identifier) of an item in a table. */
	private static final long ROW_ID = 0x67F20003L;

	/** PidTagEntryId: 24 bytes of a message entry identifier, the node identifier in the last 4. */
	private static final long ENTRY_ID = 0x0FFF0102L;

	/**
	 * The file the store would be written to: callers set the stream that receives the data.
	 */
	static final class StoreFile
	{
		OutputStream outputStream;
	}

	/**
	 * One node: its properties and the nodes it holds.
	 */
	private static final class Node
	{
		final long id;
		long parentId;
		final MapiPropertyCollection properties = new MapiPropertyCollection();
		final List<Long> folders = new List<Long>();
		final List<Long> messages = new List<Long>();
		final List<Long> associated = new List<Long>();
		final List<Long> attachments = new List<Long>();
		final List<MapiPropertyCollection> recipients = new List<MapiPropertyCollection>();
		byte[] objectData;

		Node(long id, long parentId)
		{
			this.id = id;
			this.parentId = parentId;
		}
	}

	private final Map<Long, Node> nodes = new HashMap<Long, Node>();
	/** The nodes deleted from the store, kept for getRestoredEntries(), and those it brought back. */
	private final Map<Long, Node> deleted = new HashMap<Long, Node>();
	private final List<Long> restored = new List<Long>();
	private final Map<Integer, Long> counters = new HashMap<Integer, Long>();
	private final StoreFile storeFile = new StoreFile();
	private final int flags;
	private final ExceptionCallbackQueue traversalHandler;
	private PackedValue defaultFolderId;
	private Object sourceInfo;
	private long rowVersion;

	/**
	 * Opens the store held by a stream. Reading a PST file needs the real lists/tables layer.
	 */
	StoreDatabase(Stream stream, boolean leaveOpen, TraversalExceptionsCallback callback)
	{
		throw new NotSupportedException("The stand-in store database does not read PST files.");
	}

	/**
	 * Creates a new, empty store.
	 */
	StoreDatabase(Stream stream, int flags, boolean isUnicode)
	{
		this.flags = flags;
		this.traversalHandler = null;
	}

	final StoreFile getStream()
	{
		return storeFile;
	}

	final int getFlags()
	{
		return flags;
	}

	/** 0: a personal storage (PST). */
	final int getStoreKind()
	{
		return 0;
	}

	/** 0: Unicode. */
	final int getStoreVersion()
	{
		return 0;
	}

	/** The file format version of a Unicode PST. */
	final int getVersion()
	{
		return 23;
	}

	/** The root folder node (NID_ROOT_FOLDER). */
	final long getRootFolderId()
	{
		return 290L;
	}

	final PackedValue getDefaultFolderId()
	{
		return defaultFolderId;
	}

	final ExceptionCallbackQueue getTraversalHandler()
	{
		return traversalHandler;
	}

	final void writeItem(Object value)
	{
		sourceInfo = value;
	}

	final Object getSourceInfo()
	{
		return sourceInfo;
	}

	final long getRowVersion()
	{
		return ++rowVersion;
	}

	final long getFileSize()
	{
		long size = 0;
		for (Node node : nodes.values())
		{
			for (MapiProperty property : node.properties.getValues())
			{
				size += 16 + (property.getData() == null ? 0 : property.getData().length);
			}
			size += node.objectData == null ? 0 : node.objectData.length;
		}
		return size;
	}

	final TraversalAsposeException createTraversalException(int item, int type, String message, Exception exception)
	{
		return new TraversalAsposeException(message, item, type, exception);
	}

	// ---- creation of a new store ----

	final void createHierarchyTableTemplate(long id) { }

	final void createContentsTableTemplate(long id) { }

	final void createAssociatedContentsTableTemplate(long id) { }

	final void createSearchContentsTableTemplate(long id) { }

	final void createRecipientTableTemplate(long id) { }

	final void createAttachmentTableTemplate(long id) { }

	final void createMessageStore()
	{
		node(33L, 0L);
	}

	final void createNameToIdMap()
	{
		node(97L, 0L);
	}

	final void createNode(MapiPropertyCollection properties, long nodeId, long parentId)
	{
		Node node = node(nodeId, parentId);
		merge(node.properties, properties);
		addFolderToParent(node);
	}

	final void createSpecialFolder(MapiPropertyCollection properties, short type, long parentId)
	{
		Node node = node(allocate(type), parentId);
		merge(node.properties, properties);
		addFolderToParent(node);
	}

	final void createFolderTable(long templateId, short type) { }

	final void createFolderTableRows(long templateId, short type, IGenericList<MapiPropertyCollection> rows) { }

	final void createRootTable(long templateId, long nodeId) { }

	final void createRootTableRows(long templateId, long nodeId, IGenericList<MapiPropertyCollection> rows) { }

	final void registerFolder(PackedValue nodeId, boolean isDefault)
	{
		if (isDefault)
			defaultFolderId = nodeId;
	}

	final void initializeHierarchy() { }

	final void initializeContents() { }

	final void flushNodes() { }

	final void updateStoreRecord() { }

	final void commit() { }

	final void flush() { }

	final void writeStream(Stream value) { }

	// ---- reading ----

	final IGenericEnumerator<RawMapiProperty> getPropertyEntries(long nodeId, boolean reportErrors)
	{
		return new PropertyContext(toEntries(find(nodeId).properties)).iterator();
	}

	final boolean tryGetPropertyEntries(long nodeId, boolean reportErrors, PropertyContext.PropertyEnumerator[] entries)
	{
		Node node = nodes.get(nodeId & 0xFFFFFFFFL);
		entries[0] = node == null ? null : new PropertyContext(toEntries(node.properties)).iterator();
		return node != null;
	}

	final PackedValue getParentId(long nodeId)
	{
		return new PackedValue(find(nodeId).parentId);
	}

	final IGenericList<PackedValue> getMessageIds(PackedValue folderId)
	{
		return toIds(find(folderId.getPacked()).messages);
	}

	final IGenericList<PackedValue> getAssociatedMessageIds(PackedValue folderId)
	{
		return toIds(find(folderId.getPacked()).associated);
	}

	final IGenericEnumerator<Long> getMessageNodeIds(PackedValue folderId, int count)
	{
		List<Long> ids = new List<Long>(find(folderId.getPacked()).messages);
		return ids.iterator();
	}

	final IGenericEnumerator<TableRow> getSubFolderRows(PackedValue folderId, int accessMode)
	{
		return toRows(find(folderId.getPacked()).folders, 0, -1).iterator();
	}

	final IGenericEnumerator<TableRow> getMessageRows(PackedValue folderId, int startIndex, int count, int accessMode)
	{
		Node folder = find(folderId.getPacked());
		return toRows((accessMode & 2) == 2 ? folder.associated : folder.messages, startIndex, count).iterator();
	}

	final NodeHandle getAttachmentTable(PackedValue messageId)
	{
		Node message = nodes.get(messageId.getPacked());
		return message == null || message.attachments.size() == 0 ? NodeHandle.empty() : new NodeHandle(message.id);
	}

	final NodeHandle getRecipientTable(PackedValue messageId)
	{
		Node message = nodes.get(messageId.getPacked());
		return message == null || message.recipients.size() == 0 ? NodeHandle.empty() : new NodeHandle(message.id);
	}

	final IGenericEnumerator<Long> getAttachmentIds(NodeHandle table)
	{
		Node message = nodes.get(table.getId());
		return (message == null ? new List<Long>() : new List<Long>(message.attachments)).iterator();
	}

	final IGenericEnumerator<RawMapiProperty> getAttachmentProperties(NodeHandle table, PackedValue attachmentId)
	{
		return new PropertyContext(toEntries(find(attachmentId.getPacked()).properties)).iterator();
	}

	final boolean tryGetAttachmentEntries(NodeHandle table, PackedValue attachmentId, PropertyContext.PropertyEnumerator[] entries)
	{
		Node attachment = nodes.get(attachmentId.getPacked());
		entries[0] = attachment == null ? null : new PropertyContext(toEntries(attachment.properties)).iterator();
		return attachment != null;
	}

	/** The subnodes of an attachment: the node of the attachment itself holds them here. */
	final NodeHandle getAttachmentSubnodes(NodeHandle table, PackedValue attachmentId)
	{
		return new NodeHandle(attachmentId.getPacked());
	}

	final byte[] readObjectData(NodeHandle attachment)
	{
		Node node = nodes.get(attachment.getId());
		return node == null ? null : node.objectData;
	}

	final IGenericEnumerator<TableRow> getRecipientRows(NodeHandle table)
	{
		List<TableRow> rows = new List<TableRow>();
		Node message = nodes.get(table.getId());
		if (message != null)
		{
			for (int i = 0; i < message.recipients.size(); i++)
			{
				rows.addItem(new TableRow(i, toEntries(message.recipients.get_Item(i))));
			}
		}
		return rows.iterator();
	}

	final MessageObjectPropertiesCollection readMessageObjectProperties(long messageId, Object options)
	{
		return toObjectProperties(toEntries(find(messageId).properties));
	}

	final MessageObjectPropertiesCollection readAttachmentObjectProperties(NodeHandle table, PackedValue attachmentId)
	{
		return toObjectProperties(toEntries(find(attachmentId.getPacked()).properties));
	}

	final MessageObjectPropertiesCollection readRecipientObjectProperties(TableRow row)
	{
		List<RawMapiProperty> entries = new List<RawMapiProperty>();
		for (RawMapiProperty entry : row)
		{
			entries.addItem(entry);
		}
		return toObjectProperties(entries);
	}

	// ---- writing ----

	final PackedValue createFolder(PackedValue parentId, MapiPropertyCollection properties)
	{
		Node folder = node(allocate(2), parentId.getPacked());
		merge(folder.properties, properties);
		addFolderToParent(folder);
		return new PackedValue(folder.id);
	}

	final PackedValue createMessage(PackedValue folderId, MapiPropertyCollection properties, MapiAttachmentCollection attachments, MapiRecipientCollection recipients)
	{
		Node message = node(allocate(4), folderId.getPacked());
		merge(message.properties, properties);
		find(folderId.getPacked()).messages.addItem(message.id);
		addAttachmentsAndRecipients(message, attachments, recipients);
		return new PackedValue(message.id);
	}

	final MapiPropertyCollection copyMessage(MapiStoreReader source, long messageId, PackedValue folderId)
	{
		return copyMessage(source.getReader(), messageId, folderId);
	}

	/** Copies a message of another store database, with its recipients and attachments, into the folder. */
	final MapiPropertyCollection copyMessage(StoreDatabase from, long messageId, PackedValue folderId)
	{
		Node original = from.find(messageId);
		Node message = node(allocate(4), folderId.getPacked());
		merge(message.properties, original.properties);
		find(folderId.getPacked()).messages.addItem(message.id);
		message.recipients.addRange(original.recipients);
		for (Long attachmentId : original.attachments)
		{
			Node originalAttachment = from.find(attachmentId);
			Node attachment = node(allocate(5), message.id);
			merge(attachment.properties, originalAttachment.properties);
			attachment.objectData = originalAttachment.objectData;
			message.attachments.addItem(attachment.id);
		}
		MapiPropertyCollection result = new MapiPropertyCollection();
		merge(result, message.properties);
		result.addOrReplace(MapiProperty.createMapiPropertyFromLong(ROW_ID, message.id));
		return result;
	}

	/**
	 * Writes a message again into a folder: the message that the row identifier, or else the node identifier at the
	 * end of the entry identifier, of the properties names gets these properties, attachments and recipients in place
	 * of its own and is filed in the folder; a message the store does not hold is created there.
	 */
	final void updateMessage(PackedValue folderId, MapiPropertyCollection properties, MapiAttachmentCollection attachments, MapiRecipientCollection recipients)
	{
		long id = rowId(properties);
		MapiProperty entryId = properties.get_Item(ENTRY_ID);
		if (id < 0 && entryId != null && entryId.getData() != null && entryId.getData().length >= 24)
			id = com.aspose.email.system.BitConverter.toUInt32(entryId.getData(), entryId.getData().length - 4);
		Node message = id < 0 ? null : nodes.get(id);
		if (message == null || (message.id & 0x1F) != 4)
		{
			createMessage(folderId, properties, attachments, recipients);
			return;
		}
		Node folder = find(folderId.getPacked());
		Node previous = nodes.get(message.parentId);
		if (previous != null && previous != folder)
		{
			previous.messages.removeItem(message.id);
			previous.associated.removeItem(message.id);
		}
		message.parentId = folder.id;
		if (!folder.messages.contains(message.id) && !folder.associated.contains(message.id))
			folder.messages.addItem(message.id);
		merge(message.properties, properties);
		for (Long attachmentId : new List<Long>(message.attachments))
		{
			remove(attachmentId);
		}
		message.attachments.clear();
		message.recipients.clear();
		addAttachmentsAndRecipients(message, attachments, recipients);
	}

	/**
	 * Makes the deleted messages readable again until {@link #endRestore()}: their nodes and the attachment nodes
	 * they held come back (outside the folder contents), and a node record of each message names the folder it
	 * was deleted from.
	 */
	final Iterable<NodeRecord> getRestoredEntries()
	{
		List<NodeRecord> records = new List<NodeRecord>();
		for (Node node : deleted.values())
		{
			if (!nodes.containsKey(node.id))
			{
				nodes.put(node.id, node);
				restored.addItem(node.id);
			}
			if ((node.id & 0x1F) == 4)
				records.addItem(new NodeRecord(node.id, 0L, 0L, node.parentId, 0));
		}
		return records;
	}

	/** Takes the messages that {@link #getRestoredEntries()} brought back out of the store again. */
	final void endRestore()
	{
		for (Long id : restored)
		{
			nodes.remove(id);
		}
		restored.clear();
	}

	final void writeFolderProperties(PackedValue nodeId, MapiPropertyCollection properties)
	{
		merge(find(nodeId.getPacked()).properties, properties);
	}

	final void writeStoreProperties(MapiPropertyCollection properties)
	{
		merge(find(33L).properties, properties);
	}

	/** Moves the message whose row identifier the properties hold into the folder. */
	final void updateProperties(PackedValue folderId, MapiPropertyCollection properties)
	{
		Node message = nodes.get(rowId(properties));
		if (message == null)
			return;
		message.parentId = folderId.getPacked();
		find(folderId.getPacked()).messages.addItem(message.id);
	}

	/** Moves the folder whose row identifier the properties hold under the folder. */
	final void updateParentEntry(PackedValue folderId, MapiPropertyCollection properties)
	{
		Node folder = nodes.get(rowId(properties));
		if (folder == null)
			return;
		folder.parentId = folderId.getPacked();
		find(folderId.getPacked()).folders.addItem(folder.id);
	}

	/** Takes the rows of the messages out of the contents of the folder. */
	final void addChildren(PackedValue folderId, IGenericList<PackedValue> messageIds)
	{
		Node folder = find(folderId.getPacked());
		for (PackedValue id : messageIds)
		{
			folder.messages.removeItem(id.getPacked());
			folder.associated.removeItem(id.getPacked());
		}
	}

	/** Takes the rows of the items out of the folder; true if it holds no more subfolders. */
	final boolean removeChildren(PackedValue folderId, IGenericList<PackedValue> ids)
	{
		Node folder = find(folderId.getPacked());
		for (PackedValue id : ids)
		{
			folder.folders.removeItem(id.getPacked());
			folder.messages.removeItem(id.getPacked());
			folder.associated.removeItem(id.getPacked());
		}
		return folder.folders.size() == 0;
	}

	/** Deletes a message node. */
	final void emptyFolder(PackedValue nodeId)
	{
		remove(nodeId.getPacked());
	}

	/** Deletes a folder node and all it holds. */
	final void deleteItem(PackedValue nodeId)
	{
		remove(nodeId.getPacked());
	}

	/** Empties the contents of the folder. */
	final void purgeFolder(PackedValue folderId)
	{
		find(folderId.getPacked()).messages.clear();
	}

	/** Empties the hierarchy of the folder. */
	final void purgeMessages(PackedValue folderId)
	{
		find(folderId.getPacked()).folders.clear();
	}

	/** Moves all messages of one folder to another. */
	final void moveFolder(PackedValue sourceId, PackedValue destinationId)
	{
		Node source = find(sourceId.getPacked());
		Node destination = find(destinationId.getPacked());
		for (Long id : source.messages)
		{
			find(id).parentId = destination.id;
			destination.messages.addItem(id);
		}
		source.messages.clear();
	}

	/** Moves all subfolders of one folder to another. */
	final void copyFolder(PackedValue sourceId, PackedValue destinationId)
	{
		Node source = find(sourceId.getPacked());
		Node destination = find(destinationId.getPacked());
		for (Long id : source.folders)
		{
			find(id).parentId = destination.id;
			destination.folders.addItem(id);
		}
		source.folders.clear();
	}

	// The table rows are built from the node properties when read, so these have nothing to update.
	final void updateContentsTable(PackedValue folderId, MapiPropertyCollection properties) { }

	final void updateHierarchyTable(PackedValue folderId, MapiPropertyCollection properties) { }

	final void updateHierarchyRows(PackedValue folderId, IGenericList<Long> ids, MapiPropertyCollection properties) { }

	final void writeRowProperties(PackedValue folderId, IGenericList<Long> ids, MapiPropertyCollection properties) { }

	final void normalizeProperties(MapiPropertyCollection properties) { }

	@Override
	public final void dispose()
	{
		nodes.clear();
	}

	// ---- helpers ----

	private Node node(long id, long parentId)
	{
		Node node = new Node(id & 0xFFFFFFFFL, parentId & 0xFFFFFFFFL);
		nodes.put(node.id, node);
		return node;
	}

	private Node find(long id)
	{
		Node node = nodes.get(id & 0xFFFFFFFFL);
		if (node == null)
			throw new InvalidOperationException("No node " + (id & 0xFFFFFFFFL) + " in the store.");
		return node;
	}

	/** Allocates the next node identifier of a type: the index above the type bits starts at 0x401. */
	private long allocate(int type)
	{
		Long last = counters.get(type);
		long index = last == null ? 0x401L : last + 1;
		counters.put(type, index);
		return (index << 5) | (type & 0x1F);
	}

	private void addFolderToParent(Node folder)
	{
		Node parent = nodes.get(folder.parentId);
		if (parent != null && parent != folder && (folder.id & 0x1F) == 2 && !parent.folders.contains(folder.id))
			parent.folders.addItem(folder.id);
	}

	private void addAttachmentsAndRecipients(Node message, MapiAttachmentCollection attachments, MapiRecipientCollection recipients)
	{
		if (recipients != null)
		{
			for (MapiRecipient recipient : recipients)
			{
				MapiPropertyCollection properties = new MapiPropertyCollection();
				merge(properties, recipient.getProperties());
				message.recipients.addItem(properties);
			}
		}
		if (attachments != null)
		{
			for (MapiAttachment attachment : attachments)
			{
				Node node = node(allocate(5), message.id);
				merge(node.properties, attachment.getProperties());
				message.attachments.addItem(node.id);
			}
		}
	}

	private void remove(long id)
	{
		Node node = nodes.remove(id & 0xFFFFFFFFL);
		if (node == null)
			return;
		deleted.put(node.id, node);
		Node parent = nodes.get(node.parentId);
		if (parent != null)
		{
			parent.folders.removeItem(node.id);
			parent.messages.removeItem(node.id);
			parent.associated.removeItem(node.id);
		}
		for (List<Long> held : new List[] { node.folders, node.messages, node.associated, node.attachments })
		{
			for (Long child : new List<Long>(held))
			{
				remove(child);
			}
		}
	}

	private static long rowId(MapiPropertyCollection properties)
	{
		MapiProperty row = properties.get_Item(ROW_ID);
		return row == null ? -1L : row.getLong() & 0xFFFFFFFFL;
	}

	private static void merge(MapiPropertyCollection target, MapiPropertyCollection source)
	{
		if (source == null)
			return;
		for (MapiProperty property : source.getValues())
		{
			target.addOrReplace(property);
		}
	}

	private static List<RawMapiProperty> toEntries(MapiPropertyCollection properties)
	{
		List<RawMapiProperty> entries = new List<RawMapiProperty>();
		for (MapiProperty property : properties.getValues())
		{
			entries.addItem(new RawMapiProperty(property.getTag(), property.getData(), false));
		}
		return entries;
	}

	private static IGenericList<PackedValue> toIds(List<Long> ids)
	{
		IGenericList<PackedValue> result = new List<PackedValue>();
		for (Long id : ids)
		{
			result.addItem(new PackedValue(id.longValue()));
		}
		return result;
	}

	private List<TableRow> toRows(List<Long> ids, int startIndex, int count)
	{
		List<TableRow> rows = new List<TableRow>();
		for (int i = Math.max(startIndex, 0); i < ids.size() && (count < 0 || rows.size() < count); i++)
		{
			Node item = find(ids.get_Item(i));
			List<RawMapiProperty> values = toEntries(item.properties);
			values.addItem(new RawMapiProperty(ROW_ID, com.aspose.email.system.BitConverter.getBytesInt32((int) item.id), false));
			rows.addItem(new TableRow(item.id, values));
		}
		return rows;
	}

	private static MessageObjectPropertiesCollection toObjectProperties(List<RawMapiProperty> entries)
	{
		MessageObjectPropertiesCollection result = new MessageObjectPropertiesCollection();
		for (RawMapiProperty entry : entries)
		{
			result.add(new MessageObjectProperty(entry.getTag(), 0x0006, entry.getData()));
		}
		return result;
	}
}
