/*
 * Lists calendar information under a parent and converts the JSON reply into a
 * GraphCalendarInfoCollection through AppointmentConverter2. A null or blank parent id is replaced
 * by GraphKnownFolders.Calendars before parsing. The parsed ItemPath then drives the request path,
 * the owner and the conversion.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.json.PropertyBag;

class CalendarInfoLoader extends QueryRequest<GraphCalendarInfoCollection>
{
    private final ItemPath location;

    public CalendarInfoLoader(final GraphClientImpl client, final String parentId) {
        this(client, parentId, null);
    }

    public CalendarInfoLoader(final GraphClientImpl client, String parentId, final ODataQueryBuilder query) {
        super(client, query);

        String checkedId = parentId;
        if (checkedId == null) {
            checkedId = "";
        }
        // checkedId only feeds the blank test; a non-blank parentId is parsed as given and
        // untrimmed, so " x " stays " x ".
        if ("".equals(StringHelper.trim(checkedId))) {
            parentId = GraphKnownFolders.Calendars;
        }
        this.location = ItemPath.parse(parentId);
    }

    @Override
    public String getResourcePath() {
        String folderId = this.location.getId();

        if (folderId == null) {
            folderId = "";
        }

        // A location with a blank id targets its resource path alone; otherwise a slash, the id
        // and a fixed suffix are appended.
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
        // The converter receives the same location and resource path that were used for the
        // request.
        this.setPayload(AppointmentConverter2.readCalendarInfos(source, this.location, this.getResourcePath()));
    }
}
