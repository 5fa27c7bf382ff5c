package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.collections.generic.List;

/**
 * <p>
 * The phone numbers of a contact.
 * </p>
 */
public class PhoneNumberList extends List<PhoneNumber>
{
	/**
	 * Sets the number of category Assistant, adding an entry when there is none.
	 */
	public final void setAssistant(String value)
	{
		set(PhoneNumberCategory.getAssistant(), value);
	}

	/**
	 * Sets the number of category Callback, adding an entry when there is none.
	 */
	public final void setCallback(String value)
	{
		set(PhoneNumberCategory.getCallback(), value);
	}

	/**
	 * Sets the number of category Car, adding an entry when there is none.
	 */
	public final void setCar(String value)
	{
		set(PhoneNumberCategory.getCar(), value);
	}

	/**
	 * Sets the number of category Company, adding an entry when there is none.
	 */
	public final void setCompany(String value)
	{
		set(PhoneNumberCategory.getCompany(), value);
	}

	/**
	 * Sets the number of category Custom, adding an entry when there is none.
	 */
	public final void setCustom(String value)
	{
		set(PhoneNumberCategory.getCustom(), value);
	}

	/**
	 * Sets the number of category Fax, adding an entry when there is none.
	 */
	public final void setFax(String value)
	{
		set(PhoneNumberCategory.getFax(), value);
	}

	/**
	 * Sets the number of category Home, adding an entry when there is none.
	 */
	public final void setHome(String value)
	{
		set(PhoneNumberCategory.getHome(), value);
	}

	/**
	 * Sets the number of category HomeFax, adding an entry when there is none.
	 */
	public final void setHomeFax(String value)
	{
		set(PhoneNumberCategory.getHomeFax(), value);
	}

	/**
	 * Sets the number of category Isdn, adding an entry when there is none.
	 */
	public final void setIsdn(String value)
	{
		set(PhoneNumberCategory.getIsdn(), value);
	}

	/**
	 * Sets the number of category Mobile, adding an entry when there is none.
	 */
	public final void setMobile(String value)
	{
		set(PhoneNumberCategory.getMobile(), value);
	}

	/**
	 * Sets the number of category Pager, adding an entry when there is none.
	 */
	public final void setPager(String value)
	{
		set(PhoneNumberCategory.getPager(), value);
	}

	/**
	 * Sets the number of category Telex, adding an entry when there is none.
	 */
	public final void setTelex(String value)
	{
		set(PhoneNumberCategory.getTelex(), value);
	}

	/**
	 * Sets the number of category TtyTdd, adding an entry when there is none.
	 */
	public final void setTtyTdd(String value)
	{
		set(PhoneNumberCategory.getTtyTdd(), value);
	}

	/**
	 * Sets the number of category Work, adding an entry when there is none.
	 */
	public final void setWork(String value)
	{
		set(PhoneNumberCategory.getWork(), value);
	}

	/**
	 * Sets the number of category WorkFax, adding an entry when there is none.
	 */
	public final void setWorkFax(String value)
	{
		set(PhoneNumberCategory.getWorkFax(), value);
	}

	private PhoneNumber find(PhoneNumberCategory category)
	{
		for (PhoneNumber entry : this)
		{
			if (entry.getCategory() != null && StringHelper.areEqual(entry.getCategory().getValue(), category.getValue()))
			{
				return entry;
			}
		}
		return null;
	}

	private void set(PhoneNumberCategory category, String value)
	{
		PhoneNumber entry = find(category);
		if (entry == null)
		{
			if (StringHelper.isNullOrEmpty(value))
			{
				return;
			}
			entry = new PhoneNumber();
			entry.setCategory(category);
			addItem(entry);
		}
		entry.setNumber(value);
	}
}
