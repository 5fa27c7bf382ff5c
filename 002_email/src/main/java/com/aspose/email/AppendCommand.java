/*
 * Builds and drives an IMAP append, which uploads a message stream into a mailbox with flags and,
 * optionally, an internal date. A small state machine paces the exchange: advance() moves the
 * state and waits where needed, and execute() acts on the current state. In state 1 it sends the
 * command line, and in state 2 it streams the content followed by a line terminator.
 * Integer.MAX_VALUE marks the end. checkResponse() validates the replies and keeps the last one
 * for getResponse().
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.io.Stream;

class AppendCommand extends ImapCommand2 {
    private final String mailbox;
    private final ImapMessageFlags flags;
    /**
     * Stays MinValue when the caller gives no date, and getCommandText tests for that to choose
     * the form of the command without a date.
     */
    private final DateTime internalDate = DateTime.MinValue.Clone();
    private final Stream content;

    /**
     * Read and written only through getState and setState under stateLock: 0 is initial, 1 is
     * command sent, 2 is content sent, and Integer.MAX_VALUE is finished.
     */
    private volatile int state = 0;
    private final Object stateLock = new Object();

    private volatile ImapTextResponse response;

    public AppendCommand(ImapSession session, String mailbox, ImapMessageFlags flags, DateTime internalDate, Stream content) {
        super(StringDecoder.decode(new byte[]{}), session);
        this.content = content;
        this.mailbox = mailbox;
        this.flags = flags;
        // A kind of 0 is relabelled as kind 2 before the UTC conversion, and the relabelled value
        // is copied back into the caller's argument object itself.
        if (DateTime.op_Inequality(internalDate, DateTime.MinValue)) {
            if (internalDate.getKind() == 0L) {
                DateTime.specifyKind(internalDate.Clone(), 2L).CloneTo(internalDate);
            }
            internalDate.toUniversalTime().CloneTo(this.internalDate);
        }
    }

    private int getState() {
        synchronized (this.stateLock) {
            return this.state;
        }
    }

    private void setState(int value) {
        synchronized (this.stateLock) {
            this.state = value;
        }
    }

    @Override
    public String getCommandText() {
        // Without a date the format gets three arguments: encoded mailbox, flag string and stream
        // length. With a date, the date goes before the length, so the stream must report its
        // length.
        if (DateTime.op_Equality(this.internalDate, DateTime.MinValue)) {
            return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{MailboxNameCodec.encodeMailboxName(this.mailbox), this.flags.toCommandString(), Long.valueOf(this.content.getLength())});
        }

        String date = this.internalDate.toString(StringDecoder.decode(new byte[]{}), CultureInfo.getInvariant());
        return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{MailboxNameCodec.encodeMailboxName(this.mailbox), this.flags.toCommandString(), date, Long.valueOf(this.content.getLength())});
    }

    @Override
    public boolean isDone() {
        // The command ends on completion, cancellation, any recorded error, or the terminal state
        // set by advance.
        return isCompleted() || isCanceled() || getErrorInfo() != null || getState() == java.lang.Integer.MAX_VALUE;
    }

    @Override
    public void advance() {
        // Each call moves one step, 0 to 1 to 2 to MAX_VALUE. In state 1 it blocks on
        // responseEvent and throws if the response status is not 0, leaving the state at 1.
        switch (getState()) {
            case 0:
                responseEvent.reset();
                setState(1);
                break;
            case 1:
                responseEvent.waitOne();
                if (getResponse().getStatus() != 0) {
                    throw new ImapException("The server returned an invalid response.");
                }
                setState(2);
                break;
            case 2:
                setState(java.lang.Integer.MAX_VALUE);
                break;
        }
    }

    @Override
    public void execute() {
        try {
            // States 0 and MAX_VALUE send nothing.
            switch (getState()) {
                case 1:
                    super.execute();
                    break;
                case 2:
                    // Rewinds to offset 0 so the whole message is sent even if the stream was read
                    // before.
                    this.content.seek(0L, 0);
                    getSession().copyFrom(this.content);
                    getSession().write(this.lineTerminator);
                    getSession().flush();
                    break;
            }
        } catch (RuntimeException ie) {
            throw new ImapException("An error has arisen while command is sent.", ie);
        }
    }

    public final ImapTextResponse getResponse() {
        return this.response;
    }

    @Override
    public void checkResponse() {
        // No responses at all is an error, not a silent success.
        if (getResponses() == null || getResponses().length == 0) {
            throw new ImapException("Empty response was received");
        }

        ImapFetchItem response = getResponses()[0];
        // The first label, with leading '*' and whitespace stripped, is matched against a pattern
        // using option 3. A match throws with that item's offset and label.
        if (StringHelper.matches(StringHelper.trimStart(response.getLabel(), '*', ' ', '\t', '\r', '\n'), StringDecoder.decode(new byte[]{}), (short) 3)) {
            throw new ImapException(response.getOffset(), response.getLabel());
        }

        ImapFetchItem finalResponse = getResponses()[(getResponses().length - 1)];
        // The last item fails the command when its count is nonzero and its offset is anything but
        // 1.
        if (finalResponse.getCount() != 0 && finalResponse.getOffset() != 1) {
            throw new ImapException(finalResponse.getOffset(), finalResponse.getSource());
        }


        // Reached only when both checks pass, so getResponse stays null after a failed check.
        this.response = new ImapTextResponse(super.getResponses()[(super.getResponses().length - 1)]);
    }
}
