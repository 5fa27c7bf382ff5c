package com.aspose.email;
import com.aspose.email.internal.helpers.StringHelper;

import com.aspose.email.system.exceptions.FormatException;

/**
 * <p>
 * Represents a single day of the week.
 * </p>
 */
class WeekdayValue {
	public int getRank() {
		return rank;
	}

	public static final WeekdayValue NONE = new WeekdayValue("", 0);

	public static final WeekdayValue BLANK = new WeekdayValue("", 0);

	public static final WeekdayValue PLAIN = new WeekdayValue("", 0);

	public static final WeekdayValue DASHED = new WeekdayValue("", 0);

	public static final WeekdayValue SHORT = new WeekdayValue("", 0);

	public static final WeekdayValue LONG = new WeekdayValue("", 0);

	public static final WeekdayValue ZERO = new WeekdayValue("", 0);

	/**
	 * <p>
	 * Initializes a new instance of the WeekdayValue class with specified value
	 * representing a single day of the week.
	 * </p>
	 * 
	 * @param value
	 *            A string holding an optional rank followed by the two-character
	 *            name of the day.
	 */
	public WeekdayValue(String value) {
		ArgumentGuard.requireNonNull(value, StringDecoder.decode(new byte[] {}));
		rank = value.length() > 2 ? com.aspose.email.internal.helpers.IntFormatter
				.parse(com.aspose.email.internal.helpers.StringHelper.substring(value, 0, value.length() - 2 - 0)) : 0;
		name = com.aspose.email.internal.helpers.StringHelper.substringFrom(value, value.length() - 2);
	}

	/**
	 * <p>
	 * Initializes a new instance of the WeekdayValue class with specified value
	 * representing a single day of the week.
	 * </p>
	 * 
	 * @param name
	 *            A string that specified the name for new WeekdayValue.
	 * @param rank
	 *            An integer that specified the rank for new WeekdayValue.
	 */
	public WeekdayValue(String name, int rank) {
		this.name = name;
		this.rank = rank;
	}

	private final String name;

	/**
	 * <p>
	 * Gets name of day of the week.
	 * </p>
	 * 
	 * @return Name of day of the week.
	 */
	public final String getName() {
		return name;
	}

	private final int rank;

	/**
	 * <p>
	 * Returns a String that represents the current WeekdayValue value.
	 * </p>
	 * 
	 * @return A String that represents the current Object.
	 */
	@Override
	public String toString() {
		com.aspose.email.internal.text.TextBuffer result_buffer = new com.aspose.email.internal.text.TextBuffer();
		if (getRank() != 0) {
			result_buffer.appendInt(getRank());
		}
		result_buffer.append(getName());
		return result_buffer.toString();
	}

	/**
	 * <p>
	 * Determines whether the specified Object is equal to the current Object.
	 * </p>
	 * 
	 * @param obj
	 *            The Object to compare with the current Object.
	 * @return Boolean true if specified Object is equal to the current Object;
	 *         otherwise, false.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		if (!(obj instanceof WeekdayValue)) {
			return false;
		}

		WeekdayValue other = (WeekdayValue) obj;
		return com.aspose.email.internal.helpers.StringHelper.areEqual(other.getName(), getName())
				&& other.getRank() == getRank();
	}

	/**
	 * Returns a hash code for this instance.
	 * 
	 * @return A 32-bit signed integer that is the hash code for this instance.
	 */
	@Override
	public int hashCode() {
		return (name == null ? "" : com.aspose.email.internal.helpers.StringHelper
				.concat(new String[] { name, com.aspose.email.internal.helpers.IntFormatter.format(rank) })).hashCode();
	}

	final int getMajorVersion() {
		if (name == null) {
			throw new AsposeInvalidOperationException(StringDecoder.decode(new byte[] {}));
		}

		switch (lookupTable.indexOf(com.aspose.email.internal.helpers.StringHelper.toUpper(name))) {
		case 0:
			return 1;
		case 1:
			return 2;
		case 2:
			return 3;
		case 3:
			return 4;
		case 4:
			return 5;
		case 5:
			return 6;
		case 6:
			return 7;
		case 7:
		case 8:
			return 8;
		case 9:
			return 9;
		case 10:
		case 11:
			return 10;
		}
		throw new FormatException(com.aspose.email.internal.helpers.StringHelper.concat(new String[] {}));
	}

	final int getMinorVersion() {
		if (name == null) {
			throw new AsposeInvalidOperationException(StringDecoder.decode(new byte[] {}));
		}

		switch (lookupTable.indexOf(com.aspose.email.internal.helpers.StringHelper.toUpper(name))) {
		case 0:
			return 1;
		case 1:
			return 2;
		case 2:
			return 3;
		case 3:
			return 4;
		case 4:
			return 5;
		case 5:
			return 6;
		case 6:
			return 0;
		}
		throw new FormatException(com.aspose.email.internal.helpers.StringHelper.concat(new String[] {}));
	}

	private static final com.aspose.email.internal.runtime.CaseMapper lookupTable = new com.aspose.email.internal.runtime.CaseMapper(
			"", "", "", "", "", "", "", StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
}
