package com.aspose.email;

/** 
 Contains the details of the response returned by the <see cref="Validation.ValidateMailAddress"/>
 method.
 
*/
public class ValidationResult
{
	/** 
	 Creates a default <see cref="ValidationResult"/> instance.
	*/
	public ValidationResult()
	{
		this(ValidationResponseCode.ValidationSuccess);
	}

	/** 
	 Creates a <see cref="ValidationResult"/> instance containing the given return code.
	 
	 @param val A <see cref="ValidationResponseCode"/> representing the return code.
	*/
	public ValidationResult(int val)
	{
		_returnCode = val;
	}

	/** 
	 Creates a <see cref="ValidationResult"/> instance containing the given return code and exception.
	 
	 @param val A <see cref="ValidationResponseCode"/> representing the return code.
	 @param e A <see cref="java.lang.RuntimeException"/> instance representing the encountered <see cref="java.lang.RuntimeException"/> while validating the
	 <see cref="java.lang.String"/>.
	*/
	public ValidationResult(int val, RuntimeException e)
	{
		_lastException = e;
		_returnCode = val;
	}

	/** 
	 Instance of <see cref="ValidationResponseCode"/> containing the return code for the validation method.
	*/
	private int _returnCode;

	public final int getReturnCode()
	{
		return _returnCode;
	}
	public final void setReturnCode(int value)
	{
		_returnCode = value;
	}

	/** 
	 A human-readable message describing the return code.
	*/
	public final String getMessage()
	{
		String message = "";
		switch (_returnCode)
		{
			case ValidationResponseCode.ValidationSuccess:
				message = successMessage;
				break;
			case ValidationResponseCode.SyntaxValidationFailed:
				message = syntaxFailedMessage;
				break;
			case ValidationResponseCode.DomainValidationFailed:
				message = domainFailedMessage;
				break;
			case ValidationResponseCode.MailServerValidationError:
				message = mailServerErrorMessage;
				break;

		}
		if (ValidationResponseCode.ValidationSuccess != _returnCode && null != _lastException)
		{
			message = com.aspose.email.internal.helpers.StringHelper.concat(message, com.aspose.email.internal.helpers.StringHelper.concatAll(new String[] {}));
		}
		return message;
	}

	/** 
	 Represents the last exception that occurred during the validation.
	*/
	private RuntimeException _lastException = null;

	public final RuntimeException getLastException()
	{
		return _lastException;
	}
	public final void setLastException(RuntimeException value)
	{
		_lastException = value;
	}

	private final String successMessage = StringDecoder.decode(new byte[] {});
	private final String syntaxFailedMessage = StringDecoder.decode(new byte[] {});
	private final String domainFailedMessage = StringDecoder.decode(new byte[] {});
	private final String mailServerErrorMessage = StringDecoder.decode(new byte[] {});

}
