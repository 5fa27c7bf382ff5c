package com.aspose.email.internal.enums;

public class EnumNames
{
}
