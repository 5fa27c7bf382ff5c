/*
 * Formats and parses DateTime values with custom patterns in the .NET style. Single-letter
 * standard formats are first turned into a custom pattern by expand, which also flags the UTC
 * formats ('r', 'u') and converts the value for 'U'. format walks the pattern and measures each
 * run of one letter with repeat to print the matching field. parseExactCore walks the same kind of
 * pattern over the input with a Reader cursor and collects the fields. It then fills in defaults,
 * builds an unspecified-kind DateTime and lets applyKind settle the kind. parse collapses white
 * space and tries PARSE_FORMATS in order.
 */
package com.aspose.email.system;

import java.util.Locale;

import com.aspose.email.system.exceptions.FormatException;

/**
 * Writes and reads DateTime values with .NET-style format strings (invariant culture).
 * Styles when reading: 1/2/4 allow leading/trailing/inner white space, 16 adjust to UTC, 32 assume local,
 * 64 assume UTC, 128 keep the kind of the text.
 */
final class DateTimeText {

	/**
	 * Indexed by dt.getDayOfWeek(), so that value must run from 0 for Sunday to 6; Reader.name
	 * also searches this array.
	 */
	private static final String[] DAY_NAMES = { "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday",
			"Saturday" };
	private static final String[] MONTH_NAMES = { "January", "February", "March", "April", "May", "June", "July",
			"August", "September", "October", "November", "December" };

	/**
	 * Bit values for the styles argument, combined with OR.
	 */
	private static final int ALLOW_LEADING_WHITE = 1;
	private static final int ALLOW_TRAILING_WHITE = 2;
	private static final int ALLOW_INNER_WHITE = 4;
	private static final int ADJUST_TO_UNIVERSAL = 16;
	private static final int ASSUME_LOCAL = 32;
	private static final int ASSUME_UNIVERSAL = 64;
	private static final int ROUNDTRIP_KIND = 128;

	/**
	 * parse takes the first entry that consumes the whole text, so longer forms come before their
	 * prefixes. For example, "2020-01-02T03:04:05Z" fails the first entry at the '.' literal and
	 * matches the second. An unquoted T is not a field letter and is matched as a literal.
	 */
	private static final String[] PARSE_FORMATS = { "yyyy-MM-ddTHH:mm:ss.FFFFFFFK", "yyyy-MM-ddTHH:mm:ssK",
			"yyyy-MM-ddTHH:mmK", "yyyy-MM-dd HH:mm:ss.FFFFFFFK", "yyyy-MM-dd HH:mm:ssK", "yyyy-MM-dd HH:mmK",
			"yyyy-MM-dd", "yyyyMMddTHHmmssK", "yyyyMMddTHHmmK", "yyyyMMdd", "ddd, d MMM yyyy H:mm:ss K",
			"ddd, d MMM yyyy H:mm K", "d MMM yyyy H:mm:ss K", "d MMM yyyy H:mm K", "ddd, d MMM yyyy", "d MMM yyyy",
			"ddd MMM d H:mm:ss K yyyy", "ddd MMM d H:mm:ss yyyy", "M/d/yyyy h:mm:ss tt", "M/d/yyyy H:mm:ss.FFFFFFF",
			"M/d/yyyy h:mm tt", "M/d/yyyy H:mm", "M/d/yyyy", "M/d/yy", "yyyy/M/d H:mm:ss", "yyyy/M/d H:mm",
			"yyyy/M/d", "dddd, MMMM d, yyyy h:mm:ss tt", "dddd, MMMM d, yyyy H:mm:ss", "dddd, MMMM d, yyyy",
			"dddd, dd MMMM yyyy HH:mm:ss", "dddd, dd MMMM yyyy HH:mm", "dddd, dd MMMM yyyy", "MMMM d, yyyy H:mm:ss",
			"MMMM d, yyyy", "d MMMM yyyy H:mm:ss", "d MMMM yyyy", "MMMM yyyy", "MMMM d", "H:mm:ss.FFFFFFF", "H:mm:ss",
			"H:mm", "h:mm:ss tt", "h:mm tt" };

	private DateTimeText() {
	}

	/**
	 * value and utc are one-element arrays used as out-parameters. A pattern longer than one
	 * character comes back unchanged, null or empty becomes "G", and an unknown single letter
	 * throws.
	 */
	private static String expand(String format, DateTime[] value, boolean[] utc) {
		if (format == null || format.length() == 0) {
			format = "G";
		}
		if (format.length() != 1) {
			return format;
		}
		switch (format.charAt(0)) {
		case 'd':
			return "MM/dd/yyyy";
		case 'D':
			return "dddd, dd MMMM yyyy";
		case 'f':
			return "dddd, dd MMMM yyyy HH:mm";
		case 'F':
			return "dddd, dd MMMM yyyy HH:mm:ss";
		case 'g':
			return "MM/dd/yyyy HH:mm";
		case 'G':
			return "MM/dd/yyyy HH:mm:ss";
		case 'M':
		case 'm':
			return "MMMM dd";
		case 'O':
		case 'o':
			return "yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'fffffffK";
		case 'R':
		case 'r':
			// The flag lets parseExactCore treat the quoted GMT or Z literal in these patterns as
			// a zero offset.
			utc[0] = true;
			return "ddd, dd MMM yyyy HH':'mm':'ss 'GMT'";
		case 's':
			return "yyyy'-'MM'-'dd'T'HH':'mm':'ss";
		case 't':
			return "HH:mm";
		case 'T':
			return "HH:mm:ss";
		case 'u':
			utc[0] = true;
			return "yyyy'-'MM'-'dd HH':'mm':'ss'Z'";
		case 'U':
			// parseExactCore passes null here, so only formatting converts the value to universal
			// time.
			if (value != null && value[0] != null) {
				value[0] = value[0].toUniversalTime();
			}
			return "dddd, dd MMMM yyyy HH:mm:ss";
		case 'Y':
		case 'y':
			return "yyyy MMMM";
		default:
			throw new FormatException("Input string was not in a correct format.");
		}
	}

	/**
	 * Returns the length of the run of identical characters starting at pos, at least 1; for
	 * "yyyy-MM" at 0 it returns 4.
	 */
	private static int repeat(String format, int pos) {
		char c = format.charAt(pos);
		int n = 1;
		while (pos + n < format.length() && format.charAt(pos + n) == c) {
			n++;
		}
		return n;
	}

	/**
	 * Zero-pads the magnitude to at least width digits and puts the sign first, so pad(-5, 3) is
	 * "-005". Longer numbers are not cut, so pad(2024, 2) is "2024".
	 */
	private static String pad(long value, int width) {
		String s = Long.toString(Math.abs(value));
		StringBuilder sb = new StringBuilder();
		if (value < 0) {
			sb.append('-');
		}
		for (int i = s.length(); i < width; i++) {
			sb.append('0');
		}
		return sb.append(s).toString();
	}

	/**
	 * For an offset of +5:30, length 1 gives "+5", length 2 gives "+05", and length 3 gives
	 * "+05:30", or "+0530" without the colon. A zero offset gets "+".
	 */
	private static String offsetText(TimeSpan offset, int tokenLength, boolean colon) {
		long ticks = offset.getTicks();
		long minutes = Math.abs(ticks) / TimeSpan.TicksPerMinute;
		String sign = ticks < 0 ? "-" : "+";
		if (tokenLength == 1) {
			return sign + (minutes / 60);
		}
		if (tokenLength == 2) {
			return sign + pad(minutes / 60, 2);
		}
		return sign + pad(minutes / 60, 2) + (colon ? ":" : "") + pad(minutes % 60, 2);
	}

	static String format(DateTime dateTime, String format) {
		return format(dateTime, format, null);
	}

	/**
	 * Formats; z and K give the offset when one is given, else the local offset (K: Z for UTC, nothing for
	 * unspecified times).
	 */
	static String format(DateTime dateTime, String format, TimeSpan fixedOffset) {
		DateTime[] value = { dateTime };
		boolean[] utc = { false };
		String pattern = expand(format, value, utc);
		DateTime dt = value[0];
		// A form like "%d" marks a single custom letter. Because expand has already run, the
		// stripped "d" is read as day-of-month and not as the short-date standard format.
		if (pattern.length() == 2 && pattern.charAt(0) == '%') {
			pattern = pattern.substring(1);
		}
		StringBuilder sb = new StringBuilder();
		int i = 0;
		while (i < pattern.length()) {
			char c = pattern.charAt(i);
			int n;
			switch (c) {
			case 'd':
				n = repeat(pattern, i);
				// One or two d's print the numeric day, ddd prints the three-letter name, and four
				// or more print the full name.
				if (n == 1 || n == 2) {
					sb.append(pad(dt.getDay(), n));
				} else {
					String name = DAY_NAMES[dt.getDayOfWeek()];
					sb.append(n == 3 ? name.substring(0, 3) : name);
				}
				break;
			case 'M':
				n = repeat(pattern, i);
				if (n == 1 || n == 2) {
					sb.append(pad(dt.getMonth(), n));
				} else {
					String name = MONTH_NAMES[dt.getMonth() - 1];
					sb.append(n == 3 ? name.substring(0, 3) : name);
				}
				break;
			case 'y':
				n = repeat(pattern, i);
				// y and yy use year % 100, so 2004 prints "4" with y and "04" with yy. More y's
				// pad the full year, so yyyyy prints "02024".
				if (n <= 2) {
					sb.append(pad(dt.getYear() % 100, n));
				} else {
					sb.append(pad(dt.getYear(), n));
				}
				break;
			case 'h':
				n = repeat(pattern, i);
				// On the 12-hour clock, 0 and 12 both print 12 and 13 prints 1. Padding is capped
				// at two digits however many h's appear.
				int h12 = dt.getHour() % 12;
				sb.append(pad(h12 == 0 ? 12 : h12, Math.min(n, 2)));
				break;
			case 'H':
				n = repeat(pattern, i);
				sb.append(pad(dt.getHour(), Math.min(n, 2)));
				break;
			case 'm':
				n = repeat(pattern, i);
				sb.append(pad(dt.getMinute(), Math.min(n, 2)));
				break;
			case 's':
				n = repeat(pattern, i);
				sb.append(pad(dt.getSecond(), Math.min(n, 2)));
				break;
			case 'f':
			case 'F': {
				n = repeat(pattern, i);
				if (n > 7) {
					throw new FormatException("Input string was not in a correct format.");
				}
				// The sub-second ticks are padded to seven digits and cut to n. For a remainder of
				// 1234500, fff gives "123" and FFFFFFF gives "12345" once trailing zeros are
				// dropped.
				String fraction = pad(dt.getTicks() % TimeSpan.TicksPerSecond, 7).substring(0, n);
				if (c == 'F') {
					int end = fraction.length();
					while (end > 0 && fraction.charAt(end - 1) == '0') {
						end--;
					}
					fraction = fraction.substring(0, end);
					// When F leaves nothing, the '.' just written is removed too, so "ss.FFF" on a
					// whole second prints "05" with no trailing dot.
					if (fraction.length() == 0 && sb.length() > 0 && sb.charAt(sb.length() - 1) == '.') {
						sb.setLength(sb.length() - 1);
					}
				}
				sb.append(fraction);
				break;
			}
			case 't':
				n = repeat(pattern, i);
				String ampm = dt.getHour() < 12 ? "AM" : "PM";
				sb.append(n == 1 ? ampm.substring(0, 1) : ampm);
				break;
			case 'z':
				n = repeat(pattern, i);
				// The count is capped at 3, so zzzz prints like zzz.
				sb.append(offsetText(fixedOffset != null ? fixedOffset : dt.localOffset(), Math.min(n, 3), true));
				break;
			case 'K':
				// K always spans one character. It prints the given offset when there is one,
				// otherwise Z for UTC kind, the local offset for local kind, and nothing for
				// unspecified kind.
				n = 1;
				if (fixedOffset != null) {
					sb.append(offsetText(fixedOffset, 3, true));
				} else if (dt.getKind() == DateTime.KIND_UTC) {
					sb.append('Z');
				} else if (dt.getKind() == DateTime.KIND_LOCAL) {
					sb.append(offsetText(dt.localOffset(), 3, true));
				}
				break;
			case '\'':
			case '"': {
				int end = pattern.indexOf(c, i + 1);
				if (end < 0) {
					throw new FormatException("Cannot find a matching quote character for the character '" + c + "'.");
				}
				sb.append(pattern, i + 1, end);
				// The step covers both quotes and the text between them.
				n = end - i + 1;
				break;
			}
			case '\\':
				if (i + 1 >= pattern.length()) {
					throw new FormatException("Input string was not in a correct format.");
				}
				sb.append(pattern.charAt(i + 1));
				n = 2;
				break;
			// A '%' inside a longer pattern prints nothing.
			case '%':
				n = 1;
				break;
			// Any other character, such as '-', ':', '/' or 'T', is copied as is.
			default:
				sb.append(c);
				n = 1;
				break;
			}
			i += n;
		}
		return sb.toString();
	}

	// ---- reading

	private static final class Reader {
		final String text;
		int pos;
		final boolean innerWhite;

		Reader(String text, boolean innerWhite) {
			this.text = text;
			this.innerWhite = innerWhite;
		}

		boolean atEnd() {
			return pos >= text.length();
		}

		void skipWhite() {
			while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
				pos++;
			}
		}

		/**
		 * Reads at most max digits and returns -1 if fewer than min were found. pos still advances
		 * on failure, so digits(2, 2) on "7:" consumes the "7".
		 */
		int digits(int min, int max) {
			int start = pos;
			int value = 0;
			while (pos < text.length() && pos - start < max && Character.isDigit(text.charAt(pos))) {
				value = value * 10 + (text.charAt(pos) - '0');
				pos++;
			}
			if (pos - start < min) {
				return -1;
			}
			return value;
		}

		/**
		 * The match is case-insensitive. A full name beats any three-letter match, even one found
		 * earlier, so "March 3" advances by 5. The index is returned, or -1 with pos unchanged.
		 */
		int name(String[] names) {
			int best = -1;
			int bestLength = 0;
			for (int k = 0; k < names.length; k++) {
				String full = names[k];
				String shortName = full.substring(0, 3);
				if (text.regionMatches(true, pos, full, 0, full.length()) && full.length() > bestLength) {
					best = k;
					bestLength = full.length();
				} else if (text.regionMatches(true, pos, shortName, 0, 3) && 3 > bestLength) {
					best = k;
					bestLength = 3;
				}
			}
			if (best >= 0) {
				pos += bestLength;
			}
			return best;
		}

		/**
		 * With inner white space allowed, a white-space character in the pattern succeeds without
		 * consuming input.
		 */
		boolean literal(char c) {
			if (pos < text.length() && text.charAt(pos) == c) {
				pos++;
				return true;
			}
			if (Character.isWhitespace(c) && innerWhite) {
				return true;
			}
			return false;
		}
	}

	/**
	 * Any runtime failure becomes null, including the DateTime constructor rejecting a field,
	 * which lets parse move on to the next format.
	 */
	static DateTime parseExact(String s, String format, int styles) {
		try {
			return parseExactCore(s, format, styles);
		} catch (FormatException e) {
			return null;
		} catch (RuntimeException e) {
			return null;
		}
	}

	private static DateTime parseExactCore(String s, String format, int styles) {
		boolean[] utc = { false };
		String pattern = expand(format, null, utc);
		if (pattern.length() == 2 && pattern.charAt(0) == '%') {
			pattern = pattern.substring(1);
		}
		String text = s;
		if ((styles & ALLOW_LEADING_WHITE) != 0) {
			text = text.replaceAll("^\\s+", "");
		}
		if ((styles & ALLOW_TRAILING_WHITE) != 0) {
			text = text.replaceAll("\\s+$", "");
		}
		Reader r = new Reader(text, (styles & ALLOW_INNER_WHITE) != 0);
		// -1 marks a date part or AM/PM designator that was not read, and a null offsetMinutes
		// means no offset was seen. Time parts default to 0.
		int year = -1;
		int month = -1;
		int day = -1;
		int hour = 0;
		int minute = 0;
		int second = 0;
		long fraction = 0;
		int pm = -1;
		boolean hour12 = false;
		Integer offsetMinutes = null;
		boolean zulu = false;
		int i = 0;
		while (i < pattern.length()) {
			char c = pattern.charAt(i);
			// Quotes and backslash set their own step inside their cases.
			int n = (c == '\'' || c == '"' || c == '\\') ? 1 : repeat(pattern, i);
			if (r.innerWhite && "dMyhHmsfFtzK".indexOf(c) >= 0) {
				r.skipWhite();
			}
			switch (c) {
			case 'd':
				if (n <= 2) {
					// d reads one or two digits and dd needs exactly two. A day name from ddd is
					// checked but discarded.
					day = r.digits(n, 2);
					if (day < 0) {
						return null;
					}
				} else if (r.name(DAY_NAMES) < 0) {
					return null;
				}
				break;
			case 'M':
				if (n <= 2) {
					month = r.digits(n, 2);
				} else {
					int m = r.name(MONTH_NAMES);
					month = m < 0 ? -1 : m + 1;
				}
				if (month < 0) {
					return null;
				}
				break;
			case 'y':
				if (n <= 2) {
					year = r.digits(n, 2);
					if (year < 0) {
						return null;
					}
					// The two-digit year pivot maps "29" to 2029 and "30" to 1930.
					year += year <= 29 ? 2000 : 1900;
				} else {
					// Three or more y's need at least n digits and accept up to max(n, 4).
					year = r.digits(n, Math.max(n, 4));
					if (year < 0) {
						return null;
					}
				}
				break;
			case 'h':
			case 'H':
				hour = r.digits(Math.min(n, 2), 2);
				if (hour < 0) {
					return null;
				}
				hour12 = c == 'h';
				break;
			case 'm':
				minute = r.digits(Math.min(n, 2), 2);
				if (minute < 0) {
					return null;
				}
				break;
			case 's':
				second = r.digits(Math.min(n, 2), 2);
				if (second < 0) {
					return null;
				}
				break;
			case 'f':
			case 'F': {
				int start = r.pos;
				// f needs exactly n digits, while F accepts zero to n. The digits are right-padded
				// to seven, so "5" becomes 5000000 ticks, or 0.5 s.
				int v = r.digits(c == 'f' ? n : 0, n);
				if (v < 0) {
					return null;
				}
				int len = r.pos - start;
				fraction = len == 0 ? 0 : Long.parseLong((text.substring(start, r.pos) + "0000000").substring(0, 7));
				break;
			}
			case 't':
				// Accepts A or P in either case, and tt also requires the following M; anything
				// else fails the match.
				if (r.pos < text.length()) {
					char a = Character.toUpperCase(text.charAt(r.pos));
					if (a == 'A' || a == 'P') {
						pm = a == 'P' ? 1 : 0;
						r.pos++;
						if (n > 1) {
							if (r.pos < text.length() && Character.toUpperCase(text.charAt(r.pos)) == 'M') {
								r.pos++;
							} else {
								return null;
							}
						}
						break;
					}
				}
				return null;
			case 'z':
			case 'K': {
				// An absent K at the end of the text is allowed and leaves the offset unknown.
				if (c == 'K' && r.atEnd()) {
					break;
				}
				if (r.pos < text.length() && (text.charAt(r.pos) == 'Z' || text.charAt(r.pos) == 'z')) {
					r.pos++;
					offsetMinutes = 0;
					zulu = true;
					break;
				}
				// GMT or UTC on its own counts as zero offset and UTC. When a sign follows, as in
				// "GMT+2", the numeric offset is read and zulu is cleared.
				if (text.regionMatches(true, r.pos, "GMT", 0, 3) || text.regionMatches(true, r.pos, "UTC", 0, 3)) {
					r.pos += 3;
					offsetMinutes = 0;
					zulu = true;
					if (r.pos < text.length() && (text.charAt(r.pos) == '+' || text.charAt(r.pos) == '-')) {
						zulu = false;
					} else {
						break;
					}
				}
				// A missing sign is tolerated for K but fails z.
				if (r.pos >= text.length() || (text.charAt(r.pos) != '+' && text.charAt(r.pos) != '-')) {
					if (c == 'K') {
						break;
					}
					return null;
				}
				int sign = text.charAt(r.pos) == '-' ? -1 : 1;
				r.pos++;
				int hh = r.digits(1, 2);
				if (hh < 0) {
					return null;
				}
				int mm = 0;
				// Accepts "+05:30", "+0530" or "+5". The colon-less minutes are read only when at
				// least two more characters follow.
				if (r.pos < text.length() && text.charAt(r.pos) == ':') {
					r.pos++;
					mm = r.digits(2, 2);
				} else if (r.pos + 1 < text.length() && Character.isDigit(text.charAt(r.pos))) {
					mm = r.digits(2, 2);
				}
				if (mm < 0 || hh > 14 || mm > 59) {
					return null;
				}
				// For example, "-05:30" gives -330.
				offsetMinutes = sign * (hh * 60 + mm);
				break;
			}
			case '\'':
			case '"': {
				int end = pattern.indexOf(c, i + 1);
				if (end < 0) {
					return null;
				}
				String lit = pattern.substring(i + 1, end);
				if (("GMT".equals(lit) || "Z".equals(lit)) && utc[0]) {
					offsetMinutes = 0;
					zulu = true;
				}
				for (int k = 0; k < lit.length(); k++) {
					if (!r.literal(lit.charAt(k))) {
						return null;
					}
				}
				n = end - i + 1;
				break;
			}
			case '\\':
				if (i + 1 >= pattern.length() || !r.literal(pattern.charAt(i + 1))) {
					return null;
				}
				n = 2;
				break;
			case '%':
				break;
			default:
				// White space in the pattern skips any run of it, including none.
				if (Character.isWhitespace(c) && r.innerWhite) {
					r.skipWhite();
				} else if (!r.literal(c)) {
					return null;
				}
				n = 1;
				break;
			}
			i += n;
		}
		if (r.innerWhite) {
			r.skipWhite();
		}
		// The whole text must be consumed for a match.
		if (!r.atEnd()) {
			return null;
		}
		// h needs 1 to 12. With a designator, 12 AM becomes 0, 12 PM stays 12 and 3 PM becomes 15;
		// without one, 12 becomes 0. An H hour below 12 with PM gains 12.
		if (hour12) {
			if (hour < 1 || hour > 12) {
				return null;
			}
			hour = hour % 12 + (pm == 1 ? 12 : 0);
		} else if (pm == 1 && hour < 12) {
			hour += 12;
		}
		DateTime today = null;
		// With no date part read, today's date is used. With some parts read, a missing year is
		// the current one and a missing month or day is 1, so "March 2020" gives 1 March 2020.
		if (year < 0 || month < 0 || day < 0) {
			today = DateTime.getNow();
			if (year < 0 && month < 0 && day < 0) {
				year = today.getYear();
				month = today.getMonth();
				day = today.getDay();
			}
		}
		if (year < 0) {
			year = today.getYear();
		}
		if (month < 0) {
			month = 1;
		}
		if (day < 0) {
			day = 1;
		}
		DateTime result = new DateTime(year, month, day, hour, minute, second, DateTime.KIND_UNSPECIFIED).addTicks(fraction);
		return applyKind(result, offsetMinutes, zulu, styles);
	}

	private static DateTime applyKind(DateTime result, Integer offsetMinutes, boolean zulu, int styles) {
		if (offsetMinutes != null) {
			// The offset is subtracted to reach UTC, so 10:00 at +120 minutes gives 08:00 UTC.
			// This is returned as UTC for ADJUST_TO_UNIVERSAL, or for ROUNDTRIP_KIND with a Z/GMT
			// designator; otherwise it is converted to local time.
			DateTime utcTime = DateTime.specifyKind(result.addMinutes(-offsetMinutes), DateTime.KIND_UTC);
			if ((styles & ADJUST_TO_UNIVERSAL) != 0 || ((styles & ROUNDTRIP_KIND) != 0 && zulu)) {
				return utcTime;
			}
			return utcTime.toLocalTime();
		}
		// With no offset in the text, the assume styles decide the kind, and ASSUME_UNIVERSAL is
		// checked first. With neither style the kind stays unspecified.
		if ((styles & ASSUME_UNIVERSAL) != 0) {
			DateTime utcTime = DateTime.specifyKind(result, DateTime.KIND_UTC);
			return (styles & ADJUST_TO_UNIVERSAL) != 0 ? utcTime : utcTime.toLocalTime();
		}
		if ((styles & ASSUME_LOCAL) != 0) {
			DateTime local = DateTime.specifyKind(result, DateTime.KIND_LOCAL);
			return (styles & ADJUST_TO_UNIVERSAL) != 0 ? local.toUniversalTime() : local;
		}
		return result;
	}

	/**
	 * Reads the common date forms (ISO 8601, RFC 1123/822, US and long forms); null if none fits.
	 */
	static DateTime parse(String s, int styles) {
		// Runs of white space are collapsed to one space, so the single spaces in PARSE_FORMATS
		// can match.
		String text = s.trim().replaceAll("\\s+", " ");
		if (text.length() == 0) {
			return null;
		}
		int flags = styles | ALLOW_LEADING_WHITE | ALLOW_TRAILING_WHITE | ALLOW_INNER_WHITE;
		for (String format : PARSE_FORMATS) {
			DateTime result = parseExact(text, format, flags);
			if (result != null) {
				return result;
			}
		}
		String upper = text.toUpperCase(Locale.ROOT);
		// On failure, a trailing " (...)" comment is stripped and the rest retried, such as a zone
		// name after an RFC 822 date.
		int paren = upper.lastIndexOf(" (");
		if (paren > 0 && upper.endsWith(")")) {
			return parse(text.substring(0, paren), styles);
		}
		return null;
	}
}
