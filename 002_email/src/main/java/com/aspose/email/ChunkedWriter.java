/*
 * Rebuilds a node's data as 8176-byte blocks: addEntry or setPending seeds the pending buffer,
 * write appends and emits full blocks, and finish writes the rest and returns the top handle. Up
 * to 1021 block handles are grouped into a leaf BlockBuilder, and completed leaves are grouped
 * under an NdbBlockTree branch, so the result is one block, one leaf, or a branch of leaves
 * depending on size. Handles gathered in childRefs are released only in finish.
 */
package com.aspose.email;
import com.aspose.email.internal.types.TypeConverter;

import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

/**
 * Accumulates data from multiple source blocks and writes it out as
 * sequential data blocks or block trees.
 */
class ChunkedWriter
{
    /**
     * Bytes not yet written as a block; null when nothing is buffered.
     */
    private byte[] pending;
    /**
     * Handles of written data blocks for the leaf being built; cleared each time a leaf is
     * flushed.
     */
    private final IGenericList<NodeHandle> fullBlocks = new List<NodeHandle>();
    /**
     * Handles of completed leaves that a branch will reference.
     */
    private final IGenericList<NodeHandle> fullSubBlocks = new List<NodeHandle>();
    private final NdbDoer doer;
    /**
     * Existing blocks being replaced by the rebuild, released in finish.
     */
    private final IGenericList<NodeHandle> childRefs = new List<NodeHandle>();

    ChunkedWriter(NdbDoer doer)
    {
        this.doer = doer;
    }

    final void setPending(byte[] value)
    {
        pending = value;
    }

    /**
     * Collects the existing content of a subnode into the pending buffer
     * and the block lists.
     */
    final void addEntry(PackedValue nodeId, PackedValue subnodeId)
    {
        NodeRecord got = doer.getNodeDescriptor(nodeId);
        LookupResult b = doer.lookupEntry(got.getSubnodeId(), subnodeId);
        PropertyStore off = doer.loadObject(b.getDataId());

        childRefs.addItem(b.getDataId());
        if (TypeConverter.isInstance(off, DataBlock2.class))
        {
            // A single data block becomes the whole pending buffer, so this must come before any
            // write or it overwrites buffered data.
            pending = ((DataBlock2) off).getData();
        }
        else
        {
            BlockBuilder sl = TypeConverter.asType(off, BlockBuilder.class);
            if (sl != null)
                collectLeaf(sl);
            else
                collectBranch(TypeConverter.asType(off, NdbBlockTree.class));
        }
    }

    /**
     * Writes raw data into the pending buffer, flushing full blocks as needed.
     */
    final void write(byte[] data)
    {
        // Example: with 8000 bytes pending and a 500-byte write, 8500 exceeds 8176, so pending is
        // padded with 176 zero bytes and written, and the 500 bytes start the new buffer; one
        // write's data is appended whole, not split across blocks.
        if (pending != null && pending.length <= 8176 && pending.length + data.length > 8176)
        {
            pending = MapiHelper.concat(pending, new byte[8176 - pending.length]);
            fullBlocks.addItem(doer.writeBlock(pending));
            pending = null;
            // 1021 blocks fill a leaf, which is flushed with a total of 1021 * 8176 bytes.
            if (fullBlocks.size() == 1021)
                flushLeaf((long) fullBlocks.size() * 8176);
        }
        pending = MapiHelper.concat(pending, data);
    }

    /**
     * Finalizes the write operation and returns the handle of the top-level block.
     */
    final NodeHandle finish()
    {
        // Bytes under the current leaf; x adds 1021 * 8176 for each completed leaf to give the
        // branch total.
        long og = fullBlocks.size() * 8176 + (pending != null ? pending.length : 0);

        long x = fullSubBlocks.size() * 1021 * 8176 + og;

        for (NodeHandle handle : childRefs)
        {
            doer.releaseBlock(handle);
        }

        // With completed leaves present, the tail block and last leaf are flushed and a branch
        // over all leaves becomes the result.
        if (fullSubBlocks.size() != 0)
        {
            if (pending != null)
            {
                fullBlocks.addItem(doer.writeBlock(pending));
                pending = null;
            }

            flushLeaf(og);
            return flushBranch(x);
        }

        if (fullBlocks.size() != 0)
        {
            if (pending != null)
            {
                fullBlocks.addItem(doer.writeBlock(pending));
                pending = null;
            }

            return flushLeaf(og);
        }

        // Everything stayed in pending, so a single data block is the result.
        return doer.writeBlock(pending);
    }

    private NodeHandle flushLeaf(long size)
    {
        BlockBuilder sl = new BlockBuilder();
        sl.setCount(fullBlocks.size() & 0xffff);
        sl.setTotalSize(size);
        for (NodeHandle s : fullBlocks)
        {
            sl.getEntries().addItem(s);
        }

        BlockHandle r = doer.writeObject(sl);
        doer.saveBlock(new BlockHeader(r, sl.getSize() & 0xffff, 2));

        fullBlocks.clear();
        fullSubBlocks.addItem(r.getHandle());
        return r.getHandle();
    }

    private void collectLeaf(BlockBuilder e)
    {
        // Every entry but the last is reused as is; the last, possibly partly filled, block is
        // loaded into pending so writing continues after it, and its handle is released in finish.
        for (int i = 0; i < e.getEntries().size(); i++)
        {
            if (i != e.getEntries().size() - 1)
            {
                fullBlocks.addItem(e.getEntries().get_Item(i));
            }
            else
            {
                childRefs.addItem(e.getEntries().get_Item(i));
                DataBlock2 d = (DataBlock2)doer.loadObject(e.getEntries().get_Item(i));
                pending = d.getData();
            }
        }
    }

    private void collectBranch(NdbBlockTree f)
    {
        // All but the last leaf are kept whole; the last leaf is opened through collectLeaf so new
        // blocks can follow its entries.
        for (int i = 0; i < f.getBlocks().size(); i++)
        {
            if (i != f.getBlocks().size() - 1)
            {
                fullSubBlocks.addItem(f.getBlocks().get_Item(i));
            }
            else
            {
                childRefs.addItem(f.getBlocks().get_Item(i));
                BlockBuilder g = (BlockBuilder) doer.loadObject(f.getBlocks().get_Item(i));
                collectLeaf(g);
            }
        }
    }

    private NodeHandle flushBranch(long size)
    {
        NdbBlockTree tt = new NdbBlockTree();
        tt.setCount(fullSubBlocks.size() & 0xffff);
        tt.setTotalSize(size);
        for (NodeHandle f : fullSubBlocks)
        {
            tt.getBlocks().addItem(f);
        }

        BlockHandle r = doer.writeObject(tt);
        doer.saveBlock(new BlockHeader(r, tt.getSize() & 0xffff, 2));
        return r.getHandle();
    }
}
