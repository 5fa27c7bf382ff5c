/*
 * Event whose construction replaces the owning storage's storageProcessingHandler with a
 * StorageProcessingForwarder bound to this event.
 */
package com.aspose.email;

import com.aspose.email.system.Event;

class PersonalStorageProcessingEvent extends Event<StorageProcessingEventHandler> {
    final PersonalStorage owner;

    PersonalStorageProcessingEvent(PersonalStorage value) {
        this.owner = value;
        this.owner.storageProcessingHandler = new StorageProcessingForwarder(this);
    }
}
