/*
 * An IMAP command whose argument is a comma-joined list, a single value or a formatted pair,
 * followed by the suffix encoded with MailboxNameCodec. resolve extracts the first capture group
 * of a fixed pattern. It looks first in the final response's source text and then, if that fails,
 * in the labels of the fetch items in the order getResponses returns them. getResolved exposes the
 * first match found, or null if nothing matched, and is meaningful only after resolve.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.regex.ParseResult;
import com.aspose.email.internal.ae.StringCipher;
import com.aspose.email.internal.helpers.StringHelper;

class ParsedHeaderField extends ImapCommandBase {
    private volatile Iterable<String> values;
    private volatile String first;
    private volatile String second;
    private final String suffix;
    private String resolved;

    public ParsedHeaderField(ImapSession session, String first, String suffix) {
        super(StringDecoder.decode(new byte[]{}), session);
        this.first = first;
        this.suffix = suffix;
    }

    public ParsedHeaderField(ImapSession session, Iterable<String> values, String suffix) {
        super(StringDecoder.decode(new byte[]{}), session);
        this.values = values;
        this.suffix = suffix;
    }

    public ParsedHeaderField(ImapSession session, String first, String second, String suffix) {
        super(StringDecoder.decode(new byte[]{}), session);
        this.first = first;
        this.second = second;
        this.suffix = suffix;
    }

    @Override
    public String buildValue() {
        TextBuffer builder = new TextBuffer();
        if (this.values != null) {
            for (String value : this.values) {
                builder.append(builder.length() > 0 ? "," : "").append(value);
            }
        } else if (this.first != null && this.second == null) {
            builder.append(this.first);
        } else {
            builder.append(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{this.first, this.second}));
        }

        // The suffix is appended after every form of the value, so the command always ends with
        // the encoded suffix.
        builder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{MailboxNameCodec.encodeMailboxName(this.suffix)});
        return builder.toString();
    }

    @Override
    public void resolve() {
        super.resolve();
        this.resolved = this.resolveFrom(this.getFinalResponse().getSource());
        // The fetch items are searched only when the final response gave no match, and the loop
        // stops at the first item whose label matches, so later items are never examined.
        if (this.resolved == null) {
            ImapFetchItem[] responses = this.getResponses();
            int length = responses.length;

            for (int index = 0; index < length; ++index) {
                ImapFetchItem fetchItem = responses[index];
                this.resolved = this.resolveFrom(fetchItem.getLabel());
                if (this.resolved != null) {
                    break;
                }
            }
        }

    }

    private String resolveFrom(String value) {
        // resolveFrom is shared by both search steps, so the final response and the fetch labels
        // are matched against the same pattern and group.
        ParseResult parseResult = StringCipher.match(value, StringDecoder.decode(new byte[]{}));
        return parseResult.isSuccess() ? parseResult.getMatch().getGroup(1).getValue() : null;
    }

    public final String getResolved() {
        return this.resolved;
    }
}
