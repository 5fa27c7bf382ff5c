package com.aspose.email;

/**
 * A response element of a WebDAV multistatus answer: the resource, its status and its property groups.
 */
final class MultiStatusResponse
{
	private String href;
	private String status;
	private String description;
	private PropStat[] propStats;

	MultiStatusResponse()
	{
	}

	final String getHref()
	{
		return href;
	}

	final void setHref(String value)
	{
		href = value;
	}

	final void setStatus(String value)
	{
		status = value;
	}

	final void setDescription(String value)
	{
		description = value;
	}

	final PropStat[] getPropStats()
	{
		return propStats;
	}

	final void setPropStats(PropStat[] value)
	{
		propStats = value;
	}
}
