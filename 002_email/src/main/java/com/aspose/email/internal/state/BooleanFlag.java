package com.aspose.email.internal.state;

public class BooleanFlag
{
}
