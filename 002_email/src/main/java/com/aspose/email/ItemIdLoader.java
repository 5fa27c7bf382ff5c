/*
 * Loads one attachment through the inherited MapiAttachmentItem2 request, then sets the
 * attachment's item id and object URI from the reply.
 */
package com.aspose.email;

import com.aspose.email.internal.json.PropertyBag;

class ItemIdLoader extends MapiAttachmentItem2 {
    public ItemIdLoader(final GraphClientImpl client, final String fileId) {
        super(client, fileId);
    }

    @Override
    protected void parseResponse(final String json) {
        PropertyBag input = new PropertyBag(json);
        this.setPayload(AttachmentConverter.toAttachment(input));
        String itemId = input.getString("");
        // The reply's id replaces the id in the inherited path, while the kind, resource path and
        // owner are kept from it; no change key is kept.
        ItemPath itemUri = new ItemPath(path.getKind(), itemId, null, path.getResourcePath(), path.getOwnerKind(), path.getOwner());
        getPayload().setItemId(itemUri.getObjectUri());

        // Set object URI.
        getPayload().setProperty(KnownPropertyList.OBJECT_URI, getPayload().getItemId());
    }
}
