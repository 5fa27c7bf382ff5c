package com.aspose.email.internal.core;

public class BufferUtils
{
}
