/*
 * MAPI property with a fixed tag whose bytes getData produces lazily from source text or raw bytes
 * and then caches in data. Text input is always compressed; the byte constructors store
 * uncompressed unless stripped is true, and the two-array form supplies the final bytes directly.
 */
package com.aspose.email;
import com.aspose.email.internal.text.TextBuffer;

import com.aspose.email.internal.text.TextEncoding;

class RtfCompressedProperty extends MapiProperty
{
	private byte[] cachedData;
	private String sourceText;
	private boolean compressed = true;

	private RtfCompressedProperty()
	{
		super(0x10090102L);
	}

	public RtfCompressedProperty(String txt)
	{
		this();

		sourceText = txt;
		signedFlag = 6l;
	}

	public RtfCompressedProperty(byte[] compressed, boolean stripped)
	{
		this();
		this.cachedData = compressed;
		this.compressed = stripped;
	}

	public RtfCompressedProperty(byte[] compressed)
	{
		this(compressed, false);
	}

	public RtfCompressedProperty(byte[] data, byte[] compressed)
	{
		this(data, false);
		this.data = compressed;
	}

	public final byte[] getCachedData()
	{
		return this.cachedData;
	}

	@Override
	public byte[] getData()
	{
		// Once computed or supplied, data is returned as is, so later calls do no further work.
		if (data != null)
		{
			return data;
		}

		if (this.sourceText != null)
		{
			String text = TextCodec.encodeHeader(this.sourceText);

			TextEncoding encoding;

			try
			{
				TextBuffer sb = new TextBuffer();
				sb.appendString(text);
				// The encoding comes from a code page lookup on the buffer length; any failure
				// uses the default encoding.
				encoding = CodePageUtils.getEncodingByCodePage(sb.length());
				sb.clear();
			}
			catch (RuntimeException e)
			{
				encoding = TextEncoding.getDefault();
			}

			cachedData = encoding.getBytes(text);
		}

		if (this.cachedData == null)
		{
			return null;
		}

		// compressed chooses real compression or the stored uncompressed form.
		data = compressed ? new Compressor().compress(cachedData) : Compressor.storeUncompressed(cachedData);
		return data;
	}

	@Override
	MapiProperty copy()
	{
		// The copy shares the same array references, since fields are assigned, not cloned.
		RtfCompressedProperty item = new RtfCompressedProperty();
		item.signedFlag = this.signedFlag;
		item.sourceText = this.sourceText;
		item.cachedData = this.cachedData;
		item.data = this.data;
		item.compressed = this.compressed;
		return item;
	}
}
