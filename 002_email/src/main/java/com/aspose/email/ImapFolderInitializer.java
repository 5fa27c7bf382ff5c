/*
 * Sets up an IMAP command whose initialization, after the base setup, resets the client's upload
 * state to mode 1, no current folder and not flagged.
 */
package com.aspose.email;

class ImapFolderInitializer extends ImapCommand2
{
    public ImapFolderInitializer(ImapSession session)
    {
        super(StringDecoder.decode(new byte[]{}), session);
    }

    @Override
    public void initialize()
    {
        super.initialize();
        getClient().setCurrentUploadMode(1);
        getClient().setCurrentFolderInfo((ImapFolderInfo) null);
        getClient().setCurrentUploadFlagged(false);
    }
}
