package com.aspose.email;

import com.aspose.email.internal.helpers.Uri;

/**
 * The content of an attachment of a calendar item: either inline binary data or a reference by URI.
 */
class AttachmentData
{
    private final byte[] binaryData;
    private final Uri uriValue;

    AttachmentData(byte[] binaryData)
    {
        this.binaryData = binaryData;
        this.uriValue = null;
    }

    AttachmentData(Uri uriValue)
    {
        this.binaryData = null;
        this.uriValue = uriValue;
    }

    final byte[] getBinaryData()
    {
        return binaryData;
    }

    final Uri getUriValue()
    {
        return uriValue;
    }
}
