/*
 * Registers an integer-backed enum type with four constants valued 0 through 3 in a static
 * initializer; the private constructor prevents instances.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class StatusEnum extends Enum 
{
	static { Enum.register(new Enum.SimpleEnum(StatusEnum.class, Integer.class) {{ addConstant(StringDecoder.decode(new byte[]{}), 0L); addConstant(StringDecoder.decode(new byte[]{}), 1L); addConstant(StringDecoder.decode(new byte[]{}), 2L); addConstant(StringDecoder.decode(new byte[]{}), 3L); }}); }

	private StatusEnum() {
	}
}
