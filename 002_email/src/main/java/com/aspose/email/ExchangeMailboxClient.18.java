package com.aspose.email;
import com.aspose.email.internal.runtime.TypeCast;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UnsubscribeResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UnsubscribeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderQueryTraversalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexBasePointType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexedPageViewType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NotificationEventTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PullSubscriptionRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.InvalidOperationException;
import java.util.concurrent.atomic.AtomicBoolean;

abstract class ExchangeMailboxClient extends EWSClient {

    protected String serverUrl;
    protected boolean useImpersonation;
    protected String subscriptionId;
    protected String watermark;
    protected com.aspose.email.internal.threading.ManualResetEvent stopEvent = new com.aspose.email.internal.threading.ManualResetEvent(false);
    // maps the id of each well-known folder to its folder index
    protected Dictionary<String, Integer> fieldIndexes;
    private SoapRequestHandler ewsService;
    protected CancellationTokenSource cancellation;
    protected AsyncOperation connection;

    public ExchangeFolderPageInfo listSubFoldersByPage(String parentFolderUri, PageInfo page)
    {
        if (StringHelper.isNullOrEmpty(parentFolderUri))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        ExchangeFolderPageInfo info = (ExchangeFolderPageInfo)page;

        BaseFolderIdType parentFolderId = resolveFolderId(parentFolderUri);
        IndexedPageViewType pageView = new IndexedPageViewType();

        pageView.setMaxEntriesReturned(info.getItemsPerPage() <= 0 ? Integer.MAX_VALUE : info.getItemsPerPage());
        pageView.setOffset(info.getItemsPerPage() * info.getPageOffset());
        pageView.setBasePoint(IndexBasePointType.BEGINNING);

        // Message type to get all sub folders of the parent folder
        FindFolderType findRequest = new FindFolderType();

        findRequest.setTraversal(FolderQueryTraversalType.SHALLOW); // search only first level folders
        findRequest.setParentFolderIds(new BaseFolderIdType[] { parentFolderId });
        findRequest.setFolderShape(new FolderResponseShapeType());
        findRequest.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);

        // request the hidden attribute in addition to the shape's properties
        com.aspose.email.system.collections.generic.List<com.aspose.email.PropertyDescriptor> props = new com.aspose.email.system.collections.generic.List<com.aspose.email.PropertyDescriptor>();
        props.addRange(Array.toGenericList(new com.aspose.email.PropertyDescriptor[] { com.aspose.email.KnownPropertyList.ATTRIBUTE_HIDDEN }));
        findRequest.getFolderShape().setAdditionalProperties(buildPathsWithElements(props, asIterable(findRequest.getFolderShape().getAdditionalProperties())));

        if (info.getItemsPerPage() > 0)
        {
            findRequest.setItem(pageView);
        }

        SoapRequestHandler ewsService = buildServiceBinding();
        FindFolderResponseType findResponse = ewsService.sendMessage(findRequest);

        if (findResponse.getResponseMessages().getItems() == null || findResponse.getResponseMessages().getItems().size() < 1)
        {
            return info;
        }
        FindFolderResponseMessageType responseMessage = (FindFolderResponseMessageType)findResponse.getResponseMessages().getItems().get(0);
        if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new InvalidOperationException(StringHelper.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{TypeCast.box(responseMessage.getResponseCode()), responseMessage.getMessageText()}));
        }
        Iterable folderList = responseMessage.getRootFolder().getFolders().getFolderOrCalendarFolderOrContactsFolder();
        if (responseMessage.getRootFolder().getTotalItemsInViewSpecified())
        {
            info.setTotalCount(responseMessage.getRootFolder().getTotalItemsInView());
        }
        if (responseMessage.getRootFolder().getIncludesLastItemInRangeSpecified())
        {
            info.setLastPage(responseMessage.getRootFolder().isIncludesLastItemInRange());
        }
        for (BaseFolderType it : (Iterable<BaseFolderType>)folderList)
        {
            info.getItems().addItem(toExchangeFolderInfo(it));
        }

        return info;
    }

    public ExchangeFolderPageInfo listSubFoldersByPage(String parentFolderUri, int itemsPerPage)
    {
        return listSubFoldersByPage(parentFolderUri, new ExchangeFolderPageInfo(itemsPerPage, 0));
    }

    public ExchangeFolderPageInfo listSubFoldersByPage(String parentFolderUri, int itemsPerPage, int pageOffset)
    {
        return listSubFoldersByPage(parentFolderUri, new ExchangeFolderPageInfo(itemsPerPage, pageOffset));
    }

    protected Object syncLock = new Object();

    public void updateSubscription()
    {
        resetSubscription();

        ewsService = buildServiceBinding();

        if (fieldIndexes == null) {
            fieldIndexes = new Dictionary<>();
            fieldIndexes.addItem(((FolderIdType)resolveFolderId(getMailboxInfo().getRootUri())).getId(), 1);
            fieldIndexes.addItem(((FolderIdType)resolveFolderId(getMailboxInfo().getCalendarUri())).getId(), 2);
            fieldIndexes.addItem(((FolderIdType)resolveFolderId(getMailboxInfo().getContactsUri())).getId(), 3);
            fieldIndexes.addItem(((FolderIdType)resolveFolderId(getMailboxInfo().getDeletedItemsUri())).getId(), 4);
            fieldIndexes.addItem(((FolderIdType)resolveFolderId(getMailboxInfo().getDraftsUri())).getId(), 5);
            fieldIndexes.addItem(((FolderIdType)resolveFolderId(getMailboxInfo().getInboxUri())).getId(), 6);
            fieldIndexes.addItem(((FolderIdType)resolveFolderId(getMailboxInfo().getJournalUri())).getId(), 7);
            fieldIndexes.addItem(((FolderIdType)resolveFolderId(getMailboxInfo().getNotesUri())).getId(), 8);
            fieldIndexes.addItem(((FolderIdType)resolveFolderId(getMailboxInfo().getOutboxUri())).getId(), 9);
            fieldIndexes.addItem(((FolderIdType)resolveFolderId(getMailboxInfo().getSentItemsUri())).getId(), 10);
            fieldIndexes.addItem(((FolderIdType)resolveFolderId(getMailboxInfo().getTasksUri())).getId(), 11);
        }

        SubscribeType subscribeRequest = buildSubscribeRequest();
        if (subscribeRequest == null)
        {
            return;
        }

        SubscribeResponseType subscribeResponse = ewsService.sendMessage(subscribeRequest);
        SubscribeResponseMessageType subscribeResponseMessage = TypeCast.cast(subscribeResponse.getResponseMessages().getItems().get(0), SubscribeResponseMessageType.class);
        if (subscribeResponseMessage != null)
        {
            if (subscribeResponseMessage.getResponseClass() == ResponseClassType.ERROR)
            {
                throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{TypeCast.box(((ResponseMessageType)subscribeResponse.getResponseMessages().getItems().get(0)).getResponseCode()),
                        ((ResponseMessageType)subscribeResponse.getResponseMessages().getItems().get(0)).getMessageText()}));
            }
            subscriptionId = subscribeResponseMessage.getSubscriptionId();
            watermark = subscribeResponseMessage.getWatermark();
        }

        // sync thread start
        synchronized(syncLock) {
            cancellation = new CancellationTokenSource();
            connection = new AsyncOperation(new Callback<Object>() {
                @Override
                public void handle(Object state) {
                    ExchangeMailboxClient.this.pollNotifications((Object) ExchangeMailboxClient.this.fieldIndexes);
                }
            }, cancellation.getToken(), cancellation.getToken(), 2);
            connection.begin();
        }
    }

    private SubscribeType buildSubscribeRequest() {
        com.aspose.email.system.collections.generic.List distinguishedIds = new com.aspose.email.system.collections.generic.List();
        int filters = 0;

        if (CalendarFolderServerNotificationsDelegate != null && getCalendarFolderEventFilter() != 0)
        {
            DistinguishedFolderIdType id = new DistinguishedFolderIdType();

            id.setId(DistinguishedFolderIdNameType.CALENDAR);

            distinguishedIds.addItem(id);

            filters |= getCalendarFolderEventFilter();
        }

        if (ContactsFolderServerNotificationsDelegate != null && getContactsFolderEventFilter() != 0)
        {
            DistinguishedFolderIdType id = new DistinguishedFolderIdType();

            id.setId(DistinguishedFolderIdNameType.CONTACTS);

            distinguishedIds.addItem(id);

            filters |= getContactsFolderEventFilter();
        }

        if (DeletedItemsFolderServerNotificationsDelegate != null && getDeletedItemsFolderEventFilter() != 0)
        {
            DistinguishedFolderIdType id = new DistinguishedFolderIdType();

            id.setId(DistinguishedFolderIdNameType.DELETEDITEMS);
            distinguishedIds.addItem(id);

            filters |= getDeletedItemsFolderEventFilter();
        }

        if (DraftsFolderServerNotificationsDelegate != null && getDraftsFolderEventFilter() != 0)
        {
            DistinguishedFolderIdType id = new DistinguishedFolderIdType();

            id.setId(DistinguishedFolderIdNameType.DRAFTS);
            distinguishedIds.addItem(id);

            filters |= getDraftsFolderEventFilter();
        }

        if (InboxFolderServerNotificationsDelegate != null && getInboxFolderEventFilter() != 0)
        {
            DistinguishedFolderIdType id = new DistinguishedFolderIdType();

            id.setId(DistinguishedFolderIdNameType.INBOX);
            distinguishedIds.addItem(id);

            filters |= getInboxFolderEventFilter();
        }

        if (JournalFolderServerNotificationsDelegate != null && getJournalFolderEventFilter() != 0)
        {
            DistinguishedFolderIdType id = new DistinguishedFolderIdType();

            id.setId(DistinguishedFolderIdNameType.JOURNAL);
            distinguishedIds.addItem(id);

            filters |= getJournalFolderEventFilter();
        }

        if (NotesFolderServerNotificationsDelegate != null && getNotesFolderEventFilter() != 0)
        {
            DistinguishedFolderIdType id = new DistinguishedFolderIdType();

            id.setId(DistinguishedFolderIdNameType.NOTES);
            distinguishedIds.addItem(id);

            filters |= getNotesFolderEventFilter();
        }

        if (OutboxFolderServerNotificationsDelegate != null && getOutboxFolderEventFilter() != 0)
        {
            DistinguishedFolderIdType id = new DistinguishedFolderIdType();

            id.setId(DistinguishedFolderIdNameType.OUTBOX);
            distinguishedIds.addItem(id);

            filters |= getOutboxFolderEventFilter();
        }

        if (RootFolderServerNotificationsDelegate != null && getRootFolderEventFilter() != 0)
        {
            DistinguishedFolderIdType id = new DistinguishedFolderIdType();

            id.setId(DistinguishedFolderIdNameType.MSGFOLDERROOT);
            distinguishedIds.addItem(id);

            filters |= getRootFolderEventFilter();
        }

        if (SentItemsFolderServerNotificationsDelegate != null && getSentItemsFolderEventFilter() != 0)
        {
            DistinguishedFolderIdType id = new DistinguishedFolderIdType();

            id.setId(DistinguishedFolderIdNameType.SENTITEMS);
            distinguishedIds.addItem(id);

            filters |= getSentItemsFolderEventFilter();
        }

        if (TasksFolderServerNotificationsDelegate != null && getTasksFolderEventFilter() != 0)
        {
            DistinguishedFolderIdType id = new DistinguishedFolderIdType();

            id.setId(DistinguishedFolderIdNameType.TASKS);
            distinguishedIds.addItem(id);

            filters |= getTasksFolderEventFilter();
        }

        if (distinguishedIds.size() == 0)
        {
            return null;
        }

        BaseFolderIdType[] folders = (BaseFolderIdType[])distinguishedIds.toArray(new BaseFolderIdType[0]);

        com.aspose.email.system.collections.generic.List<NotificationEventTypeType> events = new com.aspose.email.system.collections.generic.List<NotificationEventTypeType>();

        if ((filters & 0x01) == 0x01)
        {
            events.addItem(NotificationEventTypeType.COPIED_EVENT);
        }

        if ((filters & 0x02) == 0x02)
        {
            events.addItem(NotificationEventTypeType.CREATED_EVENT);
        }

        if ((filters & 0x04) == 0x04)
        {
            events.addItem(NotificationEventTypeType.DELETED_EVENT);
        }

        if ((filters & 0x08) == 0x08)
        {
            events.addItem(NotificationEventTypeType.FREE_BUSY_CHANGED_EVENT);
        }

        if ((filters & 0x10) == 0x10)
        {
            events.addItem(NotificationEventTypeType.MODIFIED_EVENT);
        }

        if ((filters & 0x20) == 0x20)
        {
            events.addItem(NotificationEventTypeType.MOVED_EVENT);
        }

        if ((filters & 0x40) == 0x40)
        {
            events.addItem(NotificationEventTypeType.NEW_MAIL_EVENT);
        }

        NotificationEventTypeType[] notificationEvents = (NotificationEventTypeType[])events.toArray(new NotificationEventTypeType[0]);

        PullSubscriptionRequestType requestType = new PullSubscriptionRequestType();

        // the timeout is given in minutes, at least one
        requestType.setTimeout(getNotificationTimeout() / 60000);
        if (requestType.getTimeout() == 0)
        {
            requestType.setTimeout(1);
        }
        requestType.setFolderIds(folders);
        requestType.setEventTypes(notificationEvents);

        SubscribeType subscribeRequest = new SubscribeType();

        subscribeRequest.setItem(requestType);
        return subscribeRequest;
    }

    public void resetSubscription()
    {
        releaseResources();

        if (subscriptionId == null)
        {
            return;
        }
        //unsubscribe previous subscription
        UnsubscribeType unSubscribeRequest = new UnsubscribeType();
        unSubscribeRequest.setSubscriptionId(subscriptionId);
        if (ewsService != null)
        {
            UnsubscribeResponseType unSubscribeResponse = ewsService.sendMessage(unSubscribeRequest);
            if (((ResponseMessageType)unSubscribeResponse.getResponseMessages().getItems().get(0)).getResponseClass() == ResponseClassType.ERROR)
            {
                throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{TypeCast.box(((ResponseMessageType)unSubscribeResponse.getResponseMessages().getItems().get(0)).getResponseCode()),
                        ((ResponseMessageType)unSubscribeResponse.getResponseMessages().getItems().get(0)).getMessageText()}));
            }
        }
        ewsService = null;
        subscriptionId = null;
    }

    private void releaseResources()
    {
        synchronized(syncLock) {
            if (connection != null) {
                cancellation.cancel();
                stopEvent.set();
                connection.finish();
                connection = null;
            }
        }
    }

    private final AtomicBoolean closed = new AtomicBoolean(false);
}
