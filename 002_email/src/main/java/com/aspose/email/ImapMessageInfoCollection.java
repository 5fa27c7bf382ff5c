package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

/**
 Implements the ImapMessageInfo collection.
*/
public final class ImapMessageInfoCollection extends Collection<ImapMessageInfo> implements IGenericCollection<ImapMessageInfo>, IGenericEnumerable<ImapMessageInfo>, IGenericList<ImapMessageInfo>
{
	/**
	 Object that is used to synchronize access to the collection.
	*/
	private final Object syncLock = new Object();

	/**
     Initializes a new instance of the {@link ImapMessageInfoCollection} class.
	*/
	public ImapMessageInfoCollection()
	{
	}

	/**
     Initializes a new instance of the {@link ImapMessageInfoCollection} class.<br/>
	 *
	 * @param messageInfoEn
	 */
	public ImapMessageInfoCollection(Iterable<ImapMessageInfo> messageInfoEn)
	{
        super(IterableToList.toList(messageInfoEn));
	}

	/**
	 Adds an item to the collection.
	*/
	
	public final void add(ImapMessageInfo item)
	{
		if (item == null)
		{
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[]{}));
		}

		synchronized (getSyncRoot())
		{
			super.addItem(item);
		}
	}

	/**
	 Adds all items of the specified sequence to the collection.
	
	 @param messageInfos The items to add; nothing is added if it is null.
	*/
	public final void addRange(Iterable<ImapMessageInfo> messageInfos)
	{
		if (messageInfos == null)
		{
			return;
		}

		for (ImapMessageInfo info : messageInfos)
		{
			add(info);
		}
	}

	/**
	 Removes an item from the collection.
	
	 @param item The object to remove from the collection.@return true if item was successfully removed from the collection; otherwise, false. This method also returns false if item is not found in the original collection.
	*/
	public final boolean remove(ImapMessageInfo item)
	{
		if (item == null)
		{
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[]{}));
		}

		int i = indexOfItem(item);
		if (i < 0)
		{
			return false;
		}

		synchronized (getSyncRoot())
		{
			super.removeAt(i);
		}

		return true;
	}

	/**
	 Removes the collection item at the specified index.
	
	 @param index The zero-based index of the item to remove.
	*/
    @Override
	public final void removeAt(int index)
	{
		if (index >= 0 && index < size())
		{
			synchronized (getSyncRoot())
			{
				super.removeAt(index);
			}
		}
		else
		{
			throw new AsposeArgumentOutOfRangeException("Index out of range: {0}", index);
		}
	}

	/**
	 Inserts an item to the collection at the specified index.<br/>
     *
	 * @param index
     * @param item
	 */
	public final void insert(int index, ImapMessageInfo item)
	{
		if (index >= 0 && index <= size())
		{
			synchronized (getSyncRoot())
			{
				super.insertItem(index, item);
			}
		}
		else
		{
			throw new AsposeArgumentOutOfRangeException("Index out of range: {0}", index);
		}
	}

	public static ImapMessageInfo[] to_(ImapMessageInfoCollection messageInfoCol)
	{
		return messageInfoCol == null ? null : new List<ImapMessageInfo>(messageInfoCol).toArray(new ImapMessageInfo[0]);
	}

	public static ImapMessageInfoCollection to_ImapMessageInfoCollection(ImapMessageInfo[] messageInfoArr)
	{
		return messageInfoArr == null ? null : new ImapMessageInfoCollection(Array.toGenericList(messageInfoArr));
	}

	public static List<ImapMessageInfo> to_List(ImapMessageInfoCollection messageInfoCol)
	{
		return messageInfoCol == null ? null : new List<ImapMessageInfo>(messageInfoCol);
	}

	public static ImapMessageInfoCollection to_ImapMessageInfoCollection(List<ImapMessageInfo> messageInfoLst)
	{
		return messageInfoLst == null ? null : new ImapMessageInfoCollection(messageInfoLst);
	}

	/**
	 Gets an object that can be used to synchronize access to the collection.
	*/
	public final Object getSyncRoot()
	{
		return syncLock;
	}

	/**
	 Exceptions list.
	*/
	public final java.util.List<ElementProcessingException> getExceptions()
	{
		return getExceptionList();
	}
	private List<ElementProcessingException> exceptions;

	List<com.aspose.email.ElementProcessingException> getExceptionList()
	{
		if (exceptions == null)
		{
			exceptions = new List<com.aspose.email.ElementProcessingException>();
		}

		return exceptions;
	}

}
