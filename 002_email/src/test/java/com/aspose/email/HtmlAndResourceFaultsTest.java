/*
 * Checks that the HTML tokenizer keeps a quoted attribute value with spaces whole, and that
 * deep-cloning a log entry keeps its raw message and charset.
 */
package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class HtmlAndResourceFaultsTest
{
    @Test
    void htmlTokenizerKeepsSpacesInQuotedAttributeValue()
    {
        byte[] data = "<root><item name=\"John Smith\" id=\"7\"/></root>".getBytes(StandardCharsets.US_ASCII);
        HtmlNode item = new HtmlTokenizer(data).parse().getChildren().get_Item(0);

        assertEquals("John Smith", item.getAttributes().get_Item("name"));
        assertEquals("7", item.getAttributes().get_Item("id"));
        // No stray attribute may be made from the text after the space inside the quotes.
        assertFalse(item.getAttributes().containsKey("Smith\""));
    }

    @Test
    void logEntryDeepCloneKeepsBinaryMessageAndCharset()
    {
        // The é takes two bytes in UTF-8, so reading it back correctly needs the copied charset.
        LogEntry entry = new LogEntry("h\u00e9llo".getBytes(StandardCharsets.UTF_8), StandardCharsets.UTF_8);
        LogEntry copy = entry.deepClone();

        assertEquals("h\u00e9llo", copy.getMessage());
        assertEquals(StandardCharsets.UTF_8, copy.getMessageEncoding());
    }
}
