package com.aspose.email;

/**
 * The failure of a web request: its message, whether an answer came, the answer and its status.
 */
interface IRequestError
{
	String getMessage();

	boolean isSuccess();

	IWebResponse getBody();

	int getStatusCode();
}
