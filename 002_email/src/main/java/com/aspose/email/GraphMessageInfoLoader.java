/*
 * Lists messages in a mail folder through the Graph client, defaulting to the Inbox when no folder
 * is given. buildUrl adds a field selection and an encoded parameter to the folder URL.
 * parseResponse rebuilds a shorter URL without them and passes it, with the path, to
 * GraphMessageInfoCollection. GraphMessagePageLoader extends this class and reuses its URL and
 * parsing.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.json.PropertyBag;

class GraphMessageInfoLoader extends GraphResourceLoader<GraphMessageInfoCollection> {

    private final ItemPath path;

    public GraphMessageInfoLoader(GraphClientImpl graphClient, String folderId) {
        this(graphClient, folderId, null);
    }

    public GraphMessageInfoLoader(GraphClientImpl graphClient, String folderId, ODataQueryBuilder odataQuery) {
        super(graphClient, odataQuery);
        String actualFolder = folderId;
        // Null becomes empty, so null and blank input both take the Inbox default.
        actualFolder = (actualFolder == null)?
                "" : actualFolder;
        if("".equals(StringHelper.trim(actualFolder))) {
            actualFolder = GraphKnownFolders.Inbox;
        }
 
        this.path = ItemPath.parse(actualFolder);
    }

    @Override
    public String buildUrl() {
        String folderId = this.path.getId();
        folderId = (folderId == null)?
                "" : folderId;
        // Order matters: base path, optional "/id", a decoded separator, the comma-joined
        // SELECT_FIELDS, then a decoded prefix followed by a URL-encoded decoded value.
        return new TextBuffer().append(this.path.getBasePath())
        .append(StringHelper.trim(folderId).length() == 0 ? "" 
                : StringHelper.concat(new String[]{"/", this.path.getId()}))
        .append(StringDecoder.decode(new byte[]{}))
        .append(SELECT_FIELDS)
        .append((StringDecoder.decode(new byte[]{}) + HttpUtility.urlEncode(StringDecoder.decode(new byte[]{})))).toString();
    }

    @Override
    public int getPageSize() {
        return (this.path == null || this.path.getPageSize() == 0) ? super.getPageSize() : this.path.getPageSize();
    }

    @Override
    public String getPageToken() {
        return (this.path == null || this.path.getPageSize() == 0) ? super.getPageToken() : this.path.getPageToken();
    }

    @Override
    protected void parseResponse(PropertyBag propertyBag) {
        String folderId = this.path.getId();
        folderId = (folderId == null)?
                "" : folderId;
        // Matches the start of buildUrl but leaves out the selection and encoded parameter, so the
        // collection stores the bare folder URL.
        String url = new TextBuffer().append(this.path.getBasePath())
                .append(StringHelper.trim(folderId).length() == 0 ? "" 
                        : StringHelper.concat(new String[]{"/", this.path.getId()}))
                .append(StringDecoder.decode(new byte[]{}))
                .toString();
        setResult(GraphMessageInfoCollection.fromPropertyBag(propertyBag, this.path, url));
    }

    
    /**
     * Built once when the class loads and used only by buildUrl.
     */
    private static final String SELECT_FIELDS = StringHelper.join(",", new String[]{
                }
                );

}
