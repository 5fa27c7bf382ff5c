package com.aspose.email.internal.common;

public class EntryIdCodec
{
}
