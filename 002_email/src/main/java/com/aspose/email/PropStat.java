package com.aspose.email;

/**
 * A WebDAV propstat element: a group of properties and the status the server gave for them.
 */
final class PropStat
{
	private PropertyGroup prop;
	private String status;
	private String description;

	PropStat()
	{
	}

	final PropertyGroup getProp()
	{
		return prop;
	}

	final void setProp(PropertyGroup value)
	{
		prop = value;
	}

	final String getStatus()
	{
		return status;
	}

	final void setStatus(String value)
	{
		status = value;
	}

	final void setDescription(String value)
	{
		description = value;
	}
}
