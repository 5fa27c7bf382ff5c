package com.aspose.email.internal.helpers;

public class Int32Parser
{
}
