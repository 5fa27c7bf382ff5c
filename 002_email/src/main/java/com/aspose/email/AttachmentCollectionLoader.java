/*
 * Builds the request that lists the attachments under one parent item and turns the JSON reply
 * into a MapiAttachmentCollection. The parent id is parsed once into an ItemPath, which then
 * supplies the request path, the owner used for the call and the context passed to the converter.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.json.PropertyBag;

class AttachmentCollectionLoader extends QueryRequest<MapiAttachmentCollection>
{
    /**
     * Parsed parent location; protected, so subclasses can read it.
     */
    protected final ItemPath location;


    public AttachmentCollectionLoader(final GraphClientImpl client, final String parentId) {
        this(client, parentId, null);
    }

    public AttachmentCollectionLoader(final GraphClientImpl client, final String parentId, final ODataQueryBuilder query) {
        super(client, query);

        this.location = ItemPath.parse(parentId);
    }


    @Override
    public String getResourcePath() {
        // The path is the parent's resource path, a slash, the parent id and a fixed suffix.
        return StringHelper.concat(new String[] { this.location.getResourcePath(), "/", this.location.getId(), StringDecoder.decode(new byte[]{}) });
    }

    @Override
    public int getOwnerKind() {
        // A nonzero owner kind on the location overrides the base request's value; 0 falls back to
        // super.
        return (this.location != null && this.location.getOwnerKind() != 0) ? this.location.getOwnerKind() : super.getOwnerKind();
    }

    @Override
    public String getOwner() {
        return (this.location != null && this.location.getOwnerKind() != 0) ? this.location.getOwner() : super.getOwner();
    }

    @Override
    protected void parseJson(final PropertyBag input) {
        this.setPayload(AttachmentConverter.toAttachmentCollection(input.getArray(StringDecoder.decode(new byte[]{})), this.location, this.getResourcePath()));
    }
}
