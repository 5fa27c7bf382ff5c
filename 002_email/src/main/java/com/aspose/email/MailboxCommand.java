/*
 * Sends an IMAP command with a mailbox and a pattern argument. When either argument is not ASCII,
 * both are encoded in the server's charset. execute writes the exact bytes to the session along
 * with a separate text form for logging, in which the pattern is masked. checkResponse sets the
 * client state to 1 when the final response has offset 1.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.text.TextBuffer;

class MailboxCommand extends ImapCommand2 {
    private final String pattern;
    private final String mailbox;

    public MailboxCommand(ImapSession session, String mailbox, String pattern) {
        super(StringDecoder.decode(new byte[]{}), session);
        this.mailbox = mailbox;
        // Quoting happens once, at construction, so execute and getCommandText both see the quoted
        // pattern.
        this.pattern = quoteIfNeeded(pattern);
    }

    private static String quoteIfNeeded(String value) {
        // A null or empty pattern is passed through unchanged. Only values that contain '(', ')'
        // or '*' are reformatted.
        if (StringHelper.isNullOrEmpty(value)) {
            return value;
        }
        return value.contains("(") || value.contains(")") || value.contains("*") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                ? StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{value})
                : value;
    }

    @Override
    public void execute() {
        try {
            // The default encoding is used when both values are ASCII.
            byte[] m = TextEncoding.getDefault().getBytes(this.mailbox);
            byte[] p = TextEncoding.getDefault().getBytes(this.pattern);
            // If either value is non-ASCII, both are wrapped in double quotes and encoded with the
            // mailbox's charset name, or with the fallback name when that is null.
            if (!ServerEndpoint.isAscii(this.mailbox) || !ServerEndpoint.isAscii(this.pattern)) {
                String serverCharsetName = getMailbox().getEncodingName();
                if (serverCharsetName == null) {
                    serverCharsetName = StringDecoder.decode(new byte[]{});
                }
                m = TextEncoding.getEncoding(serverCharsetName).getBytes("\"" + this.mailbox + "\"");
                p = TextEncoding.getEncoding(serverCharsetName).getBytes("\"" + this.pattern + "\"");
            }

            ByteArrayWriter buf = new ByteArrayWriter();
            // Wire layout: mailbox name, space, command name, space, mailbox bytes, space, pattern
            // bytes, line terminator.
            buf.writeString(getMailboxName()).writeChar(' ').writeString(getCommandName()).writeChar(' ').writeBytes(m)
                    .writeChar(' ').writeBytes(p).writeBytes(lineTerminator);

            // Parallel text passed to send as its second argument. The mailbox appears as given,
            // and the pattern is replaced by hiddenText unless showCredentialsInLog is set.
            TextBuffer str = new TextBuffer();
            str.append(getMailboxName()).appendChar(' ').append(getCommandName()).appendChar(' ').append(this.mailbox).appendChar(' ')
                    .append(EmailClient.showCredentialsInLog ? this.pattern : Formatter.hiddenText)
                    .append(StringDecoder.decode(new byte[]{}));

            getSession().send(buf.toByteArray(), str.toString());
        } catch (RuntimeException ie) {
            throw new ImapException("An error has arisen while command is sent.", ie);
        } finally {
            // Marks the command as sent even when encoding or sending failed.
            setSent(true);
        }
    }

    @Override
    public String getCommandText() {
        return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{this.mailbox, this.pattern});
    }

    @Override
    public void checkResponse() {
        super.checkResponse();
        // Runs after the base checks, and only if a final response exists.
        if (getFinalResponse() != null && getFinalResponse().getOffset() == 1) {
            getClient().setState(1);
        }
    }
}
