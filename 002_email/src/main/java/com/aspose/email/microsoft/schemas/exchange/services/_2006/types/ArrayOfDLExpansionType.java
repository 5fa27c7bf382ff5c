/*
 * Lists the mailboxes under repeated Mailbox elements, bound by field. The lazy getter is the
 * single accessor.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type ArrayOfDLExpansionType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfDLExpansionType")
public class ArrayOfDLExpansionType
{
    @XmlElement(name = "Mailbox")
    protected java.util.List<EmailAddressType> mailbox;

    /**
     * Returns the stored list, creating it empty first when no Mailbox element was present.
     */
    public java.util.List<EmailAddressType> getMailbox()
    {
        if (mailbox == null)
        {
            mailbox = new java.util.ArrayList<EmailAddressType>();
        }
        return this.mailbox;
    }
}
