package com.aspose.email;

import com.aspose.email.system.collections.specialized.StringDictionary;

/**
 * Formats a message for saving: writes its headers into its body by the format templates.
 */
interface IMessageFormatter
{
    /** Gets the format templates by template name. */
    StringDictionary getFormatTemplates();

    /** Writes the formatted headers of the message into its body. */
    void format(MailMessage message);
}
