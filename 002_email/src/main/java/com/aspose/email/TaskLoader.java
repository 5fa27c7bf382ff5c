/*
 * Fetches one task by id and converts the JSON reply to a MapiTask with TaskConverter.toTask. Its
 * object URI is then set from the reply's id and change key, combined with the location's kind,
 * resource path and owner.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.json.PropertyBag;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.system.exceptions.ArgumentException;

class TaskLoader extends RestRequest<MapiTask>
{
    private final ItemPath location;

    public TaskLoader(final GraphClientImpl client, final String taskId) {
        super(client);

        // A null or empty id throws ArgumentException, but whitespace-only ids are not rejected
        // here.
        if (StringHelper.isNullOrEmpty(taskId)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        this.location = ItemPath.parse(taskId);
    }

    @Override
    public String getResourcePath() {
        String folderId = this.location.getId();

        if (folderId == null) {
            folderId = "";
        }

        // The path is the location's resource path, with /id added only for a non-blank id and no
        // suffix after it.
        return new TextBuffer().append(this.location.getResourcePath()).append((StringHelper.trim(folderId).length() == 0) ? "" : StringHelper.concat(new String[] { "/", this.location.getId() })).toString();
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
        final PropertyBag source = new PropertyBag(json);
        this.setPayload(TaskConverter.toTask(source));
        String itemId = source.getString("");
        String changeKey = source.getString(StringDecoder.decode(new byte[]{}));
        // Kind, resource path and owner come straight from the location, so a zero owner kind is
        // kept rather than replaced by the base default.
        ItemPath itemUri = new ItemPath(location.getKind(), itemId, changeKey, location.getResourcePath(), location.getOwnerKind(), location.getOwner());

        this.getPayload().getProperties().setProperty(KnownPropertyList.OBJECT_URI, itemUri.getObjectUri());
    }
}
