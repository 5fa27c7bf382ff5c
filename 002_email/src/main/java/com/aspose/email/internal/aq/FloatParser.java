package com.aspose.email.internal.aq;

public class FloatParser
{
}
