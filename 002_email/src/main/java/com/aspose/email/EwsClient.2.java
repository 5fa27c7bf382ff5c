package com.aspose.email;
import com.aspose.email.internal.runtime.TypeCast;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateInboxRulesRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FlaggedForActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImportanceChoicesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleOperationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RulePredicateDateRangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RulePredicateSizeRangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SensitivityChoicesType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Enum;

class EwsClient extends EwsClientBase implements IEWSClient {
    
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
    
    RuleActions toRuleActions(com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleActionsType ruleActionsType) {
        if (ruleActionsType == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        RuleActions actions = new RuleActions();

        if (ruleActionsType.getAssignCategories() != null) {
            actions.getAssignCategories().addRange(ruleActionsType.getAssignCategoriesA());
        }

        if (ruleActionsType.getCopyToFolder() != null) {
            if (ruleActionsType.getCopyToFolder().getFolderId() != null) {
                actions.setCopyToFolder(toFolderIdString(ruleActionsType.getCopyToFolder().getFolderId()));
            }

            if (ruleActionsType.getCopyToFolder().getDistinguishedFolderId() != null) {
                actions.setCopyToFolder(ruleActionsType.getCopyToFolder().getDistinguishedFolderId().getId().value());
            }
        }

        actions.setDelete(ruleActionsType.getDeleteSpecified() && ruleActionsType.isDelete());

        if (ruleActionsType.getForwardAsAttachmentToRecipients() != null) {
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
            actions.setServerReplyWithMessage(ruleActionsType.getServerReplyWithMessage().getId());
        }

        actions.setStopProcessingRules(ruleActionsType.getStopProcessingRulesSpecified() && ruleActionsType.isStopProcessingRules());

        return actions;
    }

    @Override
    public void createInboxRule(InboxRule rule, String mailbox) {
        if (rule == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // At least Exchange server version 2010 SP1 is required
        if (!(getServerVersion() == null) && getServerVersion().getMajorVersionSpecified() && getServerVersion().getMajorVersion().intValue() <= 14 && getServerVersion().getMinorVersionSpecified() && getServerVersion().getMinorVersion().intValue() < 1) {
            throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        }

        String parsedResponse = getErrorMessage(getService().updateInboxRules(createInboxRuleRequest(mailbox, rule)));

        if (!StringHelper.isNullOrEmpty(parsedResponse)) {
            throw new ExchangeException(parsedResponse);
        }
    }
    
    UpdateInboxRulesRequestType createInboxRuleRequest(String mailbox, InboxRule inboxRule) {
        com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateInboxRulesRequestType uirt = new com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateInboxRulesRequestType();
        uirt.setRemoveOutlookRuleBlob(true);

        if (!StringHelper.isNullOrEmpty(mailbox)) {
            uirt.setMailboxSmtpAddress(mailbox);
        }

        uirt.setOperations(new RuleOperationType[1]);

        uirt.getOperations().add(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.CreateRuleOperationType());

        ((com.aspose.email.microsoft.schemas.exchange.services._2006.types.CreateRuleOperationType) uirt.getOperations().get(0)).setRule(toRuleType(inboxRule));

        return uirt;
    }
    
    @Override
    public void updateInboxRule(InboxRule rule, String mailbox) {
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
    
    UpdateInboxRulesRequestType updateInboxRuleRequest(String mailbox, InboxRule inboxRule) {
        com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateInboxRulesRequestType uirt = new com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateInboxRulesRequestType();
        uirt.setRemoveOutlookRuleBlob(true);

        if (!StringHelper.isNullOrEmpty(mailbox)) {
            uirt.setMailboxSmtpAddress(mailbox);
        }

        uirt.setOperations(new RuleOperationType[1]);

        uirt.getOperations().add(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.SetRuleOperationType());

        ((com.aspose.email.microsoft.schemas.exchange.services._2006.types.SetRuleOperationType) uirt.getOperations().get(0)).setRule(toRuleType(inboxRule));

        return uirt;
    }
    
    RuleType toRuleType(InboxRule inboxRule) {
        com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleType rt = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleType();

        if (inboxRule.getActions() != null) {
            rt.setActions(toRuleActionsType(inboxRule.getActions()));
        }

        if (inboxRule.getConditions() != null) {
            rt.setConditions(toRulePredicatesType(inboxRule.getConditions()));
        }

        if (!StringHelper.isNullOrEmpty(inboxRule.getDisplayName())) {
            rt.setDisplayName(inboxRule.getDisplayName());
        }

        if (inboxRule.getExceptions() != null) {
            rt.setExceptions(toRulePredicatesType(inboxRule.getExceptions()));
        }

        rt.setIsEnabled(inboxRule.isEnabled());

        rt.setPriority(inboxRule.getPriority());

        rt.setRuleId(inboxRule.getRuleId());

        return rt;
    }
    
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

        if (rulePredicates.getFlaggedForAction() != -1 && Enum.isDefined(TypeCast.typeOf(FlaggedForAction.class), TypeCast.box(rulePredicates.getFlaggedForAction()))) {
            rulePredicatesType.setFlaggedForAction(toFlaggedForAction(rulePredicates.getFlaggedForAction()));
        }

        if (rulePredicates.getFromAddresses() != null && rulePredicates.getFromAddresses().size() > 0) {
            rulePredicatesType.setFromAddresses(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfEmailAddressesType());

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

        if (rulePredicates.getImportance() != -1 && Enum.isDefined(TypeCast.typeOf(ImportanceChoices.class), TypeCast.box(rulePredicates.getImportance()))) {
            rulePredicatesType.setImportance(toImportanceChoices(rulePredicates.getImportance()));
        }

        // Most predicates use a pair of flag bits: the lower bit sets the predicate, the higher bit clears it.
        if ((rulePredicates.getRulePredicateFlags() & 0x30000) > 0) {
            rulePredicatesType.setHasAttachments((rulePredicates.getRulePredicateFlags() & 0x10000) > 0);
        }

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

        if ((rulePredicates.getRulePredicateFlags() & 0xc000000) > 0) {
            rulePredicatesType.setSentCcMe((rulePredicates.getRulePredicateFlags() & 0x4000000) > 0);
        }

        if ((rulePredicates.getRulePredicateFlags() & 0x30000000) > 0) {
            rulePredicatesType.setSentOnlyToMe((rulePredicates.getRulePredicateFlags() & 0x10000000) > 0);
        }

        if ((rulePredicates.getRulePredicateFlags() & 0x3000000) > 0) {
            if ((rulePredicates.getRulePredicateFlags() & 0x1000000) > 0) {
                rulePredicatesType.setSentToMe(true);
            } else {
                rulePredicatesType.setNotSentToMe(true);
            }
        }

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

        if (rulePredicates.getSensitivity() != -1 && Enum.isDefined(TypeCast.typeOf(SensitivityChoices.class), TypeCast.box(rulePredicates.getSensitivity()))) {
            rulePredicatesType.setSensitivity(toSensitivityChoices(rulePredicates.getSensitivity()));
        }

        if (rulePredicates.getSentToAddresses() != null && rulePredicates.getSentToAddresses().size() > 0) {
            rulePredicatesType.setSentToAddresses(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfEmailAddressesType());

            for (int i = 0; i < rulePredicates.getSentToAddresses().size(); i++) {
                rulePredicatesType.getSentToAddresses().getAddress().add(toEmailAddressType(rulePredicates.getSentToAddresses().get_Item(i)));
            }
        }

        if (rulePredicates.getWithinDateRange() != null) {
            rulePredicatesType.setWithinDateRange(toDateRangeType(rulePredicates.getWithinDateRange()));
        }

        if (rulePredicates.getWithinSizeRange() != null) {
            rulePredicatesType.setWithinSizeRange(toSizeRangeType(rulePredicates.getWithinSizeRange()));
        }

        return rulePredicatesType;
    }
    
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
}
