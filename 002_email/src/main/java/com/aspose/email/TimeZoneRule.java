/*
 * Describes one yearly transition as a month (index), a day rule and a time-of-day offset, and
 * turns it into a concrete DateTime for a given year. getTransitionDate picks the day by rule
 * type. Type 0 uses a fixed day number. Type 3 walks back from the month's last day to a weekday.
 * Every other type walks forward from a start day to a weekday. Each computed year is kept in a
 * concurrent map and returned from it on later calls.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

import java.util.concurrent.ConcurrentHashMap;

class TimeZoneRule {
    private ComparisonCriterion monthRule;
    private int index;
    private TimeSpan offset;
    private int bias;
    // transition dates already computed, by year
    private final ConcurrentHashMap<Integer, DateTime> cache;

    TimeZoneRule() {
        this.monthRule = new ComparisonCriterion();
        // Defaults to month 1, so getTransitionDate and toString have a valid month before
        // setIndex is ever called.
        this.index = 1;
        this.offset = new TimeSpan();
        this.cache = new ConcurrentHashMap<Integer, DateTime>();
    }

    /**
     * Rule that picks the day within the month.
     */
    public final ComparisonCriterion getRule() {
        return this.monthRule;
    }

    final void copyRule(final ComparisonCriterion value) {
        value.copyInto(this.monthRule);
    }

    /**
     * Month of the transition.
     */
    public final int getIndex() {
        return this.index;
    }

    final void setIndex(final int value) {
        this.index = value;
    }

    /**
     * Time added to the start of the transition day.
     */
    public final TimeSpan getOffset() {
        return this.offset;
    }

    final void setOffset(final TimeSpan value) {
        value.CloneTo(this.offset);
    }

    public final int getBias() {
        return this.bias;
    }

    final void setBias(final int value) {
        this.bias = value;
    }

    public final DateTime getTransitionDate(final int year) {
        if (cache.containsKey(year)) {
            return cache.get(year);
        }
        DateTime result = new DateTime();
        if (this.getRule().getType() == 0) {
            // Type 0 means a fixed day of the month, with a value of 0 read as day 1.
            result = new DateTime(year, this.getIndex(), this.getRule().getValue() == 0 ? 1 : this.getRule().getValue(), 0, 0, 0, 0L);
        } else if (this.getRule().getType() == 3) {
            if (this.getRule().getValue() != -1) {
                // Starts at the month's last day (the first of the next month minus one day) and
                // walks back to the latest matching weekday on or before day value. For example,
                // value 7 finds the match within days 1 to 7, which is the first such weekday of
                // the month.
                DateTime x = new DateTime(year, this.getIndex(), 1, 0, 0, 0, 0L).addMonths(1).addDays(-1.0).Clone();
                while (x.getDay() > this.getRule().getValue() || x.getDayOfWeek() != this.getRule().getUnit()) {
                    x.addDays(-1.0).CloneTo(x);
                }
                x.CloneTo(result);
            } else {
                // A value of -1 means the last matching weekday of the month, with no day limit.
                DateTime x = new DateTime(year, this.getIndex(), 1, 0, 0, 0, 0L).addMonths(1).addDays(-1.0).Clone();
                while (x.getDayOfWeek() != this.getRule().getUnit()) {
                    x.addDays(-1.0).CloneTo(x);
                }
                x.CloneTo(result);
            }
        } else {
            // A positive value is the day the forward search starts from. Zero or a negative value
            // counts back from the first of the next month. For example, -7 in a 30-day month
            // starts at day 24, then walks forward to the weekday.
            DateTime x = (this.getRule().getValue() > 0)
                    ? new DateTime(year, this.getIndex(), this.getRule().getValue(), 0, 0, 0, 0L)
                    : new DateTime(year, this.getIndex(), 1, 0, 0, 0, 0L).addMonths(1).addDays(this.getRule().getValue());
            while (x.getDayOfWeek() != this.getRule().getUnit()) {
                x.addDays(1.0).CloneTo(x);
            }
            x.CloneTo(result);
        }
        // The time offset is added only when a date was produced, so MinValue stays untouched.
        if (DateTime.op_Inequality(result, DateTime.MinValue)) {
            result.add(this.getOffset().Clone()).CloneTo(result);
        }
        cache.put(year, result.Clone());
        return result;
    }

    @Override
    public String toString() {
        // A month index of 0 or below falls back to the first month name instead of indexing at
        // -1.
        int index = this.getIndex() > 0 ? this.getIndex() - 1 : 0;
        return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{
                CalendarParser.monthNames[index],
                this.getRule().toString(),
                this.getOffset().toString(),
                this.getLabel(this.getBias())});
    }

    public final String getLabel(final int bias) {
        // Only biases 0, 1 and 2 are accepted, and each gives an empty label. Any other value
        // throws, which makes toString throw as well.
        switch (bias) {
            case 0:
                return "";
            case 1:
                return "";
            case 2:
                return "";
            default:
                throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }
    }
}
