package com.aspose.email;

import com.aspose.email.system.Predicate;

/**
 * Reads the fields of a nested object with the handler of the enclosing object,
 * so that the fields of both levels land in the same place.
 */
class NestedFieldReader extends Predicate
{
    private final Predicate handler;

    NestedFieldReader(Predicate handler)
    {
        this.handler = handler;
    }

    @Override
    public boolean invoke(Object name)
    {
        return handler.invoke(name);
    }
}
