package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**
*   Class for IMAP client base functions.
**/
public final class ImapClient extends EmailClient
{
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
		List<String> uids = new List<String>();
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
}
