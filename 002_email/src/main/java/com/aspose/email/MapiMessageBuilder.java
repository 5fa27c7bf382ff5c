/*
 * Turns a parsed node and its source bytes into a MapiMessage. Only format 2, which the
 * three-argument constructor sets, is built. Formats 0 and 1 throw NotImplementedException and
 * other values throw ArgumentOutOfRangeException. The default constructor leaves format at 0, so
 * toMapiMessage then throws. Building returns null when the node or bytes are missing or the node
 * name does not match. Otherwise each child is read from the content bytes into a message property
 * chosen by the child's name.
 */
package com.aspose.email;

import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotImplementedException;

class MapiMessageBuilder {
    protected int format;

    protected HtmlNode item = null;

    protected byte[] content = null;

    private ParserState options;

    public MapiMessageBuilder() {
    }

    public MapiMessageBuilder(HtmlNode record, byte[] content, ParserState loadOptions) {
        this.format = 2;
        this.item = record;
        this.content = content;
        this.options = loadOptions;
    }

    MapiMessage toMapiMessage() {
        switch (format) {
            case 0:
                throw new NotImplementedException();
            case 1:
                throw new NotImplementedException();
            case 2:
                return buildMapiMessage();
            default:
                throw new ArgumentOutOfRangeException();
        }
    }

    private MapiMessage buildMapiMessage() {
        if (item == null || content == null) {
            return null;
        }
        if ((StringDecoder.decode(new byte[] {})).equals(item.getName())) {
            MapiMessage message = new MapiMessage(1);
            message.bindSettings((Object) options);
            message.setProperty(KnownPropertyList.MESSAGE_CLASS, (StringDecoder.decode(new byte[] {})));

            for (HtmlNode prop : item.getChildren()) {
                // Children whose name maps to none of the cases 0 to 3 are skipped.
                switch (propertyKeys.indexOf(prop.getName())) {
                case 0:
                    DateTime created = prop.readDate(content).Clone();
                    // A date equal to DateTime.MinValue is taken as absent and leaves the property
                    // unset.
                    if (DateTime.op_Inequality(created, DateTime.MinValue)) {
                        message.setProperty(KnownPropertyList.CREATION_TIME, created
                                .Clone());
                    }
                    break;
                case 1:
                    DateTime updated = prop.readDate(content).Clone();
                    if (DateTime.op_Inequality(updated, DateTime.MinValue)) {
                        message.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME, updated
                                .Clone());
                    }
                    break;
                case 2:
                    String html = prop.readText(content);
                    // The stored text is HTML-decoded before it becomes the message body.
                    String data = HttpUtility.htmlDecode(html);
                    message.setBodyContent(data, 1);
                    break;
                case 3:
                    message.setProperty(KnownPropertyList.TAG_SUBJECT, prop
                            .readText(content));
                    break;
                default:
                    break;
                }
            }

            return message;
        }
        return null;
    }

    /**
     * The order of these four names fixes the case numbers above: creation time, modification
     * time, body, then subject.
     */
    private static final CaseMapper propertyKeys = new CaseMapper(StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}));
}
