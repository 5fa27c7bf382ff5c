/*
 * Carries the MailMessage of a copy event to its handlers; the reference cannot change after
 * construction.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;

public class MimeItemCopyEventArgs extends EventArgs
{
        // The copied message
        private final MailMessage item;

        /**
         * Package-private, so only code in this package creates these arguments.
         */
        MimeItemCopyEventArgs(MailMessage item)
        {
            this.item = item;
        }

        // Gets the MailMessage item
        public final MailMessage getItem()
        {
            return item;
        }
}
