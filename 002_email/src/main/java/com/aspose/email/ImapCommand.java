/*
 * ImapCommand holds one of four argument sets: options only, a mailbox, a username and password
 * pair, or a list of uids. commandKind records which set was given. Each set has three
 * constructors, one per target (connection, client or session), and each passes a decoded text and
 * that target to the base class. When run, execute requires a selected folder. It then starts an
 * AsyncTextHeaderField over the stored arguments if the client context enables extended commands;
 * otherwise runDefault starts a DelayedAsyncOperation with the options.
 */
package com.aspose.email;

class ImapCommand extends ImapCommandBase {

    /**
     * Set by the constructor used: 0 for options, 1 for mailbox, 2 for username and password, 3
     * for uids. execute switches on it, and kind 0 always takes the default path.
     */
    private final int commandKind;
    private String mailbox;
    private String username;
    private String password;
    private Iterable<String> uids;
    /**
     * Only the options constructors set this; the other kinds leave it at 0, which runDefault then
     * passes on.
     */
    private int options;

    /**
     * Delegates to the session and options constructor with options 0.
     */
    public ImapCommand(ImapSession session) {
        this(session, 0);
    }

    public ImapCommand(IConnection connection, int options) {
        super(StringDecoder.decode(new byte[]{}), connection);
        this.commandKind = 0;
        this.options = options;
    }

    public ImapCommand(EmailClient client, int options) {
        super(StringDecoder.decode(new byte[]{}), client);
        this.commandKind = 0;
        this.options = options;
    }

    public ImapCommand(ImapSession session, int options) {
        super(StringDecoder.decode(new byte[]{}), session);
        this.commandKind = 0;
        this.options = options;
    }

    public ImapCommand(IConnection connection, String mailbox) {
        super(StringDecoder.decode(new byte[]{}), connection);
        this.commandKind = 1;
        this.mailbox = mailbox;
    }

    public ImapCommand(EmailClient client, String mailbox) {
        super(StringDecoder.decode(new byte[]{}), client);
        this.commandKind = 1;
        this.mailbox = mailbox;
    }

    public ImapCommand(ImapSession session, String mailbox) {
        super(StringDecoder.decode(new byte[]{}), session);
        this.commandKind = 1;
        this.mailbox = mailbox;
    }

    public ImapCommand(IConnection connection, String username, String password) {
        super(StringDecoder.decode(new byte[]{}), connection);
        this.commandKind = 2;
        this.username = username;
        this.password = password;
    }

    public ImapCommand(EmailClient client, String username, String password) {
        super(StringDecoder.decode(new byte[]{}), client);
        this.commandKind = 2;
        this.username = username;
        this.password = password;
    }

    public ImapCommand(ImapSession session, String username, String password) {
        super(StringDecoder.decode(new byte[]{}), session);
        this.commandKind = 2;
        this.username = username;
        this.password = password;
    }

    public ImapCommand(IConnection connection, Iterable<String> uids) {
        super(StringDecoder.decode(new byte[]{}), connection);
        this.commandKind = 3;
        this.uids = uids;
    }

    public ImapCommand(EmailClient client, Iterable<String> uids) {
        super(StringDecoder.decode(new byte[]{}), client);
        this.commandKind = 3;
        this.uids = uids;
    }

    public ImapCommand(ImapSession session, Iterable<String> uids) {
        super(StringDecoder.decode(new byte[]{}), session);
        this.commandKind = 3;
        this.uids = uids;
    }

    @Override
    void execute() {
        // Every kind fails here with AsposeInvalidOperationException while no folder is selected,
        // before any operation is started.
        if (this.getState().getSelectedFolder() == null) {
            throw new AsposeInvalidOperationException(StringDecoder.decode(new byte[]{}));
        } else {
            switch (this.commandKind) {
                case 1:
                    // The extended-commands flag may be null; null and false both send the command
                    // down the default path.
                    if (this.getClientContext().getUseExtendedCommands() == null || this.getClientContext().getUseExtendedCommands() != true) {
                        this.runDefault();
                        break;
                    }

                    (new AsyncTextHeaderField(this, this.mailbox)).start();
                    break;
                case 2:
                    if (this.getClientContext().getUseExtendedCommands() == null || this.getClientContext().getUseExtendedCommands() != true) {
                        this.runDefault();
                        break;
                    }

                    (new AsyncTextHeaderField(this, this.username, this.password)).start();
                    break;
                case 3:
                    if (this.getClientContext().getUseExtendedCommands() == null || this.getClientContext().getUseExtendedCommands() != true) {
                        this.runDefault();
                        break;
                    }

                    (new AsyncTextHeaderField(this, this.uids)).start();
                    break;
                default:
                    this.runDefault();
            }
        }
    }

    public final void runDefault() {
        (new DelayedAsyncOperation(this, this.options)).start();
    }
}
