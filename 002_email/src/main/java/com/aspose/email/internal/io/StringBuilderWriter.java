package com.aspose.email.internal.io;

public class StringBuilderWriter
{
}
