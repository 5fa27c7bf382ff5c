/*
 * Field handler for one group's freebusy object. It creates the group info on the first field,
 * then uses the name's index in propertyNames: index 3 reads an array of calendar id strings and
 * index 2 an array of errors. The name is looked up as given, without normalizing.
 */
package com.aspose.email;

import com.aspose.email.system.Predicate;
import com.aspose.email.system.io.StreamReader;

class FreebusyGroupInfoPredicate extends Predicate<String> {
    final FreebusyReader outer;
    FreebusyGroupInfoPredicate(FreebusyReader outer, FreebusyGroupInfo[] info, StreamReader reader) {
        this.outer = outer;
        this.info = info;
        this.reader = reader;
    }
    final FreebusyGroupInfo[] info;
    final StreamReader reader;
    public final boolean invoke(String name) {
        // One slot shared by every GroupInfoIdReader made in this call, which reuses it for each
        // string it reads.
        final String[] value = {null};
        if (info[0] == null) {
            info[0] = new FreebusyGroupInfo();
        }
        switch (outer.propertyNames.indexOf(name)) {
            case 3: {
                outer.readArrayElements(reader, new GroupInfoIdReader(this, value));
                break;
            }
            case 2: {
                outer.readArrayElements(reader, new ErrorDetailsReader(this));
            }
        }
        return true;
    }
}
