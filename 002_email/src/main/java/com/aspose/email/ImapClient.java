package com.aspose.email;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import java.util.ArrayList;
import java.util.List;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;
import java.io.OutputStream;
import com.aspose.email.internal.streams.StreamAction;
import com.aspose.email.internal.streams.StreamActionRunner;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.internal.callbacks.CertificateValidationCallback;
import com.aspose.email.system.exceptions.ArgumentException;
import java.io.InputStream;
import com.aspose.email.internal.files.FileHelper;
import com.aspose.email.system.io.FileStream;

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

	// 
	// <summary>
	// Start asynchronous sending a request to add flags to a message
	// </summary>
	// <param name="conn">Connection to access mailbox; if null, the client itself is used</param>
	// <param name="uniqueId">Message unique id to request modification for</param>
	// <param name="flags">An IMAP message flags to be added for specified message</param>
	// <param name="modSeq">Modification sequence</param>
	// <param name="callback">Asynchronous callback object</param>
	// <param name="state">User state object. Can be null.</param>
	// <returns>Asynchronous request object</returns>
	public final 
	IAsyncResult beginAddMessageFlags(IConnection conn, String uniqueId, ImapMessageFlags flags, long modSeq, 
			AsyncCallback callback, Object state) {
		return (conn == null ? new AddMessageFlagsTask(this, flags, 0, modSeq, uniqueId) : new AddMessageFlagsTask(conn, flags, 0, modSeq, uniqueId)).start(callback, state);
	}

	// 
	// <summary>
	// Start asynchronous sending a request to add flags to a message
	// </summary>
	// <param name="conn">Connection to access mailbox; if null, the client itself is used</param>
	// <param name="sequenceNumber">Message sequence number to request modification for</param>
	// <param name="flags">An IMAP message flags to be added for specified message</param>
	// <param name="modSeq">Modification sequence</param>
	// <param name="callback">Asynchronous callback object</param>
	// <param name="state">User state object. Can be null.</param>
	// <returns>Asynchronous request object</returns>
	public final 
	IAsyncResult beginAddMessageFlags(IConnection conn, int sequenceNumber, ImapMessageFlags flags, long modSeq, 
			AsyncCallback callback, Object state) {
		return (conn == null ? new AddMessageFlagsTask(this, flags, 0, modSeq, sequenceNumber) : new AddMessageFlagsTask(conn, flags, 0, modSeq, sequenceNumber)).start(callback, state);
	}

	// 
	// <summary>
	// Start asynchronously sending a request to add flags to an interval of messages given by UIDs.
	// </summary>
	// <param name="conn">Connection to access mailbox; if null, the client itself is used</param>
	// <param name="startUid">First message UID to modify.</param>
	// <param name="endUid">Last message UID to modify.</param>
	// <param name="flags">An IMAP message flags to be added for specified messages.</param>
	// <param name="modSeq">Modification sequence</param>
	// <param name="callback">Asynchronous callback object</param>
	// <param name="state">User state object. Can be null.</param>
	// <returns>Asynchronous request object</returns>
	public final 
	IAsyncResult beginAddMessageFlags(IConnection conn, String startUid, String endUid, ImapMessageFlags flags, 
			long modSeq, AsyncCallback callback, Object state) {
		return (conn == null ? new AddMessageFlagsTask(this, flags, 0, modSeq, startUid, endUid) : new AddMessageFlagsTask(conn, flags, 0, modSeq, startUid, endUid)).start(callback, state);
	}

	// 
	// <summary>
	// Completes asynchronous request for adding message flags.
	// </summary>
	// <param name="asyncResult">Asynchronous request object</param>
	public final 
	void endAddMessageFlags(IAsyncResult asyncResult) {
		endOperation(asyncResult);
	}

	// 
	// <summary>
	// Adds message flag. Modifies message with this sequence number.
	// </summary>
	// <param name="conn">Connection to use</param>
	// <param name="sequenceNumber">Message sequence number to request modification for</param>
	// <param name="flags">An IMAP message flags to be added for specified message</param>
	public final 
	void addMessageFlags(IConnection conn, int sequenceNumber, ImapMessageFlags flags) {
		endAddMessageFlags(beginAddMessageFlags(conn, sequenceNumber, flags, 0, null, null));
	}

	// 
	// <summary>
	// Adds message flag. Modifies message with this UID.
	// </summary>
	// <param name="conn">Connection to use</param>
	// <param name="uniqueId">Message unique id to request modification for</param>
	// <param name="flags">An IMAP message flags to be added for specified message</param>
	public final 
	void addMessageFlags(IConnection conn, String uniqueId, ImapMessageFlags flags) {
		endAddMessageFlags(beginAddMessageFlags(conn, uniqueId, flags, 0, null, null));
	}

	// 
	// <summary>
	// Adds message flag. Modifies message with this sequence number.
	// </summary>
	// <param name="sequenceNumber">Message sequence number to request modification for</param>
	// <param name="flags">An IMAP message flags to be added for specified message</param>
	public final 
	void addMessageFlags(int sequenceNumber, ImapMessageFlags flags) {
		endAddMessageFlags(beginAddMessageFlags(null, sequenceNumber, flags, 0, null, null));
	}

	// 
	// <summary>
	// Adds message flag. Modifies message with this UID.
	// </summary>
	// <param name="uniqueId">Message unique id to request modification for</param>
	// <param name="flags">An IMAP message flags to be added for specified message</param>
	public final 
	void addMessageFlags(String uniqueId, ImapMessageFlags flags) {
		endAddMessageFlags(beginAddMessageFlags((IConnection) null, uniqueId, flags, 0, 
				null, null));
	}

	// 
	// <summary>
	// Adds message flag. Modifies message with this sequence number.
	// </summary>
	// <param name="conn">Connection to use</param>
	// <param name="sequenceNumber">Message sequence number to request modification for</param>
	// <param name="flags">An IMAP message flags to be added for specified message</param>
	// <param name="modSeq">Modification sequence</param>
	public final 
	void addMessageFlags(IConnection conn, int sequenceNumber, ImapMessageFlags flags, long modSeq) {
		endAddMessageFlags(beginAddMessageFlags(conn, sequenceNumber, flags, modSeq, null, null));
	}

	// 
	// <summary>
	// Adds message flag. Modifies message with this UID.
	// </summary>
	// <param name="conn">Connection to use</param>
	// <param name="uniqueId">Message unique id to request modification for</param>
	// <param name="flags">An IMAP message flags to be added for specified message</param>
	// <param name="modSeq">Modification sequence</param>
	public final 
	void addMessageFlags(IConnection conn, String uniqueId, ImapMessageFlags flags, long modSeq) {
		endAddMessageFlags(beginAddMessageFlags(conn, uniqueId, flags, modSeq, null, null));
	}

	// 
	// <summary>
	// Adds message flag. Modifies message with this sequence number.
	// </summary>
	// <param name="sequenceNumber">Message sequence number to request modification for</param>
	// <param name="flags">An IMAP message flags to be added for specified message</param>
	// <param name="modSeq">Modification sequence</param>
	public final 
	void addMessageFlags(int sequenceNumber, ImapMessageFlags flags, long modSeq) {
		endAddMessageFlags(beginAddMessageFlags(null, sequenceNumber, flags, modSeq, null, null));
	}

	// 
	// <summary>
	// Adds message flag. Modifies message with this UID.
	// </summary>
	// <param name="uniqueId">Message unique id to request modification for</param>
	// <param name="flags">An IMAP message flags to be added for specified message</param>
	// <param name="modSeq">Modification sequence</param>
	public final 
	void addMessageFlags(String uniqueId, ImapMessageFlags flags, long modSeq) {
		endAddMessageFlags(beginAddMessageFlags((IConnection) null, uniqueId, flags, modSeq, 
				null, null));
	}

	// 
	// <summary>
	// Add flags for specified messages. Modifies messages with UIDs in the given interval.
	// </summary>
	// <param name="startUid">First message UID to modify.</param>
	// <param name="endUid">Last message UID to modify.</param>
	// <param name="flags">An IMAP message flags to be added for specified messages.</param>
	public final 
	void addMessageFlags(String startUid, String endUid, ImapMessageFlags flags) {
		endAddMessageFlags(beginAddMessageFlags(null, startUid, endUid, flags, 0, null, 
				null));
	}

	// 
	// <summary>
	// Add flags for specified messages. Modifies messages with sequence numbers in the given interval.
	// </summary>
	// <param name="startSequence">First message sequence number to modify.</param>
	// <param name="endSequence">Last message sequence number to modify.</param>
	// <param name="flags">An IMAP message flags to be added for specified messages.</param>
	public final 
	void addMessageFlags(int startSequence, int endSequence, ImapMessageFlags flags) {
		endAddMessageFlags(beginAddMessageFlags(null, startSequence, endSequence, 
				flags, 0, null, null));
	}

	// 
	// <summary>
	// Add flags for specified messages. Modifies messages with UIDs in the given interval.
	// </summary>
	// <param name="conn">Connection to use.</param>
	// <param name="startUid">First message UID to modify.</param>
	// <param name="endUid">Last message UID to modify.</param>
	// <param name="flags">An IMAP message flags to be added for specified messages.</param>
	public final 
	void addMessageFlags(IConnection conn, String startUid, String endUid, ImapMessageFlags flags) {
		endAddMessageFlags(beginAddMessageFlags(conn, startUid, endUid, flags, 0, null, 
				null));
	}

	// 
	// <summary>
	// Add flags for specified messages. Modifies messages with sequence numbers in the given interval.
	// </summary>
	// <param name="conn">Connection to use.</param>
	// <param name="startSequence">First message sequence number to modify.</param>
	// <param name="endSequence">Last message sequence number to modify.</param>
	// <param name="flags">An IMAP message flags to be added for specified messages.</param>
	public final 
	void addMessageFlags(IConnection conn, int startSequence, int endSequence, ImapMessageFlags flags) {
		endAddMessageFlags(beginAddMessageFlags(conn, startSequence, endSequence, 
				flags, 0, null, null));
	}

	// 
	// <summary>
	// Add flags for specified messages. Modifies messages with UIDs in the given interval.
	// </summary>
	// <param name="startUid">First message UID to modify.</param>
	// <param name="endUid">Last message UID to modify.</param>
	// <param name="flags">An IMAP message flags to be added for specified messages.</param>
	// <param name="modSeq">Modification sequence</param>
	public final 
	void addMessageFlags(String startUid, String endUid, ImapMessageFlags flags, long modSeq) {
		endAddMessageFlags(beginAddMessageFlags(null, startUid, endUid, flags, modSeq, 
				null, null));
	}

	// 
	// <summary>
	// Add flags for specified messages. Modifies messages with sequence numbers in the given interval.
	// </summary>
	// <param name="startSequence">First message sequence number to modify.</param>
	// <param name="endSequence">Last message sequence number to modify.</param>
	// <param name="flags">An IMAP message flags to be added for specified messages.</param>
	// <param name="modSeq">Modification sequence</param>
	public final 
	void addMessageFlags(int startSequence, int endSequence, ImapMessageFlags flags, long modSeq) {
		endAddMessageFlags(beginAddMessageFlags(null, startSequence, endSequence, 
				flags, modSeq, null, null));
	}

	// 
	// <summary>
	// Add flags for specified messages. Modifies messages with UIDs in the given interval.
	// </summary>
	// <param name="conn">Connection to use.</param>
	// <param name="startUid">First message UID to modify.</param>
	// <param name="endUid">Last message UID to modify.</param>
	// <param name="flags">An IMAP message flags to be added for specified messages.</param>
	// <param name="modSeq">Modification sequence</param>
	public final 
	void addMessageFlags(IConnection conn, String startUid, String endUid, ImapMessageFlags flags, long modSeq) {
		endAddMessageFlags(beginAddMessageFlags(conn, startUid, endUid, flags, modSeq, 
				null, null));
	}

	// 
	// <summary>
	// Add flags for specified messages. Modifies messages with sequence numbers in the given interval.
	// </summary>
	// <param name="conn">Connection to use.</param>
	// <param name="startSequence">First message sequence number to modify.</param>
	// <param name="endSequence">Last message sequence number to modify.</param>
	// <param name="flags">An IMAP message flags to be added for specified messages.</param>
	// <param name="modSeq">Modification sequence</param>
	public final 
	void addMessageFlags(IConnection conn, int startSequence, int endSequence, 
			ImapMessageFlags flags, long modSeq) {
		endAddMessageFlags(beginAddMessageFlags(conn, startSequence, endSequence, 
				flags, modSeq, null, null));
	}

	// 
	// <summary>
	// Add flags for specified messages. Modifies messages with specified UIDs collection.
	// </summary>
	// <param name="list">List of messages UIDs to modify.</param>
	// <param name="flags">An IMAP message flags to be added for specified messages.</param>
	public final 
	void addMessageFlagsByUids(Iterable<String> list, ImapMessageFlags flags) {
		endAddMessageFlags(beginAddMessageFlagsByUids(null, list, flags, 0, null, 
				null));
	}

	// 
	// <summary>
	// Add flags for specified messages. Modifies messages with specified sequence numbers collection.
	// </summary>
	// <param name="list">List of messages sequences numbers to modify.</param>
	// <param name="flags">An IMAP message flags to be added for specified messages.</param>
	public final 
	void addMessageFlagsBySequences(Iterable<Integer> list, ImapMessageFlags flags) {
		endAddMessageFlags(beginAddMessageFlagsBySequences(null, list, flags, 0, null, 
				null));
	}

	// 
	// <summary>
	// Add flags for specified messages. Modifies messages with specified UIDs collection.
	// </summary>
	// <param name="conn">Connection to use.</param>
	// <param name="list">List of messages UIDs to modify.</param>
	// <param name="flags">An IMAP message flags to be added for specified messages.</param>
	public final 
	void addMessageFlagsByUids(IConnection conn, Iterable<String> list, ImapMessageFlags flags) {
		endAddMessageFlags(beginAddMessageFlagsByUids(conn, list, flags, 0, null, 
				null));
	}

	// 
	// <summary>
	// Add flags for specified messages. Modifies messages with specified sequence numbers collection.
	// </summary>
	// <param name="conn">Connection to use.</param>
	// <param name="list">List of messages sequences numbers to modify.</param>
	// <param name="flags">An IMAP message flags to be added for specified messages.</param>
	public final 
	void addMessageFlagsBySequences(IConnection conn, Iterable<Integer> list, ImapMessageFlags flags) {
		endAddMessageFlags(beginAddMessageFlagsBySequences(conn, list, flags, 0, null, 
				null));
	}

	// 
	// <summary>
	// Add flags for specified messages. Modifies messages with specified UIDs collection.
	// </summary>
	// <param name="list">List of messages UIDs to modify.</param>
	// <param name="flags">An IMAP message flags to be added for specified messages.</param>
	// <param name="modSeq">Modification sequence</param>
	public final 
	void addMessageFlagsByUids(Iterable<String> list, ImapMessageFlags flags, long modSeq) {
		endAddMessageFlags(beginAddMessageFlagsByUids(null, list, flags, modSeq, null, 
				null));
	}

	// 
	// <summary>
	// Add flags for specified messages. Modifies messages with specified sequence numbers collection.
	// </summary>
	// <param name="list">List of messages sequences numbers to modify.</param>
	// <param name="flags">An IMAP message flags to be added for specified messages.</param>
	// <param name="modSeq">Modification sequence</param>
	public final 
	void addMessageFlagsBySequences(Iterable<Integer> list, ImapMessageFlags flags, long modSeq) {
		endAddMessageFlags(beginAddMessageFlagsBySequences(null, list, flags, modSeq, null, 
				null));
	}

	// 
	// <summary>
	// Add flags for specified messages. Modifies messages with specified UIDs collection.
	// </summary>
	// <param name="conn">Connection to use.</param>
	// <param name="list">List of messages UIDs to modify.</param>
	// <param name="flags">An IMAP message flags to be added for specified messages.</param>
	// <param name="modSeq">Modification sequence</param>
	public final 
	void addMessageFlagsByUids(IConnection conn, Iterable<String> list, ImapMessageFlags flags, long modSeq) {
		endAddMessageFlags(beginAddMessageFlagsByUids(conn, list, flags, modSeq, null, 
				null));
	}

	// 
	// <summary>
	// Add flags for specified messages. Modifies messages with specified sequence numbers collection.
	// </summary>
	// <param name="conn">Connection to use.</param>
	// <param name="list">List of messages sequences numbers to modify.</param>
	// <param name="flags">An IMAP message flags to be added for specified messages.</param>
	// <param name="modSeq">Modification sequence</param>
	public final 
	void addMessageFlagsBySequences(IConnection conn, Iterable<Integer> list, ImapMessageFlags flags, long modSeq) {
		endAddMessageFlags(beginAddMessageFlagsBySequences(conn, list, flags, modSeq, 
				null, null));
	}

	// 
	// <summary>
	// Add flags for specified messages. Modifies messages given by the message info collection.
	// </summary>
	// <param name="list">Collection of messages to modify.</param>
	// <param name="flags">An IMAP message flags to be added for specified messages.</param>
	public final 
	void addMessageFlags(Iterable<ImapMessageInfo> list, ImapMessageFlags flags) {
		endAddMessageFlags(beginAddMessageFlags(null, list, flags, 0, null, null));
	}

	// 
	// <summary>
	// Add flags for specified messages. Modifies messages given by the message info collection.
	// </summary>
	// <param name="conn">Connection to use.</param>
	// <param name="list">Collection of messages to modify.</param>
	// <param name="flags">An IMAP message flags to be added for specified messages.</param>
	public final 
	void addMessageFlags(IConnection conn, Iterable<ImapMessageInfo> list, ImapMessageFlags flags) {
		endAddMessageFlags(beginAddMessageFlags(conn, list, flags, 0, null, null));
	}

	// 
	// <summary>
	// Add flags for specified messages. Modifies messages given by the message info collection.
	// </summary>
	// <param name="list">Collection of messages to modify.</param>
	// <param name="flags">An IMAP message flags to be added for specified messages.</param>
	// <param name="modSeq">Modification sequence</param>
	public final 
	void addMessageFlags(Iterable<ImapMessageInfo> list, ImapMessageFlags flags, long modSeq) {
		endAddMessageFlags(beginAddMessageFlags(null, list, flags, modSeq, null, null));
	}

	// 
	// <summary>
	// Add flags for specified messages. Modifies messages given by the message info collection.
	// </summary>
	// <param name="conn">Connection to use.</param>
	// <param name="list">Collection of messages to modify.</param>
	// <param name="flags">An IMAP message flags to be added for specified messages.</param>
	// <param name="modSeq">Modification sequence</param>
	public final 
	void addMessageFlags(IConnection conn, Iterable<ImapMessageInfo> list, ImapMessageFlags flags, long modSeq) {
		endAddMessageFlags(beginAddMessageFlags(conn, list, flags, modSeq, null, null));
	}

	// 
	// <summary>
	// Asynchronous request. Appends message to server.
	// </summary>
	// <param name="connection">Connection to use</param>
	// <param name="fileName">EML message to append</param>
	// <returns>Asynchronous request object</returns>
	public final 
	IAsyncResult beginAppendMessage(IConnection connection, String fileName) {
		return beginAppendMessage(connection, null, fileName, null, null);
	}

	// 
	// <summary>
	// Asynchronous request. Appends message to server.
	// </summary>
	// <param name="connection">Connection to use</param>
	// <param name="folder">Folder to append message to</param>
	// <param name="fileName">EML message to append</param>
	// <returns>Asynchronous request object</returns>
	public final 
	IAsyncResult beginAppendMessage(IConnection connection, String folder, String fileName) {
		return beginAppendMessage(connection, folder, fileName, null, null);
	}

	// 
	// <summary>
	// Asynchronous request. Appends message to server.
	// </summary>
	// <param name="connection">Connection to use</param>
	// <param name="folder">Folder to append message to</param>
	// <param name="fileName">EML message to append</param>
	// <param name="callback">Asynchronous callback object</param>
	// <returns>Asynchronous request object</returns>
	public final 
	IAsyncResult beginAppendMessage(IConnection connection, String folder, String fileName, AsyncCallback callback) {
		return beginAppendMessage(connection, folder, fileName, callback, null);
	}

	// 
	// <summary>
	// Asynchronous request. Appends message to server.
	// </summary>
	// <param name="conn">Connection to use; if null, the client itself is used</param>
	// <param name="folder">Folder to append message to</param>
	// <param name="fileName">EML message to append</param>
	// <param name="callback">Asynchronous callback object</param>
	// <param name="state">User state object. Can be null.</param>
	// <returns>Asynchronous request object</returns>
	public final 
	IAsyncResult beginAppendMessage(IConnection conn, String folder, String fileName, AsyncCallback callback, 
			Object state) {
		if (StringHelper.isNullOrEmpty(fileName)) throw new 
				AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[]{}));
		com.aspose.email.system.collections.generic.List<String> files = new com.aspose.email.system.collections.generic.List<String>();
		files.add(fileName);
		return (conn == null ? new AppendMessagesTask(this, folder, files, true) : new AppendMessagesTask(conn, folder, files, true)).start(callback, state);
	}

	// 
	// <summary>
	// Asynchronous request. Appends message to server.
	// </summary>
	// <param name="connection">Connection to use</param>
	// <param name="mailMessage">Message to append</param>
	// <returns>Asynchronous request object</returns>
	public final 
	IAsyncResult beginAppendMessage(IConnection connection, MailMessage mailMessage) {
		return beginAppendMessage(connection, null, mailMessage, null, null);
	}

	// 
	// <summary>
	// Asynchronous request. Appends message to server.
	// </summary>
	// <param name="connection">Connection to use</param>
	// <param name="folder">Folder to append message to</param>
	// <param name="mailMessage">Message to append</param>
	// <returns>Asynchronous request object</returns>
	public final 
	IAsyncResult beginAppendMessage(IConnection connection, String folder, MailMessage mailMessage) {
		return beginAppendMessage(connection, folder, mailMessage, null, null);
	}

	// 
	// <summary>
	// Asynchronous request. Appends message to server.
	// </summary>
	// <param name="connection">Connection to use</param>
	// <param name="folder">Folder to append message to</param>
	// <param name="mailMessage">Message to append</param>
	// <param name="callback">Asynchronous callback object</param>
	// <returns>Asynchronous request object</returns>
	public final 
	IAsyncResult beginAppendMessage(IConnection connection, String folder, MailMessage mailMessage, AsyncCallback callback) {
		return beginAppendMessage(connection, folder, mailMessage, callback, null);
	}

	// 
	// <summary>
	// Asynchronous request. Appends message to server.
	// </summary>
	// <param name="conn">Connection to use; if null, the client itself is used</param>
	// <param name="folder">Folder to append message to</param>
	// <param name="mailMessage">Message to append</param>
	// <param name="callback">Asynchronous callback object</param>
	// <param name="state">User state object. Can be null.</param>
	// <returns>Asynchronous request object</returns>
	public final 
	IAsyncResult beginAppendMessage(IConnection conn, String folder, MailMessage mailMessage, AsyncCallback callback, 
			Object state) {
		if (mailMessage == null) throw new 
				AsposeArgumentNullException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[]{}));
		com.aspose.email.system.collections.generic.List<MailMessage> list = new com.aspose.email.system.collections.generic.List<MailMessage>();
		list.add(mailMessage);
		return (conn == null ? new AppendMessagesTask(this, folder, list, 1) : new AppendMessagesTask(conn, folder, list, 1)).start(callback, state);
	}

	// 
	// <summary>
	// Asynchronous request. Appends message to server.
	// </summary>
	// <param name="fileName">EML message to append</param>
	// <returns>Asynchronous request object</returns>
	public final 
	IAsyncResult beginAppendMessage(String fileName) {
		return beginAppendMessage(null, null, fileName, null, null);
	}

	// 
	// <summary>
	// Asynchronous request. Appends message to server.
	// </summary>
	// <param name="folder">Folder to append message to</param>
	// <param name="fileName">EML message to append</param>
	// <returns>Asynchronous request object</returns>
	public final 
	IAsyncResult beginAppendMessage(String folder, String fileName) {
		return beginAppendMessage(null, folder, fileName, null, null);
	}

	// 
	// <summary>
	// Asynchronous request. Appends message to server.
	// </summary>
	// <param name="folder">Folder to append message to</param>
	// <param name="fileName">EML message to append</param>
	// <param name="callback">Asynchronous callback object</param>
	// <returns>Asynchronous request object</returns>
	public final 
	IAsyncResult beginAppendMessage(String folder, String fileName, AsyncCallback callback) {
		return beginAppendMessage(null, folder, fileName, callback, null);
	}

	// 
	// <summary>
	// Asynchronous request. Appends message to server.
	// </summary>
	// <param name="folder">Folder to append message to</param>
	// <param name="fileName">EML message to append</param>
	// <param name="callback">Asynchronous callback object</param>
	// <param name="state">User state object. Can be null.</param>
	// <returns>Asynchronous request object</returns>
	public final 
	IAsyncResult beginAppendMessage(String folder, String fileName, AsyncCallback callback, Object state) {
		return beginAppendMessage(null, folder, fileName, callback, state);
	}

	// 
	// <summary>
	// Asynchronous request. Appends message to server.
	// </summary>
	// <param name="mailMessage">Message to append</param>
	// <returns>Asynchronous request object</returns>
	public final 
	IAsyncResult beginAppendMessage(MailMessage mailMessage) {
		return beginAppendMessage(null, null, mailMessage, null, null);
	}

	// 
	// <summary>
	// Asynchronous request. Appends message to server.
	// </summary>
	// <param name="folder">Folder to append message to</param>
	// <param name="mailMessage">Message to append</param>
	// <returns>Asynchronous request object</returns>
	public final 
	IAsyncResult beginAppendMessage(String folder, MailMessage mailMessage) {
		return beginAppendMessage(null, folder, mailMessage, null, null);
	}

	// 
	// <summary>
	// Asynchronous request. Appends message to server.
	// </summary>
	// <param name="folder">Folder to append message to</param>
	// <param name="mailMessage">Message to append</param>
	// <param name="callback">Asynchronous callback object</param>
	// <returns>Asynchronous request object</returns>
	public final 
	IAsyncResult beginAppendMessage(String folder, MailMessage mailMessage, AsyncCallback callback) {
		return beginAppendMessage(null, folder, mailMessage, callback, null);
	}

	// 
	// <summary>
	// Asynchronous request. Appends message to server.
	// </summary>
	// <param name="folder">Folder to append message to</param>
	// <param name="mailMessage">Message to append</param>
	// <param name="callback">Asynchronous callback object</param>
	// <param name="state">User state object. Can be null.</param>
	// <returns>Asynchronous request object</returns>
	public final 
	IAsyncResult beginAppendMessage(String folder, MailMessage mailMessage, AsyncCallback callback, Object state) {
		return beginAppendMessage(null, folder, mailMessage, callback, state);
	}

	// 
	// <summary>
	// Completes asynchronous request for one message appending
	// </summary>
	// <param name="asyncResult">Asynchronous request object</param>
	// <returns>UID of just appended message on server</returns>
	public final 
	String endAppendMessage(IAsyncResult asyncResult) {
		AppendMessagesResult result = ((AppendMessagesResult) endOperation(asyncResult));
		Dictionary.Enumerator enumerator = result.getSucceeded().iterator();
		if (enumerator.hasNext()) {
			return (String) enumerator.next().getValue();
		}
		throw new ImapException("Unexpected value is discovered");
	}

	// 
	// <summary>
	// Appends message to server.
	// </summary>
	// <param name="connection">Connection to use</param>
	// <param name="mailMessage">Message to append</param>
	// <returns>UID of just appended message on server</returns>
	public final 
	String appendMessage(IConnection connection, MailMessage mailMessage) {
		return endAppendMessage(beginAppendMessage(connection, mailMessage));
	}

	// 
	// <summary>
	// Appends message to server.
	// </summary>
	// <param name="connection">Connection to use</param>
	// <param name="folder">Name of folder to append message to</param>
	// <param name="mailMessage">Message to append</param>
	// <returns>UID of just appended message on server</returns>
	public final 
	String appendMessage(IConnection connection, String folder, MailMessage mailMessage) {
		return endAppendMessage(beginAppendMessage(connection, folder, mailMessage, null, 
				null));
	}

	// 
	// <summary>
	// Appends message to server.
	// </summary>
	// <param name="connection">Connection to use</param>
	// <param name="fileName">EML message to append</param>
	// <returns>UID of just appended message on server</returns>
	public final 
	String appendMessage(IConnection connection, String fileName) {
		return endAppendMessage(beginAppendMessage(connection, fileName));
	}

	// 
	// <summary>
	// Appends message to server.
	// </summary>
	// <param name="connection">Connection to use</param>
	// <param name="folder">Folder to append message to</param>
	// <param name="fileName">EML message to append</param>
	// <returns>UID of just appended message on server</returns>
	public final 
	String appendMessage(IConnection connection, String folder, String fileName) {
		return endAppendMessage(beginAppendMessage(connection, folder, fileName, null, null));
	}

	// 
	// <summary>
	// Appends message to server.
	// </summary>
	// <param name="mailMessage">Message to append</param>
	// <returns>UID of just appended message on server</returns>
	public final 
	String appendMessage(MailMessage mailMessage) {
		return endAppendMessage(beginAppendMessage(mailMessage));
	}

	// 
	// <summary>
	// Appends message to server.
	// </summary>
	// <param name="folder">Name of folder to append message to</param>
	// <param name="mailMessage">Message to append</param>
	// <returns>UID of just appended message on server</returns>
	public final 
	String appendMessage(String folder, MailMessage mailMessage) {
		return endAppendMessage(beginAppendMessage(folder, mailMessage, null, null));
	}

	// 
	// <summary>
	// Appends message to server.
	// </summary>
	// <param name="fileName">EML message to append</param>
	// <returns>UID of just appended message on server</returns>
	public final 
	String appendMessage(String fileName) {
		return endAppendMessage(beginAppendMessage(fileName));
	}

	// 
	// <summary>
	// Appends message to server.
	// </summary>
	// <param name="folder">Folder to append message to</param>
	// <param name="fileName">EML message to append</param>
	// <returns>UID of just appended message on server</returns>
	public final 
	String appendMessage(String folder, String fileName) {
		return endAppendMessage(beginAppendMessage(folder, fileName, null, null));
	}

	// 
	// <summary>
	// Start asynchronous sending a request for appending messages to the server.
	// </summary>
	// <param name="connection">Connection to use</param>
	// <param name="fileNames">Collection of paths to messages' EML files stored locally to append.</param>
	// <returns>Asynchronous request object</returns>
	public final 
	IAsyncResult beginAppendMessagesByName(IConnection connection, Iterable<String> fileNames) {
		return beginAppendMessagesByName(connection, null, fileNames, null, null);
	}

	// 
	// <summary>
	// Start asynchronous sending a request for appending messages to the server.
	// </summary>
	// <param name="connection">Connection to use</param>
	// <param name="folder">Folder to append messages to.</param>
	// <param name="fileNames">Collection of paths to messages' EML files stored locally to append.</param>
	// <returns>Asynchronous request object</returns>
	public final 
	IAsyncResult beginAppendMessagesByName(IConnection connection, String folder, Iterable<String> fileNames) {
		return beginAppendMessagesByName(connection, folder, fileNames, null, null);
	}

	// 
	// <summary>
	// Start asynchronous sending a request for appending messages to the server.
	// </summary>
	// <param name="connection">Connection to use</param>
	// <param name="folder">Folder to append messages to.</param>
	// <param name="fileNames">Collection of paths to messages' EML files stored locally to append.</param>
	// <param name="callback">Asynchronous callback object</param>
	// <returns>Asynchronous request object</returns>
	public final 
	IAsyncResult beginAppendMessagesByName(IConnection connection, String folder, Iterable<String> fileNames, 
			AsyncCallback callback) {
		return beginAppendMessagesByName(connection, folder, fileNames, callback, null);
	}

	// 
	// <summary>
	// Start asynchronous sending a request for appending messages to the server.
	// </summary>
	// <param name="conn">Connection to use; if null, the client itself is used</param>
	// <param name="folder">Folder to append messages to.</param>
	// <param name="fileNames">Collection of paths to messages' EML files stored locally to append.</param>
	// <param name="callback">Asynchronous callback object</param>
	// <param name="state">User state object. Can be null.</param>
	// <returns>Asynchronous request object</returns>
	public final 
	IAsyncResult beginAppendMessagesByName(IConnection conn, String folder, Iterable<String> fileNames, AsyncCallback callback, 
			Object state) {
		if (fileNames == null) throw new 
				AsposeArgumentNullException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[]{}));
		return (conn == null ? new AppendMessagesTask(this, folder, fileNames, true) : new AppendMessagesTask(conn, folder, fileNames, true)).start(callback, state);
	}

	// 
	// <summary>
	// Start asynchronous sending a request for appending messages to the server.
	// </summary>
	// <param name="connection">Connection to use</param>
	// <param name="messages">Collection of MailMessages to append to the server.</param>
	// <returns>Asynchronous request object</returns>
	public final 
	IAsyncResult beginAppendMessages(IConnection connection, Iterable<MailMessage> messages) {
		return beginAppendMessages(connection, null, messages, null, null);
	}

	// 
	// <summary>
	// Start asynchronous sending a request for appending messages to the server.
	// </summary>
	// <param name="connection">Connection to use</param>
	// <param name="folder">Folder to append messages to.</param>
	// <param name="messages">Collection of MailMessages to append to the server.</param>
	// <returns>Asynchronous request object</returns>
	public final 
	IAsyncResult beginAppendMessages(IConnection connection, String folder, Iterable<MailMessage> messages) {
		return beginAppendMessages(connection, folder, messages, null, null);
	}

	// 
	// <summary>
	// Start asynchronous sending a request for appending messages to the server.
	// </summary>
	// <param name="connection">Connection to use</param>
	// <param name="folder">Folder to append messages to.</param>
	// <param name="messages">Collection of MailMessages to append to the server.</param>
	// <param name="callback">Asynchronous callback object</param>
	// <returns>Asynchronous request object</returns>
	public final 
	IAsyncResult beginAppendMessages(IConnection connection, String folder, Iterable<MailMessage> messages, 
			AsyncCallback callback) {
		return beginAppendMessages(connection, folder, messages, callback, null);
	}

	// 
	// <summary>
	// Start asynchronous sending a request for appending messages to the server.
	// </summary>
	// <param name="conn">Connection to use; if null, the client itself is used</param>
	// <param name="folder">Folder to append messages to.</param>
	// <param name="messages">Collection of MailMessages to append to the server.</param>
	// <param name="callback">Asynchronous callback object</param>
	// <param name="state">User state object. Can be null.</param>
	// <returns>Asynchronous request object</returns>
	public final 
	IAsyncResult beginAppendMessages(IConnection conn, String folder, Iterable<MailMessage> messages, AsyncCallback callback, 
			Object state) {
		if (messages == null) throw new 
				AsposeArgumentNullException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[]{}));
		return (conn == null ? new AppendMessagesTask(this, folder, messages, 1) : new AppendMessagesTask(conn, folder, messages, 1)).start(callback, state);
	}

	// 
	// <summary>
	// Start asynchronous sending a request for appending messages to the server.
	// </summary>
	// <param name="fileNames">Collection of paths to messages' EML files stored locally to append.</param>
	// <returns>Asynchronous request object</returns>
	public final 
	IAsyncResult beginAppendMessagesByName(Iterable<String> fileNames) {
		return beginAppendMessagesByName(null, null, fileNames, null, null);
	}

	// 
	// <summary>
	// Start asynchronous sending a request for appending messages to the server.
	// </summary>
	// <param name="folder">Folder to append messages to.</param>
	// <param name="fileNames">Collection of paths to messages' EML files stored locally to append.</param>
	// <returns>Asynchronous request object</returns>
	public final 
	IAsyncResult beginAppendMessagesByName(String folder, Iterable<String> fileNames) {
		return beginAppendMessagesByName(null, folder, fileNames, null, null);
	}

	// 
	// <summary>
	// Start asynchronous sending a request for appending messages to the server.
	// </summary>
	// <param name="folder">Folder to append messages to.</param>
	// <param name="fileNames">Collection of paths to messages' EML files stored locally to append.</param>
	// <param name="callback">Asynchronous callback object</param>
	// <returns>Asynchronous request object</returns>
	public final 
	IAsyncResult beginAppendMessagesByName(String folder, Iterable<String> fileNames, AsyncCallback callback) {
		return beginAppendMessagesByName(null, folder, fileNames, callback, null);
	}

	// 
	// <summary>
	// Start asynchronous sending a request for appending messages to the server.
	// </summary>
	// <param name="folder">Folder to append messages to.</param>
	// <param name="fileNames">Collection of paths to messages' EML files stored locally to append.</param>
	// <param name="callback">Asynchronous callback object</param>
	// <param name="state">User state object. Can be null.</param>
	// <returns>Asynchronous request object</returns>
	public final 
	IAsyncResult beginAppendMessagesByName(String folder, Iterable<String> fileNames, AsyncCallback callback, 
			Object state) {
		return beginAppendMessagesByName(null, folder, fileNames, callback, state);
	}

	// 
	// <summary>
	// Start asynchronous sending a request for appending messages to the server.
	// </summary>
	// <param name="messages">Collection of MailMessages to append to the server.</param>
	// <returns>Asynchronous request object</returns>
	public final 
	IAsyncResult beginAppendMessages(Iterable<MailMessage> messages) {
		return beginAppendMessages(null, null, messages, null, null);
	}

	// 
	// <summary>
	// Start asynchronous sending a request for appending messages to the server.
	// </summary>
	// <param name="folder">Folder to append messages to.</param>
	// <param name="messages">Collection of MailMessages to append to the server.</param>
	// <returns>Asynchronous request object</returns>
	public final 
	IAsyncResult beginAppendMessages(String folder, Iterable<MailMessage> messages) {
		return beginAppendMessages(null, folder, messages, null, null);
	}

	// 
	// <summary>
	// Start asynchronous sending a request for appending messages to the server.
	// </summary>
	// <param name="folder">Folder to append messages to.</param>
	// <param name="messages">Collection of MailMessages to append to the server.</param>
	// <param name="callback">Asynchronous callback object</param>
	// <returns>Asynchronous request object</returns>
	public final 
	IAsyncResult beginAppendMessages(String folder, Iterable<MailMessage> messages, AsyncCallback callback) {
		return beginAppendMessages(null, folder, messages, callback, null);
	}

	// 
	// <summary>
	// Start asynchronous sending a request for appending messages to the server.
	// </summary>
	// <param name="folder">Folder to append messages to.</param>
	// <param name="messages">Collection of MailMessages to append to the server.</param>
	// <param name="callback">Asynchronous callback object</param>
	// <param name="state">User state object. Can be null.</param>
	// <returns>Asynchronous request object</returns>
	public final 
	IAsyncResult beginAppendMessages(String folder, Iterable<MailMessage> messages, AsyncCallback callback, 
			Object state) {
		return beginAppendMessages(null, folder, messages, callback, state);
	}

	// 
	// <summary>
	// Completes asynchronous operation of appending messages to the server.
	// </summary>
	// <param name="asyncResult">Asynchronous request object</param>
	// <returns>Result of the append operation.</returns>
	public final 
	AppendMessagesResult endAppendMessages(IAsyncResult asyncResult) {
		return ((AppendMessagesResult) endOperation(asyncResult));
	}

	// 
	// <summary>
	// Appends messages to the server.
	// </summary>
	// <param name="connection">Connection to use</param>
	// <param name="messages">Collection of MailMessages to append to the server.</param>
	// <returns>Result of the append operation.</returns>
	public final 
	AppendMessagesResult appendMessages(IConnection connection, Iterable<MailMessage> messages) {
		return endAppendMessages(beginAppendMessages(connection, messages));
	}

	// 
	// <summary>
	// Appends messages to the server.
	// </summary>
	// <param name="connection">Connection to use</param>
	// <param name="folder">Folder to append messages to</param>
	// <param name="messages">Collection of MailMessages to append to the server.</param>
	// <returns>Result of the append operation.</returns>
	public final 
	AppendMessagesResult appendMessages(IConnection connection, String folder, Iterable<MailMessage> messages) {
		return endAppendMessages(beginAppendMessages(connection, folder, messages, null, null));
	}

	// 
	// <summary>
	// Appends messages to the server.
	// </summary>
	// <param name="messages">Collection of MailMessages to append to the server.</param>
	// <returns>Result of the append operation.</returns>
	public final 
	AppendMessagesResult appendMessages(Iterable<MailMessage> messages) {
		return endAppendMessages(beginAppendMessages(messages));
	}

	// 
	// <summary>
	// Appends messages to the server.
	// </summary>
	// <param name="folder">Folder to append messages to</param>
	// <param name="messages">Collection of MailMessages to append to the server.</param>
	// <returns>Result of the append operation.</returns>
	public final 
	AppendMessagesResult appendMessages(String folder, Iterable<MailMessage> messages) {
		return endAppendMessages(beginAppendMessages(folder, messages, null, null));
	}

	// 
	// <summary>
	// Start asynchronous backup operation.
	// </summary>
	// <param name="conn">Connection to use.</param>
	// <param name="list">List of folders to backup</param>
	// <param name="fileName">Storage file name to save backed up messages into.</param>
	// <param name="options">Backup settings.</param>
	// <returns>Asynchronous operation object</returns>
	public final 
	IAsyncResult beginBackup(IConnection conn, ImapFolderInfoCollection list, String fileName, BackupSettings options) {
		return beginBackup(conn, list, fileName, options, null, null);
	}

	// 
	// <summary>
	// Start asynchronous backup operation.
	// </summary>
	// <param name="conn">Connection to use.</param>
	// <param name="list">List of folders to backup</param>
	// <param name="fileName">Storage file name to save backed up messages into.</param>
	// <param name="options">Backup settings.</param>
	// <param name="callback">Asynchronous callback object</param>
	// <returns>Asynchronous operation object</returns>
	public final 
	IAsyncResult beginBackup(IConnection conn, ImapFolderInfoCollection list, String fileName, BackupSettings options, 
			AsyncCallback callback) {
		return beginBackup(conn, list, fileName, options, callback, null);
	}

	// 
	// <summary>
	// Start asynchronous backup operation.
	// </summary>
	// <param name="conn">Connection to use; if null, the client itself is used.</param>
	// <param name="list">List of folders to backup</param>
	// <param name="fileName">Storage file name to save backed up messages into.</param>
	// <param name="options">Backup settings.</param>
	// <param name="callback">Asynchronous callback object</param>
	// <param name="state">User state object. Can be null.</param>
	// <returns>Asynchronous operation object</returns>
	public final 
	IAsyncResult beginBackup(IConnection conn, ImapFolderInfoCollection list, String fileName, BackupSettings options, 
			AsyncCallback callback, Object state) {
		if (StringHelper.isNullOrEmpty(fileName)) throw new 
			AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		return (conn == null ? new BackupTask(this, list, PersonalStorage.create(fileName, 0), true, options) : new BackupTask(conn, list, PersonalStorage.create(fileName, 0), true, options)).start(callback, state);
	}

	// 
	// <summary>
	// Start asynchronous backup operation.
	// </summary>
	// <param name="connection">Connection to use.</param>
	// <param name="folders">List of folders to backup</param>
	// <param name="destinationStream">Stream to save backed up messages to</param>
	// <param name="options">Backup settings.</param>
	// <returns>Asynchronous operation object</returns>
	public final 
	IAsyncResult beginBackup(final IConnection connection, final ImapFolderInfoCollection folders, OutputStream 
			destinationStream, final BackupSettings options) {
		final IAsyncResult[] result = new IAsyncResult[1];
		{
			com.aspose.email.internal.streams.StreamAction action = new com.aspose.email.internal.streams.StreamAction(destinationStream) {
				@Override
				public void invoke(Stream stream) {
					result[0] = startBackup(connection, folders, stream, options);
				}
			};

			com.aspose.email.internal.streams.StreamActionRunner.run(action);
		}
		return result[0];
	}

	IAsyncResult startBackup(IConnection connection, ImapFolderInfoCollection collection, Stream stream, BackupSettings settings) {
		return startBackup(connection, collection, stream, settings, null, null);
	}

	// 
	// <summary>
	// Start asynchronous backup operation.
	// </summary>
	// <param name="connection">Connection to use.</param>
	// <param name="folders">List of folders to backup</param>
	// <param name="destinationStream">Stream to save backed up messages to</param>
	// <param name="options">Backup settings.</param>
	// <param name="callback">Asynchronous callback object</param>
	// <returns>Asynchronous operation object</returns>
	public final 
	IAsyncResult beginBackup(final IConnection connection, final ImapFolderInfoCollection folders, OutputStream 
			destinationStream, final BackupSettings options, final AsyncCallback callback) {
		final IAsyncResult[] result = new IAsyncResult[1];
		{
			com.aspose.email.internal.streams.StreamAction action = new com.aspose.email.internal.streams.StreamAction(destinationStream) {
				@Override
				public void invoke(Stream stream) {
					result[0] = startBackup(connection, folders, stream, options, callback);
				}
			};

			com.aspose.email.internal.streams.StreamActionRunner.run(action);
		}
		return result[0];
	}

	IAsyncResult startBackup(IConnection connection, ImapFolderInfoCollection collection, Stream stream, BackupSettings settings, 
			AsyncCallback callback) {
		return startBackup(connection, collection, stream, settings, callback, null);
	}

	// 
	// <summary>
	// Start asynchronous backup operation.
	// </summary>
	// <param name="connection">Connection to use.</param>
	// <param name="folders">List of folders to backup</param>
	// <param name="destinationStream">Stream to save backed up messages into</param>
	// <param name="options">Backup settings.</param>
	// <param name="callback">Asynchronous callback object</param>
	// <param name="state">User state object. Can be null.</param>
	// <returns>Asynchronous operation object</returns>
	public final 
	IAsyncResult beginBackup(final IConnection connection, final ImapFolderInfoCollection folders, OutputStream 
			destinationStream, final BackupSettings options, final AsyncCallback callback, final Object state) {
		final IAsyncResult[] result = new IAsyncResult[1];
		{
			com.aspose.email.internal.streams.StreamAction action = new com.aspose.email.internal.streams.StreamAction(destinationStream) {
				@Override
				public void invoke(Stream stream) {
					result[0] = startBackup(connection, folders, stream, options, callback, state);
				}
			};

			com.aspose.email.internal.streams.StreamActionRunner.run(action);
		}
		return result[0];
	}

	// Backs up the folders into a new personal storage created on the writable stream.
	IAsyncResult startBackup(IConnection connection, ImapFolderInfoCollection collection, Stream stream, BackupSettings settings, 
			AsyncCallback callback, Object state) {
		if (collection == null) throw new 
				AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		if (stream == null) throw new 
				AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		if (!stream.canWrite()) throw new 
				NotSupportedException(StringDecoder.decode(new byte[]{}));
		PersonalStorage storage = PersonalStorage.create(stream, 0, true);
		return (connection == null ? new BackupTask(this, collection, storage, true, settings) : new BackupTask(connection, collection, storage, true, settings)).start(callback, state);
	}

	// 
	// <summary>
	// Start asynchronous backup operation.
	// </summary>
	// <param name="list">List of folders to backup</param>
	// <param name="fileName">Storage file name to save backed up messages into.</param>
	// <param name="options">Backup settings.</param>
	// <returns>Asynchronous operation object</returns>
	public final 
	IAsyncResult beginBackup(ImapFolderInfoCollection list, String fileName, BackupSettings options) {
		return beginBackup(list, fileName, options, null, null);
	}
    

    public final IAsyncResult beginBackup(ImapFolderInfoCollection folders, String fileName, BackupSettings options, AsyncCallback callback) {
        return beginBackup(folders, fileName, options, callback, null);
    }

    public final IAsyncResult beginBackup(ImapFolderInfoCollection folders, String fileName, BackupSettings options, AsyncCallback callback, Object state) {
        return beginBackup(null, folders, fileName, options, callback, state);
    }

    public final IAsyncResult beginBackup(ImapFolderInfoCollection folders, OutputStream stream, BackupSettings options) {
    	final IAsyncResult[] result = new IAsyncResult[1];
    	StreamActionRunner.run(new StreamAction(stream) {
			@Override
			public void execute(Stream s) {
                result[0] = beginBackupToStream(folders, s, options);
            }
		});
    	return result[0];
    }

    IAsyncResult beginBackupToStream(ImapFolderInfoCollection folders, Stream stream, BackupSettings options) {
        return beginBackupToStream(folders, stream, options, null, null);
    }

    public final IAsyncResult beginBackup(ImapFolderInfoCollection folders, OutputStream stream, BackupSettings options, AsyncCallback callback) {
    	final IAsyncResult[] result = new IAsyncResult[1];
    	StreamActionRunner.run(new StreamAction(stream) {
			@Override
			public void execute(Stream s) {
                result[0] = beginBackupToStream(folders, s, options, callback);
            }
		});
    	return result[0];
    }

    IAsyncResult beginBackupToStream(ImapFolderInfoCollection folders, Stream stream, BackupSettings options, AsyncCallback callback) {
        return beginBackupToStream(folders, stream, options, callback, null);
    }

    /**
     * Begins the backup.
     * 
     * @param folders The IMAP folders for backup.
     * @param stream The output stream.
     * @param options The backup options.
     * @param callback The callback that is called when the operation completes.
     * @param state The state to pass to the callback.
     * @return An {@link com.aspose.email.system.IAsyncResult IAsyncResult} object that represents the asynchronous call.
    */
    public final IAsyncResult beginBackup(ImapFolderInfoCollection folders, OutputStream stream, BackupSettings options, AsyncCallback callback, Object state) {
    	final IAsyncResult[] result = new IAsyncResult[1];
    	StreamActionRunner.run(new StreamAction(stream) {
			@Override
			public void execute(Stream s) {
                result[0] = beginBackupToStream(folders, s, options, callback, state);
            }
		});
    	return result[0];
    }

    IAsyncResult beginBackupToStream(ImapFolderInfoCollection folders, Stream stream, BackupSettings options, AsyncCallback callback, Object state) {
        return startBackup(null, folders, stream, options, callback, state);
    }
    
    /**
     * Ends the backup.
     * 
     * @param asyncResult The {@link com.aspose.email.system.IAsyncResult IAsyncResult} object returned by the {@link #beginBackup beginBackup} method.
    */
    public final void endBackup(IAsyncResult asyncResult) {
        endOperation(asyncResult);
    }

    public final void backup(IConnection connection, ImapFolderInfoCollection folders, String fileName, BackupSettings options) {
        if (StringHelper.isNullOrEmpty(fileName)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        PersonalStorage storage = PersonalStorage.create(fileName, 0);
        BackupTask task = null;
        if (connection == null)
            task = new BackupTask(this, folders, storage, true, options);
        else
            task = new BackupTask(connection, folders, storage, true, options);
        task.invoke();
    }
    
    public final void backup(IConnection connection, ImapFolderInfoCollection folders, OutputStream stream, BackupSettings options) {
        StreamActionRunner.run(new StreamAction(stream) {
			@Override
			public void execute(Stream s) {
				backupToStream(connection, folders, s, options);
			}
		});
    }

    void backupToStream(IConnection connection, ImapFolderInfoCollection folders, Stream stream, BackupSettings options) {
        if (folders == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (stream == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (!stream.canWrite())
            throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
        BackupTask task = null;
        if (connection == null)
            task = new BackupTask(this, folders, PersonalStorage.createOnStreamWithLeave(stream, 0, true), true, options);
        else
            task = new BackupTask(connection, folders, PersonalStorage.createOnStreamWithLeave(stream, 0, true), true, options);
        task.invoke();
    }

    public final void backup(ImapFolderInfoCollection folders, String fileName, BackupSettings options) {
        backup(null, folders, fileName, options);
    }

    public final void backup(ImapFolderInfoCollection folders, OutputStream stream, BackupSettings options) {
        StreamActionRunner.run(new StreamAction(stream) {
			@Override
			public void execute(Stream s) {
				backupToStream(folders, s, options);
			}
		});
    }

    void backupToStream(ImapFolderInfoCollection folders, Stream stream, BackupSettings options) {
        backupToStream(null, folders, stream, options);
    }
    
    public final IAsyncResult beginBackup(IConnection connection, ImapFolderInfoCollection folders, String fileName, int options) {
        return beginBackup(connection, folders, fileName, BackupSettings.to_BackupSettings(options), null, null);
    }

    public final IAsyncResult beginBackup(IConnection connection, ImapFolderInfoCollection folders, String fileName, int options, AsyncCallback callback) {
        return beginBackup(connection, folders, fileName, BackupSettings.to_BackupSettings(options), callback, null);
    }

    public final IAsyncResult beginBackup(IConnection connection, ImapFolderInfoCollection folders, String fileName, int options, AsyncCallback callback, Object state) {
        if (StringHelper.isNullOrEmpty(fileName)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        return (connection == null ? new BackupTask(this, folders, PersonalStorage.create(fileName, 0), true, BackupSettings.to_BackupSettings(options)) : new BackupTask(connection, folders, PersonalStorage.create(fileName, 0), true, BackupSettings.to_BackupSettings(options))).beginInvoke(callback, state);
    }
    
    public final IAsyncResult beginBackup(IConnection connection, ImapFolderInfoCollection folders, OutputStream stream, int options) {
    	final IAsyncResult[] result = new IAsyncResult[1];
    	StreamActionRunner.run(new StreamAction(stream) {
			@Override
			public void execute(Stream s) {
				result[0] = startBackup(connection, folders, s, BackupSettings.to_BackupSettings(options));
			}
		});
    	return result[0];
    }

    public final IAsyncResult beginBackup(IConnection connection, ImapFolderInfoCollection folders, OutputStream stream, int options, AsyncCallback callback) {
    	final IAsyncResult[] result = new IAsyncResult[1];
    	StreamActionRunner.run(new StreamAction(stream) {
			@Override
			public void execute(Stream s) {
                result[0] = startBackup(connection, folders, s, BackupSettings.to_BackupSettings(options), callback);
			}
		});
        return result[0];
    }

    public final IAsyncResult beginBackup(IConnection connection, ImapFolderInfoCollection folders, OutputStream stream, int options, AsyncCallback callback, Object state) {
    	final IAsyncResult[] result = new IAsyncResult[1];
    	StreamActionRunner.run(new StreamAction(stream) {
			@Override
			public void execute(Stream s) {
				result[0] = startBackup(connection, folders, s, BackupSettings.to_BackupSettings(options), callback, state);
			}
		});
    	return result[0];
    }
    
    public final IAsyncResult beginBackup(ImapFolderInfoCollection folders, String fileName, int options) {
        return beginBackup(folders, fileName, BackupSettings.to_BackupSettings(options), null, null);
    }

    public final IAsyncResult beginBackup(ImapFolderInfoCollection folders, String fileName, int options, AsyncCallback callback) {
        return beginBackup(folders, fileName, BackupSettings.to_BackupSettings(options), callback, null);
    }

    public final IAsyncResult beginBackup(ImapFolderInfoCollection folders, String fileName, int options, AsyncCallback callback, Object state) {
        return beginBackup(null, folders, fileName, BackupSettings.to_BackupSettings(options), callback, state);
    }
    
    public final IAsyncResult beginBackup(ImapFolderInfoCollection folders, OutputStream stream, int options) {
    	final IAsyncResult[] result = new IAsyncResult[1];
    	StreamActionRunner.run(new StreamAction(stream) {
			@Override
			public void execute(Stream s) {
                result[0] = beginBackupToStream(folders, s, BackupSettings.to_BackupSettings(options));
			}
		});
        return result[0];
    }

    public final IAsyncResult beginBackup(ImapFolderInfoCollection folders, OutputStream stream, int options, AsyncCallback callback) {
    	final IAsyncResult[] result = new IAsyncResult[1];
    	StreamActionRunner.run(new StreamAction(stream) {
			@Override
			public void execute(Stream s) {
                result[0] = beginBackupToStream(folders, s, BackupSettings.to_BackupSettings(options), callback);
			}
		});
        return result[0];
    }

    public final IAsyncResult beginBackup(ImapFolderInfoCollection folders, OutputStream stream, int options, AsyncCallback callback, Object state) {
    	final IAsyncResult[] result = new IAsyncResult[1];
    	StreamActionRunner.run(new StreamAction(stream) {
			@Override
			public void execute(Stream s) {
                result[0] = beginBackupToStream(folders, s, BackupSettings.to_BackupSettings(options), callback, state);
			}			
		});
        return result[0];
    }

    
    public final void backup(IConnection connection, ImapFolderInfoCollection folders, String fileName, int options) {
        if (StringHelper.isNullOrEmpty(fileName)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        PersonalStorage storage = PersonalStorage.create(fileName, 0);
        BackupTask task = null;
        if (connection == null)
            task = new BackupTask(this, folders, storage, true, BackupSettings.to_BackupSettings(options));
        else
            task = new BackupTask(connection, folders, storage, true, BackupSettings.to_BackupSettings(options));
        task.invoke();
    }
    
    public final void backup(IConnection connection, ImapFolderInfoCollection folders, OutputStream stream, int options) {
        StreamActionRunner.run(new StreamAction(stream) {
			@Override
			public void execute(Stream s) {
				backupToStream(connection, folders, s, BackupSettings.to_BackupSettings(options));				
			}
		});
    }

    public final void backup(ImapFolderInfoCollection folders, String fileName, int options) {
        backup(null, folders, fileName, BackupSettings.to_BackupSettings(options));
    }

    public final void backup(ImapFolderInfoCollection folders, OutputStream stream, int options) {
        StreamActionRunner.run(new StreamAction(stream) {
			@Override
			public void execute(Stream s) {
				backupToStream(folders, s, BackupSettings.to_BackupSettings(options));
			}
		});
    }

    public final IAsyncResult beginChangeMessageFlags(IConnection connection, Iterable<com.aspose.email.ImapMessageInfo> messageInfoSet, ImapMessageFlags flags, long modificationSequence) {
    	return beginChangeMessageFlags(connection, messageInfoSet, flags, modificationSequence, null, null);
    }
    
    public final IAsyncResult beginChangeMessageFlags(IConnection connection, Iterable<com.aspose.email.ImapMessageInfo> messageInfoSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback) {
    	return beginChangeMessageFlags(connection, messageInfoSet, flags, modificationSequence, callback, null);
    }
    
    public final IAsyncResult beginChangeMessageFlags(IConnection connection, Iterable<com.aspose.email.ImapMessageInfo> messageInfoSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state) {
    	com.aspose.email.system.collections.generic.List list = new com.aspose.email.system.collections.generic.List<>();
        for (com.aspose.email.ImapMessageInfo msg : messageInfoSet) {
        	list.addItem(msg.getUniqueId());
        }
        return (connection == null ? new AddMessageFlagsTask(this,
                flags, 2, modificationSequence, list, true)
                : new AddMessageFlagsTask(connection,
                        flags, 2, modificationSequence, list, true)).beginInvoke(callback, state);
    }

    public final IAsyncResult beginChangeMessageFlags(Iterable<com.aspose.email.ImapMessageInfo> messageInfoSet, ImapMessageFlags flags, long modificationSequence) {
    	return beginChangeMessageFlags(null, messageInfoSet, flags, modificationSequence, null, null);
    }
    
    public final IAsyncResult beginChangeMessageFlags(Iterable<com.aspose.email.ImapMessageInfo> messageInfoSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback) {
    	return beginChangeMessageFlags(null, messageInfoSet, flags, modificationSequence, callback, null);
    }

    public final IAsyncResult beginChangeMessageFlags(Iterable<com.aspose.email.ImapMessageInfo> messageInfoSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state) {
    	return beginChangeMessageFlags(null, messageInfoSet, flags, modificationSequence, callback, state);
    }
    
    public final IAsyncResult beginChangeMessageFlags(IConnection connection, Iterable<com.aspose.email.ImapMessageInfo> messageInfoSet, ImapMessageFlags flags) {
    	return beginChangeMessageFlags(connection, messageInfoSet, flags, 0L, null, null);
    }
    
    public final IAsyncResult beginChangeMessageFlags(IConnection connection, Iterable<com.aspose.email.ImapMessageInfo> messageInfoSet, ImapMessageFlags flags, AsyncCallback callback) {
    	return beginChangeMessageFlags(connection, messageInfoSet, flags, 0L, callback, null);
    }
    
    public final IAsyncResult beginChangeMessageFlags(IConnection connection, Iterable<com.aspose.email.ImapMessageInfo> messageInfoSet, ImapMessageFlags flags, AsyncCallback callback, Object state) {
    	return beginChangeMessageFlags(connection, messageInfoSet, flags, 0L, callback, state);
    }
    
    public final IAsyncResult beginChangeMessageFlags(Iterable<com.aspose.email.ImapMessageInfo> messageInfoSet, ImapMessageFlags flags) {
    	return beginChangeMessageFlags(null, messageInfoSet, flags, 0L, null, null);
    }

    public final IAsyncResult beginChangeMessageFlags(Iterable<com.aspose.email.ImapMessageInfo> messageInfoSet, ImapMessageFlags flags, AsyncCallback callback) {
    	return beginChangeMessageFlags(null, messageInfoSet, flags, 0L, callback, null);
    }

    public final IAsyncResult beginChangeMessageFlags(Iterable<com.aspose.email.ImapMessageInfo> messageInfoSet, ImapMessageFlags flags, AsyncCallback callback, Object state) {
    	return beginChangeMessageFlags(null, messageInfoSet, flags, 0L, callback, state);
    }
    
    public final IAsyncResult beginChangeMessageFlagsByUids(IConnection connection, Iterable<String> uidSet, ImapMessageFlags flags, long modificationSequence) {
    	return beginChangeMessageFlagsByUids(connection, uidSet, flags, modificationSequence, null, null);
    }
    
    public final IAsyncResult beginChangeMessageFlagsByUids(IConnection connection, Iterable<String> uidSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback) {
    	return beginChangeMessageFlagsByUids(connection, uidSet, flags, modificationSequence, callback, null);
    }
    
    public final IAsyncResult beginChangeMessageFlagsByUids(IConnection connection, Iterable<String> uidSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state) {
        return (connection == null ? new AddMessageFlagsTask(this,
                flags, 2, modificationSequence, uidSet, true)
                : new AddMessageFlagsTask(connection,
                        flags, 2, modificationSequence, uidSet, true)).beginInvoke(callback, state);
    }
    
    public final IAsyncResult beginChangeMessageFlagsBySequences(IConnection connection, Iterable<Integer> sequenceSet, ImapMessageFlags flags, long modificationSequence) {
    	return beginChangeMessageFlagsBySequences(connection, sequenceSet, flags, modificationSequence, null, null);
    }
    
    public final IAsyncResult beginChangeMessageFlagsBySequences(IConnection connection, Iterable<Integer> sequenceSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback) {
    	return beginChangeMessageFlagsBySequences(connection, sequenceSet, flags, modificationSequence, callback, null);
    }
    
    public final IAsyncResult beginChangeMessageFlagsBySequences(IConnection connection, Iterable<Integer> sequenceSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state) {
    	return (connection == null ? new AddMessageFlagsTask(this,
                flags, 2, modificationSequence, sequenceSet, 1)
                : new AddMessageFlagsTask(connection,
                        flags, 2, modificationSequence, sequenceSet, 1)).beginInvoke(callback, state);
    }

    public final IAsyncResult beginChangeMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags, long modificationSequence) {
    	return beginChangeMessageFlagsByUids(null, uidSet, flags, modificationSequence, null, null);
    }
    
    public final IAsyncResult beginChangeMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback) {
    	return beginChangeMessageFlagsByUids(null, uidSet, flags, modificationSequence, callback, null);
    }

    public final IAsyncResult beginChangeMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state) {
    	return beginChangeMessageFlagsByUids(null, uidSet, flags, modificationSequence, callback, state);
    }
    
    public final IAsyncResult beginChangeMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags flags, long modificationSequence) {
    	return beginChangeMessageFlagsBySequences(null, sequenceSet, flags, modificationSequence, null, null);
    }
    
    public final IAsyncResult beginChangeMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback) {
    	return beginChangeMessageFlagsBySequences(null, sequenceSet, flags, modificationSequence, callback, null);
    }
    
    public final IAsyncResult beginChangeMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state) {
    	return beginChangeMessageFlagsBySequences(null, sequenceSet, flags, modificationSequence, callback, state);
    }
    
    public final IAsyncResult beginChangeMessageFlagsByUids(IConnection connection, Iterable<String> uidSet, ImapMessageFlags flags) {
    	return beginChangeMessageFlagsByUids(connection, uidSet, flags, 0L, null, null);
    }
    
    public final IAsyncResult beginChangeMessageFlagsByUids(IConnection connection, Iterable<String> uidSet, ImapMessageFlags flags, AsyncCallback callback) {
    	return beginChangeMessageFlagsByUids(connection, uidSet, flags, 0L, callback, null);
    }
    
    public final IAsyncResult beginChangeMessageFlagsByUids(IConnection connection, Iterable<String> uidSet, ImapMessageFlags flags, AsyncCallback callback, Object state) {
    	return beginChangeMessageFlagsByUids(connection, uidSet, flags, 0L, callback, state);
    }
    
    public final IAsyncResult beginChangeMessageFlagsBySequences(IConnection connection, Iterable<Integer> sequenceSet, ImapMessageFlags flags) {
    	return beginChangeMessageFlagsBySequences(connection, sequenceSet, flags, 0L, null, null);
    }
    
    public final IAsyncResult beginChangeMessageFlagsBySequences(IConnection connection, Iterable<Integer> sequenceSet, ImapMessageFlags flags, AsyncCallback callback) {
    	return beginChangeMessageFlagsBySequences(connection, sequenceSet, flags, 0L, callback, null);
    }
    
    public final IAsyncResult beginChangeMessageFlagsBySequences(IConnection connection, Iterable<Integer> sequenceSet, ImapMessageFlags flags, AsyncCallback callback, Object state) {
    	return beginChangeMessageFlagsBySequences(connection, sequenceSet, flags, 0L, callback, state);
    }
    
    public final IAsyncResult beginChangeMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags) {
    	return beginChangeMessageFlagsByUids(null, uidSet, flags, 0L, null, null);
    }
    
    public final IAsyncResult beginChangeMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags, AsyncCallback callback) {
    	return beginChangeMessageFlagsByUids(null, uidSet, flags, 0L, callback, null);
    }
    
    public final IAsyncResult beginChangeMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags, AsyncCallback callback, Object state) {
    	return beginChangeMessageFlagsByUids(null, uidSet, flags, 0L, callback, state);
    }


    /**
     * Convenience form for an arbitrary set of sequence numbers. It forwards a null connection, a
     * modification sequence of 0, and no callback or state.
     */
    public final IAsyncResult beginChangeMessageFlagsBySequences(java.lang.Iterable<Integer> sequenceSet, ImapMessageFlags flags) {
        return this.beginChangeMessageFlagsBySequences(((IConnection) null), sequenceSet, flags, ((long)0), (AsyncCallback) null, (Object) null);
    }

    /**
     * Like the form above, but the caller's callback is kept and the state is null.
     */
    public final IAsyncResult beginChangeMessageFlagsBySequences(java.lang.Iterable<Integer> sequenceSet, ImapMessageFlags flags, AsyncCallback callback) {
        return this.beginChangeMessageFlagsBySequences(((IConnection) null), sequenceSet, flags, ((long)0), callback, (Object) null);
    }

    /**
     * Both the caller's callback and state are forwarded; the connection stays null and the
     * modification sequence stays 0.
     */
    public final IAsyncResult beginChangeMessageFlagsBySequences(java.lang.Iterable<Integer> sequenceSet, ImapMessageFlags flags, AsyncCallback callback, Object state) {
        return this.beginChangeMessageFlagsBySequences(((IConnection) null), sequenceSet, flags, ((long)0), callback, state);
    }

    /**
     * The overloads are layered. Each shorter form fills in a null callback, a null state, a null
     * connection or a modification sequence of 0, and forwards to a fuller form. Only the full
     * forms that take a connection, callback and state build an AddMessageFlagsTask.
     */
    public final IAsyncResult beginChangeMessageFlags(IConnection connection, String startUid, String endUid, ImapMessageFlags flags, long modificationSequence) {
        return this.beginChangeMessageFlags(connection, startUid, endUid, flags, modificationSequence, (AsyncCallback) null,
                (Object) null);
    }

    public final IAsyncResult beginChangeMessageFlags(IConnection connection, String startUid, String endUid, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback) {
        return this.beginChangeMessageFlags(connection, startUid, endUid, flags, modificationSequence, callback,
                (Object) null);
    }

    public final IAsyncResult beginChangeMessageFlags(IConnection connection, String startUid, String endUid, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state) {
        // Every UID-range overload ends up here. A null connection builds the task on this client;
        // otherwise the task is built on the given connection. Both branches pass the same flags,
        // the literal 2, the modification sequence and the two bounds. Any change to one branch
        // must be copied to the other, or calls with and without a connection will behave
        // differently.
        return (connection == null
                ? new AddMessageFlagsTask(this, flags, 2, modificationSequence, startUid, endUid)
                        : new AddMessageFlagsTask(connection, flags, 2, modificationSequence, startUid, endUid)).beginExecute(callback,
                                state);
    }

    public final IAsyncResult beginChangeMessageFlags(IConnection connection, int startSequence, int endSequence, ImapMessageFlags flags, long modificationSequence) {
        return this.beginChangeMessageFlags(connection, startSequence, endSequence, flags, modificationSequence,
                (AsyncCallback) null, (Object) null);
    }

    public final IAsyncResult beginChangeMessageFlags(IConnection connection, int startSequence, int endSequence, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback) {
        return this.beginChangeMessageFlags(connection, startSequence, endSequence, flags, modificationSequence, callback,
                (Object) null);
    }

    public final IAsyncResult beginChangeMessageFlags(IConnection connection, int startSequence, int endSequence, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state) {
        // Same dispatch as the UID-range form, but with int sequence bounds. Java picks between
        // the two from the static argument types, so numeric values passed as Strings take the UID
        // path instead.
        return (connection == null
                ? new AddMessageFlagsTask(this, flags, 2, modificationSequence, startSequence, endSequence)
                        : new AddMessageFlagsTask(connection, flags, 2, modificationSequence, startSequence, endSequence)).beginExecute(callback,
                                state);
    }

    /**
     * Connection-less overload: the null connection it forwards makes the dispatcher build the
     * task on this client.
     */
    public final IAsyncResult beginChangeMessageFlags(String startUid, String endUid, ImapMessageFlags flags, long modificationSequence) {
        return this.beginChangeMessageFlags(((IConnection) null), startUid, endUid, flags, modificationSequence,
                (AsyncCallback) null, (Object) null);
    }

    public final IAsyncResult beginChangeMessageFlags(String startUid, String endUid, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback) {
        return this.beginChangeMessageFlags(((IConnection) null), startUid, endUid, flags, modificationSequence,
                callback, (Object) null);
    }

    public final IAsyncResult beginChangeMessageFlags(String startUid, String endUid, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state) {
        return this.beginChangeMessageFlags(((IConnection) null), startUid, endUid, flags, modificationSequence,
                callback, state);
    }

    /**
     * Sequence-range counterpart of the connection-less UID-range form above; it forwards the same
     * null connection.
     */
    public final IAsyncResult beginChangeMessageFlags(int startSequence, int endSequence, ImapMessageFlags flags, long modificationSequence) {
        return this.beginChangeMessageFlags(((IConnection) null), startSequence, endSequence, flags, modificationSequence,
                (AsyncCallback) null, (Object) null);
    }

    public final IAsyncResult beginChangeMessageFlags(int startSequence, int endSequence, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback) {
        return this.beginChangeMessageFlags(((IConnection) null), startSequence, endSequence, flags, modificationSequence,
                callback, (Object) null);
    }

    public final IAsyncResult beginChangeMessageFlags(int startSequence, int endSequence, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state) {
        return this.beginChangeMessageFlags(((IConnection) null), startSequence, endSequence, flags, modificationSequence,
                callback, state);
    }

    /**
     * Overloads without a modificationSequence forward 0 for it. That value reaches
     * AddMessageFlagsTask unchanged, the same as an explicit 0.
     */
    public final IAsyncResult beginChangeMessageFlags(IConnection connection, String startUid, String endUid, ImapMessageFlags flags) {
        return this.beginChangeMessageFlags(connection, startUid, endUid, flags, ((long)0), (AsyncCallback) null,
                (Object) null);
    }

    public final IAsyncResult beginChangeMessageFlags(IConnection connection, String startUid, String endUid, ImapMessageFlags flags, AsyncCallback callback) {
        return this.beginChangeMessageFlags(connection, startUid, endUid, flags, ((long)0), callback, (Object) null);
    }

    public final IAsyncResult beginChangeMessageFlags(IConnection connection, String startUid, String endUid, ImapMessageFlags flags, AsyncCallback callback, Object state) {
        return this.beginChangeMessageFlags(connection, startUid, endUid, flags, ((long)0), callback, state);
    }

    public final IAsyncResult beginChangeMessageFlags(IConnection connection, int startSequence, int endSequence, ImapMessageFlags flags) {
        return this.beginChangeMessageFlags(connection, startSequence, endSequence, flags, ((long)0), (AsyncCallback) null,
                (Object) null);
    }

    public final IAsyncResult beginChangeMessageFlags(IConnection connection, int startSequence, int endSequence, ImapMessageFlags flags, AsyncCallback callback) {
        return this.beginChangeMessageFlags(connection, startSequence, endSequence, flags, ((long)0), callback,
                (Object) null);
    }

    public final IAsyncResult beginChangeMessageFlags(IConnection connection, int startSequence, int endSequence, ImapMessageFlags flags, AsyncCallback callback, Object state) {
        return this.beginChangeMessageFlags(connection, startSequence, endSequence, flags, ((long)0), callback, state);
    }

    public final IAsyncResult beginChangeMessageFlags(String startUid, String endUid, ImapMessageFlags flags) {
        return this.beginChangeMessageFlags(((IConnection) null), startUid, endUid, flags, ((long)0), (AsyncCallback) null,
                (Object) null);
    }

    public final IAsyncResult beginChangeMessageFlags(String startUid, String endUid, ImapMessageFlags flags, AsyncCallback callback) {
        return this.beginChangeMessageFlags(((IConnection) null), startUid, endUid, flags, ((long)0), callback,
                (Object) null);
    }

    public final IAsyncResult beginChangeMessageFlags(String startUid, String endUid, ImapMessageFlags flags, AsyncCallback callback, Object state) {
        return this.beginChangeMessageFlags(((IConnection) null), startUid, endUid, flags, ((long)0), callback, state);
    }

    public final IAsyncResult beginChangeMessageFlags(int startSequence, int endSequence, ImapMessageFlags flags) {
        return this.beginChangeMessageFlags(((IConnection) null), startSequence, endSequence, flags, ((long)0),
                (AsyncCallback) null, (Object) null);
    }

    public final IAsyncResult beginChangeMessageFlags(int startSequence, int endSequence, ImapMessageFlags flags, AsyncCallback callback) {
        return this.beginChangeMessageFlags(((IConnection) null), startSequence, endSequence, flags, ((long)0),
                callback, (Object) null);
    }

    public final IAsyncResult beginChangeMessageFlags(int startSequence, int endSequence, ImapMessageFlags flags, AsyncCallback callback, Object state) {
        return this.beginChangeMessageFlags(((IConnection) null), startSequence, endSequence, flags, ((long)0),
                callback, state);
    }

    /**
     * The single-message overloads copy the range overloads: a connection or not, a modification
     * sequence or 0, and a callback and state or nulls.
     */
    public final IAsyncResult beginChangeMessageFlags(IConnection connection, String uniqueId, ImapMessageFlags flags, long modificationSequence) {
        return this.beginChangeMessageFlags(connection, uniqueId, flags, modificationSequence, (AsyncCallback) null,
                (Object) null);
    }

    public final IAsyncResult beginChangeMessageFlags(IConnection connection, String uniqueId, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback) {
        return this.beginChangeMessageFlags(connection, uniqueId, flags, modificationSequence, callback,
                (Object) null);
    }

    public final IAsyncResult beginChangeMessageFlags(IConnection connection, String uniqueId, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state) {
        // Single-UID dispatch. The task gets the same literal 2 and the same connection rule as
        // the range forms, so one message and a range are handled by the same kind of task.
        return (connection == null
                ? new AddMessageFlagsTask(this, flags, 2, modificationSequence, uniqueId)
                        : new AddMessageFlagsTask(connection, flags, 2, modificationSequence, uniqueId)).beginExecute(callback,
                                state);
    }

    public final IAsyncResult beginChangeMessageFlags(IConnection connection, int sequenceNumber, ImapMessageFlags flags, long modificationSequence) {
        return this.beginChangeMessageFlags(connection, sequenceNumber, flags, modificationSequence, (AsyncCallback) null,
                (Object) null);
    }

    public final IAsyncResult beginChangeMessageFlags(IConnection connection, int sequenceNumber, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback) {
        return this.beginChangeMessageFlags(connection, sequenceNumber, flags, modificationSequence, callback,
                (Object) null);
    }

    public final IAsyncResult beginChangeMessageFlags(IConnection connection, int sequenceNumber, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state) {
        // Single sequence-number dispatch. It mirrors the single-UID branch, and both branches
        // must stay in step.
        return (connection == null
                ? new AddMessageFlagsTask(this, flags, 2, modificationSequence, sequenceNumber)
                        : new AddMessageFlagsTask(connection, flags, 2, modificationSequence, sequenceNumber)).beginExecute(callback,
                                state);
    }

    public final IAsyncResult beginChangeMessageFlags(String uniqueId, ImapMessageFlags flags, long modificationSequence) {
        return this.beginChangeMessageFlags(((IConnection) null), uniqueId, flags, modificationSequence,
                (AsyncCallback) null, (Object) null);
    }

    public final IAsyncResult beginChangeMessageFlags(String uniqueId, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback) {
        return this.beginChangeMessageFlags(((IConnection) null), uniqueId, flags, modificationSequence, callback,
                (Object) null);
    }

    public final IAsyncResult beginChangeMessageFlags(String uniqueId, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state) {
        return this.beginChangeMessageFlags(((IConnection) null), uniqueId, flags, modificationSequence, callback,
                state);
    }

    public final IAsyncResult beginChangeMessageFlags(int sequenceNumber, ImapMessageFlags flags, long modificationSequence) {
        return this.beginChangeMessageFlags(((IConnection) null), sequenceNumber, flags, modificationSequence,
                (AsyncCallback) null, (Object) null);
    }

    public final IAsyncResult beginChangeMessageFlags(int sequenceNumber, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback) {
        return this.beginChangeMessageFlags(((IConnection) null), sequenceNumber, flags, modificationSequence,
                callback, (Object) null);
    }

    public final IAsyncResult beginChangeMessageFlags(int sequenceNumber, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state) {
        return this.beginChangeMessageFlags(((IConnection) null), sequenceNumber, flags, modificationSequence,
                callback, state);
    }

    public final IAsyncResult beginChangeMessageFlags(IConnection connection, String uniqueId, ImapMessageFlags flags) {
        // A single UID with no modification sequence goes through the full single-UID form with 0.
        return this.beginChangeMessageFlags(connection, uniqueId, flags, ((long)0), (AsyncCallback) null, (Object) null);
    }

    public final IAsyncResult beginChangeMessageFlags(IConnection connection, String uniqueId, ImapMessageFlags flags, AsyncCallback callback) {
        return this.beginChangeMessageFlags(connection, uniqueId, flags, ((long)0), callback, (Object) null);
    }

    public final IAsyncResult beginChangeMessageFlags(IConnection connection, String uniqueId, ImapMessageFlags flags, AsyncCallback callback, Object state) {
        return this.beginChangeMessageFlags(connection, uniqueId, flags, ((long)0), callback, state);
    }

    public final IAsyncResult beginChangeMessageFlags(IConnection connection, int sequenceNumber, ImapMessageFlags flags) {
        // A single sequence number with no modification sequence goes through the full
        // single-sequence form with 0.
        return this.beginChangeMessageFlags(connection, sequenceNumber, flags, ((long)0), (AsyncCallback) null,
                (Object) null);
    }

    public final IAsyncResult beginChangeMessageFlags(IConnection connection, int sequenceNumber, ImapMessageFlags flags, AsyncCallback callback) {
        return this.beginChangeMessageFlags(connection, sequenceNumber, flags, ((long)0), callback, (Object) null);
    }

    public final IAsyncResult beginChangeMessageFlags(IConnection connection, int sequenceNumber, ImapMessageFlags flags, AsyncCallback callback, Object state) {
        return this.beginChangeMessageFlags(connection, sequenceNumber, flags, ((long)0), callback, state);
    }

    public final IAsyncResult beginChangeMessageFlags(String uniqueId, ImapMessageFlags flags) {
        return this.beginChangeMessageFlags(((IConnection) null), uniqueId, flags, ((long)0), (AsyncCallback) null,
                (Object) null);
    }

    public final IAsyncResult beginChangeMessageFlags(String uniqueId, ImapMessageFlags flags, AsyncCallback callback) {
        return this.beginChangeMessageFlags(((IConnection) null), uniqueId, flags, ((long)0), callback,
                (Object) null);
    }

    public final IAsyncResult beginChangeMessageFlags(String uniqueId, ImapMessageFlags flags, AsyncCallback callback, Object state) {
        return this.beginChangeMessageFlags(((IConnection) null), uniqueId, flags, ((long)0), callback, state);
    }

    public final IAsyncResult beginChangeMessageFlags(int sequenceNumber, ImapMessageFlags flags) {
        return this.beginChangeMessageFlags(((IConnection) null), sequenceNumber, flags, ((long)0),
                (AsyncCallback) null, (Object) null);
    }

    public final IAsyncResult beginChangeMessageFlags(int sequenceNumber, ImapMessageFlags flags, AsyncCallback callback) {
        return this.beginChangeMessageFlags(((IConnection) null), sequenceNumber, flags, ((long)0), callback,
                (Object) null);
    }

    public final IAsyncResult beginChangeMessageFlags(int sequenceNumber, ImapMessageFlags flags, AsyncCallback callback, Object state) {
        return this.beginChangeMessageFlags(((IConnection) null), sequenceNumber, flags, ((long)0), callback, state);
    }

    public final void endChangeMessageFlags(IAsyncResult asyncResult) {
        // Any value endOperation returns is dropped. Callers of the flag-change methods get
        // nothing back beyond the call returning.
        this.endOperation(asyncResult);
    }

    public final void changeMessageFlags(String uniqueId, ImapMessageFlags flags) {
        // Synchronous form: it starts the operation with no callback and no state, then hands the
        // handle straight to endChangeMessageFlags. Every synchronous changeMessageFlags variant
        // below follows this pattern and differs only in which begin overload it calls.
        this.endChangeMessageFlags(this.beginChangeMessageFlags(uniqueId, flags, (AsyncCallback) null, (Object) null));
    }

    public final void changeMessageFlags(int sequenceNumber, ImapMessageFlags flags) {
        this.endChangeMessageFlags(this.beginChangeMessageFlags(sequenceNumber, flags, (AsyncCallback) null,
                (Object) null));
    }

    public final void changeMessageFlags(IConnection connection, String uniqueId, ImapMessageFlags flags) {
        this.endChangeMessageFlags(this.beginChangeMessageFlags(connection, uniqueId, flags, (AsyncCallback) null,
                (Object) null));
    }

    public final void changeMessageFlags(IConnection connection, int sequenceNumber, ImapMessageFlags flags) {
        this.endChangeMessageFlags(this.beginChangeMessageFlags(connection, sequenceNumber, flags, (AsyncCallback) null,
                (Object) null));
    }

    public final void changeMessageFlags(String uniqueId, ImapMessageFlags flags, long modificationSequence) {
        this.endChangeMessageFlags(this.beginChangeMessageFlags(uniqueId, flags, modificationSequence,
                (AsyncCallback) null, (Object) null));
    }

    public final void changeMessageFlags(int sequenceNumber, ImapMessageFlags flags, long modificationSequence) {
        this.endChangeMessageFlags(this.beginChangeMessageFlags(sequenceNumber, flags, modificationSequence,
                (AsyncCallback) null, (Object) null));
    }

    public final void changeMessageFlags(IConnection connection, String uniqueId, ImapMessageFlags flags, long modificationSequence) {
        this.endChangeMessageFlags(this.beginChangeMessageFlags(connection, uniqueId, flags, modificationSequence,
                (AsyncCallback) null, (Object) null));
    }

    public final void changeMessageFlags(IConnection connection, int sequenceNumber, ImapMessageFlags flags, long modificationSequence) {
        this.endChangeMessageFlags(this.beginChangeMessageFlags(connection, sequenceNumber, flags, modificationSequence,
                (AsyncCallback) null, (Object) null));
    }

    public final void changeMessageFlags(String startUid, String endUid, ImapMessageFlags flags) {
        // Range overloads with no modification sequence reach the dispatcher with 0 through the
        // matching begin overload.
        this.endChangeMessageFlags(this.beginChangeMessageFlags(startUid, endUid, flags, (AsyncCallback) null,
                (Object) null));
    }

    public final void changeMessageFlags(int startSequence, int endSequence, ImapMessageFlags flags) {
        this.endChangeMessageFlags(this.beginChangeMessageFlags(startSequence, endSequence, flags, (AsyncCallback) null,
                (Object) null));
    }

    public final void changeMessageFlags(IConnection connection, String startUid, String endUid, ImapMessageFlags flags) {
        this.endChangeMessageFlags(this.beginChangeMessageFlags(connection, startUid, endUid, flags,
                (AsyncCallback) null, (Object) null));
    }

    public final void changeMessageFlags(IConnection connection, int startSequence, int endSequence, ImapMessageFlags flags) {
        this.endChangeMessageFlags(this.beginChangeMessageFlags(connection, startSequence, endSequence, flags,
                (AsyncCallback) null, (Object) null));
    }

    public final void changeMessageFlags(String startUid, String endUid, ImapMessageFlags flags, long modificationSequence) {
        // Range overloads that take a modification sequence pass it on unchanged.
        this.endChangeMessageFlags(this.beginChangeMessageFlags(startUid, endUid, flags, modificationSequence,
                (AsyncCallback) null, (Object) null));
    }

    public final void changeMessageFlags(int startSequence, int endSequence, ImapMessageFlags flags, long modificationSequence) {
        this.endChangeMessageFlags(this.beginChangeMessageFlags(startSequence, endSequence, flags,
                modificationSequence, (AsyncCallback) null, (Object) null));
    }

    public final void changeMessageFlags(IConnection connection, String startUid, String endUid, ImapMessageFlags flags, long modificationSequence) {
        this.endChangeMessageFlags(this.beginChangeMessageFlags(connection, startUid, endUid, flags,
                modificationSequence, (AsyncCallback) null, (Object) null));
    }

    public final void changeMessageFlags(IConnection connection, int startSequence, int endSequence, ImapMessageFlags flags, long modificationSequence) {
        this.endChangeMessageFlags(this.beginChangeMessageFlags(connection, startSequence, endSequence, flags,
                modificationSequence, (AsyncCallback) null, (Object) null));
    }

    public final void changeMessageFlagsByUids(java.lang.Iterable<String> uidSet, ImapMessageFlags flags) {
        // Synchronous change over a set of UIDs. It uses the matching begin overload and then ends
        // it at once.
        this.endChangeMessageFlags(this.beginChangeMessageFlagsByUids(uidSet, flags, (AsyncCallback) null,
                (Object) null));
    }

    public final void changeMessageFlagsBySequences(java.lang.Iterable<Integer> sequenceSet, ImapMessageFlags flags) {
        // Synchronous change over a set of sequence numbers, with the same begin-then-end pattern.
        this.endChangeMessageFlags(this.beginChangeMessageFlagsBySequences(sequenceSet, flags, (AsyncCallback) null,
                (Object) null));
    }

    public final void changeMessageFlagsByUids(IConnection connection, java.lang.Iterable<String> uidSet, ImapMessageFlags flags) {
        this.endChangeMessageFlags(this.beginChangeMessageFlagsByUids(connection, uidSet, flags, (AsyncCallback) null,
                (Object) null));
    }

    public final void changeMessageFlagsBySequences(IConnection connection, java.lang.Iterable<Integer> sequenceSet, ImapMessageFlags flags) {
        this.endChangeMessageFlags(this.beginChangeMessageFlagsBySequences(connection, sequenceSet, flags,
                (AsyncCallback) null, (Object) null));
    }

    public final void changeMessageFlagsByUids(java.lang.Iterable<String> uidSet, ImapMessageFlags flags, long modificationSequence) {
        // UID-set form that carries an explicit modification sequence instead of 0.
        this.endChangeMessageFlags(this.beginChangeMessageFlagsByUids(uidSet, flags, modificationSequence,
                (AsyncCallback) null, (Object) null));
    }

    public final void changeMessageFlagsBySequences(java.lang.Iterable<Integer> sequenceSet, ImapMessageFlags flags, long modificationSequence) {
        // Sequence-set form that carries an explicit modification sequence instead of 0.
        this.endChangeMessageFlags(this.beginChangeMessageFlagsBySequences(sequenceSet, flags, modificationSequence,
                (AsyncCallback) null, (Object) null));
    }

    public final void changeMessageFlagsByUids(IConnection connection, java.lang.Iterable<String> uidSet, ImapMessageFlags flags, long modificationSequence) {
        this.endChangeMessageFlags(this.beginChangeMessageFlagsByUids(connection, uidSet, flags, modificationSequence,
                (AsyncCallback) null, (Object) null));
    }

    public final void changeMessageFlagsBySequences(IConnection connection, java.lang.Iterable<Integer> sequenceSet, ImapMessageFlags flags, long modificationSequence) {
        this.endChangeMessageFlags(this.beginChangeMessageFlagsBySequences(connection, sequenceSet, flags,
                modificationSequence, (AsyncCallback) null, (Object) null));
    }

    public final void changeMessageFlags(java.lang.Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags) {
        // Synchronous change for a set of ImapMessageInfo objects. It goes through the
        // beginChangeMessageFlags overload that takes the message-info iterable.
        this.endChangeMessageFlags(this.beginChangeMessageFlags(messageInfoSet, flags, (AsyncCallback) null,
                (Object) null));
    }

    public final void changeMessageFlags(IConnection connection, java.lang.Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags) {
        this.endChangeMessageFlags(this.beginChangeMessageFlags(connection, messageInfoSet, flags, (AsyncCallback) null,
                (Object) null));
    }

    public final void changeMessageFlags(java.lang.Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags, long modificationSequence) {
        // Message-info form with an explicit modification sequence.
        this.endChangeMessageFlags(this.beginChangeMessageFlags(messageInfoSet, flags, modificationSequence,
                (AsyncCallback) null, (Object) null));
    }

    public final void changeMessageFlags(IConnection connection, java.lang.Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags, long modificationSequence) {
        this.endChangeMessageFlags(this.beginChangeMessageFlags(connection, messageInfoSet, flags,
                modificationSequence, (AsyncCallback) null, (Object) null));
    }

    /**
     * Varargs form. Calling it with no names sends an empty array to the dispatcher.
     */
    public final IAsyncResult beginClientCapabilities(String... capabilityNames) {
        return this.beginClientCapabilities(((IConnection) null), capabilityNames, (AsyncCallback) null, (Object) null);
    }

    /**
     * Array form for callers that need a callback. The state is null and the connection is null,
     * so the command runs on this client.
     */
    public final IAsyncResult beginClientCapabilities(String[] capabilityNames, AsyncCallback callback) {
        return this.beginClientCapabilities(((IConnection) null), capabilityNames, callback, (Object) null);
    }

    public final IAsyncResult beginClientCapabilities(String[] capabilityNames, AsyncCallback callback, Object state) {
        return this.beginClientCapabilities(((IConnection) null), capabilityNames, callback, state);
    }

    public final IAsyncResult beginClientCapabilities(IConnection connection, String... capabilityNames) {
        // Varargs form that runs the command on the given connection, or on this client when the
        // connection is null.
        return this.beginClientCapabilities(connection, capabilityNames, (AsyncCallback) null, (Object) null);
    }

    public final IAsyncResult beginClientCapabilities(IConnection connection, String[] capabilityNames, AsyncCallback callback) {
        return this.beginClientCapabilities(connection, capabilityNames, callback, (Object) null);
    }

    public final IAsyncResult beginClientCapabilities(IConnection connection, String[] capabilityNames, AsyncCallback callback, Object state) {
        // The capability names become a generic list before the command is built, on both
        // branches. A varargs call with no names gives an empty array here, which is passed on as
        // it is.
        return (connection == null
                ? new ClientCapabilitiesCommand(this, Array.<String>toGenericList(capabilityNames))
                        : new ClientCapabilitiesCommand(connection, Array.<String>toGenericList(capabilityNames))).beginExecute(callback,
                                state);
    }

    public final String[] endClientCapabilities(IAsyncResult asyncResult) {
        // The value from endOperation is cast to String[]. Whatever ClientCapabilitiesCommand
        // yields as its result must therefore be convertible to that type.
        return TypeConverter.castTo(this.endOperation(asyncResult), String[].class);
    }

    public final String[] clientCapabilities(String... capabilityNames) {
        // Synchronous capabilities call: it begins with no connection, callback or state, then
        // returns the String[] produced by endClientCapabilities.
        return this.endClientCapabilities(this.beginClientCapabilities(((IConnection) null), capabilityNames,
                (AsyncCallback) null, (Object) null));
    }

    public final String[] clientCapabilities(IConnection connection, String... capabilityNames) {
        // Same as above, but the caller chooses the connection. A null connection gives the same
        // result as the connection-less form.
        return this.endClientCapabilities(this.beginClientCapabilities(connection, capabilityNames, (AsyncCallback) null,
                (Object) null));
    }

	public final IAsyncResult beginCommitDeletes(IConnection connection, int pollingInterval)
	{
		return beginCommitDeletes(connection, pollingInterval, null, null);	
	}
	
	public final IAsyncResult beginCommitDeletes(IConnection connection)
	{
		return beginCommitDeletes(connection, 0, null, null);
	}
	
	public final IAsyncResult beginCommitDeletes(IConnection connection, AsyncCallback callback)
	{
		return beginCommitDeletes(connection, 0, callback, null);
	}
	
	public final IAsyncResult beginCommitDeletes(IConnection connection, AsyncCallback callback, Object state)
	{
		return beginCommitDeletes(connection, 0, callback, state);
	}
	
	public final IAsyncResult beginCommitDeletes(IConnection connection, int pollingInterval, AsyncCallback callback, Object state)
	{
		CommitDeletesOperation operation;
		if (connection == null)
			operation = new CommitDeletesOperation(this, pollingInterval);
		else
			operation = new CommitDeletesOperation(connection, pollingInterval);
		
		IAsyncResult ar = operation.beginExecute(callback, state);
		return ar;
	}
	
	/**
	*   Starts an asynchronous operation to delete emails from IMAP server. Changes that were made with message 
	*   deletion require additional confirmation, which is made by this function. Polling interval is used to 
	*   check the status of delete operation.
	*
	* 	@param pollingInterval	The polling interval.
	*
	*   @see com.aspose.email.ImapClient.beginCommitDeletes
	**/
	public final IAsyncResult beginCommitDeletes(int pollingInterval)
	{
		return beginCommitDeletes(null, pollingInterval, null, null);	
	}
	
	/**
	*   Starts an asynchronous operation to delete emails from IMAP server. Changes that were made with message 
	*   deletion require additional confirmation, which is made by this function. Default polling interval of 
	*   zero is used to check the status of delete operation.
	*
	*   @see com.aspose.email.ImapClient.beginCommitDeletes
	**/
	public final IAsyncResult beginCommitDeletes()
	{
		return beginCommitDeletes(null, 0, null, null);	
	}
	
	/**
	*   Starts an asynchronous operation to delete emails from IMAP server. Changes that were made with message 
	*   deletion require additional confirmation, which is made by this function. Polling interval of 
	*   zero is used to check the status of delete operation.
	*
	* 	@param callback			AsyncCallback delegate that is invoked when the operation completes.
	*
	*   @see com.aspose.email.ImapClient.beginCommitDeletes
	**/
	public final IAsyncResult beginCommitDeletes(AsyncCallback callback)
	{
		return beginCommitDeletes(null, 0, callback, null);	
	}
	
	/**
	*   Starts an asynchronous operation to delete emails from IMAP server. Changes that were made with message 
	*   deletion require additional confirmation, which is made by this function. Polling interval of 
	*   zero is used to check the status of delete operation.
	*
	* 	@param callback			AsyncCallback delegate that is invoked when the operation completes.
	* 	@param state			A user-defined object that qualifies or contains information about an asynchronous operation.
	*
	*   @see com.aspose.email.ImapClient.beginCommitDeletes
	**/
	public final IAsyncResult beginCommitDeletes(AsyncCallback callback, Object state)
	{
		return beginCommitDeletes(null, 0, callback, state);	
	}
	
	/**
	*   Starts an asynchronous operation to delete emails from IMAP server. Changes that were made with 
	*   message deletion require additional confirmation, which is made by this function. Polling interval is used 
	*   to check the status of delete operation.
	*
	* 	@param pollingInterval	The polling interval.
	* 	@param callback			AsyncCallback delegate that is invoked when the operation completes.
	* 	@param state			A user-defined object that qualifies or contains information about an asynchronous operation.
	*
	**/
	public final IAsyncResult beginCommitDeletes(int pollingInterval, AsyncCallback callback, Object state)
	{
		return beginCommitDeletes(null, pollingInterval, callback, state);
	}
	
	public final IAsyncResult beginCommitDeletes(IConnection connection, Iterable<String> uidList)
	{
		return beginCommitDeletes(connection, uidList, null, null);
	}
	
	public final IAsyncResult beginCommitDeletes(IConnection connection, Iterable<String> uidList, AsyncCallback callback)
	{
		return beginCommitDeletes(connection, uidList, callback, null);
	}
	
	public final IAsyncResult beginCommitDeletes(IConnection connection, Iterable<String> uidList, AsyncCallback callback, Object state)
	{
		CommitDeletesOperation operation;
		if (connection == null)
			operation = new CommitDeletesOperation(this, uidList);
		else
			operation = new CommitDeletesOperation(connection, uidList);
		IAsyncResult ar = operation.beginExecute(callback, state);
		
		return ar;
	}
	
	/**
	*   Starts an asynchronous operation to delete emails from IMAP server. Changes that were made with message 
	*   deletion require additional confirmation, which is made by this function. The operation will check the status 
	*	of delete operation for specified set of emails.
	*
	* 	@param uniqueIdSet	Unique identifiers of emails to check for being deleted.
	*
	**/
	public final IAsyncResult beginCommitDeletes(Iterable<String> uniqueIdSet)
	{
		return beginCommitDeletes(null, uniqueIdSet, null, null);
	}
	
	/**
	*   Starts an asynchronous operation to delete emails from IMAP server. Changes that were made with message 
	*   deletion require additional confirmation, which is made by this function. The operation will check the 
	*	status of delete operation for specified set of emails.
	*
	*	@param uniqueIdSet	Unique identifiers of emails to check for being deleted.
	* 	@param callback		AsyncCallback delegate that is invoked when the operation completes.
	*
	**/
	public final IAsyncResult beginCommitDeletes(Iterable<String> uniqueIdSet, AsyncCallback callback)
	{
		return beginCommitDeletes(null, uniqueIdSet, callback, null);
	}
	
	/**
	*   Starts an asynchronous operation to delete emails from IMAP server. Changes that were made with message 
	*   deletion require additional confirmation, which is made by this function. The operation will check the 
	*	status of delete operation for specified set of emails.
	*
	*	@param uniqueIdSet	Unique identifiers of emails to check for being deleted.
	* 	@param callback		AsyncCallback delegate that is invoked when the operation completes.
	* 	@param state		A user-defined object that qualifies or contains information about an asynchronous operation.
	*
	**/
	public final IAsyncResult beginCommitDeletes(Iterable<String> uniqueIdSet, AsyncCallback callback, Object state)
	{
		return beginCommitDeletes(null, uniqueIdSet, callback, state);
	}
	
	public final IAsyncResult beginCommitDeletes(IConnection connection, String firstUniqueId, String lastUniqueId)
	{
		return beginCommitDeletes(connection, firstUniqueId, lastUniqueId, null, null);	
	}
	
	public final IAsyncResult beginCommitDeletes(IConnection connection, String firstUniqueId, String lastUniqueId, AsyncCallback callback)
	{
		return beginCommitDeletes(connection, firstUniqueId, lastUniqueId, callback, null);	
	}
	
	public final IAsyncResult beginCommitDeletes(IConnection connection, String firstUniqueId, String lastUniqueId, AsyncCallback callback, Object state)
	{
		CommitDeletesOperation operation;
		if (connection == null)
			operation = new CommitDeletesOperation(this, firstUniqueId, lastUniqueId);
		else
			operation = new CommitDeletesOperation(connection, firstUniqueId, lastUniqueId);
		IAsyncResult ar = operation.beginExecute(callback, state);
		
		return ar;
	}
	
	/**
	*   Starts an asynchronous operation to delete emails from IMAP server. Changes that were made with message 
	*   deletion require additional confirmation, which is made by this function. Consecutive emails till the specified 
	*	UIDs will be checked for deletion.
	*
	* 	@param firstUniqueId	Unique identifiers of first email to check for being deleted
	* 	@param lastUniqueId		Unique identifiers of last email to check for being deleted
	*
	**/
	public final IAsyncResult beginCommitDeletes(String firstUniqueId, String lastUniqueId)
	{
		return beginCommitDeletes(null, firstUniqueId, lastUniqueId, null, null);
	}
	
	/**
	*   Starts an asynchronous operation to delete emails from IMAP server. Changes that were made with message 
	*   deletion require additional confirmation, which is made by this function. Consecutive emails till the specified 
	*	UIDs will be checked for deletion.
	*
	* 	@param firstUniqueId	Unique identifiers of first email to check for being deleted
	* 	@param lastUniqueId		Unique identifiers of last email to check for being deleted
	* 	@param callback			AsyncCallback delegate that is invoked when the operation completes.
	*
	**/
	public final IAsyncResult beginCommitDeletes(String firstUniqueId, String lastUniqueId, AsyncCallback callback)
	{
		return beginCommitDeletes(null, firstUniqueId, lastUniqueId, callback, null);
	}
	
	/**
	*   Starts an asynchronous operation to delete emails from IMAP server. Changes that were made with message 
	*   deletion require additional confirmation, which is made by this function. Consecutive emails till the specified 
	*	UIDs will be checked for deletion.
	*
	* 	@param firstUniqueId	Unique identifiers of first email to check for being deleted
	* 	@param lastUniqueId		Unique identifiers of last email to check for being deleted
	* 	@param callback			AsyncCallback delegate that is invoked when the operation completes.
	* 	@param state			A user-defined object that qualifies or contains information about an asynchronous operation.
	*
	**/
	public final IAsyncResult beginCommitDeletes(String firstUniqueId, String lastUniqueId, AsyncCallback callback, Object state)
	{
		return beginCommitDeletes(null, firstUniqueId, lastUniqueId, callback, state);
	}
	
	public final IAsyncResult beginCommitDeletes(IConnection connection, String uniqueId)
	{
		return beginCommitDeletes(connection, uniqueId, (String)null, null);	
	}
	
	public final IAsyncResult beginCommitDeletes(IConnection connection, String uniqueId, AsyncCallback callback)
	{
		return beginCommitDeletes(connection, uniqueId, callback, null);	
	}
	
	public final IAsyncResult beginCommitDeletes(IConnection connection, String uniqueId, AsyncCallback callback, Object state)
	{
		CommitDeletesOperation operation;
		if (connection == null)
			operation = new CommitDeletesOperation(this, uniqueId);
		else
			operation = new CommitDeletesOperation(connection, uniqueId);
		IAsyncResult ar = operation.beginExecute(callback, state);
		
		return ar;
	}
	
	/**
	*   Starts an asynchronous operation to delete emails from IMAP server. Changes that were made with message 
	*   deletion require additional confirmation, which is made by this function. An email with the specified UID
	*	will be checked for deletion.
	*
	* 	@param uniqueId	Unique identifier of email to check for being deleted
	*
	**/
	public final IAsyncResult beginCommitDeletes(String uniqueId)
	{
		return beginCommitDeletes(null, uniqueId, (String)null, null);
	}
	
	/**
	*   Starts an asynchronous operation to delete emails from IMAP server. Changes that were made with message 
	*   deletion require additional confirmation, which is made by this function. An email with the specified UID
	*	will be checked for deletion.
	*
	* 	@param uniqueId	Unique identifier of email to check for being deleted
	* 	@param callback			AsyncCallback delegate that is invoked when the operation completes.
	*
	**/
	public final IAsyncResult beginCommitDeletes(String uniqueId, AsyncCallback callback)
	{
		return beginCommitDeletes((IConnection)null, uniqueId, callback, null);
	}
	
	/**
	*   Starts an asynchronous operation to delete emails from IMAP server. Changes that were made with message 
	*   deletion require additional confirmation, which is made by this function. An email with the specified UID
	*	will be checked for deletion.
	*
	* 	@param uniqueId	Unique identifier of email to check for being deleted
	* 	@param callback			AsyncCallback delegate that is invoked when the operation completes.
	* 	@param state			A user-defined object that qualifies or contains information about an asynchronous operation.
	*
	**/
	public final IAsyncResult beginCommitDeletes(String uniqueId, AsyncCallback callback, Object state)
	{
		return beginCommitDeletes((IConnection)null, uniqueId, callback, state);
	}
	
	/**
	*   Ends an asynchronous deletes check operation.
	*
	* 	@param asyncResult			An IAsyncResult that stores state of the operation.
	*
	**/
	public final void endCommitDeletes(IAsyncResult asyncResult)
	{
		endOperation(asyncResult);
	}
	
	/**
	*   Commits changes in mailbox: removes those emails that were marked for deletion.
	* 
	*/
	public final void commitDeletes()
	{
		commitDeletes(null, 0);
	}
	
	/**
	*   Commits changes in mailbox: removes those emails that were marked for deletion.
	*
	*	@param pollingInterval	The polling interval.	
	* 
	*/
	public final void commitDeletes(int pollingInterval)
	{
		commitDeletes(null, pollingInterval);
	}
	
	/**
	*   Commits changes in mailbox: removes those emails that were marked for deletion. The operation will check 
	*	the status of delete operation for specified set of emails.
	* 
	*	@param uidList	UIDs of messages to check
	*/
	public final void commitDeletes(Iterable<String> uidList)
	{
		commitDeletes(null, uidList);
	}
	
	/**
	*   Commits changes in mailbox: removes those emails that were marked for deletion. The operation will check 
	*	the status of delete operation for specified email.
	*
	*	@param uid	UID of message to check
	*/
	public final void commitDeletes(String uid)
	{
		commitDeletes((IConnection)null, uid);
	}
	
	/**
	*   Commits changes in mailbox: removes those emails that were marked for deletion.
	*
	*	@param firstUid	UID of first message to check
	*	@param lastUid	UID of last message to check
	*/
	public final void commitDeletes(String firstUid, String lastUid)
	{
		commitDeletes(null, firstUid, lastUid);
	}
	
	public final void commitDeletes(IConnection connection, Iterable<String> uidList)
	{
		IAsyncResult asyncResult = beginCommitDeletes(connection, uidList);
		endCommitDeletes(asyncResult);
	}
	
	public final void commitDeletes(IConnection connection, String uid)
	{
		IAsyncResult asyncResult = beginCommitDeletes(connection, uid, (AsyncCallback)null, null);
		endCommitDeletes(asyncResult);
	}
	
	public final void commitDeletes(IConnection connection)
	{
		commitDeletes(connection, 0);
	}
	
	public final void commitDeletes(IConnection connection, int pollingInterval)
	{
		IAsyncResult asyncResult = beginCommitDeletes(connection, pollingInterval, null, null);
		endCommitDeletes(asyncResult);
	}
	
	public final void commitDeletes(IConnection connection, String firstUid, String lastUid)
	{
		IAsyncResult asyncResult = beginCommitDeletes(connection, firstUid, lastUid, null, null);
		endCommitDeletes(asyncResult);
	}

	public final IAsyncResult beginCopyMessage(IConnection connection, String uniqueId, String destinationFolder)
	{
		return beginCopyMessage(connection, uniqueId, destinationFolder, null, null);
	}
	
	public final IAsyncResult beginCopyMessage(IConnection connection, String uniqueId, String destinationFolder, AsyncCallback callback)
	{
		return beginCopyMessage(connection, uniqueId, destinationFolder, callback, null);
	}
	
	public final IAsyncResult beginCopyMessage(IConnection connection, String uniqueId, String destinationFolder, AsyncCallback callback, Object state)
	{
		if (StringHelper.isNullOrEmpty(uniqueId))
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		if (StringHelper.isNullOrEmpty(destinationFolder))
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

		CopyMessagesOperation operation;
		if (connection == null)
			operation = 	new CopyMessagesOperation(this, destinationFolder, uniqueId);
		else
			operation = new CopyMessagesOperation(connection, destinationFolder, uniqueId);
		IAsyncResult ar = operation.beginExecute(callback, state);
		
		return ar;
	}
	
	public final IAsyncResult beginCopyMessage(IConnection connection, int sequence, String destinationFolder)
	{
		return beginCopyMessage(connection, sequence, destinationFolder, null, null);
	}
	
	public final IAsyncResult beginCopyMessage(IConnection connection, int sequence, String destinationFolder, AsyncCallback callback)
	{
		return beginCopyMessage(connection, sequence, destinationFolder, callback, null);
	}
	
	public final IAsyncResult beginCopyMessage(IConnection connection, int sequence, String destinationFolder, AsyncCallback callback, Object state)
	{
		if (sequence < 0)
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
		if (StringHelper.isNullOrEmpty(destinationFolder))
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		
		CopyMessagesOperation operation;
		if (connection == null)
			operation = 	new CopyMessagesOperation(this, destinationFolder, sequence);
		else
			operation = new CopyMessagesOperation(connection, destinationFolder, sequence);
		IAsyncResult ar = operation.beginExecute(callback, state);
		
		return ar;
	}
	
	/**
	*   Copies message specified by sequence number, to a folder specified.
	*
	*	@param sequenceNumber		message sequence number
	*	@param destinationFolder 	name of destination folder
	**/
	public final IAsyncResult beginCopyMessage(int sequenceNumber, String destinationFolder)
	{
		return beginCopyMessage((IConnection)null, sequenceNumber, destinationFolder, null, null);
	}
	
	/**
	*   Copies message specified by sequence number, to a folder specified.
	*
	*	@param sequenceNumber		message sequence number
	*	@param destinationFolder 	name of destination folder
	* 	@param callback			AsyncCallback delegate that is invoked when the operation completes.
	**/
	public final IAsyncResult beginCopyMessage(int sequenceNumber, String destinationFolder, AsyncCallback callback)
	{
		return beginCopyMessage((IConnection)null, sequenceNumber, destinationFolder, callback, null);
	}
	
	/**
	*   Copies message specified by sequence number, to a folder specified.
	*
	*	@param sequenceNumber		message sequence number
	*	@param destinationFolder 	name of destination folder
	**/
	public final IAsyncResult beginCopyMessage(int sequenceNumber, String destinationFolder, AsyncCallback callback, Object state)
	{
		return beginCopyMessage((IConnection)null, sequenceNumber, destinationFolder, callback, state);
	}
	
	/**
	*   Copies message specified by unique ID, to a folder specified.
	*
	*	@param uniqueId				unique ID of message
	*	@param destinationFolder 	name of destination folder
	**/
	public final IAsyncResult beginCopyMessage(String uniqueId, String destinationFolder)
	{
		return beginCopyMessage((IConnection)null, uniqueId, destinationFolder, null, null);
	}
	
	/**
	*   Copies message specified by unique ID, to a folder specified.
	*
	*	@param uniqueId				unique ID of message
	*	@param destinationFolder 	name of destination folder
	* 	@param callback			AsyncCallback delegate that is invoked when the operation completes.
	**/
	public final IAsyncResult beginCopyMessage(String uniqueId, String destinationFolder, AsyncCallback callback)
	{
		return beginCopyMessage((IConnection)null, uniqueId, destinationFolder, callback, null);
	}
	
	/**
	*   Copies message specified by unique ID, to a folder specified.
	*
	*	@param uniqueId				unique ID of message
	*	@param destinationFolder 	name of destination folder
	**/
	public final IAsyncResult beginCopyMessage(String uniqueId, String destinationFolder, AsyncCallback callback, Object state)
	{
		return beginCopyMessage((IConnection)null, uniqueId, destinationFolder, callback, state);		
	}
	
	/**
	*   Ends an asynchronous message copying operation.
	*
	*   @param asyncResult		An IAsyncResult that stores state of the operation.
	**/
	public final String endCopyMessage(IAsyncResult asyncResult)
	{
		String uid = (String) endOperation(asyncResult);
		return uid;
	}
	
	/**
	*   Copies message specified by sequence number, to a folder specified.
	*
	*	@param connection			connection to be used
	*	@param sequenceNumber		message sequence number
	*	@param destinationFolder 	name of destination folder
	**/
	public final String copyMessage(IConnection connection, int sequenceNumber, String destinationFolder)
	{
		IAsyncResult asyncResult = beginCopyMessage(connection, sequenceNumber, destinationFolder, null, null);
		String uid = endCopyMessage(asyncResult);
		return uid;
	}
	
	/**
	*   Copies message specified by unique ID, to a folder specified.
	*
	*	@param connection			connection to be used
	*	@param uniqueId				unique ID of message
	*	@param destinationFolder 	name of destination folder
	**/
	public final String copyMessage(IConnection connection, String uniqueId, String destinationFolder)
	{
		IAsyncResult asyncResult = beginCopyMessage(connection, uniqueId, destinationFolder, null, null);
		String uid = endCopyMessage(asyncResult);
		return uid;
	}
	
	/**
	*   Copies message specified by sequence number, to a folder specified.
	*
	*	@param sequenceNumber		message sequence number
	*	@param destinationFolder 	name of destination folder
	**/
	public final String copyMessage(int sequenceNumber, String destinationFolder)
	{
		IAsyncResult asyncResult = beginCopyMessage((IConnection)null, sequenceNumber, destinationFolder, null, null);
		String uid = endCopyMessage(asyncResult);
		return uid;
	}
	
	/**
	*   Copies message specified by unique ID, to a folder specified.
	*
	*	@param uniqueId				unique ID of message
	*	@param destinationFolder 	name of destination folder
	**/
	public final String copyMessage(String uniqueId, String destinationFolder)
	{
		IAsyncResult asyncResult = beginCopyMessage((IConnection)null, uniqueId, destinationFolder, null, null);
		String uid = endCopyMessage(asyncResult);
		return uid;
	}
	
	public final IAsyncResult beginCopyMessages(IConnection connection, int firstMsgSeqNumber, int lastMsgSeqNumber, String destinationFolder)
	{
		return beginCopyMessages(connection, firstMsgSeqNumber, lastMsgSeqNumber, destinationFolder, null, null);
	}
	
	public final IAsyncResult beginCopyMessages(IConnection connection, int firstMsgSeqNumber, int lastMsgSeqNumber, String destinationFolder, AsyncCallback callback)
	{
		return beginCopyMessages(connection, firstMsgSeqNumber, lastMsgSeqNumber, destinationFolder, callback, null);
	}
	
	public final IAsyncResult beginCopyMessages(IConnection connection, int firstMsgSeqNumber, int lastMsgSeqNumber, String destinationFolder, AsyncCallback callback, Object state)
	{
		if (firstMsgSeqNumber < 0)
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
		if (lastMsgSeqNumber < 0)
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
		if (StringHelper.isNullOrEmpty(destinationFolder))
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

		CopyMessagesOperation operation;
		if (connection == null)
			operation = 	new CopyMessagesOperation(this, destinationFolder, firstMsgSeqNumber, lastMsgSeqNumber);
		else
			operation = new CopyMessagesOperation(connection, destinationFolder, firstMsgSeqNumber, lastMsgSeqNumber);
		IAsyncResult ar = operation.beginExecute(callback, state);
		
		return ar;
	}
	
	/**
	*   Copies sequence of messages, specified by sequence range, to a folder specified.
	*
	*	@param firstMsgSeqNumber 	sequence number of first message to be copied
	*	@param lastMsgSeqNumber 	sequence number of last message to be copied
	*	@param destinationFolder 	name of destination folder
	**/
	public final IAsyncResult beginCopyMessages(int firstMsgSeqNumber, int lastMsgSeqNumber, String destinationFolder)
	{
		return beginCopyMessages((IConnection)null, firstMsgSeqNumber, lastMsgSeqNumber, destinationFolder, null, null);
	}
	
	/**
	*   Copies sequence of messages, specified by sequence range, to a folder specified.
	*
	*	@param firstMsgSeqNumber 	sequence number of first message to be copied
	*	@param lastMsgSeqNumber 	sequence number of last message to be copied
	*	@param destinationFolder 	name of destination folder
	* 	@param callback			AsyncCallback delegate that is invoked when the operation completes.
	**/
	public final IAsyncResult beginCopyMessages(int firstMsgSeqNumber, int lastMsgSeqNumber, String destinationFolder, AsyncCallback callback)
	{
		return beginCopyMessages((IConnection)null, firstMsgSeqNumber, lastMsgSeqNumber, destinationFolder, callback, null);
	}
	/**
	*   Copies sequence of messages, specified by sequence range, to a folder specified.
	*
	*	@param firstMsgSeqNumber 	sequence number of first message to be copied
	*	@param lastMsgSeqNumber 	sequence number of last message to be copied
	*	@param destinationFolder 	name of destination folder
	*
	**/
	public final IAsyncResult beginCopyMessages(int firstMsgSeqNumber, int lastMsgSeqNumber, String destinationFolder, AsyncCallback callback, Object state)
	{
		return beginCopyMessages((IConnection)null, firstMsgSeqNumber, lastMsgSeqNumber, destinationFolder, callback, state);
	}
	
	public final IAsyncResult beginCopyMessages(IConnection connection, String firstMsgUid, String lastMsgUid, String destinationFolder)
	{
		return beginCopyMessages(connection, firstMsgUid, lastMsgUid, destinationFolder, null, null);
	}
	
	public final IAsyncResult beginCopyMessages(IConnection connection, String firstMsgUid, String lastMsgUid, String destinationFolder, AsyncCallback callback)
	{
		return beginCopyMessages(connection, firstMsgUid, lastMsgUid, destinationFolder, callback, null);
	}
	
	public final IAsyncResult beginCopyMessages(IConnection connection, String firstMsgUid, String lastMsgUid, String destinationFolder, AsyncCallback callback, Object state)
	{
		if (StringHelper.isNullOrEmpty(firstMsgUid))
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		if (StringHelper.isNullOrEmpty(lastMsgUid))
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		if (StringHelper.isNullOrEmpty(destinationFolder))
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

		CopyMessagesOperation operation;
		if (connection == null)
			operation = 	new CopyMessagesOperation(this, destinationFolder, firstMsgUid, lastMsgUid);
		else
			operation = new CopyMessagesOperation(connection, destinationFolder, firstMsgUid, lastMsgUid);
		IAsyncResult ar = operation.beginExecute(callback, state);
		
		return ar;
	}
	
	/**
	*   Copies sequence of messages, specified by unique IDs range, to a folder specified.
	*
	*	@param firstMsgUid 			first message UID to be copied
	*	@param lastMsgUid 			last message UID to be copied
	*	@param destinationFolder 	name of destination folder
	**/
	public final IAsyncResult beginCopyMessages(String firstMsgUid, String lastMsgUid, String destinationFolder)
	{
		return beginCopyMessages((IConnection)null, firstMsgUid, lastMsgUid, destinationFolder, null, null);
	}
	
	/**
	*   Copies sequence of messages, specified by unique IDs range, to a folder specified.
	*
	*	@param firstMsgUid 			first message UID to be copied
	*	@param lastMsgUid 			last message UID to be copied
	*	@param destinationFolder 	name of destination folder
	* 	@param callback			AsyncCallback delegate that is invoked when the operation completes.
	*
	**/
	public final IAsyncResult beginCopyMessages(String firstMsgUid, String lastMsgUid, String destinationFolder, AsyncCallback callback)
	{
		return beginCopyMessages((IConnection)null, firstMsgUid, lastMsgUid, destinationFolder, callback, null);
	}
	
	/**
	*   Copies sequence of messages, specified by unique IDs range, to a folder specified.
	*
	*	@param firstMsgUid 			first message UID to be copied
	*	@param lastMsgUid 			last message UID to be copied
	*	@param destinationFolder 	name of destination folder
	* 	@param callback				AsyncCallback delegate that is invoked when the operation completes.
	* 	@param state				A user-defined object that qualifies or contains information about an asynchronous operation.
	*
	**/
	public final IAsyncResult beginCopyMessages(String firstMsgUid, String lastMsgUid, String destinationFolder, AsyncCallback callback, Object state)
	{
		return beginCopyMessages((IConnection)null, firstMsgUid, lastMsgUid, destinationFolder, callback, state);
	}

	public final IAsyncResult beginCopyMessagesBySequences(IConnection connection, Iterable<Integer> sequenceNumbers, String destinationFolder)
	{
		return beginCopyMessagesBySequences(connection, sequenceNumbers, destinationFolder, null, null);
	}
	
	public final IAsyncResult beginCopyMessagesBySequences(IConnection connection, Iterable<Integer> sequenceNumbers, String destinationFolder, AsyncCallback callback)
	{
		return beginCopyMessagesBySequences(connection, sequenceNumbers, destinationFolder, callback, null);
	}
	
	public final IAsyncResult beginCopyMessagesBySequences(IConnection connection, Iterable<Integer> sequenceNumbers, String destinationFolder, AsyncCallback callback, Object state)
	{
		if (sequenceNumbers == null)
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
		if (StringHelper.isNullOrEmpty(destinationFolder))
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

		CopyMessagesOperation operation;
		if (connection == null)
			operation = 	new CopyMessagesOperation(this, destinationFolder, sequenceNumbers, 1);
		else
			operation = new CopyMessagesOperation(connection, destinationFolder, sequenceNumbers, 1);
		IAsyncResult ar = operation.beginExecute(callback, state);
		
		return ar;
	}
	
	/**
	*   Copies sequence of messages, specified by set of sequence numbers, to a folder specified.
	*
	*	@param sequenceSet			sequence numbers of messages to be copied
	*	@param destinationFolder 	name of destination folder
	*
	**/
	public final IAsyncResult beginCopyMessagesBySequences(Iterable<Integer> sequenceSet, String destinationFolder)
	{
		return beginCopyMessagesBySequences((IConnection)null, sequenceSet, destinationFolder, null, null);
	}
	
	/**
	*   Copies sequence of messages, specified by set of sequence numbers, to a folder specified.
	*
	*	@param sequenceSet			sequence numbers of messages to be copied
	*	@param destinationFolder 	name of destination folder
	* 	@param callback				AsyncCallback delegate that is invoked when the operation completes.
	*
	**/
	public final IAsyncResult beginCopyMessagesBySequences(Iterable<Integer> sequenceSet, String destinationFolder, AsyncCallback callback)
	{
		return beginCopyMessagesBySequences((IConnection)null, sequenceSet, destinationFolder, callback, null);
	}
	
	/**
	*   Copies sequence of messages, specified by set of sequence numbers, to a folder specified.
	*
	*	@param sequenceSet			sequence numbers of messages to be copied
	*	@param destinationFolder 	name of destination folder
	* 	@param callback				AsyncCallback delegate that is invoked when the operation completes.
	* 	@param state				A user-defined object that qualifies or contains information about an asynchronous operation.
	*
	**/
	public final IAsyncResult beginCopyMessagesBySequences(Iterable<Integer> sequenceSet, String destinationFolder, AsyncCallback callback, Object state)
	{
		return beginCopyMessagesBySequences((IConnection)null, sequenceSet, destinationFolder, callback, state);
	}

	public final IAsyncResult beginCopyMessagesByUids(IConnection connection, Iterable<String> uids, String destinationFolder)
	{
		return beginCopyMessagesByUids(connection, uids, destinationFolder, null, null);
	}
	
	public final IAsyncResult beginCopyMessagesByUids(IConnection connection, Iterable<String> uids, String destinationFolder, AsyncCallback callback)
	{
		return beginCopyMessagesByUids(connection, uids, destinationFolder, callback, null);
	}
	
	public final IAsyncResult beginCopyMessagesByUids(IConnection connection, Iterable<String> uids, String destinationFolder, AsyncCallback callback, Object state)
	{
		if (uids == null)
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		if (StringHelper.isNullOrEmpty(destinationFolder))
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

		CopyMessagesOperation operation;
		if (connection == null)
			operation = 	new CopyMessagesOperation(this, destinationFolder, uids, true);
		else
			operation = new CopyMessagesOperation(connection, destinationFolder, uids, true);
		IAsyncResult ar = operation.beginExecute(callback, state);
		
		return ar;
	}
	
	/**
	*   Copies set of messages, specified by unique IDs, to a folder specified.
	*
	*	@param uids					unique IDs of messages to be copied
	*	@param destinationFolder 	name of destination folder
	*
	**/
	public final IAsyncResult beginCopyMessagesByUids(Iterable<String> uids, String destinationFolder)
	{
		return beginCopyMessagesByUids((IConnection)null, uids, destinationFolder, null, null);
	}
	
	/**
	*   Copies set of messages, specified by unique IDs, to a folder specified.
	*
	*	@param uids					unique IDs of messages to be copied
	*	@param destinationFolder 	name of destination folder
	* 	@param callback				AsyncCallback delegate that is invoked when the operation completes.
	*
	**/
	public final IAsyncResult beginCopyMessagesByUids(Iterable<String> uids, String destinationFolder, AsyncCallback callback)
	{
		return beginCopyMessagesByUids((IConnection)null, uids, destinationFolder, callback, null);
	}
	
	/**
	*   Copies set of messages, specified by unique IDs, to a folder specified.
	*
	*	@param uids					unique IDs of messages to be copied
	*	@param destinationFolder 	name of destination folder
	* 	@param callback				AsyncCallback delegate that is invoked when the operation completes.
	* 	@param state				A user-defined object that qualifies or contains information about an asynchronous operation.
	*
	**/
	public final IAsyncResult beginCopyMessagesByUids(Iterable<String> uids, String destinationFolder, AsyncCallback callback, Object state)
	{
		return beginCopyMessagesByUids((IConnection)null, uids, destinationFolder, callback, state);
	}

	public final IAsyncResult beginCopyMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfos, String destinationFolder)
	{
		return beginCopyMessages(connection, messageInfos, destinationFolder, null, null);
	}
	
	public final IAsyncResult beginCopyMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfos, String destinationFolder, AsyncCallback callback)
	{
		return beginCopyMessages(connection, messageInfos, destinationFolder, callback, null);
	}
	
	public final IAsyncResult beginCopyMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfos, String destinationFolder, AsyncCallback callback, Object state)
	{
		if (messageInfos == null)
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[]{}));
		com.aspose.email.system.collections.generic.List<String> uids = new com.aspose.email.system.collections.generic.List<String>();
		for (ImapMessageInfo messageInfo : messageInfos)
		{
			uids.addItem(messageInfo.getUniqueId());
		}
		IAsyncResult ar = beginCopyMessagesByUids(connection, uids, destinationFolder, callback, state);
		
		return ar;
	}
	
	/**
	*   Copies set of messages, specified by set of message info objects, to a folder specified.
	*
	* 	@param messageInfos			IMAP message informations
	*	@param destinationFolder 	name of destination folder
	**/
	public final IAsyncResult beginCopyMessages(Iterable<ImapMessageInfo> messageInfos, String destinationFolder)
	{
		return beginCopyMessages((IConnection)null, messageInfos, destinationFolder, null, null);
	}
	
	/**
	*   Copies set of messages, specified by set of message info objects, to a folder specified.
	*
	* 	@param messageInfos			IMAP message informations
	* 	@param destinationFolder 	name of destination folder
	* 	@param callback				AsyncCallback delegate that is invoked when the operation completes.
	*
	**/
	public final IAsyncResult beginCopyMessages(Iterable<ImapMessageInfo> messageInfos, String destinationFolder, AsyncCallback callback)
	{
		return beginCopyMessages((IConnection)null, messageInfos, destinationFolder, callback, null);
	}
	
	/**
	*   Copies set of messages, specified by set of message info objects, to a folder specified.
	*
	* 	@param messageInfos			IMAP message informations
	* 	@param destinationFolder 	name of destination folder
	* 	@param callback				AsyncCallback delegate that is invoked when the operation completes.
	* 	@param state				A user-defined object that qualifies or contains information about an asynchronous operation.
	*
	**/
	public final IAsyncResult beginCopyMessages(Iterable<ImapMessageInfo> messageInfos, String destinationFolder, AsyncCallback callback, Object state)
	{
		return beginCopyMessages((IConnection)null,messageInfos, destinationFolder, callback, state);
	}
	
	/**
	*   Ends an asynchronous messages copying operation.
	*
	* 	@param asyncResult		An IAsyncResult that stores state of the operation.
	*
	**/
	public final void endCopyMessages(IAsyncResult asyncResult)
	{
		endOperation(asyncResult);
	}

    /**
     * Copies messages from server (in the range specified) to a folder given.
     * 
     * @param connection 
     *  IConnection implementation
     * @param startSequence 
     *  first message sequence number
     * @param endSequence 
     *  last message sequence number
     * @param folderName 
     *  target folder name on the IMAP server
    */
    public final void copyMessages(IConnection connection, int startSequence, int endSequence, String folderName)
    {
        endCopyMessages(beginCopyMessages(connection, startSequence, endSequence, folderName, null, null));
    }

    /**
     * Copies messages from server (in the range specified) to a folder given.
     * 
     * @param connection 
     *  IConnection implementation
     * @param startUid 
     *  first message unique id
     * @param endUid 
     *  last message unique id
     * @param folderName 
     *  target folder name on the IMAP server
    */
    public final void copyMessages(IConnection connection, String startUid, String endUid, String folderName)
    {
        endCopyMessages(beginCopyMessages(connection, startUid, endUid, folderName, null, null));
    }

    /**
     * Copies messages given by their sequence numbers to a folder given.
     * The commitDeletions argument is not used.
     * 
     * @param sequenceSet 
     *  sequence numbers of the messages
     * @param folderName 
     *  target folder name on the IMAP server
     * @param commitDeletions 
     *  not used
    */
    public final void copyMessagesBySequences(Iterable<Integer> sequenceSet, String folderName, boolean commitDeletions)
    {
        endCopyMessages(beginCopyMessagesBySequences(null, sequenceSet, folderName, null, null));
    }

    /**
     * Copies messages given by their sequence numbers to a folder given.
     * 
     * @param connection 
     *  IConnection implementation
     * @param sequenceSet 
     *  sequence numbers of the messages
     * @param folderName 
     *  target folder name on the IMAP server
    */
    public final void copyMessagesBySequences(IConnection connection, Iterable<Integer> sequenceSet, String folderName)
    {
        endCopyMessages(beginCopyMessagesBySequences(connection, sequenceSet, folderName, null, null));
    }

    /**
     * Copies messages given by their sequence numbers to a folder given.
     * 
     * @param sequenceSet 
     *  sequence numbers of the messages
     * @param folderName 
     *  target folder name on the IMAP server
    */
    public final void copyMessagesBySequences(Iterable<Integer> sequenceSet, String folderName)
    {
        endCopyMessages(beginCopyMessagesBySequences(null, sequenceSet, folderName, null, null));
    }

    /**
     * Copies messages given by their unique ids to a folder given.
     * 
     * @param connection 
     *  IConnection implementation
     * @param uidSet 
     *  unique ids of the messages
     * @param folderName 
     *  target folder name on the IMAP server
    */
    public final void copyMessagesByUids(IConnection connection, Iterable<String> uidSet, String folderName)
    {
        endCopyMessages(beginCopyMessagesByUids(connection, uidSet, folderName, null, null));
    }

    /**
     * Copies messages given by their unique ids to a folder given.
     * 
     * @param uidSet 
     *  unique ids of the messages
     * @param folderName 
     *  target folder name on the IMAP server
    */
    public final void copyMessagesByUids(Iterable<String> uidSet, String folderName)
    {
        endCopyMessages(beginCopyMessagesByUids(null, uidSet, folderName, null, null));
    }

    /**
     * Copies a specific set of messages from server to a folder given.
     * 
     * @param connection 
     *  IConnection implementation
     * @param messageInfoSet 
     *  Set of imap messages infos
     * @param folderName 
     *  target folder name on the IMAP server
    */
    public final void copyMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, String folderName)
    {
        endCopyMessages(beginCopyMessages(connection, messageInfoSet, folderName, null, null));
    }
    
	/**
     * Copies messages from server (in the range specified) to a folder given.
     * 
     * @param startSequence 
     *  first message sequence number
     * @param endSequence 
     *  last message sequence number
     * @param folderName 
     *  target folder name on the IMAP server
    */
    public final void copyMessages(int startSequence, int endSequence, String folderName)
    {
        endCopyMessages(beginCopyMessages(null, startSequence, endSequence, folderName, null, null));
    }
    
    /**
     * Copies messages from server (in the range specified) to a folder given.
     * 
     * @param startUid 
     *  first message unique id
     * @param endUid 
     *  last message unique id
     * @param folderName 
     *  target folder name on the IMAP server
    */
    public final void copyMessages(String startUid, String endUid, String folderName)
    {
        endCopyMessages(beginCopyMessages(null, startUid, endUid, folderName, null, null));
    }
    
    /**
     * Copies a specific set of messages from server to a folder given.
     * 
     * @param messageInfoSet 
     *  Set of imap messages infos
     * @param folderName 
     *  target folder name on the IMAP server
    */
    public final void copyMessages(Iterable<ImapMessageInfo> messageInfoSet, String folderName)
    {
        endCopyMessages(beginCopyMessages(null, messageInfoSet, folderName, null, null));
    }

    /**
     * Starts the create folder operation
     * 
     * @param connection 
     *  IConnection implementation
     * @param folderName 
     *  New Folder to create.
     * @return Returns IAsyncResult.
    */
    public final IAsyncResult beginCreateFolder(IConnection connection, String folderName)
    {
        return beginCreateFolder(connection, folderName, null, null);
    }

    /**
     * Starts the create folder operation
     * 
     * @param connection 
     *  IConnection implementation
     * @param folderName 
     *  New Folder to create.
     * @param callback 
     *  AsyncCallback
     * @return Returns IAsyncResult.
    */
    public final IAsyncResult beginCreateFolder(IConnection connection, String folderName, AsyncCallback callback)
    {
        return beginCreateFolder(connection, folderName, callback, null);
    }
    
    /**
     * Starts the create folder operation
     * 
     * @param connection 
     *  IConnection implementation
     * @param folderName 
     *  New Folder to create.
     * @param callback 
     *  AsyncCallback
     * @param state 
     *  Object
     * @return Returns IAsyncResult.
    */
    public final IAsyncResult beginCreateFolder(IConnection connection, String folderName, AsyncCallback callback, Object state)
    {
        if (StringHelper.isNullOrEmpty(folderName))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        CreateFolderOperation createFolderOperation;
        if (connection == null)
        {
            createFolderOperation = new CreateFolderOperation(this, folderName);
        }
        else
        {
            createFolderOperation = new CreateFolderOperation(connection, folderName);
        }

        return createFolderOperation.start(callback, state);
    }

    /**
     * Starts the create folder operation
     * 
     * @param folderName 
     *  New Folder to create.
     * @return Returns the IAsyncResult.
    */
    public final IAsyncResult beginCreateFolder(String folderName)
    {
        return beginCreateFolder(null, folderName, null, null);
    }

    /**
     * Starts the create folder operation
     * 
     * @param folderName 
     *  New Folder to create.
     * @param callback 
     *  AsyncCallback
     * @return Returns the IAsyncResult.
    */
    public final IAsyncResult beginCreateFolder(String folderName, AsyncCallback callback)
    {
        return beginCreateFolder(null, folderName, callback, null);
    }
    
    /**
     * Starts the create folder operation
     * 
     * @param folderName 
     *  New Folder to create.
     * @param callback 
     *  AsyncCallback
     * @param state 
     *  Object
     * @return Returns the IAsyncResult.
    */
    public final IAsyncResult beginCreateFolder(String folderName, AsyncCallback callback, Object state)
    {
        return beginCreateFolder(null, folderName, callback, state);
    }
    
    /**
     * ends the create folder operation
     * 
     * @param asyncResult 
     *  asyncResult
    */
    public final void endCreateFolder(IAsyncResult asyncResult)
    {
        endOperation(asyncResult);
    }
    
    /**
     * Create folder operation
     * 
     * @param connection 
     *  IConnection implementation
     * @param folderName 
     *  New Folder to create.
    */
    public final void createFolder(IConnection connection, String folderName)
    {
        this.endCreateFolder(this.beginCreateFolder(connection, folderName, null, null));
    }
    
    /**
     * Create folder operation
     * 
     * @param folderName 
     *  New Folder to create.
    */
    public final void createFolder(String folderName)
    {
        this.createFolder(null, folderName);
    }
    
	private int maxSequenceNumber = 0x3FFFFFFF;
	private boolean autoCommit = true;
	private boolean supportOldServer = false;
	private ImapSession session;
	private static final String protocolName = StringDecoder.decode(new byte[]{});
	
	/**
	 * Constructor.
	*/
	public ImapClient()
	{
		super(protocolName);
	}
	
    /**
     * C-tor
     *
     * @param host
     *            - specifies the Imap server host
    */
    public ImapClient(String host)
    {
        super(protocolName, host, 143);
    }
    
    /**
     * C-tor
     *
     * @param host
     *            - specifies the Imap server host
     * @param securityOptions - security options
    */
    public ImapClient(String host, short securityOptions)
    {
        super(protocolName, host, 143, securityOptions);
    }
    
    /**
     * C-tor
     *
     * @param host
     *            - specifies the Imap server host
     * @param port
     *            - specifies the Imap port
    */
    public ImapClient(String host, int port)
    {
        super(protocolName, host, port);
    }
    
    /**
     * C-tor
     *
     * @param host
     *            - specifies the Imap server host
     * @param port
     *            - specifies the Imap port
     * @param securityOptions - security options
    */
    public ImapClient(String host, int port, int securityOptions)
    {
        super(protocolName, host, port, securityOptions);
    }
    
	/**
	 * Constructor
     * 
	 * @param host 
     *  Host name
	 * @param username 
     *  userName
	 * @param password 
     *  Password for authenticate username
	*/
    public ImapClient(String host, String username, String password)
    {
        super(protocolName, host, 143, username, quoteSpecialChars(password));
    }
	
    /**
     * C-tor
     * @param host
     *            - specifies the Imap server host
     * @param username
     *            - specifies the name of the login user
     * @param password
     *            - specifies the password of the login user
     * @param securityOptions - security options
    */
    public ImapClient(String host, String username, String password, int securityOptions)
    {
        super(protocolName, host, 143, username, quoteSpecialChars(password), securityOptions);
    }
    
	/**
	 * Constructor.
     * 
	 * @param host 
     *  Host name
     * @param port 
     *  Port number
	 * @param username 
     *  userName
	 * @param password 
     *  Password for authenticate username
	*/
    public ImapClient(String host, int port, String username, String password)
    {
        super(protocolName, host, port, username, quoteSpecialChars(password));
    }
    
    /**
     * C-tor
     *
     * @param host
     *            - specifies the Imap server host
     * @param port
     *            - specifies the Imap port
     * @param username
     *            - specifies the name of the login user
     * @param password
     *            - specifies the password of the login user
     * @param securityOptions - security options
    */
    public ImapClient(String host, int port, String username, String password, int securityOptions)
    {
        super(protocolName, host, port, username, quoteSpecialChars(password), securityOptions);
    }
    
    /**
     * C-tor
     *
     * @param host
     *            - specifies the Imap server host
     * @param port
     *            - specifies the Imap port
     * @param username
     *            - specifies the name of the login user
     * @param password
     *            - specifies the password of the login user
     * @param userCertificateValidationCallback 
     *  user certificate validation callback
    */
    public ImapClient(String host, int port, String username, String password,
        CertificateValidationCallback userCertificateValidationCallback)
    {
        super(protocolName, host, port, username, quoteSpecialChars(password));
        getConnectionManager().setCertificateValidationCallback(userCertificateValidationCallback);
    }

    /**
     * C-tor
     *
     * @param host
     *            - specifies the Imap server host
     * @param port
     *            - specifies the Imap port
     * @param username
     *            - specifies the name of the login user
     * @param password
     *            - specifies the password of the login user
     * @param userCertificateValidationCallback 
     *  user certificate validation callback
     * @param securityOptions - security options
    */
    public ImapClient(String host, int port, String username, String password,
        CertificateValidationCallback userCertificateValidationCallback, int securityOptions)
    {
        super(protocolName, host, port, username, quoteSpecialChars(password), securityOptions);
        getConnectionManager().setCertificateValidationCallback(userCertificateValidationCallback);
    }
    
	/**
	 * Constructor.
     * 
	 * @param host 
     *  Host name
	 * @param username 
     *  userName
	 * @param authInfo 
     *  This indicate password or accessToken based on <paramref name="useOAuth"/> value
     * @param useOAuth 
     *  If true indicates <paramref name="authInfo"/> is accessToken.If false indicates <paramref name="authInfo"/> is password
	*/
    public ImapClient(String host, String username, String authInfo, boolean useOAuth)
    {
        super(protocolName, host, 143, username, authInfo, useOAuth);
    }

    /**
     * C-tor
     *
     * @param host
     *            - specifies the Imap server host
     * @param username
     *            - specifies the name of the login user
     * @param authInfo 
     *  This indicate password or accessToken based on <paramref name="useOAuth"/> value
     * @param useOAuth 
     *  If true indicates <paramref name="authInfo"/> is accessToken.If false indicates <paramref name="authInfo"/> is password
     * @param securityOptions - security options
    */
    public ImapClient(String host, String username, String authInfo, boolean useOAuth,
        int securityOptions)
    {
        super(protocolName, host, 143, username, authInfo, useOAuth, securityOptions);
    }

	/**
	 * Constructor.
     * 
	 * @param host 
     *  Host name
     * @param port 
     *  Port number
	 * @param username 
     *  userName
	 * @param authInfo 
     *  This indicate password or accessToken based on <paramref name="useOAuth"/> value
     * @param useOAuth 
     *  If true indicates <paramref name="authInfo"/> is accessToken.If false indicates <paramref name="authInfo"/> is password
	*/
    public ImapClient(String host, int port, String username, String authInfo, boolean useOAuth)
    {
        super(protocolName, host, port, username, authInfo, useOAuth);
    }

    /**
     * C-tor
     *
     * @param host
     *            - specifies the Imap server host
     * @param port
     *            - specifies the Imap port
     * @param username
     *            - specifies the name of the login user
     * @param authInfo 
     *  This indicate password or accessToken based on <paramref name="useOAuth"/> value
     * @param useOAuth 
     *  If true indicates <paramref name="authInfo"/> is accessToken.If false indicates <paramref name="authInfo"/> is password
     * @param securityOptions - security options
    */
    public ImapClient(String host, int port, String username, String authInfo, boolean useOAuth,
        int securityOptions)
    {
        super(protocolName, host, port, username, authInfo, useOAuth, securityOptions);
    }

	/**
	 * Constructor.
     * 
	 * @param host 
     *  Host name
	 * @param username 
     *  userName
	 * @param tokenProvider
     *   instance of the <see cref="T:com.aspose.email.ITokenProvider"/>> class to provide a valid oauth 2.0 access token
	*/
    public ImapClient(String host, String username, ITokenProvider tokenProvider)
    {
        super(protocolName, host, 143, username, tokenProvider);
    }

    /**
     * C-tor
     *
     * @param host
     *            - specifies the Imap server host
     * @param username
     *            - specifies the name of the login user
     * @param tokenProvider
     *   instance of the <see cref="T:com.aspose.email.ITokenProvider"/>> class to provide a valid oauth 2.0 access token
     * @param securityOptions - security options
    */
    public ImapClient(String host, String username, ITokenProvider tokenProvider, int securityOptions)
    {
        super(protocolName, host, 143, username, tokenProvider, securityOptions);
    }

	/**
	 * Constructor.
     * 
	 * @param host 
     *  Host name
     * @param port 
     *  Port number
	 * @param username 
     *  userName
	 * @param tokenProvider
     *   instance of the <see cref="T:com.aspose.email.ITokenProvider"/>> class to provide a valid oauth 2.0 access token
	*/
    public ImapClient(String host, int port, String username, ITokenProvider tokenProvider)
    {
        super(protocolName, host, port, username, tokenProvider);
    }

    /**
     * C-tor
     *
     * @param host
     *            - specifies the Imap server host
     * @param port
     *            - specifies the Imap port
     * @param username
     *            - specifies the name of the login user
     * @param tokenProvider
     *   instance of the <see cref="T:com.aspose.email.ITokenProvider"/>> class to provide a valid oauth 2.0 access token
     * @param securityOptions - security options
    */
    public ImapClient(String host, int port, String username, ITokenProvider tokenProvider, int securityOptions)
    {
        super(protocolName, host, port, username, tokenProvider, securityOptions);
    }

	@Override
	void initialize()
	{
		session = new ImapSession(this);
	}

	@Override
	ClientSession getConnectionManager() { return session; }
	final ImapSession getImapSession() { return session; }

	/**
     * Gets/Sets delimiter for IMAP directories path
    */
    public final String getDelimiter()
	{
        return getImapSession().getDelimiter();
    }

    public final void setDelimiter(String value)
	{
        getImapSession().setDelimiter(value);
    }

    /**
     * Gets/Sets autocommit deleted file
    */
    public final boolean getAutoCommit()
    {
        return autoCommit;
    }
    
    public final void setAutoCommit(boolean value)
    {
        autoCommit = value;
    }

    /**
     * Gets/Sets deleted file compatible with old server
    */
    public final boolean getSupportOldServer()
    {
        return supportOldServer;
    }
    
    public final void setSupportOldServer(boolean value)
    {
        supportOldServer = value;
    }

    /**
     * Gets/Sets to open folders by read-only mode.
    */
    public final boolean getReadOnly()
    {
        return getImapSession().getSelectedFolder().isReadOnly();
    }
    
    public final void setReadOnly(boolean value)
    {
        getImapSession().getSelectedFolder().setReadOnly(value);
    }
    
    // Extensions

    /**
     * Gets/Sets Google Mail Extension 1 supported by server
    */
    public final boolean getGmExt1Supported()
    {
        return getImapSession().isGmExt1Supported() != null && getImapSession().isGmExt1Supported();
    }
    
    public final void setGmExt1Supported(boolean value)
    {
        getImapSession().setGmExt1Supported(value);
    }

    /**
     * Gets supported thread algorithms of server
    */
    public final String[] getThreadAlgorithms()
    {
        return getImapSession().getThreadAlgorithms();
    }

	/**
     * Gets/Sets thread command supported by server
    */
    public final boolean getThreadSupported()
    {
        return getImapSession().isThreadSupported() != null && getImapSession().isThreadSupported();
    }
    public final void setThreadSupported(boolean value)
    {
        getImapSession().setThreadSupported(value);
    }

    /**
     * Gets/Sets sort command supported by server
    */
    public final boolean getSortSupported()
    {
        return getImapSession().isSortSupported() != null && getImapSession().isSortSupported();
    }
    
    public final void setSortSupported(boolean value)
    {
        getImapSession().setSortSupported(value);
    }

    /**
     * Gets/Sets quota command supported by server
    */
    public final boolean getQuotaSupported()
    {
        return getImapSession().isQuotaSupported() != null && getImapSession().isQuotaSupported();
    }
    
    public final void setQuotaSupported(boolean value)
    {
        getImapSession().setQuotaSupported(value);
    }

    /**
     * Gets/Sets extended list command supported by server
    */
    public final boolean getExtendedListSupported()
    {
        return getImapSession().isExtendedListSupported() != null && getImapSession().isExtendedListSupported();
    }
    
    public final void setExtendedListSupported(boolean value)
    {
        getImapSession().setExtendedListSupported(value);
    }

    /**
     * Gets/Sets special folders usage command supported by server
    */
    public final boolean getSpecialUseSupported()
    {
        return getImapSession().isSpecialUseSupported() != null && getImapSession().isSpecialUseSupported();
    }
    
    public final void setSpecialUseSupported(boolean value)
    {
        getImapSession().setSpecialUseSupported(value);
    }
    
    /**
     * Gets/Sets id command supported by server
    */
    public final boolean getIdSupported()
    {
        return getImapSession().isIdSupported() != null && getImapSession().isIdSupported();
    }
    
    public final void setIdSupported(boolean value)
    {
        getImapSession().setIdSupported(value);
    }
    
    /**
     * Gets/Sets namespace command supported by server
    */
    public final boolean getNamespaceSupported()
    {
        return getImapSession().isNamespaceSupported() != null && getImapSession().isNamespaceSupported();
    }
    
    public final void setNamespaceSupported(boolean value)
    {
        getImapSession().setNamespaceSupported(value);
    }
    
    /**
     * Gets/Sets UNSELECT command supported by server
    */
    public final boolean getUnselectSupported()
    {
        return getImapSession().isUnselectSupported() != null && getImapSession().isUnselectSupported();
    }
    
    public final void setUnselectSupported(boolean value)
    {
        getImapSession().setUnselectSupported(value);
    }

    /**
     * Gets/Sets Sasl-IR supported by server
    */
    public final boolean getSaslIrSupported()
    {
        return getImapSession().isSaslIrSupported() != null && getImapSession().isSaslIrSupported();
    }
    
    public final void setSaslIrSupported(boolean value)
    {
        getImapSession().setSaslIrSupported(value);
    }

    /**
     * Gets/Sets Move supported by server
    */
    public final boolean getMoveSupported()
    {
        return getImapSession().isMoveSupported() != null && getImapSession().isMoveSupported();
    }
    
    public final void setMoveSupported(boolean value)
    {
        getImapSession().setMoveSupported(value);
    }

    /**
     * Gets/Sets CONDSTORE supported by server
    */
    public final boolean getCondstoreSupported()
    {
        return getImapSession().isCondstoreSupported() != null && getImapSession().isCondstoreSupported();
    }
    
    public final void setCondstoreSupported(boolean value)
    {
        getImapSession().setCondstoreSupported(value);
    }

    /**
     * Gets/Sets QRESYNC supported by server
    */
    public final boolean getQresyncSupported()
    {
        return getImapSession().isQresyncSupported() != null && getImapSession().isQresyncSupported();
    }
    
    public final void setQresyncSupported(boolean value)
    {
        getImapSession().setQresyncSupported(value);
    }
    
    /**
     * Gets/Sets ANNOTATE supported by server
    */
    public final boolean getAnnotateSupported()
    {
        return getImapSession().isAnnotateSupported() != null && getImapSession().isAnnotateSupported();
    }
    
    public final void setAnnotateSupported(boolean value)
    {
        getImapSession().setAnnotateSupported(value);
    }

    /**
     * Gets/Sets UIDPLUS supported by server
    */
    public final boolean getUidPlusSupported()
    {
        return getImapSession().isUidPlusSupported() != null && getImapSession().isUidPlusSupported();
    }
    
    public final void setUidPlusSupported(boolean value)
    {
        getImapSession().setUidPlusSupported(value);
    }

    /**
     * Gets/Sets ENABLE supported by server
    */
    public final boolean getEnableSupported()
    {
        return getImapSession().isEnableSupported() != null && getImapSession().isEnableSupported();
    }
    
    public final void setEnableSupported(boolean value)
    {
        getImapSession().setEnableSupported(value);
    }
    
    /**
     * Gets/Sets CHILDREN supported by server
    */
    public final boolean getChildrenSupported()
    {
        return getImapSession().isChildrenSupported() != null && getImapSession().isChildrenSupported();
    }
    
    public final void setChildrenSupported(boolean value)
    {
        getImapSession().setChildrenSupported(value);
    }

    /**
     * Gets/Sets ESEARCH supported by server
    */
    public final boolean getESearchSupported()
    {
        return getImapSession().isESearchSupported() != null && getImapSession().isESearchSupported();
    }

    public final void setESearchSupported(boolean value)
    {
        getImapSession().setESearchSupported(value);
    }

	/**
     * Gets/Sets COMPRESS supported by server
    */
    public final boolean getCompressSupported()
    {
        return getImapSession().isCompressSupported() != null && getImapSession().isCompressSupported();
    }
    
    public final void setCompressSupported(boolean value)
    {
        getImapSession().setCompressSupported(value);
    }

	/**
     * Gets compression supported by server
    */
    public final int getServerSupportedCompression()
    {
        return getImapSession().getServerSupportedCompression();
    }

	/**
	 * It indicates whether ID command should be sent automatically after logging into the server. 
	*/
	public final boolean getExchangeIdAutomatically()
    {
        return getImapSession().isExchangeIdAutomatically();
    }
    
    public final void setExchangeIdAutomatically(boolean value)
    {
        getImapSession().setExchangeIdAutomatically(value);
    }

	/**
	 *  Provides the client identification information.
	*/
	public final ImapIdentificationInfo getClientIdentificationInfo()
    {
        return getImapSession().getClientIdentificationInfo();
    }

    public final void setClientIdentificationInfo(ImapIdentificationInfo value)
    {
        getImapSession().setClientIdentificationInfo(value);
    }

	/**
	 *  Provides the server identification information.
	*/
	public final ImapIdentificationInfo getServerIdentificationInfo()
    {
        return getImapSession().getServerIdentificationInfo();
    }

	/**
     * Gets the mailbox info.
    */
    public final ImapMailboxInfo getMailboxInfo()
    {
        return getImapSession().getMailboxInfo();
    }
    
    @Override
    public int getDefaultPort()
    {
        return 143;
    }
    
	/**
     * Special name of IMAP inbox folder
    */
    public static String getDefaultFolder()
    {
        return ImapSession.getDefaultFolder();
    }
    
    public static void setDefaultFolder(String value)
    {
        ImapSession.setDefaultFolder(value);
    }
    
    /**
     * Gets/Sets current folder.
    */
    public final ImapFolderInfo getCurrentFolder()
    {
        return getImapSession().getSelectedFolder().getCurrentFolder();
    }
    
    public final void setCurrentFolder(ImapFolderInfo value)
    {
        getImapSession().getSelectedFolder().setCurrentFolder(value);
    }

    /**
     * Gets/Sets allowed authentication mechanisms
    */
    public final long getAllowedAuthentication()
    {
        return getImapSession().getAllowedAuthentication();
    }

    public final void setAllowedAuthentication(long value)
    {
        getImapSession().setAllowedAuthentication(value);
    }

    /**
     * Gets/Sets credentials encoding
    */
    public final String getCredentialsEncoding()
    {
        return getImapSession().getCredentialsEncoding();
    }
    
    public final void setCredentialsEncoding(String value)
    {
        getImapSession().setCredentialsEncoding(value);
    }

    /**
     * Gets supported authentication method by server
    */
    public final long getSupportedAuthentication()
    {
        return getImapSession().getSupportedAuthentication();
    }

    // Commits the command of a finished operation when auto commit is on
    @Override 
    void handleEvent(Object sender, OperationResult operationResult)
    {
        ImapCommandRunner runner = (ImapCommandRunner)operationResult.getValue();
        if (this.getAutoCommit() && runner.getCommand() != null)
        {
        	CommitOperation commitOp = new CommitOperation(runner, false);
        	commitOp.run();
        }
    }

	/**
	 * Disposes this object
	*/
	@Override
	public void dispose()
	{
		stopMonitoring();
		super.dispose();
	}

    /**
     * Starts the delete folder operation.
     * 
     * @param connection 
     *  IConnection implementation
     * @param folderName 
     *  Name of the folder to delete.
     * @return
     * 
     * IAsyncResult
    */
    public final IAsyncResult beginDeleteFolder(IConnection connection, String folderName)
    {
        return beginDeleteFolder(connection, folderName, null, null);
    }

    /**
     * Starts the delete folder operation.
     * 
     * @param connection 
     *  IConnection implementation
     * @param folderName 
     *  Name of the folder to delete.
     * @param callback 
     *  AsyncCallback
     * @return
     * 
     * IAsyncResult
    */
    public final IAsyncResult beginDeleteFolder(IConnection connection, String folderName, AsyncCallback callback)
    {
        return beginDeleteFolder(connection, folderName, callback, null);
    }
	
    /**
     * Starts the delete folder operation.
     * 
     * @param connection 
     *  IConnection implementation
     * @param folderName 
     *  Name of the folder to delete.
     * @param callback 
     *  AsyncCallback
     * @param state 
     *  Object
     * @return
     * 
     * IAsyncResult
    */
    public final IAsyncResult beginDeleteFolder(IConnection connection, String folderName, AsyncCallback callback, Object state)
    {
        if (StringHelper.isNullOrEmpty(folderName))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        DeleteFolderOperation deleteFolderOperation;
        if (connection == null)
        {
            deleteFolderOperation = new DeleteFolderOperation(this, folderName);
        }
        else
        {
            deleteFolderOperation = new DeleteFolderOperation(connection, folderName);
        }

        return deleteFolderOperation.start(callback, state);
    }

    /**
     * Starts the delete folder operation.
     * <param name="folderName">Name of the folder to delete.</param>
     * <returns>IAsyncResult</returns>
    */
    public final IAsyncResult beginDeleteFolder(String folderName)
    {
        return beginDeleteFolder(null, folderName, null, null);
    }

    /**
     * Starts the delete folder operation.
     * <param name="folderName">Name of the folder to delete.</param>
     * <param name="callback">AsyncCallback</param>
     * <returns>IAsyncResult</returns>
    */
    public final IAsyncResult beginDeleteFolder(String folderName, AsyncCallback callback)
    {
        return beginDeleteFolder(null, folderName, callback, null);
    }
    
    /**
     * Starts the delete folder operation.
     * <param name="folderName">Name of the folder to delete.</param>
     * <param name="callback">AsyncCallback</param>
     * <param name="state">Object</param>
     * <returns>IAsyncResult</returns>
    */
    public final IAsyncResult beginDeleteFolder(String folderName, AsyncCallback callback, Object state)
    {
        return beginDeleteFolder(null, folderName, callback, state);
    }
    
    /**
     * ends the delete folder operation
     * 
     * @param asyncResult 
     *   asyncResult
    */
    public final void endDeleteFolder(IAsyncResult asyncResult)
    {
        endOperation(asyncResult);
    }
    
    /**
     * To delete folder from the server.
     * 
     * @param connection 
     *  IConnection implementation
     * @param folderName 
     *  Name of the folder to delete.
    */
    public final void deleteFolder(IConnection connection, String folderName)
    {
        this.endDeleteFolder(this.beginDeleteFolder(connection, folderName, null, null));
    }
    
    /**
     * To delete folder from the server.
     * <param name="folderName">The target folder.</param>
    */
    public final void deleteFolder(String folderName)
    {
        deleteFolder(null, folderName);
    }
    
    /**
    * Deletes the message of given uniqueId from server.
    * uniqueId - The unique id of the message.
    * commitNow - commit immediately after performing this operation(store command).
    * callback - the callback  method
    * state - current state
    */
    public final IAsyncResult beginDeleteMessage(String uniqueId, boolean commitNow)
    {
        return beginDeleteMessage(uniqueId, commitNow, null, null);
    }
    public final IAsyncResult beginDeleteMessage(String uniqueId, boolean commitNow, AsyncCallback callback)
    {
        return beginDeleteMessage(uniqueId, commitNow, callback, null);
    }
    public final IAsyncResult beginDeleteMessage(String uniqueId, boolean commitNow, AsyncCallback callback, Object state)
    {
        return beginDeleteMessage((IConnection)null, uniqueId, commitNow, callback, state);
    }
    
    /**
    * Deletes the message of given uniqueId from server.
    * <param name="connection">IConnection implementation</param>
    * <param name="uniqueId">The unique id of the message.</param>
    * <param name="commitNow">commit immediately after performing this operation(store command).</param>
    * <param name="callback">callback - the callback  method</param>
    * <param name="state">state - current state</param>
    */
    public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueId, boolean commitNow)
    {
        return beginDeleteMessage(connection, uniqueId, commitNow, null, null);
    }
    public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueId, boolean commitNow, AsyncCallback callback)
    {
        return beginDeleteMessage(connection, uniqueId, commitNow, callback, null);
    }
    public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueId, boolean commitNow, AsyncCallback callback, Object state)
    {
        return beginDeleteMessage(connection, uniqueId, 0, commitNow, callback, state);
    }

    /**
    * Deletes the message of given uniqueId from server.
    * uniqueId - The unique id of the message.
    * modificationSequence - message modification sequence
    * commitNow - commit immediately after performing this operation(store command).
    * callback - the callback  method
    * state - current state
    */
    public final IAsyncResult beginDeleteMessage(String uniqueId, long modificationSequence, boolean commitNow)
    {
        return beginDeleteMessage(uniqueId, modificationSequence, commitNow, null, null);
    }
    public final IAsyncResult beginDeleteMessage(String uniqueId, long modificationSequence, boolean commitNow, AsyncCallback callback)
    {
        return beginDeleteMessage(uniqueId, modificationSequence, commitNow, callback, null);
    }
    public final IAsyncResult beginDeleteMessage(String uniqueId, long modificationSequence, boolean commitNow, AsyncCallback callback, Object state)
    {
        return beginDeleteMessage((IConnection)null, uniqueId, modificationSequence, commitNow, callback, state);
    }
    
    /**
    * Deletes the message of given uniqueId from server.
    * <param name="connection">IConnection implementation</param>
    * <param name="uniqueId">The unique id of the message.</param>
    * <param name="modificationSequence">message modification sequence</param>
    * <param name="commitNow">commit immediately after performing this operation(store command).</param>
    * <param name="callback">callback - the callback  method</param>
    * <param name="state">state - current state</param>
    */
    public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueId, long modificationSequence, boolean commitNow)
    {
        return beginDeleteMessage(connection, uniqueId, modificationSequence, commitNow, null, null);
    }
    public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueId, long modificationSequence, boolean commitNow, AsyncCallback callback)
    {
        return beginDeleteMessage(connection, uniqueId, modificationSequence, commitNow, callback, null);
    }
    public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueId, long modificationSequence, boolean commitNow, AsyncCallback callback, Object state)
    {
        DeleteMessageOperation deleteMessageOperation;
        if (connection == null)
        {
            deleteMessageOperation = new DeleteMessageOperation(this, uniqueId, modificationSequence, commitNow);
        }
        else
        {
            deleteMessageOperation = new DeleteMessageOperation(connection, uniqueId, modificationSequence, commitNow);
        }

        return deleteMessageOperation.start(callback, state);
    }

    /**
     * Deletes the message of given uniqueId from server without committing.
     * 
     * @param connection 
     *  IConnection implementation
     * @param uniqueId 
     *  the unique id of the message.
     * @param modificationSequence 
     *  message modification sequence
     * @param callback 
     *  callback method
     * @param state 
     *  current state
    */
    public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueId, long modificationSequence)
    {
        return beginDeleteMessage(connection, uniqueId, modificationSequence, null, null);
    }
    public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueId, long modificationSequence, AsyncCallback callback)
    {
        return beginDeleteMessage(connection, uniqueId, modificationSequence, callback, null);
    }
    public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueId, long modificationSequence, AsyncCallback callback, Object state)
    {
        return beginDeleteMessage(connection, uniqueId, modificationSequence, false, callback, state);
    }

    /**
     * deletes the message of given uniqueId from server.
     * 
     * @param uniqueId 
     *  the unique id of the message.
     * @param modificationSequence 
     *  message modification sequence
     * @param callback 
     *  callback method
     * @param state 
     *  current state
     * @return
     * 
     * IAsyncResult
    */
    public final IAsyncResult beginDeleteMessage(String uniqueId, long modificationSequence, AsyncCallback callback, Object state)
    {
        return beginDeleteMessage(null, uniqueId, modificationSequence, callback, state);
    }
    
    /**
     * deletes the message of given sequence number from server.
     * 
     * @param sequenceNumber 
     *  the sequence number of the message.
     * @param modificationSequence 
     *  message modification sequence
     * @param callback 
     *  callback method
     * @param state 
     *  current state
     * @return
     * 
     * IAsyncResult
    */
    public final IAsyncResult beginDeleteMessage(int sequenceNumber, long modificationSequence, AsyncCallback callback, Object state)
    {
        return beginDeleteMessage(null, sequenceNumber, modificationSequence, callback, state);
    }

    /**
     * Deletes the message of given sequence number from server.
     * 
     * @param connection 
     *  IConnection implementation
     * @param sequenceNumber 
     *  the sequence number of the message.
     * @param modificationSequence 
     *  message modification sequence
     * @param callback 
     *  callback method
     * @param state 
     *  current state
    */
    public final IAsyncResult beginDeleteMessage(IConnection connection, int sequenceNumber, long modificationSequence)
    {
        return beginDeleteMessage(connection, sequenceNumber, modificationSequence, null, null);
    }
    public final IAsyncResult beginDeleteMessage(IConnection connection, int sequenceNumber, long modificationSequence, AsyncCallback callback)
    {
        return beginDeleteMessage(connection, sequenceNumber, modificationSequence, callback, null);
    }
    public final IAsyncResult beginDeleteMessage(IConnection connection, int sequenceNumber, long modificationSequence, AsyncCallback callback, Object state)
    {
        DeleteMessageOperation deleteMessageOperation;
        if (connection == null)
        {
            deleteMessageOperation = new DeleteMessageOperation(this, sequenceNumber, modificationSequence, false);
        }
        else
        {
            deleteMessageOperation = new DeleteMessageOperation(connection, sequenceNumber, modificationSequence, false);
        }

        return deleteMessageOperation.start(callback, state);
    }
    
    /**
     * Deletes the message of given uniqueId from server.
     * 
     * @param uniqueId 
     *  the unique id of the message.
     * @param modificationSequence 
     *  message modification sequence
    */
    public final IAsyncResult beginDeleteMessage(String uniqueId, long modificationSequence)
    {
        return beginDeleteMessage(uniqueId, modificationSequence, null, null);
    }

    /**
     * Deletes the message of given uniqueId from server.
     * 
     * @param uniqueId 
     *  the unique id of the message.
     * @param modificationSequence 
     *  message modification sequence
     * @param callback 
     *  callback method
    */
    public final IAsyncResult beginDeleteMessage(String uniqueId, long modificationSequence, AsyncCallback callback)
    {
        return beginDeleteMessage(uniqueId, modificationSequence, callback, null);
    }

    /**
     * Deletes the message of given sequence number from server.
     * 
     * @param sequenceNumber 
     *  the sequence number of the message.
     * @param modificationSequence 
     *  message modification sequence
    */
    public final IAsyncResult beginDeleteMessage(int sequenceNumber, long modificationSequence)
    {
        return beginDeleteMessage(sequenceNumber, modificationSequence, null, null);
    }

    /**
     * Deletes the message of given sequence number from server.
     * 
     * @param sequenceNumber 
     *  the sequence number of the message.
     * @param modificationSequence 
     *  message modification sequence
     * @param callback 
     *  callback method
    */
    public final IAsyncResult beginDeleteMessage(int sequenceNumber, long modificationSequence, AsyncCallback callback)
    {
        return beginDeleteMessage(sequenceNumber, modificationSequence, callback, null);
    }

    /**
     * Deletes the message of given uniqueId from server.
     * 
     * @param connection 
     *  IConnection implementation
     * @param uniqueId 
     *  the unique id of the message.
     * @param callback 
     *  callback method
     * @param state 
     *  current state
    */
    public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueId)
    {
        return beginDeleteMessage(connection, uniqueId, null, null);
    }
    public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueId, AsyncCallback callback)
    {
        return beginDeleteMessage(connection, uniqueId, callback, null);
    }
    public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueId, AsyncCallback callback, Object state)
    {
        return beginDeleteMessage(connection, uniqueId, 0, callback, state);
    }
    
    /**
     * Deletes the message of given sequence from server.
     * 
     * @param connection 
     *  IConnection implementation
     * @param sequenceNumber 
     *  the sequence number of the message.
     * @param callback 
     *  callback method
     * @param state 
     *  current state
    */
    public final IAsyncResult beginDeleteMessage(IConnection connection, int sequenceNumber)
    {
    	return beginDeleteMessage(connection, sequenceNumber, null, null);
    }
    public final IAsyncResult beginDeleteMessage(IConnection connection, int sequenceNumber, AsyncCallback callback)
    {
    	return beginDeleteMessage(connection, sequenceNumber, callback, null);
    }
    public final IAsyncResult beginDeleteMessage(IConnection connection, int sequenceNumber, AsyncCallback callback, Object state)
    {
    	return beginDeleteMessage(connection, sequenceNumber, 0, callback, state);
    }

    /**
     * deletes the message of given uniqueId from server.
     * 
     * @param uniqueId 
     *  the unique id of the message.
     * @return
     * 
     * IAsyncResult
    */
    public final IAsyncResult beginDeleteMessage(String uniqueId)
    {
        return beginDeleteMessage(uniqueId, null, null);
    }

    /**
     * deletes the message of given sequence from server.
     * 
     * @param sequenceNumber 
     *  the sequence number of the message.
     * @return
     * 
     * IAsyncResult
    */
    public final IAsyncResult beginDeleteMessage(int sequenceNumber)
    {
        return beginDeleteMessage(sequenceNumber, null, null);
    }

    /**
     * deletes the message of given uniqueId from server.
     * 
     * @param uniqueId 
     *  the unique id of the message.
     * @param callback 
     *  callback method
     * @param state 
     *  current state
     * @return
     * 
     * IAsyncResult
    */
    public final IAsyncResult beginDeleteMessage(String uniqueId, AsyncCallback callback)
    {
        return beginDeleteMessage(uniqueId, callback, null);
    }
    public final IAsyncResult beginDeleteMessage(String uniqueId, AsyncCallback callback, Object state)
    {
        return beginDeleteMessage((IConnection)null, uniqueId, callback, state);
    }
    
    /**
     * deletes the message of given sequence from server.
     * 
     * @param sequenceNumber 
     *  the sequence number of the message.
     * @param callback 
     *  callback method
     * @param state 
     *  current state
     * @return
     * 
     * IAsyncResult
    */
    public final IAsyncResult beginDeleteMessage(int sequenceNumber, AsyncCallback callback)
    {
        return beginDeleteMessage(sequenceNumber, callback, null);
    }
    public final IAsyncResult beginDeleteMessage(int sequenceNumber, AsyncCallback callback, Object state)
    {
        return beginDeleteMessage((IConnection)null, sequenceNumber, callback, state);
    }
    
    /**
     * Ends the delete message operation.
     * 
     * @param asyncResult 
     *  IAsyncResult
    */
    public final void endDeleteMessage(IAsyncResult asyncResult)
    {
        endOperation(asyncResult);
    }

	//
	// Summary: Deletes the specified message from the server.
	// Parameter connection: The connection to use.
	public final void deleteMessage(IConnection connection, int sequenceNumber)
	{
		endDeleteMessage(beginDeleteMessage(connection, sequenceNumber));
	}

	//
	// Summary: Deletes the specified message from the server.
	// Parameter connection: The connection to use.
	// Parameter uniqueId: The unique ID of the message which is to be deleted.
	public final void deleteMessage(IConnection connection, String uniqueId)
	{
		endDeleteMessage(beginDeleteMessage(connection, uniqueId));
	}

	//
	// Summary: Deletes the specified message from the server.
	public final void deleteMessage(int sequenceNumber)
	{
		endDeleteMessage(beginDeleteMessage(sequenceNumber));
	}

	//
	// Summary: Deletes the specified message from the server.
	// Parameter uniqueId: The unique ID of the message which is to be deleted.
	public final void deleteMessage(String uniqueId)
	{
		endDeleteMessage(beginDeleteMessage(uniqueId));
	}

	//
	// Summary: Deletes the specified message from the server.
	// Parameter connection: The connection to use.
	public final void deleteMessage(IConnection connection, int sequenceNumber, long modificationSequence)
	{
		endDeleteMessage(beginDeleteMessage(connection, sequenceNumber, modificationSequence));
	}

	//
	// Summary: Deletes the specified message from the server.
	// Parameter connection: The connection to use.
	// Parameter uniqueId: The unique ID of the message which is to be deleted.
	public final void deleteMessage(IConnection connection, String uniqueId, long modificationSequence)
	{
		endDeleteMessage(beginDeleteMessage(connection, uniqueId, modificationSequence));
	}

	//
	// Summary: Deletes the specified message from the server.
	public final void deleteMessage(int sequenceNumber, long modificationSequence)
	{
		endDeleteMessage(beginDeleteMessage(sequenceNumber, modificationSequence));
	}

	//
	// Summary: Deletes the specified message from the server.
	// Parameter uniqueId: The unique ID of the message which is to be deleted.
	public final void deleteMessage(String uniqueId, long modificationSequence)
	{
		endDeleteMessage(beginDeleteMessage(uniqueId, modificationSequence));
	}

	//
	// Summary: Deletes the specified message from the server.
	// Parameter commitNow: Indicate whether to commit the changes when the operation completes.
	public final void deleteMessage(String uniqueId, boolean commitNow)
	{
		endDeleteMessage(beginDeleteMessage(uniqueId, commitNow));
	}

	//
	// Summary: Deletes the specified message from the server.
	// Parameter connection: The connection to use.
	// Parameter uniqueId: The unique ID of the message which is to be deleted.
	// Parameter commitNow: Indicate whether to commit the changes when the operation completes.
	public final void deleteMessage(IConnection connection, String uniqueId, boolean commitNow)
	{
		endDeleteMessage(beginDeleteMessage(connection, uniqueId, commitNow));
	}

	//
	// Summary: Deletes the specified message from the server.
	// Parameter uniqueId: The unique ID of the message which is to be deleted.
	// Parameter commitNow: Indicate whether to commit the changes when the operation completes.
	public final void deleteMessage(String uniqueId, long modificationSequence, boolean commitNow)
	{
		endDeleteMessage(beginDeleteMessage(uniqueId, modificationSequence, commitNow));
	}

	//
	// Summary: Deletes the specified message from the server.
	// Parameter connection: The connection to use.
	// Parameter uniqueId: The unique ID of the message which is to be deleted.
	// Parameter commitNow: Indicate whether to commit the changes when the operation completes.
	public final void deleteMessage(IConnection connection, String uniqueId, long modificationSequence, boolean commitNow)
	{
		endDeleteMessage(beginDeleteMessage(connection, uniqueId, modificationSequence, commitNow, null, null));
	}

	//
	// Summary: Begin delete messages from folder.
	// Parameter startUid: UID of the first message to be deleted.
	// Parameter endUid: UID of the last message to be deleted.
	public final IAsyncResult beginDeleteMessages(String startUid, String endUid, boolean commitNow)
	{
		return beginDeleteMessages((IConnection)null, startUid, endUid, 0, commitNow, null, null);
	}

	//
	// Summary: Begin delete messages from folder.
	// Parameter startUid: UID of the first message to be deleted.
	// Parameter endUid: UID of the last message to be deleted.
	public final IAsyncResult beginDeleteMessages(String startUid, String endUid, boolean commitNow, AsyncCallback callback)
	{
		return beginDeleteMessages((IConnection)null, startUid, endUid, 0, commitNow, callback, null);
	}

	//
	// Summary: Begin delete messages from folder.
	// Parameter startUid: UID of the first message to be deleted.
	// Parameter endUid: UID of the last message to be deleted.
	public final IAsyncResult beginDeleteMessages(String startUid, String endUid, boolean commitNow, AsyncCallback callback, Object state)
	{
		return beginDeleteMessages((IConnection)null, startUid, endUid, 0, commitNow, callback, state);
	}

	//
	// Summary: Begin delete messages from folder.
	public final IAsyncResult beginDeleteMessages(IConnection connection, String startUid, String endUid, boolean commitNow)
	{
		return beginDeleteMessages(connection, startUid, endUid, 0, commitNow, null, null);
	}

	//
	// Summary: Begin delete messages from folder.
	public final IAsyncResult beginDeleteMessages(IConnection connection, String startUid, String endUid, boolean commitNow, AsyncCallback callback)
	{
		return beginDeleteMessages(connection, startUid, endUid, 0, commitNow, callback, null);
	}

	//
	// Summary: Begin delete messages from folder.
	public final IAsyncResult beginDeleteMessages(IConnection connection, String startUid, String endUid, boolean commitNow, AsyncCallback callback, Object state)
	{
		return beginDeleteMessages(connection, startUid, endUid, 0, commitNow, callback, state);
	}

	//
	// Summary: Begin delete messages from folder.
	// Parameter startUid: Beginning UID.
	// Parameter endUid: Ending UID.
	public final IAsyncResult beginDeleteMessages(String startUid, String endUid, long modificationSequence, boolean commitNow)
	{
		return beginDeleteMessages((IConnection)null, startUid, endUid, modificationSequence, commitNow, null, null);
	}

	//
	// Summary: Begin delete messages from folder.
	// Parameter startUid: Beginning UID.
	// Parameter endUid: Ending UID.
	// Parameter callback: AsyncCallback.
	public final IAsyncResult beginDeleteMessages(String startUid, String endUid, long modificationSequence, boolean commitNow, AsyncCallback callback)
	{
		return beginDeleteMessages((IConnection)null, startUid, endUid, modificationSequence, commitNow, callback, null);
	}

	//
	// Summary: Begin delete messages from folder.
	// Parameter startUid: Beginning UID.
	// Parameter endUid: Ending UID.
	// Parameter callback: AsyncCallback.
	// Parameter state: User specific parameter.
	public final IAsyncResult beginDeleteMessages(String startUid, String endUid, long modificationSequence, boolean commitNow, AsyncCallback callback, Object state)
	{
		return beginDeleteMessages((IConnection)null, startUid, endUid, modificationSequence, commitNow, callback, state);
	}

	//
	// Summary: Begin delete messages from folder.
	// Parameter startUid: Beginning UID.
	// Parameter endUid: Ending UID.
	public final IAsyncResult beginDeleteMessages(IConnection connection, String startUid, String endUid, long modificationSequence, boolean commitNow)
	{
		return beginDeleteMessages(connection, startUid, endUid, modificationSequence, commitNow, null, null);
	}

	//
	// Summary: Begin delete messages from folder.
	// Parameter startUid: Beginning UID.
	// Parameter endUid: Ending UID.
	// Parameter callback: AsyncCallback.
	public final IAsyncResult beginDeleteMessages(IConnection connection, String startUid, String endUid, long modificationSequence, boolean commitNow, AsyncCallback callback)
	{
		return beginDeleteMessages(connection, startUid, endUid, modificationSequence, commitNow, callback, null);
	}

	//
	// Summary: Begin delete messages from folder.
	// Parameter startUid: Beginning UID.
	// Parameter endUid: Ending UID.
	// Parameter callback: AsyncCallback.
	// Parameter state: User specific parameter.
	public final IAsyncResult beginDeleteMessages(IConnection connection, String startUid, String endUid, long modificationSequence, boolean commitNow, AsyncCallback callback, Object state)
	{
		DeleteMessageOperation deleteOperation = null;

		if (connection == null)
		{
			deleteOperation = new DeleteMessageOperation(this, startUid, endUid, modificationSequence, commitNow);
		}
		else
		{
			deleteOperation = new DeleteMessageOperation(connection, startUid, endUid, modificationSequence, commitNow);
		}

		return deleteOperation.beginExecute(callback, state);
	}

	//
	// Summary: Begin delete messages from folder.
	// Parameter startUid: Beginning UID.
	// Parameter endUid: Ending UID.
	public final IAsyncResult beginDeleteMessages(IConnection connection, String startUid, String endUid, long modificationSequence)
	{
		return beginDeleteMessages(connection, startUid, endUid, modificationSequence, null, null);
	}

	//
	// Summary: Begin delete messages from folder.
	// Parameter startUid: Beginning UID.
	// Parameter endUid: Ending UID.
	// Parameter callback: AsyncCallback.
	public final IAsyncResult beginDeleteMessages(IConnection connection, String startUid, String endUid, long modificationSequence, AsyncCallback callback)
	{
		return beginDeleteMessages(connection, startUid, endUid, modificationSequence, callback, null);
	}

	//
	// Summary: Begin delete messages from folder.
	// Parameter startUid: Beginning UID.
	// Parameter endUid: Ending UID.
	// Parameter callback: AsyncCallback.
	// Parameter state: User specific parameter.
	public final IAsyncResult beginDeleteMessages(IConnection connection, String startUid, String endUid, long modificationSequence, AsyncCallback callback, Object state)
	{
		return beginDeleteMessages(connection, startUid, endUid, modificationSequence, false, callback, state);
	}

	//
	// Summary: Begin delete messages from folder.
	public final IAsyncResult beginDeleteMessages(IConnection connection, int startSequence, int endSequence, long modificationSequence)
	{
		return beginDeleteMessages(connection, startSequence, endSequence, modificationSequence, null, null);
	}

	//
	// Summary: Begin delete messages from folder.
	// Parameter callback: AsyncCallback.
	public final IAsyncResult beginDeleteMessages(IConnection connection, int startSequence, int endSequence, long modificationSequence, AsyncCallback callback)
	{
		return beginDeleteMessages(connection, startSequence, endSequence, modificationSequence, callback, null);
	}

	//
	// Summary: Begin delete messages from folder.
	// Parameter callback: AsyncCallback.
	// Parameter state: User specific parameter.
	public final IAsyncResult beginDeleteMessages(IConnection connection, int startSequence, int endSequence, long modificationSequence, AsyncCallback callback, Object state)
	{
		DeleteMessageOperation deleteOperation = null;

		if (connection == null)
		{
			deleteOperation = new DeleteMessageOperation(this, startSequence, endSequence, modificationSequence, false);
		}
		else
		{
			deleteOperation = new DeleteMessageOperation(connection, startSequence, endSequence, modificationSequence, false);
		}

		return deleteOperation.beginExecute(callback, state);
	}

	//
	// Summary: Begin delete messages from folder.
	// Parameter startUid: Beginning UID.
	// Parameter endUid: Ending UID.
	public final IAsyncResult beginDeleteMessages(String startUid, String endUid, long modificationSequence)
	{
		return beginDeleteMessages(startUid, endUid, modificationSequence, null, null);
	}

	//
	// Summary: Begin delete messages from folder.
	// Parameter startUid: Beginning UID.
	// Parameter endUid: Ending UID.
	// Parameter callback: AsyncCallback.
	public final IAsyncResult beginDeleteMessages(String startUid, String endUid, long modificationSequence, AsyncCallback callback)
	{
		return beginDeleteMessages(startUid, endUid, modificationSequence, callback, null);
	}

	//
	// Summary: Begin delete messages from folder.
	// Parameter startUid: Beginning UID.
	// Parameter endUid: Ending UID.
	// Parameter callback: AsyncCallback.
	// Parameter state: User specific parameter.
	public final IAsyncResult beginDeleteMessages(String startUid, String endUid, long modificationSequence, AsyncCallback callback, Object state)
	{
		return beginDeleteMessages(null, startUid, endUid, modificationSequence, callback, state);
	}

	//
	// Summary: Begin delete messages from folder.
	public final IAsyncResult beginDeleteMessages(int startSequence, int endSequence, long modificationSequence)
	{
		return beginDeleteMessages(startSequence, endSequence, modificationSequence, null, null);
	}

	//
	// Summary: Begin delete messages from folder.
	// Parameter callback: AsyncCallback.
	public final IAsyncResult beginDeleteMessages(int startSequence, int endSequence, long modificationSequence, AsyncCallback callback)
	{
		return beginDeleteMessages(startSequence, endSequence, modificationSequence, callback, null);
	}

	//
	// Summary: Begin delete messages from folder.
	// Parameter callback: AsyncCallback.
	// Parameter state: User specific parameter.
	public final IAsyncResult beginDeleteMessages(int startSequence, int endSequence, long modificationSequence, AsyncCallback callback, Object state)
	{
		return beginDeleteMessages(null, startSequence, endSequence, modificationSequence, callback, state);
	}

	//
	// Summary: Begin delete messages from folder.
	public final IAsyncResult beginDeleteMessages(IConnection connection, String startUid, String endUid)
	{
		return beginDeleteMessages(connection, startUid, endUid, null, null);
	}

	//
	// Summary: Begin delete messages from folder.
	public final IAsyncResult beginDeleteMessages(IConnection connection, String startUid, String endUid, AsyncCallback callback)
	{
		return beginDeleteMessages(connection, startUid, endUid, callback, null);
	}

	//
	// Summary: Begin delete messages from folder.
	public final IAsyncResult beginDeleteMessages(IConnection connection, String startUid, String endUid, AsyncCallback callback, Object state)
	{
		return beginDeleteMessages(connection, startUid, endUid, 0, callback, state);
	}

	//
	// Summary: Begin delete messages from folder.
	public final IAsyncResult beginDeleteMessages(IConnection connection, int startSequence, int endSequence)
	{
		return beginDeleteMessages(connection, startSequence, endSequence, null, null);
	}

	//
	// Summary: Begin delete messages from folder.
	public final IAsyncResult beginDeleteMessages(IConnection connection, int startSequence, int endSequence, AsyncCallback callback)
	{
		return beginDeleteMessages(connection, startSequence, endSequence, callback, null);
	}

	//
	// Summary: Begin delete messages from folder.
	public final IAsyncResult beginDeleteMessages(IConnection connection, int startSequence, int endSequence, AsyncCallback callback, Object state)
	{
		return beginDeleteMessages(connection, startSequence, endSequence, 0, callback, state);
	}

	//
	// Summary: Begin delete messages from folder.
	public final IAsyncResult beginDeleteMessages(String startUid, String endUid)
	{
		return beginDeleteMessages(null, startUid, endUid, null, null);
	}

	//
	// Summary: Begin delete messages from folder.
	public final IAsyncResult beginDeleteMessages(String startUid, String endUid, AsyncCallback callback)
	{
		return beginDeleteMessages(null, startUid, endUid, callback, null);
	}

	//
	// Summary: Begin delete messages from folder.
	public final IAsyncResult beginDeleteMessages(String startUid, String endUid, AsyncCallback callback, Object state)
	{
		return beginDeleteMessages(null, startUid, endUid, callback, state);
	}

	//
	// Summary: Begin delete messages from folder.
	public final IAsyncResult beginDeleteMessages(int startSequence, int endSequence)
	{
		return beginDeleteMessages(null, startSequence, endSequence, null, null);
	}

	//
	// Summary: Begin delete messages from folder.
	public final IAsyncResult beginDeleteMessages(int startSequence, int endSequence, AsyncCallback callback)
	{
		return beginDeleteMessages(null, startSequence, endSequence, callback, null);
	}

	//
	// Summary: Begin delete messages from folder.
	public final IAsyncResult beginDeleteMessages(int startSequence, int endSequence, AsyncCallback callback, Object state)
	{
		return beginDeleteMessages(null, startSequence, endSequence, callback, state);
	}

	//
	// Summary: Begin delete messages from folder.
	// Parameter messageInfoSet: A collection containing messages information classes of message to be deleted.
	public final IAsyncResult beginDeleteMessages(Iterable<ImapMessageInfo> messageInfoSet, long modificationSequence)
	{
		return beginDeleteMessages(messageInfoSet, modificationSequence, null, null);
	}

	//
	// Summary: Begin delete messages from folder.
	// Parameter messageInfoSet: A collection containing messages information classes of message to be deleted.
	public final IAsyncResult beginDeleteMessages(Iterable<ImapMessageInfo> messageInfoSet, long modificationSequence, AsyncCallback callback)
	{
		return beginDeleteMessages(messageInfoSet, modificationSequence, callback, null);
	}

	//
	// Summary: Begin delete messages from folder.
	// Parameter messageInfoSet: A collection containing messages information classes of message to be deleted.
	public final IAsyncResult beginDeleteMessages(Iterable<ImapMessageInfo> messageInfoSet, long modificationSequence, AsyncCallback callback, Object state)
	{
		return beginDeleteMessages(null, messageInfoSet, modificationSequence, callback, state);
	}

	//
	// Summary: Begin delete messages from folder.
	// Parameter messageInfoSet: A collection containing messages information classes of message to be deleted.
	public final IAsyncResult beginDeleteMessages(Iterable<ImapMessageInfo> messageInfoSet)
	{
		return beginDeleteMessages(null, messageInfoSet, null, null);
	}

	//
	// Summary: Begin delete messages from folder.
	// Parameter messageInfoSet: A collection containing messages information classes of message to be deleted.
	public final IAsyncResult beginDeleteMessages(Iterable<ImapMessageInfo> messageInfoSet, AsyncCallback callback)
	{
		return beginDeleteMessages(null, messageInfoSet, callback, null);
	}

	//
	// Summary: Begin delete messages from folder.
	// Parameter messageInfoSet: A collection containing messages information classes of message to be deleted.
	public final IAsyncResult beginDeleteMessages(Iterable<ImapMessageInfo> messageInfoSet, AsyncCallback callback, Object state)
	{
		return beginDeleteMessages(null, messageInfoSet, callback, state);
	}

	// 
	// Summary: Begin delete messages from folder.
	public final IAsyncResult beginDeleteMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet)
	{
		return beginDeleteMessages(connection, messageInfoSet, null, null);
	}

	// 
	// Summary: Begin delete messages from folder.
	public final IAsyncResult beginDeleteMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, AsyncCallback callback)
	{
		return beginDeleteMessages(connection, messageInfoSet, callback, null);
	}

	// 
	// Summary: Begin delete messages from folder.
	public final IAsyncResult beginDeleteMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, AsyncCallback callback, Object state)
	{
		return beginDeleteMessages(connection, messageInfoSet, 0, callback, state);
	}

	//
	// Summary: Begin delete messages from folder.
	// Parameter commitNow: Indicate whether to commit the changes when the operation completes.
	public final IAsyncResult beginDeleteMessages(Iterable<ImapMessageInfo> messageInfoSet, boolean commitNow)
	{
		return beginDeleteMessages(null, messageInfoSet, 0, commitNow, null, null);
	}

	//
	// Summary: Begin delete messages from folder.
	// Parameter commitNow: Indicate whether to commit the changes when the operation completes.
	// Parameter callback: AsyncCallback.
	public final IAsyncResult beginDeleteMessages(Iterable<ImapMessageInfo> messageInfoSet, boolean commitNow, AsyncCallback callback)
	{
		return beginDeleteMessages(null, messageInfoSet, 0, commitNow, callback, null);
	}

	//
	// Summary: Begin delete messages from folder.
	// Parameter commitNow: Indicate whether to commit the changes when the operation completes.
	// Parameter callback: AsyncCallback.
	// Parameter state: User specific parameter.
	public final IAsyncResult beginDeleteMessages(Iterable<ImapMessageInfo> messageInfoSet, boolean commitNow, AsyncCallback callback, Object state)
	{
		return beginDeleteMessages(null, messageInfoSet, 0, commitNow, callback, state);
	}

	// 
	// Summary: Begin delete messages from folder.
	// Parameter commitNow: Indicate whether to commit the changes when the operation completes.
	public final IAsyncResult beginDeleteMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, boolean commitNow)
	{
		return beginDeleteMessages(connection, messageInfoSet, 0, commitNow, null, null);
	}

	// 
	// Summary: Begin delete messages from folder.
	// Parameter commitNow: Indicate whether to commit the changes when the operation completes.
	public final IAsyncResult beginDeleteMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, boolean commitNow, AsyncCallback callback)
	{
		return beginDeleteMessages(connection, messageInfoSet, 0, commitNow, callback, null);
	}

	// 
	// Summary: Begin delete messages from folder.
	// Parameter commitNow: Indicate whether to commit the changes when the operation completes.
	public final IAsyncResult beginDeleteMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, boolean commitNow, AsyncCallback callback, Object state)
	{
		return beginDeleteMessages(connection, messageInfoSet, 0, commitNow, callback, state);
	}

	//
	// Summary: Begin delete messages from folder.
	// Parameter commitNow: Indicate whether to commit the changes when the operation completes.
	public final IAsyncResult beginDeleteMessages(Iterable<ImapMessageInfo> messageInfoSet, long modificationSequence, boolean commitNow)
	{
		return beginDeleteMessages(null, messageInfoSet, modificationSequence, commitNow, null, null);
	}

	//
	// Summary: Begin delete messages from folder.
	// Parameter commitNow: Indicate whether to commit the changes when the operation completes.
	// Parameter callback: AsyncCallback.
	public final IAsyncResult beginDeleteMessages(Iterable<ImapMessageInfo> messageInfoSet, long modificationSequence, boolean commitNow, AsyncCallback callback)
	{
		return beginDeleteMessages(null, messageInfoSet, modificationSequence, commitNow, callback, null);
	}

	//
	// Summary: Begin delete messages from folder.
	// Parameter commitNow: Indicate whether to commit the changes when the operation completes.
	// Parameter callback: AsyncCallback.
	// Parameter state: User specific parameter.
	public final IAsyncResult beginDeleteMessages(Iterable<ImapMessageInfo> messageInfoSet, long modificationSequence, boolean commitNow, AsyncCallback callback, Object state)
	{
		return beginDeleteMessages(null, messageInfoSet, modificationSequence, commitNow, callback, state);
	}

	// 
	// Summary: Begin delete messages from folder.
	// Parameter commitNow: Indicate whether to commit the changes when the operation completes.
	public final IAsyncResult beginDeleteMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, long modificationSequence, boolean commitNow)
	{
		return beginDeleteMessages(connection, messageInfoSet, modificationSequence, commitNow, null, null);
	}

	// 
	// Summary: Begin delete messages from folder.
	// Parameter commitNow: Indicate whether to commit the changes when the operation completes.
	// Parameter callback: AsyncCallback.
	public final IAsyncResult beginDeleteMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, long modificationSequence, boolean commitNow, AsyncCallback callback)
	{
		return beginDeleteMessages(connection, messageInfoSet, modificationSequence, commitNow, callback, null);
	}

	// 
	// Summary: Begin delete messages from folder.
	// Parameter commitNow: Indicate whether to commit the changes when the operation completes.
	// Parameter callback: AsyncCallback.
	// Parameter state: User specific parameter.
	public final IAsyncResult beginDeleteMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, long modificationSequence, boolean commitNow, AsyncCallback callback, Object state)
	{
		com.aspose.email.system.collections.generic.List<String> uidSet = new com.aspose.email.system.collections.generic.List<String>();

		if (messageInfoSet != null)
		{
			for (ImapMessageInfo info : messageInfoSet)
			{
				uidSet.addItem(info.getUniqueId());
			}
		}

		// At least one message is required.
		if (uidSet.size() == 0)
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] { }));
		}

		return beginDeleteMessagesByUids(connection, uidSet, modificationSequence, commitNow, callback, state);
	}

	//
	// Summary: Begin delete messages from folder.
	public final IAsyncResult beginDeleteMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, long modificationSequence)
	{
		return beginDeleteMessages(connection, messageInfoSet, modificationSequence, null, null);
	}

	//
	// Summary: Begin delete messages from folder.
	// Parameter callback: AsyncCallback.
	public final IAsyncResult beginDeleteMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, long modificationSequence, AsyncCallback callback)
	{
		return beginDeleteMessages(connection, messageInfoSet, modificationSequence, callback, null);
	}

	//
	// Summary: Begin delete messages from folder.
	// Parameter callback: AsyncCallback.
	// Parameter state: User specific parameter.
	public final IAsyncResult beginDeleteMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, long modificationSequence, AsyncCallback callback, Object state)
	{
		return beginDeleteMessages(connection, messageInfoSet, modificationSequence, false, callback, state);
	}

	//
	// Summary: Begin delete messages from folder.
	// Parameter uidSet: A collection containing UID of messages to be deleted.
	// Parameter commitNow: Indicate whether to commit the changes when the operation completes.
	public final IAsyncResult beginDeleteMessagesByUids(Iterable<String> uidSet, boolean commitNow)
	{
		return beginDeleteMessagesByUids((IConnection)null, uidSet, 0, commitNow, null, null);
	}

	//
	// Summary: Begin delete messages from folder.
	// Parameter uidSet: A collection containing UID of messages to be deleted.
	// Parameter commitNow: Indicate whether to commit the changes when the operation completes.
	// Parameter callback: AsyncCallback.
	public final IAsyncResult beginDeleteMessagesByUids(Iterable<String> uidSet, boolean commitNow, AsyncCallback callback)
	{
		return beginDeleteMessagesByUids((IConnection)null, uidSet, 0, commitNow, callback, null);
	}

	//
	// Summary: Begin delete messages from folder.
	// Parameter uidSet: A collection containing UID of messages to be deleted.
	// Parameter commitNow: Indicate whether to commit the changes when the operation completes.
	// Parameter callback: AsyncCallback.
	// Parameter state: User specific parameter.
	public final IAsyncResult beginDeleteMessagesByUids(Iterable<String> uidSet, boolean commitNow, AsyncCallback callback, Object state)
	{
		return beginDeleteMessagesByUids((IConnection)null, uidSet, 0, commitNow, callback, state);
	}

	//
	// Summary: Begin delete messages from folder.
	// Parameter uidSet: A collection containing UID of messages to be deleted.
	// Parameter commitNow: Indicate whether to commit the changes when the operation completes.
	public final IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable<String> uidSet, boolean commitNow)
	{
		return beginDeleteMessagesByUids(connection, uidSet, 0, commitNow, null, null);
	}

	//
	// Summary: Begin delete messages from folder.
	// Parameter uidSet: A collection containing UID of messages to be deleted.
	// Parameter commitNow: Indicate whether to commit the changes when the operation completes.
	// Parameter callback: AsyncCallback.
	public final IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable<String> uidSet, boolean commitNow, AsyncCallback callback)
	{
		return beginDeleteMessagesByUids(connection, uidSet, 0, commitNow, callback, null);
	}

	//
	// Summary: Begin delete messages from folder.
	// Parameter uidSet: A collection containing UID of messages to be deleted.
	// Parameter commitNow: Indicate whether to commit the changes when the operation completes.
	// Parameter callback: AsyncCallback.
	// Parameter state: User specific parameter.
	public final IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable<String> uidSet, boolean commitNow, AsyncCallback callback, Object state)
	{
		return beginDeleteMessagesByUids(connection, uidSet, 0, commitNow, callback, state);
	}

	//
	// Summary: Begin delete messages from folder.
	// Parameter uidSet: A collection containing UID of messages to be deleted.
	// Parameter commitNow: Indicate whether to commit the changes when the operation completes.
	public final IAsyncResult beginDeleteMessagesByUids(Iterable<String> uidSet, long modificationSequence, boolean commitNow)
	{
		return beginDeleteMessagesByUids((IConnection)null, uidSet, modificationSequence, commitNow, null, null);
	}

	//
	// Summary: Begin delete messages from folder.
	// Parameter uidSet: A collection containing UID of messages to be deleted.
	// Parameter commitNow: Indicate whether to commit the changes when the operation completes.
	// Parameter callback: AsyncCallback.
	public final IAsyncResult beginDeleteMessagesByUids(Iterable<String> uidSet, long modificationSequence, boolean commitNow, AsyncCallback callback)
	{
		return beginDeleteMessagesByUids((IConnection)null, uidSet, modificationSequence, commitNow, callback, null);
	}

	//
	// Summary: Begin delete messages from folder.
	// Parameter uidSet: A collection containing UID of messages to be deleted.
	// Parameter commitNow: Indicate whether to commit the changes when the operation completes.
	// Parameter callback: AsyncCallback.
	// Parameter state: User specific parameter.
	public final IAsyncResult beginDeleteMessagesByUids(Iterable<String> uidSet, long modificationSequence, boolean commitNow, AsyncCallback callback, Object state)
	{
		return beginDeleteMessagesByUids((IConnection)null, uidSet, modificationSequence, commitNow, callback, state);
	}

	//
	// Summary: Begin delete messages from folder.
	// Parameter uidSet: A collection containing UID of messages to be deleted.
	// Parameter commitNow: Indicate whether to commit the changes when the operation completes.
	public final IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable<String> uidSet, long modificationSequence, boolean commitNow)
	{
		return beginDeleteMessagesByUids(connection, uidSet, modificationSequence, commitNow, null, null);
	}

	//
	// Summary: Begin delete messages from folder.
	// Parameter uidSet: A collection containing UID of messages to be deleted.
	// Parameter commitNow: Indicate whether to commit the changes when the operation completes.
	// Parameter callback: AsyncCallback.
	public final IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable<String> uidSet, long modificationSequence, boolean commitNow, AsyncCallback callback)
	{
		return beginDeleteMessagesByUids(connection, uidSet, modificationSequence, commitNow, callback, null);
	}

	//
	// Summary: Begin delete messages from folder.
	// Parameter uidSet: A collection containing UID of messages to be deleted.
	// Parameter commitNow: Indicate whether to commit the changes when the operation completes.
	// Parameter callback: AsyncCallback.
	// Parameter state: User specific parameter.
	public final IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable<String> uidSet, long modificationSequence, boolean commitNow, AsyncCallback callback, Object state)
	{
		// Copied only to check that the set is not empty.
		com.aspose.email.system.collections.generic.List<String> uids = new com.aspose.email.system.collections.generic.List<String>();

		if (uidSet != null)
		{
			for (String uid : uidSet)
			{
				uids.add(uid);
			}
		}

		if (uids.size() == 0)
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] { }));
		}

		DeleteMessageOperation deleteOperation = null;

		if (connection == null)
		{
			deleteOperation = new DeleteMessageOperation(this, uidSet, modificationSequence, commitNow, true);
		}
		else
		{
			deleteOperation = new DeleteMessageOperation(connection, uidSet, modificationSequence, commitNow, true);
		}

		return deleteOperation.beginExecute(callback, state);
	}

	//
	// Summary: Begin delete messages from folder.
	// Parameter uidSet: A collection containing UID of messages to be deleted.
	public final IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable<String> uidSet, long modificationSequence)
	{
		return beginDeleteMessagesByUids(connection, uidSet, modificationSequence, null, null);
	}

	//
	// Summary: Begin delete messages from folder.
	// Parameter uidSet: A collection containing UID of messages to be deleted.
	// Parameter callback: AsyncCallback.
	public final IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable<String> uidSet, long modificationSequence, AsyncCallback callback)
	{
		return beginDeleteMessagesByUids(connection, uidSet, modificationSequence, callback, null);
	}

	//
	// Summary: Begin delete messages from folder.
	// Parameter uidSet: A collection containing UID of messages to be deleted.
	// Parameter callback: AsyncCallback.
	// Parameter state: User specific parameter.
	public final IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable<String> uidSet, long modificationSequence, AsyncCallback callback, Object state)
	{
		return beginDeleteMessagesByUids(connection, uidSet, modificationSequence, false, callback, state);
	}

	//
	// Summary: Begin delete messages from folder.
	public final IAsyncResult beginDeleteMessagesBySequences(IConnection connection, Iterable<Integer> sequenceSet, long modificationSequence)
	{
		return beginDeleteMessagesBySequences(connection, sequenceSet, modificationSequence, null, null);
	}

	//
	// Summary: Begin delete messages from folder.
	// Parameter callback: AsyncCallback.
	public final IAsyncResult beginDeleteMessagesBySequences(IConnection connection, Iterable<Integer> sequenceSet, long modificationSequence, AsyncCallback callback)
	{
		return beginDeleteMessagesBySequences(connection, sequenceSet, modificationSequence, callback, null);
	}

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

    public final IAsyncResult beginFetchMessagesBySequences(Iterable<Integer> sequenceNumbers) {
        return beginFetchMessagesBySequences(null, sequenceNumbers, null, null);
    }

    public final IAsyncResult beginFetchMessagesBySequences(Iterable<Integer> sequenceNumbers, AsyncCallback callback) {
        return beginFetchMessagesBySequences(null, sequenceNumbers, callback, null);
    }

    public final IAsyncResult beginFetchMessagesBySequences(Iterable<Integer> sequenceNumbers, AsyncCallback callback, Object state) {
        return beginFetchMessagesBySequences(null, sequenceNumbers, callback, state);
    }

    public final IAsyncResult beginFetchMessagesBySequences(IConnection connection, Iterable<Integer> sequenceNumbers) {
        return beginFetchMessagesBySequences(connection, sequenceNumbers, null, null);
    }

    public final IAsyncResult beginFetchMessagesBySequences(IConnection connection, Iterable<Integer> sequenceNumbers, AsyncCallback callback) {
        return beginFetchMessagesBySequences(connection, sequenceNumbers, callback, null);
    }

    public final IAsyncResult beginFetchMessagesBySequences(IConnection connection, Iterable<Integer> sequenceNumbers, AsyncCallback callback, Object state) {
        return (connection == null 
                    ? new FetchMessagesOperation(this, sequenceNumbers, 1)
                    : new FetchMessagesOperation(connection, sequenceNumbers, 1)).beginExecute(callback, state);
    }

    public final IAsyncResult beginFetchMessagesByUids(Iterable<String> uids) {
        return beginFetchMessagesByUids(null, uids, null, null);
    }

    public final IAsyncResult beginFetchMessagesByUids(Iterable<String> uids, AsyncCallback callback) {
        return beginFetchMessagesByUids(null, uids, callback, null);
    }

    public final IAsyncResult beginFetchMessagesByUids(Iterable<String> uids, AsyncCallback callback, Object state) {
        return beginFetchMessagesByUids(null, uids, callback, state);
    }

    public final IAsyncResult beginFetchMessagesByUids(IConnection connection, Iterable<String> uids) {
        return beginFetchMessagesByUids(connection, uids, null, null);
    }

    public final IAsyncResult beginFetchMessagesByUids(IConnection connection, Iterable<String> uids, AsyncCallback callback) {
        return beginFetchMessagesByUids(connection, uids, callback, null);
    }

    public final IAsyncResult beginFetchMessagesByUids(IConnection connection, Iterable<String> uids, AsyncCallback callback, Object state) {
        return (connection == null 
                    ? new FetchMessagesOperation(this, uids, true)
                    : new FetchMessagesOperation(connection, uids, true)).beginExecute(callback, state);
    }

    public final Iterable<MailMessage> endFetchMessages(IAsyncResult asyncResult) {
        return (Iterable<MailMessage>)ImapClient.this.endOperation(asyncResult);
    }

    public final Iterable<MailMessage> fetchMessagesBySequences(Iterable<Integer> sequenceNumbers) {
        return endFetchMessages(beginFetchMessagesBySequences(null, sequenceNumbers, null, null));
    }

    public final Iterable<MailMessage> fetchMessagesByUids(Iterable<String> uids) {
        return endFetchMessages(beginFetchMessagesByUids(null, uids, null, null));
    }

    public final Iterable<MailMessage> fetchMessagesBySequences(IConnection connection, Iterable<Integer> sequenceNumbers) {
        return endFetchMessages(beginFetchMessagesBySequences(connection, sequenceNumbers, null, null));
    }

    public final Iterable<MailMessage> fetchMessagesByUids(IConnection connection, Iterable<String> uids) {
        return endFetchMessages(beginFetchMessagesByUids(connection, uids, null, null));
    }

    public final IAsyncResult beginGetFolderInfo(IConnection connection, String folderName) {
        return beginGetFolderInfo(connection, folderName, null, null);
    }

    public final IAsyncResult beginGetFolderInfo(IConnection connection, String folderName, AsyncCallback callback) {
        return beginGetFolderInfo(connection, folderName, callback, null);
    }

    public final IAsyncResult beginGetFolderInfo(IConnection connection, String folderName, AsyncCallback callback, Object state) {
        if (StringHelper.isNullOrEmpty(folderName))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        return (connection == null 
                    ? new GetFolderInfoOperation(this, folderName)
                    : new GetFolderInfoOperation(connection, folderName))
                        .beginExecute(callback, state);
    }

    public final IAsyncResult beginGetFolderInfo(String folderName) {
        return beginGetFolderInfo(null, folderName, null, null);
    }

    public final IAsyncResult beginGetFolderInfo(String folderName, AsyncCallback callback) {
        return beginGetFolderInfo(null, folderName, callback, null);
    }

    public final IAsyncResult beginGetFolderInfo(String folderName, AsyncCallback callback, Object state) {
        return beginGetFolderInfo(null, folderName, callback, state);
    }

    public final ImapFolderInfo endGetFolderInfo(IAsyncResult asyncResult) {
        return (ImapFolderInfo)ImapClient.this.endOperation(asyncResult);
    }

    public final ImapFolderInfo getFolderInfo(IConnection connection, String folderName) {
        return endGetFolderInfo(beginGetFolderInfo(connection, folderName, null, null));
    }

    public final ImapFolderInfo getFolderInfo(String folderName) {
        return getFolderInfo(null, folderName);
    }

    public final IAsyncResult beginGetMessageThreads(BaseSearchConditions conditions, AsyncCallback callback, Object state) {
        return beginGetMessageThreads(null, conditions, callback, state);
    }

    public final IAsyncResult beginGetMessageThreads(IConnection connection, BaseSearchConditions conditions, AsyncCallback callback, Object state) {
        if (conditions == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        return (connection == null 
                    ? new GetMessageThreadsOperation(this, conditions)
                    : new GetMessageThreadsOperation(connection, conditions)).beginExecute(callback, state);
    }

    public final List<MessageThreadResult> endGetMessageThreads(IAsyncResult asyncResult) {
        return com.aspose.email.system.collections.generic.List.toJava(toMessageThreadList(asyncResult));
    }

    com.aspose.email.system.collections.generic.List<MessageThreadResult> toMessageThreadList(IAsyncResult result) {
        return (com.aspose.email.system.collections.generic.List<MessageThreadResult>)ImapClient.this.endOperation(result);
    }

    public final List<MessageThreadResult> getMessageThreads(BaseSearchConditions conditions) {
        return com.aspose.email.system.collections.generic.List.toJava(searchMessageThreads(conditions));
    }

    com.aspose.email.system.collections.generic.List<MessageThreadResult> searchMessageThreads(BaseSearchConditions conditions) {
        return toMessageThreadList(beginGetMessageThreads(null, conditions, null, null));
    }

    public final List<MessageThreadResult> getMessageThreads(IConnection connection, BaseSearchConditions conditions) {
        return com.aspose.email.system.collections.generic.List.toJava(searchMessageThreads(connection, conditions));
    }

    com.aspose.email.system.collections.generic.List<MessageThreadResult> searchMessageThreads(IConnection connection, BaseSearchConditions conditions) {
        return toMessageThreadList(beginGetMessageThreads(connection, conditions, null, null));
    }

    public final IAsyncResult beginGetNamespaces() {
        return beginGetNamespaces(null, null, null);
    }

    public final IAsyncResult beginGetNamespaces(AsyncCallback callback) {
        return beginGetNamespaces(null, callback, null);
    }

    public final IAsyncResult beginGetNamespaces(AsyncCallback callback, Object state) {
        return beginGetNamespaces(null, callback, state);
    }

    public final IAsyncResult beginGetNamespaces(IConnection connection) {
        return beginGetNamespaces(connection, null, null);
    }

    public final IAsyncResult beginGetNamespaces(IConnection connection, AsyncCallback callback) {
        return beginGetNamespaces(connection, callback, null);
    }

    public final IAsyncResult beginGetNamespaces(IConnection connection, AsyncCallback callback, Object state) {
        return (connection == null 
                    ? new GetNamespacesOperation(this)
                    : new GetNamespacesOperation(connection)).beginExecute(callback, state);
    }

    public final ImapNamespace [] endGetNamespaces(IAsyncResult asyncResult) {
        return TypeConverter.cast(endOperation(asyncResult), ImapNamespace[].class);
    }

    public final ImapNamespace [] getNamespaces() {
        return getNamespaces(null);
    }

    public final ImapNamespace [] getNamespaces(IConnection connection) {
        return endGetNamespaces(beginGetNamespaces(connection, null, null));
    }

    public final IAsyncResult beginGetQuota(String quotaRootName) {
        return beginGetQuota(null, quotaRootName, null, null);
    }

    public final IAsyncResult beginGetQuota(String quotaRootName, AsyncCallback callback) {
        return beginGetQuota(null, quotaRootName, callback, null);
    }

    public final IAsyncResult beginGetQuota(String quotaRootName, AsyncCallback callback, Object state) {
        return beginGetQuota(null, quotaRootName, callback, state);
    }

    public final IAsyncResult beginGetQuota(IConnection connection, String quotaRootName) {
        return beginGetQuota(connection, quotaRootName, null, null);
    }

    public final IAsyncResult beginGetQuota(IConnection connection, String quotaRootName, AsyncCallback callback) {
        return beginGetQuota(connection, quotaRootName, callback, null);
    }

    public final IAsyncResult beginGetQuota(IConnection connection, String quotaRootName, AsyncCallback callback, Object state) {
        return (connection == null 
                    ? new GetQuotaOperation(this, quotaRootName)
                    : new GetQuotaOperation(connection, quotaRootName))
                        .beginExecute(callback, state);
    }

    public final ImapQuota [] endGetQuota(IAsyncResult asyncResult) {
        return TypeConverter.cast(endOperation(asyncResult), ImapQuota[].class);
    }

    public final ImapQuota [] getQuota(IConnection connection, String quotaRootName) {
        return endGetQuota(beginGetQuota(connection, quotaRootName, null, null));
    }

    public final ImapQuota [] getQuota(String quotaRootName) {
        return getQuota(null, quotaRootName);
    }

    public final IAsyncResult beginGetQuotaRoot(String mailboxName) {
        return beginGetQuotaRoot(null, mailboxName, null, null);
    }

    public final IAsyncResult beginGetQuotaRoot(String mailboxName, AsyncCallback callback) {
        return beginGetQuotaRoot(null, mailboxName, callback, null);
    }

    public final IAsyncResult beginGetQuotaRoot(String mailboxName, AsyncCallback callback, Object state) {
        return beginGetQuotaRoot(null, mailboxName, callback, state);
    }

    public final IAsyncResult beginGetQuotaRoot(IConnection connection, String mailboxName) {
        return beginGetQuotaRoot(connection, mailboxName, null, null);
    }

    public final IAsyncResult beginGetQuotaRoot(IConnection connection, String mailboxName, AsyncCallback callback) {
        return beginGetQuotaRoot(connection, mailboxName, callback, null);
    }

    public final IAsyncResult beginGetQuotaRoot(IConnection connection, String mailboxName, AsyncCallback callback, Object state) {
        return (connection == null 
                    ? new GetQuotaRootOperation(this, mailboxName)
                    : new GetQuotaRootOperation(connection, mailboxName))
                        .beginExecute(callback, state);
    }

    public final ImapQuotaRoot [] endGetQuotaRoot(IAsyncResult asyncResult) {
        return TypeConverter.cast(endOperation(asyncResult), ImapQuotaRoot[].class);
    }

    public final ImapQuotaRoot [] getQuotaRoot(IConnection connection, String mailboxName) {
        return endGetQuotaRoot(beginGetQuotaRoot(connection, mailboxName, null, null));
    }

    public final ImapQuotaRoot [] getQuotaRoot(String mailboxName) {
        return getQuotaRoot(null, mailboxName);
    }

    private final Dictionary<String, FolderMonitor> folderMonitors = new Dictionary<String, FolderMonitor>();
    private final Dictionary<String, FolderEventMonitor> folderEventMonitors = new Dictionary<String, FolderEventMonitor>();
    private final Object monitorLock = new Object();

    /**
     * Starts to monitor IMAP folder
     * @param callback Advanced folder changes event handler
     * @param errorCallback The error callback
     */
    public final void startMonitoring(ImapMonitoringEventHandler callback,
                                      ImapMonitoringErrorEventHandler errorCallback) {
        startMonitoringInternal(StringDecoder.decode(new byte[]{}), callback, errorCallback, null);
    }

    /**
     * Starts to monitor IMAP folder
     * @param callback Advanced folder changes event handler
     * @param errorCallback The error callback
     * @param folderName Name of the folder
     */
    public final void startMonitoring(ImapMonitoringEventHandler callback,
                                      ImapMonitoringErrorEventHandler errorCallback,
                                      String folderName) {
        startMonitoringInternal(folderName, callback, errorCallback, null);
    }

    /**
     * Resumes to monitor IMAP folder
     * @param callback Advanced folder changes event handler
     * @param errorCallback The error callback
     * @param monitoringState the monitoring state
     */
    public final void resumeMonitoring(ImapMonitoringEventHandler callback,
                                       ImapMonitoringErrorEventHandler errorCallback,
                                       IImapMonitoringState monitoringState) {
        checkNotNull(monitoringState, StringDecoder.decode(new byte[]{}));

        startMonitoringInternal(null, callback, errorCallback, monitoringState);
    }

    /**
     * Stops to monitor IMAP folder
     * @param folderName Name of the folder
     */
    public final void stopMonitoring(String folderName) {
        if (StringHelper.isNullOrEmpty(folderName))
            throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[]{}));

        synchronized (monitorLock) {
            String key = StringHelper.normalize(folderName);
            if (folderMonitors.containsKey(key)) {
            	FolderMonitor folderMonitor = folderMonitors.get_Item(key);
            	folderMonitors.removeItemByKey(key);
                folderMonitor.stop();
                folderMonitor.getRunner().dispose();

                FolderEventMonitor folderEventMonitor = folderEventMonitors.get_Item(key);
                folderEventMonitors.removeItemByKey(key);
                folderEventMonitor.stop();
                folderEventMonitor.getRunner().dispose();
            }
        }
    }

    /**
     * Stops all current monitoring processes
     */
    public final void stopMonitoring() {
        synchronized (monitorLock) {
            FolderMonitor[] folderMonitorArray = new FolderMonitor[folderMonitors.size()];
            folderMonitors.getValues().copyToTArray(folderMonitorArray, 0);
            folderMonitors.clear();

            FolderEventMonitor[] folderEventMonitorArray = new FolderEventMonitor[folderEventMonitors.size()];
            folderEventMonitors.getValues().copyToTArray(folderEventMonitorArray, 0);
            folderEventMonitors.clear();

            for (FolderMonitorBase monitor : folderMonitorArray) {
                monitor.stop();
                monitor.getResource().dispose();
            }

            for (FolderMonitorBase monitor : folderEventMonitorArray) {
                monitor.stop();
                monitor.getResource().dispose();
            }
        }
    }

    private void startMonitoringInternal(String folderName,
                                         ImapMonitoringEventHandler handler,
                                         ImapMonitoringErrorEventHandler errorCallback,
                                         IImapMonitoringState state) {
        String resolvedFolder = resolveMonitoredFolder(folderName, state);

        checkNotNull(handler, StringDecoder.decode(new byte[]{}));
        checkNotNull(errorCallback, StringDecoder.decode(new byte[]{}));

        FolderMonitor folderMonitor;
        FolderEventMonitor folderEventMonitor;

        MonitoringState monitoringState = null;
        if (state != null) {
            if (!(state instanceof MonitoringState)) {
               throw new ArgumentException(StringHelper.format("Wrong parameter: {0}", new Object[]{}), StringDecoder.decode(new byte[]{}));
            }

            monitoringState = (MonitoringState)state;
        }

        String key = StringHelper.normalize(resolvedFolder);

        synchronized (monitorLock) {
            if (folderMonitors.containsKey(key)) {
                throw new ImapException("Previous operation is still in progress.");
            }

            // Stops monitoring of the failed folder before passing the error on
            ImapMonitoringErrorEventHandler errorHandler = new ImapMonitoringErrorEventHandler() {
                @Override
                public void invoke(Object sender, ImapMonitoringErrorEventArgs args) {
                    ImapClient.this.stopMonitoring(args.getFolderName());
                    errorCallback.invoke(sender, args);
                }
            };

            folderMonitor = new FolderMonitor((ImapCommandRunner) getImapSession().createRunner(maxSequenceNumber++, null),
                                       resolvedFolder,
                                       handler,
                                       errorHandler,
                                       monitoringState == null ? null : monitoringState.getSnapshot() );

            folderEventMonitor = new FolderEventMonitor((ImapCommandRunner) getImapSession().createRunner(maxSequenceNumber++, null),
                                              folderMonitor.getSyncContext());

            folderMonitors.addItem(key, folderMonitor);
            folderEventMonitors.addItem(key, folderEventMonitor);
        }

        folderMonitor.start();
        folderEventMonitor.start();
    }

    private static String resolveMonitoredFolder(String folderName, IImapMonitoringState state) {
        if (folderName != null && state != null && state.getFolderName() != null && !folderName.equals(state.getFolderName())) {
            throw new ArgumentException(StringHelper.format("Wrong parameter: {0}", new Object[]{}));
        }

        String resolved = "";
        if (folderName != null)
            resolved = folderName;
        else if (state != null && state.getFolderName() != null)
            resolved = state.getFolderName();

        checkNotEmpty(resolved, StringDecoder.decode(new byte[]{}));

        return resolved;
    }

    public final IAsyncResult beginIntroduceClient() {
        return beginIntroduceClient(null, null, null, null);
    }

    public final IAsyncResult beginIntroduceClient(AsyncCallback callback) {
        return beginIntroduceClient(null, null, callback, null);
    }

    public final IAsyncResult beginIntroduceClient(AsyncCallback callback, Object state) {
        return beginIntroduceClient(null, null, callback, state);
    }

    public final IAsyncResult beginIntroduceClient(IConnection connection) {
        return beginIntroduceClient(connection, null, null, null);
    }

    public final IAsyncResult beginIntroduceClient(IConnection connection, AsyncCallback callback) {
        return beginIntroduceClient(connection, null, callback, null);
    }

    public final IAsyncResult beginIntroduceClient(IConnection connection, AsyncCallback callback, Object state) {
        return beginIntroduceClient(connection, null, callback, state);
    }

    public final IAsyncResult beginIntroduceClient(ImapIdentificationInfo clientIdentificationInfo) {
        return beginIntroduceClient(null, clientIdentificationInfo, null, null);
    }

    public final IAsyncResult beginIntroduceClient(ImapIdentificationInfo clientIdentificationInfo, AsyncCallback callback) {
        return beginIntroduceClient(null, clientIdentificationInfo, callback, null);
    }

    public final IAsyncResult beginIntroduceClient(ImapIdentificationInfo clientIdentificationInfo, AsyncCallback callback, Object state) {
        return beginIntroduceClient(null, clientIdentificationInfo, callback, state);
    }

    public final IAsyncResult beginIntroduceClient(IConnection connection, ImapIdentificationInfo clientIdentificationInfo) {
        return beginIntroduceClient(connection, clientIdentificationInfo, null, null);
    }

    public final IAsyncResult beginIntroduceClient(IConnection connection, ImapIdentificationInfo clientIdentificationInfo, AsyncCallback callback) {
        return beginIntroduceClient(connection, clientIdentificationInfo, callback, null);
    }

    public final IAsyncResult beginIntroduceClient(IConnection connection, ImapIdentificationInfo clientIdentificationInfo, AsyncCallback callback, Object state) {
        return (connection == null 
                    ? new IntroduceClientOperation(this, clientIdentificationInfo)
                    : new IntroduceClientOperation(connection, clientIdentificationInfo))
                        .beginExecute(callback, state);
    }

    public final ImapIdentificationInfo endIntroduceClient(IAsyncResult asyncResult) {
        return (ImapIdentificationInfo)endOperation(asyncResult);
    }

    public final ImapIdentificationInfo introduceClient() {
        return introduceClient(null, null);
    }

    public final ImapIdentificationInfo introduceClient(IConnection connection) {
        return introduceClient(connection, null);
    }

    public final ImapIdentificationInfo introduceClient(ImapIdentificationInfo clientIdentificationInfo) {
        return introduceClient(null, clientIdentificationInfo);
    }

    public final ImapIdentificationInfo introduceClient(IConnection connection, ImapIdentificationInfo clientIdentificationInfo) {
        return endIntroduceClient(beginIntroduceClient(connection, clientIdentificationInfo, null, null));
    }

    public final IAsyncResult beginListFolders(IConnection connection, String parentFolder, boolean loadFullInfo, int options, int returnOptions) {
        return beginListFolders(connection, parentFolder, loadFullInfo, options, returnOptions, null, null);
    }

    public final IAsyncResult beginListFolders(IConnection connection, String parentFolder, boolean loadFullInfo, int options, int returnOptions, AsyncCallback callback) {
        return beginListFolders(connection, parentFolder, loadFullInfo, options, returnOptions, callback, null);
    }

    public final IAsyncResult beginListFolders(IConnection connection, String parentFolder, boolean loadFullInfo, int options, int returnOptions, AsyncCallback callback, Object state) {
        return (connection == null
                    ? new ListFoldersOperation(this, null, parentFolder, loadFullInfo, options, returnOptions)
                    : new ListFoldersOperation(connection, null, parentFolder, loadFullInfo, options, returnOptions))
                        .beginExecute(callback, state);
    }

    public final IAsyncResult beginListFolders(String parentFolder, boolean loadFullInfo, int options, int returnOptions) {
        return beginListFolders((IConnection)null, parentFolder, loadFullInfo, options, returnOptions, null, null);
    }

    public final IAsyncResult beginListFolders(String parentFolder, boolean loadFullInfo, int options, int returnOptions, AsyncCallback callback) {
        return beginListFolders((IConnection)null, parentFolder, loadFullInfo, options, returnOptions, callback, null);
    }

    public final IAsyncResult beginListFolders(String parentFolder, boolean loadFullInfo, int options, int returnOptions, AsyncCallback callback, Object state) {
        return beginListFolders((IConnection)null, parentFolder, loadFullInfo, options, returnOptions, callback, state);
    }

    public final IAsyncResult beginListFolders(IConnection connection) {
        return beginListFolders(connection, null, false, 0, 0, null, null);
    }

    public final IAsyncResult beginListFolders(IConnection connection, AsyncCallback callback) {
        return beginListFolders(connection, null, false, 0, 0, callback, null);
    }

    public final IAsyncResult beginListFolders(IConnection connection, AsyncCallback callback, Object state) {
        return beginListFolders(connection, null, false, 0, 0, callback, state);
    }

		public final IAsyncResult beginListFolders(IConnection connection, boolean loadFullInfo)
		{
			return beginListFolders(connection, null, loadFullInfo, (int)0, (int)0, null, null);
		}

		public final IAsyncResult beginListFolders(IConnection connection, boolean loadFullInfo, AsyncCallback callback)
		{
			return beginListFolders(connection, null, loadFullInfo, (int)0, (int)0, callback, null);
		}

		public final IAsyncResult beginListFolders(IConnection connection, boolean loadFullInfo, AsyncCallback callback, Object state)
		{
			return beginListFolders(connection, null, loadFullInfo, (int)0, (int)0, callback, state);
		}

		public final IAsyncResult beginListFolders(IConnection connection, String parentFolder)
		{
			return beginListFolders(connection, parentFolder, false, (int)0, (int)0, null, null);
		}

		public final IAsyncResult beginListFolders(IConnection connection, String parentFolder, AsyncCallback callback)
		{
			return beginListFolders(connection, parentFolder, false, (int)0, (int)0, callback, null);
		}

		public final IAsyncResult beginListFolders(IConnection connection, String parentFolder, AsyncCallback callback, Object state)
		{
			return beginListFolders(connection, parentFolder, false, (int)0, (int)0, callback, state);
		}

		public final IAsyncResult beginListFolders(IConnection connection, String parentFolder, boolean loadFullInfo)
		{
			return beginListFolders(connection, parentFolder, loadFullInfo, (int)0, (int)0, null, null);
		}

		public final IAsyncResult beginListFolders(IConnection connection, String parentFolder, boolean loadFullInfo, AsyncCallback callback)
		{
			return beginListFolders(connection, parentFolder, loadFullInfo, (int)0, (int)0, callback, null);
		}

		public final IAsyncResult beginListFolders(IConnection connection, String parentFolder, boolean loadFullInfo, AsyncCallback callback, Object state)
		{
			return beginListFolders(connection, parentFolder, loadFullInfo, (int)0, (int)0, callback, state);
		}

		public final IAsyncResult beginListFolders()
		{
			return beginListFolders(null, null, false, (int)0, (int)0, null, null);
		}

		public final IAsyncResult beginListFolders(AsyncCallback callback)
		{
			return beginListFolders(null, null, false, (int)0, (int)0, callback, null);
		}

		public final IAsyncResult beginListFolders(AsyncCallback callback, Object state)
		{
			return beginListFolders(null, null, false, (int)0, (int)0, callback, state);
		}

		public final IAsyncResult beginListFolders(boolean loadFullInfo)
		{
			return beginListFolders(null, null, loadFullInfo, (int)0, (int)0, null, null);
		}

		public final IAsyncResult beginListFolders(boolean loadFullInfo, AsyncCallback callback)
		{
			return beginListFolders(null, null, loadFullInfo, (int)0, (int)0, callback, null);
		}

		public final IAsyncResult beginListFolders(boolean loadFullInfo, AsyncCallback callback, Object state)
		{
			return beginListFolders(null, null, loadFullInfo, (int)0, (int)0, callback, state);
		}

		public final IAsyncResult beginListFolders(String parentFolder)
		{
			return beginListFolders(null, parentFolder, false, (int)0, (int)0, null, null);
		}

		public final IAsyncResult beginListFolders(String parentFolder, AsyncCallback callback)
		{
			return beginListFolders(null, parentFolder, false, (int)0, (int)0, callback, null);
		}

		public final IAsyncResult beginListFolders(String parentFolder, AsyncCallback callback, Object state)
		{
			return beginListFolders(null, parentFolder, false, (int)0, (int)0, callback, state);
		}

		public final IAsyncResult beginListFolders(String parentFolder, boolean loadFullInfo)
		{
			return beginListFolders(null, parentFolder, loadFullInfo, (int)0, (int)0, null, null);
		}

		public final IAsyncResult beginListFolders(String parentFolder, boolean loadFullInfo, AsyncCallback callback)
		{
			return beginListFolders(null, parentFolder, loadFullInfo, (int)0, (int)0, callback, null);
		}

		public final IAsyncResult beginListFolders(String parentFolder, boolean loadFullInfo, AsyncCallback callback, Object state)
		{
			return beginListFolders(null, parentFolder, loadFullInfo, (int)0, (int)0, callback, state);
		}

		/**
		Ends an asynchronous folder listing and returns its result.
		
		*/
		public final ImapFolderInfoCollection endListFolders(IAsyncResult asyncResult)
		{
			return (ImapFolderInfoCollection)endOperation(asyncResult);
		}

		/** Gets information about all folders using the given connection.
		 
		 
		*/
		public final ImapFolderInfoCollection listFolders(IConnection connection)
		{
			return listFolders(connection, null, false, (int)0, (int)0);
		}

		public final ImapFolderInfoCollection listFolders(IConnection connection, String parentFolder)
		{
			return listFolders(connection, parentFolder, false, (int)0, (int)0);
		}

		/** Gets information about all message folders.
		 
		 
		*/
		public final ImapFolderInfoCollection listFolders(IConnection connection, boolean loadFullInfo)
		{
			return listFolders(connection, null, loadFullInfo, (int)0, (int)0);
		}

		/**
		Gets information about all message folders.
		
		*/
		public final ImapFolderInfoCollection listFolders()
		{
			return listFolders(null, null, false, (int)0, (int)0);
		}

		/** Gets information about the folders inside <b>parentFolder</b>.
		 
		 
		*/
		public final ImapFolderInfoCollection listFolders(String parentFolder)
		{
			return listFolders(null, parentFolder, false, (int)0, (int)0);
		}

		/** Gets information about all message folders.
		 
		 
		*/
		public final ImapFolderInfoCollection listFolders(boolean loadFullInfo)
		{
			return listFolders(null, null, loadFullInfo, (int)0, (int)0);
		}

		/** Gets information about the message folders which are contained inside <b>parentFolder</b>.
		 
		 
		*/
		public final ImapFolderInfoCollection listFolders(String parentFolder, boolean loadFullInfo)
		{
			return listFolders(null, parentFolder, loadFullInfo, (int)0, (int)0);
		}

		/**
		Gets information about the message folders inside <b>parentFolder</b>.
		
		@param connection A connection to be used
		@return A collection of folder information.
		*/
		public final ImapFolderInfoCollection listFolders(IConnection connection, String parentFolder, boolean loadFullInfo)
		{
			return listFolders(connection, parentFolder, loadFullInfo, (int)0, (int)0);
		}

		/**
		Gets information about message folders.
		 
		 
		@param options Command specific options
		@param returnOptions Specify options that server must return to the client
		@return A collection of folder information.
		*/
		public final ImapFolderInfoCollection listFolders(String parentFolder, boolean loadFullInfo, int options, int returnOptions)
		{
			return listFolders(null, parentFolder, loadFullInfo, options, returnOptions);
		}

		/**
		Gets information about message folders.
		
		 
		@param options Command specific options
		@param returnOptions Specify options that server must return to the client
		@return A collection of folder information.
		*/
		public final ImapFolderInfoCollection listFolders(IConnection connection, String parentFolder, boolean loadFullInfo, int options, int returnOptions)
		{
			return endListFolders(beginListFolders(connection, parentFolder, loadFullInfo, options, returnOptions, null, null));
		}

		public final IAsyncResult beginListMessage(int sequenceNumber)
		{
			return beginListMessage(null, sequenceNumber, null, null, null);
		}

		public final IAsyncResult beginListMessage(int sequenceNumber, AsyncCallback callback)
		{
			return beginListMessage(null, sequenceNumber, null, callback, null);
		}

		public final IAsyncResult beginListMessage(int sequenceNumber, AsyncCallback callback, Object state)
		{
			return beginListMessage(null, sequenceNumber, null, callback, state);
		}

		public final IAsyncResult beginListMessage(IConnection connection, int sequenceNumber)
		{
			return beginListMessage(connection, sequenceNumber, null, null, null);
		}

		public final IAsyncResult beginListMessage(IConnection connection, int sequenceNumber, AsyncCallback callback)
		{
			return beginListMessage(connection, sequenceNumber, null, callback, null);
		}

		public final IAsyncResult beginListMessage(IConnection connection, int sequenceNumber, AsyncCallback callback, Object state)
		{
			return beginListMessage(connection, sequenceNumber, null, callback, state);
		}

		public final IAsyncResult beginListMessage(int sequenceNumber, Iterable<String> messageExtraFields)
		{
			return beginListMessage(null, sequenceNumber, messageExtraFields, null, null);
		}

		public final IAsyncResult beginListMessage(int sequenceNumber, Iterable<String> messageExtraFields, AsyncCallback callback)
		{
			return beginListMessage(null, sequenceNumber, messageExtraFields, callback, null);
		}

		public final IAsyncResult beginListMessage(int sequenceNumber, Iterable<String> messageExtraFields, AsyncCallback callback, Object state)
		{
			return beginListMessage(null, sequenceNumber, messageExtraFields, callback, state);
		}

		public final IAsyncResult beginListMessage(IConnection connection, int sequenceNumber, Iterable<String> messageExtraFields)
		{
			return beginListMessage(connection, sequenceNumber, messageExtraFields, null, null);
		}

		public final IAsyncResult beginListMessage(IConnection connection, int sequenceNumber, Iterable<String> messageExtraFields, AsyncCallback callback)
		{
			return beginListMessage(connection, sequenceNumber, messageExtraFields, callback, null);
		}

		public final IAsyncResult beginListMessage(IConnection connection, int sequenceNumber, Iterable<String> messageExtraFields, AsyncCallback callback, Object state)
		{
			if (sequenceNumber < 0)
			{
				throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
			}
			MessageListOperation tempVar = (connection == null) ? new MessageListOperation(this, sequenceNumber, 0L, messageExtraFields, true) : new MessageListOperation(connection, sequenceNumber, 0L, messageExtraFields, true);
			MessageListOperation operation = tempVar;
			return operation.beginExecute(callback, state);
		}

		public final IAsyncResult beginListMessage(String uniqueId)
		{
			return beginListMessage(null, uniqueId, null, null, null);
		}

		public final IAsyncResult beginListMessage(String uniqueId, AsyncCallback callback)
		{
			return beginListMessage(null, uniqueId, null, callback, null);
		}

		public final IAsyncResult beginListMessage(String uniqueId, AsyncCallback callback, Object state)
		{
			return beginListMessage(null, uniqueId, null, callback, state);
		}

		public final IAsyncResult beginListMessage(IConnection connection, String uniqueId)
		{
			return beginListMessage(connection, uniqueId, null, null, null);
		}

		public final IAsyncResult beginListMessage(IConnection connection, String uniqueId, AsyncCallback callback)
		{
			return beginListMessage(connection, uniqueId, null, callback, null);
		}

		public final IAsyncResult beginListMessage(IConnection connection, String uniqueId, AsyncCallback callback, Object state)
		{
			return beginListMessage(connection, uniqueId, null, callback, state);
		}

		public final IAsyncResult beginListMessage(String uniqueId, Iterable<String> messageExtraFields)
		{
			return beginListMessage(null, uniqueId, messageExtraFields, null, null);
		}

		public final IAsyncResult beginListMessage(String uniqueId, Iterable<String> messageExtraFields, AsyncCallback callback)
		{
			return beginListMessage(null, uniqueId, messageExtraFields, callback, null);
		}

		public final IAsyncResult beginListMessage(String uniqueId, Iterable<String> messageExtraFields, AsyncCallback callback, Object state)
		{
			return beginListMessage(null, uniqueId, messageExtraFields, callback, state);
		}

		public final IAsyncResult beginListMessage(IConnection connection, String uniqueId, Iterable<String> messageExtraFields)
		{
			return beginListMessage(connection, uniqueId, messageExtraFields, null, null);
		}

		public final IAsyncResult beginListMessage(IConnection connection, String uniqueId, Iterable<String> messageExtraFields, AsyncCallback callback)
		{
			return beginListMessage(connection, uniqueId, messageExtraFields, callback, null);
		}

		public final IAsyncResult beginListMessage(IConnection connection, String uniqueId, Iterable<String> messageExtraFields, AsyncCallback callback, Object state)
		{
			if (StringHelper.isNullOrEmpty(uniqueId))
			{
				throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
			}
			MessageListOperation tempVar = (connection == null) ? new MessageListOperation(this, uniqueId, 0L, messageExtraFields, true) : new MessageListOperation(connection, uniqueId, 0L, messageExtraFields, true);
			MessageListOperation operation = tempVar;
			return operation.beginExecute(callback, state);
		}

		/** EndListMessage methods for getting a message info
		*/
		public final ImapMessageInfo endListMessage(IAsyncResult asyncResult)
		{
			ImapMessageInfoCollection messageInfo = (ImapMessageInfoCollection)endOperation(asyncResult);
			return (messageInfo == null || (int)messageInfo.size() == 0) ? null : messageInfo.get_Item(0);
		}

		/**
		Gets information about the message with the given sequence number.
		
		@param connection A connection to be used.
		@param messageExtraFields Extra fields to retrieve.
		@return The message information, or null if there is none.
		*/
		public final ImapMessageInfo listMessage(IConnection connection, int sequenceNumber, Iterable<String> messageExtraFields)
		{
			return endListMessage(beginListMessage(connection, sequenceNumber, messageExtraFields, null, null));
		}

		/**
		Gets information about the message with the given sequence number.
		
		@param connection A connection to be used.
		@return The message information, or null if there is none.
		*/
		public final ImapMessageInfo listMessage(IConnection connection, int sequenceNumber)
		{
			return listMessage(connection, sequenceNumber, null);
		}

		/**
		Gets information about the message with the given sequence number.
		
		@param messageExtraFields Extra fields to retrieve.
		@return The message information, or null if there is none.
		*/
		public final ImapMessageInfo listMessage(int sequenceNumber, Iterable<String> messageExtraFields)
		{
			return listMessage(null, sequenceNumber, messageExtraFields);
		}

		/**
		Gets information about the message with the given sequence number.
		 
		@return The message information, or null if there is none.
		*/
		public final ImapMessageInfo listMessage(int sequenceNumber)
		{
			return listMessage(null, sequenceNumber, null);
		}

		/**
		Gets information about the message with the given unique id.
		
		@param connection A connection to be used.
		@param messageExtraFields Extra fields to retrieve.
		@return The message information, or null if there is none.
		*/
		public final ImapMessageInfo listMessage(IConnection connection, String uniqueId, Iterable<String> messageExtraFields)
		{
			return endListMessage(beginListMessage(connection, uniqueId, messageExtraFields, null, null));
		}

		/**
		Gets information about the message with the given unique id.
		
		@param connection A connection to be used.
		@return The message information, or null if there is none.
		*/
		public final ImapMessageInfo listMessage(IConnection connection, String uniqueId)
		{
			return listMessage(connection, uniqueId, null);
		}

		/**
		Gets information about the message with the given unique id.
		
		@return The message information, or null if there is none.
		*/
		public final ImapMessageInfo listMessage(String uniqueId)
		{
			return listMessage(null, uniqueId, null);
		}

		/**
		Gets information about the message with the given unique id.
		 
		@param messageExtraFields Extra fields to retrieve.
		@return The message information, or null if there is none.
		*/
		public final ImapMessageInfo listMessage(String uniqueId, Iterable<String> messageExtraFields)
		{
			return listMessage(null, uniqueId, messageExtraFields);
		}

		final IAsyncResult beginListMessagesByFields(IConnection connection, String folderName, int fieldsList, int maxNumberOfMessages)
		{
			return beginListMessagesByFields(connection, folderName, fieldsList, maxNumberOfMessages, null, null);
		}

		final IAsyncResult beginListMessagesByFields(IConnection connection, String folderName, int fieldsList, int maxNumberOfMessages, AsyncCallback callback, Object state)
		{
			MessageListOperation tempVar = (connection == null) ? new MessageListOperation(this, folderName, fieldsList, maxNumberOfMessages) : new MessageListOperation(connection, folderName, fieldsList, maxNumberOfMessages);
			MessageListOperation operation = tempVar;
			return operation.beginExecute(callback, state);
		}

		// The trailing parameter only tells this overload apart from the sequence-number one.
		final IAsyncResult beginListMessagesByUids(IConnection connection, String folderName, Iterable<String> uniqueIds, AsyncCallback callback, Object state, boolean byUids)
		{
			MessageListOperation tempVar = (connection == null) ? new MessageListOperation(this, folderName, uniqueIds, true) : new MessageListOperation(connection, folderName, uniqueIds, true);
			MessageListOperation operation = tempVar;
			return operation.beginExecute(callback, state);
		}

		// The trailing parameter only tells this overload apart from the unique-id one.
		final IAsyncResult beginListMessagesBySequences(IConnection connection, String folderName, Iterable<Integer> sequenceNumbers, AsyncCallback callback, Object state, int bySequences)
		{
			MessageListOperation tempVar = (connection == null) ? new MessageListOperation(this, folderName, sequenceNumbers, 1) : new MessageListOperation(connection, folderName, sequenceNumbers, 1);
			MessageListOperation operation = tempVar;
			return operation.beginExecute(callback, state);
		}

		public final IAsyncResult beginListMessages(IConnection connection, int maxNumberOfMessages)
		{
			return beginListMessages(connection, maxNumberOfMessages, null, null);
		}

		public final IAsyncResult beginListMessages(IConnection connection, int maxNumberOfMessages, AsyncCallback callback)
		{
			return beginListMessages(connection, maxNumberOfMessages, callback, null);
		}

		public final IAsyncResult beginListMessages(IConnection connection, int maxNumberOfMessages, AsyncCallback callback, Object state)
		{
			MessageListOperation tempVar = (connection == null) ? new MessageListOperation(this, null, null, maxNumberOfMessages, 0L, null, true) : new MessageListOperation(connection, null, null, maxNumberOfMessages, 0L, null, true);
			MessageListOperation operation = tempVar;
			return operation.beginExecute(callback, state);
		}

		public final IAsyncResult beginListMessages(long modificationSequence)
		{
			return beginListMessages(null, null, modificationSequence, false, null, null, null);
		}

		public final IAsyncResult beginListMessages(long modificationSequence, AsyncCallback callback)
		{
			return beginListMessages(null, null, modificationSequence, false, null, callback, null);
		}

		public final IAsyncResult beginListMessages(long modificationSequence, AsyncCallback callback, Object state)
		{
			return beginListMessages(null, null, modificationSequence, false, null, callback, state);
		}

		public final IAsyncResult beginListMessages(IConnection connection, long modificationSequence)
		{
			return beginListMessages(connection, null, modificationSequence, false, null, null, null);
		}

		public final IAsyncResult beginListMessages(IConnection connection, long modificationSequence, AsyncCallback callback)
		{
			return beginListMessages(connection, null, modificationSequence, false, null, callback, null);
		}

		public final IAsyncResult beginListMessages(IConnection connection, long modificationSequence, AsyncCallback callback, Object state)
		{
			return beginListMessages(connection, null, modificationSequence, false, null, callback, state);
		}

		public final IAsyncResult beginListMessages()
		{
			return beginListMessages(null, null, 0L, false, null, null, null);
		}

		public final IAsyncResult beginListMessages(AsyncCallback callback)
		{
			return beginListMessages(null, null, 0L, false, null, callback, null);
		}

		public final IAsyncResult beginListMessages(AsyncCallback callback, Object state)
		{
			return beginListMessages(null, null, 0L, false, null, callback, state);
		}

		public final IAsyncResult beginListMessages(String folderName)
		{
			return beginListMessages(null, folderName, 0L, false, null, null, null);
		}

		public final IAsyncResult beginListMessages(String folderName, AsyncCallback callback)
		{
			return beginListMessages(null, folderName, 0L, false, null, callback, null);
		}

		public final IAsyncResult beginListMessages(String folderName, AsyncCallback callback, Object state)
		{
			return beginListMessages(null, folderName, 0L, false, null, callback, state);
		}

		public final IAsyncResult beginListMessages(IConnection connection, String folderName, long modificationSequence, boolean retrieveRecursively, Iterable<String> messageExtraFields, AsyncCallback callback, Object state)
		{
			MessageListOperation tempVar = (connection == null) ? new MessageListOperation(this, folderName, modificationSequence, retrieveRecursively, messageExtraFields, true) : new MessageListOperation(connection, folderName, modificationSequence, retrieveRecursively, messageExtraFields, true);
			MessageListOperation operation = tempVar;
			return operation.beginExecute(callback, state);
		}

		public final IAsyncResult beginListMessages(String folderName, MailQuery query, AsyncCallback callback, Object state)
		{
			return beginListMessages(folderName, query, 0, callback, state);
		}

		public final IAsyncResult beginListMessages(MailQuery query, int maxNumberOfMessages, AsyncCallback callback, Object state)
		{
			return beginListMessages(null, query, maxNumberOfMessages, callback, state);
		}

		public final IAsyncResult beginListMessages(MailQuery query, AsyncCallback callback, Object state)
		{
			return beginListMessages(null, query, 0, callback, state);
		}

		public final IAsyncResult beginListMessages(MailQuery query)
		{
			return beginListMessages(null, query, 0, null, null);
		}

		public final IAsyncResult beginListMessages(String folderName, MailQuery query)
		{
			return beginListMessages(folderName, query, 0, null, null);
		}

		/** Begins retrieving information for messages satisfying the given query.
		 
		 
		*/
		public final IAsyncResult beginListMessages(MailQuery query, int maxNumberOfMessages)
		{
			return beginListMessages(null, query, maxNumberOfMessages, null, null);
		}

		public final IAsyncResult beginListMessages(String folderName, MailQuery query, int maxNumberOfMessages)
		{
			return beginListMessages(folderName, query, maxNumberOfMessages, null, null);
		}

		public final IAsyncResult beginListMessages(String folderName, MailQuery query, int maxNumberOfMessages, AsyncCallback callback)
		{
			return beginListMessages(folderName, query, maxNumberOfMessages, callback, null);
		}

		public final IAsyncResult beginListMessages(String folderName, MailQuery query, int maxNumberOfMessages, AsyncCallback callback, Object state)
		{
			return beginListMessages(null, folderName, query, maxNumberOfMessages, null, callback, state);
		}

		public final IAsyncResult beginListMessages(IConnection connection, String folderName, MailQuery query, int maxNumberOfMessages, Iterable<String> messageExtraFields, AsyncCallback callback, Object state)
		{
			MessageListOperation tempVar = (connection == null) ? new MessageListOperation(this, folderName, query, maxNumberOfMessages, 0L, messageExtraFields, true) : new MessageListOperation(connection, folderName, query, maxNumberOfMessages, 0L, messageExtraFields, true);
			MessageListOperation operation = tempVar;
			return operation.beginExecute(callback, state);
		}

		/** EndListMessages methods for getting message info list
		*/
		public final ImapMessageInfoCollection endListMessages(IAsyncResult asyncResult)
		{
			return (ImapMessageInfoCollection)endOperation(asyncResult);
		}

		/**
		Retrieves and lists the messages of a folder.
		
		@param fieldsList Field list.
		@param maxNumberOfMessages Maximum number of messages to retrieve.
		*/
		public final ImapMessageInfoCollection listMessages(String folderName, int fieldsList, int maxNumberOfMessages)
		{
			return endListMessages(beginListMessagesByFields(null, folderName, fieldsList, maxNumberOfMessages));
		}

		/**
		Retrieves and lists the messages of a folder.
		
		@param fieldsList Field list.
		@param maxNumberOfMessages Maximum number of messages to retrieve.
		*/
		public final ImapMessageInfoCollection listMessages(IConnection connection, String folderName, int fieldsList, int maxNumberOfMessages)
		{
			return endListMessages(beginListMessagesByFields(connection, folderName, fieldsList, maxNumberOfMessages, null, null));
		}

		public final ImapMessageInfoCollection listMessagesByUids(String folderName, Iterable<String> uniqueIdLst)
		{
			return endListMessages(beginListMessagesByUids(null, folderName, uniqueIdLst, null, null, true));
		}

		public final ImapMessageInfoCollection listMessagesBySequences(String folderName, Iterable<Integer> sequenceNumberLst)
		{
			return endListMessages(beginListMessagesBySequences(null, folderName, sequenceNumberLst, null, null, 1));
		}

		public final ImapMessageInfoCollection listMessagesByUids(IConnection connection, String folderName, Iterable<String> uniqueIdLst)
		{
			return endListMessages(beginListMessagesByUids(connection, folderName, uniqueIdLst, null, null, true));
		}

		public final ImapMessageInfoCollection listMessagesBySequences(IConnection connection, String folderName, Iterable<Integer> sequenceNumberLst)
		{
			return endListMessages(beginListMessagesBySequences(connection, folderName, sequenceNumberLst, null, null, 1));
		}

		/**
		Retrieves and lists the messages of a folder.
		
		@param retrieveRecursively Get messages from subfolders if true
		@param modificationSequence Modification sequence to filter the messages by
		@param messageExtraFields Extra fields to retrieve
		@return A collection of message information.
		*/
		public final ImapMessageInfoCollection listMessages(IConnection connection, String folderName, long modificationSequence, boolean retrieveRecursively, Iterable<String> messageExtraFields)
		{
			return endListMessages(beginListMessages(connection, folderName, modificationSequence, retrieveRecursively, messageExtraFields, null, null));
		}

		/**
		Retrieves and lists the messages of a folder.
		
		@return A collection of message information.
		*/
		public final ImapMessageInfoCollection listMessages(IConnection connection)
		{
			return listMessages(connection, null, 0L, false, null);
		}

		/**
		Retrieves and lists the messages of a folder.
		
		@param folderName Folder name
		@return A collection of message information.
		*/
		public final ImapMessageInfoCollection listMessages(IConnection connection, String folderName)
		{
			return listMessages(connection, folderName, 0L, false, null);
		}

		/**
		Retrieves and lists the messages of a folder.
		
		@param retrieveRecursively Get messages from subfolders if true
		@return A collection of message information.
		*/
		public final ImapMessageInfoCollection listMessages(IConnection connection, boolean retrieveRecursively)
		{
			return listMessages(connection, null, 0L, retrieveRecursively, null);
		}

		/**
		Retrieves and lists the messages of a folder.
		
		@param modificationSequence Modification sequence to filter the messages by
		@return A collection of message information.
		*/
		public final ImapMessageInfoCollection listMessages(IConnection connection, long modificationSequence)
		{
			return listMessages(connection, null, modificationSequence, false, null);
		}

		/**
		Retrieves and lists the messages of a folder.
		
		@param folderName Folder name
		@param retrieveRecursively Get messages from subfolders if true
		@return A collection of message information.
		*/
		public final ImapMessageInfoCollection listMessages(IConnection connection, String folderName, boolean retrieveRecursively)
		{
			return listMessages(connection, folderName, 0L, retrieveRecursively, null);
		}

		/**
		Retrieves and lists the messages of a folder.
		
		@return A collection of message information.
		*/
		public final ImapMessageInfoCollection listMessages()
		{
			return listMessages(null, null, 0L, false, null);
		}

		/**
		Retrieves and lists the messages of a folder.
		
		@param messageExtraFields Extra fields to retrieve
		@return A collection of message information.
		*/
		public final ImapMessageInfoCollection listMessages(Iterable<String> messageExtraFields)
		{
			return listMessages(null, null, 0L, false, messageExtraFields);
		}

		/**
		Retrieves and lists the messages of a folder.
		
		@param retrieveRecursively Get messages from subfolders if true
		@return A collection of message information.
		*/
		public final ImapMessageInfoCollection listMessages(boolean retrieveRecursively)
		{
			return listMessages(null, null, 0L, retrieveRecursively, null);
		}
 

	/** 
	 List messages from specified folder. 
	 * @param folderName Folder name in Imap account. 
	 * @return ImapMessageInfoCollection object is returned, containing information about messages.
	*/
	public final ImapMessageInfoCollection listMessages(String folderName) {
		return listMessages(null, folderName, 0, false, null);
	}

	/** 
	 List messages from specified folder. 
	 * @param folderName Folder name in Imap account. 
	 * @return ImapMessageInfoCollection object is returned, containing information about messages.
	*/
	public final ImapMessageInfoCollection listMessages(String folderName, boolean retrieveRecursively) {
		return listMessages(null, folderName, 0, retrieveRecursively, null);
	}

	/** 
	 List messages from specified folder. 
	 * @param folderName Folder name in Imap account. 
	 * @param messageExtraFields A collection of extra fields for which to request content from IMAP server
	 * @return ImapMessageInfoCollection object is returned, containing information about messages.
	*/
	public final ImapMessageInfoCollection listMessages(String folderName, boolean retrieveRecursively, Iterable<String> messageExtraFields) {
		return listMessages(null, folderName, 0, retrieveRecursively, messageExtraFields);
	}

	/** 
	 List messages, beginning from specified modification sequence. 
	 <param name="modificationSequence">Modification sequence, from which to retrieve messages.</param>
	 <returns>ImapMessageInfoCollection object is returned, containing information about messages.</returns>
	*/
	public final ImapMessageInfoCollection listMessages(long modificationSequence) {
		return listMessages(null, null, modificationSequence, false, null);
	}

	/** 
	 List messages from specified folder, satisfying specified query. 
	 * @param folderName Folder name in Imap account.
	 * @param query Query to use for retrieving of mail messages
	 * @param maxNumberOfMessages Maximum number of messages to list.
	 * @return ImapMessageInfoCollection object is returned, containing information about
	 messages.
	*/
	public final ImapMessageInfoCollection listMessages(IConnection connection, String folderName, MailQuery query, int maxNumberOfMessages) {
		return endListMessages(beginListMessages(connection, folderName, query, maxNumberOfMessages, null, null, null));
	}

	/** 
	 List messages, satisfying specified query. 
	 * @param query Query to use for retrieving of mail messages.
	 * @return ImapMessageInfoCollection object is returned, containing information about messages.
	*/
	public final ImapMessageInfoCollection listMessages(IConnection connection, MailQuery query) {
		return listMessages(connection, (String)null, query, 0);
	}

	/** 
	 List messages, satisfying specified query. 
	 * @param query Query to use for retrieving of mail messages.
	 * @param maxNumberOfMessages Maximum number of messages to list.
	 * @return ImapMessageInfoCollection object is returned, containing information about messages.
	*/
	public final ImapMessageInfoCollection listMessages(IConnection connection, MailQuery query, int maxNumberOfMessages) {
		return listMessages(connection, (String)null, query, maxNumberOfMessages);
	}

	/** 
	 List messages, satisfying specified query.
	 * @param query Query to use for retrieving of mail messages.
	 * @return ImapMessageInfoCollection object is returned, containing information about messages.
	*/
	public final ImapMessageInfoCollection listMessages(MailQuery query) {
		return listMessages(null, null, query, 0);
	}

	/** 
	 List messages, satisfying specified query. 
	 * @param folderName Folder name in Imap account.
	 * @param query Query to use for retrieving of mail messages.
	 * @param maxNumberOfMessages Maximum number of messages to list.
	 * @return ImapMessageInfoCollection object is returned, containing information about messages.
	*/
	public final ImapMessageInfoCollection listMessages(String folderName, MailQuery query, int maxNumberOfMessages) {
		return listMessages(null, folderName, query, maxNumberOfMessages);
	}

	/** 
	 List messages, satisfying specified query.
	 * @param query Query to use for retrieving of mail messages.
	 * @param maxNumberOfMessages Maximum number of messages to list.
	 * @return ImapMessageInfoCollection object is returned, containing information about messages.
	*/
	public final ImapMessageInfoCollection listMessages(MailQuery query, int maxNumberOfMessages) {
		return listMessages(null, null, query, maxNumberOfMessages);
	}

	/** 
	 List last X messages.
	 * @param maxNumberOfMessages Maximum number of messages to list.
	 * @return ImapMessageInfoCollection object is returned, containing information about messages.
	*/
	public final ImapMessageInfoCollection listMessages(IConnection connection, int maxNumberOfMessages) {
		IAsyncResult asyncResult = beginListMessages(connection, maxNumberOfMessages, null, null);
		return endListMessages(asyncResult);
	}

	/** 
	 List last X messages.
	 * @param maxNumberOfMessages Maximum number of messages to list.
	 * @return ImapMessageInfoCollection object is returned, containing information about messages.
	*/
	public final ImapMessageInfoCollection listMessages(int maxNumberOfMessages) {
		return listMessages((IConnection)null, maxNumberOfMessages);
	}

	/** 
	 Starts to list messages from current folder asynchronously using the selected paging parameters.
	 <param name="page">Paging parameters of the request.</param>
	 <returns>Instance of <see cref="IAsyncResult"/> that represents response to a call.</returns>
	*/
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(PageInfo page) {
		return beginListMessagesByPage(null, page.getItemsPerPage(), page.getPageOffset(), null, null);
	}

	/** 
	 Starts to list messages from current folder asynchronously using the selected paging parameters.
	 <param name="page">Paging parameters of the request.</param>
	 <param name="callback">Callback delegate to be executed when the function returns.</param>
	 <returns>Instance of <see cref="IAsyncResult"/> that represents response to a call.</returns>
	*/
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(PageInfo page, AsyncCallback callback) {
		return beginListMessagesByPage(null, page.getItemsPerPage(), page.getPageOffset(), callback, null);
	}

	/** 
	 Starts to list messages from current folder asynchronously using the selected paging parameters.
	 <param name="page">Paging parameters of the request.</param>
	 <param name="callback">Callback delegate to be executed when the function returns.</param>
	 <param name="state">User's state.</param>
	 <returns>Instance of <see cref="IAsyncResult"/> that represents response to a call.</returns>
	*/
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(PageInfo page, AsyncCallback callback, Object state) {
		return beginListMessagesByPage(null, page.getItemsPerPage(), page.getPageOffset(), callback, state);
	}

	/** 
	 Starts to list messages from existing in the past session folder asynchronously using the selected paging parameters.
	 <param name="connection">An existing in the past IMAP session from which is retrieved the desired folder.</param>
	 <param name="page">Paging parameters of the request.</param>
	 <returns>Instance of <see cref="IAsyncResult"/> that represents response to a call.</returns>
	*/
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(IConnection connection, PageInfo page) {
		return beginListMessagesByPage(connection, page.getItemsPerPage(), page.getPageOffset(), null, null);
	}

	/** 
	 Starts to list messages from existing in the past session folder asynchronously using the selected paging parameters.
	 <param name="connection">An existing in the past IMAP session from which is retrieved the desired folder.</param>
	 <param name="page">Paging parameters of the request.</param>
	 <param name="callback">Callback delegate to be executed when the function returns.</param>
	 <returns>Instance of <see cref="IAsyncResult"/> that represents response to a call.</returns>
	*/
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(IConnection connection, PageInfo page, AsyncCallback callback) {
		return beginListMessagesByPage(connection, page.getItemsPerPage(), page.getPageOffset(), callback, null);
	}

	/** 
	 Starts to list messages from existing in the past session folder asynchronously using the selected paging parameters.
	 <param name="connection">An existing in the past IMAP session from which is retrieved the desired folder.</param>
	 <param name="page">Paging parameters of the request.</param>
	 <param name="callback">Callback delegate to be executed when the function returns.</param>
	 <param name="state">User's state.</param>
	 <returns>Instance of <see cref="IAsyncResult"/> that represents response to a call.</returns>
	*/
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(IConnection connection, PageInfo page, AsyncCallback callback, Object state) {
		return beginListMessagesByPage(connection, page.getItemsPerPage(), page.getPageOffset(), callback, state);
	}

	/** 
	 Starts to list messages, beginning from specified number of specified messages, asynchronously.
	 <param name="itemsPerPage">The length of the page.</param>
	 <returns>Instance of <see cref="IAsyncResult"/> that represents response to a call.</returns>
	*/
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(int itemsPerPage) {
		return beginListMessagesByPage(null, itemsPerPage, 0, null, null);
	}

	/** 
	 Starts to list messages, beginning from specified number of specified messages, asynchronously.
	 <param name="itemsPerPage">The length of the page.</param>
	 <param name="callback">Callback delegate to be executed when the function returns.</param>
	 <returns>Instance of <see cref="IAsyncResult"/> that represents response to a call.</returns>
	*/
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(int itemsPerPage, AsyncCallback callback) {
		return beginListMessagesByPage(null, itemsPerPage, 0, callback, null);
	}

	/** 
	 Starts to list messages, beginning from specified number of specified messages, asynchronously.
	 <param name="itemsPerPage">The length of the page.</param>
	 <param name="callback">Callback delegate to be executed when the function returns.</param>
	 <param name="state">User's state.</param>
	 <returns>Instance of <see cref="IAsyncResult"/> that represents response to a call.</returns>
	*/
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(int itemsPerPage, AsyncCallback callback, Object state) {
		return beginListMessagesByPage(null, itemsPerPage, 0, callback, state);
	}

	/** 
	 Starts to list messages, beginning from specified number of specified messages, asynchronously.
	 <param name="itemsPerPage">The length of the page.</param>
	 <param name="pageOffset">The offset of the page.</param>
	 <returns>Instance of <see cref="IAsyncResult"/> that represents response to a call.</returns>
	*/
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(int itemsPerPage, int pageOffset) {
		return beginListMessagesByPage(null, itemsPerPage, pageOffset, null, null);
	}

	/** 
	 Starts to list messages, beginning from specified number of specified messages, asynchronously.
	 <param name="itemsPerPage">The length of the page.</param>
	 <param name="pageOffset">The offset of the page.</param>
	 <param name="callback">Callback delegate to be executed when the function returns.</param>
	 <returns>Instance of <see cref="IAsyncResult"/> that represents response to a call.</returns>
	*/
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(int itemsPerPage, int pageOffset, AsyncCallback callback) {
		return beginListMessagesByPage(null, itemsPerPage, pageOffset, callback, null);
	}

	/** 
	 Starts to list messages, beginning from specified number of specified messages, asynchronously.
	 <param name="itemsPerPage">The length of the page.</param>
	 <param name="pageOffset">The offset of the page.</param>
	 <param name="callback">Callback delegate to be executed when the function returns.</param>
	 <param name="state">User's state.</param>
	 <returns>Instance of <see cref="IAsyncResult"/> that represents response to a call.</returns>
	*/
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(int itemsPerPage, int pageOffset, AsyncCallback callback, Object state) {
		return beginListMessagesByPage(null, itemsPerPage, pageOffset, callback, state);
	}

	/** 
	 Starts to list messages, beginning from specified number of specified messages, asynchronously from existing in the past session.
	 <param name="connection">An existing in the past IMAP session from which is retrieved the desired folder.</param>
	 <param name="itemsPerPage">The length of the page.</param>
	 <returns>Instance of <see cref="IAsyncResult"/> that represents response to a call.</returns>
	*/
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(IConnection connection, int itemsPerPage) {
		return beginListMessagesByPage(connection, itemsPerPage, 0, null, null);
	}

	/** 
	 Starts to list messages, beginning from specified number of specified messages, asynchronously from existing in the past session.
	 <param name="connection">An existing in the past IMAP session from which is retrieved the desired folder.</param>
	 <param name="itemsPerPage">The length of the page.</param>
	 <param name="callback">Callback delegate to be executed when the function returns.</param>
	 <returns>Instance of <see cref="IAsyncResult"/> that represents response to a call.</returns>
	*/
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(IConnection connection, int itemsPerPage, AsyncCallback callback) {
		return beginListMessagesByPage(connection, itemsPerPage, 0, callback, null);
	}

	/** 
	 Starts to list messages, beginning from specified number of specified messages, asynchronously from existing in the past session.
	 <param name="connection">An existing in the past IMAP session from which is retrieved the desired folder.</param>
	 <param name="itemsPerPage">The length of the page.</param>
	 <param name="callback">Callback delegate to be executed when the function returns.</param>
	 <param name="state">User's state.</param>
	 <returns>Instance of <see cref="IAsyncResult"/> that represents response to a call.</returns>
	*/
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(IConnection connection, int itemsPerPage, AsyncCallback callback, Object state) {
		return beginListMessagesByPage(connection, itemsPerPage, 0, callback, state);
	}

	/** 
	 Starts to list messages, beginning from specified number of specified messages, asynchronously from existing in the past session.
	 <param name="connection">An existing in the past IMAP session from which is retrieved the desired folder.</param>
	 <param name="itemsPerPage">The length of the page.</param>
	 <param name="pageOffset">The offset of the page.</param>
	 <returns>Instance of <see cref="IAsyncResult"/> that represents response to a call.</returns>
	*/
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(IConnection connection, int itemsPerPage, int pageOffset) {
		return beginListMessagesByPage(connection, itemsPerPage, pageOffset, null, null);
	}

	/** 
	 Starts to list messages, beginning from specified number of specified messages, asynchronously from existing in the past session.
	 <param name="connection">An existing in the past IMAP session from which is retrieved the desired folder.</param>
	 <param name="itemsPerPage">The length of the page.</param>
	 <param name="pageOffset">The offset of the page.</param>
	 <param name="callback">Callback delegate to be executed when the function returns.</param>
	 <returns>Instance of <see cref="IAsyncResult"/> that represents response to a call.</returns>
	*/
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(IConnection connection, int itemsPerPage, int pageOffset, AsyncCallback callback) {
		return beginListMessagesByPage(connection, itemsPerPage, pageOffset, callback, null);
	}

	/** 
	 Starts to list messages, beginning from specified number of specified messages, asynchronously from existing in the past session.
	 <param name="connection">An existing in the past IMAP session from which is retrieved the desired folder.</param>
	 <param name="itemsPerPage">The length of the page.</param>
	 <param name="pageOffset">The offset of the page.</param>
	 <param name="callback">Callback delegate to be executed when the function returns.</param>
	 <param name="state">User's state.</param>
	 <returns>Instance of <see cref="IAsyncResult"/> that represents response to a call.</returns>
	*/
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(IConnection connection, int itemsPerPage, int pageOffset, AsyncCallback callback, Object state) {
		ListMessagesByPageOperation listOp;
		if (connection == null)
		{
			listOp = new ListMessagesByPageOperation(ImapClient.class.cast(this), null, itemsPerPage, pageOffset, 0, null, true);
		}
		else
		{
			listOp = new ListMessagesByPageOperation(connection, null, itemsPerPage, pageOffset, 0, null, true);
		}
		return listOp.start(callback, state);
	}

	/** 
	 Starts to list messages from current folder asynchronously using the selected paging parameters.
	 <param name="pageInfo">Paging parameters of the request.</param>
	 <param name="query">The mail query to filter search.</param>
	 <returns>Instance of <see cref="IAsyncResult"/> that represents response to a call.</returns>
	*/
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(String folderName, MailQuery query, PageInfo pageInfo) {
		return beginListMessagesByPage(null, folderName, query, pageInfo, null, null);
	}

	/** 
	 Starts to list messages from current folder asynchronously using the selected paging parameters.
	 <param name="pageInfo">Paging parameters of the request.</param>
	 <param name="query">The mail query to filter search.</param>
	 <returns>Instance of <see cref="IAsyncResult"/> that represents response to a call.</returns>
	*/
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(String folderName, MailQuery query, PageInfo pageInfo, AsyncCallback callback) {
		return beginListMessagesByPage(null, folderName, query, pageInfo, callback,null);
	}

	/** 
	 Starts to list messages from current folder asynchronously using the selected paging parameters.
	 <param name="pageInfo">Paging parameters of the request.</param>
	 <param name="query">The mail query to filter search.</param>
	 <returns>Instance of <see cref="IAsyncResult"/> that represents response to a call.</returns>
	*/
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(String folderName, MailQuery query, PageInfo pageInfo, AsyncCallback callback, Object state) {
		return beginListMessagesByPage(null, folderName, query, pageInfo, callback, state);
	}

	/** 
	 Starts to list messages from existing in the past session folder asynchronously using the selected paging parameters.
	 <param name="connection">An existing in the past IMAP session from which is retrieved the desired folder.</param>
	 <param name="pageInfo">Paging parameters of the request.</param>
	 <param name="query">The mail query to filter search.</param>
	 <returns>Instance of <see cref="IAsyncResult"/> that represents response to a call.</returns>
	*/
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(IConnection connection, String folderName, MailQuery query, PageInfo pageInfo) {
		return beginListMessagesByPage(connection, folderName, query, pageInfo, null, null);
	}

	/** 
	 Starts to list messages from existing in the past session folder asynchronously using the selected paging parameters.
	 <param name="connection">An existing in the past IMAP session from which is retrieved the desired folder.</param>
	 <param name="pageInfo">Paging parameters of the request.</param>
	 <param name="query">The mail query to filter search.</param>
	 <returns>Instance of <see cref="IAsyncResult"/> that represents response to a call.</returns>
	*/
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(IConnection connection, String folderName, MailQuery query, PageInfo pageInfo, AsyncCallback callback) {
		return beginListMessagesByPage(connection, folderName, query, pageInfo, callback, null);
	}

	/** 
	 Starts to list messages from existing in the past session folder asynchronously using the selected paging parameters.
	 <param name="connection">An existing in the past IMAP session from which is retrieved the desired folder.</param>
	 <param name="pageInfo">Paging parameters of the request.</param>
	 <param name="query">The mail query to filter search.</param>
	 <returns>Instance of <see cref="IAsyncResult"/> that represents response to a call.</returns>
	*/
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(IConnection connection, String folderName, MailQuery query, PageInfo pageInfo, AsyncCallback callback, Object state) {
		ListMessagesByPageOperation listOp;
		if (connection == null)
		{
			listOp = new ListMessagesByPageOperation(ImapClient.class.cast(this), folderName, query, pageInfo, 0, null, true);
		}
		else
		{
			listOp = new ListMessagesByPageOperation(connection, folderName, query, pageInfo, 0, null, true);
		}
		return listOp.start(callback, state);
	}

	/** 
	 Starts to list messages from existing in the past session folder asynchronously using the selected paging parameters.
	 <param name="folderName">The name of the folder from which the messages will be searched. Input null to start from across-whole-account search.</param>
	 <param name="query">The query to filter search</param>
	 <param name="itemsPerPage">The length of the page.</param>
	 <returns>Instance of <see cref="IAsyncResult"/> that represents response to a call.</returns>
	*/
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(String folderName, MailQuery query, int itemsPerPage) {
		return beginListMessagesByPage(null, folderName, query, new PageInfo(0, itemsPerPage, 0, false), null, null);
	}

	/** 
	 Starts to list messages from existing in the past session folder asynchronously using the selected paging parameters.
	 <param name="folderName">The name of the folder from which the messages will be searched. Input null to start from across-whole-account search.</param>
	 <param name="query">The query to filter search</param>
	 <param name="itemsPerPage">The length of the page.</param>
	 <returns>Instance of <see cref="IAsyncResult"/> that represents response to a call.</returns>
	*/
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(String folderName, MailQuery query, int itemsPerPage, AsyncCallback callback) {
		return beginListMessagesByPage(null, folderName, query, new PageInfo(0, itemsPerPage, 0, false), callback, null);
	}

	/** 
	 Starts to list messages from existing in the past session folder asynchronously using the selected paging parameters.
	 <param name="folderName">The name of the folder from which the messages will be searched. Input null to start from across-whole-account search.</param>
	 <param name="query">The query to filter search</param>
	 <param name="itemsPerPage">The length of the page.</param>
	 <returns>Instance of <see cref="IAsyncResult"/> that represents response to a call.</returns>
	*/
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(String folderName, MailQuery query, int itemsPerPage, AsyncCallback callback, Object state) {
		return beginListMessagesByPage(null, folderName, query, new PageInfo(0, itemsPerPage, 0, false), callback, state);
	}

	/** 
	 Starts to list messages from existing in the past session folder asynchronously using the selected paging parameters.
	 <param name="connection">An existing in the past IMAP session from which is retrieved the desired folder.</param>
	 <param name="folderName">The name of the folder from which the messages will be searched. Input null to start from across-whole-account search.</param>
	 <param name="query">The query to filter search</param>
	 <param name="itemsPerPage">The length of the page.</param>
	 <returns>Instance of <see cref="IAsyncResult"/> that represents response to a call.</returns>
	*/
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(IConnection connection, String folderName, MailQuery query, int itemsPerPage) {
		return beginListMessagesByPage(connection, folderName, query, new PageInfo(0, itemsPerPage, 0, false), null, null);
	}

	/** 
	 Starts to list messages from existing in the past session folder asynchronously using the selected paging parameters.
	 <param name="connection">An existing in the past IMAP session from which is retrieved the desired folder.</param>
	 <param name="folderName">The name of the folder from which the messages will be searched. Input null to start from across-whole-account search.</param>
	 <param name="query">The query to filter search</param>
	 <param name="itemsPerPage">The length of the page.</param>
	 <returns>Instance of <see cref="IAsyncResult"/> that represents response to a call.</returns>
	*/
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(IConnection connection, String folderName, MailQuery query, int itemsPerPage, AsyncCallback callback) {
		return beginListMessagesByPage(connection, folderName, query, new PageInfo(0, itemsPerPage, 0, false), callback, null);
	}

	/** 
	 Starts to list messages from existing in the past session folder asynchronously using the selected paging parameters.
	 <param name="connection">An existing in the past IMAP session from which is retrieved the desired folder.</param>
	 <param name="folderName">The name of the folder from which the messages will be searched. Input null to start from across-whole-account search.</param>
	 <param name="query">The query to filter search</param>
	 <param name="itemsPerPage">The length of the page.</param>
	 <returns>Instance of <see cref="IAsyncResult"/> that represents response to a call.</returns>
	*/
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(IConnection connection, String folderName, MailQuery query, int itemsPerPage, AsyncCallback callback, Object state) {
		return beginListMessagesByPage(connection, folderName, query, new PageInfo(0, itemsPerPage, 0, false), callback, state);
	}

	/** 
	 Gets a collection of messages, contained in the specified folder.
	 <param name="itemsPerPage">The length of the page.</param>
	 <param name="pageOffset">The offset of the page.</param>
	 <returns>ImapPageInfo object is returned, containing information about received messages page.</returns>
	*/
	@Deprecated
	public final ImapPageInfo listMessagesByPage(int itemsPerPage, int pageOffset) {
		return listMessagesByPage((IConnection)null, itemsPerPage, pageOffset);
	}

	/** 
	 Gets a collection of messages, contained in the specified folder.
	 <param name="connection">An existing in the past IMAP session from which is retrieved the desired folder.</param>
	 <param name="itemsPerPage">The length of the page.</param>
	 <param name="pageOffset">The offset of the page.</param>
	 <returns>ImapPageInfo object is returned, containing information about received messages page.</returns>
	*/
	@Deprecated
	public final ImapPageInfo listMessagesByPage(IConnection connection, int itemsPerPage, int pageOffset) {
		return endListMessagesByPage(beginListMessagesByPage(connection, itemsPerPage, pageOffset));
	}

	/** 
	 Retrieves a collection of messages, beginning from the specified number of specified messages.
	 <param name="connection">An existing in the past IMAP session from which is retrieved the desired folder.</param>
	 <param name="itemsPerPage">The length of the page.</param>
	 <returns>ImapPageInfo object is returned, containing information about received messages page.</returns>
	*/
	@Deprecated
	public final ImapPageInfo listMessagesByPage(IConnection connection, int itemsPerPage) {
		return listMessagesByPage(connection, itemsPerPage, 0);
	}

	/** 
	 Retrieves a collection of messages, beginning from the specified number of specified messages.
	 <param name="itemsPerPage">The length of the page.</param>
	 <returns>ImapPageInfo object is returned, containing information about received messages page.</returns>
	*/
	@Deprecated
	public final ImapPageInfo listMessagesByPage(int itemsPerPage) {
		return listMessagesByPage(null, itemsPerPage, 0);
	}

	/** 
	 Retrieves a collection of messages, beginning from the specified number of specified messages.
	 <param name="page">Paging parameters of the request.</param>
	 <returns>ImapPageInfo object is returned, containing information about received messages page.</returns>
	*/
	@Deprecated
	public final ImapPageInfo listMessagesByPage(PageInfo page) {
		return listMessagesByPage((IConnection)null, page);
	}

	/** 
	 Retrieves a collection of messages, beginning from the specified number of specified messages.
	 <param name="connection">An existing in the past IMAP session from which is retrieved the desired folder.</param>
	 <param name="page">Paging parameters of the request.</param>
	 <returns>ImapPageInfo object is returned, containing information about received messages page.</returns>
	*/
	@Deprecated
	public final ImapPageInfo listMessagesByPage(IConnection connection, PageInfo page) {
		return listMessagesByPage(connection, page.getItemsPerPage(), page.getPageOffset());
	}

	/** 
	 Retrieves a collection of mail messages, filtered by a query.
	 <param name="folderName">The name of the folder from which the messages will be searched. Input null to start from across-whole-account search.</param>
	 <param name="query">The query to filter search</param>
	 <param name="itemsPerPage">The length of the page.</param>
	 <returns>ImapPageInfo object is returned, containing information about received messages page.</returns>
	*/
	@Deprecated
	public final ImapPageInfo listMessagesByPage(String folderName, MailQuery query, int itemsPerPage) {
		return listMessagesByPage(null, folderName, query, new PageInfo(0, itemsPerPage, 0, false));
	}

	/** 
	 Retrieves a collection of mail messages, filtered by a query.
	 <param name="folderName">The name of the folder from which the messages will be searched. Input null to start from across-whole-account search.</param>
	 <param name="query">The query to filter search</param>
	 <param name="pageInfo">Paging parameters of the request.</param>
	 <returns>ImapPageInfo object is returned, containing information about received messages page.</returns>
	*/
	@Deprecated
	public final ImapPageInfo listMessagesByPage(String folderName, MailQuery query, PageInfo pageInfo) {
		return listMessagesByPage(null, folderName, query, pageInfo);
	}

	/** 
	 Retrieves a collection of mail messages, filtered by a query.
	 <param name="connection">An existing in the past IMAP session from which is retrieved the desired folder.</param>
	 <param name="folderName">The name of the folder from which the messages will be searched. Input null to start from across-whole-account search.</param>
	 <param name="query">The query to filter search</param>
	 <param name="itemsPerPage">The length of the page.</param>
	 <returns>ImapPageInfo object is returned, containing information about received messages page.</returns>
	*/
	@Deprecated
	public final ImapPageInfo listMessagesByPage(IConnection connection, String folderName, MailQuery query, int itemsPerPage) {
		return listMessagesByPage(connection, folderName, query, new PageInfo(0, itemsPerPage, 0, false));
	}

	/** 
	 Retrieves a collection of mail messages, filtered by a query.
	 <param name="connection">An existing in the past IMAP session from which is retrieved the desired folder.</param>
	 <param name="folderName">The name of the folder from which the messages will be searched. Input null to start from across-whole-account search.</param>
	 <param name="query">The query to filter search</param>
	 <param name="pageInfo">Paging parameters of the request.</param>
	 <returns>ImapPageInfo object is returned, containing information about received messages page.</returns>
	*/
	@Deprecated
	public final ImapPageInfo listMessagesByPage(IConnection connection, String folderName, MailQuery query, PageInfo pageInfo) {
		return endListMessagesByPage(beginListMessagesByPage(connection, folderName, query, pageInfo));
	}

	/** 
	 Starts to list messages from current folder asynchronously using the selected paging parameters.
	 <param name="itemsPerPage">The length of the page.</param>
	 <param name="pageOffset">The offset of the page.</param>
	 <param name="settings">Set of ListMessages settings.</param>
	 <returns>Instance of <see cref="IAsyncResult"/> that represents response to a call.</returns>
	*/
	public final IAsyncResult beginListMessagesByPage(int itemsPerPage, int pageOffset, PageSettingsAsync settings) {
		ListMessagesByPageOperation listOp;
		if (settings.getConnection() == null)
		{
			listOp = new ListMessagesByPageOperation(ImapClient.class.cast(this), settings.getFolderName(), itemsPerPage, pageOffset, 0, null, settings.getAscendingSorting());
		}
		else
		{
			listOp = new ListMessagesByPageOperation(settings.getConnection(), settings.getFolderName(), itemsPerPage, pageOffset, 0, null, settings.getAscendingSorting());
		}
		
		listOp.setIgnoreExceptions(settings.getIgnoreExceptions());
		
		return listOp.start(settings.getCallback(), settings.getState());
	}

	/** 
	 Starts list messages from folder, asynchronously using the selected paging parameters
	 <param name="query">The query to filter search</param>
	 <param name="pageInfo">Paging parameters of the request.</param>
	 <param name="settings">Set of ListMessages settings.</param>
	 <returns>Instance of <see cref="IAsyncResult"/> that represents response to a call.</returns>
	*/
	public final IAsyncResult beginListMessagesByPage(MailQuery query, PageInfo pageInfo, PageSettingsAsync settings) {
		ListMessagesByPageOperation listOp;
		if (settings.getConnection() == null)
		{
			listOp = new ListMessagesByPageOperation(ImapClient.class.cast(this), settings.getFolderName(), query, pageInfo, 0, null, settings.getAscendingSorting());
		}
		else
		{
			listOp = new ListMessagesByPageOperation(settings.getConnection(), settings.getFolderName(), query, pageInfo, 0, null, settings.getAscendingSorting());
		}
		return listOp.start(settings.getCallback(), settings.getState());
	}

	/** 
	 Ends an asynchronous call to list messages.
	 <param name="asyncResult">An <see cref="IAsyncResult"/> that stores state information for this asynchronous operation.</param>
	 <returns>Instance of <see cref="ImapPageInfo"/> that represents result of a call.</returns>
	*/
	public final ImapPageInfo endListMessagesByPage(IAsyncResult asyncResult) {
		return (ImapPageInfo) endOperation(asyncResult);
	}

	/** 
	 Gets a collection of messages, contained in the specified folder.
	 <param name="itemsPerPage">The length of the page.</param>
	 <param name="settings">Set of ListMessages settings.</param>
	 <returns>ImapPageInfo object is returned, containing information about received messages page.</returns>
	*/
	public final ImapPageInfo listMessagesByPage(int itemsPerPage, PageSettings settings) {
		return endListMessagesByPage(beginListMessagesByPage(itemsPerPage, 0, new PageSettingsAsync(settings)));
	}

	/** 
	 Gets a collection of messages, contained in the specified folder.
	 <param name="itemsPerPage">The length of the page.</param>
	 <param name="pageOffset">The offset of the page.</param>
	 <param name="settings">Set of ListMessages settings.</param>
	 <returns>ImapPageInfo object is returned, containing information about received messages page.</returns>
	*/
	public final ImapPageInfo listMessagesByPage(int itemsPerPage, int pageOffset, PageSettings settings) {
		return endListMessagesByPage(beginListMessagesByPage(itemsPerPage, pageOffset, new PageSettingsAsync(settings)));
	}

	/** 
	 Retrieves a collection of messages, beginning from the specified number of specified messages.
	 <param name="pageInfo">Paging parameters of the request.</param>
	 <param name="settings">Set of ListMessages settings.</param>
	 <returns>ImapPageInfo object is returned, containing information about received messages page.</returns>
	*/
	public final ImapPageInfo listMessagesByPage(PageInfo pageInfo, PageSettings settings) {
		return endListMessagesByPage(beginListMessagesByPage(pageInfo.getItemsPerPage(), pageInfo.getPageOffset(), new PageSettingsAsync(settings)));
	}

	/** 
	 Retrieves a collection of mail messages, filtered by a query.
	 <param name="query">The query to filter search</param>
	 <param name="pageInfo">Paging parameters of the request.</param>
	 <param name="settings">Set of ListMessages settings.</param>
	 <returns>ImapPageInfo object is returned, containing information about received messages page.</returns>
	*/
	public final ImapPageInfo listMessagesByPage(MailQuery query, PageInfo pageInfo, PageSettings settings) {
		return endListMessagesByPage(beginListMessagesByPage(query, pageInfo, new PageSettingsAsync(settings)));
	}

	/** 
	 Begins moving of the specified mail folder.
	 <param name="newParentFolder">Name of the folder new parent. Set null to move to rootfolder.</param>
	 <param name="folderName">Name of a mail folder for moving.</param>
	 <returns>Instance of <see cref="IAsyncResult"/> that represents response to a call.</returns>
	*/
	public final IAsyncResult beginMoveFolder(String newParentFolder, String folderName) {
		return beginMoveFolder(null, newParentFolder, folderName, null, null);
	}

	/** 
	 Begins moving of the specified mail folder.
	 <param name="newParentFolder">Name of the folder new parent. Set null to move to rootfolder.</param>
	 <param name="folderName">Name of a mail folder for moving.</param>
	 <param name="callback">Callback delegate to be executed when the function returns.</param>
	 <returns>Instance of <see cref="IAsyncResult"/> that represents response to a call.</returns>
	*/
	public final IAsyncResult beginMoveFolder(String newParentFolder, String folderName, AsyncCallback callback) {
		return beginMoveFolder(null, newParentFolder, folderName, callback, null);
	}

	/** 
	 Begins moving of the specified mail folder.
	 <param name="newParentFolder">Name of the folder new parent. Set null to move to rootfolder.</param>
	 <param name="folderName">Name of a mail folder for moving.</param>
	 <param name="callback">Callback delegate to be executed when the function returns.</param>
	 <param name="state">User's state.</param>
	 <returns>Instance of <see cref="IAsyncResult"/> that represents response to a call.</returns>
	*/
	public final IAsyncResult beginMoveFolder(String newParentFolder, String folderName, AsyncCallback callback, Object state) {
		return beginMoveFolder(null, newParentFolder, folderName, callback, state);
	}

	/** 
	 Begins moving of the specified mail folder in existing in the past IMAP session.
	 <param name="connection">An existing in the past IMAP session from which is retrieved the desired folder.</param>
	 <param name="newParentFolder">Name of the folder new parent. Set null to move to rootfolder.</param>
	 <param name="folderName">Name of a mail folder for moving.</param>
	 <returns>Instance of <see cref="IAsyncResult"/> that represents response to a call.</returns>
	*/
	public final IAsyncResult beginMoveFolder(IConnection connection, String newParentFolder, String folderName) {
		return beginMoveFolder(connection, newParentFolder, folderName, null, null);
	}

	/** 
	 Begins moving of the specified mail folder in existing in the past IMAP session.
	 <param name="connection">An existing in the past IMAP session from which is retrieved the desired folder.</param>
	 <param name="newParentFolder">Name of the folder new parent. Set null to move to rootfolder.</param>
	 <param name="folderName">Name of a mail folder for moving.</param>
	 <param name="callback">Callback delegate to be executed when the function returns.</param>
	 <returns>Instance of <see cref="IAsyncResult"/> that represents response to a call.</returns>
	*/
	public final IAsyncResult beginMoveFolder(IConnection connection, String newParentFolder, String folderName, AsyncCallback callback) {
		return beginMoveFolder(connection, newParentFolder, folderName, callback, null);
	}

	/** 
	 Begins moving of the specified mail folder in existing in the past IMAP session.
	 <param name="connection">An existing in the past IMAP session from which is retrieved the desired folder.</param>
	 <param name="newParentFolder">Name of the folder new parent. Set null to move to rootfolder.</param>
	 <param name="folderName">Name of a mail folder for moving.</param>
	 <param name="callback">Callback delegate to be executed when the function returns.</param>
	 <param name="state">User's state.</param>
	 <returns>Instance of <see cref="IAsyncResult"/> that represents response to a call.</returns>
	*/
	public final IAsyncResult beginMoveFolder(IConnection connection, String newParentFolder, String folderName, AsyncCallback callback, Object state) {
		MoveFolderOperation moveOp;
		if (connection == null)
		{
			moveOp = new MoveFolderOperation(ImapClient.class.cast(this), newParentFolder, folderName);
		}
		else
		{
			moveOp = new MoveFolderOperation(connection, newParentFolder, folderName);
		}

		return moveOp.start(callback, state);
	}

	/** 
	 Ends an asynchronous call to move mail folder.
	 <param name="asyncResult">An <see cref="IAsyncResult"/> that stores state information for this asynchronous operation.</param>
	*/
	public final void endMoveFolder(IAsyncResult asyncResult) {
		endOperation(asyncResult);
	}

	/** 
	 Moves a folder to a new location.
	 <param name="newParentFolder">Name of the folder new parent. Set null to move to rootfolder.</param>
	 <param name="folderName">Name of a mail folder for moving.</param>
	*/
	public final void moveFolder(String newParentFolder, String folderName) {
		endMoveFolder(beginMoveFolder(null, newParentFolder, folderName, null, null));
	}

	/** 
	 Moves a folder to a new location in an existing in the past IMAP session.
	 <param name="connection">An existing in the past IMAP session from which is retrieved the desired folder.</param>
	 <param name="newParentFolder">Name of the folder new parent. Set null to move to rootfolder.</param>
	 <param name="folderName">Name of a mail folder for moving.</param>
	*/
	public final void moveFolder( IConnection connection, String newParentFolder, String folderName) {
		IAsyncResult asyncResult = beginMoveFolder(connection, newParentFolder, folderName, null, null);
		endMoveFolder(asyncResult);
	}

	/** 
	 Moves a message to a new location.
	 * @param uniqueId Unique message identifier.
	 * @param folderName Message destination path.
	*/
	public final IAsyncResult beginMoveMessage(IConnection connection, String uniqueId, String folderName) {
		return beginMoveMessage(connection, uniqueId, folderName, false, null, null);
	}

	/** 
	 Moves a message to a new location.
	 * @param uniqueId Unique message identifier.
	 * @param folderName Message destination path.
	*/
	public final IAsyncResult beginMoveMessage(IConnection connection, String uniqueId, String folderName, AsyncCallback callback) {
		return beginMoveMessage(connection, uniqueId, folderName, false, callback, null);
	}

	/** 
	 Moves a message to a new location.
	 * @param uniqueId Unique message identifier.
	 * @param folderName Message destination path.
	*/
	public final IAsyncResult beginMoveMessage(IConnection connection, String uniqueId, String folderName, AsyncCallback callback, Object state) {
		return beginMoveMessage(connection, uniqueId, folderName, false, callback, state);
	}

	/** 
	 Moves a message to a new location.
	 * @param sequenceNumber Sequence number of the message.
	 * @param folderName Message destination path.
	*/
	public final IAsyncResult beginMoveMessage(IConnection connection, int sequenceNumber, String folderName) {
		return beginMoveMessage(connection, sequenceNumber, folderName, false, null, null);
	}

	/** 
	 Moves a message to a new location.
	 * @param sequenceNumber Sequence number of the message.
	 * @param folderName Message destination path.
	 * @param callback Callback delegate to be executed when the function returns.
	*/
	public final IAsyncResult beginMoveMessage(IConnection connection, int sequenceNumber, String folderName, AsyncCallback callback) {
		return beginMoveMessage(connection, sequenceNumber, folderName, false, callback, null);
	}

	/** 
	 Moves a message to a new location.
	 * @param sequenceNumber Sequence number of the message.
	 * @param folderName Message destination path.
	 * @param callback Callback delegate to be executed when the function returns.
	 * @param state User's state.
	*/
	public final IAsyncResult beginMoveMessage(IConnection connection, int sequenceNumber, String folderName, AsyncCallback callback, Object state) {
		return beginMoveMessage(connection, sequenceNumber, folderName, false, callback, state);
	}

	/** 
	 Moves a message to a new location.
	 * @param sequenceNumber Sequence number of the message.
	 * @param folderName Message destination path.
	 * @return Instance of <see cref="IAsyncResult"/> that represents response to a call.
	*/
	public final IAsyncResult beginMoveMessage(int sequenceNumber, String folderName) {
		return beginMoveMessage(null, sequenceNumber, folderName, false, null, null);
	}

	/** 
	 Moves a message to a new location.
	 * @param sequenceNumber Sequence number of the message.
	 * @param folderName Message destination path.
	 * @param callback Callback delegate to be executed when the function returns.
	 * @return Instance of <see cref="IAsyncResult"/> that represents response to a call.
	*/
	public final IAsyncResult beginMoveMessage(int sequenceNumber, String folderName, AsyncCallback callback) {
		return beginMoveMessage(null, sequenceNumber, folderName, false, callback, null);
	}

	/** 
	 Moves a message to a new location.
	 * @param sequenceNumber Sequence number of the message.
	 * @param folderName Message destination path.
	 * @param callback Callback delegate to be executed when the function returns.
	 * @param state User's state.
	 * @return Instance of <see cref="IAsyncResult"/> that represents response to a call.
	*/
	public final IAsyncResult beginMoveMessage(int sequenceNumber, String folderName, AsyncCallback callback, Object state) {
		return beginMoveMessage(null, sequenceNumber, folderName, false, callback, state);
	}

	/** 
	 Moves a message to a new location.
	 * @param uniqueId Unique message identifier.
	 * @param folderName Message destination path.
	 * @return Instance of <see cref="IAsyncResult"/> that represents response to a call.
	*/
	public final IAsyncResult beginMoveMessage(String uniqueId, String folderName) {
		return beginMoveMessage(null, uniqueId, folderName, false, null, null);
	}

	/** 
	 Moves a message to a new location.
	 * @param uniqueId Unique message identifier.
	 * @param folderName Message destination path.
	 * @param callback Callback delegate to be executed when the function returns.
	 * @return Instance of <see cref="IAsyncResult"/> that represents response to a call.
	*/
	public final IAsyncResult beginMoveMessage(String uniqueId, String folderName, AsyncCallback callback) {
		return beginMoveMessage(null, uniqueId, folderName, false, callback, null);
	}

	/** 
	 Moves a message to a new location.
	 * @param uniqueId Unique message identifier.
	 * @param folderName Message destination path.
	 * @param callback Callback delegate to be executed when the function returns.
	 * @param state User's state.
	 * @return Instance of <see cref="IAsyncResult"/> that represents response to a call.
	*/
	public final IAsyncResult beginMoveMessage(String uniqueId, String folderName, AsyncCallback callback, Object state) {
		return beginMoveMessage(null, uniqueId, folderName, false, callback, state);
	}

	/** 
	 Moves a message to a new location.
	 * @param uniqueId Unique message identifier.
	 * @param folderName Message destination path.
	 * @param commitDeletions This command marks all previously undeleted messages with the
	 Deleted tag for deletion.
	*/
	public final IAsyncResult beginMoveMessage(IConnection connection, String uniqueId, String folderName, boolean commitDeletions) {
		return beginMoveMessage(connection, uniqueId, folderName, commitDeletions, null, null);
	}

	/** 
	 Moves a message to a new location.
	 * @param uniqueId Unique message identifier.
	 * @param folderName Message destination path.
	 * @param commitDeletions This command marks all previously undeleted messages with the
	 Deleted tag for deletion.
	*/
	public final IAsyncResult beginMoveMessage(IConnection connection, String uniqueId, String folderName, boolean commitDeletions, AsyncCallback callback) {
		return beginMoveMessage(connection, uniqueId, folderName, commitDeletions, callback, null);
	}

	/** 
	 Moves a message to a new location.
	 * @param uniqueId Unique message identifier.
	 * @param folderName Message destination path.
	 * @param commitDeletions This command marks all previously undeleted messages with the
	 Deleted tag for deletion.
	 * @param callback Callback delegate to be executed when the function returns.
	 * @param state User's state.
	 * @return Instance of <see cref="IAsyncResult"/> that represents response to a call.
	*/
	public final IAsyncResult beginMoveMessage(IConnection connection, String uniqueId, String folderName, boolean commitDeletions, AsyncCallback callback, Object state) {
		if (StringHelper.isNullOrEmpty(uniqueId))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		if (StringHelper.isNullOrEmpty(folderName))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		MoveMessageOperation moveOp;
		if (connection == null)
		{
			moveOp = new MoveMessageOperation(ImapClient.class.cast(this), folderName, uniqueId, commitDeletions);
		}
		else
		{
			moveOp = new MoveMessageOperation(connection, folderName, uniqueId, commitDeletions);
		}

		return moveOp.start(callback, state);
	}

	/** 
	 Moves a message to a new location.
	 * @param sequenceNumber Sequence number of the message.
	 * @param folderName Message destination path.
	 * @return Instance of <see cref="IAsyncResult"/> that represents response to a call.
	*/
	public final IAsyncResult beginMoveMessage(IConnection connection, int sequenceNumber, String folderName, boolean commitDeletions) {
		return beginMoveMessage(connection, sequenceNumber, folderName, commitDeletions, null, null);
	}

	/** 
	 Moves a message to a new location.
	 * @param sequenceNumber Sequence number of the message.
	 * @param folderName Message destination path.
	 * @param callback Callback delegate to be executed when the function returns.
	 * @return Instance of <see cref="IAsyncResult"/> that represents response to a call.
	*/
	public final IAsyncResult beginMoveMessage(IConnection connection, int sequenceNumber, String folderName, boolean commitDeletions, AsyncCallback callback) {
		return beginMoveMessage(connection, sequenceNumber, folderName, commitDeletions, callback, null);
	}

	/** 
	 Moves a message to a new location.
	 * @param sequenceNumber Sequence number of the message.
	 * @param folderName Message destination path.
	 * @param callback Callback delegate to be executed when the function returns.
	 * @param state User's state.
	 * @return Instance of <see cref="IAsyncResult"/> that represents response to a call.
	*/
	public final IAsyncResult beginMoveMessage(IConnection connection, int sequenceNumber, String folderName, boolean commitDeletions, AsyncCallback callback, Object state) {
		if (sequenceNumber < 0)
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
		}
		if (StringHelper.isNullOrEmpty(folderName))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		MoveMessageOperation moveOp;
		if (connection == null)
		{
			moveOp = new MoveMessageOperation(ImapClient.class.cast(this), folderName, sequenceNumber, commitDeletions);
		}
		else
		{
			moveOp = new MoveMessageOperation(connection, folderName, sequenceNumber, commitDeletions);
		}

		return moveOp.start(callback, state);
	}

	/** 
	 Moves a message to a new location.
	 * @param uniqueId Unique message identifier.
	 * @param folderName Message destination path.
	*/
	public final IAsyncResult beginMoveMessage(String uniqueId, String folderName, boolean commitDeletions) {
		return beginMoveMessage(null, uniqueId, folderName, commitDeletions, null, null);
	}

	/** 
	 Moves a message to a new location.
	 * @param uniqueId Unique message identifier.
	 * @param folderName Message destination path.
	 * @param callback Callback delegate to be executed when the function returns.
	*/
	public final IAsyncResult beginMoveMessage(String uniqueId, String folderName, boolean commitDeletions, AsyncCallback callback) {
		return beginMoveMessage(null, uniqueId, folderName, commitDeletions, callback, null);
	}

	/** 
	 Moves a message to a new location.
	 * @param uniqueId Unique message identifier.
	 * @param folderName Message destination path.
	 * @param callback Callback delegate to be executed when the function returns.
	 * @param state User's state.
	 * @return Instance of <see cref="IAsyncResult"/> that represents response to a call.
	*/
	public final IAsyncResult beginMoveMessage(String uniqueId, String folderName, boolean commitDeletions, AsyncCallback callback, Object state) {
		return beginMoveMessage(null, uniqueId, folderName, commitDeletions, callback, state);
	}

	/** 
	 Moves a message to a new location.
	 * @param sequenceNumber Sequence number of the message.
	 * @param folderName Message destination path.
	*/
	public final IAsyncResult beginMoveMessage(int sequenceNumber, String folderName, boolean commitDeletions) {
		return beginMoveMessage(null, sequenceNumber, folderName, commitDeletions, null, null);
	}

	public final IAsyncResult beginMoveMessage(int sequenceNumber, String folderName, boolean commitDeletions, AsyncCallback callback)
	{
		return beginMoveMessage(null, sequenceNumber, folderName, commitDeletions, callback, null);
	}

	public final IAsyncResult beginMoveMessage(int sequenceNumber, String folderName, boolean commitDeletions, AsyncCallback callback, Object state)
	{
		return beginMoveMessage(null, sequenceNumber, folderName, commitDeletions, callback, state);
	}

	public final String endMoveMessage(IAsyncResult asyncResult)
	{
		return (String)endOperation(asyncResult);
	}
	
	/**
	 Moves the specified message to a different folder.
	 
	 @param connection The connection to use.
	 @param sequenceNumber The sequence number of the message to move.
	 @param folderName The destination folder name.
	 @param commitDeletions Indicates whether messages should be deleted from the source folder before purge operation or not.
    */
	public final String moveMessage(IConnection connection, int sequenceNumber, String folderName, boolean commitDeletions)
	{
		return endMoveMessage(beginMoveMessage(connection, sequenceNumber, folderName, commitDeletions, null, null));
	}
	
	/**
	 Moves the specified message to a different folder.
	 
	 @param connection The connection to use.
	 @param uniqueId The unique identifier of the message to move.
	 @param folderName The destination folder name.
	 @param commitDeletions Indicates whether messages should be deleted from the source folder before purge operation or not.
	 @return String
    */
	public final String moveMessage(IConnection connection, String uniqueId, String folderName, boolean commitDeletions)
	{
		return endMoveMessage(beginMoveMessage(connection, uniqueId, folderName, commitDeletions, null, null));
	}
	
	/**
	 Moves the specified message to a different folder.
	 
	 @param sequenceNumber The sequence number of the message to move.
	 @param folderName The destination folder name.
	 @param commitDeletions Indicates whether messages should be deleted from the source folder before purge operation or not.
	 @return String
    */
	public final String moveMessage(int sequenceNumber, String folderName, boolean commitDeletions)
	{
		return moveMessage(null, sequenceNumber, folderName, commitDeletions);
	}
	
	/**
	 Moves the specified message to a different folder.
	 
	 @param uniqueId The unique identifier of the message to move.
	 @param folderName The destination folder name.
	 @param commitDeletions Indicates whether messages should be deleted from the source folder before purge operation or not.
	 @return String
    */
	public final String moveMessage(String uniqueId, String folderName, boolean commitDeletions)
	{
		return moveMessage(null, uniqueId, folderName, commitDeletions);
	}
	
	/**
	 Moves the specified message to a different folder.
	 
	 @param connection The connection to use.
	 @param sequenceNumber The sequence number of the message to move.
	 @param folderName The destination folder name.
	 @return String
    */
	public final String moveMessage(IConnection connection, int sequenceNumber, String folderName)
	{
		return moveMessage(connection, sequenceNumber, folderName, false);
	}
	
	/**
	 Moves the specified message to a different folder.
	 
	 @param connection The connection to use.
	 @param uniqueId The unique identifier of the message to move.
	 @param folderName The destination folder name.
	 @return String
    */
	public final String moveMessage(IConnection connection, String uniqueId, String folderName)
	{
		return moveMessage(connection, uniqueId, folderName, false);
	}
	
	/**
	 Moves the specified message to a different folder.
	 
	 @param sequenceNumber The sequence number of the message to move.
	 @param folderName The destination folder name.
	 @return String
    */
	public final String moveMessage(int sequenceNumber, String folderName)
	{
		return moveMessage(null, sequenceNumber, folderName, false);
	}
	
	/**
	 Moves the specified message to a different folder.
	 
	 @param uniqueId The unique identifier of the message to move.
	 @param folderName The destination folder name.
	 @return String
    */
	public final String moveMessage(String uniqueId, String folderName)
	{
		return moveMessage(null, uniqueId, folderName, false);
	}
	
	/**
	 Begins an asynchronous operation to move range of messages to a different folder.
	 
	 @param connection The connection to use.
	 @param startSequence The start sequence of the range.
	 @param endSequence The end sequence of the range.
	 @param folderName The destination folder.
	 @return AsyncResult
     */
	public final IAsyncResult beginMoveMessages(IConnection connection, int startSequence, int endSequence, String folderName)
	{
		return beginMoveMessages(connection, startSequence, endSequence, folderName, false, null, null);
	}
	
	/**
	 Begins an asynchronous operation to move range of messages to a different folder.
	 
	 @param connection The connection to use.
	 @param startSequence The start sequence of the range.
	 @param endSequence The end sequence of the range.
	 @param folderName The destination folder.
	 @param callback Async callback
	 @return AsyncResult
     */
	public final IAsyncResult beginMoveMessages(IConnection connection, int startSequence, int endSequence, String folderName, AsyncCallback callback)
	{
		return beginMoveMessages(connection, startSequence, endSequence, folderName, false, callback, null);
	}
	
	/**
	 Begins an asynchronous operation to move range of messages to a different folder.
	 
	 @param connection The connection to use.
	 @param startSequence The start sequence of the range.
	 @param endSequence The end sequence of the range.
	 @param folderName The destination folder.
	 @param callback Async callback
	 @param state Async state.
	 @return AsyncResult
     */
	public final IAsyncResult beginMoveMessages(IConnection connection, int startSequence, int endSequence, String folderName, AsyncCallback callback, Object state)
	{
		return beginMoveMessages(connection, startSequence, endSequence, folderName, false, callback, state);
	}
	
	/**
	 Begins an asynchronous operation to move range of messages to a different folder.
	 
	 @param startSequence The start sequence of the range.
	 @param endSequence The end sequence of the range.
	 @param folderName The destination folder.
	 @return AsyncResult
     */
	public final IAsyncResult beginMoveMessages(int startSequence, int endSequence, String folderName)
	{
		return beginMoveMessages(null, startSequence, endSequence, folderName, false, null, null);
	}
	
	/**
	 Begins an asynchronous operation to move range of messages to a different folder.
	 
	 @param startSequence The start sequence of the range.
	 @param endSequence The end sequence of the range.
	 @param folderName The destination folder.
	 @param callback Async callback
	 @return AsyncResult
     */
	public final IAsyncResult beginMoveMessages(int startSequence, int endSequence, String folderName, AsyncCallback callback)
	{
		return beginMoveMessages(null, startSequence, endSequence, folderName, false, callback, null);
	}
	
	/**
	 Begins an asynchronous operation to move range of messages to a different folder.
	 
	 @param startSequence The start sequence of the range.
	 @param endSequence The end sequence of the range.
	 @param folderName The destination folder.
	 @param callback Async callback
	 @param state Async state.
	 @return AsyncResult
     */
	public final IAsyncResult beginMoveMessages(int startSequence, int endSequence, String folderName, AsyncCallback callback, Object state)
	{
		return beginMoveMessages(null, startSequence, endSequence, folderName, false, callback, state);
	}
	
	/**
	 Begins an asynchronous operation to move range of messages to a different folder.
	 
	 @param connection The connection to use.
	 @param startSequence The start sequence of the range.
	 @param endSequence The end sequence of the range.
	 @param folderName The destination folder.
	 @param commitDeletions Indicates whether messages should be deleted from the source folder before purge operation or not.
	 @return AsyncResult
    */
	public final IAsyncResult beginMoveMessages(IConnection connection, int startSequence, int endSequence, String folderName, boolean commitDeletions)
	{
		return beginMoveMessages(connection, startSequence, endSequence, folderName, commitDeletions, null, null);
	}
	
	/**
	 Begins an asynchronous operation to move range of messages to a different folder.
	 
	 @param connection The connection to use.
	 @param startSequence The start sequence of the range.
	 @param endSequence The end sequence of the range.
	 @param folderName The destination folder.
	 @param commitDeletions Indicates whether messages should be deleted from the source folder before purge operation or not.
	 @param callback Async callback
	 @return AsyncResult
    */
	public final IAsyncResult beginMoveMessages(IConnection connection, int startSequence, int endSequence, String folderName, boolean commitDeletions, AsyncCallback callback)
	{
		return beginMoveMessages(connection, startSequence, endSequence, folderName, commitDeletions, callback, null);
	}
	
	/**
	 Begins an asynchronous operation to move range of messages to a different folder.
	 
	 @param connection The connection to use.
	 @param startSequence The start sequence of the range.
	 @param endSequence The end sequence of the range.
	 @param folderName The destination folder.
	 @param commitDeletions Indicates whether messages should be deleted from the source folder before purge operation or not.
	 @param callback Async callback
	 @param state Async state.
	 @return AsyncResult
    */
	public final IAsyncResult beginMoveMessages(IConnection connection, int startSequence, int endSequence, String folderName, boolean commitDeletions, AsyncCallback callback, Object state)
	{
		if (startSequence < 0)
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
		}

		if (endSequence < 0)
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
		}

		if (StringHelper.isNullOrEmpty(folderName))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
		}

		return (connection == null)
			? new MoveMessagesOperation(this, folderName, startSequence, endSequence, commitDeletions).start(callback, state)
			: new MoveMessagesOperation(connection, folderName, startSequence, endSequence, commitDeletions).start(callback, state);
	}
	
	/**
	 Begins an asynchronous operation to move range of messages to a different folder.
	 
	 @param startSequence The start sequence of the range.
	 @param endSequence The end sequence of the range.
	 @param folderName The destination folder.
	 @param commitDeletions Indicates whether messages should be deleted from the source folder before purge operation or not.
	 @return AsyncResult
    */
	public final IAsyncResult beginMoveMessages(int startSequence, int endSequence, String folderName, boolean commitDeletions)
	{
		return beginMoveMessages(null, startSequence, endSequence, folderName, commitDeletions, null, null);
	}
	
	/**
	 Begins an asynchronous operation to move range of messages to a different folder.
	 
	 @param startSequence The start sequence of the range.
	 @param endSequence The end sequence of the range.
	 @param folderName The destination folder.
	 @param commitDeletions Indicates whether messages should be deleted from the source folder before purge operation or not.
	 @param callback Async callback
	 @return AsyncResult
    */
	public final IAsyncResult beginMoveMessages(int startSequence, int endSequence, String folderName, boolean commitDeletions, AsyncCallback callback)
	{
		return beginMoveMessages(null, startSequence, endSequence, folderName, commitDeletions, callback, null);
	}
	
	/**
	 Begins an asynchronous operation to move range of messages to a different folder.
	 
	 @param startSequence The start sequence of the range.
	 @param endSequence The end sequence of the range.
	 @param folderName The destination folder.
	 @param commitDeletions Indicates whether messages should be deleted from the source folder before purge operation or not.
	 @param callback Async callback
	 @param state Async state.
	 @return AsyncResult
    */
	public final IAsyncResult beginMoveMessages(int startSequence, int endSequence, String folderName, boolean commitDeletions, AsyncCallback callback, Object state)
	{
		return beginMoveMessages(null, startSequence, endSequence, folderName, commitDeletions, callback, state);
	}
	
	/**
	 Begins an asynchronous operation to move range of messages to a different folder.
	 
	 @param connection The connection to use.
	 @param startUid The start uid.
	 @param endUid The end uid.
	 @param folderName The destination folder.
	 @return AsyncResult
     */
	public final IAsyncResult beginMoveMessages(IConnection connection, String startUid, String endUid, String folderName)
	{
		return beginMoveMessages(connection, startUid, endUid, folderName, false, null, null);
	}
	
	/**
	 Begins an asynchronous operation to move range of messages to a different folder.
	 
	 @param connection The connection to use.
	 @param startUid The start uid.
	 @param endUid The end uid.
	 @param folderName The destination folder.
	 @param callback Async callback
	 @return AsyncResult
     */
	public final IAsyncResult beginMoveMessages(IConnection connection, String startUid, String endUid, String folderName, AsyncCallback callback)
	{
		return beginMoveMessages(connection, startUid, endUid, folderName, false, callback, null);
	}
	
	/**
	 Begins an asynchronous operation to move range of messages to a different folder.
	 
	 @param connection The connection to use.
	 @param startUid The start uid.
	 @param endUid The end uid.
	 @param folderName The destination folder.
	 @param callback Async callback
	 @param state Async state.
	 @return AsyncResult
     */
	public final IAsyncResult beginMoveMessages(IConnection connection, String startUid, String endUid, String folderName, AsyncCallback callback, Object state)
	{
		return beginMoveMessages(connection, startUid, endUid, folderName, false, callback, state);
	}
	
	/**
	 Begins an asynchronous operation to move range of messages to a different folder.
	 
	 @param startUid The start uid.
	 @param endUid The end uid.
	 @param folderName The destination folder.
	 @return AsyncResult
     */
	public final IAsyncResult beginMoveMessages(String startUid, String endUid, String folderName)
	{
		return beginMoveMessages(null, startUid, endUid, folderName, false, null, null);
	}
	
	/**
	 Begins an asynchronous operation to move range of messages to a different folder.
	 
	 @param startUid The start uid.
	 @param endUid The end uid.
	 @param folderName The destination folder.
	 @param callback Async callback
	 @return AsyncResult
     */
	public final IAsyncResult beginMoveMessages(String startUid, String endUid, String folderName, AsyncCallback callback)
	{
		return beginMoveMessages(null, startUid, endUid, folderName, false, callback, null);
	}
	
	/**
	 Begins an asynchronous operation to move range of messages to a different folder.
	 
	 @param startUid The start uid.
	 @param endUid The end uid.
	 @param folderName The destination folder.
	 @param callback Async callback
	 @param state Async state.
	 @return AsyncResult
     */
	public final IAsyncResult beginMoveMessages(String startUid, String endUid, String folderName, AsyncCallback callback, Object state)
	{
		return beginMoveMessages(null, startUid, endUid, folderName, false, callback, state);
	}
	
	/**
	 Begins an asynchronous operation to move range of messages to a different folder.
	 
	 @param connection The connection to use.
	 @param startUid The start uid.
	 @param endUid The end uid.
	 @param folderName The destination folder.
	 @param commitDeletions Indicates whether messages should be deleted from the source folder before purge operation or not.
	 @return AsyncResult
    */
	public final IAsyncResult beginMoveMessages(IConnection connection, String startUid, String endUid, String folderName, boolean commitDeletions)
	{
		return beginMoveMessages(connection, startUid, endUid, folderName, commitDeletions, null, null);
	}
	
	/**
	 Begins an asynchronous operation to move range of messages to a different folder.
	 
	 @param connection The connection to use.
	 @param startUid The start uid.
	 @param endUid The end uid.
	 @param folderName The destination folder.
	 @param commitDeletions Indicates whether messages should be deleted from the source folder before purge operation or not.
	 @param callback Async callback
	 @return AsyncResult
    */
	public final IAsyncResult beginMoveMessages(IConnection connection, String startUid, String endUid, String folderName, boolean commitDeletions, AsyncCallback callback)
	{
		return beginMoveMessages(connection, startUid, endUid, folderName, commitDeletions, callback, null);
	}
	
	/**
	 Begins an asynchronous operation to move range of messages to a different folder.
	 
	 @param connection The connection to use.
	 @param startUid The start uid.
	 @param endUid The end uid.
	 @param folderName The destination folder.
	 @param commitDeletions Indicates whether messages should be deleted from the source folder before purge operation or not.
	 @param callback Async callback
	 @param state Async state.
	 @return AsyncResult
    */
	public final IAsyncResult beginMoveMessages(IConnection connection, String startUid, String endUid, String folderName, boolean commitDeletions, AsyncCallback callback, Object state)
	{
		if (StringHelper.isNullOrEmpty(startUid))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
		}

		if (StringHelper.isNullOrEmpty(endUid))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
		}

		if (StringHelper.isNullOrEmpty(folderName))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
		}

		return (connection == null)
			? new MoveMessagesOperation(this, folderName, startUid, endUid, commitDeletions).start(callback, state)
			: new MoveMessagesOperation(connection, folderName, startUid, endUid, commitDeletions).start(callback, state);
	}
	
	/**
	 Begins an asynchronous operation to move range of messages to a different folder.
	 
	 @param startUid The start uid.
	 @param endUid The end uid.
	 @param folderName The destination folder.
	 @param commitDeletions Indicates whether messages should be deleted from the source folder before purge operation or not.
	 @return AsyncResult
    */
	public final IAsyncResult beginMoveMessages(String startUid, String endUid, String folderName, boolean commitDeletions)
	{
		return beginMoveMessages(null, startUid, endUid, folderName, commitDeletions, null, null);
	}
	
	/**
	 Begins an asynchronous operation to move range of messages to a different folder.
	 
	 @param startUid The start uid.
	 @param endUid The end uid.
	 @param folderName The destination folder.
	 @param commitDeletions Indicates whether messages should be deleted from the source folder before purge operation or not.
	 @param callback Async callback
	 @return AsyncResult
    */
	public final IAsyncResult beginMoveMessages(String startUid, String endUid, String folderName, boolean commitDeletions, AsyncCallback callback)
	{
		return beginMoveMessages(null, startUid, endUid, folderName, commitDeletions, callback, null);
	}
	
	/**
	 Begins an asynchronous operation to move range of messages to a different folder.
	 
	 @param startUid The start uid.
	 @param endUid The end uid.
	 @param folderName The destination folder.
	 @param commitDeletions Indicates whether messages should be deleted from the source folder before purge operation or not.
	 @param callback Async callback
	 @param state Async state.
	 @return AsyncResult
    */
	public final IAsyncResult beginMoveMessages(String startUid, String endUid, String folderName, boolean commitDeletions, AsyncCallback callback, Object state)
	{
		return beginMoveMessages(null, startUid, endUid, folderName, commitDeletions, callback, state);
	}
	
	/**
	 Begins an asynchronous operation to move list of message with specified sequence numbers to a different folder.
	 
	 @param connection The connection to use.
	 @param sequenceSet The sequence set.
	 @param folderName The destination folder.
	 @return AsyncResult
     */
	public final IAsyncResult beginMoveMessagesBySequences(IConnection connection, Iterable<Integer> sequenceSet, String folderName)
	{
		return beginMoveMessagesBySequences(connection, sequenceSet, folderName, false, null, null);
	}
	
	/**
	 Begins an asynchronous operation to move list of message with specified sequence numbers to a different folder.
	 
	 @param connection The connection to use.
	 @param sequenceSet The sequence set.
	 @param folderName The destination folder.
	 @param callback Async callback
	 @return AsyncResult
     */
	public final IAsyncResult beginMoveMessagesBySequences(IConnection connection, Iterable<Integer> sequenceSet, String folderName, AsyncCallback callback)
	{
		return beginMoveMessagesBySequences(connection, sequenceSet, folderName, false, callback, null);
	}
	
	/**
	 Begins an asynchronous operation to move list of message with specified sequence numbers to a different folder.
	 
	 @param connection The connection to use.
	 @param sequenceSet The sequence set.
	 @param folderName The destination folder.
	 @param callback Async callback
	 @param state Async state.
	 @return AsyncResult
     */
	public final IAsyncResult beginMoveMessagesBySequences(IConnection connection, Iterable<Integer> sequenceSet, String folderName, AsyncCallback callback, Object state)
	{
		return beginMoveMessagesBySequences(connection, sequenceSet, folderName, false, callback, state);
	}
	
	/**
	 Begins an asynchronous operation to move list of message with specified sequence numbers to a different folder.
	 
	 @param sequenceSet The sequence set.
	 @param folderName The destination folder.
	 @return AsyncResult
     */
	public final IAsyncResult beginMoveMessagesBySequences(Iterable<Integer> sequenceSet, String folderName)
	{
		return beginMoveMessagesBySequences(null, sequenceSet, folderName, false, null, null);
	}
	
	/**
	 Begins an asynchronous operation to move list of message with specified sequence numbers to a different folder.
	 
	 @param sequenceSet The sequence set.
	 @param folderName The destination folder.
	 @param callback Async callback
	 @return AsyncResult
     */
	public final IAsyncResult beginMoveMessagesBySequences(Iterable<Integer> sequenceSet, String folderName, AsyncCallback callback)
	{
		return beginMoveMessagesBySequences(null, sequenceSet, folderName, false, callback, null);
	}
	
	/**
	 Begins an asynchronous operation to move list of message with specified sequence numbers to a different folder.
	 
	 @param sequenceSet The sequence set.
	 @param folderName The destination folder.
	 @param callback Async callback
	 @param state Async state.
	 @return AsyncResult
     */
	public final IAsyncResult beginMoveMessagesBySequences(Iterable<Integer> sequenceSet, String folderName, AsyncCallback callback, Object state)
	{
		return beginMoveMessagesBySequences(null, sequenceSet, folderName, false, callback, state);
	}
	
	/**
	 Begins an asynchronous operation to move list of message with specified sequence numbers to a different folder.
	 
	 @param connection The connection to use.
	 @param sequenceSet The sequence set.
	 @param folderName The destination folder.
	 @param commitDeletions Indicates whether messages should be deleted from the source folder before purge operation or not.
	 @return AsyncResult
    */
	public final IAsyncResult beginMoveMessagesBySequences(IConnection connection, Iterable<Integer> sequenceSet, String folderName, boolean commitDeletions)
	{
		return beginMoveMessagesBySequences(connection, sequenceSet, folderName, commitDeletions, null, null);
	}
	
	/**
	 Begins an asynchronous operation to move list of message with specified sequence numbers to a different folder.
	 
	 @param connection The connection to use.
	 @param sequenceSet The sequence set.
	 @param folderName The destination folder.
	 @param commitDeletions Indicates whether messages should be deleted from the source folder before purge operation or not.
	 @param callback Async callback
	 @return AsyncResult
    */
	public final IAsyncResult beginMoveMessagesBySequences(IConnection connection, Iterable<Integer> sequenceSet, String folderName, boolean commitDeletions, AsyncCallback callback)
	{
		return beginMoveMessagesBySequences(connection, sequenceSet, folderName, commitDeletions, callback, null);
	}
	
	/**
	 Begins an asynchronous operation to move list of message with specified sequence numbers to a different folder.
	 
	 @param connection The connection to use.
	 @param sequenceSet The sequence set.
	 @param folderName The destination folder.
	 @param commitDeletions Indicates whether messages should be deleted from the source folder before purge operation or not.
	 @param callback Async callback
	 @param state Async state.
	 @return AsyncResult
    */
	public final IAsyncResult beginMoveMessagesBySequences(IConnection connection, Iterable<Integer> sequenceSet, String folderName, boolean commitDeletions, AsyncCallback callback, Object state)
	{
		if (sequenceSet == null)
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
		}

		if (StringHelper.isNullOrEmpty(folderName))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
		}

		return (connection == null)
			? new MoveMessagesOperation(this, folderName, sequenceSet, commitDeletions, 1).start(callback, state)
			: new MoveMessagesOperation(connection, folderName, sequenceSet, commitDeletions, 1).start(callback, state);
	}
	
	/**
	 Begins an asynchronous operation to move list of message with specified sequence numbers to a different folder.
	 
	 @param sequenceSet The sequence set.
	 @param folderName The destination folder.
	 @param commitDeletions Indicates whether messages should be deleted from the source folder before purge operation or not.
	 @return AsyncResult
    */
	public final IAsyncResult beginMoveMessagesBySequences(Iterable<Integer> sequenceSet, String folderName, boolean commitDeletions)
	{
		return beginMoveMessagesBySequences(null, sequenceSet, folderName, commitDeletions, null, null);
	}
	
	/**
	 Begins an asynchronous operation to move list of message with specified sequence numbers to a different folder.
	 
	 @param sequenceSet The sequence set.
	 @param folderName The destination folder.
	 @param commitDeletions Indicates whether messages should be deleted from the source folder before purge operation or not.
	 @param callback Async callback
	 @return AsyncResult
    */
	public final IAsyncResult beginMoveMessagesBySequences(Iterable<Integer> sequenceSet, String folderName, boolean commitDeletions, AsyncCallback callback)
	{
		return beginMoveMessagesBySequences(null, sequenceSet, folderName, commitDeletions, callback, null);
	}
	
	/**
	 Begins an asynchronous operation to move list of message with specified sequence numbers to a different folder.
	 
	 @param sequenceSet The sequence set.
	 @param folderName The destination folder.
	 @param commitDeletions Indicates whether messages should be deleted from the source folder before purge operation or not.
	 @param callback Async callback
	 @param state Async state.
	 @return AsyncResult
    */
	public final IAsyncResult beginMoveMessagesBySequences(Iterable<Integer> sequenceSet, String folderName, boolean commitDeletions, AsyncCallback callback, Object state)
	{
		return beginMoveMessagesBySequences(null, sequenceSet, folderName, commitDeletions, callback, state);
	}
	
	/**
	 Begins an asynchronous operation to move list of message with specified unique identifiers to a different folder.
	 
	 @param connection The connection to use.
	 @param uidSet The UID set.
	 @param folderName The destination folder.
	 @return AsyncResult
     */
	public final IAsyncResult beginMoveMessagesByUids(IConnection connection, Iterable<String> uidSet, String folderName)
	{
		return beginMoveMessagesByUids(connection, uidSet, folderName, false, null, null);
	}
	
	/**
	 Begins an asynchronous operation to move list of message with specified unique identifiers to a different folder.
	 
	 @param connection The connection to use.
	 @param uidSet The UID set.
	 @param folderName The destination folder.
	 @param callback Async callback
	 @return AsyncResult
     */
	public final IAsyncResult beginMoveMessagesByUids(IConnection connection, Iterable<String> uidSet, String folderName, AsyncCallback callback)
	{
		return beginMoveMessagesByUids(connection, uidSet, folderName, false, callback, null);
	}
	
	/**
	 Begins an asynchronous operation to move list of message with specified unique identifiers to a different folder.
	 
	 @param connection The connection to use.
	 @param uidSet The UID set.
	 @param folderName The destination folder.
	 @param callback Async callback
	 @param state Async state.
	 @return AsyncResult
     */
	public final IAsyncResult beginMoveMessagesByUids(IConnection connection, Iterable<String> uidSet, String folderName, AsyncCallback callback, Object state)
	{
		return beginMoveMessagesByUids(connection, uidSet, folderName, false, callback, state);
	}
	
	/**
	 Begins an asynchronous operation to move list of message with specified unique identifiers to a different folder.
	 
	 @param uidSet The UID set.
	 @param folderName The destination folder.
	 @return AsyncResult
     */
	public final IAsyncResult beginMoveMessagesByUids(Iterable<String> uidSet, String folderName)
	{
		return beginMoveMessagesByUids(null, uidSet, folderName, false, null, null);
	}
	
	/**
	 Begins an asynchronous operation to move list of message with specified unique identifiers to a different folder.
	 
	 @param uidSet The UID set.
	 @param folderName The destination folder.
	 @param callback Async callback
	 @return AsyncResult
     */
	public final IAsyncResult beginMoveMessagesByUids(Iterable<String> uidSet, String folderName, AsyncCallback callback)
	{
		return beginMoveMessagesByUids(null, uidSet, folderName, false, callback, null);
	}
	
	/**
	 Begins an asynchronous operation to move list of message with specified unique identifiers to a different folder.
	 
	 @param uidSet The UID set.
	 @param folderName The destination folder.
	 @param callback Async callback
	 @param state Async state.
	 @return AsyncResult
     */
	public final IAsyncResult beginMoveMessagesByUids(Iterable<String> uidSet, String folderName, AsyncCallback callback, Object state)
	{
		return beginMoveMessagesByUids(null, uidSet, folderName, false, callback, state);
	}
	
	/**
	 Begins an asynchronous operation to move list of message with specified unique identifiers to a different folder.
	 
	 @param connection The connection to use.
	 @param uidSet The UID set.
	 @param folderName The destination folder.
	 @param commitDeletions Indicates whether messages should be deleted from the source folder before purge operation or not.
	 @return AsyncResult
    */
	public final IAsyncResult beginMoveMessagesByUids(IConnection connection, Iterable<String> uidSet, String folderName, boolean commitDeletions)
	{
		return beginMoveMessagesByUids(connection, uidSet, folderName, commitDeletions, null, null);
	}
	
	/**
	 Begins an asynchronous operation to move list of message with specified unique identifiers to a different folder.
	 
	 @param connection The connection to use.
	 @param uidSet The UID set.
	 @param folderName The destination folder.
	 @param commitDeletions Indicates whether messages should be deleted from the source folder before purge operation or not.
	 @param callback Async callback
	 @return AsyncResult
    */
	public final IAsyncResult beginMoveMessagesByUids(IConnection connection, Iterable<String> uidSet, String folderName, boolean commitDeletions, AsyncCallback callback)
	{
		return beginMoveMessagesByUids(connection, uidSet, folderName, commitDeletions, callback, null);
	}
	
	/**
	 Begins an asynchronous operation to move list of message with specified unique identifiers to a different folder.
	 
	 @param connection The connection to use.
	 @param uidSet The UID set.
	 @param folderName The destination folder.
	 @param commitDeletions Indicates whether messages should be deleted from the source folder before purge operation or not.
	 @param callback Async callback
	 @param state Async state.
	 @return AsyncResult
    */
	public final IAsyncResult beginMoveMessagesByUids(IConnection connection, Iterable<String> uidSet, String folderName, boolean commitDeletions, AsyncCallback callback, Object state)
	{
		if (uidSet == null)
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
		}

		if (StringHelper.isNullOrEmpty(folderName))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
		}

		return (connection == null)
			? new MoveMessagesOperation(this, folderName, uidSet, commitDeletions, true).start(callback, state)
			: new MoveMessagesOperation(connection, folderName, uidSet, commitDeletions, true).start(callback, state);
	}
	
	/**
	 Begins an asynchronous operation to move list of message with specified unique identifiers to a different folder.
	 
	 @param uidSet The UID set.
	 @param folderName The destination folder.
	 @param commitDeletions Indicates whether messages should be deleted from the source folder before purge operation or not.
	 @return AsyncResult
    */
	public final IAsyncResult beginMoveMessagesByUids(Iterable<String> uidSet, String folderName, boolean commitDeletions)
	{
		return beginMoveMessagesByUids(null, uidSet, folderName, commitDeletions, null, null);
	}
	
	/**
	 Begins an asynchronous operation to move list of message with specified unique identifiers to a different folder.
	 
	 @param uidSet The UID set.
	 @param folderName The destination folder.
	 @param commitDeletions Indicates whether messages should be deleted from the source folder before purge operation or not.
	 @param callback Async callback
	 @return AsyncResult
    */
	public final IAsyncResult beginMoveMessagesByUids(Iterable<String> uidSet, String folderName, boolean commitDeletions, AsyncCallback callback)
	{
		return beginMoveMessagesByUids(null, uidSet, folderName, commitDeletions, callback, null);
	}
	
	/**
	 Begins an asynchronous operation to move list of message with specified unique identifiers to a different folder.
	 
	 @param uidSet The UID set.
	 @param folderName The destination folder.
	 @param commitDeletions Indicates whether messages should be deleted from the source folder before purge operation or not.
	 @param callback Async callback
	 @param state Async state.
	 @return AsyncResult
    */
	public final IAsyncResult beginMoveMessagesByUids(Iterable<String> uidSet, String folderName, boolean commitDeletions, AsyncCallback callback, Object state)
	{
		return beginMoveMessagesByUids(null, uidSet, folderName, commitDeletions, callback, state);
	}
	
	/**
	 Begins an asynchronous operation to move list of message with specified information to a different folder.
	 
	 @param connection The connection to use.
	 @param messageInfoSet The message information set.
	 @param folderName The destination folder.
	 @return AsyncResult
     */
	public final IAsyncResult beginMoveMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, String folderName)
	{
		return beginMoveMessages(connection, messageInfoSet, folderName, false, null, null);
	}
	
	/**
	 Begins an asynchronous operation to move list of message with specified information to a different folder.
	 
	 @param connection The connection to use.
	 @param messageInfoSet The message information set.
	 @param folderName The destination folder.
	 @param callback Async callback
	 @return AsyncResult
     */
	public final IAsyncResult beginMoveMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, String folderName, AsyncCallback callback)
	{
		return beginMoveMessages(connection, messageInfoSet, folderName, false, callback, null);
	}
	
	/**
	 Begins an asynchronous operation to move list of message with specified information to a different folder.
	 
	 @param connection The connection to use.
	 @param messageInfoSet The message information set.
	 @param folderName The destination folder.
	 @param callback Async callback
	 @param state Async state.
	 @return AsyncResult
     */
	public final IAsyncResult beginMoveMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, String folderName, AsyncCallback callback, Object state)
	{
		return beginMoveMessages(connection, messageInfoSet, folderName, false, callback, state);
	}
	
	/**
	 Begins an asynchronous operation to move list of message with specified information to a different folder.
	 
	 @param messageInfoSet The message information set.
	 @param folderName The destination folder.
	 @return AsyncResult
     */
	public final IAsyncResult beginMoveMessages(Iterable<ImapMessageInfo> messageInfoSet, String folderName)
	{
		return beginMoveMessages(null, messageInfoSet, folderName, false, null, null);
	}
	
	/**
	 Begins an asynchronous operation to move list of message with specified information to a different folder.
	 
	 @param messageInfoSet The message information set.
	 @param folderName The destination folder.
	 @param callback Async callback
	 @return AsyncResult
     */
	public final IAsyncResult beginMoveMessages(Iterable<ImapMessageInfo> messageInfoSet, String folderName, AsyncCallback callback)
	{
		return beginMoveMessages(null, messageInfoSet, folderName, false, callback, null);
	}
	
	/**
	 Begins an asynchronous operation to move list of message with specified information to a different folder.
	 
	 @param messageInfoSet The message information set.
	 @param folderName The destination folder.
	 @param callback Async callback
	 @param state Async state.
	 @return AsyncResult
     */
	public final IAsyncResult beginMoveMessages(Iterable<ImapMessageInfo> messageInfoSet, String folderName, AsyncCallback callback, Object state)
	{
		return beginMoveMessages(null, messageInfoSet, folderName, false, callback, state);
	}
	
	/**
	 Begins an asynchronous operation to move list of message with specified information to a different folder.
	 
	 @param connection The connection to use.
	 @param messageInfoSet The message information set.
	 @param folderName The destination folder.
	 @param commitDeletions Indicates whether messages should be deleted from the source folder before purge operation or not.
	 @return AsyncResult
    */
	public final IAsyncResult beginMoveMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, String folderName, boolean commitDeletions)
	{
		return beginMoveMessages(connection, messageInfoSet, folderName, commitDeletions, null, null);
	}
	
	/**
	 Begins an asynchronous operation to move list of message with specified information to a different folder.
	 
	 @param connection The connection to use.
	 @param messageInfoSet The message information set.
	 @param folderName The destination folder.
	 @param commitDeletions Indicates whether messages should be deleted from the source folder before purge operation or not.
	 @param callback Async callback
	 @return AsyncResult
    */
	public final IAsyncResult beginMoveMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, String folderName, boolean commitDeletions, AsyncCallback callback)
	{
		return beginMoveMessages(connection, messageInfoSet, folderName, commitDeletions, callback, null);
	}
	
	/**
	 Begins an asynchronous operation to move list of message with specified information to a different folder.
	 
	 @param connection The connection to use.
	 @param messageInfoSet The message information set.
	 @param folderName The destination folder.
	 @param commitDeletions Indicates whether messages should be deleted from the source folder before purge operation or not.
	 @param callback Async callback
	 @param state Async state.
	 @return AsyncResult
    */
	public final IAsyncResult beginMoveMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, String folderName, boolean commitDeletions, AsyncCallback callback, Object state)
	{
		if (messageInfoSet == null)
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
		}

		List<String> uidSet = new ArrayList<String>();
		for (ImapMessageInfo messageInfo : messageInfoSet)
		{
			uidSet.add(messageInfo.getUniqueId());
		}

		if (StringHelper.isNullOrEmpty(folderName))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
		}

		return beginMoveMessagesByUids(connection, uidSet, folderName, commitDeletions, callback, state);
	}
	
	/**
	 Begins an asynchronous operation to move list of message with specified information to a different folder.
	 
	 @param messageInfoSet The message information set.
	 @param folderName The destination folder.
	 @param commitDeletions Indicates whether messages should be deleted from the source folder before purge operation or not.
	 @return AsyncResult
    */
	public final IAsyncResult beginMoveMessages(Iterable<ImapMessageInfo> messageInfoSet, String folderName, boolean commitDeletions)
	{
		return beginMoveMessages(null, messageInfoSet, folderName, commitDeletions, null, null);
	}
	
	/**
	 Begins an asynchronous operation to move list of message with specified information to a different folder.
	 
	 @param messageInfoSet The message information set.
	 @param folderName The destination folder.
	 @param commitDeletions Indicates whether messages should be deleted from the source folder before purge operation or not.
	 @param callback Async callback
	 @return AsyncResult
    */
	public final IAsyncResult beginMoveMessages(Iterable<ImapMessageInfo> messageInfoSet, String folderName, boolean commitDeletions, AsyncCallback callback)
	{
		return beginMoveMessages(null, messageInfoSet, folderName, commitDeletions, callback, null);
	}
	
	/**
	 Begins an asynchronous operation to move list of message with specified information to a different folder.
	 
	 @param messageInfoSet The message information set.
	 @param folderName The destination folder.
	 @param commitDeletions Indicates whether messages should be deleted from the source folder before purge operation or not.
	 @param callback Async callback
	 @param state Async state.
	 @return AsyncResult
    */
	public final IAsyncResult beginMoveMessages(Iterable<ImapMessageInfo> messageInfoSet, String folderName, boolean commitDeletions, AsyncCallback callback, Object state)
	{
		return beginMoveMessages(null, messageInfoSet, folderName, commitDeletions, callback, state);
	}
	
	/**
	 End moving messages.
	 @param asyncResult Async result.
    */
	public final void endMoveMessages(IAsyncResult asyncResult)
	{
		endOperation(asyncResult);
	}
	
	/**
	 Moves range of messages to a different folder.
	 
	 @param connection The connection to use.
	 @param startSequence The start sequence of the range.
	 @param endSequence The end sequence of the range.
	 @param folderName The destination folder.
	 @param commitDeletions Indicates whether messages should be deleted from the source folder before purge operation or not.
    */
	public final void moveMessages(IConnection connection, int startSequence, int endSequence, String folderName, boolean commitDeletions)
	{
		endMoveMessages(beginMoveMessages(connection, startSequence, endSequence, folderName, commitDeletions, null, null));
	}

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
    final com.aspose.email.system.collections.generic.List<String> uidList = new com.aspose.email.system.collections.generic.List<String>();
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

	public final IAsyncResult beginRemoveMessageFlags (int startMessageIndex, int endMessageIndex, ImapMessageFlags messageFlags, AsyncCallback callback, Object state) {
		
		return beginRemoveMessageFlags (null, startMessageIndex, endMessageIndex, messageFlags, 0, callback, state);
	}
	
	public final IAsyncResult beginRemoveMessageFlags (IConnection connection, int messageIndex, ImapMessageFlags imapFlags, long modificationSequence) {
		
		return beginRemoveMessageFlags (connection, messageIndex, imapFlags, modificationSequence, null, null);
	}
	
	public final IAsyncResult beginRemoveMessageFlags (IConnection connection, int messageIndex, ImapMessageFlags imapFlags, long modificationSequence, AsyncCallback callback) {
		
		return beginRemoveMessageFlags (connection, messageIndex, imapFlags, modificationSequence, callback, null);
	}
	
	public final IAsyncResult beginRemoveMessageFlags (IConnection connection, int messageIndex, ImapMessageFlags imapFlags, long modificationSequence, AsyncCallback callback, Object state) {
		
		// Without an explicit connection the task runs on the client itself
		AddMessageFlagsTask task = connection == null ? new AddMessageFlagsTask(this, imapFlags, 1, modificationSequence, messageIndex)
		: new AddMessageFlagsTask(connection, imapFlags, 1, modificationSequence, messageIndex);
		return task.beginInvoke(callback, state);		
	}
	
	public final IAsyncResult beginRemoveMessageFlags (IConnection connection, String uid, ImapMessageFlags imapFlags, long modificationSequence) {
		
		return beginRemoveMessageFlags (connection, uid, imapFlags, modificationSequence, null, null);
	}
	
	public final IAsyncResult beginRemoveMessageFlags (IConnection connection, String uid, ImapMessageFlags imapFlags, long modificationSequence, AsyncCallback callback) {
		
		return beginRemoveMessageFlags (connection, uid, imapFlags, modificationSequence, callback, null);
	}
	
	public final IAsyncResult beginRemoveMessageFlags (IConnection connection, String uid, ImapMessageFlags imapFlags, long modificationSequence, AsyncCallback callback, Object state) {
		
		AddMessageFlagsTask task = connection == null ? new AddMessageFlagsTask(this, imapFlags, 1, modificationSequence, uid)
		: new AddMessageFlagsTask(connection, imapFlags, 1, modificationSequence, uid);
		return task.beginInvoke(callback, state);
	}
	
	public final IAsyncResult beginRemoveMessageFlags (int messageIndex, ImapMessageFlags imapFlags, long modificationSequence) {
		
		return beginRemoveMessageFlags(null, messageIndex, imapFlags, modificationSequence, null, null);
	}
	
	public final IAsyncResult beginRemoveMessageFlags (int messageIndex, ImapMessageFlags imapFlags, long modificationSequence, AsyncCallback callback) {
		
		return beginRemoveMessageFlags(null, messageIndex, imapFlags, modificationSequence, callback, null);
	}
	
	public final IAsyncResult beginRemoveMessageFlags (int messageIndex, ImapMessageFlags imapFlags, long modificationSequence, AsyncCallback callback, Object state) {
		
		return beginRemoveMessageFlags(null, messageIndex, imapFlags, modificationSequence, callback, state);
	}
	
	public final IAsyncResult beginRemoveMessageFlags (String uid, ImapMessageFlags imapFlags, long modificationSequence) {
		
		return beginRemoveMessageFlags((IConnection) null, uid, imapFlags, modificationSequence, null, null);
	}
	
	public final IAsyncResult beginRemoveMessageFlags (String uid, ImapMessageFlags imapFlags, long modificationSequence, AsyncCallback callback) {
		
		return beginRemoveMessageFlags((IConnection) null, uid, imapFlags, modificationSequence, callback, null);
	}
	
	public final IAsyncResult beginRemoveMessageFlags (String uid, ImapMessageFlags imapFlags, long modificationSequence, AsyncCallback callback, Object state) {
		
		return beginRemoveMessageFlags((IConnection) null, uid, imapFlags, modificationSequence, callback, state);
	}
	
	public final IAsyncResult beginRemoveMessageFlags (IConnection connection, int messageIndex, ImapMessageFlags imapFlags) {
		
		return beginRemoveMessageFlags (connection, messageIndex, imapFlags, 0, null, null);
	}
	
	public final IAsyncResult beginRemoveMessageFlags (IConnection connection, int messageIndex, ImapMessageFlags imapFlags, AsyncCallback callback) {
		
		return beginRemoveMessageFlags (connection, messageIndex, imapFlags, 0, callback, null);
	}
	
	public final IAsyncResult beginRemoveMessageFlags (IConnection connection, int messageIndex, ImapMessageFlags imapFlags, AsyncCallback callback, Object state) {
		
		return beginRemoveMessageFlags (connection, messageIndex, imapFlags, 0, callback, state);
		
	}
	
	public final IAsyncResult beginRemoveMessageFlags (IConnection connection, String uid, ImapMessageFlags imapFlags) {
		
		return beginRemoveMessageFlags (connection, uid, imapFlags, 0, null, null);
		
	}
	
	public final IAsyncResult beginRemoveMessageFlags (IConnection connection, String uid, ImapMessageFlags imapFlags, AsyncCallback callback) {
		
		return beginRemoveMessageFlags (connection, uid, imapFlags, 0, callback, null);
		
	}
	
	public final IAsyncResult beginRemoveMessageFlags (IConnection connection, String uid, ImapMessageFlags imapFlags, AsyncCallback callback, Object state) {
		
		return beginRemoveMessageFlags (connection, uid, imapFlags, 0, callback, state);
		
	}
	
	public final IAsyncResult beginRemoveMessageFlags (int messageIndex, ImapMessageFlags imapFlags) {
		
		return beginRemoveMessageFlags (null, messageIndex, imapFlags, 0, null, null);
		
	}
	
	public final IAsyncResult beginRemoveMessageFlags (int messageIndex, ImapMessageFlags imapFlags, AsyncCallback callback) {
		
		return beginRemoveMessageFlags (null, messageIndex, imapFlags, 0, callback, null);
		
	}
	
	public final IAsyncResult beginRemoveMessageFlags (int messageIndex, ImapMessageFlags imapFlags, AsyncCallback callback, Object state) {
		
		return beginRemoveMessageFlags (null, messageIndex, imapFlags, 0, callback, state);
		
	}
	
	public final IAsyncResult beginRemoveMessageFlags (String uid, ImapMessageFlags imapFlags) {
		
		return beginRemoveMessageFlags ((IConnection) null, uid, imapFlags, 0, null, null);
		
	}
	
	public final IAsyncResult beginRemoveMessageFlags (String uid, ImapMessageFlags imapFlags, AsyncCallback callback) {
		
		return beginRemoveMessageFlags ((IConnection) null, uid, imapFlags, 0, callback, null);
		
	}
	
	public final IAsyncResult beginRemoveMessageFlags (String uid, ImapMessageFlags imapFlags, AsyncCallback callback, Object state) {
		
		return beginRemoveMessageFlags ((IConnection) null, uid, imapFlags, 0, callback, state);
		
	}
	
	public final void endRemoveMessageFlags(IAsyncResult asyncResult) {
		
		this.endOperation(asyncResult);
	}
	
	public final void removeMessageFlags (IConnection connection, int messageIndex, ImapMessageFlags messageFlags) {
		
		removeMessageFlags(connection, messageIndex, messageFlags, 0);
	}
	
	public final void removeMessageFlags (IConnection connection, String uid, ImapMessageFlags messageFlags) {
		
		removeMessageFlags(connection, uid, messageFlags, 0);
	}
	
	public final void removeMessageFlags (int messageIndex, ImapMessageFlags messageFlags) {
		
		removeMessageFlags(null, messageIndex, messageFlags, 0);
	}
	
	public final void removeMessageFlags (String uid, ImapMessageFlags messageFlags) {
		
		removeMessageFlags(uid, messageFlags, 0);
	}
	
	public final void removeMessageFlags (IConnection connection, int messageIndex, ImapMessageFlags messageFlags, long modificationSequence) {
		endRemoveMessageFlags(beginRemoveMessageFlags(connection, messageIndex, messageFlags, modificationSequence, null, null));
	}
	
	public final void removeMessageFlags (IConnection connection, String uid, ImapMessageFlags messageFlags, long modificationSequence) {
		endRemoveMessageFlags(beginRemoveMessageFlags(connection, uid, messageFlags, modificationSequence, null, null));
	}
	
	public final void removeMessageFlags (int messageIndex, ImapMessageFlags messageFlags, long modificationSequence) {
		
		removeMessageFlags(null, messageIndex, messageFlags, modificationSequence);
	}
	
	public final void removeMessageFlags (String uid, ImapMessageFlags messageFlags, long modificationSequence) {
		
		removeMessageFlags((IConnection) null, uid, messageFlags, modificationSequence);
	}
	
	public final void removeMessageFlags (String startUid, String endUid, ImapMessageFlags messageFlags) {
		
		removeMessageFlags(null, startUid, endUid, messageFlags, 0);
	}
	
	public final void removeMessageFlags (int startMessageIndex, int endMessageIndex, ImapMessageFlags messageFlags) {
		
		removeMessageFlags(null, startMessageIndex, endMessageIndex, messageFlags, 0);
	}
	
	public final void removeMessageFlags (IConnection connection, String startUid, String endUid, ImapMessageFlags messageFlags) {
		
		removeMessageFlags(connection, startUid, endUid, messageFlags, 0);
	}
	
	public final void removeMessageFlags (IConnection connection, int startMessageIndex, int endMessageIndex, ImapMessageFlags messageFlags) {
		
		removeMessageFlags(connection, startMessageIndex, endMessageIndex, messageFlags, 0);
	}
	
	public final void removeMessageFlags (String startUid, String endUid, ImapMessageFlags messageFlags, long modificationSequence) {
		
		removeMessageFlags(null, startUid, endUid, messageFlags, modificationSequence);
	}
	
	public final void removeMessageFlags (int startMessageIndex, int endMessageIndex, ImapMessageFlags messageFlags, long modificationSequence) {
		
		removeMessageFlags(null, startMessageIndex, endMessageIndex, messageFlags, modificationSequence);
	}
	
	public final void removeMessageFlags (IConnection connection, String startUid, String endUid, ImapMessageFlags messageFlags, long modificationSequence) {
		endRemoveMessageFlags(beginRemoveMessageFlags(connection, startUid, endUid, messageFlags, modificationSequence, null, null));
	}
	
	public final void removeMessageFlags (IConnection connection, int startMessageIndex, int endMessageIndex, ImapMessageFlags messageFlags, long modificationSequence) {
		endRemoveMessageFlags(beginRemoveMessageFlags(connection, startMessageIndex, endMessageIndex, messageFlags, modificationSequence, null, null));
	}
	
	public final void removeMessageFlagsByUids (Iterable<String> uidSet, ImapMessageFlags flags) {
		
		removeMessageFlagsByUids(null, uidSet, flags, 0);
	}
	
	public final void removeMessageFlagsBySequences (Iterable<Integer> messageIndexSet, ImapMessageFlags flags) {
		
		removeMessageFlagsBySequences(null, messageIndexSet, flags, 0);
	}
	
	public final void removeMessageFlagsByUids (IConnection connection, Iterable<String> uidSet, ImapMessageFlags flags) {
		
		removeMessageFlagsByUids(connection, uidSet, flags, 0);
	}
	
	public final void removeMessageFlagsBySequences (IConnection connection, Iterable<Integer> messageIndexSet, ImapMessageFlags flags) {
		
		removeMessageFlagsBySequences(connection, messageIndexSet, flags, 0);
	}
	
	public final void removeMessageFlagsByUids (Iterable<String> uidSet, ImapMessageFlags flags, long modificationSequence) {
		
		removeMessageFlagsByUids(null, uidSet, flags, modificationSequence);
	}
	
	public final void removeMessageFlagsBySequences (Iterable<Integer> messageIndexSet, ImapMessageFlags flags, long modificationSequence) {
		
		removeMessageFlagsBySequences(null, messageIndexSet, flags, modificationSequence);
	}
	
	public final void removeMessageFlagsByUids (IConnection connection, Iterable<String> uidSet, ImapMessageFlags flags, long modificationSequence) {
		
		if (uidSet == null || !uidSet.iterator().hasNext()) {
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}
		
		endRemoveMessageFlags(beginRemoveMessageFlagsByUids(connection, uidSet, flags, modificationSequence, null, null));
	}
	
	public final void removeMessageFlagsBySequences (IConnection connection, Iterable<Integer> messageIndexSet, ImapMessageFlags flags, long modificationSequence) {
		
		if (messageIndexSet == null || !messageIndexSet.iterator().hasNext()) {
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}
		
		endRemoveMessageFlags(beginRemoveMessageFlagsBySequences(connection, messageIndexSet, flags,
				modificationSequence, null, null));
	}
	
	public final void removeMessageFlags (Iterable<ImapMessageInfo> messageSet, ImapMessageFlags flags) {
		
		removeMessageFlags(null, messageSet, flags, 0);
	}
	
	public final void removeMessageFlags (IConnection connection, Iterable<ImapMessageInfo> messageSet, ImapMessageFlags flags) {
		
		removeMessageFlags(connection, messageSet, flags, 0);
	}
	
	public final void removeMessageFlags (Iterable<ImapMessageInfo> messageSet, ImapMessageFlags flags, long modificationSequence) {
		removeMessageFlags(null, messageSet, flags, modificationSequence);
	}
	
	public final void removeMessageFlags (IConnection connection, Iterable<ImapMessageInfo> messageSet, ImapMessageFlags flags, long modificationSequence) {
		endRemoveMessageFlags(beginRemoveMessageFlags(connection, messageSet, flags, modificationSequence, null, null));
	}
	
	public final IAsyncResult beginRenameFolder (IConnection connection, String existingName, String newName) {
		return beginRenameFolder (connection, existingName, newName, null, null);
	}
	
	public final IAsyncResult beginRenameFolder (IConnection connection, String existingName, String newName, AsyncCallback callback) {
		return beginRenameFolder (connection, existingName, newName, callback, null);
	}
	
	public final IAsyncResult beginRenameFolder (IConnection connection, String existingName, String newName, AsyncCallback callback, Object state) {
		
		if (StringHelper.isNullOrEmpty(existingName)) {
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}),StringDecoder.decode(new byte[]{}));
		}
		
		if (StringHelper.isNullOrEmpty(newName)) {
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}),StringDecoder.decode(new byte[]{}));
		}
		
		RenameFolderOperation renameFolder = connection == null ? new RenameFolderOperation(this, existingName, newName)
		: new RenameFolderOperation(connection, existingName, newName);
		return renameFolder.beginInvoke(callback, state);
	}
	
	public final IAsyncResult beginRenameFolder (String existingName, String newName) {
		return beginRenameFolder((IConnection) null, existingName, newName, null, null);
	}
	
	public final IAsyncResult beginRenameFolder (String existingName, String newName, AsyncCallback callback) {
		return beginRenameFolder((IConnection) null, existingName, newName, callback, null);
	}
	
	public final IAsyncResult beginRenameFolder (String existingName, String newName, AsyncCallback callback, Object state) {
		return beginRenameFolder((IConnection) null, existingName, newName, callback, state);
	}
	
	public final void endRenameFolder(IAsyncResult asyncResult) {
		this.endOperation(asyncResult);
	}
	
	public final void renameFolder (IConnection connection, String existingFolderName, String newFolderName) {
		endRenameFolder(beginRenameFolder (connection, existingFolderName, newFolderName, null, null));
	}
	
	public final void renameFolder (String existingFolderName, String newFolderName) {
		
		renameFolder((IConnection) null, existingFolderName, newFolderName);
	}
	
	public final IAsyncResult beginRequestCheckpoint (IConnection connection) {
		return beginRequestCheckpoint(connection, null, null);
	}
	
	public final IAsyncResult beginRequestCheckpoint (IConnection connection, AsyncCallback callback) {
		return beginRequestCheckpoint(connection, callback, null);
	}
	
	public final IAsyncResult beginRequestCheckpoint (IConnection connection, AsyncCallback callback, Object state) {
		
		RequestCheckpointOperation requestCheckpoint = connection == null ? new RequestCheckpointOperation(this)
		: new RequestCheckpointOperation(connection);
		return requestCheckpoint.beginInvoke(callback, state);
	}
	
	public final IAsyncResult beginRequestCheckpoint () {
		return beginRequestCheckpoint((IConnection) null, null, null);
	}
	
	public final IAsyncResult beginRequestCheckpoint (AsyncCallback callback) {
		return beginRequestCheckpoint((IConnection) null, callback, null);
	}
	
	public final IAsyncResult beginRequestCheckpoint (AsyncCallback callback, Object state) {
		return beginRequestCheckpoint((IConnection) null, callback, state);
	}
	
	public final void endRequestCheckpoint(IAsyncResult asyncResult) {
		this.endOperation(asyncResult);
	}
	
	public final void requestCheckpoint (IConnection client) {
		endRequestCheckpoint(beginRequestCheckpoint(client, null, null));
	}
	
	public final void requestCheckpoint () {
		
		requestCheckpoint((IConnection) null);
	}
	
	@Deprecated
	public final IAsyncResult beginRestore (IConnection connection, String fileName, int restoreOptions) {
		return beginRestore(connection, fileName, null, restoreOptions, null, null);
	}
	
	@Deprecated
	public final IAsyncResult beginRestore (IConnection connection, String fileName, int restoreOptions, AsyncCallback callback) {
		return beginRestore(connection, fileName, null, restoreOptions, callback, null);
		
	}
	
	@Deprecated
	public final IAsyncResult beginRestore (IConnection connection, String fileName, int restoreOptions, AsyncCallback callback, Object state) {
		return beginRestore(connection, fileName, null, restoreOptions, callback, state);
		
	}
	
	@Deprecated
	public final IAsyncResult beginRestore (IConnection connection, InputStream inputStream, int restoreOptions) {
		return beginRestoreFromStream (connection, Stream.fromJava (inputStream), restoreOptions);
	}
	
	@Deprecated
	IAsyncResult beginRestoreFromStream (IConnection connection, Stream inputStream, int restoreOptions) {
		return beginRestoreFromStream (connection, inputStream, null, restoreOptions, null, null);
	}
	
	@Deprecated
	public final IAsyncResult beginRestore (IConnection connection, InputStream inputStream, int restoreOptions, AsyncCallback callback) {
		return beginRestoreFromStream(connection, Stream.fromJava(inputStream), restoreOptions, callback);
	}
	
	@Deprecated
	IAsyncResult beginRestoreFromStream (IConnection connection, Stream inputStream, int restoreOptions, AsyncCallback callback) {
		return beginRestoreFromStream(connection, inputStream, null, restoreOptions, callback, null);
	}
	
	@Deprecated
	public final IAsyncResult beginRestore (IConnection connection, InputStream inputStream, int restoreOptions, AsyncCallback callback, Object state) {
		return beginRestoreFromStream(connection, Stream.fromJava(inputStream), restoreOptions, callback, state);
	}
	
	@Deprecated
	IAsyncResult beginRestoreFromStream (IConnection connection, Stream inputStream, int restoreOptions, AsyncCallback callback, Object state) {
		return beginRestoreFromStream (connection, inputStream, null, restoreOptions, callback, state);
	}
	
	@Deprecated
	public final IAsyncResult beginRestore (IConnection connection, PersonalStorage pstFile, int restoreOptions) {
		return beginRestore(connection, pstFile, null, restoreOptions, null, null);
	}
	
	@Deprecated
	public final IAsyncResult beginRestore (IConnection connection, PersonalStorage pstFile, int restoreOptions, AsyncCallback callback) {
		return beginRestore (connection, pstFile, null, restoreOptions, callback, null);
	}
	
	@Deprecated
	public final IAsyncResult beginRestore (IConnection connection, PersonalStorage pstFile, int restoreOptions, AsyncCallback callback, Object state) {
		return beginRestore(connection, pstFile, null, restoreOptions, callback, state);
	}
	
	@Deprecated
	public final IAsyncResult beginRestore (IConnection connection, String fileName, ImapFolderInfoCollection folders, int restoreOptions) {
		return this.beginRestore(connection, fileName, folders, restoreOptions, null, null);
	}
	
	@Deprecated
	public final IAsyncResult beginRestore (IConnection connection, String fileName, ImapFolderInfoCollection folders, int restoreOptions, AsyncCallback callback) {
		return beginRestore(connection, fileName, folders, restoreOptions, callback, null);
	}
	
	@Deprecated
	public final IAsyncResult beginRestore (IConnection connection, String filePath, ImapFolderInfoCollection folders, int restoreOptions, AsyncCallback callback, Object state) {
		if (StringHelper.isNullOrEmpty(filePath)) {
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		
		PersonalStorage pst = PersonalStorage.fromFile (filePath, false);
		
		ImapRestoreSettings settings = ImapRestoreSettings.to_RestoreSettings(restoreOptions);
		settings.setFolders(folders);
		
		ImapRestoreOperation imapOperation = connection == null ? new ImapRestoreOperation(this, pst, true, settings)
		: new ImapRestoreOperation(connection, pst, true, settings);
		return imapOperation.beginInvoke(callback, state);
	}
	
	@Deprecated
	public final IAsyncResult beginRestore (IConnection connection, InputStream inputStream, ImapFolderInfoCollection folders, int restoreOptions) {
		return beginRestoreFromStream (connection, Stream.fromJava (inputStream), folders, restoreOptions);
	}
	
	@Deprecated
	IAsyncResult beginRestoreFromStream (IConnection connection, Stream inputStream, ImapFolderInfoCollection folders, int restoreOptions) {
		return beginRestoreFromStream (connection, inputStream, folders, restoreOptions, null, null);
	}
	
	@Deprecated
	public final IAsyncResult beginRestore (IConnection connection, InputStream inputStream, ImapFolderInfoCollection folders, int restoreOptions, AsyncCallback callback) {
		return beginRestoreFromStream(connection, Stream.fromJava(inputStream), folders, restoreOptions, callback);
	}
	
	/// <summary>
	/// Begins the restore for imap.
	/// </summary>
	/// <param name="connection">The connection.</param>
	/// <param name="stream">The stream.</param>
	/// <param name="destinationFolders">The destination folders.</param>
	/// <param name="settings">The settings.</param>
	/// <param name="callback">Called when operation is finished.</param>
	/// <returns>The async result</returns>
	@Deprecated
	IAsyncResult startRestoreFromStream(IConnection connection, Stream stream, ImapFolderInfoCollection destinationFolders, 
		int settings, AsyncCallback callback)
	{
		return startRestoreFromStream(connection, stream, destinationFolders, settings, callback, null);
	}

	/// <summary>
	/// Restores the messages from personal storage to IMAP Account asynchronously.
	/// </summary>
	/// <param name="connection">A connection object.</param>
	/// <param name="stream">The stream contains pst data.</param>
	/// <param name="destinationFolders">A list of destination folders of restored messages.</param>
	/// <param name="settings">The settings.</param>
	/// <param name="callback">The operation callback.</param>
	/// <param name="state">The operation state.</param>
	/// <returns>The async result</returns>
	@Deprecated
	public IAsyncResult beginRestore(IConnection connection, java.io.InputStream stream,
		ImapFolderInfoCollection destinationFolders, int settings, AsyncCallback callback, Object state)
	{
		return startRestoreFromStream(connection, Stream.fromJava(stream), destinationFolders, 
				settings, callback, state);
	}

	
	/// <summary>
	/// Begins the restore.
	/// </summary>
	/// <param name="connection">The connection.</param>
	/// <param name="stream">The stream.</param>
	/// <param name="destinationFolders">The destination folders.</param>
	/// <param name="settings">The settings.</param>
	/// <param name="callback">The callback.</param>
	/// <param name="state">The state.</param>
	/// <returns>The async result.</returns>
	@Deprecated
	IAsyncResult startRestoreFromStream(IConnection connection, Stream stream, ImapFolderInfoCollection destinationFolders, 
		int settings, AsyncCallback callback, Object state)
	{
		if (stream == null) throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		if (!stream.canRead()) throw new NotSupportedException(StringDecoder.decode(new byte[]{}));

		PersonalStorage pst = com.aspose.email.PersonalStorage
				.openStream(stream, false);
		ImapRestoreSettings ir = ImapRestoreSettings.to_RestoreSettings(settings);
		ir.setFolders(destinationFolders);
		ImapRestoreOperation op = connection == null
			? new ImapRestoreOperation(this, pst, true, ir)
			: new ImapRestoreOperation(connection, pst, true, ir);
			return op.begin(callback, state);
	}

	
	/// <summary>
	/// Restores the messages to IMAP Account.
	/// </summary>
	/// <param name="connection">A connection object.</param>
	/// <param name="pst">The personal storage.</param>
	/// <param name="destinationFolders">A list of destination folders of restored messages.</param>
	/// <param name="settings">The settings.</param>
	@Deprecated
	public IAsyncResult beginRestore(IConnection connection, PersonalStorage pst, ImapFolderInfoCollection destinationFolders, int settings)
	{
		return beginRestore(connection, pst, destinationFolders, settings, null, null);
	}

	
	/// <summary>
	/// Restores the messages to IMAP Account.
	/// </summary>
	/// <param name="connection">A connection object.</param>
	/// <param name="pst">The personal storage.</param>
	/// <param name="destinationFolders">A list of destination folders of restored messages.</param>
	/// <param name="settings">The settings.</param>
	/// <param name="callback">The operation callback.</param>
	@Deprecated
	public IAsyncResult beginRestore(IConnection connection, PersonalStorage pst, ImapFolderInfoCollection destinationFolders, 
		int settings, AsyncCallback callback)
	{
		return beginRestore(connection, pst, destinationFolders, settings, callback, null);
	}

	
	/// <summary>
	/// Restores the messages from personal storage to IMAP Account asynchronously.
	/// </summary>
	/// <param name="connection">A connection object.</param>
	/// <param name="pst">The personal storage.</param>
	/// <param name="destinationFolders">A list of destination folders of restored messages.</param>
	/// <param name="settings">The settings.</param>
	/// <param name="callback">The operation callback.</param>
	/// <param name="state">The operation state.</param>
	@Deprecated
	public IAsyncResult beginRestore(IConnection connection, PersonalStorage pst, ImapFolderInfoCollection destinationFolders,
		int settings, AsyncCallback callback, Object state)
	{
		if (pst == null) throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		if (destinationFolders == null) throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

		ImapRestoreSettings ir = ImapRestoreSettings.to_RestoreSettings(settings);
		ir.setFolders(destinationFolders);
		ImapRestoreOperation op = connection == null
			? new ImapRestoreOperation(this, pst, false, ir)
			: new ImapRestoreOperation(connection, pst, false, ir);
			return op.begin(callback, state);
	}

	
	/// <summary>
	/// Restores the messages to IMAP Account.
	/// </summary>
	/// <param name="pstFileName">A PST file name.</param>
	/// <param name="settings">The settings.</param>
	@Deprecated
	public IAsyncResult beginRestore(String pstFileName, int settings)
	{
		return beginRestore(null, pstFileName, null, settings, null, null);
	}

	
	/// <summary>
	/// Restores the messages to IMAP Account.
	/// </summary>
	/// <param name="pstFileName">A PST file name.</param>
	/// <param name="settings">The settings.</param>
	/// <param name="callback">The operation callback.</param>
	@Deprecated
	public IAsyncResult beginRestore(String pstFileName, int settings, AsyncCallback callback)
	{
		return beginRestore(null, pstFileName, null, settings, callback, null);
	}

	
	/// <summary>
	/// Restores the messages to IMAP Account.
	/// </summary>
	/// <param name="pstFileName">A PST file name.</param>
	/// <param name="settings">The settings.</param>
	/// <param name="callback">The operation callback.</param>
	/// <param name="state">The operation state.</param>
	@Deprecated
	public IAsyncResult beginRestore(String pstFileName, int settings, AsyncCallback callback, Object state)
	{
		return beginRestore(null, pstFileName, null, settings, callback, state);
	}

	/// <summary>
	/// Begins the restore.
	/// </summary>
	/// <param name="stream">The stream.</param>
	/// <param name="settings">The settings.</param>
	/// <returns>The async result.</returns>
	@Deprecated
	public IAsyncResult beginRestore(java.io.InputStream stream, int settings)
	{
		return startRestoreFromStream(Stream.fromJava(stream), settings);
	}
	
	/// <summary>
	/// Begins the restore for imap.
	/// </summary>
	/// <param name="stream">The stream.</param>
	/// <param name="settings">The settings.</param>
	/// <returns>
	/// The async result.
	/// </returns>
	@Deprecated
	IAsyncResult startRestoreFromStream(Stream stream, int settings)
	{
		return startRestoreFromStream(null, stream, null, settings, null, null);
	}

	
	/// <summary>
	/// Begins the restore.
	/// </summary>
	/// <param name="stream">The stream.</param>
	/// <param name="settings">The settings.</param>
	/// <param name="callback">The callback.</param>
	/// <returns>The async result.</returns>
	@Deprecated
	public IAsyncResult beginRestore(java.io.InputStream stream, int settings, AsyncCallback callback)
	{
		return startRestoreFromStream(Stream.fromJava(stream), settings, callback);
	}
	
	/// <summary>
	/// Begins the restore for imap.
	/// </summary>
	/// <param name="stream">The stream.</param>
	/// <param name="settings">The settings.</param>
	/// <param name="callback">The callback.</param>
	/// <returns>
	/// The async result.
	/// </returns>
	@Deprecated
	IAsyncResult startRestoreFromStream(Stream stream, int settings, AsyncCallback callback)
	{
		return startRestoreFromStream(null, stream, null, settings, callback, null);
	}

	/// <summary>
	/// Begins the restore.
	/// </summary>
	/// <param name="stream">The stream.</param>
	/// <param name="settings">The settings.</param>
	/// <param name="callback">The callback.</param>
	/// <param name="state">The state.</param>
	/// <returns>The async result.</returns>
	@Deprecated
	public IAsyncResult beginRestore(java.io.InputStream stream, int settings, AsyncCallback callback, Object state)
	{
		return startRestoreFromStream(Stream.fromJava(stream), settings, callback, state);
	}
	
	/// <summary>
	/// Begins the restore for imap.
	/// </summary>
	/// <param name="stream">The stream.</param>
	/// <param name="settings">The settings.</param>
	/// <param name="callback">The callback.</param>
	/// <param name="state">The state.</param>
	/// <returns>
	/// The async result.
	/// </returns>
	@Deprecated
	IAsyncResult startRestoreFromStream(Stream stream, int settings, AsyncCallback callback, Object state)
	{
		return startRestoreFromStream(null, stream, null, settings, callback, state);
	}

	
	/// <summary>
	/// Restores the messages to IMAP Account.
	/// </summary>
	/// <param name="pst">The personal storage.</param>
	/// <param name="settings">The settings.</param>
	@Deprecated
	public IAsyncResult beginRestore(PersonalStorage pst, int settings)
	{
		return beginRestore(null, pst, null, settings, null, null);
	}

	
	/// <summary>
	/// Restores the messages to IMAP Account.
	/// </summary>
	/// <param name="pst">The personal storage.</param>
	/// <param name="settings">The settings.</param>
	/// <param name="callback">The operation callback.</param>
	@Deprecated
	public IAsyncResult beginRestore(PersonalStorage pst, int settings, AsyncCallback callback)
	{
		return beginRestore(null, pst, null, settings, callback, null);
	}

	
	/// <summary>
	/// Restores the messages to IMAP Account.
	/// </summary>
	/// <param name="pst">The personal storage.</param>
	/// <param name="settings">The settings.</param>
	/// <param name="callback">The operation callback.</param>
	/// <param name="state">The operation state.</param>
	@Deprecated
	public IAsyncResult beginRestore(PersonalStorage pst, int settings, AsyncCallback callback, Object state)
	{
		return beginRestore(null, pst, null, settings, callback, state);
	}

	
	/// <summary>
	/// Restores the messages to IMAP Account.
	/// </summary>
	/// <param name="pstFileName">A PST file name.</param>
	/// <param name="destinationFolders">A list of destination folders of restored messages.</param>
	/// <param name="settings">The settings.</param>
	@Deprecated
	public IAsyncResult beginRestore(String pstFileName, 
		ImapFolderInfoCollection destinationFolders, int settings)
	{
		return beginRestore(null, pstFileName, destinationFolders, settings, null, null);
	}

	
	/// <summary>
	/// Restores the messages to IMAP Account.
	/// </summary>
	/// <param name="pstFileName">A PST file name.</param>
	/// <param name="destinationFolders">A list of destination folders of restored messages.</param>
	/// <param name="settings">The settings.</param>
	/// <param name="callback">The operation callback.</param>
	@Deprecated
	public IAsyncResult beginRestore(String pstFileName, 
		ImapFolderInfoCollection destinationFolders, int settings, AsyncCallback callback)
	{
		return beginRestore(null, pstFileName, destinationFolders, settings, callback, null);
	}

	
	/// <summary>
	/// Restores the messages to IMAP Account.
	/// </summary>
	/// <param name="pstFileName">A PST file name.</param>
	/// <param name="destinationFolders">A list of destination folders of restored messages.</param>
	/// <param name="settings">The settings.</param>
	/// <param name="callback">The operation callback.</param>
	/// <param name="state">The operation state.</param>
	@Deprecated
	public IAsyncResult beginRestore(String pstFileName, 
		ImapFolderInfoCollection destinationFolders, int settings, AsyncCallback callback, Object state)
	{
		return beginRestore(null, pstFileName, destinationFolders, settings, callback, state);
	}

	
	/// <summary>
	/// Restores the messages to IMAP Account.
	/// </summary>
	/// <param name="stream">The stream.</param>
	/// <param name="destinationFolders">A list of destination folders of restored messages.</param>
	/// <param name="settings">The settings.</param>
	@Deprecated
	public IAsyncResult beginRestore(java.io.InputStream stream, ImapFolderInfoCollection destinationFolders, int settings)
	{
		return startRestoreFromStream(Stream.fromJava(stream), destinationFolders, settings);
	}
	
	/// <summary>
	/// Begins the restore for imap.
	/// </summary>
	/// <param name="stream">The stream.</param>
	/// <param name="destinationFolders">The destination folders.</param>
	/// <param name="settings">The settings.</param>
	/// <returns>
	/// The async result.
	/// </returns>
	@Deprecated
	IAsyncResult startRestoreFromStream(Stream stream, ImapFolderInfoCollection destinationFolders, int settings)
	{
		return startRestoreFromStream(null, stream, destinationFolders, settings, null, null);
	}

	
	/// <summary>
	/// Restores the messages to IMAP Account.
	/// </summary>
	/// <param name="stream">The stream.</param>
	/// <param name="destinationFolders">A list of destination folders of restored messages.</param>
	/// <param name="settings">The settings.</param>
	/// <param name="callback">The operation callback.</param>
	@Deprecated
	public IAsyncResult beginRestore(java.io.InputStream stream, 
		ImapFolderInfoCollection destinationFolders, int settings, AsyncCallback callback)
	{
		return startRestoreFromStream(Stream.fromJava(stream), destinationFolders, settings, callback);
	}
	
	/// <summary>
	/// Begins the restore for imap.
	/// </summary>
	/// <param name="stream">The stream.</param>
	/// <param name="destinationFolders">The destination folders.</param>
	/// <param name="settings">The settings.</param>
	/// <param name="callback">The callback.</param>
	/// <returns>
	/// The async result.
	/// </returns>
	@Deprecated
	IAsyncResult startRestoreFromStream(Stream stream, 
		ImapFolderInfoCollection destinationFolders, int settings, AsyncCallback callback)
	{
		return startRestoreFromStream(null, stream, destinationFolders, settings, callback, null);
	}

	/// <summary>
	/// Restores the messages to IMAP Account.
	/// </summary>
	/// <param name="stream">The stream.</param>
	/// <param name="destinationFolders">A list of destination folders of restored messages.</param>
	/// <param name="settings">The settings.</param>
	/// <param name="callback">The operation callback.</param>
	/// <param name="state">The operation state.</param>
	@Deprecated
	public IAsyncResult beginRestore(java.io.InputStream stream, 
		ImapFolderInfoCollection destinationFolders, int settings, AsyncCallback callback, Object state)
	{
		return startRestoreFromStream(Stream.fromJava(stream), destinationFolders, settings, callback, state);
	}
	
	/// <summary>
	/// Begins the restore for imap.
	/// </summary>
	/// <param name="stream">The stream.</param>
	/// <param name="destinationFolders">The destination folders.</param>
	/// <param name="settings">The settings.</param>
	/// <param name="callback">The callback.</param>
	/// <param name="state">The state.</param>
	/// <returns>The async result.</returns>
	@Deprecated
	IAsyncResult startRestoreFromStream(Stream stream, ImapFolderInfoCollection destinationFolders, int settings, AsyncCallback callback, Object state)
	{
		return startRestoreFromStream(null, stream, destinationFolders, settings, callback, state);
	}

	
	/// <summary>
	/// Restores the messages to IMAP Account.
	/// </summary>
	/// <param name="pst">The personal storage.</param>
	/// <param name="destinationFolders">A list of destination folders of restored messages.</param>
	/// <param name="settings">The settings.</param>
	@Deprecated
	public IAsyncResult beginRestore(PersonalStorage pst, ImapFolderInfoCollection destinationFolders, int settings)
	{
		return beginRestore(null, pst, destinationFolders, settings, null, null);
	}

	
	/// <summary>
	/// Restores the messages to IMAP Account.
	/// </summary>
	/// <param name="pst">The personal storage.</param>
	/// <param name="destinationFolders">A list of destination folders of restored messages.</param>
	/// <param name="settings">The settings.</param>
	/// <param name="callback">The operation callback.</param>
	@Deprecated
	public IAsyncResult beginRestore(PersonalStorage pst, 
		ImapFolderInfoCollection destinationFolders, int settings, AsyncCallback callback)
	{
		return beginRestore(null, pst, destinationFolders, settings, callback, null);
	}

	
	/// <summary>
	/// Restores the messages to IMAP Account.
	/// </summary>
	/// <param name="pst">The personal storage.</param>
	/// <param name="destinationFolders">A list of destination folders of restored messages.</param>
	/// <param name="settings">The settings.</param>
	/// <param name="callback">The operation callback.</param>
	/// <param name="state">The operation state.</param>
	@Deprecated
	public IAsyncResult beginRestore(PersonalStorage pst, 
		ImapFolderInfoCollection destinationFolders, int settings, AsyncCallback callback, Object state)
	{
		return beginRestore(null, pst, destinationFolders, settings, callback, state);
	}
	
	/// <summary>
	/// Restores the messages to IMAP Account.
	/// </summary>
	/// <param name="pst">The personal storage.</param>
	/// <param name="settings">The settings.</param>
	public IAsyncResult beginRestore(PersonalStorage pst, ImapRestoreSettingsAsync settings)
	{
		if (pst == null) throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		settings = settings == null
			? new ImapRestoreSettingsAsync()
			: settings;
		ImapRestoreOperation op = settings.getConnection() == null
			? new ImapRestoreOperation(this, pst, false, settings)
			: new ImapRestoreOperation(settings.getConnection(), pst, false, settings);
			return op.begin(settings.getCallback(), settings.getState());
	}

	/// <summary>
	/// Ends the restore for restore method.
	/// </summary>
	/// <param name="asyncResult">The recorded async result.</param>
	public void endRestore(IAsyncResult asyncResult)
	{
		endOperation(asyncResult);
	}

	/// <summary>
	/// Restores the specified pst.
	/// </summary>
	/// <param name="pst">The pst.</param>
	/// <param name="settings">The settings.</param>
	public void restore(PersonalStorage pst, ImapRestoreSettings settings)
	{
		endRestore(beginRestore(pst, new ImapRestoreSettingsAsync(settings)));
	}
	
	/// <summary>
	/// Starts retrieval of the specified message asynchronously and saves it to a stream.
	/// </summary>
	/// <param name="connection">IMAP connection object.</param>
	/// <param name="uniqueId">UniqueId of the message to retrieve.</param>
	/// <param name="resultStream">The stream to save message to.</param>
	/// <returns>The async result.</returns>
	public IAsyncResult beginSaveMessage(IConnection connection, String uniqueId, java.io.OutputStream resultStream)
	{
		final IAsyncResult[] result = new IAsyncResult[1];
		
		StreamActionRunner.run(new StreamAction(resultStream){
			@Override
			public void execute(Stream stream) {
				result[0] = startSaveMessage(connection, uniqueId, stream);
			}
		});
			
		return result[0];
	}
	
	/// <summary>
	/// Starts retrieval of the specified message asynchronously and saves it to a stream.
	/// </summary>
	/// <param name="connection">IMAP connection object.</param>
	/// <param name="uniqueId">UniqueId of the message to retrieve.</param>
	/// <param name="resultStream">The stream to save message to.</param>
	/// <returns>The async result.</returns>
	IAsyncResult startSaveMessage(IConnection connection, String uniqueId, Stream resultStream)
	{
		return startSaveMessage(connection, uniqueId, resultStream, null, null);
	}

	/// <summary>
	/// Starts retrieval of the specified message asynchronously and saves it to a stream.
	/// </summary>
	/// <param name="connection">IMAP connection object.</param>
	/// <param name="uniqueId">UniqueId of the message to retrieve.</param>
	/// <param name="resultStream">The stream to save message to.</param>
	/// <param name="callback">The callback.</param>
	/// <returns>The async result.</returns>
	public IAsyncResult beginSaveMessage(IConnection connection, String uniqueId, java.io.OutputStream resultStream, AsyncCallback callback)
	{
		final IAsyncResult[] result = new IAsyncResult[1];
		StreamActionRunner.run(new StreamAction(resultStream){
			@Override
			public void execute(Stream stream) {
				result[0] = startSaveMessage(connection, uniqueId, stream, callback);
			}
		});
		
		return result[0];
	}
	
	/// <summary>
	/// Starts retrieval of the specified message asynchronously and saves it to a stream.
	/// </summary>
	/// <param name="connection">IMAP connection object.</param>
	/// <param name="uniqueId">UniqueId of the message to retrieve.</param>
	/// <param name="resultStream">The stream to save message to.</param>
	/// <param name="callback">The callback.</param>
	/// <returns>The async result.</returns>
	IAsyncResult startSaveMessage(IConnection connection, String uniqueId, Stream resultStream, AsyncCallback callback)
	{
		return startSaveMessage(connection, uniqueId, resultStream, callback, null);
	}

	/// <summary>
	/// Starts retrieval of the specified message asynchronously and saves it to a stream.
	/// </summary>
	/// <param name="connection">IMAP connection object.</param>
	/// <param name="uniqueId">UniqueId of the message to retrieve.</param>
	/// <param name="resultStream">The stream to save message to.</param>
	/// <param name="callback">The callback.</param>
	/// <param name="state">The state.</param>
	/// <returns>The async result.</returns>
	public IAsyncResult beginSaveMessage(IConnection connection, String uniqueId, java.io.OutputStream resultStream, AsyncCallback callback, Object state)
	{
		final IAsyncResult[] result = new IAsyncResult[1];
		StreamActionRunner.run(new StreamAction(resultStream){
			@Override
			public void execute(Stream stream) {
				result[0] = startSaveMessage(connection, uniqueId, stream, callback, state);
			}
		});
		
		return result[0];
	}
	
	/// <summary>
	/// Retrieving the specified message asynchronously.
	/// </summary>
	/// <param name="connection">IMAP connection object.</param>
	/// <param name="uniqueId">UniqueId of the message to retrieve.</param>
	/// <param name="resultStream">The stream to save message to.</param>
	/// <param name="callback">The callback.</param>
	/// <param name="state">The state.</param>
	/// <returns>The async result.</returns>
	IAsyncResult startSaveMessage(IConnection connection, String uniqueId, Stream resultStream, AsyncCallback callback, Object state)
	{
		if (resultStream == null) throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		if (StringHelper.isNullOrEmpty(uniqueId)) throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

		ImapSaveOperation op = connection == null
			? new ImapSaveOperation(this, resultStream, false, uniqueId)
			: new ImapSaveOperation(connection, resultStream, false, uniqueId);
			
		return op.begin(callback, state);
	}

	/// <summary>
	/// Starts retrieval of the specified message asynchronously and saves it to a stream.
	/// </summary>
	/// <param name="connection">IMAP connection object.</param>
	/// <param name="sequenceNumber">Message sequence number.</param>
	/// <param name="resultStream">The stream to save message to.</param>
	/// <returns>The async result.</returns>
	public IAsyncResult beginSaveMessage(IConnection connection, int sequenceNumber, java.io.OutputStream resultStream)
	{
		final IAsyncResult[] result = new IAsyncResult[1];
		StreamActionRunner.run(new StreamAction(resultStream){
			@Override
			public void execute(Stream stream) {
				result[0] = startSaveMessage(connection, sequenceNumber, stream);
			}
		});
		
		return result[0];
	}

	/// <summary>
	/// Starts retrieval of the specified message asynchronously and saves it to a stream.
	/// </summary>
	/// <param name="connection">IMAP connection object.</param>
	/// <param name="sequenceNumber">Message sequence number.</param>
	/// <param name="resultStream">The stream to save message to.</param>
	/// <returns>The async result.</returns>
	IAsyncResult startSaveMessage(IConnection connection, int sequenceNumber, Stream resultStream)
	{
		return startSaveMessage(connection, sequenceNumber, resultStream, null, null);
	}

	/// <summary>
	/// Starts retrieval of the specified message asynchronously and saves it to a stream.
	/// </summary>
	/// <param name="connection">IMAP connection object.</param>
	/// <param name="sequenceNumber">Message sequence number.</param>
	/// <param name="resultStream">The stream to save message to.</param>
	/// <param name="callback">The callback.</param>
	/// <returns>The async result.</returns>
	public IAsyncResult beginSaveMessage(IConnection connection, int sequenceNumber, java.io.OutputStream resultStream, AsyncCallback callback)
	{
		final IAsyncResult[] result = new IAsyncResult[1];
		StreamActionRunner.run(new StreamAction(resultStream){
			@Override
			public void execute(Stream stream) {
				result[0] = startSaveMessage(connection, sequenceNumber, stream, callback);
			}
		});
		
		return result[0];
	}

	/// <summary>
	/// Starts retrieval of the specified message asynchronously and saves it to a stream.
	/// </summary>
	/// <param name="connection">IMAP connection object.</param>
	/// <param name="sequenceNumber">Message sequence number.</param>
	/// <param name="resultStream">The stream to save message to.</param>
	/// <param name="callback">The callback.</param>
	/// <returns>The async result.</returns>
	IAsyncResult startSaveMessage(IConnection connection, int sequenceNumber, Stream resultStream, AsyncCallback callback)
	{
		return startSaveMessage(connection, sequenceNumber, resultStream, callback, null);
	}

	/// <summary>
	/// Starts retrieval of the specified message asynchronously and saves it to a stream.
	/// </summary>
	/// <param name="connection">IMAP connection object.</param>
	/// <param name="sequenceNumber">Message sequence number.</param>
	/// <param name="resultStream">The stream to save message to.</param>
	/// <param name="callback">The callback.</param>
	/// <param name="state">The state.</param>
	/// <returns>The async result.</returns>
	public IAsyncResult beginSaveMessage(IConnection connection, int sequenceNumber, java.io.OutputStream resultStream, AsyncCallback callback, Object state)
	{
		final IAsyncResult[] result = new IAsyncResult[1];
		StreamActionRunner.run(new StreamAction(resultStream){
			@Override
			public void execute(Stream stream) {
				result[0] = startSaveMessage(connection, sequenceNumber, stream, callback, state);
			}
		});
		
		return result[0];
	}

	/// <summary>
	/// Loads the specified message asynchronously.
	/// </summary>
	/// <param name="connection">IMAP connection object.</param>
	/// <param name="sequenceNumber">Message sequence number.</param>
	/// <param name="resultStream">The stream to save message to.</param>
	/// <param name="callback">The callback.</param>
	/// <param name="state">The state.</param>
	/// <returns>The async result.</returns>
	IAsyncResult startSaveMessage(IConnection connection, int sequenceNumber, Stream resultStream, AsyncCallback callback, Object state)
	{
		if (resultStream == null) throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		if (sequenceNumber < 0) throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));

		ImapSaveOperation op = connection == null
			? new ImapSaveOperation(this, resultStream, false, sequenceNumber)
			: new ImapSaveOperation(connection, resultStream, false, sequenceNumber);
			return op.begin(callback, state);
	}
	
	/// <summary>
	/// Starts retrieval of the specified message asynchronously and saves it to file.
	/// </summary>
	/// <param name="connection">IMAP connection object.</param>
	/// <param name="uniqueId">UniqueId of the message to retrieve.</param>
	/// <param name="resultFileName">The file name to save message to.</param>
	/// <returns>The async result.</returns>
	public IAsyncResult beginSaveMessage(IConnection connection, String uniqueId, String resultFileName)
	{
		return beginSaveMessage(connection, uniqueId, resultFileName, null, null);
	}

	/// <summary>
	/// Starts retrieval of the specified message asynchronously and saves it to file.
	/// </summary>
	/// <param name="connection">IMAP connection object.</param>
	/// <param name="uniqueId">UniqueId of the message to retrieve.</param>
	/// <param name="resultFileName">The file name to save message to.</param>
	/// <param name="callback">The callback.</param>
	/// <returns>The async result.</returns>
	public IAsyncResult beginSaveMessage(IConnection connection, String uniqueId, String resultFileName, AsyncCallback callback)
	{
		return beginSaveMessage(connection, uniqueId, resultFileName, callback, null);
	}

	/// <summary>
	/// Starts retrieval of the specified message asynchronously and saves it to file.
	/// </summary>
	/// <param name="connection">IMAP connection object.</param>
	/// <param name="uniqueId">UniqueId of the message to retrieve.</param>
	/// <param name="resultFileName">The file name to save message to.</param>
	/// <param name="callback">The callback.</param>
	/// <param name="state">The state.</param>
	/// <returns>The async result.</returns>
	public IAsyncResult beginSaveMessage(IConnection connection, String uniqueId, String resultFileName, AsyncCallback callback, Object state)
	{
		if (StringHelper.isNullOrEmpty(resultFileName)) throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		if (StringHelper.isNullOrEmpty(uniqueId)) throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		FileStream resultStream = FileHelper.create(resultFileName);
		ImapSaveOperation op = connection == null
			? new ImapSaveOperation(this, resultStream, true, uniqueId)
			: new ImapSaveOperation(connection, resultStream, true, uniqueId);
			
		return op.begin(callback, state);
	}

	/// <summary>
	/// Starts retrieval of the specified message asynchronously and saves it to file.
	/// </summary>
	/// <param name="connection">IMAP connection object.</param>
	/// <param name="sequenceNumber">Message sequence number.</param>
	/// <param name="resultFileName">The file name to save message to.</param>
	/// <returns>The async result.</returns>
	public IAsyncResult beginSaveMessage(IConnection connection, int sequenceNumber, String resultFileName)
	{
		return beginSaveMessage(connection, sequenceNumber, resultFileName, null, null);
	}

	/// <summary>
	/// Starts retrieval of the specified message asynchronously and saves it to file.
	/// </summary>
	/// <param name="connection">IMAP connection object.</param>
	/// <param name="sequenceNumber">Message sequence number.</param>
	/// <param name="resultFileName">The file name to save message to.</param>
	/// <param name="callback">The callback.</param>
	/// <returns>The async result.</returns>
	public IAsyncResult beginSaveMessage(IConnection connection, int sequenceNumber, String resultFileName, AsyncCallback callback)
	{
		return beginSaveMessage(connection, sequenceNumber, resultFileName, callback, null);
	}

	/// <summary>
	/// Starts retrieval of the specified message asynchronously and saves it to file.
	/// </summary>
	/// <param name="connection">IMAP connection object.</param>
	/// <param name="sequenceNumber">Message sequence number.</param>
	/// <param name="resultFileName">The file name to save message to.</param>
	/// <param name="callback">The callback.</param>
	/// <param name="state">The state.</param>
	/// <returns>The async result.</returns>
	public IAsyncResult beginSaveMessage(IConnection connection, int sequenceNumber, String resultFileName, AsyncCallback callback, Object state)
	{
		if (StringHelper.isNullOrEmpty(resultFileName)) throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		if (sequenceNumber < 0) throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));

		FileStream resultStream = FileHelper.create(resultFileName);

		ImapSaveOperation op = connection == null
			? new ImapSaveOperation(this, resultStream, true, sequenceNumber)
			: new ImapSaveOperation(connection, resultStream, true, sequenceNumber);
			return op.begin(callback, state);
	}
	/// <summary>
	/// Starts retrieval of the specified message asynchronously and saves it to a stream.
	/// </summary>
	/// <param name="uniqueId">UniqueId of the message to retrieve.</param>
	/// <param name="resultStream">The stream to save message to.</param>
	/// <returns>The async result.</returns>
	public IAsyncResult beginSaveMessage(String uniqueId, java.io.OutputStream resultStream)
	{
		final IAsyncResult[] result = new IAsyncResult[1];
		StreamActionRunner.run(new StreamAction(resultStream){
			@Override
			public void execute(Stream stream) {
				result[0] = startSaveMessage(uniqueId, stream);
			}
		});
		
		return result[0];
	}

	/// <summary>
	/// Starts retrieval of the specified message asynchronously and saves it to a stream.
	/// </summary>
	/// <param name="uniqueId">UniqueId of the message to retrieve.</param>
	/// <param name="resultStream">The stream to save message to.</param>
	/// <returns>The async result.</returns>
	IAsyncResult startSaveMessage(String uniqueId, Stream resultStream)
	{
		return startSaveMessage(null, uniqueId, resultStream, null, null);
	}

	/// <summary>
	/// Starts retrieval of the specified message asynchronously and saves it to a stream.
	/// </summary>
	/// <param name="uniqueId">UniqueId of the message to retrieve.</param>
	/// <param name="resultStream">The stream to save message to.</param>
	/// <param name="callback">The callback.</param>
	/// <returns>The async result.</returns>
	public IAsyncResult beginSaveMessage(String uniqueId, java.io.OutputStream resultStream, AsyncCallback callback)
	{
		final IAsyncResult[] result = new IAsyncResult[1];
		StreamActionRunner.run(new StreamAction(resultStream){
			@Override
			public void execute(Stream stream) {
				result[0] = startSaveMessage(uniqueId, stream, callback);
			}
		});
		
		return result[0];
	}

	/// <summary>
	/// Starts retrieval of the specified message asynchronously and saves it to a stream.
	/// </summary>
	/// <param name="uniqueId">UniqueId of the message to retrieve.</param>
	/// <param name="resultStream">The stream to save message to.</param>
	/// <param name="callback">The callback.</param>
	/// <returns>The async result.</returns>
	IAsyncResult startSaveMessage(String uniqueId, Stream resultStream, AsyncCallback callback)
	{
		return startSaveMessage(null, uniqueId, resultStream, callback, null);
	}

	/// <summary>
	/// Starts retrieval of the specified message asynchronously and saves it to a stream.
	/// </summary>
	/// <param name="uniqueId">UniqueId of the message to retrieve.</param>
	/// <param name="resultStream">The stream to save message to.</param>
	/// <param name="callback">The callback.</param>
	/// <param name="state">The state.</param>
	/// <returns>The async result.</returns>
	public IAsyncResult beginSaveMessage(String uniqueId, java.io.OutputStream resultStream, AsyncCallback callback, Object state)
	{
		final IAsyncResult[] result = new IAsyncResult[1];
		StreamActionRunner.run(new StreamAction(resultStream){
			@Override
			public void execute(Stream stream) {
				result[0] = startSaveMessage(uniqueId, stream, callback, state);
			}
		});
		
		return result[0];
	}

	/// <summary>
	/// Retrieving the specified message asynchronously.
	/// </summary>
	/// <param name="uniqueId">UniqueId of the message to retrieve.</param>
	/// <param name="resultStream">The stream to save message to.</param>
	/// <param name="callback">The callback.</param>
	/// <param name="state">The state.</param>
	/// <returns>The async result.</returns>
	IAsyncResult startSaveMessage(String uniqueId, Stream resultStream, AsyncCallback callback, Object state)
	{
		return startSaveMessage(null, uniqueId, resultStream, callback, state);
	}

	/// <summary>
	/// Starts retrieval of the specified message asynchronously and saves it to a stream.
	/// </summary>
	/// <param name="sequenceNumber">Message sequence number.</param>
	/// <param name="resultStream">The stream to save message to.</param>
	/// <returns>The async result.</returns>
	public IAsyncResult beginSaveMessage(int sequenceNumber, java.io.OutputStream resultStream)
	{
		final IAsyncResult[] result = new IAsyncResult[1];
		StreamActionRunner.run(new StreamAction(resultStream){
			@Override
			public void execute(Stream stream) {
				result[0] = startSaveMessage(sequenceNumber, stream);
			}
		});
		
		return result[0];
	}

	/// <summary>
	/// Starts retrieval of the specified message asynchronously and saves it to a stream.
	/// </summary>
	/// <param name="sequenceNumber">Message sequence number.</param>
	/// <param name="resultStream">The stream to save message to.</param>
	/// <returns>The async result.</returns>
	IAsyncResult startSaveMessage(int sequenceNumber, Stream resultStream)
	{
		return startSaveMessage(null, sequenceNumber, resultStream, null, null);
	}

	/// <summary>
	/// Starts retrieval of the specified message asynchronously and saves it to a stream.
	/// </summary>
	/// <param name="sequenceNumber">Message sequence number.</param>
	/// <param name="resultStream">The stream to save message to.</param>
	/// <param name="callback">The callback.</param>
	/// <returns>The async result.</returns>
	public IAsyncResult beginSaveMessage(int sequenceNumber, java.io.OutputStream resultStream, AsyncCallback callback)
	{
		final IAsyncResult[] result = new IAsyncResult[1];
		StreamActionRunner.run(new StreamAction(resultStream){
			@Override
			public void execute(Stream stream) {
				result[0] = startSaveMessage(sequenceNumber, stream, callback);
			}
		});
		
		return result[0];
	}

	/// <summary>
	/// Starts retrieval of the specified message asynchronously and saves it to a stream.
	/// </summary>
	/// <param name="sequenceNumber">Message sequence number.</param>
	/// <param name="resultStream">The stream to save message to.</param>
	/// <param name="callback">The callback.</param>
	/// <returns>The async result.</returns>
	IAsyncResult startSaveMessage(int sequenceNumber, Stream resultStream, AsyncCallback callback)
	{
		return startSaveMessage(null, sequenceNumber, resultStream, callback, null);
	}

	/// <summary>
	/// Starts retrieval of the specified message asynchronously and saves it to a stream.
	/// </summary>
	/// <param name="sequenceNumber">Message sequence number.</param>
	/// <param name="resultStream">The stream to save message to.</param>
	/// <param name="callback">The callback.</param>
	/// <param name="state">The state.</param>
	/// <returns>The async result.</returns>
	public IAsyncResult beginSaveMessage(int sequenceNumber, java.io.OutputStream resultStream, AsyncCallback callback, Object state)
	{
		final IAsyncResult[] result = new IAsyncResult[1];
		StreamActionRunner.run(new StreamAction(resultStream){
			@Override
			public void execute(Stream stream) {
				result[0] = startSaveMessage(sequenceNumber, stream, callback, state);
			}
		});
		
		return result[0];
	}

	/// <summary>
	/// Loads the specified message asynchronously.
	/// </summary>
	/// <param name="sequenceNumber">Message sequence number.</param>
	/// <param name="resultStream">The stream to save message to.</param>
	/// <param name="callback">The callback.</param>
	/// <param name="state">The state.</param>
	/// <returns>The async result.</returns>
	IAsyncResult startSaveMessage(int sequenceNumber, Stream resultStream, AsyncCallback callback, Object state)
	{
		return startSaveMessage(null, sequenceNumber, resultStream, callback, state);
	}

	/// <summary>
	/// Starts retrieval of the specified message asynchronously and saves it to file.
	/// </summary>
	/// <param name="uniqueId">UniqueId of the message to retrieve.</param>
	/// <param name="resultFileName">The file name to save message to.</param>
	/// <returns>The async result.</returns>
	public IAsyncResult beginSaveMessage(String uniqueId, String resultFileName) 
	{
		return beginSaveMessage(null, uniqueId, resultFileName, null, null);
	}

	/// <summary>
	/// Starts retrieval of the specified message asynchronously and saves it to file.
	/// </summary>
	/// <param name="uniqueId">UniqueId of the message to retrieve.</param>
	/// <param name="resultFileName">The file name to save message to.</param>
	/// <param name="callback">The callback.</param>
	/// <returns>The async result.</returns>
	public IAsyncResult beginSaveMessage(String uniqueId, String resultFileName, AsyncCallback callback) 
	{
		return beginSaveMessage(null, uniqueId, resultFileName, callback, null);
	}

	/// <summary>
	/// Starts retrieval of the specified message asynchronously and saves it to file.
	/// </summary>
	/// <param name="uniqueId">UniqueId of the message to retrieve.</param>
	/// <param name="resultFileName">The file name to save message to.</param>
	/// <param name="callback">The callback.</param>
	/// <param name="state">The state.</param>
	/// <returns>The async result.</returns>
	public IAsyncResult beginSaveMessage(String uniqueId, String resultFileName, AsyncCallback callback, Object state) 
	{
		return beginSaveMessage(null, uniqueId, resultFileName, callback, state);
	}

	/// <summary>
	/// Starts retrieval of the specified message asynchronously and saves it to file.
	/// </summary>
	/// <param name="sequenceNumber">Message sequence number.</param>
	/// <param name="resultFileName">The file name to save message to.</param>
	/// <returns>The async result.</returns>
	public IAsyncResult beginSaveMessage(int sequenceNumber, String resultFileName) 
	{
		return beginSaveMessage(null, sequenceNumber, resultFileName, null, null);
	}

	/// <summary>
	/// Starts retrieval of the specified message asynchronously and saves it to file.
	/// </summary>
	/// <param name="sequenceNumber">Message sequence number.</param>
	/// <param name="resultFileName">The file name to save message to.</param>
	/// <param name="callback">The callback.</param>
	/// <returns>The async result.</returns>
	public IAsyncResult beginSaveMessage(int sequenceNumber, String resultFileName, AsyncCallback callback) 
	{
		return beginSaveMessage(null, sequenceNumber, resultFileName, callback, null);
	}

	/// <summary>
	/// Starts retrieval of the specified message asynchronously and saves it to file.
	/// </summary>
	/// <param name="sequenceNumber">Message sequence number.</param>
	/// <param name="resultFileName">The file name to save message to.</param>
	/// <param name="callback">The callback.</param>
	/// <param name="state">The state.</param>
	/// <returns>The async result.</returns>
	public IAsyncResult beginSaveMessage(int sequenceNumber, String resultFileName, AsyncCallback callback, Object state) 
	{
		return beginSaveMessage(null, sequenceNumber, resultFileName, callback, state);
	}

	/// <summary>
	/// Ends retrieval of the specified message asynchronously.
	/// </summary>
	/// <param name="asyncResult">The recorded async result.</param>
	public void endSaveMessage(IAsyncResult asyncResult) 
	{
		endOperation(asyncResult);
	}

	/// <summary>
	/// Saves the message to stream.
	/// </summary>
	/// <param name="connection">IMAP connection object.</param>
	/// <param name="sequenceNumber">Message sequence number.</param>
	/// <param name="resultStream">Stream to save message to.</param>
	public void saveMessage(final IConnection connection, final int sequenceNumber, java.io.OutputStream resultStream)
	{
		StreamActionRunner.run(new StreamAction(resultStream){
			@Override
			public void execute(Stream stream) {
				storeMessage(connection, sequenceNumber, stream);
			}
		});
	}

	/// <summary>
	/// Saves the message to stream.
	/// </summary>
	/// <param name="connection">IMAP connection object.</param>
	/// <param name="sequenceNumber">Message sequence number.</param>
	/// <param name="resultStream">Stream to save message to.</param>
	void storeMessage(IConnection connection, int sequenceNumber, Stream resultStream)
	{
		endSaveMessage(startSaveMessage(connection, sequenceNumber, resultStream, null, null));
	}

	/// <summary>
	/// Saves the message to stream.
	/// </summary>
	/// <param name="connection">IMAP connection object.</param>
	/// <param name="uniqueId">UniqueId of the message to retrieve.</param>
	/// <param name="resultStream">Stream to save message to.</param>
	public void saveMessage(final IConnection connection, final String uniqueId, java.io.OutputStream resultStream)
	{
		StreamActionRunner.run(new StreamAction(resultStream){
			@Override
			public void execute(Stream stream) {
				storeMessage(connection, uniqueId, stream);
			}
		});
	}

	/// <summary>
	/// Saves the message to stream.
	/// </summary>
	/// <param name="connection">IMAP connection object.</param>
	/// <param name="uniqueId">UniqueId of the message to retrieve.</param>
	/// <param name="resultStream">Stream to save message to.</param>
	void storeMessage(IConnection connection, String uniqueId, Stream resultStream)
	{
		endSaveMessage(startSaveMessage(connection, uniqueId, resultStream, null, null));
	}

	/// <summary>
	/// Saves the message to file.
	/// </summary>
	/// <param name="connection">IMAP connection object.</param>
	/// <param name="uniqueId">UniqueId of the message to retrieve.</param>
	/// <param name="resultFileName">The file name to save message to.</param>
	public void saveMessage(IConnection connection, String uniqueId, String resultFileName) 
	{
		endSaveMessage(beginSaveMessage(connection, uniqueId, resultFileName, null, null));
	}

	/// <summary>
	/// Saves the message to file.
	/// </summary>
	/// <param name="connection">IMAP connection object.</param>
	/// <param name="sequenceNumber">Message sequence number.</param>
	/// <param name="resultFileName">The file name to save message to.</param>
	public void saveMessage(IConnection connection, int sequenceNumber, String resultFileName) 
	{
		endSaveMessage(beginSaveMessage(connection, sequenceNumber, resultFileName, null, null));
	}

	/// <summary>
	/// Saves the message to stream.
	/// </summary>
	/// <param name="sequenceNumber">Message sequence number.</param>
	/// <param name="resultStream">Stream to save message to.</param>
	public void saveMessage(final int sequenceNumber, java.io.OutputStream resultStream)
	{
		StreamActionRunner.run(new StreamAction(resultStream){
			@Override
			public void execute(Stream stream) {
				storeMessage(sequenceNumber, stream);
			}
		});
	}

	/// <summary>
	/// Saves the message to stream.
	/// </summary>
	/// <param name="sequenceNumber">Message sequence number.</param>
	/// <param name="resultStream">Stream to save message to.</param>
	void storeMessage(int sequenceNumber, Stream resultStream)
	{
		storeMessage(null, sequenceNumber, resultStream);
	}

	/// <summary>
	/// Writes the message.
	/// </summary>
	/// <param name="uniqueId">The unique id.</param>
	/// <param name="resultStream">The result stream.</param>
	public void saveMessage(final String uniqueId, java.io.OutputStream resultStream)
	{
		StreamActionRunner.run(new StreamAction(resultStream){
			@Override
			public void execute(Stream stream) {
				writeMessage(uniqueId, stream);
			}
		});
	}

	/** 
   Writes message with specified uniqueId to the stream
   
   @param uniqueId Unique id of the message
   @param stream Stream to write the message to
	*/
	void writeMessage(String uniqueId, Stream stream)
	{
		this.storeMessage(null, uniqueId, stream);
	}

	/** 
	 Saves message with specified unique id to the file
	 
	 @param uniqueId Unique id of the message
	 @param fileName Name of the file to save the message to
	*/
	public final void saveMessage(String uniqueId, String fileName)
	{
		this.saveMessage(null, uniqueId, fileName);
	}

	/** 
	 Saves message with specified sequence number to the file
	 
	 @param sequenceNumber Sequence number of the message
	 @param fileName Name of the file to save the message to
	*/
	public final void saveMessage(int sequenceNumber, String fileName)
	{
		this.saveMessage(null, sequenceNumber, fileName);
	}

	// Select folder section

	/** 
	 Starts selecting specified folder async.
	  
	 Folder attributes like number of unread messages, etc are only updated after the method is called.
	 
	 @param folderName Name of the folder to select.
	 @return .Net IAsyncResult
	*/
	public final IAsyncResult beginSelectFolder(String folderName)
	{
		return beginSelectFolder(null, folderName, null, null, null);
	}

	/** 
	 Starts selecting specified folder async.
	 
	 Folder attributes like number of unread messages, etc are only updated after the method is called.
	 
	 @param folderName Name of the folder to select.
	 @param callback An optional asynchronous callback, to be called when the folder is selected
	 @return .Net IAsyncResult
	*/
	public final IAsyncResult beginSelectFolder(String folderName, AsyncCallback callback)
	{
		return beginSelectFolder(null, folderName, null, callback, null);
	}

	/** 
	 Starts selecting specified folder async.
	 
	 Folder attributes like number of unread messages, etc are only updated after the method is called.
	 
	 @param folderName Name of the folder to select.
	 @param callback An optional asynchronous callback, to be called when the folder is selected
	 @param state A user-provided object that distinguishes this particular asynchronous request from other requests
	 @return .Net IAsyncResult
	*/
	public final IAsyncResult beginSelectFolder(String folderName, AsyncCallback callback, Object state)
	{
		return beginSelectFolder(null, folderName, null, callback, state);
	}

	/** 
	 Starts selecting specified folder async.
	 
	 Folder attributes like number of unread messages, etc are only updated after the method is called.
	 
	 @param folderName Name of the folder to select.
	 @param readOnly If true select folder in read-only mode
	 @param callback An optional asynchronous callback, to be called when the folder is selected
	 @param state A user-provided object that distinguishes this particular asynchronous request from other requests
	 @return .Net IAsyncResult
	*/
	public final IAsyncResult beginSelectFolder(String folderName, Boolean readOnly, AsyncCallback callback, 
			Object state)
	{
		return beginSelectFolder(null, folderName, readOnly, callback, state);
	}

	/** 
	 Starts selecting specified folder async.
	 
	 Folder attributes like number of unread messages, etc are only updated after the method is called.
	 
	 @param con Connection to use for the operation
	 @param folderName Name of the folder to select.
	 @return .Net IAsyncResult
	*/
	public final IAsyncResult beginSelectFolder(IConnection con, String folderName)
	{
		return beginSelectFolder(con, folderName, null, null, null);
	}

	/** 
	 Starts selecting specified folder async.
	 
	 Folder attributes like number of unread messages, etc are only updated after the method is called.
	 
	 @param con Connection to use for the operation
	 @param folderName Name of the folder to select.
	 @param callback An optional asynchronous callback, to be called when the folder is selected
	 @return .Net IAsyncResult
	*/
	public final IAsyncResult beginSelectFolder(IConnection con, String folderName, AsyncCallback callback)
	{
		return beginSelectFolder(con, folderName, null, callback, null);
	}

	/** 
	 Starts selecting specified folder async.
	 
	 Folder attributes like number of unread messages, etc are only updated after the method is called.
	 
	 @param con Connection to use for the operation
	 @param folderName Name of the folder to select.
	 @param callback An optional asynchronous callback, to be called when the folder is selected
	 @param state A user-provided object that distinguishes this particular asynchronous request from other requests
	 @return .Net IAsyncResult
	*/
	public final IAsyncResult beginSelectFolder(IConnection con, String folderName, AsyncCallback callback, 
			Object state)
	{
		return beginSelectFolder(con, folderName, null, callback, state);
	}

	/** 
	 Starts selecting specified folder async.
	 
	 Folder attributes like number of unread messages, etc are only updated after the method is called.
	 
	 @param con Connection to use for the operation
	 @param folderName Name of the folder to select.
	 @param readOnly If true select folder in read-only mode
	 @param callback An optional asynchronous callback, to be called when the folder is selected
	 @param state A user-provided object that distinguishes this particular asynchronous request from other requests
	 @return .Net IAsyncResult
	*/
	public final IAsyncResult beginSelectFolder(IConnection con, String folderName, Boolean readOnly, 
			AsyncCallback callback, Object state)
	{
		if (StringHelper.isNullOrEmpty(folderName))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		return
			(con == null ? new SelectFolderOperation(this, folderName, readOnly) : new SelectFolderOperation(con, folderName,
					readOnly)).start(callback, state);
	}

	/** 
	 Ends selecting folder async operation.
	 
	 @param asyncResult IAsyncResult, that is received as a result of calling BeginSelectFolder method.
	 @return ImapFolderInfo object that contains extended folder info
	*/
	public final ImapFolderInfo endSelectFolder(IAsyncResult asyncResult)
	{
		return (ImapFolderInfo) endOperation(asyncResult);
	}

	/** 
	 Marks specified folder as selected.
	 
	 Folder attributes like number of unread messages, etc are only updated after the method is called.
	 
	 @param con Connection to use for the operation
	 @param folderName Name of the folder to select.
	*/
	public final void selectFolder(IConnection con, String folderName)
	{
		selectFolder(con, folderName, null);
	}

	/** 
	 Marks specified folder as selected.
	 
	 Folder attributes like number of unread messages, etc are only updated after the method is called.
	 
	 @param con Connection to use for the operation
	 @param folderName Name of the folder to select.
	 @param readOnly If true select folder in read-only mode
	*/
	public final void selectFolder(IConnection con, String folderName, Boolean readOnly)
	{
		endSelectFolder(beginSelectFolder(con, folderName, readOnly, null, null));
	}

	/** 
	 Marks specified folder as selected.
	 
	 Folder attributes like number of unread messages, etc are only updated after the method is called.
	 
	 @param folderName Name of the folder to select.
	*/
	public final void selectFolder(String folderName)
	{
		selectFolder((IConnection)null, folderName, null);
	}

	/** 
	 Marks specified folder as selected.
	 
	 Folder attributes like number of unread messages, etc are only updated after the method is called.
	 
	 @param folderName Name of the folder to select.
	 @param readOnly If true select folder in read-only mode
	*/
	public final void selectFolder(String folderName, Boolean readOnly)
	{
		selectFolder((IConnection)null, folderName, readOnly);
	}
	// /////////////////////////////////////////////////////////////////////////
	// QUOTA COMMANDS
	// /////////////////////////////////////////////////////////////////////////

	/** 
	 Begins setquota command execution asynchronously
	 
	 @param name Quota root name for which to set a quota.
	 @param resourceName Resource name, for example 'STORAGE'
	 @param resourceLimit Resource limit, e.g. Mailbox size limit in kilobytes.
	 @return .Net IAsyncResult.
	*/
	public final IAsyncResult beginSetQuota(String name, String resourceName, int resourceLimit)
	{
		return beginSetQuota(null, name, resourceName, resourceLimit, null, null);
	}

	/** 
	 Begins setquota command execution asynchronously
	 
	 @param name Quota root name for which to set a quota.
	 @param resourceName Resource name, for example 'STORAGE'
	 @param resourceLimit Resource limit, e.g. Mailbox size limit in kilobytes.
	 @param callback An optional asynchronous callback, to be called when the setquota info is available
	 @return .Net IAsyncResult.
	*/
	public final IAsyncResult beginSetQuota(String name, String resourceName, int resourceLimit, 
			AsyncCallback callback)
	{
		return beginSetQuota(null, name, resourceName, resourceLimit, callback, null);
	}

	/** 
	 Begins setquota command execution asynchronously
	 
	 @param name Quota root name for which to set a quota.
	 @param resourceName Resource name, for example 'STORAGE'
	 @param resourceLimit Resource limit, e.g. Mailbox size limit in kilobytes.
	 @param callback An optional asynchronous callback, to be called when the setquota info is available
	 @param state A user-provided object that distinguishes this particular asynchronous request from other requests
	 @return .Net IAsyncResult.
	*/
	public final IAsyncResult beginSetQuota(String name, String resourceName, int resourceLimit, 
			AsyncCallback callback, Object state)
	{
		return beginSetQuota(null, name, resourceName, resourceLimit, callback, state);
	}

	/** 
	 Begins setquota command execution asynchronously
	 
	 @param con Connection to use for the operation
	 @param name Quota root name for which to set a quota.
	 @param resourceName Resource name, for example 'STORAGE'
	 @param resourceLimit Resource limit, e.g. Mailbox size limit in kilobytes.
	 @return .Net IAsyncResult.
	*/
	public final IAsyncResult beginSetQuota(IConnection con, String name, String resourceName, int resourceLimit)
	{
		return beginSetQuota(con, name, resourceName, resourceLimit, null, null);
	}

	/** 
	 Begins setquota command execution asynchronously
	 
	 @param con Connection to use for the operation
	 @param name Quota root name for which to set a quota.
	 @param resourceName Resource name, for example 'STORAGE'
	 @param resourceLimit Resource limit, e.g. Mailbox size limit in kilobytes.
	 @param callback An optional asynchronous callback, to be called when the setquota info is available
	 @return .Net IAsyncResult.
	*/
	public final IAsyncResult beginSetQuota(IConnection con, String name, String resourceName, int resourceLimit, 
			AsyncCallback callback)
	{
		return beginSetQuota(con, name, resourceName, resourceLimit, callback, null);
	}

	/** 
	 Begins setquota command execution asynchronously
	 
	 @param con Connection to use for the operation
	 @param name Quota root name for which to set a quota.
	 @param resourceName Resource name, for example 'STORAGE'
	 @param resourceLimit Resource limit, e.g. Mailbox size limit in kilobytes.
	 @param callback An optional asynchronous callback, to be called when the setquota info is available
	 @param state A user-provided object that distinguishes this particular asynchronous request from other requests
	 @return .Net IAsyncResult.
	*/
	public final IAsyncResult beginSetQuota(IConnection con, String name, String resourceName, int resourceLimit, 
			AsyncCallback callback, Object state)
	{
		return
			(con == null ? new SetQuotaOperation(this, name, resourceName, resourceLimit) : new SetQuotaOperation(con, name,
					resourceName, resourceLimit)).start(callback, state);
	}

	/** 
	 Ends asynchronous setquota command execution.
	 
	 @param asyncResult The async result that was returned by a call to the BeginSetQuota method.
	 @return Returns the current quota for specified quota root
	*/
	public final ImapQuota[] endSetQuota(IAsyncResult asyncResult)
	{
		return TypeConverter.cast(endOperation(asyncResult), ImapQuota[].class);
	}

	/** 
	 Sets quota for specified quota root
	 
	 @param con Connection to use for the operation
	 @param name Quota root name for which to set a quota.
	 @param resourceName Resource name, for example 'STORAGE'
	 @param resourceLimit Resource limit, e.g. Mailbox size limit in kilobytes.
	 @return Returns the current quota for specified quota root
	*/
	public final ImapQuota[] setQuota(IConnection con, String name, String resourceName, int resourceLimit)
	{
		return endSetQuota(beginSetQuota(con, name, resourceName, resourceLimit, null, null));
	}

	/** 
	 Sets quota for specified quota root
	 
	 @param name Quota root name for which to set a quota.
	 @param resourceName Resource name, for example 'STORAGE'
	 @param resourceLimit Resource limit, e.g. Mailbox size limit in kilobytes.
	 @return Returns the current quota for specified quota root
	*/
	public final ImapQuota[] setQuota(String name, String resourceName, int resourceLimit)
	{
		return setQuota(null, name, resourceName, resourceLimit);
	}

	// /////////////////////////////////////////////////////////////////////////
	// SORT COMMANDS
	// /////////////////////////////////////////////////////////////////////////

	/** 
	 Begins sort command execution asynchronously
	 
	 @param sortConditions The sort conditions.
	 @param callback An optional asynchronous callback, to be called when the sorted message threads list is available
	 @param state A user-provided object that distinguishes this particular asynchronous request from other requests
	 @return .Net IAsyncResult.
	*/
	public final IAsyncResult beginSortMessageThreads(SortConditions sortConditions, AsyncCallback callback, 
			Object state)
	{
		return beginSortMessageThreads(null, sortConditions, callback, state);
	}

	/** 
	 Begins sort command execution asynchronously
	 
	 @param con Connection to use for the operation
	 @param sortConditions The sort conditions.
	 @param callback An optional asynchronous callback, to be called when the sorted message threads list is available
	 @param state A user-provided object that distinguishes this particular asynchronous request from other requests
	 @return .Net IAsyncResult.
	*/
	public final IAsyncResult beginSortMessageThreads(IConnection con, SortConditions sortConditions, 
			AsyncCallback callback, Object state)
	{
		if (sortConditions == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		return
			(con == null ? new SortMessageThreadsOperation(this, sortConditions) : new SortMessageThreadsOperation(con,
					sortConditions)).start(callback, state);
	}

	/** 
	 Ends asynchronous sort command execution.
	 
	 @param asyncResult The async result that was returned by a call to the BeginSortMessageThreads method.
	 @return Returns sorted message collection.
	*/
	public final List<MessageThreadResult> endSortMessageThreads(IAsyncResult asyncResult)
	{
		com.aspose.email.system.collections.generic.List<MessageThreadResult> list = getMessageThreadList(asyncResult);
		return com.aspose.email.system.collections.generic.List.toJava(list);
	}

	@SuppressWarnings("unchecked")
	com.aspose.email.system.collections.generic.List<MessageThreadResult> getMessageThreadList(IAsyncResult asyncResult)
	{
		return (com.aspose.email.system.collections.generic.List<MessageThreadResult>)endOperation(asyncResult);
	}
	
	/** 
	 Sorts message on the server side.
	 
	 @param conditions Sort conditions.
	 @return Sorted message list
	*/
	public final List<MessageThreadResult> sortMessageThreads(SortConditions conditions)
	{
		com.aspose.email.system.collections.generic.List<MessageThreadResult> list = fetchMessageThreads(conditions);
		return com.aspose.email.system.collections.generic.List.toJava(list);
	}

	com.aspose.email.system.collections.generic.List<MessageThreadResult> fetchMessageThreads(SortConditions conditions)
	{
		return getMessageThreadList(beginSortMessageThreads(null, conditions, null, null));
	}
	
	/** 
	 Sorts message on the server side.
	 
	 @param con Connection to use for the operation
	 @param conditions Sort conditions.
	 @return Sorted message list
	*/
	public final List<MessageThreadResult> sortMessageThreads(IConnection con, SortConditions conditions)
	{
		com.aspose.email.system.collections.generic.List<MessageThreadResult> list = fetchMessageThreads(con, conditions);
		return com.aspose.email.system.collections.generic.List.toJava(list);
	}

	com.aspose.email.system.collections.generic.List<MessageThreadResult> fetchMessageThreads(IConnection con,
			SortConditions conditions)
	{
		return getMessageThreadList(beginSortMessageThreads(con, conditions, null, null));
	}


  /** Subscribes to the specified folder.
  
   This causes the folder name to appear in newer IMAP4 list responses (when
   LIST CHILDREN extension is used instead of LSUB command).
  
   @param con Connection to use for the operation
   @param folderName Name of the folder to subscribe
   @return .Net IAsyncResult
  */
  public final IAsyncResult beginSubscribeFolder(IConnection con, String folderName)
  {
    return beginSubscribeFolder(con, folderName, null, null);
  }
  
  /** Subscribes to the specified folder.
  
   This causes the folder name to appear in newer IMAP4 list responses (when
   LIST CHILDREN extension is used instead of LSUB command).
  
   @param con Connection to use for the operation
   @param folderName Name of the folder to subscribe
   @param callback An optional asynchronous callback, to be called when the 
   method completes
   @return .Net IAsyncResult
  */
  public final IAsyncResult beginSubscribeFolder(IConnection con, String folderName, AsyncCallback callback)
  {
    return beginSubscribeFolder(con, folderName, callback, null);
  }
  
  /** Subscribes to the specified folder.
  
   This causes the folder name to appear in newer IMAP4 list responses (when
   LIST CHILDREN extension is used instead of LSUB command).
  
   @param con Connection to use for the operation
   @param folderName Name of the folder to subscribe
   @param callback An optional asynchronous callback, to be called when the 
   method completes
   @param state A user-provided object that distinguishes this particular asynchronous
   request from other requests
   @return .Net IAsyncResult
  */
  public final IAsyncResult beginSubscribeFolder(IConnection con, String folderName, AsyncCallback callback, 
      Object state)
  {
    if (StringHelper.isNullOrEmpty(folderName))
    {
      throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
    }

    return (con == null ? new SubscribeFolderOperation(this, folderName) : new SubscribeFolderOperation(con, folderName)).start(callback, state);
  }
  
  /** Subscribes to the specified folder.
  
   This causes the folder name to appear in newer IMAP4 list responses (when
   LIST CHILDREN extension is used instead of LSUB command).
  
   @param folderName Name of the folder to subscribe
   @return .Net IAsyncResult
  */
  public final IAsyncResult beginSubscribeFolder(String folderName)
  {
    return beginSubscribeFolder(null, folderName, null, null);
  }
  
  /** Subscribes to the specified folder.
  
   This causes the folder name to appear in newer IMAP4 list responses (when
   LIST CHILDREN extension is used instead of LSUB command).
  
   @param folderName Name of the folder to subscribe
   @param callback An optional asynchronous callback, to be called when the 
   method completes
   @return .Net IAsyncResult
  */
  public final IAsyncResult beginSubscribeFolder(String folderName, AsyncCallback callback)
  {
    return beginSubscribeFolder(null, folderName, callback, null);
  }
  
  /** Subscribes to the specified folder.
  
   This causes the folder name to appear in newer IMAP4 list responses (when
   LIST CHILDREN extension is used instead of LSUB command).
  
   @param folderName Name of the folder to subscribe
   @param callback An optional asynchronous callback, to be called when the 
   method completes
   @param state A user-provided object that distinguishes this particular asynchronous
   request from other requests
   @return .Net IAsyncResult
  */
  public final IAsyncResult beginSubscribeFolder(String folderName, AsyncCallback callback, Object state)
  {  
    return beginSubscribeFolder(null, folderName, callback, state);
  }
  
  /** Ends asynchronous subscribe folder operation
  
   @param asyncResult The pending asyncronous operation
  */
  public final void endSubscribeFolder(IAsyncResult asyncResult)
  {
    endOperation(asyncResult);
  }
  
  /** Subscribes to the specified folder.
  
   This causes the folder name to appear in newer IMAP4 list responses (when
   LIST CHILDREN extension is used instead of LSUB command).
  
   @param con Connection to use for the operation
   @param folderName Name of the folder to subscribe
  */
  public final void subscribeFolder(IConnection con, String folderName)
  {
    endSubscribeFolder(beginSubscribeFolder(con, folderName, null, null));
  }
  
  /** Subscribes to the specified folder.
  
   This causes the folder name to appear in newer IMAP4 list responses (when
   LIST CHILDREN extension is used instead of LSUB command).
  
   @param folderName Name of the folder to subscribe
  */
  public final void subscribeFolder(String folderName)
  {
    subscribeFolder(null, folderName);
  }
  
  /** Undeletes message with specified uniqueId under specific condition.
  
   This method undeletes message if no other instance of
                 ImapClient has unsaved modifications on the same
                 folder.
  
   @param con Connection to use for the operation
   @param uniqueId Unique id of the message in the selected folder.
   @param modificationSequence Expected mod-sequence value to be met in order to
                             undelete the message.
   @return .Net IAsyncResult
  */
  public final IAsyncResult beginUndeleteMessage(IConnection con, String uniqueId, long modificationSequence)
  {
    return beginUndeleteMessage(con, uniqueId, modificationSequence, null, null);
  }
  
  /** Undeletes message with specified uniqueId under specific condition.
  
   This method undeletes message if no other instance of
                 ImapClient has unsaved modifications on the same
                 folder.
  
   @param con Connection to use for the operation
   @param uniqueId Unique id of the message in the selected folder.
   @param modificationSequence Expected mod-sequence value to be met in order to
                             undelete the message.
   @param callback An optional asynchronous callback, to be called when the 
   method completes
   @return .Net IAsyncResult
  */
  public final IAsyncResult beginUndeleteMessage(IConnection con, String uniqueId, long modificationSequence, 
                                                 AsyncCallback callback)
  {
    return beginUndeleteMessage(con, uniqueId, modificationSequence, callback, null);
  }
  
  /** Undeletes message with specified uniqueId under specific condition.
  
   This method undeletes message if no other instance of
                 ImapClient has unsaved modifications on the same
                 folder.
  
   @param con Connection to use for the operation
   @param uniqueId Unique id of the message in the selected folder.
   @param modificationSequence Expected mod-sequence value to be met in order to
                             undelete the message.
   @param callback An optional asynchronous callback, to be called when the 
   method completes
   @param state A user-provided object that distinguishes this particular asynchronous
   request from other requests
   @return .Net IAsyncResult
  */
  public final IAsyncResult beginUndeleteMessage(IConnection con, String uniqueId, long modificationSequence,  
                                                 AsyncCallback callback, Object state)
  {
    return (con == null ? new AddMessageFlagsTask(this, ImapMessageFlags.getDeleted(), 1, modificationSequence, uniqueId) 
      : new AddMessageFlagsTask(con, ImapMessageFlags.getDeleted(), 1, modificationSequence, uniqueId)).start(callback, state);
  }
  
  /** Undeletes message with specified sequenceNumber under specific condition.
  
   This method undeletes message if no other instance of
                 ImapClient has unsaved modifications on the same
                 folder.
  
   @param con Connection to use for the operation
   @param sequenceNumber Sequence number of the message in the selected folder.
   @param modificationSequence Expected mod-sequence value to be met in order to
                             undelete the message.
   @return .Net IAsyncResult
  */
  public final IAsyncResult beginUndeleteMessage(IConnection con, int sequenceNumber, long modificationSequence)
  {
    return beginUndeleteMessage(con, sequenceNumber, modificationSequence, null, null);
  }
  
  /** Undeletes message with specified sequenceNumber under specific condition.
  
   This method undeletes message if no other instance of
                 ImapClient has unsaved modifications on the same
                 folder.
  
   @param con Connection to use for the operation
   @param sequenceNumber Sequence number of the message in the selected folder.
   @param modificationSequence Expected mod-sequence value to be met in order to
                             undelete the message.
   @param callback An optional asynchronous callback, to be called when the 
   method completes
   @return .Net IAsyncResult
  */
  public final IAsyncResult beginUndeleteMessage(IConnection con, int sequenceNumber, long modificationSequence, 
                                                 AsyncCallback callback)
  {
    return beginUndeleteMessage(con, sequenceNumber, modificationSequence, callback, null);
  }
  
  /** Undeletes message with specified sequenceNumber under specific condition.
  
   This method undeletes message if no other instance of
                 ImapClient has unsaved modifications on the same
                 folder.
  
   @param con Connection to use for the operation
   @param sequenceNumber Sequence number of the message in the selected folder.
   @param modificationSequence Expected mod-sequence value to be met in order to
                             undelete the message.
   @param callback An optional asynchronous callback, to be called when the 
   method completes
   @param state A user-provided object that distinguishes this particular asynchronous
   request from other requests
   @return .Net IAsyncResult
  */
  public final IAsyncResult beginUndeleteMessage(IConnection con, int sequenceNumber, long modificationSequence, 
                                                 AsyncCallback callback, Object state)
  {
    return 
      (con == null? new AddMessageFlagsTask(this, ImapMessageFlags.getDeleted(), 1, modificationSequence, sequenceNumber)
        : new AddMessageFlagsTask(con, ImapMessageFlags.getDeleted(), 1, modificationSequence, sequenceNumber)).start(callback, state);
  }
  
  /** Undeletes message with specified uniqueId under specific condition.
  
   This method undeletes message if no other instance of
                 ImapClient has unsaved modifications on the same
                 folder.
  
   @param uniqueId Unique id of the message in the selected folder.
   @param modificationSequence Expected mod-sequence value to be met in order to
                             undelete the message.
   @return .Net IAsyncResult
  */
  public final IAsyncResult beginUndeleteMessage(String uniqueId, long modificationSequence)
  {
    return beginUndeleteMessage(null, uniqueId, modificationSequence, null, null);
  }
  
  /** Undeletes message with specified uniqueId under specific condition.
  
   This method undeletes message if no other instance of
                 ImapClient has unsaved modifications on the same
                 folder.
  
   @param uniqueId Unique id of the message in the selected folder.
   @param modificationSequence Expected mod-sequence value to be met in order to
                             undelete the message.
   @param callback An optional asynchronous callback, to be called when the 
   method completes
   @return .Net IAsyncResult
  */
  public final IAsyncResult beginUndeleteMessage(String uniqueId, long modificationSequence, 
                                                 AsyncCallback callback)
  {
    return beginUndeleteMessage(null, uniqueId, modificationSequence, callback, null);
  }
  
  /** Undeletes message with specified uniqueId under specific condition.
  
   This method undeletes message if no other instance of
                 ImapClient has unsaved modifications on the same
                 folder.
  
   @param uniqueId Unique id of the message in the selected folder.
   @param modificationSequence Expected mod-sequence value to be met in order to
                             undelete the message.
   @param callback An optional asynchronous callback, to be called when the 
   method completes
   @param state A user-provided object that distinguishes this particular asynchronous
   request from other requests
   @return .Net IAsyncResult
  */
  public final IAsyncResult beginUndeleteMessage(String uniqueId,  long modificationSequence,  
                                                 AsyncCallback callback, Object state)
  {
    return beginUndeleteMessage(null, uniqueId, modificationSequence, callback, state);
  }
  
  /** Undeletes message with specified sequenceNumber under specific condition.
  
   This method undeletes message if no other instance of
                 ImapClient has unsaved modifications on the same
                 folder.
  
   @param sequenceNumber Sequence number of the message in the selected folder.
   @param modificationSequence Expected mod-sequence value to be met in order to
                             undelete the message.
   @return .Net IAsyncResult
  */
  public final IAsyncResult beginUndeleteMessage(int sequenceNumber, long modificationSequence)
  {
    return beginUndeleteMessage(null, sequenceNumber, modificationSequence, null, null);
  }
  
  /** Undeletes message with specified sequenceNumber under specific condition.
  
   This method undeletes message if no other instance of
                 ImapClient has unsaved modifications on the same
                 folder.
  
   @param sequenceNumber Sequence number of the message in the selected folder.
   @param modificationSequence Expected mod-sequence value to be met in order to
                             undelete the message.
   @param callback An optional asynchronous callback, to be called when the 
   method completes
   @return .Net IAsyncResult
  */
  public final IAsyncResult beginUndeleteMessage(int sequenceNumber, long modificationSequence,  
                                                 AsyncCallback callback)
  {
    return beginUndeleteMessage(null, sequenceNumber, modificationSequence, callback, null);
  }
  
  /** Undeletes message with specified sequenceNumber under specific condition.
  
   This method undeletes message if no other instance of
                 ImapClient has unsaved modifications on the same
                 folder.
  
   @param sequenceNumber Sequence number of the message in the selected folder.
   @param modificationSequence Expected mod-sequence value to be met in order to
                             undelete the message.
   @param callback An optional asynchronous callback, to be called when the 
   method completes
   @param state A user-provided object that distinguishes this particular asynchronous
   request from other requests
   @return .Net IAsyncResult
  */
  public final IAsyncResult beginUndeleteMessage(int sequenceNumber, long modificationSequence,  
                                                 AsyncCallback callback, Object state)
  {
    return beginUndeleteMessage(null, sequenceNumber, modificationSequence, callback, state);
  }
  
  /** Begins undelete command execution asynchronously.
  
   @param con Connection to use for the operation
   @param uniqueId Unique id of the message in the selected folder.
   @return .Net IAsyncResult.
  */
  public final IAsyncResult beginUndeleteMessage(IConnection con, String uniqueId)
  {
    return beginUndeleteMessage(con, uniqueId, 0L, null, null);
  }
  
  /** Begins undelete command execution asynchronously.
  
   @param con Connection to use for the operation
   @param uniqueId Unique id of the message in the selected folder.
   @param callback An asynchronous callback, to be called when the undelete operation
   is complete.
   @return .Net IAsyncResult.
  */
  public final IAsyncResult beginUndeleteMessage(IConnection con, String uniqueId, AsyncCallback callback)
  {
    return beginUndeleteMessage(con, uniqueId, 0L, callback, null);
  }
  
  /** Begins undelete command execution asynchronously.
  
   @param con Connection to use for the operation
   @param uniqueId Unique id of the message in the selected folder.
   @param callback An optional asynchronous callback, to be called when the message(s) are undeleted
   @param state A user-provided object that distinguishes this particular asynchronous request from other requests
   @return .Net IAsyncResult.
  */
  public final IAsyncResult beginUndeleteMessage(IConnection con, String uniqueId, AsyncCallback callback, 
                                                 Object state)
  {
    return beginUndeleteMessage(con, uniqueId, 0L, callback, state);
  }  
  
  /** Begins undelete command execution asynchronously.
  
   @param con Connection to use for the operation.
   @param sequenceNumber Sequence number of the message in the selected folder.
   @return .Net IAsyncResult.
  */
  public final IAsyncResult beginUndeleteMessage(IConnection con, int sequenceNumber)
  {
    return beginUndeleteMessage(con, sequenceNumber, 0L, null, null);
  }
  
  /** Begins undelete command execution asynchronously.
  
   @param con Connection to use for the operation.
   @param sequenceNumber Message sequence numbers of the selected mailbox.
   @param callback An optional asynchronous callback, to be called when the message(s) are undeleted
   @return .Net IAsyncResult.
  */
  public final IAsyncResult beginUndeleteMessage(IConnection con, int sequenceNumber, AsyncCallback callback)
  {
    return beginUndeleteMessage(con, sequenceNumber, 0L, callback, null);
  }  
  
  /** Begins undelete command execution asynchronously.
  
   @param con Connection to use for the operation.
   @param sequenceNumber Message sequence numbers of the selected mailbox.
   @param callback An optional asynchronous callback, to be called when the message(s) are undeleted
   @param state A user-provided object that distinguishes this particular asynchronous request from other requests
   @return .Net IAsyncResult.
  */
  public final IAsyncResult beginUndeleteMessage(IConnection con, int sequenceNumber, AsyncCallback callback, 
                                                 Object state)
  {
    return beginUndeleteMessage(con, sequenceNumber, 0L, callback, state);
  }
  
  
  /** Begins undelete command execution asynchronously.
  
   @param uniqueId Unique id of the message in the selected folder.
   @return .Net IAsyncResult.
  */
  public final IAsyncResult beginUndeleteMessage(String uniqueId)
  {
    return beginUndeleteMessage(null, uniqueId, 0L, null, null);
  }
  
  /** Begins undelete command execution asynchronously.
  
   @param uniqueId Unique id of the message in the selected folder.
   @param callback An asynchronous callback, to be called when the undelete operation 
   is complete.
   @return .Net IAsyncResult.
  */
  public final IAsyncResult beginUndeleteMessage(String uniqueId, AsyncCallback callback)
  {
    return beginUndeleteMessage(null, uniqueId, 0L, callback, null);
  }
  
  /** Begins undelete command execution asynchronously.
  
   @param uniqueId Unique id of the message in the selected folder.
   @param callback An optional asynchronous callback, to be called when the message(s) are undeleted
   @param state A user-provided object that distinguishes this particular asynchronous request from other requests
   @return .Net IAsyncResult.
  */
  public final IAsyncResult beginUndeleteMessage(String uniqueId, AsyncCallback callback, Object state)
  {
    return beginUndeleteMessage(null, uniqueId, 0L, callback, state);
  }
  
  /** Begins undelete command execution asynchronously.
  
   @param sequenceNumber Sequence number of the message in the selected folder.
   @return .Net IAsyncResult.
  */
  public final IAsyncResult beginUndeleteMessage(int sequenceNumber)
  {
    return beginUndeleteMessage(null, sequenceNumber, 0L, null, null);
  }
  
  /** Begins undelete command execution asynchronously.
  
   @param sequenceNumber Message sequence numbers of the selected mailbox.
   @param callback An optional asynchronous callback, to be called when the message(s) are undeleted
   @return .Net IAsyncResult.
  */
  public final IAsyncResult beginUndeleteMessage(int sequenceNumber, AsyncCallback callback)
  {
    return beginUndeleteMessage(null, sequenceNumber, 0L, callback, null);
  }
  
  /** Begins undelete command execution asynchronously.
  
   @param sequenceNumber Message sequence numbers of the selected mailbox.
   @param callback An optional asynchronous callback, to be called when the message(s) are undeleted
   @param state A user-provided object that distinguishes this particular asynchronous request from other requests
   @return .Net IAsyncResult.
  */
  public final IAsyncResult beginUndeleteMessage(int sequenceNumber, AsyncCallback callback, Object state)
  {
    return beginUndeleteMessage(null, sequenceNumber, 0L, callback, state);
  }
  
  /** Ends asynchronous undelete message operation.
  
   @param asyncResult The pending asyncronous operation
  */
  public final void endUndeleteMessage(IAsyncResult asyncResult)
  {
    endOperation(asyncResult);
  }
  
  /** Undeletes message with specified sequenceNumber.
  
   @param con Connection to use for the operation
   @param sequenceNumber Sequence number of the message in the selected folder.
  */
  public final void undeleteMessage(IConnection con, int sequenceNumber)
  {
    undeleteMessage(con, sequenceNumber, 0L);
  }
  
  /** Undeletes message with specified uniqueId.
  
   @param con Connection to use for the operation
   @param uniqueId Unique id of the message in the selected folder.
  */
  public final void undeleteMessage(IConnection con, String uniqueId)
  {
    undeleteMessage(con, uniqueId, 0L);
  }
  
  /** Undeletes message with specified sequenceNumber.
  
   @param sequenceNumber Sequence number of the message in the selected folder.
  */
  public final void undeleteMessage(int sequenceNumber)
  {
    undeleteMessage(null, sequenceNumber, 0L);
  }
  
  /** Undeletes message with specified uniqueId.
  
   @param uniqueId Unique id of the message in the selected folder.
  */
  public final void undeleteMessage(String uniqueId)
  {
    undeleteMessage(null, uniqueId, 0L);
  }
  
  /** Undeletes message with specified sequenceNumber and modificationSequence.
  
   This method undeletes message if no other instance of
                 ImapClient has unsaved modifications on the same
                 folder.
  
   @param con Connection to use for the operation
   @param sequenceNumber Sequence number of the message in the selected folder.
   @param modificationSequence Expected mod-sequence value to be met in order to
                             undelete the message.
  */
  public final void undeleteMessage(IConnection con, int sequenceNumber, long modificationSequence)
  {
    endUndeleteMessage(beginUndeleteMessage(con, sequenceNumber, modificationSequence, null, null));
  }
  
  /** Undeletes message with specified uniqueId and modificationSequence.
  
   This method undeletes message if no other instance of
                 ImapClient has unsaved modifications on the same
                 folder.
  
   @param con Connection to use for the operation
   @param uniqueId Unique id of the message in the selected folder.
   @param modificationSequence Expected mod-sequence value to be met in order to
                             undelete the message.
  */
  public final void undeleteMessage(IConnection con, String uniqueId, long modificationSequence)
  {
    endUndeleteMessage(beginUndeleteMessage(con, uniqueId, modificationSequence, null, null));
  }
  
  /** Undeletes message with specified sequenceNumber and modificationSequence.
  
   This method undeletes message if no other instance of
                 ImapClient has unsaved modifications on the same
                 folder.
  
   @param sequenceNumber Sequence number of the message in the selected folder.
   @param modificationSequence Expected mod-sequence value to be met in order to
                             undelete the message.
  */
  public final void undeleteMessage(int sequenceNumber, long modificationSequence)
  {
    undeleteMessage(null, sequenceNumber, modificationSequence);
  }
  
  /** Undeletes message with specified uniqueId and modificationSequence.
  
   This method undeletes message if no other instance of
                 ImapClient has unsaved modifications on the same
                 folder.
  
   @param uniqueId Unique id of the message in the selected folder.
   @param modificationSequence Expected mod-sequence value to be met in order to
                             undelete the message.
  */
  public final void undeleteMessage(String uniqueId, long modificationSequence)
  {
    undeleteMessage(null, uniqueId, modificationSequence);
  }
  
  /** Starts asynchronously removing all messages with \Deleted flag set and enters
   the 'Auth' state.
  
   @param con Connection to use for the operation
   @return .Net IAsyncResult
  */
  public final IAsyncResult beginUnselectFolder(IConnection con)
  {
    return beginUnselectFolder(con, false, null, null);
  }
  
  /** Starts asynchronously removing all messages with \Deleted flag set and enters
   the 'Auth' state.
  
   @param con Connection to use for the operation
   @param callback An optional asynchronous callback, to be called when the operation completes
   @return .Net IAsyncResult
  */
  public final IAsyncResult beginUnselectFolder(IConnection con, AsyncCallback callback)
  {
    return beginUnselectFolder(con, false, callback, null);
  }
  
  /** Starts asynchronously removing all messages with \Deleted flag set and enters
   the 'Auth' state.
  
   @param con Connection to use for the operation
   @param callback An optional asynchronous callback, to be called when the operation completes
   @param state A user-provided object that distinguishes this particular asynchronous request from other requests
   @return .Net IAsyncResult
  */
  public final IAsyncResult beginUnselectFolder(IConnection con, AsyncCallback callback, 
                                                Object state)
  {
    return beginUnselectFolder(con, false, callback, state);
  }
  
  /** Starts asynchronously removing all messages with \Deleted flag set and enters
   the 'Auth' state.
  
   @param con Connection to use for the operation.
   @param doNotExpunge true to unselect a mailbox without its messages being expunged.
   @return .Net IAsyncResult
  */
  public final IAsyncResult beginUnselectFolder(IConnection con, boolean doNotExpunge)
  {
    return beginUnselectFolder(con, doNotExpunge, null, null);
  }
  
  /** Starts asynchronously removing all messages with \Deleted flag set and enters
   the 'Auth' state.
  
   @param con Connection to use for the operation.
   @param doNotExpunge true to unselect a mailbox without its messages being expunged.
   @param callback An optional asynchronous callback, to be called when the operation completes
   @return .Net IAsyncResult
  */
  public final IAsyncResult beginUnselectFolder(IConnection con, boolean doNotExpunge, AsyncCallback callback)
  {
    return beginUnselectFolder(con, doNotExpunge, callback, null);
  }
  
  /** Starts asynchronously removing all messages with \Deleted flag set and enters
   the 'Auth' state.
  
   @param con Connection to use for the operation
   @param doNotExpunge true if you don't want auto expunge to occur
   @param callback An optional asynchronous callback, to be called when the operation completes
   @param state A user-provided object that distinguishes this particular asynchronous request from other requests
   @return .Net IAsyncResult
  */
  public final IAsyncResult beginUnselectFolder(IConnection con, boolean doNotExpunge, AsyncCallback callback, 
                                                Object state)
  {
    return (con == null ? new CommitOperation(this, doNotExpunge) : new CommitOperation(con, doNotExpunge)).start(callback, state);
  }
  
  /** Starts asynchronously removing all messages with \Deleted flag set and enters
   the 'Auth' state.
  
   @param doNotExpunge true to unselect a mailbox without its messages being expunged.
   @return .Net IAsyncResult
  */
  public final IAsyncResult beginUnselectFolder(boolean doNotExpunge)
  {
    return beginUnselectFolder((IConnection)null, doNotExpunge, null, null);
  }
  
  /** Starts asynchronously removing all messages with \Deleted flag set and enters
   the 'Auth' state.
  
   @param doNotExpunge true to unselect a mailbox without its messages being expunged.
   @param callback An optional asynchronous callback, to be called when the operation completes
   @return .Net IAsyncResult
  */
  public final IAsyncResult beginUnselectFolder(boolean doNotExpunge, AsyncCallback callback)
  {
 	return beginUnselectFolder((IConnection)null, doNotExpunge, callback, null);
   }
  
  /** Starts asynchronously removing all messages with \Deleted flag set and enters
   the 'Auth' state.
  
   @param doNotExpunge true to unselect a mailbox without its messages being expunged.
   @param callback An optional asynchronous callback, to be called when the operation completes
   @param state A user-provided object that distinguishes this particular asynchronous request from other requests
   @return .Net IAsyncResult
  */
  public final IAsyncResult beginUnselectFolder(boolean doNotExpunge, AsyncCallback callback, Object state)
  {
    return beginUnselectFolder((IConnection)null, doNotExpunge, callback, state);
  }    
  
  /** Starts asynchronously removing all messages with \Deleted flag set and enters
   the 'Auth' state.
  
   @return .Net IAsyncResult
  */
  public final IAsyncResult beginUnselectFolder()
  {
    return beginUnselectFolder((IConnection)null, false, null, null);
  }
  
  /** Starts asynchronously removing all messages with \Deleted flag set and enters
   the 'Auth' state.
  
   @param callback An optional asynchronous callback, to be called when the operation completes
   @return .Net IAsyncResult
  */
  public final IAsyncResult beginUnselectFolder(AsyncCallback callback)
  {
    return beginUnselectFolder((IConnection)null, false, callback, null);
  }
  
  /** Starts asynchronously removing all messages with \Deleted flag set and enters
   the 'Auth' state.
  
   @param callback An optional asynchronous callback, to be called when the operation completes
   @param state A user-provided object that distinguishes this particular asynchronous request from other requests
   @return .Net IAsyncResult
  */
  public final IAsyncResult beginUnselectFolder(AsyncCallback callback, Object state)
  { 
    return beginUnselectFolder((IConnection)null, false, callback, state);
  }
  
  /** Ends removing all messages with \Deleted flag set and enters
   the 'Auth' state
  
   @param asyncResult The pending asyncronous operation
  */
  public final void endUnselectFolder(IAsyncResult asyncResult)
  {
    endOperation(asyncResult);
  }
  
  /** Removes all messages with \Deleted flag and enters the 'Auth' state
  
   @param con Connection to use for the operation
  */
  public final void unselectFolder(IConnection con)
  {
    unselectFolder(con, false);
  }
  
  /** Removes all messages with \Deleted flag and enters the 'Auth' state
  */
  public final void unselectFolder()
  {
    unselectFolder(null, false);
  }
  
  /** Removes all messages with \Deleted flag and enters the 'Auth' state
  
   @param con Connection to use for the operation.
   @param doNotExpunge true to unselect a mailbox without its messages being expunged.
  */
  public final void unselectFolder(IConnection con, boolean doNotExpunge)
  {
    endUnselectFolder(beginUnselectFolder(con, doNotExpunge, null, null));
  }
  
  /** Removes all messages with \Deleted flag and enters the 'Auth' state
  
  
   @param doNotExpunge true to unselect a mailbox without its messages being expunged.
  
  */
  public final void unselectFolder(boolean doNotExpunge)
  {
    unselectFolder(null, doNotExpunge);
  }
  
  /** Unsubscribes from the specified folder
  
   This causes the command LSUB not to return the folder name in its output, but
   not LIST CHILDREN extension
  
   @param con Connection to use for the operation
   @param folderName Name of the folder to unsubscribe from
   @return .Net IAsyncResult
  */
  public final IAsyncResult beginUnsubscribeFolder(IConnection con, String folderName)
  {
    return beginUnsubscribeFolder(con, folderName, null, null);
  }
  
  /** Unsubscribes from the specified folder
  
   This causes the command LSUB not to return the folder name in its output, but
   not LIST CHILDREN extension
  
   @param con Connection to use for the operation
   @param folderName Name of the folder to unsubscribe from
   @param callback An optional asynchronous callback, to be called when the 
   method completes
   @return .Net IAsyncResult
  */
  public final IAsyncResult beginUnsubscribeFolder(IConnection con, String folderName, AsyncCallback callback)
  {
    return beginUnsubscribeFolder(con, folderName, callback, null);
  }
  
  /** Unsubscribes from the specified folder
  
   This causes the command LSUB not to return the folder name in its output, but
   not LIST CHILDREN extension
  
   @param con Connection to use for the operation
   @param folderName Name of the folder to unsubscribe from
   @param callback An optional asynchronous callback, to be called when the 
   method completes
   @param state A user-provided object that distinguishes this particular asynchronous
   request from other requests
   @return .Net IAsyncResult
  */
  public final IAsyncResult beginUnsubscribeFolder(IConnection con, String folderName, AsyncCallback callback, 
                                                   Object state)
  {
    if (StringHelper.isNullOrEmpty(folderName))
    {
      throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
    }

    return (con == null ? new UnsubscribeFolderOperation(this, folderName) : new UnsubscribeFolderOperation(con, folderName)).start(callback, state);
  }
  
  /** Unsubscribes from the specified folder
  
   This causes the command LSUB not to return the folder name in its output, but
   not LIST CHILDREN extension
  
   @param folderName Name of the folder to unsubscribe from
   @return .Net IAsyncResult
  */
  public final IAsyncResult beginUnsubscribeFolder(String folderName)
  {
    return beginUnsubscribeFolder(null, folderName, null, null);
  }
  
  /** Unsubscribes from the specified folder
  
   This causes the command LSUB not to return the folder name in its output, but
   not LIST CHILDREN extension
  
   @param folderName Name of the folder to unsubscribe from
   @param callback An optional asynchronous callback, to be called when the 
   method completes
   @return .Net IAsyncResult
  */
  public final IAsyncResult beginUnsubscribeFolder(String folderName, AsyncCallback callback)
  {
    return beginUnsubscribeFolder(null, folderName, callback, null);
  }
  
  /** Unsubscribes from the specified folder
  
   This causes the command LSUB not to return the folder name in its output, but
   not LIST CHILDREN extension
  
   @param folderName Name of the folder to unsubscribe from
   @param callback An optional asynchronous callback, to be called when the 
   method completes
   @param state A user-provided object that distinguishes this particular asynchronous
   request from other requests
   @return .Net IAsyncResult
  */
  public final IAsyncResult beginUnsubscribeFolder(String folderName, AsyncCallback callback, Object state)
  {  
    return beginUnsubscribeFolder(null, folderName, callback, state);
  }
  
  /** Ends asynchronous unsubscribe folder operation
  
   @param asyncResult The pending asyncronous operation
  */
  public final void endUnsubscribeFolder(IAsyncResult asyncResult)
  {
    endOperation(asyncResult);
  }
  
  /** Unsubscribes from the specified folder
  
   This causes the command LSUB not to return the folder name in its output, but
   not LIST CHILDREN extension
  
   @param con Connection to use for the operation
   @param folderName Name of the folder to unsubscribe from
  */
  public final void unsubscribeFolder(IConnection con, String folderName)
  {
    endUnsubscribeFolder(beginUnsubscribeFolder(con, folderName, null, null));
  }
  
  /** Unsubscribes from the specified folder
  
   This causes the command LSUB not to return the folder name in its output, but
   not LIST CHILDREN extension
  
   @param folderName Name of the folder to unsubscribe from
  */
  public final void unsubscribeFolder(String folderName)
  {
    unsubscribeFolder(null, folderName);
  }
  
  /** Starts asynchronously querying validity of credentials
  
   @param con Connection to use for the operation
   @return .Net IAsyncResult.
  */
  public final IAsyncResult beginValidateCredentials(IConnection con)
  {
    return beginValidateCredentials(con, null, null);
  }
  
  /** Starts asynchronously querying validity of credentials
  
   @param con Connection to use for the operation.
   @param callback An optional asynchronous callback, to be called when the validation completes
   @return .Net IAsyncResult.
  */
  public final IAsyncResult beginValidateCredentials(IConnection con, AsyncCallback callback)
  {
    return beginValidateCredentials(con, callback, null);
  }
  
  /** Starts asynchronously querying validity of credentials
  
   @param con Connection to use for the operation.
   @param callback An optional asynchronous callback, to be called when the validation completes
   @param state A user-provided object that distinguishes this particular asynchronous request from other requests
   @return .Net IAsyncResult.
  */
  public final IAsyncResult beginValidateCredentials(IConnection con, AsyncCallback callback, Object state)
  {
    return (con == null ? new ValidateCredentialsOperation(this) : new ValidateCredentialsOperation(con)).start(callback, state);
  }
  
  /** Starts asynchronously querying validity of credentials
  
   @return .Net IAsyncResult.
  */
  public final IAsyncResult beginValidateCredentials()
  {
    return beginValidateCredentials(null, null, null);
  }
  
  /** Starts asynchronously querying validity of credentials
  
   @param callback An optional asynchronous callback, to be called when the validation completes
   @return .Net IAsyncResult.
  */
  public final IAsyncResult beginValidateCredentials(AsyncCallback callback)
  {
    return beginValidateCredentials(null, callback, null);
  }
  
  /** Starts asynchronously querying validity of credentials
  
   @param callback An optional asynchronous callback, to be called when the validation completes
   @param state A user-provided object that distinguishes this particular asynchronous request from other requests
   @return .Net IAsyncResult.
  */
  public final IAsyncResult beginValidateCredentials(AsyncCallback callback, Object state)
  {
    return beginValidateCredentials(null, callback, state);
  }
  
  /** Ends asynchronous validation of credentials.
  
   @param asyncResult The pending asyncronous operation
   @return true if credentials are valid; otherwise, false
  */
  public final boolean endValidateCredentials(IAsyncResult asyncResult)
  {
    return TypeConverter.convert(endOperation(asyncResult), boolean.class).booleanValue();
  }
  
  /** Infers whether credentials are valid
  
   @param con Connection to use for the operation.
   @return true if credentials are valid; otherwise, false
  */
  public final boolean validateCredentials(IConnection con)
  {
    try
    {
      return endValidateCredentials(beginValidateCredentials(con, null, null));
    }
    catch (RuntimeException ex)
    {
      return false;
    }
  }
  
  /** Infers whether credentials are valid
  
   @return true if credentials are valid; otherwise, false
  */
  @Override
  public boolean validateCredentials()
  {
    return validateCredentials((IConnection)null);
  }
  
  private static void checkNotEmpty(String value, String msg)
  {
    if (StringHelper.isNullOrEmpty(value))
    {
      throw new AsposeArgumentException(msg + StringDecoder.decode(new byte[]{}));
    }
  }
  
  private static void checkNotNull(Object value, String msg)
  {
    if (value == null)
    {
      throw new AsposeArgumentNullException("Parameter '{0}' can not be null", msg);
    }
  }

  boolean requiresOldSyntax()
  {
    String host = getHost();
    if (host == null)
    {
      host = "";
    }
    return getSupportOldServer() || host.toLowerCase().contains(StringDecoder.decode(new byte[]{}));
  }

  /**
   * Quotes the value when quoting is enabled and it contains parentheses or an asterisk.
   * 
   * @param password The value to quote
   * 
   * @return The quoted value, or the value unchanged
   */
  static String quoteSpecialChars(final String password)
	{
		if (StringHelper.isNullOrEmpty(password))
		{
		    return password;
		}
		
		if (usePasswordQuotes && (password.contains("(") || password.contains(")") || password.contains("*") ))
		{
			return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{password});
		}
		
		return password;
	}

}
