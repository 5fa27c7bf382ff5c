/*
 * Wraps any Java array, including primitive and nested arrays, and gives it index-checked access,
 * copying, clearing, searching, reversing, cloning and enumeration. Every element access goes
 * through java.lang.reflect.Array, so one code path serves int[], String[] and struct arrays
 * alike, and primitive elements are boxed on the way out. The wrapper holds only a reference to
 * the array. Struct element types are filled with fresh instances: structConstructor finds a
 * no-argument constructor once, and newStruct calls it once for each element.
 */
package com.aspose.email.system;

import java.lang.reflect.Constructor;
import java.util.NoSuchElementException;
import java.util.Objects;

import com.aspose.email.system.collections.IEnumerator;
import com.aspose.email.system.collections.IList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotSupportedException;

/**
 * A Java array (of objects or of a primitive type) seen as one value: boxing wraps an array, unboxing gives it
 * back. Arrays of struct types are made with a new instance in every element.
 */
@SuppressWarnings("rawtypes")
public class Array implements IList {

	/**
	 * Never null and never copied, so writes through this wrapper and direct writes to the Java
	 * array see each other.
	 */
	private final Object array;

	/**
	 * Reached only from boxing and createInstance; a non-array argument such as a String throws
	 * ArgumentException.
	 */
	private Array(Object array) {
		if (!array.getClass().isArray()) {
			throw new ArgumentException("The object is not an array.");
		}
		this.array = array;
	}

	/**
	 * Wraps a Java array (null stays null).
	 */
	public static Array boxing(Object array) {
		if (array == null) {
			return null;
		}
		// An already boxed value is returned as it is, so boxing twice never nests wrappers.
		if (array instanceof Array) {
			return (Array) array;
		}
		// A new wrapper on every call: boxing the same Java array twice gives two wrappers over
		// the same elements.
		return new Array(array);
	}

	/**
	 * The Java array a boxed array wraps (null stays null).
	 */
	public static Object unboxing(Array array) {
		return array == null ? null : array.array;
	}

	public int getLength() {
		return java.lang.reflect.Array.getLength(array);
	}

	/**
	 * Primitive elements come back boxed, for example an int as Integer; a bad index throws
	 * ArgumentOutOfRangeException rather than Java's index exception.
	 */
	public Object getValue(int index) {
		checkIndex(index);
		return java.lang.reflect.Array.get(array, index);
	}

	public void setValue(Object value, int index) {
		checkIndex(index);
		// Reflection unboxes and widens, so an Integer can go into a long[]; a value that cannot
		// be stored as the element type makes reflection throw IllegalArgumentException.
		java.lang.reflect.Array.set(array, index, value);
	}

	private void checkIndex(int index) {
		// With a length of 3, index 2 passes and index 3 or -1 throws.
		if (index < 0 || index >= getLength()) {
			throw new ArgumentOutOfRangeException("index");
		}
	}

	/**
	 * The type of one element, which for an int[][] is int[].
	 */
	private Class<?> elementType() {
		return array.getClass().getComponentType();
	}

	/**
	 * A new array of the given element type and length; struct elements are new instances.
	 */
	public static Array createInstance(Class<?> elementType, int length) {
		if (elementType == null) {
			throw new ArgumentNullException("elementType");
		}
		if (length < 0) {
			throw new ArgumentOutOfRangeException("length");
		}
		// newInstance already gives zeros in primitive arrays and nulls in reference arrays, so
		// only struct types need the filling loop.
		Object result = java.lang.reflect.Array.newInstance(elementType, length);
		if (Struct.class.isAssignableFrom(elementType)) {
			// Looked up once and reused; each element gets its own instance, so no two elements
			// share one struct.
			Constructor<?> ctor = structConstructor(elementType);
			for (int i = 0; i < length; i++) {
				java.lang.reflect.Array.set(result, i, newStruct(ctor));
			}
		}
		return new Array(result);
	}

	private static Constructor<?> structConstructor(Class<?> type) {
		try {
			Constructor<?> ctor = type.getDeclaredConstructor();
			// Lets a non-public no-argument constructor be used.
			ctor.setAccessible(true);
			return ctor;
		} catch (NoSuchMethodException e) {
			throw new ArgumentException("The struct type " + type.getName() + " has no constructor without parameters.");
		}
	}

	private static Object newStruct(Constructor<?> ctor) {
		try {
			// Any reflective failure, including an exception thrown by the constructor or an
			// abstract type, is reported as ArgumentException.
			return ctor.newInstance();
		} catch (ReflectiveOperationException e) {
			throw new ArgumentException("Cannot create an instance of " + ctor.getDeclaringClass().getName() + ".");
		}
	}

	private static void checkRange(Array array, long index, long length, String name) {
		// Long arithmetic keeps index + length from overflowing. On a length 4 array, index 3 with
		// length 2 gives 5 > 4 and throws, while index 4 with length 0 is allowed and copies
		// nothing.
		if (index < 0 || length < 0 || index + length > array.getLength()) {
			throw new ArgumentOutOfRangeException(name);
		}
	}

	public static void copy(Array sourceArray, Array destinationArray, long length) {
		copy(sourceArray, 0, destinationArray, 0, length);
	}

	/**
	 * Copies length elements; the two arrays may be the same (overlapping ranges are copied as if through a
	 * temporary array).
	 */
	public static void copy(Array sourceArray, long sourceIndex, Array destinationArray, long destinationIndex, long length) {
		if (sourceArray == null) {
			throw new ArgumentNullException("sourceArray");
		}
		if (destinationArray == null) {
			throw new ArgumentNullException("destinationArray");
		}
		checkRange(sourceArray, sourceIndex, length, "sourceIndex");
		checkRange(destinationArray, destinationIndex, length, "destinationIndex");
		Class<?> from = sourceArray.elementType();
		Class<?> to = destinationArray.elementType();
		// The fast path covers the same component type, or two reference types such as String[]
		// into Object[]. System.arraycopy treats overlapping ranges in one array as if it went
		// through a temporary copy.
		if (from == to || (!from.isPrimitive() && !to.isPrimitive())) {
			// The int casts keep the values, because checkRange has bounded them by the array
			// lengths.
			System.arraycopy(sourceArray.array, (int) sourceIndex, destinationArray.array, (int) destinationIndex, (int) length);
			return;
		}
		// The slow path mixes a primitive type with a different type, for example int[] into
		// long[] or Integer objects into int[]. Each element is read boxed, then set, which widens
		// or unboxes it.
		Object[] temp = new Object[(int) length];
		for (int i = 0; i < length; i++) {
			temp[i] = java.lang.reflect.Array.get(sourceArray.array, (int) sourceIndex + i);
		}
		try {
			for (int i = 0; i < length; i++) {
				java.lang.reflect.Array.set(destinationArray.array, (int) destinationIndex + i, temp[i]);
			}
		} catch (IllegalArgumentException e) {
			throw new ArgumentException("Source array type cannot be assigned to destination array type.");
		}
	}

	/**
	 * Copies all elements into another array from an index on.
	 */
	public void copyTo(Array destination, int index) {
		// Throws when the destination has fewer than getLength() places from index on.
		copy(this, 0, destination, index, getLength());
	}

	/**
	 * Sets a range to the default value of the element type (zero, false, null, or a new struct).
	 */
	public static void clear(Array array, int index, int length) {
		if (array == null) {
			throw new ArgumentNullException("array");
		}
		checkRange(array, index, length, "index");
		Class<?> type = array.elementType();
		Object a = array.array;
		// Each primitive component type is filled with its own zero, because Arrays.fill needs the
		// exact array type.
		if (type == byte.class) {
			java.util.Arrays.fill((byte[]) a, index, index + length, (byte) 0);
		} else if (type == char.class) {
			java.util.Arrays.fill((char[]) a, index, index + length, (char) 0);
		} else if (type == short.class) {
			java.util.Arrays.fill((short[]) a, index, index + length, (short) 0);
		} else if (type == int.class) {
			java.util.Arrays.fill((int[]) a, index, index + length, 0);
		} else if (type == long.class) {
			java.util.Arrays.fill((long[]) a, index, index + length, 0L);
		} else if (type == float.class) {
			java.util.Arrays.fill((float[]) a, index, index + length, 0f);
		} else if (type == double.class) {
			java.util.Arrays.fill((double[]) a, index, index + length, 0d);
		} else if (type == boolean.class) {
			java.util.Arrays.fill((boolean[]) a, index, index + length, false);
		} else if (Struct.class.isAssignableFrom(type) && !java.lang.reflect.Modifier.isAbstract(type.getModifiers())) {
			Constructor<?> ctor = structConstructor(type);
			for (int i = index; i < index + length; i++) {
				java.lang.reflect.Array.set(a, i, newStruct(ctor));
			}
		} else {
			// Every remaining component type is a reference type, so the cast to Object[]
			// succeeds.
			java.util.Arrays.fill((Object[]) a, index, index + length, null);
		}
	}

	public static int indexOf(Array array, Object value) {
		if (array == null) {
			throw new ArgumentNullException("array");
		}
		return indexOf(array, value, 0, array.getLength());
	}

	public static int indexOf(Array array, Object value, int startIndex) {
		if (array == null) {
			throw new ArgumentNullException("array");
		}
		// count is the rest of the array; a startIndex past the end gives a negative count, which
		// checkRange rejects.
		return indexOf(array, value, startIndex, array.getLength() - startIndex);
	}

	public static int indexOf(Array array, Object value, int startIndex, int count) {
		if (array == null) {
			throw new ArgumentNullException("array");
		}
		checkRange(array, startIndex, count, "startIndex");
		for (int i = startIndex; i < startIndex + count; i++) {
			// Objects.equals lets a null value match a null element. Primitive elements are boxed,
			// so searching an int[] for Integer 5 matches but Long 5 does not.
			if (Objects.equals(java.lang.reflect.Array.get(array.array, i), value)) {
				return i;
			}
		}
		return -1;
	}

	public static void reverse(Array array) {
		if (array == null) {
			throw new ArgumentNullException("array");
		}
		reverse(array, 0, array.getLength());
	}

	public static void reverse(Array array, int index, int length) {
		if (array == null) {
			throw new ArgumentNullException("array");
		}
		checkRange(array, index, length, "index");
		Object a = array.array;
		// Two indices move toward each other; index 1 with length 4 swaps 1 with 4 and 2 with 3,
		// and a length of 0 or 1 swaps nothing.
		for (int i = index, j = index + length - 1; i < j; i++, j--) {
			Object t = java.lang.reflect.Array.get(a, i);
			java.lang.reflect.Array.set(a, i, java.lang.reflect.Array.get(a, j));
			java.lang.reflect.Array.set(a, j, t);
		}
	}

	/**
	 * A list holding the elements (primitive elements boxed).
	 */
	@SuppressWarnings("unchecked")
	public static <T> List<T> toGenericList(Array array) {
		if (array == null) {
			throw new ArgumentNullException("array");
		}
		List<T> list = new List<T>(array.getLength());
		for (int i = 0; i < array.getLength(); i++) {
			// The cast is unchecked, so a mismatch with T shows up only later, where an element is
			// used as T.
			list.add((T) java.lang.reflect.Array.get(array.array, i));
		}
		return list;
	}

	/**
	 * Copies the references, so the list and the array share element objects but not their slots.
	 */
	public static <T> List<T> toGenericList(T[] array) {
		if (array == null) {
			throw new ArgumentNullException("array");
		}
		List<T> list = new List<T>(array.length);
		for (T item : array) {
			list.add(item);
		}
		return list;
	}

	public int size() {
		return getLength();
	}

	/**
	 * The number of dimensions (1 for int[], 2 for int[][], ...).
	 */
	public int getRank() {
		// Counts the '[' in the class name: an int[][] has the name "[[I", whose last '[' is at
		// position 1, giving 2.
		return array.getClass().getName().lastIndexOf('[') + 1;
	}

	public Object get_Item(int index) {
		return getValue(index);
	}

	/**
	 * Note the argument order is the reverse of setValue's.
	 */
	public void set_Item(int index, Object value) {
		setValue(value, index);
	}

	/**
	 * An array has a fixed size: nothing can be added.
	 */
	public int addItem(Object value) {
		throw new NotSupportedException("Collection was of a fixed size.");
	}

	public Object getSyncRoot() {
		// The wrapper itself serves as the lock object; callers must lock it themselves, since
		// nothing here is synchronized.
		return this;
	}

	public boolean isSynchronized() {
		return false;
	}

	/**
	 * A copy of the Java array; nested arrays are copied too and struct elements cloned.
	 */
	public Object deepClone() {
		return deepClone(array);
	}

	private static Object deepClone(Object source) {
		int length = java.lang.reflect.Array.getLength(source);
		Class<?> type = source.getClass().getComponentType();
		Object copy = java.lang.reflect.Array.newInstance(type, length);
		// Elements of a primitive array hold no references, so a flat copy is already deep.
		if (type.isPrimitive()) {
			System.arraycopy(source, 0, copy, 0, length);
			return copy;
		}
		for (int i = 0; i < length; i++) {
			Object item = java.lang.reflect.Array.get(source, i);
			// Nested arrays are copied recursively and struct elements cloned; any other object is
			// shared by reference. For an Object[] holding an int[], the copy holds a new int[].
			if (item != null && item.getClass().isArray()) {
				item = deepClone(item);
			} else if (item instanceof Struct) {
				item = ((Struct<?>) item).Clone();
			}
			java.lang.reflect.Array.set(copy, i, item);
		}
		return copy;
	}

	public IEnumerator iterator() {
		// The cursor reads the live array from index 0, so writes made during iteration are seen;
		// reset rewinds it to 0.
		return new IEnumerator() {
			private int index;

			public boolean hasNext() {
				return index < getLength();
			}

			public Object next() {
				// Going past the end throws NoSuchElementException rather than returning null.
				if (index >= getLength()) {
					throw new NoSuchElementException();
				}
				return java.lang.reflect.Array.get(array, index++);
			}

			public void reset() {
				index = 0;
			}
		};
	}
}
