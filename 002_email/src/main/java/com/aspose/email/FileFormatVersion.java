package com.aspose.email;

/**
 * 
 * <p>The Email file format propertiesVersion in case of Microsoft Outlook Personal Folder file (PST))</p>
 
*/
public final class FileFormatVersion extends com.aspose.email.system.Enum
{
	private FileFormatVersion()	{ }
	
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(FileFormatVersion.class, Integer.class) { 
			{
				addConstant(StringDecoder.decode(new byte[]{}), 0L);
				addConstant(StringDecoder.decode(new byte[]{}), 1L);
			}
		});
	}	
	/**
	 * <p>Specifies Unicode format for PST file.</p>
	 
	 */
	public static final int Unicode = 0;
	
	/**
	 * <p>Specifies ANSI format for PST file.</p>
	 
	 */
	public static final int ANSI = 1;	
}
