package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * <p>
 * A collection of calendar periods.
 * </p>
 */
public class CalendarPeriodCollection extends List<CalendarPeriod>
{
}
