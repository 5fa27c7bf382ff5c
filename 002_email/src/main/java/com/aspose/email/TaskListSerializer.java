/*
 * Sends a task list as JSON and rebuilds a GraphTaskListInfo from the reply. The URL always starts
 * at GraphTaskListInfo.resourceType, with only the item id taken from the parsed locator. The new
 * unique id is written into the payload's property collection as OBJECT_URI rather than through an
 * item id setter.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.json.PropertyBag;

class TaskListSerializer extends GraphRequest<GraphTaskListInfo>
{
	private final GraphTaskListInfo taskList;
	private final ItemPath locator;
	
	public TaskListSerializer(GraphClientImpl context, GraphTaskListInfo taskList)
	{
		super(context);

		this.taskList = taskList;
		locator = ItemPath.parse(taskList.getItemId());
	}

	@Override
	public String getUrl()
	{
		return StringHelper.concat(new String[]{GraphTaskListInfo.resourceType, "/", locator.getItemId()});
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
		return GraphTaskListInfo.toJson(this.taskList).toString();
	}

	@Override
	protected void deserializeBody(String text)
	{
		final PropertyBag obj = new PropertyBag(text);
		final GraphTaskListInfo taskList = GraphTaskListInfo.fromJson(obj);
		this.setPayload(taskList);
		// The null checks fall back to priority 0 and no description. A description is kept only
		// when the locator's priority is nonzero, matching getDescription.
		final ItemPath itemId = new ItemPath(2, obj.getString(""), 
			null, GraphTaskListInfo.resourceType, locator == null ? 0 : locator.getPriority(), 
			locator == null || locator.getPriority() == 0 ? null : locator.getDescription());
		getPayload().getProperties().setProperty(KnownPropertyList.OBJECT_URI, itemId.toUniqueId());
	}
}
