package com.aspose.email;

/**
 * The description property is used to specify human readable text.
 *
*/
public class DescriptionProperty extends CalendarProperty implements Escapable {
	
	private String text;
	/**
	 * Initializes a new instance of the DescriptionProperty class.
	 * 
	*/
	public DescriptionProperty() {
		super(DESCRIPTION);
	}

	/**
	 * Initializes a new instance of the DescriptionProperty class.
	 * 
	 * @param value
	*/
	public DescriptionProperty(String value) {
		super(DESCRIPTION);
		this.setValue(value);
	}

	/**
	 * Initializes a new instance of the DescriptionProperty class.
	 * 
	 * @param parameters The parameter collection.
	 * @param value The string value of the property.
	*/
	public DescriptionProperty(ParameterList parameters, String value) {
		super(DESCRIPTION, parameters);
		this.setValue(value);
	}

	/**
	 * Sets the value of the property.
	 * 
	 * @param value
	*/protected void setValue(String value){
		this.text = (value != null) ? com.aspose.email.internal.helpers.StringHelper.replace(value, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})) : null;
	}

	/**
	 * Gets the value of the property.
	 * 
	 * @return The value of the property.
	*/protected String getValue(){
		return this.text;
	}

	private boolean escapable = true;

	public boolean isEscapable() {
		return this.escapable;
	}

	/**
	 * If set to false, the property will not be escaped during
	 * serialization.
	*/
	public void setEscapable(boolean value){
		this.escapable = value;
	}
}
