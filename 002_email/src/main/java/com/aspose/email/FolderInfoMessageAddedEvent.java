/*
 * Message-added event of one FolderInfo, wired to its owner when it is constructed.
 */
package com.aspose.email;

import com.aspose.email.system.Event;

/**
 * <p>Occurs when message added to collection.</p>
 
 */
class FolderInfoMessageAddedEvent extends Event<MessageAddedEventHandler>
{
	final FolderInfo owner;
	
	FolderInfoMessageAddedEvent(FolderInfo owner)
	{
		super();
		this.owner = owner;
		// Replaces any handler the owner held before.
		this.owner.messageAddedHandler = new MessageAddedForwarder(this);
	}		
	
}
