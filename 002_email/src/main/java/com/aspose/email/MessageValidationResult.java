package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.collections.generic.List;

/** 
 Contains information about message validation result.
 
 <p><strong>List of Errors</strong> - <em>java.util.List&lt;MessageValidationError&gt;</em> object, that contains a set of MessageValidationError structures; specifies a list of errors that occurred during file processing. </p>
 
*/
public class MessageValidationResult
{
	private final List<MessageValidationError> errors = new List<MessageValidationError>();

	private int formatType = 0;

	MessageValidationResult()
	{
	}

	private String errorMessage;
	/** 
	 Gets the error message.
	 
	 <p><strong>Error Message</strong> - Gets the error message. </p>
	*/
	public final String getErrorMessage()
	{
		return errorMessage;
	}
	final void setErrorMessage(String value)
	{
		errorMessage = value;
	}

	/** 
	 Indicates if the message is successfully checked for validation errors.
	 
	*/
	public final boolean isSuccess()
	{
		return StringHelper.isNullOrEmpty(errorMessage);
	}

	/** 
	 Gets the file format type of a validated message.
	 
	 <p><strong>Format Type</strong>: A value of FileFormatType; specifies the file format type. </p><p>This property allows you to find out the format type of the validated message.</p>
	*/
	public final int getFormatType()
	{
		return formatType;
	}
	final void setFormatType(int value)
	{
		formatType = value;
	}

	/** 
	 Gets a list of errors that occurred during the message validation.
	 
	 <p><strong>List of Errors</strong>: Specifies a list of errors that occurred during the message validation.</p>
	*/
	public final java.util.List<MessageValidationError> getErrors()
	{
		return List.toJava(getErrorList());
	}
	List<MessageValidationError> getErrorList()
	{
		return errors;
	}

}
