/*
 * Registers a Java enum type with Integer values made of five constants, valued 0 through 4, whose
 * names are decoded strings; the private constructor keeps the class itself from being
 * instantiated.
 */
package com.aspose.email;

final class IndexedEnum extends com.aspose.email.system.Enum {
	static {
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(IndexedEnum.class, Integer.class) {
			{
				this.addConstant(StringDecoder.decode(new byte[] {}), 0L);
				this.addConstant(StringDecoder.decode(new byte[] {}), 1L);
				this.addConstant(StringDecoder.decode(new byte[] {}), 2L);
				this.addConstant(StringDecoder.decode(new byte[] {}), 3L);
				this.addConstant(StringDecoder.decode(new byte[] {}), 4L);
			}
		});
	}

	private IndexedEnum() {
	}
}
