package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.ae.StringCipher;
import com.aspose.email.internal.helpers.IntFormatter;
import com.aspose.email.internal.b.ObjectDisposer;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.files.FileHelper;
import com.aspose.email.internal.io.PathUtils;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.InputStream;

/// <summary>
/// Reads items from the Mbox storage file.
/// </summary>
public abstract class MboxStorageReader implements IDisposable, Closeable {
	private static final String asctimePrefixA = StringDecoder.decode(new byte[] {});

	private static final String asctimePrefixB = StringDecoder.decode(new byte[] {});

	private static final String asctimePrefixC = StringDecoder.decode(new byte[] {});

	private static final String asctimePrefixD = StringDecoder.decode(new byte[] {});

	private boolean disposed;
	private String fileName;
	private final boolean leaveOpen;
	protected final TextEncoding preferredTextEncoding;
	private MimeItemCopyEventHandler emlCopyingEventHandler;
	private MimeItemCopyEventHandler emlCopiedEventHandler;
	private NewStorageEventHandler mboxFileCreatedEventHandler;
	private NewStorageEventHandler mboxFileFilledEventHandler;

	public final MimeItemCopyEventHandler getEmlCopyingEventHandler() {
		return emlCopyingEventHandler;
	}

	public final void setEmlCopyingEventHandler(MimeItemCopyEventHandler value) {
		emlCopyingEventHandler = value;
	}

	public final MimeItemCopyEventHandler getEmlCopiedEventHandler() {
		return emlCopiedEventHandler;
	}

	public final void setEmlCopiedEventHandler(MimeItemCopyEventHandler value) {
		emlCopiedEventHandler = value;
	}

	public final NewStorageEventHandler getMboxFileCreatedEventHandler() {
		return mboxFileCreatedEventHandler;
	}

	public final void setMboxFileCreatedEventHandler(NewStorageEventHandler value) {
		mboxFileCreatedEventHandler = value;
	}

	public final NewStorageEventHandler getMboxFileFilledEventHandler() {
		return mboxFileFilledEventHandler;
	}

	public final void setMboxFileFilledEventHandler(NewStorageEventHandler value) {
		mboxFileFilledEventHandler = value;
	}

	/// <summary>
	/// Initializes a new instance of the MboxStorageReader class.
	/// </summary>
	/// <param name="stream">The stream contains items collection.</param>
	/// <param name="options">Contains useful options to load specified items.</param>
	protected MboxStorageReader(InputStream stream, MboxLoadOptions options) {
		this(Stream.fromJava(stream), options);
	}

	/// <summary>
	/// Initializes a new instance of the MboxStorageReader class.
	/// </summary>
	/// <param name="stream">The stream contains items collection.</param>
	/// <param name="options">Contains useful options to load specified items.</param>
	protected MboxStorageReader(Stream stream, MboxLoadOptions options) {
		if (stream == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}));
		}

		if (options == null) {
			options = new MboxLoadOptions();
		}

		this.leaveOpen = options.getLeaveOpen();
		this.baseStream = stream;
		this.currentIndex = 0;
		this.parseState = options.getSettings();
		this.preferredTextEncoding = options.getEncoding();
	}

	/// <summary>
	/// Initializes a new instance of the MboxStorageReader class.
	/// </summary>
	/// <param name="filename">The path to mbox file.</param>
	/// <param name="options">Contains useful options to load specified items.</param>
	protected MboxStorageReader(String fileName, MboxLoadOptions options) {
		if (StringHelper.isNullOrEmpty(fileName)) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}));
		}

		this.fileName = fileName;

		if (options == null) {
			options = new MboxLoadOptions();
		}

		FileStream stream = null;

		try {
			stream = new FileStream(fileName, 3, 1);

			this.leaveOpen = options.getLeaveOpen();
			this.baseStream = stream;
			this.currentIndex = 0;
			this.parseState = options.getSettings();
			this.preferredTextEncoding = options.getEncoding();
		} catch (RuntimeException e) {
			if (stream != null) {
				stream.close();
			}

			throw e;
		}
	}

	private final Stream baseStream;

	Stream getStream() {
		return this.baseStream;
	}

	private long currentDataSize;

	public final long getCurrentDataSize() {
		return currentDataSize;
	}

	protected final void setCurrentDataSize(long value) {
		currentDataSize = value;
	}

	public static MboxStorageReader createReader(InputStream stream, MboxLoadOptions options) {
		return createReaderFor(Stream.fromJava(stream), options);
	}

	public static MboxStorageReader createReader(Stream stream, MboxLoadOptions options) {
		return MboxStorageReader.createReaderFor(stream, options);
	}

	static MboxStorageReader createReaderFor(Stream stream, MboxLoadOptions options) {
		if (stream == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}));
		}

		return startsWithMarkerAt(MboxStorageReader.MboxoMarker, stream)
				? new MboxoStorageReader(stream, options)
				: new MboxrdStorageReader(stream, options);
	}

	public static MboxStorageReader createReader(String fileName, MboxLoadOptions options) {
		if (StringHelper.isNullOrEmpty(fileName)) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}));
		}

		FileStream stream = null;
		try {
			stream = new FileStream(fileName, 3, 1);
			return createReaderFor(stream, options);
		} catch (RuntimeException e) {
			if (stream != null) {
				stream.close();
			}

			throw e;
		}
	}

	/// <summary>
	/// Returns enumeration of parsed items.
	/// </summary>
	/// <value>Enumeration of parsed items.</value>
	public final IGenericEnumerable<MailMessage> enumerateMessages() {
		return new MessageEnumerable(this, null);
	}

	/// <summary>
	/// Returns enumeration of parsed items info.
	/// </summary>
	/// <value>Enumeration of parsed items info.</value>
	public final IGenericEnumerable<MboxMessageInfo> enumerateMessageInfo() {
		return new MessageInfoEnumerable(this);
	}

	/// <summary>
	/// Extracts the full message.
	/// </summary>
	/// <param name="id">The message id.</param>
	public final MailMessage extractMessage(String id, EmlLoadOptions options) {
		BinaryHeader locator = new BinaryHeader(id);
		long oldPosition = this.getStream().getPosition();
		long newPosition = locator.getLength();

		this.getStream().seek(newPosition, 0);
		MemoryStream storage = new MemoryStream();
		MailMessage emlMsg;
		try {
			byte[] currentLine;
			while ((currentLine = readLine(this.getStream())) != null) {
				if (byteArrayStartsFromMarker(currentLine, MboxStorageReader.FromMarker) && containsAsctime(currentLine)) {
					break;
				}
				if (byteArrayStartsFromMarker(currentLine, MboxStorageReader.MboxoMarker)) {
					break;
				}

				storage.write(currentLine, 0, currentLine.length);
			}

			if (storage.getLength() <= 0) {
				return null;
			}

			EmlLoadOptions emlOptions = options;
			if (emlOptions == null) {
				emlOptions = new EmlLoadOptions();
				emlOptions.setParserState((ParserState) parseState);
				emlOptions.setPreferredEncodingInternal(preferredTextEncoding);
			}

			emlMsg = MailMessage.loadStreamWithoutMetering(storage, emlOptions);

			emlMsg.setSource(parseState);

			if (LicenseValidator2.isLicensed()) {
				Metered.recordUsage(this.getCurrentDataSize());
			}
		} finally {
			if (storage != null) {
				storage.dispose();
			}
		}

		getStream().seek(oldPosition, 0);
		return emlMsg;
	}

	/// <summary>
	/// Returns enumeration of parsed items.
	/// </summary>
	/// <value>Enumeration of parsed items.</value>
	public final IGenericEnumerable<MailMessage> enumerateMessages(EmlLoadOptions options) {
		return new MessageEnumerable(this, options);
	}

	/// <summary>
	/// Splits MBOX storage into smaller parts
	/// </summary>
	/// <param name="chunkSize">Size of the part.</param>
	/// <param name="outputPath">The output path.</param>
	public final void splitInto(long chunkSize, String outputPath) {
		splitInto(chunkSize, outputPath, null);
	}

	public final void splitInto(long chunkSize, String outputPath, String partFileNamePrefix) {
		int i = 0;
		String partFileName = buildPartFileName(outputPath, partFileNamePrefix, i);

		MboxStorageWriter writer = new MboxrdStorageWriter(FileHelper.create(partFileName), false);

		raiseMboxFileCreated(new NewStorageEventArgs(partFileName));
		long nextpartOffset = chunkSize;
		for (MailMessage msg : enumerateMessages()) {
			raiseEmlCopying(new MimeItemCopyEventArgs(msg));

			writer.writeMessage(msg);

			raiseEmlCopied(new MimeItemCopyEventArgs(msg));


			if (this.getStream().getPosition() >= nextpartOffset) {
				raiseMboxFileFilled(new NewStorageEventArgs(partFileName));

				nextpartOffset = this.getStream().getPosition() + chunkSize;
				i++;
				partFileName = buildPartFileName(outputPath, partFileNamePrefix, i);

				writer.dispose();
				writer = new MboxrdStorageWriter(FileHelper.create(partFileName), false);
				raiseMboxFileCreated(new NewStorageEventArgs(partFileName));
			}
		}

		raiseMboxFileFilled(new NewStorageEventArgs(partFileName));
		writer.dispose();
	}

	private String buildPartFileName(String outputPath, String newMboxName, int number) {
		String oldMboxName = StringHelper.isNullOrEmpty(fileName) ? StringDecoder.decode(new byte[] {}) : fileName;

		String fileNameWithoutExtension;

		String extension;

		fileNameWithoutExtension = PathUtils.getFileNameWithoutExtension(oldMboxName);
		extension = PathUtils.getExtension(oldMboxName);

		String fileName = StringHelper.isNullOrEmpty(newMboxName) ? fileNameWithoutExtension : newMboxName;

		String partFileName = StringHelper.format(StringDecoder.decode(new byte[] {}),
				new Object[] { fileName, IntFormatter.toInvariantString(number), extension });

		String partFile = PathUtils.combine(outputPath, partFileName);

		return partFile;
	}

	/// <summary>
	/// Returns next immediate mail message in a message file, or null on EOF
	/// </summary>
	/// <returns>mail message</returns>
	public abstract MailMessage readNextMessage();

	/// <summary>
	/// Returns next immediate mail message in a message file, or null on EOF
	/// </summary>
	/// <param name="excludeHeaders">the collection of headers that should be excluded from the message</param>
	/// <returns>mail message</returns>
	public abstract MailMessage readNextMessage(String[] excludeHeaders);

	/// <summary>
	/// Returns next immediate mail message in a message file, or null on EOF
	/// </summary>
	/// <param name="options">Contains options.</param>
	/// <returns>mail message</returns>
	public abstract MailMessage readNextMessage(EmlLoadOptions options);

	/// <summary>
	/// Returns next immediate mail message in a message file, or null on EOF
	/// </summary>
	/// <param name="excludeHeaders">the collection of headers that should be excluded from the message</param>
	/// <param name="options">Contains options.</param>
	/// <returns>mail message</returns>
	public abstract MailMessage readNextMessage(String[] excludeHeaders, EmlLoadOptions options);

	public abstract MboxMessageInfo nextMessage();

	public abstract int getTotalItemsCount();

	/// <summary>
	/// Releases all resources used by this object.
	/// </summary>
	@Override
	public final void dispose() {
		dispose(true);
		ObjectDisposer.suppressFinalize(this);
	}

	@Override
	public void close() {
		this.dispose();
	}

	private void raiseEmlCopying(MimeItemCopyEventArgs args) {
		if (getEmlCopyingEventHandler() != null) {
			getEmlCopyingEventHandler().invoke(this, args);
		}
	}

	private void raiseEmlCopied(MimeItemCopyEventArgs args) {
		if (getEmlCopiedEventHandler() != null) {
			getEmlCopiedEventHandler().invoke(this, args);
		}
	}

	private void raiseMboxFileCreated(NewStorageEventArgs args) {
		if (getMboxFileCreatedEventHandler() != null) {
			getMboxFileCreatedEventHandler().invoke(this, args);
		}
	}

	private void raiseMboxFileFilled(NewStorageEventArgs args) {
		if (getMboxFileFilledEventHandler() != null) {
			getMboxFileFilledEventHandler().invoke(this, args);
		}
	}

	protected static final byte[] FromMarker = {};
	protected static final byte[] EmptyFromMarkerCRLF = {};
	protected static final byte[] EmptyFromMarkerCR = {};
	protected static final byte[] EmptyFromMarkerLF = {};
	protected static final byte[] MboxoMarker = {};

	int currentIndex;
	Object parseState = new ParserState();

	final int getStoredMarkerLength() {
		byte[][] nullMessFrom = new byte[][] { null };
		int nullMessFromStoredLen = ParserState.readStoredMarker((ParserState) this.parseState, nullMessFrom);

		byte[] nullMessFromStored = nullMessFrom[0];

		return nullMessFromStoredLen;
	}

	protected void dispose(boolean disposing) {
		if (!disposed && disposing) {
			if (!leaveOpen) {
				this.baseStream.dispose();
			}
		}

		disposed = true;
	}

	protected static boolean byteArrayStartsFromMarker(byte[] array, byte[] marker) {
		if (array != null && array.length >= marker.length) {
			int skip = 0;
			for (int i = 0; i < marker.length; i++) {
				if (i == 0 && (array[i] & 0xFF) == 0x0D) // skip \r in \r\nFrom
															// lines
				{
					skip++;
					continue;
				}
				if ((array[i] & 0xFF) != (marker[i - skip] & 0xFF)) {
					return false;
				}
			}

			return true;
		}

		return false;
	}

	protected static boolean containsAsctime(byte[] currentLine) {
		if (currentLine == null)
			return false;

		String baseStr = TextEncoding.getDefault().getString(currentLine);

		return StringCipher.matches(baseStr, MboxStorageReader.asctimePrefixA)
				|| StringCipher.matches(baseStr, MboxStorageReader.asctimePrefixB)
				|| StringCipher.matches(baseStr, MboxStorageReader.asctimePrefixC)
				|| StringCipher.matches(baseStr, MboxStorageReader.asctimePrefixD);
	}

	protected static byte[] readLine(Stream stream) {
		ByteArrayOutputStream ms = new ByteArrayOutputStream(100);
		int byteCurrent;
		while ((byteCurrent = stream.readByte()) != -1) {
			ms.write((byte) byteCurrent);
			if (byteCurrent == '\n') {
				break;
			} else if (byteCurrent == '\r') {
				// read potential '\n'
				if ((byteCurrent = stream.readByte()) == '\n') {
					ms.write((byte) byteCurrent);
				} else {
					if (stream.getPosition() != stream.getLength()) {
						stream.setPosition(stream.getPosition() - 1);
					}
				}

				break;
			}
		}

		return ms.size() > 0 ? ms.toByteArray() : null;
	}

	private static boolean startsWithMarkerAt(byte[] marker, Stream stream) {
		long oldPosition = stream.getPosition();
		boolean result = false;

		byte[] currentLine = readLine(stream);
		if (currentLine != null) {
			result = byteArrayStartsFromMarker(currentLine, marker);
		}

		stream.setPosition(oldPosition);

		return result;
	}

	private static class MessageEnumerable implements IGenericEnumerable<MailMessage> {

		private final MboxStorageReader reader;
		private final EmlLoadOptions options;

		public MessageEnumerable(MboxStorageReader creator, EmlLoadOptions options) {
			this.reader = creator;
			this.options = options;
		}

		/**
		 * Returns an iterator of {@link com.aspose.email.MailMessage}
		 * 
		 * @return {@link java.util.Iterator} of
		 *         {@link com.aspose.email.MailMessage}
		 */
		@Override
		public final IGenericEnumerator<MailMessage> iterator() {
			return new MessageEnumerator(this.reader, this.options);
		}

	}

	private static class MessageEnumerator implements IGenericEnumerator {

		private final MboxStorageReader reader;
		private MailMessage currentMessage;
		private final EmlLoadOptions options;

		public MessageEnumerator(MboxStorageReader creator, EmlLoadOptions options) {
			this.reader = creator;
			this.options = options;
		}

		@Override
		public final void dispose() {
			this.reset();
		}

		/**
		 * Reads the next message and returns {@code true} if there was one.
		 *
		 * @return {@code true} if the iteration has more elements
		 */
		@Override
		public final boolean hasNext() {

			MailMessage nextMessage = this.reader.readNextMessage(options);
			if (nextMessage != null) {
				currentMessage = nextMessage;
				return true;
			}
			return false;
		}

		/**
		 * Moves the reader's stream back to its start and clears the current
		 * message.
		 */
		@Override
		public final void reset() {
			if (this.reader != null && this.reader.getStream() != null) {
				this.reader.getStream().setPosition(0);
			}

			this.currentMessage = null;
		}

		public final MailMessage getCurrent() {
			return currentMessage;
		}

		/**
		 * @remark Remove is not implemented and throws
		 *         {@link java.lang.UnsupportedOperationException}
		 */
		@Override
		public void remove() {
			throw new UnsupportedOperationException();
		}

		@Override
		public Object next() {
			return this.getCurrent();
		}
	}

	private static class MessageInfoEnumerable implements IGenericEnumerable<MboxMessageInfo> {
		private final MboxStorageReader reader;

		public MessageInfoEnumerable(MboxStorageReader reader) {
			this.reader = reader;
		}

		/**
		 * Returns an iterator of {@link com.aspose.email.MboxMessageInfo}
		 *
		 * @return {@link java.util.Iterator} of
		 *         {@link com.aspose.email.MboxMessageInfo}
		 */
		@Override
		public final IGenericEnumerator<MboxMessageInfo> iterator() {
			return new MessageInfoEnumerator(this.reader);
		}

	}

	private static class MessageInfoEnumerator implements IGenericEnumerator {
		private final MboxStorageReader reader;
		private MboxMessageInfo currentInfo;

		public MessageInfoEnumerator(MboxStorageReader creator) {
			this.reader = creator;
		}

		@Override
		public final void dispose() {
			this.reset();
		}

		/**
		 * Reads the next message info and returns {@code true} if there was one.
		 *
		 * @return {@code true} if the iteration has more elements
		 */
		@Override
		public final boolean hasNext() {
			MboxMessageInfo nextMessageInfo = this.reader.nextMessage();

			if (nextMessageInfo != null) {
				this.currentInfo = nextMessageInfo;
				return true;
			}
			return false;
		}

		/**
		 * Moves the reader's stream back to its start and clears the current
		 * message info.
		 */
		@Override
		public final void reset() {
			if (this.reader != null && this.reader.getStream() != null) {
				this.reader.getStream().setPosition(0);
			}

			this.currentInfo = null;
		}

		public final MboxMessageInfo getCurrent() {
			return currentInfo;
		}

		/**
		 * @remark Remove is not implemented and throws
		 *         {@link java.lang.UnsupportedOperationException}
		 */
		@Override
		public void remove() {
			throw new UnsupportedOperationException();
		}

		@Override
		public Object next() {
			return this.getCurrent();
		}

	}

}
