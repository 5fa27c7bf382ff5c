package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;

/**
 * <p>
 * The list of events of a contact (birthday, anniversary and other dates).
 * </p>
 */
public class EventList extends List<CustomerEvent>
{
	/**
	 * Gets the date of the birthday event, or null if there is none.
	 */
	final DateTime getBirthdayDate()
	{
		return getDate(EventCategory.getBirthday());
	}

	/**
	 * Sets the date (UTC) of the birthday event; null removes the event.
	 */
	final void setBirthdayUtc(DateTime value)
	{
		setDate(EventCategory.getBirthday(), value);
	}

	/**
	 * Gets the date of the anniversary event, or null if there is none.
	 */
	final DateTime getAnniversaryDate()
	{
		return getDate(EventCategory.getAnniversary());
	}

	/**
	 * Sets the date (UTC) of the anniversary event; null removes the event.
	 */
	final void setAnniversaryUtc(DateTime value)
	{
		setDate(EventCategory.getAnniversary(), value);
	}

	private int findCategory(EventCategory category)
	{
		for (int i = 0; i < size(); i++)
		{
			CustomerEvent item = get_Item(i);
			if (item != null && category.equals(item.getCategory()))
			{
				return i;
			}
		}
		return -1;
	}

	private DateTime getDate(EventCategory category)
	{
		int index = findCategory(category);
		return index < 0 ? null : get_Item(index).getDateTime();
	}

	private void setDate(EventCategory category, DateTime value)
	{
		int index = findCategory(category);
		if (value == null)
		{
			if (index >= 0)
			{
				removeAt(index);
			}
			return;
		}
		CustomerEvent item = index < 0 ? new CustomerEvent() : get_Item(index);
		item.setCategory(category);
		item.setDateTime(value.Clone());
		if (index < 0)
		{
			addItem(item);
		}
	}
}
