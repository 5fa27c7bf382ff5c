/*
 * Defines a LockedNode whose name is always the same decoded constant, optionally built with
 * parameters and an initial value.
 */
package com.aspose.email;

class BlankProperty extends LockedNode
{
	private static final String BLANK_NAME = StringDecoder.decode(new byte[]{});
	public BlankProperty()
	{
		super(BLANK_NAME);
	}

	public BlankProperty(ParameterList _parameterList, String _value)
	{
		super(BLANK_NAME, _parameterList);
		setValue(_value);
	}
}
