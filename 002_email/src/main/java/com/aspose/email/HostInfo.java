package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;

/**
 * The names that the notes MessageTextSync adds to messages are built from: the licensee name held in the
 * licence state, or the product's own names. Like the library's other own strings, the default note is hidden.
 */
final class HostInfo
{
	private HostInfo()
	{
	}

	private static final String defaultHost = StringDecoder.decode(new byte[]{});

	/** The licensee name stored (UTF-8) in the licence state, or null. */
	static String fromBytes(byte[] data)
	{
		return data == null ? null : TextEncoding.getUTF8().getString(data);
	}

	static String getDefaultHost()
	{
		return defaultHost;
	}

	static String getHostName()
	{
		return ProductInfo.productTitle;
	}

	static String getProductName()
	{
		return ProductInfo.productName;
	}

	/** The version number: VersionInfo's product version without the leading product name. */
	static String getProductVersion()
	{
		String version = VersionInfo.getProductVersion();
		return version.startsWith(ProductInfo.productName) ? version.substring(ProductInfo.productName.length()).trim() : version;
	}
}
