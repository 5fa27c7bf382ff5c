package com.aspose.email.internal.json;

public class JsonDocument
{
}
