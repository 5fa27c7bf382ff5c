/*
 * Copies between arrays. copy passes straight to Array.copy, blockCopy moves raw bytes between
 * primitive arrays of possibly different element types, and toIterable lists the elements of an
 * array. Unless both sides are byte arrays, blockCopy turns each side into little-endian bytes,
 * copies the byte range, then decodes the target bytes back into the destination, so offsets and
 * count are in bytes, not elements.
 */
package com.aspose.email.internal.helpers;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;

/**
 * Array copying (the .NET Array.Copy and Buffer.BlockCopy).
 */
public final class ArrayCopier
{
	private ArrayCopier()
	{
	}

	/**
	 * Copies length elements from source at sourceIndex to destination at destinationIndex.
	 */
	public static void copy(Array source, int sourceIndex, Array destination, int destinationIndex, int length)
	{
		Array.copy(source, sourceIndex, destination, destinationIndex, length);
	}

	public static void copy(Array source, Array destination, int length)
	{
		Array.copy(source, 0, destination, 0, length);
	}

	/**
	 * Copies count bytes between arrays of primitive numbers; offsets and count are in bytes and the bytes
	 * of each element are taken little-endian, as .NET does.
	 */
	public static void blockCopy(Array source, int sourceOffset, Array destination, int destinationOffset, int count)
	{
		Object src = Array.unboxing(source);
		Object dst = Array.unboxing(destination);
		// Two byte arrays need no conversion, so they are copied directly.
		if (src instanceof byte[] && dst instanceof byte[])
		{
			System.arraycopy(src, sourceOffset, dst, destinationOffset, count);
			return;
		}
		// Example: source int[]{0x01020304} gives bytes 04 03 02 01; copying 2 bytes to offset 0
		// of a short[]{0, 0} makes it {0x0304, 0}. A range past either byte array throws
		// IndexOutOfBoundsException from System.arraycopy before the destination is changed.
		byte[] bytes = toBytes(src);
		byte[] target = toBytes(dst);
		System.arraycopy(bytes, sourceOffset, target, destinationOffset, count);
		fromBytes(target, dst);
	}

	private static byte[] toBytes(Object array)
	{
		if (array instanceof byte[])
		{
			// A byte array is cloned so the copy works on a scratch buffer; for a byte
			// destination, fromBytes then writes the result back.
			return ((byte[])array).clone();
		}
		int n = java.lang.reflect.Array.getLength(array);
		ByteBuffer bb;
		if (array instanceof char[])
		{
			// The typed views take the buffer's little-endian order, so each element is laid out
			// low byte first.
			bb = ByteBuffer.allocate(n * 2).order(ByteOrder.LITTLE_ENDIAN);
			bb.asCharBuffer().put((char[])array);
		}
		else if (array instanceof short[])
		{
			bb = ByteBuffer.allocate(n * 2).order(ByteOrder.LITTLE_ENDIAN);
			bb.asShortBuffer().put((short[])array);
		}
		else if (array instanceof int[])
		{
			bb = ByteBuffer.allocate(n * 4).order(ByteOrder.LITTLE_ENDIAN);
			bb.asIntBuffer().put((int[])array);
		}
		else if (array instanceof long[])
		{
			bb = ByteBuffer.allocate(n * 8).order(ByteOrder.LITTLE_ENDIAN);
			bb.asLongBuffer().put((long[])array);
		}
		else if (array instanceof float[])
		{
			bb = ByteBuffer.allocate(n * 4).order(ByteOrder.LITTLE_ENDIAN);
			bb.asFloatBuffer().put((float[])array);
		}
		else if (array instanceof double[])
		{
			bb = ByteBuffer.allocate(n * 8).order(ByteOrder.LITTLE_ENDIAN);
			bb.asDoubleBuffer().put((double[])array);
		}
		else
		{
			// Arrays of other element types, boolean and object arrays included, are rejected
			// here, before anything is copied.
			throw new com.aspose.email.system.exceptions.ArgumentException("Object must be an array of primitives.");
		}
		return bb.array();
	}

	private static void fromBytes(byte[] bytes, Object array)
	{
		ByteBuffer bb = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
		if (array instanceof byte[])
		{
			System.arraycopy(bytes, 0, array, 0, bytes.length);
		}
		else if (array instanceof char[])
		{
			bb.asCharBuffer().get((char[])array);
		}
		else if (array instanceof short[])
		{
			bb.asShortBuffer().get((short[])array);
		}
		else if (array instanceof int[])
		{
			bb.asIntBuffer().get((int[])array);
		}
		else if (array instanceof long[])
		{
			bb.asLongBuffer().get((long[])array);
		}
		else if (array instanceof float[])
		{
			bb.asFloatBuffer().get((float[])array);
		}
		else if (array instanceof double[])
		{
			bb.asDoubleBuffer().get((double[])array);
		}
	}

	/**
	 * The elements of a Java array as a list.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static Iterable toIterable(Object array)
	{
		Object a = array instanceof Array ? Array.unboxing((Array)array) : array;
		List list = new List();
		// reflect.Array.getLength throws IllegalArgumentException when the value is not an array,
		// and reflect.Array.get boxes primitive elements.
		int n = java.lang.reflect.Array.getLength(a);
		for (int i = 0; i < n; i++)
		{
			list.addItem(java.lang.reflect.Array.get(a, i));
		}
		return list;
	}
}
