package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentException;

/**
 * Represents information on a monthly recurring appointment.
 */
public class MonthlyRecurrencePattern extends RecurrencePattern {
	/**
	 * Initializes a new instance of the <see cref="MonthlyRecurrencePattern">
	 * class.
	 * 
	 */
	public MonthlyRecurrencePattern() {
		startPosition = -1;
		startDay = -1;
		startOffset = 0;
	}

	/**
	 * Initializes a new instance of the class
	 * <see cref="MonthlyRecurrencePattern"> with StartOffset.
	 * 
	 * @param startOffset The starting day of the recurrence.
	 * @param interval The number of months between occurrences.
	 * @exception ArgumentException thrown if the interval is negative.
	 */
	public MonthlyRecurrencePattern(int startOffset, int interval) {
		this();
		if (interval < 0) {
			throw new ArgumentException(StringDecoder.decode(new byte[] {
			}));
		}

		this.startOffset = startOffset;
		this.interval = interval;
	}

	/**
	 * Initializes a new instance of the class
	 * <see cref="MonthlyRecurrencePattern"> with StartPosition.
	 * 
	 * @param startPosition The starting position of the recurrence.
	 * @param startDay Day of Week.
	 * @param interval The number of months between occurrences.
	 * @exception ArgumentException thrown if the interval is negative.
	 */
	public MonthlyRecurrencePattern(int startPosition, int startDay, int interval) {
		this();
		if (interval < 0) {
			throw new ArgumentException(StringDecoder.decode(new byte[] {
			}));
		}
		this.startPosition = startPosition;
		this.startDay = startDay;
		this.interval = interval;
	}

	private int startDay;

	/**
	 * Reads start day.
	 */
	final int readStartDay() {
		return startDay;
	}

	/**
	 * Gets or sets day of Week.
	 */
	public final int getStartDay() {
		return startDay;
	}

	public final void setStartDay(int value) {
		startDay = value;
	}

	private int startOffset;

	/**
	 * Gets or sets the starting day of the recurrence.
	 * 
	 * @exception ArgumentException thrown if the offset is not valid.
	 */
	public final int getStartOffset() {
		return startOffset;
	}

	public final void setStartOffset(int value) {
		if (value > 31 || value < 1) {
			throw new ArgumentException(StringDecoder.decode(new byte[] {
			}));
		}
		startOffset = value;
	}

	private int startPosition;

	public final int getStartPosition() {
		return startPosition;
	}

	public final void setStartPosition(int value) {
		startPosition = value;
	}
}
