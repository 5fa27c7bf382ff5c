/*
 * A header item keyed by token05 whose value is the text of the mailbox StringList, written
 * without a separator. A single name is wrapped in a StringList first.
 */
package com.aspose.email;

class ExamineCommand extends HeaderItem {
	private final StringList mailbox;

	public StringList getMailbox() {
		return mailbox;
	}
	
	public ExamineCommand(String mailboxName) {
		this(new StringList(mailboxName));
	}

	public ExamineCommand(StringList mailbox) {
		super(token05);
		this.mailbox = mailbox;
	}

	@Override
	protected boolean hasSeparator() {
		return false;
	}

	@Override
	protected String getValue() {
		return getMailbox().toString();
	}
}
