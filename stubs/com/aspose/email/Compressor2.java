// STAND-IN: the real RTF-to-text converter (a whole RTF reader with fonts, code pages per font, fields, lists and tables) would outgrow all its callers; this one reads the groups and control words of the RTF, skips the header tables, pictures and ignorable destinations, and yields the plain text with its paragraph and line breaks and tabs.
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/**
 Converts RTF into plain text written in an encoding.
*/
class Compressor2
{
    private static final String PARAGRAPH = StringDecoder.decode(new byte[]{});
    private static final String LINE = StringDecoder.decode(new byte[]{});
    private static final String TAB = StringDecoder.decode(new byte[]{});
    private static final String UNICODE = StringDecoder.decode(new byte[]{});
    private static final String UNICODE_SKIP = StringDecoder.decode(new byte[]{});
    private static final String CODE_PAGE = StringDecoder.decode(new byte[]{});
    private static final String[] SKIPPED_DESTINATIONS = new String[] {StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{})};

    private TextEncoding encoding = TextEncoding.getUtf8();

    /**
     Gets the encoding the text is written in.
    */
    final TextEncoding getEncoding()
    {
        return encoding;
    }

    /**
     Sets the encoding the text is written in.
    */
    final void setEncoding(TextEncoding value)
    {
        encoding = value;
    }

    /**
     Reads the RTF of input and writes its text to output.
    */
    final void convert(Stream input, Stream output)
    {
        byte[] data = readAll(input);
        byte[] text = encoding.getBytes(extractText(data));
        output.write(text, 0, text.length);
        output.flush();
    }

    private static byte[] readAll(Stream input)
    {
        MemoryStream all = new MemoryStream();
        try
        {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = input.read(buffer, 0, buffer.length)) > 0)
                all.write(buffer, 0, n);
            return all.toArray();
        }
        finally
        {
            all.dispose();
        }
    }

    /**
     Gets the plain text of RTF data.
    */
    static String extractText(byte[] rtf)
    {
        StringBuilder text = new StringBuilder();
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        TextEncoding codePage = TextEncoding.getDefault();
        int depth = 0;
        int skipDepth = -1; // the depth of the group being skipped, or -1
        boolean groupStart = false;
        int unicodeSkip = 1;
        int toSkip = 0;

        int i = 0;
        while (i < rtf.length)
        {
            char c = (char) (rtf[i] & 0xFF);
            if (c == '{' || c == '}')
            {
                i++;
                if (c == '{')
                {
                    depth++;
                    groupStart = true;
                }
                else
                {
                    if (depth == skipDepth)
                        skipDepth = -1;
                    depth--;
                    groupStart = false;
                }
                toSkip = 0;
                continue;
            }
            boolean atGroupStart = groupStart;
            groupStart = false;

            if (c == '\\' && i + 1 < rtf.length)
            {
                char next = (char) (rtf[i + 1] & 0xFF);
                if (next == '\'' && i + 3 < rtf.length)
                {
                    // a byte given by two hex digits
                    int value = Character.digit((char) rtf[i + 2], 16) * 16 + Character.digit((char) rtf[i + 3], 16);
                    i += 4;
                    if (toSkip > 0)
                    {
                        toSkip--;
                    }
                    else if (skipDepth < 0 && value >= 0)
                    {
                        bytes.write(value);
                    }
                    continue;
                }
                if (!Character.isLetter(next))
                {
                    // a control symbol
                    i += 2;
                    if (next == '*' && skipDepth < 0)
                        skipDepth = depth;
                    else if (skipDepth < 0 && (next == '\\' || next == '{' || next == '}'))
                        append(text, bytes, codePage, next);
                    else if (skipDepth < 0 && next == '~')
                        append(text, bytes, codePage, '\u00A0');
                    else if (skipDepth < 0 && (next == '\r' || next == '\n'))
                        append(text, bytes, codePage, '\n');
                    continue;
                }

                // a control word with an optional number
                int start = i + 1;
                int end = start;
                while (end < rtf.length && Character.isLetter((char) (rtf[end] & 0xFF)))
                    end++;
                String word = new String(rtf, start, end - start, java.nio.charset.StandardCharsets.US_ASCII);
                int numberStart = end;
                if (end < rtf.length && rtf[end] == '-')
                    end++;
                while (end < rtf.length && Character.isDigit((char) (rtf[end] & 0xFF)))
                    end++;
                boolean hasNumber = end > numberStart && !(end == numberStart + 1 && rtf[numberStart] == '-');
                int number = hasNumber ? Integer.parseInt(new String(rtf, numberStart, end - numberStart, java.nio.charset.StandardCharsets.US_ASCII)) : 0;
                if (end < rtf.length && rtf[end] == ' ')
                    end++;
                i = end;

                if (atGroupStart && skipDepth < 0)
                {
                    for (String destination : SKIPPED_DESTINATIONS)
                    {
                        if (word.equals(destination))
                            skipDepth = depth;
                    }
                }
                if (word.equals(CODE_PAGE) && hasNumber)
                {
                    TextEncoding found = EncodingTable.getEncoding(number);
                    if (found != null)
                        codePage = found;
                }
                if (skipDepth >= 0)
                    continue;
                if (word.equals(PARAGRAPH) || word.equals(LINE))
                    append(text, bytes, codePage, '\n');
                else if (word.equals(TAB))
                    append(text, bytes, codePage, '\t');
                else if (word.equals(UNICODE_SKIP) && hasNumber)
                    unicodeSkip = number;
                else if (word.equals(UNICODE) && hasNumber)
                {
                    append(text, bytes, codePage, (char) (number < 0 ? number + 65536 : number));
                    toSkip = unicodeSkip;
                }
                continue;
            }

            i++;
            if (c == '\r' || c == '\n')
                continue;
            if (toSkip > 0)
            {
                toSkip--;
                continue;
            }
            if (skipDepth < 0)
                bytes.write(c);
        }
        flushBytes(text, bytes, codePage);
        return text.toString();
    }

    private static void append(StringBuilder text, java.io.ByteArrayOutputStream bytes, TextEncoding codePage, char c)
    {
        flushBytes(text, bytes, codePage);
        text.append(c);
    }

    private static void flushBytes(StringBuilder text, java.io.ByteArrayOutputStream bytes, TextEncoding codePage)
    {
        if (bytes.size() == 0)
            return;
        text.append(codePage.getString(bytes.toByteArray()));
        bytes.reset();
    }
}
