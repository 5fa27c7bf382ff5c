package com.aspose.email;

import com.aspose.email.system.io.Stream;

/**
 * Tells whether a MIME part holds a TNEF stream (application/ms-tnef, winmail.dat).
 */
final class TnefDetector
{
	private static final String TNEF_MEDIA_TYPE = "application/ms-tnef";

	/**
	 * The TNEF stream signature (little-endian 0x223E9F78).
	 */
	private static final long TNEF_SIGNATURE = 0x223E9F78L;

	private TnefDetector()
	{
	}

	/**
	 * Checks the media type of the part, then the signature at the start of its content.
	 *
	 * @param part The MIME part.
	 * @return true if the part is a TNEF stream.
	 */
	static boolean isTnef(MimeEntity part)
	{
		if (part == null)
		{
			return false;
		}

		ContentType contentType = part.getContentType();
		if (contentType != null && TNEF_MEDIA_TYPE.equalsIgnoreCase(contentType.getMediaType()))
		{
			return true;
		}

		Stream stream = part.getContentStream();
		if (stream == null || !stream.canSeek() || stream.getLength() < 4)
		{
			return false;
		}

		long position = stream.getPosition();
		try
		{
			stream.setPosition(0L);
			long signature = 0;
			for (int i = 0; i < 4; i++)
			{
				int b = stream.readByte();
				if (b < 0)
				{
					return false;
				}
				signature |= ((long)b) << (8 * i);
			}
			return signature == TNEF_SIGNATURE;
		}
		finally
		{
			stream.setPosition(position);
		}
	}
}
