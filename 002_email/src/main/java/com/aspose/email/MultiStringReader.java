/*
 * Reads a multi-valued string property. The length of the stream named from the id, divided by the
 * element size for the type, gives the entry count. Each string is read from a separate stream
 * named from the id and the index, then decoded by readValue with the base type and the caller's
 * encoding.
 */
package com.aspose.email;

import com.aspose.email.internal.diagnostics.DiagnosticLogger;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

class MultiStringReader extends MapiPropertyReader {
    @Override
    protected MessageObjectProperty validateArguments(MapiStorageBuilder properties, EncodingHolder encoding, byte[] propertyTag) {
        super.validateArguments(properties, encoding, propertyTag);

        long id = readPropertyId(propertyTag);
        int tag = PropertyTypeUtils.getTypeFromTag(id);
        MemoryStream countStream = properties.getStream(ImapLiterals.formatLong(id));
        long numberOfEntries = 0;

        if (countStream != null) {
            int typeLength = PropertyTypeUtils.getElementSize(tag);
            // Integer division drops any remainder; for example, a 12-byte count stream with an
            // element size of 4 gives three entries.
            numberOfEntries = countStream.getLength() / typeLength;
        } else {
            // Without a count stream the count stays zero, so the property carries an empty list.
            DiagnosticLogger.write(StringDecoder.decode(new byte[]{}));
        }

        List<Object> entries = new List<Object>();

        for (int i = 0; i < numberOfEntries; i++) {
            MemoryStream record = properties.getStream(ImapLiterals.formatLongWithInt(id, i));
            // A missing value stream is skipped, so the list can be shorter than the count.
            if (record != null) {
                byte[] data = new byte[(int) record.getLength()];
                record.read(data, 0, (int) record.getLength());
                String value = (String) readValue(data, 0, PropertyTypeUtils.getBaseType(tag), encoding);
                entries.addItem(value);

                //Reset the stream
                record.setPosition(0);
            }
        }
        // The property keeps the multi-valued tag type, not the base type used for decoding.
        return new MessageObjectProperty(((int) (id >> 16)), tag, readPropertyFlags(propertyTag), entries);
    }
}
