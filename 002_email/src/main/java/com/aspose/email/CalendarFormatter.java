package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.Action;

class CalendarFormatter extends ObjectWriter {
    /**
     * Add calendar fields.
     *
     * @param buffer        The buffer used to format data.
     * @param depth         The offset depth.
     * @param plainTextMode Whether data output is plain text
     *                      <p>
     *                      or html text.
     * @param hyperlinkPath The path used to construct hyper link.
     * @param calendar      The calendar object to append.
     */
    public final void appendCalendarFields(final TextBuffer buffer, final int depth, boolean plainTextMode, String hyperlinkPath, final Calendar calendar) {
        appendBlock(buffer, depth, plainTextMode,
                StringHelper.isNullOrEmpty(hyperlinkPath) ? "{" : StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{hyperlinkPath}),
                "}", new Action() {
            public void appendFields(Integer newDepth) {
                appendProperty(buffer, newDepth.intValue(), false, StringDecoder.decode(new byte[]{}), Calendar.CALENDAR_KIND);
                if (!StringHelper.isNullOrEmpty(calendar.getId()))
                    appendField(buffer, newDepth.intValue(), "", calendar.getId());

                if (!StringHelper.isNullOrEmpty(calendar.getSummary()))
                    appendField(buffer, newDepth.intValue(), StringDecoder.decode(new byte[]{}), calendar.getSummary()); //Optional attribute

                if (!StringHelper.isNullOrEmpty(calendar.getDescription()))
                    appendField(buffer, newDepth.intValue(), StringDecoder.decode(new byte[]{}), calendar.getDescription()); //Optional attribute

                if (!StringHelper.isNullOrEmpty(calendar.getLocation()))
                    appendField(buffer, newDepth.intValue(), StringDecoder.decode(new byte[]{}), calendar.getLocation());    //Optional attribute

                if (!StringHelper.isNullOrEmpty(calendar.getTimeZone()))
                    appendField(buffer, newDepth.intValue(), StringDecoder.decode(new byte[]{}), calendar.getTimeZone());    //Optional attribute
            }

            @Override
            public void invoke(Object o) {
                appendFields((Integer) o);
            }
        });
    }

    /**
     * Formats the given calendar object to string.
     *
     * @param calendar The calendar object to format.
     * @return The string that represents calendar object.
     */
    public final String formatCalendar(Calendar calendar) {
        TextBuffer buffer = new TextBuffer();

        appendCalendarFields(buffer, 0, false, null, calendar);

        return buffer.toString();
    }
}
