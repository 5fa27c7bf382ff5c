/*
 * Holds a flagged value of the textConstantAp kind, built with or without a value and parameters,
 * and gives five shared instances with fixed values.
 */
package com.aspose.email;

class PresetFlaggedValue extends FlaggedValue {
	public PresetFlaggedValue() {
		super(textConstantAp);
	}

	public PresetFlaggedValue(String value) {
		super(textConstantAp, value);
	}

	public PresetFlaggedValue(ParameterList parameters, String value) {
		super(textConstantAp, parameters, value);
	}

	/**
	 * Each shared instance gets its value from a separate decoded string when the class is
	 * initialized.
	 */
	public static final PresetFlaggedValue FIRST = new PresetFlaggedValue(StringDecoder.decode(new byte[] {}));
	public static final PresetFlaggedValue SECOND = new PresetFlaggedValue(StringDecoder.decode(new byte[] {}));
	public static final PresetFlaggedValue THIRD = new PresetFlaggedValue(StringDecoder.decode(new byte[] {}));
	public static final PresetFlaggedValue FOURTH = new PresetFlaggedValue(StringDecoder.decode(new byte[] {}));
	public static final PresetFlaggedValue FIFTH = new PresetFlaggedValue(StringDecoder.decode(new byte[] {}));

}
