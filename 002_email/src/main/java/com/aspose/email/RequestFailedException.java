/*
 * A checked exception that carries an IRequestError and forwards all four IRequestError methods to
 * it. A caught failure can then be inspected exactly like the error it wraps.
 */
package com.aspose.email;

class RequestFailedException extends Exception implements IRequestError
{
    private static final long serialVersionUID = 1L;
    private final IRequestError cause;

    public RequestFailedException(IRequestError cause)
    {
        this.cause = cause;

    }

	@Override
	public String getMessage()
	{
		return cause.getMessage();
	 
	}

    @Override
    public boolean isSuccess()
    {	
        return cause.isSuccess();
    }

    @Override
    public IWebResponse getBody()
    {
        return cause.getBody();
    }

    @Override
    public int getStatusCode()
    {
        return cause.getStatusCode();
    }

}
