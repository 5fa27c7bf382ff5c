package com.aspose.email.internal.ap;

public class OsProperties
{
}
