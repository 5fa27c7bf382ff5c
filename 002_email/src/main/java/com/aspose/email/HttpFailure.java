/*
 * Wraps a failed HTTP exchange as an IRequestError: the IOException that ended it, its connection,
 * and the status code seen before the failure. getBody rebuilds an HttpResponse from these parts,
 * with the exception message as the status message.
 */
package com.aspose.email;

import java.io.IOException;
import java.net.HttpURLConnection;

class HttpFailure  implements IRequestError
{

    private final IOException exception;
    private final HttpURLConnection connection;
    private final int statusCode;

    public HttpFailure(IOException exception, HttpURLConnection connection, int statusCode)
    {
        this.exception = exception;
        this.connection = connection;
        this.statusCode = statusCode;
    }

	@Override
	public String getMessage()
	{
		return exception.getMessage();
	 
	}

    @Override
    public boolean isSuccess()
    {       
        return this.statusCode > 0;
    }


    @Override
    public IWebResponse getBody()
    {
        return new HttpResponse(this.connection, this.statusCode,  this.exception.getMessage()) ;
    }


    @Override
    public int getStatusCode()
    {
          // Maps HTTP 401 to 7 and every other status to 0, including 0 itself when no response
          // arrived.
          return this.statusCode == 401 ? 7 : 0; 
    }

   
}
