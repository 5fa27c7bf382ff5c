/*
 * A list of SizedValueBase entries. toArray returns a typed array that toItemArray builds by
 * copying the items one index at a time.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

class SizedItemList extends List<SizedValueBase> {

    public SizedItemList() {
    }

    /**
     * Each call makes a new array, but its elements are the list's own objects.
     */
    public SizedValueBase[]toItemArray() {
        SizedValueBase[] items = new SizedValueBase[this.size()];
        for (int i = 0; i < this.size(); i++) items[i] = this.get_Item(i);
        return items;
    }

    @Override
    public Object[] toArray() {
        return toItemArray();
    }
}
