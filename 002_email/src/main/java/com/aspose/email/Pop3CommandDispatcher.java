/*
 * Drives POP3 commands over one connection with two worker loops. processSend takes tasks from the
 * send queue and executes them step by step until they report completion, handing the task to the
 * receive queue after each step. Without pipelining, it also waits for each response before taking
 * the next task. processReceive takes tasks from the receive queue, reads their reply lines with
 * readResponses, and lets each task process and complete them. readResponses reads one
 * CRLF-terminated line at a time, pushes back extra bytes, removes dot-stuffing, and stops at a
 * status line, at a lone '.', or after one line for single-line replies.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.helpers.CharFormatter;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.ThreadAbortException;

class Pop3CommandDispatcher extends CommandDispatcher
{

        /**
         * Handed to every ResponseBody that readResponses creates.
         */
        private final TextEncoding bufferPool = TextEncoding.create();

        public Pop3CommandDispatcher(ClientSession connection)
        {
            super(connection);
        }

        /// <summary>
        /// Processes data sending.
        /// </summary>
        /// <param name="token">The cancellation token.</param>	 	 	
        @Override
        protected void processSend(Object token)
        {
            CancellationToken cancellationToken = (CancellationToken) token;
            AsyncCommand task = null;
            try
            {
                {
                    // The outer loop keeps the sender alive across failing tasks; a
                    // RuntimeException only fails the current task.
                    while (!isDisposed())
                    {
                        try
                        {
                            while (true)
                            {
                                // The sender stops only when the token is both cancelled and
                                // cancel-requested, or when the dispatcher is disposed.
                                if ((cancellationToken.isCancelled() &&
                                    cancellationToken.isCancelRequested()) || isDisposed())
                                {
                                    return;
                                }
                                task = dequeueSend();
                                if (task == null)
                                {
                                    // Resetting and then waiting up to 500 ms means a new task is
                                    // picked up as soon as sendEvent is set, or at the latest half
                                    // a second later.
                                    sendEvent.reset();
                                    sendEvent.waitOne(500);
                                }
                                else
                                    break;
                            }
                            while (true)
                            {
                                if (cancellationToken.isCancelled() &&
                                    cancellationToken.isCancelRequested())
                                {
                                    return;
                                }

                                // The send timeout is taken from the task on every pass, because
                                // each task carries its own timeout.
                                this.getConnection().getStream().setSendTimeout(task.getTimeout());
                                // checkTimeout runs before each step; how it reacts is up to the
                                // task, for example LoginCommand waits for the previous reply
                                // here.
                                task.checkTimeout();
                                if (!task.isCompleted())
                                {
                                    task.updateState();
                                    try
                                    {
                                        // execute runs between enter and exit, and exit runs in
                                        // finally even when execute throws.
                                        task.enter();
                                        task.execute();
                                        task.updateState();
                                    }
                                    finally
                                    {
                                        task.exit();
                                    }
                                    task.updateState();
                                    // Every step queues the task for receiving once, so a task
                                    // that needs three steps is received three times.
                                    enqueueReceive(task);
                                }
                                // While the task is still not complete, the loop goes back for its
                                // next step.
                                if (!task.isCompleted())
                                    continue;
                                break;
                            }
                            // Without pipelining, the sender waits for this task's response before
                            // taking the next one; with pipelining, tasks go out back to back.
                            if (!PipeliningStatus.to_Boolean(
                                getConnection().getOptions().getPipelining()))
                            {
                                task.awaitResponse();
                            }
                            // Cleared so that a failure before the next dequeue is not reported
                            // against a task that has already finished.
                            task = null;
                        }
                        catch (ThreadAbortException e)
                        {
                            // A thread abort disposes the connection and ends the sender without
                            // failing the current task.
                            getConnection().dispose();
                            return;
                        }
                        catch (IOException error)
                        {
                            // An I/O error fails the current task, aborts the dispatcher with the
                            // same error and ends the sender.
                            completeRequest(task, error);
                            this.abortWith(error);
                            return;
                        }
                        catch (TimeoutException error)
                        {
                            // A timeout fails the task and ends the sender in every case; the
                            // dispatcher is aborted only when the task is not a Pop3ResetTask.
                            completeRequest(task, error);
                            if (!TypeConverter.isInstance( task, Pop3ResetTask.class))
                                this.abortWith(error);
                            return;
                        }
                        catch (RuntimeException error)
                        {
                            // Other runtime errors fail only this task, and the loop goes on to
                            // the next one.
                            completeRequest(task, error);
                        }
                    }
                }
            }
            finally
            {
                // The send worker is cleared on every way out of the loop, whether by return or by
                // exception.
                clearSendWorker();
            }
        }

        /// <summary>
        /// Processes data receiving.
        /// </summary>
        /// <param name="token">The cancellation token.</param>	 	 	
        @Override
        protected void processReceive(Object token)
        {
            CancellationToken cancellationToken = (CancellationToken) token;
            ConnectionTask task = null;
            
            try
            {
                {
                    while (!isDisposed())
                    {
                        try
                        {
                            while (true)
                            {
                                if ((cancellationToken.isCancelled() &&
                                    cancellationToken.isCancelRequested()) || isDisposed())
                                {
                                    return;
                                }
                                // The cast is needed because setResponses, startReceiving and
                                // processResponse are called on ConnectionTask.
                                task = (ConnectionTask) dequeueReceive();
                                if (task == null)
                                {
                                    receiveEvent.reset();
                                    receiveEvent.waitOne(500);
                                }
                                else
                                    break;
                            }
                            // As on the send side, the receive timeout comes from the task being
                            // handled.
                            this.getConnection().getStream().setReceiveTimeout(task.getTimeout());
                            task.startReceiving();
                            // A single-line task gets exactly one line back; other tasks read
                            // until a status line or the lone-dot end marker.
                            task.setResponses(readResponses(task.isSingleLineResponse()));
                            // The task handles its lines before enter and complete are called, so
                            // a LoginCommand has already decided whether it is finished.
                            task.processResponse();
                            task.enter();
                            task.complete();
                            task.updateState();
                            task = null;
                        }
                        catch (ThreadAbortException e)
                        {
                            getConnection().dispose();
                            // Unlike the sender, the receiver rethrows after disposing the
                            // connection, so the error leaves the worker.
                            throw e;
                        }
                        catch (IOException error)
                        {
                            completeRequest(task, error);
                            getConnection().dispose();
                            throw error;
                        }
                        catch (TimeoutException error)
                        {
                            completeRequest(task, error);
                            getConnection().dispose();
                            throw error;
                        }
                        catch (RuntimeException error)
                        {
                            // Other runtime errors fail only this task, and receiving goes on with
                            // the next one.
                            completeRequest(task, error);
                        }
                    }
                }
                
            }
            finally
            {
                clearReceiveWorker();
            }
        }

        /**
         * With onceReadable set, the first complete line is returned alone, whatever it contains.
         */
        private ResponseBody[] readResponses(boolean onceReadable)
        {
            // A 32768-byte buffer is rented from the pool, and the finally block returns it even
            // when reading fails.
            byte[] buffer = getConnection().getOptions().getBufferPool().rent(32768);
            try
            {
                int receivedCount;
                List<ResponseBody> list = new List<ResponseBody>();
                List<Byte> lineBytes = new List<Byte>();
                // ending and lineBytes carry over between reads, so a CR at the end of one read
                // followed by an LF at the start of the next still ends the line.
                boolean ending = false;
                boolean escaped = false;
                do
                {
                    try
                    {
                        // Read errors are wrapped in a Pop3Exception that keeps the original error
                        // as its cause.
                        receivedCount = this.getConnection().read(buffer);
                    }
                    catch (RuntimeException error)
                    {
                        throw new Pop3Exception("Unable to read data from the transport connection.", error);
                    }
                    // A read of zero bytes simply loops back to read again.
                    if (receivedCount == 0)
                        continue;

                    boolean isCompleted = false;
                    int startIndex = 0;

                    // Read whole line
                    for (startIndex = 0; startIndex < receivedCount && !isCompleted; startIndex++)
                    {
                        // Every byte is kept in lineBytes. The line ends only at an LF that
                        // directly follows a CR, so a lone LF does not end it.
                        byte value = buffer[startIndex];
                        lineBytes.addItem(value);
                        if (ending && value == 10)
                        {
                            isCompleted = true;
                        }
                        ending = value == 13;
                    }

                    // Without a full line, the bytes stay in lineBytes and the next read carries
                    // the same line on.
                    if (!isCompleted)
                        continue;

                    // Give back the bytes read past the end of the line
                    int remainderCount = receivedCount - startIndex;
                    // For example, if 100 bytes are read and the line ends at index 9, startIndex
                    // is 10 and 90 bytes are pushed back for the next read.
                    if (remainderCount > 0)
                        this.getConnection().unread(buffer, startIndex, remainderCount);

                    // Remove last newline symbols
                    if (lineBytes.size() > 0 && (lineBytes.get_Item(lineBytes.size() - 1) & 0xff) == 10)
                        lineBytes.removeAt(lineBytes.size() - 1);
                    // The CR is removed after the LF, so a line ending in CRLF loses both
                    // characters.
                    if (lineBytes.size() > 0 && (lineBytes.get_Item(lineBytes.size() - 1) & 0xff) == 13)
                        lineBytes.removeAt(lineBytes.size() - 1);

                    // escaped is reset for each line, so only the current line's leading dot
                    // counts.
                    escaped = false;
                    // Remove escaped symbol
                    if (lineBytes.size() > 1 && lineBytes.get_Item(0) == '.')
                    {
                        // A leading dot is dropped only when more bytes follow. So '..' becomes
                        // '.' marked as escaped and is not taken as the end marker, while a lone
                        // '.' keeps its dot.
                        lineBytes.removeAt(0);
                        escaped = true;
                    }

                    byte[] bytes = new byte[lineBytes.size()];
                    for (int i = 0; i < bytes.length; i++)
                        bytes[i] = lineBytes.get(i);
                    // Cleared for the next line; any bytes read past this line were pushed back
                    // rather than kept here.
                    lineBytes.clear();

                    // The status word is made of at most the first 4 characters before any
                    // delimiter, upper-cased before the lookup; for example, a line 'abcdef' gives
                    // 'ABCD'.
                    TextBuffer command = new TextBuffer();
                    for (int i = 0; i < 4; i++)
                    {
                        if (i >= bytes.length)
                            break;

                        char ch = (char)(bytes[i] & 0xff);
                        if (!CharFormatter.isDelimiter(ch))
                            command.append(ch);
                        else
                            break;
                    }

                    // 0 for a plain line, 1 and 2 for the two status words
                    int responseType = 0;
                    // commandMap index 0 gives type 1 and index 1 gives type 2; any other result
                    // stays 0.
                    switch (commandMap.getIndex(StringHelper.toUpperCase(command.toString())))
                    {
                        case 0:
                            responseType = 1;
                            break;
                        case 1:
                            responseType = 2;
                            break;
                    }

                    // A type-2 line, or any line when onceReadable is set, is returned alone and
                    // the lines gathered so far are dropped. A lone unescaped '.' returns the
                    // gathered lines without the dot. Every other line, type 1 included, is added
                    // and reading goes on.
                    if (responseType == 2 || onceReadable)
                        return new ResponseBody[] { new ResponseBody(responseType, bufferPool, bytes) };
                    else if (bytes.length == 1 && bytes[0] == '.' && !escaped)
                        return (ResponseBody[]) list.toArray(new ResponseBody[0]);
                    else
                        list.addItem(new ResponseBody(responseType, bufferPool, bytes));
                }
                while (true);
            }
            finally
            {
                this.getConnection().getOptions().getBufferPool().return_(buffer);
            }
        }

        /**
         * Two status words whose order decides which one gives type 1 and which gives type 2 in
         * readResponses.
         */
        private final static CaseMapper commandMap = new CaseMapper(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

}
