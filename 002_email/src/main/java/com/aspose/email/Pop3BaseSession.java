/*
 * Base for POP3 operations; it narrows the generic session and context accessors to their POP3
 * types. The getContext and getBaseSession overrides route back through the typed getters, so both
 * forms return the same objects. The casts throw ClassCastException when the underlying objects
 * are not POP3 ones.
 */
package com.aspose.email;

abstract class Pop3BaseSession extends ImapSession {
	public Pop3BaseSession(String description, ClientSession session) {
		super(description, session);
	}

	public Pop3BaseSession(String description, IConnection connection) {
		super(description, connection);
	}

	public Pop3BaseSession(String description, EmailClient client) {
		super(description, client);
	}

	public Pop3BaseSession(String description, Pop3BaseSession session) {
		super(description, session);
	}

	public Pop3Session2 getSession() {
		return (Pop3Session2) super.getBaseSession();
	}

	public Pop3ClientContext getPop3Context() {
		return (Pop3ClientContext) super.getContext();
	}

	@Override
	public ConnectionPool getContext() {
		return getPop3Context();
	}

	@Override
	public ClientSession getBaseSession() {
		return getSession();
	}
}
