/*
 * A VComponent of kind componentKey7, created empty or from a PropertyList.
 */
package com.aspose.email;

class BoundedProperty extends VComponent
{
	public BoundedProperty()
	{
		super(componentKey7);
	}

	public BoundedProperty(PropertyList properties)
	{
		super(componentKey7, properties);
	}
}
