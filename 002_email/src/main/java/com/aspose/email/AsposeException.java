package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;

/**
 The base exception that the library throws for its own errors.
*/
public class AsposeException extends RuntimeException
{
    private static final long serialVersionUID = 1L;

    private Object errorDetails;

    private String context;

    private String category;

    private Object detail;

    private final java.util.Map<String, String> data = new java.util.LinkedHashMap<String, String>();

    /**
     Initializes a new instance of the AsposeException class.
    */
    public AsposeException()
    {
        super();
    }

    /**
     Initializes a new instance of the AsposeException class with the specified message.
     @param message The string with exception description.
    */
    public AsposeException(String message)
    {
        super(message);
    }

    /**
     Initializes a new instance of the AsposeException class with a message built from a composite format string.
     @param format A composite format string.
     @param args An object array that contains zero or more objects to format.
    */
    public AsposeException(String format, Object... args)
    {
        super(args == null || args.length == 0 ? format : StringHelper.format(format, args));
    }

    /**
     Initializes a new instance of the AsposeException class with the specified message and inner exception.
     @param message The string with exception description.
     @param innerException The exception that caused this one.
    */
    public AsposeException(String message, Throwable innerException)
    {
        super(message, innerException);
    }

    /**
     Initializes a new instance of the AsposeException class that wraps the given exception.
     @param innerException The exception that caused this one.
    */
    public AsposeException(Throwable innerException)
    {
        super(innerException);
    }

    /**
     Gets the details that the failed operation left (for example, its partial result).
    */
    public final Object getErrorDetails()
    {
        return errorDetails;
    }

    final void setResult(Object result)
    {
        this.errorDetails = result;
    }

    /**
     Tells whether the message of this exception contains one of the given texts.
    */
    final boolean matches(String... texts)
    {
        String message = getMessage();
        if (message == null || texts == null)
        {
            return false;
        }
        for (String text : texts)
        {
            if (!StringHelper.isNullOrEmpty(text) && message.contains(text))
            {
                return true;
            }
        }
        return false;
    }

    final void setContext(String context)
    {
        this.context = context;
    }

    final void setCategory(String category)
    {
        this.category = category;
    }

    final void setSource(String source)
    {
        this.context = source;
    }

    final void setDetail(Object detail)
    {
        this.detail = detail;
    }

    /**
     Records the given data on this exception and offers it for handling; returns true when it was handled
     and the caller may go on. The library registers no handler for its errors, so none is handled and the
     caller throws it.
    */
    final boolean tryHandle(String key, String value)
    {
        if (key != null && !data.containsKey(key))
        {
            data.put(key, value);
        }
        return false;
    }

    final boolean tryAddData(String key, String value)
    {
        return tryHandle(key, value);
    }

    final boolean handle(String key, String value)
    {
        return tryHandle(key, value);
    }

    final boolean isIgnored(String key, String value)
    {
        return tryHandle(key, value);
    }
}
