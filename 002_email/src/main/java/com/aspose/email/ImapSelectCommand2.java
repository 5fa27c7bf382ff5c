/*
 * Runs the base command, then sets the client's connection state to 1 and clears its current
 * folder.
 */
package com.aspose.email;

class ImapSelectCommand2 extends ImapCommand2 {

    public ImapSelectCommand2(ImapSession session) {
        super(StringDecoder.decode(new byte[]{}), session);
    }

    @Override
    public void execute() {
        super.execute();
        this.getClient().setConnectionState(1);

        // reset the current folder
        this.getClient().setCurrentFolder((ImapFolderInfo)null);
    }
}
