/*
 * Sets up a Gmail response reader for the client by assigning its base URL and HTTP method in the
 * constructor.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;

class NamespaceCommand extends GmailResponseReader {
    public NamespaceCommand(IBaseGmailClient client, String profile) {
        super(client);
        this.baseUrl = StringHelper.concat(new String[] {});
        this.httpMethod = StringDecoder.decode(new byte[] {});
    }
}
