/*
 * Declares two int constants, IdOnly as 0 and Main as 1, and registers both with a FlaggedEnum
 * over Integer when the class is initialized.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 Pop3 List fields.
*/
public final class Pop3ListFields extends Enum
{
	private Pop3ListFields()
	{

	}

	/**
	 Message Id only.
	*/
	public static final int IdOnly = 0;

	/**
	 Main fields.
	*/
	public static final int Main = 1;

	static
	{
		Enum.register(new FlaggedEnum(Pop3ListFields.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[] {}), IdOnly);
				addConstant(StringDecoder.decode(new byte[] {}), Main);
			}
		});
	}
}
