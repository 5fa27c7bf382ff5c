/*
 * Item-moved event of one FolderInfo; its constructor replaces the owner's itemMovedHandler with a
 * forwarder built on this event.
 */
package com.aspose.email;

import com.aspose.email.system.Event;

/**
 * <p>Occurs when item moved.</p>
 
 */
class FolderInfoItemMovedEvent extends Event<ItemMovedEventHandler>
{
	final FolderInfo owner;
	
	FolderInfoItemMovedEvent(FolderInfo owner)
	{
		super();
		this.owner = owner;
		this.owner.itemMovedHandler = new ItemMovedForwarder2(this);
	}		
	
}
