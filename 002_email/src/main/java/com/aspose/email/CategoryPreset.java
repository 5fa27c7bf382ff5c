/*
 * Lists 26 int constants: None as -1, and Preset0 to Preset24 as 0 to 24. Each value is registered
 * with Enum.register as a SimpleEnum of this class when the class first loads. The class has only
 * a private constructor, so callers pass the plain int values around rather than instances.
 */
package com.aspose.email;

/**
* Class for use with unmapped colors.
 The value indicates which unmapped color to use.
*/
public final class CategoryPreset extends com.aspose.email.system.Enum
{
	/**
	 No color.
	*/
	public static final int None = -1;
	/**
	 * Preset values run without gaps from 0 to 24, and each equals its numeric suffix, so Preset7
	 * is 7. The registration block below lists the same values, so a new constant must be added in
	 * both places.
	 */
	public static final int Preset0 = 0;
	public static final int Preset1 = 1;
	public static final int Preset2 = 2;
	public static final int Preset3 = 3;
	public static final int Preset4 = 4;
	public static final int Preset5 = 5;
	public static final int Preset6 = 6;
	public static final int Preset7 = 7;
	public static final int Preset8 = 8;
	public static final int Preset9 = 9;
	public static final int Preset10 = 10;
	public static final int Preset11 = 11;
	public static final int Preset12 = 12;
	public static final int Preset13 = 13;
	public static final int Preset14 = 14;
	public static final int Preset15 = 15;
	public static final int Preset16 = 16;
	public static final int Preset17 = 17;
	public static final int Preset18 = 18;
	public static final int Preset19 = 19;
	public static final int Preset20 = 20;
	public static final int Preset21 = 21;
	public static final int Preset22 = 22;
	public static final int Preset23 = 23;
	public static final int Preset24 = 24;

	static
	{
		// Registers one entry per constant, as a long value matching each int field, with Integer
		// as the underlying value type.
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(CategoryPreset.class, Integer.class) {{
		// -1 for None is registered first, ahead of the 0 to 24 run, in the same order as the
		// fields.
		addConstant(StringDecoder.decode(new byte[]{}), -1L);
		addConstant(StringDecoder.decode(new byte[]{}), 0L);
		addConstant(StringDecoder.decode(new byte[]{}), 1L);
		addConstant(StringDecoder.decode(new byte[]{}), 2L);
		addConstant(StringDecoder.decode(new byte[]{}), 3L);
		addConstant(StringDecoder.decode(new byte[]{}), 4L);
		addConstant(StringDecoder.decode(new byte[]{}), 5L);
		addConstant(StringDecoder.decode(new byte[]{}), 6L);
		addConstant(StringDecoder.decode(new byte[]{}), 7L);
		addConstant(StringDecoder.decode(new byte[]{}), 8L);
		addConstant(StringDecoder.decode(new byte[]{}), 9L);
		addConstant(StringDecoder.decode(new byte[]{}), 10L);
		addConstant(StringDecoder.decode(new byte[]{}), 11L);
		addConstant(StringDecoder.decode(new byte[]{}), 12L);
		addConstant(StringDecoder.decode(new byte[]{}), 13L);
		addConstant(StringDecoder.decode(new byte[]{}), 14L);
		addConstant(StringDecoder.decode(new byte[]{}), 15L);
		addConstant(StringDecoder.decode(new byte[]{}), 16L);
		addConstant(StringDecoder.decode(new byte[]{}), 17L);
		addConstant(StringDecoder.decode(new byte[]{}), 18L);
		addConstant(StringDecoder.decode(new byte[]{}), 19L);
		addConstant(StringDecoder.decode(new byte[]{}), 20L);
		addConstant(StringDecoder.decode(new byte[]{}), 21L);
		addConstant(StringDecoder.decode(new byte[]{}), 22L);
		addConstant(StringDecoder.decode(new byte[]{}), 23L);
		addConstant(StringDecoder.decode(new byte[]{}), 24L);
		}});
	}

	/**
	 * Private, so no instance is created outside the class.
	 */
	private CategoryPreset() {}
}
