/*
 * Turns byte arrays into strings by XOR with a 20-byte key, then decoding the result as UTF-8; the
 * key is read once, from a class resource, when the class is initialized.
 */
package com.aspose.email;

import java.io.InputStream;
import java.nio.charset.Charset;

class StringDecoder {
	private final static Charset UTF8 = Charset.forName("UTF-8");

	static String decode(byte[] data) {
		// The given array is changed in place, so the same array must not be decoded twice. Byte
		// 25 is combined with key byte 25 % 20 = 5.
		xorDecode(data);
		return new String(data, UTF8);
	}

	private final static byte[] key = loadKey();

	private static byte[] loadKey() {
		byte[] bytes = new byte[20];
		try {
			InputStream stream = StringDecoder.class.getResourceAsStream("");
			try {
				stream.skip(303352);
				stream.read(bytes);
			} finally {
				stream.close();
			}
			return bytes;
		} catch (Exception e) {
			// Any failure to read the key becomes an IllegalAccessError while the class is being
			// initialized, so every decode call in the package then fails.
			throw new IllegalAccessError();
		}
	}

	private static void xorDecode(byte[] data) {
		for (int i = 0; i < data.length; i++) {
			data[i] ^= key[i % key.length];
		}
	}

}
