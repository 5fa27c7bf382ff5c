/*
 * Abstract base for property-store nodes that keeps the owning BlockInfo container and an index,
 * and leaves size computation, handle lookup by level and block creation through an NdbDoer to
 * subclasses.
 */
package com.aspose.email;

abstract class AbstractNode implements PropertyStore {
    private BlockInfo container;

    @Override
    public final BlockInfo getContainer() { return container; }

    @Override
    public final void setContainer(BlockInfo value) { this.container = value; }

    private int index;

    @Override
    public final int getIndex() { return index; }

    public final void setIndex(int value) { index = value; }

    abstract int computeSize(NdbDoer doer);

    abstract NodeHandle getHandleAt(int level, NdbDoer doer);

    abstract BlockHandle createSimple(PackedValue nid, byte[] data, NdbDoer doer);

    abstract BlockHandle createWithPayload(PackedValue nid, NodeHandle blockId, byte[] payload, NdbDoer doer);
}
