/*
 * Loads a page of contacts for one folder through the Graph client. The constructor fixes an
 * ItemPath, using a default locator when the folder is blank. buildUrl, the paging getters and
 * parseResponse all read that path, and ContactPropertyMapper turns the JSON bag, the path and the
 * URL into the contact collection.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.json.PropertyBag;

class MapiContactsLoader extends GraphResourceLoader<MapiContactCollection> {

    protected final ItemPath path;

    public MapiContactsLoader(GraphClientImpl graphClient, String folder) {
        this(graphClient, folder, null);
    }

    public MapiContactsLoader(GraphClientImpl graphClient, String folder, ODataQueryBuilder odataQuery) {
        super(graphClient, odataQuery);
        String path = folder;
        // Null input is treated like empty, so a missing or blank folder always takes the default
        // branch.
        path = (path == null)?
                "" : path;
        if("".equals(StringHelper.trim(path))){
            // No folder given: build a default locator
            this.path = new ItemPath(3, null, null, StringDecoder.decode(new byte[]{}), getPageSize(), getPageToken());
        }else{
            this.path = ItemPath.parse(folder);
        }
    }

    @Override
    public String buildUrl() {
        String folderId = this.path.getId();
        folderId = (folderId == null)?
                "" : folderId;
        // A null or blank id gives the bare base path; otherwise "/", the id and a decoded suffix
        // are appended.
        return new TextBuffer().append(this.path.getBasePath()).append((StringHelper.trim(folderId).length() == 0) ? "" :
                StringHelper.concat(new String[]{"/", this.path.getId(), StringDecoder.decode(new byte[]{})})).toString();
    }

    @Override
    public int getPageSize() {
        // A page size of 0 in the path means "unset" and falls back to the base class.
        return (this.path == null || this.path.getPageSize() == 0) ? super.getPageSize() : this.path.getPageSize();
    }

    @Override
    public String getPageToken() {
        // The token comes from the path only when its page size is nonzero.
        return (this.path == null || this.path.getPageSize() == 0) ? super.getPageToken() : this.path.getPageToken();
    }

    @Override
    protected void parseResponse(PropertyBag propertyBag) {
        setResult(ContactPropertyMapper.readContacts(propertyBag, this.path, buildUrl()));
    }

}
