/*
 * List of VComponent items whose text form is every item's toString joined in order, with lookups
 * by component name.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

class HeaderList extends List<VComponent> {
    public HeaderList() {
    }

    /**
     Returns a String that represents the object.
     @return A String that represents the object.
     **/
    @Override
    public String toString() {
        TextBuffer text = new TextBuffer();
        Iterator<VComponent> x = iterator();
        while (x.hasNext()) {
            text.append(x.next().toString());
        }

        return text.toString();
    }

    /**
     * Returns the first component whose name matches by StringHelper.areEqual, or null when none
     * does.
     */
    public final VComponent findByName(String name) {
        for (VComponent component : this) {
            if (StringHelper.areEqual(component.getName(), name)) {
                return component;
            }
        }

        return null;
    }

    /**
     * Returns a new list, possibly empty, holding every match in its original order; the matching
     * components are shared, not copied.
     */
    public final HeaderList filterByName(String name) {
        HeaderList list = new HeaderList();

        for (VComponent component : this) {
            if (StringHelper.areEqual(component.getName(), name)) {
                list.addItem(component);
            }
        }

        return list;
    }
}
