package com.aspose.email;

/**
 * Represents the options while creating folder permissions
 * FolderUserType {Default|Anonymous|Undistinguished}
 * 
 */
public final class ExchangeFolderUserType extends com.aspose.email.system.Enum
{
	private ExchangeFolderUserType()
	{
	}

	/**
	 * Represents the default option FolderUserType {Default|Anonymous|Undistinguished}
	 * 
	 */
	public static final int Default = 0;

	/**
	 * Represents the anonymous option FolderUserType {Default|Anonymous|Undistinguished}
	 * 
	 */
	public static final int Anonymous = 1;

	/**
	 * Represents the undistinguished option FolderUserType {Default|Anonymous|Undistinguished}
	 * 
	 */
	public static final int Undistinguished = 2;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ExchangeFolderUserType.class, Integer.class) {
			{
				addConstant(StringDecoder.decode(new byte[]{}), Default);
				addConstant(StringDecoder.decode(new byte[]{}), Anonymous);
				addConstant(StringDecoder.decode(new byte[]{}), Undistinguished);
			}
		});
	}
}
