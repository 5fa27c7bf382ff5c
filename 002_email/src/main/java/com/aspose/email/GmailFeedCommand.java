/*
 * Handles the answer to an HTTP command. A 200 or 201 body is decoded to a string with a fixed
 * charset, wrapped in a PropertyBag and passed to onParsed, which subclasses override. Any other
 * status throws an exception that carries the status code and a message built by formatResponse.
 */
package com.aspose.email;

import com.aspose.email.internal.json.PropertyBag;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.internal.xml.XmlNamespaceManager;
import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.system.io.MemoryStream;

import java.net.HttpURLConnection;
import java.nio.charset.Charset;

class GmailFeedCommand extends GmailHttpCommand
{
    public GmailFeedCommand(IBaseGmailClient client)
    {
        super(client);
    }

    @Override
    public String getContentType()
    {
        return StringDecoder.decode(new byte[]{});
    }

    @Override
    protected void handleResponse(String contentType, byte[] body, TextBuffer uriBuilder)
    {
        switch (this.status.getStatusCode())
        {
            case HttpURLConnection.HTTP_OK:
            case HttpURLConnection.HTTP_CREATED:
                this.onParsed(new PropertyBag(new String(body, Charset.forName(StringDecoder.decode(new byte[]{})))), uriBuilder);
                return;

            // The base class already throws for codes of 400 and above, so this branch gets the
            // other codes, such as 204.
            default:
                String error = this.formatResponse(body);
                throw new GoogleClientException(this.status.getStatusCode(), error);
        }
    }

    /**
     * Does nothing here; subclasses receive the parsed body and the uri builder passed through
     * from the request.
     */
    protected void onParsed(PropertyBag payload, TextBuffer uriBuilder)
    {

    }

    /**
     * A null or empty body gives empty text. Otherwise the body is loaded as XML with the
     * FreebusyConstants namespace as the default, entries are selected, and each entry's two child
     * texts are appended through a format string, with a missing child giving empty text. If
     * loading or querying throws a RuntimeException, the raw body is decoded with the default
     * encoding.
     */
    protected String formatResponse(byte[] body)
    {
        if (body == null || body.length == 0)
        {
            return StringHelper.EMPTY;
        }

        try
        {
            XmlDocument formatter = new XmlDocument();

            formatter.load(new MemoryStream(body));

            XmlNamespaceManager reader = new XmlNamespaceManager(formatter.getNameTable());

            reader.addNamespace("", FreebusyConstants.NAMESPACE_URI);

            Iterable<XmlNode> entries = formatter.selectNodes(StringDecoder.decode(new byte[]{}), reader);

            TextBuffer buffer = new TextBuffer();

            for (XmlNode contact : entries)
            {
                XmlNode names = contact.selectSingleNode(StringDecoder.decode(new byte[]{}), reader);
                XmlNode addresses = contact.selectSingleNode(StringDecoder.decode(new byte[]{}), reader);

                String name = names != null ? names.getInnerText() : StringHelper.EMPTY;
                String address = addresses != null ? addresses.getInnerText() : StringHelper.EMPTY;

                buffer.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{name, address});
            }

            return buffer.toString();
        }
        catch (RuntimeException ex)
        {
            // Return the response text without formatting it.
            return TextEncoding.getDefault().getString(body);
        }
    }
}
