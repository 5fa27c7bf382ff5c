/*
 * Builds the text of a flag-store command from four parts: a message set, an optional
 * changed-since modifier, a keyword chosen by the store mode, and the flags in protocol form. Each
 * constructor fills one form of message set: a list of uids, a single range string, or a start and
 * end pair. buildCommandText then reads whichever of these fields is set.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.EnumExtensions;

class ImapStoreFlagsCommand2 extends TaggedHeaderField {
    private final long changedSince;
    private volatile Iterable<String> uids;
    private volatile String uidRange;
    private volatile String uidRangeEnd;

    private final ImapMessageFlags flags;

    private final int storeMode;

    public ImapStoreFlagsCommand2(ImapSession messageManager, Iterable<String> uids, int storeOption, ImapMessageFlags flags, long changedSince) {
        super(messageManager, 2);
        this.uids = uids;
        this.flags = flags;
        this.storeMode = storeOption;
        this.changedSince = changedSince;
    }

    public ImapStoreFlagsCommand2(ImapSession messageManager, String uidRange, int storeOption, ImapMessageFlags flags, long changedSince) {
        super(messageManager, 2);
        this.uidRange = uidRange;
        this.flags = flags;
        this.storeMode = storeOption;
        this.changedSince = changedSince;
    }

    public ImapStoreFlagsCommand2(ImapSession messageManager, String uidRangeStart, String uidRangeEnd, int storeOption, ImapMessageFlags flags, long changedSince) {
        super(messageManager, 2);
        this.uidRange = uidRangeStart;
        this.uidRangeEnd = uidRangeEnd;
        this.flags = flags;
        this.storeMode = storeOption;
        this.changedSince = changedSince;
    }

    @Override
    public String buildCommandText() {
        TextBuffer commandText = new TextBuffer();
        TextBuffer cmode = new TextBuffer();
        // A uid list takes priority over any range. Its items are joined with commas, so 3, 5 and
        // 9 give "3,5,9", and an empty list gives an empty set.
        if (uids != null) {
            String uidsString = "";
            for (final String uid : uids) {

                if (uidsString.length() > 0)
                    uidsString += ",";

                uidsString += uid;
            }

            commandText.append(uidsString);
        } else if (uidRange == null || uidRangeEnd != null) {
            // Reached when both a start and an end were given, or when no range string is set at
            // all; both values go into the decoded template.
            commandText.append(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{uidRange, uidRangeEnd}));
        } else {
            // A single range string set without an end is used exactly as passed.
            commandText.append(uidRange);
        }

        commandText.append(" ");

        // supportsChangedSince returns a Boolean that may be null, so it is checked before
        // unboxing. The modifier is added only when the server supports it and changedSince is
        // positive.
        if (this.getSession().getServerInfo().supportsChangedSince() != null && this.getSession().getServerInfo().supportsChangedSince() && changedSince > 0)
        {
            cmode.append(StringDecoder.decode(new byte[]{})).append(changedSince);
        }

        if (cmode.length() > 0)
        {
            // The modifier sits in parentheses, followed by a space, before the mode keyword.
            commandText.append("(").append(cmode.toString()).append(") ");
        }

        // Modes 0, 1 and 2 each append their own keyword; any other value throws an ImapException
        // that names the mode through ImapStoreMode.
        switch (storeMode) {
            case 0:
                commandText.append(StringDecoder.decode(new byte[]{}));
                break;

            case 1:
                commandText.append(StringDecoder.decode(new byte[]{}));
                break;

            case 2:
                commandText.append(StringDecoder.decode(new byte[]{}));
                break;

            default:
                throw new ImapException(StringHelper.format("Unexpected value is discovered: {0}", new Object[]{EnumExtensions.toString(ImapStoreMode.class, storeMode)}));
        }

        // The flags, rendered by toProtocolString, go into a decoded template as the last part.
        commandText.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{flags.toProtocolString()});
        return commandText.toString();
    }
}
