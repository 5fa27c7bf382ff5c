/*
 * Callback that reads one extended calendar from the owner predicate's reader and appends it to
 * the owner's list. The one-element array is the out parameter that readExtendedCalendar fills,
 * and a null result adds nothing.
 */
package com.aspose.email;

import com.aspose.email.system.Action;

class CalendarAddAction extends Action
{
    final CalendarListPredicate owner;

    CalendarAddAction(CalendarListPredicate owner)
    {
        super();
        this.owner = owner;
    }

    public void addCalendar(Integer reader)
    {
        ExtendedCalendar[] calendarRef = { null };
        owner.owner.readExtendedCalendar(owner.reader, calendarRef);

        if (calendarRef[0] != null)
        {
            owner.list.addItem(calendarRef[0]);
        }
    }

    @Override
    public void invoke(Object p)
    {
        addCalendar((Integer)p);
    }
}
