package com.aspose.email;
import com.aspose.email.internal.helpers.StringUtils;
import com.aspose.email.internal.helpers.ObjectUtil;
import com.aspose.email.internal.helpers.TypeInfo;
import com.aspose.email.internal.runtime.TypeCast;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FolderInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseCodeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConstantValueType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FieldURIOrConstantType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderQueryTraversalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PostItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RestrictionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import java.util.Iterator;

abstract class ExchangeMailboxClient extends EWSClient
{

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

        ExchangeMessagePageInfo exchangePageInfo = TypeCast.cast(pageInfo, ExchangeMessagePageInfo.class);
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
        if (StringUtils.isEmpty(folderName))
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
        if (StringUtils.isEmpty(folderName))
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
        List<List<ItemType>> groupedItems = groupItemsIntoBatches(items);
        if (groupedItems.size() == 0 || groupedItems.get_Item(0).size() == 0)
            return new ExchangeMessageInfoCollection();
        List<PropertyDescriptor> extendedProperties = new List
                <PropertyDescriptor>
                ();
        if (extraProperties != null)
        {
            for (PropertyDescriptor propertyDescriptor : extraProperties)
                extendedProperties.add(propertyDescriptor);
        }
        List<ItemType> allItems = new List
                <ItemType>
                ();
        for (List<ItemType> itemGroup : groupedItems)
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
                        buildPathsWithElements(extendedProperties, buildPropertyPaths(ObjectUtil.getGroupKey(itemGroup.get_Item(0)))));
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
                        throw new ExchangeException(StringUtils.format(str, new Object[]{itemInfo.getResponseCode(),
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
    private List<List<ItemType>> groupItemsIntoBatches(Iterable<ItemType> items)
    {
        final int maxItems = 1000;
        List<List<ItemType>> result = new List
                <List<ItemType>>
                ();
        List<ItemType> lastBatch = new List
                <ItemType>
                ();
        int batchSize = 0;
        TypeInfo lastKey = null;
        Iterator<ItemType> itemsIterator = items.iterator();
        if (itemsIterator.hasNext())
        {
            ItemType firstItem = itemsIterator.next();
            lastKey = ObjectUtil.getGroupKey(firstItem);
        }
        for (ItemType item : items)
        {
            if (batchSize >= maxItems || ObjectUtil.getGroupKey(item) != lastKey)
            {
                batchSize = 0;
                result.addItem(lastBatch);
                lastBatch = new List
                        <ItemType>
                        ();
            }

            batchSize++;
            lastBatch.addItem(item);
            lastKey = ObjectUtil.getGroupKey(item);
        }
        result.addItem(lastBatch);
        return result;
    }

    private List<BasePathToElementType> buildPropertyPaths(TypeInfo groupKey)
    {
        List<BasePathToElementType> paths = new List
                <BasePathToElementType>
                ();

        paths.addItem(pathAttachments);


        if (TypeCast.of(MessageType.class).matches(groupKey))
            paths.addRange(Array.toGenericList(new BasePathToElementType[]{pathDateTimeCreated, pathDateTimeReceived, pathDateTimeSent,
                    pathIsDraft, pathIsFromMe, pathHasAttachments, pathIsUnmodified,
                    pathItemClass, pathIsSubmitted, pathIsResend, pathDisplayCc,
                    pathDisplayTo,
                    pathAttachments, pathLastModifiedTime, pathSize, pathSubject,
                    pathInternetMessageHeaders, messageIsReadPath,
                    internetMessageIdPath, pathSender, pathCcRecipients, pathToRecipients,
                    pathBccRecipients, pathFrom}));
        else if (TypeCast.of(PostItemType.class).matches(groupKey))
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

    private void removeItemWithId(List<ItemType> items, String id)
    {
        for (int i = 0; i < items.size(); i++)
        {
            ItemType item = items.get_Item(i);
            if (StringUtils.equalsIgnoreCase(item.getItemId().getId(), id))
            {
                items.removeAt(i);
                return;
            }
        }
    }


    private static final PathToUnindexedFieldType pathDateTimeCreated = createFieldPath(UnindexedFieldURIType.ITEM_DATE_TIME_CREATED);

    private static final PathToUnindexedFieldType messageIsReadPath = createFieldPath(UnindexedFieldURIType.MESSAGE_IS_READ);


    private static final PathToUnindexedFieldType pathDateTimeReceived = createFieldPath(UnindexedFieldURIType.ITEM_DATE_TIME_RECEIVED);

    private static final PathToUnindexedFieldType pathDateTimeSent = createFieldPath(UnindexedFieldURIType.ITEM_DATE_TIME_SENT);

    private static final PathToUnindexedFieldType pathIsDraft = createFieldPath(UnindexedFieldURIType.ITEM_IS_DRAFT);

    private static final PathToUnindexedFieldType pathIsFromMe = createFieldPath(UnindexedFieldURIType.ITEM_IS_FROM_ME);

    private static final PathToUnindexedFieldType pathHasAttachments = createFieldPath(UnindexedFieldURIType.ITEM_HAS_ATTACHMENTS);

    private static final PathToUnindexedFieldType pathIsUnmodified = createFieldPath(UnindexedFieldURIType.ITEM_IS_UNMODIFIED);

    private static final PathToUnindexedFieldType pathItemClass = createFieldPath(UnindexedFieldURIType.ITEM_ITEM_CLASS);

    private static final PathToUnindexedFieldType pathIsSubmitted = createFieldPath(UnindexedFieldURIType.ITEM_IS_SUBMITTED);

    private static final PathToUnindexedFieldType pathIsResend = createFieldPath(UnindexedFieldURIType.ITEM_IS_RESEND);

    private static final PathToUnindexedFieldType internetMessageIdPath = createFieldPath(UnindexedFieldURIType.MESSAGE_INTERNET_MESSAGE_ID);

    private static final PathToUnindexedFieldType pathDisplayCc = createFieldPath(UnindexedFieldURIType.ITEM_DISPLAY_CC);

    private static final PathToUnindexedFieldType pathDisplayTo = createFieldPath(UnindexedFieldURIType.ITEM_DISPLAY_TO);

    private static final PathToUnindexedFieldType pathSize = createFieldPath(UnindexedFieldURIType.ITEM_SIZE);

    private static final PathToUnindexedFieldType pathInternetMessageHeaders = createFieldPath(UnindexedFieldURIType.ITEM_INTERNET_MESSAGE_HEADERS);

    private static final PathToUnindexedFieldType pathAttachments = createFieldPath(UnindexedFieldURIType.ITEM_ATTACHMENTS);

    private static final PathToUnindexedFieldType pathSubject = createFieldPath(UnindexedFieldURIType.ITEM_SUBJECT);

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
        List<PropertyDescriptor> extraProperties = new List
                <PropertyDescriptor>
                ();

        extraProperties.addRange(Array.toGenericList(new PropertyDescriptor[]{KnownPropertyList.ATTRIBUTE_HIDDEN,
                KnownPropertyList.MESSAGE_SIZE}));

        getFolderRequest.getFolderShape().setAdditionalProperties(
                buildPathsWithElements(extraProperties, asIterable(getFolderRequest.getFolderShape().getAdditionalProperties())));
        return getFolderRequest;
    }

    private com.aspose.email.ExchangeFolderInfoCollection toFolderInfos(List<GetFolderResponseType> responses,
                                                                        String timeZoneId)
    {
        com.aspose.email.ExchangeFolderInfoCollection result = new com.aspose.email.ExchangeFolderInfoCollection();

        for (GetFolderResponseType response : responses)
        {
            FolderInfoResponseMessageType message = TypeCast.cast(response.getResponseMessages().getItems().get(0),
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
                response = TypeCast.cast(buildServiceBinding().sendMessage(
                request).getResponseMessages().getItems().get(0), FindFolderResponseMessageType.class);
        if (response == null || response.getResponseClass() != ResponseClassType.SUCCESS)
        {
            return new ExchangeFolderInfoCollection();
        }
        final List<GetFolderResponseType> responses = new List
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
        if (StringUtils.isEmpty(folderPath))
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

        List<PropertyDescriptor> extraProperties = new List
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
            int pos = StringUtils.indexOf(trgUri, "/", (short)4);
            folderName = getUseSlashAsFolderSeparator() && pos > -1 ? StringUtils.substring(trgUri, 0, pos) : trgUri;
            remainingPath = getUseSlashAsFolderSeparator() && pos > -1 ? StringUtils.substring(trgUri,
                    pos + 1) : null;
        }
        if (!StringUtils.isEmpty(folderName))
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
                if (getUseSlashAsFolderSeparator() && !StringUtils.isEmpty(remainingPath) &&
                        !StringUtils.isEmpty(folderName) &&
                        StringUtils.equalsIgnoreCase(StringUtils.toLowerCase(folderInfo.getDisplayName()),
                                StringUtils.toLowerCase(folderName)))
                {
                    return listSubFoldersInMailbox(folderInfo.getUri(), remainingPath);
                }
            }
            return result;
        }

        return result;
    }


    protected String serverUrl;
    protected boolean useImpersonation;
    protected String userName;
    protected ServerVersionInfo serverVersion;
    String sessionValue;
    TimeZoneDefinitionType timeZoneDefinition;


    protected Dictionary<String, Integer> fieldIndexes;
    private ExchangeServiceBinding serviceBinding;
    protected ClientHelper clientHelper;
    protected ClientSettings clientSettings;
}
