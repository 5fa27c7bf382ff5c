/*
 * Reads a gzip-compressed tar archive of mail items and either hands message entries out one at a
 * time or exports messages, attachments and appointments to a directory. The outer reader passes
 * all parsing to a private enumerator. That enumerator walks 512-byte tar headers through a
 * decompressing, position-aware stream layered over a seekable base stream. readNextMessage
 * advances that shared stream step by step. exportTo and getTotalItemsCount each rewind to the
 * archive start before and after their full pass, so calling either in the middle of iteration
 * makes the next readNextMessage start again from the first entry. Disposing the reader closes
 * both the decompressing stream and the base stream it was given.
 */
package com.aspose.email;
import com.aspose.email.internal.text.TextEncoding;

import com.aspose.email.internal.helpers.Base64Encoder;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.n.DirectoryHelper;
import com.aspose.email.internal.io.PathUtils;
import com.aspose.email.internal.files.FileHelper;
import com.aspose.email.internal.streams.GZipStream;
import com.aspose.email.internal.streams.StreamException;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.Closeable;

/**
 * Tar GZip reader for reading zip files.
 */
public class TgzReader implements IDisposable, Closeable
{
	/**
	 * Holds the only decompression state; sequential reading, counting and export all move its
	 * shared position.
	 */
	private final TgzEntryEnumerator enumerator;
    /**
     * Directory part of the current message entry's path inside the archive; null once reading has
     * ended.
     */
    private String currentDirectory;
    /**
     * Message loaded from the latest message entry; reset to null when readNextMessage returns
     * false, and disposed with the reader.
     */
    private MailMessage currentMessage;
    private TaggedValue taggedValue;

    /**
     * Tar GZip reader for reading zip files.
     * 
     * @param tgzFilePath Path to TGZ file.
     */
    public TgzReader(String tgzFilePath)
    {
		// An empty path is rejected the same way as null, before any file is opened.
		if (StringHelper.isNullOrEmpty(tgzFilePath))
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}));
		}
		// The opened file stream passes to the enumerator, which closes it when the reader is
		// disposed.
		com.aspose.email.system.io.FileStream fileStream = FileHelper.openRead(tgzFilePath);
				enumerator = new TgzEntryEnumerator(fileStream);
    }

    /**
     * Initializes a new instance of the {@link TgzReader} class.
     * 
     * @param tgzStream Stream of tgz file.
     */
    public TgzReader(Stream tgzStream)
    {
		// The enumerator's constructor further requires the stream to be seekable, because
		// rewinding reopens decompression from offset 0.
		if (tgzStream == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}));
		}
		enumerator = new TgzEntryEnumerator(tgzStream);
    }

    /**
     * Gets current directory being processed in the TGZ container.
     */
    public final String getCurrentDirectory()
    {
		return currentDirectory;
    }

    /**
     * Gets current MailMessage being processed, you have to call {@link #readNextMessage()} before to start reading a return this MailMessage.
     */
    public final MailMessage getCurrentMessage()
    {
		return currentMessage;
    }

    /**
     * Export all the MailMessages from TGZ file to the specified directory.
     * 
     * @param exportDir Directory to export all MailMessages.
     */
    public final void exportTo(String exportDir)
    {
		if (com.aspose.email.internal.helpers.StringHelper.isNullOrEmpty(exportDir))
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}));
		}
		// Export rewinds the archive first and again when it finishes, so a message sequence in
		// progress starts over after this call.
		enumerator.exportMessages(exportDir, taggedValue);
    }

    /**
     * Count the total res in the zip.
     * 
     * @return The number of the res in the TGZ.
     */
    public final int getTotalItemsCount()
    {
        // Counting makes a full pass and then rewinds, so the next readNextMessage begins again at
        // the first entry.
        return enumerator.countItems();
    }

    /**
     * Reads next message in the TGZ zip file.
     * 
     * @return False if end of zip is reached otherwise true.
     */
    public final boolean readNextMessage()
    {
        // hasNext has already consumed the entry and incremented the enumerator's message count
        // before the check below looks at it.
        boolean hasNext = enumerator.hasNext();

        // When the count has just reached 51, the tagged value's payload state and the license
        // status decide whether this 51st message is withheld by reporting the end of the archive.
        if (enumerator.messageCount == 51)
        {
            byte[][] tempOutputBytes = new byte[][] { null };
            int evalState = TaggedValue.extractPayload(taggedValue, tempOutputBytes);
            byte[] responseBytes = tempOutputBytes[0];

            if (evalState == 1 || (evalState == 0 && LicenseValidator.getLicenseStatus() == 0))
            {
                hasNext = false;
            }
        }

        // Both current fields are updated together, so the message and its directory always
        // describe the same entry.
        if (hasNext)
        {
		    currentMessage = enumerator.getMessage();
			currentMessage.setSource(taggedValue);
		    currentDirectory = enumerator.getEntryName();
        }
        else
        {
            currentMessage = null;
            currentDirectory = null;
        }

		return hasNext;
    }

    /**
     * Dispose all the resources
     */
	@Override
	public final void dispose()
	{
		// The enumerator's dispose closes the decompressing stream and the base stream, including
		// a stream the caller passed in.
		if (enumerator != null)
			enumerator.dispose();
		if (currentMessage != null)
			currentMessage.dispose();
	}

	/**
	 * Parses tar entries by reading each header as a 100-byte name, then 24 bytes of mode, uid and
	 * gid, a 12-byte octal size and 376 remaining bytes (100+24+12+376 = 512). Entry data is then
	 * padded to the next 512-byte boundary.
	 */
	private static class TgzEntryEnumerator implements IGenericEnumerator
    {
		private static final String MESSAGE_SUFFIX = StringDecoder.decode(new byte[] {});
		private static final String ATTACHMENT_PREFIX = StringDecoder.decode(new byte[] {});
		private static final String ALTERNATE_ATTACHMENT_PREFIX = StringDecoder.decode(new byte[] {});

		/**
		 * Seekable source stream; reset seeks it back to 0 and builds a fresh decompressor on top
		 * of it.
		 */
		private Stream baseStream;
		/**
		 * Decompressed tar bytes; its position counts from the archive start, which alignToBlock
		 * and the lookahead rewinds rely on.
		 */
		private RewindableStream tarStream;
		/**
		 * Sized for the 100-byte tar name field and also reused for the 12-byte size field.
		 */
		private final byte[] headerBuffer = new byte[100];
		/**
		 * Scratch buffer for discarded bytes; it is larger than the 376-byte header tail and the
		 * at-most-511-byte padding.
		 */
		private byte[] skipBuffer = new byte[4000];
		private String entryDirectory;
		private MailMessage message;
		/**
		 * Items handled since the last reset; incremented per message by hasNext and per exported
		 * item by exportMessages.
		 */
		private int messageCount;

        public TgzEntryEnumerator(Stream reader)
        {
            // Non-seekable input is refused up front, since reset must seek the base stream back
            // to its start.
            if (reader.canSeek())
            {
            	baseStream = reader;
            	tarStream = new RewindableStream(new GZipStream(baseStream, 1), 4096);
            }
            else
            {
				throw new ArgumentException(StringDecoder.decode(new byte[] {}),
						StringDecoder.decode(new byte[] {}));
            }
        }

        public final MailMessage getMessage()
        {
            return message;
        }

        public final String getEntryName()
        {
            return entryDirectory;
        }


        @Override
        public final boolean hasNext()
        {
            // Skips non-message entries until it reaches a message entry or the end marker. It
            // returns true with message set, or false at the end.
            boolean dataLeft = true;

			String name = null;
            long size;

            while (dataLeft)
            {
                // read header
                tarStream.read(headerBuffer, 0, headerBuffer.length);
                // entry name
                name = StringHelper.trimEnd(com.aspose.email.internal.text.TextEncoding.ascii().getString(headerBuffer), new char[] { '\0' });

                // an empty name marks the end of the archive
				if (StringHelper.isNullOrEmpty(StringHelper.trim(name)))
				{
					dataLeft = false;
					break;
				}

                // skip mode, uid and gid fields
                tarStream.read(skipBuffer, 0, 24);

				// read size field, octal
                tarStream.read(headerBuffer, 0, 12);
                // Size is octal text; for example a field of "00000001750" trims to "00000001750"
                // and parses as 1*512+7*64+5*8 = 1000 bytes.
                size = Base64Encoder.toInt64(StringHelper.trim(StringHelper.trimEnd(com.aspose.email.internal.text.TextEncoding.ascii().getStringRange(headerBuffer, 0, 12), new char[] { '\0' })), 8);

                // skip the rest of the header
                tarStream.read(skipBuffer, 0, 376);

			    entryDirectory = PathUtils.getDirectoryName(name);
				// Data is read fully even for skipped entries, so the stream stays in step with
				// the next header.
				byte[] data = new byte[(int)size];

                // create MailMessage for message entries
                if (StringHelper.endsWith(name, MESSAGE_SUFFIX))
				{
                	Stream ms = new MemoryStream();
					try
					{
	                    tarStream.read(data, 0, data.length);

	                    ms.write(data, 0, data.length);

						// The message is parsed from an in-memory copy of the entry data.
						message = MailMessage.loadInternal(ms);
	                    // skip padding to the next 512-byte block
						alignToBlock();

						// Only message entries advance this count during sequential reading.
						messageCount++;
					}
					finally
					{
						if (ms != null)
	                    	ms.dispose();
					}
                    // Stops at the first message entry so each call advances by exactly one
                    // message.
                    break;
                }
                else
                {
                    tarStream.read(data, 0, data.length);

                    // skip padding to the next 512-byte block
					alignToBlock();
                }
            }

            return dataLeft;
        }

		public final void exportMessages(String dirPath, TaggedValue validationInfo)
		{
            // Starts from the archive beginning regardless of any earlier sequential reading.
            reset();

			String name, path = null;
			long size;
			boolean dataLeft = true;

            while (dataLeft)
            {
                tarStream.read(headerBuffer, 0, headerBuffer.length);

                name = StringHelper.trimEnd(com.aspose.email.internal.text.TextEncoding.utf8().getString(headerBuffer), new char[] { '\0' });

                if (StringHelper.isNullOrEmpty(StringHelper.trim(name)))
				{
					break;
				}

                String[] tmp = {path};
                // readEntryHeader consumes the rest of the header, builds the output path under
                // dirPath and returns the octal size. It runs for every entry, including those
                // that are only skipped, so directories are created and out-of-tree paths throw
                // for those too.
                size = readEntryHeader(headerBuffer, name, dirPath, tmp);
                path = tmp[0];

				if (StringHelper.endsWith(name, MESSAGE_SUFFIX))
				{
					// Message entries are copied byte for byte to their output path without being
					// parsed.
					writeEntryData(path, size);
                    messageCount++;
                }
				else if (StringHelper.startsWith(name, ATTACHMENT_PREFIX) || StringHelper.startsWith(name, ALTERNATE_ATTACHMENT_PREFIX))
				{
					String[] attachmentPath = {path};
                    long[] tmp3 = {size};
					// The helper may consume a companion entry too, so path and size come back
					// through single-element arrays.
					saveAttachment(dirPath, name, attachmentPath, tmp3);
					path = attachmentPath[0];
					size = tmp3[0];
					messageCount++;
				}
				else if (StringHelper.contains(name, StringDecoder.decode(new byte[] {})))
				{
					String[] appointmentPath = {path};
                    long[] tmp4 = {size};
					saveAppointment(dirPath, name, appointmentPath, tmp4);
					path = appointmentPath[0];
					size = tmp4[0];
					messageCount++;
				}
				else
				{
					// Entries of other kinds are read and discarded to keep the stream aligned on
					// headers.
					byte[] skipData = new byte[(int)size];
                    tarStream.read(skipData, 0, skipData.length);
				}

				// Padding after the last data read; if a helper already ended on a 512 boundary,
				// this reads nothing.
				alignToBlock();

                // check the license once the item limit is reached
                if (messageCount == 50)
                {
                    byte[][] tempOutputBytes = new byte[][] { null };
                    int evalState = TaggedValue.extractPayload(validationInfo, tempOutputBytes);
                    byte[] responseBytes = tempOutputBytes[0];

                    if (evalState == 1 || (evalState == 0 && LicenseValidator.getLicenseStatus() == 0))
                    {
                        break;
                    }
                }
            }

			// Leaves the stream rewound, so later sequential reads start from the first entry.
			reset();
		}

        /**
         * Counts message, attachment and appointment items in the same way exportMessages
         * classifies them. A suffixed entry followed by its companion entry counts once.
         */
        public final int countItems()
        {
            int msgCount = 0;
            boolean dataLeft = true;
            String name = null;
			long size;

            reset();

            while (dataLeft)
            {
                // read header
                tarStream.read(headerBuffer, 0, headerBuffer.length);
                // entry name
                name = StringHelper.trimEnd(com.aspose.email.internal.text.TextEncoding.utf8().getString(headerBuffer), new char[] { '\0' });

                // an empty name marks the end of the archive
				if (StringHelper.isNullOrEmpty(StringHelper.trim(name)))
				{
					dataLeft = false;
					break;
				}

                // skip mode, uid and gid fields
                tarStream.read(skipBuffer, 0, 24);

				// read size field, octal
                tarStream.read(headerBuffer, 0, 12);
                String willSequence = com.aspose.email.internal.text.TextEncoding.ascii().getStringRange(headerBuffer, 0, 12);
                willSequence = StringHelper.trimEnd(willSequence, new char[] { '\0' });
                willSequence = StringHelper.trim(willSequence);
			
                // skip the rest of the header
                tarStream.read(skipBuffer, 0, 376);

                size = Base64Encoder.toInt64(willSequence, 8);
                byte[] data = new byte[(int)size];

				if (StringHelper.endsWith(name, MESSAGE_SUFFIX))
				{
					tarStream.read(data, 0, (int) size);
					msgCount++;
                }
				else if (StringHelper.startsWith(name, ATTACHMENT_PREFIX) || StringHelper.startsWith(name, ALTERNATE_ATTACHMENT_PREFIX) || StringHelper.contains(name, StringDecoder.decode(new byte[] {})))
				{
					tarStream.read(data, 0, (int) size);
					// Entries with this suffix may be followed by a companion entry whose name is
					// a prefix of theirs. The header is peeked and consumed only in that case.
					if (StringHelper.endsWith(name, StringDecoder.decode(new byte[] {})))
                    {
                        alignToBlock();

						// Saved offset of the next header, used to rewind if the peeked entry is
						// not a companion.
						long startIndexAttach = tarStream.getPosition();

                        // read header
                        tarStream.read(headerBuffer, 0, headerBuffer.length);
                        // entry name
                        String nextName = StringHelper.trimEnd(com.aspose.email.internal.text.TextEncoding.utf8().getString(headerBuffer), new char[] { '\0' });

						if (StringHelper.isNullOrEmpty(nextName) || !StringHelper.startsWith(name, nextName))
						{
							// Rewinding here makes the main loop read that header again as an
							// ordinary entry.
							tarStream.setPosition(startIndexAttach);
                        }
                        else
                        {
                        	// skip mode, uid and gid fields
                        	tarStream.read(skipBuffer, 0, 24);

                        	// read size field, octal
                        	tarStream.read(headerBuffer, 0, 12);

                        	// skip the rest of the header
							tarStream.read(skipBuffer, 0, 376);

                        	willSequence = com.aspose.email.internal.text.TextEncoding.ascii().getStringRange(headerBuffer, 0, 12);
                        	willSequence = StringHelper.trimEnd(willSequence, new char[] { '\0' });
                        	willSequence = StringHelper.trim(willSequence);

                        	long entrySize = Base64Encoder.toInt64(willSequence, 8);
                            data = new byte[(int) entrySize];

                        	tarStream.read(data, 0, (int) entrySize);
                        }
                    }

                    msgCount++;
                }
                else
                {
                    tarStream.read(data, 0, (int) size);
                }

                alignToBlock();
            }

            reset();

            return msgCount;
        }

		/**
		 * Reads the appointment entry's data. For suffixed entries it either saves that data
		 * directly as an appointment or rebuilds the appointment from a companion message entry.
		 */
		private void saveAppointment(String dirPath, String currentEntry, String[] exportPath, long[] entrySize)
		{
			byte[] data = null;
            byte[] attachmentData = null;
            data = new byte[(int)entrySize[0]];
            tarStream.read(data, 0, data.length);

            long startIndexAttach;
			// exPath is derived before readEntryHeader can overwrite exportPath[0], so the
			// appointment is saved at the first entry's derived path.
			String exPath = StringHelper.replace(exportPath[0], StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}));
            if (StringHelper.endsWith(currentEntry, StringDecoder.decode(new byte[] {})))
			{
                alignToBlock();
                com.aspose.email.system.io.MemoryStream ms;
                ms = null;

                startIndexAttach = tarStream.getPosition();
                // read header
                tarStream.read(headerBuffer, 0, headerBuffer.length);
                // entry name
                String name = StringHelper.trimEnd(com.aspose.email.internal.text.TextEncoding.utf8().getString(headerBuffer), new char[] { '\0' });

                if (StringHelper.isNullOrEmpty(name) || !StringHelper.startsWith(currentEntry, name))
                {
                    // With no companion, the appointment is parsed from this entry's own data.
                    tarStream.setPosition(startIndexAttach);
					new VEventParser(data).toAppointment().save(exPath);
				}
				else
				{
					entrySize[0] = this.readEntryHeader(headerBuffer, currentEntry, dirPath, exportPath);

                    attachmentData = new byte[(int)entrySize[0]];

                    tarStream.read(attachmentData, 0, attachmentData.length);
                    ms = new MemoryStream(attachmentData);

					MailMessage mailMsg = MailMessage.loadInternal(ms);
					// The first attachment must have the expected media type; otherwise the
					// companion is consumed but nothing is saved.
					if (mailMsg.getAttachments().size() > 0 && mailMsg.getAttachments().get_Item(0).getContentType() != null
							&& StringDecoder.decode(new byte[] {}).equals(mailMsg.getAttachments().get_Item(0).getContentType().getMediaType()))
					{
                    	MailMessage invite = MailMessage.loadInternal(mailMsg.getAttachments().get_Item(0).getContentStreamInternal());

					    AlternateView displayMessage = invite.getAlternateViews().find(StringDecoder.decode(new byte[] {}));
					    if (displayMessage != null)
					    {
					        Appointment appointment = Appointment.loadInternal(displayMessage.getContentStreamInternal());
					        // Every attachment of the inner message is copied onto the appointment
					        // before saving.
					        for (Attachment attachment : invite.getAttachments())
					        {
					            appointment.getAttachments().addItem(attachment);
					        }
					        appointment.save(exPath);
					    }
					}
				}}
        }

		/**
		 * Reads the entry's data. For suffixed entries it writes a properties file built from that
		 * data, optionally joined with the first attachment of a following companion message.
		 */
		private void saveAttachment(String dirPath, String currentEntry, String[] exportPath, long[] entrySize)
		{
			byte[] attachmentData = null;
			attachmentData = new byte[(int)entrySize[0]];
      		tarStream.read(attachmentData, 0, attachmentData.length);
			if (StringHelper.endsWith(currentEntry, StringDecoder.decode(new byte[] {})))
			{
				alignToBlock();
				// Computed before the companion header replaces exportPath[0], so output goes to
				// the first entry's derived path.
				String exPath = StringHelper.replace(exportPath[0], StringDecoder.decode(new byte[] {}), 
					StringDecoder.decode(new byte[] {}));
				byte[] bodyBytes = null;
				String mediaType = StringHelper.EMPTY;

				long startIndexAttach = tarStream.getPosition();

				// read header
				tarStream.read(headerBuffer, 0, headerBuffer.length);
				// entry name
				String name = StringHelper.trimEnd(com.aspose.email.internal.text.TextEncoding.utf8().getString(headerBuffer), new char[] { '\0' });
				if (StringHelper.isNullOrEmpty(name) || !StringHelper.startsWith(currentEntry, name))
				{
					// Without a companion, bodyBytes stays null and mediaType stays empty when the
					// properties are built.
					tarStream.setPosition(startIndexAttach);
				}
				else
				{
					entrySize[0] = this.readEntryHeader(headerBuffer, currentEntry, dirPath, exportPath);
					byte[] data = new byte[(int)entrySize[0]];
					tarStream.read(data, 0, data.length);

					MailMessage message = MailMessage.loadInternal(new MemoryStream(data));

					MemoryStream msIn = new MemoryStream();
					// Only the companion message's first attachment supplies body bytes and media
					// type.
					message.getAttachments().get_Item(0).saveContentTo(msIn);

					bodyBytes = msIn.toArray();
					mediaType = message.getAttachments().get_Item(0).getContentType() != null ? message.getAttachments().get_Item(0).getContentType().getMediaType() : StringHelper.EMPTY;
				}

				PropertiesFileWriter.write(exPath, new PropertiesBuilder(attachmentData, bodyBytes, mediaType).buildProperties(), 1);
			}
		}

		private void writeEntryData(String path, long entrySize)
		{
			com.aspose.email.system.io.FileStream fsOut;
			// The file is disposed in the finally block even if reading or writing fails.
			fsOut = FileHelper.open(path, 4, 2);
			try
			{
	            byte[] data = new byte[(int)entrySize];
	            tarStream.read(data, 0, data.length);
	            fsOut.write(data, 0, data.length);
			}
			finally
			{
				if (fsOut != null)
					fsOut.dispose();
			}
		}

		
		/**
		 * Consumes the 24 mode/uid/gid bytes, the 12-byte size and the 376-byte header tail. It
		 * sets path[0] to the sanitised name joined to dirPath, and creates the parent directory
		 * when it is missing.
		 */
		private long readEntryHeader(byte[] data, String name, String dirPath, String[] path)
		{
            // skip mode, uid and gid fields
            tarStream.read(skipBuffer, 0, 24);

			// read size field, octal
            tarStream.read(data, 0, 12);

            String willSequence;
            
			// skip the rest of the header
            tarStream.read(skipBuffer, 0, 376);

			willSequence = com.aspose.email.internal.text.TextEncoding.ascii().getStringRange(data, 0, 12);
            willSequence = StringHelper.trimEnd(willSequence, new char[] { '\0' });
            willSequence = StringHelper.trim(willSequence);

			path[0] = PathUtils.combine(dirPath, sanitizeName(name));
			// A joined path that does not resolve inside dirPath raises InvalidOperationException
			// before anything is created or written.
			if (!isInsideDirectory(dirPath, path[0]))
			{
				throw new InvalidOperationException();
			}
			String direct = PathUtils.getDirectoryName(path[0]);
			if (!DirectoryHelper.exists(direct))
			{
				// A path with no parent directory also raises, instead of passing null to
				// directory creation.
				if (direct == null)
				{
					throw new InvalidOperationException();
				}
				DirectoryHelper.createDirectory(direct);
			}
            return Base64Encoder.toInt64(willSequence, 8);
		}

		/**
		 * Canonicalises both paths and walks up from path. It returns true if dirPath is path
		 * itself or one of its ancestors, and false if canonicalisation throws.
		 */
		private static boolean isInsideDirectory(String dirPath, String path)
		{
			try
			{
				java.io.File base = new java.io.File(dirPath).getCanonicalFile();
				for (java.io.File f = new java.io.File(path).getCanonicalFile(); f != null; f = f.getParentFile())
				{
					if (f.equals(base))
					{
						return true;
					}
				}
				return false;
			}
			catch (java.io.IOException e)
			{
				return false;
			}
		}

		/**
		 * Invalid file-name characters become '_'. Invalid path characters become '_' as well,
		 * except '/', which this second pass leaves unchanged.
		 */
		private static String sanitizeName(String name)
        {
            TextBuffer buffer = new TextBuffer(name);

            char[] chars = PathUtils.getInvalidFileNameChars();

            for (char c : chars)
            {
                buffer.replace(c, '_');
            }

			chars = PathUtils.getInvalidPathChars();
			for (char c : chars)
			{
				if (c != '/')
				{
					buffer.replace(c, '_');
				}
			}

            return buffer.toString();
        }

		private void alignToBlock()
		{
	        // For example, at position 1636 the remainder is 100, so 412 bytes are skipped to
	        // reach 2048. At 1024 the value 512 becomes 0, so nothing is read.
	        long alignment = 512 - tarStream.getPosition() % 512;
	        alignment = alignment == 512 ? 0 : alignment;
	        tarStream.read(skipBuffer, 0, (int)alignment);
		}

        @Override
        public final void reset()
        {
			messageCount = 0;
			// A stream still at offset 0 keeps its current decompressor; otherwise decompression
			// restarts from the beginning, because the gzip stream cannot be rewound.
			if (baseStream.getPosition() > 0)
			{
				baseStream.seek(0L, 0);
				tarStream = new RewindableStream(new GZipStream(baseStream, 1), 4096);
			}
        }

        @Override
        public final void dispose()
        {
            if (tarStream != null)
            {
                try
                {
                    // Close failures of the decompressing stream are swallowed, so the base stream
                    // is still closed.
                    tarStream.close();
                }
                catch (StreamException ignored)
                {
                }
                tarStream = null;
            }

            if (baseStream != null)
            {
                baseStream.close();
                baseStream = null;
            }
        }

		@Override
		public void remove()
		{
			throw new NotImplementedException();
		}

		@Override
		public Object next()
		{
			// Returns the message already loaded by hasNext without advancing.
			return getMessage();
		}
    }

    @Override
    public void close()
    {
        this.dispose();
	}

}
