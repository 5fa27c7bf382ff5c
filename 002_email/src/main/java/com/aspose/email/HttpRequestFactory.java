/*
 * Returns an HttpRequest for any URL, handed out through the IWebRequest interface.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.Uri;

class HttpRequestFactory
{
    public static IWebRequest create(Uri url)
    {
        return new HttpRequest(url);
    }
}
