package com.aspose.email;
import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.internal.common.EntryIdCodec;
import com.aspose.email.internal.helpers.StringExtensions;
import com.aspose.email.internal.types.TypeConverter;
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

abstract class ExchangeClientBase3 extends EWSClient
{
	
	protected boolean recursive;
	protected String subscriptionId;
	protected String userName;
	String folderName;

	protected ManualResetEvent cache = new ManualResetEvent(false);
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
		throw new AsposeException(StringExtensions.format(StringDecoder.decode(new byte[]{}),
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

		if (StringExtensions.isNullOrEmpty(folderUrl))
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
			throw new ExchangeException(StringExtensions.format(StringDecoder.decode(new byte[]{}),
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
		if (!StringExtensions.isNullOrEmpty(user.getDisplayName()))
		{
			userId.setDisplayName(user.getDisplayName());
		}
		if (!StringExtensions.isNullOrEmpty(user.getPrimarySmtpAddress()))
		{
			userId.setPrimarySmtpAddress(user.getPrimarySmtpAddress());
		}
		if (!StringExtensions.isNullOrEmpty(user.getSid()))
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
		folderInfo.setParentUri((folder.getParentFolderId() != null) ? folderIdToString(folder.getParentFolderId()) : StringExtensions.Empty);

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
		throw new ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
				new Object[]{this.getVersionInfo()}));
	}

	public String playOnPhone(String messageId, String dialString)
	{
		throw new ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
				new Object[]{this.getVersionInfo()}));
	}

	public void disconnectPhoneCall(String callId)
	{
		throw new ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
				new Object[]{this.getVersionInfo()}));
	}

	public CallInformation getCallInfo(String callId)
	{
		throw new ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
				new Object[]{this.getVersionInfo()}));
	}

	public String[] getServerTimeZoneIds() {
		throw new ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
				new Object[]{this.getVersionInfo()}));
	}


	public String[] getServerTimeZoneIds(String... timeZoneIds) {
		throw new ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
				new Object[]{this.getVersionInfo()}));
	}


	public String[] getServerTimeZoneIds(Iterable<String> timeZoneIds) {
		throw new ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
				new Object[]{this.getVersionInfo()}));
	}
	// Exchange 2013 only
	public String[] markAsJunk(boolean isJunk, String... messageUriEn) {
		throw new ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
				new Object[]{this.getVersionInfo()}));
	}
	public String[] markAsJunk(boolean isJunk, boolean moveItem, String... messageUriEn)
	{
		throw new ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
				new Object[]{this.getVersionInfo()}));
	}
	public String[] markAsJunk(boolean isJunk, Iterable<String> messageUriEn) {
		throw new ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
				new Object[]{this.getVersionInfo()}));
	}
	public String[] markAsJunk(boolean isJunk, boolean moveItem, Iterable<String> messageUriEn) {
		throw new ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
				new Object[]{this.getVersionInfo()}));
	}
	public void markAsJunk(boolean isJunk, boolean moveItem, Iterable<String> messageUriEn, String[][] movedMessageIds, String[][] failedMessageIds, String[][] errorMessages)
	{
		throw new ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
				new Object[]{this.getVersionInfo()}));
	}
	public void markAllItemsAsRead() {
		throw new ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
				new Object[]{this.getVersionInfo()}));
	}
	public void markAllItemsAsUnread() {
		throw new ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
				new Object[]{this.getVersionInfo()}));
	}
	public void markAllItemsAsRead(String... folderIds) {
		throw new ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
				new Object[]{this.getVersionInfo()}));
	}
}
