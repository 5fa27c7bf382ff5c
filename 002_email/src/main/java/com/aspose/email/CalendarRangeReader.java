/*
 * Runs once for each element of a calendar's array of ranges: it reads one range through the
 * enclosing FreebusyReader and appends it to the calendar info when the read produced one.
 */
package com.aspose.email;

import com.aspose.email.system.Action;

class CalendarRangeReader extends Action<Integer> {
    final FreebusyCalendarInfoPredicate predicate;
    CalendarRangeReader(FreebusyCalendarInfoPredicate predicate) {
        this.predicate = predicate;
    }
    public final void invoke(Integer period) {
        final Range[] range = {null};
        predicate.outer.readRange(predicate.reader, range);
        if (range[0] != null) {
            predicate.info[0].getRangeList().addItem(range[0]);
        }
    }
}
