package com.aspose.email;

import com.aspose.email.internal.helpers.StringUtils;
import com.aspose.email.internal.runtime.TypeCast;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExportItemsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExportItemsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExportItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UploadItemsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UploadItemsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UploadItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConflictResolutionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConversationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CreateActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FlagStatusType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageDispositionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfItemChangesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfItemIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfUploadItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.OccurrenceItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RecurringMasterItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UploadItemType;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.List;

import javax.xml.bind.JAXBElement;

class EwsClient extends ExchangeClient implements IEWSClient
{
    ExchangeConversation parseConversation(ConversationType conversationType)
    {
        if (conversationType == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        ExchangeConversation conversation = new ExchangeConversation();
        if (conversationType.getCategories() != null) {
            conversation.getCategories().addRange(conversationType.getCategories().getString().toArray(new String[0]));
        }
        if (conversationType.getGlobalCategories() != null) {
            conversation.getGlobalCategories().addRange(conversationType.getGlobalCategories().getString().toArray(new String[0]));
        }
        if (conversationType.getGlobalItemClasses() != null) {
            conversation.getGlobalItemClasses().addRange(conversationType.getGlobalItemClasses().getItemClass().toArray(new String[0]));
        }
        if (conversationType.getGlobalUniqueRecipients() != null) {
            conversation.getGlobalUniqueRecipients().addRange(conversationType.getGlobalUniqueRecipients().getString().toArray(new String[0]));
        }
        if (conversationType.getGlobalUniqueSenders() != null) {
            conversation.getGlobalUniqueSenders().addRange(conversationType.getGlobalUniqueSenders().getString().toArray(new String[0]));
        }
        if (conversationType.getGlobalUniqueUnreadSenders() != null) {
            conversation.getGlobalUniqueUnreadSenders().addRange(conversationType.getGlobalUniqueUnreadSenders().getString().toArray(new String[0]));
        }
        if (conversationType.getItemClasses() != null) {
            conversation.getItemClasses().addRange(conversationType.getItemClasses().getItemClass().toArray(new String[0]));
        }
        if (conversationType.getUniqueRecipients() != null) {
            conversation.getUniqueRecipients().addRange(conversationType.getUniqueRecipients().getString().toArray(new String[0]));
        }
        if (conversationType.getUniqueSenders() != null) {
            conversation.getUniqueSenders().addRange(conversationType.getUniqueSenders().getString().toArray(new String[0]));
        }
        if (conversationType.getUniqueUnreadSenders() != null) {
            conversation.getUniqueUnreadSenders().addRange(conversationType.getUniqueUnreadSenders().getString().toArray(new String[0]));
        }
        // Parse global ids
        if (conversationType.getGlobalItemIds() != null) {
            for (Object itemId : conversationType.getGlobalItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId()) {
                if (itemId == null) {
                    continue;
                }
                ItemIdType itemIdType = TypeCast.as(itemId, ItemIdType.class);
                if (itemIdType != null) {
                    conversation.getGlobalItemIds().addItem(itemIdType.getId());
                } else if (TypeCast.isInstance(itemId, OccurrenceItemIdType.class)) {
                    conversation.getGlobalItemIds().addItem(((OccurrenceItemIdType) itemId).getRecurringMasterId());
                } else if (TypeCast.isInstance(itemId, RecurringMasterItemIdType.class)) {
                    conversation.getGlobalItemIds().addItem(((RecurringMasterItemIdType) itemId).getOccurrenceId());
                }
            }
        }
        if (conversationType.getItemIds() != null) {
            for (Object itemId : conversationType.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId()) {
                if (itemId == null)
                    continue;
                ItemIdType itemIdType = TypeCast.as(itemId, ItemIdType.class);
                if (itemIdType != null) {
                    conversation.getItemIds().addItem(itemIdType.getId());
                } else if (TypeCast.isInstance(itemId, OccurrenceItemIdType.class)) {
                    conversation.getItemIds().addItem(((OccurrenceItemIdType) itemId).getRecurringMasterId());
                } else if (TypeCast.isInstance(itemId, RecurringMasterItemIdType.class)) {
                    conversation.getItemIds().addItem(((RecurringMasterItemIdType) itemId).getOccurrenceId());
                }
            }
        }
        if (conversationType.getConversationId() != null) {
            conversation.setConversationId(conversationType.getConversationId().getId());
        }
        conversation.setConversationTopic(conversationType.getConversationTopic());
        conversation.setFlagStatus(conversationType.getFlagStatus() != null ? getFlagStatusCode(conversationType.getFlagStatus()) : -1);
        conversation.setGlobalFlagStatus(conversationType.getGlobalFlagStatus() != null ? getFlagStatusCode(conversationType.getGlobalFlagStatus()) : -1);
        conversation.setHasAttachments(conversationType.isHasAttachments() != null && conversationType.isHasAttachments().booleanValue());
        conversation.setGlobalHasAttachments(conversationType.isGlobalHasAttachments() != null && conversationType.isGlobalHasAttachments().booleanValue());
        conversation.setGlobalImportance(conversationType.getGlobalImportance() != null ? getImportanceValue(conversationType.getGlobalImportance()) : -1);
        if (conversationType.getLastDeliveryTime() != null) {
            conversation.setLastDeliveryTime(DateTimeConverter.convert(conversationType.getLastDeliveryTime()));
        }
        if (conversationType.getGlobalLastDeliveryTime() != null) {
            conversation.setGlobalLastDeliveryTime(DateTimeConverter.convert(conversationType.getGlobalLastDeliveryTime()));
        }
        if (conversationType.getGlobalMessageCount() != null) {
            conversation.setGlobalMessageCount(conversationType.getGlobalMessageCount());
        }
        if (conversationType.getGlobalSize() != null) {
            conversation.setGlobalSize(conversationType.getGlobalSize());
        }
        if (conversationType.getGlobalUnreadCount() != null) {
            conversation.setGlobalUnreadCount(conversationType.getGlobalUnreadCount());
        }
        if (conversationType.getMessageCount() != null) {
            conversation.setMessageCount(conversationType.getMessageCount());
        }
        if (conversationType.getSize() != null) {
            conversation.setSize(conversationType.getSize());
        }
        if (conversationType.getUnreadCount() != null) {
            conversation.setUnreadCount(conversationType.getUnreadCount());
        }
        conversation.setImportance(conversationType.getImportance() != null ? getImportanceValue(conversationType.getImportance()) : -1);
        return conversation;
    }

    int getFlagStatusCode(FlagStatusType flagStatus)
    {
        switch (flagStatus) {
            case NOT_FLAGGED:
                return 0;
            case COMPLETE:
                return 2;
            case FLAGGED:
                return 1;
            default:
                throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}));
        }
    }

    @Override
    public ExchangeUploadItemResult[] createItems(ExchangeStreamedItem[] streamedItems, String parentFolderUri)
    {
        return createStreamedItems(streamedItems, parentFolderUri, CreateActionType.CREATE_NEW);
    }

    @Override
    public ExchangeUploadItemResult[] updateItems(ExchangeStreamedItem[] streamedItems, String parentFolderUri)
    {
        return updateStreamedItems(streamedItems);
    }

    private ExchangeUploadItemResult[] updateStreamedItems(ExchangeStreamedItem[] streamedItems)
    {
        if (streamedItems == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (streamedItems.length <= 0) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        List<ItemChangeType> itemChanges = new List<ItemChangeType>();
        for (ExchangeStreamedItem streamedItem : streamedItems) {
            ItemChangeType itemChange = new ItemChangeType();
            itemChange.setItem(toItemId(streamedItem.getItemId()));
            itemChange.setUpdates(MapiConverter.buildUpdates(streamedItem));
            itemChanges.addItem(itemChange);
        }
        UpdateItemType extendedUpdateItemRequest = new UpdateItemType();
        extendedUpdateItemRequest.setConflictResolution(ConflictResolutionType.ALWAYS_OVERWRITE);
        extendedUpdateItemRequest.setItemChanges(new NonEmptyArrayOfItemChangesType());
        for (ItemChangeType itemChange : itemChanges) {
            extendedUpdateItemRequest.getItemChanges().add(itemChange);
        }
        extendedUpdateItemRequest.setMessageDisposition(MessageDispositionType.SAVE_ONLY);
        UpdateItemResponseType extendedUpdateItemResponse = getService().updateItem(extendedUpdateItemRequest);
        ArrayList result = new ArrayList();
        if (extendedUpdateItemResponse.getResponseMessages() != null) {
            if (extendedUpdateItemResponse.getResponseMessages().getItems() != null) {
                for (ResponseMessageType responseMessageType : extendedUpdateItemResponse.getResponseMessages().getItems()) {
                    UpdateItemResponseMessageType responseMessage = TypeCast.as(
                            responseMessageType,
                            UpdateItemResponseMessageType.class);
                    if (responseMessage != null) {
                        ExchangeUploadItemResult uploadItemResult = new ExchangeUploadItemResult();
                        uploadItemResult.setSuccessful(responseMessageType.getResponseClass() == ResponseClassType.SUCCESS);
                        if (!uploadItemResult.isSuccessful())
                            uploadItemResult.setMessage(StringUtils.format(StringDecoder.decode(new byte[]{}),
                                    new Object[]{responseMessageType.getResponseCode(), responseMessageType.getMessageText()}));
                        result.addItem(uploadItemResult);
                    }
                }
            }
        }
        return TypeCast.castArray(result.toArray(TypeCast.newArray(ExchangeUploadItemResult.class)), ExchangeUploadItemResult[].class);
    }

    ExchangeUploadItemResult[] createStreamedItems(ExchangeStreamedItem[] streamedItems, String folderUri, CreateActionType createAction)
    {
        if (streamedItems == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (streamedItems.length <= 0) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        if (StringUtils.isNullOrEmpty(folderUri)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        if (getServerVersion() != null
                && getServerVersion().getMajorVersion() != null
                && getServerVersion().getMajorVersion() <= 14) {
            if (getServerVersion().getMinorVersion() != null && getServerVersion().getMinorVersion() < 1) {
                throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                        new Object[]{getVersionInfo()}));
            }
        }
        // Create upload items request
        UploadItemsType uploadItemsRequest = new UploadItemsType();
        uploadItemsRequest.setItems(new NonEmptyArrayOfUploadItemsType());
        for (int i = 0; i < streamedItems.length; i++) {
            if (StringUtils.isNullOrEmpty(streamedItems[i].getItemId())) {
                if (createAction != CreateActionType.CREATE_NEW) {
                    throw new ExchangeException(StringUtils.format(
                            StringDecoder.decode(new byte[]{}), new Object[]{TypeCast.box(i)}));
                }
            } else {
                if (createAction == CreateActionType.CREATE_NEW) {
                    throw new ExchangeException(StringUtils.format(
                            StringDecoder.decode(new byte[]{}), new Object[]{TypeCast.box(i)}));
                }
            }
            uploadItemsRequest.getItems().getItem().add(buildUploadItem(streamedItems[i], folderUri, createAction));
        }
        // Get response
        UploadItemsResponseType uploadItemsResponse = getService().uploadItems(uploadItemsRequest);
        ArrayList result = new ArrayList();
        if (uploadItemsResponse.getResponseMessages() != null) {
            if (uploadItemsResponse.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() != null) {
                for (JAXBElement rm : uploadItemsResponse.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()) {
                    UploadItemsResponseMessageType responseMessage = TypeCast.as(
                            (ResponseMessageType) rm.getValue(),
                            UploadItemsResponseMessageType.class);
                    if (responseMessage != null) {
                        result.addItem(parseUploadResult(responseMessage));
                    }
                }
            }
        }
        return TypeCast.castArray(result.toArray(TypeCast.newArray(ExchangeUploadItemResult.class)), ExchangeUploadItemResult[].class);
    }

    ExchangeUploadItemResult parseUploadResult(UploadItemsResponseMessageType responseMessage)
    {
        if (responseMessage == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        ExchangeUploadItemResult uploadItemResult = new ExchangeUploadItemResult();
        uploadItemResult.setSuccessful(responseMessage.getResponseClass() == ResponseClassType.SUCCESS);
        if (!uploadItemResult.isSuccessful())
            uploadItemResult.setMessage(StringUtils.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{TypeCast.boxEnum(responseMessage.getResponseCode()), responseMessage.getMessageText()}));
        if (responseMessage.getItemId() != null)
            uploadItemResult.setItemId(responseMessage.getItemId().getId());
        return uploadItemResult;
    }

    UploadItemType buildUploadItem(ExchangeStreamedItem streamedItem, String parentFolderUri, CreateActionType createAction)
    {
        if (StringUtils.isNullOrEmpty(parentFolderUri)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        UploadItemType uploadItem = new UploadItemType();
        uploadItem.setData(streamedItem.getData());
        if (!StringUtils.isNullOrEmpty(streamedItem.getItemId())) {
            uploadItem.setItemId(new ItemIdType());
            uploadItem.getItemId().setId(streamedItem.getItemId());
        }
        uploadItem.setParentFolderId(TypeCast.as(getFolderId(parentFolderUri), FolderIdType.class));
        uploadItem.setCreateAction(createAction);
        return uploadItem;
    }

    @Override
    public ExchangeStreamedItem[] exportItems(String... itemUris)
    {
        if (itemUris == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (itemUris.length <= 0) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        if (getServerVersion() != null
                && getServerVersion().getMajorVersion() != null
                && getServerVersion().getMajorVersion() <= 14) {
            if (getServerVersion().getMinorVersion() != null && getServerVersion().getMinorVersion() < 1) {
                throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                        new Object[]{getVersionInfo()}));
            }
        }
        ArrayList itemIds = new ArrayList();
        for (String itemUri : itemUris) {
            if (!StringUtils.isNullOrEmpty(itemUri)) {
                ItemIdType itemId = new ItemIdType();
                itemId.setId(itemUri);
                itemIds.addItem(itemId);
            }
        }
        if (itemIds.size() <= 0)
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        ExportItemsType exportItemsRequest = new ExportItemsType();
        exportItemsRequest.setItemIds(new NonEmptyArrayOfItemIdsType());
        exportItemsRequest.getItemIds().getItemId().addAll(itemIds);
        ExportItemsResponseType exportItemsResponse = getService().exportItems(exportItemsRequest);
        ArrayList result = new ArrayList();
        if (exportItemsResponse.getResponseMessages() != null) {
            if (exportItemsResponse.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() != null) {
                for (JAXBElement rm : exportItemsResponse.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()) {
                    ResponseMessageType responseMessage = (ResponseMessageType) rm.getValue();
                    if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS) {
                        throw new ExchangeException(StringUtils.format(StringDecoder.decode(new byte[]{}),
                                new Object[]{TypeCast.boxEnum(responseMessage.getResponseCode()), responseMessage.getMessageText()}));
                    }
                    ExportItemsResponseMessageType exportItemsResponseMessage = TypeCast.as(
                            responseMessage,
                            ExportItemsResponseMessageType.class);
                    if (exportItemsResponseMessage != null) {
                        result.addItem(parseExportResult(exportItemsResponseMessage));
                    }
                }
            }
        }
        return TypeCast.castArray(result.toArray(TypeCast.newArray(ExchangeStreamedItem.class)), ExchangeStreamedItem[].class);
    }

    ExchangeStreamedItem parseExportResult(ExportItemsResponseMessageType exportItemsResponseMessage)
    {
        if (exportItemsResponseMessage == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (exportItemsResponseMessage.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        ExchangeStreamedItem item = new ExchangeStreamedItem();
        if (exportItemsResponseMessage.getItemId() != null) {
            item.setItemId(exportItemsResponseMessage.getItemId().getId());
        }
        item.setData(exportItemsResponseMessage.getData());
        return item;
    }

}
