package com.aspose.email;

/**
 * The base of the content lines whose value is a plain text, kept as it was read.
 */
abstract class StringPropertyBase extends ContentLine
{
	private String text;

	protected StringPropertyBase(String name)
	{
		super(name);
	}

	protected StringPropertyBase(String name, ParameterList parameters)
	{
		super(name, parameters);
	}

	@Override
	protected void setValue(String value)
	{
		this.text = value;
	}

	@Override
	protected String getValue()
	{
		return text;
	}
}
