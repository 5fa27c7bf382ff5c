package com.aspose.email;

import com.aspose.email.system.Event;

class PersonalStorage$2 extends Event<StorageProcessedEventHandler> {
    final PersonalStorage owner;

    PersonalStorage$2(PersonalStorage value) {
        this.owner = value;
        this.owner.storageProcessedHandler = new StorageProcessedForwarder(this);
    }
}
