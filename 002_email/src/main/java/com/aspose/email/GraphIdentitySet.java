package com.aspose.email;

import com.aspose.email.internal.json.PropertyBag;

/** 
 A keyed collection of identity resources.
*/
public class GraphIdentitySet
{
	/** 
	 Optional. The application associated with this action.
	*/
	private GraphIdentity application;
	public final GraphIdentity getApplication()
	{
		return application;
	}
	public final void setApplication(GraphIdentity value)
	{
		application = value;
	}

	/** 
	 Optional. The device associated with this action.
	*/
	private GraphIdentity device;
	public final GraphIdentity getDevice()
	{
		return device;
	}
	public final void setDevice(GraphIdentity value)
	{
		device = value;
	}

	/** 
	 Optional. The user associated with this action.
	*/
	private GraphIdentity user;
	public final GraphIdentity getUser()
	{
		return user;
	}
	public final void setUser(GraphIdentity value)
	{
		user = value;
	}

	/// <summary>
 /// Create GraphIdentitySet from PropertyBag object.
 /// </summary>
 /// <param name="data">PropertyBag object with GraphIdentitySet object properties.</param>
 /// <returns>GraphIdentitySet object.</returns>
	static GraphIdentitySet fromPropertyBag(PropertyBag data)
	{
		GraphIdentitySet identitySet = new GraphIdentitySet();

		if (data.contains(StringDecoder.decode(new byte[]{})))
		{
			identitySet.setApplication(GraphIdentity.fromPropertyBag(data.getObject(StringDecoder.decode(new byte[]{}))));
		}

		if (data.contains(StringDecoder.decode(new byte[]{})))
		{
			identitySet.setDevice(GraphIdentity.fromPropertyBag(data.getObject(StringDecoder.decode(new byte[]{}))));
		}

		if (data.contains(StringDecoder.decode(new byte[]{})))
		{
			identitySet.setUser(GraphIdentity.fromPropertyBag(data.getObject(StringDecoder.decode(new byte[]{}))));
		}

		return identitySet;
	}

	/// <summary>
 /// Convert GraphIdentitySet to PropertyBag object.
 /// </summary>
 /// <param name="identitySet">GraphIdentitySet</param>
 /// <returns>PropertyBag object.</returns>
	static PropertyBag toPropertyBag(GraphIdentitySet identitySet)
	{
		PropertyBag data = new PropertyBag();

		if (identitySet.getApplication() != null)
		{
			data.putObject(StringDecoder.decode(new byte[]{}), GraphIdentity.toPropertyBag(identitySet.getApplication()));
		}

		if (identitySet.getDevice() != null)
		{
			data.putObject(StringDecoder.decode(new byte[]{}), GraphIdentity.toPropertyBag(identitySet.getDevice()));
		}

		if (identitySet.getUser() != null)
		{
			data.putObject(StringDecoder.decode(new byte[]{}), GraphIdentity.toPropertyBag(identitySet.getUser()));
		}

		return data;
	}
}
