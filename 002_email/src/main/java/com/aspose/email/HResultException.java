package com.aspose.email;

/**
 The outcome of reading an entry, kept as an exception with a result code: either the entry read
 (its name) or the error that stopped the reading.
*/
class HResultException extends AsposeException
{
    private static final long serialVersionUID = 1L;

    /**
     The error that stopped the reading, or null when the entry was read.
    */
    final TraversalAsposeException error;

    private final String entryName;

    private final int hResult;

    HResultException(int hResult, TraversalAsposeException innerException)
    {
        super(innerException != null ? innerException.getMessage() : null, innerException);
        this.hResult = hResult;
        this.error = innerException;
        this.entryName = null;
    }

    HResultException(String message, int hResult)
    {
        super(message);
        this.hResult = hResult;
        this.error = null;
        this.entryName = message;
    }

    /**
     Gets the name of the entry read.
    */
    final String getEntryName()
    {
        return entryName;
    }

    /**
     Gets the path of the entry read.
    */
    final String getPath()
    {
        return entryName;
    }
}
