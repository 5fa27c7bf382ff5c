package com.aspose.email.internal.ky;

public class ErrorDetailsParser
{
}
