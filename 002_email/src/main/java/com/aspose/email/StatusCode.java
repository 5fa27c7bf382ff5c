package com.aspose.email;

import com.aspose.email.system.Enum;

final class StatusCode extends Enum
{
	static
	{
		register(new SimpleEnum(StatusCode.class, Integer.class)
		{
			{
				addConstant(zbnn.a(new byte[]{}), 0);
				addConstant(zbnn.a(new byte[]{}), 1);
				addConstant("", 2);
				addConstant(zbnn.a(new byte[]{}), 3);
				addConstant(zbnn.a(new byte[]{}), 4);
				addConstant(zbnn.a(new byte[]{}), 5);
				addConstant(zbnn.a(new byte[]{}), 6);
				addConstant(zbnn.a(new byte[]{}), 7);
				addConstant(zbnn.a(new byte[]{}), 8);
				addConstant(zbnn.a(new byte[]{}), 9);
				addConstant(zbnn.a(new byte[]{}), 10);
				addConstant(zbnn.a(new byte[]{}), 11);
				addConstant(zbnn.a(new byte[]{}), 12);
				addConstant(zbnn.a(new byte[]{}), 13);
				addConstant(zbnn.a(new byte[]{}), 14);
				addConstant(zbnn.a(new byte[]{}), 15);
				addConstant(zbnn.a(new byte[]{}), 16);
				addConstant(zbnn.a(new byte[]{}), 17);
				addConstant(zbnn.a(new byte[]{}), 18);
				addConstant(zbnn.a(new byte[]{}), 19);
				addConstant(zbnn.a(new byte[]{}), 20);
				addConstant(zbnn.a(new byte[]{}), 21);
				addConstant(zbnn.a(new byte[]{}), 22);
				addConstant(zbnn.a(new byte[]{}), 23);
				addConstant(zbnn.a(new byte[]{}), 24);
				addConstant(zbnn.a(new byte[]{}), 25);
				addConstant(zbnn.a(new byte[]{}), 26);
				addConstant(zbnn.a(new byte[]{}), 27);
				addConstant(zbnn.a(new byte[]{}), 28);
				addConstant(zbnn.a(new byte[]{}), 29);
			}
		});
	}

	private StatusCode()
	{
	}
}
