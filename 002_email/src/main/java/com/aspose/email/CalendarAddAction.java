package com.aspose.email;

import com.aspose.email.system.Action;

class CalendarAddAction extends Action
{
    final CalendarJsonReader$7 owner;

    CalendarAddAction(CalendarJsonReader$7 owner)
    {
        super();
        this.owner = owner;
    }

    public void addCalendar(Integer reader)
    {
        ExtendedCalendar[] calendarRef = { null };
        owner.outer.readExtendedCalendar(owner.reader, calendarRef);

        if (calendarRef[0] != null)
        {
            owner.calendarList.addItem(calendarRef[0]);
        }
    }

    @Override
    public void invoke(Object p)
    {
        addCalendar((Integer)p);
    }
}
