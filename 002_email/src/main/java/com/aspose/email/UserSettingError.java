package com.aspose.email;

import com.aspose.email.internal.runtime.CaseMapper;

/**
 * Represents an error that a user can receive when connecting to the Autodiscover service if one or more user settings are not valid.
 **/
public final class UserSettingError
{
	UserSettingError()
	{
	}
	
	final void readFrom(XmlElementReader reader)
	{
		XmlReadHelper.readStartElement(reader, StringDecoder.decode(new byte[]{}));
		
		do
		{
			reader.read();
			if (reader.getNodeType() == 1)
			{
				switch (SETTING_KEYS.indexOf(reader.getLocalName()))
				{
					case 0:
						setErrorCode(reader.readValueAs(Integer.class).intValue());
						break;
					
					case 1:
						setErrorMessage(reader.readValue());
						break;
					
					case 2:
						setSettingName(reader.readValue());
						break;
					
					default:
						break;
				}
			}
		}
		while (!reader.isEndElement(10, AutodiscoverNames.UserSettingError));
	}
	
	private int errorCode;
	/**
	 * Error code returned. Error codes are specific to each user setting.
	 **/
	public final int getErrorCode()
	{
		return errorCode;
	}
	
	final void setErrorCode(int value)
	{
		errorCode = value;
	}
	
	private String errorMessage;
	/**
	 * Error message stating which setting was not valid and what the error means.
	 **/
	public final String getErrorMessage()
	{
		return errorMessage;
	}
	
	final void setErrorMessage(String value)
	{
		errorMessage = value;
	}
	
	private String settingName;
	/**
	 * Indicates whichs setting could not be validated.
	 **/
	public final String getSettingName()
	{
		return settingName;
	}
	
	final void setSettingName(String value)
	{
		settingName = value;
	}
	
	private static final CaseMapper SETTING_KEYS = new CaseMapper
	(
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{})
	);
}
