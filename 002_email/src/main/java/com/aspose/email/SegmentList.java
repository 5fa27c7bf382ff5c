/*
 * Keeps an ordered list of byte segments without copying their bytes. Segment 0 sits in first; a
 * Chunk table, built on the second append, uses slot 0 as a header whose offset is the segment
 * count and whose length is the total bytes. Segments 1 to 4095 fill direct slots, and later ones
 * go into 4096-entry arrays held by slots from 4096 up. Every append path updates the header,
 * which size, getSegment and snapshot read.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.MathHelper;
import com.aspose.email.system.Array;

class SegmentList {
	private static final SegmentList EMPTY = new SegmentList();

	/** The first segment of the list. */
	private ByteSegment first = new ByteSegment();

	/**
	 * Null until the second segment is appended; slot 0 is the count and total header, never a
	 * segment.
	 */
	private Chunk[] chunks;

	/**
	 * A table slot whose data is either one segment's byte buffer (direct slot) or a ByteSegment
	 * array (array slot).
	 */
	static class Chunk {
		private Object data;

		private int offset;

		private int length;

		final int getOffset() {
			return offset;
		}

		final void setOffset(int value) {
			offset = value;
		}

		final int getLength() {
			return length;
		}

		final void setLength(int value) {
			length = value;
		}

		final ByteSegment toSegment() {
			return new ByteSegment((byte[])(byte[])data, offset, (long)length);
		}

		final void assign(ByteSegment data) {
			this.data = data.getBuffer(); // may be null

			this.offset = data.getOffset();

			// Keeps the low 32 bits of the stored value, flag bits included, so toSegment rebuilds
			// a segment with the same flags.
			this.length = (int)(data.getRawLength() & 0xFFFFFFFFL);
		}

		final ByteSegment[] getSegments() {
			return (ByteSegment[])(ByteSegment[])data;
		}

		final void setSegments(ByteSegment[] value) {
			this.data = value;
			this.offset = 0;
			this.length = 0;
		}

		final boolean tryAppend(ByteSegment x) {
			ByteSegment segment = toSegment();
			if (!segment.tryAppend(x)) {
				return false;
			}

			assign(segment);
			return true;
		}

		static Chunk copyOf(Chunk source) {
			Chunk copy = new Chunk();
			copy.data = source.data;
			copy.offset = source.offset;
			copy.length = source.length;
			return copy;
		}
	}

	/** Chunk length */
	private static final int chunkLength = 4096;

	SegmentList(byte[] data, int offset, int len) {
		this.first = new ByteSegment(data, offset, len);
		this.chunks = null;
	}

	/**
	 * The default first has a null buffer, which size reports as zero segments.
	 */
	SegmentList() {
	}

	/**
	 * Returns number of ByteSegments constituting the list.
	 *
	 * @return number of ByteSegments.
	 */
	final int size() {

		if (chunks != null) {
			return chunks[0].getOffset();
		}

		if (first.getBuffer() == null) {
			return 0;
		}

		return 1;
	}

	final ByteSegment getSegment(int index) {
		if (index == 0) {
			return ByteSegment.copyOf(first);
		}

		if (index < chunkLength) {
			return chunks[index].toSegment();
		}

		// Example: index 5000 reads slot 4096 + 1 - 1 = 4096, entry 5000 % 4096 = 904.
		return ByteSegment.copyOf(chunks[chunkLength + (index / chunkLength) - 1].getSegments()[index % chunkLength]);
	}

	final void append(ByteSegment ti) {
		// Empty segments are dropped, so they never count toward size.
		if (ti.getLength() == 0) {
			return;
		}

		int offset = this.size();
		if (offset == 0) {
			this.first = ByteSegment.copyOf(ti);
			if (chunks != null) {
				this.chunks[0].setOffset(this.chunks[0].getOffset() + 1);
				this.chunks[0].setLength(this.chunks[0].getLength() + ti.getLength());
			}

		} else if (offset < chunkLength) {
			if (chunks == null) {
				// creating array
				chunks = new Chunk[8];
				for (int i = 0; i < chunks.length; i++) {
					chunks[i] = new Chunk();
				}

				// Seeds the header with the existing first segment: count 1 and its byte length.
				chunks[0].setOffset(1);
				chunks[0].setLength(this.first.getLength());

			} else if (offset == chunks.length) {
				// increasing capacity
				int newLength = offset * 2;
				// Doubling stops here: 2048 slots become 4096 + 4096 / 128 = 4128, room for the
				// direct slots plus 32 array slots.
				if (newLength >= chunkLength) {
					newLength = chunkLength + chunkLength / 128; // direct slots plus slots for segment arrays
				}

				Chunk[] newArray = new Chunk[newLength];
				Array.copy(Array.boxing(chunks), 0, Array.boxing(newArray), 0, chunks.length);
				for (int i = chunks.length; i < newLength; i++) {
					newArray[i] = new Chunk();
				}

				this.chunks = newArray;
			}

			this.chunks[offset].assign(ti);
			this.chunks[0].setOffset(chunks[0].getOffset() + 1);
			this.chunks[0].setLength(chunks[0].getLength() + ti.getLength());
		} else {
			// offset >= chunkLength
			int mainIndex = chunkLength + (offset / chunkLength) - 1;
			int lowOffset = offset % chunkLength;
			// Arrays are created on demand; only the first 4096 / 4 - 24 = 1000 entries get empty
			// segments, the rest stay null until assigned.
			if (chunks[mainIndex].getSegments() == null) {
				ByteSegment[] newData = new ByteSegment[chunkLength];
				for (int i = 0; i < ((chunkLength / 4) - 24); i++) {
					newData[i] = new ByteSegment();
				}

				chunks[mainIndex].setSegments(newData);
			}

			chunks[mainIndex].getSegments()[lowOffset] = ByteSegment.copyOf(ti);
			chunks[0].setOffset(chunks[0].getOffset() + 1);
			chunks[0].setLength(chunks[0].getLength() + ti.getLength());
		}
	}

	final void appendMerged(ByteSegment ti) {
		int offset = this.size();
		if (offset == 0) {
			this.append(ti);
			return;
		}

		// offset now indexes the last segment, the only one a merge may extend.
		--offset;
		if (offset == 0) {
			// Merging needs the same buffer, a start exactly at the last segment's end and equal
			// flags; the count stays, only the byte total grows.
			if (first.tryAppend(ti)) {
				if (chunks != null) {
					chunks[0].setLength(chunks[0].getLength() + ti.getLength());
				}

				return;
			}

		} else if (offset < chunkLength) {
			if (chunks[offset].tryAppend(ti)) {
				chunks[0].setLength(chunks[0].getLength() + ti.getLength());
				return;
			}
		} else {
			int mainIndex = chunkLength + (offset / chunkLength) - 1;
			int lowOffset = offset % chunkLength;
			if (chunks[mainIndex].getSegments()[lowOffset].tryAppend(ti)) {
				chunks[0].setLength(chunks[0].getLength() + ti.getLength());
				return;
			}
		}

		append(ti);
	}

	/**
	 * Creates a copy of this SegmentList.
	 *
	 * @param copyData
	 *            whether the chunk tables should be copied instead of shared.
	 * @return a new instance of SegmentList, containing the same data.
	 */
	final SegmentList snapshot(boolean copyData) {

		SegmentList result = new SegmentList();

		result.first = ByteSegment.copyOf(this.first);

		// The copy shares the table and its Chunk objects, so appending to either list can change
		// what the other sees.
		if (!copyData) {
			// A simple case: we can just copy a reference.
			result.chunks = this.chunks;
			return result;
		}

		// A count of one or less means nothing beyond first, so the copy keeps chunks null.
		if (this.chunks == null || this.chunks[0].getOffset() <= 1) {
			// only the first segment exists
			return result;
		}

		// Otherwise we have to copy all the data (deep copy)
		result.chunks = new Chunk[this.chunks.length];

		// Copying array elements
		final int nd = MathHelper.min(size(), chunkLength);
		for (int i = 0; i < nd; i++) {
			result.chunks[i] = Chunk.copyOf(this.chunks[i]);
		}

		for (int i = nd; i < result.chunks.length; i++) {
			result.chunks[i] = new Chunk();
		}

		// Now we have to copy every segment array (if any)
		if (size() <= chunkLength) {
			// no segments at all
			return result;
		}

		int start = chunkLength; // first segment array
		int offset = chunkLength; // offset in the list

		// One pass per segment array: with 9000 segments, passes start at 4096 and 8192, copying
		// 4096 and then 808 entries.
		while (offset < size()) {
			result.chunks[start].setSegments(new ByteSegment[chunkLength]);

			final int segmentsCount = MathHelper.min((size() - offset), chunkLength);
			for (int i = 0; i < segmentsCount; i++) {
				result.chunks[start].getSegments()[i] = ByteSegment.copyOf(this.chunks[start].getSegments()[i]);
			}

			for (int i = segmentsCount; i < ((chunkLength / 4) - 24); i++) {
				result.chunks[start].getSegments()[i] = new ByteSegment();
			}

			offset += chunkLength;
			++start;
		}

		return result;
	}
}
