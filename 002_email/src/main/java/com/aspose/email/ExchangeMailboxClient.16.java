package com.aspose.email;
import com.aspose.email.internal.runtime.TypeCast;
import com.aspose.email.internal.helpers.Base64Encoder;
import com.aspose.email.internal.helpers.StringExtensions;
import com.aspose.email.internal.text.ContentBuffer;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AndType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConstantValueType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContainmentComparisonType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContainmentModeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContainsExpressionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FieldURIOrConstantType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsGreaterThanOrEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsGreaterThanType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsLessThanOrEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsLessThanType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsNotEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NotType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ObjectFactory;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SearchExpressionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TaskStatusType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TwoOperandExpressionType;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.NotSupportedException;

abstract class ExchangeMailboxClient extends EWSClient {

    protected String serverUrl;

    protected String userName;

    protected String password;

    protected boolean useImpersonation;

    /// <summary>
    /// Contains server version information.
    /// </summary>
    protected ServerVersionInfo serverVersion;

    private ExchangeMailboxInfo mailboxInfo;

    private SearchExpressionType buildDateFilterExpression(BasePathToElementType property, FilterCriteria filter, DateTime date, int type) {
        switch (SEARCH_OPERATOR_NAMES.indexOf(filter.getOperator())) {
            case 39: {
                ConstantValueType item = new ConstantValueType();
                if (type == 0) {
                    item.setValue(StringExtensions.format(StringDecoder.decode(new byte[]{}),
                            new Object[]{TypeCast.box(date.getYear()), TypeCast.box(date.getMonth()), TypeCast.box(date.getDay())}));
                } else {
                    item.setValue(StringExtensions.format(StringDecoder.decode(new byte[]{}),
                            new Object[]{TypeCast.box(date.getYear()), TypeCast.box(date.getMonth()), TypeCast.box(date.getDay()),
                                    TypeCast.box(date.getHour()), TypeCast.box(date.getMinute())}));
                }
                FieldURIOrConstantType constantValue = new FieldURIOrConstantType();
                constantValue.setItem(item);
                IsLessThanType filterType = new IsLessThanType();
                filterType.setItem(property);
                filterType.setFieldURIOrConstant(constantValue);
                return filterType;
            }


            case 40: {
                ConstantValueType item = new ConstantValueType();
                if (type == 0) {
                    item.setValue(StringExtensions.format(StringDecoder.decode(new byte[]{}),
                            new Object[]{TypeCast.box(date.getYear()), TypeCast.box(date.getMonth()), TypeCast.box(date.getDay())}));
                } else {
                    item.setValue(StringExtensions.format(StringDecoder.decode(new byte[]{}),
                            new Object[]{TypeCast.box(date.getYear()), TypeCast.box(date.getMonth()), TypeCast.box(date.getDay()),
                                    TypeCast.box(date.getHour()), TypeCast.box(date.getMinute())}));
                }
                FieldURIOrConstantType constantValue = new FieldURIOrConstantType();
                constantValue.setItem(item);
                IsLessThanOrEqualToType filterType = new IsLessThanOrEqualToType();
                filterType.setItem(property);
                filterType.setFieldURIOrConstant(constantValue);
                return filterType;
            }


            case 41: {
                ConstantValueType item = new ConstantValueType();
                if (type == 0) {
                    item.setValue(StringExtensions.format(StringDecoder.decode(new byte[]{}),
                            new Object[]{TypeCast.box(date.getYear()), TypeCast.box(date.getMonth()), TypeCast.box(date.getDay())}));
                } else {
                    item.setValue(StringExtensions.format(StringDecoder.decode(new byte[]{}),
                            new Object[]{TypeCast.box(date.getYear()), TypeCast.box(date.getMonth()), TypeCast.box(date.getDay()),
                                    TypeCast.box(date.getHour()), TypeCast.box(date.getMinute())}));
                }
                FieldURIOrConstantType constantValue = new FieldURIOrConstantType();
                constantValue.setItem(item);
                IsGreaterThanType filterType = new IsGreaterThanType();
                filterType.setItem(property);
                filterType.setFieldURIOrConstant(constantValue);
                return filterType;
            }


            case 42: {
                ConstantValueType item = new ConstantValueType();
                if (type == 0) {
                    item.setValue(StringExtensions.format(StringDecoder.decode(new byte[]{}),
                            new Object[]{TypeCast.box(date.getYear()), TypeCast.box(date.getMonth()), TypeCast.box(date.getDay())}));
                } else {
                    item.setValue(StringExtensions.format(StringDecoder.decode(new byte[]{}),
                            new Object[]{TypeCast.box(date.getYear()), TypeCast.box(date.getMonth()), TypeCast.box(date.getDay()),
                                    TypeCast.box(date.getHour()), TypeCast.box(date.getMinute())}));
                }
                FieldURIOrConstantType constantValue = new FieldURIOrConstantType();
                constantValue.setItem(item);
                IsGreaterThanOrEqualToType filterType = new IsGreaterThanOrEqualToType();
                filterType.setItem(property);
                filterType.setFieldURIOrConstant(constantValue);
                return filterType;
            }


            case 43:
            case 44: {
                ConstantValueType begin = new ConstantValueType();
                if (type == 0) {
                    begin.setValue(StringExtensions.format(StringDecoder.decode(new byte[]{}),
                            new Object[]{TypeCast.box(date.getYear()), TypeCast.box(date.getMonth()), TypeCast.box(date.getDay())}));
                } else {
                    begin.setValue(StringExtensions.format(StringDecoder.decode(new byte[]{}),
                            new Object[]{TypeCast.box(date.getYear()), TypeCast.box(date.getMonth()), TypeCast.box(date.getDay()),
                                    TypeCast.box(date.getHour()), TypeCast.box(date.getMinute())}));
                }
                FieldURIOrConstantType beginOperand = new FieldURIOrConstantType();
                beginOperand.setConstant(begin);
                IsGreaterThanOrEqualToType beginFilter = new IsGreaterThanOrEqualToType();
                beginFilter.setItem(property);
                beginFilter.setFieldURIOrConstant(beginOperand);

                ConstantValueType end = new ConstantValueType();
                if (type == 0) {
                    end.setValue(StringExtensions.format(StringDecoder.decode(new byte[]{}),
                            new Object[]{TypeCast.box(date.getYear()), TypeCast.box(date.getMonth()), TypeCast.box(date.getDay())}));
                } else {
                    end.setValue(StringExtensions.format(StringDecoder.decode(new byte[]{}),
                            new Object[]{TypeCast.box(date.getYear()), TypeCast.box(date.getMonth()), TypeCast.box(date.getDay()),
                                    TypeCast.box(date.getHour()), TypeCast.box(date.getMinute())}));
                }
                FieldURIOrConstantType endOperand = new FieldURIOrConstantType();
                endOperand.setConstant(end);
                IsLessThanOrEqualToType endFilter = new IsLessThanOrEqualToType();
                endFilter.setItem(property);
                endFilter.setFieldURIOrConstant(endOperand);

                AndType mergedFilters = new AndType();
                mergedFilters.getExistsOrExcludesOrIsEqualTo().add(beginFilter);
                mergedFilters.getExistsOrExcludesOrIsEqualTo().add(endFilter);

                AndType rangeFilter = mergedFilters;
                if ("=".equals(filter.getOperator())) {
                    return rangeFilter;
                }
                // it is NOT operation filter
                NotType notFilter = new NotType();
                notFilter.getExistsOrExcludesOrIsEqualTo().add(rangeFilter);
                return notFilter;
            }


            default:
                throw new NotSupportedException(StringExtensions.format(StringDecoder.decode(new byte[]{}), new Object[]{filter.getOperator()}));
        }
    }

    private SearchExpressionType buildTwoOperandExpression(BasePathToElementType property, FilterCriteria filter) {
        TwoOperandExpressionType filterType;
        switch (SEARCH_OPERATOR_NAMES.indexOf(filter.getOperator())) {
            case 39:
                filterType = new IsLessThanType();
                break;


            case 40:
                filterType = new IsLessThanOrEqualToType();
                break;
            case 41:
                filterType = new IsGreaterThanType();
                break;
            case 42:
                filterType = new IsGreaterThanOrEqualToType();
                break;
            case 43:
                filterType = new IsEqualToType();
                break;
            case 44:
                filterType = new IsNotEqualToType();
                break;
            default:
                throw new AsposeNotSupportedException(StringExtensions.format(StringDecoder.decode(new byte[]{}), new Object[]{filter.getOperator()}));
        }

        filterType.setItem(property);
        ConstantValueType cvt = new ConstantValueType();
        cvt.setValue(filter.getValue());
        FieldURIOrConstantType fcv = new FieldURIOrConstantType();
        fcv.setItem(cvt);
        filterType.setFieldURIOrConstant(fcv);


        return filterType;
    }

    private SearchExpressionType buildContainsFilter(BasePathToElementType property, FilterCriteria filter) {
        // use Contains
        ContainsExpressionType containsFilter = new ContainsExpressionType();
        containsFilter.setItem(ObjectFactory.getFactoryPath(property));
        containsFilter.setConstant(new ConstantValueType());
        containsFilter.getConstant().setValue(filter.getValue());
        containsFilter.setContainmentComparison(filter.isIgnoreCase() ? ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS : ContainmentComparisonType.EXACT);
        switch (SEARCH_OPERATOR_NAMES.indexOf(filter.getOperator())) {
            case 43:
            case 47:
                containsFilter.setContainmentMode(ContainmentModeType.FULL_STRING);
                return containsFilter;

            case 44:
            case 48: {
                containsFilter.setContainmentMode(ContainmentModeType.FULL_STRING);
                NotType notFilter = new NotType();
                notFilter.setItem(containsFilter);
                return notFilter;
            }


            case 45:
                containsFilter.setContainmentMode(ContainmentModeType.SUBSTRING);
                return containsFilter;

            case 46: {
                containsFilter.setContainmentMode(ContainmentModeType.SUBSTRING);
                NotType notFilter = new NotType();
                notFilter.setItem(containsFilter);
                return notFilter;
            }


            default:
                throw new NotSupportedException(StringExtensions.format(StringDecoder.decode(new byte[]{}), new Object[]{filter.getOperator()}));
        }
    }


    public ExchangeMessageInfoCollection listMessages() {
        return fetchMessages(getMailboxInfo().getInboxUri(), 0, null, false, null);
    }

    /// <summary>
    /// Returns messages in the given folder.
    /// </summary>
    /// <param name="folder">Exchange folder</param>
    /// <returns><see cref="Aspose.Email.ExchangeMessageInfoCollection"/> with messages of the folder.</returns>
    public ExchangeMessageInfoCollection listMessages(String folder) {
        return fetchMessages(folder, 0, null, false, null);
    }


    /// <summary>
    /// Returns messages in the folder.
    /// </summary>
    /// <param name="folder">folder to list messages from</param>
    /// <param name="options">Options specify which additional message properties to retrieve.</param>
    /// <param name="extendedProperties">Extended properties to fetch for messages. See <see cref="Aspose.Email.PropertyDescriptor"/> for details.</param>
    public ExchangeMessageInfoCollection listMessagesByPropertyDescriptor(String folder, int options, Iterable<PropertyDescriptor> extendedProperties) {
        return fetchMessagesWithOptions(folder, 0, null, options, extendedProperties);
    }

    public ExchangeMessageInfoCollection listMessages(Iterable<String> iDs) {
        if (iDs == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        com.aspose.email.system.collections.generic.List<ItemType> messageItems = new com.aspose.email.system.collections.generic.List<ItemType>();
        for (String id : iDs) {
            ItemType item = new ItemType();
            item.setItemId(new ItemIdType());
            item.getItemId().setId(id);
            messageItems.addItem(item);
        }

        return toMessageInfos(messageItems, Array.toGenericList(new PropertyDescriptor[0]));
    }


    /// <summary>
    /// Retrieves messages from specified public folder.
    /// </summary>
    /// <param name="folderUri">Folder from which messages are listed.</param>
    /// <returns><see cref="Aspose.Email.ExchangeMessageInfoCollection"/> with <see cref="Aspose.Email.ExchangeMessageInfo"/> objects.</returns>
    public ExchangeMessageInfoCollection listMessagesFromPublicFolder(String folderUri) {
        return fetchMessages(folderUri, 0, null, false, null);
    }

    public ExchangeMessageInfoCollection listMessagesFromPublicFolder(ExchangeFolderInfo folder) {
        return fetchMessages(folder.getUri(), 0, null, false, null);
    }

    public ExchangeMessageInfoCollection listMessagesByOption(String folder, int options) {
        return fetchMessagesWithOptions(folder, 0, null, options, null);
    }

    /// <summary>
    ///
    /// Returns messages in the given folder. Options specify which additional message properties to retrieve.
    /// </summary>
    /// <param name="folder">Folder to list messages from.</param>
    /// <param name="maxNumberOfMessages">Number of messages to be returned.</param>
    /// <param name="options">Options specify which additional message properties to retrieve.</param>
    /// <returns><see cref="Aspose.Email.ExchangeMessageInfoCollection"/> with messages which match the query.</returns>
    public ExchangeMessageInfoCollection listMessagesByOption(String folder, int maxNumberOfMessages, int options) {
        return fetchMessagesWithOptions(folder, maxNumberOfMessages, null, options, null);
    }

    /// <summary>
    /// Returns messages in the given folder. Optionally messages are
    /// retrieved recursively.
    /// </summary>
    /// <param name="folder">Folder to retrieve messages from.</param>
    /// <param name="recursive">
    /// <see langword="true"/> if messages are to be retrieved recursively, <see langword="false"/> otherwise.
    /// </param>
    /// <returns>Collection of ExchangeMessageInfo with messages which match the query.</returns>
    /// <seealso cref="listMessages(String mailbox, String folder, boolean recursive)"/>
    /// <remarks>
    ///
    /// Instead of calling <code>listMessages(folderInfo, false)</code>,
    /// you can call  <code>listMessages(folderInfo.getUri(), false)</code>.
    /// </remarks>
    /// <example>
    ///
    /// Retrieves messages from 'Inbox' folder recursively to the console.
    /// <code>
    /// package listMessages;
    /// import com.aspose.email.ExchangeClient;
    /// import com.aspose.email.SecurityOptions;
    /// import com.aspose.email.ExchangeMessageInfoCollection;
    ///
    /// public class ListMessages
    /// {
    ///     public static void run()
    ///     {
    ///         //ExStart:Demo
    ///         //Create an instance of ExchangeClient
    ///         ExchangeClient client=new ExchangeClient();
    ///         client.setUseAutodiscover(false);
    ///         client.setUsername("administrator");
    ///         client.setPassword("password");
    ///         client.setSecurityOptions(SecurityOptions.SSLImplicit);
    ///         // Retrieve for in 'Inbox' folder recursively
    ///
    ///         ExchangeMessageInfoCollection messageInfos = client.listMessages("Inbox", true);
    ///         System.out.println("Total Messages : " + messageInfos.size());
    ///         for (int i=0;i &lt; messageInfos.size();i++) {
    ///         ExchangeMessageInfo info = messageInfos.get(i);
    ///             System.out.println("Subject :" + info.getSubject());
    ///         }
    ///       // ExEnd:Demo
    ///     }
    /// }
    ///
    ///
    /// </code>
    /// </example>
    public ExchangeMessageInfoCollection listMessages(String folder, boolean recursive) {
        return fetchMessages(folder, 0, null, recursive, null);
    }

    /// <summary>
    /// Returns messages in the given folder. Optionally messages are
    /// retrieved recursively.
    /// </summary>
    /// <param name="mailbox">The mailbox relative to the authenticated user to be retrieved.</param>
    /// <param name="folder">Folder to retrieve messages from.</param>
    /// <param name="recursive">
    ///            <see langword="true"/>if messages are to be retrieved recursively,
    ///            <see langword="false"/>otherwise.
    /// </param>
    /// <returns>Collection of ExchangeMessageInfo with messages which match the query.</returns>
    /// <seealso cref="listMessages(String folder, boolean recursive)"/>
    /// <remarks>The mailbox to log on and retrieve messages from.</remarks>
    public ExchangeMessageInfoCollection listMessages(String mailbox, String folder, boolean recursive) {
        return fetchMessagesFromFolder(mailbox, folder, 0, null, recursive, null);
    }

    /// <summary>
    /// Returns messages based on the query in the given folder.
    /// </summary>
    /// <param name="folder">The folder to retrieve messages from.</param>
    /// <param name="query">The query object used for searching messages.</param>
    /// <returns><see cref="Aspose.Email.ExchangeMessageInfoCollection"/> with messages which match the query.</returns>
    public ExchangeMessageInfoCollection listMessages(String folder, MailQuery query) {
        return fetchMessages(folder, 0, query, false, null);
    }


    /// <summary>
    /// Returns messages based on the query in the given mailbox folder.
    /// </summary>
    /// <param name="mailbox">The mailbox relative to the authenticated user to be retrieved.</param>
    /// <param name="folder">The folder to retrieve messages from.</param>
    /// <param name="query">The query object used for searching messages.</param>
    /// <returns>Collection of <see cref="Aspose.Email.ExchangeMessageInfo"/> messages which match the query.</returns>
    /// <remarks>The mailbox relative to the authenticated user to be retrieved</remarks>
    public ExchangeMessageInfoCollection listMessages(String mailbox, String folder, MailQuery query) {
        return fetchMessagesFromFolder(mailbox, folder, 0, query, false, null);
    }


    /// <summary>
    /// Returns messages based on the query in the given mailbox folder. Optionally messages are
    /// retrieved recursively.
    /// </summary>
    /// <param name="folder">Folder to retrieve messages from.</param>
    /// <param name="query">Query object used for searching messages.</param>
    /// <param name="recursive">
    ///            <see langword="true"/>if messages are to be retrieved recursively,
    ///            <see langword="false"/>otherwise.
    /// </param>
    /// <returns>
    ///         <see cref="Aspose.Email.ExchangeMessageInfoCollection"/> with messages which match the query.
    /// </returns>
    /// <remarks>The query result is returned synchronously.</remarks>
    public ExchangeMessageInfoCollection listMessages(String folder, MailQuery query, boolean recursive) {
        return fetchMessages(folder, 0, query, recursive, null);
    }


    /// <summary>
    /// Returns given number of messages based on the query in the given mailbox
    /// folder.
    /// </summary>
    /// <param name="folder">Folder to retrieve messages from.</param>
    /// <param name="maxNumberOfMessages">Max number of messages to return.</param>
    /// <param name="query">Query object used for searching messages.</param>
    /// <returns><see cref="Aspose.Email.ExchangeMessageInfoCollection"/> with messages which match the query.</returns>
    /// <remarks>The query result is returned synchronously.</remarks>
    public ExchangeMessageInfoCollection listMessages(String folder, int maxNumberOfMessages, MailQuery query) {
        return fetchMessages(folder, maxNumberOfMessages, query, false, null);
    }


    /// <summary>
    /// Returns given number of messages based on the query in the given mailbox
    /// folder. Optionally messages are retrieved recursively.
    /// </summary>
    /// <param name="folder">Folder to retrieve messages from.</param>
    /// <param name="maxNumberOfMessages">Max number of messages to return.</param>
    /// <param name="query">Query object used for searching messages.</param>
    /// <param name="recursive">
    ///            <see langword="true"/>if messages are to be retrieved recursively,
    ///            <see langword="false"/>otherwise.
    /// </param>
    /// <returns><see cref="Aspose.Email.ExchangeMessageInfoCollection"/> with messages which match the query.</returns>
    /// <remarks>The query result is returned synchronously.</remarks>
    public ExchangeMessageInfoCollection listMessages(String folder, int maxNumberOfMessages, MailQuery query, boolean recursive) {
        return fetchMessagesFromFolder(null, folder, maxNumberOfMessages, query, recursive, null);
    }


    /// <summary>
    /// Returns page of <see cref="Aspose.Email.ExchangeMessageInfo"/> objects.
    /// </summary>
    /// <param name="folder">Folder from which messages are retrieved.</param>
    /// <param name="itemsPerPage">Length of the page.</param>
    /// <returns>
    ///         <see cref="Aspose.Email.ExchangeMessagePageInfo"/> with
    ///         <see cref="Aspose.Email.ExchangeMessageInfo"/> objects.
    /// </returns>
    /// <remarks>The query result is returned synchronously.</remarks>
    /// <remarks>
    /// The result is stored in the returned <see cref="Aspose.Email.ExchangeMessagePageInfo"/>.
    /// </remarks>
    public ExchangeMessagePageInfo listMessagesByPage(String folder, int itemsPerPage) {
        ExchangeMessagePageInfo pageInfo = new ExchangeMessagePageInfo(itemsPerPage);
        appendPageOfMessages(pageInfo.getItems(), pageInfo, folder);
        return pageInfo;
    }


    /// <summary>
    /// Returns page of ExchangeMessageInfo objects.
    /// </summary>
    /// <param name="folder">Folder from which messages are retrieved.</param>
    /// <param name="query">Query object used for searching messages.</param>
    /// <param name="itemsPerPage">Length of the page.</param>
    /// <returns><see cref="Aspose.Email.ExchangeMessagePageInfo"/> with ExchangeMessageInfo objects.</returns>
    /// <remarks>The query result is returned synchronously.</remarks>
    /// <remarks>
    /// The result is stored in the returned <see cref="Aspose.Email.ExchangeMessagePageInfo"/>.
    /// </remarks>
    public ExchangeMessagePageInfo listMessagesByPage(String folder, MailQuery query, int itemsPerPage) {
        ExchangeMessagePageInfo pageInfo = new ExchangeMessagePageInfo(itemsPerPage);
        appendFilteredPage(pageInfo.getItems(), query, pageInfo, folder);
        return pageInfo;
    }


    /// <summary>
    /// Returns page of ExchangeMessageInfo objects starting at the given offset.
    /// </summary>
    /// <param name="folder">Folder from which messages are retrieved.</param>
    /// <param name="itemsPerPage">Length of the page.</param>
    /// <param name="offset">Offset of this paged result.</param>
    /// <returns><see cref="Aspose.Email.ExchangeMessagePageInfo"/> with ExchangeMessageInfo objects.</returns>
    /// <remarks>The query result is returned synchronously.</remarks>
    public ExchangeMessagePageInfo listMessagesByPage(String folder, int itemsPerPage, int offset) {
        ExchangeMessagePageInfo pageInfo = new ExchangeMessagePageInfo(itemsPerPage, offset);
        appendPageOfMessages(pageInfo.getItems(), pageInfo, folder);
        return pageInfo;
    }


    /// <summary>
    /// Returns page of ExchangeMessageInfo objects starting at the given offset.
    /// </summary>
    /// <param name="folder">Folder from which messages are retrieved.</param>
    /// <param name="query">Query object used for searching messages.</param>
    /// <param name="itemsPerPage">Length of the page.</param>
    /// <param name="offset">Offset of this paged result.</param>
    /// <returns><see cref="Aspose.Email.ExchangeMessagePageInfo"/> with ExchangeMessageInfo objects.</returns>
    /// <remarks>The query result is returned synchronously.</remarks>
    public ExchangeMessagePageInfo listMessagesByPage(String folder, MailQuery query, int itemsPerPage, int offset) {
        ExchangeMessagePageInfo pageInfo = new ExchangeMessagePageInfo(itemsPerPage, offset);
        appendFilteredPage(pageInfo.getItems(), query, pageInfo, folder);
        return pageInfo;
    }


    /// <summary>
    /// Auxiliary class to store one filter criteria.
    /// </summary>
    private static class FilterCriteria {

        private boolean ignoreCase;

        /**
         * Name of the field to filter on.
         */
        private String fieldName;


        /**
         * Type of the search filter comparison method.
         */
        private String operator;

        /**
         * The value to search on.
         */
        private String value;

        public FilterCriteria(String field, String operator, String value, boolean ignoreCase) {
            setFieldName(field);
            setOperator(operator);
            setIgnoreCase(ignoreCase);
            // equality operators convert some values to "1" / "0"
            if ("=".equals(operator) || "!=".equals(operator)) {
                // convert to binary constant
                switch (SEARCH_OPERATOR_NAMES.indexOf(value)) {
                    case 49:
                        setValue("1");
                        break;
                    case 50:
                        setValue("0");
                        break;
                    default:
                        setValue(value);
                        break;
                }
            } else {
                // take value as-is
                setValue(value);
            }
        }

        public final void setValueFromStatus() {
            // convert task status to integer
            TaskStatusType exchangeStatus = TaskItemWrapper.toTaskStatus((int) com.aspose.email.system.Enum.parse(TypeCast.toType(ExchangeTaskStatus.class),
                    getValue()));
            setValue(exchangeStatus.ordinal() + "");
        }

        public final boolean parseExtendedProperty(PropertyDescriptor[] propertyDescriptor) {
            propertyDescriptor[0] = null;
            if (StringExtensions.startsWith(getFieldName(), ExtendedPropertiesComparisonField.PREFIX)) {
                // real property descriptor is encoded in fieldName after the prefix
                byte[] rawBuffer = Base64Encoder.decode(HttpUtility.urlDecode(StringExtensions.replace(getFieldName(),
                        ExtendedPropertiesComparisonField.PREFIX, "")));
                propertyDescriptor[0] = PropertyDescriptor.parse(ContentBuffer.getDefault().decode(rawBuffer));
                return true;
            }

            return false;
        }

        /**
         * <p>
         * Getter for the field <code>ignoreCase</code>.
         * </p>
         *
         * @return a boolean.
         */
        public final boolean isIgnoreCase() {
            return ignoreCase;
        }

        /**
         * <p>
         * Setter for the field <code>ignoreCase</code>.
         * </p>
         *
         * @param value a boolean.
         */
        private void setIgnoreCase(boolean value) {
            ignoreCase = value;
        }

        /**
         * <p>
         * Getter for the field <code>fieldName</code>.
         * </p>
         *
         * @return a {@link java.lang.String} object.
         */
        public final String getFieldName() {
            return fieldName;
        }

        /**
         * <p>
         * Setter for the field <code>fieldName</code>.
         * </p>
         *
         * @param value a {@link java.lang.String} object.
         */
        private void setFieldName(String value) {
            fieldName = value;
        }

        /**
         * <p>
         * Getter for the field <code>operator</code>.
         * </p>
         *
         * @return a {@link java.lang.String} object.
         */
        public final String getOperator() {
            return operator;
        }

        /**
         * <p>
         * Setter for the field <code>operator</code>.
         * </p>
         *
         * @param value a {@link java.lang.String} object.
         */
        private void setOperator(String value) {
            operator = value;
        }

        /**
         * <p>
         * Getter for the field <code>value</code>.
         * </p>
         *
         * @return a {@link java.lang.String} object.
         */
        public final String getValue() {
            return value;
        }

        /**
         * <p>
         * Setter for the field <code>value</code>.
         * </p>
         *
         * @param value a {@link java.lang.String} object.
         */
        private void setValue(String value) {
            this.value = value;
        }
    }

}
