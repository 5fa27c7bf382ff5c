package com.aspose.email.internal.interop;

public class StreamHelper
{
}
