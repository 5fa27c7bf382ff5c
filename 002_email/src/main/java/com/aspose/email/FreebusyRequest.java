/*
 * Calendar component under key componentKey4; the no-argument constructor adds one
 * DateTimeProperty2, and the other takes a ready property list.
 */
package com.aspose.email;

/**
 * Freebusy request.
 */
class FreebusyRequest extends VComponent {
    public FreebusyRequest() {
        super(componentKey4);
        getProperties().add(new DateTimeProperty2());
    }
    public FreebusyRequest(PropertyList properties) {
        super(componentKey4, properties);
    }
}
