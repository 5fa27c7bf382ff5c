/*
 * Converts a string of character pairs into a byte array for the Serializer interface, one byte
 * per pair.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.helpers.ByteParser;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.types.TypeConverter;

class HexStringConverter implements Serializer {

	@Override
	public byte[] serialize(Object obj) {
		String value = TypeConverter.asType(obj, String.class);
		// An odd length throws AsposeArgumentException before any parsing.
		if ((value.length() % 2) != 0)
            throw new AsposeArgumentException(StringHelper.format("Hex string has to contain even number of characters: '{0}'", new Object[]{value}));

        byte[] bytes = new byte[value.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
        	// Byte i comes from characters 2i and 2i+1, so "0AFF" yields two bytes parsed from
        	// "0A" and "FF", using the invariant culture.
        	bytes[i] = ByteParser.parse(StringHelper.substring(value, i * 2, 2), 0x203, CultureInfo.getInvariantCulture());
        }

        return bytes;
	}
}
