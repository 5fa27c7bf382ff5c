/*
 * Converts a MailMessage to Graph JSON, sends it to the path parsed from its item id, and rebuilds
 * a MailMessage from the reply. The locator comes from the unique id inside the message's
 * MailboxInfo. The rebuilt message gets a new MailboxInfo whose unique id combines two strings
 * from the reply with the locator's resource type, base path, priority and description.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.json.PropertyBag;

class MailMessageSerializer extends GraphRequest<MailMessage>
{
	private final ItemPath locator;
	private final MailMessage message;

	public MailMessageSerializer(GraphClientImpl context, MailMessage message)
	{
		super(context);
		this.message = message;
		// The message must already carry a MailboxInfo, or construction fails with a
		// NullPointerException before any request exists.
		this.locator = ItemPath.parse(message.getItemId().getUniqueId());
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
		return GraphMessageInfo.fromMailMessage(this.message, true).toString();
	}

	@Override
	protected void deserializeBody(String text)
	{
		// Clearing the payload first means a parse or conversion failure below leaves null, not an
		// earlier message.
		setPayload((MailMessage)null);
		final PropertyBag props = new PropertyBag(text);
		final ItemPath id = new ItemPath(locator.getResourceType(), props.getString(""), props.getString
			(StringDecoder.decode(new byte[]{})), locator.getBasePath(), locator.getPriority(), 
			locator.getDescription());
		final MailMessage mailMessage = GraphMessageInfo.toMailMessage(props);
		// The converted message's item id is replaced, so callers see the address built here
		// rather than whatever the converter set.
		mailMessage.setItemId(new MailboxInfo(id.toUniqueId()));
		this.setPayload(mailMessage);
	}
}
