package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;

/// <summary>
/// This class represents fields with parameters
/// </summary>
class ParameterizedField extends VComponent
{
	/// <summary>
	/// Header list
	/// </summary>
	private HeaderList parameters;
	
	/// <summary>
	/// Get parameters
	/// </summary>
	public HeaderList getParameters()
	{
		return parameters;
	}

	/// <summary>
	/// Gets the text value node
	/// </summary>
	public TextValue getValueNode()
	{
		return (TextValue)getParameter(ContentLine.textConstantCapE);
	}

	/// <summary>
	/// Initializes a new instance of the ParameterizedField class
	/// </summary>
	public ParameterizedField()
	{
		super(componentKey5);
		parameters = new HeaderList();
	}

	/// <summary>
	/// Initializes a new instance of the ParameterizedField class
	/// </summary>
	/// <param name="properties">Properties</param>
	public ParameterizedField(PropertyList properties)
	{
		super(componentKey5, properties);
		parameters = new HeaderList();
	}

	/// <summary>
	/// Initializes a new instance of the ParameterizedField class
	/// </summary>
	/// <param name="parameters">Parameters</param>
	public ParameterizedField(HeaderList parameters)
	{
		super(componentKey5);
		this.parameters = parameters;
	}

	/// <summary>
	/// Initializes a new instance of the ParameterizedField class
	/// </summary>
	/// <param name="properties">Properties</param>
	/// <param name="parameters">Parameters</param>
	public ParameterizedField(PropertyList properties, HeaderList parameters)
	{
		super(componentKey5, properties);
		this.parameters = parameters;
	}

	/// <summary>
	/// Returns the component as text enclosed by its begin and end markers.
	/// </summary>
	@Override
	public String toString()
	{
		TextBuffer stringBuilder = new TextBuffer();
		stringBuilder.append(beginMarker);
		stringBuilder.append(':');
		stringBuilder.append(getName());
		stringBuilder.append(ParamValues.EMPTY);
		stringBuilder.append(getProperties());
		stringBuilder.append(parameters);
		stringBuilder.append(endMarker);
		stringBuilder.append(':');
		stringBuilder.append(getName());
		stringBuilder.append(ParamValues.EMPTY);
		return stringBuilder.toString();
	}
}
