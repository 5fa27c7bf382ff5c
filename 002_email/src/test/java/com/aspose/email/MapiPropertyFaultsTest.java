/*
 * Checks that a named property made from a numeric long id keeps that id in its descriptor. It
 * also checks that property entries written and read back keep the tag and exact bytes for
 * currency, application time, float, double and multi-valued numeric types.
 */
package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.jupiter.api.Test;

import com.aspose.email.internal.io.LittleEndianReader;
import com.aspose.email.internal.io.LittleEndianWriter;
import com.aspose.email.system.io.MemoryStream;

class MapiPropertyFaultsTest
{
	@Test
	void namedPropertyFromLongIdKeepsNumericId()
	{
		// Every lookup returns the same tag, so the descriptor depends only on the given property
		// descriptor.
		INamedPropertyTagProvider tags = new INamedPropertyTagProvider()
		{
			public long getTagFromNamedProperty(long longId) { return 0x80010003L; }
			public long getTagFromNamedProperty(String name) { return 0x80010003L; }
			public long generateNamedPropertyTag(int dataType) { return 0x80010003L; }
		};
		PidLidPropertyDescriptor pd = new PidLidPropertyDescriptor(0x8233L, 3, java.util.UUID.fromString("00062002-0000-0000-c000-000000000046"));
		PropertyDescriptor d = new MapiNamedProperty(tags, pd, 7).getDescriptor();
		assertTrue(d instanceof PidLidPropertyDescriptor, String.valueOf(d));
		// The numeric long id 0x8233 must come through as given.
		assertEquals(0x8233L, ((PidLidPropertyDescriptor) d).getLongId());
	}

	@Test
	void entryRoundTripsCurrencyAppTimeAndMultiValuedNumbers()
	{
		// Low 16 bits give the MAPI type: 0x6 currency, 0x7 application time, 0x4 float, 0x5
		// double. With 0x1000 added they are multi-valued, and 0x1014 is multi-valued 64-bit
		// integer.
		long[] tags = {0x66000006L, 0x66010007L, 0x66020004L, 0x66030005L,
				0x66041004L, 0x66051005L, 0x66061006L, 0x66071007L, 0x66081014L};
		for (long tag : tags)
		{
			// By default 16 bytes, two 8-byte values, for the multi-valued tags.
			byte[] data = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN).putDouble(1.5).putDouble(-2.25).array();
			if (tag == 0x66020004L)
			{
				// A single float takes 4 bytes.
				data = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(1.5f).array();
			}
			else if ((tag & 0xFFFF) < 0x1000)
			{
				// Other single-valued types keep just the first 8 bytes.
				data = java.util.Arrays.copyOf(data, 8);
			}
			MemoryStream ms = new MemoryStream();
			LittleEndianWriter writer = new LittleEndianWriter(ms);
			new MapiPropertyEntry(new MapiProperty(tag, data), null).write(writer);
			writer.flush();
			LittleEndianReader reader = new LittleEndianReader(new MemoryStream(ms.toArray()));
			// Tag and bytes must both come back unchanged after the write and read.
			MapiProperty back = new MapiPropertyEntry(reader, null, true).toMapiProperty();
			assertEquals(tag, back.getTag(), Long.toHexString(tag));
			assertArrayEquals(data, back.getData(), Long.toHexString(tag));
		}
	}
}
