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
		super(g);
	}
	/**
	 * Initializes a new instance of the DateTimeCreatedProperty
	 * class.
	 *
	 * @param aValue The string representation of the DateTimeCreatedProperty
	 * date.
	 */
	public DateTimeCreatedProperty(String aValue) {
		super(g);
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
		super(g, aList);
		setValue(aValue);
	}

	/**
	 * Initializes a new instance of the DateTimeCreatedProperty
	 * class.
	 *
	 * @param aDate The date.
	 */
	public DateTimeCreatedProperty(CalendarDateTime aDate) {
		super(g);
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
		super(g, aList);
		((CalendarDateTime)aDate).setUtc(true);
		setDate(aDate);
	}
}
