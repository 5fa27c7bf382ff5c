/*
 * Event whose construction installs an ItemMovedForwarder bound to itself as the owning storage's
 * itemMovedHandler.
 */
package com.aspose.email;

import com.aspose.email.system.Event;

class PersonalStorageItemMovedEvent extends Event<ItemMovedEventHandler> {
    final PersonalStorage owner;

    PersonalStorageItemMovedEvent(PersonalStorage value) {
        this.owner = value;
        this.owner.itemMovedHandler = new ItemMovedForwarder(this);
    }
}
