package com.aspose.email;

public class CalendarUtil {

	public static final String LINE_SEPARATOR = StringDecoder.decode(new byte[]{});

	private CalendarUtil() {
	}

	public static String quote(Object aValue) {
		if (aValue != null)
			return com.aspose.email.internal.b.an.a(StringDecoder.decode(new byte[]{}), new Object[] { aValue });
		else
			return StringDecoder.decode(new byte[]{});
	}

	public static String unquote(String aValue) {
		if (aValue != null && aValue.length() >= 2 && (aValue.charAt(0) == 34 && aValue.charAt(aValue.length() - 1) == 34))
			return com.aspose.email.internal.b.an.b(aValue, 1, aValue.length() - 2);

		return aValue;
	}

	public static String escape(String aValue) {
		return com.aspose.email.internal.b.an.a(com.aspose.email.internal.b.an.a(com.aspose.email.internal.b.an.a(com.aspose.email.internal.b.an.a(com.aspose.email.internal.b.an.a(aValue, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
	}

	public static String unescape(String aValue) {
		return com.aspose.email.internal.b.an.a(com.aspose.email.internal.b.an.a(com.aspose.email.internal.b.an.a(com.aspose.email.internal.b.an.a(com.aspose.email.internal.b.an.a(com.aspose.email.internal.b.an.a(aValue, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
	}

	public static String valueOf(Object value) {
		return value == null ? azk.a(new byte[0]) : value.toString();
	}
}
