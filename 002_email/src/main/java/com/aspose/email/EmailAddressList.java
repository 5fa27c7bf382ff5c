package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * <p>
 * The e-mail addresses of a contact.
 * </p>
 */
public class EmailAddressList extends List<EmailAddress>
{
	/**
	 * Gets the e-mail address of the specified category.
	 *
	 * @param category The category.
	 * @return The first address of the category, or null if there is none.
	 */
	public final EmailAddress get_Item(EmailAddressCategory category)
	{
		for (int i = 0; i < size(); i++)
		{
			EmailAddress address = get_Item(i);
			if (address != null && category != null && category.equals(address.getCategory()))
			{
				return address;
			}
		}
		return null;
	}

	/**
	 * Sets the e-mail address of the specified category: it replaces the address of that category, or is added.
	 *
	 * @param category The category.
	 * @param value The address.
	 */
	public final void set_Item(EmailAddressCategory category, EmailAddress value)
	{
		if (value != null)
		{
			value.setCategory(category);
		}
		for (int i = 0; i < size(); i++)
		{
			EmailAddress address = get_Item(i);
			if (address != null && category != null && category.equals(address.getCategory()))
			{
				if (value == null)
				{
					removeAt(i);
				}
				else
				{
					set_Item(i, value);
				}
				return;
			}
		}
		if (value != null)
		{
			addItem(value);
		}
	}
}
