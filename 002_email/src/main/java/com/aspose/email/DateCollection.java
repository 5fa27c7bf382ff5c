/*
 * Stores dates as DateTime values, while its public methods take and return java.util.Date and
 * convert at each call. DateTime values coming in through the copy constructor, setDateTime and
 * addRange are cloned first. Equality treats the collection as a multiset: the sizes must match
 * and each date must match once, in any order.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.ObjectHelper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.objectmodel.Collection;

import java.util.Date;

/**
 * Represents a collection of dates.
 */
public class DateCollection extends Collection<DateTime> {

	DateCollection() {
		super();
	}

	private DateCollection orEmpty(final DateCollection instance) {
		// With a null source, the copy constructor builds an empty collection instead of failing.
		return instance == null ? new DateCollection() : instance;
	}

	DateCollection(DateCollection value) {
		super();
		for (DateTime time : orEmpty(value)) {
			get_Items().addItem(time.Clone());
		}
	}

	DateTime getDateTime(int index) {
		return super.get_Item(index);
	}

	void setDateTime(int index, DateTime value) {
		super.set_Item(index, value.Clone());
	}

	public Date getItem(int index) {
		return DateTime.toJava(getDateTime(index));
	}

	public void setItem(int index, Date value) {
		setDateTime(index, DateTime.fromJava(value));
	}

	public void add_Item(Date value) {
		addItem(DateTime.fromJava(value));
	}

	/**
	 * Adds a range of objects to the collection.
	 * 
	 * @param c
	 *            The range of objects.
	 */
	public void addRange(Iterable c) {
		// Items may mix Date and DateTime. Any other element type fails the cast with
		// ClassCastException.
		for (Object dateTime : c) {
			if (dateTime instanceof Date)
				get_Items().addItem(DateTime.fromJava((Date) dateTime));
			else
				get_Items().addItem(((DateTime) dateTime).Clone());
		}
	}

	/**
	 * Adds a range of objects to the collection.
	 * 
	 * @param c
	 *            The collection of objects.
	 */
	public void addRange(Collection c) {
		for (Object dateTime : c) {
			if (dateTime instanceof Date)
				get_Items().addItem(DateTime.fromJava((Date) dateTime));
			else
				get_Items().addItem(((DateTime) dateTime).Clone());
		}
	}

	public void sort() {
		ArrayList listHelper = ArrayList.adapter(getIList());
		listHelper.sort();
	}

	public boolean equals(DateCollection another) {
		if (ObjectHelper.referenceEquals(null, another))
			return false;

		if (ObjectHelper.referenceEquals(this, another))
			return true;

		if (size() != another.size())
			return false;

		// Matches are removed from a copy, so each date of the other collection is used once. {d1,
		// d1, d2} against {d1, d2, d2} matches the first d1, finds no second d1, and returns
		// false.
		DateCollection tempCollection = new DateCollection(another);

		for (int i = 0; i < size(); ++i) {
			boolean found = false;

			for (int j = 0; j < tempCollection.size(); ++j) {
				if (get_Item(i).equals(tempCollection.get_Item(j).Clone())) {
					found = true;
					tempCollection.removeAt(j);

					break;
				}
			}

			if (!found) {
				return false;
			}
		}

		return true;
	}

	@Override
	public boolean equals(Object obj) {
		if (ObjectHelper.referenceEquals(null, obj))
			return false;

		if (ObjectHelper.referenceEquals(this, obj))
			return true;

		// Requires the exact runtime type, so an instance of a subclass is never equal.
		if ((ObjectHelper.getType(obj)) != (TypeConverter
				.typeOf(DateCollection.class)))
			return false;

		return equals((DateCollection) obj);
	}

	@Override
	public int hashCode() {
		// A constant hash stays consistent with the order-insensitive equality above.
		return 0;
	}
}
