/*
 * Adapts a list of DateTime values to IGenericList<Date> by keeping a reference to it. Each call
 * converts its Date argument with DateTime.fromJava, delegates to the wrapped list, and converts
 * any result back with DateTime.toJava, so changes appear in both views. DateIterator applies the
 * same conversion to the wrapped enumerator one element at a time.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.exceptions.NotImplementedException;

import java.util.Date;

public class DateTimeListWrapper implements IGenericList<Date> {

	private final IGenericList<DateTime> instance;

	public DateTimeListWrapper(IGenericList<DateTime> instance) {
		this.instance = instance;
	}

	@Override
	public void addItem(Date item) {
		instance.addItem(DateTime.fromJava(item));
	}

	@Override
	public void clear() {
		instance.clear();
	}

	@Override
	public boolean containsItem(Date item) {
		DateTime date = DateTime.fromJava(item);

		// Each stored value is converted to universal time before it is compared with the
		// converted argument. removeItem, by contrast, passes the converted value straight to the
		// wrapped list.
		for (DateTime instanceDate : instance) {
			if (instanceDate.toUniversalTime().equals(date)) {
				return true;
			}
		}

		return false;
	}

	@Override
	public void copyToTArray(Date[] array, int index) {
		// Copying to an array always throws NotImplementedException; iterate or use get_Item
		// instead.
		throw new NotImplementedException();
	}

	@Override
	public boolean isReadOnly() {
		return instance.isReadOnly();
	}

	@Override
	public boolean removeItem(Date item) {
		return instance.removeItem(DateTime.fromJava(item));
	}

	@Override
	public int size() {
		return instance.size();
	}

	@Override
	public IGenericEnumerator<Date> iterator() {
		return new DateIterator(instance.iterator());
	}

	class DateIterator implements IGenericEnumerator {

		private final IGenericEnumerator<DateTime> iterator;

		public DateIterator(IGenericEnumerator<DateTime> iterator) {
			this.iterator = iterator;
		}

		@Override
		public boolean hasNext() {
			return iterator.hasNext();
		}

		@Override
		public void reset() {
			iterator.reset();
		}

		@Override
		public void remove() {
			iterator.remove();
		}

		@Override
		public void dispose() {
			iterator.dispose();
		}

		/**
		 * Converts lazily, one element per call, so position and reset stay with the wrapped
		 * enumerator.
		 */
		public Date nextDate() {
			return DateTime.toJava(iterator.next());
		}

		@Override
		public Object next() {
			return nextDate();
		}

	}

	@Override
	public Date get_Item(int index) {
		return DateTime.toJava(instance.get_Item(index));
	}

	@Override
	public int indexOfItem(Date item) {
		// Lookup by index is not supported; always reports "not found".
		return -1;
	}

	@Override
	public void insertItem(int index, Date item) {
		instance.insertItem(index, DateTime.fromJava(item));

	}

	@Override
	public void removeAt(int index) {
		instance.removeAt(index);

	}

	@Override
	public void set_Item(int index, Date item) {
		instance.set_Item(index, DateTime.fromJava(item));

	}

}
