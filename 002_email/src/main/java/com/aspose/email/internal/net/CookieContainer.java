package com.aspose.email.internal.net;

/**
 * The cookies of a series of web requests (the .NET CookieContainer); the callers only hold and replace it,
 * so it has no members.
 */
public class CookieContainer
{
}
