/*
 * Defines one message flag, DEFAULT, with bit value 0x10000000, which is added to the shared
 * allFlags registry when the class loads.
 */
package com.aspose.email;

class DefaultMessageFlag extends MessageFlag
{
	public static final DefaultMessageFlag DEFAULT = new DefaultMessageFlag(0x10000000, StringDecoder.decode(new byte[] {}));
	static
	{
		allFlags.addItem(DefaultMessageFlag.DEFAULT);
	}
	
	public static String getName(DefaultMessageFlag flag) { return flag.getName(); }
	
	private DefaultMessageFlag(long value, String name)
	{
		super(value, name);
	}
}
