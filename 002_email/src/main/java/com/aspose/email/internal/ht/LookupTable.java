package com.aspose.email.internal.ht;

public class LookupTable
{
}
