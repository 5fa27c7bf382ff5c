package com.aspose.email.internal.h;

public class Entry
{
}
