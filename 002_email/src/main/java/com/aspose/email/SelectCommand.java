/*
 * A header item keyed by token04 whose value is the text of the mailbox StringList, written
 * without a separator. A single name is wrapped in a StringList first.
 */
package com.aspose.email;

class SelectCommand extends HeaderItem {

    private final StringList mailbox;

    public StringList getMailbox() {
        return mailbox;
    }

    public SelectCommand(String mailboxName) {
        this(new StringList(mailboxName));
    }

    public SelectCommand(StringList mailbox) {
        super(token04);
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
