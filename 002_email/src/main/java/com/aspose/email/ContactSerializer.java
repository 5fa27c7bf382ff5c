/*
 * Sends a MapiContact as JSON to the path parsed from its item id and rebuilds the contact from
 * the reply. The ItemPath parsed in the constructor drives the URL, the priority and the
 * description. Serialization fails with an AsposeInvalidOperationException when the mapper yields
 * no properties.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.json.PropertyBag;

class ContactSerializer extends GraphRequest<MapiContact>
{
	private final ItemPath locator;
	private final MapiContact contact;
	
	public ContactSerializer(GraphClientImpl context, MapiContact contact)
	{
		super(context);
		this.contact = contact;
		locator = ItemPath.parse(contact.getItemId());
	}

	@Override
	public String getUrl()
	{
		final String uniqueId = locator.getItemId() != null ? locator.getItemId() : "";
		// A null or whitespace-only id leaves the bare base path. Otherwise "/" and the untrimmed
		// id are appended.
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
		final PropertyBag props = ContactPropertyMapper.serialize(this.contact);
		if (props != null)
		{
			props.remove(StringDecoder.decode(new byte[]{}));
			return props.toString();
		}
		// Reached only when ContactPropertyMapper.serialize returned null, so an unmappable
		// contact never produces a body.
		throw new AsposeInvalidOperationException(StringDecoder.decode(new byte[]{}));
	}

	@Override
	protected void deserializeBody(String text)
	{
		final PropertyBag props = new PropertyBag(text);
		final MapiContact contact = ContactPropertyMapper.deserialize(props);
		this.setPayload(contact);
		// The contact keeps the unique id of the locator it was sent to, not one read from the
		// reply, unlike the appointment and task serializers.
		getPayload().setItemId(locator.toUniqueId());
	}
}
