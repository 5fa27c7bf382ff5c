package com.aspose.email;

/** 
 Specifies the validation policy of <see cref="java.lang.String"/>.
 
*/
public final class ValidationPolicy  extends com.aspose.email.system.Enum
{
	/** 
	 Specifies that the validation system will only validate the syntax of a given <see cref="java.lang.String"/>.
	*/
	public static final int SyntaxOnly = 0;
	/** 
	 Specifies that the validation system will validate the syntax and the domain of the given <see cref="java.lang.String"/>
	 Only fully qualified <see cref="java.lang.String"/>s will pass the syntax and domain validation for this option.
	*/
	public static final int SyntaxAndDomain = 0x1;

	static
	{
				com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(com.aspose.email.ValidationPolicy.class, Integer.class) {
						{
							
							addConstant(StringDecoder.decode(new byte[] {}), 0L);
							addConstant(StringDecoder.decode(new byte[] {}), 1L);	
						}
					});
	}

	private ValidationPolicy()
	{
	}
}
