package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.EnumExtensions;

/**
 * Represents the part of a report in the AMP markup.
 */
public class Section 
{
    private boolean expanded;
    private SectionHeader header;
    private SectionValue value;

    /**
     * Gets a value of indicating whether it is possible to expand the contents of the section.
     *
     * @return Represnts a value of indicating whether it is possible to expand the contents of the section.
     */
    public final boolean getExpanded()
    {
        return expanded;
    }

    /**
     * Sets a value of indicating whether it is possible to expand the contents of the section.
     */
    public final void setExpanded(boolean value)
    {
        this.expanded = value;
    }

    /**
     * Gets header of the section.
     */
    public final SectionHeader getHeader()
    {
        return this.header;
    }
    public final void setHeader(SectionHeader value)
    {
        this.header = value;
    }

    /**
     * Gets content of the section.
     */
    public final SectionValue getValue()
    {
        return this.value;
    }
    public final void setValue(SectionValue value)
    {
        this.value = value;
    }

    public final String toAmpHtml()
    {
        TextBuffer result = new TextBuffer(StringDecoder.decode(new byte[]{}));
        result.append(getExpanded() ? StringDecoder.decode(new byte[]{}) : StringHelper.EMPTY);
        result.appendLine(">");

        result.appendFormat(StringDecoder.decode(new byte[]{}), new Object[] {
                EnumExtensions.toString(SectionHeaderType.class, getHeader().getType()), getHeader().getValue()});
        result.appendLine("");

        result.appendLine(getValue().toAmpHtml());

        result.appendLine(StringDecoder.decode(new byte[]{}));

        return result.toString();
    }


    public final String toHtml()
    {
        TextBuffer result = new TextBuffer();

        result.appendFormat(StringDecoder.decode(new byte[]{}), new Object[] {
                EnumExtensions.toString(SectionHeaderType.class, getHeader().getType()), getHeader().getValue()});
        result.appendLine("");

        result.appendLine(getValue().toHtml());

        return result.toString();
    }
}
