package com.aspose.email.internal.regex;

public class ParseResults
{
}
