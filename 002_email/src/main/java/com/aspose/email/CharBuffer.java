/*
 * Grows a char array for text being collected. Characters are appended at _position, and the array
 * is created with 64 slots on first use and doubled whenever it is full. Every append takes a
 * limit, minCapacity, and ensureCapacity returns 0 once _position has reached it, which ends the
 * append loop. Reads go through charAt, substring and slices over the array, and reset rewinds
 * _position so the same array is reused.
 */
package com.aspose.email;
import com.aspose.email.internal.helpers.ObjectHelper;

import com.aspose.email.internal.helpers.ArrayCopier;
import com.aspose.email.internal.helpers.MathHelper;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;

import java.util.Arrays;

class CharBuffer extends Struct
{

    public final char[] getChars()
    {
        return _chars;
    }

    private char[] _chars;
    private int _position;

    public final int getPosition()
    {
        return _position;
    }

    public final void setPosition(int value)
    {
        _position = value;
    }

    public final int getCapacity()
    {
        if (_chars != null)
        {
            return _chars.length;
        }

        // With no array yet this reports 64, the size the first append will allocate.
        return 64;
    }

    public final CharSlice asSegment()
    {
        return new CharSlice(_chars, 0, _position);
    }

    public final CharSlice subSegment(int offset, int length)
    {
        return new CharSlice(_chars, offset, length);
    }

    public final char charAt(int index)
    {
        return _chars[index];
    }

    public final void setCharAt(int index, char value)
    {
        _chars[index] = value;
    }

    public final void reset()
    {
        _position = 0;
    }

    public final boolean appendFrom(TextDecoder decoder, int minCapacity)
    {
        int totalRead = 0;

        int maxRead;
        int actualRead;
        // Each round asks for free space, then reads up to that many chars through a new reader
        // made by createReader. The loop ends when the limit is reached or a read returns 0, and
        // the method returns whether any char was read.
        while ((maxRead = ensureCapacity(minCapacity)) != 0 && (actualRead = decoder.createReader().read(_chars, _position, maxRead)) != 0)
        {
            _position += actualRead;
            totalRead += actualRead;
        }

        return totalRead != 0;
    }

    public final boolean appendFrom(CharSource source,
                                    int minCapacity)
    {
        int totalRead = 0;

        int maxRead;
        int actualRead;
        // Same loop as the decoder overload, but reading from the reader of source.
        while ((maxRead = ensureCapacity(minCapacity)) != 0 && (actualRead = source.getReader().read(_chars, _position, maxRead)) != 0)
        {
            _position += actualRead;
            totalRead += actualRead;
        }

        return totalRead != 0;
    }

    public final boolean appendFrom(SimpleSelector source, int minCapacity)
    {
        int totalRead = 0;

        int maxRead;
        int actualRead;
        while ((maxRead = ensureCapacity(minCapacity)) != 0 && (actualRead = source.getReader().read(_chars, _position, maxRead)) != 0)
        {
            _position += actualRead;
            totalRead += actualRead;
        }

        return totalRead != 0;
    }

    /**
     * Returns 1 if c was stored and 0 when the limit had already been reached.
     */
    public final int appendChar(char c, int minCapacity)
    {
        if (ensureCapacity(minCapacity) == 0)
        {
            return 0;
        }

        _chars[_position++] = c;

        return 1;
    }

    public final int appendString(String s, int minCapacity)
    {
        int offset = 0;
        int remaining = s.length();
        int maxRead;

        // Copies in chunks of the smaller of free space and chars left. For a 100-char string into
        // an empty buffer with a large limit, 64 chars fill the new array, the array doubles to
        // 128, the last 36 go in, and 100 is returned. If the limit stops it first, the return is
        // less than s.length().
        while ((maxRead = MathHelper.min(ensureCapacity(minCapacity), remaining - offset)) != 0)
        {
            StringHelper.copyChars(s, offset, _chars, _position, maxRead);
            _position += maxRead;
            offset += maxRead;
        }

        return offset;
    }

    public final int appendChars(char[] source, int offset, int remaining, int minCapacity)
    {
        int totalSet = 0;

        int maxRead;
        // Like appendString, except offset and remaining advance with each chunk and the total
        // copied is returned.
        while ((maxRead = MathHelper.min(ensureCapacity(minCapacity), remaining)) != 0)
        {
            // offsets and lengths are in bytes, two per char
            ArrayCopier.blockCopy(Array.boxing(source), offset * 2, Array.boxing(_chars), _position * 2, maxRead * 2);
            _position += maxRead;
            offset += maxRead;
            remaining -= maxRead;
            totalSet += maxRead;
        }

        return totalSet;
    }

    public final String substring(int offset, int count)
    {
        return StringHelper.fromChars(_chars, offset, count);
    }

    // Returns the free space left, growing the array when full; 0 once the capacity limit is reached
    private int ensureCapacity(int capacity)
    {
        // The limit is only tested here, before each chunk, so one chunk may fill the array past
        // minCapacity up to its length.
        if (_position >= capacity)
        {
            return 0;
        }

        if (_chars == null)
        {
            _chars = new char[64];
        }
        else if (_chars.length == _position)
        {

            char[] expanded = new char[_chars.length * 2];

            // Only the first _position chars, at two bytes each, carry over into the doubled
            // array.
            ArrayCopier.blockCopy(Array.boxing(_chars), 0, Array.boxing(expanded), 0, _position * 2);
            _chars = expanded;
        }

        return _chars.length - _position;
    }

    public void copyTo(CharBuffer target)
    {
        // The array reference itself is given to target, so both buffers share storage until one
        // of them grows into a new array.
        target._chars = this._chars;
        target._position = this._position;
    }

    public CharBuffer duplicate()
    {
        CharBuffer ret = new CharBuffer();
        copyTo(ret);
        return ret;
    }

    @Override
    public Object clone()
    {
        return duplicate();
    }

    private boolean valuesEqual(CharBuffer other)
    {
        return ObjectHelper.areEqual(other._chars, this._chars) &&
               other._position == this._position;
    }

    @Override
    public int hashCode()
    {
        int hashCode;
        hashCode = 1;
        hashCode = 31 * hashCode + (Arrays.hashCode(_chars));
        hashCode = 31 * hashCode + (_position);
        return hashCode;
    }

    @Override
    public boolean equals(Object obj)
    {
        // With assertions on, a null argument stops here; otherwise the reference check below
        // returns false.
        assert obj != null;
        if (ObjectHelper.referenceEquals(null, obj))
            return false;
        if (ObjectHelper.referenceEquals(this, obj))
            return true;
        if (!(obj instanceof CharBuffer))
            return false;
        return valuesEqual((CharBuffer) obj);
    }

    public CharBuffer()
    {
    }

    @Override
    public Object Clone()
    {
        return duplicate();
    }

    @Override
    public void CloneTo(Object target)
    {
        copyTo((CharBuffer) target);
    }

}
