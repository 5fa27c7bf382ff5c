/*
 * Reads a value held in the tag bytes themselves: the low 16 bits of the id select the type, and
 * readValue decodes the value from offset 8 of the tag.
 */
package com.aspose.email;

class InlinePropertyReader extends MapiPropertyReader {
    @Override
    protected MessageObjectProperty validateArguments(MapiStorageBuilder properties, EncodingHolder encoding, byte[] propertyTag) {
        super.validateArguments(properties, encoding, propertyTag);

        long id = readPropertyId(propertyTag);
        int tag = (int) (id & 0x0000FFFFL);
        Object value = readValue(propertyTag, 8, tag, encoding);

        return new MessageObjectProperty(((int) (id >> 16)), tag, readPropertyFlags(propertyTag), value);
    }
}
