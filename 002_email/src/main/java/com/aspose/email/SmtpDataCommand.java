/*
 * Sends a message over an SMTP connection in steps tracked by a state field. The first
 * waitAndAdvance moves state 0 to 1. In state 1, writeBody sends the command line, and
 * processReply expects 354 and moves to state 2. In state 2, writeBody sends the optional stream,
 * the body, a line break, a lone "." and a final line break; processReply then expects 250 and
 * moves to state 3. Any other reply code, or a call in a state the method does not handle, raises
 * SmtpException.
 */
package com.aspose.email;
import com.aspose.email.internal.text.TextEncoding;

import com.aspose.email.system.io.Stream;

/**
 * SMTP command that announces a message and then sends its body.
 *
 */
class SmtpDataCommand extends SmtpCommand {
    /**
     * Steps through 0, 1, 2 and 3. It is volatile, so a write made on one thread is visible to
     * reads on other threads.
     */
    private volatile int state = 0;

    private volatile byte[] body;

    private Stream stream;

    /**
     * Initializes a new instance of the <see cref="SmtpDataCommand" /> class.
     *
     **/
    public SmtpDataCommand(ImapSession session, byte[] data) {
        super(StringDecoder.decode(new byte[]{}), session);
        this.body = data;
    }

    /**
     * Waits for the current state to complete and then advances the state.
     *
     **/
    @Override
    public void waitAndAdvance() {
        // Blocks until the ready event is signalled, and only then looks at the state.
        readyEvent.waitOne();
        switch (this.state) {
            case 0:
                // Resetting the event makes the next call wait for a fresh signal.
                this.state = 1;
                readyEvent.reset();
                break;
            case 1:
                // Processing the reply here also moves the state on. State 3, reached after the
                // last reply, is not handled and throws.
                processReply();
                break;
            case 2:
                break;
            default:
                throw new SmtpException("Unexpected error arisen while operation executing");
        }
    }

    /**
     * Writes the command or the message body, depending on the state.
     *
     **/
    @Override
    public void writeBody() {

        ByteArrayWriter buffer = new ByteArrayWriter();
        switch (this.state) {
            case 1:
                buffer.writeString(this.getCommandText());
                buffer.writeBytes(lineBreak);
                getConnection().write(buffer.toByteArray());
                break;
            case 2:
                // The command is marked in progress before any body bytes are written.
                setInProgress(true);
                // A stream, when one is set, is written ahead of the byte body.
                if (this.stream != null) {
                    getConnection().writeStream(this.stream);
                }
                getConnection().write(this.body);
                getConnection().write(lineBreak);
                // A lone "." on its own line ends the message data.
                getConnection().write(com.aspose.email.internal.text.TextEncoding.getDefault().getBytes("."));
                getConnection().write(lineBreak);
                break;
            default:
                throw new SmtpException("Unexpected error arisen while operation executing");
        }
    }

    /**
     * Process reply after executing this command.
     *
     **/
    @Override
    public void processReply() {
        // The base handling runs first, and the checks below use the reply code it leaves behind.
        super.processReply();

        switch (this.state) {
            case 1:
                getConnection().trace(StringDecoder.decode(new byte[]{}) + getReplyCode());

                // The state advances before the code is checked, so a rejected reply still leaves
                // the command in state 2.
                this.state = 2;
                switch (getReplyCode()) {
                    case 354:
                        return;
                    default:
                        // A code below 400 other than 354 is treated as a protocol violation.
                        // Codes of 400 and above are raised with the server's code and reply text.
                        if (getReplyCode() < 400) {
                            throw new SmtpException("The server committed a protocol violation.", getReplyText());
                        }
                        throw new SmtpException(
                                getReplyCode(),
                                getReplyText(),
                                true);
                }
            case 2:
                getConnection().trace(StringDecoder.decode(new byte[]{}) + getReplyCode());

                // Only 250 accepts the message body. The state is already 3 when an error is
                // thrown.
                this.state = 3;
                switch (getReplyCode()) {
                    case 250:
                        return;
                    default:
                        if (getReplyCode() < 400) {
                            throw new SmtpException("The server committed a protocol violation.", getReplyText());
                        }
                        throw new SmtpException(
                                getReplyCode(),
                                getReplyText(),
                                true);
                }
            default:
                throw new SmtpException("Unexpected error arisen while operation executing");
        }
    }

}
