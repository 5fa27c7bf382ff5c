/*
 * Loads bundled code page resources as byte arrays. openResource finds the named resource relative
 * to this class through the shared ResourceLoader, and readResourceBytes reads all of it.
 * CodePageTable passes the two names below to fill its tables on first use.
 */
package com.aspose.email;

import com.aspose.email.internal.io.LittleEndianReader;
import com.aspose.email.internal.resources.ResourceLoader;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.io.Stream;

class CodePageResources
{
	public static final String decodeResource = StringDecoder.decode(new byte[]{});
	public static final String encodeResource = StringDecoder.decode(new byte[]{});


	public static Stream openResource(String resourceFileName)
	{
		return ResourceLoader.getInstance().getResourceStream(TypeConverter.typeOf(CodePageResources.class), resourceFileName);
	}

	public static byte[] readResourceBytes(String resourceFileName)
	{
		Stream stream = openResource(resourceFileName);
		LittleEndianReader reader = new LittleEndianReader(stream);
		try
		{
			// Reads as many bytes as the stream reports; the reader is disposed in finally even if
			// reading throws.
			return reader.readBytes((int)stream.getLength());
		}
		finally
		{
			if (reader != null)
				reader.dispose();
		}
	}
}
