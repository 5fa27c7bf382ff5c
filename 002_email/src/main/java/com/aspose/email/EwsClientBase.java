package com.aspose.email;
import com.aspose.email.internal.core.IntegerFormatter;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.streams.StreamAction;
import com.aspose.email.internal.streams.StreamActionRunner;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CopyItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConflictResolutionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeDescriptionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MailboxTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageDispositionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestAttachmentIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SetItemFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;
import java.io.OutputStream;
import java.util.List;

abstract class EwsClientBase extends EWSClient {
    protected String mailbox;
    protected boolean recursive;
    protected String subscriptionId;

    private ExchangeMailboxInfo mailboxInfo;

    private static class MessageEntry {
        MailMessage message;
        Long sortKey;
    }

    private String buildVersionInfo(ServerVersionInfo server) {
        String info = StringHelper.EMPTY;
        if (server.getMajorVersionSpecified()) {
            if (!server.getMinorVersionSpecified()) {
                info = IntegerFormatter.format(server.getMajorVersion().intValue(), CultureInfo.getFormatProvider());
            } else {
                if (!server.getMajorBuildNumberSpecified()) {
                    info = StringHelper.format(StringDecoder.decode(new byte[]{}),
                            new Object[]{TypeConverter.box(server.getMajorVersion()),
                            TypeConverter.box(server.getMinorVersion())});
                } else if (!server.getMinorBuildNumberSpecified()) {
                    info = StringHelper.format(StringDecoder.decode(new byte[]{}),
                            new Object[]{TypeConverter.box(server.getMajorVersion()),
                            TypeConverter.box(server.getMinorVersion()),
                            TypeConverter.box(server.getMajorBuildNumber())});
                } else {
                    info = StringHelper.format(StringDecoder.decode(new byte[]{}),
                            new Object[]{TypeConverter.box(server.getMajorVersion()),
                            TypeConverter.box(server.getMinorVersion()),
                            TypeConverter.box(server.getMajorBuildNumber()),
                            TypeConverter.box(server.getMinorBuildNumber())});
                }
            }
        }
        return info;
    }

    public void saveMessage(final String messageUri, OutputStream outputStream)  {
        StreamActionRunner.execute(new StreamAction(outputStream) {
            @Override
            public void run(Stream stream) {
                saveMessageInternal(messageUri, stream);
            }
        });
    }

    public void saveMessageInternal(String messageUri, Stream stream) {
        if (StringHelper.isNullOrEmpty(messageUri)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        if (stream == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        MailMessage message = fetchMessage(messageUri);
        if (message != null) {
            message.writeTo(stream);
        }
    }

    public void saveMessage(String messageUri, String outputFileName) {
        if (StringHelper.isNullOrEmpty(messageUri)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(outputFileName)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        // file mode 2 = create, file access 2 = write
        FileStream fileStream = new FileStream(outputFileName, 2, 2);
        try {
            saveMessageInternal(messageUri, fileStream);
            if (ConfigFlags.isMetered()) {
                Metered.recordUsage(fileStream);
            }
        } finally {
            if (fileStream != null) {
                fileStream.dispose();
            }
        }
    }

    private ItemType[] fetchItemsIdOnly(Iterable<ItemIdType> uids) {
        return fetchItemsWithShape(uids, DefaultShapeNamesType.ID_ONLY);
    }

    private ItemType[] fetchItemsWithShape(Iterable<ItemIdType> uids, DefaultShapeNamesType shapeName) {
        if (uids == null) {
            return new ItemType[0];
        }
        com.aspose.email.system.collections.generic.List<BaseItemIdType> itemIds = new com.aspose.email.system.collections.generic.List<BaseItemIdType>();
        for (ItemIdType itemId : uids) {
            itemId.setChangeKey(null);
            itemIds.addItem(itemId);
        }
        if (itemIds.size() == 0) {
            return new ItemType[0];
        }
        GetItemType getItem = new GetItemType();
        getItem.setItemIds((BaseItemIdType[]) itemIds.toArray(new BaseItemIdType[0]));
        getItem.setItemShape(new ItemResponseShapeType());
        getItem.getItemShape().setBaseShape(shapeName);
        GetItemResponseType response = createServiceBinding().getItem(getItem);
        com.aspose.email.system.collections.generic.List<ItemType> items = new com.aspose.email.system.collections.generic.List<ItemType>();
        TextBuilder sbErrors = new TextBuilder();
        for (ItemInfoResponseMessageType rm : (List<ItemInfoResponseMessageType>) (List) response.getResponseMessages().getItems()) {
            if (rm.getResponseClass() == ResponseClassType.ERROR) {
                if (sbErrors.getLength() > 0) sbErrors.appendLine();
                sbErrors.appendFormat("Object(s) retrieving failed. Response code: {0}, Message text: {1}",
                        new Object[]{TypeConverter.box(rm.getResponseCode()), rm.getMessageText()});
            } else {
                items.addItem(rm.getItems().getItems()[0]);
            }
        }
        if (sbErrors.getLength() > 0) throw new ExchangeException(sbErrors.toString());
        return (ItemType[]) items.toArray(new ItemType[0]);
    }

    public void setReadFlag(String messageUri) {
        setReadFlag(messageUri, true);
    }

    public void setReadFlag(String messageUri, boolean read) {
        if (StringHelper.isNullOrEmpty(messageUri)) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified",
                    StringDecoder.decode(new byte[]{}));
        }
        ItemIdType messageId = fetchItemsIdOnly(Array.toGenericList(new ItemIdType[]{parseItemId(messageUri)}))[0].getItemId();
        SetItemFieldType setItemField = new SetItemFieldType();
        PathToUnindexedFieldType fieldPath = new PathToUnindexedFieldType();
        MessageType msg = new MessageType();
        msg.setRead(read);
        setItemField.setItem1(msg);
        fieldPath.setFieldURI(UnindexedFieldURIType.MESSAGE_IS_READ);
        setItemField.setItem(fieldPath);
        ItemChangeType[] itemChanges = new ItemChangeType[1];
        itemChanges[0] = new ItemChangeType();
        itemChanges[0].setUpdates(new ItemChangeDescriptionType[1]);
        // add change to the collection
        itemChanges[0].getUpdates().add(setItemField);
        itemChanges[0].setItem(new ItemIdType());
        itemChanges[0].getItem().setId(messageId.getId());
        itemChanges[0].getItem().setChangeKey(messageId.getChangeKey());
        // prepare request
        UpdateItemType updateItem = new UpdateItemType();
        updateItem.setItemChanges(itemChanges);
        updateItem.setConflictResolution(ConflictResolutionType.AUTO_RESOLVE);
        updateItem.setMessageDisposition(MessageDispositionType.SAVE_ONLY);
        // create service binding
        UpdateItemResponseType response = createServiceBinding().updateItem(updateItem);
        if (((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{TypeConverter.box(((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseCode()),
                    ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText()}));
        }
    }

    public MessageTrackingReportInfo[] findMessageTrackingReport(FindMessageTrackingReportOptions options) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    public MessageTrackingReport getMessageTrackingReport(GetMessageTrackingReportOptions options) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    public MailTips[] getMailTips(GetMailTipsOptions options) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    public void createUserConfiguration(UserConfiguration configuration) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    public void updateUserConfiguration(UserConfiguration configuration) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    public UserConfiguration getUserConfiguration(UserConfigurationName query) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    public void deleteUserConfiguration(UserConfigurationName query) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    public void createInboxRule(InboxRule rule)  {
        createInboxRule(rule, null);
    }

    public void createInboxRule(InboxRule rule, String mailbox)  {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    public void deleteInboxRule(String ruleId)  {
        deleteInboxRule(ruleId, null);
    }

    public void deleteInboxRule(String ruleId, String mailbox)  {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    public void updateInboxRule(InboxRule rule)  {
        updateInboxRule(rule, null);
    }

    public void updateInboxRule(InboxRule rule, String mailbox)  {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    public InboxRule[] getInboxRules() {
        return getInboxRules(null);
    }

    public InboxRule[] getInboxRules(String mailbox)  {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    protected EmailAddressType toEmailAddressType(MailAddress address) {
        EmailAddressType e = new EmailAddressType();
        if (StringHelper.isNullOrEmpty(address.getId().getEWSId())) { // plain e-mail address
            e.setEmailAddress(address.getAddress());
            e.setName(address.getDisplayName());
        } else { // address from ContactGroup
            e.setMailboxType(MailboxTypeType.PRIVATE_DL);
            ItemIdType itemId = new ItemIdType();
            itemId.setId(address.getId().getEWSId());
            e.setItemId(itemId);
        }
        return e;
    }

    public ExchangeStreamedItem[] exportItems(String... uniqueUri)  {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    public ExchangeUploadItemResult[] updateItems(ExchangeStreamedItem[] streamedItems, String folderUri)  {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    public ExchangeUploadItemResult[] createItems(ExchangeStreamedItem[] streamedItems, String folderUri)  {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    public ExchangeConversation[] findConversations(String folderUniqueUri)  {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    public void deleteConversationItems(String conversationUri)  {
        deleteConversationItems(conversationUri, null);
    }

    public void deleteConversationItems(String conversationUri, String contextFolderUri)  {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    public MailMessageCollection fetchConversationMessages(String conversationUri)  {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    public void moveConversationItems(String conversationUri, String destinationFolderUri) {
        moveConversationItems(conversationUri, null, destinationFolderUri);
    }

    public void moveConversationItems(String conversationUri, String contextFolderUri, String destinationFolderUri)  {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    public void copyConversationItems(String conversationUri, String destinationFolderUri) {
        copyConversationItems(conversationUri, null, destinationFolderUri);
    }

    public void copyConversationItems(String conversationUri, String contextFolderUri, String destinationFolderUri)  {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    public void setConversationReadState(String conversationUri, boolean isRead)  {
        setConversationReadState(conversationUri, null, isRead);
    }

    public void setConversationReadState(String conversationUri, String contextFolderUri, boolean isRead)  {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     * Copies the specified item to the specified destination folder.
     *
     * @param srcUniqueUri Uri of the source item.
     * @param destinationFolderUri Uri of the destination folder.
     * @return String Uri of a new item.
     */
    public String copyItem(String srcUniqueUri, String destinationFolderUri) {
        if (StringHelper.isNullOrEmpty(srcUniqueUri)) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified",
                    StringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(destinationFolderUri))         {
            throw new AsposeArgumentException("Parameter '{0}' is not specified",
                    StringDecoder.decode(new byte[]{}));
        }

        ItemIdType ti = new ItemIdType();
        ti.setId(srcUniqueUri);
        ItemIdType[] ids = new ItemIdType[1];
        ids[0] = ti;

        CopyItemType copyItem = new CopyItemType();
        copyItem.setItemIds(ids);
        copyItem.setToFolderId(new TargetFolderIdType());
        copyItem.getToFolderId().setItem(toFolderId(destinationFolderUri));

        List items = createServiceBinding().copyItem(copyItem).getResponseMessages().getItems();

        MessageType copyMessage = null;
        for (ItemInfoResponseMessageType msg : (List<ItemInfoResponseMessageType>) items) {
            if (msg.getResponseClass() != ResponseClassType.ERROR && msg.getItems() != null && msg.getItems().getItems() != null && msg.getItems().getItems().length >= 1) {
                copyMessage = TypeConverter.cast(msg.getItems().getItems()[0], MessageType.class);
            } else {
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
            }
        }

        if (copyMessage == null) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }

        return copyMessage.getItemId().getId();
    }

    public void emptyFolder(String folderUniqueUri) {
        emptyFolder(folderUniqueUri, 0);
    }

    public void emptyFolder(String folderUniqueUri, int deleteMode)  {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    public Attachment fetchAttachment(String uniqueUri) {
        AttachmentCollection attachments = fetchAttachments(Array.toGenericList(new String[]{uniqueUri}), true);
        return attachments.size() > 0 ? attachments.get_Item(0) : null;
    }

    public AttachmentCollection fetchAttachments(Iterable<String> attachmentUris, boolean isInlineSupported) {
        if (attachmentUris == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        com.aspose.email.system.collections.generic.List<RequestAttachmentIdType> attachmentsIds = new com.aspose.email.system.collections.generic.List<RequestAttachmentIdType>();
        for (String uid : attachmentUris) {
            RequestAttachmentIdType atachId = new RequestAttachmentIdType();
            atachId.setId(uid);
            attachmentsIds.addItem(atachId);
        }
        RequestAttachmentIdType[] ids = (RequestAttachmentIdType[]) attachmentsIds.toArray(new RequestAttachmentIdType[0]);

        if (ids.length < 1) {
            return new AttachmentCollection();
        }
        return fetchAttachmentCollection(ids, isInlineSupported);
    }


    protected AttachmentCollection fetchAttachmentCollection(RequestAttachmentIdType[] ids, boolean isInlineSupported) {
        AttachmentCollection attachments = new AttachmentCollection();
        for (KeyValuePair<String, Attachment> pair : fetchAttachmentsById(ids, isInlineSupported)) {
            attachments.addItem(pair.getValue());
        }
        return attachments;
    }

}
