package com.aspose.email.internal.z;

public class Base64Transform
{
}
