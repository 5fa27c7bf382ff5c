package com.aspose.email.internal.text;

/**
 * Says what an encoding writes for a character it cannot encode (the .NET EncoderFallback).
 */
public abstract class EncoderFallbackBase
{
	public abstract FallbackBufferBase createFallbackBuffer();

	/** The most characters that one fallback gives. */
	public int getMaxCharCount()
	{
		return 1;
	}
}
