package com.aspose.email;

import com.aspose.email.system.Event;

/**
 * <p>Occurs when message added to collection.</p>
 
 */
class FolderInfo$1 extends Event<MessageAddedEventHandler>
{
	final FolderInfo owner;
	
	FolderInfo$1(FolderInfo owner)
	{
		super();
		this.owner = owner;
		this.owner.messageAddedHandler = new MessageAddedForwarder(this);
	}		
	
}
