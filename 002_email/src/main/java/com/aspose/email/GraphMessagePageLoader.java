package com.aspose.email;

import com.aspose.email.internal.json.PropertyBag;
import com.aspose.email.system.DateTime;

import java.util.HashMap;
import java.util.Map;

class GraphMessagePageLoader extends GraphMessageInfoLoader {

    private final PageInfo pageInfo;
    private final MailQuery mailQuery;
    private static final Map<String, String> FIELD_NAMES;
    private static final Map<String, String> OPERATOR_NAMES;

    public GraphMessagePageLoader(GraphClientImpl graphClient, String folderId, PageInfo pageContext, MailQuery query) {
        super(graphClient, folderId);
        this.pageInfo = pageContext;
        this.mailQuery = query;
    }

    private static Map<String, String> buildFieldMap() {
        Map<String, String> fieldMap = new HashMap<String, String>();
        fieldMap.put(zbnn.a(new byte[]{}), zbnn.a(new byte[]{}));
        fieldMap.put(zbnn.a(new byte[]{}), zbnn.a(new byte[]{}));
        fieldMap.put(zbnn.a(new byte[]{}), zbnn.a(new byte[]{}));
        fieldMap.put(zbnn.a(new byte[]{}), zbnn.a(new byte[]{}));
        fieldMap.put(zbnn.a(new byte[]{}), zbnn.a(new byte[]{}));
        fieldMap.put(zbnn.a(new byte[]{}), zbnn.a(new byte[]{}));
        return fieldMap;
    }

    private static Map<String, String> buildOperatorMap() {
        Map<String, String> operatorMap = new HashMap<String, String>();
        operatorMap.put("=", zbnn.a(new byte[]{}));
        operatorMap.put("!=", zbnn.a(new byte[]{}));
        operatorMap.put("<=", zbnn.a(new byte[]{}));
        operatorMap.put("<", zbnn.a(new byte[]{}));
        operatorMap.put(">=", zbnn.a(new byte[]{}));
        operatorMap.put(">", zbnn.a(new byte[]{}));
        operatorMap.put(zbnn.a(new byte[]{}), zbnn.a(new byte[]{}));
        operatorMap.put(zbnn.a(new byte[]{}), zbnn.a(new byte[]{}));
        return operatorMap;
    }

    private static String formatValue(String key, String value) {
        String serializedValue;
        if(!(value.equals(zbnn.a(new byte[]{})) || value.equals(zbnn.a(new byte[]{})))){
            if (key.contains(zbnn.a(new byte[]{}))) {
                DateTime dt = DateTime.parse(value);
                return dt.toString(zbnn.a(new byte[]{}));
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
                if (filter.length() > 0) {
                    filter.append(zbnn.a(new byte[]{}));
                }

                String formattedValue = formatValue(fieldName, parts[2]);
                if (fieldName.contains(zbnn.a(new byte[]{})) && op.equals(zbnn.a(new byte[]{}))) {
                    // Match a whole day: value up to the start of the following day
                    DateTime d1 = DateTime.parse(formattedValue);
                    DateTime d2 = d1.addDays(1.0);
                    filter.append(fieldName).append(zbnn.a(new byte[]{})).append(formattedValue)
                            .append(zbnn.a(new byte[]{})).append(fieldName).append(zbnn.a(new byte[]{}))
                            .append(d2.toString(zbnn.a(new byte[]{})));
                } else {
                    if (op.endsWith(zbnn.a(new byte[]{}))) {
                        filter.append(op).append("(").append(fieldName).append(",").append(formattedValue).append(")");
                    } else {
                        filter.append(fieldName).append(op).append(formattedValue);
                    }
                }
            }
            if (filter.length() > 0) {
                filter.insert(0, zbnn.a(new byte[]{}));
            }
        }
        return filter.toString();
    }

    @Override
    protected String buildPagingQuery() {
        String pagingQuery;
        int skip = this.pageInfo.getPageOffset() * this.pageInfo.getItemsPerPage();
        int pageSize = this.pageInfo.getItemsPerPage();
        String filterClause = buildFilter(this.mailQuery);
        String orderCaluse = this.mailQuery == null ? "" : this.mailQuery.getOrderByString();
        String orderLine = "";
        if (orderCaluse != null) {
            if (orderCaluse.contains(zbnn.a(new byte[]{}))) {
                orderLine = zbnn.a(new byte[]{});
            }
            if (orderCaluse.contains(zbnn.a(new byte[]{}))) {
                if (orderLine.equals("")) {
                    orderLine = zbnn.a(new byte[]{});
                } else {
                    orderLine = orderLine + zbnn.a(new byte[]{});
                }
            }
        }
        pagingQuery = zbnn.a(new byte[]{}) + skip
                + zbnn.a(new byte[]{})
                + pageSize
                + zbnn.a(new byte[]{}) + filterClause + orderLine;
        return pagingQuery;
    }

    protected int readTotalCount(PropertyBag pagingResponse) {
        if (pagingResponse.has(zbnn.a(new byte[]{}))) {
            return pagingResponse.getInt(zbnn.a(new byte[]{}));
        } else {
            return 0;
        }
    }

    public GraphMessagePageInfo loadPage() {
        String json = this.sendRequest(this.createRequest());
        PropertyBag pagingResponse = new PropertyBag(json);
        this.parseResponse(pagingResponse);
        int totalCount = readTotalCount(pagingResponse);
        if (totalCount == 0) {
            totalCount = this.pageInfo.getTotalCount();
        }
        boolean isLastPage = this.getNextLink(pagingResponse) == null;
        int itemsPerPage = this.pageInfo.getItemsPerPage();
        if (!isLastPage && this.pageInfo.getItemsPerPage() > getResult().size()) {
            itemsPerPage = getResult().size();
        }
        GraphMessagePageInfo pageContext = new GraphMessagePageInfo(totalCount, itemsPerPage,
                this.pageInfo.getPageOffset(), isLastPage);
        pageContext.setItems(this.getResult());
        return pageContext;
    }

    static {
        FIELD_NAMES = buildFieldMap();
        OPERATOR_NAMES = buildOperatorMap();
    }


}
