package com.aspose.email;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.helpers.UInt32Helper;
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
import com.aspose.email.internal.common.EntryIdCodec;
import com.aspose.email.internal.helpers.MathHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContactItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DisposalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedPropertySetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ForwardItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.InternetHeaderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MailboxTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MapiPropertyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MimeContentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PostItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ReplyAllToItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ReplyToItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SingleRecipientType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TaskType;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AddDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AddDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AttachmentInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConnectingSIDType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateUserType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderChangeDescriptionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderChangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestAttachmentIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SetFolderFieldType;
import com.aspose.email.internal.streams.StreamAction;
import com.aspose.email.internal.streams.StreamActionRunner;
import com.aspose.email.system.io.Stream;
import java.io.OutputStream;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FreeBusyResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserAvailabilityRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserAvailabilityResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarEvent;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DayOfWeekType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FreeBusyView;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FreeBusyViewOptionsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MailboxData;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MeetingAttendeeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SerializableTimeZone;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SerializableTimeZoneTime;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.WorkingPeriod;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarPermissionLevelType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarPermissionReadAccessType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarPermissionSetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarPermissionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContactsFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedUserType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.Duration;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.LegacyFreeBusyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionLevelType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionReadAccessType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionSetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SendItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfRecipientsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageDispositionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAttachmentsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResolutionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SmartResponseType;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.internal.helpers.IntFormatter;
import com.aspose.email.internal.b.ObjectHelper;
import com.aspose.email.internal.helpers.GuidHolder;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.Array;
import com.aspose.email.internal.runtime.CurrencyValue;
import com.aspose.email.internal.helpers.LongFormatter;
import com.aspose.email.internal.ae.StringCipher;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPropertyValuesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseTypeType;
import java.io.ByteArrayOutputStream;
import com.aspose.email.internal.helpers.GuidHolder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.internal.ah.XmlWriter;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.QueryStringType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AndType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarViewType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FieldOrderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FindItemParentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexBasePointType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexedPageViewType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemQueryTraversalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfFieldOrdersType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ObjectFactory;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.OrType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RestrictionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SearchExpressionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SortDirectionType;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.lang.BooleanParser;
import com.aspose.email.SearchFilterSource;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExistsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NotType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConstantValueType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContainmentComparisonType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContainmentModeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContainsExpressionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FieldURIOrConstantType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsGreaterThanOrEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsGreaterThanType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsLessThanOrEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsLessThanType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsNotEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TaskStatusType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TwoOperandExpressionType;
import com.aspose.email.internal.b.RuntimeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderQueryTraversalType;
import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetEventsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetEventsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetEventsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseNotificationEventType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseObjectChangedEventType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarItemCreateOrDeleteOperationType;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import java.util.concurrent.atomic.AtomicBoolean;
import javax.xml.bind.JAXBElement;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UnsubscribeResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UnsubscribeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NotificationEventTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PullSubscriptionRequestType;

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
    MailboxFolderUris folderUris = null;
    long mailboxSize = 0L;
    MailboxFolderUris[] __folderUris = new MailboxFolderUris[]{folderUris};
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

    MailboxFolderUris folderUris = null;
    long mailboxSize = 0L;
    MailboxFolderUris[] __folderUris = new MailboxFolderUris[]{folderUris};
    long[] __mailboxSize = new long[]{mailboxSize};
    fetchFolderUris(mail, __folderUris, __mailboxSize);
    folderUris = __folderUris[0];
    mailboxSize = __mailboxSize[0];
    return folderUris;
  }

  private void fetchFolderUris(String mail, MailboxFolderUris[] folderUrisRef, long[] mailboxSizeRef)
  {
    MailboxFolderUris folderUris  = new MailboxFolderUris();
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
    TextBuffer error = new TextBuffer(StringDecoder.decode(new byte[]{  }));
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
          if (folder.getExtendedProperty() != null && folder.getExtendedPropertyArray().length > 0) mailboxSizeRef[0] += com.aspose.email.internal.helpers.LongFormatter.parse(folder.getExtendedPropertyArray()[0].getItem().toString());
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
              if (folder.getExtendedProperty() != null && folder.getExtendedPropertyArray().length > 0) mailboxSizeRef[0] = com.aspose.email.internal.helpers.LongFormatter.parse(folder.getExtendedPropertyArray()[0].getItem().toString());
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
      properties.addItem(toExtendedProperty(KnownPropertyList.TO_DO_ITEM_FLAGS, UInt32Helper.format(todoItemFlags, "")));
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

    protected ServiceContext clientConfig;

    // Builds the EWS item for a message; format selects reply, reply-all, plain message or forward.
    static ItemType toItemType(MailMessage message, boolean includeRecipients, String messageClass, int format)
    {
        ItemType item = null;
        switch (format)
        {
            case 0:
                item = new ReplyToItemType();
                break;
            case 1:
                item = new ReplyAllToItemType();
                break;
            case 2:
                item = new MessageType();
                break;
            case 3:
                item = new ForwardItemType();
                break;
            default:
                throw new AsposeArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}),
                        EnumExtensions.toString(ItemConversionKind.class, format));
        }

        MemoryStream data = new MemoryStream();
        try
        {
            message.writeMime(data);
            item.setMimeContent(new MimeContentType());
            item.getMimeContent().setValue(EntryIdCodec.encode(data.toArray()));
        }
        finally
        {
            if (data != null)
                data.dispose();
        }

        String msgClass = messageClass;
        if (msgClass == null)
        {
            MapiMessage mapiMessage = null;
            if (message.attachmentList.size() == 1 && StringDecoder.decode(new byte[]{}).equals(message.attachmentList.get_Item(0).getContentType().getMediaType()) && StringDecoder.decode(new byte[]{}).equals(message.attachmentList.get_Item(0).getName()))
                mapiMessage = new EmbeddedMessageReader(message.attachmentList.get_Item(0).getRawStream()).readMessage();
            else
                mapiMessage = MapiMessage.fromMailMessage(message, new MapiConversionOptions());
            msgClass = mapiMessage.getMessageClass();
        }
        item.setItemClass(msgClass);

        MessageType messageItem = TypeConverter.<MessageType>as(item, MessageType.class);
        if (messageItem != null)
        {
            if (message.getFrom() != null && includeRecipients)
            {
                messageItem.setFrom(new SingleRecipientType());
                messageItem.getFrom().setItem(new EmailAddressType());
                messageItem.getFrom().getItem().setEmailAddress(message.getFrom().getAddress());

                if (messageItem.getSender() == null)
                {
                    messageItem.setSender(new SingleRecipientType());
                    messageItem.getSender().setItem(new EmailAddressType());
                    messageItem.getSender().getItem().setEmailAddress(message.getFrom().getAddress());
                }
            }
            if (message.getTo() != null && message.getTo().size() > 0 && includeRecipients)
            {
                messageItem.setToRecipients(new EmailAddressType[message.getTo().size()]);
                for (int i = 0; i < message.getTo().size(); i++)
                {
                    messageItem.getToRecipients().add(new EmailAddressType());
                    if (StringHelper.isNullOrEmpty(message.getTo().get_Item(i).getId().getEWSId()))
                    {
                        messageItem.getToRecipients(i).setEmailAddress(message.getTo().get_Item(i).getAddress());
                        messageItem.getToRecipients(i).setRoutingType(StringDecoder.decode(new byte[]{}));
                    }
                    else
                    {
                        messageItem.getToRecipients(i).setMailboxType(MailboxTypeType.PRIVATE_DL);
                        ItemIdType itemId = new ItemIdType();
                        itemId.setId(message.getTo().get_Item(i).getId().getEWSId());
                        messageItem.getToRecipients(i).setItemId(itemId);
                    }
                }
            }
            if (message.getCC() != null && message.getCC().size() > 0 && includeRecipients)
            {
                messageItem.setCcRecipients(new EmailAddressType[message.getCC().size()]);
                for (int i = 0; i < message.getCC().size(); i++)
                {
                    messageItem.getCcRecipients().add(new EmailAddressType());
                    if (StringHelper.isNullOrEmpty(message.getCC().get_Item(i).getId().getEWSId()))
                    {
                        messageItem.getCcRecipients(i).setEmailAddress(message.getCC().get_Item(i).getAddress());
                        messageItem.getCcRecipients(i).setRoutingType(StringDecoder.decode(new byte[]{}));
                    }
                    else
                    {
                        messageItem.getCcRecipients(i).setMailboxType(MailboxTypeType.PRIVATE_DL);
                        ItemIdType itemId = new ItemIdType();
                        itemId.setId(message.getCC().get_Item(i).getId().getEWSId());
                        messageItem.getCcRecipients(i).setItemId(itemId);
                    }
                }
            }
            if (message.getBcc() != null && message.getBcc().size() > 0 && includeRecipients)
            {
                messageItem.setBccRecipients(new EmailAddressType[message.getBcc().size()]);
                for (int i = 0; i < message.getBcc().size(); i++)
                {
                    messageItem.getBccRecipients().add(new EmailAddressType());
                    if (StringHelper.isNullOrEmpty(message.getBcc().get_Item(i).getId().getEWSId()))
                    {
                        messageItem.getBccRecipients(i).setEmailAddress(message.getBcc().get_Item(i).getAddress());
                        messageItem.getBccRecipients(i).setRoutingType(StringDecoder.decode(new byte[]{}));
                    }
                    else
                    {
                        messageItem.getBccRecipients(i).setMailboxType(MailboxTypeType.PRIVATE_DL);
                        ItemIdType itemId = new ItemIdType();
                        itemId.setId(message.getBcc().get_Item(i).getId().getEWSId());
                        messageItem.getBccRecipients(i).setItemId(itemId);
                    }
                }
            }
        }

        com.aspose.email.system.collections.generic.List<ExtendedPropertyType> props = new com.aspose.email.system.collections.generic.List<ExtendedPropertyType>();
        for (String name : message.getHeaders().getAllKeys())
        {
            String value = (String) TypeConverter.<String>as(message.getHeaders().getRawValue(name), String.class);
            if (!(StringHelper.isNullOrEmpty(value)))
            {
                PathToExtendedFieldType path = new PathToExtendedFieldType();
                path.setDistinguishedPropertySetId(DistinguishedPropertySetType.INTERNET_HEADERS);
                path.setPropertyName(name);
                path.setPropertyType(MapiPropertyTypeType.STRING);

                ExtendedPropertyType prop = new ExtendedPropertyType();
                prop.setExtendedFieldURI(path);
                prop.setItem(value);
                props.addItem(prop);
            }
        }
        for (Object key : message.getExtendedPropertyMap().getKeys())
        {
            PropertyDescriptor desc = (PropertyDescriptor) TypeConverter.<PropertyDescriptor>as(key, PropertyDescriptor.class);
            if (desc != null)
                props.addItem(toExtendedProperty(desc, message.getExtendedPropertyMap().get_Item(desc)));
        }

        if (props.size() > 0)
            item.setExtendedProperty((ExtendedPropertyType[]) props.toArray(new ExtendedPropertyType[0]));

        return item;
    }

    public void deleteFolder(String folderUri)
    {
        deleteFolder(folderUri, false);
    }

    public void deleteFolder(String folderUri, boolean deletePermanently)
    {
        if (folderUri == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (StringHelper.areEqual(StringHelper.trim(folderUri), StringHelper.EMPTY))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        StringCollection folderUris = new StringCollection();
        folderUris.addItem(folderUri);
        deleteFolders(folderUris, deletePermanently);
    }

    public void deleteFolders(ExchangeFolderInfoCollection folders)
    {
        if (folders == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (folders.size() == 0)
            return;

        deleteFolders(folders, false);
    }

    public void deleteFolders(ExchangeFolderInfoCollection folders, boolean deletePermanently)
    {
        if (folders == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (folders.size() == 0)
            return;

        StringCollection folderUris = new StringCollection();
        Iterator iterator = folders.iterator();
        while (iterator.hasNext())
        {
            ExchangeFolderInfo folder = (ExchangeFolderInfo) iterator.next();
            folderUris.addItem(folder.getUri());
        }

        deleteFolders(folderUris, deletePermanently);

    }


    public void deleteFolders(StringCollection folderUris)
    {
        if (folderUris == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (folderUris.size() == 0)
            return;

        deleteFolders(folderUris, false);
    }

    public void deleteFolders(StringCollection folderUris, boolean deletePermanently)
    {
        if (folderUris == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        if (folderUris.size() == 0)
            return;

        DeleteFolderType request = new DeleteFolderType();
        request.setDeleteType(deletePermanently ? DisposalType.HARD_DELETE : DisposalType.MOVE_TO_DELETED_ITEMS);
        request.setFolderIds(new BaseFolderIdType[folderUris.size()]);
        for (int i = 0; i < folderUris.size(); i++)
            request.getFolderIds().add(toFolderId(folderUris.get_Item(i)));

        for (ResponseMessageType message : createServiceBinding().deleteFolder(request).getResponseMessages().getItems())
        {
            if (message.getResponseClass() != ResponseClassType.SUCCESS)
                throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]
				{TypeConverter.box(message.getResponseCode()), message.getMessageText()}));
        }
    }


    private static String formatFolderId(FolderIdType fid)
    {
        return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]
		{TypeConverter.box(fid.getId().length()), fid.getId(), fid.getChangeKey()});
    }

    @Deprecated
    public long getMailboxSizeEx(String folderUri)
    {
        return getFolderSize(folderUri);
    }

    public long getMailboxSize(String mailbox)
    {
        long size = 0L;
        MailboxFolderUris[] folderUris = {null};
        // The size comes back through the one-element array.
        long[] sizes = {size};
        fetchFolderUris(mailbox, folderUris, sizes);

        return sizes[0];
    }

    public long getMailboxSize()
    {
        return getFolderSize(getMailboxInfo().getRootUri());
    }

    // Sums the size of the folder and all of its subfolders, starting at the root when no folder is given.
    long getFolderSize(String folderUri)
    {
        if (folderUri == null)
            folderUri = getMailboxInfo().getRootUri();

        ExchangeFolderInfo folder = getFolderInfo(folderUri);
        long result = folder.getSize();

        ExchangeFolderInfoCollection subFolders = listSubFolders(folder.getUri());
        Iterator iterator = subFolders.iterator();
        while (iterator.hasNext())
        {
            ExchangeFolderInfo subFolder = (ExchangeFolderInfo) iterator.next();
            result += getFolderSize(subFolder.getUri());
        }

        return result;
    }


    private static MailAddressCollection toMailAddressCollection(EmailAddressType emailAddress, String displayName)
    {
        return toMailAddresses(emailAddress != null ? new EmailAddressType[] {emailAddress} : null, displayName);
    }

    private static MailAddressCollection toMailAddresses(EmailAddressType[] emailAddresses, String displayName)
    {
        MailAddressCollection addresses = new MailAddressCollection();
        if (emailAddresses == null || emailAddresses.length == 0)
        {
            if (displayName != null)
                addresses.addMailAddress(new MailAddress("", displayName, true));
            return addresses;
        }

        for (int i = 0; i < emailAddresses.length; i++)
            addresses.addMailAddress(new MailAddress(emailAddresses[i].getEmailAddress(), emailAddresses[i].getName(), true));

        return addresses;
    }

    private ExchangeItemReference toExchangeItemInfo(ItemType item)
    {
        ExchangeItemReference info = new ExchangeItemReference();

        if (item.getInternetMessageHeaders() != null)
        {
            for (InternetHeaderType header : item.getInternetMessageHeaders().getInternetMessageHeader())
                info.headers.add(header.getHeaderName(), header.getValue());
        }
        if (StringHelper.isNullOrEmpty(info.getSubject()))
            info.setSubject(item.getSubject());

        MessageType messageItem = TypeConverter.<MessageType>as(item, MessageType.class);
        PostItemType postItem = TypeConverter.<PostItemType>as(item, PostItemType.class);

        info.setItemId(TypeConverter.<TaskType>is(item, TaskType.class) ? formatItemId(item.getItemId()) : item.getItemId().getId());
        info.setChangeKey(item.getItemId().getChangeKey());
        info.setHasAttachments(item.hasAttachmentsSpecified() && item.hasAttachments());
        info.setSize(item.getSizeSpecified() ? item.getSize().intValue() : 0L);
        info.setLastModifiedTime(item.getLastModifiedTimeSpecified() ? DateTimeConverter.toDateTime(item.getLastModifiedTime()) : DateTime.MinValue.Clone());

        if (TypeConverter.<TaskType>is(item, TaskType.class))
        {
            info.setItemKind(3);
        }
        else if (TypeConverter.<CalendarItemType>is(item, CalendarItemType.class))
        {
            info.setItemKind(2);
        }
        else if (TypeConverter.<MessageType>is(item, MessageType.class))
        {
            info.setItemKind(1);
        }
        else if (TypeConverter.<PostItemType>is(item, PostItemType.class))
        {
            info.setItemKind(4);
        }
        else if (TypeConverter.<ContactItemType>is(item, ContactItemType.class))
        {
            info.setItemKind(5);
        }
        else
        {
            info.setItemKind(0);
        }
        info.setMessageClass(item.getItemClass());

        if (messageItem != null)
        {
            if (messageItem.getFrom() != null)
                info.setFrom(new MailAddress(messageItem.getFrom().getItem().getEmailAddress(), messageItem.getFrom().getItem().getName(), true));

            info.setCc(toMailAddresses(messageItem.getCcRecipientsArray(), messageItem.getDisplayCc()));
            info.setBcc(toMailAddresses(messageItem.getBccRecipientsArray(), null));
            info.setTo(toMailAddresses(messageItem.getToRecipientsArray(), messageItem.getDisplayTo()));

            if (messageItem.getSender() != null)
            {
                if (messageItem.getSender().getItem() != null)
                    info.setSender(MailAddress.to_MailAddress(toMailAddressCollection(messageItem.getSender().getItem(), null)));
            }

            info.setDateSent(messageItem.getDateTimeSentSpecified() ? DateTimeConverter.toDateTime(messageItem.getDateTimeSent()) : DateTime.MinValue.Clone());
            info.setDateReceived(messageItem.getDateTimeReceivedSpecified() ? DateTimeConverter.toDateTime(messageItem.getDateTimeReceived()) : DateTime.MinValue.Clone());
            info.setInternetMessageId(messageItem.getInternetMessageId());
            info.setRead(messageItem.isRead());
            info.setSubmitted(messageItem.isSubmitted());
            info.setDraft(messageItem.isDraft());
            info.setFromMe(messageItem.isFromMe());
            info.setResend(messageItem.isResend());
            info.setUnmodified(messageItem.isUnmodified());
        }
        else if (postItem != null)
        {
            if (postItem.getFrom() != null)
            {
                if (postItem.getFrom().getItem() != null)
                    info.setFrom(new MailAddress(postItem.getFrom().getItem().getEmailAddress(), postItem.getFrom().getItem().getName(), true));
            }

            info.setCc(toMailAddresses(TypeConverter.<EmailAddressType[]>cast(null, EmailAddressType[].class), postItem.getDisplayCc()));
            info.setTo(toMailAddresses(TypeConverter.<EmailAddressType[]>cast(null, EmailAddressType[].class), postItem.getDisplayTo()));
            info.setDateSent(DateTimeConverter.toDateTime(postItem.getDateTimeSent()));
            info.setInternetMessageId(postItem.getInternetMessageId());
            info.setRead(postItem.isRead());
            info.setSubmitted(postItem.isSubmitted());
            info.setDraft(postItem.isDraft());
            info.setFromMe(postItem.isFromMe());
            info.setResend(postItem.isResend());
            info.setUnmodified(postItem.isUnmodified());
        }

        if (item.getExtendedProperty() != null && item.getExtendedProperty().size() > 0)
        {
            for (ExtendedPropertyType prop : item.getExtendedProperty())
            {
                PropertyDescriptor pd = toPropertyDescriptor(prop.getExtendedFieldURI());
                Object value = convertPropertyValue(pd, prop.getItem(), this.folderName);
                info.getPropertyValues().addItem(pd, value);
                info.getProperties().setProperty(pd, value);
            }
        }

        if (item.getAttachments() != null && item.getAttachments().size() > 0)
        {
            for (AttachmentType attachment : item.getAttachments().getItemAttachmentOrFileAttachment())
            {
                ExchangeAttachmentInfo[] attachmentInfo = {null};
                boolean found = readAttachmentInfo(attachment, attachmentInfo);
                ExchangeAttachmentInfo aInfo = attachmentInfo[0];
                if (found)
                    info.getAttachments().addItem(aInfo);
            }
        }
        return info;
    }

    // Fills the first array slot with the attachment's info; a missing attachment gives null and false.
    private static boolean readAttachmentInfo(AttachmentType attachment, ExchangeAttachmentInfo[] attachmentInfo)
    {
        if (attachment == null)
        {
            attachmentInfo[0] = null;
            return false;
        }

        attachmentInfo[0] = new ExchangeAttachmentInfo();
        attachmentInfo[0].id = attachment.getAttachmentId().getId();
        attachmentInfo[0].name = attachment.getName();
        if (attachment.getSizeSpecified())
            attachmentInfo[0].size = attachment.getSize();

        return true;
    }

    public int getExchangeType()
    {
        switch (toRequestServerVersion(getServerVersionInfo()).getVersion())
        {
            case EXCHANGE_2007:
                return 0;
            case EXCHANGE_2007_SP_1:
                return 1;
            case EXCHANGE_2010:
                return 2;
            case EXCHANGE_2010_SP_1:
                return 3;
            case EXCHANGE_2010_SP_2:
                return 4;
            case EXCHANGE_2013:
                return 5;
            default:
                throw new AsposeException(StringDecoder.decode(new byte[]{}));
        }
    }

    public int getServerVersion()
    {
        return getExchangeType();
    }

    public String getVersionInfo()
    {
        if (getServerVersionInfo() == null)
            getMailboxInfo();

        return buildVersionInfo(getServerVersionInfo());
    }


    public int getReconnectCount()
    {
        return reconnectCount;
    }

    public void setReconnectCount(int value)
    {
        reconnectCount = MathHelper.max(1, value);
    }

    TimeZoneDefinitionType timeZoneDefinition;

    private Dictionary<String, Attachment> fetchAttachmentsById(RequestAttachmentIdType[] ewsIds, boolean skipContactPhotos)
    {
        if (ewsIds == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (ewsIds.length < 1)
        {
            return new Dictionary<String, Attachment>();
        }
        GetAttachmentType request = new GetAttachmentType();
        request.setAttachmentIds(ewsIds);
        request.setAttachmentShape(new AttachmentResponseShapeType());
        request.getAttachmentShape().setIncludeMimeContent(true);
        GetAttachmentResponseType ewsResponse = this.createServiceBinding().getAttachment(request);
        Dictionary<String, Attachment> attachments = new Dictionary<String, Attachment>();
        for (ResponseMessageType message : ewsResponse.getResponseMessages().getItems())
        {
            if (message.getResponseClass() != ResponseClassType.SUCCESS || !TypeConverter.is(message, AttachmentInfoResponseMessageType.class))
            {
                continue;
            }
            for (AttachmentType attachment : ((AttachmentInfoResponseMessageType)message).getAttachments().getItemAttachmentOrFileAttachment())
            {
                if (attachment == null)
                {
                    continue;
                }
                Attachment at = createAttachment(attachment, skipContactPhotos);
                if (at != null && !attachments.containsKey(at.getObjectId().getEWSId()))
                {
                    attachments.addItem(at.getObjectId().getEWSId(), at);
                }
            }
        }
        return attachments;
    }

    private static Attachment createAttachment(AttachmentType attachment, boolean skipContactPhotos)
    {
        if (attachment == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        MemoryStream ms = new MemoryStream();
        ContentType ct = StringHelper.isNullOrWhiteSpace(attachment.getContentType()) ? null : new ContentType(attachment.getContentType());
        FileAttachmentType fileAttachment = TypeConverter.as(attachment, FileAttachmentType.class);
        if (fileAttachment != null)
        {
            if (fileAttachment.isContactPhotoSpecified() && fileAttachment.isContactPhoto() && skipContactPhotos)
            {
                //skip contact photo
                return null;
            }
            if (fileAttachment.getContent() != null)
            {
                ms = new MemoryStream(fileAttachment.getContent());
            }
        }
        else if (TypeConverter.is(attachment, ItemAttachmentType.class))
        {
            ItemType item = ((ItemAttachmentType)attachment).getItem();
            if (item.getMimeContent() != null)
            {
                ms = new MemoryStream(EntryIdCodec.decode(item.getMimeContent().getValue()));
            }
            if (TypeConverter.is(item, MessageType.class))
            {
                ct = new ContentType(StringDecoder.decode(new byte[] {}));
                if (item.getMimeContent() != null && !StringHelper.isNullOrWhiteSpace(item.getMimeContent().getCharacterSet()))
                {
                    ct.setCharSet(item.getMimeContent().getCharacterSet());
                }
                if (!StringHelper.isNullOrWhiteSpace(item.getSubject()))
                {
                    ct.setName(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[]{ StringHelper.trim(item.getSubject(), new char[] {}) }));
                }
            }
        }
        Attachment att = new Attachment(ms, ct, attachment.getName(), attachment.getContentLocation(), attachment.getContentId());
        att.getObjectId().setEWSId(attachment.getAttachmentId().getId());
        return att;
    }

    public void loadAttachmentData(Iterable<ContactPhoto> photos, Iterable<Attachment> attachments)
    {
        com.aspose.email.system.collections.generic.List<RequestAttachmentIdType> ewsIds = new com.aspose.email.system.collections.generic.List<RequestAttachmentIdType>();
        for (ContactPhoto photo : photos)
        {
            if (photo == null)
            {
                continue;
            }
            RequestAttachmentIdType id = new RequestAttachmentIdType();
            id.setId(photo.getId().getEWSId());
            ewsIds.addItem(id);
        }
        for (Attachment attachment : attachments)
        {
            if (attachment == null)
            {
                continue;
            }
            RequestAttachmentIdType id = new RequestAttachmentIdType();
            id.setId(attachment.getObjectId().getEWSId());
            ewsIds.addItem(id);
        }
        RequestAttachmentIdType[] ewsIdArr = (RequestAttachmentIdType[]) ewsIds.toArray(new RequestAttachmentIdType[0]);
        if (ewsIdArr.length < 1)
        {
            return;
        }
        Dictionary<String, Attachment> result = fetchAttachmentsById(ewsIdArr, false);
        for (KeyValuePair<String, Attachment> pair : result)
        {
            for (ContactPhoto photo : photos)
            {
                if (StringHelper.equals(pair.getKey(), photo.getId().getEWSId()))
                {
                    photo.setData(((MemoryStream)pair.getValue().getStream()).toArray());
                }
            }
            for (Attachment attachment : attachments)
            {
                if (StringHelper.equals(pair.getKey(), attachment.getObjectId().getEWSId()))
                {
                    attachment.setContentStream(pair.getValue().getContentStream());
                }
            }
        }
    }

    public void loadMapiAttachmentData(Iterable<ContactPhoto> photos, Iterable<MapiAttachment> attachments)
    {
        com.aspose.email.system.collections.generic.List<RequestAttachmentIdType> ewsIds = new com.aspose.email.system.collections.generic.List<RequestAttachmentIdType>();
        for (ContactPhoto photo : photos)
        {
            if (photo == null)
            {
                continue;
            }
            RequestAttachmentIdType id = new RequestAttachmentIdType();
            id.setId(photo.getId().getEWSId());
            ewsIds.addItem(id);
        }
        for (MapiAttachment attachment : attachments)
        {
            if (attachment == null)
            {
                continue;
            }
            RequestAttachmentIdType id = new RequestAttachmentIdType();
            id.setId(attachment.getItemId());
            ewsIds.addItem(id);
        }
        RequestAttachmentIdType[] ewsIdArr = (RequestAttachmentIdType[]) ewsIds.toArray(new RequestAttachmentIdType[0]);
        if (ewsIdArr.length < 1)
        {
            return;
        }
        Dictionary<String, Attachment> result = fetchAttachmentsById(ewsIdArr, false);
        for (KeyValuePair<String, Attachment> pair : result)
        {
            for (ContactPhoto photo : photos)
            {
                if (StringHelper.equals(pair.getKey(), photo.getId().getEWSId()))
                {
                    photo.setData(((MemoryStream)pair.getValue().getStream()).toArray());
                }
            }
            for (MapiAttachment attachment : attachments)
            {
                if (StringHelper.equals(pair.getKey(), attachment.getItemId()))
                {
                    byte[] buffer = this.getBufferPool().rent(1024 * 1024);
                    try
                    {
                        int readBytes = 0;
                        MemoryStream ms = new MemoryStream();
                        while ((readBytes = pair.getValue().getContentStream().read(buffer, 0, buffer.length)) > 0)
                        {
                            ms.write(buffer, 0, readBytes);
                        }
                        attachment.setBinaryData(ms.toArray());
                    }
                    finally
                    {
                        this.getBufferPool().return_(buffer);
                    }
                }
            }
        }
    }

    public void mailEnablePublicFolder(String folderUri)
    {
        setPublicFolderMailEnabled(folderUri, true);
    }

    public void mailDisablePublicFolder(String folderUri)
    {
        setPublicFolderMailEnabled(folderUri, false);
    }

    private void setPublicFolderMailEnabled(String folderUri, boolean enabled)
    {
        if (StringHelper.isNullOrWhiteSpace(folderUri))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        PathToExtendedFieldType mailEnabledProperty = new PathToExtendedFieldType();
        mailEnabledProperty.setPropertyTag(StringDecoder.decode(new byte[]{}));
        mailEnabledProperty.setPropertyType(MapiPropertyTypeType.BOOLEAN);
        ExtendedPropertyType mailEnabledProperty2 = new ExtendedPropertyType();
        mailEnabledProperty2.setExtendedFieldURI(mailEnabledProperty);
        mailEnabledProperty2.setItem(enabled ? "1" : "0");
        FolderType newFolder = new FolderType();
        newFolder.setExtendedProperty(new ExtendedPropertyType[]{ mailEnabledProperty2 });
        SetFolderFieldType setMailEnabled = new SetFolderFieldType();
        setMailEnabled.setItem(mailEnabledProperty);
        setMailEnabled.setItem1(newFolder);

        PathToExtendedFieldType mapiFolderFlags = new PathToExtendedFieldType();
        mapiFolderFlags.setPropertyTag(StringDecoder.decode(new byte[]{}));
        mapiFolderFlags.setPropertyType(MapiPropertyTypeType.BOOLEAN);
        ExtendedPropertyType mapiFolderFlags2 = new ExtendedPropertyType();
        mapiFolderFlags2.setExtendedFieldURI(mapiFolderFlags);
        mapiFolderFlags2.setItem(enabled ? "1" : "0");
        FolderType newFolderFlags = new FolderType();
        newFolderFlags.setExtendedProperty(new ExtendedPropertyType[]{ mapiFolderFlags2 });
        SetFolderFieldType setFolderFlags = new SetFolderFieldType();
        setFolderFlags.setItem(mapiFolderFlags);
        setFolderFlags.setItem1(newFolderFlags);

        FolderChangeType change = new FolderChangeType();
        change.setItem(toFolderId(folderUri));
        change.setUpdates(new FolderChangeDescriptionType[]{ setFolderFlags, setMailEnabled });

        UpdateFolderType request = new UpdateFolderType();
        request.setFolderChanges(new FolderChangeType[]{ change });

        UpdateFolderResponseType response = this.createServiceBinding().updateFolder(request);
        if (response.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ TypeConverter.box(response.getResponseMessages().getItems().get(0).getResponseCode()), response.getResponseMessages().getItems().get(0).getMessageText() }));
        }
    }

    /**
     * Retrieves the folder info for a mailbox folder.
     * @param folder URI of the folder for which the properties are needed.
     * @return folder properties
     */
    public ExchangeFolderInfo getFolderInfo(String folder)
    {
        if (StringHelper.isNullOrWhiteSpace(folder))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        GetFolderType request = new GetFolderType();

        BaseFolderIdType[] ref = { null };
        if (!tryResolveFolderId(folder, ref)) {
            // not resolvable as a folder id: search for it under the mailbox root
            ExchangeFolderInfoCollection folders = findFoldersInMailbox(getMailboxInfo().getRootUri(), folder);
            if (folders.size() == 0)
            {
                throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
            }
            return folders.get_Item(0);
        }
        request.setFolderIds(ref);
        request.setFolderShape(new FolderResponseShapeType());
        request.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        request.getFolderShape().setAdditionalProperties(new BasePathToElementType[0]);
        request.getFolderShape().getAdditionalProperties().add(toExtendedFieldPath(KnownPropertyList.MESSAGE_SIZE));
        GetFolderResponseType response = this.createServiceBinding().getFolder(request);
        if (response.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ TypeConverter.box(response.getResponseMessages().getItems().get(0).getResponseCode()), response.getResponseMessages().getItems().get(0).getMessageText() }));
        }

        return toFolderInfo(((FolderInfoResponseMessageType) response.getResponseMessages().getItems().get(0)).getFoldersArray()[0]);
    }

    public void impersonateUser(int valueType, String value)
    {
        ExchangeImpersonationType impersonationType = new ExchangeImpersonationType();
        impersonationType.setConnectingSID(new ConnectingSIDType());

        switch (valueType)
        {
            case 0:
                {
                    impersonationType.getConnectingSID().setPrimarySmtpAddress(value);
                    break;
                }
            case 1:
                {
                    impersonationType.getConnectingSID().setPrincipalName(value);
                    break;
                }
            case 2:
                {
                    impersonationType.getConnectingSID().setSID(value);
                    break;
                }
            case 3:
                {
                    impersonationType.getConnectingSID().setSmtpAddress(value);
                    break;
                }
            default:
                throw new AsposeException(StringDecoder.decode(new byte[]{}));
        }
        setImpersonation(impersonationType);
    }

    public void resetImpersonation()
    {
        setImpersonation((ExchangeImpersonationType)null);
    }

    public void delegateAccess(String delegateSmtpAddress, int permissionLevel, String mailbox) {
        if (StringHelper.isNullOrWhiteSpace(delegateSmtpAddress)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        delegateAccess(new ExchangeDelegateUser(delegateSmtpAddress, permissionLevel), mailbox);
    }

    public void delegateAccess(ExchangeDelegateUser delegateUser, String mailbox)
    {
        if (delegateUser == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        ExchangeDelegateUserCollection users = new ExchangeDelegateUserCollection();
        users.addItem(delegateUser);
        delegateAccess(users, mailbox);
    }

    public void delegateAccess(ExchangeDelegateUserCollection delegateUsers, String mailbox)
    {
        if (delegateUsers == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.isNullOrWhiteSpace(mailbox))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        if (delegateUsers.size() == 0)
        {
            return;
        }

        if (this.createServiceBinding().getRequestServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007)
        {
            throw new ExchangeException(StringDecoder.decode(new byte[]{}));
        }

        AddDelegateType request = new AddDelegateType();
        if (!StringHelper.isNullOrWhiteSpace(mailbox))
        {
            request.setMailbox(new EmailAddressType());
            request.getMailbox().setEmailAddress(mailbox);
        }
        request.setDelegateUsers(new DelegateUserType[delegateUsers.size()]);
        for (int i = 0; i < delegateUsers.size(); i++)
        {
            request.getDelegateUsers().add(writeDelegateUser(delegateUsers.get_Item(i)));
        }

        AddDelegateResponseMessageType response = this.createServiceBinding().addDelegate(request);
        if (response.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ TypeConverter.box(response.getResponseCode()), response.getMessageText() }));
        }
        checkDelegateResponses(response.getResponseMessagesArray(), request.getDelegateUsersArray());
    }

	/** 
	 Pairs a message with a long value.
	*/
	private static class MessageEntry
	{
		MailMessage message;
		Long value;
	}

	/** 
	 Returns the list of delegates of a specified mailbox.
	 
	 @param mailbox The SMTP address of the mailbox.
	 @return The list of delegates of the mailbox with their delegated rights over the folders of the mailbox.
	*/
	public ExchangeDelegateUserCollection listDelegates(String mailbox)
	{
		if (StringHelper.isNullOrEmpty(mailbox))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
		}

		// check for the version of Exchange
		if (createServiceBinding().getRequestServerVersion().getVersion() == com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeVersionType.EXCHANGE_2007)
		{
			throw new ExchangeException(StringDecoder.decode(new byte[] {}));
		}

		// init the request
		com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetDelegateType request = new com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetDelegateType();
		request.setIncludePermissions(true);

		// check for a mailbox
		if (!StringHelper.isNullOrEmpty(mailbox))
		{
			request.setMailbox(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType());
			request.getMailbox().setEmailAddress(mailbox);
		}

		// get the response
		com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetDelegateResponseMessageType response = createServiceBinding().getDelegate(request);

		// check the response
		if (response.getResponseClass() != com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { TypeConverter.enumToObject(response.getResponseCode()), response.getMessageText() }));
		}

		// check the response messages
		ExchangeDelegateUserCollection result = new ExchangeDelegateUserCollection();

		if (response.getResponseMessages() != null && response.getResponseMessages().size() >= 0)
		{
			for(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DelegateUserResponseMessageType msg : response.getResponseMessagesArray())
			{
				// check for a delegate
				if (msg.getDelegateUser() != null)
				{
					result.addItem(readDelegateUser(msg.getDelegateUser()));
				}
			}
		}

		return result;
	}

	/** 
	 Reads the information about a delegate.
	 
	 @param user The delegate information returned by the server.
	 @return The delegate user.
	*/
	private ExchangeDelegateUser readDelegateUser(com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateUserType user)
	{
		// check the delegate user
		if (user == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		ExchangeDelegateUser result = new ExchangeDelegateUser();

		// read the user id
		if (user.getUserId() != null)
		{
			result.setUserInfo(toUserInfo(user.getUserId()));
		}

		// read the permissions
		if (user.getDelegatePermissions() != null)
		{
			result.setFolderPermissions(readDelegatePermissions(user.getDelegatePermissions()));
		}

		// read the options
		if (user.getReceiveCopiesOfMeetingMessagesSpecified() && user.getReceiveCopiesOfMeetingMessages() == true)
		{
			result.setOptions(result.getOptions() | 1);
		}

		if (user.getViewPrivateItemsSpecified() && user.getViewPrivateItems() == true)
		{
			result.setOptions(result.getOptions() | 2);
		}

		return result;
	}

	/** 
	 Reads the delegated permissions for the mailbox folders of a delegate.
	 
	 @param permissions The delegated permissions returned by the server.
	 @return The delegated permissions for the mailbox folders.
	*/
	private ExchangeDelegatePermissions readDelegatePermissions(com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegatePermissionsType permissions)
	{
		// check the permissions
		if (permissions == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		// read permissions for each folder

		ExchangeDelegatePermissions result = new ExchangeDelegatePermissions();

		if (permissions.getCalendarFolderPermissionLevelSpecified())
		{
			result.setCalendarFolderPermissionLevel(readPermissionLevel(permissions.getCalendarFolderPermissionLevel()));
		}

		if (permissions.getContactsFolderPermissionLevelSpecified())
		{
			result.setContactsFolderPermissionLevel(readPermissionLevel(permissions.getContactsFolderPermissionLevel()));
		}

		if (permissions.getInboxFolderPermissionLevelSpecified())
		{
			result.setInboxFolderPermissionLevel(readPermissionLevel(permissions.getInboxFolderPermissionLevel()));
		}

		if (permissions.getJournalFolderPermissionLevelSpecified())
		{
			result.setJournalFolderPermissionLevel(readPermissionLevel(permissions.getJournalFolderPermissionLevel()));
		}

		if (permissions.getNotesFolderPermissionLevelSpecified())
		{
			result.setNotesFolderPermissionLevel(readPermissionLevel(permissions.getNotesFolderPermissionLevel()));
		}

		if (permissions.getTasksFolderPermissionLevelSpecified())
		{
			result.setTasksFolderPermissionLevel(readPermissionLevel(permissions.getTasksFolderPermissionLevel()));
		}

		return result;
	}

	/** 
	 Converts the value of <see cref="com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateFolderPermissionLevelType"/> to <see cref="int"/>.
	 
	 @param level The delegate folder permission level.
	 @return The delegate folder permission level.
	*/
	private int readPermissionLevel(com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateFolderPermissionLevelType level)
	{
		switch (level)
		{
			case AUTHOR :
				return 2;
			case NONE :
				return 0;
			case REVIEWER :
				return 1;
			case EDITOR :
				return 3;
			case CUSTOM :
				return 4;
			default:
				throw new AsposeException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { TypeConverter.enumToObject(level) }));
		}
	}

	// #region UpdateDelegate

	/** 
	 Updates the delegate permissions of the specified delegated user.
	 
	 @param delegateUser The delegate to be updated.
	 @param mailbox The delegator's mailbox.
	*/
	public void updateDelegate(ExchangeDelegateUser delegateUser, String mailbox)
	{
		// check the delegate user
		if (delegateUser == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		// init delegate users
		ExchangeDelegateUserCollection users = new ExchangeDelegateUserCollection();
		users.addItem(delegateUser);

		// update delegated users
		updateDelegates(users, mailbox);
	}

	/** 
	 Updates the delegate permissions of the delegated users.
	 
	 @param delegateUsers The list of delegates to update.
	 @param mailbox The delegator's mailbox.
	*/
	public void updateDelegates(ExchangeDelegateUserCollection delegateUsers, String mailbox)
	{
		// check the delegates
		if (delegateUsers == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		// check if mailbox is set
		if (StringHelper.isNullOrEmpty(mailbox))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
		}

		// nothing to update
		if (delegateUsers.size() == 0)
		{
			return;
		}

		// check for the version of Exchange
		if (createServiceBinding().getRequestServerVersion().getVersion() == com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeVersionType.EXCHANGE_2007)
		{
			throw new ExchangeException(StringDecoder.decode(new byte[] {}));
		}

		// init request
		com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateDelegateType request = new com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateDelegateType();

		// check for a mailbox
		if (!StringHelper.isNullOrEmpty(mailbox))
		{
			request.setMailbox(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType());
			request.getMailbox().setEmailAddress(mailbox);
		}

		// add the delegate users
		request.setDelegateUsers(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateUserType[delegateUsers.size()]);
		for (int i = 0; i < delegateUsers.size(); i++)
		{
			request.getDelegateUsers().add(writeDelegateUser(delegateUsers.get_Item(i)));
		}

		// update the delegates
		com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateDelegateResponseMessageType response = createServiceBinding().updateDelegate(request);

		// check the response
		if (response.getResponseClass() != com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { TypeConverter.enumToObject(response.getResponseCode()), response.getMessageText() }));
		}

		// check the responses
		checkDelegateResponses(response.getResponseMessagesArray(), request.getDelegateUsersArray());
	}

	/** 
	 Checks the responses for the updated delegates and throws if any of them failed.
	 
	 @param responses The response messages to check.
	 @param users The delegates which have been modified.
	*/
	private void checkDelegateResponses(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DelegateUserResponseMessageType[] responses, com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateUserType[] users)
	{
		TextBuffer errors = new TextBuffer();
		// check responses
		if (responses != null && responses.length > 0)
		{
			for (int i = 0; i < responses.length; i++)
			{
				com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DelegateUserResponseMessageType response = responses[i];
				if (response.getResponseClass() == com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType.ERROR)
				{
					com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateUserType user = response.getDelegateUser();
					if (user == null)
					{
						user = users[i];
					}

					String userId = StringHelper.isNullOrEmpty(user.getUserId().getPrimarySmtpAddress()) == false ? user.getUserId().getPrimarySmtpAddress() : StringHelper.isNullOrEmpty(user.getUserId().getDisplayName()) == false ? user.getUserId().getDisplayName() : StringHelper.isNullOrEmpty(user.getUserId().getSID()) == false ? user.getUserId().getSID() : user.getUserId().getDistinguishedUserSpecified() ? user.getUserId().getDistinguishedUser().value() : StringHelper.empty;
					errors.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] { userId, TypeConverter.intToObject(i) });
					errors.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] { TypeConverter.enumToObject(response.getResponseCode()), response.getMessageText() });
				}
			}
		}

		// check error count
		if (errors.getLength() > 0)
		{
			throw new ExchangeException(errors.toString());
		}
	}

	/** 
	 Writes the delegate information.
	 
	 @param user Information about the delegate to be updated.
	 @return The delegate information.
	*/
	private com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateUserType writeDelegateUser(ExchangeDelegateUser user)
	{
		// init delegate user
		com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateUserType delegateUser = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateUserType();

		// write the user id
		delegateUser.setUserId(user.getUserInfo() == null ? null : toUserId(user.getUserInfo()));

		// write permissions
		delegateUser.setDelegatePermissions(user.getFolderPermissions() == null ? null : writeDelegatePermissions(user.getFolderPermissions()));

		// write options

		delegateUser.setReceiveCopiesOfMeetingMessages((user.getOptions() & 1) == 1);
		delegateUser.setViewPrivateItems((user.getOptions() & 2) == 2);

		return delegateUser;
	}

	/** 
	 Writes the delegated permissions for the mailbox folders of a delegate.
	 
	 @param permissions The delegated permissions for the mailbox folders.
	 @return The delegated permissions, or null if no folder permission level is set.
	*/
	private com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegatePermissionsType writeDelegatePermissions(ExchangeDelegatePermissions permissions)
	{
		if (permissions.getCalendarFolderPermissionLevel() == -1 && permissions.getContactsFolderPermissionLevel() == -1 && permissions.getInboxFolderPermissionLevel() == -1 && permissions.getJournalFolderPermissionLevel() == -1 && permissions.getNotesFolderPermissionLevel() == -1 && permissions.getTasksFolderPermissionLevel() == -1)
		{
			return null;
		}

		com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegatePermissionsType delegatePermissions = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegatePermissionsType();

		if (permissions.getCalendarFolderPermissionLevel() != -1)
		{
			delegatePermissions.setCalendarFolderPermissionLevel(writePermissionLevel(permissions.getCalendarFolderPermissionLevel()));
		}

		if (permissions.getContactsFolderPermissionLevel() != -1)
		{
			delegatePermissions.setContactsFolderPermissionLevel(writePermissionLevel(permissions.getContactsFolderPermissionLevel()));
		}

		if (permissions.getInboxFolderPermissionLevel() != -1)
		{
			delegatePermissions.setInboxFolderPermissionLevel(writePermissionLevel(permissions.getInboxFolderPermissionLevel()));
		}

		if (permissions.getJournalFolderPermissionLevel() != -1)
		{
			delegatePermissions.setJournalFolderPermissionLevel(writePermissionLevel(permissions.getJournalFolderPermissionLevel()));
		}

		if (permissions.getNotesFolderPermissionLevel() != -1)
		{
			delegatePermissions.setNotesFolderPermissionLevel(writePermissionLevel(permissions.getNotesFolderPermissionLevel()));
		}

		if (permissions.getTasksFolderPermissionLevel() != -1)
		{
			delegatePermissions.setTasksFolderPermissionLevel(writePermissionLevel(permissions.getTasksFolderPermissionLevel()));
		}

		return delegatePermissions;
	}

	/** 
	 Converts a folder permission level to the value of <see cref="com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateFolderPermissionLevelType"/>.
	 
	 @param level The delegate folder permission level.
	 @return The delegate folder permission level.
	*/
	private com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateFolderPermissionLevelType writePermissionLevel(int level)
	{
		switch (level)
		{
			case 2 :
				return com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateFolderPermissionLevelType.AUTHOR;
			case 3 :
				return com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateFolderPermissionLevelType.EDITOR;
			case 0 :
			case -1 :
				return com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateFolderPermissionLevelType.NONE;
			case 1 :
				return com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateFolderPermissionLevelType.REVIEWER;
			case 4 :
				return com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateFolderPermissionLevelType.CUSTOM;
			default:
				throw new AsposeException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { TypeConverter.intToObject(level) }));
		}
	}
	// #endregion UpdateDelegate

	// #region CloseAccess
	/** 
	 Removes the delegate.
	 
	 @param delegateSmtpAddress The SMTP address of the delegated user to be deleted.
	 @param mailbox The delegator's mailbox.
	*/
	public void closeAccess(String delegateSmtpAddress, String mailbox)
	{
		// check the delegate SMTP address
		if (StringHelper.isNullOrEmpty(delegateSmtpAddress))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
		}

		// init user info
		ExchangeFolderUserInfo userInfo = new ExchangeFolderUserInfo();
		userInfo.setPrimarySmtpAddress(delegateSmtpAddress);

		// remove access
		closeAccess(userInfo, mailbox);
	}

	/** 
	 Removes access to the user's folders.
	 
	 @param userInfo Information about the user to be deleted.
	 @param mailbox The delegator's mailbox.
	*/
	public void closeAccess(ExchangeFolderUserInfo userInfo, String mailbox)
	{
		// check the user info
		if (userInfo == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		// init delegate user
		ExchangeDelegateUser delegateUser = new ExchangeDelegateUser();
		delegateUser.setUserInfo(userInfo);

		// remove access
		closeAccess(delegateUser, mailbox);
	}

	/** 
	 Removes the delegate.
	 
	 @param delegateUser The delegate to be deleted.
	 @param mailbox The delegator's mailbox.
	*/
	public void closeAccess(ExchangeDelegateUser delegateUser, String mailbox)
	{
		// check delegate user
		if (delegateUser == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		// init delegates
		ExchangeDelegateUserCollection delegateUsers = new ExchangeDelegateUserCollection();
		delegateUsers.addItem(delegateUser);

		// close access
		closeAccess(delegateUsers, mailbox);
	}

	/** 
	 Removes delegates from the delegator's mailbox.
	 
	 @param delegateUsers The delegates to be deleted.
	 @param mailbox The delegator's mailbox.
	*/
	public void closeAccess(ExchangeDelegateUserCollection delegateUsers, String mailbox)
	{
		// check the delegates
		if (delegateUsers == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		// check if mailbox is set
		if (StringHelper.isNullOrEmpty(mailbox))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
		}

		// nothing to remove
		if (delegateUsers.size() == 0)
		{
			return;
		}

		// check for the version of Exchange
		if (createServiceBinding().getRequestServerVersion().getVersion() == com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeVersionType.EXCHANGE_2007)
		{
			throw new ExchangeException(StringDecoder.decode(new byte[] {}));
		}

		// init request
		com.aspose.email.microsoft.schemas.exchange.services._2006.messages.RemoveDelegateType request = new com.aspose.email.microsoft.schemas.exchange.services._2006.messages.RemoveDelegateType();

		// check for a mailbox
		if (!StringHelper.isNullOrEmpty(mailbox))
		{
			request.setMailbox(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType());
			request.getMailbox().setEmailAddress(mailbox);
		}

		// add the user ids
		request.setUserIds(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserIdType[delegateUsers.size()]);
		for (int i = 0; i < delegateUsers.size(); i++)
		{
			request.getUserIds().add(toUserId(delegateUsers.get_Item(i).getUserInfo()));
		}

		// remove delegates
		com.aspose.email.microsoft.schemas.exchange.services._2006.messages.RemoveDelegateResponseMessageType response = createServiceBinding().removeDelegate(request);

		// check the response
		if (response.getResponseClass() != com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { TypeConverter.enumToObject(response.getResponseCode()), response.getMessageText() }));
		}
	}
	// #endregion CloseAccess

	/** 
	 Backups the folder items to the file.
	 
	 @param folders The list of folders to backup.
	 @param fileName The path of the backup file to save the mailbox items to.
	 @param options The backup options to configure backup.
	*/
	public void backup(ExchangeFolderInfoCollection folders, String fileName, int options)
	{
		if (StringHelper.isNullOrEmpty(fileName))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
		}

		PersonalStorage backupFile = PersonalStorage.create(fileName, 0);
		try {
			backupFolders(folders, backupFile, options);
		} finally {
			if (backupFile != null)
				backupFile.dispose();
		}
	}

	private void backupFolders(ExchangeFolderInfoCollection folders, PersonalStorage backupFile, int options)
	{
		// check the folders
		if (folders == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		// check open file
		if (backupFile == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		// nothing to back up
		if (folders.size() == 0)
		{
			return;
		}
		
		// export each folder
		Iterator iterator = folders.iterator();
		while (iterator.hasNext())
		{
			exportFolder((ExchangeFolderInfo) iterator.next(), backupFile, null, options);
		}
	}

	/** 
	 Backups the folder items to the stream.
	 
	 @param folders The list of folders to backup.
	 @param stream The stream to save the mailbox items to.
	 @param options The backup options to configure backup.
	*/
	public void backup(final ExchangeFolderInfoCollection folders, OutputStream stream, final int options)
	{
	    // start the export in a stream runner
		StreamActionRunner.run(new StreamAction(stream) {
			
			@Override
			public void invoke(Stream stream) {
				// start export
				ExchangeClientBase3.this.exportFolders(folders, stream, options);
			}
		});
	}

    protected String text;
    protected boolean flag;

    public void exportFolders(ExchangeFolderInfoCollection folders, Stream stream, int flags)
    {
        if (folders == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (stream == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (!stream.canWrite())
        {
            throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
        }
        PersonalStorage storage = PersonalStorage.create(stream, 0);
        try
        {
            backupFolders(folders, storage, flags);
        }
        finally
        {
            if (storage != null)
            {
                storage.dispose();
            }
        }
    }

    private void exportFolder(ExchangeFolderInfo folder, PersonalStorage storage, FolderInfo pstParentFolder, int flags)
    {
        if (folder == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (storage == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        StringCollection foldersList = new StringCollection();
        FolderInfo targetFolder;
        if (pstParentFolder == null)
        {
            // Collect the folder's ancestors up to the mailbox root and recreate that path in the storage
            foldersList.addItem(folder.getDisplayName());
            ExchangeFolderInfo parent = folder;
            String rootUri = getMailboxInfo().getRootUri();
            while (StringHelper.isNullOrEmpty(parent.getParentUri()) != true)
            {
                String parentUri = parent.getParentUri();
                parent = getFolderInfo(parent.getParentUri());
                if (StringHelper.equals(rootUri, parent.getUri()) || 
                		StringHelper.equals(parent.getUri(), parent.getParentUri()) || 
                		StringHelper.equals(parentUri, parent.getParentUri()))
                {
                    break;
                }
                foldersList.addItem(parent.getDisplayName());
            }
            targetFolder = storage.getRootFolder();
            int i = foldersList.size() - 1;
            while (i >= 0)
            {
                FolderInfo folderInfo = targetFolder.getSubFolder(foldersList.get_Item(i));
                if (folderInfo == null)
                {
                    folderInfo = targetFolder.addSubFolder(foldersList.get_Item(i));
                }
                targetFolder = folderInfo;
                i--;
            }
        }
        else
        {
            FolderInfo dstFolder = pstParentFolder.getSubFolder(folder.getDisplayName());
            if (dstFolder == null)
            {
                dstFolder = pstParentFolder.addSubFolder(folder.getDisplayName());
            }
            targetFolder = dstFolder;
        }
        int pageSize = 100;
        ExchangeMessagePageInfo pageInfo = listMessagesByPage(folder.getUri(), pageSize);
        do
        {
            if (pageInfo.getItems() != null && pageInfo.getItems().size() > 0)
            {
                Iterator messages = fetchMessagesFromInfos(pageInfo.getItems()).iterator();
                while (messages.hasNext())
                {
                    targetFolder.addMessage(MapiMessage.fromMailMessage((MailMessage) messages.next(), MapiConversionOptions.getUnicodeFormat()));
                }
            }
            if (pageInfo.getLastPage())
            {
                break;
            }
            pageInfo = listMessagesByPage(folder.getUri(), pageSize, pageInfo.getPageOffset() + 1);
        } while (true);
        if ((flags & 1) == 1)
        {
            for (ExchangeFolderInfo subFolder : listSubFolders(folder.getUri()))
            {
                exportFolder(subFolder, storage, targetFolder, flags);
            }
        }
    }

    public boolean folderExists(String folderUri, String folderName, ExchangeFolderInfo[] foundFolder)
    {
        if (StringHelper.isNullOrEmpty(folderUri))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(folderName))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        ExchangeFolderInfoCollection folders = findFoldersInMailbox(folderUri, folderName);
        foundFolder[0] = (folders.size() == 0) ? null : folders.get_Item(0);
        return folders.size() > 0;
    }

    public void restore(PersonalStorage pst, RestoreSettings settings)
    {
        if (pst == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (settings == null)
        {
            settings = new RestoreSettings();
        }
        if (settings.getFolders() != null)
        {
            for (ExchangeFolderInfo info : settings.getFolders())
            {
                restoreFolder(pst, info, settings.getOptions(), settings.getBeforeItemCallback());
            }
        }
        else
        {
            for (FolderInfo info2 : pst.getRootFolder().getSubFolders())
            {
                if (!StringHelper.equalsWithFlags(info2.getDisplayName(), StringDecoder.decode(new byte[]{}), (short) 5))
                {
                    restoreFolderUnder(pst, info2, getMailboxInfo().getRootUri(), settings.getOptions(), settings.getBeforeItemCallback());
                }
            }
        }
    }

    private void restoreFolder(PersonalStorage pst, ExchangeFolderInfo folder, int options, BeforeItemCallback beforeItemCallback)
    {
        if (pst == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        StringCollection folderParts = new StringCollection();
        folderParts.addItem(folder.getDisplayName());
        ExchangeFolderInfo parent = folder;
        String rootUri = getMailboxInfo().getRootUri();
        do
        {
            if (StringHelper.isNullOrEmpty(parent.getParentUri()))
            {
                break;
            }
            parent = getFolderInfo(parent.getParentUri());
            if(StringHelper.equals(rootUri, parent.getUri()))
            {
            	break;
            }    
            folderParts.addItem(parent.getDisplayName());
        } while (true);
        FolderInfo pstFolder = pst.getRootFolder();
        int i = folderParts.size() - 1;
        while (i >= 0)
        {
            pstFolder = pstFolder.getSubFolder(folderParts.get_Item(i));
            if (pstFolder == null)
            {
                return;
            }
            i--;
        }
        restoreFolderContents(pst, pstFolder, folder, options, false, beforeItemCallback);
    }

    private void restoreFolderUnder(PersonalStorage pst, FolderInfo pstFolder, String parentFolderUri, int options, BeforeItemCallback beforeItemCallback)
    {
        if (pst == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (pstFolder == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        ExchangeFolderInfo exchangeSubFolder = null;
        ExchangeFolderInfo[] suffix1ExchangeSubFolder = new ExchangeFolderInfo[] { exchangeSubFolder };
        boolean createFolder = !folderExists(parentFolderUri, pstFolder.getDisplayName(), suffix1ExchangeSubFolder);
        exchangeSubFolder = suffix1ExchangeSubFolder[0];
        if (createFolder)
        {
            createFolder(parentFolderUri, pstFolder.getDisplayName());
            suffix1ExchangeSubFolder = new ExchangeFolderInfo[] { exchangeSubFolder };
            folderExists(parentFolderUri, pstFolder.getDisplayName(), suffix1ExchangeSubFolder);
            exchangeSubFolder = suffix1ExchangeSubFolder[0];
        }
        restoreFolderContents(pst, pstFolder, exchangeSubFolder, options, true, beforeItemCallback);
    }

    private void restoreFolderContents(PersonalStorage pst, FolderInfo pstFolder, ExchangeFolderInfo exchangeFolder, int options, boolean processSubfolders, BeforeItemCallback 
    		 beforeItemCallback)
    {
        if (pst == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (pstFolder == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (beforeItemCallback != null)
        {
            beforeItemCallback.invoke(new ItemCallbackArgs(pstFolder));
        }
        FolderInfoCollection subFolders = pstFolder.getSubFolders();
        if ((options & 2) == 2)
        {
            deleteMissingFolders(subFolders, listSubFolders(exchangeFolder.getUri()));
        }
        if (processSubfolders || (options & 1) == 1)
        {
            for (FolderInfo fldr : subFolders)
            {
                restoreFolderUnder(pst, fldr, exchangeFolder.getUri(), options, beforeItemCallback);
            }
        }
        Iterable<MessageInfo> items = pstFolder.getContents();
        java.lang.Iterable messages = listMessages(exchangeFolder.getUri());
        // Append to the mailbox every storage message that has no match by subject and date
        for (MessageInfo message : items)
        {
            boolean exists = false;
            MapiMessage msg = pst.extractMessage(message);
            Iterator iterator3 = messages.iterator();
            while (true)
            {
                if (iterator3.hasNext())
                {
                    ExchangeMessageInfo existingMessageInfo = (ExchangeMessageInfo) iterator3.next();
                    if (!StringHelper.equals(existingMessageInfo.getSubject(), msg.getSubject()))
                    {
                        continue;
                    }
                    if (!DateTime.op_Equality(existingMessageInfo.getInternalDate().toUniversalTime(), msg.hasCompressedBody().toUniversalTime()))
                    {
                        if (!DateTime.op_Equality(existingMessageInfo.getInternalDate(), DateTime.MinValue))
                        {
                            continue;
                        }
                    }
                    exists = true;
                }
                if (!exists)
                {
                    MailConversionOptions result = new MailConversionOptions();
                    result.setConvertAsTnef(true);
                    MailMessage mm = msg.toMailMessage(result);
                    if (beforeItemCallback != null)
                    {
                        beforeItemCallback.invoke(new ItemCallbackArgs(mm));
                    }
                    appendMessage(exchangeFolder.getUri(), mm);
                }
                break;
            }
        }
        if ((options & 4) == 4)
        {
            // Delete mailbox messages that have no match in the storage folder
            com.aspose.email.system.collections.generic.List<String> list2 = new com.aspose.email.system.collections.generic.List<String>();
            Iterator iterator4 = messages.iterator();
            while (iterator4.hasNext())
            {
                ExchangeMessageInfo exchangeMessage = (ExchangeMessageInfo) iterator4.next();
                boolean itemMatched = false;
                Iterator iterator5 = items.iterator();
                while (true)
                {
                    if (iterator5.hasNext())
                    {
                        MessageInfo pstMessageInfo = (MessageInfo) iterator5.next();
                        MapiMessage message3 = pst.extractMessage(pstMessageInfo);
                        if (!StringHelper.equals(exchangeMessage.getSubject(), message3.getSubject()))
                        {
                            continue;
                        }
                        if (!DateTime.op_Equality(exchangeMessage.getInternalDate().toUniversalTime(), message3.hasCompressedBody().toUniversalTime()))
                        {
                            if (!DateTime.op_Equality(exchangeMessage.getInternalDate(), DateTime.MinValue))
                            {
                                continue;
                            }
                        }
                        itemMatched = true;
                    }
                    if (!itemMatched)
                    {
                        list2.addItem(exchangeMessage.getUniqueUri());
                    }
                    break;
                }
            }
            deleteItems(list2, DeletionOptions.getDefault());
        }
    }

    private void deleteMissingFolders(FolderInfoCollection pstFolders, ExchangeFolderInfoCollection exchangeFolders)
    {
        ExchangeFolderInfoCollection foldersToDelete = new ExchangeFolderInfoCollection();
        for (ExchangeFolderInfo info : exchangeFolders)
        {
            boolean exists = false;
            for (FolderInfo info2 : pstFolders)
            {
                if (StringHelper.equals(info.getDisplayName(), info2.getDisplayName()))
                {
                    exists = true;
                    break;
                }
            }
            if (!exists)
            {
                foldersToDelete.addItem(info);
            }
        }
        deleteFolders(foldersToDelete, true);
    }


    public ExchangeUserAvailability checkUserAvailability(String user, DateRange dateRange)
    {
        if (StringHelper.isNullOrEmpty(user))
        {
            throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[]{}));
        }
         	
        StringCollection users1 = new StringCollection();
        users1.addItem(user);
        return checkUserAvailability(users1, dateRange).get_Item(0);
    }

    public ExchangeUserAvailabilityCollection checkUserAvailability(StringCollection users, DateRange dateRange)
    {
        if (users == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (dateRange == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (users.size() == 0)
        {
            return new ExchangeUserAvailabilityCollection();
        }
        GetUserAvailabilityRequestType request = new GetUserAvailabilityRequestType();
        request.setMailboxDataArray(new MailboxData[users.size()]);
        for (int i = 0; i < users.size(); i++)
        {
            MailboxData mailboxData = new MailboxData();
            request.getMailboxDataArray().add(mailboxData);
            mailboxData.setEmail(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddress());
            mailboxData.getEmail().setAddress(users.get_Item(i));
            mailboxData.getEmail().setRoutingType(StringDecoder.decode(new byte[]{}));
            mailboxData.setAttendeeType(MeetingAttendeeType.ORGANIZER);
        }
        request.setTimeZone(new SerializableTimeZone());
        request.getTimeZone().setDaylightTime(new SerializableTimeZoneTime());
        request.getTimeZone().getDaylightTime().setTime(StringDecoder.decode(new byte[]{}));
        request.getTimeZone().getDaylightTime().setDayOfWeek(DayOfWeekType.SUNDAY);
        request.getTimeZone().setStandardTime(new SerializableTimeZoneTime());
        request.getTimeZone().getStandardTime().setTime(StringDecoder.decode(new byte[]{}));
        request.getTimeZone().getStandardTime().setDayOfWeek(DayOfWeekType.SUNDAY);
        request.setFreeBusyViewOptions(new FreeBusyViewOptionsType());
        request.getFreeBusyViewOptions().setTimeWindow(toDuration(dateRange));
        request.getFreeBusyViewOptions().getRequestedView().add(StringDecoder.decode(new byte[]{}));
        GetUserAvailabilityResponseType response = createServiceBinding().getUserAvailability(request);
        if ((response.getFreeBusyResponseArray() != null) && (response.getFreeBusyResponseArray().size() >= 1))
        {
            TextBuffer errorList = null;
            ExchangeUserAvailabilityCollection userAvailabilities = new ExchangeUserAvailabilityCollection();
            for (int i = 0; i < response.getFreeBusyResponseArray().size(); i++)
            {
                FreeBusyResponseType freeBusyResponse =  response.getFreeBusyResponseArray().getFreeBusyResponse().get( i);
                if (freeBusyResponse != null)
                {
                    if (freeBusyResponse.getResponseMessage().getResponseClass() != ResponseClassType.SUCCESS)
                    {
                        if (errorList == null)
                        {
                            errorList = new TextBuffer(StringDecoder.decode(new byte[]{}));
                        }
                        errorList.appendFormat(StringDecoder.decode(new byte[]{}), new Object[] { TypeConverter.convertToString(freeBusyResponse.getResponseMessage().getResponseCode()),
    								freeBusyResponse.getResponseMessage().getMessageText() });
                    }
                    else
                    {
                        userAvailabilities.addItem(toUserAvailability(users.get_Item(i), freeBusyResponse.getFreeBusyView()));
                    }
                }
            }
            if (errorList != null)
            {
                throw new ExchangeException(errorList.toString());
            }
            return userAvailabilities;
        }
        throw new ExchangeException(StringDecoder.decode(new byte[]{}));
    }

    private ExchangeUserAvailability toUserAvailability(String user, FreeBusyView freeBusyView)
    {
        ExchangeUserAvailability result = new ExchangeUserAvailability();
        if (StringHelper.isNullOrEmpty(user))
        {
            throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[]{}));
        }
        if (freeBusyView == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        result.setUser(user);
        if (freeBusyView.getCalendarEventArray() != null)
        {
            for (CalendarEvent calendarEvent : freeBusyView.getCalendarEventArray().getCalendarEvent())
            {
                result.getCalendarAppointments().addItem(toCalendarEvent(calendarEvent));
            }
        }
        if (freeBusyView.getWorkingHours() != null)
        {
            SerializableTimeZone timeZone = freeBusyView.getWorkingHours().getTimeZone();
            result.setDaylightTimeZone(new TimeZoneRule(timeZone.getStandardTime().getBias(), timeZone.getStandardTime().getTime(), 
            		timeZone.getStandardTime().getDayOrder(), timeZone.getStandardTime().getMonth(), timeZone.getStandardTime().getDayOfWeek().value(), 
            		timeZone.getStandardTime().getYear()));
            result.setStandardTimeZone(new TimeZoneRule(timeZone.getDaylightTime().getBias(), timeZone.getDaylightTime().getTime(), 
            		timeZone.getDaylightTime().getDayOrder(), timeZone.getDaylightTime().getMonth(), timeZone.getDaylightTime().getDayOfWeek().value(), 
            		timeZone.getDaylightTime().getYear()));
            result.setBias(timeZone.getBias());
            for (WorkingPeriod workingPeriod : freeBusyView.getWorkingHours().getWorkingPeriodArray().getWorkingPeriod())
            {
            	TimeSpan startTime = TimeSpan.fromMinutes( workingPeriod.getStartTimeInMinutes()).Clone();
                TimeSpan endTime =  TimeSpan.fromMinutes( workingPeriod.getEndTimeInMinutes()).Clone();
                for (DayOfWeekType workday : workingPeriod.getDayOfWeek())
                {
                    String dayOfWeek = workday.value();
                   // Day indices of ExchangeUserWorkingHours run from 0 (Sunday) to 6 (Saturday)
                   switch (FILTER_OPERATORS.indexOf(StringHelper.toLowerInvariant(dayOfWeek)))
                   {
                   	case 0:
	                    for (int i = 0; i <= 6; i++)
	                    {
	                        result.getWorkingHours().addItem(new ExchangeUserWorkingHours(i, startTime.Clone(), endTime.Clone()));
	                    }
	                    break;
                    case 1:
                    {
                        result.getWorkingHours().addItem(new ExchangeUserWorkingHours(5, startTime.Clone(), endTime.Clone()));
                        break;
                    }
                    case 2:
                    {
                        result.getWorkingHours().addItem(new ExchangeUserWorkingHours(1, startTime.Clone(), endTime.Clone()));
                        break;
                    }
                    case 3:
                    {
                        result.getWorkingHours().addItem(new ExchangeUserWorkingHours(6, startTime.Clone(), endTime.Clone()));
                        break;
                    }
                    case 4:
                    {
                        result.getWorkingHours().addItem(new ExchangeUserWorkingHours(0, startTime.Clone(), endTime.Clone()));
                        break;
                    }
                    case 5:
                    {
                        result.getWorkingHours().addItem(new ExchangeUserWorkingHours(4, startTime.Clone(), endTime.Clone()));
                        break;
                    }
                    case 6:
                    {
                        result.getWorkingHours().addItem(new ExchangeUserWorkingHours(2, startTime.Clone(), endTime.Clone()));
                        break;
                    }
                    case 7:
                    {
                        result.getWorkingHours().addItem(new ExchangeUserWorkingHours(3, startTime.Clone(), endTime.Clone()));
                        break;
                    }
                    case 8:
                    {
                        for (int i = 1; i < 6; i++)
                        {
                            result.getWorkingHours().addItem(new ExchangeUserWorkingHours(i, startTime.Clone(), endTime.Clone()));
                        }
                        break;
                    }
                    case 9:
                    {
                        result.getWorkingHours().addItem(new ExchangeUserWorkingHours(6, startTime.Clone(), endTime.Clone()));
                        result.getWorkingHours().addItem(new ExchangeUserWorkingHours(0, startTime.Clone(), endTime.Clone()));
                        break;
                    }
                    default:
                        break;
                   }
                }
            }
        }
        return result;
    }

    private ExchangeCalendarEvent toCalendarEvent(CalendarEvent calendarEvent)
    {
        if (calendarEvent == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        ExchangeCalendarEvent result = new ExchangeCalendarEvent();
        result.setDuration(new DateRange());
        result.getDuration().setStart(DateTime.specifyKind(DateTimeConverter.convertToDateTime(calendarEvent.getStartTime()), (long) 1).toLocalTime().Clone());
        result.getDuration().setEnd(DateTime.specifyKind(DateTimeConverter.convertToDateTime(calendarEvent.getEndTime()), (long) 1).toLocalTime().Clone());
        result.setBusyType(legacyFreeBusyToInt(calendarEvent.getBusyType()));
        if (calendarEvent.getCalendarEventDetails() != null)
        {
            result.setSubject(calendarEvent.getCalendarEventDetails().getSubject());
            result.setLocation(calendarEvent.getCalendarEventDetails().getLocation());
        }
        return result;
    }

	protected ClientContext context;

	private int legacyFreeBusyToInt(LegacyFreeBusyType status)
	{
		switch(status)
		{
			case BUSY: return 0;
			case FREE: return 1;
			case NO_DATA: return 2;
			case OOF: return 3;
			case TENTATIVE: return 4;
			case WORKING_ELSEWHERE: return 5;
		}
		throw new AsposeException(StringHelper.format(StringDecoder.decode(new byte[]{}),
				new Object[]{TypeConverter.enumName(status)}));
	}
	
	private Duration toDuration(DateRange range)
	{
		Duration duration = new Duration();

		duration.setStartTime(DateTimeConverter.convert(range.start().toUniversalTime().Clone()));
		duration.setEndTime(DateTimeConverter.convert(range.end().toUniversalTime().Clone()));
		return duration;
	}
	
	public ExchangePermissionCollection getFolderPermissions(String folderUrl)
	{

		if (StringHelper.isNullOrEmpty(folderUrl))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		ExchangePermissionCollection permissions = new ExchangePermissionCollection();

		GetFolderType request = new GetFolderType();
		request.setFolderIds(new BaseFolderIdType[] { toFolderId(folderUrl) });
		request.setFolderShape(new FolderResponseShapeType());
		request.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);

		GetFolderResponseType response = this.createServiceBinding().getFolder(request);

		if (((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}),
				new Object[]{TypeConverter.enumName(((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseCode()),
				((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getMessageText()}));
		}
		else
		{
			FolderInfoResponseMessageType folderInfoResponseMessage = (FolderInfoResponseMessageType)response.getResponseMessages().getItems().get(0);

			if (folderInfoResponseMessage.getFolders() == null || folderInfoResponseMessage.getFolders().size() == 0)
			{
				return permissions;
			}

			if ((TypeConverter.isInstanceOf(folderInfoResponseMessage.getFolders().get(0), FolderType.class)) || (TypeConverter.isInstanceOf(folderInfoResponseMessage.getFolders().get(0), ContactsFolderType.class)))
			{

				PermissionSetType permissionSet = null;

				if (TypeConverter.isInstanceOf(folderInfoResponseMessage.getFolders().get(0), FolderType.class))
				{
					permissionSet = TypeConverter.castAs((folderInfoResponseMessage.getFolders().get(0)), FolderType.class).getPermissionSet();
				}
				if (permissionSet == null && (TypeConverter.isInstanceOf(folderInfoResponseMessage.getFolders().get(0), ContactsFolderType.class)))
				{
					permissionSet = TypeConverter.castAs((folderInfoResponseMessage.getFolders().get(0)), ContactsFolderType.class).getPermissionSet();
				}
				if (permissionSet == null)
				{
					return permissions;
				}

				if (permissionSet.getPermissions() == null)
				{
					return permissions;
				}

				for (PermissionType perm : permissionSet.getPermissions().getPermission())
				{
					ExchangeFolderPermission exFolderPerm = toExchangeFolderPermission(perm);
					permissions.addItem(exFolderPerm);
				}
			}
			else if ((TypeConverter.isInstanceOf(folderInfoResponseMessage.getFolders().get(0), CalendarFolderType.class)))
			{

				CalendarPermissionSetType calPermissionSet = TypeConverter.castAs((folderInfoResponseMessage.getFolders().get(0)), CalendarFolderType.class).getPermissionSet();
				if (calPermissionSet == null)
				{
					return permissions;
				}

				if (calPermissionSet.getCalendarPermissions() == null)
				{
					return permissions;
				}

				for (CalendarPermissionType calPerm : calPermissionSet.getCalendarPermissions().getCalendarPermission())
				{
					ExchangeCalendarPermission exCalendarPerm = toExchangeCalendarPermission(calPerm);
					permissions.addItem(exCalendarPerm);
				}

			}
		}

		return permissions;

	}

	// Permission levels map to their rights bit masks; unknown levels count as custom
	private int calendarPermissionLevelToRights(CalendarPermissionLevelType level)
	{
		switch (level)
		{
			case NONE: return 0;
			case OWNER: return 983;
			case PUBLISHING_EDITOR: return 215;
			case EDITOR: return 87;
			case PUBLISHING_AUTHOR: return 175;
			case AUTHOR: return 47;
			case NONEDITING_AUTHOR: return 15;
			case REVIEWER: return 3;
			case CONTRIBUTOR: return 5;
			case FREE_BUSY_TIME_ONLY: return 1024;
			case FREE_BUSY_TIME_AND_SUBJECT_AND_LOCATION: return 2048;
			default: return 1073741824;
		}
	}
	
	private ExchangeCalendarPermission toExchangeCalendarPermission(CalendarPermissionType exchangeCalendarPermission)
	{
		if (exchangeCalendarPermission == null)
		{
			return null;
		}

		ExchangeFolderUserInfo user = (exchangeCalendarPermission.getUserId() != null) ? toUserInfo(exchangeCalendarPermission.getUserId()) : new ExchangeFolderUserInfo();
		ExchangeCalendarPermission calPerm = new ExchangeCalendarPermission(user);

		calPerm.setPermissionLevel(calendarPermissionLevelToRights(exchangeCalendarPermission.getCalendarPermissionLevel()));

		if (exchangeCalendarPermission.canCreateItemsSpecified())
		{
			calPerm.canCreateItems(exchangeCalendarPermission.canCreateItems());
		}

		if (exchangeCalendarPermission.canCreateSubFoldersSpecified())
		{
			calPerm.canCreateSubFolders(exchangeCalendarPermission.canCreateSubFolders());
		}

		if (exchangeCalendarPermission.getDeleteItemsSpecified())
		{
			calPerm.setDeleteItems(permissionActionToInt(exchangeCalendarPermission.getDeleteItems()));
		}

		if (exchangeCalendarPermission.getEditItemsSpecified())
		{
			calPerm.setEditItems(permissionActionToInt(exchangeCalendarPermission.getEditItems()));
		}

		if (exchangeCalendarPermission.isFolderContactSpecified())
		{
			calPerm.setFolderContact(exchangeCalendarPermission.isFolderContact());
		}

		if (exchangeCalendarPermission.isFolderOwnerSpecified())
		{
			calPerm.setFolderOwner(exchangeCalendarPermission.isFolderOwner());
		}

		if (exchangeCalendarPermission.isFolderVisibleSpecified())
		{
			calPerm.setFolderVisible(exchangeCalendarPermission.isFolderVisible());
		}

		if (exchangeCalendarPermission.getReadItemsSpecified())
		{
			calPerm.setReadItems(calendarReadAccessToInt(exchangeCalendarPermission.getReadItems()));
		}

		return calPerm;
	}

	private int calendarReadAccessToInt(CalendarPermissionReadAccessType value) 
	{
		switch (value)
		{
			case NONE: return 0;
			case FULL_DETAILS: return 1;
			case TIME_ONLY: return 2;
			case TIME_AND_SUBJECT_AND_LOCATION: return 4;
		}

		throw new AsposeException(StringDecoder.decode(new byte[]{}));
	}
	
	@Override
	protected void dispose(boolean disposing) 
	{
		this.clearSession();
		this.cache.close();

		super.dispose(disposing);
	}

	private int permissionReadAccessToInt(PermissionReadAccessType value)
	{
		switch (value)
		{
			case NONE: return 0;
			case FULL_DETAILS: return 1;
		}

		throw new AsposeException(StringDecoder.decode(new byte[]{}));
	}
	
	private int permissionLevelToInt(PermissionLevelType level)
	{
		switch (level)
		{
			case NONE: return 0;
			case OWNER: return 983;
			case PUBLISHING_EDITOR: return 215;
			case EDITOR: return 87;
			case PUBLISHING_AUTHOR: return 175;
			case AUTHOR: return 47;
			case NONEDITING_AUTHOR: return 15;
			case REVIEWER: return 3;
			case CONTRIBUTOR: return 5;
			default: return 1073741824;
		}
	}

	public ExchangeFolderPermission toExchangeFolderPermission(PermissionType exchangePermission)
	{
		if (exchangePermission == null)
		{
			return null;
		}

		ExchangeFolderUserInfo user = (exchangePermission.getUserId() != null) ? toUserInfo(exchangePermission.getUserId()) : new ExchangeFolderUserInfo();

		ExchangeFolderPermission folderPerm = new ExchangeFolderPermission(user);

		folderPerm.setPermissionLevel(permissionLevelToInt(exchangePermission.getPermissionLevel()));

		if (exchangePermission.canCreateItemsSpecified())
		{
			folderPerm.canCreateItems(exchangePermission.canCreateItems());
		}

		if (exchangePermission.canCreateSubFoldersSpecified())
		{
			folderPerm.canCreateSubFolders(exchangePermission.canCreateSubFolders());
		}

		if (exchangePermission.getDeleteItemsSpecified())
		{
			folderPerm.setDeleteItems(permissionActionToInt(exchangePermission.getDeleteItems()));
		}

		if (exchangePermission.getEditItemsSpecified())
		{
			folderPerm.setEditItems(permissionActionToInt(exchangePermission.getEditItems()));
		}

		if (exchangePermission.isFolderContactSpecified())
		{
			folderPerm.setFolderContact(exchangePermission.isFolderContact());
		}

		if (exchangePermission.isFolderOwnerSpecified())
		{
			folderPerm.setFolderOwner(exchangePermission.isFolderOwner());
		}

		if (exchangePermission.isFolderVisibleSpecified())
		{
			folderPerm.setFolderVisible(exchangePermission.isFolderVisible());
		}

		if (exchangePermission.getReadItemsSpecified())
		{
			folderPerm.setReadItems(permissionReadAccessToInt(exchangePermission.getReadItems()));
		}

		return folderPerm;

	}
	
	private int permissionActionToInt(PermissionActionType value)
	{
		switch (value)
		{
			case NONE: return 0;
			case ALL: return 2;
			case OWNED: return 1;
		}

		throw new AsposeException(StringDecoder.decode(new byte[]{}));
	}

	protected PermissionType toPermissionType(ExchangeFolderPermission folderPermission)
	{
		PermissionType permission = new PermissionType();

		permission.setUserId(toUserId(folderPermission.getUserInfo()));

		switch (folderPermission.getPermissionLevel())
		{
			case 47:
				permission.setPermissionLevel(PermissionLevelType.AUTHOR);
				break;
			case 5:
				permission.setPermissionLevel(PermissionLevelType.CONTRIBUTOR);
				break;
			case 87:
				permission.setPermissionLevel(PermissionLevelType.EDITOR);
				break;
			case 0:
				permission.setPermissionLevel(PermissionLevelType.NONE);
				break;
			case 15:
				permission.setPermissionLevel(PermissionLevelType.NONEDITING_AUTHOR);
				break;
			case 983:
				permission.setPermissionLevel(PermissionLevelType.OWNER);
				break;
			case 175:
				permission.setPermissionLevel(PermissionLevelType.PUBLISHING_AUTHOR);
				break;
			case 215:
				permission.setPermissionLevel(PermissionLevelType.PUBLISHING_EDITOR);
				break;
			case 3:
				permission.setPermissionLevel(PermissionLevelType.REVIEWER);
				break;
			default:
				permission.setPermissionLevel(PermissionLevelType.CUSTOM);

				permission.setCanCreateItems(folderPermission.canCreateItems());
				permission.setCanCreateSubFolders(folderPermission.canCreateSubFolders());
				permission.setDeleteItems(this.intToPermissionAction(folderPermission.getDeleteItems()));
				permission.setEditItems(this.intToPermissionAction(folderPermission.getEditItems()));
				permission.setIsFolderContact(folderPermission.isFolderContact());
				permission.setIsFolderOwner(folderPermission.isFolderOwner());
				permission.setIsFolderVisible(folderPermission.isFolderVisible());
				permission.setReadItems(this.intToReadAccess(folderPermission.getReadItems()));
				break;
		}

		return permission;

	}
	
	private PermissionActionType intToPermissionAction(int value)
	{
		switch (value)
		{
			case 2: return PermissionActionType.ALL;
			case 0: return PermissionActionType.NONE;
			case 1: return PermissionActionType.OWNED;
		}
		return PermissionActionType.NONE;
	}

	private PermissionReadAccessType intToReadAccess(int value)
	{
		switch (value)
		{
			case 1: return PermissionReadAccessType.FULL_DETAILS;
			case 0: return PermissionReadAccessType.NONE;
		}
		return PermissionReadAccessType.NONE;
	}
	
	private ExchangeFolderUserInfo toUserInfo(UserIdType userId)
	{
		if (userId == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		ExchangeFolderUserInfo user = new ExchangeFolderUserInfo();

		if (userId.getDistinguishedUserSpecified())
		{
			user.setUserAccountType(distinguishedUserToInt(userId.getDistinguishedUser()));
		}

		user.setSid(userId.getSID());
		user.setPrimarySmtpAddress(userId.getPrimarySmtpAddress());
		user.setDisplayName(userId.getDisplayName());

		return user;
	}

	private int distinguishedUserToInt(DistinguishedUserType value)
	{
		switch (value)
		{
			case DEFAULT: return 0;
			case ANONYMOUS: return 1;
		}
		return 0;
	}
	
	private DistinguishedUserType intToDistinguishedUser(int value)
	{
		switch (value)
		{
			case 1: return DistinguishedUserType.ANONYMOUS;
			case 0: return DistinguishedUserType.DEFAULT;
		}
		return DistinguishedUserType.DEFAULT;
	}

	private UserIdType toUserId(ExchangeFolderUserInfo user)
	{
		UserIdType userId = new UserIdType();

		switch (user.getUserAccountType())
		{
			case 1:
			case 0:
				userId.setDistinguishedUser(intToDistinguishedUser(user.getUserAccountType()));
				break;
		}
		if (!StringHelper.isNullOrEmpty(user.getDisplayName()))
		{
			userId.setDisplayName(user.getDisplayName());
		}
		if (!StringHelper.isNullOrEmpty(user.getPrimarySmtpAddress()))
		{
			userId.setPrimarySmtpAddress(user.getPrimarySmtpAddress());
		}
		if (!StringHelper.isNullOrEmpty(user.getSid()))
		{
			userId.setSID(user.getSid());
		}
		return userId;
	}

	protected ExchangeFolderInfo toFolderInfo(BaseFolderType folder)
	{
		ExchangeFolderInfo folderInfo = new ExchangeFolderInfo();

		if (folder == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (folder.getFolderId() == null)
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		folderInfo.setDisplayName(folder.getDisplayName());
		folderInfo.setFolderType(folderClassToFolderType(folder.getFolderClass()));
		folderInfo.setFolderClass(folder.getFolderClass());
		folderInfo.setChildFolderCount(folder.getChildFolderCountEx().intValue());
		folderInfo.setTotalCount(folder.getTotalCountEx().intValue());
		folderInfo.setUri(folderIdToString(folder.getFolderId()));
		folderInfo.setParentUri((folder.getParentFolderId() != null) ? folderIdToString(folder.getParentFolderId()) : StringHelper.Empty);

		FolderType f = TypeConverter.castAs(folder, FolderType.class);
		if (f != null)
		{
			folderInfo.setUnreadCount(f.getUnreadCountSpecified() ? f.getUnreadCount().intValue() : -1);
		}

		if (folder.getExtendedProperty() != null)
		{
			for (ExtendedPropertyType ep : folder.getExtendedProperty())
			{
				PropertyDescriptor descriptor = toPropertyDescriptor(ep.getExtendedFieldURI());
				Object result = convertPropertyValue(descriptor, ep.getItem(), folderName);

				if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.ATTRIBUTE_HIDDEN))
				{
					folderInfo.setHidden(EntryIdCodec.toBoolean(result));
				}
				if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.MESSAGE_SIZE))
				{
					folderInfo.setSize(EntryIdCodec.toLong(result));
				}
			}
		}

		return folderInfo;
		
	}

	// Exchange 2010 Only

	public UnifiedMessagingConfiguration getUMConfiguration()
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
				new Object[]{this.getVersionInfo()}));
	}

	public String playOnPhone(String messageId, String dialString)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
				new Object[]{this.getVersionInfo()}));
	}

	public void disconnectPhoneCall(String callId)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
				new Object[]{this.getVersionInfo()}));
	}

	public CallInformation getCallInfo(String callId)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
				new Object[]{this.getVersionInfo()}));
	}

	public String[] getServerTimeZoneIds() {
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
				new Object[]{this.getVersionInfo()}));
	}


	public String[] getServerTimeZoneIds(String... timeZoneIds) {
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
				new Object[]{this.getVersionInfo()}));
	}


	public String[] getServerTimeZoneIds(Iterable<String> timeZoneIds) {
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
				new Object[]{this.getVersionInfo()}));
	}
	// Exchange 2013 only
	public String[] markAsJunk(boolean isJunk, String... messageUriEn) {
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
				new Object[]{this.getVersionInfo()}));
	}
	public String[] markAsJunk(boolean isJunk, boolean moveItem, String... messageUriEn)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
				new Object[]{this.getVersionInfo()}));
	}
	public String[] markAsJunk(boolean isJunk, Iterable<String> messageUriEn) {
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
				new Object[]{this.getVersionInfo()}));
	}
	public String[] markAsJunk(boolean isJunk, boolean moveItem, Iterable<String> messageUriEn) {
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
				new Object[]{this.getVersionInfo()}));
	}
	public void markAsJunk(boolean isJunk, boolean moveItem, Iterable<String> messageUriEn, String[][] movedMessageIds, String[][] failedMessageIds, String[][] errorMessages)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
				new Object[]{this.getVersionInfo()}));
	}
	public void markAllItemsAsRead() {
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
				new Object[]{this.getVersionInfo()}));
	}
	public void markAllItemsAsUnread() {
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
				new Object[]{this.getVersionInfo()}));
	}
	public void markAllItemsAsRead(String... folderIds) {
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
				new Object[]{this.getVersionInfo()}));
	}

    protected String configuredName;
    protected boolean configuredFlag;
    protected String configuredValue;
    protected EwsSessionContext sessionContext;

    public void markAllItemsAsUnread (String ...folderUriOrNames )  {        
       throw new ExchangeException( StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                    new Object[]{getVersionInfo()}) );
    }

    public void markAllItemsAsRead (Iterable<String> folderUrisOrNames )  {
       throw new ExchangeException( StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                    new Object[]{getVersionInfo()}) ); 
    }

    public void markAllItemsAsUnread (Iterable<String> folderUrisOrNames )  {
       throw new ExchangeException( StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                    new Object[]{getVersionInfo()}) );        
    }

    public void markAllItems (boolean setAsRead, String ...folderUrisOrNames )  {
       throw new ExchangeException( StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                    new Object[]{getVersionInfo()}) );
    }

       public void markAllItems (boolean setAsRead, boolean suppressReadReceipts, String ...folderUrisOrNames )  {
      throw new ExchangeException( StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                    new Object[]{getVersionInfo()}) );
    }

      public void markAllItems (boolean setAsRead, boolean suppressReadReceipts, Iterable<String> folderUrisOrNames )  {
 throw new ExchangeException( StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                    new Object[]{getVersionInfo()}) );
    }
    /**
     * Saves the response item, adds the message's attachments to it and sends it,
     * keeping a copy in the Sent Items folder.
     * @param response the reply or forward item to send
     * @param message the message supplying body, headers and attachments
     * @param constantStr the error message format used when the server reports a failure
     */
    private void sendMessageItem(SmartResponseType response, MailMessage message, String constantStr) {
        message.isDraft(false);
        EwsService service = createServiceBinding();
        response.setNewBodyContent(new BodyType());
        response.getNewBodyContent().setBodyType(message.isBodyHtml() ? BodyTypeType.HTML : BodyTypeType.TEXT);
        response.getNewBodyContent().setValue(message.getBody());

        if (message.getDeliveryNotificationOptions() == 1) {
            response.setIsReadReceiptRequested(true);
            response.setIsDeliveryReceiptRequested(true);
        }
       
        //add custom headers

        com.aspose.email.system.collections.generic.List<ExtendedPropertyType> headerCollection = new com.aspose.email.system.collections.generic.List<>();
        for (String key : message.getHeaders().getAllKeys()) {
       Object headerObject = message.getHeaders().getValueObject(key);
       if (TypeConverter.isInstance(headerObject, String.class)) {
        String value = (String) headerObject;

                PathToExtendedFieldType propertyPath = new PathToExtendedFieldType();
                propertyPath.setDistinguishedPropertySetId(DistinguishedPropertySetType.INTERNET_HEADERS);
                propertyPath.setPropertyName(key);
                propertyPath.setPropertyType(MapiPropertyTypeType.STRING);
                ExtendedPropertyType extendedProperty = new ExtendedPropertyType();
                extendedProperty.setExtendedFieldURI(propertyPath);
                extendedProperty.setValue(value);
                headerCollection.addItem(extendedProperty);
            }
        }

        if (headerCollection.size() > 0
                && !TypeConverter.isInstance(response, ForwardItemType.class)
                && !TypeConverter.isInstance(response, ReplyToItemType.class)
                && !TypeConverter.isInstance(response, ReplyAllToItemType.class)) {
            response.setExtendedProperty((ExtendedPropertyType[]) headerCollection.toArray(new ExtendedPropertyType[0]));
        }

        CreateItemType createItem = new CreateItemType();
        createItem.setMessageDisposition(MessageDispositionType.SAVE_ONLY);
        createItem.setItems(new NonEmptyArrayOfAllItemsType());
        createItem.getItems().setItems(new ItemType[]{response});

        ItemInfoResponseMessageType itemInfoResponseMessageType = (ItemInfoResponseMessageType) service.createItem(createItem).getResponseMessages().getItems().get(0);
        if (itemInfoResponseMessageType.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(constantStr, new Object[]{TypeConverter.enumToString(itemInfoResponseMessageType.getResponseCode()), itemInfoResponseMessageType.getMessageText()}));
        }

        ItemIdType attachedTo = new ItemIdType();
        if (message.getAttachments() != null && message.getAttachments().size() > 0) {
            ArrayList attachments = new ArrayList();
            for (Attachment attachment : message.getAttachments()) {
                FileAttachmentType fileAttachmentType = new FileAttachmentType();

                MemoryStream streamBinary = new MemoryStream();
                try {
                    attachment.writeContentTo(streamBinary);
                    fileAttachmentType.setContent(streamBinary.toArray());
                } finally {
                    if (streamBinary != null) streamBinary.dispose();
                }
                fileAttachmentType.setName(attachment.getName());
                fileAttachmentType.setContentType(attachment.getContentType().getMediaType());
                attachments.addItem(fileAttachmentType);
            }

            CreateAttachmentType createAttachmentType = new CreateAttachmentType();
            createAttachmentType.setAttachments(new NonEmptyArrayOfAttachmentsType());
            createAttachmentType.getAttachments().getItemAttachmentOrFileAttachment().addAll(attachments);
            createAttachmentType.setParentItemId(itemInfoResponseMessageType.getItems().getItems()[0].getItemId());
            CreateAttachmentResponseType createAttachmentResponse = service.createAttachment(createAttachmentType);

            for (AttachmentInfoResponseMessageType attachmentInfo : (List<AttachmentInfoResponseMessageType>) (List) createAttachmentResponse.getResponseMessages().getItems()) {
                if (attachmentInfo.getResponseClass() != ResponseClassType.SUCCESS) {
                    throw new ExchangeException(StringHelper.format(constantStr, new Object[]{TypeConverter.enumToString(attachmentInfo.getResponseCode()), attachmentInfo.getMessageText()}));
                }
            }
            // the last created attachment carries the updated id and change key of the parent item
            AttachmentInfoResponseMessageType info = null;
            List messageTypes = createAttachmentResponse.getResponseMessages().getItems();
            info = (AttachmentInfoResponseMessageType) messageTypes.get(messageTypes.size() - 1);

            List att = info.getAttachments().getItemAttachmentOrFileAttachment();

            AttachmentType attachmentType = (AttachmentType) att.get(att.size() - 1);
            attachedTo.setChangeKey(attachmentType.getAttachmentId().getRootItemChangeKey());
            attachedTo.setId(attachmentType.getAttachmentId().getRootItemId());
        } else {
            attachedTo = itemInfoResponseMessageType.getItems().getItems()[0].getItemId();
        }

        //  sending the message
        DistinguishedFolderIdType folderId = new DistinguishedFolderIdType();

        folderId.setId(DistinguishedFolderIdNameType.SENTITEMS);
        SendItemType sendItemRequest = new SendItemType();
        sendItemRequest.setSavedItemFolderId(new TargetFolderIdType());
        sendItemRequest.getSavedItemFolderId().setItem(folderId);
        sendItemRequest.setSaveItemToFolder(true);
        sendItemRequest.setItemIds(new BaseItemIdType[1]);
        sendItemRequest.getItemIds().add(attachedTo);

        ResponseMessageType sendResponseType = (ResponseMessageType) service.sendItem(sendItemRequest).getResponseMessages().getItems().get(0);
        if (sendResponseType.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(constantStr, new Object[]{TypeConverter.enumToString(sendResponseType.getResponseCode()), sendResponseType.getMessageText()}));
        }

    }

    private void sendReply(MailMessage message, ItemIdType itemId) {
        ReplyToItemType replyToItem = new ReplyToItemType();
        replyToItem.setReferenceItemId(itemId);

        replyToItem.setCcRecipients(new ArrayOfRecipientsType());
        for (MailAddress address : message.getCC()) {
            replyToItem.getCcRecipients().add(toEmailAddressType(address));
        }

        replyToItem.setBccRecipients(new ArrayOfRecipientsType());
        for (MailAddress address : message.getBcc()) {
            replyToItem.getBccRecipients().add(toEmailAddressType(address));
        }

        sendMessageItem(replyToItem, message, StringDecoder.decode(new byte[]{}));
    }

    private ItemIdType toItemId(ExchangeMessageInfo encodedUri) {
        ItemIdType itemId = new ItemIdType();
        ExchangeItemReference reference = TypeConverter.asType(encodedUri, ExchangeItemReference.class);
        itemId.setId(reference.getUniqueUri());
        itemId.setChangeKey(reference.getChangeKey());
        return itemId;
    }

    public void reply(MailMessage message, ExchangeMessageInfo encodedUri) {
       sendReply(message, toItemId(encodedUri));
    }

    public void reply(MailMessage message, String encodedUri) {
        sendReply(message, parseItemId(encodedUri));
    }

    public void replyAll(MailMessage message, ExchangeMessageInfo encodedUri) {
        ReplyAllToItemType replyAllToItem = new ReplyAllToItemType();
        replyAllToItem.setReferenceItemId(toItemId(encodedUri));

        replyAllToItem.setCcRecipients(new ArrayOfRecipientsType());
        for (MailAddress address : message.getCC()) {
            replyAllToItem.getCcRecipients().add(toEmailAddressType(address));
        }

        replyAllToItem.setBccRecipients(new ArrayOfRecipientsType());
        for (MailAddress address : message.getBcc()) {
            replyAllToItem.getBccRecipients().add(toEmailAddressType(address));
        }

        sendMessageItem(replyAllToItem, message, StringDecoder.decode(new byte[]{}));
    }

    private void sendForward(MailMessage message, ItemIdType itemId) {
        ForwardItemType forwardItem = new ForwardItemType();
        forwardItem.setReferenceItemId(itemId);
        forwardItem.setSubject(message.getSubject());

        forwardItem.setToRecipients(new EmailAddressType[message.getTo().size()]);
        int to = 0;
        for (MailAddress address : message.getTo()) {
            forwardItem.getToRecipients().add(toEmailAddressType(address));
        }

        forwardItem.setCcRecipients(new EmailAddressType[message.getCC().size()]);
        int cc = 0;
        for (MailAddress address : message.getCC()) {
            forwardItem.getCcRecipients().add(toEmailAddressType(address));
        }

        forwardItem.setBccRecipients(new EmailAddressType[message.getBcc().size()]);
        int bcc = 0;
        for (MailAddress address : message.getBcc()) {
            forwardItem.getBccRecipients().add(toEmailAddressType(address));
        }

        forwardItem.setFrom(new SingleRecipientType());
        forwardItem.getFrom().setItem(toEmailAddressType(message.getFrom()));
        sendMessageItem(forwardItem, message, StringDecoder.decode(new byte[]{}));
    }

    public void forward(MailMessage message, ExchangeMessageInfo encodedUri) {
        sendForward(message, toItemId(encodedUri));
    }

    public void forward(MailMessage message, String encodedUri) {        
        sendForward(message, parseItemId(encodedUri));
    }

    public com.aspose.email.system.collections.generic.List<KeyValuePair<String, String>> getHeaders() {
       com.aspose.email.system.collections.generic.List<KeyValuePair<String, String>> MSResult = null;
		synchronized (extraHeaders) {
		    MSResult = new com.aspose.email.system.collections.generic.List<KeyValuePair<String, String>>();
		    Iterator iterator = extraHeaders.iterator();
		    while (iterator.hasNext()) {
		    	MSResult.addItem(((KeyValuePair<String, String>) iterator.next()).Clone());
		    }
		}
		return MSResult;
    }

    public void addHeader(String headerName, String headerValue) {
          synchronized (extraHeaders) {
        if (extraHeaders.containsKey(headerName)) extraHeaders.removeItemByKey(headerName);
        extraHeaders.addItem(headerName, headerValue);
    }
       }

    public void removeHeader(String headerName) {
         synchronized (extraHeaders) {
        if (extraHeaders.containsKey(headerName)) extraHeaders.removeItemByKey(headerName);
    }
       }
     public String createDistributionList(ExchangeDistributionList distributionList, MailAddressCollection members)
     {
         throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                 new Object[]{getVersionInfo()}));
     }
     public void addToDistributionList(ExchangeDistributionList distributionList, MailAddressCollection computeMembersToAdd)
     {
         throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                 new Object[]{getVersionInfo()}));
     }
     public void deleteFromDistributionList(ExchangeDistributionList distributionList, MailAddressCollection computeMembersToRemove) {
         throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                 new Object[]{getVersionInfo()}));
     }
     public void deleteDistributionList(ExchangeDistributionList distributionList, boolean recursive) {
         throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                 new Object[]{getVersionInfo()}));
     }
     public ExchangeDistributionList[] listDistributionLists() {
         throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                 new Object[]{getVersionInfo()}));
     }
     public MailAddressCollection fetchDistributionList(ExchangeDistributionList distributionList) {
         throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                 new Object[]{getVersionInfo()}));
     }
     public MailAddressCollection expandDistributionList(MailAddress distributionList) {
         throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                 new Object[]{getVersionInfo()}));
     }
    public MapiMessage createCalendarSharingInvitationMessage(String userEmail)
     {
         SharingInvitationBuilder invitation = new SharingInvitationBuilder();
         
         FolderIdType calendar = (FolderIdType)this.toFolderId(this.getMailboxInfo().getCalendarUri());
         EmailAddressType delegator = this.resolveCurrentMailbox();
         
         invitation.setRecipient(userEmail);
         invitation.setSender(new MailAddress(delegator.getEmailAddress(), delegator.getName(),true));
         invitation.setInboxEntryId(this.getInboxEntryId());
         invitation.setFolderEntryId(this.convertToHexEntryId(calendar.getId(), delegator.getEmailAddress()));
         return invitation.build();
     }
    /** Resolves the credentials' user name to the mailbox of the current user. */
    private EmailAddressType resolveCurrentMailbox()
    {
        ResolveNamesType resolveName = new ResolveNamesType();
        resolveName.setReturnFullContactData(true);
        resolveName.setUnresolvedEntry(((NetworkCredential)this.getCredentials()).getUserName());
        ResolveNamesResponseMessageType resolveNameResponse = (ResolveNamesResponseMessageType)createServiceBinding().resolveNames(resolveName).getResponseMessages().getItems().get(0);
        if (resolveNameResponse.getResponseClass() == ResponseClassType.ERROR)
        {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeConverter.enumToString(resolveNameResponse.getResponseCode()), resolveNameResponse.getMessageText()}));
        }
        else
        {
            if (resolveNameResponse.getResolutionSet() == null || resolveNameResponse.getResolutionSet().getResolution() == null || resolveNameResponse.getResolutionSet().getResolution().size() < 1)
            {
                throw new ExchangeException("Empty response was received");
            }
            for (ResolutionType resolution: resolveNameResponse.getResolutionSet().getResolution())
            {
                if (resolution.getMailbox() != null && resolution.getMailbox().getMailboxType()== MailboxTypeType.MAILBOX)
                {
                    return resolution.getMailbox();
                }
            }
            throw new ExchangeException("Empty response was received");
        }
    }
    /** Reads the binary entry id of the inbox folder and returns it as a hex string. */
    private String getInboxEntryId() {
        GetFolderType getFolder = new GetFolderType();

        DistinguishedFolderIdType folderId = new DistinguishedFolderIdType();
        folderId.setId(DistinguishedFolderIdNameType.INBOX);
        getFolder.setFolderIds(new BaseFolderIdType[]{folderId});

        getFolder.setFolderShape(new FolderResponseShapeType());
        getFolder.getFolderShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
        getFolder.getFolderShape().setAdditionalProperties(new BasePathToElementType[]{new PathToExtendedFieldType()});
        ((PathToExtendedFieldType) getFolder.getFolderShape().getAdditionalProperties()[0]).setPropertyTag(StringDecoder.decode(new byte[]{}));
        ((PathToExtendedFieldType) getFolder.getFolderShape().getAdditionalProperties()[0]).setPropertyType(MapiPropertyTypeType.BINARY);

        FolderInfoResponseMessageType folderResponse = (FolderInfoResponseMessageType) createServiceBinding().getFolder(getFolder).getResponseMessages().getItems().get(0);
        if (folderResponse.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeConverter.enumToString(folderResponse.getResponseCode()), folderResponse.getMessageText()}));
        }

        return StringHelper.replace(BitConverter.toString(EntryIdCodec.decode(((ExtendedPropertyType) folderResponse.getFolders().get(0).getExtendedProperty().get(0)).getItem().toString())), "-", "");
    }
	
	private static final PathToUnindexedFieldType subjectPath = createFieldPath(UnindexedFieldURIType.ITEM_SUBJECT);

	public ExchangeFolderInfo createPublicFolder(String folderName, ExchangeFolderPermissionCollection folderPermissions)
	{
		if(StringHelper.isNullOrEmpty(folderName))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		
		if(folderPermissions == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		
		DistinguishedFolderIdType parentId = new DistinguishedFolderIdType();
		parentId.setId(DistinguishedFolderIdNameType.PUBLICFOLDERSROOT);
		
		return createFolderInternal((BaseFolderIdType)parentId, folderName, folderPermissions, null);
	}

	public ExchangeFolderInfo createPublicFolder(String folderName, ExchangeFolderPermissionCollection folderPermissions, int folderKind)
	{
		if(StringHelper.isNullOrEmpty(folderName))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		
		if(folderPermissions == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		
		DistinguishedFolderIdType parentId = new DistinguishedFolderIdType();
		parentId.setId(DistinguishedFolderIdNameType.PUBLICFOLDERSROOT);
		
		return createFolderInternal((BaseFolderIdType)parentId, folderName, folderPermissions, folderTypeToFolderClass(folderKind));
	}

	
	public ExchangeFolderInfo createPublicFolder(String parentFolderUri, String folderName, ExchangeFolderPermissionCollection folderPermissions)
	{
		if(StringHelper.isNullOrEmpty(folderName))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		
		if(folderPermissions == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		
		if(StringHelper.isNullOrEmpty(parentFolderUri))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		
		BaseFolderIdType parentId = toFolderId(parentFolderUri);
		
		return createFolderInternal(parentId, folderName, folderPermissions, null);
	}

	public ExchangeFolderInfo createFolder(String folderName)
	{
		if(StringHelper.isNullOrEmpty(folderName))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		
		return this.createFolder(getMailboxInfo().getRootUri(), folderName, null);
	}

	public ExchangeFolderInfo createFolder(String folderName, int folderKind)
	{
		if(StringHelper.isNullOrEmpty(folderName))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		return this.createFolder(getMailboxInfo().getRootUri(), folderName, null, folderTypeToFolderClass(folderKind));
	}

	public ExchangeFolderInfo createFolder(String parentFolderUri, String folderName)
	{
		if(StringHelper.isNullOrEmpty(parentFolderUri))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		
		if(StringHelper.isNullOrEmpty(folderName))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		
		return this.createFolder(parentFolderUri, folderName, null, null);
	}

	public ExchangeFolderInfo createFolder(String parentFolderUri, String folderName, int folderKind)
	{
		if(StringHelper.isNullOrEmpty(parentFolderUri))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		
		if(StringHelper.isNullOrEmpty(folderName))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		
		return createFolder(parentFolderUri, folderName, null, folderTypeToFolderClass(folderKind));
	}

	public ExchangeFolderInfo createFolder(String parentFolderUri, String folderName, ExchangeFolderPermissionCollection folderPermissions)
	{
		if(StringHelper.isNullOrEmpty(parentFolderUri))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		
		if(StringHelper.isNullOrEmpty(folderName))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		
		BaseFolderIdType parentId = toFolderId(parentFolderUri);
		
		return createFolderInternal(parentId, folderName, folderPermissions, null);
	}

	public ExchangeFolderInfo createFolder(String parentFolderUri, String folderName, ExchangeFolderPermissionCollection folderPermissions, String folderClass)
	{
		if(StringHelper.isNullOrEmpty(parentFolderUri))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		if(StringHelper.isNullOrEmpty(folderName))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		BaseFolderIdType parentId = toFolderId(parentFolderUri);

		return createFolderInternal(parentId, folderName, folderPermissions, folderClass);
	}

	ExchangeFolderInfo createFolderInternal(BaseFolderIdType parentId, String folderName, ExchangeFolderPermissionCollection folderPermissions, String folderClass)
	{
		if(parentId == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if(StringHelper.isNullOrEmpty(folderName))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		ExchangeFolderInfo folderInfo = null;
		String folderPath = null;

		// 4 selects an ordinal comparison
		int nSplit = StringHelper.indexOf(folderName, "/", (short)4);

		// Split off the first path segment when slashes separate folder levels
		folderPath = ((this.getUseSlashAsFolderSeparator()) && nSplit > -1) ? StringHelper.substring(folderName, 0, nSplit): folderName;
		folderName = ((this.getUseSlashAsFolderSeparator())  && nSplit > -1) ? StringHelper.substring(folderName, nSplit + 1): null;

		com.aspose.email.system.collections.generic.List<ExtendedPropertyType> folderExt = new com.aspose.email.system.collections.generic.List<ExtendedPropertyType>();
		folderExt.addRange(Array.toGenericList(new ExtendedPropertyType[0]));

		if(this.getUseSlashAsFolderSeparator()  && !StringHelper.isNullOrEmpty(folderName)) {
			ExchangeFolderInfoCollection folders = findFoldersInParent(parentId, folderPath);

			folderInfo = folders.size() == 0 ? null : folders.get_Item(0);
		}

		if(folderInfo == null) {
			FolderType folder = new FolderType();
			folder.setExtendedProperty(folderExt.size() > 0 ? (ExtendedPropertyType[]) folderExt.toArray(new ExtendedPropertyType[]{}) : null);
			folder.setDisplayName(folderPath);
			if(!StringHelper.isNullOrEmpty(folderClass))
			{
				folder.setFolderClass(folderClass);
			}

			if(folderPermissions != null && folderPermissions.size() > 0)
			{
				folder.setPermissionSet(new PermissionSetType());
				folder.getPermissionSet().setPermissions(new PermissionType[folderPermissions.size()]);

				for(int i = 0; i < folderPermissions.size(); i++)
				{
					folder.getPermissionSet().getPermissions().add(toPermissionType(folderPermissions.get_Item(i)));
				}
			}

			TargetFolderIdType target = new TargetFolderIdType();
			target.setItem(parentId);

			CreateFolderType createFolder = new CreateFolderType();
			createFolder.setFolders(new FolderType[]{folder});
			createFolder.setParentFolderId(target);

			ExchangeServiceBinding binding = this.createServiceBinding();
			CreateFolderResponseType response = binding.createFolder(createFolder);

			if(binding.getRequestServerVersion() == null || binding.getRequestServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007)
			{
				if (response.getResponseMessages() == null || response.getResponseMessages().getItems() == null
						|| response.getResponseMessages().getItems().size() < 1
						|| !(((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass() == ResponseClassType.SUCCESS))
				{
					// Retry once when the first attempt failed against a server newer than version 8.0
					if(getServerVersionInfo() != null && getServerVersionInfo().getMajorVersionSpecified() && (getServerVersionInfo().getMajorVersion() > 8 || (getServerVersionInfo().getMajorVersion() == 8 && getServerVersionInfo().getMinorVersion() > 0)))
					{
						response = binding.createFolder(createFolder);
					}
				}
			}

			for (FolderInfoResponseMessageType msg : (List<FolderInfoResponseMessageType>) (List) response.getResponseMessages().getItems())
			{
				if (msg.getResponseClass() != ResponseClassType.SUCCESS)
				{
					throw new AsposeInvalidOperationException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeConverter.enumToString(msg.getResponseCode()), msg.getMessageText() }));
				}

				if (msg.getFolders() != null && msg.getFolders().size() > 0)
				{
					folderInfo = toFolderInfo(msg.getFolders().get(0));
				}
			}
		}

		if(folderInfo == null)
		{
			throw new AsposeInvalidOperationException(StringDecoder.decode(new byte[]{}));
		}

		if(this.getUseSlashAsFolderSeparator() && !StringHelper.isNullOrEmpty(folderName))
		{
			return createFolderInternal(toFolderId(folderInfo.getUri()), folderName, folderPermissions, folderClass);
		}

		return folderInfo;

	}
	
	static PropertyDescriptor toPropertyDescriptor(PathToExtendedFieldType field)
	{
		int propertyType = toMapiTypeCode(field.getPropertyType());
		PropertyDescriptor prop = null;
		
		if (field.getPropertyIdSpecified())
		{
			prop = new PidLidPropertyDescriptor(field.getPropertyId(), propertyType, field.getDistinguishedPropertySetIdSpecified() ? toPropertySet(field.getDistinguishedPropertySetId()) : (new GuidHolder(field.getPropertySetId())).copy());
		}
		else if (!StringHelper.isNullOrEmpty(field.getPropertyName()))
		{
			prop = new PidNamePropertyDescriptor(field.getPropertyName(), propertyType, field.getDistinguishedPropertySetIdSpecified() ? toPropertySet(field.getDistinguishedPropertySetId()) : (new GuidHolder(field.getPropertySetId())).copy());
		}
		else
		{
			// 515 parses the tag as hexadecimal
			int id = IntFormatter.parse(StringHelper.replace(StringHelper.trim(field.getPropertyTag()), "", ""), 515);
			prop = new PidTagPropertyDescriptor(id, propertyType);
		}

		return knownProperties.findOrGetCurrent(prop);
    }
	
	static GuidHolder toPropertySet(DistinguishedPropertySetType propertySet)
	{
		switch(propertySet)
		{
			case ADDRESS:
				return KnownPropertySets.ADDRESS;
			case APPOINTMENT:
				return KnownPropertySets.APPOINTMENT;
			case CALENDAR_ASSISTANT:
				return KnownPropertySets.CALENDAR_ASSISTANT;
			case COMMON:
				return KnownPropertySets.COMMON;
			case INTERNET_HEADERS:
				return KnownPropertySets.INTERNET_HEADERS;
			case MEETING:
				return KnownPropertySets.MEETING;
			case PUBLIC_STRINGS:
				return KnownPropertySets.PUBLIC_STRINGS;
			case SHARING:
				return KnownPropertySets.SHARING;
			case TASK:
				return KnownPropertySets.TASK;
			case UNIFIED_MESSAGING:
				return KnownPropertySets.UNIFIED_MESSAGING;
			default:
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", new Object[] {TypeConverter.enumToString(propertySet)});
		}
	}
	
	static PathToExtendedFieldType toExtendedFieldPath(PropertyDescriptor prop)
	{
		PathToExtendedFieldType field = new PathToExtendedFieldType();
		field.setPropertyType(toMapiPropertyType(prop.getDataType()));

        PidLidPropertyDescriptor lidpd = TypeConverter.asType(prop, PidLidPropertyDescriptor.class);
		if(lidpd != null) {
			field.setPropertyId(TypeConverter.convert(lidpd.getLongId(), 11));
			field.setPropertySetId(lidpd.getPropertySetHandle().toString(""));
			return field;
		}

        PidNamePropertyDescriptor namepd = TypeConverter.asType(prop, PidNamePropertyDescriptor.class);
		if(namepd != null) {
			field.setPropertyName(namepd.getName());
			field.setPropertySetId(namepd.getPropertySetHandle().toString(""));
			return field;
		}


        PidTagPropertyDescriptor tagpd = TypeConverter.asType(prop, PidTagPropertyDescriptor.class);
		if(tagpd != null) {
			field.setPropertyTag(StringHelper.concat(new String[]{ "", IntFormatter.toString(tagpd.getId(), "")}));
			return field;
		}


		throw new AsposeArgumentException("Value '{0}' do not supported.", ObjectHelper.toDisplayString(prop));
	}
	
	static PathToUnindexedFieldType toUnindexedFieldPath(UnindexedFieldURIType field)
	{
		PathToUnindexedFieldType r = new PathToUnindexedFieldType();
		r.setFieldURI(field);
		return r;
	}
	
	static <T extends Enum<?>> T parseEnum(Class<T> enumType, String value)
	{
		for(T enumValue: enumType.getEnumConstants()) {
			if(enumValue.name().replace("_", "").compareToIgnoreCase(value) == 0) {
				return enumValue;
			}
		}

		throw new AsposeNotSupportedException(StringHelper.format(StringDecoder.decode(new byte[]{}),new Object[]{value}));
	}

    protected String primaryText;
    protected String secondaryText;
    String extraText;
    protected ManualResetEvent resetEvent = new ManualResetEvent(false);

    static ExtendedPropertyType createExtendedProperty(PropertyDescriptor descriptor, Object value, String timeZone) {
        PathToExtendedFieldType path = ExchangeClientBase3.toExtendedFieldPath(descriptor);
        ExtendedPropertyType extendedFieldValue = new ExtendedPropertyType();
        com.aspose.email.system.collections.generic.List<String> lines = new com.aspose.email.system.collections.generic.List<>();
        extendedFieldValue.setExtendedFieldURI(path);

        int iType = descriptor.getDataType();
        new NonEmptyArrayOfPropertyValuesType();
        if (value == null) {
            return extendedFieldValue;
        }
        // cases are MAPI property type codes
        switch (iType) {
            case 0:
            case 1:
            case 13:
            case 251:
            case 253:
            case 254:
            {
                extendedFieldValue.setItem(value.toString());
                break;
            }
            case 2:
            case 3:
            case 10:
            case 20:
            {
                if (value instanceof LegacyFreeBusyType &&
                        (descriptor.getCanonicalName() == KnownPropertyList.BUSY_STATUS.getCanonicalName() ||
                                descriptor.getCanonicalName() == KnownPropertyList.INTENDED_BUSY_STATUS.getCanonicalName())) {
                    extendedFieldValue.setItem(((LegacyFreeBusyType) value).value());
                } else if (value instanceof ResponseTypeType
                        && descriptor.getCanonicalName() == KnownPropertyList.RESPONSE_STATUS.getCanonicalName()) {
                        extendedFieldValue.setItem(((ResponseTypeType) value).value());
                } else {
                        extendedFieldValue.setItem(value.toString());
                }
                break;
            }

            case 6:
            {
                String scaledValue;
                // currency is written as its value scaled by 10^4
                scaledValue = LongFormatter.toInt64String(TypeConverter.round(CurrencyValue.multiply(EntryIdCodec.toCurrency(value).copy(), TypeConverter.convertToCurrency(Integer.valueOf(10000), 9)), 15));
                extendedFieldValue.setItem(scaledValue);
                break;
            }
            case 64:
            {
                DateTime dt = new DateTime();
                if (TypeConverter.isType(value, String.class)) {
                            DateTime.parse(TypeConverter.asType(value, String.class)).CloneTo(dt);
                } else if (TypeConverter.isType(value, DateTime.class)) {
                    TypeConverter.unboxTo(value, DateTime.class).CloneTo(dt);
                } else {
                    throw new AsposeNotSupportedException("Unsupported value type: '{0}'", ObjectHelper.describe(value));
                }
                DateTime utc = ExchangeClientBase3.toUtcTime(dt.Clone(), timeZone);
                extendedFieldValue.setItem(utc.toString(StringDecoder.decode(new byte[] {})));
                break;
            }
            case 4:
            case 5:
            {
                double doubleValue = EntryIdCodec.toDouble(value);
                extendedFieldValue.setItem(StringHelper.replace(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {TypeConverter.boxDouble(doubleValue)}), ',', '.'));
                break;
            }
            case 7:
            {
                double doubleValue;
                if (TypeConverter.isType(value, String.class) ||
                        TypeConverter.isType(value, Float.class) || TypeConverter.isType(value, Double.class) ||
                        TypeConverter.isType(value, CurrencyValue.class)) {
                    doubleValue = EntryIdCodec.toDouble(value);
                }
                else if (TypeConverter.isType(value, DateTime.class)) {
                    DateTime dt = TypeConverter.unboxTo(value, DateTime.class);
                        doubleValue = OleDateConverter.toOleDate(dt.Clone());
                }
                else {
                    throw new AsposeNotSupportedException("Unsupported value type: '{0}'", ObjectHelper.describe(value));
                }
                extendedFieldValue.setItem(StringHelper.replace(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {TypeConverter.boxDouble(doubleValue)}), ',', '.'));
                break;
            }

            case 11:
            {
                extendedFieldValue.setItem(EntryIdCodec.toBoolean(value) ? "1" : "0");
                break;
            }
            case 30:
            case 31:
            {
                extendedFieldValue.setItem(ExchangeClientBase3.encodeText(value.toString()));
                break;
            }
            case 72:
            {
                GuidHolder uuid = new GuidHolder();
                String strUuid = TypeConverter.asType(value, String.class);
                if (strUuid != null) {
                    uuid = new GuidHolder(strUuid);
                } else if (TypeConverter.isType(value, GuidHolder.class)) {
                    TypeConverter.unboxTo(value, GuidHolder.class).copyTo(uuid);
                }else {
                    throw new AsposeNotSupportedException("Unsupported value type: '{0}'", ObjectHelper.describe(value));
                }
                extendedFieldValue.setItem(uuid.toString());
                break;
            }
            case 258: {
                if (TypeConverter.isType(value, String.class)) {
                    extendedFieldValue.setItem((String) value);
                } else if (TypeConverter.isType(value, byte[].class)) {
                    extendedFieldValue.setItem(EntryIdCodec.toBase64String(TypeConverter.castTo(value, byte[].class)));
                } else if (ExchangeClientBase3.isCompatibleWith(value, Byte.class)) {
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        for (Byte bt : (Iterable<Byte>) value) {
                            stream.write(bt.byteValue());
                    }
                    extendedFieldValue.setItem(EntryIdCodec.toBase64String(stream.toByteArray()));
                }else {
                    throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectHelper.describe(value));
                }
                break;
            }
            case 4126:
            case 4127: {
                if (ExchangeClientBase3.isCompatibleWith(value, String.class)) {
                    for (Object element : ExchangeClientBase3.asIterable(value)) {
                        lines.add(ExchangeClientBase3.encodeText((String) element));
                    }
                } else {
                    throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectHelper.describe(value));
                }
                return ExchangeClientBase3.setArrayValue(lines, extendedFieldValue);
            }
            case 4116:
            case 4099:
            case 4098: {
                if (TypeConverter.isType(value, long[].class)) {
                    for (long element : (long[]) value) {
                        lines.addItem(element + "");
                    }
                } else if (TypeConverter.isType(value, int[].class)) {
                    for (int element : (int[]) value) {
                        lines.addItem(element + "");
                    }
                } else if (TypeConverter.isType(value, short[].class)) {
                    for (short element : (short[]) value) {
                        lines.addItem(element + "");
                    }
                } else if (ExchangeClientBase3.isCompatibleWith(value, Long.class) ||
                        ExchangeClientBase3.isCompatibleWith(value, Integer.class) ||
                        ExchangeClientBase3.isCompatibleWith(value, Short.class)) {
                    for (Object element : ExchangeClientBase3.asIterable(value)) {
                        lines.addItem(element.toString());
                    }
                } else {
                    throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectHelper.describe(value));
                }
                return ExchangeClientBase3.setArrayValue(lines, extendedFieldValue);
            }
            case 4102: {
                if (ExchangeClientBase3.isCompatibleWith(value, CurrencyValue.class)) {
                    for (Object element : ExchangeClientBase3.asIterable(value)) {
                        String scaledValue;
                        scaledValue = LongFormatter.toInt64String(TypeConverter.round(CurrencyValue.multiply((CurrencyValue) element, TypeConverter.convertToCurrency(Integer.valueOf(10000), 9)), 15));
                        lines.addItem(scaledValue);
                    }
                } else {
                    throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectHelper.describe(value));
                }
                return ExchangeClientBase3.setArrayValue(lines, extendedFieldValue);
            }

            case 4100: {
                if (ExchangeClientBase3.isCompatibleWith(value, float.class)) {
                    for (Object element : ExchangeClientBase3.asIterable(value)) {
                        float floatValue = (Float) element;
                        lines.addItem(StringHelper.replace(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {TypeConverter.boxFloat(floatValue)}), ',', '.'));
                    }
                } else {
                    throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectHelper.describe(value));
                }
                return ExchangeClientBase3.setArrayValue(lines, extendedFieldValue);
            }
            case 4101: {
                if (ExchangeClientBase3.isCompatibleWith(value, double.class)) {
                    for (Object element : ExchangeClientBase3.asIterable(value)) {
                        double doubleValue = (Double) element;
                        lines.addItem(StringHelper.replace(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {TypeConverter.boxDouble(doubleValue)}), ',', '.'));
                    }
                } else {
                    throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectHelper.describe(value));
                }
                return ExchangeClientBase3.setArrayValue(lines, extendedFieldValue);
            }
            case 4103: {
                if (ExchangeClientBase3.isCompatibleWith(value, DateTime.class)) {
                    for (Object element : ExchangeClientBase3.asIterable(value)) {
                        DateTime dt = (DateTime) element;
                            double doubleValue = OleDateConverter.toOleDate(dt.Clone());
                        lines.addItem(StringHelper.replace(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {TypeConverter.boxDouble(doubleValue)}), ',', '.'));
                    }
                } else if (ExchangeClientBase3.isCompatibleWith(value, Double.class)) {
                    for (Object element : ExchangeClientBase3.asIterable(value)) {
                        double doubleValue = (Double) element;
                        lines.addItem(StringHelper.replace(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {TypeConverter.boxDouble(doubleValue)}), ',', '.'));
                    }
                } else {
                    throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectHelper.describe(value));
                }
                return ExchangeClientBase3.setArrayValue(lines, extendedFieldValue);
            }
            case 4107: {
                if (ExchangeClientBase3.isCompatibleWith(value, Boolean.class)) {
                    for (Object element : ExchangeClientBase3.asIterable(value)) {
                        lines.addItem(((Boolean) element).booleanValue() ? "1" : "0");
                    }
                } else {
                    throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectHelper.describe(value));
                }
                return ExchangeClientBase3.setArrayValue(lines, extendedFieldValue);
            }
            case 4160: {
                if (ExchangeClientBase3.isCompatibleWith(value, DateTime.class)) {
                    for (Object element : ExchangeClientBase3.asIterable(value)) {
                        DateTime dt = (DateTime) element;
                        DateTime webTime = ExchangeClientBase3.toUtcTime(dt.Clone(), timeZone);
                        String s = webTime.toString(StringDecoder.decode(new byte[] {}));
                        lines.addItem(s);
                    }
                } else {
                    throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectHelper.describe(value));
                }
                return ExchangeClientBase3.setArrayValue(lines, extendedFieldValue);
            }
            case 4354: {
                if (ExchangeClientBase3.isCompatibleWith(value, byte[].class)) {
                    for (Object bytes : ExchangeClientBase3.asIterable(value)) {
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        for (byte b : (byte[]) bytes) {
                            stream.write(b);
                        }
                        lines.addItem(EntryIdCodec.toBase64String(stream.toByteArray()));
                    }
                } else if (TypeConverter.isType(value, byte[].class)) {
                    lines.addItem(EntryIdCodec.toBase64String(TypeConverter.asType(value, byte[].class)));
                } else if (TypeConverter.isType(value, String.class)) {
                    lines.addItem(TypeConverter.asType(value, String.class));
                } else {
                    throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectHelper.describe(value));
                }
                return ExchangeClientBase3.setArrayValue(lines, extendedFieldValue);
            }
            case 4168: {
                if (ExchangeClientBase3.isCompatibleWith(value, GuidHolder.class)) {
                    for (Object element : ExchangeClientBase3.asIterable(value)) {
                        lines.addItem(((GuidHolder) element).toString());
                    }
                } else {
                    throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectHelper.describe(value));
                }
                return ExchangeClientBase3.setArrayValue(lines, extendedFieldValue);
            }
            case 999999:
                return ExchangeClientBase3.setArrayValue(lines, extendedFieldValue);

            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", TypeConverter.boxInt(descriptor.getDataType()).intValue());
        }
        return extendedFieldValue;
    }

    private static String encodeText(String value)
    {
        StringCipher util = new StringCipher(StringDecoder.decode(new byte[] {}));
        return util.replace(value, "");
    }

    private static ExtendedPropertyType setArrayValue(com.aspose.email.system.collections.generic.List<String> lines, ExtendedPropertyType extendedFieldValue)
    {
        NonEmptyArrayOfPropertyValuesType items = new NonEmptyArrayOfPropertyValuesType();
        items.setItems(lines.toArray(new String[0]));
        extendedFieldValue.setItem(items);
        return extendedFieldValue;
    }

    static MapiPropertyTypeType toMapiPropertyType(int dataType) {
        MapiPropertyTypeType mapiType;
        switch (dataType) {
            case 1:
                mapiType = MapiPropertyTypeType.NULL;
                break;
            case 2:
                mapiType = MapiPropertyTypeType.SHORT;
                break;
            case 3:
                mapiType = MapiPropertyTypeType.INTEGER;
                break;
            case 4:
                mapiType = MapiPropertyTypeType.FLOAT;
                break;
            case 5:
                mapiType = MapiPropertyTypeType.DOUBLE;
                break;
            case 30:
            case 31:
                mapiType = MapiPropertyTypeType.STRING;
                break;
            case 72:
                mapiType = MapiPropertyTypeType.CLSID;
                break;
            case 258:
                mapiType = MapiPropertyTypeType.BINARY;
                break;
            case 4098:
                mapiType = MapiPropertyTypeType.SHORT_ARRAY;
                break;
            case 4116:
                mapiType = MapiPropertyTypeType.LONG_ARRAY;
                break;
            case 4100:
                mapiType = MapiPropertyTypeType.FLOAT_ARRAY;
                break;
            case 4101:
                mapiType = MapiPropertyTypeType.DOUBLE_ARRAY;
                break;
            case 4099:
                mapiType = MapiPropertyTypeType.INTEGER_ARRAY;
                break;
            case 4126:
            case 4127:
                mapiType = MapiPropertyTypeType.STRING_ARRAY;
                break;
            case 4168:
                mapiType = MapiPropertyTypeType.CLSID_ARRAY;
                break;
            case 4354:
                mapiType = MapiPropertyTypeType.BINARY_ARRAY;
                break;
            case 4102:
                mapiType = MapiPropertyTypeType.CURRENCY_ARRAY;
                break;
            case 4160:
                mapiType = MapiPropertyTypeType.SYSTEM_TIME_ARRAY;
                break;
            case 4103:
                mapiType = MapiPropertyTypeType.APPLICATION_TIME_ARRAY;
                break;
            case 6:
                mapiType = MapiPropertyTypeType.CURRENCY;
                break;
            case 64:
                mapiType = MapiPropertyTypeType.SYSTEM_TIME;
                break;
            case 13:
                mapiType = MapiPropertyTypeType.OBJECT;
                break;
            case 20:
                mapiType = MapiPropertyTypeType.LONG;
                break;
            case 10:
                mapiType = MapiPropertyTypeType.ERROR;
                break;
            case 7:
                mapiType = MapiPropertyTypeType.APPLICATION_TIME;
                break;
            case 11:
                mapiType = MapiPropertyTypeType.BOOLEAN;
                break;
            case 0:
            case 251:
            case 253:
            case 254:
            case 4107:
                throw new AsposeArgumentException("Value '{0}' do not supported.", TypeConverter.boxInt(dataType));
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", TypeConverter.boxInt(dataType).intValue());
        }
        return mapiType;
    }

    static int toMapiTypeCode(MapiPropertyTypeType dataType) {
        int mapiType;
        switch (dataType) {
            case NULL:
                mapiType = 1;
                break;
            case SHORT:
                mapiType = 2;
                break;
            case INTEGER:
                mapiType = 3;
                break;
            case FLOAT:
                mapiType = 4;
                break;
            case DOUBLE:
                mapiType = 5;
                break;
            case STRING:
                mapiType = 31;
                break;
            case CLSID:
                mapiType = 72;
                break;
            case BINARY:
                mapiType = 258;
                break;
            case SHORT_ARRAY:
                mapiType = 4098;
                break;
            case LONG_ARRAY:
                mapiType = 4116;
                break;
            case FLOAT_ARRAY:
                mapiType = 4100;
                break;
            case DOUBLE_ARRAY:
                mapiType = 4101;
                break;
            case INTEGER_ARRAY:
                mapiType = 4099;
                break;
            case STRING_ARRAY:
                mapiType = 4127;
                break;
            case CLSID_ARRAY:
                mapiType = 4168;
                break;
            case BINARY_ARRAY:
                mapiType = 4354;
                break;
            case CURRENCY_ARRAY:
                mapiType = 4102;
                break;
            case SYSTEM_TIME_ARRAY:
                mapiType = 4160;
                break;
            case APPLICATION_TIME_ARRAY:
                mapiType = 4103;
                break;
            case CURRENCY:
                mapiType = 6;
                break;
            case SYSTEM_TIME:
                mapiType = 64;
                break;
            case OBJECT:
                mapiType = 13;
                break;
            case LONG:
                mapiType = 20;
                break;
            case ERROR:
                mapiType = 10;
                break;
            case APPLICATION_TIME:
                mapiType = 7;
                break;
            case BOOLEAN:
                mapiType = 11;
                break;
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", new Object[] {TypeConverter.boxValue(dataType)});
        }
        return mapiType;
    }

    static BasePathToElementType[] buildPathElements(Iterable<PropertyDescriptor> properties) {
        return ExchangeClientBase3.mergePathElements(properties, null, null);
    }

    static BasePathToElementType[] buildPathElementsFromLists(Iterable<BasePathToElementType> itemFields, Iterable<BasePathToElementType> folderFields, int countToInfo) {
        return ExchangeClientBase3.mergePathElements(null, itemFields, folderFields);
    }

    static BasePathToElementType[] buildPathElementsWithExisting(Iterable<PropertyDescriptor> properties, Iterable<BasePathToElementType> existing) {
        return ExchangeClientBase3.mergePathElements(properties, existing, null);
    }

    static BasePathToElementType[] mergePathElements(Iterable<PropertyDescriptor> properties, Iterable<BasePathToElementType> itemFields, Iterable<BasePathToElementType> folderFields)
    {
        com.aspose.email.system.collections.generic.List<PropertyDescriptor> iterated = new com.aspose.email.system.collections.generic.List<>();
        com.aspose.email.system.collections.generic.List<BasePathToElementType> buildedPath = new com.aspose.email.system.collections.generic.List<>();
        if (itemFields != null) {
            for (Object field : itemFields) {
                BasePathToElementType baseField = (BasePathToElementType)field;
                PathToExtendedFieldType extendedField = TypeConverter.asType(field, PathToExtendedFieldType.class);
                if (extendedField != null) {
                    PropertyDescriptor existed = ExchangeClientBase3.toPropertyDescriptor(extendedField);
                    if (iterated.indexOf(existed) == -1) {
                        buildedPath.addItem(extendedField);
                        iterated.addItem(existed);
                    }
                } else {
                    buildedPath.addItem(baseField);
                }
            }
        }
        if (folderFields != null) {
            for (Object field : folderFields) {
                BasePathToElementType baseField = (BasePathToElementType)field;
                PathToExtendedFieldType extendedField = TypeConverter.asType(field, PathToExtendedFieldType.class);
                if (extendedField != null) {
                    PropertyDescriptor existed = ExchangeClientBase3.toPropertyDescriptor(extendedField);
                    if (iterated.indexOf(existed) == -1) {
                        buildedPath.addItem(extendedField);
                        iterated.addItem(existed);
                    }
                } else {
                    buildedPath.addItem(baseField);
                }
            }
        }
        if (properties != null) {
            for (PropertyDescriptor field : properties) {
                if (iterated.indexOf(field) == -1) {
                    buildedPath.addItem(ExchangeClientBase3.toExtendedFieldPath(field));
                    iterated.addItem(field);
                }
            }
        }
        return (buildedPath.size() > 0) ? buildedPath.toArray(new BasePathToElementType[0]) : null;
    }

    protected String serviceUri;
    protected boolean connected;
    protected String domain;
    protected ClientContext clientContext;

    // classifies a property tag by the range its id falls into
    static boolean isNamedProperty(PidTagPropertyDescriptor prop) {
        if (prop.getId() >= 0x0001 && prop.getId() <= 0x0BFF) {
            return false;
        }
        if (prop.getId() >= 0x0C00 && prop.getId() <= 0x0DFF) {
            return false;
        }
        if (prop.getId() >= 0x0E00 && prop.getId() <= 0x0FFF) {
            return true;
        }
        if (prop.getId() >= 0x1000 && prop.getId() <= 0x2FFF) {
            return false;
        }
        if (prop.getId() >= 0x3000 && prop.getId() <= 0x33FF) {
            return false;
        }
        if (prop.getId() >= 0x3400 && prop.getId() <= 0x35FF) {
            return true;
        }
        if (prop.getId() >= 0x3600 && prop.getId() <= 0x36FF) {
            return false;
        }
        if (prop.getId() >= 0x3700 && prop.getId() <= 0x38FF) {
            return false;
        }
        if (prop.getId() >= 0x3900 && prop.getId() <= 0x39FF) {
            return false;
        }
        if (prop.getId() >= 0x3A00 && prop.getId() <= 0x3BFF) {
            return false;
        }
        if (prop.getId() >= 0x3C00 && prop.getId() <= 0x3CFF) {
            return false;
        }
        if (prop.getId() >= 0x3D00 && prop.getId() <= 0x3DFF) {
            return false;
        }
        if (prop.getId() >= 0x3E00 && prop.getId() <= 0x3EFF) {
            return false;
        }
        if (prop.getId() >= 0x4000 && prop.getId() <= 0x57FF) {
            return false;
        }
        if (prop.getId() >= 0x5800 && prop.getId() <= 0x5FFF) {
            return false;
        }
        if (prop.getId() >= 0x6000 && prop.getId() <= 0x65FF) {
            return true;
        }
        if (prop.getId() >= 0x6600 && prop.getId() <= 0x67FF) {
            return true;
        }
        if (prop.getId() >= 0x6800 && prop.getId() <= 0x7BFF) {
            return false;
        }
        if (prop.getId() >= 0x7C00 && prop.getId() <= 0x7FFF) {
            return true;
        }
        if (prop.getId() >= 0x8000 && prop.getId() <= 0xFFFF) {
            return true;
        }
        return false;
    }

    /**
     * Fetches message from Exchange using specified unique identifier.
     *
     * @param messageUri A unique identifier of the message.
     * @return Returns a fetched MailMessage instance.
     */
    public MailMessage fetchMessage(String messageUri) {
        if (StringHelper.isNullOrEmpty(messageUri)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        Iterable<String> ids = Array.toGenericList(new String[]{messageUri});
        MailMessageCollection messages = fetchMessages(ids, null);
        return messages.size() >= 1 ? messages.get_Item(0) : null;
    }

    /**
     * Fetches message from Exchange using specified unique identifier.
     *
     * @param messageUri A unique identifier of the message.
     * @param properties Extended properties to fetch.
     * @return Returns a fetched MailMessage instance.
     */
    public MailMessage fetchMessage(String messageUri, Iterable<PropertyDescriptor> properties) {
        Iterable<String> ids = Array.toGenericList(new String[]{messageUri});
        MailMessageCollection messages = fetchMessages(ids, properties);
        return messages.size() >= 1 ? messages.get_Item(0) : null;
    }

    /**
     * Fetches messages from Exchange using specified message infos.
     *
     * @param messages A collection of message infos.
     * @return Returns new MailMessageCollection instance with fetched messages.
     */
    public MailMessageCollection fetchMessages(ExchangeMessageInfoCollection messages) {
        return fetchMessagesFromInfos(messages);
    }

    /**
     * Fetches messages from Exchange using the unique URIs of the specified message infos.
     *
     * @param messageUids A sequence of message infos.
     * @return Returns new MailMessageCollection instance with fetched messages.
     */
    public MailMessageCollection fetchMessagesFromInfos(
            Iterable<ExchangeMessageInfo> messageUids) {
        if (messageUids == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        com.aspose.email.system.collections.generic.List<String> uids = new com.aspose.email.system.collections.generic.List<>();
        for (ExchangeMessageInfo info : messageUids) {
            uids.addItem(info.getUniqueUri());
        }

        if (uids.size() == 0) {
            return new MailMessageCollection();
        }

        return fetchMessages(uids);
    }

    /**
     * Fetches messages from Exchange using specified unique identifiers.
     *
     * @param uids A list of MailMessage unique identifiers.
     * @return Returns new MailMessageCollection instance with fetched messages.
     */
    public MailMessageCollection fetchMessages(StringCollection uids) {
        if (uids == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (uids.size() == 0) {
            return new MailMessageCollection();
        }

        com.aspose.email.system.collections.generic.List<String> sequence = new com.aspose.email.system.collections.generic.List<>();
        Iterator iterator = uids.iterator();
        while (iterator.hasNext()) {
            sequence.addItem((String) iterator.next());
        }

        return fetchMessages(sequence);
    }

    /**
     * Fetches messages from Exchange using specified unique identifiers.
     *
     * @param uids A list of MailMessage unique identifiers.
     * @return Returns new MailMessageCollection instance with fetched messages.
     */
    public MailMessageCollection fetchMessages(Iterable<String> uids) {
        return fetchMessages(uids, Array.<PropertyDescriptor>toGenericList(new PropertyDescriptor[0]));
    }

    /**
     * Fetches messages from Exchange using specified unique identifiers.
     *
     * @param uids A list of MailMessage unique identifiers.
     * @param properties Extended properties to fetch.
     * @return Returns new MailMessageCollection instance with fetched messages.
     */
    public MailMessageCollection fetchMessages(Iterable<String> uids, Iterable<PropertyDescriptor> properties) {
        Iterable<FetchResult> rawResults = fetchResults(uids, properties);
        MailMessageCollection messages = new MailMessageCollection();
        for (FetchResult rawResult : rawResults) {
            messages.addItem(rawResult.getMessage());
        }
        return messages;
    }

    /**
     * Fetches a message from Exchange using specified unique identifier.
     *
     * @param uid A unique identifier of the message.
     * @return Returns new MapiMessage instance with fetched message.
     */
    @Deprecated
    public MapiMessage fetchMapiMessage(String uid) {
        return fetchMapiMessage(uid, null);
    }

    /**
     * Fetches a message from Exchange using specified unique identifier.
     *
     * @param uid A unique identifier of the message.
     * @param properties Extended properties to fetch.
     * @return Returns new MapiMessage instance with fetched message.
     */
    @Deprecated
    public MapiMessage fetchMapiMessage(String uid, Iterable<PropertyDescriptor> properties) {
        MapiMessage[] messages = fetchMapiMessages(Array.toGenericList(new String[]{uid}), properties);
        if (messages == null || messages.length == 0) {
            return null;
        }
        return messages[0];
    }

    public MapiMessage[] fetchMapiMessages(Iterable<String> uids) {
        return fetchMapiMessages(uids, null);
    }

    public MapiMessage[] fetchMapiMessages(Iterable<String> uids, Iterable<PropertyDescriptor> p) {
        com.aspose.email.system.collections.generic.List<PropertyDescriptor> properties = new com.aspose.email.system.collections.generic.List<>();
        if (p != null) {
            for (PropertyDescriptor pd : p) {
                properties.add(pd);
            }
        }
        properties.addRange(Array.toGenericList(KnownPropertyList.getValues()
                .find(new GuidHolder[]{KnownPropertySets.COMMON.getGuid()})));

        com.aspose.email.system.collections.generic.List<FetchResult> rawResults = fetchResults(uids, properties);
        com.aspose.email.system.collections.generic.List<MapiMessage> messages = new com.aspose.email.system.collections.generic.List<>(rawResults.size());
        for (FetchResult rawResult : rawResults) {
            MapiMessage mapiMessage = MapiMessage.fromMailMessage(rawResult.getMessage());
            ItemUpdatesBuilder.applyItemProperties(rawResult.getItem2(), mapiMessage);
            messages.addItem(mapiMessage);
        }
        return messages.toArray(new MapiMessage[0]);
    }

    /**
     * Fetches item from Exchange using specified unique identifier.
     *
     * @param uid A unique identifier of the item.
     * @return Returns new MapiMessage instance with fetched item.
     */
    public MapiMessage fetchItem(String uid) {
        if (StringHelper.isNullOrEmpty(uid)) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[]{}));
        }

        GetItemType req = buildGetItemRequest(uid, DefaultShapeNamesType.ID_ONLY, null);
        com.aspose.email.system.collections.generic.List<ItemType> items = executeGetItem(req);

        return convertItem(items.get_Item(0), (Iterable) null);
    }

    public MapiMessage fetchItem(String uid, Iterable<PropertyDescriptor> properties) {
        if (StringHelper.isNullOrEmpty(uid)) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[]{}));
        }

        GetItemType req = buildGetItemRequest(uid, DefaultShapeNamesType.ID_ONLY, null);
        com.aspose.email.system.collections.generic.List<ItemType> items = executeGetItem(req);

        return convertItem(items.get_Item(0), properties);
    }

    private GetItemType buildGetItemRequest(String uid, DefaultShapeNamesType defaultShape, BasePathToElementType[] additionalProperties) {
        GetItemType req = new GetItemType();

        req.setItemShape(new ItemResponseShapeType());
        req.getItemShape().setBaseShape(defaultShape);

        if ((additionalProperties != null) && additionalProperties.length > 0) {
            req.getItemShape().setAdditionalProperties(additionalProperties);
        }

        ItemIdType itemId = parseItemId(uid);
        // the change key is not sent with the request
        itemId.setChangeKey(null);
        req.setItemIds(new BaseItemIdType[]{itemId});
        return req;
    }

    private com.aspose.email.system.collections.generic.List<ItemType> executeGetItem(GetItemType req) {

        com.aspose.email.system.collections.generic.List<ItemType> resultItems = new com.aspose.email.system.collections.generic.List<ItemType>();
        List<ResponseMessageType> allResponses = createServiceBinding().getItem(req).getResponseMessages().getItems();
        if ((allResponses == null) || (allResponses.size() == 0)) {
            throw new ExchangeException("Object(s) retrieving failed.");
        }
        for (ResponseMessageType responseMessageType : allResponses) {
            if (responseMessageType.getResponseClass() != ResponseClassType.SUCCESS) {
                throw new ExchangeException("Object(s) retrieving failed. Response code: {0}, Message text: {1}",
                        responseMessageType.getResponseCode() != null ? responseMessageType.getResponseCode().toString() : "-",
                        responseMessageType.getMessageText());
            }

            ItemInfoResponseMessageType itemInfoResponseMessage
                    = TypeConverter.tryCast(responseMessageType, ItemInfoResponseMessageType.class);
            if (itemInfoResponseMessage != null) {
                resultItems.addRange(itemInfoResponseMessage.getItems().getItems());
            }
        }

        return resultItems;
    }

    private MapiMessage convertItem(ItemType item, Iterable<PropertyDescriptor> properties) {
        String uid = item.getItemId().getId();
        PropertyPathBuilder builder = new PropertyPathBuilder(item, properties);
        GetItemType req = buildGetItemRequest(uid, DefaultShapeNamesType.ALL_PROPERTIES, builder.getPaths());
        com.aspose.email.system.collections.generic.List<ItemType> items = executeGetItem(req);
        loadAttachments(items.get(0));

        return ItemUpdatesBuilder.toMapiMessage(items.get(0), this);
    }

    private void loadAttachments(ItemType item) {
        if (item.getAttachments() == null || item.getAttachments().size() <= 0) {
            return;
        }
        RequestAttachmentIdType[] attachmentIds = new RequestAttachmentIdType[item.getAttachments().size()];
        for (int j = 0; j < item.getAttachments().size(); j++) {
            AttachmentType at = (AttachmentType) item.getAttachmentsEx().get(j);
            RequestAttachmentIdType attachmentId = new RequestAttachmentIdType();
            attachmentId.setId(at.getAttachmentId().getId());
            attachmentIds[j] = attachmentId;
        }
        // create GetAttachment request
        GetAttachmentType request = new GetAttachmentType();
        request.setAttachmentIds(attachmentIds);
        request.setAttachmentShape(new AttachmentResponseShapeType());

        List<ResponseMessageType> result = createServiceBinding().getAttachment(request).getResponseMessages().getItems();
        for (int i = 0; i < result.size(); i++) {
            AttachmentInfoResponseMessageType att = TypeConverter.tryCast(result.get(i),
                    AttachmentInfoResponseMessageType.class);
            if (att != null && att.getAttachments().getItemAttachmentOrFileAttachment().size() > 0) {

                FileAttachmentType fileAttachment = TypeConverter.tryCast(att.getAttachments().get(0), FileAttachmentType.class);
                if (fileAttachment != null) {
                    ((FileAttachmentType) item.getAttachmentsEx().get(i)).setContent(fileAttachment.getContent());
                }

                ItemAttachmentType itemAttachment = TypeConverter.tryCast(att.getAttachments().get(0), ItemAttachmentType.class);
                if (itemAttachment != null) {
                    ((ItemAttachmentType) item.getAttachmentsEx().get(i)).setItem(itemAttachment.getItem());
                    loadAttachments(itemAttachment.getItem());
                }

            }

        }

    }

    private static class FetchResult {

        private MailMessage message;
        private ItemType item;

        public final MailMessage getMessage() {
            return message;
        }

        private void setMessage(MailMessage value) {
            message = value;
        }

        public final ItemType getItem2() {
            return item;
        }

        private void setItem2(ItemType value) {
            item = value;
        }

        public FetchResult(MailMessage message, ItemType item) {
            setMessage(message);
            setItem2(item);
        }
    }

    private static GetItemType buildGetItemRequestByIds(BaseItemIdType[] ids) {
        GetItemType getItemRequest = new GetItemType();

        getItemRequest.setItemIds(ids);
        getItemRequest.setItemShape(defaultItemShape());

        return getItemRequest;
    }

    protected static ItemResponseShapeType defaultItemShape() {
        ItemResponseShapeType iShape = new ItemResponseShapeType();
        iShape.setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        iShape.setIncludeMimeContent(true);
        return iShape;
    }

    private com.aspose.email.system.collections.generic.List<FetchResult> fetchResults(Iterable<String> uids,
            Iterable<PropertyDescriptor> properties) {
        if (uids == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        com.aspose.email.system.collections.generic.List<BaseItemIdType> itemIds = new com.aspose.email.system.collections.generic.List<>();
        for (String uid : uids) {
            itemIds.addItem(parseItemId(uid));
        }

        if (itemIds.size() == 0) {
            return new com.aspose.email.system.collections.generic.List<>();
        }

        GetItemType getReq = buildGetItemRequestByIds(itemIds.toArray(new BaseItemIdType[0]));
        getReq.getItemShape().setAdditionalProperties(
                buildPropertyPaths(buildPathElements(getReq.getItemShape().getAdditionalProperties()), properties));

        GetItemResponseType getResp = createServiceBinding().getItem(getReq);
        com.aspose.email.system.collections.generic.List<FetchResult> results = new com.aspose.email.system.collections.generic.List<>();
        for (ItemInfoResponseMessageType message : (List<ItemInfoResponseMessageType>) (List) getResp.getResponseMessages().getItems()) {
            if (message.getResponseClass() != ResponseClassType.SUCCESS) {
                throw new ExchangeException(
                        StringHelper.format(StringDecoder.decode(new byte[]{}),
                                new Object[]{TypeConverter.toText(message.getResponseCode()), message.getMessageText()}));
            }
            if (message.getItems().getItems() != null) {
                results.addRange(buildResults(message.getItems().getItems(), properties));
            }
        }

        return results;
    }

    private com.aspose.email.system.collections.generic.List<FetchResult> buildResults(ItemType[] items,
            Iterable<PropertyDescriptor> properties) {
        com.aspose.email.system.collections.generic.List<FetchResult> results = new com.aspose.email.system.collections.generic.List<>();
        for (ItemType item : items) {
            MessageType message = TypeConverter.tryCast(item, MessageType.class);
            PostItemType postItem = TypeConverter.tryCast(item, PostItemType.class);

            MailAddressCollection replyTo = new MailAddressCollection();
            replyTo.setOwner(TextEncoding.getDefault());
            String originalDisplayTo = null;
            String votingButtons = null;
            com.aspose.email.system.collections.generic.List<PropertyDescriptor> nativeProperties = new com.aspose.email.system.collections.generic.List<>();
            if (properties != null) {
                for (PropertyDescriptor pd : properties) {
                    nativeProperties.add(pd);
                }
            }
            Dictionary<PropertyDescriptor, Object> rawProperties = new Dictionary<>();
            if (item.getExtendedProperty().size() > 0) {
                for (ExtendedPropertyType property : item.getExtendedProperty()) {
                    PropertyDescriptor pd = toPropertyDescriptor(property.getExtendedFieldURI());
                    Object value = convertPropertyValue(pd, property.getItem(), this.folderName);
                    if (nativeProperties.indexOf(pd) != -1) {
                        rawProperties.addItem(pd, value);
                    }
                    if (PropertyDescriptor.op_Equality((PropertyDescriptor) pd, KnownPropertyList.TRANSPORT_MESSAGE_HEADERS)) {
                        byte[] headersData = TextEncoding.getDefault().getBytes(value.toString());
                        MemoryStream insHeaders = new MemoryStream(headersData);
                        MultipartEntity header = new MimeReader(insHeaders).readEntity();
                        MessageHeaders hh = new MessageHeaders(header != null ? header.getHeaders() : new HeaderCollection());
                        if (hh.getReplyTo() != null) {
                            Iterator iterator = hh.getReplyTo().iterator();
                            while (iterator.hasNext()) {
                                replyTo.addMailAddress((MailAddress) iterator.next());
                            }
                        }
                    } else if (PropertyDescriptor.op_Equality((PropertyDescriptor) pd, KnownPropertyList.ORIGINAL_DISPLAY_TO)) {
                        originalDisplayTo = StringHelper.normalize(property.getItem().toString());
                    } else if (PropertyDescriptor.op_Equality((PropertyDescriptor) pd, KnownPropertyList.VERB_STREAM)) {
                        byte[] verbStreamBytes = (byte[]) value;
                        FollowUpOptions followUpOptions = new FollowUpOptions();
                        followUpOptions.decodeVotingButtons(verbStreamBytes);
                        votingButtons = followUpOptions.getVotingButtons();
                    }
                }
            }

            MimeContentType mimeContent = null;
            if (message != null) {
                mimeContent = message.getMimeContent();
            } else if (postItem != null) {
                mimeContent = postItem.getMimeContent();
            }

            if (mimeContent != null) {
                MailMessage msg = null;
                try {
                    byte[] bytes = EntryIdCodec.fromBase64(mimeContent.getValue());
                    msg = com.aspose.email.MailMessage.loadFromStream(new MemoryStream(bytes));
                } catch (OutOfMemoryError t) {
                    msg = readMimeMessage(mimeContent);
                }

                if (msg != null) {
                    for (PropertyDescriptor pd : rawProperties.getKeys()) {
                        Object val = rawProperties.get_Item(pd);
                        msg.getPropertyValues().addItem(pd, val);
                    }
                    if (replyTo != null && (msg.getTo() == null || msg.getTo().size() <= replyTo.size())) {
                        msg.setTo(replyTo);
                    }
                    if (votingButtons != null) {
                        msg.getHeaders().add(StringDecoder.decode(new byte[]{}), votingButtons);
                    }
                    if (item.getInternetMessageHeaders() != null && item.getInternetMessageHeaders().size() > 0) {
                        for (InternetHeaderType header : item.getInternetMessageHeaders().getInternetMessageHeader()) {
                            if (header != null && !StringHelper.isNullOrEmpty(header.getHeaderName()) && !msg.
                                    getHeaders().contains(header.getHeaderName())) {
                                msg.getHeaders().set_Item(header.getHeaderName(), header.getValue());
                            }
                        }
                    }
                    if (!StringHelper.isNullOrEmpty(item.getItemClass())) {
                        msg.getHeaders().add(NameIndexTable.getNameById(39), item.getItemClass());
                    }
                    if (!StringHelper.isNullOrEmpty(originalDisplayTo)) {
                        msg.getHeaders().add(NameIndexTable.getNameById(40), originalDisplayTo);
                    }
                    if (message != null) {
                        msg.isDraft(message.isDraftSpecified() && message.isDraft());
                        msg.applyCategories(message.getCategoriesArray());
                    }
                    // fill in attachment names that are missing in the parsed message from the EWS item
                    if (item.getAttachments() != null && item.getAttachments().getItemAttachmentOrFileAttachment() != null
                            && item.getAttachments().getItemAttachmentOrFileAttachment().size() > 0
                            && item.getAttachments().getItemAttachmentOrFileAttachment().size() == msg.getAttachments().size()) {
                        for (int i = 0; i < item.getAttachments().getItemAttachmentOrFileAttachment().size(); i++) {
                            if (StringHelper.isNullOrEmpty(msg.getAttachments().get_Item(i).getName())) {
                                msg.getAttachments().get_Item(i).setName(((AttachmentType) item.getAttachments().getItemAttachmentOrFileAttachment().get(i)).getName());
                            }
                        }
                    }
                    results.addItem(new FetchResult(msg, item));
                }
            }
        }
        return results;
    }

    protected final MailMessageCollection toMailMessages(ItemType[] items, Iterable<PropertyDescriptor> properties) {
        MailMessageCollection messages = new MailMessageCollection();
        for (FetchResult rawResult : buildResults(items, properties)) {
            messages.addItem(rawResult.getMessage());
        }

        return messages;
    }

    protected static BasePathToElementType[] buildPropertyPaths(Iterable<BasePathToElementType> basePaths,
            Iterable<PropertyDescriptor> attachmentProperties)
    {
        BasePathToElementType[] basePropPaths = // mandatory properties
                {
                        createFieldPath(UnindexedFieldURIType.ITEM_INTERNET_MESSAGE_HEADERS),
                        createFieldPath(UnindexedFieldURIType.ITEM_IS_DRAFT)};

        com.aspose.email.system.collections.generic.List<PropertyDescriptor> additionalPropPaths = new com.aspose.email.system.collections.generic.List<PropertyDescriptor>(); // Extended Properties
        if (attachmentProperties != null)
        {
            for (PropertyDescriptor descriptor : attachmentProperties)
            {
                additionalPropPaths.add(descriptor);
            }
        }

        // mandatory extended properties
        additionalPropPaths.addRange(Array.toGenericList(new PropertyDescriptor[]{KnownPropertyList.ORIGINAL_DISPLAY_TO,
                KnownPropertyList.VERB_STREAM, KnownPropertyList.TRANSPORT_MESSAGE_HEADERS}));

        return mergePathElements(additionalPropPaths, basePaths, Array.toGenericList(basePropPaths));
    }

    private static MailMessage readMimeMessage(MimeContentType content)
    {
        String fileName = com.aspose.email.internal.io.PathUtils.getTempFileName();
        try
        {
            FileStream newFileStream = com.aspose.email.internal.files.FileHelper.create(fileName);
            try
            {
                // decode the base64 content
                com.aspose.email.internal.z.Base64Transform decoder =
                        new com.aspose.email.internal.z.Base64Transform(0);
                byte[] input = new byte[256];
                byte[] output = new byte[256];
                int index = 0;

                while (index + output.length < content.getValue().length())
                {
                    for (int i = 0; i < output.length; i++)
                    {
                        output[i] = com.aspose.email.internal.common.EntryIdCodec.toByte(content.getValue().charAt(index));
                        index++;
                    }

                    newFileStream.write(input, 0, decoder.transformBlock(output, 0, output.length, input, 0));
                }

                int count = 0;
                for (; index < content.getValue().length() && count < output.length; index++, count++)
                {
                    output[count] = com.aspose.email.internal.common.EntryIdCodec.toByte(content.getValue().charAt(index));
                }

                byte[] last = decoder.transformFinalBlock(output, 0, count);
                newFileStream.write(last, 0, last.length);
                decoder.clear();
            }
            finally
            {
                if (newFileStream != null)
                {
                    newFileStream.dispose();
                }
            }

            FileStream fileStream = com.aspose.email.internal.files.FileHelper.openRead(fileName);
            try
            {
                MailMessage message = MailMessage.loadFromStream(fileStream);
                message.setInternalEncoding(TextEncoding.getDefault());
                return message;
            }
            finally
            {
                if (fileStream != null)
                {
                    fileStream.dispose();
                }
            }
        }
        finally
        {
            com.aspose.email.internal.files.FileHelper.delete(fileName);
        }
    }

    /**
     * Retrieves information about items in the specified folder.
     *
     * @param folder Name of the folder which contains retrieves items..
     * @return Array of system item identifiers.
     */
    public String[] listItems(String folder)
    {
        return listItems(null, folder, null, false);
    }

    /**
     * Retrieves information about items in the specified mailbox and folder.
     *
     * @param mailbox Name of the mailbox which contains folder with required items.
     * @param folder  Name of the folder which contains retrieves items..
     * @return Array of system item identifiers.
     */
    public String[] listItems(String mailbox, String folder)
    {
        return listItems(mailbox, folder, null, false);
    }

    /**
     * Retrieves information about items in the specified folder.
     *
     * @param folder Name of the folder which contains retrieves items..
     * @param query  Allows to choose retrieved results by some conditions.
     * @return Array of system item identifiers.
     */
    public String[] listItems(String folder, MailQuery query)
    {
        return listItems(null, folder, query, false);
    }

    /**
     * Retrieves information about items in the specified mailbox and folder.
     *
     * @param mailbox Name of the mailbox which contains folder with required items.
     * @param folder  Name of the folder which contains retrieves items..
     * @param query   Allows to choose retrieved results by some conditions.
     * @return Array of system item identifiers.
     */
    public String[] listItems(String mailbox, String folder, MailQuery query)
    {
        return listItems(mailbox, folder, query, false);
    }

    /**
     * Retrieves information about items in the specified folder.
     *
     * @param folder    Name of the folder which contains retrieves items..
     * @param query     Allows to choose retrieved results by some conditions.
     * @param recursive Defines whether collect items from sub folders too.
     * @return Array of system item identifiers.
     */
    public String[] listItems(String folder, MailQuery query, boolean recursive)
    {
        return listItems(null, folder, query, recursive);
    }

    /**
     * Retrieves information about items in the specified mailbox and folder.
     *
     * @param mailbox   Name of the mailbox which contains folder with required items.
     * @param folder    Name of the folder which contains retrieves items..
     * @param query     Allows to choose retrieved results by some conditions.
     * @param recursive Defines whether collect items from sub folders too.
     * @return Array of system item identifiers.
     */
    public String[] listItems(String mailbox, String folder, MailQuery query, boolean recursive)
    {
        com.aspose.email.system.collections.generic.List<ItemType> items = new com.aspose.email.system.collections.generic.List<ItemType>();
        com.aspose.email.system.collections.generic.List<String> list = new com.aspose.email.system.collections.generic.List<String>();

        collectItems(items, null, mailbox, folder, 0, query, recursive);

        for (ItemType item : items)
        {
            list.addItem(TypeConverter.isInstance(item, TaskType.class) || formatAllItemIds ? formatItemId(item.getItemId()) : item.getItemId().getId());
        }

        return (String[]) list.toArray(new String[0]);
    }

    /**
     * Retrieves information about items in the specified folder.
     *
     * @param folder    Name of the folder which contains retrieves items..
     * @param count     How many items should be listed.
     * @param query     Allows to choose retrieved results by some conditions.
     * @param recursive Defines whether collect items from sub folders too.
     * @return List of items.
     */
    protected com.aspose.email.system.collections.generic.List<ItemType> listItemsInFolder(String folder, int count, MailQuery query,
                                               boolean recursive)
    {
        return listItemsInMailbox(null, folder, count, query, recursive);
    }

    /**
     * Retrieves information about items in the specified mailbox and folder.
     *
     * @param mailbox   Name of the mailbox which contains folder with required items.
     * @param folder    Name of the folder which contains retrieves items..
     * @param count     How many items should be listed.
     * @param query     Allows to choose retrieved results by some conditions.
     * @param recursive Defines whether collect items from sub folders too.
     * @return List of items.
     */
    private com.aspose.email.system.collections.generic.List<ItemType> listItemsInMailbox(String mailbox, String folder, int count,
                                              MailQuery query, boolean recursive)
    {
        com.aspose.email.system.collections.generic.List<ItemType> items = new com.aspose.email.system.collections.generic.List<ItemType>();
        collectItems(items, null, mailbox, folder, count, query, recursive);
        return items;
    }

    protected com.aspose.email.system.collections.generic.List<ItemType> listItemsByPage(PageInfo pageInfo, MailQuery query, String folder)
    {
        com.aspose.email.system.collections.generic.List<ItemType> items = new com.aspose.email.system.collections.generic.List<ItemType>();
        collectItems(items, pageInfo, null, folder, 0, query, false);
        return items;
    }

    protected void collectItems(com.aspose.email.system.collections.generic.List<ItemType> items, PageInfo pageInfo, String mailbox, String folder, int count, MailQuery query, boolean recurse)
    {
        if (pageInfo != null && recurse)
        {
            throw new AsposeException(StringHelper.concat(new String[]{"Inadmissible combination of parameters. ",
                    StringDecoder.decode(new byte[]{})}));
        }

        items.addRange(fetchItems(pageInfo, mailbox, folder, count, query));

        if (pageInfo == null && (count <= 0 || items.size() < count) && recurse)
        {
            Iterator iterator = listSubFolders(mailbox, folder).iterator();
            while (iterator.hasNext())
            {
                ExchangeFolderInfo subfolder = (ExchangeFolderInfo) iterator.next();
                collectItems(items, null, null, subfolder.getUri(), count - items.size(), query, true);

                if (count > 0 && items.size() >= count)
                {
                    return;
                }
            }
        }
    }

    private ItemType[] fetchItems(PageInfo pageInfo, String mailbox, String folder, int count, MailQuery query)
    {
        if (pageInfo != null)
        {
            // Retrieve only the specified page
            IndexedPageViewType pageView = createPageView(pageInfo.getItemsPerPage(), pageInfo.getPageOffset() * pageInfo.getItemsPerPage());
            FindItemType request = createFindRequest(pageView, parseFolderId(mailbox, folder), query);
            applyCalendarView(query, request);
            FindItemParentType parent = findItems(request);
            if (parent != null)
            {
                ItemType[] found = getItemsFromParent(parent);

                if (parent.getIncludesLastItemInRangeSpecified())
                {
                    pageInfo.setLastPage(parent.isIncludesLastItemInRange());
                }

                if (parent.getTotalItemsInViewSpecified())
                {
                    pageInfo.setTotalCount(parent.getTotalItemsInView());
                    if (pageView.getOffset() + found.length >= pageInfo.getTotalCount())
                    {
                        pageInfo.setLastPage(true);
                    }
                }
                return found;
            }
        }
        else
        {
            int pageSize = count <= 0 ? Integer.MAX_VALUE : count;
            int maxEntriesReturned = pageSize;
            int queryOffset = 0;

            com.aspose.email.system.collections.generic.List<ItemType> result = new com.aspose.email.system.collections.generic.List<ItemType>();

            while (true)
            {
                IndexedPageViewType pageView = createPageView(maxEntriesReturned, queryOffset);
                FindItemType request = createFindRequest(pageView, parseFolderId(mailbox, folder), query);
                boolean calendar = applyCalendarView(query, request);
                FindItemParentType parent = findItems(request);
                if (parent != null)
                {
                    if (result.size() < pageSize)
                    {
                        ItemType[] page = getItemsFromParent(parent);
                        result.addRange(page);

                        if (parent.getIndexedPagingOffset() != null)
                        {
                            queryOffset = parent.getIndexedPagingOffset();
                        }
                        maxEntriesReturned = page.length;
                    }

                    if (calendar || result.size() == pageSize || ((parent.getTotalItemsInViewSpecified() && result.size() == parent.getTotalItemsInView().intValue()))
                            || (parent.getIncludesLastItemInRangeSpecified() && parent.isIncludesLastItemInRange()))
                    {
                        return (ItemType[]) result.toArray(new ItemType[0]);
                    }
                }
            }
        }
        return new ItemType[0];
    }

    /**
     * @return true if calendar view was applied
     */
    private boolean applyCalendarView(MailQuery query, FindItemType request)
    {
        if (query != null && query.getParameters() != null)
        {
            if (query.getParameters().containsKey(StringDecoder.decode(new byte[]{})))
            {
                request.setItem(null);
                request.setCalendarView(new CalendarViewType());

                int maxResults = (Integer) query.getParameters().get(StringDecoder.decode(new byte[]{}));
                if (maxResults > 0)
                    request.getCalendarView().setMaxEntriesReturned(maxResults);

                request.getCalendarView()
                        .setStartDate(DateTimeConverter.toCalendar((DateTime) query.getParameters()
                                .get(StringDecoder.decode(new byte[]{}))));
                request.getCalendarView()
                        .setEndDate(DateTimeConverter.toCalendar((DateTime) query.getParameters().get(StringDecoder.decode(new byte[]{}))));

                return true;
            }
        }
        return false;
    }

    private IndexedPageViewType createPageView(int pageSize, int offset)
    {
        IndexedPageViewType indexedPage = new IndexedPageViewType();
        indexedPage.setMaxEntriesReturned(pageSize);
        indexedPage.setOffset(offset);
        indexedPage.setBasePoint(IndexBasePointType.BEGINNING);

        return indexedPage;
    }

    private FindItemType createFindRequest(IndexedPageViewType pageView, BaseFolderIdType parentFolderId, MailQuery query)
    {
        FindItemType requestType = new FindItemType();
        requestType.setTraversal(ItemQueryTraversalType.SHALLOW);
        requestType.setItemShape(new ItemResponseShapeType());
        requestType.getItemShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
        requestType.setParentFolderIds(new BaseFolderIdType[]{parentFolderId});

        requestType.setItem(pageView);

        if (query != null)
        {
            ExchangeAdvancedSyntaxMailQuery advancedQuery = TypeConverter.asType(query, ExchangeAdvancedSyntaxMailQuery.class);
            if (advancedQuery != null)
            {
                QueryStringType queryString = new QueryStringType();
                queryString.setResetCache(true);
                queryString.setValue(advancedQuery.getAdvancedSyntax());
                requestType.setQueryString(queryString);
            }
            else if (!StringHelper.isNullOrEmpty(query.getFilterExpression()))
            {
                requestType.setRestriction(buildRestriction(query));
            }

            if (!StringHelper.isNullOrEmpty(query.getOrderByString()))
            {
                com.aspose.email.system.collections.generic.List<FieldOrderType> order = buildSortOrder(query);

                requestType.setSortOrder(new NonEmptyArrayOfFieldOrdersType());
                for (FieldOrderType field : order)
                {
                    requestType.getSortOrder().getFieldOrder().add(field);
                }
            }
        }

        return requestType;
    }

    private FindItemParentType findItems(FindItemType requestType)
    {
        FindItemResponseType response = createServiceBinding().findItem(requestType);
        if (response.getResponseMessages().getItems() != null && response.getResponseMessages().getItems().size() >= 1)
        {
            FindItemResponseMessageType message = (FindItemResponseMessageType) response.getResponseMessages().getItems().get(0);
            if (message.getResponseClass() != ResponseClassType.SUCCESS)
                throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{message.getResponseCode(), message.getMessageText()}));

            if (message.getRootFolder() != null && message.getRootFolder().getItems() != null)
            {
                return message.getRootFolder();
            }
        }
        return null;
    }

    private ItemType[] getItemsFromParent(FindItemParentType parent)
    {
        ItemType[] result = parent.getItems().getItems();
        if (result == null)
            result = new ItemType[0];
        return result;
    }

    private com.aspose.email.system.collections.generic.List<FieldOrderType> buildSortOrder(MailQuery query)
    {
        String filterXml =
                StringHelper.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{QueryXmlNames.ROOT_ELEMENT, QueryXmlNames.FILTER_ELEMENT});
        XmlDocument document = new XmlDocument();
        MemoryStream stream = new MemoryStream();
        try
        {
            XmlWriter xmlWriter = XmlWriter.create(stream);
            xmlWriter.writeStartElement(QueryXmlNames.ROOT_ELEMENT);
            query.writeOrderByXml(xmlWriter);
            xmlWriter.writeEndElement();
            xmlWriter.flush();

            stream.seek(0L, 0);
            document.load(stream);
            xmlWriter.close();
        }
        finally
        {
            if (stream != null)
            {
                stream.dispose();
            }
        }

        XmlNode filter = document.selectSingleNode(filterXml);
        // convert into field orders
        return buildFieldOrders(filter);
    }

    private com.aspose.email.system.collections.generic.List<FieldOrderType> buildFieldOrders(XmlNode filter)
    {
        if (filter == null) throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        com.aspose.email.system.collections.generic.List<FieldOrderType> list = new com.aspose.email.system.collections.generic.List<FieldOrderType>();
        if (filter.getAttributes() != null)
        {
            if (filter.getAttributes().getNamedItem(QueryXmlNames.OPERATOR_ATTRIBUTE) != null)
            {
                String tag = filter.getAttributes().getNamedItem(QueryXmlNames.OPERATOR_ATTRIBUTE).getValue();
                // composite operators collect the sort orders of their child filters
                switch (OPERATOR_CODES.indexOf(tag))
                {
                    case 10:
                    {
                        Iterator iterator = filter.getChildNodes().iterator();
                        while (iterator.hasNext())
                        {
                            list.addRange(buildFieldOrders((XmlNode) iterator.next()));
                        }
                        break;
                    }
                    case 11:
                    {
                        Iterator iterator = filter.getChildNodes().iterator();
                        while (iterator.hasNext())
                        {
                            list.addRange(buildFieldOrders((XmlNode) iterator.next()));
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
            else if (filter.getAttributes().getNamedItem(QueryXmlNames.FIELD_ATTRIBUTE) != null)
            {
                SearchCriterion parsed = parseSearchFilter(filter);
                if (StringHelper.areEqual(parsed.getOperator(), QueryOperators.ORDER_BY))
                {
                    FieldOrderType orderBy = new FieldOrderType();
                    if (StringHelper.areEqual(StringHelper.normalize(parsed.getValue2()), StringDecoder.decode(new byte[]{})))
                    {
                        orderBy.setOrder(SortDirectionType.ASCENDING);
                    }
                    else
                    {
                        orderBy.setOrder(SortDirectionType.DESCENDING);
                    }
                    PathToUnindexedFieldType path = new PathToUnindexedFieldType();
                    path.setFieldURI(fieldUriMap.get_Item(parsed.getFieldName()));
                    orderBy.setPath(ObjectFactory.getFactoryPath(path));
                    list.addItem(orderBy);
                    return list;
                }
            }
        }
        return list;
    }

    protected RestrictionType buildRestriction(MailQuery query)
    {
        String filterXml = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{QueryXmlNames.ROOT_ELEMENT, QueryXmlNames.FILTER_ELEMENT});
        RestrictionType restriction = new RestrictionType();
        XmlDocument document = new XmlDocument();
        MemoryStream stream = new MemoryStream();
        try
        {
            XmlWriter xmlWriter = XmlWriter.create(stream);
            xmlWriter.writeStartElement(QueryXmlNames.ROOT_ELEMENT);
            query.writeXml(xmlWriter);
            xmlWriter.writeEndElement();
            xmlWriter.flush();

            stream.seek(0L, 0);
            document.load(stream);
            xmlWriter.close();
        }
        finally
        {
            if (stream != null)
            {
                stream.dispose();
            }
        }

        XmlNode filter = document.selectSingleNode(filterXml);
        // convert into SearchExpressionType
        SearchExpressionType expr = buildSearchExpression(filter);
        restriction.setItem(expr);
        return restriction;
    }

    private SearchExpressionType buildSearchExpression(XmlNode filter)
    {
        if (filter == null) throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        SearchExpressionType searchExpression = null;
        if (filter.getAttributes() != null)
        {
            if (filter.getAttributes().getNamedItem(QueryXmlNames.OPERATOR_ATTRIBUTE) != null)
            {
                String tag = filter.getAttributes().getNamedItem(QueryXmlNames.OPERATOR_ATTRIBUTE).getValue();

                com.aspose.email.system.collections.generic.List<SearchExpressionType> list;
                list = new com.aspose.email.system.collections.generic.List<SearchExpressionType>();

                if (QueryXmlNames.AND_OPERATOR.equals(tag))
                {
                    searchExpression = new AndType();

                    Iterator iterator = filter.getChildNodes().iterator();
                    while (iterator.hasNext())
                    {
                        list.addItem(buildSearchExpression((XmlNode) iterator.next()));
                    }

                    ((AndType) searchExpression).setItems((SearchExpressionType[]) list.toArray(new SearchExpressionType[0]));
                }

                if ("".equals(tag))
                {
                    searchExpression = new OrType();

                    Iterator iterator = filter.getChildNodes().iterator();
                    while (iterator.hasNext())
                    {
                        list.addItem(buildSearchExpression((XmlNode) iterator.next()));
                    }

                    ((OrType) searchExpression).setItems((SearchExpressionType[]) list.toArray(new SearchExpressionType[0]));
                }
            }
            else if (filter.getAttributes().getNamedItem(QueryXmlNames.FIELD_ATTRIBUTE) != null)
            {
                searchExpression = toSearchExpression(filter);
                if (searchExpression == null)
                    throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
            }
        }
        return searchExpression;
    }

    private Dictionary<String, UnindexedFieldURIType> fieldUriMap = createFieldUriMap();

    private Dictionary<String, UnindexedFieldURIType> createFieldUriMap() {
        Dictionary<String, UnindexedFieldURIType> result = new Dictionary<String, UnindexedFieldURIType>();
        result.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.CALENDAR_START_TIME_ZONE_ID);
        result.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.CALENDAR_END_TIME_ZONE_ID);
        result.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.CALENDAR_LOCATION);
        result.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.MESSAGE_INTERNET_MESSAGE_ID);
        result.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.MESSAGE_FROM);
        result.addItem("", UnindexedFieldURIType.ITEM_DISPLAY_TO);
        result.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.ITEM_BODY);
        result.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.MESSAGE_BCC_RECIPIENTS);
        result.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.ITEM_BODY);
        result.addItem("", UnindexedFieldURIType.ITEM_DISPLAY_CC);
        result.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.ITEM_SUBJECT);
        result.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.ITEM_ITEM_CLASS);
        result.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.CALENDAR_START);
        result.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.CALENDAR_ORIGINAL_START);
        result.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.CALENDAR_END);
        result.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.ITEM_DATE_TIME_RECEIVED);
        result.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.ITEM_DATE_TIME_SENT);
        result.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.ITEM_SIZE);
        result.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.CALENDAR_IS_RECURRING);
        result.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.CALENDAR_IS_CANCELLED);
        result.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.CALENDAR_IS_ORGANIZER);
        result.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.CALENDAR_IS_ALL_DAY_EVENT);
        result.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.CALENDAR_IS_MEETING);
        result.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.MESSAGE_IS_READ);
        result.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.ITEM_HAS_ATTACHMENTS);
        result.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.ITEM_IS_SUBMITTED);
        result.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.TASK_STATUS);
        result.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.PERSONA_DISPLAY_NAME);
        result.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.PERSONA_CREATION_TIME);
        return result;
    }
    private SearchExpressionType toSearchExpression(SearchFilterSource filter) {
        if (filter == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        SearchCriterion criterion = parseSearchFilter(filter);
        if (criterion == null || StringHelper.isNullOrEmpty(criterion.getFieldName()) || StringHelper.isNullOrEmpty(criterion.getOperator())) {
            return null;
        }

        switch(FILTER_OPERATORS.indexOf(criterion.getFieldName())) {
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 52:
                {
                    PathToUnindexedFieldType path = new PathToUnindexedFieldType();
                    path.setFieldURI(fieldUriMap.get_Item(criterion.getFieldName()));
                    return buildContainsExpression(path, criterion);
                }
            case 23:
                {
                    SearchExpressionType[] expressions = new SearchExpressionType[2];
                    expressions[0] = buildContainsExpression(toExtendedFieldPath(KnownPropertyList.SENDER_NAME), criterion);
                    expressions[1] = buildContainsExpression(toExtendedFieldPath(KnownPropertyList.SENDER_EMAIL_ADDRESS), criterion);

                    OrType or = new OrType();
                    or.setItems(expressions);
                    return or;
                }

            // date properties
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 51:
                {
                    PathToUnindexedFieldType path = new PathToUnindexedFieldType();
                    path.setFieldURI(fieldUriMap.get_Item(criterion.getFieldName()));

                    DateTime dt = DateTime.parse(criterion.getValue2(),
                            CultureInfo.getInvariantCulture()).Clone();
                    int spanWidth = criterion.getValue2().length() > 12 ? 1 : 0;

                    return buildDateComparison(path, criterion, dt.Clone(), spanWidth);
                }

            case 29:
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
                {
                    PathToUnindexedFieldType path = new PathToUnindexedFieldType();
                    path.setFieldURI(fieldUriMap.get_Item(criterion.getFieldName()));
                    return buildTwoOperandComparison(path, criterion);
                }


            case 38:
                {
                    PathToUnindexedFieldType path = new PathToUnindexedFieldType();
                    path.setFieldURI(fieldUriMap.get_Item(criterion.getFieldName()));

                    criterion.convertStatusToOrdinal();
                    return buildTwoOperandComparison(path, criterion);
                }
            default:
                {
                    PropertyDescriptor[] descrArr = new PropertyDescriptor[1];
                    boolean res = criterion.parseExtendedProperty(descrArr);
                    PropertyDescriptor descr = descrArr[0];
                    if (res) {
                        PathToExtendedFieldType path = toExtendedFieldPath(descr);

                        if (ZMetaDataType.NONE.equals((criterion.getOperator())))
                            return buildExistsExpression(path, criterion);
                        int dataType = descr.getDataType();
                        switch(dataType) {
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 11:
                            case 20:
                            case 258:
                                return buildTwoOperandComparison(path, criterion);

                            case 30:
                            case 31:
                                return buildContainsExpression(path, criterion);
                            case 64:
                                {
                                    DateTime dt = DateTime.parse(criterion.getValue2(),
                                            CultureInfo.getInvariantCulture()).Clone();
                                    int spanWidth = criterion.getValue2().length() > 12 ? 1 : 0;

                                    return buildDateComparison(path, criterion, dt.Clone(), spanWidth);
                                }
                            default:
                                throw new AsposeNotSupportedException();
                        }
                    }

                    // no other operations are supported at the moment
                    throw new InvalidOperationException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{criterion.getFieldName()}));
                }
        } //switch
    }//method

    private SearchCriterion parseSearchFilter(SearchFilterSource filter) {
        if(filter.getAttributes() != null) {
            String field = StringHelper.EMPTY;
            String op = StringHelper.EMPTY;
            String value = StringHelper.EMPTY;
            boolean caseSens = true ;

            // try to read CaseSensitive
            if (filter.getAttributes().getNamedItem(FilterAttributeNames.CASE_SENSITIVE) != null) {
                String temp = filter.getAttributes().getNamedItem(FilterAttributeNames.CASE_SENSITIVE).getValue();
                boolean[] it = new boolean[1];
                it[0] = caseSens;
                BooleanParser.tryParse(temp, it);
                caseSens = it[0];

            }

            // field.
            if (filter.getAttributes().getNamedItem(FilterAttributeNames.FIELD) != null) {
                field = filter.getAttributes().getNamedItem(FilterAttributeNames.FIELD).getValue();
            }

            // operator
            if (filter.getAttributes().getNamedItem(FilterAttributeNames.OPERATOR) != null) {
                op = filter.getAttributes().getNamedItem(FilterAttributeNames.OPERATOR).getValue();
            }

            // value
            if (filter.getAttributes().getNamedItem(FilterAttributeNames.VALUE) != null) {
                value = filter.getAttributes().getNamedItem(FilterAttributeNames.VALUE).getValue();
            }

            return new SearchCriterion(field, op, value, caseSens);
        }

        return null;
    }

    private SearchExpressionType buildExistsExpression(BasePathToElementType path, SearchCriterion criterion) {
        ExistsType exists = new ExistsType();
        exists.setItem(ObjectFactory.getFactoryPath(path));
        if (StringDecoder.decode(new byte[]{}).equals(criterion.getValue2()))
            return exists;
        else {
            NotType not = new NotType();
            not.setItem(exists);
            return not;
        }
    }

    private static final PathToUnindexedFieldType isReadPath = createFieldPath(UnindexedFieldURIType.MESSAGE_IS_READ);

    protected boolean enabled;

    private static class SearchCriterion {
        /**
         * @return the ignoreCase
         */
        public final boolean isIgnoreCase() {
            return ignoreCase;
        }

        /**
         * @param ignoreCase the ignoreCase to set
         */
        private void setIgnoreCase(boolean ignoreCase) {
            this.ignoreCase = ignoreCase;
        }

        /**
         * @return the fieldName
         */
        public final String getFieldName() {
            return fieldName;
        }

        /**
         * @param fieldName the fieldName to set
         */
        private void setFieldName(String fieldName) {
            this.fieldName = fieldName;
        }

        /**
         * @return the operator
         */
        public final String getOperator() {
            return operator;
        }

        /**
         * @param operator the operator to set
         */
        private void setOperator(String operator) {
            this.operator = operator;
        }

        /**
         * @return the value
         */
        public final String getValue2() {
            return value;
        }

        /**
         * @param value the value to set
         */
        private void setValue2(String value) {
            this.value = value;
        }

        private boolean ignoreCase;
        private String fieldName;
        private String operator;
        private String value;

        public SearchCriterion(String fieldName, String operator,
                               String value, boolean ignoreCase) {
            setFieldName(fieldName);
            setOperator(operator);
            setIgnoreCase(ignoreCase);

            if ("=".equals(operator) || "!=".equals(operator)) {
                switch (FILTER_OPERATORS.indexOf(value)) {
                case 49:
                    setValue2("1");
                    break;
                case 50:
                    setValue2("0");
                    break;
                default:
                    setValue2(value);
                    break;
                }
            } else {
                setValue2(value);
            }
        }

        /**
         * Replaces the task status name held in the value with the ordinal
         * of the matching EWS task status.
         */
        public final void convertStatusToOrdinal() {
            TaskStatusType status =
                    TaskMapper.toTaskStatusType((int) com.aspose.email.system.Enum.parse(TypeConverter.toType(ExchangeTaskStatus.class),
                                                  getValue2()));
            setValue2("" + status.ordinal());
        }

        public final boolean parseExtendedProperty(PropertyDescriptor[] outPropertyDescriptor) {
            outPropertyDescriptor[0] = null;
            if (StringHelper.startsWith(getFieldName(),
                                                  ExtendedPropertiesComparisonField.namePrefix)) {
                byte[] byteVal =
                        EntryIdCodec.decode(HttpUtility.urlDecode(StringHelper.replace(getFieldName(),
                                                                                          ExtendedPropertiesComparisonField.namePrefix,
                                                                                          "")));
                outPropertyDescriptor[0] =
                        PropertyDescriptor.parse(TextEncoding.getEncoding().getString(byteVal));
                return true;
            }
            return false;
        }
    }

    private SearchExpressionType buildDateComparison(BasePathToElementType path,
                                                     SearchCriterion criterion,
                                                     DateTime date,
                                                     int dateInfo) {
        SearchExpressionType result = null;
        int operatorIndex = FILTER_OPERATORS.indexOf(criterion.getOperator());
        switch (operatorIndex) {
        case 41:
        case 42:
            {
                ConstantValueType dateTimeValue = new ConstantValueType();

                if (dateInfo == 0) {
                    // Case when date value does not have any time information
                    dateTimeValue.setValue(StringHelper
                            .format(StringDecoder.decode(new byte[] {}),
                                    new Object[] {TypeConverter.box(date.getYear()),
                                                  TypeConverter.box(date.getMonth()),
                                                  TypeConverter.box(date.getDay())}));
                } else {
                    dateTimeValue.setValue(StringHelper
                            .format(StringDecoder.decode(new byte[] {}),
                                    new Object[] {TypeConverter.box(date.getYear()),
                                                  TypeConverter.box(date.getMonth()),
                                                  TypeConverter.box(date.getDay()),
                                                  TypeConverter.box(date.getHour()),
                                                  TypeConverter.box(date.getMinute())}));
                }

                FieldURIOrConstantType fc = new FieldURIOrConstantType();
                fc.setItem(dateTimeValue);

                if (operatorIndex == 41) {
                    IsGreaterThanType gt = new IsGreaterThanType();
                    gt.setItem(path);
                    gt.setFieldURIOrConstant(fc);
                    result = gt;
                } else {
                    IsGreaterThanOrEqualToType geq = new IsGreaterThanOrEqualToType();
                    geq.setItem(path);
                    geq.setFieldURIOrConstant(fc);
                    result = geq;
                }
            }

            break;
        case 39:
        case 40:
            {
                ConstantValueType dateTimeValue = new ConstantValueType();

                if (dateInfo == 0) {
                    // Case when date does not have any time information
                    dateTimeValue.setValue(StringHelper
                            .format(StringDecoder.decode(new byte[] {}),
                                    new Object[] {TypeConverter.box(date.getYear()),
                                                  TypeConverter.box(date.getMonth()),
                                                  TypeConverter.box(date.getDay())}));
                } else {
                    dateTimeValue.setValue(StringHelper
                            .format(StringDecoder.decode(new byte[] {}),
                                    new Object[] {TypeConverter.box(date.getYear()),
                                                  TypeConverter.box(date.getMonth()),
                                                  TypeConverter.box(date.getDay()),
                                                  TypeConverter.box(date.getHour()),
                                                  TypeConverter.box(date.getMinute())}));
                }

                FieldURIOrConstantType fc = new FieldURIOrConstantType();
                fc.setItem(dateTimeValue);

                if (operatorIndex == 39) {
                    IsLessThanType lt = new IsLessThanType();
                    lt.setItem(path);
                    lt.setFieldURIOrConstant(fc);
                    result = lt;
                } else {
                    IsLessThanOrEqualToType leq =
                            new IsLessThanOrEqualToType();
                    leq.setItem(path);
                    leq.setFieldURIOrConstant(fc);
                    result = leq;
                }
            }

            break;
        case 44:
        case 43:
            {
                ConstantValueType c = new ConstantValueType();

                if (dateInfo == 0) {
                    // Case when date does not have any time information
                    c.setValue(StringHelper
                            .format(StringDecoder.decode(new byte[] {}),
                                    new Object[] {TypeConverter.box(date.getYear()),
                                                  TypeConverter.box(date.getMonth()),
                                                  TypeConverter.box(date.getDay())}));
                } else {
                    c.setValue(StringHelper
                            .format(StringDecoder.decode(new byte[] {}),
                                    new Object[] {TypeConverter.box(date.getYear()),
                                                  TypeConverter.box(date.getMonth()),
                                                  TypeConverter.box(date.getDay()),
                                                  TypeConverter.box(date.getHour()),
                                                  TypeConverter.box(date.getMinute())}));
                }

                FieldURIOrConstantType fc = new FieldURIOrConstantType();
                fc.setConstant(c);

                IsGreaterThanOrEqualToType startDateFilter =
                        new IsGreaterThanOrEqualToType();
                startDateFilter.setItem(path);
                startDateFilter.setFieldURIOrConstant(fc);

                ConstantValueType d = new ConstantValueType();

                if (dateInfo == 0) {
                    // Case when date does not have any time information
                    d.setValue(StringHelper
                            .format(StringDecoder.decode(new byte[] {}),
                                    new Object[] {TypeConverter.box(date.getYear()),
                                                  TypeConverter.box(date.getMonth()),
                                                  TypeConverter.box(date.getDay())}));
                } else {
                    d.setValue(StringHelper
                            .format(StringDecoder.decode(new byte[] {}),
                                    new Object[] {TypeConverter.box(date.getYear()),
                                                  TypeConverter.box(date.getMonth()),
                                                  TypeConverter.box(date.getDay()),
                                                  TypeConverter.box(date.getHour()),
                                                  TypeConverter.box(date.getMinute())}));
                }

                fc = new FieldURIOrConstantType();
                fc.setConstant(d);

                IsLessThanOrEqualToType endDateFilter =
                        new IsLessThanOrEqualToType();
                endDateFilter.setItem(path);
                endDateFilter.setFieldURIOrConstant(fc);

                AndType dayRestriction = new AndType();
                dayRestriction.getExistsOrExcludesOrIsEqualTo()
                        .add(startDateFilter);
                dayRestriction.getExistsOrExcludesOrIsEqualTo()
                        .add(endDateFilter);
                result = dayRestriction;

                if (!"=".equals(criterion.getOperator())) {
                    NotType negation = new NotType();
                    negation.getExistsOrExcludesOrIsEqualTo()
                            .add(dayRestriction);
                    result = negation;
                }
            }

            break;
        default:
            throw new NotSupportedException(StringHelper
                    .format(StringDecoder.decode(new byte[] {}),
                            new Object[] {criterion.getOperator()}));
        }

        return result;
    }

    /**
     * Builds a two-operand comparison of the field with the criterion value.
     */
    private SearchExpressionType buildTwoOperandComparison(BasePathToElementType path,
                                                           SearchCriterion criterion) {
        TwoOperandExpressionType expression;

        switch (FILTER_OPERATORS.indexOf(criterion.getOperator())) {
        case 39:
            expression = new IsLessThanType();
            break;
        case 40:
            expression = new IsLessThanOrEqualToType();
            break;
        case 41:
            expression = new IsGreaterThanType();
            break;
        case 42:
            expression = new IsGreaterThanOrEqualToType();
            break;
        case 43:
            expression = new IsEqualToType();
            break;
        case 44:
            expression = new IsNotEqualToType();
            break;
        default:
            throw new AsposeNotSupportedException(StringHelper
                    .format(StringDecoder.decode(new byte[] {}),
                            new Object[] {criterion.getOperator()}));
        }

        expression.setItem(path);

        ConstantValueType c = new ConstantValueType();
        c.setValue(criterion.getValue2());

        FieldURIOrConstantType fc = new FieldURIOrConstantType();
        fc.setItem(c);

        expression.setFieldURIOrConstant(fc);

        return expression;
    }

    /**
     * Builds a contains expression for the search criterion.
     */
    private SearchExpressionType buildContainsExpression(BasePathToElementType
                                                                 path,
                                                         SearchCriterion criterion) {
        ContainsExpressionType containsFilter = new ContainsExpressionType();
        containsFilter.setItem(ObjectFactory.getFactoryPath(path));
        containsFilter.setConstant(new ConstantValueType());
        containsFilter.getConstant().setValue(criterion.getValue2());

        containsFilter.setContainmentComparison(criterion.isIgnoreCase()
                                                ? ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS
                                                : ContainmentComparisonType.EXACT);

        switch (FILTER_OPERATORS.indexOf(criterion.getOperator())) {
        case 43:
        case 47:
            containsFilter.setContainmentMode(ContainmentModeType.FULL_STRING);
            return containsFilter;
        case 44:
        case 48:
            {
                containsFilter.setContainmentMode(ContainmentModeType.FULL_STRING);
                NotType notContains = new NotType();
                notContains.setItem(containsFilter);
                return notContains;
            }
        case 45:
            containsFilter.setContainmentMode(ContainmentModeType.SUBSTRING);
            return containsFilter;
        case 46:
            {
                containsFilter.setContainmentMode(ContainmentModeType.SUBSTRING);
                NotType notIContains = new NotType();
                notIContains.setItem(containsFilter);
                return notIContains;
            }
        default:
            throw new NotSupportedException(StringHelper
                    .format(StringDecoder.decode(new byte[] {}),
                            new Object[] {criterion.getOperator()}));
        }
    }

    /**
     * Lists all messages in the Inbox folder of the mailbox.
     * 
     * @return List of all messages inside the Inbox folder.
     */
    public ExchangeMessageInfoCollection listMessages() {
        return fetchMessages2(getMailboxInfo().getInboxUri(), 0, null, false,
                                null);
    }

    /**
     * Lists all messages from the folder with the path specified.
     * 
     * @param folder
     * @return List of all messages inside the folder.
     */
    public ExchangeMessageInfoCollection listMessages(String folder) {
        return fetchMessages2(folder, 0, null, false, null);
    }

    /**
     * Lists all messages from the folder, and from its sub-folders if
     * requested.
     * 
     * @param folder
     * @param recursive True will list all messages in sub-folders. False will
     *            find only messages which is inside this folder.
     * @return List of all messages inside the folder.
     */
    public ExchangeMessageInfoCollection listMessages(String folder,
                                                      boolean recursive) {
        return fetchMessages2(folder, 0, null, recursive, null);
    }

    /**
     * Lists all messages from the folder of the mailbox specified.
     * 
     * @param mailbox Mailbox where the folder exists.
     * @param folder
     * @param recursive True will list all messages in sub-folders. False will
     *            find only messages which is inside this folder.
     * @return List of all messages inside the folder.
     */
    public ExchangeMessageInfoCollection listMessages(String mailbox,
                                                      String folder,
                                                      boolean recursive) {
        return fetchMessagesInMailbox(mailbox, folder, 0, null, recursive,
                                        null);
    }

    /**
     * Lists the messages of the folder that match the query.
     * 
     * @param folder
     * @param query
     * @return List of the matching messages.
     */
    public ExchangeMessageInfoCollection listMessages(String folder,
                                                      MailQuery query) {
        return fetchMessages2(folder, 0, query, false, null);
    }

    /**
     * Lists the messages of the folder of the mailbox specified that match
     * the query.
     * 
     * @param mailbox Mailbox where the folder exists.
     * @param folder
     * @param query
     * @return List of the matching messages.
     */
    public ExchangeMessageInfoCollection listMessages(String mailbox,
                                                      String folder,
                                                      MailQuery query) {
        return fetchMessagesInMailbox(mailbox, folder, 0, query, false, null);
    }

    /**
     * Lists the messages of the folder, and of its sub-folders if
     * requested, that match the query.
     * 
     * @param folder
     * @param query
     * @param recursive True will list all messages in sub-folders. False will
     *            find only messages which is inside this folder.
     * @return List of all or subset of messages inside the folder.
     */
    public ExchangeMessageInfoCollection listMessages(String folder,
                                                      MailQuery query,
                                                      boolean recursive) {
        return fetchMessages2(folder, 0, query, recursive, null);
    }

    /**
     * Lists at most maxNumberOfMessages messages of the folder that match
     * the query.
     * 
     * @param folder
     * @param maxNumberOfMessages Maximum number of messages to list.
     * @param query Constrains the search for messages by the specified
     *            properties.
     * @return List of messages.
     */
    public ExchangeMessageInfoCollection listMessages(String folder,
                                                      int maxNumberOfMessages,
                                                      MailQuery query) {
        return fetchMessages2(folder, maxNumberOfMessages, query, false, null);
    }

    /**
     * Lists at most maxNumberOfMessages messages of the folder, and of its
     * sub-folders if requested, that match the query.
     * 
     * @param folder
     * @param maxNumberOfMessages Maximum number of messages to list.
     * @param query Filter the messages based on the supplied criteria.
     * @param recursive True will list all messages in sub-folders. False will
     *            find only messages which is inside this folder.
     * @return List of messages.
     */
    public ExchangeMessageInfoCollection listMessages(String folder,
                                                      int maxNumberOfMessages,
                                                      MailQuery query,
                                                      boolean recursive) {
        return fetchMessagesInMailbox(null, folder, maxNumberOfMessages,
                                                  query, recursive, null);
    }

    public ExchangeMessageInfoCollection
    listMessagesFromPublicFolder(ExchangeFolderInfo folder) {
        return fetchMessages2(folder.getUri(), 0, null, false, null);
    }

    public ExchangeMessageInfoCollection listMessagesFromPublicFolder(String folderUri) {
        return fetchMessages2(folderUri, 0, null, false, null);
    }

    public ExchangeMessageInfoCollection listMessages(Iterable<String> iDs) {
        if (iDs == null) {
            throw new AsposeArgumentNullException(StringDecoder
                                                    .decode(new byte[] {}));
        }

        com.aspose.email.system.collections.generic.List<ItemType> itemIds = new com.aspose.email.system.collections.generic.List<ItemType>();

        for (String id : iDs) {
            ItemType itemId = new ItemType();
            itemId.setItemId(new ItemIdType());
            itemId.getItemId().setId(id);
            itemIds.addItem(itemId);
        }

        return batchFetchMessages(itemIds, Array.toGenericList(new PropertyDescriptor[0]));
    }

    /**
     * Lists all messages from the folder with the path specified.
     * 
     * @param folder
     * @param options Set of properties to fetch with the messages.
     * @return List of all messages.
     */
    public ExchangeMessageInfoCollection listMessagesByOption(String folder,
                                                              int options) {

        return fetchMessagesByOptions(folder, 0, null, options, null);
    }

    /**
     * Lists at most maxNumberOfMessages messages from the folder with the
     * path specified.
     * 
     * @param folder
     * @param maxNumberOfMessages Maximum number of messages to list.
     * @param options Set of properties to fetch with the messages.
     * @return List of messages.
     */
    public ExchangeMessageInfoCollection listMessagesByOption(String folder,
                                                              int maxNumberOfMessages,
                                                              int options) {

        return fetchMessagesByOptions(folder, maxNumberOfMessages, null, options,
                                        null);
    }

    public ExchangeMessageInfoCollection
    listMessagesByPropertyDescriptor(String folder, int options,
                                     Iterable<PropertyDescriptor> extendedProperties) {
        return fetchMessagesByOptions(folder, 0, null, options,
                                        extendedProperties);
    }

    public ExchangeMessagePageInfo listMessagesByPage(String folder,
                                                      int itemsPerPage) {
        ExchangeMessagePageInfo pageInfo =
                new ExchangeMessagePageInfo(itemsPerPage);
        addPageMessages(pageInfo.getItems(), pageInfo, folder);
        return pageInfo;
    }

    public ExchangeMessagePageInfo listMessagesByPage(String folder, MailQuery query,
                                                      int itemsPerPage) {
        ExchangeMessagePageInfo pageInfo =
                new ExchangeMessagePageInfo(itemsPerPage);
        addPageMessagesWithQuery(pageInfo.getItems(), query, pageInfo, folder);
        return pageInfo;
    }

    public ExchangeMessagePageInfo listMessagesByPage(String folder,
                                                      int itemsPerPage,
                                                      int offset) {
        ExchangeMessagePageInfo pageInfo =
                new ExchangeMessagePageInfo(itemsPerPage, offset);
        addPageMessages(pageInfo.getItems(), pageInfo, folder);
        return pageInfo;
    }

	public ExchangeMessagePageInfo listMessagesByPage(String folder, MailQuery query, int itemsPerPage, int offset)
    {
        ExchangeMessagePageInfo pageInfo = new ExchangeMessagePageInfo(itemsPerPage, offset);
        addPageMessagesWithQuery(pageInfo.getItems(), query, pageInfo, folder);
        return pageInfo;

    }

    public ExchangeMessagePageInfo listMessagesByPage(String folder, int itemsPerPage, int pageOffset, int options)
    {
        ExchangeMessagePageInfo pageInfo = new ExchangeMessagePageInfo(itemsPerPage, pageOffset);
        addPageMessages(pageInfo.getItems(), pageInfo, folder);
        return pageInfo;

    }

	public ExchangeMessagePageInfo listMessagesByPage(String folder, PageInfo pageInfo)
    {
        return listMessagesByPage(folder, pageInfo, 0);

    }

	public ExchangeMessagePageInfo listMessagesByPage(String folder, PageInfo pageInfo, int options)
    {
        ExchangeMessagePageInfo rPageInfo = TypeConverter.castOrNull(pageInfo, ExchangeMessagePageInfo.class);
        addPageMessages(rPageInfo.getItems(), rPageInfo, folder);
        return rPageInfo;

    }
	
	 private ExchangeMessageInfoCollection fetchMessages2(String folderUri, int options, MailQuery messageQuery, boolean extendedMessage, Iterable<PropertyDescriptor> additionalPropertySetList)
    {
        return this.fetchMessagesInMailbox(null, folderUri, options, messageQuery, extendedMessage, additionalPropertySetList);
    }

    /// This api is used to fetch a list of messages from the given folder in mail box.
    /// 
    /// <param name="inboxUri">mailbox to read from, may be null</param>
    /// <param name="folderInfoUri">uri of the folder, must not be null or empty</param>
    /// <param name="options">specific the fetch options</param>
    /// <param name="messageQuery">The message query.</param>
    /// <param name="extendedMessage">if set to <c>true</c> [load extended list of message properties].</param>
    /// <param name="additionalPropertySetList">The additional properties set list.</param>
    /// <returns>
    /// Collection with a list of messages
    /// </returns>
	 private ExchangeMessageInfoCollection fetchMessagesInMailbox(String inboxUri, String folderInfoUri, int options, MailQuery messageQuery, boolean extendedMessage, Iterable<PropertyDescriptor> additionalPropertySetList)
    {    	
        
        if (StringHelper.isNullOrEmpty(folderInfoUri))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        
		Iterable<ItemType> items = this.listItemsInMailbox(inboxUri, folderInfoUri, options, messageQuery, extendedMessage);
		ExchangeMessageInfoCollection batchedMessages = batchFetchMessages(items, additionalPropertySetList);        
        return batchedMessages; 
    }

    /// This api is used to fetch a list of messages from the given folder in mail box.
    /// 
    /// <param name="folderUri">uri of the folder, must not be null or empty</param>
    /// <param name="options">specific the fetch options</param>
    /// <param name="messageQuery">The message query.</param>
    /// <param name="flags">The flags; bit 1 loads the extended list of message properties.</param>
    /// <param name="additionalPropertySetList">The additional properties set list.</param>
    /// <returns>
    /// Collection with a list of messages
    /// </returns>
	private ExchangeMessageInfoCollection fetchMessagesByOptions(String folderUri, int options, MailQuery messageQuery, int flags, Iterable<PropertyDescriptor> additionalPropertySetList)
    {	
        
        if (StringHelper.isNullOrEmpty(folderUri))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        boolean extendedMessage = (flags & 0x1) == 1;
		Iterable<ItemType> items = this.listItemsInFolder(folderUri, options, messageQuery, extendedMessage);
		ExchangeMessageInfoCollection batchedMessages = batchFetchMessages(items, additionalPropertySetList);
        
        return batchedMessages; 
    }
    
    /// <summary>
    /// Add collection to messages.
    /// </summary>
    /// <param name="messages">The messages.</param>
    /// <param name="pageInfo">The page info.</param>
    /// <param name="folderUri">server folder.</param>
	private void addPageMessages(ExchangeMessageInfoCollection messages, PageInfo pageInfo, String folderUri)
    {
        addPageMessagesWithQuery(messages, null, pageInfo, folderUri);
    }
    
    /// <summary>
    /// Add collection to item.
    /// </summary>
    /// <param name="item">The messages.</param>
    /// <param name="messageQuery">message query.</param>
    /// <param name="pageInfo">The page info.</param>
    /// <param name="folderUri">server folder.</param>
	private void addPageMessagesWithQuery(ExchangeMessageInfoCollection item, MailQuery messageQuery, PageInfo pageInfo, String folderUri)
    {
		ExchangeMessageInfoCollection folderItems = this.batchFetchMessages(this.listItemsByPage(pageInfo, messageQuery, folderUri), Array.toGenericList(new PropertyDescriptor[0]));
        Iterator enumerator = folderItems.iterator();
        
        while (enumerator.hasNext())
        {
            ExchangeMessageInfo i = (ExchangeMessageInfo)enumerator.next();
            item.addItem(i);
        }
    }

    private ExchangeMessageInfoCollection batchFetchMessages(Iterable<ItemType> localItems, Iterable<PropertyDescriptor> additionalPropertyList)
    {
        if (localItems == null)
        {
            return new ExchangeMessageInfoCollection();
        }
        
		com.aspose.email.system.collections.generic.List<com.aspose.email.system.collections.generic.List<ItemType>> itemGroups = this.groupItemsIntoBatches(localItems);
        if (itemGroups.size() == 0 || itemGroups.get_Item(0).size() == 0)
        {
            return new ExchangeMessageInfoCollection();
        }

		com.aspose.email.system.collections.generic.List<PropertyDescriptor> additionalPropertySetList = new com.aspose.email.system.collections.generic.List<PropertyDescriptor>();
        if (additionalPropertyList != null)
        {
            for (PropertyDescriptor p : additionalPropertyList)
            {
                additionalPropertySetList.add(p);
            }
        }
		
		com.aspose.email.system.collections.generic.List<ItemType> fetchedItems = new com.aspose.email.system.collections.generic.List<ItemType>();
        for (com.aspose.email.system.collections.generic.List<ItemType> group : itemGroups) 
        {
            // transient server errors leave the item in the group, so it is requested again
            while (group.size() > 0)
            {
                GetItemType getItem = new GetItemType();
                getItem.setItemIds(new BaseItemIdType[group.size()]);
                for (ItemType i : group)
                {
                    ItemIdType baseIdType = new ItemIdType();
                    baseIdType.setId(i.getItemId().getId());
                    getItem.getItemIds().add(baseIdType);
                }
                
                getItem.setItemShape(new ItemResponseShapeType());
                getItem.getItemShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
                getItem.getItemShape().setAdditionalProperties(buildPathElementsWithExisting(additionalPropertySetList, getMessageItemPaths(ObjectHelper.getType(group.get_Item(0)))));
                
                for (ItemInfoResponseMessageType i : (List<ItemInfoResponseMessageType>)(List)this.createServiceBinding().getItem(getItem).getResponseMessages().getItems())
                {
                    if (i.getResponseClass() == ResponseClassType.SUCCESS)
                    {
                        ItemType c = (ItemType)i.getItems().getItemOrMessageOrCalendarItem().get(0);
                        fetchedItems.addItem(c);
                        removeItemById(group, c.getItemId().getId());
                    }
                    else if (i.getResponseCode() == ResponseCodeType.ERROR_INTERNAL_SERVER_TRANSIENT_ERROR)
                    {
                        continue;
                    }
                    else
                    {
                        throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{i.getResponseCode(), i.getMessageText()}));
                    }
                }
            }
        }

        ExchangeMessageInfoCollection messages = new ExchangeMessageInfoCollection();
		for (ItemType item : (com.aspose.email.system.collections.generic.List<ItemType>) fetchedItems)
        {
            messages.addItem(this.toExchangeItemInfo(item));
        }
		
        return messages;
    }

    /// <summary>
    /// Splits items into groups of at most 1000 consecutive items of the same type.
    /// </summary>
    /// <param name="items">The items.</param>
    /// <returns>The groups of items.</returns>
    private com.aspose.email.system.collections.generic.List<com.aspose.email.system.collections.generic.List<ItemType>> groupItemsIntoBatches(Iterable<ItemType> items)
    {
        com.aspose.email.system.collections.generic.List<com.aspose.email.system.collections.generic.List<ItemType>> groups = new com.aspose.email.system.collections.generic.List<com.aspose.email.system.collections.generic.List<ItemType>>();
        com.aspose.email.system.collections.generic.List<ItemType> group = new com.aspose.email.system.collections.generic.List<ItemType>();
        int count = 0;
        Iterator<ItemType> iterator = items.iterator();
        RuntimeType groupType = iterator.hasNext() ? ObjectHelper.getType(iterator.next()) : null;
        for (ItemType item : items)
        {
            if (count >= 1000 || ObjectHelper.getType(item) != groupType)
            {
                count = 0;
                groups.addItem(group);
                group = new com.aspose.email.system.collections.generic.List<ItemType>();
            }
            count++;
            group.addItem(item);
            groupType = ObjectHelper.getType(item);
        }
        groups.addItem(group);
        return groups;
    }

    /// <summary>
    /// Gets the property paths to request for items of the given type.
    /// </summary>
    /// <param name="item">The item type.</param>
    /// <returns>The list of property paths.</returns>
	private com.aspose.email.system.collections.generic.List<BasePathToElementType> getMessageItemPaths(RuntimeType item)
    {
		com.aspose.email.system.collections.generic.List<BasePathToElementType> list = new com.aspose.email.system.collections.generic.List<BasePathToElementType>();
        list.addItem(attachmentsPath);
        
        if (TypeConverter.typeOf(MessageType.class).isAssignableFrom(item))
        {
            list.addRange(Array.toGenericList(new BasePathToElementType[] 
            { 
                dateTimeCreatedPath, 
                dateTimeReceivedPath, 
                dateTimeSentPath, 
                itemIsDraftPath, 
                itemIsFromMePath, 
                hasAttachmentsPath, 
                isUnmodifiedPath, 
                itemClassPath, 
                isSubmittedPath, 
                isResendPath, 
                displayCcPath, 
                displayToPath, 
                attachmentsPath, 
                lastModifiedTimePath, 
                sizePath, 
                subjectPath, 
                internetMessageHeadersPath, 
                isReadPath, 
                internetMessageIdPath, 
                senderPath, 
                ccRecipientsPath, 
                toRecipientsPath, 
                bccRecipientsPath, 
                fromPath 
            })); 
        }
        else if (TypeConverter.typeOf(PostItemType.class).isAssignableFrom(item))
        {
            list.addRange(Array.toGenericList(new BasePathToElementType[] 
            {               
                dateTimeCreatedPath,
                dateTimeReceivedPath, 
                dateTimeSentPath, 
                itemIsDraftPath, 
                itemIsFromMePath, 
                hasAttachmentsPath, 
                isUnmodifiedPath,                
                itemClassPath, 
                isSubmittedPath, 
                isResendPath,
                displayCcPath,
                displayToPath,
                attachmentsPath,           
                lastModifiedTimePath, 
                sizePath, 
                subjectPath, 
                internetMessageHeadersPath, 
                isReadPath, 
                internetMessageIdPath,
                fromPath
            }));
        }
        else
        {
            list.addRange(Array.toGenericList(new BasePathToElementType[] 
            {               
                dateTimeCreatedPath,
                dateTimeReceivedPath, 
                dateTimeSentPath, 
                itemIsDraftPath, 
                itemIsFromMePath, 
                hasAttachmentsPath, 
                isUnmodifiedPath,                
                itemClassPath, 
                isSubmittedPath, 
                isResendPath,
                displayCcPath,
                displayToPath,
                attachmentsPath,
                lastModifiedTimePath,
                sizePath,
                subjectPath,
                internetMessageHeadersPath
            }));
        }

        return list;
    }

    /// <summary>
    /// Removes item by Id value.
    /// </summary>
    /// <param name="items">The Item Type Collection.</param>
    /// <param name="itemToRemoveId">The item to remove.</param>
	private void removeItemById(com.aspose.email.system.collections.generic.List<ItemType> items, String itemToRemoveId)
    {
        for (int i = 0; i < items.size(); i++)
        {
            if (StringHelper.areEqual(items.get_Item(i).getItemId().getId(), itemToRemoveId))
            {
                items.removeAt(i);
                return;
            }
        }
    }

    /// <summary>
    /// path is it draft
    /// </summary>
	private static final PathToUnindexedFieldType itemIsDraftPath = createFieldPath(UnindexedFieldURIType.ITEM_IS_DRAFT);

    /// <summary>
    /// path is it from me
    /// </summary>
	private static final PathToUnindexedFieldType itemIsFromMePath = createFieldPath(UnindexedFieldURIType.ITEM_IS_FROM_ME);

    /// <summary>
    /// path data time created
    /// </summary>
	private static final PathToUnindexedFieldType dateTimeCreatedPath = createFieldPath(UnindexedFieldURIType.ITEM_DATE_TIME_CREATED);

    /// <summary>
    /// path to item datetime received
    /// </summary>
	private static final PathToUnindexedFieldType dateTimeReceivedPath = createFieldPath(UnindexedFieldURIType.ITEM_DATE_TIME_RECEIVED);

    /// <summary>
    /// path to item date/time sent
    /// </summary>
	private static final PathToUnindexedFieldType dateTimeSentPath = createFieldPath(UnindexedFieldURIType.ITEM_DATE_TIME_SENT);

    /// <summary>
    /// path to item has attachments
    /// </summary>
	private static final PathToUnindexedFieldType hasAttachmentsPath = createFieldPath(UnindexedFieldURIType.ITEM_HAS_ATTACHMENTS);

    /// <summary>
    /// path to item is unmodified
    /// </summary>
	private static final PathToUnindexedFieldType isUnmodifiedPath = createFieldPath(UnindexedFieldURIType.ITEM_IS_UNMODIFIED);

    /// <summary>
    /// path to item class
    /// </summary>
	private static final PathToUnindexedFieldType itemClassPath = createFieldPath(UnindexedFieldURIType.ITEM_ITEM_CLASS);

    /// <summary>
    /// path to item is submitted
    /// </summary>
	private static final PathToUnindexedFieldType isSubmittedPath = createFieldPath(UnindexedFieldURIType.ITEM_IS_SUBMITTED);

    /// <summary>
    /// path to is resend.
    /// </summary>
	private static final PathToUnindexedFieldType isResendPath = createFieldPath(UnindexedFieldURIType.ITEM_IS_RESEND);

    /// <summary>
    /// path to to item internet message id
    /// </summary>
	private static final PathToUnindexedFieldType internetMessageIdPath = createFieldPath(UnindexedFieldURIType.MESSAGE_INTERNET_MESSAGE_ID);

    /// <summary>
    /// path to cc recipient for message
    /// </summary>
	private static final PathToUnindexedFieldType ccRecipientsPath = createFieldPath(UnindexedFieldURIType.MESSAGE_CC_RECIPIENTS);

    /// <summary>
    /// path to item is display cc
    /// </summary>
	private static final PathToUnindexedFieldType displayCcPath = createFieldPath(UnindexedFieldURIType.ITEM_DISPLAY_CC);

    /// <summary>
    /// path to message to recipients
    /// </summary>
	private static final PathToUnindexedFieldType toRecipientsPath = createFieldPath(UnindexedFieldURIType.MESSAGE_TO_RECIPIENTS);

    /// <summary>
    /// path to item is display to
    /// </summary>
	private static final PathToUnindexedFieldType displayToPath = createFieldPath(UnindexedFieldURIType.ITEM_DISPLAY_TO);

    /// <summary>
    /// path to message bcc recipients
    /// </summary>
	private static final PathToUnindexedFieldType bccRecipientsPath = createFieldPath(UnindexedFieldURIType.MESSAGE_BCC_RECIPIENTS);

    /// <summary>
    /// path to message from
    /// </summary>
	private static final PathToUnindexedFieldType fromPath = createFieldPath(UnindexedFieldURIType.MESSAGE_FROM);

    /// <summary>
    /// path to item last modified time
    /// </summary>
	private static final PathToUnindexedFieldType lastModifiedTimePath = createFieldPath(UnindexedFieldURIType.ITEM_LAST_MODIFIED_TIME);

    /// <summary>
    /// path to item size
    /// </summary>
	private static final PathToUnindexedFieldType sizePath = createFieldPath(UnindexedFieldURIType.ITEM_SIZE);

    /// <summary>
    /// path to item internet message headers
    /// </summary>
	private static final PathToUnindexedFieldType internetMessageHeadersPath = createFieldPath(UnindexedFieldURIType.ITEM_INTERNET_MESSAGE_HEADERS);

    /// <summary>
    /// path to message sender
    /// </summary>
	private static final PathToUnindexedFieldType senderPath = createFieldPath(UnindexedFieldURIType.MESSAGE_SENDER);

    /// <summary>
    /// path to item attachments
    /// </summary>
	private static final PathToUnindexedFieldType attachmentsPath = createFieldPath(UnindexedFieldURIType.ITEM_ATTACHMENTS);

    private ExchangeServiceBinding serviceBinding;
    protected ExchangeClientState clientState;
    protected ExchangeClientOptions clientOptions;
	
    private static PathToUnindexedFieldType createFieldPath(UnindexedFieldURIType path)
    {
        PathToUnindexedFieldType pathToFolder = new PathToUnindexedFieldType();
        pathToFolder.setFieldURI(path);
        return pathToFolder;
    }
    
    /// <summary>
    /// Creates a shallow find folder request under the public folders root.
    /// </summary>
    /// <returns>The find folder request.</returns>
	private static FindFolderType createPublicFoldersFindRequest()
    {        
        FindFolderType findFolder = new FindFolderType();
        findFolder.setFolderShape(new FolderResponseShapeType());
        findFolder.getFolderShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
        DistinguishedFolderIdType distinguishedId = new DistinguishedFolderIdType();
        distinguishedId.setId(DistinguishedFolderIdNameType.PUBLICFOLDERSROOT);
        findFolder.setParentFolderIds(new BaseFolderIdType[] { distinguishedId });
        findFolder.setTraversal(FolderQueryTraversalType.SHALLOW);
        return findFolder;        
    }
    
    /// <summary>
    /// Creates a get folder request for the given folder id.
    /// </summary>
    /// <param name="folderId">The folder id.</param>
    /// <returns>The get folder request.</returns>
    private GetFolderType createGetFolderRequest(FolderIdType folderId)
    {        
        GetFolderType getFolder = new GetFolderType();
        BaseFolderIdType[] arr = new BaseFolderIdType[1];
        arr[0] = folderId;
        getFolder.setFolderIds(arr);
        getFolder.setFolderShape(new FolderResponseShapeType());
        getFolder.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
		com.aspose.email.system.collections.generic.List<PropertyDescriptor> additionalpPropertyList = new com.aspose.email.system.collections.generic.List<PropertyDescriptor>();
        additionalpPropertyList.addRange(Array.toGenericList(new PropertyDescriptor[] { 
            KnownPropertyList.ATTRIBUTE_HIDDEN, 
            KnownPropertyList.MESSAGE_SIZE}));
        getFolder.getFolderShape().setAdditionalProperties(buildPathElementsWithExisting(additionalpPropertyList, buildPathElements(getFolder.getFolderShape().getAdditionalProperties())));
        return getFolder;        
    }      
    private ExchangeFolderInfoCollection parseFolderResponses(com.aspose.email.system.collections.generic.List<GetFolderResponseType> folderResponses, String timeZoneName)
    {
		ExchangeFolderInfoCollection list = new ExchangeFolderInfoCollection();
        FolderInfoResponseMessageType info;
        
		for (GetFolderResponseType r : (com.aspose.email.system.collections.generic.List<GetFolderResponseType>)folderResponses)
        {
            info = TypeConverter.castOrNull(r.getResponseMessages().getItems().get(0), FolderInfoResponseMessageType.class);
            if (info == null || info.getResponseClass() != ResponseClassType.SUCCESS)
            {
                return new ExchangeFolderInfoCollection();
            }
            
            list.addItem(this.toFolderInfo(info.getFolders().get(0)));
        }
        
		return list;
    }

	public ExchangeFolderInfoCollection listPublicFolders()
    {
        FindFolderResponseMessageType findFolderResponse;
        FindFolderType baseFolderFindRequest = createPublicFoldersFindRequest();       
        
        findFolderResponse = TypeConverter.castOrNull(this.createServiceBinding().findFolder(baseFolderFindRequest).getResponseMessages().getItems().get(0), FindFolderResponseMessageType.class);
        if (findFolderResponse != null && findFolderResponse.getResponseClass() == ResponseClassType.SUCCESS)
        {
			com.aspose.email.system.collections.generic.List<GetFolderResponseType> folderResponses = new com.aspose.email.system.collections.generic.List<GetFolderResponseType>();
            for (BaseFolderType folder : findFolderResponse.getRootFolder().getFolders().getFolderOrCalendarFolderOrContactsFolder())
            {
                GetFolderType getFolder = createGetFolderRequest(folder.getFolderId());
                folderResponses.add(this.createServiceBinding().getFolder(getFolder));
            }
            
            return parseFolderResponses(folderResponses, this.getTimezoneId());
        }
        
        return new ExchangeFolderInfoCollection();    
    }

	public ExchangeFolderInfoCollection listSubFolders(String parentFolderUri)
    {
        return listSubFolders((String)null, parentFolderUri);
    }

	public ExchangeFolderInfoCollection listSubFolders(String mailbox, String parentFolderUri)
    {
        return findFoldersByPath(mailbox, parentFolderUri, null);
    }

    private ExchangeFolderInfoCollection findFoldersInMailbox(String userName, String path)
    {
        return findFoldersByPath((String)null, userName, path);
    }

	private ExchangeFolderInfoCollection findFoldersByPath(String userName, String basePath, String path)
    {
        if (StringHelper.isNullOrEmpty(basePath))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        
		BaseFolderIdType baseFolderId = parseFolderId(userName, basePath);
		return this.findFoldersInParent(baseFolderId, path);
    }

	private ExchangeFolderInfoCollection findFoldersInParent(BaseFolderIdType parentFolderUri, String subFolderUri)
    {
        if (parentFolderUri == null)
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        
        FindFolderType findFolder = new FindFolderType();
        findFolder.setTraversal(FolderQueryTraversalType.SHALLOW);
        findFolder.setParentFolderIds(new BaseFolderIdType[] { parentFolderUri });
        findFolder.setFolderShape(new FolderResponseShapeType());
        findFolder.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        com.aspose.email.system.collections.generic.List<PropertyDescriptor> additionalpPropertyList = new com.aspose.email.system.collections.generic.List<PropertyDescriptor>();
        additionalpPropertyList.addRange(Array.toGenericList(new  PropertyDescriptor[] { 
            KnownPropertyList.ATTRIBUTE_HIDDEN, 
            KnownPropertyList.MESSAGE_SIZE}));
        findFolder.getFolderShape().setAdditionalProperties(buildPathElementsWithExisting(additionalpPropertyList, buildPathElements(findFolder.getFolderShape().getAdditionalProperties())));
		String folderToLookup = null, sub = null;
		if (subFolderUri != null)
        {
            // with slash separators, the first segment is looked up here and the rest below it
            int idx = StringHelper.indexOf(subFolderUri, "/", (short)4);
            folderToLookup = this.getUseSlashAsFolderSeparator() && idx > -1 ? StringHelper.substring(subFolderUri, 0, idx) : subFolderUri;
            sub = this.getUseSlashAsFolderSeparator() && idx > -1 ? StringHelper.substring(subFolderUri, idx + 1) : null;
        }
        
        if (!StringHelper.isNullOrEmpty(folderToLookup))
        {
            IsEqualToType restriction = new IsEqualToType();
			PathToUnindexedFieldType FolderDisplayNamePath = new PathToUnindexedFieldType();
			FolderDisplayNamePath.setFieldURI(UnindexedFieldURIType.FOLDER_DISPLAY_NAME);
            restriction.setItem(FolderDisplayNamePath);
			FieldURIOrConstantType restrictionContact = new FieldURIOrConstantType();
            restriction.setFieldURIOrConstant(restrictionContact);
            ConstantValueType constantValue = new ConstantValueType();
            constantValue.setValue(folderToLookup);
            restrictionContact.setItem(constantValue);
            RestrictionType findRestriction = new RestrictionType();
            findRestriction.setItem(restriction);
            findFolder.setRestriction(findRestriction);
        }
        
        FindFolderResponseMessageType findFolderResponse = (FindFolderResponseMessageType)this.createServiceBinding().findFolder(findFolder).getResponseMessages().getItems().get(0);
        ExchangeFolderInfoCollection folderList = new ExchangeFolderInfoCollection();

        if (findFolderResponse.getResponseClass() == ResponseClassType.SUCCESS)
        {
            for (BaseFolderType folder : findFolderResponse.getRootFolder().getFolders().getFolderOrCalendarFolderOrContactsFolder())
            {
                ExchangeFolderInfo folderInfo = this.toFolderInfo(folder);
                folderList.addItem(folderInfo);
                
                if (this.getUseSlashAsFolderSeparator() && !StringHelper.isNullOrEmpty(sub) && !StringHelper.isNullOrEmpty(folderToLookup) && StringHelper.areEqual(StringHelper.foldCase(folderInfo.getDisplayName()), StringHelper.foldCase(folderToLookup)))
                {
                    return findFoldersInMailbox(folderInfo.getUri(), sub);
                }
            }
            
            return folderList;
        }
        
        return folderList;        
    }

	protected boolean subscribed;
	private EwsService serviceClient;
	protected CancellationChecker cancellationChecker;

	private final AtomicBoolean isDisposed = new AtomicBoolean(false);

	// Polls the subscription for new events and raises the notification handler of each affected folder.
	private void pollNotifications(Object state)
	{
		Dictionary<String, Integer> folderEventMap = (Dictionary<String, Integer>) state;
		GetEventsType request;
		GetEventsResponseType response;
		String watermark = this.userName;
		isDisposed.set(false);
		while (!isDisposed.get())
		{
			cache.waitOne(getNotificationsCheckInterval());
			if (cancellationChecker.isCancelled())
			{
				return;
			}
			Dictionary<Integer, ServerNotificationEventArgs> serverNotificationsEventSets = new Dictionary<Integer, ServerNotificationEventArgs>();
			request = new GetEventsType();
			request.setSubscriptionId(this.subscriptionId);
			request.setWatermark(watermark);
			response = serviceClient.getEvents(request);
			if (DateTimeConverter.getResponseMessage(response, 0).getResponseClass() == ResponseClassType.ERROR)
			{
				throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[] { }), new Object[] { ObjectHelper.box(DateTimeConverter.getResponseMessage(response, 0).getResponseCode()), DateTimeConverter.getResponseMessage(response, 0).getMessageText() }));
			}
			GetEventsResponseMessageType responseMessage = (GetEventsResponseMessageType)((JAXBElement<?>) response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();
			for (int i = 0; i < responseMessage.getNotification().getCopiedEventOrCreatedEventOrDeletedEvent().size(); i++)
			{
				if (cancellationChecker.isCancelled())
				{
					return;
				}
				JAXBElement<?> oEvent = (JAXBElement<?>) responseMessage.getNotification().getCopiedEventOrCreatedEventOrDeletedEvent().get(i);
				String eventName = oEvent.getName().getLocalPart().replace(StringDecoder.decode(new byte[] { }), "");
				BaseNotificationEventType notification = (BaseNotificationEventType)oEvent.getValue();
				watermark = notification.getWatermark();
				if (notification instanceof BaseObjectChangedEventType)
				{
					int eventType = (int) com.aspose.email.system.Enum.parse(EventTypes.class, eventName);
					FolderIdType folderId = ((BaseObjectChangedEventType)notification).getParentFolderId();
					int wellKnownFolder = ((folderEventMap.containsKey(folderId.getId())) ? folderEventMap.get_Item(folderId.getId()) : 0);
					if (wellKnownFolder != 0)
					{
						if (serverNotificationsEventSets.containsKey(wellKnownFolder))
						{
							serverNotificationsEventSets.get_Item(wellKnownFolder).setEventTypes(serverNotificationsEventSets.get_Item(wellKnownFolder).getEventTypes() | eventType);
						}
						else
						{
							serverNotificationsEventSets.addItem(wellKnownFolder, new ServerNotificationEventArgs(wellKnownFolder, eventType));
						}
					}
				}
			}
			for (int winFolder : serverNotificationsEventSets.getKeys())
			{
				if (cancellationChecker.isCancelled())
				{
					return;
				}
				switch(winFolder)
				{
					case 1:
						if (this.RootFolderServerNotificationsDelegate != null)
						{
							((EventHandler) RootFolderServerNotificationsDelegate).invoke(this, (EventArgs)serverNotificationsEventSets.get_Item(winFolder));
						}
						break;
					case 2:
						if (this.CalendarFolderServerNotificationsDelegate != null)
						{
							((EventHandler) CalendarFolderServerNotificationsDelegate).invoke(this, (EventArgs)serverNotificationsEventSets.get_Item(winFolder));
						}
						break;
					case 3:
						if (this.ContactsFolderServerNotificationsDelegate != null)
						{
							((EventHandler) ContactsFolderServerNotificationsDelegate).invoke(this, (EventArgs)serverNotificationsEventSets.get_Item(winFolder));
						}
						break;
					case 4:
						if (this.DeletedItemsFolderServerNotificationsDelegate != null)
						{
							((EventHandler) DeletedItemsFolderServerNotificationsDelegate).invoke(this, (EventArgs)serverNotificationsEventSets.get_Item(winFolder));
						}
						break;
					case 5:
						if (this.DraftsFolderServerNotificationsDelegate != null)
						{
							((EventHandler) DraftsFolderServerNotificationsDelegate).invoke(this, (EventArgs)serverNotificationsEventSets.get_Item(winFolder));
						}
						break;
					case 6:
						if (this.InboxFolderServerNotificationsDelegate != null)
						{
							((EventHandler) InboxFolderServerNotificationsDelegate).invoke(this, (EventArgs)serverNotificationsEventSets.get_Item(winFolder));
						}
						break;
					case 7:
						if (this.JournalFolderServerNotificationsDelegate != null)
						{
							((EventHandler) JournalFolderServerNotificationsDelegate).invoke(this, (EventArgs)serverNotificationsEventSets.get_Item(winFolder));
						}
						break;
					case 8:
						if (this.NotesFolderServerNotificationsDelegate != null)
						{
							((EventHandler) NotesFolderServerNotificationsDelegate).invoke(this, (EventArgs)serverNotificationsEventSets.get_Item(winFolder));
						}
						break;
					case 9:
						if (this.OutboxFolderServerNotificationsDelegate != null)
						{
							((EventHandler) OutboxFolderServerNotificationsDelegate).invoke(this, (EventArgs)serverNotificationsEventSets.get_Item(winFolder));
						}
						break;
					case 10:
						if (this.SentItemsFolderServerNotificationsDelegate != null)
						{
							((EventHandler) SentItemsFolderServerNotificationsDelegate).invoke(this, (EventArgs)serverNotificationsEventSets.get_Item(winFolder));
						}
						break;
					case 11:
						if (this.TasksFolderServerNotificationsDelegate != null)
						{
							((EventHandler) TasksFolderServerNotificationsDelegate).invoke(this, (EventArgs)serverNotificationsEventSets.get_Item(winFolder));
						}
						break;
				}
			}
		}
	}

	public void send(String from, String to, String subject, String body)
	{
		if (from == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] { }));
		}
		if (to == null)
		{
			throw new AsposeArgumentNullException("");
		}
		if (from.length() == 0)
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] { }));
		}
		if (to.length() == 0)
		{
			throw new AsposeArgumentException("");
		}
		send(new MailMessage(from, to, subject, body));
	}

	public void send(MailMessage message)
	{
		sendMessageWithProperties(message, new com.aspose.email.system.collections.generic.List<ExtendedPropertyType>());
	}

	public void send(MailMessage message, FollowUpOptions messageOptions)
	{
		if (messageOptions != null)
		{
			sendMessageWithProperties(message, buildFollowUpProperties(messageOptions));
		}
		else
		{
			send(message);
		}
	}

	private void sendMessageWithProperties(MailMessage message, com.aspose.email.system.collections.generic.List<ExtendedPropertyType> properties)
	{
		sendMessageInternal(message, properties, null);
	}

	private void sendMessageInternal(MailMessage message, com.aspose.email.system.collections.generic.List<ExtendedPropertyType> properties, String changeKey)
	{
		if (message == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] { }));
		}
		if (message.getFrom() == null)
		{
			throw new AsposeArgumentNullException("A from address must be specified.");
		}
		if ((message.getTo() == null ? 0 : message.getTo().size()) + (message.getCC() == null ? 0 : message.getCC().size()) + (message.getBcc() == null ? 0 : message.getBcc().size()) == 0)
		{
			throw new AsposeArgumentException("A recipient must be specified.");
		}
		EwsService serviceBinding = createServiceBinding();
		if (message.getAlternateViews().size() != 0)
		{
			for (AlternateView view : message.getAlternateViews())
			{
				if (view.source != null)
				{
					Appointment appointment = (view.source instanceof Appointment) ? (Appointment)view.source : null;
					if (appointment != null)
					{
						if (StringHelper.isNullOrEmpty(appointment.getSummary()))
						{
							appointment.setSummary(message.getSubject());
						}
						if (StringHelper.isNullOrEmpty(appointment.getDescription()))
						{
							if (!StringHelper.isNullOrEmpty(message.bodyText))
							{
								if (!StringHelper.isNullOrEmpty(appointment.getDescription()))
								{
									appointment.setDescription(appointment.getDescription() + StringDecoder.decode(new byte[] { }));
								}
								appointment.setDescription(appointment.getDescription() + message.bodyText);
							}
							else if (!StringHelper.isNullOrEmpty(message.alternateBodyText))
							{
								if (!StringHelper.isNullOrEmpty(appointment.getDescription()))
								{
									appointment.setDescription(appointment.getDescription() + "\n");
								}
								appointment.setDescription(appointment.getDescription() + message.alternateBodyText);
							}
						}
						if (appointment.getAttendees().size() == 0)
						{
							appointment.setAttendees(message.getTo());
						}
						if (message.getAttachments() != null)
						{
							appointment.getAttachments().clear();
							for (Attachment attachment : message.getAttachments())
							{
								appointment.getAttachments().addItem(attachment);
							}
						}
						if (!StringHelper.isNullOrEmpty(message.getSubject()))
						{
							appointment.setSummary(message.getSubject());
						}
						if (!StringHelper.isNullOrEmpty(message.getBody()))
						{
							appointment.setDescription(message.getBody());
						}
						if (!StringHelper.isNullOrEmpty(message.getHtmlBody()))
						{
							appointment.setHtmlDescription(message.getHtmlBody());
						}
						switch(appointment.getMethodType())
						{
							case 0:
								this.createAppointment(appointment, changeKey);
								return;
							case 1:
								this.updateAppointment(appointment, changeKey);
								return;
							case 2:
								this.setObjectProperty(appointment.getObjectIdentifier(), changeKey, message.getBody());
								return;
						}
					}
				}
			}
		}
		DistinguishedFolderIdType dfId = new DistinguishedFolderIdType();
		dfId.setId(DistinguishedFolderIdNameType.SENTITEMS);
		TargetFolderIdType targetFolderId = new TargetFolderIdType();
		targetFolderId.setItem(dfId);
		ItemType sent = toItemType(message, true);
		if (properties != null && properties.size() != 0)
		{
			if (sent.getExtendedProperty() != null)
			{
				for (ExtendedPropertyType extProp : sent.getExtendedProperty())
				{
					properties.addItem(extProp);
				}
			}
			sent.setExtendedProperty(properties.toArray(new ExtendedPropertyType[0]));
		}
		CreateItemType request = new CreateItemType();
		request.setSavedItemFolderId(targetFolderId);
		request.setMessageDisposition(MessageDispositionType.SEND_AND_SAVE_COPY);
		request.setSendMeetingInvitations(CalendarItemCreateOrDeleteOperationType.SEND_TO_ALL_AND_SAVE_COPY);
		request.setItems(new NonEmptyArrayOfAllItemsType());
		request.getItems().setItems(new ItemType[] { sent });
		ResponseMessageType responseMessage = (ResponseMessageType) serviceBinding.createItem(request).getResponseMessages().getItems().get(0);
		if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[] { }), new Object[] { ObjectHelper.box(responseMessage.getResponseCode()), responseMessage.getMessageText() }));
		}
		message.isDraft(false);
	}

	public SyncFolderResult syncFolder(String folderUri)
	{
		return syncFolder(new SyncState(folderUri));
	}

	public SyncFolderResult syncFolder(String folderUri, int syncType)
	{
		SyncState syncState = new SyncState();

		syncState.setFolderUri(folderUri);

		syncState.setSyncType(syncType);
		return syncFolder(syncState);
	}

	public SyncFolderResult syncFolder(String folderUri, String syncState)
	{
		return syncFolder(folderUri, syncState, null);
	}

	public SyncFolderResult syncFolder(String folderUri, String syncState, java.lang.Iterable<String> ignoreList)
	{
		SyncState state = new SyncState();
		state.setFolderUri(folderUri);
		state.setItemsSyncState(syncState);
		if (ignoreList != null)
		{
			for (String item : ignoreList)
			{
				state.getIgnoreList().add(item);
			}
		}
		state.setSyncType(1);
		return syncFolder(state);
	}

	///
	/// List sub folders information from the given URI, page by page.
	///
	/// URI for the parent folder.
	/// Page listing information.
	/// Exchange folder page listing.
	public ExchangeFolderPageInfo listSubFoldersByPage(String parentFolderUri, PageInfo page) {
		if (StringHelper.isNullOrEmpty(parentFolderUri)) {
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
			throw new InvalidOperationException(StringHelper.format(StringDecoder.decode(new byte[]{}),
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
				throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}),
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
					ExchangeClientBase3.this.pollNotifications((Object) ExchangeClientBase3.this.folderIndexes);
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
				throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}),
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

}
