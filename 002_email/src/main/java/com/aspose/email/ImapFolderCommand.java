/*
 * Operation that runs one of two folder steps, chosen by the select flag given at construction:
 * ImapSelectCommand2 when the flag is true, ImapFolderInitializer otherwise, each built on this
 * operation.
 */
package com.aspose.email;

class ImapFolderCommand extends com.aspose.email.ImapOperation
{

       private boolean useSelect;

        /**
         * Takes its connection from the state's owner and also adopts that state; the other
         * constructors do not call setState.
         */
        public ImapFolderCommand(OperationState state, boolean select) {
        super(StringDecoder.decode(new byte[]{}), state.getOwner().getConnection());
            super.setState(state);
            this.useSelect = select;
        }

        public ImapFolderCommand(IConnection connection, boolean select) {
        super(StringDecoder.decode(new byte[]{}), connection);
            this.useSelect = select;
        }

        public ImapFolderCommand(EmailClient emailClient, boolean select) {
        super(StringDecoder.decode(new byte[]{}), emailClient);
            this.useSelect = select;
        }

        @Override
    void execute() {
        (this.useSelect ? new ImapSelectCommand2(this) : new ImapFolderInitializer(this)).run();
    }
}
