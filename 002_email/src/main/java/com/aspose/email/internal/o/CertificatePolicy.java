package com.aspose.email.internal.o;

public class CertificatePolicy
{
}
