package com.aspose.email;

/**
 * Exception when MIME processing error occured.
 */
public class MimeException extends com.aspose.email.system.exceptions.Exception {
	/**
	 * Initializes a new instance of the <see cref="MimeException"> class.
	 * 
	 */
	public MimeException() {
		super(StringDecoder.decode(new byte[] {
		}));
	}

	/**
	 * Initializes a new instance of the <see cref="MimeException"> class.
	 * 
	 * @param message The message.
	 */
	public MimeException(String message) {
		super(message);
	}

	/**
	 * Initializes a new instance of the <see cref="MimeException"> class.
	 * 
	 * @param message The message.
	 * @param inner The inner exception.
	 */
	public MimeException(String message, Throwable inner) {
		super(message, inner);
	}
}
