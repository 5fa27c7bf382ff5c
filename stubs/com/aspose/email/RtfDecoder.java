// STAND-IN: the real RTF-to-HTML converter (styles, fonts, lists, tables, images and the HTML kept inside RTF) would outgrow all its callers; this one yields the plain text of the RTF (as the RTF-to-text stand-in reads it) with the characters that are markup in HTML escaped and its line breaks as HTML line breaks.
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/**
 Converts RTF into HTML written in an encoding.
*/
class RtfDecoder
{
    private static final String LINE_BREAK = StringDecoder.decode(new byte[]{});

    private final TextEncoding encoding;

    RtfDecoder()
    {
        this(TextEncoding.getUtf8());
    }

    RtfDecoder(TextEncoding encoding)
    {
        this.encoding = encoding;
    }

    /**
     Gets the encoding the HTML is written in.
    */
    final TextEncoding getEncoding()
    {
        return encoding;
    }

    /**
     Reads the RTF of input and writes it as HTML to output.
    */
    final void convert(Stream input, Stream output)
    {
        MemoryStream rtf = new MemoryStream();
        try
        {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = input.read(buffer, 0, buffer.length)) > 0)
                rtf.write(buffer, 0, n);
            String text = Compressor2.extractText(rtf.toArray());
            StringBuilder html = new StringBuilder(text.length() + 16);
            for (int i = 0; i < text.length(); i++)
            {
                char c = text.charAt(i);
                if (c == '<' || c == '>' || c == '&')
                    html.append("&#").append((int) c).append(';');
                else if (c == '\n')
                    html.append(LINE_BREAK).append("\r\n");
                else
                    html.append(c);
            }
            byte[] bytes = encoding.getBytes(html.toString());
            output.write(bytes, 0, bytes.length);
            output.flush();
        }
        finally
        {
            rtf.dispose();
        }
    }
}
