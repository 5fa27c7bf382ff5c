/*
 * Fans a message-added notification out to every handler in the owning event's invocation list, in
 * iteration order, passing the same sender and arguments unchanged.
 */
package com.aspose.email;

import java.util.Iterator;

class MessageAddedForwarder
		extends MessageAddedEventHandler {
	MessageAddedForwarder(final FolderInfoMessageAddedEvent owner) {
		super();

		this.owner = owner;
	}

	@Override
	public void invoke(Object sender, MessageAddedEventArgs args) {
		Iterator iterator = owner.getInvocationList().iterator();

		// An exception thrown by one handler propagates and skips the handlers after it.
		while (iterator.hasNext() != false) {
			MessageAddedEventHandler ev = (MessageAddedEventHandler)iterator.next();
			ev.invoke(sender, args);
		}
	}

	final FolderInfoMessageAddedEvent owner;
}
