/*
 * Reads and writes the LZFu compressed RTF format. decompress and compress both preload a
 * 4096-byte ring dictionary with PREFIX and start writing right after it, so the two sides agree
 * only if they update it the same way. Each reference holds a 12-bit dictionary offset and a 4-bit
 * length. compress finds matches through hash chains keyed by byte pairs and ends its output with
 * a reference whose offset equals the write position, which decompress stops on. storeUncompressed
 * builds the MELA header around unchanged bytes.
 */
package com.aspose.email;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The compressed RTF format of PR_RTF_COMPRESSED (LZFu): a 16-byte header (compressed size, raw
 * size, "LZFu" or "MELA" for uncompressed data, CRC) and runs of a control byte followed by eight
 * literals or references into a 4096-byte dictionary that starts with a fixed RTF prefix.
 */
class Compressor
{
	private static final int DICT_SIZE = 4096;
	private static final int MAGIC_COMPRESSED = 0x75465A4C; // "LZFu"
	private static final int MAGIC_UNCOMPRESSED = 0x414C454D; // "MELA"
	private static final byte[] PREFIX = ("{\\rtf1\\ansi\\mac\\deff0\\deftab720{\\fonttbl;}{\\f0\\fnil \\froman \\fswiss "
			+ "\\fmodern \\fscript \\fdecor MS Sans SerifSymbolArialTimes New RomanCourier{\\colortbl\\red0\\green0\\blue0"
			+ "\r\n\\par \\pard\\plain\\f0\\fs20\\b\\i\\u\\tab\\tx").getBytes(StandardCharsets.US_ASCII);

	private static final int[] CRC_TABLE = new int[256];

	static
	{
		for (int i = 0; i < 256; i++)
		{
			int c = i;
			for (int k = 0; k < 8; k++)
			{
				// Uses the reflected CRC-32 polynomial 0xEDB88320; each table entry is the
				// remainder of one byte value after eight shifts.
				c = (c & 1) != 0 ? 0xEDB88320 ^ (c >>> 1) : c >>> 1;
			}
			CRC_TABLE[i] = c;
		}
	}

	static int crc(byte[] data, int offset, int length)
	{
		// Starts from 0 and returns with no final inversion; compress stores this value in the
		// header.
		int crc = 0;
		for (int i = offset; i < offset + length; i++)
		{
			crc = CRC_TABLE[(crc ^ data[i]) & 0xff] ^ (crc >>> 8);
		}
		return crc;
	}

	private static int readInt(byte[] d, int pos)
	{
		// Little-endian, so bytes 01 00 00 00 give 1.
		return (d[pos] & 0xff) | (d[pos + 1] & 0xff) << 8 | (d[pos + 2] & 0xff) << 16 | (d[pos + 3] & 0xff) << 24;
	}

	private static void writeInt(byte[] d, int pos, int value)
	{
		d[pos] = (byte) value;
		d[pos + 1] = (byte) (value >> 8);
		d[pos + 2] = (byte) (value >> 16);
		d[pos + 3] = (byte) (value >> 24);
	}

	/** Decompresses a compressed RTF blob; the raw bytes for "MELA" data. */
	byte[] decompress(byte[] data)
	{
		if (data == null || data.length < 16)
		{
			throw new com.aspose.email.system.exceptions.ArgumentException("Value does not fall within the expected range.", "data");
		}
		int compSize = readInt(data, 0);
		int rawSize = readInt(data, 4);
		int magic = readInt(data, 8);
		// compSize counts the bytes after its own field, so the stream ends at compSize + 4,
		// clipped to the array; compSize 100 ends the read at byte 104.
		int end = Math.min(data.length, compSize + 4);
		if (magic == MAGIC_UNCOMPRESSED)
		{
			// MELA data is copied as is: at most rawSize bytes, and never past the end of the
			// array.
			int n = Math.min(rawSize, data.length - 16);
			byte[] raw = new byte[n];
			System.arraycopy(data, 16, raw, 0, n);
			return raw;
		}
		if (magic != MAGIC_COMPRESSED)
		{
			throw new com.aspose.email.system.exceptions.ArgumentException("Value does not fall within the expected range.", "data");
		}
		byte[] dict = new byte[DICT_SIZE];
		System.arraycopy(PREFIX, 0, dict, 0, PREFIX.length);
		int wp = PREFIX.length;
		ByteArrayOutputStream out = new ByteArrayOutputStream(Math.max(rawSize, 16));
		int pos = 16;
		while (pos < end)
		{
			// The bits of the control byte are read from the lowest up; a clear bit means one
			// literal byte and a set bit a two-byte reference.
			int control = data[pos++] & 0xff;
			for (int bit = 0; bit < 8 && pos < end; bit++)
			{
				if ((control & (1 << bit)) == 0)
				{
					byte b = data[pos++];
					out.write(b);
					dict[wp] = b;
					wp = (wp + 1) % DICT_SIZE;
					continue;
				}
				if (pos + 1 >= end)
				{
					return out.toByteArray();
				}
				// The reference is big-endian: 0x1234 gives offset 0x123 and length 4 + 2 = 6.
				int word = (data[pos] & 0xff) << 8 | (data[pos + 1] & 0xff);
				pos += 2;
				int offset = word >> 4;
				int length = (word & 0xf) + 2;
				// A reference to the current write position is the end marker that compress emits.
				if (offset == wp)
				{
					return out.toByteArray();
				}
				// Copies one byte at a time and updates the dictionary as it goes, wrapping each
				// index at 4096.
				for (int k = 0; k < length; k++)
				{
					byte b = dict[(offset + k) % DICT_SIZE];
					out.write(b);
					dict[wp] = b;
					wp = (wp + 1) % DICT_SIZE;
				}
			}
		}
		return out.toByteArray();
	}

	/** Compresses RTF bytes into the LZFu format. */
	byte[] compress(byte[] raw)
	{
		if (raw == null)
		{
			throw new com.aspose.email.system.exceptions.ArgumentException("Value does not fall within the expected range.", "raw");
		}
		byte[] dict = new byte[DICT_SIZE];
		System.arraycopy(PREFIX, 0, dict, 0, PREFIX.length);
		// head maps each two-byte pair to the latest dictionary position where it starts; prev
		// links each position to the one before it with the same pair.
		int[] head = new int[65536];
		int[] prev = new int[DICT_SIZE];
		java.util.Arrays.fill(head, -1);
		java.util.Arrays.fill(prev, -1);
		for (int p = 0; p + 1 < PREFIX.length; p++)
		{
			int key = (dict[p] & 0xff) << 8 | (dict[p + 1] & 0xff);
			prev[p] = head[key];
			head[key] = p;
		}
		int wp = PREFIX.length;
		ByteArrayOutputStream out = new ByteArrayOutputStream(raw.length / 2 + 32);
		// Reserves room for the 16-byte header, which is filled in once the sizes are known.
		out.write(new byte[16], 0, 16);
		int i = 0;
		boolean finished = false;
		byte[] tokens = new byte[16];
		while (!finished)
		{
			int control = 0;
			int t = 0;
			for (int bit = 0; bit < 8; bit++)
			{
				if (i >= raw.length)
				{
					// At the end of the input, a reference to wp ends the stream; an empty input
					// therefore gives 19 bytes: the header, one control byte and this reference.
					control |= 1 << bit;
					int word = wp << 4;
					tokens[t++] = (byte) (word >> 8);
					tokens[t++] = (byte) word;
					finished = true;
					break;
				}
				int bestLen = 0;
				int bestOff = 0;
				if (i + 1 < raw.length)
				{
					int key = (raw[i] & 0xff) << 8 | (raw[i + 1] & 0xff);
					int candidate = head[key];
					// Tries at most 64 candidates; a 17-byte match, the longest a reference can
					// hold, stops the search.
					for (int walk = 0; candidate >= 0 && walk < 64; walk++)
					{
						int len = matchLength(dict, candidate, wp, raw, i);
						if (len > bestLen)
						{
							bestLen = len;
							bestOff = candidate;
							if (len == 17)
							{
								break;
							}
						}
						candidate = prev[candidate];
					}
				}
				int count;
				if (bestLen >= 2)
				{
					control |= 1 << bit;
					int word = bestOff << 4 | (bestLen - 2);
					tokens[t++] = (byte) (word >> 8);
					tokens[t++] = (byte) word;
					count = bestLen;
				}
				else
				{
					tokens[t++] = raw[i];
					count = 1;
				}
				for (int k = 0; k < count; k++)
				{
					int old = wp;
					dict[wp] = raw[i++];
					wp = (wp + 1) % DICT_SIZE;
					// the pair that starts one before the written byte is now complete
					int start = (old + DICT_SIZE - 1) % DICT_SIZE;
					int key = (dict[start] & 0xff) << 8 | (dict[old] & 0xff);
					prev[start] = head[key];
					head[key] = start;
				}
			}
			out.write(control);
			out.write(tokens, 0, t);
		}
		byte[] result = out.toByteArray();
		// The size field leaves out its own 4 bytes, which is the count decompress adds back.
		writeInt(result, 0, result.length - 4);
		writeInt(result, 4, raw.length);
		writeInt(result, 8, MAGIC_COMPRESSED);
		writeInt(result, 12, crc(result, 16, result.length - 16));
		return result;
	}

	/**
	 * The length (2..17, else 0) of the match of the input at i with the dictionary at offset,
	 * keeping the referenced bytes clear of the bytes the reference itself writes.
	 */
	private static int matchLength(byte[] dict, int offset, int wp, byte[] raw, int i)
	{
		if (offset == wp)
		{
			return 0;
		}
		int len = 0;
		while (len < 17 && i + len < raw.length)
		{
			int p = (offset + len) % DICT_SIZE;
			int distance = (p - wp + DICT_SIZE) % DICT_SIZE;
			// With wp 100 and p 105 the distance is 5, inside the bytes this reference would
			// overwrite, so the match stops there.
			if (distance < 17)
			{
				break;
			}
			if (dict[p] != raw[i + len])
			{
				break;
			}
			len++;
		}
		return len >= 2 ? len : 0;
	}

	/** Wraps raw RTF bytes as uncompressed ("MELA") data. */
	static byte[] storeUncompressed(byte[] raw)
	{
		byte[] result = new byte[raw.length + 16];
		// The size field counts the 12 header bytes after it plus the data, so 10 raw bytes give
		// 22 in a 26-byte result.
		writeInt(result, 0, raw.length + 12);
		writeInt(result, 4, raw.length);
		writeInt(result, 8, MAGIC_UNCOMPRESSED);
		writeInt(result, 12, 0);
		System.arraycopy(raw, 0, result, 16, raw.length);
		return result;
	}
}
