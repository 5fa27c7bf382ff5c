package com.aspose.email;

import com.aspose.email.system.EventArgs;

/**
 The data passed to a {@link BeforeItemCallback}: the item about to be processed.
*/
public class ItemCallbackArgs extends EventArgs
{
    private final Object item;

    ItemCallbackArgs(Object item)
    {
        this.item = item;
    }

    /**
     Gets the item about to be processed (a folder or a message).
    */
    public final Object getItem()
    {
        return item;
    }
}
