/*
 * Holds a distribution list's id, change key and display name, and turns the list into a
 * MailAddress keyed only by its id.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;

/**
 * Represents Exchange Distribution List
 **/
public class ExchangeDistributionList {
    private String id;
    private String changeKey;
    private String displayName;

    public final String getDisplayName() {
        return this.displayName;
    }

    public final void setDisplayName(String value) {
        this.displayName = value;
    }

    public final String getId() {
        return this.id;
    }

    public final void setId(String value) {
        this.id = value;
    }

    public final String getChangeKey() {
        return this.changeKey;
    }

    public final void setChangeKey(String value) {
        this.changeKey = value;
    }

    public final MailAddress toMailAddress() {
        // The id is required: null or empty throws before any address is built, while the other
        // two fields are not checked.
        if (StringHelper.isNullOrEmpty(this.id)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        MailAddress mailAddress = new MailAddress(StringDecoder.decode(new byte[]{}), true);
        // Only the id is copied into the address's EWS id; the display name and change key are not
        // carried over.
        mailAddress.getId().setEWSId(this.id);
        return mailAddress;
    }
}
