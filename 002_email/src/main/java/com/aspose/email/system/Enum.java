package com.aspose.email.system;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * The base of the library's enumerations. An enumeration class holds its values as constants and registers
 * their names once ({@link #register}) with a {@link SimpleEnum} or, for bit flags, a {@link FlaggedEnum}
 * descriptor filled through {@link #addConstant}; the static members map names and values.
 */
public abstract class Enum {

	private static final Map<Class<?>, Enum> REGISTRY = new ConcurrentHashMap<Class<?>, Enum>();

	private final Class<?> enumType;
	private final boolean flags;
	private final Map<String, Long> valuesByName = new LinkedHashMap<String, Long>();

	protected Enum() {
		this(null, null, false);
	}

	private Enum(Class<?> enumType, Class<?> underlyingType, boolean flags) {
		this.enumType = enumType;
		this.flags = flags;
	}

	/**
	 * Names the values of an enumeration.
	 */
	public abstract static class SimpleEnum extends Enum {
		protected SimpleEnum(Class<?> enumType, Class<?> underlyingType) {
			super(enumType, underlyingType, false);
		}
	}

	/**
	 * Names the bits of a flags enumeration; a value is written as its flags' names joined by ", ".
	 */
	public abstract static class FlaggedEnum extends Enum {
		protected FlaggedEnum(Class<?> enumType, Class<?> underlyingType) {
			super(enumType, underlyingType, true);
		}
	}

	protected final void addConstant(String name, long value) {
		if (name == null) {
			throw new ArgumentNullException("name");
		}
		valuesByName.put(name, value);
	}

	public static void register(Enum descriptor) {
		if (descriptor == null) {
			throw new ArgumentNullException("descriptor");
		}
		if (descriptor.enumType == null) {
			throw new ArgumentException("The descriptor names no enumeration type.");
		}
		REGISTRY.put(descriptor.enumType, descriptor);
	}

	private static Enum descriptorOf(Class<?> enumType) {
		if (enumType == null) {
			throw new ArgumentNullException("enumType");
		}
		Enum descriptor = REGISTRY.get(enumType);
		if (descriptor == null) {
			try {
				// the enumeration registers itself when its class is initialised
				Class.forName(enumType.getName(), true, enumType.getClassLoader());
			} catch (ClassNotFoundException e) {
				throw new ArgumentException("Type provided must be an Enum.", "enumType");
			}
			descriptor = REGISTRY.get(enumType);
		}
		if (descriptor == null) {
			throw new ArgumentException("Type provided must be an Enum.", "enumType");
		}
		return descriptor;
	}



	/**
	 * The name of a value, or null when no constant has it.
	 */
	public static String getName(Class<?> enumType, long value) {
		for (Map.Entry<String, Long> e : descriptorOf(enumType).valuesByName.entrySet()) {
			if (e.getValue() == value) {
				return e.getKey();
			}
		}
		return null;
	}

	public static String getName(Class<?> enumType, Object value) {
		if (value == null) {
			throw new ArgumentNullException("value");
		}
		return getName(enumType, toLong(value));
	}

	public static String[] getNames(Class<?> enumType) {
		java.util.List<Map.Entry<String, Long>> entries = sortedEntries(descriptorOf(enumType));
		String[] names = new String[entries.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = entries.get(i).getKey();
		}
		return names;
	}

	/**
	 * The values of the constants, in ascending (unsigned) order.
	 */
	public static java.util.List<Long> getValues(Class<?> enumType) {
		java.util.List<Map.Entry<String, Long>> entries = sortedEntries(descriptorOf(enumType));
		java.util.List<Long> values = new ArrayList<Long>();
		for (Map.Entry<String, Long> e : entries) {
			if (!values.contains(e.getValue())) {
				values.add(e.getValue());
			}
		}
		return values;
	}

	private static java.util.List<Map.Entry<String, Long>> sortedEntries(Enum descriptor) {
		java.util.List<Map.Entry<String, Long>> entries = new ArrayList<Map.Entry<String, Long>>(descriptor.valuesByName.entrySet());
		Collections.sort(entries, (a, b) -> Long.compareUnsigned(a.getValue(), b.getValue()));
		return entries;
	}

	/**
	 * Whether a value (a number, or a constant's name) is one of the constants.
	 */
	public static boolean isDefined(Class<?> enumType, Object value) {
		if (value == null) {
			throw new ArgumentNullException("value");
		}
		Enum descriptor = descriptorOf(enumType);
		if (value instanceof String) {
			return descriptor.valuesByName.containsKey(value);
		}
		return descriptor.valuesByName.containsValue(toLong(value));
	}

	private static long toLong(Object value) {
		if (value instanceof Number) {
			return ((Number) value).longValue();
		}
		if (value instanceof Character) {
			return (Character) value;
		}
		if (value instanceof Boolean) {
			return ((Boolean) value) ? 1 : 0;
		}
		throw new ArgumentException("The value passed in must be an enum base or an underlying type for an enum.", "value");
	}

	public static long parse(Class<?> enumType, String value) {
		return parse(enumType, value, false);
	}

	/**
	 * Reads a constant's name, names joined by commas (their values or-ed) or a number.
	 */
	public static long parse(Class<?> enumType, String value, boolean ignoreCase) {
		if (value == null) {
			throw new ArgumentNullException("value");
		}
		Enum descriptor = descriptorOf(enumType);
		String text = value.trim();
		if (text.length() == 0) {
			throw new ArgumentException("Must specify valid information for parsing in the string.", "value");
		}
		char first = text.charAt(0);
		if (Character.isDigit(first) || first == '-' || first == '+') {
			try {
				return Long.parseLong(text.startsWith("+") ? text.substring(1) : text);
			} catch (NumberFormatException e) {
				// a name after all
			}
		}
		long result = 0;
		for (String part : text.split(",")) {
			String name = part.trim();
			Long found = descriptor.valuesByName.get(name);
			if (found == null && ignoreCase) {
				for (Map.Entry<String, Long> e : descriptor.valuesByName.entrySet()) {
					if (e.getKey().toLowerCase(Locale.ROOT).equals(name.toLowerCase(Locale.ROOT))) {
						found = e.getValue();
						break;
					}
				}
			}
			if (found == null) {
				throw new ArgumentException("Requested value '" + name + "' was not found.");
			}
			result |= found;
		}
		return result;
	}

	public static long getValue(Class<?> enumType, String name) {
		return parse(enumType, name, false);
	}

	/**
	 * The text of a value: its name; for flags the names of its bits joined by ", "; else the number.
	 */
	public static String toString(Class<?> enumType, long value) {
		Enum descriptor = descriptorOf(enumType);
		String name = getName(enumType, value);
		if (name != null) {
			return name;
		}
		if (descriptor.flags) {
			java.util.List<Map.Entry<String, Long>> entries = sortedEntries(descriptor);
			long rest = value;
			java.util.List<String> names = new ArrayList<String>();
			for (int i = entries.size() - 1; i >= 0; i--) {
				long bits = entries.get(i).getValue();
				if (bits != 0 && (rest & bits) == bits) {
					rest &= ~bits;
					names.add(0, entries.get(i).getKey());
				}
			}
			if (rest == 0 && !names.isEmpty()) {
				return String.join(", ", names);
			}
		}
		return Long.toString(value);
	}
}
