/*
 * Carries a Mailgun domain and an int region code, such as the MailgunRegion constants, on top of
 * the general delivery service options.
 */
package com.aspose.email;

public class MailgunClientOptions extends DeliveryServiceOptions 
{
    private int region;
    private String domain;

    public final int getRegion() {
        return this.region;
    }

    public final void setRegion(int value) {
        this.region = value;
    }

    public final String getDomain() {
        return this.domain;
    }

    public final void setDomain(String value) {
        this.domain = value;
    }
}
