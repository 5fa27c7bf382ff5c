/*
 * Request body for updating inbox rules: an optional flag, an optional mailbox SMTP address and an
 * ordered list of rule operations. The operations list holds the common base type, and JAXB picks
 * each child element name from the runtime class of the entry. The three concrete operation
 * classes therefore map to three element names inside one Operations wrapper. The list is filled
 * through getOperations or replaced through setOperations.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CreateRuleOperationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DeleteRuleOperationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleOperationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SetRuleOperationType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type UpdateInboxRulesRequestType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpdateInboxRulesRequestType")
public class UpdateInboxRulesRequestType extends BaseRequestType
{
    /**
     * Boxed so that null leaves RemoveOutlookRuleBlob out; there is no getter.
     */
    @XmlElement(name = "RemoveOutlookRuleBlob")
    protected Boolean removeOutlookRuleBlob;
    @XmlElement(name = "MailboxSmtpAddress")
    protected String mailboxSmtpAddress;
    /**
     * Example: a list holding a SetRuleOperationType and then a DeleteRuleOperationType marshals
     * as an Operations element containing SetRuleOperation followed by DeleteRuleOperation, in
     * list order and in the types namespace.
     */
    @XmlElementWrapper(name = "Operations")
    @XmlElements({
        @XmlElement(name = "CreateRuleOperation", namespace = "http://schemas.microsoft.com/exchange/services/2006/types", type = CreateRuleOperationType.class),
        @XmlElement(name = "SetRuleOperation", namespace = "http://schemas.microsoft.com/exchange/services/2006/types", type = SetRuleOperationType.class),
        @XmlElement(name = "DeleteRuleOperation", namespace = "http://schemas.microsoft.com/exchange/services/2006/types", type = DeleteRuleOperationType.class)
    })
    protected java.util.List<RuleOperationType> operations;

    public void setRemoveOutlookRuleBlob(Boolean value)
    {
        this.removeOutlookRuleBlob = value;
    }

    public void setMailboxSmtpAddress(String value)
    {
        this.mailboxSmtpAddress = value;
    }

    /**
     * Creates the list on first use, so from then on the Operations wrapper is written even if no
     * operation is added.
     */
    public java.util.List<RuleOperationType> getOperations()
    {
        if (operations == null)
        {
            operations = new java.util.ArrayList<RuleOperationType>();
        }
        return this.operations;
    }

    /**
     * Replaces the list, detaching any list returned earlier by getOperations; null entries are
     * skipped, and a null array leaves an empty list.
     */
    public void setOperations(RuleOperationType[] value)
    {
        this.operations = new java.util.ArrayList<RuleOperationType>();
        if (value != null)
        {
            for (RuleOperationType item : value)
            {
                if (item != null)
                {
                    this.operations.add(item);
                }
            }
        }
    }
}
