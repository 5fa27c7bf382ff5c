/*
 * Writes each calendar id of the query as a nested "{...}" entry, asking for a delimiter before
 * every entry except the first.
 */
package com.aspose.email;

import com.aspose.email.system.Action;

class CalendarListWriter extends Action<Integer> {
    final FreebusyQueryBodyWriter body;
    CalendarListWriter(FreebusyQueryBodyWriter body) {
        this.body = body;
    }
    public final void invoke(final Integer childIndent) {
        // The counter is an array so each CalendarIdWriter reads the current index rather than a
        // copy.
        int[] i = {0};
        while (i[0] < body.query.getCalendarIds().size()) {
            body.writer.writeNested(body.buffer, childIndent.intValue(), i[0] > 0, "{", "}", new CalendarIdWriter(this, i));
            i[0]++;
        }
    }
}
