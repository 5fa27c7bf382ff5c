/*
 * ImapCommandDispatcher runs the send and receive loops of one IMAP client session over two
 * command queues. processSend takes commands from the send queue, logs and executes them, and
 * moves each into the receive queue; when pipelining is off, it waits for each to complete.
 * processReceive peeks at the head of the receive queue and reads server lines through
 * readResponses into ImapFetchItem entries. It hands them to the command they belong to: the
 * current one for a continuation, the queue head when no tag is known, or the command whose tag
 * matches a tagged reply. nextTag builds tags by prefixing a per-session counter with sessionTag,
 * and responsePattern recognizes tagged lines by that same prefix.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.ae.MatchGroup;
import com.aspose.email.internal.regex.ParseResult;
import com.aspose.email.internal.ae.StringCipher;
import com.aspose.email.internal.helpers.IntFormatter;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.ThreadAbortException;

import java.io.ByteArrayOutputStream;

class ImapCommandDispatcher extends AsyncCommandDispatcher {
    /**
     * Built once from the pool id and connection id. Both nextTag and responsePattern depend on
     * it, so a tagged reply is only recognized when its tag starts with this value.
     */
    private final String sessionTag;
    private final StringCipher responsePattern;
    /**
     * Matches a line that announces a literal; group 1 holds the byte count that readResponses
     * parses.
     */
    private final StringCipher lineParser;
    private final Object syncLock = new Object();
    /**
     * Incremented only under syncLock in nextTag, so concurrent callers never receive the same
     * tag.
     */
    private volatile int tagCounter;
    private final TextEncoding encoding = TextEncoding.getDefault();
    /**
     * The position of the upper-cased status word in this table selects the bit that parseFlag
     * returns, so reordering entries changes every result.
     */
    private static final CaseMapper flagTable = new CaseMapper(
            "",
            "",
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));

    public ImapCommandDispatcher(ClientSession session) {
        super(session);
        sessionTag = StringHelper.format(StringDecoder.decode(new byte[]{}),
                new Object[]{
                        session.getPool().getId(),
                        session.getConnectionId()});
        // The tagged-reply pattern is anchored at the start and embeds sessionTag; readResponses
        // reads group 1 as the tag and group 2 as the status word.
        responsePattern = new StringCipher(
                StringHelper.concat(new String[]{"^(", sessionTag, StringDecoder.decode(new byte[]{})}),
                0);
        lineParser = new StringCipher(StringDecoder.decode(new byte[]{}),
                0);
    }

    public final String getSessionTag() {
        return sessionTag;
    }

    /**
     * Uses the base getConnection, not the override at the end of the class, which itself calls
     * this method.
     */
    public final ImapClientSession getConnection2() {
        return (ImapClientSession) super.getConnection();
    }

    /**
     * Formats the counter value from before the increment, so the first tag carries 0, the next 1,
     * and so on.
     */
    public final String nextTag() {
        synchronized (syncLock) {
            return StringHelper.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{getSessionTag(), tagCounter++});
        }
    }

    @Override
    protected void enqueueReceive(AsyncCommand item) {
        if (item == null) {
            return;
        }

        // A command whose tag is already queued is not added again. processSend calls this on
        // every pass of its retry loop, so the same command can arrive more than once. The receive
        // worker is started even when the item was dropped.
        synchronized (receiveLock) {
            boolean duplicate = false;
            for (AsyncCommand first : receiveQueue) {
                if (StringHelper.areEqual(((ImapCommand2) first).getTag(), ((ImapCommand2) item).getTag())) {
                    duplicate = true;
                }
            }

            if (!duplicate) {
                receiveQueue.addItem(item);
            }
        }

        startReceiveWorker();
    }

    /**
     * Removes and returns the first queued command whose tag matches, or null when none does.
     * Tagged replies use this, and the command they complete need not be at the head of the queue.
     */
    protected final ImapCommand2 takeCommandByKey(String match) {
        synchronized (receiveLock) {
            if (receiveQueue.size() > 0) {
                for (int i = 0; i < receiveQueue.size(); ++i) {
                    ImapCommand2 candidate = (ImapCommand2) receiveQueue.get_Item(i);
                    if (StringHelper.equalsWith(match, candidate.getTag(), CodePageUtils.getMaxCharSize())) {
                        receiveQueue.removeAt(i);
                        return candidate;
                    }
                }
            }
        }

        return null;
    }

    @Override
    protected void processSend(Object state) {
        CancellationToken token = (CancellationToken) state;
        AsyncCommand current = null;

        try {
            while (!disposed) {
                try {
                    // Polls the send queue, waiting up to 500 ms on sendEvent between tries. The
                    // whole loop stops once cancellation is requested or the dispatcher is
                    // disposed.
                    do {
                        if (token.canBeCanceled() && token.isCancellationRequested() || isDisposed()) {
                            return;
                        }

                        current = dequeueSend();
                        if (current == null) {
                            sendEvent.reset();
                            sendEvent.waitOne(500);
                        }
                    }
                    while (current == null);

                    // A command may need several passes. Each pass logs and prepares it and,
                    // unless it is already complete, executes it under its lock and queues it for
                    // receiving, until isCompleted reports true.
                    do {
                        if (token.canBeCanceled() && token.isCancellationRequested()) {
                            return;
                        }

                        getConnection2().getCommandLog().logSent(current.getCommandText());

                        current.prepare();
                        current.updateStatus();
                        if (!current.isCompleted()) {
                            try {
                                // The lock is released in finally, so a failing execute does not
                                // leave the command locked.
                                current.acquireLock();
                                current.execute();
                            } finally {
                                current.releaseLock();
                            }

                            current.updateStatus();
                            enqueueReceive(current);
                        }
                    }
                    while (!current.isCompleted());

                    // Without pipelining, the next command is not sent until this one has been
                    // answered.
                    if (!PipeliningStatus.to_Boolean(getConnection2().getPool().getPipelining())) {
                        current.waitForCompletion();
                    }

                    current = null;
                } catch (ThreadAbortException abort) {
                    getConnection2().dispose();
                    return;
                } catch (IOException ioError) {
                    completeRequest(current, ioError);
                    getConnection2().dispose();
                    return;
                } catch (TimeoutException timeout) {
                    completeRequest(current, timeout);
                    if (!TypeConverter.isInstanceOf(current, FlaggedCommand.class)) {
                        getConnection2().dispose();
                    }

                    throw timeout;
                } catch (RuntimeException error) {
                    completeRequest(current, error);
                }
            }
        } finally {
            // Runs on every exit path, including the rethrown timeout.
            clearSendWorker();
        }

    }

    @Override
    protected void processReceive(Object state) {
        CancellationToken token = (CancellationToken) state;

        try {
            while (!isDisposed()) {
                // Returns null only on cancellation or disposal, which ends the loop. The command
                // stays in the queue while it is processed.
                ImapCommand2 command = waitForCommand(token);
                if (command == null) {
                    return;
                }

                processCommand(command);
            }
        } finally {
            clearReceiveWorker();
        }

    }

    /**
     * Reads lines until one completes a reply for the caller and returns every item collected.
     * Each item records a name and a kind (0 continuation, 1 untagged, 2 tagged), plus a status
     * bit from parseFlag. It also holds the raw line, the line with literals inlined and the
     * literal chunks. The rented 32768-byte buffer goes back to the pool in finally.
     */
    private ImapFetchItem[] readResponses(boolean streamed, ImapCommand2 command) {
        boolean startedLine = false;
        boolean usePendingItem = false;
        byte[] buffer = getConnection2().getPool().getBufferPool().rent(32768);

        try {
            List literal = new List();
            ByteArrayOutputStream collector = new ByteArrayOutputStream();
            List items = new List();

            boolean stop;
            int read;
            while (true) {
                read = getConnection2().readAvailable(buffer);
                if (read == 0) {
                    continue;
                }
                stop = false;

                // collect bytes up to and including the first CRLF
                int index;
                byte value;
                // startedLine remembers whether the previous byte was CR, across reads as well, so
                // a CR that ends one read and an LF that starts the next still end the line. The
                // for-increment runs once after stop is set, leaving index just past the LF.
                for (index = 0; index < read && !stop; ++index) {
                    value = buffer[index];
                    collector.write(value);
                    if (startedLine && value == 10) {
                        stop = true;
                    }

                    startedLine = value == 13;
                }

                if (!stop) {
                    continue;
                }

                // hand the bytes after the line end back to the connection
                int remaining = read - index;
                if (remaining > 0) {
                    getConnection2().unread(buffer, index, remaining);
                }

                byte[] lineBytes = collector.toByteArray();
                String text = encoding.getString(lineBytes);
                // a line announcing a literal: read the literal and keep collecting the line
                if (StringHelper.indexOfChar(text, '{') > -1) {
                    ParseResult match = lineParser.match(text);
                    if (match.isSuccess()) {
                        MatchGroup group = match.getGroups().get(1);

                        boolean ok = true;
                        int count = 0;
                        {
                            int[] countRef = new int[] { count };
                            ok = IntFormatter.tryParse(group.getValue(), countRef);
                            count = countRef[0];
                        }

                        if (!ok) {
                            throw new ImapException("Literal length parsing error: '{0}'", text);
                        }

                        // The literal is read straight off the connection and kept apart from
                        // collector, which is not reset. The line text after the literal is
                        // therefore appended to the same collected line.
                        literal.addItem(readBytes(count));
                        continue;
                    }
                }

                collector.reset();
                // Drops the trailing CRLF. trimmed keeps the raw text for the prefix checks, while
                // composed receives the inlined literals.
                String trimmed = StringHelper.remove(text, text.length() - 2, 2);
                String composed = trimmed;
                // a lone closing parenthesis belongs to the previous response
                if (")".equals(composed) && items.size() > 0) {
                    ImapFetchItem last = (ImapFetchItem) items.get(items.size() - 1);
                    ImapFetchItem updated = new ImapFetchItem(last.getName(), last.getCount(), last.getOffset(),
                            last.getLabel(), last.getSource() + ")",
                            new List<byte[]>(last.getChunks()));
                    items.set_Item(items.size() - 1, updated);
                    continue;
                }

                // Chunks are inlined in arrival order. A failing inline is rethrown unless the
                // command asks to ignore literal errors; composed then keeps the text built so
                // far.
                for (byte[] chunk : (List<byte[]>) literal) {
                    try {
                        composed = injectLiterals(composed, chunk);
                    } catch (RuntimeException error) {
                        if (command == null || !command.ignoresLiteralErrors()) {
                            throw error;
                        }
                    }
                }

                try {
                    // For an untagged line, the second word is the status only when the line has
                    // at least three words, so '* OK' alone gives a null prefix.
                    if (StringHelper.startsWith(trimmed, "* ") || "*".equals(StringHelper.trim(trimmed))) {
                        String[] parts = StringHelper.split(trimmed, ' ');
                        String prefix = null;
                        if (parts.length > 2) {
                            prefix = parts[1];
                        }

                        int offset = parseFlag(prefix);
                        ImapFetchItem pendingItem = new ImapFetchItem("*", 1, offset,
                                trimmed, composed, new List<byte[]>(literal));
                        items.addItem(pendingItem);
                        // Bit 16, table position 4, switches the connection to state 3. In that
                        // state shouldStopReading no longer rejects a result that ends with an
                        // untagged item.
                        if (pendingItem.getOffset() == 16) {
                            usePendingItem = true;
                            getConnection2().setState(3);
                        }

                        // On a non-streaming connection, reading stops after this line once bit 16
                        // was seen or the command is streamed; otherwise more lines are read.
                        if (!getConnection2().isStreaming() && usePendingItem || !getConnection2().isStreaming() && streamed) {
                            break;
                        }
                        continue;
                    }

                    // A continuation request always ends the read, with kind 0 and bit 65536.
                    if (StringHelper.startsWith(trimmed, "+ ") || "+".equals(StringHelper.trim(trimmed))) {
                        items.addItem(new ImapFetchItem("+", 0, 65536, trimmed,
                                composed, new List<byte[]>(literal)));
                        break;
                    }

                    ParseResult tagMatch = responsePattern.match(trimmed);
                    // A line that is not untagged, not a continuation and does not start with
                    // sessionTag is rejected.
                    if (!tagMatch.isSuccess()) {
                        throw new ImapException("Imap server returned an invalid response: '{0}'", trimmed);
                    }

                    String label = tagMatch.getGroups().get(1).getValue();
                    int offset = parseFlag(tagMatch.getGroups().get(2).getValue());
                    items.addItem(new ImapFetchItem(label, 2, offset, trimmed, composed,
                            new List<byte[]>(literal)));
                } finally {
                    // Runs on break and continue alike, so each item keeps only the chunks read
                    // for its own line.
                    literal.clear();
                }
                break;
            }

            return (ImapFetchItem[]) items.toArray(new ImapFetchItem[0]);
        } finally {
            getConnection2().getPool().getBufferPool().return_(buffer);
        }
    }

    /**
     * Inlines one chunk using the default encoding.
     */
    static String injectLiterals(String bestValue, byte[] content) {
        return replaceLiterals(TextEncoding.getDefault(), bestValue, content);
    }

    /**
     * Replaces the first placeholder for this chunk, a text formatted from its byte count, with
     * the decoded chunk in double quotes after substituting its inner double quotes. Example: a
     * placeholder found at index 10 in a 30-character line gives characters 0 to 9, the quoted
     * text, then the rest of the line after the placeholder. An empty or null chunk returns the
     * line unchanged; a missing placeholder throws ImapException.
     */
    static String replaceLiterals(TextEncoding encoding, String bestValue, byte[] content) {
        TextBuffer builder = new TextBuffer();
        // Always 0, so the search and the copied prefix both start at the beginning of the line.
        int startIndex = 0;
        if (content != null && content.length > 0) {
            String text = StringHelper.replace(encoding.getString(content), "\"",
                    StringDecoder.decode(new byte[]{}));
            String token = StringHelper.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{content.length});
            int tokenIndex = StringHelper.indexOf(bestValue, token, startIndex);
            if (tokenIndex == -1) {
                throw new ImapException("Index out of range: {0}",
                        StringHelper.concat(new String[]{
                                token, StringDecoder.decode(new byte[]{}), bestValue}));
            }

            int intro = tokenIndex - startIndex;
            if (intro > 0) {
                builder.append(StringHelper.substring(bestValue, startIndex, intro));
            }

            builder.append(StringHelper.concat(
                    new String[]{"\"", text, "\""}));
            int tail = startIndex + intro + token.length();
            int remainder = bestValue.length() - tail;
            if (remainder > 0) {
                builder.append(StringHelper.substring(bestValue, tail, remainder));
            }
        } else {
            builder.append(bestValue);
        }

        return builder.toString();
    }

    /**
     * Reads exactly length bytes in requests of at most 32768 bytes. For 70000 bytes the requests
     * are at most 32768, 32768 and 4464, and shorter reads just cause more passes. Zero or
     * negative lengths return an empty array.
     */
    private byte[] readBytes(int length) {
        if (length < 1) {
            return new byte[0];
        }
        int chunkSize = Math.min(length, 32768);
        ByteArrayOutputStream data = new ByteArrayOutputStream(chunkSize);
        byte[] chunk = new byte[chunkSize];
        int offset = 0;
        while (offset < length) {
            int received = getConnection2().read(chunk, 0, Math.min(chunk.length, length - offset));
            if (received > 0) {
                data.write(chunk, 0, received);
            }
            offset += received;
        }
        return data.toByteArray();
    }

    /**
     * Maps the table position of the upper-cased word to a bit: position n from 0 to 15 gives 1
     * shifted left by n, so position 4 gives 16. Any other position gives 65536, the same value
     * continuations carry. Null is looked up as an empty word.
     */
    private int parseFlag(String candidate) {
        if (candidate == null) {
            candidate = "";
        }
        switch (flagTable.indexOf(StringHelper.toUpperInvariant(candidate))) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 4;
            case 3:
                return 8;
            case 4:
                return 16;
            case 5:
                return 32;
            case 6:
                return 64;
            case 7:
                return 128;
            case 8:
                return 256;
            case 9:
                return 512;
            case 10:
                return 1024;
            case 11:
                return 2048;
            case 12:
                return 4096;
            case 13:
                return 8192;
            case 14:
                return 16384;
            case 15:
                return 32768;
            default:
                return 65536;
        }
    }

    /**
     * Looks at the head without removing it, waiting up to 500 ms on receiveEvent between looks.
     * It returns null once cancellation is requested or the dispatcher is disposed.
     */
    private ImapCommand2 waitForCommand(CancellationToken token) {
        while (!token.canBeCanceled() || !token.isCancellationRequested()) {
            if (isDisposed()) {
                break;
            }

            ImapCommand2 current = peekCommand();
            if (current != null) {
                return current;
            }

            receiveEvent.reset();
            receiveEvent.waitOne(500);
        }

        return null;
    }

    private ImapCommand2 peekCommand() {
        synchronized (receiveLock) {
            if (receiveQueue.size() > 0) {
                return (ImapCommand2) receiveQueue.get_Item(0);
            }
        }

        return null;
    }

    private void processCommand(ImapCommand2 command) {
        ImapCommand2 next = null;

        try {
            getConnection2().getCommandLog().logReceived(command.getCommandText());
            boolean streamed = isSpecialCommand(command);
            ImapFetchItem[] items = readResponses(streamed, command);
            ImapFetchItem lastItem = items != null && items.length != 0 ? items[items.length - 1] : null;
            // When the read ends on an untagged line, nothing is completed. The command stays at
            // the head of the queue and is read again on the next loop, because waitForCommand did
            // not remove it.
            if (lastItem == null || shouldStopReading(streamed, lastItem)) {
                return;
            }

            // Only a tagged reply supplies a tag; untagged endings fall back to the queue head.
            String contentTag = lastItem.getCount() == 2 ? lastItem.getName() : null;
            next = selectNextCommand(lastItem, command, contentTag);
            if (next == null) {
                return;
            }

            // Responses are attached and parsed before the status is updated and the command is
            // completed.
            next.setResponses(items);
            next.parseResponses();
            next.updateStatus();
            next.complete();
        } catch (RuntimeException error) {
            // The error is charged to the command chosen for the responses if there is one,
            // otherwise to the command being read.
            ImapCommand2 targetNext = next != null ? next : command;
            handleError(targetNext, error);
        }

    }

    private static boolean isSpecialCommand(ImapCommand2 command) {
        return TypeConverter.isInstanceOf(command, FlaggedCommand.class) ||
                TypeConverter.isInstanceOf(command, ImapIdleMonitor.class);
    }

    private ImapCommand2 selectNextCommand(ImapFetchItem lastItem, ImapCommand2 current, String name) {
        // A continuation goes back to the command being processed, which stays queued. Otherwise
        // the head is dequeued when no tag is known, or the command with the matching tag is
        // removed.
        if (lastItem.getCount() == 0) {
            return current;
        }
        return name == null ? (ImapCommand2) dequeueReceive() : takeCommandByKey(name);
    }

    private boolean shouldStopReading(boolean streamed, ImapFetchItem lastItem) {
        // Streamed commands and connection state 3 never stop here. Otherwise an untagged last
        // item, or one with an empty name, ends processing without completing any command.
        if (!streamed && getConnection2().getState() != 3) {
            boolean isImap4Special = lastItem.getCount() == 1;
            boolean isInvalid = StringHelper.isNullOrEmpty(lastItem.getName());
            return isImap4Special || isInvalid;
        }
        return false;
    }

    /**
     * Thread aborts are not completed. Aborts, IO errors and timeouts dispose the connection and
     * are rethrown, ending the receive loop; any other error only fails the command.
     */
    private void handleError(AsyncCommand command, RuntimeException error) {
        boolean isThreadAbort = TypeConverter.isInstanceOf(error, ThreadAbortException.class);
        boolean criticalError = isThreadAbort ||
                TypeConverter.isInstanceOf(error, IOException.class) ||
                TypeConverter.isInstanceOf(error, TimeoutException.class);
        if (!isThreadAbort) {
            completeRequest(command, error);
        }

        if (criticalError) {
            getConnection2().dispose();
            throw error;
        }
    }

    @Override
    public ClientSession getConnection() {
        return this.getConnection2();
    }
}
