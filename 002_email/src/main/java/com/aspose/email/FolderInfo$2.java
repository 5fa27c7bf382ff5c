package com.aspose.email;

import com.aspose.email.system.Event;

/**
 * <p>Occurs when item moved.</p>
 
 */
class FolderInfo$2 extends Event<ItemMovedEventHandler>
{
	final FolderInfo owner;
	
	FolderInfo$2(FolderInfo owner)
	{
		super();
		this.owner = owner;
		this.owner.itemMovedHandler = new ItemMovedForwarder2(this);
	}		
	
}
