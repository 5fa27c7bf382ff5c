package com.aspose.email;

import com.aspose.email.internal.helpers.ObjectHelper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.collections.objectmodel.Collection;

/**
 * Recurrence collection of days of the week.
 */
public class ByDayCollection extends Collection<ByDay> {

    ByDayCollection() {
    }

    private ByDayCollection nonNullOrNew(ByDayCollection collection) {
        return collection == null ? new ByDayCollection() : collection;
    }

    ByDayCollection(ByDayCollection from) {
        for (ByDay item : nonNullOrNew(from)) {
            get_Items().addItem(item);
        }
    }

    /**
     * Adds the specified recurrence day to the collection.
     * 
     * @param byDay The recurrence day to add.
     */
    public final int add(ByDay byDay) {
        get_Items().addItem(byDay);
        return get_Items().indexOfItem(byDay);
    }

    /**
     * Adds the specified recurrence day to the collection.
     * 
     * @param dayOfWeek The day of the week for the recurrence day to add as an Integer. The nth occurrence will default to 0 for all occurrences.
     */
    public final int add(int dayOfWeek) {
        ByDay byDay = new ByDay(0, dayOfWeek);
        get_Items().addItem(byDay);
        return get_Items().indexOfItem(byDay);
    }

    /**
     * Adds the specified recurrence day to the collection.
     * 
     * @param nthOccurrence The nth occurrence of the for the recurrence day to add as an Integer. Passing 0 for nth occurrence will represent ALL of the days of the
     * month.
     * Passing "1,DayOfWeek.Monday" will represent the first Monday of the month.
     * @param dayOfWeek
     */
    public final int add(int nthOccurrence, int dayOfWeek) {
        ByDay byDay = new ByDay(nthOccurrence, dayOfWeek);
        get_Items().addItem(byDay);
        return get_Items().indexOfItem(byDay);
    }

    public ByDay get(int index) {
        return this.get_Item(index);
    }

    public void set(int index, ByDay value) {
        this.set_Item(index, value);
    }

    /**
     * Determines if the specified occurrence is contained in the collection for the parameter "year".
     * 
     * @param byDay The recurrence day to check.
     * @param year The year to check the specified recurrence on.
     * @return True if the specified recurrence exists in this collection for the specified year.
     */
    final boolean containsOccurrence(ByDay byDay, int year) {
        for (int i = 0; i < this.size(); i++) {
            ByDay byDayInList = get_Items().get_Item(i);
            if (byDayInList.getDayOfWeek() == byDay.getDayOfWeek())
                if (byDayInList.isAllOccurrences() || ByDayCalculator.normalizeOccurrence(byDayInList.getNthOccurrence(), year) == ByDayCalculator.normalizeOccurrence(byDay.getNthOccurrence(), year))
                    return true;
        }
        return false;
    }

    /**
     * Determines whether the day of week is in the collection.
     * 
     * @param dayOfWeek The day of week of the recurrence day to check.
     * @return True if the day of week is contained in the collection.
     */
    public final boolean contains(int dayOfWeek) {
        for (int i = 0; i < this.size(); i++) {
            if (get_Items().get_Item(i).getDayOfWeek() == dayOfWeek)
                return true;
        }
        return false;
    }

    public boolean equals(ByDayCollection other) {
        if (ObjectHelper.referenceEquals(null, other))
            return false;

        if (ObjectHelper.referenceEquals(this, other))
            return true;

        if (this.size() != other.size())
            return false;

        ByDayCollection dup = new ByDayCollection(other);
        for (int i = 0; i < this.size(); i++) {
            boolean found = false;
            for (int j = 0; j < dup.size(); j++) {
                if (get_Item(i).equals(dup.get_Item(j))) {
                    found = true;
                    dup.removeAt(j);
                    break;
                }
            }

            if (!found)
                return false;
        }
        return true;

    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj))
            return false;

        if (ObjectHelper.referenceEquals(this, obj))
            return true;

        if (ObjectHelper.getType(obj) != TypeConverter.getType(ByDayCollection.class))
            return false;

        return this.equals((ByDayCollection) obj);
    }

    @Override
    public int hashCode() {
        return 0;
    }

}
