/*
 * Request for message tracking reports, built only through setters. Every field is an XML element.
 * Domain, scope, subject, diagnostics level and message id are plain strings stored unchanged,
 * while sender, recipient and federated delivery mailbox are address objects. Nothing is read back
 * and no value is checked, so any field left null is simply omitted from the marshalled XML.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type FindMessageTrackingReportRequestType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindMessageTrackingReportRequestType")
public class FindMessageTrackingReportRequestType extends BaseRequestType
{
    @XmlElement(name = "Domain")
    protected String domain;
    /**
     * Free text, not an enum; the class accepts any string here.
     */
    @XmlElement(name = "Scope")
    protected String scope;
    @XmlElement(name = "Sender")
    protected EmailAddressType sender;
    @XmlElement(name = "Recipient")
    protected EmailAddressType recipient;
    @XmlElement(name = "FederatedDeliveryMailbox")
    protected EmailAddressType federatedDeliveryMailbox;
    @XmlElement(name = "Subject")
    protected String subject;
    /**
     * Also a plain string, with no validation in this class.
     */
    @XmlElement(name = "DiagnosticsLevel")
    protected String diagnosticsLevel;
    /**
     * A null value leaves the MessageId element out.
     */
    @XmlElement(name = "MessageId")
    protected String messageId;

    public void setDomain(String value)
    {
        this.domain = value;
    }

    public void setScope(String value)
    {
        this.scope = value;
    }

    public void setSender(EmailAddressType value)
    {
        this.sender = value;
    }

    public void setRecipient(EmailAddressType value)
    {
        this.recipient = value;
    }

    public void setFederatedDeliveryMailbox(EmailAddressType value)
    {
        this.federatedDeliveryMailbox = value;
    }

    public void setSubject(String value)
    {
        this.subject = value;
    }

    public void setDiagnosticsLevel(String value)
    {
        this.diagnosticsLevel = value;
    }

    public void setMessageId(String value)
    {
        this.messageId = value;
    }
}
