package com.aspose.email.internal.ae;

public class StringCipher
{
}
