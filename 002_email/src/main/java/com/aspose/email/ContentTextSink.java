package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;

import java.nio.charset.CharsetEncoder;

/**
 The character output at the end of a conversion chain: encodes what is written in its encoding and passes the
 bytes to the stream that runs the chain. A character of the text that the encoder calls unsafe, or that the
 encoding can't hold, is written in the encoder's safe form. The encoding chosen is told to the listener
 (notice 1).
*/
class ContentTextSink implements TextSink3
{
    private static final int BUFFER_SIZE = 4096;

    private final OutputSettings destination;
    private final boolean push;
    private final Notifier listener;
    private TextEncoding encoding;
    private CharsetEncoder charsetEncoder;
    private boolean sameAsInput;
    private final StringBuilder pending = new StringBuilder();
    private final char[] safeForm = new char[16];

    ContentTextSink(OutputSettings destination, boolean push, TextEncoding encoding, boolean sameAsInput, Notifier listener)
    {
        this.destination = destination;
        this.push = push;
        this.listener = listener;
        this.sameAsInput = sameAsInput;
        changeEncoding(encoding);
    }

    /**
     Tells whether the output encoding follows the encoding of the input.
    */
    final boolean hasContentBuffer()
    {
        return sameAsInput;
    }

    /**
     Gets the output encoding.
    */
    final TextEncoding getContentBuffer()
    {
        return encoding;
    }

    /**
     Sets the output encoding (what is held is passed on in the old one first).
    */
    final void setContentBuffer(TextEncoding value)
    {
        flush();
        changeEncoding(value);
    }

    private void changeEncoding(TextEncoding value)
    {
        encoding = value == null ? TextEncoding.getUtf8() : value;
        charsetEncoder = encoding.toCharset() == null ? null : encoding.toCharset().newEncoder();
        if (listener != null)
            listener.notify(1, encoding);
    }

    @Override
    public final boolean canWrite()
    {
        return pending.length() < BUFFER_SIZE;
    }

    @Override
    public final void flush()
    {
        if (pending.length() == 0)
            return;
        byte[] bytes = encoding.getBytes(pending.toString());
        pending.setLength(0);
        destination.writeOutput(bytes, 0, bytes.length);
    }

    @Override
    public final void writeInt(int codePoint, ContentEncoder encoder)
    {
        char[] chars = Character.toChars(codePoint);
        writeChars(chars, 0, chars.length, encoder);
    }

    @Override
    public final void writeChars(char[] chars, int start, int count, ContentEncoder encoder)
    {
        if (encoder == null)
        {
            pending.append(chars, start, count);
            return;
        }

        byte[] mask = new byte[1];
        byte[] asciiMap = encoder.transform(mask);
        boolean unsafeUnicode = encoder.isFinished();
        int end = start + count;
        for (int i = start; i < end; i++)
        {
            char c = chars[i];
            boolean unsafe;
            if (c < 128)
            {
                unsafe = asciiMap != null && c < asciiMap.length && (asciiMap[c] & mask[0]) != 0;
            }
            else if (Character.isHighSurrogate(c) && i + 1 < end && Character.isLowSurrogate(chars[i + 1]))
            {
                if (charsetEncoder == null || charsetEncoder.canEncode(new String(chars, i, 2)))
                {
                    pending.append(chars, i, 2);
                    i++;
                    continue;
                }
                unsafe = true;
            }
            else
            {
                unsafe = (unsafeUnicode && encoder.accepts(c)) || (charsetEncoder != null && !charsetEncoder.canEncode(c));
            }

            int[] pos = new int[] {0};
            if (unsafe && encoder.decode(c, safeForm, pos, safeForm.length))
                pending.append(safeForm, 0, pos[0]);
            else
                pending.append(c);
        }
    }

    @Override
    public final void writeString(String text, ContentEncoder encoder)
    {
        writeChars(text.toCharArray(), 0, text.length(), encoder);
    }

    @Override
    public final void writeMarkup(String markup)
    {
        pending.append(markup);
    }

    @Override
    public final void writeChar(char c)
    {
        pending.append(c);
    }
}
