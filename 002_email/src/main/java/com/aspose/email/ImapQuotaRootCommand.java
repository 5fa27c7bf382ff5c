/*
 * A command that asks for the quota roots of one folder: execute runs an ImapQuotaRootRequest with
 * this command as its session and stores the resulting ImapQuotaRoot array.
 */
package com.aspose.email;

class ImapQuotaRootCommand extends ImapCommand1 {

	private final String folder ;

	public ImapQuotaRootCommand(IConnection connection, String currentFolder) {
		super(StringDecoder.decode(new byte[]{}), connection);
		this.folder = currentFolder;
	}

	public ImapQuotaRootCommand(EmailClient client, String folder) {
		super(StringDecoder.decode(new byte[]{}), client);
		this.folder = folder;
	}

	@Override
	void execute() {
		ImapQuotaRootRequest request = new ImapQuotaRootRequest(this, folder);
		request.run();
		setResult(request.getQuotaRoots());
	}
}
