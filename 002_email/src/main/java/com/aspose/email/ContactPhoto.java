package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;

/** 
 <p>Represents contact photo.</p>
*/
public class ContactPhoto
{
	byte[] data;
	int photoImageFormat = -1;
	private final ObjectIdentifier objectId = new ObjectIdentifier();

	ContactPhoto()
	{
	}

	/** 
	 Creates new instance of ContactPhoto class.
	 
	 @param data The image data.
	 @param photoImageFormat The image format.
	*/
	public ContactPhoto(byte[] data, int photoImageFormat)
	{
		if (data == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), "Parameter can not be null");
		}

		this.data = data;
		this.photoImageFormat = photoImageFormat;
	}

	/** 
	 Gets unique identifier of contact Photo object.
	*/
	public final ObjectIdentifier getId()
	{
		return objectId;
	}

	/** 
	 Gets the image format.
	*/
	public final int getPhotoImageFormat()
	{
		return photoImageFormat;
	}
	final void setPhotoImageFormat(int value)
	{
		photoImageFormat = value;
	}

	/** 
	 Gets the image data.
	*/
	public final byte[] getData()
	{
		return data;
	}
	final void setData(byte[] value)
	{
		data = value;
	}
}
