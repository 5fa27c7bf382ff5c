/*
 * Sends a flat map of string properties as one JSON object to the path parsed from an id. The
 * constructor adds one extra request header and parses the id. getUrl, getPriority and
 * getDescription read that locator the same way the other serializers do.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.json.PropertyBag;

import java.util.Map;

class PropertyMapSerializer extends GraphRequest<Boolean>
{
	private final ItemPath locator;
	private final Map<String, String> properties;
	
	public PropertyMapSerializer(GraphClientImpl context, String id, Map<String, String> properties)
	{
		super(context);
		// The header is written as "name: value", with both parts taken from decoded constants.
		extraHeaders.addItem(StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), ": ", StringDecoder.decode(new byte[]{})}));
		this.properties = properties;
		locator = ItemPath.parse(id);
	}
	
	@Override
	public String getUrl()
	{
		final String uniqueId = locator.getItemId() != null ? locator.getItemId() : "";
		return (new TextBuffer()).append(locator.getBasePath()).append(StringHelper.trim(uniqueId).length() == 0 ? "" : 
			StringHelper.concat(new String[]{"/", locator.getItemId()})).toString();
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
		final PropertyBag body = new PropertyBag();
		// Each map entry becomes one string property. An empty map yields an empty object, and a
		// null map throws NullPointerException here.
		for (String key : properties.keySet())
		{
			body.put(key, (Object)properties.get(key));
		}
		return body.toString();
	}
}
