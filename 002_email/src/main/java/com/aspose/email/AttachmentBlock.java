package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * The property blocks of one attachment in a TNEF stream, with the index of the attachment they describe.
 */
final class AttachmentBlock extends List<PropertyBlock>
{
	private int id;

	AttachmentBlock()
	{
	}

	/** The index of the attachment the blocks describe. */
	final int getId()
	{
		return id;
	}

	final void setId(int value)
	{
		id = value;
	}
}
