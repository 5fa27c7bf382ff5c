/*
 * Sends a MapiTask as JSON to the path parsed from its item id and rebuilds a task from the reply.
 * TaskConverter maps in both directions, and serializeBody first drops one property from its
 * output. deserializeBody gives the new task an item id built from two reply strings plus the
 * locator's resource type, base path, priority and description.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.json.PropertyBag;

class TaskSerializer extends GraphRequest<MapiTask>
{
	private final ItemPath locator;
	private final MapiTask task;
	
	public TaskSerializer(GraphClientImpl context, MapiTask task)
	{
		super(context);

		this.task = task;
		locator = ItemPath.parse(task.getItemId());
	}

	@Override
	public String getUrl()
	{
		final String uniqueId = locator.getItemId() != null ? locator.getItemId() : "";
		// A null or whitespace-only id leaves the bare base path. Otherwise "/" and the untrimmed
		// id follow it.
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
		final PropertyBag props = TaskConverter.fromTask(this.task);
		// The removal is unconditional here, where MapiMessageSerializer first checks that the
		// property exists.
		props.remove(StringDecoder.decode(new byte[]{}));
		return props.toString();
	}

	@Override
	protected void deserializeBody(String text)
	{
		final PropertyBag props = new PropertyBag(text);
		final MapiTask task = TaskConverter.toTask(props);
		this.setPayload(task);
		final ItemPath itemId = new ItemPath(locator.getResourceType(), props.getString(""), 
			props.getString(StringDecoder.decode(new byte[]{})), locator.getBasePath(), 
			locator.getPriority(), locator.getDescription());
		// The task gets the newly built id, so the address comes from the reply rather than from
		// the task that was sent.
		getPayload().setItemId(itemId.toUniqueId());
	}
}
