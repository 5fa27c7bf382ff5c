/*
 * Holds a recurrence rule and converts it between rule text, readable text and concrete dates. The
 * rule is a frequency code 1 to 7, an interval, a week start, an end by count or by date, and nine
 * lists of By values. parse splits the text at ':', ';' and '=', checks each key and fills the
 * fields; toRuleString and getFriendlyText build text back from the same fields. getOccurrences
 * stores the anchor and range in fields that every helper reads, then steps a cursor one period at
 * a time. Each period becomes candidates through the expand*Of chain, filtered by the match
 * methods, cut by BySetPos in mergeCandidates and bounded by isBeyondLimit.
 */
package com.aspose.email;
import com.aspose.email.internal.helpers.ObjectHelper;

import com.aspose.email.internal.globalization.CalendarData;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.helpers.ComparisonType;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.FormatException;

import java.util.Date;
import java.util.Iterator;

/**
 * Mutable rule object. equals and hashCode cover the scalar settings and the nine By lists, but
 * not startTime, endTime or the working fields that getOccurrences overwrites on each call.
 */
public class RecurrenceRule
{
	/**
	 Gets friendly text describing the recurrence. 
	 
	 @return The friendly text describing the recurrence.
	*/
	public final String getFriendlyText()
	{
		// The text is rebuilt from the current fields on every call, so it reflects any later
		// setter calls.
		return buildFriendlyText();
	}

	/**
	 * Day codes run 0 to 6, matching what parseWeekStart returns and what dayCode accepts; the
	 * default of 1 is also what weekStartText leaves out of the rule text.
	 */
	private int weekStart = 1;
	/**
	 First day of the week.  
	 Type: Int. Value: 0 for Sunday, 1 for Monday etc..  
	 Default value: Monday.
	*/
	public final int getWeekStart()
	{
		return weekStart;
	}
	/**
	 * No range check happens here; a value outside 0 to 6 is only rejected later, when dayCode
	 * throws while building rule text.
	 */
	public final void setWeekStart(int value)
	{
		weekStart = value;
	}

	/**
	 * Codes 1 to 7 pick the step unit of the expand methods: 1 steps seconds, 2 minutes, 3 hours,
	 * 4 days, 5 weeks, 6 months and 7 years. The default 4 therefore steps by days.
	 */
	private int frequency = 4;
	/**
	 Frequency of recurrence. 
	*/
	public final int getFrequency()
	{
		return frequency;
	}
	/**
	 * Not validated here; frequencyName throws for a value outside 1 to 7 when rule text is built,
	 * and the expansion switches simply skip such a value.
	 */
	public final void setFrequency(int value)
	{
		frequency = value;
	}

	/**
	 * Used as the step size in every expand method and as the multiple that alignToInterval rounds
	 * down to.
	 */
	private int interval = 1;
	/**
	 Interval between events.  
	 Must be greater than zero.
	*/
	public final int getInterval()
	{
		return interval;
	}
	public final void setInterval(int value)
	{
		// Zero and negative values throw and leave the previous interval in place.
		if (value > 0)
		{
			interval = value;
		}
		else
		{
			throw new AsposeException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {
				}));
		}
	}

	/**
	 * 0 means no end, 1 means an end date and 2 means an end after a count. setCount and
	 * setUntilDateTime switch this value themselves, so the end type usually follows whichever of
	 * the two was set last.
	 */
	private int endType;
	/**
	 How the recurrence period ends.  
	 Forever by default. Until if value is set to Until property. 
	 Count if value is set to Count property.
	*/
	public final int getEndType()
	{
		return endType;
	}
	public final void setEndType(int value)
	{
		endType = value;
	}
	
	/**
	 * Zero means no count was set; getOccurrences uses a non-zero count to run an extra pass from
	 * the anchor.
	 */
	private int count;
	/**
	 Number of recurring events.
	 Integer.
	*/
	public final int getCount()
	{
		return count;
	}
	public final void setCount(int value)
	{
		// Rejecting zero and negative values keeps count non-zero once it is set, which
		// getOccurrences relies on.
		if (value > 0)
		{
			count = value;
			// Setting a count makes the series end after that many dates, even if an end date was
			// set before; the end date value itself stays stored.
			setEndType(2);
		}
		else
		{
			throw new AsposeException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {
				}));
		}
	}

	/**
	 * Defaults to the largest date, so a rule switched to end type 1 without a real date still has
	 * an end that no candidate passes.
	 */
	private DateTime until = DateTime.MaxValue.Clone();
	
	/**
	 End date of recurrence period.
	*/
	public final Date getUntil()
	{
		return DateTime.toJava(getUntilDateTime());
	}

	/**
	 * Returns the stored object itself; callers in this class clone it before handing it on.
	 */
	DateTime getUntilDateTime()
	{
		return until;
	}
	
	public final void setUntil(Date value)
	{
		setUntilDateTime(DateTime.fromJava(value));
	}

	void setUntilDateTime(DateTime value)
	{
		// Copies into the existing until object rather than replacing the reference, then switches
		// the end type to 1.
		value.CloneTo(until);
		setEndType(1);
	}

	private ByNumberCollection bySecond;
	/**
	 Used to specify seconds when recurrence should occur.  
	 BySecond value rule:  
	 0 minimum.  
	 59 maximum.
	*/
	public final ByNumberCollection getBySecond()
	{
		// Each By list is created on first access, so callers never see null and an unused list
		// reports size 0. The first two arguments are the bounds given in the doc comment.
		if (bySecond == null)
		{
			bySecond = new ByNumberCollection(0, 59, false);
		}
		return bySecond;
	}
	
	private ByNumberCollection byMinute;
	/**
	 Used to specify minutes when recurrence should occur.  
	 ByMinute value rule:  
	 0 minimum.  
	 59 maximum.
	*/
	public final ByNumberCollection getByMinute()
	{
		if (byMinute == null)
		{
			byMinute = new ByNumberCollection(0, 59, false);
		}
		return byMinute;
	}
	
	private ByNumberCollection byHour;
	/**
	 Used to specify hours when recurrence should occur.  
	 ByHour value rule:  
	 0 minimum.  
	 23 maximum.
	*/
	public final ByNumberCollection getByHour()
	{
		if (byHour == null)
		{
			byHour = new ByNumberCollection(0, 23, false);
		}
		return byHour;
	}
	
	private ByNumberCollection byMonth;
	/**
	 Used to specify months when recurrence should occur.  
	 ByMonth value rule:  
	 1 minimum.  
	 12 maximum.
	*/
	public final ByNumberCollection getByMonth()
	{
		if (byMonth == null)
		{
			byMonth = new ByNumberCollection(1, 12, false);
		}
		return byMonth;
	}
	
	private ByDayCollection byDay;
	
	/**
	 Used to specify days of weeks when recurrence should occur.  
	 An nth occurrence other than zero is allowed with Monthly and Yearly recurrences only.
	*/
	public final ByDayCollection getByDay()
	{
		if (byDay == null)
		{
			byDay = new ByDayCollection();
		}
		return byDay;
	}
	private ByNumberCollection bySetPos;
	
	/**
	 Specifies instances of the recurring event to include when a period has more than one instance.
	 Requires at least one other By rule to be set.  
	 BySetPos value rule:  
	 1 minimum.  
	 366 maximum.
	*/
	public final ByNumberCollection getBySetPos()
	{
		if (bySetPos == null)
		{
			// The lists created with true as the last argument (BySetPos, ByMonthDay, ByYearDay,
			// ByWeekNo) are also the ones whose values the matching or merging code reads as
			// counted from the end.
			bySetPos = new ByNumberCollection(1, 366, true);
		}
		return bySetPos;
	}
	
	private ByNumberCollection byMonthDay;
	/**
	 Used to specify days of months when recurrence should occur.  
	 ByMonthDay values rule:  
	 1 minimum.  
	 31 maximum.
	*/
	public final ByNumberCollection getByMonthDay()
	{
		if (byMonthDay == null)
		{
			byMonthDay = new ByNumberCollection(1, 31, true);
		}
		return byMonthDay;
	}
	
	private ByNumberCollection byYearDay;
	/**
	 Used to specify days of years when recurrence should occur.  
	 ByYearDay value rule:  
	 1 minimum.  
	 366 maximum.
	*/
	public final ByNumberCollection getByYearDay()
	{
		if (byYearDay == null)
		{
			byYearDay = new ByNumberCollection(1, 366, true);
		}
		return byYearDay;
	}
	
	private ByNumberCollection byWeekNo;
	/**
	 Defines which week of the year to include.  
	 Work only with yearly recurrence.  
	 ByWeekNo value rule:  
	 1 minimum.  
	 53 maximum.
	*/
	public final ByNumberCollection getByWeekNo()
	{
		if (byWeekNo == null)
		{
			byWeekNo = new ByNumberCollection(1, 53, true);
		}
		return byWeekNo;
	}

	/**
	 * Set by other package code. When endTime is non-null, isBeforeUntil uses it with this field's
	 * time of day instead of until, so startTime must then be non-null too.
	 */
	DateTime startTime;
	
	DateTime endTime;
		
	/**
	 * Working state written at the start of getOccurrences and read by isBeyondLimit, addIfValid,
	 * alignToInterval, mergeCandidates and the expand methods; each call overwrites it.
	 */
	private DateTime anchorTime = new DateTime();
	private DateTime rangeStart = new DateTime();
	private DateTime rangeEnd = new DateTime();

	
	final DateCollection getOccurrences(DateTime anchorTime, DateTime rangeStart, DateTime rangeEnd, int estimatedCount)
	{
		// Rejects rules that the expansion cannot honour before any working state is touched.
		validateRule();
		// These copies must exist before collectDates runs, because isBeyondLimit and addIfValid
		// read the fields rather than the arguments.
		anchorTime.CloneTo(this.anchorTime);
		rangeStart.CloneTo(this.rangeStart);
		rangeEnd.CloneTo(this.rangeEnd);

		DateCollection all = new DateCollection();
		// Seeds the collection with the first dates of the series, which the period loop below may
		// never reach when the range starts after the anchor.
		collectDates(anchorTime.Clone(), rangeStart.Clone(), all);

		// Expansion starts at the later of the anchor and the range start, so periods wholly
		// before the range are not walked.
		DateTime period = (DateTime.op_GreaterThan(this.anchorTime, this.rangeStart) ? this.anchorTime : this.rangeStart).Clone();

		// With an interval above 1 the start is pulled back to a period that lies a whole number
		// of intervals from the anchor, so stepping from it stays in phase with the series.
		if (getInterval() > 1)
		{
			alignToInterval(period.Clone()).CloneTo(period);
		}

		// Keeps the anchor's time of day on the starting period. Example: anchor 09:30 on the 1st,
		// range starting at 00:00 on the 10th gives a start of 09:30 on the 10th.
		if (TimeSpan.op_Inequality(this.anchorTime.getTimeOfDay(), period.getTimeOfDay()))
		{
			period.getDate().add(anchorTime.getTimeOfDay().Clone()).CloneTo(period);
		}

		DateTime next;
		// A count limit is measured from the anchor, so with a count the series is first expanded
		// from the anchor itself, up to count dates, into the same collection.
		if (this.getCount() != 0)
		{
			switch (this.getFrequency())
			{
				case 1:
					{
						// The one-element array is the holder that the expand methods take; the
						// collection is read back from it after the call.
						DateCollection[] tmp1 = { all };
						expandSecondly(tmp1, this.anchorTime.Clone(), this.getCount());
						all = tmp1[0];
					}
					break;
				case 2:
					{
						DateCollection[] tmp2 = { all };
						expandMinutely(tmp2, this.anchorTime.Clone(), this.getCount());
						all = tmp2[0];
					}
					break;
				case 3:
					{
						DateCollection[] tmp3 = { all };
						expandHourly(tmp3, this.anchorTime.Clone(), this.getCount());
						all = tmp3[0];
					}
					break;
				case 4:
					{
						DateCollection[] tmp4 = { all };
						expandDaily(tmp4, this.anchorTime.Clone(), this.getCount());
						all = tmp4[0];
					}
					break;
				case 5:
					{
						DateCollection[] tmp5 = { all };
						expandWeekly(tmp5, this.anchorTime.Clone(), this.getCount());
						all = tmp5[0];
					}
					break;
				case 6:
					{
						DateCollection[] tmp6 = { all };
						expandMonthly(tmp6, this.anchorTime.Clone(), this.getCount());
						all = tmp6[0];
					}
					break;
				case 7:
					{
						DateCollection[] tmp7 = { all };
						expandYearly(tmp7, this.anchorTime.Clone(), this.getCount());
						all = tmp7[0];
					}
					break;
			}

			all.sort();
			// If even the last date of the count-limited series falls before the range start, the
			// series has ended before the range and the result is empty.
			if (all.size() > 0 && DateTime.op_LessThan(all.get_Item(all.size() - 1), this.rangeStart))
			{
				return new DateCollection();
			}
		}

		// The second pass walks from the aligned start with estimatedCount as the size cap,
		// appending to the dates already gathered.
		next = period.Clone();
		switch (this.getFrequency())
		{
			case 1:
				{
					DateCollection[] tmp8 = { all };
					expandSecondly(tmp8, next.Clone(), estimatedCount);
					all = tmp8[0];
				}
				break;
			case 2:
				{
					DateCollection[] tmp9 = { all };
					expandMinutely(tmp9, next.Clone(), estimatedCount);
					all = tmp9[0];
				}
				break;
			case 3:
				{
					DateCollection[] tmp10 = { all };
					expandHourly(tmp10, next.Clone(), estimatedCount);
					all = tmp10[0];
				}
				break;
			case 4:
				{
					DateCollection[] tmp11 = { all };
					expandDaily(tmp11, next.Clone(), estimatedCount);
					all = tmp11[0];
				}
				break;
			case 5:
				{
					DateCollection[] tmp12 = { all };
					expandWeekly(tmp12, next.Clone(), estimatedCount);
					all = tmp12[0];
				}
				break;
			case 6:
				{
					DateCollection[] tmp13 = { all };
					expandMonthly(tmp13, next.Clone(), estimatedCount);
					all = tmp13[0];
				}
				break;
			case 7:
				{
					DateCollection[] tmp14 = { all };
					expandYearly(tmp14, next.Clone(), estimatedCount);
					all = tmp14[0];
				}
				break;
		}

		DateCollection dates = new DateCollection();
		// Seeded dates and both passes can produce dates outside the range, so only those within
		// it, both ends included, are returned.
		for (DateTime item : all)
		{
			if (isInRange(item.Clone()))
			{
				dates.addItem(item.Clone());
			}
		}

		dates.sort();
		return dates;
	}

	private void collectDates(DateTime anchorTime, DateTime rangeStart, DateCollection dates)
	{
		// Nothing is seeded when the anchor is already past the end condition or the range end;
		// the size is 0 here, so a count end with count not reached does not stop it.
		if (isBeyondLimit(this.anchorTime.Clone(), dates.size()))
		{
			return;
		}

		// During this probe the working anchor is lowered to midnight of the anchor's day, so
		// addIfValid's not-before-anchor test admits candidates from earlier in that day.
		anchorTime.getDate().CloneTo(this.anchorTime);
		try
		{
			// Matches before this point are dropped below, so only dates from the later of range
			// start and anchor are seeded.
			DateTime period = (DateTime.op_GreaterThan(rangeStart, anchorTime) ? rangeStart : anchorTime).Clone();
			// Weekly or monthly rules with ByDay can yield dates other than the anchor in its own
			// period, so the first period is expanded with a cap of 1.
			if ((this.getFrequency() == 5 || this.getFrequency() == 6) && this.getByDay().size() > 0)
			{
				DateCollection matches = new DateCollection();
				DateCollection[] tmp = { matches };
				if (this.getFrequency() == 5)
				{
					expandWeekly(tmp, anchorTime.Clone(), 1);
				}
				else
				{
					expandMonthly(tmp, anchorTime.Clone(), 1);
				}

				matches = tmp[0];
				for (DateTime match : matches)
				{
					if (DateTime.op_LessThanOrEqual(period, match))
					{
						dates.addItem(match.Clone());
					}
				}
			}
			else if (this.getFrequency() == 7 && this.getByMonthDay().size() > 0)
			{
				// A yearly rule with ByMonthDay is seeded the same way from the anchor's own year.
				DateCollection matches = new DateCollection();
				DateCollection[] tmp2 = { matches };
				expandYearly(tmp2, anchorTime.Clone(), 1);
				matches = tmp2[0];
				for (DateTime match : matches)
				{
					if (DateTime.op_LessThanOrEqual(period, match))
					{
						dates.addItem(match.Clone());
					}
				}
			}
			else
			{
				// In every other case the anchor itself is seeded as the first date, without
				// checking it against the By lists.
				dates.addItem(anchorTime.Clone());
			}
		}
		finally
		{
			// Restores the full anchor even when an expansion throws, so later steps see the real
			// anchor time.
			anchorTime.CloneTo(this.anchorTime);
		}
	}

	private void validateRule()
	{
		// ByWeekNo is only accepted with frequency 7.
		if (this.getByWeekNo().size() > 0 && this.getFrequency() != 7)
		{
			throw new AsposeException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {
				}));
		}

		// BySetPos picks positions among candidates, so it needs at least one of the other eight
		// By lists to produce candidates.
		if (this.getBySetPos().size() > 0 && this.getByMinute().size() == 0 && this.getBySecond().size() == 0 && this.getByHour().size() == 0 && this.getByDay().size() == 0 && this.getByMonthDay().size() == 0 && this.getByWeekNo().size() == 0 && this.getByMonth().size() == 0 && this.getByYearDay().size() == 0)
		{
			throw new AsposeException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {
				}));
		}

		// Frequencies 6 and 7 may use ByDay entries with a non-zero nth occurrence; any other
		// frequency falls through to the check below.
		if (this.getFrequency() == 7 || this.getFrequency() == 6)
		{
			return;
		}

		// For frequencies other than 6 and 7, any ByDay with a non-zero nth occurrence throws.
		for (ByDay day : this.getByDay())
		{
			if (day.getNthOccurrence() != 0)
			{
				throw new AsposeException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {
					}));
			}
		}
	}

	final String toRuleString()
	{
		// Fills one format string with the frequency name and the optional parts. Each optional
		// part returns an empty string when it does not apply, and the By lists are written in a
		// fixed order: month, week number, year day, month day, day, hour, minute, second, set
		// position.
		return StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {this.
			frequencyName(), this.weekStartText(), this.countText(), this.untilText(), this.intervalText(), this.formatByPart(this.getByMonth(), 
			StringDecoder.decode(new byte[] {})), this.formatByPart(this.getByWeekNo(), StringDecoder.decode(new byte[] {})), this.formatByPart(
			this.getByYearDay(), StringDecoder.decode(new byte[] {})), this.formatByPart(this.getByMonthDay(), StringDecoder.decode(new byte[] {})), this.
			byDayText(), this.formatByPart(this.getByHour(), StringDecoder.decode(new byte[] {})), this.formatByPart(this.getByMinute(), StringDecoder
			.decode(new byte[] {})), this.formatByPart(this.getBySecond(), StringDecoder.decode(new byte[] {})), this.formatByPart(this.
			getBySetPos(), StringDecoder.decode(new byte[] {}))});
	}

	static RecurrenceRule parse(String ruleText)
	{
		// Null or empty text yields null rather than a default rule; any other text either parses
		// fully or throws from parseRule.
		if (StringHelper.isNullOrEmpty(ruleText))
		{
			return null;
		}

		RecurrenceRule rule = new RecurrenceRule();
		rule.parseRule(ruleText);

		return rule;
	}

	private String frequencyName()
	{
		// Maps frequency codes 1 to 7 to their names; any other value throws, so toRuleString
		// fails for a rule whose frequency was never set to a valid code.
		switch (this.getFrequency())
		{
			case 1:
				return StringDecoder.decode(new byte[] {});
			case 2:
				return StringDecoder.decode(new byte[] {});
			case 3:
				return StringDecoder.decode(new byte[] {});
			case 4:
				return StringDecoder.decode(new byte[] {});
			case 5:
				return StringDecoder.decode(new byte[] {});
			case 6:
				return StringDecoder.decode(new byte[] {});
			case 7:
				return StringDecoder.decode(new byte[] {});
			default:
				throw new AsposeException(StringDecoder.decode(new byte[] {}));
		}
	}

	private String weekStartText()
	{
		// The default week start of 1 is left out of the rule text; any other value is written
		// through dayCode.
		return this.getWeekStart() == 1 ? "" : StringHelper.concat(new String[] {StringDecoder.decode(new byte[] {}), dayCode(this.
			getWeekStart())});
	}

	private String countText()
	{
		// The count appears only when the end type is 2, so a count left over after setting an end
		// date is not written.
		return this.getEndType() == 2 ? StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {StringDecoder
			.decode(new byte[] {}), com.aspose.email.internal.helpers.IntFormatter.format(this.getCount())}) : "";
	}

	private String untilText()
	{
		// The end date appears only when the end type is 1.
		return this.getEndType() == 1 ? StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {StringDecoder
			.decode(new byte[] {}), this.getUntilDateTime().Clone()}) : "";
	}

	private String intervalText()
	{
		// An interval of 1 is the default and is left out.
		return this.getInterval() != 1 ? StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {StringDecoder.decode(new byte[] {
			}), com.aspose.email.internal.helpers.IntFormatter.format(this.getInterval())}) : "";
	}

	private String formatByPart(ByNumberCollection values, String part)
	{
		// An empty list contributes nothing, so unused By parts never appear in the rule text.
		if (values.size() > 0)
		{
			String ret = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {";", part, "="});

			// Each value is appended with a comma after it, except the last one.
			for (int i = 0; i < values.size(); i++)
			{
				ret = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {ret, com.aspose.email.internal.helpers.IntFormatter.format(values.get_Item(i)
					.intValue()), i + 1 == values.size() ? "" : ","});
			}

			return ret;
		}
		return "";
	}

	private String byDayText()
	{
		// ByDay entries are written as an optional nth number followed by dayCode; an nth of 0 is
		// written with no number.
		if (this.getByDay().size() > 0)
		{
			TextBuffer sb = new TextBuffer(StringDecoder.decode(new byte[] {}));

			for (int i = 0; i < this.getByDay().size(); i++)
			{
				// The nth prefix is omitted for 0; entries are separated by commas with none after
				// the last.
				sb.append(StringHelper.concat(new String[] {this.getByDay().get_Item(i).getNthOccurrence() == 0 ? "" : com.aspose.email.internal.helpers.IntFormatter.format(this.getByDay().get_Item(i).getNthOccurrence()), dayCode(this.getByDay().get_Item(i).getDayOfWeek()), i + 1 == this.getByDay().size() ? "" : ","}));
			}

			return sb.toString();
		}
		return "";
	}

	static String dayCode(int day)
	{
		// Accepts the same 0 to 6 day codes that parseWeekStart produces; any other value throws.
		switch (day)
		{
			case 0:
				return "";
			case 1:
				return "";
			case 2:
				return "";
			case 3:
				return "";
			case 4:
				return "";
			case 5:
				return "";
			case 6:
				return "";
		}
		throw new AsposeException(StringDecoder.decode(new byte[] {}));
	}

	private void parseEnd(String[] parts)
	{
		String count = TextUtils.getValueByKey(parts, StringDecoder.decode(new byte[] {}));
		String until = TextUtils.getValueByKey(parts, StringDecoder.decode(new byte[] {}));

		// A rule may end either by count or by date, not both; having both throws.
		if (until != null && count != null)
		{
			throw new AsposeException(StringDecoder.decode(new byte[] {}));
		}
		else if (count != null)
		{
			// setCount rejects zero or negative counts, so such text throws here.
			this.setCount(com.aspose.email.internal.helpers.Base64Encoder.parseInt(count));
			this.setEndType(2);
		}
		else if (until != null)
		{
			// The date text is parsed by TextUtils.parseDateTime and stored through
			// setUntilDateTime.
			this.setUntilDateTime(TextUtils.parseDateTime(until).Clone());
			this.setEndType(1);
		}
		else
		{
			// Neither key present means the series has no end.
			this.setEndType(0);
		}
	}

	private int parseFrequency(String[] parts)
	{
		String freq = TextUtils.getValueByKey(parts, StringDecoder.decode(new byte[] {}));

		// Positions 0 to 6 of keywords map to frequency codes 1 to 7; a missing or unknown value
		// throws with that value in the message.
		switch (keywords.indexOf(freq))
		{
			case 0:
				return 1;
			case 1:
				return 2;
			case 2:
				return 3;
			case 3:
				return 4;
			case 4:
				return 5;
			case 5:
				return 6;
			case 6:
				return 7;
			default:
				throw new AsposeException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {StringDecoder.decode
				(new byte[] {}), freq, "'"}));
		}
	}

	private int parseWeekStart(String dayCode)
	{
		// A missing week start key gives the default 1.
		if (StringHelper.isNullOrEmpty(dayCode))
		{
			return 1;
		}

		// Positions 7 to 13 of keywords map to day codes 0 to 6; anything else throws. parseByPart
		// also uses this method to read the weekday at the end of a ByDay item.
		switch (keywords.indexOf(dayCode))
		{
			case 7:
				return 0;
			case 8:
				return 1;
			case 9:
				return 2;
			case 10:
				return 3;
			case 11:
				return 4;
			case 12:
				return 5;
			case 13:
				return 6;
			default:
				throw new AsposeException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {StringDecoder.decode(new byte[] {}), dayCode, "'"}));
		}
	}

	private void parseRule(String ruleText)
	{
		// splitRule validates every key=value pair before any field is changed, so malformed text
		// throws without partly filling the rule.
		String[] parts = this.splitRule(ruleText);
		this.parseEnd(parts);
		this.setFrequency(this.parseFrequency(parts));

		String interval = TextUtils.getValueByKey(parts, StringDecoder.decode(new byte[] {}));
		// A missing interval means 1; a present value goes through setInterval, which throws for
		// zero or negative numbers.
		this.setInterval(interval == null ? 1 : com.aspose.email.internal.helpers.Base64Encoder.parseInt(interval));
		this.setWeekStart(this.parseWeekStart(TextUtils.getValueByKey(parts, StringDecoder.decode(new byte[] {}))));

		// Each of the nine By keys is parsed independently; a key missing from the text leaves its
		// list empty.
		this.parseByPart(parts, StringDecoder.decode(new byte[] {}));
		this.parseByPart(parts, StringDecoder.decode(new byte[] {}));
		this.parseByPart(parts, StringDecoder.decode(new byte[] {}));
		this.parseByPart(parts, StringDecoder.decode(new byte[] {}));
		this.parseByPart(parts, StringDecoder.decode(new byte[] {}));
		this.parseByPart(parts, StringDecoder.decode(new byte[] {}));
		this.parseByPart(parts, StringDecoder.decode(new byte[] {}));
		this.parseByPart(parts, StringDecoder.decode(new byte[] {}));
		this.parseByPart(parts, StringDecoder.decode(new byte[] {}));
	}

	// Indexes 0-6: frequency names, 7-13: day codes, 14-22: By rule keys.
	private static final CaseMapper keywords = new CaseMapper(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), "", "",
		"", "", "", "", "", StringDecoder.decode(new byte[] {}), StringDecoder
			.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));

	/**
	 * validatePart looks up each key of the rule text in this list.
	 */
	private static final List<String> validParts = new List<String> (Array.toGenericList(new String[] {}));

	private String[] splitRule(String ruleText)
	{
		// Text without a ':' is rejected before splitting.
		if (StringHelper.indexOf(ruleText, ":", (short) 4) <= -1)
		{
			throw new AsposeException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {}));
		}

		String[] keyVal = StringHelper.split(ruleText, ':');

		// Exactly one ':' is allowed and the text after it must not be blank; a second ':' gives
		// three pieces and throws.
		if (keyVal.length != 2 || "".equals(StringHelper.trim(keyVal[1])))
		{
			throw new AsposeException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {
				}));
		}

		// The part after the ':' is split at each ';', so "X:A=1;B=2" yields the parts "A=1" and
		// "B=2".
		String[] parts = StringHelper.split(keyVal[1], ';');

		for (String part : parts)
		{
			validatePart(part);
		}

		return parts;
	}

	private static void validatePart(String part)
	{
		String[] keyValue = StringHelper.split(part, '=');

		// Each part must contain exactly one '='; a part with none or with several throws.
		if (keyValue.length != 2)
		{
			throw new AsposeException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {}));
		}

		// An empty value after '=' throws.
		if ("".equals(keyValue[1]))
		{
			throw new AsposeException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {}));
		}

		// A key not found in validParts throws with that key in the message.
		if (!validParts.containsItem(keyValue[0]))
		{
			throw new AsposeException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {StringDecoder.decode(new byte[] {}), StringHelper.split(part, '=')[0], "'"}));
		}
	}

	private void parseByPart(String[] parts, String key)
	{
		// A key missing from the text leaves the matching list untouched.
		String value = TextUtils.getValueByKey(parts, key);
		if (value == null)
		{
			return;
		}

		// Each comma-separated item becomes one list entry, parsed and added in order.
		String[] byNumbers = StringHelper.split(value, ',');

		for (String numText : byNumbers)
		{
			int number;
			try
			{
				// For every key but one the whole item is parsed as a number.
				if (!StringDecoder.decode(new byte[] {}).equals(key))
				{
					number = com.aspose.email.internal.helpers.Base64Encoder.parseInt(numText);
				}
				else
				{
					// For that one key the number comes from a substring taken at two characters
					// before the end of the item, with an empty substring read as 0.
					number = com.aspose.email.internal.helpers.Base64Encoder.parseInt("".equals(StringHelper.substring(numText, numText.length() - 2, 2)) ? "0" : StringHelper.substring(numText, numText.
						length() - 2, 2));
				}
			}
			catch (FormatException t)
			{
				// A parse failure reports the whole key=value text, not just the failing item.
				throw new AsposeException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {StringDecoder.decode(new byte[] {
				}), key, "=", value, "'"}));
			}

			String error = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {StringDecoder.decode(new byte[] {}),
				key, StringDecoder.decode(new byte[] {}), numText, "'"});

			// The list's add is expected to reject values outside its bounds; such failures are
			// wrapped below together with the failing item.
			try
			{
				switch (keywords.indexOf(key))
				{
					case 14:
						this.getBySecond().add(number);
						break;
					case 15:
						this.getByMinute().add(number);
						break;
					case 16:
						this.getByHour().add(number);
						break;
					case 17:
						this.getByMonth().add(number);
						break;
					case 18:
						this.getBySetPos().add(number);
						break;
					case 19:
						this.getByMonthDay().add(number);
						break;
					case 20:
						this.getByYearDay().add(number);
						break;
					case 21:
						this.getByWeekNo().add(number);
						break;
					case 22:
						// The item's last two characters give the weekday through parseWeekStart,
						// while the parsed number becomes the nth occurrence.
						this.getByDay().add(new ByDay(number, this.parseWeekStart(StringHelper.substringFrom(numText, numText.length() - 2))));
						break;
				}
			}
			catch (RuntimeException ex)
			{
				// Any runtime failure from add or parseWeekStart becomes an exception carrying the
				// original message and the failing item.
				throw new AsposeException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {ex.getMessage(), error}));
			}
		}
	}

	private void addIfValid(DateCollection[] dates, DateTime instance)
	{
		// With BySetPos every matching candidate of the period is kept, ignoring the anchor and
		// the end limit, because mergeCandidates applies those checks after choosing positions.
		if (this.getBySetPos().size() > 0)
		{
			if (this.matchesAll(instance.Clone()) && !dates[0].containsItem(instance.Clone()))
			{
				dates[0].addItem(instance.Clone());
			}
			return;
		}

		// Without BySetPos a candidate must not precede the anchor, must be within the end limit,
		// must pass every By list and must not already be present.
		if (DateTime.op_GreaterThanOrEqual(instance, this.anchorTime) && !this.isBeyondLimit(instance.Clone(), dates[0].size()) && this.matchesAll(instance.Clone()) && !dates[0].containsItem(instance.Clone()))
		{
			dates[0].addItem(instance.Clone());
		}
	}

	private void addPeriodDate(DateCollection[] dates, DateTime instance)
	{
		// Unlike addIfValid this checks only the By lists that matchesFrequency selects; the end
		// limit is skipped when BySetPos is set, for the same reason as in addIfValid.
		if (!this.isBeyondLimit(instance.Clone(), dates[0].size()) || this.getBySetPos().size() > 0)
		{
			if (this.matchesFrequency(instance.Clone()) && !dates[0].containsItem(instance.Clone()))
			{
				dates[0].addItem(instance.Clone());
			}
		}
	}

	private boolean matchesFrequency(DateTime candidate)
	{
		// Picks which By lists a candidate must pass for the rule's frequency: frequency 2 leaves
		// out BySecond, 3 also ByMinute, 4 also ByHour, 5 also ByDay, 6 also ByMonthDay, and 7
		// checks only ByWeekNo. Frequency 1 and unknown codes check all eight.
		switch (this.getFrequency())
		{
			case 1:
				return this.matchesAll(candidate.Clone());
			case 2:
				return this.matchesByMonth(candidate.Clone()) && this.matchesByWeekNo(candidate.Clone()) && this.matchesByYearDay(candidate.Clone()) && this.matchesByMonthDay(candidate.Clone()) && this.matchesByDay(candidate.Clone()) && this.matchesByHour(candidate.Clone()) && this.matchesByMinute(candidate.Clone());
			case 3:
				return this.matchesByMonth(candidate.Clone()) && this.matchesByWeekNo(candidate.Clone()) && this.matchesByYearDay(candidate.Clone()) && this.matchesByMonthDay(candidate.Clone()) && this.matchesByDay(candidate.Clone()) && this.matchesByHour(candidate.Clone());
			case 4:
				return this.matchesByMonth(candidate.Clone()) && this.matchesByWeekNo(candidate.Clone()) && this.matchesByYearDay(candidate.Clone()) && this.matchesByMonthDay(candidate.Clone()) && this.matchesByDay(candidate.Clone());
			case 5:
				return this.matchesByMonth(candidate.Clone()) && this.matchesByWeekNo(candidate.Clone()) && this.matchesByYearDay(candidate.Clone()) && this.matchesByMonthDay(candidate.Clone());
			case 6:
				return this.matchesByMonth(candidate.Clone()) && this.matchesByWeekNo(candidate.Clone()) && this.matchesByYearDay(candidate.Clone());
			case 7:
				return this.matchesByWeekNo(candidate.Clone());
			default:
				return this.matchesAll(candidate.Clone());
		}
	}

	private DateTime alignToInterval(DateTime source)
	{
		// Rounds the distance from the anchor down to a whole number of intervals in the
		// frequency's unit and adds that to the anchor. A step of 0 returns the working anchor
		// object itself.
		switch (this.getFrequency())
		{
			case 1:
				{
					// Integer division truncates, so the step is always a multiple of the
					// interval.
					int step = source.subtract(this.anchorTime.Clone()).getSeconds() / this.getInterval() * this.getInterval();
					return step == 0 ? this.anchorTime : this.anchorTime.addSeconds(step);
				}
			case 2:
				{
					int step2 = source.subtract(this.anchorTime.Clone()).getMinutes() / this.getInterval() * this.getInterval();
					return step2 == 0 ? this.anchorTime : this.anchorTime.addMinutes(step2);
				}
			case 3:
				{
					int step3 = source.subtract(this.anchorTime.Clone()).getHours() / this.getInterval() * this.getInterval();
					return step3 == 0 ? this.anchorTime : this.anchorTime.addHours(step3);
				}
			case 4:
				{
					// Example: daily, interval 3, anchor 09:00 on the 1st, source 00:00 on the
					// 11th. The gap is 9 days 15 hours, 9 / 3 * 3 = 9, giving 09:00 on the 10th.
					int step4 = source.subtract(this.anchorTime.Clone()).getDays() / this.getInterval() * this.getInterval();
					return step4 == 0 ? this.anchorTime : this.anchorTime.addDays(step4);
				}
			case 5:
				{
					CalendarData calendar = CultureInfo.getInstance().getCalendar();
					// The total day gap is rounded with TypeConverter.roundToInt, turned into
					// whole weeks and then into a multiple of the interval.
					int step5 = TypeConverter.roundToInt(Double.valueOf(source.subtract(this.anchorTime.Clone()).getTotalDays()), 14) / 7 / this.getInterval() * this.getInterval();
					return step5 == 0 ? this.anchorTime : calendar.addWeeks(this.anchorTime.Clone(), step5);
				}
			case 6:
				{
					// Counts whole calendar months between the two dates. Example: anchor the 15th
					// of January, source the 3rd of June, interval 2: 5 months, 5 / 2 * 2 = 4,
					// giving the 15th of May.
					int step6 = ((source.getYear() - this.anchorTime.getYear()) * 12 + source.getMonth() - this.anchorTime.getMonth()) / this.getInterval() * this.getInterval();
					return step6 == 0 ? this.anchorTime : this.anchorTime.addMonths(step6);
				}
			case 7:
				{
					// Counts calendar years only, ignoring month and day.
					int step7 = (source.getYear() - this.anchorTime.getYear()) / this.getInterval() * this.getInterval();
					return step7 == 0 ? this.anchorTime : this.anchorTime.addYears(step7);
				}
			default:
				return this.anchorTime;
		}
	}

	private void expandSecondly(DateCollection[] dates, DateTime cursor, int estimatedCount)
	{
		// The size test uses <=, so the loop may add up to estimatedCount + 1 dates; the end limit
		// is tested on the cursor itself.
		while (!this.isBeyondLimit(cursor.Clone(), dates[0].size()) && dates[0].size() <= estimatedCount)
		{
			this.addIfValid(dates, cursor.Clone());
			cursor.addSeconds(this.getInterval()).CloneTo(cursor);
		}
	}

	private void expandMinutely(DateCollection[] dates, DateTime cursor, int estimatedCount)
	{
		// Except when the cursor is still at the anchor, the limit test uses the start of the
		// cursor's minute. Example: range end 10:30:20 with the cursor at 10:30:45 still expands
		// that minute; its candidates outside the range are dropped later in getOccurrences.
		while (!this.isBeyondLimit((DateTime.op_Inequality(this.anchorTime, cursor) ? new DateTime(cursor.getYear(), cursor.getMonth(), cursor.getDay(), cursor.getHour(), cursor.getMinute(), 0) : cursor).Clone(), dates[0].size()) && dates[0].size() <= estimatedCount)
		{
			DateCollection items = new DateCollection();
			DateCollection[] tmp = { items };
			this.expandSecondsOf(tmp, cursor.Clone());
			items = tmp[0];
			DateCollection[] tmp2 = { items };
			this.mergeCandidates(dates, tmp2);
			items = tmp2[0];
			cursor.addMinutes(this.getInterval()).CloneTo(cursor);
		}
	}

	private void expandHourly(DateCollection[] dates, DateTime cursor, int estimatedCount)
	{
		// Same loop shape as expandMinutely, with the limit tested on the start of the cursor's
		// hour and the cursor stepping by interval hours.
		while (!this.isBeyondLimit((DateTime.op_Inequality(this.anchorTime, cursor) ? new DateTime(cursor.getYear(), cursor.getMonth(), cursor.getDay(), cursor.getHour(), 0, 0) : cursor).Clone(), dates[0].size()) && dates[0].size() <= estimatedCount)
		{
			DateCollection items = new DateCollection();
			DateCollection[] tmp = { items };
			this.expandMinutesOf(tmp, cursor.Clone());
			items = tmp[0];
			DateCollection[] tmp2 = { items };
			this.mergeCandidates(dates, tmp2);
			items = tmp2[0];
			cursor.addHours(this.getInterval()).CloneTo(cursor);
		}
	}

	private void expandDaily(DateCollection[] dates, DateTime cursor, int estimatedCount)
	{
		// The limit is tested on midnight of the cursor's day, so a day that starts within the
		// limit is expanded in full.
		while (!this.isBeyondLimit((DateTime.op_Inequality(this.anchorTime, cursor) ? new DateTime(cursor.getYear(), cursor.getMonth(), cursor.getDay(), 0, 0, 0) : cursor).Clone(), dates[0].size()) && dates[0].size() <= estimatedCount)
		{
			DateCollection items = new DateCollection();
			DateCollection[] tmp = { items };
			this.expandHoursOf(tmp, cursor.Clone());
			items = tmp[0];
			DateCollection[] tmp2 = { items };
			this.mergeCandidates(dates, tmp2);
			items = tmp2[0];
			cursor.addDays(this.getInterval()).CloneTo(cursor);
		}
	}

	private void expandWeekly(DateCollection[] dates, DateTime cursor, int estimatedCount)
	{
		CalendarData cal = CultureInfo.getInstance().getCalendar();
		// The limit is tested on the start of the cursor's week for the rule's week start, and the
		// cursor steps by interval weeks through the culture's calendar.
		while (!this.isBeyondLimit((DateTime.op_Inequality(this.anchorTime, cursor) ? ByDayCalculator.getStartOfWeek(cursor.Clone(), this.getWeekStart())
			: cursor).Clone(), dates[0].size()) && dates[0].size() <= estimatedCount)
		{
			DateCollection items = new DateCollection();
			DateCollection[] tmp = { items };
			this.expandByDayOf(tmp, cursor.Clone());
			items = tmp[0];
			DateCollection[] tmp2 = { items };
			this.mergeCandidates(dates, tmp2);
			items = tmp2[0];
			cal.addWeeks(cursor.Clone(), this.getInterval()).CloneTo(cursor);
		}
	}

	private void expandMonthly(DateCollection[] dates, DateTime cursor, int estimatedCount)
	{
		// The limit is tested on the first of the cursor's month; each month's candidates come
		// from ByMonthDay and ByDay, then the hour, minute and second lists.
		while (!this.isBeyondLimit((DateTime.op_Inequality(this.anchorTime, cursor) ? new DateTime(cursor.getYear(), cursor.getMonth(), 1, 0, 0, 0) : cursor).Clone(), dates[0].size()) && dates[0].size() <= estimatedCount)
		{
			DateCollection items = new DateCollection();
			DateCollection[] tmp = { items };
			this.expandByMonthDayOf(tmp, cursor.Clone());
			items = tmp[0];
			DateCollection[] tmp2 = { items };
			this.mergeCandidates(dates, tmp2);
			items = tmp2[0];
			// Without other By rules, skip months that do not contain the anchor's day.
			int dayskip = 0;
			// Only when none of these five lists is set, the step grows by whole months until the
			// landing date's day equals the anchor's day, so a date on a day some months cannot
			// hold moves on to the next month where that day falls.
			while (cursor.addMonths(this.getInterval() + dayskip).getDay() != this.anchorTime.getDay() && this.getByMonthDay().size() == 0 && this.getByDay().size() == 0 && this.getByHour().size() == 0 && this.getByMinute().size() == 0 && this.getBySecond().size() == 0)
			{
				++dayskip;
			}

			cursor.addMonths(this.getInterval() + dayskip).CloneTo(cursor);
		}
	}

	private void expandYearly(DateCollection[] dates, DateTime cursor, int estimatedCount)
	{
		// The limit is tested on the first of January of the cursor's year, and each year is
		// exploded by expandYearCandidates.
		while (!this.isBeyondLimit((DateTime.op_Inequality(this.anchorTime, cursor) ? new DateTime(cursor.getYear(), 1, 1, 0, 0, 0) : cursor).Clone(), dates[0]
			.size()) && dates[0].size() <= estimatedCount)
		{
			DateCollection items = new DateCollection();
			DateCollection[] tmp = { items };
			this.expandYearCandidates(tmp, cursor.Clone());
			items = tmp[0];
			DateCollection[] tmp2 = { items };
			this.mergeCandidates(dates, tmp2);
			items = tmp2[0];
			cursor.addYears(this.getInterval()).CloneTo(cursor);
		}
	}

	// End types: 0 forever, 1 until a date, 2 after a count; any date past the range end is beyond too.
	private boolean isBeyondLimit(DateTime dateTime, int count)
	{
		// The count argument is the size of whichever collection the caller is filling, which
		// inside a period is its candidate collection rather than the final result.
		return (this.getEndType() != 2 || count >= this.getCount()) && (this.getEndType() != 1 || !this.isBeforeUntil(dateTime)) && this.getEndType() != 0 || DateTime.op_GreaterThan(dateTime, this.rangeEnd);
	}

	private boolean isBeforeUntil(DateTime dateTime)
	{
		// With endTime set, the candidate's date at the time of day of startTime is compared with
		// endTime, so the date part decides, not the candidate's own time.
		if (this.endTime != null)
		{
			return DateTime.op_LessThanOrEqual(DateTime.specifyKind(dateTime.getDate(), 1L).add(this.startTime.getTimeOfDay()), this.endTime);
		}
		// Without endTime, the stored end date is inclusive.
		return DateTime.op_LessThanOrEqual(dateTime, this.getUntilDateTime());
	}

	private boolean isInRange(DateTime dateTime)
	{
		// Both ends of the range are inclusive.
		return DateTime.op_GreaterThanOrEqual(dateTime, this.rangeStart) && DateTime.op_LessThanOrEqual(dateTime, this.rangeEnd);
	}

	private boolean matchesByMonth(DateTime candidate)
	{
		// An empty list accepts every candidate; the same rule holds for each match method below.
		return this.getByMonth().size() <= 0 || this.getByMonth().containsItem(candidate.getMonth());
	}

	private boolean matchesByWeekNo(DateTime candidate)
	{
		// The week number is computed even when ByWeekNo is empty.
		int weekNumber = ByDayCalculator.countWeekdaysFromYearStart(candidate.Clone(), this.getWeekStart());
		// A value also matches counted from the end of the year. Example: in a year of 52 weeks,
		// week 52 gives 52 - 52 - 1 = -1, so -1 matches the last week.
		return this.getByWeekNo().size() <= 0 || this.getByWeekNo().containsItem(weekNumber) || this.getByWeekNo().containsItem(weekNumber - ByDayCalculator.getWeekCountInYear(candidate.getYear(), this.getWeekStart()) - 1);
	}

	private boolean matchesByYearDay(DateTime candidate)
	{
		CalendarData cal = CultureInfo.getInstance().getCalendar();
		// Day of year also matches counted from the end: day 365 of a 365-day year gives 365 - 365
		// - 1 = -1.
		return this.getByYearDay().size() <= 0 || this.getByYearDay().containsItem(cal.dayOfYear(candidate.Clone())) || this.getByYearDay().containsItem(cal.dayOfYear(candidate.Clone()) - cal.daysInYear(candidate.getYear()) - 1);
	}

	private boolean matchesByMonthDay(DateTime candidate)
	{
		CalendarData cal = CultureInfo.getInstance().getCalendar();
		// Day of month also matches counted from the end: the 30th of a 30-day month gives 30 - 30
		// - 1 = -1.
		return this.getByMonthDay().size() <= 0 || this.getByMonthDay().containsItem(candidate.getDay()) || this.getByMonthDay().containsItem(candidate.getDay() - cal.daysInMonth(candidate.getYear(), candidate.getMonth()) - 1);
	}

	private boolean matchesByDay(DateTime candidate)
	{
		int nthOccurrence = 0;
		int occurrence = 0;
		// For monthly rules the nth and occurrence values are measured within the candidate's
		// month.
		if (this.getFrequency() == 6)
		{
			nthOccurrence = ByDayCalculator.weeksInMonth(candidate.Clone());
			occurrence = ByDayCalculator.countDayOfWeekInMonth(candidate.Clone(), candidate.getDayOfWeek());
		}

		// For yearly rules they are measured within the month only when ByMonth lists the
		// candidate's month, and within the whole year otherwise.
		if (this.getFrequency() == 7)
		{
			if (this.getByMonth().size() > 0 && this.getByMonth().containsItem(candidate.getMonth()))
			{
				nthOccurrence = ByDayCalculator.weeksInMonth(candidate.Clone());
				occurrence = ByDayCalculator.countDayOfWeekInMonth(candidate.Clone(), candidate.getDayOfWeek());
			}
			else
			{
				nthOccurrence = ByDayCalculator.weeksInYear(candidate.Clone());
				occurrence = ByDayCalculator.countDayOfWeekInYear(candidate.Clone(), candidate.getDayOfWeek());
			}
		}
		// For other frequencies both values stay 0, and the candidate is tested with its own
		// weekday through containsOccurrence.
		return this.getByDay().size() <= 0 || this.getByDay().containsOccurrence(new ByDay(nthOccurrence, candidate.getDayOfWeek()), occurrence);
	}

	private boolean matchesByHour(DateTime candidate)
	{
		return this.getByHour().size() <= 0 || this.getByHour().containsItem(candidate.getHour());
	}

	private boolean matchesByMinute(DateTime candidate)
	{
		return this.getByMinute().size() <= 0 || this.getByMinute().containsItem(candidate.getMinute());
	}

	private boolean matchesBySecond(DateTime candidate)
	{
		return this.getBySecond().size() <= 0 || this.getBySecond().containsItem(candidate.getSecond());
	}

	final boolean matchesAll(DateTime candidate)
	{
		// Used directly by addIfValid and by matchesFrequency for frequency 1; a candidate must
		// pass all eight By lists.
		return this.matchesByMonth(candidate.Clone()) && this.matchesByWeekNo(candidate.Clone()) && this.matchesByYearDay(candidate.Clone()) && this.matchesByMonthDay(candidate.Clone()) && this.matchesByDay(candidate.Clone()) && this.matchesByHour(candidate.Clone()) && this.matchesByMinute(candidate.Clone()) && this.matchesBySecond(candidate.Clone());
	}

	private void expandSecondsOf(DateCollection[] dates, DateTime baseDate)
	{
		// Each BySecond value yields one candidate in the base minute, checked with addIfValid
		// against all eight lists.
		if (this.getBySecond().size() > 0)
		{
			Iterator iterator = this.getBySecond().iterator();
			while (iterator.hasNext())
			{
				int second = (Integer) iterator.next();
				this.addIfValid(dates, new DateTime(baseDate.getYear(), baseDate.getMonth(), baseDate.getDay(), baseDate.getHour(), baseDate.getMinute(), second));
			}
		}
		else
		{
			// Without BySecond the base time itself is the candidate, checked by addPeriodDate
			// against only the lists for the frequency.
			this.addPeriodDate(dates, baseDate.Clone());
		}
	}

	private void expandMinutesOf(DateCollection[] dates, DateTime candidate)
	{
		// Each ByMinute value replaces the minute and keeps the second; without the list the
		// candidate passes through unchanged. In both cases the result goes on to expandSecondsOf.
		if (this.getByMinute().size() > 0)
		{
			Iterator iterator = this.getByMinute().iterator();
			while (iterator.hasNext())
			{
				int minute = (Integer) iterator.next();
				this.expandSecondsOf(dates, new DateTime(candidate.getYear(), candidate.getMonth(), candidate.getDay(), candidate.getHour(), minute, candidate.getSecond()));
			}
		}
		else
		{
			this.expandSecondsOf(dates, candidate.Clone());
		}
	}

	private void expandHoursOf(DateCollection[] dates, DateTime candidate)
	{
		// Each ByHour value replaces the hour and keeps minute and second, then expandMinutesOf
		// continues; this is the top of the time-of-day chain.
		if (this.getByHour().size() > 0)
		{
			Iterator iterator = this.getByHour().iterator();
			while (iterator.hasNext())
			{
				int hour = (Integer) iterator.next();
				this.expandMinutesOf(dates, new DateTime(candidate.getYear(), candidate.getMonth(), candidate.getDay(), hour, candidate.getMinute(), candidate.getSecond()));
			}
		}
		else
		{
			this.expandMinutesOf(dates, candidate.Clone());
		}
	}

	private void expandByDayOf(DateCollection[] dates, DateTime candidate)
	{
		// For each ByDay entry the candidate is moved to that weekday inside the same week;
		// without ByDay the candidate itself goes on to the time-of-day chain.
		if (this.getByDay().size() > 0)
		{
			for (ByDay byDay : this.getByDay())
			{
				// The shift is the difference of the two weekdays' daysBetweenWeekdays values,
				// both taken relative to the rule's week start, and the time of day is kept.
				DateTime dateTime = candidate.addDays(ByDayCalculator.daysBetweenWeekdays(byDay.getDayOfWeek(), this.getWeekStart()) - ByDayCalculator.daysBetweenWeekdays(candidate.getDayOfWeek(), this.getWeekStart()));
				this.expandHoursOf(dates, dateTime.Clone());
			}
		}
		else
		{
			this.expandHoursOf(dates, candidate.Clone());
		}
	}

	private void expandByMonthDayOf(DateCollection[] dates, DateTime candidate)
	{
		// Collects month-day dates and, except for yearly rules, nth-weekday dates, each already
		// run through the time-of-day chain.
		DateCollection matched = new DateCollection();
		DateCollection[] tmp = { matched };
		this.expandMonthDays(tmp, candidate.Clone());
		matched = tmp[0];
		// Yearly rules skip nth weekdays here because expandWeekdaysInYear has already produced
		// them.
		if (this.getFrequency() != 7)
		{
			DateCollection[] tmp2 = { matched };
			this.expandNthWeekdays(tmp2, candidate.Clone());
			matched = tmp2[0];
		}

		// If neither list produced a date, the period's own candidate is expanded instead, so a
		// period with no day lists still yields dates.
		if (matched.size() > 0)
		{
			for (DateTime value : matched)
			{
				this.expandHoursOf(dates, value.Clone());
			}
		}
		else
		{
			this.expandHoursOf(dates, candidate.Clone());
		}
	}

	private void expandMonthDays(DateCollection[] dates, DateTime candidate)
	{
		CalendarData cal = CultureInfo.getInstance().getCalendar();
		// An empty ByMonthDay list adds nothing here.
		Iterator iterator = this.getByMonthDay().iterator();
		while (iterator.hasNext())
		{
			int dayOfMonth = ((Integer) iterator.next()).intValue();
			// Each value is converted by normalizeOccurrence against this month's length.
			int absoluteDay = ByDayCalculator.normalizeOccurrence(dayOfMonth, cal.daysInMonth(candidate.getYear(), candidate.getMonth()));
			// A day past the month's last day is skipped for this month only.
			if (absoluteDay > cal.daysInMonth(candidate.getYear(), candidate.getMonth()))
			{
				continue;
			}

			candidate = new DateTime(candidate.getYear(), candidate.getMonth(), absoluteDay, candidate.getHour(), candidate.getMinute(), candidate.getSecond());
			this.expandHoursOf(dates, candidate.Clone());
		}
	}

	private void expandNthWeekdays(DateCollection[] dates, DateTime candidate)
	{
		// An empty ByDay list adds nothing here.
		for (ByDay day : this.getByDay())
		{
			if (day.getNthOccurrence() == 0)
			{
				// An nth of 0 means every occurrence of that weekday in the month, from the first
				// to the count that countDayOfWeekInMonth gives.
				for (int occurrence = 1; occurrence <= ByDayCalculator.countDayOfWeekInMonth(candidate.Clone(), day.getDayOfWeek()); ++occurrence)
				{
					ByDayCalculator.getMonthlyOccurrence(candidate.Clone(), new ByDay(occurrence, day.getDayOfWeek())).CloneTo(candidate);
					this.expandHoursOf(dates, candidate.Clone());
				}
			}
			else
			{
				// A non-zero nth selects a single occurrence through getMonthlyOccurrence.
				ByDayCalculator.getMonthlyOccurrence(candidate.Clone(), day).CloneTo(candidate);
				this.expandHoursOf(dates, candidate.Clone());
			}
		}
	}

	private void expandYearCandidates(DateCollection[] dates, DateTime candidate)
	{
		// Months, week numbers, year days and year weekdays each add their own dates to one
		// collection; every date then goes through expandByMonthDayOf for month days and times.
		DateCollection matched = new DateCollection();
		DateCollection[] tmp = { matched };
		this.expandMonthsInYear(tmp, candidate.Clone());
		matched = tmp[0];
		DateCollection[] tmp2 = { matched };
		this.expandWeekNumbers(tmp2, candidate.Clone());
		matched = tmp2[0];
		DateCollection[] tmp3 = { matched };
		this.expandYearDays(tmp3, candidate.Clone());
		matched = tmp3[0];
		DateCollection[] tmp4 = { matched };
		this.expandWeekdaysInYear(tmp4, candidate.Clone());
		matched = tmp4[0];
		// When none of these lists produced a date, the year's own candidate is expanded instead.
		if (matched.size() > 0)
		{
			for (DateTime value : matched)
			{
				this.expandByMonthDayOf(dates, value.Clone());
			}
		}
		else
		{
			this.expandByMonthDayOf(dates, candidate.Clone());
		}
	}

	private void expandMonthsInYear(DateCollection[] dates, DateTime candidate)
	{
		CalendarData cal = CultureInfo.getInstance().getCalendar();
		Iterator iterator = this.getByMonth().iterator();
		while (iterator.hasNext())
		{
			int month = ((Integer) iterator.next()).intValue();
			// Each month value is converted by normalizeOccurrence against the year's month count.
			int absoluteMonth = ByDayCalculator.normalizeOccurrence(month, cal.monthsInYear(candidate.getYear()));
			int day = cal.daysInMonth(candidate.getYear(), absoluteMonth);
			// The candidate's day is clamped to the target month's length, so the 31st becomes the
			// last day of a shorter month instead of an invalid date.
			day = candidate.getDay() > day ? day : candidate.getDay();
			candidate = new DateTime(candidate.getYear(), absoluteMonth, day, candidate.getHour(), candidate.getMinute(), candidate.getSecond());
			// With ByMonthDay the month is filled with those days; otherwise the clamped date
			// itself is the candidate.
			if (this.getByMonthDay().size() > 0)
			{
				this.expandMonthDays(dates, candidate.Clone());
			}
			else
			{
				this.addPeriodDate(dates, candidate.Clone());
			}
		}
	}

	private void expandWeekNumbers(DateCollection[] dates, DateTime candidate)
	{
		for (int i = 0; i < this.getByWeekNo().size(); ++i)
		{
			// Each week number is resolved with the anchor's weekday and the rule's week start
			// through getDateOfWeekdayOccurrence; the candidate's time of day is kept.
			DateTime weekStart = ByDayCalculator.getDateOfWeekdayOccurrence(candidate.getYear(), new ByDay(this.getByWeekNo().get_Item(i).intValue(), this.anchorTime.getDayOfWeek()), this.getWeekStart()).Clone();
			DateTime matched = new DateTime(weekStart.getYear(), weekStart.getMonth(), weekStart.getDay(), candidate.getHour(), candidate.getMinute(), candidate.getSecond());
			this.addPeriodDate(dates, matched.Clone());
		}
	}

	private void expandYearDays(DateCollection[] dates, DateTime candidate)
	{
		CalendarData cal = CultureInfo.getInstance().getCalendar();
		Iterator iterator = this.getByYearDay().iterator();
		while (iterator.hasNext())
		{
			int yearDay = (Integer) iterator.next();
			// Each value is converted by normalizeOccurrence against the year's length.
			int absoluteDay = ByDayCalculator.normalizeOccurrence(yearDay, cal.daysInYear(candidate.getYear()));
			// Day n is January 1 plus n - 1 days; for example, day 60 is March 1 in a 365-day year
			// and February 29 in a leap year.
			new DateTime(candidate.getYear(), 1, 1, candidate.getHour(), candidate.getMinute(), candidate.getSecond()).addDays(absoluteDay - 1).CloneTo(candidate);
			this.addPeriodDate(dates, candidate.Clone());
		}
	}

	private void expandWeekdaysInYear(DateCollection[] dates, DateTime candidate)
	{
		for (ByDay day : this.getByDay())
		{
			// An nth of 0 means every occurrence of that weekday in the year.
			if (day.getNthOccurrence() == 0)
			{
				for (int occurrence = 1; occurrence <= ByDayCalculator.countDayOfWeekInYear(candidate.Clone(), day.getDayOfWeek()); ++occurrence)
				{
					ByDayCalculator.getYearlyOccurrence(candidate.Clone(), new ByDay(occurrence, day.getDayOfWeek())).CloneTo(candidate);
					this.addPeriodDate(dates, candidate.Clone());
				}
			}
			else
			{
				// A non-zero nth counts within the year when ByMonth is empty.
				if (this.getByMonth().size() == 0)
				{
					ByDayCalculator.getYearlyOccurrence(candidate.Clone(), day).CloneTo(candidate);
					this.addPeriodDate(dates, candidate.Clone());
				}
				else
				{
					// With ByMonth the nth counts within the candidate's month, and the date is
					// kept only if that month is listed.
					ByDayCalculator.getMonthlyOccurrence(candidate.Clone(), day).CloneTo(candidate);
					if (this.getByMonth().containsItem(candidate.getMonth()))
					{
						this.addPeriodDate(dates, candidate.Clone());
					}
				}
			}
		}
	}

	private String buildFriendlyText()
	{
		// Puts together the interval and frequency word, the By phrases, then the end phrase for
		// end type 1 or 2, and finishes with a full stop.
		TextBuffer text = new TextBuffer();
		text.append(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {
			this.interval > 1 ? com.aspose.email.internal.helpers.IntFormatter.format(this.interval) : StringHelper.EMPTY,
			this.interval > 1 ? StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {this.frequencyWord(),
			StringDecoder.decode(new byte[] {})}) : this.frequencyWord()}));

		text.append(this.byPartsText());

		// The until phrase uses the stored date's own toString, and the count phrase appears only
		// for end type 2.
		if (this.getEndType() == 1)
		{
			text.append(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {this.until.toString()}));
		}
		else if (this.getEndType() == 2)
		{
			text.append(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {com.aspose.email.internal.helpers.IntFormatter
				.format(this.count)}));
		}

		return StringHelper.concat(new String[] {text.toString(), "."});
	}

	private String frequencyWord()
	{
		// Frequency codes map to words here in a different order from frequencyName; the result is
		// the same for codes 1 to 7.
		switch (this.frequency)
		{
			case 4:
				return StringDecoder.decode(new byte[] {});
			case 6:
				return StringDecoder.decode(new byte[] {});
			case 7:
				return StringDecoder.decode(new byte[] {});
			case 5:
				return StringDecoder.decode(new byte[] {});
			case 3:
				return StringDecoder.decode(new byte[] {});
			case 2:
				return StringDecoder.decode(new byte[] {});
			case 1:
				return StringDecoder.decode(new byte[] {});
		}

		// An unknown frequency gives an empty word here instead of throwing as frequencyName does.
		return StringHelper.EMPTY;
	}

	private String byPartsText()
	{
		TextBuffer text = new TextBuffer();
		// Each non-empty list adds one phrase; trailing commas are trimmed from each phrase and
		// again from the whole text.
		if (this.getByMonth().size() > 0)
		{
			text.append(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {this.formatByNumbers(this.
				getByMonth(), true)}));
		}

		if (this.getByWeekNo().size() > 0)
		{
			text.append(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {StringHelper.trimEnd(this.
				formatByNumbers(this.getByWeekNo(), false), new char[] {','})}));
		}

		if (this.getByYearDay().size() > 0)
		{
			text.append(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {StringHelper.trimEnd(this.
				formatByNumbers(this.getByYearDay(), false), new char[] {','})}));
		}

		if (this.getByMonthDay().size() > 0)
		{
			text.append(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {StringHelper.trimEnd(this.formatByNumbers(
				this.getByMonthDay(), false), new char[] {','})}));
		}

		if (this.getByDay().size() > 0)
		{
			text.append(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {StringHelper.trimEnd(this.
				formatByDay(this.getByDay()), new char[] {','})}));
		}

		if (this.getByHour().size() > 0)
		{
			text.append(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {StringHelper.
				trimEnd(this.formatByNumbers(this.getByHour(), false), new char[] {','})}));
		}

		if (this.getBySecond().size() > 0)
		{
			text.append(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {StringHelper.
				trimEnd(this.formatByNumbers(this.getBySecond(), false), new char[] {','})}));
		}

		if (this.getBySetPos().size() > 0)
		{
			text.append(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {StringHelper.
				trimEnd(this.formatByNumbers(this.getBySetPos(), false), new char[] {','})}));
		}

		// Strips a trailing comma left by the last phrase.
		return StringHelper.trimEnd(text.toString(), new char[] {','});
	}

	private String formatByDay(ByDayCollection byDay)
	{
		TextBuffer text = new TextBuffer();

		for (int i = 0; i < byDay.size(); i++)
		{
			String suffix = "";
			// The entry just before the last gets a joining word in place of the comma.
			String space_word = i == byDay.size() - 2 ? StringDecoder.decode(new byte[] {}) : ",";
			// Entries that cover every occurrence show only the weekday; others are preceded by
			// their nth number and an ordinal suffix.
			if (!byDay.get_Item(i).isAllOccurrences())
			{
				text.append(StringHelper.trimStart(com.aspose.email.internal.helpers.IntFormatter.format(byDay.get_Item(i).getNthOccurrence()), new char[] {}));
				if (StringHelper.equalsValue(StringHelper.trimStart(com.aspose.email.internal.helpers.IntFormatter.
					format(byDay.get_Item(i).getNthOccurrence()), new char[] {}), "1"))
				{
					suffix = "";
				}
				else if (StringHelper.equalsValue(StringHelper.trimStart(com.aspose.email.internal.helpers.IntFormatter.
					format(byDay.get_Item(i).getNthOccurrence()), new char[] {}), "2"))
				{
					suffix = "";
				}
				else if (StringHelper.equalsValue(StringHelper.trimStart(com.aspose.email.internal.helpers.IntFormatter.
					format(byDay.get_Item(i).getNthOccurrence()), new char[] {}), "3"))
				{
					suffix = "";
				}

				// Negative nth values go through a separate format string; positive ones get the
				// suffix appended directly.
				if (byDay.get_Item(i).getNthOccurrence() > 0)
				{
					text.append(suffix);
				}
				else
				{
					text.append(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {suffix}));
				}
			}

			// The weekday name comes from EnumExtensions.toString on the ComparisonType class,
			// followed by the separator.
			text.append(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {EnumExtensions.toString
				(ComparisonType.class, byDay.get_Item(i).getDayOfWeek()), space_word}));
		}

		return text.toString();
	}

	private String formatByNumbers(ByNumberCollection byNumbers, boolean months)
	{
		TextBuffer text = new TextBuffer();
		for (int i = 0; i < byNumbers.size(); i++)
		{
			// The separator logic is the same as in formatByDay: the entry before the last gets a
			// joining word, the others a comma.
			String space_word = i == byNumbers.size() - 2 ? StringDecoder.decode(new byte[] {}) : ",";
			// Month lists are written as names through monthName, other lists as numbers with a
			// suffix.
			if (months)
			{
				text.append(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {this.
					monthName(byNumbers.get_Item(i).intValue()), space_word}));
			}
			else
			{
				String suffix = "";

				text.append(StringHelper.trimStart(com.aspose.email.internal.helpers.IntFormatter.format(byNumbers
					.get_Item(i).intValue()), new char[] {}));

				if (StringHelper.equalsValue(StringHelper.trimStart(com.aspose.email.internal.helpers.IntFormatter
					.format(byNumbers.get_Item(i).intValue()), new char[] {}), "1"))
				{
					suffix = "";
				}
				else if (StringHelper.equalsValue(StringHelper.trimStart(com.aspose.email.internal.helpers.
					IntFormatter.format(byNumbers.get_Item(i).intValue()), new char[] {}), "2"))
				{
					suffix = "";
				}
				else if (StringHelper.equalsValue(StringHelper.trimStart(com.aspose.email.internal.helpers.
					IntFormatter.format(byNumbers.get_Item(i).intValue()), new char[] {}), "3"))
				{
					suffix = "";
				}

				// The suffix is picked by the number's exact text being "1", "2" or "3", so 21 or
				// 22 keep the default suffix; signed values use a different format string.
				if (byNumbers.get_Item(i).intValue() > 0)
				{
					text.append(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {suffix,
						space_word}));
				}
				else
				{
					text.append(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {suffix,
						space_word}));
				}
			}
		}

		return text.toString();
	}

	private String monthName(int month)
	{
		// Only 1 to 12 are accepted; any other value throws ArgumentOutOfRangeException.
		switch (month)
		{
			case 1:
				return StringDecoder.decode(new byte[] {});
			case 2:
				return StringDecoder.decode(new byte[] {});
			case 3:
				return StringDecoder.decode(new byte[] {});
			case 4:
				return StringDecoder.decode(new byte[] {});
			case 5:
				return StringDecoder.decode(new byte[] {});
			case 6:
				return StringDecoder.decode(new byte[] {});
			case 7:
				return StringDecoder.decode(new byte[] {});
			case 8:
				return StringDecoder.decode(new byte[] {});
			case 9:
				return StringDecoder.decode(new byte[] {});
			case 10:
				return StringDecoder.decode(new byte[] {});
			case 11:
				return StringDecoder.decode(new byte[] {});
			case 12:
				return StringDecoder.decode(new byte[] {});
			default:
				throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[]
				{}));
		}
	}

	// Applies BySetPos to the sorted candidates of one period and adds the selected ones.
	private void mergeCandidates(DateCollection[] dates, DateCollection[] candidates)
	{
		// Sorting first makes BySetPos positions count in time order within the period.
		candidates[0].sort();
		ArrayList selectedIndices = new ArrayList();
		// A period with no candidates adds nothing.
		if (candidates[0].size() <= 0)
		{
			return;
		}

		Iterator iterator = this.getBySetPos().iterator();
		while (iterator.hasNext())
		{
			// Positions are turned into zero-based indexes. Example: with 3 candidates, a set
			// position of 1 gives index 0.
			int index = ByDayCalculator.normalizeOccurrence(((Integer) iterator.next()).intValue(), candidates[0].size()) - 1;
			selectedIndices.addItem(index);
		}
		if (selectedIndices.size() > 0)
		{
			// Sorting the indexes makes the chosen candidates get added in time order.
			selectedIndices.sort();
			for (int index : (Iterable<Integer>)selectedIndices)
			{
				// A chosen candidate must fall inside the candidate list, be within the end limit,
				// be new, not precede the anchor and lie within the range.
				if (index < candidates[0].size() && index >= 0 && !this.isBeyondLimit(candidates[0].getDateTime(index).Clone(), dates[0].size()) && !dates[0].containsItem(candidates[0].getDateTime(index).Clone()) && DateTime.op_GreaterThanOrEqual(candidates[0].getDateTime(index), this.anchorTime) && this.isInRange(candidates[0].getDateTime(index).Clone()))
				{
					dates[0].addItem(candidates[0].getDateTime(index).Clone());
				}
			}
		}
		else
		{
			// Without BySetPos every candidate goes through addIfValid.
			for (DateTime dateTime : candidates[0])
			{
				this.addIfValid(dates, dateTime.Clone());
			}
		}
	}

	public boolean equals(RecurrenceRule other)
	{
		// Null is never equal, and the same instance always is.
		if (ObjectHelper.referenceEquals(null, other))
		{
			return false;
		}
		if (ObjectHelper.referenceEquals(this, other))
		{
			return true;
		}

		// Compares all scalar settings and all nine By lists. The getters create empty lists on
		// both rules as a side effect, so an unused list compares as empty.
		return ObjectHelper.equals(Integer.valueOf(other.getWeekStart()), Integer.valueOf(this.getWeekStart())) && ObjectHelper.equals(Integer.valueOf(other.getFrequency()), Integer.valueOf(this.getFrequency())) && ObjectHelper.equals(other.getUntilDateTime().Clone(), this.getUntilDateTime().Clone()) && ObjectHelper.equals(Integer.valueOf(other.getCount()), Integer.valueOf(this.getCount())) && ObjectHelper.equals(Integer.valueOf(other.getInterval()), Integer.valueOf(this.getInterval())) && ObjectHelper.equals(Integer.valueOf(other.getEndType()), Integer.valueOf(this.getEndType())) && ObjectHelper.equals(other.getBySecond(), this.getBySecond()) && ObjectHelper.equals(other.getByMinute(), this.getByMinute()) && ObjectHelper.equals(other.getByHour(), this.getByHour()) && ObjectHelper.equals(other.getByMonth(), this.getByMonth()) && ObjectHelper.equals(other.getBySetPos(), this.getBySetPos()) && ObjectHelper.equals(other.getByDay(), this.getByDay()) && ObjectHelper.equals(other.getByMonthDay(), this.getByMonthDay()) && ObjectHelper.equals(other.getByYearDay(), this.getByYearDay()) && ObjectHelper.equals(other.getByWeekNo(), this.getByWeekNo());
	}

	@Override
	public boolean equals(Object obj)
	{
		if (ObjectHelper.referenceEquals(null, obj))
		{
			return false;
		}
		if (ObjectHelper.referenceEquals(this, obj))
		{
			return true;
		}
		// The class must match exactly, so an instance of a subclass is never equal to a
		// RecurrenceRule.
		if (ObjectHelper.getClass(obj) != com.aspose.email.internal.types.TypeConverter.typeOf(RecurrenceRule.class))
		{
			return false;
		}
		return equals((RecurrenceRule) obj);
	}

	@Override
	public int hashCode()
	{
		// Combines the same fields as equals by repeatedly multiplying by 397 and XOR-ing the next
		// field.
		return (((((((((((((this.getByDay().hashCode() * 397 ^ this.getByHour().hashCode()) * 397 ^ this.getByMinute().hashCode())
			* 397 ^ this.getByMonth().hashCode()) * 397 ^ this.getByMonthDay().hashCode()) * 397 ^ this.getBySecond().hashCode())
			* 397 ^ this.getBySetPos().hashCode()) * 397 ^ this.getByWeekNo().hashCode()) * 397 ^ this.getByYearDay().hashCode())
			* 397 ^ this.getCount()) * 397 ^ this.getEndType()) * 397 ^ this.getFrequency()) * 397 ^ this.getInterval()) * 397
			^ this.getUntilDateTime().hashCode()) * 397 ^ this.getWeekStart();
	}
}
