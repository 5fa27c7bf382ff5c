package com.aspose.email;

/** 
 The class represent the key associated with an object It is used when the object is intended to be used in a work flow for public key cryptography 
 
*/
public final class VCardSecurity
{
	private String key;
	private String accessClass;
	private int encoding = -1;
	private String type;

	/** 
	 Initializes a new instance of <see cref="VCardSecurity"/> class.
	*/
	public VCardSecurity()
	{
	}

	VCardSecurity(VCardPropertyList elements)
	{
		if (elements == null)
		{
			throw new com.aspose.email.system.exceptions.ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		if (elements.contains(StringDecoder.decode(new byte[] {})))
		{
			encoding = elements.get(StringDecoder.decode(new byte[] {})).getEncoding();
			if (encoding == 1)
			{
				key = elements.get(StringDecoder.decode(new byte[] {})).getEncodedValue();
			}
			else
			{
				key = elements.get(StringDecoder.decode(new byte[] {})).getValue();
			}

			if (elements.get(StringDecoder.decode(new byte[] {})).getTypes().size() > 0 && !com.aspose.email.internal.helpers.StringHelper.isNullOrEmpty((String) elements.get(StringDecoder.decode(new byte[] {})).getTypes().get_Item(0)))
			{
				type = (String) elements.get(StringDecoder.decode(new byte[] {})).getTypes().get_Item(0);
			}


			elements.remove(StringDecoder.decode(new byte[] {}));
		}

		if (elements.contains(StringDecoder.decode(new byte[] {})))
		{
			accessClass = elements.get(StringDecoder.decode(new byte[] {})).getValue();
			elements.remove(StringDecoder.decode(new byte[] {}));
		}

	}

	/** 
	 The key.
	*/
	public final String getKey()
	{
		return key;
	}
	public final void setKey(String value)
	{
		key = value;
	}

	/** 
	 The access class for the key.
	*/
	public final String getAccessClass()
	{
		return accessClass;
	}
	public final void setAccessClass(String value)
	{
		accessClass = value;
	}

	/** 
	 The format.
	*/
	public final int getEncoding()
	{
		return encoding;
	}
	public final void setEncoding(int value)
	{
		encoding = value;
	}

	/** 
	 The type.
	*/
	public final String getType()
	{
		return type;
	}
	public final void setType(String value)
	{
		type = value;
	}

	/** 
	 Saves key to a file represented by <paramref name="path"/>.
	 
	 @param path The path to a file to store <see cref="VCardSecurity"/> as PEM.
	*/
	public final void saveToPEM(String path)
	{
		com.aspose.email.system.io.FileStream fStream = null;
		try
		{
			fStream = new com.aspose.email.system.io.FileStream(path, 2, 2);

			this.writePem(fStream);
			if (LicenseValidator2.isLicensed())
			{
				Metered.recordUsage(fStream);
			}
		}
		finally
		{
			if (fStream != null)
			{
				fStream.dispose();
			}
		}
	}

	/** 
	 Saves key to a <see cref="java.io.OutputStream"/>.
	 
	 @param outputStream An instance of <see cref="java.io.OutputStream"/> to store <see cref="VCardSecurity"/> as PEM.
	*/
	public final void saveToPEM(final java.io.OutputStream outputStream)
	{

		com.aspose.email.internal.streams.StreamActionRunner.execute(new com.aspose.email.internal.streams.StreamAction(outputStream) {
			@Override
			public void run(com.aspose.email.system.io.Stream memStream) {
			VCardSecurity.this.writePem(memStream);
		}});

	}

	void writePem(com.aspose.email.system.io.Stream memStream)
	{
		if (encoding != 1)
		{
			throw new com.aspose.email.system.exceptions.InvalidOperationException(StringDecoder.decode(new byte[] {}));
		}

		String headerPart = com.aspose.email.internal.helpers.StringHelper.startsWith(key, "\n") ? StringDecoder.decode(new byte[] {}) : StringDecoder.decode(new byte[] {});
		String footerPart = com.aspose.email.internal.helpers.StringHelper.endsWith(key, "\n") ? StringDecoder.decode(new byte[] {}) : StringDecoder.decode(new byte[] {});
		byte[] content = CodePageResolver.getDefault().getBytes(com.aspose.email.internal.helpers.StringHelper.concatAll(new String[] {headerPart, key, footerPart}));
		memStream.write(content, 0, content.length);
	}

	final void writeProperties(VCardPropertyList pList)
	{
		if (pList == null)
		{
			throw new com.aspose.email.system.exceptions.ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		if (!com.aspose.email.internal.helpers.StringHelper.isNullOrEmpty(key))
		{
			VCardProperty mp = new VCardProperty();
			mp.setName(StringDecoder.decode(new byte[] {}));
			if (!com.aspose.email.internal.helpers.StringHelper.isNullOrEmpty(type))
			{
				mp.setType(type);
			}

			//ENCODING
			if (encoding == 1)
			{
				mp.setEncoding(1);
				mp.setEncodedValue(key);
			}
			else
			{
				mp.setValue(key);
			}

			pList.add(StringDecoder.decode(new byte[] {}), mp);
		}
	}
}
