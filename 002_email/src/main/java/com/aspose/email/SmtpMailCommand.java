/*
 * Sends an SMTP command line made of the command name, a separator and the argument text. The
 * reply must carry code 250.
 */
package com.aspose.email;

class SmtpMailCommand extends SmtpCommand {
    public SmtpMailCommand(ImapSession session, String arguments) {
        super(StringDecoder.decode(new byte[]{}), session, arguments);
    }

    @Override
    public void execute() {
        ByteArrayWriter command = new ByteArrayWriter();
        command.writeString(this.getCommandName());
        command.writeString(StringDecoder.decode(new byte[]{}));
        command.writeString(this.getCommandText());
        command.writeBytes(this.lineTerminator);
        // Writes the raw bytes straight to the connection and then marks the command as sent.
        getConnection().write(command.toByteArray());
        this.setSent(true);
    }

    @Override
    public void checkResponse() {
        super.checkResponse();
        switch (getStatusCode()) {
            case 250:
                break;
            default:
                // Any code other than 250 fails. Below 400, for example 354, it is reported as a
                // protocol violation. From 400 up, for example 451, the code and text are passed
                // into the SmtpException.
                if (getStatusCode() < 400) {
                    throw new SmtpException("The server committed a protocol violation.", this.getResponseText());
                } else {
                    throw new SmtpException(getStatusCode(), this.getResponseText(), true);
                }
        }
    }
}
