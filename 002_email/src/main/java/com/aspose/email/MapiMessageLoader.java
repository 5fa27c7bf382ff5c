/*
 * Converts a MapiMessage to a MailMessage, taking a separate path for picture messages. Those
 * carry their content in the first attachment, which is parsed as a full MailMessage before the
 * MapiMessage fields are copied onto it.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

class MapiMessageLoader extends MapiConverter
{
    @Override
    MailMessage convertMessage(MapiMessage msg)
    {
        if (msg == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        else if (MapiMessageHelper.isPictureMessage(msg) == false)
        {
            return super.convertMessage(msg);
        }
        else
        {
            return loadFromAttachment(msg);
        }
    }

    /**
     * Expects attachment 0 to hold a serialized message. The header named by id 8 is saved before
     * copyMessageFields and reinstated after it, so the copied fields cannot replace the value
     * that came from the attachment.
     */
    final MailMessage loadFromAttachment(MapiMessage msg)
    {
        MailMessage mailMessage
            = MailMessage.loadWithDefaults(new MemoryStream(msg.getAttachments().get_Item(0).getBinaryData()));

        // store the header value first
        Object id = mailMessage.getHeaders().getFirstValue(NameIndexTable.getNameById(8));

        // Copy all properties from the MapiMessage
        copyMessageFields(mailMessage, msg);

        // Restore the stored header value
        mailMessage.getHeaders().remove(NameIndexTable.getNameById(8));
        mailMessage.getHeaders().addRaw(NameIndexTable.getNameById(8), id);

        return mailMessage;
    }

    /**
     * Hands back a MapiMessageLoader rather than a plain MapiConverter.
     */
    @Override
    MapiConverter createConverter()
    {
        return new MapiMessageLoader();
    }
}
