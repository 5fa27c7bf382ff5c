package com.aspose.email.internal.helpers;

import com.aspose.email.internal.common.EntryIdCodec;

/**
 * Conversions (the .NET System.Convert): entry id bytes as Base64 text and numbers from objects.
 */
public final class ConvertHelper
{
	private ConvertHelper()
	{
	}

	public static String bytesToString(byte[] data)
	{
		return EntryIdCodec.toBase64String(data);
	}

	public static byte[] stringToBytes(String text)
	{
		return EntryIdCodec.fromBase64(text);
	}

	public static float toFloat(Object value)
	{
		return EntryIdCodec.toSingle(value);
	}

	public static long toInt64(Object value)
	{
		return EntryIdCodec.toInt64(value);
	}
}
