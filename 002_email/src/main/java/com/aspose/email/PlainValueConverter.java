package com.aspose.email;

class PlainValueConverter extends ValueConverter {
    @Override
    ValueConverter createConverter() {

        return new PlainValueConverter();
    }
}
