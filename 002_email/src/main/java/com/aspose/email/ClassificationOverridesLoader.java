/*
 * Reads the classification overrides from a fixed Graph resource and turns each JSON element into
 * a ClassificationOverride. Each override gets a composite id built from an ItemPath of kind 10
 * and the loader's current paging values.
 */
package com.aspose.email;

import com.aspose.email.internal.json.PropertyBag;
import com.aspose.email.internal.json.PropertyArray;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

class ClassificationOverridesLoader extends GraphResourceLoader<List<ClassificationOverride>> {

    public ClassificationOverridesLoader(GraphClientImpl graphClient) {
        this(graphClient, null);
    }

    public ClassificationOverridesLoader(GraphClientImpl graphClient, ODataQueryBuilder odataQuery) {
        super(graphClient, odataQuery);
    }

    @Override
    public String buildUrl() {
        // The URL is a fixed constant; no folder or id is involved.
        return ClassificationOverride.defaultText;
    }

    @Override
    protected void parseResponse(PropertyBag propertyBag) {
        // The result is reset to an empty list first, so a response without the array still yields
        // an empty, non-null list.
        setResult(new List());
        PropertyArray activities = propertyBag.getList(StringDecoder.decode(new byte[]{}));
        if(activities == null) {
            return;
        } else {
            for(Iterator iterator = activities.iterator(); iterator.hasNext(); ) {
                PropertyBag item = (PropertyBag)iterator.next();
                // A string read from the element is combined with the fixed base text and the
                // current paging values; the string form of this path becomes the override's id.
                ItemPath messageId = new ItemPath(10, item.getString(""),
                        null, ClassificationOverride.defaultText, this.getPageSize(), this.getPageToken());
                ClassificationOverride override = ClassificationOverride.fromLibraryObject(item);
                override.setId(ItemPath.toIdString(messageId));
                ((List)this.getResult()).addItem(override);
            }

        }
    }

}
