package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * <p>
 * The time zone rules of a calendar time zone, one a year from which it applies.
 * </p>
 */
public class MapiCalendarTimeZoneInfoCollection extends List<MapiCalendarTimeZoneInfo>
{
}
