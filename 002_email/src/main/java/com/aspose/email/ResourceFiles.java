/*
 * Reads a bundled resource into a byte array in one call, locating it relative to this class
 * through the shared ResourceLoader. resourceName holds a decoded resource name.
 */
package com.aspose.email;

import com.aspose.email.internal.io.LittleEndianReader;
import com.aspose.email.internal.resources.ResourceLoader;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.io.Stream;

class ResourceFiles
{



	public static final String resourceName = StringDecoder.decode(new byte[]{});

	public static Stream openResource(String resourceFileName)
	{
		return ResourceLoader.getInstance().getResourceStream(TypeConverter.typeOf(ResourceFiles.class), resourceFileName);
	}

	public static byte[] readResourceBytes(String resourceFileName)
	{
		Stream stream = openResource(resourceFileName);
		LittleEndianReader reader = new LittleEndianReader(stream);
		try
		{
			// The stream length is cast to int and read in one call; the reader is disposed even
			// if reading fails.
			return reader.readBytes((int)stream.getLength());
		}
		finally
		{
			if (reader != null)
				reader.dispose();
		}
	}
}
