/*
 * Checks that two text header items with the same text are equal.
 */
package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class HeaderAndFormatFaultsTest
{
    @Test
    void headerItemsWithEqualNameAndValueAreEqual()
    {
        assertEquals(new TextHeaderItem("abc"), new TextHeaderItem("abc"));
    }
}
