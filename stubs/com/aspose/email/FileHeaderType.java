// STAND-IN: the file types an NSF database header names are known only to an NSF database reader, which the library does not hold (see NsfHeaderReader); this one names none.
package com.aspose.email;

/**
 The file types of an NSF database header.
*/
final class FileHeaderType extends com.aspose.email.system.Enum
{
    private FileHeaderType()
    {
    }

    static
    {
        register(new SimpleEnum(FileHeaderType.class, Long.class)
        {
        });
    }
}
