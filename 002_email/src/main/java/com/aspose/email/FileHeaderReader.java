/*
 * Reads fixed unsigned 32-bit fields from a byte array at offsets relative to 0x202. Each getter
 * converts four bytes with BitConverter.toUInt32 and returns a long, so values above the int range
 * stay positive.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;

class FileHeaderReader {

	private final byte[] data;
	/**
	 * 0x202 is 514, so field 40 reads bytes 554 to 557. Reading field 116 needs an array of at
	 * least 514 + 116 + 4 = 634 bytes.
	 */
	private final int headerOffset = 0x202;

	FileHeaderReader(byte[] data) {
		this.data = data;
	}

	public final long getHeaderField40() {
		return BitConverter.toUInt32(data, headerOffset + 40);
	}

	public final long getHeaderField44() {
		return BitConverter.toUInt32(data, headerOffset + 44);
	}

	public final long getHeaderField48() {
		return BitConverter.toUInt32(data, headerOffset + 48);
	}

	public final long getHeaderField52() {
		return BitConverter.toUInt32(data, headerOffset + 52);
	}

	public final long getHeaderField56() {
		return BitConverter.toUInt32(data, headerOffset + 56);
	}

	public final long getHeaderField60() {
		return BitConverter.toUInt32(data, headerOffset + 60);
	}

	public final long getHeaderField64() {
		return BitConverter.toUInt32(data, headerOffset + 64);
	}

	public final long getHeaderField68() {
		return BitConverter.toUInt32(data, headerOffset + 68);
	}

	public final long getHeaderField104() {
		return BitConverter.toUInt32(data, headerOffset + 104);
	}

	public final long getHeaderField108() {
		return BitConverter.toUInt32(data, headerOffset + 108);
	}

	public final long getHeaderField112() {
		return BitConverter.toUInt32(data, headerOffset + 112);
	}

	public final long getHeaderField116() {
		return BitConverter.toUInt32(data, headerOffset + 116);
	}
}
