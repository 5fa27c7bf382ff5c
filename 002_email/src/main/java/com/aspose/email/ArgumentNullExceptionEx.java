package com.aspose.email;

import com.aspose.email.system.collections.Hashtable;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 An ArgumentNullException that carries data about the failure (key and value pairs, a missing key reading as null), so that a caller can
 tell one cause from another.
*/
class ArgumentNullExceptionEx extends ArgumentNullException
{
    private static final long serialVersionUID = 1L;

    private final Hashtable data = new Hashtable();

    ArgumentNullExceptionEx(String paramName, String message)
    {
        super(paramName, message);
    }

    /**
     Gets the data about the failure.
    */
    final Hashtable getData()
    {
        return data;
    }
}
