package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.helpers.StringExtensions;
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
import com.aspose.email.internal.helpers.IntFormatter;
import com.aspose.email.internal.runtime.TypeCast;
import com.aspose.email.internal.globalization.CodePageMap;
import com.aspose.email.internal.streams.StreamAdapter;
import com.aspose.email.internal.streams.StreamAdapterRunner;
import java.io.OutputStream;
import java.util.List;

abstract class ExchangeMailboxClient extends EWSClient {

	protected String userName;
	protected String serverUrl;
	protected boolean useImpersonation;

    private ExchangeMailboxInfo mailboxInfo;

    // Pairs a message with a numeric value.
    private static class MessageEntry {
        MailMessage message;
        Long index;
    }

	private String formatVersion(ServerVersionInfo serverVersion) {
        String version = StringExtensions.EMPTY;
        if (serverVersion.getMajorVersionSpecified()) {
            if (!serverVersion.getMinorVersionSpecified())
                version = IntFormatter.format(serverVersion.getMajorVersion()
                        .intValue(), CodePageMap.getInvariant());
            else {
                if (!serverVersion.getMajorBuildNumberSpecified())
                    version = StringExtensions.format(
                            StringDecoder.decode(new byte[]{}),
                            new Object[] { TypeCast.box(serverVersion.getMajorVersion()),
                                    TypeCast.box(serverVersion.getMinorVersion()) });
                else {
                    if (!serverVersion.getMinorBuildNumberSpecified())
                        version = StringExtensions.format(
                                StringDecoder.decode(new byte[]{}),
                                new Object[] { TypeCast.box(serverVersion.getMajorVersion()),
                                        TypeCast.box(serverVersion.getMinorVersion()),
                                        TypeCast.box(serverVersion.getMajorBuildNumber()) });
                    else
                        version = StringExtensions.format(
                                StringDecoder.decode(new byte[]{}),
                                new Object[] { TypeCast.box(serverVersion.getMajorVersion()),
                                        TypeCast.box(serverVersion.getMinorVersion()),
                                        TypeCast.box(serverVersion.getMajorBuildNumber()),
                                        TypeCast.box(serverVersion.getMinorBuildNumber()) });
                }
            }
        }
        return version;
    }

    public void saveMessage(final String messageUri, OutputStream stream) {
        StreamAdapterRunner.run(new StreamAdapter(stream) {
            @Override
            public void execute(Stream stream) {
                saveMessageInternal(messageUri, stream);
            }
        });
    }

    public void saveMessageInternal(String messageUri, Stream stream) {
        if (StringExtensions.isNullOrEmpty(messageUri))
            throw new AsposeArgumentException(
                    StringDecoder.decode(new byte[]{}));
        if (stream == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        MailMessage message = fetchMessage(messageUri);
        if (message != null)
            message.writeTo(stream);
    }

    public void saveMessage(String messageUri, String path) {
        if (StringExtensions.isNullOrEmpty(messageUri)) {
            throw new AsposeArgumentException(
                    StringDecoder.decode(new byte[]{}));
        }
        if (StringExtensions.isNullOrEmpty(path)) {
            throw new AsposeArgumentException(
                    StringDecoder.decode(new byte[]{}));
        }

        FileStream stream = new FileStream(path, 2, 2);
        try {
            saveMessageInternal(messageUri, stream);
            if (LicenseValidator2.isMetered())
                Metered.countUsage(stream);
        } finally {
            if (stream != null)
                stream.dispose();
        }
    }

    private ItemType[] getItemsById(Iterable<ItemIdType> itemIds){
        return loadItems(itemIds, DefaultShapeNamesType.ID_ONLY);
    }
    
    // Requests the items by id (without change keys); any failed response aborts with all error texts joined.
	private ItemType[] loadItems(Iterable<ItemIdType> itemIds, DefaultShapeNamesType shape) {
        if(itemIds == null)
            return new ItemType[0]; 
            
        com.aspose.email.system.collections.generic.List<BaseItemIdType> contents = new com.aspose.email.system.collections.generic.List<BaseItemIdType>();
        for(ItemIdType itemId : itemIds)
        {
            itemId.setChangeKey(null);
            contents.addItem(itemId);
        }

        if(contents.size() == 0)
            return new ItemType[0];
            
        GetItemType request = new GetItemType();

        request.setItemIds((BaseItemIdType[]) contents.toArray(new BaseItemIdType[0]));

        ItemResponseShapeType responseShape = new ItemResponseShapeType();
        request.setItemShape(responseShape);

        responseShape.setBaseShape(shape);

        EWSServiceBinding binding = buildServiceBinding();
        GetItemResponseType response = binding.getItem(request);
        com.aspose.email.system.collections.generic.List<ItemType> items = new com.aspose.email.system.collections.generic.List<ItemType>();

        TextBuffer message = new TextBuffer();
        for (ItemInfoResponseMessageType item : (List<ItemInfoResponseMessageType>) (List) response.getResponseMessages().getItems()) {
            if (item.getResponseClass() == ResponseClassType.ERROR) {
                if(message.getLength() > 0)
                    message.appendLine();
                message.appendFormat(
                        "Object(s) retrieving failed. Response code: {0}, Message text: {1}",
                        new Object[] { TypeCast.box(item.getResponseCode()),
                                item.getMessageText() });
            } else {
                items.addItem(item.getItems().getItems()[0]);
            }
        }
        if (message.getLength() > 0)
            throw new ExchangeException(message.toString());
        return (ItemType[]) items.toArray(new ItemType[0]);
    }

    public void setReadFlag(String messageUri) {
        setReadFlag(messageUri, true);
    }

    public void setReadFlag(String messageUri, boolean isRead) {
        if (StringExtensions.isNullOrEmpty(messageUri)) {
            throw new AsposeArgumentException(
                    "Parameter '{0}' is not specified",
                    StringDecoder.decode(new byte[]{}));
        }
        ItemIdType messageId = parseItemId(messageUri);
        ItemType item = getItemsById(Array.toGenericList(new ItemIdType[] { messageId }))[0];
        ItemIdType id = item.getItemId();

        SetItemFieldType update = new SetItemFieldType();

        PathToUnindexedFieldType messageProperty = new PathToUnindexedFieldType();
        MessageType message = new MessageType();

        message.setRead(isRead);
        update.setItem1(message);

        messageProperty.setFieldURI(UnindexedFieldURIType.MESSAGE_IS_READ);
        update.setItem(messageProperty);

        ItemChangeType change = new ItemChangeType();
        change.setUpdates(new ItemChangeDescriptionType[1]);
        change.getUpdates().add(update);

        change.setItem(new ItemIdType());
        change.getItem().setId(id.getId());
        change.getItem().setChangeKey(id.getChangeKey());

        UpdateItemType request = new UpdateItemType();

        request.setItemChanges(new ItemChangeType[] { change });
        request.setConflictResolution(ConflictResolutionType.AUTO_RESOLVE);
        request
                .setMessageDisposition(MessageDispositionType.SAVE_ONLY);

        EWSServiceBinding binding = buildServiceBinding();
        UpdateItemResponseType response = binding.updateItem(request);
        if (((ResponseMessageType) response.getResponseMessages().getItems().get(0))
                .getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringExtensions.format(
                    StringDecoder.decode(new byte[]{}),
                    new Object[] {
                            TypeCast.box(((ResponseMessageType) response.getResponseMessages().getItems().get(0))
                                    .getResponseCode()),
                            ((ResponseMessageType) response.getResponseMessages().getItems().get(0))
                                    .getMessageText() }));
        }
    }
        
    public MessageTrackingReportInfo[] findMessageTrackingReport(FindMessageTrackingReportOptions options) {
        throw new ExchangeException(StringExtensions.format(
                "This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", 
                new Object[] { getVersionInfo() }));
    }

    public MessageTrackingReport getMessageTrackingReport(GetMessageTrackingReportOptions options) {
        throw new ExchangeException(StringExtensions.format(
            "This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
            new Object[] { getVersionInfo() }));
    }

    public MailTips[] getMailTips(GetMailTipsOptions options) {
        throw new ExchangeException(StringExtensions.format(
            "This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
            new Object[] { getVersionInfo() }));
    }

    public void createUserConfiguration(UserConfiguration userConfiguration) {
                throw new ExchangeException(StringExtensions.format(
                        "This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                        new Object[] { getVersionInfo() }));
    }

    public void updateUserConfiguration(UserConfiguration userConfiguration) {
        throw new ExchangeException(StringExtensions.format(
                "This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                new Object[] { getVersionInfo() }));
    }

    public UserConfiguration getUserConfiguration(UserConfigurationName userConfigurationName) {
        throw new ExchangeException(StringExtensions.format(
                "This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                new Object[] { getVersionInfo() }));
    }

    public void deleteUserConfiguration(UserConfigurationName userConfigurationName) {
        throw new ExchangeException(StringExtensions.format(
                "This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                new Object[] { getVersionInfo() }));
    }
    
	public void createInboxRule(InboxRule rule) {
        createInboxRule(rule, null);
    }

	public void createInboxRule(InboxRule rule, String mailbox) {
        throw new ExchangeException(StringExtensions.format(
                "This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                new Object[] { getVersionInfo() }));
    }
    
	public void updateInboxRule(InboxRule rule) {
        updateInboxRule(rule, null);
    }

	public void updateInboxRule(InboxRule rule, String mailbox) {
        throw new ExchangeException(StringExtensions.format(
                "This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                new Object[] { getVersionInfo() }));
	}
    
	protected EmailAddressType toEmailAddressType(MailAddress address) {
        EmailAddressType emailAddress = new EmailAddressType();

        if (StringExtensions.isNullOrEmpty(address.getId().getEWSId())) {
            emailAddress.setEmailAddress(address.getAddress());
            emailAddress.setName(address.getDisplayName());
        } else {
            emailAddress.setMailboxType(MailboxTypeType.PRIVATE_DL);
            ItemIdType groupId = new ItemIdType();
            groupId.setId(address.getId().getEWSId());
            emailAddress.setItemId(groupId);
        }

        return emailAddress;
    }

    public void deleteInboxRule(String ruleId) {
        deleteInboxRule(ruleId, null);
    }

	public void deleteInboxRule(String ruleId, String mailbox) {
        throw new ExchangeException(StringExtensions.format(
                "This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                new Object[] { getVersionInfo() }));
    }

	public InboxRule[] getInboxRules() {
        return getInboxRules(null);
    }
    
	public InboxRule[] getInboxRules(String mailbox) {
        throw new ExchangeException(StringExtensions.format(
                "This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                new Object[] { getVersionInfo() }));
    }

	public ExchangeStreamedItem[] exportItems(String... itemIds) {
        throw new ExchangeException(StringExtensions.format(
                "This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                new Object[] { getVersionInfo() }));
    }

	public ExchangeUploadItemResult[] updateItems(ExchangeStreamedItem[] items, String parentFolderUri) {
        throw new ExchangeException(StringExtensions.format(
                "This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                new Object[] { getVersionInfo() }));
    }

	public ExchangeUploadItemResult[] createItems(ExchangeStreamedItem[] items, String parentFolderUri) {
        throw new ExchangeException(StringExtensions.format(
                "This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                new Object[] { getVersionInfo() }));
    }
    
    public ExchangeConversation[] findConversations(String folderId) {
        throw new ExchangeException(StringExtensions.format(
                "This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                new Object[] { getVersionInfo() }));
    }

    public void deleteConversationItems(String conversationId) {
        deleteConversationItems(conversationId, null);
    }
    
    public void deleteConversationItems(String conversationId, String contextFolderId) {
        throw new ExchangeException(StringExtensions.format(
                "This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                new Object[] { getVersionInfo() }));
    }

    public MailMessageCollection fetchConversationMessages(String conversationId) {
        throw new ExchangeException(StringExtensions.format(
                "This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                new Object[] { getVersionInfo() }));
    }

    public void moveConversationItems(String conversationId, String destinationFolderId) {
        moveConversationItems(conversationId, null, destinationFolderId);
    }

    public void moveConversationItems(String conversationId, String contextFolderId, String destinationFolderId) {
        throw new ExchangeException(StringExtensions.format(
                "This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                new Object[] { getVersionInfo() }));
    }

    public void copyConversationItems(String conversationId, String destinationFolderId) {
        copyConversationItems(conversationId, null, destinationFolderId);
    }

    public void copyConversationItems(String conversationId, String contextFolderId, String destinationFolderId) {
        throw new ExchangeException(StringExtensions.format(
                "This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                new Object[] { getVersionInfo() }));
    }

    public void setConversationReadState(String conversationId, boolean isRead) {
        setConversationReadState(conversationId, null, isRead);
    }

    public void setConversationReadState(String conversationId, String contextFolderId, boolean isRead) {
        throw new ExchangeException(StringExtensions.format(
                "This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                new Object[] { getVersionInfo() }));
    }

	public String copyItem(String itemUri, String destinationFolderUri) {
        if (StringExtensions.isNullOrEmpty(itemUri)) {
            throw new AsposeArgumentException(
                    "Parameter '{0}' is not specified",
                    StringDecoder.decode(new byte[]{}));
        }
        if (StringExtensions.isNullOrEmpty(destinationFolderUri)) {
            throw new AsposeArgumentException(
                    "Parameter '{0}' is not specified",
                    StringDecoder.decode(new byte[]{}));
        }

        ItemIdType itemToCopy = new ItemIdType();
        itemToCopy.setId(itemUri);

        CopyItemType request = new CopyItemType();

        TargetFolderIdType destinationFolder = new TargetFolderIdType();
        destinationFolder.setItem(resolveFolderId(destinationFolderUri));

        request.setItemIds(new ItemIdType[] { itemToCopy });
        request.setToFolderId(destinationFolder);

        EWSServiceBinding binding = buildServiceBinding();

        List items = binding.copyItem(request).getResponseMessages().getItems();
        MessageType newItem = null;
        // Every response must carry at least one item; the copy's id is taken from the last one.
        for (ItemInfoResponseMessageType message : (List<ItemInfoResponseMessageType>) items) {
            if (message.getResponseClass() != ResponseClassType.ERROR
                    && message.getItems() != null
                    && message.getItems().getItems() != null
                    && message.getItems().getItems().length >= 1) {
                newItem = TypeCast.as(message.getItems().getItems()[0],
                        MessageType.class);
            } else
                throw new InvalidOperationException(
                        StringDecoder.decode(new byte[]{}));
        }
        if (newItem == null)
            throw new InvalidOperationException(
                    StringDecoder.decode(new byte[]{}));
        else
            return newItem.getItemId().getId();
    }

    public void emptyFolder(String folderUri) {
        emptyFolder(folderUri, 0);
    }

	public void emptyFolder(String folderUri, int options) {
        throw new ExchangeException(StringExtensions.format(
                "This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                new Object[] { getVersionInfo() }));
    }

	public Attachment fetchAttachment(String attachmentUri) {
        AttachmentCollection attachments = fetchAttachmentsByUri(
                Array.toGenericList(new String[] { attachmentUri }), true);
        return attachments.size() > 0 ? attachments.get_Item(0) : null;
    }

	public AttachmentCollection fetchAttachmentsByUri(
            Iterable<String> attachmentUris, boolean includeExistingAttachments) {
        if (attachmentUris == null)
            throw new AsposeArgumentNullException(
                    StringDecoder.decode(new byte[]{}));
        com.aspose.email.system.collections.generic.List<RequestAttachmentIdType> ids = new com.aspose.email.system.collections.generic.List<RequestAttachmentIdType>();
        for (String attachmentUri : attachmentUris) {
            RequestAttachmentIdType id = new RequestAttachmentIdType();
            id.setId(attachmentUri);
            ids.addItem(id);
        }
        RequestAttachmentIdType[] attachmentIds = (RequestAttachmentIdType[]) ids.toArray(new RequestAttachmentIdType[0]);
        if (attachmentIds.length < 1)
            return new AttachmentCollection();
        else
            return fetchAttachmentsByIds(attachmentIds,
                    includeExistingAttachments);
    }

	protected AttachmentCollection fetchAttachmentsByIds(
            RequestAttachmentIdType[] attachmentIds, boolean includeExistingAttachments) {
        AttachmentCollection attachments = new AttachmentCollection();
        for (KeyValuePair<String, Attachment> item : getAttachmentsById(
                attachmentIds, includeExistingAttachments))
            attachments.addItem(item.getValue());
        return attachments;
    }
}
