/*
 * Content line whose value is held as a parsed Uri rather than as raw text.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.Uri;
import com.aspose.email.system.exceptions.UriFormatException;

class UriProperty extends ContentLine {
    private Uri uri;

    public UriProperty() {
        super(textConstantZ);
    }
    
    public UriProperty(ParameterList parameters, String propertyValue) {
        super(textConstantZ, parameters);
        this.setValue(propertyValue);
    }

    @Override
    protected void setValue(String value) {
        try
        {
            // A value that fails to parse as a Uri is stored as null, so getValue then returns
            // null rather than the original text.
            this.uri =  new Uri(value, 0);
        }
        catch (UriFormatException e)
        {
            this.uri = null;
        }
    }

    /**
     * Gets the string value of property.
     *
     *
     * @return The string value of property.
     */
    @Override
    protected String getValue() {
        return this.uri == null ? null : this.uri.toString();
    }
}
