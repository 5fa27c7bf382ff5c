package com.aspose.email.internal.datetime;

public class DateTimeBox
{
}
