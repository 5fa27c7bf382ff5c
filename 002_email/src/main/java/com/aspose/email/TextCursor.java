package com.aspose.email;

import com.aspose.email.internal.helpers.ObjectHelper;
import com.aspose.email.system.Struct;

/**
 * The Class TextCursor.
 */
class TextCursor extends Struct
{
	
	/** The owner. */
	private TokenStore owner;

	/**
	 * Instantiates a new text cursor.
	 */
	public TextCursor()
	{
		
	}

	/**
	 * Instantiates a new text cursor.
	 *
	 * @param owner the owner
	 */
	TextCursor(TokenStore owner)
	{
		this.owner = owner;
	}

	/**
	 * Gets the value.
	 *
	 * @return the value
	 */
	public final long getValue()
	{
		return owner.entries[owner.reader.entryIndex].getValue();
	}

	/**
	 * Checks if is literal flag.
	 *
	 * @return true, if is literal flag
	 */
	public final boolean isLiteralFlag()
	{
		return owner.entries[owner.reader.entryIndex].getKind() == 0x80000000L;
	}

	/**
	 * Checks if is copy.
	 *
	 * @return true, if is copy
	 */
	public final boolean isCopy()
	{
		return owner.entries[owner.reader.entryIndex].getKind() == 0xc0000000L;
	}

	/**
	 * Gets the buffer.
	 *
	 * @return the buffer
	 */
	public final char[] getBuffer()
	{
		return owner.text;
	}

	/**
	 * Gets the offset.
	 *
	 * @return the offset
	 */
	public final int getOffset()
	{
		return owner.reader.offset;
	}

	/**
	 * Gets the len.
	 *
	 * @return the len
	 */
	public final int getLen()
	{
		return owner.entries[owner.reader.entryIndex].getLength();
	}

	/**
	 * Gets the raw len.
	 *
	 * @return the raw len
	 */
	public final int getRawLen()
	{
		return owner.entries[owner.reader.entryIndex].getFlags();
	}

	/**
	 * Gets the long.
	 *
	 * @return the long
	 */
	public final long getLong()
	{
		return owner.entries[owner.reader.entryIndex].getData();
	}

	/**
	 * Gets the count.
	 *
	 * @return the count
	 */
	public final int getCount()
	{
		return getRawLen();
	}

	/**
	 * Gets the int.
	 *
	 * @return the int
	 */
	public final int getInt()
	{
		if (isLiteralFlag())
		{
			return getLen();
		}

		if (!isCopy())
		{
			return 0;
		}

		return TokenStore.lengthOf(getCount());
	}

	/**
	 * Gets the char.
	 *
	 * @return the char
	 */
	public final char getChar()
	{
		if (!isCopy())
		{
			return getBuffer()[getOffset()];
		}

		return TokenStore.firstCharOf(getCount());
	}

	/**
	 * Gets the last char.
	 *
	 * @return the last char
	 */
	public final char getLastChar()
	{
		if (!isCopy())
		{
			return getBuffer()[getOffset() + getLen() - 1];
		}

		return TokenStore.lastCharOf(getCount());
	}

	/**
	 * Checks if is small.
	 *
	 * @return true, if is small
	 */
	public final boolean isSmall()
	{
		return getValue() <= 0x20000000;
	}

	/**
	 * Read into.
	 *
	 * @param buffer the buffer
	 * @param offset the offset
	 * @param count the count
	 * @return the int
	 */
	public final int readInto(char[] buffer, int offset, int count)
	{
		TokenStore.Position[] positions = new TokenStore.Position[] { owner.reader };

		int ret = owner.read(positions, buffer, offset, count);

		positions[0].copyTo(owner.reader);
		owner.reader.position += ret;

		return ret;
	}

	/**
	 * Copy into.
	 *
	 * @param obj the obj
	 */
	public void copyInto(TextCursor obj)
	{
		obj.owner = owner;
	}

	/**
	 * Copy.
	 *
	 * @return the text cursor
	 */
	public TextCursor copy()
	{
		TextCursor ret = new TextCursor();
		copyInto(ret);
		return ret;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#clone()
	 */
	@Override
	public Object clone()
	{
		return copy();
	}

	/**
	 * Same owner.
	 *
	 * @param other the other
	 * @return true, if successful
	 */
	private boolean sameOwner(TextCursor other)
	{
		return ObjectHelper.areEqual(other.owner, owner);
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ((owner == null) ? 0 : owner.hashCode());
		return result;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj)
	{
		assert obj != null;
		if (ObjectHelper.referenceEquals(null, obj))
		{
			return false;
		}

		if (ObjectHelper.referenceEquals(this, obj))
		{
			return true;
		}

		if (!(obj instanceof TextCursor))
		{
			return false;
		}

		return sameOwner((TextCursor) obj);
	}

	@Override
	public Object Clone()
	{
		return copy();
	}

	@Override
	public void CloneTo(Object obj)
	{
		copyInto((TextCursor) obj);
	}
}
