package com.aspose.email;

/**
 * Specifies the type of deletion.
 * 
 * 
 */
public final class DeletionType extends com.aspose.email.system.Enum {
	/**
	 * Specifies the default deletion behaviour.
	 */
	public static final int Default = 0;
	/**
	 * Specifies that the object(s) should be moved to the Deleted Items folder.
	 */
	public static final int MoveToDeletedItems = 1;
	/**
	 * Specifies that the object(s) should be permanently deleted from the store.
	 */
	public static final int Permanently = 2;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(DeletionType.class,
				Integer.class) {
			{
				addConstant(StringDecoder.decode(new byte[]{}), 0L);
				addConstant(StringDecoder.decode(new byte[]{}), 1L);
				addConstant(StringDecoder.decode(new byte[]{}), 2L);
			}
		});
	}

	private DeletionType() {}
}
