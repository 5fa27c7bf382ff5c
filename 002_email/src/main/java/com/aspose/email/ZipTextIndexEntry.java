package com.aspose.email;

/**
 * Index entry of one file of the zip archive that holds an .olm storage: its name, category,
 * the offset of its local header and the size of its data.
 */
class ZipTextIndexEntry extends TextIndexEntry
{
	private final long startOffset;
	private final long endOffset;
	private int state;

	ZipTextIndexEntry(String text, int index, long startOffset, long endOffset)
	{
		super(text, index);
		this.startOffset = startOffset;
		this.endOffset = endOffset;
	}

	/**
	 * Gets the offset of the local file header of the entry.
	 */
	final long getStartOffset()
	{
		return startOffset;
	}

	/**
	 * Gets the size of the entry data.
	 */
	final long getEndOffset()
	{
		return endOffset;
	}

	/**
	 * Gets the number of times the entry was indexed at the same offset.
	 */
	final int getState()
	{
		return state;
	}

	final void setState(int value)
	{
		state = value;
	}
}
