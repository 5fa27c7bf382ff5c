package com.aspose.email.internal.globalization;

public class CalendarData
{
}
