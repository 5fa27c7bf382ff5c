package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * 
 * Specifies the kind of named property
 * 
 */
public final class NamedPropertyKind extends Enum {
	/**
	 * 
	 * Named property is identified by the GUID and Integer identifier
	 * 
	 */
	public static final int Numerical = 0;

	/**
	 * 
	 * Named property is identified by the GUID and String identifier
	 * 
	 */
	public static final int String = 1;

	static {
		Enum.register(new SimpleEnum(NamedPropertyKind.class, Integer.class) {
			{
				addConstant(StringDecoder.decode(new byte[] {
				}), Numerical);
				addConstant(StringDecoder.decode(new byte[] {
				}), String);
			}
		});
	}
}
