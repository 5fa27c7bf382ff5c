package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.exceptions.ArgumentNullException;

/** 
 Represents an image or some picture representing the person associated with a vCard.
 
*/
public final class VCardPhoto
{
	private int photoType = -1;
	/** 
	 Gets or sets the type of the photo.
	 
	*/
	public final int getPhotoType()
	{
		return photoType;
	}
	/** 
	 Gets or sets the type of the photo.
	 
	*/
	public final void setPhotoType(int value)
	{
		photoType = value;
	}

	private byte[] data;
	/** 
	 Gets or sets the photo's image data.
	 
	*/
	public final byte[] getData()
	{
		return data;
	}
	/** 
	 Gets or sets the photo's image data.
	 
	*/
	public final void setData(byte[] value)
	{
		data = value;
	}

	private String uri;
	/** 
	 Gets or sets the image located to the URI.
	 
	*/
	public final String getUri()
	{
		return uri;
	}
	/** 
	 Gets or sets the image located to the URI.
	 
	*/
	public final void setUri(String value)
	{
		uri = value;
	}

	private int valueLocation;
	/** 
	 Gets or sets the image specifies where the photo is located.
	 
	*/
	public final int getValueLocation()
	{
		return valueLocation;
	}
	/** 
	 Gets or sets the image specifies where the photo is located.
	 
	*/
	public final void setValueLocation(int value)
	{
		valueLocation = value;
	}

	private String photoTypeName;
	private IGenericDictionary<String, Integer> typeCodes = new Dictionary<String, Integer>();

	/** 
	 Initializes a new instance of the VCardPhoto class.
	 
	*/
	public VCardPhoto()
	{
		typeCodes.addItem(StringDecoder.decode(new byte[]{}), 14);
		typeCodes.addItem(StringDecoder.decode(new byte[]{}), 3);
		typeCodes.addItem(StringDecoder.decode(new byte[]{}), 1);
		typeCodes.addItem(StringDecoder.decode(new byte[]{}), 6);
		typeCodes.addItem(StringDecoder.decode(new byte[]{}), 0);
		typeCodes.addItem(StringDecoder.decode(new byte[]{}), 11);
		typeCodes.addItem(StringDecoder.decode(new byte[]{}), 4);
		typeCodes.addItem(StringDecoder.decode(new byte[]{}), 12);
		typeCodes.addItem(StringDecoder.decode(new byte[]{}), 13);
		typeCodes.addItem(StringDecoder.decode(new byte[]{}), 10);
		typeCodes.addItem(StringDecoder.decode(new byte[]{}), 7);
		typeCodes.addItem(StringDecoder.decode(new byte[]{}), 5);
		typeCodes.addItem("", 9);
		typeCodes.addItem(StringDecoder.decode(new byte[]{}), 15);
		typeCodes.addItem(StringDecoder.decode(new byte[]{}), 8);
		typeCodes.addItem(StringDecoder.decode(new byte[]{}), 2);
	}

	VCardPhoto(VCardProperty photo)
	{
		this();

		if (photo == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		photoTypeName = photo.getTypeParameter();
		parseTypes(photo);
		valueLocation = photo.getValueLocation();
		if (photo.getValueLocation() == 0)
			data = photo.getBinaryValue();
		else
			uri = photo.getValue();
	}

	private void parseTypes(VCardProperty property)
	{
		Iterable<String> types = VCardPropertyUtils.getTypes(property);
		if (types != null)
		{
			for (String type : types)
			{
				if (!(StringHelper.isNullOrEmpty(type)) && typeCodes.containsKey(StringHelper.normalize(type)))
				{
					photoType = typeCodes.get_Item(StringHelper.normalize(type));
				}
			}
		}
	}

	final VCardProperty toProperty(String name)
	{
		VCardProperty property = new VCardProperty();
		property.setName(name);
		property.setTypeParameter(com.aspose.email.system.Enum.isDefined(TypeConverter.toType(VCardPhotoType.class), photoType) ? EnumExtensions.toString(VCardPhotoType.class, photoType) : photoTypeName);
		property.setValueLocation(valueLocation);
		if (valueLocation == 0)
		{
			property.setEncoding(1);
			property.setBinaryValue(data);
		}
		else
		{
			property.setValue(uri);
		}

		return property;
	}
}
