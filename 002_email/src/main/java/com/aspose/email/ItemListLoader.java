/*
 * Turns the array under a decoded key into an attachment collection. It uses the location and URL
 * that come from the AttachmentCollectionLoader base class.
 */
package com.aspose.email;

import com.aspose.email.internal.json.PropertyBag;

class ItemListLoader extends AttachmentCollectionLoader {

    public ItemListLoader(GraphClientImpl graphClient, String folderId) {
        super(graphClient, folderId);
    }

    @Override
    protected void parseJson(PropertyBag propertyBag) {
        setPayload(AttachmentConverter.toAttachmentCollection(propertyBag.getList(StringDecoder.decode(new byte[]{})), location, buildUrl()));
    }

}
