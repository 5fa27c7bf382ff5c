/*
 * Wraps a header value that is unquoted once at construction and never changed, with a Toggle flag
 * that starts enabled.
 */
package com.aspose.email;

class NormalizedStringProperty extends HeaderItem implements Toggle
{
	public NormalizedStringProperty(String value)
	{
		super("");
		setEnabled(true);
		this.normalized = ParamValues.unquote(value);
	}

	private final String normalized;

	@Override
    protected String getValue()
	{
		return normalized;
	}

	
	
	/**
	 * Field initializers run before the constructor body, so the constructor's setEnabled(true)
	 * leaves the flag true.
	 */
	private boolean flag = false;

	@Override
	public boolean isEnabled()
	{
		return flag;
	}
	@Override
	public void setEnabled(boolean value)
	{
		flag = value;
	}
}
