package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.helpers.StringUtils;

class ContentNode extends FormulaRewriter
{
    @Override
    public String apply(String text2)
    {
        if (StringUtils.isNullOrEmpty(text))
            return StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{text2});

        TextBuffer remaining = new TextBuffer();

        if (mode == 0)
        {
            int startIndex = StringUtils.indexOf(text, StringDecoder.decode(new byte[]{}), (short) 5);
            int bodyIndex;
            if (startIndex >= 0)
            {
                bodyIndex = StringUtils.indexOf(text, ">", startIndex, (short) 5);
                int tmp = bodyIndex > 0 ? bodyIndex + 1 : startIndex + 6;
                remaining.append(StringUtils.substring(text, 0, tmp));
                remaining.append(text2);
                apply(remaining);
                remaining.append(StringUtils.substring(text, tmp, text.length() - tmp));
            }
            else if (startIndex == -1)
            {
                startIndex = StringUtils.indexOf(text, StringDecoder.decode(new byte[]{}), (short) 5);
                if (startIndex >= 0)
                {
                    bodyIndex = StringUtils.indexOf(text, StringDecoder.decode(new byte[]{}), startIndex, (short) 5);
                    int tmp = startIndex + StringDecoder.decode(new byte[]{}).length();
                    remaining.append(StringUtils.substring(text, 0, tmp));
                    remaining.append(StringDecoder.decode(new byte[]{}));
                    remaining.append(text2);
                    apply(remaining);
                    if (bodyIndex > 0)
                    {
                        remaining.append(StringUtils.substring(text, tmp, bodyIndex - tmp));
                        remaining.append(StringDecoder.decode(new byte[]{}));
                        remaining.append(StringUtils.substring(text, bodyIndex, text.length() - bodyIndex));
                    }
                    else
                    {
                        remaining.append(StringUtils.substring(text, tmp, text.length() - tmp));
                        remaining.append(StringDecoder.decode(new byte[]{}));
                    }
                }
                else
                {
                    startIndex = StringUtils.indexOf(text, StringDecoder.decode(new byte[]{}), (short) 5);
                    if (startIndex >= 0)
                    {
                        bodyIndex = StringUtils.indexOf(text, StringDecoder.decode(new byte[]{}), (short) 5);
                        int tmp = startIndex + StringDecoder.decode(new byte[]{}).length();
                        remaining.append(StringUtils.substring(text, 0, tmp));
                        remaining.append(StringDecoder.decode(new byte[]{}));
                        remaining.append(text2);
                        apply(remaining);
                        if (bodyIndex > 0)
                        {
                            remaining.append(StringUtils.substring(text, tmp, bodyIndex - tmp));
                            remaining.append(StringDecoder.decode(new byte[]{}));
                            remaining.append(StringUtils.substring(text, bodyIndex, text.length() - bodyIndex));
                        }
                        else
                        {
                            remaining.append(StringUtils.substring(text, tmp, text.length() - tmp));
                            remaining.append(StringDecoder.decode(new byte[]{}));
                        }
                    }
                    else
                    {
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
            int startIndex = StringUtils.indexOf(text, StringDecoder.decode(new byte[]{}), (short) 5);
            if (startIndex >= 0)
            {
                remaining.append(StringUtils.substring(text, 0, startIndex));
                apply(remaining);
                remaining.append(text2);
                remaining.append(StringUtils.substring(text, startIndex, text.length() - startIndex));
            }
            else if (startIndex == -1)
            {
                remaining.append(text);
                apply(remaining);
                remaining.append(text2);
            }
        }

        return remaining.toString();
    }

    public final String replace(String text2)
    {
        if (StringUtils.isNullOrEmpty(text))
            return StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{text2});

        TextBuffer remaining = new TextBuffer();

        int startIndex = StringUtils.indexOf(text, StringDecoder.decode(new byte[]{}), (short) 5);
        if (startIndex >= 0)
        {
            remaining.append(StringUtils.substring(text, 0, startIndex));
            remaining.append(text2);
            remaining.append(StringUtils.substring(text, startIndex, text.length() - startIndex));
        }
        else
        {
            startIndex = StringUtils.indexOf(text, StringDecoder.decode(new byte[]{}), (short) 5);
            if (startIndex >= 0)
            {
                remaining.append(StringUtils.substring(text, 0, startIndex));
                remaining.append(StringDecoder.decode(new byte[]{}), new Object[]{text2});
                remaining.append(StringUtils.substring(text, startIndex, text.length() - startIndex));
            }
            else
            {
                startIndex = StringUtils.indexOf(text, StringDecoder.decode(new byte[]{}), (short) 5);
                if (startIndex >= 0)
                {
                    // insert right after the end of the found opening tag
                    int tmp = StringUtils.indexOf(text, ">", startIndex);
                    remaining.append(StringUtils.substring(text, 0, tmp + 1));
                    remaining.append(StringDecoder.decode(new byte[]{}), new Object[]{text2});
                    remaining.append(StringUtils.substring(text, tmp + 1, text.length() - (tmp + 1)));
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
        return StringDecoder.decode(new byte[]{});
    }
}
