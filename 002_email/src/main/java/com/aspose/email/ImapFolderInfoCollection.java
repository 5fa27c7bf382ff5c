package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericList;

import java.util.Iterator;

/**
 Represents a collection of {ImapFolderInfo} objects.
*/
public final class ImapFolderInfoCollection extends Collection<ImapFolderInfo> implements IGenericCollection<ImapFolderInfo>, IGenericEnumerable<ImapFolderInfo>, IGenericList<ImapFolderInfo>
    {
    private final Object lock = new Object();

    public ImapFolderInfoCollection()
    {
    }

    /**
     Initializes a new instance of the ImapFolderInfoCollection class.
          
     @param folders New items.
    */
    public ImapFolderInfoCollection(ImapFolderInfo... folders)
    {
        addRange(Array.toGenericList(folders));
    }

    /**
     Adds range.
          
     @param folders New items to add.
    */
    public final void addRange(IGenericEnumerable<ImapFolderInfo> folders)
    {
        if (folders != null)
        {
            Iterator iterator = folders.iterator();
            while (iterator.hasNext())
            {
                add((ImapFolderInfo) iterator.next());
            }
        }
    }

    /**
     Adds the specified item.
          
     @param item Item to add.
    */
    public final void add(ImapFolderInfo item)
    {
        if (item != null)
        {
            synchronized (getSyncRoot())
            {
                addInternal(item);
            }
        }
        else
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
    }

    private void addInternal(ImapFolderInfo item)
    {
        super.addItem(item);
    }

    private void removeAtInternal(int index)
    {
        super.removeAt(index);
    }

    /**
     Removes item at specified index.
          
     @param index Removed item index.
    */
    @Override
    public final void removeAt(int index)
    {
        if (index >= 0 & index < this.size())
        {
            synchronized (getSyncRoot())
            {
                removeAtInternal(index);
            }
        }
        else
        {
            throw new AsposeArgumentOutOfRangeException("Parameter '{0}' is out of range", StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     Gets the object that can be used to synchronize access to the collection.
    */
    public final Object getSyncRoot() {
        return lock;
    }
}
