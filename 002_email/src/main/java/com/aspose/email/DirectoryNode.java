package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.SortedList;

class DirectoryNode
{
    private final String name;
    private long id = -1;
    private final SortedList<String, DirectoryNode> children;
    private long size;

    DirectoryNode(String name)
    {
        this.name = name;
        children = new SortedList<String, DirectoryNode>(StringLengthComparator.getInstance());
    }

    DirectoryNode(String name, long streamSize, long id)
    {
        this(name);
        this.id = id;
        this.size = streamSize;
    }

    /**
     * Gets the name of the storage node.
     */
    public final String getName()
    {
        return name;
    }

    /**
     * Gets the id of the {@link DirectoryEntry}.
     */
    public final long getId()
    {
        return id;
    }

    /**
     * Gets the child nodes.
     */
    public final SortedList<String, DirectoryNode> getChildren()
    {
        return children;
    }

    /**
     * Gets the size.
     */
    public final long getSize()
    {
        return size;
    }

    /**
     * Finds a direct child node by name.
     *
     * @param name the name of the child node to find
     * @return the node, if found; otherwise, null
     */
    final DirectoryNode findChild(String name)
    {
        for (KeyValuePair child : getChildren())
        {
            if (StringHelper.areEqual((String) child.getKey(), name))
            {
                return (DirectoryNode) child.getValue();
            }
        }

        return null;
    }
}
