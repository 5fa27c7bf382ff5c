/*
 * Reports a mailbox's message count and size. When syncFirst is true, a Pop3Session runs first.
 * Pop3StatCommand's message count, cast to int, and its mailbox size then form the Pop3MailboxInfo
 * result.
 */
package com.aspose.email;

class Pop3StatRequest extends Pop3BaseSession {

	private final boolean syncFirst ;

	public Pop3StatRequest(IConnection connection, boolean syncFirst) {
		super(StringDecoder.decode(new byte[]{}), connection);
		this.syncFirst = syncFirst;
	}

	public Pop3StatRequest(EmailClient client, boolean syncFirst) {
		super(StringDecoder.decode(new byte[]{}), client);
		this.syncFirst = syncFirst;
	}

	public Pop3StatRequest(Pop3BaseSession parent, boolean syncFirst) {
		super(StringDecoder.decode(new byte[]{}), parent);
		this.syncFirst = syncFirst;
	}

	@Override
	void execute() {
		if (syncFirst) {
			(new Pop3Session(this)).run();
        }
        Pop3StatCommand stat = new Pop3StatCommand(this);
        stat.run();
        setResult(new Pop3MailboxInfo((int)stat.getMessageCount(), stat.getMailboxSize()));
	}
}
