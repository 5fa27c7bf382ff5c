package com.aspose.email;
import com.aspose.email.internal.helpers.GuidHolder;
import com.aspose.email.internal.helpers.IntFormatter;
import com.aspose.email.internal.helpers.ObjectUtil;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.types.TypeHelper;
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

// Creates public and regular Exchange folders, and converts between property descriptors,
// property sets, extended field paths and unindexed field paths.
abstract class ExchangeMailboxClient extends EWSClient {
    protected String serverUrl;
    protected boolean useImpersonation;
    protected String userName;
    protected String password;
    TimeZoneDefinitionType timeZone;
    static final KnownPropertyList knownProperties = KnownPropertyList.getValues();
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
                            new Object[]{TypeHelper.box(msg.getResponseCode()), msg.getMessageText()}));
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
                        new Object[]{TypeHelper.box(distinguishedPropertySet)});
        }

        return result;
    }

    static PathToExtendedFieldType toExtendedFieldPath(PropertyDescriptor propertyDescriptor) {
        PathToExtendedFieldType result = new PathToExtendedFieldType();
        result.setPropertyType(toMapiPropertyType(propertyDescriptor.getDataType()));
        PidLidPropertyDescriptor lid = TypeHelper.tryCast(propertyDescriptor, PidLidPropertyDescriptor.class);

        if (lid != null) {
            result.setPropertyId(TypeHelper.convert(Long.valueOf(lid.getLongId()), 11));
            result.setPropertySetId(lid.getPropertySetGuid().format(""));
            return result;
        }

        PidNamePropertyDescriptor name = TypeHelper.tryCast(propertyDescriptor, PidNamePropertyDescriptor.class);
        if (name != null) {
            result.setPropertyName(name.getName());
            result.setPropertySetId(name.getPropertySetGuid().format(""));
            return result;
        }

        PidTagPropertyDescriptor tag = TypeHelper.tryCast(propertyDescriptor, PidTagPropertyDescriptor.class);
        if (tag != null) {
            result.setPropertyTag(StringHelper.concat(new String[]{"", IntFormatter.format(tag.getId(), "")}));
            return result;
        }

        throw new AsposeArgumentException("Value '{0}' do not supported.", ObjectUtil.box(propertyDescriptor));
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


}
