package com.aspose.email;

/**
 * Represents a DateTimeCreatedProperty property.
 *
*/
public class DateTimeCreatedProperty extends UtcProperty {

	/**
	 * Initializes a new instance of the DateTimeCreatedProperty
	 * class.
	 *
	*/
	public DateTimeCreatedProperty() {
		super(CREATED);
	}
	/**
	 * Initializes a new instance of the DateTimeCreatedProperty
	 * class.
	 *
	 * @param aValue The string representation of the DateTimeCreatedProperty
	 * date.
	 */
	public DateTimeCreatedProperty(String aValue) {
		super(CREATED);
		setValue(aValue);
	}

	/**
	 * Initializes a new instance of the DateTimeCreatedProperty
	 * class.
	 *
	 * @param aList The parameter list.
	 * @param aValue The string representation of the DateTimeCreatedProperty
	 * date.
	 */
	public DateTimeCreatedProperty(ParameterList aList, String aValue) {
		super(CREATED, aList);
		setValue(aValue);
	}

	/**
	 * Initializes a new instance of the DateTimeCreatedProperty
	 * class.
	 *
	 * @param aDate The date.
	 */
	public DateTimeCreatedProperty(CalendarDateTime aDate) {
		super(CREATED);
		((CalendarDateTime)aDate).setUtc(true);
		setDate(aDate);
	}

	/**
	 * Initializes a new instance of the DateTimeCreatedProperty
	 * class.
	 *
	 * @param aList The parameter list.
	 * @param aDate The date.
	 */
	public DateTimeCreatedProperty(ParameterList aList, CalendarDateTime aDate) {
		super(CREATED, aList);
		((CalendarDateTime)aDate).setUtc(true);
		setDate(aDate);
	}
}
