/*
 * REST request that loads one message as a MapiMessage. The body names the item by its id, or by
 * its path when the id is blank. The JSON response becomes a MAPI property collection, which gains
 * an object URI and is copied onto a new message set as the payload. As with the folder loader, a
 * non-zero count on the parent reference supplies count and name in place of the base class
 * values.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.json.PropertyBag;
import com.aspose.email.system.collections.generic.KeyValuePair;

class GraphMessageLoader extends RestRequest<MapiMessage> {
    final ItemPath parentRef;
    final ItemPath itemRef;
    protected boolean loaded = false;

    public GraphMessageLoader(GraphClientImpl client, String owner, String parentId) {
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
        String id = itemRef.getId();
        if (id == null) {
            id = "";
        }

        // A null id is treated as empty, and an id that is only whitespace also counts as blank. A
        // blank id falls back to the item path, removing a suffix when the path ends with it;
        // replace removes every occurrence of that text, not just the trailing one.
        if (StringHelper.trim(id).length() > 0) {
            pi.put(StringDecoder.decode(new byte[]{}), (Object) itemRef.getId());
        } else {
            if (StringHelper.endsWith(itemRef.getPath(), StringDecoder.decode(new byte[]{}))) {
                pi.put(StringDecoder.decode(new byte[]{}),
                        (Object) StringHelper.replace(itemRef.getPath(), StringDecoder.decode(new byte[]{}), ""));
            } else {
                pi.put(StringDecoder.decode(new byte[]{}), (Object) itemRef.getPath());
            }
        }

        return pi.toString();
    }

    @Override
    protected void parseResponse(String response) {
        PropertyBag pi = new PropertyBag(response);
        MapiPropertyCollection pdata = GraphMessageInfo.toMapiProperties(pi);

        String id = itemRef.getId();
        if (id == null) {
            id = "";
        }

        // The object root is the item path alone when the id is blank, else path + "/" + id, and a
        // fixed suffix is then appended in both cases.
        String objectRoot = StringHelper.trim(id).length() == 0 ? itemRef.getPath() : StringHelper.concat(new String[]{itemRef.getPath(), "/", itemRef.getId()});
        objectRoot = StringHelper.concat(objectRoot, StringDecoder.decode(new byte[]{}));

        // The new ItemPath takes its type, count and name from the parent and its two identifying
        // strings from the response, so its URI points at the loaded message.
        ItemPath itemFid = new ItemPath(parentRef.getType(), pi.getText(""),
                pi.getText(StringDecoder.decode(new byte[]{})), objectRoot, parentRef.getCount(), parentRef.getName());

        pdata.setProperty(KnownPropertyList.OBJECT_URI, itemFid.toUri());

        // The payload is a fresh message filled property by property from pdata, so the OBJECT_URI
        // set just above is carried over with the rest.
        setPayload(new MapiMessage());
        for (KeyValuePair prop : pdata) {
            getPayload().setProperty(((MapiProperty) prop.getValue()).getDescriptor(), ((MapiProperty) prop.getValue()).getData());
        }
    }
}
