package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;

/**
 Checks on calendar time zones.*/
final class TimeZoneChecks
{
	private static final String[] UTC_IDS = new String[] {"UTC", "GMT", "Z", "Zulu", "Universal", "Etc/UTC", "Etc/GMT",
		"Etc/Universal", "Etc/Zulu", "Etc/UCT", "UCT"};

	private TimeZoneChecks()
	{
	}

	/**
	 Tells whether the time zone is the coordinated universal time.
	 @param timeZone The time zone; null for none.
	 @return True for a time zone whose identifier names UTC.*/
	static boolean isUtc(TimeZoneData2 timeZone)
	{
		if (timeZone == null || timeZone.getId() == null)
		{
			return false;
		}
		for (String id : UTC_IDS)
		{
			if (StringHelper.equals(timeZone.getId(), id, StringHelper.IGNORE_CASE))
			{
				return true;
			}
		}
		return false;
	}
}
