package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * <p>
 * A collection of recurrence rules (RRULE or EXRULE) of a calendar recurrence.
 * </p>
 */
public class RecurrenceRuleCollection extends List<RecurrenceRule>
{
}
