package com.aspose.email.internal.b;

public class Uri
{
}
