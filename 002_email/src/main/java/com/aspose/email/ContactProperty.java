package com.aspose.email;

/**
 * Represents a calendar property that could be used for contact data
 * elements.
 *
*/
public class ContactProperty extends CalendarProperty implements Escapable {
	private String text ; 

	/**
	 * Initializes a new instance of the ContactProperty class.
	 *
	*/
	public ContactProperty() {
		super(CONTACT);
	}

	/**
	 * Initializes a new instance of the ContactProperty class.
	 *
	 * @param value The string value of the property.
	*/
	public ContactProperty(String value) {
		super(CONTACT);
		this.setValue(value);
	}

	/**
	 * Initializes a new instance of the ContactProperty class.
	 *
	 * @param parameters The parameter collection.
	 * @param value The string value of the property.
	*/
	public ContactProperty(ParameterList parameters, String value) {
		super(CONTACT, parameters);
		this.setValue(value);
	}

	/**
	 * Sets the value of the property.
	 *
	 * @param value
	*/protected void setValue(String value){
		this.text = value;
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
	public void setEscapable(boolean value) {
		this.escapable = value;
	}
}
