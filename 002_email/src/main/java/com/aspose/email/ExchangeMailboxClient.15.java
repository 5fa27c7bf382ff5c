package com.aspose.email;
import com.aspose.email.internal.ah.ContactStream;
import com.aspose.email.internal.helpers.BooleanArrayParser;
import com.aspose.email.internal.helpers.StringUtils;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.internal.globalization.DateTimeFormatInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExistsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NotType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ObjectFactory;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.OrType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SearchExpressionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.InvalidOperationException;

abstract class ExchangeMailboxClient extends EWSClient
{
    protected String serverUrl;
    protected boolean useImpersonation;
    protected String userName;
    protected String password;
    protected ServerVersionInfo serverVersion;
    TimeZoneDefinitionType timeZone;
    protected Dictionary<String, String > headers = new Dictionary<String, String>();
    private boolean hasExtendedQuery;
    protected com.aspose.email.internal.ag.Cache cache = new com.aspose.email.internal.ag.Cache(false);
    protected Dictionary<String, Integer> fieldIndexes;
    // Maps search field names to EWS unindexed field URIs.

    private Dictionary<String, UnindexedFieldURIType> fieldUris = createFieldUriMap();

    private static final PathToUnindexedFieldType messageIsReadPath = createUnindexedFieldPath(UnindexedFieldURIType.MESSAGE_IS_READ);

    private  Dictionary<String, UnindexedFieldURIType> createFieldUriMap()
    {

        Dictionary<String, UnindexedFieldURIType > dict = new Dictionary<String, UnindexedFieldURIType>();
        dict.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.CALENDAR_START_TIME_ZONE_ID);
        dict.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.CALENDAR_END_TIME_ZONE_ID);
        dict.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.CALENDAR_LOCATION);
        dict.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.MESSAGE_INTERNET_MESSAGE_ID);
        dict.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.MESSAGE_FROM);
        dict.addItem("", UnindexedFieldURIType.ITEM_DISPLAY_TO);
        dict.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.ITEM_BODY);
        dict.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.MESSAGE_BCC_RECIPIENTS);
        dict.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.ITEM_BODY);
        dict.addItem("", UnindexedFieldURIType.ITEM_DISPLAY_CC);
        dict.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.ITEM_SUBJECT);
        dict.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.ITEM_ITEM_CLASS);
        dict.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.CALENDAR_START);
        dict.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.CALENDAR_ORIGINAL_START);
        dict.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.CALENDAR_END);
        dict.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.ITEM_DATE_TIME_RECEIVED);
        dict.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.ITEM_DATE_TIME_SENT);
        dict.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.ITEM_SIZE);
        dict.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.CALENDAR_IS_RECURRING);
        dict.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.CALENDAR_IS_CANCELLED);
        dict.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.CALENDAR_IS_ORGANIZER);
        dict.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.CALENDAR_IS_ALL_DAY_EVENT);
        dict.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.CALENDAR_IS_MEETING);
        dict.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.MESSAGE_IS_READ);
        dict.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.ITEM_HAS_ATTACHMENTS);
        dict.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.ITEM_IS_SUBMITTED);
        dict.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.TASK_STATUS);
        dict.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.PERSONA_DISPLAY_NAME);
        dict.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.PERSONA_CREATION_TIME);
        return dict;
    }

    private SearchExpressionType buildSearchExpression(ContactStream searchFilter) {
        if (searchFilter == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        FilterCriteria criteria =  parseFilterCriteria(searchFilter);
        if (criteria == null || StringUtils.isNullOrEmpty(criteria.getFieldName()) || StringUtils.isNullOrEmpty(criteria.getComparator())) {
            return null;
        }
        int switchSelector = SEARCH_OPERATOR_NAMES.indexOf(criteria.getFieldName());
        switch (switchSelector) {
            case 23: {
                SearchExpressionType[] childExpressions = new SearchExpressionType[]{
                        buildStringExpression(toExtendedFieldPath(KnownPropertyList.SENDER_NAME), criteria),
                        buildStringExpression(toExtendedFieldPath(KnownPropertyList.SENDER_EMAIL_ADDRESS), criteria)
                };
                OrType orExpression = new OrType();
                orExpression.setItems(childExpressions);
                return orExpression;
            }
            case 22: case 21: case 20: case 19: case 18: case 17: case 16: case 15: case 13: case 14: case 12:
            case 52: {

                PathToUnindexedFieldType ewsPath = new PathToUnindexedFieldType();
                ewsPath.setFieldURI(fieldUris.get_Item(criteria.getFieldName()));
                return buildStringExpression(ewsPath, criteria);
            }
            case 24: case 25: case 26: case 27: case 28:

            case 51: {
                PathToUnindexedFieldType ewsPath = new PathToUnindexedFieldType();
                ewsPath.setFieldURI(fieldUris.get_Item(criteria.getFieldName()));
                DateTime dateTime = DateTime.parse(criteria.getValue(),  DateTimeFormatInfo.getInvariantInfo()).Clone();
                int hasTime = criteria.getValue().length() > 12 ? 1 : 0;
                return buildDateExpression(ewsPath, criteria, dateTime.Clone(), hasTime);
            }
            case 29: case 30: case 31: case 32: case 33: case 34: case 35: case 36: case 37: {
                PathToUnindexedFieldType ewsPath = new PathToUnindexedFieldType();
                ewsPath.setFieldURI(fieldUris.get_Item(criteria.getFieldName()));
                return buildComparisonExpression(ewsPath, criteria);
            }
            case 38: {
                PathToUnindexedFieldType ewsPath = new PathToUnindexedFieldType();
                ewsPath.setFieldURI(fieldUris.get_Item(criteria.getFieldName()));
                criteria.prepareValue();
                return buildComparisonExpression(ewsPath, criteria);
            }
            default: {
                // EWS extended query search.
                PropertyDescriptor[] outputValueArrayPropDescriptor = new PropertyDescriptor[]{null};
                boolean isKnownProperty = criteria.tryGetPropertyDescriptor(outputValueArrayPropDescriptor);
                PropertyDescriptor prop = outputValueArrayPropDescriptor[0];
                if (isKnownProperty) {
                    PathToExtendedFieldType ewsPath = toExtendedFieldPath(prop);

                    if (SearchOperators.EXISTS.equals(                                criteria.getComparator())) {
                        return buildExistsExpression(ewsPath, criteria);
                    } else {
                        // Switch on the property's data type code
                        switch (prop.getDataType()) {
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 11:
                            case 20:
                            case 258: {
                                return buildComparisonExpression(ewsPath, criteria);
                            }
                            case 30:
                            case 31: {
                                return buildStringExpression(ewsPath, criteria);
                            }
                            case 64: {
                                DateTime comparisonDate = DateTime.parse(criteria.getValue(),  DateTimeFormatInfo.getInvariantInfo()).Clone();
                                int hasTime = criteria.getValue().length() > 12 ? 1 : 0;
                                return buildDateExpression(ewsPath, criteria, comparisonDate.Clone(), hasTime);
                            }
                            default: {
                                throw new AsposeNotSupportedException();
                            }
                        }
                    }
                } else {
                    throw (new InvalidOperationException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{criteria.getFieldName()})));
                }
            }
        }
    }

    private FilterCriteria parseFilterCriteria(ContactStream searchFilter) {
        if (searchFilter.getAttributes() != null) {
            String fieldName = StringUtils.EMPTY;
            String comparator = StringUtils.EMPTY;
            String fieldValue = StringUtils.EMPTY;
            boolean isFixed = true;

            if (searchFilter.getAttributes().getNamedItem(ProtocolStrings.fixedKey) != null) {
                boolean[] outputFlags = new boolean[]{isFixed};
                BooleanArrayParser.tryParse(searchFilter.getAttributes().getNamedItem(ProtocolStrings.fixedKey).getValue(), outputFlags);
                isFixed = outputFlags[0];
            }
            if (searchFilter.getAttributes().getNamedItem(ProtocolStrings.fieldNameKey) != null) {
                fieldName = searchFilter.getAttributes().getNamedItem(ProtocolStrings.fieldNameKey).getValue();
            }
            if (searchFilter.getAttributes().getNamedItem(ProtocolStrings.comparatorKey) != null) {
                comparator = searchFilter.getAttributes().getNamedItem(ProtocolStrings.comparatorKey).getValue();
            }
            if (searchFilter.getAttributes().getNamedItem(ProtocolStrings.valueKey) != null) {
                fieldValue = searchFilter.getAttributes().getNamedItem(ProtocolStrings.valueKey).getValue();
            }

            return new FilterCriteria(fieldName, comparator, fieldValue, isFixed);
        }
        return null;
    }

    private SearchExpressionType buildExistsExpression(BasePathToElementType ewsPath, FilterCriteria criteria) {
        ExistsType existsExpr = new ExistsType();
        existsExpr.setItem( ObjectFactory.getFactoryPath(ewsPath));
        if (StringDecoder.decode(new byte[]{}).equals(                criteria.getValue())) {
            return existsExpr;
        } else {
            NotType notExpr = new NotType();
            notExpr.setItem( existsExpr);
            return notExpr;
        }
    }

}
