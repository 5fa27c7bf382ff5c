package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * <p>
 * Represents the set of professional properties of a contact: job title, company, department, office,
 * profession, manager and assistant.
 * </p>
 */
public final class MapiContactProfessionalPropertySet extends MapiContactPropertySet
{
	// vCard names (RFC 2426; X- names where the standard has none); ORG holds company;department
	private static final String TITLE = "TITLE";
	private static final String ORG = "ORG";
	private static final String ROLE = "ROLE";
	private static final String X_OFFICE = "X-OFFICE";
	private static final String X_MS_MANAGER = "X-MS-MANAGER";
	private static final String X_MS_ASSISTANT = "X-MS-ASSISTANT";

	private String title;

	/**
	 * Gets the job title of the contact.
	 */
	public final String getTitle()
	{
		return getStringProperty(0x3A17001EL, title);
	}

	/**
	 * Sets the job title of the contact.
	 */
	public final void setTitle(String value)
	{
		String[] temp = {title};
		setStringProperty(0x3A17001EL, value, temp);
		title = temp[0];
	}

	private String companyName;

	/**
	 * Gets the company the contact works for.
	 */
	public final String getCompanyName()
	{
		return getStringProperty(0x3A16001EL, companyName);
	}

	/**
	 * Sets the company the contact works for.
	 */
	public final void setCompanyName(String value)
	{
		String[] temp = {companyName};
		setStringProperty(0x3A16001EL, value, temp);
		companyName = temp[0];
	}

	private String departmentName;

	/**
	 * Gets the department of the contact within the company.
	 */
	public final String getDepartmentName()
	{
		return getStringProperty(0x3A18001EL, departmentName);
	}

	/**
	 * Sets the department of the contact within the company.
	 */
	public final void setDepartmentName(String value)
	{
		String[] temp = {departmentName};
		setStringProperty(0x3A18001EL, value, temp);
		departmentName = temp[0];
	}

	private String officeLocation;

	/**
	 * Gets the office location of the contact.
	 */
	public final String getOfficeLocation()
	{
		return getStringProperty(0x3A19001EL, officeLocation);
	}

	/**
	 * Sets the office location of the contact.
	 */
	public final void setOfficeLocation(String value)
	{
		String[] temp = {officeLocation};
		setStringProperty(0x3A19001EL, value, temp);
		officeLocation = temp[0];
	}

	private String profession;

	/**
	 * Gets the profession of the contact.
	 */
	public final String getProfession()
	{
		return getStringProperty(0x3A46001EL, profession);
	}

	/**
	 * Sets the profession of the contact.
	 */
	public final void setProfession(String value)
	{
		String[] temp = {profession};
		setStringProperty(0x3A46001EL, value, temp);
		profession = temp[0];
	}

	private String managerName;

	/**
	 * Gets the name of the contact's manager.
	 */
	public final String getManagerName()
	{
		return getStringProperty(0x3A4E001EL, managerName);
	}

	/**
	 * Sets the name of the contact's manager.
	 */
	public final void setManagerName(String value)
	{
		String[] temp = {managerName};
		setStringProperty(0x3A4E001EL, value, temp);
		managerName = temp[0];
	}

	private String assistant;

	/**
	 * Gets the name of the contact's assistant.
	 */
	public final String getAssistant()
	{
		return getStringProperty(0x3A30001EL, assistant);
	}

	/**
	 * Sets the name of the contact's assistant.
	 */
	public final void setAssistant(String value)
	{
		String[] temp = {assistant};
		setStringProperty(0x3A30001EL, value, temp);
		assistant = temp[0];
	}

	/**
	 * Initializes a new instance of the MapiContactProfessionalPropertySet class.
	 */
	public MapiContactProfessionalPropertySet()
	{
	}

	/**
	 * Initializes a new instance of the MapiContactProfessionalPropertySet class.
	 */
	public MapiContactProfessionalPropertySet(String title, String companyName, String departmentName,
			String officeLocation, String profession, String managerName, String assistant)
	{
		this.title = title;
		this.companyName = companyName;
		this.departmentName = departmentName;
		this.officeLocation = officeLocation;
		this.profession = profession;
		this.managerName = managerName;
		this.assistant = assistant;
	}

	MapiContactProfessionalPropertySet(MapiMessageItemBase msg)
	{
		if (msg == null)
		{
			throw new ArgumentNullException("msg");
		}
		message = msg;
	}

	/**
	 * Initializes from a set of MAPI contact properties.
	 */
	MapiContactProfessionalPropertySet(MapiPropertyCollection properties)
	{
		if (properties.containsKey(0x3A17001EL))
		{
			title = properties.get_Item(0x3A17001EL).getString();
		}
		if (properties.containsKey(0x3A16001EL))
		{
			companyName = properties.get_Item(0x3A16001EL).getString();
		}
		if (properties.containsKey(0x3A18001EL))
		{
			departmentName = properties.get_Item(0x3A18001EL).getString();
		}
		if (properties.containsKey(0x3A19001EL))
		{
			officeLocation = properties.get_Item(0x3A19001EL).getString();
		}
		if (properties.containsKey(0x3A46001EL))
		{
			profession = properties.get_Item(0x3A46001EL).getString();
		}
		if (properties.containsKey(0x3A4E001EL))
		{
			managerName = properties.get_Item(0x3A4E001EL).getString();
		}
		if (properties.containsKey(0x3A30001EL))
		{
			assistant = properties.get_Item(0x3A30001EL).getString();
		}
	}

	/**
	 * Initializes from the items of a vCard.
	 */
	MapiContactProfessionalPropertySet(VCardPropertyList properties)
	{
		if (properties.hasItem(TITLE))
		{
			setTitle(properties.getItem(TITLE).getValue());
		}
		if (properties.hasItem(ORG))
		{
			String[] org = StringHelper.split(properties.getItem(ORG).getValue(), new char[] { ';' });
			if (org.length > 0)
			{
				setCompanyName(org[0]);
			}
			if (org.length > 1)
			{
				setDepartmentName(org[1]);
			}
		}
		if (properties.hasItem(ROLE))
		{
			setProfession(properties.getItem(ROLE).getValue());
		}
		if (properties.hasItem(X_OFFICE))
		{
			setOfficeLocation(properties.getItem(X_OFFICE).getValue());
		}
		if (properties.hasItem(X_MS_MANAGER))
		{
			setManagerName(properties.getItem(X_MS_MANAGER).getValue());
		}
		if (properties.hasItem(X_MS_ASSISTANT))
		{
			setAssistant(properties.getItem(X_MS_ASSISTANT).getValue());
		}
	}

	/**
	 * Writes the professional properties as vCard properties.
	 */
	final void writeTo(VCardPropertyList table)
	{
		addText(table, TITLE, getTitle());
		if (!StringHelper.isNullOrEmpty(getCompanyName()) || !StringHelper.isNullOrEmpty(getDepartmentName()))
		{
			String company = getCompanyName() == null ? StringHelper.EMPTY : getCompanyName();
			addText(table, ORG, StringHelper.isNullOrEmpty(getDepartmentName()) ? company : company + ";" + getDepartmentName());
		}
		addText(table, ROLE, getProfession());
		addText(table, X_OFFICE, getOfficeLocation());
		addText(table, X_MS_MANAGER, getManagerName());
		addText(table, X_MS_ASSISTANT, getAssistant());
	}

	private static void addText(VCardPropertyList table, String name, String value)
	{
		if (!StringHelper.isNullOrEmpty(value))
		{
			VCardProperty property = new VCardProperty(name);
			property.setText(value);
			table.setByName(name, property);
		}
	}

	@Override
	void setMessage(MapiMessageItemBase message)
	{
		this.message = message;
		saveProperties();
	}

	private void saveProperties()
	{
		MapiMessageHelper.setStringProperty(0x3A17001EL, title, message);
		MapiMessageHelper.setStringProperty(0x3A16001EL, companyName, message);
		MapiMessageHelper.setStringProperty(0x3A18001EL, departmentName, message);
		MapiMessageHelper.setStringProperty(0x3A19001EL, officeLocation, message);
		MapiMessageHelper.setStringProperty(0x3A46001EL, profession, message);
		MapiMessageHelper.setStringProperty(0x3A4E001EL, managerName, message);
		MapiMessageHelper.setStringProperty(0x3A30001EL, assistant, message);
	}
}
