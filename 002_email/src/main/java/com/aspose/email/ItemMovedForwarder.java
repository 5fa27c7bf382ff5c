/*
 * Forwards an item-moved event to each handler in the owner's invocation list, in list order,
 * passing the same sender and arguments.
 */
package com.aspose.email;

class ItemMovedForwarder extends ItemMovedEventHandler
{
    final PersonalStorageItemMovedEvent owner;

    ItemMovedForwarder(PersonalStorageItemMovedEvent p0)
    {
        owner = p0;
    }

    @Override
    public void invoke(Object sender, ItemMovedEventArgs args)
    {
        for (ItemMovedEventHandler h : owner.getInvocationList())
        {
            h.invoke(sender, args);
        }
    }
}
