package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type BaseRequestType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BaseRequestType")
@XmlSeeAlso({CreateItemType.class, GetItemType.class, CreateAttachmentType.class, UpdateItemType.class, CreateFolderType.class, DeleteItemType.class, FindItemType.class, AddDelegateType.class, ArchiveItemType.class, ConvertIdType.class, CopyItemType.class, CreateFolderPathType.class, DeleteFolderType.class, FindFolderType.class, GetAttachmentType.class, GetConversationItemsType.class, GetEventsType.class, GetFolderType.class, GetSearchableMailboxesType.class, GetUserAvailabilityRequestType.class, MarkAllItemsAsReadType.class, MarkAsJunkType.class, MoveItemType.class, ResolveNamesType.class, SendItemType.class, SubscribeType.class, SyncFolderHierarchyType.class, SyncFolderItemsType.class, UnsubscribeType.class, UpdateFolderType.class, CreateUserConfigurationType.class, DeleteAttachmentType.class, DeleteUserConfigurationType.class, DisconnectPhoneCallType.class, EmptyFolderType.class, ExpandDLType.class, ExportItemsType.class, FindMessageTrackingReportRequestType.class, FindPeopleType.class, GetInboxRulesRequestType.class, GetMailTipsType.class, GetMessageTrackingReportRequestType.class, GetPhoneCallInformationType.class, GetServerTimeZonesType.class, GetServiceConfigurationType.class, GetUserConfigurationType.class, PlayOnPhoneType.class, UpdateInboxRulesRequestType.class, UpdateUserConfigurationType.class, UploadItemsType.class, ApplyConversationActionType.class, FindConversationType.class, GetDelegateType.class, RemoveDelegateType.class, UpdateDelegateType.class})
public abstract class BaseRequestType
{
}
