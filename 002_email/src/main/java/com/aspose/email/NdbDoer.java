/*
 * Reads and writes a block-and-node database file through a little-endian reader and writer on one
 * stream. A header holds id counters and the roots of two B-trees, one of block records and one of
 * node records. Reads go from a node id to a block handle, then to a file offset, where
 * readBlockObject decodes a raw or structured block, with LRU caches along the way. Writes take
 * space from an allocation map and append blocks with a trailer of size, signature, CRC and id.
 * They rewrite tree pages copy-on-write and free the old pages on flush. Reference counts decide
 * whether a released block is freed or only decremented.
 */
package com.aspose.email;

import com.aspose.email.internal.threading.AsyncInvocation;
import com.aspose.email.internal.threading.AsyncExecutor;
import com.aspose.email.internal.diagnostics.DiagnosticLogger;
import com.aspose.email.internal.helpers.ArrayCopier;
import com.aspose.email.internal.runtime.CurrencyValue;
import com.aspose.email.internal.b.ObjectDisposer;
import com.aspose.email.internal.helpers.MathHelper;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.streams.StreamActionRunner;
import com.aspose.email.internal.io.LittleEndianReader;
import com.aspose.email.internal.io.LittleEndianWriter;
import com.aspose.email.internal.streams.CipherStream;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.internal.types.StructFactory;
import com.aspose.email.system.Array;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.MulticastDelegate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;
import java.util.Iterator;

/**
 * Disposal goes through close(true), so pending output is copied and the reader and writer are
 * closed unless the stream was meant to stay open.
 */
class NdbDoer implements IDisposable
{
    /**
     * Set by each constructor. When true, close and the failing constructor leave the reader,
     * writer and underlying stream open for the caller.
     */
    private final boolean leaveStreamOpen;
    /**
     * Tree of block records keyed by block id, with page type 128. It stays null when initialize
     * reported a failure for its root page to a callback and returned early.
     */
    private BTree blockTree;
    /**
     * Tree of node records keyed by node id, with page type 129. It stays null when initialize
     * stopped before reaching it.
     */
    private BTree nodeTree;
    /**
     * Created only for writable streams. Every allocation and release of file space goes through
     * it, including the page writes of both trees.
     */
    private AllocationMap allocationMap;
    /**
     * Reader and writer wrap the same stream. Several methods seek with one and then read or write
     * with the other, so they rely on a shared position.
     */
    private LittleEndianReader reader;
    private LittleEndianWriter writer;
    /**
     * Loaded by readHeader. It holds the id counters, the next block and page ids, and the tree
     * roots that writeHeader later writes back at their recorded offsets.
     */
    private NdbHeader header;
    /**
     * When set and a writer exists, close(true) copies the whole writer stream into it before
     * closing.
     */
    OutputStream outputStream;
    /**
     * Decoded byte arrays, keyed by block handle value or by a node id tagged in the upper 32 bits
     * by getNodeBytes.
     */
    private final LruCache<Long, byte[]> blockCache;
    /**
     * Parsed block objects keyed by block handle value. readBlock stores and returns copies, while
     * the parse methods store and return the shared object itself.
     */
    private final LruCache<Long, PropertyStore> objectCache;
    /**
     * Null in strict mode, where header and page checks throw. The callback constructor sets it,
     * so errors are queued to the caller and parsing goes on where it can.
     */
    private ExceptionCallbackQueue traversalState;

    /**
     Node and block records collected by a scan of the allocation map pages.
    */
    private static class BlockIndex
    {
        /**
         * Node records whose flag value is 4, as filtered by scanForNodes.
         */
        private List<NodeRecord> nodes;
        /**
         * Block headers taken from block-tree leaf pages, plain or extended.
         */
        private List<BlockHeader> blocks;

        /** 
         Gets the list of nodes. 
        */
        public final List<NodeRecord> getNodes()
        {
            return nodes;
        }

        /** 
         Sets the list of nodes. 
        */
        public final void setNodes(List<NodeRecord> value)
        {
            nodes = value;
        }

        /** 
         Gets the list of blocks. 
        */
        public final List<BlockHeader> getBlocks()
        {
            return blocks;
        }

        /** 
         Sets the list of blocks. 
        */
        public final void setBlocks(List<BlockHeader> value)
        {
            blocks = value;
        }

        /**
         * Linear search by full packed id that returns the first match or null. getNodeDescriptor
         * uses it only when the node tree yields no NodeRecord.
         */
        public final NodeRecord findNode(PackedValue id)
        {
            for (NodeRecord pair : getNodes())
            {
                if (pair.getHead().getPacked() == id.getPacked())
                {
                    return pair;
                }
            }

            return null;
        }

        /**
         * Linear search by block id that returns the first match or null, used by
         * getBlockDescriptor as a fallback to the block tree.
         */
        final BlockHeader findBlock(NodeHandle value)
        {
            for (BlockHeader block : getBlocks())
            {
                if (block.getRef().getHandle().getId() == value.getId())
                {
                    return block;
                }
            }

            return null;
        }

    }

    /**
     * Non-null only between scanForNodes and clearIndex. While it is set, descriptor lookups fall
     * back to it when the trees return nothing usable.
     */
    private BlockIndex index;

    /**
     * Registers a factory so TypeConverter can create NodeHandle instances when it needs one by
     * type.
     */
    static
    {
        TypeConverter.registerStructFactory(NodeHandle.class, new StructFactory()
        {
            public NodeHandle createHandle()
            {
                return new NodeHandle();
            }

            @Override
            public Object newInstance()
            {
                return createHandle();
            }
        });
    }

    /**
     * Creates a new empty file in the stream. It writes the format header and two trailer pages,
     * zero-pads to 16896, writes the file header and two more trailer pages, then writes 252928
     * zero bytes and reads the result back as the header. The stream must be writable, since
     * writing starts without a check. The header is still null during incrementRevision and
     * writeHeader here, so those two steps only compute and store the header CRCs.
     */
    public NdbDoer(Stream stream, int formatType, boolean leaveStreamOpen)
    {
        if (stream == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        if (!stream.canRead())
        {
            throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
        }
        this.leaveStreamOpen = leaveStreamOpen;
        reader = new LittleEndianReader(stream);
        if (stream.canWrite())
        {
            writer = new LittleEndianWriter(stream);
        }
        writeFormatHeader(formatType);
        writePageTrailer(130, formatType);
        writePageTrailer(133, formatType);
        // Pads one zero byte at a time up to offset 16896, so the writes above must end at or
        // before that offset.
        while (writer.getStream().getPosition() != 16896L)
        {
            writer.writeByte((byte) 0);
        }
        writeFileHeader(formatType);
        writePageTrailer(132, formatType);
        writePageTrailer(131, formatType);
        ByteUtils.writeZeros(writer.getStream(), 252928);
        incrementRevision();
        writeHeader();
        // Rewinds so that readHeader parses, from offset 0, the bytes just written.
        stream.seek(0L, 0);
        header = readHeader();
        if (stream.canWrite())
        {
            // The map must exist before the trees are built, because createRoot writes pages
            // through allocateSpace.
            allocationMap = new AllocationMap(this);
        }
        // Page types 128 and 129 mark the block and node trees. releasePage later uses the root's
        // page type to choose which header root to update.
        blockTree = new BTree(this, 128);
        nodeTree = new BTree(this, 129);
        blockCache = new LruCache<>();
        objectCache = new LruCache<>();
    }

    /**
     Reads a file from a stream, reporting recoverable errors to the callback.
     @param stream Stream, from which a file is read.
     @param leaveStreamOpen Specifies that stream should be left open.
     @param traversalState Callback for errors met while reading.
    * */
    public NdbDoer(Stream stream, boolean leaveStreamOpen, TraversalExceptionsCallback traversalState)
    {
        // Set before initialize, so readHeader builds a lenient header and header and tree errors
        // reach the callback instead of being thrown.
        this.traversalState = new ExceptionCallbackQueue(traversalState);
        this.leaveStreamOpen = leaveStreamOpen;
        initialize(stream, leaveStreamOpen);
        // Cache capacity grows by one for every 10^10 bytes of file end. For example, a file end
        // of 25,000,000,000 gives 10 + 2 = 12 entries per cache.
        int requiredCacheSize = 10 + (int) (header.getRoot().getFileEof() / 10000000000L);
        blockCache = new LruCache<>(requiredCacheSize);
        objectCache = new LruCache<>(requiredCacheSize);
    }

    /**
     Initializes a new instance of the class.
     @param stream A PST file from which this instance should be created.
     @param leaveStreamOpen Specifies whether source stream should be left open on exceptions.
    * */
    public NdbDoer(Stream stream, boolean leaveStreamOpen)
    {
        // On any runtime failure, the reader, writer and stream are closed unless leaveStreamOpen
        // is set. Both fields are then cleared and the exception is rethrown to the caller.
        try
        {
            this.leaveStreamOpen = leaveStreamOpen;
            initialize(stream, leaveStreamOpen);
            int requiredCacheSize = 10 + (int) (header.getRoot().getFileEof() / 10000000000L);
            blockCache = new LruCache<>(requiredCacheSize);
            objectCache = new LruCache<>(requiredCacheSize);
        }
        catch (RuntimeException ex)
        {
            if (reader != null && !isLeaveStreamOpen())
            {
                reader.close();
            }
            if (writer != null && !isLeaveStreamOpen())
            {
                writer.close();
            }
            if (stream != null && !leaveStreamOpen)
            {
                stream.dispose();
            }
            reader = null;
            writer = null;
            throw ex;
        }
    }

    /**
     Gets a value indicating the format of items within the PST file.
    * */
    final int getFormatType()
    {
        return header.getFormatType();
    }

    final int getEncryptionType()
    {
        return header.getEncryptionType();
    }

    private boolean isLeaveStreamOpen()
    {
        return leaveStreamOpen;
    }

    final ExceptionCallbackQueue getCallbackHandler()
    {
        return traversalState;
    }

    /**
     * On a miss, the node's bytes are loaded through its record's data handle and cached. For
     * example, packed id 0x21 is stored under 0xFFFFFFFF00000021.
     */
    final byte[] getNodeBytes(PackedValue nodeId)
    {
        // Node keys are tagged in the upper half to keep them apart from block keys.
        byte[] bytes = this.blockCache.get(0xffffffff00000000L | nodeId.getPacked());
        if (bytes != null)
        {
            return bytes;
        }

        byte[] data = getNodeObject(nodeId).toBytes(this);
        this.blockCache.put(Long.valueOf(0xffffffff00000000L | nodeId.getPacked()), data);
        return data;
    }

    /**
     * Same caching pattern as getNodeBytes, but keyed by the plain handle value. Block and node
     * entries share one cache and are kept apart only while handle values leave the upper 32 bits
     * clear.
     */
    final byte[] getBlockBytes(NodeHandle blockRef)
    {
        byte[] bytes = this.blockCache.get(blockRef.getValue());
        if (bytes != null)
        {
            return bytes;
        }

        byte[] data = loadObject(blockRef).toBytes(this);
        this.blockCache.put(Long.valueOf(blockRef.getValue()), data);
        return data;
    }

    /**
     * Finds childId in the lookup structure at entryRef, then returns the bytes of the data block
     * that the matching entry points to.
     */
    final byte[] readNodeData(NodeHandle entryRef, PackedValue childId)
    {
        return getBlockBytes(lookupEntry(entryRef, childId).getDataId());
    }

    /**
     Finds an entry with identifier.
     @param entryRef Handle, referencing page that holds a search record.
     @param entryID An entry identifier to find in the entry list.
     @return An entry found, or null, if not found.
    * */
    public final LookupResult lookupEntry(NodeHandle entryRef, PackedValue entryID)
    {
        // The cast assumes entryRef resolves to a tree-shaped block. readBlockObject picks the
        // concrete type from the block's first two bytes.
        return ((AbstractTreeNode) loadObject(entryRef)).findChild(entryID, this);
    }

    /**
     Finds an entry at the given index.
     @param entryRef Handle, referencing page that holds a search record.
     @param index Index of entry to find.
    * */
    public final LookupResult getEntryAt(NodeHandle entryRef, int index)
    {
        return ((AbstractTreeNode) loadObject(entryRef)).findChildAt(index, this);
    }

    /**
     Returns an object from the PST file, matched to a given handle.
     @param nodeBref Handle, for which an object should be returned.
     @return An object, associated with the handle.
    * */
    final PropertyStore loadObject(NodeHandle nodeBref)
    {
        // Resolves the handle to a block record holding offset and size, through the block tree
        // or, while present, the scan index.
        BlockHeader block = getBlockDescriptor(nodeBref);
        // An unknown handle raises an exception that carries extra data entries; null is never
        // passed on to readBlockObject.
        if (block == null)
        {
            ArgumentNullExceptionEx exc = new ArgumentNullExceptionEx(StringDecoder.decode(new byte[] {}),
                    StringDecoder.decode(new byte[] {}));
            exc.getData().addItem(StringDecoder.decode(new byte[] {}),
                    StringDecoder.decode(new byte[] {}));
            throw exc;
        }

        return readBlockObject(block);
    }

    /**
     Gets lookup entries of a lookup node.
    * */
    final IGenericList<LookupResult> listEntries(PackedValue nodeId)
    {
        // A subnode handle with id 0 means the node has no subnode structure, and an empty list is
        // returned instead of loading anything.
        NodeHandle nodeBref = getNodeDataRef(nodeId);
        if (nodeBref.getId() != 0L)
        {
            return ((AbstractTreeNode) loadObject(nodeBref)).getChildren(this);
        }

        return new List<>();
    }

    /**
     Returns a pointer to object holding node data.
     @param nodeId Unique identifier of the node.
     @return Object pointer to object containing the node data.
     Returns an empty handle, if node with the given identifier does not exist.
    * */
    NodeHandle getNodeRef(PackedValue nodeId)
    {
        NodeRecord pair = getNodeDescriptor(nodeId);
        if (pair != null)
        {
            return pair.getDataId();
        }
        return NodeHandle.empty();
    }

    /**
     Returns a pointer to the subnode data of the node.
     @param nodeId Unique identifier of the node.
     @return Object pointer to the subnode data.
     Returns an empty handle, if node with the given identifier does not exist.
    * */
    final NodeHandle getNodeDataRef(PackedValue nodeId)
    {
        NodeRecord pair = getNodeDescriptor(nodeId);
        if (pair != null)
        {
            return pair.getSubnodeId();
        }
        return NodeHandle.empty();
    }

    /**
     Returns a parent for the node with the given identifier.
     @param nodeId Unique identifier of the node.
     @return Identifier of the parent, or null if the node does not exist.
    * */
    final PackedValue getNodeParent(PackedValue nodeId)
    {
        NodeRecord pair = getNodeDescriptor(nodeId);
        if (pair != null)
        {
            return pair.getParentId();
        }
        return null;
    }

    /**
     Returns all children, referencing an entry identified by the given ID.
     @param entryRef Entry, for which references should be collected.
     @param id Identifier of the target entry.
     @return All children referencing the target.
    * */
    final IGenericList<NodeHandle> collectChildRefs(NodeHandle entryRef, PackedValue id)
    {
        // collectIds appends every matching handle into arefs. An empty result means no child of
        // the entry refers to id.
        List<NodeHandle> arefs = new List<>();
        loadObject(entryRef).collectIds(id, this, arefs);
        return arefs;
    }

    /**
     Finds all nodes, identified by the given type, below the given parent.
     @param startNodeId Parent node, or null to match any parent.
     @param nodeType Type of the target node.
     @return All nodes, identified by a given type.
    * */
    final IGenericList<PackedValue> findNodesByType(PackedValue startNodeId, short nodeType)
    {
        return nodeTree.findNodes(startNodeId, nodeType);
    }

    /**
     * Asks the node object stored at entryRef for its handle at position index.
     */
    final NodeHandle getChildRef(NodeHandle entryRef, int index)
    {
        return ((AbstractNode) loadObject(entryRef)).getHandleAt(index, this);
    }

    /**
     Gets the block by the given reference.
    * */
    final BlockHeader getBlockDescriptor(NodeHandle blockRef)
    {
        // While a scan index exists, the tree result is used only if it is a BlockHeader; a
        // missing entry also falls through to the index, which is searched with a copy of the
        // handle. The repeated getEntry call is served from the entry cache that the first call
        // filled.
        if (this.index != null)
        {
            return TypeConverter.isInstance(blockTree.getEntry(blockRef.getId()), BlockHeader.class) ? (BlockHeader) blockTree.getEntry(blockRef.getId()) : this.index.findBlock(blockRef.copy());
        }

        return TypeConverter.castAs(blockTree.getEntry(blockRef.getId()), BlockHeader.class);
    }

    /**
     * Same fallback as getBlockDescriptor, but the node tree is searched by the full packed id.
     */
    final NodeRecord getNodeDescriptor(PackedValue nodeId)
    {
        if (this.index != null)
        {
            return TypeConverter.isInstance(nodeTree.getEntry(nodeId.getPacked()), NodeRecord.class) ? (NodeRecord) nodeTree.getEntry(nodeId.getPacked()) : this.index.findNode(nodeId);
        }

        return TypeConverter.castAs(nodeTree.getEntry(nodeId.getPacked()), NodeRecord.class);
    }

    /**
     Writes a standard data block.
     @param data Data to write to the file.
     @return Handle of the block, where data were written.
    * */
    final NodeHandle writeBlock(byte[] data)
    {
        // There are three size classes. Up to 8176 bytes is one block, since 8176 plus the 16-byte
        // trailer is 8192. Up to 8347696 bytes goes through BlockBuilder.writeChunked, and
        // anything larger through NdbBlockTree. For example, 10000 bytes takes the chunked path.
        if (data.length > 8176)
        {
            return data.length > 8347696 ? NdbBlockTree.createFromBytes(data, this).getHandle() : BlockBuilder.writeChunked(data, this).getHandle();
        }
        // writeBytesAt hands the array to cipher routines that return nothing, so any encoding
        // changes the array passed in; the clone keeps the caller's bytes as given. The record
        // starts with reference count 2, which tryWriteBlock treats as a single owner.
        BlockHandle objBref = writeRawBytes((byte[]) Array.boxing(data).deepClone(), true);
        saveBlock(new BlockHeader(objBref, Array.boxing(data).getLength(), 2));
        return objBref.getHandle();
    }

    /**
     Adds key and data linked with this key
     @param data Data linked with key
     @return Key-Value pair describes added node list
     KV's key is key, by which data was linked
     KV's value is NodeHandle of list of nodes leads to written data
    * */
    final KeyValuePair<PackedValue, NodeHandle> writeEntry(byte[] data)
    {
        // Writes the data as a new block and wraps that one entry in a new lookup block. It
        // returns the generated entry id paired with the lookup block's handle.
        IGenericList<LookupResult> entry = new List<>();
        LookupResult dataEntry = writeEntryData(data);
        entry.addItem(dataEntry);
        NodeHandle entryListRef = writeEntryList(entry, null);
        return new KeyValuePair<>(dataEntry.getNodeId(), entryListRef);
    }

    final LookupResult writeEntryData(byte[] data)
    {
        if (data == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        // Type 31 selects the counter used for the new id. The entry has an empty subnode handle.
        return createEntry(writeBlock(data), NodeHandle.empty(), (short) 31);
    }

    /**
     Writes the given entries as a lookup block and links it to the node, if one is given.
    * */
    final NodeHandle writeEntryList(IGenericList<LookupResult> entries, PackedValue id)
    {
        // When id is given, the node's record is pointed at the new lookup block through setSecond
        // and saved over the previous record.
        BlockHandle lookupObjRef = writeObject(new LookupBlock(entries));
        if (id != null)
        {
            NodeRecord link = getNodeDescriptor(id);
            link.setSecond(lookupObjRef.getHandle());
            saveNode(link);
        }
        return lookupObjRef.getHandle();
    }

    /**
     Initializes an entry: generates a packed identifier and fills the fields of the entry.
     @param entryRef Reference to a data, serving as base to this entry.
     @param nodeRef Reference to return object.
     @param type Type of the entry.
     @return A new entry object.
    * */
    final LookupResult createEntry(NodeHandle entryRef, NodeHandle nodeRef, short type)
    {
        // Throws on an empty data handle. The counter is incremented before getNodeId reads it.
        // For example, a type-31 counter at 0 becomes 1 and yields id 1<<5 | 31 = 63.
        if (entryRef.isEmpty())
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        incrementCounter(type);
        PackedValue id = getNodeId(type);
        return new LookupResult(id.getPacked(), entryRef.getValue(), nodeRef.getValue(), getFormatType());
    }

    final void updateNodeData(byte[] data, PackedValue nodeId, PackedValue parentId, NodeHandle dataRef, boolean deleteOldData)
    {
        // The old record is read before addNodeData replaces it, so releaseRefs can afterwards
        // release the previous data and subnode blocks.
        if (deleteOldData)
        {
            NodeRecord descriptor = getNodeDescriptor(nodeId);
            addNodeData(data, nodeId, parentId, dataRef);
            releaseRefs(descriptor.getDataId(), descriptor.getSubnodeId());
        }
        else
        {
            updateNodeData(data, nodeId, parentId, dataRef);
        }
    }

    /**
     * Writes the data as a block and inserts a new node record through addNodeWithRefs, instead of
     * updating an existing one.
     */
    final void updateNodeData(byte[] data, PackedValue nodeId, PackedValue parentId, NodeHandle nodeRef)
    {
        addNodeWithRefs(nodeId, writeBlock(data), nodeRef, parentId);
    }

    final void addNodeData(byte[] data, PackedValue nodeId, PackedValue parentNodeId, NodeHandle nodeRef)
    {
        // A null parent is stored as id 0. The record goes through saveNode, which replaces the
        // tree entry with the same key.
        NodeHandle dataRef = writeBlock(data);
        PackedValue parNid = parentNodeId;
        if (parNid == null)
        {
            parNid = new PackedValue(0L);
        }

        saveNode(new NodeRecord(nodeId, dataRef, nodeRef.getId(), parNid, getFormatType()));
    }

    /**
     * With a non-empty parent, the parent's node object creates the child, adding the payload
     * reference when otherRef is set. Otherwise the data becomes a standalone raw block with
     * reference count 2, and its handle is returned.
     */
    final NodeHandle writeNodeWithRef(PackedValue nodeId, NodeHandle parent, NodeHandle otherRef, byte[] data)
    {
        if (!parent.isEmpty())
        {
            AbstractNode node = (AbstractNode) loadObject(parent);
            return !otherRef.isEmpty() ? node.createWithPayload(nodeId, otherRef, data, this).getHandle() : node.createSimple(nodeId, data, this).getHandle();
        }
        BlockHandle objectBref = writeRawBytes(data, true);
        saveBlock(new BlockHeader(objectBref, Array.boxing(data).getLength(), 2));
        return objectBref.getHandle();
    }

    /**
     * Counts leaf node records whose flag value equals a; the one-element array lets the callback
     * change the count. It returns 0 when the node tree was never built.
     */
    final int countNodesOfType(final int a)
    {
        final int[] b = {0};
        if (nodeTree != null)
        {
            nodeTree.traverseLeaves(new BTree.TraverseLeafEntriesCallback()
            {
                @Override
                public void invoke(BTreeEntry entry)
                {
                    if (((NodeRecord) entry).getHead().getFlags() == a)
                    {
                        b[0]++;
                    }
                }
            });
            return b[0];
        }

        return 0;
    }

    /**
     * Rebuilds lookup data without using the tree roots. For each allocation map section, it reads
     * the bitmap at the section start and tries to parse the page that each selected bitmap byte
     * covers as a tree leaf. Valid node leaves contribute records with flag value 4, valid block
     * leaves contribute all their headers, and both lists become the fallback index.
     */
    final List<NodeRecord> scanForNodes()
    {
        List<NodeRecord> nodes = new List<>();
        List<BlockHeader> blocks = new List<>();
        // Version 36 uses 4096-byte pages and larger sections. The other layout uses 512-byte
        // pages with a section every 253952 bytes, starting at 17408.
        int readLength = header.getVersion() == 36 ? 4072 : 496;
        int realSize = header.getVersion() == 36 ? 4096 : 512;
        int lengthOfEntry = header.getVersion() == 36 ? 8 : 8;
        long pstLength = header.getRoot().getFileEof();
        // In the smaller layout, section k starts at 17408 + k*253952. For example, section 2
        // starts at 525312.
        for (long offset = header.getVersion() == 36 ? 139264L : 17408L; offset < pstLength; offset += header.getVersion() == 36 ? 16678912L : 253952L)
        {
            this.reader.getStream().seek(offset, 0);
            byte[] entrys = this.reader.readBytes(readLength);
            for (int pos = 0; pos < Math.min(readLength, entrys.length) * lengthOfEntry; pos += lengthOfEntry)
            {
                int byteIndex = pos / lengthOfEntry;
                // Bitmap bytes equal to 0xFF are skipped outright; the rest go through the bit
                // test below.
                if ((entrys[byteIndex] & 0xff) != 255)
                {
                    int isFree = 1;
                    for (int i = 0; i < lengthOfEntry; i++)
                    {
                        isFree &= (entrys[byteIndex] & 0xff & 1 << pos + i) != 0 ? 1 : 0;
                    }
                    if (isFree == 0)
                    {
                        // Each bitmap byte maps to one page. For example, byte 3 of a section with
                        // 512-byte pages maps to the section start plus 1536.
                        long nodeOffset = offset + realSize * (pos / lengthOfEntry);
                        EntryBlock[] entryBlock = {null};
                        // Both leaf readers seek back to where they started on every return, and
                        // the section loop seeks to an absolute offset each time anyway.
                        boolean readed = header.getVersion() == 36 ? readUnicodeLeafPage(nodeOffset, entryBlock) : readAnsiLeafPage(nodeOffset, entryBlock);
                        EntryBlock page = entryBlock[0];
                        if (readed)
                        {
                            // From node leaves, only records with flag value 4 are kept.
                            if (page.getTrailer().getPageType() == 129)
                            {
                                for (BTreeEntry entry : page.getEntries())
                                {
                                    NodeRecord node = (NodeRecord) entry;
                                    if (node.getHead().getFlags() == 4)
                                    {
                                        nodes.addItem(node);
                                    }
                                }
                            }
                            if (page.getTrailer().getPageType() == 128)
                            {
                                for (BTreeEntry entry : page.getEntries())
                                {
                                    // Both kinds of header go into the same list. The extended
                                    // type is tested first, so such entries are matched by that
                                    // check.
                                    if (TypeConverter.isInstance(entry, ExtendedBlockHeader.class))
                                    {
                                        blocks.addItem((ExtendedBlockHeader) entry);
                                        continue;
                                    }
                                    if (TypeConverter.isInstance(entry, BlockHeader.class))
                                    {
                                        blocks.addItem((BlockHeader) entry);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Installs the index so later descriptor lookups can fall back to it. Only the node list
        // is returned to the caller.
        buildIndex(nodes, blocks);
        return nodes;
    }

    final boolean hasNoIndex()
    {
        return index == null;
    }

    /**
     * Drops the fallback, so lookups use the two trees alone.
     */
    final void clearIndex()
    {
        index = null;
    }

    private void buildIndex(List<NodeRecord> pairs, List<BlockHeader> blocks)
    {
        index = new BlockIndex();
        index.setNodes(pairs);
        index.setBlocks(blocks);
    }

    /**
     * Parses the page at offset as a leaf of either tree in the version-36 layout. It returns
     * false with null in entryBlock1 when the level is not 0, the page type is neither 128 nor
     * 129, the CRC of the 4072 bytes differs, or the offset-and-id signature differs while the id
     * is non-zero.
     */
    private boolean readUnicodeLeafPage(long offset, EntryBlock[] entryBlock1)
    {
        int entriesSize = 4056;
        long start = reader.getStream().getPosition();
        // A relative seek by the difference reaches the absolute offset from the current position.
        reader.getStream().seek(offset - start, 1);
        byte[] data = reader.readBytes(4072);
        int i = 0;
        long converted = TypeConverter.toInt64(offset, 11);
        int pos = i + entriesSize;
        int entriesCount = BitConverter.toUInt16(data, pos);
        pos += 2;
        BitConverter.toUInt16(data, pos);
        pos += 2;
        byte entrySize = data[pos++];
        byte level = data[pos++];
        if ((level & 0xff) != 0)
        {
            entryBlock1[0] = null;
            reader.getStream().seek(start - reader.getStream().getPosition(), 1);
            return false;
        }
        // The descriptor follows the 4072 bytes just read, so it is parsed from the stream's
        // current position.
        RecordHeader pageDescriptor = readPageDescriptor();
        if (pageDescriptor.getPageType() != 129 && pageDescriptor.getPageType() != 128)
        {
            entryBlock1[0] = null;
            reader.getStream().seek(start - reader.getStream().getPosition(), 1);
            return false;
        }
        long cs = MapiHelper.computeHash(data);
        if ((pageDescriptor.getCrc() & 0xffffffffL) != (cs & 0xffffffffL))
        {
            entryBlock1[0] = null;
            reader.getStream().seek(start - reader.getStream().getPosition(), 1);
            return false;
        }
        if ((MapiHelper.foldHash(offset, pageDescriptor.getBid().getValue()) & 0xffff) != (pageDescriptor.getSignature() & 0xffff)
                && pageDescriptor.getBid().getValue() != 0L)
        {
            entryBlock1[0] = null;
            reader.getStream().seek(start - reader.getStream().getPosition(), 1);
            return false;
        }
        byte entrySizeByte = BTree.computeEntrySize(pageDescriptor.getPageType(), level, getFormatType());
        entryBlock1[0] = new EntryBlock(pageDescriptor.getPageType(), level, getFormatType());
        entryBlock1[0].setOwner(new BlockHandle(pageDescriptor.getBid().getId(), offset, getFormatType()));
        entryBlock1[0].getTrailer().setBid(pageDescriptor.getBid().copy());
        entryBlock1[0].getTrailer().setCrc(pageDescriptor.getCrc());
        entryBlock1[0].getTrailer().setSignature(pageDescriptor.getSignature());
        byte[] entryData = new byte[entrySizeByte & 0xff];
        // The stored count is capped at the page's maximum entries, so a stored count that is too
        // large cannot run the loop past the entry area.
        int count = (entriesCount & 0xffff) > (entryBlock1[0].getMaxEntries() & 0xff) ? entryBlock1[0].getMaxEntries() & 0xff : entriesCount;
        for (int p = 0; p < (count & 0xffff) * (entrySizeByte & 0xff); p += entrySizeByte & 0xff)
        {
            // Copies only the bytes left in the entry area when an entry would cross its end.
            int max = entriesSize - p < (entrySizeByte & 0xff) ? entriesSize - p : entrySizeByte & 0xff;
            ArrayCopier.copy(Array.boxing(data), p, Array.boxing(entryData), 0, max);
            if (pageDescriptor.getPageType() == 129)
            {
                NodeRecord pair = new NodeRecord(entryData, getFormatType());
                // Each node record remembers its file offset, which is the page offset plus the
                // entry's byte position within the page.
                pair.setOffset(converted + TypeConverter.toInt64(Integer.valueOf(p), 9));
                entryBlock1[0].getEntries().addItem(pair);
            }
            else if (pageDescriptor.getPageType() == 128)
            {
                ExtendedBlockHeader entry = new ExtendedBlockHeader(entryData, getFormatType());
                entryBlock1[0].getEntries().addItem(entry);
            }
        }
        reader.getStream().seek(start - reader.getStream().getPosition(), 1);
        return true;
    }

    /**
     * Same checks as the version-36 reader, for the other layout. The entry area is 488 bytes for
     * format 0 and 496 otherwise, and the counts are single bytes.
     */
    private boolean readAnsiLeafPage(long offset, EntryBlock[] entryBlock1)
    {
        int entriesSize = getFormatType() == 0 ? 488 : 496;
        long start = reader.getStream().getPosition();
        reader.getStream().seek(offset - start, 1);
        byte[] data = reader.readBytes(getFormatType() == 0 ? 496 : 500);
        int i = 0;
        long converted = TypeConverter.toInt64(offset, 11);
        int pos = i + entriesSize;
        byte entriesCount = data[pos++];
        byte maxEntries = data[pos++];
        byte entrySize = data[pos++];
        byte level = data[pos++];
        if ((level & 0xff) != 0)
        {
            entryBlock1[0] = null;
            reader.getStream().seek(start - reader.getStream().getPosition(), 1);
            return false;
        }
        RecordHeader pageDescriptor = readPageDescriptor();
        if (pageDescriptor.getPageType() != 129 && pageDescriptor.getPageType() != 128)
        {
            entryBlock1[0] = null;
            reader.getStream().seek(start - reader.getStream().getPosition(), 1);
            return false;
        }
        long cs = MapiHelper.computeHash(data);
        if ((pageDescriptor.getCrc() & 0xffffffffL) != (cs & 0xffffffffL))
        {
            entryBlock1[0] = null;
            reader.getStream().seek(start - reader.getStream().getPosition(), 1);
            return false;
        }
        if ((MapiHelper.foldHash(offset, pageDescriptor.getBid().getValue()) & 0xffff) != (pageDescriptor.getSignature() & 0xffff)
                && pageDescriptor.getBid().getValue() != 0L)
        {
            entryBlock1[0] = null;
            reader.getStream().seek(start - reader.getStream().getPosition(), 1);
            return false;
        }
        byte entrySizeByte = BTree.computeEntrySize(pageDescriptor.getPageType(), level, getFormatType());
        entryBlock1[0] = new EntryBlock(pageDescriptor.getPageType(), level, getFormatType());
        entryBlock1[0].setOwner(new BlockHandle(pageDescriptor.getBid().getId(), offset, getFormatType()));
        entryBlock1[0].getTrailer().setBid(pageDescriptor.getBid().copy());
        entryBlock1[0].getTrailer().setCrc(pageDescriptor.getCrc());
        entryBlock1[0].getTrailer().setSignature(pageDescriptor.getSignature());
        byte[] entryData = new byte[entrySizeByte & 0xff];
        byte count = (entriesCount & 0xff) > (entryBlock1[0].getMaxEntries() & 0xff) ? entryBlock1[0].getMaxEntries() : entriesCount;
        for (int p = 0; p < (count & 0xff) * (entrySizeByte & 0xff); p += entrySizeByte & 0xff)
        {
            int max = entriesSize - p < (entrySizeByte & 0xff) ? entriesSize - p : entrySizeByte & 0xff;
            ArrayCopier.copy(Array.boxing(data), p, Array.boxing(entryData), 0, max);
            if (pageDescriptor.getPageType() == 129)
            {
                NodeRecord pair = new NodeRecord(entryData, getFormatType());
                pair.setOffset(converted + TypeConverter.toInt64(Integer.valueOf(p), 9));
                entryBlock1[0].getEntries().addItem(pair);
            }
            else if (pageDescriptor.getPageType() == 128)
            {
                BlockHeader entry = new BlockHeader(entryData, getFormatType());
                entryBlock1[0].getEntries().addItem(entry);
            }
        }
        reader.getStream().seek(start - reader.getStream().getPosition(), 1);
        return true;
    }

    /**
     Writes the object into the PST file.
     @param obj Object, which should be written to the PST file.
     @return Object reference, pointing to the object beginning in the PST file.
    * */
    final BlockHandle writeObject(PropertyStore obj)
    {
        BlockHandle objectRef = null;
        int blockSize = 0;
        int padding = 0;
        long crc = 0L;

        // Kind 0 is a raw data block written directly. Kinds 1 and 2 list child block ids, kind 3
        // is a lookup block of up to 307 entries, and kind 4 indexes lookup blocks. Each
        // structured kind gets space for body, padding to 64 bytes and a 16-byte trailer, and its
        // CRC is taken by reading the written body back.
        switch (obj.getKind())
        {
            case 0:
                return writeRawBytes(((DataBlock2) obj).getData(), true);
            case 1:
            {
                BlockBuilder node = (BlockBuilder) obj;
                blockSize = node.getSize();
                padding = computePadding(blockSize);
                // For example, a 120-byte body gets 56 bytes of padding, because 136 rounds up to
                // 192, so 192 bytes are allocated.
                long pos = this.allocationMap.allocateSpace(blockSize + padding + 16);
                this.writer.getStream().seek(pos, 0);
                this.writer.writeByte(node.getMajorVersion());
                this.writer.writeByte(node.getMinorVersion());
                this.writer.writeInt(node.getCount());
                this.writer.writeLong(node.getTotalSize());
                for (NodeHandle i : node.getEntries())
                {
                    this.writer.writeOffset(i.getId());
                }
                // Seeks back blockSize bytes from where writing stopped, so the body written above
                // must be exactly blockSize bytes long for the CRC to cover it.
                this.reader.getStream().seek(-blockSize, 1);
                crc = MapiHelper.computeHash(reader.readBytes(blockSize));
                // The id is the next block id plus 2, whereas writeRawBytes uses the next block id
                // unchanged. advancePosition later moves the counter on by 4.
                objectRef = new BlockHandle(header.getNextBid() + 2L, pos, header.getFormatType());
                break;
            }
            case 2:
            {
                NdbBlockTree node = (NdbBlockTree) obj;
                blockSize = node.getSize();
                padding = computePadding(blockSize);
                long pos = this.allocationMap.allocateSpace(blockSize + padding + 16);
                this.writer.getStream().seek(pos, 0);
                this.writer.writeByte(node.getLeafType());
                this.writer.writeByte(node.getIndexType());
                this.writer.writeInt(node.getCount());
                this.writer.writeLong(node.getTotalSize());
                for (NodeHandle i : node.getBlocks())
                {
                    this.writer.writeOffset(i.getId());
                }
                this.reader.getStream().seek(-blockSize, 1);
                crc = MapiHelper.computeHash(reader.readBytes(blockSize));
                objectRef = new BlockHandle(header.getNextBid() + 2L, pos, header.getFormatType());
                break;
            }
            case 3:
            {
                LookupBlock node = (LookupBlock) obj;
                // Up to 307 entries go into a single lookup block.
                if (node.getEntries().size() <= 307)
                {
                    blockSize = node.getSize();
                    padding = computePadding(blockSize);
                    long pos = this.allocationMap.allocateSpace(blockSize + padding + 16);
                    this.writer.getStream().seek(pos, 0);
                    this.writer.writeByte(node.getBlockType());
                    this.writer.writeByte(node.getLevel());
                    this.writer.writeInt(node.getEntries().size());
                    this.writer.writeFixed32(0);
                    for (LookupResult record : node.getEntries())
                    {
                        this.writer.writeOffset(record.getNodeId().getPacked() & 0xffffffffL);
                        this.writer.writeOffset(record.getDataId().getValue());
                        this.writer.writeOffset(record.getSubnodeId().getValue());
                    }
                    this.reader.getStream().seek(-blockSize, 1);
                    crc = MapiHelper.computeHash(reader.readBytes(blockSize));
                    objectRef = new BlockHandle(header.getNextBid() + 2L, pos, header.getFormatType());
                    break;
                }
                // Too many entries for one block: split them and write an index block over the parts.
                IGenericList<IndexEntry> entryListEntries = new List<>();
                // Ceiling division over 307 per part. For example, 700 entries give 3 parts of
                // 307, 307 and 86 entries.
                int blockCount = (node.getEntries().size() + 307 - 1) / 307;
                for (int i = 0; i < blockCount; i++)
                {
                    IGenericList<LookupResult> subBlockEntries = new List<>();
                    int subBlockEntryCount = i == blockCount - 1 ? node.getEntries().size() - 307 * i : 307;
                    for (int j = i * 307; j < i * 307 + subBlockEntryCount; j++)
                    {
                        subBlockEntries.addItem(node.getEntries().get_Item(j));
                    }
                    BlockHandle lookupBref = writeObject(new LookupBlock(subBlockEntries));
                    // Each index entry is keyed by the first node id of its part and points at
                    // that part's lookup block.
                    entryListEntries.addItem(new IndexEntry(node.getEntries().get_Item(i * 307).getNodeId().getPacked(), lookupBref.getHandle().getValue(), 0));
                }
                // The recursive call takes the kind-4 branch, which also saves the index block's
                // record to the block tree.
                return writeObject(new IndexBlock(entryListEntries));
            }
            case 4:
            {
                IndexBlock node = (IndexBlock) obj;
                blockSize = node.getSize();
                padding = computePadding(blockSize);
                long pos = this.allocationMap.allocateSpace(blockSize + padding + 16);
                this.writer.getStream().seek(pos, 0);
                this.writer.writeByte(node.getBlockType());
                this.writer.writeByte(node.getLevel());
                this.writer.writeInt(node.getEntries().size());
                this.writer.writeFixed32(0);
                for (IndexEntry record : node.getEntries())
                {
                    this.writer.writeOffset(record.getNodeId().getPacked() & 0xffffffffL);
                    this.writer.writeOffset(record.getBlockId().getValue());
                }
                this.reader.getStream().seek(-blockSize, 1);
                crc = MapiHelper.computeHash(reader.readBytes(blockSize));
                objectRef = new BlockHandle(header.getNextBid() + 2L, pos, header.getFormatType());
                break;
            }
            default:
                break;
        }

        if (objectRef != null)
        {
            // Padding comes first, then the trailer: body size, signature from offset and id, CRC
            // and block id.
            this.writer.writeBytes(new byte[padding]);
            obj.setTrailer(new BlockInfo(obj.getSize(), MapiHelper.foldHash(objectRef.getOffset(), objectRef.getHandle()), crc, objectRef.getHandle()));
            this.writer.writeInt(obj.getTrailer().getSize());
            this.writer.writeInt(obj.getTrailer().getSignature());
            this.writer.writeLong(obj.getTrailer().getCrc());
            writeRef(obj.getTrailer().getBlockId().getId());
            // Consumes a block id for this object, so the next write gets a different id.
            advancePosition();
            // Only lookup and index blocks get a block-tree record in this method; kinds 1 and 2
            // do not.
            if (obj.getKind() == 3 || obj.getKind() == 4)
            {
                saveBlock(new BlockHeader(objectRef, blockSize, 2));
            }
        }
        else
        {
            this.writer.seek(-blockSize, 1);
            this.writer.writeBytes(new byte[blockSize]);
        }
        this.writer.flush();
        return objectRef;
    }

    /**
     Writes an object, which claims to be at least one block in size.
     @param data Object data.
     @return An object descriptor.
    * */
    final BlockHandle writeRawBytes(byte[] data, boolean padded)
    {
        // Space needed is data plus padding plus the 16-byte trailer. For example, 100 bytes need
        // 100 + 12 + 16 = 128.
        int requiredSize = data.length + computePadding(data.length) + 16;
        long position = allocationMap.allocateSpace(requiredSize);
        // The block is written under the current next block id, which advancePosition then moves
        // on by 4, so each call uses a fresh id.
        writeBytesAt(data, new BlockHandle(header.getNextBid(), position, header.getFormatType()), padded);
        NodeHandle obj = NodeHandle.create(header.getNextBid(), header.getFormatType());
        BlockHandle objectRef = new BlockHandle(obj.getId(), position, header.getFormatType());
        advancePosition();
        return objectRef;
    }

    /**
     Writes bytes to the specified block, encoding them first when requested.
     @param data Data to write.
     @param objectRef Object descriptor to write to.
    * */
    final void writeBytesAt(byte[] data, BlockHandle objectRef, boolean padded)
    {
        NodeHandle objId = objectRef.getHandle();
        long offset = objectRef.getOffset();
        this.writer.getStream().seek(offset, 0);
        // Encoding applies only when padded is true. Crypt method 1 uses cipherBlocks, method 2
        // uses applyCipher keyed by the low 32 bits of the block id, and any other value writes
        // data unchanged.
        if (padded)
        {
            switch (this.header.getCryptMethod())
            {
                case 1:
                    MapiHelper.cipherBlocks(data, true);
                    break;
                case 2:
                    MapiHelper.applyCipher(data, objId.getId() & 0xffffffffL);
                    break;
                default:
                    break;
            }
        }

        // The CRC is computed after encoding, so it covers the bytes as stored in the file.
        long crc = MapiHelper.computeHash(data);
        this.writer.writeBytes(data);
        // Padding rounds data plus trailer up to 64 bytes. The trailer holds the length, the
        // signature from offset and id, the CRC and the id.
        this.writer.writeBytes(new byte[computePadding(Array.boxing(data).getLength())]);
        this.writer.writeInt(Array.boxing(data).getLength());
        this.writer.writeInt(MapiHelper.foldHash(offset, objId));
        this.writer.writeLong(crc);
        writeRef(objId.getId());
        this.writer.flush();
    }

    /**
     Copies a node to a new identifier.
     @param nodeId Identifier of a node to copy.
     @param cloneId New identifier of a node.
    * */
    final void copyNodeEntry(PackedValue nodeId, PackedValue cloneId)
    {
        // Builds a record from the existing head, data handle and subnode id, with cloneId as the
        // fourth argument and format 0. It is saved over the tree entry with the same key.
        NodeRecord pair = getNodeDescriptor(nodeId);
        saveNode(new NodeRecord(pair.getHead(), pair.getDataId(), pair.getSubnodeId().getId(), cloneId, 0));
    }

    /**
     Swaps the contents of two nodes.
    * */
    final void swapNodes(PackedValue nodeId, PackedValue cloneId)
    {
        // Both records are read before either save. Each node then takes the other's data and
        // subnode handles while keeping its own parent.
        NodeRecord nodeDescriptor = getNodeDescriptor(nodeId);
        NodeRecord cloneDescriptor = getNodeDescriptor(cloneId);
        NodeRecord pair1 =
                new NodeRecord(nodeId, cloneDescriptor.getDataId(), cloneDescriptor.getSubnodeId().getId(), nodeDescriptor.getParentId(), getFormatType());
        NodeRecord pair2 =
                new NodeRecord(cloneId, nodeDescriptor.getDataId(), nodeDescriptor.getSubnodeId().getId(), cloneDescriptor.getParentId(), getFormatType());
        saveNode(pair1);
        saveNode(pair2);
    }

    /**
     Relinks a node to the content of another node.
     @param nodeId Identifier of a node to relink.
     @param cloneId Identifier of the node whose content is shared.
    * */
    final void relinkNode(PackedValue nodeId, PackedValue cloneId)
    {
        // The node takes over the other node's data block and subnode. The block's reference count
        // rises, so releasing either node later only decrements it in tryWriteBlock.
        NodeRecord nodeDescriptor = getNodeDescriptor(nodeId);
        NodeRecord cloneDescriptor = getNodeDescriptor(cloneId);
        BlockHeader content = getBlockDescriptor(cloneDescriptor.getDataId());
        saveNode(new NodeRecord(nodeId, content.getRef().getHandle(), cloneDescriptor.getSubnodeId().getId(), nodeDescriptor.getParentId(), getFormatType()));
        incrementBlockRef(content);
    }

    /**
     * The id is generated after the counter increment, and the new record shares the data block of
     * the node given as parentId.
     */
    final void addNodeEntry(short type, long entryOffset, long nodeOffset, long parentId)
    {
        incrementCounter(type);
        addBlockNode(parentId, getNodeId(type).getPacked(), entryOffset, nodeOffset);
    }

    /**
     * Inserts a record for nodeIndex that points at the data block of originalNodeIndex, with cid
     * and offset as the third and fourth record fields. The shared block's reference count is then
     * incremented.
     */
    final void addBlockNode(long originalNodeIndex, long nodeIndex, long offset, long cid)
    {
        BlockHeader desc = getBlockDescriptor(getNodeDescriptor(new PackedValue(originalNodeIndex)).getDataId());
        writeNodeRecord(new NodeRecord(nodeIndex, desc.getRef().getHandle().getId(), cid, offset, header.getFormatType()));
        incrementBlockRef(desc);
    }

    /**
     * Generates a fresh id of the given type, inserts a record for it with the given data handle,
     * and returns the id.
     */
    final PackedValue createNode(NodeHandle offset, short type, PackedValue parentNodeId, long nodeId)
    {
        incrementCounter(type);
        PackedValue id = getNodeId(type);
        writeNodeRecord(new NodeRecord(id, offset, nodeId, parentNodeId, header.getFormatType()));
        return id;
    }

    /**
     * Points the node at the new data block and at nref1, then saves it. The old data block is
     * released afterwards: freed if this was its last reference, otherwise only decremented.
     */
    final void updateNodeRefs(PackedValue nodeId, NodeHandle newObjRef, NodeHandle nref1)
    {
        BlockHeader newObjDescriptor = getBlockDescriptor(newObjRef);
        NodeRecord descriptor = getNodeDescriptor(nodeId);
        BlockHeader oldObjDescriptor = getBlockDescriptor(descriptor.getDataId());
        descriptor.setDataId(newObjDescriptor.getRef().getHandle());
        descriptor.setSecond(nref1);
        saveNode(descriptor);
        // The 0xffff mask reads the stored size as an unsigned 16-bit value.
        tryWriteBlock(oldObjDescriptor, oldObjDescriptor.getSize(), computePadding(oldObjDescriptor.getSize() & 0xffff));
    }

    /**
     * A null parent becomes id 0, and an empty data handle becomes a handle with id 0. Unlike
     * saveNode, this inserts a new tree entry.
     */
    final void addNodeWithRefs(PackedValue nodeId, NodeHandle objReference, NodeHandle obj2Ref, PackedValue parentId)
    {
        PackedValue parent = parentId;
        if (parent == null)
        {
            parent = new PackedValue(0L);
        }
        writeNodeRecord(new NodeRecord(nodeId, objReference.isEmpty() ? NodeHandle.create(0L, getFormatType()) : objReference, obj2Ref.getId(), parent, getFormatType()));
    }

    /**
     * Releases the data and subnode blocks before removing the record, since the record is what
     * locates them.
     */
    final void removeNode(PackedValue nodeId)
    {
        NodeRecord pair = getNodeDescriptor(nodeId);
        releaseRefs(pair.getDataId(), pair.getSubnodeId());
        removeNodeEntry(nodeId.getPacked());
    }

    /**
     * Releases the data and subnode blocks that the entry references; nothing is added to either
     * tree.
     */
    final void addEntry(LookupResult entry)
    {
        releaseRefs(entry.getDataId(), entry.getSubnodeId());
    }

    /**
     * Repoints the node to the new block and saves it. The old block is then freed or decremented,
     * and the new block's record is saved with reference count 2.
     */
    final void replaceBlockDescriptor(PackedValue nid, BlockHeader newObj)
    {
        NodeRecord nodeRecord = getNodeDescriptor(nid);
        BlockHeader oldObj = getBlockDescriptor(nodeRecord.getDataId());
        nodeRecord.setDataId(newObj.getRef().getHandle());
        saveNode(nodeRecord);
        replaceBlocks(oldObj, newObj);
    }

    /**
     * Unlike replaceBlockDescriptor, the previous data block is neither freed nor decremented.
     */
    final void setNodeBlock(PackedValue nid, BlockHeader obj)
    {
        NodeRecord nodeRecord = getNodeDescriptor(nid);
        nodeRecord.setDataId(obj.getRef().getHandle());
        saveNode(nodeRecord);
        saveBlock(obj);
    }

    final void replaceBlocks(BlockHeader oldObj, BlockHeader newObj)
    {
        tryWriteBlock(oldObj, oldObj.getSize(), computePadding(oldObj.getSize() & 0xffff));
        newObj.setRefCount(2);
        saveBlock(newObj);
    }

    /**
     * updateEntry replaces the leaf entry with the same key and rewrites the path to the root.
     * flush then frees the old pages and records the new root in the header.
     */
    final void saveNode(NodeRecord record)
    {
        nodeTree.updateEntry(record);
        nodeTree.flush();
    }

    /**
     * Inserts rather than updates. saveBlocks does the same for many records with a single flush.
     */
    final void saveBlock(BlockHeader objectRecord)
    {
        IGenericList<BTreeEntry> objectRecordList = new List<>();
        objectRecordList.addItem(objectRecord);
        blockTree.insertEntries(objectRecordList);
        blockTree.flush();
    }

    final void saveBlocks(IGenericList<BlockHeader> objectRecords)
    {
        IGenericList<BTreeEntry> objectRecordList = new List<>();
        for (BlockHeader b : objectRecords)
        {
            objectRecordList.addItem(b);
        }
        blockTree.insertEntries(objectRecordList);
        blockTree.flush();
    }

    /**
     * Loads the node's subnode block and finds the entry for parentNodeId. appendChildren then
     * gets a copy of that entry pointing at entryListRef, together with the new entries.
     */
    final void appendNodeEntries(IGenericList<LookupResult> newEntries, NodeHandle entryListRef, PackedValue nodeId, PackedValue parentNodeId)
    {
        BlockHeader objInfo = getBlockDescriptor(getNodeDescriptor(nodeId).getSubnodeId());
        AbstractTreeNode entryList = (AbstractTreeNode) readBlockObject(objInfo);
        LookupResult parent = entryList.findChild(parentNodeId, this);
        entryList.appendChildren(nodeId, objInfo, new LookupResult(parent.getNodeId().getPacked(), entryListRef.getValue(), parent.getSubnodeId().getValue(), getFormatType()), newEntries, this);
    }

    /**
     Returns a header of the PST file.
     @return Current header object.
    * */
    final NdbHeader getHeader()
    {
        return this.header;
    }

    /**
     * Writes the in-memory header back at the offsets recorded when it was read, then flushes the
     * allocation map. The two CRCs are recomputed last, so they cover the final bytes. With a null
     * header, only the flush and CRC steps run.
     */
    final void writeHeader()
    {
        if (this.header != null)
        {
            this.reader.getStream().seek(40L, 0);
            this.writer.writeLong(this.header.getUnique());
            this.writer.seek(this.header.getNextBidOffset(), 0);
            writeRef(this.header.getNextBid());
            this.writer.getStream().seek(this.header.getAMapFreeOffset(), 0);
            this.writer.writeOffset(this.header.getRoot().getAMapFree());
            this.writer.getStream().seek(this.header.getFileEofOffset(), 0);
            this.writer.writeOffset(this.header.getRoot().getFileEof());
            this.writer.getStream().seek(this.header.getAMapLastOffset(), 0);
            this.writer.writeOffset(this.header.getRoot().getAMapLast());
            this.writer.getStream().seek(this.header.getPMapFreeOffset(), 0);
            this.writer.writeOffset(this.header.getRoot().getPMapFree());
            this.writer.seek(this.header.getNextPageBidOffset(), 0);
            writeRef(this.header.getNextPageBid());
            this.writer.seek(this.header.getNodeBTreeRootOffset(), 0);
            writeBlockRefField(this.header.getRoot().getNodeBTreeRoot());
            this.writer.seek(this.header.getBlockBTreeRootOffset(), 0);
            writeBlockRefField(this.header.getRoot().getBlockBTreeRoot());
            // Each PageKind value serves as an index into the counter array, stored 4 bytes per
            // index from the counter offset.
            Iterator iterator = com.aspose.email.system.Enum.getValues(TypeConverter.typeOf(PageKind.class)).iterator();
            while (iterator.hasNext())
            {
                long i = (Long) iterator.next();
                this.writer.seek(this.header.getNidCountersOffset() + 4 * (int) i, 0);
                this.writer.writeLong(this.header.getNidCounters()[(int) i]);
            }
        }

        flushAllocation();

        // Partial CRC over 471 bytes and full CRC over 516 bytes, both starting at offset 8.
        this.reader.getStream().seek(8L, 0);
        // The partial CRC covers offsets 8 to 478 and is stored at 4. The full CRC covers 8 to 523
        // and is stored right after them, at 524.
        long partialCrc = MapiHelper.computeHash(this.reader.readBytes(471));
        this.writer.seek(4, 0);
        this.writer.writeLong(partialCrc);
        this.writer.flush();

        this.reader.getStream().seek(8L, 0);
        long crc = MapiHelper.computeHash(this.reader.readBytes(516));
        this.writer.seek(524, 0);
        this.writer.writeLong(crc);
        this.writer.flush();
    }

    /**
     * Does nothing while the header is null, as during the constructor that creates a new file.
     */
    final void incrementRevision()
    {
        if (this.header != null)
        {
            this.header.setUnique(this.header.getUnique() + 1L);
        }
    }

    final void incrementCounter(short type)
    {
        // Counters are indexed by type, and readHeader allocates 32 of them, so type must be from
        // 0 to 31.
        this.header.getNidCounters()[type] += 1L;
    }

    /**
     Writes all changes and closes file stream, dropping temporary data and references to objects within it.
    * */
    @Override
    public final void dispose()
    {
        // close(true) copies to outputStream if one is set and closes unless leaveStreamOpen;
        // ObjectDisposer then releases this instance.
        close(true);
        ObjectDisposer.release(this);
    }

    /**
     Writes contents of current PST file to given stream.
     @param destination Stream, to which an API should write PST file contents.
    * */
    final void copyTo(Stream destination)
    {
        ArgumentGuard.requireNonNull(destination, StringDecoder.decode(new byte[] {}));
        // Rewinds first so the copy starts at offset 0. Because the stream is shared, the writer's
        // position moves as well.
        this.reader.getStream().seek(0L, 0);
        StreamCopyHelper.copy(this.reader.getStream(), destination);
    }

    final void writeBlockRefs()
    {
        // Only the non-36 layout is supported here.
        if (this.header.getVersion() == 36)
        {
            throw new NotImplementedException();
        }

        // Writes the client magic and the client version fields of the header.
        this.writer.seek(8, 0);
        this.writer.writeInt(19795);
        this.header.setMagicClient(19795);
        // Skips 2 bytes between the magic value and the client version.
        this.writer.seek(2, 1);
        this.writer.writeInt(19);
        this.header.setClientVersion(19);
    }

    final int countChildren(NodeHandle ref)
    {
        return ((AbstractNode) loadObject(ref)).computeSize(this);
    }

    final PackedValue getNodeId(short type)
    {
        // The counter is shifted left by 5 and the type fills the low 5 bits. For example, counter
        // 3 with type 4 gives 3<<5 | 4 = 100.
        return new PackedValue(this.header.getNidCounters()[type] << 5 | type);
    }

    final void writeEntryRecord(NodeHandle linkRef)
    {
        // The loaded object's saveTo gets this instance; releaseRefs uses the same call to release
        // data and subnode blocks.
        loadObject(linkRef).saveTo(this);
    }

    /**
     * Reads the block object first to learn its trailer size and padding, which set how much space
     * is freed. Unknown handles are ignored.
     */
    final void releaseBlock(NodeHandle objId)
    {
        BlockHeader block = getBlockDescriptor(objId);
        if (block != null)
        {
            PropertyStore obj = readBlockObject(block);
            tryWriteBlock(block, obj.getTrailer().getSize(), obj.getPadding());
        }
    }

    /**
     * A count above 2 means other owners remain, so the count is decremented, the block is kept
     * and false is returned. Otherwise the record leaves the block tree, and size + padding + 16
     * bytes go back to the map and are zeroed; true is returned. For example, size 100 with
     * padding 12 frees 128 bytes.
     */
    final boolean tryWriteBlock(BlockHeader desc, int entrySize, int partition)
    {
        if ((desc.getRefCount() & 0xffff) > 2)
        {
            decrementBlockRef(desc);
            return false;
        }

        removeBlockEntry(desc.getRef().getHandle().getId());
        allocationMap.freeSpace((entrySize & 0xffff) + partition + 16, desc.getRef().getOffset());
        writer.getStream().seek(desc.getRef().getOffset(), 0);
        ByteUtils.writeZeros(writer.getStream(), (entrySize & 0xffff) + partition + 16);
        return true;
    }

    private void flushAllocation()
    {
        // A read-only stream has no map, so there is nothing to flush.
        if (allocationMap != null)
        {
            allocationMap.flushMap();
        }
    }

    /**
     Returns the padding that fills a block and its 16-byte trailer up to a multiple of 64 bytes.
    */
    private static int computePadding(int size)
    {
        // Decimal ceiling division over 64. Size 100 gives 116, which rounds up to 128, so padding
        // is 12. Size 48 gives exactly 64, so padding is 0.
        return CurrencyValue.toInt32(CurrencyValue.multiply(MathHelper.ceiling(CurrencyValue.divide(CurrencyValue.fromInt32(size
                + 16), CurrencyValue.fromInt32(64)).copy()), CurrencyValue.fromInt32(64))) - (size + 16);
    }

    /**
     * With flush set, the writer's whole stream is copied into outputStream when one is set, and
     * reader and writer are closed unless leaveStreamOpen. Both fields are always cleared, so
     * later reads or writes through this instance fail.
     */
    private void close(boolean flush)
    {
        if (flush)
        {
            if (writer != null && outputStream != null)
            {
                this.writer.flush();
                StreamActionRunner.copyTo(this.writer.getStream(), this.outputStream);
            }
            if (this.reader != null && !this.isLeaveStreamOpen())
            {
                this.reader.close();
            }
            if (this.writer != null && !this.isLeaveStreamOpen())
            {
                this.writer.close();
            }
        }

        this.reader = null;
        this.writer = null;
    }

    private LittleEndianReader getReader()
    {
        return reader;
    }

    private LittleEndianWriter getWriter()
    {
        return writer;
    }

    /**
     * Reuses a reader or writer that is already set, reads the header, then opens the block tree
     * and the node tree in that order. With a callback, header errors are reported as one
     * exception. A tree whose root cannot be read is also reported, and initialization stops
     * there, leaving later trees and the map null. Without a callback, these errors propagate.
     */
    private void initialize(Stream stream, boolean leaveStreamOpen)
    {
        if (stream == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        if (!stream.canRead())
        {
            throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
        }
        if (reader == null)
        {
            reader = new LittleEndianReader(stream);
        }
        if (stream.canWrite() && writer == null)
        {
            writer = new LittleEndianWriter(stream);
        }
        this.header = this.readHeader();
        if (this.header.getErrors() != null &&
                this.header.getErrors().size() > 0 &&
                this.getCallbackHandler() != null)
        {
            // All header errors are joined into one exception for a single callback.
            traversalState.invokeFor(buildFailureException(this.header.getErrors()), null);
        }

        try
        {
            blockTree = new BTree(this, this.header.getRoot().getBlockBTreeRoot());
        }
        catch (RuntimeException ex)
        {
            if (this.getCallbackHandler() == null)
            {
                throw ex;
            }
            this.getCallbackHandler().invokeFor(createFailureException(2, ex), null);
            return;
        }

        try
        {
            nodeTree = new BTree(this, this.header.getRoot().getNodeBTreeRoot());
        }
        catch (RuntimeException ex)
        {
            if (this.getCallbackHandler() == null)
            {
                throw ex;
            }
            this.getCallbackHandler().invokeFor(createFailureException(2, ex), null);
            return;
        }
        // The map is built last and only for writable streams, so an early return above leaves it
        // null.
        if (stream.canWrite())
        {
            allocationMap = new AllocationMap(this);
        }
    }

    /**
     * Joins the header's error strings with " ,". For example, "a" and "b" give "a ,b". The joined
     * text is placed between a fixed prefix and a final ".".
     */
    private TraversalAsposeException buildFailureException(List<String> failures)
    {
        String message = StringHelper.EMPTY;
        for (int i = 0; i < this.header.getErrors().size(); i++)
        {
            message = i == 0 ? this.header.getErrors().get_Item(i) : StringHelper.concat(new String[] {message, " ,", this.header.getErrors().get_Item(i)});
        }

        TraversalFailureKind flags = new TraversalFailureKind(0, 3, 0);
        String text = StringHelper.concat(new String[] {StringDecoder.decode(new byte[] {}), message, "."});
        return new TraversalAsposeException(text, flags);
    }

    private TraversalAsposeException createFailureException(int blockType, Exception failureException)
    {
        TraversalFailureKind flags = new TraversalFailureKind(0, 2, blockType);
        String message = StringDecoder.decode(new byte[] {});
        return new TraversalAsposeException(message, flags, failureException);
    }

    /**
     * Writes the second header region when creating a file. The number of values in the loop
     * depends on the format: 119 for format 0 and 120 otherwise.
     */
    private void writeFileHeader(int format)
    {
        this.writer.writeByte((byte) 0);
        this.writer.writeByte((byte) 1);
        this.writer.writeInt(0);
        this.writer.writeFixed32(1);
        int niF = format == 0 ? 119 : 120;
        for (int i = 0; i < niF; i++)
        {
            if (i == 0)
            {
                this.writer.writeLong(4160749568L);
            }
            else
            {
                this.writer.writeFixed32(0);
            }
        }
        this.writer.writeBytes(new byte[12]);
        this.writer.writeByte((byte) -122);
        this.writer.writeByte((byte) -122);
        this.writer.writeInt(0);
        this.writer.writeFixed32(0);
        if (format == 0)
        {
            this.writer.writeOffset(16896L);
        }
        else
        {
            this.writer.writeLong(16896L);
        }
    }

    /**
     * Writes a 496-byte page body at the current position, 500 bytes for format 1, then its
     * trailer. Kind 132 sets the first two bytes to 0xFF and kind 131 sets every byte; those kinds
     * also cut the free-space total by 512 when a header is loaded. The trailer holds the kind
     * twice, a zero, the body CRC and the page's own offset.
     */
    private void writePageTrailer(int pageKind, int format)
    {
        long offset = this.writer.getStream().getPosition();
        byte[] data = new byte[496];
        if (pageKind == 132)
        {
            data[0] = -1;
            data[1] = -1;
            if (this.header != null)
            {
                this.header.getRoot().setAMapFree(this.header.getRoot().getAMapFree() - 512L);
            }
        }
        if (pageKind == 131)
        {
            for (int i = 0; i < data.length; i++)
            {
                data[i] = -1;
            }
            if (this.header != null)
            {
                this.header.getRoot().setAMapFree(this.header.getRoot().getAMapFree() - 512L);
            }
        }
        // The second format prefixes the page data with four zero bytes.
        if (format == 1)
        {
            data = MapiHelper.concat(new byte[4], data);
        }
        long crc = MapiHelper.computeHash(data);
        this.writer.writeBytes(data);
        this.writer.writeByte((byte) pageKind);
        this.writer.writeByte((byte) pageKind);
        this.writer.writeInt(0);
        this.writer.writeLong(crc);
        if (format == 0)
        {
            this.writer.writeOffset(offset);
        }
        else
        {
            this.writer.writeLong(offset);
        }
    }

    /**
     * Writes the root field values for a new file; the formats differ in field width and in one
     * size value. 17408 + 253952 = 271360, the end of the first section.
     */
    private void writeHeaderFields(int formatType)
    {
        this.writer.writeFixed32(0);
        if (formatType == 0)
        {
            this.writer.writeOffset(271360L);
            this.writer.writeOffset(17408L);
            this.writer.writeOffset(252928L);
            this.writer.writeOffset(0L);
            this.writer.writeDecimal(CurrencyValue.fromInt32(0).copy());
            this.writer.writeDecimal(CurrencyValue.fromInt32(0).copy());
        }
        else
        {
            this.writer.writeLong(271360L);
            this.writer.writeLong(17408L);
            this.writer.writeLong(241536L);
            this.writer.writeLong(0L);
            this.writer.writeOffset(0L);
            this.writer.writeOffset(0L);
        }
        this.writer.writeByte((byte) 2);
        this.writer.writeByte((byte) 0);
        this.writer.writeInt(0);
    }

    /**
     * Writes the leading header of a new file from offset 0, for readHeader to parse back later.
     * Format 0 writes extra fields in several places, so the two layouts differ in length.
     */
    private void writeFormatHeader(int formatType)
    {
        if (this.writer.getStream().getPosition() != 0L)
        {
            this.writer.seek(0, 0);
        }

        this.writer.writeFixed32(1313096225);
        this.writer.writeFixed32(0);
        this.writer.writeInt(19795);
        this.writer.writeInt(formatType == 0 ? 23 : 15);
        this.writer.writeInt(19);
        this.writer.writeByte((byte) 1);
        this.writer.writeByte((byte) 1);
        this.writer.writeOffset(0L);
        if (formatType == 0)
        {
            this.writer.writeOffset(4294967300L);
            this.writer.writeOffset(2L);
        }
        else
        {
            this.writer.writeLong(4L);
            this.writer.writeLong(2L);
        }
        this.writer.writeFixed32(0);
        for (int i = 0; i < 32; i++)
        {
            switch (i)
            {
                case 3:
                    this.writer.writeFixed32(16384);
                    break;
                case 4:
                    this.writer.writeFixed32(65536);
                    break;
                case 8:
                    this.writer.writeFixed32(32768);
                    break;
                default:
                    this.writer.writeFixed32(1024);
                    break;
            }
        }
        if (formatType == 0)
        {
            this.writer.writeFixed64(0L);
        }
        this.writeHeaderFields(formatType);
        if (formatType == 0)
        {
            this.writer.writeFixed32(0);
        }
        for (int i = 0; i < 64; i++)
        {
            this.writer.writeLong(4294967295L);
        }
        this.writer.writeByte((byte) -128);
        this.writer.writeByte((byte) 1);
        this.writer.writeInt(0);
        if (formatType == 0)
        {
            this.writer.writeOffset(4L);
            this.writer.writeFixed32(0);
        }
        else
        {
            this.writer.writeFixed64(0L);
            this.writer.writeFixed32(0);
        }
        for (int i = 0; i < 9; i++)
        {
            this.writer.writeFixed32(0);
        }
    }

    /**
     * Parses the header fields in file order; the layout branch depends on getFormatType once the
     * version is set. With no callback the header is strict, and failures throw. Otherwise
     * validation failures and a zero file end are appended to the header's error list, and the
     * header is still returned.
     */
    private NdbHeader readHeader()
    {
        NdbHeader header = new NdbHeader(traversalState == null);
        header.setMagic(this.reader.readUInt32());
        header.setPartialCrc(this.reader.readUInt32());
        header.setMagicClient(this.reader.readUInt16());
        header.setVersion(this.reader.readUInt16());
        header.setClientVersion(this.reader.readUInt16());
        header.setPlatformCreate(this.reader.readByte());
        header.setPlatformAccess(this.reader.readByte());
        this.reader.readUInt32();
        this.reader.readUInt32();
        if (header.getFormatType() == 0)
        {
            header.setUnusedBid(this.reader.readUInt64());
        }
        else
        {
            header.setNextBid(this.reader.readUInt32());
        }

        header.setNextPageBid(header.getFormatType() == 0 ? this.reader.readUInt64() : this.reader.readUInt32() & 0xffffffffL);
        header.setUnique(this.reader.readUInt32());
        header.setNidCounters(new long[32]);
        for (int i = 0; i < 32; i++)
        {
            header.getNidCounters()[i] = this.reader.readUInt32();
        }

        if (header.getFormatType() == 0)
        {
            this.reader.readUInt64();
            header.setRoot(readNodeInfo(header.getFormatType()));
            header.setAlign(this.reader.readUInt32());
            this.reader.readBytes(128);
            this.reader.readBytes(128);
            header.setSentinel(this.reader.readByte());
            header.setCryptMethod(this.reader.readByte() & 0xff);
            this.reader.readUInt16();
            header.setNextBid(this.reader.readUInt64());
            header.setFullCrc(this.reader.readUInt32());
            this.reader.readBytes(3);
            this.reader.readByte();
            this.reader.readBytes(32);
        }
        else
        {
            header.setRoot(readNodeInfo(header.getFormatType()));
            this.reader.readBytes(128);
            this.reader.readBytes(128);
            header.setSentinel(this.reader.readByte());
            header.setCryptMethod(this.reader.readByte() & 0xff);
            this.reader.readUInt16();
            this.reader.readUInt16();
            this.reader.readBytes(8);
            this.reader.readUInt32();
            this.reader.readBytes(3);
            this.reader.readByte();
            this.reader.readBytes(32);
        }

        // validate reads further from the stream, so the position is saved first and restored
        // afterwards.
        long pos = this.reader.getStream().getPosition();
        if (!header.validate(this.reader))
        {
            if (this.traversalState == null)
            {
                throw new AsposeException(StringDecoder.decode(new byte[] {}));
            }

            if (header.getErrors() != null)
            {
                header.getErrors().add(StringDecoder.decode(new byte[] {}));
            }
        }

        this.reader.getStream().seek(pos, 0);
        if (header.getRoot().getFileEof() == 0L)
        {
            if (this.traversalState == null)
            {
                throw new FileCorruptedException(StringDecoder.decode(new byte[] {}));
            }

            if (header.getErrors() != null)
            {
                header.getErrors().add(StringDecoder.decode(new byte[] {}));
            }
        }

        return header;
    }

    /**
     * Records the stream offsets of the free-space and validity fields while reading them, so
     * writeHeader and writeMarker can later rewrite them in place. Format 0 reads 64-bit values;
     * format 1 reads 32-bit values, masked as unsigned.
     */
    private NodeInfo readNodeInfo(int formatType)
    {
        NodeInfo info = new NodeInfo();
        this.reader.readUInt32();
        info.setFileEof(formatType == 0 ? this.reader.readUInt64() : this.reader.readUInt32() & 0xffffffffL);
        info.setAMapLast(formatType == 0 ? this.reader.readUInt64() : this.reader.readUInt32() & 0xffffffffL);
        info.setAMapFreeOffset(this.reader.getStream().getPosition());
        info.setAMapFree(formatType == 0 ? this.reader.readUInt64() : this.reader.readUInt32() & 0xffffffffL);
        info.setPMapFree(formatType == 0 ? this.reader.readUInt64() : this.reader.readUInt32() & 0xffffffffL);
        long blockId = formatType == 0 ? this.reader.readUInt64() : this.reader.readUInt32() & 0xffffffffL;
        long blockOffset = formatType == 0 ? this.reader.readInt64() : this.reader.readInt32Long();
        info.setNodeBTreeRoot(new BlockHandle(blockId, blockOffset, formatType));
        long rootId = formatType == 0 ? this.reader.readUInt64() : this.reader.readUInt32() & 0xffffffffL;
        long rootOffset = formatType == 0 ? this.reader.readInt64() : this.reader.readInt32Long();
        info.setBlockBTreeRoot(new BlockHandle(rootId, rootOffset, formatType));
        info.setAMapValidOffset(this.reader.getStream().getPosition());
        info.setAMapValid(this.reader.readByte() & 0xff);
        this.reader.readByte();
        this.reader.readUInt16();
        return info;
    }

    /**
     * Field order differs by format: CRC then a 64-bit id for format 0, a 32-bit id then CRC for
     * format 1.
     */
    private RecordHeader readPageDescriptor()
    {
        RecordHeader header2 = new RecordHeader();
        header2.setPageType(this.reader.readByte() & 0xff);
        this.reader.readByte();
        header2.setSignature(this.reader.readUInt16());
        if (this.header.getFormatType() == 0)
        {
            header2.setCrc(this.reader.readUInt32());
            header2.setBid(new NodeHandle(this.reader.readUInt64()));
        }
        else
        {
            header2.setBid(new NodeHandle(this.reader.readUInt32()));
            header2.setCrc(this.reader.readUInt32());
        }

        return header2;
    }

    /**
     * As with page descriptors, format 0 reads a 32-bit value and then a 64-bit id; format 1 reads
     * the 32-bit id first.
     */
    private BlockInfo readBlockTrailer()
    {
        int entryCount = this.reader.readUInt16();
        int maxEntries = this.reader.readUInt16();
        long ref;
        NodeHandle id;
        if (this.header.getFormatType() == 0)
        {
            ref = this.reader.readUInt32();
            id = new NodeHandle(this.reader.readUInt64());
        }
        else
        {
            id = new NodeHandle(this.reader.readUInt32());
            ref = this.reader.readUInt32();
        }
        return new BlockInfo(entryCount, maxEntries, ref, id);
    }

    /**
     * Reads and decodes a raw data block at the current stream position. The cache holds a copy
     * and each hit returns another copy, so callers can change the result. Padding rounds size
     * plus 16 (format 0) or 12 (format 1) up to 64, so a size of 100 gives 12 or 16 bytes.
     */
    private DataBlock2 readBlock(BlockHeader descriptor)
    {
        PropertyStore obj = objectCache.get(descriptor.getRef().getHandle().getValue());
        if (obj != null)
        {
            return ((DataBlock2) obj).copy();
        }
        byte[] data = this.reader.readBytes(descriptor.getSize() & 0xffff);
        if (header.getCryptMethod() == 1)
        {
            MapiHelper.cipherBlocks(data, false);
        }
        else if (header.getCryptMethod() == 2)
        {
            MapiHelper.applyCipher(data, descriptor.getRef().getHandle().getId() & 0xffffffffL);
        }

        int paddingOffset = getFormatType() == 0 ? 16 : 12;
        int padSize = ((descriptor.getSize() & 0xffff) + paddingOffset) % 64 != 0
                ? (((descriptor.getSize() & 0xffff) + paddingOffset) / 64 + 1) * 64 - ((descriptor.getSize() & 0xffff) + paddingOffset) : 0;
        this.reader.readBytes(padSize);
        BlockInfo trailer = readBlockTrailer();
        DataBlock2 obj2 = new DataBlock2(data, padSize, trailer);
        objectCache.put(Long.valueOf(descriptor.getRef().getHandle().getValue()), obj2.copy());
        return obj2;
    }

    /**
     * Expands data through CipherStream mode 1 into a buffer of exactly resultSize bytes, using a
     * single read call.
     */
    private byte[] decodeBytes(byte[] data, int resultSize)
    {
        MemoryStream msData = new MemoryStream(data);
        byte[] result;
        try
        {
            CipherStream cs = new CipherStream(msData, 1, true);
            try
            {
                byte[] decodedData = new byte[resultSize];
                cs.read(decodedData, 0, decodedData.length);
                result = decodedData;
            }
            finally
            {
                cs.dispose();
            }
        }
        finally
        {
            msData.dispose();
        }
        return result;
    }

    private PropertyStore getNodeObject(PackedValue id)
    {
        return loadObject(getNodeDescriptor(id).getDataId());
    }

    /**
     * Parses a type-1, level-1 block: a count at offset 2, a total size at offset 4, then child
     * ids of 8 bytes (format 0) or 4 bytes (format 1) from offset 8. Each read is checked first;
     * in format 0, child i needs 16 + 8i bytes. Unlike readBlock, the cached object itself is
     * shared.
     */
    private BlockBuilder parseIndexBlock(BlockHeader descriptor, byte[] data)
    {
        PropertyStore obj = objectCache.get(descriptor.getRef().getHandle().getValue());
        if (obj != null)
        {
            return (BlockBuilder) obj;
        }
        BlockBuilder obj2 = new BlockBuilder();
        requireLength(data, 8L);
        obj2.setCount(BitConverter.toUInt16(data, 2));
        obj2.setTotalSize(BitConverter.toUInt32(data, 4));
        NodeHandle[] array = new NodeHandle[obj2.getCount()];
        if (header.getFormatType() == 0)
        {
            for (int i = 0; i < array.length; i++)
            {
                requireLength(data, 16L + i * 8L);
                array[i] = new NodeHandle(BitConverter.toUInt64(data, 8 + i * 8));
            }
        }
        else if (header.getFormatType() == 1)
        {
            for (int i = 0; i < array.length; i++)
            {
                requireLength(data, 12L + i * 4L);
                array[i] = new NodeHandle(BitConverter.toUInt32(data, 8 + i * 4));
            }
        }
        obj2.getEntries().addRange(Array.toGenericList(array));
        obj2.setIndex(getPaddingSize(descriptor));
        this.reader.readBytes(obj2.getPadding());
        obj2.setTrailer(readBlockTrailer());
        objectCache.put(Long.valueOf(descriptor.getRef().getHandle().getValue()), obj2);
        return obj2;
    }

    /**
     * Same layout and checks as parseIndexBlock, for type-1, level-2 blocks, filled into an
     * NdbBlockTree.
     */
    private NdbBlockTree parseRefBlock(BlockHeader descriptor, byte[] data)
    {
        PropertyStore obj = objectCache.get(descriptor.getRef().getHandle().getValue());
        if (obj != null)
        {
            return (NdbBlockTree) obj;
        }
        NdbBlockTree obj2 = new NdbBlockTree();
        requireLength(data, 8L);
        obj2.setCount(BitConverter.toUInt16(data, 2));
        obj2.setTotalSize(BitConverter.toUInt32(data, 4));
        NodeHandle[] array = new NodeHandle[obj2.getCount()];
        if (header.getFormatType() == 0)
        {
            for (int i = 0; i < array.length; i++)
            {
                requireLength(data, 16L + i * 8L);
                array[i] = new NodeHandle(BitConverter.toUInt64(data, 8 + i * 8));
            }
        }
        else if (header.getFormatType() == 1)
        {
            for (int i = 0; i < array.length; i++)
            {
                requireLength(data, 12L + i * 4L);
                array[i] = new NodeHandle(BitConverter.toUInt32(data, 8 + i * 4));
            }
        }
        obj2.getBlocks().addRange(Array.toGenericList(array));
        obj2.setIndex(getPaddingSize(descriptor));
        this.reader.readBytes(obj2.getPadding());
        obj2.setTrailer(readBlockTrailer());
        objectCache.put(Long.valueOf(descriptor.getRef().getHandle().getValue()), obj2);
        return obj2;
    }

    /**
     * Plain headers round size + 16 up to 64 bytes; extended ones round size + 24 up to 512. A
     * size of 100 gives 12 or 388.
     */
    private int getPaddingSize(BlockHeader paddedDescriptor)
    {
        if (TypeConverter.castAs(paddedDescriptor, ExtendedBlockHeader.class) == null)
        {
            if (((paddedDescriptor.getSize() & 0xffff) + 16) % 64 != 0)
            {
                return (((paddedDescriptor.getSize() & 0xffff) + 16) / 64 + 1) * 64 - ((paddedDescriptor.getSize() & 0xffff) + 16);
            }
        }
        else if (((paddedDescriptor.getSize() & 0xffff) + 16 + 8) % 512 != 0)
        {
            return (((paddedDescriptor.getSize() & 0xffff) + 16 + 8) / 512 + 1) * 512 - ((paddedDescriptor.getSize() & 0xffff) + 16 + 8);
        }
        return 0;
    }

    /**
     * Format 0 entries are 24 bytes from offset 8: a 4-byte id, then 8-byte data and subnode
     * handles at +8 and +16. Format 1 entries are 12 bytes from offset 4, with three 4-byte
     * fields. Entry 2 in format 0 starts at 48 and needs 80 bytes.
     */
    private LookupBlock parseEntryBlock(BlockHeader descriptor, byte[] data)
    {
        PropertyStore obj = objectCache.get(descriptor.getRef().getHandle().getValue());
        if (obj != null)
        {
            return (LookupBlock) obj;
        }
        LookupBlock obj2 = new LookupBlock();
        requireLength(data, 4L);
        obj2.setCount(BitConverter.toUInt16(data, 2));
        if (header.getFormatType() == 0)
        {
            for (int i = 0; i < obj2.getCount(); i++)
            {
                int start = i * 24;
                requireLength(data, start + 32L);
                long id = BitConverter.toUInt32(data, start + 8);
                long ref = BitConverter.toUInt64(data, start + 16);
                long handle = BitConverter.toUInt64(data, start + 24);
                obj2.addEntry(new LookupResult(id, ref, handle, 0));
            }
        }
        else if (header.getFormatType() == 1)
        {
            for (int i = 0; i < obj2.getCount(); i++)
            {
                int start = i * 12;
                requireLength(data, start + 16L);
                long id = BitConverter.toUInt32(data, start + 4);
                long ref = BitConverter.toUInt32(data, start + 8);
                long handle = BitConverter.toUInt32(data, start + 12);
                obj2.addEntry(new LookupResult(id, ref, handle, 1));
            }
        }
        obj2.setIndex(getPaddingSize(descriptor));
        this.reader.readBytes(obj2.getPadding());
        obj2.setTrailer(readBlockTrailer());
        objectCache.put(Long.valueOf(descriptor.getRef().getHandle().getValue()), obj2);
        return obj2;
    }

    /**
     * Format 0 entries are 16 bytes from offset 8, an id followed by an 8-byte block handle at +8.
     * Format 1 entries are 8 bytes from offset 4.
     */
    private IndexBlock parseEntryRefBlock(BlockHeader descriptor, byte[] data)
    {
        PropertyStore obj = objectCache.get(descriptor.getRef().getHandle().getValue());
        if (obj != null)
        {
            return (IndexBlock) obj;
        }
        IndexBlock obj2 = new IndexBlock();
        requireLength(data, 4L);
        obj2.setCount(BitConverter.toUInt16(data, 2));
        for (int i = 0; i < obj2.getCount(); i++)
        {
            long id;
            long bref;
            if (header.getFormatType() == 0)
            {
                int start = i * 16;
                requireLength(data, start + 24L);
                id = BitConverter.toUInt32(data, start + 8);
                bref = BitConverter.toUInt64(data, start + 16);
            }
            else
            {
                int start = i * 8;
                requireLength(data, start + 12L);
                id = BitConverter.toUInt32(data, start + 4);
                bref = BitConverter.toUInt32(data, start + 8);
            }
            obj2.addEntry(new IndexEntry(id, bref, this.header.getFormatType()));
        }
        obj2.setIndex(getPaddingSize(descriptor));
        this.reader.readBytes(obj2.getPadding());
        obj2.setTrailer(readBlockTrailer());
        objectCache.put(Long.valueOf(descriptor.getRef().getHandle().getValue()), obj2);
        return obj2;
    }

    /**
     * Throws FileCorruptedException when the array holds fewer than required bytes, before any
     * read past its end.
     */
    private static void requireLength(byte[] data, long required)
    {
        if (required > data.length)
        {
            throw new FileCorruptedException(StringDecoder.decode(new byte[] {}));
        }
    }

    /**
     * Field width follows the format; writeCount and writeBlockRefField do the same for counts and
     * for handle-plus-offset pairs.
     */
    private void writeRef(long value)
    {
        if (header.getFormatType() == 0)
        {
            this.writer.writeOffset(value);
        }
        else
        {
            this.writer.writeLong(value);
        }
    }

    private void writeCount(long value)
    {
        if (header.getFormatType() == 0)
        {
            this.writer.writeFixed64(value);
        }
        else
        {
            this.writer.writeFixed32((int) value);
        }
    }

    private void writeBlockRefField(BlockHandle value)
    {
        if (header.getFormatType() == 0)
        {
            this.writer.writeOffset(value.getHandle().getId());
            this.writer.writeFixed64(value.getOffset());
        }
        else
        {
            this.writer.writeFixed32((int) value.getHandle().getId());
            this.writer.writeFixed32((int) value.getOffset());
        }
    }

    private void advancePosition()
    {
        // Block ids advance in steps of 4.
        this.header.setNextBid(this.header.getNextBid() + 4L);
    }

    /**
     * Reads an extended block. Data is inflated when the stored size is below the inflated size,
     * and padding rounds size plus 24 bytes of overhead up to 512. The result is not cached.
     */
    private DataBlock2 readSimpleBlock(ExtendedBlockHeader descriptor)
    {
        byte[] data = this.reader.readBytes(descriptor.getSize() & 0xffff);
        int paddingOffset = 16;
        byte[] decodedData = descriptor.getSize() < descriptor.getInflatedSize() ? decodeBytes(data, descriptor.getInflatedSize() & 0xffff) : data;
        int padSize = ((descriptor.getSize() & 0xffff) + paddingOffset + 8) % 512 != 0
                ? (((descriptor.getSize() & 0xffff) + paddingOffset + 8) / 512 + 1) * 512 - ((descriptor.getSize() & 0xffff) + paddingOffset + 8) : 0;
        this.reader.readBytes(padSize);
        BlockInfo trailer = readBlockTrailer();
        return new DataBlock2(decodedData, padSize, trailer);
    }

    /**
     * Seeks to the block first. A non-internal handle gives a raw data block, through
     * readSimpleBlock for extended headers and readBlock otherwise. For an internal handle, the
     * bytes are read, inflated if needed, and dispatched on the first two bytes: (1,1) index,
     * (1,2) ref block, (2,0) lookup block, (2,1) lookup index. Any other pair yields null.
     */
    private PropertyStore readBlockObject(BlockHeader descriptor)
    {
        this.reader.getStream().seek(descriptor.getRef().getOffset(), 0);
        ExtendedBlockHeader deploy = TypeConverter.castAs(descriptor, ExtendedBlockHeader.class);
        byte[] data;
        if (deploy != null)
        {
            if (!descriptor.getRef().getHandle().isInternal())
            {
                return readSimpleBlock(deploy);
            }
            byte[] rawData = this.reader.readBytes(descriptor.getSize() & 0xffff);
            data = deploy.getSize() < deploy.getInflatedSize() ? decodeBytes(rawData, deploy.getInflatedSize() & 0xffff) : rawData;
        }
        else
        {
            if (!descriptor.getRef().getHandle().isInternal())
            {
                return readBlock(descriptor);
            }
            data = this.reader.readBytes(descriptor.getSize() & 0xffff);
        }
        requireLength(data, 2L);
        byte obTyp = data[0];
        byte ctlLvl = data[1];
        if (obTyp == 1)
        {
            if (ctlLvl == 1)
            {
                return parseIndexBlock(descriptor, data);
            }
            if (ctlLvl == 2)
            {
                return parseRefBlock(descriptor, data);
            }
        }
        else if (obTyp == 2)
        {
            if (ctlLvl == 0)
            {
                return parseEntryBlock(descriptor, data);
            }
            if (ctlLvl == 1)
            {
                return parseEntryRefBlock(descriptor, data);
            }
        }
        return null;
    }

    /**
     * Removes the entry and flushes at once, so the superseded pages return to the map and the
     * header root is updated.
     */
    private void removeBlockEntry(long id)
    {
        this.blockTree.removeEntry(id);
        this.blockTree.flush();
    }

    private void removeNodeEntry(long id)
    {
        this.nodeTree.removeEntry(id);
        this.nodeTree.flush();
    }

    /**
     * The new count is written straight into the block tree through updateEntry.
     */
    private void incrementBlockRef(BlockHeader desc)
    {
        desc.setRefCount(desc.getRefCount() + 1);
        updateBlockTree(desc);
    }

    private void decrementBlockRef(BlockHeader desc)
    {
        desc.setRefCount(desc.getRefCount() - 1);
        updateBlockTree(desc);
    }

    private void updateBlockTree(BlockHeader desc)
    {
        this.blockTree.updateEntry(desc);
        this.blockTree.flush();
    }

    /**
     * Insert path for a new node record; saveNode is the update path.
     */
    private void writeNodeRecord(NodeRecord pair)
    {
        IGenericList<BTreeEntry> pairList = new List<>();
        pairList.addItem(pair);
        this.nodeTree.insertEntries(pairList);
        this.nodeTree.flush();
    }

    /**
     * Releases the data block by calling saveTo on its object, and the subnode block likewise when
     * the handle is not empty.
     */
    private void releaseRefs(NodeHandle blockId, NodeHandle subnodeId)
    {
        loadObject(blockId).saveTo(this);
        if (!subnodeId.isEmpty())
        {
            loadObject(subnodeId).saveTo(this);
        }
    }

    /**
     * Copy-on-write B-tree over 512-byte pages. Lookups walk down from the root by the greatest
     * key not above the target. Each change rewrites every page on the path at a new offset,
     * queues the old offsets and moves the root. flush must follow a change so the old pages are
     * freed and the header root updated.
     */
    private static class BTree
    {
        private final LittleEndianReader reader;
        private final LittleEndianWriter writer;
        private final NdbDoer owner;
        /**
         * Offsets of superseded pages, freed 512 bytes each in flush.
         */
        private final List<Long> pendingFrees = new List<>();
        private EntryBlock root;
        private BlockHandle rootRef;
        /**
         * Replaced with an empty cache on every change, because the cached copies may describe old
         * pages.
         */
        private LruCache<Long, BTreeEntry> entryCache;
        /**
         * Keyed by page offset. writePage evicts its new offset, because freed space can be
         * reused.
         */
        private final LruCache<Long, EntryBlock> pageCache;
        /**
         * Last known stream length, refreshed only when a page offset exceeds it.
         */
        private long lastLength;

        /**
         * Delegate that receives each leaf entry. beginInvoke runs invoke through AsyncExecutor,
         * and endInvoke completes that call.
         */
        public abstract static class TraverseLeafEntriesCallback extends MulticastDelegate
        {
            public abstract void invoke(BTreeEntry entry);

            public final IAsyncResult beginInvoke(final BTreeEntry entry, AsyncCallback callback, Object state)
            {
                return AsyncExecutor.run(new AsyncInvocation(this, callback, state)
                {
                    @Override
                    public void execute()
                    {
                        TraverseLeafEntriesCallback.this.invoke(entry);
                    }
                });
            }

            public final void endInvoke(IAsyncResult asyncResult)
            {
                AsyncExecutor.finish(this, asyncResult);
            }
        }

        /**
         * Starts a new empty tree whose pages have page type key.
         */
        public BTree(NdbDoer c, int key)
        {
            owner = c;
            reader = c.getReader();
            writer = c.getWriter();
            createRoot(key);
            this.entryCache = new LruCache<>();
            pageCache = new LruCache<>();
        }

        /** 
         Initializes a new instance of the tree object.
         @param c A PST file, to which a tree should be connected.
         @param key A reference of root page of the tree.
        */
        public BTree(NdbDoer c, BlockHandle key)
        {
            owner = c;
            reader = c.getReader();
            writer = c.getWriter();
            rootRef = key;
            root = readPageCached(key);
            // Same capacity rule as the owner's caches: 10 plus one per 10^10 bytes of file end.
            int requiredCacheSize = 10 + (int) (owner.header.getRoot().getFileEof() / 10000000000L);
            this.entryCache = new LruCache<>(requiredCacheSize);
            pageCache = new LruCache<>(requiredCacheSize);
        }

        /** 
         Returns an entry from the tree by its identifier.
         @param id Identifier of an element to return.
         @return A tree entry describing the element, or null if no element with specified identifier was found.
        */
        public final BTreeEntry getEntry(long id)
        {
            // Checks the entry cache first, then walks the tree from the root. After a walk, a
            // copy of the found entry is cached, or null when nothing was found.
            BTreeEntry entry = null;
            if (entryCache != null)
            {
                entry = this.entryCache.get(id);
            }
            if (entry == null)
            {
                entry = findEntry(root, id);
                if (entryCache != null)
                {
                    entryCache.put(Long.valueOf(id), entry == null ? null : entry.copy());
                }
            }
            return entry;
        }

        /**
         * Clears the entry cache, finds the leaf path and removes the key. Only the non-36 layout
         * is supported.
         */
        public final void removeEntry(long id)
        {
            entryCache = new LruCache<>();
            if (owner.header.getVersion() == 36)
            {
                throw new NotImplementedException();
            }
            removeFromPages(findPathTo(id), id);
        }

        /**
         * For each entry, finds the path from leaf (index 0) up to root. It inserts at the leaf,
         * along with any following entries whose keys descend through the same pages, then
         * rewrites the path upward. A page that overflows is split in half, and the right half
         * becomes a new separator in the parent. After each path, the root is reread from its new
         * handle.
         */
        final void insertEntries(IGenericList<BTreeEntry> entries)
        {
            entryCache = new LruCache<>();
            if (owner.header.getVersion() == 36)
            {
                throw new NotImplementedException();
            }

            // The root's page type, 128 or 129, is reused for every new page.
            int depth = root.getTrailer().getPageType();
            for (int i = 0; i < entries.size(); i++)
            {
                EntryBlock[] entryPath = findPathTo(entries.get_Item(i).getKey());
                boolean inserted = false;
                BlockHandle tail = null;
                BlockHandle parent = null;
                NodeHandle carryOver = NodeHandle.empty();
                EntryRecord subTreeEntry = null;
                for (byte a = 0; (a & 0xff) < entryPath.length; a++)
                {
                    EntryBlock entry = entryPath[a];
                    // Above a completed insert, only the child reference that named the old page
                    // needs repointing to its new copy.
                    if (inserted)
                    {
                        int entries1 = entry.getEntryCount() & 0xff;
                        for (int j = 0; j < entries1; j++)
                        {
                            EntryRecord record = (EntryRecord) entry.getEntries().get_Item(j);
                            if (record.getRef().getHandle().getValue() == carryOver.getValue())
                            {
                                record.setRef(tail);
                                break;
                            }
                        }

                        tail = writePage(entry);
                        pendingFrees.addItem(entry.getRef().getOffset());
                    }
                    else
                    {
                        // After a split below, the reference to the old child is first repointed
                        // to the left half; the separator for the right half is inserted next.
                        if (parent != null)
                        {
                            int entries12 = entry.getEntryCount() & 0xff;
                            for (int j = 0; j < entries12; j++)
                            {
                                EntryRecord record = (EntryRecord) entry.getEntries().get_Item(j);
                                if (record.getRef().getHandle().getValue() == carryOver.getValue())
                                {
                                    record.setRef(tail);
                                    break;
                                }
                            }
                        }
                        if ((a & 0xff) == 0)
                        {
                            // Leaf level: insert all following entries that land on the same path.
                            do
                            {
                                inserted = insertIntoPage(entry, entries.get_Item(i));
                                i++;
                            }
                            while (inserted && i < entries.size() && checkPath(entries.get_Item(i).getKey(), entryPath));
                            // One step back, as the loop advanced past the last inserted entry.
                            i--;
                        }
                        else
                        {
                            inserted = insertIntoPage(entry, subTreeEntry);
                        }

                        if (inserted)
                        {
                            tail = writePage(entry);
                            pendingFrees.addItem(entry.getRef().getOffset());
                        }
                        else
                        {
                            // Page is overfilled: split it into two halves.
                            EntryBlock subtree = new EntryBlock(depth, a, owner.getFormatType());
                            EntryBlock duplicate = new EntryBlock(depth, a, owner.getFormatType());
                            int entries12 = entry.getEntryCount() & 0xff;
                            for (int j = 0; j < entries12; j++)
                            {
                                // For example, 9 entries split into 4 on the left and 5 on the
                                // right.
                                if (j < entries12 / 2)
                                {
                                    subtree.getEntries().addItem(entry.getEntries().get_Item(j));
                                }
                                else
                                {
                                    duplicate.getEntries().addItem(entry.getEntries().get_Item(j));
                                }
                            }

                            tail = writePage(subtree);
                            pendingFrees.addItem(entry.getRef().getOffset());
                            parent = writePage(duplicate);
                            // The new separator key is the first key of the right half.
                            subTreeEntry = new EntryRecord(duplicate.getEntries().get_Item(0).getKey(), parent);
                            // Only a split of the topmost page above the leaves creates a new root
                            // holding two entries.
                            if ((a & 0xff) != 0 && (a & 0xff) == (byte) (entryPath.length - 1))
                            {
                                EntryBlock root = new EntryBlock(depth, (byte) ((a & 0xff) + 1), owner.getFormatType());
                                root.getEntries().addItem(new EntryRecord(entry.getEntries().get_Item(0).getKey(), tail));
                                root.getEntries().addItem(subTreeEntry);
                                tail = writePage(root);
                            }
                        }
                    }
                    // Block id of the page just handled, used to find its reference one level up.
                    carryOver = entry.getTrailer().getBid();
                }
                // The last page written on the path becomes the root.
                rootRef = tail;
                root = readPageCached(rootRef);
            }
        }

        /**
         * Replaces the leaf entry that has the same key and rewrites every page on the path to the
         * root, repointing each parent at its child's new copy. If no leaf entry matches, the
         * pages are still rewritten unchanged.
         */
        public final void updateEntry(BTreeEntry record)
        {
            if (entryCache != null)
            {
                entryCache = new LruCache<>();
            }
            EntryBlock[] entryPath = findPathTo(record.getKey());

            // Update entry in leaf page.
            EntryBlock entry = entryPath[0];
            for (int j = 0; j < (entry.getEntryCount() & 0xff); j++)
            {
                if (entry.getEntries().get_Item(j).getKey() == record.getKey())
                {
                    entry.getEntries().set_Item(j, record);
                    break;
                }
            }

            // Matched by the old handle, which the parent still holds.
            NodeHandle carry = entry.getRef().getHandle();
            BlockHandle parent = writePage(entry);
            pendingFrees.addItem(entry.getRef().getOffset());

            // Update entry reference in parents.
            for (byte a = 1; (a & 0xff) < entryPath.length; a++)
            {
                EntryBlock page = entryPath[a];
                for (int j = 0; j < (page.getEntryCount() & 0xff); j++)
                {
                    if (((EntryRecord) page.getEntries().get_Item(j)).getRef().getHandle().getValue() == carry.getValue())
                    {
                        ((EntryRecord) page.getEntries().get_Item(j)).setRef(parent);
                        break;
                    }
                }

                carry = page.getRef().getHandle();
                parent = writePage(page);
                pendingFrees.addItem(page.getRef().getOffset());
            }

            rootRef = parent;
            root = readPageCached(rootRef);
        }

        public final void flush()
        {
            // Each queued offset is released as one 512-byte page; the root is recorded in the
            // header afterwards.
            for (long referenceToFree : pendingFrees)
            {
                owner.allocationMap.freeSpace(512, referenceToFree);
            }

            pendingFrees.clear();
            releasePage(rootRef);
        }

        /** 
         Finds all nodes of a specified type with the given parent.
         @param statHid Parent node identifier, or null to match any parent.
         @param elementType A type of elements to search for.
         @return A list of identifiers of all elements matching search criteria.
        */
        public final List<PackedValue> findNodes(PackedValue statHid, short elementType)
        {
            List<PackedValue> entryIdList = new List<>();
            collectNodes(root, statHid, elementType, entryIdList);
            return entryIdList;
        }

        /**
         * Returns the entry with the exact key, else the one with the greatest key below it. For
         * keys 10, 40 and 90, target 50 gives 40 and target 5 gives null.
         */
        private static EntryRecord findChildRef(EntryBlock parent, long key)
        {
            EntryRecord closest = null;
            for (BTreeEntry item : parent.getEntries())
            {
                EntryRecord entry = (EntryRecord) item;
                if (entry.getBtKey() == key)
                {
                    closest = entry;
                    break;
                }

                if (entry.getBtKey() < key && (closest == null || entry.getBtKey() > closest.getBtKey()))
                {
                    closest = entry;
                }
            }
            return closest;
        }

        /**
         * Inserts before the first larger key, or at the end, even when the page is already full.
         * False means the page now exceeds its maximum and must be split.
         */
        private boolean insertIntoPage(EntryBlock page, BTreeEntry entry)
        {
            boolean inserted = false;
            for (int i = 0; i < (page.getEntryCount() & 0xff); i++)
            {
                if (page.getEntries().get_Item(i).getKey() > entry.getKey())
                {
                    inserted = true;
                    page.getEntries().insertItem(i, entry);
                    break;
                }
            }

            if (!inserted)
            {
                page.getEntries().addItem(entry);
            }

            return (page.getEntryCount() & 0xff) <= (page.getMaxEntries() & 0xff);
        }

        /**
         * True when key would descend through the same pages as path at every level above the
         * leaf, so insertEntries can add it to the same leaf in one pass.
         */
        private boolean checkPath(long key, EntryBlock[] path)
        {
            for (int i = path.length - 1; i > 0; i--)
            {
                EntryRecord entry = findChildRef(path[i], key);
                if (entry == null || entry.getRef().getOffset() != path[i - 1].getRef().getOffset())
                {
                    return false;
                }
            }
            return true;
        }

        /**
         * Writes an empty leaf, then a level-1 root holding one entry that points at it, keyed 4
         * for page type 128 and 33 otherwise.
         */
        private void createRoot(int blockType)
        {
            BlockHandle objectRef = writePage(new EntryBlock(blockType, (byte) 0, owner.getFormatType()));
            EntryBlock page = new EntryBlock(blockType, (byte) 1, owner.getFormatType());
            page.getEntries().addItem(new EntryRecord(blockType == 128 ? 4L : 33L, objectRef));
            rootRef = writePage(page);
            root = readPageCached(rootRef);
            releasePage(rootRef);
        }

        /**
         * Moves the page id to the next even value: 5 becomes 6, and 6 becomes 8.
         */
        private void alignPageCounter()
        {
            do
            {
                owner.header.setNextPageBid(owner.header.getNextPageBid() + 1L);
            }
            while (owner.header.getNextPageBid() != (owner.header.getNextPageBid() & ~1L));
        }

        /**
         * Page reader for the version-36 layout. It reads the page twice: 4072 bytes for the CRC,
         * then 4056 entry bytes followed by the count fields and the descriptor. Checks throw only
         * without a callback; with one, the page is returned as parsed, and it is not cached.
         */
        private EntryBlock readPage(BlockHandle entryRef)
        {
            if (entryRef.getOffset() > this.reader.getStream().getLength())
            {
                throw new FileCorruptedException(StringDecoder.decode(new byte[] {}));
            }
            int size = 4056;
            this.reader.getStream().seek(entryRef.getOffset(), 0);
            byte[] tempBuffer = this.reader.readBytes(4072);
            this.reader.getStream().seek(entryRef.getOffset(), 0);
            long pageOffset = this.reader.getStream().getPosition();
            byte[] pageData = this.reader.readBytes(size);
            int entryCount = this.reader.readUInt16();
            int maxEntries = this.reader.readUInt16();
            byte entrySizeByte = this.reader.readByte();
            byte level = this.reader.readByte();
            this.reader.readBytes(10);
            RecordHeader pageDescriptor = owner.readPageDescriptor();
            EntryBlock entry = new EntryBlock(pageDescriptor.getPageType(), level, owner.getFormatType());
            entry.setOwner(entryRef);
            entry.getTrailer().setBid(pageDescriptor.getBid());
            entry.getTrailer().setCrc(pageDescriptor.getCrc());
            entry.getTrailer().setSignature(pageDescriptor.getSignature());
            byte[] entryData = new byte[entrySizeByte & 0xff];
            for (int i = 0; i < entryCount * (entrySizeByte & 0xff) && i < pageData.length; i += entrySizeByte & 0xff)
            {
                int max = pageData.length - i < (entrySizeByte & 0xff) ? pageData.length - i : entrySizeByte & 0xff;
                ArrayCopier.copy(Array.boxing(pageData), i, Array.boxing(entryData), 0, max);
                if ((level & 0xff) == 0)
                {
                    if (pageDescriptor.getPageType() == 129)
                    {
                        NodeRecord pair = new NodeRecord(entryData, owner.header.getFormatType());
                        pair.setOffset(pageOffset + i);
                        entry.getEntries().addItem(pair);
                    }
                    else if (pageDescriptor.getPageType() == 128)
                    {
                        ExtendedBlockHeader lb = new ExtendedBlockHeader(entryData, owner.header.getFormatType());
                        entry.getEntries().addItem(lb);
                    }
                }
                else if ((level & 0xff) > 0)
                {
                    entry.getEntries().addItem(new EntryRecord(entryData, owner.header.getFormatType()));
                }
            }

            // Each mismatch below is logged and thrown only in strict mode.
            if ((entryCount & 0xffff) != (entry.getEntryCount() & 0xff) && owner.getCallbackHandler() == null)
            {
                DiagnosticLogger.log(StringHelper.format(StringDecoder.decode(new byte[] {}),
                        new Object[] {Byte.valueOf(entry.getEntryCount()), Integer.valueOf(entryCount)}));
                throw new AsposeException(StringDecoder.decode(new byte[] {}));
            }

            if ((maxEntries & 0xffff) != 169 && (maxEntries & 0xffff) != 126 && owner.getCallbackHandler() == null)
            {
                DiagnosticLogger.log(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {Integer.valueOf(size / (entrySizeByte & 0xff)), Integer.valueOf(maxEntries)}));
                throw new AsposeException(StringDecoder.decode(new byte[] {}));
            }

            if ((entrySizeByte & 0xff) != (entry.getEntrySize() & 0xff) && owner.traversalState == null)
            {
                DiagnosticLogger.log(StringHelper.format(StringDecoder.decode(new byte[] {}),
                        new Object[] {Byte.valueOf(entry.getEntrySize()), Byte.valueOf(entrySizeByte)}));
                throw new AsposeException(StringDecoder.decode(new byte[] {}));
            }

            long crc = MapiHelper.computeHash(tempBuffer);
            if ((entry.getTrailer().getCrc() & 0xffffffffL) != (crc & 0xffffffffL) && owner.traversalState == null)
            {
                DiagnosticLogger.log(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {Long.valueOf(entry.getTrailer().getCrc()), Long.valueOf(crc)}));
                throw new AsposeException(StringDecoder.decode(new byte[] {}));
            }

            int nid = MapiHelper.foldHash(entryRef.getOffset(), entry.getTrailer().getBid().getValue());
            if ((nid & 0xffff) != (entry.getTrailer().getSignature() & 0xffff) && entry.getTrailer().getBid().getValue() != 0L && owner.traversalState == null)
            {
                DiagnosticLogger.log(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {Integer.valueOf(entry.getTrailer().getSignature()), Integer.valueOf(nid)}));
                throw new AsposeException(StringDecoder.decode(new byte[] {}));
            }

            return entry;
        }

        /**
         * Returns the cached page for the offset if there is one. Otherwise, for the non-36
         * layout, it reads 496 or 500 bytes, decodes the count bytes at 488 or 496, reads the
         * descriptor right after, and parses up to the capped count of entries by level and page
         * type. Strict mode checks counts, entry size, CRC and signature, and the parsed page is
         * cached by offset.
         */
        private EntryBlock readPageCached(BlockHandle entryRef)
        {
            if (this.pageCache != null)
            {
                EntryBlock block = this.pageCache.get(entryRef.getOffset());
                if (block != null)
                {
                    return block;
                }
            }
            if (owner.header.getVersion() == 36)
            {
                return readPage(entryRef);
            }
            // The assignment inside the condition refreshes lastLength only when the offset
            // already exceeds the old value, so most reads do not query the stream length.
            if (entryRef.getOffset() > this.lastLength && entryRef.getOffset() > (this.lastLength = this.reader.getStream().getLength()))
            {
                FileCorruptedException invalidOffset = new FileCorruptedException(StringDecoder.decode(new byte[] {}));
                invalidOffset.setDetail((Object) StringDecoder.decode(new byte[] {}));
                throw invalidOffset;
            }
            int formatType = owner.header.getFormatType();
            int pagePadding = formatType == 0 ? 488 : 496;
            this.reader.getStream().seek(entryRef.getOffset(), 0);
            byte[] pageData = this.reader.readBytes(formatType == 0 ? 496 : 500);
            int offset = 0;
            long pageOffset = entryRef.getOffset();
            int pos = offset + pagePadding;
            byte entryCount = pageData[pos++];
            byte maxEntries = pageData[pos++];
            byte storedEntrySize = pageData[pos++];
            byte level = pageData[pos++];
            RecordHeader pageDescriptor = owner.readPageDescriptor();
            // Entry size comes from page type, level and format; the stored byte is not used.
            byte entrySizeByte = computeEntrySize(pageDescriptor.getPageType(), level, owner.getFormatType());
            EntryBlock entry = new EntryBlock(pageDescriptor.getPageType(), level, owner.getFormatType());
            entry.setOwner(entryRef);
            entry.getTrailer().setBid(pageDescriptor.getBid());
            entry.getTrailer().setCrc(pageDescriptor.getCrc());
            entry.getTrailer().setSignature(pageDescriptor.getSignature());
            byte[] entryData = new byte[entrySizeByte & 0xff];
            byte count = (entryCount & 0xff) > (entry.getMaxEntries() & 0xff) ? entry.getMaxEntries() : entryCount;
            for (int i = 0; i < (count & 0xff) * (entrySizeByte & 0xff); i += entrySizeByte & 0xff)
            {
                int max = pagePadding - i < (entrySizeByte & 0xff) ? pagePadding - i : entrySizeByte & 0xff;
                ArrayCopier.copy(Array.boxing(pageData), i, Array.boxing(entryData), 0, max);
                if (level == 0)
                {
                    if (pageDescriptor.getPageType() == 129)
                    {
                        NodeRecord pair = new NodeRecord(entryData, formatType);
                        pair.setOffset(pageOffset + i);
                        entry.getEntries().addItem(pair);
                    }
                    else if (pageDescriptor.getPageType() == 128)
                    {
                        BlockHeader ix = new BlockHeader(entryData, formatType);
                        entry.getEntries().addItem(ix);
                    }
                }
                else if ((level & 0xff) > 0)
                {
                    EntryRecord ix = new EntryRecord(entryData, formatType);
                    entry.getEntries().addItem(ix);
                }
            }

            if ((entryCount & 0xff) != (entry.getEntryCount() & 0xff) && owner.getCallbackHandler() == null)
            {
                DiagnosticLogger.log(StringHelper.format(StringDecoder.decode(new byte[] {}),
                        new Object[] {Byte.valueOf(entry.getEntryCount()), Byte.valueOf(entryCount)}));
                throw new AsposeException(StringDecoder.decode(new byte[] {}));
            }

            if ((maxEntries & 0xff) != (entry.getMaxEntries() & 0xff) && owner.getCallbackHandler() == null)
            {
                DiagnosticLogger.log(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {Byte.valueOf(entry.getMaxEntries()), Byte.valueOf(maxEntries)}));
                throw new AsposeException(StringDecoder.decode(new byte[] {}));
            }

            if ((entrySizeByte & 0xff) != (entry.getEntrySize() & 0xff) && owner.getCallbackHandler() == null)
            {
                DiagnosticLogger.log(StringHelper.format(StringDecoder.decode(new byte[] {}),
                        new Object[] {Byte.valueOf(entry.getEntrySize()), Byte.valueOf(entrySizeByte)}));
                throw new AsposeException(StringDecoder.decode(new byte[] {}));
            }

            long crc = MapiHelper.computeHash(pageData);
            if ((entry.getTrailer().getCrc() & 0xffffffffL) != (crc & 0xffffffffL) && owner.getCallbackHandler() == null)
            {
                DiagnosticLogger.log(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {Long.valueOf(entry.getTrailer().getCrc()), Long.valueOf(crc)}));
                throw new AsposeException(StringDecoder.decode(new byte[] {}));
            }

            int signature = MapiHelper.foldHash(entryRef.getOffset(), entry.getTrailer().getBid().getValue());
            if ((signature & 0xffff) != (entry.getTrailer().getSignature() & 0xffff) && entry.getTrailer().getBid().getValue() != 0L && owner.getCallbackHandler() == null)
            {
                DiagnosticLogger.log(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {Integer.valueOf(entry.getTrailer().getSignature()), Integer.valueOf(signature)}));
                throw new AsposeException(StringDecoder.decode(new byte[] {}));
            }

            if (this.pageCache != null)
            {
                this.pageCache.put(Long.valueOf(entryRef.getOffset()), entry);
            }

            return entry;
        }

        /**
         * Block pages use 24 or 12 bytes per entry. Node leaves use 32 or 16, and node inner pages
         * 24 or 12, with the smaller size for format 1. Any other page type throws.
         */
        static byte computeEntrySize(int pageType, byte level, int formatType)
        {
            switch (pageType)
            {
                case 128:
                    return (byte) (formatType == 1 ? 12 : 24);
                case 129:
                    return (level & 0xff) == 0 ? (byte) (formatType == 1 ? 16 : 32) : (byte) (formatType == 1 ? 12 : 24);
                default:
                    throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}),
                            Integer.valueOf(pageType), null);
            }
        }

        /**
         * Descends recursively through the closest child. At a leaf, block pages match on block id
         * and node pages on the low 32 bits of the packed id. Returns null for an empty page or
         * when nothing matches.
         */
        private BTreeEntry findEntry(EntryBlock block, long id)
        {
            if (block.getEntries().size() == 0)
            {
                return null;
            }

            if (block.getTrailer().getPageType() == 129 || block.getTrailer().getPageType() == 128)
            {
                if ((block.getLevel() & 0xff) > 0)
                {
                    EntryRecord entry = findChildRef(block, id);
                    if (entry != null)
                    {
                        return findEntry(readPageCached(entry.getRef()), id);
                    }
                }
                else if (block.getLevel() == 0)
                {
                    switch (block.getTrailer().getPageType())
                    {
                        case 128:
                            for (BTreeEntry item : block.getEntries())
                            {
                                BlockHeader contents = (BlockHeader) item;
                                if (contents.getRef().getHandle().getId() == id)
                                {
                                    return contents;
                                }
                            }
                            break;
                        case 129:
                            for (BTreeEntry item : block.getEntries())
                            {
                                NodeRecord contents = (NodeRecord) item;
                                if ((contents.getHead().getPacked() & 0xffffffffL) == id)
                                {
                                    return contents;
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            }

            return null;
        }

        /**
         Traverses the tree to the leaves, passing each leaf entry to the callback.
        */
        public final void traverseLeaves(TraverseLeafEntriesCallback callback)
        {
            traversePage(root, callback);
        }

        /**
         * Depth-first and left to right, so the callback sees leaf entries in page order.
         */
        private void traversePage(EntryBlock page, TraverseLeafEntriesCallback callback)
        {
            if ((page.getLevel() & 0xff) > 0)
            {
                for (BTreeEntry entry : page.getEntries())
                {
                    traversePage(readPageCached(((EntryRecord) entry).getRef()), callback);
                }
            }
            else
            {
                for (BTreeEntry entry : page.getEntries())
                {
                    callback.invoke(entry);
                }
            }
        }

        /**
         * Builds an array indexed by level, sized from the first inner page's level, with the leaf
         * at index 0 and the root at the top. A start page at level 0 gives an array of one.
         * Throws when an inner page has no child for the key.
         */
        private EntryBlock[] findPagePath(EntryBlock page, long key)
        {
            EntryBlock[] path = null;

            while (page.getTrailer().getPageType() == 129 || page.getTrailer().getPageType() == 128)
            {
                if ((page.getLevel() & 0xff) > 0)
                {
                    EntryRecord entry = findChildRef(page, key);
                    if (entry != null)
                    {
                        if (path == null)
                        {
                            path = new EntryBlock[page.getLevel() + 1];
                        }

                        path[page.getLevel()] = page;
                        page = readPageCached(entry.getRef());
                        continue;
                    }
                    throw new AsposeException(StringDecoder.decode(new byte[] {}));
                }
                if (page.getLevel() != 0)
                {
                    continue;
                }
                if (path == null)
                {
                    path = new EntryBlock[1];
                }

                path[0] = page;
                break;
            }

            return path;
        }

        private EntryBlock[] findPathTo(long id)
        {
            return findPagePath(root, id);
        }

        /**
         * Serializes a page into a fresh 512-byte slot: the entries by kind, zero fill, then
         * count, maximum, entry size and level, placed before or after a zero field depending on
         * format. The trailer follows: page type twice, signature from offset and page id, CRC of
         * the body, and the page id. The id is read before alignPageCounter moves the counter.
         */
        private BlockHandle writePage(EntryBlock page)
        {
            long pos = owner.allocationMap.allocateSpace(512);
            if (pageCache != null)
            {
                pageCache.removeKey(Long.valueOf(pos));
            }

            BlockHandle objectRef = new BlockHandle(owner.header.getNextPageBid(), pos, owner.header.getFormatType());
            alignPageCounter();
            this.writer.getStream().seek(pos, 0);

            int size = page.getEntries().size();
            int entryKind = 0;
            if (page.getEntries().size() != 0)
            {
                entryKind = page.getEntries().get_Item(0).getKind();
            }

            byte[] pageData = new byte[(int) (long) (owner.getFormatType() == 0 ? 496 : 500)];
            LittleEndianWriter writer = new LittleEndianWriter(new MemoryStream(pageData));
            for (BTreeEntry entry : page.getEntries())
            {
                switch (entry.getKind())
                {
                    case 0:
                    {
                        EntryRecord pair = (EntryRecord) entry;
                        writer.writeOffset(pair.getBtKey());
                        if (owner.getFormatType() == 0)
                        {
                            writer.writeOffset(pair.getRef().getHandle().getValue());
                            writer.writeFixed64(pair.getRef().getOffset());
                            continue;
                        }
                        writer.writeFixed32((int) pair.getRef().getHandle().getValue());
                        writer.writeFixed32((int) pair.getRef().getOffset());
                        continue;
                    }
                    case 1:
                    {
                        NodeRecord pair = (NodeRecord) entry;
                        if (owner.getFormatType() == 0)
                        {
                            writer.writeOffset(pair.getHead().getPacked() & 0xffffffffL);
                            writer.writeOffset(pair.getDataId().getId());
                            writer.writeOffset(pair.getSubnodeId().getId());
                        }
                        else
                        {
                            writer.writeLong(pair.getHead().getPacked());
                            writer.writeLong(pair.getDataId().getId());
                            writer.writeLong(pair.getSubnodeId().getId());
                        }
                        writer.writeLong(pair.getParentId().getPacked());
                        writer.writeLong(0L);
                        continue;
                    }
                    case 2:
                    {
                        BlockHeader oref = (BlockHeader) entry;
                        if (owner.getFormatType() == 0)
                        {
                            writer.writeOffset(oref.getRef().getHandle().getId());
                            writer.writeFixed64(oref.getRef().getOffset());
                        }
                        else
                        {
                            writer.writeFixed32((int) oref.getRef().getHandle().getId());
                            writer.writeFixed32((int) oref.getRef().getOffset());
                        }
                        writer.writeInt(oref.getSize());
                        writer.writeInt(oref.getRefCount());
                        writer.writeLong(0L);
                        continue;
                    }
                    default:
                        continue;
                }
            }

            // Zero fill after the entries. For example, format 0 with 10 node records gives 488 -
            // 320 = 168 bytes.
            int tail = owner.getFormatType() == 0 ? entryKind == 1 ? 488 - size * 32 : 488 - size * 24
                    : entryKind == 1 ? 492 - size * 16 : 492 - size * 12;
            ByteUtils.writeZeros(writer.getStream(), tail);
            if (owner.getFormatType() == 0)
            {
                writer.writeByte(page.getEntryCount());
                writer.writeByte(page.getMaxEntries());
                writer.writeByte(page.getEntrySize());
                writer.writeByte(page.getLevel());
                writer.writeLong(0L);
            }
            else
            {
                writer.writeLong(0L);
                writer.writeByte(page.getEntryCount());
                writer.writeByte(page.getMaxEntries());
                writer.writeByte(page.getEntrySize());
                writer.writeByte(page.getLevel());
            }
            writer.flush();

            this.writer.writeBytes(pageData);
            this.writer.writeByte((byte) page.getTrailer().getPageType());
            this.writer.writeByte((byte) page.getTrailer().getPageType());
            this.writer.writeInt(MapiHelper.foldHash(pos, objectRef.getHandle().getValue()));
            this.writer.writeLong(MapiHelper.computeHash(pageData));
            owner.writeRef(objectRef.getHandle().getValue());
            this.writer.flush();
            return objectRef;
        }

        /**
         * Stores pageRef as the node root when this tree's root is a node page, and as the block
         * root otherwise; writeHeader later persists it.
         */
        private void releasePage(BlockHandle pageRef)
        {
            if (root.getTrailer().getPageType() == 129)
            {
                owner.header.getRoot().setNodeBTreeRoot(pageRef);
            }
            else
            {
                owner.header.getRoot().setBlockBTreeRoot(pageRef);
            }
        }

        /**
         * True only when key sits at index 0 of parent; a missing key gives false.
         */
        private boolean isFirstEntry(EntryBlock parent, long key)
        {
            for (int i = 0; i < parent.getEntries().size(); i++)
            {
                if (parent.getEntries().get_Item(i).getKey() == key)
                {
                    return i == 0;
                }
            }
            return false;
        }

        /**
         * Acts only while the removed key is the first entry at each level. The replacement is the
         * second key of the lowest page holding more than one entry. Parent entries whose key
         * equals the removed key then get setOffset with it, climbing while the key stays first.
         */
        private void fixFirstKeys(EntryBlock[] path, long key)
        {
            long keyValue = 0L;
            boolean firstEntry = false;
            for (int i = 0; (i & 0xff) < path.length; i++)
            {
                firstEntry = isFirstEntry(path[i], key);
                if (!firstEntry)
                {
                    return;
                }

                if (path[i].getEntries().size() != 1)
                {
                    keyValue = path[i].getEntries().get_Item(1).getKey();
                    break;
                }
            }

            for (byte i = 1; (i & 0xff) < path.length; i++)
            {
                // Stop, if no entry is first.
                if (!firstEntry)
                {
                    return;
                }

                for (int j = 0; j < path[i].getEntries().size(); j++)
                {
                    if (path[i].getEntries().get_Item(j).getKey() == key)
                    {
                        firstEntry = j == 0;
                        ((EntryRecord) path[i].getEntries().get_Item(j)).setOffset(keyValue);
                        break;
                    }
                }
            }
        }

        /**
         * Recursive filter over node pages; child pages that fail to read are skipped silently. A
         * block-tree page throws.
         */
        private void collectNodes(EntryBlock page, PackedValue statNid, short elementType, List<PackedValue> vIds)
        {
            if (vIds == null)
            {
                vIds = new List<>();
            }

            if (page.getTrailer().getPageType() == 128)
            {
                throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
            }

            if (page.getEntries().size() == 0)
            {
                return;
            }

            if (page.getTrailer().getPageType() == 129)
            {
                if ((page.getLevel() & 0xff) > 0)
                {
                    for (BTreeEntry ref : page.getEntries())
                    {
                        EntryRecord entry = (EntryRecord) ref;
                        EntryBlock child;
                        try
                        {
                            child = readPageCached(entry.getRef());
                        }
                        catch (RuntimeException throwable)
                        {
                            child = null;
                        }

                        if (child != null)
                        {
                            collectNodes(child, statNid, elementType, vIds);
                        }
                    }
                }
                else if (page.getLevel() == 0)
                {
                    for (BTreeEntry ref : page.getEntries())
                    {
                        NodeRecord pair = (NodeRecord) ref;
                        if (pair.getHead().getFlags() == elementType && (statNid == null || pair.getParentId().getPacked() == statNid.getPacked()))
                        {
                            vIds.addItem(pair.getHead());
                        }
                    }
                }
            }
        }

        /**
         * Evicts the page from the cache first, since the page object changes and is rewritten.
         * Node entries match on the low 32 bits of the packed id, block entries on block id.
         */
        private void removeFromPage(EntryBlock page, long key)
        {
            if (pageCache != null)
            {
                pageCache.removeKey(Long.valueOf(page.getRef().getOffset()));
            }

            int index = -1;
            switch (page.getTrailer().getPageType())
            {
                case 129:
                    for (byte i = 0; (i & 0xff) < page.getEntries().size(); i++)
                    {
                        if ((((NodeRecord) page.getEntries().get_Item(i & 0xff)).getHead().getPacked() & 0xffffffffL) == key)
                        {
                            index = i & 0xff;
                            page.getEntries().removeItem(page.getEntries().get_Item(index));
                            return;
                        }
                    }
                    break;
                case 128:
                    for (byte i = 0; (i & 0xff) < page.getEntries().size(); i++)
                    {
                        if (((BlockHeader) page.getEntries().get_Item(i & 0xff)).getRef().getHandle().getId() == key)
                        {
                            index = i & 0xff;
                            page.getEntries().removeItem(page.getEntries().get_Item(index));
                            return;
                        }
                    }
                    break;
                default:
                    break;
            }
            page.getEntries().removeItem(page.getEntries().get_Item(index));
        }

        /**
         * Removes key from the leaf and rewrites the path upward. An emptied page is not written;
         * a zero handle is carried up instead, and the parent drops its reference. Each old page
         * offset is queued for freeing.
         */
        private void removeFromPages(EntryBlock[] path, long key)
        {
            // Fix all keys in path first.
            fixFirstKeys(path, key);
            EntryBlock page = path[0];
            removeFromPage(page, key);

            BlockHandle carryObj = page.getEntries().size() == 0 ? new BlockHandle(0L, 0L, owner.header.getFormatType()) : writePage(page);
            pendingFrees.addItem(page.getRef().getOffset());

            NodeHandle carryRef = page.getTrailer().getBid();
            for (byte i = 1; (i & 0xff) < path.length; i++)
            {
                page = path[i];
                boolean remove = false;
                int j;
                for (j = 0; j < page.getEntries().size(); j++)
                {
                    EntryRecord cell = (EntryRecord) page.getEntries().get_Item(j);
                    if (cell.getRef().getHandle().getValue() == carryRef.getValue())
                    {
                        if (carryObj.getHandle().getId() == 0L && carryObj.getOffset() == 0L)
                        {
                            remove = true;
                            break;
                        }
                        cell.setRef(carryObj);
                    }
                }
                if (remove)
                {
                    // Remove the emptied child from the level page.
                    page.getEntries().removeAt(j);
                }

                carryObj = page.getEntries().size() == 0 ? new BlockHandle(0L, 0L, owner.header.getFormatType()) : writePage(page);
                pendingFrees.addItem(page.getRef().getOffset());
                carryRef = page.getTrailer().getBid();
            }

            rootRef = carryObj;
            root = readPageCached(rootRef);
        }
    }

    /**
     * Manages free space in sections of 253952 bytes starting at 17408, each tracked by a bitmap
     * page in 64-byte units. One section's allocator is current, and loaded sections stay in
     * mapCache. A validity byte in the header is set to 0 before allocating and to 2 after a map
     * page is saved.
     */
    private static class AllocationMap
    {
        private final LittleEndianReader reader;
        private final LittleEndianWriter writer;
        private final NdbDoer owner;
        private SectorAllocator currentMap;
        private long mapCount;

        /**
         Initializes a new instance of the allocation map object.
         @param c A PST file object, for which allocation map initializes.
        * */
        public AllocationMap(NdbDoer c)
        {
            this.owner = c;
            reader = c.getReader();
            writer = c.getWriter();
            // For example, a file end of 271360 gives (271360 - 17408) / 253952 = 1 section, so
            // section 0 becomes current.
            mapCount = (this.owner.header.getRoot().getFileEof() - 17408L) / 253952L;
            if (mapCount > 0L)
            {
                currentMap = loadMap(mapCount - 1L);
            }
        }

        /** 
         Allocates space of a given size within a file.
         @param allocationSize Size of the space to allocate.
         @return Offset of the allocated space.
        */
        final long allocateSpace(int allocationSize)
        {
            // Requires the non-36 layout, a non-zero validity flag and a loaded section. The map
            // is marked invalid before it changes, and the size is subtracted from the free total.
            if (owner.header.getVersion() == 36)
            {
                throw new NotImplementedException();
            }

            if (owner.header.getRoot().getAMapValid() == 0)
            {
                throw new AsposeException(StringDecoder.decode(new byte[] {}));
            }

            if (currentMap == null)
            {
                throw new AsposeException(StringDecoder.decode(new byte[] {}));
            }

            writeMarker(0);
            long firstPage = findFreeSpace(allocationSize);
            owner.header.getRoot().setAMapFree(owner.header.getRoot().getAMapFree() - allocationSize);
            return firstPage;
        }

        /**
         Frees previously allocated space.
         @param allocationSize Size of the released space.
         @param allocationOffset Offset of the released space.
        * */
        final void freeSpace(int allocationSize, long allocationOffset)
        {
            // For example, offset 272000 lies in section 1, which starts at 271360, so the bit
            // position is (272000 - 271360) / 64 = 10. A 128-byte release marks 2 units free.
            long required = (allocationOffset - 17408L) / 253952L;
            long offset = 17408L + required * 253952L;
            // The current section is saved before switching, so its pending changes reach the
            // file.
            if (currentMap.getBaseOffset() != required)
            {
                saveMap(currentMap);
                currentMap = loadMap(required);
            }

            int pos = (int) (allocationOffset - offset) / 64;
            int count = allocationSize / 64;
            currentMap.markFree(pos, count);
            owner.header.getRoot().setAMapFree(owner.header.getRoot().getAMapFree() + allocationSize);
        }

        /**
         Appends a new allocation map section at the end of the file.
        * */
        final void appendMapPages()
        {
            // Adds a section at the file end with one map page, and one more when the section
            // count is a multiple of 8. One more is added at 128 and every 496 after, and one more
            // at 8192 and every 31744 after, which writes kind 133 instead of 130. For example,
            // count 128 gives pages 132, 131 and 130, and 252416 zero bytes are added to the free
            // total.
            long offset = owner.header.getRoot().getFileEof();

            int mapCountL = (int) mapCount;
            int pageSize = 1;
            boolean dataFork = false;
            if (mapCountL % 8 == 0)
            {
                pageSize++;
            }

            if (mapCountL == 128 || (mapCountL - 128) % 496 == 0)
            {
                pageSize++;
            }

            if (mapCountL == 8192 || (mapCountL - 8192) % 31744 == 0)
            {
                pageSize++;
                dataFork = true;
            }

            writer.getStream().seek(offset, 0);
            // The first page marks as many leading bytes used as there are map pages in this
            // section.
            writeMarkerPage(offset, pageSize, 132);
            if (pageSize > 1)
            {
                writeMarkerPage(writer.getStream().getPosition(), 496, 131);
            }

            if (!dataFork && pageSize > 2)
            {
                writeMarkerPage(writer.getStream().getPosition(), 496, 130);
            }

            if (dataFork)
            {
                writeMarkerPage(writer.getStream().getPosition(), 496, 133);
            }

            int tail = 253952 - pageSize * 512;
            ByteUtils.writeZeros(writer.getStream(), tail);
            owner.header.getRoot().setFileEof(writer.getStream().getPosition());
            owner.header.getRoot().setAMapLast(offset);
            owner.header.getRoot().setAMapFree(owner.header.getRoot().getAMapFree() + tail);
            owner.header.getRoot().setPMapFree(0L);
            writer.flush();
        }

        /**
         * Sections stay cached for the map's lifetime, so loadMap returns the same allocator again
         * and unsaved changes survive a switch.
         */
        private final Dictionary<Long, SectorAllocator> mapCache = new Dictionary<>(10000);

        /**
         * Reads the section's page body, skipping 4 leading bytes for format 1, then its
         * descriptor, and caches the result by index.
         */
        final SectorAllocator loadMap(long mapIndex)
        {
            SectorAllocator[] allocator = {null};
            mapCache.tryGetValue(mapIndex, allocator);
            SectorAllocator map = allocator[0];
            if (map != null)
            {
                return map;
            }

            reader.getStream().seek(17408L + mapIndex * 253952L, 0);
            if (owner.header.getFormatType() == 1)
            {
                reader.readUInt32();
            }

            byte[] pageData = reader.readBytes(496);
            RecordHeader header = owner.readPageDescriptor();
            SectorAllocator loaded = new SectorAllocator(pageData, header, mapIndex);
            mapCache.addItem(Long.valueOf(mapIndex), loaded);
            return loaded;
        }

        /**
         * Tries the current section first, then saves it and tries each later section in turn.
         * When all fail, it appends a new section at the old file end and retries, and the inner
         * walk then reaches it.
         */
        private long findFreeSpace(int allocationSize)
        {
            while (true)
            {
                long allocated = currentMap.allocate(allocationSize);
                if (allocated != -1L)
                {
                    return allocated;
                }

                saveMap(currentMap);
                while (currentMap.getBaseOffset() + 1L < mapCount)
                {
                    currentMap = loadMap(currentMap.getBaseOffset() + 1L);
                    long next = currentMap.allocate(allocationSize);
                    if (next != -1L)
                    {
                        return next;
                    }
                }
                appendMapPages();
                mapCount += 1L;
            }
        }

        private void saveMap(SectorAllocator value)
        {
            // The write offset is the value held in the descriptor's bid field.
            writeMapPage(value.getOwner().getBid().getValue(), value.getBitmap(), value.getOwner());
        }

        final void flushMap()
        {
            saveMap(currentMap);
        }

        /**
         * Skips the write when the CRC is unchanged, but always marks the map valid afterwards.
         */
        private void writeMapPage(long offset, byte[] mapData, RecordHeader pageDescriptor)
        {
            long crc = MapiHelper.computeHash(mapData);
            if (crc != pageDescriptor.getCrc())
            {
                pageDescriptor.setCrc(crc);
                this.writer.getStream().seek(offset, 0);
                this.writer.writeBytes(mapData);
                this.writer.writeByte((byte) pageDescriptor.getPageType());
                this.writer.writeByte((byte) pageDescriptor.getPageType());
                this.writer.writeInt(pageDescriptor.getSignature());
                if (owner.header.getFormatType() == 0)
                {
                    this.writer.writeLong(pageDescriptor.getCrc());
                    this.writer.writeOffset(pageDescriptor.getBid().getId());
                }
                else
                {
                    this.writer.writeFixed32((int) pageDescriptor.getBid().getId());
                    this.writer.writeLong(pageDescriptor.getCrc());
                }
                this.writer.flush();
            }
            writeMarker(2);
        }

        /**
         * Starts at -1, so the first writeMarker call always writes.
         */
        private byte markerState = -1;

        /**
         * Writes the validity byte only when it changes: 0 before allocating, 2 after saving a map
         * page.
         */
        private void writeMarker(int state)
        {
            byte value = (byte) state;
            if (markerState == value)
            {
                return;
            }
            this.writer.getStream().seek(owner.header.getAMapValidOffset(), 0);
            this.writer.writeByte(value);
            this.writer.flush();
            markerState = value;
        }

        /**
         * Sets the first pageCountL bytes to 0xFF, and for format 1 adds 4 zero bytes in front.
         * The trailer carries the page type twice, a zero, the CRC and the page offset.
         */
        private void writeMarkerPage(long offset, int pageCountL, int pageType)
        {
            byte[] pageData = new byte[496];
            for (int i = 0; i < pageCountL; i++)
            {
                pageData[i] = -1;
            }
            // The second format prefixes the page data with four zero bytes.
            if (owner.getFormatType() == 1)
            {
                pageData = MapiHelper.concat(new byte[4], pageData);
            }
            long crc = MapiHelper.computeHash(pageData);
            this.writer.writeBytes(pageData);
            this.writer.writeByte((byte) pageType);
            this.writer.writeByte((byte) pageType);
            this.writer.writeInt(0);
            this.writer.writeLong(crc);
            owner.writeCount(offset);
        }
    }
}
