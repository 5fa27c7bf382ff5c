package com.aspose.email.internal.helpers;

/**
 * The cache of discovered service URLs an autodiscover helper keeps; it is only held, so it has no members.
 */
public class UrlCache
{
}
