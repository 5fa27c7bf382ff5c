/*
 * Formats a Calendar as indented text between an opening marker and a closing "}". writeCalendar
 * passes writeNested the markers and an Action callback, and the callback writes the calendar's
 * fields at the Integer indent it receives. formatCalendar runs this on a fresh TextBuffer at
 * indent 0 with no name and returns the text.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.Action;

/** Class to format calendars as simple text. */
class CalendarWriter2 extends TextFormatter {
	/**
	 * Writes calendar to the text format.
	 * 
	 * @param buffer
	 *            The buffer to write calendar to.
	 * @param calendar
	 *            calendar
	 */
	public final void writeCalendar(final TextBuffer buffer, final int indent,
			boolean disindent, String name, final Calendar calendar) {
		// A null or empty name gives a bare "{". Otherwise the name is formatted into a pattern to
		// form the opening marker.
		writeNested(buffer, indent, disindent,
				StringHelper.isNullOrEmpty(name) ? "{"
						: StringHelper.format(StringDecoder.decode(new byte[]{}),
								new Object[]{name}), "}",
				new Action() {
					public void writeFields(Integer i) {
						// The kind line is always written. Id, summary, description, location and
						// time zone are each skipped when null or empty, so a calendar with only
						// an id produces two field lines.
						writeText(buffer, i.intValue(), false,
								StringDecoder.decode(new byte[]{}),
								Calendar.CALENDAR_KIND);

						if (!StringHelper.isNullOrEmpty(calendar.getId()))
							writeText(buffer, i.intValue(), "",
									calendar.getId());

						if (!StringHelper.isNullOrEmpty(calendar.getSummary()))
							writeText(buffer, i.intValue(),
									StringDecoder.decode(new byte[]{}),
									calendar.getSummary());

						if (!StringHelper.isNullOrEmpty(calendar.getDescription()))
							writeText(buffer, i.intValue(),
									StringDecoder.decode(new byte[]{}),
									calendar.getDescription());

						if (!StringHelper.isNullOrEmpty(calendar.getLocation()))
							writeText(buffer, i.intValue(),
									StringDecoder.decode(new byte[]{}),
									calendar.getLocation());

						if (!StringHelper.isNullOrEmpty(calendar.getTimeZone()))
							writeText(buffer, i.intValue(),
									StringDecoder.decode(new byte[]{}),
									calendar.getTimeZone());
					}

					@Override
					public void invoke(Object obj) {
						// Adapts the generic Action interface: the object passed in is cast to
						// Integer and used as the indent.
						writeFields((Integer) obj);
					}
				});
	}

	public final String formatCalendar(Calendar calendar) {
		TextBuffer writer = new TextBuffer();
		// Passing a null name selects the bare "{" opening marker.
		writeCalendar(writer, 0, false, null, calendar);
		return writer.toString();
	}
}
