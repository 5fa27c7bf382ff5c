// STAND-IN: the real table context reader (heap-on-node items and the row matrix held in subnodes) would outgrow its one caller (BlockEnumerator); this one reads the cells of a row through the column descriptors and the cell-existence bitmap of the table header, and takes the values of variable-size cells from the heap items it is given.
package com.aspose.email;

import com.aspose.email.internal.helpers.ArrayCopier;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.Dictionary;

/**
 * A table context (TCINFO) of a personal storage file: its header with the column descriptors, and
 * the reading of the cell of a column from the data of a row.
 */
class BlockTable
{
	private final FileHeader2 header;
	private final Dictionary<Long, byte[]> heapItems;

	/**
	 * @param header The table header (TCINFO).
	 * @param heapItems The heap items and subnode data of the table by their identifiers (HNID).
	 */
	BlockTable(FileHeader2 header, Dictionary<Long, byte[]> heapItems)
	{
		this.header = header;
		this.heapItems = heapItems;
	}

	final FileHeader2 getHeader()
	{
		return header;
	}

	/**
	 * Reads the cell of a column from a row.
	 * @param column Column descriptor (TCOLDESC): tag, offset of the cell in the row, its size and its bit in the cell-existence bitmap.
	 * @param row Data of the row.
	 * @return The value of the cell, or null if the row holds no value in it.
	 */
	final byte[] readBlock(BlockDescriptor column, byte[] row)
	{
		int bit = column.getAttributes() & 0xFF;
		int bitmapStart = header.getFlags()[2];
		if ((row[bitmapStart + bit / 8] & (1 << (7 - bit % 8))) == 0)
		{
			return null;
		}

		byte[] cell = new byte[column.getType() & 0xFF];
		ArrayCopier.copy(Array.boxing(row), column.getCount(), Array.boxing(cell), 0, cell.length);
		int propertyType = (int) (column.getAddress() & 0xFFFF);
		boolean variableSize = propertyType == 0x1E || propertyType == 0x1F || propertyType == 0x102 || propertyType == 0x0D
				|| propertyType == 0x48 || (propertyType & 0x1000) != 0;
		if (!variableSize)
		{
			return cell;
		}

		long hnid = BitConverter.toUInt32(cell, 0);
		if (hnid == 0L)
		{
			return new byte[0];
		}

		byte[][] value = {null};
		heapItems.tryGetValue(hnid, value);
		return value[0];
	}
}
