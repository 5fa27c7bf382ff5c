/*
 * Sortable item bound to propertyNamespace, built either empty or from a given property list.
 */
package com.aspose.email;

class ImapSearchCommand2 extends SortableItem
{

	public ImapSearchCommand2() {
		super(propertyNamespace);
	}

	public ImapSearchCommand2(PropertyList contentline) {
		super(propertyNamespace, contentline);
	}
}
