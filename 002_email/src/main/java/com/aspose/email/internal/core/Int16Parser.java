package com.aspose.email.internal.core;

public class Int16Parser
{
}
