package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 Copies the items of an Iterable into a list, for the collections built from a source sequence.
*/
final class IterableToList
{
    private IterableToList()
    {
    }

    /**
     Returns a new list holding the items, in order.
    */
    static <T> List<T> toList(Iterable<? extends T> items)
    {
        return new List<T>(items);
    }
}
