/*
 * Stores one row's cell values by column name, ignoring case, and accepts only names the owning
 * table's column collection contains. Reads by position turn the ordinal into a name through that
 * collection.
 */
package com.aspose.email;

import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

public class DataRow {

    private final DataTable table;

    private final Map<String, Object> values
            = new ConcurrentSkipListMap<String, Object>(String.CASE_INSENSITIVE_ORDER);

    public DataRow(DataTable table) {
        this.table = table;
    }

    public Object get(String name) {
        return values.get(name);
    }

    public void set(String name, Object value) {
        if (!this.table.getColumns().contains(name)) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{})
                    + name);
        }
        // ConcurrentSkipListMap rejects null values, so setting a cell to null throws
        // NullPointerException. A cell never set reads as null.
        values.put(name, value);

    }

    public Object get(int ordinal) {

        return get(table.getColumns().getColumnName(ordinal));
    }

    public DataTable getTable() {
        return table;
    }
}
