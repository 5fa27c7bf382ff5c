/*
 * Lists mail folders through the Graph client. The constructor parses the folder id, or a known
 * default when none is given, into an ItemPath. buildUrl, the paging getters and parseResponse all
 * read that path, and the result collection is built from the JSON bag, the path and the URL.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.json.PropertyBag;

class GraphFolderInfoLoader extends GraphResourceLoader<GraphFolderInfoCollection> {

    private final ItemPath path;

    public GraphFolderInfoLoader(GraphClientImpl graphClient, String folderId) {
        this(graphClient, folderId, null);
    }

    public GraphFolderInfoLoader(GraphClientImpl graphClient, String folderId, ODataQueryBuilder odataQuery) {
        super(graphClient, odataQuery);
        String actualFolder = folderId;
        // Null and whitespace-only ids are both mapped to the MailFolders default before parsing.
        actualFolder = (actualFolder == null)?
                "" : actualFolder;
        if("".equals(StringHelper.trim(actualFolder))) {
            actualFolder = GraphKnownFolders.MailFolders;
        }
 
        this.path = ItemPath.parse(actualFolder);
    }

    @Override
    public String buildUrl() {
        String folderId = this.path.getId();
        folderId = (folderId == null)?
                "" : folderId;
        if(StringHelper.trim(folderId).length() == 0) {
            String baseUrl = this.path.getBasePath();
            // The suffix is added only when a slash appears after the first character: "a/b" gets
            // it, while "abc" or "/x" is returned unchanged.
            if ((baseUrl != null) && (baseUrl.indexOf("/") > 0))
            {
                return baseUrl + StringDecoder.decode(new byte[]{});
            }
            return baseUrl;
        }

        // With an id, the URL is base path, "/", id and a decoded suffix.
        return StringHelper.concat(new String[]{this.path.getBasePath(), "/", this.path.getId(),
                StringDecoder.decode(new byte[]{})});
    }

    @Override
    public int getPageSize() {
        return (this.path == null || this.path.getPageSize() == 0) ? super.getPageSize() : this.path.getPageSize();
    }

    @Override
    public String getPageToken() {
        // The token comes from the path only when the path has a nonzero page size.
        return (this.path == null || this.path.getPageSize() == 0) ? super.getPageToken() : this.path.getPageToken();
    }

    @Override
    protected void parseResponse(PropertyBag propertyBag) {
        // The URL rebuilt here is the same one used for the request, which the collection keeps
        // for its paging.
        String url = this.buildUrl();
        setResult(GraphFolderInfoCollection.fromPropertyBag(propertyBag, this.path, url));
    }

}
