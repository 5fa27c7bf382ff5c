/*
 * IMAP operation that sends client identification: run builds an ImapIdentifyCommand from this
 * operation and the stored info, executes it, and stores the command's result as the operation's
 * result. It can be created over a connection or an EmailClient.
 */
package com.aspose.email;

class ImapIdOperation extends ImapOperation {
    public ImapIdOperation(IConnection connection, ImapIdentificationInfo identification) {
        super(StringDecoder.decode(new byte[]{}), connection);
        identificationInfo = identification;
    }

    public ImapIdOperation(EmailClient client, ImapIdentificationInfo identification) {
        super(StringDecoder.decode(new byte[]{}), client);
        identificationInfo = identification;
    }

    private final ImapIdentificationInfo identificationInfo;

    @Override
    void run() {
        ImapIdentifyCommand identifyCommand = new ImapIdentifyCommand(this, identificationInfo);
        identifyCommand.execute();
        setResult(identifyCommand.getResult());
    }
}
