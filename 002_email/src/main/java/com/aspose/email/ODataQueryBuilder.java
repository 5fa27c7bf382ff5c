package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.text.TextBuffer;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds the OData query options ($filter, $select, $top, ...) of a Microsoft Graph request.
 */
public class ODataQueryBuilder
{
    private final Map<String, String> options = new LinkedHashMap<String, String>();

    /**
     * Initializes a new instance of the ODataQueryBuilder class with no options.
     */
    public ODataQueryBuilder()
    {
    }

    /**
     * Sets a query option; a null value removes it.
     * @param name The option name, with or without its leading '$' (e.g. "filter", "$top").
     * @param value The option value.
     */
    public final void add(String name, String value)
    {
        String key = name.startsWith("$") ? name : "$" + name;
        if (value == null)
        {
            options.remove(key);
        }
        else
        {
            options.put(key, value);
        }
    }

    /**
     * Builds the query string of the options set ("$name=value&..."); empty where none is set.
     */
    public final String toQueryString()
    {
        TextBuffer sb = new TextBuffer();
        for (Map.Entry<String, String> option : options.entrySet())
        {
            if (sb.getLength() > 0)
            {
                sb.append("&");
            }
            sb.append(option.getKey()).append("=").append(StringHelper.replace(HttpUtility.urlEncode(option.getValue()), "+", "%20"));
        }
        return sb.toString();
    }
}
