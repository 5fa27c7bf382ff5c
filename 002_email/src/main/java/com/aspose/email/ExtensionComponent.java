package com.aspose.email;

/**
 * The ExtensionComponent class represents an extension component.
 *
*/
public class ExtensionComponent extends CalendarComponent {
	/**
	 * Initializes a new instance of the ExtensionComponent class.
	 *
	 * @param name
	*/
	public ExtensionComponent(String name){
		super(name);
	}

	/**
	 * Initializes a new instance of the ExtensionComponent class.
	 *
	 * @param name The name of the component.
	 * @param properties The properties of the component.
	*/
	public ExtensionComponent(String name, CalendarPropertyCollection properties) {
		super(name, properties);
	}
}
