/*
 * Sets up a Gmail response reader for the given client by assigning its base URL and HTTP method
 * fields in the constructor.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;

class CapabilityCommand2 extends GmailResponseReader {
    public CapabilityCommand2(IBaseGmailClient client, String hostName) {
        super(client);
        this.baseUrl = StringHelper.concat(new String[] {});
        this.httpMethod = StringDecoder.decode(new byte[] {});
    }
}
