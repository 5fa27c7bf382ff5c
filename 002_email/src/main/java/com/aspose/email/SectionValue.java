package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;

/**
 * Represents the content of the section of the report in AMP format.
 */
public class SectionValue 
{
    /**
     * Initializes a new instance of the class.
     *
     * @param data The content of the section of the report.
     */
    public SectionValue(Object data)
    {
        setData(data);
    }

    /**
     * Gets content of the section of the report in AMP format.
     */
    public final Object getData()
    {
        return this.data;
    }

    public final void setData(Object value)
    {
        this.data = value;
    }
    private Object data;

    /**
     * Converts report section to AMP.
     *
     * @return Returns the string value of represnts section html.
     */
    public final String toAmpHtml()
    {
        AmpComponent component = com.aspose.email.internal.types.TypeConverter.as(getData(), AmpComponent.class);

        if (component != null)
        {
            return StringHelper.trim(component.toAmpHtml(), new char[0]);
        }

        return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { getData().toString() });
    }
    public final String toHtml()
    {
        AmpComponent component = com.aspose.email.internal.types.TypeConverter.as(getData(), AmpComponent.class);

        if (component != null)
        {
            return StringHelper.trim(component.toHtml(), new char[0]);
        }

        return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { getData().toString() });
    }
}
