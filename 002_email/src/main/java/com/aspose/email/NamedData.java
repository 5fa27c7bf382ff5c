package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;

class NamedData
{
	private String name;
	private byte[] data;
 
	public NamedData(String name, byte[] data)
	{
		this.name = name;
		this.data = data;
	}
 
	public final String getName()
	{
		return name;
	}
 
	public final byte[] getData()
	{
		return data;
	}
 
	public final void setData(byte[] value)
	{
		data = value;
	}
 
	/// <summary>
	/// Checks whether the name of <c>namedData</c> matches the name with id 8
	/// </summary>
	/// <param name="namedData">NamedData instance to check</param>
	/// <returns>True if the names match, false otherwise</returns>
	static boolean isNameValid(NamedData namedData)
	{
		return StringHelper.equals(namedData.getName(), NameIndexTable.getNameById((int) 8), (short) 5);
	}
}
