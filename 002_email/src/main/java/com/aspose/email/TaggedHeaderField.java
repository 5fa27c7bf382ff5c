/*
 * Base for IMAP commands that carry a numeric kind. appendHeader writes a single line made of the
 * mailbox name, the command name, the upper-cased HeaderKind name of the kind, and the subclass's
 * buildValue text, separated by single spaces and ended with lineEnding. It then sends the bytes
 * on the connection and marks the command as sent.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.EnumExtensions;

abstract class TaggedHeaderField extends ImapCommandBase {
    private final int kind;

    protected TaggedHeaderField(ImapSession session, int kind) {
        super(StringDecoder.decode(new byte[]{}), session);
        this.kind = kind;
    }

    public int getKind() {
        return this.kind;
    }

    @Override
    public void appendHeader() {
        ByteArrayWriter writer = new ByteArrayWriter();
        writer.writeString(this.getMailboxName());
        writer.writeChar(' ');
        writer.writeString(this.getCommandName());
        writer.writeChar(' ');
        // The int kind is looked up among the constants HeaderKind registers to get its name,
        // which is then upper-cased.
        writer.writeString(StringHelper.toUpperCase(EnumExtensions.toString(HeaderKind.class, this.getKind())));
        writer.writeChar(' ');
        writer.writeString(this.buildValue());
        writer.writeString(lineEnding);
        this.getConnection().send(writer.toByteArray());
        // setSent is called only after send returns, so a send that throws leaves the command
        // marked as unsent.
        this.setSent(true);
    }
}
