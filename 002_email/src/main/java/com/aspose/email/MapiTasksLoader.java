package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.json.PropertyBag;

class MapiTasksLoader extends GraphResourceLoader<MapiTaskCollection> {

    protected final ItemPath path;

    public MapiTasksLoader(GraphClientImpl graphClient, String folder) {
        this(graphClient, folder, null);
    }

    public MapiTasksLoader(GraphClientImpl graphClient, String folderId, ODataQueryBuilder odataQuery) {
        super(graphClient, odataQuery);
        // Only null or empty input gets the default; a whitespace-only id is passed to
        // ItemPath.parse as is.
        if(StringHelper.isNullOrEmpty(folderId)) {
            this.path = ItemPath.parse(GraphKnownFolders.TodoTasks);
        } else {
            this.path = ItemPath.parse(folderId);
        }

    }

    @Override
    public String buildUrl() {
        String folderId = this.path.getId();
        folderId = (folderId == null)?
                "" : folderId;
        // A null or blank parsed id gives the bare base path; otherwise "/", the id and a decoded
        // suffix are appended.
        return new TextBuffer().append(this.path.getBasePath()).append((StringHelper.trim(folderId).length() == 0) ? "" :
                StringHelper.concat(new String[]{"/", this.path.getId(), StringDecoder.decode(new byte[]{})})).toString();
        
    }

    @Override
    public int getPageSize() {
        // The path's page size is used only when it is nonzero.
        return (this.path == null || this.path.getPageSize() == 0) ? super.getPageSize() : this.path.getPageSize();
    }

    @Override
    public String getPageToken() {
        // The token follows the same page-size test, so the path's token is ignored when its page
        // size is 0.
        return (this.path == null || this.path.getPageSize() == 0) ? super.getPageToken() : this.path.getPageToken();
    }

    @Override
    protected void parseResponse(PropertyBag propertyBag) {
        setResult(TaskConverter.toTaskCollection(propertyBag, this.path, this.buildUrl()));
    }

}
