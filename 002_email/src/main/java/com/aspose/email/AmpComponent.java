package com.aspose.email;

/** 
 Represents a base class of the AMP components, which are added to the AMP HTML body of a message.
*/
public abstract class AmpComponent
{
	/** 
	 Gets the attributes of the component.
	*/
	private final AmpAttributes attributes = new AmpAttributes();

	public final AmpAttributes getAttributes()
	{
		return attributes;
	}

	/** 
	 Gets or sets the text shown where the component can not be rendered.
	*/
	private String fallback;

	public final String getFallback()
	{
		return fallback;
	}
	public final void setFallback(String value)
	{
		fallback = value;
	}

	/** 
	 Gets or sets the component shown while this component is loading.
	*/
	private AmpComponent placeholder;

	public final AmpComponent getPlaceholder()
	{
		return placeholder;
	}
	public final void setPlaceholder(AmpComponent value)
	{
		placeholder = value;
	}

	/** 
	 Gets the script required by this component.
	 
	 @return Script markup represented by a string value.
	*/
	public abstract String getRequiredScript();

	/** 
	 Converts component to AMP html
	 
	 @return AMP html code of this component
	*/
	public abstract String toAmpHtml();

	/** 
	 Converts component to html code
	 
	 @return html code of this component
	*/
	public abstract String toHtml();
}
