package com.aspose.email;
import com.aspose.email.internal.text.ContentBuffer;
import com.aspose.email.internal.ag.Cache;
import com.aspose.email.internal.ah.ContactEncoder;
import com.aspose.email.internal.ah.ContactStream;
import com.aspose.email.internal.ah.XmlWriter;
import com.aspose.email.internal.helpers.Base64Encoder;
import com.aspose.email.internal.helpers.StringExtensions;
import com.aspose.email.internal.runtime.TypeCast;
import com.aspose.email.internal.files.FileHelper;
import com.aspose.email.internal.io.FileNameDecoder;
import com.aspose.email.internal.z.Base64Transform;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.QueryStringType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AndType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarViewType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FieldOrderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FindItemParentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexBasePointType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexedPageViewType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemQueryTraversalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MimeContentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfFieldOrdersType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ObjectFactory;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.OrType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RestrictionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SearchExpressionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SortDirectionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TaskType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import java.util.Iterator;

abstract class ExchangeMailboxClient extends EWSClient {
    protected String serverUrl;
    protected boolean useImpersonation;
    protected String userName;
    protected String password;
    private ExchangeMailboxInfo mailboxInfo;

    String defaultCharset;
    String currentCalendarFolderUri;
    TimeZoneDefinitionType timeZone;
    protected Dictionary<String, String> headers = new Dictionary<String, String>();
    private boolean hasExtendedQuery;
    protected Cache cache = new Cache(false);

    private static final PathToUnindexedFieldType internetMessageIdPath = createFieldPath(UnindexedFieldURIType.MESSAGE_INTERNET_MESSAGE_ID);

    protected static BasePathToElementType[] getItemPaths(Iterable<BasePathToElementType> paths, Iterable<PropertyDescriptor> propertyDescriptors) {
        BasePathToElementType[] corePaths = new BasePathToElementType[] {
                toUnindexedFieldPath(UnindexedFieldURIType.ITEM_INTERNET_MESSAGE_HEADERS),
                toUnindexedFieldPath(UnindexedFieldURIType.ITEM_IS_DRAFT)
        };
        List _properties = new List();
        if (propertyDescriptors != null) {
            for(PropertyDescriptor d : propertyDescriptors) {
                _properties.add(d);
            }
        }
        _properties.addRange(Array.toGenericList(new PropertyDescriptor[] { KnownPropertyList.ORIGINAL_DISPLAY_TO, KnownPropertyList.VERB_STREAM, KnownPropertyList.TRANSPORT_MESSAGE_HEADERS }));
        return buildPathArray(_properties, paths, Array.toGenericList(corePaths));
    }

    private static MailMessage parseMime(MimeContentType mimeContent) {
        String tempFileName = FileNameDecoder.getTempFileName();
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
                message.setContentBuffer(ContentBuffer.getDefault());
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
        List<ItemType> items = new List<ItemType>();
        List<String> itemIds = new List<String>();

        collectItemsInto(items, null, mailboxPrincipal, folderUriOrName, 0, options, recursive);

        for (ItemType item : items) {
            // tasks always get the converted id; other items only when the flag is set
            if (TypeCast.isInstanceOf(item, TaskType.class) || useEncodedItemIds)
                itemIds.addItem(toItemIdString(item.getItemId()));
            else
                itemIds.addItem(item.getItemId().getId());
        }

        String[] array = itemIds.toArray(new String[] {});
        return array;
    }

    protected List<ItemType> collectItems(String parentUri, int itemsToCollect, MailQuery options, boolean isRecursive) {
        return collectFolderItems(null, parentUri, itemsToCollect, options, isRecursive);
    }

    private List<ItemType> collectFolderItems(
        String mailboxPrincipal, String parentUri, int itemsToCollect, MailQuery options, boolean isRecursive) {
        List<ItemType> items = new List<ItemType>();

        collectItemsInto(items, null, mailboxPrincipal, parentUri, itemsToCollect, options, isRecursive);

        return items;
    }

    protected List<ItemType> collectPagedItems(PageInfo pageInfo, MailQuery options, String parentUri) {
        List<ItemType> items = new List<ItemType>();

        collectItemsInto(items, pageInfo, null, parentUri, 0, options, false);

        return items;
    }

    protected void collectItemsInto(
        List<ItemType> items, PageInfo pageInfo, String mailboxPrincipal, String parentUri,
        int itemsToCollect, MailQuery options, boolean isRecursive) {
        if (pageInfo != null && isRecursive) {
            throw new AsposeException(StringExtensions.concat(new String[] {"Inadmissible combination of parameters. ", StringDecoder.decode(new byte[]{})}));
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

        List<ItemType> items = new List<ItemType>();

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
            ExchangeAdvancedSyntaxMailQuery exchangeMailQuery = TypeCast.tryCast(options, ExchangeAdvancedSyntaxMailQuery.class);
            // use query string if possible
            if (exchangeMailQuery != null) {
                QueryStringType queryString = new QueryStringType();
                queryString.setResetCache(true);
                queryString.setValue(exchangeMailQuery.getQueryString());
                request.setQueryString(queryString);
            } else if (!StringExtensions.isNullOrEmpty(options.getQueryString())) {
                request.setRestriction(createRestriction(options));
            }

            if (!StringExtensions.isNullOrEmpty(options.getOrderByString())) {
                List<FieldOrderType> fields = getSortOrderFields(options);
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
            throw new ExchangeException(StringExtensions.format(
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

    private List<FieldOrderType> getSortOrderFields(MailQuery query) {
        String rootTag = StringExtensions.format(StringDecoder.decode(new byte[]{}), new Object[] {ProtocolStrings.ROOT_ELEMENT, ProtocolStrings.ITEM_ELEMENT});
        ContactEncoder encoder = new ContactEncoder();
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
        ContactStream orderByNode = encoder.selectSingleNode(rootTag);
        return parseSortOrder(orderByNode);
    }

    private List<FieldOrderType> parseSortOrder(ContactStream filter) {
        if (filter == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        List<FieldOrderType> fields = new List<FieldOrderType>();
        if (filter.getAttributes() != null) {
            if (filter.getAttributes().getNamedItem(ProtocolStrings.OPERATOR_ATTRIBUTE) != null) {
                String filterType = filter.getAttributes().getNamedItem(ProtocolStrings.OPERATOR_ATTRIBUTE).getValue();

                int filterTypeValue = SEARCH_OPERATOR_NAMES.indexOf(filterType);
                switch (filterTypeValue) {
                case 10: {
                    Iterator iterator = filter.getChildNodes().iterator();
                    while (iterator.hasNext()) {
                        fields.addRange(parseSortOrder((ContactStream) iterator.next()));
                    }
                    break;
                }
                case 11: {
                    Iterator iterator = filter.getChildNodes().iterator();
                    while (iterator.hasNext()) {
                        fields.addRange(parseSortOrder((ContactStream) iterator.next()));
                    }
                    break;
                }
                default:
                    break;
                }
            }
            else if (filter.getAttributes().getNamedItem(ProtocolStrings.FIELD_ATTRIBUTE) != null) {
                FilterCriteria criteria = parseFilterCriteria(filter);

                if (StringExtensions.areEqual(criteria.getOperator(), SortKeywords.ORDER_BY)) {
                    FieldOrderType field = new FieldOrderType();
                    if (StringExtensions.areEqual(StringExtensions.toLower(criteria.getValue()), StringDecoder.decode(new byte[]{})))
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
        String rootTag = StringExtensions.format(StringDecoder.decode(new byte[]{}), new Object[] {ProtocolStrings.ROOT_ELEMENT, ProtocolStrings.ITEM_ELEMENT});
        result = new RestrictionType();
        ContactEncoder encoder = new ContactEncoder();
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
        ContactStream filter = encoder.selectSingleNode(rootTag);
        result.setItem(parseSearchExpression(filter));

        return result;
    }

    private SearchExpressionType parseSearchExpression(ContactStream filter) {
        if (filter == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        SearchExpressionType searchExpession = null;
        if (filter.getAttributes() != null) {

            if (filter.getAttributes().getNamedItem(ProtocolStrings.OPERATOR_ATTRIBUTE) != null) {
                String filterType = filter.getAttributes().getNamedItem(ProtocolStrings.OPERATOR_ATTRIBUTE).getValue();
                List<SearchExpressionType> operatorExpressions = new List<SearchExpressionType>();

                if (ProtocolStrings.AND_OPERATOR.equals(filterType)) {
                    searchExpession = new AndType();
                    Iterator iterator = filter.getChildNodes().iterator();
                    while (iterator.hasNext()) {
                        operatorExpressions.addItem(parseSearchExpression((ContactStream) iterator.next()));
                    }
                    ((AndType) searchExpession).setItems(operatorExpressions.toArray(new SearchExpressionType[] {}));
                }
                if ("".equals(filterType)) {
                    searchExpession = new OrType();
                    Iterator iterator = filter.getChildNodes().iterator();
                    while (iterator.hasNext()) {
                        operatorExpressions.addItem(parseSearchExpression((ContactStream) iterator.next()));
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
}
