package com.aspose.email;

/**
* Class representing focused inbox classifications for a user and sender to remain the same.
*/
public class ClassificationOverride
{
	static final String defaultText = StringDecoder.decode(new byte[]{});
	private String id;

	/**
	 Identifies the type of focused inbox classification to apply to the user's email.
	*/

	private int classifyAs;
	/**
	 Indicates the sender from which the user's email should be classified.
	*/

	private MailAddress sender;

	static com.aspose.email.internal.json.PropertyBag toLibraryObject(ClassificationOverride value)
	{
		com.aspose.email.internal.json.PropertyBag itemClassification = new com.aspose.email.internal.json.PropertyBag();
		switch (value.getClassifyAs())
		{
		case ClassificationType.Focused:
			itemClassification.put(StringDecoder.decode(new byte[]{}), (Object)StringDecoder.decode(new byte[]{}));
			break;
		case ClassificationType.Other:
			itemClassification.put(StringDecoder.decode(new byte[]{}), (Object)StringDecoder.decode(new byte[]{}));
			break;
		default:
			break;
		}

		ItemPath idContext = ItemPath.parse(value.getId());
		if (idContext != null)
		{
			itemClassification.put("", (Object)idContext.getItemId());
		}

		if (value.getSender() != null)
		{
			com.aspose.email.internal.json.PropertyBag senderComponent = new com.aspose.email.internal.json.PropertyBag();
			itemClassification.putObject(StringDecoder.decode(new byte[]{}), senderComponent);
			senderComponent.put(StringDecoder.decode(new byte[]{}), (Object)value.getSender().getAddress());
			senderComponent.put(StringDecoder.decode(new byte[]{}), (Object)value.getSender().getDisplayName());
		}

		return itemClassification;
	}

	static ClassificationOverride fromLibraryObject(com.aspose.email.internal.json.PropertyBag componentDirectory)
	{
		ClassificationOverride result = new ClassificationOverride();
		result.setId(ItemPath.toIdString(new ItemPath(10, componentDirectory.getString(""), null, defaultText, 0, null)));

		String classify = componentDirectory.getString(StringDecoder.decode(new byte[]{}));

		if (classify.equals(StringDecoder.decode(new byte[]{})))
		{
			result.setClassifyAs(ClassificationType.Focused);
		}
		else if (classify.equals(StringDecoder.decode(new byte[]{})))
		{
			result.setClassifyAs(ClassificationType.Other);
		}

		if (componentDirectory.has(StringDecoder.decode(new byte[]{})))
		{
			result.setSender(new MailAddress(
				componentDirectory.getObject(StringDecoder.decode(new byte[]{})).getString(StringDecoder.decode(new byte[]{})),
				componentDirectory.getObject(StringDecoder.decode(new byte[]{})).getString(StringDecoder.decode(new byte[]{})),
				true));
		}

		return result;
	}

	/**
	 Initializes a new instance of the classes
	*/
	public ClassificationOverride()
	{
	}

	/**
	 Initializes a new instance of the classes
	 
	 @param sender The sender
	 @param classifyAs Classification Type
	*/
	public ClassificationOverride(MailAddress sender, int classifyAs)
	{
		this(null, sender, classifyAs);
	}

	/**
	 Initializes a new instance of the classes
	 
	 @param id An existing ID, if adding
	 @param sender The sender
	 @param classifyAs Classification Type
	*/
	public ClassificationOverride(String id, MailAddress sender, int classifyAs)
	{
		this.setId(id);
		this.setClassifyAs(classifyAs);
		this.setSender(sender);
	}

	/**
	 Returns or sets Returns the ID of an item on the server.
	*/
	public final String getId()
	{
		return id;
	}

	public final void setId(String value)
	{
		id = value;
	}

	/**
	 Returns or sets Returns the ClassificationsType of an item on the server.
	*/
	public final int getClassifyAs()
	{
		return classifyAs;
	}

	public final void setClassifyAs(int value)
	{
		classifyAs = value;
	}

	/**
	 Returns or sets Returns the Sender of an item on the server.
	*/
	public final MailAddress getSender()
	{
		return sender;
	}

	public final void setSender(MailAddress value)
	{
		sender = value;
	}
}
