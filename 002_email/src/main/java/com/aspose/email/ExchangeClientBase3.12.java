package com.aspose.email;

import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.lang.BooleanParser;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.SearchFilterSource;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExistsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NotType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ObjectFactory;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.OrType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SearchExpressionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.InvalidOperationException;

abstract class ExchangeClientBase3 extends EWSClient {
    protected String subscriptionId;
    protected String mailbox;
    protected boolean recursive;
    protected ManualResetEvent cache = new ManualResetEvent(false);
    TimeZoneDefinitionType timeZone;
    private Dictionary<String, UnindexedFieldURIType> fieldUriMap = createFieldUriMap();

    private Dictionary<String, UnindexedFieldURIType> createFieldUriMap() {
        Dictionary<String, UnindexedFieldURIType> result = new Dictionary<String, UnindexedFieldURIType>();
        result.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.CALENDAR_START_TIME_ZONE_ID);
        result.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.CALENDAR_END_TIME_ZONE_ID);
        result.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.CALENDAR_LOCATION);
        result.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.MESSAGE_INTERNET_MESSAGE_ID);
        result.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.MESSAGE_FROM);
        result.addItem("", UnindexedFieldURIType.ITEM_DISPLAY_TO);
        result.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.ITEM_BODY);
        result.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.MESSAGE_BCC_RECIPIENTS);
        result.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.ITEM_BODY);
        result.addItem("", UnindexedFieldURIType.ITEM_DISPLAY_CC);
        result.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.ITEM_SUBJECT);
        result.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.ITEM_ITEM_CLASS);
        result.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.CALENDAR_START);
        result.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.CALENDAR_ORIGINAL_START);
        result.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.CALENDAR_END);
        result.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.ITEM_DATE_TIME_RECEIVED);
        result.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.ITEM_DATE_TIME_SENT);
        result.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.ITEM_SIZE);
        result.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.CALENDAR_IS_RECURRING);
        result.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.CALENDAR_IS_CANCELLED);
        result.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.CALENDAR_IS_ORGANIZER);
        result.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.CALENDAR_IS_ALL_DAY_EVENT);
        result.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.CALENDAR_IS_MEETING);
        result.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.MESSAGE_IS_READ);
        result.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.ITEM_HAS_ATTACHMENTS);
        result.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.ITEM_IS_SUBMITTED);
        result.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.TASK_STATUS);
        result.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.PERSONA_DISPLAY_NAME);
        result.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.PERSONA_CREATION_TIME);
        return result;
    }
    private SearchExpressionType toSearchExpression(SearchFilterSource filter) {
        if (filter == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        SearchCriterion criterion = parseSearchFilter(filter);
        if (criterion == null || StringHelper.isNullOrEmpty(criterion.getFieldName()) || StringHelper.isNullOrEmpty(criterion.getOperator())) {
            return null;
        }

        switch(FILTER_OPERATORS.indexOf(criterion.getFieldName())) {
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 52:
                {
                    PathToUnindexedFieldType path = new PathToUnindexedFieldType();
                    path.setFieldURI(fieldUriMap.get_Item(criterion.getFieldName()));
                    return buildContainsExpression(path, criterion);
                }
            case 23:
                {
                    SearchExpressionType[] expressions = new SearchExpressionType[2];
                    expressions[0] = buildContainsExpression(toExtendedFieldPath(KnownPropertyList.SENDER_NAME), criterion);
                    expressions[1] = buildContainsExpression(toExtendedFieldPath(KnownPropertyList.SENDER_EMAIL_ADDRESS), criterion);

                    OrType or = new OrType();
                    or.setItems(expressions);
                    return or;
                }

            // date properties
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 51:
                {
                    PathToUnindexedFieldType path = new PathToUnindexedFieldType();
                    path.setFieldURI(fieldUriMap.get_Item(criterion.getFieldName()));

                    DateTime dt = DateTime.parse(criterion.getValue2(),
                            CultureInfo.getInvariantCulture()).Clone();
                    int spanWidth = criterion.getValue2().length() > 12 ? 1 : 0;

                    return buildDateComparison(path, criterion, dt.Clone(), spanWidth);
                }

            case 29:
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
                {
                    PathToUnindexedFieldType path = new PathToUnindexedFieldType();
                    path.setFieldURI(fieldUriMap.get_Item(criterion.getFieldName()));
                    return buildTwoOperandComparison(path, criterion);
                }


            case 38:
                {
                    PathToUnindexedFieldType path = new PathToUnindexedFieldType();
                    path.setFieldURI(fieldUriMap.get_Item(criterion.getFieldName()));

                    criterion.convertStatusToOrdinal();
                    return buildTwoOperandComparison(path, criterion);
                }
            default:
                {
                    PropertyDescriptor[] descrArr = new PropertyDescriptor[1];
                    boolean res = criterion.parseExtendedProperty(descrArr);
                    PropertyDescriptor descr = descrArr[0];
                    if (res) {
                        PathToExtendedFieldType path = toExtendedFieldPath(descr);

                        if (ZMetaDataType.NONE.equals((criterion.getOperator())))
                            return buildExistsExpression(path, criterion);
                        int dataType = descr.getDataType();
                        switch(dataType) {
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 11:
                            case 20:
                            case 258:
                                return buildTwoOperandComparison(path, criterion);

                            case 30:
                            case 31:
                                return buildContainsExpression(path, criterion);
                            case 64:
                                {
                                    DateTime dt = DateTime.parse(criterion.getValue2(),
                                            CultureInfo.getInvariantCulture()).Clone();
                                    int spanWidth = criterion.getValue2().length() > 12 ? 1 : 0;

                                    return buildDateComparison(path, criterion, dt.Clone(), spanWidth);
                                }
                            default:
                                throw new AsposeNotSupportedException();
                        }
                    }

                    // no other operations are supported at the moment
                    throw new InvalidOperationException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{criterion.getFieldName()}));
                }
        } //switch
    }//method

    private SearchCriterion parseSearchFilter(SearchFilterSource filter) {
        if(filter.getAttributes() != null) {
            String field = StringHelper.EMPTY;
            String op = StringHelper.EMPTY;
            String value = StringHelper.EMPTY;
            boolean caseSens = true ;

            // try to read CaseSensitive
            if (filter.getAttributes().getNamedItem(FilterAttributeNames.CASE_SENSITIVE) != null) {
                String temp = filter.getAttributes().getNamedItem(FilterAttributeNames.CASE_SENSITIVE).getValue();
                boolean[] it = new boolean[1];
                it[0] = caseSens;
                BooleanParser.tryParse(temp, it);
                caseSens = it[0];

            }

            // field.
            if (filter.getAttributes().getNamedItem(FilterAttributeNames.FIELD) != null) {
                field = filter.getAttributes().getNamedItem(FilterAttributeNames.FIELD).getValue();
            }

            // operator
            if (filter.getAttributes().getNamedItem(FilterAttributeNames.OPERATOR) != null) {
                op = filter.getAttributes().getNamedItem(FilterAttributeNames.OPERATOR).getValue();
            }

            // value
            if (filter.getAttributes().getNamedItem(FilterAttributeNames.VALUE) != null) {
                value = filter.getAttributes().getNamedItem(FilterAttributeNames.VALUE).getValue();
            }

            return new SearchCriterion(field, op, value, caseSens);
        }

        return null;
    }

    private SearchExpressionType buildExistsExpression(BasePathToElementType path, SearchCriterion criterion) {
        ExistsType exists = new ExistsType();
        exists.setItem(ObjectFactory.getFactoryPath(path));
        if (StringDecoder.decode(new byte[]{}).equals(criterion.getValue2()))
            return exists;
        else {
            NotType not = new NotType();
            not.setItem(exists);
            return not;
        }
    }

    private static final PathToUnindexedFieldType isReadPath = createFieldPath(UnindexedFieldURIType.MESSAGE_IS_READ);
}
