package com.aspose.email;

import com.aspose.email.system.Event;

class AutodiscoverServiceBase$1 extends Event<AutodiscoverServiceBase.SerializeHeadersHandler> {
    final AutodiscoverServiceBase owner;

    AutodiscoverServiceBase$1(AutodiscoverServiceBase base) {
        owner = base;
        owner.customSoapHeadersHandler = new SerializeHeadersDispatcher(this);
    }
}
