package com.aspose.email.internal.compression;

public class DecompressionStream
{
}
