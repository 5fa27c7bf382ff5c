/*
 * An enum-style class that registers two integer constants, valued 0 and 1, whose names come from
 * decoded strings.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class ToggleMode extends Enum
{
	private ToggleMode() { }

	static
	{
		register(new SimpleEnum(ToggleMode.class, Integer.class)
			{
				{
					addConstant(StringDecoder.decode(new byte[] {}), 0L);
					addConstant(StringDecoder.decode(new byte[] {}), 1L);
				}
			});
	}
}
