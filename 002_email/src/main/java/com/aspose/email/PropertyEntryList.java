package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.collections.generic.List;

final class PropertyEntryList extends List<PropertyEntry>
{
	///  Добавляет элемент entry в список.
	public final void addEntry(PropertyEntry entry)
	{
		this.addItem(entry);
	}

	///  Результат вызова указывает, содержит ли список запись с именем entry.
	public final boolean hasEntry(String name)
	{
		for (PropertyEntry e : this)
		{
			if (StringHelper.equalsOrdinal(e.getName(), name))
			{
				return true;
			}
		}
		return false;
	}
}
