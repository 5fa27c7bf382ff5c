/*
 * Wraps EWS message objects in JAXBElement instances so JAXB can marshal and unmarshal them under
 * the right element name in the messages namespace. Each create method builds a fresh QName and
 * element around the value it is given and reads or writes no fields. Request elements and
 * top-level response bodies pass a null scope, which makes them global, while the
 * ...ResponseMessage entries are scoped to ArrayOfResponseMessagesType and the last entry to
 * ArrayOfServiceConfigurationType. @XmlRegistry lets a JAXBContext built on this package find
 * every @XmlElementDecl here, which is how element names map to classes when reading.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlList;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * Makes the JAXB elements of the EWS messages: the requests, the responses and the response messages that an ArrayOfResponseMessagesType holds.
 */
@XmlRegistry
public class ObjectFactory
{
    /**
     * Built once when the class loads; the class keeps its implicit public constructor, so JAXB
     * can still create its own instance.
     */
    private static final ObjectFactory INSTANCE = new ObjectFactory();

    /**
     * Returns the shared factory; since no method touches instance state, a separate instance
     * would behave the same.
     */
    public static ObjectFactory getInstance()
    {
        return INSTANCE;
    }

    /**
     * Null as the scope argument makes JAXBElement fall back to its GlobalScope marker, so
     * GetFolder is declared as a top-level element of the messages namespace.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetFolder")
    public JAXBElement<GetFolderType> createGetFolder(GetFolderType value)
    {
        return new JAXBElement<GetFolderType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetFolder"), GetFolderType.class, null, value);
    }

    /**
     * Each call builds a fresh QName and element; the element keeps the given FindFolderType by
     * reference, so edits made to it before marshalling still show up.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "FindFolder")
    public JAXBElement<FindFolderType> createFindFolder(FindFolderType value)
    {
        return new JAXBElement<FindFolderType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "FindFolder"), FindFolderType.class, null, value);
    }

    /**
     * A null value is accepted; the returned element then reports isNil as true, and JAXB writes
     * CreateFolder as a nil element instead of skipping it.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "CreateFolder")
    public JAXBElement<CreateFolderType> createCreateFolder(CreateFolderType value)
    {
        return new JAXBElement<CreateFolderType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "CreateFolder"), CreateFolderType.class, null, value);
    }

    /**
     * Wraps a MoveItemType whose item ids and target folder were set through its setters; the
     * QName, not the class name, decides which tag is written.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "MoveItem")
    public JAXBElement<MoveItemType> createMoveItem(MoveItemType value)
    {
        return new JAXBElement<MoveItemType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "MoveItem"), MoveItemType.class, null, value);
    }

    /**
     * The declared-type argument tells JAXB which mapping to use for the value, so it has to stay
     * CreateItemType to match the parameter.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "CreateItem")
    public JAXBElement<CreateItemType> createCreateItem(CreateItemType value)
    {
        return new JAXBElement<CreateItemType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "CreateItem"), CreateItemType.class, null, value);
    }

    /**
     * Top-level UpdateItem request; its reply arrives as UpdateItemResponse, wrapped by
     * createUpdateItemResponse further down.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "UpdateItem")
    public JAXBElement<UpdateItemType> createUpdateItem(UpdateItemType value)
    {
        return new JAXBElement<UpdateItemType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "UpdateItem"), UpdateItemType.class, null, value);
    }

    /**
     * FindItem follows the naming rule most request entries share: the element name is the class
     * name minus its Type suffix.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "FindItem")
    public JAXBElement<FindItemType> createFindItem(FindItemType value)
    {
        return new JAXBElement<FindItemType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "FindItem"), FindItemType.class, null, value);
    }

    /**
     * Global in scope, so JAXB can also unmarshal a CreateAttachment element found as a document
     * root and hand back this JAXBElement form.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "CreateAttachment")
    public JAXBElement<CreateAttachmentType> createCreateAttachment(CreateAttachmentType value)
    {
        return new JAXBElement<CreateAttachmentType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "CreateAttachment"), CreateAttachmentType.class, null, value);
    }

    /**
     * DeleteFolder request; the namespace string is repeated literally in both the annotation and
     * the QName, and the two must stay identical for reading and writing to agree.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "DeleteFolder")
    public JAXBElement<DeleteFolderType> createDeleteFolder(DeleteFolderType value)
    {
        return new JAXBElement<DeleteFolderType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "DeleteFolder"), DeleteFolderType.class, null, value);
    }

    /**
     * GetItem request; its per-item replies are read through GetItemResponseMessage, which is
     * scoped to ArrayOfResponseMessagesType below.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetItem")
    public JAXBElement<GetItemType> createGetItem(GetItemType value)
    {
        return new JAXBElement<GetItemType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetItem"), GetItemType.class, null, value);
    }

    /**
     * DeleteItem request; its per-item replies use the base ResponseMessageType, as the
     * DeleteItemResponseMessage entry shows.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "DeleteItem")
    public JAXBElement<DeleteItemType> createDeleteItem(DeleteItemType value)
    {
        return new JAXBElement<DeleteItemType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "DeleteItem"), DeleteItemType.class, null, value);
    }

    /**
     * CopyItem request; its replies come back as CopyItemResponseMessage elements holding an
     * ItemInfoResponseMessageType with an Items element.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "CopyItem")
    public JAXBElement<CopyItemType> createCopyItem(CopyItemType value)
    {
        return new JAXBElement<CopyItemType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "CopyItem"), CopyItemType.class, null, value);
    }

    /**
     * GetAttachment request; its replies are GetAttachmentResponseMessage elements typed as
     * AttachmentInfoResponseMessageType.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetAttachment")
    public JAXBElement<GetAttachmentType> createGetAttachment(GetAttachmentType value)
    {
        return new JAXBElement<GetAttachmentType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetAttachment"), GetAttachmentType.class, null, value);
    }

    /**
     * UpdateFolder request; each reply message is an UpdateFolderResponseMessage typed as
     * FolderInfoResponseMessageType.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "UpdateFolder")
    public JAXBElement<UpdateFolderType> createUpdateFolder(UpdateFolderType value)
    {
        return new JAXBElement<UpdateFolderType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "UpdateFolder"), UpdateFolderType.class, null, value);
    }

    /**
     * ResolveNames request; the matching scoped reply type is ResolveNamesResponseMessageType.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "ResolveNames")
    public JAXBElement<ResolveNamesType> createResolveNames(ResolveNamesType value)
    {
        return new JAXBElement<ResolveNamesType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "ResolveNames"), ResolveNamesType.class, null, value);
    }

    /**
     * AddDelegate request; its top-level reply, AddDelegateResponse, is declared with
     * AddDelegateResponseMessageType directly rather than a ...ResponseType class.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "AddDelegate")
    public JAXBElement<AddDelegateType> createAddDelegate(AddDelegateType value)
    {
        return new JAXBElement<AddDelegateType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "AddDelegate"), AddDelegateType.class, null, value);
    }

    /**
     * GetDelegate request; like AddDelegate, its top-level reply element wraps a
     * ...ResponseMessageType class.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetDelegate")
    public JAXBElement<GetDelegateType> createGetDelegate(GetDelegateType value)
    {
        return new JAXBElement<GetDelegateType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetDelegate"), GetDelegateType.class, null, value);
    }

    /**
     * UpdateDelegate request, global in scope like the other requests; its reply wraps
     * UpdateDelegateResponseMessageType.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "UpdateDelegate")
    public JAXBElement<UpdateDelegateType> createUpdateDelegate(UpdateDelegateType value)
    {
        return new JAXBElement<UpdateDelegateType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "UpdateDelegate"), UpdateDelegateType.class, null, value);
    }

    /**
     * RemoveDelegate request; its reply is RemoveDelegateResponse, built by
     * createRemoveDelegateResponse.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "RemoveDelegate")
    public JAXBElement<RemoveDelegateType> createRemoveDelegate(RemoveDelegateType value)
    {
        return new JAXBElement<RemoveDelegateType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "RemoveDelegate"), RemoveDelegateType.class, null, value);
    }

    /**
     * Unlike most requests, the element name keeps the Request suffix: GetUserAvailabilityRequest
     * wraps GetUserAvailabilityRequestType.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetUserAvailabilityRequest")
    public JAXBElement<GetUserAvailabilityRequestType> createGetUserAvailabilityRequest(GetUserAvailabilityRequestType value)
    {
        return new JAXBElement<GetUserAvailabilityRequestType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetUserAvailabilityRequest"), GetUserAvailabilityRequestType.class, null, value);
    }

    /**
     * Subscribe request; its reply messages are SubscribeResponseMessage elements of
     * SubscribeResponseMessageType.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "Subscribe")
    public JAXBElement<SubscribeType> createSubscribe(SubscribeType value)
    {
        return new JAXBElement<SubscribeType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "Subscribe"), SubscribeType.class, null, value);
    }

    /**
     * SendItem request; each reply is a SendItemResponseMessage with only the base
     * ResponseMessageType fields.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "SendItem")
    public JAXBElement<SendItemType> createSendItem(SendItemType value)
    {
        return new JAXBElement<SendItemType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "SendItem"), SendItemType.class, null, value);
    }

    /**
     * Unsubscribe request; each reply is an UnsubscribeResponseMessage declared as plain
     * ResponseMessageType.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "Unsubscribe")
    public JAXBElement<UnsubscribeType> createUnsubscribe(UnsubscribeType value)
    {
        return new JAXBElement<UnsubscribeType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "Unsubscribe"), UnsubscribeType.class, null, value);
    }

    /**
     * GetEvents request; its replies come as GetEventsResponseMessage elements of
     * GetEventsResponseMessageType.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetEvents")
    public JAXBElement<GetEventsType> createGetEvents(GetEventsType value)
    {
        return new JAXBElement<GetEventsType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetEvents"), GetEventsType.class, null, value);
    }

    /**
     * DeleteAttachment request; its scoped reply, DeleteAttachmentResponseMessage, carries no type
     * beyond ResponseMessageType.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "DeleteAttachment")
    public JAXBElement<DeleteAttachmentType> createDeleteAttachment(DeleteAttachmentType value)
    {
        return new JAXBElement<DeleteAttachmentType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "DeleteAttachment"), DeleteAttachmentType.class, null, value);
    }

    /**
     * Wraps a MarkAsJunkType, whose IsJunk and MoveItem become attributes of this MarkAsJunk
     * element while the item ids become a child element.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "MarkAsJunk")
    public JAXBElement<MarkAsJunkType> createMarkAsJunk(MarkAsJunkType value)
    {
        return new JAXBElement<MarkAsJunkType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "MarkAsJunk"), MarkAsJunkType.class, null, value);
    }

    /**
     * Wraps a MarkAllItemsAsReadType; any of its Boolean flags left null are missing from the
     * MarkAllItemsAsRead element.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "MarkAllItemsAsRead")
    public JAXBElement<MarkAllItemsAsReadType> createMarkAllItemsAsRead(MarkAllItemsAsReadType value)
    {
        return new JAXBElement<MarkAllItemsAsReadType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "MarkAllItemsAsRead"), MarkAllItemsAsReadType.class, null, value);
    }

    /**
     * CreateFolderPath request; its replies are CreateFolderPathResponseMessage elements typed as
     * FolderInfoResponseMessageType.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "CreateFolderPath")
    public JAXBElement<CreateFolderPathType> createCreateFolderPath(CreateFolderPathType value)
    {
        return new JAXBElement<CreateFolderPathType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "CreateFolderPath"), CreateFolderPathType.class, null, value);
    }

    /**
     * EmptyFolder request; each reply is an EmptyFolderResponseMessage with plain
     * ResponseMessageType content.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "EmptyFolder")
    public JAXBElement<EmptyFolderType> createEmptyFolder(EmptyFolderType value)
    {
        return new JAXBElement<EmptyFolderType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "EmptyFolder"), EmptyFolderType.class, null, value);
    }

    /**
     * Element name and class name diverge here: UpdateInboxRules wraps
     * UpdateInboxRulesRequestType, so the tag cannot be derived from the class by stripping Type.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "UpdateInboxRules")
    public JAXBElement<UpdateInboxRulesRequestType> createUpdateInboxRules(UpdateInboxRulesRequestType value)
    {
        return new JAXBElement<UpdateInboxRulesRequestType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "UpdateInboxRules"), UpdateInboxRulesRequestType.class, null, value);
    }

    /**
     * Same divergence as UpdateInboxRules: the GetInboxRules element wraps
     * GetInboxRulesRequestType.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetInboxRules")
    public JAXBElement<GetInboxRulesRequestType> createGetInboxRules(GetInboxRulesRequestType value)
    {
        return new JAXBElement<GetInboxRulesRequestType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetInboxRules"), GetInboxRulesRequestType.class, null, value);
    }

    /**
     * GetMailTips request; its top-level reply element wraps GetMailTipsResponseMessageType.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetMailTips")
    public JAXBElement<GetMailTipsType> createGetMailTips(GetMailTipsType value)
    {
        return new JAXBElement<GetMailTipsType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetMailTips"), GetMailTipsType.class, null, value);
    }

    /**
     * CreateUserConfiguration request; its scoped reply message uses plain ResponseMessageType.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "CreateUserConfiguration")
    public JAXBElement<CreateUserConfigurationType> createCreateUserConfiguration(CreateUserConfigurationType value)
    {
        return new JAXBElement<CreateUserConfigurationType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "CreateUserConfiguration"), CreateUserConfigurationType.class, null, value);
    }

    /**
     * UpdateUserConfiguration request; its scoped reply message also uses plain
     * ResponseMessageType.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "UpdateUserConfiguration")
    public JAXBElement<UpdateUserConfigurationType> createUpdateUserConfiguration(UpdateUserConfigurationType value)
    {
        return new JAXBElement<UpdateUserConfigurationType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "UpdateUserConfiguration"), UpdateUserConfigurationType.class, null, value);
    }

    /**
     * Wraps a GetUserConfigurationType, whose UserConfigurationProperties list is written as one
     * space-separated element inside GetUserConfiguration.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetUserConfiguration")
    public JAXBElement<GetUserConfigurationType> createGetUserConfiguration(GetUserConfigurationType value)
    {
        return new JAXBElement<GetUserConfigurationType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetUserConfiguration"), GetUserConfigurationType.class, null, value);
    }

    /**
     * DeleteUserConfiguration request; its scoped reply message is declared as plain
     * ResponseMessageType.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "DeleteUserConfiguration")
    public JAXBElement<DeleteUserConfigurationType> createDeleteUserConfiguration(DeleteUserConfigurationType value)
    {
        return new JAXBElement<DeleteUserConfigurationType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "DeleteUserConfiguration"), DeleteUserConfigurationType.class, null, value);
    }

    /**
     * The FindMessageTrackingReport element drops the Request suffix that its class,
     * FindMessageTrackingReportRequestType, carries.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "FindMessageTrackingReport")
    public JAXBElement<FindMessageTrackingReportRequestType> createFindMessageTrackingReport(FindMessageTrackingReportRequestType value)
    {
        return new JAXBElement<FindMessageTrackingReportRequestType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "FindMessageTrackingReport"), FindMessageTrackingReportRequestType.class, null, value);
    }

    /**
     * Likewise, GetMessageTrackingReport wraps GetMessageTrackingReportRequestType.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetMessageTrackingReport")
    public JAXBElement<GetMessageTrackingReportRequestType> createGetMessageTrackingReport(GetMessageTrackingReportRequestType value)
    {
        return new JAXBElement<GetMessageTrackingReportRequestType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetMessageTrackingReport"), GetMessageTrackingReportRequestType.class, null, value);
    }

    /**
     * ApplyConversationAction request; its scoped replies use plain ResponseMessageType.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "ApplyConversationAction")
    public JAXBElement<ApplyConversationActionType> createApplyConversationAction(ApplyConversationActionType value)
    {
        return new JAXBElement<ApplyConversationActionType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "ApplyConversationAction"), ApplyConversationActionType.class, null, value);
    }

    /**
     * FindConversation request; its top-level reply wraps FindConversationResponseMessageType
     * rather than a ResponseType class.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "FindConversation")
    public JAXBElement<FindConversationType> createFindConversation(FindConversationType value)
    {
        return new JAXBElement<FindConversationType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "FindConversation"), FindConversationType.class, null, value);
    }

    /**
     * UploadItems request; its replies are UploadItemsResponseMessage elements of
     * UploadItemsResponseMessageType.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "UploadItems")
    public JAXBElement<UploadItemsType> createUploadItems(UploadItemsType value)
    {
        return new JAXBElement<UploadItemsType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "UploadItems"), UploadItemsType.class, null, value);
    }

    /**
     * DisconnectPhoneCall request; its reply element wraps DisconnectPhoneCallResponseMessageType.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "DisconnectPhoneCall")
    public JAXBElement<DisconnectPhoneCallType> createDisconnectPhoneCall(DisconnectPhoneCallType value)
    {
        return new JAXBElement<DisconnectPhoneCallType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "DisconnectPhoneCall"), DisconnectPhoneCallType.class, null, value);
    }

    /**
     * GetPhoneCallInformation request; its reply wraps GetPhoneCallInformationResponseMessageType.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetPhoneCallInformation")
    public JAXBElement<GetPhoneCallInformationType> createGetPhoneCallInformation(GetPhoneCallInformationType value)
    {
        return new JAXBElement<GetPhoneCallInformationType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetPhoneCallInformation"), GetPhoneCallInformationType.class, null, value);
    }

    /**
     * GetServiceConfiguration request; its top-level reply wraps
     * GetServiceConfigurationResponseMessageType.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetServiceConfiguration")
    public JAXBElement<GetServiceConfigurationType> createGetServiceConfiguration(GetServiceConfigurationType value)
    {
        return new JAXBElement<GetServiceConfigurationType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetServiceConfiguration"), GetServiceConfigurationType.class, null, value);
    }

    /**
     * PlayOnPhone request; its reply wraps PlayOnPhoneResponseMessageType.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "PlayOnPhone")
    public JAXBElement<PlayOnPhoneType> createPlayOnPhone(PlayOnPhoneType value)
    {
        return new JAXBElement<PlayOnPhoneType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "PlayOnPhone"), PlayOnPhoneType.class, null, value);
    }

    /**
     * ExportItems request; its replies are ExportItemsResponseMessage elements of
     * ExportItemsResponseMessageType.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "ExportItems")
    public JAXBElement<ExportItemsType> createExportItems(ExportItemsType value)
    {
        return new JAXBElement<ExportItemsType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "ExportItems"), ExportItemsType.class, null, value);
    }

    /**
     * GetServerTimeZones request; its replies are GetServerTimeZonesResponseMessage elements.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetServerTimeZones")
    public JAXBElement<GetServerTimeZonesType> createGetServerTimeZones(GetServerTimeZonesType value)
    {
        return new JAXBElement<GetServerTimeZonesType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetServerTimeZones"), GetServerTimeZonesType.class, null, value);
    }

    /**
     * SyncFolderItems request; its replies are SyncFolderItemsResponseMessage elements of
     * SyncFolderItemsResponseMessageType.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "SyncFolderItems")
    public JAXBElement<SyncFolderItemsType> createSyncFolderItems(SyncFolderItemsType value)
    {
        return new JAXBElement<SyncFolderItemsType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "SyncFolderItems"), SyncFolderItemsType.class, null, value);
    }

    /**
     * SyncFolderHierarchy request; its replies are SyncFolderHierarchyResponseMessage elements.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "SyncFolderHierarchy")
    public JAXBElement<SyncFolderHierarchyType> createSyncFolderHierarchy(SyncFolderHierarchyType value)
    {
        return new JAXBElement<SyncFolderHierarchyType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "SyncFolderHierarchy"), SyncFolderHierarchyType.class, null, value);
    }

    /**
     * The element name keeps the upper-case DL exactly as written, and QName matching is
     * case-sensitive, so ExpandDl would not match.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "ExpandDL")
    public JAXBElement<ExpandDLType> createExpandDL(ExpandDLType value)
    {
        return new JAXBElement<ExpandDLType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "ExpandDL"), ExpandDLType.class, null, value);
    }

    /**
     * ConvertId request; its replies are ConvertIdResponseMessage elements of
     * ConvertIdResponseMessageType.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "ConvertId")
    public JAXBElement<ConvertIdType> createConvertId(ConvertIdType value)
    {
        return new JAXBElement<ConvertIdType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "ConvertId"), ConvertIdType.class, null, value);
    }

    /**
     * FindPeople request; its top-level reply wraps FindPeopleResponseMessageType.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "FindPeople")
    public JAXBElement<FindPeopleType> createFindPeople(FindPeopleType value)
    {
        return new JAXBElement<FindPeopleType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "FindPeople"), FindPeopleType.class, null, value);
    }

    /**
     * ArchiveItem request; its replies reuse ItemInfoResponseMessageType under the
     * ArchiveItemResponseMessage name.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "ArchiveItem")
    public JAXBElement<ArchiveItemType> createArchiveItem(ArchiveItemType value)
    {
        return new JAXBElement<ArchiveItemType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "ArchiveItem"), ArchiveItemType.class, null, value);
    }

    /**
     * GetSearchableMailboxes request; its reply wraps GetSearchableMailboxesResponseMessageType.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetSearchableMailboxes")
    public JAXBElement<GetSearchableMailboxesType> createGetSearchableMailboxes(GetSearchableMailboxesType value)
    {
        return new JAXBElement<GetSearchableMailboxesType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetSearchableMailboxes"), GetSearchableMailboxesType.class, null, value);
    }

    /**
     * Last request entry; GetConversationItems replies are GetConversationItemsResponseMessage
     * elements.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetConversationItems")
    public JAXBElement<GetConversationItemsType> createGetConversationItems(GetConversationItemsType value)
    {
        return new JAXBElement<GetConversationItemsType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetConversationItems"), GetConversationItemsType.class, null, value);
    }

    /**
     * First of the top-level response bodies, also global; this one wraps
     * AddDelegateResponseMessageType directly rather than a ...ResponseType.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "AddDelegateResponse")
    public JAXBElement<AddDelegateResponseMessageType> createAddDelegateResponse(AddDelegateResponseMessageType value)
    {
        return new JAXBElement<AddDelegateResponseMessageType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "AddDelegateResponse"), AddDelegateResponseMessageType.class, null, value);
    }

    /**
     * On unmarshal JAXB returns this JAXBElement form, and getValue yields the
     * ApplyConversationActionResponseType body.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "ApplyConversationActionResponse")
    public JAXBElement<ApplyConversationActionResponseType> createApplyConversationActionResponse(ApplyConversationActionResponseType value)
    {
        return new JAXBElement<ApplyConversationActionResponseType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "ApplyConversationActionResponse"), ApplyConversationActionResponseType.class, null, value);
    }

    /**
     * ArchiveItemResponse body; its individual messages use the scoped ArchiveItemResponseMessage
     * element.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "ArchiveItemResponse")
    public JAXBElement<ArchiveItemResponseType> createArchiveItemResponse(ArchiveItemResponseType value)
    {
        return new JAXBElement<ArchiveItemResponseType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "ArchiveItemResponse"), ArchiveItemResponseType.class, null, value);
    }

    /**
     * ConvertIdResponse body; its messages are declared by the scoped ConvertIdResponseMessage
     * entry.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "ConvertIdResponse")
    public JAXBElement<ConvertIdResponseType> createConvertIdResponse(ConvertIdResponseType value)
    {
        return new JAXBElement<ConvertIdResponseType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "ConvertIdResponse"), ConvertIdResponseType.class, null, value);
    }

    /**
     * CopyItemResponse body; its messages are declared as CopyItemResponseMessage elements scoped
     * to ArrayOfResponseMessagesType.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "CopyItemResponse")
    public JAXBElement<CopyItemResponseType> createCopyItemResponse(CopyItemResponseType value)
    {
        return new JAXBElement<CopyItemResponseType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "CopyItemResponse"), CopyItemResponseType.class, null, value);
    }

    /**
     * CreateAttachmentResponse body; its messages use AttachmentInfoResponseMessageType under the
     * CreateAttachmentResponseMessage name.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "CreateAttachmentResponse")
    public JAXBElement<CreateAttachmentResponseType> createCreateAttachmentResponse(CreateAttachmentResponseType value)
    {
        return new JAXBElement<CreateAttachmentResponseType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "CreateAttachmentResponse"), CreateAttachmentResponseType.class, null, value);
    }

    /**
     * CreateFolderPathResponse body, paired with the scoped CreateFolderPathResponseMessage entry.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "CreateFolderPathResponse")
    public JAXBElement<CreateFolderPathResponseType> createCreateFolderPathResponse(CreateFolderPathResponseType value)
    {
        return new JAXBElement<CreateFolderPathResponseType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "CreateFolderPathResponse"), CreateFolderPathResponseType.class, null, value);
    }

    /**
     * CreateFolderResponse body, paired with the scoped CreateFolderResponseMessage entry.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "CreateFolderResponse")
    public JAXBElement<CreateFolderResponseType> createCreateFolderResponse(CreateFolderResponseType value)
    {
        return new JAXBElement<CreateFolderResponseType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "CreateFolderResponse"), CreateFolderResponseType.class, null, value);
    }

    /**
     * CreateItemResponse body; its messages are CreateItemResponseMessage elements of
     * ItemInfoResponseMessageType.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "CreateItemResponse")
    public JAXBElement<CreateItemResponseType> createCreateItemResponse(CreateItemResponseType value)
    {
        return new JAXBElement<CreateItemResponseType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "CreateItemResponse"), CreateItemResponseType.class, null, value);
    }

    /**
     * CreateUserConfigurationResponse body; its messages carry only ResponseMessageType fields.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "CreateUserConfigurationResponse")
    public JAXBElement<CreateUserConfigurationResponseType> createCreateUserConfigurationResponse(CreateUserConfigurationResponseType value)
    {
        return new JAXBElement<CreateUserConfigurationResponseType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "CreateUserConfigurationResponse"), CreateUserConfigurationResponseType.class, null, value);
    }

    /**
     * DeleteAttachmentResponse body; its messages carry only ResponseMessageType fields.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "DeleteAttachmentResponse")
    public JAXBElement<DeleteAttachmentResponseType> createDeleteAttachmentResponse(DeleteAttachmentResponseType value)
    {
        return new JAXBElement<DeleteAttachmentResponseType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "DeleteAttachmentResponse"), DeleteAttachmentResponseType.class, null, value);
    }

    /**
     * DeleteFolderResponse body; its messages are DeleteFolderResponseMessage elements of plain
     * ResponseMessageType.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "DeleteFolderResponse")
    public JAXBElement<DeleteFolderResponseType> createDeleteFolderResponse(DeleteFolderResponseType value)
    {
        return new JAXBElement<DeleteFolderResponseType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "DeleteFolderResponse"), DeleteFolderResponseType.class, null, value);
    }

    /**
     * DeleteItemResponse body; its messages are DeleteItemResponseMessage elements of plain
     * ResponseMessageType.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "DeleteItemResponse")
    public JAXBElement<DeleteItemResponseType> createDeleteItemResponse(DeleteItemResponseType value)
    {
        return new JAXBElement<DeleteItemResponseType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "DeleteItemResponse"), DeleteItemResponseType.class, null, value);
    }

    /**
     * DeleteUserConfigurationResponse body; its messages use plain ResponseMessageType.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "DeleteUserConfigurationResponse")
    public JAXBElement<DeleteUserConfigurationResponseType> createDeleteUserConfigurationResponse(DeleteUserConfigurationResponseType value)
    {
        return new JAXBElement<DeleteUserConfigurationResponseType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "DeleteUserConfigurationResponse"), DeleteUserConfigurationResponseType.class, null, value);
    }

    /**
     * Named DisconnectPhoneCallResponse but typed DisconnectPhoneCallResponseMessageType, so no
     * ArrayOfResponseMessagesType entry is needed for it here.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "DisconnectPhoneCallResponse")
    public JAXBElement<DisconnectPhoneCallResponseMessageType> createDisconnectPhoneCallResponse(DisconnectPhoneCallResponseMessageType value)
    {
        return new JAXBElement<DisconnectPhoneCallResponseMessageType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "DisconnectPhoneCallResponse"), DisconnectPhoneCallResponseMessageType.class, null, value);
    }

    /**
     * EmptyFolderResponse body; its messages are EmptyFolderResponseMessage elements.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "EmptyFolderResponse")
    public JAXBElement<EmptyFolderResponseType> createEmptyFolderResponse(EmptyFolderResponseType value)
    {
        return new JAXBElement<EmptyFolderResponseType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "EmptyFolderResponse"), EmptyFolderResponseType.class, null, value);
    }

    /**
     * ExpandDLResponse body; its messages are ExpandDLResponseMessage elements of
     * ExpandDLResponseMessageType.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "ExpandDLResponse")
    public JAXBElement<ExpandDLResponseType> createExpandDLResponse(ExpandDLResponseType value)
    {
        return new JAXBElement<ExpandDLResponseType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "ExpandDLResponse"), ExpandDLResponseType.class, null, value);
    }

    /**
     * ExportItemsResponse body; its messages are ExportItemsResponseMessage elements.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "ExportItemsResponse")
    public JAXBElement<ExportItemsResponseType> createExportItemsResponse(ExportItemsResponseType value)
    {
        return new JAXBElement<ExportItemsResponseType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "ExportItemsResponse"), ExportItemsResponseType.class, null, value);
    }

    /**
     * FindConversationResponse wraps FindConversationResponseMessageType directly instead of a
     * ResponseType class.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "FindConversationResponse")
    public JAXBElement<FindConversationResponseMessageType> createFindConversationResponse(FindConversationResponseMessageType value)
    {
        return new JAXBElement<FindConversationResponseMessageType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "FindConversationResponse"), FindConversationResponseMessageType.class, null, value);
    }

    /**
     * FindFolderResponse body; its messages use their own FindFolderResponseMessageType rather
     * than FolderInfoResponseMessageType.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "FindFolderResponse")
    public JAXBElement<FindFolderResponseType> createFindFolderResponse(FindFolderResponseType value)
    {
        return new JAXBElement<FindFolderResponseType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "FindFolderResponse"), FindFolderResponseType.class, null, value);
    }

    /**
     * FindItemResponse body; its messages are FindItemResponseMessage elements of
     * FindItemResponseMessageType.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "FindItemResponse")
    public JAXBElement<FindItemResponseType> createFindItemResponse(FindItemResponseType value)
    {
        return new JAXBElement<FindItemResponseType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "FindItemResponse"), FindItemResponseType.class, null, value);
    }

    /**
     * FindMessageTrackingReportResponse keeps the Response name while its class is
     * FindMessageTrackingReportResponseMessageType.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "FindMessageTrackingReportResponse")
    public JAXBElement<FindMessageTrackingReportResponseMessageType> createFindMessageTrackingReportResponse(FindMessageTrackingReportResponseMessageType value)
    {
        return new JAXBElement<FindMessageTrackingReportResponseMessageType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "FindMessageTrackingReportResponse"), FindMessageTrackingReportResponseMessageType.class, null, value);
    }

    /**
     * FindPeopleResponse wraps FindPeopleResponseMessageType directly.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "FindPeopleResponse")
    public JAXBElement<FindPeopleResponseMessageType> createFindPeopleResponse(FindPeopleResponseMessageType value)
    {
        return new JAXBElement<FindPeopleResponseMessageType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "FindPeopleResponse"), FindPeopleResponseMessageType.class, null, value);
    }

    /**
     * GetAttachmentResponse body; its messages use AttachmentInfoResponseMessageType.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetAttachmentResponse")
    public JAXBElement<GetAttachmentResponseType> createGetAttachmentResponse(GetAttachmentResponseType value)
    {
        return new JAXBElement<GetAttachmentResponseType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetAttachmentResponse"), GetAttachmentResponseType.class, null, value);
    }

    /**
     * GetConversationItemsResponse body; its messages are GetConversationItemsResponseMessage
     * elements.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetConversationItemsResponse")
    public JAXBElement<GetConversationItemsResponseType> createGetConversationItemsResponse(GetConversationItemsResponseType value)
    {
        return new JAXBElement<GetConversationItemsResponseType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetConversationItemsResponse"), GetConversationItemsResponseType.class, null, value);
    }

    /**
     * GetDelegateResponse wraps GetDelegateResponseMessageType directly.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetDelegateResponse")
    public JAXBElement<GetDelegateResponseMessageType> createGetDelegateResponse(GetDelegateResponseMessageType value)
    {
        return new JAXBElement<GetDelegateResponseMessageType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetDelegateResponse"), GetDelegateResponseMessageType.class, null, value);
    }

    /**
     * GetEventsResponse body; its messages are GetEventsResponseMessage elements of
     * GetEventsResponseMessageType.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetEventsResponse")
    public JAXBElement<GetEventsResponseType> createGetEventsResponse(GetEventsResponseType value)
    {
        return new JAXBElement<GetEventsResponseType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetEventsResponse"), GetEventsResponseType.class, null, value);
    }

    /**
     * GetFolderResponse body; its messages are GetFolderResponseMessage elements of
     * FolderInfoResponseMessageType.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetFolderResponse")
    public JAXBElement<GetFolderResponseType> createGetFolderResponse(GetFolderResponseType value)
    {
        return new JAXBElement<GetFolderResponseType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetFolderResponse"), GetFolderResponseType.class, null, value);
    }

    /**
     * GetInboxRulesResponse: here the element and class names agree, unlike the GetInboxRules
     * request.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetInboxRulesResponse")
    public JAXBElement<GetInboxRulesResponseType> createGetInboxRulesResponse(GetInboxRulesResponseType value)
    {
        return new JAXBElement<GetInboxRulesResponseType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetInboxRulesResponse"), GetInboxRulesResponseType.class, null, value);
    }

    /**
     * GetItemResponse body; its messages are GetItemResponseMessage elements of
     * ItemInfoResponseMessageType.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetItemResponse")
    public JAXBElement<GetItemResponseType> createGetItemResponse(GetItemResponseType value)
    {
        return new JAXBElement<GetItemResponseType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetItemResponse"), GetItemResponseType.class, null, value);
    }

    /**
     * GetMailTipsResponse wraps GetMailTipsResponseMessageType directly.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetMailTipsResponse")
    public JAXBElement<GetMailTipsResponseMessageType> createGetMailTipsResponse(GetMailTipsResponseMessageType value)
    {
        return new JAXBElement<GetMailTipsResponseMessageType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetMailTipsResponse"), GetMailTipsResponseMessageType.class, null, value);
    }

    /**
     * GetMessageTrackingReportResponse wraps GetMessageTrackingReportResponseMessageType directly.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetMessageTrackingReportResponse")
    public JAXBElement<GetMessageTrackingReportResponseMessageType> createGetMessageTrackingReportResponse(GetMessageTrackingReportResponseMessageType value)
    {
        return new JAXBElement<GetMessageTrackingReportResponseMessageType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetMessageTrackingReportResponse"), GetMessageTrackingReportResponseMessageType.class, null, value);
    }

    /**
     * GetPhoneCallInformationResponse wraps GetPhoneCallInformationResponseMessageType directly.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetPhoneCallInformationResponse")
    public JAXBElement<GetPhoneCallInformationResponseMessageType> createGetPhoneCallInformationResponse(GetPhoneCallInformationResponseMessageType value)
    {
        return new JAXBElement<GetPhoneCallInformationResponseMessageType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetPhoneCallInformationResponse"), GetPhoneCallInformationResponseMessageType.class, null, value);
    }

    /**
     * GetSearchableMailboxesResponse wraps GetSearchableMailboxesResponseMessageType directly.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetSearchableMailboxesResponse")
    public JAXBElement<GetSearchableMailboxesResponseMessageType> createGetSearchableMailboxesResponse(GetSearchableMailboxesResponseMessageType value)
    {
        return new JAXBElement<GetSearchableMailboxesResponseMessageType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetSearchableMailboxesResponse"), GetSearchableMailboxesResponseMessageType.class, null, value);
    }

    /**
     * GetServerTimeZonesResponse body; its messages are GetServerTimeZonesResponseMessage
     * elements.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetServerTimeZonesResponse")
    public JAXBElement<GetServerTimeZonesResponseType> createGetServerTimeZonesResponse(GetServerTimeZonesResponseType value)
    {
        return new JAXBElement<GetServerTimeZonesResponseType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetServerTimeZonesResponse"), GetServerTimeZonesResponseType.class, null, value);
    }

    /**
     * GetServiceConfigurationResponse wraps GetServiceConfigurationResponseMessageType directly.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetServiceConfigurationResponse")
    public JAXBElement<GetServiceConfigurationResponseMessageType> createGetServiceConfigurationResponse(GetServiceConfigurationResponseMessageType value)
    {
        return new JAXBElement<GetServiceConfigurationResponseMessageType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetServiceConfigurationResponse"), GetServiceConfigurationResponseMessageType.class, null, value);
    }

    /**
     * Wraps GetUserAvailabilityResponseType, whose getFreeBusyResponseArray returns the
     * FreeBusyResponseArray element read from this body.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetUserAvailabilityResponse")
    public JAXBElement<GetUserAvailabilityResponseType> createGetUserAvailabilityResponse(GetUserAvailabilityResponseType value)
    {
        return new JAXBElement<GetUserAvailabilityResponseType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetUserAvailabilityResponse"), GetUserAvailabilityResponseType.class, null, value);
    }

    /**
     * GetUserConfigurationResponseType adds no fields, so the configuration itself is reached
     * through the scoped GetUserConfigurationResponseMessage element and its getUserConfiguration.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetUserConfigurationResponse")
    public JAXBElement<GetUserConfigurationResponseType> createGetUserConfigurationResponse(GetUserConfigurationResponseType value)
    {
        return new JAXBElement<GetUserConfigurationResponseType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetUserConfigurationResponse"), GetUserConfigurationResponseType.class, null, value);
    }

    /**
     * MarkAllItemsAsReadResponseType declares no fields of its own; each result is a
     * MarkAllItemsAsReadResponseMessage of plain ResponseMessageType.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "MarkAllItemsAsReadResponse")
    public JAXBElement<MarkAllItemsAsReadResponseType> createMarkAllItemsAsReadResponse(MarkAllItemsAsReadResponseType value)
    {
        return new JAXBElement<MarkAllItemsAsReadResponseType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "MarkAllItemsAsReadResponse"), MarkAllItemsAsReadResponseType.class, null, value);
    }

    /**
     * MarkAsJunkResponseType declares no fields; the moved item id is read from
     * MarkAsJunkResponseMessage elements of MarkAsJunkResponseMessageType.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "MarkAsJunkResponse")
    public JAXBElement<MarkAsJunkResponseType> createMarkAsJunkResponse(MarkAsJunkResponseType value)
    {
        return new JAXBElement<MarkAsJunkResponseType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "MarkAsJunkResponse"), MarkAsJunkResponseType.class, null, value);
    }

    /**
     * MoveItemResponseType declares no fields; the moved items come through
     * MoveItemResponseMessage elements of ItemInfoResponseMessageType.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "MoveItemResponse")
    public JAXBElement<MoveItemResponseType> createMoveItemResponse(MoveItemResponseType value)
    {
        return new JAXBElement<MoveItemResponseType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "MoveItemResponse"), MoveItemResponseType.class, null, value);
    }

    /**
     * PlayOnPhoneResponse wraps PlayOnPhoneResponseMessageType directly.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "PlayOnPhoneResponse")
    public JAXBElement<PlayOnPhoneResponseMessageType> createPlayOnPhoneResponse(PlayOnPhoneResponseMessageType value)
    {
        return new JAXBElement<PlayOnPhoneResponseMessageType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "PlayOnPhoneResponse"), PlayOnPhoneResponseMessageType.class, null, value);
    }

    /**
     * RemoveDelegateResponse wraps RemoveDelegateResponseMessageType directly.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "RemoveDelegateResponse")
    public JAXBElement<RemoveDelegateResponseMessageType> createRemoveDelegateResponse(RemoveDelegateResponseMessageType value)
    {
        return new JAXBElement<RemoveDelegateResponseMessageType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "RemoveDelegateResponse"), RemoveDelegateResponseMessageType.class, null, value);
    }

    /**
     * ResolveNamesResponse body; its messages are ResolveNamesResponseMessage elements.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "ResolveNamesResponse")
    public JAXBElement<ResolveNamesResponseType> createResolveNamesResponse(ResolveNamesResponseType value)
    {
        return new JAXBElement<ResolveNamesResponseType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "ResolveNamesResponse"), ResolveNamesResponseType.class, null, value);
    }

    /**
     * SendItemResponse body; its messages carry only ResponseMessageType fields.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "SendItemResponse")
    public JAXBElement<SendItemResponseType> createSendItemResponse(SendItemResponseType value)
    {
        return new JAXBElement<SendItemResponseType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "SendItemResponse"), SendItemResponseType.class, null, value);
    }

    /**
     * SubscribeResponse body; its messages are SubscribeResponseMessage elements of
     * SubscribeResponseMessageType.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "SubscribeResponse")
    public JAXBElement<SubscribeResponseType> createSubscribeResponse(SubscribeResponseType value)
    {
        return new JAXBElement<SubscribeResponseType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "SubscribeResponse"), SubscribeResponseType.class, null, value);
    }

    /**
     * SyncFolderHierarchyResponse body; its messages are SyncFolderHierarchyResponseMessage
     * elements.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "SyncFolderHierarchyResponse")
    public JAXBElement<SyncFolderHierarchyResponseType> createSyncFolderHierarchyResponse(SyncFolderHierarchyResponseType value)
    {
        return new JAXBElement<SyncFolderHierarchyResponseType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "SyncFolderHierarchyResponse"), SyncFolderHierarchyResponseType.class, null, value);
    }

    /**
     * SyncFolderItemsResponse body; its messages are SyncFolderItemsResponseMessage elements.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "SyncFolderItemsResponse")
    public JAXBElement<SyncFolderItemsResponseType> createSyncFolderItemsResponse(SyncFolderItemsResponseType value)
    {
        return new JAXBElement<SyncFolderItemsResponseType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "SyncFolderItemsResponse"), SyncFolderItemsResponseType.class, null, value);
    }

    /**
     * UnsubscribeResponse body; its messages carry only ResponseMessageType fields.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "UnsubscribeResponse")
    public JAXBElement<UnsubscribeResponseType> createUnsubscribeResponse(UnsubscribeResponseType value)
    {
        return new JAXBElement<UnsubscribeResponseType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "UnsubscribeResponse"), UnsubscribeResponseType.class, null, value);
    }

    /**
     * UpdateDelegateResponse wraps UpdateDelegateResponseMessageType directly.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "UpdateDelegateResponse")
    public JAXBElement<UpdateDelegateResponseMessageType> createUpdateDelegateResponse(UpdateDelegateResponseMessageType value)
    {
        return new JAXBElement<UpdateDelegateResponseMessageType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "UpdateDelegateResponse"), UpdateDelegateResponseMessageType.class, null, value);
    }

    /**
     * UpdateFolderResponse body; its messages are UpdateFolderResponseMessage elements of
     * FolderInfoResponseMessageType.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "UpdateFolderResponse")
    public JAXBElement<UpdateFolderResponseType> createUpdateFolderResponse(UpdateFolderResponseType value)
    {
        return new JAXBElement<UpdateFolderResponseType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "UpdateFolderResponse"), UpdateFolderResponseType.class, null, value);
    }

    /**
     * UpdateInboxRulesResponse: the element and class names agree here, unlike the
     * UpdateInboxRules request.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "UpdateInboxRulesResponse")
    public JAXBElement<UpdateInboxRulesResponseType> createUpdateInboxRulesResponse(UpdateInboxRulesResponseType value)
    {
        return new JAXBElement<UpdateInboxRulesResponseType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "UpdateInboxRulesResponse"), UpdateInboxRulesResponseType.class, null, value);
    }

    /**
     * UpdateItemResponse body; its messages are UpdateItemResponseMessage elements of
     * UpdateItemResponseMessageType.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "UpdateItemResponse")
    public JAXBElement<UpdateItemResponseType> createUpdateItemResponse(UpdateItemResponseType value)
    {
        return new JAXBElement<UpdateItemResponseType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "UpdateItemResponse"), UpdateItemResponseType.class, null, value);
    }

    /**
     * UpdateUserConfigurationResponse body; its messages use plain ResponseMessageType.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "UpdateUserConfigurationResponse")
    public JAXBElement<UpdateUserConfigurationResponseType> createUpdateUserConfigurationResponse(UpdateUserConfigurationResponseType value)
    {
        return new JAXBElement<UpdateUserConfigurationResponseType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "UpdateUserConfigurationResponse"), UpdateUserConfigurationResponseType.class, null, value);
    }

    /**
     * Last global response entry; UploadItemsResponse messages are UploadItemsResponseMessage
     * elements.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "UploadItemsResponse")
    public JAXBElement<UploadItemsResponseType> createUploadItemsResponse(UploadItemsResponseType value)
    {
        return new JAXBElement<UploadItemsResponseType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "UploadItemsResponse"), UploadItemsResponseType.class, null, value);
    }

    /**
     * From here on the third argument is ArrayOfResponseMessagesType.class, so the element is
     * recognised only as content of that type; a CreateItemResponseMessage tag anywhere else is
     * not mapped by this entry.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "CreateItemResponseMessage", scope = ArrayOfResponseMessagesType.class)
    public JAXBElement<ItemInfoResponseMessageType> createArrayOfResponseMessagesTypeCreateItemResponseMessage(ItemInfoResponseMessageType value)
    {
        return new JAXBElement<ItemInfoResponseMessageType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "CreateItemResponseMessage"), ItemInfoResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
    }

    /**
     * Declared as the base ResponseMessageType, so unmarshalled DeleteItemResponseMessage values
     * carry nothing beyond the inherited fields.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "DeleteItemResponseMessage", scope = ArrayOfResponseMessagesType.class)
    public JAXBElement<ResponseMessageType> createArrayOfResponseMessagesTypeDeleteItemResponseMessage(ResponseMessageType value)
    {
        return new JAXBElement<ResponseMessageType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "DeleteItemResponseMessage"), ResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
    }

    /**
     * Same declared type as CreateItemResponseMessage, so only the element name tells a GetItem
     * reply from a CreateItem one; check the JAXBElement name when that matters.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetItemResponseMessage", scope = ArrayOfResponseMessagesType.class)
    public JAXBElement<ItemInfoResponseMessageType> createArrayOfResponseMessagesTypeGetItemResponseMessage(ItemInfoResponseMessageType value)
    {
        return new JAXBElement<ItemInfoResponseMessageType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetItemResponseMessage"), ItemInfoResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "UpdateItemResponseMessage", scope = ArrayOfResponseMessagesType.class)
    public JAXBElement<UpdateItemResponseMessageType> createArrayOfResponseMessagesTypeUpdateItemResponseMessage(UpdateItemResponseMessageType value)
    {
        return new JAXBElement<UpdateItemResponseMessageType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "UpdateItemResponseMessage"), UpdateItemResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
    }

    /**
     * SendItemResponseMessage holds only ResponseMessageType fields; eleven of these scoped
     * entries share that base type.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "SendItemResponseMessage", scope = ArrayOfResponseMessagesType.class)
    public JAXBElement<ResponseMessageType> createArrayOfResponseMessagesTypeSendItemResponseMessage(ResponseMessageType value)
    {
        return new JAXBElement<ResponseMessageType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "SendItemResponseMessage"), ResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
    }

    /**
     * DeleteFolderResponseMessage also uses the base type; only the tag name separates it from
     * DeleteItemResponseMessage.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "DeleteFolderResponseMessage", scope = ArrayOfResponseMessagesType.class)
    public JAXBElement<ResponseMessageType> createArrayOfResponseMessagesTypeDeleteFolderResponseMessage(ResponseMessageType value)
    {
        return new JAXBElement<ResponseMessageType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "DeleteFolderResponseMessage"), ResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
    }

    /**
     * EmptyFolderResponseMessage, another base-type message told apart only by its name.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "EmptyFolderResponseMessage", scope = ArrayOfResponseMessagesType.class)
    public JAXBElement<ResponseMessageType> createArrayOfResponseMessagesTypeEmptyFolderResponseMessage(ResponseMessageType value)
    {
        return new JAXBElement<ResponseMessageType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "EmptyFolderResponseMessage"), ResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
    }

    /**
     * One of four folder replies sharing FolderInfoResponseMessageType; the names CreateFolder,
     * GetFolder, UpdateFolder and CreateFolderPath tell them apart.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "CreateFolderResponseMessage", scope = ArrayOfResponseMessagesType.class)
    public JAXBElement<FolderInfoResponseMessageType> createArrayOfResponseMessagesTypeCreateFolderResponseMessage(FolderInfoResponseMessageType value)
    {
        return new JAXBElement<FolderInfoResponseMessageType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "CreateFolderResponseMessage"), FolderInfoResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
    }

    /**
     * GetFolderResponseMessage, the second of the four FolderInfoResponseMessageType names.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetFolderResponseMessage", scope = ArrayOfResponseMessagesType.class)
    public JAXBElement<FolderInfoResponseMessageType> createArrayOfResponseMessagesTypeGetFolderResponseMessage(FolderInfoResponseMessageType value)
    {
        return new JAXBElement<FolderInfoResponseMessageType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetFolderResponseMessage"), FolderInfoResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
    }

    /**
     * FindFolderResponseMessage is the one folder reply with its own class,
     * FindFolderResponseMessageType.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "FindFolderResponseMessage", scope = ArrayOfResponseMessagesType.class)
    public JAXBElement<FindFolderResponseMessageType> createArrayOfResponseMessagesTypeFindFolderResponseMessage(FindFolderResponseMessageType value)
    {
        return new JAXBElement<FindFolderResponseMessageType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "FindFolderResponseMessage"), FindFolderResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
    }

    /**
     * UpdateFolderResponseMessage, the third FolderInfoResponseMessageType name.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "UpdateFolderResponseMessage", scope = ArrayOfResponseMessagesType.class)
    public JAXBElement<FolderInfoResponseMessageType> createArrayOfResponseMessagesTypeUpdateFolderResponseMessage(FolderInfoResponseMessageType value)
    {
        return new JAXBElement<FolderInfoResponseMessageType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "UpdateFolderResponseMessage"), FolderInfoResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
    }

    /**
     * CreateFolderPathResponseMessage, the fourth FolderInfoResponseMessageType name.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "CreateFolderPathResponseMessage", scope = ArrayOfResponseMessagesType.class)
    public JAXBElement<FolderInfoResponseMessageType> createArrayOfResponseMessagesTypeCreateFolderPathResponseMessage(FolderInfoResponseMessageType value)
    {
        return new JAXBElement<FolderInfoResponseMessageType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "CreateFolderPathResponseMessage"), FolderInfoResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
    }

    /**
     * CreateAttachmentResponseMessage and GetAttachmentResponseMessage both use
     * AttachmentInfoResponseMessageType.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "CreateAttachmentResponseMessage", scope = ArrayOfResponseMessagesType.class)
    public JAXBElement<AttachmentInfoResponseMessageType> createArrayOfResponseMessagesTypeCreateAttachmentResponseMessage(AttachmentInfoResponseMessageType value)
    {
        return new JAXBElement<AttachmentInfoResponseMessageType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "CreateAttachmentResponseMessage"), AttachmentInfoResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
    }

    /**
     * DeleteAttachmentResponseMessage uses the base ResponseMessageType, unlike the other two
     * attachment replies.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "DeleteAttachmentResponseMessage", scope = ArrayOfResponseMessagesType.class)
    public JAXBElement<ResponseMessageType> createArrayOfResponseMessagesTypeDeleteAttachmentResponseMessage(ResponseMessageType value)
    {
        return new JAXBElement<ResponseMessageType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "DeleteAttachmentResponseMessage"), ResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
    }

    /**
     * GetAttachmentResponseMessage shares AttachmentInfoResponseMessageType with
     * CreateAttachmentResponseMessage.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetAttachmentResponseMessage", scope = ArrayOfResponseMessagesType.class)
    public JAXBElement<AttachmentInfoResponseMessageType> createArrayOfResponseMessagesTypeGetAttachmentResponseMessage(AttachmentInfoResponseMessageType value)
    {
        return new JAXBElement<AttachmentInfoResponseMessageType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetAttachmentResponseMessage"), AttachmentInfoResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
    }

    /**
     * FindItemResponseMessage has its own class, unlike the five item replies that share
     * ItemInfoResponseMessageType.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "FindItemResponseMessage", scope = ArrayOfResponseMessagesType.class)
    public JAXBElement<FindItemResponseMessageType> createArrayOfResponseMessagesTypeFindItemResponseMessage(FindItemResponseMessageType value)
    {
        return new JAXBElement<FindItemResponseMessageType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "FindItemResponseMessage"), FindItemResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
    }

    /**
     * MoveItemResponseMessage is one of five names using ItemInfoResponseMessageType (CreateItem,
     * GetItem, MoveItem, CopyItem, ArchiveItem), whose getItems returns the Items element.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "MoveItemResponseMessage", scope = ArrayOfResponseMessagesType.class)
    public JAXBElement<ItemInfoResponseMessageType> createArrayOfResponseMessagesTypeMoveItemResponseMessage(ItemInfoResponseMessageType value)
    {
        return new JAXBElement<ItemInfoResponseMessageType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "MoveItemResponseMessage"), ItemInfoResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
    }

    /**
     * CopyItemResponseMessage, another ItemInfoResponseMessageType name.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "CopyItemResponseMessage", scope = ArrayOfResponseMessagesType.class)
    public JAXBElement<ItemInfoResponseMessageType> createArrayOfResponseMessagesTypeCopyItemResponseMessage(ItemInfoResponseMessageType value)
    {
        return new JAXBElement<ItemInfoResponseMessageType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "CopyItemResponseMessage"), ItemInfoResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
    }

    /**
     * ArchiveItemResponseMessage, the fifth ItemInfoResponseMessageType name.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "ArchiveItemResponseMessage", scope = ArrayOfResponseMessagesType.class)
    public JAXBElement<ItemInfoResponseMessageType> createArrayOfResponseMessagesTypeArchiveItemResponseMessage(ItemInfoResponseMessageType value)
    {
        return new JAXBElement<ItemInfoResponseMessageType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "ArchiveItemResponseMessage"), ItemInfoResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
    }

    /**
     * ResolveNamesResponseMessage has its own class, ResolveNamesResponseMessageType.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "ResolveNamesResponseMessage", scope = ArrayOfResponseMessagesType.class)
    public JAXBElement<ResolveNamesResponseMessageType> createArrayOfResponseMessagesTypeResolveNamesResponseMessage(ResolveNamesResponseMessageType value)
    {
        return new JAXBElement<ResolveNamesResponseMessageType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "ResolveNamesResponseMessage"), ResolveNamesResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
    }

    /**
     * ExpandDLResponseMessage has its own class, ExpandDLResponseMessageType.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "ExpandDLResponseMessage", scope = ArrayOfResponseMessagesType.class)
    public JAXBElement<ExpandDLResponseMessageType> createArrayOfResponseMessagesTypeExpandDLResponseMessage(ExpandDLResponseMessageType value)
    {
        return new JAXBElement<ExpandDLResponseMessageType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "ExpandDLResponseMessage"), ExpandDLResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
    }

    /**
     * GetServerTimeZonesResponseMessage has its own class, GetServerTimeZonesResponseMessageType.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetServerTimeZonesResponseMessage", scope = ArrayOfResponseMessagesType.class)
    public JAXBElement<GetServerTimeZonesResponseMessageType> createArrayOfResponseMessagesTypeGetServerTimeZonesResponseMessage(GetServerTimeZonesResponseMessageType value)
    {
        return new JAXBElement<GetServerTimeZonesResponseMessageType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetServerTimeZonesResponseMessage"), GetServerTimeZonesResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
    }

    /**
     * GetEventsResponseMessage has its own class, GetEventsResponseMessageType.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetEventsResponseMessage", scope = ArrayOfResponseMessagesType.class)
    public JAXBElement<GetEventsResponseMessageType> createArrayOfResponseMessagesTypeGetEventsResponseMessage(GetEventsResponseMessageType value)
    {
        return new JAXBElement<GetEventsResponseMessageType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetEventsResponseMessage"), GetEventsResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
    }

    /**
     * SubscribeResponseMessage has its own class, SubscribeResponseMessageType.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "SubscribeResponseMessage", scope = ArrayOfResponseMessagesType.class)
    public JAXBElement<SubscribeResponseMessageType> createArrayOfResponseMessagesTypeSubscribeResponseMessage(SubscribeResponseMessageType value)
    {
        return new JAXBElement<SubscribeResponseMessageType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "SubscribeResponseMessage"), SubscribeResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
    }

    /**
     * UnsubscribeResponseMessage uses the base ResponseMessageType.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "UnsubscribeResponseMessage", scope = ArrayOfResponseMessagesType.class)
    public JAXBElement<ResponseMessageType> createArrayOfResponseMessagesTypeUnsubscribeResponseMessage(ResponseMessageType value)
    {
        return new JAXBElement<ResponseMessageType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "UnsubscribeResponseMessage"), ResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
    }

    /**
     * SyncFolderHierarchyResponseMessage has its own class,
     * SyncFolderHierarchyResponseMessageType.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "SyncFolderHierarchyResponseMessage", scope = ArrayOfResponseMessagesType.class)
    public JAXBElement<SyncFolderHierarchyResponseMessageType> createArrayOfResponseMessagesTypeSyncFolderHierarchyResponseMessage(SyncFolderHierarchyResponseMessageType value)
    {
        return new JAXBElement<SyncFolderHierarchyResponseMessageType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "SyncFolderHierarchyResponseMessage"), SyncFolderHierarchyResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
    }

    /**
     * SyncFolderItemsResponseMessage has its own class, SyncFolderItemsResponseMessageType.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "SyncFolderItemsResponseMessage", scope = ArrayOfResponseMessagesType.class)
    public JAXBElement<SyncFolderItemsResponseMessageType> createArrayOfResponseMessagesTypeSyncFolderItemsResponseMessage(SyncFolderItemsResponseMessageType value)
    {
        return new JAXBElement<SyncFolderItemsResponseMessageType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "SyncFolderItemsResponseMessage"), SyncFolderItemsResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
    }

    /**
     * CreateUserConfigurationResponseMessage uses the base ResponseMessageType.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "CreateUserConfigurationResponseMessage", scope = ArrayOfResponseMessagesType.class)
    public JAXBElement<ResponseMessageType> createArrayOfResponseMessagesTypeCreateUserConfigurationResponseMessage(ResponseMessageType value)
    {
        return new JAXBElement<ResponseMessageType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "CreateUserConfigurationResponseMessage"), ResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
    }

    /**
     * DeleteUserConfigurationResponseMessage uses the base ResponseMessageType.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "DeleteUserConfigurationResponseMessage", scope = ArrayOfResponseMessagesType.class)
    public JAXBElement<ResponseMessageType> createArrayOfResponseMessagesTypeDeleteUserConfigurationResponseMessage(ResponseMessageType value)
    {
        return new JAXBElement<ResponseMessageType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "DeleteUserConfigurationResponseMessage"), ResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
    }

    /**
     * The only user-configuration reply with its own class:
     * GetUserConfigurationResponseMessageType adds the UserConfiguration element.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetUserConfigurationResponseMessage", scope = ArrayOfResponseMessagesType.class)
    public JAXBElement<GetUserConfigurationResponseMessageType> createArrayOfResponseMessagesTypeGetUserConfigurationResponseMessage(GetUserConfigurationResponseMessageType value)
    {
        return new JAXBElement<GetUserConfigurationResponseMessageType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetUserConfigurationResponseMessage"), GetUserConfigurationResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
    }

    /**
     * UpdateUserConfigurationResponseMessage uses the base ResponseMessageType.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "UpdateUserConfigurationResponseMessage", scope = ArrayOfResponseMessagesType.class)
    public JAXBElement<ResponseMessageType> createArrayOfResponseMessagesTypeUpdateUserConfigurationResponseMessage(ResponseMessageType value)
    {
        return new JAXBElement<ResponseMessageType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "UpdateUserConfigurationResponseMessage"), ResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
    }

    /**
     * ConvertIdResponseMessage has its own class, ConvertIdResponseMessageType.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "ConvertIdResponseMessage", scope = ArrayOfResponseMessagesType.class)
    public JAXBElement<ConvertIdResponseMessageType> createArrayOfResponseMessagesTypeConvertIdResponseMessage(ConvertIdResponseMessageType value)
    {
        return new JAXBElement<ConvertIdResponseMessageType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "ConvertIdResponseMessage"), ConvertIdResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
    }

    /**
     * MarkAllItemsAsReadResponseMessage uses the base ResponseMessageType.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "MarkAllItemsAsReadResponseMessage", scope = ArrayOfResponseMessagesType.class)
    public JAXBElement<ResponseMessageType> createArrayOfResponseMessagesTypeMarkAllItemsAsReadResponseMessage(ResponseMessageType value)
    {
        return new JAXBElement<ResponseMessageType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "MarkAllItemsAsReadResponseMessage"), ResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
    }

    /**
     * MarkAsJunkResponseMessage uses MarkAsJunkResponseMessageType, which adds MovedItemId to the
     * base fields.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "MarkAsJunkResponseMessage", scope = ArrayOfResponseMessagesType.class)
    public JAXBElement<MarkAsJunkResponseMessageType> createArrayOfResponseMessagesTypeMarkAsJunkResponseMessage(MarkAsJunkResponseMessageType value)
    {
        return new JAXBElement<MarkAsJunkResponseMessageType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "MarkAsJunkResponseMessage"), MarkAsJunkResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
    }

    /**
     * GetConversationItemsResponseMessage has its own class,
     * GetConversationItemsResponseMessageType.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "GetConversationItemsResponseMessage", scope = ArrayOfResponseMessagesType.class)
    public JAXBElement<GetConversationItemsResponseMessageType> createArrayOfResponseMessagesTypeGetConversationItemsResponseMessage(GetConversationItemsResponseMessageType value)
    {
        return new JAXBElement<GetConversationItemsResponseMessageType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "GetConversationItemsResponseMessage"), GetConversationItemsResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
    }

    /**
     * ApplyConversationActionResponseMessage uses the base ResponseMessageType.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "ApplyConversationActionResponseMessage", scope = ArrayOfResponseMessagesType.class)
    public JAXBElement<ResponseMessageType> createArrayOfResponseMessagesTypeApplyConversationActionResponseMessage(ResponseMessageType value)
    {
        return new JAXBElement<ResponseMessageType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "ApplyConversationActionResponseMessage"), ResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
    }

    /**
     * UploadItemsResponseMessage has its own class, UploadItemsResponseMessageType.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "UploadItemsResponseMessage", scope = ArrayOfResponseMessagesType.class)
    public JAXBElement<UploadItemsResponseMessageType> createArrayOfResponseMessagesTypeUploadItemsResponseMessage(UploadItemsResponseMessageType value)
    {
        return new JAXBElement<UploadItemsResponseMessageType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "UploadItemsResponseMessage"), UploadItemsResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
    }

    /**
     * Last entry scoped to ArrayOfResponseMessagesType; ExportItemsResponseMessage has its own
     * class.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "ExportItemsResponseMessage", scope = ArrayOfResponseMessagesType.class)
    public JAXBElement<ExportItemsResponseMessageType> createArrayOfResponseMessagesTypeExportItemsResponseMessage(ExportItemsResponseMessageType value)
    {
        return new JAXBElement<ExportItemsResponseMessageType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "ExportItemsResponseMessage"), ExportItemsResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", name = "ConfigurationName", scope = ArrayOfServiceConfigurationType.class)
    @XmlList
    public JAXBElement<java.util.List<String>> createArrayOfServiceConfigurationTypeConfigurationName(java.util.List<String> value)
    {
        // The raw (Class) cast is needed because List.class has type Class<List>, which cannot
        // convert to Class<List<String>>; it compiles with an unchecked warning.
        return new JAXBElement<java.util.List<String>>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "ConfigurationName"), (Class) java.util.List.class, ArrayOfServiceConfigurationType.class, value);
    }

}
