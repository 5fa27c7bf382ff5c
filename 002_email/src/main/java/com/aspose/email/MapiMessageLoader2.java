/*
 * Copies fields from a MapiMessage into a MailMessage. Transport headers are parsed first.
 * Subject, message id and submit time from MAPI properties then override header values when
 * present. Finally, sender and To are copied when headers are not trusted or gave no From.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.io.MemoryStream;

class MapiMessageLoader2 extends MapiMessageLoader
{
    @Override
    MapiMessageLoader createConverter()
    {
        // Returns a fresh instance of this subclass, so derived conversions keep its
        // copyMessageFields behavior.
        return new MapiMessageLoader2();
    }

    @Override
    protected void copyMessageFields(MailMessage _this, MapiMessage message)
    {
        byte[] bytes = getBodyBytes(message);
        if (bytes != null)
        {
            MemoryStream ms = new MemoryStream(bytes);
            try
            {
                // Header parsing fills the message before the property values below are applied
                // over it.
                _this.loadHeaders(ms);
            }
            finally
            {
                if (ms != null)
                {
                    ms.dispose();
                }
            }
        }

        if (message.getSubject() != null)
        {
            _this.setSubject(message.getSubject());
        }
        if (message.getInternetMessageId() != null)
        {
            _this.setMessageId(message.getInternetMessageId());
        }

        DateTime date = DateTime.MinValue.Clone();
        DateTime[] tmp = new DateTime[] { date };
        // tryGetDateTime reports through a one-element array. The date is applied only when it
        // returns true, so a missing property leaves the date from the headers.
        boolean idate = message.tryGetDateTime(MapiPropertyTag.PR_CLIENT_SUBMIT_TIME, tmp);
        date = tmp[0].Clone();

        if (idate)
        {
            _this.setDateTime(date.Clone());
        }

        // With trusted headers and a From already parsed, sender and To are left as loaded.
        if (!getTrustHeaders() || _this.getFrom() == null)
        {
            copySenderAddresses(_this, message, getCharset(message), true);
            String displayTo = message.tryGetPropertyString(4456478L);
            String emailTo = message.tryGetPropertyString(7864350L);
            if (displayTo != null)
            {
                _this.getTo().clear();
                // When only the display string exists, it is used as the address too, and To is
                // reduced to this single entry.
                if (emailTo == null)
                {
                    emailTo = displayTo;
                }
                _this.getTo().addMailAddress(MailAddress.create(emailTo, displayTo, true));
            }
        }
    }

    private byte[] getBodyBytes(MapiMessage message)
    {
        byte[] bodyBuffer;
        // The 8-bit header property wins. A null value from it returns null without trying the
        // wide one.
        if (message.getProperties() != null && message.getProperties().containsKey(MapiPropertyTag.PR_TRANSPORT_MESSAGE_HEADERS))
        {
            bodyBuffer = message.tryGetPropertyData(MapiPropertyTag.PR_TRANSPORT_MESSAGE_HEADERS);
            return bodyBuffer;
        }
        else if (message.getProperties() != null && message.getProperties().containsKey(MapiPropertyTag.PR_TRANSPORT_MESSAGE_HEADERS_W))
        {
            byte[] content = message.tryGetPropertyData(MapiPropertyTag.PR_TRANSPORT_MESSAGE_HEADERS_W);
            if (content != null)
            {
                // The wide form is converted from Unicode to the default encoding before header
                // parsing.
                return TextEncoding.convert(TextEncoding.getUnicode(), TextEncoding.getDefault(), content);
            }
        }
        return null;
    }
}
