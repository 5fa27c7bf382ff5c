/*
 * Client operation that selects a named folder and stores the resulting folder information as its
 * result; the three constructors differ only in the connection object given to the base class.
 */
package com.aspose.email;

class SubfolderLoader extends ClientOperation {
    private final String folderName;

    public SubfolderLoader(IConnection connection, String folderName) {
        super(StringDecoder.decode(new byte[]{}), connection);
        this.folderName = folderName;
    }

    public SubfolderLoader(
            EmailClient emailClient, String folderName) {
        super(StringDecoder.decode(new byte[]{}), emailClient);
        this.folderName = folderName;
    }

    public SubfolderLoader(ImapSession session, String folderName) {
        super(StringDecoder.decode(new byte[]{}), session);
        this.folderName = folderName;
    }

    @Override
    void execute() {
        // The select command runs synchronously, so the result is set only if run returns without
        // throwing.
        ImapSelectCommand command =
                new ImapSelectCommand(this, this.folderName);
        command.run();
        setResult(command.getFolderInfo());
    }
}
