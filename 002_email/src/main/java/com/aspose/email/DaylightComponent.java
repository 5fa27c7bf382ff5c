package com.aspose.email;

/**
 * The DaylightComponent class represents a daylight saving time
 * observance component.
 *
*/
public class DaylightComponent extends ObservanceComponent {
	
	/**
	 * Initializes a new instance of the DaylightComponent class.
	 *
	*/
	public DaylightComponent() {
		super(l);
	}

	/**
	 * Initializes a new instance of the DaylightComponent class.
	 *
	 * @param properties The existing collection of properties to
	 * make up the daylight component in case we are loading an
	 * existing DaylightComponent from another source.
	*/
	public DaylightComponent(CalendarPropertyCollection properties) {
		super(l, properties);
	}
}
