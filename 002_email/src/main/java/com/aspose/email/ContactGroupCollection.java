package com.aspose.email;

import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentNullException;

/** 
 Represents a collection of contact groups.
*/
public class ContactGroupCollection extends Collection<GmailContactGroup>
{
	/** 
	 Sets a GoogleContactGroup at the specified index.
	 
	 @param index The zero-based index of the group to set.
	 @param item The item to set.
	*/
	@Override
	protected void setItem(int index, GmailContactGroup item)
	{
		if (item == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		super.setItem(index, item);
	}

	/** 
	 Inserts a GoogleContactGroup at the specified index.
	 
	 @param index The zero-based index of the group to insert.
	 @param item The item to insert.
	*/
	@Override
	public void insertItem(int index, GmailContactGroup item)
	{
		if (item == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		super.insertItem(index, item);
	}
}
