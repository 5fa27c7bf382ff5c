/*
 * Appends mail to an IMAP folder, taking either in-memory MailMessage objects or files opened as
 * streams. execute picks whichever queue holds items and creates the result type that matches it.
 * When there is more than one item and the operation is top level (level 0), the work is spread
 * over pooled connections. Each worker is a child operation of this class at level 1 holding one
 * item, and its completion callback merges the child's result into the parent's. Otherwise one
 * APPEND command per item is sent on the current connection. Items never dispatched after an error
 * or timeout are recorded as not handled, and queued file streams are closed whether they were
 * sent or skipped.
 */
package com.aspose.email;

import com.aspose.email.internal.files.FileHelper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.threading.ThreadPool;
import com.aspose.email.internal.threading.WaitCallback;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class ImapAppendMessagesOperation extends ImapAsyncOperation
{
	/**
	 * Destination folder; the sequential paths replace a null, empty or whitespace-only name with
	 * the selected folder, or the inbox if none is selected.
	 */
	private String folderName;
	/**
	 * Consumed from the front; in the parallel path its monitor guards removal, because a failing
	 * callback may drain it concurrently.
	 */
	private final List<MailMessage> pendingMessages = new List<MailMessage>();
	/**
	 * Filled by loadFiles or the private single-stream constructor; each queued stream is closed
	 * by this operation once it is sent or skipped.
	 */
	private final List<MessageStreamEntry> pendingFiles = new List<MessageStreamEntry>();
	/**
	 * Assigned by execute and shared with child callbacks, which merge into it while holding its
	 * lock.
	 */
	private AppendMessagesResult result;
	/**
	 * Starts as the read flag and is overwritten by every constructor path.
	 */
	private ImapMessageFlags flags = ImapMessageFlags.isRead();

	/** 
	 Initializes a new instance of the {@link ImapAppendMessagesOperation} class.
	 This overload of the constructor will append read messages.
	 
	 @param folderName A folder to put messages to.
	 @param messages A collection of messages to append.
	*/
	public ImapAppendMessagesOperation(IConnection clientContext, String folderName, Iterable<MailMessage> messages,
			int message)
	{
		this(clientContext, folderName, ImapMessageFlags.isRead(), messages, 1);
	}

	/** 
	 Initializes a new instance of the {@link ImapAppendMessagesOperation} class.
	 This overload of the constructor will append read messages.
	 
	 @param client The {@link EmailClient} instance used to append all specified messages.
	 @param folderName A folder to put messages to.
	 @param messages A collection of messages to append.
	*/
	public ImapAppendMessagesOperation(EmailClient client, String folderName, Iterable<MailMessage> messages,
			int message)
	{
		this(client, folderName, ImapMessageFlags.isRead(), messages, 1);
	}

	/** 
	 Initializes a new instance of the {@link ImapAppendMessagesOperation} class.
	 This overload of the constructor will append read messages.
	 
	 @param session The session to use to append all specified messages.
	 @param folderName A folder to put messages to.
	 @param messages A collection of messages to append.
	*/
	public ImapAppendMessagesOperation(ImapSession session, String folderName, Iterable<MailMessage> messages,
			int message)
	{
		this(session, folderName, ImapMessageFlags.isRead(), messages, 1);
	}
	
	public ImapAppendMessagesOperation(IConnection clientContext, String folderName, ImapMessageFlags flags,
			Iterable<MailMessage> messages, int message)
	{
		// The messages are copied into this operation's own queue, so dequeuing never touches the
		// caller's collection.
		super(StringDecoder.decode(new byte[]{}), clientContext);
		for (MailMessage message2 : messages)
		{
			pendingMessages.addItem(message2);
		}
		this.folderName = folderName;
		this.flags = flags;
	}

	public ImapAppendMessagesOperation(EmailClient client, String folderName, ImapMessageFlags flags,
			Iterable<MailMessage> messages, int message)
	{
		super(StringDecoder.decode(new byte[]{}), client);
		for (MailMessage message2 : messages)
		{
			pendingMessages.addItem(message2);
		}
		this.folderName = folderName;
		this.flags = flags;
	}

	public ImapAppendMessagesOperation(ImapSession session, String folderName, ImapMessageFlags flags,
			Iterable<MailMessage> messages, int message)
	{
		super(StringDecoder.decode(new byte[]{}), session);
		for (MailMessage message2 : messages)
		{
			pendingMessages.addItem(message2);
		}
		this.folderName = folderName;
		this.flags = flags;
	}

	public ImapAppendMessagesOperation(IConnection clientContext, String folderName, Iterable<String> fileNames,
			boolean message)
	{
		this(clientContext, folderName, ImapMessageFlags.isRead(), fileNames, true);
	}

	public ImapAppendMessagesOperation(EmailClient client, String folderName, Iterable<String> fileNames,
			boolean message)
	{
		this(client, folderName, ImapMessageFlags.isRead(), fileNames, true);
	}

	public ImapAppendMessagesOperation(IConnection clientContext, String folderName, ImapMessageFlags flags,
			Iterable<String> fileNames, boolean message)
	{
		super(StringDecoder.decode(new byte[]{}), clientContext);
		// Every file is checked and opened here, so a missing file makes the constructor throw
		// before anything is sent.
		loadFiles(folderName, flags, fileNames);
	}

	public ImapAppendMessagesOperation(EmailClient client, String folderName, ImapMessageFlags flags,
			Iterable<String> fileNames, boolean message)
	{
		super(StringDecoder.decode(new byte[]{}), client);
		loadFiles(folderName, flags, fileNames);
	}
	
	private ImapAppendMessagesOperation(IConnection clientContext, String folderName, ImapMessageFlags flags,
			Stream stream, String fileName)
	{
		// Used only by appendFilesInParallel to build a child holding a single stream, bound to
		// one pooled connection.
		super(StringDecoder.decode(new byte[]{}), clientContext);
		this.folderName = folderName;
		this.flags = flags;
		pendingFiles.addItem(
				new ImapAppendMessagesOperation.MessageStreamEntry(stream, fileName));
	}

	@Override
	void execute()
	{
		// Each constructor fills only one of the two queues, so at most one of these branches
		// runs.
		if (!(pendingMessages.isEmpty()))
		{
			result = new AppendMessagesFromMessageObjectResult();
			setResult(result);
			// Fans out only at level 0 and only for more than one item. Children are created at
			// level 1 with one item each, so they never fan out again. For example, 5 messages at
			// level 0 go parallel, while each child's single message goes sequential.
			if ((pendingMessages.size() > 1 && getLevel() == 0))
			{
				appendMessagesInParallel();
			}
			else
			{
				appendMessagesSequentially();
			}
		}
		else if (!pendingFiles.isEmpty())
		{
			result = new AppendMessagesFromFileResult();
			setResult(result);
			if ((pendingFiles.size() > 1 && getLevel() == 0))
			{
				appendFilesInParallel();
			}
			else
			{
				appendFilesSequentially();
			}
		}

		// When both queues are empty neither branch sets a result, so an empty message result is
		// set here and getResult never returns null after execute.
		if (getResult() == null)
		{
			setResult(new AppendMessagesFromMessageObjectResult());
		}
	}

	private void appendMessagesInParallel()
	{
		final AppendMessagesFromMessageObjectResult messageResult = (AppendMessagesFromMessageObjectResult)result;
		// Never opens more connections than there are messages: 3 messages with a maximum of 10
		// gives 3 clients, while 20 messages gives 10.
		int clientsToUse = (pendingMessages.size() < getClientContext().getMaxConnectionCount() ? pendingMessages.size() : getClientContext().getMaxConnectionCount());
		// Create Dictionary to keep busy/not-busy mail client
		Dictionary<Integer, PooledImapClient> pool = new Dictionary<Integer, PooledImapClient>();
		// Ids of idle clients. An id is taken out while its child runs and put back by the
		// completion callback.
		List<Integer> avaliable = new List<Integer>();
		final List<RuntimeException> errors = new List<RuntimeException>();

		// Signalled each time a client returns to the pool. The dispatch loop waits on it for a
		// free client, and the final loop waits on it until all clients are back.
		final com.aspose.email.internal.threading.ManualResetEvent eas = new com.aspose.email.internal.threading.ManualResetEvent(false);
		try
		{
			for (int i = 0; i < clientsToUse; i++)
			{
				PooledImapClient client = TypeConverter.asType(getClientContext().acquireConnection(
						false, null), PooledImapClient.class);
				pool.addItem(client.getId(), client);
				avaliable.addItem(client.getId());
			}
			// Sequence through messages, one by one, and use available clients.
			while (true)
			{
				MailMessage message = null;
				synchronized (pendingMessages)
				{
					if (pendingMessages.size() > 0)
					{
						message = pendingMessages.get_Item(0);
						pendingMessages.removeAt(0);
					}
					else 
					{
						break;	
					}
					
				}

				// An id of 0 stands for no client taken yet; the loop keeps polling until a real
				// id is removed from the idle list.
				Integer availableClientId = 0;
				while ((int)availableClientId == 0)
				{
					synchronized (avaliable)
					{
						if (avaliable.size() > 0)
						{
							availableClientId = avaliable.get_Item(0);
							avaliable.removeAt(0);
						}
					}
					if ((int)availableClientId == 0)
					{
						// The event is reset before waiting so an earlier signal does not end the
						// wait at once. If no client comes back within the timeout the exception
						// propagates, and the finally block records the remaining messages as not
						// handled.
						eas.reset();
						if (!(eas.waitOne(getTimeout())))
						{
							throw new TimeoutException(
									"The operation '{0}' terminated. Timeout '{1}' has been reached.", getOperationName(),
									getTimeoutText());
						}
					}
				}
				// Use returned client.
				PooledImapClient client = pool.get_Item(((Integer)availableClientId).intValue());
				List<MailMessage> messages = new List<MailMessage>();
				messages.add(message);
				// The child gets this message alone and the chosen client's connection. The client
				// id travels as async state so the callback knows which client to return.
				ImapAppendMessagesOperation op = new ImapAppendMessagesOperation(client.getConnection(), 
						folderName, flags, messages, 1);
				op.setLevel(1);
				op.setTimeout(getTimeout());
				op.beginExecute(new AsyncCallback()
				{
					@Override
					public void invoke(IAsyncResult ar)
					{
						ImapAppendMessagesOperation operation = (ImapAppendMessagesOperation)ar;
						AppendMessagesResult localResult = (AppendMessagesResult)operation.getResult();
						// Callbacks run concurrently on different connections, so merging is done
						// under the result's lock.
						synchronized (result)
						{
							result.merge(localResult);
						}
						RuntimeException ex = operation.getErrorInfo();
						if (ex != null)
						{
							synchronized (errors)
							{
								errors.addItem(ex);
							}
							// Without continue-on-error, the first failure moves every
							// still-queued message to not handled and empties the queue, which
							// ends the dispatch loop. Messages already dispatched still run to
							// completion.
							if (!isContinueOnError())
							{
								synchronized (pendingMessages)
								{
									synchronized (result)
									{
										messageResult.getNotHandled().addAll(pendingMessages);
									}
									pendingMessages.clear();
								}
							}
						}
						int returnedClientId = TypeConverter.unbox(ar.getAsyncState(), int.class).intValue();
						synchronized (avaliable)
						{

							// The id is returned and the event set inside the same lock that the
							// final loop holds while it compares counts.
							avaliable.addItem(returnedClientId);
							eas.set();
						}
					}
				}, availableClientId);
			}
			// Wait while all clients get back to the pool.
			do
			{
				synchronized (avaliable)
				{
					eas.reset();
					// All children have finished once every pooled id is back in the idle list. If
					// any of them failed and continue-on-error is off, one ImapException carrying
					// the merged result is thrown.
					if (avaliable.size() == pool.size())
					{
						synchronized (errors)
						{
							// If there were errors at all mails processing
							if (errors.size() > 0)
							{
								if (!isContinueOnError())
								{
									ImapException exception = new ImapException("Operation failed.");
									exception.setResult(result);
									throw exception;
								}
							}
						}
						return;
					}
				}
			} while (eas.waitOne(getTimeout()));
			// Reached only when waitOne timed out before all clients returned. With
			// continue-on-error the method simply returns.
			if (!isContinueOnError())
			{
				TimeoutException exception = new TimeoutException(
						"The operation '{0}' terminated. Timeout '{1}' has been reached.", getOperationName(), getTimeoutText());
				exception.setResult(result);
				throw exception;
			}
		}
		finally
		{
			synchronized (pendingMessages)
			{
				// Whatever is still queued after a throw or timeout is recorded as not handled.
				synchronized (result)
				{
					messageResult.getNotHandled().addAll(pendingMessages);
				}
				pendingMessages.clear();
			}
			// The event is closed and each pooled connection released one by one on a thread-pool
			// thread. A failure is ignored so the remaining connections are still released.
			ThreadPool.queueUserWorkItem(new WaitCallback()
			{
				@Override
				public void invoke(Object state)
				{
					eas.close();
					for (PooledImapClient currentClient : pool.getValues())
					{
						try
						{
							getClientContext().releaseConnections(new int[] {currentClient.getId()});
						}
						catch (RuntimeException ignored)
						{
						}
					}
				}
			});
		}
	}

	private void appendMessagesSequentially()
	{
		AppendMessagesFromMessageObjectResult messageResult = (AppendMessagesFromMessageObjectResult)result;
		String folder = folderName;		
		if (folder == null)
			folder = "";
		
		// A null, empty or whitespace-only name is replaced, and the replacement is written back
		// to the field for later commands.
		if (StringHelper.isNullOrEmpty(StringHelper.trim(folder)))
		{
			folderName = (getState().getSelectedFolder() == null ? ImapFolderInfo.IN_BOX : getState().getSelectedFolder().getName());
		}
		try
		{
			while (pendingMessages.size() > 0)
			{
				MailMessage message = pendingMessages.get_Item(0);
				pendingMessages.removeAt(0);
				// Retrieve and process the response.
				MemoryStream messageSource = new MemoryStream();
				try
				{
					// Each message is saved as EML into memory with signed content kept intact.
					// The stream is rewound so APPEND reads it from the start, and the message's
					// own date is passed with it.
					EmlSaveOptions options = new EmlSaveOptions(MailMessageSaveType.getEmlFormat());
					options.setPreserveSignedContent(true);
					message.saveToStream(messageSource, options);
					messageSource.seek(0L, 0);
					AppendCommand command = new AppendCommand(this, folderName, flags,
							message.getDateTime().Clone(), messageSource);
					command.run();

					ImapTextResponse r = command.getResponse();
					// Status 1 is recorded as success with the response text; any other status is
					// recorded as a failure carrying the server's status message.
					if (r.getStatus() != 1)
					{
						ImapException e = new ImapException(r.getStatus(), r.getStatusMessage());
						e.setResult(result);
						messageResult.getFailed().put(message, e);
						if (!isContinueOnError())
						{
							// This throw is caught by the handler below, which rewrites the failed
							// entry and wraps the exception as the cause of an "Operation failed."
							// exception.
							throw e;
						}

					}
					else
					{
						messageResult.getSucceeded().put(message, r.getText());
					}

				}
				catch (RuntimeException ex)
				{
					// Removing first means the exception caught here replaces any entry the status
					// branch already wrote for this message.
					messageResult.getFailed().remove(message);
					messageResult.getFailed().put(message, ex);
					if (!isContinueOnError())
					{
						ImapException exception = new ImapException("Operation failed.", ex);
						exception.setResult(result);
						throw exception;
					}
				}

			}
		}
		finally
		{
			// The current message has already been dequeued, so only messages never attempted land
			// in not handled.
			messageResult.getNotHandled().addAll(pendingMessages);
		}

	}

	private void appendFilesInParallel()
	{
		final AppendMessagesFromFileResult fileResult = (AppendMessagesFromFileResult)result;
		// Same bound as for messages: at most one connection per file.
		int clientsToUse = Math.min(pendingFiles.size(), getClientContext().getMaxConnectionCount());
		// Create Dictionary to keep busy/not-busy mail client
		final Dictionary<Integer, PooledImapClient> pool = new Dictionary<Integer, PooledImapClient>();
		final List<Integer> avaliable = new List<Integer>();
		final List<RuntimeException> errors = new List<RuntimeException>();

		final com.aspose.email.internal.threading.ManualResetEvent eas = new com.aspose.email.internal.threading.ManualResetEvent(false);
		try
		{
			for (int i = 0; i < clientsToUse; i++)
			{
				PooledImapClient client = TypeConverter.asType(getClientContext().acquireConnection(
						false, null), PooledImapClient.class);
				pool.addItem(client.getId(), client);
				avaliable.addItem(client.getId());
			}
			// Sequence through messages, one by one, and use available clients.
			while (true)
			{
				 MessageStreamEntry file = null;
				synchronized (pendingFiles)
				{
					if (pendingFiles.isEmpty())
					{
						break;
					}
					file = pendingFiles.get_Item(0);
					pendingFiles.removeAt(0);
				}

				Integer availableClientId = 0;
				while ((int)availableClientId == 0)
				{
					synchronized (avaliable)
					{
						if (avaliable.size() > 0)
						{
							availableClientId = avaliable.get_Item(0);
							avaliable.removeAt(0);
						}
					}
					if ((int)availableClientId == 0)
					{
						eas.reset();
						if (!(eas.waitOne(getTimeout())))
						{
							throw new TimeoutException(
									"The operation '{0}' terminated. Timeout '{1}' has been reached.", getOperationName(),
									getTimeoutText());
						}
					}
				}
				// Use returned client.
				PooledImapClient client = pool.get_Item(((Integer)availableClientId).intValue());
				List<MessageStreamEntry> messages = new List<MessageStreamEntry>();
				messages.add(file);
				ImapAppendMessagesOperation op = new ImapAppendMessagesOperation(client.getConnection(), 
						folderName, flags, file.getStream(), file.getName());
				op.setLevel(1);
				op.setTimeout(getTimeout());
				op.beginExecute(new AsyncCallback()
				{
					@Override
					public void invoke(IAsyncResult ar)
					{
						ImapAppendMessagesOperation operation = (ImapAppendMessagesOperation)ar;
						AppendMessagesResult localResult = (AppendMessagesResult)operation.getResult();
						synchronized (fileResult)
						{
							result.merge(localResult);
						}
						RuntimeException ex = operation.getErrorInfo();
						if (ex != null)
						{
							synchronized (errors)
							{
								errors.addItem(ex);
							}
							if (!isContinueOnError())
							{
								synchronized (pendingFiles)
								{
									synchronized (fileResult)
									{
										// Skipped files are named in not handled and their streams
										// closed, since no child will ever consume them.
										for (MessageStreamEntry p : pendingFiles)
										{
											fileResult.getNotHandled().add(p.getName());
											p.getStream().close();
										}
										pendingFiles.clear();
									}
								}
							}
						}
						int returnedClientId = TypeConverter.unbox(ar.getAsyncState(), int.class).intValue();
						synchronized (avaliable)
						{

							avaliable.addItem(returnedClientId);
							eas.set();
						}
					}
				}, availableClientId);
			}
			// Wait while all clients get back to the pool.
			do
			{
				synchronized (avaliable)
				{
					eas.reset();
					if (avaliable.size() == pool.size())
					{
						synchronized (errors)
						{
							// If there were errors at all mails processing
							if (errors.size() > 0)
							{
								if (!isContinueOnError())
								{
									ImapException exception = new ImapException("Operation failed.");
									exception.setResult(result);
									throw exception;
								}
							}
						}
						return;
					}
				}
			} while (eas.waitOne(getTimeout()));
			if (!isContinueOnError())
			{
				TimeoutException exception = new TimeoutException(
						"The operation '{0}' terminated. Timeout '{1}' has been reached.", getOperationName(), getTimeoutText());
				exception.setResult(result);
				throw exception;
			}
		}
		finally
		{
			synchronized (pendingFiles)
			{
				synchronized (fileResult)
				{
					// Any files still queued after a throw or timeout are recorded as not handled
					// and their streams closed.
					for (MessageStreamEntry p : pendingFiles)
					{
						fileResult.getNotHandled().add(p.getName());
						p.getStream().close();
					}
					pendingFiles.clear();
				}
			}
			ThreadPool.queueUserWorkItem(new WaitCallback()
			{
				@Override
				public void invoke(Object state)
				{
					eas.close();
					for (PooledImapClient currentClient : pool.getValues())
					{
						try
						{
							getClientContext().releaseConnections(new int[] {currentClient.getId()});
						}
						catch (RuntimeException ignored)
						{
						}
					}
				}
			});
		}
	}

	private void appendFilesSequentially()
	{
		final AppendMessagesFromFileResult fileResult = (AppendMessagesFromFileResult)result;
		String folder = folderName;		
		if (folder == null)
			folder = "";
		
		if (StringHelper.isNullOrEmpty(StringHelper.trim(folder)))
		{
			// Same folder fallback as for message objects: the selected folder, or the inbox when
			// nothing is selected.
			folderName = (getState().getSelectedFolder() == null ? ImapFolderInfo.IN_BOX : getState().getSelectedFolder().getName());
		}
		try
		{
			while (pendingFiles.size() > 0)
			{
				MessageStreamEntry message = pendingFiles.get_Item(0);
				pendingFiles.removeAt(0);
				// Retrieve and process the response.
				try
				{
					// Files carry no message date here, so DateTime.MinValue is passed where
					// messages pass their own date.
					AppendCommand command = new AppendCommand(this, folderName, flags,
							DateTime.MinValue.Clone(), message.getStream());
					command.run();

					ImapTextResponse r = command.getResponse();
					if (r.getStatus() != 1)
					{
						ImapException e = new ImapException(r.getStatus(), r.getStatusMessage());
						e.setResult(result);
						// Results for files are keyed by file name rather than by message object.
						fileResult.getFailed().put(message.getName(), e);
						if (!isContinueOnError())
						{
							throw e;
						}

					}
					else
					{
						fileResult.getSucceeded().put(message.getName(), r.getText());
					}

				}
				catch (RuntimeException ex)
				{
					fileResult.getFailed().remove(message.getName());
					fileResult.getFailed().put(message.getName(), ex);
					if (!isContinueOnError())
					{
						ImapException exception = new ImapException("Operation failed.", ex);
						exception.setResult(result);
						throw exception;
					}
				}
				finally
				{
					// Closes the stream whether the append succeeded, got a failure status or
					// threw.
					message.getStream().close();
				}

			}
		}
		finally
		{
			// Streams never attempted are named in not handled and closed, and the queue is
			// emptied.
			for (MessageStreamEntry p : pendingFiles)
			{
				fileResult.getNotHandled().add(p.getName());
				p.getStream().close();
			}
			pendingFiles.clear();
		}

	}

	private void loadFiles(String folderName, ImapMessageFlags flags, Iterable<String> fileNames)
	{
		this.folderName = folderName;
		this.flags = flags;
		// Folder and flags are stored before this check, so they are already set when the
		// exception is thrown.
		if (fileNames == null)
		{
			throw new AsposeArgumentNullException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[]{}));
		}
		
		for(String fileName : fileNames)
		{
			if (!FileHelper.exists(fileName))
				throw (new AsposeArgumentException("File '{0}' does not exist", fileName));
			FileStream mf = FileHelper.openRead(fileName);
			// Files of this kind are converted to EML before appending.
			if (FileFormatUtil.needsEmlConversion(mf))
			{
				MemoryStream ms = new MemoryStream();
				EmlSaveOptions options = new EmlSaveOptions(MailMessageSaveType.getEmlFormat());
				options.setPreserveSignedContent(true);
				// The file is parsed into a MailMessage and saved as EML into memory with signed
				// content kept. The rewound memory stream is queued in place of the file stream.
				MailMessage.loadStream(mf).saveToStream(ms, options);
				ms.seek(0L, 0);
				pendingFiles.addItem(
						new ImapAppendMessagesOperation.MessageStreamEntry(ms, fileName));	
			}
			else pendingFiles.addItem(
					new ImapAppendMessagesOperation.MessageStreamEntry(mf, fileName));
		}
	}
	
	/**
	 * Pairs a message stream with the file name that is used as the key in the file result's maps.
	 */
	private static class MessageStreamEntry
	{
		public MessageStreamEntry(Stream stream, String name)
		{
			setStream(stream);
			setName(name);
		}
		
		private Stream stream;

		public final Stream getStream()
		{
			return stream;
		}
		public final void setStream(Stream value)
		{
			stream = value;
		}
		
		private String name;

		public final String getName()
		{
			return name;
		}
		public final void setName(String value)
		{
			name = value;
		}
	}
}
