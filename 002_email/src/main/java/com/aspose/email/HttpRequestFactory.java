package com.aspose.email;

import com.aspose.email.internal.helpers.DecodedValue;

class HttpRequestFactory
{
    public static IWebRequest create(DecodedValue url)
    {
        return new HttpRequest(url);
    }
}
