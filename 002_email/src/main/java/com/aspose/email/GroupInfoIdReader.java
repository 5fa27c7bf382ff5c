/*
 * Runs once for each element of a group's array of calendar ids: it reads one string into the slot
 * shared with its predicate and records it in the group info.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.Action;

class GroupInfoIdReader extends Action<Integer> {
    final FreebusyGroupInfoPredicate predicate;
    final String[] value;
    GroupInfoIdReader(FreebusyGroupInfoPredicate predicate, String[] value) {
        this.predicate = predicate;
        this.value = value;
    }
    public final void invoke(Integer period) {
        predicate.outer.readString(predicate.reader, value);
        // Null or empty entries are skipped, so the list can be shorter than the array read.
        if (!StringHelper.isNullOrEmpty(value[0])) {
            predicate.info[0].getCalendarIdList().addItem(value[0]);
        }
    }
}
