package com.aspose.email;

/**
 * Represents a date/time property for calendar components.
 * 
*/
public class DateTimeDueProperty extends CalendarDateProperty {
	/**
	 * Initializes a new instance of the DateTimeDueProperty class.
	 * 
	*/
	public DateTimeDueProperty() {
		super(DUE);
		this.setDate(new CalendarDateTime(true));
	}

	/**
	 * Initializes a new instance of the DateTimeDueProperty class.
	 * 
	 * @param timezone
	*/
	public DateTimeDueProperty(TimeZoneData2 timezone) {
		super(DUE, timezone);
	}

	/**
	 * Initializes a new instance of the DateTimeDueProperty class.
	 * 
	 * @param value
	*/
	public DateTimeDueProperty(String value) {
		super(DUE);
		this.setValue(value);
	}

	/**
	 * Initializes a new instance of the DateTimeDueProperty class.
	 * 
	 * @param value
	 * @param timezone
	*/
	public DateTimeDueProperty(String value, TimeZoneData2 timezone) {
		super(DUE, timezone);
		this.setValue(value);
	}

	/**
	 * Initializes a new instance of the DateTimeDueProperty class.
	 * 
	 * @param parameters
	 * @param value
	*/
	public DateTimeDueProperty(ParameterList parameters, String value) {
		super(DUE, parameters);
		this.setValue(value);
	}

	/**
	 * Initializes a new instance of the DateTimeDueProperty class.
	 * 
	 * @param date
	*/
	public DateTimeDueProperty(CalendarDate date) {
		super(DUE);
		this.setDate(date);
	}

	/**
	 * Initializes a new instance of the DateTimeDueProperty class.
	 * 
	 * @param parameters
	 * @param date
	*/
	public DateTimeDueProperty(ParameterList parameters, CalendarDate date) {
		super(DUE, parameters);
		this.setDate(date);
	}
}
