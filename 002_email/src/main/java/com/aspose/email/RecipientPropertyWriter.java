/*
 * Gathers all recipient rows into one MapiRecipient and stores it on the message only if some
 * property was written.
 */
package com.aspose.email;

class RecipientPropertyWriter extends PropertyReader
{
    @Override
    protected void writeRecipients(MapiPropertyContainer container, PropertyEntry defaultRow, PropertyEntryList rows, MapiStorageBuilder storageBuilder)
    {
        if (rows == null || rows.size() <= 0)
        {
            return;
        }

        MapiRecipient recipient = new MapiRecipient();
        // Set before the loop so that every node write sees the container's code page.
        recipient.codePage = container.getCodePage();
        for (PropertyEntry row : rows)
        {
            Renderer node = recipient.createMapiNode(row.getTag());
            // A row handled by tryWriteNode is not written again by its node.
            if (tryWriteNode(node, recipient, row, storageBuilder))
            {
                continue;
            }
            node.write(recipient, row, storageBuilder);
        }
        // The container must be a MapiMessage here, or the cast throws.
        if (recipient.getProperties().size() > 0)
        {
            ((MapiMessage)container).setProperty(recipient, 6L, getPropertyId());
        }
    }

    @Override
    public long getPropertyId()
    {
        return 9223372036854774806L;
    }
}
