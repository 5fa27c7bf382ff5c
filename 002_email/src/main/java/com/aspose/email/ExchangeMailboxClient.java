package com.aspose.email;

import com.aspose.email.internal.runtime.TypeCast;
import com.aspose.email.internal.helpers.Base64Encoder;
import com.aspose.email.internal.helpers.LongFormatter;
import com.aspose.email.internal.helpers.NumberFormatter;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.state.BooleanFlag;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FolderInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MoveItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseCodeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeVersionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestServerVersion;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneContextType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import java.util.Iterator;
import java.util.List;

abstract class ExchangeMailboxClient extends EWSClient
{
    protected String baseUri;
    protected boolean initialized;
    protected String userName;
    protected String domain;
    protected ServerVersionInfo serverVersion;
    TimeZoneDefinitionType timeZone;

    ExchangeMailboxClient(String mailboxUri, ICredentials credentials, WebProxy webProxy)
    {
        super(mailboxUri, credentials, webProxy);
    }

    protected abstract void setObjectProperty(ObjectIdentifier objectId, String propertyName, String propertyValue);

    public abstract void updateAppointment(Appointment appointment, String calendar);

    public abstract String createAppointment(Appointment appointment, String calendar);

    protected Dictionary<String, String> propertyMap = new Dictionary<>();
    static final KnownPropertyList knownProperties = KnownPropertyList.getValues();
    protected BooleanFlag stateFlag = new BooleanFlag(false);
    protected Dictionary<String, Integer> indexMap;
    private int nextId = 1;

    private final ByteArrayPool byteArrayPool = ByteArrayPool.create();

    final ByteArrayPool getByteArrayPool()
    {
        return byteArrayPool;
    }

    /** 
     Return client-request-id.

    */
    public final boolean getReturnClientRequestId()
    {
        synchronized (lock) {
            for (KeyValuePair<String, String> item : getHeaders()) {
                if (StringDecoder.decode(new byte[]{}).equals(item.getKey())
                        && StringDecoder.decode(new byte[]{}).equals(item.getValue())) {
                    return true;
                }
            }
            return false;

        }
    }

    public final void setReturnClientRequestId(boolean value)
    {
        synchronized (lock) {
            removeHeader(StringDecoder.decode(new byte[]{}));
            if (value) {
                addHeader(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            }
        }
    }

    String defaultCharset;

    /** 
     A zone specifies the current time definition.

    */
    public String getTimezoneId()
    {
        synchronized (lock) {
            return defaultCharset;
        }
    }

    public void setTimezoneId(String value)
    {
        synchronized (lock) {
            defaultCharset = value;
        }
    }

    String currentCalendarFolderUri;

    /**
     * The Uri for CurrentCalendarFolder
     */
    public String getCurrentCalendarFolderUri()
    {
        synchronized (lock) {
            return currentCalendarFolderUri;
        }
    }

    public void setCurrentCalendarFolderUri(String value)
    {
        synchronized (lock) {
            currentCalendarFolderUri = value;
        }
    }

    private boolean hasExtendedQuery;

    /** 
     If true, use slash as the folder separator.

    */
    public boolean getUseSlashAsFolderSeparator()
    {
        synchronized (lock) {
            return hasExtendedQuery;
        }
    }

    public void setUseSlashAsFolderSeparator(boolean value)
    {
        synchronized (lock) {
            hasExtendedQuery = value;
        }
    }

    private boolean enableDecompression;

    /** 
     Enabling decompression of the server response.

    */
    public boolean getEnableDecompression()
    {
        synchronized (lock) {
            return enableDecompression;
        }
    }

    public void setEnableDecompression(boolean value)
    {
        synchronized (lock) {
            enableDecompression = value;
        }
    }

    private ExchangeImpersonationType impersonation;

    private ExchangeImpersonationType getImpersonation()
    {
        synchronized (lock) {
            return impersonation;
        }
    }

    private void setImpersonation(ExchangeImpersonationType value)
    {
        synchronized (lock) {
            impersonation = value;
        }
    }

    protected ServerVersionInfo getServerVersionInfo()
    {
        return serverVersion;
    }

    private ExchangeMailboxInfo mailboxInfo;

    /**
     * Return the user mailbox URIs
     */
    public ExchangeMailboxInfo getMailboxInfo()
    {
        ExchangeMailboxInfo info;
        synchronized (lock) {
            info = mailboxInfo;
        }
        if (info == null) {
            mailboxInfo = fetchMailboxInfo();
        }
        return mailboxInfo;
    }

    protected SoapRequestHandler buildServiceBinding()
    {
        if (serviceBinding == null) {
            serviceBinding = new SoapRequestHandler();
        }

        serviceBinding.setHeaders(getHeaders());

        serviceBinding.setCredentials(getCredentials());

        serviceBinding.setMailboxUri(getMailboxUri());

        serviceBinding.setSaajUrl(saajUrl);

        serviceBinding.setTimeout(getTimeout());

        serviceBinding.setRequestServerVersion(toRequestServerVersion(getServerVersionInfo()));

        serviceBinding.setImpersonation(getImpersonation());

        serviceBinding.setEnableDecompression(enableDecompression);

        serviceBinding.setRequestOptions(getRequestOptions());

        if (timeZone != null) {
            TimeZoneContextType timeZoneContextType = new TimeZoneContextType();
            timeZoneContextType.setTimeZoneDefinition(timeZone);
            serviceBinding.setTimeZoneContext(timeZoneContextType);
        }

        serviceBinding.setReconnectCount(getReconnectCount());

        return serviceBinding;
    }

    public ExchangeMailboxInfo fetchMailboxInfo()
    {
        ExchangeMailboxInfo uris;
        MailboxFolderUris initialUris = null;
        long initialSize = 0l;
        MailboxFolderUris[] urisRef = new MailboxFolderUris[] { initialUris };
        long[] sizeRef = new long[] { initialSize };
        loadDistinguishedFolders(null, urisRef, sizeRef);

        uris = urisRef[0];
        long mailboxSize = sizeRef[0];

        synchronized (lock) {
            mailboxInfo = uris;
            return mailboxInfo;
        }

    }

    /**
     * 
     * Return the alternative mailbox URIs
     * @param alternateMailbox Alternative mailbox email address
     * @return Alternative mailbox
     */
    public ExchangeMailboxInfo getMailboxInfo(String alternateMailbox)
    {
        if (StringHelper.isNullOrEmpty(alternateMailbox))
            return getMailboxInfo();

        ExchangeMailboxInfo uris;
        MailboxFolderUris initialUris = null;
        long initialSize = 0l;
        MailboxFolderUris[] urisRef = new MailboxFolderUris[] { initialUris };
        long[] sizeRef = new long[] { initialSize };
        loadDistinguishedFolders(alternateMailbox, urisRef, sizeRef);

        uris = urisRef[0];
        long mailboxSize = sizeRef[0];
        return uris;
    }

    private void loadDistinguishedFolders(String mailbox, MailboxFolderUris[] urisRef, long[] sizeRef)
    {
        urisRef[0] = new MailboxFolderUris();

        DistinguishedFolderIdType[] distinguishedFolderIdTypes = new DistinguishedFolderIdType[12];
        for (int i = 0; i < distinguishedFolderIdTypes.length; i++) {
            distinguishedFolderIdTypes[i] = new DistinguishedFolderIdType();

            if (!StringHelper.isNullOrEmpty(mailbox)) {
                distinguishedFolderIdTypes[i].setMailbox(new EmailAddressType());
                distinguishedFolderIdTypes[i].getMailbox().setEmailAddress(mailbox);
            }
        }

        distinguishedFolderIdTypes[0].setId(DistinguishedFolderIdNameType.MSGFOLDERROOT);
        distinguishedFolderIdTypes[1].setId(DistinguishedFolderIdNameType.CALENDAR);
        distinguishedFolderIdTypes[2].setId(DistinguishedFolderIdNameType.CONTACTS);
        distinguishedFolderIdTypes[3].setId(DistinguishedFolderIdNameType.DELETEDITEMS);
        distinguishedFolderIdTypes[4].setId(DistinguishedFolderIdNameType.DRAFTS);
        distinguishedFolderIdTypes[5].setId(DistinguishedFolderIdNameType.INBOX);
        distinguishedFolderIdTypes[6].setId(DistinguishedFolderIdNameType.JOURNAL);
        distinguishedFolderIdTypes[7].setId(DistinguishedFolderIdNameType.NOTES);
        distinguishedFolderIdTypes[8].setId(DistinguishedFolderIdNameType.OUTBOX);
        distinguishedFolderIdTypes[9].setId(DistinguishedFolderIdNameType.SENTITEMS);
        distinguishedFolderIdTypes[10].setId(DistinguishedFolderIdNameType.TASKS);
        distinguishedFolderIdTypes[11].setId(DistinguishedFolderIdNameType.JUNKEMAIL);

        GetFolderType getFolderRequest = new GetFolderType();
        getFolderRequest.setFolderIds(distinguishedFolderIdTypes);
        getFolderRequest.setFolderShape(new FolderResponseShapeType());
        getFolderRequest.getFolderShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
        getFolderRequest.getFolderShape().setAdditionalProperties(
                new BasePathToElementType[] { toExtendedFieldPath(KnownPropertyList.MESSAGE_SIZE) });

        GetFolderResponseType getFolderResponse = buildServiceBinding().getFolder(getFolderRequest);

        int failures = 0;
        sizeRef[0] = 0;
        TextBuffer failedDistinguishedFolders = new TextBuffer(StringDecoder.decode(new byte[]{}));
        int i = -1;

        if (getFolderResponse.getResponseMessages().getItems() != null) {
            for (FolderInfoResponseMessageType folderInfo : (List<FolderInfoResponseMessageType>) (List) getFolderResponse
                    .getResponseMessages().getItems()) {
                i++;
                DistinguishedFolderIdNameType distinguishedFolderId = distinguishedFolderIdTypes[i].getId();
                if (folderInfo.getResponseClass() != ResponseClassType.SUCCESS) {
                    failedDistinguishedFolders.append(StringDecoder.decode(new byte[]{}),
                            new Object[]{TypeCast.toStringValue(distinguishedFolderId), folderInfo.getMessageText()});
                    failures++;
                    continue;
                }

                if (folderInfo.getFolders() != null && folderInfo.getFoldersArray().length > 0) {
                    BaseFolderType folder = folderInfo.getFoldersArray()[0];
                    String folderUri = describeFolderId(folder.getFolderId());
                    if (folder.getExtendedProperty() != null && folder.getExtendedPropertyArray().length > 0) {
                        sizeRef[0] += LongFormatter.parse(folder.getExtendedPropertyArray()[0].getItem().toString());
                    }

                    switch (distinguishedFolderId) {
                        case MSGFOLDERROOT:
                            urisRef[0].setRootUri(folderUri);
                            break;
                        case CALENDAR:
                            urisRef[0].setCalendarUri(folderUri);
                            break;
                        case CONTACTS:
                            urisRef[0].setContactsUri(folderUri);
                            break;
                        case DELETEDITEMS:
                            urisRef[0].setDeletedItemsUri(folderUri);
                            break;
                        case DRAFTS:
                            urisRef[0].setDraftsUri(folderUri);
                            break;
                        case INBOX:
                            urisRef[0].setInboxUri(folderUri);
                            if (folder.getExtendedProperty() != null && folder.getExtendedPropertyArray().length > 0) {
                                sizeRef[0] = LongFormatter.parse(
                                        folder.getExtendedPropertyArray()[0].getItem().toString());
                            }
                            break;
                        case JOURNAL:
                            urisRef[0].setJournalUri(folderUri);
                            break;
                        case NOTES:
                            urisRef[0].setNotesUri(folderUri);
                            break;
                        case OUTBOX:
                            urisRef[0].setOutboxUri(folderUri);
                            break;
                        case SENTITEMS:
                            urisRef[0].setSentItemsUri(folderUri);
                            break;
                        case TASKS:
                            urisRef[0].setTasksUri(folderUri);
                            break;
                        case JUNKEMAIL:
                            urisRef[0].setJunkeMailsUri(folderUri);
                            break;
                        default:
                            break;
                    }
                }
            }
        }

        if (failures == distinguishedFolderIdTypes.length) {
            throw new ExchangeException(failedDistinguishedFolders.toString());
        } // if none succeeded, throw exception
    }

    private RequestServerVersion toRequestServerVersion(ServerVersionInfo serverVersion)
    {
        ExchangeVersionType value = null;
        if (serverVersion.getMajorVersionSpecified()) {
            switch (serverVersion.getMajorVersion()) {
                case 8: /*Exchange 2007*/
                    if (serverVersion.getMinorVersionSpecified()) {
                        switch (serverVersion.getMinorVersion()) {
                            case 0: /*Exchange 2007*/
                                value = ExchangeVersionType.EXCHANGE_2007;
                                break;
                            default: /*Exchange 2007 SP1*/
                                value = ExchangeVersionType.EXCHANGE_2007_SP_1;
                                break;
                        }
                    }
                    break;
                case 14: /*Exchange 2010*/
                    if (serverVersion.getMinorVersionSpecified()) {
                        switch (serverVersion.getMinorVersion()) {
                            case 0: /*Exchange 2010*/
                                value = ExchangeVersionType.EXCHANGE_2010;
                                break;
                            case 1: /*Exchange 2010 SP1*/
                                value = ExchangeVersionType.EXCHANGE_2010_SP_1;
                                break;
                            default: /*Exchange 2010 SP2*/
                                value = ExchangeVersionType.EXCHANGE_2010_SP_2;
                                break;
                        }
                    }
                    break;
                case 15: /*Exchange 2013*/
                    if (serverVersion.getMinorVersionSpecified()) {
                        switch (serverVersion.getMinorVersion()) {
                            default: /*Exchange 2013*/
                                value = ExchangeVersionType.EXCHANGE_2013;
                                break;
                        }
                    }
                    break;
            }
        }

        RequestServerVersion requestServerVersion = new RequestServerVersion();
        requestServerVersion.setVersion(value);
        return requestServerVersion;
    }

    public String moveItem(String itemNid, String folder)
    {
        if (StringHelper.isNullOrEmpty(itemNid))
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));

        if (StringHelper.isNullOrEmpty(folder))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        ItemIdType[] itemIds = new ItemIdType[1];
        itemIds[0] = new ItemIdType();
        itemIds[0].setId(itemNid);


        MoveItemType moveItemRequest = new MoveItemType();
        moveItemRequest.setItemIds(itemIds);
        moveItemRequest.setToFolderId(new TargetFolderIdType());
        moveItemRequest.getToFolderId().setItem(resolveFolderId(folder));


        Iterator iterator = buildServiceBinding().moveItem(moveItemRequest).getResponseMessages().getItems().iterator();


        if (iterator.hasNext()) {
            ItemInfoResponseMessageType responseMessage = (ItemInfoResponseMessageType) iterator.next();
            if ((responseMessage.getResponseClass() == ResponseClassType.ERROR) || (responseMessage.getResponseCodeSpecified() == true && responseMessage.getResponseCode() != ResponseCodeType.NO_ERROR)) {
                throw new AsposeInvalidOperationException(StringHelper.concat(new String[]{}));
            }


            String movedNId = null;
            if (responseMessage.getItems() != null && responseMessage.getItems().getItems() != null && responseMessage.getItems().getItems().length >= 1) {
                movedNId = responseMessage.getItems().getItems()[0].getItemId().getId();
            }
            return movedNId;
        }
        // could not find responseMessage
        throw new AsposeInvalidOperationException(StringDecoder.decode(new byte[]{}));
    }

    private com.aspose.email.system.collections.generic.List<ExtendedPropertyType> buildFollowUpProperties(FollowUpOptions followUpOptions)
    {
        com.aspose.email.system.collections.generic.List<ExtendedPropertyType> items = new com.aspose.email.system.collections.generic.List<ExtendedPropertyType>();
        long set_fields = 0;
        if (followUpOptions.getFlagRequest() != null) {
            set_fields = TypeCast.shift(TypeCast.shift(set_fields, 10) | 1l, 10); /*FlagRequest*/
        }

        if (followUpOptions.getRecipientsFlagRequest() != null) {
            set_fields = TypeCast.shift(TypeCast.shift(set_fields, 10) | 8l, 10); /*RecipientsFlagRequest*/
        }

        if (TypeCast.shiftBoxed(Long.valueOf(set_fields), 10) != 0l) {
            if (followUpOptions.getFlagRequest() != null) {
                items.addItem(toExtendedProperty(KnownPropertyList.SWAPPED_TO_DO_DATA,
                        Base64Encoder.encode(followUpOptions.getToDoDataBytes(set_fields))));
            }

            if (followUpOptions.getRecipientsFlagRequest() != null) {
                items.addItem(toExtendedProperty(KnownPropertyList.FLAG_REQUEST,
                        followUpOptions.getRecipientsFlagRequest()));
            }

            items.addItem(toExtendedProperty(KnownPropertyList.FLAG_STRING, "0"));
            items.addItem(toExtendedProperty(KnownPropertyList.TO_DO_ITEM_FLAGS, NumberFormatter.format(set_fields, "")));
            items.addItem(toExtendedProperty(KnownPropertyList.FLAG_STATUS, "2"));
            if (DateTime.op_Inequality(followUpOptions.getReminderDateTime(), DateTime.MinValue)) {
                // Existence of reminder date implies that reminder is set
                items.addItem(toExtendedProperty(KnownPropertyList.REMINDER_SET, "1"));
                items.addItem(toExtendedProperty(KnownPropertyList.REMINDER_TIME,
                        followUpOptions.formatDate(followUpOptions.getReminderDateTime().Clone())));
                items.addItem(toExtendedProperty(KnownPropertyList.REPLY_TIME,
                        followUpOptions.formatDate(followUpOptions.getReminderDateTime().Clone())));
            } else {
                items.addItem(toExtendedProperty(KnownPropertyList.REMINDER_SET, "0"));
            }
        }

        if (!StringHelper.isNullOrEmpty(followUpOptions.getVotingButtons())) {
            items.addItem(toExtendedProperty(KnownPropertyList.VERB_STREAM,
                    Base64Encoder.encode(followUpOptions.getVerbStreamBytes())));
        }

        if (!StringHelper.isNullOrEmpty(followUpOptions.getCategories())) {
            items.addItem(toExtendedProperty(KnownPropertyList.KEYWORDS, followUpOptions.getCategories()));
        }

        return items;
    }

    static ItemType toItemType(MailMessage message, boolean messageHasMime)
    {
        return toItemTypeWithFlags(message, messageHasMime, 2);
    }

    static ItemType toItemTypeWithFlags(MailMessage message, boolean messageHasMime, int flags)
    {
        return buildItemType(message, messageHasMime, null, flags);
    }
}
