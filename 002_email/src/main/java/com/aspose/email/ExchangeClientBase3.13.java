package com.aspose.email;

import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.common.EntryIdCodec;
import com.aspose.email.internal.helpers.StringHelper;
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
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SearchExpressionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TaskStatusType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TwoOperandExpressionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.NotSupportedException;

abstract class ExchangeClientBase3 extends EWSClient
{
    protected String mailbox;

    private ExchangeMailboxInfo mailboxInfo;

    protected String subscriptionId;

    protected boolean enabled;

    protected String userName;

    protected Dictionary<String, String> extraHeaders = new Dictionary<String, String>();

    protected ServerVersionInfo serverVersion;

    private static final PathToUnindexedFieldType isReadPath =
            createFieldPath(UnindexedFieldURIType.MESSAGE_IS_READ);

    private static class SearchCriterion {
        /**
         * @return the ignoreCase
         */
        public final boolean isIgnoreCase() {
            return ignoreCase;
        }

        /**
         * @param ignoreCase the ignoreCase to set
         */
        private void setIgnoreCase(boolean ignoreCase) {
            this.ignoreCase = ignoreCase;
        }

        /**
         * @return the fieldName
         */
        public final String getFieldName() {
            return fieldName;
        }

        /**
         * @param fieldName the fieldName to set
         */
        private void setFieldName(String fieldName) {
            this.fieldName = fieldName;
        }

        /**
         * @return the operator
         */
        public final String getOperator() {
            return operator;
        }

        /**
         * @param operator the operator to set
         */
        private void setOperator(String operator) {
            this.operator = operator;
        }

        /**
         * @return the value
         */
        public final String getValue2() {
            return value;
        }

        /**
         * @param value the value to set
         */
        private void setValue2(String value) {
            this.value = value;
        }

        private boolean ignoreCase;
        private String fieldName;
        private String operator;
        private String value;

        public SearchCriterion(String fieldName, String operator,
                               String value, boolean ignoreCase) {
            setFieldName(fieldName);
            setOperator(operator);
            setIgnoreCase(ignoreCase);

            if ("=".equals(operator) || "!=".equals(operator)) {
                switch (FILTER_OPERATORS.indexOf(value)) {
                case 49:
                    setValue2("1");
                    break;
                case 50:
                    setValue2("0");
                    break;
                default:
                    setValue2(value);
                    break;
                }
            } else {
                setValue2(value);
            }
        }

        /**
         * Replaces the task status name held in the value with the ordinal
         * of the matching EWS task status.
         */
        public final void convertStatusToOrdinal() {
            TaskStatusType status =
                    TaskMapper.toTaskStatusType((int) com.aspose.email.system.Enum.parse(TypeConverter.toType(ExchangeTaskStatus.class),
                                                  getValue2()));
            setValue2("" + status.ordinal());
        }

        public final boolean parseExtendedProperty(PropertyDescriptor[] outPropertyDescriptor) {
            outPropertyDescriptor[0] = null;
            if (StringHelper.startsWith(getFieldName(),
                                                  ExtendedPropertiesComparisonField.namePrefix)) {
                byte[] byteVal =
                        EntryIdCodec.decode(HttpUtility.urlDecode(StringHelper.replace(getFieldName(),
                                                                                          ExtendedPropertiesComparisonField.namePrefix,
                                                                                          "")));
                outPropertyDescriptor[0] =
                        PropertyDescriptor.parse(Encodings.getEncoding().getString(byteVal));
                return true;
            }
            return false;
        }
    }

    private SearchExpressionType buildDateComparison(BasePathToElementType path,
                                                     SearchCriterion criterion,
                                                     DateTime date,
                                                     int dateInfo) {
        SearchExpressionType result = null;
        int operatorIndex = FILTER_OPERATORS.indexOf(criterion.getOperator());
        switch (operatorIndex) {
        case 41:
        case 42:
            {
                ConstantValueType dateTimeValue = new ConstantValueType();

                if (dateInfo == 0) {
                    // Case when date value does not have any time information
                    dateTimeValue.setValue(StringHelper
                            .format(StringDecoder.decode(new byte[] {}),
                                    new Object[] {TypeConverter.box(date.getYear()),
                                                  TypeConverter.box(date.getMonth()),
                                                  TypeConverter.box(date.getDay())}));
                } else {
                    dateTimeValue.setValue(StringHelper
                            .format(StringDecoder.decode(new byte[] {}),
                                    new Object[] {TypeConverter.box(date.getYear()),
                                                  TypeConverter.box(date.getMonth()),
                                                  TypeConverter.box(date.getDay()),
                                                  TypeConverter.box(date.getHour()),
                                                  TypeConverter.box(date.getMinute())}));
                }

                FieldURIOrConstantType fc = new FieldURIOrConstantType();
                fc.setItem(dateTimeValue);

                if (operatorIndex == 41) {
                    IsGreaterThanType gt = new IsGreaterThanType();
                    gt.setItem(path);
                    gt.setFieldURIOrConstant(fc);
                    result = gt;
                } else {
                    IsGreaterThanOrEqualToType geq = new IsGreaterThanOrEqualToType();
                    geq.setItem(path);
                    geq.setFieldURIOrConstant(fc);
                    result = geq;
                }
            }

            break;
        case 39:
        case 40:
            {
                ConstantValueType dateTimeValue = new ConstantValueType();

                if (dateInfo == 0) {
                    // Case when date does not have any time information
                    dateTimeValue.setValue(StringHelper
                            .format(StringDecoder.decode(new byte[] {}),
                                    new Object[] {TypeConverter.box(date.getYear()),
                                                  TypeConverter.box(date.getMonth()),
                                                  TypeConverter.box(date.getDay())}));
                } else {
                    dateTimeValue.setValue(StringHelper
                            .format(StringDecoder.decode(new byte[] {}),
                                    new Object[] {TypeConverter.box(date.getYear()),
                                                  TypeConverter.box(date.getMonth()),
                                                  TypeConverter.box(date.getDay()),
                                                  TypeConverter.box(date.getHour()),
                                                  TypeConverter.box(date.getMinute())}));
                }

                FieldURIOrConstantType fc = new FieldURIOrConstantType();
                fc.setItem(dateTimeValue);

                if (operatorIndex == 39) {
                    IsLessThanType lt = new IsLessThanType();
                    lt.setItem(path);
                    lt.setFieldURIOrConstant(fc);
                    result = lt;
                } else {
                    IsLessThanOrEqualToType leq =
                            new IsLessThanOrEqualToType();
                    leq.setItem(path);
                    leq.setFieldURIOrConstant(fc);
                    result = leq;
                }
            }

            break;
        case 44:
        case 43:
            {
                ConstantValueType c = new ConstantValueType();

                if (dateInfo == 0) {
                    // Case when date does not have any time information
                    c.setValue(StringHelper
                            .format(StringDecoder.decode(new byte[] {}),
                                    new Object[] {TypeConverter.box(date.getYear()),
                                                  TypeConverter.box(date.getMonth()),
                                                  TypeConverter.box(date.getDay())}));
                } else {
                    c.setValue(StringHelper
                            .format(StringDecoder.decode(new byte[] {}),
                                    new Object[] {TypeConverter.box(date.getYear()),
                                                  TypeConverter.box(date.getMonth()),
                                                  TypeConverter.box(date.getDay()),
                                                  TypeConverter.box(date.getHour()),
                                                  TypeConverter.box(date.getMinute())}));
                }

                FieldURIOrConstantType fc = new FieldURIOrConstantType();
                fc.setConstant(c);

                IsGreaterThanOrEqualToType startDateFilter =
                        new IsGreaterThanOrEqualToType();
                startDateFilter.setItem(path);
                startDateFilter.setFieldURIOrConstant(fc);

                ConstantValueType d = new ConstantValueType();

                if (dateInfo == 0) {
                    // Case when date does not have any time information
                    d.setValue(StringHelper
                            .format(StringDecoder.decode(new byte[] {}),
                                    new Object[] {TypeConverter.box(date.getYear()),
                                                  TypeConverter.box(date.getMonth()),
                                                  TypeConverter.box(date.getDay())}));
                } else {
                    d.setValue(StringHelper
                            .format(StringDecoder.decode(new byte[] {}),
                                    new Object[] {TypeConverter.box(date.getYear()),
                                                  TypeConverter.box(date.getMonth()),
                                                  TypeConverter.box(date.getDay()),
                                                  TypeConverter.box(date.getHour()),
                                                  TypeConverter.box(date.getMinute())}));
                }

                fc = new FieldURIOrConstantType();
                fc.setConstant(d);

                IsLessThanOrEqualToType endDateFilter =
                        new IsLessThanOrEqualToType();
                endDateFilter.setItem(path);
                endDateFilter.setFieldURIOrConstant(fc);

                AndType dayRestriction = new AndType();
                dayRestriction.getExistsOrExcludesOrIsEqualTo()
                        .add(startDateFilter);
                dayRestriction.getExistsOrExcludesOrIsEqualTo()
                        .add(endDateFilter);
                result = dayRestriction;

                if (!"=".equals(criterion.getOperator())) {
                    NotType negation = new NotType();
                    negation.getExistsOrExcludesOrIsEqualTo()
                            .add(dayRestriction);
                    result = negation;
                }
            }

            break;
        default:
            throw new NotSupportedException(StringHelper
                    .format(StringDecoder.decode(new byte[] {}),
                            new Object[] {criterion.getOperator()}));
        }

        return result;
    }

    /**
     * Builds a two-operand comparison of the field with the criterion value.
     */
    private SearchExpressionType buildTwoOperandComparison(BasePathToElementType path,
                                                           SearchCriterion criterion) {
        TwoOperandExpressionType expression;

        switch (FILTER_OPERATORS.indexOf(criterion.getOperator())) {
        case 39:
            expression = new IsLessThanType();
            break;
        case 40:
            expression = new IsLessThanOrEqualToType();
            break;
        case 41:
            expression = new IsGreaterThanType();
            break;
        case 42:
            expression = new IsGreaterThanOrEqualToType();
            break;
        case 43:
            expression = new IsEqualToType();
            break;
        case 44:
            expression = new IsNotEqualToType();
            break;
        default:
            throw new AsposeNotSupportedException(StringHelper
                    .format(StringDecoder.decode(new byte[] {}),
                            new Object[] {criterion.getOperator()}));
        }

        expression.setItem(path);

        ConstantValueType c = new ConstantValueType();
        c.setValue(criterion.getValue2());

        FieldURIOrConstantType fc = new FieldURIOrConstantType();
        fc.setItem(c);

        expression.setFieldURIOrConstant(fc);

        return expression;
    }

    /**
     * Builds a contains expression for the search criterion.
     */
    private SearchExpressionType buildContainsExpression(BasePathToElementType
                                                                 path,
                                                         SearchCriterion criterion) {
        ContainsExpressionType containsFilter = new ContainsExpressionType();
        containsFilter.setItem(ObjectFactory.getFactoryPath(path));
        containsFilter.setConstant(new ConstantValueType());
        containsFilter.getConstant().setValue(criterion.getValue2());

        containsFilter.setContainmentComparison(criterion.isIgnoreCase()
                                                ? ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS
                                                : ContainmentComparisonType.EXACT);

        switch (FILTER_OPERATORS.indexOf(criterion.getOperator())) {
        case 43:
        case 47:
            containsFilter.setContainmentMode(ContainmentModeType.FULL_STRING);
            return containsFilter;
        case 44:
        case 48:
            {
                containsFilter.setContainmentMode(ContainmentModeType.FULL_STRING);
                NotType notContains = new NotType();
                notContains.setItem(containsFilter);
                return notContains;
            }
        case 45:
            containsFilter.setContainmentMode(ContainmentModeType.SUBSTRING);
            return containsFilter;
        case 46:
            {
                containsFilter.setContainmentMode(ContainmentModeType.SUBSTRING);
                NotType notIContains = new NotType();
                notIContains.setItem(containsFilter);
                return notIContains;
            }
        default:
            throw new NotSupportedException(StringHelper
                    .format(StringDecoder.decode(new byte[] {}),
                            new Object[] {criterion.getOperator()}));
        }
    }

    /**
     * Lists all messages in the Inbox folder of the mailbox.
     * 
     * @return List of all messages inside the Inbox folder.
     */
    public ExchangeMessageInfoCollection listMessages() {
        return fetchMessages2(getMailboxInfo().getInboxUri(), 0, null, false,
                                null);
    }

    /**
     * Lists all messages from the folder with the path specified.
     * 
     * @param folder
     * @return List of all messages inside the folder.
     */
    public ExchangeMessageInfoCollection listMessages(String folder) {
        return fetchMessages2(folder, 0, null, false, null);
    }

    /**
     * Lists all messages from the folder, and from its sub-folders if
     * requested.
     * 
     * @param folder
     * @param recursive True will list all messages in sub-folders. False will
     *            find only messages which is inside this folder.
     * @return List of all messages inside the folder.
     */
    public ExchangeMessageInfoCollection listMessages(String folder,
                                                      boolean recursive) {
        return fetchMessages2(folder, 0, null, recursive, null);
    }

    /**
     * Lists all messages from the folder of the mailbox specified.
     * 
     * @param mailbox Mailbox where the folder exists.
     * @param folder
     * @param recursive True will list all messages in sub-folders. False will
     *            find only messages which is inside this folder.
     * @return List of all messages inside the folder.
     */
    public ExchangeMessageInfoCollection listMessages(String mailbox,
                                                      String folder,
                                                      boolean recursive) {
        return fetchMessagesInMailbox(mailbox, folder, 0, null, recursive,
                                        null);
    }

    /**
     * Lists the messages of the folder that match the query.
     * 
     * @param folder
     * @param query
     * @return List of the matching messages.
     */
    public ExchangeMessageInfoCollection listMessages(String folder,
                                                      MailQuery query) {
        return fetchMessages2(folder, 0, query, false, null);
    }

    /**
     * Lists the messages of the folder of the mailbox specified that match
     * the query.
     * 
     * @param mailbox Mailbox where the folder exists.
     * @param folder
     * @param query
     * @return List of the matching messages.
     */
    public ExchangeMessageInfoCollection listMessages(String mailbox,
                                                      String folder,
                                                      MailQuery query) {
        return fetchMessagesInMailbox(mailbox, folder, 0, query, false, null);
    }

    /**
     * Lists the messages of the folder, and of its sub-folders if
     * requested, that match the query.
     * 
     * @param folder
     * @param query
     * @param recursive True will list all messages in sub-folders. False will
     *            find only messages which is inside this folder.
     * @return List of all or subset of messages inside the folder.
     */
    public ExchangeMessageInfoCollection listMessages(String folder,
                                                      MailQuery query,
                                                      boolean recursive) {
        return fetchMessages2(folder, 0, query, recursive, null);
    }

    /**
     * Lists at most maxNumberOfMessages messages of the folder that match
     * the query.
     * 
     * @param folder
     * @param maxNumberOfMessages Maximum number of messages to list.
     * @param query Constrains the search for messages by the specified
     *            properties.
     * @return List of messages.
     */
    public ExchangeMessageInfoCollection listMessages(String folder,
                                                      int maxNumberOfMessages,
                                                      MailQuery query) {
        return fetchMessages2(folder, maxNumberOfMessages, query, false, null);
    }

    /**
     * Lists at most maxNumberOfMessages messages of the folder, and of its
     * sub-folders if requested, that match the query.
     * 
     * @param folder
     * @param maxNumberOfMessages Maximum number of messages to list.
     * @param query Filter the messages based on the supplied criteria.
     * @param recursive True will list all messages in sub-folders. False will
     *            find only messages which is inside this folder.
     * @return List of messages.
     */
    public ExchangeMessageInfoCollection listMessages(String folder,
                                                      int maxNumberOfMessages,
                                                      MailQuery query,
                                                      boolean recursive) {
        return fetchMessagesInMailbox(null, folder, maxNumberOfMessages,
                                                  query, recursive, null);
    }

    public ExchangeMessageInfoCollection
    listMessagesFromPublicFolder(ExchangeFolderInfo folder) {
        return fetchMessages2(folder.getUri(), 0, null, false, null);
    }

    public ExchangeMessageInfoCollection listMessagesFromPublicFolder(String folderUri) {
        return fetchMessages2(folderUri, 0, null, false, null);
    }

    public ExchangeMessageInfoCollection listMessages(Iterable<String> iDs) {
        if (iDs == null) {
            throw new AsposeArgumentNullException(StringDecoder
                                                    .decode(new byte[] {}));
        }

        List<ItemType> itemIds = new List<ItemType>();

        for (String id : iDs) {
            ItemType itemId = new ItemType();
            itemId.setItemId(new ItemIdType());
            itemId.getItemId().setId(id);
            itemIds.addItem(itemId);
        }

        return batchFetchMessages(itemIds, Array.toGenericList(new PropertyDescriptor[0]));
    }

    /**
     * Lists all messages from the folder with the path specified.
     * 
     * @param folder
     * @param options Set of properties to fetch with the messages.
     * @return List of all messages.
     */
    public ExchangeMessageInfoCollection listMessagesByOption(String folder,
                                                              int options) {

        return fetchMessagesByOptions(folder, 0, null, options, null);
    }

    /**
     * Lists at most maxNumberOfMessages messages from the folder with the
     * path specified.
     * 
     * @param folder
     * @param maxNumberOfMessages Maximum number of messages to list.
     * @param options Set of properties to fetch with the messages.
     * @return List of messages.
     */
    public ExchangeMessageInfoCollection listMessagesByOption(String folder,
                                                              int maxNumberOfMessages,
                                                              int options) {

        return fetchMessagesByOptions(folder, maxNumberOfMessages, null, options,
                                        null);
    }

    public ExchangeMessageInfoCollection
    listMessagesByPropertyDescriptor(String folder, int options,
                                     Iterable<PropertyDescriptor> extendedProperties) {
        return fetchMessagesByOptions(folder, 0, null, options,
                                        extendedProperties);
    }

    public ExchangeMessagePageInfo listMessagesByPage(String folder,
                                                      int itemsPerPage) {
        ExchangeMessagePageInfo pageInfo =
                new ExchangeMessagePageInfo(itemsPerPage);
        addPageMessages(pageInfo.getItems(), pageInfo, folder);
        return pageInfo;
    }

    public ExchangeMessagePageInfo listMessagesByPage(String folder, MailQuery query,
                                                      int itemsPerPage) {
        ExchangeMessagePageInfo pageInfo =
                new ExchangeMessagePageInfo(itemsPerPage);
        addPageMessagesWithQuery(pageInfo.getItems(), query, pageInfo, folder);
        return pageInfo;
    }

    public ExchangeMessagePageInfo listMessagesByPage(String folder,
                                                      int itemsPerPage,
                                                      int offset) {
        ExchangeMessagePageInfo pageInfo =
                new ExchangeMessagePageInfo(itemsPerPage, offset);
        addPageMessages(pageInfo.getItems(), pageInfo, folder);
        return pageInfo;
    }
}
