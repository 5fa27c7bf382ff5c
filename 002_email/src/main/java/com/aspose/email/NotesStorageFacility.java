package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.Closeable;
import java.io.InputStream;

/**
 * Represents storage that contains messages of IBM Notes NSF format.
 */
public class NotesStorageFacility implements IDisposable, Closeable {
	private PstReader storage;

	/**
	 * Initializes a new instance of the <see cref="NotesStorageFacility"> class
	 * for a specific NSF file.
	 * 
	 * @param nsfFileName Name of NSF file.
	 */
	public NotesStorageFacility(String nsfFileName) {
		this(nsfFileName, new NsfLoadOptions());
	}

	/**
	 * Initializes a new instance of the <see cref="NotesStorageFacility"> class
	 * for a specific NSF file stream.
	 * 
	 * @param nsfStream The NSF stream.
	 */
	public NotesStorageFacility(InputStream nsfStream) {
		this(Stream.fromJava(nsfStream));
	}

	NotesStorageFacility(Stream nsfStream) {
		this(nsfStream, new NsfLoadOptions());
	}

	/**
	 * Initializes a new instance of the <see cref="NotesStorageFacility"> class
	 * for a specific NSF file.
	 * 
	 * @param nsfFileName Name of NSF file.
	 * @param loadOptions The NSF load options.
	 */
	public NotesStorageFacility(String nsfFileName, NsfLoadOptions loadOptions) {
		if (StringHelper.isNullOrEmpty(nsfFileName)) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {
			}), StringDecoder.decode(new byte[] {
			}));
		}

		try {
			// open mode 3 (open existing), access mode 1 (read)
			FileStream fs = new FileStream(nsfFileName, 3, 1);
			this.storage = new PstReader(fs, loadOptions.getSettings());
		} catch (RuntimeException e) {
			if (this.storage != null) {
				this.storage.dispose();
			}

			throw e;
		}
	}

	/**
	 * Initializes a new instance of the <see cref="NotesStorageFacility"> class
	 * for a specific NSF file stream.
	 * 
	 * @param nsfStream The NSF stream.
	 * @param loadOptions The NSF load options.
	 */
	public NotesStorageFacility(InputStream nsfStream, NsfLoadOptions loadOptions) {
		this(Stream.fromJava(nsfStream), loadOptions);
	}

	NotesStorageFacility(Stream nsfStream, NsfLoadOptions loadOptions) {
		if (nsfStream == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {
			}), StringDecoder.decode(new byte[] {
			}));
		}

		try {
			this.storage = new PstReader(nsfStream, loadOptions.getSettings());
		} catch (RuntimeException e) {
			if (this.storage != null) {
				this.storage.dispose();
			}

			throw e;
		}
	}

	/**
	 * Enumerates messages from the storage.
	 * 
	 * @return Enumerable of messages from the storage.
	 */
	public final IGenericEnumerable<MailMessage> enumerateMessages() {
		return this.storage.getMessages();
	}

	/**
	 * Release all resources used by this Storage.
	 */
	@Override
	public final void dispose() {
		dispose(true);
	}

	/**
	 * Disposes the objects under own control.
	 * 
	 * @param disposing Whether the owned storage should be released.
	 */
	protected final void dispose(boolean disposing) {
		if (disposing) {
			if (this.storage != null) {
				this.storage.dispose();
			}
		}

		this.storage = null;
	}

	@Override
	public void close() {
		dispose();
	}
}
