package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;

/** 
 Represents advanced options for saving VCF format files. 
 
*/
public final class VCardSaveOptions extends ContactSaveOptions
{
	private int version;
	private boolean useExtensions = true;

	/** 
	 Initializes a new instance of <see cref="VCardSaveOptions"/> class.
	*/
	public VCardSaveOptions()
	{
		super(0);
	}

	/** 
	 Initializes a new instance of <see cref="VCardSaveOptions"/> class.
	 
	 @param version Save as format version.
	 @param useExtensions Instruction whether the non-standard VCF extensions should be applied.
	*/
	public VCardSaveOptions(int version, boolean useExtensions)
	{
		this();
		setVersion(version);
		setUseExtensions(useExtensions);
	}

	/** 
	 Initializes a new instance of <see cref="VCardSaveOptions"/> class.
	 
	 @param version Save as format version.
	*/
	public VCardSaveOptions(int version)
	{
		this(version, true);
	}

	/** 
	 Save as version.
	*/
	public final int getVersion()
	{
		return version;
	}
	public final void setVersion(int value)
	{
		if (!com.aspose.email.system.Enum.isDefined(com.aspose.email.internal.types.TypeConverter.toType(com.aspose.email.VCardVersion.class), value))
		{
			throw new com.aspose.email.system.exceptions.ArgumentException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		}

		version = value;
	}

	/** 
	 Instruction whether the non-standard VCF extensions should be applied.
	*/
	public final boolean getUseExtensions()
	{
		return useExtensions;
	}
	public final void setUseExtensions(boolean value)
	{
		useExtensions = value;
	}

	/** 
	 Preferred text encoding.
	*/
	public final java.nio.charset.Charset getPreferredTextEncoding()
	{
		return TextEncoding.toCharset(getTextEncoding());
	}
	private TextEncoding textEncoding;
	TextEncoding getTextEncoding()
	{
		return textEncoding;
	}
	public final void setPreferredTextEncoding(java.nio.charset.Charset value)
	{
		setTextEncoding(TextEncoding.fromCharset(value));
	}
	void setTextEncoding(TextEncoding value)
	{
		textEncoding = value;
	}
	/** 
	 VCardSaveOptions base configuration.
	 
	*/
	public static VCardSaveOptions getDefault()
	{
		return new VCardSaveOptions(0, true);
	}
}
