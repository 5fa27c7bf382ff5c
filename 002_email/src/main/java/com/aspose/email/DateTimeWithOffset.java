/*
 * Holds a date, a UTC offset and their formatted text, and keeps the text in step with the two
 * values. The text is rebuilt by DateTimeStringFormatter when a header is parsed or a setter
 * changes a value, and toString returns it without reformatting.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;

class DateTimeWithOffset
{
	private DateTime dateTime;
	private TimeSpan timeSpan;
	/**
	 * Null after the no-argument constructor until setDateTime runs or setTimeSpan changes the
	 * offset, so toString can return null.
	 */
	private String cachedText;

	public DateTimeWithOffset()
	{
		this.dateTime = new DateTime();
		this.timeSpan = new TimeSpan();
	}

	DateTimeWithOffset(String headerValue)
	{
		this.dateTime = new DateTime();
		this.timeSpan = new TimeSpan();
		// MailDateParser reports the parsed offset through this one-element array, which is then
		// copied into timeSpan.
		TimeSpan[] utcOffset = new TimeSpan[] {this.timeSpan};
		MailDateParser.parse(headerValue, utcOffset).CloneTo(this.dateTime);
		utcOffset[0].CloneTo(this.timeSpan);
		this.cachedText = DateTimeStringFormatter.format(this.dateTime.Clone(), this.timeSpan.Clone(), (String)null);
	}

	public final DateTime getDateTime()
	{
		return this.dateTime;
	}

	public final void setDateTime(DateTime value)
	{
		if (DateTime.op_Equality(this.dateTime.Clone(), value.Clone()))
		{
			// An unchanged date still builds the text if it was never built.
			if (this.cachedText == null)
				this.cachedText = DateTimeStringFormatter.format(value.Clone(), this.timeSpan.Clone(), (String)null);

			return ;
		}

		value.CloneTo(this.dateTime);
		this.cachedText = DateTimeStringFormatter.format(value.Clone(), this.timeSpan.Clone(), (String)null);
	}

	public final TimeSpan getTimeSpan()
	{
		return this.timeSpan;
	}

	public final void setTimeSpan(TimeSpan value)
	{
		// An unchanged offset leaves the text as it is.
		if (TimeSpan.op_Equality(this.timeSpan.Clone(), value.Clone()))
			return ;

		value.CloneTo(this.timeSpan);
		this.cachedText = DateTimeStringFormatter.format(this.getDateTime().Clone(), value.Clone(), (String)null);
	}

	@Override
	public String toString()
	{
		return this.cachedText;
	}
}
