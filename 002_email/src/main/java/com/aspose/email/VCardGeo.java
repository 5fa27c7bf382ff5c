package com.aspose.email;

import com.aspose.email.internal.helpers.FloatHelper;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.system.exceptions.ArgumentNullException;

/** 
 Represents latitude and longitude coordinates of this VCard owner.
 
*/
public final class VCardGeo
{
	private float latitude;
	/** 
	 Gets or sets the latitude.
	 
	*/
	public final float getLatitude()
	{
		return latitude;
	}
	/** 
	 Gets or sets the latitude.
	 
	*/
	public final void setLatitude(float value)
	{
		latitude = value;
	}

	private float longitude;
	/** 
	 Gets or sets the longitude.
	 
	*/
	public final float getLongitude()
	{
		return longitude;
	}
	/** 
	 Gets or sets the longitude.
	 
	*/
	public final void setLongitude(float value)
	{
		longitude = value;
	}


	/** 
	 Initializes a new instance of the VCardGeo class.
	 
	*/
	public VCardGeo()
	{
	}

	VCardGeo(VCardProperty geoProperty)
	{
		if (geoProperty == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		String[] parts = VCardProperty.splitValues(geoProperty.getValue());
		if (parts.length > 0)
		{
			float[] refVar_latitude = { this.latitude };
			FloatHelper.tryParse(parts[0], 167, CultureInfo.getInvariant(), refVar_latitude);this.latitude = refVar_latitude[0];
			if (parts.length > 1)
			{
				float[] refVar_longitude = { longitude };
				FloatHelper.tryParse(parts[1], 167, CultureInfo.getInvariant(), refVar_longitude);this.longitude = refVar_longitude[0];
			}
		}
	}

	final VCardProperty toProperty()
	{
		String[] parts = new String[2];
		parts[0] = FloatHelper.toString(latitude, CultureInfo.getInvariant());
		parts[1] = FloatHelper.toString(longitude, CultureInfo.getInvariant());

		VCardProperty property = new VCardProperty();
		property.setName(StringDecoder.decode(new byte[]{}));
		property.setValue(VCardProperty.joinValues(parts));

		return property;
	}
}
