/*
 * Checks that an appointment's stamp can be cleared and set again, and that CalendarDuration adds
 * week counts and measures spans between dates in days.
 */
package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Date;

import org.junit.jupiter.api.Test;

import com.aspose.email.system.DateTime;

class CalendarValueFaultsTest
{
	@Test
	void dateTimeStampCanBeClearedAndSetAgain()
	{
		Appointment appointment = new Appointment();
		// Clears the stamp first so the later set must work from a null value.
		appointment.setDateTimeStampValue(null);
		assertNull(appointment.getDateTimeStamp());

		Date stamp = new Date(1700000000000L);
		appointment.setDateTimeStamp(stamp);
		assertEquals(stamp, appointment.getDateTimeStamp());
	}

	@Test
	void addToShiftsByWeeks()
	{
		DateTime start = new DateTime(2024, 3, 4, 9, 0, 0);
		// Two weeks from Monday 4 March 2024 is 18 March. Minus one week crosses the leap-year
		// February to 26 February.
		assertEquals(new DateTime(2024, 3, 18, 9, 0, 0), new CalendarDuration(2).addTo(start.Clone()));
		assertEquals(new DateTime(2024, 2, 26, 9, 0, 0), new CalendarDuration(-1).addTo(start.Clone()));
	}

	@Test
	void durationBetweenDatesKeepsAllDays()
	{
		DateTime start = new DateTime(2024, 3, 1, 0, 0, 0);
		// 1 March to 11 March is ten days, printed as P10D and equal to a duration built from 10
		// days and zero smaller parts.
		CalendarDuration duration = new CalendarDuration(start.Clone(), new DateTime(2024, 3, 11, 0, 0, 0));
		assertEquals("P10D", duration.toString());
		assertEquals(new CalendarDuration(10, 0, 0, 0), duration);
	}
}
