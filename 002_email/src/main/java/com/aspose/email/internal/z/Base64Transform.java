package com.aspose.email.internal.z;

import java.util.Base64;

import com.aspose.email.system.exceptions.FormatException;

/**
 * Decodes Base64 text given in blocks of bytes (the .NET FromBase64Transform). Mode 0 skips white space;
 * mode 1 does not allow it. Characters of an incomplete group are kept for the next block.
 */
public class Base64Transform
{
	private final int mode;
	private final StringBuilder pending = new StringBuilder();

	public Base64Transform(int mode)
	{
		this.mode = mode;
	}

	private byte[] take(byte[] input, int offset, int count, boolean last)
	{
		for (int i = offset; i < offset + count; i++)
		{
			char c = (char)(input[i] & 0xFF);
			if (Character.isWhitespace(c))
			{
				if (mode == 0)
				{
					continue;
				}
				throw new FormatException("The input is not a valid Base-64 string.");
			}
			pending.append(c);
		}
		int usable = last ? pending.length() : pending.length() - pending.length() % 4;
		String chunk = pending.substring(0, usable);
		pending.delete(0, usable);
		try
		{
			return Base64.getDecoder().decode(chunk);
		}
		catch (IllegalArgumentException e)
		{
			throw new FormatException("The input is not a valid Base-64 string.");
		}
	}

	/** Decodes the complete groups of the block into output at outputOffset; gives the bytes written. */
	public int transformBlock(byte[] input, int offset, int count, byte[] output, int outputOffset)
	{
		byte[] data = take(input, offset, count, false);
		System.arraycopy(data, 0, output, outputOffset, data.length);
		return data.length;
	}

	/** Decodes the block and all that was kept. */
	public byte[] transformFinalBlock(byte[] input, int offset, int count)
	{
		return take(input, offset, count, true);
	}

	public void clear()
	{
		pending.setLength(0);
	}
}
