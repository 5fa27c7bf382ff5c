package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import java.util.ArrayList;
import java.util.List;

public final class ImapClient extends EmailClient
{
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

		if (StringHelper.a(folderName))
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
		if (StringHelper.a(startUid))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
		}

		if (StringHelper.a(endUid))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
		}

		if (StringHelper.a(folderName))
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

		if (StringHelper.a(folderName))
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

		if (StringHelper.a(folderName))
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

		if (StringHelper.a(folderName))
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
}
