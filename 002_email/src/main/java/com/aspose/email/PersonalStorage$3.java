package com.aspose.email;

import com.aspose.email.system.Event;

class PersonalStorage$3 extends Event<StorageProcessingEventHandler> {
    final PersonalStorage owner;

    PersonalStorage$3(PersonalStorage value) {
        this.owner = value;
        this.owner.storageProcessingHandler = new StorageProcessingForwarder(this);
    }
}
