/*
 * Checks that a content parameter keeps its size limit when its file date is set, and that format
 * patterns cut fractions of a second. It also checks that a rule with a numeric year yields a
 * fixed date, and that a day-based duration prints and applies in full.
 */
package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;

class DateAndParamsFaultsTest
{
	@Test
	void settingFileDateKeepsSizeLimit()
	{
		// The size limit of 5 must survive setFile.
		ContentParams params = new ContentParams("DAILY", 5);
		params.setFile(new DateTimeBase(new DateTime(2024, 3, 4, 9, 0, 0)));
		assertEquals(5, params.getSizeLimit());
	}

	@Test
	void fractionOfSecondUsesMilliseconds()
	{
		DateTime value = new DateTime(2024, 3, 4, 9, 0, 0, 678);
		// With 678 ms, ff keeps two digits by cutting, giving 67 rather than 68. FF on 600 ms
		// drops the trailing zero, giving 6.
		assertEquals("67", CustomDateFormatter.format(value, "ff", TimeSpan.MinValue));
		assertEquals("6", CustomDateFormatter.format(new DateTime(2024, 3, 4, 9, 0, 0, 600), "FF", TimeSpan.MinValue));
	}

	@Test
	void ruleWithNumericYearBuildsDate()
	{
		DstRule rule = new DstRule(0, "02:00:00", (short) 3, (short) 10, "Sunday", "2024");
		// 3 October 2024 is a Thursday, so the Sunday name does not move the date here.
		assertEquals(new DateTime(2024, 10, 3, 2, 0, 0), rule.toDateTime(2024));
	}

	@Test
	void durationBetweenDatesAppliesAndPrintsAllDays()
	{
		DateTime start = new DateTime(2024, 3, 1, 0, 0, 0);
		DateTime end = new DateTime(2024, 3, 11, 0, 0, 0);
		// 1 to 11 March is ten days: printed as P10D, and adding it back to the start gives the
		// end.
		Duration2 duration = new Duration2(start.Clone(), end.Clone());
		assertEquals("P10D", duration.toString());
		assertEquals(end, duration.applyTo(start.Clone()));
	}
}
