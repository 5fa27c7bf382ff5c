package com.aspose.email;

/**
 Reads the internet message id of a message from its property collection.
*/
final class PropertyTextReader {
    private PropertyTextReader() {
    }

    static String read(MapiPropertyCollection properties) {
        if (properties == null) {
            return null;
        }
        // PidTagInternetMessageId, Unicode then 8-bit string
        if (properties.containsKey(0x1035001FL)) {
            return properties.get_Item(0x1035001FL).getString();
        }
        if (properties.containsKey(0x1035001EL)) {
            return properties.get_Item(0x1035001EL).getString();
        }
        return null;
    }
}
