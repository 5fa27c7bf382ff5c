package com.aspose.email.internal.cms;

public class SignerEntry
{
}
