package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;

/**
 Holds the preferred text encoding of a message or a message part.
*/
abstract class Holder
{
    /**
     Gets the text encoding.
    */
    abstract TextEncoding getValue();

    /**
     Sets the text encoding.
    */
    abstract void setValue(TextEncoding value);
}
