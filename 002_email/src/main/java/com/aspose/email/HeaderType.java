/*
 * A fixed set of header kinds, built as static instances, each identified by a GuidHolder key and
 * handed out through static getters. Equality and hashing use that key alone. A static dictionary,
 * filled in the static block at the end, maps each instance to its display text. toString looks an
 * instance up in that dictionary and otherwise falls back to a bracketed form of the key. Java
 * runs the static field initializers and the static block in textual order, so all instances exist
 * before the dictionary is filled.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.GuidHolder;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.collections.generic.Dictionary;

/**
 * <p>Contains all MIME header types.</p>
 */
public final class HeaderType {
    /**
     * <p>Initializes a new instance of the {@code HeaderType} class.</p>
     *
     * @param state The state key.
     */
    private HeaderType(GuidHolder state) {
        // The field initializer has already given state a fresh holder when this body runs, so
        // copyTo has a target; the instance never stores the argument reference itself.
        state.copyTo(this.state);
    }

    /**
     * <p>Determines whether the specified {@code Object} is equal to this instance.</p>
     *
     * @param obj The {@code Object} to compare with this instance.
     * @return {@code true} if the specified {@code Object} is equal to this instance; otherwise, {@code false}.
     */
    @Override
    public boolean equals(Object obj) {
        // When the cast gives null, the method returns false before reading type.state, which
        // would otherwise throw.
        HeaderType type = TypeConverter.cast(obj, HeaderType.class);
        if (type == null) {
            return false;
        }

        // Identity is decided by key alone, so two distinct objects built from equal keys count as
        // equal; hashCode below uses the same key to stay consistent with this.
        return GuidHolder.areEqual(state, type.state);
    }

    /**
     * <p>Returns a hash code for this instance.</p>
     *
     * @return A 32-bit signed integer hash code.
     */
    @Override
    public int hashCode() {
        // Equal keys give equal hashes, which the displayNames lookup in toString relies on to
        // find an entry.
        return state.hashCode();
    }

    /**
     * <p>Returns a {@code String} that represents this instance.</p>
     *
     * @return A {@code String} that represents this instance.
     */
    @Override
    public String toString() {
        // The one-element array acts as an out parameter: tryGetValue writes the name into slot 0
        // and returns whether the instance is registered.
        String[] tempVar = new String[] { null };
        boolean found = displayNames.tryGetValue(this, tempVar);
        String retval = tempVar[0];
        // The branch is chosen by found, not by whether retval is non-null, so a registered name
        // is returned exactly as stored.
        if (found) {
            return retval;
        }

        // Types without a registered name are shown by their key
        return StringHelper.concat(new Object[] { StringDecoder.decode(new byte[]{}), state, "]" });
    }

    /**
     * This is the key each instance is compared and hashed by. The reference is final and its
     * content is filled once, in the constructor.
     */
    private final GuidHolder state = new GuidHolder();
    /**
     * Holds the text toString returns for each predefined instance; it is created and filled only
     * in the static block.
     */
    private static final Dictionary<HeaderType, String> displayNames;
    /**
     * Each predefined header is built once here with its own key. These initializers run before
     * the static block, so each instance is ready before it is added to displayNames as a key.
     */
    private static final HeaderType inReplyTo = new HeaderType(new GuidHolder(StringDecoder.decode(new byte[]{})));
    private static final HeaderType xMailer = new HeaderType(new GuidHolder(StringDecoder.decode(new byte[]{})));
    private static final HeaderType xConfirmReadingTo = new HeaderType(new GuidHolder(StringDecoder.decode(new byte[]{})));
    private static final HeaderType references = new HeaderType(new GuidHolder(StringDecoder.decode(new byte[]{})));
    private static final HeaderType to = new HeaderType(new GuidHolder(StringDecoder.decode(new byte[]{})));
    private static final HeaderType subject = new HeaderType(new GuidHolder(StringDecoder.decode(new byte[]{})));
    private static final HeaderType replyTo = new HeaderType(new GuidHolder(StringDecoder.decode(new byte[]{})));
    private static final HeaderType sender = new HeaderType(new GuidHolder(StringDecoder.decode(new byte[]{})));
    private static final HeaderType returnPath = new HeaderType(new GuidHolder(StringDecoder.decode(new byte[]{})));
    private static final HeaderType received = new HeaderType(new GuidHolder(StringDecoder.decode(new byte[]{})));
    private static final HeaderType newsgroups = new HeaderType(new GuidHolder(StringDecoder.decode(new byte[]{})));
    private static final HeaderType mimeVersion = new HeaderType(new GuidHolder(StringDecoder.decode(new byte[]{})));
    private static final HeaderType messageId = new HeaderType(new GuidHolder(StringDecoder.decode(new byte[]{})));
    private static final HeaderType followupTo = new HeaderType(new GuidHolder(StringDecoder.decode(new byte[]{})));
    private static final HeaderType from = new HeaderType(new GuidHolder(StringDecoder.decode(new byte[]{})));
    private static final HeaderType date = new HeaderType(new GuidHolder(StringDecoder.decode(new byte[]{})));
    private static final HeaderType contentTransferEncoding = new HeaderType(new GuidHolder(StringDecoder.decode(new byte[]{})));
    private static final HeaderType contentType = new HeaderType(new GuidHolder(StringDecoder.decode(new byte[]{})));
    private static final HeaderType comments = new HeaderType(new GuidHolder(StringDecoder.decode(new byte[]{})));
    private static final HeaderType cc = new HeaderType(new GuidHolder(StringDecoder.decode(new byte[]{})));
    private static final HeaderType bcc = new HeaderType(new GuidHolder(StringDecoder.decode(new byte[]{})));
    private static final HeaderType approvedBy = new HeaderType(new GuidHolder(StringDecoder.decode(new byte[]{})));
    private static final HeaderType apparentlyTo = new HeaderType(new GuidHolder(StringDecoder.decode(new byte[]{})));
    private static final HeaderType importance = new HeaderType(new GuidHolder(StringDecoder.decode(new byte[]{})));
    private static final HeaderType sensitivity = new HeaderType(new GuidHolder(StringDecoder.decode(new byte[]{})));
    private static final HeaderType dispositionNotificationTo = new HeaderType(new GuidHolder(StringDecoder.decode(new byte[]{})));
    private static final HeaderType returnReceiptTo = new HeaderType(new GuidHolder(StringDecoder.decode(new byte[]{})));

    public static HeaderType getApparentlyTo() {
        return apparentlyTo;
    }

    public static HeaderType getApprovedBy() {
        return approvedBy;
    }

    public static HeaderType getBcc() {
        return bcc;
    }

    /**
     * Each getter returns the same static final object on every call, and the private constructor
     * allows no other instances, so callers may compare results with == as well as with equals.
     */
    public static HeaderType getCC() {
        return cc;
    }

    public static HeaderType getDispositionNotificationTo() {
        return dispositionNotificationTo;
    }

    public static HeaderType getReturnReceiptTo() {
        return returnReceiptTo;
    }

    public static HeaderType getComments() {
        return comments;
    }

    public static HeaderType getContentType() {
        return contentType;
    }

    public static HeaderType getContentTransferEncoding() {
        return contentTransferEncoding;
    }

    public static HeaderType getDate() {
        return date;
    }

    public static HeaderType getFrom() {
        return from;
    }

    public static HeaderType getFollowupTo() {
        return followupTo;
    }

    public static HeaderType getInReplyTo() {
        return inReplyTo;
    }

    public static HeaderType getMessageID() {
        return messageId;
    }

    public static HeaderType getMIMEVersion() {
        return mimeVersion;
    }

    public static HeaderType getNewsgroups() {
        return newsgroups;
    }

    public static HeaderType getReceived() {
        return received;
    }

    public static HeaderType getReturnPath() {
        return returnPath;
    }

    public static HeaderType getSender() {
        return sender;
    }

    public static HeaderType getReplyTo() {
        return replyTo;
    }

    public static HeaderType getSubject() {
        return subject;
    }

    public static HeaderType getTo() {
        return to;
    }

    public static HeaderType getReferences() {
        return references;
    }

    public static HeaderType getXMailer() {
        return xMailer;
    }

    public static HeaderType getXConfirmReadingTo() {
        return xConfirmReadingTo;
    }

    public static HeaderType getImportance() {
        return importance;
    }

    public static HeaderType getSensitivity() {
        return sensitivity;
    }

    public static String toString(HeaderType fieldType) {
        // Gives the same text as the instance toString; a null argument throws
        // NullPointerException on the call.
        return fieldType.toString();
    }

    static {
        // This block runs after all the field initializers above, so none of the keys added below
        // is null; placed above them, it would pass null keys to addItem.
        displayNames = new Dictionary<HeaderType, String>();

        displayNames.addItem(xMailer, StringDecoder.decode(new byte[]{}));
        displayNames.addItem(apparentlyTo, StringDecoder.decode(new byte[]{}));
        displayNames.addItem(approvedBy, StringDecoder.decode(new byte[]{}));
        displayNames.addItem(bcc, StringDecoder.decode(new byte[]{}));
        displayNames.addItem(cc, "CC");
        displayNames.addItem(comments, StringDecoder.decode(new byte[]{}));
        displayNames.addItem(contentTransferEncoding, StringDecoder.decode(new byte[]{}));
        displayNames.addItem(contentType, StringDecoder.decode(new byte[]{}));
        displayNames.addItem(date, StringDecoder.decode(new byte[]{}));
        displayNames.addItem(followupTo, StringDecoder.decode(new byte[]{}));
        displayNames.addItem(from, StringDecoder.decode(new byte[]{}));
        displayNames.addItem(inReplyTo, StringDecoder.decode(new byte[]{}));
        displayNames.addItem(messageId, StringDecoder.decode(new byte[]{}));
        displayNames.addItem(mimeVersion, StringDecoder.decode(new byte[]{}));
        displayNames.addItem(newsgroups, StringDecoder.decode(new byte[]{}));
        displayNames.addItem(received, StringDecoder.decode(new byte[]{}));
        displayNames.addItem(references, StringDecoder.decode(new byte[]{}));
        displayNames.addItem(replyTo, StringDecoder.decode(new byte[]{}));
        displayNames.addItem(returnPath, StringDecoder.decode(new byte[]{}));
        displayNames.addItem(sender, StringDecoder.decode(new byte[]{}));
        displayNames.addItem(subject, StringDecoder.decode(new byte[]{}));
        displayNames.addItem(to, "");
        displayNames.addItem(xConfirmReadingTo, StringDecoder.decode(new byte[]{}));
        displayNames.addItem(importance, StringDecoder.decode(new byte[]{}));
        // Any instance added to the fields above also needs an entry here; without one, toString
        // falls back to the key form.
        displayNames.addItem(sensitivity, StringDecoder.decode(new byte[]{}));
    }
}
