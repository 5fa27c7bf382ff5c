package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.internal.files.FileHelper;
import com.aspose.email.internal.io.PathUtils;
import com.aspose.email.internal.resources.ResourceLoader;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.specialized.StringDictionary;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Specifies basic options for work with headers formats.
 */
public abstract class HeadersFormattingOptions extends SaveOptions
{
    static final String defaultResourceName = StringDecoder.decode(new byte[] {});
    
    private String __cssStyles;
    private int __renderedContactFields = 256;
    List<String> renderingHeaders = new List<String>();
    private String __defaultPageHeaderFormat;
    private String __defaultHeaderFormat;
    private String __beforeHeadersFormat;
    private String __afterHeadersFormat;
    final StringDictionary formatTemplates;
    
    // Returns the path itself if it names the source, else the source inside the path, when the file exists.
    private Stream findTemplateStream(String path, String sourceName)
    {
        if (path != null && !path.isEmpty())
        {
            if (path.toLowerCase().contains(sourceName.toLowerCase()) && FileHelper.exists(path))
            {
                return FileHelper.open(path);
            }
            else if (FileHelper.exists(PathUtils.combine(path, sourceName)))
            {
                return FileHelper.open(PathUtils.combine(path, sourceName));
            }
        }
        
        return null;
    }
    /**
     * Builds the format templates and loads the CSS styles.
    */
    public HeadersFormattingOptions()
    {
        formatTemplates = new StringDictionary();
        loadFormatTemplates();
        
        Stream styleStream = findTemplateStream(System.getProperty(StringDecoder.decode(new byte[] {})), defaultResourceName);
        if (styleStream == null)
            styleStream = 
                findTemplateStream(System.getProperty(StringDecoder.decode(new byte[] {})), defaultResourceName);
        if (styleStream == null)
            styleStream = ResourceLoader.getInstance().getResourceStream(TypeConverter.typeOf(getClass()), defaultResourceName);
        
        StreamReader streamReader = new StreamReader(styleStream);
        try
        {
            __cssStyles = streamReader.readToEnd();
        }
        finally
        {
            if (streamReader != null)
                streamReader.dispose();
        }
    }
    
    private void loadFormatTemplates()
    {
        Field[] fields = MhtTemplateName.class.getDeclaredFields();
        java.util.List<Field> fieldList = new java.util.ArrayList<Field>();
        
        for (Field f : fields)
        {
            if (Modifier.isStatic(f.getModifiers()) && Modifier.isPublic(f.getModifiers()))
                fieldList.add(f);
        }
        
        try
        {
            for (Field f : fieldList)
            {   
                if (StringHelper.equals(f.getName(), StringDecoder.decode(new byte[] {})))
                    formatTemplates.add((String)f.get(null), this.getDefaultPageHeaderFormat());
                else if (StringHelper.equals(f.getName(), StringDecoder.decode(new byte[] {})))
                    continue;
                else if (StringHelper.equals(f.getName(), StringDecoder.decode(new byte[] {})))
                    formatTemplates.add(f.getName(), StringDecoder.decode(new byte[] {}));
                else
                    formatTemplates.add((String)f.get(null), StringHelper.format(this.getDefaultHeaderFormat(), new Object[] {
                            f.get(null)
                    }));
            }
        }
        catch (Exception e)
        {
            throw new IllegalAccessError(e.getMessage());
        }
        
        fields = MhtTemplateName.Contact.class.getDeclaredFields();
        fieldList = new java.util.ArrayList<Field>();
        
        for (Field f : fields)
        {
            if (Modifier.isStatic(f.getModifiers()) && Modifier.isPublic(f.getModifiers()))
                fieldList.add(f);
        }
        
        try
        {
            for (Field f : fieldList)
            {
                if (!formatTemplates.containsKey((String)f.get(null)))
                    formatTemplates.add((String)f.get(null), StringHelper.format(this.getDefaultHeaderFormat(), new Object[] {
                            f.get(null)
                    }));
            }
        }
        catch (Exception e)
        {
            throw new IllegalAccessError(e.getMessage());
        }
        
        fields = MhtTemplateName.Task.class.getDeclaredFields();
        fieldList = new java.util.ArrayList<Field>();
        
        for (Field f : fields)
        {
            if (Modifier.isStatic(f.getModifiers()) && Modifier.isPublic(f.getModifiers()))
                fieldList.add(f);
        }
        
        try
        {
            for (Field f : fieldList)
            {
                if (!formatTemplates.containsKey((String)f.get(null)))
                    formatTemplates.add((String)f.get(null), StringHelper.format(this.getDefaultHeaderFormat(), new Object[] {
                            f.get(null)
                    }));
            }
        }
        catch (Exception e)
        {
            throw new IllegalAccessError(e.getMessage());
        }
        
    }
    
    /**
     * Gets a bit field with the contact fields to render.
     */
    public final int getRenderedContactFields()
    {
        return __renderedContactFields;
    }
    /**
     * Sets a bit field with the contact fields to render.
     */
    public final void setRenderedContactFields(int value)
    {
        __renderedContactFields = value;
    }
    
    /**
     * Gets the stylesheet used for rendering email as html.
     */
    public final String getCssStyles()
    {
        return __cssStyles;
    }
    /**
     * Sets the stylesheet used for rendering email as html.
     */
    public final void setCssStyles(String value)
    {
        __cssStyles = value;
    }
    
    /**
     * Gets the page header format; the global one is used when none was set.
     */
    public final String getDefaultPageHeaderFormat()
    {
        return this.__defaultPageHeaderFormat == null ? GlobalFormattingOptions.getPageHeaderFormat() : __defaultPageHeaderFormat;
    }
    /**
     * Sets the page header format.
     */
    public final void setDefaultPageHeaderFormat(String value)
    {
        __defaultPageHeaderFormat = value;
    }
    
    /**
     * Gets the default header format; the global one is used when none was set.
     */
    public final String getDefaultHeaderFormat()
    {
        return this.__defaultHeaderFormat == null ? GlobalFormattingOptions.getHeaderFormat() : __defaultHeaderFormat;
    }
    /**
     * Sets the default header format and rebuilds the format templates.
     */
    public final void setDefaultHeaderFormat(String value)
    {
        __defaultHeaderFormat = value;
        formatTemplates.clear();
        loadFormatTemplates();
    }
    
    /**
     * Specifies string format to place before all headers.
     */
    public final String getBeforeHeadersFormat()
    {
        return this.__beforeHeadersFormat == null ? GlobalFormattingOptions.getBeforeHeadersFormat() : __beforeHeadersFormat;
    }
    /**
     * Specifies string format to place before all headers.
     */
    public final void setBeforeHeadersFormat(String value)
    {
        __beforeHeadersFormat = value;
    }
    
    /**
     * Specifies string format to place after all headers.
     */
    public final String getAfterHeadersFormat()
    {
        return this.__afterHeadersFormat == null ? GlobalFormattingOptions.getAfterHeadersFormat() : __afterHeadersFormat;
    }
    /**
     * Specifies string format to place after all headers.
     */
    public final void setAfterHeadersFormat(String value)
    {
        __afterHeadersFormat = value;
    }
    
    /**
     * Gets the format templates.
     */
    public final StringDictionary getFormatTemplates() 
    {
        return formatTemplates;
    }    

    /**
     * Customize which headers will be rendered into Mht format.
     */
    public final java.util.List<String> getRenderingHeaders()
    {
        return List.toJava(getRenderingHeaderList());
    }
    
    List<String> getRenderingHeaderList()
    {
        return renderingHeaders;
    }
}
