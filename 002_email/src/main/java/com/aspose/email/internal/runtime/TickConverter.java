package com.aspose.email.internal.runtime;

public class TickConverter
{
}
