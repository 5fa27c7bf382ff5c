/*
 * Checks that address lists with a named group are accepted, and that query normalization leaves
 * doubled apostrophes inside quoted text alone.
 */
package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class AddressAndQueryFaultsTest
{
    @Test
    void groupWithAngleAddressMemberIsValid()
    {
        // A null result means no error: a group may mix an angle-bracket member with a bare
        // address.
        assertNull(MailAddressParser.validateAddressList("G: A <a@b.c>, x@y.z;"));
        assertNull(MailAddressParser.validateAddressList("G: <a@b.c>;"));
    }

    @Test
    void normalizedQueryKeepsEscapedApostrophePair()
    {
        assertEquals("('Subject' = 'a''b')", MailQuery.normalizeQuery("('Subject' = 'a''b')"));
    }
}
