package com.aspose.email;

import com.aspose.email.system.Enum;

/// <summary>
/// Specifies the action that should be taken for the SMTP pipelining extension.
/// </summary>
public final class PipeliningMode extends Enum
{
	private PipeliningMode()
	{

	}

	/// <summary>
	/// Automatic detection of Pipelining Extended SMTP.
	/// </summary>
	public static final int Auto = 0;

	/// <summary>
	/// Allow Extended SMTP Pipelining. (Method will not check if the server supports this feature).
	/// </summary>
	public static final int Enabled = 1;

	/// <summary>
	/// Disable Extended SMTP Pipelining.
	/// </summary>
	public static final int Disabled = 2;

	static
	{
		Enum.register(new SimpleEnum(PipeliningMode.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[] {}), Auto);
				addConstant(StringDecoder.decode(new byte[] {}), Enabled);
				addConstant(StringDecoder.decode(new byte[] {}), Disabled);
			}
		});
	}
}
