/*
 * Runs once for each element of a group's error array: it parses one error object with a new
 * ResponseParser and adds it to the group info's error list unless the result is null.
 */
package com.aspose.email;

import com.aspose.email.system.Action;

class ErrorDetailsReader extends Action<Integer> {
    final FreebusyGroupInfoPredicate predicate;
    ErrorDetailsReader(FreebusyGroupInfoPredicate predicate){
        this.predicate = predicate;
    }
    public final void invoke(Integer period) {
        final ErrorDetails[] error = {null};
        new ResponseParser().readError(predicate.reader, error);
        if (error[0] != null) {
            predicate.info[0].getErrorList().addItem(error[0]);
        }
    }
}
