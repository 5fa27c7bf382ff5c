/*
 * Formats a Gmail response reader's URL from the login and the part of the nick name before the
 * first '@'. For nick@host only nick is used, and a name without '@' is used whole. The
 * constructor then sets the HTTP method.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;

class UserLoginCommand extends GmailResponseReader {
    public UserLoginCommand(IBaseGmailClient client, String login,
            String nickName) {
        super(client);

        this.baseUrl = StringHelper.format(StringDecoder.decode(new byte[] {}),
                new Object[] {login,
                StringHelper.split(nickName, '@')[0]});
        this.httpMethod = StringDecoder.decode(new byte[] {});
    }
}
