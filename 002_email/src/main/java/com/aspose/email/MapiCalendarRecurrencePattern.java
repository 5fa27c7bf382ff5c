package com.aspose.email;

import com.aspose.email.internal.io.LittleEndianReader;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

import java.util.Date;

/**
 *  Represents Recurrence data to be used in an MapiCalendarRecurrence object. 
 * 
*/
public abstract class MapiCalendarRecurrencePattern {
    
    private DateTime startDate = new DateTime();
    
    private DateTime endDate = new DateTime();
    
    private int frequency;
    
    private int patternType;
    
    private int calendarType;
    
    private int endType;
    
    private long occurrenceCount;
    
    private int weekStartDay;
    
    private final IGenericList<MapiCalendarExceptionInfo> exceptions = new List();
    
    private final IGenericList<DateTime> deletedInstanceDates = new List();
    
    private final IGenericList<DateTime> modifiedInstanceDates = new List();
    
    private boolean slidingFlag;
    
    private MapiCalendarTimeZone timeZone;
    
    void setTimeZone(MapiCalendarTimeZone value) {
        timeZone = value;
    }
    
    final Date toDate(DateTime value) {
        DateTime dateTime = value.Clone();
        if (timeZone != null) {
            dateTime = timeZone.fromUtc(dateTime);
        }
        return DateTime.toJava(dateTime);
    }
    
    abstract int getInterval();
    
    /**
     *  Provides start time of this recurring appointment.
     * 
    */
    public final Date getStartDate() {
        return toDate(getStartDateValue());
    }

    DateTime getStartDateValue() {
        return startDate;
    }
    
    /**
     *  Sets the start time of this recurring appointment.
     * 
    */
    public final void setStartDate(Date value) {
        setStartDateValue(DateTime.fromJava(value));
    }

    void setStartDateValue(DateTime value) {
        value.CloneTo(startDate);
    }
    
    /**
     *  Gets the end time for this recurring appointment.
     * 
    */
    public final Date getEndDate() {
        return toDate(getEndDateValue());
    }

    DateTime getEndDateValue() {
        return endDate;
    }
    
    /**
     *  Sets the end time for this recurring appointment.
     * 
    */
    public final void setEndDate(Date value) {
        setEndDateValue(DateTime.fromJava(value));
    }

    void setEndDateValue(DateTime value) {
        value.CloneTo(endDate);
    }
    
    /**
     *  Gets the period of the recurrence pattern.
     * 
    */
    public abstract long getPeriod();
    
    /**
     *  Sets the period of the recurrence pattern.
     * 
    */
    public abstract void setPeriod(long value);
    
    /**
     *  Provides the MapiCalendarRecurrenceFrequency of this recurring appointment.
     * 
    */
    public int getFrequency() {
        return frequency;
    }
    
    /**
     *  Sets the MapiCalendarRecurrenceFrequency of this recurring appointment.
     * 
    */
    protected final void setFrequency(int value) {
        frequency = value;
    }
    
    /**
     *  Gets the first day of the week to display the recurrence calendar.
     * 
    */
    public final int getWeekStartDay() {
        return weekStartDay;
    }
    
    /**
     *  Sets the first day of the week to display the recurrence calendar.
     * 
    */
    public final void setWeekStartDay(int value) {
        weekStartDay = value;
    }
    
    /**
     *  Provides the number of times this appointment occurs.
     * 
    */
    public final long getOccurrenceCount() {
        return occurrenceCount;
    }
    
    /**
     *  Sets the number of times this appointment occurs.
     * 
    */
    public final void setOccurrenceCount(long value) {
        occurrenceCount = value;
    }
    
    /**
     *  Provides either MapiCalendarPatternType of this recurring appointment.
     * 
    */
    public final int getPatternType() {
        return patternType;
    }
    
    /**
     *  Sets the pattern type of this recurring appointment.
     * 
    */
    public final void setPatternType(int value) {
        patternType = value;
    }
    
    /**
     *  Provides the calendar type of this recurring appointment.
     * 
    */
    public final int getCalendarType() {
        return calendarType;
    }
    
    /**
     *  Sets the calendar type of this recurring appointment.
     * 
    */
    public final void setCalendarType(int value) {
        calendarType = value;
    }
    
    /**
     *  Provides either MapiCalendarRecurrenceEndType of this recurring appointment.
     * 
    */
    public final int getEndType() {
        return endType;
    }
    
    /**
     *  Sets the end type of this recurring appointment.
     * 
    */
    public final void setEndType(int value) {
        endType = value;
    }
    
    /**
     *  Gets a value indicating whether the calendar recurrence instances are sliding.
     * 
    */
    public final boolean getSlidingFlag() {
        return slidingFlag;
    }
    
    /**
     *  Sets a value indicating whether the calendar recurrence instances are sliding.
     * 
    */
    public final void setSlidingFlag(boolean value) {
        slidingFlag = value;
    }
    
    /**
     *  Gets the exceptions of the recurring appointment.
     * 
    */
    public final IGenericList<MapiCalendarExceptionInfo> getExceptions() {
        return exceptions;
    }
    
    /**
     *  Gets the recurring instances that have been deleted from the recurring item.
     * 
    */
    public IGenericList<Date> getDeletedInstanceDates() {
        return new DateTimeListWrapper(deletedInstanceDates);
    }

    IGenericList<DateTime> getDeletedInstanceDateValues() {
        return deletedInstanceDates;
    }
    
    /**
     *  Gets the recurring instances that have been modified in the recurring item.
     * 
    */
    public IGenericList<Date> getModifiedInstanceDates() {
        return new DateTimeListWrapper(modifiedInstanceDates);
    }

    IGenericList<DateTime> getModifiedInstanceDateValues() {
        return modifiedInstanceDates;
    }
    
    abstract void readPattern(LittleEndianReader reader);
    
    abstract RecurrenceData getRecurrenceRule();
}
