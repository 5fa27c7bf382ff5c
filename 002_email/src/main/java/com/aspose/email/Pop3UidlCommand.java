/*
 * Parses the server's reply to a UIDL request into a UidlMap of message numbers and unique ids.
 * getUidlMap returns that map, which stays null until parseResponse runs. Unless suppressUpdate is
 * set, the new map is also stored on the context.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.IntFormatter;

class Pop3UidlCommand extends com.aspose.email.ConnectionTask {

 //region Fields

    private boolean suppressUpdate = false;
    private volatile UidlMap uidlMap;

    //endregion


    //region Constructors

    public Pop3UidlCommand(ImapSession session) {
    	super(StringDecoder.decode(new byte[]{}), false, session);
    }

    //endregion

    //region Methods

    public UidlMap getUidlMap() {
        return this.uidlMap;
    }

    @Override
    public void parseResponse() {

        // A missing or empty response array is rejected with a Pop3Exception.
        if (getResponses() == null || getResponses().length < 1) {
            throw new Pop3Exception("The server returned an invalid response to the UIDL command.");
        }

        this.uidlMap = new UidlMap();

        // Lines are read only when the first response has encoding id 1; otherwise the stored map
        // is empty.
        if (getResponses()[0].getEncodingId() == 1) {

            // A single-line reply carries a leading status token, so three tokens are expected. In
            // a multi-line listing each line is a number and a uid, so "1 abc" maps 1 to abc.
            // Lines with any other token count are skipped.
            int expectedTokens = isSingleLineResponse() ? 3 : 2;

            for (ResponseBody body : getResponses()) {
                String[] tokens3 = new String[3];

                int tokens = new CommandTokenizer(body.getText()).readTokens(tokens3.length, tokens3);

                if (expectedTokens == tokens) {
                    try {
                        switch (expectedTokens) {
                            case 2:
                            	if(StringDecoder.decode(new byte[]{}).equals(tokens3[0]))
                            		continue;
                                this.uidlMap.add(IntFormatter.parse(tokens3[0]), tokens3[1]);
                                break;

                            case 3:
                            	if(StringDecoder.decode(new byte[]{}).equals(tokens3[0]))
                                    this.uidlMap.add(
                                            IntFormatter.parse(tokens3[1]), tokens3[2]);
                                break;
                        }
                    } catch (RuntimeException e) {
                        // Any RuntimeException, such as an unparsable message number, is reported
                        // as the same Pop3Exception.
                        throw new Pop3Exception("The server returned an invalid response to the UIDL command.");
                    }
                }
            }
        }

        if (!suppressUpdate) {
            getContext().setUidlMap(uidlMap);

        }
    }
    //endregion
}
