/*
 * Converts between the JSON property bags used by the REST layer and MapiAttachment objects, in
 * both directions. toAttachment copies the name, MIME type, size, modification time and Base64
 * content into MAPI properties, plus a fixed set of access and type properties. fromAttachment
 * reverses this and fills in defaults for missing content or name. toAttachmentCollection runs
 * toAttachment over a JSON array and gives each result an item URI built from the caller's
 * ItemPath and the email address.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.Base64Encoder;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.json.PropertyBag;
import com.aspose.email.internal.json.PropertyArray;

class AttachmentConverter
{
    /**
     * Builds a new attachment from one JSON bag. Optional fields are copied only when present and
     * not blank; the fixed properties further down are set on every call.
     */
    public static MapiAttachment toAttachment(final PropertyBag properties)
    {
        final MapiAttachment attachment = new MapiAttachment();

        // The same value fills both DISPLAY_NAME and ATTACH_FILENAME. A whitespace-only value is
        // skipped, so neither property is stored as blank.
        String value = properties.optString(StringDecoder.decode(new byte[] {}));
        if (!StringHelper.isNullOrEmpty(value.trim()))
        {
            attachment.setProperty(KnownPropertyList.DISPLAY_NAME, value);
            attachment.setProperty(KnownPropertyList.ATTACH_FILENAME, value);
        }
        value = properties.optString(StringDecoder.decode(new byte[] {}));
        if (!StringHelper.isNullOrEmpty(value.trim()))
        {
            attachment.setProperty(KnownPropertyList.ATTACH_MIME_TAG, value);
        }
        // The size is read before the presence check, but ATTACH_SIZE is only stored when the bag
        // reports the key.
        final int size = properties.getInt(StringDecoder.decode(new byte[] {}));
        if (properties.has(StringDecoder.decode(new byte[] {})))
        {
            attachment.setProperty(KnownPropertyList.ATTACH_SIZE, size);
        }
        value = properties.optString(StringDecoder.decode(new byte[] {}));
        if (!StringHelper.isNullOrEmpty(value.trim()))
        {
            // The date is parsed from the bag by ConverterBase.parseUtcDate, not from the string
            // just read; that string only decides whether to parse.
            attachment.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME, ConverterBase.parseUtcDate(properties, StringDecoder.decode(new byte[] {})));
        }
        attachment.setProperty(KnownPropertyList.RENDERING_POSITION, -1);
        attachment.setProperty(KnownPropertyList.ACCESS,            /* Access = read | write */
                                    0x00000003);
        attachment.setProperty(KnownPropertyList.ACCESS_LEVEL,      /* AccessLevel = modify */
                                    0x00000001);
        attachment.setProperty(KnownPropertyList.OBJECT_TYPE,       /* ObjectType = attachment */
                                    (long)7);
        // Starts as an empty array so ATTACH_DATA_BINARY is set on every call, even when the bag
        // has no content.
        byte[] binary = new byte[0];
        final String content = properties.optString(StringDecoder.decode(new byte[] {}));
        if (!StringHelper.isNullOrEmpty(content.trim()))
        {
            binary = Base64Encoder.decode(content);
        }
        attachment.setProperty(KnownPropertyList.ATTACH_DATA_BINARY,    /* AttachDataBin */
                                    binary);
        attachment.setProperty(KnownPropertyList.ATTACH_METHOD,
                                    0x01);
        return attachment;
    }

    /**
     * Serializes an attachment into a new JSON bag. Content, name and the fixed entries are
     * written on every call; modification time, size and MIME tag only when the attachment has
     * those properties.
     */
    public static PropertyBag fromAttachment(final MapiAttachment attachment)
    {
        final PropertyBag attachmentProperty = new PropertyBag();
        attachmentProperty.add(StringDecoder.decode(new byte[] {}),
                           (Object) StringDecoder.decode(new byte[] {}));
        attachmentProperty.set(StringDecoder.decode(new byte[] {}), attachment.getDisplayName());

        MapiProperty property =
            attachment.getProperty(KnownPropertyList.ATTACH_DATA_BINARY);
        // A missing property and a null value both end up as an empty array, so
        // Base64Encoder.encode always gets a non-null argument.
        byte[] binary = (property == null) ? new byte[0] :
            (byte[])property.getValue();
        attachmentProperty.add(StringDecoder.decode(new byte[] {}), (Object) Base64Encoder.encode((binary == null) ? new byte[0] : binary));

        // The name falls back from DISPLAY_NAME to ATTACH_FILENAME, and then to a fixed
        // placeholder text when neither exists.
        MapiProperty name = attachment.getProperty(KnownPropertyList.DISPLAY_NAME);
        property =
            attachment.getProperty(KnownPropertyList.ATTACH_FILENAME);
        name = (name == null) ? property : name;
        attachmentProperty.add(StringDecoder.decode(new byte[] {}), 
            (name != null) ? name.getValue() : "Attachment name hasn't been defined");

        property =
            attachment.getProperty(KnownPropertyList.LAST_MODIFICATION_TIME);
        if (property != null)
        {
            attachmentProperty.set(StringDecoder.decode(new byte[] {}), ConverterBase.formatUtc(property.toDateTime()));
        }
        property = attachment.getProperty(KnownPropertyList.ATTACH_SIZE);
        if (property != null)
        {            
            attachmentProperty.set(StringDecoder.decode(new byte[] {}), property.getInt32());
        }
        property = attachment.getProperty(KnownPropertyList.ATTACH_MIME_TAG);
        if (property != null)
        {
            attachmentProperty.set(StringDecoder.decode(new byte[] {}), property.getValue());
        }
        return attachmentProperty;
    }

    /**
     * Each element must be a PropertyBag; the raw Iterable cast means any other element type fails
     * with a ClassCastException inside the loop.
     */
    public static MapiAttachmentCollection toAttachmentCollection(final PropertyArray attachments, final ItemPath id, final String email)
    {
        final MapiAttachmentCollection attachmentCollection = new MapiAttachmentCollection();

        for (final PropertyBag propertyBag : (Iterable<PropertyBag>) (Iterable) attachments)
        {
            final MapiAttachment attachment = toAttachment(propertyBag);
            // The new ItemPath keeps the type, scope and scope value of the parent id but takes
            // its identifier from the attachment bag and its owner from the email argument. Its
            // URI becomes both the item id and OBJECT_URI.
            final ItemPath folderId = new ItemPath(id.getType(), propertyBag.getString(""), null, email, id.getScope(), id.getScopeValue());
            attachment.setItemId(folderId.getUri());
            attachment.setProperty(KnownPropertyList.OBJECT_URI, attachment.getItemId());
            attachmentCollection.addMapiAttachment(attachment);
        }

        return attachmentCollection;
    }
}
