/*
 * Base JAXB type for per-operation response messages. It holds the shared MessageText,
 * ResponseCode and ResponseClass, while subclasses add their own operation-specific elements. The
 * @XmlSeeAlso list registers those subclasses with the JAXB context so that they are known when
 * binding responses. Fields are filled through field access and the getters only read them back,
 * so each one is null when the message omitted it.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type ResponseMessageType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResponseMessageType")
@XmlSeeAlso({ItemInfoResponseMessageType.class, AttachmentInfoResponseMessageType.class, FolderInfoResponseMessageType.class, AddDelegateResponseMessageType.class, FindItemResponseMessageType.class, GetSearchableMailboxesResponseMessageType.class, ConvertIdResponseMessageType.class, DisconnectPhoneCallResponseMessageType.class, FindConversationResponseMessageType.class, FindFolderResponseMessageType.class, FindMessageTrackingReportResponseMessageType.class, GetConversationItemsResponseMessageType.class, GetEventsResponseMessageType.class, GetInboxRulesResponseType.class, GetMailTipsResponseMessageType.class, GetMessageTrackingReportResponseMessageType.class, GetPhoneCallInformationResponseMessageType.class, GetServiceConfigurationResponseMessageType.class, MarkAsJunkResponseMessageType.class, PlayOnPhoneResponseMessageType.class, ResolveNamesResponseMessageType.class, SubscribeResponseMessageType.class, SyncFolderHierarchyResponseMessageType.class, SyncFolderItemsResponseMessageType.class, UpdateInboxRulesResponseType.class, ExpandDLResponseMessageType.class, ExportItemsResponseMessageType.class, FindPeopleResponseMessageType.class, GetDelegateResponseMessageType.class, GetServerTimeZonesResponseMessageType.class, GetUserConfigurationResponseMessageType.class, MailTipsResponseMessageType.class, RemoveDelegateResponseMessageType.class, ServiceConfigurationResponseMessageType.class, UpdateDelegateResponseMessageType.class, UploadItemsResponseMessageType.class, DelegateUserResponseMessageType.class})
public class ResponseMessageType
{
    @XmlElement(name = "MessageText")
    protected String messageText;
    // Bound through ResponseCodeType, which declares only the two constants NO_ERROR and
    // ERROR_INTERNAL_SERVER_TRANSIENT_ERROR.
    @XmlElement(name = "ResponseCode")
    protected ResponseCodeType responseCode;
    // Read from an XML attribute on the message element, not from a child element like the other
    // two fields.
    @XmlAttribute(name = "ResponseClass")
    protected ResponseClassType responseClass;

    public ResponseClassType getResponseClass()
    {
        return responseClass;
    }

    public String getMessageText()
    {
        return messageText;
    }

    public ResponseCodeType getResponseCode()
    {
        return responseCode;
    }

    // True only when responseCode holds a constant. Callers can test this before using
    // getResponseCode to avoid handling a null.
    public boolean getResponseCodeSpecified()
    {
        return responseCode != null;
    }
}
