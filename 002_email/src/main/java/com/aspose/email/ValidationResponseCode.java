package com.aspose.email;

/** 
 Specifies the response code returned by the <see cref="Validation.ValidateMailAddress"/> method after completing the 
 request.
 
*/
public final class ValidationResponseCode  extends com.aspose.email.system.Enum
{
	/** 
	 The method completed successfully.
	*/
	public static final int ValidationSuccess = 0;
	/** 
	 The method did not successfully complete syntax verification.
	*/
	public static final int SyntaxValidationFailed = -1;
	/** 
	 The method did not complete domain validation successfully.
	*/
	public static final int DomainValidationFailed = -2;
	/** 
	 The method was unable to connect to the mail server.
	*/
	public static final int MailServerValidationError = -3;

	static
	{
				com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(com.aspose.email.ValidationResponseCode.class, Integer.class) {
						{
							
							addConstant(StringDecoder.decode(new byte[] {}), 0L);
							addConstant(StringDecoder.decode(new byte[] {}), -1L);
							addConstant(StringDecoder.decode(new byte[] {}), -2L);
							addConstant(StringDecoder.decode(new byte[] {}), -3L);	
						}
					});
	}

	private ValidationResponseCode()
	{
	}
}
