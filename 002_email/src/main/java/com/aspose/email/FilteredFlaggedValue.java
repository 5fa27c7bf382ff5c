/*
 * Holds a flagged value of the textConstantAs kind whose read value is null-safe: getValue gives
 * an empty string for null and otherwise removes each occurrence of one fixed decoded string.
 */
package com.aspose.email;
import com.aspose.email.internal.helpers.StringHelper;

class FilteredFlaggedValue extends FlaggedValue {
	public FilteredFlaggedValue() {
		super(textConstantAs);
	}

	public FilteredFlaggedValue(ParameterList parameters, String value) {
		super(textConstantAs, parameters, value);
	}

	@Override
	protected String getValue() {
		return value == null ? "" : com.aspose.email.internal.helpers.StringHelper.replace(value,
				StringDecoder.decode(new byte[] {}), com.aspose.email.internal.helpers.StringHelper.EMPTY);
	}
}
