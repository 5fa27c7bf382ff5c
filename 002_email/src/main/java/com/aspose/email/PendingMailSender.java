/*
 * Drains a pickup directory in batches: each pass loads up to batchSize files as messages, sends
 * them through SmtpBatchSender, merges the outcome into one running SendMessagesResult and deletes
 * the files it handled. Passes repeat until the operation is canceled or asked to stop, waiting on
 * ThreadSlot when the directory is missing or empty. The client state's sending-pending flag is
 * set for the whole run and cleared in finally, even when an exception ends it.
 */
package com.aspose.email;
import com.aspose.email.internal.types.TypeConverter;

import com.aspose.email.internal.helpers.MathHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.FileStream;

class PendingMailSender extends SmtpSessionBase
{
	/**
	 * Most files read per pass; with 120 files in the directory, one pass takes the first 50 that
	 * getFiles returns.
	 */
	private int batchSize = 50;
	/**
	 * Wait passed to ThreadSlot.waitForSignal when there is nothing to send.
	 */
	private int retryDelay = 2000;
	private final SendMessagesResult sendResult = new SendMessagesResult();

	public PendingMailSender(SmtpConnectionHandler handler)
	{
		super(StringDecoder.decode(new byte[]{}), handler);
	}

	@Override
	void execute()
	{
		// The result is set before the loop, so callers see the same object that each batch merges
		// into.
		setResult(sendResult);
		try
		{
			getClientState().setSendingPending(true);
			// files that could not be deleted are tried again on the next pass
			List<String> forRetry = new List<String>();
			while (!isCanceled() && !isStopRequested())
			{
				if (com.aspose.email.internal.n.DirectoryHelper.exists(getClientState().getPickupDirectory()))
				{
					List<String> listFiles = new List<String>(Array
							.toGenericList(com.aspose.email.internal.n.DirectoryHelper.getFiles(getClientState().getPickupDirectory())));
					// Files already waiting for a delete retry still count toward len, though they
					// are skipped when loading below.
					int len = MathHelper.min(listFiles.size(), batchSize);
					if (len > 0)
					{
						String[] files = new String[len];
						listFiles.copyTo(0, files, 0, len);

						Dictionary<MailMessage, String> messageFileDict = new Dictionary<MailMessage, String>();
						for (String filePath : files)
						{
							if (!forRetry.containsItem(filePath))
							{
								try
								{
									FileStream fs = com.aspose.email.internal.files.FileHelper.openRead(filePath);
									try
									{
										MailMessage message = MailMessage.loadStream(fs);
										messageFileDict.addItem(message, filePath);
									}
									finally
									{
										if (fs != null)
										{
											fs.dispose();
										}
									}
								}
								catch (RuntimeException ex)
								{
									// a file that cannot be loaded is left out of this batch
								}
							}
						}
						SendMessagesResult result = null;
						try
						{
							// Messages are passed as the dictionary's keys so each sent or failed
							// message can be mapped back to its file.
							SmtpBatchSender sender = new SmtpBatchSender(this, messageFileDict.getKeys(), null);
							sender.run();
							result = com.aspose.email.internal.types.TypeConverter.as(sender.getOutput(), SendMessagesResult.class);
							if (result != null)
							{
								sendResult.merge(result);
							}
						}
						catch (AsposeException ex2)
						{
							result = com.aspose.email.internal.types.TypeConverter.as(ex2.getErrorDetails(), SendMessagesResult.class);
						}
						// With no result at all, every file of the batch is deleted; with one,
						// only files of sent or failed messages are, and the rest stay in the
						// directory for a later pass.
						if (result == null)
						{
							for (String filePath : files)
							{
								try
								{
									if (com.aspose.email.internal.files.FileHelper.exists(filePath))
										com.aspose.email.internal.files.FileHelper.delete(filePath);
								}
								catch (RuntimeException retry)
								{
									forRetry.addItem(filePath);
								}
							}
						}
						else
						{
							for (MailMessage m : result.getSentMessages())
							{
								String filePath = messageFileDict.get_Item(m);

								try
								{
									if (com.aspose.email.internal.files.FileHelper.exists(filePath))
										com.aspose.email.internal.files.FileHelper.delete(filePath);
								}
								catch (RuntimeException retry)
								{
									forRetry.addItem(filePath);
								}
							}
							for (KeyValuePair<MailMessage, ?> pair : result.getFailed())
							{
								String filePath = messageFileDict.get_Item(pair.getKey());
								try
								{
									if (com.aspose.email.internal.files.FileHelper.exists(filePath))
										com.aspose.email.internal.files.FileHelper.delete(filePath);
								}
								catch (RuntimeException retry)
								{
									forRetry.addItem(filePath);
								}
							}
						}

						// Successful retries are gathered first and removed after the loop, so
						// forRetry is not changed while it is being iterated.
						List<String> deleted = new List<String>();
						for (String filePath : forRetry)
						{
							try
							{
								if (com.aspose.email.internal.files.FileHelper.exists(filePath))
									com.aspose.email.internal.files.FileHelper.delete(filePath);
								deleted.addItem(filePath);
							}
							catch (RuntimeException e)
							{
							}
						}

						for (String del : deleted)
						{
							if (forRetry.containsItem(del))
								forRetry.removeItem(del);
						}
					}
					else
					{
						ThreadSlot.waitForSignal(retryDelay);
					}
				}
				else
				{
					ThreadSlot.waitForSignal(retryDelay);
				}
			}
		}
		finally
		{
			getClientState().setSendingPending(false);
		}
	}

}
