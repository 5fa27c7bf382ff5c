/*
 * Sends a command with one argument while keeping that argument out of the log. The bytes sent
 * hold the name, a space, the argument and the line end. The logged text holds the name with
 * Formatter.EMPTY in place of the argument.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;

class MaskedArgumentCommand extends ArgumentCommand
{
    public MaskedArgumentCommand(ImapSession session, String mailbox)
    {
        super(StringDecoder.decode(new byte[]{}), session, mailbox);
    }

    @Override
    public void execute()
    {
        try
        {
            ByteArrayWriter byteWriter = new ByteArrayWriter();
            byteWriter.writeString(getCommandName()).writeChar(' ')
                    .writeString(getArgument()).writeString(lineEnd);
    
            // The logged text leaves the argument out
            TextBuffer textWriter = new TextBuffer();
            textWriter.append(getCommandName()).append(' ')
                    .append(Formatter.EMPTY).append(StringDecoder.decode(new byte[]{}));

            this.getBaseSession().writeLabeled(byteWriter.toByteArray(), textWriter.toString());
        }
        finally
        {
            // The command is marked complete in finally, so it is not left pending even when the
            // write throws.
            this.setCompleted(true);
        }
    }
}
