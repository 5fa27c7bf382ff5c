/*
 * A leaf node in a block tree that holds one raw data block of up to 8176 bytes plus its container
 * info. createWithPayload replaces the block's bytes: it writes them, builds a descriptor that
 * keeps the old reference count, and swaps that descriptor in under the node or in the block
 * table. createSimple instead writes the new bytes as a separate block and links old and new
 * through a two-entry BlockBuilder. The node reports kind 0 and exposes a single handle at index
 * 0.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;

class DataBlock2 extends AbstractNode {
    /**
     * Held by reference, because the constructor stores the array it is given. Only copy()
     * allocates a new array.
     */
    private byte[] data;

    public DataBlock2(byte[] data, int index, BlockInfo container) {
        this.data = data;
        setIndex(index);
        setContainer(container);
    }

    public final byte[] getData() {
        return data;
    }

    @Override
    public int getCount() {
        return getData().length;
    }

    @Override
    public int getKind() {
        return 0;
    }

    @Override
    public int getSize() {
        return getData().length;
    }

    @Override
    BlockHandle createWithPayload(PackedValue nodeId, NodeHandle handle, byte[] data, NdbDoer doer) {
        // An empty payload is rejected the same way as a null one.
        if (data == null || data.length == 0) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
        // 8176 bytes is the largest payload accepted. For example, 8177 bytes fails here before
        // anything is written.
        if (data.length > 8176) {
            throw new InvalidOperationException("The data of block cannot be exceeds 8176 bytes in size");
        }

        BlockHandle result = doer.writeRawBytes(data, true);
        BlockHeader descriptor = doer.getBlockDescriptor(getContainer().getBlockId());
        // The size is masked to 16 bits. The bound above keeps it under 65536, so no bits are
        // lost. The old descriptor's reference count is carried over.
        BlockHeader newDescriptor = new BlockHeader(result, data.length & 0xFFFF, descriptor.getRefCount());
        // With a node id, that node's descriptor is replaced. Otherwise the old descriptor is
        // swapped out in the block table.
        if (nodeId != null) {
            doer.replaceBlockDescriptor(nodeId, newDescriptor);
        } else {
            doer.replaceBlocks(descriptor, newDescriptor);
        }
        // The node's own bytes and container change only after every write above has returned. A
        // throw earlier leaves them as they were.
        this.data = data;
        // The new container records the 16-bit size, a hash folded from the offset and handle, and
        // a hash computed over the data.
        setContainer(new BlockInfo(data.length & 0xFFFF, MapiHelper.foldHash(result.getOffset(), result.getHandle()), MapiHelper.computeHash(data), result.getHandle()));
        return result;
    }

    @Override
    BlockHandle createSimple(PackedValue nodeId, byte[] data, NdbDoer doer) {
        if (data == null || data.length == 0) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
        if (data.length > 8176) {
            throw new InvalidOperationException("The data of block cannot be exceeds 8176 bytes in size");
        }
        BlockHandle result = doer.writeRawBytes(data, true);
        // The new bytes are saved as their own block before the builder that points at them is
        // written.
        doer.saveBlock(new BlockHeader(result, data.length & 0xFFFF, 2));

        BlockBuilder builder = new BlockBuilder();
        builder.setCount(2);
        // The total is the old block's 16-bit size plus the new payload length. For example, 100
        // existing bytes and 50 new bytes give 150.
        builder.setTotalSize((long) ((getContainer().getSize() & 0xFFFF) + Array.boxing(data).getLength()));
        // Entry order is fixed: the existing block comes first and the new data block second.
        builder.getEntries().addItem(getContainer().getBlockId());
        builder.getEntries().addItem(result.getHandle());

        BlockHeader descriptor = doer.getBlockDescriptor(getContainer().getBlockId());
        BlockHandle handle = doer.writeObject(builder);
        BlockHeader newDescriptor = new BlockHeader(handle, builder.getSize() & 0xFFFF, descriptor.getRefCount());
        if (nodeId != null) {
            doer.setNodeBlock(nodeId, newDescriptor);
        } else {
            doer.saveBlock(newDescriptor);
        }
        return handle;
    }

    @Override
    public void saveTo(NdbDoer doer) {
        doer.tryWriteBlock(doer.getBlockDescriptor(getContainer().getBlockId()), getContainer().getSize(), getIndex());
    }

    @Override
    int computeSize(NdbDoer doer) {
        // A data block always counts as one unit, whatever its byte length.
        return 1;
    }

    @Override
    public byte[] toBytes(NdbDoer doer) {
        return getData();
    }

    @Override
    public void collectIds(PackedValue nodeId, NdbDoer doer, IGenericList<NodeHandle> actions) {
        actions.addItem(getContainer().getBlockId());
    }

    @Override
    NodeHandle getHandleAt(int index, NdbDoer doer) {
        // Only index 0 is valid, because this node holds exactly one block.
        if (index != 0) {
            throw new ArgumentOutOfRangeException(com.aspose.email.internal.helpers.IntFormatter.format(index,
                    com.aspose.email.internal.globalization.CultureInfo.getDefault()),
                    StringDecoder.decode(new byte[]{}));
        }
        return getContainer().getBlockId();
    }

    final DataBlock2 copy() {
        // Copies the bytes into a fresh array but shares the same container object with the copy.
        byte[] buffer = new byte[data.length];
        Array.copy(Array.boxing(data), Array.boxing(buffer), data.length);
        return new DataBlock2(buffer, getIndex(), getContainer());
    }
}
