/*
 * Sends a MapiMessage as Graph JSON and rebuilds a MapiMessage from the reply. The locator parsed
 * in the constructor addresses the request. It also supplies the resource type, base path,
 * priority and description for the returned message's new unique id. deserializeBody turns the
 * reply into a MAPI property collection and stamps that id as OBJECT_URI. It then copies every
 * property onto a fresh message and adds the reply's categories.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.json.PropertyBag;
import com.aspose.email.system.collections.generic.KeyValuePair;

class MapiMessageSerializer extends GraphRequest<MapiMessage>
{
	private final ItemPath locator;
	private final MapiMessage message;
	
	public MapiMessageSerializer(GraphClientImpl context, MapiMessage message)
	{
		super(context);
		this.message = message;
		this.locator = ItemPath.parse(message.getItemId());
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
		final PropertyBag result = GraphMessageInfo.fromMapiMessage(message);
		// The property is removed only when the converter produced it.
		if (result.has(StringDecoder.decode(new byte[]{})))
		{
			result.remove(StringDecoder.decode(new byte[]{}));
		}
		return result.toString();
	}

	@Override
	protected void deserializeBody(String text)
	{
		final PropertyBag props = new PropertyBag(text);
		final MapiPropertyCollection mpcollection = GraphMessageInfo.toMapiProperties
			(props);
		final ItemPath id = new ItemPath(locator.getResourceType(), props.getString(""), props.getString
			(StringDecoder.decode(new byte[]{})), locator.getBasePath(), locator.getPriority(), 
			locator.getDescription());
		// The id goes into the collection before copying, so the loop below carries it onto the
		// new message like any other property.
		mpcollection.setProperty(KnownPropertyList.OBJECT_URI, id.toUniqueId());
		this.setPayload(new MapiMessage());
		// Each entry's value is cast to MapiProperty, and its descriptor and data are set on the
		// payload one at a time.
		for (KeyValuePair attrib : mpcollection)
		{
			getPayload().setProperty(((MapiProperty)attrib.getValue()).getDescriptor(),
				((MapiProperty)attrib.getValue()).getData());
		}
		// Categories are added only when the reply has this array. Every element is cast to
		// String, so a non-string element throws ClassCastException.
		if (props.getArray(StringDecoder.decode(new byte[]{})) != null)
		{
			for (Object itemVar : props.getArray(StringDecoder.decode(new byte[]{})))
			{
				FollowUpManager.addCategory(getPayload(), (String)itemVar);
			}
		}
	}
}
