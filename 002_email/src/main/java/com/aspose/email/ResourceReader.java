/*
 * Opens embedded resources through the shared ResourceLoader, keyed by this class and a resource
 * name, and reads a package stream into its entries. path holds the package name; TimeZoneLookup
 * opens it with openStream and passes the stream to enumerateEntries.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.resources.ResourceLoader;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.io.Stream;

/**
 Provides access to the embedded resource packages.
*/

class ResourceReader
{
	static Stream openStream(String index)
	{
		// return embedded resource stream
		return ResourceLoader.getInstance().openResource(TypeConverter.typeOf(ResourceReader.class), index);
	}

	final static String path = StringHelper.concat(new String[]{"", StringDecoder.decode(new byte[]{})});

	static IGenericEnumerable<PackageReader.StreamEntry> enumerateEntries(Stream source)
	{
		return PackageReader.readPackage(source, "").getEntries();
	}
}
