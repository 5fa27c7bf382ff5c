/*
 * Sends a REST request that writes an Outlook category and parses the response into a new
 * OutlookCategory. The constructor parses the category id into an ItemPath. That path supplies the
 * request path and, when its scope is non-zero, the scope used in place of the base request's. The
 * body holds the display name and the lower-cased color. The response is turned back into a
 * category with an upper-cased color and an id built from the returned identifier.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.json.PropertyBag;

class CategoryItem extends RestRequest<OutlookCategory>
{
    /**
    * folder id
    */
    private final ItemPath folderKey;
	/**
	 * Source of the display name and color for the request body; parseResponse builds a separate
	 * category rather than changing this one.
	 */
	private OutlookCategory category;

    @Override
    public String getPath()
    {
        return StringHelper.concat(new String[] { OutlookCategory.defaultText,
            "/", folderKey.getId() });
    }

    /**
     * The id is parsed at once, so getPath and the scope getters rely on the category already
     * having an id.
     */
    public CategoryItem(final GraphClientImpl context, final OutlookCategory category)
    {
        super(context);
        this.category = category;
        this.folderKey = ItemPath.parse(category.getId());
    }

    /**
    * HTTP method of the request.
    */
    @Override
    protected int getHttpMethod()
    {
        return 2;
    }
    /**
     * A scope of 0 means the parsed id carries no scope, so the request falls back to the base
     * request's scope and scope value.
     */
    @Override
    public int getScope()
    {
        return (folderKey == null ||
            folderKey.getScope() == 0)
            ? super.getScope() : folderKey.getScope();
    }
    @Override
    public String getScopeValue()
    {
        return (folderKey == null ||
            folderKey.getScope() == 0)
            ? super.getScopeValue() : folderKey.getScopeValue();
    }

    /**
    * Resource payload, used for request creation only
    */
    @Override
    protected String buildRequestBody()
    {
        final PropertyBag props = new PropertyBag();
        props.add(StringDecoder.decode(new byte[] {}), (Object) category.getDisplayName());
        // Color is sent in lower case and upper-cased again in parseResponse, so the category
        // keeps its upper-case form after a round trip.
        props.add(StringDecoder.decode(new byte[] {}), (Object) category.getColor().toLowerCase());
        return props.toString();
    }

    /**
    * Read resource payload
    * 
    * @param payload 
    */
    @Override
    protected void parseResponse(String payload)
    {
        final PropertyBag props = new PropertyBag(payload);

        // The identifier from the response is wrapped in an ItemPath of type 4, with the same
        // scope rules as getScope: scope 0 and a null scope value when the key has no scope.
        final ItemPath folderId = new ItemPath(4, props.getString(""),
            null, OutlookCategory.defaultText,
            (folderKey == null) ? 0 : folderKey.getScope(),
            (folderKey == null || folderKey.getScope() == 0) ? null :
                folderKey.getScopeValue());

        // The parsed category is created with -1 as its second argument and becomes the request
        // payload through setPayload.
        final OutlookCategory category =
            new OutlookCategory(props.getString(StringDecoder.decode(new byte[] {})), -1);
        category.setColor(props.getString(StringDecoder.decode(new byte[] {})).toUpperCase());

        category.setId(ItemPath.format(folderId));
        setPayload(category);
    }
}
