package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 Checks the arguments passed to a method: each check throws ArgumentNullException naming the argument
 when its value is null.
*/
final class ArgumentGuard
{
    private ArgumentGuard()
    {
    }

    /**
     Returns the value when it is not null; throws otherwise.
    */
    static <T> T requireNonNull(T value, String name)
    {
        if (value == null)
        {
            throw new ArgumentNullException(name);
        }
        return value;
    }

    static void checkNotNull(Object value, String name)
    {
        requireNonNull(value, name);
    }

    static void notNull(Object value, String name)
    {
        requireNonNull(value, name);
    }

    static void requireNotNull(Object value, String name)
    {
        requireNonNull(value, name);
    }

    static void throwIfNull(Object value, String name)
    {
        requireNonNull(value, name);
    }

    static void validate(Object value, String name)
    {
        requireNonNull(value, name);
    }
}
