/*
 * Splices a caller-supplied string into the inherited text at a position found by searching for
 * decoded marker strings. When no marker is found, it falls back through further markers and
 * finally wraps or appends the new string. apply picks its layout from the inherited mode field.
 * In every branch, apply passes the partly built buffer to the apply overload that takes a
 * TextBuffer before appending the rest of the source, so that overload's output lands at a fixed
 * point. replace uses a similar cascade without that call, and both return a newly built string.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.helpers.StringHelper;

class ContentNode extends FormulaRewriter
{
    /**
     * In mode 0 the new text goes after the first marker found, either a tag's closing '>' or the
     * end of a decoded marker; in other modes it goes before a marker or at the end of the source.
     */
    @Override
    public String apply(String text2)
    {
        // A null or empty source short-circuits: text2 is formatted into a decoded template, with
        // no buffer and no overload call.
        if (StringHelper.isNullOrEmpty(text))
            return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{text2});

        TextBuffer remaining = new TextBuffer();

        if (mode == 0)
        {
            // First choice: if this marker is found, the insertion goes right after the closing
            // '>' of that tag.
            int startIndex = StringHelper.indexOf(text, StringDecoder.decode(new byte[]{}), (short) 5);
            int bodyIndex;
            if (startIndex >= 0)
            {
                bodyIndex = StringHelper.indexOf(text, ">", startIndex, (short) 5);
                // If the '>' search fails, the cut falls six characters past the match; for
                // example, a match at 10 with '>' at 15 gives tmp 16, so characters 0 to 15 are
                // copied before text2.
                int tmp = bodyIndex > 0 ? bodyIndex + 1 : startIndex + 6;
                remaining.append(StringHelper.substring(text, 0, tmp));
                remaining.append(text2);
                // This call comes after text2, so whatever the overload appends sits between text2
                // and the remaining source.
                apply(remaining);
                // The third argument of substring is a length, so text.length() - tmp copies
                // everything from tmp to the end.
                remaining.append(StringHelper.substring(text, tmp, text.length() - tmp));
            }
            else if (startIndex == -1)
            {
                // Second choice: insert after this marker, with a decoded string before text2 and
                // another before the closing marker or at the end.
                startIndex = StringHelper.indexOf(text, StringDecoder.decode(new byte[]{}), (short) 5);
                if (startIndex >= 0)
                {
                    bodyIndex = StringHelper.indexOf(text, StringDecoder.decode(new byte[]{}), startIndex, (short) 5);
                    int tmp = startIndex + StringDecoder.decode(new byte[]{}).length();
                    remaining.append(StringHelper.substring(text, 0, tmp));
                    remaining.append(StringDecoder.decode(new byte[]{}));
                    remaining.append(text2);
                    apply(remaining);
                    // When a closing marker was found, the source between the two markers is kept
                    // and the decoded string precedes the closing marker; otherwise the decoded
                    // string is appended at the very end.
                    if (bodyIndex > 0)
                    {
                        remaining.append(StringHelper.substring(text, tmp, bodyIndex - tmp));
                        remaining.append(StringDecoder.decode(new byte[]{}));
                        remaining.append(StringHelper.substring(text, bodyIndex, text.length() - bodyIndex));
                    }
                    else
                    {
                        remaining.append(StringHelper.substring(text, tmp, text.length() - tmp));
                        remaining.append(StringDecoder.decode(new byte[]{}));
                    }
                }
                else
                {
                    // Third choice, with the same layout as the second, except that the closing
                    // search starts at index 0 rather than at the match.
                    startIndex = StringHelper.indexOf(text, StringDecoder.decode(new byte[]{}), (short) 5);
                    if (startIndex >= 0)
                    {
                        bodyIndex = StringHelper.indexOf(text, StringDecoder.decode(new byte[]{}), (short) 5);
                        int tmp = startIndex + StringDecoder.decode(new byte[]{}).length();
                        remaining.append(StringHelper.substring(text, 0, tmp));
                        remaining.append(StringDecoder.decode(new byte[]{}));
                        remaining.append(text2);
                        apply(remaining);
                        if (bodyIndex > 0)
                        {
                            remaining.append(StringHelper.substring(text, tmp, bodyIndex - tmp));
                            remaining.append(StringDecoder.decode(new byte[]{}));
                            remaining.append(StringHelper.substring(text, bodyIndex, text.length() - bodyIndex));
                        }
                        else
                        {
                            remaining.append(StringHelper.substring(text, tmp, text.length() - tmp));
                            remaining.append(StringDecoder.decode(new byte[]{}));
                        }
                    }
                    else
                    {
                        // No marker was found, so decoded prefixes, text2 and the overload's
                        // output come before the whole source, which is then followed by decoded
                        // suffixes.
                        remaining.append(StringDecoder.decode(new byte[]{}));
                        remaining.append(StringDecoder.decode(new byte[]{}));
                        remaining.append(text2);
                        apply(remaining);
                        remaining.append(text);

                        remaining.append(StringDecoder.decode(new byte[]{}));
                        remaining.append(StringDecoder.decode(new byte[]{}));
                    }
                }
            }
        }
        else
        {
            // Any mode other than 0 places the overload's output and then text2 just before the
            // marker.
            int startIndex = StringHelper.indexOf(text, StringDecoder.decode(new byte[]{}), (short) 5);
            if (startIndex >= 0)
            {
                remaining.append(StringHelper.substring(text, 0, startIndex));
                apply(remaining);
                remaining.append(text2);
                remaining.append(StringHelper.substring(text, startIndex, text.length() - startIndex));
            }
            else if (startIndex == -1)
            {
                // Without the marker, the source comes first and text2 is appended last.
                remaining.append(text);
                apply(remaining);
                remaining.append(text2);
            }
        }

        return remaining.toString();
    }

    /**
     * Inserts text2 at the first of three markers found, without calling the apply overload.
     */
    public final String replace(String text2)
    {
        if (StringHelper.isNullOrEmpty(text))
            return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{text2});

        TextBuffer remaining = new TextBuffer();

        int startIndex = StringHelper.indexOf(text, StringDecoder.decode(new byte[]{}), (short) 5);
        if (startIndex >= 0)
        {
            // text2 is placed raw, directly before the first marker.
            remaining.append(StringHelper.substring(text, 0, startIndex));
            remaining.append(text2);
            remaining.append(StringHelper.substring(text, startIndex, text.length() - startIndex));
        }
        else
        {
            startIndex = StringHelper.indexOf(text, StringDecoder.decode(new byte[]{}), (short) 5);
            if (startIndex >= 0)
            {
                remaining.append(StringHelper.substring(text, 0, startIndex));
                // Here text2 is formatted into a decoded template before it is inserted.
                remaining.append(StringDecoder.decode(new byte[]{}), new Object[]{text2});
                remaining.append(StringHelper.substring(text, startIndex, text.length() - startIndex));
            }
            else
            {
                startIndex = StringHelper.indexOf(text, StringDecoder.decode(new byte[]{}), (short) 5);
                if (startIndex >= 0)
                {
                    // insert right after the end of the found opening tag
                    int tmp = StringHelper.indexOf(text, ">", startIndex);
                    // If no '>' follows the match, tmp is -1 and tmp + 1 is 0, so nothing is
                    // copied first and the formatted text precedes the whole source.
                    remaining.append(StringHelper.substring(text, 0, tmp + 1));
                    remaining.append(StringDecoder.decode(new byte[]{}), new Object[]{text2});
                    remaining.append(StringHelper.substring(text, tmp + 1, text.length() - (tmp + 1)));
                }
                else
                    remaining.append(StringDecoder.decode(new byte[]{}), new Object[]{text2});
            }
        }
        return remaining.toString();
    }

    @Override
    protected String getTag()
    {
        // Returns a decoded constant as this rewriter's tag.
        return StringDecoder.decode(new byte[]{});
    }
}
