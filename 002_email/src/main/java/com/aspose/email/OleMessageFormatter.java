/*
 * Encodes MAPI storage as an Outlook message file: encode stores the extracted text through
 * setContent, writes a CompoundFile built from the storage into a memory stream and returns that
 * stream's buffer.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;

class OleMessageFormatter extends GenericEncoder
{
	@Override
	public OleDocumentFormat getFormat()
	{
		return OleDocumentFormat.getMicrosoftOutlookMessage();
	}

	@Override
	public byte[] encode(PropertyEntry prefix, PropertyEntryList fileProperties, MapiStorageBuilder properties)
	{
		setContent(extractText(prefix, fileProperties, properties));

		CompoundFile file = new CompoundFile(properties);
		byte[] bytes;
		MemoryStream stream = new MemoryStream();
		try
		{
			file.writeStream(stream);
			bytes = stream.getBuffer();
		}
		finally
		{
			// Disposing in finally releases the stream even when writeStream throws.
			if (stream != null)
				stream.dispose();
		}

		return bytes;
	}

	/**
	 * No preparation is done for this format.
	 */
	final void prepare(MapiStorageBuilder store)
	{
	}
}
