package com.aspose.email;

import com.aspose.email.internal.helpers.Base64Encoder;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.runtime.TypeCast;
import com.aspose.email.internal.threading.AsyncLocalDataStore;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FolderInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarPermissionLevelType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarPermissionReadAccessType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarPermissionSetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarPermissionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContactsFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedUserType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.Duration;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.LegacyFreeBusyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionLevelType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionReadAccessType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionSetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserIdType;

abstract class ExchangeMailboxClient extends EWSClient
{
    protected String password;

    protected String userName;

    protected String serverUrl;

    protected boolean useImpersonation;

    String defaultCharset;

    protected AsyncLocalDataStore cache = new AsyncLocalDataStore(false);

    protected AsyncOperation connection;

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
                throw new AsposeException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { TypeCast.toText(type) }));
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
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { TypeCast.toText(((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText() }));
        }

        FolderInfoResponseMessageType responseMessage = (FolderInfoResponseMessageType)response.getResponseMessages().getItems().get(0);

        if (responseMessage.getFolders() == null || responseMessage.getFolders().size() == 0)
            return permissions;

        if (TypeCast.isInstance(responseMessage.getFolders().get(0), FolderType.class) || TypeCast.isInstance(responseMessage.getFolders().get(0), ContactsFolderType.class))
        {
            PermissionSetType permissionSet = null;

            if (TypeCast.isInstance(responseMessage.getFolders().get(0), FolderType.class))
            {
                permissionSet = ((FolderType)TypeCast.cast(responseMessage.getFolders().get(0), FolderType.class)) .getPermissionSet();
            }
            if (permissionSet == null && TypeCast.isInstance(responseMessage.getFolders().get(0), ContactsFolderType.class))
            {
                permissionSet = ((ContactsFolderType)TypeCast.cast(responseMessage.getFolders().get(0), ContactsFolderType.class)) .getPermissionSet();
            }

            if (permissionSet != null && permissionSet.getPermissions() != null)
            {
                for(PermissionType permission : permissionSet.getPermissions().getPermission())
                {
                    permissions.addItem(toExchangeFolderPermission(permission));
                }
            }
        }
        else if (TypeCast.isInstance(responseMessage.getFolders().get(0), CalendarFolderType.class))
        {
            CalendarFolderType calFolder = ((CalendarFolderType)TypeCast.cast(responseMessage.getFolders().get(0), CalendarFolderType.class));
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

        FolderType fldr = TypeCast.cast(baseFolder, FolderType.class);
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
}
