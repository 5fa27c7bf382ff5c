/*
 * Header item whose value is a Uri built from the unquoted input string and rendered back through
 * Uri.toString.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.Uri;

class EncodedNameItem extends HeaderItem
{
    private final Uri data;

    public EncodedNameItem(String s)
    {
        this(new Uri(ParamValues.unquote(s), 0));
    }

    public EncodedNameItem(Uri data)
    {
        super(token06);
        this.data = data;
    }

    @Override
    protected String getValue()
    {
        return data.toString();
    }
}
