package com.aspose.email;

import com.aspose.email.internal.ae.StringCipher;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.ky.ErrorDetailsParser;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;

/**
 * Copies folders and messages from a PersonalStorage into the connected IMAP mailbox, folder by
 * folder. Each server step runs through runWithRetry, which repeats it and restores the connection
 * state between failed tries. Stored messages are matched to server messages by subject and UTC
 * date, and unmatched ones are appended in batches of up to 100. The settings can also make it
 * delete server folders and messages that have no counterpart in storage. When it finishes, the
 * previously selected folder is reselected and the storage is disposed if disposeStorage was set.
 */
class ImapRestoreTask extends ImapOperation
{
	private PersonalStorage storage;
	private final boolean disposeStorage;
	private final ImapRestoreSettings settings;
	private String separator;

	public ImapRestoreTask(EmailClient client, PersonalStorage storage, boolean disposeStorage,
	                       ImapRestoreSettings settings)
	{
		super(StringDecoder.decode(new byte[] { }), client);

		// A null storage is rejected here and a null settings object is replaced with defaults, so
		// run can use settings without null checks.
		if (storage == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] { }));
		}

		this.storage = storage;
		this.disposeStorage = disposeStorage;
		ImapRestoreSettings sv = settings;
		if (sv == null)
		{
			sv = new ImapRestoreSettings();
		}
		this.settings = sv;
	}

	public ImapRestoreTask(IConnection connection, PersonalStorage storage, boolean disposeStorage,
	                       ImapRestoreSettings settings)
	{
		super(StringDecoder.decode(new byte[] { }), connection);

		if (storage == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] { }));
		}

		this.storage = storage;
		this.disposeStorage = disposeStorage;
		ImapRestoreSettings sv = settings;
		if (sv == null)
		{
			sv = new ImapRestoreSettings();
		}
		this.settings = sv;
	}

	@Override
	void run()
	{
		if (storage == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] { }));
		}

		// The separator is read once per run and used both to split requested folder names and to
		// compose child paths.
		separator = getClientContext().getFolderSeparator();

		ImapFolderInfo[] folder = new ImapFolderInfo[1];
		// Remembered before any folder work, because restoring folders changes the current folder
		// on the server.
		folder[0] = getState().getSelectedFolder();
		try
		{
			// With an explicit folder list, each name is split with StringCipher.split using the
			// separator and walked from the storage root. For example, with separator "/" the name
			// "A/B" looks up A, then B inside it. If any segment is missing the folder is skipped
			// silently.
			if (settings.getFolders() != null)
			{
				for (ImapFolderInfo folderInfo : settings.getFolders())
				{
					String[] path = StringCipher.split(folderInfo.getName(), this.separator);
					FolderInfo rootFolder = storage.getRootFolder();
					for (int i = 0; i < path.length; i++)
					{
						rootFolder = rootFolder.getSubFolder(path[i]);
						if (rootFolder == null)
							break;
					}
					if (rootFolder != null)
						restoreFolder(rootFolder, folderInfo.getName());
				}
			}
			else
			{
				// Without a list, every top-level storage folder is restored except those whose
				// display name equals a fixed string under comparison mode 3. A null path makes
				// restoreFolder use the display name.
				for (FolderInfo folderInfo : storage.getRootFolder().getSubFolders())
				{
					if (!StringHelper.equals(folderInfo.getDisplayName(),
							StringDecoder.decode(new byte[] { }), (short) 3))
					{
						restoreFolder(folderInfo, null);
					}
				}
			}
		}
		finally
		{
			// reselect the folder that was selected before the restore
			if (folder[0] != null)
			{
				final ImapFolderInfo imapFolderInfo = folder[0];
				runWithRetry(new CancellationCallback()
				{
					@Override
					public void invoke()
					{
						new ImapFolderInfoLoader(ImapRestoreTask.this
								, imapFolderInfo.getName()
						).execute();
					}
				});
			}

			// Dispose failures are swallowed so they cannot hide an exception already propagating
			// from the try block.
			if (storage != null && disposeStorage)
			{
				try
				{
					storage.dispose();
					storage = null;
				}
				catch (RuntimeException ignored)
				{
				}
			}
		}
	}

	private void restoreFolder(FolderInfo folder, String path)
	{
		// A null or whitespace-only path falls back to the folder's display name, which is how
		// top-level folders get their server names.
		final String folderPath = (path == null ? "" : path);

		if ("".equals(StringHelper.trim(folderPath)))
		{
			path = folder.getDisplayName();
		}

		final String this_path = path;

		// Single-element arrays let the anonymous callbacks reach and reassign values that must be
		// final.
		final SubfolderLoader[] loader = new SubfolderLoader[1];
		loader[0] = new SubfolderLoader(ImapRestoreTask.this
				, this_path
		);

		runWithRetry(new CancellationCallback()
		{
			@Override
			public void invoke()
			{
				loader[0].execute();
			}
		});

		final ImapFolderInfo[] rootFolder = new ImapFolderInfo[1];
		rootFolder[0] = (ImapFolderInfo) loader[0].getResult();
		// A null result means the path was not found. NamedResourceTask is run for the path and
		// the load is repeated; if it is still null, rootFolder[0] stays null.
		if (rootFolder[0] == null)
		{
			runWithRetry(new CancellationCallback()
			{
				@Override
				public void invoke()
				{
					new NamedResourceTask(ImapRestoreTask.this
							, this_path
					).execute();
				}
			});

			runWithRetry(new CancellationCallback()
			{
				@Override
				public void invoke()
				{
					loader[0].execute();
				}
			});

			rootFolder[0] = (ImapFolderInfo) loader[0].getResult();
		}

		// The folder callback fires before subfolders and messages are processed.
		settings.onFolder(folder);

		Iterable mapiSubfolders = folder.getSubFolders();

		if (settings.getRemoveNonexistentFolders())
		{
			final ListFoldersCommand[] loader2 = new ListFoldersCommand[1];
			// Server folders under this path are listed. A listed name survives only if it equals,
			// under mode 3, a name formatted from rootFolder[0], the separator and the display
			// name of one of this folder's stored subfolders; every other listed folder is
			// deleted.
			loader2[0] = new ListFoldersCommand(ImapRestoreTask.this
					, null, this_path, false, 0, 0);

			runWithRetry(new CancellationCallback()
			{
				@Override
				public void invoke()
				{
					loader2[0].execute();
				}
			});

			ImapFolderInfoCollection folderInfos = loader2[0].getFolders();

			for (final ImapFolderInfo folderInfo : folderInfos)
			{
				boolean existed = false;
				for (FolderInfo info : (Iterable<FolderInfo>) mapiSubfolders)
				{
					String itemName = StringHelper.format(StringDecoder.decode(new byte[] { }), new Object[] { rootFolder[0], this.separator, info.getDisplayName() });

					if (StringHelper.equals(folderInfo.getName(), itemName, (short)3))
					{
						existed = true;
						break;
					}
				}
				if (!existed)
					runWithRetry(new CancellationCallback()
					{
						@Override
						public void invoke()
						{
							new DeleteFolderOperation(ImapRestoreTask.this
									, folderInfo.getName()
							).execute();
						}
					});
			}
		}

		// Children are restored before this folder's own messages, with their paths composed the
		// same way as in the comparison above.
		if (settings.getRecursive())
		{
			for (FolderInfo subfolder : (Iterable<FolderInfo>) mapiSubfolders)
			{
				restoreFolder(subfolder, StringHelper.format(StringDecoder.decode(new byte[] { }), new Object[] { rootFolder[0], this.separator, subfolder.getDisplayName() }));
			}
		}

		Iterable existingMapiItems = folder.getContents();
		// The same loader the finally block uses for reselecting is run for this path, so the
		// message listing that follows applies to this folder.
		runWithRetry(new CancellationCallback()
		{
			@Override
			public void invoke()
			{
				new ImapFolderInfoLoader(ImapRestoreTask.this
						, this_path
				).execute();
			}
		});

		final MessageListCommand[] item_loader = new MessageListCommand[1];
		item_loader[0] = new MessageListCommand(ImapRestoreTask.this
				, null, 0L, false, null, true);

		runWithRetry(new CancellationCallback()
        {
            @Override
            public void invoke()
            {
                item_loader[0].execute();
            }
        });
        
		ImapMessageInfoCollection imapInfos = (ImapMessageInfoCollection) item_loader[0].getResult();

		final List<MailMessage> appendList = new List<MailMessage>();

		// Each stored message counts as present if a server message has the same subject and
		// either the same UTC date or a date equal to DateTime.MinValue. The search is nested, so
		// the cost grows with stored count times server count.
		for (MessageInfo existing : (Iterable<MessageInfo>) existingMapiItems)
		{
			boolean existed = false;

			MapiMessage existingMapiMessage = storage.extractMessage(existing);

			for (ImapMessageInfo imapInfo : (Iterable<ImapMessageInfo>) imapInfos)
			{
				if (StringHelper.equals(imapInfo.getSubject()
						, existingMapiMessage.getSubject())
						&&
					    (DateTime.op_Equality(imapInfo.getDateValue().toUniversalTime(), existingMapiMessage.getDateTimeValue().toUniversalTime())
						|| DateTime.op_Equality(imapInfo.getDateValue(), DateTime.MinValue)))
				{
					existed = true;
					break;
				}
			}
			if (!existed)
			{
				// Missing messages are converted by the provider registered for their message
				// class, passed to settings.onMessage and queued.
				MailMessage newMessage = ProviderRegistry.getInstance().getProviderFor(existingMapiMessage.getMessageClass()).convert(existingMapiMessage);
				settings.onMessage(newMessage);
				appendList.addItem(newMessage);
			}
			// When the queue reaches 100 it is flushed. If the append throws ImapException, the
			// messages reported as succeeded are removed before rethrowing, so the retry resends
			// only the rest.
			if (appendList.size() >= 100 && appendList.size() > 0)
			{
				runWithRetry(new CancellationCallback()
				{
					@Override
					public void invoke()
					{
						try
						{
							new ImapAppendMessagesOperation(ImapRestoreTask.this
									, rootFolder[0].getName(), appendList, 1).execute();
						}
						catch (final ImapException ex)
						{
							// keep only the messages that were not appended for the next attempt
							final AppendMessagesFromMessageObjectResult result = ErrorDetailsParser.deserialize(ex.getErrorDetails(), AppendMessagesFromMessageObjectResult.class);

							if (result != null)
								for (MailMessage succeeded : result.getSucceeded().keySet())
									appendList.removeItem(succeeded);
							throw ex;
						}
					}
				});
				appendList.clear();
			}
		}

		// Flushes the remainder smaller than a full batch, with the same trimming on partial
		// failure.
		if (appendList.size() > 0)
		{
			runWithRetry(new CancellationCallback()
			{
				@Override
				public void invoke()
				{
					try
					{
						new ImapAppendMessagesOperation(ImapRestoreTask.this
								, rootFolder[0].getName(), appendList, 1).execute();
					}
					catch (final ImapException ex)
					{
						final AppendMessagesFromMessageObjectResult result = ErrorDetailsParser.deserialize(ex.getErrorDetails(), AppendMessagesFromMessageObjectResult.class);

						if (result != null)
							for (MailMessage succeeded : result.getSucceeded().keySet())
								appendList.removeItem(succeeded);
						throw ex;
					}
				}
			});
			appendList.clear();
		}

		// Each server message with no matching stored message is deleted by unique id. Stored
		// messages are extracted again for every server message.
		if (settings.getRemoveNonexistentItems())
			for (final ImapMessageInfo imapInfo : (Iterable<ImapMessageInfo>) imapInfos)
			{
				boolean existed = false;
				for (MessageInfo existing : (Iterable<MessageInfo>) existingMapiItems)
				{
					MapiMessage existingMapiMessage = storage.extractMessage(existing);

					if (StringHelper.equals(imapInfo.getSubject()
							, existingMapiMessage.getSubject())
					   &&
					    (DateTime.op_Equality(imapInfo.getDateValue()
							.toUniversalTime(), existingMapiMessage.getDateTimeValue()
								.toUniversalTime())
						|| DateTime.op_Equality(imapInfo.getDateValue(), DateTime.MinValue)))
					{
						existed = true;
						break;
					}
				}
				if (!existed)
					runWithRetry(new CancellationCallback()
					{
						@Override
						public void invoke()
						{
							new ImapDeleteMessagesTask(ImapRestoreTask.this
									, imapInfo.getUniqueId(), 0L, false).execute();
						}
					});
			}

		// The closing command runs only when the session state asks for it.
		if (getState().shouldSendFinalCommand())
			runWithRetry(new CancellationCallback()
			{
				@Override
				public void invoke()
				{
					new ImapCommand(ImapRestoreTask.this
					).execute();
				}
			});
	}

	/**
	 * Runs the callback up to the configured attempts plus one; for example, 2 attempts means 3
	 * invocations. State 3 triggers StateRestoreCommand before the first try and after each
	 * failure. The wait between attempts also happens after the last failure. The most recent
	 * exception is rethrown, and the initial "Operation failed." one is thrown only if the loop
	 * never runs.
	 */
	private void runWithRetry(CancellationCallback callback)
	{
		if (getState().getConnectionState() == 3)
		{
			new StateRestoreCommand(this).execute();
		}
		RuntimeException exception = new AsposeException("Operation failed.");
		for (int i = 0; i < settings.getNumberOfAttemptsToRrepeat() + 1; i++)
			try
			{
				callback.invoke();
				return;
			}
			catch (RuntimeException ex)
			{
				exception = ex;
				if (getState().getConnectionState() == 3)
				{
					new StateRestoreCommand(this).execute();
				}
				ThreadSlot.waitForSignal(settings.getTimeoutBetweenAttempts());
			}
		throw exception;
	}
}
