package com.aspose.email;

import com.aspose.email.system.DateTime;

/**
 * Represents an ending date property. For <b>VEVENT</b> components, the
 * DTEND property represents the end date and time for the event. For
 * <b>VJOURNAL</b> components the property’s value is a date or
 * date-time. There is only one possible value for a free/busy time’s
 * DTEND and that is set using <b>Utc</b>.
 *
 * @see EventComponent#getEndDate()
 * 
*/
public class DateTimeEndProperty extends CalendarDateProperty {
	/**
	 * Initializes a new instance of the DateTimeEndProperty class.
	 * 
	*/
	public DateTimeEndProperty() {
		super(DTEND);
	}

	/**
	 * Initializes a new instance of the DateTimeEndProperty class.
	 * 
	 * @param timezone
	*/
	public DateTimeEndProperty(TimeZoneData2 timezone) {
		super(DTEND, timezone);
	}

	/**
	 * Initializes a new instance of the DateTimeEndProperty class.
	 * 
	 * @param value
	*/
	public DateTimeEndProperty(String value) {
		super(DTEND);
		this.setValue(value);
	}

	DateTimeEndProperty(final DateTime aValue) {
		super(DTEND);
		assignDate(aValue.Clone());
	}

	public DateTimeEndProperty(final java.util.Date aValue) {
		this(DateTime.fromJava (aValue));
	}

	/**
	 * Initializes a new instance of the DateTimeEndProperty class.
	 * 
	 * @param value
	 * @param timezone
	*/
	public DateTimeEndProperty(String value, TimeZoneData2 timezone) {
		super(DTEND, timezone);
		this.setValue(value);
	}

	/**
	 * Initializes a new instance of the DateTimeEndProperty class.
	 * 
	 * @param parameters
	 * @param value
	*/
	public DateTimeEndProperty(ParameterList parameters, String value) {
		super(DTEND, parameters);
		this.setValue(value);
	}

	/**
	 * Initializes a new instance of the DateTimeEndProperty class.
	 * 
	 * @param date
	*/
	public DateTimeEndProperty(CalendarDate date) {
		super(DTEND);
		this.setDate(date);
	}

	public DateTimeEndProperty(final CalendarDate time, final boolean utc) {
		super(DTEND);
		this.setDate(time);
		this.setUtc(utc);
	}

	/**
	 * Initializes a new instance of the DateTimeEndProperty class.
	 * 
	 * @param parameters
	 * @param date
	*/
	public DateTimeEndProperty(ParameterList parameters, CalendarDate date) {
		super(DTEND, parameters);
		this.setDate(date);
	}
}
