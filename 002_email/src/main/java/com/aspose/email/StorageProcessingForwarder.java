/*
 * Forwards a storage-processing event to each handler in the owner's invocation list, in list
 * order, passing the same sender and arguments.
 */
package com.aspose.email;

class StorageProcessingForwarder extends StorageProcessingEventHandler
{
    final PersonalStorageProcessingEvent owner;

    StorageProcessingForwarder(PersonalStorageProcessingEvent p0)
    {
        owner = p0;
    }

    @Override
    public void invoke(Object sender, StorageProcessingEventArgs args)
    {
        for (StorageProcessingEventHandler h : owner.getInvocationList())
        {
            h.invoke(sender, args);
        }
    }
}
