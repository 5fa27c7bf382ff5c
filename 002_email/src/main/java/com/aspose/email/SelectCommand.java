package com.aspose.email;

class SelectCommand extends HeaderItem {

    private final ItemList mailbox;

    public ItemList getMailbox() {
        return mailbox;
    }

    public SelectCommand(String mailboxName) {
        this(new ItemList(mailboxName));
    }

    public SelectCommand(ItemList mailbox) {
        super(SELECT);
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
