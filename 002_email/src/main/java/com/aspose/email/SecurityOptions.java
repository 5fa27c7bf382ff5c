/*
 * Defines the connection security choices as short constants and registers their names with the
 * library's Enum registry. None is 0, and each other value occupies its own bit (1, 2, 4 and 256).
 */
package com.aspose.email;

public final class SecurityOptions extends com.aspose.email.system.Enum {
	public final static short None = (short) 0;
	public final static short SSLExplicit = (short) 1;

	public final static short SSLImplicit = (short) 2;
	public final static short SSLAuto = (short) 4;
	public final static short Auto = (short) 256;

	/// <summary>
	/// Initializes a new instance of the <see cref="SecurityOptions"/> class.
	/// </summary>
	private SecurityOptions() {
	}

	/// <summary>
	/// Initializes the <see cref="SecurityOptions"/> class.
	/// </summary>
	static {
		// Runs once at class load; each addConstant pairs a decoded name with one of the field
		// values above, widened to long, so the two lists must stay in step.
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(SecurityOptions.class,
				Short.class) {
			{
				addConstant(StringDecoder.decode(new byte[] {}), 0L);
				addConstant(StringDecoder.decode(new byte[] {}), 1L);
				addConstant(StringDecoder.decode(new byte[] {}), 2L);
				addConstant(StringDecoder.decode(new byte[] {}), 4L);
				addConstant(StringDecoder.decode(new byte[] {}), 256L);
			}
		});
	}

}
