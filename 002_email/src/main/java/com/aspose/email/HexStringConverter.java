package com.aspose.email;

import com.aspose.email.internal.globalization.CodePageMap;
import com.aspose.email.internal.helpers.ByteParser;
import com.aspose.email.internal.helpers.StringUtils;
import com.aspose.email.internal.runtime.TypeCast;

class HexStringConverter implements Serializer {

	@Override
	public byte[] serialize(Object obj) {
		String value = TypeCast.asType(obj, String.class);
		if ((value.length() % 2) != 0)
            throw new AsposeArgumentException(StringUtils.format("Hex string has to contain even number of characters: '{0}'", new Object[]{value}));

        byte[] bytes = new byte[value.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
        	bytes[i] = ByteParser.parse(StringUtils.substring(value, i * 2, 2), 0x203, CodePageMap.getInvariantCulture());
        }

        return bytes;
	}
}
