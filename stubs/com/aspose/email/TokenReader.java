// STAND-IN: the real HTML parser (tokens for tags, attributes, text and character references, the encoding taken from a meta tag) would outgrow all its callers; this one drops the markup (tags, comments, declarations), resolves character references and gives the text between the tags as runs, keeping the line breaks of the source.
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;

/**
 Reads HTML and gives the text between its tags as runs.
*/
class TokenReader extends CipherBase
{
    private final ContentProcessor text;

    /**
     Reads HTML from input. The stand-in takes no encoding from meta tags, treats all text alike (preformatted or
     not) and keeps no attributes.
    */
    TokenReader(ProcessorSettings input, boolean detectEncodingFromMetaTag, boolean preformattedText, int maxRuns, int maxAttributes)
    {
        this.text = new ContentProcessor(new MarkupFilter(input), false, false, maxRuns);
    }

    @Override
    final int read()
    {
        return text.read();
    }

    @Override
    final SourceState getState()
    {
        return text.getState();
    }

    /**
     The characters of the input without the markup, with character references resolved.
    */
    private static final class MarkupFilter extends ProcessorSettings
    {
        private static final int TEXT = 0;
        private static final int AFTER_LESS_THAN = 1;
        private static final int TAG = 2;
        private static final int COMMENT = 3;
        private static final int REFERENCE = 4;
        private static final int MAX_REFERENCE = 32;

        private final ProcessorSettings input;
        private char[] raw = new char[0];
        private final StringBuilder held = new StringBuilder();
        private int state = TEXT;
        private int tagLength;
        private int dashes;

        MarkupFilter(ProcessorSettings input)
        {
            this.input = input;
        }

        @Override
        final TextEncoding getEncoding()
        {
            return input.getEncoding();
        }

        @Override
        final int readChars(char[] buffer, int offset, int count)
        {
            int room = Math.max(count - MAX_REFERENCE - 2, 1);
            if (raw.length < room)
                raw = new char[room];
            int n = input.readChars(raw, 0, room);
            if (n < 0)
            {
                // what is held at the end is text
                if (held.length() == 0 || state == TAG || state == COMMENT)
                    return -1;
                int length = Math.min(held.length(), count);
                held.getChars(0, length, buffer, offset);
                held.setLength(0);
                state = TEXT;
                return length;
            }

            int pos = offset;
            for (int i = 0; i < n; i++)
            {
                char c = raw[i];
                switch (state)
                {
                    case AFTER_LESS_THAN:
                        if (Character.isLetter(c) || c == '/' || c == '!' || c == '?')
                        {
                            state = TAG;
                            tagLength = 1;
                            dashes = 0;
                            if (c == '!')
                                dashes = -1;
                            break;
                        }
                        buffer[pos++] = '<';
                        state = TEXT;
                        pos = putText(c, buffer, pos);
                        break;
                    case TAG:
                        tagLength++;
                        if (dashes < 0 && tagLength <= 3)
                        {
                            // "<!--" opens a comment
                            if (c == '-')
                            {
                                if (tagLength == 3)
                                {
                                    state = COMMENT;
                                    dashes = 0;
                                }
                                break;
                            }
                            dashes = 0;
                        }
                        if (c == '>')
                            state = TEXT;
                        break;
                    case COMMENT:
                        if (c == '>' && dashes >= 2)
                            state = TEXT;
                        dashes = c == '-' ? dashes + 1 : 0;
                        break;
                    case REFERENCE:
                        if (c == ';')
                        {
                            pos = putReference(buffer, pos);
                            state = TEXT;
                        }
                        else if (Character.isLetterOrDigit(c) || (c == '#' && held.length() == 1))
                        {
                            held.append(c);
                            if (held.length() > MAX_REFERENCE)
                                pos = releaseHeld(buffer, pos);
                        }
                        else
                        {
                            pos = releaseHeld(buffer, pos);
                            pos = putText(c, buffer, pos);
                        }
                        break;
                    default:
                        pos = putText(c, buffer, pos);
                        break;
                }
            }
            return pos - offset;
        }

        private int putText(char c, char[] buffer, int pos)
        {
            if (c == '<')
            {
                state = AFTER_LESS_THAN;
            }
            else if (c == '&')
            {
                state = REFERENCE;
                held.setLength(0);
                held.append(c);
            }
            else
            {
                buffer[pos++] = c;
            }
            return pos;
        }

        private int releaseHeld(char[] buffer, int pos)
        {
            held.getChars(0, held.length(), buffer, pos);
            pos += held.length();
            held.setLength(0);
            state = TEXT;
            return pos;
        }

        // Writes the character a reference names; a reference that names none stays as it is.
        private int putReference(char[] buffer, int pos)
        {
            int codePoint = -1;
            String name = held.substring(1);
            try
            {
                if (name.startsWith("#x") || name.startsWith("#X"))
                    codePoint = Integer.parseInt(name.substring(2), 16);
                else if (name.startsWith("#"))
                    codePoint = Integer.parseInt(name.substring(1));
            }
            catch (NumberFormatException e)
            {
                codePoint = -1;
            }
            if (!name.startsWith("#"))
            {
                for (CharacterTables.CharacterMapping mapping : CharacterTables.charMappings)
                {
                    if (name.equals(mapping.name))
                    {
                        codePoint = mapping.codePoint & 0xFFFF;
                        break;
                    }
                }
            }
            if (codePoint < 0 || !Character.isValidCodePoint(codePoint))
            {
                held.append(';');
                return releaseHeld(buffer, pos);
            }
            held.setLength(0);
            return pos + Character.toChars(codePoint, buffer, pos);
        }
    }
}
