/*
 * Holds a flagged value of the textConstantAq kind, optionally with a value and a parameter list,
 * and adds nothing to FlaggedValue.
 */
package com.aspose.email;

class PlainFlaggedValue extends FlaggedValue {
	public PlainFlaggedValue() {
		super(textConstantAq);
	}

	public PlainFlaggedValue(String value) {
		super(textConstantAq, value);
	}

	public PlainFlaggedValue(ParameterList parameters, String value) {
		super(textConstantAq, parameters, value);
	}
}
