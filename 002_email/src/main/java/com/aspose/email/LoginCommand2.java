/*
 * Sets a Gmail response reader's URL by formatting a pattern with the login and password in that
 * order, and assigns its HTTP method.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;

class LoginCommand2 extends GmailResponseReader {
    public LoginCommand2(IBaseGmailClient client, String login, String password) {
        super(client);
        this.baseUrl = StringHelper.format(StringDecoder.decode(new byte[] {}),
                new Object[] {login, password});
        this.httpMethod = StringDecoder.decode(new byte[] {});
    }
}
