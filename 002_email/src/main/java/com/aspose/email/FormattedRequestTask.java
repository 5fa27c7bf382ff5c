/*
 * Holds a folder name and an item name and, when run, hands both to a TwoMailboxCommand, which
 * encodes each as a mailbox name and formats them into one command line.
 */
package com.aspose.email;

class FormattedRequestTask extends ImapOperation
{
	private final String folderName;
    private final String itemName;

	public FormattedRequestTask(IConnection client, String folderName, String itemName)
	{
		super(StringDecoder.decode(new byte[] { }), client);

		this.folderName = folderName;
		this.itemName = itemName;
	}

	public FormattedRequestTask(EmailClient client, String folderName, String itemName)
	{
		super(StringDecoder.decode(new byte[] { }), client);

		this.folderName = folderName;
		this.itemName = itemName;
	}

	@Override
	void run()
	{
		new TwoMailboxCommand(this, folderName, itemName).execute();
	}
}
