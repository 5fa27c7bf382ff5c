package com.aspose.email;

import com.aspose.email.system.io.Stream;

/**
 The plain text output of a conversion chain: writes words, white space and line breaks to a {@link TextSink3}.
 With wrapping, a line is broken at a space before it grows past the wrap length; with flowed wrapping the
 space stays at the end of the line (format=flowed soft break). With HTML escaping, the characters that are
 markup in HTML are written as character references.
*/
class TextSink2
{
    private final TextSink3 output;
    private final boolean wrap;
    private final boolean wrapFlowed;
    private final int wrapLength;
    private final boolean htmlEscape;
    private int lineLength;
    private int pendingSpaces;

    TextSink2(TextSink3 output, boolean wrap, boolean wrapFlowed, int wrapLength, int longestNonWrappedLine, StringIntPredicateDelegate imageRenderingCallback, boolean fallbacks, boolean htmlEscape, boolean outputEncodingSameAsInput, Stream testTraceStream)
    {
        this.output = output;
        this.wrap = wrap;
        this.wrapFlowed = wrapFlowed;
        this.wrapLength = Math.max(wrapLength, 1);
        this.htmlEscape = htmlEscape;
    }

    /**
     Tells whether the output takes more data now.
    */
    final boolean canWrite()
    {
        return output.canWrite();
    }

    /**
     Writes a word (text without white space).
    */
    final void writeText(char[] chars, int start, int count)
    {
        if (count == 0)
            return;
        if (wrap && lineLength > 0 && lineLength + pendingSpaces + count > wrapLength)
        {
            if (wrapFlowed)
                output.writeChar(' ');
            output.writeMarkup("\r\n");
            lineLength = 0;
            pendingSpaces = 0;
        }
        writePendingSpaces();
        if (!htmlEscape)
        {
            output.writeChars(chars, start, count, null);
        }
        else
        {
            for (int i = start; i < start + count; i++)
            {
                char c = chars[i];
                if (c == '<' || c == '>' || c == '&' || c == '"')
                    output.writeMarkup("&#" + (int) c + ";");
                else
                    output.writeChar(c);
            }
        }
        lineLength += count;
    }

    /**
     Writes count spaces (held until the next word when wrapping).
    */
    final void writeSpaces(int count)
    {
        pendingSpaces += count;
        if (!wrap)
            writePendingSpaces();
    }

    /**
     Writes count tabs.
    */
    final void writeTabs(int count)
    {
        writePendingSpaces();
        for (int i = 0; i < count; i++)
            output.writeChar('\t');
        lineLength += count;
    }

    /**
     Writes count no-break spaces.
    */
    final void writeNbsp(int count)
    {
        writePendingSpaces();
        for (int i = 0; i < count; i++)
            output.writeInt(0xA0, null);
        lineLength += count;
    }

    /**
     Ends the line (spaces held at its end are dropped when wrapping).
    */
    final void writeNewLine()
    {
        pendingSpaces = 0;
        output.writeMarkup("\r\n");
        lineLength = 0;
    }

    /**
     Passes on what is written (spaces held for the next word stay held).
    */
    final void flush()
    {
        output.flush();
    }

    private void writePendingSpaces()
    {
        for (; pendingSpaces > 0; pendingSpaces--)
        {
            output.writeChar(' ');
            lineLength++;
        }
    }
}
