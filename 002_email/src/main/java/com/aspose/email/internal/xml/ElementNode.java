package com.aspose.email.internal.xml;

public class ElementNode
{
}
