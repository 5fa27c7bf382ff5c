package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;

/**
 * Identifies a user configuration object.
 **/
public final class UserConfigurationName
{
	/**
	 * Initializes a new instance of the {@link UserConfigurationName} class.
	 * @param name The name of user configuration object.
	 * @param folderId The folder identifier.
	 **/
	public UserConfigurationName(String name, String folderId)
	{
		setName(name);
		setFolderId(folderId);
	}
	
	/** 
	  Name of UserConfiguration
	 **/
	private String name;
	/** 
	  Identifier for the specified folder.
	 **/
	private String folderId;
	
	/**
	 * Name of UserConfiguration cannot be null or empty.
	 * Gets the name of the user configuration object.
	 **/
	public final String getName()
	{
		return name;
	}
	
	/**
	 * Name of UserConfiguration cannot be null or empty.
	 * Sets the name of the user configuration object.
	 **/
	public final void setName(String value)
	{
		if (StringHelper.isNullOrEmpty(value))
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		name = value;
	}
	
	/**
	 * Identifier cannot be null or empty.
	 * Gets the folder identifier.
	 **/
	public final String getFolderId()
	{
		return folderId;
	}
	
	/**
	 * Identifier cannot be null or empty.
	 * Sets the folder identifier.
	 **/
	public final void setFolderId(String value)
	{
		if (StringHelper.isNullOrEmpty(value))
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		folderId = value;
	}
}
