package com.aspose.email;

/**
 * Defines the delete task options.
 * 
 * 
 */
@Deprecated
public final class DeleteTaskOptions extends com.aspose.email.system.Enum {
	/**
	 * None of the flags are set.
	 */
	public static final int None = 0;
	/**
	 * Requests that the task be deleted permanently.
	 */
	public static final int DeletePermanently = 1;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(DeleteTaskOptions.class,
				Integer.class) {
			{
				addConstant(StringDecoder.decode(new byte[]{}), 0L);
				addConstant(StringDecoder.decode(new byte[]{}), 1L);
			}
		});
	}

	private DeleteTaskOptions() {}
}
