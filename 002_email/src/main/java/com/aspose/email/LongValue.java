/*
 * Content line holding a whole number, parsed from text when loaded and written back as text.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.Base64Encoder;
import com.aspose.email.internal.helpers.LongFormatter;
import com.aspose.email.system.exceptions.FormatException;

class LongValue extends ContentLine {
	private static final String NUMBER_KIND = CalendarProperty.SEQUENCE;

	private long value;
	public long getValue4()
	{
		return value;
	}

	public LongValue() { super(NUMBER_KIND); value = 0; }
	public LongValue(ParameterList parameterList, String value1) { super(NUMBER_KIND, parameterList); setValue(value1); }
	public LongValue(int o) { super(NUMBER_KIND); value = o; }

	@Override
	protected void setValue(String str) {
		// tryParse reports its parse through this one-element array; the array is seeded with the
		// current value, and whatever tryParse leaves there is stored before a failed parse throws
		// FormatException.
		long[] o = new long[] {this.value};
		boolean flag = !LongFormatter.tryParse(str, o);
		value = o[0];
		if (flag) {
			throw new FormatException(StringDecoder.decode(new byte[] {}));
		}
	}
	@Override
	protected String getValue() {
		return Base64Encoder.format(Long.valueOf(getValue4()));
	}
}
