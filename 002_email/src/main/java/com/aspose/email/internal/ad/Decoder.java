package com.aspose.email.internal.ad;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;

import com.aspose.email.internal.text.TextEncoding;

/**
 * Turns bytes into characters in pieces, keeping an incomplete byte sequence for the next call
 * (the .NET System.Text.Decoder).
 */
public class Decoder
{
	private final TextEncoding encoding;
	private final CharsetDecoder decoder;
	private byte[] pending = new byte[0];

	public Decoder(TextEncoding encoding)
	{
		this.encoding = encoding;
		this.decoder = encoding.getCodePage() == 65000 ? null : encoding.toCharset().newDecoder()
				.onMalformedInput(CodingErrorAction.REPLACE).onUnmappableCharacter(CodingErrorAction.REPLACE);
	}

	public TextEncoding getEncoding()
	{
		return encoding;
	}

	public void reset()
	{
		pending = new byte[0];
		if (decoder != null)
		{
			decoder.reset();
		}
	}

	/**
	 * Decodes up to byteCount bytes into at most charCount characters.
	 * bytesUsed[0], charsUsed[0] get the amounts used; completed[0] is true when all bytes were used.
	 * With flush, an incomplete sequence at the end is decoded as a replacement character.
	 */
	public void convert(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, int charCount,
			boolean flush, int[] bytesUsed, int[] charsUsed, boolean[] completed)
	{
		if (decoder == null)
		{
			String s = encoding.getString(bytes, byteIndex, byteCount);
			int n = Math.min(s.length(), charCount);
			s.getChars(0, n, chars, charIndex);
			bytesUsed[0] = byteCount;
			charsUsed[0] = n;
			completed[0] = true;
			return;
		}
		byte[] input = new byte[pending.length + byteCount];
		System.arraycopy(pending, 0, input, 0, pending.length);
		System.arraycopy(bytes, byteIndex, input, pending.length, byteCount);
		ByteBuffer in = ByteBuffer.wrap(input);
		CharBuffer out = CharBuffer.wrap(chars, charIndex, charCount);
		CoderResult r = decoder.decode(in, out, flush);
		if (flush && !r.isOverflow())
		{
			decoder.flush(out);
			decoder.reset();
		}
		int consumed = in.position() - pending.length;
		if (!r.isOverflow() && in.hasRemaining())
		{
			// an incomplete sequence at the end: keep it for the next call
			pending = new byte[in.remaining()];
			in.get(pending);
			consumed = byteCount;
		}
		else
		{
			pending = new byte[0];
		}
		bytesUsed[0] = Math.max(consumed, 0);
		charsUsed[0] = out.position() - charIndex;
		completed[0] = bytesUsed[0] == byteCount && !r.isOverflow();
	}

	public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex)
	{
		int[] used = new int[1];
		int[] produced = new int[1];
		boolean[] done = new boolean[1];
		convert(bytes, byteIndex, byteCount, chars, charIndex, chars.length - charIndex, false, used, produced, done);
		return produced[0];
	}

	public int getCharCount(byte[] bytes, int index, int count)
	{
		return encoding.getCharCount(bytes, index, count);
	}
}
