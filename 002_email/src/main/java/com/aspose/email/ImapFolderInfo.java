/*
 * Holds the state reported for one IMAP folder: attribute flags, message counts, UID and
 * modification-sequence data, the hierarchy delimiter and two flag lists. Most values have a
 * public getter and a package-private setter, so code outside the package can read them but not
 * change them. Instances are created only inside the package, because the one constructor is
 * package-private.
 */
package com.aspose.email;

import com.aspose.email.system.collections.specialized.StringCollection;

/**
 Contains information about an Imap folder.
*/
public final class ImapFolderInfo {
    /**
     * Public constant whose text is decoded once, when the class loads.
     */
    public static final String IN_BOX = StringDecoder.decode(new byte[]{});

    /**
     * Starts true, unlike the other boolean fields, so a folder counts as selectable until a
     * setter says otherwise.
     */
    private boolean selectable = true;
    private boolean marked;
    private boolean hasChildren;
    private boolean remote;
    private boolean subscribed;
    private boolean nonExistent;
    private int folderType = 0;
    private int totalMessageCount;
    private int recentMessageCount;
    private String hierarchyDelimiter;
    private String name;

    /**
     * A long can hold any unsigned 32-bit value without going negative, which an int cannot; the
     * same applies to validityId and highestModSequence.
     */
    private long uidNext;

    private long validityId;

    private boolean uidNotSticky;

    private boolean noModSeq;

    private long highestModSequence;

    public final boolean getSelectable() {
        return selectable;
    }
    final void setSelectable(boolean value) {
        this.selectable = value;
    }

    public final boolean getMarked() {
        return marked;
    }
    final void setMarked(boolean value) {
        marked = value;
    }
    public final boolean hasChildren() {
        return hasChildren;
    }
    final void setHasChildren(boolean value) {
        hasChildren = value;
    }

    public final int getFolderType() {
        return folderType;
    }
    final void setFolderType(int value) {
        folderType = value;
    }

    public final boolean getRemote() {
        return remote;
    }
    final void setRemote(boolean value) {
        remote = value;
    }

    public final boolean getSubscribed() {
        return subscribed;
    }
    final void setSubscribed(boolean value) {
        subscribed = value;
    }

    public final boolean getNonExistent() {
        return nonExistent;
    }
    final void setNonExistent(boolean nonExistent) {
        this.nonExistent = nonExistent;
    }

    public final boolean getNoInferiors() {
        return noInferiors;
    }
    final void setNoInferiors(boolean noInferiors) {
        this.noInferiors = noInferiors;
    }

    public final String getName() {
        return name;
    }
    final void setName(String value) {
        name = value;
    }

    public final int getNewMessageCount() {
        return newMessageCount;
    }
    final void setNewMessageCount(int newMessageCount) {
        this.newMessageCount = newMessageCount;
    }

    /**
     * This value has no setter, so it can only change from inside this class.
     */
    public final boolean getReadOnly() {
        return readOnly;
    }

    public final int getRecentMessageCount() {
        return recentMessageCount;
    }
    final void setRecentMessageCount(int value) {
        recentMessageCount = value;
    }

    public final int getTotalMessageCount() {
        return totalMessageCount;
    }
    final void setTotalMessageCount(int value) {
        totalMessageCount = value;
    }

    public final long getValidityId() {
        return validityId;
    }
    final void setValidityId(long value) {
        validityId = value;
    }

    public final boolean getUidNotSticky() {
        return uidNotSticky;
    }
    final void setUidNotSticky(boolean value) {
        uidNotSticky = value;
    }

    public final boolean getNoModSeq() {
        return noModSeq;
    }
    final void setNoModSeq(boolean value) {
        noModSeq = value;
    }
    public final long getHighestModSequence() {
        return highestModSequence;
    }
    final void setHighestModSequence(long value) {
        highestModSequence = value;
    }

    public final long getUIDNext() {
        return uidNext;
    }
    final void setUIDNext(long value) {
        uidNext = value;
    }

    final String getHierarchyDelimiter() {
        return hierarchyDelimiter;
    }
    final void setHierarchyDelimiter(String value) {
        hierarchyDelimiter = value;
    }

    /**
     * Created once per instance and returned by reference, so package code fills the list in
     * place; permanentFlags works the same way.
     */
    private StringCollection flags = new StringCollection();

    final StringCollection getFlags() {
        return flags;
    }

    private StringCollection permanentFlags = new StringCollection();
    final StringCollection getPermanentFlags() {
        return permanentFlags;
    }

    /**
     * These fields are declared after the accessors that use them, which Java allows. They start
     * at 0 or false.
     */
    private int newMessageCount;
    private boolean readOnly;
    private boolean noInferiors;

    /**
     * The name is stored as given, null included, and toString returns it unchanged.
     */
    ImapFolderInfo(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return getName();
    }
}
