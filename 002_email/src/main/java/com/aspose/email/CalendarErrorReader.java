/*
 * Runs once for each element of a calendar's error array: it parses one error object from the
 * shared reader and appends it to that calendar's info when the parse yields one.
 */
package com.aspose.email;

import com.aspose.email.system.Action;

class CalendarErrorReader extends Action<Integer> {
    final FreebusyCalendarInfoPredicate predicate;
    CalendarErrorReader(FreebusyCalendarInfoPredicate predicate){
        this.predicate = predicate;
    }
    public final void invoke(Integer obj) {
        final ErrorDetails[] error = {null};
        new ResponseParser().readError(predicate.reader, error);
        if (error[0] != null) {
            predicate.info[0].getErrorList().addItem(error[0]);
        }
    }
}
