package com.aspose.email;
import com.aspose.email.internal.files.FileHelper;

import com.aspose.email.internal.helpers.StringHelper;

/** 
 Provides methods for converting between files in different mail storage formats.
*/
public class MailboxConverter
{
	/** 
	 Converts a personal storage file to mbox.
	 
	 @param personalStorage Personal storage object to be converted.
	 @param storagePath Path to the mbox file where the result will be written to.
	 @param acceptanceCallback A callback method that is invoked for every message. If the return value is true,
	 the message will be exported, skipped otherwise. Set this to null in order to export all messages.
	*/
	public static void convertPersonalStorageToMbox(PersonalStorage personalStorage, String storagePath, MessageAcceptanceCallback acceptanceCallback)
	{
		if (personalStorage == null)
		{
			throw new com.aspose.email.system.exceptions.ArgumentNullException(com.aspose.email.StringDecoder.decode(new byte[] { }));
		}
		if (storagePath == null)
		{
			throw new com.aspose.email.system.exceptions.ArgumentNullException(com.aspose.email.StringDecoder.decode(new byte[] { }));
		}
		exportFolderToPath(personalStorage, personalStorage.getRootFolder(), storagePath, acceptanceCallback);
	}

	/** 
	 Converts a personal storage file to mbox.
	 
	 @param personalStorage Personal storage object to be converted.
	 @param mboxStorageWriter Stream with mbox data to write to.
	 @param acceptanceCallback A callback method that is invoked for every message. If the return value is true,
	 the message will be exported, skipped otherwise. Set this to null in order to export all messages.
	*/
	public static void convertPersonalStorageToMbox(PersonalStorage personalStorage, MboxStorageWriter mboxStorageWriter, MessageAcceptanceCallback acceptanceCallback)
	{
		if (personalStorage == null)
		{
			throw new com.aspose.email.system.exceptions.ArgumentNullException(com.aspose.email.StringDecoder.decode(new byte[] { }));
		}
		if (mboxStorageWriter == null)
		{
			throw new com.aspose.email.system.exceptions.ArgumentNullException(com.aspose.email.StringDecoder.decode(new byte[] { }));
		}
		exportFolder(personalStorage, personalStorage.getRootFolder(), mboxStorageWriter, acceptanceCallback);
	}

	private static void exportFolder(PersonalStorage personalStorage, FolderInfo rootFolder, MboxStorageWriter mboxStorageWriter, MessageAcceptanceCallback acceptanceCallback)
	{
		exportMessages(personalStorage, rootFolder, mboxStorageWriter, acceptanceCallback);
		for (FolderInfo folderInfo : rootFolder.getSubFolders())
		{
			exportFolder(personalStorage, folderInfo, mboxStorageWriter, acceptanceCallback);
		}
	}

	private static void exportFolderToPath(PersonalStorage personalStorage, FolderInfo rootFolder, String storagePath, MessageAcceptanceCallback acceptanceCallback)
	{
		// Access & create the folder
		if (!com.aspose.email.internal.n.DirectoryHelper.exists(storagePath))
		{
			com.aspose.email.internal.n.DirectoryHelper.createDirectory(storagePath);
		}

		// Initialize output filename
		String folderPath = com.aspose.email.internal.io.PathUtils.combine(storagePath, (StringHelper.isNullOrEmpty(rootFolder.getDisplayName())) ? com.aspose.email.StringDecoder.decode(new byte[] { }) : rootFolder.getDisplayName());

		if (!isInsideFolder(storagePath, folderPath))
		{
			throw new IllegalArgumentException("Folder display name resolves outside the storage path: " + rootFolder.getDisplayName());
		}

		// Path under which the subfolders are exported
		String subFolderPath = StringHelper.concatAll(new String[] { folderPath, com.aspose.email.StringDecoder.decode(new byte[] { }) });

		// Create writer
		MboxrdStorageWriter writer = new MboxrdStorageWriter(com.aspose.email.internal.files.FileHelper.create(folderPath), false);
		try
		{
			// Export messages
			exportMessages(personalStorage, rootFolder, writer, acceptanceCallback);

		}
		finally
		{
			if (writer != null)
			{
				writer.dispose();
			}
		}


		// Access the subfolders
		for (FolderInfo folderInfo : rootFolder.getSubFolders())
		{
			exportFolderToPath(personalStorage, folderInfo, subFolderPath, acceptanceCallback);
		}
	}

	private static boolean isInsideFolder(String basePath, String path)
	{
		try
		{
			String base = new java.io.File(basePath).getCanonicalPath();
			String target = new java.io.File(path).getCanonicalPath();
			String prefix = base.endsWith(java.io.File.separator) ? base : base + java.io.File.separator;
			return target.startsWith(prefix);
		}
		catch (java.io.IOException e)
		{
			return false;
		}
	}

	private static void exportMessages(PersonalStorage personalStorage, FolderInfo rootFolder, MboxStorageWriter mboxStorageWriter, MessageAcceptanceCallback acceptanceCallback)
	{
		// Extract messages
		for (MessageInfo messageInfo : rootFolder.getContents())
		{
			MapiMessage message = personalStorage.extractMessage(messageInfo);

			if (acceptanceCallback == null || acceptanceCallback.invoke(message))
			{
				MailMessage mailMessage = ProviderRegistry.getInstance().getProviderFor(message.getMessageClass()).convertMessage(message);
				mboxStorageWriter.writeMessage(mailMessage);
			}
		}
	}
}
