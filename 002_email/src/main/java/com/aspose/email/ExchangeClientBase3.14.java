package com.aspose.email;
import com.aspose.email.internal.b.ObjectHelper;
import com.aspose.email.internal.b.RuntimeType;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.types.TypeConverter;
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
import java.util.Iterator;
import java.util.List;

/**
 * Exchange Web Services client base: message paging, batched item retrieval and folder listing.
 **/
abstract class ExchangeClientBase3 extends EWSClient {
    
    protected String mailbox;
    protected boolean recursive;
    protected String subscriptionId;
    protected ServerVersionInfo serverVersion;
    String folderName;
    TimeZoneDefinitionType timeZone;
    protected Dictionary<String, Integer> folderIndexes;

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
    /// path to message is read
    /// </summary>
	private static final PathToUnindexedFieldType isReadPath = createFieldPath(UnindexedFieldURIType.MESSAGE_IS_READ);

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
    /// path to item subject
    /// </summary>
	private static final PathToUnindexedFieldType subjectPath = createFieldPath(UnindexedFieldURIType.ITEM_SUBJECT);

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
}
