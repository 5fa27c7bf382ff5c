package com.aspose.email.internal.imaging;

public class ImageWriter
{
}
