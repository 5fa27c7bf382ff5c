package com.aspose.email.internal.helpers;

public class UInt32Helper
{
}
