/*
 * Holds an ordered list of strings split from text on commas, and joins them back with commas.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.system.collections.generic.List;

class CommaSeparatedList {
    private final List<String> items;

    public CommaSeparatedList() {
        this.items = new List<String>();
    }

    public CommaSeparatedList(String value) {
        this.items = new List<String>();
        // Tokens are appended in the order the Tokenizer returns them. Any trimming or skipping of
        // empty tokens is up to the Tokenizer.
        Tokenizer tokenizer = new Tokenizer(value, ","); //$NON-NLS-1$
        while (tokenizer.hasNext()) {
            this.items.addItem(tokenizer.next());
        }
    }

    @Override
    public String toString() {
        TextBuffer buffer = new TextBuffer();
        for (String item : items) {
            buffer.append(item).appendChar(',');
        }
        // Every item gets a trailing comma, so the last character is dropped. For example, items
        // "a" and "b" build "a,b," and return "a,b", while an empty list returns empty text.
        if (buffer.length() > 0) {
            return buffer.toString(0, (buffer.length() - 1));
        }
        return buffer.toString();
    }
}
