package com.aspose.email;

/**
 * Freebusy request.
 */
class FreebusyRequest extends VComponent {
    public FreebusyRequest() {
        super(freebusyComponentName);
        getProperties().add(new DateTimeProperty2());
    }
    public FreebusyRequest(PropertyList properties) {
        super(freebusyComponentName, properties);
    }
}
