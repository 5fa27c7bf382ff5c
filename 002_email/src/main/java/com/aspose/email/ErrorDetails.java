package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;

/**
 * Contains error details.
 
*/
public class ErrorDetails {
    /**
     * Contains error details.
     */
    public ErrorDetails() {
    }

    /**
     * Contains error details.
     *
     * @param domain the error domain
     * @param reason the error reason
     */
    public ErrorDetails(String domain, String reason) {
        this.domain = domain;
        this.reason = reason;
    }

    private String domain;

    /**
     * Gets or sets a value indicating the error domain.
     */
    public final String getDomain() {
        return domain;
    }

    /**
     * Gets or sets a value indicating the error domain.
     */
    public final void setDomain(String value) {
        domain = value;
    }

    private String reason;

    /**
     * Gets or sets a value indicating error reason.
     */
    public final String getReason() {
        return reason;
    }

    /**
     * Gets or sets a value indicating error reason.
     */
    public final void setReason(String value) {
        reason = value;
    }

    /**
     * Converts object to string.
     */
    @Override
    public String toString() {
        return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{domain, reason});
    }
}
