/*
 * Stores a header value with its quotes removed, together with an on/off flag.
 */
package com.aspose.email;

class ValueLabel extends HeaderItem implements Toggle
{
	private final String value;

	public ValueLabel(String value)
	{
		super(token20);
		// Runs after the field initializer below, so new instances start enabled.
		setEnabled(true);
		this.value = ParamValues.unquote(value);
	}

	@Override
	protected String getValue()
	{
		return value;
	}

	private boolean visible = false;

	@Override
	public boolean isEnabled()
	{
		return visible;
	}

	@Override
	public void setEnabled(boolean value)
	{
		visible = value;
	}
}
