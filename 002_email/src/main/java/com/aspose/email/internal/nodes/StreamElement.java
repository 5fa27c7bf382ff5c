package com.aspose.email.internal.nodes;

public class StreamElement
{
}
