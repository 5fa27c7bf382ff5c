/*
 * Collects MailboxData entries under repeated MailboxData elements, bound by field. Entries can be
 * appended through add or through the lazy getter.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type ArrayOfMailboxData.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfMailboxData")
public class ArrayOfMailboxData
{
    @XmlElement(name = "MailboxData")
    protected java.util.List<MailboxData> mailboxData;

    /**
     * Creates the list on first call, so add and direct callers always work on the same instance.
     */
    public java.util.List<MailboxData> getMailboxData()
    {
        if (mailboxData == null)
        {
            mailboxData = new java.util.ArrayList<MailboxData>();
        }
        return this.mailboxData;
    }

    /**
     * Appends at the end through the lazy getter, so the first add works even on a new container.
     */
    public void add(MailboxData item)
    {
        getMailboxData().add(item);
    }
}
