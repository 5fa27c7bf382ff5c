/*
 * Describes a user configuration object made of a required name, an optional id, a key/value
 * table, and raw XML and binary payloads. The constructor goes through the setter, so both paths
 * reject a null name. The table is created once and never replaced.
 */
package com.aspose.email;

import com.aspose.email.system.collections.Hashtable;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Map;

public final class UserConfiguration
{
	public UserConfiguration(UserConfigurationName userConfigurationName)
	{
		setUserConfigurationName(userConfigurationName);
	}
	
	private UserConfigurationName userConfigurationName;
	private String configId;
	private final Hashtable dictionaryMap = new Hashtable();
	private byte[] xmlData;
	private byte[] binaryData;
	
	public final UserConfigurationName getUserConfigurationName()
	{
		return userConfigurationName;
	}
	
	public final void setUserConfigurationName(UserConfigurationName value)
	{
		if (value == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		
		userConfigurationName = value;
	}
	
	public final String getId()
	{
		return configId;
	}
	
	public final void setId(String value)
	{
		configId = value;
	}
	
	public final Map getDictionary()
	{
		return Hashtable.toJava(getTable());
	}
	
	/**
	 * Package-level access to the live table; getDictionary hands it to callers as a
	 * java.util.Map.
	 */
	Hashtable getTable()
	{
		return dictionaryMap;
	}
	
	public final byte[] getXmlData()
	{
		return xmlData;
	}
	
	/**
	 * Stores the given array reference as is, with no copy taken here.
	 */
	public final void setXmlData(byte[] value)
	{
		xmlData = value;
	}
	
	public final byte[] getBinaryData()
	{
		return binaryData;
	}
	
	public final void setBinaryData(byte[] value)
	{
		binaryData = value;
	}
}
