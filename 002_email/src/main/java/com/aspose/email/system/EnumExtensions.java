package com.aspose.email.system;

/**
 * Text and equality of values of the library's enumerations.
 */
public final class EnumExtensions {

	private EnumExtensions() {
	}

	public static String toString(Class<?> enumType, long value) {
		return Enum.toString(enumType, value);
	}

	public static boolean equals(Class<?> type1, long value1, Class<?> type2, long value2) {
		return type1 == type2 && value1 == value2;
	}
}
