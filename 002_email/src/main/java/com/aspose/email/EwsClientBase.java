/*
 * Supplies the shared request logic of an EWS mail client: it builds request objects, sends them
 * through the binding that createServiceBinding returns, and turns the response messages into
 * results or exceptions. Items and folders are addressed by packed id strings that hold the id
 * length, the id and the change key; parseFolderId, tryParseItemId, formatItemId and
 * folderIdToString read and write that form. Appending converts each MailMessage to an item,
 * attaches flag, delivery-time and custom extended properties, and creates the items in batches of
 * at most 500. Deleting, copying, read-flag updates and folder synchronisation each map one call
 * onto one or more service requests, and property values that arrive as text are converted by data
 * type code in convertPropertyValue. Operations this level cannot serve throw an ExchangeException
 * that reports the server version.
 */
package com.aspose.email;
import com.aspose.email.internal.helpers.IntFormatter;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.streams.StreamAction;
import com.aspose.email.internal.streams.StreamActionRunner;
import com.aspose.email.internal.text.TextBuffer;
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
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.internal.helpers.IntFormatter;
import com.aspose.email.internal.helpers.LongFormatter;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ConvertIdResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ConvertIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AffectedTaskOccurrencesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AlternateIdBaseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AlternateIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarItemCreateOrDeleteOperationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DisposalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IdFormatType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.system.DateTime;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.internal.lang.BooleanParser;
import com.aspose.email.internal.common.EntryIdCodec;
import com.aspose.email.internal.runtime.PropertyMapping;
import com.aspose.email.internal.helpers.GuidHolder;
import com.aspose.email.internal.runtime.TickConverter;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPathsToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPropertyValuesType;
import com.aspose.email.system.exceptions.FormatException;
import javax.xml.bind.JAXBElement;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderHierarchyResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderHierarchyResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderHierarchyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderItemsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderItemsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SyncFolderHierarchyCreateOrUpdateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SyncFolderHierarchyDeleteType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SyncFolderItemsCreateOrUpdateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SyncFolderItemsDeleteType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SyncFolderItemsReadFlagType;
import com.aspose.email.system.collections.generic.Dictionary;

/**
 * Declared abstract on top of EWSClient; the methods here call createServiceBinding,
 * getVersionInfo, fetchMessage, getMailboxInfo, toItemType, createExtendedProperty and other
 * helpers that this class does not define, so their behaviour comes from elsewhere in the
 * hierarchy. Most request methods call createServiceBinding for each request they send, while
 * syncFolder and deleteItems create one binding and use it for all of their calls.
 */
abstract class EwsClientBase extends EWSClient {
    /**
     * Every argument goes unchanged to the EWSClient constructor; the fields declared below keep
     * their defaults, except cache, which is created at construction.
     */
    EwsClientBase(String url, com.aspose.email.system.ICredentials credentials, com.aspose.email.system.WebProxy proxy, boolean trustAllCerts, String userAgent, ServerVersionInfo version) {
        super(url, credentials, proxy, trustAllCerts, userAgent, version);
    }

    protected String mailbox;
    protected boolean recursive;
    protected String subscriptionId;

    private ExchangeMailboxInfo mailboxInfo;

    /**
     * Keeps a message and its message-flags value together while appendMessagesInBatches fills a
     * batch, so each item created later gets the key that was computed for that same message and
     * not for a neighbour.
     */
    private static class MessageEntry {
        MailMessage message;
        Long sortKey;
    }

    /**
     * Builds a version text from the server's version parts, adding a part only when it and every
     * earlier part are marked as specified; the minor version is only looked at once the major
     * version is present, the major build only once the minor version is, and so on.
     */
    private String buildVersionInfo(ServerVersionInfo server) {
        String info = StringHelper.EMPTY;
        if (server.getMajorVersionSpecified()) {
            if (!server.getMinorVersionSpecified()) {
                // With only the major version specified, the text is that single number written
                // with the current culture's format provider; for example, a major version of 14
                // gives 14.
                info = IntFormatter.format(server.getMajorVersion().intValue(), CultureInfo.getFormatProvider());
            } else {
                // The three inner branches pass two, three or four numbers to a format string,
                // chosen by the first unspecified part after the minor version; for example, major
                // 15, minor 0 and major build 847 with no minor build number take the three-value
                // branch.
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
        // Stays empty when the major version is not specified, whatever the other parts hold.
        return info;
    }

    /**
     * Adapts the caller's OutputStream to the library's Stream type through StreamActionRunner and
     * runs saveMessageInternal on it; the URI is final so the anonymous action can capture it.
     */
    public void saveMessage(final String messageUri, OutputStream outputStream)  {
        StreamActionRunner.execute(new StreamAction(outputStream) {
            @Override
            public void run(Stream stream) {
                saveMessageInternal(messageUri, stream);
            }
        });
    }

    /**
     * Validates both arguments before any request is made, then fetches the message with the
     * inherited fetchMessage and serializes it with MailMessage.writeTo into the given stream.
     */
    public void saveMessageInternal(String messageUri, Stream stream) {
        if (StringHelper.isNullOrEmpty(messageUri)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        if (stream == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        MailMessage message = fetchMessage(messageUri);
        // A null fetch result writes nothing and raises no error, so the caller is left with an
        // untouched stream instead of an exception.
        if (message != null) {
            message.writeTo(stream);
        }
    }

    /**
     * Validates the URI and then the file name, so an invalid argument is reported before any file
     * is opened or created.
     */
    public void saveMessage(String messageUri, String outputFileName) {
        if (StringHelper.isNullOrEmpty(messageUri)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(outputFileName)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        // file mode 2 = create, file access 2 = write
        FileStream fileStream = new FileStream(outputFileName, 2, 2);
        // The file is opened before the message is fetched, so an exception from fetching or
        // writing surfaces after the file has already been opened in create mode.
        try {
            saveMessageInternal(messageUri, fileStream);
            // Usage is recorded only when the library is licensed, and only after
            // saveMessageInternal returned normally, since an exception skips this call.
            if (LicenseValidator2.isLicensed()) {
                Metered.recordUsage(fileStream);
            }
        } finally {
            // Disposal sits in finally so the file handle is released whether saving succeeds or
            // throws.
            if (fileStream != null) {
                fileStream.dispose();
            }
        }
    }

    /**
     * Requests only the id shape, which returns each item's id together with its current change
     * key; setReadFlag relies on this to obtain a change key for its update.
     */
    private ItemType[] fetchItemsIdOnly(Iterable<ItemIdType> uids) {
        return fetchItemsWithShape(uids, DefaultShapeNamesType.ID_ONLY);
    }

    /**
     * Sends one GetItem request for all given ids with the chosen base shape and returns the first
     * item of every successful response message, in response order. A null or empty input returns
     * an empty array without contacting the server.
     */
    private ItemType[] fetchItemsWithShape(Iterable<ItemIdType> uids, DefaultShapeNamesType shapeName) {
        if (uids == null) {
            return new ItemType[0];
        }
        com.aspose.email.system.collections.generic.List<BaseItemIdType> itemIds = new com.aspose.email.system.collections.generic.List<BaseItemIdType>();
        for (ItemIdType itemId : uids) {
            // The change key is cleared on the caller's own ItemIdType objects, so the request
            // asks for each item by id alone and the passed instances lose whatever change key
            // they held.
            itemId.setChangeKey(null);
            itemIds.addItem(itemId);
        }
        if (itemIds.size() == 0) {
            return new ItemType[0];
        }
        GetItemType getItem = new GetItemType();
        // All ids go out in a single request with the one shape set below.
        getItem.setItemIds((BaseItemIdType[]) itemIds.toArray(new BaseItemIdType[0]));
        getItem.setItemShape(new ItemResponseShapeType());
        getItem.getItemShape().setBaseShape(shapeName);
        GetItemResponseType response = createServiceBinding().getItem(getItem);
        com.aspose.email.system.collections.generic.List<ItemType> items = new com.aspose.email.system.collections.generic.List<ItemType>();
        TextBuffer sbErrors = new TextBuffer();
        for (ItemInfoResponseMessageType rm : (List<ItemInfoResponseMessageType>) (List) response.getResponseMessages().getItems()) {
            // An error message does not stop the loop; every failure is collected first so a
            // single exception can report them all.
            if (rm.getResponseClass() == ResponseClassType.ERROR) {
                // A line break separates failures, so two failing ids give a two-line exception
                // message with one response code and text per line.
                if (sbErrors.getLength() > 0) sbErrors.appendLine();
                sbErrors.appendFormat("Object(s) retrieving failed. Response code: {0}, Message text: {1}",
                        new Object[]{TypeConverter.box(rm.getResponseCode()), rm.getMessageText()});
            } else {
                // Only the first item of each successful message is taken.
                items.addItem(rm.getItems().getItems()[0]);
            }
        }
        // Returns only when no message had the error class; a single failure discards the items
        // that did load, so the caller never gets a partial array alongside an error.
        if (sbErrors.getLength() > 0) throw new ExchangeException(sbErrors.toString());
        return (ItemType[]) items.toArray(new ItemType[0]);
    }

    /**
     * Marks the message as read by delegating with read set to true.
     */
    public void setReadFlag(String messageUri) {
        setReadFlag(messageUri, true);
    }

    /**
     * Updates only the message's IsRead field; the empty-URI exception names the missing parameter
     * through a format argument.
     */
    public void setReadFlag(String messageUri, boolean read) {
        if (StringHelper.isNullOrEmpty(messageUri)) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified",
                    StringDecoder.decode(new byte[]{}));
        }
        // The id is parsed from the packed URI and then sent through an id-only GetItem, because
        // the update below needs the item's current change key; a URI without any change key works
        // the same way. An error response throws inside fetchItemsWithShape before the first
        // element is read.
        ItemIdType messageId = fetchItemsIdOnly(Array.toGenericList(new ItemIdType[]{parseItemId(messageUri)}))[0].getItemId();
        SetItemFieldType setItemField = new SetItemFieldType();
        PathToUnindexedFieldType fieldPath = new PathToUnindexedFieldType();
        MessageType msg = new MessageType();
        msg.setRead(read);
        // SetItemField pairs the path that names IsRead with a message object holding only the new
        // value, so no other message field is part of the change.
        setItemField.setItem1(msg);
        fieldPath.setFieldURI(UnindexedFieldURIType.MESSAGE_IS_READ);
        setItemField.setItem(fieldPath);
        ItemChangeType[] itemChanges = new ItemChangeType[1];
        itemChanges[0] = new ItemChangeType();
        itemChanges[0].setUpdates(new ItemChangeDescriptionType[1]);
        // add change to the collection
        itemChanges[0].getUpdates().add(setItemField);
        // A fresh id object is filled from the fetched id and change key, so the request carries
        // the key the server just returned rather than one parsed from the URI.
        itemChanges[0].setItem(new ItemIdType());
        itemChanges[0].getItem().setId(messageId.getId());
        itemChanges[0].getItem().setChangeKey(messageId.getChangeKey());
        // prepare request
        UpdateItemType updateItem = new UpdateItemType();
        updateItem.setItemChanges(itemChanges);
        // AutoResolve asks the server to settle conflicting changes itself, and SaveOnly stores
        // the change without sending the message anywhere.
        updateItem.setConflictResolution(ConflictResolutionType.AUTO_RESOLVE);
        updateItem.setMessageDisposition(MessageDispositionType.SAVE_ONLY);
        // create service binding
        UpdateItemResponseType response = createServiceBinding().updateItem(updateItem);
        // Only the first response message is inspected; a non-success class throws with its
        // response code and text, while success returns without reading anything back.
        if (((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{TypeConverter.box(((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseCode()),
                    ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText()}));
        }
    }

    /**
     * This and the other methods in this class that throw at once stand for operations needing a
     * later server build; each builds its text from getVersionInfo, so the reported version is
     * whatever that inherited call returns at the time of the call.
     */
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
        // The shorter overloads of the inbox-rule and conversation methods pass null for the
        // optional mailbox or context folder, so they end in the same exception as the full
        // overload and never send a request.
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

    /**
     * Chooses between two address forms: an address whose EWS id is empty is sent as a plain
     * e-mail address with its display name, while one carrying an EWS id is sent as a private
     * distribution list referenced only by that id, with address and name left unset. A null
     * address throws NullPointerException at getId.
     */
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

    /**
     * Streamed export, streamed upload and conversation search share the same version message as
     * the methods above.
     */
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
        // Unlike its neighbours, this stub names build 15.0 as the required level.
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
        // Both URIs are checked before any request, so an empty argument fails with an argument
        // exception rather than a server error.
        if (StringHelper.isNullOrEmpty(srcUniqueUri)) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified",
                    StringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(destinationFolderUri))         {
            throw new AsposeArgumentException("Parameter '{0}' is not specified",
                    StringDecoder.decode(new byte[]{}));
        }

        // The source URI is used unchanged as the item id, without going through parseItemId, and
        // no change key is sent.
        ItemIdType ti = new ItemIdType();
        ti.setId(srcUniqueUri);
        ItemIdType[] ids = new ItemIdType[1];
        ids[0] = ti;

        CopyItemType copyItem = new CopyItemType();
        copyItem.setItemIds(ids);
        copyItem.setToFolderId(new TargetFolderIdType());
        // The destination goes through toFolderId, so it may be a distinguished folder name or a
        // packed folder id; a destination that cannot be parsed throws before the request is sent.
        copyItem.getToFolderId().setItem(toFolderId(destinationFolderUri));

        List items = createServiceBinding().copyItem(copyItem).getResponseMessages().getItems();

        MessageType copyMessage = null;
        // Any response message that is an error or carries no item throws at once; when several
        // successful messages arrive, the item of the last one is kept.
        for (ItemInfoResponseMessageType msg : (List<ItemInfoResponseMessageType>) items) {
            if (msg.getResponseClass() != ResponseClassType.ERROR && msg.getItems() != null && msg.getItems().getItems() != null && msg.getItems().getItems().length >= 1) {
                copyMessage = TypeConverter.cast(msg.getItems().getItems()[0], MessageType.class);
            } else {
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
            }
        }

        // Null here means no message assigned copyMessage, for instance when the response held no
        // messages at all.
        if (copyMessage == null) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }

        // Returns the bare id of the new item, not the packed form that formatItemId builds.
        return copyMessage.getItemId().getId();
    }

    public void emptyFolder(String folderUniqueUri) {
        // Uses delete mode 0 and so reaches the same version exception as the two-argument
        // overload.
        emptyFolder(folderUniqueUri, 0);
    }

    public void emptyFolder(String folderUniqueUri, int deleteMode)  {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    public Attachment fetchAttachment(String uniqueUri) {
        // Asks for a single attachment with inline attachments supported, and returns null rather
        // than throwing when the collection comes back empty.
        AttachmentCollection attachments = fetchAttachments(Array.toGenericList(new String[]{uniqueUri}), true);
        return attachments.size() > 0 ? attachments.get_Item(0) : null;
    }

    /**
     * A null sequence throws before any work; each URI is wrapped as a request attachment id as it
     * stands, without parsing or validation.
     */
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

        // An empty URI list returns a fresh empty collection and sends no request.
        if (ids.length < 1) {
            return new AttachmentCollection();
        }
        return fetchAttachmentCollection(ids, isInlineSupported);
    }


    /**
     * Copies the values of the id-to-attachment pairs from fetchAttachmentsById into a new
     * collection in iteration order, dropping the keys.
     */
    protected AttachmentCollection fetchAttachmentCollection(RequestAttachmentIdType[] ids, boolean isInlineSupported) {
        AttachmentCollection attachments = new AttachmentCollection();
        for (KeyValuePair<String, Attachment> pair : fetchAttachmentsById(ids, isInlineSupported)) {
            attachments.addItem(pair.getValue());
        }
        return attachments;
    }

	protected String userName;
	protected ServerVersionInfo serverVersionInfo;
	String folderName;
	/**
	 * Read by resolveFolderId as the fallback when no URI is given; when it is null or empty, the
	 * calendar distinguished folder is used instead.
	 */
	String currentCalendarFolderUri;
	TimeZoneDefinitionType timeZoneDefinition;

	/**
	 * Created in the unsignalled state.
	 */
	protected ManualResetEvent cache = new ManualResetEvent (false);

	/**
	 * Converts an EWS id into the hex entry id form through one ConvertId request; the reloader
	 * argument is sent as the mailbox of the alternate id.
	 */
	private String convertToHexEntryId (String entryId, String reloader)
	{
		ConvertIdType req = new ConvertIdType(); 

		req.setSourceIds (new AlternateIdBaseType [1]);
		AlternateIdType alternateId = new AlternateIdType();
		// EWS_ID as source format and HEX_ENTRY_ID as destination fix the direction of the
		// conversion.
		alternateId.setFormat (IdFormatType.EWS_ID);
		alternateId.setId (entryId);
		alternateId.setMailbox (reloader);
		req.getSourceIds ().add (alternateId);

		req.setDestinationFormat (IdFormatType.HEX_ENTRY_ID);

		// Only the first response message is read; a non-success class throws with the response
		// code and text, otherwise the converted id is taken from its alternate id.
		ConvertIdResponseMessageType response = (ConvertIdResponseMessageType)createServiceBinding ().convertId (req).getResponseMessages ().getItems ().get (0);
		if (response.getResponseClass () != ResponseClassType.SUCCESS)
			throw new ExchangeException (StringHelper.format (StringDecoder.decode (new byte [] {}), new Object [] { TypeConverter.box (response.getResponseCode ()), response.getMessageText ()}));

		return ((AlternateIdType)response.getAlternateId ()).getId ();

	}

	/**
	 * Picks a folder in a fixed order: an explicit URI, then currentCalendarFolderUri, then the
	 * calendar distinguished folder; for example, a null URI with no current calendar folder set
	 * yields the calendar. A non-empty URI that cannot be parsed throws from toFolderId instead of
	 * falling back.
	 */
	protected BaseFolderIdType resolveFolderId (String uri)
	{
		if (!StringHelper.isNullOrEmpty (uri))
		{
			return toFolderId (uri);
		}

		if (!StringHelper.isNullOrEmpty (currentCalendarFolderUri))
		{
			return toFolderId (currentCalendarFolderUri);
		}
		DistinguishedFolderIdType cf = new DistinguishedFolderIdType();
		cf.setId (DistinguishedFolderIdNameType.CALENDAR);
		return cf;
	}

	/// <summary>
	/// Lists all sub folders in the given folder.
	/// </summary>
	/// <param name="parentFolder">Parent folder</param>
	/// <returns>Folder list</returns>
	public ExchangeFolderInfoCollection listSubFolders (ExchangeFolderInfo parentFolder)
	{
		// A null parentFolder throws NullPointerException at getUri; otherwise the URI overload
		// does the listing.
		return listSubFolders (parentFolder.getUri ());
	}

	/// <summary>
	/// Lists the messages in the given folder.
	/// </summary>
	/// <param name="folder">The folder to list messages in</param>
	/// <param name="maxNumberOfMessages">Maximum number of messages to list</param>
	/// <returns>Message info collection</returns>
	public ExchangeMessageInfoCollection listMessages (String folder, int maxNumberOfMessages)
	{
		// Passes option 0 to listMessagesByOption; this method and
		// listMessagesByMaxNumberOfMessages make the identical call.
		return listMessagesByOption (folder, maxNumberOfMessages, 0);
	}

	  /// <summary>
	  /// Lists the messages in the given folder.
	  /// </summary>
	  /// <param name="folder">The folder to list messages in</param>
	  /// <param name="maxNumberOfMessages">Maximum number of messages to list</param>
	  /// <returns>Message info collection</returns>
	public ExchangeMessageInfoCollection listMessagesByMaxNumberOfMessages (String folder, int maxNumberOfMessages)
	{
		return listMessagesByOption (folder, maxNumberOfMessages, 0);
	}

	/// <summary>
	/// Checks whether the specified folder exists or not.
	/// </summary>
	/// <param name="parentFolderUri">The parent folder</param>
	/// <param name="folderName">Name of the folder to check</param>
	/// <returns>True is folder exists, false otherwise.</returns>
	public boolean folderExists (String parentFolderUri, String folderName)
	{
		// Supplies a one-slot array for the found folder and discards it, keeping only the boolean
		// result.
		return folderExists (parentFolderUri, folderName, new ExchangeFolderInfo [] { null });
	}

	/// <summary>
	/// Deletes an item or moves to the trash folder.
	/// </summary>
	/// <param name="itemUri">Item URI</param>
	/// <param name="options">Deletion options</param>
	public void deleteItem (String itemUri, DeletionOptions options)
	{
		// Rejects null and empty URIs alike with the null-argument exception, then deletes through
		// the batch path with a one-element list.
		if (StringHelper.isNullOrEmpty (itemUri))
			throw new AsposeArgumentNullException ("Parameter '{0}' can not be null", StringDecoder.decode (new byte [] {}));
		deleteItems (Array.toGenericList (new String [] { itemUri }), options);
	}

	/// <summary>
	/// Deletes items or moves to the trash folder.
	/// </summary>
	/// <param name="itemUris">Items URIs</param>
	/// <param name="options">Deletion options</param>
	public void deleteItems (Iterable <String> itemUris, DeletionOptions options)
	{
		// Every URI is parsed with parseItemId before anything is sent, so one malformed URI
		// throws and no item is deleted.
		if (itemUris == null)
			throw new AsposeArgumentNullException ("Parameter '{0}' can not be null", StringDecoder.decode (new byte [] {}));
		com.aspose.email.system.collections.generic.List <ItemIdType> itemIds = new com.aspose.email.system.collections.generic.List <ItemIdType>();
		for (String id : itemUris)
			itemIds.addItem (parseItemId (id));
		// An empty list returns without a request and without looking at the options, so an
		// invalid options type goes unnoticed in that case.
		if (itemIds.size () == 0)
			return;
		DeletionOptions effectiveOptions = options;
		if (effectiveOptions == null)
		{
			// A null options argument falls back to DeletionOptions.getDefault, and the parameter
			// is overwritten so the rest of the method reads only the effective value.
			effectiveOptions = DeletionOptions.getDefault ();
		}
		options = effectiveOptions;
		EwsService service = createServiceBinding ();

		DeleteItemType req = new DeleteItemType();
		switch (options.getType ())
		{
		// Types 0 and 2 both give a hard delete and type 1 moves the items to the Deleted Items
		// folder; any other type throws before the request is sent.
		case 0:
		case 2:
			req.setDeleteType (DisposalType.HARD_DELETE);
			break;
		case 1:
			req.setDeleteType (DisposalType.MOVE_TO_DELETED_ITEMS);
			break;
		default:
			throw new AsposeArgumentOutOfRangeException ("Unexpected value is discovered: {0}", TypeConverter.box (options.getType ()).intValue ());
		}
		req.setItemIds ((ItemIdType [])itemIds.toArray (new ItemIdType[]{}));
		// All occurrences applies to every deletion here, so a recurring task item is removed
		// together with its occurrences.
		req.setAffectedTaskOccurrences (AffectedTaskOccurrencesType.ALL_OCCURRENCES);
		// Only CalendarDeletionOptions adds a meeting-cancellation choice; with plain options that
		// field stays unset.
		CalendarDeletionOptions calendarOptions = TypeConverter.tryCast (options, CalendarDeletionOptions.class);
		if (calendarOptions != null)
		{
			switch (calendarOptions.getNotyficationType ())
			{
			// Notification type 0 leaves the field unset; types 1, 2 and 3 map to sending to
			// nobody, sending only to all attendees, and sending to all while saving a copy.
			case 0:
				break;
			case 1:
				req.setSendMeetingCancellations (CalendarItemCreateOrDeleteOperationType.SEND_TO_NONE);
				break;
			case 2:
				req.setSendMeetingCancellations (CalendarItemCreateOrDeleteOperationType.SEND_ONLY_TO_ALL);
				break;
			case 3:
				req.setSendMeetingCancellations (CalendarItemCreateOrDeleteOperationType.SEND_TO_ALL_AND_SAVE_COPY);
				break;
			default:
				throw new AsposeArgumentOutOfRangeException ("Unexpected value is discovered: {0}", TypeConverter.box (calendarOptions.getNotyficationType ()).intValue ());
			}
		}
		// Every response message is checked and the first non-success throws; by then the server
		// has handled the whole request, so other items in the batch may already be deleted.
		DeleteItemResponseType resp = service.deleteItem (req);
		for (int i = 0; i < resp.getResponseMessages ().getItems ().size (); i++)
		{
			ResponseMessageType message = (ResponseMessageType)resp.getResponseMessages ().getItems ().get (i);
			if (message.getResponseClass () != ResponseClassType.SUCCESS)
				throw new ExchangeException (StringHelper.format ("Deletion failed. Response code: {0}, Message text: {1}", new Object [] { TypeConverter.box (message.getResponseCode ()), message.getMessageText ()}));
		}

	}

	/**
	 * Appends to the Inbox URI taken from getMailboxInfo, which is called again on every such
	 * append.
	 */
	public String appendMessage (MailMessage message)
	{
		return appendMessage (getMailboxInfo ().getInboxUri (), message);
	}

	/// <summary>
	/// Appends a message to the specified folder.
	/// </summary>
	/// <param name="folderUri">Folder URI to append to.</param>
	/// <param name="message">The message to append</param>
	/// <returns>Message entry ID</returns>
	public String appendMessage (String folderUri, MailMessage message)
	{
		// Returns the first id from the batch path; a failed creation throws there before this
		// index is read.
		return appendMessages (folderUri, message) [0];
	}

	/// <summary>
	/// Appends the specified messages to the Inbox folder.
	/// </summary>
	/// <param name="messages">The messages to append</param>
	/// <returns>Message entry IDs</returns>
	public String [] appendMessages (MailMessage... messages)
	{
		// The varargs array becomes a list and goes to the Inbox, receiving the same flag values
		// as the folder overloads.
		return appendMessages (getMailboxInfo ().getInboxUri (), Array.toGenericList (messages));
	}

	/// <summary>
	/// Appends a collection of messages to the Inbox folder.
	/// </summary>
	/// <param name="messages">The messages to append</param>
	/// <returns>Message entry IDs</returns>
	public String [] appendMessages (Iterable <MailMessage> messages)
	{
		return appendMessages (getMailboxInfo ().getInboxUri (), messages);
	}

	/// <summary>
	/// Appends the specified messages to the given folder.
	/// </summary>
	/// <param name="folderUri">Folder URI to append to.</param>
	/// <param name="messages">The messages to append</param>
	/// <returns>Message entry IDs</returns>
	public String [] appendMessages (String folderUri, MailMessage... messages)
	{
		// Converting the array to a list makes the call resolve to the Iterable overload instead
		// of calling this varargs overload again.
		return appendMessages (folderUri, Array.<MailMessage>toGenericList (messages));
	}

	/// <summary>
	/// Appends the specified messages to the given folder.
	/// </summary>
	/// <param name="folderUri">Folder URI to append to.</param>
	/// <param name="messages">The messages to append</param>
	/// <returns>Message entry IDs</returns>
	public String [] appendMessages (String folderUri, Iterable<MailMessage> messages)
	{
		// Builds one message-flags value per message in the same order as messages, because
		// appendMessagesInBatches pairs them by index. The iterable is walked twice, here and
		// there, so it must yield the same sequence both times, and a null iterable throws
		// NullPointerException in this loop.
		com.aspose.email.system.collections.generic.List<Long> sortKeys = new com.aspose.email.system.collections.generic.List<Long>();
		for (MailMessage m : messages)
		{
			// message flags from the draft and read state
			long key = 0;
			// Drafts get 8, other messages get 4, and read adds 1; for example, a read sent
			// message gives 5, an unread draft gives 8 and a read draft gives 9.
			if (m.isDraft ())
				key |= 8L;
			else
				key |= 4L;
			if (m.isRead ())
				key |= 1L;
			sortKeys.add (key);
		}
		return appendMessagesInBatches (folderUri, messages, sortKeys);
	}

	/// <summary>
	/// Appends the specified messages to the given folder.
	/// </summary>
	/// <param name="folderUri">Folder URI to append to.</param>
	/// <param name="messages">The messages to append</param>
	/// <returns>Message entry IDs</returns>
	public String [] appendMapiMessages (String folderUri, Iterable <MapiMessage> messages)
	{
		// Converts each MAPI message to MIME form with default conversion options and keeps its
		// MAPI flags as the sort key, so the stored flags come from the source message rather than
		// being derived from draft and read state.
		com.aspose.email.system.collections.generic.List<MailMessage> mimeMessages = new com.aspose.email.system.collections.generic.List<MailMessage>();
		com.aspose.email.system.collections.generic.List<Long> sortKeys = new com.aspose.email.system.collections.generic.List<Long>();
		for (MapiMessage m : messages)
		{
			mimeMessages.add (m.toMailMessage (new MailConversionOptions ()));
			sortKeys.add (m.getFlags ());
		}
		return appendMessagesInBatches (folderUri, mimeMessages, sortKeys);
	}

	/**
	 * Creates the messages in folder entryId through CreateItem requests of at most 500 items and
	 * returns the new bare ids in response order. sortKeys must hold at least one entry per
	 * message, matched by position.
	 */
	private String [] appendMessagesInBatches (String entryId, Iterable<MailMessage> messages, com.aspose.email.system.collections.generic.List<Long> sortKeys)
	{
		if (StringHelper.isNullOrEmpty (entryId))
			throw new AsposeArgumentException ("Parameter '{0}' is not specified", StringDecoder.decode (new byte [] {}));
		if (messages == null)
			throw new AsposeArgumentNullException (StringDecoder.decode (new byte [] {}));

		com.aspose.email.system.collections.generic.List <MailMessage> messageList = new com.aspose.email.system.collections.generic.List <MailMessage>();
		com.aspose.email.system.collections.generic.List <EwsClientBase.MessageEntry> chunkList = new com.aspose.email.system.collections.generic.List <EwsClientBase.MessageEntry>();
		com.aspose.email.system.collections.generic.List <ItemType> itemsToCreate = new com.aspose.email.system.collections.generic.List <ItemType>();
		// The iterable is copied into a list first so each message can be indexed alongside its
		// entry in sortKeys.
		for (MailMessage m : messages)
		{
			messageList.add (m);
		}

		com.aspose.email.system.collections.generic.List <String> createdIds = new com.aspose.email.system.collections.generic.List <String>();
		// A batch is sent when it reaches 500 entries or when the last message has been added; for
		// example, 1200 messages give requests of 500, 500 and 200. No messages means no request
		// and an empty result.
		final int batchSize = 500;
		for (int i = 0; i < messageList.size (); i ++)
		{
			EwsClientBase.MessageEntry chunk = new EwsClientBase.MessageEntry ();
			chunk.message = messageList.get_Item (i);
			chunk.sortKey = sortKeys.get_Item (i);
			chunkList.addItem (chunk);

			if (chunkList.size () >= batchSize || i + 1 >= messageList.size ())
			{
				// Each batch gets a new request, so toFolderId parses the folder URI once per
				// batch.
				CreateItemType create = newCreateItemRequest (entryId);
				for (EwsClientBase.MessageEntry entry : chunkList)
				{
					MailMessage m = entry.message;
					// Conversion passes false as the second argument of toItemType; the item's
					// existing extended properties are kept and the new ones are added after them.
					ItemType item = toItemType (m, false);

					// get original ext props
					List <ExtendedPropertyType> itemProps = item.getExtendedProperty ();
					// A null property list from toItemType is treated as empty, so the copy below
					// always has a list to read.
					if (itemProps == null)
						itemProps = new java.util.ArrayList <ExtendedPropertyType>();
					com.aspose.email.system.collections.generic.List<ExtendedPropertyType> extProps = new com.aspose.email.system.collections.generic.List<ExtendedPropertyType>();
					extProps.addAll (itemProps);

					long sortKey = entry.sortKey;
					// The sort key becomes the message-flags property written as decimal text, so
					// a read sent message stores 5.
					extProps.addItem (toExtendedProperty (KnownPropertyList.MESSAGE_FLAGS, LongFormatter.format (sortKey)));

					// A message whose date equals DateTime.MinValue gets the current time as
					// delivery time; the chosen value is converted to UTC before it is formatted.
					DateTime date = DateTime.op_Inequality (m.getMessageDate (), DateTime.MinValue) ? m.getMessageDate () : DateTime.getNow ();
					String str = date.toUniversalTime ().toString (StringDecoder.decode (new byte [] {}));
					extProps.addItem (toExtendedProperty (KnownPropertyList.MESSAGE_DELIVERY_TIME, str));

					// Then every custom property of the message is added, except the four reserved
					// ones and null descriptors, so the reserved values come only from the
					// converted item.
					for (PropertyDescriptor pdc : m.getPropertyValues ().getKeys ())
					{
						if (isReservedProperty (pdc))
							continue;
						if (pdc != null)
							extProps.addItem (toExtendedProperty (pdc, m.getPropertyValues ().get_Item (pdc)));
					}

					item.setExtendedProperty ((ExtendedPropertyType [])extProps.toArray (new ExtendedPropertyType[]{}));

					itemsToCreate.addItem (item);

					// The batch array is reassigned after each item, so once the last entry is
					// processed the request holds every item of the batch.
					create.getItems ().setItems ((ItemType [])itemsToCreate.toArray (new ItemType[]{}));
				}

				// Each response message yields one result: failures are appended to a single text
				// with their code and message, successes add the new bare id.
				CreateItemResponseType resp = createServiceBinding ().createItem (create);
				TextBuffer msg = new TextBuffer ();
				for (ItemInfoResponseMessageType t : (List<ItemInfoResponseMessageType>)(List)resp.getResponseMessages ().getItems ())
				{
					if (t.getResponseClass () != ResponseClassType.SUCCESS)
						msg.appendFormat (StringHelper.concat (new String [] { "Operation failed. Response code: {0}, Message text: {1}", StringDecoder.decode (new byte [] {}) }), new Object [] { TypeConverter.box (t.getResponseCode ()), t.getMessageText ()});
					else
						createdIds.addItem (t.getItems ().getItems () [0].getItemId ().getId ());
				}

				// A failure throws only after the whole batch was answered; items already created,
				// in earlier batches or in this one, stay in the folder and their ids are not
				// returned to the caller.
				if (msg.getLength () > 0)
					throw new ExchangeException (StringHelper.trim (msg.toString ()));
				// Clearing both lists makes the next batch start empty.
				chunkList.clear ();
				itemsToCreate.clear ();
			}
		}

		String [] typedCreatedIds = (String [])(createdIds.toArray (new String[]{}));
		return typedCreatedIds;
	}

	/// <summary>
	/// Appends a message to the Inbox folder.
	/// </summary>
	/// <param name="mapiMessage">The message to append</param>
	/// <returns>Message entry ID</returns>
	public String appendMessage (MapiMessage mapiMessage)
	{
		// Appends to the Inbox as an unsent message, passing false for markAsSent.
		return appendMessage (getMailboxInfo ().getInboxUri (), mapiMessage, false);
	}

	/// <summary>
	/// Appends a message to the Inbox folder.
	/// </summary>
	/// <param name="mapiMessage">The message to append</param>
	/// <param name="markAsSent">Specify True to mark this message as sent item, or False for unsent</param>
	/// <returns>Message entry ID</returns>
	public String appendMessage (MapiMessage mapiMessage, boolean markAsSent)
	{
		// Same Inbox target, with the caller deciding the sent state.
		return appendMessage (getMailboxInfo ().getInboxUri (), mapiMessage, markAsSent);
	}

	/// <summary>
	/// Appends a message to the given folder.
	/// </summary>
	/// <param name="folderUri">Folder URI to append to.</param>
	/// <param name="mapiMessage">The message to append</param>
	/// <param name="markAsSent">Specify True to mark this message as sent item, or False for unsent</param>
	/// <returns>Message entry ID</returns>
	public String appendMessage (String folderUri, MapiMessage mapiMessage, boolean markAsSent)
	{
		// Both arguments are checked before conversion or any request.
		if (StringHelper.isNullOrEmpty (folderUri))
			throw new AsposeArgumentException ("Parameter '{0}' is not specified", StringDecoder.decode (new byte [] {}));
		if (mapiMessage == null)
			throw new AsposeArgumentNullException (StringDecoder.decode (new byte [] {}));

		// The MAPI message is converted to MIME form; when its draft state equals markAsSent, so
		// it contradicts the requested state, a deep clone is made and its draft flag set to the
		// opposite of markAsSent. For example, markAsSent true with a draft message gives a clone
		// whose isDraft is false.
		MailMessage msg = mapiMessage.toMailMessage (new MailConversionOptions ());
		if (msg.isDraft () == markAsSent)
		{
			msg = msg.deepClone ();
			msg.isDraft (!markAsSent);
		}

		// toItemType receives the MAPI message class and the value 2 as extra arguments, and
		// applyProperties then copies the MAPI properties onto the item, skipping the reserved
		// four through the filter.
		ItemType item = toItemType (msg, false, mapiMessage.getMessageClass (), 2);
		ItemUpdatesBuilder.applyProperties (mapiMessage, null, item, new ItemPropertyFilter ()
			{
					@Override
					public String getDelegateId ()
					{
						return StringDecoder.decode (new byte [] {});
					}

					@Override
					public boolean isExcluded (PropertyDescriptor pd)
					{
						// Exclusion uses the same reserved list as appendMessagesInBatches, so
						// both paths leave the same four properties out.
						return EwsClientBase.this.isReservedProperty (pd);
					}
			});

		long sortKey = markAsSent ? 4L : 8L;
		createExtendedProperty (KnownPropertyList.MESSAGE_FLAGS, LongFormatter.format (sortKey), folderName);

		DateTime date = DateTime.op_Inequality (msg.getMessageDate (), DateTime.MinValue) ? msg.getMessageDate () : DateTime.getNow ();
		String str = date.toUniversalTime ().toString (StringDecoder.decode (new byte [] {}));
		toExtendedProperty (KnownPropertyList.MESSAGE_DELIVERY_TIME, str);

		// Unlike the batch path, this sends exactly one item in its own CreateItem request.
		CreateItemType create = newCreateItemRequest (folderUri);
		create.getItems ().setItems (new ItemType [] { item });

		CreateItemResponseType resp = createServiceBinding ().createItem (create);
		// Only the first response message is checked; on success its first item supplies the bare
		// id that is returned.
		if (((ResponseMessageType)resp.getResponseMessages ().getItems ().get (0)).getResponseClass () != ResponseClassType.SUCCESS)
			throw new ExchangeException (StringHelper.format (StringDecoder.decode (new byte [] {}), new Object [] { TypeConverter.box (((ResponseMessageType)resp.getResponseMessages ().getItems ().get (0)).getResponseCode ()), ((ResponseMessageType)resp.getResponseMessages ().getItems ().get (0)).getMessageText ()}));

		String id = ((ItemInfoResponseMessageType)resp.getResponseMessages ().getItems ().get (0)).getItems ().getItems () [0].getItemId ().getId ();

		return id;
	}

	/**
	 * Message class, subject, body and HTML body are left out of the copied custom properties on
	 * both append paths, so these four are never sent a second time as extended properties.
	 */
	protected final boolean isReservedProperty (PropertyDescriptor pd)
	{
		return PropertyDescriptor.op_Equality (pd, KnownPropertyList.MESSAGE_CLASS) || PropertyDescriptor.op_Equality (pd, KnownPropertyList.TAG_SUBJECT) || PropertyDescriptor.op_Equality (pd, KnownPropertyList.BODY) || PropertyDescriptor.op_Equality (pd, KnownPropertyList.BODY_HTML);
	}

	/**
	 * Builds the shared CreateItem request: SaveOnly stores items without sending them, the target
	 * folder comes from toFolderId, and an empty items container is set for the caller to fill.
	 */
	private CreateItemType newCreateItemRequest (String uri)
	{
		CreateItemType req = new CreateItemType(); 
		req.setMessageDisposition (MessageDispositionType.SAVE_ONLY);
		req.setSavedItemFolderId (new TargetFolderIdType());
		req.getSavedItemFolderId ().setItem (toFolderId (uri));
		req.setItems (new NonEmptyArrayOfAllItemsType());
		return req;
	}

	/**
	 * Returns the parsed id through the one-slot array; only AsposeArgumentException is turned
	 * into false with a null slot, and any other exception propagates.
	 */
	private boolean tryResolveFolderId (String uri, BaseFolderIdType [] id)
	{
		try
		{
			id [0] = toFolderId (uri);
			return true;
		}
		catch (AsposeArgumentException ex)
		{
			id [0] = null;
			return false;
		}

	}

	/**
	 * Parses the URI with a null mailbox, so no mailbox element is set on distinguished folder
	 * ids.
	 */
	protected BaseFolderIdType toFolderId (String uri)
	{
		return parseFolderId ((String)null, uri);
	}

	/**
	 * Accepts three forms after all spaces are removed: one special name for the message-folder
	 * root, a distinguished folder name in any letter case, or a packed folder id. A mailbox is
	 * attached to distinguished ids only when it is non-blank after trimming.
	 */
	protected BaseFolderIdType parseFolderId (String mailbox, String uri)
	{
		if (StringHelper.isNullOrEmpty (uri))
			throw new AsposeArgumentException (StringDecoder.decode (new byte [] {}));

		// Spaces are removed from the whole URI, including any packed id, before matching; for
		// example, in box is matched as inbox.
		String u = StringHelper.replace (uri, " ", "");
		if (StringHelper.areEqual (StringHelper.toLowerInvariant (u), StringDecoder.decode (new byte [] {})))
		{
			DistinguishedFolderIdType desc = new DistinguishedFolderIdType();
			desc.setId (DistinguishedFolderIdNameType.MSGFOLDERROOT);
			String mbx = mailbox;
			if (mbx == null)
				mbx = "";
			if (StringHelper.trim (mbx).length () > 0)
			{
				desc.setMailbox (new EmailAddressType ());
				// The mailbox is stored as given, untrimmed, although the blank check used a
				// trimmed copy.
				desc.getMailbox ().setEmailAddress (mailbox);
			}
			return desc;
		}
		else if (DistinguishedFolderIdNameType.isDefined (StringHelper.toLowerInvariant (u)))
		{
			DistinguishedFolderIdType desc = new DistinguishedFolderIdType();
			// The lowercased URI selects the enum value, so Inbox and INBOX pick the same folder.
			desc.setId (DistinguishedFolderIdNameType.fromValue (u.toLowerCase ()));
			String mbx = mailbox;
			if (mbx == null)
				mbx = "";
			if (StringHelper.trim (mbx).length () > 0)
			{
				desc.setMailbox (new EmailAddressType ());
				desc.getMailbox ().setEmailAddress (mailbox);
			}
			return desc;
		}
		else
		{
			// folder id is written as "<id length>:<id><change key>"
			FolderIdType fid = new FolderIdType();
			// The packed form is split at the first colon: the digits before it give the id
			// length, the id follows, and the rest is the change key. For example, 5:AbCdEk1 gives
			// id AbCdE and change key k1.
			int i = StringHelper.indexOf (u, ':');
			// A missing colon, or a prefix that is not an integer, throws an argument exception.
			if (i < 0)
				throw new AsposeArgumentException (StringDecoder.decode (new byte [] {}));

			int [] tmpLen = { 0 };
			boolean be = ! IntFormatter.tryParse (StringHelper.substring (u, 0, i), tmpLen);
			if (be)
				throw new AsposeArgumentException (StringDecoder.decode (new byte [] {}));
			fid.setId (StringHelper.substring (u, i + 1, tmpLen [0]));
			fid.setChangeKey (StringHelper.substring (u, i + 1 + tmpLen [0]));
			return fid;
		}

	}

	/**
	 * Builds the packed text from the id length, the id and the change key, the three parts
	 * parseFolderId reads back; null input or an empty id gives null.
	 */
	protected String folderIdToString (FolderIdType folderId)
	{
		if (folderId == null || StringHelper.isNullOrEmpty (folderId.getId ()))
			return null;
		else
			return StringHelper.format (StringDecoder.decode (new byte [] {}), new Object [] { TypeConverter.box (folderId.getId ().length ()), folderId.getId (), folderId.getChangeKey ()});
	}

    // Conversion

    static Object convertPropertyValue(PropertyDescriptor descriptor, Object value, String itemId) {
        // Any FormatException raised while parsing is rethrown as an ExchangeException that names
        // the descriptor and the raw value; all other exceptions pass through unchanged.
        try {
            // The culture is read once so that every floating-point branch can rewrite both '.'
            // and ',' into the same decimal separator before parsing; for example, "1,5" and "1.5"
            // end up identical.
            CultureInfo ci = CultureInfo.getCurrentCulture();
            // The null checks below treat a null result as "the value is not of this shape", so at
            // most one of strValue and strArray drives the conversion.
            String strValue = TypeConverter.asType(value, String.class);
            NonEmptyArrayOfPropertyValuesType arrValue = TypeConverter.asType(value, NonEmptyArrayOfPropertyValuesType.class);
            String[] strArray = null;
            if (arrValue != null)
                strArray = arrValue.getItems() == null ? new String[0] : arrValue.getItems().toArray(new String[0]);
            // The enum step replaces only value; strValue still holds the original name, so
            // string-returning branches still see the text, and only branches that read value see
            // the ordinal.
            if (KnownPropertyList.entries.containsKey(descriptor)) {
                // The mapping supplies the enum type whose names the value is parsed against.
                PropertyMapping e = KnownPropertyList.entries.get_Item(descriptor);
                if (strValue != null) {
                    try {
                        // A name that fails to parse is ignored, and value keeps its original
                        // string.
                        value = parseEnumValue(e.getEnumType(), strValue).ordinal();
                    } catch (RuntimeException ignored) {
                    }
                } else if (strArray != null) {
                    // Names that fail to parse are simply dropped; if none parse, value stays the
                    // original array object.
                    com.aspose.email.system.collections.generic.List<Integer> arr = new com.aspose.email.system.collections.generic.List<Integer>();
                    for (String s : strArray) {
                        try {
                            arr.addItem(parseEnumValue(e.getEnumType(), s).ordinal());
                        } catch (RuntimeException ignored) {
                        }
                    }
                    // The list branches below iterate strArray, not value, so this converted
                    // Integer array is only visible to code that reads value.
                    if (arr.size() > 0)
                        value = arr.toArray(new Integer[0]);
                }
            }
            // Each code has a fixed target type; a code not listed here falls through to the
            // out-of-range exception after the switch.
            switch (descriptor.getDataType()) {
                // These codes return strValue as it is, so they yield null when the property
                // arrived as an array.
                case 0:
                case 1:
                case 13:
                case 251:
                case 253:
                case 254:
                    return strValue;
                // Here value may already be the enum ordinal set above, and toInt16 receives that
                // instead of the text.
                case 2:
                    return TypeConverter.box(EntryIdCodec.toInt16(value));
                case 3:
                case 10:
                    return TypeConverter.box(EntryIdCodec.toInt32(value));
                // The separator rewrite means a value written with either a dot or a comma reads
                // the same; for example, "2.25" and "2,25" both become the culture's form of 2.25.
                case 4:
                    return TypeConverter.box(EntryIdCodec.toSingle(
                            StringHelper.replace(StringHelper.replace((String) value, ".", ci.getNumberFormat().getNumberDecimalSeparator()),
                                    ",", ci.getNumberFormat().getNumberDecimalSeparator())));
                case 5:
                    return TypeConverter.box(EntryIdCodec.toDouble(
                            StringHelper.replace(StringHelper.replace((String) value, ".", ci.getNumberFormat().getNumberDecimalSeparator()),
                                    ",", ci.getNumberFormat().getNumberDecimalSeparator())));
                // The value is read as a 64-bit tick count and handed to TickConverter together
                // with TypeConverter.unbox(10000, 9).
                case 6:
                    return TypeConverter.box(TickConverter.fromTicks(EntryIdCodec.toInt64(value),
                            TypeConverter.unbox(10000, 9)));
                // The number is parsed as a double after the same separator rewrite and passed to
                // OleDateConverter.fromOleDate.
                case 7:
                    return TypeConverter
                            .box(OleDateConverter
                                    .fromOleDate(EntryIdCodec
                                            .toDouble(StringHelper.replace(
                                                    StringHelper.replace((String) value, ".", ci.getNumberFormat().getNumberDecimalSeparator()),
                                                    ",", ci.getNumberFormat().getNumberDecimalSeparator()))));
                case 11:
                    // The boolean path applies only when value is still a string; a non-string
                    // value, such as an enum ordinal, goes straight to toBoolean.
                    if (TypeConverter.isType(value, String.class)) {
                        boolean[] b = new boolean[1];
                        boolean ok = BooleanParser.tryParse(strValue, b);
                        boolean retVal = b[0];
                        if (ok) return TypeConverter.box(retVal);
                        // not a boolean literal: read it as a number
                        return TypeConverter.box(EntryIdCodec.toBoolean(IntFormatter.parse(strValue)));
                    } else
                        return TypeConverter.box(EntryIdCodec.toBoolean(value));

                case 20:
                    return TypeConverter.box(EntryIdCodec.toSingle(value));
                case 30:
                case 31:
                    return strValue;
                case 64:
                    // The text is parsed as a DateTime, and toTimeZone also receives the item id;
                    // the Clone keeps the parsed value from being shared.
                    return TypeConverter.box(toTimeZone(DateTime.parse(strValue).Clone(), itemId));
                case 72:
                    return TypeConverter.box(new GuidHolder((String) value));
                case 258:
                    // Binary values come back unboxed, as toBinary returns them.
                    return EntryIdCodec.toBinary((String) value);
                // This and the following list branches build a fresh List for each call; a scalar
                // input leaves strArray null, giving an empty list instead of an error.
                case 4098: {
                    com.aspose.email.system.collections.generic.List arr = new com.aspose.email.system.collections.generic.List();
                    if (strArray != null)
                        for (String s : strArray)
                            arr.addItem(EntryIdCodec.toInt16(s));
                    return arr;
                }
                case 4099: {
                    com.aspose.email.system.collections.generic.List arr = new com.aspose.email.system.collections.generic.List();
                    if (strArray != null)
                        for (String s : strArray)
                            arr.addItem(EntryIdCodec.toInt32(s));
                    return arr;
                }
                case 4100: {
                    com.aspose.email.system.collections.generic.List arr = new com.aspose.email.system.collections.generic.List();
                    if (strArray != null)
                        for (String s : strArray)
                            arr.addItem(EntryIdCodec.toSingle(
                                    StringHelper.replace(StringHelper.replace(s, ".", ci.getNumberFormat().getNumberDecimalSeparator()),
                                            ",", ci.getNumberFormat().getNumberDecimalSeparator())));
                    return arr;
                }
                case 4101: {
                    com.aspose.email.system.collections.generic.List arr = new com.aspose.email.system.collections.generic.List();
                    if (strArray != null)
                        for (String s : strArray)
                            arr.addItem(EntryIdCodec.toDouble(
                                    StringHelper.replace(StringHelper.replace(s, ".", ci.getNumberFormat().getNumberDecimalSeparator()),
                                            ",", ci.getNumberFormat().getNumberDecimalSeparator())));
                    return arr;
                }
                // Each element is read as a decimal tick count, converted with the same factor as
                // the scalar tick case, and stored as a double.
                case 4102: {
                    com.aspose.email.system.collections.generic.List arr = new com.aspose.email.system.collections.generic.List();
                    if (strArray != null)
                        for (String s : strArray)
                            arr.addItem(
                                    TickConverter.fromTicks(EntryIdCodec.toDecimal(s), TypeConverter.unbox(10000, 9)).toDouble());
                    return arr;
                }
                case 4103: {
                    com.aspose.email.system.collections.generic.List arr = new com.aspose.email.system.collections.generic.List();
                    if (strArray != null)
                        for (String s : strArray)
                            arr.addItem(
                                    OleDateConverter
                                            .fromOleDate(EntryIdCodec
                                                    .toDouble(StringHelper.replace(
                                                            StringHelper.replace(s, ".", ci.getNumberFormat().getNumberDecimalSeparator()),
                                                            ",", ci.getNumberFormat().getNumberDecimalSeparator())))
                                            .Clone());
                    return arr;
                }
                case 4107: {
                    com.aspose.email.system.collections.generic.List arr = new com.aspose.email.system.collections.generic.List();
                    if (strArray != null)
                        for (String ignored : strArray)
                            arr.addItem(EntryIdCodec.toBoolean(value));
                    return arr;
                }
                case 4116: {
                    com.aspose.email.system.collections.generic.List arr = new com.aspose.email.system.collections.generic.List();
                    if (strArray != null)
                        for (String s : strArray)
                            arr.addItem(EntryIdCodec.toGuid(s));
                    return arr;
                }
                // These codes return the string array itself, which is null when the property
                // arrived as a single string.
                case 4126:
                case 4127:
                    return strArray;
                case 4160: {
                    com.aspose.email.system.collections.generic.List arr = new com.aspose.email.system.collections.generic.List();
                    if (strArray != null)
                        for (String s : strArray)
                            arr.addItem(toTimeZone(DateTime.parse(s).Clone(), itemId).Clone());
                    return arr;
                }
                case 4168: {
                    com.aspose.email.system.collections.generic.List arr = new com.aspose.email.system.collections.generic.List();
                    if (strArray != null)
                        for (String s : strArray)
                            arr.addItem(new GuidHolder(s));
                    return arr;
                }
                case 4354: {
                    com.aspose.email.system.collections.generic.List arr = new com.aspose.email.system.collections.generic.List();
                    if (strArray != null)
                        for (String s : strArray)
                            arr.addItem(EntryIdCodec.toBinary(s));
                    return arr;
                }
            }
            // Reaching here means the data type code matched no case above.
            throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                    TypeConverter.box(descriptor.getDataType()).intValue());
        } catch (FormatException e) {
            // The message shows value as it stands after the enum step, which may already differ
            // from the raw input.
            throw new ExchangeException("MapiProperty [{0}] has invalid value: {1}", descriptor, value);
        }
    }

    /**
     * Passes null as the third argument of createExtendedProperty.
     */
    static ExtendedPropertyType toExtendedProperty(PropertyDescriptor descriptor, Object value) {
        return createExtendedProperty(descriptor, value, null);
    }

    /**
     * A null value throws a NullPointerException at the first getClass call.
     */
    static boolean isCompatibleWith(Object value, Class<?> tp) {
        // Arrays need an exact component match; for example, an Integer[] checked against
        // Object.class gives false.
        if (value.getClass().isArray())
            return value.getClass().getComponentType() == tp;
        // For iterables, the first non-null element alone decides the result; for example, [null,
        // "a"] checked against String.class gives true.
        if (value instanceof Iterable) {
            int counter = 0;
            for (Object obj : (Iterable) value) {
                if (obj != null)
                    return tp.isInstance(obj);
                counter++;
            }
            // An empty iterable counts as compatible, while one holding only nulls does not; for
            // example, [null, null] leaves counter at 2 and returns false.
            return counter == 0;
        }
        // Any other value is incompatible, even a matching scalar; for example, a plain String
        // checked against String.class gives false.
        return false;
    }

    // API Implementation

    private static final PathToUnindexedFieldType isReadPath = createFieldPath(UnindexedFieldURIType.MESSAGE_IS_READ);

    /* Converts NonEmptyArrayOfPathsToElementType to a List<BasePathToElementType> */
    protected Iterable<BasePathToElementType> toPathList(NonEmptyArrayOfPathsToElementType obj) {
        // A null input yields an empty list, never null, so callers can iterate the result
        // directly.
        com.aspose.email.system.collections.generic.List<BasePathToElementType> arr = new com.aspose.email.system.collections.generic.List<BasePathToElementType>();
        if (obj == null)
            return arr;
        for (JAXBElement<? extends BasePathToElementType> o : obj.getPath()) {
            // Each JAXBElement is unwrapped, so the list holds the path objects themselves and
            // drops the element names.
            arr.add(o.getValue());
        }
        return arr;
    }

    /**
     * Arrays, including primitive arrays, are wrapped by ArrayHelper; any other object is cast
     * directly, so a non-iterable throws ClassCastException and null throws NullPointerException.
     */
    protected static Iterable<?> asIterable(Object obj) {
        if (obj.getClass().isArray())
            return ArrayHelper.toIterable(obj);
        else
            return (Iterable<?>) obj;
    }
    /**
     * A separate field from timeZoneDefinition, although both have the same type.
     */
    TimeZoneDefinitionType timeZone;


    /**
     * Synchronises one folder in up to two passes chosen by bits of the sync type: bit 1 syncs
     * items and bit 2 syncs subfolders, so a type of 3 does both, items first. The returned sync
     * object starts with the input's folder URI, item ids and sync type, and receives only the
     * sync states of the passes that ran.
     */
    public SyncFolderResult syncFolder(SyncState syncState) {
        // The folder URI is parsed before anything else, so an invalid URI fails before any
        // request.
        BaseFolderIdType bftFolderId = toFolderId(syncState.getFolderUri());

        SyncFolderResult result = new SyncFolderResult();
        result.setSyncObject(new SyncState());

        result.getSyncObject().setFolderUri(syncState.getFolderUri());
        result.getSyncObject().getItemIds().addRange(syncState.getItemIds());
        result.getSyncObject().setSyncType(syncState.getSyncType());

        ExchangeMessageInfoCollection createdItems = new ExchangeMessageInfoCollection();
        ExchangeMessageInfoCollection updatedItems = new ExchangeMessageInfoCollection();
        Dictionary<String, Boolean> readItems = new Dictionary<String, Boolean>();
        com.aspose.email.system.collections.generic.List<String> deletedItems = new com.aspose.email.system.collections.generic.List<String>();

        ExchangeFolderInfoCollection createdFolders = new ExchangeFolderInfoCollection();
        ExchangeFolderInfoCollection updatedFolders = new ExchangeFolderInfoCollection();
        com.aspose.email.system.collections.generic.List<String> deletedFolders = new com.aspose.email.system.collections.generic.List<String>();

        // One binding serves every request of both passes.
        EwsService binding = createServiceBinding();

        /***************************Sync Messages*******************************/
        if ((syncState.getSyncType() & 1) == 1) {
            // Get item with only Id property. This is need to get changekey
            // Do not add if not yet changekey generated.
            com.aspose.email.system.collections.generic.List<ItemIdType> list = new com.aspose.email.system.collections.generic.List<ItemIdType>();
            for (String id : syncState.getItemIds()) {
                ItemIdType idItem = new ItemIdType();
                idItem.setId(id);
                list.addItem(idItem);
            }

            // Ids whose lookup fails or returns no item are dropped, so only ids the server still
            // resolves, each with its current change key, go into the ignore list.
            if (list.size() > 0) {
                GetItemType gi = new GetItemType();
                gi.setItemShape(new ItemResponseShapeType());
                gi.getItemShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
                gi.setItemIds((BaseItemIdType[]) list.toArray(new ItemIdType[0]));

                GetItemResponseType binding_GetItem = binding.getItem(gi);

                // The same list is reused: cleared here, then refilled from the response.
                list.clear();

                for (ItemInfoResponseMessageType itemRes : (List<ItemInfoResponseMessageType>) (List) binding_GetItem.getResponseMessages().getItems()) {
                    if (itemRes.getResponseClass() == ResponseClassType.SUCCESS && itemRes.getItems() != null &&
                            itemRes.getItems().getItems() != null && itemRes.getItems().getItems().length > 0) {
                        list.addItem(itemRes.getItems().getItems()[0].getItemId());
                    }
                }
            }

            SyncFolderItemsType request = new SyncFolderItemsType();
            request.setItemShape(new ItemResponseShapeType());
            request.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
            request.setSyncFolderId(new TargetFolderIdType());
            request.getSyncFolderId().setItem(bftFolderId);
            // At most 512 changes come back per call; larger change sets are paged through the
            // loop below.
            request.setMaxChangesReturned(512);
            // Known ids become the ignore list, so those items are not reported again as changes.
            if (list.size() > 0) {
                request.setIgnore((ItemIdType[]) list.toArray(new ItemIdType[0]));
            }

            // With no stored item state the request carries no sync state, so the server reports
            // the folder's contents from the start.
            if (!StringHelper.isNullOrEmpty(syncState.getItemsSyncState())) {
                request.setSyncState(syncState.getItemsSyncState());
            }

            boolean moreChanges = true;
            while (moreChanges) {
                SyncFolderItemsResponseType response = binding.syncFolderItems(request);
                SyncFolderItemsResponseMessageType responseMessage = null;
                if (response.getResponseMessages().getItems() != null &&
                        response.getResponseMessages().getItems().size() > 0) {
                    responseMessage = (SyncFolderItemsResponseMessageType) response.getResponseMessages().getItems().get(0);
                }

                // A response without any message throws before the loop can read it.
                if (responseMessage == null) {
                    throw new AsposeException(StringDecoder.decode(new byte[]{}));
                }

                ResponseClassType responseClass = responseMessage.getResponseClass();

                if (responseClass == ResponseClassType.SUCCESS) {
                    // Paging stops only when IncludesLastItemInRange is both present and true; a
                    // missing flag counts as more changes to come.
                    moreChanges = !(responseMessage.getIncludesLastItemInRangeSpecified() &&
                            responseMessage.isIncludesLastItemInRange().booleanValue());
                } else {
                    // A non-success class throws; the message uses the response code when it is
                    // specified, and only the text otherwise.
                    throw responseMessage.getResponseCodeSpecified() ?
                            new AsposeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeConverter.toString(responseMessage.getResponseCode()),
                                    responseMessage.getMessageText()}))
                            : new AsposeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{responseMessage.getMessageText()}));
                }

                if (responseMessage.getChanges() != null && responseMessage.getChanges().getItems() != null) {
                    for (int i = 0; i < responseMessage.getChanges().getItems().size(); i++) {
                        // Each change is classified by its element name against four names:
                        // deletes collect item ids, read-flag changes fill the map of id to read
                        // state, and the other two become created and updated message infos.
                        String itemName = responseMessage.getChanges().getItemsElementName(i);
                        if (itemName.equals(StringDecoder.decode(new byte[]{})))
                        {
                            SyncFolderItemsDeleteType delete = (SyncFolderItemsDeleteType) responseMessage.getChanges().getItems(i);
                            deletedItems.addItem(delete.getItemId().getId());
                        }

                        if (itemName.equals(StringDecoder.decode(new byte[]{})))
                        {
                            SyncFolderItemsReadFlagType readchange = (SyncFolderItemsReadFlagType) responseMessage.getChanges().getItems(i);
                            readItems.addItem(readchange.getItemId().getId(), Boolean.valueOf(readchange.isIsRead()));
                        }

                        if (itemName.equals(StringDecoder.decode(new byte[]{})))
                        {
                            SyncFolderItemsCreateOrUpdateType create = (SyncFolderItemsCreateOrUpdateType) responseMessage
                                    .getChanges().getItems(i);
                            createdItems.addItem(toExchangeItemInfo(create.getItemEx()));
                        }

                        if (itemName.equals(StringDecoder.decode(new byte[]{})))
                        {
                            SyncFolderItemsCreateOrUpdateType update = (SyncFolderItemsCreateOrUpdateType) responseMessage
                                    .getChanges().getItems(i);
                            updatedItems.addItem(toExchangeItemInfo(update.getItemEx()));
                        }
                    }
                }

                // The last page stores its state in the result; earlier pages feed their state
                // into the next request so the following call continues where this one stopped.
                if (!moreChanges) {
                    result.getSyncObject().setItemsSyncState(responseMessage.getSyncState());
                } else {
                    request.setSyncState(responseMessage.getSyncState());
                }
            }
        }

        /***********************************Sync folders**********************/
        if ((syncState.getSyncType() & 2) == 2) {
            // The folder pass sends one request with no paging loop and uses the stored folder
            // state when it is present.
            SyncFolderHierarchyType request = new SyncFolderHierarchyType();
            request.setFolderShape(new FolderResponseShapeType());
            request.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
            request.setSyncFolderId(new TargetFolderIdType());
            request.getSyncFolderId().setItem(bftFolderId);

            if (!StringHelper.isNullOrEmpty(syncState.getFoldersSyncState())) {
                request.setSyncState(syncState.getFoldersSyncState());
            }

            SyncFolderHierarchyResponseType response = binding.syncFolderHierarchy(request);
            SyncFolderHierarchyResponseMessageType responseMessage = null;
            if (response.getResponseMessages().getItems() != null &&
                    response.getResponseMessages().getItems().size() > 0) {
                responseMessage = (SyncFolderHierarchyResponseMessageType) response.getResponseMessages().getItems().get(0);
            }

            if (responseMessage == null) {
                throw new AsposeException(StringDecoder.decode(new byte[]{}));
            }

            // A non-success class throws with the code when specified, as in the item pass.
            if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS) {
                throw responseMessage.getResponseCodeSpecified() ? new AsposeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeConverter.toString(responseMessage.getResponseCode()), responseMessage.getMessageText()}))
                        : new AsposeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{responseMessage.getMessageText()}));
            }

            if (responseMessage.getChanges() != null && responseMessage.getChanges().getItems() != null) {
                for (int i = 0; i < responseMessage.getChanges().getItems().size(); i++) {
                    String itemName = responseMessage.getChanges().getItemsElementName(i);
                    if (itemName.equals(StringDecoder.decode(new byte[]{})))
                    {
                        SyncFolderHierarchyDeleteType delete = (SyncFolderHierarchyDeleteType) responseMessage
                                .getChanges().getItems(i);
                        // Deleted folders are reported as packed folder id strings built by
                        // folderIdToString.
                        deletedFolders.addItem(this.folderIdToString(delete.getFolderId()));
                    }

                    if (itemName.equals(StringDecoder.decode(new byte[]{})))
                    {
                        SyncFolderHierarchyCreateOrUpdateType create = (SyncFolderHierarchyCreateOrUpdateType) responseMessage
                                .getChanges().getItems(i);
                        createdFolders.addItem(toFolderInfo(create.getItem()));
                    }

                    if (itemName.equals(StringDecoder.decode(new byte[]{})))
                    {
                        SyncFolderHierarchyCreateOrUpdateType update = (SyncFolderHierarchyCreateOrUpdateType) responseMessage
                                .getChanges().getItems(i);
                        updatedFolders.addItem(toFolderInfo(update.getItem()));
                    }
                }
            }

            // Stored after every successful folder response, replacing nothing else in the sync
            // object.
            result.getSyncObject().setFoldersSyncState(responseMessage.getSyncState());
        }

        // All collections are set even when a pass was skipped, so callers get empty collections
        // and arrays rather than null.
        result.setCreatedFolders(createdFolders);
        result.setUpdatedFolders(updatedFolders);
        result.setDeletedFolders((String[]) deletedFolders.toArray(new String[0]));
        result.setCreatedItems(createdItems);
        result.setUpdatedItems(updatedItems);
        result.setReadFlags(readItems);
        result.setDeletedItems((String[]) deletedItems.toArray(new String[0]));

        return result;
    }

    // Packs the id's length, the id and the change key into one string.
    static String formatItemId(ItemIdType entryId) {
        // A null id object or an empty id gives null; otherwise the id length, the id and the
        // change key fill the format, for example length 5 for id AbCdE.
        return entryId != null && !StringHelper.isNullOrEmpty(entryId.getId()) ? StringHelper.format(StringDecoder
                .decode(new byte[]{}), new Object[]{TypeConverter.toString(entryId.getId().length()), entryId.getId(), entryId
                .getChangeKey()}) : null;
    }

    /**
     * Parses a packed item id into the one-slot array and reports success. A string without a
     * colon is taken whole as the id with no change key; with a colon, the prefix must be an
     * integer from 0 up to one less than the whole string's length. For example, 5:AbCdEk1 gives
     * id AbCdE and change key k1, while abc:def returns false because abc is not a number.
     */
    static boolean tryParseItemId(String entryId, ItemIdType[] value) {
        value[0] = null;
        int qPos;
        // Empty input returns false with the slot left null.
        if (StringHelper.isNullOrEmpty(entryId)) {
            return false;
        }

        value[0] = new ItemIdType();
        qPos = StringHelper.indexOf(entryId, ':');

        if (qPos < 0) {
            value[0].setId(entryId);
        } else {
            int[] idLen = {0};

            if (!IntFormatter.tryParseInt(StringHelper.substring(entryId, 0, qPos), idLen)
                    || idLen[0] < 0 || idLen[0] >= entryId.length())
                return false;

            value[0].setId(StringHelper.substring(entryId, qPos + 1, idLen[0]));

            value[0].setChangeKey(StringHelper.substring(entryId, qPos + 1 + idLen[0]));
        }

        return true;
    }

    /**
     * Throws an argument exception for empty input or for any string tryParseItemId rejects, so
     * callers never receive a null id.
     */
    static ItemIdType parseItemId(String entryId) {
        if (StringHelper.isNullOrEmpty(entryId)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        ItemIdType[] value = new ItemIdType[]{null};

        if (!tryParseItemId(entryId, value)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        return value[0];
    }

    /**
     * Shifts a date into the zone named by timeZoneId and marks the result with kind 0, or returns
     * the input unchanged when it cannot. DateTime.MinValue passes through as a copy of MinValue.
     */
    static DateTime toTimeZone(DateTime dateTime, String timeZoneId) {
        if (DateTime.op_Equality(dateTime, DateTime.MinValue)) {
            return DateTime.MinValue.Clone();
        }

        DateTime dtd = dateTime.Clone();
        // Kind 2 with no zone id returns the input as it is; with a zone id, dtd is first replaced
        // by the result of the local zone's convertToUtc.
        if (dateTime.getKind() == 2L) {
            if (StringHelper.isNullOrEmpty(timeZoneId)) {
                return dateTime;
            }

            // local time is converted to UTC first
            TimeZoneRegistry.getLocalTimeZone().convertToUtc(dateTime.Clone()).CloneTo(dtd);

        }

        // Kinds other than 1 and 2 are returned unchanged, so a kind 0 value is never shifted.
        if (dateTime.getKind() != 2L && dateTime.getKind() != 1L) {
            return dateTime;
        }

        // Only kind 1 can reach this point without a zone id, and it is turned into local time
        // instead of a named zone.
        if (StringHelper.isNullOrEmpty(timeZoneId)) {
            return dateTime.toLocalTime();
        }

        // The zone is looked up by id first, with findTimeZone as a fallback; if neither finds it,
        // the input comes back unchanged.
        TimeZoneAdjuster tzi = TimeZoneRegistry.getTimeZone(timeZoneId);

        if (tzi == null) {
            tzi = TimeZoneRegistry.findTimeZone(timeZoneId);
        }

        TimeZoneAdjuster timeZoneInfo = tzi;

        // dtd is marked kind 1 before conversion, and the converted value is marked kind 0.
        DateTime utcTime = DateTime.specifyKind(dtd, 1L);

        if (timeZoneInfo != null) {
            return DateTime.specifyKind(timeZoneInfo.convertFromUtc(utcTime).Clone(), 0L);
        } else {
            return dateTime;
        }
    }

    /**
     * Converts a date from the named zone to UTC; MinValue passes through, and a null zone id uses
     * toUniversalTime directly, while an empty but non-null id still goes through the zone lookup.
     */
    static DateTime toUtcTime(DateTime dateTime, String timeZoneId) {
        if (DateTime.op_Equality(dateTime, DateTime.MinValue)) {
            return DateTime.MinValue.Clone();
        }

        if (timeZoneId == null) {
            return dateTime.toUniversalTime();
        }

        TimeZoneAdjuster tzi = TimeZoneRegistry.getTimeZone(timeZoneId);

        if (tzi == null) {
            tzi = TimeZoneRegistry.findTimeZone(timeZoneId);
        }

        TimeZoneAdjuster timeZoneInfo = tzi;

        // A kind 0 value is given kind 2 before conversion.
        if (dateTime.getKind() == 0L) {
            DateTime.specifyKind(dateTime.Clone(), 2L).CloneTo(dateTime);
        }

        // A zone that neither lookup finds falls back to toUniversalTime.
        return timeZoneInfo != null ? timeZoneInfo.convertToUtc(dateTime.Clone()) : dateTime.toUniversalTime();
    }

    /**
     * Always throws {@link ExchangeException}: the operation needs Exchange 2013 or higher.
     */
    public void archiveItem(String sourceFolderUri, MapiMessageItemBase item) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    /**
     * Always throws {@link ExchangeException}: the operation needs Exchange 2013 or higher.
     */
    public void archiveItem(String sourceFolderUri, Appointment appointment) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    /**
     * Always throws {@link ExchangeException}: the operation needs Exchange 2013 or higher.
     */
    public void archiveItem(String sourceFolderUri, ExchangeTask task) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    /**
     * Always throws {@link ExchangeException}: the operation needs Exchange 2013 or higher.
     */
    public void archiveItem(String sourceFolderUri, String uniqueId) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    /**
     * Always throws {@link ExchangeException}: the operation needs Exchange 2013 or higher.
     */
    public Contact[] findPeople(String queryString, int maxNumberOfItems) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    /**
     * Always throws {@link ExchangeException}: the operation needs Exchange 2013 or higher.
     */
    public Contact[] findPeople(String folderUri, MailQuery query, int maxNumberOfItems) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    /**
     * Built once for the class; its entries include the comparison symbols <, <=, >, >=, = and !=
     * along with a few empty strings.
     */
    private static final CaseMapper FILTER_OPERATORS = new CaseMapper(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), "",
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), "",
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), "", StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), "<", "<=", ">", ">=", "=", "!=",
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));

}
