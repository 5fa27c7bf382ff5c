/*
 * Serves as a base for calendar components that are ordered by the date-time of their DTSTART
 * parameter. equals reuses that comparison, so two items are equal when their start times compare
 * equal. hashCode is taken from the toString text instead. The class also exposes typed getters
 * for three parameters.
 */
package com.aspose.email;
import com.aspose.email.internal.helpers.ObjectHelper;

import com.aspose.email.internal.types.TypeConverter;

abstract class SortableItem extends VComponent implements Comparable
{
	static final String propertyNamespace = StringDecoder.decode(new byte[]{});

	static final String propertyPrefix = StringDecoder.decode(new byte[]{});

	/**
	 * The parameter is cast to the getter's return type, so a parameter of another type throws
	 * ClassCastException.
	 */
	public DateProperty getDateValue()
	{
		return (DateProperty)getParameter(CalendarProperty.DTSTART);
	}

	public ValueTextProperty getSecondaryValue()
	{
		return (ValueTextProperty)getParameter(CalendarProperty.TZOFFSETFROM);
	}

	public ValueBlobProperty getTertiaryValue()
	{
		return (ValueBlobProperty)getParameter(ContentLine.textConstantCapH);
	}

	protected SortableItem(String name)
	{
		super(name);
	}

	protected SortableItem(String name, PropertyList propertyList)
	{
		super(name, propertyList);
	}

	/**
	 * Returns 1 for a null item. A missing DTSTART on this item returns -1 before the other item
	 * is checked; a missing DTSTART only on the other returns 1.
	 */
	public final int compareToItem(SortableItem o)
	{
		if (o == null)
		{
			return 1;
		}

		DateProperty thisDate = (DateProperty)getParameter(CalendarProperty.DTSTART);
		DateProperty otherDate = (DateProperty)o.getParameter(CalendarProperty.DTSTART);
		if (thisDate == null)
		{
			return -1;
		}

		if (otherDate == null)
		{
			return 1;
		}

		return thisDate.getValue2().getDateTime().compareTo(otherDate.getValue2().getDateTime().Clone());
	}

	@Override
	public boolean equals(Object obj)
	{
		// Any object that is not a SortableItem, including null, is unequal.
		SortableItem item = TypeConverter.castOrNull(obj, SortableItem.class);
		if (ObjectHelper.referenceEquals(item, null))
		{
			return false;
		}

		return compareToItem(item) == 0;
	}

	@Override
	public int hashCode()
	{
		// The hash comes from the full toString text, not from the start time that equals
		// compares.
		return toString().hashCode();
	}

	@Override
	public int compareTo(Object o)
	{
		return this.compareToItem((SortableItem)o);
	}
}
