/*
 * A command whose checkResponse scans every received item and throws ImapException at the first
 * one with count 2 and offset 4. A null or empty response list, and any other item, passes without
 * error.
 */
package com.aspose.email;

class ResponseCheckCommand extends ImapCommand2 {
    public ResponseCheckCommand(ImapSession session) {
        super(StringDecoder.decode(new byte[]{}), session);
    }

    @Override
    public void checkResponse() {
        if (getResponses() != null && getResponses().length > 0) {
            for (ImapFetchItem item : getResponses()) {
                switch (item.getCount()) {
                    case 2:
                        if (item.getOffset() == 4) {
                            throw new ImapException(item.getOffset(), item.getSource());
                        }
                        break;
                }
            }
        }
    }
}
