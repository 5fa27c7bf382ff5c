package com.aspose.email;
import com.aspose.email.internal.enums.EnumNames;
import com.aspose.email.internal.helpers.StringExtensions;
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

/**
 * Exchange Web Services client.
 */
class EwsClient extends ExchangeClient implements IEWSClient {

    public EwsClient(String url, ICredentials credentials, WebProxy proxy, boolean trustAllCerts, String userAgent, ServerVersionInfo version) {
        super(url, credentials, proxy, trustAllCerts, userAgent, version);
    }

    @Override
    protected void deleteAttachments(Iterable<RequestAttachmentIdType> attachmentIds) {
        DeleteAttachmentType deleteAttachment = new DeleteAttachmentType();
        deleteAttachment.setAttachmentIds(new NonEmptyArrayOfRequestAttachmentIdsType());

        for (RequestAttachmentIdType attachmentId : attachmentIds) {
            deleteAttachment.getAttachmentIds().getAttachmentId().add(attachmentId);
        }

        if (deleteAttachment.getAttachmentIds() == null || deleteAttachment.getAttachmentIds().getAttachmentId().size() == 0) {
            return;
        }

        DeleteAttachmentResponseType deleteAttachmentResponse = getService().deleteAttachment(deleteAttachment);

        if (EwsResponses.getResponseMessage(deleteAttachmentResponse, 0).getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringExtensions.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{EnumNames.getName(EwsResponses.getResponseMessage(deleteAttachmentResponse, 0).getResponseCode()),
                    EwsResponses.getResponseMessage(deleteAttachmentResponse, 0).getMessageText()}));
        }
    }

    @Override
    protected void createContactAttachments(ItemIdType contactId, com.aspose.email.Contact contact) {
        if (contact.getPhoto() != null && contact.getPhoto().getData() != null && contact.getPhoto().getData().length > 0 ||
                contact.getAttachments() != null && contact.getAttachments().size() > 0) {
            List<AttachmentType> itemsList = new List<AttachmentType>();

            //create contact photo attachment
            if (contact.getPhoto() != null && contact.getPhoto().getData() != null && contact.getPhoto().getData().length > 0) {
                String photoName = StringDecoder.decode(new byte[]{});

                // append the extension matching the photo image format
                switch (contact.getPhoto().getPhotoImageFormat()) {
                    case 0:
                        photoName = StringExtensions.concat(photoName, StringDecoder.decode(new byte[]{}));
                        break;
                    case 1:
                        photoName = StringExtensions.concat(photoName, StringDecoder.decode(new byte[]{}));
                        break;
                    case 2:
                        photoName = StringExtensions.concat(photoName, StringDecoder.decode(new byte[]{}));
                        break;
                    case 3:
                        photoName = StringExtensions.concat(photoName, StringDecoder.decode(new byte[]{}));
                        break;
                    case 4:
                        photoName = StringExtensions.concat(photoName, StringDecoder.decode(new byte[]{}));
                        break;
                    default:
                        break;
                }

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
                    filattach.setContent(((MemoryStream) attachment.getContentStream()).toArray());
                    filattach.setName(attachment.getName());
                    filattach.setContentType(attachment.getContentType().getMediaType());
                    itemsList.addItem(filattach);
                }
            }

            AttachmentType[] attachments = new AttachmentType[itemsList.size()];
            itemsList.copyTo(attachments);

            CreateAttachmentType createAttachment = new CreateAttachmentType();
            createAttachment.setAttachments(attachments);
            createAttachment.setParentItemId(contactId);

            CreateAttachmentResponseType createAttachmentResponse = getService().createAttachment(createAttachment);

            if (((ResponseMessageType) createAttachmentResponse.getResponseMessages().getItems().get(0)).getResponseClass() !=
                    ResponseClassType.SUCCESS) {
                throw new ExchangeException(StringExtensions.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{EnumNames.getName(((ResponseMessageType) createAttachmentResponse.getResponseMessages().getItems().get(0)).getResponseCode()),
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
        if (StringExtensions.isNullOrEmpty(folderIdOrPath)) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[]{}));
        }

        if (getServerVersion().getMajorVersionSpecified() && getServerVersion().getMajorVersion() <= 14 && getServerVersion().getMinorVersionSpecified() && getServerVersion().getMinorVersion() < 1) {
            throw new ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        }

        EmptyFolderType emptyFolder = new EmptyFolderType();
        emptyFolder.setFolderIds(new BaseFolderIdType[1]);
        emptyFolder.getFolderIds().add(getFolderId(folderIdOrPath));

        // bit 1: delete subfolders, bit 2: hard delete
        if ((options & 1) > 0) {
            emptyFolder.setDeleteSubFolders(true);
        }
        emptyFolder.setDeleteType((options & 2) > 0 ? DisposalType.HARD_DELETE :
                DisposalType.MOVE_TO_DELETED_ITEMS);

        EmptyFolderResponseType emptyFolderResponse = getService().emptyFolder(emptyFolder);

        if (emptyFolderResponse.getResponseMessages() == null || emptyFolderResponse.getResponseMessages().getItems() == null ||
                emptyFolderResponse.getResponseMessages().getItems().size() <= 0) {
            return;
        }

        if (((ResponseMessageType) (emptyFolderResponse.getResponseMessages().getItems()).get(0)).getResponseClass() !=
                ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringExtensions.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{EnumNames.getName(((ResponseMessageType) emptyFolderResponse.getResponseMessages().getItems().get(0)).getResponseCode()),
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
        if (StringExtensions.isNullOrEmpty(ruleId)) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (getServerVersion() != null && getServerVersion().getMajorVersionSpecified() && getServerVersion().getMajorVersion() <= 14 && getServerVersion().getMinorVersionSpecified() && getServerVersion().getMinorVersion() < 1) {
            throw new ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        }

        UpdateInboxRulesRequestType updateInboxRules = new UpdateInboxRulesRequestType();
        updateInboxRules.setRemoveOutlookRuleBlob(true);

        if (!StringExtensions.isNullOrEmpty(mailboxAddress)) {
            updateInboxRules.setMailboxSmtpAddress(mailboxAddress);
        }

        updateInboxRules.setOperations(new RuleOperationType[1]);
        updateInboxRules.getOperations().add(new DeleteRuleOperationType());
        ((DeleteRuleOperationType) updateInboxRules.getOperations().get(0)).setRuleId(ruleId);

        UpdateInboxRulesResponseType updateInboxRulesResponse = getService().updateInboxRules(updateInboxRules);

        String error = getErrorMessage(updateInboxRulesResponse);
        if (!StringExtensions.isNullOrEmpty(error)) {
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
        if (getServerVersion() != null && getServerVersion().getMajorVersionSpecified() && getServerVersion().getMajorVersion() <= 14 && getServerVersion().getMinorVersionSpecified() && getServerVersion().getMinorVersion() < 1) {
            throw new ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        }

        GetInboxRulesRequestType getInboxRules = new GetInboxRulesRequestType();
        if (!StringExtensions.isNullOrEmpty(mailboxAddress)) {
            getInboxRules.setMailboxSmtpAddress(mailboxAddress);
        }

        GetInboxRulesResponseType getInboxRulesResponse = getService().getInboxRules(getInboxRules);

        if (getInboxRulesResponse.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringExtensions.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{EnumNames.getName(getInboxRulesResponse.getResponseCode()), getInboxRulesResponse.getMessageText()}));
        }

        if (getInboxRulesResponse.getInboxRules() == null) {
            return new InboxRule[0];
        }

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
        if (inboxRule == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        InboxRule result = new InboxRule();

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
        result.setInError(inboxRule.isInErrorSpecified() && inboxRule.isIsInError() ? true : false);
        result.setNotSupported(inboxRule.isNotSupportedSpecified() && inboxRule.isIsNotSupported() ? true : false);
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
        if (rulePredicates == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        RulePredicates result = new RulePredicates();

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

        result.setFlaggedForAction(rulePredicates.getFlaggedForAction() != null ? getFlaggedForActionValue(rulePredicates.getFlaggedForAction()) : -1);

        if (rulePredicates.getFromAddresses() != null) {
            for (EmailAddressType address : rulePredicates.getFromAddresses().getAddress()) {
                result.getFromAddresses().addMailAddress(new MailAddress(address.getEmailAddress(), address.getName(), true));
            }
        }

        if (rulePredicates.getSentToAddresses() != null) {
            for (EmailAddressType address : rulePredicates.getSentToAddresses().getAddress()) {
                result.getSentToAddresses().addMailAddress(new MailAddress(address.getEmailAddress(), address.getName(), true));
            }
        }

        result.setImportance(rulePredicates.getImportance() != null ? getImportanceValue(rulePredicates.getImportance()) : -1);

        result.setSensitivity(rulePredicates.getSensitivity() != null ? getSensitivityValue(rulePredicates.getSensitivity()) : -1);

        if (rulePredicates.getWithinDateRange() != null) {
            result.setWithinDateRange(toDateRange(rulePredicates.getWithinDateRange()));
        }

        if (rulePredicates.getWithinSizeRange() != null) {
            result.setWithinSizeRange(toSizeRange(rulePredicates.getWithinSizeRange()));
        }

        if (rulePredicates.isApprovalRequestSpecified()) {
            result.setRulePredicateFlags(result.getRulePredicateFlags() | (rulePredicates.isIsApprovalRequest().booleanValue() ? 1 :
                    2));
        }

        if (rulePredicates.isAutomaticForwardSpecified()) {
            result.setRulePredicateFlags(result.getRulePredicateFlags() | (rulePredicates.isIsAutomaticForward().booleanValue() ? 4 :
                    8));
        }

        if (rulePredicates.isAutomaticReplySpecified()) {
            result.setRulePredicateFlags(result.getRulePredicateFlags() | (rulePredicates.isIsAutomaticReply().booleanValue() ? 16 :
                    32));
        }

        if (rulePredicates.isEncryptedSpecified()) {
            result.setRulePredicateFlags(result.getRulePredicateFlags() | (rulePredicates.isIsEncrypted().booleanValue() ? 64 :
                    128));
        }

        if (rulePredicates.hasAttachmentsSpecified()) {
            result.setRulePredicateFlags(result.getRulePredicateFlags() | (rulePredicates.isHasAttachments().booleanValue() ? 65536 :
                    131072));
        }

        if (rulePredicates.isMeetingRequestSpecified()) {
            result.setRulePredicateFlags(result.getRulePredicateFlags() | (rulePredicates.isIsMeetingRequest().booleanValue() ? 256 :
                    512));
        }

        if (rulePredicates.isMeetingResponseSpecified()) {
            result.setRulePredicateFlags(result.getRulePredicateFlags() | (rulePredicates.isIsMeetingResponse().booleanValue() ? 1024 :
                    2048));
        }

        if (rulePredicates.isNDRSpecified()) {
            result.setRulePredicateFlags(result.getRulePredicateFlags() | (rulePredicates.isIsNDR().booleanValue() ? 4096 :
                    8192));
        }

        if (rulePredicates.getNotSentToMeSpecified() && rulePredicates.isNotSentToMe()) {
            result.setRulePredicateFlags(result.getRulePredicateFlags() | 0x2000000);
        }

        if (rulePredicates.isPermissionControlledSpecified()) {
            result.setRulePredicateFlags(result.getRulePredicateFlags() | (rulePredicates.isIsPermissionControlled().booleanValue() ? 16384 :
                    32768));
        }

        if (rulePredicates.isReadReceiptSpecified()) {
            result.setRulePredicateFlags(result.getRulePredicateFlags() | (rulePredicates.isIsReadReceipt().booleanValue() ? 262144 :
                    524288));
        }

        if (rulePredicates.getSentCcMeSpecified()) {
            result.setRulePredicateFlags(result.getRulePredicateFlags() | (rulePredicates.isSentCcMe().booleanValue() ? 67108864 :
                    134217728));
        }

        if (rulePredicates.getSentOnlyToMeSpecified()) {
            result.setRulePredicateFlags(result.getRulePredicateFlags() | (rulePredicates.isSentOnlyToMe().booleanValue() ? 268435456 :
                    536870912));
        }

        if (rulePredicates.getSentToMeSpecified() && rulePredicates.isSentToMe()) {
            result.setRulePredicateFlags(result.getRulePredicateFlags() | 0x1000000);
        }

        if (rulePredicates.getSentToOrCcMeSpecified() && rulePredicates.isSentToOrCcMe()) {
            result.setRulePredicateFlags(result.getRulePredicateFlags() | 0x40000000);
        }

        if (rulePredicates.isSignedSpecified()) {
            result.setRulePredicateFlags(result.getRulePredicateFlags() | (rulePredicates.isIsSigned().booleanValue() ? 1048576 :
                    2097152));
        }

        if (rulePredicates.isVoicemailSpecified()) {
            result.setRulePredicateFlags(result.getRulePredicateFlags() | (rulePredicates.isIsVoicemail().booleanValue() ? 4194304 :
                    8388608));
        }

        return result;
    }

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

}
