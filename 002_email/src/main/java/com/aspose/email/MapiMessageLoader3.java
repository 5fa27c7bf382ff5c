/*
 * Fetches one message and builds a MapiMessage from the reply, which may be JSON or raw message
 * text. A null or blank id falls back to GraphKnownFolders.Inbox. JSON replies are mapped to MAPI
 * properties and recipients, and the internet code page is filled from the HTML body when needed.
 * Other replies are loaded as a MailMessage and converted in Unicode format. Both paths stamp the
 * object URI from the parsed location.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.json.PropertyBag;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.StreamWriter;

class MapiMessageLoader3 extends RestRequest<MapiMessage>
{
    private final ItemPath location;

    public MapiMessageLoader3(final GraphClientImpl client, String folderId) {
        super(client);

        String checkedId = folderId;
        if (checkedId == null) {
            checkedId = "";
        }
        // Only the blank test uses checkedId; a non-blank id is parsed as given.
        if ("".equals(StringHelper.trim(checkedId))) {
            folderId = GraphKnownFolders.Inbox;
        }
        this.location = ItemPath.parse(folderId);
    }

    @Override
    public String getResourcePath() {
        String folderId = this.location.getId();

        if (folderId == null) {
            folderId = "";
        }


        String uri = location.getResourcePath();

        if (uri == null) {
            uri = "";
        }

        // When the separator is found past index 0, the text before it and its first character are
        // dropped. For example, a match at 5 keeps the text from index 6 on, while a match at 0 or
        // no match leaves uri whole.
        int startIndex = uri.indexOf(StringDecoder.decode(new byte[]{}));

        if (startIndex > 0) {
            uri = uri.substring(startIndex + 1);
        }

        // The id segment is added only for a non-blank id, and the fixed suffix is always
        // appended.
        return new TextBuffer().append(uri).append((StringHelper.trim(folderId).length() == 0) ? "" : StringHelper.concat(new String[] { "/", this.location.getId() })).append(StringDecoder.decode(new byte[]{})).toString();
    }

    @Override
    public int getOwnerKind() {
        return (this.location != null && this.location.getOwnerKind() != 0) ? this.location.getOwnerKind() : super.getOwnerKind();
    }

    @Override
    public String getOwner() {
        return (this.location != null && this.location.getOwnerKind() != 0) ? this.location.getOwner() : super.getOwner();
    }

    @Override
    protected void parseResponse(final String json) {
        // A leading brace marks a JSON reply; anything else, including whitespace before a brace,
        // takes the raw message branch.
        if (json.startsWith("{")) {
            final PropertyBag attachment = new PropertyBag(json);
            final MapiPropertyCollection props = GraphMessageInfo.toMapiProperties(attachment);
            String itemId = attachment.getString("");
            String changeKey = attachment.getString(StringDecoder.decode(new byte[]{}));
            // JSON replies carry a change key, which goes into the path; the raw branch below
            // passes null instead.
            ItemPath itemUri = new ItemPath(location.getKind(), itemId, changeKey, location.getResourcePath(), location.getOwnerKind(), location.getOwner());

            // Set object URI.
            props.setProperty(KnownPropertyList.OBJECT_URI, itemUri.getObjectUri());

            this.setPayload(new MapiMessage());
            // Each converted property is copied onto the fresh MapiMessage by descriptor and data.
            for (KeyValuePair prop : props) {
                this.getPayload().setProperty(((MapiProperty) prop.getValue()).getDescriptor(), ((MapiProperty) prop.getValue()).getData());
            }
            // Take the internet code page (0x3FDE0003) from the HTML body when it is missing.
            if (!getPayload().getProperties().containsKey(1071513603L) && getPayload().getCodePage() == 20127 && !StringHelper.isNullOrEmpty(getPayload().getBodyHtml())) {
                // This step runs only when the code page is 20127 and an HTML body exists. A
                // resolved value is written both as a property and to the internetCodePage field.
                TextEncoding html = extractInlineBody(getPayload().getBodyHtml());
                if (html != null) {
                    getPayload().setIntProperty(1071513603L, html.getCodePage());
                    ((MapiMessage) getPayload()).internetCodePage = html.getCodePage();
                }
            }
            // Recipients are filled last, after every property is on the message.
            GraphMessageInfo.fillMapiRecipients(attachment, this.getPayload());
        }
        else {
            // The raw text is written into a memory stream so that MailMessage.loadStream can read
            // it.
            MemoryStream ms = new MemoryStream();
            try {
                StreamWriter sw = new StreamWriter(ms);
                sw.write(json);
                // The writer is flushed before rewinding so the buffered text is in the stream,
                // and position 0 makes the load start at the first byte.
                sw.flush();
                ms.setPosition(0L);

                MailMessage mailMessage = MailMessage.loadStream(ms);
                MapiMessage msg = MapiMessage.fromMailMessage(mailMessage, MapiConversionOptions.getUnicodeFormat());
                // Here the id comes from the location rather than the reply, and no change key is
                // available.
                ItemPath itemUri = new ItemPath(location.getKind(), location.getId(), null, location.getResourcePath(), location.getOwnerKind(), location.getOwner());

                // Set object URI.
                msg.setProperty(KnownPropertyList.OBJECT_URI, itemUri.getObjectUri());

                this.setPayload(msg);
            }
            finally {
                // The stream is disposed even when loading or conversion throws.
                ms.dispose();
            }
        }
    }

    // Looks up the encoding named inside the HTML body.
    private static TextEncoding extractInlineBody(final String body) {
        // Searches for the charset marker using CodePageResolver's comparison; a result of -1
        // means no marker, and null is returned.
        final int headerInd = StringHelper.indexOfCompare(body, StringDecoder.decode(new byte[]{}), CodePageResolver.getComparison());
        if (headerInd != -1) {
            final int htmlTagInd = StringHelper.indexOf(body, ">", headerInd);
            // The name starts right after the marker and stops one character short of the next
            // '>'. For example, a marker ending at 10 with '>' at 17 gives length 17-1-10 = 6,
            // which covers indices 10 to 15.
            String charset = StringHelper.substring(body, headerInd + StringDecoder.decode(new byte[]{}).length(), htmlTagInd - 1 - (headerInd + StringDecoder.decode(new byte[]{}).length()));
            // One-element arrays act as out parameters for the try methods; null is returned when
            // either the name or its encoding cannot be resolved.
            final CodePage2[] bodyCp = { null };
            if (CodePage2.tryFindByName(charset, bodyCp)) {
                CodePage2 bcp = bodyCp[0];
                final TextEncoding[] contentBuffer = { null };
                if (bcp.tryGetEncoding(contentBuffer)) {
                    return contentBuffer[0];
                }
            }
        }
        return null;
    }
}
