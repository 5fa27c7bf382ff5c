package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;

/** 
 Represents a total name of the person associated with a VCard.
 
*/
public final class VCardFullName
{
	private String familyName;
	/** 
	 Gets or sets the family names of the person.
	 
	*/
	public final String getFamilyName()
	{
		return familyName;
	}
	/** 
	 Gets or sets the family names of the person.
	 
	*/
	public final void setFamilyName(String value)
	{
		familyName = value;
	}

	private String givenName;
	/** 
	 Gets or sets the given names of the person.
	 
	*/
	public final String getGivenName()
	{
		return givenName;
	}
	/** 
	 Gets or sets the given names of the person.
	 
	*/
	public final void setGivenName(String value)
	{
		givenName = value;
	}

	private String middleName;
	/** 
	 Gets or sets the additional names of the person. Additional names can contain a single middle name, multiple middle names, a middle initial, etc.
	 
	*/
	public final String getMiddleName()
	{
		return middleName;
	}
	/** 
	 Gets or sets the additional names of the person. Additional names can contain a single middle name, multiple middle names, a middle initial, etc.
	 
	*/
	public final void setMiddleName(String value)
	{
		middleName = value;
	}

	private String honorificPrefixes;
	/** 
	 Gets or sets one or more honorific prefixes (for example, Ph.D., M.D., Mrs.) associated with the person.
	 
	*/
	public final String getHonorificPrefixes()
	{
		return honorificPrefixes;
	}
	/** 
	 Gets or sets one or more honorific prefixes (for example, Ph.D., M.D., Mrs.) associated with the person.
	 
	*/
	public final void setHonorificPrefixes(String value)
	{
		honorificPrefixes = value;
	}

	private String honorificPostfixes;
	/** 
	 Gets or sets one or more honorific suffixes (for example, Jr., Esq., Sr.) associated with the person.
	 
	*/
	public final String getHonorificPostfixes()
	{
		return honorificPostfixes;
	}
	/** 
	 Gets or sets one or more honorific suffixes (for example, Jr., Esq., Sr.) associated with the person.
	 
	*/
	public final void setHonorificPostfixes(String value)
	{
		honorificPostfixes = value;
	}


	/** 
	 Initializes a new instance of the VCardFullName class.
	 
	*/
	public VCardFullName()
	{
	}

	/** 
	 Initializes a new instance of the VCardFullName class.
	 
	 @param nameProperty The name property.
	*/
	VCardFullName(VCardProperty nameProperty)
	{
		if (nameProperty == null)
		{
			return;
		}

		String[] parts = VCardProperty.splitValues(nameProperty.getValue());
		if (parts.length > 0)
		{
			setFamilyName(parts[0]);
			if (parts.length > 1)
			{
				setGivenName(parts[1]);
				if (parts.length > 2)
				{
					setMiddleName(parts[2]);
					if (parts.length > 3)
					{
						setHonorificPrefixes(parts[3]);
						if (parts.length > 4)
						{
							setHonorificPostfixes(parts[4]);
						}
					}
				}
			}
		}
	}

	final boolean isEmpty()
	{
		return StringHelper.isNullOrEmpty(familyName) && StringHelper.isNullOrEmpty(givenName) && StringHelper.isNullOrEmpty(middleName) && StringHelper.isNullOrEmpty(honorificPrefixes) && StringHelper.isNullOrEmpty(honorificPostfixes);
	}

	final VCardProperty toProperty()
	{
		VCardProperty property = new VCardProperty();
		property.setName("");
		property.setValue(VCardProperty.joinValues(new String[]
		{
			getFamilyName(),
			getGivenName(),
			getMiddleName(),
			getHonorificPrefixes(),
			getHonorificPostfixes()
		}));

		return property;
	}
}
