package com.aspose.email;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.b.GenderConverter;
import com.aspose.email.internal.ht.LookupTable;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderHierarchyResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderHierarchyResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderHierarchyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderItemsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderItemsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SyncFolderHierarchyCreateOrUpdateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SyncFolderHierarchyDeleteType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SyncFolderItemsCreateOrUpdateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SyncFolderItemsDeleteType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SyncFolderItemsReadFlagType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import java.util.List;

/**
 * Base class for Exchange Web Services clients.
 */
abstract class EWSClientBase extends EWSClient {
    protected String mailbox;
    protected boolean recursive;

    protected String subscriptionId;
    private ExchangeMailboxInfo mailboxInfo;

    TimeZoneDefinitionType timeZone;


    public SyncFolderResult syncFolder(SyncState syncState) {
        BaseFolderIdType bftFolderId = toFolderId(syncState.getFolderUri());

        SyncFolderResult result = new SyncFolderResult();
        result.setSyncObject(new SyncState());

        result.getSyncObject().setFolderUri(syncState.getFolderUri());
        result.getSyncObject().getItemIds().addRange(syncState.getItemIds());
        result.getSyncObject().setSyncType(syncState.getSyncType());

        ExchangeMessageInfoCollection createdItems = new ExchangeMessageInfoCollection();
        ExchangeMessageInfoCollection updatedItems = new ExchangeMessageInfoCollection();
        Dictionary<String, Boolean> readItems = new Dictionary<String, Boolean>();
        com.aspose.email.system.collections.generic.List<String> deletedItems = new com.aspose.email.system.collections.generic.List<String>();

        ExchangeFolderInfoCollection createdFolders = new ExchangeFolderInfoCollection();
        ExchangeFolderInfoCollection updatedFolders = new ExchangeFolderInfoCollection();
        com.aspose.email.system.collections.generic.List<String> deletedFolders = new com.aspose.email.system.collections.generic.List<String>();

        EwsService binding = createServiceBinding();

        /***************************Sync Messages*******************************/
        if ((syncState.getSyncType() & 1) == 1) {
            // Get item with only Id property. This is need to get changekey
            // Do not add if not yet changekey generated.
            com.aspose.email.system.collections.generic.List<ItemIdType> list = new com.aspose.email.system.collections.generic.List<ItemIdType>();
            for (String id : syncState.getItemIds()) {
                ItemIdType idItem = new ItemIdType();
                idItem.setId(id);
                list.addItem(idItem);
            }

            if (list.size() > 0) {
                GetItemType gi = new GetItemType();
                gi.setItemShape(new ItemResponseShapeType());
                gi.getItemShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
                gi.setItemIds((BaseItemIdType[]) list.toArray(new ItemIdType[0]));

                GetItemResponseType binding_GetItem = binding.getItem(gi);

                list.clear();

                for (ItemInfoResponseMessageType itemRes : (List<ItemInfoResponseMessageType>) (List) binding_GetItem.getResponseMessages().getItems()) {
                    if (itemRes.getResponseClass() == ResponseClassType.SUCCESS && itemRes.getItems() != null &&
                            itemRes.getItems().getItems() != null && itemRes.getItems().getItems().length > 0) {
                        list.addItem(itemRes.getItems().getItems()[0].getItemId());
                    }
                }
            }

            SyncFolderItemsType request = new SyncFolderItemsType();
            request.setItemShape(new ItemResponseShapeType());
            request.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
            request.setSyncFolderId(new TargetFolderIdType());
            request.getSyncFolderId().setItem(bftFolderId);
            request.setMaxChangesReturned(512);
            if (list.size() > 0) {
                request.setIgnore((ItemIdType[]) list.toArray(new ItemIdType[0]));
            }

            if (!StringHelper.isNullOrEmpty(syncState.getItemsSyncState())) {
                request.setSyncState(syncState.getItemsSyncState());
            }

            boolean moreChanges = true;
            while (moreChanges) {
                SyncFolderItemsResponseType response = binding.syncFolderItems(request);
                SyncFolderItemsResponseMessageType responseMessage = null;
                if (response.getResponseMessages().getItems() != null &&
                        response.getResponseMessages().getItems().size() > 0) {
                    responseMessage = (SyncFolderItemsResponseMessageType) response.getResponseMessages().getItems().get(0);
                }

                if (responseMessage == null) {
                    throw new AsposeException(StringDecoder.decode(new byte[]{}));
                }

                ResponseClassType responseClass = responseMessage.getResponseClass();

                if (responseClass == ResponseClassType.SUCCESS) {
                    moreChanges = !(responseMessage.getIncludesLastItemInRangeSpecified() &&
                            responseMessage.isIncludesLastItemInRange().booleanValue());
                } else {
                    throw responseMessage.getResponseCodeSpecified() ?
                            new AsposeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeConverter.toString(responseMessage.getResponseCode()),
                                    responseMessage.getMessageText()}))
                            : new AsposeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{responseMessage.getMessageText()}));
                }

                if (responseMessage.getChanges() != null && responseMessage.getChanges().getItems() != null) {
                    for (int i = 0; i < responseMessage.getChanges().getItems().size(); i++) {
                        String itemName = responseMessage.getChanges().getItemsElementName(i);
                        if (itemName.equals(StringDecoder.decode(new byte[]{})))
                        {
                            SyncFolderItemsDeleteType delete = (SyncFolderItemsDeleteType) responseMessage.getChanges().getItems(i);
                            deletedItems.addItem(delete.getItemId().getId());
                        }

                        if (itemName.equals(StringDecoder.decode(new byte[]{})))
                        {
                            SyncFolderItemsReadFlagType readchange = (SyncFolderItemsReadFlagType) responseMessage.getChanges().getItems(i);
                            readItems.addItem(readchange.getItemId().getId(), Boolean.valueOf(readchange.isIsRead()));
                        }

                        if (itemName.equals(StringDecoder.decode(new byte[]{})))
                        {
                            SyncFolderItemsCreateOrUpdateType create = (SyncFolderItemsCreateOrUpdateType) responseMessage
                                    .getChanges().getItems(i);
                            createdItems.addItem(toExchangeItemInfo(create.getItemEx()));
                        }

                        if (itemName.equals(StringDecoder.decode(new byte[]{})))
                        {
                            SyncFolderItemsCreateOrUpdateType update = (SyncFolderItemsCreateOrUpdateType) responseMessage
                                    .getChanges().getItems(i);
                            updatedItems.addItem(toExchangeItemInfo(update.getItemEx()));
                        }
                    }
                }

                if (!moreChanges) {
                    result.getSyncObject().setItemsSyncState(responseMessage.getSyncState());
                } else {
                    request.setSyncState(responseMessage.getSyncState());
                }
            }
        }

        /***********************************Sync folders**********************/
        if ((syncState.getSyncType() & 2) == 2) {
            SyncFolderHierarchyType request = new SyncFolderHierarchyType();
            request.setFolderShape(new FolderResponseShapeType());
            request.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
            request.setSyncFolderId(new TargetFolderIdType());
            request.getSyncFolderId().setItem(bftFolderId);

            if (!StringHelper.isNullOrEmpty(syncState.getFoldersSyncState())) {
                request.setSyncState(syncState.getFoldersSyncState());
            }

            SyncFolderHierarchyResponseType response = binding.syncFolderHierarchy(request);
            SyncFolderHierarchyResponseMessageType responseMessage = null;
            if (response.getResponseMessages().getItems() != null &&
                    response.getResponseMessages().getItems().size() > 0) {
                responseMessage = (SyncFolderHierarchyResponseMessageType) response.getResponseMessages().getItems().get(0);
            }

            if (responseMessage == null) {
                throw new AsposeException(StringDecoder.decode(new byte[]{}));
            }

            if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS) {
                throw responseMessage.getResponseCodeSpecified() ? new AsposeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeConverter.toString(responseMessage.getResponseCode()), responseMessage.getMessageText()}))
                        : new AsposeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{responseMessage.getMessageText()}));
            }

            if (responseMessage.getChanges() != null && responseMessage.getChanges().getItems() != null) {
                for (int i = 0; i < responseMessage.getChanges().getItems().size(); i++) {
                    String itemName = responseMessage.getChanges().getItemsElementName(i);
                    if (itemName.equals(StringDecoder.decode(new byte[]{})))
                    {
                        SyncFolderHierarchyDeleteType delete = (SyncFolderHierarchyDeleteType) responseMessage
                                .getChanges().getItems(i);
                        deletedFolders.addItem(this.folderIdToString(delete.getFolderId()));
                    }

                    if (itemName.equals(StringDecoder.decode(new byte[]{})))
                    {
                        SyncFolderHierarchyCreateOrUpdateType create = (SyncFolderHierarchyCreateOrUpdateType) responseMessage
                                .getChanges().getItems(i);
                        createdFolders.addItem(toFolderInfo(create.getItem()));
                    }

                    if (itemName.equals(StringDecoder.decode(new byte[]{})))
                    {
                        SyncFolderHierarchyCreateOrUpdateType update = (SyncFolderHierarchyCreateOrUpdateType) responseMessage
                                .getChanges().getItems(i);
                        updatedFolders.addItem(toFolderInfo(update.getItem()));
                    }
                }
            }

            result.getSyncObject().setFoldersSyncState(responseMessage.getSyncState());
        }

        result.setCreatedFolders(createdFolders);
        result.setUpdatedFolders(updatedFolders);
        result.setDeletedFolders((String[]) deletedFolders.toArray(new String[0]));
        result.setCreatedItems(createdItems);
        result.setUpdatedItems(updatedItems);
        result.setReadFlags(readItems);
        result.setDeletedItems((String[]) deletedItems.toArray(new String[0]));

        return result;
    }

    // Packs the id's length, the id and the change key into one string.
    static String formatItemId(ItemIdType entryId) {
        return entryId != null && !StringHelper.isNullOrEmpty(entryId.getId()) ? StringHelper.format(StringDecoder
                .decode(new byte[]{}), new Object[]{TypeConverter.toString(entryId.getId().length()), entryId.getId(), entryId
                .getChangeKey()}) : null;
    }

    static boolean tryParseItemId(String entryId, ItemIdType[] value) {
        value[0] = null;
        int qPos;
        if (StringHelper.isNullOrEmpty(entryId)) {
            return false;
        }

        value[0] = new ItemIdType();
        qPos = StringHelper.indexOf(entryId, ':');

        if (qPos < 0) {
            value[0].setId(entryId);
        } else {
            int[] idLen = {0};

            if (!GenderConverter.tryParseInt(StringHelper.substring(entryId, 0, qPos), idLen)
                    || idLen[0] < 0 || idLen[0] >= entryId.length())
                return false;

            value[0].setId(StringHelper.substring(entryId, qPos + 1, idLen[0]));

            value[0].setChangeKey(StringHelper.substring(entryId, qPos + 1 + idLen[0]));
        }

        return true;
    }

    static ItemIdType parseItemId(String entryId) {
        if (StringHelper.isNullOrEmpty(entryId)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        ItemIdType[] value = new ItemIdType[]{null};

        if (!tryParseItemId(entryId, value)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        return value[0];
    }

    static DateTime toTimeZone(DateTime dateTime, String timeZoneId) {
        if (DateTime.op_Equality(dateTime, DateTime.MinValue)) {
            return DateTime.MinValue.Clone();
        }

        DateTime dtd = dateTime.Clone();
        if (dateTime.getKind() == 2L) {
            if (StringHelper.isNullOrEmpty(timeZoneId)) {
                return dateTime;
            }

            // local time is converted to UTC first
            TimeZoneRegistry.getLocalTimeZone().convertToUtc(dateTime.Clone()).CloneTo(dtd);

        }

        if (dateTime.getKind() != 2L && dateTime.getKind() != 1L) {
            return dateTime;
        }

        if (StringHelper.isNullOrEmpty(timeZoneId)) {
            return dateTime.toLocalTime();
        }

        TimeZoneAdjuster tzi = TimeZoneRegistry.getTimeZone(timeZoneId);

        if (tzi == null) {
            tzi = TimeZoneRegistry.findTimeZone(timeZoneId);
        }

        TimeZoneAdjuster timeZoneInfo = tzi;

        DateTime utcTime = DateTime.specifyKind(dtd, 1L);

        if (timeZoneInfo != null) {
            return DateTime.specifyKind(timeZoneInfo.convertFromUtc(utcTime).Clone(), 0L);
        } else {
            return dateTime;
        }
    }

    static DateTime toUtcTime(DateTime dateTime, String timeZoneId) {
        if (DateTime.op_Equality(dateTime, DateTime.MinValue)) {
            return DateTime.MinValue.Clone();
        }

        if (timeZoneId == null) {
            return dateTime.toUniversalTime();
        }

        TimeZoneAdjuster tzi = TimeZoneRegistry.getTimeZone(timeZoneId);

        if (tzi == null) {
            tzi = TimeZoneRegistry.findTimeZone(timeZoneId);
        }

        TimeZoneAdjuster timeZoneInfo = tzi;

        if (dateTime.getKind() == 0L) {
            DateTime.specifyKind(dateTime.Clone(), 2L).CloneTo(dateTime);
        }

        return timeZoneInfo != null ? timeZoneInfo.convertToUtc(dateTime.Clone()) : dateTime.toUniversalTime();
    }

    /**
     * Always throws {@link ExchangeException}: the operation needs Exchange 2013 or higher.
     */
    public void archiveItem(String sourceFolderUri, MapiMessageItemBase item) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    /**
     * Always throws {@link ExchangeException}: the operation needs Exchange 2013 or higher.
     */
    public void archiveItem(String sourceFolderUri, Appointment appointment) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    /**
     * Always throws {@link ExchangeException}: the operation needs Exchange 2013 or higher.
     */
    public void archiveItem(String sourceFolderUri, ExchangeTask task) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    /**
     * Always throws {@link ExchangeException}: the operation needs Exchange 2013 or higher.
     */
    public void archiveItem(String sourceFolderUri, String uniqueId) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    /**
     * Always throws {@link ExchangeException}: the operation needs Exchange 2013 or higher.
     */
    public Contact[] findPeople(String queryString, int maxNumberOfItems) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    /**
     * Always throws {@link ExchangeException}: the operation needs Exchange 2013 or higher.
     */
    public Contact[] findPeople(String folderUri, MailQuery query, int maxNumberOfItems) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    private static final LookupTable FILTER_OPERATORS = new LookupTable(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), "",
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), "",
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), "", StringDecoder.decode(new byte[]{}),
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
