/*
 * Sends an inbox rule as JSON and rebuilds the rule from the reply. The URL always starts at
 * RuleConverter.defaultKey instead of the parsed base path, and only the item id comes from the
 * rule id. serializeBody strips two properties, each only if present. deserializeBody gives the
 * returned rule a newly formatted rule id.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.json.PropertyBag;

class InboxRuleSerializer extends GraphRequest<InboxRule>
{
	private final ItemPath locator;
	private final InboxRule rule;

	public InboxRuleSerializer(GraphClientImpl context, InboxRule rule)
	{
		super(context);
		this.locator = ItemPath.parse(rule.getRuleId());
		this.rule = rule;
	}

	@Override
	public String getUrl()
	{
		return StringHelper.concat(new String[]{RuleConverter.defaultKey, "/", locator.getItemId()});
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
		final PropertyBag props = RuleConverter.writeInboxRule(rule);
		if (props.has(""))
		{
			props.remove("");
		}
		if (props.has(StringDecoder.decode(new byte[]{})))
		{
			props.remove(StringDecoder.decode(new byte[]{}));
		}
		return props.toString();
	}

	@Override
	protected void deserializeBody(String text)
	{
		final PropertyBag props = new PropertyBag(text);
		final InboxRule rule = RuleConverter.readInboxRule(props);
		this.setPayload(rule);
		// The new rule id uses RuleConverter.defaultKey as its base path. It takes this request's
		// own priority and description, which fall back to the base class when the locator's
		// priority is 0.
		final ItemPath id = new ItemPath(11, props.getString(""), null, RuleConverter.defaultKey, 
			getPriority(), getDescription());
		// ItemPath.format is used here, where the other serializers call toUniqueId.
		getPayload().setRuleId(ItemPath.format(id));
	}
}
