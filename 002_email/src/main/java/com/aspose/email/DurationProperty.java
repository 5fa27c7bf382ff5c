package com.aspose.email;

import com.aspose.email.system.DateTime;

/**
 * The Duration property specifies a positive duration of time.
 *
 * @see EventComponent
 * 
*/
public class DurationProperty extends CalendarProperty {
	private CalendarDuration duration;

	/**
	 * Initializes a new instance of the DurationProperty class.
	 * 
	*/
	public DurationProperty() {
		super(DURATION);
	}

	/**
	 * Constructor
	 * 
	 * @param parameters
	 * @param value
	*/
	public DurationProperty(ParameterList parameters, String value) {
		super(DURATION, parameters);
		this.setValue(value);
	}

	/**
	 * Initializes a new instance of the DurationProperty class.
	 * 
	 * @param duration
	*/
	public DurationProperty(CalendarDuration duration) {
		super(DURATION);
		this.duration = duration;
	}

	/**
	 * Initializes a new instance of the DurationProperty class.
	 * 
	 * @param parameters
	 * @param duration
	*/
	public DurationProperty(ParameterList parameters, CalendarDuration duration) {
		super(DURATION, parameters);
		this.setDuration(duration);
	}

	DurationProperty(final DateTime start, final DateTime end) {
		super(DURATION);
		this.setDuration(new CalendarDuration(start.Clone(), end.Clone()));
	}

	public DurationProperty(final java.util.Date start, final java.util.Date end) {
		this(DateTime.fromJava (start), DateTime.fromJava (end));
	}

	CalendarDuration currentDuration() {
		return this.duration;
	}

	public CalendarDuration getDur() {
		return currentDuration();
	}

	public void setDur(final CalendarDuration value) {
		setDuration(value);
	}

	/**
	 * Sets the value of the property.
	 * 
	 * @param value
	*/
	@Override
	protected void setValue(String value) {
		this.duration = new CalendarDuration(value);
	}

	/**
	 * Gets the value of the property.
	 * 
	 * @return
	*/
	@Override
	protected String getValue() {
		return this.duration.toString();
	}

	void setDuration(final CalendarDuration value) {
		this.duration = value;
	}
}
