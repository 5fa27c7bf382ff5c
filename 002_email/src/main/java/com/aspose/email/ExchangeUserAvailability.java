/*
 * Holds free/busy data for one mailbox user and turns the weekly working-hours entries into a
 * concrete time range for a given date. getWorkingHours(Date) converts the date and hands it to
 * getWorkingRangeForDate. That method takes the matching weekday entry and builds start and end on
 * that date. When both time zone rules are set, it shifts each end by bias and then by the
 * standard or daylight rule's bias before converting to local time. The rules and bias come
 * through package-private setters and must be set before the call for any shift to apply.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.util.Date;

/**
 * Represents the availability information for a mailbox user.
 * 
 */
public final class ExchangeUserAvailability
{

	private String user;

	private final ExchangeCalendarEventCollection calendarAppointments = new ExchangeCalendarEventCollection();

	private final ExchangeUserWorkingHoursCollection workingHours = new ExchangeUserWorkingHoursCollection();
			
	private TimeZoneRule standardTimeZone;
	private TimeZoneRule daylightTimeZone;
	private int bias;
	
	final void setStandardTimeZone(TimeZoneRule value)
	{
		this.standardTimeZone = value;
	}
	final void setDaylightTimeZone(TimeZoneRule value)
	{
		this.daylightTimeZone = value;
	}
	final void setBias(int value)
	{
		this.bias = value;
	}
	
	/**
	 * Gets user's displayed email address.
	 * 
	 */
	public final String getUser()
	{
		return user;
	}
	final void setUser(String userName)
	{
		user = userName;
	}
		
	/**
	 * Gets the calendar event collection.
	 * 
	 */
	public final ExchangeCalendarEventCollection getCalendarAppointments()
	{
		return calendarAppointments;
	}
		
	/**
	 * Gets the hours that a user is expected to be working.
	 * 
	 */
	public final ExchangeUserWorkingHoursCollection getWorkingHours()
	{
		return workingHours;
	}
		
	public final DateRange getWorkingHours(Date date)
	{
		return getWorkingRangeForDate(DateTime.fromJava(date));
	}
	
	DateRange getWorkingRangeForDate(DateTime date)
	{
		ExchangeUserWorkingHours workingTime = null;
		// The first entry whose weekday matches wins; later entries for the same weekday are
		// ignored.
		for (int i = 0; i < workingHours.size(); i++)
		{
			if (workingHours.get_Item(i).getDayOfWeek() == date.getDayOfWeek())
			{
				workingTime = workingHours.get_Item(i);
				break;
			}
		}

		if (workingTime == null)
		{
			// With no entry for that weekday the result is an empty DateRange, returned without
			// the local-time conversion below.
			return new DateRange();
		}

		DateRange workingRanges = new DateRange();
		// Only hours, minutes and seconds of the stored time spans are used, placed on the year,
		// month and day of the requested date.
		workingRanges.setStartDateTime(new DateTime(date.getYear(), date.getMonth(), date.getDay(), workingTime.getStartTimeSpan().getHours(), workingTime.getStartTimeSpan().getMinutes(), workingTime.getStartTimeSpan().getSeconds(), 1L));
		workingRanges.setEndDateTime(new DateTime(date.getYear(), date.getMonth(), date.getDay(), workingTime.getEndTimeSpan().getHours(), workingTime.getEndTimeSpan().getMinutes(), workingTime.getEndTimeSpan().getSeconds(), 1L));

		// If either rule is missing, no bias at all is added, not even bias; the raw times go
		// straight to the local-time conversion.
		if (daylightTimeZone != null && standardTimeZone != null)
		{
			workingRanges.setStartDateTime(workingRanges.getStartDateTime().addMinutes(bias).Clone());
			workingRanges.setEndDateTime(workingRanges.getEndDateTime().addMinutes(bias).Clone());

			// If either getTransitionDate call throws InvalidOperationException, the rule biases
			// are skipped but the bias already added above stays.
			try
			{
				// The standard rule's transition in that year acts as the start mark, and the
				// daylight rule's transition acts as the end mark.
				DateTime daylightSavingStart = standardTimeZone.getTransitionDate(date.getYear()).Clone();
				DateTime daylightSavingEnd = daylightTimeZone.getTransitionDate(date.getYear()).Clone();

				// Example with start in March and end in October: a July time is after March but
				// not after October, so it gets standardTimeZone's bias. A December time gets
				// daylightTimeZone's bias. A January time is before March, and the end is not
				// earlier than the start, so it gets daylightTimeZone's bias.
				if (DateTime.op_GreaterThan(workingRanges.getStartDateTime(), daylightSavingStart))
				{
					if (DateTime.op_GreaterThan(daylightSavingEnd, daylightSavingStart) && DateTime.op_GreaterThan(workingRanges.getStartDateTime(), daylightSavingEnd))
					{
						workingRanges.setStartDateTime(workingRanges.getStartDateTime().addMinutes(daylightTimeZone.getBias()).Clone());
					}
					else
					{
						workingRanges.setStartDateTime(workingRanges.getStartDateTime().addMinutes(standardTimeZone.getBias()).Clone());
					}
				}
				else
				{
					if (DateTime.op_LessThan(daylightSavingEnd, daylightSavingStart) && DateTime.op_LessThan(workingRanges.getStartDateTime(), daylightSavingEnd))
					{
						workingRanges.setStartDateTime(workingRanges.getStartDateTime().addMinutes(standardTimeZone.getBias()).Clone());
					}
					else
					{
						workingRanges.setStartDateTime(workingRanges.getStartDateTime().addMinutes(daylightTimeZone.getBias()).Clone());
					}
				}

				// The end time is judged on its own by the same tests, so a range that crosses a
				// transition can get different biases at each end.
				if (DateTime.op_GreaterThan(workingRanges.getEndDateTime(), daylightSavingStart))
				{
					if (DateTime.op_GreaterThan(daylightSavingEnd, daylightSavingStart) && DateTime.op_GreaterThan(workingRanges.getEndDateTime(), daylightSavingEnd))
					{
						workingRanges.setEndDateTime(workingRanges.getEndDateTime().addMinutes(daylightTimeZone.getBias()).Clone());
					}
					else
					{
						workingRanges.setEndDateTime(workingRanges.getEndDateTime().addMinutes(standardTimeZone.getBias()).Clone());
					}
				}
				else
				{
					if (DateTime.op_LessThan(daylightSavingEnd, daylightSavingStart) && DateTime.op_LessThan(workingRanges.getEndDateTime(), daylightSavingEnd))
					{
						workingRanges.setEndDateTime(workingRanges.getEndDateTime().addMinutes(standardTimeZone.getBias()).Clone());
					}
					else
					{
						workingRanges.setEndDateTime(workingRanges.getEndDateTime().addMinutes(daylightTimeZone.getBias()).Clone());
					}
				}
			}
			// ignore all about daylight saving time
			catch (InvalidOperationException e)
			{
			}
		}

		// Runs whether or not any shift was applied, so every non-empty result is in local time.
		workingRanges.setStartDateTime(workingRanges.getStartDateTime().toLocalTime().Clone());
		workingRanges.setEndDateTime(workingRanges.getEndDateTime().toLocalTime().Clone());

		return workingRanges;
	}					
}
