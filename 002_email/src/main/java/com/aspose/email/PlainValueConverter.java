/*
 * A converter whose factory method returns a new PlainValueConverter.
 */
package com.aspose.email;

class PlainValueConverter extends MapiConverter {
    @Override
    MapiConverter createConverter() {

        return new PlainValueConverter();
    }
}
