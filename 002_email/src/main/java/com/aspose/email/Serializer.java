package com.aspose.email;

/**
 Turns a value into its binary form.
*/
interface Serializer
{
    byte[] serialize(Object obj);
}
