/*
 * Both constructors pass the inherited propertyPrefix to SortableItem, and the second also passes
 * a PropertyList.
 */
package com.aspose.email;

class ParameterValue2 extends SortableItem
{
	public ParameterValue2()
	{
		super(propertyPrefix);
	}

	public ParameterValue2(PropertyList collection)
	{
		super(propertyPrefix, collection);
	}
}
