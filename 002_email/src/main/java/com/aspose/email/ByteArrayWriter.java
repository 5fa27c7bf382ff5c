package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 Builds the bytes of a protocol command: text (as UTF-8), characters and bytes are appended in order.
*/
final class ByteArrayWriter
{
    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    /**
     Writes the text.
    */
    void writeString(String value)
    {
        if (value != null)
        {
            writeBytes(value.getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     Writes a character.
    */
    void writeChar(char value)
    {
        writeString(String.valueOf(value));
    }

    /**
     Writes the bytes.
    */
    void writeBytes(byte[] value)
    {
        if (value != null)
        {
            buffer.write(value, 0, value.length);
        }
    }

    /**
     Writes the text of a composite format string.
    */
    void writeFormat(String format, Object... args)
    {
        writeString(StringHelper.format(format, args));
    }

    /**
     Writes the text of the value and returns this writer.
    */
    ByteArrayWriter append(Object value)
    {
        writeString(value == null ? null : value.toString());
        return this;
    }

    /**
     Writes a character and returns this writer.
    */
    ByteArrayWriter append(char value)
    {
        writeChar(value);
        return this;
    }

    /**
     Gets the bytes written.
    */
    byte[] toByteArray()
    {
        return buffer.toByteArray();
    }

    /**
     Gets the text written.
    */
    String build()
    {
        return toString();
    }

    @Override
    public String toString()
    {
        return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
    }
}
