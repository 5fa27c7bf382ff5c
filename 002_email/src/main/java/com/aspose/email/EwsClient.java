/*
 * Turns calls on the mailbox client interface into EWS request objects, sends them through service
 * handles reached by inherited getters, and maps the replies back to the library's own model types
 * or to an ExchangeException. Most public methods follow one path: check the arguments, for some
 * operations refuse a server that reports a version below 14.1, build the request, send it, then
 * read the response class of the first (often the only) response message and throw with its code
 * and text when it is not SUCCESS. Inbox rules, user configurations, tracking reports, mail tips
 * and conversations each have paired converters, one from model to request type and one from
 * response type back to model, and the pairs share the integer codes for importance, sensitivity,
 * flag actions and predicate bits. Distribution list methods read and write the id and change key
 * held on the caller's ExchangeDistributionList. The time zone accessors share timezoneId and
 * timeZoneDefinition under timeZoneLock.
 */
package com.aspose.email;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.EmptyFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.EmptyFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetInboxRulesRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetInboxRulesResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateInboxRulesRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateInboxRulesResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DeleteRuleOperationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DisposalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FlaggedForActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImportanceChoicesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfRequestAttachmentIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestAttachmentIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleOperationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RulePredicatesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SensitivityChoicesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RulePredicateDateRangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RulePredicateSizeRangeType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Enum;
import com.aspose.email.internal.helpers.ByteConverter;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateUserConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMailTipsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMailTipsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MailTipsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateUserConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfEmailAddressesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfRecipientsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfStringsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleActionsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleOperationErrorType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleValidationErrorType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationDictionaryEntryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationDictionaryObjectType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationDictionaryObjectTypesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationDictionaryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationType;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.DictionaryEntry;
import com.aspose.email.internal.lang.BooleanParser;
import com.aspose.email.internal.helpers.ByteParser;
import com.aspose.email.internal.helpers.IntFormatter;
import com.aspose.email.internal.helpers.LongFormatter;
import com.aspose.email.internal.helpers.UInt32Helper;
import com.aspose.email.internal.helpers.UnsignedLongParser;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteUserConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindMessageTrackingReportRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindMessageTrackingReportResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMessageTrackingReportRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMessageTrackingReportResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserConfigurationResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FindMessageTrackingSearchResultType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageTrackingReportTemplateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageTrackingReportType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RecipientTrackingEventType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindConversationResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConversationActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConversationActionTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexBasePointType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexedPageViewType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfApplyConversationActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExportItemsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExportItemsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExportItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UploadItemsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UploadItemsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UploadItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConflictResolutionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConversationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CreateActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FlagStatusType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageDispositionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfItemChangesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfItemIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfUploadItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.OccurrenceItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RecurringMasterItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UploadItemType;
import javax.xml.bind.JAXBElement;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ArrayOfServiceConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DisconnectPhoneCallResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DisconnectPhoneCallType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetPhoneCallInformationResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetPhoneCallInformationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServerTimeZonesResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServerTimeZonesResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServerTimeZonesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServiceConfigurationResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServiceConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.PlayOnPhoneResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.PlayOnPhoneType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseCodeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ServiceConfigurationResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConnectionFailureCauseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConstantValueType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistributionListType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FieldURIOrConstantType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemQueryTraversalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MemberType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MembersListType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseFolderIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfTimeZoneIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneCallIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneCallStateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RestrictionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnifiedMessageServiceConfiguration;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.Array;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExpandDLResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExpandDLType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AppendToItemFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DeleteItemFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DictionaryURIType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseItemIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfItemChangeDescriptionsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToIndexedFieldType;

/**
 * Exchange Web Services client.
 */
class EwsClient extends EwsClientBase implements IEWSClient {

    /**
     * Every connection setting goes to the base client unchanged. Service handles, the server
     * version and the time zone fields used below all come from that base.
     */
    public EwsClient(String url, ICredentials credentials, WebProxy proxy, boolean trustAllCerts, String userAgent, ServerVersionInfo version) {
        super(url, credentials, proxy, trustAllCerts, userAgent, version);
    }

    /**
     * Puts every supplied id into one DeleteAttachment request, so a single server call removes
     * them all. Success is judged from the first response message alone.
     */
    @Override
    protected void deleteAttachments(Iterable<RequestAttachmentIdType> attachmentIds) {
        DeleteAttachmentType deleteAttachment = new DeleteAttachmentType();
        deleteAttachment.setAttachmentIds(new NonEmptyArrayOfRequestAttachmentIdsType());

        // The ids are appended in iteration order; the iterable must not be null, since the
        // for-each loop would throw before any request is built.
        for (RequestAttachmentIdType attachmentId : attachmentIds) {
            deleteAttachment.getAttachmentIds().getAttachmentId().add(attachmentId);
        }

        // An iterable with no elements returns here without contacting the server, so deleting an
        // empty set is a no-op rather than an error.
        if (deleteAttachment.getAttachmentIds() == null || deleteAttachment.getAttachmentIds().getAttachmentId().size() == 0) {
            return;
        }

        DeleteAttachmentResponseType deleteAttachmentResponse = getService().deleteAttachment(deleteAttachment);

        if (EwsResponses.getResponseMessage(deleteAttachmentResponse, 0).getResponseClass() != ResponseClassType.SUCCESS) {
            // The exception text is built from a format that takes the response code's enum name
            // and the server's message text, so callers see why the server refused.
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{TypeConverter.getName(EwsResponses.getResponseMessage(deleteAttachmentResponse, 0).getResponseCode()),
                    EwsResponses.getResponseMessage(deleteAttachmentResponse, 0).getMessageText()}));
        }
    }

    /**
     * Sends the contact's photo and its file attachments to the existing contact item in one
     * CreateAttachment call. If there is neither a photo with at least one byte of data nor any
     * attachment, nothing is sent and the method returns quietly.
     */
    @Override
    protected void createContactAttachments(ItemIdType contactId, com.aspose.email.Contact contact) {
        if (contact.getPhoto() != null && contact.getPhoto().getData() != null && contact.getPhoto().getData().length > 0 ||
                contact.getAttachments() != null && contact.getAttachments().size() > 0) {
            // Collects every attachment to send; the photo, if any, is added first and the
            // contact's file attachments follow in their collection order.
            List<AttachmentType> itemsList = new List<AttachmentType>();

            //create contact photo attachment
            if (contact.getPhoto() != null && contact.getPhoto().getData() != null && contact.getPhoto().getData().length > 0) {
                // The photo name starts from a fixed base and gets a suffix chosen by the image
                // format code; codes 0 to 4 each add their own suffix, and any other code leaves
                // the base name alone.
                String photoName = StringDecoder.decode(new byte[]{});

                // append the extension matching the photo image format
                switch (contact.getPhoto().getPhotoImageFormat()) {
                    case 0:
                        photoName = StringHelper.concat(photoName, StringDecoder.decode(new byte[]{}));
                        break;
                    case 1:
                        photoName = StringHelper.concat(photoName, StringDecoder.decode(new byte[]{}));
                        break;
                    case 2:
                        photoName = StringHelper.concat(photoName, StringDecoder.decode(new byte[]{}));
                        break;
                    case 3:
                        photoName = StringHelper.concat(photoName, StringDecoder.decode(new byte[]{}));
                        break;
                    case 4:
                        photoName = StringHelper.concat(photoName, StringDecoder.decode(new byte[]{}));
                        break;
                    default:
                        break;
                }

                // The photo goes up as a file attachment flagged as the contact photo, with its
                // MIME type from MapiContactPhoto.getMimeType for the same format code used to
                // pick the name suffix.
                FileAttachmentType photoAttachment = new FileAttachmentType();
                photoAttachment.setIsContactPhoto(true);
                photoAttachment.setContent(contact.getPhoto().getData());
                photoAttachment.setContentType(MapiContactPhoto.getMimeType(contact.getPhoto().getPhotoImageFormat()));
                photoAttachment.setName(photoName);

                itemsList.addItem(photoAttachment);
            }

            if (contact.getAttachments() != null && contact.getAttachments().size() > 0) {
                for (Attachment attachment : contact.getAttachments()) {
                    FileAttachmentType filattach = new FileAttachmentType();
                    // Each attachment's stream is cast to MemoryStream to read all its bytes with
                    // toArray; an attachment backed by any other stream type throws
                    // ClassCastException at this cast.
                    filattach.setContent(((MemoryStream) attachment.getStream()).toArray());
                    filattach.setName(attachment.getName());
                    // Only the media type part of the attachment's content type is sent, along
                    // with its name and bytes.
                    filattach.setContentType(attachment.getContentType().getMediaType());
                    itemsList.addItem(filattach);
                }
            }

            // The request takes a plain array, so the list is copied into one sized to its current
            // count.
            AttachmentType[] attachments = new AttachmentType[itemsList.size()];
            itemsList.copyTo(attachments);

            CreateAttachmentType createAttachment = new CreateAttachmentType();
            createAttachment.setAttachments(attachments);
            createAttachment.setParentItemId(contactId);

            CreateAttachmentResponseType createAttachmentResponse = getService().createAttachment(createAttachment);

            // Only the first response message is examined, even when several attachments were sent
            // in the one request.
            if (((ResponseMessageType) createAttachmentResponse.getResponseMessages().getItems().get(0)).getResponseClass() !=
                    ResponseClassType.SUCCESS) {
                throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{TypeConverter.getName(((ResponseMessageType) createAttachmentResponse.getResponseMessages().getItems().get(0)).getResponseCode()),
                        ((ResponseMessageType) createAttachmentResponse.getResponseMessages().getItems().get(0)).getMessageText()}));
            }
        }
    }

    /**
     * Remove all items/subfolders including soft-deleted from the specified folder.
     * 
     * @param folderIdOrPath folderIdOrPath specifies the folder using distinguished folder enumeration, folder id (string) or folder path.
     * @param options emptyOptions specifies including subfolders in delete and disposal type.
     */
    @Override
    public void emptyFolder(String folderIdOrPath, int options) {
        // The folder reference is required; null or empty stops here before any version check or
        // server call.
        if (StringHelper.isNullOrEmpty(folderIdOrPath)) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[]{}));
        }

        // Refuses only when the server reports both version parts and they fall below 14.1: major
        // 14 with minor 0 throws, while 14.1, 15.0 or a server that leaves the minor part unset
        // goes ahead.
        if (getServerVersion().getMajorVersionSpecified() && getServerVersion().getMajorVersion() <= 14 && getServerVersion().getMinorVersionSpecified() && getServerVersion().getMinorVersion() < 1) {
            throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        }

        EmptyFolderType emptyFolder = new EmptyFolderType();
        // The folder list is set up, and then the folder id or path is turned by getFolderId into
        // a folder id object and added to it.
        emptyFolder.setFolderIds(new BaseFolderIdType[1]);
        emptyFolder.getFolderIds().add(getFolderId(folderIdOrPath));

        // bit 1: delete subfolders, bit 2: hard delete
        if ((options & 1) > 0) {
            // Subfolder deletion is turned on only by the options bit; otherwise the flag stays at
            // the request default.
            emptyFolder.setDeleteSubFolders(true);
        }
        // Example: options 3 gives (3 & 1) > 0 and (3 & 2) > 0, so subfolders are removed and
        // items are hard deleted; options 0 moves only the items to Deleted Items and keeps the
        // subfolders.
        emptyFolder.setDeleteType((options & 2) > 0 ? DisposalType.HARD_DELETE :
                DisposalType.MOVE_TO_DELETED_ITEMS);

        EmptyFolderResponseType emptyFolderResponse = getService().emptyFolder(emptyFolder);

        // A response that holds no messages at all is treated as success and the method simply
        // returns.
        if (emptyFolderResponse.getResponseMessages() == null || emptyFolderResponse.getResponseMessages().getItems() == null ||
                emptyFolderResponse.getResponseMessages().getItems().size() <= 0) {
            return;
        }

        // Otherwise the outcome is taken from the first response message; any class other than
        // SUCCESS becomes an ExchangeException carrying its code name and text.
        if (((ResponseMessageType) (emptyFolderResponse.getResponseMessages().getItems()).get(0)).getResponseClass() !=
                ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{TypeConverter.getName(((ResponseMessageType) emptyFolderResponse.getResponseMessages().getItems().get(0)).getResponseCode()),
                    ((ResponseMessageType) emptyFolderResponse.getResponseMessages().getItems().get(0)).getMessageText()}));
        }
    }

    /**
     * Deletes an inbox rule from the mailbox.
     * 
     * @param ruleId The rule Id of the rule to delete.
     * @param mailboxAddress Address of the mailbox to be accessed  Use the mailbox address only if the account has full access to a secondary mailbox  the mailbox address is defined in the mailboxSmtpAddress element. If the mailbox is not defined, the operation will be performed on the primary mailbox.
     */
    @Override
    public void deleteInboxRule(String ruleId, String mailboxAddress) {
        // The rule id is required; it is the only thing the delete operation carries.
        if (StringHelper.isNullOrEmpty(ruleId)) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // Same 14.1 guard as emptyFolder, but it also lets a null server version through instead
        // of dereferencing it.
        if (getServerVersion() != null && getServerVersion().getMajorVersionSpecified() && getServerVersion().getMajorVersion() <= 14 && getServerVersion().getMinorVersionSpecified() && getServerVersion().getMinorVersion() < 1) {
            throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        }

        UpdateInboxRulesRequestType updateInboxRules = new UpdateInboxRulesRequestType();
        // The RemoveOutlookRuleBlob flag is set on every rule update this class builds, for
        // delete, create and update alike.
        updateInboxRules.setRemoveOutlookRuleBlob(true);

        // With no mailbox address the element is left out and the operation works on the
        // authenticated user's own mailbox.
        if (!StringHelper.isNullOrEmpty(mailboxAddress)) {
            updateInboxRules.setMailboxSmtpAddress(mailboxAddress);
        }

        // The code relies on the added delete operation being readable again at index 0 right
        // after it is added, so the rule id can be set on it through a cast.
        updateInboxRules.setOperations(new RuleOperationType[1]);
        updateInboxRules.getOperations().add(new DeleteRuleOperationType());
        ((DeleteRuleOperationType) updateInboxRules.getOperations().get(0)).setRuleId(ruleId);

        UpdateInboxRulesResponseType updateInboxRulesResponse = getService().updateInboxRules(updateInboxRules);

        // getErrorMessage turns the update response into text; any non-empty text becomes the
        // exception message, and null or empty text means the delete succeeded.
        String error = getErrorMessage(updateInboxRulesResponse);
        if (!StringHelper.isNullOrEmpty(error)) {
            throw new ExchangeException(error);
        }
    }

    /**
     * Gets the list of inbox rules in a mailbox.
     * 
     * @param mailboxAddress Address of the mailbox to be accessed  Use the mailbox address only if the account has full access to a secondary mailbox  the mailbox address is defined in the mailboxSmtpAddress element. If the mailbox is not defined, the operation will be performed on the primary mailbox.
     * @return The array of inbox rules.
     */
    @Override
    public InboxRule[] getInboxRules(String mailboxAddress) {
        // Same null-tolerant 14.1 guard as the other rule operations.
        if (getServerVersion() != null && getServerVersion().getMajorVersionSpecified() && getServerVersion().getMajorVersion() <= 14 && getServerVersion().getMinorVersionSpecified() && getServerVersion().getMinorVersion() < 1) {
            throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        }

        GetInboxRulesRequestType getInboxRules = new GetInboxRulesRequestType();
        if (!StringHelper.isNullOrEmpty(mailboxAddress)) {
            getInboxRules.setMailboxSmtpAddress(mailboxAddress);
        }

        // Unlike most operations here, this response carries its response class, code and text
        // directly rather than inside a list of response messages.
        GetInboxRulesResponseType getInboxRulesResponse = getService().getInboxRules(getInboxRules);

        if (getInboxRulesResponse.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{TypeConverter.getName(getInboxRulesResponse.getResponseCode()), getInboxRulesResponse.getMessageText()}));
        }

        // A successful reply with no rule list gives an empty array, never null.
        if (getInboxRulesResponse.getInboxRules() == null) {
            return new InboxRule[0];
        }

        // Each server rule is converted by toInboxRule in server order, so array index i matches
        // the server's i-th rule.
        InboxRule[] inboxRules = new InboxRule[getInboxRulesResponse.getInboxRules().size()];
        for (int i = 0; i < inboxRules.length; i++) {
            inboxRules[i] = toInboxRule(getInboxRulesResponse.getInboxRules().get(i));
        }

        return inboxRules;
    }

    /*
     * Creates inbox rule from <see cref="RuleType"/> object.
     *
     * @param inboxRule The inbox rule.
     * @return The inbox rule object
     */
    InboxRule toInboxRule(RuleType inboxRule) {
        // A null rule is rejected with AsposeArgumentNullException rather than becoming an empty
        // InboxRule.
        if (inboxRule == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        InboxRule result = new InboxRule();

        // Actions, conditions and exceptions are converted only when present; an absent group
        // leaves the InboxRule's own default in place instead of an empty object.
        if (inboxRule.getActions() != null) {
            result.setActions(toRuleActions(inboxRule.getActions()));
        }

        if (inboxRule.getConditions() != null) {
            result.setConditions(toRulePredicates(inboxRule.getConditions()));
        }

        result.setDisplayName(inboxRule.getDisplayName());

        if (inboxRule.getExceptions() != null) {
            result.setExceptions(toRulePredicates(inboxRule.getExceptions()));
        }

        result.setEnabled(inboxRule.isIsEnabled());
        // InError and NotSupported come out true only when the server both sent the element and
        // set it true; an absent element reads as false.
        result.setInError(inboxRule.isInErrorSpecified() && inboxRule.isIsInError() ? true : false);
        result.setNotSupported(inboxRule.isNotSupportedSpecified() && inboxRule.isIsNotSupported() ? true : false);
        // Priority and rule id are copied as is; createInboxRule and updateInboxRule later send
        // them back through toRuleType.
        result.setPriority(inboxRule.getPriority());
        result.setRuleId(inboxRule.getRuleId());

        return result;
    }

    /*
     * Creates inbox rule conditions from <see cref="RulePredicatesType"/> object.
     *
     * @param rulePredicates The predicates object.
     * @return The inbox rule conditions object
     */
    RulePredicates toRulePredicates(RulePredicatesType rulePredicates) {
        // A null predicate set is rejected; callers test for null before calling, so this only
        // fires on direct misuse.
        if (rulePredicates == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        RulePredicates result = new RulePredicates();

        // Each string collection present in the reply is appended to the matching list on the
        // model; absent collections leave those lists as the model created them.
        if (rulePredicates.getCategories() != null) {
            result.getCategories().addRange(rulePredicates.getCategoriesA());
        }

        if (rulePredicates.getContainsBodyStrings() != null) {
            result.containsBodyStrings().addRange(rulePredicates.getContainsBodyStringsA());
        }

        if (rulePredicates.getContainsHeaderStrings() != null) {
            result.containsHeaderStrings().addRange(rulePredicates.getContainsHeaderStringsA());
        }

        if (rulePredicates.getContainsRecipientStrings() != null) {
            result.containsRecipientStrings().addRange(rulePredicates.getContainsRecipientStringsA());
        }

        if (rulePredicates.getContainsSenderStrings() != null) {
            result.containsSenderStrings().addRange(rulePredicates.getContainsSenderStringsA());
        }

        if (rulePredicates.getContainsSubjectOrBodyStrings() != null) {
            result.containsSubjectOrBodyStrings().addRange(rulePredicates.getContainsSubjectOrBodyStringsA());
        }

        if (rulePredicates.getContainsSubjectStrings() != null) {
            result.containsSubjectStrings().addRange(rulePredicates.getContainsSubjectStringsA());
        }

        if (rulePredicates.getFromConnectedAccounts() != null) {
            result.getFromConnectedAccounts().addRange(rulePredicates.getFromConnectedAccountsA());
        }

        if (rulePredicates.getItemClasses() != null) {
            result.getItemClasses().addRange(rulePredicates.getItemClassesA());
        }

        if (rulePredicates.getMessageClassifications() != null) {
            result.getMessageClassifications().addRange(rulePredicates.getMessageClassificationsA());
        }

        // -1 marks an absent flag action, which toRulePredicatesType tests for before writing the
        // element back; present values use the 0 to 10 codes of getFlaggedForActionValue.
        result.setFlaggedForAction(rulePredicates.getFlaggedForAction() != null ? getFlaggedForActionValue(rulePredicates.getFlaggedForAction()) : -1);

        if (rulePredicates.getFromAddresses() != null) {
            // Each sender address becomes a MailAddress built from its address and display name
            // with the same three-argument constructor used for every rule address here.
            for (EmailAddressType address : rulePredicates.getFromAddresses().getAddress()) {
                result.getFromAddresses().addMailAddress(new MailAddress(address.getEmailAddress(), address.getName(), true));
            }
        }

        if (rulePredicates.getSentToAddresses() != null) {
            for (EmailAddressType address : rulePredicates.getSentToAddresses().getAddress()) {
                result.getSentToAddresses().addMailAddress(new MailAddress(address.getEmailAddress(), address.getName(), true));
            }
        }

        // Importance and sensitivity use -1 for absent and otherwise the codes from
        // getImportanceValue and getSensitivityValue.
        result.setImportance(rulePredicates.getImportance() != null ? getImportanceValue(rulePredicates.getImportance()) : -1);

        result.setSensitivity(rulePredicates.getSensitivity() != null ? getSensitivityValue(rulePredicates.getSensitivity()) : -1);

        // Date and size ranges are converted only when present, and the range converters keep
        // their own unset bounds unset.
        if (rulePredicates.getWithinDateRange() != null) {
            result.setWithinDateRange(toDateRange(rulePredicates.getWithinDateRange()));
        }

        if (rulePredicates.getWithinSizeRange() != null) {
            result.setWithinSizeRange(toSizeRange(rulePredicates.getWithinSizeRange()));
        }

        // Tri-state booleans are packed into the flags as bit pairs: the lower bit of a pair
        // records true, the higher bit records false, and neither bit means the element was
        // absent. For approval requests the pair is 1 and 2, so a specified false sets 2.
        if (rulePredicates.isApprovalRequestSpecified()) {
            result.setRulePredicateFlags(result.getRulePredicateFlags() | (rulePredicates.isIsApprovalRequest().booleanValue() ? 1 :
                    2));
        }

        // Automatic forward uses the pair 4 and 8; toRulePredicatesType reads it back through the
        // mask 0xc.
        if (rulePredicates.isAutomaticForwardSpecified()) {
            result.setRulePredicateFlags(result.getRulePredicateFlags() | (rulePredicates.isIsAutomaticForward().booleanValue() ? 4 :
                    8));
        }

        // Automatic reply uses the pair 16 and 32, read back through the mask 0x30.
        if (rulePredicates.isAutomaticReplySpecified()) {
            result.setRulePredicateFlags(result.getRulePredicateFlags() | (rulePredicates.isIsAutomaticReply().booleanValue() ? 16 :
                    32));
        }

        // Encrypted uses the pair 64 and 128, read back through the mask 0xc0.
        if (rulePredicates.isEncryptedSpecified()) {
            result.setRulePredicateFlags(result.getRulePredicateFlags() | (rulePredicates.isIsEncrypted().booleanValue() ? 64 :
                    128));
        }

        // HasAttachments uses the pair 65536 (0x10000) and 131072 (0x20000), which is the 0x30000
        // mask tested first in toRulePredicatesType.
        if (rulePredicates.hasAttachmentsSpecified()) {
            result.setRulePredicateFlags(result.getRulePredicateFlags() | (rulePredicates.isHasAttachments().booleanValue() ? 65536 :
                    131072));
        }

        // Meeting request uses 256 and 512, and meeting response below uses 1024 and 2048, so the
        // two never share a bit.
        if (rulePredicates.isMeetingRequestSpecified()) {
            result.setRulePredicateFlags(result.getRulePredicateFlags() | (rulePredicates.isIsMeetingRequest().booleanValue() ? 256 :
                    512));
        }

        if (rulePredicates.isMeetingResponseSpecified()) {
            result.setRulePredicateFlags(result.getRulePredicateFlags() | (rulePredicates.isIsMeetingResponse().booleanValue() ? 1024 :
                    2048));
        }

        // Non-delivery reports use the pair 4096 (0x1000) and 8192 (0x2000).
        if (rulePredicates.isNDRSpecified()) {
            result.setRulePredicateFlags(result.getRulePredicateFlags() | (rulePredicates.isIsNDR().booleanValue() ? 4096 :
                    8192));
        }

        // NotSentToMe has a single bit, 0x2000000, set only when the element is both specified and
        // true; a specified false leaves no trace in the flags.
        if (rulePredicates.getNotSentToMeSpecified() && rulePredicates.isNotSentToMe()) {
            result.setRulePredicateFlags(result.getRulePredicateFlags() | 0x2000000);
        }

        // Permission controlled uses the pair 16384 (0x4000) and 32768 (0x8000).
        if (rulePredicates.isPermissionControlledSpecified()) {
            result.setRulePredicateFlags(result.getRulePredicateFlags() | (rulePredicates.isIsPermissionControlled().booleanValue() ? 16384 :
                    32768));
        }

        // Read receipt uses the pair 262144 (0x40000) and 524288 (0x80000).
        if (rulePredicates.isReadReceiptSpecified()) {
            result.setRulePredicateFlags(result.getRulePredicateFlags() | (rulePredicates.isIsReadReceipt().booleanValue() ? 262144 :
                    524288));
        }

        // SentCcMe is a full tri-state pair, 0x4000000 for true and 0x8000000 for false.
        if (rulePredicates.getSentCcMeSpecified()) {
            result.setRulePredicateFlags(result.getRulePredicateFlags() | (rulePredicates.isSentCcMe().booleanValue() ? 67108864 :
                    134217728));
        }

        // SentOnlyToMe is a full tri-state pair, 0x10000000 for true and 0x20000000 for false.
        if (rulePredicates.getSentOnlyToMeSpecified()) {
            result.setRulePredicateFlags(result.getRulePredicateFlags() | (rulePredicates.isSentOnlyToMe().booleanValue() ? 268435456 :
                    536870912));
        }

        // SentToMe shares the 0x3000000 pair with NotSentToMe, taking the lower bit 0x1000000, and
        // like it is recorded only when true.
        if (rulePredicates.getSentToMeSpecified() && rulePredicates.isSentToMe()) {
            result.setRulePredicateFlags(result.getRulePredicateFlags() | 0x1000000);
        }

        // SentToOrCcMe has the single bit 0x40000000 with no false counterpart, recorded only when
        // specified and true.
        if (rulePredicates.getSentToOrCcMeSpecified() && rulePredicates.isSentToOrCcMe()) {
            result.setRulePredicateFlags(result.getRulePredicateFlags() | 0x40000000);
        }

        // Signed uses the pair 1048576 (0x100000) and 2097152 (0x200000).
        if (rulePredicates.isSignedSpecified()) {
            result.setRulePredicateFlags(result.getRulePredicateFlags() | (rulePredicates.isIsSigned().booleanValue() ? 1048576 :
                    2097152));
        }

        // Voicemail uses the pair 4194304 (0x400000) and 8388608 (0x800000).
        if (rulePredicates.isVoicemailSpecified()) {
            result.setRulePredicateFlags(result.getRulePredicateFlags() | (rulePredicates.isIsVoicemail().booleanValue() ? 4194304 :
                    8388608));
        }

        // Example: a predicate set with IsEncrypted false and IsSigned true and nothing else
        // specified returns flags 128 | 1048576 = 1048704, and all other flag-backed predicates
        // stay unset.
        return result;
    }

    /**
     * Maps each flag action to the codes 0 to 10 in declaration order, the exact inverse of
     * toFlaggedForAction; an enum constant without a case throws IllegalArgumentException.
     */
    int getFlaggedForActionValue(FlaggedForActionType sensitivity) {
        switch (sensitivity) {
            case ANY:
                return 0;
            case CALL:
                return 1;
            case DO_NOT_FORWARD:
                return 2;
            case FOLLOW_UP:
                return 3;
            case FYI:
                return 4;
            case FORWARD:
                return 5;
            case NO_RESPONSE_NECESSARY:
                return 6;
            case READ:
                return 7;
            case REPLY:
                return 8;
            case REPLY_TO_ALL:
                return 9;
            case REVIEW:
                return 10;
            default:
                throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * Importance codes are LOW 0, NORMAL 1 and HIGH 2, the inverse of toImportanceChoices;
     * parseConversation uses the same codes for conversation importance.
     */
    int getImportanceValue(ImportanceChoicesType sensitivity) {
        switch (sensitivity) {
            case HIGH:
                return 2;
            case LOW:
                return 0;
            case NORMAL:
                return 1;
            default:
                throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * Sensitivity codes are NORMAL 0, PERSONAL 1, PRIVATE 2 and CONFIDENTIAL 3, the inverse of
     * toSensitivityChoices.
     */
    int getSensitivityValue(SensitivityChoicesType sensitivity) {
        switch (sensitivity) {
            case CONFIDENTIAL:
                return 3;
            case NORMAL:
                return 0;
            case PERSONAL:
                return 1;
            case PRIVATE:
                return 2;
            default:
                throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}));
        }
    }
    
    /**
     * Copies only the bounds the server marked as specified, so an unspecified bound keeps the
     * SizeRange default.
     */
    SizeRange toSizeRange(com.aspose.email.microsoft.schemas.exchange.services._2006.types.RulePredicateSizeRangeType rulePredicateSizeRangeType) {
        if (rulePredicateSizeRangeType == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        com.aspose.email.SizeRange range = new com.aspose.email.SizeRange();

        if (rulePredicateSizeRangeType.getMaximumSizeSpecified()) {
            range.setMaximumSize(rulePredicateSizeRangeType.getMaximumSize());
        }

        if (rulePredicateSizeRangeType.getMinimumSizeSpecified()) {
            range.setMinimumSize(rulePredicateSizeRangeType.getMinimumSize());
        }

        return range;
    }
    
    /**
     * Each endpoint is converted with EwsDateConverter only when specified; an unspecified
     * endpoint stays at the DateRange default.
     */
    DateRange toDateRange(com.aspose.email.microsoft.schemas.exchange.services._2006.types.RulePredicateDateRangeType rulePredicateDateRangeType) {
        if (rulePredicateDateRangeType == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        DateRange range = new DateRange();

        if (rulePredicateDateRangeType.getStartDateTimeSpecified()) {
            range.setStartDateInternal(EwsDateConverter.toDateTime(rulePredicateDateRangeType.getStartDateTime()));
        }

        if (rulePredicateDateRangeType.getEndDateTimeSpecified()) {
            range.setEndDateInternal(EwsDateConverter.toDateTime(rulePredicateDateRangeType.getEndDateTime()));
        }

        return range;
    }
    
    /**
     * Builds the model's rule actions from the server's action set, mapping absent addresses to
     * untouched collections and absent booleans to false.
     */
    RuleActions toRuleActions(com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleActionsType ruleActionsType) {
        if (ruleActionsType == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        RuleActions actions = new RuleActions();

        if (ruleActionsType.getAssignCategories() != null) {
            actions.getAssignCategories().addRange(ruleActionsType.getAssignCategoriesA());
        }

        // A target carrying both a folder id and a distinguished folder id ends with the
        // distinguished name, since it is applied second.
        if (ruleActionsType.getCopyToFolder() != null) {
            if (ruleActionsType.getCopyToFolder().getFolderId() != null) {
                actions.setCopyToFolder(toFolderIdString(ruleActionsType.getCopyToFolder().getFolderId()));
            }

            if (ruleActionsType.getCopyToFolder().getDistinguishedFolderId() != null) {
                // For a distinguished folder the enum's value() string is stored, so the model
                // holds either a folder id string or a distinguished folder name.
                actions.setCopyToFolder(ruleActionsType.getCopyToFolder().getDistinguishedFolderId().getId().value());
            }
        }

        // Delete, mark-as-read, permanent delete and stop-processing are each true only when
        // specified and true; the model cannot tell absent from false.
        actions.setDelete(ruleActionsType.getDeleteSpecified() && ruleActionsType.isDelete());

        if (ruleActionsType.getForwardAsAttachmentToRecipients() != null) {
            // Each forward, redirect and SMS alert address is appended as a MailAddress, in server
            // order.
            for (com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType eat : ruleActionsType.getForwardAsAttachmentToRecipients().getAddress()) {
                actions.getForwardAsAttachmentToRecipients().addMailAddress(new MailAddress(eat.getEmailAddress(), eat.getName(), true));
            }
        }

        if (ruleActionsType.getForwardToRecipients() != null) {
            for (com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType eat : ruleActionsType.getForwardToRecipients().getAddress()) {
                actions.getForwardToRecipients().addMailAddress(new MailAddress(eat.getEmailAddress(), eat.getName(), true));
            }
        }

        if (ruleActionsType.getRedirectToRecipients() != null) {
            for (com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType eat : ruleActionsType.getRedirectToRecipients().getAddress()) {
                actions.getRedirectToRecipients().addMailAddress(new MailAddress(eat.getEmailAddress(), eat.getName(), true));
            }
        }

        if (ruleActionsType.getSendSMSAlertToRecipients() != null) {
            for (com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType eat : ruleActionsType.getSendSMSAlertToRecipients().getAddress()) {
                actions.getSendSMSAlertToRecipients().addMailAddress(new MailAddress(eat.getEmailAddress(), eat.getName(), true));
            }
        }

        actions.setMarkAsRead(ruleActionsType.getMarkAsReadSpecified() && ruleActionsType.isMarkAsRead());

        // Importance to mark uses -1 for absent and otherwise the 0 to 2 codes of toImportance.
        actions.setMarkImportance(ruleActionsType.getMarkImportance() != null ? toImportance(ruleActionsType.getMarkImportance()) : -1);

        if (ruleActionsType.getMoveToFolder() != null) {
            if (ruleActionsType.getMoveToFolder().getFolderId() != null) {
                actions.setMoveToFolder(toFolderIdString(ruleActionsType.getMoveToFolder().getFolderId()));
            }

            if (ruleActionsType.getMoveToFolder().getDistinguishedFolderId() != null) {
                actions.setMoveToFolder(ruleActionsType.getMoveToFolder().getDistinguishedFolderId().getId().value());
            }
        }

        actions.setPermanentDelete(ruleActionsType.getPermanentDeleteSpecified() && ruleActionsType.isPermanentDelete());

        if (ruleActionsType.getServerReplyWithMessage() != null) {
            // Only the id of the reply message item is kept as a string; toRuleActionsType wraps
            // it back into an ItemIdType.
            actions.setServerReplyWithMessage(ruleActionsType.getServerReplyWithMessage().getId());
        }

        actions.setStopProcessingRules(ruleActionsType.getStopProcessingRulesSpecified() && ruleActionsType.isStopProcessingRules());

        return actions;
    }

    @Override
    public void createInboxRule(InboxRule rule, String mailbox) {
        // A null rule is rejected before any version check or server call.
        if (rule == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // At least Exchange server version 2010 SP1 is required
        if (!(getServerVersion() == null) && getServerVersion().getMajorVersionSpecified() && getServerVersion().getMajorVersion().intValue() <= 14 && getServerVersion().getMinorVersionSpecified() && getServerVersion().getMinorVersion().intValue() < 1) {
            throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        }

        // The request comes from createInboxRuleRequest; getErrorMessage's text decides the
        // outcome, and any non-empty text becomes the exception message.
        String parsedResponse = getErrorMessage(getService().updateInboxRules(createInboxRuleRequest(mailbox, rule)));

        if (!StringHelper.isNullOrEmpty(parsedResponse)) {
            throw new ExchangeException(parsedResponse);
        }
    }
    
    /**
     * Wraps the converted rule in a single create operation, with the same mailbox and rule-blob
     * settings as the delete request.
     */
    UpdateInboxRulesRequestType createInboxRuleRequest(String mailbox, InboxRule inboxRule) {
        com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateInboxRulesRequestType uirt = new com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateInboxRulesRequestType();
        uirt.setRemoveOutlookRuleBlob(true);

        if (!StringHelper.isNullOrEmpty(mailbox)) {
            uirt.setMailboxSmtpAddress(mailbox);
        }

        uirt.setOperations(new RuleOperationType[1]);

        // The create operation is read back at index 0 to attach the converted rule, so it must be
        // the first entry in the operations list.
        uirt.getOperations().add(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.CreateRuleOperationType());

        ((com.aspose.email.microsoft.schemas.exchange.services._2006.types.CreateRuleOperationType) uirt.getOperations().get(0)).setRule(toRuleType(inboxRule));

        return uirt;
    }
    
    @Override
    public void updateInboxRule(InboxRule rule, String mailbox) {
        // Same checks and error handling as createInboxRule; only the request builder differs.
        if (rule == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // At least Exchange server version 2010 SP1 is required
        if (!(getServerVersion() == null) && getServerVersion().getMajorVersionSpecified() && getServerVersion().getMajorVersion().intValue() <= 14 && getServerVersion().getMinorVersionSpecified() && getServerVersion().getMinorVersion().intValue() < 1) {
            throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        }

        String parsedResponse = getErrorMessage(getService().updateInboxRules(updateInboxRuleRequest(mailbox, rule)));

        if (!StringHelper.isNullOrEmpty(parsedResponse)) {
            throw new ExchangeException(parsedResponse);
        }
    }
    
    /**
     * Identical to createInboxRuleRequest except for a set operation, which targets the existing
     * rule named by the RuleId that toRuleType copies from the model.
     */
    UpdateInboxRulesRequestType updateInboxRuleRequest(String mailbox, InboxRule inboxRule) {
        com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateInboxRulesRequestType uirt = new com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateInboxRulesRequestType();
        uirt.setRemoveOutlookRuleBlob(true);

        if (!StringHelper.isNullOrEmpty(mailbox)) {
            uirt.setMailboxSmtpAddress(mailbox);
        }

        uirt.setOperations(new RuleOperationType[1]);

        // The set operation is read back at index 0 to attach the rule, as in the create request.
        uirt.getOperations().add(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.SetRuleOperationType());

        ((com.aspose.email.microsoft.schemas.exchange.services._2006.types.SetRuleOperationType) uirt.getOperations().get(0)).setRule(toRuleType(inboxRule));

        return uirt;
    }
    
    /**
     * Converts the model rule back into the service type, writing only what a client sends:
     * InError and NotSupported are not written.
     */
    RuleType toRuleType(InboxRule inboxRule) {
        com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleType rt = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleType();

        if (inboxRule.getActions() != null) {
            rt.setActions(toRuleActionsType(inboxRule.getActions()));
        }

        if (inboxRule.getConditions() != null) {
            rt.setConditions(toRulePredicatesType(inboxRule.getConditions()));
        }

        // An empty display name is left out instead of being sent as an empty element.
        if (!StringHelper.isNullOrEmpty(inboxRule.getDisplayName())) {
            rt.setDisplayName(inboxRule.getDisplayName());
        }

        if (inboxRule.getExceptions() != null) {
            rt.setExceptions(toRulePredicatesType(inboxRule.getExceptions()));
        }

        // Enabled and priority are always written; the rule id is written even when null, which
        // leaves the element unset for a new rule.
        rt.setIsEnabled(inboxRule.isEnabled());

        rt.setPriority(inboxRule.getPriority());

        rt.setRuleId(inboxRule.getRuleId());

        return rt;
    }
    
    /**
     * Builds request predicates from the model, leaving out any empty collection so that the
     * request carries only conditions with at least one value.
     */
    com.aspose.email.microsoft.schemas.exchange.services._2006.types.RulePredicatesType toRulePredicatesType(RulePredicates rulePredicates) {
        com.aspose.email.microsoft.schemas.exchange.services._2006.types.RulePredicatesType rulePredicatesType = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.RulePredicatesType();

        if (rulePredicates.getCategories() != null && rulePredicates.getCategories().size() > 0) {
            rulePredicatesType.setCategories(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfStringsType());

            for (String item : rulePredicates.getCategories()) {
                rulePredicatesType.getCategories().getString().add(item);
            }
        }

        if (rulePredicates.containsBodyStrings() != null && rulePredicates.containsBodyStrings().size() > 0) {
            rulePredicatesType.setContainsBodyStrings(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfStringsType());

            for (String item : rulePredicates.containsBodyStrings()) {
                rulePredicatesType.getContainsBodyStrings().getString().add(item);
            }
        }

        if (rulePredicates.containsHeaderStrings() != null && rulePredicates.containsHeaderStrings().size() > 0) {
            rulePredicatesType.setContainsHeaderStrings(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfStringsType());

            for (String item : rulePredicates.containsHeaderStrings()) {
                rulePredicatesType.getContainsHeaderStrings().getString().add(item);
            }
        }

        if (rulePredicates.containsRecipientStrings() != null && rulePredicates.containsRecipientStrings().size() > 0) {
            rulePredicatesType.setContainsRecipientStrings(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfStringsType());

            for (String item : rulePredicates.containsRecipientStrings()) {
                rulePredicatesType.getContainsRecipientStrings().getString().add(item);
            }
        }

        if (rulePredicates.containsSenderStrings() != null && rulePredicates.containsSenderStrings().size() > 0) {
            rulePredicatesType.setContainsSenderStrings(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfStringsType());

            for (String item : rulePredicates.containsSenderStrings()) {
                rulePredicatesType.getContainsSenderStrings().getString().add(item);
            }
        }

        if (rulePredicates.containsSubjectOrBodyStrings() != null && rulePredicates.containsSubjectOrBodyStrings().size() > 0) {
            rulePredicatesType.setContainsSubjectOrBodyStrings(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfStringsType());

            for (String item : rulePredicates.containsSubjectOrBodyStrings()) {
                rulePredicatesType.getContainsSubjectOrBodyStrings().getString().add(item);
            }
        }

        if (rulePredicates.containsSubjectStrings() != null && rulePredicates.containsSubjectStrings().size() > 0) {
            rulePredicatesType.setContainsSubjectStrings(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfStringsType());

            for (String item : rulePredicates.containsSubjectStrings()) {
                rulePredicatesType.getContainsSubjectStrings().getString().add(item);
            }
        }

        // A flag action code is sent only when it is not -1 and is a defined FlaggedForAction
        // value; other codes are skipped silently instead of reaching the throwing default of
        // toFlaggedForAction.
        if (rulePredicates.getFlaggedForAction() != -1 && Enum.isDefined(TypeConverter.typeOf(FlaggedForAction.class), TypeConverter.box(rulePredicates.getFlaggedForAction()))) {
            rulePredicatesType.setFlaggedForAction(toFlaggedForAction(rulePredicates.getFlaggedForAction()));
        }

        if (rulePredicates.getFromAddresses() != null && rulePredicates.getFromAddresses().size() > 0) {
            rulePredicatesType.setFromAddresses(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfEmailAddressesType());

            // Addresses are read by index through get_Item and converted by toEmailAddressType in
            // collection order.
            for (int i = 0; i < rulePredicates.getFromAddresses().size(); i++) {
                rulePredicatesType.getFromAddresses().getAddress().add(toEmailAddressType(rulePredicates.getFromAddresses().get_Item(i)));
            }
        }

        if (rulePredicates.getFromConnectedAccounts() != null && rulePredicates.getFromConnectedAccounts().size() > 0) {
            rulePredicatesType.setFromConnectedAccounts(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfStringsType());

            for (String item : rulePredicates.getFromConnectedAccounts()) {
                rulePredicatesType.getFromConnectedAccounts().getString().add(item);
            }
        }

        // Importance passes the same -1 and Enum.isDefined guard as the flag action before
        // toImportanceChoices is called.
        if (rulePredicates.getImportance() != -1 && Enum.isDefined(TypeConverter.typeOf(ImportanceChoices.class), TypeConverter.box(rulePredicates.getImportance()))) {
            rulePredicatesType.setImportance(toImportanceChoices(rulePredicates.getImportance()));
        }

        // Most predicates use a pair of flag bits: the lower bit sets the predicate, the higher bit clears it.
        if ((rulePredicates.getRulePredicateFlags() & 0x30000) > 0) {
            // Example: flags 0x20000 pass the 0x30000 mask but fail the 0x10000 test, so
            // HasAttachments is sent as false; flags with neither bit leave the element unsent.
            rulePredicatesType.setHasAttachments((rulePredicates.getRulePredicateFlags() & 0x10000) > 0);
        }

        // Every pair below follows the same test: a non-zero mask means the predicate was
        // specified, and the lower bit gives its value; for approval, flags 2 send
        // IsApprovalRequest false.
        if ((rulePredicates.getRulePredicateFlags() & 3) > 0) {
            rulePredicatesType.setIsApprovalRequest((rulePredicates.getRulePredicateFlags() & 1) > 0);
        }

        if ((rulePredicates.getRulePredicateFlags() & 0xc) > 0) {
            rulePredicatesType.setIsAutomaticForward((rulePredicates.getRulePredicateFlags() & 4) > 0);
        }

        if ((rulePredicates.getRulePredicateFlags() & 0x30) > 0) {
            rulePredicatesType.setIsAutomaticReply((rulePredicates.getRulePredicateFlags() & 0x10) > 0);
        }

        if ((rulePredicates.getRulePredicateFlags() & 0xc0) > 0) {
            rulePredicatesType.setIsEncrypted((rulePredicates.getRulePredicateFlags() & 0x40) > 0);
        }

        if ((rulePredicates.getRulePredicateFlags() & 0x300) > 0) {
            rulePredicatesType.setIsMeetingRequest((rulePredicates.getRulePredicateFlags() & 0x100) > 0);
        }

        if ((rulePredicates.getRulePredicateFlags() & 0xc00) > 0) {
            rulePredicatesType.setIsMeetingResponse((rulePredicates.getRulePredicateFlags() & 0x400) > 0);
        }

        if ((rulePredicates.getRulePredicateFlags() & 0x3000) > 0) {
            rulePredicatesType.setIsNDR((rulePredicates.getRulePredicateFlags() & 0x1000) > 0);
        }

        if ((rulePredicates.getRulePredicateFlags() & 0xc000) > 0) {
            rulePredicatesType.setIsPermissionControlled((rulePredicates.getRulePredicateFlags() & 0x4000) > 0);
        }

        if ((rulePredicates.getRulePredicateFlags() & 0xc0000) > 0) {
            rulePredicatesType.setIsReadReceipt((rulePredicates.getRulePredicateFlags() & 0x40000) > 0);
        }

        if ((rulePredicates.getRulePredicateFlags() & 0x300000) > 0) {
            rulePredicatesType.setIsSigned((rulePredicates.getRulePredicateFlags() & 0x100000) > 0);
        }

        if ((rulePredicates.getRulePredicateFlags() & 0xc00000) > 0) {
            rulePredicatesType.setIsVoicemail((rulePredicates.getRulePredicateFlags() & 0x400000) > 0);
        }

        // SentCcMe and SentOnlyToMe use the upper pairs 0xc000000 and 0x30000000, which match the
        // bits toRulePredicates sets for them.
        if ((rulePredicates.getRulePredicateFlags() & 0xc000000) > 0) {
            rulePredicatesType.setSentCcMe((rulePredicates.getRulePredicateFlags() & 0x4000000) > 0);
        }

        if ((rulePredicates.getRulePredicateFlags() & 0x30000000) > 0) {
            rulePredicatesType.setSentOnlyToMe((rulePredicates.getRulePredicateFlags() & 0x10000000) > 0);
        }

        // The 0x3000000 pair maps to two separate elements: the bit 0x1000000 sends SentToMe true,
        // otherwise the bit 0x2000000 sends NotSentToMe true. If both bits are set only SentToMe
        // is written, and neither element is ever sent as false.
        if ((rulePredicates.getRulePredicateFlags() & 0x3000000) > 0) {
            if ((rulePredicates.getRulePredicateFlags() & 0x1000000) > 0) {
                rulePredicatesType.setSentToMe(true);
            } else {
                rulePredicatesType.setNotSentToMe(true);
            }
        }

        // SentToOrCcMe has one bit and is only ever sent as true.
        if ((rulePredicates.getRulePredicateFlags() & 0x40000000) > 0) {
            rulePredicatesType.setSentToOrCcMe(true);
        }

        if (rulePredicates.getItemClasses() != null && rulePredicates.getItemClasses().size() > 0) {
            rulePredicatesType.setItemClasses(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfStringsType());

            for (String item : rulePredicates.getItemClasses()) {
                rulePredicatesType.getItemClasses().getString().add(item);
            }
        }

        if (rulePredicates.getMessageClassifications() != null && rulePredicates.getMessageClassifications().size() > 0) {
            rulePredicatesType.setMessageClassifications(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfStringsType());

            for (String item : rulePredicates.getMessageClassifications()) {
                rulePredicatesType.getMessageClassifications().getString().add(item);
            }
        }

        // Sensitivity uses the same -1 and Enum.isDefined guard before toSensitivityChoices.
        if (rulePredicates.getSensitivity() != -1 && Enum.isDefined(TypeConverter.typeOf(SensitivityChoices.class), TypeConverter.box(rulePredicates.getSensitivity()))) {
            rulePredicatesType.setSensitivity(toSensitivityChoices(rulePredicates.getSensitivity()));
        }

        if (rulePredicates.getSentToAddresses() != null && rulePredicates.getSentToAddresses().size() > 0) {
            rulePredicatesType.setSentToAddresses(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfEmailAddressesType());

            for (int i = 0; i < rulePredicates.getSentToAddresses().size(); i++) {
                rulePredicatesType.getSentToAddresses().getAddress().add(toEmailAddressType(rulePredicates.getSentToAddresses().get_Item(i)));
            }
        }

        // Ranges are converted whenever present; the range converters leave out any bound that is
        // not set.
        if (rulePredicates.getWithinDateRange() != null) {
            rulePredicatesType.setWithinDateRange(toDateRangeType(rulePredicates.getWithinDateRange()));
        }

        if (rulePredicates.getWithinSizeRange() != null) {
            rulePredicatesType.setWithinSizeRange(toSizeRangeType(rulePredicates.getWithinSizeRange()));
        }

        return rulePredicatesType;
    }
    
    /**
     * Inverse of getFlaggedForActionValue over codes 0 to 10; any other code throws
     * IllegalArgumentException.
     */
    FlaggedForActionType toFlaggedForAction(int value) {
        switch (value) {
            case 0:
                return FlaggedForActionType.ANY;
            case 1:
                return FlaggedForActionType.CALL;
            case 2:
                return FlaggedForActionType.DO_NOT_FORWARD;
            case 3:
                return FlaggedForActionType.FOLLOW_UP;
            case 4:
                return FlaggedForActionType.FYI;
            case 5:
                return FlaggedForActionType.FORWARD;
            case 6:
                return FlaggedForActionType.NO_RESPONSE_NECESSARY;
            case 7:
                return FlaggedForActionType.READ;
            case 8:
                return FlaggedForActionType.REPLY;
            case 9:
                return FlaggedForActionType.REPLY_TO_ALL;
            case 10:
                return FlaggedForActionType.REVIEW;
            default:
                throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}));
        }
    }
    
    /**
     * Inverse of getImportanceValue; codes outside 0 to 2 throw, which the Enum.isDefined guards
     * at the call sites prevent for undefined values.
     */
    ImportanceChoicesType toImportanceChoices(int value) {
        switch (value) {
            case 0:
                return ImportanceChoicesType.LOW;
            case 1:
                return ImportanceChoicesType.NORMAL;
            case 2:
                return ImportanceChoicesType.HIGH;
            default:
                throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}));
        }
    }
    
    /**
     * Inverse of getSensitivityValue over codes 0 to 3; any other code throws.
     */
    SensitivityChoicesType toSensitivityChoices(int value) {
        switch (value) {
            case 0:
                return SensitivityChoicesType.NORMAL;
            case 1:
                return SensitivityChoicesType.PERSONAL;
            case 2:
                return SensitivityChoicesType.PRIVATE;
            case 3:
                return SensitivityChoicesType.CONFIDENTIAL;
            default:
                throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}));
        }
    }
    
    /**
     * A bound of zero or less counts as unset and is left out. Example: a range with minimum 0 and
     * maximum 100 sends only MaximumSize 100.
     */
    RulePredicateSizeRangeType toSizeRangeType(SizeRange sizeRange) {
        RulePredicateSizeRangeType type = new RulePredicateSizeRangeType();

        if (sizeRange.getMaximumSize() > 0) {
            type.setMaximumSize(sizeRange.getMaximumSize());
        }

        if (sizeRange.getMinimumSize() > 0) {
            type.setMinimumSize(sizeRange.getMinimumSize());
        }

        return type;
    }
    
    /**
     * DateTime.MinValue counts as unset; any other endpoint is passed to EwsDateConverter as a
     * clone.
     */
    RulePredicateDateRangeType toDateRangeType(DateRange dateRange) {
        RulePredicateDateRangeType type = new RulePredicateDateRangeType();

        if (DateTime.op_Inequality(dateRange.getStartDateInternal(), DateTime.MinValue)) {
            type.setStartDateTime(EwsDateConverter.fromDateTime(dateRange.getStartDateInternal().Clone()));
        }

        if (DateTime.op_Inequality(dateRange.getEndDateInternal(), DateTime.MinValue)) {
            type.setEndDateTime(EwsDateConverter.fromDateTime(dateRange.getEndDateInternal().Clone()));
        }

        return type;
    }

    @Override
    public MailTips[] getMailTips(GetMailTipsOptions options) {
        // Options are required; their recipients, sender and requested tip kind all feed the
        // request.
        if (options == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        GetMailTipsType request = new GetMailTipsType();
        // The integer tip kind from options becomes its MailTipsType name through
        // getMailTipsTypeName and is added as the request's single requested entry.
        request.getMailTipsRequested().add(getMailTipsTypeName(options.getMailTipsRequested()));

        // The sending-as address and every recipient go through toEmailAddressType; recipients
        // keep their order.
        request.setSendingAs(toEmailAddressType(options.getSendingAs()));
        request.setRecipients(new ArrayOfRecipientsType());
        for (int i = 0; i < options.getRecipients().size(); i++) {
            request.getRecipients().getMailbox().add(toEmailAddressType(options.getRecipients().get_Item(i)));
        }

        GetMailTipsResponseMessageType response = getServiceClient().getMailTips(request);
        // The overall response class is checked first; a failure throws with the boxed response
        // code and message text.
        if (response.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{TypeConverter.boxEnum(response.getResponseCode()), response.getMessageText()}));
        }

        // One MailTips object per response message, in server order; toMailTips throws if a
        // message carries no tips.
        ArrayList res = new ArrayList();
        if (response.getResponseMessages() != null) {
            for (MailTipsResponseMessageType message : response.getResponseMessages().getMailTipsResponseMessageType()) {
                res.addItem(toMailTips(message.getMailTips()));
            }
        }

        // The ArrayList is turned into a typed array and cast to MailTips[] for the return.
        return TypeConverter.cast(res.toArray(TypeConverter.typeOf(MailTips.class)), MailTips[].class);
    }

    /**
     * Looks up the MailTipsType constant name for an integer value; getMailTipsTypeValue does the
     * reverse lookup.
     */
    String getMailTipsTypeName(int val) {
        return com.aspose.email.system.Enum.getName(MailTipsType.class, val);
    }

    long getMailTipsTypeValue(String val) {
        return com.aspose.email.system.Enum.getValue(MailTipsType.class, val);
    }

    MailTips toMailTips(com.aspose.email.microsoft.schemas.exchange.services._2006.types.MailTips mailTips) {
        // A null tips object is rejected rather than returned as empty tips.
        if (mailTips == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        MailTips res = new MailTips();
        res.setCustomMailTip(mailTips.getCustomMailTip());
        // Each nullable Boolean becomes a value plus a Specified flag so callers can tell false
        // from absent: a missing MailboxFull gives false with MailboxFullSpecified false.
        res.setDeliveryRestricted(mailTips.isDeliveryRestricted() == null ? false : mailTips.isDeliveryRestricted());
        res.setDeliveryRestrictedSpecified(mailTips.isDeliveryRestricted() != null);
        res.setInvalidRecipient(mailTips.isInvalidRecipient() == null ? false : mailTips.isInvalidRecipient());
        res.setInvalidRecipientSpecified(mailTips.isInvalidRecipient() != null);
        res.setModerated(mailTips.isIsModerated() == null ? false : mailTips.isIsModerated());
        res.setModeratedSpecified(mailTips.isIsModerated() != null);
        res.setMailboxFull(mailTips.isMailboxFull() == null ? false : mailTips.isMailboxFull());
        res.setMailboxFullSpecified(mailTips.isMailboxFull() != null);
        // Counts and the size limit are copied only when present, so absent ones keep the MailTips
        // defaults.
        if (mailTips.getExternalMemberCount() != null) {
            res.setExternalMemberCount(mailTips.getExternalMemberCount());
        }
        if (mailTips.getMaxMessageSize() != null) {
            res.setMaxMessageSize(mailTips.getMaxMessageSize());
        }
        if (mailTips.getOutOfOffice() != null) {
            res.setOutOfOffice(toOutOfOfficeMailTip(mailTips.getOutOfOffice()));
        }
        if (mailTips.getPendingMailTips() != null && mailTips.getPendingMailTips().size() > 0) {
            // Only the first pending tip name is read; its MailTipsType value is looked up and
            // narrowed to int.
            res.setPendingMailTips((int) getMailTipsTypeValue(mailTips.getPendingMailTips().get(0)));
        }
        if (mailTips.getRecipientAddress() != null) {
            // The recipient address keeps both its address and display name.
            res.setRecipientAddress(new MailAddress(mailTips.getRecipientAddress().getEmailAddress(), mailTips.getRecipientAddress().getName()));
        }
        if (mailTips.getTotalMemberCount() != null) {
            res.setTotalMemberCount(mailTips.getTotalMemberCount());
        }

        return res;
    }

    OutOfOfficeMailTip toOutOfOfficeMailTip(com.aspose.email.microsoft.schemas.exchange.services._2006.types.OutOfOfficeMailTip mailTip) {
        // A null tip is rejected; an absent reply body or duration becomes null in the result.
        if (mailTip == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        ReplyBody replyBody = null;
        DateRange durationVal = null;
        if (mailTip.getReplyBody() != null) {
            replyBody = new ReplyBody(mailTip.getReplyBody().getMessage(), "");
        }
        if (mailTip.getDuration() != null) {
            // Both duration endpoints are converted with DateTimeConverter.toDateTime to build the
            // DateRange.
            durationVal = new DateRange(DateTimeConverter.toDateTime(mailTip.getDuration().getStartTime()), DateTimeConverter.toDateTime(mailTip.getDuration().getEndTime()));
        }

        return new OutOfOfficeMailTip(replyBody, durationVal);
    }

    @Override
    public void createUserConfiguration(UserConfiguration userConfiguration) {
        if (userConfiguration == null) {
            // The configuration is required; its name and optional folder, id, data and dictionary
            // are converted by toUserConfigurationType.
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        CreateUserConfigurationResponseType response = getServiceClient().createUserConfiguration(toCreateUserConfigurationType(userConfiguration));
        // Success is read from the first response message, and a failure throws with the boxed
        // code and text.
        if (response.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{TypeConverter.boxEnum(response.getResponseMessages().getItems().get(0).getResponseCode()),
                    response.getResponseMessages().getItems().get(0).getMessageText()}));
        }
    }

    CreateUserConfigurationType toCreateUserConfigurationType(UserConfiguration userConfiguration) {
        CreateUserConfigurationType res = new CreateUserConfigurationType();
        res.setUserConfiguration(toUserConfigurationType(userConfiguration));
        return res;
    }

    @Override
    public void updateUserConfiguration(UserConfiguration userConfiguration) {
        if (userConfiguration == null) {
            // Same flow as createUserConfiguration, with an update request built from the same
            // converter.
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        UpdateUserConfigurationResponseType response = getServiceClient().updateUserConfiguration(toUpdateUserConfigurationType(userConfiguration));
        if (response.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{TypeConverter.boxEnum(response.getResponseMessages().getItems().get(0).getResponseCode()),
                    response.getResponseMessages().getItems().get(0).getMessageText()}));
        }
    }

    UpdateUserConfigurationType toUpdateUserConfigurationType(UserConfiguration userConfiguration) {
        UpdateUserConfigurationType res = new UpdateUserConfigurationType();
        res.setUserConfiguration(toUserConfigurationType(userConfiguration));
        return res;
    }

    /**
     * Builds the service form shared by the create and update requests; binary and XML data are
     * set only when non-null.
     */
    UserConfigurationType toUserConfigurationType(UserConfiguration userConfiguration) {
        UserConfigurationType res = new UserConfigurationType();
        if (userConfiguration.getBinaryData() != null) {
            res.setBinaryData(userConfiguration.getBinaryData());
        }

        if (userConfiguration.getXmlData() != null) {
            res.setXmlData(userConfiguration.getXmlData());
        }

        // The name and its optional folder come from createUserConfigurationNameType, the same
        // helper the get and delete requests use.
        res.setUserConfigurationName(createUserConfigurationNameType(userConfiguration.getUserConfigurationName()));
        // An item id is attached only when the model carries a non-empty id.
        if (!StringHelper.isNullOrEmpty(userConfiguration.getId())) {
            res.setItemId(new ItemIdType());
            res.getItemId().setId(userConfiguration.getId());
        }

        // Entries whose key or value toDictionaryObjectType cannot represent are dropped silently,
        // and when none survive no Dictionary element is sent at all.
        if (userConfiguration.getDictionary() != null && userConfiguration.getDictionary().size() > 0) {
            ArrayList entries = new ArrayList();

            // The dictionary is cast to an Iterable of DictionaryEntry so each key and value pair
            // can be read.
            for (DictionaryEntry entry : (Iterable<DictionaryEntry>) userConfiguration.getDictionary()) {
                UserConfigurationDictionaryEntryType item = new UserConfigurationDictionaryEntryType();
                item.setDictionaryKey(toDictionaryObjectType(entry.getKey()));
                if (item.getDictionaryKey() == null) {
                    continue;
                }

                item.setDictionaryValue(toDictionaryObjectType(entry.getValue()));
                if (item.getDictionaryValue() == null) {
                    continue;
                }

                entries.addItem(item);
            }

            if (entries.size() > 0) {
                res.setDictionary(new UserConfigurationDictionaryType());
                res.getDictionary().getDictionaryEntry().addAll(entries);
            }
        }

        return res;
    }

    // Returns null for value types that cannot be stored in a user configuration dictionary.
    static UserConfigurationDictionaryObjectType toDictionaryObjectType(Object obj) {
        // The type checks run in order, so a value takes the first branch it fits: Integer and
        // Short become INTEGER_32 and Long becomes INTEGER_64.
        UserConfigurationDictionaryObjectType res = new UserConfigurationDictionaryObjectType();
        if (TypeConverter.isInstance(obj, DateTime.class)) {
            res.setType(UserConfigurationDictionaryObjectTypesType.DATE_TIME);
            // DateTime values are converted to universal time before being written as text.
            res.getValue().add(TypeConverter.unboxTo(obj, DateTime.class).toUniversalTime().toString(""));
        } else if (TypeConverter.isInstance(obj, Boolean.class)) {
            res.setType(UserConfigurationDictionaryObjectTypesType.BOOLEAN);
            // Boolean text is passed through StringHelper.normalizeCase before being stored.
            res.getValue().add(StringHelper.normalizeCase(obj.toString()));
        } 
        else if (TypeConverter.isInstance(obj, Byte.class)) {
            res.setType(UserConfigurationDictionaryObjectTypesType.BYTE);
            res.getValue().add(obj.toString());
        } 
        else if (TypeConverter.isInstance(obj, String.class)) {
            res.setType(UserConfigurationDictionaryObjectTypesType.STRING);
            res.getValue().add((String) obj);
        } 
        else if (TypeConverter.isInstance(obj, Integer.class) || TypeConverter.isInstance(obj, Short.class)) {
            res.setType(UserConfigurationDictionaryObjectTypesType.INTEGER_32);
            res.getValue().add(obj.toString());
        } 
        else if (TypeConverter.isInstance(obj, Integer.class)) {
            res.setType(UserConfigurationDictionaryObjectTypesType.UNSIGNED_INTEGER_32);
            res.getValue().add(obj.toString());
        } 
        else if (TypeConverter.isInstance(obj, Long.class)) {
            res.setType(UserConfigurationDictionaryObjectTypesType.INTEGER_64);
            res.getValue().add(obj.toString());
        } 
        else if (TypeConverter.isInstance(obj, String[].class)) {
            // String arrays become STRING_ARRAY with one value per element, in array order.
            res.setType(UserConfigurationDictionaryObjectTypesType.STRING_ARRAY);
            for(String o : (String[]) obj) {
            	res.getValue().add(o);
            }
        } 
        else if (TypeConverter.isInstance(obj, byte[].class)) {
            // Byte arrays become BYTE_ARRAY with one text value per byte, each produced by
            // ByteConverter.toText.
            res.setType(UserConfigurationDictionaryObjectTypesType.BYTE_ARRAY);
            if (obj != null) {
            	byte[] binobj = (byte[]) obj;
            	for(int i=0;i < binobj.length;i++) {
            		res.getValue().add(ByteConverter.toText(binobj[i]));
            	}
            }
        }
        else {
        	return null;
        }

        return res;
    }

    /**
     * Returns null when the response lists no rule operation errors. Otherwise it builds text
     * naming each failing operation index and, for each of its validation errors, the field URI,
     * optional field value, error code and optional message, with one line per validation error.
     */
    String describeRuleErrors(UpdateInboxRulesResponseType serviceRes) {
        if (serviceRes.getRuleOperationErrors() != null && serviceRes.getRuleOperationErrors().size() > 0) {
            TextBuffer buf = new TextBuffer();

            for (RuleOperationErrorType error : serviceRes.getRuleOperationErrors().getRuleOperationError()) {
                buf.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{TypeConverter.box(error.getOperationIndex())});
                if (error.getValidationErrors() != null && error.getValidationErrors().size() > 0) {
                    buf.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{TypeConverter.box(error.getOperationIndex())});
                    for (RuleValidationErrorType valError : error.getValidationErrors().getError()) {
                        buf.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{TypeConverter.boxEnum(valError.getFieldURI())});
                        // The field value and error message parts are appended only when
                        // non-empty, so each line carries only the details the server sent.
                        if (!StringHelper.isNullOrEmpty(valError.getFieldValue())) {
                            buf.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{valError.getFieldValue()});
                        }

                        buf.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{TypeConverter.boxEnum(valError.getErrorCode())});
                        if (!StringHelper.isNullOrEmpty(valError.getErrorMessage())) {
                            buf.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{valError.getErrorMessage()});
                        }

                        buf.appendLine();
                    }
                }
            }

            return buf.toString();
        }

        return null;
    }

    /**
     * Converts model actions to the service form, leaving out empty address lists and folder
     * targets.
     */
    RuleActionsType toRuleActionsType(RuleActions ruleActions) {
        RuleActionsType res = new RuleActionsType();
        if (ruleActions.getAssignCategories() != null && ruleActions.getAssignCategories().size() > 0) {
            res.setAssignCategories(new ArrayOfStringsType());
            for (String category : ruleActions.getAssignCategories()) {
                res.getAssignCategories().getString().add(category);
            }
        }

        if (!StringHelper.isNullOrEmpty(ruleActions.getCopyToFolder())) {
            res.setCopyToFolder(new TargetFolderIdType());
            // toBaseFolderId's result goes into the slot matching its runtime type, folder id or
            // distinguished id; a result of neither type leaves the target empty.
            BaseFolderIdType folderId = toBaseFolderId(ruleActions.getCopyToFolder());
            if (folderId instanceof FolderIdType) {
                res.getCopyToFolder().setFolderId((FolderIdType) folderId);
            }

            if (folderId instanceof DistinguishedFolderIdType) {
                res.getCopyToFolder().setDistinguishedFolderId((DistinguishedFolderIdType) folderId);
            }
        }

        // Delete, mark-as-read, permanent delete and stop-processing are always written, as plain
        // booleans rather than tri-state values.
        res.setDelete(ruleActions.getDelete());
        if (ruleActions.getForwardAsAttachmentToRecipients() != null && ruleActions.getForwardAsAttachmentToRecipients().size() > 0) {
            res.setForwardAsAttachmentToRecipients(new ArrayOfEmailAddressesType());
            for (int i = 0; i < ruleActions.getForwardAsAttachmentToRecipients().size(); i++) {
                res.getForwardAsAttachmentToRecipients().getAddress().add(toEmailAddressType(ruleActions.getForwardAsAttachmentToRecipients().get_Item(i)));
            }
        }

        if (ruleActions.getForwardToRecipients() != null && ruleActions.getForwardToRecipients().size() > 0) {
            res.setForwardToRecipients(new ArrayOfEmailAddressesType());
            for (int i = 0; i < ruleActions.getForwardToRecipients().size(); i++) {
                res.getForwardToRecipients().getAddress().add(toEmailAddressType(ruleActions.getForwardToRecipients().get_Item(i)));
            }
        }

        res.setMarkAsRead(ruleActions.getMarkAsRead());
        // Importance to mark is sent only when it is not -1 and is a defined ImportanceChoices
        // value.
        if (ruleActions.getMarkImportance() != -1 && com.aspose.email.system.Enum.isDefined(TypeConverter.typeOf(ImportanceChoices.class), TypeConverter.box(ruleActions.getMarkImportance()))) {
            res.setMarkImportance(toImportanceChoices(ruleActions.getMarkImportance()));
        }

        if (!StringHelper.isNullOrEmpty(ruleActions.getMoveToFolder())) {
            res.setMoveToFolder(new TargetFolderIdType());
            BaseFolderIdType folderId = toBaseFolderId(ruleActions.getMoveToFolder());
            if (folderId instanceof FolderIdType) {
                res.getMoveToFolder().setFolderId((FolderIdType) folderId);
            }

            if (folderId instanceof DistinguishedFolderIdType) {
                res.getMoveToFolder().setDistinguishedFolderId((DistinguishedFolderIdType) folderId);
            }
        }

        res.setPermanentDelete(ruleActions.getPermanentDelete());
        if (ruleActions.getRedirectToRecipients() != null && ruleActions.getRedirectToRecipients().size() > 0) {
            res.setRedirectToRecipients(new ArrayOfEmailAddressesType());
            for (int i = 0; i < ruleActions.getRedirectToRecipients().size(); i++) {
                res.getRedirectToRecipients().getAddress().add(toEmailAddressType(ruleActions.getRedirectToRecipients().get_Item(i)));
            }
        }

        if (ruleActions.getSendSMSAlertToRecipients() != null && ruleActions.getSendSMSAlertToRecipients().size() > 0) {
            res.setSendSMSAlertToRecipients(new ArrayOfEmailAddressesType());
            for (int i = 0; i < ruleActions.getSendSMSAlertToRecipients().size(); i++) {
                res.getSendSMSAlertToRecipients().getAddress().add(toEmailAddressType(ruleActions.getSendSMSAlertToRecipients().get_Item(i)));
            }
        }

        // A reply message id, when given, is wrapped in a new ItemIdType with no change key.
        if (!StringHelper.isNullOrEmpty(ruleActions.getServerReplyWithMessage())) {
            res.setServerReplyWithMessage(new ItemIdType());
            res.getServerReplyWithMessage().setId(ruleActions.getServerReplyWithMessage());
        }

        res.setStopProcessingRules(ruleActions.getStopProcessingRules());
        return res;
    }

    @Override
    public UserConfiguration getUserConfiguration(UserConfigurationName userConfigurationName) {
        if ((userConfigurationName) == null) {
            // The configuration name is required; it selects the configuration object to read.
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        // createGetUserConfigurationType builds the request, naming the configuration and one
        // requested property set.
        GetUserConfigurationResponseType response = getBinding().getUserConfiguration(this.createGetUserConfigurationType(userConfigurationName));
        if (((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { TypeConverter.box(((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getMessageText() }));
        }
        // The first response message is cast to the get-configuration message type and its
        // configuration converted; a null configuration makes convertUserConfiguration throw.
        return this.convertUserConfiguration(((GetUserConfigurationResponseMessageType)response.getResponseMessages().getItems().get(0)).getUserConfiguration());
    }
    
    UserConfiguration convertUserConfiguration(UserConfigurationType userConfigurationType) {
        if ((userConfigurationType) == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        // The name is converted first because the UserConfiguration constructor requires it.
        UserConfiguration result = new UserConfiguration(this.convertUserConfigurationName(userConfigurationType.getUserConfigurationName()));
        if (userConfigurationType.getBinaryData() != null) {
            result.setBinaryData(userConfigurationType.getBinaryData());
        }
        if (userConfigurationType.getXmlData() != null) {
            result.setXmlData(userConfigurationType.getXmlData());
        }
        // An item id is copied only when present and non-empty.
        if (userConfigurationType.getItemId() != null && !StringHelper.isNullOrEmpty(userConfigurationType.getItemId().getId())) {
            result.setId(userConfigurationType.getItemId().getId());
        }
        if (userConfigurationType.getDictionary() != null) {
            for (UserConfigurationDictionaryEntryType item : userConfigurationType.getDictionary().getDictionaryEntry()) {
                // Dictionary entries whose key or value cannot be parsed by
                // convertDictionaryObject are skipped, matching how toUserConfigurationType drops
                // unsupported entries.
                Object key = this.convertDictionaryObject(item.getDictionaryKey());
                if (key == null) {
                    continue;
                }
                Object value = this.convertDictionaryObject(item.getDictionaryValue());
                if (value == null) {
                    continue;
                }
                result.getDictionaryInternal().addItem(key, value);
            }
        }
        return result;
    }
    
    // Parses the stored value by its declared type; values that cannot be parsed yield null.
    Object convertDictionaryObject(UserConfigurationDictionaryObjectType obj) {
        // Scalar types read only the first value string, and the one-element arrays serve as out
        // parameters for the parsers; the switch needs a non-null type, since switching on a null
        // enum throws.
        switch (obj.getType()) {
        case BOOLEAN: {
            boolean[] out_result = new boolean[] { false };
            // An empty value list short-circuits before parsing, so a BOOLEAN entry with no values
            // gives null rather than false.
            boolean result = obj.getValue() != null && obj.getValue().size() > 0 && BooleanParser.parse((String)obj.getValue().get(0), out_result);
            boolean value = out_result[0];
            return result ? TypeConverter.box(value) : null;
        }
        case BYTE: {
            byte[] out_result2 = new byte[] { 0 };
            boolean result2 = obj.getValue() != null && obj.getValue().size() > 0 && ByteParser.parse((String)obj.getValue().get(0), out_result2);
            byte value2 = out_result2[0];
            return result2 ? TypeConverter.box(value2) : null;
        }
        case DATE_TIME: {
            // time receives the parsed value through CloneTo and is boxed only when tryParse
            // reported success.
            DateTime time = new DateTime();
            DateTime[] out_result3 = { time };
            boolean result3 = obj.getValue() != null && obj.getValue().size() > 0 && DateTime.tryParse((String)obj.getValue().get(0), out_result3);
            out_result3[0].CloneTo(time);
            return result3 ? TypeConverter.box(time) : null;
        }
        case STRING: {
            return (obj.getValue() != null && obj.getValue().size() > 0) ? ((String)obj.getValue().get(0)) : null;
        }
        // A byte array comes back as an ArrayList of boxed bytes, not a byte[]; strings that fail
        // to parse are skipped, so the list can be shorter than the stored value list.
        case BYTE_ARRAY: {
            if (obj.getValue() == null)
                return null;
            ArrayList values = new ArrayList();
            for (String value3 : obj.getValue()) {
                byte[] out_result4 = new byte[] { 0 };
                if (ByteParser.parse(value3, out_result4))
                    values.addItem(TypeConverter.box(out_result4[0]));
            }
            return values;
        }
        case INTEGER_32: {
            int[] out_result5 = new int[] { 0 };
            boolean result4 = obj.getValue() != null && obj.getValue().size() > 0 && IntFormatter.parse((String)obj.getValue().get(0), out_result5);
            int value4 = out_result5[0];
            return result4 ? TypeConverter.boxInteger(value4) : null;
        }
        case INTEGER_64: {
            long[] out_result6 = new long[] { 0L };
            boolean result5 = obj.getValue() != null && obj.getValue().size() > 0 && LongFormatter.parse((String)obj.getValue().get(0), out_result6);
            long value5 = out_result6[0];
            return result5 ? TypeConverter.box(value5) : null;
        }
        case STRING_ARRAY: {
            // A string array is returned as the response's value list object itself, with every
            // element kept.
            return obj.getValue();
        }
        // Unsigned 32-bit values are parsed by UInt32Helper into a long and boxed as Long.
        case UNSIGNED_INTEGER_32: {
            long[] out_result7 = new long[] { 0L };
            boolean result6 = obj.getValue() != null && obj.getValue().size() > 0 && UInt32Helper.parse((String)obj.getValue().get(0), out_result7);
            long value6 = out_result7[0];
            return result6 ? TypeConverter.box(value6) : null;
        }
        case UNSIGNED_INTEGER_64: {
            long[] out_result8 = new long[] { 0L };
            boolean result7 = obj.getValue() != null && obj.getValue().size() > 0 && UnsignedLongParser.parse((String)obj.getValue().get(0), out_result8);
            long value7 = out_result8[0];
            return result7 ? TypeConverter.box(value7) : null;
        }
        // Any type without a case falls through to null, so the caller drops the entry.
        default:
            break;
        }
        return null;
    }
    
    UserConfigurationName convertUserConfigurationName(UserConfigurationNameType userConfigurationNameType) {
        // A null name element is rejected; the folder part of the result is null when neither
        // folder form is present.
        if ((userConfigurationNameType) == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        String name = userConfigurationNameType.getName();
        String folderId = null;
        if (userConfigurationNameType.getFolderId() != null) {
            folderId = this.convertFolderId(userConfigurationNameType.getFolderId());
        }
        // When both a folder id and a distinguished folder id are present, the distinguished name
        // is kept, since it is assigned second.
        if (userConfigurationNameType.getDistinguishedFolderId() != null) {
            folderId = userConfigurationNameType.getDistinguishedFolderId().getId().value();
        }
        return new UserConfigurationName(name, folderId);
    }
    
    @Override
    public void deleteUserConfiguration(UserConfigurationName userConfigurationName) {
        if ((userConfigurationName) == null) {
            // The name is required; the delete request carries only it.
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        // Success is read from the first response message, and a failure throws with the boxed
        // code and text.
        DeleteUserConfigurationResponseType response = getBinding().deleteUserConfiguration(this.createDeleteUserConfigurationType(userConfigurationName));
        if (((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { TypeConverter.box(((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getMessageText() }));
        }
    }
    
    DeleteUserConfigurationType createDeleteUserConfigurationType(UserConfigurationName name) {
        DeleteUserConfigurationType request = new DeleteUserConfigurationType();
        request.setUserConfigurationName(this.createUserConfigurationNameType(name));
        return request;
    }
    
    /**
     * Shared by the get, delete, create and update paths; a folder is attached through
     * createFolderId only when the model's folder id is non-empty.
     */
    UserConfigurationNameType createUserConfigurationNameType(UserConfigurationName userConfigurationName) {
        UserConfigurationNameType configurationNameType = new UserConfigurationNameType();
        configurationNameType.setName(userConfigurationName.getName());
        if (!StringHelper.isNullOrEmpty(userConfigurationName.getFolderId())) {
            configurationNameType.setItem(this.createFolderId(userConfigurationName.getFolderId()));
        }
        return configurationNameType;
    }
    
    GetUserConfigurationType createGetUserConfigurationType(UserConfigurationName userConfigurationName) {
        GetUserConfigurationType request = new GetUserConfigurationType();
        request.setUserConfigurationName(this.createUserConfigurationNameType(userConfigurationName));
        // Exactly one property name is requested for the configuration.
        request.getUserConfigurationProperties().add(StringDecoder.decode(new byte[]{}));
        return request;
    }
    
    @Override
    public MessageTrackingReportInfo[] findMessageTrackingReport(FindMessageTrackingReportOptions options) {
        // Options are required, and createFindMessageTrackingReportRequest further requires a
        // domain.
        if ((options) == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        FindMessageTrackingReportResponseMessageType response = getBinding().findMessageTrackingReport(this.createFindMessageTrackingReportRequest(options));
        // The overall response class decides success, and a failure throws with the boxed code and
        // text.
        if (response.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { TypeConverter.box(response.getResponseCode()), response.getMessageText() }));
        }
        // One MessageTrackingReportInfo per search result, in server order; no results give an
        // empty array.
        ArrayList reportInfoList = new ArrayList();
        if (response.getMessageTrackingSearchResults() != null) {
            for (FindMessageTrackingSearchResultType reportResult : response.getMessageTrackingSearchResults().getMessageTrackingSearchResult()) {
                reportInfoList.addItem(this.convertTrackingSearchResult(reportResult));
            }
        }
        return TypeConverter.convertArray(reportInfoList.toArray(TypeConverter.toObject(MessageTrackingReportInfo.class)), MessageTrackingReportInfo[].class);
    }
    
    MessageTrackingReportInfo convertTrackingSearchResult(FindMessageTrackingSearchResultType reportResult) {
        // A null search result is rejected rather than converted to an empty report.
        if ((reportResult) == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        MessageTrackingReportInfo reportInfo = new MessageTrackingReportInfo();
        reportInfo.setMessageTrackingReportId(reportResult.getMessageTrackingReportId());
        reportInfo.setPreviousHopServer(reportResult.getPreviousHopServer());
        if (reportResult.getRecipients() != null) {
            // Each recipient mailbox becomes a MailAddress with its address and display name.
            for (EmailAddressType addressType : reportResult.getRecipients().getMailbox()) {
                reportInfo.getRecipients().addMailAddress(new MailAddress(addressType.getEmailAddress(), addressType.getName()));
            }
        }
        if (reportResult.getSender() != null) {
            reportInfo.setSender(new MailAddress(reportResult.getSender().getEmailAddress(), reportResult.getSender().getName()));
        }
        reportInfo.setSubject(reportResult.getSubject());
        // The submitted time is converted with DateTimeConverter.fromXml whether or not the server
        // sent it.
        reportInfo.setSubmittedTime(DateTimeConverter.fromXml(reportResult.getSubmittedTime()));
        return reportInfo;
    }
    
    FindMessageTrackingReportRequestType createFindMessageTrackingReportRequest(FindMessageTrackingReportOptions options) {
        // A missing domain throws ExchangeException, not an argument exception, before any request
        // is built.
        if (StringHelper.isNullOrEmpty(options.getDomain())) {
            throw new ExchangeException(StringDecoder.decode(new byte[]{}));
        }
        FindMessageTrackingReportRequestType request = new FindMessageTrackingReportRequestType();
        request.setDomain(options.getDomain());
        // Every optional text field is copied only when non-empty, and addresses only when
        // non-null.
        if (!StringHelper.isNullOrEmpty(options.getScope())) {
            request.setScope(options.getScope());
        }
        if (options.getSender() != null) {
            request.setSender(this.toEmailAddressType(options.getSender()));
        }
        if (options.getRecipient() != null) {
            request.setRecipient(this.toEmailAddressType(options.getRecipient()));
        }
        if (options.getFederatedDeliveryMailbox() != null) {
            request.setFederatedDeliveryMailbox(this.toEmailAddressType(options.getFederatedDeliveryMailbox()));
        }
        if (!StringHelper.isNullOrEmpty(options.getSubject())) {
            request.setSubject(options.getSubject());
        }
        if (!StringHelper.isNullOrEmpty(options.getDiagnosticsLevel())) {
            request.setDiagnosticsLevel(options.getDiagnosticsLevel());
        }
        if (!StringHelper.isNullOrEmpty(options.getMessageId())) {
            request.setMessageId(options.getMessageId());
        }
        // DateTime.MinValue means no start bound; other values are cloned and converted to XML
        // time.
        if (DateTime.op_Inequality(options.getStartDateTimeInternal(), DateTime.MinValue)) {
            request.setStartDateTime(DateTimeConverter.toXml(options.getStartDateTimeInternal().Clone()));
        }
        if (DateTime.op_Inequality(options.getEndDateTimeInternal(), DateTime.MinValue)) {
            request.setEndDateTime(DateTimeConverter.toXml(options.getEndDateTimeInternal().Clone()));
        }
        return request;
    }
    
    @Override
    public MessageTrackingReport getMessageTrackingReport(GetMessageTrackingReportOptions options) {
        // Options are required; the report id and the optional filters in them shape the request.
        if ((options) == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        GetMessageTrackingReportResponseMessageType response = getBinding().getMessageTrackingReport(this.createGetMessageTrackingReportRequest(options));
        if (response.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { TypeConverter.box(response.getResponseCode()), response.getMessageText() }));
        }
        // A successful reply without a report returns null instead of throwing.
        if (response.getMessageTrackingReport() == null) {
            return null;
        }
        return this.convertMessageTrackingReport(response.getMessageTrackingReport());
    }
    
    MessageTrackingReport convertMessageTrackingReport(MessageTrackingReportType report) {
        // A null report is rejected; each optional part of it is converted only when present.
        if ((report) == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        MessageTrackingReport result = new MessageTrackingReport();
        if (report.getSender() != null) {
            result.setSender(new MailAddress(report.getSender().getEmailAddress(), report.getSender().getName()));
        }
        result.setSubject(report.getSubject());
        if (report.getSubmitTime() != null) {
            result.setSubmitTime(DateTimeConverter.fromXml(report.getSubmitTime()));
        }
        if (report.getOriginalRecipients() != null) {
            MailAddressCollection adrCollection = new MailAddressCollection();
            // Null original recipients are skipped, so the collection can be shorter than the
            // server list.
            for (int i = 0; i < report.getOriginalRecipients().getAddress().size(); ++i) {
                if (report.getOriginalRecipients().getAddress().get(i) != null) {
                    EmailAddressType address = (EmailAddressType)report.getOriginalRecipients().getAddress().get(i);
                    adrCollection.addMailAddress(new MailAddress(address.getEmailAddress(), address.getName()));
                }
            }
            result.setOriginalRecipients(adrCollection);
        }
        if (report.getRecipientTrackingEvents() != null) {
            // The array is sized to the full event list and null events leave null slots at the
            // same index, so positions match the server list.
            RecipientTrackingEvent[] trackingEvents = new RecipientTrackingEvent[report.getRecipientTrackingEvents().getRecipientTrackingEvent().size()];
            for (int j = 0; j < report.getRecipientTrackingEvents().getRecipientTrackingEvent().size(); ++j) {
                if (report.getRecipientTrackingEvents().getRecipientTrackingEvent().get(j) != null) {
                    trackingEvents[j] = this.convertRecipientTrackingEvent((RecipientTrackingEventType)report.getRecipientTrackingEvents().getRecipientTrackingEvent().get(j));
                }
            }
            result.setRecipientTrackingEvents(trackingEvents);
        }
        return result;
    }
    
    RecipientTrackingEvent convertRecipientTrackingEvent(RecipientTrackingEventType recipient) {
        if ((recipient) == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        RecipientTrackingEvent result = new RecipientTrackingEvent();
        // Nullable Bcc and hidden flags become false when absent.
        result.setBccRecipient(recipient.isBccRecipient() != null && recipient.isBccRecipient());
        result.setDate(DateTimeConverter.fromXml(recipient.getDate()));
        result.setDeliveryStatus(recipient.getDeliveryStatus());
        result.setEventDescription(recipient.getEventDescription());
        if (recipient.getEventData() != null) {
            // Event data strings are appended to the model list in server order.
            result.getEventData().addRange(recipient.getEventData().getString().toArray(new String[0]));
        }
        result.setHiddenRecipient(recipient.isHiddenRecipient() != null && recipient.isHiddenRecipient());
        if (recipient.getInternalId() != null) {
            int[] out_result = new int[] { 0 };
            // The internal id is parsed from its text form; the parse result is not checked, and
            // setInternalId gets whatever out_result holds afterwards, starting from 0.
            IntFormatter.parse(recipient.getInternalId().toString(), out_result);
            result.setInternalId(out_result[0]);
        }
        if (recipient.getRecipient() != null) {
            result.setRecipient(new MailAddress(recipient.getRecipient().getEmailAddress(), recipient.getRecipient().getName()));
        }
        result.setServer(recipient.getServer());
        result.setUniquePathId(recipient.getUniquePathId());
        return result;
    }
    
    GetMessageTrackingReportRequestType createGetMessageTrackingReportRequest(GetMessageTrackingReportOptions options) {
        GetMessageTrackingReportRequestType request = new GetMessageTrackingReportRequestType();
        if (!StringHelper.isNullOrEmpty(options.getScope())) {
            request.setScope(options.getScope());
        }
        if (options.getRecipientFilter() != null) {
            request.setRecipientFilter(this.toEmailAddressType(options.getRecipientFilter()));
        }
        if (!StringHelper.isNullOrEmpty(options.getDiagnosticsLevel())) {
            request.setDiagnosticsLevel(options.getDiagnosticsLevel());
        }
        if (!StringHelper.isNullOrEmpty(options.getMessageTrackingReportId())) {
            request.setMessageTrackingReportId(options.getMessageTrackingReportId());
        }
        // Only template codes 0 and 1 are sent; any other code leaves the template out instead of
        // reaching the throwing default of toReportTemplateType.
        if (((int)options.getReportTemplate()) >= 0 && ((int)options.getReportTemplate()) < 2) {
            request.setReportTemplate(toReportTemplateType(options.getReportTemplate()));
        }
        // The queue-events setting is always copied, whatever its value.
        request.setReturnQueueEvents(options.getReturnQueueEvents());
        return request;
    }
    
    /**
     * Code 0 maps to SUMMARY and 1 to RECIPIENT_PATH; anything else throws.
     */
    MessageTrackingReportTemplateType toReportTemplateType(int type) {
        switch (type) {
        case 0: {
            return MessageTrackingReportTemplateType.SUMMARY;
        }
        case 1: {
            return MessageTrackingReportTemplateType.RECIPIENT_PATH;
        }
        default: {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}));
        }
        }
    }

	@Override
	public void setConversationReadState(String conversationId, String contextFolderId,
			boolean isRead) {
		
		// The conversation id is required; the context folder is optional.
		if (StringHelper.isNullOrEmpty(conversationId))
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

		// This check keys on non-null version parts rather than the Specified flags used by the
		// rule methods, but it applies the same below-14.1 test.
		if (getServerVersion() != null
				&& getServerVersion().getMajorVersion() != null
				&& getServerVersion().getMajorVersion() <= 14
				&& getServerVersion().getMinorVersion() != null
				&& getServerVersion().getMinorVersion() < 1)
			throw new ExchangeException(
					StringHelper
							.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
									new Object[] { getVersionInfo() }));
		// The braces after the declaration are an ordinary block that groups the setup of the
		// single action in the request.
		com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ApplyConversationActionType request = new com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ApplyConversationActionType(); {
			request.setConversationActions(new NonEmptyArrayOfApplyConversationActionType());

			ConversationActionType action = new ConversationActionType();
			request.getConversationActions().getConversationAction().add(action);
			// One SET_READ_STATE action for the whole conversation; its IsRead value is set at the
			// end of the block.
			action.setAction(ConversationActionTypeType.SET_READ_STATE);
			action.setConversationId(new ItemIdType());

			action.getConversationId().setId(conversationId);

			// A context folder is attached only when given, and the id from toBaseFolderId goes
			// into the slot matching its type.
			if (!StringHelper.isNullOrEmpty(contextFolderId)) {

				action.setContextFolderId(new TargetFolderIdType());

				BaseFolderIdType folderId = toBaseFolderId(contextFolderId);
				if (folderId instanceof FolderIdType)
					action.getContextFolderId().setFolderId((FolderIdType) folderId);
				if (folderId instanceof DistinguishedFolderIdType)
					action.getContextFolderId().setDistinguishedFolderId((DistinguishedFolderIdType) folderId);
			}

			action.setIsRead(isRead);
		}

		com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ApplyConversationActionResponseType response = getServiceBinding().applyConversationAction(request);

		// A reply with no messages counts as success; otherwise the first message, reached through
		// DateTimeConverter.getResponseMessage, decides, and a failure throws with its code as
		// text.
		if (response.getResponseMessages() != null
				&& response.getResponseMessages()
						.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() != null
				&& response.getResponseMessages()
						.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().size() > 0
				&& DateTimeConverter.getResponseMessage(response, 0).getResponseClass() != ResponseClassType.SUCCESS)
			throw new ExchangeException(
					StringHelper
							.format(StringDecoder.decode(new byte[] {}),
									new Object[] { TypeConverter.enumToString(DateTimeConverter
											.getResponseMessage(response,
													0).getResponseCode()),
									DateTimeConverter.getResponseMessage(
											response, 0)
											.getMessageText() }));

	}
	

	@Override
	public void copyConversationItems(String conversationId, String contextFolderId, String destinationFolderId) {
		
		// Both the conversation and the destination are required; the context folder is optional.
		if (StringHelper.isNullOrEmpty(conversationId))
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

		if (StringHelper.isNullOrEmpty(destinationFolderId))
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

		if (getServerVersion() != null
				&& getServerVersion().getMajorVersion() != null
				&& getServerVersion().getMajorVersion() <= 14
				&& getServerVersion().getMinorVersion() != null
				&& getServerVersion().getMinorVersion() < 1)
			throw new ExchangeException(
					StringHelper
							.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
									new Object[] { getVersionInfo() }));
		com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ApplyConversationActionType request = new com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ApplyConversationActionType(); {
			request.setConversationActions(new NonEmptyArrayOfApplyConversationActionType());

			ConversationActionType action = new ConversationActionType();
			request.getConversationActions().getConversationAction().add(action);
			// A COPY action carries the conversation, the optional context folder and the
			// destination.
			action.setAction(ConversationActionTypeType.COPY);
			action.setConversationId(new ItemIdType());

			action.getConversationId().setId(conversationId);

			if (!StringHelper.isNullOrEmpty(contextFolderId)) {

				action.setContextFolderId(new TargetFolderIdType());

				BaseFolderIdType folderId = toBaseFolderId(contextFolderId);
				if (folderId instanceof FolderIdType)
					action.getContextFolderId().setFolderId((FolderIdType) folderId);
				if (folderId instanceof DistinguishedFolderIdType)
					action.getContextFolderId().setDistinguishedFolderId((DistinguishedFolderIdType) folderId);
			}

			action.setDestinationFolderId(new TargetFolderIdType());

			// The destination goes through toBaseFolderId and the same type test as the context
			// folder.
			BaseFolderIdType folderId1 = toBaseFolderId(destinationFolderId);
			if (folderId1 instanceof FolderIdType)
				action.getDestinationFolderId().setFolderId((FolderIdType) folderId1);
			if (folderId1 instanceof DistinguishedFolderIdType)
				action.getDestinationFolderId().setDistinguishedFolderId((DistinguishedFolderIdType) folderId1);
		}

		com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ApplyConversationActionResponseType response = getServiceBinding().applyConversationAction(request);

		// Same response handling as setConversationReadState: no messages means success, and the
		// first message decides.
		if (response.getResponseMessages() != null
				&& response.getResponseMessages()
						.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() != null
				&& response.getResponseMessages()
						.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().size() > 0
				&& DateTimeConverter.getResponseMessage(response, 0).getResponseClass() != ResponseClassType.SUCCESS)
			throw new ExchangeException(
					StringHelper
							.format(StringDecoder.decode(new byte[] {}),
									new Object[] { TypeConverter.enumToString(DateTimeConverter
											.getResponseMessage(response,
													0).getResponseCode()),
									DateTimeConverter.getResponseMessage(
											response, 0)
											.getMessageText() }));
	}
	

	@Override
	public void moveConversationItems(String conversationId, String contextFolderId,
			String destinationFolderId) {

		// Same arguments and checks as copyConversationItems; only the action kind differs.
		if (StringHelper.isNullOrEmpty(conversationId))
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

		if (StringHelper.isNullOrEmpty(destinationFolderId))
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

		if (getServerVersion() != null
				&& getServerVersion().getMajorVersion() != null
				&& getServerVersion().getMajorVersion() <= 14
				&& getServerVersion().getMinorVersion() != null
				&& getServerVersion().getMinorVersion() < 1)
			throw new ExchangeException(
					StringHelper
							.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
									new Object[] { getVersionInfo() }));
		com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ApplyConversationActionType request = new com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ApplyConversationActionType(); {
			request.setConversationActions(new NonEmptyArrayOfApplyConversationActionType());

			ConversationActionType action = new ConversationActionType();
			request.getConversationActions().getConversationAction().add(action);
			// A MOVE action with the same context and destination handling as the copy.
			action.setAction(ConversationActionTypeType.MOVE);
			action.setConversationId(new ItemIdType());

			action.getConversationId().setId(conversationId);

			if (!StringHelper.isNullOrEmpty(contextFolderId)) {

				action.setContextFolderId(new TargetFolderIdType());

				BaseFolderIdType folderId = toBaseFolderId(contextFolderId);
				if (folderId instanceof FolderIdType)
					action.getContextFolderId().setFolderId((FolderIdType) folderId);
				if (folderId instanceof DistinguishedFolderIdType)
					action.getContextFolderId()
							.setDistinguishedFolderId((DistinguishedFolderIdType) folderId);
			}

			action.setDestinationFolderId(new TargetFolderIdType());

			// As in the copy, the destination's id type decides which slot of the target folder is
			// filled.
			BaseFolderIdType folderId1 = toBaseFolderId(destinationFolderId);
			if (folderId1 instanceof FolderIdType)
				action.getDestinationFolderId().setFolderId((FolderIdType) folderId1);
			if (folderId1 instanceof DistinguishedFolderIdType)
				action.getDestinationFolderId()
						.setDistinguishedFolderId((DistinguishedFolderIdType) folderId1);
		}

		com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ApplyConversationActionResponseType response = getServiceBinding().applyConversationAction(request);

		// Same response handling as the other conversation actions.
		if (response.getResponseMessages() != null
				&& response.getResponseMessages()
						.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() != null
				&& response.getResponseMessages()
						.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().size() > 0
				&& DateTimeConverter.getResponseMessage(response, 0).getResponseClass() != ResponseClassType.SUCCESS)
			throw new ExchangeException(
					StringHelper
							.format(StringDecoder.decode(new byte[] {}),
									new Object[] { TypeConverter.enumToString(DateTimeConverter
											.getResponseMessage(response,
													0).getResponseCode()),
									DateTimeConverter.getResponseMessage(
											response, 0)
											.getMessageText() }));
	}
	

	@Override
	public void deleteConversationItems(String conversationId, String contextFolderId) {
		
		// The conversation id is required; no destination is involved.
		if (StringHelper.isNullOrEmpty(conversationId))
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

		if (getServerVersion() != null
				&& getServerVersion().getMajorVersion() != null
				&& getServerVersion().getMajorVersion() <= 14
				&& getServerVersion().getMinorVersion() != null
				&& getServerVersion().getMinorVersion() < 1)
			throw new ExchangeException(
					StringHelper
							.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
									new Object[] { getVersionInfo() }));
		com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ApplyConversationActionType request = new com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ApplyConversationActionType(); {
			request.setConversationActions(new NonEmptyArrayOfApplyConversationActionType());

			ConversationActionType action = new ConversationActionType();
			request.getConversationActions().getConversationAction().add(action);
			action.setAction(ConversationActionTypeType.DELETE);
			action.setConversationId(new ItemIdType());

			action.getConversationId().setId(conversationId);
			// The disposal is fixed to moving the items to Deleted Items; this method has no
			// hard-delete option.
			action.setDeleteType(DisposalType.MOVE_TO_DELETED_ITEMS);

			if (!StringHelper.isNullOrEmpty(contextFolderId)) {

				action.setContextFolderId(new TargetFolderIdType());

				BaseFolderIdType folderId = toBaseFolderId(contextFolderId);
				if (folderId instanceof FolderIdType)
					action.getContextFolderId().setFolderId((FolderIdType) folderId);
				if (folderId instanceof DistinguishedFolderIdType)
					action.getContextFolderId().setDistinguishedFolderId((DistinguishedFolderIdType) folderId);
			}
		}

		com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ApplyConversationActionResponseType response = getServiceBinding().applyConversationAction(request);

		// Same response handling as the other conversation actions.
		if (response.getResponseMessages() != null
				&& response.getResponseMessages()
						.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() != null
				&& response.getResponseMessages()
						.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().size() > 0
				&& DateTimeConverter.getResponseMessage(response, 0).getResponseClass() != ResponseClassType.SUCCESS)
			throw new ExchangeException(
					StringHelper
							.format(StringDecoder.decode(new byte[] {}),
									new Object[] { TypeConverter.enumToString(DateTimeConverter
											.getResponseMessage(response,
													0).getResponseCode()),
									DateTimeConverter.getResponseMessage(
											response, 0)
											.getMessageText() }));
	}
	

	@Override
	public ExchangeConversation[] findConversations(String folderId) {
		// The folder is required and may be a folder id or a distinguished name, as toBaseFolderId
		// accepts.
		if (StringHelper.isNullOrEmpty(folderId))
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

		if (getServerVersion() != null
				&& getServerVersion().getMajorVersion() != null
				&& getServerVersion().getMajorVersion() <= 14
				&& getServerVersion().getMinorVersion() != null
				&& getServerVersion().getMinorVersion() < 1)
			throw new ExchangeException(
					StringHelper
							.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
									new Object[] { getVersionInfo() }));
		// The page view starts at the beginning with offset 0, and no entry limit is set on it.
		IndexedPageViewType indview = new IndexedPageViewType(); {
			indview.setBasePoint(IndexBasePointType.BEGINNING);
			indview.setOffset(0);
		}

		com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindConversationType request = new com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindConversationType(); {
			request.setIndexedPageItemView(indview);
			request.setParentFolderId(new TargetFolderIdType());

			// The parent folder is resolved and placed in the matching slot, as in the
			// conversation actions.
			BaseFolderIdType fid = toBaseFolderId(folderId);
			if (fid instanceof FolderIdType)
				request.getParentFolderId().setFolderId((FolderIdType) fid);
			if (fid instanceof DistinguishedFolderIdType)
				request.getParentFolderId().setDistinguishedFolderId((DistinguishedFolderIdType) fid);
		}

		FindConversationResponseMessageType response = getServiceBinding().findConversation(request);

		// Unlike the conversation actions, a single response message is checked directly and a
		// failure throws.
		if (response.getResponseClass() != ResponseClassType.SUCCESS)
			throw new ExchangeException(
					StringHelper
							.format(StringDecoder.decode(new byte[] {}),
									new Object[] { TypeConverter.enumToString(response
											.getResponseCode()),
									response.getMessageText() }));
		else
		{
			// A successful reply with no conversations gives an empty array, never null.
			if(response.getConversations() == null)
				return new ExchangeConversation[0];
			else
			{
				
				// Each conversation is parsed by parseConversation in server order.
				ExchangeConversation[] conversations = new ExchangeConversation[response.getConversations().getConversation().size()];
				for (int i = 0; i < conversations.length; i++) {
					conversations[i] = parseConversation(response.getConversations().getConversation().get(i));
				}
				return conversations;
			}
		}
	}

    ExchangeConversation parseConversation(ConversationType conversationType)
    {
        // A null conversation is rejected; optional lists and counts in it are copied only when
        // present.
        if (conversationType == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        ExchangeConversation conversation = new ExchangeConversation();
        // String lists for categories, senders and recipients, both per folder and global, are
        // appended through arrays in server order.
        if (conversationType.getCategories() != null) {
            conversation.getCategories().addRange(conversationType.getCategories().getString().toArray(new String[0]));
        }
        if (conversationType.getGlobalCategories() != null) {
            conversation.getGlobalCategories().addRange(conversationType.getGlobalCategories().getString().toArray(new String[0]));
        }
        if (conversationType.getGlobalItemClasses() != null) {
            conversation.getGlobalItemClasses().addRange(conversationType.getGlobalItemClasses().getItemClass().toArray(new String[0]));
        }
        if (conversationType.getGlobalUniqueRecipients() != null) {
            conversation.getGlobalUniqueRecipients().addRange(conversationType.getGlobalUniqueRecipients().getString().toArray(new String[0]));
        }
        if (conversationType.getGlobalUniqueSenders() != null) {
            conversation.getGlobalUniqueSenders().addRange(conversationType.getGlobalUniqueSenders().getString().toArray(new String[0]));
        }
        if (conversationType.getGlobalUniqueUnreadSenders() != null) {
            conversation.getGlobalUniqueUnreadSenders().addRange(conversationType.getGlobalUniqueUnreadSenders().getString().toArray(new String[0]));
        }
        if (conversationType.getItemClasses() != null) {
            conversation.getItemClasses().addRange(conversationType.getItemClasses().getItemClass().toArray(new String[0]));
        }
        if (conversationType.getUniqueRecipients() != null) {
            conversation.getUniqueRecipients().addRange(conversationType.getUniqueRecipients().getString().toArray(new String[0]));
        }
        if (conversationType.getUniqueSenders() != null) {
            conversation.getUniqueSenders().addRange(conversationType.getUniqueSenders().getString().toArray(new String[0]));
        }
        if (conversationType.getUniqueUnreadSenders() != null) {
            conversation.getUniqueUnreadSenders().addRange(conversationType.getUniqueUnreadSenders().getString().toArray(new String[0]));
        }
        // Parse global ids
        if (conversationType.getGlobalItemIds() != null) {
            // Ids may be plain item ids, occurrence ids or recurring master ids; nulls are
            // skipped, plain ids give their Id, the other two kinds give the string from the
            // getter used for each, and any other type is ignored.
            for (Object itemId : conversationType.getGlobalItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId()) {
                if (itemId == null) {
                    continue;
                }
                // TypeConverter.as gives null when the object is not an ItemIdType, which sends
                // control to the type tests below.
                ItemIdType itemIdType = TypeConverter.as(itemId, ItemIdType.class);
                if (itemIdType != null) {
                    conversation.getGlobalItemIds().addItem(itemIdType.getId());
                } else if (TypeConverter.isInstance(itemId, OccurrenceItemIdType.class)) {
                    conversation.getGlobalItemIds().addItem(((OccurrenceItemIdType) itemId).getRecurringMasterId());
                } else if (TypeConverter.isInstance(itemId, RecurringMasterItemIdType.class)) {
                    conversation.getGlobalItemIds().addItem(((RecurringMasterItemIdType) itemId).getOccurrenceId());
                }
            }
        }
        if (conversationType.getItemIds() != null) {
            // The per-folder id list is handled exactly like the global one above.
            for (Object itemId : conversationType.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId()) {
                if (itemId == null)
                    continue;
                ItemIdType itemIdType = TypeConverter.as(itemId, ItemIdType.class);
                if (itemIdType != null) {
                    conversation.getItemIds().addItem(itemIdType.getId());
                } else if (TypeConverter.isInstance(itemId, OccurrenceItemIdType.class)) {
                    conversation.getItemIds().addItem(((OccurrenceItemIdType) itemId).getRecurringMasterId());
                } else if (TypeConverter.isInstance(itemId, RecurringMasterItemIdType.class)) {
                    conversation.getItemIds().addItem(((RecurringMasterItemIdType) itemId).getOccurrenceId());
                }
            }
        }
        if (conversationType.getConversationId() != null) {
            conversation.setConversationId(conversationType.getConversationId().getId());
        }
        conversation.setConversationTopic(conversationType.getConversationTopic());
        // Flag status codes come from getFlagStatusCode, with -1 when the element is absent.
        conversation.setFlagStatus(conversationType.getFlagStatus() != null ? getFlagStatusCode(conversationType.getFlagStatus()) : -1);
        conversation.setGlobalFlagStatus(conversationType.getGlobalFlagStatus() != null ? getFlagStatusCode(conversationType.getGlobalFlagStatus()) : -1);
        // Nullable attachment flags become false when absent.
        conversation.setHasAttachments(conversationType.isHasAttachments() != null && conversationType.isHasAttachments().booleanValue());
        conversation.setGlobalHasAttachments(conversationType.isGlobalHasAttachments() != null && conversationType.isGlobalHasAttachments().booleanValue());
        // Global and per-folder importance use the 0 to 2 codes of getImportanceValue, with -1
        // when absent.
        conversation.setGlobalImportance(conversationType.getGlobalImportance() != null ? getImportanceValue(conversationType.getGlobalImportance()) : -1);
        if (conversationType.getLastDeliveryTime() != null) {
            // Delivery times are converted with DateTimeConverter.convert only when present.
            conversation.setLastDeliveryTime(DateTimeConverter.convert(conversationType.getLastDeliveryTime()));
        }
        if (conversationType.getGlobalLastDeliveryTime() != null) {
            conversation.setGlobalLastDeliveryTime(DateTimeConverter.convert(conversationType.getGlobalLastDeliveryTime()));
        }
        // Counts and sizes are copied only when present, so absent ones keep the model defaults.
        if (conversationType.getGlobalMessageCount() != null) {
            conversation.setGlobalMessageCount(conversationType.getGlobalMessageCount());
        }
        if (conversationType.getGlobalSize() != null) {
            conversation.setGlobalSize(conversationType.getGlobalSize());
        }
        if (conversationType.getGlobalUnreadCount() != null) {
            conversation.setGlobalUnreadCount(conversationType.getGlobalUnreadCount());
        }
        if (conversationType.getMessageCount() != null) {
            conversation.setMessageCount(conversationType.getMessageCount());
        }
        if (conversationType.getSize() != null) {
            conversation.setSize(conversationType.getSize());
        }
        if (conversationType.getUnreadCount() != null) {
            conversation.setUnreadCount(conversationType.getUnreadCount());
        }
        conversation.setImportance(conversationType.getImportance() != null ? getImportanceValue(conversationType.getImportance()) : -1);
        return conversation;
    }

    /**
     * NOT_FLAGGED maps to 0, FLAGGED to 1 and COMPLETE to 2; any other constant throws
     * IllegalArgumentException.
     */
    int getFlagStatusCode(FlagStatusType flagStatus)
    {
        switch (flagStatus) {
            case NOT_FLAGGED:
                return 0;
            case COMPLETE:
                return 2;
            case FLAGGED:
                return 1;
            default:
                throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}));
        }
    }

    @Override
    public ExchangeUploadItemResult[] createItems(ExchangeStreamedItem[] streamedItems, String parentFolderUri)
    {
        // Creating uses CREATE_NEW, so createStreamedItems requires every item to come without an
        // id.
        return createStreamedItems(streamedItems, parentFolderUri, CreateActionType.CREATE_NEW);
    }

    @Override
    public ExchangeUploadItemResult[] updateItems(ExchangeStreamedItem[] streamedItems, String parentFolderUri)
    {
        // Updates work from each item's own id, through updateStreamedItems.
        return updateStreamedItems(streamedItems);
    }

    private ExchangeUploadItemResult[] updateStreamedItems(ExchangeStreamedItem[] streamedItems)
    {
        // A null or empty array is rejected before anything is built.
        if (streamedItems == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (streamedItems.length <= 0) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        List<ItemChangeType> itemChanges = new List<ItemChangeType>();
        for (ExchangeStreamedItem streamedItem : streamedItems) {
            ItemChangeType itemChange = new ItemChangeType();
            // Each item's id is converted with toItemId and its changes are built by
            // MapiConverter.buildUpdates, one ItemChange per item in array order.
            itemChange.setItem(toItemId(streamedItem.getItemId()));
            itemChange.setUpdates(MapiConverter.buildUpdates(streamedItem));
            itemChanges.addItem(itemChange);
        }
        UpdateItemType extendedUpdateItemRequest = new UpdateItemType();
        // Conflicts are resolved by always overwriting, and the items are saved without being
        // sent.
        extendedUpdateItemRequest.setConflictResolution(ConflictResolutionType.ALWAYS_OVERWRITE);
        extendedUpdateItemRequest.setItemChanges(new NonEmptyArrayOfItemChangesType());
        for (ItemChangeType itemChange : itemChanges) {
            extendedUpdateItemRequest.getItemChanges().add(itemChange);
        }
        extendedUpdateItemRequest.setMessageDisposition(MessageDispositionType.SAVE_ONLY);
        UpdateItemResponseType extendedUpdateItemResponse = getService().updateItem(extendedUpdateItemRequest);
        ArrayList result = new ArrayList();
        if (extendedUpdateItemResponse.getResponseMessages() != null) {
            if (extendedUpdateItemResponse.getResponseMessages().getItems() != null) {
                // One result per update response message, in server order; failures are recorded
                // in the result instead of thrown, and update results carry no item id.
                for (ResponseMessageType responseMessageType : extendedUpdateItemResponse.getResponseMessages().getItems()) {
                    UpdateItemResponseMessageType responseMessage = TypeConverter.as(
                            responseMessageType,
                            UpdateItemResponseMessageType.class);
                    if (responseMessage != null) {
                        ExchangeUploadItemResult uploadItemResult = new ExchangeUploadItemResult();
                        uploadItemResult.setSuccessful(responseMessageType.getResponseClass() == ResponseClassType.SUCCESS);
                        if (!uploadItemResult.isSuccessful())
                            uploadItemResult.setMessage(StringHelper.format(StringDecoder.decode(new byte[]{}),
                                    new Object[]{responseMessageType.getResponseCode(), responseMessageType.getMessageText()}));
                        result.addItem(uploadItemResult);
                    }
                }
            }
        }
        return TypeConverter.castArray(result.toArray(TypeConverter.newArray(ExchangeUploadItemResult.class)), ExchangeUploadItemResult[].class);
    }

    ExchangeUploadItemResult[] createStreamedItems(ExchangeStreamedItem[] streamedItems, String folderUri, CreateActionType createAction)
    {
        // A null or empty array and a missing folder are all rejected before the version check.
        if (streamedItems == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (streamedItems.length <= 0) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(folderUri)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        // The version test is split in two, but it refuses the same servers: major at most 14 with
        // minor below 1, when both parts are reported.
        if (getServerVersion() != null
                && getServerVersion().getMajorVersion() != null
                && getServerVersion().getMajorVersion() <= 14) {
            if (getServerVersion().getMinorVersion() != null && getServerVersion().getMinorVersion() < 1) {
                throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                        new Object[]{getVersionInfo()}));
            }
        }
        // Create upload items request
        UploadItemsType uploadItemsRequest = new UploadItemsType();
        uploadItemsRequest.setItems(new NonEmptyArrayOfUploadItemsType());
        // Id presence must match the action: CREATE_NEW needs items without an id and every other
        // action needs an id on each item. The first mismatch throws with its index before
        // anything is sent; with CREATE_NEW, items [no id, id] fail at index 1.
        for (int i = 0; i < streamedItems.length; i++) {
            if (StringHelper.isNullOrEmpty(streamedItems[i].getItemId())) {
                if (createAction != CreateActionType.CREATE_NEW) {
                    throw new ExchangeException(StringHelper.format(
                            StringDecoder.decode(new byte[]{}), new Object[]{TypeConverter.box(i)}));
                }
            } else {
                if (createAction == CreateActionType.CREATE_NEW) {
                    throw new ExchangeException(StringHelper.format(
                            StringDecoder.decode(new byte[]{}), new Object[]{TypeConverter.box(i)}));
                }
            }
            // buildUploadItem pairs each item's data with the parent folder and the action.
            uploadItemsRequest.getItems().getItem().add(buildUploadItem(streamedItems[i], folderUri, createAction));
        }
        // Get response
        UploadItemsResponseType uploadItemsResponse = getService().uploadItems(uploadItemsRequest);
        ArrayList result = new ArrayList();
        if (uploadItemsResponse.getResponseMessages() != null) {
            if (uploadItemsResponse.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() != null) {
                // Each JAXB element is unwrapped, and only upload response messages produce
                // results; other message types are skipped.
                for (JAXBElement rm : uploadItemsResponse.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()) {
                    UploadItemsResponseMessageType responseMessage = TypeConverter.as(
                            (ResponseMessageType) rm.getValue(),
                            UploadItemsResponseMessageType.class);
                    if (responseMessage != null) {
                        // parseUploadResult records success, failure text and the new item id for
                        // each message.
                        result.addItem(parseUploadResult(responseMessage));
                    }
                }
            }
        }
        return TypeConverter.castArray(result.toArray(TypeConverter.newArray(ExchangeUploadItemResult.class)), ExchangeUploadItemResult[].class);
    }

    ExchangeUploadItemResult parseUploadResult(UploadItemsResponseMessageType responseMessage)
    {
        // A null message is rejected; a failed message still produces a result, marked
        // unsuccessful.
        if (responseMessage == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        ExchangeUploadItemResult uploadItemResult = new ExchangeUploadItemResult();
        uploadItemResult.setSuccessful(responseMessage.getResponseClass() == ResponseClassType.SUCCESS);
        if (!uploadItemResult.isSuccessful())
            uploadItemResult.setMessage(StringHelper.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{TypeConverter.boxEnum(responseMessage.getResponseCode()), responseMessage.getMessageText()}));
        // The item id is copied only when the server returned one.
        if (responseMessage.getItemId() != null)
            uploadItemResult.setItemId(responseMessage.getItemId().getId());
        return uploadItemResult;
    }

    UploadItemType buildUploadItem(ExchangeStreamedItem streamedItem, String parentFolderUri, CreateActionType createAction)
    {
        // The parent folder is checked again here, since this method can also be called directly.
        if (StringHelper.isNullOrEmpty(parentFolderUri)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        UploadItemType uploadItem = new UploadItemType();
        uploadItem.setData(streamedItem.getData());
        // An item id is attached only when the item carries one, which createStreamedItems has
        // already matched to the action.
        if (!StringHelper.isNullOrEmpty(streamedItem.getItemId())) {
            uploadItem.setItemId(new ItemIdType());
            uploadItem.getItemId().setId(streamedItem.getItemId());
        }
        // Only a FolderIdType result of getFolderId is used as the parent folder.
        uploadItem.setParentFolderId(TypeConverter.as(getFolderId(parentFolderUri), FolderIdType.class));
        uploadItem.setCreateAction(createAction);
        return uploadItem;
    }

    @Override
    public ExchangeStreamedItem[] exportItems(String... itemUris)
    {
        // A null or empty array is rejected before the version check.
        if (itemUris == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (itemUris.length <= 0) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        // Same split below-14.1 test as createStreamedItems.
        if (getServerVersion() != null
                && getServerVersion().getMajorVersion() != null
                && getServerVersion().getMajorVersion() <= 14) {
            if (getServerVersion().getMinorVersion() != null && getServerVersion().getMinorVersion() < 1) {
                throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                        new Object[]{getVersionInfo()}));
            }
        }
        ArrayList itemIds = new ArrayList();
        // Null or empty URIs are skipped; if none remain, the call throws instead of sending an
        // empty list.
        for (String itemUri : itemUris) {
            if (!StringHelper.isNullOrEmpty(itemUri)) {
                ItemIdType itemId = new ItemIdType();
                itemId.setId(itemUri);
                itemIds.addItem(itemId);
            }
        }
        if (itemIds.size() <= 0)
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        ExportItemsType exportItemsRequest = new ExportItemsType();
        exportItemsRequest.setItemIds(new NonEmptyArrayOfItemIdsType());
        exportItemsRequest.getItemIds().getItemId().addAll(itemIds);
        ExportItemsResponseType exportItemsResponse = getService().exportItems(exportItemsRequest);
        ArrayList result = new ArrayList();
        if (exportItemsResponse.getResponseMessages() != null) {
            if (exportItemsResponse.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() != null) {
                for (JAXBElement rm : exportItemsResponse.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()) {
                    ResponseMessageType responseMessage = (ResponseMessageType) rm.getValue();
                    // Unlike upload and update, any failed message aborts the whole export with an
                    // exception, and items already parsed are discarded.
                    if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS) {
                        throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}),
                                new Object[]{TypeConverter.boxEnum(responseMessage.getResponseCode()), responseMessage.getMessageText()}));
                    }
                    ExportItemsResponseMessageType exportItemsResponseMessage = TypeConverter.as(
                            responseMessage,
                            ExportItemsResponseMessageType.class);
                    if (exportItemsResponseMessage != null) {
                        // Each export message becomes one streamed item with its id and data, in
                        // server order.
                        result.addItem(parseExportResult(exportItemsResponseMessage));
                    }
                }
            }
        }
        return TypeConverter.castArray(result.toArray(TypeConverter.newArray(ExchangeStreamedItem.class)), ExchangeStreamedItem[].class);
    }

    ExchangeStreamedItem parseExportResult(ExportItemsResponseMessageType exportItemsResponseMessage)
    {
        // A null message is rejected, and a non-success message throws AsposeArgumentException.
        if (exportItemsResponseMessage == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (exportItemsResponseMessage.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        ExchangeStreamedItem item = new ExchangeStreamedItem();
        if (exportItemsResponseMessage.getItemId() != null) {
            item.setItemId(exportItemsResponseMessage.getItemId().getId());
        }
        // The exported data is set as returned, whether or not an id came with it.
        item.setData(exportItemsResponseMessage.getData());
        return item;
    }

	/**
	 * Disconnect a phone call
	 * 
	 * @param callId
	 *            Identifier of the call.
	 */
	@Override
	public void disconnectPhoneCall(String callId) {
		// The call id is not checked; it is wrapped as given, and the request goes through the
		// request handler's sendMessage.
		PhoneCallIdType phoneCallIdType = new PhoneCallIdType();
		phoneCallIdType.setId(callId);

		DisconnectPhoneCallType disconnectPhoneCallType = new DisconnectPhoneCallType();
		disconnectPhoneCallType.setPhoneCallId(phoneCallIdType);
		DisconnectPhoneCallResponseMessageType message = getRequestHandler()
				.sendMessage(disconnectPhoneCallType);

		// A failed reply throws with the boxed code and text.
		if (message.getResponseClass() != ResponseClassType.SUCCESS) {
			throw new ExchangeException(StringHelper.format(
					StringDecoder.decode(new byte[] {}),
					new Object[] { TypeConverter.box(message.getResponseCode()),
							message.getMessageText() }));
		}
	}

	/**
	 * Get information about a phone call
	 * 
	 * @param callId
	 *            Identifier of the call.
	 * @return phone call info
	 */
	@Override
	public CallInformation getCallInfo(String callId) {
		// The call id is wrapped as given, the same kind of id that playOnPhone returns.
		PhoneCallIdType phoneCallIdType = new PhoneCallIdType();
		phoneCallIdType.setId(callId);

		GetPhoneCallInformationType getPhoneCallInformationType = new GetPhoneCallInformationType();
		getPhoneCallInformationType.setPhoneCallId(phoneCallIdType);
		GetPhoneCallInformationResponseMessageType message = getRequestHandler()
				.sendMessage(getPhoneCallInformationType);

		if (message.getResponseClass() != ResponseClassType.SUCCESS) {
			throw new ExchangeException(StringHelper.format(
					StringDecoder.decode(new byte[] {}),
					new Object[] { TypeConverter.box(message.getResponseCode()),
							message.getMessageText() }));
		}

		// State and failure cause become integer codes through the converters below, and a missing
		// SIP response code defaults to 0; the reply must carry call information.
		return new CallInformation(
				toPhoneCallStateValue(message.getPhoneCallInformation()
						.getPhoneCallState()),
				toConnectionFailureValue(message.getPhoneCallInformation()
						.getConnectionFailureCause()),
				message.getPhoneCallInformation().getSIPResponseCode() != null ? message
						.getPhoneCallInformation().getSIPResponseCode() : 0,
				message.getPhoneCallInformation().getSIPResponseText());
	}

	/**
	 * Converts {@link PhoneCallStateType} to its int value
	 * 
	 * @param state
	 *            {@link PhoneCallStateType}
	 * @return the int value of the state
	 */
	protected int toPhoneCallStateValue(PhoneCallStateType state) {
		// Codes: IDLE 0, CONNECTING 1, ALERTED 2, CONNECTED 3, DISCONNECTED 4, INCOMING 5,
		// TRANSFERRING 6, FORWARDING 7.
		switch (state) {
		case ALERTED:
			return 2;
		case CONNECTED:
			return 3;
		case CONNECTING:
			return 1;
		case DISCONNECTED:
			return 4;
		case FORWARDING:
			return 7;
		case IDLE:
			return 0;
		case INCOMING:
			return 5;
		case TRANSFERRING:
			return 6;
		}

		// An enum constant without a case falls out of the switch to this out-of-range exception,
		// which includes the value.
		throw new AsposeArgumentOutOfRangeException(
				"Unexpected value is discovered: {0}",
				new Object[] { TypeConverter.box(state) });
	}

	/**
	 * Converts {@link ConnectionFailureCauseType} to its int value
	 * 
	 * @param cause
	 *            {@link ConnectionFailureCauseType}
	 * @return the int value of the cause
	 */
	protected int toConnectionFailureValue(ConnectionFailureCauseType cause) {
		// Codes: NONE 0, USER_BUSY 1, NO_ANSWER 2, UNAVAILABLE 3, OTHER 4.
		switch (cause) {
		case NO_ANSWER:
			return 2;
		case NONE:
			return 0;
		case OTHER:
			return 4;
		case UNAVAILABLE:
			return 3;
		case USER_BUSY:
			return 1;
		}

		throw new AsposeArgumentOutOfRangeException(
				"Unexpected value is discovered: {0}",
				new Object[] { TypeConverter.box(cause) });
	}

	/**
	 * Get unified messaging configuration
	 * 
	 * @return {@link UnifiedMessagingConfiguration} object
	 */
	@Override
	public UnifiedMessagingConfiguration getUMConfiguration() {
		GetServiceConfigurationType request = new GetServiceConfigurationType();
		request.setRequestedConfiguration(new ArrayOfServiceConfigurationType());
		java.util.List<String> configs = new java.util.ArrayList<String>();
		// Exactly one configuration name is requested; Factory2 wraps the list into the element
		// type that the request's name list holds.
		configs.add(StringDecoder.decode(new byte[] {}));
		request.getRequestedConfiguration().getConfigurationName()
				.add(Factory2
						.createArrayOfServiceConfigurationTypeConfigurationName(configs));
		GetServiceConfigurationResponseMessageType response = getRequestHandler().sendMessage(
				request);
		// A failed reply throws with the boxed code and text.
		if (response.getResponseClass() != ResponseClassType.SUCCESS)
			throw new ExchangeException(StringHelper.format(
					StringDecoder.decode(new byte[] {}),
					new Object[] { TypeConverter.box(response.getResponseCode()),
							response.getMessageText() }));

		UnifiedMessageServiceConfiguration msgConfig = null;
		// Only the first service configuration message is read for its unified messaging part.
		if (response.getResponseMessages() != null
				&& response
						.getResponseMessages()
						.getServiceConfigurationResponseMessageType().size() > 0)
			msgConfig = ((ServiceConfigurationResponseMessageType) response
					.getResponseMessages()
					.getServiceConfigurationResponseMessageType().get(0))
					.getUnifiedMessagingConfiguration();

		// Null is returned when the server sent no unified messaging configuration.
		if (msgConfig == null)
			return null;

		return new UnifiedMessagingConfiguration(msgConfig.isUmEnabled(),
				msgConfig.getPlayOnPhoneDialString(),
				msgConfig.isPlayOnPhoneEnabled());
	}

	/**
	 * Play on phone
	 * 
	 * @param uniqueId
	 *            The message/note ItemId.
	 * @param dialString
	 *            String that contains the phone number.
	 * @return if the operation succeeded the call identifier is returned, null
	 *         otherwise
	 */
	@Override
	public String playOnPhone(String uniqueId, String dialString) {
		// The item id and the dial string are sent as given, without checks.
		ItemIdType itemIdType = new ItemIdType();
		itemIdType.setId(uniqueId);
		PlayOnPhoneType playOnPhoneType = new PlayOnPhoneType();
		playOnPhoneType.setItemId(itemIdType);
		playOnPhoneType.setDialString(dialString);
		PlayOnPhoneResponseMessageType message = getRequestHandler()
				.sendMessage(playOnPhoneType);

		if (message.getResponseClass() != ResponseClassType.SUCCESS)
			throw new ExchangeException(StringHelper.format(
					StringDecoder.decode(new byte[] {}),
					new Object[] { TypeConverter.box(message.getResponseCode()),
							message.getMessageText() }));

		// The returned call id can be passed to getCallInfo and disconnectPhoneCall; null means
		// the server returned no id.
		return (message.getPhoneCallId() != null) ? message.getPhoneCallId()
				.getId() : null;
	}

	/**
	 * Gets the identifiers of all time zones known to the server
	 * 
	 * @return array of the time zone identifiers
	 */
	@Override
	public String[] getServerTimeZoneIds() {
		// The cast selects the Iterable overload, since an uncast null would match both it and the
		// varargs one.
		return getServerTimeZoneIds((Iterable<String>) null);
	}

	/**
	 * Gets the identifiers of the requested server time zones
	 * 
	 * @param ids
	 *            time zone identifiers
	 * @return array of the requested time zone identifiers or all of them if
	 *         null is set
	 */
	@Override
	public String[] getServerTimeZoneIds(String... ids) {
		// The varargs array is turned into a generic list for the Iterable overload.
		return getServerTimeZoneIds(Array.toGenericList(ids));
	}

	/** Gets the id of the current user time zone */
	@Override
	public String getTimezoneId() {
		// Reading under timeZoneLock means a caller never sees the id while setTimezoneId is still
		// changing it.
		synchronized (timeZoneLock) {
			return timezoneId;
		}
	}

	/**
	 * Sets the id of the current user time zone
	 * 
	 * @param value
	 *            id of new time zone
	 */
	@Override
	public void setTimezoneId(String value) {
		synchronized (timeZoneLock) {
			// Nothing to do if the time zone id is unchanged
			if (StringHelper.equals(timezoneId, value, StringComparisonMode.defaultMode()))
				return;

			// Everything below runs under the lock, so two concurrent setters cannot interleave
			// the server lookup and the field updates.
			SoapRequestHandler handler = getRequestHandler();

			// Asks the server for the full definition of only the new id.
			GetServerTimeZonesType getServerTimeZonesRequest = new GetServerTimeZonesType();
			getServerTimeZonesRequest
					.setIds(new NonEmptyArrayOfTimeZoneIdType());
			getServerTimeZonesRequest.getIds().getId().add(value);
			getServerTimeZonesRequest.setReturnFullTimeZoneData(true);

			GetServerTimeZonesResponseType getServerTimeZonesResponse = handler
					.sendMessage(getServerTimeZonesRequest);

			java.util.List<JAXBElement<? extends ResponseMessageType>> responses = getServerTimeZonesResponse
					.getResponseMessages()
					.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage();

			// The first response message is taken when present; TypeConverter.as gives null for
			// any other message type.
			GetServerTimeZonesResponseMessageType serverTimeZonesResponseMessage = TypeConverter
					.as(((getServerTimeZonesResponse != null) && (responses != null) && (responses
							.size() > 0)) ? responses.get(0).getValue() : null,
							GetServerTimeZonesResponseMessageType.class);

			// Use the first time zone definition returned by the server
			if ((serverTimeZonesResponseMessage != null)
					&& (serverTimeZonesResponseMessage.getResponseCode() == ResponseCodeType.NO_ERROR)
					&& (serverTimeZonesResponseMessage.getTimeZoneDefinitions() != null)
					&& (serverTimeZonesResponseMessage.getTimeZoneDefinitions()
							.getTimeZoneDefinition() != null)
					&& (serverTimeZonesResponseMessage.getTimeZoneDefinitions()
							.getTimeZoneDefinition().size() > 0))
				timeZoneDefinition = serverTimeZonesResponseMessage
						.getTimeZoneDefinitions().getTimeZoneDefinition()
						.get(0);

			// When the server gave no definition and timeZoneDefinition is still null, a
			// definition holding only the id is created.
			if (timeZoneDefinition == null) {
				timeZoneDefinition = new TimeZoneDefinitionType();
				timeZoneDefinition.setId(value);
			}
			// The id is stored last, after the definition, so a reader through getTimezoneId sees
			// the new id only once the definition step has run.
			this.timezoneId = value;
		}
	}

	/**
	 * Gets the identifiers of the requested server time zones
	 * 
	 * @param tzIds
	 *            time zone identifiers
	 * @return array of the requested time zone identifiers or all of them if
	 *         null is set
	 */
	@Override
	public String[] getServerTimeZoneIds(Iterable<String> tzIds) {
		GetServerTimeZonesType getServerTimeZones = new GetServerTimeZonesType();
		// A null or empty iterable leaves the Ids element out, which asks for every zone;
		// otherwise only the listed ids are requested.
		if (tzIds != null) {
			List<String> ids = new List<String>();
			for (String id : tzIds)
				ids.add(id);
			if (ids.size() > 0) {
				getServerTimeZones.setIds(new NonEmptyArrayOfTimeZoneIdType());
				getServerTimeZones.getIds().getId().addAll(ids);
			}
		}

		// The first response message is read without a size check, so a reply with no messages
		// throws.
		JAXBElement<? extends ResponseMessageType> item = getRequestHandler()
				.sendMessage(getServerTimeZones).getResponseMessages()
				.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()
				.get(0);

		GetServerTimeZonesResponseMessageType response = (GetServerTimeZonesResponseMessageType) item
				.getValue();
		if (response.getResponseClass() != ResponseClassType.SUCCESS)
			throw new ExchangeException(StringHelper.format(
					StringDecoder.decode(new byte[] {}),
					new Object[] { TypeConverter.box(response.getResponseCode()),
							response.getMessageText() }));

		// An empty array is returned when no definitions come back; otherwise ids keep server
		// order.
		String[] tdIds = new String[0];
		if (response.getTimeZoneDefinitions() != null) {
			if (response.getTimeZoneDefinitions().getTimeZoneDefinition() != null) {
				tdIds = new String[response.getTimeZoneDefinitions()
						.getTimeZoneDefinition().size()];
				int idx = 0;
				for (TimeZoneDefinitionType def : response
						.getTimeZoneDefinitions().getTimeZoneDefinition())
					tdIds[idx++] = def.getId();
			}
		}

		return tdIds;
	}

	/**
	 * Create new distribution list
	 * 
	 * @param distributionList
	 *            new distribution list
	 * @param emails
	 *            {@link MailAddress} list
	 * @return the identifier of the new distribution list
	 */
	@Override
	public String createDistributionList(
			ExchangeDistributionList distributionList, MailAddressCollection emails) {
		// The list and its display name are required; members are optional.
		if (distributionList == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
		if (StringHelper
				.isNullOrEmpty(distributionList.getDisplayName()))
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

		CreateItemType request = new CreateItemType();
		request.setItems(new NonEmptyArrayOfAllItemsType());
		DistributionListType dist = new DistributionListType();
		request.getItems().getItemOrMessageOrCalendarItem().add(dist);
		// The list is saved in the mailbox without being sent anywhere.
		request.setMessageDisposition(MessageDispositionType.SAVE_ONLY);

		dist.setDisplayName(distributionList.getDisplayName());
		// Only each member's address is sent, not its display name.
		if (emails != null) {
			dist.setMembers(new MembersListType());
			for (MailAddress mailmaddress : emails) {
				MemberType mem = new MemberType();
				dist.getMembers().getMember().add(mem);
				EmailAddressType emailaddress = new EmailAddressType();
				mem.setMailbox(emailaddress);
				emailaddress.setEmailAddress(mailmaddress.getAddress());
			}
		}

		// The first response message decides success; a failure throws with the boxed code and
		// text.
		ResponseMessageType response = (ResponseMessageType) getRequestHandler().sendMessage(
				request).getResponseMessages()
				.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()
				.get(0).getValue();
		if (response.getResponseClass() != ResponseClassType.SUCCESS)
			throw new ExchangeException(StringHelper.format(
					StringDecoder.decode(new byte[] {}),
					new Object[] { TypeConverter.box(response.getResponseCode()),
							response.getMessageText() }));

		// The reply is cast to an item info message and the first returned item gives the new id
		// and change key.
		ItemInfoResponseMessageType responseType = (ItemInfoResponseMessageType) response;
		String uniqueId = ((ItemType) responseType.getItems().getItemOrMessageOrCalendarItem()
				.get(0)).getItemId().getId();
		String changeKey = ((ItemType) responseType.getItems().getItemOrMessageOrCalendarItem()
				.get(0)).getItemId().getChangeKey();

		// Update distribution list object
		distributionList.setId(uniqueId);
		// The id and change key are written back onto the caller's object, so it can be passed
		// straight to the fetch, update and delete methods.
		distributionList.setChangeKey(changeKey);

		return uniqueId;
	}

	/**
	 * List all distribution lists in the default contact folder
	 * 
	 * @return array of all listed distribution lists
	 */
	@Override
	public ExchangeDistributionList[] listDistributionLists() {
		// A shallow search of the default Contacts folder with default item properties.
		FindItemType findItemType = new FindItemType();
		findItemType.setTraversal(ItemQueryTraversalType.SHALLOW);
		findItemType.setItemShape(new ItemResponseShapeType());
		findItemType.getItemShape().setBaseShape(DefaultShapeNamesType.DEFAULT);

		DistinguishedFolderIdType folderId = new DistinguishedFolderIdType();
		folderId.setId(DistinguishedFolderIdNameType.CONTACTS);

		findItemType
				.setParentFolderIds(new NonEmptyArrayOfBaseFolderIdsType());
		findItemType.getParentFolderIds().getFolderIdOrDistinguishedFolderId()
				.add(folderId);

		// The restriction keeps only items whose item class equals one constant, so the results
		// are distribution lists.
		IsEqualToType restriction = new IsEqualToType();
		findItemType.setRestriction(new RestrictionType());
		findItemType.getRestriction().getExistsOrExcludesOrIsEqualTo()
				.add(restriction);

		PathToUnindexedFieldType path = new PathToUnindexedFieldType();
		path.setFieldURI(UnindexedFieldURIType.ITEM_ITEM_CLASS);

		restriction.setPath(Factory.createFieldURI(path));
		restriction.setFieldURIOrConstant(new FieldURIOrConstantType());
		restriction.getFieldURIOrConstant().setConstant(
				new ConstantValueType());
		restriction.getFieldURIOrConstant().getConstant()
				.setValue(StringDecoder.decode(new byte[] {}));

		ResponseMessageType response = (ResponseMessageType) getRequestHandler().sendMessage(
				findItemType).getResponseMessages()
				.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()
				.get(0).getValue();
		// The first response message decides success; a failure throws with the boxed code and
		// text.
		if (response.getResponseClass() != ResponseClassType.SUCCESS)
			throw new ExchangeException(StringHelper.format(
					StringDecoder.decode(new byte[] {}),
					new Object[] { TypeConverter.box(response.getResponseCode()),
							response.getMessageText() }));

		// Get the item collection
		FindItemResponseMessageType msg = (FindItemResponseMessageType) response;
		// A null item list gives an empty array.
		java.util.List<ItemType> items = msg.getRootFolder().getItems()
				.getItemOrMessageOrCalendarItem();
		if (items == null)
			return new ExchangeDistributionList[0];

		ExchangeDistributionList[] res = new ExchangeDistributionList[items
				.size()];
		for (int i = 0; i < items.size(); i++) {
			// Each item is cast to DistributionListType, which relies on the item class
			// restriction; only the display name, id and change key are filled.
			DistributionListType dist = (DistributionListType) items.get(i);
			res[i] = new ExchangeDistributionList();
			res[i].setDisplayName(dist.getDisplayName());
			res[i].setId(dist.getItemId().getId());
			res[i].setChangeKey(dist.getItemId().getChangeKey());
		}

		return res;
	}

    @Override
    public void deleteDistributionList(ExchangeDistributionList distributionList, boolean deletePermanently)
    {
        // Argument validation
        if (distributionList == null)
        {
            // The list and its id are required; the change key is sent as held, even when null.
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(distributionList.getId()))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        // DeleteItem request
        DeleteItemType request = new DeleteItemType();
        // A permanent delete is a hard delete; otherwise the list goes to Deleted Items.
        request.setDeleteType(deletePermanently ? DisposalType.HARD_DELETE : DisposalType.MOVE_TO_DELETED_ITEMS);
        request.setItemIds(new NonEmptyArrayOfBaseItemIdsType());
        ItemIdType item = new ItemIdType();
        item.setId(distributionList.getId());
        item.setChangeKey(distributionList.getChangeKey());
        request.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().add(item);

        // Execute the request
        for (JAXBElement responseMessageElement : getService().deleteItem(request).getResponseMessages()
                .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage())
        {
            // Every response message is checked, and the first failure throws with its code and
            // text.
            ResponseMessageType responseMessage = (ResponseMessageType) responseMessageElement.getValue();
            if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
            {
                throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{TypeConverter.asObject(responseMessage.getResponseCode()), responseMessage.getMessageText()}));
            }
        }
    }

    @Override
    public MailAddressCollection fetchDistributionList(ExchangeDistributionList distributionList)
    {
        // Argument validation
        if (distributionList == null)
        {
            // The list and its id are required, since the item is fetched by id.
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(distributionList.getId()))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        // GetItem request
        GetItemType request = new GetItemType();
        // All properties are requested so that the members and their keys come back.
        request.setItemShape(new ItemResponseShapeType());
        request.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        request.setItemIds(new NonEmptyArrayOfBaseItemIdsType());
        ItemIdType item = new ItemIdType();
        request.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().add(item);
        item.setId(distributionList.getId());

        // Execute the request
        ResponseMessageType responseMessage = (ResponseMessageType) ((JAXBElement) getService().getItem(request).getResponseMessages()
                .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();
        // The first response message decides success; a failure throws.
        if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{TypeConverter.asObject(responseMessage.getResponseCode()), responseMessage.getMessageText()}));
        }

        // Get the item
        ItemType itemType = (ItemType) ((ItemInfoResponseMessageType) responseMessage).getItems().getItemOrMessageOrCalendarItem()
                .get(0);
        // Validate the returned item
        if (itemType == null)
        {
            // A missing item and an item that is not a distribution list both throw
            // ExchangeException.
            throw new ExchangeException(StringDecoder.decode(new byte[]{}));
        }
        else if (!TypeConverter.isOfType(itemType, DistributionListType.class))
        {
            throw new ExchangeException(StringHelper.concat(new String[]{}));
        }

        // Return
        MailAddressCollection retVal = new MailAddressCollection();
        // The change key from the server replaces the one held by the caller's object.
        DistributionListType dl = (DistributionListType)itemType;

        // Fill with data
        distributionList.setChangeKey(dl.getItemId().getChangeKey());
        if (dl.getMembers() != null)
        {
            for (MemberType member : dl.getMembers().getMember())
            {
                // Each member's Key is stored as its EWS id; deleteFromDistributionList needs that
                // id to remove the member.
                MailAddress mailAddress = new MailAddress(member.getMailbox().getEmailAddress());
                mailAddress.getId().setEWSId(member.getKey());
                retVal.addItem(mailAddress);
            }
        }

        return retVal;
    }

    @Override
    public void addToDistributionList(ExchangeDistributionList distributionList, MailAddressCollection members)
    {
        // Argument validation
        if (distributionList == null)
        {
            // The list, its id and a non-empty member collection are all required.
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (members == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(distributionList.getId()))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        if (members.size() == 0)
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        // UpdateItem request
        UpdateItemType request = new UpdateItemType();
        // One item change that always overwrites, aimed at the list by its id and change key.
        request.setConflictResolution(ConflictResolutionType.ALWAYS_OVERWRITE);
        request.setItemChanges(new NonEmptyArrayOfItemChangesType());
        ItemChangeType item = new ItemChangeType();
        request.getItemChanges().getItemChange().add(item);

        // Set the id
        ItemIdType id = new ItemIdType();
        id.setId(distributionList.getId());
        id.setChangeKey(distributionList.getChangeKey());
        item.setItemId(id);

        // Prepare the update
        item.setUpdates(new NonEmptyArrayOfItemChangeDescriptionsType());
        // An append update on the members field adds the new members to those already in the list.
        AppendToItemFieldType replace = new AppendToItemFieldType();
        item.getUpdates().getAppendToItemFieldOrSetItemFieldOrDeleteItemField().add(replace);
        PathToUnindexedFieldType field = new PathToUnindexedFieldType();
        field.setFieldURI(UnindexedFieldURIType.DISTRIBUTIONLIST_MEMBERS);
        replace.setPath(Factory.createFieldURI(field));
        DistributionListType dl = new DistributionListType();
        dl.setMembers(new MembersListType());
        replace.setDistributionList(dl);
        
        // Add the members
        for (MailAddress member : members)
        {
            // Only each member's address is sent.
            MemberType item2 = new MemberType();
            dl.getMembers().getMember().add(item2);
            EmailAddressType emailType = new EmailAddressType();
            item2.setMailbox(emailType);
            emailType.setEmailAddress(member.getAddress());
        }

        // Execute the request and check for errors
        ResponseMessageType responseMessage = (ResponseMessageType) ((JAXBElement) getService().updateItem(request).getResponseMessages()
                .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();
        // The first response message decides success; on success the change key from the returned
        // item is stored on the caller's object.
        if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{TypeConverter.asObject(responseMessage.getResponseCode()), responseMessage.getMessageText()}));
        }

        // Save the updated change key
        distributionList.setChangeKey(((ItemType) ((ItemInfoResponseMessageType) responseMessage).getItems()
                .getItemOrMessageOrCalendarItem().get(0)).getItemId().getChangeKey());
    }

    @Override
    public void deleteFromDistributionList(ExchangeDistributionList distributionList, MailAddressCollection members)
    {
        // Argument validation
        if (distributionList == null)
        {
            // The list and its id are required, and the member collection must not be empty.
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(distributionList.getId()))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        if (members.size() == 0)
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        // UpdateItem request
        UpdateItemType request = new UpdateItemType();
        // One overwriting item change on the list, addressed by its id and change key.
        request.setConflictResolution(ConflictResolutionType.ALWAYS_OVERWRITE);
        request.setItemChanges(new NonEmptyArrayOfItemChangesType());
        ItemChangeType item = new ItemChangeType();
        request.getItemChanges().getItemChange().add(item);

        // Set the id
        ItemIdType id = new ItemIdType();
            id.setId(distributionList.getId());
        id.setChangeKey(distributionList.getChangeKey());
        item.setItemId(id);

        // Prepare the update
        item.setUpdates(new NonEmptyArrayOfItemChangeDescriptionsType());
        // Each member becomes a delete of the indexed member field, keyed by its EWS id.
        for (MailAddress member : members)
        {
            DeleteItemFieldType delete = new DeleteItemFieldType();
            item.getUpdates().getAppendToItemFieldOrSetItemFieldOrDeleteItemField().add(delete);
            PathToIndexedFieldType field = new PathToIndexedFieldType();
            // A member without an EWS id throws before anything is sent; such ids come from
            // fetchDistributionList.
            if (StringHelper.isNullOrEmpty(member.getId().getEWSId()))
            {
                throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
            }
                
            field.setFieldIndex(member.getId().getEWSId());
            field.setFieldURI(DictionaryURIType.DISTRIBUTIONLIST_MEMBERS_MEMBER);
            delete.setPath(Factory.createIndexedFieldURI(field));
        }

        // Execute the request and check for errors
        ResponseMessageType responseMessage = (ResponseMessageType) ((JAXBElement) getService().updateItem(request).getResponseMessages()
                .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();
        // The first response message decides success; on success the new change key is stored on
        // the caller's object.
        if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{TypeConverter.asObject(responseMessage.getResponseCode()), responseMessage.getMessageText()}));
        }

        // Save the updated change key
        distributionList.setChangeKey(((ItemType) ((ItemInfoResponseMessageType) responseMessage).getItems()
                .getItemOrMessageOrCalendarItem().get(0)).getItemId().getChangeKey());
    }

    @Override
    public MailAddressCollection expandDistributionList(MailAddress mailAddress)
    {
        // Argument validation
        if (mailAddress == null)
        {
            // The address is required and must be non-empty, since it names the list to expand.
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(mailAddress.getAddress()))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        // ExpandDL request
        ExpandDLType request = new ExpandDLType();
        EmailAddressType distributionList = new EmailAddressType();
        distributionList.setEmailAddress(mailAddress.getAddress());
        request.setMailbox(distributionList);

        // Execute the request
        ResponseMessageType responseMessage = (ResponseMessageType) ((JAXBElement) getService().expandDL(request).getResponseMessages()
                .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();
        // The first response message decides success; a failure throws with its code and text.
        if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{TypeConverter.asObject(responseMessage.getResponseCode()), responseMessage.getMessageText()}));
        }

        // Get the response
        java.util.List<EmailAddressType> emailAdresses = ((ExpandDLResponseMessageType)responseMessage).getDLExpansion().getMailbox();
        // A reply without a mailbox list throws rather than returning an empty collection.
        if (emailAdresses == null)
        {
            throw new ExchangeException(StringDecoder.decode(new byte[]{}));
        }

        // Return
        MailAddressCollection retVal = new MailAddressCollection();
        // Only each returned address is kept, without its display name.
        for (EmailAddressType emailAddress : emailAdresses)
        {
            retVal.addItem(new MailAddress(emailAddress.getEmailAddress()));
        }

        return retVal;
    }

}
