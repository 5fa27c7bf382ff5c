package com.aspose.email;

import com.aspose.email.internal.caching.ObjectCache;
import com.aspose.email.internal.helpers.IntParser;
import com.aspose.email.internal.helpers.LongFormatter;
import com.aspose.email.internal.helpers.StringUtils;
import com.aspose.email.internal.runtime.TypeCast;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ConvertIdResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ConvertIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AffectedTaskOccurrencesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AlternateIdBaseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AlternateIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarItemCreateOrDeleteOperationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DisposalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IdFormatType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageDispositionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;

abstract class ExchangeMailboxClient extends EWSClient {

    /***
     * The EWS Soap Service end point.
     */
    protected String serverUrl;

    /***
     * The user security context which is used to access mailbox.
     */
    protected boolean useImpersonation;

    /***
     * The user name on behalf of which delegate connects to exchange.
     */
    protected String userName;

    /***
     * Password for user.
     */
    protected String password;

    /***
     * The information about mailbox.
     */
    private ExchangeMailboxInfo mailboxInfo;

    /***
     * Exchange versions.
     */
    protected ServerVersionInfo serverVersion;

    /***
     * Default charset.
     */
    String defaultCharset;

    /***
     * Cached Uri of default Calendar Folder
     */
    String currentCalendarFolderUri;

    /***
     * Currently applied Time Zone definition
     */
    TimeZoneDefinitionType timeZone;

    /***
     * The cache
     */
    protected ObjectCache cache = new ObjectCache(false);

    /***
     * Converts EwsId to Ms Desktop Entry Id
     */
    private String convertEntryId(String ewsId, String mailboxAdress) {
        ConvertIdType request = new ConvertIdType();
        request.setSourceIds(new AlternateIdBaseType[1]);
        AlternateIdType id = new AlternateIdType();
        id.setFormat(IdFormatType.EWS_ID);
        id.setId(ewsId);
        id.setMailbox(mailboxAdress);
        request.getSourceIds().add(id);
        request.setDestinationFormat(IdFormatType.HEX_ENTRY_ID);
        ConvertIdResponseMessageType response = (ConvertIdResponseMessageType) buildServiceBinding().convertId(request).getResponseMessages().getItems().get(0);
        if (response.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { TypeCast.box(response.getResponseCode()), response.getMessageText() }));
        }

        return ((AlternateIdType) response.getAlternateId()).getId();
    }

    /***
     * Resolves the FolderId type. If folderUri is null will return current Calendar Folder Item
     * 
     * @param folderUri The folder uri to resolve.
     */
    protected BaseFolderIdType resolveFolderIdOrDefault(String folderUri) {
        if (!StringUtils.isNullOrEmpty(folderUri)) {
            return resolveFolderId(folderUri);
        } else if (!StringUtils.isNullOrEmpty(currentCalendarFolderUri)) {
            // return current Calendar Uri
            return resolveFolderId(currentCalendarFolderUri);
        } else {
            DistinguishedFolderIdType folderId = new DistinguishedFolderIdType();
            folderId.setId(DistinguishedFolderIdNameType.CALENDAR);
            return folderId;
        }
    }

    /***
     * List all subfolders of given folder represented by ExchangeFolderInfo object
     * 
     * @param parentFolder ExchangeFolderInfo object representing folder.
     */
    public ExchangeFolderInfoCollection listSubFolders(ExchangeFolderInfo parentFolder) {
        return listSubFolders(parentFolder.getUri());
    }

    /***
     * Returns list of messages contained in folder
     * 
     * @param folderUri The folder uri.
     * @param maxNumberOfMessages The maximum number of messages
     */
    public ExchangeMessageInfoCollection listMessages(String folderUri, int maxNumberOfMessages) {
        return listMessagesByOption(folderUri, maxNumberOfMessages, 0);
    }

    /***
     * Returns list of messages contained in folder
     * 
     * @param folderUri The folder uri.
     * @param maxNumberOfMessages The maximum number of messages
     */
    public ExchangeMessageInfoCollection listMessagesByMaxNumberOfMessages(String folderUri, int maxNumberOfMessages) {
        return listMessagesByOption(folderUri, maxNumberOfMessages, 0);
    }

    /***
     * Checks whether folder with given name exists.
     * 
     * @param parentFolderUri Parent folder Uri. Can be null.
     * @param folderName (including path delimiters)
     * @return true if folder exists
     */
    public boolean folderExists(String parentFolderUri, String folderName) {
        return this.folderExists(parentFolderUri, folderName, new ExchangeFolderInfo[] { null });
    }

    /***
     * Deletes item from mailbox
     * 
     * @param itemUri {@link ExchangeEntryInfo#getUri()}
     * @param options The deletion options.
     */
    public void deleteItem(String itemUri, DeletionOptions options) {
        if (StringUtils.isNullOrEmpty(itemUri)) {
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[] {}));
        }

        List<String> items = Array.toGenericList(new String[] { itemUri });
        deleteItems(items, options);
    }

    /***
     * Deletes the collection of items from mailbox
     * 
     * @param items Collection of items uris {@link ExchangeEntryInfo#getUri()}
     * @param options The deletion options.
     */
    public void deleteItems(Iterable<String> items, DeletionOptions options) {
        if (items == null) {
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[] {}));
        }

        List<ItemIdType> itemsIds = new List<ItemIdType>();
        for (String item : items) {
            ItemIdType itemId = parseItemId(item);
            itemsIds.addItem(itemId);
        }

        if (itemsIds.size() == 0) {
            return;
        }

        if (options == null) {
            options = DeletionOptions.getDefault();
        }

        SoapRequestHandler binding = buildServiceBinding();
        DeleteItemType request = new DeleteItemType();

        switch (options.getType()) {
            case 0:
            case 2:
                request.setDeleteType(DisposalType.HARD_DELETE);
                break;

            case 1:
                request.setDeleteType(DisposalType.MOVE_TO_DELETED_ITEMS);
                break;

            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", TypeCast.boxInt(options.getType()).intValue());
        }

        request.setItemIds(itemsIds.toArray(new ItemIdType[] {}));
        request.setAffectedTaskOccurrences(AffectedTaskOccurrencesType.ALL_OCCURRENCES);

        // CalendarDeletionOptions addition
        CalendarDeletionOptions calOptions = TypeCast.tryCast(options, CalendarDeletionOptions.class);
        if (calOptions != null) {
            switch (calOptions.getNotyficationType()) {
                case 0:
                    break;

                case 1:
                    request.setSendMeetingCancellations(CalendarItemCreateOrDeleteOperationType.SEND_TO_NONE);
                    break;

                case 2:
                    request.setSendMeetingCancellations(CalendarItemCreateOrDeleteOperationType.SEND_ONLY_TO_ALL);
                    break;

                case 3:
                    request.setSendMeetingCancellations(CalendarItemCreateOrDeleteOperationType.SEND_TO_ALL_AND_SAVE_COPY);
                    break;

                default:
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", TypeCast.boxInt(calOptions.getNotyficationType()).intValue());
            }
        }

        DeleteItemResponseType response = binding.deleteItem(request);
        for (int i = 0; i < response.getResponseMessages().getItems().size(); i++) {
            ResponseMessageType responseMessage = (ResponseMessageType) response.getResponseMessages().getItems().get(i);
            if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS) {

                throw new ExchangeException(StringUtils.format("Deletion failed. Response code: {0}, Message text: {1}", new Object[] { TypeCast.box(responseMessage.getResponseCode()), responseMessage.getMessageText() }));
            }
        }
    }

    /***
     * Appends the message into default Inbox folder of mailbox
     */
    public String appendMessage(MailMessage message) {
        String inboxUri = getMailboxInfo().getInboxUri();
        return appendMessage(inboxUri, message);
    }

    /***
     * Appends message as item in given folder
     * 
     * @param folderUri Folder uri to append message to.
     * @param message The message to append as item in mailbox
     */
    public String appendMessage(String folderUri, MailMessage message) {
        return appendMessages(folderUri, message)[0];
    }

    /***
     * Appends collection of messages into default Inbox folder of mailbox
     */
    public String[] appendMessages(MailMessage... messages) {
        String inboxUri = getMailboxInfo().getInboxUri();
        return appendMessages(inboxUri, Array.toGenericList(messages));
    }

    /***
     * Appends collection of messages into default Inbox folder of mailbox
     */
    public String[] appendMessages(Iterable<MailMessage> messages) {
        String inboxUri = getMailboxInfo().getInboxUri();
        return appendMessages(inboxUri, messages);
    }

    /***
     * Appends collection of messages into the folder with specified uri.
     * 
     * @param folderUri Folder uri to append messages to.
     * @param messages The messages.
     */
    public String[] appendMessages(String folderUri, MailMessage... messages) {
        return appendMessages(folderUri, Array.toGenericList(messages));
    }

    /***
     * Appends collection of messages into the folder with specified uri.
     * 
     * @param folderUri Folder uri to append messages to.
     * @param messages The messages.
     */
    public String[] appendMessages(String folderUri, Iterable<MailMessage> messages) {
        List<Long> flags = new List<Long>();
        for (MailMessage message : messages) {
            long flag = 0;
            if (message.isDraft()) {
                flag |= 8L;
            } else {
                flag |= 4L;
            }

            if (message.isAutoGenerated()) {
                flag |= 1L;
            }

            flags.add(flag);
        }

        return appendMessagesToFolder(folderUri, messages, flags);
    }

    /***
     * Appends collection of MapiMessages into the folder with specified uri.
     * 
     * @param folderUri Folder uri to append messages to.
     * @param messages The messages.
     */
    public String[] appendMapiMessages(String folderUri, Iterable<MapiMessage> messages) {
        List<MailMessage> mimeMessages = new List<MailMessage>();
        List<Long> flags = new List<Long>();
        for (MapiMessage message : messages) {
            mimeMessages.add(message.toMailMessage(new MailConversionOptions()));
            flags.add((Long) (Object) message.getFlags());
        }
        return appendMessagesToFolder(folderUri, mimeMessages, flags);
    }

    private static class MessageEntry {
        MailMessage message;
        Long flags;
    }

    private String[] appendMessagesToFolder(String folderUri, Iterable<MailMessage> messages, List<Long> flags) {
        if (StringUtils.isNullOrEmpty(folderUri)) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[] {}));
        }

        if (messages == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        List<ItemType> items = new List<ItemType>();
        List<MessageEntry> tempList = new List<MessageEntry>();
        List<MailMessage> messageList = new List<MailMessage>();
        for (MailMessage item : messages) {
            messageList.add(item);
        }

        List<String> uriList = new List<String>();

        // messages are sent to the server in batches of this size
        final int batchLimit = 500;
        for (int i = 0; i < messageList.size(); i++) {
            MessageEntry entry = new MessageEntry();
            entry.message = messageList.get_Item(i);
            entry.flags = flags.get_Item(i);

            tempList.addItem(entry);
            if (tempList.size() >= batchLimit || i + 1 >= messageList.size()) {
                CreateItemType request = createSaveItemRequest(folderUri);

                // generate Exchange item message
                for (MessageEntry tempEntry : tempList) {
                    MailMessage msg = tempEntry.message;
                    ItemType itemType = toItemType(msg, false);

                    // build extended properties
                    java.util.List<ExtendedPropertyType> tempPropertyList = itemType.getExtendedProperty();
                    if (tempPropertyList == null) {
                        tempPropertyList = new java.util.ArrayList<ExtendedPropertyType>();
                    }

                    // combine list of generated properties and user custom properties
                    List<ExtendedPropertyType> propertyList = new List<ExtendedPropertyType>();
                    propertyList.addAll(tempPropertyList);

                    // add property for message flags
                    long flagsValue = tempEntry.flags;
                    propertyList.addItem(toExtendedProperty(KnownPropertyList.MESSAGE_FLAGS, LongFormatter.format(flagsValue)));

                    // add property for delivery time
                    String strDate = (DateTime.op_Inequality(msg.getDateTime(), DateTime.MinValue) ? msg.getDateTime() : DateTime.getNow()).toUniversalTime().toString(StringDecoder.decode(new byte[] {}));
                    propertyList.addItem(toExtendedProperty(KnownPropertyList.MESSAGE_DELIVERY_TIME, strDate));

                    // append user custom properties
                    for (PropertyDescriptor descr : msg.getPropertyMap().getKeys()) {
                        // skip reserved properties
                        if (isReservedProperty(descr)) {
                            continue;
                        }

                        if (descr != null) {
                            Object obj = msg.getPropertyMap().get_Item(descr);
                            propertyList.addItem(toExtendedProperty(descr, obj));
                        }
                    }

                    itemType.setExtendedProperty(propertyList.toArray(new ExtendedPropertyType[] {}));

                    items.addItem(itemType);
                    request.getItems().setItems(items.toArray(new ItemType[] {}));
                }

                SoapRequestHandler handler = buildServiceBinding();
                CreateItemResponseType response = handler.createItem(request);
                TextBuffer temp = new TextBuffer();
                for (ItemInfoResponseMessageType message : (java.util.List<ItemInfoResponseMessageType>) (java.util.List) response.getResponseMessages().getItems()) {
                    if (message.getResponseClass() != ResponseClassType.SUCCESS) {
                        temp.appendFormat(StringUtils.concat(new String[] { "Operation failed. Response code: {0}, Message text: {1}", StringDecoder.decode(new byte[] {}) }), new Object[] { TypeCast.box(message.getResponseCode()), message.getMessageText() });
                    } else {
                        // process result
                        uriList.addItem(message.getItems().getItems()[0].getItemId().getId());
                    }
                }

                if (temp.length() > 0) {
                    throw new ExchangeException(StringUtils.trim(temp.toString()));
                }

                tempList.clear();
                items.clear();
            }
        }

        // return generated message's Uri to caller
        return uriList.toArray(new String[] {});
    }

    /***
     * Appends the MAPI message into default Inbox folder of mailbox.
     */
    public String appendMessage(MapiMessage message) {
        return appendMessage(getMailboxInfo().getInboxUri(), message, false);
    }

    /***
     * Appends the MAPI message into default Inbox folder of mailbox.
     * 
     * @param markAsSent When true the message will be marked as sent.
     */
    public String appendMessage(MapiMessage message, boolean markAsSent) {
        return appendMessage(getMailboxInfo().getInboxUri(), message, markAsSent);
    }

    /***
     * Appends the MAPI message as item in given folder
     * 
     * @param folderUri Folder uri to append message to.
     * @param message The message to append as item in mailbox.
     * @param markAsSent When true the message will be marked as sent.
     */
    public String appendMessage(String folderUri, MapiMessage message, boolean markAsSent) {
        if (StringUtils.isNullOrEmpty(folderUri)) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[] {}));
        }

        if (message == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        // generate Exchange item message
        MailMessage msg = message.toMailMessage(new MailConversionOptions());

        // check draft flag
        if ((msg.isDraft() == true) == markAsSent) {
            msg = msg.deepClone();
            msg.isDraft(!markAsSent);
        }

        ItemType itemType = toItemType(msg, false, message.getMessageClass(), 2);

        MapiConverter.copyProperties(message, null, itemType, new MapiPropertyFilter() {

            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[] {});
            }

            @Override
            public boolean matches(PropertyDescriptor descriptor) {
                return isReservedProperty(descriptor);
            }
        });

        // add property for message flags
        long folderFlags = markAsSent ? 4L : 8L;

        buildExtendedProperty(KnownPropertyList.MESSAGE_FLAGS, LongFormatter.format(folderFlags), defaultCharset);

        // add property for delivery time
        String strDate = (DateTime.op_Inequality(msg.getDateTime(), DateTime.MinValue) ? msg.getDateTime() : DateTime.getNow()).toUniversalTime().toString(StringDecoder.decode(new byte[] {}));

        toExtendedProperty(KnownPropertyList.MESSAGE_DELIVERY_TIME, strDate);

        // generate request and create in server
        CreateItemType request = createSaveItemRequest(folderUri);
        request.getItems().setItems(new ItemType[] { itemType });

        SoapRequestHandler handler = buildServiceBinding();
        CreateItemResponseType response = handler.createItem(request);
        if (((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { TypeCast.box(((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText() }));
        }

        // return generated message's Uri to caller
        return ((ItemInfoResponseMessageType) response.getResponseMessages().getItems().get(0)).getItems().getItems()[0].getItemId().getId();
    }

    protected final boolean isReservedProperty(PropertyDescriptor descriptor) {
        return PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.MESSAGE_CLASS) || PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.TAG_SUBJECT) || PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.BODY) || PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.BODY_HTML);
    }

    private CreateItemType createSaveItemRequest(String folderUri) {
        CreateItemType request = new CreateItemType();
        request.setMessageDisposition(MessageDispositionType.SAVE_ONLY);
        request.setSavedItemFolderId(new TargetFolderIdType());
        request.getSavedItemFolderId().setItem(resolveFolderId(folderUri));

        request.setItems(new NonEmptyArrayOfAllItemsType());

        return request;
    }

    private boolean tryResolveFolderId(String folderUri, BaseFolderIdType[] folderId) {
        try {
            folderId[0] = resolveFolderId(folderUri);
            return true;
        } catch (AsposeArgumentException ex) {
            folderId[0] = null;
            return false;
        }
    }

    /***
     * Resolves FolderId from folder unique identifier
     */
    protected BaseFolderIdType resolveFolderId(String folderUri) {
        return parseFolderId(null, folderUri);
    }

    /***
     * Resolves FolderId from folder unique identifier
     * 
     * @param mailbox Target Mailbox information identifier
     * @param folderId Id of folder.
     */
    protected BaseFolderIdType parseFolderId(String mailbox, String folderId) {
        // check for empty parameters
        if (StringUtils.isNullOrEmpty(folderId)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        String folderIdClean = StringUtils.replace(folderId, " ", "");
        FolderIdType f = null;

        // first of all check for default folders such as Inbox, Calendar, Contacts
        // and return distinguished types in these cases

        if (StringUtils.areEqual(StringUtils.toLowerInvariant(folderIdClean), StringDecoder.decode(new byte[] {}))) {
            DistinguishedFolderIdType distinguishedFolder = new DistinguishedFolderIdType();
            distinguishedFolder.setId(DistinguishedFolderIdNameType.MSGFOLDERROOT);

            String mailboxSafe = mailbox;
            if (mailboxSafe == null) {
                mailboxSafe = "";
            }

            if (StringUtils.trim(mailboxSafe).length() > 0) {
                distinguishedFolder.setMailbox(new EmailAddressType());
                distinguishedFolder.getMailbox().setEmailAddress(mailbox);
            }

            return distinguishedFolder;
        }

        // check for distinguished folder names
        if (DistinguishedFolderIdNameType.isDefined(StringUtils.toLowerInvariant(folderIdClean))) {
            DistinguishedFolderIdType distinguishedFolder = new DistinguishedFolderIdType();
            distinguishedFolder.setId(DistinguishedFolderIdNameType.fromValue(folderIdClean.toLowerCase()));

            String mailboxSafe = mailbox;
            if (mailboxSafe == null) {
                mailboxSafe = "";
            }

            if (StringUtils.trim(mailboxSafe).length() > 0) {
                distinguishedFolder.setMailbox(new EmailAddressType());
                distinguishedFolder.getMailbox().setEmailAddress(mailbox);
            }

            return distinguishedFolder;
        }

        // folder Id is formatted as <id length>:<id><change key>
        f = new FolderIdType();

        // get delimiter position
        int ixDelimiter = StringUtils.indexOf(folderIdClean, ':');
        if (ixDelimiter < 0) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        // get length of id
        int[] idLengthHolder = { 0 };
        boolean parsed = IntParser.tryParse(StringUtils.substring(folderIdClean, 0, ixDelimiter), idLengthHolder);
        int idLength = idLengthHolder[0];

        if (!parsed) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        f.setId(StringUtils.substring(folderIdClean, ixDelimiter + 1, idLength));
        f.setChangeKey(StringUtils.substringFrom(folderIdClean, ixDelimiter + 1 + idLength));

        return f;
    }

    /***
     * Converts the FolderIdType to string format
     */
    protected String formatFolderId(FolderIdType folderId) {
        if (folderId != null && !StringUtils.isNullOrEmpty(folderId.getId())) {
            return StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { TypeCast.boxInt(folderId.getId().length()), folderId.getId(), folderId.getChangeKey() });
        } else {
            return null;
        }
    }

}
