package com.aspose.email;

class TextValue extends ContentLine
{
	/// <summary>
	/// Text value
	/// </summary>
	private String text;

	/// <summary>
	/// Initializes a new instance of the TextValue class
	/// </summary>
	public TextValue()
	{
		super(textConstantCapE);
	}

	/// <summary>
	/// Initializes a new instance of the TextValue class
	/// </summary>
	/// <param name="text">Text value</param>
	public TextValue(String text)
	{
		super(textConstantCapE);
		setValue(text);
	}

	/// <summary>
	/// Initializes a new instance of the TextValue class
	/// </summary>
	/// <param name="parameters">Parameters list</param>
	/// <param name="text">Text value</param>
	public TextValue(ParameterList parameters, String text)
	{
		super(textConstantCapE, parameters);
		setValue(text);
	}

	@Override
	protected void setValue(String value)
	{
		this.text = value;
	}

	@Override
	protected String getValue()
	{
		return this.text;
	}

	private boolean enabled = true;

}
