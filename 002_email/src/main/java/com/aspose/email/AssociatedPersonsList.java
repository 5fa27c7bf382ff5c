package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.collections.generic.List;

/**
 * <p>
 * The persons associated with a contact.
 * </p>
 */
public class AssociatedPersonsList extends List<AssociatedPerson>
{
	/**
	 * Gets the name of category Assistant; null when there is none.
	 */
	public final String getAssistant()
	{
		AssociatedPerson entry = find(AssociatedPersonCategory.getAssistant());
		return entry == null ? null : entry.getName();
	}

	/**
	 * Sets the name of category Assistant, adding an entry when there is none.
	 */
	public final void setAssistant(String value)
	{
		set(AssociatedPersonCategory.getAssistant(), value);
	}

	/**
	 * Gets the name of category Manager; null when there is none.
	 */
	public final String getManager()
	{
		AssociatedPerson entry = find(AssociatedPersonCategory.getManager());
		return entry == null ? null : entry.getName();
	}

	/**
	 * Sets the name of category Manager, adding an entry when there is none.
	 */
	public final void setManager(String value)
	{
		set(AssociatedPersonCategory.getManager(), value);
	}

	/**
	 * Sets the name of category ReferredBy, adding an entry when there is none.
	 */
	public final void setReferredBy(String value)
	{
		set(AssociatedPersonCategory.getReferredBy(), value);
	}

	/**
	 * Gets the name of category Spouse; null when there is none.
	 */
	public final String getSpouse()
	{
		AssociatedPerson entry = find(AssociatedPersonCategory.getSpouse());
		return entry == null ? null : entry.getName();
	}

	/**
	 * Sets the name of category Spouse, adding an entry when there is none.
	 */
	public final void setSpouse(String value)
	{
		set(AssociatedPersonCategory.getSpouse(), value);
	}

	private AssociatedPerson find(AssociatedPersonCategory category)
	{
		for (AssociatedPerson entry : this)
		{
			if (entry.getCategory() != null && StringHelper.areEqual(entry.getCategory().getValue(), category.getValue()))
			{
				return entry;
			}
		}
		return null;
	}

	private void set(AssociatedPersonCategory category, String value)
	{
		AssociatedPerson entry = find(category);
		if (entry == null)
		{
			if (StringHelper.isNullOrEmpty(value))
			{
				return;
			}
			entry = new AssociatedPerson();
			entry.setCategory(category);
			addItem(entry);
		}
		entry.setName(value);
	}
}
