package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.helpers.StringHelper;

/**
 * The RTF body decorator: adds the content of an RTF document to an RTF body (the source), inside the body's outer
 * group, before the body's content (mode 0) or after it (mode 1), with a paragraph mark between the two.
 */
class FormulaShifter extends FormulaRewriter
{
    @Override
    public String apply(String value)
    {
        if (StringHelper.isNullOrEmpty(text))
        {
            return value;
        }

        String content = getContent(value);
        int end = text.lastIndexOf('}');
        TextBuffer result = new TextBuffer();

        // 0 puts the value before the text, 1 puts it after
        switch (mode)
        {
            case 0:
            {
                int start = getBodyStart(text);
                result.append(text.substring(0, start));
                result.append(content);
                apply(result);
                result.append(text.substring(start));
                break;
            }
            case 1:
            {
                int position = end < 0 ? text.length() : end;
                result.append(text.substring(0, position));
                apply(result);
                result.append(content);
                result.append(text.substring(position));
                break;
            }
        }

        return result.toString();
    }

    @Override
    protected String getTag()
    {
        return "\\par ";
    }

    /** The content of an RTF document as one group: what follows its header, without the outer closing brace. */
    private static String getContent(String rtf)
    {
        if (rtf == null)
        {
            return StringHelper.EMPTY;
        }

        if (!rtf.trim().startsWith("{\\rtf"))
        {
            return rtf;
        }

        int start = getBodyStart(rtf);
        int end = rtf.lastIndexOf('}');
        if (end < start)
        {
            end = rtf.length();
        }

        return StringHelper.concat("{", rtf.substring(start, end), "}");
    }

    /** Where the body of an RTF document starts: at its first paragraph reset, else after the rtf control word. */
    private static int getBodyStart(String rtf)
    {
        int index = rtf.indexOf("\\pard");
        if (index >= 0)
        {
            return index;
        }

        index = rtf.indexOf("\\rtf");
        if (index < 0)
        {
            return 0;
        }

        index += 4;
        while (index < rtf.length() && Character.isDigit(rtf.charAt(index)))
        {
            index++;
        }

        if (index < rtf.length() && rtf.charAt(index) == ' ')
        {
            index++;
        }

        return index;
    }
}
