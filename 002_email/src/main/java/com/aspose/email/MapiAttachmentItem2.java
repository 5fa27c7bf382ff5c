package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;

/**
 * The base of the Graph requests that read one attachment: the location of the attachment
 * parsed from its id, and the attachment read from the response as the payload.
 */
abstract class MapiAttachmentItem2 extends RestRequest<MapiAttachment>
{
	/** The location of the attachment. */
	protected final ItemPath path;

	MapiAttachmentItem2(final GraphClientImpl client, final String fileId)
	{
		super(client);
		this.path = ItemPath.parse(fileId);
	}

	@Override
	public String getResourcePath()
	{
		return StringHelper.concat(new String[] { this.path.getResourcePath(), "/", this.path.getId() });
	}

	@Override
	public int getOwnerKind()
	{
		return (this.path != null && this.path.getOwnerKind() != 0) ? this.path.getOwnerKind() : super.getOwnerKind();
	}

	@Override
	public String getOwner()
	{
		return (this.path != null && this.path.getOwnerKind() != 0) ? this.path.getOwner() : super.getOwner();
	}
}
