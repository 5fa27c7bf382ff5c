/*
 * Checks that a contact's children names are read from a multi-valued Unicode string property.
 */
package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

import com.aspose.email.system.collections.generic.List;

class MapiContactFaultsTest
{
	@Test
	void childrenReadFromUnicodeMultiValueTag()
	{
		List<String> names = new List<String>();
		names.addItem("Ann");
		names.addItem("Bob");
		MapiPropertyCollection props = new MapiPropertyCollection();
		// The low 16 bits of the tag, 0x101F, mark a multi-valued Unicode string.
		props.add(new MapiProperty(0x3A58101FL, names));
		assertArrayEquals(new String[] {"Ann", "Bob"}, new MapiContactPersonalInfoPropertySet(props).getChildren());
	}
}
