/*
 * Maps a message number to its uid. If getConnection3 on the session is null, a Pop3UidlCommand
 * runs first. The result is the uid from lookupUid, or null if getConnection3 is still null.
 */
package com.aspose.email;

class Pop3MessageByIndexRequest extends Pop3BaseSession {

	private final int messageNumber ;

	public Pop3MessageByIndexRequest(IConnection connection, int messageNumber) {
		super(StringDecoder.decode(new byte[]{}), connection);
		this.messageNumber = messageNumber;
	}

	public Pop3MessageByIndexRequest(EmailClient client, int messageNumber) {
		super(StringDecoder.decode(new byte[]{}), client);
		this.messageNumber = messageNumber;
	}

	@Override
	void execute() {
		Pop3Session2 session = getSession();
		if (session.getConnection3() == null) {
			new Pop3UidlCommand(this).run();
        }
        setResult(session.getConnection3() == null ? null : session.getConnection3().lookupUid(messageNumber));
    }
}
