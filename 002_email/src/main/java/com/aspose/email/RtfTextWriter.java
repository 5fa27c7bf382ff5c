package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.Stream;

/**
 Writes the bytes of an RTF document: control words, groups and text, escaped for RTF. Text is written in the
 encoding set with setEncoding (as \'hh for bytes above 127); a character that encoding can't hold is written
 as \\uN?. The bytes go to the output stream, or, without one, to the output settings. A restartable writer holds
 its output back until it is flushed or restarting is switched off.
*/
class RtfTextWriter implements Mode
{
    private static final String TAB = StringDecoder.decode(new byte[] {});
    private static final String UNICODE = StringDecoder.decode(new byte[] {});
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private final Stream output;
    private final OutputSettings settings;
    private boolean restartable;
    private final Startable activator;
    private byte[] buffer = new byte[4096];
    private int count;
    private boolean started;
    private boolean delimiterPending;
    private boolean closed;
    private TextEncoding encoding = TextEncoding.getLatin1();

    RtfTextWriter(Stream output, OutputSettings settings, boolean restartable, Startable activator)
    {
        this.output = output;
        this.settings = settings;
        this.restartable = restartable;
        this.activator = activator;
    }

    /**
     Sets the encoding the text is written in.
    */
    final void setEncoding(TextEncoding value)
    {
        encoding = value;
    }

    /**
     Tells whether the writer takes more output.
    */
    final boolean isWritable()
    {
        return !closed;
    }

    /**
     Writes a control word or group mark; a control word that ends with a keyword needs a delimiter before text.
    */
    final void writeToken(String token, boolean needsDelimiter)
    {
        if (delimiterPending && token.length() != 0 && Character.isLetterOrDigit(token.charAt(0)))
            put((byte) ' ');
        for (int i = 0; i < token.length(); i++)
            put((byte) token.charAt(i));
        delimiterPending = needsDelimiter;
    }

    /**
     Writes a control word with a number (the prefix holds the word with its backslash).
    */
    final void writeNumber(String prefix, int value)
    {
        writeToken(prefix, false);
        String digits = Integer.toString(value);
        for (int i = 0; i < digits.length(); i++)
            put((byte) digits.charAt(i));
        delimiterPending = true;
    }

    /**
     Writes length characters of text from offset as they are.
    */
    final void writeRaw(String text, int offset, int length)
    {
        endDelimiter();
        for (int i = offset; i < offset + length; i++)
            put((byte) text.charAt(i));
    }

    /**
     Writes length characters of text from offset, escaped for RTF.
    */
    final void writeEscaped(String text, int offset, int length)
    {
        writeChars(text.toCharArray(), offset, length);
    }

    /**
     Writes length characters from offset, escaped for RTF.
    */
    final void writeChars(char[] chars, int offset, int length)
    {
        endDelimiter();
        int end = offset + length;
        for (int i = offset; i < end; i++)
        {
            char c = chars[i];
            if (c == '\\' || c == '{' || c == '}')
            {
                put((byte) '\\');
                put((byte) c);
            }
            else if (c >= 0x20 && c < 0x80)
            {
                put((byte) c);
            }
            else if (c == '\t')
            {
                writeToken(TAB, true);
                endDelimiter();
            }
            else
            {
                int n = Character.isHighSurrogate(c) && i + 1 < end && Character.isLowSurrogate(chars[i + 1]) ? 2 : 1;
                writeEncoded(chars, i, n);
                i += n - 1;
            }
        }
    }

    private void writeEncoded(char[] chars, int offset, int length)
    {
        String text = new String(chars, offset, length);
        byte[] bytes = encoding.getBytes(text);
        if (encoding.getString(bytes).equals(text))
        {
            for (byte b : bytes)
                putHex(b);
            return;
        }
        for (int i = 0; i < length; i++)
        {
            writeToken(UNICODE, false);
            String digits = Integer.toString((short) chars[offset + i]);
            for (int k = 0; k < digits.length(); k++)
                put((byte) digits.charAt(k));
            put((byte) '?');
        }
    }

    private void putHex(byte b)
    {
        put((byte) '\\');
        put((byte) '\'');
        put((byte) HEX[(b >> 4) & 0xF]);
        put((byte) HEX[b & 0xF]);
    }

    /**
     Ends a line of the RTF source (which RTF readers ignore) and indents the next one by indent spaces.
    */
    final void endLine(int indent)
    {
        put((byte) '\r');
        put((byte) '\n');
        for (int i = 0; i < indent; i++)
            put((byte) ' ');
        delimiterPending = false;
    }

    /**
     Writes out what is held (unless the writer can still restart).
    */
    final void flush()
    {
        if (restartable)
            return;
        writeOut();
        if (output != null)
            output.flush();
    }

    /**
     Tells whether the writer can still start over: it is restartable and nothing has been written out yet.
    */
    @Override
    public final boolean isActive()
    {
        return restartable && !started;
    }

    /**
     Starts over: what is held is dropped.
    */
    @Override
    public final void enter()
    {
        count = 0;
        delimiterPending = false;
        closed = false;
    }

    /**
     Switches restarting off and writes out what is held.
    */
    @Override
    public final void exit()
    {
        restartable = false;
        writeOut();
    }

    private void endDelimiter()
    {
        if (delimiterPending)
        {
            put((byte) ' ');
            delimiterPending = false;
        }
    }

    private void put(byte b)
    {
        if (count == buffer.length)
        {
            if (restartable)
            {
                byte[] grown = new byte[buffer.length * 2];
                System.arraycopy(buffer, 0, grown, 0, count);
                buffer = grown;
            }
            else
            {
                writeOut();
            }
        }
        buffer[count++] = b;
    }

    private void writeOut()
    {
        if (count == 0)
            return;
        if (!started)
        {
            started = true;
            if (activator != null)
                activator.start();
        }
        if (output != null)
            output.write(buffer, 0, count);
        else
            settings.writeOutput(buffer, 0, count);
        count = 0;
    }
}
