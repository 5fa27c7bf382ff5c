/*
 * Loads a contact's photo in two requests. This request reads the photo's metadata as JSON, and
 * then a PhotoBytesLoader built on the same location fetches the raw bytes. The content type from
 * the metadata is mapped to a numeric photo type and paired with the bytes in a MapiContactPhoto.
 * A null or empty id falls back to GraphKnownFolders.ContactFolders.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.json.PropertyBag;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.internal.text.TextBuffer;

class ContactPhotoLoader extends RestRequest<MapiContactPhoto>
{
    private final ItemPath location;

    public ContactPhotoLoader(final GraphClientImpl client, final String folderId) {
        super(client);

        final String fldId = StringHelper.isNullOrEmpty(folderId) ? GraphKnownFolders.ContactFolders : folderId;
        this.location = ItemPath.parse(fldId);

        // Registers one error code in the inherited ignoredErrorCodes list.
        ignoredErrorCodes.addItem(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public String getResourcePath() {
        String folderId = this.location.getId();

        if (folderId == null) {
            folderId = "";
        }

        // The id segment is added only for a non-blank id; the fixed suffix is appended in both
        // cases.
        return new TextBuffer().append(this.location.getResourcePath()).append((StringHelper.trim(folderId).length() == 0) ? "" : StringHelper.concat(new String[] { "/", this.location.getId() })).append(StringDecoder.decode(new byte[]{})).toString();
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
    protected void parseResponse(final String json) {
        final PropertyBag input = new PropertyBag(json);
        final String contentType = input.getString(StringDecoder.decode(new byte[]{}));
        // The location is encoded back into an id string because PhotoBytesLoader takes an id and
        // parses it again.
        final PhotoBytesLoader loader = new PhotoBytesLoader((GraphClientImpl) this.getClient(), ItemPath.encode(this.location));

        // The byte request runs inside response parsing, so anything it throws propagates out of
        // this parse.
        final byte[] bytes = loader.executeWithRetry();
        this.setPayload(new MapiContactPhoto(bytes, mapPhotoType(contentType)));
    }

    /**
     * Maps the content type's position in photoTypeLookup to a photo type code. Positions 0 and 1
     * give 0, 2 gives 3, 3 gives 1, 4 gives 4 and 5 gives 2; a null or empty type, or any other
     * index, gives -1.
     */
    private static int mapPhotoType(final String photoType) {
        if (StringHelper.isNullOrEmpty(photoType))
            return -1;

        switch (photoTypeLookup.indexOf(photoType)) {
            case 0:
            case 1: {
                return 0;
            }
            case 2: {
                return 3;
            }
            case 3: {
                return 1;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 2;
            }

            default: {
                return -1;
            }
        }
    }

    /**
     * Order matters here: mapPhotoType switches on the index into this list, so reordering the
     * entries changes the codes returned.
     */
    private static final CaseMapper photoTypeLookup =
        new CaseMapper(
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{})
        );
}
