package com.aspose.email.internal.values;

public class UInt32Value
{
}
