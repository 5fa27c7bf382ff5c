/*
 * Two-way map between message numbers and unique ids that also keeps its entries in insertion
 * order for iteration. addEntry writes each pair to both dictionaries and a clone of it to the
 * list. This keeps lookups in either direction and the iterator in step.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;

class UidlMap implements IGenericEnumerable<KeyValuePair<Integer, String>> {

    private Dictionary<String, Integer> nameToId = new Dictionary<String, Integer>();
    private Dictionary<Integer, String> idToName = new Dictionary<Integer, String>();
    private List<KeyValuePair<Integer, String>> entries = new List<KeyValuePair<Integer, String>>();

    public UidlMap() {}

	public final int getIdByUid(String name) {
        // Returns -1 when the uid is unknown.
        return nameToId.containsKey(name) ? (int)nameToId.get_Item(name): -1;
    }

    public final String getUidById(int id) {
        // Returns null when the number is unknown.
        return idToName.containsKey(id) ? idToName.get_Item(id) : null;
    }

	public final void add(int id,  String name) {
        addEntry(new KeyValuePair<Integer, String>(id, name));
    }

	public final void addEntry(KeyValuePair<Integer, String> item) {
        nameToId.addItem(item.getValue(), item.getKey());
        idToName.addItem(item.getKey(), item.getValue());
        entries.addItem(item.Clone());
    }

    @Override
    public final IGenericEnumerator<KeyValuePair<Integer, String>> iterator() {
        return entries.iterator();
    }

    /**
     * Builds one Pop3MessageInfo per entry, in the order the entries were added.
     */
    public static Pop3MessageInfoCollection toMessageInfoCollection(UidlMap map)	{
		Pop3MessageInfoCollection infosCollection = new Pop3MessageInfoCollection();

		for (Object item : map) {
			KeyValuePair pair = (KeyValuePair)item;
			infosCollection.addItem( new Pop3MessageInfo(((Integer)pair.getKey()).intValue(), (String)pair.getValue()));
		}
		return infosCollection;
	}
}
