package com.aspose.email.internal.resources;

public class ResourceLoader
{
}
