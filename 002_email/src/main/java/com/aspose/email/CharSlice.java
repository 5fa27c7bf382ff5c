/*
 * Represents a window, given by offset and length, over a char array without copying the
 * characters. slice, copyTo and duplicate all produce views over the same array, so changes to the
 * array show through every view, while trim moves only this view's window. matches and startsWith
 * fold the case of each slice character but not of the argument, so the string passed in is
 * expected in folded form already.
 */
package com.aspose.email;
import com.aspose.email.internal.helpers.CharFormatter;
import com.aspose.email.internal.helpers.StringHelper;

import java.util.Arrays;

class CharSlice extends com.aspose.email.system.Struct
{
	private char[] chars;
	private int offset;
	private int length;

	public CharSlice()
	{
	}

	public CharSlice(char[] chars, int offset, int length)
	{
		this.chars = chars;
		this.offset = offset;
		this.length = length;
	}

	public final char charAt(int index)
	{
		return chars[offset + index];
	}

	public final int length()
	{
		return length;
	}

	/**
	 * The offset is relative to this slice. For example, a slice at offset 5 sliced with (2, 3)
	 * covers array indices 7 to 9.
	 */
	public final CharSlice slice(int offset, int count)
	{
		return new CharSlice(chars, this.offset + offset, count);
	}

	/**
	 * Leading whitespace is dropped by moving offset forward and trailing whitespace by shrinking
	 * length, so the array itself is never modified.
	 */
	public final void trim()
	{
		while (length != 0 && CharFormatter.isWhiteSpace(chars[offset]))
		{
			++offset;
			--length;
		}

		if (length != 0)
		{
			int i = offset + length - 1;
			// The leading loop has already stopped at a non-whitespace character, so this backward
			// scan stops there at the latest and never runs past the window.
			while (CharFormatter.isWhiteSpace(chars[i--]))
			{
				--length;
			}
		}
	}

	public final boolean matches(String value)
	{
		if (length != value.length())
		{
			return false;
		}

		for (int i = 0; i < value.length(); i++)
		{
			if (CharFormatter.foldCase(chars[offset + i]) != value.charAt(i))
			{
				return false;
			}
		}

		return true;
	}

	public final boolean startsWith(String value)
	{
		// Only the first value.length() characters are compared, so a slice longer than value can
		// still match.
		if (length < value.length())
		{
			return false;
		}

		for (int i = 0; i < value.length(); i++)
		{
			if (CharFormatter.foldCase(chars[offset + i]) != value.charAt(i))
			{
				return false;
			}
		}

		return true;
	}

	/**
	 * Has no backing array and a length of 0, so toString returns an empty string.
	 */
	public final static CharSlice EMPTY = new CharSlice();

	/**
	 Returns a string that represents the current slice.

	 @return A string that represents the current slice.
	*/
	public String toString()
	{
		// A default-constructed slice, such as EMPTY, has no array to read from.
		if (chars == null)
		{
			return "";
		}

		if (length != 0)
		{
			return com.aspose.email.internal.helpers.StringHelper.newString(chars, offset, length);
		}

		return com.aspose.email.internal.helpers.StringHelper.EMPTY;
	}

	public void copyTo(CharSlice target)
	{
		target.chars = this.chars;
		target.offset = this.offset;
		target.length = this.length;
	}

	public CharSlice duplicate()
	{
		CharSlice clone = new CharSlice();
		copyTo(clone);
		return clone;
	}

	@Override
	public Object clone()
	{
		return duplicate();
	}

	private boolean sameRange(CharSlice another)
	{
		return com.aspose.email.internal.helpers.ObjectHelper.areEqual(another.chars, chars) && another.offset == offset && another.length == length;
	}

	@Override
	public int hashCode()
	{
		int prime = 31;
		int result = 1;
		result = prime * result + (Arrays.hashCode(chars));
		result = prime * result + length;
		result = prime * result + offset;
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		assert null != obj;

		if (com.aspose.email.internal.helpers.ObjectHelper.referenceEquals(null, obj))
		{
			return false;
		}

		if (com.aspose.email.internal.helpers.ObjectHelper.referenceEquals(this, obj))
		{
			return true;
		}

		if (!(obj instanceof CharSlice))
		{
			return false;
		}

		return sameRange((CharSlice) obj);
	}

	@Override
	public Object Clone()
	{
		return duplicate();
	}

	@Override
	public void CloneTo(Object targetObject)
	{
		this.copyTo((CharSlice) targetObject);
	}
}
