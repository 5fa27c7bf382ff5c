package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;

import java.util.Date;

/**
 * Specifies a daily recurrence pattern.
 * 
 */
public class DailyRecurrencePattern extends RecurrencePattern {
    private int dailyInterval = 1;

    /**
     * Initializes a new instance of the DailyRecurrencePattern class.
     * 
     * @param endDate
     *            The date and time this recurrence pattern ends.
     */
    public DailyRecurrencePattern(Date endDate) {
        this(DateTime.fromJava(endDate));
    }

    DailyRecurrencePattern(DateTime endDate) {
        super(endDate.Clone());
    }

    /**
     * Initializes a new instance of the DailyRecurrencePattern class.
     * 
     * @param occurs
     *            The occurs.
     */
    public DailyRecurrencePattern(int occurs) {
        super(occurs);
    }

    /**
     * Initializes a new instance of the DailyRecurrencePattern class.
     * 
     * @param endDate
     *            The date and time this recurrence pattern ends.
     * @param interval
     *            The interval.
     * @exception ArgumentException
     *                If the interval is negative.
     */
    public DailyRecurrencePattern(Date endDate, int interval) {
        this(DateTime.fromJava(endDate), interval);
    }

    DailyRecurrencePattern(DateTime endDate, int interval) {
        super(endDate.Clone(), interval);
        if (interval < 0) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * Initializes a new instance of the DailyRecurrencePattern class.
     * 
     * @param occurs
     *            The occurs.
     * @param interval
     *            The interval.
     * @exception ArgumentException
     *                If the interval is negative.
     */
    public DailyRecurrencePattern(int occurs, int interval) {
        super(occurs, interval);
        if (interval < 0) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }
    }

    DailyRecurrencePattern() {
    }
}
