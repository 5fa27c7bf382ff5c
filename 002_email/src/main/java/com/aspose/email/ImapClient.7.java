package com.aspose.email;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;

/**
* 
* Represents an IMAP client. Use this class to delete messages from an IMAP server.
*/
public final class ImapClient extends EmailClient
{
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
}
