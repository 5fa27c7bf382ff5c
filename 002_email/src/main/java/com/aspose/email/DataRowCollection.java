/*
 * Keeps a table's rows in insertion order in a copy-on-write list, so readers iterate a snapshot
 * while rows are added. Rows are appended whole or built from an array of values, which is checked
 * against the column count and matched to columns by position.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.collections.IEnumerator;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DataRowCollection implements ICollection<DataRow> {

	class RowIterator implements IEnumerator {
		private Iterator<DataRow> iterator;

		public RowIterator() {
			this.iterator = rows.iterator();
		}

		@Override
		public void remove() {
			// Snapshot iterators of CopyOnWriteArrayList do not support removal, so this throws
			// UnsupportedOperationException.
			iterator.remove();
		}

		@Override
		public boolean hasNext() {
			return iterator.hasNext();
		}

		public DataRow nextRow() {
			return iterator.next();
		}

		@Override
		public void reset() {
			// A fresh snapshot, so rows added since the previous one become visible.
			this.iterator = rows.iterator();
		}

		@Override
		public Object next() {
			return nextRow();
		}
	}

	private final List<DataRow> rows = new CopyOnWriteArrayList<DataRow>();

	private final DataTable table;

	public DataRowCollection(DataTable dataTable) {
		this.table = dataTable;
	}

	@Override
	public IEnumerator<DataRow> iterator() {
		return new RowIterator();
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
		return rows.size();
	}

	public DataRow get(int i) {
		return rows.get(i);
	}

	public void add(DataRow dataRow) {
		rows.add(dataRow);
	}

	public void add(Object[] objects) {
		if (table.getColumns().size() != objects.length) {
			throw new IllegalArgumentException(StringDecoder.decode(new byte[]{})
					+ objects.length);
		}

		DataRow row = table.newRow();
		// Value i goes to the column with ordinal i. With columns Name(0) and Size(1), {"a", 5}
		// sets Name to "a" and Size to 5. The row is added only after every set succeeds, so a
		// failure leaves the collection unchanged.
		for (int i = 0; i < objects.length; i++) {
			row.set(table.getColumns().getColumnName(i), objects[i]);
		}
		add(row);
	}

}
