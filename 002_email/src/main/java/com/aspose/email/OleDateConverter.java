/*
 * Converts between DateTime ticks and OLE Automation dates, which are doubles counting days from
 * the epoch, with the time of day in the fraction. Both directions work in milliseconds. Both
 * apply the OLE rule that before the epoch the integer part is negative while the fraction still
 * runs forward in time.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.DoubleFormatter;
import com.aspose.email.internal.helpers.LongFormatter;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class OleDateConverter
{
	static double toOleDate(DateTime date)
	{
		long ticks = date.getTicks();

		if (ticks == 0L)
			return 0.0D;

		// 599264352000000000 ticks is the OLE Automation epoch (1899-12-30)
		if (ticks < 864000000000L)
			ticks += 599264352000000000L;

		if (ticks < 31241376000000000L)
			throw new ArgumentOutOfRangeException("Value is out of range: '{0}'", date.toString());

		long ms = (ticks - 599264352000000000L) / 10000L;

		// Before the epoch the fraction is flipped: six hours before is -21600000 ms, frac equals
		// that, and subtracting (86400000 - 21600000) * 2 gives -151200000 ms, or -1.75.
		if (ms < 0L)
		{
			long frac = ms % 86400000L;

			if (frac != 0L)
				ms -= (86400000L + frac) * 2L;
		}

		return ms / 8.64E7D;
	}

	static DateTime fromOleDate(double value)
	{
		return new DateTime(oleDateToTicks(value), 0L);
	}

	static long oleDateToTicks(double value)
	{
		if (value >= 2958466 || value <= -657435)
			throw new ArgumentException("The invalid value '{0}' was specified.", DoubleFormatter.toString(value));

		// Rounds to the nearest millisecond, with halves rounded away from zero.
		long millis = TypeConverter.castToLong(value * 8.64E7D + (value >= 0.0D ? 0.5D : -0.5D), 14);

		// Reverses the pre-epoch flip: -1.75 days is -151200000 ms, and subtracting -64800000 * 2
		// gives -21600000, six hours before the epoch.
		if (millis < 0L)
			millis -= millis % 86400000L * 2L;

		// Adds the epoch in milliseconds (599264352000000000 ticks / 10000) before the range check
		// and the final scaling to ticks.
		long ticks = millis + 59926435200000L;

		if (ticks < 0L || ticks >= 315537897600000L)
			throw new ArgumentException("Value is out of range: '{0}'", LongFormatter.toString(ticks));

		return ticks * 10000L;
	}
}
