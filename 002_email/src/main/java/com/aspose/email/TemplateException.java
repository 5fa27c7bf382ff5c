/*
 * A checked exception that carries an integer code, an optional message and an optional array of
 * string arguments. getMessage returns only the stored message, so the no-argument and
 * code-with-arguments constructors leave it null.
 */
package com.aspose.email;

class TemplateException extends Exception
{
	private String message;

	public TemplateException()
	{
	}

	public TemplateException(int code, String message)
	{
		super(message);
		this.message = message;
		this.code = code;
	}

	public TemplateException(int code, String[] args, String message, Throwable e)
	{
		super(message, e);
		this.message = message;
		this.code = code;
		this.args = args;
	}

	public TemplateException(int code, String[] args)
	{
		this.code = code;
		this.args = args;
	}

	private int code;

	@Override
	public String getMessage()
	{
		return this.message;
	}

	public int getCode()
	{
		return code;
	}

	private String[] args;
}
