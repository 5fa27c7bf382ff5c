package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * <p>
 * Represents the vCard organizational fields (RFC 2426, 3.5): title, role and organization.
 * </p>
 */
public final class VCardOrganization
{
	private static final String TITLE = "TITLE";
	private static final String ROLE = "ROLE";
	private static final String ORG = "ORG";

	private String title;

	/**
	 * Gets or sets the job title or functional position of the contact.
	 */
	public final String getTitle()
	{
		return title;
	}

	public final void setTitle(String value)
	{
		title = value;
	}

	private String role;

	/**
	 * Gets or sets the role, occupation or business category of the contact.
	 */
	public final String getRole()
	{
		return role;
	}

	public final void setRole(String value)
	{
		role = value;
	}

	private String organization;

	/**
	 * Gets or sets the organization name and units, separated by semicolons.
	 */
	public final String getOrganization()
	{
		return organization;
	}

	public final void setOrganization(String value)
	{
		organization = value;
	}

	/**
	 * Initializes a new instance of the VCardOrganization class.
	 */
	public VCardOrganization()
	{
	}

	VCardOrganization(VCardPropertyList properties)
	{
		if (properties == null)
		{
			throw new ArgumentNullException("properties");
		}
		if (properties.contains(TITLE))
		{
			title = properties.get(TITLE).getText();
			properties.remove(TITLE);
		}
		if (properties.contains(ROLE))
		{
			role = properties.get(ROLE).getText();
			properties.remove(ROLE);
		}
		if (properties.contains(ORG))
		{
			organization = properties.get(ORG).getText();
			properties.remove(ORG);
		}
	}

	final void toProperties(VCardPropertyList properties)
	{
		if (properties == null)
		{
			throw new ArgumentNullException("properties");
		}
		if (!StringHelper.isNullOrEmpty(title))
		{
			VCardProperty property = new VCardProperty();
			property.setName(TITLE);
			property.setValue(title);
			properties.add(TITLE, property);
		}
		if (!StringHelper.isNullOrEmpty(role))
		{
			VCardProperty property = new VCardProperty();
			property.setName(ROLE);
			property.setValue(role);
			properties.add(ROLE, property);
		}
		if (!StringHelper.isNullOrEmpty(organization))
		{
			VCardProperty property = new VCardProperty();
			property.setName(ORG);
			property.setValue(organization);
			properties.add(ORG, property);
		}
	}
}
