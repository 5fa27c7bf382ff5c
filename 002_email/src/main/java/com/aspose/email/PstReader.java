/*
 * Reads messages from a stream of fixed-layout records through a LittleEndianReader. Construction
 * builds a MessageIndex, which calls back into readPropertyStore, readPages, readAttachmentMap and
 * readPageEntries in that order, all moving the one shared stream position. getMessages hands out
 * an iterator that loads pages with loadPage, checks records with hasMessageAt and decodes them
 * with readMessage. readMessage skips unusable records and adjusts offsets through fixOffset.
 * Stored offsets count 256-byte units and are kept to 32 bits.
 */
package com.aspose.email;

import com.aspose.email.internal.diagnostics.DiagnosticLogger;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.internal.io.LittleEndianReader;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;

class PstReader implements IDisposable {
	private LittleEndianReader reader;

	private MessageIndex index;
	/**
	 * Extents of the last attachment-map table read; MessageIndex walks them to collect page
	 * entries.
	 */
	List<Extent> items;

	/**
	 * Counts the messages returned across every iterator of this reader; the iterator's reset does
	 * not clear it.
	 */
	private int messageCount;

	private int readMode;
	private Object options = new ParserState();

	PstReader(Stream stream, ParserState mode) {
		if (stream == null) {
			throw new ArgumentNullException(
					StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}));
		}

		byte[][] moved = new byte[][] { null };
		readMode = ParserState.readStoredMarker(mode, moved);
		byte[] keyBytes = moved[0];
		options = mode;
		initialize(stream);
	}

	final MessageIndex getIndex() {
		return index;
	}

	final HeaderMaps readPropertyStore() {
		byte[] slice = reader.readBytes(6);

		PacketHeader table = new PacketHeader(slice, 0);

		byte[] raw;
		// A size from 0 to 99999 reads that many bytes; any other size reads a count equal to the
		// whole stream length instead.
		if (table.getSize() >= 0 && table.getSize() < 100000) {
			raw = reader.readBytes(table.getSize());
		} else {
			long length = reader.getStream().getLength();
			raw = reader.readBytes((int) length);
		}

		return new HeaderMaps(raw);
	}

	final List<List<Long>> readPages(IGenericEnumerable<Long> offsets) {
		List<List<Long>> result = new List<List<Long>>(2);
		result.addItem(new List<Long>());
		result.addItem(new List<Long>());

		for (Long rawOffset : offsets) {
			// The stored value is shifted left 8 bits and truncated to 32 bits, so a stored 3
			// seeks to byte 768.
			long realOffset = (rawOffset & 0xffffffffL) << 8 & 0xffffffffL;

			try {
				reader.getStream().seek(realOffset, 0);
				new PageListReader(reader).read(reader, result.get_Item(0),
						result.get_Item(1));
			} catch (RuntimeException e) {
				DiagnosticLogger.writeLine(e.getMessage());
			}
		}

		return result;
	}

	final Dictionary<Integer, ImapNamedValue> readAttachmentMap(
			IGenericEnumerable<Long> offsets) {
		Dictionary<Integer, ImapNamedValue> namedValues = new Dictionary<Integer, ImapNamedValue>();

		for (Long tableOffset : offsets) {
			long offset = (tableOffset & 0xffffffffL) << 8 & 0xffffffffL;

			try {
				reader.getStream().seek(offset, 0);

				AttachmentMapReader requestMap = new AttachmentMapReader(reader);
				requestMap.read(reader, namedValues);
				// Each table read replaces items, so only the extents of the last successfully
				// read table remain.
				items = requestMap.extents;
			} catch (RuntimeException e) {
				DiagnosticLogger.writeLine(e.getMessage());
			}
		}
		return namedValues;
	}

	final void readPageEntries(long offset, List<DataBlock> collector) {
		// Odd offsets are rounded down to even before scaling, so 5 becomes 4 and seeks to byte
		// 1024.
		long alignedOffset = ((offset & 0xffffffffL) % 2L & 0xffffffffL) == 0L ? offset
				: (offset & 0xffffffffL) - 1L & 0xffffffffL;

		reader.getStream().seek((alignedOffset & 0xffffffffL) << 8 & 0xffffffffL, 0);

		SectionTable table = new SectionTable(reader);
		for (DataBlock block : table.entries) {
			collector.addItem(block);
		}
	}

	final IGenericEnumerable<MailMessage> getMessages() {
		int messagesRead = messageCount;
		return new MessageIterable(this);
	}

	private void initialize(Stream stream) {
		reader = new LittleEndianReader(stream);
		index = new MessageIndex(this);
		messageCount = 0;
	}

	private boolean loadPage(int nextIndex) {

		// We have just read the last page
		if (nextIndex == index.getPageIds().size()) {
			return false;
		}

		// A failed page read is only logged and still returns true. The current page keeps its old
		// index, so hasMessageAt fails and the iterator moves on to the next page.
		try {
			if (index.getCurrentPage() == null
					|| index.getCurrentPage().getPageIndex() != nextIndex) {
				long streamOffset = index.getPageIds().get_Item(nextIndex);

				long adjustedOffset = ((streamOffset & 0xffffffffL) % 2L & 0xffffffffL) == 0L ? streamOffset
						: (streamOffset & 0xffffffffL) - 1L & 0xffffffffL;
				reader.getStream()
						.seek((adjustedOffset & 0xffffffffL) << 8 & 0xffffffffL, 0);
				index.setCurrentPage(new MessagePage(reader, nextIndex));
			}
		} catch (RuntimeException e) {
			DiagnosticLogger.write(Integer.valueOf(nextIndex));
		}

		return true;
	}

	/**
	 * When bit 31 of the converted pageCount is clear, only two specific miniStreamOffset values
	 * are swapped for fixed replacements. Otherwise the low 24 bits give a 1-based secondary page,
	 * falling back to the low 16 bits if out of range, and bits 24 to 30 give a 4-byte slot
	 * counted back from totalSize minus headerSize. For example, 0x82000003 selects page 3, slot
	 * 2, and the 16-bit value read there is added to the page's file offset.
	 */
	private void fixOffset(BinaryRecordHeader entry) {
		if ((TypeConverter.convert(Long.valueOf(entry.pageCount), 10) & 0x80000000L) == 0L) {
			if (entry.miniStreamOffset == 24251136L) {
				entry.miniStreamOffset = 41028352L;
			}
			if (entry.miniStreamOffset == 24974592L) {
				entry.miniStreamOffset = 41751808L;
			}
		} else {
			long num2 = entry.pageCount & 0xffffffL & 0xffffffffL;
			long num = 0x7fL & ((entry.pageCount & 0xffffffffL) >> 24 & 0xffffffffL) & 0xffffffffL;
			if ((num2 & 0xffffffffL) > index.getSecondaryPageIds().size()) {
				num2 = entry.pageCount & 0xffffL & 0xffffffffL;
			}
			if (num2 == 0L || (num2 & 0xffffffffL) > index.getSecondaryPageIds().size()) {
				throw new IndexOutOfBoundsException();
			}

			long offset = index.getSecondaryPageIds().get_Item((int) num2 - 1);

			long fileOffset = ((((offset & 0xffffffffL) % 2L & 0xffffffffL) == 0L ? offset
					: (offset & 0xffffffffL) - 1L & 0xffffffffL) & 0xffffffffL) << 8 & 0xffffffffL;

			reader.getStream().seek(fileOffset, 0);

			PageHeader page = new PageHeader(reader.readBytes(66));

			reader.getStream().seek((((page.totalSize & 0xffffffffL) - 66L & 0xffffffffL)
					- (page.headerSize & 0xffffffffL) & 0xffffffffL)
					- ((num & 0xffffffffL) * 4L & 0xffffffffL) & 0xffffffffL, 1);

			entry.miniStreamOffset = fileOffset + (reader.readInt16() & 0xFFFF);
		}
	}

	private boolean hasMessageAt(int messageOffset, int pageOffset) {
		if (index.getCurrentPage() != null) {
			return (index.getCurrentPage().getPageIndex() == pageOffset && messageOffset < index
					.getCurrentPage().records.size());
		}
		return false;
	}

	/**
	 * Returns null, so the iterator moves on, when the record cannot be fetched, has size 0, has
	 * flag 0x200 set, has a fileFormat other than 1, or its offset cannot be fixed.
	 */
	private MailMessage readMessage(int offset) {
		if (index.getCurrentPage() != null) {
			BinaryRecordHeader header = null;
			try {
				header = this.index.getCurrentPage().getRecord(offset);
			} catch (RuntimeException e) {
				return null;
			}

			if (header == null || (header.fileSize & 0xFFFF) == 0) {
				return null;
			}

			if ((header.flagsA & 0xFFFF & 0x200) == 0x200) {
				return null;
			}

			if (header.fileFormat != 1) {
				return null;
			}

			try {
				fixOffset(header);
			} catch (RuntimeException e) {
				return null;
			}

			return index.getCurrentPage().readMessage(header, offset, index, reader,
					(ParserState) options);
		}

		return null;
	}

	@Override
	public final void dispose() {
		close(true);
	}

	/**
	 * The reader is dropped even when dispose is false, so this object cannot read again
	 * afterwards.
	 */
	protected final void close(boolean dispose) {
		if (dispose) {
			if (reader != null) {
				reader.close();
			}
		}

		reader = null;
	}

	private static class MessageIterable implements
			IGenericEnumerable<MailMessage> {
		private final PstReader owner;

		public MessageIterable(PstReader owner) {
			this.owner = owner;
		}

		@Override
		public final IGenericEnumerator<MailMessage> iterator() {
			return new MessageIterator(owner);
		}
	}

	private static class MessageIterator implements IGenericEnumerator {
		private final PstReader owner;
		private int index;
		private int readCount;
		private MailMessage current;

		public MessageIterator(PstReader owner) {
			this.owner = owner;
			this.index = 0;
			this.readCount = 0;
		}

		@Override
		public final void dispose() {
			reset();
		}

		/**
		 * Loops past null results. While the current page has a record at readCount, that record
		 * is read; otherwise the next page index is loaded and readCount goes back to 0. False
		 * comes only when loadPage runs past the last page or the message cap applies.
		 */
		@Override
		public final boolean hasNext() {
			MailMessage result = null;

			while (result == null) {
				if (owner.hasMessageAt(this.readCount, this.index)) {
					result = owner.readMessage(this.readCount);
					this.readCount++;
				} else {
					this.index++;
					this.readCount = 0;

					if (!owner.loadPage(this.index)) {
						return false;
					}
				}
			}

			this.current = result;
			owner.messageCount++;

			// Once more than 50 messages have been counted, false is returned when readMode is 1,
			// or when readMode is 0 and the license status is 0. The counter is raised first, so
			// the 51st message is not returned.
			if ((owner.messageCount > 50)
					&& ((owner.readMode == 1) || ((owner.readMode == 0) && (LicenseValidator
							.getLicenseStatus() == 0)))) {
				return false;
			}

			return true;
		}

		@Override
		public final void reset() {
			this.index = 0;
			this.readCount = 0;
		}

		public final MailMessage getCurrent() {
			return current;
		}

		@Override
		public void remove() {
			throw new UnsupportedOperationException();
		}

		@Override
		public Object next() {
			return getCurrent();
		}
	}
}
