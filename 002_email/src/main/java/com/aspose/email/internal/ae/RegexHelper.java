package com.aspose.email.internal.ae;

public class RegexHelper
{
}
