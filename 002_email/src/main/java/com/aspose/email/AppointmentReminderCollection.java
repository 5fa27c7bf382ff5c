package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * <p>
 * The reminders of an appointment.
 * </p>
 */
public class AppointmentReminderCollection extends List<AppointmentReminder>
{
}
