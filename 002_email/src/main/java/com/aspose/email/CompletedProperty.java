package com.aspose.email;

/**
 * Represents a completed property.
 *
*/
public class CompletedProperty  extends UtcProperty {
	/**
	 * Initializes a new instance of the CompletedProperty class.
	 *
	*/
	public CompletedProperty()
	{
		super(COMPLETED);
	}

	/**
	 * Initializes a new instance of the CompletedProperty class.
	 *
	 * @param aValue The value.
	*/
	public CompletedProperty(String aValue)
	{
		super(COMPLETED);
		setValue(aValue);
	}

	/**
	 * Initializes a new instance of the CompletedProperty class.
	 *
	 * @param aList The list value.
	 * @param aValue The date and time value.
	*/
	public CompletedProperty(ParameterList aList, String aValue)
	{
		super(COMPLETED, aList);
		setValue(aValue);
	}
	/**
	 * Initializes a new instance of the CompletedProperty class.
	 *
	 * @param aDate The date.
	*/
	public CompletedProperty(CalendarDateTime aDate)
	{
		super(COMPLETED);
		aDate.setUtc(true);
		setDate(aDate);
	}

	/**
	 * Initializes a new instance of the CompletedProperty class.
	 *
	 * @param aList The parameter list value.
	 * @param aDate The date.
	*/
	public CompletedProperty(ParameterList aList, CalendarDateTime aDate)
	{
		super(COMPLETED, aList);
		aDate.setUtc(true);
		setDate(aDate);
	}
}
