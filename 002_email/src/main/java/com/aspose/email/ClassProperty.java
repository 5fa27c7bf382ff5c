package com.aspose.email;

/**
 * Defines the access classification for a calendar component.
 *
*/
public class ClassProperty extends CalendarProperty {
	/**
	 * The calendar component is public.
	 *
	*/
	public final static ClassProperty PUBLIC = new ClassProperty(StringDecoder.decode(new byte[]{}));

	/**
	 * The calendar component is private.
	 *
	*/
	public final static ClassProperty PRIVATE = new ClassProperty(StringDecoder.decode(new byte[]{}));

	/**
	 * The calendar component is confidential.
	 *
	*/
	public final static ClassProperty CONFIDENTIAL = new ClassProperty(StringDecoder.decode(new byte[]{}));

	private String text ; 

	/**
	 * Constructor
	 *
	*/
	public ClassProperty() {
		super(CLASS);
	}

	/**
	 * Constructor
	 *
	 * @param value
	*/
	public ClassProperty(String value) {
		super(CLASS);
		this.text = value;
	}

	/**
	 * Constructor
	 *
	 * @param parameters
	 * @param value
	*/
	public ClassProperty(ParameterList parameters, String value) {
		super(CLASS, parameters);
		this.text = value;
	}

	/**
	 * Sets the value of the property.
	 *
	 * @param value
	*/
	@Override
	protected void setValue(String value) {
		this.text = value;
	}

	/**
	 * Gets the value of the property.
	 *
	 * @return
	*/
	@Override
	protected String getValue() {
		return this.text;
	}
}
