/*
 * Lists the attachments of one item through the Graph client. Each attachment's bytes are fetched
 * on demand rather than with the list. The URL is built from a parsed ItemPath, and paging values
 * come from that path when it has a page size. parseResponse wires a content-loader callback into
 * AttachmentConverter2, which turns the JSON array into attachment objects.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.json.PropertyBag;
import com.aspose.email.system.collections.generic.List;

class AttachmentsLoader extends GraphResourceLoader<List<AttachmentBase>> {

    private final ItemPath path;

    public AttachmentsLoader(GraphClientImpl graphClient, String folderId) {
        super(graphClient);
        // The id string is parsed as given, with no blank-input default as in the folder loaders.
        this.path = ItemPath.parse(folderId);
    }

    @Override
    public String buildUrl() {
        // The id segment is always appended, so the base path and id must both be present in the
        // parsed string.
        return StringHelper.concat(new String[]{this.path.getBasePath(), "/", this.path.getId(),
                StringDecoder.decode(new byte[]{})});
    }

    @Override
    public int getPageSize() {
        return (this.path == null || this.path.getPageSize() == 0) ? super.getPageSize() : this.path.getPageSize();
    }

    @Override
    public String getPageToken() {
        return (this.path == null || this.path.getPageSize() == 0) ? super.getPageToken() : this.path.getPageToken();
    }

    @Override
    protected void parseResponse(PropertyBag propertyBag) {
        // Attachment content is fetched lazily through a separate request
        AttachmentConverter2.ContentLoader contentProvider = new AttachmentConverter2.ContentLoader() {
            @Override
            public byte[] loadContent(String attachmentId) {
                // Each call builds a new ByteContentLoader for one attachment id and runs it with
                // retries, so every content read is its own request.
                return (new ByteContentLoader((GraphClientImpl)AttachmentsLoader.this.client, attachmentId)).executeWithRetry();
            }
        };
        // The array is read from the response under a decoded key; the same URL and path are
        // passed so the converter can tie each attachment to its source.
        setResult(AttachmentConverter2.fromPropertyList(propertyBag.getList(StringDecoder.decode(new byte[]{})),
                this.path, this.buildUrl(), contentProvider));
    }

}
