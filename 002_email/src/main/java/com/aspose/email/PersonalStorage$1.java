package com.aspose.email;

import com.aspose.email.system.Event;

class PersonalStorage$1 extends Event<ItemMovedEventHandler> {
    final PersonalStorage owner;

    PersonalStorage$1(PersonalStorage value) {
        this.owner = value;
        this.owner.itemMovedHandler = new ItemMovedForwarder(this);
    }
}
