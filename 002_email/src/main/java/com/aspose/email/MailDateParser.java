/*
 * Parses mail-style date text (weekday, day, month name, year, time and zone) into a UTC DateTime
 * plus the zone offset the text carried. The text is converted to bytes and fed to a small state
 * machine in parseInto. Each state is the index of the field being filled: 1 day, 2 month, 3 year,
 * 4 hour, 5 minute, 6 second, 7 zone, and 8 means finished. Month and zone names are recognised by
 * at most their first three letters. Invalid or incomplete input yields DateTime.MinValue with a
 * zero offset, which tryParse reports as failure.
 */
package com.aspose.email;
import com.aspose.email.internal.text.TextEncoding;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.ArgumentException;

class MailDateParser {
    /**
     * Maps ASCII a..z to A..Z by subtracting 0x20. Every other byte, including non-ASCII ones, is
     * returned unchanged.
     */
    private static byte toUpperAscii(byte c) {
        return ((c & 0xFF) >= 0x61) && ((c & 0xFF) <= 0x7A) ? (byte) ((c & 0xFF) - 0x61 + 0x41) : (byte) (c & 0xFF);
    }

    /**
     * Reads only as many letters as it needs, so "Jul", "july" and "JULIET" all give 7. Each extra
     * byte is read only while length is still nonzero, so a one-letter token like "J" gives 1. An
     * unknown first letter also gives 1.
     */
    private static int parseMonth(byte[] buffer, int offset, int length) {
        switch (toUpperAscii(buffer[offset++])) {
            case 74: // J: January, June, July

                if (--length != 0 && (85 == toUpperAscii(buffer[offset++]))) // U: June, July
                {
                    if (--length != 0 && (76 == toUpperAscii(buffer[offset++]))) // L: July
                    {
                        return 7; // July
                    }
                    return 6; // June
                }
                return 1; // January
            case 70: // F: February
                return 2; // February
            case 65: // A: April, August
                if (--length != 0 && (85 == toUpperAscii(buffer[offset++]))) {
                    return 8; // August
                }
                return 4; // April
            case 77: // M: March, May
                // After M, a second letter A leads to May or March. A token that stops at "MA"
                // gives 3, and so does any other second letter.
                if (--length != 0 && (65 == toUpperAscii(buffer[offset++]))) {
                    if (--length != 0 && (89 == toUpperAscii(buffer[offset++]))) {
                        return 5; // May
                    }
                    return 3; // March
                }
                return 3; // March
            case 83: // S: September
                return 9; // September
            case 79: // O: October
                return 10; // October
            case 78: // N: November
                return 11; // November
            case 68: // D: December
                return 12; // December
        }
        return 1; // January
    }

    /**
     * Returns the offset as signed hours times 100 plus minutes, the same form a numeric zone
     * takes; for example, -500 is five hours behind UTC. A second letter D selects the daylight
     * variant, one hour later. An unknown first letter gives 0.
     */
    private static int parseZone(byte[] buffer, int offset, int length) {
        switch (toUpperAscii(buffer[offset++])) {
            case 71: // G: GMT
            case 85: // U: UTC
                return 0; // GMT/UTC
            case 69: // E: EST/EDT
                if (--length != 0 && (68 == toUpperAscii(buffer[offset++]))) {
                    return -400; // EDT
                }
                return -500; // EST
            case 67: // C: CST/CDT
                if (--length != 0 && (68 == toUpperAscii(buffer[offset++]))) {
                    return -500; // CDT
                }
                return -600; // CST
            case 77: // M: MST/MDT
                if (--length != 0 && (68 == toUpperAscii(buffer[offset++]))) {
                    return -600; // MDT
                }
                return -700; // MST
            case 80: // P: PST/PDT
                if (--length != 0 && (68 == toUpperAscii(buffer[offset++]))) {
                    return -700; // PDT
                }
                return -800; // PST
            case 74: // J: JST
                return 900; // JST
            case 75: // K: KST
                return 900; // KST
        }
        return 0; // UTC
    }

    /**
     * The caller must pass an array whose first element is non-null, because the parsed offset is
     * cloned into offset[0].
     */
    static DateTime parse(String text, TimeSpan[] offset) {
        // A null string is treated as empty input, which parses to DateTime.MinValue.
        byte[] value = text != null ? com.aspose.email.internal.text.TextEncoding.getDefault().getBytes(text) : new byte[0];
        DateTime[] _d = new DateTime[]{new DateTime()};
        TimeSpan[] _ts = new TimeSpan[]{new TimeSpan()};
        parseInto(new ByteSegment(value, 0, value.length), _d, _ts);
        _ts[0].CloneTo(offset[0]);
        return _d[0];
    }

    static boolean tryParse(String text, DateTime[] date, TimeSpan[] offset) {
        date[0] = parse(text, offset);
        // Success is judged only by the result differing from MinValue, which is the value
        // parseInto produces for every failure.
        return DateTime.op_Inequality(date[0], DateTime.MinValue);
    }

    /**
     * Runs the same parse as the overload above but discards the offset.
     */
    static DateTime parse(String text) {
        DateTime d = new DateTime();
        TimeSpan ts = new TimeSpan();
        byte[] value = null;
        if (text != null) {
            value = com.aspose.email.internal.text.TextEncoding.getDefault().getBytes(text);
        } else {
            value = new byte[0];
        }

        ByteSegment formatter = new ByteSegment(value, 0, value.length);
        DateTime[] _d = new DateTime[]{d};
        TimeSpan[] _ts = new TimeSpan[]{ts};
        parseInto(formatter, _d, _ts);
        _d[0].CloneTo(d);
        _ts[0].CloneTo(ts);
        return d;
    }

    private static void parseInto(ByteSegment formatter, DateTime[] d, TimeSpan[] ts) {
        ByteSegment charSet = new ByteSegment();
        ChunkedByteReader stream = new ChunkedByteReader(formatter);
        int state = 0; // terminal state is 8

        int[] fields = new int[8];
        byte lastChar = ' ';
        while (state != 8) {
            // Get the next char that starts a valid field.
            stream.skipSeparators(false, charSet);
            byte c = stream.readByte();
            // A zero byte marks the end of input. Parsing stops with whatever fields were filled
            // so far.
            if (c == 0) {
                break; // all done!
            }
            // '-' and '+' never enter this branch. They fall through to the end of the loop, where
            // lastChar records them as the zone sign.
            if (AsciiChars.isAlphaNumeric(c) && c != '-' && c != '+') {
                if (AsciiChars.isDigit(c)) {
                    if (state == 0) {
                        state = 1; // no weekday name, e.g. "07 Apr 2002 22:54:44 -0400"
                    }
                    // In state 6, a number right after ':' is the seconds; after anything else it
                    // is the zone. For example, "22:54 -0400" has no seconds, so 0400 goes to the
                    // zone field.
                    if (state == 6 && lastChar != ':') {
                        state = 7; // zone did not have HH:MM. e.g. "GMT-0500"
                    }
                    int len = 0;
                    // Accumulates decimal digits into the current field. For example, "0400"
                    // builds up to 400.
                    do {
                        len++;
                        fields[state] *= 10;
                        fields[state] += (c & 0xFF) - (byte) '0';
                        c = stream.readByte();
                    } while (c != 0 && AsciiChars.isDigit(c));
                    // The first non-digit is pushed back so the next pass of the loop sees it.
                    if (c != 0) {
                        stream.unreadByte();
                    }
                    // For example, 02 becomes 2002 and 97 becomes 1997.
                    if (state == 3 && len <= 2) {
                        // two-digit year
                        fields[state] += fields[state] < 30 ? 2000 : 1900;
                    }
                    // For example, "+05" becomes 500, the same as "+0500".
                    if (state == 7 && len <= 2) {
                        // zone given in hours only
                        fields[state] *= 100;
                    }
                    // The sign comes from the last separator seen, so "-0400" is stored as -400.
                    if (state == 7 && lastChar == '-') {
                        fields[state] = -fields[state];
                    }
                    // Each number fills one field and then moves on. Numbers must therefore appear
                    // in day, month, year, hour, minute, second, zone order.
                    state++;
                } else if (AsciiChars.isLetter(c)) {
                    stream.unreadByte();
                    // The whole run of letters is read as one token.
                    ByteSegment token = stream.readChunkBytes();
                    // Any word before the first number counts as the weekday and is skipped
                    // without checking its spelling.
                    if (state == 0) {
                        state = 1; // skip the weekday in "Tuesday, 07 Apr 2002 22:54:44 -0400"
                    } else if (state == 2) {
                        // In state 2 a word is the month name. Words met in states 1, 3, 4 or 5
                        // are read and ignored without advancing the state.
                        fields[state] = parseMonth(token.getBuffer(), token.getOffset(), token.getLength());
                        state = 3;
                    } else if (state >= 6) {
                        // In state 6 or 7 a word is AM, PM or a zone name. For example, "10:30 PM
                        // EST" sets the hour to 22, then reads EST as -500.
                        if (token.getLength() == 2 && 65 == toUpperAscii(token.byteAt(0)) && 77 == toUpperAscii(token.byteAt(1))) {
                            // A.M. zone
                            if (fields[4] == 12) {
                                fields[4] = 0; // 12 am is 00:00:00
                            }
                            state = 7; // everything after AM/PM is a zone
                        } else if (token.getLength() == 2 && 80 == toUpperAscii(token.byteAt(0)) && 77 == toUpperAscii(token.byteAt(1))) {
                            // P.M. zone
                            if (fields[4] < 12) {
                                fields[4] += 12;
                            }
                            state = 7; // everything after AM/PM is a zone
                        } else {
                            // A named zone ends parsing, so any text after it is ignored.
                            fields[7] = parseZone(token.getBuffer(), token.getOffset(), token.getLength());
                            state = 8; // done
                        }
                    }
                }
                lastChar = ' ';
                continue;
            }
            // Any other byte, such as ':', '-' or '+', is remembered so the next number can see
            // what came before it.
            lastChar = c;
            stream.skipSeparators(false, charSet);
        }

        // Set up the date from whatever was parsed before an error was seen
        if (state > 3) {
            // Needs at least day, month and year. Time fields that were never reached stay 0, so
            // "07 Apr 2002" gives midnight.
            int year = fields[3];
            int month = fields[2];
            int day = fields[1];
            int hour = fields[4];
            int minute = fields[5];
            int second = fields[6];

            // leap second
            if (hour == 23 && minute == 59 && second == 60) {
                second = 59;
            }
            // Ranges are checked before the DateTime is built. For example, day 31 in April fails
            // the daysInMonth test and yields MinValue.
            if (!(year >= 1900 && year <= 9999) || !(month >= 1 && month <= 12) || !(day >= 1 && day <= DateTime.daysInMonth(year, month)) || !(hour >= 0 && hour < 24) || !(minute >= 0 && minute < 60) || !(second >= 0 && second < 60)) {
                DateTime.MinValue.CloneTo(d[0]);
            } else {
                try {
                    // Built as UTC. The zone offset is subtracted below to turn the local time
                    // into UTC.
                    d[0] = new DateTime(year, month, day, hour, minute, second, 0, 1L /*UTC*/);
                } catch (ArgumentException ex) {
                    DateTime.MinValue.CloneTo(d[0]);
                }
            }
        } else {
            // no year/month/day
            DateTime.MinValue.CloneTo(d[0]);
        }

        // Apply the time zone
        if (state == 8 && (DateTime.op_GreaterThan(d[0], DateTime.MinValue))) {
            // Only a completed parse with a valid date gets here; otherwise the offset is reported
            // as zero. The hhmm form is split so that -430 gives -4 hours and -30 minutes, because
            // Java division and remainder both keep the sign.
            int hours = fields[7] / 100;
            int minutes = fields[7] % 100;

            // ignore offsets that are out of range
            if (hours > 99 || hours < -99) {
                // For example, a zone number of 123456 gives 1234 hours, so the whole offset is
                // dropped.
                hours = 0;
                minutes = 0;
            }

            // For example, 575 gives 5 hours and 75 minutes. The minutes are dropped and the 5
            // hours stay.
            if (minutes > 59 || minutes < -59) {
                minutes = 0;
            }

            ts[0] = new TimeSpan(hours, minutes, 0);

            // Fall back to the minimal date if the offset would go below it
            if (d[0].getTicks() >= ts[0].getTicks()) {
                // Subtracting the offset turns local time into UTC. For example, 22:54 at -0400
                // becomes 02:54 on the next day.
                DateTime.op_Subtraction(d[0], ts[0]).CloneTo(d[0]);
            } else {
                DateTime.MinValue.CloneTo(d[0]);
                TimeSpan.Zero.CloneTo(ts[0]);
            }
        } else {
            TimeSpan.Zero.CloneTo(ts[0]);
        }
    }
}
