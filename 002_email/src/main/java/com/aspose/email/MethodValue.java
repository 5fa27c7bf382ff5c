/*
 * Holds one role parameter value for a calendar user and gives four shared constants for the
 * common roles.
 */
package com.aspose.email;

/**
 The participation role parameter of a calendar user (RFC 5545 ROLE).
*/
class MethodValue extends HeaderItem
{
	static final MethodValue METHOD_ONE = new MethodValue("CHAIR");

	static final MethodValue METHOD_TWO = new MethodValue("REQ-PARTICIPANT");

	static final MethodValue METHOD_THREE = new MethodValue("OPT-PARTICIPANT");

	static final MethodValue METHOD_FOUR = new MethodValue("NON-PARTICIPANT");

	private final String value;

	public MethodValue(String value)
	{
		super(token16);
		// Stores the unquoted form, so getValue returns it.
		this.value = ParamValues.unquote(value);
	}

	@Override
	protected String getValue()
	{
		return value;
	}
}
