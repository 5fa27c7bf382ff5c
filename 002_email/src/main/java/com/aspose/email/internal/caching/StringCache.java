package com.aspose.email.internal.caching;

public class StringCache
{
}
