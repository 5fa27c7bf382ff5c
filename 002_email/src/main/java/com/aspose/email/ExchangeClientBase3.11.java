package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.internal.ag.ResetEvent;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.internal.ah.XmlWriter;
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

// Exchange item listing and paging, and conversion of mail queries into EWS restrictions and sort orders.
abstract class ExchangeClientBase3 extends EWSClient
{
    protected String mailbox;

    protected boolean recursive;

    protected String subscriptionId;


    private ExchangeMailboxInfo mailboxInfo;
    TimeZoneDefinitionType timeZone;
    protected ResetEvent resetEvent = new ResetEvent(false);

    protected static BasePathToElementType[] buildPropertyPaths(Iterable<BasePathToElementType> basePaths,
            Iterable<PropertyDescriptor> attachmentProperties)
    {
        BasePathToElementType[] basePropPaths = // mandatory properties
                {
                        createFieldPath(UnindexedFieldURIType.ITEM_INTERNET_MESSAGE_HEADERS),
                        createFieldPath(UnindexedFieldURIType.ITEM_IS_DRAFT)};

        List<PropertyDescriptor> additionalPropPaths = new List<PropertyDescriptor>(); // Extended Properties
        if (attachmentProperties != null)
        {
            for (PropertyDescriptor descriptor : attachmentProperties)
            {
                additionalPropPaths.add(descriptor);
            }
        }

        // mandatory extended properties
        additionalPropPaths.addRange(Array.toGenericList(new PropertyDescriptor[]{KnownPropertyList.ORIGINAL_DISPLAY_TO,
                KnownPropertyList.VERB_STREAM, KnownPropertyList.TRANSPORT_MESSAGE_HEADERS}));

        return mergePathElements(additionalPropPaths, basePaths, Array.toGenericList(basePropPaths));
    }

    private static MailMessage readMimeMessage(MimeContentType content)
    {
        String fileName = com.aspose.email.internal.io.PathUtils.getTempFileName();
        try
        {
            FileStream newFileStream = com.aspose.email.internal.io.FileStreamFactory.create(fileName);
            try
            {
                // decode the base64 content
                com.aspose.email.internal.cryptography.Base64Transform decoder =
                        new com.aspose.email.internal.cryptography.Base64Transform(0);
                byte[] input = new byte[256];
                byte[] output = new byte[256];
                int index = 0;

                while (index + output.length < content.getValue().length())
                {
                    for (int i = 0; i < output.length; i++)
                    {
                        output[i] = com.aspose.email.internal.common.EntryIdCodec.toByte(content.getValue().charAt(index));
                        index++;
                    }

                    newFileStream.write(input, 0, decoder.transformBlock(output, 0, output.length, input, 0));
                }

                int count = 0;
                for (; index < content.getValue().length() && count < output.length; index++, count++)
                {
                    output[count] = com.aspose.email.internal.common.EntryIdCodec.toByte(content.getValue().charAt(index));
                }

                byte[] last = decoder.transformFinalBlock(output, 0, count);
                newFileStream.write(last, 0, last.length);
                decoder.clear();
            }
            finally
            {
                if (newFileStream != null)
                {
                    newFileStream.dispose();
                }
            }

            FileStream fileStream = com.aspose.email.internal.io.FileStreamFactory.openRead(fileName);
            try
            {
                MailMessage message = MailMessage.loadFromStream(fileStream);
                message.setInternalEncoding(Encodings.getDefault());
                return message;
            }
            finally
            {
                if (fileStream != null)
                {
                    fileStream.dispose();
                }
            }
        }
        finally
        {
            com.aspose.email.internal.io.FileStreamFactory.delete(fileName);
        }
    }

    /**
     * Retrieves information about items in the specified folder.
     *
     * @param folder Name of the folder which contains retrieves items..
     * @return Array of system item identifiers.
     */
    public String[] listItems(String folder)
    {
        return listItems(null, folder, null, false);
    }

    /**
     * Retrieves information about items in the specified mailbox and folder.
     *
     * @param mailbox Name of the mailbox which contains folder with required items.
     * @param folder  Name of the folder which contains retrieves items..
     * @return Array of system item identifiers.
     */
    public String[] listItems(String mailbox, String folder)
    {
        return listItems(mailbox, folder, null, false);
    }

    /**
     * Retrieves information about items in the specified folder.
     *
     * @param folder Name of the folder which contains retrieves items..
     * @param query  Allows to choose retrieved results by some conditions.
     * @return Array of system item identifiers.
     */
    public String[] listItems(String folder, MailQuery query)
    {
        return listItems(null, folder, query, false);
    }

    /**
     * Retrieves information about items in the specified mailbox and folder.
     *
     * @param mailbox Name of the mailbox which contains folder with required items.
     * @param folder  Name of the folder which contains retrieves items..
     * @param query   Allows to choose retrieved results by some conditions.
     * @return Array of system item identifiers.
     */
    public String[] listItems(String mailbox, String folder, MailQuery query)
    {
        return listItems(mailbox, folder, query, false);
    }

    /**
     * Retrieves information about items in the specified folder.
     *
     * @param folder    Name of the folder which contains retrieves items..
     * @param query     Allows to choose retrieved results by some conditions.
     * @param recursive Defines whether collect items from sub folders too.
     * @return Array of system item identifiers.
     */
    public String[] listItems(String folder, MailQuery query, boolean recursive)
    {
        return listItems(null, folder, query, recursive);
    }

    /**
     * Retrieves information about items in the specified mailbox and folder.
     *
     * @param mailbox   Name of the mailbox which contains folder with required items.
     * @param folder    Name of the folder which contains retrieves items..
     * @param query     Allows to choose retrieved results by some conditions.
     * @param recursive Defines whether collect items from sub folders too.
     * @return Array of system item identifiers.
     */
    public String[] listItems(String mailbox, String folder, MailQuery query, boolean recursive)
    {
        List<ItemType> items = new List<ItemType>();
        List<String> list = new List<String>();

        collectItems(items, null, mailbox, folder, 0, query, recursive);

        for (ItemType item : items)
        {
            list.addItem(TypeConverter.isInstance(item, TaskType.class) || formatAllItemIds ? formatItemId(item.getItemId()) : item.getItemId().getId());
        }

        return (String[]) list.toArray(new String[0]);
    }

    /**
     * Retrieves information about items in the specified folder.
     *
     * @param folder    Name of the folder which contains retrieves items..
     * @param count     How many items should be listed.
     * @param query     Allows to choose retrieved results by some conditions.
     * @param recursive Defines whether collect items from sub folders too.
     * @return List of items.
     */
    protected List<ItemType> listItemsInFolder(String folder, int count, MailQuery query,
                                               boolean recursive)
    {
        return listItemsInMailbox(null, folder, count, query, recursive);
    }

    /**
     * Retrieves information about items in the specified mailbox and folder.
     *
     * @param mailbox   Name of the mailbox which contains folder with required items.
     * @param folder    Name of the folder which contains retrieves items..
     * @param count     How many items should be listed.
     * @param query     Allows to choose retrieved results by some conditions.
     * @param recursive Defines whether collect items from sub folders too.
     * @return List of items.
     */
    private List<ItemType> listItemsInMailbox(String mailbox, String folder, int count,
                                              MailQuery query, boolean recursive)
    {
        List<ItemType> items = new List<ItemType>();
        collectItems(items, null, mailbox, folder, count, query, recursive);
        return items;
    }

    protected List<ItemType> listItemsByPage(PageInfo pageInfo, MailQuery query, String folder)
    {
        List<ItemType> items = new List<ItemType>();
        collectItems(items, pageInfo, null, folder, 0, query, false);
        return items;
    }

    protected void collectItems(List<ItemType> items, PageInfo pageInfo, String mailbox, String folder, int count, MailQuery query, boolean recurse)
    {
        if (pageInfo != null && recurse)
        {
            throw new AsposeException(StringHelper.concat(new String[]{"Inadmissible combination of parameters. ",
                    StringDecoder.decode(new byte[]{})}));
        }

        items.addRange(fetchItems(pageInfo, mailbox, folder, count, query));

        if (pageInfo == null && (count <= 0 || items.size() < count) && recurse)
        {
            Iterator iterator = listSubFolders(mailbox, folder).iterator();
            while (iterator.hasNext())
            {
                ExchangeFolderInfo subfolder = (ExchangeFolderInfo) iterator.next();
                collectItems(items, null, null, subfolder.getUri(), count - items.size(), query, true);

                if (count > 0 && items.size() >= count)
                {
                    return;
                }
            }
        }
    }

    private ItemType[] fetchItems(PageInfo pageInfo, String mailbox, String folder, int count, MailQuery query)
    {
        if (pageInfo != null)
        {
            // Retrieve only the specified page
            IndexedPageViewType pageView = createPageView(pageInfo.getItemsPerPage(), pageInfo.getPageOffset() * pageInfo.getItemsPerPage());
            FindItemType request = createFindRequest(pageView, parseFolderId(mailbox, folder), query);
            applyCalendarView(query, request);
            FindItemParentType parent = findItems(request);
            if (parent != null)
            {
                ItemType[] found = getItemsFromParent(parent);

                if (parent.getIncludesLastItemInRangeSpecified())
                {
                    pageInfo.setLastPage(parent.isIncludesLastItemInRange());
                }

                if (parent.getTotalItemsInViewSpecified())
                {
                    pageInfo.setTotalCount(parent.getTotalItemsInView());
                    if (pageView.getOffset() + found.length >= pageInfo.getTotalCount())
                    {
                        pageInfo.setLastPage(true);
                    }
                }
                return found;
            }
        }
        else
        {
            int pageSize = count <= 0 ? Integer.MAX_VALUE : count;
            int maxEntriesReturned = pageSize;
            int queryOffset = 0;

            List<ItemType> result = new List<ItemType>();

            while (true)
            {
                IndexedPageViewType pageView = createPageView(maxEntriesReturned, queryOffset);
                FindItemType request = createFindRequest(pageView, parseFolderId(mailbox, folder), query);
                boolean calendar = applyCalendarView(query, request);
                FindItemParentType parent = findItems(request);
                if (parent != null)
                {
                    if (result.size() < pageSize)
                    {
                        ItemType[] page = getItemsFromParent(parent);
                        result.addRange(page);

                        if (parent.getIndexedPagingOffset() != null)
                        {
                            queryOffset = parent.getIndexedPagingOffset();
                        }
                        maxEntriesReturned = page.length;
                    }

                    if (calendar || result.size() == pageSize || ((parent.getTotalItemsInViewSpecified() && result.size() == parent.getTotalItemsInView().intValue()))
                            || (parent.getIncludesLastItemInRangeSpecified() && parent.isIncludesLastItemInRange()))
                    {
                        return (ItemType[]) result.toArray(new ItemType[0]);
                    }
                }
            }
        }
        return new ItemType[0];
    }

    /**
     * @return true if calendar view was applied
     */
    private boolean applyCalendarView(MailQuery query, FindItemType request)
    {
        if (query != null && query.getParameters() != null)
        {
            if (query.getParameters().containsKey(StringDecoder.decode(new byte[]{})))
            {
                request.setItem(null);
                request.setCalendarView(new CalendarViewType());

                int maxResults = (Integer) query.getParameters().get(StringDecoder.decode(new byte[]{}));
                if (maxResults > 0)
                    request.getCalendarView().setMaxEntriesReturned(maxResults);

                request.getCalendarView()
                        .setStartDate(DateTimeConverter.toCalendar((DateTime) query.getParameters()
                                .get(StringDecoder.decode(new byte[]{}))));
                request.getCalendarView()
                        .setEndDate(DateTimeConverter.toCalendar((DateTime) query.getParameters().get(StringDecoder.decode(new byte[]{}))));

                return true;
            }
        }
        return false;
    }

    private IndexedPageViewType createPageView(int pageSize, int offset)
    {
        IndexedPageViewType indexedPage = new IndexedPageViewType();
        indexedPage.setMaxEntriesReturned(pageSize);
        indexedPage.setOffset(offset);
        indexedPage.setBasePoint(IndexBasePointType.BEGINNING);

        return indexedPage;
    }

    private FindItemType createFindRequest(IndexedPageViewType pageView, BaseFolderIdType parentFolderId, MailQuery query)
    {
        FindItemType requestType = new FindItemType();
        requestType.setTraversal(ItemQueryTraversalType.SHALLOW);
        requestType.setItemShape(new ItemResponseShapeType());
        requestType.getItemShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
        requestType.setParentFolderIds(new BaseFolderIdType[]{parentFolderId});

        requestType.setItem(pageView);

        if (query != null)
        {
            ExchangeAdvancedSyntaxMailQuery advancedQuery = TypeConverter.asType(query, ExchangeAdvancedSyntaxMailQuery.class);
            if (advancedQuery != null)
            {
                QueryStringType queryString = new QueryStringType();
                queryString.setResetCache(true);
                queryString.setValue(advancedQuery.getAdvancedSyntax());
                requestType.setQueryString(queryString);
            }
            else if (!StringHelper.isNullOrEmpty(query.getFilterExpression()))
            {
                requestType.setRestriction(buildRestriction(query));
            }

            if (!StringHelper.isNullOrEmpty(query.getOrderByString()))
            {
                List<FieldOrderType> order = buildSortOrder(query);

                requestType.setSortOrder(new NonEmptyArrayOfFieldOrdersType());
                for (FieldOrderType field : order)
                {
                    requestType.getSortOrder().getFieldOrder().add(field);
                }
            }
        }

        return requestType;
    }

    private FindItemParentType findItems(FindItemType requestType)
    {
        FindItemResponseType response = createServiceBinding().findItem(requestType);
        if (response.getResponseMessages().getItems() != null && response.getResponseMessages().getItems().size() >= 1)
        {
            FindItemResponseMessageType message = (FindItemResponseMessageType) response.getResponseMessages().getItems().get(0);
            if (message.getResponseClass() != ResponseClassType.SUCCESS)
                throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{message.getResponseCode(), message.getMessageText()}));

            if (message.getRootFolder() != null && message.getRootFolder().getItems() != null)
            {
                return message.getRootFolder();
            }
        }
        return null;
    }

    private ItemType[] getItemsFromParent(FindItemParentType parent)
    {
        ItemType[] result = parent.getItems().getItems();
        if (result == null)
            result = new ItemType[0];
        return result;
    }

    private List<FieldOrderType> buildSortOrder(MailQuery query)
    {
        String filterXml =
                StringHelper.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{QueryXmlNames.ROOT_ELEMENT, QueryXmlNames.FILTER_ELEMENT});
        XmlDocument document = new XmlDocument();
        MemoryStream stream = new MemoryStream();
        try
        {
            XmlWriter xmlWriter = XmlWriter.create(stream);
            xmlWriter.writeStartElement(QueryXmlNames.ROOT_ELEMENT);
            query.writeOrderByXml(xmlWriter);
            xmlWriter.writeEndElement();
            xmlWriter.flush();

            stream.seek(0L, 0);
            document.load(stream);
            xmlWriter.close();
        }
        finally
        {
            if (stream != null)
            {
                stream.dispose();
            }
        }

        XmlNode filter = document.selectSingleNode(filterXml);
        // convert into field orders
        return buildFieldOrders(filter);
    }

    private List<FieldOrderType> buildFieldOrders(XmlNode filter)
    {
        if (filter == null) throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        List<FieldOrderType> list = new List<FieldOrderType>();
        if (filter.getAttributes() != null)
        {
            if (filter.getAttributes().getNamedItem(QueryXmlNames.OPERATOR_ATTRIBUTE) != null)
            {
                String tag = filter.getAttributes().getNamedItem(QueryXmlNames.OPERATOR_ATTRIBUTE).getValue();
                // composite operators collect the sort orders of their child filters
                switch (OPERATOR_CODES.indexOf(tag))
                {
                    case 10:
                    {
                        Iterator iterator = filter.getChildNodes().iterator();
                        while (iterator.hasNext())
                        {
                            list.addRange(buildFieldOrders((XmlNode) iterator.next()));
                        }
                        break;
                    }
                    case 11:
                    {
                        Iterator iterator = filter.getChildNodes().iterator();
                        while (iterator.hasNext())
                        {
                            list.addRange(buildFieldOrders((XmlNode) iterator.next()));
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
            else if (filter.getAttributes().getNamedItem(QueryXmlNames.FIELD_ATTRIBUTE) != null)
            {
                SearchCriterion parsed = parseSearchFilter(filter);
                if (StringHelper.areEqual(parsed.getOperator(), QueryOperators.ORDER_BY))
                {
                    FieldOrderType orderBy = new FieldOrderType();
                    if (StringHelper.areEqual(StringHelper.normalize(parsed.getValue2()), StringDecoder.decode(new byte[]{})))
                    {
                        orderBy.setOrder(SortDirectionType.ASCENDING);
                    }
                    else
                    {
                        orderBy.setOrder(SortDirectionType.DESCENDING);
                    }
                    PathToUnindexedFieldType path = new PathToUnindexedFieldType();
                    path.setFieldURI(fieldUriMap.get_Item(parsed.getFieldName()));
                    orderBy.setPath(ObjectFactory.getFactoryPath(path));
                    list.addItem(orderBy);
                    return list;
                }
            }
        }
        return list;
    }

    protected RestrictionType buildRestriction(MailQuery query)
    {
        String filterXml = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{QueryXmlNames.ROOT_ELEMENT, QueryXmlNames.FILTER_ELEMENT});
        RestrictionType restriction = new RestrictionType();
        XmlDocument document = new XmlDocument();
        MemoryStream stream = new MemoryStream();
        try
        {
            XmlWriter xmlWriter = XmlWriter.create(stream);
            xmlWriter.writeStartElement(QueryXmlNames.ROOT_ELEMENT);
            query.writeXml(xmlWriter);
            xmlWriter.writeEndElement();
            xmlWriter.flush();

            stream.seek(0L, 0);
            document.load(stream);
            xmlWriter.close();
        }
        finally
        {
            if (stream != null)
            {
                stream.dispose();
            }
        }

        XmlNode filter = document.selectSingleNode(filterXml);
        // convert into SearchExpressionType
        SearchExpressionType expr = buildSearchExpression(filter);
        restriction.setItem(expr);
        return restriction;
    }

    private SearchExpressionType buildSearchExpression(XmlNode filter)
    {
        if (filter == null) throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        SearchExpressionType searchExpression = null;
        if (filter.getAttributes() != null)
        {
            if (filter.getAttributes().getNamedItem(QueryXmlNames.OPERATOR_ATTRIBUTE) != null)
            {
                String tag = filter.getAttributes().getNamedItem(QueryXmlNames.OPERATOR_ATTRIBUTE).getValue();

                List<SearchExpressionType> list;
                list = new List<SearchExpressionType>();

                if (QueryXmlNames.AND_OPERATOR.equals(tag))
                {
                    searchExpression = new AndType();

                    Iterator iterator = filter.getChildNodes().iterator();
                    while (iterator.hasNext())
                    {
                        list.addItem(buildSearchExpression((XmlNode) iterator.next()));
                    }

                    ((AndType) searchExpression).setItems((SearchExpressionType[]) list.toArray(new SearchExpressionType[0]));
                }

                if ("".equals(tag))
                {
                    searchExpression = new OrType();

                    Iterator iterator = filter.getChildNodes().iterator();
                    while (iterator.hasNext())
                    {
                        list.addItem(buildSearchExpression((XmlNode) iterator.next()));
                    }

                    ((OrType) searchExpression).setItems((SearchExpressionType[]) list.toArray(new SearchExpressionType[0]));
                }
            }
            else if (filter.getAttributes().getNamedItem(QueryXmlNames.FIELD_ATTRIBUTE) != null)
            {
                searchExpression = toSearchExpression(filter);
                if (searchExpression == null)
                    throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
            }
        }
        return searchExpression;
    }

    private Dictionary<String, UnindexedFieldURIType> fieldUriMap = createFieldUriMap();

}
