package com.aspose.email.internal.encoding;

public class CharEncoding
{
}
