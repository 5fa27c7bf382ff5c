package com.aspose.email;

/**
 * Represents Network exception.
 * 
 */
public class NetworkException extends com.aspose.email.system.exceptions.Exception {
	/**
	 * Initializes new instance of <see cref="NetworkException"/> class.
	 */
	public NetworkException() {
		super(StringDecoder.decode(new byte[] {
		}));
	}

	private static final long serialVersionUID = 1L;

	/**
	 * Initializes new instance of <see cref="NetworkException"/> class with
	 * exception message.
	 * 
	 * @param message Message of the exception.
	 */
	public NetworkException(String message) {
		super(message);
	}

	/**
	 * Initializes new instance of <see cref="NetworkException"/> class with
	 * exception inner exception.
	 * 
	 * @param message Message of the exception.
	 * @param inner Inner exception.
	 */
	public NetworkException(String message, com.aspose.email.system.exceptions.Exception inner) {
		super(message, inner);
	}

}
