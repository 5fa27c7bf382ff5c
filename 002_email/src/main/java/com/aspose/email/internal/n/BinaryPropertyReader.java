package com.aspose.email.internal.n;

public class BinaryPropertyReader
{
}
