/*
 * Writes a GraphFolderInfo to the path built from its item id and rebuilds the folder from the
 * JSON reply. The folder serializes itself. The reply is parsed together with the same locator and
 * base path the request used.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.json.PropertyBag;

class GraphFolderSerializer extends GraphRequest<GraphFolderInfo>
{
	private final ItemPath locator;
	private final GraphFolderInfo folder;
	
	public GraphFolderSerializer(GraphClientImpl context, GraphFolderInfo folder)
	{
		super(context);
		locator = ItemPath.parse(folder.getItemId());
		this.folder = folder;
	}

	@Override
	public String getUrl()
	{
		// Unlike the serializers that check for a blank id, this always joins the base path, "/"
		// and the item id.
		return StringHelper.concat(new String[]{locator.getBasePath(), "/", locator.getItemId()});
	}

	@Override
	protected int getRequestType()
	{
		return 2;
	}

	@Override
	public int getPriority()
	{
		if (locator != null && locator.getPriority() != 0)
		{
			return locator.getPriority();
		}
		return super.getPriority();
	}

	@Override
	public String getDescription()
	{
		if (locator != null && locator.getPriority() != 0)
		{
			return locator.getDescription();
		}
		return super.getDescription();
	}

	@Override
	protected String serializeBody()
	{
		return folder.serialize();
	}

	@Override
	protected void deserializeBody(String text)
	{
		setPayload(GraphFolderInfo.fromPropertyBag(new PropertyBag(text), locator, 
			locator.getBasePath()));
	}
}
