/*
 * Converts text between plain form and its HTML and URL encoded forms, and prepares HTTP
 * connections. The HTML side shares one static table, entities, which the static block fills once
 * and which is only read afterwards. htmlEncode writes only markup or numeric entities, while
 * htmlDecode reads named, decimal and hexadecimal ones. URL encoding works on the UTF-8 bytes of
 * the text through appendEscape. URL decoding gathers runs of %xx bytes, and flush turns each run
 * into characters with the chosen charset. decode, a(String), prepareConnection and
 * a(HttpURLConnection) only forward to htmlDecode or configure.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;

import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 Encodes and decodes text for URLs and HTML, and prepares HTTP connections, as the web requests of the
 library need.
*/
final class HttpUtility
{
    /**
     * Lower-case digits, so every escape written here looks like %c3, not %C3; decoding accepts
     * either case through Character.digit.
     */
    private static final char[] hexDigits = "0123456789abcdef".toCharArray();

    // The HTML 4 names of the characters 160 to 255, in order.
    private static final String[] latin1Names = {
        "nbsp", "iexcl", "cent", "pound", "curren", "yen", "brvbar", "sect", "uml", "copy", "ordf", "laquo",
        "not", "shy", "reg", "macr", "deg", "plusmn", "sup2", "sup3", "acute", "micro", "para", "middot",
        "cedil", "sup1", "ordm", "raquo", "frac14", "frac12", "frac34", "iquest", "Agrave", "Aacute", "Acirc",
        "Atilde", "Auml", "Aring", "AElig", "Ccedil", "Egrave", "Eacute", "Ecirc", "Euml", "Igrave", "Iacute",
        "Icirc", "Iuml", "ETH", "Ntilde", "Ograve", "Oacute", "Ocirc", "Otilde", "Ouml", "times", "Oslash",
        "Ugrave", "Uacute", "Ucirc", "Uuml", "Yacute", "THORN", "szlig", "agrave", "aacute", "acirc", "atilde",
        "auml", "aring", "aelig", "ccedil", "egrave", "eacute", "ecirc", "euml", "igrave", "iacute", "icirc",
        "iuml", "eth", "ntilde", "ograve", "oacute", "ocirc", "otilde", "ouml", "divide", "oslash", "ugrave",
        "uacute", "ucirc", "uuml", "yacute", "thorn", "yuml"
    };

    /**
     * Names are case-sensitive keys, so &AMP; is not found and stays as written.
     */
    private static final Map<String, Character> entities = new HashMap<String, Character>();

    static
    {
        entities.put("quot", '"');
        entities.put("amp", '&');
        entities.put("apos", '\'');
        entities.put("lt", '<');
        entities.put("gt", '>');
        // Each Latin-1 name maps to 160 plus its index in the array, e.g. index 9, "copy", maps to
        // character 169.
        for (int i = 0; i < latin1Names.length; i++)
        {
            entities.put(latin1Names[i], (char) (160 + i));
        }
        entities.put("OElig", '\u0152');
        entities.put("oelig", '\u0153');
        entities.put("Scaron", '\u0160');
        entities.put("scaron", '\u0161');
        entities.put("Yuml", '\u0178');
        entities.put("fnof", '\u0192');
        entities.put("circ", '\u02C6');
        entities.put("tilde", '\u02DC');
        entities.put("ensp", '\u2002');
        entities.put("emsp", '\u2003');
        entities.put("thinsp", '\u2009');
        entities.put("zwnj", '\u200C');
        entities.put("zwj", '\u200D');
        entities.put("lrm", '\u200E');
        entities.put("rlm", '\u200F');
        entities.put("ndash", '\u2013');
        entities.put("mdash", '\u2014');
        entities.put("lsquo", '\u2018');
        entities.put("rsquo", '\u2019');
        entities.put("sbquo", '\u201A');
        entities.put("ldquo", '\u201C');
        entities.put("rdquo", '\u201D');
        entities.put("bdquo", '\u201E');
        entities.put("dagger", '\u2020');
        entities.put("Dagger", '\u2021');
        entities.put("bull", '\u2022');
        entities.put("hellip", '\u2026');
        entities.put("permil", '\u2030');
        entities.put("prime", '\u2032');
        entities.put("Prime", '\u2033');
        entities.put("lsaquo", '\u2039');
        entities.put("rsaquo", '\u203A');
        entities.put("euro", '\u20AC');
        entities.put("trade", '\u2122');
        entities.put("larr", '\u2190');
        entities.put("uarr", '\u2191');
        entities.put("rarr", '\u2192');
        entities.put("darr", '\u2193');
        entities.put("harr", '\u2194');
    }

    private HttpUtility()
    {
    }

    /**
     Encodes the text for HTML: the markup characters and the characters 160 to 255 as entities.
    */
    static String htmlEncode(String text)
    {
        // Null and empty text come back as the same reference, without a copy.
        if (text == null || text.length() == 0)
        {
            return text;
        }
        StringBuilder result = new StringBuilder(text.length() + 16);
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            switch (c)
            {
                case '<':
                    result.append("&lt;");
                    break;
                case '>':
                    result.append("&gt;");
                    break;
                case '"':
                    result.append("&quot;");
                    break;
                case '&':
                    result.append("&amp;");
                    break;
                // Written as &#39;, which htmlDecode reads back as a decimal entity.
                case '\'':
                    result.append("&#39;");
                    break;
                default:
                    // Characters 160 to 255 are written as decimal entities although the table has
                    // names for them, e.g. 'é' (233) becomes &#233;. Every other character,
                    // including those above 255, is copied unchanged.
                    if (c >= 160 && c < 256)
                    {
                        result.append("&#").append((int) c).append(';');
                    }
                    else
                    {
                        result.append(c);
                    }
                    break;
            }
        }
        return result.toString();
    }

    /**
     Decodes the HTML entities (named, decimal and hexadecimal) of the text.
    */
    static String htmlDecode(String text)
    {
        // Text without '&' has nothing to decode and is returned as the same reference.
        if (text == null || text.indexOf('&') < 0)
        {
            return text;
        }
        StringBuilder result = new StringBuilder(text.length());
        int i = 0;
        while (i < text.length())
        {
            char c = text.charAt(i);
            // Only an '&' starts a candidate, and the next ';' after it closes it.
            int end = c == '&' ? text.indexOf(';', i + 1) : -1;
            // A candidate needs a non-empty name of at most 32 characters between '&' and ';', so
            // "&;" and longer runs are copied literally.
            if (end > i + 1 && end - i <= 33)
            {
                String name = text.substring(i + 1, end);
                int code = -1;
                if (name.charAt(0) == '#')
                {
                    try
                    {
                        // After '#', an 'x' or 'X' selects hexadecimal: "#x41" and "#65" both give
                        // 65, 'A'. A bare "#", a bad digit or a value too big for int throws
                        // NumberFormatException, which leaves code at -1.
                        code = name.length() > 1 && (name.charAt(1) == 'x' || name.charAt(1) == 'X')
                                ? Integer.parseInt(name.substring(2), 16)
                                : Integer.parseInt(name.substring(1));
                    }
                    catch (NumberFormatException e)
                    {
                        code = -1;
                    }
                }
                else if (entities.containsKey(name))
                {
                    code = entities.get(name);
                }
                // Negative numbers, values above the last Unicode code point and unknown names
                // fall through, so the '&' is copied and scanning goes on at the next character.
                // appendCodePoint writes values above 0xFFFF as a surrogate pair.
                if (code >= 0 && code <= Character.MAX_CODE_POINT)
                {
                    result.appendCodePoint(code);
                    // Scanning resumes after the ';' and never re-reads the decoded character, so
                    // "&amp;lt;" becomes "&lt;", not "<".
                    i = end + 1;
                    continue;
                }
            }
            result.append(c);
            i++;
        }
        return result.toString();
    }

    /**
     Decodes the HTML entities of the text.
    */
    static String decode(String text)
    {
        return htmlDecode(text);
    }

    /**
     Decodes the HTML entities of the text.
    */
    static String a(String text)
    {
        return htmlDecode(text);
    }

    /**
     Encodes the text for a URL query (UTF-8): spaces as '+', other characters but letters, digits and
     -_.!*() as %xx.
    */
    static String urlEncode(String text)
    {
        // Null stays null, and empty text gives an empty string.
        if (text == null)
        {
            return null;
        }
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder(bytes.length + 16);
        for (byte b : bytes)
        {
            // Masking turns the signed byte into 0 to 255. Every byte of a multi-byte UTF-8
            // sequence is then at least 128, fails isSafe and is escaped, so 'é' becomes %c3%a9.
            char c = (char) (b & 0xFF);
            if (c == ' ')
            {
                result.append('+');
            }
            else if (isSafe(c))
            {
                result.append(c);
            }
            else
            {
                appendEscape(result, b);
            }
        }
        return result.toString();
    }

    /**
     Encodes the path part of a URL (the part before '?'): spaces, control characters and characters above
     127 (as UTF-8) as %xx.
    */
    static String urlPathEncode(String text)
    {
        if (text == null || text.length() == 0)
        {
            return text;
        }
        // Only the text before the first '?' is encoded, and the rest is appended unchanged, e.g.
        // "a b?x y" becomes "a%20b?x y".
        int query = text.indexOf('?');
        String path = query >= 0 ? text.substring(0, query) : text;
        StringBuilder result = new StringBuilder(text.length() + 16);
        for (byte b : path.getBytes(StandardCharsets.UTF_8))
        {
            int c = b & 0xFF;
            // Space, control bytes and bytes 127 to 255 are escaped; a space becomes %20 here, not
            // '+' as in urlEncode.
            if (c <= 32 || c >= 127)
            {
                appendEscape(result, b);
            }
            else
            {
                result.append((char) c);
            }
        }
        if (query >= 0)
        {
            result.append(text.substring(query));
        }
        return result.toString();
    }

    /**
     Decodes a URL-encoded text ('+' as space, %xx and %uxxxx escapes) as UTF-8.
    */
    static String urlDecode(String text)
    {
        return urlDecode(text, StandardCharsets.UTF_8);
    }

    /**
     Decodes a URL-encoded text ('+' as space, %xx and %uxxxx escapes) in the given encoding.
    */
    static String urlDecode(String text, TextEncoding encoding)
    {
        // A null encoding falls back to UTF-8.
        return urlDecode(text, encoding == null ? StandardCharsets.UTF_8 : encoding.toCharset());
    }

    private static String urlDecode(String text, Charset charset)
    {
        // Without '%' or '+' there is nothing to decode, and the same reference is returned.
        if (text == null || (text.indexOf('%') < 0 && text.indexOf('+') < 0))
        {
            return text;
        }
        StringBuilder result = new StringBuilder(text.length());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int i = 0;
        while (i < text.length())
        {
            char c = text.charAt(i);
            // Consecutive %xx escapes collect in bytes and are decoded together, so in UTF-8
            // "%C3%A9" yields one 'é' rather than two characters. An escape with a non-hex digit,
            // or one cut short by the end of the text, is not decoded here.
            if (c == '%' && i + 2 < text.length() && hex(text.charAt(i + 1)) >= 0 && hex(text.charAt(i + 2)) >= 0)
            {
                bytes.write(hex(text.charAt(i + 1)) * 16 + hex(text.charAt(i + 2)));
                i += 3;
                continue;
            }
            // Any other character ends the byte run, so the run is flushed first to keep the
            // output in order.
            flush(bytes, result, charset);
            // A %u escape with four hex digits gives one UTF-16 unit directly, bypassing the
            // charset, e.g. "%u00e9" gives 'é'.
            if (c == '%' && i + 1 < text.length() && (text.charAt(i + 1) == 'u' || text.charAt(i + 1) == 'U') && isHex(text, i + 2, 4))
            {
                result.append((char) Integer.parseInt(text.substring(i + 2, i + 6), 16));
                i += 6;
                continue;
            }
            // '+' becomes a space, while "%2B" was decoded above as a byte and stays '+'. A '%'
            // that starts no valid escape is kept as written.
            result.append(c == '+' ? ' ' : c);
            i++;
        }
        // A run of escapes at the end of the text is flushed here.
        flush(bytes, result, charset);
        return result.toString();
    }

    /**
     Prepares a new HTTP connection the way the library's requests use it: no caches, input read.
    */
    static void configure(HttpURLConnection connection)
    {
        // Both setters must run before the connection connects, because HttpURLConnection throws
        // IllegalStateException afterwards.
        connection.setUseCaches(false);
        connection.setDoInput(true);
    }

    /**
     Prepares a new HTTP connection (see {@link #configure(HttpURLConnection)}).
    */
    static void prepareConnection(HttpURLConnection connection)
    {
        configure(connection);
    }

    /**
     Prepares a new HTTP connection (see {@link #configure(HttpURLConnection)}).
    */
    static void a(HttpURLConnection connection)
    {
        configure(connection);
    }

    private static boolean isSafe(char c)
    {
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                || c == '-' || c == '_' || c == '.' || c == '!' || c == '*' || c == '(' || c == ')';
    }

    private static void appendEscape(StringBuilder result, byte b)
    {
        // The byte is signed, so >> fills with ones, and the mask keeps only the high nibble:
        // (byte) 0xC3, which is -61, shifts to -4 and masks to 12, written as 'c'.
        result.append('%').append(hexDigits[(b >> 4) & 0x0F]).append(hexDigits[b & 0x0F]);
    }

    private static int hex(char c)
    {
        return Character.digit(c, 16);
    }

    private static boolean isHex(String text, int start, int count)
    {
        // The bounds check comes first, so a %u near the end of the text is left undecoded instead
        // of reading past it.
        if (start + count > text.length())
        {
            return false;
        }
        for (int i = start; i < start + count; i++)
        {
            if (hex(text.charAt(i)) < 0)
            {
                return false;
            }
        }
        return true;
    }

    private static void flush(ByteArrayOutputStream bytes, StringBuilder result, Charset charset)
    {
        if (bytes.size() > 0)
        {
            // The String constructor replaces bytes that are malformed for the charset rather than
            // rejecting them. reset empties the buffer for the next run.
            result.append(new String(bytes.toByteArray(), charset));
            bytes.reset();
        }
    }
}
