/*
 * Maps a storage entry name to the Renderer that reads it, through one shared instance. Names
 * whose getCharsetIndex lookup succeeds get a MapiPropertyWriter2 for that id. Other names are
 * split at dots and dispatched on the third character of the first part, upper or lower case, and
 * a full comparison of that part against a fixed name then decides between the specific handler
 * and BinaryPropertyReader.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.LongFormatter;
import com.aspose.email.internal.helpers.StringHelper;

class RendererFactory
{
	protected RendererFactory()
	{ }

	private static final RendererFactory instance = new RendererFactory();

	public static RendererFactory getInstance()
	{
		return instance;
	}

	/**
	 * Single '.' character, used to split entry names.
	 */
	private final char[] separator = new char[] { 46 };

	///<summary>Creates a plain mapi handler.</summary>
	public Renderer createPlainHandler()
	{
		return new MapiPropertyParser();
	}

	///<summary>Creates a mapi record handler.</summary>
	public Renderer createRecordHandler()
	{
		return new MapiRecipientWriter();
	}

	///<summary>Creates a mapi address handler.</summary>
	public Renderer createAddressHandler()
	{
		return new MapiAttachmentWriter();
	}

	///<summary>Creates a mapi name handler.</summary>
	public Renderer createNameHandler()
	{
		return new NamedPropertyApplier();
	}

	///<summary>
	///Acquires a mapi property handler.
	///</summary>
	///<param name="name">The mapi property name.</param>
	public Renderer createHandlerFor(String name)
	{
		ArgumentGuard.notNull(name, StringDecoder.decode(new byte[]{}));

		String[] splitArr = StringHelper.split(name, this.separator);

		long id = MapiMessageHelper.getCharsetIndex(name);

		if (id == -1l)
		{
			if (splitArr.length <= 1)
			{
				return new BinaryPropertyReader();
			}

			// First parts of three characters or fewer fall back to the binary reader before the
			// third character is examined.
			if (splitArr[0] == null || splitArr[0].length() <= 0x0003)
			{
				return new BinaryPropertyReader();
			}

			switch (splitArr[0].charAt(0x0002))
			{
				case 0x0050:
				case 0x0070:
					return StringHelper.compare(splitArr[0],
							StringDecoder.decode(new byte[]{}),
							(short)5) == 0 ? createPlainHandler() : new BinaryPropertyReader();

				case 0x0053:
				case 0x0073:
					if (StringHelper.compare(splitArr[0], StringDecoder.decode(new byte[]{}), (short)5) == 0)
					{
						try
						{
							// The tag text skips the first two characters of the second part and
							// is cut to eight; any parse failure falls back to
							// BinaryPropertyReader.
							String propertyTag = StringHelper.substringFrom(splitArr[1], 2);
							if (propertyTag.length() > 0x0008)
							{
								propertyTag = StringHelper.substring(propertyTag, 0x000000, 0x0008);
							}

							long s = LongFormatter.parse(propertyTag, 0x00203);

							// Under mask 0x1D, a result of 0x0D picks MapiPropertyWriter: low byte
							// 0x0D or 0x0F does, while 0x1F, masked to 0x1D, picks
							// MapiPropertyWriter2.
							if ((s & 0x1Dl) == 0x000D)
							{
								return new MapiPropertyWriter(s);
							}
							else
							{
								return new MapiPropertyWriter2(s);
							}
						}
						catch (RuntimeException e)
						{
							return new BinaryPropertyReader();
						}

					}

					return new BinaryPropertyReader();

				case 0x0041:
				case 0x0061:
					return StringHelper.compare(splitArr[0],	StringDecoder.decode(new byte[]{}),
							(short)5) == 0 ? createAddressHandler() : new BinaryPropertyReader();

				case 0x0052:
				case 0x0072:
					return StringHelper.compare(splitArr[0],StringDecoder.decode(new byte[]{}),
							(short)5) == 0 ? createRecordHandler() : new BinaryPropertyReader();

				case 0x004E:
				case 0x006E:
					return StringHelper.compare(splitArr[0], 
							StringDecoder.decode(new byte[]{}),
							(short)5) == 0 ? createNameHandler() : new BinaryPropertyReader();

				default:
					return new BinaryPropertyReader();
			}
		}
		else
		{
			return new MapiPropertyWriter2(id);
		}
	}


}
