package com.aspose.email;

import com.aspose.email.internal.runtime.TypeCast;
import com.aspose.email.internal.helpers.ByteConverter;
import com.aspose.email.internal.helpers.StringUtils;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateUserConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMailTipsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMailTipsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MailTipsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateInboxRulesResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateUserConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfEmailAddressesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfRecipientsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfStringsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleActionsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleOperationErrorType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleValidationErrorType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationDictionaryEntryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationDictionaryObjectType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationDictionaryObjectTypesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationDictionaryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.DictionaryEntry;

class EwsClient extends ExchangeClient implements IEWSClient {

    @Override
    public MailTips[] getMailTips(GetMailTipsOptions options) {
        if (options == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        GetMailTipsType request = new GetMailTipsType();
        request.getMailTipsRequested().add(getMailTipsTypeName(options.getMailTipsRequested()));

        request.setSendingAs(toEmailAddressType(options.getSendingAs()));
        request.setRecipients(new ArrayOfRecipientsType());
        for (int i = 0; i < options.getRecipients().size(); i++) {
            request.getRecipients().getMailbox().add(toEmailAddressType(options.getRecipients().get_Item(i)));
        }

        GetMailTipsResponseMessageType response = getServiceClient().getMailTips(request);
        if (response.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringUtils.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{TypeCast.boxEnum(response.getResponseCode()), response.getMessageText()}));
        }

        ArrayList res = new ArrayList();
        if (response.getResponseMessages() != null) {
            for (MailTipsResponseMessageType message : response.getResponseMessages().getMailTipsResponseMessageType()) {
                res.addItem(toMailTips(message.getMailTips()));
            }
        }

        return TypeCast.cast(res.toArray(TypeCast.typeOf(MailTips.class)), MailTips[].class);
    }

    String getMailTipsTypeName(int val) {
        return com.aspose.email.system.Enum.getName(MailTipsType.class, val);
    }

    long getMailTipsTypeValue(String val) {
        return com.aspose.email.system.Enum.getValue(MailTipsType.class, val);
    }

    MailTips toMailTips(com.aspose.email.microsoft.schemas.exchange.services._2006.types.MailTips mailTips) {
        if (mailTips == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        MailTips res = new MailTips();
        res.setCustomMailTip(mailTips.getCustomMailTip());
        res.setDeliveryRestricted(mailTips.isDeliveryRestricted() == null ? false : mailTips.isDeliveryRestricted());
        res.setDeliveryRestrictedSpecified(mailTips.isDeliveryRestricted() != null);
        res.setInvalidRecipient(mailTips.isInvalidRecipient() == null ? false : mailTips.isInvalidRecipient());
        res.setInvalidRecipientSpecified(mailTips.isInvalidRecipient() != null);
        res.setModerated(mailTips.isIsModerated() == null ? false : mailTips.isIsModerated());
        res.setModeratedSpecified(mailTips.isIsModerated() != null);
        res.setMailboxFull(mailTips.isMailboxFull() == null ? false : mailTips.isMailboxFull());
        res.setMailboxFullSpecified(mailTips.isMailboxFull() != null);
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
            res.setPendingMailTips((int) getMailTipsTypeValue(mailTips.getPendingMailTips().get(0)));
        }
        if (mailTips.getRecipientAddress() != null) {
            res.setRecipientAddress(new MailAddress(mailTips.getRecipientAddress().getEmailAddress(), mailTips.getRecipientAddress().getName()));
        }
        if (mailTips.getTotalMemberCount() != null) {
            res.setTotalMemberCount(mailTips.getTotalMemberCount());
        }

        return res;
    }

    OutOfOfficeMailTip toOutOfOfficeMailTip(com.aspose.email.microsoft.schemas.exchange.services._2006.types.OutOfOfficeMailTip mailTip) {
        if (mailTip == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        ReplyBody replyBody = null;
        DateRange durationVal = null;
        if (mailTip.getReplyBody() != null) {
            replyBody = new ReplyBody(mailTip.getReplyBody().getMessage(), "");
        }
        if (mailTip.getDuration() != null) {
            durationVal = new DateRange(DateTimeConverter.toDateTime(mailTip.getDuration().getStartTime()), DateTimeConverter.toDateTime(mailTip.getDuration().getEndTime()));
        }

        return new OutOfOfficeMailTip(replyBody, durationVal);
    }

    @Override
    public void createUserConfiguration(UserConfiguration userConfiguration) {
        if (userConfiguration == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        CreateUserConfigurationResponseType response = getServiceClient().createUserConfiguration(toCreateUserConfigurationType(userConfiguration));
        if (response.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringUtils.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{TypeCast.boxEnum(response.getResponseMessages().getItems().get(0).getResponseCode()),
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
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        UpdateUserConfigurationResponseType response = getServiceClient().updateUserConfiguration(toUpdateUserConfigurationType(userConfiguration));
        if (response.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringUtils.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{TypeCast.boxEnum(response.getResponseMessages().getItems().get(0).getResponseCode()),
                    response.getResponseMessages().getItems().get(0).getMessageText()}));
        }
    }

    UpdateUserConfigurationType toUpdateUserConfigurationType(UserConfiguration userConfiguration) {
        UpdateUserConfigurationType res = new UpdateUserConfigurationType();
        res.setUserConfiguration(toUserConfigurationType(userConfiguration));
        return res;
    }

    UserConfigurationType toUserConfigurationType(UserConfiguration userConfiguration) {
        UserConfigurationType res = new UserConfigurationType();
        if (userConfiguration.getBinaryData() != null) {
            res.setBinaryData(userConfiguration.getBinaryData());
        }

        if (userConfiguration.getXmlData() != null) {
            res.setXmlData(userConfiguration.getXmlData());
        }

        res.setUserConfigurationName(createUserConfigurationNameType(userConfiguration.getUserConfigurationName()));
        if (!StringUtils.isNullOrEmpty(userConfiguration.getId())) {
            res.setItemId(new ItemIdType());
            res.getItemId().setId(userConfiguration.getId());
        }

        if (userConfiguration.getDictionary() != null && userConfiguration.getDictionary().size() > 0) {
            ArrayList entries = new ArrayList();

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
        UserConfigurationDictionaryObjectType res = new UserConfigurationDictionaryObjectType();
        if (TypeCast.isInstance(obj, DateTime.class)) {
            res.setType(UserConfigurationDictionaryObjectTypesType.DATE_TIME);
            res.getValue().add(TypeCast.unboxTo(obj, DateTime.class).toUniversalTime().toString(""));
        } else if (TypeCast.isInstance(obj, Boolean.class)) {
            res.setType(UserConfigurationDictionaryObjectTypesType.BOOLEAN);
            res.getValue().add(StringUtils.normalizeCase(obj.toString()));
        } 
        else if (TypeCast.isInstance(obj, Byte.class)) {
            res.setType(UserConfigurationDictionaryObjectTypesType.BYTE);
            res.getValue().add(obj.toString());
        } 
        else if (TypeCast.isInstance(obj, String.class)) {
            res.setType(UserConfigurationDictionaryObjectTypesType.STRING);
            res.getValue().add((String) obj);
        } 
        else if (TypeCast.isInstance(obj, Integer.class) || TypeCast.isInstance(obj, Short.class)) {
            res.setType(UserConfigurationDictionaryObjectTypesType.INTEGER_32);
            res.getValue().add(obj.toString());
        } 
        else if (TypeCast.isInstance(obj, Long.class) || TypeCast.isInstance(obj, Integer.class)) {
            res.setType(UserConfigurationDictionaryObjectTypesType.UNSIGNED_INTEGER_32);
            res.getValue().add(obj.toString());
        } 
        else if (TypeCast.isInstance(obj, Long.class)) {
            res.setType(UserConfigurationDictionaryObjectTypesType.INTEGER_64);
            res.getValue().add(obj.toString());
        } 
        else if (TypeCast.isInstance(obj, String[].class)) {
            res.setType(UserConfigurationDictionaryObjectTypesType.STRING_ARRAY);
            for(String o : (String[]) obj) {
            	res.getValue().add(o);
            }
        } 
        else if (TypeCast.isInstance(obj, byte[].class)) {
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

    String describeRuleErrors(UpdateInboxRulesResponseType serviceRes) {
        if (serviceRes.getRuleOperationErrors() != null && serviceRes.getRuleOperationErrors().size() > 0) {
            TextBuffer buf = new TextBuffer();

            for (RuleOperationErrorType error : serviceRes.getRuleOperationErrors().getRuleOperationError()) {
                buf.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{TypeCast.box(error.getOperationIndex())});
                if (error.getValidationErrors() != null && error.getValidationErrors().size() > 0) {
                    buf.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{TypeCast.box(error.getOperationIndex())});
                    for (RuleValidationErrorType valError : error.getValidationErrors().getError()) {
                        buf.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{TypeCast.boxEnum(valError.getFieldURI())});
                        if (!StringUtils.isNullOrEmpty(valError.getFieldValue())) {
                            buf.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{valError.getFieldValue()});
                        }

                        buf.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{TypeCast.boxEnum(valError.getErrorCode())});
                        if (!StringUtils.isNullOrEmpty(valError.getErrorMessage())) {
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

    RuleActionsType toRuleActionsType(RuleActions ruleActions) {
        RuleActionsType res = new RuleActionsType();
        if (ruleActions.getAssignCategories() != null && ruleActions.getAssignCategories().size() > 0) {
            res.setAssignCategories(new ArrayOfStringsType());
            for (String category : ruleActions.getAssignCategories()) {
                res.getAssignCategories().getString().add(category);
            }
        }

        if (!StringUtils.isNullOrEmpty(ruleActions.getCopyToFolder())) {
            res.setCopyToFolder(new TargetFolderIdType());
            BaseFolderIdType folderId = toBaseFolderId(ruleActions.getCopyToFolder());
            if (folderId instanceof FolderIdType) {
                res.getCopyToFolder().setFolderId((FolderIdType) folderId);
            }

            if (folderId instanceof DistinguishedFolderIdType) {
                res.getCopyToFolder().setDistinguishedFolderId((DistinguishedFolderIdType) folderId);
            }
        }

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
        if (ruleActions.getMarkImportance() != -1 && com.aspose.email.system.Enum.isDefined(TypeCast.typeOf(ImportanceChoices.class), TypeCast.box(ruleActions.getMarkImportance()))) {
            res.setMarkImportance(toImportanceChoices(ruleActions.getMarkImportance()));
        }

        if (!StringUtils.isNullOrEmpty(ruleActions.getMoveToFolder())) {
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

        if (!StringUtils.isNullOrEmpty(ruleActions.getServerReplyWithMessage())) {
            res.setServerReplyWithMessage(new ItemIdType());
            res.getServerReplyWithMessage().setId(ruleActions.getServerReplyWithMessage());
        }

        res.setStopProcessingRules(ruleActions.getStopProcessingRules());
        return res;
    }
}
