package com.aspose.email;

import com.aspose.email.internal.helpers.Uri;

class CustomTextProperty extends ContentLine
{
	private static final String CUSTOM_TEXT_NAME = StringDecoder.decode(new byte[]{});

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
	private Uri text;

	@Override
	protected void setValue(String currentValue)
	{
		text = new Uri(currentValue);
	}

	@Override
	protected String getValue()
	{
		return text == null ? null : text.toString();
	}
}
