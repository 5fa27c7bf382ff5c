package com.aspose.email;

class ExamineCommand extends HeaderItem {
	private final ItemList mailbox;

	public ItemList getMailbox() {
		return mailbox;
	}
	
	public ExamineCommand(String mailboxName) {
		this(new ItemList(mailboxName));
	}

	public ExamineCommand(ItemList mailbox) {
		super(EXAMINE);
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
