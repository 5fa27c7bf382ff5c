package com.aspose.email;

class BlankProperty extends LockedNode
{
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
