/*
 * Turns an offset string into a TimeSpan, first by looking it up in a static table of named
 * offsets held in hours, otherwise by reading it as numeric hours and minutes such as +0530 or
 * -0800. The table is filled once by the static initializer when the class loads and is only read
 * afterwards: parseOffset looks values up, and keysToString lists the keys. Keys are decoded from
 * byte arrays at load time, and many keys share the same hour value.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.Dictionary;

/// <summary>
/// Provides methods for getting time zone offset
/// </summary>
class TimeZoneOffsets
{
	/**
	 * Maps each named offset to its size in hours as a Double, where fractions carry the minutes,
	 * so 5.75 means 5 hours 45 minutes; it is declared before the static block so the map exists
	 * when that block fills it.
	 */
	private static final Dictionary<String, Double> hoursByZone = new Dictionary<String, Double>();

	/// <summary>
	/// Returns keys from Offsets table as string
	/// </summary>
	public static String keysToString()
	{
		// Starts with room for 1024 characters so that listing the whole table rarely has to grow
		// the buffer.
		TextBuffer stringBuilder = new TextBuffer(1024);
		// Walks the keys in the dictionary's own order; the hour values are not written.
		for (String key : hoursByZone.getKeys())
		{
			// Each key goes through the same decoded format pattern as its single argument, giving
			// one formatted piece per key.
			stringBuilder.appendFormat(StringDecoder.decode(new byte[] { }), new Object[] { key });
		}
		return stringBuilder.toString();
	}

	/// <summary>
	/// Gets the time span corresponding to the given time zone offset.
	/// </summary>
	public static TimeSpan parseOffset(String offset)
	{
		// An empty offset means no shift and returns zero before any character is read, which the
		// charAt(0) check below relies on.
		if (StringHelper.areEqual(offset, StringHelper.EMPTY))
		{
			return TimeSpan.Zero;
		}

		// Named offsets win over the numeric parsing below.
		if (hoursByZone.containsKey(offset))
		{
			// Hours become a span directly: 10.5 gives 10 hours 30 minutes and -3.5 gives minus 3
			// hours 30 minutes.
			return TimeSpan.fromHours(hoursByZone.get_Item(offset).doubleValue());
		}

		// A leading plus sign is dropped because the parsed span is positive anyway; any other
		// first character, a minus sign included, stays in the text handed to the else branch.
		if (offset.charAt(0) == '+')
		{
			// Takes two characters from index 1 and two from index 3, so "+0530" becomes "05" +
			// ":" + "30", parsed as 5 hours 30 minutes; characters after index 4 are ignored.
			return TimeSpan.parse(StringHelper.concat(new String[] { StringHelper.substring(offset, 1, 2),
					":", StringHelper.substring(offset, 3, 2) }));
		}
		else
		{
			// Puts a colon before the last two characters and parses the rest unchanged, so
			// "-0800" becomes "-08:00", minus 8 hours, and "0930" becomes "09:30".
			return TimeSpan.parse(StringHelper.insert(offset, offset.length() - 2, ":"));
		}
	}

	/**
	 * Runs once at class load, after hoursByZone is created; each entry pairs a key decoded from
	 * bytes with an hour value, and the same value, such as -3 or 4, may appear under many keys.
	 */
	static
	{
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(10.5));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(9.5));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(-3));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(11));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(10));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(4.5));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(-8));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(-9));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(4));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(-3));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(9));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(8));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(-1));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(4));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(8));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(6));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(-12));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(-4));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(-3));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(6));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(2));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(6.5));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(-5));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(2));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(1));
		// Quarter-hour entries like 13.75 and 12.75 depend on fromHours keeping the fraction, here
		// as 45 minutes.
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(13.75));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(12.75));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(-8));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(-10));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(-3));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(-4));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(-5));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(-1));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(7));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(10));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(1));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(-6));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(3));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(-4));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(3));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(2));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(-5));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(12));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(-3));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(-4));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(-6));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(4));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(-3));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(12));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(-9));
		// A zero-hour entry yields a span equal to TimeSpan.Zero, the same result as an empty
		// offset.
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(0));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(-4));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(-9));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(2));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(-10));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(8));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(5));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(-10));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(7));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(3));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(8));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(3.5));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(9));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(7));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(9));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(10.5));
		// 14 is the largest value in the table and -12, added earlier, the smallest, so every
		// lookup result lies within that range.
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(14));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(11));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(-6));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(1));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(2));
		// A negative fraction applies to the whole value: -9.5 gives minus 9 hours 30 minutes, not
		// minus 9 plus 30 minutes.
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(-9.5));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(3));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(4));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(8));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(-2.5));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(11.5));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(5.75));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(-3.5));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(13));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(12));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(6));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(-7));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(12));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(13));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(5));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(4));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(4));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(2));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(11));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(4));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(8));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(5.5));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(-10));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(7));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(-2));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(-3));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(-4));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(10));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(1));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(1));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(0));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(9));
		hoursByZone.addItem(StringDecoder.decode(new byte[] {  }), Double.valueOf(5));
		hoursByZone.addItem("", Double.valueOf(0));
		hoursByZone.addItem("", Double.valueOf(0));
	}

}
