package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * <p>
 * Represents the vCard explanatory fields (RFC 2426, 3.6): note, categories, product, sort string and unique identifier.
 * </p>
 */
public final class VCardExplanatoryInfo
{
	private static final String NOTE = "NOTE";
	private static final String CATEGORIES = "CATEGORIES";
	private static final String PRODID = "PRODID";
	private static final String SORT_STRING = "SORT-STRING";
	private static final String UID = "UID";

	private String note;

	/**
	 * Gets or sets supplemental information or a comment.
	 */
	public final String getNote()
	{
		return note;
	}

	public final void setNote(String value)
	{
		note = value;
	}

	private String categories;

	/**
	 * Gets or sets the application categories, separated by commas.
	 */
	public final String getCategories()
	{
		return categories;
	}

	public final void setCategories(String value)
	{
		categories = value;
	}

	private String productIdentifier;

	/**
	 * Gets or sets the identifier of the product that created the vCard.
	 */
	public final String getProductIdentifier()
	{
		return productIdentifier;
	}

	public final void setProductIdentifier(String value)
	{
		productIdentifier = value;
	}

	private String sortString;

	/**
	 * Gets or sets the family name or given name text used to sort the contact.
	 */
	public final String getSortString()
	{
		return sortString;
	}

	public final void setSortString(String value)
	{
		sortString = value;
	}

	private String uniqueIdentifier;

	/**
	 * Gets or sets the globally unique identifier of the contact.
	 */
	public final String getUniqueIdentifier()
	{
		return uniqueIdentifier;
	}

	public final void setUniqueIdentifier(String value)
	{
		uniqueIdentifier = value;
	}

	/**
	 * Initializes a new instance of the VCardExplanatoryInfo class.
	 */
	public VCardExplanatoryInfo()
	{
	}

	VCardExplanatoryInfo(VCardPropertyList properties)
	{
		if (properties == null)
		{
			throw new ArgumentNullException("properties");
		}
		if (properties.contains(NOTE))
		{
			note = properties.get(NOTE).getText();
			properties.remove(NOTE);
		}
		if (properties.contains(CATEGORIES))
		{
			categories = properties.get(CATEGORIES).getText();
			properties.remove(CATEGORIES);
		}
		if (properties.contains(PRODID))
		{
			productIdentifier = properties.get(PRODID).getText();
			properties.remove(PRODID);
		}
		if (properties.contains(SORT_STRING))
		{
			sortString = properties.get(SORT_STRING).getText();
			properties.remove(SORT_STRING);
		}
		if (properties.contains(UID))
		{
			uniqueIdentifier = properties.get(UID).getText();
			properties.remove(UID);
		}
	}

	final void toProperties(VCardPropertyList properties)
	{
		if (properties == null)
		{
			throw new ArgumentNullException("properties");
		}
		if (!StringHelper.isNullOrEmpty(note))
		{
			VCardProperty property = new VCardProperty();
			property.setName(NOTE);
			property.setValue(note);
			properties.add(NOTE, property);
		}
		if (!StringHelper.isNullOrEmpty(categories))
		{
			VCardProperty property = new VCardProperty();
			property.setName(CATEGORIES);
			property.setValue(categories);
			properties.add(CATEGORIES, property);
		}
		if (!StringHelper.isNullOrEmpty(productIdentifier))
		{
			VCardProperty property = new VCardProperty();
			property.setName(PRODID);
			property.setValue(productIdentifier);
			properties.add(PRODID, property);
		}
		if (!StringHelper.isNullOrEmpty(sortString))
		{
			VCardProperty property = new VCardProperty();
			property.setName(SORT_STRING);
			property.setValue(sortString);
			properties.add(SORT_STRING, property);
		}
		if (!StringHelper.isNullOrEmpty(uniqueIdentifier))
		{
			VCardProperty property = new VCardProperty();
			property.setName(UID);
			property.setValue(uniqueIdentifier);
			properties.add(UID, property);
		}
	}
}
