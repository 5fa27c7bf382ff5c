/*
 * Stores one URI string per mailbox folder. It overrides each ExchangeMailboxInfo getter and
 * setter with a plain read or write of its own field. Nothing is checked or derived, and every URI
 * is null until it is set.
 */
package com.aspose.email;

class MailboxFolderUris extends ExchangeMailboxInfo {

    /**
     * calendarUri has package access, unlike the other fields, so code in this package can read or
     * write it without the accessors.
     */
    String calendarUri;
    private String tasksUri;
    private String sentItemsUri;
    private String rootUri;
    private String outboxUri;
    private String notesUri;
    private String submissionUri;
    private String journalUri;
    private String draftsUri;
    private String inboxUri;
    private String deletedItemsUri;
    private String contactsUri;
    private String junkMailsUri;

    public MailboxFolderUris() {
    }

    @Override
    public String getCalendarUri() {
        return calendarUri;
    }

    @Override
    public void setCalendarUri(String value) {
        calendarUri = value;
    }

    @Override
    public String getContactsUri() {
        return contactsUri;
    }

    @Override
    public void setContactsUri(String value) {
        contactsUri = value;
    }

    @Override
    public String getDeletedItemsUri() {
        return deletedItemsUri;
    }

    @Override
    public void setDeletedItemsUri(String value) {
        deletedItemsUri = value;
    }

    @Override
    public String getDraftsUri() {
        return draftsUri;
    }

    @Override
    public void setDraftsUri(String value) {
        draftsUri = value;
    }

    @Override
    public String getInboxUri() {
        return inboxUri;
    }

    @Override
    public void setInboxUri(String value) {
        inboxUri = value;
    }

    @Override
    public String getJournalUri() {
        return journalUri;
    }

    @Override
    public void setJournalUri(String value) {
        journalUri = value;
    }

    @Override
    public String getSubmissionUri() {
        return submissionUri;
    }

    @Override
    public void setSubmissionUri(String value) {
        submissionUri = value;
    }

    @Override
    public String getNotesUri() {
        return notesUri;
    }

    @Override
    public void setNotesUri(String value) {
        notesUri = value;
    }

    @Override
    public String getOutboxUri() {
        return outboxUri;
    }

    @Override
    public void setOutboxUri(String value) {
        outboxUri = value;
    }

    @Override
    public String getRootUri() {
        return rootUri;
    }

    @Override
    public void setRootUri(String value) {
        rootUri = value;
    }

    @Override
    public String getSentItemsUri() {
        return sentItemsUri;
    }

    @Override
    public void setSentItemsUri(String value) {
        sentItemsUri = value;
    }

    @Override
    public String getTasksUri() {
        return tasksUri;
    }

    @Override
    public void setTasksUri(String value) {
        tasksUri = value;
    }

    /**
     * The getter and setter below are backed by the junkMailsUri field.
     */
    @Override
    public String getJunkeMailsUri() {
        return junkMailsUri;
    }

    @Override
    public void setJunkeMailsUri(String value) {
        junkMailsUri = value;
    }
}
