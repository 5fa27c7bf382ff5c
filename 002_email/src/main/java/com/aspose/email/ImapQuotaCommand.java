/*
 * A command that asks for the quotas of one folder: execute runs an ImapQuotaRequest with this
 * command as its session and stores the parsed quota array as the result.
 */
package com.aspose.email;

class ImapQuotaCommand extends ImapCommand1 {

	private final String folder ;

	public ImapQuotaCommand(IConnection connection, String currentFolder) {
		super(StringDecoder.decode(new byte[]{}), connection);
		this.folder = currentFolder;
	}

	public ImapQuotaCommand(EmailClient client, String folder) {
		super(StringDecoder.decode(new byte[]{}), client);
		this.folder = folder;
	}

	@Override
	void execute() {
		ImapQuotaRequest request = new ImapQuotaRequest(this, folder);
		request.run();
		setResult(request.getQuotas());
	}
}
