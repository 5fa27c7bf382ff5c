package com.aspose.email;
import com.aspose.email.internal.b.GenderConverter;
import com.aspose.email.internal.b.ObjectHelper;
import com.aspose.email.internal.core.PropertySetId;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FolderInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedPropertySetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeVersionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionSetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.Array;
import java.util.List;

abstract class ExchangeClientBase3 extends EWSClient {

	protected String mailbox;
    
    protected String userName;
	protected boolean recursive;

	TimeZoneDefinitionType timeZone;

	static final KnownPropertyList knownProperties = KnownPropertyList.getValues();
	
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
			prop = new PidLidPropertyDescriptor(field.getPropertyId(), propertyType, field.getDistinguishedPropertySetIdSpecified() ? toPropertySet(field.getDistinguishedPropertySetId()) : (new PropertySetId(field.getPropertySetId())).copy());
		}
		else if (!StringHelper.isNullOrEmpty(field.getPropertyName()))
		{
			prop = new PidNamePropertyDescriptor(field.getPropertyName(), propertyType, field.getDistinguishedPropertySetIdSpecified() ? toPropertySet(field.getDistinguishedPropertySetId()) : (new PropertySetId(field.getPropertySetId())).copy());
		}
		else
		{
			// 515 parses the tag as hexadecimal
			int id = GenderConverter.parse(StringHelper.replace(StringHelper.trim(field.getPropertyTag()), "", ""), 515);
			prop = new PidTagPropertyDescriptor(id, propertyType);
		}

		return knownProperties.findOrGetCurrent(prop);
    }
	
	static PropertySetId toPropertySet(DistinguishedPropertySetType propertySet)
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
			field.setPropertyTag(StringHelper.concat(new String[]{ "", GenderConverter.toString(tagpd.getId(), "")}));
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
}
