/*
 * Lists the child folders under a parent and turns each JSON entry into a GraphFolderInfo built
 * from a MapiPropertyCollection. A null or blank parent id falls back to
 * GraphKnownFolders.ContactFolders. The parsed ItemPath decides the request path and owner. It
 * also supplies the kind, owner and resource path used to build each folder's object URI.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.json.PropertyBag;

class FolderInfoLoader extends QueryRequest<GraphFolderInfoCollection>
{
    private final ItemPath location;

    public FolderInfoLoader(final GraphClientImpl client, final String parentId) {
        this(client, parentId, null);
    }

    public FolderInfoLoader(final GraphClientImpl client, String parentId, final ODataQueryBuilder query) {
        super(client, query);

        String checkedId = parentId;
        if (checkedId == null) {
            checkedId = "";
        }
        // Only the blank test uses checkedId; a non-blank parentId is parsed untrimmed.
        if ("".equals(StringHelper.trim(checkedId))) {
            parentId = GraphKnownFolders.ContactFolders;
        }

        this.location = ItemPath.parse(parentId);
    }

    @Override
    public String getResourcePath() {
        String folderId = this.location.getId();

        if (folderId == null) {
            folderId = "";
        }

        // A blank id targets the bare resource path; otherwise a slash, the id and a fixed suffix
        // are appended.
        return (StringHelper.trim(folderId).length() == 0)
                ? this.location.getResourcePath()
                : StringHelper.concat(new String[] { this.location.getResourcePath(), "/", this.location.getId(), StringDecoder.decode(new byte[]{}) });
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
    protected void parseJson(final PropertyBag source) {
        // If the key is absent, no payload is set here at all, which differs from getting an empty
        // collection.
        if (source.hasKey(StringDecoder.decode(new byte[]{}))) {
            this.setPayload(new GraphFolderInfoCollection());
            for (PropertyBag folderInfo : (Iterable<PropertyBag>) (Iterable) source.getList(StringDecoder.decode(new byte[]{}))) {

                MapiPropertyCollection properties = new MapiPropertyCollection();

                String displayName = folderInfo.getOptionalString(StringDecoder.decode(new byte[]{}));
                // The display name is added only when present and non-empty, while the three
                // counts below are added for every entry.
                if (!StringHelper.isNullOrEmpty(displayName)) {
                    properties.add(new MapiProperty(KnownPropertyList.DISPLAY_NAME, displayName));
                }

                int childFolderCount = folderInfo.getInt(StringDecoder.decode(new byte[]{}));
                // Only whether the child count is positive is kept; for example, 3 gives true and
                // 0 gives false.
                properties.add(new MapiProperty(KnownPropertyList.SUBFOLDERS, Boolean.valueOf(childFolderCount > 0)));

                int unreadItemCount = folderInfo.getInt(StringDecoder.decode(new byte[]{}));
                properties.add(new MapiProperty(KnownPropertyList.CONTENT_UNREAD_COUNT, Integer.valueOf(unreadItemCount)));

                int itemCount = folderInfo.getInt(StringDecoder.decode(new byte[]{}));
                properties.add(new MapiProperty(KnownPropertyList.CONTENT_COUNT, Integer.valueOf(itemCount)));

                // The container class depends on how the lower-cased location path ends. The first
                // matching suffix wins, and a path matching neither gets no container class.
                if (StringHelper.endsWith(StringHelper.toLowerInvariant(location.getResourcePath()), StringDecoder.decode(new byte[]{})))
                    properties.add(new MapiProperty(KnownPropertyList.CONTAINER_CLASS, StringDecoder.decode(new byte[]{})));
                else if (StringHelper.endsWith(StringHelper.toLowerInvariant(location.getResourcePath()), StringDecoder.decode(new byte[]{})))
                    properties.add(new MapiProperty(KnownPropertyList.CONTAINER_CLASS, StringDecoder.decode(new byte[]{})));

                String itemId = folderInfo.getString("");
                // Each folder's path reuses the parent's kind and owner together with
                // getResourcePath(), so the object URI carries the full request path rather than
                // the bare location path.
                ItemPath itemUri = new ItemPath(location.getKind(), itemId, null, getResourcePath(), location.getOwnerKind(), location.getOwner());

                properties.setProperty(KnownPropertyList.OBJECT_URI, itemUri.getObjectUri());

                this.getPayload().addItem(new GraphFolderInfo(properties));
            }
        }
    }
}
