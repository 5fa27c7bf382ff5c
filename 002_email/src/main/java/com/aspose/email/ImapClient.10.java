package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

	public final class ImapClient extends EmailClient 
	{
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

	}
