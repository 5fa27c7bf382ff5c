/*
 * Common base for the bodies of operation responses. It holds the ResponseMessages element, the
 * list of per-item results that every subclass inherits. The @XmlSeeAlso list registers the
 * concrete response classes with the JAXB context, so binding this base class is enough to read
 * any of them. Callers go from a response to getResponseMessages(), then to its entries or
 * getItems().
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type BaseResponseMessageType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BaseResponseMessageType")
@XmlSeeAlso({CreateAttachmentResponseType.class, GetItemResponseType.class, UpdateItemResponseType.class, CreateItemResponseType.class, CreateFolderPathResponseType.class, CreateFolderResponseType.class, DeleteItemResponseType.class, FindFolderResponseType.class, FindItemResponseType.class, GetAttachmentResponseType.class, GetConversationItemsResponseType.class, GetEventsResponseType.class, GetFolderResponseType.class, MarkAsJunkResponseType.class, SubscribeResponseType.class, SyncFolderHierarchyResponseType.class, SyncFolderItemsResponseType.class, UnsubscribeResponseType.class, UpdateFolderResponseType.class, CreateUserConfigurationResponseType.class, DeleteAttachmentResponseType.class, DeleteUserConfigurationResponseType.class, EmptyFolderResponseType.class, ExportItemsResponseType.class, GetServerTimeZonesResponseType.class, GetUserConfigurationResponseType.class, MarkAllItemsAsReadResponseType.class, UpdateUserConfigurationResponseType.class, UploadItemsResponseType.class, ApplyConversationActionResponseType.class, ArchiveItemResponseType.class, ConvertIdResponseType.class, CopyItemResponseType.class, DeleteFolderResponseType.class, ExpandDLResponseType.class, MoveItemResponseType.class, ResolveNamesResponseType.class, SendItemResponseType.class})
public class BaseResponseMessageType
{
    // No setter is declared, so in this class JAXB fills the field through field access when a
    // response is read.
    @XmlElement(name = "ResponseMessages")
    protected ArrayOfResponseMessagesType responseMessages;

    // Unlike the list getters, this creates nothing: it returns null when the response had no
    // ResponseMessages element, so check the result before calling getItems().
    public ArrayOfResponseMessagesType getResponseMessages()
    {
        return responseMessages;
    }
}
