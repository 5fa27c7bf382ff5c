/*
 * An IMAP command whose kind is fixed at 0 through TaggedHeaderField. Its argument is a
 * comma-joined list, a single value or a formatted pair, always followed by the comment encoded
 * with MailboxNameCodec through a format string. After the server answers, resolve matches the
 * final response's source text against a pattern and keeps the first capture group. getResolved
 * returns that group, or null when there was no match, so it only has meaning after resolve has
 * run.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.regex.ParseResult;
import com.aspose.email.internal.ae.StringCipher;
import com.aspose.email.internal.helpers.StringHelper;

class IdListHeaderField extends TaggedHeaderField {
    private volatile Iterable<String> values;
    private volatile String firstValue;
    private volatile String secondValue;
    private final String comment;
    private String resolved;

    public IdListHeaderField(ImapSession session, String firstValue, String comment) {
        super(session, 0);
        this.firstValue = firstValue;
        // A null secondValue is what makes buildValue treat firstValue as a single value instead
        // of formatting a pair.
        this.secondValue = null;
        this.comment = comment;
    }

    public IdListHeaderField(ImapSession session, Iterable<String> values, String comment) {
        super(session, 0);
        this.values = values;
        this.comment = comment;
    }

    public IdListHeaderField(ImapSession session, String firstValue, String secondValue, String comment) {
        super(session, 0);
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.comment = comment;
    }

    @Override
    public String buildValue() {
        TextBuffer builder = new TextBuffer();
        if (this.values != null) {
            for (String value : this.values) {
                // The separator depends on what the buffer already holds, so the first value gets
                // no leading comma, and an empty list contributes nothing before the comment.
                builder.append(builder.length() > 0 ? "," : "").append(value);
            }
        } else if (this.firstValue != null && this.secondValue == null) {
            builder.append(this.firstValue);
        } else {
            builder.append(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{this.firstValue, this.secondValue}));
        }

        builder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{MailboxNameCodec.encodeMailboxName(this.comment)});
        return builder.toString();
    }

    @Override
    public void resolve() {
        super.resolve();
        ParseResult parseResult = StringCipher.match(this.getFinalResponse().getSource(), StringDecoder.decode(new byte[]{}));
        // resolved is overwritten on each resolve, and it becomes null when the final response
        // does not match.
        this.resolved = parseResult.isSuccess() ? parseResult.getMatch().getGroup(1).getValue() : null;
    }

    public final String getResolved() {
        return this.resolved;
    }
}
