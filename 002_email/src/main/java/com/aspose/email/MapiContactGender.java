/*
 * Defines integer gender codes 0, 1 and 2, and registers a name for each in the shared Enum
 * registry when the class loads, so values can be mapped to names; the private constructor blocks
 * instances.
 */
package com.aspose.email;

/** 
 Abstract of MAPI contact gender definitions.
*/
public final class MapiContactGender extends com.aspose.email.system.Enum
{
	/** 
	 Gender is unknown.
	*/
	public static final int Unspecified = 0;
	/** 
	 Female gender.
	*/
	public static final int Female = 1;
	/** 
	 Male gender.
	*/
	public static final int Male = 2;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiContactGender.class, Integer.class) 
		{
			{
					addConstant(StringDecoder.decode(new byte[] {}), 0L);
					addConstant(StringDecoder.decode(new byte[] {}), 1L);
					addConstant(StringDecoder.decode(new byte[] {}), 2L);
			}
		});
	}

	private MapiContactGender()
	{
	}
}
