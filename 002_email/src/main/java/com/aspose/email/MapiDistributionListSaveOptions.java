package com.aspose.email;

/** 
 MapiDistributionListSaveOptions provide the user with different options for saving a MapiDistributionList.
 
*/
public final class MapiDistributionListSaveOptions extends ContactSaveOptions
{
	/** 
	 Creates an instance of MapiDistributionListSaveOptions class.
	 
	 @param format The save file format.
	*/
	public MapiDistributionListSaveOptions(int format)
	{
		super(format);
	}

	/** 
	 Creates the instance of MapiDistributionListSaveOptions with default format.
	 
	*/
	public static MapiDistributionListSaveOptions getDefault()
	{
		return new MapiDistributionListSaveOptions(2);
	}
}
