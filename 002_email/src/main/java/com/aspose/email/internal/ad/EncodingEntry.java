package com.aspose.email.internal.ad;

public class EncodingEntry
{
}
