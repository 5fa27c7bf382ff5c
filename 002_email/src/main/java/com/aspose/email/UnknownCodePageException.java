package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;

/**
 The exception that is thrown when a code page is not known or not supported.
*/
class UnknownCodePageException extends AsposeException
{
    private static final long serialVersionUID = 1L;

    UnknownCodePageException(int codePage)
    {
        super(StringHelper.format("Code page {0} is not supported.", new Object[]{Integer.valueOf(codePage)}));
    }

    UnknownCodePageException(int codePage, String charset)
    {
        super(StringHelper.format("Code page {0} ({1}) is not supported.", new Object[]{Integer.valueOf(codePage), charset}));
    }
}
