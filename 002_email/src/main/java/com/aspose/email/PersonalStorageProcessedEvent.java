/*
 * Event whose construction replaces the owning storage's storageProcessedHandler with a
 * StorageProcessedForwarder bound to this event.
 */
package com.aspose.email;

import com.aspose.email.system.Event;

class PersonalStorageProcessedEvent extends Event<StorageProcessedEventHandler> {
    final PersonalStorage owner;

    PersonalStorageProcessedEvent(PersonalStorage value) {
        this.owner = value;
        this.owner.storageProcessedHandler = new StorageProcessedForwarder(this);
    }
}
