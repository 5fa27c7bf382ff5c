/*
 * Both constructors set the value to new ZonedDateTime(true), setLocked calls setUtc(true) on a
 * non-null value before storing it, and setEncoding always throws InvalidOperationException.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.InvalidOperationException;

abstract class LockedNode extends DateValueHeader {
    @Override
    public void setEncoding(TimeZoneData2 data) {
        throw new InvalidOperationException();
    }

    protected LockedNode(String name, ParameterList parameters) {
        super(name, parameters);
        this.setValue(new ZonedDateTime(true));
    }

    protected LockedNode(String name) {
        super(name);
        this.setValue(new ZonedDateTime(true));
    }

    protected void setLocked(ZonedDateTime value) {
        if (value != null) {
            value.setUtc(true);
        }

        this.setValue(value);
    }
}
