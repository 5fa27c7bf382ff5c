/*
 * An index node that lists handles of BlockBuilder children, each of which lists handles of raw
 * data blocks of at most 8176 bytes. createFromBytes builds a whole tree from a byte array;
 * createSimple appends one data block, and createWithPayload rewrites the child that holds a given
 * id. Both of those write the changed child and then this node again through the NdbDoer, and swap
 * the old block header for the new one, through the root descriptor when one is given. Reads go
 * the other way: toBytes, collectIds, computeSize and getHandleAt load each child through the
 * reader in list order.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.ArrayCopier;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;

/// <summary>
/// Btree node - contains list of handles for the blocks of data.
/// </summary>
class NdbBlockTree extends AbstractNode {
	/**
	 * List of handles for the blocks of data.
	 */
    private List<NodeHandle> blocks = new List<NodeHandle>();

    public final List<NodeHandle> getBlocks() {
        return blocks;
    }

    /**
     * The getter returns the literal 1 and does not read this field.
     */
    private final byte leafType = 1;

    public final byte getLeafType() {
        return 1;
    }

    /**
     * The getter returns the literal 2 and does not read this field.
     */
    private final byte indexType = 0x2;

    public final byte getIndexType() {
        return 2;
    }

    /**
     *  Count of the blocks.
     */
    private int count;

    /**
     * Counts child blocks, not data blocks; createFromBytes and createSimple keep it equal to the
     * list size when they add a child.
     */
    public final int getCount() {
        return count;
    }

    public final void setCount(int value) {
        count = value;
    }

    /**
     * Full size of the data held by the child blocks.
     */
    private long size;

    /**
     * Sum of the byte lengths of all data blocks reached through the children.
     */
    public final long getTotalSize() {
        return size;
    }

    public final void setTotalSize(long value) {
        size = value;
    }

    @Override
    public int getSize() {
        // One 8-byte slot per child plus one more; for 3 children this is 32 bytes.
        return 8 * (this.getBlocks().size() + 1);
    }

    @Override
    public int getKind() {
        return 2;
    }

    @Override
    BlockHandle createWithPayload(PackedValue rootBlock, NodeHandle id, byte[] data, NdbDoer reader) {
        // Empty and null data are both rejected with the same exception.
        if (data == null || data.length == 0) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        // 8176 bytes is the largest payload one data block may hold, the same chunk size
        // createFromBytes uses.
        if (data.length > 8176) {
            throw new InvalidOperationException("The data of block cannot be exceeds 8176 bytes in size");
        }

        // find the child block that holds the given id
        for (int i = 0; i < this.blocks.size(); i++) {
            // Each child is loaded from the file in turn; only the first child whose entries
            // contain the id is changed.
            BlockBuilder block = (BlockBuilder) reader.loadObject(this.blocks.get_Item(i));
            long oldSize = block.getTotalSize();

			{
				boolean isFound = false;

				for (NodeHandle curId : block.getEntries()) {
					if (curId.getValue() == id.getValue()) {
						isFound = true;
						break;
					}
				}

				if (!isFound) { continue; }
			}
            // The child rewrites itself and returns a new handle, because a rewritten block gets a
            // new location.
            BlockHandle childHandle = block.createWithPayload(null, id, data, reader);

            // replace the previous size of the child block with the new one
            this.size = (this.size & 0xffffffffL) - (oldSize & 0xffffffffL) + (block.getTotalSize() & 0xffffffffL);
            this.blocks.set_Item(i, childHandle.getId());

            // The old descriptor is read before writing so that its reference count can be carried
            // over to the new header.
            BlockHeader current = reader.getBlockDescriptor(this.getContainer().getBlockId());
            BlockHandle handle = reader.writeObject(this);

            BlockHeader updated = new BlockHeader(handle, this.getSize() & 0xffff, current.getRefCount());
            // A given root descriptor is updated in place; otherwise the old header is replaced in
            // the block list.
            if (rootBlock != null) {
                reader.replaceBlockDescriptor(rootBlock, updated);
            } else {
                reader.replaceBlocks(current, updated);
            }
            return handle;
        }

        // Returned when no child lists the id; nothing is written in that case.
        return null;
    }

    @Override
    BlockHandle createSimple(PackedValue root, byte[] data, NdbDoer reader) {
        if (data == null || data.length == 0) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        if (data.length > 8176) {
            throw new InvalidOperationException("The data of block cannot be exceeds 8176 bytes in size");
        }

        {
            // write the data as a new block
            BlockHandle handle = reader.writeRawBytes(data, true);
            // The new data block is registered with a reference count of 2.
            reader.saveBlock(new BlockHeader(handle, Array.boxing(data).getLength(), 2));

            // Assumes at least one child exists, because the search begins by loading the last
            // child.
            BlockBuilder block = this.findBlockWithSpace(reader);
            if (block != null) {
                // add changes to the block
                block.getEntries().addItem(handle.getId());
                block.setCount(block.getCount() + 1);
                block.setTotalSize(block.getTotalSize() + Array.boxing(data).getLength());

                {
                    // update block in file
                    BlockHeader current = reader.getBlockDescriptor(block.getContainer().getBlockId());
                    BlockHandle id = reader.writeObject(block);
                    reader.replaceBlocks(current, new BlockHeader(id, block.getSize(), 2));
                    for (int i = 0; i < this.blocks.size(); i++) {
                        // The child's old handle is matched against the list so the entry can
                        // point to the rewritten child.
                        if (this.blocks.get_Item(i).getValue() == current.getRef().getHandle().getValue()) {
                            this.blocks.set_Item(i, id.getId());
                        }
                    }
                }
                this.setTotalSize(this.getTotalSize() + Array.boxing(data).getLength());

                // update the current structure
                BlockHeader oldHeader = reader.getBlockDescriptor(this.getContainer().getBlockId());
                BlockHandle rewrittenHandle = reader.writeObject(this);

                BlockHeader header = new BlockHeader(rewrittenHandle, this.getSize() & 0xffff, oldHeader.getRefCount());
                if (root != null) {
                    reader.replaceBlockDescriptor(root, header);
                } else {
                    reader.replaceBlocks(oldHeader, header);
                }

                return rewrittenHandle;
            } else {
                // the tree holds at most 64 child blocks
                if (this.getBlocks().size() == 64) {
                    throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
                }

                // could not find space in child blocks and maximum possible size is not reached - create a new block
                block = new BlockBuilder();
                block.setCount(1);
                block.setTotalSize((long) Array.boxing(data).getLength());
                block.getEntries().addItem(handle.getId());

                // handle is reused here for the new child, after the data block handle has been
                // stored in its entries.
                handle = reader.writeObject(block);
                reader.saveBlock(new BlockHeader(handle, block.getSize(), 2));

                this.setCount(this.getCount() + 1);
                this.setTotalSize((this.getTotalSize() & 0xffffffffL) + Array.boxing(data).getLength());
                this.getBlocks().addItem(handle.getId());

                // update the current structure
                BlockHeader old = reader.getBlockDescriptor(this.getContainer().getBlockId());
                BlockHandle rewrittenHandle = reader.writeObject(this);

                BlockHeader newHeader = new BlockHeader(rewrittenHandle, this.getSize() & 0xffff, old.getRefCount());
                if (root != null) {
                    reader.replaceBlockDescriptor(root, newHeader);
                } else {
                    reader.replaceBlocks(old, newHeader);
                }

                return rewrittenHandle;
            }
        }
    }

    @Override
    public void saveTo(NdbDoer reader) {
        // Recurses into the children only when writing this node's own block succeeds.
        ArgumentGuard.requireNonNull(reader, StringDecoder.decode(new byte[]{}));

        if (reader.tryWriteBlock(reader.getBlockDescriptor(this.getContainer().getBlockId()), this
                .getContainer().getSize(), NdbBlockTree.this.getIndex())) {
            for (NodeHandle id : this.getBlocks()) {
                PropertyStore child = reader.loadObject(id);

                child.saveTo(reader);
            }
        }
    }

    /**
     * Splits data into 8176-byte chunks, writes each as a raw block, and groups their handles into
     * children of up to 1021 entries. For 20000 bytes the chunks are 8176, 8176 and 3648, giving
     * one child with 3 entries and a total size of 20000. Empty data writes a tree with no
     * children.
     */
    static BlockHandle createFromBytes(byte[] data, NdbDoer writer) {
        int blockSize = 8176;
        byte[] buffer = new byte[blockSize];

        int pos = 0;
        int blockSum = 0;

        NdbBlockTree current = new NdbBlockTree();

        // store full size of the BlockTree
        current.setTotalSize((long) Array.boxing(data).getLength());

        // create block and add subblocks to it
        BlockBuilder block = new BlockBuilder();
        {
            while (pos < data.length) {
                // Only the final chunk can be shorter; the buffer is shrunk so that no stale bytes
                // are written.
                if (data.length - pos < buffer.length) {
                    buffer = new byte[data.length - pos];
                }

                ArrayCopier.copy(Array.boxing(data), pos, Array.boxing(buffer), 0, buffer.length);
                pos += buffer.length;
                blockSum += buffer.length;

                // copy data to the block and add handle to the list.
                BlockHandle handle = writer.writeRawBytes(buffer, true);
                writer.saveBlock(new BlockHeader(handle, Array.boxing(buffer).getLength(), 2));

                block.getEntries().addItem(handle.getId());

                // if we already have 1021 blocks added to the block - add it to the tree and create new block
                if (block.getEntries().size() == 1021 || pos == data.length) {
                    // current block is ready to store data
                    block.setCount(block.getEntries().size());
                    // blockSum holds only the bytes of this child's chunks and is reset after each
                    // child is written.
                    block.setTotalSize((long) blockSum);

                    handle = writer.writeObject(block);
                    writer.saveBlock(new BlockHeader(handle, block.getSize(), 2));

                    current.getBlocks().addItem(handle.getId());

                    blockSum = 0;

                    // create new block for new data
                    if (pos != data.length) {
                        block = new BlockBuilder();
                    }
                }
            }

            current.setCount(current.getBlocks().size());
            BlockHandle handle = writer.writeObject(current);
            writer.saveBlock(new BlockHeader(handle, current.getSize(), 2));

            return handle;
        }
    }

    @Override
    int computeSize(NdbDoer reader) {
        int count = 0;
        for (NodeHandle id : this.getBlocks()) {
            BlockBuilder block = (BlockBuilder) reader.loadObject(id);

            // Adds each child's entry count, with both operands masked to 16 bits.
            count = (count & 0xffff) + (block.getCount() & 0xffff);
        }

        return count;
    }

    @Override
    public byte[] toBytes(NdbDoer reader) {
        IGenericList<byte[]> data = new List<byte[]>();
        for (NodeHandle id : this.getBlocks()) {
            PropertyStore node = reader.loadObject(id);

            data.addItem(node.toBytes(reader));
        }

        // Children are concatenated in list order, restoring the bytes in the order
        // createFromBytes split them.
        return ByteUtils.concat(data);
    }

    @Override
    public void collectIds(PackedValue rootBlock, NdbDoer reader, IGenericList<NodeHandle> values) {
        for (NodeHandle id : this.getBlocks()) {
            PropertyStore node = reader.loadObject(id);

            node.collectIds(rootBlock, reader, values);
        }
    }

    @Override
    NodeHandle getHandleAt(int index, NdbDoer reader) {
        // Relies on every child before the wanted one holding exactly 1021 entries; index 2500
        // skips two children (2500 → 1479 → 458) and reads entry 458 of the third.
        int curIndex = index;

        for (NodeHandle id : this.getBlocks()) {
            if (curIndex < 1021) {
                BlockBuilder block = TypeConverter.tryCast(reader.loadObject(id.copy()), BlockBuilder.class);
                // A child that is not a BlockBuilder is skipped and the index still drops by 1021.
                if (block != null) {
                    return block.getEntries().get_Item(curIndex);
                }
            }

            curIndex -= 1021;
        }

        // Returned when the index runs past all children.
        return NodeHandle.empty();
    }

    // searches the tree for a block with free space (< 1021 records) and returns the first found block;
    // the last block is checked first, then all blocks in order.
    private BlockBuilder findBlockWithSpace(NdbDoer reader) {
        // check the last child block first
        BlockBuilder lastChild = (BlockBuilder) reader.loadObject(this.getBlocks().get_Item(this.getBlocks().size() - 1));
        // The last child is the one most likely to have room, so it is tried before the full scan.
        if (lastChild.getEntries().size() < 1021) {
            return lastChild;
        }

        for (NodeHandle id : this.getBlocks()) {
            BlockBuilder block = (BlockBuilder) reader.loadObject(id);
            if (block.getEntries().size() < 1021) {
                return block;
            }
        }

        // Every child holds 1021 entries; the caller then adds a new child.
        return null;
    }
}
