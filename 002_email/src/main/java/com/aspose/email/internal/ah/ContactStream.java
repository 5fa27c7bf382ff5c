package com.aspose.email.internal.ah;

public class ContactStream
{
}
