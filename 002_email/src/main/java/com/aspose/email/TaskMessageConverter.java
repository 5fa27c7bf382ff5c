/*
 * Converts a MAPI message to a MailMessage through the base converter and, when the message
 * carries a task, appends that task's calendar text as an alternate view.
 */
package com.aspose.email;

import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.internal.text.TextEncoding;

class TaskMessageConverter extends MapiConverter {
    @Override
    MailMessage convertMessage(MapiMessage message) {
        ArgumentGuard.requireNonNull(message, StringDecoder.decode(new byte[]{}));
        MailMessage mailMessage = super.convertMessage(message);
        MapiTask task = null;
        // A message of this fixed class whose only attachment is an embedded Outlook message
        // counts as a wrapper. The task is read from the embedded item, and the mail's attachments
        // are cleared so it isn't also carried as a file. Otherwise a non-task item makes as()
        // return null and no view is added.
        if (StringDecoder.decode(new byte[]{}).equals(message.getMessageClass()) && message.getAttachments().size() == 1 && message.getAttachments().get_Item(0).getObjectData() != null && message.getAttachments().get_Item(0).getObjectData().isOutlookMessage()) {
            task = TypeConverter.as(MapiMessage.fromObjectData(message.getAttachments().get_Item(0).getObjectData(), message.getStoreContext()).toMapiMessageItem(), MapiTask.class);
            mailMessage.getAttachments().clear();
        } else {
            task = TypeConverter.as(message.toMapiMessageItem(), MapiTask.class);
        }

        if (task != null) {
            AlternateView view = AlternateView.createFromEncodings(task.toMimeEntity((SignatureType)null).toString(), TextEncoding.getDefault(), StringDecoder.decode(new byte[]{}));
            mailMessage.getAlternateViews().addItem(view);
        }

        return mailMessage;
    }

    @Override
    MapiConverter createConverter() {
        return new TaskMessageConverter();
    }
}
