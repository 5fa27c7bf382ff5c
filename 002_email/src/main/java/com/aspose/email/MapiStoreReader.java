/*
 * Reads and writes an Outlook-style store through a StoreDatabase that it owns or shares. On the
 * read side it turns property entries into MapiMessage objects, folder and message listings, or
 * MSG compound storages written by MsgStorageWriter. On the write side it creates folders and
 * messages and commits and flushes them. Named properties are renumbered into a fresh mapping for
 * each message: mapNamedProperties adds to the shared fields namedProperties, namedPropertyKeys,
 * nextPropertyId, namedPropertyIds and namedPropertyStrings, and createNamedMapping reads them
 * back. So resetState must run before a message is read or written, and the mapping is built only
 * after the message, its attachments and its recipients have gone through. Listings come back as
 * lazy enumerables whose hasNext fetches the next item and whose next returns it.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.internal.ah.XmlWriter;
import com.aspose.email.internal.helpers.IntFormatter;
import com.aspose.email.internal.b.ObjectDisposer;
import com.aspose.email.internal.helpers.GuidHolder;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.helpers.UInt32Helper;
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

class MapiStoreReader implements IDisposable {

    /**
     * Gathers every MapiNamedProperty that mapNamedProperties creates after the last resetState.
     * This covers the message itself, its attachments and any embedded messages.
     * createNamedMapping passes the collection on, and readMessage attaches a mapping only when it
     * is not empty.
     */
    private final MapiPropertyCollection namedProperties = new MapiPropertyCollection();

    /**
     * Distinct property-set GUIDs in order of first appearance. A GUID's position here plus 3
     * becomes the renumbered index of each named property in that set, so the order of first sight
     * fixes the numbering. containsItem keeps duplicates out.
     */
    private final IGenericList<GuidHolder> namedPropertyKeys = new List<GuidHolder>();
    /**
     * Sequence number for renumbered named properties. Each mapped property gets the high tag word
     * 32768 + this value, and the value then goes up by one. resetState sets it back to 0, so
     * every message starts again at 32768.
     */
    private int nextPropertyId;
    /**
     * Raw name entries joined together. Each call to mapNamedProperties starts its list with these
     * bytes and stores the longer join, so entries build up across one message's attachments and
     * embedded messages.
     */
    private byte[] namedPropertyIds;
    /**
     * Joined string stream for string-named properties. The longId of each string-kind entry is
     * rewritten to an offset into this buffer.
     */
    private byte[] namedPropertyStrings;

    private final boolean isUnicode;
    /**
     * Package-private so the nested enumerables can reach it directly. disposeReader sets it to
     * null, so any later call that uses it throws a NullPointerException.
     */
    StoreDatabase reader;
    /**
     * Combined with a node id by MapiPropertyUtils.buildHeader to make entry ids. It stays null
     * until the second constructor or setStoreKey provides it.
     */
    private byte[] storeKey;
    IGenericDictionary<String, Integer> standardFolderIds = null;

    /**
     * Opens a new StoreDatabase over the stream for reading. The store key is left null, so
     * callers that need entry ids must call setStoreKey first.
     */
    MapiStoreReader(Stream stream, boolean isUnicode, boolean isExchange, TraversalExceptionsCallback callback) {
        this.reader = new StoreDatabase(stream, isExchange, callback);
        this.isUnicode = isUnicode;
    }

    /**
     * Works on a store database that another object opened and keeps (the one a MessageStoreTraverser wraps).
     */
    MapiStoreReader(StoreDatabase reader, boolean isUnicode, byte[] storeKey) {
        this.reader = reader;
        this.isUnicode = isUnicode;
        this.storeKey = storeKey;
    }

    final void writeItem(Object value) {
        getReader().writeItem(value);
    }

    final int getFlags() {
        return reader.getFlags();
    }

    /**
     * Creates a new store in the stream. Each init helper flushes its nodes before the next one
     * runs. Hierarchy and contents are initialized after the schema and the node-290 tables, and
     * before the folder node and the special folders. The last flush writes out whatever is still
     * buffered.
     */
    MapiStoreReader(Stream stream, int flags, boolean isUnicode) {
        this.reader = new StoreDatabase(stream, flags, isUnicode);

        initStore();
        initCore();
        initStoreProperties();

        initSchema();
        initSpecialFolders();

        reader.initializeHierarchy();
        reader.initializeContents();
        initFolders();

        initRootFolder();
        initSentItems();
        initMessages();

        reader.flush();
        // The isUnicode argument is not stored, so a store built by this constructor always
        // reports true from isUnicodeStore.
        this.isUnicode = true;
    }

    final int getStoreKind() {
        return reader.getStoreKind();
    }

    final int getStoreVersion() {
        return reader.getStoreVersion();
    }

    final boolean isUnicodeStore() {
        return isUnicode;
    }

    final byte[] getStoreKey() {
        return storeKey;
    }

    final void setStoreKey(byte[] value) {
        storeKey = value;
    }

    final long getRootFolderId() {

        return reader.getRootFolderId();
    }

    final StoreDatabase getReader() {
        return reader;
    }

    /**
     * The reader's traversal handler. Many methods here treat null as "no callback": with no
     * handler they throw, and with one they report the failure and go on or return a fallback.
     */
    final ExceptionCallbackQueue getCallback() {
        return reader.getTraversalHandler();
    }

    final int getReaderVersion() {

        return getReader().getVersion();

    }

    final MapiAttachmentCollection getAttachments(PackedValue folderId) {
        return readAttachments(reader.getAttachmentTable(folderId));

    }

    /**
     * Node 33 is the node initStoreProperties creates with the store-level properties, such as the
     * entry ids of special folders. With no callback, a failure closes the reader and is rethrown
     * wrapped. With a callback, the original exception goes up unchanged and the reader stays
     * open.
     */
    final IGenericEnumerator<RawMapiProperty> getTopLevelEntries() {
        try {
            return reader.getPropertyEntries(33L, true);
        } catch (InvalidOperationException ex) {
            if (getCallback() == null) {
                closeQuietly();
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}), ex);
            }
            throw ex;
        } catch (ArgumentException ex) {
            if (getCallback() == null) {
                closeQuietly();
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}), ex);
            }
            throw ex;
        }
    }

    /**
     * Clears all named-property state so that ids and strings from an earlier message do not leak
     * into the next mapping. openMessage, saveMessage and writeMessage call it before they read
     * any entries.
     */
    private void resetState() {
        nextPropertyId = 0;
        namedProperties.clear();
        namedPropertyKeys.clear();
        namedPropertyIds = null;
        namedPropertyStrings = null;
    }

    /**
     * openMessage resets the named-property state and builds the top-level properties. Recipients
     * and attachments are then read, and the attachments can map more named properties into the
     * shared state. The mapping is attached only after all of that, and only when something was
     * mapped. Argument and state failures after opening are rewrapped as
     * InvalidOperationException.
     */
    final MapiMessage readMessage(long nodeId) {

            MapiMessage mapiMessage = openMessage(nodeId);
            mapiMessage.setSourceInfo(getReader().getSourceInfo());

            try {
                addMessageRecipients(nodeId, mapiMessage);
                addMessageAttachments(nodeId, mapiMessage);
                if (namedProperties.size() != 0) {

                    mapiMessage.setNamedPropertyMapping(createNamedMapping());

                }
            } catch (ArgumentException ex) {
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}), ex);
            } catch (InvalidOperationException ex) {
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}), ex);
            }
            return mapiMessage;

    }

    final MapiMessage openMessage(long nodeId) {
        // A node id whose low 32 bits are zero is rejected. For example, 0x100000000 fails even
        // though the full value is not zero.
        if ((nodeId & 4294967295L) == 0) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
        }

        resetState();
        try {
            return buildMessage(reader.getPropertyEntries(nodeId, true));
        } catch (ArgumentException ex) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}), ex);
        } catch (InvalidOperationException ex) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}), ex);
        }
    }

    /**
     * Uses the try-form lookup, so a node with no property entries gives null instead of throwing.
     */
    final FolderInfo getFolder(long nodeId) {

        PropertyContext.PropertyEnumerator[] props = new PropertyContext.PropertyEnumerator[]{null};
        if (!reader.tryGetPropertyEntries(nodeId, true, props)) {
            return null;
        }
        return new FolderInfo(new PackedValue(nodeId), this, props[0]);
    }

    /**
     * Lenient form of writeMessage that records problems in a SaveResult instead of failing.
     * Status 2 means the message node could not be read, in which case top-level properties are
     * skipped but recipients and attachments are still attempted. Status 1 means properties were
     * read with errors. Usage is not recorded here.
     */
    final SaveResult saveMessage(long id, Stream stream) {

        MapiPropertyCollection mapiProperties = new MapiPropertyCollection();
        MapiPropertyCollection namedProperties = new MapiPropertyCollection();

        MsgStorageWriter writer = new MsgStorageWriter(stream);

        resetState();
        SaveResult result = new SaveResult();
        // One-element array used as an out parameter for tryGetPropertyEntries.
        PropertyContext.PropertyEnumerator[] props = new PropertyContext.PropertyEnumerator[]{null};
        if (!reader.tryGetPropertyEntries(id, true, props)) {
            result.setStatus(2);
        } else {
            // copyEntries puts private-use tags into its second argument (here the local
            // namedProperties) so they can be renumbered later. Everything it writes is recorded
            // in its third argument, and that collection feeds the property stream.
            copyEntries(props[0], namedProperties, mapiProperties, writer, writer.getRootStorage());
            if ((props[0].getErrors() != null) && (props[0].getErrors().size() > 0)) {
                result.setErrors(props[0].getErrors());
                result.setStatus(1);
            }

            writeMessageFlags(writer, mapiProperties);
            // Renumbers the collected private-use tags into fresh sequential named ids. Values of
            // the three types listed below are written as multi-value streams, and other values
            // only when they have data.
            MapiPropertyCollection mappedNames = mapNamedProperties((IGenericDictionary) namedProperties);

            for (MapiNamedProperty prop : (IGenericCollection<MapiNamedProperty>) (IGenericCollection) mappedNames.get_Values()) {
                if (prop.getDataType() == 4354 || prop.getDataType() == 4127 || prop.getDataType() == 4126) {

                    writer.writeMultiValueProperty(prop, writer.getRootStorage(), mapiProperties);

                } else if (prop.getData() != null) {
                    writer.addProperty(prop.getTag(), prop.getData(), writer.getRootStorage(), mapiProperties);
                }

            }

        }
        // Recipients are written before attachments, and both counts go into the header of the
        // top-level property stream. A callback raised during either step is passed to invokeFirst
        // with this message's id.
        int recipientCount = writeRecipientsById(id, writer);

        if ((getCallback() != null) && getCallback().isRaised()) {
            getCallback().invokeFirst(new PackedValue(id));
        }

        int attachmentCount = writeAttachments(id, writer, writer.getRootStorage(), result);

        if ((getCallback() != null) && getCallback().isRaised()) {
            getCallback().invokeFirst(new PackedValue(id));
        }

        // Built only after every named and attachment write, so mapiProperties holds each property
        // the writer added to the root storage.
        byte[] propertyStream = new MapiMessagePropertyStream(mapiProperties).buildPropertyStream(recipientCount, attachmentCount).toArray();

        writer.writePropertyStream(propertyStream, writer.getRootStorage());

        // The name-to-id mapping comes last because writing attachments can still add named
        // properties to the shared state. Mapping entries without data are skipped.
        writer.beginNamedPropertyMapping();
        Iterator iterator = createNamedMapping().getProperties().getValues().iterator();
        try {
            while (iterator.hasNext()) {
                MapiProperty mapiProperty = (MapiProperty) iterator.next();
                if (mapiProperty.getData() != null) {
                    writer.writeMappingProperty(mapiProperty, MsgStorageWriter.nameIdStorage);
                }
            }
        } finally {
            // The iterator is disposed only when it also implements IDisposable.
            if (com.aspose.email.internal.types.TypeConverter.is(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        writer.close();

        return result;
    }

    /**
     * Strict form of saveMessage. Any unreadable node, recipient table or attachment table throws,
     * ArgumentException is rewrapped, and InvalidOperationException passes through unchanged.
     * Attachments go through writeAttachmentEntries with no per-attachment status. Usage is
     * recorded only after the whole message has been written, and only when LicenseValidator2
     * reports a license.
     */
    final void writeMessage(long id, Stream stream) {
        try {
            if ((id & 4294967295L) == 0) {
                throw new ArgumentException(StringDecoder.decode(new byte[]{}),
                        StringDecoder.decode(new byte[]{}));
            }

            MapiPropertyCollection mappedProperties = new MapiPropertyCollection();
            MapiPropertyCollection namedProperties = new MapiPropertyCollection();

            MsgStorageWriter writer = new MsgStorageWriter(stream);

            resetState();
            copyEntries(this.reader.getPropertyEntries(id, true), namedProperties, mappedProperties, writer, writer.getRootStorage());

            writeMessageFlags(writer, mappedProperties);
            MapiPropertyCollection mappedNames = mapNamedProperties((IGenericDictionary) namedProperties);

            for (MapiProperty prop : (IGenericCollection<MapiProperty>) mappedNames.getValues()) {
                if (prop.getDataType() == 4354 || prop.getDataType() == 4127 || prop.getDataType() == 4126) {
                    writer.writeMultiValueProperty(prop, writer.getRootStorage(), mappedProperties);

                } else if (prop.getData() != null) {

                    writer.addProperty(prop.getTag(), prop.getData(), writer.getRootStorage(), mappedProperties);
                }

            }

            int recipientCount = writeRecipientsById(id, writer);
            int attachmentCount = writeAttachmentsById(id, writer);

            byte[] propertyStream = new MapiMessagePropertyStream(mappedProperties).buildPropertyStream(recipientCount, attachmentCount).toArray();

            writer.writePropertyStream(propertyStream, writer.getRootStorage());
            writer.beginNamedPropertyMapping();
            for (MapiProperty mapiProperty : (IGenericCollection<MapiProperty>) createNamedMapping().getProperties().getValues()) {
                if (mapiProperty.getData() != null) {
                    writer.writeMappingProperty(mapiProperty, MsgStorageWriter.nameIdStorage);
                }
            }
            writer.close();
        } catch (InvalidOperationException ex) {
            throw ex;
        } catch (ArgumentException ex) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}), ex);
        }
        if (LicenseValidator2.isLicensed()) {
            Metered.recordUsage();
        }

    }

    /**
     * Always writes tag 873267203, whose value depends on the store version (265849 for version 0,
     * 134777 otherwise). If tag 269025538 was already copied, tag 236912651 is set to 1. Otherwise
     * fixupNamedProperties may derive both from the body properties, and only a derived tag
     * 269025538 is written here as a stream.
     */
    private void writeMessageFlags(MsgStorageWriter writer, MapiPropertyCollection mappedProperties) {
        writer.addProperty(873267203L, BitConverter.getBytesInt64((getStoreVersion() == 0) ? 265849L : 134777L), writer.getRootStorage(), mappedProperties);
        if (mappedProperties.get_Item(269025538L) != null) {
            writer.addProperty(236912651L, BitConverter.getBytesInt64(1L), writer.getRootStorage(), mappedProperties);
        } else {

            fixupNamedProperties(mappedProperties);
            MapiProperty extVal = mappedProperties.get_Item(269025538L);
            if (extVal != null) {
                writer.writeStream(269025538L, extVal.getData(), writer.getRootStorage());
            }

        }
    }

    /**
     * Unlike getTopLevelEntries, this drops the original cause and always leaves the reader open.
     */
    final IGenericEnumerator<RawMapiProperty> getEntries(PackedValue nodeId) {
        try {
            return reader.getPropertyEntries(nodeId.getPacked(), true);
        } catch (InvalidOperationException ex) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * For store kind 0, the folder node comes from getSpecialFolderId. Building the FolderInfo may
     * throw ArgumentNullExceptionEx, and when its data entry matches the expected text the folder
     * is taken as absent and null is returned; any other failure is rethrown. Store kind 1 uses
     * fixed node ids for ids 0 to 3 and searches by entry id for higher ids. Any other store kind
     * gives null.
     */
    final FolderInfo getSpecialFolder(int id, MapiPropertyCollection folders) {
        if (getStoreKind() == 0) {
            PackedValue fId = getSpecialFolderId(id, folders);

            try {
                return (fId == null) ? null : new FolderInfo(fId, this, false);
            } catch (RuntimeException ex) {
                if (ex instanceof ArgumentNullExceptionEx) {
                    Object ars = ((ArgumentNullExceptionEx) ex).getData().get_Item(StringDecoder.decode(new byte[]{}));
                    if ((ars != null) && (StringDecoder.decode(new byte[]{}).equals(ars.toString()))) {

                        return null;
                    }

                }

                throw ex;
            }

        }
        if (getStoreKind() == 1) {
            long sentItemsId = 8546L;
            long outboxId = 8610L;
            long deletedItemsId = 8642L;
            switch (id) {
                case 0:
                    return new FolderInfo(new PackedValue(8578L), this);
                case 1:
                    return new FolderInfo(new PackedValue(8546L), this);
                case 2:
                    return new FolderInfo(new PackedValue(8610L), this);
                case 3:
                    return new FolderInfo(new PackedValue(8642L), this);
                // Ids above 3 in a kind-1 store are resolved by reading the stored entry id bytes
                // and scanning the subfolders for a matching id.
                default: {
                    byte[] entryId = getSpecialFolderBytes(id);
                    return (entryId != null) ? findFolderByEntryId(entryId) : null;
                }
            }
        }
        return null;
    }

    /**
     * Reads every subfolder into a list at once. Unlike the callback-aware methods, any argument
     * or state failure disposes the reader, whether or not a callback is set.
     */
    final FolderInfoCollection getSubFolders(PackedValue nodeId, MailQuery query, int accessMode) {
        if (nodeId == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        FolderInfoCollection list = new FolderInfoCollection();
        try {

            IGenericEnumerable<FolderInfo> enumerableA = enumerateSubFolders(nodeId, query, accessMode);
            for (FolderInfo folderInfo : enumerableA) {
                list.addItem(folderInfo);
            }
        } catch (InvalidOperationException ex) {
            dispose();
            throw ex;
        } catch (ArgumentException ex) {
            dispose();
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}), ex);
        }

        return list;
    }

    /**
     * startIndex 0 with count -1 requests every row. It passes accessMode and no query.
     */
    final MessageInfoCollection getMessages(PackedValue nodeId, int accessMode) {
        return getMessagesFiltered(nodeId, 0, -1, null, accessMode);
    }

    /**
     * Bit 1 of accessMode lists normal contents. Bit 2 lists associated contents, but only for a
     * folder id whose flags equal 2. For example, mode 3 on such a folder returns normal messages
     * first and then associated ones. A FileCorruptedException is rethrown without closing the
     * reader. InvalidOperationException closes it, and ArgumentException disposes it and is
     * rewrapped.
     */
    final MessageInfoCollection getMessagesFiltered(PackedValue nodeId, int startIndex, int count, MailQuery query, int accessMode) {

        MessageInfoCollection items = new MessageInfoCollection();
        try {
            if ((accessMode & 1) == 1) {
                IGenericEnumerable<MessageInfo> normals = enumerateMessagesFiltered(nodeId, startIndex, count, query, 1);
                for (MessageInfo message : normals) {
                    items.addItem(message);
                }
            }

            if (((accessMode & 2) == 2) && ((nodeId.getFlags() == 2))) {
                IGenericEnumerable<MessageInfo> associates = enumerateMessagesFiltered(nodeId, startIndex, count, query, 2);
                for (MessageInfo message : associates) {
                    items.addItem(message);
                }
            }
        } catch (FileCorruptedException ex) {
            throw ex;
        } catch (InvalidOperationException ex) {
            closeQuietly();
            throw ex;
        } catch (ArgumentException ex) {
            dispose();
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}), ex);
        }

        return items;
    }

    /**
     * A message whose entries cannot be read is skipped silently. The count is checked only when
     * the list reaches exactly 50. At that point, reader flags 1, or flags 0 while
     * LicenseValidator reports status 0, stop the listing there.
     */
    final MessageInfoCollection listMessages(PackedValue nodeId) {
        if (nodeId == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        MessageInfoCollection itemList = new MessageInfoCollection();
        for (PackedValue messageId : reader.getMessageIds(nodeId)) {
            MessageInfo message;
            try {

                IGenericEnumerator<RawMapiProperty> entries = reader.getPropertyEntries(messageId.getPacked(), true);

                message = new MessageInfo(entries, messageId, nodeId, storeKey, reader.getStoreKind());
            } catch (RuntimeException ex) {
                continue;
            }

            itemList.addItem(message);
            if (itemList.size() == 50) {
                int flags = getFlags();
                if (flags == 1 || (flags == 0 && LicenseValidator.getLicenseStatus() == 0)) {
                    break;
                }

            }
        }
        return itemList;
    }

    /**
     * Each id is the hex form of buildHeader(node, storeKey), so the store key must be set for
     * these ids to match those from other entry-id methods. The same 50-item stop as listMessages
     * applies.
     */
    final IGenericList<String> listMessageIds(PackedValue nodeId) {
        if (nodeId == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        IGenericList<String> list = new List<String>();

        for (PackedValue messageId : reader.getMessageIds(nodeId)) {

            String entryId = com.aspose.email.internal.common.EntryIdCodec.toHex(MapiPropertyUtils.buildHeader(messageId, getStoreKey()));
            list.addItem(entryId);
            if (list.size() == 50) {
                int flags = getFlags();
                if (flags == 1 || (flags == 0 && LicenseValidator.getLicenseStatus() == 0)) {
                    break;
                }

            }
        }

        return list;
    }

    /**
     * Same as listMessageIds, but over the associated contents of the folder.
     */
    final IGenericList<String> listAssociatedMessageIds(PackedValue nodeId) {
        if (nodeId == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        IGenericList<String> list = new List<String>();
        for (PackedValue messageId : reader.getAssociatedMessageIds(nodeId)) {
            String entryId = com.aspose.email.internal.common.EntryIdCodec.toHex(MapiPropertyUtils.buildHeader(messageId, getStoreKey()));
            list.addItem(entryId);
            if (list.size() == 50) {
                int flags = getFlags();
                if (flags == 1 || (flags == 0 && LicenseValidator.getLicenseStatus() == 0)) {
                    break;
                }

            }
        }

        return list;
    }

    /**
     * Uses access mode 1 with no query and collects the entry-id strings of the subfolders that
     * enumerateSubFolders returns.
     */
    final IGenericList<String> findSubfolders(PackedValue nodeId) {
        IGenericList<String> ids = new List<String>();
        for (FolderInfo folder : enumerateSubFolders(nodeId, null, 1)) {
            ids.addItem(folder.getEntryIdString());
        }
        return ids;
    }

    final long getFileSize() {
        return reader.getFileSize();
    }

    final void normalizeProperties(MapiPropertyCollection properties) {
        reader.normalizeProperties(properties);
    }

    /**
     * Scans the node's raw entries, read with the second argument false, and returns the first
     * entry with the exact tag, copied into a new MapiProperty. It returns null when no entry
     * matches.
     */
    final MapiProperty findProperty(long nodeId, long tagId) {
        IGenericEnumerator<RawMapiProperty> entries = getReader().getPropertyEntries(nodeId, false);
        while (entries.hasNext()) {
            RawMapiProperty entry = entries.next();
            if (entry == null) {
                continue;
            }

            if (tagId == entry.getTag()) {
                return new MapiProperty(tagId, entry.getData());
            }
        }
        return null;
    }

    /**
     * Walks up the hierarchy one parent at a time and adds each parent's name in front of path
     * through the format string. The walk stops and returns path when a kind-0 store reaches the
     * node whose low 32 bits are 32802, or when a node is its own parent. A parent whose flags are
     * not 2, or no parent at all, throws. The name tag is 805371935 for store version 0 and
     * 805371934 otherwise, and a parent without a name adds an empty one.
     */
    final String resolveFolderPath(PackedValue nodeId, String path) {

        if ((reader.getStoreKind() == 0) && ((nodeId.getPacked() & 4294967295L) == 32802L)) {
            return path;
        }

        PackedValue parentId = reader.getParentId(nodeId.getPacked());
        if (parentId != null) {
            if (nodeId.getPacked() == parentId.getPacked()) {

                return path;
            }

            if (parentId.getFlags() == 2) {
                long codePage = getStoreVersion() == 0 ? 805371935L : 805371934L;
                MapiProperty parentName = findProperty(parentId.getPacked(), codePage);
                if (parentName == null) {
                    parentName = new MapiProperty(codePage);
                }

                return resolveFolderPath(parentId, StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{parentName.getString(), path}));
            }

        }
        throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
    }

    /**
     * Climbs from descendantId toward the root. It returns true when nodeId appears as an
     * ancestor, and false once it reaches a node that is its own parent. A node is never its own
     * descendant: passing the same id for both gives true only if that node is its own parent's
     * parent, which the first check rules out for the root.
     */
    final boolean isDescendantFolder(PackedValue nodeId, PackedValue descendantId) {
        PackedValue rootId = reader.getParentId(descendantId.getPacked());
        if (rootId.getPacked() == descendantId.getPacked()) {
            return false;
        }
        if (nodeId.getPacked() == rootId.getPacked()) {
            return true;
        }
        return isDescendantFolder(nodeId, new FolderInfo(rootId, this).getNodeId());
    }

    final PackedValue getParent(long nodeId) {
        return reader.getParentId(nodeId);
    }

    /**
     * Only fetches the row enumerator and returns it wrapped, so FolderInfo objects and query
     * filtering happen later, during iteration. If the callback was raised while the rows were
     * being fetched, it is invoked once with nodeId before the enumerable is returned.
     */
    final IGenericEnumerable<FolderInfo> enumerateSubFolders(PackedValue nodeId, MailQuery query, int accessMode) {
        if (nodeId == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

            IGenericEnumerator<TableRow> enumerator = reader.getSubFolderRows(nodeId, accessMode);
            if ((getCallback() != null) && getCallback().isRaised()) {
                getCallback().invokeFirst(nodeId);
            }

            return new FolderInfoEnumerable(enumerator, this, query, nodeId);
    }

    final IGenericEnumerable<MessageInfo> enumerateMessages(PackedValue nodeId) {
        return enumerateMessagesFiltered(nodeId, 0, -1, null, 1);
    }

    /**
     * The rows are limited by startIndex and count before any query filtering, so a query can
     * return fewer than count items.
     */
    final IGenericEnumerable<MessageInfo> enumerateMessagesFiltered(PackedValue nodeId, int startIndex, int count, MailQuery query, int accessMode) {
        if (nodeId == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

            IGenericEnumerator<TableRow> enumerable = reader.getMessageRows(nodeId, startIndex, count, accessMode);

            if ((getCallback() != null) && getCallback().isRaised()) {
                getCallback().invokeFirst(nodeId);
            }

            return new FilteredMessageInfoEnumerable(nodeId, enumerable, getStoreKey(), query, this);
    }

    /**
     * Count -1 requests every message node. Each MessageObject is read only when its hasNext call
     * runs.
     */
    final IGenericEnumerable<MessageObject> enumerateMessageObjects(PackedValue nodeId) {

        if (nodeId == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

            IGenericEnumerator<Long> enumerable = reader.getMessageNodeIds(nodeId, -1);

            return new MessageObjectEnumerable(enumerable, this);
    }

    /**
     * Each hasNext call on the result runs readMessage, which resets the shared named-property
     * state. So a message taken earlier keeps its own mapping, but only one message at a time is
     * being built.
     */
    final IGenericEnumerable<MapiMessage> enumerateMapiMessages(PackedValue nodeId) {

        if (nodeId == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

            IGenericEnumerator<Long> enumerable = reader.getMessageNodeIds(nodeId, -1);
            return new MapiMessageEnumerable(enumerable, this);

    }

    /**
     * Entry-id strings are built from the store key captured when the enumerable is created.
     */
    final IGenericEnumerable<String> enumerateEntryIds(PackedValue nodeId) {

        if (nodeId == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

            IGenericEnumerator<Long> enumerable = reader.getMessageNodeIds(nodeId, -1);
            return new EntryIdStringEnumerable(enumerable, this);
    }

    final void emptyFolder(PackedValue nodeId) {
        reader.emptyFolder(nodeId);
    }

    final void deleteItem(PackedValue nodeId) {
        reader.deleteItem(nodeId);
    }

    final void writeFolderProperties(PackedValue nodeId, MapiPropertyCollection properties) {
        reader.writeFolderProperties(nodeId, properties);
    }

    /**
     * After the folder's own properties are written, its row in the parent's hierarchy table is
     * updated, so a listing of the parent shows the new values.
     */
    final void writeChildProperties(PackedValue nodeId, MapiPropertyCollection properties) {
        writeFolderProperties(nodeId, properties);
        PackedValue parentId = getParent(nodeId.getPacked());
        IGenericList<Long> folders = new List<Long>();
        folders.addItem(nodeId.getPacked());
        reader.updateHierarchyRows(parentId, folders, properties);
    }

    /**
     * The copy is made under parentId, and the parent's contents table is then updated with the
     * returned properties.
     */
    final MapiPropertyCollection copyProperties(MapiStoreReader source, long targetEntryId, PackedValue parentId) {

        MapiPropertyCollection properties = reader.copyMessage(source, targetEntryId, parentId);
        reader.updateContentsTable(parentId, properties);

        return properties;
    }

    /**
     * A message that fails isStoreUnicodeOk is replaced by the MapiMessage that getRawBodyRtf
     * returns before its properties are copied. It returns the new message's entry id, built with
     * this store's key.
     */
    final byte[] exportMessage(PackedValue targetId, MapiMessage message) {
        if (!message.isStoreUnicodeOk()) {
            message = message.getRawBodyRtf();
        }

        MapiPropertyCollection mappedProperties = MapiPropertyUtils.copyMessageProperties(message);
        PackedValue messageId = reader.createMessage(targetId, mappedProperties, message.getAttachments(), message.getRecipients());

        reader.updateContentsTable(targetId, mappedProperties);

        return MapiPropertyUtils.buildHeader(messageId, getStoreKey());

    }

    /**
     * Commits and flushes right away, so the folder exists on disk when this returns.
     */
    final PackedValue createFolder(PackedValue parentId, MapiPropertyCollection properties) {
        PackedValue nodeId = reader.createFolder(parentId, properties);
        reader.updateHierarchyTable(parentId, properties);

        finishWrite();
        return nodeId;
    }

    /**
     * Creates a folder under nodeId and then registers it according to pidTagId. With 0 it is
     * registered with the reader. With tag 904003842 or 904134914 the store gets an entry-id
     * property. For any other tag the entry id is stored on folder 290:
     * ADDITIONAL_REN_ENTRY_IDS_EX goes through the record list, while other tags are also added to
     * the default folder from getSpecialFolderId(0), when one exists.
     */
    final PackedValue insertProperty(PackedValue nodeId, MapiPropertyCollection props, long pidTagId, MessageStore store) {
        PackedValue newNodeId = createFolder(nodeId, props);

        if (pidTagId == 0L) {
            reader.registerFolder(newNodeId, true);
        } else if ((pidTagId == 904003842L) || (pidTagId == 904134914L)) {

            store.setProperty(new MapiProperty(pidTagId, MapiPropertyUtils.buildHeader(newNodeId, getStoreKey())));
        } else {

            FolderInfo root = new FolderInfo(new PackedValue(290L), this);

            MapiPropertyCollection props2 = new MapiPropertyCollection();
            byte[] data = MapiPropertyUtils.buildHeader(newNodeId, getStoreKey());

            if (pidTagId == KnownPropertyList.ADDITIONAL_REN_ENTRY_IDS_EX.getTag()) {

                MapiProperty data2 = createEntryProperty(root, data, pidTagId);
                props2.add(pidTagId, data2);
            } else {
                MapiProperty entryId = new MapiProperty(pidTagId, data);
                root.getProperties().add(pidTagId, entryId);
                props2.add(pidTagId, entryId);

                PackedValue specialFolderId = getSpecialFolderId(0, store.getProperties());
                if (specialFolderId != null) {
                    FolderInfo specialFolder = new FolderInfo(specialFolderId, this);
                    specialFolder.getProperties().add(pidTagId, entryId);
                    writeFolderProperties(specialFolder.getNodeId(), props2);

                }
            }

            // Folder 290 gets an empty value for tag 805371935 if it has none, and that value is
            // written together with the entry id.
            if (!root.getProperties().containsKey(805371935L)) {
                MapiProperty name = new MapiProperty(805371935L, new byte[0]);
                root.getProperties().add(name.getTag(), name);
                props2.add(name.getTag(), name);
            }

            writeFolderProperties(root.getNodeId(), props2);
        }
        return newNodeId;
    }

    final void fillProperties(PackedValue nodeId, MapiPropertyCollection properties) {

        reader.updateProperties(nodeId, properties);
    }

    /**
     * Adds tag 1743912963 holding the low 32 bits of the parent id when the caller did not give
     * it. For example, parent 0x100008022 stores 0x8022.
     */
    final void setParentEntry(PackedValue nodeId, MapiPropertyCollection properties, PackedValue parentId) {
        if (!properties.containsKey(1743912963L)) {
            properties.add(1743912963L, MapiProperty.createMapiPropertyFromLong(1743912963L, (parentId.getPacked() & 4294967295L)));
        }
        reader.updateParentEntry(nodeId, properties);
    }

    final void addChildren(PackedValue parentId, IGenericList<PackedValue> nodeIds) {
        reader.addChildren(parentId, nodeIds);
    }

    /**
     * Wraps one child in a list for the batch call.
     */
    final void addChild(PackedValue parentId, PackedValue childId) {
        IGenericList<PackedValue> childrenNodeIds = new List<PackedValue>();
        childrenNodeIds.addItem(childId);
        reader.addChildren(parentId, childrenNodeIds);
    }

    final boolean removeChildren(PackedValue parentId, IGenericList<PackedValue> childrenNodeIds) {
        return reader.removeChildren(parentId, childrenNodeIds);
    }

    /**
     * The boolean result of the batch call is discarded.
     */
    final void removeChild(PackedValue parentId, PackedValue childId) {
        IGenericList<PackedValue> childrenNodeIds = new List<PackedValue>();
        childrenNodeIds.addItem(childId);
        reader.removeChildren(parentId, childrenNodeIds);
    }

    final void writeProperties(PackedValue nodeId, IGenericList<Long> tagIds, MapiPropertyCollection properties) {
        reader.writeRowProperties(nodeId, tagIds, properties);
    }

    final void moveFolder(PackedValue sourceId, PackedValue destId) {
        reader.moveFolder(sourceId, destId);
    }

    final void copyFolder(PackedValue sourceId, PackedValue destId) {
        reader.copyFolder(sourceId, destId);
    }

    final void purgeFolder(PackedValue nodeId) {
        reader.purgeFolder(nodeId);
    }

    final void purgeMessages(PackedValue nodeId) {
        reader.purgeMessages(nodeId);
    }

    final void writeStoreProperties(MapiPropertyCollection properties) {
        reader.writeStoreProperties(properties);
    }

    /**
     * Node 33 holds the store-level properties. After the write, the store record is refreshed and
     * then committed and flushed.
     */
    final void writeRootProperties(MapiPropertyCollection properties) {
        writeFolderProperties(new PackedValue(33L), properties);

        reader.updateStoreRecord();
        finishWrite();
    }

    final void writeStream(Stream value) {
        reader.writeStream(value);
    }

    /**
     * Commit comes before flush so that the flushed data includes the committed changes.
     */
    final void finishWrite() {
        reader.commit();
        reader.flush();
    }

    /**
     * Same as dispose. It exists so that error paths read as "close and rethrow".
     */
    final void closeQuietly() {
        dispose();
    }

    @Override
    public final void dispose() {
        disposeReader(true);
        ObjectDisposer.suppressFinalize(this);
    }

    /**
     * The reader field is set to null even when disposing is false, though the reader is disposed
     * only when disposing is true.
     */
    protected final void disposeReader(boolean disposing) {
        if (disposing) {
            if (reader != null) {
                reader.dispose();
            }

        }
        reader = null;
    }

    /**
     * Id 0 is the reader's default folder. Ids 1 to 3 come from entry ids in the supplied
     * collection, and ids 4 to 9 from properties of folder 290. In every entry-id case the node id
     * is the trailing 32-bit word of the entry id. Ids 10 and 12 always give null. Id 11 uses the
     * fifth value of a multi-value property, and id 13 uses record 32769 of the EX property. Any
     * other id throws.
     */
    private PackedValue getSpecialFolderId(int id, MapiPropertyCollection folders) {
        switch (id) {
            case 0:
                return reader.getDefaultFolderId();
            case 1:
                MapiProperty ownerMailboxEntry = folders.get_Item(904069378L);
                return (ownerMailboxEntry != null) ? new PackedValue(MapiPropertyUtils.readTrailerUInt32(ownerMailboxEntry.getData())) : null;
            case 2:
                MapiProperty configFolderEntry = folders.get_Item(904003842L);
                return (configFolderEntry != null) ? new PackedValue(MapiPropertyUtils.readTrailerUInt32(configFolderEntry.getData())) : null;
            case 3:
                MapiProperty localFreebusyEntry = folders.get_Item(904134914L);
                return (localFreebusyEntry != null) ? new PackedValue(MapiPropertyUtils.readTrailerUInt32(localFreebusyEntry.getData())) : null;
            case 4:
                MapiProperty conflictItems = new FolderInfo(new PackedValue(290L), this).getProperties().get_Item(919601410L);
                return (conflictItems != null) ? new PackedValue(MapiPropertyUtils.readTrailerUInt32(conflictItems.getData())) : null;
            case 5:
                MapiProperty conflictItems2 = new FolderInfo(new PackedValue(290L), this).getProperties().get_Item(919666946L);
                return (conflictItems2 != null) ? new PackedValue(MapiPropertyUtils.readTrailerUInt32(conflictItems2.getData())) : null;
            case 6:
                MapiProperty conflictItems3 = new FolderInfo(new PackedValue(290L), this).getProperties().get_Item(920060162L);
                return (conflictItems3 != null) ? new PackedValue(MapiPropertyUtils.readTrailerUInt32(conflictItems3.getData())) : null;
            case 7:
                MapiProperty syncFailures = new FolderInfo(new PackedValue(290L), this).getProperties().get_Item(919732482L);
                return (syncFailures != null) ? new PackedValue(MapiPropertyUtils.readTrailerUInt32(syncFailures.getData())) : null;
            case 8:
                MapiProperty localFailures = new FolderInfo(new PackedValue(290L), this).getProperties().get_Item(919798018L);
                return (localFailures != null) ? new PackedValue(MapiPropertyUtils.readTrailerUInt32(localFailures.getData())) : null;
            case 9:
                MapiProperty serverFailures = new FolderInfo(new PackedValue(290L), this).getProperties().get_Item(919863554L);
                return (serverFailures != null) ? new PackedValue(MapiPropertyUtils.readTrailerUInt32(serverFailures.getData())) : null;
            case 10:

                return null;
            case 11:
                MapiProperty junkEmail = new FolderInfo(new PackedValue(290L), this).getProperties().get_Item(KnownPropertyList.ADDITIONAL_REN_ENTRY_IDS.getTag());
                // The multi-value list needs at least five values, because index 4 is read.
                if (junkEmail == null || junkEmail.getMVEntries().size() < 5) {
                    return null;
                }
                return new PackedValue(MapiPropertyUtils.readTrailerUInt32(com.aspose.email.internal.types.TypeConverter.castTo(junkEmail.getMVEntries().get_Item(4),
                                byte[].class)));
            case 12:
                return null;
            case 13:
                MapiProperty junkEmail2 = (new FolderInfo(new PackedValue(290L), this).getProperties().get_Item(KnownPropertyList.ADDITIONAL_REN_ENTRY_IDS_EX.getTag()));
                if (junkEmail2 == null || junkEmail2.getData() == null) {
                    return null;
                }
                // Pulls the single entry of record type 32769 out of the record list, giving null
                // when that record is missing or holds more than one entry.
                byte[] data = extractRecord(junkEmail2.getData(), 32769);
                return (data != null) ? new PackedValue(MapiPropertyUtils.readTrailerUInt32(data)) : null;
            default:
                throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }
    }

    // Each record is a 2-byte type, a 2-byte size and then size bytes of payload; type 0 ends the list.
    private byte[] extractRecord(byte[] records, int match) {
        // After a matching type and its size come a 2-byte entry count, which must be 1, a 2-byte
        // length and that many bytes. For example, 01 80 08 00 01 00 04 00 AA BB CC DD 00 00 with
        // match 32769 returns AA BB CC DD. A record of another type is skipped by its size field.
        int offset = 0;
        while (offset < records.length) {
            int recordType = BitConverter.toUInt16(records, offset);
            if ((recordType & 65535) == 0) {
                return null;
            }

            offset += 2;
            int recordLength = BitConverter.toUInt16(records, offset);
            offset += 2;
            if ((recordType & 65535) != (match & 65535)) {
                offset += (recordLength & 65535);
                continue;
            }
            int entryCount = (BitConverter.toUInt16(records, offset)) & 65535;
            if (entryCount != 1) {
                return null;
            }

            offset += 2;
            int bundleLength = BitConverter.toUInt16(records, offset) & 65535;
            offset += 2;
            byte[] entries = new byte[bundleLength & 65535];
            com.aspose.email.internal.helpers.ArrayCopier.copy(Array.boxing(records), offset, Array.boxing(entries), 0, bundleLength & 65535);
            return entries;
        }
        return null;
    }

    /**
     * Writes the layout that extractRecord reads: type, size = 4 + data length, count 1, data
     * length and then the data. For 4 data bytes the size is 8. Both lengths are masked to 16
     * bits.
     */
    private byte[] buildRecord(int bundleType, byte[] data) {
        final int version = 1;
        int entryLength = (data.length & 65535);
        int dataLength = (4 + (entryLength & 65535)) & 65535;
        byte[] entries = MapiPropertyUtils.appendThreeBytes(BitConverter.getBytesUInt16(version), BitConverter.getBytesUInt16(entryLength), data);
        return MapiPropertyUtils.appendThreeBytes(BitConverter.getBytesUInt16(bundleType), BitConverter.getBytesUInt16(dataLength), entries);
    }

    /**
     * Copies the record list and replaces the record of recordType with a newly built one. When
     * the zero terminator is reached without a match, the new record goes in just before the
     * terminator. Null or empty input gives the new record followed by four zero bytes. If the
     * data ends without a zero type, the copied records are returned with no terminator, and the
     * new record is present only if a same-type record was met.
     */
    private byte[] rebuildRecords(byte[] recordsData, int recordType, byte[] recordValue) {

        byte[] newRecord = buildRecord(recordType, recordValue);

        MemoryStream ms = new MemoryStream();
        try {
            com.aspose.email.internal.io.LittleEndianWriter w = new com.aspose.email.internal.io.LittleEndianWriter(ms);
            try {
                if ((recordsData == null) || (recordsData.length == 0)) {
                    w.write(newRecord);
                    w.write(BitConverter.getBytesInt32(0));
                } else {
                    boolean found = false;
                    int offset = 0;
                    while (offset < recordsData.length) {
                        int r_type = BitConverter.toUInt16(recordsData, offset);
                        int r_next = 0;
                        if ((r_type & 65535) == 0) {
                            if (!found) {
                                w.write(newRecord);
                            }

                            w.write(BitConverter.getBytesUInt16(r_type));
                            w.flush();
                            return ms.toArray();
                        } else if (r_type == recordType) {
                            w.write(newRecord);
                            offset += 2;
                            r_next = 2 + (BitConverter.toUInt16(recordsData, offset) & 65535);
                            found = true;
                        } else {
                            // A record of another type is copied unchanged: type, size and
                            // payload.
                            w.write(BitConverter.getBytesUInt16(r_type));
                            offset += 2;
                            int r_Size = BitConverter.toUInt16(recordsData, offset);
                            w.write(BitConverter.getBytesUInt16(r_Size));
                            offset += 2;
                            byte[] r_Value = new byte[(r_Size & 65535)];
                            com.aspose.email.internal.helpers.ArrayCopier.copy(Array.boxing(recordsData), offset, Array.boxing(r_Value), 0, r_Size & 65535);
                            w.write(r_Value);
                            r_next = r_Size & 65535;

                        }

                        offset += r_next;
                    }
                }
                w.flush();
                return ms.toArray();
            } finally {
                if (w != null) {
                    w.dispose();
                }
            }
        } finally {
            if (ms != null) {
                ms.dispose();
            }
        }

    }

    /**
     * Reads the existing EX property from folder 290, puts data into its record 32769, stores the
     * result back on the folder's collection (replacing any older value), and returns it so the
     * caller can write it to disk.
     */
    private MapiProperty createEntryProperty(FolderInfo root, byte[] data, long propertyId) {

        final int recordType = 32769;
        MapiProperty junkEmailByName = root.getProperties().get_Item(KnownPropertyList.ADDITIONAL_REN_ENTRY_IDS_EX.getTag());
        byte[] recordsData = junkEmailByName == null ? null : junkEmailByName.getData();
        byte[] recordValue = rebuildRecords(recordsData, recordType, data);
        MapiProperty response = new MapiProperty(propertyId, recordValue);
        root.getProperties().addOrReplace(response);
        return response;
    }

    /**
     * Used for kind-1 stores. It reads entry-id bytes from the properties of node 8578. Ids 10 and
     * 11 take values 1 and 4 of a multi-value property and need at least five values. Id 13 uses
     * record 32769 of the EX property, and id 12 gives null.
     */
    private byte[] getSpecialFolderBytes(int id) {
        byte[] entryData = null;

        FolderInfo root = new FolderInfo(new PackedValue(8578L), this);
        MapiProperty folderProperty;
        switch (id) {
            case 4:
                folderProperty = root.getProperties().get_Item(919601410L);
                break;
            case 5:
                folderProperty = root.getProperties().get_Item(919666946L);
                break;
            case 6:
                folderProperty = root.getProperties().get_Item(920060162L);
                break;
            case 7:
                folderProperty = root.getProperties().get_Item(919732482L);
                break;
            case 8:
                folderProperty = root.getProperties().get_Item(919798018L);
                break;
            case 9:
                folderProperty = root.getProperties().get_Item(919863554L);
                break;
            case 10:
                MapiProperty contacts = root.getProperties().get_Item(KnownPropertyList.ADDITIONAL_REN_ENTRY_IDS.getTag());
                if (contacts == null || contacts.getMVEntries().size() < 5) {
                    return null;
                }
                return com.aspose.email.internal.types.TypeConverter.castTo(contacts.getMVEntries().get_Item(1),
                                byte[].class);
            case 11:
                MapiProperty junkEmail = root.getProperties().get_Item(KnownPropertyList.ADDITIONAL_REN_ENTRY_IDS.getTag());

                if (junkEmail == null || junkEmail.getMVEntries().size() < 5) {
                    return null;
                }
                return com.aspose.email.internal.types.TypeConverter.castTo(junkEmail.getMVEntries().get_Item(4),
                                byte[].class);
            case 12:

                return null;
            case 13:
                MapiProperty junkEmail2 = (root.getProperties().get_Item(KnownPropertyList.ADDITIONAL_REN_ENTRY_IDS_EX.getTag()));

                if (junkEmail2 != null && junkEmail2.getData() != null) {
                    return extractRecord(junkEmail2.getData(), 32769);
                }
                return null;
            default:
                throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }

        if (folderProperty != null) {
            entryData = folderProperty.getData();
        }

        return entryData;
    }

    /**
     * Reads a 64-bit node id at offset 38 of the entry id, so entryData must be at least 46 bytes
     * long. It then compares that id with tag 1744044052 of each subfolder of node 8514, shifted
     * right 16 bits and kept to 48 bits. For example, a stored value of 0x12345678ABCD0000 matches
     * the id 0x12345678ABCD. The first subfolder that matches is returned, and null if none does.
     */
    private FolderInfo findFolderByEntryId(byte[] entryData) {

        final long conflictsFlag = 1744044052L;

        final long rootFolderTagId = 8514L;

        long nodeId = BitConverter.toInt64(entryData, 38);

        FolderInfoCollection folders = new FolderInfo(new PackedValue(rootFolderTagId), this).getSubFolders();
        for (FolderInfo folder : folders) {
            FolderInfo folder_info = new FolderInfo(folder.getNodeId(), this);
            if (folder_info.getProperties().containsKey(conflictsFlag)) {
                long nodeId_other = (folder_info.getProperties().get_Item(conflictsFlag).getLong() >> 16) & 0xFFFFFFFFFFFFL;
                if (nodeId == nodeId_other) {
                    return folder_info;
                }

            }
        }
        return null;
    }

    /**
     * Skips null entries and entries without data. Private-use tags go into mappedProperties as
     * they are, for later renumbering. Tags 3604510 and 3604511 are split by copyAttachmentEntry.
     * Tags 236781598, 236781599 and SENT_MAIL_SVR_EID are dropped, since the split writes the body
     * parts again. Every other tag is written to parentInfo and recorded in namedProperties.
     */
    private void copyEntries(IGenericEnumerator<RawMapiProperty> entries, MapiPropertyCollection mappedProperties, MapiPropertyCollection namedProperties, MsgStorageWriter writer, MapiStorageBuilder parentInfo) {
        while (entries.hasNext()) {
            RawMapiProperty entry = entries.next();
            if ((entry != null) && (entry.getData() != null)) {
                if (MapiMessageHelper.isPrivateUseId(entry.getTag())) {
                    mappedProperties.add(entry.getTag(), entry.toMapiProperty());
                } else {
                    if ((entry.getTag() == 3604510L) || (entry.getTag() == 3604511L)) {
                        copyAttachmentEntry(entry, parentInfo, namedProperties, writer);
                    } else if ((entry.getTag() != 236781598L) && (entry.getTag() != 236781599L) && (entry.getTag() != KnownPropertyList.SENT_MAIL_SVR_EID.getTag())) {
                        writer.addProperty(entry.getTag(), entry.getData(), parentInfo, namedProperties);
                    }
                }
            }
        }
    }

    /**
     * Writes an embedded message into its own storage. Here the third collection, namedProperties,
     * is the record of what was written and feeds the property stream, while mappedProperties
     * holds the private-use tags that are renumbered.
     */
    private void writeAttachment(NodeHandle attachments, PackedValue nodeId, MsgStorageWriter writer, MapiStorageBuilder info) {
        MapiPropertyCollection mappedProperties = new MapiPropertyCollection();
        MapiPropertyCollection namedProperties = new MapiPropertyCollection();
        copyEntries(reader.getAttachmentProperties(attachments.copy(), nodeId), mappedProperties, namedProperties, writer, info);
        // The same version-dependent value that writeMessageFlags writes at the top level.
        writer.addProperty(873267203L, BitConverter.getBytesInt64((getStoreVersion() == 0) ? 265849L : 134777L), info, namedProperties);

        if (namedProperties.get_Item(269025538L) != null) {
            writer.addProperty(236912651L, BitConverter.getBytesInt64(1L), info, namedProperties);

        }
        MapiPropertyCollection mappedNames = mapNamedProperties((IGenericDictionary) mappedProperties);

        for (MapiProperty prop : (IGenericCollection<MapiProperty>) mappedNames.getValues()) {
            if (prop.getData() != null) {
                writer.addProperty(prop.getTag(), prop.getData(), info, namedProperties);
            }

        }

        // The embedded message's subnodes hold its own recipient and attachment tables, and their
        // counts go into the property stream header.
        NodeHandle attachment = reader.getAttachmentSubnodes(attachments.copy(), nodeId).copy();
        int recipientCount = writeRecipientEntries(attachment.copy(), writer, info);
        int attachmentCount = writeAttachmentEntries(attachment.copy(), writer, info);

        MapiMessagePropertyStream propertyStream = new MapiMessagePropertyStream(namedProperties);

        byte[] message = propertyStream.buildPropertyStream(recipientCount, attachmentCount).toArray();
        // the embedded message header drops bytes 24..31 of the top-level header
        byte[] tag_value = new byte[message.length - 8];
        // Copies the first 24 bytes and then everything from offset 32 on. For example, a 100-byte
        // stream becomes 92 bytes.
        com.aspose.email.internal.helpers.ArrayCopier.copy(Array.boxing(message), 0, Array.boxing(tag_value), 0, 24);
        com.aspose.email.internal.helpers.ArrayCopier.copy(Array.boxing(message), 32, Array.boxing(tag_value), 24, message.length - 32);
        writer.writePropertyStream(tag_value, info);
    }

    /**
     * Reads the store's name-to-id streams from node 97 and builds a renumbered MapiNamedProperty
     * for each private-use property. For each one it locates the old 8-byte name entry, works out
     * the property-set GUID and name, gives a new tag built from nextPropertyId, and appends the
     * new raw entry and string to the shared buffers. Any runtime failure, including the
     * missing-stream checks, gives an empty collection. Fields updated before the failure keep
     * their changes, while the id and string buffers are replaced only at the end.
     */
    private MapiPropertyCollection mapNamedProperties(IGenericDictionary<Long, MapiProperty> properties) {
        try {
            final MapiPropertyCollection mappedNames = new MapiPropertyCollection();
            GuidHolder psi = new GuidHolder();
            IGenericEnumerator<RawMapiProperty> entries = reader.getPropertyEntries(97L, true);

            byte[] nameList = null;
            byte[] indexList = null;
            byte[] strings = null;
            int extraByteCount = 0;

            // stream 2 holds the property set GUIDs, 3 the name entries and 4 the string names
            while (entries.hasNext()) {
                RawMapiProperty entry = entries.next();
                if (entry == null) {
                    continue;
                }

                switch (entry.getPropertyId()) {
                    case 2:
                        indexList = entry.getData();
                        break;
                    case 3:
                        nameList = entry.getData();
                        break;
                    case 4:
                        strings = entry.getData();
                        break;
                    default:
                        break;
                }
            }

            // Both streams are required. The string stream is checked later, only when a
            // string-named property needs it.
            if (nameList == null) {
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
            }

            if (indexList == null) {
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
            }

            // Each list starts with the bytes from earlier calls, so one message's mapping spans
            // the message, its attachments and its embedded messages.
            List<byte[]> nameIds = new List<byte[]>();
            nameIds.addItem(this.namedPropertyIds);
            List<byte[]> stringsList = new List<byte[]>();
            stringsList.addItem(this.namedPropertyStrings);
            // New string offsets continue after the bytes already collected.
            int stringNdx = ((namedPropertyStrings == null) ? 0 : namedPropertyStrings.length);


            for (MapiProperty prop : properties.getValues()) {
                MapiNamedProperty namedProp = new MapiNamedProperty();
                // Finds the old name entry from the high word of the tag. For example, tag
                // 0x8005001F gives (0x8005 − 0x8000) × 8 = 40. A tag past the end of the list
                // stops the loop, and the remaining properties are not mapped.
                int ndx = (int) ((prop.getTag() >> 16) - 32768L) * 8;
                if (ndx >= nameList.length) {
                    break;
                }

                namedProp.readFrom(nameList, ndx);
                // Index 1 or 2 selects a fixed property set. Index 3 and up points at the 16-byte
                // GUID in slot index − 3 of the GUID stream, and that GUID is renumbered into this
                // store's own key list.
                if ((namedProp.index == 1) || (namedProp.index == 2)) {
                    psi = new GuidHolder(StringDecoder.decode(new byte[]{}));
                } else if (namedProp.index >= 3) {
                    byte[] data = new byte[16];
                    Array.copy(Array.boxing(indexList), (namedProp.index - 3) * 16, Array.boxing(data), 0, data.length);

                    psi = new GuidHolder(data);
                    if (!namedPropertyKeys.containsItem(psi.copy())) {
                        namedPropertyKeys.addItem(psi.copy());
                    }
                    namedProp.index = 3 + namedPropertyKeys.indexOfItem(psi.copy());

                }

                namedProp.propertyType = (nextPropertyId);

                String propertyName;
                // Kind 0 entries are numeric names, formatted from longId. Other kinds read a
                // length-prefixed UTF-16 string at offset longId in the string stream, after
                // checking that the prefix and the string both lie inside the stream.
                if (namedProp.getKind() == 0) {
                    propertyName = UInt32Helper.format(namedProp.longId, "");

                } else {

                    if (strings == null) {
                        throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
                    }

                    int ofs = (int) (namedProp.longId & 4294967295L);
                    if ((ofs < 0) || (ofs > strings.length - 4)) {
                        throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
                    }
                    int size = BitConverter.toInt32(strings, ofs);
                    if ((size < 0) || (size > strings.length - ofs - 4)) {
                        throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
                    }
                    // Pads each string to a multiple of 4 bytes. For example, a size of 10 adds 2
                    // padding bytes, giving 12.
                    extraByteCount = ((size % 4) > 0) ? (4 - (size % 4)) : 0;
                    byte[] data = new byte[size + extraByteCount];
                    com.aspose.email.internal.helpers.ArrayCopier.copy(Array.boxing(strings), ofs + 4, Array.boxing(data), 0, size);
                    propertyName = TextEncoding.getUnicode().getStringRange(data, 0, size);

                    // longId now points at this string's length prefix in the new buffer, and
                    // stringNdx moves past the prefix and the padded data.
                    namedProp.longId = stringNdx;
                    byte[] bytes = (BitConverter.getBytesInt32(size));

                    stringNdx += bytes.length;
                    stringsList.addItem(bytes);

                    stringNdx += data.length;
                    stringsList.addItem(data);
                }

                // The new tag keeps the original data type in its low word. For example,
                // nextPropertyId 2 with type 0x001F gives 0x8002001F.
                long tagId = (MapiPropertyUtils.combineWords(32768 + (nextPropertyId & 65535), prop.getDataType())) & 4294967295L;

                String internalName = MapiPropertyUtils.getPropertyValueString(tagId);

                MapiProperty modifiedProp = new MapiProperty(internalName, tagId, 6L, prop.getData());

                namedProp.initialize(psi.copy(), propertyName, modifiedProp);

                namedProp.setMvEntries(prop.getMVEntries());

                nameIds.addItem(namedProp.toBytesRaw());

                mappedNames.add(namedProp.getTag(), namedProp);
                // Also added to the shared collection, so createNamedMapping later includes this
                // property.
                this.namedProperties.add(namedProp.getTag(), namedProp);

                nextPropertyId++;
            }

            namedPropertyStrings = ByteArrayJoiner.join(stringsList);
            namedPropertyIds = ByteArrayJoiner.join(nameIds);

            // extraByteCount holds the padding of the last string-named property that was
            // processed, and that many bytes are cut from the end of the joined buffer.
            if (extraByteCount != 0) {
                byte[] namedPropertiesStripped = new byte[namedPropertyStrings.length - extraByteCount];
                com.aspose.email.internal.helpers.ArrayCopier.copy(Array.boxing(namedPropertyStrings), 0, Array.boxing(namedPropertiesStripped), 0, namedPropertiesStripped.length);
                namedPropertyStrings = namedPropertiesStripped;

            }
            return mappedNames;
        } catch (RuntimeException ex) {
            return new MapiPropertyCollection();
        }
    }

    /**
     * For store version 1, when tag 269680898 is present, tag 236912651 is set to 1, either by
     * changing it or by adding it. SENT_MAIL_SVR_EID is always removed, the version-dependent tag
     * 873267203 is added, and body-derived properties are filled in before the message is built.
     */
    private MapiMessage buildMessage(IGenericEnumerator<RawMapiProperty> entries) {

        MapiPropertyCollection properties = readProperties(entries);
        if ((getStoreVersion() == 1) && (properties.containsKey(269680898L))) {

            if (properties.containsKey(236912651L)) {
                long flags = 1;
                properties.get_Item(236912651L).setLong(flags);
            } else {
                properties.add(236912651L, MapiProperty.createMapiPropertyFromLong(236912651L, 1L));
            }

        }
        properties.remove(KnownPropertyList.SENT_MAIL_SVR_EID.getTag());

        properties.add(873267203L, MapiProperty.createMapiPropertyFromLong(873267203L, (getStoreVersion() == 0) ? 265849 : 134777, 0L));

        fixupNamedProperties(properties);

        return MapiMessage.fromProperties(properties, false);
    }

    /**
     * Like readProperties, but values go straight onto the attachment. Named values wait until
     * every entry has been read, so that they are renumbered in one pass.
     */
    private void readAttachmentProperties(MapiAttachment mapiAttachment, IGenericEnumerator<RawMapiProperty> enumerator) {
        MapiPropertyCollection namedProperties = new MapiPropertyCollection();

        while (enumerator.hasNext()) {
            RawMapiProperty attachment = enumerator.next();
            if (attachment == null) {

                continue;
            }

            String name = MapiPropertyUtils.getPropertyValueString(attachment.getTag());

            // The switch looks only at the low 32 bits of the tag. Tags 3604510 and 3604511 hold a
            // header-wrapped body that is split into separate properties.
            switch ((int) (attachment.getTag())) {
                case 3604510:
                case 3604511:
                    setAttachmentBodyProperties(mapiAttachment, attachment.getData());
                    break;
                default: {
                    MapiProperty mappedProperty = attachment.createMapiProperty(name, 6L);
                    if ((mappedProperty != null) && (mappedProperty.getData() != null)) {

                        if (mappedProperty.isNamed()) {
                            namedProperties.add(mappedProperty.getTag(), mappedProperty);
                        } else {
                            mapiAttachment.setProperty(mappedProperty);
                        }

                    }
                    break;
                }
            }

        }

        Iterator iterator = mapNamedProperties((IGenericDictionary) namedProperties).getValues().iterator();
        try {
            while (iterator.hasNext()) {
                MapiProperty prop = (MapiProperty) iterator.next();
                if (prop.getData() != null) {

                    mapiAttachment.setProperty(prop);
                }
            }
        } finally {
            if (com.aspose.email.internal.types.TypeConverter.is(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    /**
     * Collects plain properties directly, and collects named ones to renumber them through
     * mapNamedProperties. Renumbered values without data are dropped. When a renumbered tag equals
     * a plain tag, both go through add on the same collection.
     */
    final MapiPropertyCollection readProperties(IGenericEnumerator<RawMapiProperty> enumerator) {
        MapiPropertyCollection properties = new MapiPropertyCollection();
        MapiPropertyCollection namedProperties = new MapiPropertyCollection();
        while (enumerator.hasNext()) {
            RawMapiProperty attachment = enumerator.next();
            if (attachment == null) {
                continue;
            }

            String name = MapiPropertyUtils.getPropertyValueString(attachment.getTag());

            switch ((int) (attachment.getTag())) {
                case 3604510:
                case 3604511:
                    addAttachmentBodyProperties(properties, attachment.getData());
                    break;
                default: {
                    MapiProperty mappedProperty = attachment.createMapiProperty(name, 6L);
                    if ((mappedProperty != null) && (mappedProperty.getData() != null)) {
                        if (mappedProperty.isNamed()) {

                            namedProperties.add(mappedProperty.getTag(), mappedProperty);
                        } else {

                            properties.add(mappedProperty.getTag(), mappedProperty);
                        }

                    }
                    break;
                }
            }

        }
        MapiPropertyCollection mappedNames = mapNamedProperties((IGenericDictionary) namedProperties);

        for (MapiProperty prop : (IGenericCollection<MapiProperty>) mappedNames.getValues()) {
            MapiNamedProperty namedProp = (MapiNamedProperty) prop;
            if (namedProp.getData() != null) {

                properties.add(namedProp.getTag(), namedProp);
            }

        }

        return properties;
    }

    /**
     * Builds a map from entry-id string to StandardIpmFolder value for each folder that
     * getSpecialFolder can resolve. The store properties are read up to the first null entry,
     * which ends the read here rather than being skipped.
     */
    final IGenericDictionary<String, Integer> getStandardFolderIds() {
        IGenericDictionary<String, Integer> folders = new Dictionary<String, Integer>();

        MapiPropertyCollection folderProperties = new MapiPropertyCollection();
        IGenericEnumerator<RawMapiProperty> enumerator = getTopLevelEntries();
        while (enumerator.hasNext()) {
            RawMapiProperty entry = enumerator.next();
            if (entry == null) {
                break;
            }

            folderProperties.add(entry.getTag(), entry.toMapiProperty());

        }

        Iterator iterator = com.aspose.email.system.Enum.getValues(com.aspose.email.internal.types.TypeConverter.typeOf(StandardIpmFolder.class))
                .iterator();
        while (iterator.hasNext()) {
            long folderType = (Long) iterator.next();

            FolderInfo mappedId = getSpecialFolder((int) folderType, folderProperties);
            if (mappedId != null) {

                folders.addItem(mappedId.getEntryIdString(), Integer.valueOf((int) folderType));
            }

        }
        return folders;
    }

    /**
     * Properties of data type 13 on an attachment hold the id of a subnode. Flags 4 means an
     * embedded message, which is built recursively with its own attachments and recipients. Flags
     * 9 means object data, which is parsed as an OLE storage. The property list is copied before
     * the loop because set_Item replaces values during iteration.
     */
    private MapiAttachmentCollection readAttachments(NodeHandle attachments) {
        MapiAttachmentCollection kwAttachments = new MapiAttachmentCollection();

        Dictionary<PackedValue, MapiAttachment> attachs = getAttachmentMap(attachments.copy(), true);

        for (KeyValuePair<PackedValue, MapiAttachment> attachment : attachs) {
            PackedValue id = attachment.getKey();
            MapiAttachment mapiAttachment = attachment.getValue();
            kwAttachments.addMapiAttachment(mapiAttachment);

            for (MapiProperty data : new List<MapiProperty>(mapiAttachment.getProperties().getValues())) {
                if (data.getDataType() != 13) {
                    continue;
                }

                PackedValue subId = new PackedValue(BitConverter.toUInt32(data.getData(), 0));
                NodeHandle atta = reader.getAttachmentSubnodes(attachments.copy(), id).copy();

                if (subId.getFlags() == 4) {
                    MapiMessage message = buildMessage(reader.getAttachmentProperties(atta.copy(), subId));
                    NodeHandle subnodes = reader.getAttachmentSubnodes(atta.copy(), subId).copy();
                    addFolderAttachments(subnodes.copy(), message);
                    writeRecipients(subnodes.copy(), message);
                    mapiAttachment.getProperties().set_Item(data.getTag(), new MapiObjectProperty(message));
                } else if (subId.getFlags() == 9) {
                    byte[] content = reader.readObjectData(atta.copy());
                    if (content != null) {

                        mapiAttachment.getProperties().set_Item(data.getTag(), createObjectProperty(data.getTag(), content));
                    }

                }
            }

        }
        return kwAttachments;
    }

    /**
     * An empty handle gives an empty map. Each attachment's index property, tag 237043715, is the
     * map size before it is added, so indexes start at 0. createMode also writes attachment names.
     * After three attachments, the same flag and license checks as listMessages can stop the read.
     */
    private Dictionary<PackedValue, MapiAttachment> getAttachmentMap(NodeHandle handle, boolean createMode) {

        Dictionary<PackedValue, MapiAttachment> attachs = new Dictionary<PackedValue, MapiAttachment>();
        if (handle.isEmpty()) {

            return attachs;
        }

        IGenericEnumerator<Long> ids = reader.getAttachmentIds(handle.copy());
        while (ids.hasNext()) {
            MapiAttachment mapiAttachment = new MapiAttachment();
            PackedValue id = new PackedValue(ids.next().longValue());

            MapiPropertyCollection attachProps = readProperties(reader.getAttachmentProperties(handle.copy(), id));
            for (MapiProperty mapiProperty : (IGenericCollection<MapiProperty>) attachProps.getValues()) {
                mapiAttachment.setProperty(mapiProperty);
            }

            mapiAttachment.setLongProperty(237043715L, (attachs.size()));

            if (createMode) {
                MapiAttachmentWriter.writeAttachmentNames(mapiAttachment, (getStoreVersion() == 0));

            }

            attachs.addItem(id, mapiAttachment);
            if (attachs.size() == 3) {
                int flags = getFlags();
                if (flags == 1 || (flags == 0 && LicenseValidator.getLicenseStatus() == 0)) {
                    break;

                }

            }
        }

        return attachs;
    }

    /**
     * The raw bytes are always kept. If they open as a compound file, each root stream whose name
     * maps to a charset index becomes a sub-property, and the storage settings set the document
     * format. Bytes that fail to open give the Unknown format.
     */
    private static MapiObjectProperty createObjectProperty(long objectType, byte[] content) {

        MapiObjectProperty property = new MapiObjectProperty(objectType);

        property.setRawData(content);

        long offset = 0L;
        CompoundFile msStorage;
        try {
            msStorage = new CompoundFile(new MemoryStream(content));
        } catch (InvalidOperationException ex) {
            msStorage = null;
        }

        if (msStorage != null) {
            for (String key : msStorage.getRoot().getKeys()) {
                MemoryStream str = com.aspose.email.internal.types.TypeConverter.as(msStorage.getRoot().getStream(key), MemoryStream.class);
                if (str != null) {
                    byte[] value = str.toArray();

                    long id = MapiMessageHelper.getCharsetIndex(key);
                    if (id != -1L) {

                        MapiProperty subProperty = new MapiProperty(key, id, 6L, null);
                        subProperty.setRawData(value);
                        property.getProperties().add(id, subProperty);
                    }

                }
            }

            property.setDocumentFormat(new OleDocumentFormat(msStorage.getRoot().getSettings()));
        } else {
            property.setDocumentFormat(OleDocumentFormat.getUnknown());
        }
        return property;

    }

    private void addAttachments(PackedValue messageId, MapiMessage message) {

        MapiAttachmentCollection attachments = getAttachments(messageId);
        for (MapiAttachment attachment : attachments) {
            message.getAttachments().addMapiAttachment(attachment);
        }

    }

    private void addFolderAttachments(NodeHandle handle, MapiMessage message) {

        MapiAttachmentCollection attachments = readAttachments(handle);
        for (MapiAttachment attachment : attachments) {
            message.getAttachments().addMapiAttachment(attachment);
        }

    }

    /**
     * Lenient attachment writer for saveMessage that adds one SaveResult per attachment. A table
     * that cannot be read is reported through the callback, or rethrown when there is none, and
     * the method returns 0. A raised callback adds a single status-2 result and writes nothing.
     */
    private int writeAttachments(long nodeId, MsgStorageWriter writer, MapiStorageBuilder parent, SaveResult result) {

        int attachmentCount = 0;
        NodeHandle nestedAttachments = NodeHandle.empty().copy();

        try {
            reader.getAttachmentTable(new PackedValue(nodeId)).copyTo(nestedAttachments);
        } catch (RuntimeException ex) {
            if (getCallback() == null) {
                throw ex;
            } else {
                getCallback().report(getReader().createTraversalException(6, 3, StringDecoder.decode(new byte[]{}), ex));
            }
        }

        if (nestedAttachments.isEmpty()) {
            return 0;
        }

        IGenericEnumerator<Long> enumerator = reader.getAttachmentIds(nestedAttachments.copy());
        if ((getCallback() != null) && getCallback().isRaised()) {
            SaveResult subResult = new SaveResult();
            subResult.setStatus(2);

            result.getAttachments().add(subResult);
            return 0;
        }

        while (true) {
            SaveResult subResult = new SaveResult();
            boolean hasNext;

            // A failure while advancing is reported, recorded as status 2, and ends the loop with
            // the count so far.
            try {
                hasNext = enumerator.hasNext();
            } catch (RuntimeException ex) {
                if (getCallback() != null) {
                    TraversalAsposeException error = getReader().createTraversalException(6, 3, StringDecoder.decode(new byte[]{}), ex);

                    getCallback().report(error);

                }
                subResult.setStatus(2);
                result.getAttachments().add(subResult);
                hasNext = false;
            }

            if (hasNext) {
                MapiAttachment attachment = new MapiAttachment();
                attachmentCount++;
                PackedValue id = new PackedValue(enumerator.next().longValue());
                PropertyContext.PropertyEnumerator[] props = new PropertyContext.PropertyEnumerator[]{null};
                if (!reader.tryGetAttachmentEntries(nestedAttachments, id, props)) {
                    subResult.setStatus(2);
                    result.getAttachments().add(subResult);
                } else {
                    readAttachmentProperties(attachment, props[0]);
                    if ((props[0].getErrors() != null) && (props[0].getErrors().size() > 0)) {
                        subResult.setErrors(props[0].getErrors());
                        subResult.setStatus(1);
                    }

                    // Here the index property starts at 1 (attachmentCount after the increment),
                    // while the storage name uses attachmentCount − 1, so the first attachment's
                    // storage has index 0.
                    attachment.setLongProperty(237043715L, attachmentCount);

                    MapiStorageBuilder info = writer.createStorage(writer.getAttachmentStorageName(attachmentCount - 1), parent);
                    Iterator iterator = attachment.getProperties().getValues().iterator();
                    try {
                        while (iterator.hasNext()) {
                            MapiProperty prop = (MapiProperty) iterator.next();
                            // Tag 922812429 points at a subnode. With flags 4 it is written as an
                            // embedded message storage and its value is changed through
                            // setMaskedValue. With other flags it is not written at all. Every
                            // other property is written as a stream.
                            if (prop.getTag() == 922812429L) {
                                String attachmentName = StringDecoder.decode(new byte[]{});
                                PackedValue subNodeId = new PackedValue(BitConverter.toUInt32(prop.getData(), 0));
                                if (subNodeId.getFlags() == 4) {
                                    MapiStorageBuilder attachmentInfo = writer.createStorage(attachmentName, info);
                                    prop.setMaskedValue(4294967295L, 16777216L);
                                    writeAttachment(reader.getAttachmentSubnodes(nestedAttachments.copy(), id).copy(), subNodeId, writer, attachmentInfo);

                                }
                            } else {
                                writer.writeStream(prop.getTag(), prop.getData(), info);
                            }

                        }
                    } finally {
                        if (com.aspose.email.internal.types.TypeConverter.is(iterator, IDisposable.class)) {
                            ((IDisposable) iterator).dispose();
                        }
                    }

                    byte[] data = ((MemoryStream) attachment.getPropertyStream().getContent()).toArray();
                    writer.writePropertyStream(data, info);

                    result.getAttachments().add(subResult);
                    // After three attachments, the flag and license check can stop the writing.
                    // Because of the break, the count is returned at the final line.
                    if (attachmentCount == 3) {
                        int flags = getFlags();
                        if (flags == 1 || (flags == 0 && LicenseValidator.getLicenseStatus() == 0)) {
                            break;
                        }

                    }
                }
            } else {
                return (attachmentCount != 0 ? attachmentCount : 0);
            }
        }

        return (attachmentCount != 0 ? attachmentCount : 0);
    }

    /**
     * Strict form without status tracking. Names come from getAttachmentMap, which created the map
     * without writing attachment names, and storage names start at index 0.
     */
    private int writeAttachmentEntries(NodeHandle handle, MsgStorageWriter writer, MapiStorageBuilder parent) {

        int attachmentCount = 0;
        Dictionary<PackedValue, MapiAttachment> attachs = getAttachmentMap(handle.copy(), false);

        for (KeyValuePair<PackedValue, MapiAttachment> entry : attachs) {

            PackedValue id = entry.getKey();
            MapiAttachment attachment = entry.getValue();

            MapiStorageBuilder parentInfo = writer.createStorage(writer.getAttachmentStorageName(attachmentCount), parent);

            for (MapiProperty prop : (IGenericCollection<MapiProperty>) attachment.getProperties().getValues()) {
                if (prop.getTag() == 922812429L) {
                    String attachmentName = StringDecoder.decode(new byte[]{});
                    PackedValue subNodeId = new PackedValue(BitConverter.toUInt32(prop.getData(), 0));
                    if (subNodeId.getFlags() == 4) {
                        MapiStorageBuilder attachmentInfo = writer.createStorage(attachmentName, parentInfo);

                        prop.setMaskedValue(4294967295L, 16777216L);
                        writeAttachment(reader.getAttachmentSubnodes(handle.copy(), id).copy(), subNodeId, writer, attachmentInfo);

                    }
                } else {
                    writer.writeStream(prop.getTag(), prop.getData(), parentInfo);
                }

            }
            byte[] data = ((MemoryStream) attachment.getPropertyStream().getContent()).toArray();
            writer.writePropertyStream(data, parentInfo);
            attachmentCount++;
        }

        return (attachmentCount != 0 ? attachmentCount : 0);
    }

    /**
     * A zero handle means there is no recipient table. Property ids 26610 and 26611 are left out.
     * Each recipient then gets tag 267780354 = 2399141888 + 3 × index and a row number equal to
     * its index. For example, the third recipient gets 2399141894 and row 2. Afterwards each
     * distinct recipient type is added once, in order of first appearance.
     */
    private void writeRecipients(NodeHandle handle, MapiMessage message) {

        if (handle.getValue() == 0L) {
            return;
        }

        IGenericEnumerator<TableRow> enumerator = reader.getRecipientRows(handle);
        while (enumerator.hasNext()) {
            MapiRecipient recipient = new MapiRecipient();
            recipient.codePage = (message.getCodePage());
            for (RawMapiProperty source : (Iterable<RawMapiProperty>) enumerator.next()) {
                if (((source.getPropertyId() & 65535) != 26610) && ((source.getPropertyId() & 65535) != 26611)
                        && (source.getData() != null)) {
                    MapiProperty prop = source.createMapiProperty(MapiPropertyUtils.getPropertyValueString(source.getTag()), 6L);
                    recipient.setProperty(prop);

                }

            }

            long pidTagRecipientEntryId = 2399141888L;
            pidTagRecipientEntryId += (message.getRecipients().size() * 3);
            recipient.setProperty(MapiProperty.createMapiPropertyFromBytes(267780354L, MapiMessageHelper.longToBytes4(pidTagRecipientEntryId)));
            recipient.setProperty(MapiProperty.createMapiPropertyFromLong(805306371L, (message.getRecipients().size()), 0L));
            message.getRecipients().addMapiRecipient(recipient);
        }

        List sortedTypes = new List<>();
        for (MapiRecipient recipient : message.getRecipients()) {
            if (!sortedTypes.containsItem(recipient.getRecipientType())) {
                message.addRecipientType(recipient.getRecipientType());
                sortedTypes.addItem(recipient.getRecipientType());
            }

        }
    }

    /**
     * The recipient-property collection is created once and shared by every recipient storage. Tag
     * 267780354 here is 2399141888 + index + 3 and the row number is index + 1. For example, the
     * first recipient gets 2399141891 and row 1.
     */
    private int writeRecipientEntries(NodeHandle handle, MsgStorageWriter writer, MapiStorageBuilder parent) {

        if (handle.getValue() == 0L) {
            return 0;
        }

        MapiPropertyCollection recipientProperties = new MapiPropertyCollection();

        int recipientCount = 0;
        IGenericEnumerator<TableRow> enumerator = reader.getRecipientRows(handle);

        while (enumerator.hasNext()) {
            MapiStorageBuilder recipientInfo = writer.createStorage(writer.getRecipientStorageName(recipientCount), parent);
            for (RawMapiProperty source : (Iterable<RawMapiProperty>) enumerator.next()) {
                if (((source.getPropertyId() & 65535) != 26610) && ((source.getPropertyId() & 65535) != 26611)
                        && (source.getData() != null)) {

                    writer.addProperty(source.getTag(), source.getData(), recipientInfo, recipientProperties);
                }

            }

            long pidTagRecipientEntryId = 2399141888L + (long) (recipientCount + 3);
            writer.addProperty(267780354L, MapiMessageHelper.longToBytes4(pidTagRecipientEntryId), recipientInfo, recipientProperties);
            writer.addProperty(805306371L, BitConverter.getBytesInt64(recipientCount + 1L), recipientInfo, recipientProperties);
            byte[] props = ((MemoryStream) new MapiRecipientPropertyStream(recipientProperties).getContent()).toArray();
            writer.writePropertyStream(props, recipientInfo);
            recipientCount++;
        }

        return (recipientCount != 0 ? recipientCount : 0);

    }

    /**
     * Built from the shared state, so it must run after every mapNamedProperties call for the
     * message.
     */
    private MapiNamedPropertyMappingStorage createNamedMapping() {

        return new MapiNamedPropertyMappingStorage(namedProperties, namedPropertyKeys, namedPropertyIds, namedPropertyStrings);

    }

    /**
     * Fills in body-derived properties. propertyId is 268435486 for store version 1 and 268435487
     * otherwise. When the html or plain body is present, html is preferred; RTF text built from it
     * is added if propertyId is missing, and a compressed form is added if tag 269025538 is
     * missing, with tag 236912651 set to 0 for html and 1 otherwise. With neither body present,
     * only text under propertyId is turned into compressed RTF.
     */
    private void fixupNamedProperties(MapiPropertyCollection mappedProperties) {
        if (mappedProperties.get_Item(269025538L) != null) {
            // An existing compressed value always sets tag 236912651 to 1 before the checks below
            // run.
            long messageFlags = 1;
            mappedProperties.add(236912651L, new MapiProperty(236912651L, 6L, BitConverter.getBytesInt64(messageFlags)));
        }

        if ((mappedProperties.get_Item(269680898L) != null) || (mappedProperties.get_Item(269680670L) != null) || (mappedProperties.get_Item(268435486L) != null)) {

            long propertyId = 268435486L + ((getStoreVersion() == 1) ? 0 : 1);

            TextEncoding encoding = getEncoding(mappedProperties);

            if ((mappedProperties.get_Item(269680898L) != null) || (mappedProperties.get_Item(269680670L) != null)) {
                String body = StringHelper.EMPTY;
                MapiProperty htmlBodyProperty = mappedProperties.get_Item(269680898L);
                MapiProperty bodyProperty = mappedProperties.get_Item(269680670L);
                if (htmlBodyProperty != null) {
                    if (htmlBodyProperty.getData() != null) {
                        body = encoding.getString(htmlBodyProperty.getData());
                    }

                } else {
                    if ((bodyProperty != null) && (bodyProperty.getData() != null)) {
                        body = encoding.getString(bodyProperty.getData());
                    }

                }

                if (!mappedProperties.containsKey(propertyId)) {
                    String rtfBodyValue = com.aspose.email.BodyEncoder.htmlToRtf(body, encoding);
                    // Store version 1 keeps the message encoding, and other versions use UTF-16.
                    byte[] value = (getStoreVersion() == 1) ? encoding.getBytes(rtfBodyValue) : TextEncoding.getUnicode().getBytes(rtfBodyValue);

                    mappedProperties.add(propertyId, MapiProperty.createMapiPropertyFromBytes(propertyId, value));

                }

                if (!mappedProperties.containsKey(269025538L)) {
                    mappedProperties.add(269025538L, new RtfCompressedProperty(body));
                    if (!mappedProperties.containsKey(236912651L)) {
                        boolean rtf = mappedProperties.get_Item(269680898L) != null;
                        byte[] data = BitConverter.getBytesInt64((rtf) ? 0 : 1);
                        mappedProperties.add(236912651L, new MapiProperty(236912651L, 6L, data));
                    }

                } else if (!mappedProperties.containsKey(236912651L)) {
                    long messageFlags = 0;
                    mappedProperties.add(236912651L, new MapiProperty(236912651L, 6L, BitConverter.getBytesInt64(messageFlags)));

                }

            } else if (!mappedProperties.containsKey(269025538L) && mappedProperties.containsKey(propertyId)) {
                // The text is read from tag 268435486, whatever propertyId was chosen above.
                String body = encoding.getString(mappedProperties.get_Item(268435486L).getData());
                String rtfBodyValue = com.aspose.email.BodyEncoder.textToRtf(body);
                byte[] value = (getStoreVersion() == 1) ? encoding.getBytes(rtfBodyValue) : TextEncoding.getUnicode().getBytes(rtfBodyValue);
                mappedProperties.add(269025538L, new RtfCompressedProperty(value));

            }

        }

    }

    /**
     * Tag 1071513603 gives the code page. The value 50000 defers to tag 1073545219. Failures in
     * the lookup are ignored, and missing values fall back to the default encoding.
     */
    private static TextEncoding getEncoding(MapiPropertyCollection mappedProperties) {
        TextEncoding encoding = null;
        if (mappedProperties.get_Item(1071513603L) != null) {
            long kind = mappedProperties.get_Item(1071513603L).getLong();
            if (kind == 50000L) {
                if (mappedProperties.get_Item(1073545219L) != null) {
                    encoding = CodePageResolver.getEncoding((int) mappedProperties.get_Item(1073545219L).getLong());
                }

            } else {
                try {
                    encoding = CodePageResolver.getEncoding((int) kind);
                } catch (RuntimeException ex) {
                }
            }

        }
        return encoding != null ? encoding : TextEncoding.getDefault();
    }

    /**
     * Validates the arguments the same way openMessage does, then adds each attachment from the
     * node's attachment table to the message.
     */
    private void addMessageAttachments(long nodeId, MapiMessage message) {
        if ((nodeId & 4294967295L) == 0) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
        }
        if (message == null) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        addAttachments(new PackedValue(nodeId), message);

    }

    /**
     * A zero low word or a null writer throws. Otherwise the attachment table is written with no
     * status results.
     */
    private int writeAttachmentsById(long nodeId, MsgStorageWriter writer) {

        if ((nodeId & 4294967295L) == 0) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
        }
        if (writer == null) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }
        return writeAttachmentEntries(reader.getAttachmentTable(new PackedValue(nodeId)), writer, writer.getRootStorage());

    }

    private void addMessageRecipients(long nodeId, MapiMessage message) {
        if ((nodeId & 4294967295L) == 0) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
        }
        if (message == null) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        writeRecipients(reader.getRecipientTable(new PackedValue(nodeId)), message);

    }

    /**
     * With a callback, a recipient table that cannot be read is reported and 0 recipients are
     * written, so the save goes on. Without one, the failure is rethrown.
     */
    private int writeRecipientsById(long nodeId, MsgStorageWriter writer) {

        if ((nodeId & 4294967295L) == 0) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
        }
        if (writer == null) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        NodeHandle handle = new NodeHandle();
        try {
            reader.getRecipientTable(new PackedValue(nodeId)).copyTo(handle);
        } catch (RuntimeException ex) {
            if (getCallback() == null) {
                throw ex;
            } else {
                TraversalFailureKind kind = new TraversalFailureKind(4, 1, 6);
                TraversalAsposeException error = new TraversalAsposeException(StringDecoder.decode(new byte[]{}), kind, ex);

                getCallback().report(error);
                return 0;
            }
        }
        return writeRecipientEntries(handle.copy(), writer, writer.getRootStorage());

    }

    /**
     * Store version 0 shifts every body tag up by one, with UTF-16 text, so for example 3604510
     * becomes 3604511. The body is stored without its header. When the text matches the pattern,
     * the matched prefix goes to tag 3997726 + offset and the rest to 236781598 + offset. For
     * example, 100 characters with a 30-character match leave 70 characters starting at index 30.
     * Otherwise the whole body goes to 236781598 + offset.
     */
    private void setAttachmentBodyProperties(MapiAttachment currentAttachment, byte[] bodyData) {

        int offset = 0;
        if (getStoreVersion() == 0) {
            offset = 1;
        }

        String bodyKeyword = IntFormatter.format(30 + offset, "");

        byte[] bodyContent = MapiPropertyUtils.stripHeader(bodyData, getStoreVersion());

        if ((bodyContent == null)) {
            return;
        }

        currentAttachment.setProperty(new MapiProperty(StringHelper.concat(new String[]{}), 3604510L + offset, 6L, bodyContent));

        String bodyString = StringDecoder.decode(new byte[]{});

        String content = currentAttachment.getProperties().get_Item(3604510L + offset).getString();
        if (StringHelper.isNullOrEmpty(content)) {
            return;
        }

        if (com.aspose.email.internal.ae.StringCipher.isMatch(content, bodyString)) {
            com.aspose.email.internal.regex.ParseResult ret = com.aspose.email.internal.ae.StringCipher.match(content, bodyString);

            byte[] compressedRtf = (offset == 1) ? TextEncoding.getUnicode().getBytes(ret.getValue())
                            : TextEncoding.getDefault().getBytes(ret.getValue());

            currentAttachment.setProperty(new MapiProperty(StringHelper.concat(new String[]{}), 3997726L + offset, 6L, compressedRtf));

            byte[]
                body
                = (offset == 1) ? TextEncoding.getUnicode().getBytes(
                                StringHelper.substring(content, ret.getValue().length(), content.length() - ret.getValue().length()))
                    : TextEncoding.getDefault().getBytes(StringHelper.substring(content, ret.getValue().length(), content.length() - ret.getValue().length()));

            currentAttachment.setProperty(new MapiProperty(StringHelper.concat(new String[]{}), 236781598L + offset, 6L, body));

        } else {
            currentAttachment.setProperty(new MapiProperty(StringHelper.concat(new String[]{}), 236781598L + offset, 6L, bodyContent));

        }

    }

    /**
     * Same split as setAttachmentBodyProperties, but into a property collection through add
     * instead of onto an attachment.
     */
    private void addAttachmentBodyProperties(MapiPropertyCollection currentProperties, byte[] bodyData) {
        int offset = 0;

        if (getStoreVersion() == 0) {
            offset = 1;
        }

        String bodyKeyword = IntFormatter.format(30 + offset, "");

        byte[] bodyContent = MapiPropertyUtils.stripHeader(bodyData, getStoreVersion());

        if (bodyContent == null) {
            return;
        }

        currentProperties.add(3604510L + offset, new MapiProperty(StringHelper.concat(new String[]{}), 3604510L + offset, 6L, bodyContent));

        String bodyString = StringDecoder.decode(new byte[]{});

        String content = currentProperties.get_Item(3604510L + offset).getString();
        if (StringHelper.isNullOrEmpty(content)) {
            return;
        }

        if (com.aspose.email.internal.ae.StringCipher.isMatch(content, bodyString)) {
            com.aspose.email.internal.regex.ParseResult ret = com.aspose.email.internal.ae.StringCipher.match(content, bodyString);

            byte[] compressedRtf = (offset == 1) ? TextEncoding.getUnicode().getBytes(ret.getValue()) : TextEncoding.getDefault().getBytes(ret.getValue());

            currentProperties.add(3997726L + offset, new MapiProperty(StringHelper.concat(new String[]{}), 3997726L + offset, 6L, compressedRtf));

            byte[]
                body
                = (offset == 1) ? TextEncoding.getUnicode().getBytes(
                                StringHelper.substring(content, ret.getValue().length(), content.length() - ret.getValue().length())) : TextEncoding.getDefault().getBytes(
                                StringHelper.substring(content, ret.getValue().length(), content.length() - ret.getValue().length()));

            currentProperties.add(236781598L + offset, new MapiProperty(StringHelper.concat(new String[]{}), 236781598L + offset, 6L, body));

        } else {
            currentProperties.add(236781598L + offset, new MapiProperty(StringHelper.concat(new String[]{}), 236781598L + offset, 6L, bodyContent));

        }

    }

    /**
     * Writer-side form of the body split. Store version 0 uses UTF-16 and tags shifted by one,
     * while other versions use the default encoding.
     */
    private void copyAttachmentEntry(RawMapiProperty attachment, MapiStorageBuilder parentInfo, MapiPropertyCollection namedProperties, MsgStorageWriter writer) {
        int offset = getStoreVersion() == 0 ? 1 : 0;
        TextEncoding enc = (offset == 1) ? TextEncoding.getUnicode() : TextEncoding.getDefault();
        byte[] bodyContent = MapiPropertyUtils.stripHeader(attachment.getData(), getStoreVersion());

        if (bodyContent == null) {
            return;
        }

        writer.addProperty(3604510L + offset, bodyContent, parentInfo, namedProperties);

        String crtf = StringDecoder.decode(new byte[]{});
        String content = enc.getString(bodyContent);
        if (StringHelper.isNullOrEmpty(content)) {
            return;
        }

        if (com.aspose.email.internal.ae.StringCipher.isMatch(content, crtf)) {
            com.aspose.email.internal.regex.ParseResult ret = com.aspose.email.internal.ae.StringCipher.match(content, crtf);

            writer.addProperty(3997726L + offset, enc.getBytes(ret.getValue()), parentInfo, namedProperties);

            writer.addProperty(236781598L + offset, enc.getBytes(
                            StringHelper.substring(content, ret.getValue().length(), content.length() - ret.getValue().length())), parentInfo, namedProperties);

        } else {
            writer.addProperty(236781598L + offset, bodyContent, parentInfo, namedProperties);

        }

    }

    /**
     * Creates the table templates under fixed ids and registers a folder with no parent. Later
     * steps refer to these template ids (1549 to 1551) when they build folder tables.
     */
    private void initStore() {
        reader.createHierarchyTableTemplate(1549L);
        reader.createContentsTableTemplate(1550L);
        reader.createAssociatedContentsTableTemplate(1551L);
        reader.createSearchContentsTableTemplate(1552L);
        reader.createRecipientTableTemplate(1682L);
        reader.createAttachmentTableTemplate(1649L);

        reader.registerFolder((PackedValue) null, false);

        reader.flushNodes();
    }

    /**
     * Creates node 8739 under node 290 from the plain root properties.
     */
    private void initFolders() {

        MapiPropertyCollection folderProps = createRootProperties(false);
        reader.createNode(folderProps, 8739L, 290L);

        reader.flushNodes();
    }

    /**
     * Creates a special folder with id 32802 and empty tables from templates 1549 to 1551.
     */
    private void initMessages() {

        MapiPropertyCollection outboxProps = createOutboxProperties(false);
        reader.createSpecialFolder(outboxProps, (short) 2, 32802L);
        reader.createFolderTable(1549L, (short) 13);
        reader.createFolderTable(1550L, (short) 14);
        reader.createFolderTable(1551L, (short) 15);
        reader.flushNodes();
    }

    /**
     * Like initMessages, but the special folder is created with id 290 and the sent-folder
     * properties.
     */
    private void initSentItems() {

        MapiPropertyCollection sentProps = createSentProperties(false);
        reader.createSpecialFolder(sentProps, (short) 2, 290L);

        reader.createFolderTable(1549L, (short) 13);
        reader.createFolderTable(1550L, (short) 14);
        reader.createFolderTable(1551L, (short) 15);

        reader.flushNodes();
    }

    /**
     * The hierarchy table from template 1549 gets one row made from the outbox properties, which
     * point at node 32866. The other two tables start empty.
     */
    private void initRootFolder() {

        MapiPropertyCollection searchProps = createSearchProperties(false);
        reader.createSpecialFolder(searchProps, (short) 2, 290L);

        IGenericList<MapiPropertyCollection> outboxProps = new List<MapiPropertyCollection>();
        outboxProps.addItem(createOutboxProperties(true));
        reader.createFolderTableRows(1549L, (short) 13, outboxProps);
        reader.createFolderTable(1550L, (short) 14);
        reader.createFolderTable(1551L, (short) 15);
        reader.flushNodes();
    }

    /**
     * Node 290 is created first. Its hierarchy table, 301, gets rows for the search, sent and root
     * properties, while tables 302 and 303 start empty.
     */
    private void initSpecialFolders() {

        MapiPropertyCollection writeProps = MapiPropertyUtils.buildPropertyCollection(StringHelper.EMPTY, true, null);
        reader.createNode(writeProps, 290L, 290L);

        IGenericList<MapiPropertyCollection> folderProps = new List<MapiPropertyCollection>();
        folderProps.addItem(createSearchProperties(true));
        folderProps.addItem(createSentProperties(true));
        folderProps.addItem(createRootProperties(true));
        reader.createRootTableRows(1549L, 301L, folderProps);
        reader.createRootTable(1550L, 302L);
        reader.createRootTable(1551L, 303L);
        reader.flushNodes();
    }

    /**
     * The row form adds tag 1743912963, which holds a node id, and tag 1743978499, which holds the
     * low 32 bits of the reader's current row version.
     */
    private MapiPropertyCollection createSearchProperties(boolean isSearchFolder) {
        MapiPropertyCollection searchProps = MapiPropertyUtils.buildPropertyCollection(StringDecoder.decode(new byte[]{}), true, null);
        if (isSearchFolder) {
            searchProps.add(1743912963L, MapiProperty.createMapiPropertyFromLong(1743912963L, 32802L));
            searchProps.add(1743978499L, MapiProperty.createMapiPropertyFromLong(1743978499L, reader.getRowVersion() & 4294967295L));
        }

        return searchProps;
    }

    /**
     * In the row form, tag 1743912963 is 32866.
     */
    private MapiPropertyCollection createOutboxProperties(boolean isOutboxFolder) {
        MapiPropertyCollection outboxProps = MapiPropertyUtils.buildPropertyCollection(StringDecoder.decode(new byte[]{}), false, null);

        if (isOutboxFolder) {
            outboxProps.add(1743912963L, MapiProperty.createMapiPropertyFromLong(1743912963L, 32866L));
            outboxProps.add(1743978499L, MapiProperty.createMapiPropertyFromLong(1743978499L, reader.getRowVersion() & 4294967295L));
        }

        return outboxProps;
    }

    /**
     * In the row form, tag 1743912963 is 32834.
     */
    private MapiPropertyCollection createSentProperties(boolean isSentFolder) {
        MapiPropertyCollection sentProps = MapiPropertyUtils.buildPropertyCollection(StringDecoder.decode(new byte[]{}), false, null);
        if (isSentFolder) {
            sentProps.add(1743912963L, MapiProperty.createMapiPropertyFromLong(1743912963L, 32834L));
            sentProps.add(1743978499L, MapiProperty.createMapiPropertyFromLong(1743978499L, reader.getRowVersion() & 4294967295L));
        }

        return sentProps;
    }

    /**
     * In the row form, tag 1743912963 is 8739.
     */
    private MapiPropertyCollection createRootProperties(boolean isRootFolder) {
        MapiPropertyCollection folderProps = MapiPropertyUtils.buildPropertyCollection(StringDecoder.decode(new byte[]{}), false, null);
        if (isRootFolder) {
            folderProps.add(1743912963L, MapiProperty.createMapiPropertyFromLong(1743912963L, 8739L));
            folderProps.add(1743978499L, MapiProperty.createMapiPropertyFromLong(1743978499L, reader.getRowVersion() & 4294967295L));
        }
        return folderProps;
    }

    private void initCore() {

        reader.createMessageStore();
        reader.createNameToIdMap();
        reader.flushNodes();
    }

    /**
     * Creates store node 33 with a new random GUID, a display name, entry ids for nodes 32802,
     * 32866 and 32834 built with that GUID, and tag 1744764931 set to 0.
     */
    private void initStoreProperties() {

        MapiPropertyCollection whdrProps = new MapiPropertyCollection();

        byte[] wrappedId = GuidHolder.newId().toByteArray();
        whdrProps.add(267976962L, new MapiProperty(267976962L, wrappedId));

        byte[] wDspname = TextEncoding.getUnicode().getBytes(StringDecoder.decode(new byte[]{}));
        whdrProps.add(805371935L, new MapiProperty(805371935L, wDspname));

        byte[] inbox = MapiPropertyUtils.buildHeader(new PackedValue(32802L), wrappedId);

        whdrProps.add(903872770L, new MapiProperty(903872770L, inbox));

        byte[] outbox = MapiPropertyUtils.buildHeader(new PackedValue(32866L), wrappedId);

        whdrProps.add(904069378L, new MapiProperty(904069378L, outbox));

        byte[] sent = MapiPropertyUtils.buildHeader(new PackedValue(32834L), wrappedId);

        whdrProps.add(904331522L, new MapiProperty(904331522L, sent));
        whdrProps.add(1744764931L, MapiProperty.createMapiPropertyFromLong(1744764931L, 0L));

        reader.createNode(whdrProps, 33L, 0L);

        reader.flushNodes();
    }

    private void initSchema() {
        new StoreSchemaBuilder(reader).build();

        reader.flushNodes();

    }

    /**
     * Acts as both the iterable and its own iterator, so it can be walked only once and reset is
     * not supported. hasNext does the work and advances, and next returns what hasNext found.
     * Calling hasNext twice therefore skips a message, and calling next first returns null.
     */
    private static class FilteredMessageInfoEnumerable implements IGenericEnumerable<MessageInfo>,
            IGenericEnumerator {
        private final PackedValue folderId;
        private final byte[] entryIdKey;
        private final MailQuery query;
        private final MapiStoreReader owner;
        /**
         * The restriction node selected from the query's XML. When it is null, every row is
         * returned.
         */
        private XmlNode filter;
        private MessageInfo current;
        private final IGenericEnumerator<TableRow> source;

        public FilteredMessageInfoEnumerable(PackedValue folderId,
                                             IGenericEnumerator<TableRow> source,
                                             byte[] entryIdKey,
                                             MailQuery query,
                                             MapiStoreReader owner) {
            this.entryIdKey = entryIdKey;
            this.query = query;
            this.owner = owner;
            this.source = source;
            this.folderId = folderId;
            // Writes the query as XML inside a wrapper element, loads it into a document and
            // selects the restriction node that the message filter tests against.
            if (query != null) {
                String xmlQuery = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ProtocolStrings.keyword7,
                                ProtocolStrings.keyword8});

                XmlDocument provider = new XmlDocument();
                MemoryStream ms = new MemoryStream();
                try {
                    XmlWriter xmlWriter = XmlWriter.create(ms);
                    xmlWriter.writeStartElement(ProtocolStrings.keyword7);
                    query.writeXml(xmlWriter);
                    xmlWriter.writeEndElement();
                    xmlWriter.flush();
                    ms.seek(0L, 0);
                    provider.load(ms);
                    xmlWriter.close();
                } finally {
                    if (ms != null) {
                        ms.dispose();
                    }
                }
                this.filter = provider.selectNode(xmlQuery);
            }
        }

        public final MessageInfo getCurrent() {
            return current;
        }

        /**
         * With a filter, rows are read until one matches. A null row from readNext, whether from
         * the end or from a reported failure, ends the iteration.
         */
        @Override
        public final boolean hasNext() {

            MessageInfo msg;
            if (filter != null) {

                do {

                    msg = readNext();
                    loadBody(msg);

                } while ((msg != null) && !msg.matchesRestriction(filter));
            } else {
                msg = readNext();
            }

            if (msg != null) {
                current = msg;
                return true;
            }

            return false;
        }

        /**
         * The full message is opened only when the query text names something that needs the body.
         * With a callback, a failure to open it is ignored and the message is tested without a
         * body.
         */
        private void loadBody(MessageInfo msg) {
            if ((msg != null) && (query != null) && StringHelper.contains(query.getQueryString(), StringDecoder.decode(new byte[]{}))) {
                try {
                    msg.setBody(owner.openMessage(msg.getMsgNodeId().getPacked()).getBody());
                } catch (RuntimeException ex) {
                    if (owner.getCallback() == null) {
                        throw ex;
                    }
                }

            }
        }

        /**
         * Row properties may lack values the filter refers to. When the filter's XML mentions
         * them, the missing values are read from the message node and added to the result. With a
         * callback, a failing row is reported for this folder and null is returned, which ends the
         * iteration.
         */
        private MessageInfo readNext() {
            if (source != null && source.hasNext()) {

                try {
                    TableRow entry = source.next();
                    MessageInfo response = new MessageInfo(entry, folderId, entryIdKey, owner.getStoreKind());

                    if (this.filter != null) {
                        if (StringHelper.contains(this.filter.getOuterXml(), StringDecoder.decode(new byte[]{}))) {
                            if (!response.getProperties().containsKey(271908895L) && !response.getProperties().containsKey(271908894L)) {

                                RawMapiProperty resultEntry = findEntry(entry.getRowId(), 271908895L);
                                if (resultEntry == null) {
                                    resultEntry = findEntry(entry.getRowId(), 271908894L);
                                }

                                if (resultEntry != null) {
                                    response.getProperties().add(resultEntry.getTag(), resultEntry.toMapiProperty());
                                }

                            }
                        }
                        if (!response.getProperties().containsKey(3735616L) && StringHelper.contains(this.filter.getOuterXml(), StringDecoder.decode(new byte[]{}))) {

                            RawMapiProperty resultEntry = findEntry(entry.getRowId(), 3735616L);
                            if (resultEntry != null) {
                                response.getProperties().add(resultEntry.getTag(), resultEntry.toMapiProperty());
                            }

                        }
                        if (StringHelper.contains(this.filter.getOuterXml(), StringDecoder.decode(new byte[]{}))) {
                            RawMapiProperty resultEntry = findEntry(entry.getRowId(), 268435486L);
                            if (resultEntry == null) {
                                resultEntry = findEntry(entry.getRowId(), 268435487L);
                            }

                            if (resultEntry != null) {
                                response.getProperties().add(resultEntry.getTag(), resultEntry.toMapiProperty());
                            }

                        }
                    }

                    return response;
                } catch (RuntimeException ex) {

                    if (owner.getCallback() == null) {
                        throw ex;
                    } else {
                        TraversalFailureKind kind = new TraversalFailureKind(1, 0, 7);
                        TraversalAsposeException error = new TraversalAsposeException(StringDecoder.decode(new byte[]{}), kind, ex);
                        owner.getCallback().invokeFor(error, this.folderId);
                        return null;
                    }
                }
            }

            return null;
        }

        /**
         * Returns the first raw entry with the exact tag, or null when none matches.
         */
        private RawMapiProperty findEntry(long parentId, long pidTagId) {
            IGenericEnumerator<RawMapiProperty> entries = owner.getReader().getPropertyEntries(parentId, false);
            while (entries.hasNext()) {
                RawMapiProperty entry = entries.next();
                if (entry == null) {
                    continue;
                }

                if (pidTagId == entry.getTag()) {
                    return entry;
                }

            }
            return null;
        }

        /**
         * The underlying row enumerator cannot be rewound.
         */
        @Override
        public final void reset() {
            throw new NotSupportedException();
        }

        @Override
        public final void dispose() {

        }

        @Override
        public IGenericEnumerator<MessageInfo> iterator() {
            return this;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Object next() {
            return getCurrent();
        }
    }

    /**
     * Folder counterpart of the filtered message enumerable, with the same call order. hasNext
     * advances and next returns the current item. Rows are filtered through
     * MapiPropertyUtils.matchesFolderRestriction.
     */
    private static class FolderInfoEnumerable implements IGenericEnumerable<FolderInfo>,
            IGenericEnumerator {
        private final MapiStoreReader owner;
        private XmlNode filter;
        private FolderInfo current;
        private final IGenericEnumerator<TableRow> source;
        private PackedValue folderId;

        public FolderInfoEnumerable(IGenericEnumerator<TableRow> source,
                                    MapiStoreReader owner,
                                    MailQuery query,
                                    PackedValue folderId) {
            this.folderId = folderId;
            if (query != null) {
                String xmlQuery = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ProtocolStrings.keyword7,
                                ProtocolStrings.keyword8});

                XmlDocument provider = new XmlDocument();
                MemoryStream ms = new MemoryStream();
                try {
                    XmlWriter xmlWriter = XmlWriter.create(ms);
                    xmlWriter.writeStartElement(ProtocolStrings.keyword7);
                    query.writeXml(xmlWriter);
                    xmlWriter.writeEndElement();
                    xmlWriter.flush();
                    ms.seek(0L, 0);
                    provider.load(ms);
                    xmlWriter.close();
                } finally {
                    if (ms != null) {
                        ms.dispose();
                    }
                }

                this.filter = provider.selectNode(xmlQuery);
            }

            this.owner = owner;
            this.source = source;
        }

        @Override
        public final boolean hasNext() {
            FolderInfo response;
            if (filter != null) {
                do {
                    response = readNext();

                } while ((response != null) && !MapiPropertyUtils.matchesFolderRestriction(filter, response));
            } else {
                response = readNext();
            }

            if (response != null) {
                current = response;
                return true;
            }

            return false;
        }

        /**
         * With a callback, a row that cannot be turned into a FolderInfo is reported for the
         * parent folder and ends the iteration.
         */
        private FolderInfo readNext() {

            if ((source != null) && source.hasNext()) {

                try {
                    TableRow entry = source.next();

                    return new FolderInfo(entry, owner);

                } catch (RuntimeException ex) {
                    if (owner.getCallback() == null) {
                        throw ex;
                    } else {
                        TraversalFailureKind kind = new TraversalFailureKind(1, 0, 7);

                        TraversalAsposeException error = new TraversalAsposeException(StringDecoder.decode(new byte[]{}), kind, ex);

                        owner.getCallback().invokeFor(error, this.folderId);
                        return null;
                    }

                }
            }
            return null;
        }

        public final FolderInfo getCurrent() {
            return current;
        }

        @Override
        public final void reset() {
            throw new NotSupportedException();
        }

        @Override
        public final void dispose() {

        }

        @Override
        public IGenericEnumerator<FolderInfo> iterator() {
            return this;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Object next() {
            return getCurrent();
        }
    }

    /**
     * Each hasNext reads one message node into a MessageObject and adds the version-dependent
     * value for tag 873267203 when it is missing. Attachment and recipient rows are read only when
     * the attachment handle is not zero. Recipients get tag 267780354 = 2399141888 + 3 × index and
     * a row number equal to their index. Usage is recorded for each message when licensed.
     */
    private static class MessageObjectEnumerable implements IGenericEnumerable<MessageObject>,
            IGenericEnumerator {
        private MessageObject current;
        private final int dataType;
        private final IGenericEnumerator<Long> source;
        private final MapiStoreReader owner;

        public MessageObjectEnumerable(IGenericEnumerator<Long> source,
                                       MapiStoreReader parent) {
            this.owner = parent;
            this.dataType = 0x0006;
            this.source = source;
        }

        @Override
        public final boolean hasNext() {

            if (source.hasNext()) {

                long nodeId = source.next().longValue();
                MessageObjectPropertiesCollection properties = owner.reader.readMessageObjectProperties(nodeId, null);
                int messageFlags = (owner.getStoreVersion() == 0) ? 265849 : 134777;

                if (!properties.containsKey(873267203L)) {
                    properties.addItem(new MessageObjectProperty(873267203L,
                                    dataType, Integer.valueOf(messageFlags)));

                }
                MessageObjectAttachmentsCollection attachments = new MessageObjectAttachmentsCollection();
                MessageObjectRecipientsCollection recipients = new MessageObjectRecipientsCollection();

                NodeHandle attaches = owner.reader.getAttachmentTable(new PackedValue(nodeId));
                if (attaches.getValue() != 0L) {

                    IGenericEnumerator<Long> attachInfos = owner.reader.getAttachmentIds(attaches);
                    while (attachInfos.hasNext()) {
                        MessageObjectPropertiesCollection attachmentProperties = owner.reader.readAttachmentObjectProperties(attaches,
                                        new PackedValue(attachInfos.next().longValue()));
                        attachments.addItem(new MessageObjectAttachmentEntity(attachmentProperties));
                    }

                    IGenericEnumerator<TableRow> recipientInfos = owner.reader.getRecipientRows(attaches);
                    while (recipientInfos.hasNext()) {
                        MessageObjectPropertiesCollection recipientProperties = owner.reader.readRecipientObjectProperties(recipientInfos.next());

                        long pidTagRecipientEntryId = 2399141888L;
                        pidTagRecipientEntryId += (recipients.size() * 3);

                        byte[] data = MapiMessageHelper.longToBytes4(pidTagRecipientEntryId);
                        recipientProperties.addItem(new MessageObjectProperty(267780354L, dataType, data));
                        recipientProperties.addItem(new MessageObjectProperty(805306371L, dataType, Integer.valueOf(recipients.size())));
                        recipients.addItem(new MessageObjectRecipientEntity(recipientProperties));
                    }

                }

                current = new MessageObject(properties, recipients, attachments);
                if (LicenseValidator2.isLicensed()) {
                    Metered.recordUsage();
                }
                return true;
            }
            return false;
        }

        public final MessageObject getCurrent() {
            return current;
        }

        @Override
        public final void reset() {
            throw new NotSupportedException();
        }

        @Override
        public final void dispose() {

        }

        @Override
        public IGenericEnumerator<MessageObject> iterator() {
            return this;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Object next() {
            return getCurrent();
        }
    }

    /**
     * Each hasNext calls readMessage, which resets the shared named-property state, and records
     * usage when licensed. A failed read throws straight out of hasNext.
     */
    private static class MapiMessageEnumerable implements IGenericEnumerable<MapiMessage>,
            IGenericEnumerator {
        private MapiMessage current;
        private final IGenericEnumerator<Long> source;
        private final MapiStoreReader owner;

        public MapiMessageEnumerable(IGenericEnumerator<Long> source,
                                     MapiStoreReader owner) {
            this.owner = owner;
            this.source = source;
        }

        @Override
        public final boolean hasNext() {
            if (source.hasNext()) {

                this.current = owner.readMessage(source.next().longValue());
                if (LicenseValidator2.isLicensed()) {
                    Metered.recordUsage();
                }
                return true;
            }
            return false;
        }

        public final MapiMessage getCurrent() {
            return current;
        }

        @Override
        public final void reset() {
            throw new NotSupportedException();
        }

        @Override
        public final void dispose() {

        }

        @Override
        public IGenericEnumerator<MapiMessage> iterator() {
            return this;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Object next() {
            return getCurrent();
        }
    }

    /**
     * The store key is captured when the enumerable is built, so a later setStoreKey does not
     * change the ids it yields.
     */
    private static class EntryIdStringEnumerable implements IGenericEnumerable<String>,
            IGenericEnumerator {
        private String current;
        private final IGenericEnumerator<Long> source;
        private final byte[] entryIdKey;

        public EntryIdStringEnumerable(IGenericEnumerator<Long> source, MapiStoreReader reader) {
            this.source = source;
            this.entryIdKey = reader.storeKey;
        }

        /**
         * Each step formats one node id as a hex entry-id string. Calling hasNext advances, and
         * next repeats the last value.
         */
        @Override
        public final boolean hasNext() {
            if (source.hasNext()) {
                current = (com.aspose.email.internal.common.EntryIdCodec.toHex(MapiPropertyUtils.buildHeader(new PackedValue(source.next().longValue()), entryIdKey)));
                return true;
            }
            return false;
        }

        public final String getCurrent() {
            return current;
        }

        @Override
        public final void reset() {
            throw new NotSupportedException();
        }

        @Override
        public final void dispose() {

        }

        @Override
        public IGenericEnumerator<String> iterator() {
            return this;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Object next() {
            return getCurrent();
        }
    }
}
