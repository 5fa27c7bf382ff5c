/*
 * Lists task lists from a fixed resource and builds the collection from the JSON bag. The
 * base-class paging values are used unchanged.
 */
package com.aspose.email;

import com.aspose.email.internal.json.PropertyBag;

class GraphTaskListsLoader extends GraphResourceLoader<GraphTaskListInfoCollection> {

    public GraphTaskListsLoader(GraphClientImpl client) {
        this(client, null);
    }

    public GraphTaskListsLoader(GraphClientImpl client, ODataQueryBuilder odataQuery) {
        super(client, odataQuery);
    }

    @Override
    public String buildUrl() {
        return GraphTaskListInfo.resourceType;
    }

    @Override
    public int getPageSize() {
        // Only delegates; the override adds no path-based paging as the folder loaders do.
        return super.getPageSize();
    }

    @Override
    public String getPageToken() {
        return super.getPageToken();
    }

    @Override
    protected void parseResponse(PropertyBag propertyBag) {
        // Calls the super getters directly, which here give the same values as the overrides.
        setResult(GraphTaskListInfo.fromJsonArray(propertyBag, super.getPageSize(), super.getPageToken()));
    }

}
