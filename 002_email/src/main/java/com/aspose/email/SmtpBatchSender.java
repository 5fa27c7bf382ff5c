/*
 * Sends one or more MailMessages over SMTP and records each outcome in a SendMessagesResult as
 * sent, failed or ignored. Single-message constructors overwrite the message's From and To, while
 * batch constructors copy the given messages into a queue. execute picks a path. With several
 * messages at nesting level 0, sendParallel acquires up to the client's connection limit and hands
 * each message to a nested single-message sender running asynchronously on one connection, then
 * merges the results. Otherwise sendSequential sends each queued message itself, either through
 * SMTP commands or by writing it to a pickup directory, according to sendMode. On every exit path,
 * messages still queued are moved to the ignored list.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.GuidHolder;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.io.PathUtils;
import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.internal.threading.WaitCallback;
import com.aspose.email.internal.threading.ThreadPool;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.util.concurrent.atomic.AtomicInteger;

class SmtpBatchSender extends SmtpSessionBase
{
	/**
	 * Drained from the front. In parallel mode it is also cleared by completion callbacks, so
	 * access there happens under its own lock.
	 */
	private final List<MailMessage> messages = new List<MailMessage>();
	/**
	 * Null means the client's TNEF default applies.
	 */
	private Boolean storeCopy;
	/**
	 * 1 spools to spoolPath, 2 spools to the directory from SystemPropertyReader, and any other
	 * value sends over SMTP.
	 */
	private int sendMode = 0;
	private String spoolPath;
	/**
	 * A single object shared by the main thread and the async callbacks, which merge into it under
	 * its lock.
	 */
	private final SendMessagesResult result = new SendMessagesResult();
	public SmtpBatchSender(IConnection c, MailAddress from, MailAddressCollection to, Stream stream)
	{
		super(StringDecoder.decode(new byte[] {}), c);

		// The message is loaded from the stream first, and the caller's From and To then replace
		// whatever the stream contained.
		MailMessage mm = MailMessage.loadStream(stream);
		mm.setFrom(from);
		mm.setTo(to);

		messages.addItem(mm);
	}

	public SmtpBatchSender(EmailClient client, MailAddress from, MailAddressCollection to, Stream stream)
	{
		super(StringDecoder.decode(new byte[] {}), client);

		MailMessage mm = MailMessage.loadStream(stream);
		mm.setFrom(from);
		mm.setTo(to);

		messages.addItem(mm);
	}

	public SmtpBatchSender(EmailClient client, MailAddress from, MailAddressCollection to, MailMessage mm)
	{
		super(StringDecoder.decode(new byte[] {}), client);

		// This mutates the caller's MailMessage instance.
		mm.setFrom(from);
		mm.setTo(to);

		messages.addItem(mm);
	}

	public SmtpBatchSender(IConnection c, MailAddress from, MailAddressCollection to, MailMessage mm)
	{
		super(StringDecoder.decode(new byte[] {}), c);

		mm.setFrom(from);
		mm.setTo(to);

		messages.addItem(mm);
	}

	public SmtpBatchSender(SmtpConnectionHandler c, Iterable<MailMessage> messages, Boolean storeCopy, int sendMode, String spoolPath)
	{
		super(StringDecoder.decode(new byte[] {}), c);

		if (messages == null)
		{
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[] {}));
		}

		// The message references are copied now, so later changes to the iterable are not seen.
		for (MailMessage em : messages) this.messages.add(em);

		this.storeCopy = storeCopy;
		this.sendMode = sendMode;
		this.spoolPath = spoolPath;
	}

	public SmtpBatchSender(IConnection c, Iterable<MailMessage> messages, Boolean storeCopy, int sendMode, String spoolPath)
	{
		super(StringDecoder.decode(new byte[] {}), c);

		if (messages == null)
		{
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[] {}));
		}

		for (MailMessage em : messages) this.messages.add(em);

		this.storeCopy = storeCopy;
		this.sendMode = sendMode;
		this.spoolPath = spoolPath;
	}

	public SmtpBatchSender(EmailClient client, Iterable<MailMessage> messages, Boolean storeCopy, int sendMode, String spoolPath)
	{
		super(StringDecoder.decode(new byte[] {}), client);

		if (messages == null)
		{
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[] {}));
		}

		for (MailMessage em : messages) this.messages.add(em);

		this.storeCopy = storeCopy;
		this.sendMode = sendMode;
		this.spoolPath = spoolPath;
	}

	public SmtpBatchSender(ImapSession s, Iterable<MailMessage> messages, Boolean storeCopy, int sendMode, String spoolPath)
	{
		super(StringDecoder.decode(new byte[] {}), s);

		if (messages == null)
		{
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[] {}));
		}

		for (MailMessage em : messages) this.messages.add(em);

		this.storeCopy = storeCopy;
		this.sendMode = sendMode;
		this.spoolPath = spoolPath;
	}

	public SmtpBatchSender(SmtpConnectionHandler c, Iterable<MailMessage> messages, Boolean storeCopy)
	{
		// Defaults to sendMode 0 (direct SMTP) with no spool path.
		this(c, messages, storeCopy, 0, null);
	}

	public SmtpBatchSender(ImapSession c, Iterable<MailMessage> messages, Boolean storeCopy)
	{
		this(c, messages, storeCopy, 0, null);
	}

	/** 
	 Engages the execution of command.
	*/
	@Override
	void execute()
	{
		// Set before the empty check, so an empty batch still yields an empty result rather than
		// none.
		setResult(result);

		if (this.messages.size() == 0)
		{
			return;
		}

		// Nested workers run at nesting level 1, so this check stops them from fanning out again.
		if ((this.messages.size() > 1) && (getNestingLevel() == 0))
		{
			sendParallel();
		}
		else
		{
			sendSequential();
		}
	}

	private void sendParallel()
	{
		// The smaller of the message count and the connection limit, for example 5 messages with a
		// limit of 3 give 3 workers.
		int countWorkerCommands = this.messages.size() < getClient().getMaxConnections() ? this.messages.size() : getClient().getMaxConnections();

		final Dictionary<Integer, SmtpConnectionHandler> scWorkers = new Dictionary<Integer, SmtpConnectionHandler>();
		final List availableWorkers = new List();
		final List errors = new List();
		final ManualResetEvent waitHandle = new ManualResetEvent(false);

		try
		{
			for (int i = 0; i < countWorkerCommands; i++)
			{
				SmtpConnectionHandler worker = TypeConverter.as(getClient().acquireConnection(false, null), SmtpConnectionHandler.class);

				// Workers are looked up by connection id, and the free list holds only ids.
				scWorkers.addItem(worker.getConnectionId(), worker);
				availableWorkers.addItem(worker.getConnectionId());
			}

			while (true)
			{
				// Returning here still runs the finally block, which moves unsent messages to the
				// ignored list.
				if (isCanceled()
					|| isStopped())
				{
					return;
				}

				// Get next message
				MailMessage currentMessage = null;
				synchronized (this.messages)
				{
					// The lock is needed because a failing callback may clear the queue at the
					// same time. An empty queue ends the dispatch loop.
					if (this.messages.size() > 0)
					{
						currentMessage = this.messages.get_Item(0);
						this.messages.removeAt(0);
					}
					else
					{
						break;
					}
				}

				// Wait for worker threads
				AtomicInteger connectId = new AtomicInteger(0);

				// An id of 0 means no worker has been taken yet. The loop waits for a callback to
				// return one.
				while (connectId.get() == 0)
				{
					synchronized (availableWorkers)
					{
						if (availableWorkers.size() > 0)
						{
							connectId.set((Integer)availableWorkers.get_Item(0));
							availableWorkers.removeAt(0);
						}
					}

					if (connectId.get() == 0)
					{
						waitHandle.reset();

						// If no worker frees up within the timeout, a TimeoutException is thrown,
						// and the finally block still releases the connections.
						if (waitHandle.waitOne(getTimeout()) == false)
						{
							// Time out occurred
							TimeoutException exception = new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.", getOperationName(), getTimeoutSpan());
							throw exception;
						}
					}
				}

				// Process message and handle result
				SmtpConnectionHandler worker = ((SmtpConnectionHandler)scWorkers.get_Item(connectId.get()));
				// Each nested sender gets exactly one message, the same storeCopy and the same
				// timeout, and is bound to the chosen connection.
				SmtpBatchSender cmd = new SmtpBatchSender(worker, Array.toGenericList(new MailMessage[] { currentMessage }), storeCopy);
				cmd.setNestingLevel(1);
				cmd.setTimeout(getTimeout());

				cmd.runAsync(new AsyncCallback() {
					@Override
					public void invoke(IAsyncResult ar)
					{
						// The async result is the nested command itself, which carries both its
						// result and its error.
						SmtpBatchSender cmdRun = (SmtpBatchSender)ar;


						SendMessagesResult cmdResult = (SendMessagesResult)cmdRun.getResult();

						synchronized (SmtpBatchSender.this.result)
						{
							// Several callbacks can finish concurrently, so the merge is done
							// under the result lock.
							SmtpBatchSender.this.result.merge(cmdResult);
						}

						RuntimeException cmdError = cmdRun.getErrorInfo();
						if (cmdError != null)
						{
							synchronized (errors)
							{
								errors.addItem(cmdError);
							}


							// Without continue-on-error, all still-queued messages are marked
							// ignored and the queue is emptied, so the dispatch loop ends at its
							// next take.
							if (SmtpBatchSender.this.continueOnError() == false)
							{
								synchronized (SmtpBatchSender.this.messages)
								{
									// Add all messages to the ignored list without trying to send them
									synchronized (SmtpBatchSender.this.result)
									{
										// The lock order here, messages and then result, matches
										// the finally block. Keeping it the same avoids lock-order
										// inversion.
										SmtpBatchSender.this.result.getIgnored().addRange(SmtpBatchSender.this.messages);
									}
									SmtpBatchSender.this.messages.clear();
								}
							}
						}

						synchronized (availableWorkers)
						{
							// The worker is returned and the event set under the same lock the
							// waiting loops use, so a wake-up cannot slip between their check and
							// their wait.
							availableWorkers.addItem(connectId.get());
							waitHandle.set();
						}
					}
				}, getAsyncState());
			}

			while (true)
			{
				if (isCanceled()
					|| isStopped())
				{
					return;
				}

				synchronized (availableWorkers)
				{
					// The event is reset and the count checked under one lock. Any later
					// completion therefore sets the event after this reset, and the wait below
					// sees it.
					waitHandle.reset();

					// All workers are back only when every dispatched message has finished. Errors
					// then cause a throw unless continue-on-error is set.
					if (availableWorkers.size() == scWorkers.size())
					{
						synchronized (errors)
						{
							if (errors.size() > 0)
							{
								if (continueOnError() == false)
								{
									SmtpException exception = new SmtpException("Operation failed.");
									exception.getOperationDetails().setSendResult(result);
									exception.setSendResult(result);
									throw exception;
								}
							}
							return;
						}
					}
				}

				// A timeout throws with the partial result attached unless continue-on-error is
				// set. In that case the method just returns.
				if (waitHandle.waitOne(getTimeout()) == false)
				{
					// Time out occurred
					if (continueOnError() == false)
					{
						TimeoutException exception = new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.", getOperationName(), getTimeoutSpan());
						{
							exception.setSendResult(result);
						}
						throw exception;
					}
					else
					{
						return;
					}
				}
			}
		}
		finally
		{
			// This runs on every exit path, including cancellation, timeout and errors, so
			// anything not dispatched ends up ignored.
			synchronized (this.messages)
			{
				synchronized (result)
				{
					// Add all messages to the ignored list without trying to send them
					result.getIgnored().addRange(this.messages);
				}
				this.messages.clear();
			}

			// Releasing the connections is queued to the thread pool, so this method does not wait
			// for it. Each release is wrapped separately so one failure does not stop the rest.
			ThreadPool.queueWorkItem(new WaitCallback() {
				@Override
				public void execute(Object state)
				{
					waitHandle.close();

					for (SmtpConnectionHandler worker : scWorkers.getValues())
					{
						try
						{
							SmtpBatchSender.this.getClient().releaseConnections(new int[] { worker.getConnectionId() });
						}
						catch (RuntimeException e)
						{
							// Ignore all non-critical exceptions
						}
					}
				}
			});
		}
	}

	private void sendSequential()
	{
		// Declared outside the try so the catch can report which message failed.
		MailMessage currentMessage = (MailMessage)null;
		try
		{
			// Send messages
			String defaultPickupDirectory = null;
			while (messages.size() > 0)
			{
				try
				{
					currentMessage = messages.get_Item(0);
					messages.removeAt(0);

					// Null entries are skipped without being recorded as sent, failed or ignored.
					if (currentMessage == null)
					{
						continue;
					}

					MailMessage mailMessage = currentMessage;

					// Preserve TNEF as requested, or as the client does by default
					mailMessage.setTnefPreserved(storeCopy == null ? getClient().getPreserveTnef() : (boolean)storeCopy);

					// Cases 1 and 2 differ only in where the pickup directory comes from.
					switch (sendMode)
					{
						case 1:
							if (defaultPickupDirectory == null)
							{
								// The directory is resolved on the first spooled message and
								// reused for the rest of the batch.
								defaultPickupDirectory = spoolPath;
							}

							sendSpooled(mailMessage, defaultPickupDirectory);

							break;

						case 2:
							if (defaultPickupDirectory == null)
							{
								defaultPickupDirectory = SystemPropertyReader.getSystemProperty();
							}

							sendSpooled(mailMessage, defaultPickupDirectory);

							break;

						default:
							sendMessage(mailMessage);

							break;
					}

					// Make the draft property false
					currentMessage.isDraft(false);

					// Call post send event
					getClient().raiseMessageSent(currentMessage);
					// The message is recorded as sent only after the send and the event both
					// completed without throwing.
					result.getSent().addItem(currentMessage);
				}
				catch (RuntimeException e)
				{
					// Call failure event
					if (currentMessage != null)
					{
						// A failure is recorded with its exception, and the loop continues with
						// the next message.
						getClient().raiseMessageFailed(currentMessage, e);
						result.getFailed().addItem(currentMessage, e);
					}
				}
			}

			// Any failure in the batch is reported once, after every message has been attempted.
			if (result.getFailed().size() > 0)
			{
				throw new SmtpException("Failure sending mail.", result);
			}
		}
		finally
		{
			// Add all messages to the ignored list without trying to send them
			result.getIgnored().addRange(messages);
		}
	}

	private void sendMessage(MailMessage message)
	{
		// The recipient and sender checks below run before any SMTP command is started.
		if (message == null)
		{
			throw new AsposeInvalidOperationException("Parameter can not be null");
		}

		// Prepare arguments
		MailAddressCollection recipients = new MailAddressCollection();

		// Recipients are gathered from To, then CC, then Bcc.
		if (message.getTo() != null)
		{
			for (MailAddress address : message.getTo())
			{
				recipients.addMailAddress(address);
			}
		}

		if (message.getCC() != null)
		{
			for (MailAddress address : message.getCC())
			{
				recipients.addMailAddress(address);
			}
		}

		if (message.getBcc() != null)
		{
			for (MailAddress address : message.getBcc())
			{
				recipients.addMailAddress(address);
			}

			// Bcc is cleared on the message itself before it is serialized below, so those
			// addresses go only into the envelope recipients.
			message.getBcc().clear();
		}

		// The envelope sender is chosen as the reverse path, then the sender, then the From
		// address.
		MailAddress from = message.getReversePath();
		if (from == null)
		{
			from = message.getSender();
		}

		if (from == null)
		{
			from = message.getFrom();
		}

		if (recipients.size() == 0)
		{
			throw new AsposeInvalidOperationException("A recipient must be specified.");
		}

		if (from == null)
		{
			throw new AsposeInvalidOperationException("A from address must be specified.");
		}

		// Prepare commands
		List failed = new List();
		Dictionary rcpWorkers = new Dictionary();

		// Extract envelope sender
		SmtpMailCommand mailCommand = new SmtpMailCommand(this, from.getSmtpAddress());
		// MAIL, each RCPT and DATA are all begun before any result is collected. Their endRun
		// calls follow later in the same order.
		final IAsyncResult mailCommandResult = mailCommand.beginRun();

		String supCaps = message != null ? message.formatFlags() : StringHelper.EMPTY;

		for (MailAddress rcp : recipients)
		{
			// Formatted message flags are appended to each recipient address only when the client
			// asks for recipient parameters.
			String addressVal = (getClient().useRecipientParameters() ? StringHelper.concat(new String[] { rcp.getSmtpAddress(), supCaps }) : rcp.getSmtpAddress());
			SmtpMailCommand2 rcptCommand = new SmtpMailCommand2(this, addressVal);

			// Each RCPT command is stored with its pending result so both can be finished in the
			// loop below.
			rcpWorkers.addItem(rcptCommand, rcptCommand.beginRun());
		}

		MemoryStream mess = new MemoryStream();
		MessageStreamWriter messageStreamWriter = new MessageStreamWriter(mess);
		messageStreamWriter.setException((com.aspose.email.system.exceptions.Exception)null);
		// The message is serialized into memory so the DATA command can be started with the
		// complete content.
		message.saveTo(messageStreamWriter, null);
		byte[] messageContent = mess.toArray();

		// Send message data
		SmtpDataCommand dataCommand = new SmtpDataCommand(this, messageContent);
		final IAsyncResult dataCommandResult = dataCommand.beginRun();

		// The MAIL result is awaited first, then each recipient's result in dictionary order.
		mailCommand.endRun(mailCommandResult);

		for (KeyValuePair rcp : (Iterable<KeyValuePair>)rcpWorkers)
		{
			SmtpMailCommand2 cmdWorker = (SmtpMailCommand2)rcp.getKey();
			cmdWorker.endRun((IAsyncResult)rcp.getValue());

			// 250 and 251 count as accepted, and any other status is collected as a failed
			// recipient.
			if (cmdWorker.getStatusCode() != 250 && cmdWorker.getStatusCode() != 251)
			{
				failed.addItem(new SmtpFailedRecipientException(cmdWorker.getStatusCode(), cmdWorker.getStatusText(), cmdWorker.getRecipient()));
			}
			// A throw happens only when every recipient is rejected. For example, with 3
			// recipients and 1 rejected, processing continues and DATA completes, but with all 3
			// rejected an AsposeException is thrown before DATA is awaited.
			if (failed.size() > 0)
			{
				SmtpFailedRecipientException exception = failed.size() == 1 ? (SmtpFailedRecipientException)failed.get_Item(0) : new SmtpFailedRecipientsException(failed, failed.size() == recipients.size());
				if (failed.size() == recipients.size())
				{
					exception.allRecipientsFailed = true;
					throw new AsposeException(exception.getMessage(), exception);
				}
			}
		}

		// The DATA result is awaited last, after all recipient results.
		dataCommand.endRun(dataCommandResult);
	}

	private void sendSpooled(MailMessage message, String defaultDir)
	{
		// Try 20 times during a period of 2 seconds
		int attempt = 20;
		while (attempt > 0)
		{
			try
			{
				// Save the message under a unique file name in the given directory
				String fileName = StringHelper.concat(new String[] { GuidHolder.newGuid().toString(), StringDecoder.decode(new byte[] {}) });
				fileName = PathUtils.combine(defaultDir, fileName);

				FileStream s = new FileStream(fileName, 1,
					2);
				MessageStreamWriter messageStreamWriter = new MessageStreamWriter(s);

				try
				{
					// The auto-date flag is on only while saving and is reset in the finally block
					// even if the save throws.
					message.setAutoDateFlag(true);

					try
					{
						message.saveTo(messageStreamWriter, null);
						// The draft flag is cleared only after the file was written successfully.
						message.isDraft(false);
					}
					finally
					{
						message.setAutoDateFlag(false);
					}
				}
				finally
				{
					if (messageStreamWriter != null)
					{
						// The writer is disposed whether or not the save succeeded.
						messageStreamWriter.dispose();
					}
				}

				return;
			}
			catch (RuntimeException e)
			{
				if (attempt > 0)
				{
					// After a failure it waits 100 ms and uses up one attempt. Once 20 attempts
					// have failed, the loop ends and the SmtpException below is thrown.
					ThreadSlot.waitForSignal(100);
					attempt--;
					continue;
				}

				throw new SmtpException(ErrorMessages.pickupDirectoryError, e);
			}
		}

		throw new SmtpException();
	}

}
