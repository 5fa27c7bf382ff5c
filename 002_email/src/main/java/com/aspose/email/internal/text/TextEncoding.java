/*
 * Maps Windows code page numbers to Java charsets and encodes and decodes text through them. The
 * tables filled by map() give, per code page, the Java charset name and the web name, and give
 * every lowercase name or alias that getEncoding(String) and fromCharset resolve back to a page.
 * getEncoding(int) returns a shared instance for common pages or builds a new one whose charset
 * comes from charsetFor. Each getBytes, encode and getByteCount form runs through encodeCore, and
 * each getString, decode, getChars and getCharCount form runs through decodeCore. Code page 65000
 * gets no charset, and that null routes both cores to the nested Utf7 coder.
 */
package com.aspose.email.internal.text;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;

import com.aspose.email.internal.ad.Decoder;
import com.aspose.email.internal.ad.Encoder;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * <p>A character encoding identified by its Windows code page (the .NET System.Text.Encoding), doing its work
 * through a {@link Charset}. Characters the charset cannot encode are replaced by '?' or, when the encoding
 * was made with an {@link EncoderFallbackBase}, by what its fallback buffer gives.</p>
 */
public class TextEncoding implements Cloneable
{
	/**
	 * Code page to Java charset name, read by charsetFor.
	 */
	private static final HashMap<Integer, String> CHARSETS = new HashMap<Integer, String>();
	/**
	 * Code page to web name, kept with the case given to map(), so getWebName returns "utf-16BE"
	 * or "GB18030" as written.
	 */
	private static final HashMap<Integer, String> WEB_NAMES = new HashMap<Integer, String>();
	/**
	 * Lowercase name or alias to code page; a later map() call overwrites a key, so "euc-kr" goes
	 * first to 949 and then to 51949, whose Java charset name is EUC-KR.
	 */
	private static final HashMap<String, Integer> NAMES = new HashMap<String, Integer>();

	/**
	 * Registers the web name, the charset name and each alias as lookup keys, lowercased with
	 * Locale.ROOT so that the keys do not depend on the default locale.
	 */
	private static void map(int codePage, String charset, String webName, String... aliases)
	{
		CHARSETS.put(codePage, charset);
		WEB_NAMES.put(codePage, webName);
		NAMES.put(webName.toLowerCase(Locale.ROOT), codePage);
		NAMES.put(charset.toLowerCase(Locale.ROOT), codePage);
		for (String a : aliases)
		{
			NAMES.put(a.toLowerCase(Locale.ROOT), codePage);
		}
	}

	/**
	 * Must stay above the well-known instances: static initializers run in source order, and those
	 * constructors read CHARSETS through charsetFor.
	 */
	static
	{
		map(1200, "UTF-16LE", "utf-16", "unicode", "ucs-2", "utf-16le", "unicodefffe");
		map(1201, "UTF-16BE", "utf-16BE", "unicodefeff");
		map(12000, "UTF-32LE", "utf-32", "utf-32le");
		map(12001, "UTF-32BE", "utf-32BE");
		map(65000, "UTF-7", "utf-7", "unicode-1-1-utf-7", "x-unicode-2-0-utf-7");
		map(65001, "UTF-8", "utf-8", "unicode-1-1-utf-8", "unicode-2-0-utf-8", "utf8");
		map(20127, "US-ASCII", "us-ascii", "ascii", "us", "ansi_x3.4-1968", "iso646-us", "cp367");
		map(28591, "ISO-8859-1", "iso-8859-1", "latin1", "l1", "cp819", "iso_8859-1");
		map(28592, "ISO-8859-2", "iso-8859-2", "latin2", "l2");
		map(28593, "ISO-8859-3", "iso-8859-3", "latin3");
		map(28594, "ISO-8859-4", "iso-8859-4", "latin4");
		map(28595, "ISO-8859-5", "iso-8859-5", "cyrillic");
		map(28596, "ISO-8859-6", "iso-8859-6", "arabic");
		map(28597, "ISO-8859-7", "iso-8859-7", "greek");
		map(28598, "ISO-8859-8", "iso-8859-8", "hebrew", "iso-8859-8-i");
		map(28599, "ISO-8859-9", "iso-8859-9", "latin5");
		map(28603, "ISO-8859-13", "iso-8859-13");
		map(28605, "ISO-8859-15", "iso-8859-15", "latin-9", "latin9");
		// Registers windows-1250 through windows-1258, each with "cpNNNN" and "x-cpNNNN" aliases.
		for (int cp = 1250; cp <= 1258; cp++)
		{
			map(cp, "windows-" + cp, "windows-" + cp, "cp" + cp, "x-cp" + cp);
		}
		map(874, "x-windows-874", "windows-874", "tis-620");
		map(932, "windows-31j", "shift_jis", "sjis", "shift-jis", "ms_kanji", "x-sjis", "cp932");
		map(936, "GBK", "gb2312", "gbk", "cp936", "x-gbk", "euc-cn");
		map(949, "x-windows-949", "ks_c_5601-1987", "euc-kr", "ks_c_5601", "korean", "cp949");
		map(950, "Big5", "big5", "cp950", "x-x-big5");
		map(51932, "EUC-JP", "euc-jp", "x-euc-jp");
		map(51949, "EUC-KR", "euc-kr-legacy");
		map(50220, "ISO-2022-JP", "iso-2022-jp", "csiso2022jp");
		map(50225, "ISO-2022-KR", "iso-2022-kr");
		map(54936, "GB18030", "GB18030");
		map(20866, "KOI8-R", "koi8-r", "koi8");
		map(21866, "KOI8-U", "koi8-u");
		map(437, "IBM437", "IBM437", "cp437");
		map(850, "IBM850", "ibm850", "cp850");
		map(852, "IBM852", "ibm852", "cp852");
		map(866, "IBM866", "cp866", "ibm866");
		map(10000, "x-MacRoman", "macintosh", "macroman");
	}

	private final int codePage;
	private final Charset charset;
	private final EncoderFallbackBase encoderFallback;

	public TextEncoding(int codePage)
	{
		this(codePage, null);
	}

	protected TextEncoding(int codePage, EncoderFallbackBase encoderFallback)
	{
		this.codePage = codePage;
		// UTF-7 gets no charset; a null charset marks UTF-7 in encodeCore, decodeCore, toCharset,
		// getMaxByteCount, getEncodingName and isSingleByte.
		this.charset = codePage == 65000 ? null : charsetFor(codePage);
		this.encoderFallback = encoderFallback;
	}

	private static Charset charsetFor(int codePage)
	{
		String name = CHARSETS.get(codePage);
		try
		{
			if (name == null)
			{
				// A page missing from the table tries the IBM name first and then the windows
				// name; 1047 becomes "x-IBM1047" when the runtime has that charset.
				name = "x-IBM" + codePage;
				if (!Charset.isSupported(name))
				{
					name = "windows-" + codePage;
				}
			}
			if (Charset.isSupported(name))
			{
				return Charset.forName(name);
			}
		}
		catch (RuntimeException e)
		{
			// falls through to the error below
		}
		// Reached when neither name is supported or Charset rejected the name with a runtime
		// exception.
		throw new ArgumentException("No data is available for encoding " + codePage + ".");
	}

	// ---------------------------------------------------------------- well-known encodings

	private static final TextEncoding UNICODE = new TextEncoding(1200);
	private static final TextEncoding BIG_ENDIAN_UNICODE = new TextEncoding(1201);
	private static final TextEncoding UTF8 = new TextEncoding(65001);
	private static final TextEncoding UTF7 = new TextEncoding(65000);
	private static final TextEncoding UTF32 = new TextEncoding(12000);
	private static final TextEncoding ASCII = new AsciiEncoding();
	private static final TextEncoding LATIN1 = new TextEncoding(28591);
	/**
	 * DEFAULT, declared just below, must come after these fields: fromCharset ends in
	 * getEncoding(int), which returns them and would give null if they were not yet set.
	 */
	private static final TextEncoding ANSI = new TextEncoding(1252);

	/** The platform default encoding (.NET Encoding.Default). */
	public static final TextEncoding DEFAULT = fromCharset(Charset.defaultCharset());

	/**
	 * The accessors below differ only in name, and each returns one of the shared instances.
	 */
	public static TextEncoding getUnicode() { return UNICODE; }
	public static TextEncoding unicode() { return UNICODE; }
	public static TextEncoding getUnicodeEncoding() { return UNICODE; }
	public static TextEncoding getStandardEncoding() { return UNICODE; }
	public static TextEncoding getBigEndianUnicode() { return BIG_ENDIAN_UNICODE; }
	public static TextEncoding bigEndianUnicode() { return BIG_ENDIAN_UNICODE; }
	public static TextEncoding getUtf8() { return UTF8; }
	public static TextEncoding getUTF8() { return UTF8; }
	public static TextEncoding utf8() { return UTF8; }
	public static TextEncoding getUtf7() { return UTF7; }
	public static TextEncoding utf7() { return UTF7; }
	public static TextEncoding getUtf32() { return UTF32; }
	public static TextEncoding utf32() { return UTF32; }
	public static TextEncoding getAscii() { return ASCII; }
	public static TextEncoding ascii() { return ASCII; }
	public static TextEncoding getLatin1() { return LATIN1; }
	public static TextEncoding getAnsi() { return ANSI; }
	public static TextEncoding ansi() { return ANSI; }
	public static TextEncoding getAnsiEncoding() { return ANSI; }
	public static TextEncoding getDefault() { return DEFAULT; }
	public static TextEncoding defaultEncoding() { return DEFAULT; }
	public static TextEncoding getDefaultEncoding() { return DEFAULT; }
	public static TextEncoding getDefaultBuffer() { return DEFAULT; }
	public static TextEncoding defaultValue() { return DEFAULT; }
	public static TextEncoding getDefaultInstance() { return DEFAULT; }
	public static TextEncoding defaultBuffer() { return DEFAULT; }
	public static TextEncoding getPreferredDefault() { return DEFAULT; }
	public static TextEncoding fallback() { return DEFAULT; }
	public static TextEncoding create() { return DEFAULT; }
	/** UTF-8: the encoding for protocol text and licence data. */
	public static TextEncoding getInstance() { return UTF8; }
	public static TextEncoding getSentinel() { return UTF8; }
	public static TextEncoding getBinaryDefault() { return UTF8; }
	public static TextEncoding getNameEncoding() { return UTF8; }
	public static TextEncoding getHeaderEncoding() { return UTF8; }
	/** Windows-1252: the 8-bit strings of TNEF and MAPI data. */
	public static TextEncoding getPrimary() { return ANSI; }
	public static TextEncoding getSecondary() { return ANSI; }
	public static TextEncoding getWriterEncoding() { return ANSI; }
	/** US-ASCII: MIME boundaries, header names and protocol lines. */
	public static TextEncoding getBoundaryEncoding() { return ASCII; }
	public static TextEncoding getHeaderNameEncoding() { return ASCII; }
	public static TextEncoding getTextEncoding() { return ASCII; }
	public static TextEncoding getLiteralEncoding() { return ASCII; }
	public static TextEncoding getLineInstance() { return ASCII; }
	public static TextEncoding getHeaderInstance() { return ASCII; }
	public static TextEncoding getLogEncoding() { return ASCII; }
	public static TextEncoding getEncoding() { return ASCII; }

	// ---------------------------------------------------------------- lookup

	public static TextEncoding getEncoding(int codePage)
	{
		// Page 0 means the platform default, and nine pages return their shared instance.
		switch (codePage)
		{
			case 0:
				return DEFAULT;
			case 1200:
				return UNICODE;
			case 1201:
				return BIG_ENDIAN_UNICODE;
			case 65001:
				return UTF8;
			case 65000:
				return UTF7;
			case 12000:
				return UTF32;
			case 20127:
				return ASCII;
			case 28591:
				return LATIN1;
			case 1252:
				return ANSI;
			default:
				// Only pages without a shared instance are range-checked, and each such call
				// builds a new TextEncoding, so compare encodings with equals rather than ==.
				if (codePage < 0 || codePage > 65535)
				{
					throw new ArgumentException("Valid values are between 0 and 65535, inclusive.", "codepage");
				}
				return new TextEncoding(codePage);
		}
	}

	public static TextEncoding getEncoding(String name)
	{
		if (name == null)
		{
			throw new ArgumentNullException("name");
		}
		// Lookup ignores surrounding spaces and case: " Latin1 " becomes "latin1", which gives
		// 28591 and the shared LATIN1 instance.
		String key = name.trim().toLowerCase(Locale.ROOT);
		Integer cp = NAMES.get(key);
		if (cp != null)
		{
			return getEncoding(cp.intValue());
		}
		try
		{
			// Names outside the table go to Java's charset registry and are mapped back to a code
			// page; an unknown or illegal name makes Charset.forName throw, which is reported as
			// ArgumentException.
			return fromCharset(Charset.forName(name.trim()));
		}
		catch (RuntimeException e)
		{
			throw new ArgumentException("'" + name + "' is not a supported encoding name.", "name");
		}
	}

	public static TextEncoding getEncodingByName(String name)
	{
		return getEncoding(name);
	}

	public static TextEncoding forName(String name)
	{
		return getEncoding(name);
	}

	public static TextEncoding fromCharset(Charset charset)
	{
		if (charset == null)
		{
			return null;
		}
		// Tries the canonical name first, then each alias of the charset.
		Integer cp = NAMES.get(charset.name().toLowerCase(Locale.ROOT));
		if (cp == null)
		{
			for (String alias : charset.aliases())
			{
				cp = NAMES.get(alias.toLowerCase(Locale.ROOT));
				if (cp != null)
				{
					break;
				}
			}
		}
		if (cp == null)
		{
			String n = charset.name();
			// As a last step, strips a leading vendor prefix and reads the rest as the code page:
			// "x-IBM1047" gives 1047.
			String digits = n.replaceAll("^(?i)(windows-|x-windows-|ibm|x-ibm|cp)", "");
			try
			{
				cp = Integer.valueOf(digits);
			}
			catch (NumberFormatException e)
			{
				// The name left after stripping is not a number, so no code page can be derived.
				throw new ArgumentException("'" + n + "' is not a supported encoding name.", "charset");
			}
		}
		return getEncoding(cp.intValue());
	}

	public static Charset toCharset(TextEncoding encoding)
	{
		return encoding == null ? null : encoding.toCharset();
	}

	/**
	 * Makes an encoding for the code page whose unencodable characters go through encoderFallback.
	 * The decoder replacement (replacementFallback) is the standard one: bad bytes become U+FFFD.
	 */
	public static TextEncoding createEncoding(int codePage, EncoderFallbackBase encoderFallback, Object replacementFallback)
	{
		return new TextEncoding(codePage, encoderFallback);
	}

	/**
	 * Decodes bytes with source and encodes the text with destination.
	 */
	public static byte[] convert(TextEncoding source, TextEncoding destination, byte[] bytes)
	{
		return destination.getBytes(source.getString(bytes));
	}

	// ---------------------------------------------------------------- properties

	public Charset toCharset()
	{
		// UTF-7 has no Java charset, so UTF-8 is returned for it.
		return charset != null ? charset : StandardCharsets.UTF_8;
	}

	public int getCodePage()
	{
		return codePage;
	}

	public int codePage()
	{
		return getCodePage();
	}

	/** The code page of the platform default encoding. */
	public int getDefaultCodePage()
	{
		return DEFAULT.getCodePage();
	}

	public int getWindowsCodePage()
	{
		// Gives the Windows page closest to this one: the Unicode forms give 1200, ISO-8859-7
		// (28597) gives 1253, and any page not listed gives itself.
		switch (codePage)
		{
			case 1200:
			case 1201:
			case 12000:
			case 12001:
			case 65000:
			case 65001:
				return 1200;
			case 20127:
			case 28591:
			case 28605:
				return 1252;
			case 28592:
				return 1250;
			case 28595:
			case 20866:
			case 21866:
				return 1251;
			case 28597:
				return 1253;
			case 28599:
				return 1254;
			case 28598:
				return 1255;
			case 28596:
				return 1256;
			case 28594:
			case 28603:
				return 1257;
			case 50220:
			case 51932:
				return 932;
			case 51949:
			case 50225:
				return 949;
			case 54936:
				return 936;
			default:
				return codePage;
		}
	}

	public String getWebName()
	{
		String n = WEB_NAMES.get(codePage);
		// Only pages outside the table reach the charset name; UTF-7 has "utf-7" in WEB_NAMES, so
		// its lack of a charset is never consulted here.
		return n != null ? n : toCharset().name().toLowerCase(Locale.ROOT);
	}

	public String getBodyName()
	{
		// Both UTF-16 pages are named utf-8 for mail, as CodePageInfo does for the Unicode pages;
		// all other pages use the web name.
		switch (codePage)
		{
			case 1200:
			case 1201:
				return "utf-8";
			case 50220:
				return "iso-2022-jp";
			default:
				return getWebName();
		}
	}

	public String getMailName()
	{
		return getBodyName();
	}

	public String getHeaderName()
	{
		return getBodyName();
	}

	public String getCharsetName()
	{
		return getWebName();
	}

	public String getName()
	{
		return getWebName();
	}

	public String getEncodingName()
	{
		// UTF-7 has no charset to ask, so its display name is fixed text.
		return charset != null ? charset.displayName() : "Unicode (UTF-7)";
	}

	public boolean isBrowserDisplay()
	{
		// False only for big-endian UTF-16 and the two UTF-32 forms.
		return codePage != 1201 && codePage != 12000 && codePage != 12001;
	}

	public boolean isAvailable()
	{
		return true;
	}

	public boolean isSupported()
	{
		return true;
	}

	public boolean isSingleByte()
	{
		// True when the charset never needs more than one byte per character; UTF-7, with no
		// charset, counts as multi-byte.
		return charset != null && charset.newEncoder().maxBytesPerChar() == 1.0f;
	}

	public EncoderFallbackBase getFallback()
	{
		return encoderFallback;
	}

	public EncoderFallbackBase getEncoderFallback()
	{
		return encoderFallback;
	}

	public byte[] getPreamble()
	{
		// Byte order marks for the Unicode pages; every other page, UTF-7 included, gets an empty
		// array. Each call returns a new array.
		switch (codePage)
		{
			case 1200:
				return new byte[] { (byte)0xFF, (byte)0xFE };
			case 1201:
				return new byte[] { (byte)0xFE, (byte)0xFF };
			case 65001:
				return new byte[] { (byte)0xEF, (byte)0xBB, (byte)0xBF };
			case 12000:
				return new byte[] { (byte)0xFF, (byte)0xFE, 0, 0 };
			case 12001:
				return new byte[] { 0, 0, (byte)0xFE, (byte)0xFF };
			default:
				return new byte[0];
		}
	}

	public Object deepClone()
	{
		// The copy shares the same fallback object, so equals holds between it and this encoding.
		return new TextEncoding(codePage, encoderFallback);
	}

	public Decoder getDecoder()
	{
		return new Decoder(this);
	}

	public Encoder getEncoder()
	{
		return new Encoder(this);
	}

	// ---------------------------------------------------------------- encoding

	/**
	 * Encodes count characters of chars from index: the core that every getBytes form uses.
	 */
	protected byte[] encodeCore(char[] chars, int index, int count)
	{
		// UTF-7 pages have no charset and use the hand-written coder.
		if (charset == null)
		{
			return Utf7.encode(chars, index, count);
		}
		// Without a fallback, or for a Unicode page, Charset.encode is used directly; it replaces
		// unmappable characters with the charset's replacement bytes, '?' for most charsets.
		if (encoderFallback == null || isUnicodeCharset())
		{
			ByteBuffer bb = charset.encode(CharBuffer.wrap(chars, index, count));
			byte[] result = new byte[bb.remaining()];
			bb.get(result);
			return result;
		}
		CharsetEncoder enc = charset.newEncoder();
		// Collects the encodable characters and the replacement characters, then encodes them in
		// one pass at the end.
		StringBuilder sb = new StringBuilder(count);
		// Created on the first unencodable character and reused for the rest of the call.
		FallbackBufferBase buffer = null;
		int end = index + count;
		for (int i = index; i < end; i++)
		{
			char c = chars[i];
			// A valid surrogate pair is tested and replaced as one unit; a lone surrogate fails
			// this test and goes to the single-character branch.
			if (Character.isHighSurrogate(c) && i + 1 < end && Character.isLowSurrogate(chars[i + 1]))
			{
				String pair = new String(chars, i, 2);
				if (enc.canEncode(pair))
				{
					sb.append(pair);
				}
				else
				{
					if (buffer == null)
					{
						buffer = encoderFallback.createFallbackBuffer();
					}
					// The index passed is that of the high surrogate.
					buffer.fallback(c, chars[i + 1], i);
					appendFallback(sb, buffer);
				}
				// Steps past the low surrogate that was handled together with c.
				i++;
			}
			else if (enc.canEncode(c))
			{
				sb.append(c);
			}
			else
			{
				if (buffer == null)
				{
					buffer = encoderFallback.createFallbackBuffer();
				}
				buffer.fallback(c, i);
				appendFallback(sb, buffer);
			}
		}
		// The replacement characters are encoded too, and any the charset still cannot encode
		// become its replacement bytes. With ISO-8859-1, "aЖ" keeps 'a' and writes the buffer's
		// characters for 'Ж'.
		ByteBuffer bb = charset.encode(CharBuffer.wrap(sb));
		byte[] result = new byte[bb.remaining()];
		bb.get(result);
		return result;
	}

	private static void appendFallback(StringBuilder sb, FallbackBufferBase buffer)
	{
		// Drains by getRemaining rather than by the '\0' end mark; when the buffer reports none
		// remaining, the character adds nothing.
		while (buffer.getRemaining() > 0)
		{
			sb.append(buffer.getNextChar());
		}
	}

	private boolean isUnicodeCharset()
	{
		// Pages whose charset covers all of Unicode, GB18030 included, so the fallback path would
		// never trigger for them.
		return codePage == 1200 || codePage == 1201 || codePage == 65001 || codePage == 12000 || codePage == 12001 || codePage == 54936;
	}

	public byte[] getBytes(String s)
	{
		if (s == null)
		{
			throw new ArgumentNullException("s");
		}
		return encodeCore(s.toCharArray(), 0, s.length());
	}

	public byte[] encode(String s)
	{
		return getBytes(s);
	}

	public byte[] toBytes(String s)
	{
		return getBytes(s);
	}

	public byte[] getBytes(char[] chars)
	{
		return encodeCore(chars, 0, chars.length);
	}

	public byte[] getBytes(char[] chars, int index, int count)
	{
		return encodeCore(chars, index, count);
	}

	public int getBytes(char[] chars, int index, int count, byte[] bytes, int start)
	{
		// Encodes into a temporary array first, so the output is untouched when it is too small: 5
		// bytes at start 8 in a 10-byte array need 13 and throw.
		byte[] b = encodeCore(chars, index, count);
		if (start + b.length > bytes.length)
		{
			throw new ArgumentException("The output byte buffer is too small to contain the encoded data.", "bytes");
		}
		System.arraycopy(b, 0, bytes, start, b.length);
		return b.length;
	}

	public int getBytes(String s, int index, int count, byte[] bytes, int start)
	{
		return getBytes(s.toCharArray(), index, count, bytes, start);
	}

	public int getByteCount(String s)
	{
		// Counts by encoding fully, so the result includes fallback replacements exactly, at the
		// cost of a complete encode.
		return getBytes(s).length;
	}

	public int getByteCount(char[] chars)
	{
		return encodeCore(chars, 0, chars.length).length;
	}

	public int getByteCount(char[] chars, int index, int count)
	{
		return encodeCore(chars, index, count).length;
	}

	public int getMaxByteCount(int charCount)
	{
		if (charset == null)
		{
			// UTF-7 bound: 10 characters give 32 bytes.
			return charCount * 3 + 2;
		}
		// One character more than asked is allowed for: ISO-8859-1, at 1.0 byte per character,
		// gives 11 for 10 characters.
		return (int)Math.ceil(charset.newEncoder().maxBytesPerChar() * (charCount + 1.0));
	}

	// ---------------------------------------------------------------- decoding

	/**
	 * Decodes count bytes from index: the core that every getString/getChars form uses.
	 */
	protected String decodeCore(byte[] bytes, int index, int count)
	{
		if (charset == null)
		{
			return Utf7.decode(bytes, index, count);
		}
		// The String constructor turns malformed byte sequences into U+FFFD.
		return new String(bytes, index, count, charset);
	}

	public String getString(byte[] bytes)
	{
		if (bytes == null)
		{
			throw new ArgumentNullException("bytes");
		}
		return decodeCore(bytes, 0, bytes.length);
	}

	public String decode(byte[] bytes)
	{
		return getString(bytes);
	}

	public String getString(byte[] bytes, int index, int count)
	{
		if (bytes == null)
		{
			throw new ArgumentNullException("bytes");
		}
		return decodeCore(bytes, index, count);
	}

	public String decode(byte[] bytes, int index, int count)
	{
		return getString(bytes, index, count);
	}

	public String getStringRange(byte[] bytes, int index, int count)
	{
		return getString(bytes, index, count);
	}

	public String getStringRange(byte[] bytes, int index, long count)
	{
		// The long count is narrowed to int with a cast.
		return getString(bytes, index, (int)count);
	}

	public String toText(byte[] bytes)
	{
		return getString(bytes);
	}

	/**
	 * The text as it comes back after encoding it with this encoding (unencodable characters replaced).
	 */
	public String decodeText(String text)
	{
		// Round-trips the text through this encoding: with LATIN1 and no fallback, "Ж" comes back
		// as "?".
		return getString(getBytes(text));
	}

	public String decodeBytes(byte[] bytes)
	{
		return getString(bytes);
	}

	public String decodeBytes(byte[] bytes, int index, int count)
	{
		return getString(bytes, index, count);
	}

	public String decodeRange(byte[] bytes, int index, int count)
	{
		return getString(bytes, index, count);
	}

	public char[] getChars(byte[] bytes)
	{
		return getString(bytes).toCharArray();
	}

	public char[] getChars(byte[] bytes, int index, int count)
	{
		return decodeCore(bytes, index, count).toCharArray();
	}

	public int getChars(byte[] bytes, int index, int count, char[] chars, int charIndex)
	{
		String s = decodeCore(bytes, index, count);
		// Decodes first and then checks the space, so the output is untouched on failure.
		if (charIndex + s.length() > chars.length)
		{
			throw new ArgumentException("The output char buffer is too small to contain the decoded characters.", "chars");
		}
		s.getChars(0, s.length(), chars, charIndex);
		return s.length();
	}

	public int getCharCount(byte[] bytes)
	{
		return getString(bytes).length();
	}

	public int getCharCount(byte[] bytes, int index, int count)
	{
		return decodeCore(bytes, index, count).length();
	}

	public int getMaxCharCount(int byteCount)
	{
		// Allows one character per byte plus one.
		return byteCount + 1;
	}

	// ---------------------------------------------------------------- object

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof TextEncoding))
		{
			return false;
		}
		TextEncoding other = (TextEncoding)obj;
		// The fallback is compared by reference, so two encodings with separate but alike fallback
		// objects are not equal.
		return other.codePage == codePage && other.encoderFallback == encoderFallback;
	}

	@Override
	public int hashCode()
	{
		// Uses the code page alone, which equal encodings always share.
		return codePage;
	}

	@Override
	public String toString()
	{
		return getWebName();
	}

	/**
	 * UTF-7 (RFC 2152), which the JDK does not provide.
	 */
	private static final class Utf7
	{
		/**
		 * The standard base64 alphabet; a character's position in it is its 6-bit value.
		 */
		private static final String B64 = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
		/**
		 * Together with letters and digits, these characters are written as themselves.
		 */
		private static final String DIRECT = "'(),-./:? \t\r\n!\"#$%&*;<=>@[]^_`{|}";

		private static boolean isDirect(char c)
		{
			return (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9') || DIRECT.indexOf(c) >= 0;
		}

		static byte[] encode(char[] chars, int index, int count)
		{
			StringBuilder out = new StringBuilder();
			int end = index + count;
			int i = index;
			while (i < end)
			{
				char c = chars[i];
				if (c == '+')
				{
					// A literal '+' is written as "+-" so it is not read as the start of a shifted
					// run.
					out.append("+-");
					i++;
				}
				else if (isDirect(c))
				{
					out.append(c);
					i++;
				}
				else
				{
					out.append('+');
					int bits = 0;
					int nbits = 0;
					// A run of characters that cannot be written directly is packed as 16 bits
					// each into 6-bit base64 digits.
					while (i < end && !isDirect(chars[i]) && chars[i] != '+')
					{
						// Only the low nbits of bits are still pending, and nbits stays below 6
						// between characters, so high bits lost by the shift were already written.
						bits = (bits << 16) | chars[i];
						nbits += 16;
						while (nbits >= 6)
						{
							nbits -= 6;
							out.append(B64.charAt((bits >> nbits) & 0x3F));
						}
						i++;
					}
					if (nbits > 0)
					{
						// Leftover bits are padded with zeros: "£1" (U+00A3) gives "A", "K" and
						// then "M" from the last 4 bits, then "-" because '1' is a base64
						// character, so "+AKM-1".
						out.append(B64.charAt((bits << (6 - nbits)) & 0x3F));
					}
					// The '-' is written only when the next character could otherwise be read as
					// base64 or is a literal '-'.
					if (i < end && (B64.indexOf(chars[i]) >= 0 || chars[i] == '-'))
					{
						out.append('-');
					}
				}
			}
			// Every character written is ASCII, so this conversion is one byte per character.
			return out.toString().getBytes(StandardCharsets.US_ASCII);
		}

		static String decode(byte[] bytes, int index, int count)
		{
			StringBuilder out = new StringBuilder();
			int end = index + count;
			int i = index;
			while (i < end)
			{
				// Bytes outside a shifted run become the character with the same value.
				char c = (char)(bytes[i] & 0xFF);
				if (c != '+')
				{
					out.append(c);
					i++;
					continue;
				}
				i++;
				// "+-" stands for a literal '+'.
				if (i < end && bytes[i] == '-')
				{
					out.append('+');
					i++;
					continue;
				}
				// Decoding "+AKM-1": A, K and M give 18 bits, 16 of which form U+00A3; the 2
				// padding bits are dropped, '-' is consumed and '1' is copied.
				int bits = 0;
				int nbits = 0;
				while (i < end)
				{
					int v = B64.indexOf((char)(bytes[i] & 0xFF));
					if (v < 0)
					{
						// The run ends at the first byte that is not a base64 digit.
						break;
					}
					bits = (bits << 6) | v;
					nbits += 6;
					// Each 16 bits gathered give one character; fewer than 16 left when the run
					// ends are padding and are dropped.
					if (nbits >= 16)
					{
						nbits -= 16;
						out.append((char)((bits >> nbits) & 0xFFFF));
					}
					i++;
				}
				// A '-' that ends a run is consumed and not copied to the output.
				if (i < end && bytes[i] == '-')
				{
					i++;
				}
			}
			return out.toString();
		}
	}
}
