/*
 * Fetches a photo's raw bytes for the location given as an encoded id; ContactPhotoLoader uses it
 * as the second step of loading a contact photo.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;

class PhotoBytesLoader extends RestRequest<byte[]>
{
    private final ItemPath location;

    public PhotoBytesLoader(final GraphClientImpl client, final String folderId) {
        super(client);

        this.location = ItemPath.parse(folderId);
    }

    @Override
    public String getResourcePath() {
        // The path is the location's resource path, a slash, the id and a fixed suffix; no
        // blank-id branch is taken here.
        return StringHelper.concat(new String[] { this.location.getResourcePath(), "/", this.location.getId(), StringDecoder.decode(new byte[]{}) });
    }

    @Override
    public int getOwnerKind() {
        return (this.location != null && this.location.getOwnerKind() != 0) ? this.location.getOwnerKind() : super.getOwnerKind();
    }

    @Override
    public String getOwner() {
        return (this.location != null && this.location.getOwnerKind() != 0) ? this.location.getOwner() : super.getOwner();
    }

    @Override
    protected void parseBytes(final byte[] bytes) {
        // The bytes are stored as given, with no text decoding step.
        this.setPayload(bytes);
    }
}
