package com.aspose.email;

import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;

/**
 * Client for IMAP protocol.
 * Derived from {@link EmailClient}.
 */
final public class ImapClient extends EmailClient {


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
}
