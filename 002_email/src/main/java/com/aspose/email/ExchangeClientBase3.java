package com.aspose.email;
import com.aspose.email.internal.ae.ByteBuffer;
import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.b.UInt32Parser;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.internal.o.CredentialCache;
import com.aspose.email.internal.o.CredentialEntry;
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

// Abstract Exchange Web Services client: mailbox and session state, folder lookup and request helpers.
abstract class ExchangeClientBase3 extends EWSClient
{
  protected String mailbox;
  protected boolean recursive;
  protected String subscriptionId;
  protected String userName;
  private ExchangeMailboxInfo mailboxInfo;
  protected ServerVersionInfo serverVersion;
  private ExchangeImpersonationType impersonation;

  String folderName;
  String currentCalendarFolderUri;
  TimeZoneDefinitionType timeZone;
  private boolean enableDecompression;

  ExchangeClientBase3(String serviceUrl, ICredentials credentials, WebProxy proxy)
  { super(serviceUrl, credentials, proxy); }

  protected abstract void setObjectProperty(ObjectIdentifier objectId, String name, String value);
  public abstract void updateAppointment(Appointment appt, String uri);
  public abstract String createAppointment(Appointment appt, String folderUri);

  protected Dictionary<String, String> extraHeaders = new Dictionary<String, String>();
  final static KnownPropertyList knownProperties = KnownPropertyList.getValues();

  private boolean useSlashAsFolderSeparator;
  protected ManualResetEvent cache = new ManualResetEvent(false);
  protected Dictionary<String, Integer> folderIndexes;

  private int reconnectCount = 1;
  private final ByteArrayPool bufferPool = ByteArrayPool.create();

  final ByteArrayPool getBufferPool()
  { return bufferPool; }

  public final boolean getReturnClientRequestId()
  {
    synchronized(syncRoot)
    {
      for (KeyValuePair<String, String> kv : getHeaders()) { if (StringDecoder.decode(new byte[]{  }).equals(kv.getKey()) && StringDecoder.decode(new byte[]{  }).equals(kv.getValue())) return true; }
      return false;
    }
  }

  public final void setReturnClientRequestId(boolean value)
  {
    synchronized(syncRoot)
    {
      removeHeader(StringDecoder.decode(new byte[]{  }));
      if (value) addHeader(StringDecoder.decode(new byte[]{  }), StringDecoder.decode(new byte[]{  }));
    }
  }

  public String getTimezoneId()
  {
    synchronized(syncRoot)
    { return folderName; }
  }

  public void setTimezoneId(String value)
  {
    synchronized(syncRoot)
    { folderName = value; }
  }

  public String getCurrentCalendarFolderUri()
  {
    synchronized(syncRoot)
    { return currentCalendarFolderUri; }
  }

  public void setCurrentCalendarFolderUri(String value)
  {
    synchronized(syncRoot)
    { currentCalendarFolderUri = value; }
  }

  public boolean getUseSlashAsFolderSeparator()
  {
    synchronized(syncRoot)
    { return useSlashAsFolderSeparator; }
  }

  public void setUseSlashAsFolderSeparator(boolean value)
  {
    synchronized(syncRoot)
    { useSlashAsFolderSeparator = value; }
  }

  public boolean getEnableDecompression()
  {
    synchronized(syncRoot)
    { return enableDecompression; }
  }

  public void setEnableDecompression(boolean value)
  {
    synchronized(syncRoot)
    { enableDecompression = value; }
  }

  private ExchangeImpersonationType getImpersonation()
  {
    synchronized(syncRoot)
    { return impersonation; }
  }

  private void setImpersonation(ExchangeImpersonationType value)
  {
    synchronized(syncRoot)
    { impersonation = value; }
  }

  protected ServerVersionInfo getServerVersionInfo()
  { return serverVersion; }

  public ExchangeMailboxInfo getMailboxInfo()
  {
    ExchangeMailboxInfo info;
    synchronized(syncRoot)
    {
      info = mailboxInfo;
    }

    // The lookup runs outside the lock; it stores its own result under the lock.
    if (info == null) mailboxInfo = fetchMailboxInfo();

    return mailboxInfo;
  }

  protected EwsService createServiceBinding()
  {
    if (this.serviceBinding == null) this.serviceBinding = new EwsService();
    this.serviceBinding.setHeaders(this.getHeaders());
    this.serviceBinding.setCookieContainer(this.cookieContainer);
    this.serviceBinding.setCredentials(this.getCredentials());
    this.serviceBinding.setUrl(this.getMailboxUri());
    this.serviceBinding.setSaajUrl(saajUrl);
    this.serviceBinding.setTimeout(this.getTimeout());
    this.serviceBinding.setRequestServerVersion(toRequestServerVersion(this.getServerVersionInfo()));
    if (this.getProxy() != null) this.serviceBinding.setProxy(this.getProxy());
    this.serviceBinding.setImpersonation(this.getImpersonation());
    this.serviceBinding.setEnableDecompression(this.enableDecompression);
    this.serviceBinding.setFolderSizeHeader(this.getFolderSizeHeader());
    if (timeZone != null)
    {
      TimeZoneContextType timeZoneContext = new TimeZoneContextType();
      timeZoneContext.setTimeZoneDefinition(timeZone);
      this.serviceBinding.setTimeZoneContext(timeZoneContext);
    }

    if (recursive)
    {
      CredentialEntry credentials = createCredentialEntry(mailbox, getCredentials().getCredential(null, null));
      this.serviceBinding.getTransport().setCredentialCache(new CredentialCache());
      this.serviceBinding.getTransport().getCredentialCache().add(credentials);
    }

    this.serviceBinding.setReconnectCount(getReconnectCount());
    return this.serviceBinding;
  }

  public ExchangeMailboxInfo fetchMailboxInfo()
  {
    FolderUris folderUris = null;
    long mailboxSize = 0L;
    FolderUris[] __folderUris = new FolderUris[]{folderUris};
    long[] __mailboxSize = new long[]{mailboxSize};
    fetchFolderUris(null, __folderUris, __mailboxSize);
    folderUris = __folderUris[0];
    mailboxSize = __mailboxSize[0];
    synchronized(syncRoot)
    {
      mailboxInfo = folderUris;
      return mailboxInfo;
    }
  }

  public ExchangeMailboxInfo getMailboxInfo(String mail)
  {
    if (StringHelper.isNullOrEmpty(mail)) return getMailboxInfo();

    FolderUris folderUris = null;
    long mailboxSize = 0L;
    FolderUris[] __folderUris = new FolderUris[]{folderUris};
    long[] __mailboxSize = new long[]{mailboxSize};
    fetchFolderUris(mail, __folderUris, __mailboxSize);
    folderUris = __folderUris[0];
    mailboxSize = __mailboxSize[0];
    return folderUris;
  }

  private void fetchFolderUris(String mail, FolderUris[] folderUrisRef, long[] mailboxSizeRef)
  {
    FolderUris folderUris  = new FolderUris();
    folderUrisRef[0] = folderUris;
    DistinguishedFolderIdType[] ids = new DistinguishedFolderIdType[12];
    for (int idIndex = 0; idIndex < ids.length; ++idIndex)
    {
      ids[idIndex] = new DistinguishedFolderIdType();
      if (!StringHelper.isNullOrEmpty(mail))
      {
        ids[idIndex].setMailbox(new EmailAddressType());
        ids[idIndex].getMailbox().setEmailAddress(mail);
      }
    }

    ids[0].setId(DistinguishedFolderIdNameType.MSGFOLDERROOT);
    ids[1].setId(DistinguishedFolderIdNameType.CALENDAR);
    ids[2].setId(DistinguishedFolderIdNameType.CONTACTS);
    ids[3].setId(DistinguishedFolderIdNameType.DELETEDITEMS);
    ids[4].setId(DistinguishedFolderIdNameType.DRAFTS);
    ids[5].setId(DistinguishedFolderIdNameType.INBOX);
    ids[6].setId(DistinguishedFolderIdNameType.JOURNAL);
    ids[7].setId(DistinguishedFolderIdNameType.NOTES);
    ids[8].setId(DistinguishedFolderIdNameType.OUTBOX);
    ids[9].setId(DistinguishedFolderIdNameType.SENTITEMS);
    ids[10].setId(DistinguishedFolderIdNameType.TASKS);
    ids[11].setId(DistinguishedFolderIdNameType.JUNKEMAIL);
    GetFolderType getServerFoldersRequest = new GetFolderType();
    getServerFoldersRequest.setFolderIds(ids);
    getServerFoldersRequest.setFolderShape(new FolderResponseShapeType());
    getServerFoldersRequest.getFolderShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
    getServerFoldersRequest.getFolderShape().setAdditionalProperties(new BasePathToElementType[]{toPropertyPath(KnownPropertyList.MESSAGE_SIZE)});
    EwsService service = createServiceBinding();
    GetFolderResponseType getServerFoldersResponse = service.getFolder(getServerFoldersRequest);
    int responseIndex = -1;
    int errorCount = 0;
    mailboxSizeRef[0] = 0L;
    ByteBuffer error = new ByteBuffer(StringDecoder.decode(new byte[]{  }));
    if (getServerFoldersResponse.getResponseMessages().getItems() != null)
    {
      for (FolderInfoResponseMessageType folderInfo : (List<FolderInfoResponseMessageType>) (List) getServerFoldersResponse.getResponseMessages().getItems())
      {
        ++responseIndex;
        DistinguishedFolderIdNameType id  = ids[responseIndex].getId();
        if (folderInfo.getResponseClass() != ResponseClassType.SUCCESS)
        {
          error.appendFormat(StringDecoder.decode(new byte[]{  }), new Object[]{TypeConverter.toName(id), folderInfo.getMessageText()});
          ++errorCount;
        }
        else if (folderInfo.getFolders() != null && folderInfo.getFoldersArray().length > 0)
        {
          BaseFolderType folder = folderInfo.getFoldersArray()[0];
          String uri = formatFolderId(folder.getFolderId());
          if (folder.getExtendedProperty() != null && folder.getExtendedPropertyArray().length > 0) mailboxSizeRef[0] += com.aspose.email.internal.b.Int64Parser.parse(folder.getExtendedPropertyArray()[0].getItem().toString());
          switch (id)
          {
            case CALENDAR:
              folderUrisRef[0].setCalendarUri(uri);
              break;

            case CONTACTS:
              folderUrisRef[0].setContactsUri(uri);
              break;

            case DELETEDITEMS:
              folderUrisRef[0].setDeletedItemsUri(uri);
              break;

            case DRAFTS:
              folderUrisRef[0].setDraftsUri(uri);
              break;

            case INBOX:
              folderUrisRef[0].setInboxUri(uri);
              if (folder.getExtendedProperty() != null && folder.getExtendedPropertyArray().length > 0) mailboxSizeRef[0] = com.aspose.email.internal.b.Int64Parser.parse(folder.getExtendedPropertyArray()[0].getItem().toString());
              break;

            case JOURNAL:
              folderUrisRef[0].setJournalUri(uri);
              break;

            case NOTES:
              folderUrisRef[0].setNotesUri(uri);
              break;

            case OUTBOX:
              folderUrisRef[0].setOutboxUri(uri);
              break;

            case SENTITEMS:
              folderUrisRef[0].setSentItemsUri(uri);
              break;

            case TASKS:
              folderUrisRef[0].setTasksUri(uri);
              break;

            case MSGFOLDERROOT:
              folderUrisRef[0].setRootUri(uri);
              break;

            case JUNKEMAIL:
              folderUrisRef[0].setJunkeMailsUri(uri);
              break;

            default:
              break;
          }

        }

      }

    }

    if (errorCount == ids.length) throw new ExchangeException(error.toString());
  }

  private RequestServerVersion toRequestServerVersion(ServerVersionInfo version)
  {
    ExchangeVersionType __version = null;
    if (version.getMajorVersionSpecified())
    {
      switch (version.getMajorVersion())
      {
        case 8:
          if (version.getMinorVersionSpecified())
          {
            switch (version.getMinorVersion())
            {
              case 0:
                __version = ExchangeVersionType.EXCHANGE_2007;
                break;
              default:
                __version = ExchangeVersionType.EXCHANGE_2007_SP_1;
                break;
            }

          }

          break;

        case 14:
          if (version.getMinorVersionSpecified())
          {
            switch (version.getMinorVersion())
            {
              case 0:
                __version = ExchangeVersionType.EXCHANGE_2010;
                break;
              case 1:
                __version = ExchangeVersionType.EXCHANGE_2010_SP_1;
                break;
              default:
                __version = ExchangeVersionType.EXCHANGE_2010_SP_2;
                break;
            }

          }

          break;

        case 15:
          if (version.getMinorVersionSpecified())
          {
            switch (version.getMinorVersion())
            {
              default:
                __version = ExchangeVersionType.EXCHANGE_2013;
                break;
            }

          }

          break;

        default:
          break;
      }

    }

    RequestServerVersion requestServerVersion = new RequestServerVersion();
    requestServerVersion.setVersion(__version);
    return requestServerVersion;
  }

  public String moveItem(String uri, String toFolderUri)
  {
    if (StringHelper.isNullOrEmpty(uri)) throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{  }), StringDecoder.decode(new byte[]{  }));
    if (StringHelper.isNullOrEmpty(toFolderUri)) throw new AsposeArgumentException(StringDecoder.decode(new byte[]{  }));
    ItemIdType itemId = new ItemIdType();
    itemId.setId(uri);
    MoveItemType moveItemRequest = new MoveItemType();
    moveItemRequest.setItemIds(new ItemIdType[]{itemId});
    moveItemRequest.setToFolderId(new TargetFolderIdType());
    moveItemRequest.getToFolderId().setItem(toFolderId(toFolderUri));
    EwsService service = createServiceBinding();
    Iterator iterator = service.moveItem(moveItemRequest).getResponseMessages().getItems().iterator();
    if (iterator.hasNext())
    {
      ItemInfoResponseMessageType moveItemResponseMessage = (ItemInfoResponseMessageType) iterator.next();
      if (moveItemResponseMessage.getResponseClass() == ResponseClassType.ERROR || moveItemResponseMessage.getResponseCodeSpecified() && moveItemResponseMessage.getResponseCode() != ResponseCodeType.NO_ERROR) throw new AsposeInvalidOperationException(StringHelper.concat(new String[]{  }));
      if (moveItemResponseMessage.getItems() != null && moveItemResponseMessage.getItems().getItems() != null && moveItemResponseMessage.getItems().getItems().length >= 1) return moveItemResponseMessage.getItems().getItems()[0].getItemId().getId();
      return null;
    }

    throw new AsposeInvalidOperationException(StringDecoder.decode(new byte[]{  }));
  }

  private com.aspose.email.system.collections.generic.List<ExtendedPropertyType> buildFollowUpProperties(FollowUpOptions options)
  {
    com.aspose.email.system.collections.generic.List<ExtendedPropertyType> properties = new com.aspose.email.system.collections.generic.List<ExtendedPropertyType>();
    long todoItemFlags = 0L;
    if (options.getFlagRequest() != null)
    {
      todoItemFlags = TypeConverter.convertLong(TypeConverter.convertLong(todoItemFlags, 10) | 1L, 10);
    }

    if (options.getRecipientsFlagRequest() != null)
    {
      todoItemFlags = TypeConverter.convertLong(TypeConverter.convertLong(todoItemFlags, 10) | 8L, 10);
    }

    if (TypeConverter.convertObject(Long.valueOf(todoItemFlags), 10) != 0L)
    {
      if (options.getFlagRequest() != null) properties.addItem(toExtendedProperty(KnownPropertyList.SWAPPED_TO_DO_DATA, com.aspose.email.internal.b.EntryIdCodec.encode(options.buildFlagBytes(todoItemFlags))));
      if (options.getRecipientsFlagRequest() != null) properties.addItem(toExtendedProperty(KnownPropertyList.FLAG_REQUEST, options.getRecipientsFlagRequest()));
      properties.addItem(toExtendedProperty(KnownPropertyList.FLAG_STRING, "0"));
      properties.addItem(toExtendedProperty(KnownPropertyList.TO_DO_ITEM_FLAGS, UInt32Parser.format(todoItemFlags, "")));
      properties.addItem(toExtendedProperty(KnownPropertyList.FLAG_STATUS, "2"));
      if (DateTime.op_Inequality(options.getReminderDate(), DateTime.MinValue))
      {
        properties.addItem(toExtendedProperty(KnownPropertyList.REMINDER_SET, "1"));
        properties.addItem(toExtendedProperty(KnownPropertyList.REMINDER_TIME, options.formatDate(options.getReminderDate().Clone())));
        properties.addItem(toExtendedProperty(KnownPropertyList.REPLY_TIME, options.formatDate(options.getReminderDate().Clone())));
      }
      else
      {
        properties.addItem(toExtendedProperty(KnownPropertyList.REMINDER_SET, "0"));
      }

    }

    if (!StringHelper.isNullOrEmpty(options.getVotingButtons())) properties.addItem(toExtendedProperty(KnownPropertyList.VERB_STREAM, com.aspose.email.internal.b.EntryIdCodec.encode(options.buildVerbStream())));
    if (!StringHelper.isNullOrEmpty(options.getCategories())) properties.addItem(toExtendedProperty(KnownPropertyList.KEYWORDS, options.getCategories()));
    return properties;
  }

  static ItemType toItemType(MailMessage message, boolean recipients)
  {
    return toItemTypeWithMode(message, recipients, 2);
  }

  static ItemType toItemTypeWithMode(MailMessage message, boolean recipients, int flags)
  {
    return toItemTypeFull(message, recipients, null, flags);
  }

}
