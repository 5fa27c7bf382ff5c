/*
 * Hands reading straight to the inherited readMultiValue; the type parameter does not change the
 * result.
 */
package com.aspose.email;

class MultiPropertyReader<T> extends MapiPropertyReader {
    @Override
    protected MessageObjectProperty validateArguments(MapiStorageBuilder properties, EncodingHolder encoding, byte[] propertyTag) {
        return readMultiValue(properties, encoding, propertyTag);
    }
}
