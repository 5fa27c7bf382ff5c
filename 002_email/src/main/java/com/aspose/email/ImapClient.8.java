package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**
 * Implements connection to - sending request to and receiving response from IMAP4rev1 compliant email server.
 */
public final class ImapClient extends EmailClient
{

	/**
	 * Begins selected messages removal by sequences pointed if they have specified modification sequence number.
	 * @param connection The IMAP4rev1 connection object.
	 * @param sequenceSet The enumerable set of message sequence numbers for removal.
	 * @param modificationSequence The modification sequence value.
	 * @param callback The callback if supplied will be invoked when operation is successfully completed.
	 * @param state The object holding information about operation.
	 * @return The IAsyncResult object reference.
	 * @see #endDeleteMessages(IAsyncResult)
	 */
    public final IAsyncResult beginDeleteMessagesBySequences(IConnection connection, Iterable<Integer> sequenceSet, long modificationSequence, AsyncCallback callback, Object state)
    {
        // the copy is only used to reject an empty set
        com.aspose.email.system.collections.generic.List list = new com.aspose.email.system.collections.generic.List<>();
        if (sequenceSet != null)
        {
            for (int item : sequenceSet)
            {
                list.add(item);
            }
        }

        if (list.size() == 0)
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        return (connection == null ? new DeleteMessagesOperation(this, sequenceSet, modificationSequence, false, 1)
                : new DeleteMessagesOperation(connection, sequenceSet, modificationSequence, false, 1)).begin(callback, state);
    }

	/**
	 * Begins selected messages removal by UIDs pointed.
	 * @param uidSet The enumerable set of message UIDs for removal.
	 * @return The IAsyncResult object reference.
	 * @see #endDeleteMessages(IAsyncResult)
	 */
    public final IAsyncResult beginDeleteMessagesByUids(Iterable<String> uidSet)
    {
        return beginDeleteMessagesByUids(null, uidSet, null, null);
    }

	/**
	 * Begins selected messages removal by UIDs pointed.
	 * @param uidSet The enumerable set of message UIDs for removal.
	 * @param callback The callback if supplied will be invoked when operation is successfully completed.
	 * @return The IAsyncResult object reference.
	 * @see #endDeleteMessages(IAsyncResult)
	 */
    public final IAsyncResult beginDeleteMessagesByUids(Iterable<String> uidSet, AsyncCallback callback)
    {
        return beginDeleteMessagesByUids(null, uidSet, callback, null);
    }

	/**
	 * Begins selected messages removal by UIDs pointed.
	 * @param uidSet The enumerable set of message UIDs for removal.
	 * @param callback The callback if supplied will be invoked when operation is successfully completed.
	 * @param state The object holding information about operation.
	 * @return The IAsyncResult object reference.
	 * @see #endDeleteMessages(IAsyncResult)
	 */
    public final IAsyncResult beginDeleteMessagesByUids(Iterable<String> uidSet, AsyncCallback callback, Object state)
    {
        return beginDeleteMessagesByUids(null, uidSet, callback, state);
    }

	/**
	 * Begins selected messages removal by sequences pointed.
	 * @param sequenceSet The enumerable set of message sequence numbers for removal.
	 * @return The IAsyncResult object reference.
	 * @see #endDeleteMessages(IAsyncResult)
	 */
    public final IAsyncResult beginDeleteMessagesBySequences(Iterable<Integer> sequenceSet)
    {
        return beginDeleteMessagesBySequences(null, sequenceSet, null, null);
    }

	/**
	 * Begins selected messages removal by sequences pointed.
	 * @param sequenceSet The enumerable set of message sequence numbers for removal.
	 * @param callback The callback if supplied will be invoked when operation is successfully completed.
	 * @return The IAsyncResult object reference.
	 * @see #endDeleteMessages(IAsyncResult)
	 */
    public final IAsyncResult beginDeleteMessagesBySequences(Iterable<Integer> sequenceSet, AsyncCallback callback)
    {
        return beginDeleteMessagesBySequences(null, sequenceSet, callback, null);
    }

	/**
	 * Begins selected messages removal by sequences pointed.
	 * @param sequenceSet The enumerable set of message sequence numbers for removal.
	 * @param callback The callback if supplied will be invoked when operation is successfully completed.
	 * @param state The object holding information about operation.
	 * @return The IAsyncResult object reference.
	 * @see #endDeleteMessages(IAsyncResult)
	 */
    public final IAsyncResult beginDeleteMessagesBySequences(Iterable<Integer> sequenceSet, AsyncCallback callback, Object state)
    {
        return beginDeleteMessagesBySequences(null, sequenceSet, callback, state);
    }

	/**
	 * Begins selected messages removal by UIDs pointed.
	 * @param connection The IMAP4rev1 connection object.
	 * @param uidSet The enumerable set of message UIDs for removal.
	 * @return The IAsyncResult object reference.
	 * @see #endDeleteMessages(IAsyncResult)
	 */
    public final IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable<String> uidSet)
    {
        return beginDeleteMessagesByUids(connection, uidSet, null, null);
    }

	/**
	 * Begins selected messages removal by UIDs pointed.
	 * @param connection The IMAP4rev1 connection object.
	 * @param uidSet The enumerable set of message UIDs for removal.
	 * @param callback The callback if supplied will be invoked when operation is successfully completed.
	 * @return The IAsyncResult object reference.
	 * @see #endDeleteMessages(IAsyncResult)
	 */
    public final IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable<String> uidSet, AsyncCallback callback)
    {
        return beginDeleteMessagesByUids(connection, uidSet, callback, null);
    }

	/**
	 * Begins selected messages removal by UIDs pointed.
	 * @param connection The IMAP4rev1 connection object.
	 * @param uidSet The enumerable set of message UIDs for removal.
	 * @param callback The callback if supplied will be invoked when operation is successfully completed.
	 * @param state The object holding information about operation.
	 * @return The IAsyncResult object reference.
	 * @see #endDeleteMessages(IAsyncResult)
	 */
    public final IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable<String> uidSet, AsyncCallback callback, Object state)
    {
        return beginDeleteMessagesByUids(connection, uidSet, 0L, callback, state);
    }

	/**
	 * Begins selected messages removal by sequences pointed.
	 * @param connection The IMAP4rev1 connection object.
	 * @param sequenceSet The enumerable set of message sequence numbers for removal.
	 * @return The IAsyncResult object reference.
	 * @see #endDeleteMessages(IAsyncResult)
	 */
    public final IAsyncResult beginDeleteMessagesBySequences(IConnection connection, Iterable<Integer> sequenceSet)
    {
        return beginDeleteMessagesBySequences(connection, sequenceSet, null, null);
    }

	/**
	 * Begins selected messages removal by sequences pointed.
	 * @param connection The IMAP4rev1 connection object.
	 * @param sequenceSet The enumerable set of message sequence numbers for removal.
	 * @param callback The callback if supplied will be invoked when operation is successfully completed.
	 * @return The IAsyncResult object reference.
	 * @see #endDeleteMessages(IAsyncResult)
	 */
    public final IAsyncResult beginDeleteMessagesBySequences(IConnection connection, Iterable<Integer> sequenceSet, AsyncCallback callback)
    {
        return beginDeleteMessagesBySequences(connection, sequenceSet, callback, null);
    }

	/**
	 * Begins selected messages removal by sequences pointed.
	 * @param connection The IMAP4rev1 connection object.
	 * @param sequenceSet The enumerable set of message sequence numbers for removal.
	 * @param callback The callback if supplied will be invoked when operation is successfully completed.
	 * @param state The object holding information about operation.
	 * @return The IAsyncResult object reference.
	 * @see #endDeleteMessages(IAsyncResult)
	 */
    public final IAsyncResult beginDeleteMessagesBySequences(IConnection connection, Iterable<Integer> sequenceSet, AsyncCallback callback, Object state)
    {
        return beginDeleteMessagesBySequences(connection, sequenceSet, 0L, callback, state);
    }

	/**
	 * Begins selected messages removal by UIDs pointed if they have specified modification sequence number.
	 * @param uidSet The enumerable set of message UIDs for removal.
	 * @param modificationSequence The modification sequence value.
	 * @return The IAsyncResult object reference.
	 * @see #endDeleteMessages(IAsyncResult)
	 */
    public final IAsyncResult beginDeleteMessagesByUids(Iterable<String> uidSet, long modificationSequence)
    {
        return beginDeleteMessagesByUids(uidSet, modificationSequence, null, null);
    }

	/**
	 * Begins selected messages removal by UIDs pointed if they have specified modification sequence number.
	 * @param uidSet The enumerable set of message UIDs for removal.
	 * @param modificationSequence The modification sequence value.
	 * @param callback The callback if supplied will be invoked when operation is successfully completed.
	 * @return The IAsyncResult object reference.
	 * @see #endDeleteMessages(IAsyncResult)
	 */
    public final IAsyncResult beginDeleteMessagesByUids(Iterable<String> uidSet, long modificationSequence, AsyncCallback callback)
    {
        return beginDeleteMessagesByUids(uidSet, modificationSequence, callback, null);
    }

	/**
	 * Begins selected messages removal by UIDs pointed if they have specified modification sequence number.
	 * @param uidSet The enumerable set of message UIDs for removal.
	 * @param modificationSequence The modification sequence value.
	 * @param callback The callback if supplied will be invoked when operation is successfully completed.
	 * @param state The object holding information about operation.
	 * @return The IAsyncResult object reference.
	 * @see #endDeleteMessages(IAsyncResult)
	 */
    public final IAsyncResult beginDeleteMessagesByUids(Iterable<String> uidSet, long modificationSequence, AsyncCallback callback, Object state)
    {
        return beginDeleteMessagesByUids(null, uidSet, modificationSequence, callback, state);
    }

	/**
	 * Begins selected messages removal by sequences pointed if they have specified modification sequence number.
	 * @param sequenceSet The enumerable set of message sequence numbers for removal.
	 * @param modificationSequence The modification sequence value.
	 * @return The IAsyncResult object reference.
	 * @see #endDeleteMessages(IAsyncResult)
	 */
    public final IAsyncResult beginDeleteMessagesBySequences(Iterable<Integer> sequenceSet, long modificationSequence)
    {
        return beginDeleteMessagesBySequences(sequenceSet, modificationSequence, null, null);
    }

	/**
	 * Begins selected messages removal by sequences pointed if they have specified modification sequence number.
	 * @param sequenceSet The enumerable set of message sequence numbers for removal.
	 * @param modificationSequence The modification sequence value.
	 * @param callback The callback if supplied will be invoked when operation is successfully completed.
	 * @return The IAsyncResult object reference.
	 * @see #endDeleteMessages(IAsyncResult)
	 */
    public final IAsyncResult beginDeleteMessagesBySequences(Iterable<Integer> sequenceSet, long modificationSequence, AsyncCallback callback)
    {
        return beginDeleteMessagesBySequences(sequenceSet, modificationSequence, callback, null);
    }

	/**
	 * Begins selected messages removal by sequences pointed if they have specified modification sequence number.
	 * @param sequenceSet The enumerable set of message sequence numbers for removal.
	 * @param modificationSequence The modification sequence value.
	 * @param callback The callback if supplied will be invoked when operation is successfully completed.
	 * @param state The object holding information about operation.
	 * @return The IAsyncResult object reference.
	 * @see #endDeleteMessages(IAsyncResult)
	 */
    public final IAsyncResult beginDeleteMessagesBySequences(Iterable<Integer> sequenceSet, long modificationSequence, AsyncCallback callback, Object state)
    {
        return beginDeleteMessagesBySequences(null, sequenceSet, modificationSequence, callback, state);
    }

	/**
	 * Ends selected messages removal by UIDs or sequences pointed operation.
	 * @param asyncResult The async result IAsyncResult object.
	 */
    public final void endDeleteMessages(IAsyncResult asyncResult)
    {
        endOperation(asyncResult);
    }

	/**
	 * Immediately removes selected messages by UIDs pointed.
	 * @param connection The IMAP4rev1 connection object.
	 * @param uidSet The enumerable set of message UIDs for removal.
	 */
    public final void deleteMessagesByUids(IConnection connection, Iterable<String> uidSet)
    {
        endDeleteMessages(beginDeleteMessagesByUids(connection, uidSet));
    }

	/**
	 * Immediately removes selected messages by sequences pointed.
	 * @param connection The IMAP4rev1 connection object.
	 * @param sequenceSet The enumerable set of message sequence numbers for removal.
	 */
    public final void deleteMessagesBySequences(IConnection connection, Iterable<Integer> sequenceSet)
    {
        endDeleteMessages(beginDeleteMessagesBySequences(connection, sequenceSet));
    }

	/**
	 * Immediately removes selected messages by UIDs pointed.
	 * @param uidSet The enumerable set of message UIDs for removal.
	 */
    public final void deleteMessagesByUids(Iterable<String> uidSet)
    {
        endDeleteMessages(beginDeleteMessagesByUids(uidSet));
    }

	/**
	 * Immediately removes selected messages by sequences pointed.
	 * @param sequenceSet The enumerable set of message sequence numbers for removal.
	 */
    public final void deleteMessagesBySequences(Iterable<Integer> sequenceSet)
    {
        endDeleteMessages(beginDeleteMessagesBySequences(sequenceSet));
    }

	/**
	 * Immediately removes selected messages by UIDs pointed if they have specified modification sequence number.
	 * @param connection The IMAP4rev1 connection object.
	 * @param uidSet The enumerable set of message UIDs for removal.
	 * @param modificationSequence The modification sequence value.
	 */
    public final void deleteMessagesByUids(IConnection connection, Iterable<String> uidSet, long modificationSequence)
    {
        endDeleteMessages(beginDeleteMessagesByUids(connection, uidSet, modificationSequence));
    }

	/**
	 * Immediately removes selected messages by sequences pointed if they have specified modification sequence number.
	 * @param connection The IMAP4rev1 connection object.
	 * @param sequenceSet The enumerable set of message sequence numbers for removal.
	 * @param modificationSequence The modification sequence value.
	 */
    public final void deleteMessagesBySequences(IConnection connection, Iterable<Integer> sequenceSet, long modificationSequence)
    {
        endDeleteMessages(beginDeleteMessagesBySequences(connection, sequenceSet, modificationSequence, null, null));
    }

	/**
	 * Immediately removes selected messages by UIDs pointed if they have specified modification sequence number.
	 * @param uidSet The enumerable set of message UIDs for removal.
	 * @param modificationSequence The modification sequence value.
	 */
    public final void deleteMessagesByUids(Iterable<String> uidSet, long modificationSequence)
    {
        endDeleteMessages(beginDeleteMessagesByUids(uidSet, modificationSequence));
    }

	/**
	 * Immediately removes selected messages by sequences pointed if they have specified modification sequence number.
	 * @param sequenceSet The enumerable set of message sequence numbers for removal.
	 * @param modificationSequence The modification sequence value.
	 */
    public final void deleteMessagesBySequences(Iterable<Integer> sequenceSet, long modificationSequence)
    {
        endDeleteMessages(beginDeleteMessagesBySequences(sequenceSet, modificationSequence));
    }

	/**
	 * Immediately removes selected messages by UIDs pointed and allows or prohibits immediate EXPUNGE.
	 * @param uidSet The enumerable set of message UIDs for removal.
	 * @param commitNow if set to true then immediate deletion is used.
	 */
    public final void deleteMessagesByUids(Iterable<String> uidSet, boolean commitNow)
    {
        endDeleteMessages(beginDeleteMessagesByUids(uidSet, commitNow));
    }

	/**
	 * Immediately removes selected messages by UIDs pointed and allows or prohibits immediate EXPUNGE.
	 * @param connection The IMAP4rev1 connection object.
	 * @param uidSet The enumerable set of message UIDs for removal.
	 * @param commitNow if set to true then immediate deletion is used.
	 */
    public final void deleteMessagesByUids(IConnection connection, Iterable<String> uidSet, boolean commitNow)
    {
        endDeleteMessages(beginDeleteMessagesByUids(connection, uidSet, commitNow));
    }

	/**
	 * Removes messages with specified modification sequence and allows immediate EXPUNGE or doesn't.
	 * @param uidSet The enumerable set of message UIDs for removal.
	 * @param modificationSequence The modification sequence value.
	 * @param commitNow if set to true then immediate deletion is used.
	 */
    public final void deleteMessagesByUids(Iterable<String> uidSet, long modificationSequence, boolean commitNow)
    {
        endDeleteMessages(beginDeleteMessagesByUids(uidSet, modificationSequence, commitNow));
    }

	/**
	 * Removes messages in UID set given with Modification Sequence and allows to perform EXPUNGE on the server.
	 * @param connection The IMAP4rev1 connection object.
	 * @param uidSet UID set of the messages to remove
	 * @param modificationSequence Modification Sequence to use when removing messages.
	 * @param commitNow Whether to perform EXPUNGE, or just mark the messages as removed.
	 */
    public final void deleteMessagesByUids(IConnection connection, Iterable<String> uidSet, long modificationSequence, boolean commitNow)
    {
        endDeleteMessages(beginDeleteMessagesByUids(connection, uidSet, modificationSequence, commitNow, null, null));
    }

	/**
	 * Removes the range of messages by sequences.
	 * @param connection The IMAP4rev1 connection object.
	 * @param startSequence The message sequence number for start of the range.
	 * @param endSequence The message sequence number for end of the range.
	 */
    public final void deleteMessages(IConnection connection, int startSequence, int endSequence)
    {
        endDeleteMessages(beginDeleteMessages(connection, startSequence, endSequence));
    }

	/**
	 * Removes the range of messages by UIDs.
	 * @param connection The IMAP4rev1 connection object.
	 * @param startUid The message UID for start of the range.
	 * @param endUid The message UID for end of the range.
	 */
    public final void deleteMessages(IConnection connection, String startUid, String endUid)
    {
        endDeleteMessages(beginDeleteMessages(connection, startUid, endUid));
    }

	/**
	 * Removes the range of messages by sequences.
	 * @param startSequence The message sequence number for start of the range.
	 * @param endSequence The message sequence number for end of the range.
	 */
    public final void deleteMessages(int startSequence, int endSequence)
    {
        endDeleteMessages(beginDeleteMessages(startSequence, endSequence));
    }

	/**
	 * Removes the range of messages by UIDs.
	 * @param startUid The message UID for start of the range.
	 * @param endUid The message UID for end of the range.
	 */
    public final void deleteMessages(String startUid, String endUid)
    {
        endDeleteMessages(beginDeleteMessages(startUid, endUid));
    }

	/**
	 * Removes messages with specified modification sequence in range of sequence numbers. Synchronous operation.
	 * @param connection The IMAP4rev1 connection object.
	 * @param startSequence The start MESSAGE SEQUENCE number in group of messages (not UID).
	 * @param endSequence The end MESSAGE SEQUENCE NUMBER in group of messages (not UID).
	 * @param modificationSequence The modification sequence.
	 */
    public final void deleteMessages(IConnection connection, int startSequence, int endSequence, long modificationSequence)
    {
        endDeleteMessages(beginDeleteMessages(connection, startSequence, endSequence, modificationSequence, null, null));
    }

	/**
	 * Removes the group of messages with specified modification sequence and message UID range. Synchronous operation.
	 * @param connection The IMAP4rev1 connection object.
	 * @param startUid The start message UID in group of messages.
	 * @param endUid The end message UID in group of messages.
	 * @param modificationSequence The modification sequence value.
	 */
    public final void deleteMessages(IConnection connection, String startUid, String endUid, long modificationSequence)
    {
        endDeleteMessages(beginDeleteMessages(connection, startUid, endUid, modificationSequence));
    }

	/**
	 * Removes the messages with specified modification sequence in range of sequence numbers.
	 * @param startSequence The start MESSAGE SEQUENCE number in group of messages (not UID).
	 * @param endSequence The end MESSAGE SEQUENCE NUMBER in group of messages (not UID).
	 * @param modificationSequence The modification sequence value
	 */
    public final void deleteMessages(int startSequence, int endSequence, long modificationSequence)
    {
        endDeleteMessages(beginDeleteMessages(startSequence, endSequence, modificationSequence));
    }

	/**
	 * Removes the group of messages with specified modification sequence and message UID range.
	 * @param startUid The start message UID in group of messages.
	 * @param endUid The end message UID in group of messages.
	 * @param modificationSequence The modification sequence value.
	 */
    public final void deleteMessages(String startUid, String endUid, long modificationSequence)
    {
        endDeleteMessages(beginDeleteMessages(startUid, endUid, modificationSequence));
    }

	/**
	 * Removes all messages in message group (by range of message UIDs) and allows immediate EXPUNGE or doesn't.
	 * @param startUid The start message UID in group of messages.
	 * @param endUid The end message UID in group of messages.
	 * @param commitNow if set to true then immediate deletion is used.
	 * @see #endDeleteMessages(IAsyncResult)
	 */
    public final void deleteMessages(String startUid, String endUid, boolean commitNow)
    {
        endDeleteMessages(beginDeleteMessages(startUid, endUid, commitNow));
    }

	/**
	 * Removes all messages in message group (by range of message UIDs) and allows immediate EXPUNGE or doesn't.
	 * @param connection The IMAP4rev1 connection object.
	 * @param startUid start UID for group of messages for deletion.
	 * @param endUid end UID for group of messages for deletion.
	 * @param commitNow if set to true then immediate deletion is used.
	 * @see #endDeleteMessages(IAsyncResult)
	 */
    public final void deleteMessages(IConnection connection, String startUid, String endUid, boolean commitNow)
    {
        endDeleteMessages(beginDeleteMessages(connection, startUid, endUid, commitNow));
    }

	/**
	 * Removes all messages in message group (by range of message UIDs) and allows immediate EXPUNGE or doesn't.
	 * @param startUid The start message UID in group of messages.
	 * @param endUid The end message UID in group of messages.
	 * @param modificationSequence The modification sequence value.
	 * @param commitNow if set to true then immediate deletion is used.
	 * @see #endDeleteMessages(IAsyncResult)
	 */
    public final void deleteMessages(String startUid, String endUid, long modificationSequence, boolean commitNow)
    {
        endDeleteMessages(beginDeleteMessages(startUid, endUid, modificationSequence, commitNow));
    }

	/**
	 * Removes all messages in message group (by range of message UIDs) and allows immediate EXPUNGE or doesn't.
	 * @param connection The IMAP4rev1 connection object.
	 * @param startUid start message UID for group of messages for deletion.
	 * @param endUid end message UID for group of messages for deletion.
	 * @param modificationSequence The modification sequence value.
	 * @param commitNow if set to true then immediate deletion is used.
	 * @see #endDeleteMessages(IAsyncResult)
	 */
    public final void deleteMessages(IConnection connection, String startUid, String endUid, long modificationSequence, boolean commitNow)
    {
        endDeleteMessages(beginDeleteMessages(connection, startUid, endUid, modificationSequence, commitNow, null, null));
    }

	/**
	 * Removes messages by using clientside MessageInfo objects. Synchronous operation.
	 * @param connection The IMAP4rev1 connection object.
	 * @param messageInfoSet The set of ImapMessageInfo.
	 */
    public final void deleteMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet)
    {
        endDeleteMessages(beginDeleteMessages(connection, messageInfoSet));
    }

	/**
	 * Removes messages by using clientside MessageInfo objects. Synchronous operation.
	 * @param messageInfoSet The set of ImapMessageInfo.
	 */
    public final void deleteMessages(Iterable<ImapMessageInfo> messageInfoSet)
    {
        endDeleteMessages(beginDeleteMessages(messageInfoSet));
    }

	/**
	 * Removes messages with specified modification sequence using clientside MessageInfo objects. Synchronous operation.
	 * @param connection The IMAP4rev1 connection object.
	 * @param messageInfoSet The set of ImapMessageInfo.
	 * @param modificationSequence The modification sequence value.
	 */
    public final void deleteMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, long modificationSequence)
    {
        endDeleteMessages(beginDeleteMessages(connection, messageInfoSet, modificationSequence));
    }

	/**
	 * Removes all messages in MessageInfo collection which have specified modification sequence.
	 * @param messageInfoSet The set of ImapMessageInfo.
	 * @param modificationSequence The modification sequence.
	 */
    public final void deleteMessages(Iterable<ImapMessageInfo> messageInfoSet, long modificationSequence)
    {
        endDeleteMessages(beginDeleteMessages(messageInfoSet, modificationSequence));
    }

	/**
	 * Removes messages by using clientside MessageInfo objects and allows immediate EXPUNGE or doesn't. Synchronous operation.
	 * @param messageInfoSet The set of ImapMessageInfo.
	 * @param commitNow if set to true then immediate deletion is used.
	 * @see #endDeleteMessages(IAsyncResult)
	 */
    public final void deleteMessages(Iterable<ImapMessageInfo> messageInfoSet, boolean commitNow)
    {
        endDeleteMessages(beginDeleteMessages(messageInfoSet, commitNow));
    }

	/**
	 * Removes messages by using clientside MessageInfo objects and allows immediate EXPUNGE or doesn't. Synchronous operation.
	 * @param connection The IMAP4rev1 connection object.
	 * @param messageInfoSet The set of ImapMessageInfo.
	 * @param commitNow if set to true then immediate deletion is used.
	 * @see #endDeleteMessages(IAsyncResult)
	 */
    public final void deleteMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, boolean commitNow)
    {
        endDeleteMessages(beginDeleteMessages(connection, messageInfoSet, commitNow));
    }

	/**
	 * Removes messages with specified modification sequence using clientside MessageInfo objects and allows immediate EXPUNGE or doesn't. Synchronous operation.
	 * @param messageInfoSet The set of ImapMessageInfo.
	 * @param modificationSequence The modification sequence value.
	 * @param commitNow if set to true then immediate deletion is used.
	 * @see #endDeleteMessages(IAsyncResult)
	 */
    public final void deleteMessages(Iterable<ImapMessageInfo> messageInfoSet, long modificationSequence, boolean commitNow)
    {
        endDeleteMessages(beginDeleteMessages(messageInfoSet, modificationSequence, commitNow));
    }

	/**
	 * Removes messages with specified modification sequence using clientside MessageInfo objects and allows immediate EXPUNGE or doesn't. Synchronous operation.
	 * @param connection The IMAP4rev1 connection object.
	 * @param messageInfoSet The set of ImapMessageInfo.
	 * @param modificationSequence The modification sequence value.
	 * @param commitNow if set to true then immediate deletion is used.
	 * @see #endDeleteMessages(IAsyncResult)
	 */
    public final void deleteMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, long modificationSequence, boolean commitNow)
    {
        endDeleteMessages(beginDeleteMessages(connection, messageInfoSet, modificationSequence, commitNow, null, null));
    }

	/**
	 * Begins operation of checking whether folder specified exists or not.
	 * @param folderName The folder to check.
	 * @return The IAsyncResult object reference.
	 */
    public final IAsyncResult beginExistFolder(String folderName)
    {
        return beginExistFolder(null, folderName, null, null);
    }

	/**
	 * Begins operation of checking whether folder specified exists or not.
	 * @param folderName The folder to check.
	 * @param callback The callback if supplied will be invoked when operation is successfully completed.
	 * @return The IAsyncResult object reference.
	 */
    public final IAsyncResult beginExistFolder(String folderName, AsyncCallback callback)
    {
        return beginExistFolder(null, folderName, callback, null);
    }

	/**
	 * Begins operation of checking whether folder specified exists or not.
	 * @param folderName The folder to check.
	 * @param callback The callback if supplied will be invoked when operation is successfully completed.
	 * @param state The object holding information about operation.
	 * @return The IAsyncResult object reference.
	 */
    public final IAsyncResult beginExistFolder(String folderName, AsyncCallback callback, Object state)
    {
        return beginExistFolder(null, folderName, callback, state);
    }

	/**
	 * Begins operation of checking whether folder specified exists or not.
	 * @param connection The IMAP4rev1 connection object.
	 * @param folderName The folder to check.
	 * @return The IAsyncResult object reference.
	 */
    public final IAsyncResult beginExistFolder(IConnection connection, String folderName)
    {
        return beginExistFolder(connection, folderName, null, null);
    }

	/**
	 * Begins operation of checking whether folder specified exists or not.
	 * @param connection The IMAP4rev1 connection object.
	 * @param folderName The folder to check.
	 * @param callback The callback if supplied will be invoked when operation is successfully completed.
	 * @return The IAsyncResult object reference.
	 */
    public final IAsyncResult beginExistFolder(IConnection connection, String folderName, AsyncCallback callback)
    {
        return beginExistFolder(connection, folderName, callback, null);
    }

	/**
	 * Begins operation of checking whether folder specified exists or not.
	 * @param connection The IMAP4rev1 connection object.
	 * @param folderName The folder to check.
	 * @param callback The callback if supplied will be invoked when operation is successfully completed.
	 * @param state The object holding information about operation.
	 * @return The IAsyncResult object reference.
	 */
    public final IAsyncResult beginExistFolder(IConnection connection, String folderName, AsyncCallback callback, Object state)
    {
        return beginGetFolderInfo(connection, folderName, callback, state);
    }

	/**
	 * Ends operation of folder existence check.
	 * @param asyncResult The async result IAsyncResult object.
	 */
    public final boolean endExistFolder(IAsyncResult asyncResult)
    {
        return endExistFolder(asyncResult, new ImapFolderInfo[] { null });
    }

	/**
	 * Ends operation of folder existence check or status query.
	 * @param asyncResult The async result IAsyncResult object.
	 * @param folderInfo The folder information holder
	 */
    public final boolean endExistFolder(IAsyncResult asyncResult, ImapFolderInfo[] folderInfo)
    {
        try
        {
            folderInfo[0] = endGetFolderInfo(asyncResult);
            return folderInfo[0] != null;
        }
        catch (AsposeException e)
        {
            folderInfo[0] = null;
            return false;
        }
    }

	/**
	 * Immediately checks whether folder specified exists or not.
	 * @param folderName The folder to check.
	 */
    public final boolean existFolder(String folderName)
    {
        return existFolder(null, folderName);
    }

	/**
	 * Immediately checks whether folder specified exists and returns information with status.
	 * @param folderName The folder to check.
	 * @param folderInfo The folder information holder
	 */
    public final boolean existFolder(String folderName, ImapFolderInfo[] folderInfo)
    {
        return existFolder(null, folderName, folderInfo);
    }

	/**
	 * Immediately checks whether folder specified exists or not.
	 * @param connection The IMAP4rev1 connection object.
	 * @param folderName The folder to check.
	 */
    public final boolean existFolder(IConnection connection, String folderName)
    {
        return existFolder(connection, folderName, new ImapFolderInfo[] { null });
    }

	/**
	 * Immediately checks whether folder specified exists and returns folder info.
	 * @param connection The IMAP4rev1 connection object.
	 * @param folderName The folder to check.
	 * @param folderInfo The folder information holder
	 */
    public final boolean existFolder(IConnection connection, String folderName, ImapFolderInfo[] folderInfo)
    {
        return endExistFolder(beginExistFolder(connection, folderName, null, null), folderInfo);
    }

	/**
	 * Begins downloading attachment by attachment name.
	 * @param connection The IMAP4rev1 connection object.
	 * @param sequenceNumber The message sequence number containing encoded attachment.
	 * @param attachmentName The attachment name to download
	 * @return The IAsyncResult object reference.
	 */
    public final IAsyncResult beginFetchAttachment(IConnection connection, int sequenceNumber, String attachmentName)
    {
        return beginFetchAttachment(connection, sequenceNumber, attachmentName, null, null);
    }

	/**
	 * Begins downloading attachment by attachment name.
	 * @param connection The IMAP4rev1 connection object.
	 * @param sequenceNumber The message sequence number containing encoded attachment.
	 * @param attachmentName The attachment name to download
	 * @param callback The callback if supplied will be invoked when operation is successfully completed.
	 * @return The IAsyncResult object reference.
	 */
    public final IAsyncResult beginFetchAttachment(IConnection connection, int sequenceNumber, String attachmentName, AsyncCallback callback)
    {
        return beginFetchAttachment(connection, sequenceNumber, attachmentName, callback, null);
    }

	/**
	 * Begins downloading attachment by attachment name.
	 * @param connection The IMAP4rev1 connection object.
	 * @param sequenceNumber The message sequence number containing encoded attachment.
	 * @param attachmentName The attachment name to download
	 * @param callback The callback if supplied will be invoked when operation is successfully completed.
	 * @param state The object holding information about operation.
	 * @return The IAsyncResult object reference.
	 */
    public final IAsyncResult beginFetchAttachment(IConnection connection, int sequenceNumber, String attachmentName, AsyncCallback callback, Object state)
    {
        if (sequenceNumber < 0)
        {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
        }
        if (StringHelper.isNullOrEmpty(attachmentName))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        return (connection == null ? new FetchAttachmentOperation(this, sequenceNumber, attachmentName)
                : new FetchAttachmentOperation(connection, sequenceNumber, attachmentName)).begin(callback, state);
    }

	/**
	 * Begins downloading attachment by attachment name.
	 * @param sequenceNumber The message sequence number containing encoded attachment.
	 * @param attachmentName The attachment name to download
	 * @return The IAsyncResult object reference.
	 */
    public final IAsyncResult beginFetchAttachment(int sequenceNumber, String attachmentName)
    {
        return beginFetchAttachment(null, sequenceNumber, attachmentName, null, null);
    }

	/**
	 * Begins downloading attachment by attachment name.
	 * @param sequenceNumber The message sequence number containing encoded attachment.
	 * @param attachmentName The attachment name to download
	 * @param callback The callback if supplied will be invoked when operation is successfully completed.
	 * @return The IAsyncResult object reference.
	 */
    public final IAsyncResult beginFetchAttachment(int sequenceNumber, String attachmentName, AsyncCallback callback)
    {
        return beginFetchAttachment(null, sequenceNumber, attachmentName, callback, null);
    }

	/**
	 * Begins downloading attachment by attachment name.
	 * @param sequenceNumber The message sequence number containing encoded attachment.
	 * @param attachmentName The attachment name to download.
	 * @param callback The callback if supplied will be invoked when operation is successfully completed.
	 * @param state The object holding information about operation.
	 * @return The IAsyncResult object reference.
	 */
    public final IAsyncResult beginFetchAttachment(int sequenceNumber, String attachmentName, AsyncCallback callback, Object state)
    {
        return beginFetchAttachment(null, sequenceNumber, attachmentName, callback, state);
    }

	/**
	 * Ends fetch asynchronous operation and returns attachment object fetched from server.
	 * @param asyncResult The async result IAsyncResult object.
	 * @return File attachment.
	 */
    public final Attachment endFetchAttachment(IAsyncResult asyncResult)
    {
        return (Attachment) endOperation(asyncResult);
    }

    private static void validateSequenceNumber(int sequenceNumber)
    {
        if (sequenceNumber < 0)
        {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
        }
    }

	/**
	 * Begins asynchronous listing of the attachments of a message.
	 * @param sequenceNumber The message sequence number containing encoded attachment.
	 * @param callback The callback delegate (may be null).
	 * @param state The user-defined information to attach to this async operation handler.
	 * @return Async operation handler.
	 */
    public final IAsyncResult beginListAttachments(int sequenceNumber, AsyncCallback callback, Object state)
    {
        validateSequenceNumber(sequenceNumber);
        return new ListAttachmentsOperation(this, sequenceNumber).begin(callback, state);
    }

	/**
	 * Ends operation of attachments retrieval and returns list.
	 * @param asyncResult The reference to state async operation handler.
	 * @return attachments found in message.
	 */
    public final ImapAttachmentInfoCollection endListAttachments(IAsyncResult asyncResult)
    {
        return (ImapAttachmentInfoCollection) endOperation(asyncResult);
    }

	/**
	 * Synchronously downloads attachment from server.
	 * @param connection The IMAP4rev1 connection object.
	 * @param sequenceNumber The message sequence number containing encoded attachment.
	 * @param attachmentName The attachment name to download
	 */
    public final Attachment fetchAttachment(IConnection connection, int sequenceNumber, String attachmentName)
    {
        return endFetchAttachment(beginFetchAttachment(connection, sequenceNumber, attachmentName, null, null));
    }

	/**
	 * Immediately downloads attachment from server.
	 * @param sequenceNumber The message sequence number containing encoded attachment.
	 * @param attachmentName The attachment name to download
	 */
    public final Attachment fetchAttachment(int sequenceNumber, String attachmentName)
    {
        return fetchAttachment(null, sequenceNumber, attachmentName);
    }

	/**
	 * Lists the attachments of the message specified by its message sequence number.
	 * This method doesn't return attachment contents. Use fetchAttachment method to obtain one. Synchronous operation.
	 * @param sequenceNumber The message sequence number (SEQ)
	 * @return attachments found in message.
	 */
    public final ImapAttachmentInfoCollection listAttachments(int sequenceNumber)
    {
        return endListAttachments(beginListAttachments(sequenceNumber, null, null));
    }

	/**
	 * Begins downloading entire MIME message by UID pointed.
	 * @param uniqueId The message unique ID (UID)
	 * @return The IAsyncResult object reference.
	 */
    public final IAsyncResult beginFetchMessage(String uniqueId)
    {
        return beginFetchMessage(null, uniqueId, null, null);
    }

	/**
	 * Begins downloading entire MIME message by UID pointed.
	 * @param uniqueId The message unique ID (UID)
	 * @param callback The callback delegate (may be null).
	 * @return The IAsyncResult object reference.
	 */
    public final IAsyncResult beginFetchMessage(String uniqueId, AsyncCallback callback)
    {
        return beginFetchMessage(null, uniqueId, callback, null);
    }

	/**
	 * Begins downloading entire MIME message by UID pointed.
	 * @param uniqueId The message unique ID (UID)
	 * @param callback The callback delegate (may be null).
	 * @param state The user-defined information to attach to this async operation handler.
	 * @return The IAsyncResult object reference.
	 */
    public final IAsyncResult beginFetchMessage(String uniqueId, AsyncCallback callback, Object state)
    {
        return beginFetchMessage(null, uniqueId, callback, state);
    }

	/**
	 * Begins downloading entire MIME message by sequence number.
	 * @param sequenceNumber The message sequence number (SEQ)
	 * @return The IAsyncResult object reference.
	 */
    public final IAsyncResult beginFetchMessage(int sequenceNumber)
    {
        return beginFetchMessage(null, sequenceNumber, false, null, null);
    }

	/**
	 * Begins downloading entire MIME message by sequence number.
	 * @param sequenceNumber The message sequence number (SEQ)
	 * @param callback The callback delegate (may be null).
	 * @return The IAsyncResult object reference.
	 */
    public final IAsyncResult beginFetchMessage(int sequenceNumber, AsyncCallback callback)
    {
        return beginFetchMessage(null, sequenceNumber, false, callback, null);
    }

	/**
	 * Begins downloading entire MIME message by sequence number.
	 * @param sequenceNumber The message sequence number (SEQ).
	 * @param callback The callback delegate (may be null).
	 * @param state The user-defined information to attach to this async operation handler.
	 * @return The IAsyncResult object reference.
	 */
    public final IAsyncResult beginFetchMessage(int sequenceNumber, AsyncCallback callback, Object state)
    {
        return beginFetchMessage(null, sequenceNumber, false, callback, state);
    }

	/**
	 * Begins downloading entire MIME message by UID pointed.
	 * @param connection The IMAP4rev1 connection object.
	 * @param uniqueId The message unique ID (UID)
	 * @return The IAsyncResult object reference.
	 */
    public final IAsyncResult beginFetchMessage(IConnection connection, String uniqueId)
    {
        return beginFetchMessage(connection, uniqueId, null, null);
    }

	/**
	 * Begins downloading entire MIME message by UID pointed.
	 * @param connection The IMAP4rev1 connection object.
	 * @param uniqueId The message unique ID (UID)
	 * @param callback The callback if supplied will be invoked when operation is successfully completed.
	 * @return The IAsyncResult object reference.
	 */
    public final IAsyncResult beginFetchMessage(IConnection connection, String uniqueId, AsyncCallback callback)
    {
        return beginFetchMessage(connection, uniqueId, callback, null);
    }

	/**
	 * Begins downloading entire MIME message by UID pointed.
	 * @param connection The IMAP4rev1 connection object.
	 * @param uniqueId The message unique ID (UID)
	 * @param callback The callback delegate (may be null).
	 * @param state The user-defined information to attach to this async operation handler.
	 * @return The IAsyncResult object reference.
	 */
    public final IAsyncResult beginFetchMessage(IConnection connection, String uniqueId, AsyncCallback callback, Object state)
    {
        if (StringHelper.isNullOrEmpty(uniqueId))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        return (connection == null ? new FetchMessageOperation(this, uniqueId) : new FetchMessageOperation(connection, uniqueId)).begin(callback, state);
    }

	/**
	 * Begins downloading entire MIME message by sequence number.
	 * @param connection The IMAP4rev1 connection object.
	 * @param sequenceNumber The message sequence number (SEQ)
	 * @return The IAsyncResult object reference.
	 */
    public final IAsyncResult beginFetchMessage(IConnection connection, int sequenceNumber)
    {
        return beginFetchMessage(connection, sequenceNumber, false, null, null);
    }

	/**
	 * Begins downloading entire MIME message by sequence number.
	 * @param connection The IMAP4rev1 connection object.
	 * @param sequenceNumber The message sequence number (SEQ)
	 * @param callback The callback delegate (may be null).
	 * @return The IAsyncResult object reference.
	 */
    public final IAsyncResult beginFetchMessage(IConnection connection, int sequenceNumber, AsyncCallback callback)
    {
        return beginFetchMessage(connection, sequenceNumber, false, callback, null);
    }

	/**
	 * Begins downloading entire MIME message by sequence number.
	 * @param connection The IMAP4rev1 connection object.
	 * @param sequenceNumber The message sequence number (SEQ).
	 * @param callback The callback delegate (may be null).
	 * @param state The user-defined information to attach to this async operation handler.
	 * @return The IAsyncResult object reference.
	 */
    public final IAsyncResult beginFetchMessage(IConnection connection, int sequenceNumber, AsyncCallback callback, Object state)
    {
        return beginFetchMessage(connection, sequenceNumber, false, callback, state);
    }

	/**
	 * Begins downloading entire MIME message; attachments are omitted if ignoreAttachment is set.
	 * @param sequenceNumber The message sequence number (SEQ).
	 * @param ignoreAttachment The flag to omit fetch of the attachments.
	 * @return The IAsyncResult object reference.
	 */
    public final IAsyncResult beginFetchMessage(int sequenceNumber, boolean ignoreAttachment)
    {
        return beginFetchMessage(null, sequenceNumber, ignoreAttachment, null, null);
    }

	/**
	 * Begins downloading entire MIME message; attachments are omitted if ignoreAttachment is set.
	 * @param sequenceNumber The message sequence number (SEQ).
	 * @param ignoreAttachment The flag to omit fetch of the attachments.
	 * @param callback The callback delegate (may be null).
	 * @return The IAsyncResult object reference.
	 */
    public final IAsyncResult beginFetchMessage(int sequenceNumber, boolean ignoreAttachment, AsyncCallback callback)
    {
        return beginFetchMessage(null, sequenceNumber, ignoreAttachment, callback, null);
    }

	/**
	 * Begins downloading entire MIME message; attachments are omitted if ignoreAttachment is set.
	 * @param sequenceNumber The message sequence number (SEQ).
	 * @param ignoreAttachment The flag to omit fetch of the attachments.
	 * @param callback The callback delegate (may be null).
	 * @param state The user-defined information to attach to this async operation handler.
	 * @return The IAsyncResult object reference.
	 */
    public final IAsyncResult beginFetchMessage(int sequenceNumber, boolean ignoreAttachment, AsyncCallback callback, Object state)
    {
        return beginFetchMessage(null, sequenceNumber, ignoreAttachment, callback, state);
    }

	/**
	 * Begins downloading entire MIME message by sequence number.
	 * @param connection The IMAP4rev1 connection object.
	 * @param sequenceNumber The message sequence number (SEQ).
	 * @param ignoreAttachment The flag to omit fetch of the attachments.
	 * @return The IAsyncResult object reference.
	 */
    public final IAsyncResult beginFetchMessage(IConnection connection, int sequenceNumber, boolean ignoreAttachment)
    {
        return beginFetchMessage(connection, sequenceNumber, ignoreAttachment, null, null);
    }

	/**
	 * Begins downloading entire MIME message by sequence number.
	 * @param connection The IMAP4rev1 connection object.
	 * @param sequenceNumber The message sequence number (SEQ).
	 * @param ignoreAttachment The flag to omit fetch of the attachments.
	 * @param callback The callback delegate (may be null).
	 * @return The IAsyncResult object reference.
	 */
    public final IAsyncResult beginFetchMessage(IConnection connection, int sequenceNumber, boolean ignoreAttachment, AsyncCallback callback)
    {
        return beginFetchMessage(connection, sequenceNumber, ignoreAttachment, callback, null);
    }

	/**
	 * Begins downloading entire MIME message by sequence number.
	 * @param connection The IMAP4rev1 connection object.
	 * @param sequenceNumber The message sequence number (SEQ).
	 * @param ignoreAttachment The flag to omit fetch of the attachments.
	 * @param callback The callback delegate (may be null).
	 * @param state The user-defined information to attach to this async operation handler.
	 * @return The IAsyncResult object reference.
	 */
    public final IAsyncResult beginFetchMessage(IConnection connection, int sequenceNumber, boolean ignoreAttachment, AsyncCallback callback, Object state)
    {
        if (sequenceNumber < 0)
        {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
        }

        return (connection == null ? new FetchMessageOperation(this, sequenceNumber, ignoreAttachment)
                : new FetchMessageOperation(connection, sequenceNumber, ignoreAttachment)).begin(callback, state);
    }

	/**
	 * Ends fetching MIME message by sequence or UID asynchronously.
	 * @param asyncResult The async result IAsyncResult object.
	 * @return The mime object.
	 */
    public final MailMessage endFetchMessage(IAsyncResult asyncResult)
    {
        return (MailMessage) endOperation(asyncResult);
    }

	/**
	 * Synchronously fetches message which sequence number is supplied.
	 * @param connection The IMAP4rev1 connection object.
	 * @param sequenceNumber The message sequence number (SEQ).
	 * @return The mime object.
	 */
    public final MailMessage fetchMessage(IConnection connection, int sequenceNumber)
    {
        return fetchMessage(connection, sequenceNumber, false);
    }

	/**
	 * Synchronously fetches message which sequence number is supplied.
	 * @param connection The IMAP4rev1 connection object.
	 * @param sequenceNumber The message sequence number (SEQ).
	 * @param ignoreAttachment The flag to omit fetch of the attachments.
	 * @return The MailMessage object.
	 */
    public final MailMessage fetchMessage(IConnection connection, int sequenceNumber, boolean ignoreAttachment)
    {
        return endFetchMessage(beginFetchMessage(connection, sequenceNumber, ignoreAttachment, null, null));
    }

	/**
	 * Immediately fetches message specified by supplied sequence number. Synchronous operation.
	 * @param sequenceNumber The message sequence number.
	 * @return The MailMessage object.
	 */
    public final MailMessage fetchMessage(int sequenceNumber)
    {
        return fetchMessage(null, sequenceNumber, false);
    }

	/**
	 * Immediately fetches message specified by supplied sequence number. Synchronous operation.
	 * @param sequenceNumber The message sequence number.
	 * @param ignoreAttachment The attachments in message will be omitted if set to true.
	 * @see #beginFetchMessage(int, boolean)
	 */
    public final MailMessage fetchMessage(int sequenceNumber, boolean ignoreAttachment)
    {
        return fetchMessage(null, sequenceNumber, ignoreAttachment);
    }

	/**
	 * Synchronously fetches message specified by UID.
	 * @param connection The IMAP4rev1 connection object.
	 * @param uniqueId The message unique ID (UID)
	 * @return The MailMessage fetched object.
	 */
    public final MailMessage fetchMessage(IConnection connection, String uniqueId)
    {
        return endFetchMessage(beginFetchMessage(connection, uniqueId, null, null));
    }

	/**
	 * Immediately downloads entire MIME message by UID pointed.
	 * @param uniqueId The message unique ID (UID)
	 * @return The MailMessage object.
	 */
    public final MailMessage fetchMessage(String uniqueId)
    {
        return endFetchMessage(beginFetchMessage(uniqueId, null, null));
    }

}
