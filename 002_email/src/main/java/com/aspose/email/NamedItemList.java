package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * A named group of time zones with a label: each entry holds the display name, the zone name and notes.
 */
class NamedItemList
{
	private final String name;
	private String label;
	private final List<StringTriple> items = new List<StringTriple>();

	NamedItemList(String name)
	{
		this.name = name;
	}

	/**
	 * Gets the name of the group.
	 */
	final String getName()
	{
		return name;
	}

	/**
	 * Sets the label of the group.
	 */
	final void setLabel(String value)
	{
		label = value;
	}

	/**
	 * Gets the entries of the group.
	 */
	final List<StringTriple> getItems()
	{
		return items;
	}

	/**
	 * Adds an entry.
	 *
	 * @param displayName The display name of the zone.
	 * @param zoneName    The name of the zone.
	 * @param notes       The notes on the zone.
	 */
	final void addEntry(String displayName, String zoneName, String notes)
	{
		StringTriple entry = new StringTriple();
		entry.first = displayName;
		entry.second = zoneName;
		entry.third = notes;
		items.addItem(entry);
	}
}
