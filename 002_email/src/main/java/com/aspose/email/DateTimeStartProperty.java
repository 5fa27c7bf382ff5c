package com.aspose.email;

import com.aspose.email.system.DateTime;

/**
 * Represents a starting date property. For <b>VEVENT</b> components,
 * the DTSTART property represents the start date and time for the
 * event. For <b>VJOURNAL</b> components the property’s value is a
 * date or date-time. There is only one possible value for a free/busy
 * time’s DTSTART and that is set using <b>Utc</b>.
 *
 * @see EventComponent#getStartDate()
 * 
*/
public class DateTimeStartProperty extends CalendarDateProperty {
	/**
	 * Initializes a new instance of the DateTimeStartProperty class.
	 * 
	*/
	public DateTimeStartProperty() {
		super(DTSTART);
	}

	/**
	 * Initializes a new instance of the DateTimeStartProperty class.
	 * 
	 * @param timezone
	*/
	public DateTimeStartProperty(TimeZoneData2 timezone) {
		super(DTSTART, timezone);
	}

	DateTimeStartProperty(final DateTime value) {
		super(DTSTART);
		this.assignDate(value.Clone());
	}

	public DateTimeStartProperty(final java.util.Date value) {
		this(DateTime.fromJava (value));
	}

	/**
	 * Initializes a new instance of the DateTimeStartProperty class.
	 * 
	 * @param value
	*/
	public DateTimeStartProperty(String value) {
		super(DTSTART);
		this.setValue(value);
	}

	/**
	 * Initializes a new instance of the DateTimeStartProperty class.
	 * 
	 * @param value
	 * @param timezone
	*/
	public DateTimeStartProperty(String value, TimeZoneData2 timezone) {
		super(DTSTART, timezone);
		this.setValue(value);
	}

	/**
	 * Initializes a new instance of the DateTimeStartProperty class.
	 * 
	 * @param parameters
	 * @param value
	*/
	public DateTimeStartProperty(ParameterList parameters, String value) {
		super(DTSTART, parameters);
		this.setValue(value);
	}

	/**
	 * Initializes a new instance of the DateTimeStartProperty class.
	 * 
	 * @param date
	*/
	public DateTimeStartProperty(CalendarDate date) {
		super(DTSTART);
		this.setDate(date);
	}

	public DateTimeStartProperty(final CalendarDate time, final boolean utc) {
		super(DTSTART);
		this.setDate(time);
		this.setUtc(utc);
	}

	/**
	 * Initializes a new instance of the DateTimeStartProperty class.
	 * 
	 * @param parameters
	 * @param date
	*/
	public DateTimeStartProperty(ParameterList parameters, CalendarDate date) {
		super(DTSTART, parameters);
		this.setDate(date);
	}
}
