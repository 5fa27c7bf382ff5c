/*
 * Gives ported .NET code its casts, type tests, boxing, text conversion and numeric conversions as
 * static methods. Many public methods only forward to one worker: cast, tryCast, toText, toRawLong
 * or convert. Primitive Class arguments go through wrap so they are tested against their box
 * types. Integer-valued conversions read the source as a long, and UInt32 sources are masked to 32
 * bits. A process-wide map of StructFactory objects, filled by the register methods, backs
 * createInstance.
 */
package com.aspose.email.internal.types;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.ConcurrentHashMap;

import com.aspose.email.internal.runtime.CurrencyValue;

/**
 * <p>Casting, boxing and conversion helpers for code ported from .NET.</p>
 * <p>A type is represented by its {@link Class}. An {@code int typeCode} argument is the .NET TypeCode of the
 * source value: 9 Int32, 10 UInt32, 11 Int64, 12 UInt64, 13 Single, 14 Double, 15 Decimal.</p>
 */
public final class TypeConverter
{
	/**
	 * Shared by all threads; ConcurrentHashMap rejects null keys and values, so registering a null
	 * type or factory throws NullPointerException.
	 */
	private static final ConcurrentHashMap<Class<?>, StructFactory> factories = new ConcurrentHashMap<Class<?>, StructFactory>();

	private TypeConverter()
	{
	}

	// ---------------------------------------------------------------- types

	public static Class<?> typeOf(Class<?> type)
	{
		return type;
	}

	public static Class<?> getType(Class<?> type)
	{
		return type;
	}

	public static Class<?> toType(Class<?> type)
	{
		return type;
	}

	public static Class<?> toClass(Class<?> type)
	{
		return type;
	}

	public static Class<?> fromClass(Class<?> type)
	{
		return type;
	}

	public static Class<?> getType(Object value)
	{
		// A null value has no runtime class, so it yields null instead of throwing.
		return value == null ? null : value.getClass();
	}

	public static String classToName(Class<?> type)
	{
		// The simple name without a package, e.g. "String" for String.class or "int[]" for an int
		// array.
		return type.getSimpleName();
	}

	/**
	 * Maps a primitive Class to its box class because Class.isInstance is always false for a
	 * primitive Class; after the eight checks below, the only primitive left is void, which maps
	 * to Void.class.
	 */
	private static Class<?> wrap(Class<?> type)
	{
		if (!type.isPrimitive())
		{
			return type;
		}
		if (type == int.class) return Integer.class;
		if (type == long.class) return Long.class;
		if (type == boolean.class) return Boolean.class;
		if (type == double.class) return Double.class;
		if (type == float.class) return Float.class;
		if (type == short.class) return Short.class;
		if (type == byte.class) return Byte.class;
		if (type == char.class) return Character.class;
		return Void.class;
	}

	// ---------------------------------------------------------------- type tests

	public static boolean isInstance(Object value, Class<?> type)
	{
		// Null is never an instance, as with the C# "is" operator; isInstance(Integer 5,
		// int.class) is true through wrap.
		return value != null && wrap(type).isInstance(value);
	}

	public static boolean is(Object value, Class<?> type)
	{
		return isInstance(value, type);
	}

	public static boolean isInstanceOf(Object value, Class<?> type)
	{
		return isInstance(value, type);
	}

	public static boolean isType(Object value, Class<?> type)
	{
		return isInstance(value, type);
	}

	public static boolean isOfType(Object value, Class<?> type)
	{
		return isInstance(value, type);
	}

	// ---------------------------------------------------------------- casts

	/**
	 * Casts value to type; null stays null, a value of another type throws ClassCastException.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T cast(Object value, Class<T> type)
	{
		if (value == null)
		{
			return null;
		}
		// Wrapping lets cast(5, int.class) succeed; without it every primitive type would fail the
		// test.
		Class<?> target = wrap(type);
		if (!target.isInstance(value))
		{
			throw new ClassCastException("Unable to cast object of type '" + value.getClass().getName() + "' to type '" + type.getName() + "'.");
		}
		return (T)value;
	}

	public static <T> T castStrict(Object value, Class<T> type)
	{
		return cast(value, type);
	}

	public static <T> T castTo(Object value, Class<T> type)
	{
		return cast(value, type);
	}

	public static <T> T castArray(Object value, Class<T> type)
	{
		return cast(value, type);
	}

	public static <T> T unbox(Object value, Class<T> type)
	{
		// A null cannot become a primitive value, so this throws as .NET unboxing of null does;
		// for reference types a null passes through cast as null.
		if (value == null && type.isPrimitive())
		{
			throw new NullPointerException("Object reference not set to an instance of an object.");
		}
		return cast(value, type);
	}

	public static <T> T unboxTo(Object value, Class<T> type)
	{
		return unbox(value, type);
	}

	/**
	 * The value as type, or null when it is of another type (the C# "as" operator).
	 */
	@SuppressWarnings("unchecked")
	public static <T> T tryCast(Object value, Class<T> type)
	{
		// A null value also gives null, because isInstance is false for it.
		return isInstance(value, type) ? (T)value : null;
	}

	public static <T> T as(Object value, Class<T> type)
	{
		return tryCast(value, type);
	}

	public static <T> T asType(Object value, Class<T> type)
	{
		return tryCast(value, type);
	}

	public static <T> T castAs(Object value, Class<T> type)
	{
		return tryCast(value, type);
	}

	public static <T> T castOrNull(Object value, Class<T> type)
	{
		return tryCast(value, type);
	}

	public static <T> T safeCast(Object value, Class<T> type)
	{
		return tryCast(value, type);
	}

	public static <T> T a(Object value, Class<T> type)
	{
		return tryCast(value, type);
	}

	// ---------------------------------------------------------------- boxing

	public static <T> T box(T value)
	{
		return value;
	}

	public static Object boxInt(int value)
	{
		return Integer.valueOf(value);
	}

	public static Object boxDouble(double value)
	{
		return Double.valueOf(value);
	}

	public static Object boxFloat(float value)
	{
		return Float.valueOf(value);
	}

	public static Object boxChar(char value)
	{
		return Character.valueOf(value);
	}

	public static Object boxValue(Object value)
	{
		return value;
	}

	public static Object boxDateTime(Object value)
	{
		return value;
	}

	public static Object boxInteger(int value)
	{
		return Integer.valueOf(value);
	}

	/** An enum value (an int constant) boxed. */
	public static Object boxEnum(Object value)
	{
		return value;
	}

	public static Object asObject(Object value)
	{
		return value;
	}

	public static Object fromInt(int value)
	{
		return Integer.valueOf(value);
	}

	public static Object fromLong(long value)
	{
		return Long.valueOf(value);
	}

	public static Object toObject(int value)
	{
		return Integer.valueOf(value);
	}

	public static Object intToObject(int value)
	{
		return Integer.valueOf(value);
	}

	public static Object enumToObject(int value)
	{
		return Integer.valueOf(value);
	}

	// ---------------------------------------------------------------- defaults

	public static <T> T valueOrDefault(T value, T defaultValue)
	{
		return value != null ? value : defaultValue;
	}

	public static <T> T nullToDefault(T value, T defaultValue)
	{
		return value != null ? value : defaultValue;
	}

	public static <T> T coalesce(T value, T defaultValue)
	{
		return value != null ? value : defaultValue;
	}

	@SafeVarargs
	public static <T> T firstNonNull(T... values)
	{
		// A call with no arguments returns null; a null array itself throws NullPointerException
		// in the loop.
		for (T v : values)
		{
			if (v != null)
			{
				return v;
			}
		}
		return null;
	}

	// ---------------------------------------------------------------- text

	public static String toText(Object value)
	{
		// String.valueOf turns null into the text "null" instead of throwing.
		return String.valueOf(value);
	}

	public static String toText(boolean value)
	{
		// Capitalized as .NET Boolean.ToString writes it, unlike Java's "true" and "false".
		return value ? "True" : "False";
	}

	public static String toString(Object value)
	{
		return toText(value);
	}

	public static String toStringValue(Object value)
	{
		return toText(value);
	}

	public static String asText(Object value)
	{
		return toText(value);
	}

	public static String toName(Object value)
	{
		return toText(value);
	}

	public static String getName(Object value)
	{
		return toText(value);
	}

	public static String enumName(Object value)
	{
		return toText(value);
	}

	public static String enumToString(Object value)
	{
		return toText(value);
	}

	public static String intToText(int value)
	{
		return Integer.toString(value);
	}

	public static String toCodeString(Object value)
	{
		return toText(value);
	}

	public static String toEnumName(Object value)
	{
		return toText(value);
	}

	public static String convert(Object value)
	{
		return toText(value);
	}

	public static String intToString(int value)
	{
		return Integer.toString(value);
	}

	public static String valueToString(Object value)
	{
		return toText(value);
	}

	public static String convertToString(Object value)
	{
		return toText(value);
	}

	public static String responseCodeToString(Object value)
	{
		return toText(value);
	}

	// ---------------------------------------------------------------- numeric casts (typeCode = source TypeCode)

	private static double toDouble(Object value)
	{
		if (value instanceof Number)
		{
			// Every Number, including Long and BigDecimal, goes through doubleValue, so longs
			// beyond 2^53 lose precision here.
			return ((Number)value).doubleValue();
		}
		if (value instanceof Character)
		{
			// A char counts as its UTF-16 code unit, e.g. 'A' gives 65.
			return (Character)value;
		}
		if (value instanceof Boolean)
		{
			return ((Boolean)value) ? 1 : 0;
		}
		if (value instanceof CurrencyValue)
		{
			return ((CurrencyValue)value).toDouble();
		}
		// Text is not parsed here; convert turns a string into a BigDecimal before calling this.
		throw new ClassCastException("Not a number: " + value);
	}

	// The value read as its source type (UInt32 values are taken as unsigned).
	private static long toRawLong(Object value, int typeCode)
	{
		long v;
		// Fractional sources are truncated toward zero through a double, e.g. 2.9 gives 2 and -2.9
		// gives -2; out-of-range doubles clamp to Long.MIN_VALUE or Long.MAX_VALUE by Java's cast
		// rules.
		if (value instanceof Float || value instanceof Double || value instanceof BigDecimal || value instanceof CurrencyValue)
		{
			v = (long)toDouble(value);
		}
		else if (value instanceof Number)
		{
			// Integral boxes keep their full 64-bit value, so a Long is not passed through a
			// double.
			v = ((Number)value).longValue();
		}
		else
		{
			v = (long)toDouble(value);
		}
		// A UInt32 source keeps only its low 32 bits as an unsigned number, e.g. an Integer of -1
		// becomes 4294967295.
		if (typeCode == 10)
		{
			v &= 0xFFFFFFFFL;
		}
		return v;
	}

	public static long toLong(Object value, int typeCode)
	{
		return toRawLong(value, typeCode);
	}

	public static long toLong(double value, int typeCode)
	{
		// Truncates toward zero; typeCode does not change the result.
		return (long)value;
	}

	public static long castToLong(double value, int typeCode)
	{
		return (long)value;
	}

	public static long convertLong(long value, int typeCode)
	{
		// The same unsigned masking as toRawLong, applied to a value that is already a long.
		return typeCode == 10 ? value & 0xFFFFFFFFL : value;
	}

	public static long unbox(Object value, int typeCode)
	{
		return toRawLong(value, typeCode);
	}

	public static long shift(long value, int typeCode)
	{
		return convertLong(value, typeCode);
	}

	public static long shiftBoxed(Object value, int typeCode)
	{
		return toRawLong(value, typeCode);
	}

	public static long toInt64(Object value, int typeCode)
	{
		return toRawLong(value, typeCode);
	}

	public static long convertObject(Object value, int typeCode)
	{
		return toRawLong(value, typeCode);
	}

	public static long shiftRight(Object value, int typeCode)
	{
		return toRawLong(value, typeCode);
	}

	public static long convert(Object value, int typeCode)
	{
		return toRawLong(value, typeCode);
	}

	public static int toInt(Object value, int typeCode)
	{
		// Narrowing keeps the low 32 bits, so a UInt32 of 4294967295 comes back as -1 and an Int64
		// of 2^32+5 as 5.
		return (int)toRawLong(value, typeCode);
	}

	public static int toInt32(Object value, int typeCode)
	{
		return toInt(value, typeCode);
	}

	public static int castToInt(Object value, int typeCode)
	{
		return toInt(value, typeCode);
	}

	/**
	 * Rounds half to even, as .NET Math.Round does.
	 */
	public static int roundToInt(Object value, int typeCode)
	{
		// Example: 2.5 gives 2, 3.5 gives 4 and -2.5 gives -2; results beyond the int range clamp
		// to Integer.MIN_VALUE or Integer.MAX_VALUE.
		return (int)Math.rint(toDouble(value));
	}

	public static long roundTo(Object value, int typeCode)
	{
		return (long)Math.rint(toDouble(value));
	}

	public static long round(Object value, int typeCode)
	{
		if (value instanceof CurrencyValue)
		{
			// A currency value is rounded in BigDecimal, half to even, so large amounts avoid the
			// precision loss of a double; longValue keeps only the low 64 bits of an oversized
			// result.
			return ((CurrencyValue)value).toBigDecimal().setScale(0, RoundingMode.HALF_EVEN).longValue();
		}
		return (long)Math.rint(toDouble(value));
	}

	public static CurrencyValue convertToCurrency(Object value, int typeCode)
	{
		if (value instanceof CurrencyValue)
		{
			return (CurrencyValue)value;
		}
		// BigDecimal.valueOf uses the double's shortest decimal text, so 0.1 becomes exactly 0.1
		// rather than its binary expansion.
		return new CurrencyValue(BigDecimal.valueOf(toDouble(value)));
	}

	// ---------------------------------------------------------------- general conversion

	/**
	 * Converts value to type: the value itself when it already is one, numbers and booleans by value, text by
	 * the type's static parse(String) or a constructor taking the value.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T convert(Object value, Class<T> type)
	{
		// The tests run in this order: null, already an instance, String target, Boolean target,
		// numeric box target, then reflection; the first that applies decides.
		if (value == null)
		{
			return null;
		}
		Class<?> target = wrap(type);
		if (target.isInstance(value))
		{
			return (T)value;
		}
		if (target == String.class)
		{
			// Any value becomes text through its own toString, not through toText.
			return (T)value.toString();
		}
		if (target == Boolean.class)
		{
			if (value instanceof String)
			{
				// Text is matched case-insensitively after trimming, e.g. " TRUE " gives true; any
				// other text throws.
				String s = ((String)value).trim();
				if ("true".equalsIgnoreCase(s))
				{
					return (T)Boolean.TRUE;
				}
				if ("false".equalsIgnoreCase(s))
				{
					return (T)Boolean.FALSE;
				}
				throw new IllegalArgumentException("String was not recognized as a valid Boolean.");
			}
			return (T)Boolean.valueOf(toDouble(value) != 0);
		}
		if (Number.class.isAssignableFrom(target))
		{
			if (value instanceof String)
			{
				// BigDecimal parses the trimmed text, so "2.5" and "1e3" are accepted, and bad
				// text throws NumberFormatException.
				value = new BigDecimal(((String)value).trim());
			}
			double d = toDouble(value);
			// Integral targets round half to even, e.g. "2.5" gives 2; short and byte results wrap
			// after narrowing through int, e.g. 300 as Byte gives 44.
			if (target == Integer.class) return (T)Integer.valueOf((int)Math.rint(d));
			if (target == Long.class) return (T)Long.valueOf((long)Math.rint(d));
			if (target == Short.class) return (T)Short.valueOf((short)Math.rint(d));
			if (target == Byte.class) return (T)Byte.valueOf((byte)Math.rint(d));
			if (target == Float.class) return (T)Float.valueOf((float)d);
			// Number targets other than these six fall through to the reflective lookup below.
			if (target == Double.class) return (T)Double.valueOf(d);
		}
		try
		{
			if (value instanceof String)
			{
				// Only methods declared on the target itself are searched, and the name match
				// ignores case; getDeclaredMethods has no set order, so if several static
				// parse(String) methods qualify, which one runs is not fixed.
				for (Method m : target.getDeclaredMethods())
				{
					if (Modifier.isStatic(m.getModifiers()) && m.getName().equalsIgnoreCase("parse")
							&& m.getParameterCount() == 1 && m.getParameterTypes()[0] == String.class
							&& target.isAssignableFrom(wrap(m.getReturnType())))
					{
						// setAccessible lets a parse method that is not public be called.
						m.setAccessible(true);
						return (T)m.invoke(null, value);
					}
				}
			}
			// Falls back to the first declared one-argument constructor whose parameter type
			// accepts the value, using wrap so a primitive parameter accepts its box.
			for (Constructor<?> c : target.getDeclaredConstructors())
			{
				if (c.getParameterCount() == 1 && wrap(c.getParameterTypes()[0]).isInstance(value))
				{
					c.setAccessible(true);
					return (T)c.newInstance(value);
				}
			}
		}
		catch (ReflectiveOperationException e)
		{
			// Reflection failures, including an exception thrown inside parse or the constructor,
			// reach the caller as ClassCastException.
			throw new ClassCastException("Invalid cast from '" + value.getClass().getName() + "' to '" + type.getName() + "': " + e.getMessage());
		}
		// Reached when no rule, parse method or constructor fits the value.
		throw new ClassCastException("Invalid cast from '" + value.getClass().getName() + "' to '" + type.getName() + "'.");
	}

	// ---------------------------------------------------------------- arrays and factories

	@SuppressWarnings("unchecked")
	public static <T> T[] newArray(Class<T> type)
	{
		// Always length zero; Array.newInstance throws for a null or void type.
		return (T[])Array.newInstance(type, 0);
	}

	public static void register(Class<?> type, StructFactory factory)
	{
		// A later registration for the same type replaces the earlier factory.
		factories.put(type, factory);
	}

	public static void registerStructFactory(Class<?> type, StructFactory factory)
	{
		factories.put(type, factory);
	}

	public static void registerStruct(Class<?> type, StructFactory factory)
	{
		factories.put(type, factory);
	}

	public static void registerFactory(Class<?> type, StructFactory factory)
	{
		factories.put(type, factory);
	}

	/**
	 * A new default value of a registered struct type (null when the type has no factory).
	 */
	public static Object createInstance(Class<?> type)
	{
		StructFactory f = factories.get(type);
		// make can also give null when the factory overrides none of its hooks.
		return f == null ? null : f.make();
	}
}
