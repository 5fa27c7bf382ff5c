/*
 * Checks that copying MAPI conversion options carries each flag over, and that a new distribution
 * list accepts members.
 */
package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class MapiConversionFaultsTest
{
	@Test
	void copyKeepsSignatureRemovalAndEmptyDates()
	{
		MapiConversionOptions options = new MapiConversionOptions();
		options.setRemoveSignature(true);
		options.setPreserveEmptyDates(true);
		options.setForcedRtfBodyForAppointment(false);
		// True and false flags are mixed, so the copy must carry each value on its own, not one
		// shared default.
		MapiConversionOptions copy = options.copy();
		assertTrue(copy.getRemoveSignature());
		assertTrue(copy.getPreserveEmptyDates());
		assertFalse(copy.getForcedRtfBodyForAppointment());
	}

	@Test
	void newDistributionListAcceptsMembers()
	{
		MapiDistributionList list = new MapiDistributionList();
		// A new list must have a members collection ready, taking one one-off member with a
		// three-byte entry id.
		list.getMembers().addItem(new MapiDistributionListMember(new byte[] {1, 2, 3}, MapiDistributionListEntryIdType.OneOff, MapiDistributionListContactAddressType.None));
		assertEquals(1, list.getMembers().size());
	}
}
