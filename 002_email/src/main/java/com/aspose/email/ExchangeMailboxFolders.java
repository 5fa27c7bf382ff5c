/*
 * Keeps one entry object per well-known mailbox folder and serves each folder's URI through the
 * ExchangeMailboxInfo accessors. Those accessors read and write the entry's type value rather than
 * a separate string field. The entries are built once with the instance and never replaced, so
 * every getter, setter and getFolders call works on the same thirteen objects. getFolders hands
 * out twelve of them in a fixed order, calendar first and root last, so callers can walk the
 * folders as a group while the accessors address one folder by name.
 */
package com.aspose.email;

class ExchangeMailboxFolders extends ExchangeMailboxInfo
{

    /**
     * Each entry gets its name and first type from the decoded values here; the accessors below
     * only ever call setType, so the name part stays as built.
     */
    private EmailAddressEntry CalendarFolder = new EmailAddressEntry(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
    private EmailAddressEntry ContactsFolder = new EmailAddressEntry(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
    private EmailAddressEntry DeletedItemsFolder = new EmailAddressEntry(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
    private EmailAddressEntry DraftsFolder = new EmailAddressEntry(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
    private EmailAddressEntry InboxFolder = new EmailAddressEntry(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
    private EmailAddressEntry JournalFolder = new EmailAddressEntry(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
    private EmailAddressEntry NotesFolder = new EmailAddressEntry(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
    private EmailAddressEntry OutboxFolder = new EmailAddressEntry(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
    private EmailAddressEntry SentItemsFolder = new EmailAddressEntry(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
    private EmailAddressEntry TasksFolder = new EmailAddressEntry(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
    private EmailAddressEntry SubmissionFolder = new EmailAddressEntry(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
    private EmailAddressEntry RootFolder = new EmailAddressEntry(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
    private EmailAddressEntry JunkEmailFolder = new EmailAddressEntry(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

    /**
     * Nothing to do here, since every folder entry is created by its field initializer before this
     * body runs.
     */
    public ExchangeMailboxFolders() {
    }

    // the junk e-mail folder is not part of this list
    final EmailAddressEntry[] getFolders() {
        // A fresh array is built per call, so replacing or reordering its slots does not affect
        // this object. Its elements are the live entries, though: calling setType on the fifth
        // slot, for example, changes what getInboxUri returns.
        return new EmailAddressEntry[]{CalendarFolder,
                ContactsFolder,
                DeletedItemsFolder,
                DraftsFolder,
                InboxFolder,
                JournalFolder,
                NotesFolder,
                OutboxFolder,
                SentItemsFolder,
                TasksFolder,
                SubmissionFolder,
                RootFolder};
    }

    /**
     * This pair sets the pattern for all the URI accessors below: the getter returns the folder
     * entry's type and the setter overwrites it with no check, so a null value is stored as given.
     */
    @Override
    public String getCalendarUri() {
        return CalendarFolder.getType();
    }

    @Override
    public void setCalendarUri(String value) {
        CalendarFolder.setType(value);
    }

    @Override
    public String getContactsUri() {
        return ContactsFolder.getType();
    }

    @Override
    public void setContactsUri(String value) {
        ContactsFolder.setType(value);
    }

    @Override
    public String getDeletedItemsUri() {
        return DeletedItemsFolder.getType();
    }

    @Override
    public void setDeletedItemsUri(String value) {
        DeletedItemsFolder.setType(value);
    }

    @Override
    public String getDraftsUri() {
        return DraftsFolder.getType();
    }

    @Override
    public void setDraftsUri(String value) {
        DraftsFolder.setType(value);
    }

    @Override
    public String getInboxUri() {
        return InboxFolder.getType();
    }

    @Override
    public void setInboxUri(String value) {
        InboxFolder.setType(value);
    }

    @Override
    public String getJournalUri() {
        return JournalFolder.getType();
    }

    @Override
    public void setJournalUri(String value) {
        JournalFolder.setType(value);
    }

    /**
     * Submission is addressed here among the others, but it sits eleventh in the getFolders array,
     * after tasks and before root.
     */
    @Override
    public String getSubmissionUri() {
        return SubmissionFolder.getType();
    }

    @Override
    public void setSubmissionUri(String value) {
        SubmissionFolder.setType(value);
    }

    @Override
    public String getNotesUri() {
        return NotesFolder.getType();
    }

    @Override
    public void setNotesUri(String value) {
        NotesFolder.setType(value);
    }

    @Override
    public String getOutboxUri() {
        return OutboxFolder.getType();
    }

    @Override
    public void setOutboxUri(String value) {
        OutboxFolder.setType(value);
    }

    @Override
    public String getRootUri() {
        return RootFolder.getType();
    }

    @Override
    public void setRootUri(String value) {
        RootFolder.setType(value);
    }

    @Override
    public String getSentItemsUri() {
        return SentItemsFolder.getType();
    }

    @Override
    public void setSentItemsUri(String value) {
        SentItemsFolder.setType(value);
    }

    @Override
    public String getTasksUri() {
        return TasksFolder.getType();
    }

    @Override
    public void setTasksUri(String value) {
        TasksFolder.setType(value);
    }

    /**
     * These two are the only way to reach the junk entry's URI, because getFolders leaves that
     * entry out.
     */
    @Override
    public String getJunkeMailsUri() {
        return JunkEmailFolder.getType();
    }

    @Override
    public void setJunkeMailsUri(String value) {
        JunkEmailFolder.setType(value);
    }
}
