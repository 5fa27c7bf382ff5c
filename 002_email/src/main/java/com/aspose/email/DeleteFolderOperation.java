/*
 * Stores a folder name and can be built from a connection, an email client or an IMAP session.
 * execute creates a DeleteFolderCommand from this operation and the stored name, then runs it
 * synchronously.
 */
package com.aspose.email;

class DeleteFolderOperation extends ImapOperation {
    private final String folderName;

    public DeleteFolderOperation(IConnection connection, String folderName) {
        super(StringDecoder.decode(new byte[] {}), connection);
        this.folderName = folderName;
    }

    public DeleteFolderOperation(EmailClient emailClient, String folderName) {
        super(StringDecoder.decode(new byte[] {}), emailClient);
        this.folderName = folderName;
    }

    public DeleteFolderOperation(ImapSession imapSession, String folderName) {
        super(StringDecoder.decode(new byte[] {}), imapSession);
        this.folderName = folderName;
    }

    @Override
    void execute() {
        DeleteFolderCommand command = new DeleteFolderCommand(this, folderName);
        command.run();
    }
}
