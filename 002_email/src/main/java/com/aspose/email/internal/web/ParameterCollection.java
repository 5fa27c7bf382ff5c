package com.aspose.email.internal.web;

public class ParameterCollection
{
}
