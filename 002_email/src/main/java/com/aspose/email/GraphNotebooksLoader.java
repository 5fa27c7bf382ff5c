/*
 * Lists OneNote-style notebooks from a fixed resource. The result is built from the JSON bag with
 * the loader's current page size and token.
 */
package com.aspose.email;

import com.aspose.email.internal.json.PropertyBag;

class GraphNotebooksLoader extends GraphResourceLoader<GraphNotebookCollection> {

    public GraphNotebooksLoader(GraphClientImpl graphClient) {
        this(graphClient, null);
    }

    public GraphNotebooksLoader(GraphClientImpl graphClient, ODataQueryBuilder odataQuery) {
        super(graphClient, odataQuery);
    }

    @Override
    public String buildUrl() {
        return GraphNotebook.resourceType;
    }

    @Override
    protected void parseResponse(PropertyBag propertyBag) {
        // The paging values passed here come from the base class, because this loader has no path
        // of its own.
        setResult(GraphNotebook.fromJsonArray(propertyBag, getPageSize(), getPageToken()));
    }

}
