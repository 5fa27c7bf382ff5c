package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericList;

/**
 * An object held in a block of a personal storage file (data block, sub-node block, extended block
 * tree): its block trailer, the padding that follows its data, and how it is written and released.
 */
interface PropertyStore
{
    /** Kind of the block object (0 data block; the other kinds are the tree and sub-node blocks). */
    int getKind();

    /** Number of entries (or bytes) the object holds. */
    int getCount();

    /** Size of the object's data in the block. */
    int getSize();

    BlockInfo getContainer();

    void setContainer(BlockInfo value);

    int getIndex();

    void saveTo(NdbDoer doer);

    byte[] toBytes(NdbDoer doer);

    void collectIds(PackedValue nodeId, NdbDoer doer, IGenericList<NodeHandle> actions);

    /** The block trailer (BLOCKTRAILER) the object was read with or written under. */
    default BlockInfo getTrailer()
    {
        return getContainer();
    }

    default void setTrailer(BlockInfo value)
    {
        setContainer(value);
    }

    /** Padding between the object's data and its block trailer. */
    default int getPadding()
    {
        return getIndex();
    }
}
