/*
 * Copies IMAP folders and their messages into a PersonalStorage. It gathers the given folders,
 * plus their subfolders when recursion is set, keyed by normalized name. For each one it recreates
 * the folder path under the storage root. For selectable folders it loads the folder, lists its
 * messages, fetches them in batches of 100 and adds each as a Unicode MAPI message. Every server
 * call goes through executeWithRetry, and afterwards the folder selected beforehand is loaded
 * again and the storage may be disposed.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.ae.StringCipher;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;

class ImapFolderExtractor extends ImapClientCommand {
	private ImapFolderInfoCollection folders;
	private PersonalStorage storage;
	private final boolean closeStorageOnFinish;
	private final BackupSettings settings;

	public ImapFolderExtractor(IConnection connection, ImapFolderInfoCollection folders, PersonalStorage storage, boolean closeStorageOnFinish, BackupSettings settings) {
		super(StringDecoder.decode(new byte[]{}), connection);
		this.folders = folders;
		this.storage = storage;
		this.closeStorageOnFinish = closeStorageOnFinish;
		this.settings = settings;
	}

	public ImapFolderExtractor(EmailClient client, ImapFolderInfoCollection folders, PersonalStorage storage, boolean closeStorageOnFinish, BackupSettings settings) {
		super(StringDecoder.decode(new byte[]{}), client);
		this.folders = folders;
		this.storage = storage;
		this.closeStorageOnFinish = closeStorageOnFinish;
		this.settings = settings;
	}
	
	@Override
	void extract() {
		// Saves the folder selected on entry for the finally block; the one-element array lets the
		// anonymous callbacks capture it.
		final ImapFolderInfo[] folder = new ImapFolderInfo[] {getState().getSelectedFolder()};
		try {

			// Throwing here still runs the finally block, which loads the saved folder again.
			if (storage == null) {
				throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
			}

			if (this.folders == null || this.folders.size() == 0)
				return;

			// Keyed by normalized name, so a folder given twice or also found among subfolders is
			// added once, with the first entry kept.
			Dictionary<String, ImapFolderInfo> allFolders = new Dictionary<String, ImapFolderInfo>();

			for (ImapFolderInfo f : this.folders) {
				if (!allFolders.containsKey(StringHelper.normalize(f.getName())))
					allFolders.addItem(StringHelper.normalize(f.getName()), f);

				
				if (settings.getExecuteRecursively()) {
					// The one-element array carries the command out of the callback so its result
					// can be read after executeWithRetry returns.
					final ListFoldersCommand[] listFoldersCommand = {null};
					executeWithRetry(new CancellationCallback() {		
						@Override
						public void invoke() {
							listFoldersCommand[0] = new ListFoldersCommand(ImapFolderExtractor.this, null, f.getName(), false, 0, 0);
							listFoldersCommand[0].setRecursive(settings.getExecuteRecursively());
							listFoldersCommand[0].executeCommand();
						}
		 			});
					ImapFolderInfoCollection folders = (ImapFolderInfoCollection)listFoldersCommand[0].getResult();
					for (ImapFolderInfo c : folders) {
						if (!allFolders.containsKey(StringHelper.normalize(c.getName())))
							allFolders.addItem(StringHelper.normalize(c.getName()), c);
					}

				}

			}
			
			for (KeyValuePair<String, ImapFolderInfo> item : allFolders) {
				ImapFolderInfo[] currentFolder = new ImapFolderInfo[] {item.getValue()};
				
				// Falls back to "/" when no separator is reported; each name part is found or
				// created under the previous one, so "A/B" yields B inside A, and fi ends at the
				// innermost folder.
				String separator = StringHelper.isNullOrEmpty(currentFolder[0].getHierarchySeparator()) ? "/" : currentFolder[0].getHierarchySeparator();
				String[] folder_names = StringCipher.split(currentFolder[0].getName(), separator);
				FolderInfo fi = this.storage.getRootFolder();
				for (String folderName : folder_names) {

						FolderInfo sub_folder = fi.getSubFolder(folderName);
						if (sub_folder == null) {
							sub_folder = fi.addSubFolder(folderName);
						}
						fi = sub_folder;
					
				}//end of folders loop

				// Folders that are not selectable get their path created but receive no messages.
				if (currentFolder[0].getSelectable()) {
					executeWithRetry(new CancellationCallback() {		
						@Override
						public void invoke() {
							new ImapFolderInfoLoader(ImapFolderExtractor.this, currentFolder[0].getName()).executeCommand();
						}
		 			});
					
					final MessageListCommand[] messageListCommand = {null};
					
					executeWithRetry(new CancellationCallback() {		
						@Override
						public void invoke() {
							messageListCommand[0] = new MessageListCommand(ImapFolderExtractor.this, null, 0L, false, null, true);
							messageListCommand[0].executeCommand();
						}
		 			});
					ImapMessageInfoCollection messages = (ImapMessageInfoCollection)messageListCommand[0].getResult();
					Dictionary<Integer, ImapMessageInfo> allMsgs = new Dictionary<Integer, ImapMessageInfo>();
					for (ImapMessageInfo mi : messages)
						allMsgs.addItem(mi.getSequenceNumber(), mi);

					List<ImapMessageInfo> allSeqn = new List<ImapMessageInfo>(messages);

					// Up to 100 sequence numbers are taken from the front each pass, so 250
					// messages are fetched as 100, 100 and 50.
					while (allSeqn.size() > 0) {
						List<Integer> messagesBatch = new List<Integer>();
						for (int batch_index = 0; batch_index < 100 && allSeqn.size() > 0; batch_index++) {
							messagesBatch.addItem(allSeqn.get_Item(0).getSequenceNumber());
							allSeqn.removeAt(0);
						}
						FetchMessagesBatchCommand[] fetchBatchCommand = {null};
						executeWithRetry(new CancellationCallback() {		
							@Override
							public void invoke() {
								fetchBatchCommand[0] = new FetchMessagesBatchCommand(ImapFolderExtractor.this, messagesBatch, 1);
								fetchBatchCommand[0].executeCommand();
							}
			 			});
						
						List<MailMessage> msgs = (List<MailMessage>)fetchBatchCommand[0].getResult();
						for (MailMessage mm : msgs) {
							// Messages go into fi, the innermost folder built for this entry.
							fi.addMessage(MapiMessage.fromMailMessage(mm, MapiConversionOptions.getUnicodeFormat()));
						}
					}//end messages loop
				}//end if selectable
			}//end folders loop
		} finally {

			// Loads the folder saved on entry again after success or failure.
			if (folder[0] != null) {
				executeWithRetry(new CancellationCallback() {		
					@Override
					public void invoke() {
						new ImapFolderInfoLoader(ImapFolderExtractor.this, folder[0].getName()).executeCommand();
					}
	 			});
			}
			// Errors from dispose are swallowed so they cannot replace an exception from the main
			// block.
			if (this.storage != null && this.closeStorageOnFinish) {
				try {
					this.storage.dispose();
					this.storage = null;
				} catch (RuntimeException ex) {
					// nothing to do here - just eat the exception
				}
			}

		}

	}

	/**
	 * Reconnects first when the connection state is 3, then tries NumberOfAttemptsToRrepeat + 1
	 * times, so a setting of 2 allows three tries. After each failure it reconnects if needed and
	 * waits TimeoutBetweenAttempts, and once the tries run out it throws the last exception. Only
	 * RuntimeException is caught; a negative setting makes no try and throws the initial
	 * exception.
	 */
	private void executeWithRetry(CancellationCallback action) {
		if (getState().getConnectionState() == 3) {
			new ReconnectCommand(this).executeCommand();
		}
		
		RuntimeException ex = new AsposeException("Operation failed.");
		for (int i = 0; i <  settings.getNumberOfAttemptsToRrepeat() + 1; i++) {
			try {
				action.invoke();
				return;
			} catch (RuntimeException ey) {
				ex = ey;
				if (getState().getConnectionState() == 3) {
					new ReconnectCommand(this).executeCommand();
				}
				
				ThreadSlot.waitForSignal(settings.getTimeoutBetweenAttempts());
			}
		}
		throw ex;
	}

}
