/*
 * Deletes a mailbox over an IMAP session. The constructor encodes the folder name for the wire,
 * sendRequest writes the command line, and onComplete clears the client's selected folder if it
 * matches the folder being deleted.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.types.TypeConverter;

class DeleteFolderCommand extends ImapCommand2 {
    private volatile String folderName;

    public DeleteFolderCommand(ImapSession session, String folderName) {
        super(StringDecoder.decode(new byte[] {}), session,
                MailboxNameCodec.encodeMailboxName(folderName));
        this.folderName = folderName;
    }

    public DeleteFolderCommand(String command, ImapSession session,
            String mailboxName) {
        super(command, session, mailboxName);
    }

    @Override
    public void sendRequest() {
        // Builds one line from the getMailboxName value, a space, the command name, a space, the
        // argument in double quotes and the line terminator. It sends the line in a single call
        // and then marks the command sent.
        ByteArrayWriter stream = new ByteArrayWriter();
        stream.writeString(getMailboxName());
        stream.writeChar(' ');
        stream.writeString(getCommandName());
        stream.writeChar(' ');
        stream.writeChar('"');
        stream.writeString(getArgument());
        stream.writeChar('"');
        stream.writeString(lineTerminator);
        getBaseSession().send(stream.toByteArray());
        setSent(true);
    }

    @Override
    public void onComplete() {
        super.onComplete();
        // After base completion, the selected folder is dropped when its trimmed name equals the
        // trimmed stored name, with null treated as empty. With the three-argument constructor
        // folderName stays null and is compared as an empty string.
        if (getClient().getSelectedFolder() != null
                && StringHelper.equalsWithComparison(
                        StringHelper.trim(
                                TypeConverter.valueOrDefault(getClient().getSelectedFolder().getName(), "")),
                        StringHelper.trim(TypeConverter.valueOrDefault(folderName, "")),
                        CodePageUtils.getMaxCharSize())) {
            getClient().setSelectedFolder((ImapFolderInfo) null);
        }
    }
}
