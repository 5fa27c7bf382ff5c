package com.aspose.email;

public final class SensitivityChoices extends com.aspose.email.system.Enum {
	/// <summary>
	/// Undefined.
	/// </summary>
	public final static int Undefined = -1;
	/// <summary>
	/// Normal.
	/// </summary>

	public final static int Normal = 0;
	/// <summary>
	/// Personal.
	/// </summary>
	public final static int Personal = 1;
	/// <summary>
	/// Private.
	/// </summary>
	public final static int Private = 2;
	/// <summary>
	/// Confidential.
	/// </summary>
	public final static int Confidential = 3;

	/// <summary>
	/// Initializes a new instance of the <see cref="SensitivityChoices"/> class.
	/// </summary>
	private SensitivityChoices() {
	}

	/// <summary>
	/// Initializes the <see cref="SensitivityChoices"/> class.
	/// </summary>
	static {
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(SensitivityChoices.class,
				Integer.class) {
			{
				addConstant(StringDecoder.decode(new byte[] {}), -1L);
				addConstant(StringDecoder.decode(new byte[] {}), 0L);
				addConstant(StringDecoder.decode(new byte[] {}), 1L);
				addConstant(StringDecoder.decode(new byte[] {}), 2L);
				addConstant(StringDecoder.decode(new byte[] {}), 3L);
			}
		});
	}
}
