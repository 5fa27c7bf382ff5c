package com.aspose.email;

/** 
 Represents a structure which describes an error that occurs during the processing of a message.
 
*/
public final class MessageValidationError
{
	/** 
	 Initializes a new instance of the MessageValidationError class structure.
	 
	*/
	MessageValidationError()
	{
	}

	/** 
	 Initializes a new instance of the MessageValidationError class structure.
	 
	 @param errorType The error type.
	 @param description The error description.
	*/
	MessageValidationError(int errorType, String description)
	{
		this.errorType = errorType;
		this.description = description;
	}

	private int errorType;
	/** 
	 Gets a value that describes the error's type.
	 
	 <p><strong>Error type</strong> - A value of the MessageValidationErrorType enumeration; specifies the error type.</p>
	*/
	public final int getErrorType()
	{
		return errorType;
	}

	private String description;
	/** 
	 Gets a string that describes the error.
	 
	 <p><strong>Error description</strong> - A string value that provides a description of the error.</p>
	*/
	public final String getDescription()
	{
		return description;
	}
}
