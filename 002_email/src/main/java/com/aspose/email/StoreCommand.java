/*
 * Configures a Gmail feed command whose URL embeds the address part that EmailAddressInfo parses
 * from the path argument, and sets its HTTP method.
 */
package com.aspose.email;

/**
 * Class represents feed command.
 */
class StoreCommand extends GmailFeedCommand {
    StoreCommand(IBaseGmailClient client, String path) {
        super(client);

        EmailAddressInfo emailAddress = EmailAddressInfo.fromString(path);

        this.baseUrl = StringDecoder.decode(new byte[] {})
                + emailAddress.getAddress()
                + StringDecoder.decode(new byte[] {});
        this.httpMethod = StringDecoder.decode(new byte[] {});
    }
}
