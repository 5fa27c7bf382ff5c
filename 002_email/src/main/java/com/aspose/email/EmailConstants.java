/*
 * Holds two shared string constants, name and value, each produced by StringDecoder when the class
 * is initialized.
 */
package com.aspose.email;

class EmailConstants
{
    static final String name = StringDecoder.decode(new byte[]{});

    static final String value = StringDecoder.decode(new byte[]{});
}
