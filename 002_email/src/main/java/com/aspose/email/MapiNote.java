package com.aspose.email;

import com.aspose.email.system.DateTime;

/**
 * A sticky note (IPM.StickyNote): a message item with a color, a size and a position on the
 * screen, kept in the PSETID_Note named properties.
 */
public final class MapiNote extends MapiMessageItemBase
{
	private static final String NOTE_MESSAGE_CLASS = "IPM.StickyNote";

	/** Initializes a new yellow note. */
	public MapiNote()
	{
		setMessageClass(NOTE_MESSAGE_CLASS);
		setLongProperty(0x340D0003L, 0x40E79L); // Unicode strings
		setColor(NoteColor.Yellow);
	}

	/** Gets the color (NoteColor). */
	public int getColor()
	{
		return getInt(KnownPropertyList.NOTE_COLOR);
	}

	public void setColor(int value)
	{
		setProperty(KnownPropertyList.NOTE_COLOR, Integer.valueOf(value));
	}

	/** Gets the height in pixels. */
	public int getHeight()
	{
		return getInt(KnownPropertyList.NOTE_HEIGHT);
	}

	public void setHeight(int value)
	{
		setProperty(KnownPropertyList.NOTE_HEIGHT, Integer.valueOf(value));
	}

	/** Gets the width in pixels. */
	public int getWidth()
	{
		return getInt(KnownPropertyList.NOTE_WIDTH);
	}

	public void setWidth(int value)
	{
		setProperty(KnownPropertyList.NOTE_WIDTH, Integer.valueOf(value));
	}

	/** Gets the distance of the note from the left of the screen, in pixels. */
	public int getXPosition()
	{
		return getInt(KnownPropertyList.NOTE_X);
	}

	public void setXPosition(int value)
	{
		setProperty(KnownPropertyList.NOTE_X, Integer.valueOf(value));
	}

	/** Gets the distance of the note from the top of the screen, in pixels. */
	public int getYPosition()
	{
		return getInt(KnownPropertyList.NOTE_Y);
	}

	public void setYPosition(int value)
	{
		setProperty(KnownPropertyList.NOTE_Y, Integer.valueOf(value));
	}

	/** Gets the submit time (PR_CLIENT_SUBMIT_TIME); DateTime.MinValue when unset. */
	public DateTime getClientSubmitTime()
	{
		return getDateTimeProperty(KnownPropertyList.CLIENT_SUBMIT_TIME.getTag());
	}

	public void setClientSubmitTime(DateTime value)
	{
		if (value == null || DateTime.op_Equality(value, DateTime.MinValue))
		{
			removeProperty(KnownPropertyList.CLIENT_SUBMIT_TIME.getTag());
			return;
		}
		setDateTimeProperty(KnownPropertyList.CLIENT_SUBMIT_TIME.getTag(), value);
	}

	private int getInt(PropertyDescriptor descriptor)
	{
		MapiProperty p = getProperty(descriptor);
		return p == null ? 0 : p.getInt32();
	}
}
