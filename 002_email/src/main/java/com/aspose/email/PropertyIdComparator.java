/*
 * Orders message properties by ascending id through subtraction, so sorting the named-property
 * list puts the lowest id first.
 */
package com.aspose.email;

import java.util.Comparator;

class PropertyIdComparator implements Comparator {

	public int compareIds(MessageObjectProperty first, MessageObjectProperty second) {
		return first.getId() - second.getId();
	}

	@Override
	public int compare(Object x, Object y) {
		return compareIds((MessageObjectProperty) x, (MessageObjectProperty) y);
	}
}
