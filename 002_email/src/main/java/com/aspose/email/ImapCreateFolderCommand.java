/*
 * Operation that creates one folder. Either constructor records the folder name, and execute hands
 * it to a new ImapCreateFolderRequest built on this operation, then runs that request.
 */
package com.aspose.email;

class ImapCreateFolderCommand extends ImapOperation
{
	private final String folderName;

    public ImapCreateFolderCommand(IConnection connection, String folderName)
    {
        super(StringDecoder.decode(new byte[]{}), connection);
        this.folderName = folderName;
    }

    public ImapCreateFolderCommand(EmailClient client, String folderName)
    {
        super(StringDecoder.decode(new byte[]{}), client);
        this.folderName = folderName;
    }

    @Override
	void execute()
    {
    	new ImapCreateFolderRequest(this, this.folderName).run();
    }

}
