package com.aspose.email;

/**
 * <p>
 * Represents a person associated with a contact: spouse, manager, assistant, ...
 * </p>
 */
public class AssociatedPerson
{
	private boolean prefered;
	private AssociatedPersonCategory category;
	private String name;

	/**
	 * Gets or sets a value indicating whether this person is the preferred one of its category.
	 */
	public final boolean getPrefered()
	{
		return prefered;
	}

	public final void setPrefered(boolean value)
	{
		prefered = value;
	}

	/**
	 * Gets or sets the category (relation) of the person.
	 */
	public final AssociatedPersonCategory getCategory()
	{
		return category;
	}

	public final void setCategory(AssociatedPersonCategory value)
	{
		category = value;
	}

	/**
	 * Gets or sets the name of the person.
	 */
	public final String getName()
	{
		return name;
	}

	public final void setName(String value)
	{
		name = value;
	}
}
