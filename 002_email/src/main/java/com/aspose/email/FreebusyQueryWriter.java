/*
 * Serializes a FreebusyQuery to text. writeQuery opens a nested element, with a bare "{" when no
 * name is given and a formatted named opener otherwise, and lets FreebusyQueryBodyWriter fill it
 * before "}". serialize runs this at indent 0 with no name and returns the buffer's text.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.text.TextBuffer;

class FreebusyQueryWriter extends TextFormatter {
    public final void writeQuery(TextBuffer result, int indent, boolean delimiter, String name, FreebusyQuery query) {
        writeNested(result, indent, delimiter, StringHelper.isNullOrEmpty(name) ? "{" : StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] {name}), "}", new FreebusyQueryBodyWriter(this, query, result));
    }
    
    public final String serialize(FreebusyQuery value) {
        final TextBuffer result = new TextBuffer();
        writeQuery(result, 0, false, null, value);
        return result.toString();
    }
}
