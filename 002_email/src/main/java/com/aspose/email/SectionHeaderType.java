/*
 * Int codes 0 to 6 for section header kinds, which Section turns into names with
 * EnumExtensions.toString while it builds HTML.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

public final class SectionHeaderType extends Enum
{
    public static final int h1 = 0;
    public static final int h2 = 1;
    public static final int h3 = 2;
    public static final int h4 = 3;
    public static final int h5 = 4;
    public static final int h6 = 5;
    public static final int header = 6;

	static
	{
		Enum.register(new Enum.SimpleEnum(SectionHeaderType.class, Integer.class) {{addConstant("", (long)0);addConstant("", (long)1);addConstant("", (long)2);addConstant("", (long)3);addConstant("", (long)4);addConstant("", (long)5);addConstant(StringDecoder.decode(new byte[]{}), (long)6);}});
	}

	private SectionHeaderType()
	{
	}
}
