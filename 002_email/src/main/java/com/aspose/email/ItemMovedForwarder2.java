/*
 * Fans an item-moved notification out to every handler in the owning event's invocation list, in
 * iteration order, passing the same sender and arguments.
 */
package com.aspose.email;

import java.util.Iterator;

class ItemMovedForwarder2
		extends ItemMovedEventHandler {
	ItemMovedForwarder2(final FolderInfoItemMovedEvent owner) {
		super();

		this.owner = owner;
	}

	@Override
	public void invoke(Object sender, ItemMovedEventArgs args) {
		Iterator iterator = owner.getInvocationList().iterator();

		while (iterator.hasNext() != false) {
			ItemMovedEventHandler ev = (ItemMovedEventHandler)iterator.next();
			ev.invoke(sender, args);
		}
	}

	final FolderInfoItemMovedEvent owner;
}
