package com.aspose.email;

/**
 * Block trailer (BLOCKTRAILER) of a personal storage file: the size of the block data, the block
 * signature computed from its offset and identifier, the CRC of the data and the block identifier.
 */
class BlockInfo
{
	private final int size;
	private final int signature;
	private final long crc;
	private final NodeHandle blockId;

	BlockInfo(int size, int signature, long crc, NodeHandle blockId)
	{
		this.size = size & 0xFFFF;
		this.signature = signature & 0xFFFF;
		this.crc = crc & 0xFFFFFFFFL;
		this.blockId = blockId.copy();
	}

	/**
	 * Gets the number of data bytes of the block (cb).
	 */
	final int getSize()
	{
		return size;
	}

	/**
	 * Gets the block signature (wSig).
	 */
	final int getSignature()
	{
		return signature;
	}

	/**
	 * Gets the CRC of the block data (dwCRC).
	 */
	final long getCrc()
	{
		return crc;
	}

	/**
	 * Gets the block identifier (bid).
	 */
	final NodeHandle getBlockId()
	{
		return blockId.copy();
	}
}
