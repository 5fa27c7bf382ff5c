/*
 * Fetches one page of messages from a folder, driven by a PageInfo and an optional MailQuery.
 * buildPagingQuery turns the page offset into skip and size values and adds a filter and ordering
 * taken from the query text. loadPage sends the request, parses the items through the inherited
 * parseResponse, and wraps them with total count and last-page flag in a GraphMessagePageInfo. The
 * two static maps translate query field names and operators into request syntax. They are filled
 * once at class load and only read afterwards.
 */
package com.aspose.email;

import com.aspose.email.internal.json.PropertyBag;
import com.aspose.email.system.DateTime;

import java.util.HashMap;
import java.util.Map;

class GraphMessagePageLoader extends GraphMessageInfoLoader {

    /**
     * Supplies the offset, items per page and fallback total count for the single page this loader
     * fetches.
     */
    private final PageInfo pageInfo;
    /**
     * May be null; buildFilter and buildPagingQuery then add no filter and no ordering.
     */
    private final MailQuery mailQuery;
    private static final Map<String, String> FIELD_NAMES;
    private static final Map<String, String> OPERATOR_NAMES;

    /**
     * The folder id goes through the parent constructor, so a blank id still means the Inbox.
     */
    public GraphMessagePageLoader(GraphClientImpl graphClient, String folderId, PageInfo pageContext, MailQuery query) {
        super(graphClient, folderId);
        this.pageInfo = pageContext;
        this.mailQuery = query;
    }

    /**
     * Keys are the field names accepted in query terms; values are the names written into the
     * filter. Terms whose field is not a key are dropped.
     */
    private static Map<String, String> buildFieldMap() {
        Map<String, String> fieldMap = new HashMap<String, String>();
        fieldMap.put(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        fieldMap.put(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        fieldMap.put(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        fieldMap.put(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        fieldMap.put(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        fieldMap.put(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        return fieldMap;
    }

    /**
     * The six comparison symbols plus two decoded keys are mapped to filter operators. Each term's
     * middle word is looked up here.
     */
    private static Map<String, String> buildOperatorMap() {
        Map<String, String> operatorMap = new HashMap<String, String>();
        operatorMap.put("=", StringDecoder.decode(new byte[]{}));
        operatorMap.put("!=", StringDecoder.decode(new byte[]{}));
        operatorMap.put("<=", StringDecoder.decode(new byte[]{}));
        operatorMap.put("<", StringDecoder.decode(new byte[]{}));
        operatorMap.put(">=", StringDecoder.decode(new byte[]{}));
        operatorMap.put(">", StringDecoder.decode(new byte[]{}));
        operatorMap.put(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        operatorMap.put(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        return operatorMap;
    }

    /**
     * Values equal to either of two decoded literals are only lowercased. For a field whose mapped
     * name contains a decoded marker, the value is parsed as a DateTime and reformatted. Any other
     * value has spaces replaced by "+" and is wrapped in single quotes, so "a b" becomes "'a+b'".
     */
    private static String formatValue(String key, String value) {
        String serializedValue;
        if(!(value.equals(StringDecoder.decode(new byte[]{})) || value.equals(StringDecoder.decode(new byte[]{})))){
            if (key.contains(StringDecoder.decode(new byte[]{}))) {
                DateTime dt = DateTime.parse(value);
                return dt.toString(StringDecoder.decode(new byte[]{}));
            }
            serializedValue = value.replace(" ", "+");
            serializedValue = "'" + serializedValue + "'";
        }else{
            serializedValue = value.toLowerCase();
        }
        return serializedValue;
    }

    protected static String buildFilter(MailQuery query) {
        StringBuilder filter = new StringBuilder();
        String queryString = (query == null) ? 
                "" : query.getQueryString();
        if (queryString != null && !queryString.isEmpty()) {
            // Terms are split on "&". Quotes and parentheses are stripped, so "(f = 'a b')"
            // becomes "f = a b". The split limit of 3 keeps spaces inside the value, giving f, =,
            // a b. Terms with fewer parts or an unknown field or operator are skipped silently.
            String[] terms = queryString.split("&");
            for (String term : terms) {
                String cleanedTerm = term.replace("'", "")
                        .replace("(", "").replace(")", "").trim();
                String[] parts = cleanedTerm.split(" ", 3);
                if (parts.length != 3 || !FIELD_NAMES.containsKey(parts[0])) {
                    continue;
                }
                String fieldName = FIELD_NAMES.get(parts[0]);
                if (!OPERATOR_NAMES.containsKey(parts[1])) {
                    continue;
                }
                String op = OPERATOR_NAMES.get(parts[1]);
                // The joining text is written only between clauses, never before the first.
                if (filter.length() > 0) {
                    filter.append(StringDecoder.decode(new byte[]{}));
                }

                String formattedValue = formatValue(fieldName, parts[2]);
                // For a date field with this operator the clause covers a whole day. For example,
                // a value on one date yields a lower bound at that value and an upper bound one
                // day later, and the field name appears in both bounds.
                if (fieldName.contains(StringDecoder.decode(new byte[]{})) && op.equals(StringDecoder.decode(new byte[]{}))) {
                    // Match a whole day: value up to the start of the following day
                    DateTime d1 = DateTime.parse(formattedValue);
                    DateTime d2 = d1.addDays(1.0);
                    filter.append(fieldName).append(StringDecoder.decode(new byte[]{})).append(formattedValue)
                            .append(StringDecoder.decode(new byte[]{})).append(fieldName).append(StringDecoder.decode(new byte[]{}))
                            .append(d2.toString(StringDecoder.decode(new byte[]{})));
                } else {
                    // Operators ending in the decoded suffix are written in call form,
                    // op(field,value); all others are written infix as field, op, value.
                    if (op.endsWith(StringDecoder.decode(new byte[]{}))) {
                        filter.append(op).append("(").append(fieldName).append(",").append(formattedValue).append(")");
                    } else {
                        filter.append(fieldName).append(op).append(formattedValue);
                    }
                }
            }
            if (filter.length() > 0) {
                // The filter prefix is added only when at least one clause was produced, so a
                // null, empty or fully skipped query yields "".
                filter.insert(0, StringDecoder.decode(new byte[]{}));
            }
        }
        return filter.toString();
    }

    @Override
    protected String buildPagingQuery() {
        String pagingQuery;
        // The offset is counted in pages, so offset 2 with 25 items per page gives skip 50 and
        // size 25.
        int skip = this.pageInfo.getPageOffset() * this.pageInfo.getItemsPerPage();
        int pageSize = this.pageInfo.getItemsPerPage();
        String filterClause = buildFilter(this.mailQuery);
        String orderCaluse = this.mailQuery == null ? "" : this.mailQuery.getOrderByString();
        String orderLine = "";
        // Two markers are checked in the order-by text. If both match, the second clause is
        // appended after the first; if only one matches, it stands alone.
        if (orderCaluse != null) {
            if (orderCaluse.contains(StringDecoder.decode(new byte[]{}))) {
                orderLine = StringDecoder.decode(new byte[]{});
            }
            if (orderCaluse.contains(StringDecoder.decode(new byte[]{}))) {
                if (orderLine.equals("")) {
                    orderLine = StringDecoder.decode(new byte[]{});
                } else {
                    orderLine = orderLine + StringDecoder.decode(new byte[]{});
                }
            }
        }
        // The paging query is skip, size, filter and order in that order; an empty filter or order
        // adds nothing.
        pagingQuery = StringDecoder.decode(new byte[]{}) + skip
                + StringDecoder.decode(new byte[]{})
                + pageSize
                + StringDecoder.decode(new byte[]{}) + filterClause + orderLine;
        return pagingQuery;
    }

    protected int readTotalCount(PropertyBag pagingResponse) {
        // Returns 0 when the response has no count field, and loadPage treats 0 as unknown.
        if (pagingResponse.has(StringDecoder.decode(new byte[]{}))) {
            return pagingResponse.getInt(StringDecoder.decode(new byte[]{}));
        } else {
            return 0;
        }
    }

    public GraphMessagePageInfo loadPage() {
        // parseResponse fills getResult before any paging values are read, and the later size
        // checks depend on that.
        String json = this.sendRequest(this.createRequest());
        PropertyBag pagingResponse = new PropertyBag(json);
        this.parseResponse(pagingResponse);
        int totalCount = readTotalCount(pagingResponse);
        if (totalCount == 0) {
            // A missing or zero count from the server falls back to the total the caller already
            // knew.
            totalCount = this.pageInfo.getTotalCount();
        }
        boolean isLastPage = this.getNextLink(pagingResponse) == null;
        int itemsPerPage = this.pageInfo.getItemsPerPage();
        // Only for a page that is not the last, a short page lowers itemsPerPage to the real
        // count: asking for 50 and getting 30 with a next link gives 30.
        if (!isLastPage && this.pageInfo.getItemsPerPage() > getResult().size()) {
            itemsPerPage = getResult().size();
        }
        GraphMessagePageInfo pageContext = new GraphMessagePageInfo(totalCount, itemsPerPage,
                this.pageInfo.getPageOffset(), isLastPage);
        pageContext.setItems(this.getResult());
        return pageContext;
    }

    static {
        // Runs at class load, before any call to buildFilter can read the maps.
        FIELD_NAMES = buildFieldMap();
        OPERATOR_NAMES = buildOperatorMap();
    }


}
