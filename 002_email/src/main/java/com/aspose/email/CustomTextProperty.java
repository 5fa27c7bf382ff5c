package com.aspose.email;

import com.aspose.email.internal.helpers.DecodedValue;

class CustomTextProperty extends ContentLine
{

	public CustomTextProperty()
	{
		super(CUSTOM_TEXT_NAME);
	}


	/**
	 Initializes a new instance using the given parameters and text.

	 @param parameters the parameters to include for the property
	 @param richText the text to decode
	*/
	public CustomTextProperty(ParameterList parameters, String richText)
	{
		super(CUSTOM_TEXT_NAME, parameters);
		setValue(richText);
	}

	/**
	 Gets and sets the value of this property.

	 The value of this property.
	*/
	private DecodedValue text;

	@Override
	protected void setValue(String currentValue)
	{
		text = new DecodedValue(currentValue);
	}

	@Override
	protected String getValue()
	{
		return text == null ? null : text.toString();
	}
}
