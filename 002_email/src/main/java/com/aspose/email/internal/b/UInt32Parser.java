package com.aspose.email.internal.b;

public class UInt32Parser
{
}
