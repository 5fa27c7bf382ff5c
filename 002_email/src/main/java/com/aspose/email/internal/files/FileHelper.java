package com.aspose.email.internal.files;

public class FileHelper
{
}
