package com.aspose.email.internal.ag;

public class TaskRunner
{
}
