package com.aspose.email;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import java.util.ArrayList;
import java.util.List;

/// <summary>
/// ImapClient class
/// </summary>
public final class ImapClient extends com.aspose.email.EmailClient {

    /** 
     Begins an asynchronous operation to add message flags. 
    
     @param messageInfoSet The set of messages.
     @param flags The flags to be added.
     @param modifiedSeq The sequence value.
     @return IAsyncResult object.
     */
    public final IAsyncResult beginAddMessageFlags(Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags,
                                                   long modifiedSeq)
    {
        // Every shorter overload in this class only fills in defaults before reaching a
        // full-argument form. It passes null for a missing connection, 0 for a missing
        // modifiedSeq, and null for a missing callback or state.
        return beginAddMessageFlags(null, messageInfoSet, flags, modifiedSeq, null, null);
    }

    /** 
     Begins an asynchronous operation to add message flags. 
    
     @param messageInfoSet The set of messages.
     @param flags The flags to be added.
     @param modifiedSeq The sequence value.
     @param callback The asynchronous operation.
     @return IAsyncResult object.
     */
    public final IAsyncResult beginAddMessageFlags(Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags,
                                                   long modifiedSeq, AsyncCallback callback)
    {
        return beginAddMessageFlags(null, messageInfoSet, flags, modifiedSeq, callback, null);
    }

    /** 
     Begins an asynchronous operation to add message flags. 
    
     @param messageInfoSet The set of messages.
     @param flags The flags to be added.
     @param modifiedSeq The sequence value.
     @param callback The asynchronous operation.
     @param state The state.
     @return IAsyncResult object.
     */
    public final IAsyncResult beginAddMessageFlags(Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags,
                                                   long modifiedSeq, AsyncCallback callback, Object state)
    {
        return beginAddMessageFlags(null, messageInfoSet, flags, modifiedSeq, callback, state);
    }

    /** 
     Begins an asynchronous operation to add message flags. 
    
     @param messageInfoSet The set of messages.
     @param flags The flags to be added.
     @return IAsyncResult object.
     */
    public final IAsyncResult beginAddMessageFlags(Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags)
    {
        // 0 is the modifiedSeq used by every overload that omits it; the int literal widens to the
        // long parameter.
        return beginAddMessageFlags(null, messageInfoSet, flags, 0, null, null);
    }

    /** 
     Begins an asynchronous operation to add message flags. 
    
     @param messageInfoSet The set of messages.
     @param flags The flags to be added.
     @param callback The asynchronous operation.
     @return IAsyncResult object.
     */
    public final IAsyncResult beginAddMessageFlags(Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags, AsyncCallback callback)
    {
        return beginAddMessageFlags(null, messageInfoSet, flags, 0, callback, null);
    }

    /** 
     Begins an asynchronous operation to add message flags. 
    
     @param messageInfoSet The set of messages.
     @param flags The flags to be added.
     @param callback The asynchronous operation.
     @param state The state.
     @return IAsyncResult object.
     */
    public final IAsyncResult beginAddMessageFlags(Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags, AsyncCallback callback, Object state)
    {
        return beginAddMessageFlags(null, messageInfoSet, flags, 0, callback, state);
    }

    /** 
     Begins an asynchronous operation to add message flags. 
    
     @param connection The connection.
     @param messageInfoSet The set of messages.
     @param flags The flags to be added.
     @param modifiedSeq The sequence value.
     @return IAsyncResult object.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection connection,
                                                   Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags,
                                                   long modifiedSeq)
    {
        // With a connection given, only the callback and state are defaulted, both to null.
        return beginAddMessageFlags(connection, messageInfoSet, flags, modifiedSeq, null, null);
    }

    /** 
     Begins an asynchronous operation to add message flags. 
     
     @param connection The connection.
     @param messageInfoSet The set of messages.
     @param flags The flags to be added.
     @param modifiedSeq The sequence value.
     @param callback The asynchronous operation.
     @return IAsyncResult object.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet,
                                                   ImapMessageFlags flags, long modifiedSeq, AsyncCallback callback)
    {
        return beginAddMessageFlags(connection, messageInfoSet, flags, modifiedSeq, callback, null);
    }

    /** 
     Begins an asynchronous operation to add message flags. 
     
     @param connection The connection.
     @param messageInfoSet The set of messages.
     @param flags The flags to be added.
     @param modifiedSeq The sequence value.
     @param callback The asynchronous operation.
     @param state The state.
     @return A IAsyncResult object.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet,
                                                   ImapMessageFlags flags, long modifiedSeq, AsyncCallback callback, Object state)
    {
        // The UIDs are read from the message infos right here, on the caller's thread, before any
        // task exists. A null set, or a null element, throws at once instead of inside the
        // asynchronous operation. An empty set produces an empty list. Later changes to the infos
        // do not reach the task, because only the UID strings are kept.
        List<String> uids = new ArrayList<String>();

        for (ImapMessageInfo msgInfo : messageInfoSet) {
            // Each UniqueId is added as returned, with no filtering of nulls or repeated values.
            uids.add(msgInfo.getUniqueId());
        }

        // The null-connection choice between this client and the supplied connection is made
        // identically in every full-argument form of this class.
        AddMessageFlagsTask task = null;
        if (connection == null) {
            // From here this path builds exactly the same task as beginAddMessageFlagsByUids, with
            // the same constructor arguments and the collected UID list. The two stay equivalent
            // only while both constructor calls are kept alike.
            task = new AddMessageFlagsTask(this, flags, 0, modifiedSeq, uids, true);
        } else {
            task = new AddMessageFlagsTask(connection, flags, 0, modifiedSeq, uids, true);
        }
        // The callback and state are forwarded untouched, and either may be null, since the
        // shorter overloads pass null for both. The returned handle comes from the task, and this
        // class keeps no reference to it.
        return task.beginInvoke(callback, state);
    }

    /** 
     Begins an asynchronous operation to add message flags. 
     
     @param connection The connection.
     @param messageInfoSet The set of messages.
     @param flags The flags to be added.
     @return A IAsyncResult object.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection connection,
                                                   Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags)
    {
        // With neither modifiedSeq nor callback given, the defaults are 0 and null, and the
        // supplied connection is kept.
        return beginAddMessageFlags(connection, messageInfoSet, flags, 0, null, null);
    }

    /** 
     Begins an asynchronous operation to add message flags. 
     
     @param connection The connection.
     @param messageInfoSet The set of messages.
     @param flags The flags to be added.
     @param callback The asynchronous operation.
     @return A IAsyncResult object.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet,
                                                   ImapMessageFlags flags, AsyncCallback callback)
    {
        return beginAddMessageFlags(connection, messageInfoSet, flags, 0, callback, null);
    }

    /** 
     Begins an asynchronous operation to add message flags. 
     
     @param connection The connection.
     @param messageInfoSet The set of messages.
     @param flags The flags to be added.
     @param callback The asynchronous operation.
     @param state The state.
     @return A IAsyncResult object.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection connection,
                                                   Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags, AsyncCallback callback, Object state)
    {
        return beginAddMessageFlags(connection, messageInfoSet, flags, 0, callback, state);
    }

    /** 
     Begins an asynchronous operation to add message flags in messages that belong to the given set of UIDs. 
    
     @param connection The connection.
     @param uids The set of UIDs.
     @param flags The flags.
     @param modifiedSeq The sequence value.
     @return IAsyncResult object.
     */
    public final IAsyncResult beginAddMessageFlagsByUids(IConnection connection, Iterable<String> uids,
                                                         ImapMessageFlags flags, long modifiedSeq)
    {
        // The UID-set overloads all end in the six-argument beginAddMessageFlagsByUids, which
        // passes the set to the task without collecting it first.
        return beginAddMessageFlagsByUids(connection, uids, flags, modifiedSeq, null, null);
    }

    /** 
     Begins an asynchronous operation to add message flags in the messages that belong to the given set of UIDs. 
     
     @param connection The connection.
     @param uids The set of UIDs.
     @param flags The flags.
     @param modifiedSeq The sequence value.
     @param callback The asynchronous operation.
     @return IAsyncResult object.
     */
    public final IAsyncResult beginAddMessageFlagsByUids(IConnection connection, Iterable<String> uids,
                                                         ImapMessageFlags flags, long modifiedSeq, AsyncCallback callback)
    {
        return beginAddMessageFlagsByUids(connection, uids, flags, modifiedSeq, callback, null);
    }

    /** 
     Begins an asynchronous operation to add message flags in the messages that belong to the given set of
     sequence numbers. 
     
     @param connection The connection.
     @param seqs The sequence values.
     @param flags The flags.
     @param modifiedSeq The sequence value.
     @return IAsyncResult object.
     */
    public final IAsyncResult beginAddMessageFlagsBySequences(IConnection connection, Iterable<Integer> seqs,
                                                              ImapMessageFlags flags,
                                                              long modifiedSeq)
    {
        // The sequence-set overloads all end in the six-argument beginAddMessageFlagsBySequences,
        // with null for a missing callback or state.
        return beginAddMessageFlagsBySequences(connection, seqs, flags, modifiedSeq, null, null);
    }

    /** 
     Begins an asynchronous operation to add message flags in the messages that belong to the given set of
     sequence numbers. 
     
     @param connection The connection.
     @param seqs The sequence values.
     @param flags The flags.
     @param modifiedSeq The sequence value.
     @param callback The asynchronous operation.
     @return IAsyncResult object.
     */
    public final IAsyncResult beginAddMessageFlagsBySequences(IConnection connection, Iterable<Integer> seqs,
                                                              ImapMessageFlags flags, long modifiedSeq, AsyncCallback callback)
    {
        return beginAddMessageFlagsBySequences(connection, seqs, flags, modifiedSeq, callback, null);
    }

    /** 
     Begins an asynchronous operation to add message flags in messages that belong to the given set of UIDs. 
    
     @param uids The set of UIDs.
     @param flags The flags.
     @param modifiedSeq The sequence value.
     @return IAsyncResult object.
     */
    public final IAsyncResult beginAddMessageFlagsByUids(Iterable<String> uids, ImapMessageFlags flags,
                                                         long modifiedSeq)
    {
        // A null connection here makes the full form build its task on this client.
        return beginAddMessageFlagsByUids(null, uids, flags, modifiedSeq, null, null);
    }

    /** 
     Begins an asynchronous operation to add message flags in messages that belong to the given set of UIDs. 
    
     @param uids The set of UIDs.
     @param flags The flags.
     @param modifiedSeq The sequence value.
     @param callback The asynchronous operation
     @return IAsyncResult object.
     */
    public final IAsyncResult beginAddMessageFlagsByUids(Iterable<String> uids, ImapMessageFlags flags,
                                                         long modifiedSeq, AsyncCallback callback)
    {
        return beginAddMessageFlagsByUids(null, uids, flags, modifiedSeq, callback, null);
    }

    /** 
     Begins an asynchronous operation to add message flags in messages that belong to the given set of UIDs. 
    
     @param uids The set of UIDs.
     @param flags The flags.
     @param modifiedSeq The sequence value.
     @param callback The asynchronous operation.
     @param state The state.
     @return IAsyncResult object.
     */
    public final IAsyncResult beginAddMessageFlagsByUids(Iterable<String> uids, ImapMessageFlags flags,
                                                         long modifiedSeq, AsyncCallback callback, Object state)
    {
        return beginAddMessageFlagsByUids(null, uids, flags, modifiedSeq, callback, state);
    }

    /** 
     Begins an asynchronous operation to add message flags in the mesages that belong to the given set of 
     sequence numbers. 
    
     @param seqs The set of sequence numbers.
     @param flags The flags.
     @param modifiedSeq The sequence value.
     @return IAsyncResult object.
     */
    public final IAsyncResult beginAddMessageFlagsBySequences(Iterable<Integer> seqs, ImapMessageFlags flags,
                                                              long modifiedSeq)
    {
        // A null connection here makes the full form build its task on this client instead of a
        // supplied connection.
        return beginAddMessageFlagsBySequences(null, seqs, flags, modifiedSeq, null, null);
    }

    /** 
     Begins an asynchronous operation to add message flags in the mesages that belong to the given set of 
     sequence numbers. 
    
     @param seqs The set of sequence numbers.
     @param flags The flags.
     @param modifiedSeq The sequence value.
     @param callback The asynchronous operation.
    
     @return IAsyncResult object.
     */
    public final IAsyncResult beginAddMessageFlagsBySequences(Iterable<Integer> seqs, ImapMessageFlags flags,
                                                              long modifiedSeq, AsyncCallback callback)
    {
        return beginAddMessageFlagsBySequences(null, seqs, flags, modifiedSeq, callback, null);
    }

    /** 
     Begins an asynchronous operation to add message flags in the mesages that belong to the given set of sequence numbers. 
    
     @param seqs The set of sequence numbers.
     @param flags The flags.
     @param modifiedSeq The sequence value.
     @param callback The asynchronous operation.
     @param state The state.
     @return IAsyncResult object.
     */
    public final IAsyncResult beginAddMessageFlagsBySequences(Iterable<Integer> seqs, ImapMessageFlags flags,
                                                              long modifiedSeq, AsyncCallback callback, Object state)
    {
        return beginAddMessageFlagsBySequences(null, seqs, flags, modifiedSeq, callback, state);
    }

    /** 
     Begins an asynchronous operation to add message flags in the messages that belong to the given set of UIDs. 
    
     @param connection The connection.
     @param uids The set of UIDs.
     @param flags The flags.
     @return IAsyncResult object.
     */
    public final IAsyncResult beginAddMessageFlagsByUids(IConnection connection, Iterable<String> uids,
                                                         ImapMessageFlags flags)
    {
        // A missing modifiedSeq becomes 0 before the UID set reaches the task.
        return beginAddMessageFlagsByUids(connection, uids, flags, 0, null, null);
    }

    /** 
     Begins an asynchronous operation to add message flags in the messages that belong to the given set of UIDs. 
     
     @param connection The connection.
     @param uids The set of UIDs.
     @param flags The flags.
     @param callback The asynchronous operation.
     @return A IAsyncResult object.
     */
    public final IAsyncResult beginAddMessageFlagsByUids(IConnection connection, Iterable<String> uids,
                                                         ImapMessageFlags flags, AsyncCallback callback)
    {
        return beginAddMessageFlagsByUids(connection, uids, flags, 0, callback, null);
    }

    /** 
     Begins an asynchronous operation to add message flags in the messages that belong to the given set of UIDs. 
     
     @param connection The connection.
     @param uids The set of UIDs.
     @param flags The flags.
     @param callback The asynchronous operation.
     @param state The state. 
     @return IAsyncResult object.
     */
    public final IAsyncResult beginAddMessageFlagsByUids(IConnection connection, Iterable<String> uids,
                                                         ImapMessageFlags flags, AsyncCallback callback, Object state)
    {
        return beginAddMessageFlagsByUids(connection, uids, flags, 0, callback, state);
    }

    /** 
     Begins an asynchronous operation to add message flags in the messages that belong to the given set of 
     sequence numbers. 
    
     @param connection The connection.
     @param seqs The sequence values.
     @param flags The flags.
     @return IAsyncResult object.
     */
    public final IAsyncResult beginAddMessageFlagsBySequences(IConnection connection, Iterable<Integer> seqs,
                                                              ImapMessageFlags flags)
    {
        // A missing modifiedSeq becomes 0 before the sequence set reaches the task.
        return beginAddMessageFlagsBySequences(connection, seqs, flags, 0, null, null);
    }

    /** 
     Begins an asynchronous operation to add message flags in the messages that belong to the given set of 
     sequence numbers. 
     
     @param connection The connection.
     @param seqs The sequence values.
     @param flags The flags.
     @param callback The asynchronous operation.
     @return A IAsyncResult object.
     */
    public final IAsyncResult beginAddMessageFlagsBySequences(IConnection connection, Iterable<Integer> seqs,
                                                              ImapMessageFlags flags, AsyncCallback callback)
    {
        return beginAddMessageFlagsBySequences(connection, seqs, flags, 0, callback, null);
    }

    /** 
     Begins an asynchronous operation to add message flags in the messages that belong to the given set of 
     sequence numbers. 
     
     @param connection The connection.
     @param seqs The sequence values.
     @param flags The flags.
     @param callback The asynchronous operation.
     @param state The state.
     @return A IAsyncResult object.
     */
    public final IAsyncResult beginAddMessageFlagsBySequences(IConnection connection, Iterable<Integer> seqs,
                                                              ImapMessageFlags flags, AsyncCallback callback, Object state)
    {
        return beginAddMessageFlagsBySequences(connection, seqs, flags, 0, callback, state);
    }

    /** 
     Begins an asynchronous operation to add message flags in the messages that belong to the given set of UIDs. 
    
     @param uids The set of UIDs.
     @param flags The flags.
     @return IAsyncResult object.
     */
    public final IAsyncResult beginAddMessageFlagsByUids(Iterable<String> uids, ImapMessageFlags flags)
    {
        return beginAddMessageFlagsByUids(null, uids, flags, 0, null, null);
    }

    /** 
     Begins an asynchronous operation to add message flags in the messages that belong to the given set of UIDs. 
    
     @param uids The set of UIDs.
     @param flags The flags.
     @param callback The asynchronous operation.
     @return IAsyncResult object.
     */
    public final IAsyncResult beginAddMessageFlagsByUids(Iterable<String> uids, ImapMessageFlags flags,
                                                         AsyncCallback callback)
    {
        return beginAddMessageFlagsByUids(null, uids, flags, 0, callback, null);
    }

    /** 
     Begins an asynchronous opeation to add message flags in the messages that belong to the given set of UIDs. 
    
     @param uids The set of UIDs.
     @param flags The flags.
     @param callback The asynchronous operation.
     @param state The state.
     @return A IAsyncResult object.
     */
    public final IAsyncResult beginAddMessageFlagsByUids(Iterable<String> uids, ImapMessageFlags flags, AsyncCallback callback, Object state)
    {
        return beginAddMessageFlagsByUids(null, uids, flags, 0, callback, state);
    }

    /** 
     Begins an asynchronous operation to add message flags in the mesages that belong to the given set of
     sequence numbers. 
    
     @param seqs The set of sequence numbers.
     @param flags The flags.
     @return IAsyncResult object.
     */
    public final IAsyncResult beginAddMessageFlagsBySequences(Iterable<Integer> seqs, ImapMessageFlags flags)
    {
        return beginAddMessageFlagsBySequences(null, seqs, flags, 0, null, null);
    }

    /** 
     Begins an asynchronous opeation to add message flags in the messages that belong to the given set of 
     sequence numbers. 
    
     @param seqs The set of sequence numbers.
     @param flags The flags.
     @param callback The asynchronous operation.
     @return IAsyncResult object.
     */
    public final IAsyncResult beginAddMessageFlagsBySequences(Iterable<Integer> seqs, ImapMessageFlags flags,
                                                              AsyncCallback callback)
    {
        return beginAddMessageFlagsBySequences(null, seqs, flags, 0, callback, null);
    }

    /// <summary>
    /// Begins an asynchronous operation to add message flags in the messages that belong to the given set of sequence numbers.
    /// </summary>
    /// <param name="seqs">The set of sequence numbers.</param>
    /// <param name="flags">The flags.</param>
    /// <param name="callback">The callback.</param>
    /// <param name="state">The state.</param>
    /// <returns>Returns IAsyncResult object.</returns>
    public final IAsyncResult beginAddMessageFlagsBySequences(Iterable<Integer> seqs, ImapMessageFlags flags,
                                                              AsyncCallback callback, Object state)
    {
        return beginAddMessageFlagsBySequences(null, seqs, flags, 0, callback, state);
    }

    /** 
     Begins an asynchronous operation to add message flags in the messages that belong to the given range of UIDs. 
    
     @param startUid The starting UID.
     @param endUid The ending UID.
     @param flags The flags to be added.
     @param modifiedSeq The sequence value.
     @return IAsyncResult object.
     */
    public final IAsyncResult beginAddMessageFlags(String startUid, String endUid,
                                                   ImapMessageFlags flags, long modifiedSeq)
    {
        // No cast is needed here. The only seven-argument overloads take either two Strings or two
        // ints after the connection, so the types of startUid and endUid decide the match.
        return beginAddMessageFlags(null, startUid, endUid, flags, modifiedSeq, null, null);
    }

    /** 
     Begins an asynchronous operation to add message flags in the messages that belong to the given range of UIDs. 
    
     @param startUid The starting UID.
     @param endUid The ending UID.
     @param flags The flags to be added.
     @param modifiedSeq The sequence value.
     @param callback The asynchronous operation.
     @return IAsyncResult object.
     */
    public final IAsyncResult beginAddMessageFlags(String startUid, String endUid, ImapMessageFlags flags,
                                                   long modifiedSeq, AsyncCallback callback)
    {
        return beginAddMessageFlags(null, startUid, endUid, flags, modifiedSeq, callback, null);
    }

    /** 
     Begins an asynchronous operation to add message flags in the messages that belong to the given range of UIDs. 
    
     @param startUid The starting UID.
     @param endUid The ending UID.
     @param flags The flags to be added.
     @param modifiedSeq The sequence value.
     @param callback The asynchronous operation.
     @param state The state.
     @return IAsyncResult object.
     */
    public final IAsyncResult beginAddMessageFlags(String startUid, String endUid, ImapMessageFlags flags,
                                                   long modifiedSeq, AsyncCallback callback, Object state)
    {
        return beginAddMessageFlags(null, startUid, endUid, flags, modifiedSeq, callback, state);
    }

    /** 
     Begins an asynchronous operation to add message flags in the messages that belong to the given range of sequence
     numbers. 
    
     @param startSeq The sequence value.
     @param endSeq The sequence value.
     @param flags The flags to be added.
     @param modifiedSeq The sequence value.
     @return IAsyncResult object.
     */
    public final IAsyncResult beginAddMessageFlags(int startSeq, int endSeq, ImapMessageFlags flags,
                                                   long modifiedSeq)
    {
        // The int pair selects the sequence range form. The values go through unchanged, with no
        // check that startSeq is at most endSeq.
        return beginAddMessageFlags(null, startSeq, endSeq, flags, modifiedSeq, null, null);
    }

    /** 
     Begins an asynchronous operation to add message flags in the messages that belong to the given range of sequence
     numbers. 
    
     @param startSeq The sequence value.
     @param endSeq The sequence value.
     @param flags The flags to be added.
     @param modifiedSeq The sequence value.
     @param callback The asynchronous operation.
     @return IAsyncResult object.
     */
    public final IAsyncResult beginAddMessageFlags(int startSeq, int endSeq, ImapMessageFlags flags,
                                                   long modifiedSeq, AsyncCallback callback)
    {
        return beginAddMessageFlags(null, startSeq, endSeq, flags, modifiedSeq, callback, null);
    }

    /** 
     Begins an asynchronous operation to add message flags in the messages that belong to the given range of sequence
     numbers. 
    
     @param startSeq The sequence value.
     @param endSeq The sequence value.
     @param flags The flags to be added.
     @param modifiedSeq The sequence value.
     @param callback The asynchronous operation.
     @param state The state.
     @return IAsyncResult object.
     */
    public final IAsyncResult beginAddMessageFlags(int startSeq, int endSeq, ImapMessageFlags flags,
                                                   long modifiedSeq, AsyncCallback callback, Object state)
    {
        return beginAddMessageFlags(null, startSeq, endSeq, flags, modifiedSeq, callback, state);
    }

    /** 
     Begins an asynchronous operation to add message flags in the messages that belong to a given range of UIDs. 
    
     @param connection The connection.
     @param startUid The starting UID.
     @param endUid The ending UID.
     @param flags The flags to be added.
     @param modifiedSeq The sequence value.
     @return IAsyncResult object.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection connection, String startUid, String endUid,
                                                   ImapMessageFlags flags, long modifiedSeq)
    {
        return beginAddMessageFlags(connection, startUid, endUid, flags, modifiedSeq, null, null);
    }

    /** 
     Begins an asynchronous operation to add message flags in the messages that belong to a given range of UIDs. 
     
     @param connection The connection.
     @param startUid The starting UID.
     @param endUid The ending UID.
     @param flags The flags to be added.
     @param modifiedSeq The sequence value.
     @param callback The asynchronous operation.
     @return A IAsyncResult object.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection connection, String startUid, String endUid,
                                                   ImapMessageFlags flags, long modifiedSeq, AsyncCallback callback)
    {
        return beginAddMessageFlags(connection, startUid, endUid, flags, modifiedSeq, callback, null);
    }

    /** 
     Begins an asynchronous operation to add message flags in the messages that belong to the given range of sequence
     numbers. 
    
     @param connection The connection.
     @param startSeq The sequence value.
     @param endSeq The sequence value.
     @param flags The flags to be added.
     @param modifiedSeq The sequence value.
     @return IAsyncResult object.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection connection, int startSeq, int endSeq,
                                                   ImapMessageFlags flags, long modifiedSeq)
    {
        return beginAddMessageFlags(connection, startSeq, endSeq, flags, modifiedSeq, null, null);
    }

    /** 
     Begins an asynchronous operation to add message flags in the messages that belong to the given range of sequence
     numbers. 
    
     @param connection The connection.
     @param startSeq The sequence value.
     @param endSeq The sequence value.
     @param flags The flags to be added.
     @param modifiedSeq The sequence value.
     @param callback The asynchronous operation.
     @return IAsyncResult object.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection connection, int startSeq, int endSeq,
                                                   ImapMessageFlags flags,
                                                   long modifiedSeq, AsyncCallback callback)
    {
        return beginAddMessageFlags(connection, startSeq, endSeq, flags, modifiedSeq, callback, null);
    }

    /** 
     Begins an asynchronous operation to add message flags in the messages that belong to the given range of UIDs. 
    
     @param startUid The starting UID.
     @param endUid The ending UID.
     @param flags The flags to be added.
     @return IAsyncResult object.
     */
    public final IAsyncResult beginAddMessageFlags(String startUid, String endUid, ImapMessageFlags flags)
    {
        // A missing modifiedSeq becomes 0, and a missing connection becomes null, for the UID
        // range.
        return beginAddMessageFlags(null, startUid, endUid, flags, 0, null, null);
    }

    /** 
     Begins an asynchronous operation to add message flags in the messages that belong to the given range of UIDs. 
    
     @param startUid The starting UID.
     @param endUid The ending UID.
     @param flags The flags to be added.
     @param callback The asynchronous operation.
     @return IAsyncResult object.
     */
    public final IAsyncResult beginAddMessageFlags(String startUid, String endUid, ImapMessageFlags flags, AsyncCallback callback)
    {
        return beginAddMessageFlags(null, startUid, endUid, flags, 0, callback, null);
    }

    /** 
     Begins an asynchronous operation to add message flags in the messages that belong to the given range of UIDs. 
    
     @param startUid The starting UID.
     @param endUid The ending UID.
     @param flags The flags to be added.
     @param callback The asynchronous operation.
     @param state The state.
     @return IAsyncResult object.
     */
    public final IAsyncResult beginAddMessageFlags(String startUid, String endUid, ImapMessageFlags flags, AsyncCallback callback, Object state)
    {
        return beginAddMessageFlags(null, startUid, endUid, flags, 0, callback, state);
    }

    /** 
     Begins an asynchronous operation to add message flags in the messages that belong to the given range of sequence
     numbers. 
    
     @param startSeq The sequence value.
     @param endSeq The sequence value.
     @param flags The flags to be added.
     @return IAsyncResult object.
     */
    public final IAsyncResult beginAddMessageFlags(int startSeq, int endSeq, ImapMessageFlags flags)
    {
        // A missing modifiedSeq becomes 0 for the sequence range, and the full form then uses this
        // client.
        return beginAddMessageFlags(null, startSeq, endSeq, flags, 0, null, null);
    }

    /** 
     Begins an asynchronous operation to add message flags in the messages that belong to the given range of sequence
     numbers. 
    
     @param startSeq The sequence value.
     @param endSeq The sequence value.
     @param flags The flags to be added.
     @param callback The asynchronous operation.
     @return IAsyncResult object.
     */
    public final IAsyncResult beginAddMessageFlags(int startSeq, int endSeq, ImapMessageFlags flags, AsyncCallback callback)
    {
        return beginAddMessageFlags(null, startSeq, endSeq, flags, 0, callback, null);
    }

    /** 
     Begins an asynchronous operation to add message flags in the messages that belong to the given range of sequence
     numbers. 
    
     @param startSeq The sequence value.
     @param endSeq The sequence value.
     @param flags The flags to be added.
     @param callback The asynchronous operation.
     @param state The state.
     @return IAsyncResult object.
     */
    public final IAsyncResult beginAddMessageFlags(int startSeq, int endSeq, ImapMessageFlags flags, AsyncCallback callback, Object state)
    {
        return beginAddMessageFlags(null, startSeq, endSeq, flags, 0, callback, state);
    }

    /** 
     Begins an asynchronous operation to add message flags in the messages that belong to a given range of UIDs. 
    
     @param connection The connection.
     @param startUid The starting UID.
     @param endUid The ending UID.
     @param flags The flags to be added.
     @return IAsyncResult object.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection connection, String startUid, String endUid,
                                                   ImapMessageFlags flags)
    {
        return beginAddMessageFlags(connection, startUid, endUid, flags, 0, null, null);
    }

    /** 
     Begins an asynchronous operation to add message flags in the messages that belong to a given range of UIDs. 
     
     @param connection The connection.
     @param startUid The starting UID.
     @param endUid The ending UID.
     @param flags The flags to be added.
     @param callback The asynchronous operation.
     @return A IAsyncResult object.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection connection, String startUid, String endUid,
                                                   ImapMessageFlags flags, AsyncCallback callback)
    {
        return beginAddMessageFlags(connection, startUid, endUid, flags, 0, callback, null);
    }

    /** 
     Begins an asynchronous operation to add message flags in the messages that belong to a given range of UIDs. 
     
     @param connection The connection.
     @param startUid The starting UID.
     @param endUid The ending UID.
     @param flags The flags to be added.
     @param callback The asynchronous operation.
     @param state The state.
     @return A IAsyncResult object.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection connection,
                                                   String startUid, String endUid, ImapMessageFlags flags,
                                                   AsyncCallback callback, Object state)
    {
        return beginAddMessageFlags(connection, startUid, endUid, flags, 0, callback, state);
    }

    /** 
     Begins an asynchronous operation to add message flags in the messages that belong to a given range of sequence 
     numbers. 
     
     @param connection The connection.
     @param startSeq The sequence value.
     @param endSeq The sequence value.
     @param flags The flags to be added.
     @return A IAsyncResult object.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection connection, int startSeq, int endSeq,
                                                   ImapMessageFlags flags)
    {
        return beginAddMessageFlags(connection, startSeq, endSeq, flags, 0, null, null);
    }

    /** 
     Begins an asynchronous operation to add message flags in the messages that belong to a given range of sequence 
     numbers. 
     
     @param connection The connection.
     @param startSeq The sequence value.
     @param endSeq The sequence value.
     @param flags The flags to be added.
     @param callback The asynchronous operation.
     @return A IAsyncResult object.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection connection, int startSeq, int endSeq,
                                                   ImapMessageFlags flags, AsyncCallback callback)
    {
        return beginAddMessageFlags(connection, startSeq, endSeq, flags, 0, callback, null);
    }

    /** 
     Begins an asynchronous operation to add message flags in the messages that belong to a given range of sequence 
     numbers. 
     
     @param connection The connection.
     @param startSeq The sequence value.
     @param endSeq The sequence value.
     @param flags The flags to be added.
     @param callback The asynchronous operation.
     @param state The state.
     @return A IAsyncResult object.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection connection, int startSeq, int endSeq,
                                                   ImapMessageFlags flags, AsyncCallback callback, Object state)
    {
        return beginAddMessageFlags(connection, startSeq, endSeq, flags, 0, callback, state);
    }

    /** 
     Begins an asynchronous operation to add message flags to the given message.
    
     @param connection The connection.
     @param seq The sequence value.
     @param flags The flags to be added.
     @param modifiedSeq The modified sequence value.
     @return IAsyncResult object.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection connection, int seq, ImapMessageFlags flags,
                                                   long modifiedSeq)
    {
        return beginAddMessageFlags(connection, seq, flags, modifiedSeq, null, null);
    }

    /** 
     Begins an asynchronous operation to add message flags to the given message.
    
     @param connection The connection.
     @param seq The sequence value.
     @param flags The flags to be added.
     @param modifiedSeq The modified sequence value.
     @param callback The asynchronous operation.
     @return IAsyncResult object.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection connection, int seq,
                                                   ImapMessageFlags flags, long modifiedSeq, AsyncCallback callback)
    {
        return beginAddMessageFlags(connection, seq, flags, modifiedSeq, callback, null);
    }

    /** 
     Begins an asynchronous operation to add message flags to the given message.
    
     @param connection The connection.
     @param uid The UID.
     @param flags The flags to be added.
     @param modifiedSeq The modified sequence value.
     @return IAsyncResult object.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection connection, String uid,
                                                   ImapMessageFlags flags, long modifiedSeq)
    {
        return beginAddMessageFlags(connection, uid, flags, modifiedSeq, null, null);
    }

    /** 
     Begins an asynchronous operation to add message flags to the given message.
    
     @param connection The connection.
     @param uid The UID.
     @param flags The flags to be added.
     @param modifiedSeq The modified sequence value.
     @param callback The asynchronous operation.
     @return IAsyncResult object.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection connection, String uid, ImapMessageFlags flags,
                                                   long modifiedSeq, AsyncCallback callback)
    {
        return beginAddMessageFlags(connection, uid, flags, modifiedSeq, callback, null);
    }

    /** 
     Begins an asynchronous operation to add message flags to the given message.
    
     @param seq The sequence value.
     @param flags The flags to be added.
     @param modifiedSeq The modified sequence value.
     @return IAsyncResult object.
     */
    public final IAsyncResult beginAddMessageFlags(int seq, ImapMessageFlags flags, long modifiedSeq)
    {
        // No cast is needed: null cannot bind to the int seq, so only the connection form taking a
        // single int fits.
        return beginAddMessageFlags(null, seq, flags, modifiedSeq, null, null);
    }

    /** 
     Begins an asynchronous operation to add message flags to the given message.
    
     @param seq The sequence value.
     @param flags The flags to be added.
     @param modifiedSeq The modified sequence value.
     @param callback The asynchronous operation.
     @return IAsyncResult object.
     */
    public final IAsyncResult beginAddMessageFlags(int seq, ImapMessageFlags flags, long modifiedSeq,
                                                   AsyncCallback callback)
    {
        return beginAddMessageFlags(null, seq, flags, modifiedSeq, callback, null);
    }

    /** 
     Begins an asynchronous operation to add message flags to the given message.
    
     @param seq The sequence value.
     @param flags The flags to be added.
     @param modifiedSeq The modified sequence value.
     @param callback The asynchronous operation.
     @param state The state.
     @return IAsyncResult object.
     */
    public final IAsyncResult beginAddMessageFlags(int seq, ImapMessageFlags flags, long modifiedSeq,
                                                   AsyncCallback callback, Object state)
    {
        return beginAddMessageFlags(null, seq, flags, modifiedSeq, callback, state);
    }

    /** 
     Begins an asynchronous operation to add message flags to the given message.
     
     @param uid The UID.
     @param flags The flags to be added.
     @param modifiedSeq The modified sequence value.
     @return A IAsyncResult object.
     */
    public final IAsyncResult beginAddMessageFlags(String uid, ImapMessageFlags flags, long modifiedSeq)
    {
        // The cast to IConnection is required. With a bare null, this call would match both the
        // (IConnection, String uid, ...) overload and the (String startUid, String endUid, ...)
        // range overload, and Java would reject it as ambiguous. Casting to String instead would
        // compile but silently pick the UID range form.
        return beginAddMessageFlags((IConnection) null, uid, flags, modifiedSeq, null, null);
    }

    /** 
     Begins an asynchronous operation to add message flags to the given message.
     
     @param uid The UID.
     @param flags The flags to be added.
     @param modifiedSeq The modified sequence value.
     @param callback The asynchronous operation.
     @return A IAsyncResult object.
     */
    public final IAsyncResult beginAddMessageFlags(String uid, ImapMessageFlags flags, long modifiedSeq,
                                                   AsyncCallback callback)
    {
        // The same cast is needed here, because null would also fit the startUid parameter of the
        // range overload.
        return beginAddMessageFlags((IConnection) null, uid, flags, modifiedSeq, callback, null);
    }

    /** 
     Begins an asynchronous operation to add message flags to the given message.
     
     @param uid The UID.
     @param flags The flags to be added.
     @param modifiedSeq The modified sequence value.
     @param callback The asynchronous operation.
     @param state The state.
     @return A IAsyncResult object.
     */
    public final IAsyncResult beginAddMessageFlags(String uid, ImapMessageFlags flags, long modifiedSeq,
                                                   AsyncCallback callback, Object state)
    {
        // The cast keeps this call on the single-UID connection form and off the (String, String,
        // ...) range form, which has the same arity.
        return beginAddMessageFlags((IConnection) null, uid, flags, modifiedSeq, callback, state);
    }

    /** 
     Begins an asynchronous operation to add message flags to the given message.
    
     @param connection The connection.
     @param seq The sequence number.
     @param flags The flags to be added.
     @return A IAsyncResult object.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection connection, int seq, ImapMessageFlags flags)
    {
        return beginAddMessageFlags(connection, seq, flags, 0, null, null);
    }

    /** 
     Begins an asynchronous operation to add message flags to the given message.
    
     @param connection The connection.
     @param seq The sequence number.
     @param flags The flags to be added.
     @param callback The asynchronous operation.
     @return A IAsyncResult object.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection connection, int seq, ImapMessageFlags flags,
                                                   AsyncCallback callback)
    {
        return beginAddMessageFlags(connection, seq, flags, 0, callback, null);
    }

    /** 
     Begins an asynchronous operation to add message flags to the given message.
    
     @param connection The connection.
     @param seq The sequence number.
     @param flags The flags to be added.
     @param callback The asynchronous operation.
     @param state The state.
     @return A IAsyncResult object.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection connection, int seq,
                                                   ImapMessageFlags flags, AsyncCallback callback, Object state)
    {
        return beginAddMessageFlags(connection, seq, flags, 0, callback, state);
    }

    /** 
     Begins an asynchronous operation to add message flags to the given message.
    
     @param connection The connection.
     @param uid The UID.
     @param flags The flags to be added.
     @return A IAsyncResult object.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection connection, String uid, ImapMessageFlags flags)
    {
        return beginAddMessageFlags(connection, uid, flags, 0, null, null);
    }

    /** 
     Begins an asynchronous operation to add message flags to the given message.
    
     @param connection The connection.
     @param uid The UID.
     @param flags The flags to be added.
     @param callback The asynchronous operation.
     @return A IAsyncResult object.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection connection, String uid,
                                                   ImapMessageFlags flags, AsyncCallback callback)
    {
        return beginAddMessageFlags(connection, uid, flags, 0, callback, null);
    }

    /** 
     Begins an asynchronous operation to add message flags to the given message.
    
     @param connection The connection.
     @param uid The UID.
     @param flags The flags to be added.
     @param callback The asynchronous operation.
     @param state The state.
     @return A IAsyncResult object.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection connection, String uid, ImapMessageFlags flags,
                                                   AsyncCallback callback, Object state)
    {
        return beginAddMessageFlags(connection, uid, flags, 0, callback, state);
    }

    /** 
     Begins an asynchronous operation to add message flags to the given message.
    
     @param seq The sequence value.
     @param flags The flags to be added.
     @return A IAsyncResult object.
     */
    public final IAsyncResult beginAddMessageFlags(int seq, ImapMessageFlags flags)
    {
        // The int seq rules out every String and Iterable overload, so a bare null picks the
        // connection form. The literal 0 is the default modifiedSeq.
        return beginAddMessageFlags(null, seq, flags, 0, null, null);
    }

    /** 
     Begins an asynchronous operation to add message flags to the given message.
    
     @param seq The sequence value.
     @param flags The flags to be added.
     @param callback The asynchronous operation.
     @return A IAsyncResult object.
     */
    public final IAsyncResult beginAddMessageFlags(int seq, ImapMessageFlags flags, AsyncCallback callback)
    {
        return beginAddMessageFlags(null, seq, flags, 0, callback, null);
    }

    /** 
     Begins an asynchronous operation to add message flags to the given message.
    
     @param seq The sequence value.
     @param flags The flags to be added.
     @param callback The asynchronous operation.
     @param state The state.
     @return A IAsyncResult object.
     */
    public final IAsyncResult beginAddMessageFlags(int seq, ImapMessageFlags flags, AsyncCallback callback, Object state)
    {
        return beginAddMessageFlags(null, seq, flags, 0, callback, state);
    }

    /** 
     Begins an asynchronous operation to add message flags to the given message.
    
     @param uid The UID.
     @param flags The flags to be added.
     @return A IAsyncResult object.
     */
    public final IAsyncResult beginAddMessageFlags(String uid, ImapMessageFlags flags)
    {
        // The cast is needed for the same reason as in the other single-UID overloads. The literal
        // 0 is the default modifiedSeq and widens from int to long.
        return beginAddMessageFlags((IConnection) null, uid, flags, 0, null, null);
    }

    /** 
     Begins an asynchronous operation to add message flags to the given message.
    
     @param uid The UID.
     @param flags The flags to be added.
     @param callback The asynchronous operation.
     @return A IAsyncResult object.
    
     */
    public final IAsyncResult beginAddMessageFlags(String uid, ImapMessageFlags flags, AsyncCallback callback)
    {
        // The cast is needed here too, since the six arguments fit both the connection form and
        // the UID range form.
        return beginAddMessageFlags((IConnection) null, uid, flags, 0, callback, null);
    }

    /** 
     Begins an asynchronous operation to add message flags to the given message.
    
     @param uid The UID.
     @param flags The flags to be added.
     @param callback The asynchronous operation.
     @param state The state.
     @return A IAsyncResult object.
     */
    public final IAsyncResult beginAddMessageFlags(String uid, ImapMessageFlags flags, AsyncCallback callback, Object state)
    {
        // The cast picks the IConnection overload; without it the call is ambiguous with the range
        // form.
        return beginAddMessageFlags((IConnection) null, uid, flags, 0, callback, state);
    }

    /** 
     Begins an asynchronous operation to add message flags in the messages that belong to the given set of UIDs. 
    
     @param connection The connection.
     @param uids The set of UIDs.
     @param flags The flags to be added.
     @param modifiedSeq The modified sequence value.
     @param callback The asynchronous operation.
     @param state The state.
     @return A IAsyncResult object.
     */
    public final IAsyncResult beginAddMessageFlagsByUids(IConnection connection, Iterable<String> uids,
                                                         ImapMessageFlags flags, long modifiedSeq, AsyncCallback callback, Object state)
    {
        // A null connection means the task is built on this client itself. A given connection is
        // used in its place. All other constructor arguments are identical in both branches.
        AddMessageFlagsTask task = null;
        if (connection == null) {
            // Unlike the message-info form, which copies the UIDs into a new list, this method
            // passes the caller's Iterable straight to the task. Its contents are whatever the
            // task finds when it reads them.
            task = new AddMessageFlagsTask(this, flags, 0, modifiedSeq, uids, true);
        } else {
            task = new AddMessageFlagsTask(connection, flags, 0, modifiedSeq, uids, true);
        }
        // The handle returned by beginInvoke is the only result; this class stores nothing about
        // the started operation.
        return task.beginInvoke(callback, state);
    }

    /** 
     Begins an asynchronous operation to add message flags in the messages that belong to the given set of sequence
     numbers. 
    
     @param connection The connection.
     @param seqs The sequence number set.
     @param flags The flags to be added.
     @param modifiedSeq The modified sequence value.
     @param callback The callback.
     @param state The state.
     @return A IAsyncResult object.
     */
    public final IAsyncResult beginAddMessageFlagsBySequences(IConnection connection, Iterable<Integer> seqs,
                                                              ImapMessageFlags flags, long modifiedSeq, AsyncCallback callback, Object state)
    {
        // As in the UID form, a null connection routes the task through this client rather than
        // through a supplied connection.
        AddMessageFlagsTask task = null;
        if (connection == null) {
            // Iterable<String> and Iterable<Integer> erase to the same type, so the trailing
            // argument is what separates this constructor call from the UID one, which passes
            // true. The sequence set is handed over as given and is not copied in this method.
            task = new AddMessageFlagsTask(this, flags, 0, modifiedSeq, seqs, 1);
        } else {
            task = new AddMessageFlagsTask(connection, flags, 0, modifiedSeq, seqs, 1);
        }
        // The callback and state may be null here, as every shorter sequence overload supplies
        // null for whichever it omits.
        return task.beginInvoke(callback, state);
    }

    /** 
     Begins an asynchronous operation to add message flags in the messages that belong to a given range of sequence 
     numbers. 
    
     @param connection The connection.
     @param startSeq The sequence value.
     @param endSeq The sequence value.
     @param flags The flags to be added.
     @param modifiedSeq The modified sequence value.
     @param callback The asynchronous operation.
     @param state The state.
     @return A IAsyncResult object.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection connection, int startSeq, int endSeq,
                                                   ImapMessageFlags flags, long modifiedSeq, AsyncCallback callback, Object state)
    {
        // The range case uses the same null-connection rule as the set cases. Only the trailing
        // pair of ints differs.
        AddMessageFlagsTask task = null;
        if (connection == null) {
            // startSeq and endSeq are passed in the order given. This method neither checks nor
            // reorders them, so bounds and ordering are left to the task.
            task = new AddMessageFlagsTask(this, flags, 0, modifiedSeq, startSeq, endSeq);
        } else {
            task = new AddMessageFlagsTask(connection, flags, 0, modifiedSeq, startSeq, endSeq);
        }
        // The callback and state go to beginInvoke unchanged; this class keeps no reference to the
        // returned handle.
        return task.beginInvoke(callback, state);
    }

}
