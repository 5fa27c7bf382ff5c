package com.aspose.email.system.exceptions;

/**
 * A failure while talking to a web server; holds the status and the response received, if any.
 */
public class WebException extends InvalidOperationException {

	private final int status;
	private final Object response;

	public WebException() {
		this(null, null, 0, null);
	}

	public WebException(String message) {
		this(message, null, 0, null);
	}

	public WebException(String message, Throwable innerException) {
		this(message, innerException, 0, null);
	}

	public WebException(String message, Throwable innerException, int status, Object response) {
		super(message, innerException);
		this.status = status;
		this.response = response;
	}

	public int getStatus() {
		return status;
	}

	public Object getResponse() {
		return response;
	}
}
