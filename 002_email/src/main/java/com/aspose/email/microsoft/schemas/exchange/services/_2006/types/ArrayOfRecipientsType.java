/*
 * Holds recipients under repeated Mailbox elements and adds list-style access to them. add, get
 * and iteration all go through the lazy getter, so they share one list and work on an empty
 * container.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type ArrayOfRecipientsType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfRecipientsType")
public class ArrayOfRecipientsType implements Iterable<EmailAddressType>
{
    @XmlElement(name = "Mailbox")
    protected java.util.List<EmailAddressType> mailbox;

    /**
     * Never null; the returned list is the field JAXB writes.
     */
    public java.util.List<EmailAddressType> getMailbox()
    {
        if (mailbox == null)
        {
            mailbox = new java.util.ArrayList<EmailAddressType>();
        }
        return this.mailbox;
    }

    /**
     * Appends at the end, so call order sets the order of Mailbox elements.
     */
    public void add(EmailAddressType item)
    {
        getMailbox().add(item);
    }

    /**
     * Throws IndexOutOfBoundsException when the index is outside the list, which includes get(0)
     * on an empty container.
     */
    public EmailAddressType get(int index)
    {
        return getMailbox().get(index);
    }

    /**
     * Makes the container usable in a for-each loop; changing the list during such a loop makes
     * the ArrayList iterator throw ConcurrentModificationException.
     */
    public java.util.Iterator<EmailAddressType> iterator()
    {
        return getMailbox().iterator();
    }
}
