package com.aspose.email;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.List;

/**
 * Each operation reduces to one full overload, and the shorter overloads only fill in defaults.
 * The defaults are a null connection (this client runs the task), expunge false, 0 for
 * unchangedSinceModseq, and null callback and state. A blocking call is the matching begin call
 * followed at once by its end call.
 */
public final class ImapClient extends EmailClient {

    ///////////////////////////////////////////////////////////////////////////
    // Move messages sync
    ///////////////////////////////////////////////////////////////////////////

    public final void moveMessages(IConnection connection, int startSequence, int endSequence, String destFolderName)
    {
        // expunge defaults to false here, as it does in every move overload that leaves it out.
        moveMessages(connection, startSequence, endSequence, destFolderName, false);
    }

    public final void moveMessages(int startSequence, int endSequence, String destFolderName, boolean expunge)
    {
        // A null connection routes the move through this client rather than through a separate
        // connection.
        moveMessages(null, startSequence, endSequence, destFolderName, expunge);
    }

    public final void moveMessages(int startSequence, int endSequence, String destFolderName)
    {
        // Both defaults apply here: this client is used, and expunge is false.
        moveMessages(null, startSequence, endSequence, destFolderName, false);
    }

    ///
    /// Moves messages to another folder.
    ///
    /// <param name="connection">Connection to use.</param>
    /// <param name="sequenceSet">List of sequence numbers.</param>
    /// <param name="destFolderName">Destination folder name.</param>
    /// <param name="expunge">Indicates whether moved messages in source folder must be marked as deleted and expunged.</param>
    public final void moveMessagesBySequences(IConnection connection, Iterable<Integer> sequenceSet, String destFolderName, boolean expunge)
    {
        // The synchronous form is begin followed by end, with no callback or state. It blocks
        // until the move completes, and any failure surfaces from endMoveMessages.
        endMoveMessages(beginMoveMessagesBySequences(connection, sequenceSet, destFolderName, expunge, null, null));
    }

    ///
    /// Moves messages to another folder.
    ///
    /// <param name="sequenceSet">List of sequence numbers.</param>
    /// <param name="destFolderName">Destination folder name.</param>
    /// <param name="expunge">Indicates whether moved messages in source folder must be marked as deleted and expunged.</param>
    public final void moveMessagesBySequences(Iterable<Integer> sequenceSet, String destFolderName, boolean expunge)
    {
        // Without a connection the move goes through this client.
        moveMessagesBySequences(null, sequenceSet, destFolderName, expunge);
    }

    ///
    /// Moves messages to another folder.
    ///
    /// <param name="connection">Connection to use.</param>
    /// <param name="sequenceSet">List of sequence numbers.</param>
    /// <param name="destFolderName">Destination folder name.</param>
    public final void moveMessagesBySequences(IConnection connection, Iterable<Integer> sequenceSet, String destFolderName)
    {
        // This overload leaves moved messages unexpunged in the source folder.
        moveMessagesBySequences(connection, sequenceSet, destFolderName, false);
    }

    ///
    /// Moves messages to another folder.
    ///
    /// <param name="sequenceSet">List of sequence numbers.</param>
    /// <param name="destFolderName">Destination folder name.</param>
    public final void moveMessagesBySequences(Iterable<Integer> sequenceSet, String destFolderName)
    {
        // This is the shortest sequence-list form: this client, no expunge.
        moveMessagesBySequences(null, sequenceSet, destFolderName, false);
    }

    ///
    /// Moves messages to another folder.
    ///
    /// <param name="connection">Connection to use.</param>
    /// <param name="startUid">Unique identifier of the starting message in the range.</param>
    /// <param name="endUid">Unique identifier of the ending message in the range.</param>
    /// <param name="destFolderName">Destination folder name.</param>
    /// <param name="expunge">Indicates whether moved messages in source folder must be marked as deleted and expunged.</param>
    public final void moveMessages(IConnection connection, String startUid, String endUid, String destFolderName, boolean expunge)
    {
        // Synchronous uid-range move, built as begin plus end like the other blocking moves. It
        // passes no callback, because the caller waits here for the result.
        endMoveMessages(beginMoveMessages(connection, startUid, endUid, destFolderName, expunge, null, null));
    }


    ///
    /// Moves messages to another folder.
    ///
    /// <param name="startUid">Unique identifier of the starting message in the range.</param>
    /// <param name="endUid">Unique identifier of the ending message in the range.</param>
    /// <param name="destFolderName">Destination folder name.</param>
    /// <param name="expunge">Indicates whether moved messages in source folder must be marked as deleted and expunged.</param>
    
    public final void moveMessages(String startUid, String endUid, String destFolderName, boolean expunge)
    {
        // A null connection means this client carries out the uid-range move.
        moveMessages(null, startUid, endUid, destFolderName, expunge);
    }

    ///
    /// Moves messages to another folder.
    ///
    /// <param name="connection">Connection to use.</param>
    /// <param name="startUid">Unique identifier of the starting message in the range.</param>
    /// <param name="endUid">Unique identifier of the ending message in the range.</param>
    /// <param name="destFolderName">Destination folder name.</param>
    
    public final void moveMessages(IConnection connection, String startUid, String endUid, String destFolderName)
    {
        // The uid-range move defaults expunge to false.
        moveMessages(connection, startUid, endUid, destFolderName, false);
    }

    ///
    /// Moves messages to another folder.
    ///
    /// <param name="startUid">Unique identifier of the starting message in the range.</param>
    /// <param name="endUid">Unique identifier of the ending message in the range.</param>
    /// <param name="destFolderName">Destination folder name.</param>
    
    public final void moveMessages(String startUid, String endUid, String destFolderName)
    {
        // The uid-range move uses this client and no expunge.
        moveMessages(null, startUid, endUid, destFolderName, false);
    }

    ///
    /// Moves messages to another folder.
    ///
    /// <param name="connection">Connection to use.</param>
    /// <param name="destFolderName">Destination folder name.</param>
    /// <param name="uidSet">List with message UIDs.</param>
    /// <param name="expunge">Indicates whether moved messages in source folder must be marked as deleted and expunged.</param>
    
    public final void moveMessagesByUids(IConnection connection, Iterable<String> uidSet, String destFolderName, boolean expunge)
    {
        // Blocking move by uid list. It waits for the asynchronous uid-list move to finish before
        // returning.
        endMoveMessages(beginMoveMessagesByUids(connection, uidSet, destFolderName, expunge, null, null));
    }

    ///
    /// Moves messages to another folder.
    ///
    /// <param name="destFolderName">Destination folder name.</param>
    /// <param name="uidSet">List with message UIDs.</param>
    /// <param name="expunge">Indicates whether moved messages in source folder must be marked as deleted and expunged.</param>
    
    public final void moveMessagesByUids(Iterable<String> uidSet, String destFolderName, boolean expunge)
    {
        // The uid-list move uses this client.
        moveMessagesByUids(null, uidSet, destFolderName, expunge);
    }

    ///
    /// Moves messages to another folder.
    ///
    /// <param name="connection">Connection to use.</param>
    /// <param name="destFolderName">Destination folder name.</param>
    /// <param name="uidSet">List with message UIDs.</param>
    
    public final void moveMessagesByUids(IConnection connection, Iterable<String> uidSet, String destFolderName)
    {
        // The uid-list move defaults expunge to false.
        moveMessagesByUids(connection, uidSet, destFolderName, false);
    }

    ///
    /// Moves messages to another folder.
    ///
    /// <param name="destFolderName">Destination folder name.</param>
    /// <param name="uidSet">List with message UIDs.</param>
    
    public final void moveMessagesByUids(Iterable<String> uidSet, String destFolderName)
    {
        // The uid-list move uses this client and no expunge.
        moveMessagesByUids(null, uidSet, destFolderName, false);
    }

    ///
    /// Moves messages to another folder.
    ///
    /// <param name="connection">Connection to use.</param>
    /// <param name="destFolderName">Destination folder name.</param>
    /// <param name="messageInfoSet">List of message info objects.</param>
    /// <param name="expunge">Indicates whether moved messages in source folder must be marked as deleted and expunged.</param>
    public final void moveMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, String destFolderName, boolean expunge)
    {
        // Blocking move by message info objects. The asynchronous form chooses what is read from
        // each ImapMessageInfo.
        endMoveMessages(beginMoveMessages(connection, messageInfoSet, destFolderName, expunge, null, null));
    }

    ///
    /// Moves messages to another folder.
    ///
    /// <param name="destFolderName">Destination folder name.</param>
    /// <param name="messageInfoSet">List of message info objects.</param>
    /// <param name="expunge">Indicates whether moved messages in source folder must be marked as deleted and expunged.</param>
    
    public final void moveMessages(Iterable<ImapMessageInfo> messageInfoSet, String destFolderName, boolean expunge)
    {
        // The message-info move uses this client.
        moveMessages(null, messageInfoSet, destFolderName, expunge);
    }

    ///
    /// Moves messages to another folder.
    ///
    /// <param name="connection">Connection to use.</param>
    /// <param name="destFolderName">Destination folder name.</param>
    /// <param name="messageInfoSet">List of message info objects.</param>
    
    public final void moveMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, String destFolderName)
    {
        // The message-info move defaults expunge to false.
        moveMessages(connection, messageInfoSet, destFolderName, false);
    }

    ///
    /// Moves messages to another folder.
    ///
    /// <param name="destFolderName">Destination folder name.</param>
    /// <param name="messageInfoSet">List of message info objects.</param>
    
    public final void moveMessages(Iterable<ImapMessageInfo> messageInfoSet, String destFolderName)
    {
        // The message-info move uses this client and no expunge.
        moveMessages(null, messageInfoSet, destFolderName, false);
    }

public final IAsyncResult beginNoop(IConnection connection)
{
    // With no callback and no state, the result can only be collected by polling or by endNoop.
    return beginNoop(connection, null, null);
}

public final IAsyncResult beginNoop(IConnection connection, AsyncCallback callback)
{
    // The callback is passed through with a null state object.
    return beginNoop(connection, callback, null);
}

public final IAsyncResult beginNoop(IConnection connection, AsyncCallback callback, Object state)
{
    // When connection is null the task is bound to this client. Otherwise it is bound to the given
    // connection. Every no-connection overload in this class depends on that null branch. Start
    // returns at once, and the outcome is collected through endNoop.
    return (connection == null ? new NoopTask(this) : new NoopTask(connection)).Start(callback, state);
}

public final IAsyncResult beginNoop()
{
    // The casts fix the overload. With a bare null, the two- and three-argument beginNoop forms
    // could not be told apart.
    return beginNoop((IConnection)null, (AsyncCallback)null, null);
}

public final IAsyncResult beginNoop(AsyncCallback callback)
{
    // Without the cast, (null, callback) fits both beginNoop(IConnection, AsyncCallback) and
    // beginNoop(AsyncCallback, Object). Java finds neither more specific and rejects the call as
    // ambiguous.
    return beginNoop((IConnection)null, callback, null);
}
public final IAsyncResult beginNoop(AsyncCallback callback, Object state)
{
    // Passing an explicit IConnection null keeps this call on the three-argument form, which runs
    // on this client.
    return beginNoop((IConnection)null, callback, state);
}

public final void endNoop(IAsyncResult asyncResult)
{
    // This ends the NOOP in the same way as every other operation. Calling it with a result from
    // another operation is left to endOperation to handle.
    endOperation(asyncResult);
}
@Override
public void noop(IConnection connection)
{
    // Synchronous NOOP: start it, then block on its result.
    endNoop(beginNoop(connection, null, null));
}

@Override
public void noop()
{
    // The cast pins the call to noop(IConnection). Null then flows to beginNoop, which runs on
    // this client.
    noop((IConnection) null);
}

// Runs a NOOP task with the given command id and waits for it to complete.
@Override
void dispatchCommand(MailClientBase client, int commandId) {
    // A null client means the command runs through this ImapClient. Any other client is cast to
    // ImapCommandRunner, so callers must pass an ImapCommandRunner or null; any other
    // MailClientBase throws ClassCastException before a task exists.
    NoopTask task = (client == null ) ? new NoopTask(this) : new NoopTask((ImapCommandRunner) client);
    // The command id has to be set before the result is awaited below, because the wait hands
    // control to the task.
    task.setCommandId(commandId);
    // The result is taken from the task itself rather than from Start, so this path passes no
    // callback and no state. endNoop blocks until the task ends and rethrows whatever endOperation
    // reports.
    endNoop(task.getResult());
}
    /// 
    /// Begins removing message flags.
    ///
    /// <param name="connection">Connection to use.</param>
    /// <param name="messageInfoSet">List of the message info objects.</param>
    /// <param name="messageFlags">Flags to remove.</param>
public final IAsyncResult beginRemoveMessageFlags(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags messageFlags, long unchangedSinceModseq)
{
    // Delegates to the full form with a null callback and null state.
    return beginRemoveMessageFlags(connection, messageInfoSet, messageFlags, unchangedSinceModseq, null, null);
}

    /// 
    /// Begins removing message flags.
    ///
    /// <param name="connection">Connection to use.</param>
    /// <param name="messageInfoSet">List of the message info objects.</param>
    /// <param name="messageFlags">Flags to remove.</param>
    /// <param name="callback">AsyncCallback to call when the remove operation is complete.</param>
public final IAsyncResult beginRemoveMessageFlags(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags messageFlags, long unchangedSinceModseq, AsyncCallback callback)
{
    // Delegates to the full form with a null state object.
    return beginRemoveMessageFlags(connection, messageInfoSet, messageFlags, unchangedSinceModseq, callback, null);
}

    /// 
    /// Begins removing message flags.
    ///
    /// <param name="connection">Connection to use.</param>
    /// <param name="messageInfoSet">List of the message info objects.</param>
    /// <param name="messageFlags">Flags to remove.</param>
    /// <param name="callback">AsyncCallback to call when the remove operation is complete.</param>
    /// <param name="state">User-defined object that qualifies or contains information about an asynchronous operation.</param>
public final IAsyncResult beginRemoveMessageFlags(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags messageFlags, long unchangedSinceModseq, AsyncCallback callback, Object state)
{
    // Collect the unique ids of the given messages.
    final List<String> uidList = new List<String>();
    // The uid list is built here on the calling thread, before the task starts. The task therefore
    // sees the set as it was at this moment, and later changes to messageInfoSet do not reach it.
    // A null messageInfoSet throws NullPointerException right here from the for-each loop. An
    // empty set gives an empty list, which is still handed to the task. Duplicate entries are
    // kept, in iteration order.
    for (ImapMessageInfo info : messageInfoSet)
        uidList.addItem(info.getUniqueId());

    // All removal paths build AddMessageFlagsTask with the same constant 1 in third position, and
    // that constant is the only thing separating these calls from any other use of the task. Keep
    // it identical across the uid-list, sequence-list and range overloads, or the forms will stop
    // doing the same thing. The trailing true chooses the constructor that takes a uid list of
    // strings.
    return (connection == null
                ? new AddMessageFlagsTask(this, messageFlags,
                                                   1, unchangedSinceModseq, uidList, true)
        : new AddMessageFlagsTask(connection, messageFlags,
                1, unchangedSinceModseq, uidList, true)).Start(callback, state);
}

public final IAsyncResult beginRemoveMessageFlags(Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags messageFlags, long unchangedSinceModseq)
{
    // A null connection makes the task run on this client. The uid list is still collected eagerly
    // by the full form.
    return beginRemoveMessageFlags(null, messageInfoSet, messageFlags, unchangedSinceModseq, null, null);
}

public final IAsyncResult beginRemoveMessageFlags(Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags messageFlags, long unchangedSinceModseq, AsyncCallback callback)
{
    // Uses this client and the caller's callback, with no state.
    return beginRemoveMessageFlags(null, messageInfoSet, messageFlags, unchangedSinceModseq, callback, null);
}
    public final IAsyncResult beginRemoveMessageFlags(Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags messageFlags, long unchangedSinceModseq, AsyncCallback callback, Object state)
    {
        // Same as the full form, with the connection fixed to null.
        return beginRemoveMessageFlags(null, messageInfoSet, messageFlags, unchangedSinceModseq, callback, state);
    }

public final IAsyncResult beginRemoveMessageFlags(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags messageFlags)
{
    // 0 is passed where the caller gives no unchangedSinceModseq. Every overload without that
    // argument uses the same 0.
    return beginRemoveMessageFlags(connection, messageInfoSet, messageFlags, 0, null, null);
}

public final IAsyncResult beginRemoveMessageFlags(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags messageFlags, AsyncCallback callback)
{
    // Uses 0 for unchangedSinceModseq and no state.
    return beginRemoveMessageFlags(connection, messageInfoSet, messageFlags, 0, callback, null);
}
    public final IAsyncResult beginRemoveMessageFlags(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags messageFlags, AsyncCallback callback, Object state)
    {
        // Uses 0 for unchangedSinceModseq with the caller's callback and state.
        return beginRemoveMessageFlags(connection, messageInfoSet, messageFlags, 0, callback, state);
    }
    
public final IAsyncResult beginRemoveMessageFlags(Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags messageFlags)
{
    // Uses this client, 0 for unchangedSinceModseq, and no callback.
    return beginRemoveMessageFlags(null, messageInfoSet, messageFlags, 0, null, null);
}

public final IAsyncResult beginRemoveMessageFlags(Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags messageFlags, AsyncCallback callback)
{
    // Uses this client and 0 for unchangedSinceModseq.
    return beginRemoveMessageFlags(null, messageInfoSet, messageFlags, 0, callback, null);
}
	public final IAsyncResult beginRemoveMessageFlags(Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags messageFlags, AsyncCallback callback, Object state)
	{
	    // Uses this client and 0 for unchangedSinceModseq, and keeps the caller's state.
	    return beginRemoveMessageFlags(null, messageInfoSet, messageFlags, 0, callback, state);
	}

    ///
    /// Begins removing message flags.
    ///
    /// <param name="connection">Connection to use.</param>
    /// <param name="uidSet">List of unique identifiers of the message to remove flags from.</param>
    /// <param name="messageFlags">Flags to remove.</param>
    /// <param name="unchangedSinceModseq">Message modification sequence number.</param>
public final IAsyncResult beginRemoveMessageFlagsByUids(IConnection connection, Iterable<String> uidSet, ImapMessageFlags messageFlags, long unchangedSinceModseq)
{
    // Delegates to the full uid-list form with no callback or state.
    return beginRemoveMessageFlagsByUids(connection, uidSet, messageFlags, unchangedSinceModseq, null, null);
}

    ///
    /// Begins removing message flags.
    ///
    /// <param name="connection">Connection to use.</param>
    /// <param name="uidSet">List of unique identifiers of the message to remove flags from.</param>
    /// <param name="messageFlags">Flags to remove.</param>
    /// <param name="unchangedSinceModseq">Message modification sequence number.</param>
    /// <param name="callback">AsyncCallback to call when the remove operation is complete.</param>
public final IAsyncResult beginRemoveMessageFlagsByUids(IConnection connection, Iterable<String> uidSet, ImapMessageFlags messageFlags, long unchangedSinceModseq, AsyncCallback callback)
{
    // Delegates to the full uid-list form with no state.
    return beginRemoveMessageFlagsByUids(connection, uidSet, messageFlags, unchangedSinceModseq, callback, null);
}

    ///
    /// Begins removing message flags.
    /// <param name="connection">Connection to use.</param>
    /// <param name="uidSet">List of unique identifiers of the message to remove flags from.</param>
    /// <param name="messageFlags">Flags to remove.</param>
    /// <param name="unchangedSinceModseq">Message modification sequence number.</param>
    /// <param name="callback">AsyncCallback to call when the remove operation is complete.</param>
    /// <param name="state">User-defined object that qualifies or contains information about an asynchronous operation.</param>
public final IAsyncResult beginRemoveMessageFlagsByUids(IConnection connection, Iterable<String> uidSet, ImapMessageFlags messageFlags, long unchangedSinceModseq, AsyncCallback callback, Object state)
{
    // uidSet is handed to the task as is, not copied the way the ImapMessageInfo form copies its
    // set. Changes the caller makes to the iterable before the task reads it may therefore be seen
    // by the task.
    return (connection == null
                    ? new AddMessageFlagsTask(this, messageFlags, 1, unchangedSinceModseq, uidSet, true)
                    : new AddMessageFlagsTask(connection, messageFlags, 1, unchangedSinceModseq, uidSet, true)).Start(callback, state);
}

///
/// Begins removing message flags.
///
/// <param name="connection">Connection to use.</param>
/// <param name="sequenceSet">List of the message sequence numbers.</param>
/// <param name="messageFlags">Flags to remove.</param>
/// <param name="unchangedSinceModseq">Message modification sequence number.</param>
public final IAsyncResult beginRemoveMessageFlagsBySequences(IConnection connection, Iterable<Integer> sequenceSet, ImapMessageFlags messageFlags, long unchangedSinceModseq)
{
    // Delegates to the full sequence-list form with no callback or state.
    return beginRemoveMessageFlagsBySequences(connection, sequenceSet, messageFlags, unchangedSinceModseq, null, null);
}

    ///
    /// Begins removing message flags.
    ///
    /// <param name="connection">Connection to use.</param>
    /// <param name="sequenceSet">List of message sequence numbers to remove flags from.</param>
    /// <param name="messageFlags">Flags to remove.</param>
    /// <param name="unchangedSinceModseq">Message modification sequence number.</param>
    /// <param name="callback">AsyncCallback to call when the remove operation is complete.</param>
public final IAsyncResult beginRemoveMessageFlagsBySequences(IConnection connection, Iterable<Integer> sequenceSet, ImapMessageFlags messageFlags, long unchangedSinceModseq, AsyncCallback callback)
{
    // Delegates to the full sequence-list form with no state.
    return beginRemoveMessageFlagsBySequences(connection, sequenceSet, messageFlags, unchangedSinceModseq, callback, null);
}
    ///
    /// Begins removing message flags.
    ///
    /// <param name="connection">Connection to use.</param>
    /// <param name="sequenceSet">List of message sequence numbers to remove flags from.</param>
    /// <param name="messageFlags">Flags to remove.</param>
    /// <param name="unchangedSinceModseq">Message modification sequence number.</param>
    /// <param name="callback">AsyncCallback to call when the remove operation is complete.</param>
    /// <param name="state">User-defined object that qualifies or contains information about an asynchronous operation.</param>
public final IAsyncResult beginRemoveMessageFlagsBySequences(IConnection connection, Iterable<Integer> sequenceSet, ImapMessageFlags messageFlags, long unchangedSinceModseq, AsyncCallback callback, Object state)
{
    // This overload passes an Iterable<Integer> and a trailing int 1 where the uid forms pass an
    // Iterable<String> and true. Java picks the constructor from those argument types, so changing
    // either the element type or the last argument moves the call to another constructor. Sequence
    // numbers are forwarded without checks; empty, duplicate or out-of-range values reach the task
    // as given.
    return (connection == null
            ? new AddMessageFlagsTask(this, messageFlags, 1, unchangedSinceModseq, sequenceSet, 1)
            : new AddMessageFlagsTask(connection, messageFlags, 1, unchangedSinceModseq, sequenceSet, 1)).Start(callback, state);
}

///
/// Begins removing message flags.
///
/// <param name="uidSet">List of unique identifiers of the message to remove flags from.</param>
/// <param name="messageFlags">Flags to remove.</param>
/// <param name="unchangedSinceModseq">Message modification sequence number.</param>
public final IAsyncResult beginRemoveMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags messageFlags, long unchangedSinceModseq)
{
    // Uses this client for the uid-list removal.
    return beginRemoveMessageFlagsByUids(null, uidSet, messageFlags, unchangedSinceModseq, null, null);
}

    ///
    /// Begins removing message flags.
    ///
    /// <param name="uidSet">List of unique identifiers of the message to remove flags from.</param>
    /// <param name="messageFlags">Flags to remove.</param>
    /// <param name="unchangedSinceModseq">Message modification sequence number.</param>
    /// <param name="callback">AsyncCallback to call when the remove operation is complete.</param>
public final IAsyncResult beginRemoveMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags messageFlags, long unchangedSinceModseq, AsyncCallback callback)
{
    // Uses this client and the caller's callback.
    return beginRemoveMessageFlagsByUids(null, uidSet, messageFlags, unchangedSinceModseq, callback, null);
}
    ///
    /// Begins removing message flags.
    ///
    /// <param name="uidSet">List of unique identifiers of the message to remove flags from.</param>
    /// <param name="messageFlags">Flags to remove.</param>
    /// <param name="unchangedSinceModseq">Message modification sequence number.</param>
    /// <param name="callback">AsyncCallback to call when the remove operation is complete.</param>
    /// <param name="state">User-defined object that qualifies or contains information about an asynchronous operation.</param>
public final IAsyncResult beginRemoveMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags messageFlags, long unchangedSinceModseq, AsyncCallback callback, Object state)
{
    // Uses this client and keeps the callback and state.
    return beginRemoveMessageFlagsByUids(null, uidSet, messageFlags, unchangedSinceModseq, callback, state);
}

    ///
    /// Begins removing message flags.
    ///
    /// <param name="sequenceSet">List of message sequence numbers to remove flags from.</param>
    /// <param name="messageFlags">Flags to remove.</param>
    /// <param name="unchangedSinceModseq">Message modification sequence number.</param>
public final IAsyncResult beginRemoveMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags messageFlags, long unchangedSinceModseq)
{
    // Uses this client for the sequence-list removal.
    return beginRemoveMessageFlagsBySequences(null, sequenceSet, messageFlags, unchangedSinceModseq, null, null);
}
    ///
    /// Begins removing message flags.
    ///
    /// <param name="sequenceSet">List of message sequence numbers to remove flags from.</param>
    /// <param name="messageFlags">Flags to remove.</param>
    /// <param name="unchangedSinceModseq">Message modification sequence number.</param>
    /// <param name="callback">AsyncCallback to call when the remove operation is complete.</param>
public final IAsyncResult beginRemoveMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags messageFlags, long unchangedSinceModseq, AsyncCallback callback)
{
    // Uses this client and the caller's callback.
    return beginRemoveMessageFlagsBySequences(null, sequenceSet, messageFlags, unchangedSinceModseq, callback, null);
}

    ///
    /// Begins removing message flags.
    ///
    /// <param name="sequenceSet">List of message sequence numbers to remove flags from.</param>
    /// <param name="messageFlags">Flags to remove.</param>
    /// <param name="unchangedSinceModseq">Message modification sequence number.</param>
    /// <param name="callback">AsyncCallback to call when the remove operation is complete.</param>
    /// <param name="state">User-defined object that qualifies or contains information about an asynchronous operation.</param>
public final IAsyncResult beginRemoveMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags messageFlags, long unchangedSinceModseq, AsyncCallback callback, Object state)
{
    // Uses this client and keeps the callback and state.
    return beginRemoveMessageFlagsBySequences(null, sequenceSet, messageFlags, unchangedSinceModseq, callback, state);
}

///
/// Begins removing message flags.
///
/// <param name="connection">Connection to use.</param>
/// <param name="uidSet">List of unique identifiers of the message to remove flags from.</param>
/// <param name="messageFlags">Flags to remove.</param>
public final IAsyncResult beginRemoveMessageFlagsByUids(IConnection connection, Iterable<String> uidSet, ImapMessageFlags messageFlags)
{
    // Uses 0 for unchangedSinceModseq with no callback.
    return beginRemoveMessageFlagsByUids(connection, uidSet, messageFlags, 0, null, null);
}

    ///
    /// Begins removing message flags.
    ///
    /// <param name="connection">Connection to use.</param>
    /// <param name="uidSet">List of unique identifiers of the message to remove flags from.</param>
    /// <param name="messageFlags">Flags to remove.</param>
    /// <param name="callback">AsyncCallback to call when the remove operation is complete.</param>
public final IAsyncResult beginRemoveMessageFlagsByUids(IConnection connection, Iterable<String> uidSet, ImapMessageFlags messageFlags, AsyncCallback callback)
{
    // Uses 0 for unchangedSinceModseq with no state.
    return beginRemoveMessageFlagsByUids(connection, uidSet, messageFlags, 0, callback, null);
}

    ///
    /// Begins removing message flags.
    ///
    /// <param name="connection">Connection to use.</param>
    /// <param name="uidSet">List of unique identifiers of the message to remove flags from.</param>
    /// <param name="messageFlags">Flags to remove.</param>
    /// <param name="callback">AsyncCallback to call when the remove operation is complete.</param>
    /// <param name="state">An object or value that you can use to store state specific to this asynchronous call.</param>
public final IAsyncResult beginRemoveMessageFlagsByUids(IConnection connection, Iterable<String> uidSet, ImapMessageFlags messageFlags, AsyncCallback callback, Object state)
{
    // Uses 0 for unchangedSinceModseq and keeps callback and state.
    return beginRemoveMessageFlagsByUids(connection, uidSet, messageFlags, 0, callback, state);
}

    ///
    /// Begins removing message flags.
    ///
    /// <param name="connection">Connection to use.</param>
    /// <param name="sequenceSet">List of message sequence numbers to remove flags from.</param>
    /// <param name="messageFlags">Flags to remove.</param>
public final IAsyncResult beginRemoveMessageFlagsBySequences(IConnection connection, Iterable<Integer> sequenceSet, ImapMessageFlags messageFlags)
{
    // The sequence-list form uses 0 for unchangedSinceModseq.
    return beginRemoveMessageFlagsBySequences(connection, sequenceSet, messageFlags, 0, null, null);
}

    ///
    /// Begins removing message flags.
    ///
    /// <param name="connection">Connection to use.</param>
    /// <param name="sequenceSet">List of message sequence numbers to remove flags from.</param>
    /// <param name="messageFlags">Flags to remove.</param>
    /// <param name="callback">AsyncCallback to call when the remove operation is complete.</param>
public final IAsyncResult beginRemoveMessageFlagsBySequences(IConnection connection, Iterable<Integer> sequenceSet, ImapMessageFlags messageFlags, AsyncCallback callback)
{
    // The sequence-list form uses 0 for unchangedSinceModseq and no state.
    return beginRemoveMessageFlagsBySequences(connection, sequenceSet, messageFlags, 0, callback, null);
}
    ///
    /// Begins removing message flags.
    ///
    /// <param name="connection">Connection to use.</param>
    /// <param name="sequenceSet">List of message sequence numbers to remove flags from.</param>
    /// <param name="messageFlags">Flags to remove.</param>
    /// <param name="callback">AsyncCallback to call when the remove operation is complete.</param>
    /// <param name="state">An object or value that you can use to store state specific to this asynchronous call.</param>
public final IAsyncResult beginRemoveMessageFlagsBySequences(IConnection connection, Iterable<Integer> sequenceSet, ImapMessageFlags messageFlags, AsyncCallback callback, Object state)
{
    // The sequence-list form uses 0 for unchangedSinceModseq and keeps callback and state.
    return beginRemoveMessageFlagsBySequences(connection, sequenceSet, messageFlags, 0, callback, state);
}

///
/// Begins removing message flags.
///
/// <param name="uidSet">List of unique identifiers of the message to remove flags from.</param>
/// <param name="messageFlags">Flags to remove.</param>
public final IAsyncResult beginRemoveMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags messageFlags)
{
    // Uses this client, 0 for unchangedSinceModseq, and no callback.
    return beginRemoveMessageFlagsByUids(null, uidSet, messageFlags, 0, null, null);
}

    ///
    /// Begins removing message flags.
    ///
    /// <param name="uidSet">List of unique identifiers of the message to remove flags from.</param>
    /// <param name="messageFlags">Flags to remove.</param>
    /// <param name="callback">AsyncCallback to call when the remove operation is complete.</param>
public final IAsyncResult beginRemoveMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags messageFlags, AsyncCallback callback)
{
    // Uses this client and 0 for unchangedSinceModseq.
    return beginRemoveMessageFlagsByUids(null, uidSet, messageFlags, 0, callback, null);
}

    ///
    /// Begins removing message flags.
    ///
    /// <param name="uidSet">List of unique identifiers of the message to remove flags from.</param>
    /// <param name="messageFlags">Flags to remove.</param>
    /// <param name="callback">AsyncCallback to call when the remove operation is complete.</param>
    /// <param name="state">User-defined object that qualifies or contains information about an asynchronous operation.</param>
public final IAsyncResult beginRemoveMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags messageFlags, AsyncCallback callback, Object state)
{
    // Uses this client and 0 for unchangedSinceModseq, and keeps the state.
    return beginRemoveMessageFlagsByUids(null, uidSet, messageFlags, 0, callback, state);
}

    ///
    /// Begins removing message flags.
    ///
    /// <param name="sequenceSet">List of message sequence numbers to remove flags from.</param>
    /// <param name="messageFlags">Flags to remove.</param>
public final IAsyncResult beginRemoveMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags messageFlags)
{
    // The sequence list runs on this client with 0 for unchangedSinceModseq.
    return beginRemoveMessageFlagsBySequences(null, sequenceSet, messageFlags, 0, null, null);
}

    ///
    /// Begins removing message flags.
    ///
    /// <param name="sequenceSet">List of message sequence numbers to remove flags from.</param>
    /// <param name="messageFlags">Flags to remove.</param>
    /// <param name="callback">AsyncCallback to call when the remove operation is complete.</param>
public final IAsyncResult beginRemoveMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags messageFlags, AsyncCallback callback)
{
    // The sequence list runs on this client with 0 for unchangedSinceModseq and the callback.
    return beginRemoveMessageFlagsBySequences(null, sequenceSet, messageFlags, 0, callback, null);
}

    ///
    /// Begins removing message flags.
    ///
    /// <param name="sequenceSet">List of message sequence numbers to remove flags from.</param>
    /// <param name="messageFlags">Flags to remove.</param>
    /// <param name="callback">AsyncCallback to call when the remove operation is complete.</param>
    /// <param name="state">User-defined object that qualifies or contains information about an asynchronous operation.</param>
public final IAsyncResult beginRemoveMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags messageFlags, AsyncCallback callback, Object state)
{
    // The sequence list runs on this client with 0 for unchangedSinceModseq, and keeps the state.
    return beginRemoveMessageFlagsBySequences(null, sequenceSet, messageFlags, 0, callback, state);
}

///
/// Begins removing message flags.
///
/// <param name="connection">Connection to use.</param>
/// <param name="startUid">Unique identifier of the starting message in the range.</param>
/// <param name="endUid">Unique identifier of the ending message in the range.</param>
/// <param name="messageFlags">Flags to remove.</param>
/// <param name="unchangedSinceModseq">Message modification sequence number.</param>
public final IAsyncResult beginRemoveMessageFlags(IConnection connection, String startUid, String endUid, ImapMessageFlags messageFlags, long unchangedSinceModseq)
{
    // Delegates to the full uid-range form with no callback or state.
    return beginRemoveMessageFlags(connection, startUid, endUid, messageFlags, unchangedSinceModseq, null, null);
}

///
/// Begins removing message flags.
///
/// <param name="connection">Connection to use.</param>
/// <param name="startUid">Unique identifier of the starting message in the range.</param>
/// <param name="endUid">Unique identifier of the ending message in the range.</param>
/// <param name="messageFlags">Flags to remove.</param>
/// <param name="unchangedSinceModseq">Message modification sequence number.</param>
/// <param name="callback">AsyncCallback to call when the remove operation is complete.</param>
public final IAsyncResult beginRemoveMessageFlags(IConnection connection, String startUid, String endUid, ImapMessageFlags messageFlags, long unchangedSinceModseq, AsyncCallback callback)
{
    // Delegates to the full uid-range form with no state.
    return beginRemoveMessageFlags(connection, startUid, endUid, messageFlags, unchangedSinceModseq, callback, null);
}
    ///
    /// Begins removing message flags.
    ///
    /// <param name="connection">Connection to use.</param>
    /// <param name="startUid">Unique identifier of the starting message in the range.</param>
    /// <param name="endUid">Unique identifier of the ending message in the range.</param>
    /// <param name="messageFlags">Flags to remove.</param>
    /// <param name="unchangedSinceModseq">Message modification sequence number.</param>
    /// <param name="callback">AsyncCallback to call when the remove operation is complete.</param>
    /// <param name="state">User-defined object that qualifies or contains information about an asynchronous operation.</param>
public final IAsyncResult beginRemoveMessageFlags(IConnection connection, String startUid, String endUid, ImapMessageFlags messageFlags, long unchangedSinceModseq, AsyncCallback callback, Object state)
{
    // Range form by uid. startUid and endUid are passed as strings and are not parsed or compared
    // here, so an inverted or empty range reaches the task unchanged. It uses the same constant 1
    // as the other removal paths.
    return (connection == null
            ? new AddMessageFlagsTask(this, messageFlags, 1, unchangedSinceModseq, startUid, endUid)
            : new AddMessageFlagsTask(connection, messageFlags, 1, unchangedSinceModseq, startUid, endUid)).Start(callback, state);
}

///
/// Begins removing message flags.
///
/// <param name="connection">Connection to use.</param>
/// <param name="startSequence">Number of the starting message in the range.</param>
/// <param name="endSequence">Number of the ending message in the range.</param>
/// <param name="messageFlags">Flags to remove.</param>
/// <param name="unchangedSinceModseq">Message modification sequence number.</param>
public final IAsyncResult beginRemoveMessageFlags(IConnection connection, int startSequence, int endSequence, ImapMessageFlags messageFlags, long unchangedSinceModseq)
{
    // Delegates to the full sequence-range form with no callback or state.
    return beginRemoveMessageFlags(connection, startSequence, endSequence, messageFlags, unchangedSinceModseq, null, null);
}

///
/// Begins removing message flags.
///
/// <param name="connection">Connection to use.</param>
/// <param name="startSequence">Number of the starting message in the range.</param>
/// <param name="endSequence">Number of the ending message in the range.</param>
/// <param name="messageFlags">Flags to remove.</param>
/// <param name="unchangedSinceModseq">Message modification sequence number.</param>
/// <param name="callback">AsyncCallback to call when the remove operation is complete.</param>
public final IAsyncResult beginRemoveMessageFlags(IConnection connection, int startSequence, int endSequence, ImapMessageFlags messageFlags, long unchangedSinceModseq, AsyncCallback callback)
{
    // Delegates to the full sequence-range form with no state.
    return beginRemoveMessageFlags(connection, startSequence, endSequence, messageFlags, unchangedSinceModseq, callback, null);
}

    ///
    /// Begins removing message flags.
    ///
    /// <param name="connection">Connection to use.</param>
    /// <param name="startSequence">Number of the starting message in the range.</param>
    /// <param name="endSequence">Number of the ending message in the range.</param>
    /// <param name="messageFlags">Flags to remove.</param>
    /// <param name="unchangedSinceModseq">Message modification sequence number.</param>
    /// <param name="callback">AsyncCallback to call when the remove operation is complete.</param>
    /// <param name="state">User-defined object that qualifies or contains information about an asynchronous operation.</param>
public final IAsyncResult beginRemoveMessageFlags(IConnection connection, int startSequence, int endSequence, ImapMessageFlags messageFlags, long unchangedSinceModseq, AsyncCallback callback, Object state)
{
    // Range form by sequence number. It mirrors the uid range form, but passing ints selects the
    // numeric constructor. startSequence is not checked against endSequence here.
    return (connection == null
            ? new AddMessageFlagsTask(this, messageFlags, 1, unchangedSinceModseq, startSequence, endSequence)
            : new AddMessageFlagsTask(connection, messageFlags, 1, unchangedSinceModseq, startSequence, endSequence)).Start(callback, state);
}

///
/// Begins removing message flags.
///
/// <param name="startUid">Unique identifier of the starting message in the range.</param>
/// <param name="endUid">Unique identifier of the ending message in the range.</param>
/// <param name="messageFlags">Flags to remove.</param>
/// <param name="unchangedSinceModseq">Message modification sequence number.</param>
public final IAsyncResult beginRemoveMessageFlags(String startUid, String endUid, ImapMessageFlags messageFlags, long unchangedSinceModseq)
{
    // The uid range runs on this client.
    return beginRemoveMessageFlags(null, startUid, endUid, messageFlags, unchangedSinceModseq, null, null);
}

///
/// Begins removing message flags.
///
/// <param name="startUid">Unique identifier of the starting message in the range.</param>
/// <param name="endUid">Unique identifier of the ending message in the range.</param>
/// <param name="messageFlags">Flags to remove.</param>
/// <param name="unchangedSinceModseq">Message modification sequence number.</param>
/// <param name="callback">AsyncCallback to call when the remove operation is complete.</param>
public final IAsyncResult beginRemoveMessageFlags(String startUid, String endUid, ImapMessageFlags messageFlags, long unchangedSinceModseq, AsyncCallback callback)
{
    // The uid range runs on this client with the caller's callback.
    return beginRemoveMessageFlags(null, startUid, endUid, messageFlags, unchangedSinceModseq, callback, null);
}
    ///
    /// Begins removing message flags.
    ///
    /// <param name="startUid">Unique identifier of the starting message in the range.</param>
    /// <param name="endUid">Unique identifier of the ending message in the range.</param>
    /// <param name="messageFlags">Flags to remove.</param>
    /// <param name="unchangedSinceModseq">Message modification sequence number.</param>
    /// <param name="callback">AsyncCallback to call when the remove operation is complete.</param>
    /// <param name="state">User-defined object that qualifies or contains information about an asynchronous operation.</param>
public final IAsyncResult beginRemoveMessageFlags(String startUid, String endUid, ImapMessageFlags messageFlags, long unchangedSinceModseq, AsyncCallback callback, Object state)
{
    // The uid range runs on this client, keeping callback and state.
    return beginRemoveMessageFlags(null, startUid, endUid, messageFlags, unchangedSinceModseq, callback, state);
}

///
/// Begins removing message flags.
///
/// <param name="startSequence">Number of the starting message in the range.</param>
/// <param name="endSequence">Number of the ending message in the range.</param>
/// <param name="messageFlags">Flags to remove.</param>
/// <param name="unchangedSinceModseq">Message modification sequence number.</param>
public final IAsyncResult beginRemoveMessageFlags(int startSequence, int endSequence, ImapMessageFlags messageFlags, long unchangedSinceModseq)
{
    // The sequence range runs on this client.
    return beginRemoveMessageFlags(null, startSequence, endSequence, messageFlags, unchangedSinceModseq, null, null);
}

///
/// Begins removing message flags.
///
/// <param name="startSequence">Number of the starting message in the range.</param>
/// <param name="endSequence">Number of the ending message in the range.</param>
/// <param name="messageFlags">Flags to remove.</param>
/// <param name="unchangedSinceModseq">Message modification sequence number.</param>
/// <param name="callback">AsyncCallback to call when the remove operation is complete.</param>
public final IAsyncResult beginRemoveMessageFlags(int startSequence, int endSequence, ImapMessageFlags messageFlags, long unchangedSinceModseq, AsyncCallback callback)
{
    // The sequence range runs on this client with the caller's callback.
    return beginRemoveMessageFlags(null, startSequence, endSequence, messageFlags, unchangedSinceModseq, callback, null);
}
    ///
    /// Begins removing message flags.
    ///
    /// <param name="startSequence">Number of the starting message in the range.</param>
    /// <param name="endSequence">Number of the ending message in the range.</param>
    /// <param name="messageFlags">Flags to remove.</param>
    /// <param name="unchangedSinceModseq">Message modification sequence number.</param>
    /// <param name="callback">AsyncCallback to call when the remove operation is complete.</param>
    /// <param name="state">User-defined object that qualifies or contains information about an asynchronous operation.</param>
public final IAsyncResult beginRemoveMessageFlags(int startSequence, int endSequence, ImapMessageFlags messageFlags, long unchangedSinceModseq, AsyncCallback callback, Object state)
{
    // The sequence range runs on this client, keeping callback and state.
    return beginRemoveMessageFlags(null, startSequence, endSequence, messageFlags, unchangedSinceModseq, callback, state);
}

///
/// Begins removing message flags.
///
/// <param name="connection">Connection to use.</param>
/// <param name="startUid">Unique identifier of the starting message in the range.</param>
/// <param name="endUid">Unique identifier of the ending message in the range.</param>
/// <param name="messageFlags">Flags to remove.</param>
public final IAsyncResult beginRemoveMessageFlags(IConnection connection, String startUid, String endUid, ImapMessageFlags messageFlags)
{
    // The uid range uses 0 for unchangedSinceModseq.
    return beginRemoveMessageFlags(connection, startUid, endUid, messageFlags, 0, null, null);
}

    ///
    /// Begins removing message flags.
    ///
    /// <param name="connection">Connection to use.</param>
    /// <param name="startUid">Unique identifier of the starting message in the range.</param>
    /// <param name="endUid">Unique identifier of the ending message in the range.</param>
    /// <param name="messageFlags">Flags to remove.</param>
    /// <param name="callback">AsyncCallback to call when the remove operation is complete.</param>
public final IAsyncResult beginRemoveMessageFlags(IConnection connection, String startUid, String endUid, ImapMessageFlags messageFlags, AsyncCallback callback)
{
    // The uid range uses 0 for unchangedSinceModseq with no state.
    return beginRemoveMessageFlags(connection, startUid, endUid, messageFlags, 0, callback, null);
}

    ///
    /// Begins removing message flags.
    ///
    /// <param name="connection">Connection to use.</param>
    /// <param name="startUid">Unique identifier of the starting message in the range.</param>
    /// <param name="endUid">Unique identifier of the ending message in the range.</param>
    /// <param name="messageFlags">Flags to remove.</param>
    /// <param name="callback">AsyncCallback to call when the remove operation is complete.</param>
    /// <param name="state">User-defined object that qualifies or contains information about an asynchronous operation.</param>
public final IAsyncResult beginRemoveMessageFlags(IConnection connection, String startUid, String endUid, ImapMessageFlags messageFlags, AsyncCallback callback, Object state)
{
    // The uid range uses 0 for unchangedSinceModseq and keeps the state.
    return beginRemoveMessageFlags(connection, startUid, endUid, messageFlags, 0, callback, state);
}

///
/// Begins removing message flags.
///
/// <param name="connection">Connection to use.</param>
/// <param name="startSequence">Number of the starting message in the range.</param>
/// <param name="endSequence">Number of the ending message in the range.</param>
/// <param name="messageFlags">Flags to remove.</param>
public final IAsyncResult beginRemoveMessageFlags(IConnection connection, int startSequence, int endSequence, ImapMessageFlags messageFlags)
{
    // The sequence range uses 0 for unchangedSinceModseq.
    return beginRemoveMessageFlags(connection, startSequence, endSequence, messageFlags, 0, null, null);
}

    ///
    /// Begins removing message flags.
    /// <param name="connection">Connection to use.</param>
    /// <param name="startSequence">Number of the starting message in the range.</param>
    /// <param name="endSequence">Number of the ending message in the range.</param>
    /// <param name="messageFlags">Flags to remove.</param>
    /// <param name="callback">AsyncCallback to call when the remove operation is complete.</param>
public final IAsyncResult beginRemoveMessageFlags(IConnection connection, int startSequence, int endSequence, ImapMessageFlags messageFlags, AsyncCallback callback)
{
    // The sequence range uses 0 for unchangedSinceModseq with no state.
    return beginRemoveMessageFlags(connection, startSequence, endSequence, messageFlags, 0, callback, null);
}

    ///
    /// Begins removing message flags.
    /// <param name="connection">Connection to use.</param>
    /// <param name="startSequence">Number of the starting message in the range.</param>
    /// <param name="endSequence">Number of the ending message in the range.</param>
    /// <param name="messageFlags">Flags to remove.</param>
    /// <param name="callback">AsyncCallback to call when the remove operation is complete.</param>
    /// <param name="state">User-defined object that qualifies or contains information about an asynchronous operation.</param>
public final IAsyncResult beginRemoveMessageFlags(IConnection connection, int startSequence, int endSequence, ImapMessageFlags messageFlags, AsyncCallback callback, Object state)
{
    // The sequence range uses 0 for unchangedSinceModseq and keeps the state.
    return beginRemoveMessageFlags(connection, startSequence, endSequence, messageFlags, 0, callback, state);
}

///
/// Begins removing message flags.
///
/// <param name="startUid">Unique identifier of the starting message in the range.</param>
/// <param name="endUid">Unique identifier of the ending message in the range.</param>
/// <param name="messageFlags">Flags to remove.</param>
public final IAsyncResult beginRemoveMessageFlags(String startUid, String endUid, ImapMessageFlags messageFlags)
{
    // The uid range runs on this client with 0 for unchangedSinceModseq.
    return beginRemoveMessageFlags(null, startUid, endUid, messageFlags, 0, null, null);
}

    ///
    /// Begins removing message flags.
    ///
    /// <param name="startUid">Unique identifier of the starting message in the range.</param>
    /// <param name="endUid">Unique identifier of the ending message in the range.</param>
    /// <param name="messageFlags">Flags to remove.</param>
    /// <param name="callback">AsyncCallback to call when the remove operation is complete.</param>
public final IAsyncResult beginRemoveMessageFlags(String startUid, String endUid, ImapMessageFlags messageFlags, AsyncCallback callback)
{
    // The uid range runs on this client with 0 for unchangedSinceModseq and the callback.
    return beginRemoveMessageFlags(null, startUid, endUid, messageFlags, 0, callback, null);
}

    ///
    /// Begins removing message flags.
    ///
    /// <param name="startUid">Unique identifier of the starting message in the range.</param>
    /// <param name="endUid">Unique identifier of the ending message in the range.</param>
    /// <param name="messageFlags">Flags to remove.</param>
    /// <param name="callback">AsyncCallback to call when the remove operation is complete.</param>
    /// <param name="state">User-defined object that qualifies or contains information about an asynchronous operation.</param>
public final IAsyncResult beginRemoveMessageFlags(String startUid, String endUid, ImapMessageFlags messageFlags, AsyncCallback callback, Object state)
{
    // The uid range runs on this client with 0 for unchangedSinceModseq, and keeps the state.
    return beginRemoveMessageFlags(null, startUid, endUid, messageFlags, 0, callback, state);
}

///
/// Begins removing message flags.
///
/// <param name="startSequence">Number of the starting message in the range.</param>
/// <param name="endSequence">Number of the ending message in the range.</param>
/// <param name="messageFlags">Flags to remove.</param>
public final IAsyncResult beginRemoveMessageFlags(int startSequence, int endSequence, ImapMessageFlags messageFlags)
{
    // The sequence range runs on this client with 0 for unchangedSinceModseq.
    return beginRemoveMessageFlags(null, startSequence, endSequence, messageFlags, 0, null, null);
}

    ///
    /// Begins removing message flags.
    ///
    /// <param name="startSequence">Number of the starting message in the range.</param>
    /// <param name="endSequence">Number of the ending message in the range.</param>
    /// <param name="messageFlags">Flags to remove.</param>
    /// <param name="callback">AsyncCallback to call when the remove operation is complete.</param>
public final IAsyncResult beginRemoveMessageFlags(int startSequence, int endSequence, ImapMessageFlags messageFlags, AsyncCallback callback)
{
    // The sequence range runs on this client with 0 for unchangedSinceModseq and the callback.
    return beginRemoveMessageFlags(null, startSequence, endSequence, messageFlags, 0, callback, null);
}

}
