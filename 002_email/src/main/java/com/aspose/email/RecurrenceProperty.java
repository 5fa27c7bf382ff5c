/*
 * Wraps a recurrence rule, held as ContentParams, as a content line whose text value is parsed
 * into the rule and printed back from it. toRecurrencePattern builds one of four pattern types,
 * chosen by the rule's frequency value. The apply helpers then copy the count, interval, start
 * date, week start, weekdays, offsets, months and positions onto that pattern. joinDays builds the
 * comma-separated weekday text that the monthly and yearly helpers parse to get a start day.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.FormatException;

class RecurrenceProperty extends ContentLine {
    /**
     * setValue replaces this whole object each time the line's text is set, and getValue prints
     * whatever rule is current.
     */
    private ContentParams rule;

    public ContentParams getRule() {
        return this.rule;
    }

    public RecurrenceProperty() {
        super(textConstantAc);
        this.rule = new ContentParams(ContentParams.boundaryKey, 1);
    }

    public RecurrenceProperty(ParameterList pl, String value) {
        super(textConstantAc, pl);
        // The text is parsed through the overridden setValue, which is the only place this
        // constructor gets its rule from.
        this.setValue(value);
    }

    public RecurrenceProperty(ContentParams value) {
        super(textConstantAc);
        this.rule = value;
    }

    @Override
    protected void setValue(String value) {
        this.rule = new ContentParams(value);
    }

    @Override
    protected String getValue() {
        return getRule().toString();
    }

    static RecurrencePattern toRecurrencePattern(RecurrenceProperty r) {
        ArgumentGuard.requireNonNull(r, StringDecoder.decode(new byte[] {}));
        ArgumentGuard.requireNonNull(r, StringDecoder.decode(new byte[] {}));
        // A negative size limit yields 0 occurrences. For example, -1 gives 0 and 10 gives 10.
        int occurrencesCount = r.getRule().getSizeLimit() >= 0 ? r.getRule().getSizeLimit() : 0;
        String days = joinDays(r);
        RecurrencePattern result;

        // Lookup index 0 to 3 picks a daily, weekly, monthly or yearly pattern. Any other index
        // raises FormatException before any common property is applied.
        switch (frequencyTypes.lookup(r.getRule().getValue())) {
            case 0:
                result = new DailyRecurrencePattern(occurrencesCount);
                break;
            case 1:
                result = new WeeklyRecurrencePattern(occurrencesCount);
                applyWeekDays(r, (WeeklyRecurrencePattern) result);
                break;
            case 2:
                MonthlyRecurrencePattern monthly = new MonthlyRecurrencePattern();
                monthly.setOccurs(occurrencesCount);
                applyMonthlyProperties(r, monthly, days);
                result = monthly;
                break;
            case 3:
                YearlyRecurrencePattern yearly = new YearlyRecurrencePattern();
                yearly.setOccurs(occurrencesCount);
                applyYearlyProperties(r, yearly, days);
                result = yearly;
                break;
            default:
                throw new FormatException(StringDecoder.decode(new byte[] {}));
        }

        // This runs after the type-specific step, so start date, interval and week start are
        // handled the same way for all four pattern types.
        applyCommonProperties(r, result);
        return result;
    }

    private static void applyCommonProperties(RecurrenceProperty r, RecurrencePattern pattern) {
        // Each common setting is optional. A null file, a negative count or an empty comment
        // leaves that pattern value untouched.
        if (r.getRule().getFile() != null)
            pattern.setStartDate(r.getRule().getFile().getDate().Clone());
        if (r.getRule().getCount() >= 0)
            pattern.setInterval(r.getRule().getCount());
        if (!StringHelper.isNullOrEmpty(r.getRule().getComment()))
            pattern.setWeekStart(new WeekdayValue(r.getRule().getComment()).getMajorVersion());
    }

    private static void applyYearlyProperties(RecurrenceProperty r, YearlyRecurrencePattern pattern, String days) {
        if (r.getRule().getExtensions() != null && r.getRule().getExtensions().size() > 0)
            pattern.setStartOffset(r.getRule().getExtensions().get_Item(0).intValue());

        if (r.getRule().getTags() != null && r.getRule().getTags().size() > 0)
            pattern.setStartMonth(r.getRule().getTags().get_Item(0).intValue());

        // days is non-empty only when digests holds at least one element, so get_Item(0) is in
        // range. The start day comes from the joined weekday text, and the position comes from the
        // first weekday's rank: -1 maps to 5, and 0 leaves the position unset.
        if (r.getRule().getDigests() != null && !StringHelper.isNullOrEmpty(days)) {
            pattern.setStartDay(new WeekdayValue(days, 0).getMajorVersion());
            int day = r.getRule().getDigests().get_Item(0).getRank();
            if (day != 0)
                pattern.setStartPosition(day == -1 ? 5 : day);
        }

        // A first URL value, when present, overrides any position taken from the weekday rank,
        // with -1 again mapped to 5. For example, -1 gives 5 and 2 gives 2.
        if (r.getRule().getUrls() != null && r.getRule().getUrls().size() > 0)
            pattern.setStartPosition(r.getRule().getUrls().get_Item(0).intValue() == -1 ? 5 : r.getRule().getUrls().get_Item(0).intValue());

    }

    private static void applyMonthlyProperties(RecurrenceProperty r, MonthlyRecurrencePattern pattern, String days) {
        if (r.getRule().getExtensions() != null && r.getRule().getExtensions().size() > 0)
            pattern.setStartOffset(r.getRule().getExtensions().get_Item(0).intValue());


        if (r.getRule().getDigests() != null && !StringHelper.isNullOrEmpty(days)) {
            pattern.setStartDay(new WeekdayValue(days, 0).getMajorVersion());
            int day = r.getRule().getDigests().get_Item(0).getRank();
            // Unlike the yearly helper, this one passes a rank of 0 through as position 0 instead
            // of skipping it.
            pattern.setStartPosition(day == -1 ? 5 : day);
        }

        if (r.getRule().getUrls() != null && r.getRule().getUrls().size() > 0)
            pattern.setStartPosition(r.getRule().getUrls().get_Item(0).intValue() == -1 ? 5 : r.getRule().getUrls().get_Item(0).intValue());

    }

    private static void applyWeekDays(RecurrenceProperty r, WeeklyRecurrencePattern result) {
        // Each weekday's major version goes into the start days in digest order. With no digests,
        // the pattern's start days are left as they are.
        if (r.getRule().getDigests() != null && r.getRule().getDigests().size() > 0) {
            List<Integer> intDays = new List<Integer>();
            for (WeekdayValue rule : r.getRule().getDigests())
                intDays.addItem(rule.getMajorVersion());
            result.setStartDays(toIntArray(intDays));
        }
    }

    /**
     * Unboxes each element in order. A null element would throw NullPointerException when intValue
     * is called on it.
     */
    static int[] toIntArray(List<Integer> intDays) {
        int[] intValues = new int[intDays.size()];

        for (int i = 0; i < intValues.length; i++)
            intValues[i] = intDays.get_Item(i).intValue();
        return intValues;
    }

    /**
     * Joins the names of all digests with commas, so two names A and B give "A,B". Returns an
     * empty string when digests is null or empty, which makes the monthly and yearly helpers skip
     * the start day.
     */
    private static String joinDays(RecurrenceProperty r) {
        if (r.getRule().getDigests() != null && r.getRule().getDigests().size() > 0) {
            TextBuffer days = new TextBuffer(r.getRule().getDigests().get_Item(0).getName());
            for (int i = 1; i < r.getRule().getDigests().size(); i++) {
                days.append(",");
                days.append(r.getRule().getDigests().get_Item(i).getName());
            }

            return days.toString();
        }

        return StringHelper.EMPTY;
    }


    // Frequency names, indexed by the switch cases in toRecurrencePattern
    private static final CaseMapper frequencyTypes = new CaseMapper(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
}
