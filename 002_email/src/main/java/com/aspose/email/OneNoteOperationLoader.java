/*
 * Fetches one OneNote operation by id and builds a GraphOnenoteOperation from the JSON reply. Its
 * id is then swapped for an encoded ItemPath of kind 13 under GraphOnenoteOperation.resourceType,
 * carrying the request's owner.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.json.PropertyBag;

class OneNoteOperationLoader extends RestRequest<GraphOnenoteOperation>
{
    private final ItemPath location;

    public OneNoteOperationLoader(final GraphClientImpl client, final String folderId) {
        super(client);

        String checkedId = folderId;
        if (checkedId == null) {
            checkedId = "";
        }
        // A null or blank id throws AsposeArgumentException before parsing.
        if ("".equals(StringHelper.trim(checkedId))) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[]{}));
        }

        this.location = ItemPath.parse(folderId);
    }

    @Override
    public String getResourcePath() {
        String folderId = this.location.getId();

        if (folderId == null) {
            folderId = "";
        }

        // With an id, the path uses GraphOnenoteOperation.resourceType rather than the location's
        // resource path; a blank id leaves the location path alone.
        return (StringHelper.trim(folderId).length() == 0)
                ? this.location.getResourcePath()
                : StringHelper.concat(new String[] { GraphOnenoteOperation.resourceType, "/", this.location.getId() });
    }

    @Override
    public int getOwnerKind() {
        return (this.location != null && this.location.getOwnerKind() != 0) ? this.location.getOwnerKind() : super.getOwnerKind();
    }

    @Override
    public String getOwner() {
        return (this.location != null && this.location.getOwnerKind() != 0) ? this.location.getOwner() : super.getOwner();
    }

    @Override
    protected void parseResponse(final String json) {
        PropertyBag source = new PropertyBag(json);
        this.setPayload(GraphOnenoteOperation.fromJson(source));
        // The encoded id has no change key, and its owner comes from the overrides above, so a
        // location owner takes precedence.
        ItemPath itemUri = new ItemPath(13, source.getString(""), null, GraphOnenoteOperation.resourceType, getOwnerKind(), getOwner());
        this.getPayload().setId(ItemPath.encode(itemUri));
    }
}
