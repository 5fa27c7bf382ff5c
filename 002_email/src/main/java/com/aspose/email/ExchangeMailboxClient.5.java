package com.aspose.email;

import com.aspose.email.internal.runtime.TypeCast;
import com.aspose.email.internal.helpers.StringUtils;
import com.aspose.email.internal.streams.StreamAction;
import com.aspose.email.internal.streams.StreamActions;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserIdType;
import com.aspose.email.system.io.Stream;
import java.util.Iterator;

abstract class ExchangeMailboxClient extends EWSClient {
    protected String mailboxUri;
    protected boolean initialized;
    private ExchangeMailboxInfo mailboxInfo;
    TimeZoneDefinitionType timeZoneDefinition;

    public ExchangeDelegateUserCollection listDelegates(String mailbox) {
        if (StringUtils.isNullOrEmpty(mailbox))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        if (getServiceBinding().getRequestServerVersion().getVersion() == com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeVersionType.EXCHANGE_2007)
            throw new ExchangeException(StringDecoder.decode(new byte[]{}));

        com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetDelegateType delegateRequest = new com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetDelegateType();
        delegateRequest.setIncludePermissions(true);

        if (!StringUtils.isNullOrEmpty(mailbox)) {
            delegateRequest.setMailbox(new EmailAddressType());
            delegateRequest.getMailbox().setEmailAddress(mailbox);
        }

        // Issue request and get response.
        com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetDelegateResponseMessageType delegateResponse =
                getServiceBinding().getDelegate(delegateRequest);
        if (delegateResponse.getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeCast.toText(delegateResponse.getResponseCode()), delegateResponse.getMessageText()}));

        // Convert delegate users to the correct objects
        com.aspose.email.ExchangeDelegateUserCollection delegates = new com.aspose.email.ExchangeDelegateUserCollection();

        if ((delegateResponse.getResponseMessages() != null) && (delegateResponse.getResponseMessages().size() >= 0)) {
            for (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DelegateUserResponseMessageType responseMessage : delegateResponse.getResponseMessagesArray()) {
                if (responseMessage.getDelegateUser() != null)
                    delegates.addItem(parseDelegateUser(responseMessage.getDelegateUser()));
            }
        }

        return delegates;
    }

    private ExchangeDelegateUser parseDelegateUser(com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateUserType delegateUser) {
        if (delegateUser == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        ExchangeDelegateUser result = new ExchangeDelegateUser();

        if (delegateUser.getUserId() != null) {
            result.setUserInfo(toExchangeFolderUserInfo(delegateUser.getUserId()));
        }

        if (delegateUser.getDelegatePermissions() != null) {
            result.setFolderPermissions(parseDelegatePermissions(delegateUser.getDelegatePermissions()));
        }

        // Option bit 1: the delegate receives copies of meeting messages.
        if (delegateUser.getReceiveCopiesOfMeetingMessagesSpecified() && (delegateUser.getReceiveCopiesOfMeetingMessages())) {
            result.setOptions(result.getOptions() | 1);
        }

        // Option bit 2: the delegate can view private items.
        if (delegateUser.getViewPrivateItemsSpecified() && (delegateUser.getViewPrivateItems())) {
            result.setOptions(result.getOptions() | 2);
        }

        return result;
    }

    private ExchangeDelegatePermissions parseDelegatePermissions(com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegatePermissionsType delegatePermissions) {
        if (delegatePermissions == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        ExchangeDelegatePermissions result = new ExchangeDelegatePermissions();

        if (delegatePermissions.getCalendarFolderPermissionLevelSpecified()) {
            result.setCalendarFolderPermissionLevel(parsePermissionLevel(delegatePermissions.getCalendarFolderPermissionLevel()));
        }

        if (delegatePermissions.getContactsFolderPermissionLevelSpecified()) {
            result.setContactsFolderPermissionLevel(parsePermissionLevel(delegatePermissions.getContactsFolderPermissionLevel()));
        }

        if (delegatePermissions.getInboxFolderPermissionLevelSpecified()) {
            result.setInboxFolderPermissionLevel(parsePermissionLevel(delegatePermissions.getInboxFolderPermissionLevel()));
        }

        if (delegatePermissions.getJournalFolderPermissionLevelSpecified()) {
            result.setJournalFolderPermissionLevel(parsePermissionLevel(delegatePermissions.getJournalFolderPermissionLevel()));
        }

        if (delegatePermissions.getNotesFolderPermissionLevelSpecified()) {
            result.setNotesFolderPermissionLevel(parsePermissionLevel(delegatePermissions.getNotesFolderPermissionLevel()));
        }

        if (delegatePermissions.getTasksFolderPermissionLevelSpecified()) {
            result.setTasksFolderPermissionLevel(parsePermissionLevel(delegatePermissions.getTasksFolderPermissionLevel()));
        }

        return result;
    }

    private int parsePermissionLevel(com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateFolderPermissionLevelType permissionLevel) {
        switch (permissionLevel) {
            case AUTHOR:
                return 2;
            case CUSTOM:
                return 4;
            case EDITOR:
                return 3;
            case NONE:
                return 0;
            case REVIEWER:
                return 1;
            default:
                throw new AsposeException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeCast.toText(permissionLevel)}));

        }
    }

    public void updateDelegate(ExchangeDelegateUser delegateUser, String mailbox) {
        if (delegateUser == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        ExchangeDelegateUserCollection delegates = new ExchangeDelegateUserCollection();
        delegates.addItem(delegateUser);
        updateDelegates(delegates, mailbox);
    }

    public void updateDelegates(ExchangeDelegateUserCollection delegateUsers, String mailbox) {
        if (delegateUsers == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (StringUtils.isNullOrEmpty(mailbox))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        if (delegateUsers.size() == 0)
            return;

        if (getServiceBinding().getRequestServerVersion().getVersion() == com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeVersionType.EXCHANGE_2007)
            throw new ExchangeException(StringDecoder.decode(new byte[]{}));

        com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateDelegateType updateDelegate = new com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateDelegateType();
        if (!StringUtils.isNullOrEmpty(mailbox)) {
            updateDelegate.setMailbox(new EmailAddressType());
            updateDelegate.getMailbox().setEmailAddress(mailbox);
        }

        updateDelegate.setDelegateUsers(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateUserType[delegateUsers.size()]);
        for (int userIndex = 0; userIndex < delegateUsers.size(); userIndex++) {
            updateDelegate.getDelegateUsers().add(toDelegateUserType(delegateUsers.get_Item(userIndex)));
        }

        // Issue request and get response.
        com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateDelegateResponseMessageType delegateResponse =
                getServiceBinding().updateDelegate(updateDelegate);
        if (delegateResponse.getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeCast.toText(delegateResponse.getResponseCode()), delegateResponse.getMessageText()}));

        checkDelegateUserResponses(delegateResponse.getResponseMessagesArray(), updateDelegate.getDelegateUsersArray());
    }

    private void checkDelegateUserResponses(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DelegateUserResponseMessageType[] responses, com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateUserType[] requests) {
        TextBuffer errorMessages = new TextBuffer();
        if ((responses != null) && (responses.length > 0)) {
            for (int responseIndex = 0; responseIndex < responses.length; responseIndex++) {
                com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DelegateUserResponseMessageType response = responses[responseIndex];
                if (response.getResponseClass() == ResponseClassType.ERROR) {
                    com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateUserType delegateUser = response.getDelegateUser();
                    if (delegateUser == null) {
                        delegateUser = requests[responseIndex];
                    }

                    String id = (!StringUtils.isNullOrEmpty(delegateUser.getUserId().getPrimarySmtpAddress())) ? delegateUser.getUserId().getPrimarySmtpAddress() : ((!StringUtils.isNullOrEmpty(delegateUser.getUserId().getDisplayName())) ? delegateUser.getUserId().getDisplayName() : ((!StringUtils.isNullOrEmpty(delegateUser.getUserId().getSID())) ? delegateUser.getUserId().getSID() : ((delegateUser.getUserId().getDistinguishedUserSpecified()) ? delegateUser.getUserId().getDistinguishedUser().value() : StringUtils.EMPTY)));
                    errorMessages.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{id, TypeCast.intToText(responseIndex)});
                    errorMessages.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{TypeCast.toText(response.getResponseCode()), response.getMessageText()});
                }
            }
        }

        if (errorMessages.length() > 0)
            throw new ExchangeException(errorMessages.toString());
    }

    private com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateUserType toDelegateUserType(ExchangeDelegateUser delegateUser) {
        com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateUserType result = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateUserType();

        result.setUserId((delegateUser.getUserInfo() == null) ? null : toUserIdType(delegateUser.getUserInfo()));
        result.setDelegatePermissions((delegateUser.getFolderPermissions() == null) ? null : toDelegatePermissionsType(delegateUser.getFolderPermissions()));
        result.setReceiveCopiesOfMeetingMessages((delegateUser.getOptions() & 1) == 1);
        result.setViewPrivateItems((delegateUser.getOptions() & 2) == 2);

        return result;
    }

    private com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegatePermissionsType toDelegatePermissionsType(com.aspose.email.ExchangeDelegatePermissions folderPermissions) {
        if ((folderPermissions.getCalendarFolderPermissionLevel() == -1) && (folderPermissions.getContactsFolderPermissionLevel() == -1) && (folderPermissions.getInboxFolderPermissionLevel() == -1) && (folderPermissions.getJournalFolderPermissionLevel() == -1) && (folderPermissions.getNotesFolderPermissionLevel() == -1) && (folderPermissions.getTasksFolderPermissionLevel() == -1))
            // No permission level is set, so no permissions element is sent.
            return null;

        com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegatePermissionsType result = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegatePermissionsType();

        if (folderPermissions.getCalendarFolderPermissionLevel() != -1) {
            result.setCalendarFolderPermissionLevel(toPermissionLevelType(folderPermissions.getCalendarFolderPermissionLevel()));
        }
        if (folderPermissions.getContactsFolderPermissionLevel() != -1) {
            result.setContactsFolderPermissionLevel(toPermissionLevelType(folderPermissions.getContactsFolderPermissionLevel()));
        }
        if (folderPermissions.getInboxFolderPermissionLevel() != -1) {
            result.setInboxFolderPermissionLevel(toPermissionLevelType(folderPermissions.getInboxFolderPermissionLevel()));
        }
        if (folderPermissions.getJournalFolderPermissionLevel() != -1) {
            result.setJournalFolderPermissionLevel(toPermissionLevelType(folderPermissions.getJournalFolderPermissionLevel()));
        }
        if (folderPermissions.getNotesFolderPermissionLevel() != -1) {
            result.setNotesFolderPermissionLevel(toPermissionLevelType(folderPermissions.getNotesFolderPermissionLevel()));
        }
        if (folderPermissions.getTasksFolderPermissionLevel() != -1) {
            result.setTasksFolderPermissionLevel(toPermissionLevelType(folderPermissions.getTasksFolderPermissionLevel()));
        }

        return result;
    }

    private com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateFolderPermissionLevelType toPermissionLevelType(int permissionLevel) {
        switch (permissionLevel) {
            case -1:
            case 0:

                return com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateFolderPermissionLevelType.NONE;

            case 2:

                return com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateFolderPermissionLevelType.AUTHOR;

            case 4:

                return com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateFolderPermissionLevelType.CUSTOM;

            case 3:

                return com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateFolderPermissionLevelType.EDITOR;

            case 1:

                return com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateFolderPermissionLevelType.REVIEWER;

            default:
                throw new AsposeException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeCast.intToText(permissionLevel)}));
        }
    }

    public void closeAccess(String delegateSmtpAddress, String mailbox) {
        if (StringUtils.isNullOrEmpty(delegateSmtpAddress))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        ExchangeFolderUserInfo userInfo = new ExchangeFolderUserInfo();
        userInfo.setPrimarySmtpAddress(delegateSmtpAddress);
        closeAccess(userInfo, mailbox);
    }

    public void closeAccess(ExchangeFolderUserInfo userInfo, String mailbox) {
        if (userInfo == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        ExchangeDelegateUser delegate = new ExchangeDelegateUser();
        delegate.setUserInfo(userInfo);
        closeAccess(delegate, mailbox);
    }

    public void closeAccess(ExchangeDelegateUser delegateUser, String mailbox) {
        if (delegateUser == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        ExchangeDelegateUserCollection delegates = new ExchangeDelegateUserCollection();
        delegates.addItem(delegateUser);
        closeAccess(delegates, mailbox);
    }

    public void closeAccess(ExchangeDelegateUserCollection delegateUsers, String mailbox) {
        if (delegateUsers == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (StringUtils.isNullOrEmpty(mailbox))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        if (delegateUsers.size() == 0)
            return;

        if (getServiceBinding().getRequestServerVersion().getVersion() == com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeVersionType.EXCHANGE_2007)
            throw new ExchangeException(StringDecoder.decode(new byte[]{}));

        com.aspose.email.microsoft.schemas.exchange.services._2006.messages.RemoveDelegateType removeDelegate = new com.aspose.email.microsoft.schemas.exchange.services._2006.messages.RemoveDelegateType();
        if (!StringUtils.isNullOrEmpty(mailbox)) {
            removeDelegate.setMailbox(new EmailAddressType());
            removeDelegate.getMailbox().setEmailAddress(mailbox);
        }

        removeDelegate.setUserIds(new UserIdType[delegateUsers.size()]);
        for (int userIndex = 0; userIndex < delegateUsers.size(); userIndex++) {
            removeDelegate.getUserIds().add(toUserIdType(delegateUsers.get_Item(userIndex).getUserInfo()));
        }

        // Issue request and get response.
        com.aspose.email.microsoft.schemas.exchange.services._2006.messages.RemoveDelegateResponseMessageType delegateResponse = getServiceBinding().removeDelegate(removeDelegate);
        if (delegateResponse.getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeCast.toText(delegateResponse.getResponseCode()), delegateResponse.getMessageText()}));
    }

    public void backup(final ExchangeFolderInfoCollection folders, final String fileName, final int options) {
        if (StringUtils.isNullOrEmpty(fileName))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        PersonalStorage pst = PersonalStorage.create(fileName, 0);
        try {
            backupFolders(folders, pst, options);
        } finally {
            if (pst != null) {
                pst.dispose();
            }
        }
    }

    private void backupFolders(ExchangeFolderInfoCollection folders, PersonalStorage pst, int options) {
        if (folders == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (pst == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (folders.size() == 0)
            return;

        Iterator iterator = folders.iterator();
        while (iterator.hasNext()) {
            exportFolder((ExchangeFolderInfo) iterator.next(), pst, null /*destFolderPath*/, options);
        }
    }

    public void backup(final ExchangeFolderInfoCollection folders, final java.io.OutputStream stream, final int options) {
        StreamActions.run(new StreamAction(stream) {
            @Override
            public void execute(Stream outStream) {
                ExchangeMailboxClient.this.exportFolders(folders, outStream, options);
            }
        });
    }

    private static class MessageEntry {
        MailMessage message;
        Long flags;
    }
}
