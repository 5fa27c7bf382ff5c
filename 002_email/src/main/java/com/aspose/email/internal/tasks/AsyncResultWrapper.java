package com.aspose.email.internal.tasks;

public class AsyncResultWrapper
{
}
