/*
 * Mutable holder for a MIME part's content type, disposition, charset, file name, boundary,
 * transfer encoding and size counts, filled through setters. getEncodingType turns the
 * transfer-encoding text into a numeric code by looking up its lowercase form in encodingKeys.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.runtime.CaseMapper;

class MimePartInfo
{
    private ContentType contentType;
    private ContentDisposition contentDisposition;
    private String charsetName;
    private String fileName;
    private String transferEncoding;
    final ContentType getContentType()
    {
        return contentType;
    }

    final void setContentType(ContentType value)
    {
        contentType = value;
    }

    final ContentDisposition getContentDisposition()
    {
        return contentDisposition;
    }

    final void setContentDisposition(ContentDisposition value)
    {
        contentDisposition = value;
    }

    final String getCharsetName()
    {
        return charsetName;
    }

    final void setCharsetName(String value)
    {
        charsetName = value;
    }

    final String getFileName()
    {
        return fileName;
    }

    final void setFileName(String value)
    {
        fileName = value;
    }

    private String boundary;


    final void setBoundary(String value)
    {
        boundary = value;
    }

    final String getTransferEncoding()
    {
        return transferEncoding;
    }

    final void setTransferEncoding(String value)
    {
        transferEncoding = value;
    }

    private long size;
    private int lineCount;
    private int encodedSize;



    final long getSize()
    {
        return size;
    }

    /**
     * Sets the mime part size.
     */
    final void setSize(long value)
    {
        size = value;
    }

    /**
     * Sets the mime part line count.
     */
    final void setLineCount(int value)
    {
        lineCount = value;
    }

    final void setEncodedSize(int value)
    {
        encodedSize = value;
    }

    /**
     * Gets the mime part encoding type from the transfer encoding.
     */
    final int getEncodingType()
    {
        // Null or empty encoding gets code 3, the same as unrecognized text.
        if (StringHelper.isNullOrEmpty(transferEncoding))
        {
            return 3;
        }
        
        // Lowercasing first makes the match case-insensitive. Positions 0, 1 and 2 map to codes 1,
        // 0 and 2; position 3 and text not in the table give 3.
        switch (encodingKeys.indexOf(StringHelper.toLowerInvariant(transferEncoding)))
        {
            case 0:
                return 1;
            case 1:
                return 0;
            case 2:
                return 2;
    }

        return 3;
    }

    /**
     * Lookup table whose entry positions are the switch cases in getEncodingType.
     */
    private static final CaseMapper encodingKeys = new CaseMapper(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
}
