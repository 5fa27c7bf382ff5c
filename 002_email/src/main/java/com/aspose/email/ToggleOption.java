/*
 * Holds one parameter value, unquoted once when built and returned unchanged by getValue; the two
 * shared instances hold the fixed values written beside them.
 */
package com.aspose.email;

/**
 The recurrence identifier range parameter (RFC 5545 RANGE).
*/
class ToggleOption extends HeaderItem
{
	static final ToggleOption OPTION_ONE = new ToggleOption("THISANDPRIOR");

	static final ToggleOption OPTION_TWO = new ToggleOption("THISANDFUTURE");

	private final String value;

	public ToggleOption(String value)
	{
		super(token13);
		this.value = ParamValues.unquote(value);
	}

	@Override
	protected String getValue()
	{
		return value;
	}
}
