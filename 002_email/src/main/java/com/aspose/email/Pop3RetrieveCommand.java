/*
 * A POP3 result task whose argument is the message number formatted as text. After the base result
 * setup, it tells the protocol to finish reading the response.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.IntFormatter;

class Pop3RetrieveCommand extends Pop3ResultTask {

    public Pop3RetrieveCommand(ImapSession session, int messageNumber) {
        super(StringDecoder.decode(new byte[] {}), session, IntFormatter
                .format(messageNumber));
    }

    @Override
    public void initializeResult() {
        super.initializeResult();
        getProtocol().finishResponse();
    }
}
