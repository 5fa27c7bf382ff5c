package com.aspose.email.internal.b;

public class Int64Parser
{
}
