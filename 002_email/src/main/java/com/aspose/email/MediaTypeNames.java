package com.aspose.email;

/**
 * <p>
 * Media type names (RFC 2046) of the message bodies, views and attachments.
 * </p>
 */
final class MediaTypeNames
{
	private MediaTypeNames()
	{
	}

	/**
	 * Media types of application data.
	 */
	static final class Application
	{
		private Application()
		{
		}

		static final String OCTET = "application/octet-stream";
	}

	/**
	 * Media types of images.
	 */
	static final class Image
	{
		private Image()
		{
		}

		static final String JPEG = "image/jpeg";
		static final String GIF = "image/gif";
		static final String WMF = "image/wmf";
		static final String BMP = "image/bmp";
		static final String TIFF = "image/tiff";
	}

	/**
	 * Media types of text.
	 */
	static final class Text
	{
		private Text()
		{
		}

		static final String PLAIN = "text/plain";
		static final String HTML = "text/html";
	}
}
