package com.aspose.email;

import com.aspose.email.internal.types.TypeConverter;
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
import com.aspose.email.internal.helpers.MathHelper;
import com.aspose.email.internal.helpers.StringHelper;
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
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CopyItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConflictResolutionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeDescriptionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageDispositionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestAttachmentIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SetItemFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.internal.helpers.IntFormatter;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.streams.StreamAction;
import com.aspose.email.internal.streams.StreamActionRunner;
import java.io.OutputStream;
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
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SetFolderFieldType;
import com.aspose.email.internal.streams.StreamAction;
import com.aspose.email.internal.streams.StreamActionRunner;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserIdType;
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
import com.aspose.email.internal.threading.AsyncLocalDataStore;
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
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SendItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfRecipientsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAttachmentsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResolutionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SmartResponseType;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.internal.caching.ObjectCache;
import com.aspose.email.internal.helpers.IntFormatter;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ConvertIdResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ConvertIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AffectedTaskOccurrencesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AlternateIdBaseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AlternateIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarItemCreateOrDeleteOperationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IdFormatType;
import com.aspose.email.internal.helpers.GuidHolder;
import com.aspose.email.internal.helpers.ObjectHelper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderType;
import com.aspose.email.internal.lang.BooleanParser;
import com.aspose.email.internal.runtime.CurrencyValue;
import com.aspose.email.internal.helpers.IntFormatter;
import com.aspose.email.internal.helpers.TypeInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPathsToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPropertyValuesType;
import com.aspose.email.system.exceptions.FormatException;
import javax.xml.bind.JAXBElement;
import com.aspose.email.internal.caching.StringCache;
import com.aspose.email.internal.ae.StringCipher;
import com.aspose.email.internal.runtime.CurrencyValue;
import com.aspose.email.internal.common.EntryIdCodec;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseTypeType;
import java.io.ByteArrayOutputStream;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.ag.Cache;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.internal.ah.XmlWriter;
import com.aspose.email.internal.files.FileHelper;
import com.aspose.email.internal.io.PathUtils;
import com.aspose.email.internal.z.Base64Transform;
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
import com.aspose.email.internal.lang.BooleanParser;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.internal.globalization.DateTimeFormatInfo;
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
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderQueryTraversalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UnsubscribeResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UnsubscribeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NotificationEventTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PullSubscriptionRequestType;
import java.util.concurrent.atomic.AtomicBoolean;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderHierarchyResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderHierarchyResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderHierarchyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderItemsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderItemsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SyncFolderHierarchyCreateOrUpdateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SyncFolderHierarchyDeleteType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SyncFolderItemsCreateOrUpdateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SyncFolderItemsDeleteType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SyncFolderItemsReadFlagType;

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
                            new Object[]{TypeConverter.toStringValue(distinguishedFolderId), folderInfo.getMessageText()});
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
            set_fields = TypeConverter.shift(TypeConverter.shift(set_fields, 10) | 1l, 10); /*FlagRequest*/
        }

        if (followUpOptions.getRecipientsFlagRequest() != null) {
            set_fields = TypeConverter.shift(TypeConverter.shift(set_fields, 10) | 8l, 10); /*RecipientsFlagRequest*/
        }

        if (TypeConverter.shiftBoxed(Long.valueOf(set_fields), 10) != 0l) {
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

	protected String serverUrl;
	protected boolean useImpersonation;
	
	// Internal data
	private int reconnectCount = 1;

	protected AsyncOperation connection;
	
	static ItemType toItemType(MailMessage message, boolean sendFrom, String messageClass, int sendType)
	{
		// Gen message type
		ItemType item;
		switch (sendType)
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
				throw new AsposeArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), EnumExtensions.toString(ItemSendType.class, sendType));
		}
	
		// Put message content
		MemoryStream stream = new MemoryStream();
		try
		{
			message.writeEml(stream);
			item.setMimeContent(new MimeContentType());
			item.getMimeContent().setValue(Base64Encoder.encode(stream.toArray()));
		}
		finally
		{
			if (stream != null) stream.dispose();
		}
		
		// Attach message class
		String mailClass = messageClass;
		if (messageClass == null)
		{
			MapiMessage message2;
			if (message.attachments.size() == 1	&& StringDecoder.decode(new byte[]{}).equals(message.attachments.get_Item(0).getContentType().getMediaType()) && StringDecoder.decode(new byte[]{}).equals(message.attachments.get_Item(0).getName()))
			{
				message2 = new HeaderStateTracker(message.attachments.get_Item(0).getContentData()).toMapiMessage();
			}
			else
			{
				message2 = MapiMessage.fromMailMessage(message, new MapiConversionOptions());
			}
			mailClass = message2.getMessageClass();
		}
		item.setItemClass(mailClass);

		// Set addressing
		MessageType messageType = TypeConverter.asType(item, MessageType.class);
		if (messageType != null)
		{
			if (message.getFrom() != null && sendFrom)
			{
				messageType.setFrom(new SingleRecipientType());
				messageType.getFrom().setItem(new EmailAddressType());
				messageType.getFrom().getItem().setEmailAddress(message.getFrom().getAddress());
				if (messageType.getSender() == null)
				{
					messageType.setSender(new SingleRecipientType());
					messageType.getSender().setItem(new EmailAddressType());
					messageType.getSender().getItem().setEmailAddress(message.getFrom().getAddress());
				}
			}
			if (message.getTo() != null && message.getTo().size() > 0 && sendFrom)
			{
				messageType.setToRecipients(new EmailAddressType[message.getTo().size()]);
				for (int index = 0; index < message.getTo().size(); index++)
				{
					messageType.getToRecipients().add(new EmailAddressType());
					if (StringHelper.isNullOrEmpty(message.getTo().get_Item(index).getId().getEWSId()))
					{
						messageType.getToRecipients(index).setEmailAddress(message.getTo().get_Item(index).getAddress());
						messageType.getToRecipients(index).setRoutingType(StringDecoder.decode(new byte[]{}));
					}
					else 
					{
						messageType.getToRecipients(index).setMailboxType(MailboxTypeType.PRIVATE_DL);
						ItemIdType itemId = new ItemIdType();
						itemId.setId(message.getTo().get_Item(index).getId().getEWSId());
						messageType.getToRecipients(index).setItemId(itemId);
					}
				}
			}
			if (message.getCC() != null && message.getCC().size() > 0 && sendFrom)
			{
				messageType.setCcRecipients(new EmailAddressType[message.getCC().size()]);
				for (int index = 0; index < message.getCC().size(); index++)
				{
					messageType.getCcRecipients().add(new EmailAddressType());
					if (StringHelper.isNullOrEmpty(message.getCC().get_Item(index).getId().getEWSId()))
					{
						messageType.getCcRecipients(index).setEmailAddress(message.getCC().get_Item(index).getAddress());
						messageType.getCcRecipients(index).setRoutingType(StringDecoder.decode(new byte[]{}));
					}
					else
					{
						messageType.getCcRecipients(index).setMailboxType(MailboxTypeType.PRIVATE_DL);
						ItemIdType itemId = new ItemIdType();
						itemId.setId(message.getCC().get_Item(index).getId().getEWSId());
						messageType.getCcRecipients(index).setItemId(itemId);
					}
				}
			}
			if (message.getBcc() != null && message.getBcc().size() > 0 && sendFrom)
			{
				messageType.setBccRecipients(new EmailAddressType[message.getBcc().size()]);
				for (int index = 0; index < message.getBcc().size(); index++)
				{
					messageType.getBccRecipients().add(new EmailAddressType());
					if (StringHelper.isNullOrEmpty(message.getBcc().get_Item(index).getId().getEWSId()))
					{
						messageType.getBccRecipients(index).setEmailAddress(message.getBcc().get_Item(index).getAddress());
						messageType.getBccRecipients(index).setRoutingType(StringDecoder.decode(new byte[]{}));
					}
					else
					{
						messageType.getBccRecipients(index).setMailboxType(MailboxTypeType.PRIVATE_DL);
						ItemIdType itemId = new ItemIdType();
						itemId.setId(message.getBcc().get_Item(index).getId().getEWSId());
						messageType.getBccRecipients(index).setItemId(itemId);
					}
				}
			}
		}
		
		// Add extended properties registered with newly created mail message to the item.
        com.aspose.email.system.collections.generic.List<ExtendedPropertyType> extProps = new com.aspose.email.system.collections.generic.List<ExtendedPropertyType>();	
        
        // Add headers
        for(String key : message.getHeaders().getAllKeys())
        {
            String val = TypeConverter.asType(message.getHeaders().getHeaderValue(key), String.class);
            if (StringHelper.isNullOrEmpty(val))
                continue;
            PathToExtendedFieldType headerInternetProp = new PathToExtendedFieldType();
            headerInternetProp.setDistinguishedPropertySetId(DistinguishedPropertySetType.INTERNET_HEADERS);
            headerInternetProp.setPropertyName(key);
            headerInternetProp.setPropertyType(MapiPropertyTypeType.STRING);
            ExtendedPropertyType extProp = new ExtendedPropertyType();
            extProp.setExtendedFieldURI(headerInternetProp);            
            extProp.setItem(val);
            extProps.addItem(extProp);
        }
        
        // Add field properties
        for(Object key : message.getPropertyMap().getKeys())
        {
            PropertyDescriptor descriptor = TypeConverter.asType(key, PropertyDescriptor.class);
            if (descriptor == null)
                continue;
            extProps.addItem(toExtendedProperty(descriptor, message.getPropertyMap().get_Item(descriptor)));
        }
        
        if (extProps.size() > 0)
        	item.setExtendedProperty(extProps.toArray(new ExtendedPropertyType [0]));
		
		return item;
	}

    /**
     * Deletes specified folder on the server.
     * 
     * @param folderUri The URI of folder to delete.
     */
	public void deleteFolder(String folderUri)
	{
		deleteFolder(folderUri, false);
	}

    /**
     * Deletes specified folder on the server.
     * 
     * @param folderUri The URI of folder to delete.
     * @param deletePermanently Specifies whether to permanently delete item instead of moving it to DeletedItems folder.
     */
    public void deleteFolder(String folderUri, boolean deletePermanently)
    {
        if (folderUri == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (StringHelper.equals(StringHelper.trim(folderUri), StringHelper.EMPTY))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        
        StringCollection folderUris = new StringCollection();
        folderUris.addItem(folderUri);
        deleteFolders(folderUris, deletePermanently);
    }

    /**
     * Deletes specified folders on the server.
     * 
     * @param folders The collection of folders.
     */
	public void deleteFolders(ExchangeFolderInfoCollection folders)
	{
		if (folders == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		if (folders.size() == 0)
			return;
		deleteFolders(folders, false);
	}

    /**
     * Deletes specified folders on the server.
     * 
     * @param folders The collection of folders.
     * @param deletePermanently Specifies whether to permanently delete item instead of moving it to DeletedItems folder.
     */
    public void deleteFolders(ExchangeFolderInfoCollection folders, boolean deletePermanently)
    {
        if (folders == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (folders.size() == 0)
            return;
        
        StringCollection folderUris = new StringCollection();
        for (ExchangeFolderInfo folder : folders)
            folderUris.addItem(folder.getUri());
        deleteFolders(folderUris, deletePermanently);
    }

    /**
     * Deletes specified folders on the server.
     * 
     * @param folderUris The collection of folder URIs.
     */
	public void deleteFolders(StringCollection folderUris)
	{
		if (folderUris == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		if (folderUris.size() == 0)
			return;
		deleteFolders(folderUris, false);
	}

	
	/**
	 * Deletes specified folders on the server.
	 * 
	 * @param folderUris The collection of folder URIs.
	 * @param deletePermanently Specifies whether to permanently delete item instead of moving it to DeletedItems folder.
	 */
	public void deleteFolders(StringCollection folderUris, boolean deletePermanently)
	{
		if (folderUris == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		if (folderUris.size() == 0)
			return;

		// Create request
		DeleteFolderType requestType = new DeleteFolderType();
		requestType.setDeleteType(deletePermanently ? DisposalType.HARD_DELETE : DisposalType.MOVE_TO_DELETED_ITEMS);
		requestType.setFolderIds(new BaseFolderIdType[folderUris.size()]);
		for(int index = 0; index < folderUris.size(); index++)
			requestType.getFolderIds().add(resolveFolderId(folderUris.get_Item(index)));
		
		// Execute request and check results        
		for (ResponseMessageType resp : buildServiceBinding().deleteFolder(requestType).getResponseMessages().getItems())
		{
			if (resp.getResponseClass() != ResponseClassType.SUCCESS)
				throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), 
                    new Object[] { TypeConverter.box(resp.getResponseCode()), resp.getMessageText() }));
		}
	}

	private static String describeFolderId(FolderIdType folderId)
	{
		return StringHelper.format(StringDecoder.decode(new byte[]{}), 
            new Object[] { TypeConverter.boxInteger(folderId.getId().length()), folderId.getId(), folderId.getChangeKey() });
	}

	/**
	 * Obtains size of mailbox.
	 * 
	 * @param folderUri The URI of the folder to start from, or null for the mailbox root.
	 * @return total size of the folder and its sub folders
	 * @deprecated 
	 */
	@Deprecated
    public long getMailboxSizeEx(String folderUri)
    {
        return sumFolderSizes(folderUri);
    }

	/**
     * Obtains size of mailbox.
     * 
     * @param mailbox The mailbox to access.
     */
	public long getMailboxSize(String mailbox)
	{
		// Get all distinguished folders
		long rootSize = 0;
		MailboxFolderUris uris = null;
		{
			long[] tempVar = new long[]{rootSize};
			MailboxFolderUris[] tempVar2 = new MailboxFolderUris[]{uris};
			loadDistinguishedFolders(mailbox, tempVar2, tempVar);
			uris = tempVar2[0];
			rootSize = tempVar[0];
		}

		return rootSize;
	}

	/**
	 * Obtains size of mailbox.
	 * 
	 * @return 
	 */
	public long getMailboxSize()
	{
		return sumFolderSizes(getMailboxInfo().getRootUri());
	}

	/**
	 * Calculate size of folder recursively.
	 * 
	 * @param folderUri
	 * @return total size of folder
	 */
	long sumFolderSizes(String folderUri)
	{
		// Resolve folder
		String uri = folderUri;
        if (uri == null)
            uri = getMailboxInfo().getRootUri();
        
        
        // Get folder information
        // Sum size of folder messages and it's sub folders.
        ExchangeFolderInfo info = getFolderInfo(uri);
        long size = info.getSize();
        for (ExchangeFolderInfo folder : listSubFolders(info.getUri()))
            size += sumFolderSizes(folder.getUri());
        
        return size;
	}

	private static MailAddressCollection toMailAddresses(EmailAddressType emailAddressType, String backup)
	{
		return toMailAddresses(emailAddressType != null ? new EmailAddressType[]{emailAddressType} : null, backup);
	}

	private static MailAddressCollection toMailAddresses(EmailAddressType[] emailAddressTypes, String backup)
	{
		MailAddressCollection result = new MailAddressCollection();
		if (emailAddressTypes == null || emailAddressTypes.length == 0)
		{
			if (backup != null)
				result.addMailAddress(new MailAddress("", backup, true));
			return result;
		}
		for (int index = 0; index < emailAddressTypes.length; index++)
		{
			result.addMailAddress(new MailAddress(emailAddressTypes[index].getEmailAddress(), emailAddressTypes[index].getName(), true));
		}
		return result;
	}

	private MessageStateInfo toItemInfo(ItemType item)
	{
		MessageStateInfo info = new MessageStateInfo();
		
		// First save the custom headers, so we can easily use this information to
        // adjust item properties.
		if (item.getInternetMessageHeaders() != null)
		{
			for (InternetHeaderType header : item.getInternetMessageHeaders().getInternetMessageHeader())
			{
				info.headers.add(header.getHeaderName(), header.getValue());
			}
		}
		if (StringHelper.isNullOrEmpty(info.getSubject()))
		{
			info.setSubject(item.getSubject());
		}
		
		// copy the usual information from the message
		MessageType message = TypeConverter.asType(item, MessageType.class);
		PostItemType postItem = TypeConverter.asType(item, PostItemType.class);
		
		if (TypeConverter.isInstance(item, TaskType.class))
		{
			info.setItemId(toItemIdString(item.getItemId()));
		}
		else 
			info.setItemId(item.getItemId().getId());

		info.setChangeKey(item.getItemId().getChangeKey());
		info.setHasAttachments(item.hasAttachmentsSpecified() && item.hasAttachments());
		info.setSize(item.getSizeSpecified() ? item.getSize().intValue() : 0L);
		if (item.getLastModifiedTimeSpecified())
			info.setLastModifiedTime(DateTimeConverter.toDateTime(item.getLastModifiedTime()));
        else
            info.setLastModifiedTime(DateTime.MinValue.Clone());
		
		if (TypeConverter.isInstance(item, TaskType.class))
		{
			info.setItemKind(3);
		}
		else if (TypeConverter.isInstance(item,CalendarItemType.class))
		{
			info.setItemKind(2);
		}
		else if (TypeConverter.isInstance(item,MessageType.class))
		{
			info.setItemKind(1);
		}
		else if (TypeConverter.isInstance(item, PostItemType.class))
		{
			info.setItemKind(4);
		}
		else if (TypeConverter.isInstance(item, ContactItemType.class))
		{
			info.setItemKind(5);
		}
		else 
			info.setItemKind(0);
		
		info.setItemClass(item.getItemClass());
		if (message != null)
		{
			// MessageType has From/CC/BCC/To/Sender fields
			if (message.getFrom() != null)
				info.setFrom(new MailAddress(message.getFrom().getItem().getEmailAddress(), message.getFrom().getItem().getName(), true));
			info.setCc(toMailAddresses(message.getCcRecipientsArray(), message.getDisplayCc()));
			info.setBcc(toMailAddresses(message.getBccRecipientsArray(), null));
			info.setTo(toMailAddresses(message.getToRecipientsArray(), message.getDisplayTo()));
			if (message.getSender() != null && message.getSender().getItem() != null)
				info.setSender(MailAddress.to_MailAddress(toMailAddresses(message.getSender().getItem(), null)));
            
            if (message.getDateTimeSentSpecified())
                info.setDateSent(DateTimeConverter.toDateTime(message.getDateTimeSent()));
            else
                info.setDateSent(DateTime.MinValue.Clone());

            if (message.getDateTimeReceivedSpecified())
                info.setDateReceived(DateTimeConverter.toDateTime(message.getDateTimeReceived()));
            else
                info.setDateReceived(DateTime.MinValue.Clone());

			info.setMessageId(message.getInternetMessageId());
			info.setRead(message.isRead());
			info.setSubmitted(message.isSubmitted());
			info.setDraft(message.isDraft());
			info.setFromMe(message.isFromMe());
			info.setResend(message.isResend());
			info.setUnmodified(message.isUnmodified());
		}
		else if (postItem != null)
		{
			// PostItemType also has From/CC
			if (postItem.getFrom() != null && postItem.getFrom().getItem() != null)
				info.setFrom(new MailAddress(postItem.getFrom().getItem().getEmailAddress(), postItem.getFrom().getItem().getName(), true));
			info.setCc(toMailAddresses(TypeConverter.cast(null, EmailAddressType[].class), postItem.getDisplayCc()));
			info.setTo(toMailAddresses(TypeConverter.cast(null, EmailAddressType[].class), postItem.getDisplayTo()));
			info.setDateSent(DateTimeConverter.toDateTime(postItem.getDateTimeSent()));
			info.setMessageId(postItem.getInternetMessageId());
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
				PropertyDescriptor descr = toPropertyDescriptor(prop.getExtendedFieldURI());
				Object obj2 = convertValue(descr, prop.getItem(), defaultCharset);
				info.getPropertyMap().addItem(descr, obj2);
				info.getProperties().setProperty(descr, obj2);
			}
		}

		// Read attachments
		if (item.getAttachments() != null && item.getAttachments().size() > 0)
		{
			for (AttachmentType att : item.getAttachments().getItemAttachmentOrFileAttachment())
			{
				ExchangeAttachmentInfo[] out = new ExchangeAttachmentInfo[]{null};
				boolean success = readAttachmentInfo(att, out);
				ExchangeAttachmentInfo attInfo = out[0];
				if (success)
					info.getAttachments().addItem(attInfo);                
			}
		}

		return info;
	}

	private static boolean readAttachmentInfo(AttachmentType attachment, ExchangeAttachmentInfo[] info)
	{
		if (attachment == null)
        {
            info[0] = null;
		    return false;
        }
	    info[0] = new ExchangeAttachmentInfo();
	    info[0].id = attachment.getAttachmentId().getId();
        info[0].name = attachment.getName();                
        if (attachment.getSizeSpecified())
            info[0].size = attachment.getSize();
        return true;
	}
	
	public int getExchangeType()
	{
        RequestServerVersion version = toRequestServerVersion(getServerVersionInfo());
		switch (version.getVersion())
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
        return formatVersion(getServerVersionInfo());
    }

    public int getReconnectCount()
    {
        return this.reconnectCount;
    }

    public void setReconnectCount(int value)
    {
        this.reconnectCount = MathHelper.max(1, value);
    }

    // Pairs a message with a numeric value.
    private static class MessageEntry {
        MailMessage message;
        Long index;
    }

	private String formatVersion(ServerVersionInfo serverVersion) {
        String version = StringHelper.EMPTY;
        if (serverVersion.getMajorVersionSpecified()) {
            if (!serverVersion.getMinorVersionSpecified())
                version = IntFormatter.format(serverVersion.getMajorVersion()
                        .intValue(), CultureInfo.getInvariant());
            else {
                if (!serverVersion.getMajorBuildNumberSpecified())
                    version = StringHelper.format(
                            StringDecoder.decode(new byte[]{}),
                            new Object[] { TypeConverter.box(serverVersion.getMajorVersion()),
                                    TypeConverter.box(serverVersion.getMinorVersion()) });
                else {
                    if (!serverVersion.getMinorBuildNumberSpecified())
                        version = StringHelper.format(
                                StringDecoder.decode(new byte[]{}),
                                new Object[] { TypeConverter.box(serverVersion.getMajorVersion()),
                                        TypeConverter.box(serverVersion.getMinorVersion()),
                                        TypeConverter.box(serverVersion.getMajorBuildNumber()) });
                    else
                        version = StringHelper.format(
                                StringDecoder.decode(new byte[]{}),
                                new Object[] { TypeConverter.box(serverVersion.getMajorVersion()),
                                        TypeConverter.box(serverVersion.getMinorVersion()),
                                        TypeConverter.box(serverVersion.getMajorBuildNumber()),
                                        TypeConverter.box(serverVersion.getMinorBuildNumber()) });
                }
            }
        }
        return version;
    }

    public void saveMessage(final String messageUri, OutputStream stream) {
        StreamActionRunner.run(new StreamAction(stream) {
            @Override
            public void execute(Stream stream) {
                saveMessageInternal(messageUri, stream);
            }
        });
    }

    public void saveMessageInternal(String messageUri, Stream stream) {
        if (StringHelper.isNullOrEmpty(messageUri))
            throw new AsposeArgumentException(
                    StringDecoder.decode(new byte[]{}));
        if (stream == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        MailMessage message = fetchMessage(messageUri);
        if (message != null)
            message.writeTo(stream);
    }

    public void saveMessage(String messageUri, String path) {
        if (StringHelper.isNullOrEmpty(messageUri)) {
            throw new AsposeArgumentException(
                    StringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(path)) {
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

        SoapRequestHandler binding = buildServiceBinding();
        GetItemResponseType response = binding.getItem(request);
        com.aspose.email.system.collections.generic.List<ItemType> items = new com.aspose.email.system.collections.generic.List<ItemType>();

        TextBuffer message = new TextBuffer();
        for (ItemInfoResponseMessageType item : (List<ItemInfoResponseMessageType>) (List) response.getResponseMessages().getItems()) {
            if (item.getResponseClass() == ResponseClassType.ERROR) {
                if(message.getLength() > 0)
                    message.appendLine();
                message.appendFormat(
                        "Object(s) retrieving failed. Response code: {0}, Message text: {1}",
                        new Object[] { TypeConverter.box(item.getResponseCode()),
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
        if (StringHelper.isNullOrEmpty(messageUri)) {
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

        SoapRequestHandler binding = buildServiceBinding();
        UpdateItemResponseType response = binding.updateItem(request);
        if (((ResponseMessageType) response.getResponseMessages().getItems().get(0))
                .getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(
                    StringDecoder.decode(new byte[]{}),
                    new Object[] {
                            TypeConverter.box(((ResponseMessageType) response.getResponseMessages().getItems().get(0))
                                    .getResponseCode()),
                            ((ResponseMessageType) response.getResponseMessages().getItems().get(0))
                                    .getMessageText() }));
        }
    }
        
    public MessageTrackingReportInfo[] findMessageTrackingReport(FindMessageTrackingReportOptions options) {
        throw new ExchangeException(StringHelper.format(
                "This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", 
                new Object[] { getVersionInfo() }));
    }

    public MessageTrackingReport getMessageTrackingReport(GetMessageTrackingReportOptions options) {
        throw new ExchangeException(StringHelper.format(
            "This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
            new Object[] { getVersionInfo() }));
    }

    public MailTips[] getMailTips(GetMailTipsOptions options) {
        throw new ExchangeException(StringHelper.format(
            "This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
            new Object[] { getVersionInfo() }));
    }

    public void createUserConfiguration(UserConfiguration userConfiguration) {
                throw new ExchangeException(StringHelper.format(
                        "This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                        new Object[] { getVersionInfo() }));
    }

    public void updateUserConfiguration(UserConfiguration userConfiguration) {
        throw new ExchangeException(StringHelper.format(
                "This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                new Object[] { getVersionInfo() }));
    }

    public UserConfiguration getUserConfiguration(UserConfigurationName userConfigurationName) {
        throw new ExchangeException(StringHelper.format(
                "This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                new Object[] { getVersionInfo() }));
    }

    public void deleteUserConfiguration(UserConfigurationName userConfigurationName) {
        throw new ExchangeException(StringHelper.format(
                "This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                new Object[] { getVersionInfo() }));
    }
    
	public void createInboxRule(InboxRule rule) {
        createInboxRule(rule, null);
    }

	public void createInboxRule(InboxRule rule, String mailbox) {
        throw new ExchangeException(StringHelper.format(
                "This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                new Object[] { getVersionInfo() }));
    }
    
	public void updateInboxRule(InboxRule rule) {
        updateInboxRule(rule, null);
    }

	public void updateInboxRule(InboxRule rule, String mailbox) {
        throw new ExchangeException(StringHelper.format(
                "This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                new Object[] { getVersionInfo() }));
	}
    
	protected EmailAddressType toEmailAddressType(MailAddress address) {
        EmailAddressType emailAddress = new EmailAddressType();

        if (StringHelper.isNullOrEmpty(address.getId().getEWSId())) {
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
        throw new ExchangeException(StringHelper.format(
                "This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                new Object[] { getVersionInfo() }));
    }

	public InboxRule[] getInboxRules() {
        return getInboxRules(null);
    }
    
	public InboxRule[] getInboxRules(String mailbox) {
        throw new ExchangeException(StringHelper.format(
                "This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                new Object[] { getVersionInfo() }));
    }

	public ExchangeStreamedItem[] exportItems(String... itemIds) {
        throw new ExchangeException(StringHelper.format(
                "This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                new Object[] { getVersionInfo() }));
    }

	public ExchangeUploadItemResult[] updateItems(ExchangeStreamedItem[] items, String parentFolderUri) {
        throw new ExchangeException(StringHelper.format(
                "This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                new Object[] { getVersionInfo() }));
    }

	public ExchangeUploadItemResult[] createItems(ExchangeStreamedItem[] items, String parentFolderUri) {
        throw new ExchangeException(StringHelper.format(
                "This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                new Object[] { getVersionInfo() }));
    }
    
    public ExchangeConversation[] findConversations(String folderId) {
        throw new ExchangeException(StringHelper.format(
                "This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                new Object[] { getVersionInfo() }));
    }

    public void deleteConversationItems(String conversationId) {
        deleteConversationItems(conversationId, null);
    }
    
    public void deleteConversationItems(String conversationId, String contextFolderId) {
        throw new ExchangeException(StringHelper.format(
                "This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                new Object[] { getVersionInfo() }));
    }

    public MailMessageCollection fetchConversationMessages(String conversationId) {
        throw new ExchangeException(StringHelper.format(
                "This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                new Object[] { getVersionInfo() }));
    }

    public void moveConversationItems(String conversationId, String destinationFolderId) {
        moveConversationItems(conversationId, null, destinationFolderId);
    }

    public void moveConversationItems(String conversationId, String contextFolderId, String destinationFolderId) {
        throw new ExchangeException(StringHelper.format(
                "This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                new Object[] { getVersionInfo() }));
    }

    public void copyConversationItems(String conversationId, String destinationFolderId) {
        copyConversationItems(conversationId, null, destinationFolderId);
    }

    public void copyConversationItems(String conversationId, String contextFolderId, String destinationFolderId) {
        throw new ExchangeException(StringHelper.format(
                "This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                new Object[] { getVersionInfo() }));
    }

    public void setConversationReadState(String conversationId, boolean isRead) {
        setConversationReadState(conversationId, null, isRead);
    }

    public void setConversationReadState(String conversationId, String contextFolderId, boolean isRead) {
        throw new ExchangeException(StringHelper.format(
                "This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                new Object[] { getVersionInfo() }));
    }

	public String copyItem(String itemUri, String destinationFolderUri) {
        if (StringHelper.isNullOrEmpty(itemUri)) {
            throw new AsposeArgumentException(
                    "Parameter '{0}' is not specified",
                    StringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(destinationFolderUri)) {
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

        SoapRequestHandler binding = buildServiceBinding();

        List items = binding.copyItem(request).getResponseMessages().getItems();
        MessageType newItem = null;
        // Every response must carry at least one item; the copy's id is taken from the last one.
        for (ItemInfoResponseMessageType message : (List<ItemInfoResponseMessageType>) items) {
            if (message.getResponseClass() != ResponseClassType.ERROR
                    && message.getItems() != null
                    && message.getItems().getItems() != null
                    && message.getItems().getItems().length >= 1) {
                newItem = TypeConverter.as(message.getItems().getItems()[0],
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
        throw new ExchangeException(StringHelper.format(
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

    // Fetches the attachments with their MIME content, keyed by EWS id.
    private Dictionary<String, Attachment> getAttachmentsById(RequestAttachmentIdType[] attachmentIds, boolean excludeContactPhotos) {
        if (attachmentIds == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        if (attachmentIds.length < 1)
            return new Dictionary<String, Attachment>();

        GetAttachmentType body = new GetAttachmentType();
        body.setAttachmentIds(attachmentIds);
        body.setAttachmentShape(new AttachmentResponseShapeType());
        body.getAttachmentShape().setIncludeMimeContent(true);

        GetAttachmentResponseType response = buildServiceBinding().sendMessage(body);
        Dictionary<String, Attachment> result = new Dictionary<String, Attachment>();
        for (ResponseMessageType rm : response.getResponseMessages().getItems()) {
            if ((rm.getResponseClass() != ResponseClassType.SUCCESS))
                continue;

            if (!TypeConverter.isInstance(rm, AttachmentInfoResponseMessageType.class))
                continue;

            for (AttachmentType attachmentType : ((AttachmentInfoResponseMessageType)rm).getAttachments()
                    .getItemAttachmentOrFileAttachment()) {
                if (attachmentType != null) {
                    Attachment att = createAttachment(attachmentType, excludeContactPhotos);
                    if (att != null && !result.containsKey(att.getIdentity().getEWSId()))
                        result.addItem(att.getIdentity().getEWSId(), att);
                }
            }
        }

        return result;
    }

    // Returns null for a contact photo when contact photos are excluded.
    private static Attachment createAttachment(AttachmentType source, boolean excludeContactPhotos) {
        if (source == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));

        MemoryStream stream = new MemoryStream();
        ContentType contentType = StringHelper.isNullOrEmpty(source.getContentType()) ? null : new ContentType(source.getContentType());

        FileAttachmentType fileAttachment = TypeConverter.tryCast(source, FileAttachmentType.class);
        if (fileAttachment != null) {
            if (fileAttachment.isContactPhotoSpecified() && fileAttachment.isContactPhoto() && excludeContactPhotos)
                return null;

            if (fileAttachment.getContent() != null)
                stream = new MemoryStream(fileAttachment.getContent());
        }
        else {
            if (TypeConverter.isInstance(source, ItemAttachmentType.class)) {
                ItemType item = ((ItemAttachmentType)source).getItem();
                if (item.getMimeContent() != null) {
                    stream = new MemoryStream(Base64Encoder.fromBase64String(item.getMimeContent().getValue()));
                }

                if (TypeConverter.isInstance(item, MessageType.class)) {
                    contentType = new ContentType(StringDecoder.decode(new byte[] {}));
                    if (item.getMimeContent() != null && !StringHelper.isNullOrEmpty(item.getMimeContent().getCharacterSet()))
                        contentType.setCharSet(item.getMimeContent().getCharacterSet());
                    if (!StringHelper.isNullOrEmpty(item.getSubject()))
                        contentType.setName(StringHelper.format(StringDecoder.decode(new byte[] {}),
                                new Object[] { StringHelper.trim(item.getSubject(), new char[] {}) }));
                }
            }
        }

        Attachment result = new Attachment(stream, contentType, source.getName(), source.getContentLocation(), source.getContentId());
        result.getIdentity().assignEWSId(source.getAttachmentId().getId());

        return result;
    }

    public void fillContactPhotos(Iterable<ContactPhoto> outlookContactPhotos, Iterable<Attachment> exchangeAttachments) {
        com.aspose.email.system.collections.generic.List<RequestAttachmentIdType> attIds = new com.aspose.email.system.collections.generic.List<RequestAttachmentIdType>();

        for (ContactPhoto photo : outlookContactPhotos) {
            if (photo == null)
                continue;

            RequestAttachmentIdType id = new RequestAttachmentIdType();
            id.setId(photo.getId().getEWSId());
            attIds.addItem(id);
        }

        for (Attachment att : exchangeAttachments) {
            if (att == null)
                continue;

            RequestAttachmentIdType id = new RequestAttachmentIdType();
            id.setId(att.getIdentity().getEWSId());
            attIds.addItem(id);
        }

        RequestAttachmentIdType[] pics = (RequestAttachmentIdType[])attIds.toArray(new RequestAttachmentIdType[0]);
        if (pics.length < 1)
            return;

        Iterable<KeyValuePair<String, Attachment>> attachmentById = getAttachmentsById(pics, false);
        for (KeyValuePair<String, Attachment> picById : attachmentById) {
            for (ContactPhoto ocl : outlookContactPhotos) {
                if (StringHelper.areEqual(picById.getKey(), ocl.getId().getEWSId())) {
                    ocl.assignData(((MemoryStream)picById.getValue().getRawContentStream()).toArray());
                }
            }

            for (Attachment ocl : exchangeAttachments) {
                if (StringHelper.areEqual(picById.getKey(), ocl.getIdentity().getEWSId())) {
                    ocl.assignContentStream(picById.getValue().getRawContentStream());
                }
            }
        }
    }

    public void loadContactPhotos(Iterable<ContactPhoto> outlookContactPhotos, Iterable<MapiAttachment> nativeAttachments) {
        com.aspose.email.system.collections.generic.List<RequestAttachmentIdType> attIds = new com.aspose.email.system.collections.generic.List<RequestAttachmentIdType>();
        for (ContactPhoto photo : outlookContactPhotos) {
            if (photo == null)
                continue;

            RequestAttachmentIdType id = new RequestAttachmentIdType();
            id.setId(photo.getId().getEWSId());
            attIds.addItem(id);
        }

        for (MapiAttachment att : nativeAttachments) {
            if (att == null)
                continue;

            RequestAttachmentIdType id = new RequestAttachmentIdType();
            id.setId(att.getItemId());
            attIds.addItem(id);
        }

        RequestAttachmentIdType[] pics = (RequestAttachmentIdType[])attIds.toArray(new RequestAttachmentIdType[0]);
        if (pics.length < 1)
            return;

        Iterable<KeyValuePair<String, Attachment>> attachmentById = getAttachmentsById(pics, false);
        for (KeyValuePair<String, Attachment> picById : attachmentById) {
            for (ContactPhoto ocl : outlookContactPhotos) {
                if (StringHelper.areEqual(picById.getKey(), ocl.getId().getEWSId())) {
                    ocl.assignData(((MemoryStream)picById.getValue().getRawContentStream()).toArray());
                }
            }

            for (MapiAttachment ocl : nativeAttachments) {
                if (StringHelper.areEqual(picById.getKey(), ocl.getItemId())) {
                    byte[] buffer = getByteArrayPool().rent(1024 * 1024);
                    try {
                        MemoryStream stream = new MemoryStream();
                        int n;
                        while ((n = picById.getValue().getRawContentStream().read(buffer, 0, buffer.length)) > 0) {
                            stream.write(buffer, 0, n);
                        }

                        ocl.setBinaryData(stream.toArray());
                    }
                    finally {
                        getByteArrayPool().return_(buffer);
                    }
                }
            }
        }
    }

    public void mailEnablePublicFolder(String folderUri) {
        setPublicFolderMailEnabled(folderUri, true);
    }

    public void mailDisablePublicFolder(String folderUri) {
        setPublicFolderMailEnabled(folderUri, false);
    }

    private void setPublicFolderMailEnabled(String folderUri, boolean enabled) {
        if (StringHelper.isNullOrEmpty(folderUri))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

        PathToExtendedFieldType firstFieldPath = new PathToExtendedFieldType();
        firstFieldPath.setPropertyTag(StringDecoder.decode(new byte[] {}));
        firstFieldPath.setPropertyType(MapiPropertyTypeType.BOOLEAN);

        ExtendedPropertyType firstFieldValue = new ExtendedPropertyType();
        firstFieldValue.setExtendedFieldURI(firstFieldPath);
        firstFieldValue.setItem(enabled ? "1" : "0");
        FolderType firstFolder = new FolderType();
        firstFolder.setExtendedProperty(new ExtendedPropertyType[] {
                firstFieldValue });

        SetFolderFieldType firstUpdate = new SetFolderFieldType();
        firstUpdate.setItem(firstFieldPath);
        firstUpdate.setItem1(firstFolder);

        PathToExtendedFieldType secondFieldPath = new PathToExtendedFieldType();
        secondFieldPath.setPropertyTag(StringDecoder.decode(new byte[] {}));
        secondFieldPath.setPropertyType(MapiPropertyTypeType.BOOLEAN);

        ExtendedPropertyType secondFieldValue = new ExtendedPropertyType();
        secondFieldValue.setExtendedFieldURI(secondFieldPath);
        secondFieldValue.setItem(enabled ? "1" : "0");
        FolderType secondFolder = new FolderType();
        secondFolder.setExtendedProperty(new ExtendedPropertyType[] { secondFieldValue });

        SetFolderFieldType secondUpdate = new SetFolderFieldType();
        secondUpdate.setItem(secondFieldPath);
        secondUpdate.setItem1(secondFolder);

        FolderChangeType change = new FolderChangeType();
        change.setItem(resolveFolderId(folderUri));
        change.setUpdates(new FolderChangeDescriptionType[] {
                secondUpdate,
                firstUpdate });

        UpdateFolderType body = new UpdateFolderType();
        body.setFolderChanges(new FolderChangeType[] { change });

        UpdateFolderResponseType response = buildServiceBinding().sendMessage(body);
        if (response.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[] {}),
                    new Object[] { TypeConverter.toEnumName(response.getResponseMessages()
                    .getItems().get(0).getResponseCode()), response.getResponseMessages().getItems().get(0).getMessageText() }));
    }

    public ExchangeFolderInfo getFolderInfo(String folder) {
        if (StringHelper.isNullOrEmpty(folder))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

        GetFolderType body = new GetFolderType();
        BaseFolderIdType[] ids = new BaseFolderIdType[] { null };

        if (!tryResolveFolderId(folder, ids)) {
            ExchangeFolderInfoCollection fis = listSubFoldersInMailbox(getMailboxInfo().getRootUri(), folder);
            if (fis.size() == 0)
                throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

            return fis.get_Item(0);
        }

        body.setFolderIds(ids);
        body.setFolderShape(new FolderResponseShapeType());
        body.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        body.getFolderShape().setAdditionalProperties(new BasePathToElementType[0]);
        body.getFolderShape().getAdditionalProperties().add(toExtendedFieldPath(KnownPropertyList.MESSAGE_SIZE));

        GetFolderResponseType response = buildServiceBinding().sendMessage(body);
        if (response.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[] {}),
                    new Object[] { TypeConverter.toEnumName(response.getResponseMessages()
                    .getItems().get(0).getResponseCode()), response.getResponseMessages().getItems().get(0).getMessageText() }));

        return toExchangeFolderInfo(((FolderInfoResponseMessageType)response.getResponseMessages().getItems().get(0))
                .getFoldersArray()[0]);
    }

    public void impersonateUser(int valueType, String value) {
        ExchangeImpersonationType impersonation = new ExchangeImpersonationType();
        impersonation.setConnectingSID(new ConnectingSIDType());
        switch (valueType)
        {
        case 0:
            impersonation.getConnectingSID().setPrimarySmtpAddress(value);
            break;

        case 1:
            impersonation.getConnectingSID().setPrincipalName(value);
            break;

        case 2:
            impersonation.getConnectingSID().setSID(value);
            break;

        case 3:
            impersonation.getConnectingSID().setSmtpAddress(value);
            break;

        default:
            throw new AsposeException(StringDecoder.decode(new byte[] {}));
        }

        setImpersonation(impersonation);
    }

    public void resetImpersonation() {
        setImpersonation((ExchangeImpersonationType)null);
    }

    public void delegateAccess(String delegateSmtpAddress, int permissionLevel, String mailbox) {
        if (StringHelper.isNullOrEmpty(delegateSmtpAddress))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

        delegateAccess(new ExchangeDelegateUser(delegateSmtpAddress, permissionLevel), mailbox);
    }

    public void delegateAccess(ExchangeDelegateUser delegateUser, String mailbox) {
        if (delegateUser == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));

        ExchangeDelegateUserCollection users = new ExchangeDelegateUserCollection();
        users.addItem(delegateUser);

        delegateAccess(users, mailbox);
    }

    public void delegateAccess(ExchangeDelegateUserCollection delegateUsers, String mailbox) {
        if (delegateUsers == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        if (StringHelper.isNullOrEmpty(mailbox))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

        if (delegateUsers.size() == 0)
            return;

        if (buildServiceBinding().getRequestServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007)
            throw new ExchangeException(StringDecoder.decode(new byte[] {}));

        AddDelegateType body = new AddDelegateType();
        if (!StringHelper.isNullOrEmpty(mailbox)) {
            body.setMailbox(new EmailAddressType());
            body.getMailbox().setEmailAddress(mailbox);
        }

        body.setDelegateUsers(new DelegateUserType[delegateUsers.size()]);
        for (int i = 0; i < delegateUsers.size(); i++) {
            body.getDelegateUsers().add(toDelegateUserType(delegateUsers.get_Item(i)));
        }

        AddDelegateResponseMessageType response = buildServiceBinding().sendMessage(body);
        if (response.getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[] {}),
                    new Object[] { TypeConverter.toEnumName(response.getResponseCode()), response.getMessageText() }));

        checkDelegateUserResponses(response.getResponseMessagesArray(), body.getDelegateUsersArray());
    }

    protected String mailboxUri;
    TimeZoneDefinitionType timeZoneDefinition;

    public ExchangeDelegateUserCollection listDelegates(String mailbox) {
        if (StringHelper.isNullOrEmpty(mailbox))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        if (getServiceBinding().getRequestServerVersion().getVersion() == com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeVersionType.EXCHANGE_2007)
            throw new ExchangeException(StringDecoder.decode(new byte[]{}));

        com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetDelegateType delegateRequest = new com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetDelegateType();
        delegateRequest.setIncludePermissions(true);

        if (!StringHelper.isNullOrEmpty(mailbox)) {
            delegateRequest.setMailbox(new EmailAddressType());
            delegateRequest.getMailbox().setEmailAddress(mailbox);
        }

        // Issue request and get response.
        com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetDelegateResponseMessageType delegateResponse =
                getServiceBinding().getDelegate(delegateRequest);
        if (delegateResponse.getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeConverter.toText(delegateResponse.getResponseCode()), delegateResponse.getMessageText()}));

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
                throw new AsposeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeConverter.toText(permissionLevel)}));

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
        if (StringHelper.isNullOrEmpty(mailbox))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        if (delegateUsers.size() == 0)
            return;

        if (getServiceBinding().getRequestServerVersion().getVersion() == com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeVersionType.EXCHANGE_2007)
            throw new ExchangeException(StringDecoder.decode(new byte[]{}));

        com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateDelegateType updateDelegate = new com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateDelegateType();
        if (!StringHelper.isNullOrEmpty(mailbox)) {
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
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeConverter.toText(delegateResponse.getResponseCode()), delegateResponse.getMessageText()}));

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

                    String id = (!StringHelper.isNullOrEmpty(delegateUser.getUserId().getPrimarySmtpAddress())) ? delegateUser.getUserId().getPrimarySmtpAddress() : ((!StringHelper.isNullOrEmpty(delegateUser.getUserId().getDisplayName())) ? delegateUser.getUserId().getDisplayName() : ((!StringHelper.isNullOrEmpty(delegateUser.getUserId().getSID())) ? delegateUser.getUserId().getSID() : ((delegateUser.getUserId().getDistinguishedUserSpecified()) ? delegateUser.getUserId().getDistinguishedUser().value() : StringHelper.EMPTY)));
                    errorMessages.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{id, TypeConverter.intToText(responseIndex)});
                    errorMessages.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{TypeConverter.toText(response.getResponseCode()), response.getMessageText()});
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
                throw new AsposeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeConverter.intToText(permissionLevel)}));
        }
    }

    public void closeAccess(String delegateSmtpAddress, String mailbox) {
        if (StringHelper.isNullOrEmpty(delegateSmtpAddress))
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
        if (StringHelper.isNullOrEmpty(mailbox))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        if (delegateUsers.size() == 0)
            return;

        if (getServiceBinding().getRequestServerVersion().getVersion() == com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeVersionType.EXCHANGE_2007)
            throw new ExchangeException(StringDecoder.decode(new byte[]{}));

        com.aspose.email.microsoft.schemas.exchange.services._2006.messages.RemoveDelegateType removeDelegate = new com.aspose.email.microsoft.schemas.exchange.services._2006.messages.RemoveDelegateType();
        if (!StringHelper.isNullOrEmpty(mailbox)) {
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
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeConverter.toText(delegateResponse.getResponseCode()), delegateResponse.getMessageText()}));
    }

    public void backup(final ExchangeFolderInfoCollection folders, final String fileName, final int options) {
        if (StringHelper.isNullOrEmpty(fileName))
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
        StreamActionRunner.run(new StreamAction(stream) {
            @Override
            public void execute(Stream outStream) {
                ExchangeMailboxClient.this.exportFolders(folders, outStream, options);
            }
        });
    }

	/// <summary>
	/// Exports folders to a Personal Storage written to the given stream.
	/// </summary>
	/// <param name='folders'> Exchange folder collection</param>
	/// <param name='outputStream'> Output stream</param>
	/// <param name='options'> Folder options</param>
	public void exportFolders(ExchangeFolderInfoCollection folders, Stream outputStream, int options)
	{
		if (folders == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

		if (outputStream == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

		if (!outputStream.canWrite())
			throw new NotSupportedException(StringDecoder.decode(new byte[]{}));

		PersonalStorage pst = PersonalStorage.create(outputStream, 0);

		try
		{
			backupFolders(folders, pst, options);
		}
		finally
		{
			if (pst != null)
				pst.dispose();

		}
	}

	private void exportFolder(ExchangeFolderInfo exchFolder, PersonalStorage pst, FolderInfo rootfld, int exportOptions)
	{
		if (exchFolder == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

		if (pst == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

		StringCollection pathArray = new StringCollection();
		FolderInfo pstFolderInfo = null;
		FolderInfo newPstFolderInfo = null;

		if (rootfld == null)
		{
			// Append first level search folder name
			pathArray.addItem(exchFolder.getDisplayName());

			// Search root folder and get folder path
			ExchangeFolderInfo folder = exchFolder;

			String firstLevelParentUri = getMailboxInfo().getRootUri();

			while (!StringHelper.isNullOrEmpty(folder.getParentUri()))
			{
				String prevUri = folder.getParentUri();
				folder = getFolderInfo(folder.getParentUri());

				if (StringHelper.equals(firstLevelParentUri, folder.getUri()) || StringHelper.equals(folder.getUri(), folder.getParentUri()))
				{
					break;
				}

				if (StringHelper.equals(prevUri, folder.getParentUri()))
				{
					break;
				}

				pathArray.addItem(folder.getDisplayName());
			}

			// Create folder path
			pstFolderInfo = pst.getRootFolder();
			for (int i = pathArray.size() - 1; i >= 0; i--)
			{
				newPstFolderInfo = pstFolderInfo.getSubFolder(pathArray.get_Item(i));
				if (newPstFolderInfo == null)
				{
					newPstFolderInfo = pstFolderInfo.addSubFolder(pathArray.get_Item(i));
				}
				pstFolderInfo = newPstFolderInfo;
			}
		}
		else
		{
			newPstFolderInfo = rootfld.getSubFolder(exchFolder.getDisplayName());
			if (newPstFolderInfo == null)
			{
				newPstFolderInfo = rootfld.addSubFolder(exchFolder.getDisplayName());
			}

			pstFolderInfo = newPstFolderInfo;
		}

		int numberInPage = 100;

		// Export folder contents in paged fashion
		ExchangeMessagePageInfo pageInfo = listMessagesByPage(exchFolder.getUri(), numberInPage);

		while (true)
		{
			if (pageInfo.getItems() != null && pageInfo.getItems().size() > 0)
			{
				for (MailMessage message : (Iterable<MailMessage>)fetchMailMessages(pageInfo.getItems()))
				{
					MapiMessage mapiMessage = MapiMessage.fromMailMessage(message, MapiConversionOptions.getUnicodeFormat());

					pstFolderInfo.addMessage(mapiMessage);
				}
			}

			if (pageInfo.getLastPage())
			{
				break;
			}
			else
			{
				pageInfo = listMessagesByPage(exchFolder.getUri(), numberInPage, pageInfo.getPageOffset() + 1);
			}
		}

		if ((exportOptions & 1) == 1)
		{
			// Get sub folders and export
			ExchangeFolderInfoCollection subFolders = listSubFolders(exchFolder.getUri());

			for (ExchangeFolderInfo item : subFolders)
			{
				exportFolder(item, pst, pstFolderInfo, exportOptions);
			}
		}
	}

	/// <summary>
	/// Checks folder exists.
	/// </summary>
	/// <param name='parentFolderUri'> Parent folder URI.</param>
	/// <param name='folderName'> Search folder name.</param>
	/// <param name='folder'> Matched folder.</param>
	/// <returns> True if folder exists otherwise False.</returns>
	public boolean folderExists(String parentFolderUri, String folderName, ExchangeFolderInfo[] folder)
	{
		if (StringHelper.isNullOrEmpty(parentFolderUri))
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

		if (StringHelper.isNullOrEmpty(folderName))
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

		ExchangeFolderInfoCollection folders = findFolders(parentFolderUri, folderName);
		folder[0] = folders.size() == 0 ? null : folders.get_Item(0);
		return folders.size() > 0;
	}

	/// <summary>
	/// Restores contents of pst/ost file into mailbox.
	/// </summary>
	/// <param name='pst'> Personal Storage instance.</param>
	/// <param name='settings'> Specifies options to restore folder. Can be null.</param>
	public void restore(PersonalStorage pst, RestoreSettings settings)
	{
		if (pst == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

		if (settings == null)
			settings = new RestoreSettings();

		if (settings.getFolders() != null)
		{
			for (ExchangeFolderInfo folder : settings.getFolders())
			{
				restoreFolderPath(pst, folder, settings.getOptions(), settings.getBeforeItemCallback());
			}
		}
		else
		{
			for (FolderInfo folder : pst.getRootFolder().getSubFolders())
			{
				if (StringHelper.equals(folder.getDisplayName(), StringDecoder.decode(new byte[]{}), (short)5))
				{
					continue;
				}
				restoreFolder(pst, folder, getMailboxInfo().getRootUri(), settings.getOptions(), settings.getBeforeItemCallback());
			}
		}
	}

	private void restoreFolderPath(PersonalStorage pst, ExchangeFolderInfo sourceFolder, int options, BeforeItemCallback callback)
	{
		if (pst == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

		StringCollection pathArray = new StringCollection();

		pathArray.addItem(sourceFolder.getDisplayName());

		// Search root folder and get folder path
		ExchangeFolderInfo folder = sourceFolder;

		String firstLevelParentUri = getMailboxInfo().getRootUri();

		while (!StringHelper.isNullOrEmpty(folder.getParentUri()))
		{
			folder = getFolderInfo(folder.getParentUri());

			if (StringHelper.equals(firstLevelParentUri, folder.getUri()))
			{
				break;
			}

			pathArray.addItem(folder.getDisplayName());
		}

		// Create folder path
		FolderInfo pstFolderInfo = pst.getRootFolder();
		for (int i = pathArray.size() - 1; i >= 0; i--)
		{
			pstFolderInfo = pstFolderInfo.getSubFolder(pathArray.get_Item(i));
			if (pstFolderInfo == null)
				return; // does not exist
		}

		restoreFolderContents(pst, pstFolderInfo, sourceFolder, options, false, callback);
	}

	private void restoreFolder(PersonalStorage pst, FolderInfo sourceFolder, String parentFolderUri, int options, BeforeItemCallback callback)
	{
		if (pst == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

		if (sourceFolder == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

		ExchangeFolderInfo targetExchFolder = null;
		ExchangeFolderInfo[] folderRef = { targetExchFolder };

		boolean folderMissing = !folderExists(parentFolderUri, sourceFolder.getDisplayName(), folderRef);
		targetExchFolder = folderRef[0];
		if (folderMissing)
		{
			createFolder(parentFolderUri, sourceFolder.getDisplayName());
			folderRef[0] = targetExchFolder;
			folderExists(parentFolderUri, sourceFolder.getDisplayName(), folderRef);
			targetExchFolder = folderRef[0];
		}


		restoreFolderContents(pst, sourceFolder, targetExchFolder, options, true, callback);
	}

	private void restoreFolderContents(PersonalStorage pst, FolderInfo sourceFolder, ExchangeFolderInfo targetExchFolder, int options, boolean restoreSubfolders, BeforeItemCallback callback)
	{
		if (pst == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

		if (sourceFolder == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

		if (callback != null)
		{
			callback.invoke(new ItemCallbackArgs(sourceFolder));
		}

		FolderInfoCollection fldCol = sourceFolder.getSubFolders();

		if ((options & 2) == 2)
		{
			deleteMissingFolders(fldCol, this.listSubFolders(targetExchFolder.getUri()));
		}

		if (restoreSubfolders || (options & 1) == 1)
		{
			// Restore sub folders
			for (FolderInfo subFolder : fldCol)
			{
				restoreFolder(pst, subFolder, targetExchFolder.getUri(), options, callback);
			}
		}

		MessageInfoCollection msgCol = sourceFolder.getContents();

		ExchangeMessageInfoCollection exchMessages = this.listMessages(targetExchFolder.getUri());
		for (MessageInfo messageInfo : msgCol)
		{
			boolean messageFound = false;
			MapiMessage msg = pst.extractMessage(messageInfo);

			for (ExchangeMessageInfo exchMessage : exchMessages)
			{
				if (StringHelper.equals(exchMessage.getSubject(), msg.getSubject()) && (DateTime.op_Equality(exchMessage.getMessageDate().toUniversalTime(), msg.getMessageDate().toUniversalTime()) || DateTime.op_Equality(exchMessage.getMessageDate(), DateTime.MinValue)))
				{
					messageFound = true;
					break;
				}
			}

			MailConversionOptions convertOptions = new MailConversionOptions();
			convertOptions.setConvertAsTnef(true);

			if (messageFound == false)
			{
				MailMessage mailMsg = msg.toMailMessage(convertOptions);
				if (callback != null)
				{
					callback.invoke(new ItemCallbackArgs(mailMsg));
				}
				appendMessage(targetExchFolder.getUri(), mailMsg);
			}
		}

		if ((options & 4) == 4)
		{
			com.aspose.email.system.collections.generic.List<String> uniqueIdsToDelete = new com.aspose.email.system.collections.generic.List<String>();
			for (ExchangeMessageInfo exchMessage : exchMessages)
			{
				boolean messageFound = false;

				for (MessageInfo messageInfo : msgCol)
				{
					MapiMessage msg = pst.extractMessage(messageInfo);

					if (StringHelper.equals(exchMessage.getSubject(), msg.getSubject()) && (DateTime.op_Equality(exchMessage.getMessageDate().toUniversalTime(), msg.getMessageDate().toUniversalTime()) || DateTime.op_Equality(exchMessage.getMessageDate(), DateTime.MinValue)))
					{
						messageFound = true;
						break;
					}
				}

				if (messageFound == false)
				{
					uniqueIdsToDelete.addItem(exchMessage.getUniqueUri());
				}
			}

			deleteItems(uniqueIdsToDelete, DeletionOptions.getDefault());
		}
	}

	private void deleteMissingFolders(FolderInfoCollection fldCol, ExchangeFolderInfoCollection exchFolders)
	{
		ExchangeFolderInfoCollection foldersToDelete = new ExchangeFolderInfoCollection();
		for (ExchangeFolderInfo exchFolder : exchFolders)
		{
			boolean folderFound = false;

			for (FolderInfo sourceFolder : fldCol)
			{
				if (StringHelper.equals(exchFolder.getDisplayName(), sourceFolder.getDisplayName()))
				{
					folderFound = true;
					break;
				}
			}

			if (folderFound == false)
			{
				foldersToDelete.addItem(exchFolder);
			}
		}

		deleteFolders(foldersToDelete, true);
	}

	/// <summary>
	/// Checks user status and working hours and appointments in given time window.
	/// </summary>
	/// <param name='user'> User email address.</param>
	/// <param name='timeWindow'> Time window.</param>
	/// <returns> ExchangeUserAvailability object for given user.</returns>
	public ExchangeUserAvailability checkUserAvailability(String user, DateRange timeWindow)
	{
		if (StringHelper.isNullOrEmpty(user))
			throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[]{}));

		StringCollection users = new StringCollection();
		users.addItem(user);

		return checkUserAvailability(users, timeWindow).get_Item(0);
	}

	/// <summary>
	/// Checks users status and working hours and appointments in given time window.
	/// </summary>
	/// <param name='users'> User email addresses. Cannot be null.</param>
	/// <param name='timeWindow'> Time window. Cannot be null.</param>
	public ExchangeUserAvailabilityCollection checkUserAvailability(StringCollection users, DateRange timeWindow)
	{
		if (users == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

		if (timeWindow == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

		if (users.size() == 0)
			return new ExchangeUserAvailabilityCollection();

		GetUserAvailabilityRequestType req = new GetUserAvailabilityRequestType();
		req.setMailboxDataArray(new MailboxData[users.size()]);

		for (int i = 0; i < users.size(); i++)
		{
			MailboxData data = new MailboxData();
			req.getMailboxDataArray().add(data);
			data.setEmail(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddress());
			data.getEmail().setAddress(users.get_Item(i));
			data.getEmail().setRoutingType(StringDecoder.decode(new byte[]{}));
			data.setAttendeeType(MeetingAttendeeType.ORGANIZER);
		}

		req.setTimeZone(new SerializableTimeZone());
		req.getTimeZone().setDaylightTime(new SerializableTimeZoneTime());
		req.getTimeZone().getDaylightTime().setTime(StringDecoder.decode(new byte[]{}));
		req.getTimeZone().getDaylightTime().setDayOfWeek(DayOfWeekType.SUNDAY);
		req.getTimeZone().setStandardTime(new SerializableTimeZoneTime());
		req.getTimeZone().getStandardTime().setTime(StringDecoder.decode(new byte[]{}));
		req.getTimeZone().getStandardTime().setDayOfWeek(DayOfWeekType.SUNDAY);

		req.setFreeBusyViewOptions(new FreeBusyViewOptionsType());
		req.getFreeBusyViewOptions().setTimeWindow(createDuration(timeWindow));
		req.getFreeBusyViewOptions().getRequestedView().add(StringDecoder.decode(new byte[]{}));

		GetUserAvailabilityResponseType resp = buildServiceBinding().sendMessage(req);

		if (resp.getFreeBusyResponseArray() == null || resp.getFreeBusyResponseArray().size() < 1)
			throw new ExchangeException(StringDecoder.decode(new byte[]{}));

		TextBuffer sb = null;
		ExchangeUserAvailabilityCollection availabilities = new ExchangeUserAvailabilityCollection();
		for (int i = 0; i < resp.getFreeBusyResponseArray().size(); i++)
		{
			FreeBusyResponseType r = (FreeBusyResponseType)resp.getFreeBusyResponseArray().getFreeBusyResponse().get(i);
			if (r == null)
				continue;

			if (r.getResponseMessage().getResponseClass() != ResponseClassType.SUCCESS)
			{
				if (sb == null)
				{
					sb = new TextBuffer(StringDecoder.decode(new byte[]{}));
				}

				sb.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{TypeConverter.convert(r.getResponseMessage().getResponseCode()), r.getResponseMessage().getMessageText()});
			}
			else
			{
				availabilities.addItem(toUserAvailability(users.get_Item(i), r.getFreeBusyView()));
			}
		}

		if (sb != null)
		{
			throw new ExchangeException(sb.toString());
		}

		return availabilities;
	}

	private ExchangeUserAvailability toUserAvailability(String user, FreeBusyView fbv)
	{
		ExchangeUserAvailability info = new ExchangeUserAvailability();

		if (StringHelper.isNullOrEmpty(user))
			throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[]{}));

		if (fbv == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

		info.setUser(user);

		if (fbv.getCalendarEventArray() != null)
		{
			for (CalendarEvent evt : fbv.getCalendarEventArray().getCalendarEvent())
			{
				info.getCalendarAppointments().addItem(toCalendarEvent(evt));
			}
		}

		if (fbv.getWorkingHours() != null)
		{
			SerializableTimeZone tz = fbv.getWorkingHours().getTimeZone();
			info.setStandardTimeRule(new DstRule(tz.getStandardTime().getBias(), tz.getStandardTime().getTime(), tz.getStandardTime().getDayOrder(), tz.getStandardTime().getMonth(), tz.getStandardTime().getDayOfWeek().value(), tz.getStandardTime().getYear()));
			info.setDaylightTimeRule(new DstRule(tz.getDaylightTime().getBias(), tz.getDaylightTime().getTime(), tz.getDaylightTime().getDayOrder(), tz.getDaylightTime().getMonth(), tz.getDaylightTime().getDayOfWeek().value(), tz.getDaylightTime().getYear()));
			info.setBias(tz.getBias());

			for (WorkingPeriod wh : fbv.getWorkingHours().getWorkingPeriodArray().getWorkingPeriod())
			{
				TimeSpan start = TimeSpan.fromMinutes(wh.getStartTimeInMinutes()).Clone();
				TimeSpan end = TimeSpan.fromMinutes(wh.getEndTimeInMinutes()).Clone();

				for (DayOfWeekType dt : wh.getDayOfWeek())
				{
					String dayOfWeek = dt.value();

					// Map the day-of-week value to one or more day indexes
					switch (SEARCH_OPERATOR_NAMES.indexOf(StringHelper.toLower(dayOfWeek)))
					{
					case 0:
						for (int day = 0; day <= 6; day++)
							info.getWorkingHours().addItem(new ExchangeUserWorkingHours(day, start.Clone(), end.Clone()));
						break;
					case 1:
						info.getWorkingHours().addItem(new ExchangeUserWorkingHours(5, start.Clone(), end.Clone()));
						break;
					case 2:
						info.getWorkingHours().addItem(new ExchangeUserWorkingHours(1, start.Clone(), end.Clone()));
						break;
					case 3:
						info.getWorkingHours().addItem(new ExchangeUserWorkingHours(6, start.Clone(), end.Clone()));
						break;
					case 4:
						info.getWorkingHours().addItem(new ExchangeUserWorkingHours(0, start.Clone(), end.Clone()));
						break;
					case 5:
						info.getWorkingHours().addItem(new ExchangeUserWorkingHours(4, start.Clone(), end.Clone()));
						break;
					case 6:
						info.getWorkingHours().addItem(new ExchangeUserWorkingHours(2, start.Clone(), end.Clone()));
						break;
					case 7:
						info.getWorkingHours().addItem(new ExchangeUserWorkingHours(3, start.Clone(), end.Clone()));
						break;
					case 8:
						for (int day = 1; day < 6; day++)
							info.getWorkingHours().addItem(new ExchangeUserWorkingHours(day, start.Clone(), end.Clone()));
						break;
					case 9:
						info.getWorkingHours().addItem(new ExchangeUserWorkingHours(6, start.Clone(), end.Clone()));
						info.getWorkingHours().addItem(new ExchangeUserWorkingHours(0, start.Clone(), end.Clone()));
						break;
					}
				}
			}
		}

		return info;
	}

	private ExchangeCalendarEvent toCalendarEvent(CalendarEvent appt)
	{
		if (appt == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

		ExchangeCalendarEvent info = new ExchangeCalendarEvent();

		info.setDuration(new DateRange());
		info.getDuration().setStartDate(DateTime.specifyKind(EwsDateConverter.convertToDateTime(appt.getStartTime()), 1L).toLocalTime().Clone());
		info.getDuration().setEndDate(DateTime.specifyKind(EwsDateConverter.convertToDateTime(appt.getEndTime()), 1L).toLocalTime().Clone());
		info.setStatus(toFreeBusyStatus(appt.getBusyType()));

		if (appt.getCalendarEventDetails() != null)
		{
			info.setSubject(appt.getCalendarEventDetails().getSubject());
			info.setLocation(appt.getCalendarEventDetails().getLocation());
		}

		return info;
	}

    protected String password;

    protected com.aspose.email.internal.threading.ManualResetEvent cache = new com.aspose.email.internal.threading.ManualResetEvent(false);

    private int convertLegacyFreeBusyStatus(LegacyFreeBusyType type)
    {
        switch (type)
        {
            case BUSY:
                return 0;
            case FREE:
                return 1;
            case NO_DATA:
                return 2;
            case OOF:
                return 3;
            case TENTATIVE:
                return 4;
            case WORKING_ELSEWHERE:
                return 5;
            default:
                throw new AsposeException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { TypeConverter.toText(type) }));
        }
    }

    private Duration createDuration(DateRange range)
    {
        Duration duration = new Duration();
        duration.setStartTime(DateTimeConverter.convert(range.getStartDate().toUniversalTime().Clone()));
        duration.setEndTime(DateTimeConverter.convert(range.getEndDate().toUniversalTime().Clone()));
        return duration;
    }

    public ExchangePermissionCollection getFolderPermissions(String folderUrl)
    {
        if (StringHelper.isNullOrEmpty(folderUrl))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        ExchangePermissionCollection permissions = new ExchangePermissionCollection();
        GetFolderType req = new GetFolderType();
        req.setFolderIds(new BaseFolderIdType[] { resolveFolderId(folderUrl) });
        req.setFolderShape(new FolderResponseShapeType());
        req.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);

        SoapRequestHandler service =  buildServiceBinding();

        GetFolderResponseType response = service.getFolder(req);

        if (((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { TypeConverter.toText(((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText() }));
        }

        FolderInfoResponseMessageType responseMessage = (FolderInfoResponseMessageType)response.getResponseMessages().getItems().get(0);

        if (responseMessage.getFolders() == null || responseMessage.getFolders().size() == 0)
            return permissions;

        if (TypeConverter.isInstance(responseMessage.getFolders().get(0), FolderType.class) || TypeConverter.isInstance(responseMessage.getFolders().get(0), ContactsFolderType.class))
        {
            PermissionSetType permissionSet = null;

            if (TypeConverter.isInstance(responseMessage.getFolders().get(0), FolderType.class))
            {
                permissionSet = ((FolderType)TypeConverter.cast(responseMessage.getFolders().get(0), FolderType.class)) .getPermissionSet();
            }
            if (permissionSet == null && TypeConverter.isInstance(responseMessage.getFolders().get(0), ContactsFolderType.class))
            {
                permissionSet = ((ContactsFolderType)TypeConverter.cast(responseMessage.getFolders().get(0), ContactsFolderType.class)) .getPermissionSet();
            }

            if (permissionSet != null && permissionSet.getPermissions() != null)
            {
                for(PermissionType permission : permissionSet.getPermissions().getPermission())
                {
                    permissions.addItem(toExchangeFolderPermission(permission));
                }
            }
        }
        else if (TypeConverter.isInstance(responseMessage.getFolders().get(0), CalendarFolderType.class))
        {
            CalendarFolderType calFolder = ((CalendarFolderType)TypeConverter.cast(responseMessage.getFolders().get(0), CalendarFolderType.class));
            CalendarPermissionSetType permissionSet = calFolder.getPermissionSet();
            if (permissionSet != null && permissionSet.getCalendarPermissions() != null
                    )
            {
                for(CalendarPermissionType permission : permissionSet.getCalendarPermissions().getCalendarPermission())
                {
                    permissions.addItem(toExchangeCalendarPermission(permission));
                }
            }
        }

        return permissions;
    }

    private int calendarPermissionLevelToRights(CalendarPermissionLevelType level)
    {
        switch (level)
        {
            case NONE:
                return 0x00000000;
            case OWNER:
                return 0x000003D7;
            case PUBLISHING_EDITOR:
                return 0x000000D7;
            case EDITOR:
                return 0x00000057;
            case PUBLISHING_AUTHOR:
                return 0x000000AF;
            case AUTHOR:
                return 0x0000002F;
            case NONEDITING_AUTHOR:
                return 0x0000000F;
            case REVIEWER:
                return 0x00000003;
            case CONTRIBUTOR:
                return 0x00000005;
            case FREE_BUSY_TIME_ONLY:
                return 0x00000400;
            case FREE_BUSY_TIME_AND_SUBJECT_AND_LOCATION:
                return 0x00000800;
            case CUSTOM:
            default:
                return 0x40000000;
        }
    }

    private ExchangeCalendarPermission toExchangeCalendarPermission(CalendarPermissionType permission)
    {
        if (permission == null)
            return null;

        ExchangeFolderUserInfo user;

        if (permission.getUserId() != null)
        {
            user = toExchangeFolderUserInfo(permission.getUserId());
        }
        else
        {
            user = new ExchangeFolderUserInfo();
        }

        ExchangeCalendarPermission result = new ExchangeCalendarPermission(user);
        result.setPermissionLevel(calendarPermissionLevelToRights(permission.getCalendarPermissionLevel()));

        if (permission.canCreateItemsSpecified())
        {
            result.canCreateItems(permission.canCreateItems());
        }
        if (permission.canCreateSubFoldersSpecified())
        {
            result.canCreateSubFolders(permission.canCreateSubFolders());
        }
        if (permission.getDeleteItemsSpecified())
        {
            result.setDeleteItems(permissionActionToValue(permission.getDeleteItems()));
        }
        if (permission.getEditItemsSpecified())
        {
            result.setEditItems(permissionActionToValue(permission.getEditItems()));
        }
        if (permission.isFolderContactSpecified())
        {
            result.setFolderContact(permission.isFolderContact());
        }
        if (permission.isFolderOwnerSpecified())
        {
            result.setFolderOwner(permission.isFolderOwner());
        }
        if (permission.isFolderVisibleSpecified())
        {
            result.setFolderVisible(permission.isFolderVisible());
        }
        if (permission.getReadItemsSpecified())
        {
            result.setReadItems(calendarReadAccessToValue(permission.getReadItems()));
        }

        return result;
    }

    private int calendarReadAccessToValue(CalendarPermissionReadAccessType access)
    {
        switch (access)
        {
            case NONE:
                return 0;
            case TIME_ONLY:
                return 2;
            case TIME_AND_SUBJECT_AND_LOCATION:
                return 4;
            case FULL_DETAILS:
                return 1;
            default:
                throw new AsposeException(StringDecoder.decode(new byte[] {}));
        }
    }

    @Override
    protected void dispose(boolean disposing)
    {
        releaseResources();
        cache.close();

        super.dispose(disposing);
    }

    private int permissionReadAccessToValue(PermissionReadAccessType access)
    {
        switch (access)
        {
            case NONE:
                return 0;
            case FULL_DETAILS:
                return 1;
            default:
                throw new AsposeException(StringDecoder.decode(new byte[] {}));
        }
    }

    private int permissionLevelToRights(PermissionLevelType level)
    {
        switch (level)
        {
            case NONE:
                return 0x00000000;
            case OWNER:
                return 0x000003D7;
            case PUBLISHING_EDITOR:
                return 0x000000D7;
            case EDITOR:
                return 0x00000057;
            case PUBLISHING_AUTHOR:
                return 0x000000AF;
            case AUTHOR:
                return 0x0000002F;
            case NONEDITING_AUTHOR:
                return 0x0000000F;
            case REVIEWER:
                return 0x00000003;
            case CONTRIBUTOR:
                return 0x00000005;
            case CUSTOM:
            default:
                return 0x40000000;
        }
    }

    public ExchangeFolderPermission toExchangeFolderPermission(PermissionType permission)
    {
        if (permission == null)
            return null;

        ExchangeFolderUserInfo user;

        if (permission.getUserId() != null)
        {
            user = toExchangeFolderUserInfo(permission.getUserId());
        }
        else
        {
            user = new ExchangeFolderUserInfo();
        }

        ExchangeFolderPermission result = new ExchangeFolderPermission(user);

        result.setPermissionLevel(permissionLevelToRights(permission.getPermissionLevel()));

        if (permission.canCreateItemsSpecified())
        {
            result.canCreateItems(permission.canCreateItems());
        }
        if (permission.canCreateSubFoldersSpecified())
        {
            result.canCreateSubFolders(permission.canCreateSubFolders());
        }
        if (permission.getDeleteItemsSpecified())
        {
            result.setDeleteItems(permissionActionToValue(permission.getDeleteItems()));
        }
        if (permission.getEditItemsSpecified())
        {
            result.setEditItems(permissionActionToValue(permission.getEditItems()));
        }
        if (permission.isFolderContactSpecified())
        {
            result.setFolderContact(permission.isFolderContact());
        }
        if (permission.isFolderOwnerSpecified())
        {
            result.setFolderOwner(permission.isFolderOwner());
        }
        if (permission.isFolderVisibleSpecified())
        {
            result.setFolderVisible(permission.isFolderVisible());
        }
        if (permission.getReadItemsSpecified())
        {
            result.setReadItems(permissionReadAccessToValue(permission.getReadItems()));
        }

        return result;

    }

    private int permissionActionToValue(PermissionActionType action)
    {
        switch (action)
        {
            case NONE:
                return 0;
            case ALL:
                return 2;
            case OWNED:
                return 1;
            default:
                throw new AsposeException(StringDecoder.decode(new byte[] {}));
        }
    }

    protected PermissionType toPermissionType(ExchangeFolderPermission permission)
    {
        PermissionType result = new PermissionType();

        result.setUserId(toUserIdType(permission.getUserInfo()));

        switch (permission.getPermissionLevel())
        {
            case 0x00000000:
                result.setPermissionLevel(PermissionLevelType.NONE);
                break;
            case 0x000003D7:
                result.setPermissionLevel(PermissionLevelType.OWNER);
                break;
            case 0x000000D7:
                result.setPermissionLevel(PermissionLevelType.PUBLISHING_EDITOR);
                break;
            case 0x00000057:
                result.setPermissionLevel(PermissionLevelType.EDITOR);
                break;
            case 0x000000AF:
                result.setPermissionLevel(PermissionLevelType.PUBLISHING_AUTHOR);
                break;
            case 0x0000002F:
                result.setPermissionLevel(PermissionLevelType.AUTHOR);
                break;
            case 0x0000000F:
                result.setPermissionLevel(PermissionLevelType.NONEDITING_AUTHOR);
                break;
            case 0x00000003:
                result.setPermissionLevel(PermissionLevelType.REVIEWER);
                break;
            case 0x00000005:
                result.setPermissionLevel(PermissionLevelType.CONTRIBUTOR);
                break;
            case 0x40000000:
            default:
                // Any other level is sent as a custom level with its individual rights
                result.setPermissionLevel(PermissionLevelType.CUSTOM);
                result.setCanCreateItems(permission.canCreateItems());
                result.setCanCreateSubFolders(permission.canCreateSubFolders());
                result.setDeleteItems(toPermissionAction(permission.getDeleteItems()));
                result.setEditItems(toPermissionAction(permission.getEditItems()));
                result.setIsFolderContact(permission.isFolderContact());
                result.setIsFolderOwner(permission.isFolderOwner());
                result.setIsFolderVisible(permission.isFolderVisible());
                result.setReadItems(toPermissionReadAccess(permission.getReadItems()));
                break;

        }
        return result;
    }

    private PermissionActionType toPermissionAction(int action)
    {
        switch (action)
        {
            case 0:
                return PermissionActionType.NONE;
            case 1:
                return PermissionActionType.OWNED;
            case 2:
                return PermissionActionType.ALL;
            default:
                return PermissionActionType.NONE;
        }
    }

    private PermissionReadAccessType toPermissionReadAccess(int readAccess)
    {
        switch (readAccess)
        {
            case 0:
                return PermissionReadAccessType.NONE;
            case 1:
                return PermissionReadAccessType.FULL_DETAILS;
            default:
                return PermissionReadAccessType.NONE;
        }
    }

    private ExchangeFolderUserInfo toExchangeFolderUserInfo(UserIdType userId)
    {

        if (userId == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        ExchangeFolderUserInfo result = new ExchangeFolderUserInfo();

        if (userId.getDistinguishedUserSpecified())
        {
            result.setUserAccountType(distinguishedUserToAccountType(userId.getDistinguishedUser()));
        }

        result.setSid(userId.getSID());
        result.setPrimarySmtpAddress(userId.getPrimarySmtpAddress());
        result.setDisplayName(userId.getDisplayName());

        return result;
    }

    private int distinguishedUserToAccountType(DistinguishedUserType distinguishedUser)
    {
        switch(distinguishedUser)
        {
            case ANONYMOUS:
                return 1;
            case DEFAULT:
                return 0;
            default:
                return 0;
        }

    }

    private DistinguishedUserType accountTypeToDistinguishedUser(int userAccount)
    {
        switch(userAccount)
        {
            case 1:
                return DistinguishedUserType.ANONYMOUS;
            case 0:
                return DistinguishedUserType.DEFAULT;
            default:
                return DistinguishedUserType.DEFAULT;
        }
    }

    private UserIdType toUserIdType(ExchangeFolderUserInfo user)
    {
        UserIdType result = new UserIdType();
        switch (user.getUserAccountType())
        {
            case 1:
            case 0:
                result.setDistinguishedUser(accountTypeToDistinguishedUser(user.getUserAccountType()));
                break;
        }

        if (!StringHelper.isNullOrEmpty(user.getDisplayName()))
        {
            result.setDisplayName(user.getDisplayName());
        }
        if (!StringHelper.isNullOrEmpty(user.getPrimarySmtpAddress()))
        {
            result.setPrimarySmtpAddress(user.getPrimarySmtpAddress());
        }
        if (!StringHelper.isNullOrEmpty(user.getSid()))
        {
            result.setSID(user.getSid());
        }

        return result;
    }

    protected ExchangeFolderInfo toExchangeFolderInfo(BaseFolderType baseFolder)
    {
        ExchangeFolderInfo folder = new ExchangeFolderInfo();

        if (baseFolder == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (baseFolder.getFolderId() == null)
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        folder.setDisplayName(baseFolder.getDisplayName());
        folder.setFolderType(folderClassToFolderType(baseFolder.getFolderClass()));
        folder.setFolderClass(baseFolder.getFolderClass());
        folder.setChildCount(baseFolder.getChildFolderCountEx().intValue());
        folder.setTotalCount(baseFolder.getTotalCountEx().intValue());
        folder.setFolderId(formatFolderId(baseFolder.getFolderId()));
        folder.setParentFolderId(baseFolder.getParentFolderId() != null ? formatFolderId(baseFolder.getParentFolderId()) : StringHelper.EMPTY);

        FolderType fldr = TypeConverter.cast(baseFolder, FolderType.class);
        if (fldr != null)
        {
            folder.setUnreadCount(fldr.getUnreadCountSpecified() ? fldr.getUnreadCount().intValue() : -1);
        }
        if (baseFolder.getExtendedProperty() != null)
        {
            for (ExtendedPropertyType prop : baseFolder.getExtendedProperty())
            {
                PropertyDescriptor descriptor = toPropertyDescriptor(prop.getExtendedFieldURI());

                Object value = convertValue(descriptor, prop.getItem(), defaultCharset);

                if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.ATTRIBUTE_HIDDEN))
                {
                    folder.setHidden(Base64Encoder.toBoolean(value));
                }
                if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.MESSAGE_SIZE))
                {
                    folder.setMessageSize(Base64Encoder.toLong(value));
                }
            }
        }

        return folder;
    }

    public UnifiedMessagingConfiguration getUMConfiguration()
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public String playOnPhone(String messageId, String dialString)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public void disconnectPhoneCall(String id)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public CallInformation getCallInfo(String id)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public String[] getServerTimeZoneIds()
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public String[] getServerTimeZoneIds(String... ids)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public String[] getServerTimeZoneIds(Iterable<String> ids)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public String[] markAsJunk(boolean isJunk, String... messageUrisEn)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public String[] markAsJunk(boolean isJunk, boolean moveItem, String ...messageUrisEn)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public String[] markAsJunk(boolean isJunk, Iterable<String> messageUrisEn)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public String[] markAsJunk(boolean isJunk, boolean moveItem, Iterable<String> messageUrisEn)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public void markAsJunk(boolean isJunk, boolean moveItem, Iterable<String> messageUrisEn, String[][] movedMessageIds, String[][] failedMessageIds, String[][] messageErrors)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public void markAllItemsAsRead()
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public void markAllItemsAsUnread()
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public void markAllItemsAsRead(String... folderUris)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    protected Dictionary<String, String> headers = new Dictionary<String, String>();

    public void markAllItemsAsUnread(String... folderIds) {
        throw new ExchangeException(StringHelper
                .format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                        new Object[]{getVersionInfo()}));
    }

    public void markAllItemsAsRead(Iterable<String> folderIds) {
        throw new ExchangeException(StringHelper
                .format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                        new Object[]{getVersionInfo()}));
    }

    public void markAllItemsAsUnread(Iterable<String> folderIds) {
        throw new ExchangeException(StringHelper
                .format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                        new Object[]{getVersionInfo()}));
    }

    public void markAllItems(boolean read, String... folderIds) {
        throw new ExchangeException(StringHelper
                .format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                        new Object[]{getVersionInfo()}));
    }

    public void markAllItems(boolean read, boolean suppressReadReceipts, String... folderIds) {
        throw new ExchangeException(StringHelper
                .format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                        new Object[]{getVersionInfo()}));
    }

    public void markAllItems(boolean read, boolean suppressReadReceipts, Iterable<String> folderIds) {
        throw new ExchangeException(StringHelper
                .format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                        new Object[]{getVersionInfo()}));
    }

    private void submitMessage(SmartResponseType item, MailMessage message, String errorFormat) {
        message.isDraft(false);

        final SoapRequestHandler binding = buildServiceBinding();

        item.setNewBodyContent(new BodyType());
        item.getNewBodyContent().setBodyType(message.isBodyHtml() ? BodyTypeType.HTML : BodyTypeType.TEXT);
        item.getNewBodyContent().setValue(message.getBody());

        if (message.getDeliveryNotificationOptions() == 1) {
            item.setIsReadReceiptRequested(true);
            item.setIsDeliveryReceiptRequested(true);
        }

        com.aspose.email.system.collections.generic.List extendedProps = new com.aspose.email.system.collections.generic.List<>();

        for (String key : message.getHeaders().getAllKeys()) {
            Object value = message.getHeaders().getRawValue(key);
            if (com.aspose.email.internal.types.TypeConverter.isInstance(value, String.class)) {
                final PathToExtendedFieldType pth = new PathToExtendedFieldType();
                pth.setDistinguishedPropertySetId(DistinguishedPropertySetType.INTERNET_HEADERS);
                pth.setPropertyName(key);
                pth.setPropertyType(MapiPropertyTypeType.STRING);

                final ExtendedPropertyType prop = new ExtendedPropertyType();
                prop.setExtendedFieldURI(pth);
                prop.setValue((String) value);

                extendedProps.addItem(prop);
            }
        }

        if (extendedProps.size() > 0 && !com.aspose.email.internal.types.TypeConverter.isInstance(item, ForwardItemType.class)
                && !com.aspose.email.internal.types.TypeConverter.isInstance(item, ReplyToItemType.class)
                && !com.aspose.email.internal.types.TypeConverter.isInstance(item, ReplyAllToItemType.class)) {
            item.setExtendedProperty((ExtendedPropertyType[]) extendedProps.toArray(new ExtendedPropertyType[0]));
        }

        // create draft copy
        final CreateItemType createReq = new CreateItemType();
        createReq.setMessageDisposition(MessageDispositionType.SAVE_ONLY);
        createReq.setItems(new NonEmptyArrayOfAllItemsType());
        createReq.getItems().setItems(new ItemType[]{item});

        final ItemInfoResponseMessageType itemResp = (ItemInfoResponseMessageType) binding.sendMessage(createReq)
                .getResponseMessages().getItems().get(0);
        if (itemResp.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(errorFormat, new Object[]{
                    com.aspose.email.internal.types.TypeConverter.toCodeString(itemResp.getResponseCode()), itemResp
                    .getMessageText()}));
        }

        ItemIdType itemId = new ItemIdType();
        // add attachments
        if (message.getAttachments() != null && message.getAttachments().size() > 0) {
            final ArrayList attachments = new ArrayList();
            MemoryStream ms;
            for (Attachment attachment : message.getAttachments()) {
                final FileAttachmentType fileAttachment = new FileAttachmentType();
                ms = new MemoryStream();
                try {
                    attachment.writeTo(ms);
                    fileAttachment.setContent(ms.toArray());
                } finally {
                    if (ms != null)
                        ms.dispose();
                }

                fileAttachment.setName(attachment.getName());
                fileAttachment.setContentType(attachment.getContentType().getMediaType());

                attachments.addItem(fileAttachment);
            }

            final CreateAttachmentType attachmentReq = new CreateAttachmentType();
            attachmentReq.setAttachments(new NonEmptyArrayOfAttachmentsType());
            attachmentReq.getAttachments().getItemAttachmentOrFileAttachment().addAll(attachments);
            attachmentReq.setParentItemId(itemResp.getItems().getItems()[0].getItemId());
            CreateAttachmentResponseType attachmentResp = binding.sendMessage(attachmentReq);

            final Iterator respIterator = attachmentResp.getResponseMessages().getItems().iterator();
            AttachmentInfoResponseMessageType aitemResp;
            while (respIterator.hasNext()) {
                aitemResp = (AttachmentInfoResponseMessageType) respIterator.next();
                if (aitemResp.getResponseClass() != ResponseClassType.SUCCESS) {
                    throw new ExchangeException(StringHelper.format(errorFormat, new Object[]{
                            com.aspose.email.internal.types.TypeConverter.toCodeString(aitemResp.getResponseCode()), aitemResp
                            .getMessageText()}));
                }
            }

            final AttachmentType attachType;
            final List tempObj = attachmentResp.getResponseMessages().getItems();
            final List tempObj2 = ((AttachmentInfoResponseMessageType) tempObj.get(tempObj.size() - 1))
                    .getAttachments().getItemAttachmentOrFileAttachment();
            attachType = (AttachmentType) tempObj2.get((tempObj2.size() - 1));
            itemId.setChangeKey(
                    attachType.getAttachmentId().getRootItemChangeKey());
            itemId.setId(
                    attachType.getAttachmentId().getRootItemId());
        } else {
            itemId = itemResp.getItems().getItems()[0].getItemId();
        }

        final DistinguishedFolderIdType sentBox = new DistinguishedFolderIdType();
        sentBox.setId(DistinguishedFolderIdNameType.SENTITEMS);

        final SendItemType sendReq = new SendItemType();
        sendReq.setSavedItemFolderId(new TargetFolderIdType());
        sendReq.getSavedItemFolderId().setItem(sentBox);
        sendReq.setSaveItemToFolder(true);
        sendReq.setItemIds(new BaseItemIdType[1]);
        sendReq.getItemIds().add(itemId);

        final ResponseMessageType sendRespMsg = (ResponseMessageType) binding.sendMessage(sendReq)
                .getResponseMessages().getItems().get(0);
        if (sendRespMsg.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(errorFormat, new Object[]{
                    com.aspose.email.internal.types.TypeConverter.toCodeString(sendRespMsg.getResponseCode()), sendRespMsg
                    .getMessageText()}));
        }
    }

    private void replyToItem(MailMessage message, ItemIdType referenceItemId) {
        final ReplyToItemType reply = new ReplyToItemType();
        reply.setReferenceItemId(referenceItemId);

        reply.setCcRecipients(new ArrayOfRecipientsType());
        for (MailAddress address : message.getCC()) {
            reply.getCcRecipients().add(toEmailAddressType(address));
        }

        reply.setBccRecipients(new ArrayOfRecipientsType());
        for (MailAddress address : message.getBcc()) {
            reply.getBccRecipients().add(toEmailAddressType(address));
        }
        this.submitMessage(reply, message, StringDecoder.decode(new byte[]{}));
    }

    private ItemIdType toItemId(ExchangeMessageInfo referencedMessage) {
        final ItemIdType referenceItemId = new ItemIdType();
        MessageStateInfo msi = com.aspose.email.internal.types.TypeConverter.cast(referencedMessage, MessageStateInfo.class);
        referenceItemId.setId(msi.getUniqueUri());
        referenceItemId.setChangeKey(msi.getText());
        return referenceItemId;
    }

    public void reply(MailMessage message, ExchangeMessageInfo referencedMessage) {
        replyToItem(message, toItemId(referencedMessage));
    }

    public void reply(MailMessage message, String referencedUri) {
        replyToItem(message, parseItemId(referencedUri));
    }

    public void replyAll(MailMessage message, ExchangeMessageInfo referencedMessage) {
        final ReplyAllToItemType replyAll = new ReplyAllToItemType();
        replyAll.setReferenceItemId(toItemId(referencedMessage));

        replyAll.setCcRecipients(new ArrayOfRecipientsType());
        for (MailAddress address : message.getCC()) {
            replyAll.getCcRecipients().add(toEmailAddressType(address));
        }

        replyAll.setBccRecipients(new ArrayOfRecipientsType());
        for (MailAddress address : message.getBcc()) {
            replyAll.getBccRecipients().add(toEmailAddressType(address));
        }
        this.submitMessage(replyAll, message, StringDecoder.decode(new byte[]{}));
    }

    private void forwardItem(MailMessage message, ItemIdType referenceItemId) {
        final ForwardItemType forward = new ForwardItemType();
        forward.setReferenceItemId(referenceItemId);

        forward.setSubject(message.getSubject());

        forward.setToRecipients(new EmailAddressType[message.getTo().size()]);
        for (MailAddress address : message.getTo()) {
            forward.getToRecipients().add(toEmailAddressType(address));
        }

        forward.setCcRecipients(new EmailAddressType[message.getCC().size()]);
        for (MailAddress address : message.getCC()) {
            forward.getCcRecipients().add(toEmailAddressType(address));
        }

        forward.setBccRecipients(new EmailAddressType[message.getBcc().size()]);
        for (MailAddress address : message.getBcc()) {
            forward.getBccRecipients().add(toEmailAddressType(address));
        }

        forward.setFrom(new SingleRecipientType());
        forward.getFrom().setItem(toEmailAddressType(message.getFrom()));
        this.submitMessage(forward, message, StringDecoder.decode(new byte[]{}));
    }

    public void forward(MailMessage message, ExchangeMessageInfo referencedMessage) {
        forwardItem(message, toItemId(referencedMessage));
    }

    public void forward(MailMessage message, String referencedUri) {
        forwardItem(message, parseItemId(referencedUri));
    }

    public com.aspose.email.system.collections.generic.List<KeyValuePair<String, String>> getHeaders() {
        com.aspose.email.system.collections.generic.List<KeyValuePair<String, String>> clone;
        synchronized (headers) {
            clone = new com.aspose.email.system.collections.generic.List<KeyValuePair<String, String>>();

            for (KeyValuePair<String, String> kvp : (Iterable<KeyValuePair<String, String>>) headers) {
                clone.addItem(kvp.Clone());
            }
        }

        return clone;
    }

    public void addHeader(String name, String value) {
        synchronized (headers) {
            if (headers.containsKey(name)) {
                headers.removeItemByKey(name);
            }

            headers.addItem(name, value);
        }
    }

    public void removeHeader(String name) {
        synchronized (headers) {
            if (headers.containsKey(name)) {
                headers.removeItemByKey(name);
            }
        }
    }

    public String createDistributionList(ExchangeDistributionList distributionList, MailAddressCollection members) {
        throw new ExchangeException(StringHelper
                .format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                        new Object[]{getVersionInfo()}));
    }

    public void addToDistributionList(ExchangeDistributionList distributionList, MailAddressCollection members) {
        throw new ExchangeException(StringHelper
                .format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                        new Object[]{getVersionInfo()}));
    }

    public void deleteFromDistributionList(ExchangeDistributionList distributionList, MailAddressCollection members) {
        throw new ExchangeException(StringHelper
                .format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                        new Object[]{getVersionInfo()}));
    }

    public void deleteDistributionList(ExchangeDistributionList distributionList, boolean deletePermanently) {
        throw new ExchangeException(StringHelper
                .format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                        new Object[]{getVersionInfo()}));
    }

    public ExchangeDistributionList[] listDistributionLists() {
        throw new ExchangeException(StringHelper
                .format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                        new Object[]{getVersionInfo()}));
    }

    public MailAddressCollection fetchDistributionList(ExchangeDistributionList distributionList) {
        throw new ExchangeException(StringHelper
                .format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                        new Object[]{getVersionInfo()}));
    }

    public MailAddressCollection expandDistributionList(MailAddress mailAddress) {
        throw new ExchangeException(StringHelper
                .format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                        new Object[]{getVersionInfo()}));
    }

    public MapiMessage createCalendarSharingInvitationMessage(String recipient) {
        final MapiMessageBuilder2 builder = new MapiMessageBuilder2();
        final FolderIdType calendarFolder = (FolderIdType) resolveFolderId(getMailboxInfo().getCalendarUri());
        EmailAddressType mailbox = resolveCurrentUser();

        builder.setDisplayName(recipient);
        builder.setSender(new MailAddress(mailbox.getEmailAddress(), mailbox.getName(), true));
        builder.setLegacyDn(getInboxEntryId());
        builder.setSmtpAddress(convertEntryId(calendarFolder.getId(), mailbox.getEmailAddress()));

        return builder.toMapiMessage();
    }

    private EmailAddressType resolveCurrentUser() {
        final ResolveNamesType req = new ResolveNamesType();
        req.setReturnFullContactData(true);
        req.setUnresolvedEntry(((NetworkCredential) getCredentials()).getUserName());

        final ResolveNamesResponseMessageType response = (ResolveNamesResponseMessageType) buildServiceBinding()
                .sendMessage(req).getResponseMessages().getItems().get(0);
        if (response.getResponseClass() == ResponseClassType.ERROR) {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{
                    com.aspose.email.internal.types.TypeConverter.toCodeString(response.getResponseCode()), response
                    .getMessageText()}));
        }

        if ((response.getResolutionSet() != null) && (response.getResolutionSet().getResolution() != null)
                && (response.getResolutionSet().getResolution().size() >= 1)) {

            for (ResolutionType res : response.getResolutionSet().getResolution()) {
                if ((res.getMailbox() != null) && (res.getMailbox().getMailboxType() == MailboxTypeType.MAILBOX)) {
                    // choose first mailbox with type mailbox
                    return res.getMailbox();
                }
            }

            throw new ExchangeException("Empty response was received");
        }

        throw new ExchangeException("Empty response was received");
    }

    private String getInboxEntryId() {
        final GetFolderType gft = new GetFolderType();

        final DistinguishedFolderIdType inbox = new DistinguishedFolderIdType();
        inbox.setId(DistinguishedFolderIdNameType.INBOX);

        gft.setFolderIds(new BaseFolderIdType[]{inbox});

        gft.setFolderShape(new FolderResponseShapeType());
        gft.getFolderShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);

        final PathToExtendedFieldType entryIdPath = new PathToExtendedFieldType();
        entryIdPath.setPropertyTag(StringDecoder.decode(new byte[]{}));
        entryIdPath.setPropertyType(MapiPropertyTypeType.BINARY);
        gft.getFolderShape().setAdditionalProperties(new BasePathToElementType[]{entryIdPath});

        final FolderInfoResponseMessageType gftResp = (FolderInfoResponseMessageType) buildServiceBinding()
                .sendMessage(gft).getResponseMessages().getItems().get(0);
        if (gftResp.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{
                    com.aspose.email.internal.types.TypeConverter.toCodeString(gftResp.getResponseCode()), gftResp
                    .getMessageText()}));
        }

        byte[] entryId = com.aspose.email.internal.helpers.Base64Encoder
                .toBytes(((ExtendedPropertyType) gftResp.getFolders().get(0).getExtendedProperty().get(0)).getItem()
                        .toString());

        // hex string of the entry id without separators
        return StringHelper.replace(BitConverter.toString(entryId), "-", "");
    }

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
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { TypeConverter.box(response.getResponseCode()), response.getMessageText() }));
        }

        return ((AlternateIdType) response.getAlternateId()).getId();
    }

    /***
     * Resolves the FolderId type. If folderUri is null will return current Calendar Folder Item
     * 
     * @param folderUri The folder uri to resolve.
     */
    protected BaseFolderIdType resolveFolderIdOrDefault(String folderUri) {
        if (!StringHelper.isNullOrEmpty(folderUri)) {
            return resolveFolderId(folderUri);
        } else if (!StringHelper.isNullOrEmpty(currentCalendarFolderUri)) {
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
        if (StringHelper.isNullOrEmpty(itemUri)) {
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[] {}));
        }

        com.aspose.email.system.collections.generic.List<String> items = Array.toGenericList(new String[] { itemUri });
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

        com.aspose.email.system.collections.generic.List<ItemIdType> itemsIds = new com.aspose.email.system.collections.generic.List<ItemIdType>();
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
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", TypeConverter.boxInt(options.getType()).intValue());
        }

        request.setItemIds(itemsIds.toArray(new ItemIdType[] {}));
        request.setAffectedTaskOccurrences(AffectedTaskOccurrencesType.ALL_OCCURRENCES);

        // CalendarDeletionOptions addition
        CalendarDeletionOptions calOptions = TypeConverter.tryCast(options, CalendarDeletionOptions.class);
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
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", TypeConverter.boxInt(calOptions.getNotyficationType()).intValue());
            }
        }

        DeleteItemResponseType response = binding.deleteItem(request);
        for (int i = 0; i < response.getResponseMessages().getItems().size(); i++) {
            ResponseMessageType responseMessage = (ResponseMessageType) response.getResponseMessages().getItems().get(i);
            if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS) {

                throw new ExchangeException(StringHelper.format("Deletion failed. Response code: {0}, Message text: {1}", new Object[] { TypeConverter.box(responseMessage.getResponseCode()), responseMessage.getMessageText() }));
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
        com.aspose.email.system.collections.generic.List<Long> flags = new com.aspose.email.system.collections.generic.List<Long>();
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
        com.aspose.email.system.collections.generic.List<MailMessage> mimeMessages = new com.aspose.email.system.collections.generic.List<MailMessage>();
        com.aspose.email.system.collections.generic.List<Long> flags = new com.aspose.email.system.collections.generic.List<Long>();
        for (MapiMessage message : messages) {
            mimeMessages.add(message.toMailMessage(new MailConversionOptions()));
            flags.add((Long) (Object) message.getFlags());
        }
        return appendMessagesToFolder(folderUri, mimeMessages, flags);
    }

    private String[] appendMessagesToFolder(String folderUri, Iterable<MailMessage> messages, com.aspose.email.system.collections.generic.List<Long> flags) {
        if (StringHelper.isNullOrEmpty(folderUri)) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[] {}));
        }

        if (messages == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        com.aspose.email.system.collections.generic.List<ItemType> items = new com.aspose.email.system.collections.generic.List<ItemType>();
        com.aspose.email.system.collections.generic.List<MessageEntry> tempList = new com.aspose.email.system.collections.generic.List<MessageEntry>();
        com.aspose.email.system.collections.generic.List<MailMessage> messageList = new com.aspose.email.system.collections.generic.List<MailMessage>();
        for (MailMessage item : messages) {
            messageList.add(item);
        }

        com.aspose.email.system.collections.generic.List<String> uriList = new com.aspose.email.system.collections.generic.List<String>();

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
                    com.aspose.email.system.collections.generic.List<ExtendedPropertyType> propertyList = new com.aspose.email.system.collections.generic.List<ExtendedPropertyType>();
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
                        temp.appendFormat(StringHelper.concat(new String[] { "Operation failed. Response code: {0}, Message text: {1}", StringDecoder.decode(new byte[] {}) }), new Object[] { TypeConverter.box(message.getResponseCode()), message.getMessageText() });
                    } else {
                        // process result
                        uriList.addItem(message.getItems().getItems()[0].getItemId().getId());
                    }
                }

                if (temp.length() > 0) {
                    throw new ExchangeException(StringHelper.trim(temp.toString()));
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
        if (StringHelper.isNullOrEmpty(folderUri)) {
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

        MapiConverter.copyProperties(message, null, itemType, new PropertyMatcher() {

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
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { TypeConverter.box(((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText() }));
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
        if (StringHelper.isNullOrEmpty(folderId)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        String folderIdClean = StringHelper.replace(folderId, " ", "");
        FolderIdType f = null;

        // first of all check for default folders such as Inbox, Calendar, Contacts
        // and return distinguished types in these cases

        if (StringHelper.areEqual(StringHelper.toLowerInvariant(folderIdClean), StringDecoder.decode(new byte[] {}))) {
            DistinguishedFolderIdType distinguishedFolder = new DistinguishedFolderIdType();
            distinguishedFolder.setId(DistinguishedFolderIdNameType.MSGFOLDERROOT);

            String mailboxSafe = mailbox;
            if (mailboxSafe == null) {
                mailboxSafe = "";
            }

            if (StringHelper.trim(mailboxSafe).length() > 0) {
                distinguishedFolder.setMailbox(new EmailAddressType());
                distinguishedFolder.getMailbox().setEmailAddress(mailbox);
            }

            return distinguishedFolder;
        }

        // check for distinguished folder names
        if (DistinguishedFolderIdNameType.isDefined(StringHelper.toLowerInvariant(folderIdClean))) {
            DistinguishedFolderIdType distinguishedFolder = new DistinguishedFolderIdType();
            distinguishedFolder.setId(DistinguishedFolderIdNameType.fromValue(folderIdClean.toLowerCase()));

            String mailboxSafe = mailbox;
            if (mailboxSafe == null) {
                mailboxSafe = "";
            }

            if (StringHelper.trim(mailboxSafe).length() > 0) {
                distinguishedFolder.setMailbox(new EmailAddressType());
                distinguishedFolder.getMailbox().setEmailAddress(mailbox);
            }

            return distinguishedFolder;
        }

        // folder Id is formatted as <id length>:<id><change key>
        f = new FolderIdType();

        // get delimiter position
        int ixDelimiter = StringHelper.indexOf(folderIdClean, ':');
        if (ixDelimiter < 0) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        // get length of id
        int[] idLengthHolder = { 0 };
        boolean parsed = IntFormatter.tryParse(StringHelper.substring(folderIdClean, 0, ixDelimiter), idLengthHolder);
        int idLength = idLengthHolder[0];

        if (!parsed) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        f.setId(StringHelper.substring(folderIdClean, ixDelimiter + 1, idLength));
        f.setChangeKey(StringHelper.substringFrom(folderIdClean, ixDelimiter + 1 + idLength));

        return f;
    }

    /***
     * Converts the FolderIdType to string format
     */
    protected String formatFolderId(FolderIdType folderId) {
        if (folderId != null && !StringHelper.isNullOrEmpty(folderId.getId())) {
            return StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { TypeConverter.boxInt(folderId.getId().length()), folderId.getId(), folderId.getChangeKey() });
        } else {
            return null;
        }
    }

    private static final PathToUnindexedFieldType pathSubject = createFieldPath(UnindexedFieldURIType.ITEM_SUBJECT);

    /**
     * Creates the new public folder with the specified name inside the public folders root.
     *
     * @param folderName User defined name of the folder.
     * @param permissions The folder permission collection to create folder with.
     * @exception AsposeArgumentException folderName.
     * @return The created public folder information.
     */
    public ExchangeFolderInfo createPublicFolder(String folderName, ExchangeFolderPermissionCollection permissions) {
        if (StringHelper.isNullOrEmpty(folderName)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        if (permissions == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        DistinguishedFolderIdType parentDistinguishedId = new DistinguishedFolderIdType();
        parentDistinguishedId.setId(DistinguishedFolderIdNameType.PUBLICFOLDERSROOT);
        return createFolderIn(parentDistinguishedId, folderName, permissions, null);
    }

    /**
     * Creates the new public folder with the specified name inside the public folders root.
     *
     * @param folderName User defined name of the folder.
     * @param permissions The folder permission collection to create folder with.
     * @param folderType The folder type. See FolderType.
     * @exception AsposeArgumentException folderName.
     * @return The created public folder information.
     */
    public ExchangeFolderInfo createPublicFolder(String folderName, ExchangeFolderPermissionCollection permissions, int folderType) {
        if (StringHelper.isNullOrEmpty(folderName)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        if (permissions == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // Context - PublicFoldersRoot
        DistinguishedFolderIdType parentDistinguishedId = new DistinguishedFolderIdType();
        parentDistinguishedId.setId(DistinguishedFolderIdNameType.PUBLICFOLDERSROOT);

        return createFolderIn(parentDistinguishedId, folderName, permissions, folderTypeToFolderClass(folderType));
    }

    /**
     * Creates the new public folder with the specified name inside mailbox folder with specified ID.
     *
     * @param parentFolderUri The URI of the public folder parent folder.
     * @param folderName User defined name of the folder.
     * @param permissions The folder permission collection to create folder with.
     * @exception AsposeArgumentException folderName.
     * @return The created public folder information.
     */
    public ExchangeFolderInfo createPublicFolder(String parentFolderUri, String folderName, ExchangeFolderPermissionCollection permissions) {
        if (StringHelper.isNullOrEmpty(folderName)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        if (permissions == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(parentFolderUri)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        return createFolderIn(resolveFolderId(parentFolderUri), folderName, permissions, null);
    }

    /**
     * Creates folder with specified name in root folder
     *
     * @param folderName User defined name of the folder.
     * @exception AsposeArgumentException folderName.
     * @return The created folder information.
     */
    public ExchangeFolderInfo createFolder(String folderName) {
        if (StringHelper.isNullOrEmpty(folderName)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        return createFolder(getMailboxInfo().getRootUri(), folderName, null);
    }

    /**
     * Creates folder with specified name and folder type in root folder
     *
     * @param folderName User defined name of the folder.
     * @param folderType The folder type. See FolderType.
     * @exception AsposeArgumentException folderName.
     * @return The created folder information.
     */
    public ExchangeFolderInfo createFolder(String folderName, int folderType) {
        if (StringHelper.isNullOrEmpty(folderName)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }


        return createFolder(getMailboxInfo().getRootUri(), folderName, null, folderTypeToFolderClass(folderType));
    }

    /**
     * Creates folder with specified name inside specified folder
     *
     * @param parentFolderUri The URI of the folder parent folder.
     * @param folderName User defined name of the folder.
     * @exception AsposeArgumentException folderName.
     * @return The created folder information.
     */
    public ExchangeFolderInfo createFolder(String parentFolderUri, String folderName) {
        if (StringHelper.isNullOrEmpty(parentFolderUri)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(folderName)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        return createFolder(parentFolderUri, folderName, null, null);
    }

    /**
     * Creates folder with specified name inside specified folder
     *
     * @param parentFolderUri The URI of the folder parent folder.
     * @param folderName User defined name of the folder.
     * @param folderType The folder type. See FolderType.
     * @exception AsposeArgumentException folderName.
     * @return The created folder information.
     */
    public ExchangeFolderInfo createFolder(String parentFolderUri, String folderName, int folderType) {
        if (StringHelper.isNullOrEmpty(parentFolderUri)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(folderName)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        return createFolder(parentFolderUri, folderName, null, folderTypeToFolderClass(folderType));
    }

    /**
     * Creates folder with specified name inside specified folder
     *
     * @param parentFolderUri The URI of the folder parent folder.
     * @param folderName User defined name of the folder.
     * @param permissions The folder permission collection to create folder with.
     * @exception AsposeArgumentException folderName.
     * @return The created folder information.
     */
    public ExchangeFolderInfo createFolder(String parentFolderUri, String folderName, ExchangeFolderPermissionCollection permissions) {
        if (StringHelper.isNullOrEmpty(parentFolderUri)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(folderName)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        return createFolderIn(resolveFolderId(parentFolderUri), folderName, permissions, null);
    }

    /**
     * Creates folder with specified name and class inside specified folder
     *
     * @param parentFolderUri The URI of the folder parent folder.
     * @param folderName User defined name of the folder.
     * @param permissions The folder permission collection to create folder with.
     * @param folderClass The folder class.
     * @exception AsposeArgumentException folderName.
     * @return The created folder information.
     */
    public ExchangeFolderInfo createFolder(String parentFolderUri, String folderName, ExchangeFolderPermissionCollection permissions, String folderClass) {
        if (StringHelper.isNullOrEmpty(parentFolderUri)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(folderName)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        return createFolderIn(resolveFolderId(parentFolderUri), folderName, permissions, folderClass);
    }

    ExchangeFolderInfo createFolderIn(BaseFolderIdType parentId, String folderPath, ExchangeFolderPermissionCollection permissions, String folderClass) {
        if (parentId == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(folderPath)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        ExchangeFolderInfo folder = null;
        Object folderR = null;
        int separatorIndex = StringHelper.indexOf(folderPath, "/", (short) 4);
        boolean haveSeparator = getUseSlashAsFolderSeparator() && separatorIndex > -1;
        String folderName = haveSeparator ? StringHelper.substring(folderPath, 0, separatorIndex) : folderPath;
        String remainingPath = haveSeparator ? StringHelper.substring(folderPath, separatorIndex + 1) : null;
        com.aspose.email.system.collections.generic.List<ExtendedPropertyType> extendedProperties =
                new com.aspose.email.system.collections.generic.List<ExtendedPropertyType>();
        extendedProperties.addRange(Array.toGenericList(new ExtendedPropertyType[0]));

        if (getUseSlashAsFolderSeparator() && !StringHelper.isNullOrEmpty(remainingPath)) {
            ExchangeFolderInfoCollection matchedFolders = findFoldersUnder(parentId, folderName);
            folder = matchedFolders.size() == 0 ? null : matchedFolders.get_Item(0);
        }

        if (folder == null) {
            // Folder with such name doesn't exist so we can create our folder
            FolderType folderToCreate = new FolderType();
            folderToCreate.setExtendedProperty(extendedProperties.size() > 0
                    ? (ExtendedPropertyType[]) extendedProperties.toArray(new ExtendedPropertyType[0]) : null);
            folderToCreate.setDisplayName(folderName);
            if (!StringHelper.isNullOrEmpty(folderClass)) {
                folderToCreate.setFolderClass(folderClass);
            }

            // Setup custom folder permissions if defined
            if (permissions != null && permissions.size() > 0) {
                folderToCreate.setPermissionSet(new PermissionSetType());
                folderToCreate.getPermissionSet().setPermissions(new PermissionType[permissions.size()]);
                for (int i = 0; i < permissions.size(); i++) {
                    folderToCreate.getPermissionSet().getPermissions().add(toPermissionType(permissions.get_Item(i)));
                }
            }
            TargetFolderIdType targetId = new TargetFolderIdType();
            targetId.setItem(parentId);
            CreateFolderType createFolderItem = new CreateFolderType();
            createFolderItem.setFolders(new FolderType[]{folderToCreate});
            createFolderItem.setParentFolderId(targetId);

            EwsServiceBinding serviceBinding = buildServiceBinding();
            CreateFolderResponseType response = serviceBinding.createFolder(createFolderItem);
            // Send the request once more if it failed and the server version is above 8.0
            if ((serviceBinding.getRequestServerVersion() == null
                    || serviceBinding.getRequestServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007)
                    && (response.getResponseMessages() == null
                    || response.getResponseMessages().getItems() == null
                    || response.getResponseMessages().getItems().size() < 1
                    || ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass()
                    != ResponseClassType.SUCCESS)
                    && getServerVersionInfo() != null && getServerVersionInfo().getMajorVersionSpecified()
                    && (getServerVersionInfo().getMajorVersion().intValue() > 8
                    || getServerVersionInfo().getMajorVersion().intValue() == 8
                    && getServerVersionInfo().getMinorVersion().intValue() > 0)) {
                response = serviceBinding.createFolder(createFolderItem);
            }

            for (FolderInfoResponseMessageType msg : (List<FolderInfoResponseMessageType>) (List) response.getResponseMessages()
                    .getItems()) {
                if (msg.getResponseClass() != ResponseClassType.SUCCESS) {
                    throw new AsposeInvalidOperationException(StringHelper.format(StringDecoder.decode(new byte[]{}),
                            new Object[]{TypeConverter.box(msg.getResponseCode()), msg.getMessageText()}));
                }

                if (msg.getFolders() != null && msg.getFolders().size() > 0) {
                    folder = toExchangeFolderInfo(msg.getFolders().get(0));
                }
            }
        }


        if (folder == null) {
            throw new AsposeInvalidOperationException(StringDecoder.decode(new byte[]{}));
        }

        if (getUseSlashAsFolderSeparator() && !StringHelper.isNullOrEmpty(remainingPath)) {
            // Create the rest of the path inside the folder found or created above
            BaseFolderIdType innerTargetFolderId = resolveFolderId(folder.getUri());
            return createFolderIn(innerTargetFolderId, remainingPath, permissions, folderClass);
        }

        return folder;
    }

    static PropertyDescriptor toPropertyDescriptor(PathToExtendedFieldType fieldPath) {
        PropertyDescriptor result = null;
        int dataType = toDataType(fieldPath.getPropertyType());

        if (fieldPath.getPropertyIdSpecified()) {
            result = new PidLidPropertyDescriptor(fieldPath.getPropertyId().intValue(),
                    dataType,
                    fieldPath.getDistinguishedPropertySetIdSpecified() ?
                            toPropertySet(fieldPath.getDistinguishedPropertySetId()) :
                            (new GuidHolder(fieldPath.getPropertySetId())).copy());
        } else if (!StringHelper.isNullOrEmpty(fieldPath.getPropertyName())) {
            result = new PidNamePropertyDescriptor(fieldPath.getPropertyName(),
                    dataType,
                    fieldPath.getDistinguishedPropertySetIdSpecified() ?
                            toPropertySet(fieldPath.getDistinguishedPropertySetId()) :
                            (new GuidHolder(fieldPath.getPropertySetId())).copy());
        } else {
            int propId = IntFormatter.parse(StringHelper.replace(StringHelper.trim(fieldPath.getPropertyTag()), "", ""), 0x203);
            result = new PidTagPropertyDescriptor(propId, dataType);
        }

        return knownProperties.findOrGetCurrent(result);
    }

    static GuidHolder toPropertySet(DistinguishedPropertySetType distinguishedPropertySet) {
        GuidHolder result = null;

        switch (distinguishedPropertySet) {
            case ADDRESS:
                result = KnownPropertySets.ADDRESS;
                break;
            case APPOINTMENT:
                result = KnownPropertySets.APPOINTMENT;
                break;
            case CALENDAR_ASSISTANT:
                result = KnownPropertySets.CALENDAR_ASSISTANT;
                break;
            case COMMON:
                result = KnownPropertySets.COMMON;
                break;
            case INTERNET_HEADERS:
                result = KnownPropertySets.INTERNET_HEADERS;
                break;
            case MEETING:
                result = KnownPropertySets.MEETING;
                break;
            case PUBLIC_STRINGS:
                result = KnownPropertySets.PUBLIC_STRINGS;
                break;
            case SHARING:
                result = KnownPropertySets.SHARING;
                break;
            case TASK:
                result = KnownPropertySets.TASK;
                break;
            case UNIFIED_MESSAGING:
                result = KnownPropertySets.UNIFIED_MESSAGING;
                break;
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                        new Object[]{TypeConverter.box(distinguishedPropertySet)});
        }

        return result;
    }

    static PathToExtendedFieldType toExtendedFieldPath(PropertyDescriptor propertyDescriptor) {
        PathToExtendedFieldType result = new PathToExtendedFieldType();
        result.setPropertyType(toMapiPropertyType(propertyDescriptor.getDataType()));
        PidLidPropertyDescriptor lid = TypeConverter.tryCast(propertyDescriptor, PidLidPropertyDescriptor.class);

        if (lid != null) {
            result.setPropertyId(TypeConverter.convert(Long.valueOf(lid.getLongId()), 11));
            result.setPropertySetId(lid.getPropertySetGuid().format(""));
            return result;
        }

        PidNamePropertyDescriptor name = TypeConverter.tryCast(propertyDescriptor, PidNamePropertyDescriptor.class);
        if (name != null) {
            result.setPropertyName(name.getName());
            result.setPropertySetId(name.getPropertySetGuid().format(""));
            return result;
        }

        PidTagPropertyDescriptor tag = TypeConverter.tryCast(propertyDescriptor, PidTagPropertyDescriptor.class);
        if (tag != null) {
            result.setPropertyTag(StringHelper.concat(new String[]{"", IntFormatter.format(tag.getId(), "")}));
            return result;
        }

        throw new AsposeArgumentException("Value '{0}' do not supported.", ObjectHelper.box(propertyDescriptor));
    }

    static PathToUnindexedFieldType toUnindexedFieldPath(UnindexedFieldURIType unindexedFieldUri) {
        PathToUnindexedFieldType result = new PathToUnindexedFieldType();
        result.setFieldURI(unindexedFieldUri);
        return result;
    }

    // Matches the constant name without underscores, ignoring case
    static <T extends Enum<?>> T parseEnumValue(Class<T> tClass, String value) {
        T result = null;
        for (T val : tClass.getEnumConstants()) {
            if (val.name().replace("_", "").compareToIgnoreCase(value) == 0) {
                result = val;
                break;
            }
        }

        if (result == null) {
            throw new AsposeNotSupportedException(StringHelper.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{value}));
        }

        return result;
    }

	private static final PathToUnindexedFieldType messageIsReadPath = createFieldPath(UnindexedFieldURIType.MESSAGE_IS_READ);

	/// <summary>
	/// Converts the MAPI property value to a value of the appropriate type.
	/// </summary>
	/// <param name="property">The MAPI property.</param>
	/// <param name="value">The MAPI property value.</param>
	/// <returns>Converted value.</returns>
	static Object convertValue(PropertyDescriptor property, Object value, String pstMessageClass) {
		try {
			CultureInfo cp = CultureInfo.getCurrent();
			String singleString = TypeConverter.tryCast(value, String.class);
			NonEmptyArrayOfPropertyValuesType multi = TypeConverter.tryCast(value, NonEmptyArrayOfPropertyValuesType.class);
			String[] propertyValues = null;
			if (multi != null) {

				// Null items become an empty array, so multi-valued cases return an empty list
				// instead of nothing.
				propertyValues = (multi.getItems() == null ? new String[] {} : multi.getItems().toArray(new String[] {}));
			}

			// Matching enum text is replaced by its ordinal in value, so integer cases below read
			// the ordinal, while string cases still return the original singleString.
			if (KnownPropertyList.propertyEnumTypes.containsKey(property)) {
				TypeInfo descriptor = KnownPropertyList.propertyEnumTypes.get_Item(property);
				if (singleString != null) {
					try {
						value = parseEnumValue(descriptor.getEnumType(), singleString).ordinal();
					} catch (RuntimeException e2) {
						// If value doesn't correspond to any enum defined value
						// then leave it as-is
					}

				} else if (propertyValues != null) {
					com.aspose.email.system.collections.generic.List<Integer> list = new com.aspose.email.system.collections.generic.List<Integer>();
					for (String text : propertyValues) {
						try {
							int val = parseEnumValue(descriptor.getEnumType(), text).ordinal();
							list.addItem(val);
						} catch (RuntimeException exc) {
							// If value doesn't correspond to any enum defined value
							// then leave it as-is
						}
					}
					// Entries that match no enum constant are dropped. If none match, value keeps
					// the original multi-valued object.
					if (list.size() > 0) {
						value = list.toArray(new Integer[] {});
					}
				}
			}

			// Cases are MAPI property type codes.
			switch (property.getDataType()) {
			case 0:
			case 1:
			case 13:
			case 251:
			case 253:
			case 254:
				return singleString;

			case 2:
				return TypeConverter.box(Base64Encoder.toInt16(value));
			case 3:
			case 10:
				return TypeConverter.boxInteger(Base64Encoder.toInt32(value));
			case 4:
				// Both '.' and ',' become the current culture's decimal separator, so "1.5" and
				// "1,5" parse alike. With separator ",", "1.5" becomes "1,5".
				return (TypeConverter.box(Base64Encoder.toSingle((StringHelper.replace(StringHelper.replace((String) value, ".", cp.getNumberFormat().getDecimalSeparator()), ",", cp.getNumberFormat().getDecimalSeparator())))));
			case 5:
				return (TypeConverter.box(Base64Encoder.toDouble((StringHelper.replace(StringHelper.replace((String) value, ".", cp.getNumberFormat().getDecimalSeparator()), ",", cp.getNumberFormat().getDecimalSeparator())))));
			// The stored integer is scaled by 10000, so "1234500" yields 123.45.
			case 6: {
				return TypeConverter.box(CurrencyValue
						.divide(Base64Encoder.toDecimal(value), TypeConverter.convert(Integer.valueOf(10000), 9)));
			}
			case 7: {
				return TypeConverter.box(OleDateConverter.fromOleDate(Base64Encoder.toDouble((StringHelper.replace(StringHelper.replace((String) value, ".", cp.getNumberFormat().getDecimalSeparator()), ",",
						cp.getNumberFormat().getDecimalSeparator())))));
			}
			case 11: {
				if (TypeConverter.isType(value, String.class)) {
					boolean[] parsedValue = {false};
					boolean parsed = BooleanParser.tryParse(singleString, parsedValue);
					boolean flag = parsedValue[0];
					if (parsed) {
						return TypeConverter.box(flag);
					}
					// Not "true"/"false": treat the text as a number
					return TypeConverter.box(Base64Encoder.toBoolean(Integer.valueOf(IntFormatter.parse(singleString))));
				}
				return TypeConverter.box(Base64Encoder.toBoolean(value));
			}
			case 20:
				return TypeConverter.box(Base64Encoder.toInt64(value));
			case 30:
			case 31:
				return singleString;
			case 64:
				// The parsed date is converted to local time, which depends on pstMessageClass.
				return TypeConverter.box(convertToLocalTime(DateTime.parse(singleString).Clone(), pstMessageClass));
			case 72:
				return TypeConverter.box(new GuidHolder((String) value));
			case 258:
				return (Base64Encoder.fromBase64String((String) value));
			case 4098: {
				com.aspose.email.system.collections.generic.List<Object> list = new com.aspose.email.system.collections.generic.List<Object>();

				if (propertyValues != null) {
					for (String item : propertyValues) {
						list.addItem(Base64Encoder.toInt16(item));
					}
				}
				return list;
			}
			case 4099: {
				com.aspose.email.system.collections.generic.List<Object> list = new com.aspose.email.system.collections.generic.List<Object>();
				if (propertyValues != null) {
					for (String item : propertyValues) {
						list.addItem(Base64Encoder.toInt32(item));
					}
				}

				return list;
			}
			case 4100: {
				com.aspose.email.system.collections.generic.List<Object> list = new com.aspose.email.system.collections.generic.List<Object>();
				if (propertyValues != null) {
					for (String item : propertyValues) {
						list.addItem(Base64Encoder.toSingle((StringHelper.replace(StringHelper.replace(item, ".", cp.getNumberFormat().getDecimalSeparator()), ",",
								cp.getNumberFormat().getDecimalSeparator()))));
					}
				}

				return list;
			}
			case 4101: {
				com.aspose.email.system.collections.generic.List<Object> list = new com.aspose.email.system.collections.generic.List<Object>();
				if (propertyValues != null) {
					for (String item : propertyValues) {
						list.addItem(Base64Encoder.toDouble((StringHelper.replace(StringHelper.replace(item, ".", cp.getNumberFormat().getDecimalSeparator()), ",",
								cp.getNumberFormat().getDecimalSeparator()))));
					}
				}

				return list;
			}
			case 4102: {
				com.aspose.email.system.collections.generic.List<Object> list = new com.aspose.email.system.collections.generic.List<Object>();
				if (propertyValues != null) {
					for (String item : propertyValues) {
						list.addItem(CurrencyValue
								.divide(Base64Encoder.toDecimal(item), TypeConverter.convert(Integer.valueOf(10000), 9)).Clone());
					}
				}

				return list;
			}
			case 4103: {
				com.aspose.email.system.collections.generic.List<Object> list = new com.aspose.email.system.collections.generic.List<Object>();
				if (propertyValues != null) {
					for (String item : propertyValues) {
						list.addItem(OleDateConverter.fromOleDate(Base64Encoder.toDouble((StringHelper.replace(StringHelper.replace(item, ".", cp.getNumberFormat().getDecimalSeparator()), ",",
								cp.getNumberFormat().getDecimalSeparator())))).Clone());
					}
				}

				return list;
			}
			case 4107: {
				com.aspose.email.system.collections.generic.List<Object> list = new com.aspose.email.system.collections.generic.List<Object>();
				if (propertyValues != null) {
					for (String item : propertyValues) {
						list.addItem(Base64Encoder.toBoolean(value));
					}
				}

				return list;
			}
			case 4116: {
				com.aspose.email.system.collections.generic.List<Object> list = new com.aspose.email.system.collections.generic.List<Object>();
				if (propertyValues != null) {
					for (String item : propertyValues) {
						list.addItem(Base64Encoder.toInt64(item));
					}
				}
				return list;
			}
			// The raw string array is returned as-is. It is null when value was not a multi-valued
			// object.
			case 4126:
			case 4127:
				return propertyValues;
			case 4160: {
				com.aspose.email.system.collections.generic.List<Object> list = new com.aspose.email.system.collections.generic.List<Object>();
				if (propertyValues != null) {
					for (String item : propertyValues) {
						list.addItem(convertToLocalTime(DateTime.parse(item).Clone(), pstMessageClass).Clone());
					}
				}

				return list;
			}
			case 4168: {
				com.aspose.email.system.collections.generic.List<Object> list = new com.aspose.email.system.collections.generic.List<Object>();
				if (propertyValues != null) {
					for (String guidText : propertyValues) {
						list.addItem(new GuidHolder(guidText));
					}
				}
				return list;
			}
			case 4354: {
				com.aspose.email.system.collections.generic.List<Object> list = new com.aspose.email.system.collections.generic.List<Object>();
				if (propertyValues != null) {

					for (String item : propertyValues) {
						list.addItem(Base64Encoder.fromBase64String(item));
					}

				}

				return list;
			}
			// Any type code without a case here is rejected rather than passed through.
			default:
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
						TypeConverter.boxInteger(property.getDataType()).intValue());
			}
		} catch (FormatException exc) {
			throw new ExchangeException("MapiProperty [{0}] has invalid value: {1}", property, value);
		}
	}

	/// <summary>
	/// Converts <see cref="PropertyDescriptor"/> and its value to <see cref="ExtendedPropertyType"/> instance.
	/// </summary>
	/// <param name="mapiProperty">The mapi property.</param>
	/// <param name="value">The value.</param>
	/// <returns>Instance of <see cref="ExtendedPropertyType"/> class.</returns>
	static ExtendedPropertyType toExtendedProperty(PropertyDescriptor mapiProperty, Object value) {
		// Delegates with a null third argument.
		return toExtendedProperty(mapiProperty, value, null);
	}

	/// <summary>
	/// Determines whether [is array of type] [the specified value].
	/// </summary>
	/// <param name="value">The value.</param>
	/// <param name="type">The type.</param>
	/// <returns>
	///   <c>true</c> if [is array of type] [the specified value]; otherwise, <c>false</c>.
	/// </returns>
	static boolean isArrayOfType(Object value, Class<?> type) {
		// Arrays match only on their exact component type, so a subclass component type gives
		// false.
		if (value.getClass().isArray()) {
			return value.getClass().getComponentType() == type;
		}

		// An Iterable is judged by its first non-null element only. An empty one gives true; one
		// holding only nulls gives false.
		if (value instanceof Iterable) {
			int nullCount = 0;
			for (Object i : ((Iterable) value)) {
				if (i != null) {
					return type.isInstance(i);
				}

				++nullCount;
			}

			return nullCount == 0;
		}

		return false;
	}

	/// <summary>
	/// Tries the convert the given <see cref="NonEmptyArrayOfPathsToElementType"/> instance to collection of <see cref="BasePathToElementType"/> instances.
	/// </summary>
	/// <param name="paths">The array of paths to elements.</param>
	/// <returns>Collection of <see cref="BasePathToElementType"/> instances.</returns>
	protected Iterable<BasePathToElementType> toPathList(NonEmptyArrayOfPathsToElementType paths) {
		com.aspose.email.system.collections.generic.List<BasePathToElementType> result = new com.aspose.email.system.collections.generic.List<BasePathToElementType>();
		// A null paths argument yields an empty list, never null.
		if (paths == null) {
			return result;
		}

		// Every path element's value must be a BasePathToElementType, or the cast throws
		// ClassCastException.
		for (JAXBElement element : paths.getPath()) {
			result.add((BasePathToElementType) element.getValue());
		}

		return result;
	}

	/// <summary>
	/// Converts an array or an iterable object to <see cref="Iterable"/>.
	/// </summary>
	/// <param name="value">The value.</param>
	/// <returns>Collection of the value's elements.</returns>
	protected static Iterable<?> asIterable(Object value) {
		if (value.getClass().isArray()) {
			return ArrayHelper.toIterable(value);
		}

		// A value that is neither an array nor an Iterable throws ClassCastException here. A null
		// value throws NullPointerException earlier at getClass.
		return (Iterable) value;
	}

    static ExtendedPropertyType toExtendedProperty(PropertyDescriptor descriptor, Object value, String timeZoneString)
    {
        PathToExtendedFieldType fieldURI = toExtendedFieldPath(descriptor);
        ExtendedPropertyType result = new ExtendedPropertyType();
        com.aspose.email.system.collections.generic.List<String> data = new com.aspose.email.system.collections.generic.List<String>();

        result.setExtendedFieldURI(fieldURI);

        // data type that is written as an empty list of values
        final int emptyValuesType = 999999;

        NonEmptyArrayOfPropertyValuesType arrayOfPropertyValues = new NonEmptyArrayOfPropertyValuesType();

        if ( value == null)
            return result;

        switch (descriptor.getDataType())
        {
            case 0:
            case 1:
            case 13:
            case 251:
            case 253:
            case 254:
            {
                result.setItem(value.toString());
            }
            break;

            case 2:
            case 3:
            case 10:
            case 20:
            {
                if ((value instanceof LegacyFreeBusyType) && (
                    (descriptor.getCanonicalName()==KnownPropertyList.BUSY_STATUS.getCanonicalName()) ||
                    (descriptor.getCanonicalName()==KnownPropertyList.INTENDED_BUSY_STATUS.getCanonicalName())))
                    result.setItem(((LegacyFreeBusyType)value).value());
                else if (value instanceof ResponseTypeType && descriptor.getCanonicalName() == KnownPropertyList.RESPONSE_STATUS.getCanonicalName())
                    result.setItem(((ResponseTypeType)value).value());
                else
                    result.setItem(value.toString());
            }
            break;

            case 4:
            case 5:
            {
                double val = EntryIdCodec.toDouble(value);
                result.setItem(StringHelper.replace(StringHelper.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{TypeConverter.boxDouble(val)}), ',', '.'));
            }
            break;

            case 6:
            {
                result.setItem(LongFormatter.format(TypeConverter.unboxLong(CurrencyValue.multiply(EntryIdCodec.toDecimal(value)
                        .copy(), TypeConverter.convert(Integer.valueOf(10000), 9)), 15)));
            }
            break;

            case 7:
            {
                double val;
                if (TypeConverter.isInstance(value, String.class) || TypeConverter.isInstance(value, Float.class) ||
                    TypeConverter.isInstance(value, Double.class) || TypeConverter.isInstance(value, CurrencyValue.class)){
                    val = EntryIdCodec.toDouble(value);
                } else if (TypeConverter.isInstance(value, DateTime.class)){
                    val = OleDateConverter.toOleDate(TypeConverter.unbox(value, DateTime.class).Clone());
                } else {
                    throw new AsposeNotSupportedException("Unsupported value type: '{0}'", ObjectHelper.describe(value));
                }
                result.setItem(StringHelper.replace(StringHelper.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{TypeConverter.boxDouble(val)}), ',', '.'));
            }
            break;

            case 11:
            {
                result.setItem(EntryIdCodec.toBoolean(value) ? "1" : "0");
            }
            break;

            case 30:
            case 31:
            {
                result.setItem(escapeValue(value.toString()));
            }
            break;

            case 64:
            {
                DateTime val = new DateTime();

                if (TypeConverter.isInstance(value, String.class))
                    DateTime.parse(TypeConverter.asType(value, String.class)).CloneTo(val);
                else if(TypeConverter.isInstance(value, DateTime.class))
                    TypeConverter.unbox(value, DateTime.class).CloneTo(val);
                else
                    throw new AsposeNotSupportedException("Unsupported value type: '{0}'", ObjectHelper.describe(value));

                result.setItem(toUtc(val.Clone(), timeZoneString).toString(StringDecoder.decode(new byte[]{})));
            }
            break;

            case 72:
            {
                GuidHolder guid = new GuidHolder();
                String val = TypeConverter.asType(value, String.class);

                if (val != null)
                    guid = new GuidHolder(val);
                else if(TypeConverter.isInstance(value, GuidHolder.class))
                    TypeConverter.unbox(value, GuidHolder.class).cloneTo(guid);
                else
                    throw new AsposeNotSupportedException("Unsupported value type: '{0}'", ObjectHelper.describe(value));

                result.setItem(guid.toString());
            }
            break;

            case 258:
            {
                if (TypeConverter.isInstance(value, String.class)){
                    result.setItem((String) value);
                }else if (TypeConverter.isInstance(value, byte[].class)){
                    result.setItem(EntryIdCodec.toBase64(TypeConverter.cast(value, byte[].class)));
                }else if (isArrayOfType(value, Byte.class)){
                    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                    for (Byte item : (Iterable<Byte>) value) {
                        buffer.write(item.byteValue());
                    }
                    result.setItem(EntryIdCodec.toBase64(buffer.toByteArray()));
                } else {
                    throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectHelper.describe(value));
                }
            }
            break;

            case 4098:
            case 4099:
            case 4116:
            {
                if (TypeConverter.isInstance(value, long[].class))
                    for (long itm : (long[]) value) {
                        data.addItem(itm + "");
                    }
                else if (TypeConverter.isInstance(value, int[].class))
                    for (int itm : (int[]) value) {
                        data.addItem(itm + "");
                    }
                else if(TypeConverter.isInstance(value, short[].class))
                    for (short itm : (short[]) value) {
                        data.addItem(itm + "");
                    }
                else if (isArrayOfType(value, Long.class) || isArrayOfType(value, Integer.class)
                        || isArrayOfType(value, Short.class))
                    for (Object itm : toIterable(value)) {
                        data.addItem(itm.toString());
                    }
                else
                    throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectHelper.describe(value));

                return withStringArray(data, result);
            }

            case 4100:
            {
                if (isArrayOfType(value, float.class))
                {
                    for (Float itm : (Iterable<Float>) (Iterable) toIterable(value)) {
                        float floatValue = itm;
                        data.addItem(StringHelper.replace(StringHelper.format(StringDecoder.decode(new byte[]{}),
                                new Object[]{TypeConverter.boxFloat(floatValue)}), ',', '.'));
                    }
                    return withStringArray(data, result);
                }
                else
                    throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectHelper.describe(value));
            }

            case 4101:
            {
                if (isArrayOfType(value, double.class))
                {
                    for (Double itm : (Iterable<Double>) (Iterable) toIterable(value)) {
                        double doubleValue = itm;
                        data.addItem(StringHelper.replace(StringHelper.format(StringDecoder.decode(new byte[]{}),
                                new Object[]{TypeConverter.boxDouble(doubleValue)}), ',', '.'));
                    }
                    return withStringArray(data, result);
                }
                else
                    throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectHelper.describe(value));
            }

            case 4102:
            {
                if (isArrayOfType(value, CurrencyValue.class))
                {
                    for (CurrencyValue itm : (Iterable<CurrencyValue>) (Iterable) toIterable(value)) {
                        data.addItem(LongFormatter.format(TypeConverter.unboxLong(CurrencyValue.multiply(itm,
                                TypeConverter.convert(Integer.valueOf(10000), 9)), 15)));
                    }
                    return withStringArray(data, result);
                }
                else
                    throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectHelper.describe(value));
            }

            case 4103:
            {
                if (isArrayOfType(value, DateTime.class))
                    for (DateTime itm : (Iterable<DateTime>) (Iterable) toIterable(value)) {
                        double oleDate = OleDateConverter.toOleDate(itm.Clone());
                        data.addItem(StringHelper.replace(StringHelper.format(StringDecoder.decode(new byte[]{}),
                                new Object[]{TypeConverter.boxDouble(oleDate)}), ',', '.'));
                    }
                else if (isArrayOfType(value, Double.class))
                    for (Double itm : (Iterable<Double>) (Iterable) toIterable(value)) {
                        double doubleValue = itm;
                        data.addItem(StringHelper.replace(StringHelper.format(StringDecoder.decode(new byte[]{}),
                                new Object[]{TypeConverter.boxDouble(doubleValue)}), ',', '.'));
                    }
                else
                    throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectHelper.describe(value));

                return withStringArray(data, result);
            }

            case 4107:
            {
                if (isArrayOfType(value, Boolean.class))
                {
                    for (Boolean itm : (Iterable<Boolean>) (Iterable) toIterable(value)) {
                        data.addItem(itm.booleanValue() ? "1" : "0");
                    }
                    return withStringArray(data, result);
                }
                else
                    throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectHelper.describe(value));
            }

            case 4126:
            case 4127:
            {
                if (isArrayOfType(value, String.class))
                {
                    for (String itm : (Iterable<String>) (Iterable) toIterable(value)) {
                        data.add(escapeValue(itm));
                    }
                    return withStringArray(data, result);
                }
                else
                    throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectHelper.describe(value));
            }

            case 4160:
            {
                if (isArrayOfType(value, DateTime.class))
                {
                    for (DateTime itm : (Iterable<DateTime>) (Iterable) toIterable(value)) {
                        data.addItem(toUtc(itm.Clone(), timeZoneString)
                                .toString(StringDecoder.decode(new byte[]{})));
                    }
                    return withStringArray(data, result);
                }
                else
                    throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectHelper.describe(value));
            }

            case 4168:
            {
                if (isArrayOfType(value, GuidHolder.class))
                {
                    for (GuidHolder itm : (Iterable<GuidHolder>) (Iterable) toIterable(value)) {
                        data.addItem(itm.toString());
                    }
                    return withStringArray(data, result);
                }
                else
                    throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectHelper.describe(value));
            }

            case 4354:
            {
                if (isArrayOfType(value, byte[].class))
                {
                    for (byte[] itm : (Iterable<byte[]>) (Iterable) toIterable(value)) {
                        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                        for (byte item : itm) {
                            buffer.write(item);
                        }

                        data.addItem(EntryIdCodec.toBase64(buffer.toByteArray()));
                    }
                }
                else if (TypeConverter.isInstance(value, byte[].class))
                    data.addItem(EntryIdCodec.toBase64(TypeConverter.asType(value, byte[].class)));
                else if (TypeConverter.isInstance(value, String.class))
                    data.addItem(TypeConverter.asType(value, String.class));
                else
                    throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectHelper.describe(value));

                return withStringArray(data, result);
            }

            case emptyValuesType:
                return withStringArray(data, result);

            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                        TypeConverter.boxInt(descriptor.getDataType()).intValue());
        }

        return result;
    }

    private static String escapeValue(String value) {
        return new StringCipher(StringDecoder.decode(new byte[]{}))
                .replace(value, "");
    }

    private static ExtendedPropertyType withStringArray(com.aspose.email.system.collections.generic.List<String> data, ExtendedPropertyType result) {
        NonEmptyArrayOfPropertyValuesType arr = new NonEmptyArrayOfPropertyValuesType();
        arr.setItems(data.toArray(new String[]{}));
        result.setItem(arr);
        return result;
    }

    static MapiPropertyTypeType toMapiPropertyType(int apiValue) {
        switch (apiValue) {
            case 0:
            case 251:
            case 253:
            case 254:
            case 4107:
                throw new AsposeArgumentException("Value '{0}' do not supported.", TypeConverter.boxInt(apiValue));
            case 1:
                return MapiPropertyTypeType.NULL;
            case 30:
                return MapiPropertyTypeType.STRING;
            case 31:
                return MapiPropertyTypeType.STRING;
            case 2:
                return MapiPropertyTypeType.SHORT;
            case 3:
                return MapiPropertyTypeType.INTEGER;
            case 258:
                return MapiPropertyTypeType.BINARY;
            case 4:
                return MapiPropertyTypeType.FLOAT;
            case 5:
                return MapiPropertyTypeType.DOUBLE;
            case 6:
                return MapiPropertyTypeType.CURRENCY;
            case 7:
                return MapiPropertyTypeType.APPLICATION_TIME;
            case 4354:
                return MapiPropertyTypeType.BINARY_ARRAY;
            case 4126:
                return MapiPropertyTypeType.STRING_ARRAY;
            case 4127:
                return MapiPropertyTypeType.STRING_ARRAY;
            case 4116:
                return MapiPropertyTypeType.LONG_ARRAY;
            case 11:
                return MapiPropertyTypeType.BOOLEAN;
            case 13:
                return MapiPropertyTypeType.OBJECT;
            case 20:
                return MapiPropertyTypeType.LONG;
            case 64:
                return MapiPropertyTypeType.SYSTEM_TIME;
            case 4160:
                return MapiPropertyTypeType.SYSTEM_TIME_ARRAY;
            case 72:
                return MapiPropertyTypeType.CLSID;
            case 4168:
                return MapiPropertyTypeType.CLSID_ARRAY;
            case 4098:
                return MapiPropertyTypeType.SHORT_ARRAY;
            case 4099:
                return MapiPropertyTypeType.INTEGER_ARRAY;
            case 4100:
                return MapiPropertyTypeType.FLOAT_ARRAY;
            case 4101:
                return MapiPropertyTypeType.DOUBLE_ARRAY;
            case 4102:
                return MapiPropertyTypeType.CURRENCY_ARRAY;
            case 4103:
                return MapiPropertyTypeType.APPLICATION_TIME_ARRAY;
            case 10:
                return MapiPropertyTypeType.ERROR;

            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                        TypeConverter.boxInt(apiValue).intValue());
        }
    }

    static int toDataType(MapiPropertyTypeType mapiPropertyType) {
        switch (mapiPropertyType) {
            case SHORT:
                return 2;
            case INTEGER:
                return 3;
            case FLOAT:
                return 4;
            case DOUBLE:
                return 5;
            case CURRENCY:
                return 6;
            case APPLICATION_TIME:
                return 7;
            case BOOLEAN:
                return 11;
            case STRING:
                return 31;
            case SYSTEM_TIME:
                return 64;
            case CLSID:
                return 72;
            case LONG:
                return 20;
            case ERROR:
                return 10;
            case BINARY:
                return 258;
            case STRING_ARRAY:
                return 4127;
            case INTEGER_ARRAY:
                return 4099;
            case BINARY_ARRAY:
                return 4354;
            case CLSID_ARRAY:
                return 4168;
            case CURRENCY_ARRAY:
                return 4102;
            case DOUBLE_ARRAY:
                return 4101;
            case FLOAT_ARRAY:
                return 4100;
            case LONG_ARRAY:
                return 4116;
            case NULL:
                return 1;
            case SHORT_ARRAY:
                return 4098;
            case SYSTEM_TIME_ARRAY:
                return 4160;
            case OBJECT:
                return 13;
            case APPLICATION_TIME_ARRAY:
                return 4103;

            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                        new Object[]{TypeConverter.boxEnum(mapiPropertyType)});
        }
    }

    static BasePathToElementType[] buildPathsFromProperties(Iterable<PropertyDescriptor> properties)
    {
        return buildPathArray(properties, null, null);
    }

    static BasePathToElementType[] buildPathsFromElements(Iterable<BasePathToElementType> paths, Iterable<BasePathToElementType> graph, int reserved)
    {
        return buildPathArray(null, paths, graph);
    }

    static BasePathToElementType[] buildPathsWithElements(Iterable<PropertyDescriptor> properties, Iterable<BasePathToElementType> elements)
    {
        return buildPathArray(properties, elements, null);
    }

    static BasePathToElementType[] buildPathArray(Iterable<PropertyDescriptor> properties, Iterable<BasePathToElementType> paths, Iterable<BasePathToElementType> graph){
        com.aspose.email.system.collections.generic.List<PropertyDescriptor> unique = new com.aspose.email.system.collections.generic.List<PropertyDescriptor>();
        com.aspose.email.system.collections.generic.List<BasePathToElementType> result = new com.aspose.email.system.collections.generic.List<BasePathToElementType>();

        if (paths != null)
            for (BasePathToElementType x : paths)
            {
                PathToExtendedFieldType field = TypeConverter.asType(x, PathToExtendedFieldType.class);
                if (field != null)
                {
                    PropertyDescriptor descr = toPropertyDescriptor(field);

                    if (unique.indexOf(descr) == -1)
                    {
                        result.addItem(field);
                        unique.addItem(descr);
                    }
                }
                else
                    result.addItem(x);
            }

        if (graph != null)
            for (BasePathToElementType x : graph)
            {
                PathToExtendedFieldType field = TypeConverter.asType(x, PathToExtendedFieldType.class);
                if (field != null)
                {
                    PropertyDescriptor descr = toPropertyDescriptor(field);

                    if (unique.indexOf(descr) == -1)
                    {
                        result.addItem(field);
                        unique.addItem(descr);
                    }
                }
                else
                    result.addItem(x);
            }

        if (properties != null)
            for (PropertyDescriptor x : properties)
            {
                if (unique.indexOf(x) == -1)
                {
                    PathToExtendedFieldType field = toExtendedFieldPath(x);
                    result.addItem(field);
                    unique.addItem(x);
                }
            }

        return result.size() > 0 ? result.toArray(new BasePathToElementType[]{}) : null;
    }

    static boolean isSettableProperty(PidTagPropertyDescriptor descriptor) {
        if ((descriptor.getId() >= 0x0001 && descriptor.getId() <= 0x0BFF)
                || (descriptor.getId() >= 0x0C00 && descriptor.getId() <= 0x0DFF)) {
            return false;
        } else if ((descriptor.getId() >= 0x0E00 && descriptor.getId() <= 0x0FFF)) {
            return true;
        } else if ((descriptor.getId() >= 0x1000 && descriptor.getId() <= 0x2FFF)
                || (descriptor.getId() >= 0x3000 && descriptor.getId() <= 0x33FF)) {
            return false;
        } else if ((descriptor.getId() >= 0x3400 && descriptor.getId() <= 0x35FF)) {
            return true;
        } else if ((descriptor.getId() >= 0x3600 && descriptor.getId() <= 0x367F)
                || (descriptor.getId() >= 0x3680 && descriptor.getId() <= 0x36FF)
                || (descriptor.getId() >= 0x3700 && descriptor.getId() <= 0x377F)
                || (descriptor.getId() >= 0x3780 && descriptor.getId() <= 0x37FF)
                || (descriptor.getId() >= 0x3800 && descriptor.getId() <= 0x387F)
                || (descriptor.getId() >= 0x3880 && descriptor.getId() <= 0x38FF)
                || (descriptor.getId() >= 0x3900 && descriptor.getId() <= 0x39FF)) {
            return false;
        } else if ((descriptor.getId() >= 0x4000 && descriptor.getId() <= 0x57FF)
                || (descriptor.getId() >= 0x5800 && descriptor.getId() <= 0x5FFF)) {
            return false;
        } else if ((descriptor.getId() >= 0x6000 && descriptor.getId() <= 0x63FF)
                || (descriptor.getId() >= 0x6400 && descriptor.getId() <= 0x65FF)) {
            return true;
        } else if ((descriptor.getId() >= 0x6600 && descriptor.getId() <= 0x67FF)) {
            return true;
        } else if ((descriptor.getId() >= 0x6800 && descriptor.getId() <= 0x7BFF)) {
            return false;
        } else if ((descriptor.getId() >= 0x7C00 && descriptor.getId() <= 0x7FFF)) {
            return true;
        } else if ((descriptor.getId() >= 0x8000 && descriptor.getId() <= 0xFFFF)) {
            return true;
        }

        return false;
    }

    public MailMessage fetchMessage(String messageUri) {
        if (StringHelper.isNullOrEmpty(messageUri))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        MailMessageCollection messages = fetchMessages(Array.toGenericList(new String[]{messageUri}), null);
        return messages.size() >= 1 ? messages.get_Item(0) : null;
    }

    public MailMessage fetchMessage(String messageUri, Iterable<PropertyDescriptor> additionalProperties) {
        MailMessageCollection messages = fetchMessages(Array.toGenericList(new String[]{messageUri}), additionalProperties);
        return messages.size() >= 1 ? messages.get_Item(0) : null;
    }

    public MailMessageCollection fetchMessages(ExchangeMessageInfoCollection messageInfoCollection) {
        return fetchMessagesFromInfo(messageInfoCollection);
    }

    public MailMessageCollection fetchMessagesFromInfo(Iterable<ExchangeMessageInfo> messageInfoCollection) {
        if (messageInfoCollection == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        com.aspose.email.system.collections.generic.List<String> list = new com.aspose.email.system.collections.generic.List<>();
        for (Iterator<ExchangeMessageInfo> iterator = messageInfoCollection.iterator(); iterator.hasNext(); ) {
            ExchangeMessageInfo mi = iterator.next();
            list.addItem(mi.getUniqueUri());
        }
        if (list.size() == 0) {
            return new MailMessageCollection();
        } else {
            return fetchMessages(list);
        }
    }

    public MailMessageCollection fetchMessages(StringCollection messageUriCollection) {
        if (messageUriCollection == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (messageUriCollection.size() == 0)
            return new MailMessageCollection();

        com.aspose.email.system.collections.generic.List<String> uris = new com.aspose.email.system.collections.generic.List<>();
        for (Iterator iterator = messageUriCollection.iterator(); iterator.hasNext(); ) {
            final String s = (String) iterator.next();
            uris.addItem(s);
        }

        return fetchMessages(uris);
    }

    public MailMessageCollection fetchMessages(Iterable<String> messageUriCollection) {
        return fetchMessages(messageUriCollection, Array.toGenericList(new PropertyDescriptor[0]));
    }

    public MailMessageCollection fetchMessages(Iterable<String> messageUriCollection, Iterable<PropertyDescriptor> additionalExchangeProperties) {
        Iterable<FetchedMessage> fetchedItems = fetchItemsByUris(messageUriCollection, additionalExchangeProperties);
        MailMessageCollection messages = new MailMessageCollection();
        for (Iterator<FetchedMessage> iterator = fetchedItems.iterator(); iterator.hasNext(); ) {
            final FetchedMessage item = iterator.next();
            messages.addItem(item.getMessage());
        }
        return messages;
    }

    @Deprecated
    public MapiMessage fetchMapiMessage(String messageUri) {
        return fetchMapiMessage(messageUri, null);
    }

    @Deprecated
    public MapiMessage fetchMapiMessage(String messageUri, Iterable<PropertyDescriptor> additionalProperties) {
        MapiMessage[] messages = fetchMapiMessages(Array.toGenericList(new String[]{messageUri}), additionalProperties);
        return ((messages != null && messages.length != 0) ? messages[0] : null);
    }

    public MapiMessage[] fetchMapiMessages(Iterable<String> uris) {
        return fetchMapiMessages(uris, null);
    }

    public MapiMessage[] fetchMapiMessages(Iterable<String> uris, Iterable<PropertyDescriptor> additionalProperties) {
        com.aspose.email.system.collections.generic.List<PropertyDescriptor> nativeAdditionalProperties = new com.aspose.email.system.collections.generic.List<>();

        if (additionalProperties != null) {
            for (Iterator<PropertyDescriptor> iterator = additionalProperties.iterator(); iterator.hasNext(); ) {
                final PropertyDescriptor prop = iterator.next();
                nativeAdditionalProperties.add(prop);
            }
        }
        // Request the properties of the common property set as well
        nativeAdditionalProperties.addRange(Array.toGenericList(KnownPropertyList.getValues().find(new GuidHolder[]{KnownPropertySets.COMMON.getGuidHolder()})));

        com.aspose.email.system.collections.generic.List<FetchedMessage> fetchedItems = fetchItemsByUris(uris, nativeAdditionalProperties);
        com.aspose.email.system.collections.generic.List<MapiMessage> messages = new com.aspose.email.system.collections.generic.List<>(fetchedItems.size());
        for (Iterator<FetchedMessage> iterator = fetchedItems.iterator(); iterator.hasNext(); ) {
            final FetchedMessage item = iterator.next();
            MapiMessage message = MapiMessage.fromMailMessage(item.getMessage());
            MapiConverter.copyInto(item.getItem(), message);
            messages.addItem(message);
        }
        return messages.toArray(new MapiMessage[0]);
    }

    public MapiMessage fetchItem(String uri) {
        if (StringHelper.isNullOrEmpty(uri))
            throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[]{}));

        GetItemType req = buildGetItemRequest(uri, DefaultShapeNamesType.ID_ONLY, null);

        com.aspose.email.system.collections.generic.List<ItemType> items = getItemsFromResponse(req);
        MapiMessage message = loadItemMessage(items.get_Item(0), null);
        return message;
    }

    public MapiMessage fetchItem(String uri, Iterable<PropertyDescriptor> additionalProperties) {
        if (StringHelper.isNullOrEmpty(uri))
            throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[]{}));

        GetItemType req = buildGetItemRequest(uri, DefaultShapeNamesType.ID_ONLY, null);

        com.aspose.email.system.collections.generic.List<ItemType> items = getItemsFromResponse(req);
        MapiMessage message = loadItemMessage(items.get_Item(0), additionalProperties);
        return message;
    }

    private GetItemType buildGetItemRequest(String itemId, DefaultShapeNamesType shapeType, BasePathToElementType[] paths) {
        GetItemType req = new GetItemType();
        req.setItemShape(new ItemResponseShapeType());
        req.getItemShape().setBaseShape(shapeType);
        if (paths != null && paths.length > 0) {
            req.getItemShape().setAdditionalProperties(paths);
        }
        ItemIdType id = parseItemId(itemId);
        id.setChangeKey(null);
        req.setItemIds(new BaseItemIdType[]{id});
        return req;
    }

    private com.aspose.email.system.collections.generic.List<ItemType> getItemsFromResponse(GetItemType req) {
        com.aspose.email.system.collections.generic.List<ItemType> items = new com.aspose.email.system.collections.generic.List<>();
        com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ArrayOfResponseMessagesType ar = buildServiceBinding().execute(req).getResponseMessages();
        java.util.List respItems = ar.getItems();
        if (respItems == null || respItems.size() == 0) {
            throw new ExchangeException("Object(s) retrieving failed.");
        }

        for (Iterator<ResponseMessageType> iterator = respItems.iterator(); iterator.hasNext(); ) {
            final ResponseMessageType resp = iterator.next();
            if (resp.getResponseClass() != ResponseClassType.SUCCESS) {
                throw new ExchangeException("Object(s) retrieving failed. Response code: {0}, Message text: {1}", (resp.getResponseCode() != null ? resp.getResponseCode().toString() : "-"), resp.getMessageText());
            }
            ItemInfoResponseMessageType itemResp = TypeConverter.cast(resp, ItemInfoResponseMessageType.class);
            if (itemResp != null) {
                items.addRange(itemResp.getItems().getItems());
            }
        }
        return items;
    }

    // Get single item
    private MapiMessage loadItemMessage(ItemType item, Iterable<PropertyDescriptor> additionalProperties) {
        String itemId = item.getItemId().getId();
        PropertyPathBuilder pathBuilder = new PropertyPathBuilder(item, additionalProperties);

        GetItemType req = buildGetItemRequest(itemId, DefaultShapeNamesType.ALL_PROPERTIES, pathBuilder.getPaths());
        com.aspose.email.system.collections.generic.List<ItemType> items = getItemsFromResponse(req);
        loadAttachmentContent(items.get(0));

        return MapiConverter.convert(items.get(0), this);
    }

    // Load attachments
    private void loadAttachmentContent(ItemType item) {
        if (item.getAttachments() != null && item.getAttachments().size() > 0) {
            com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestAttachmentIdType[] ids = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestAttachmentIdType[item.getAttachments().size()];
            for (int i = 0; i < item.getAttachments().size(); i++) {
                AttachmentType ne = (AttachmentType) item.getAttachmentsEx().get(i);
                RequestAttachmentIdType id = new RequestAttachmentIdType();
                id.setId(ne.getAttachmentId().getId());
                ids[i] = id;
            }
            GetAttachmentType req = new GetAttachmentType();
            req.setAttachmentIds(ids);
            req.setAttachmentShape(new AttachmentResponseShapeType());
            java.util.List respMessages = buildServiceBinding().execute(req).getResponseMessages().getItems();
            for (int i = 0; i < respMessages.size(); i++) {
                AttachmentInfoResponseMessageType attResp = TypeConverter.cast(respMessages.get(i), AttachmentInfoResponseMessageType.class);
                if (attResp != null) {
                    if (attResp.getAttachments().getItemAttachmentOrFileAttachment().size() > 0) {
                        FileAttachmentType fileAtt = TypeConverter.cast(attResp.getAttachments().get(0), FileAttachmentType.class);
                        if (fileAtt != null) {
                            ((FileAttachmentType) item.getAttachmentsEx().get(i)).setContent(fileAtt.getContent());
                        }
                        ItemAttachmentType itemAtt = TypeConverter.cast(attResp.getAttachments().get(0), ItemAttachmentType.class);
                        if (itemAtt != null) {
                            ((ItemAttachmentType) item.getAttachmentsEx().get(i)).setItem(itemAtt.getItem());

                            // Nested item attachments also must be loaded
                            loadAttachmentContent(itemAtt.getItem());
                        }
                    }
                }
            }
        }
    }

    static private class FetchedMessage {
        private MailMessage message;

        public final MailMessage getMessage() {
            return message;
        }

        private void setMessage(MailMessage value) {
            message = value;
        }

        private ItemType item;

        public final ItemType getItem() {
            return item;
        }

        private void setItem(ItemType value) {
            item = value;
        }

        public FetchedMessage(MailMessage message, ItemType item) {
            setMessage(message);
            setItem(item);
        }
    }

    private static GetItemType buildGetItemByIdsRequest(BaseItemIdType[] ids) {
        GetItemType getItem = new GetItemType();
        getItem.setItemIds(ids);
        getItem.setItemShape(createAllPropertiesShape());
        return getItem;
    }

    protected static ItemResponseShapeType createAllPropertiesShape() {
        ItemResponseShapeType shape = new ItemResponseShapeType();
        shape.setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        shape.setIncludeMimeContent(true);
        return shape;
    }

    private com.aspose.email.system.collections.generic.List<FetchedMessage> fetchItemsByUris(Iterable<String> messageUris, Iterable<PropertyDescriptor> additionalExchangeProperties) {
        if (messageUris == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        com.aspose.email.system.collections.generic.List<BaseItemIdType> list = new com.aspose.email.system.collections.generic.List<>();
        for (Iterator<String> iterator = messageUris.iterator(); iterator.hasNext(); ) {
            final String item = iterator.next();
            list.addItem(parseItemId(item));
        }

        if (list.size() == 0)
            return new com.aspose.email.system.collections.generic.List<>();

        GetItemType request = buildGetItemByIdsRequest(list.toArray(new BaseItemIdType[0]));
        request.getItemShape().setAdditionalProperties(getItemPaths(toPathArray(request.getItemShape().getAdditionalProperties()), additionalExchangeProperties));

        final GetItemResponseType response = buildServiceBinding().execute(request);
        com.aspose.email.system.collections.generic.List<FetchedMessage> result = new com.aspose.email.system.collections.generic.List<>();
        for (Iterator<ItemInfoResponseMessageType> iterator = ((java.util.List<ItemInfoResponseMessageType>) (java.util.List) response.getResponseMessages().getItems()).iterator(); iterator.hasNext(); ) {
            final ItemInfoResponseMessageType r = iterator.next();
            if (r.getResponseClass() != ResponseClassType.SUCCESS) {
                throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeConverter.toObject(r.getResponseCode()), r.getMessageText()}));
            }
            if (r.getItems().getItems() != null) {
                result.addRange(convertItems(r.getItems().getItems(), additionalExchangeProperties));
            }
        }
        return result;
    }

    private com.aspose.email.system.collections.generic.List<FetchedMessage> convertItems(ItemType[] items, Iterable<PropertyDescriptor> additionalExchangeProperties) {
        com.aspose.email.system.collections.generic.List<FetchedMessage> result = new com.aspose.email.system.collections.generic.List<>();

        for (ItemType item : items)
        {
            MessageType message = TypeConverter.cast(item, MessageType.class);
            PostItemType post = TypeConverter.cast(item, PostItemType.class);
            MailMessage mailMessage = null;

            String displayTo = null;
            String votingButtons = null;
            MailAddressCollection toList = new MailAddressCollection();
            toList.setBuffer(TextEncoding.getInstance());
            com.aspose.email.system.collections.generic.List<PropertyDescriptor> properties = new com.aspose.email.system.collections.generic.List<>();
            if (additionalExchangeProperties != null) {
                for (Iterator<PropertyDescriptor> iterator = additionalExchangeProperties.iterator(); iterator.hasNext(); ) {
                    final PropertyDescriptor item2 = iterator.next();
                    properties.add(item2);
                }
            }
            Dictionary<PropertyDescriptor, Object> allProperties = new Dictionary<PropertyDescriptor, Object>();

            if (item.getExtendedProperty().size() > 0) {
                for (ExtendedPropertyType ne : item.getExtendedProperty()) {
                    PropertyDescriptor pd = toPropertyDescriptor(ne.getExtendedFieldURI());
                    Object value = convertValue(pd, ne.getItem(), defaultCharset);
                    if (properties.indexOf(pd) != -1) {
                        allProperties.addItem(pd, value);
                    }
                    if (PropertyDescriptor.op_Equality(pd, KnownPropertyList.TRANSPORT_MESSAGE_HEADERS)) {
                        byte[] data = TextEncoding.getInstance().getBytes(value.toString());
                        MemoryStream stream = new MemoryStream(data);
                        MimeReader parser = new MimeReader(stream);
                        MultipartEntity entity = parser.readEntity();

                        MessageHeaders headers = new MessageHeaders((entity != null) ? entity.getHeaders() : new HeaderCollection());
                        if (headers.getMailAddresses() != null) {
                            for (Iterator<MailAddress> iterator = headers.getMailAddresses().iterator(); iterator.hasNext(); ) {
                                final MailAddress u = iterator.next();
                                toList.addMailAddress(u);
                            }
                        }
                    } else if (PropertyDescriptor.op_Equality(pd, KnownPropertyList.ORIGINAL_DISPLAY_TO)) {
                        displayTo = StringHelper.trimValue(ne.getItem().toString());
                    } else if (PropertyDescriptor.op_Equality(pd, KnownPropertyList.VERB_STREAM)) {
                        byte[] data = (byte[]) value;
                        FollowUpOptions options = new FollowUpOptions();
                        options.loadFromBytes(data);
                        votingButtons = options.getVotingButtons();
                    }
                }
            }

            MimeContentType mmc = null;
            if (message != null) {
                mmc = message.getMimeContent();
            } else if (post != null) {
                mmc = post.getMimeContent();
            }

            if (mmc != null) {
                try {
                    byte[] data = Base64Encoder.decode(mmc.getValue());
                    mailMessage = MailMessage.loadStream(new MemoryStream(data));
                } catch (OutOfMemoryError ex) {
                    mailMessage = parseMime(mmc);
                }
                if (mailMessage != null) {
                    for (Iterator<PropertyDescriptor> iterator = allProperties.getKeys().iterator(); iterator.hasNext(); ) {
                        final PropertyDescriptor k = iterator.next();
                        Object val = allProperties.get_Item(k);
                        mailMessage.getPropertyMap().addItem(k, val);
                    }
                    if (toList != null && (mailMessage.getTo() == null || mailMessage.getTo().size() <= toList.size())) {
                        mailMessage.setTo(toList);
                    }
                    if (votingButtons != null) {
                        mailMessage.getHeaders().add(StringDecoder.decode(new byte[]{}), votingButtons);
                    }

                    if (item.getInternetMessageHeaders() != null && item.getInternetMessageHeaders().size() > 0) {
                        for (InternetHeaderType h : item.getInternetMessageHeaders().getInternetMessageHeader()) {
                            if (h != null && !(StringHelper.isNullOrEmpty(h.getHeaderName())) && !(mailMessage.getHeaders().contains(h.getHeaderName()))) {
                                mailMessage.getHeaders().set_Item(h.getHeaderName(), h.getValue());
                            }
                        }
                    }

                    if (!(StringHelper.isNullOrEmpty(item.getItemClass()))) {
                        // Keep the item class of the Exchange item as a header
                        mailMessage.getHeaders().add(NameIndexTable.getNameById(40), item.getItemClass());
                    }
                    if (!(StringHelper.isNullOrEmpty(displayTo))) {
                        mailMessage.getHeaders().add(NameIndexTable.getNameById(41), displayTo);
                    }

                    if (message != null) {
                        mailMessage.isDraft(message.isDraftSpecified() && message.isDraft());
                        mailMessage.setSourceHeaders(message.getCategoriesArray());
                    }

                    if (item.getAttachments() != null && item.getAttachments().getItemAttachmentOrFileAttachment() != null
                            && item.getAttachments().getItemAttachmentOrFileAttachment().size() > 0
                            && item.getAttachments().getItemAttachmentOrFileAttachment().size() == mailMessage.getAttachments().size()) {
                        for (int i = 0; i < item.getAttachments().getItemAttachmentOrFileAttachment().size(); i++) {
                            if ((StringHelper.isNullOrEmpty(mailMessage.getAttachments().get_Item(i).getName())))
                                mailMessage.getAttachments().get_Item(i).setName(((AttachmentType) item.getAttachments().getItemAttachmentOrFileAttachment().get(i)).getName());
                        }
                    }

                    result.addItem(new FetchedMessage(mailMessage, item));
                }
            }
        }
        return result;
    }

    protected final MailMessageCollection toMailMessages(ItemType[] items, Iterable<PropertyDescriptor> extendedProperties) {
        MailMessageCollection messages = new MailMessageCollection();

        for (Iterator<FetchedMessage> iterator = convertItems(items, extendedProperties).iterator(); iterator.hasNext(); ) {
            final FetchedMessage fm = iterator.next();
            messages.addItem(fm.getMessage());
        }

        return messages;
    }

    private static final PathToUnindexedFieldType internetMessageIdPath = createFieldPath(UnindexedFieldURIType.MESSAGE_INTERNET_MESSAGE_ID);

    protected static BasePathToElementType[] getItemPaths(Iterable<BasePathToElementType> paths, Iterable<PropertyDescriptor> propertyDescriptors) {
        BasePathToElementType[] corePaths = new BasePathToElementType[] {
                toUnindexedFieldPath(UnindexedFieldURIType.ITEM_INTERNET_MESSAGE_HEADERS),
                toUnindexedFieldPath(UnindexedFieldURIType.ITEM_IS_DRAFT)
        };
        com.aspose.email.system.collections.generic.List _properties = new com.aspose.email.system.collections.generic.List();
        if (propertyDescriptors != null) {
            for(PropertyDescriptor d : propertyDescriptors) {
                _properties.add(d);
            }
        }
        _properties.addRange(Array.toGenericList(new PropertyDescriptor[] { KnownPropertyList.ORIGINAL_DISPLAY_TO, KnownPropertyList.VERB_STREAM, KnownPropertyList.TRANSPORT_MESSAGE_HEADERS }));
        return buildPathArray(_properties, paths, Array.toGenericList(corePaths));
    }

    private static MailMessage parseMime(MimeContentType mimeContent) {
        String tempFileName = PathUtils.getTempFileName();
        MailMessage message;
        try {
            FileStream streamWriter = FileHelper.create(tempFileName);
            try {
                Base64Transform transform = new Base64Transform(0);
                byte[] inBuf = new byte[256];
                byte[] outBuf = new byte[256];

                int inputIndex = 0;
                while (inputIndex + inBuf.length < mimeContent.getValue().length()) {
                    int inputLength = 0;
                    while (inputLength < inBuf.length) {
                        inBuf[inputLength] = Base64Encoder.toByte(mimeContent.getValue().charAt(inputIndex));
                        inputIndex++;
                        inputLength++;
                    }
                    // writing bufferred
                    int bytesWritten = transform.transformBlock(inBuf, 0, inputLength, outBuf, 0);
                    streamWriter.write(outBuf, 0, bytesWritten);
                }
                int inputLength = 0;
                while (inputIndex < mimeContent.getValue().length() && inputLength < inBuf.length) {
                    inBuf[inputLength] = Base64Encoder.toByte(mimeContent.getValue().charAt(inputIndex));
                    inputIndex++;
                    inputLength++;
                }
                // writing bufferred
                outBuf = transform.transformFinalBlock(inBuf, 0, inputLength);
                streamWriter.write(outBuf, 0, outBuf.length);

                transform.clear();
            }
            finally {
                if (streamWriter != null)
                    streamWriter.dispose();
            }
            streamWriter = FileHelper.openRead(tempFileName);
            try {
                message = MailMessage.loadInternal(streamWriter);
                message.setContentBuffer(TextEncoding.getDefault());
            }
            finally {
                if (streamWriter != null)
                    streamWriter.dispose();
            }
        }
        finally {
            FileHelper.delete(tempFileName);
        }
        return message;
    }

    /// <summary>
    /// Lists items in the given folder.
    /// </summary>
    public String[] listItems(String folderUriOrName) {
        return listItems(null, folderUriOrName, null, false);
    }

    public String[] listItems(String mailboxPrincipal, String folderUriOrName) {
        return listItems(mailboxPrincipal, folderUriOrName, null, false);
    }

    public String[] listItems(String folderUriOrName, MailQuery options) {
        return listItems(null, folderUriOrName, options, false);
    }

    public String[] listItems(String mailboxPrincipal, String folderUriOrName, MailQuery options) {
        return listItems(mailboxPrincipal, folderUriOrName, options, false);
    }

    public String[] listItems(String folderUriOrName, MailQuery options, boolean recursive) {
        return listItems(null, folderUriOrName, options, recursive);
    }

    public String[] listItems(String mailboxPrincipal, String folderUriOrName, MailQuery options, boolean recursive) {
        com.aspose.email.system.collections.generic.List<ItemType> items = new com.aspose.email.system.collections.generic.List<ItemType>();
        com.aspose.email.system.collections.generic.List<String> itemIds = new com.aspose.email.system.collections.generic.List<String>();

        collectItemsInto(items, null, mailboxPrincipal, folderUriOrName, 0, options, recursive);

        for (ItemType item : items) {
            // tasks always get the converted id; other items only when the flag is set
            if (TypeConverter.isInstanceOf(item, TaskType.class) || useEncodedItemIds)
                itemIds.addItem(toItemIdString(item.getItemId()));
            else
                itemIds.addItem(item.getItemId().getId());
        }

        String[] array = itemIds.toArray(new String[] {});
        return array;
    }

    protected com.aspose.email.system.collections.generic.List<ItemType> collectItems(String parentUri, int itemsToCollect, MailQuery options, boolean isRecursive) {
        return collectFolderItems(null, parentUri, itemsToCollect, options, isRecursive);
    }

    private com.aspose.email.system.collections.generic.List<ItemType> collectFolderItems(
        String mailboxPrincipal, String parentUri, int itemsToCollect, MailQuery options, boolean isRecursive) {
        com.aspose.email.system.collections.generic.List<ItemType> items = new com.aspose.email.system.collections.generic.List<ItemType>();

        collectItemsInto(items, null, mailboxPrincipal, parentUri, itemsToCollect, options, isRecursive);

        return items;
    }

    protected com.aspose.email.system.collections.generic.List<ItemType> collectPagedItems(PageInfo pageInfo, MailQuery options, String parentUri) {
        com.aspose.email.system.collections.generic.List<ItemType> items = new com.aspose.email.system.collections.generic.List<ItemType>();

        collectItemsInto(items, pageInfo, null, parentUri, 0, options, false);

        return items;
    }

    protected void collectItemsInto(
        com.aspose.email.system.collections.generic.List<ItemType> items, PageInfo pageInfo, String mailboxPrincipal, String parentUri,
        int itemsToCollect, MailQuery options, boolean isRecursive) {
        if (pageInfo != null && isRecursive) {
            throw new AsposeException(StringHelper.concat(new String[] {"Inadmissible combination of parameters. ", StringDecoder.decode(new byte[]{})}));
        }
        ItemType[] pageItems = fetchItems(pageInfo, mailboxPrincipal, parentUri, itemsToCollect, options);
        items.addRange(pageItems);

        if (pageInfo != null) {
            // paged request: no recursion
            return;
        }

        // stop when the item limit is reached
        if (itemsToCollect > 0 && items.size() >= itemsToCollect) {
            return;
        }

        // collect items from subfolders
        if (isRecursive) {
            Iterator iterator = listSubFolders(mailboxPrincipal, parentUri).iterator();
            while (iterator.hasNext()) {
                ExchangeFolderInfo folderInfo = (ExchangeFolderInfo) iterator.next();
                collectItemsInto(items, null, null, folderInfo.getUri(), itemsToCollect - items.size(), options, true);
                if (itemsToCollect > 0 && items.size() >= itemsToCollect) {
                    return;
                }
            }
        }
    }

    private ItemType[] fetchItems(PageInfo pageInfo, String mailboxPrincipal, String parentUri, int itemsToCollect,
        MailQuery options) {
        int requestEntries, remainedEntries, currentOffset = 0;

        if (pageInfo != null) {
            int pageIndex = pageInfo.getPageOffset();
            int recordsPerPage = pageInfo.getItemsPerPage();

            int offset = pageIndex * recordsPerPage;
            requestEntries = recordsPerPage;

            IndexedPageViewType pageView = createPageView(requestEntries, offset);
            FindItemType request = createFindItemRequest(pageView, parseFolderId(mailboxPrincipal, parentUri), options);
            applyCalendarView(options, request);

            FindItemParentType invokeResults = executeFindItem(request);
            if (invokeResults != null) {
                ItemType[] items = getItemsArray(invokeResults);

                if (invokeResults.getIncludesLastItemInRangeSpecified()) {
                    pageInfo.setLastPage(invokeResults.isIncludesLastItemInRange());
                }

                if (invokeResults.getTotalItemsInViewSpecified()) {
                    pageInfo.setTotalCount(invokeResults.getTotalItemsInView());

                    if (pageView.getOffset() + items.length >= pageInfo.getTotalCount()) {
                        pageInfo.setLastPage(true);
                    }
                }
                return items;
            }
            return new ItemType[] {};
        }
        else {
            remainedEntries = (itemsToCollect <= 0 ? Integer.MAX_VALUE : itemsToCollect);
            requestEntries = remainedEntries;
        }

        com.aspose.email.system.collections.generic.List<ItemType> items = new com.aspose.email.system.collections.generic.List<ItemType>();

        // search each page (except for calendar view)
        while (true) {
            IndexedPageViewType pageView = createPageView(requestEntries, currentOffset);
            FindItemType request = createFindItemRequest(pageView, parseFolderId(mailboxPrincipal, parentUri), options);

            boolean calendarView = applyCalendarView(options, request);

            FindItemParentType invokeResults = executeFindItem(request);

            if (invokeResults != null) {
                if (items.size() < remainedEntries) {
                    ItemType[] pageItems = getItemsArray(invokeResults);
                    // append paged items
                    items.addRange(pageItems);
                    if (invokeResults.getIndexedPagingOffset() != null) {
                        currentOffset = invokeResults.getIndexedPagingOffset();
                    }
                    requestEntries = pageItems.length;
                }
                // all or calendar view
                // items collected, complete subsequent iterations
                if (calendarView || items.size() == remainedEntries ||
                        (invokeResults.getTotalItemsInViewSpecified() && items.size() == invokeResults.getTotalItemsInView().intValue()) ||
                        (invokeResults.getIncludesLastItemInRangeSpecified() && invokeResults.isIncludesLastItemInRange())) {
                    break;
                }
            }
            else {
                // no result folder: nothing more to collect
                break;
            }
        }
        return items.toArray(new ItemType[] {});
    }

    private boolean applyCalendarView(MailQuery query, FindItemType request) {
        boolean calendarView = query != null && query.getOptions() != null && query.getOptions().containsKey(StringDecoder.decode(new byte[]{}));
        if (calendarView) {
            request.setItem(null);
            request.setCalendarView(new CalendarViewType());
            int maxEntries = (Integer) query.getOptions().get(StringDecoder.decode(new byte[]{}));
            if (maxEntries > 0) {
                request.getCalendarView().setMaxEntriesReturned(maxEntries);
            }
            request.getCalendarView().setStartDate(DateTimeConverter.toXmlDateTime((DateTime) query.getOptions()
                    .get(StringDecoder.decode(new byte[]{}))));
            request.getCalendarView().setEndDate(DateTimeConverter.toXmlDateTime((DateTime) query.getOptions()
                    .get(StringDecoder.decode(new byte[]{}))));
        }
        return calendarView;
    }

    private IndexedPageViewType createPageView(int maxEntries, int offset) {
        IndexedPageViewType pageView = new IndexedPageViewType();
        pageView.setMaxEntriesReturned(maxEntries);
        pageView.setOffset(offset);
        pageView.setBasePoint(IndexBasePointType.BEGINNING);
        return pageView;
    }

    private FindItemType createFindItemRequest(IndexedPageViewType pageView, BaseFolderIdType folderId,
        MailQuery options) {
        FindItemType request = new FindItemType();
        request.setTraversal(ItemQueryTraversalType.SHALLOW);
        request.setItemShape(new ItemResponseShapeType());
        request.getItemShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);

        request.setParentFolderIds(new BaseFolderIdType[] { folderId });
        request.setItem(pageView);

        if (options != null) {
            ExchangeAdvancedSyntaxMailQuery exchangeMailQuery = TypeConverter.tryCast(options, ExchangeAdvancedSyntaxMailQuery.class);
            // use query string if possible
            if (exchangeMailQuery != null) {
                QueryStringType queryString = new QueryStringType();
                queryString.setResetCache(true);
                queryString.setValue(exchangeMailQuery.getQueryString());
                request.setQueryString(queryString);
            } else if (!StringHelper.isNullOrEmpty(options.getQueryString())) {
                request.setRestriction(createRestriction(options));
            }

            if (!StringHelper.isNullOrEmpty(options.getOrderByString())) {
                com.aspose.email.system.collections.generic.List<FieldOrderType> fields = getSortOrderFields(options);
                request.setSortOrder(new NonEmptyArrayOfFieldOrdersType());
                for (FieldOrderType orderField : fields) {
                    request.getSortOrder().getFieldOrder().add(orderField);
                }
            }
        }
        return request;
    }

    private FindItemParentType executeFindItem(FindItemType request) {
        FindItemResponseType findItemResponse = buildServiceBinding().findItem(request);
        if (findItemResponse.getResponseMessages().getItems() == null ||
                findItemResponse.getResponseMessages().getItems().size() < 1) {
            return null;
        }
        FindItemResponseMessageType responseMessage = (FindItemResponseMessageType) findItemResponse.getResponseMessages()
                .getItems().get(0);
        if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(
                    StringDecoder.decode(new byte[]{}),
                    new Object[] {responseMessage.getResponseCode(), responseMessage.getMessageText()}));
        }
        if (responseMessage.getRootFolder() == null || responseMessage.getRootFolder().getItems() == null) {
            return null;
        }
        return responseMessage.getRootFolder();
    }

    private ItemType[] getItemsArray(FindItemParentType invokeResults) {
        ItemType[] items = invokeResults.getItems().getItems();
        if (items == null)
            items = new ItemType[] {};
        return items;
    }

    private com.aspose.email.system.collections.generic.List<FieldOrderType> getSortOrderFields(MailQuery query) {
        String rootTag = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] {ProtocolStrings.ROOT_ELEMENT, ProtocolStrings.ITEM_ELEMENT});
        XmlDocument encoder = new XmlDocument();
        MemoryStream orderByXmlStream = new MemoryStream();
        try {
            XmlWriter writer = XmlWriter.create(orderByXmlStream);
            writer.writeStartElement(ProtocolStrings.ROOT_ELEMENT);
            query.writeOrderByXml(writer);
            writer.writeEndElement();
            writer.flush();
            orderByXmlStream.seek(0L, 0);
            encoder.load(orderByXmlStream);
            writer.close();
        }
        finally {
            if (orderByXmlStream != null)
                orderByXmlStream.dispose();
        }
        XmlNode orderByNode = encoder.selectSingleNode(rootTag);
        return parseSortOrder(orderByNode);
    }

    private com.aspose.email.system.collections.generic.List<FieldOrderType> parseSortOrder(XmlNode filter) {
        if (filter == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        com.aspose.email.system.collections.generic.List<FieldOrderType> fields = new com.aspose.email.system.collections.generic.List<FieldOrderType>();
        if (filter.getAttributes() != null) {
            if (filter.getAttributes().getNamedItem(ProtocolStrings.OPERATOR_ATTRIBUTE) != null) {
                String filterType = filter.getAttributes().getNamedItem(ProtocolStrings.OPERATOR_ATTRIBUTE).getValue();

                int filterTypeValue = SEARCH_OPERATOR_NAMES.indexOf(filterType);
                switch (filterTypeValue) {
                case 10: {
                    Iterator iterator = filter.getChildNodes().iterator();
                    while (iterator.hasNext()) {
                        fields.addRange(parseSortOrder((XmlNode) iterator.next()));
                    }
                    break;
                }
                case 11: {
                    Iterator iterator = filter.getChildNodes().iterator();
                    while (iterator.hasNext()) {
                        fields.addRange(parseSortOrder((XmlNode) iterator.next()));
                    }
                    break;
                }
                default:
                    break;
                }
            }
            else if (filter.getAttributes().getNamedItem(ProtocolStrings.FIELD_ATTRIBUTE) != null) {
                FilterCriteria criteria = parseFilterCriteria(filter);

                if (StringHelper.areEqual(criteria.getOperator(), SortKeywords.ORDER_BY)) {
                    FieldOrderType field = new FieldOrderType();
                    if (StringHelper.areEqual(StringHelper.toLower(criteria.getValue()), StringDecoder.decode(new byte[]{})))
                        field.setOrder(SortDirectionType.ASCENDING);
                    else
                        field.setOrder(SortDirectionType.DESCENDING);

                    PathToUnindexedFieldType sortPath = new PathToUnindexedFieldType();
                    sortPath.setFieldURI(fieldUris.get_Item(criteria.getFieldName()));

                    field.setPath(ObjectFactory.getFactoryPath(sortPath));
                    fields.addItem(field);
                    return fields;
                }
            }
        }
        return fields;
    }

    /**
     * <p>Converts generic mail query to protocol specfic restriction object.</p>
     * 
     * @return <see cref="RestrictionType"/> object which represents the search expressions.
     */
    protected RestrictionType createRestriction(MailQuery query) {
        RestrictionType result;
        String rootTag = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] {ProtocolStrings.ROOT_ELEMENT, ProtocolStrings.ITEM_ELEMENT});
        result = new RestrictionType();
        XmlDocument encoder = new XmlDocument();
        MemoryStream orderByXmlStream = new MemoryStream();
        try {
            XmlWriter writer = XmlWriter.create(orderByXmlStream);
            writer.writeStartElement(ProtocolStrings.ROOT_ELEMENT);
            query.writeXml(writer);
            writer.writeEndElement();
            writer.flush();
            orderByXmlStream.seek(0L, 0);
            encoder.load(orderByXmlStream);
            writer.close();
        }
        finally {
            if (orderByXmlStream != null)
                orderByXmlStream.dispose();
        }
        XmlNode filter = encoder.selectSingleNode(rootTag);
        result.setItem(parseSearchExpression(filter));

        return result;
    }

    private SearchExpressionType parseSearchExpression(XmlNode filter) {
        if (filter == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        SearchExpressionType searchExpession = null;
        if (filter.getAttributes() != null) {

            if (filter.getAttributes().getNamedItem(ProtocolStrings.OPERATOR_ATTRIBUTE) != null) {
                String filterType = filter.getAttributes().getNamedItem(ProtocolStrings.OPERATOR_ATTRIBUTE).getValue();
                com.aspose.email.system.collections.generic.List<SearchExpressionType> operatorExpressions = new com.aspose.email.system.collections.generic.List<SearchExpressionType>();

                if (ProtocolStrings.AND_OPERATOR.equals(filterType)) {
                    searchExpession = new AndType();
                    Iterator iterator = filter.getChildNodes().iterator();
                    while (iterator.hasNext()) {
                        operatorExpressions.addItem(parseSearchExpression((XmlNode) iterator.next()));
                    }
                    ((AndType) searchExpession).setItems(operatorExpressions.toArray(new SearchExpressionType[] {}));
                }
                if ("".equals(filterType)) {
                    searchExpession = new OrType();
                    Iterator iterator = filter.getChildNodes().iterator();
                    while (iterator.hasNext()) {
                        operatorExpressions.addItem(parseSearchExpression((XmlNode) iterator.next()));
                    }
                    ((OrType) searchExpession).setItems(operatorExpressions.toArray(new SearchExpressionType[] {}));
                }
            }
            else if (filter.getAttributes().getNamedItem(ProtocolStrings.FIELD_ATTRIBUTE) != null) {
                searchExpession = buildSearchExpression(filter);
                if (searchExpession == null) {
                    throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
                }
            }
        }
        return searchExpession;
    }

    private Dictionary<String, UnindexedFieldURIType> fieldUris = createFieldUriMap();

    protected Dictionary<String, Integer> fieldIndexes;

    private  Dictionary<String, UnindexedFieldURIType> createFieldUriMap()
    {

        Dictionary<String, UnindexedFieldURIType > dict = new Dictionary<String, UnindexedFieldURIType>();
        dict.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.CALENDAR_START_TIME_ZONE_ID);
        dict.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.CALENDAR_END_TIME_ZONE_ID);
        dict.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.CALENDAR_LOCATION);
        dict.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.MESSAGE_INTERNET_MESSAGE_ID);
        dict.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.MESSAGE_FROM);
        dict.addItem("", UnindexedFieldURIType.ITEM_DISPLAY_TO);
        dict.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.ITEM_BODY);
        dict.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.MESSAGE_BCC_RECIPIENTS);
        dict.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.ITEM_BODY);
        dict.addItem("", UnindexedFieldURIType.ITEM_DISPLAY_CC);
        dict.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.ITEM_SUBJECT);
        dict.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.ITEM_ITEM_CLASS);
        dict.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.CALENDAR_START);
        dict.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.CALENDAR_ORIGINAL_START);
        dict.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.CALENDAR_END);
        dict.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.ITEM_DATE_TIME_RECEIVED);
        dict.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.ITEM_DATE_TIME_SENT);
        dict.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.ITEM_SIZE);
        dict.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.CALENDAR_IS_RECURRING);
        dict.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.CALENDAR_IS_CANCELLED);
        dict.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.CALENDAR_IS_ORGANIZER);
        dict.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.CALENDAR_IS_ALL_DAY_EVENT);
        dict.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.CALENDAR_IS_MEETING);
        dict.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.MESSAGE_IS_READ);
        dict.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.ITEM_HAS_ATTACHMENTS);
        dict.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.ITEM_IS_SUBMITTED);
        dict.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.TASK_STATUS);
        dict.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.PERSONA_DISPLAY_NAME);
        dict.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.PERSONA_CREATION_TIME);
        return dict;
    }

    private SearchExpressionType buildSearchExpression(XmlNode searchFilter) {
        if (searchFilter == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        FilterCriteria criteria =  parseFilterCriteria(searchFilter);
        if (criteria == null || StringHelper.isNullOrEmpty(criteria.getFieldName()) || StringHelper.isNullOrEmpty(criteria.getComparator())) {
            return null;
        }
        int switchSelector = SEARCH_OPERATOR_NAMES.indexOf(criteria.getFieldName());
        switch (switchSelector) {
            case 23: {
                SearchExpressionType[] childExpressions = new SearchExpressionType[]{
                        buildStringExpression(toExtendedFieldPath(KnownPropertyList.SENDER_NAME), criteria),
                        buildStringExpression(toExtendedFieldPath(KnownPropertyList.SENDER_EMAIL_ADDRESS), criteria)
                };
                OrType orExpression = new OrType();
                orExpression.setItems(childExpressions);
                return orExpression;
            }
            case 22: case 21: case 20: case 19: case 18: case 17: case 16: case 15: case 13: case 14: case 12:
            case 52: {

                PathToUnindexedFieldType ewsPath = new PathToUnindexedFieldType();
                ewsPath.setFieldURI(fieldUris.get_Item(criteria.getFieldName()));
                return buildStringExpression(ewsPath, criteria);
            }
            case 24: case 25: case 26: case 27: case 28:

            case 51: {
                PathToUnindexedFieldType ewsPath = new PathToUnindexedFieldType();
                ewsPath.setFieldURI(fieldUris.get_Item(criteria.getFieldName()));
                DateTime dateTime = DateTime.parse(criteria.getValue(),  DateTimeFormatInfo.getInvariantInfo()).Clone();
                int hasTime = criteria.getValue().length() > 12 ? 1 : 0;
                return buildDateExpression(ewsPath, criteria, dateTime.Clone(), hasTime);
            }
            case 29: case 30: case 31: case 32: case 33: case 34: case 35: case 36: case 37: {
                PathToUnindexedFieldType ewsPath = new PathToUnindexedFieldType();
                ewsPath.setFieldURI(fieldUris.get_Item(criteria.getFieldName()));
                return buildComparisonExpression(ewsPath, criteria);
            }
            case 38: {
                PathToUnindexedFieldType ewsPath = new PathToUnindexedFieldType();
                ewsPath.setFieldURI(fieldUris.get_Item(criteria.getFieldName()));
                criteria.prepareValue();
                return buildComparisonExpression(ewsPath, criteria);
            }
            default: {
                // EWS extended query search.
                PropertyDescriptor[] outputValueArrayPropDescriptor = new PropertyDescriptor[]{null};
                boolean isKnownProperty = criteria.tryGetPropertyDescriptor(outputValueArrayPropDescriptor);
                PropertyDescriptor prop = outputValueArrayPropDescriptor[0];
                if (isKnownProperty) {
                    PathToExtendedFieldType ewsPath = toExtendedFieldPath(prop);

                    if (SearchOperators.EXISTS.equals(                                criteria.getComparator())) {
                        return buildExistsExpression(ewsPath, criteria);
                    } else {
                        // Switch on the property's data type code
                        switch (prop.getDataType()) {
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 11:
                            case 20:
                            case 258: {
                                return buildComparisonExpression(ewsPath, criteria);
                            }
                            case 30:
                            case 31: {
                                return buildStringExpression(ewsPath, criteria);
                            }
                            case 64: {
                                DateTime comparisonDate = DateTime.parse(criteria.getValue(),  DateTimeFormatInfo.getInvariantInfo()).Clone();
                                int hasTime = criteria.getValue().length() > 12 ? 1 : 0;
                                return buildDateExpression(ewsPath, criteria, comparisonDate.Clone(), hasTime);
                            }
                            default: {
                                throw new AsposeNotSupportedException();
                            }
                        }
                    }
                } else {
                    throw (new InvalidOperationException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{criteria.getFieldName()})));
                }
            }
        }
    }

    private FilterCriteria parseFilterCriteria(XmlNode searchFilter) {
        if (searchFilter.getAttributes() != null) {
            String fieldName = StringHelper.EMPTY;
            String comparator = StringHelper.EMPTY;
            String fieldValue = StringHelper.EMPTY;
            boolean isFixed = true;

            if (searchFilter.getAttributes().getNamedItem(ProtocolStrings.fixedKey) != null) {
                boolean[] outputFlags = new boolean[]{isFixed};
                BooleanParser.tryParse(searchFilter.getAttributes().getNamedItem(ProtocolStrings.fixedKey).getValue(), outputFlags);
                isFixed = outputFlags[0];
            }
            if (searchFilter.getAttributes().getNamedItem(ProtocolStrings.fieldNameKey) != null) {
                fieldName = searchFilter.getAttributes().getNamedItem(ProtocolStrings.fieldNameKey).getValue();
            }
            if (searchFilter.getAttributes().getNamedItem(ProtocolStrings.comparatorKey) != null) {
                comparator = searchFilter.getAttributes().getNamedItem(ProtocolStrings.comparatorKey).getValue();
            }
            if (searchFilter.getAttributes().getNamedItem(ProtocolStrings.valueKey) != null) {
                fieldValue = searchFilter.getAttributes().getNamedItem(ProtocolStrings.valueKey).getValue();
            }

            return new FilterCriteria(fieldName, comparator, fieldValue, isFixed);
        }
        return null;
    }

    private SearchExpressionType buildExistsExpression(BasePathToElementType ewsPath, FilterCriteria criteria) {
        ExistsType existsExpr = new ExistsType();
        existsExpr.setItem( ObjectFactory.getFactoryPath(ewsPath));
        if (StringDecoder.decode(new byte[]{}).equals(                criteria.getValue())) {
            return existsExpr;
        } else {
            NotType notExpr = new NotType();
            notExpr.setItem( existsExpr);
            return notExpr;
        }
    }

    private SearchExpressionType buildDateFilterExpression(BasePathToElementType property, FilterCriteria filter, DateTime date, int type) {
        switch (SEARCH_OPERATOR_NAMES.indexOf(filter.getOperator())) {
            case 39: {
                ConstantValueType item = new ConstantValueType();
                if (type == 0) {
                    item.setValue(StringHelper.format(StringDecoder.decode(new byte[]{}),
                            new Object[]{TypeConverter.box(date.getYear()), TypeConverter.box(date.getMonth()), TypeConverter.box(date.getDay())}));
                } else {
                    item.setValue(StringHelper.format(StringDecoder.decode(new byte[]{}),
                            new Object[]{TypeConverter.box(date.getYear()), TypeConverter.box(date.getMonth()), TypeConverter.box(date.getDay()),
                                    TypeConverter.box(date.getHour()), TypeConverter.box(date.getMinute())}));
                }
                FieldURIOrConstantType constantValue = new FieldURIOrConstantType();
                constantValue.setItem(item);
                IsLessThanType filterType = new IsLessThanType();
                filterType.setItem(property);
                filterType.setFieldURIOrConstant(constantValue);
                return filterType;
            }


            case 40: {
                ConstantValueType item = new ConstantValueType();
                if (type == 0) {
                    item.setValue(StringHelper.format(StringDecoder.decode(new byte[]{}),
                            new Object[]{TypeConverter.box(date.getYear()), TypeConverter.box(date.getMonth()), TypeConverter.box(date.getDay())}));
                } else {
                    item.setValue(StringHelper.format(StringDecoder.decode(new byte[]{}),
                            new Object[]{TypeConverter.box(date.getYear()), TypeConverter.box(date.getMonth()), TypeConverter.box(date.getDay()),
                                    TypeConverter.box(date.getHour()), TypeConverter.box(date.getMinute())}));
                }
                FieldURIOrConstantType constantValue = new FieldURIOrConstantType();
                constantValue.setItem(item);
                IsLessThanOrEqualToType filterType = new IsLessThanOrEqualToType();
                filterType.setItem(property);
                filterType.setFieldURIOrConstant(constantValue);
                return filterType;
            }


            case 41: {
                ConstantValueType item = new ConstantValueType();
                if (type == 0) {
                    item.setValue(StringHelper.format(StringDecoder.decode(new byte[]{}),
                            new Object[]{TypeConverter.box(date.getYear()), TypeConverter.box(date.getMonth()), TypeConverter.box(date.getDay())}));
                } else {
                    item.setValue(StringHelper.format(StringDecoder.decode(new byte[]{}),
                            new Object[]{TypeConverter.box(date.getYear()), TypeConverter.box(date.getMonth()), TypeConverter.box(date.getDay()),
                                    TypeConverter.box(date.getHour()), TypeConverter.box(date.getMinute())}));
                }
                FieldURIOrConstantType constantValue = new FieldURIOrConstantType();
                constantValue.setItem(item);
                IsGreaterThanType filterType = new IsGreaterThanType();
                filterType.setItem(property);
                filterType.setFieldURIOrConstant(constantValue);
                return filterType;
            }


            case 42: {
                ConstantValueType item = new ConstantValueType();
                if (type == 0) {
                    item.setValue(StringHelper.format(StringDecoder.decode(new byte[]{}),
                            new Object[]{TypeConverter.box(date.getYear()), TypeConverter.box(date.getMonth()), TypeConverter.box(date.getDay())}));
                } else {
                    item.setValue(StringHelper.format(StringDecoder.decode(new byte[]{}),
                            new Object[]{TypeConverter.box(date.getYear()), TypeConverter.box(date.getMonth()), TypeConverter.box(date.getDay()),
                                    TypeConverter.box(date.getHour()), TypeConverter.box(date.getMinute())}));
                }
                FieldURIOrConstantType constantValue = new FieldURIOrConstantType();
                constantValue.setItem(item);
                IsGreaterThanOrEqualToType filterType = new IsGreaterThanOrEqualToType();
                filterType.setItem(property);
                filterType.setFieldURIOrConstant(constantValue);
                return filterType;
            }


            case 43:
            case 44: {
                ConstantValueType begin = new ConstantValueType();
                if (type == 0) {
                    begin.setValue(StringHelper.format(StringDecoder.decode(new byte[]{}),
                            new Object[]{TypeConverter.box(date.getYear()), TypeConverter.box(date.getMonth()), TypeConverter.box(date.getDay())}));
                } else {
                    begin.setValue(StringHelper.format(StringDecoder.decode(new byte[]{}),
                            new Object[]{TypeConverter.box(date.getYear()), TypeConverter.box(date.getMonth()), TypeConverter.box(date.getDay()),
                                    TypeConverter.box(date.getHour()), TypeConverter.box(date.getMinute())}));
                }
                FieldURIOrConstantType beginOperand = new FieldURIOrConstantType();
                beginOperand.setConstant(begin);
                IsGreaterThanOrEqualToType beginFilter = new IsGreaterThanOrEqualToType();
                beginFilter.setItem(property);
                beginFilter.setFieldURIOrConstant(beginOperand);

                ConstantValueType end = new ConstantValueType();
                if (type == 0) {
                    end.setValue(StringHelper.format(StringDecoder.decode(new byte[]{}),
                            new Object[]{TypeConverter.box(date.getYear()), TypeConverter.box(date.getMonth()), TypeConverter.box(date.getDay())}));
                } else {
                    end.setValue(StringHelper.format(StringDecoder.decode(new byte[]{}),
                            new Object[]{TypeConverter.box(date.getYear()), TypeConverter.box(date.getMonth()), TypeConverter.box(date.getDay()),
                                    TypeConverter.box(date.getHour()), TypeConverter.box(date.getMinute())}));
                }
                FieldURIOrConstantType endOperand = new FieldURIOrConstantType();
                endOperand.setConstant(end);
                IsLessThanOrEqualToType endFilter = new IsLessThanOrEqualToType();
                endFilter.setItem(property);
                endFilter.setFieldURIOrConstant(endOperand);

                AndType mergedFilters = new AndType();
                mergedFilters.getExistsOrExcludesOrIsEqualTo().add(beginFilter);
                mergedFilters.getExistsOrExcludesOrIsEqualTo().add(endFilter);

                AndType rangeFilter = mergedFilters;
                if ("=".equals(filter.getOperator())) {
                    return rangeFilter;
                }
                // it is NOT operation filter
                NotType notFilter = new NotType();
                notFilter.getExistsOrExcludesOrIsEqualTo().add(rangeFilter);
                return notFilter;
            }


            default:
                throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{filter.getOperator()}));
        }
    }

    private SearchExpressionType buildTwoOperandExpression(BasePathToElementType property, FilterCriteria filter) {
        TwoOperandExpressionType filterType;
        switch (SEARCH_OPERATOR_NAMES.indexOf(filter.getOperator())) {
            case 39:
                filterType = new IsLessThanType();
                break;


            case 40:
                filterType = new IsLessThanOrEqualToType();
                break;
            case 41:
                filterType = new IsGreaterThanType();
                break;
            case 42:
                filterType = new IsGreaterThanOrEqualToType();
                break;
            case 43:
                filterType = new IsEqualToType();
                break;
            case 44:
                filterType = new IsNotEqualToType();
                break;
            default:
                throw new AsposeNotSupportedException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{filter.getOperator()}));
        }

        filterType.setItem(property);
        ConstantValueType cvt = new ConstantValueType();
        cvt.setValue(filter.getValue());
        FieldURIOrConstantType fcv = new FieldURIOrConstantType();
        fcv.setItem(cvt);
        filterType.setFieldURIOrConstant(fcv);


        return filterType;
    }

    private SearchExpressionType buildContainsFilter(BasePathToElementType property, FilterCriteria filter) {
        // use Contains
        ContainsExpressionType containsFilter = new ContainsExpressionType();
        containsFilter.setItem(ObjectFactory.getFactoryPath(property));
        containsFilter.setConstant(new ConstantValueType());
        containsFilter.getConstant().setValue(filter.getValue());
        containsFilter.setContainmentComparison(filter.isIgnoreCase() ? ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS : ContainmentComparisonType.EXACT);
        switch (SEARCH_OPERATOR_NAMES.indexOf(filter.getOperator())) {
            case 43:
            case 47:
                containsFilter.setContainmentMode(ContainmentModeType.FULL_STRING);
                return containsFilter;

            case 44:
            case 48: {
                containsFilter.setContainmentMode(ContainmentModeType.FULL_STRING);
                NotType notFilter = new NotType();
                notFilter.setItem(containsFilter);
                return notFilter;
            }


            case 45:
                containsFilter.setContainmentMode(ContainmentModeType.SUBSTRING);
                return containsFilter;

            case 46: {
                containsFilter.setContainmentMode(ContainmentModeType.SUBSTRING);
                NotType notFilter = new NotType();
                notFilter.setItem(containsFilter);
                return notFilter;
            }


            default:
                throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{filter.getOperator()}));
        }
    }


    public ExchangeMessageInfoCollection listMessages() {
        return fetchMessages(getMailboxInfo().getInboxUri(), 0, null, false, null);
    }

    /// <summary>
    /// Returns messages in the given folder.
    /// </summary>
    /// <param name="folder">Exchange folder</param>
    /// <returns><see cref="Aspose.Email.ExchangeMessageInfoCollection"/> with messages of the folder.</returns>
    public ExchangeMessageInfoCollection listMessages(String folder) {
        return fetchMessages(folder, 0, null, false, null);
    }


    /// <summary>
    /// Returns messages in the folder.
    /// </summary>
    /// <param name="folder">folder to list messages from</param>
    /// <param name="options">Options specify which additional message properties to retrieve.</param>
    /// <param name="extendedProperties">Extended properties to fetch for messages. See <see cref="Aspose.Email.PropertyDescriptor"/> for details.</param>
    public ExchangeMessageInfoCollection listMessagesByPropertyDescriptor(String folder, int options, Iterable<PropertyDescriptor> extendedProperties) {
        return fetchMessagesWithOptions(folder, 0, null, options, extendedProperties);
    }

    public ExchangeMessageInfoCollection listMessages(Iterable<String> iDs) {
        if (iDs == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        com.aspose.email.system.collections.generic.List<ItemType> messageItems = new com.aspose.email.system.collections.generic.List<ItemType>();
        for (String id : iDs) {
            ItemType item = new ItemType();
            item.setItemId(new ItemIdType());
            item.getItemId().setId(id);
            messageItems.addItem(item);
        }

        return toMessageInfos(messageItems, Array.toGenericList(new PropertyDescriptor[0]));
    }


    /// <summary>
    /// Retrieves messages from specified public folder.
    /// </summary>
    /// <param name="folderUri">Folder from which messages are listed.</param>
    /// <returns><see cref="Aspose.Email.ExchangeMessageInfoCollection"/> with <see cref="Aspose.Email.ExchangeMessageInfo"/> objects.</returns>
    public ExchangeMessageInfoCollection listMessagesFromPublicFolder(String folderUri) {
        return fetchMessages(folderUri, 0, null, false, null);
    }

    public ExchangeMessageInfoCollection listMessagesFromPublicFolder(ExchangeFolderInfo folder) {
        return fetchMessages(folder.getUri(), 0, null, false, null);
    }

    public ExchangeMessageInfoCollection listMessagesByOption(String folder, int options) {
        return fetchMessagesWithOptions(folder, 0, null, options, null);
    }

    /// <summary>
    ///
    /// Returns messages in the given folder. Options specify which additional message properties to retrieve.
    /// </summary>
    /// <param name="folder">Folder to list messages from.</param>
    /// <param name="maxNumberOfMessages">Number of messages to be returned.</param>
    /// <param name="options">Options specify which additional message properties to retrieve.</param>
    /// <returns><see cref="Aspose.Email.ExchangeMessageInfoCollection"/> with messages which match the query.</returns>
    public ExchangeMessageInfoCollection listMessagesByOption(String folder, int maxNumberOfMessages, int options) {
        return fetchMessagesWithOptions(folder, maxNumberOfMessages, null, options, null);
    }

    /// <summary>
    /// Returns messages in the given folder. Optionally messages are
    /// retrieved recursively.
    /// </summary>
    /// <param name="folder">Folder to retrieve messages from.</param>
    /// <param name="recursive">
    /// <see langword="true"/> if messages are to be retrieved recursively, <see langword="false"/> otherwise.
    /// </param>
    /// <returns>Collection of ExchangeMessageInfo with messages which match the query.</returns>
    /// <seealso cref="listMessages(String mailbox, String folder, boolean recursive)"/>
    /// <remarks>
    ///
    /// Instead of calling <code>listMessages(folderInfo, false)</code>,
    /// you can call  <code>listMessages(folderInfo.getUri(), false)</code>.
    /// </remarks>
    /// <example>
    ///
    /// Retrieves messages from 'Inbox' folder recursively to the console.
    /// <code>
    /// package listMessages;
    /// import com.aspose.email.ExchangeClient;
    /// import com.aspose.email.SecurityOptions;
    /// import com.aspose.email.ExchangeMessageInfoCollection;
    ///
    /// public class ListMessages
    /// {
    ///     public static void run()
    ///     {
    ///         //ExStart:Demo
    ///         //Create an instance of ExchangeClient
    ///         ExchangeClient client=new ExchangeClient();
    ///         client.setUseAutodiscover(false);
    ///         client.setUsername("administrator");
    ///         client.setPassword("password");
    ///         client.setSecurityOptions(SecurityOptions.SSLImplicit);
    ///         // Retrieve for in 'Inbox' folder recursively
    ///
    ///         ExchangeMessageInfoCollection messageInfos = client.listMessages("Inbox", true);
    ///         System.out.println("Total Messages : " + messageInfos.size());
    ///         for (int i=0;i &lt; messageInfos.size();i++) {
    ///         ExchangeMessageInfo info = messageInfos.get(i);
    ///             System.out.println("Subject :" + info.getSubject());
    ///         }
    ///       // ExEnd:Demo
    ///     }
    /// }
    ///
    ///
    /// </code>
    /// </example>
    public ExchangeMessageInfoCollection listMessages(String folder, boolean recursive) {
        return fetchMessages(folder, 0, null, recursive, null);
    }

    /// <summary>
    /// Returns messages in the given folder. Optionally messages are
    /// retrieved recursively.
    /// </summary>
    /// <param name="mailbox">The mailbox relative to the authenticated user to be retrieved.</param>
    /// <param name="folder">Folder to retrieve messages from.</param>
    /// <param name="recursive">
    ///            <see langword="true"/>if messages are to be retrieved recursively,
    ///            <see langword="false"/>otherwise.
    /// </param>
    /// <returns>Collection of ExchangeMessageInfo with messages which match the query.</returns>
    /// <seealso cref="listMessages(String folder, boolean recursive)"/>
    /// <remarks>The mailbox to log on and retrieve messages from.</remarks>
    public ExchangeMessageInfoCollection listMessages(String mailbox, String folder, boolean recursive) {
        return fetchMessagesFromFolder(mailbox, folder, 0, null, recursive, null);
    }

    /// <summary>
    /// Returns messages based on the query in the given folder.
    /// </summary>
    /// <param name="folder">The folder to retrieve messages from.</param>
    /// <param name="query">The query object used for searching messages.</param>
    /// <returns><see cref="Aspose.Email.ExchangeMessageInfoCollection"/> with messages which match the query.</returns>
    public ExchangeMessageInfoCollection listMessages(String folder, MailQuery query) {
        return fetchMessages(folder, 0, query, false, null);
    }


    /// <summary>
    /// Returns messages based on the query in the given mailbox folder.
    /// </summary>
    /// <param name="mailbox">The mailbox relative to the authenticated user to be retrieved.</param>
    /// <param name="folder">The folder to retrieve messages from.</param>
    /// <param name="query">The query object used for searching messages.</param>
    /// <returns>Collection of <see cref="Aspose.Email.ExchangeMessageInfo"/> messages which match the query.</returns>
    /// <remarks>The mailbox relative to the authenticated user to be retrieved</remarks>
    public ExchangeMessageInfoCollection listMessages(String mailbox, String folder, MailQuery query) {
        return fetchMessagesFromFolder(mailbox, folder, 0, query, false, null);
    }


    /// <summary>
    /// Returns messages based on the query in the given mailbox folder. Optionally messages are
    /// retrieved recursively.
    /// </summary>
    /// <param name="folder">Folder to retrieve messages from.</param>
    /// <param name="query">Query object used for searching messages.</param>
    /// <param name="recursive">
    ///            <see langword="true"/>if messages are to be retrieved recursively,
    ///            <see langword="false"/>otherwise.
    /// </param>
    /// <returns>
    ///         <see cref="Aspose.Email.ExchangeMessageInfoCollection"/> with messages which match the query.
    /// </returns>
    /// <remarks>The query result is returned synchronously.</remarks>
    public ExchangeMessageInfoCollection listMessages(String folder, MailQuery query, boolean recursive) {
        return fetchMessages(folder, 0, query, recursive, null);
    }


    /// <summary>
    /// Returns given number of messages based on the query in the given mailbox
    /// folder.
    /// </summary>
    /// <param name="folder">Folder to retrieve messages from.</param>
    /// <param name="maxNumberOfMessages">Max number of messages to return.</param>
    /// <param name="query">Query object used for searching messages.</param>
    /// <returns><see cref="Aspose.Email.ExchangeMessageInfoCollection"/> with messages which match the query.</returns>
    /// <remarks>The query result is returned synchronously.</remarks>
    public ExchangeMessageInfoCollection listMessages(String folder, int maxNumberOfMessages, MailQuery query) {
        return fetchMessages(folder, maxNumberOfMessages, query, false, null);
    }


    /// <summary>
    /// Returns given number of messages based on the query in the given mailbox
    /// folder. Optionally messages are retrieved recursively.
    /// </summary>
    /// <param name="folder">Folder to retrieve messages from.</param>
    /// <param name="maxNumberOfMessages">Max number of messages to return.</param>
    /// <param name="query">Query object used for searching messages.</param>
    /// <param name="recursive">
    ///            <see langword="true"/>if messages are to be retrieved recursively,
    ///            <see langword="false"/>otherwise.
    /// </param>
    /// <returns><see cref="Aspose.Email.ExchangeMessageInfoCollection"/> with messages which match the query.</returns>
    /// <remarks>The query result is returned synchronously.</remarks>
    public ExchangeMessageInfoCollection listMessages(String folder, int maxNumberOfMessages, MailQuery query, boolean recursive) {
        return fetchMessagesFromFolder(null, folder, maxNumberOfMessages, query, recursive, null);
    }


    /// <summary>
    /// Returns page of <see cref="Aspose.Email.ExchangeMessageInfo"/> objects.
    /// </summary>
    /// <param name="folder">Folder from which messages are retrieved.</param>
    /// <param name="itemsPerPage">Length of the page.</param>
    /// <returns>
    ///         <see cref="Aspose.Email.ExchangeMessagePageInfo"/> with
    ///         <see cref="Aspose.Email.ExchangeMessageInfo"/> objects.
    /// </returns>
    /// <remarks>The query result is returned synchronously.</remarks>
    /// <remarks>
    /// The result is stored in the returned <see cref="Aspose.Email.ExchangeMessagePageInfo"/>.
    /// </remarks>
    public ExchangeMessagePageInfo listMessagesByPage(String folder, int itemsPerPage) {
        ExchangeMessagePageInfo pageInfo = new ExchangeMessagePageInfo(itemsPerPage);
        appendPageOfMessages(pageInfo.getItems(), pageInfo, folder);
        return pageInfo;
    }


    /// <summary>
    /// Returns page of ExchangeMessageInfo objects.
    /// </summary>
    /// <param name="folder">Folder from which messages are retrieved.</param>
    /// <param name="query">Query object used for searching messages.</param>
    /// <param name="itemsPerPage">Length of the page.</param>
    /// <returns><see cref="Aspose.Email.ExchangeMessagePageInfo"/> with ExchangeMessageInfo objects.</returns>
    /// <remarks>The query result is returned synchronously.</remarks>
    /// <remarks>
    /// The result is stored in the returned <see cref="Aspose.Email.ExchangeMessagePageInfo"/>.
    /// </remarks>
    public ExchangeMessagePageInfo listMessagesByPage(String folder, MailQuery query, int itemsPerPage) {
        ExchangeMessagePageInfo pageInfo = new ExchangeMessagePageInfo(itemsPerPage);
        appendFilteredPage(pageInfo.getItems(), query, pageInfo, folder);
        return pageInfo;
    }


    /// <summary>
    /// Returns page of ExchangeMessageInfo objects starting at the given offset.
    /// </summary>
    /// <param name="folder">Folder from which messages are retrieved.</param>
    /// <param name="itemsPerPage">Length of the page.</param>
    /// <param name="offset">Offset of this paged result.</param>
    /// <returns><see cref="Aspose.Email.ExchangeMessagePageInfo"/> with ExchangeMessageInfo objects.</returns>
    /// <remarks>The query result is returned synchronously.</remarks>
    public ExchangeMessagePageInfo listMessagesByPage(String folder, int itemsPerPage, int offset) {
        ExchangeMessagePageInfo pageInfo = new ExchangeMessagePageInfo(itemsPerPage, offset);
        appendPageOfMessages(pageInfo.getItems(), pageInfo, folder);
        return pageInfo;
    }


    /// <summary>
    /// Returns page of ExchangeMessageInfo objects starting at the given offset.
    /// </summary>
    /// <param name="folder">Folder from which messages are retrieved.</param>
    /// <param name="query">Query object used for searching messages.</param>
    /// <param name="itemsPerPage">Length of the page.</param>
    /// <param name="offset">Offset of this paged result.</param>
    /// <returns><see cref="Aspose.Email.ExchangeMessagePageInfo"/> with ExchangeMessageInfo objects.</returns>
    /// <remarks>The query result is returned synchronously.</remarks>
    public ExchangeMessagePageInfo listMessagesByPage(String folder, MailQuery query, int itemsPerPage, int offset) {
        ExchangeMessagePageInfo pageInfo = new ExchangeMessagePageInfo(itemsPerPage, offset);
        appendFilteredPage(pageInfo.getItems(), query, pageInfo, folder);
        return pageInfo;
    }


    /// <summary>
    /// Auxiliary class to store one filter criteria.
    /// </summary>
    private static class FilterCriteria {

        private boolean ignoreCase;

        /**
         * Name of the field to filter on.
         */
        private String fieldName;


        /**
         * Type of the search filter comparison method.
         */
        private String operator;

        /**
         * The value to search on.
         */
        private String value;

        public FilterCriteria(String field, String operator, String value, boolean ignoreCase) {
            setFieldName(field);
            setOperator(operator);
            setIgnoreCase(ignoreCase);
            // equality operators convert some values to "1" / "0"
            if ("=".equals(operator) || "!=".equals(operator)) {
                // convert to binary constant
                switch (SEARCH_OPERATOR_NAMES.indexOf(value)) {
                    case 49:
                        setValue("1");
                        break;
                    case 50:
                        setValue("0");
                        break;
                    default:
                        setValue(value);
                        break;
                }
            } else {
                // take value as-is
                setValue(value);
            }
        }

        public final void setValueFromStatus() {
            // convert task status to integer
            TaskStatusType exchangeStatus = TaskItemWrapper.toTaskStatus((int) com.aspose.email.system.Enum.parse(TypeConverter.toType(ExchangeTaskStatus.class),
                    getValue()));
            setValue(exchangeStatus.ordinal() + "");
        }

        public final boolean parseExtendedProperty(PropertyDescriptor[] propertyDescriptor) {
            propertyDescriptor[0] = null;
            if (StringHelper.startsWith(getFieldName(), ExtendedPropertiesComparisonField.PREFIX)) {
                // real property descriptor is encoded in fieldName after the prefix
                byte[] rawBuffer = Base64Encoder.decode(HttpUtility.urlDecode(StringHelper.replace(getFieldName(),
                        ExtendedPropertiesComparisonField.PREFIX, "")));
                propertyDescriptor[0] = PropertyDescriptor.parse(TextEncoding.getDefault().decode(rawBuffer));
                return true;
            }

            return false;
        }

        /**
         * <p>
         * Getter for the field <code>ignoreCase</code>.
         * </p>
         *
         * @return a boolean.
         */
        public final boolean isIgnoreCase() {
            return ignoreCase;
        }

        /**
         * <p>
         * Setter for the field <code>ignoreCase</code>.
         * </p>
         *
         * @param value a boolean.
         */
        private void setIgnoreCase(boolean value) {
            ignoreCase = value;
        }

        /**
         * <p>
         * Getter for the field <code>fieldName</code>.
         * </p>
         *
         * @return a {@link java.lang.String} object.
         */
        public final String getFieldName() {
            return fieldName;
        }

        /**
         * <p>
         * Setter for the field <code>fieldName</code>.
         * </p>
         *
         * @param value a {@link java.lang.String} object.
         */
        private void setFieldName(String value) {
            fieldName = value;
        }

        /**
         * <p>
         * Getter for the field <code>operator</code>.
         * </p>
         *
         * @return a {@link java.lang.String} object.
         */
        public final String getOperator() {
            return operator;
        }

        /**
         * <p>
         * Setter for the field <code>operator</code>.
         * </p>
         *
         * @param value a {@link java.lang.String} object.
         */
        private void setOperator(String value) {
            operator = value;
        }

        /**
         * <p>
         * Getter for the field <code>value</code>.
         * </p>
         *
         * @return a {@link java.lang.String} object.
         */
        public final String getValue() {
            return value;
        }

        /**
         * <p>
         * Setter for the field <code>value</code>.
         * </p>
         *
         * @param value a {@link java.lang.String} object.
         */
        private void setValue(String value) {
            this.value = value;
        }
    }

    public ExchangeMessagePageInfo listMessagesByPage(String folder, int itemsPerPage, int pageOffset, int options)
    {
        ExchangeMessagePageInfo pageInfo = new ExchangeMessagePageInfo(itemsPerPage, pageOffset);
        appendPageOfMessages(pageInfo.getItems(), pageInfo, folder);
        return pageInfo;
    }

    public ExchangeMessagePageInfo listMessagesByPage(String folder, PageInfo pageInfo)
    {
        return listMessagesByPage(folder, pageInfo, 0);
    }

    public ExchangeMessagePageInfo listMessagesByPage(String folder, PageInfo pageInfo, int options)
    {

        ExchangeMessagePageInfo exchangePageInfo = TypeConverter.cast(pageInfo, ExchangeMessagePageInfo.class);
        appendPageOfMessages(exchangePageInfo.getItems(), exchangePageInfo, folder);
        return exchangePageInfo;

    }

    private ExchangeMessageInfoCollection fetchMessages(String folderName, int fetchType, MailQuery query,
                                                        boolean useFolderQuery,
                                                        Iterable<PropertyDescriptor> extraProperties)
    {
        return fetchMessagesFromFolder(null, folderName, fetchType, query, useFolderQuery, extraProperties);
    }


    private ExchangeMessageInfoCollection fetchMessagesFromFolder(String mailbox, String folderName, int fetchType
            , MailQuery query, boolean useFolderQuery, Iterable<PropertyDescriptor> extraProperties)
    {
        if (StringHelper.isEmpty(folderName))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        return toMessageInfos(collectFolderItems(mailbox, folderName, fetchType, query, useFolderQuery),
                extraProperties);
    }

    private ExchangeMessageInfoCollection fetchMessagesWithOptions(String folderName, int fetchType,
                                                                   MailQuery query, int fetchOptions,
                                                                   Iterable<PropertyDescriptor> extraProperties)
    {
        if (StringHelper.isEmpty(folderName))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        return toMessageInfos(collectItems(folderName, fetchType, query, (fetchOptions & 1) == 1), extraProperties);
    }

    private void appendPageOfMessages(ExchangeMessageInfoCollection list, PageInfo pageInfo, String folder)
    {
        appendFilteredPage(list, null, pageInfo, folder);
    }

    private void appendFilteredPage(ExchangeMessageInfoCollection list, MailQuery query, PageInfo pageInfo, String folder)
    {
        Iterator iterator = toMessageInfos(collectPagedItems(pageInfo, query, folder),
                Array.toGenericList(new PropertyDescriptor[0])).iterator();
        while (iterator.hasNext())
        {
            list.addItem((ExchangeMessageInfo) iterator.next());
        }
    }


    private ExchangeMessageInfoCollection toMessageInfos(Iterable<ItemType> items, Iterable<PropertyDescriptor> extraProperties)
    {
        if (items == null) return new ExchangeMessageInfoCollection();
        com.aspose.email.system.collections.generic.List<com.aspose.email.system.collections.generic.List<ItemType>> groupedItems = groupItemsIntoBatches(items);
        if (groupedItems.size() == 0 || groupedItems.get_Item(0).size() == 0)
            return new ExchangeMessageInfoCollection();
        com.aspose.email.system.collections.generic.List<PropertyDescriptor> extendedProperties = new com.aspose.email.system.collections.generic.List
                <PropertyDescriptor>
                ();
        if (extraProperties != null)
        {
            for (PropertyDescriptor propertyDescriptor : extraProperties)
                extendedProperties.add(propertyDescriptor);
        }
        com.aspose.email.system.collections.generic.List<ItemType> allItems = new com.aspose.email.system.collections.generic.List
                <ItemType>
                ();
        for (com.aspose.email.system.collections.generic.List<ItemType> itemGroup : groupedItems)
        {
            // Items that failed with a transient server error stay in the group and are requested again
            while (itemGroup.size() > 0)
            {
                GetItemType request = new GetItemType();
                request.setItemIds(new BaseItemIdType[itemGroup.size()]);

                for (ItemType item : itemGroup)
                {
                    ItemIdType itemId = new ItemIdType();
                    itemId.setId(item.getItemId().getId());
                    request.getItemIds().add(itemId);
                }
                request.setItemShape(new ItemResponseShapeType());
                request.getItemShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
                request.getItemShape().setAdditionalProperties(
                        buildPathsWithElements(extendedProperties, buildPropertyPaths(ObjectHelper.getGroupKey(itemGroup.get_Item(0)))));
                for (ItemInfoResponseMessageType itemInfo : (java.util.List<ItemInfoResponseMessageType>) (java.util.List) buildServiceBinding()
                        .sendMessage(request).getResponseMessages().getItems())
                {
                    if (itemInfo.getResponseClass() == ResponseClassType.SUCCESS)
                    {
                        ItemType item = (ItemType) itemInfo.getItems().getItemOrMessageOrCalendarItem().get(0);
                        allItems.addItem(item);
                        removeItemWithId(itemGroup, item.getItemId().getId());
                    }
                    else if (itemInfo.getResponseCode() != ResponseCodeType.ERROR_INTERNAL_SERVER_TRANSIENT_ERROR)
                    {
                        String str = StringDecoder.decode(new byte[]{});
                        throw new ExchangeException(StringHelper.format(str, new Object[]{itemInfo.getResponseCode(),
                                itemInfo.getMessageText()}));
                    }
                }
            }
        }
        ExchangeMessageInfoCollection result = new ExchangeMessageInfoCollection();
        for (ItemType type : allItems)
        {
            result.addItem(toItemInfo(type));
        }
        return result;
    }

    // Splits the items into batches of at most 1000 consecutive items of the same type
    private com.aspose.email.system.collections.generic.List<com.aspose.email.system.collections.generic.List<ItemType>> groupItemsIntoBatches(Iterable<ItemType> items)
    {
        final int maxItems = 1000;
        com.aspose.email.system.collections.generic.List<com.aspose.email.system.collections.generic.List<ItemType>> result = new com.aspose.email.system.collections.generic.List
                <com.aspose.email.system.collections.generic.List<ItemType>>
                ();
        com.aspose.email.system.collections.generic.List<ItemType> lastBatch = new com.aspose.email.system.collections.generic.List
                <ItemType>
                ();
        int batchSize = 0;
        TypeInfo lastKey = null;
        Iterator<ItemType> itemsIterator = items.iterator();
        if (itemsIterator.hasNext())
        {
            ItemType firstItem = itemsIterator.next();
            lastKey = ObjectHelper.getGroupKey(firstItem);
        }
        for (ItemType item : items)
        {
            if (batchSize >= maxItems || ObjectHelper.getGroupKey(item) != lastKey)
            {
                batchSize = 0;
                result.addItem(lastBatch);
                lastBatch = new com.aspose.email.system.collections.generic.List
                        <ItemType>
                        ();
            }

            batchSize++;
            lastBatch.addItem(item);
            lastKey = ObjectHelper.getGroupKey(item);
        }
        result.addItem(lastBatch);
        return result;
    }

    private com.aspose.email.system.collections.generic.List<BasePathToElementType> buildPropertyPaths(TypeInfo groupKey)
    {
        com.aspose.email.system.collections.generic.List<BasePathToElementType> paths = new com.aspose.email.system.collections.generic.List
                <BasePathToElementType>
                ();

        paths.addItem(pathAttachments);


        if (TypeConverter.of(MessageType.class).matches(groupKey))
            paths.addRange(Array.toGenericList(new BasePathToElementType[]{pathDateTimeCreated, pathDateTimeReceived, pathDateTimeSent,
                    pathIsDraft, pathIsFromMe, pathHasAttachments, pathIsUnmodified,
                    pathItemClass, pathIsSubmitted, pathIsResend, pathDisplayCc,
                    pathDisplayTo,
                    pathAttachments, pathLastModifiedTime, pathSize, pathSubject,
                    pathInternetMessageHeaders, messageIsReadPath,
                    internetMessageIdPath, pathSender, pathCcRecipients, pathToRecipients,
                    pathBccRecipients, pathFrom}));
        else if (TypeConverter.of(PostItemType.class).matches(groupKey))
            paths.addRange(Array.toGenericList(new BasePathToElementType[]{pathDateTimeCreated, pathDateTimeReceived, pathDateTimeSent,
                    pathIsDraft, pathIsFromMe, pathHasAttachments, pathIsUnmodified,
                    pathItemClass, pathIsSubmitted, pathIsResend, pathDisplayCc,
                    pathDisplayTo,
                    pathAttachments, pathLastModifiedTime, pathSize, pathSubject,
                    pathInternetMessageHeaders, messageIsReadPath,
                    internetMessageIdPath, pathFrom}));
        else
            paths.addRange(Array.toGenericList(new BasePathToElementType[]{pathDateTimeCreated, pathDateTimeReceived, pathDateTimeSent,
                    pathIsDraft, pathIsFromMe, pathHasAttachments, pathIsUnmodified,
                    pathItemClass, pathIsSubmitted, pathIsResend, pathDisplayCc,
                    pathDisplayTo,
                    pathAttachments, pathLastModifiedTime, pathSize, pathSubject,
                    pathInternetMessageHeaders}));

        return paths;
    }

    private void removeItemWithId(com.aspose.email.system.collections.generic.List<ItemType> items, String id)
    {
        for (int i = 0; i < items.size(); i++)
        {
            ItemType item = items.get_Item(i);
            if (StringHelper.equalsIgnoreCase(item.getItemId().getId(), id))
            {
                items.removeAt(i);
                return;
            }
        }
    }


    private static final PathToUnindexedFieldType pathDateTimeCreated = createFieldPath(UnindexedFieldURIType.ITEM_DATE_TIME_CREATED);


    private static final PathToUnindexedFieldType pathDateTimeReceived = createFieldPath(UnindexedFieldURIType.ITEM_DATE_TIME_RECEIVED);

    private static final PathToUnindexedFieldType pathDateTimeSent = createFieldPath(UnindexedFieldURIType.ITEM_DATE_TIME_SENT);

    private static final PathToUnindexedFieldType pathIsDraft = createFieldPath(UnindexedFieldURIType.ITEM_IS_DRAFT);

    private static final PathToUnindexedFieldType pathIsFromMe = createFieldPath(UnindexedFieldURIType.ITEM_IS_FROM_ME);

    private static final PathToUnindexedFieldType pathHasAttachments = createFieldPath(UnindexedFieldURIType.ITEM_HAS_ATTACHMENTS);

    private static final PathToUnindexedFieldType pathIsUnmodified = createFieldPath(UnindexedFieldURIType.ITEM_IS_UNMODIFIED);

    private static final PathToUnindexedFieldType pathItemClass = createFieldPath(UnindexedFieldURIType.ITEM_ITEM_CLASS);

    private static final PathToUnindexedFieldType pathIsSubmitted = createFieldPath(UnindexedFieldURIType.ITEM_IS_SUBMITTED);

    private static final PathToUnindexedFieldType pathIsResend = createFieldPath(UnindexedFieldURIType.ITEM_IS_RESEND);

    private static final PathToUnindexedFieldType pathDisplayCc = createFieldPath(UnindexedFieldURIType.ITEM_DISPLAY_CC);

    private static final PathToUnindexedFieldType pathDisplayTo = createFieldPath(UnindexedFieldURIType.ITEM_DISPLAY_TO);

    private static final PathToUnindexedFieldType pathSize = createFieldPath(UnindexedFieldURIType.ITEM_SIZE);

    private static final PathToUnindexedFieldType pathInternetMessageHeaders = createFieldPath(UnindexedFieldURIType.ITEM_INTERNET_MESSAGE_HEADERS);

    private static final PathToUnindexedFieldType pathAttachments = createFieldPath(UnindexedFieldURIType.ITEM_ATTACHMENTS);

    private static final PathToUnindexedFieldType pathLastModifiedTime = createFieldPath(UnindexedFieldURIType.ITEM_LAST_MODIFIED_TIME);

    private static final PathToUnindexedFieldType pathSender = createFieldPath(UnindexedFieldURIType.MESSAGE_SENDER);

    private static final PathToUnindexedFieldType pathCcRecipients = createFieldPath(UnindexedFieldURIType.MESSAGE_CC_RECIPIENTS);

    private static final PathToUnindexedFieldType pathToRecipients = createFieldPath(UnindexedFieldURIType.MESSAGE_TO_RECIPIENTS);

    private static final PathToUnindexedFieldType pathBccRecipients = createFieldPath(UnindexedFieldURIType.MESSAGE_BCC_RECIPIENTS);

    private static final PathToUnindexedFieldType pathFrom = createFieldPath(UnindexedFieldURIType.MESSAGE_FROM);


    private static PathToUnindexedFieldType createFieldPath(UnindexedFieldURIType uri)
    {
        PathToUnindexedFieldType result = new PathToUnindexedFieldType();
        result.setFieldURI(uri);
        return result;
    }


    private static FindFolderType createPublicFoldersQuery()
    {
        FindFolderType result = new FindFolderType();
        result.setFolderShape(new FolderResponseShapeType());
        result.getFolderShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
        DistinguishedFolderIdType folderId = new DistinguishedFolderIdType();
        folderId.setId(DistinguishedFolderIdNameType.PUBLICFOLDERSROOT);
        BaseFolderIdType[] parents = new BaseFolderIdType[1];
        parents[0] = folderId;
        result.setParentFolderIds(parents);
        result.setTraversal(FolderQueryTraversalType.SHALLOW);
        return result;
    }

    private GetFolderType createGetFolderRequest(FolderIdType folderId)
    {
        GetFolderType getFolderRequest = new GetFolderType();
        BaseFolderIdType[] folderIds = new BaseFolderIdType[1];
        folderIds[0] = folderId;
        getFolderRequest.setFolderIds(folderIds);
        getFolderRequest.setFolderShape(new FolderResponseShapeType());
        getFolderRequest.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        com.aspose.email.system.collections.generic.List<PropertyDescriptor> extraProperties = new com.aspose.email.system.collections.generic.List
                <PropertyDescriptor>
                ();

        extraProperties.addRange(Array.toGenericList(new PropertyDescriptor[]{KnownPropertyList.ATTRIBUTE_HIDDEN,
                KnownPropertyList.MESSAGE_SIZE}));

        getFolderRequest.getFolderShape().setAdditionalProperties(
                buildPathsWithElements(extraProperties, asIterable(getFolderRequest.getFolderShape().getAdditionalProperties())));
        return getFolderRequest;
    }

    private com.aspose.email.ExchangeFolderInfoCollection toFolderInfos(com.aspose.email.system.collections.generic.List<GetFolderResponseType> responses,
                                                                        String timeZoneId)
    {
        com.aspose.email.ExchangeFolderInfoCollection result = new com.aspose.email.ExchangeFolderInfoCollection();

        for (GetFolderResponseType response : responses)
        {
            FolderInfoResponseMessageType message = TypeConverter.cast(response.getResponseMessages().getItems().get(0),
                    FolderInfoResponseMessageType.class);
            if (message == null || message.getResponseClass() != ResponseClassType.SUCCESS)
            {
                return new com.aspose.email.ExchangeFolderInfoCollection();
            }
            else
            {
                result.addItem(toExchangeFolderInfo(message.getFolders().get(0)));
            }
        }
        return result;
    }

    public ExchangeFolderInfoCollection listPublicFolders()
    {
        FindFolderType request = createPublicFoldersQuery();
        FindFolderResponseMessageType
                response = TypeConverter.cast(buildServiceBinding().sendMessage(
                request).getResponseMessages().getItems().get(0), FindFolderResponseMessageType.class);
        if (response == null || response.getResponseClass() != ResponseClassType.SUCCESS)
        {
            return new ExchangeFolderInfoCollection();
        }
        final com.aspose.email.system.collections.generic.List<GetFolderResponseType> responses = new com.aspose.email.system.collections.generic.List
                <GetFolderResponseType>
                ();
        for (BaseFolderType folder : response.getRootFolder().getFolders().getFolderOrCalendarFolderOrContactsFolder()
                )
        {
            GetFolderType getFolderRequest = createGetFolderRequest(folder.getFolderId());
            responses.add(buildServiceBinding().sendMessage(getFolderRequest));
        }
        return toFolderInfos(responses, getTimezoneId());
    }


    public ExchangeFolderInfoCollection listSubFolders(String parentFolderUri)
    {
        return listSubFolders((String) null, parentFolderUri);
    }

    public ExchangeFolderInfoCollection listSubFolders(String mailbox, String parentFolderUri)
    {
        return findSubFolders(mailbox, parentFolderUri, null);
    }

    private ExchangeFolderInfoCollection listSubFoldersInMailbox(String folderPath, String trgUri)
    {
        return findSubFolders((String) null, folderPath, trgUri);
    }

    private ExchangeFolderInfoCollection findSubFolders(String mailbox, String folderPath, String trgUri)
    {
        if (StringHelper.isEmpty(folderPath))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        return findFoldersUnder(parseFolderId(mailbox, folderPath), trgUri);
    }


    // When slashes separate folders, trgUri is resolved one level at a time
    private ExchangeFolderInfoCollection findFoldersUnder(BaseFolderIdType parent, String trgUri)
    {
        if (parent == null)
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        FindFolderType request = new FindFolderType();
        request.setTraversal(FolderQueryTraversalType.SHALLOW);
        BaseFolderIdType[] parents = new BaseFolderIdType[1];
        parents[0] = parent;
        request.setParentFolderIds(parents);
        request.setFolderShape(new FolderResponseShapeType());
        request.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);

        com.aspose.email.system.collections.generic.List<PropertyDescriptor> extraProperties = new com.aspose.email.system.collections.generic.List
                <PropertyDescriptor>
                ();
        extraProperties.addRange(Array.toGenericList(new PropertyDescriptor[]{KnownPropertyList.ATTRIBUTE_HIDDEN,
                KnownPropertyList.MESSAGE_SIZE}));
        request.getFolderShape().setAdditionalProperties(
                buildPathsWithElements(extraProperties, asIterable(request.getFolderShape().getAdditionalProperties())));
        String folderName = null;
        String remainingPath = null;
        if (trgUri != null)
        {
            int pos = StringHelper.indexOf(trgUri, "/", (short)4);
            folderName = getUseSlashAsFolderSeparator() && pos > -1 ? StringHelper.substring(trgUri, 0, pos) : trgUri;
            remainingPath = getUseSlashAsFolderSeparator() && pos > -1 ? StringHelper.substring(trgUri,
                    pos + 1) : null;
        }
        if (!StringHelper.isEmpty(folderName))
        {
            IsEqualToType filter = new IsEqualToType();
            PathToUnindexedFieldType path = new PathToUnindexedFieldType();
            path.setFieldURI(UnindexedFieldURIType.FOLDER_DISPLAY_NAME);
            filter.setItem(path);
            filter.setFieldURIOrConstant(new FieldURIOrConstantType());
            ConstantValueType constantValue = new ConstantValueType();
            constantValue.setValue(folderName);
            filter.getFieldURIOrConstant().setItem(constantValue);
            request.setRestriction(new RestrictionType());
            request.getRestriction().setItem(filter);
        }

        FindFolderResponseMessageType response = (FindFolderResponseMessageType) buildServiceBinding().sendMessage(request)
                .getResponseMessages().getItems().get(0);
        com.aspose.email.ExchangeFolderInfoCollection result = new com.aspose.email.ExchangeFolderInfoCollection();


        if (response.getResponseClass() == ResponseClassType.SUCCESS)
        {
            for (BaseFolderType folder : response.getRootFolder().getFolders().getFolderOrCalendarFolderOrContactsFolder()
                    )
            {
                ExchangeFolderInfo folderInfo = toExchangeFolderInfo(folder);
                result.addItem(folderInfo);
                if (getUseSlashAsFolderSeparator() && !StringHelper.isEmpty(remainingPath) &&
                        !StringHelper.isEmpty(folderName) &&
                        StringHelper.equalsIgnoreCase(StringHelper.toLowerCase(folderInfo.getDisplayName()),
                                StringHelper.toLowerCase(folderName)))
                {
                    return listSubFoldersInMailbox(folderInfo.getUri(), remainingPath);
                }
            }
            return result;
        }

        return result;
    }
    String sessionValue;
    private SoapRequestHandler serviceBinding;
    protected ClientHelper clientHelper;
    protected ClientSettings clientSettings;

    protected String subscriptionId;
    protected String watermark;
    protected com.aspose.email.internal.threading.ManualResetEvent stopEvent = new com.aspose.email.internal.threading.ManualResetEvent(false);
    private SoapRequestHandler ewsService;
    protected CancellationTokenSource cancellation;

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
                    new Object[]{TypeConverter.box(responseMessage.getResponseCode()), responseMessage.getMessageText()}));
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
        SubscribeResponseMessageType subscribeResponseMessage = TypeConverter.cast(subscribeResponse.getResponseMessages().getItems().get(0), SubscribeResponseMessageType.class);
        if (subscribeResponseMessage != null)
        {
            if (subscribeResponseMessage.getResponseClass() == ResponseClassType.ERROR)
            {
                throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{TypeConverter.box(((ResponseMessageType)subscribeResponse.getResponseMessages().getItems().get(0)).getResponseCode()),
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
                        new Object[]{TypeConverter.box(((ResponseMessageType)unSubscribeResponse.getResponseMessages().getItems().get(0)).getResponseCode()),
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
    
    public SyncFolderResult syncFolder(SyncState state)
	{
		// Resolve the folder URI to a folder identifier
		BaseFolderIdType baseFolderId = resolveFolderId(state.getFolderUri());

		SyncFolderResult result = new SyncFolderResult();
		result.setSyncObject(new SyncState());
		result.getSyncObject().setFolderUri(state.getFolderUri());
		result.getSyncObject().getIgnoredItemIds().addRange(state.getIgnoredItemIds());
		result.getSyncObject().setSyncType(state.getSyncType());

		ExchangeMessageInfoCollection added = new ExchangeMessageInfoCollection();
		ExchangeMessageInfoCollection updated = new ExchangeMessageInfoCollection();
		Dictionary<String, Boolean> read = new Dictionary<String, Boolean>();
		com.aspose.email.system.collections.generic.List<String> deleted = new com.aspose.email.system.collections.generic.List<String>();

		ExchangeFolderInfoCollection foldersCreated = new ExchangeFolderInfoCollection();
		ExchangeFolderInfoCollection foldersUpdated = new ExchangeFolderInfoCollection();
		com.aspose.email.system.collections.generic.List<String> foldersDeleted = new com.aspose.email.system.collections.generic.List<String>();

		// Initialize the service proxy
		SoapRequestHandler binding = buildServiceBinding();

		// Synchronize items
		if ((state.getSyncType() & 1) == 1)
		{
			// Build a set of message identifiers (for exclusion from synchronization)
			com.aspose.email.system.collections.generic.List<ItemIdType> ignoreIds = new com.aspose.email.system.collections.generic.List<ItemIdType>();
			for (String id : state.getIgnoredItemIds())
			{
				ItemIdType itemId = new ItemIdType();
				itemId.setId(id);

				ignoreIds.addItem(itemId);
			}

			// Retrieve change key for specified messages
			if (ignoreIds.size() > 0)
			{
				GetItemType gitRequest = new GetItemType();
				gitRequest.setItemShape(new ItemResponseShapeType());
				gitRequest.getItemShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
				gitRequest.setItemIds(ignoreIds.toArray(new ItemIdType[0]));

				GetItemResponseType gitResponse = binding.getItem(gitRequest);

				ignoreIds.clear();
				for (ItemInfoResponseMessageType itemResponse : (List<ItemInfoResponseMessageType>) (List) gitResponse.getResponseMessages().getItems())
				{
					if (itemResponse.getResponseClass() == ResponseClassType.SUCCESS
						&& itemResponse.getItems() != null
						&& itemResponse.getItems().getItems() != null
						&& itemResponse.getItems().getItems().length > 0)
					{
						ignoreIds.addItem(itemResponse.getItems().getItems()[0].getItemId());
					}
				}
			}


			// Synchronize messages
			SyncFolderItemsType request = new SyncFolderItemsType();
			request.setItemShape(new ItemResponseShapeType());
			request.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
			request.setSyncFolderId(new TargetFolderIdType());
			request.getSyncFolderId().setItem(baseFolderId);
			request.setMaxChangesReturned(512);
			if (ignoreIds.size() > 0)
			{
				request.setIgnore(ignoreIds.toArray(new ItemIdType[0]));
			}
			if (!StringHelper.isNullOrEmpty(state.getItemsSyncState()))
			{
				request.setSyncState(state.getItemsSyncState());
			}

			int page = 1;
			while (true)
			{
				SyncFolderItemsResponseType response = binding.syncFolderItems(request);
				SyncFolderItemsResponseMessageType responseMessage = response.getResponseMessages().getItems() != null
					&& response.getResponseMessages().getItems().size() > 0
					? (SyncFolderItemsResponseMessageType)response.getResponseMessages().getItems().get(0)
					: null;
				if (responseMessage == null)
				{
					throw new AsposeException(StringDecoder.decode(new byte[]{}));
				}
				if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
				{
					if (responseMessage.getResponseCodeSpecified())
					{
						throw new AsposeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeConverter.boxEnum(responseMessage.getResponseCode()), responseMessage.getMessageText()}));
					}
					else
					{
						throw new AsposeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{responseMessage.getMessageText()}));
					}
				}

				// Collect changes
				boolean fullPage = responseMessage.getIncludesLastItemInRangeSpecified() && responseMessage.isIncludesLastItemInRange().booleanValue();
				if (responseMessage.getChanges() != null && responseMessage.getChanges().getItems() != null)
				{
					for (int i = 0; i < responseMessage.getChanges().getItems().size(); i++)
					{
						String elementName = responseMessage.getChanges().getItemsElementName(i);
						if (elementName.equals(StringDecoder.decode(new byte[]{})))
						{
							deleted.addItem(((SyncFolderItemsDeleteType)responseMessage.getChanges().getItems(i)).getItemId().getId());
						}
						if (elementName.equals(StringDecoder.decode(new byte[]{})))
						{
							SyncFolderItemsReadFlagType readFlag = (SyncFolderItemsReadFlagType)responseMessage.getChanges().getItems(i);
							read.addItem(readFlag.getItemId().getId(), Boolean.valueOf(readFlag.isIsRead()));
						}
						if (elementName.equals(StringDecoder.decode(new byte[]{})))
						{
							added.addItem(toItemInfo(((SyncFolderItemsCreateOrUpdateType)responseMessage.getChanges().getItems(i)).getItemEx()));
						}
						if (elementName.equals(StringDecoder.decode(new byte[]{})))
						{
							updated.addItem(toItemInfo(((SyncFolderItemsCreateOrUpdateType)responseMessage.getChanges().getItems(i)).getItemEx()));
						}
					}
				}

				// Finalize batch
				if (fullPage)
				{
					result.getSyncObject().setItemsSyncState(responseMessage.getSyncState());
					break;
				}
				request.setSyncState(responseMessage.getSyncState());
			}
		}

		// Synchronize folders
		if ((state.getSyncType() & 2) == 2)
		{
			SyncFolderHierarchyType request = new SyncFolderHierarchyType();
			request.setFolderShape(new FolderResponseShapeType());
			request.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
			request.setSyncFolderId(new TargetFolderIdType());
			request.getSyncFolderId().setItem(baseFolderId);
			if (!StringHelper.isNullOrEmpty(state.getFoldersSyncState()))
			{
				request.setSyncState(state.getFoldersSyncState());
			}

			// Scan for changes
			SyncFolderHierarchyResponseType response = binding.syncFolderHierarchy(request);
			SyncFolderHierarchyResponseMessageType responseMessage = response.getResponseMessages().getItems() != null
				&& response.getResponseMessages().getItems().size() > 0
				? (SyncFolderHierarchyResponseMessageType)response.getResponseMessages().getItems().get(0)
				: null;
			if (responseMessage == null)
			{
				throw new AsposeException(StringDecoder.decode(new byte[]{}));
			}
			if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
			{
				if (responseMessage.getResponseCodeSpecified())
				{
					throw new AsposeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeConverter.boxEnum(responseMessage.getResponseCode()), responseMessage.getMessageText()}));
				}
				else
				{
					throw new AsposeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{responseMessage.getMessageText()}));
				}
			}

			// Collect changes
			if (responseMessage.getChanges() != null && responseMessage.getChanges().getItems() != null)
			{
				for (int i = 0; i < responseMessage.getChanges().getItems().size(); i++)
				{
					String elementName = responseMessage.getChanges().getItemsElementName(i);
					if (elementName.equals(StringDecoder.decode(new byte[]{})))
					{
						foldersDeleted.addItem(toFolderIdString(((SyncFolderHierarchyDeleteType)responseMessage.getChanges().getItems(i)).getFolderId()));
					}
					if (elementName.equals(StringDecoder.decode(new byte[]{}))) 
					{
						foldersCreated.addItem(toFolderInfo(((SyncFolderHierarchyCreateOrUpdateType)responseMessage.getChanges().getItems(i)).getItem()));
					}
					if (elementName.equals(StringDecoder.decode(new byte[]{}))) 
					{
						foldersUpdated.addItem(toFolderInfo(((SyncFolderHierarchyCreateOrUpdateType)responseMessage.getChanges().getItems(i)).getItem()));
					}
				}
			}

			// Update state
			result.getSyncObject().setFoldersSyncState(responseMessage.getSyncState());
		}


		// Fill result object
		result.setNewFolders(foldersCreated);
		result.setUpdatedFolders(foldersUpdated);
		result.setDeletedFolders(foldersDeleted.toArray(new String[0]));
		result.setNewItems(added);
		result.setChangedItems(updated);
		result.setReadFlagChanges(read);
		result.setDeletedItems(deleted.toArray(new String[0]));
		return result;
	}
	
	static String toItemIdString(ItemIdType itemId)
	{
		return itemId != null && !StringHelper.isNullOrEmpty(itemId.getId())
			? StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeConverter.boxInt(itemId.getId().length()), itemId.getId(), itemId.getChangeKey()})
			: null;
	}

	static boolean tryParseItemId(String value, ItemIdType[] result)
	{
		result[0] = null;
		if (StringHelper.isNullOrEmpty(value))
		{
			return false;
		}

		result[0] = new ItemIdType();

		int idx = StringHelper.indexOf(value, ':');
		if (idx < 0)
		{
			result[0].setId(value);
		}
		else
		{
			// The part before ':' holds the length of the id
			int[] out = {0};
			boolean failed = !IntFormatter.tryParse(StringHelper.substring(value, 0, idx), out) || out[0] < 0 || out[0] >= value.length();
			int length = out[0];
			if (failed)
			{
				return false;
			}

			result[0].setId(StringHelper.substring(value, idx + 1, length));
			result[0].setChangeKey(StringHelper.substring(value, idx + 1 + length));
		}
		return true;
	}

	static ItemIdType parseItemId(String value)
	{
		if (StringHelper.isNullOrEmpty(value))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		ItemIdType[] result = {null};
		boolean failed = !tryParseItemId(value, result);
		ItemIdType itemId = result[0];
		if (failed)
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		return itemId;
	}

	// Kinds: 0 = unspecified, 1 = UTC, 2 = local
	static DateTime convertToTimeZone(DateTime time, String timeZoneId)
	{
		if (DateTime.op_Equality(time, DateTime.MinValue))
		{
			return DateTime.MinValue.Clone();
		}

		DateTime utcTime = time.Clone();
		if (time.getKind() == 2L)
		{
			if (StringHelper.isNullOrEmpty(timeZoneId))
			{
				return time;
			}
			TimeZoneRegistry.getLocal().toUtc(time.Clone()).CloneTo(utcTime);
		}
		if (time.getKind() != 2L && time.getKind() != 1L)
		{
			return time;
		}
		if (StringHelper.isNullOrEmpty(timeZoneId))
		{
			return time.toLocalTime();
		}

		TimeZoneConverter found = TimeZoneRegistry.findById(timeZoneId);
		if (found == null)
		{
			found = TimeZoneRegistry.findByName(timeZoneId);
		}
		TimeZoneConverter zone = found;
		DateTime utcKindTime = DateTime.specifyKind(utcTime, 1L);
		return zone == null ? time : DateTime.specifyKind(zone.fromUtc(utcKindTime).Clone(), 0L);
	}

	static DateTime convertToUtc(DateTime time, String timeZoneId)
	{
		if (DateTime.op_Equality(time, DateTime.MinValue))
		{
			return DateTime.MinValue.Clone();
		}
		if (timeZoneId == null)
		{
			return time.toUniversalTime();
		}

		TimeZoneConverter found = TimeZoneRegistry.findById(timeZoneId);
		if (found == null)
		{
			found = TimeZoneRegistry.findByName(timeZoneId);
		}
		TimeZoneConverter zone = found;
		if (time.getKind() == 0L)
		{
			DateTime.specifyKind(time.Clone(), 2L).CloneTo(time);
		}
		return zone != null ? zone.toUtc(time.Clone()) : time.toUniversalTime();
	}

	public void archiveItem(String sourceFolderUri, MapiMessageItemBase item)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
	}

	public void archiveItem(String sourceFolderUri, Appointment appointment)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
	}

	public void archiveItem(String sourceFolderUri, ExchangeTask task)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
	}

	public void archiveItem(String sourceFolderUri, String uniqueId)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
	}

	public Contact[] findPeople(String queryString, int maxNumberOfItems)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
	}

	public Contact[] findPeople(String folderUri, MailQuery query, int maxNumberOfItems)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
	}
    
	private static final CaseMapper SEARCH_OPERATOR_NAMES = new CaseMapper(StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), "",
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}), "", StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), "",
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
