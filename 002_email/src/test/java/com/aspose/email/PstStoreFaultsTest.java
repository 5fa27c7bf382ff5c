/*
 * Checks the personal storage layers on in-memory streams. The first test writes block and node
 * bytes through NdbDoer and reads them back unchanged after scanForNodes has rebuilt the index.
 * The second checks that MessageStoreTraverser and MapiStoreReader each enumerate exactly one
 * message object per message. Both readers get the same folder from folderOfThree, which must
 * create the folder under the root of the reader's own database before adding messages to it. The
 * test then compares the tally from count with the three messages created.
 */
package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.aspose.email.system.io.MemoryStream;

import org.junit.jupiter.api.Test;

class PstStoreFaultsTest
{
    @Test
    void blocksAndNodesStayReadableAfterTheIndexIsBuiltByAScan()
    {
        NdbDoer doer = new NdbDoer(new MemoryStream(), 0, false);
        doer.getHeader().setCryptMethod(0);
        byte[] data = {1, 2, 3, 4, 5, 6, 7, 8};
        byte[] nodeData = {9, 10, 11, 12, 13, 14, 15, 16};
        NodeHandle handle = doer.writeBlock(data);
        // 0x400 shifted left by 5 is 0x8000, so the node id packs 0x8004.
        PackedValue nodeId = new PackedValue(0x400L << 5 | 4);
        doer.addNodeWithRefs(nodeId, doer.writeBlock(nodeData), NodeHandle.empty(), null);

        // The scan runs after both writes, so the reads below go through the index it rebuilt, and
        // the block handle and node id taken before the scan must still resolve.
        doer.scanForNodes();

        assertArrayEquals(data, doer.getBlockBytes(handle));
        assertArrayEquals(nodeData, doer.getNodeBytes(nodeId));
    }

    @Test
    void messageObjectsOfAFolderAreEnumeratedOnePerMessage()
    {
        MessageStoreTraverser traverser = new MessageStoreTraverser(new MemoryStream(), 0, true);
        assertEquals(3, count(traverser.enumerateMessageObjects(folderOfThree(traverser.getReader()))));

        MapiStoreReader store = new MapiStoreReader(new MemoryStream(), 0, true);
        assertEquals(3, count(store.enumerateMessageObjects(folderOfThree(store.getReader()))));
    }

    private static PackedValue folderOfThree(StoreDatabase reader)
    {
        // The folder is created under the root folder id of the same reader. Its id is what the
        // messages are added to and what the enumeration is asked about.
        PackedValue folder = reader.createFolder(new PackedValue(reader.getRootFolderId()), new MapiPropertyCollection());
        for (int i = 0; i < 3; i++)
        {
            reader.createMessage(folder, new MapiPropertyCollection(), null, null);
        }
        return folder;
    }

    private static int count(Iterable<?> items)
    {
        int count = 0;
        // Walks the whole iterable, so every item is counted, null items included.
        for (Object item : items)
        {
            count++;
        }
        return count;
    }
}
