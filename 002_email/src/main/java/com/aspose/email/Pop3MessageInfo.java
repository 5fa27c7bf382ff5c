/*
 * Holds what a POP3 mailbox listing reports for one message: a sequence number and a unique id,
 * added to the shared message info from the base class. The size is stored through the inherited
 * setter when the listing supplies it.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;

public final class Pop3MessageInfo extends MessageInfoBase {
    private int sequenceNumber;
    private String uniqueId;

    Pop3MessageInfo() {
    }

    /**
     * Size is set through the base class setter, since this class keeps no size field of its own.
     */
    Pop3MessageInfo(int sequenceNumber, String uniqueId, long size) {
        this.sequenceNumber = sequenceNumber;
        setSize(size);
        this.uniqueId = uniqueId;
    }

    Pop3MessageInfo(int sequenceNumber, String uniqueId) {
        this.sequenceNumber = sequenceNumber;
        this.uniqueId = uniqueId;
    }

    public final int getSequenceNumber() {
        return sequenceNumber;
    }

    public final String getUniqueId() {
        return uniqueId;
    }

    final void setUniqueId(String value) {
        uniqueId = value;
    }

    @Override
    public String toString() {
        // Formats the sequence number, the unique id and the inherited subject with a pattern
        // decoded at call time.
        return StringHelper.format(StringDecoder.decode(new byte[]{}),
                new Object[]{Integer.valueOf(getSequenceNumber()),
                getUniqueId(),
                getSubject()});
    }
}
