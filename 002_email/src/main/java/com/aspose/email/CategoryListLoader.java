/*
 * Lists the Outlook categories of the current owner and turns each JSON entry into an
 * OutlookCategory whose id is an encoded ItemPath. Both the request path and the resource part of
 * each ItemPath are OutlookCategory.defaultText.
 */
package com.aspose.email;

import com.aspose.email.internal.json.PropertyBag;
import com.aspose.email.internal.json.PropertyArray;
import com.aspose.email.system.collections.generic.List;

class CategoryListLoader extends QueryRequest<List<OutlookCategory>>
{
    public CategoryListLoader(final GraphClientImpl client) {
        this(client, null);
    }

    public CategoryListLoader(final GraphClientImpl client, final ODataQueryBuilder query) {
        super(client, query);
    }

    @Override
    public String getResourcePath() {
        return OutlookCategory.defaultText;
    }

    @Override
    protected void parseJson(final PropertyBag input) {
        // The payload is set before reading, so a reply without the array yields an empty list
        // rather than no payload.
        this.setPayload(new List<OutlookCategory>());

        PropertyArray props = input.getArray(StringDecoder.decode(new byte[]{}));
        if (props != null) {
            for (PropertyBag attachment : (Iterable<PropertyBag>) (Iterable) props) {
                String categoryId = attachment.getString("");
                // Kind 4, the entry's id and the request's owner are packed into one path, so the
                // category id can be encoded as a single string.
                ItemPath itemUri = new ItemPath(4, categoryId, null, OutlookCategory.defaultText, getOwnerKind(), getOwner());
                OutlookCategory category = new OutlookCategory(attachment.getString(StringDecoder.decode(new byte[]{})), -1);
                // The colour is stored upper-cased; for example, a reply value of abc becomes ABC.
                category.setColor(attachment.getString(StringDecoder.decode(new byte[]{})).toUpperCase());
                category.setId(ItemPath.encode(itemUri));

                this.getPayload().addItem(category);
            }
        }
    }
}
