package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.collections.generic.List;

/**
 * <p>
 * The web addresses of a contact.
 * </p>
 */
public class UrlList extends List<Url>
{
	/**
	 * Gets the address of category BusinessHomePage; null when there is none.
	 */
	public final String getBusinessHomePage()
	{
		Url entry = find(UrlCategory.getWork());
		return entry == null ? null : entry.getHref();
	}

	/**
	 * Sets the address of category BusinessHomePage, adding an entry when there is none.
	 */
	public final void setBusinessHomePage(String value)
	{
		set(UrlCategory.getWork(), value);
	}

	/**
	 * Gets the address of category Ftp; null when there is none.
	 */
	public final String getFtp()
	{
		Url entry = find(UrlCategory.getFtp());
		return entry == null ? null : entry.getHref();
	}

	/**
	 * Sets the address of category Ftp, adding an entry when there is none.
	 */
	public final void setFtp(String value)
	{
		set(UrlCategory.getFtp(), value);
	}

	/**
	 * Gets the address of category HomePage; null when there is none.
	 */
	public final String getHomePage()
	{
		Url entry = find(UrlCategory.getHomePage());
		return entry == null ? null : entry.getHref();
	}

	/**
	 * Sets the address of category HomePage, adding an entry when there is none.
	 */
	public final void setHomePage(String value)
	{
		set(UrlCategory.getHomePage(), value);
	}

	/**
	 * Sets the address of category Profile, adding an entry when there is none.
	 */
	public final void setProfile(String value)
	{
		set(UrlCategory.getProfile(), value);
	}

	private Url find(UrlCategory category)
	{
		for (Url entry : this)
		{
			if (entry.getCategory() != null && StringHelper.areEqual(entry.getCategory().getValue(), category.getValue()))
			{
				return entry;
			}
		}
		return null;
	}

	private void set(UrlCategory category, String value)
	{
		Url entry = find(category);
		if (entry == null)
		{
			if (StringHelper.isNullOrEmpty(value))
			{
				return;
			}
			entry = new Url();
			entry.setCategory(category);
			addItem(entry);
		}
		entry.setHref(value);
	}
}
