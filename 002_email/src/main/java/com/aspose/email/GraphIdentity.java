package com.aspose.email;

import com.aspose.email.internal.json.PropertyBag;

/** 
 An identity, including user, application, or device.
*/
public class GraphIdentity
{
	/** 
	 The identity's display name.
	*/
	private String displayName;
	public final String getDisplayName()
	{
		return displayName;
	}
	public final void setDisplayName(String value)
	{
		displayName = value;
	}

	/** 
	 Unique identifier for the identity.
	*/
	private String id;
	public final String getId()
	{
		return id;
	}
	public final void setId(String value)
	{
		id = value;
	}

	/** 
	 Thumbnails of the identity.
	*/
	private GraphThumbnailSet thumbnails;
	public final GraphThumbnailSet getThumbnails()
	{
		return thumbnails;
	}
	public final void setThumbnails(GraphThumbnailSet value)
	{
		thumbnails = value;
	}

	/// <summary>
 /// Create GraphIdentity from PropertyBag object.
 /// </summary>
 /// <param name="data">PropertyBag object with GraphIdentity object properties.</param>
 /// <returns>GraphIdentity object.</returns>
	static GraphIdentity fromPropertyBag(PropertyBag data)
	{
		GraphIdentity identity = new GraphIdentity();

		if (data.contains(""))
		{
			identity.setId(data.readString(""));
		}

		if (data.contains(StringDecoder.decode(new byte[]{})))
		{
			identity.setDisplayName(data.readString(StringDecoder.decode(new byte[]{})));
		}

		if (data.contains(StringDecoder.decode(new byte[]{})))
		{
			identity.setThumbnails(GraphThumbnailSet.deserialize(data.getObject(StringDecoder.decode(new byte[]{}))));
		}

		return identity;
	}

	/// <summary>
 /// Convert GraphIdentity to PropertyBag object.
 /// </summary>
 /// <param name="identity">GraphIdentity object.</param>
 /// <returns>PropertyBag object.</returns>
	static PropertyBag toPropertyBag(GraphIdentity identity)
	{
		PropertyBag data = new PropertyBag();
		data.putString("", identity.getId());
		data.putString(StringDecoder.decode(new byte[]{}), identity.getDisplayName());
		if (identity.getThumbnails() != null)
		{
			data.putObject(StringDecoder.decode(new byte[]{}), GraphThumbnailSet.serialize(identity.getThumbnails()));
		}

		return data;
	}
}
