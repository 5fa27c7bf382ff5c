/*
 * Holds a flagged value of the textConstantAr kind whose text is one of "0", "1" or "2", with a
 * shared instance for each, and turns that text back into its number.
 */
package com.aspose.email;
import com.aspose.email.internal.helpers.StringHelper;

class NumericFlaggedValue extends FlaggedValue {
	public NumericFlaggedValue() {
		super(textConstantAr);
	}
	
	public NumericFlaggedValue (ParameterList parameters, String value) {
		super(textConstantAr, parameters, value);
	}
	
	public static final NumericFlaggedValue ZERO = new NumericFlaggedValue(0);
	public static final NumericFlaggedValue ONE = new NumericFlaggedValue(1);
	public static final NumericFlaggedValue TWO = new NumericFlaggedValue(2);
	
	
	/**
	 * Only 0, 1 and 2 set a value; any other int leaves the value as the superclass constructor
	 * set it.
	 */
	public NumericFlaggedValue (int value) {
		super(textConstantAr);
		switch( value) {
			case 0:
				setValue("0");
				break;
			case 1:
				setValue("1");
				break;
			case 2:
				setValue("2");
				break;
		}
	}
	
	// Returns the numeric value, or -1 if it is not 0, 1 or 2
	public final int getValueIndex() {
		if (!com.aspose.email.internal.helpers.StringHelper.isNullOrEmpty(value)) {
			// The lookup holds "0", "1" and "2" in that order, so the value "2" is found at
			// position 2 and gives 2, and text such as "3" gives -1.
			switch (lookup.indexOf(value)) {
				case 0:
					return 0;
				case 1:
					return 1;
				case 2:
					return 2;
			}
		}

		return -1;
	}
			
	private static final com.aspose.email.internal.runtime.CaseMapper lookup = new com.aspose.email.internal.runtime.CaseMapper(
			"0", "1", "2");			

}
