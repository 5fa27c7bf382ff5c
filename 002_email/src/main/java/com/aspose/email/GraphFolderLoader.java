/*
 * REST request that loads one folder's information. The path is built from the parent ItemPath,
 * and the request body carries only the target item's id. The response is turned into a
 * GraphFolderInfo against the parent reference. When the parent reference has a non-zero count,
 * count and name come from it; otherwise they come from the base request.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.json.PropertyBag;

class GraphFolderLoader extends RestRequest<GraphFolderInfo> {
    final ItemPath parentRef;
    final ItemPath itemRef;

    public GraphFolderLoader(GraphClientImpl client, String owner, String parentId) {
        super(client);
        this.parentRef = ItemPath.parse(parentId);
        this.itemRef = ItemPath.parse(owner);
    }

    @Override
    public String getPath() {
        return StringHelper.concat(new String[]{parentRef.getPath(), "/", parentRef.getId(), StringDecoder.decode(new byte[]{})});
    }

    @Override
    protected int getKind() {
        return 1;
    }

    @Override
    public int getCount() {
        // A count of zero on the parent counts as unset, so the base class values are used, and
        // getName applies the same test so the two values stay consistent.
        if (parentRef != null && parentRef.getCount() != 0) {
            return parentRef.getCount();
        }

        return super.getCount();
    }

    @Override
    public String getName() {
        if (parentRef != null && parentRef.getCount() != 0) {
            return parentRef.getName();
        }

        return super.getName();
    }

    @Override
    protected String buildRequest() {
        PropertyBag pi = new PropertyBag();
        pi.put(StringDecoder.decode(new byte[]{}), (Object) itemRef.getId());


        return pi.toString();
    }

    @Override
    protected void parseResponse(String response) {
        setPayload(GraphFolderInfo.fromPropertyBag(new PropertyBag(response), parentRef, parentRef.getPath()));
    }
}
