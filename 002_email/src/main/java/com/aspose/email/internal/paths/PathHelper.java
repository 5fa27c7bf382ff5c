package com.aspose.email.internal.paths;

public class PathHelper
{
}
