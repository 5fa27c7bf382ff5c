/*
 * Holds a table's columns keyed by name, ignoring case, and numbers each column in the order it is
 * added. Lookups by name go straight to the map. Lookups by ordinal scan every column, because the
 * map iterates in name order rather than insertion order. ColumnIterator walks the same live map,
 * so its remove deletes the column from the collection.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.collections.IEnumerator;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

public class DataColumnCollection implements ICollection<DataColumn> {

	/**
	 * Sorted by name ignoring case, so "Id" and "ID" are one key and iteration is alphabetical
	 * rather than by ordinal.
	 */
	private final Map<String, DataColumn> columnsByName
			= new ConcurrentSkipListMap<String, DataColumn>(String.CASE_INSENSITIVE_ORDER);

	private final DataTable table;

	public DataColumnCollection(DataTable dataTable) {
		this.table = dataTable;
	}

	class ColumnIterator implements IEnumerator {

		private Iterator<DataColumn> iterator;

		public ColumnIterator() {
			this.iterator = columnsByName.values().iterator();
		}

		@Override
		public void remove() {
			iterator.remove();
		}

		@Override
		public boolean hasNext() {
			return iterator.hasNext();
		}

		public DataColumn nextColumn() {
			return iterator.next();
		}

		@Override
		public void reset() {
			this.iterator = columnsByName.values().iterator();
		}

		@Override
		public Object next() {
			return nextColumn();
		}
	}

	@Override
	public IEnumerator<DataColumn> iterator() {
		return new ColumnIterator();
	}

	@Override
	public void copyTo(Array array, int index) {
		// Copying is not supported; does nothing.
	}

	@Override
	public Object getSyncRoot() {
		return null;
	}

	@Override
	public boolean isSynchronized() {
		return false;
	}

	@Override
	public int size() {
		return columnsByName.size();
	}

	public boolean contains(String name) {
		return columnsByName.containsKey(name);
	}

	public void add(DataColumn dataColumn) {
		// The ordinal is the count before insertion, so a column added after two others gets
		// ordinal 2. A name equal to an existing one, ignoring case, replaces that column.
		dataColumn.setOrdinal(columnsByName.size());
		this.columnsByName.put(dataColumn.getColumnName(), dataColumn);
	}

	public void add(String columnName) {
		DataColumn column = new DataColumn();
		column.setColumnName(columnName);
		column.setOrdinal(columnsByName.size());
		this.columnsByName.put(columnName, column);
	}

	/**
	 * This is a linear scan because map order is by name. An ordinal that no column carries falls
	 * through to the exception.
	 */
	public String getColumnName(int ordinal) {
		for (DataColumn column : columnsByName.values()) {
			if (column.getOrdinal() == ordinal) {
				return column.getColumnName();
			}
		}

		throw new IllegalArgumentException(StringDecoder.decode(new byte[]{})
				+ ordinal);
	}
}
