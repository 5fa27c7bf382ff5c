package com.aspose.email;

import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.Closeable;
import java.io.InputStream;

/// 
/// Represents a reader for Outlook files. 
/// 
public final class MapiMessageReader implements IDisposable, Closeable 
{
	/// 
	/// The storage of the source msg file. 
	/// 
	private final CompoundFile storage; 

	final CompoundFile getStorage() 
	{ 
		return this.storage; 
	} 

	/** 
	 The root entry of the msg file. 
	*/
	private final MapiStorageBuilder rootEntry; 
	private ParserState context = null;

	/** 
	 Initializes a new instance of the MapiMessageReader class. 

	 @param path An Outlook file name to read.
	*/
	public MapiMessageReader(String path)
	{
		if (com.aspose.email.internal.helpers.StringHelper.isNullOrEmpty(path))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}
		
		this.storage = new CompoundFile(path);
		this.rootEntry = this.storage.getRoot();
	}

    /**
     * Initializes a new instance of the <see cref="MapiMessageReader"/> class.
     * @param stream An Outlook stream to read.
     */
    public MapiMessageReader(InputStream stream)
    {
        this(Stream.fromJava(stream));
    }

	MapiMessageReader(Stream stream)
	{
		if (stream == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		
		this.storage = new CompoundFile(stream);
		this.rootEntry = this.storage.getRoot();
	}

	/** 
	 Reads an entire Outlook message from the source file. 
	 
	 @return MapiMessage type. 
	*/
	public final MapiMessage readMessage() 
	{
		MapiMessage message = MapiMessage.createFromState(this.context);
		PropertyEntryList entries = new PropertyEntryList();
		for (String key : this.rootEntry.getKeys())
		{
			Object entry = this.rootEntry.getEntry(key);
			boolean isStorage = entry instanceof MapiStorageBuilder;
			FileMetadata info = new FileMetadata();
			info.Attributes = isStorage ? 1 : 2;
			info.Name = key.toString();
			if (isStorage)
			{
				entries.addEntry(new StoragePropertyEntry(info.duplicate()));
			}
			else
			{
				info.Size = ((MemoryStream) entry).getLength();
				entries.addEntry(new StreamPropertyEntry(info.duplicate()));
			}
		}

		if (entries.size() > 0)
		{
			for (int i = 0; i < entries.size(); i++)
			{
				PropertyEntry row = entries.get_Item(i);
				Renderer node = MapiNodeFactory.getInstance2().createHandlerFor(row.getName());
				if (!PropertyReader.applyHandler(node, message, row, rootEntry))
				{
					node.render(message, row, rootEntry);
				}
			}
		}

		// perform final processing
		message.attachmentMode = message.isStoreUnicodeOk() ? 1 : 0;
		return message;
	}

    /**
     * Reads attachments from Outlook message from the source file.
     * @return MapiAttachmentCollection.
     */
	public final MapiAttachmentCollection readAttachments()
	{
		MapiMessage message = MapiMessage.createFromState(this.context);
		PropertyEntryList entries = new PropertyEntryList();
		for (String key : this.rootEntry.getKeys())
		{
			boolean isStorage = this.rootEntry.getEntry(key) instanceof MapiStorageBuilder;
			FileMetadata info = new FileMetadata();
			info.Attributes = isStorage ? 1 : 2;
			info.Name = key.toString();
			if (isStorage && info.Name != null)
			{
				if (com.aspose.email.internal.helpers.StringHelper.startsWith(info.Name, StringDecoder.decode(new byte[]{})))
				{
					entries.addEntry(new StoragePropertyEntry(info.duplicate()));
				}
			}
		}

		for (PropertyEntry row : entries)
		{
			Renderer node = MapiNodeFactory.getInstance2().createHandlerFor(row.getName());
			if (PropertyReader.applyHandler(node, message, row, this.rootEntry))
			{
				continue;
			}

			node.render(message, row, this.rootEntry);
		}

		return message.getAttachments();
	}

	final void saveToFile(String path)
	{
		IGenericEnumerator en = this.storage.getRoot().getKeys().iterator();
		StringCollection attachmentsToDelete = new StringCollection();
		while (true)
		{
			if (en.hasNext())
			{
				String key = (String) en.next();
				if (com.aspose.email.internal.helpers.StringHelper.compareRegion(key, 0, StringDecoder.decode(new byte[]{}), 0, 17, true) == 0)
				{
					attachmentsToDelete.addItem(key);
				}

				continue;
			}

			break;
		}

		for (String key : attachmentsToDelete)
		{
			this.storage.getRoot().removeItemByKey(key);
		}

		FileStream file = new FileStream(path, 2, 2);
		try
		{
			this.storage.writeStream(file);
			if (LicenseValidator2.isLicensed())
			{
				Metered.recordUsage(file);
			}
		}
		finally
		{
			if (file != null)
			{
				file.dispose();
			}
		}
	}

	/**
	 Reads attachments of Outlook message from the source file and saves it in new file.

	 @param path The new file name.
	 @return MapiAttachmentCollection.
	*/
	final MapiAttachmentCollection readAttachmentsAndSave(String path)
	{
		MapiAttachmentCollection attachments = readAttachments();
		saveToFile(path);
		return attachments;
	}

	private boolean disposed; 

	/// 
	/// Performs application-defined tasks associated with freeing, releasing, or resetting unmanaged resources. 
	/// 
	@Override
	public final void dispose()
	{
		setDisposed(true);
		com.aspose.email.internal.b.ObjectDisposer.dispose(this);
	}

    @Override
    public void close() {
        dispose();
    }

		private void setDisposed(boolean value) 
		{ 
			if (!this.disposed) 
			{ 
				this.disposed = true; 
			} 
		} 

	final void setContext(ParserState value)
	{
		this.context = value;
	}
}
