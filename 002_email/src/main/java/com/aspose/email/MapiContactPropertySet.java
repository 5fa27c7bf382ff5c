/*
 * Base for contact property groups that are either attached to a MAPI message or detached. Each
 * getter reads from message when one is set and otherwise returns the caller's default. Each
 * setter writes to message when one is set and then stores the value into the caller's one-element
 * array, which serves as the detached backing value. Named properties are located by lid through
 * findNamedPropertyTag and are written with a property-set GUID.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.helpers.GuidHolder;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;

public abstract class MapiContactPropertySet {
    /**
     * Null means detached; subclasses set it through setMessage or directly.
     */
    MapiMessageItemBase message;

    abstract void setMessage(MapiMessageItemBase value);

    String getStringProperty(long propertyId, String defaultValue) {
        return (message != null) ? message.tryGetPropertyString(propertyId)
                : defaultValue;
    }

    void setStringProperty(long propertyId, String value,
                           String[] defaultValue) {
        if (message != null) {
            MapiMessageHelper.setStringProperty(propertyId, value, message);
        }

        // Stored even when the message was written, so the detached copy stays in step with the
        // message.
        defaultValue[0] = value;
    }

    String getNamedStringProperty(int lid, String defaultValue) {
        return (message != null) ? message.tryGetPropertyString(
                message.findNamedPropertyTag(lid)) : defaultValue;
    }

    void setNamedStringProperty(int lid, String value,
                                GuidHolder propertySetId, String[] defaultValue) {
        if (message != null) {
            // 31 = unicode string, 30 = 8-bit string
            int pt = message.isStoreUnicodeOk() ? 31 : 30;
            // The value's bytes come from the message's own string encoding, to match the type
            // chosen above.
            TextEncoding encodings = message.getStringEncoding();
            message.setPropertyById(pt, encodings.getBytes(value),
                    lid, propertySetId.toByteArray());
        }

        defaultValue[0] = value;
    }

    boolean getNamedBooleanProperty(int lid, boolean defaultValue) {
        if (message != null) {
            long tag = message.findNamedPropertyTag(lid);

            // A tag of 1 or less counts as not found. In that case, as when the property is
            // missing, the result is false rather than defaultValue, which is returned only when
            // detached.
            if (tag > 1L) {
                MapiProperty property = message.getProperties()
                        .get_Item(tag);
                return property != null && property.getBoolean();
            }
        } else {
            return defaultValue;
        }

        return false;
    }

    void setNamedBooleanProperty(int lid, boolean value,
                                 GuidHolder propertySetId, boolean[] defaultValue) {
        // Only true is written, as type 11 with the eight-byte value 1; false writes nothing to
        // the message.
        if (message != null && value) {
            message.setPropertyById(11, BitConverter.getBytesInt64(1L),
                    lid, propertySetId.toByteArray());
        }

        defaultValue[0] = value;
    }

    DateTime getNamedDateTimeProperty(int lid, DateTime defaultValue) {
        // When attached, the read starts from DateTime.MinValue, which is returned unchanged when
        // the named tag is not found.
        DateTime dt = DateTime.MinValue.Clone();

        if (message != null) {
            long tag = message.findNamedPropertyTag(lid);

            if (tag > 1L) {
                DateTime[] tempVar = new DateTime[] { dt };
                message.tryGetDateTimeProperty(tag, tempVar);
                tempVar[0].CloneTo(dt);
            }

            return dt;
        } else {
            return defaultValue;
        }
    }

    void setNamedDateTimeProperty(int lid, DateTime value,
                                  GuidHolder propertySetId, DateTime[] defaultValue) {
        // MinValue means unset and is not written. Otherwise a temporary MapiProperty with tag 1
        // is built only to get the encoded bytes, which are then stored as type 64.
        if (message != null &&
                DateTime.op_Inequality(value, DateTime.MinValue)) {
            MapiProperty value2 = MapiProperty.fromDateTime(1L,
                    value.Clone());
            message.setPropertyById(64, value2.getData(), lid,
                    propertySetId.toByteArray());
        }

        // CloneTo copies into the existing object, so defaultValue[0] must be non-null.
        value.CloneTo(defaultValue[0]);
    }

    void setDateTimeProperty(long propertyId, DateTime value,
                             DateTime[] defaultValue) {
        if (message != null) {
            // A value other than MinValue is stored. MinValue instead removes an existing property
            // with this id, so clearing a date deletes it from the message.
            if (DateTime.op_Inequality(value, DateTime.MinValue)) {
                message.setProperty(MapiProperty
                        .fromDateTime(propertyId, value.Clone()));
            } else if (DateTime.op_Equality(value, DateTime.MinValue) &&
                    message.getProperties().getKeys()
                            .containsItem(propertyId)) {
                message.getProperties().remove(propertyId);
            }
        }

        value.CloneTo(defaultValue[0]);
    }
}
