package com.aspose.email;

import com.aspose.email.internal.b.ObjectHelper;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;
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

/**
 * Base class for Exchange clients.
 * */
public abstract class ExchangeClientBase implements IExchangeClientBase {
    // Fields
    Object lock = new Object();
    private ICredentials credentials;
    private WebProxy proxy;
    private final String mailboxUri;
    private int timeout = 100000;
    private String logFileName;
    private boolean useDateInLogFileName = true;
    private final Object logLock = new Object();
    private static final Object staticLock = new Object();
    static String commonLogFileName;

    public static void setCommonLogFileName(String value) {
        commonLogFileName = value;

    }

    // Constructors
    ExchangeClientBase(String mailboxUri, ICredentials credentials,
                       WebProxy proxy) {
        this.credentials = credentials;
        this.proxy = proxy;
        this.mailboxUri = mailboxUri;
    }

    @Override
    public WebProxy getProxy() {
        synchronized (lock) {
            return this.proxy;
        }

    }

    @Override
    public void setProxy(WebProxy value) {
        synchronized (lock) {
            this.proxy = value;
        }

    }

    @Override
    public ICredentials getCredentials() {
        synchronized (lock) {
            return this.credentials;
        }

    }

    @Override
    public void setCredentials(ICredentials value) {
        synchronized (lock) {
            credentials = value;
        }

    }

    public String getMailboxUri() {
        synchronized (lock) {
            return this.mailboxUri;
        }

    }

    public void setMailboxUri(String value) {


    }

    @Override
    public int getTimeout() {
        synchronized (lock) {
            return this.timeout;
        }
    }

    @Override
    public void setTimeout(int value) {
        synchronized (lock) {
            this.timeout = value;
        }

    }

    public final void resetLogSettings() {
        reconfigureLogging();
    }

    private static Logger commonLogger;
    private Logger logger;
    private boolean useCommonLogger = true;

    final void reconfigureLogging() {
        String category, name;
        if (TypeConverter.isInstanceOf(this, EWSClient.class)) {
            category = StringDecoder.decode(new byte[]{});
        } else if (TypeConverter.isInstanceOf(this, ExchangeClient.class)) {
            category = StringDecoder.decode(new byte[]{});
        } else if (TypeConverter.isInstanceOf(this, ExchangeClientBase.class)) {
            category = StringDecoder.decode(new byte[]{});
        } else {
            throw new AsposeException("Unexpected value is discovered: {0}", ObjectHelper.getTypeName(this));
        }

        category = StringHelper.concat(category, useCommonLogger ? StringDecoder.decode(new byte[]{}) : "");

        synchronized (staticLock) {
            synchronized (logLock) {
                if (logger != null) {
                    logger.dispose();
                    logger = null;
                }

                // the shared logger is already configured
                if (commonLogger != null && useCommonLogger) {
                    return;
                }
            }
            name = StringHelper.concat(new String[]{});
            if (LoggerManager.containsLogger(name)) {
                LoggerManager.removeLogger(name);
            }

            if (!StringHelper.isNullOrEmpty(getLogFileName())) {
                MessageLayout layout = new MessageLayout(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ProductInfo.productName, "24.1", category}));
                setLogger(LoggerManager.createLogger(name, new FileAppender(getLogFileName(), getUseDateInLogFileName(), layout)));
            } else {
                setLogger(LoggerManager.createLogger(name, new NullAppender()));
            }
        }


    }

    public final String getLogFileName() {
        return this.logFileName == null ? commonLogFileName : this.logFileName;
    }

    public final void setLogFileName(String value) {
        if (StringHelper.equals(this.logFileName, value)) {
            return;
        }

        logFileName = value;
        useCommonLogger = false;
        reconfigureLogging();
    }

    public final boolean getUseDateInLogFileName() {
        return useDateInLogFileName;
    }

    public final void setUseDateInLogFileName(boolean value) {
        if (useDateInLogFileName == value) {
            return;
        }

        useDateInLogFileName = value;
        useCommonLogger = false;
        reconfigureLogging();
    }

    final Logger getLogger() {
        synchronized (logLock) {
            return useCommonLogger ? commonLogger : logger;
        }
    }

    private void setLogger(Logger value) {
        synchronized (logLock) {
            Logger currentLogger = useCommonLogger ? commonLogger : logger;
            if (currentLogger != null) {
                currentLogger.dispose();
            }

            if (useCommonLogger) {
                commonLogger = value;
            } else {
                logger = value;
            }
        }
    }

    // Methods
    @Override
    public void dispose() {
        dispose(true);
    }

    @Override
    public void close () {
        dispose();
    }

    protected void dispose(boolean disposing) {
    }

	protected String mailbox;
	protected boolean recursive;
	protected String subscriptionId;
	protected String userName;

	// Signalled when the polling is stopped.
	protected com.aspose.email.internal.ah.ManualResetEvent cache = new com.aspose.email.internal.ah.ManualResetEvent(false);

	protected Dictionary<String, Integer> folderIndexes;
	private EwsService serviceClient;
	protected CancellationChecker cancellationChecker;
	protected ServiceContext clientConfig;

	///
	/// List sub folders information from the given URI, page by page.
	///
	/// URI for the parent folder.
	/// Page listing information.
	/// Exchange folder page listing.
	public ExchangeFolderPageInfo listSubFoldersByPage(String parentFolderUri, PageInfo page) {
		if (StringHelper.a(parentFolderUri)) {
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		ExchangeFolderPageInfo info = (ExchangeFolderPageInfo) page;
		BaseFolderIdType folder = toFolderId(parentFolderUri);

		IndexedPageViewType pageView = new IndexedPageViewType();
		pageView.setMaxEntriesReturned(info.getItemsPerPage() <= 0 ? Integer.MAX_VALUE : info.getItemsPerPage());
		pageView.setOffset(info.getItemsPerPage() * info.getPageOffset());
		pageView.setBasePoint(IndexBasePointType.BEGINNING);

		FindFolderType findFolder = new FindFolderType();
		findFolder.setTraversal(FolderQueryTraversalType.SHALLOW);

		findFolder.setParentFolderIds(new BaseFolderIdType[] { folder });
		findFolder.setFolderShape(new FolderResponseShapeType());
		findFolder.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);

		com.aspose.email.system.collections.generic.List<PropertyDescriptor> extendedPropsSource = new com.aspose.email.system.collections.generic.List<PropertyDescriptor>();
		extendedPropsSource.addRange(Array.toGenericList(new PropertyDescriptor[] { KnownPropertyList.ATTRIBUTE_HIDDEN }));
		findFolder.getFolderShape()
			.setAdditionalProperties(buildPathElementsWithExisting(extendedPropsSource, buildPathElements(findFolder.getFolderShape().getAdditionalProperties())));

		if (info.getItemsPerPage() > 0) {
			findFolder.setItem(pageView);
		}

		FindFolderResponseType response = this.createServiceBinding().a(findFolder);

		// Check do we got a server response at all
		if (response.getResponseMessages().getItems() == null || response.getResponseMessages().getItems().size() < 1) {
			return info;
		}

		// Gather all given folder information
		FindFolderResponseMessageType folderResponse = (FindFolderResponseMessageType) response.getResponseMessages().getItems().get(0);
		if (folderResponse.getResponseClass() != ResponseClassType.SUCCESS) {
			throw new InvalidOperationException(StringHelper.a(StringDecoder.decode(new byte[]{}),
					new Object[] { com.aspose.email.internal.ht.TypeConverter.a(folderResponse.getResponseCode()), folderResponse.getMessageText() }));
		}

		Iterable<BaseFolderType> folders = folderResponse.getRootFolder().getFolders().getFolderOrCalendarFolderOrContactsFolder();
		if (folderResponse.getRootFolder().getTotalItemsInViewSpecified()) {
			info.setTotalCount(folderResponse.getRootFolder().getTotalItemsInView());
		}

		if (folderResponse.getRootFolder().getIncludesLastItemInRangeSpecified()) {
			info.setLastPage(folderResponse.getRootFolder().isIncludesLastItemInRange());
		}

		for (BaseFolderType f : folders) {
			info.getItems().addItem(toFolderInfo(f));
		}

		return info;
	}

	///
	/// List sub folders information from the given uri, first page.
	///
	/// The maximal number of folder information to return.
	public ExchangeFolderPageInfo listSubFoldersByPage(String parentFolderUri, int itemsPerPage) {
		return listSubFoldersByPage(parentFolderUri, new ExchangeFolderPageInfo(itemsPerPage, 0));
	}

	///
	/// List sub folders information from the given uri.
	///
	/// The maximal number of folder information to return.
	/// Location of the page to return, starting with 0.
	public ExchangeFolderPageInfo listSubFoldersByPage(String parentFolderUri, int itemsPerPage, int pageOffset) {
		return listSubFoldersByPage(parentFolderUri, new ExchangeFolderPageInfo(itemsPerPage, pageOffset));
	}

	protected Object syncLock = new Object();

	///
	/// Renews the pull subscription and starts polling for events.
	///
	public void updateSubscription() {
		resetSubscription();

		serviceClient = this.createServiceBinding();

		// Map the well-known folder ids to their index.
		if (folderIndexes == null) {
			folderIndexes = new Dictionary<String, Integer>();

			folderIndexes.addItem(((FolderIdType) toFolderId(getMailboxInfo().getRootUri())).getId(), Integer.valueOf(1));
			folderIndexes.addItem(((FolderIdType) toFolderId(getMailboxInfo().getCalendarUri())).getId(), Integer.valueOf(2));
			folderIndexes.addItem(((FolderIdType) toFolderId(getMailboxInfo().getContactsUri())).getId(), Integer.valueOf(3));
			folderIndexes.addItem(((FolderIdType) toFolderId(getMailboxInfo().getDeletedItemsUri())).getId(), Integer.valueOf(4));
			folderIndexes.addItem(((FolderIdType) toFolderId(getMailboxInfo().getDraftsUri())).getId(), Integer.valueOf(5));
			folderIndexes.addItem(((FolderIdType) toFolderId(getMailboxInfo().getInboxUri())).getId(), Integer.valueOf(6));
			folderIndexes.addItem(((FolderIdType) toFolderId(getMailboxInfo().getJournalUri())).getId(), Integer.valueOf(7));
			folderIndexes.addItem(((FolderIdType) toFolderId(getMailboxInfo().getNotesUri())).getId(), Integer.valueOf(8));
			folderIndexes.addItem(((FolderIdType) toFolderId(getMailboxInfo().getOutboxUri())).getId(), Integer.valueOf(9));
			folderIndexes.addItem(((FolderIdType) toFolderId(getMailboxInfo().getSentItemsUri())).getId(), Integer.valueOf(10));
			folderIndexes.addItem(((FolderIdType) toFolderId(getMailboxInfo().getTasksUri())).getId(), Integer.valueOf(11));
		}

		SubscribeType request = buildSubscribeRequest();
		if (request == null) {
			return;
		}

		SubscribeResponseType response = serviceClient.a(request);

		SubscribeResponseMessageType subResponse = com.aspose.email.internal.ht.TypeConverter.a(response.getResponseMessages().getItems().get(0),
			SubscribeResponseMessageType.class);

		if (subResponse != null) {
			if (subResponse.getResponseClass() == ResponseClassType.ERROR) {
				throw new ExchangeException(StringHelper.a(StringDecoder.decode(new byte[]{}),
						new Object[] { com.aspose.email.internal.ht.TypeConverter.a(((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseCode()),
								((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText() }));
			}

			subscriptionId = subResponse.getSubscriptionId();
			userName = subResponse.getWatermark();
		}

		synchronized (syncLock) {
			cancellationChecker = new CancellationChecker();
			clientConfig = new ServiceContext(new MessageHandler<Object>() {
				@Override
				public void a(Object state) {
					ExchangeClientBase.this.pollNotifications((Object) ExchangeClientBase.this.folderIndexes);
				}
			}, cancellationChecker.c(), cancellationChecker.c(), 2);

			clientConfig.b();
		}
	}

	private SubscribeType buildSubscribeRequest() {
		com.aspose.email.system.collections.generic.List<BaseFolderIdType> folders = new com.aspose.email.system.collections.generic.List<BaseFolderIdType>();

		int flagValue = 0;

		if (this.CalendarFolderServerNotificationsDelegate != null && this.getCalendarFolderEventFilter() != 0) {
			DistinguishedFolderIdType id = new DistinguishedFolderIdType();
			id.setId(DistinguishedFolderIdNameType.CALENDAR);
			folders.addItem(id);

			flagValue = flagValue | getCalendarFolderEventFilter();
		}

		if (this.ContactsFolderServerNotificationsDelegate != null && this.getContactsFolderEventFilter() != 0) {
			DistinguishedFolderIdType id = new DistinguishedFolderIdType();
			id.setId(DistinguishedFolderIdNameType.CONTACTS);
			folders.addItem(id);

			flagValue = flagValue | getContactsFolderEventFilter();
		}

		if (this.DeletedItemsFolderServerNotificationsDelegate != null && this.getDeletedItemsFolderEventFilter() != 0) {
			DistinguishedFolderIdType id = new DistinguishedFolderIdType();
			id.setId(DistinguishedFolderIdNameType.DELETEDITEMS);
			folders.addItem(id);

			flagValue = flagValue | getDeletedItemsFolderEventFilter();
		}

		if (this.DraftsFolderServerNotificationsDelegate != null && this.getDraftsFolderEventFilter() != 0) {
			DistinguishedFolderIdType id = new DistinguishedFolderIdType();
			id.setId(DistinguishedFolderIdNameType.DRAFTS);
			folders.addItem(id);

			flagValue = flagValue | getDraftsFolderEventFilter();
		}

		if (this.InboxFolderServerNotificationsDelegate != null && this.getInboxFolderEventFilter() != 0) {
			DistinguishedFolderIdType id = new DistinguishedFolderIdType();
			id.setId(DistinguishedFolderIdNameType.INBOX);
			folders.addItem(id);

			flagValue = flagValue | getInboxFolderEventFilter();
		}

		if (this.JournalFolderServerNotificationsDelegate != null && this.getJournalFolderEventFilter() != 0) {
			DistinguishedFolderIdType id = new DistinguishedFolderIdType();
			id.setId(DistinguishedFolderIdNameType.JOURNAL);
			folders.addItem(id);

			flagValue = flagValue | getJournalFolderEventFilter();
		}

		if (this.NotesFolderServerNotificationsDelegate != null && this.getNotesFolderEventFilter() != 0) {
			DistinguishedFolderIdType id = new DistinguishedFolderIdType();
			id.setId(DistinguishedFolderIdNameType.NOTES);
			folders.addItem(id);

			flagValue = flagValue | getNotesFolderEventFilter();
		}

		if (this.OutboxFolderServerNotificationsDelegate != null && this.getOutboxFolderEventFilter() != 0) {
			DistinguishedFolderIdType id = new DistinguishedFolderIdType();
			id.setId(DistinguishedFolderIdNameType.OUTBOX);
			folders.addItem(id);

			flagValue = flagValue | getOutboxFolderEventFilter();
		}

		if (this.RootFolderServerNotificationsDelegate != null && this.getRootFolderEventFilter() != 0) {
			DistinguishedFolderIdType id = new DistinguishedFolderIdType();
			id.setId(DistinguishedFolderIdNameType.MSGFOLDERROOT);
			folders.addItem(id);

			flagValue = flagValue | getRootFolderEventFilter();
		}

		if (this.SentItemsFolderServerNotificationsDelegate != null && this.getSentItemsFolderEventFilter() != 0) {
			DistinguishedFolderIdType id = new DistinguishedFolderIdType();
			id.setId(DistinguishedFolderIdNameType.SENTITEMS);
			folders.addItem(id);

			flagValue = flagValue | getSentItemsFolderEventFilter();
		}

		if (this.TasksFolderServerNotificationsDelegate != null && this.getTasksFolderEventFilter() != 0) {
			DistinguishedFolderIdType id = new DistinguishedFolderIdType();
			id.setId(DistinguishedFolderIdNameType.TASKS);
			folders.addItem(id);

			flagValue = flagValue | getTasksFolderEventFilter();
		}

		if (folders.size() == 0) {
			return null;
		}

		BaseFolderIdType[] folderArray = folders.toArray(new BaseFolderIdType[0]);

		com.aspose.email.system.collections.generic.List<NotificationEventTypeType> events = new com.aspose.email.system.collections.generic.List<NotificationEventTypeType>();
		if ((flagValue & 1) == 1) {
			events.addItem(NotificationEventTypeType.COPIED_EVENT);
		}

		if ((flagValue & 2) == 2) {
			events.addItem(NotificationEventTypeType.CREATED_EVENT);
		}

		if ((flagValue & 4) == 4) {
			events.addItem(NotificationEventTypeType.DELETED_EVENT);
		}

		if ((flagValue & 8) == 8) {
			events.addItem(NotificationEventTypeType.FREE_BUSY_CHANGED_EVENT);
		}

		if ((flagValue & 0x10) == 16) {
			events.addItem(NotificationEventTypeType.MODIFIED_EVENT);
		}

		if ((flagValue & 0x20) == 32) {
			events.addItem(NotificationEventTypeType.MOVED_EVENT);
		}

		if ((flagValue & 0x40) == 64) {
			events.addItem(NotificationEventTypeType.NEW_MAIL_EVENT);
		}

		NotificationEventTypeType[] eventsArray = events.toArray(new NotificationEventTypeType[0]);

		PullSubscriptionRequestType subscribeRequest = new PullSubscriptionRequestType();
		// Timeout in minutes, at least one
		subscribeRequest.setTimeout(this.getNotificationTimeout() / 60000);
		if (subscribeRequest.getTimeout() == 0) {
			subscribeRequest.setTimeout(1);
		}

		subscribeRequest.setFolderIds(folderArray);
		subscribeRequest.setEventTypes(eventsArray);

		SubscribeType request = new SubscribeType();
		request.setItem(subscribeRequest);

		return request;
	}

	///
	/// Reset the current subscription.
	///
	public void resetSubscription() {
		this.clearSession();

		if (subscriptionId == null) {
			return;
		}

		UnsubscribeType request = new UnsubscribeType();
		request.setSubscriptionId(subscriptionId);

		if (serviceClient != null) {
			UnsubscribeResponseType response = serviceClient.a(request);
			if (((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass() == ResponseClassType.ERROR) {
				throw new ExchangeException(StringHelper.a(StringDecoder.decode(new byte[]{}),
						new Object[] { com.aspose.email.internal.ht.TypeConverter.a(((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseCode()),
								((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText() }));
			}
		}

		serviceClient = null;
		subscriptionId = null;
	}

	private void clearSession() {
		synchronized (syncLock) {
			if (clientConfig != null) {
				cancellationChecker.d();
				cache.set();
				clientConfig.c();

				clientConfig = null;
			}
		}
	}

	private final AtomicBoolean isDisposed = new AtomicBoolean(false);
}
