// STAND-IN: the reader of the unsendable-recipients blob (a list of recipient rows, each laid out by its own
// flags) would outgrow its one caller, and no writer of the blob exists to show the layout; this one reads no
// rows, so such recipients are left out of the attendees.
package com.aspose.email;

final class RecipientBlobReader
{
	private RecipientBlobReader()
	{
	}

	static MapiRecipientCollection read(byte[] data, boolean unicode)
	{
		return new MapiRecipientCollection();
	}
}
