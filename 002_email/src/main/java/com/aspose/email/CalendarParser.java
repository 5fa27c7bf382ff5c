/*
 * Turns whitespace-separated text lines into rule and entry objects, and shifts transition dates
 * between date kinds. splitTokens breaks a line into tokens, keeping quoted runs whole and
 * stopping at '#'. parseRule reads a ten-token list into a ConnectionInfo, and addRecord appends
 * an entry with an optional rule part to the first element of an array; both hand the day, week
 * and time tokens to applyTimeSpec. Name tokens are resolved against the static tables through
 * matchesPrefix, which accepts abbreviations, and in parseDayIndex and parseRule a token matching
 * several entries throws ArgumentException. resolveDateTime, resolveDateTimeReverse,
 * resolveDateByKind and convertKind move a date by standard and daylight offsets according to a
 * rule's bias or a target kind.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.Base64Encoder;
import com.aspose.email.internal.helpers.CharFormatter;
import com.aspose.email.internal.helpers.Uri;
import com.aspose.email.internal.helpers.IntFormatter;
import com.aspose.email.internal.helpers.MathHelper;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.UriFormatException;

import java.net.URI;

class CalendarParser {

    /**
     * Name tables read through matchesPrefix: dayNames yields 1-based day indexes in
     * parseDayIndex, yearNames and monthNames hold the keywords for the retries and delay fields
     * in parseRule, and weekNames and ordinalNames hold the week forms in applyTimeSpec.
     */
    final static String[] dayNames = new String[]{};
    final static String[] yearNames = new String[]{};
    final static String[] monthNames = new String[]{};
    final static String[] weekNames = new String[]{};
    final static String[] ordinalNames = new String[]{};
    /**
     * Parallel to weekNames and ordinalNames: the value at the matched position is the one stored
     * in the criterion.
     */
    final static int[] ordinalValues = {0, 1, 2, 3, 4, 5, 6};
    /**
     * Upper bound for a numeric week value, indexed by the rule's day index minus one.
     */
    final static int[] maxValues = new int[]{};

    /**
     * Splits <code>string</code> into tokens.
     *
     * @param str    the string to be tokenized.
     * @param number maximal number of tokens to return. If more words can be matched
     *               in str, they will be returned as one token. 0 means return all
     *               matched words.
     * @return a List of Strings.
     */
    public static List<String> splitTokens(String str, int number) {
        // Null or empty input gives null, while input that is only whitespace, or reaches '#'
        // after whitespace, gives an empty list.
        if (StringHelper.isNullOrEmpty(str)) {
            return null;
        }
        List<String> result = new List<String>();
        int start = 0;
        // Each pass skips whitespace, then stops, takes the rest of the line as the final token,
        // or scans one token. Example: a "b c" d # x gives [a, "b c", d] with number 0, and [a, "b
        // c" d # x] with number 2, where the last token keeps its trailing comment.
        for (; ; ) {
            while (start < str.length() && CharFormatter.isWhiteSpace(str.charAt(start))) {
                start++;
            }
            if (start >= str.length() || str.charAt(start) == '#') {
                return result;
            }
            // number counts tokens, so the token that brings the list to that size takes
            // everything from here on, including whitespace, quotes and any '#'.
            if (0 < number && result.size() + 1 == number) {
                result.addItem(StringHelper.substringFrom(str, start));
                return result;
            } else {
                int s = start;
                do {
                    // A double quote starts a run that continues to the closing quote, so
                    // whitespace and '#' inside quotes stay in the token and the quote characters
                    // themselves are kept.
                    if (str.charAt(start++) == '\"') {
                        do {
                            if (start >= str.length()) {
                                // An opening quote without a closing one throws AsposeException.
                                throw new AsposeException(StringDecoder.decode(new byte[]{}));
                            }
                        } while (str.charAt(start++) != '\"');
                    }
                } while (start < str.length() && !CharFormatter.isWhiteSpace(str.charAt(start)) && str.charAt(start) != '#');
                if (start != s) {
                    result.addItem(StringHelper.substring(str, s, start - s));
                }
            }
        }
    }

    /**
     * Parses a timespan token.
     *
     * @param token the token to parse.
     * @return the corresponding TimeSpan.
     */
    public static TimeSpan parseDuration(String token) {
        // Null or empty throws ArgumentNullException; a lone '-' means zero.
        if (StringHelper.isNullOrEmpty(token)) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if ("-".equals(token)) {
            return TimeSpan.Zero.Clone();
        }
        // Fields are hours, minutes and seconds separated by ':'; only the hours field is
        // required.
        String[] hms = StringHelper.split(token, ':');
        int hours = Base64Encoder.parseInt(hms[0]) * 3600;
        int minutes = 0, seconds = 0;
        // Minutes and seconds take the sign of the hours value. Example: -1:30 gives -3600 s plus
        // 30 * -1 * 60 = -1800 s, so -5400 s in all, and the span is built from that total second
        // count.
        int bs = MathHelper.sign(hours);
        if (hms.length > 1) {
            minutes = Base64Encoder.parseInt(hms[1]) * (bs == 0 ? 1 : bs) * 60;
        }
        if (hms.length > 2) {
            seconds = Base64Encoder.parseInt(hms[2]) * (bs == 0 ? 1 : bs);
        }
        return new TimeSpan(0, 0, hours + minutes + seconds);
    }

    static int parseDayIndex(String token) {
        // Throws ArgumentNullException for null or empty input.
        if (StringHelper.isNullOrEmpty(token)) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        List<Integer> idx = new List<Integer>();
        // Each table entry the token abbreviates is collected as its 1-based position. Exactly one
        // hit is returned, while none or several throw ArgumentException carrying the token.
        for (int i = 0; i < dayNames.length; i++) {
            String dayName = dayNames[i];
            if (matchesPrefix(StringHelper.normalizeCase(token), dayName)) {
                idx.addItem(Integer.valueOf(i + 1));
            }
        }
        if (idx.size() == 1) {
            return idx.get_Item(0).intValue();
        }
        if (idx.size() > 1) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), token);
        }
        throw new ArgumentException(StringDecoder.decode(new byte[]{}), token);
    }

    /**
     * Returns true if the input <code>year</code> matches the year cycle.
     *
     * @param year  input year.
     * @param cycle input cycle.
     * @return true it matches, false otherwise.
     */
    public static boolean matchesCycle(int year, int cycle) {
        // cycle 0 accepts every year, 1 even years, 2 odd years, 3 and 4 years not divisible by 4,
        // and 5 years divisible by 4; any other cycle rejects every year. Example: year 6 passes
        // cycles 0, 1, 3 and 4.
        switch (cycle) {
            case 0:
                return true;
            case 1:
                return year % 2 == 0;
            case 2:
                return year % 2 == 1;
            case 3:
            case 4:
                return year % 4 != 0;
            case 5:
                return year % 4 == 0;
        }
        return false;
    }

    /**
     * Returns true if both strings are equal after case normalization, or if they
     * start with the same character and the remaining characters of the token occur
     * in order within the prefix.
     *
     * @param token  input token.
     * @param prefix a matching prefix.
     * @return true if match occurred, false otherwise.
     */
    private static boolean matchesPrefix(String token, String prefix) {
        // Null or empty on either side never matches.
        if (StringHelper.isNullOrEmpty(token) || StringHelper.isNullOrEmpty(prefix)) {
            return false;
        }
        String normalizedToken = StringHelper.normalizeCase(token);
        String normalizedPrefix = StringHelper.normalizeCase(prefix);
        if (StringHelper.areEqual(normalizedToken, normalizedPrefix)) {
            return true;
        }
        // Short of an exact match, the first characters must agree and each further token
        // character must appear in the prefix after the previous one found. Example: abd matches
        // abcd (b at 1, d at 3), while adb does not, because after d at 3 nothing is left in which
        // to find b. A token longer than the prefix can never match.
        if (normalizedToken.charAt(0) != normalizedPrefix.charAt(0)) {
            return false;
        }
        int i = 1;
        for (int j = 1; j < normalizedToken.length(); j++) {
            do {
                if (i >= prefix.length()) {
                    return false;
                }
            } while (normalizedPrefix.charAt(i++) != normalizedToken.charAt(j));
        }
        return true;
    }

    // Builds a rule from the ten tokens of a rule line.
    public static ConnectionInfo parseRule(List<String> tokens) {
        // tokens must be non-null and, as asserted, hold exactly ten items whose first equals a
        // fixed keyword. Layout: 1 host, 2 retries, 3 delay, 4 status, 5 to 7 day, week and time,
        // 8 timeout duration, 9 token.
        ArgumentGuard.requireNonNull(tokens, StringDecoder.decode(new byte[]{}));
        ConnectionInfo rule = new ConnectionInfo();
        DebugAssert.assertTrue(tokens.size() == 10);
        DebugAssert.assertTrue(StringDecoder.decode(new byte[]{}).equals(tokens.get_Item(0)));
        rule.setHost(tokens.get_Item(1));
        rule.setTimeout(parseDuration(tokens.get_Item(8)).Clone());
        rule.setToken(tokens.get_Item(9));

        String retries = tokens.get_Item(2);
        String delay = tokens.get_Item(3);
        String connectionStatus = tokens.get_Item(4);

        List<String> match = new List<String>();
        // A retries token matching no yearNames entry is read as a number. Matching one entry
        // selects the year of DateTime.MinValue for the first entry or of DateTime.MaxValue for
        // any other, and matching several throws.
        for (String lit : yearNames) {
            if (matchesPrefix(retries, lit)) {
                match.addItem(lit);
            }
        }
        if (match.size() == 0) {
            rule.setMaxRetries(IntFormatter.parse(retries));
        } else if (match.size() != 1) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), retries);
        } else if (StringHelper.areEqual(match.get_Item(0), yearNames[0])) {
            rule.setMaxRetries(DateTime.MinValue.Clone().getYear());
        } else {
            rule.setMaxRetries(DateTime.MaxValue.Clone().getYear());
        }

        match.clear();
        // The delay works the same way with monthNames, plus a third keyword case that copies
        // maxRetries, so maxRetries must be set before this block.
        for (String lit : monthNames) {
            if (matchesPrefix(delay, lit)) {
                match.addItem(lit);
            }
        }
        if (match.size() == 0) {
            rule.setRetryDelay(IntFormatter.parse(delay));
        } else if (match.size() != 1) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), delay);
        } else if (StringHelper.areEqual(match.get_Item(0), monthNames[0])) {
            rule.setRetryDelay(DateTime.MinValue.Clone().getYear());
        } else if (StringHelper.areEqual(match.get_Item(0), monthNames[1])) {
            rule.setRetryDelay(DateTime.MaxValue.Clone().getYear());
        } else {
            rule.setRetryDelay(rule.getMaxRetries());
        }

        // A range whose first value exceeds the second throws ArgumentException; equal values
        // pass.
        if (rule.getMaxRetries() > rule.getRetryDelay()) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        // The status token is looked up in unknownZone and its index mapped to a status code: 0
        // and 1 give 0, 2 to 6 give 1, 2, 5, 3 and 4, and any other index throws.
        switch (unknownZone.getIndex(connectionStatus)) {
            case 0:
            case 1:
                rule.setStatus(0);
                break;
            case 2:
                rule.setStatus(1);
                break;
            case 3:
                rule.setStatus(2);
                break;
            case 4:
                rule.setStatus(5);
                break;
            case 5:
                rule.setStatus(3);
                break;
            case 6:
                rule.setStatus(4);
                break;
            default:
                throw new ArgumentException(StringHelper.concat(new String[]{}));
        }

        String ds = tokens.get_Item(5);
        String week = tokens.get_Item(6);
        String time = tokens.get_Item(7);
        // The rule is passed on as a TimeZoneRule, so its day index, bias, offset and criterion
        // are set there.
        applyTimeSpec(rule, ds, week, time);

        return rule;
    }

    // Applies the day, week and time tokens to the rule.
    private static void applyTimeSpec(TimeZoneRule rule, String ds, String week, String time) {
        // The day token must name exactly one dayNames entry, or parseDayIndex throws; bias starts
        // at 0.
        rule.setIndex(parseDayIndex(ds));
        rule.setBias(0);

        // The suffix the time token ends with selects bias 1, 0 or 2, and its last character is
        // dropped before parseDuration. A time with no matched suffix is parsed whole and keeps
        // bias 0.
        if (StringHelper.endsWith(time, "")) {
            rule.setBias(1);
            rule.setOffset(parseDuration(StringHelper.substring(time, 0, time.length() - 1)).Clone());
        } else if (StringHelper.endsWith(time, "")) {
            rule.setBias(0);
            rule.setOffset(parseDuration(StringHelper.substring(time, 0, time.length() - 1)).Clone());
        } else if (StringHelper.endsWith(time, "")
                || StringHelper.endsWith(time, "")
                || StringHelper.endsWith(time, "")) {
            rule.setBias(2);
            rule.setOffset(parseDuration(StringHelper.substring(time, 0, time.length() - 1)).Clone());
        } else {
            rule.setOffset(parseDuration(time).Clone());
        }

        // A week token naming exactly one weekNames entry becomes criterion kind 3 with that
        // entry's ordinal value and -1. Otherwise it is read as a comparison or a plain number.
        List<Integer> w = new List<Integer>();
        for (int i = 0; i < weekNames.length; i++) {
            if (matchesPrefix(week, weekNames[i])) {
                w.addItem(Integer.valueOf(ordinalValues[i]));
            }
        }
        if (w.size() == 1) {
            rule.copyRule(new ComparisonCriterion(3, w.get_Item(0).intValue(), -1));
        } else {
            int rind;
            int rcmp;
            // '<' is checked before '>', giving comparison kinds 3 and 2. With neither, kind 0
            // reads the whole token as a number.
            if ((rind = StringHelper.indexOf(week, "<", (short) 4)) != -1) {
                rcmp = 3;
            } else if ((rind = StringHelper.indexOf(week, ">", (short) 4)) != -1) {
                rcmp = 2;
            } else {
                rcmp = 0;
                rind = 0;
            }
            int rsub = 0;
            if (rcmp != 0) {
                // rind steps over the operator and must land on '=', so only <= and >= are
                // accepted. The text before the operator must abbreviate exactly one ordinalNames
                // entry. Example: X>=8 finds '>' at 1, checks '=' at 2, matches X as the ordinal
                // and reads 8 from position 3.
                rind++;
                if (week.charAt(rind++) != '=') {
                    throw new ArgumentException(StringDecoder.decode(new byte[]{}), week);
                }
                List<Integer> nd = new List<Integer>();
                for (int n = 0; n < ordinalNames.length; n++) {
                    String ordinal = ordinalNames[n];
                    if (matchesPrefix(StringHelper.substring(week, 0, rind - 2), ordinal)) {
                        nd.addItem(Integer.valueOf(ordinalValues[n]));
                    }
                }
                if (nd.size() != 1) {
                    throw new ArgumentException(StringDecoder.decode(new byte[]{}), week);
                }
                rsub = nd.get_Item(0).intValue();
            }
            // The criterion holds the kind, the ordinal and the number after the operator.
            rule.copyRule(new ComparisonCriterion(rcmp, rsub, IntFormatter.parse(StringHelper.substringFrom(week, rind))));
            // The numeric value must lie between 1 and the maxValues entry for the day index; a
            // single weekNames match skips this check.
            if (rule.getRule().getValue() <= 0 || rule.getRule().getValue() > maxValues[rule.getIndex() - 1]) {
                throw new ArgumentException(StringDecoder.decode(new byte[]{}), week);
            }
        }
    }

    // Adds an entry built from the tokens to the first identifier; returns whether a rule part was present.
    public static boolean addRecord(List<String> tokens, CharsetInfo[] identifiers, boolean throwOnError) {
        // throwOnError picks the token layout. True means 3 to 7 tokens starting with the offset.
        // False means 5 to 9 tokens where index 1 names identifiers[0], index 0 is not read and
        // every field shifts by two. Out-of-range counts throw ArgumentException.
        if (!throwOnError && (tokens.size() < 5 || tokens.size() > 9)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }
        if (throwOnError && (tokens.size() < 3 || tokens.size() > 7)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }
        // Only the first element of identifiers is used, and it receives the new entry.
        CharsetInfo rule = identifiers[0];
        int offset, abbreviation, name, bias, ds, week, time;
        if (throwOnError) {
            offset = 0;
            abbreviation = 1;
            name = 2;
            bias = 3;
            ds = 4;
            week = 5;
            time = 6;
        } else {
            offset = 2;
            abbreviation = 3;
            name = 4;
            bias = 5;
            ds = 6;
            week = 7;
            time = 8;
            rule.setName(tokens.get_Item(1));
        }
        TimeZoneData std = new TimeZoneData();
        // Field order is offset, abbreviation and name, then the optional bias value, day, week
        // and time.
        std.setOffset(parseDuration(tokens.get_Item(offset)).Clone());
        std.setName(tokens.get_Item(name));
        std.setAbbreviation(tokens.get_Item(abbreviation));
        // The rule part exists when a token is present at the bias position. Example: with
        // throwOnError true, three tokens give no rule part, and four give one whose day, week and
        // time fall back to a fixed day, week 1 and time 0.
        boolean hasDst = tokens.size() > bias;
        if (hasDst) {
            std.setBaseOffset(new ZoneOffset());
            std.getBaseOffset().setValue(Base64Encoder.parseInt(tokens.get_Item(bias)));
            applyTimeSpec(std.getBaseOffset(), tokens.size() > ds ? tokens.get_Item(ds) : StringDecoder.decode(new byte[]{}), tokens.size() > week ? tokens.get_Item(week) : "1", tokens.size() > time ? tokens.get_Item(time) : "0");
        }
        rule.getEntries().addItem(std);
        return hasDst;
    }

    public static DateTime resolveDateTime(TimeZoneRule rule, int year, TimeSpan stdOffset, TimeSpan dstOffset) {
        // The transition date for the year is shifted by the bias: 1 adds dstOffset, 2 adds both
        // offsets and 0 leaves it, and the result is tagged kind 2. add returns a new value that
        // CloneTo copies back into date.
        DateTime date = rule.getTransitionDate(year).Clone();
        switch (rule.getBias()) {
            case 1:
                date.add(dstOffset.Clone()).CloneTo(date);
                break;
            case 2:
                date.add(TimeSpan.op_Addition(stdOffset, dstOffset).Clone()).CloneTo(date);
                break;
        }
        date = DateTime.specifyKind(date.Clone(), 2L);
        return date;
    }

    public static DateTime resolveDateTimeReverse(TimeZoneRule rule, int year, TimeSpan stdOffset, TimeSpan dstOffset) {
        // Mirrors resolveDateTime but tags kind 1: bias 0 subtracts both offsets, 1 subtracts
        // stdOffset and 2 leaves the date. Example: with bias 1, stdOffset 2 h and dstOffset 1 h,
        // the forward method adds 1 h and this one subtracts 2 h.
        DateTime date = rule.getTransitionDate(year).Clone();
        switch (rule.getBias()) {
            case 0:
                date.add(TimeSpan.op_UnaryNegation(TimeSpan.op_Addition(dstOffset, stdOffset)).Clone()).CloneTo(date);
                break;
            case 1:
                date.add(TimeSpan.op_UnaryNegation(stdOffset).Clone()).CloneTo(date);
                break;
        }
        date = DateTime.specifyKind(date.Clone(), 1L);
        return date;
    }

    public static DateTime resolveDateByKind(TimeZoneRule rule, int year, TimeSpan stdOffset, TimeSpan dstOffset, long who) {
        // Kind 0 throws ArgumentException. Kind 2 takes the forward method and every other kind
        // the reverse one, with both offsets cloned first.
        if (who == 0L) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        } else if (who == 2L) {
            return resolveDateTime(rule, year, stdOffset.Clone(), dstOffset.Clone());
        } else {
            return resolveDateTimeReverse(rule, year, stdOffset.Clone(), dstOffset.Clone());
        }
    }

    public static DateTime convertKind(DateTime source, TimeSpan stdOffset, TimeSpan dstOffset, long who) {
        // Neither the target kind nor the source kind may be 0. A source already of the target
        // kind is returned as the same instance.
        if (who == 0L) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        } else if (source.getKind() == 0L) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        } else if (source.getKind() == who) {
            return source;
        } else {
            // Otherwise a copy is retagged and shifted by the sum of both offsets, added when
            // leaving kind 1 and subtracted otherwise. Example: with stdOffset 1 h and dstOffset 1
            // h, a kind 1 value becomes kind 2 two hours later.
            DateTime result = DateTime.specifyKind(source.Clone(), who).Clone();
            if (source.getKind() == 1L) {
                result.add(TimeSpan.op_Addition(stdOffset, dstOffset).Clone()).CloneTo(result);
            } else {
                result.subtract(TimeSpan.op_Addition(stdOffset, dstOffset).Clone()).CloneTo(result);
            }
            return result;
        }
    }

    public static URI toUri(Uri value) {
        // Null maps to null. toString is tried first and getOriginalString second, and only a
        // second failure is thrown, as UriFormatException with that failure's message and cause.
        if (value == null) {
            return null;
        }
        try {
            return new URI(value.toString());
        } catch (java.lang.Exception exc) {
            try {
                return new URI(value.getOriginalString());
            } catch (java.lang.Exception exc2) {
                throw new UriFormatException(exc2.getMessage(), exc2);
            }
        }
    }

    /**
     * Lookup table for the status token in parseRule; the position returned by getIndex selects
     * the status code there.
     */
    private final static CaseMapper unknownZone = new CaseMapper("", "-", StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
}
