/*
 * Writes the calendar id at the index held in the shared one-element array, so the id it writes
 * follows the caller's loop counter when it runs.
 */
package com.aspose.email;

import com.aspose.email.system.Action;

class CalendarIdWriter extends Action<Integer> {
    final int[] i;
    final CalendarListWriter parent;
    CalendarIdWriter(CalendarListWriter parent, int[] i) {
        this.parent = parent;
        this.i = i;
    }
    public final void invoke(Integer lastIndent) {
        parent.body.writer.writeText(parent.body.buffer, lastIndent.intValue(), false, "", (String) parent.body.query.getCalendarIds().get_Item(i[0]));
    }
}
