package com.aspose.email.internal.z;

public class HashProvider
{
}
