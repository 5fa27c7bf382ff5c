package com.aspose.email.internal.helpers;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.UUID;

/**
 * A 128-bit globally unique identifier held as its 16 bytes in the little-endian field order of the
 * compound file and MAPI formats (the first three fields reversed, the last eight bytes as they are).
 */
public final class GuidHolder implements Comparable<GuidHolder>
{
	/** The all-zero identifier. */
	public static final GuidHolder EMPTY = new GuidHolder();

	/** The identifier that the format selector compares class ids against (the empty one). */
	public static final GuidHolder value = EMPTY;

	private static final SecureRandom RANDOM = new SecureRandom();

	private byte[] bytes = new byte[16];

	public GuidHolder()
	{
	}

	public GuidHolder(byte[] data)
	{
		if (data == null)
		{
			throw new IllegalArgumentException("data");
		}
		if (data.length != 16)
		{
			throw new IllegalArgumentException("data");
		}
		System.arraycopy(data, 0, bytes, 0, 16);
	}

	public GuidHolder(String text)
	{
		if (text == null)
		{
			throw new IllegalArgumentException("text");
		}
		String hex = text.trim();
		if (hex.startsWith("{") || hex.startsWith("("))
		{
			hex = hex.substring(1, hex.length() - 1);
		}
		hex = hex.replace("-", "");
		if (hex.length() != 32)
		{
			throw new IllegalArgumentException("text");
		}
		byte[] be = new byte[16];
		for (int i = 0; i < 16; i++)
		{
			be[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
		}
		fromBigEndian(be, bytes);
	}

	public GuidHolder(int a, short b, short c, byte[] d)
	{
		if (d == null || d.length != 8)
		{
			throw new IllegalArgumentException("d");
		}
		bytes[0] = (byte) a;
		bytes[1] = (byte) (a >> 8);
		bytes[2] = (byte) (a >> 16);
		bytes[3] = (byte) (a >> 24);
		bytes[4] = (byte) b;
		bytes[5] = (byte) (b >> 8);
		bytes[6] = (byte) c;
		bytes[7] = (byte) (c >> 8);
		System.arraycopy(d, 0, bytes, 8, 8);
	}

	public GuidHolder(UUID uuid)
	{
		byte[] be = new byte[16];
		long msb = uuid.getMostSignificantBits();
		long lsb = uuid.getLeastSignificantBits();
		for (int i = 0; i < 8; i++)
		{
			be[i] = (byte) (msb >>> (8 * (7 - i)));
			be[8 + i] = (byte) (lsb >>> (8 * (7 - i)));
		}
		fromBigEndian(be, bytes);
	}

	// big-endian (text order) <-> little-endian field order; the swap is its own inverse
	private static void fromBigEndian(byte[] src, byte[] dst)
	{
		dst[0] = src[3];
		dst[1] = src[2];
		dst[2] = src[1];
		dst[3] = src[0];
		dst[4] = src[5];
		dst[5] = src[4];
		dst[6] = src[7];
		dst[7] = src[6];
		System.arraycopy(src, 8, dst, 8, 8);
	}

	public static GuidHolder newGuid()
	{
		byte[] data = new byte[16];
		RANDOM.nextBytes(data);
		// version 4, variant 1
		data[7] = (byte) ((data[7] & 0x0F) | 0x40);
		data[8] = (byte) ((data[8] & 0x3F) | 0x80);
		return new GuidHolder(data);
	}

	/** A new random identifier. */
	public static GuidHolder getInstance()
	{
		return newGuid();
	}

	/** A new random identifier. */
	public static GuidHolder newId()
	{
		return newGuid();
	}

	public static GuidHolder fromUUID(UUID uuid)
	{
		return of(uuid);
	}

	/** This identifier (callers that held it as a property set id ask for the id or the holder). */
	public GuidHolder getId()
	{
		return this;
	}

	public GuidHolder getGuid()
	{
		return this;
	}

	public GuidHolder getGuidHolder()
	{
		return this;
	}

	public GuidHolder toGuidHolder()
	{
		return this;
	}

	/** Orders the identifiers by their fields (the first three little-endian, then the bytes). */
	@Override
	public int compareTo(GuidHolder other)
	{
		int c = Integer.compareUnsigned(readInt(bytes, 0), readInt(other.bytes, 0));
		if (c != 0)
		{
			return c;
		}
		c = Integer.compare(readShort(bytes, 4), readShort(other.bytes, 4));
		if (c != 0)
		{
			return c;
		}
		c = Integer.compare(readShort(bytes, 6), readShort(other.bytes, 6));
		if (c != 0)
		{
			return c;
		}
		for (int i = 8; i < 16; i++)
		{
			c = Integer.compare(bytes[i] & 0xff, other.bytes[i] & 0xff);
			if (c != 0)
			{
				return c;
			}
		}
		return 0;
	}

	private static int readInt(byte[] b, int p)
	{
		return (b[p] & 0xff) | (b[p + 1] & 0xff) << 8 | (b[p + 2] & 0xff) << 16 | (b[p + 3] & 0xff) << 24;
	}

	private static int readShort(byte[] b, int p)
	{
		return (b[p] & 0xff) | (b[p + 1] & 0xff) << 8;
	}

	/** A new random identifier. */
	public static GuidHolder current()
	{
		return newGuid();
	}

	/** A new random identifier in the given format ("N", "D", "B", "P"; empty gives "D"). */
	public String newGuid(String format)
	{
		return newGuid().format(format);
	}

	public static GuidHolder of(UUID uuid)
	{
		return uuid == null ? EMPTY.copy() : new GuidHolder(uuid);
	}

	public static GuidHolder fromUuid(UUID uuid)
	{
		return of(uuid);
	}

	public static UUID toUuid(GuidHolder guid)
	{
		return guid == null ? null : guid.getValue();
	}

	public UUID getValue()
	{
		byte[] be = new byte[16];
		fromBigEndian(bytes, be);
		long msb = 0;
		long lsb = 0;
		for (int i = 0; i < 8; i++)
		{
			msb = (msb << 8) | (be[i] & 0xff);
			lsb = (lsb << 8) | (be[8 + i] & 0xff);
		}
		return new UUID(msb, lsb);
	}

	public static boolean areEqual(GuidHolder a, GuidHolder b)
	{
		if (a == b)
		{
			return true;
		}
		if (a == null || b == null)
		{
			return false;
		}
		return Arrays.equals(a.bytes, b.bytes);
	}

	public static boolean isEqual(GuidHolder a, GuidHolder b)
	{
		return areEqual(a, b);
	}

	public static boolean same(GuidHolder a, GuidHolder b)
	{
		return areEqual(a, b);
	}

	public GuidHolder copy()
	{
		return new GuidHolder(bytes);
	}

	public void copyTo(GuidHolder target)
	{
		System.arraycopy(bytes, 0, target.bytes, 0, 16);
	}

	public void cloneTo(GuidHolder target)
	{
		copyTo(target);
	}

	/** Copies this identifier into the given holder. */
	public void register(GuidHolder target)
	{
		copyTo(target);
	}

	/** A key for dictionaries: the text form. */
	public String getKey()
	{
		return toString();
	}

	public byte[] toByteArray()
	{
		return bytes.clone();
	}

	public byte[] toBytes()
	{
		return toByteArray();
	}

	public byte[] getBytes()
	{
		return toByteArray();
	}

	public String format(String format)
	{
		String d = getValue().toString();
		if (format == null || format.length() == 0 || "D".equalsIgnoreCase(format))
		{
			return d;
		}
		if ("N".equalsIgnoreCase(format))
		{
			return d.replace("-", "");
		}
		if ("B".equalsIgnoreCase(format))
		{
			return "{" + d + "}";
		}
		if ("P".equalsIgnoreCase(format))
		{
			return "(" + d + ")";
		}
		throw new IllegalArgumentException("format");
	}

	public String toString(String format)
	{
		return format(format);
	}

	@Override
	public String toString()
	{
		return format("D");
	}

	@Override
	public boolean equals(Object obj)
	{
		return obj instanceof GuidHolder && areEqual(this, (GuidHolder) obj);
	}

	@Override
	public int hashCode()
	{
		return Arrays.hashCode(bytes);
	}
}
