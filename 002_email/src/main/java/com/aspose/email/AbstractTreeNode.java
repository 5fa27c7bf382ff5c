/*
 * Base for nodes of a lookup tree. It keeps the block that holds a node and the node's index
 * within that block. Subclasses supply child listing, lookup by packed value or by position, and
 * appending matches to a result list; each of these takes an NdbDoer.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericList;

abstract class AbstractTreeNode implements PropertyStore
{
    private BlockInfo _owner;
    @Override
    public final BlockInfo getContainer ()
    {
        return _owner;
    }
    @Override
    public final void setContainer (BlockInfo value)
    {
        _owner = value;
    }

    private int _index;
    @Override
    public final int getIndex ()
    {
        return _index;
    }
    public final void setIndex (int value)
    {
        _index = value;
    }

    abstract IGenericList<LookupResult> getChildren(NdbDoer doer);

    abstract LookupResult findChild(PackedValue value, NdbDoer doer);

    abstract LookupResult findChildAt(int index, NdbDoer doer);

    abstract void appendChildren(PackedValue name, BlockHeader sourceBlock, LookupResult tree, IGenericList<LookupResult> results, NdbDoer doer);
}
