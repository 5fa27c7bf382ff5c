/*
 * Forwards a storage-processed event to each handler in the owner's invocation list, in list
 * order, with the same sender and arguments.
 */
package com.aspose.email;

class StorageProcessedForwarder extends StorageProcessedEventHandler
{
    final PersonalStorageProcessedEvent owner;

    StorageProcessedForwarder(PersonalStorageProcessedEvent p0)
    {
        owner = p0;
    }

    @Override
    public void invoke(Object sender, StorageProcessedEventArgs args)
    {
        for (StorageProcessedEventHandler h : owner.getInvocationList())
        {
            h.invoke(sender, args);
        }
    }
}
