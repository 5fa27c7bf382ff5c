/*
 * Checks that a last-weekday time zone rule gives a date inside its own month, and that exception
 * info reads 8-bit subject and location strings.
 */
package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import com.aspose.email.internal.io.LittleEndianReader;
import com.aspose.email.internal.io.LittleEndianWriter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.io.MemoryStream;

class MapiCalendarFaultsTest
{
	@Test
	void lastWeekdayRuleStaysInItsMonth()
	{
		// last Sunday of March at 02:00
		MapiCalendarTimeZoneRule rule = new MapiCalendarTimeZoneRule();
		rule.setMonth(3);
		rule.setDayOfWeek(0);
		// Position 5 stands for the last such weekday in the month.
		rule.setPosition(5);
		rule.setHour(2);

		// 31 March 2023 is a Friday, so the last Sunday is the 26th. In 2024 the 31st is itself a
		// Sunday.
		assertEquals(new DateTime(2023, 3, 26, 2, 0, 0), rule.getDateForYear(2023));
		assertEquals(new DateTime(2024, 3, 31, 2, 0, 0), rule.getDateForYear(2024));
	}

	@Test
	void exceptionInfoReadsEightBitSubjectAndLocation()
	{
		// ExceptionInfo: start, end, original start, override flags (subject | location), then the 8-bit texts
		MemoryStream stream = new MemoryStream();
		LittleEndianWriter writer = new LittleEndianWriter(stream);
		writer.writeInt32(0);
		writer.writeInt32(60);
		writer.writeInt32(0);
		writer.writeUInt16(0x11);
		// Each text is preceded by two 16-bit counts: first the length plus one, then the length.
		// Meeting has 7 characters, written as 8 then 7.
		writer.writeUInt16(8);
		writer.writeUInt16(7);
		writer.writeBytes("Meeting".getBytes());
		// Hall1 has 5 characters: 6, then 5.
		writer.writeUInt16(6);
		writer.writeUInt16(5);
		writer.writeBytes("Hall1".getBytes());
		writer.flush();
		stream.setPosition(0);

		MapiCalendarExceptionInfo info = new MapiCalendarExceptionInfo(new LittleEndianReader(stream), null);
		assertEquals("Meeting", info.getSubject());
		assertEquals("Hall1", info.getLocation());
	}
}
