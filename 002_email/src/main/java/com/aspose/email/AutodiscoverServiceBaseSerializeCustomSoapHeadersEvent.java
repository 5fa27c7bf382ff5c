/*
 * An event holding SerializeHeadersHandler listeners for one AutodiscoverServiceBase; constructing
 * it sets a dispatcher over this event as that service's custom SOAP header handler.
 */
package com.aspose.email;

import com.aspose.email.system.Event;

class AutodiscoverServiceBaseSerializeCustomSoapHeadersEvent extends Event<AutodiscoverServiceBase.SerializeHeadersHandler> {
    final AutodiscoverServiceBase owner;

    AutodiscoverServiceBaseSerializeCustomSoapHeadersEvent(AutodiscoverServiceBase base) {
        owner = base;
        // This assignment overwrites the service's field, so a second event built for the same
        // service would displace the first event's dispatcher.
        owner.customSoapHeadersHandler = new SerializeHeadersDispatcher(this);
    }
}
