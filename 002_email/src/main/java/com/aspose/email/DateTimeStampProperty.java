package com.aspose.email;

import com.aspose.email.system.DateTime;

/**
 * Represents a DateTimeStamp property.
 *
*/
public class DateTimeStampProperty extends UtcProperty {

	/**
	 * Initializes a new instance of the DateTimeStampProperty class.
	 *
	*/
	public DateTimeStampProperty() {
		super(DTSTAMP);
	}

	/**
	 * Initializes a new instance of the DateTimeStampProperty class.
	 *
	 * @param value
	*/
	public DateTimeStampProperty(String value){
		super(DTSTAMP);
		setValue(value);
	}

	DateTimeStampProperty(final DateTime value) {
		super(DTSTAMP);
		this.assignDate(value.Clone(), true);
	}

	public DateTimeStampProperty(final java.util.Date value) {
		this(DateTime.fromJava (value));
	}

	/**
	 * Initializes a new instance of the DateTimeStampProperty class.
	 *
	 * @param aList
	 * @param aValue
	*/
	public DateTimeStampProperty(ParameterList aList, String aValue)
	{
		super(DTSTAMP, aList);
		setValue(aValue);
	}

	/**
	 * Initializes a new instance of the DateTimeStampProperty class.
	 *
	 * @param aDate
	*/
	public DateTimeStampProperty(CalendarDateTime aDate){
		super(DTSTAMP);
		aDate.setUtc(true);
		setDate(aDate);
	}

	/**
	 * Initializes a new instance of the DateTimeStampProperty class.
	 *
	 * @param aList
	 * @param aDate
	*/
	public DateTimeStampProperty(ParameterList aList, CalendarDateTime aDate)
	{
		super(DTSTAMP, aList);
		aDate.setUtc(true);
		setDate(aDate);
	}
}
