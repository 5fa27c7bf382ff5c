package com.aspose.email;

import com.aspose.email.internal.io.LittleEndianReader;
import com.aspose.email.system.collections.generic.List;

/**
 * The header (HEADER) at the start of a personal storage file: its magic values and version, the
 * counters of the next free block, page and node identifiers, the ROOT structure and the encoding of
 * its data blocks. Versions 14 and 15 are ANSI files (format 1), versions 23 and above Unicode files
 * (format 0; version 36 has 4 KB pages). The offsets name where the fields that are rewritten lie.
 */
class NdbHeader
{
	private final List<String> errors;
	private long magic;
	private long partialCrc;
	private int magicClient;
	private int version;
	private int clientVersion;
	private byte platformCreate;
	private byte platformAccess;
	private long unusedBid;
	private long nextBid;
	private long nextPageBid;
	private long unique;
	private long[] nidCounters;
	private NodeInfo root;
	private long align;
	private byte sentinel;
	private int cryptMethod;
	private long fullCrc;

	/**
	 * @param strict Specifies that a damaged header fails reading; otherwise its faults are collected in {@link #getErrors()}.
	 */
	NdbHeader(boolean strict)
	{
		errors = strict ? null : new List<String>();
	}

	/** Gets the faults found in the header, or null when faults are not collected. */
	final List<String> getErrors()
	{
		return errors;
	}

	/** Gets the format of the file: 0 Unicode, 1 ANSI. */
	final int getFormatType()
	{
		return version >= 23 ? 0 : 1;
	}

	final void setMagic(long value) { magic = value; }

	final void setPartialCrc(long value) { partialCrc = value; }

	final void setMagicClient(int value) { magicClient = value; }

	final int getVersion() { return version; }

	final void setVersion(int value) { version = value; }

	final void setClientVersion(int value) { clientVersion = value; }

	final void setPlatformCreate(byte value) { platformCreate = value; }

	final void setPlatformAccess(byte value) { platformAccess = value; }

	final void setUnusedBid(long value) { unusedBid = value; }

	/** Gets the next free block identifier (bidNextB). */
	final long getNextBid() { return nextBid; }

	final void setNextBid(long value) { nextBid = value; }

	/** Gets the next free page identifier (bidNextP). */
	final long getNextPageBid() { return nextPageBid; }

	final void setNextPageBid(long value) { nextPageBid = value; }

	/** Gets the value that changes with every write of the header (dwUnique). */
	final long getUnique() { return unique; }

	final void setUnique(long value) { unique = value & 0xFFFFFFFFL; }

	/** Gets the counters of the next free node index, one for each node type (rgnid). */
	final long[] getNidCounters() { return nidCounters; }

	final void setNidCounters(long[] value) { nidCounters = value; }

	final NodeInfo getRoot() { return root; }

	final void setRoot(NodeInfo value) { root = value; }

	final void setAlign(long value) { align = value; }

	final void setSentinel(byte value) { sentinel = value; }

	/** Gets the encoding of the data blocks (bCryptMethod): 0 none, 1 permutation, 2 cyclic. */
	final int getCryptMethod() { return cryptMethod; }

	final void setCryptMethod(int value) { cryptMethod = value; }

	final int getEncryptionType() { return cryptMethod; }

	final void setFullCrc(long value) { fullCrc = value; }

	final int getNextBidOffset() { return getFormatType() == 0 ? 516 : 24; }

	final int getNextPageBidOffset() { return getFormatType() == 0 ? 32 : 28; }

	final int getNidCountersOffset() { return getFormatType() == 0 ? 44 : 36; }

	final long getFileEofOffset() { return getFormatType() == 0 ? 184 : 168; }

	final long getAMapLastOffset() { return getFormatType() == 0 ? 192 : 172; }

	final long getAMapFreeOffset() { return root.getAMapFreeOffset(); }

	final long getPMapFreeOffset() { return getFormatType() == 0 ? 208 : 180; }

	final int getNodeBTreeRootOffset() { return getFormatType() == 0 ? 216 : 184; }

	final int getBlockBTreeRootOffset() { return getFormatType() == 0 ? 232 : 192; }

	final long getAMapValidOffset() { return root.getAMapValidOffset(); }

	/**
	 * Checks the magic values, the version, the sentinel and the CRCs of the header read from the stream.
	 * @return True if the header is sound.
	 */
	final boolean validate(LittleEndianReader reader)
	{
		if (magic != 1313096225L || magicClient != 19795 || (version != 14 && version != 15 && version < 23)
				|| (sentinel & 0xFF) != 128)
		{
			return false;
		}

		reader.getStream().seek(8L, 0);
		if ((MapiHelper.computeHash(reader.readBytes(471)) & 0xFFFFFFFFL) != (partialCrc & 0xFFFFFFFFL))
		{
			return false;
		}

		if (getFormatType() == 0)
		{
			reader.getStream().seek(8L, 0);
			return (MapiHelper.computeHash(reader.readBytes(516)) & 0xFFFFFFFFL) == (fullCrc & 0xFFFFFFFFL);
		}

		return true;
	}
}
