/*
 * Checks that an IMAP folder's recent message count is stored as set and not changed by the total
 * count.
 */
package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ImapFaultsTest
{
    @Test
    void recentMessageCountIsNotReducedByTotal()
    {
        ImapFolderInfo folder = new ImapFolderInfo("Archive");
        folder.setTotalMessageCount(10);
        folder.setRecentMessageCount(3);

        // With a total of 10, the recent count must stay 3 as set.
        assertEquals(3, folder.getRecentMessageCount());
    }
}
