/*
 * Holds an autodiscover service and a static URL cache shared by every instance, but resolveUrl
 * always throws NotImplementedException, so no URL is ever resolved here.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.UrlCache;
import com.aspose.email.system.exceptions.NotImplementedException;

class AutodiscoverHelper
{
    private final static String DEFAULT_TEXT = StringDecoder.decode(new byte[]{});

    private static UrlCache cache = new UrlCache();

    private final AutodiscoverService service;

     AutodiscoverHelper(AutodiscoverService service)
    {
        this.service = service;
    }

      final String resolveUrl(String owa)
    {
        throw new NotImplementedException();
    }
}
