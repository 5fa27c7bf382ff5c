/*
 * Holds a flagged value of the textConstantAo kind, with five shared instances made from decoded
 * strings, and maps its text onto a four-entry lookup table to give a small index.
 */
package com.aspose.email;
import com.aspose.email.internal.helpers.StringHelper;

class MappedFlaggedValue extends FlaggedValue {
	public static final MappedFlaggedValue FIRST = new MappedFlaggedValue(StringDecoder.decode(new byte[] {}));
	public static final MappedFlaggedValue SECOND = new MappedFlaggedValue(StringDecoder.decode(new byte[] {}));
	public static final MappedFlaggedValue THIRD = new MappedFlaggedValue(StringDecoder.decode(new byte[] {}));
	public static final MappedFlaggedValue FOURTH = new MappedFlaggedValue(StringDecoder.decode(new byte[] {}));
	public static final MappedFlaggedValue FIFTH = new MappedFlaggedValue(StringDecoder.decode(new byte[] {}));

	public MappedFlaggedValue() {
		super(textConstantAo);
	}

	public MappedFlaggedValue(String value) {
		super(textConstantAo, value);
	}

	public MappedFlaggedValue(ParameterList parameters, String value) {
		super(textConstantAo, parameters, value);
	}

	// Returns the index of the value in the lookup table, or -1 if unknown
	public final int getValueIndex() {
		// A null or empty value skips the lookup and gives -1 at once.
		if (!com.aspose.email.internal.helpers.StringHelper.isNullOrEmpty(value)) {
			// Only the positions 0 to 3 are passed through. A not-found result, or any other
			// result of indexOf, falls out of the switch and gives -1.
			switch (lookup.indexOf(value)) {
			case 0:
				return 0;
			case 1:
				return 1;
			case 2:
				return 2;
			case 3:
				return 3;
			}
		}

		return -1;
	}

	private static final com.aspose.email.internal.runtime.CaseMapper lookup = new com.aspose.email.internal.runtime.CaseMapper(
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
}
