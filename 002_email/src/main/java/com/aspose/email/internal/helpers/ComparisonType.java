/*
 * Defines the seven days of the week as int constants, Sunday 0 to Saturday 6. When the class
 * loads, it registers each name with its value through register and an anonymous SimpleEnum; the
 * private constructor prevents instances.
 */
package com.aspose.email.internal.helpers;

import com.aspose.email.system.Enum;

/**
 * The days of the week (the .NET DayOfWeek), whose names rules and recurrences are written with.
 */
public final class ComparisonType extends Enum
{
	public static final int Sunday = 0;
	public static final int Monday = 1;
	public static final int Tuesday = 2;
	public static final int Wednesday = 3;
	public static final int Thursday = 4;
	public static final int Friday = 5;
	public static final int Saturday = 6;

	static
	{
		register(new SimpleEnum(ComparisonType.class, Integer.class)
		{
			{
				addConstant("Sunday", Sunday);
				addConstant("Monday", Monday);
				addConstant("Tuesday", Tuesday);
				addConstant("Wednesday", Wednesday);
				addConstant("Thursday", Thursday);
				addConstant("Friday", Friday);
				addConstant("Saturday", Saturday);
			}
		});
	}

	private ComparisonType()
	{
	}
}
