package com.aspose.email;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

/**
 * Provides methods for encoding or decoding Base64 data streams.
 */
class Base64Codec {
 
	// The 64 symbols to use for Base64 encoding.
	protected static final byte[] ENCODE_TABLE = new byte[] { 
		'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 
		'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z',
		'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm',
		'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z',
		'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 
		'+', '/' };
	// The 256 symbols to use for Base64 decoding.
	protected static final byte[] DECODE_TABLE = new byte[256];
	static {
		for (int i = 0; i < DECODE_TABLE.length; i++) {
			DECODE_TABLE[i] = -1;
		}
		for (byte i = 0; i < ENCODE_TABLE.length; i++) {
			DECODE_TABLE[ENCODE_TABLE[i]] = i;
		}
		
		// Special flags in the decoder table
		DECODE_TABLE[' '] = -2;
		DECODE_TABLE['\n'] = -2;
		DECODE_TABLE['\r'] = -2;
		DECODE_TABLE['\t'] = -2;
		DECODE_TABLE['\f'] = -2;
		DECODE_TABLE['='] = -3;
	}
	//Encodes an array of unsigned bytes using Base64 encoding.
	public static String encodeToString(byte[] x) {
		return encodeToString(x, false); 
	}
	//Encodes an array of unsigned bytes using Base64 encoding.
	public static String encodeToString(byte[] x, boolean breaklines) {
		try {
			return new String(Base64Codec.encode(x, breaklines),StringDecoder.decode(new byte[]{}));
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}
	
	//Encodes an array of unsigned bytes using Base64 encoding.
	public static byte[] encode(byte[] x) {
		return encode(x, false); 
	}
	//Encodes an array of unsigned bytes using Base64 encoding.
	public static byte[] encode(byte[] x, boolean breaklines) {
		ByteArrayInputStream in = new ByteArrayInputStream(x);
		// The data size might be any size, but the Base64 output must be a four byte multiple.
		int base = x.length;
		int remainder;
		if ((remainder = x.length % 3) != 0) {
			base += 3 - remainder;
		}
	
		ByteArrayOutputStream outStream = new ByteArrayOutputStream(base * 4 / 3);
		try {
			Base64Codec.encodeStream(in, outStream, breaklines);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		return outStream.toByteArray();
	}
	
	public static void encodeStream(InputStream input, OutputStream output, boolean breaklines) throws IOException {
		boolean eofseen = false;
		int[] buffer = new int[3];
		int total = 0;
		while (!eofseen && (buffer[0] = input.read()) != -1) {
			buffer[1] = input.read();
			buffer[2] = input.read();
			output.write(ENCODE_TABLE[buffer[0] >> 2]);
			if (buffer[1] != -1) {
				output.write(ENCODE_TABLE[((buffer[0] << 4) & 0x30) | (buffer[1] >> 4)]);
				if (buffer[2] != -1) {
					output.write(ENCODE_TABLE[((buffer[1] << 2) & 0x3c) | (buffer[2] >> 6)]);
					output.write(ENCODE_TABLE[buffer[2] & 0x3f]);
				} else {
					output.write(ENCODE_TABLE[(buffer[1] << 2) & 0x3c]);
					output.write('=');
					eofseen = true;
				}
			} else {
				output.write(ENCODE_TABLE[(buffer[0] << 4) & 0x30]);
				output.write('=');
				output.write('=');
				eofseen = true;
			}

			total += 4;
			if (breaklines && total >= 76) {
				output.write('\n');
				total = 0;
			}
		}

		if (breaklines && total >= 1) {
			output.write('\n');
			total = 0;
		}
		output.flush();
	}

	/**
	 * Decodes a String using Base64 decoding.
	 */

	public static byte[] decodeString(String string)
	{
		return decode(string.getBytes());
	}
	
	/**
	 * Decodes an array of bytes using Base64 decoding.
	 */
	public static byte[] decode(byte[] data) {
		ByteArrayInputStream in = new ByteArrayInputStream(data);
		// The data size might be any size, but the Base64 input must be a four byte multiple.
		int base = data.length;
		int remainder;
		if ((remainder = base % 4) != 0) {
			base += 4 - remainder;
		}
	
		ByteArrayOutputStream outStream = new ByteArrayOutputStream((base * 3) / 4);
		try {
			Base64Codec.decodeStream(in, outStream, false);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		return outStream.toByteArray();
	}
	
	private final static int readSymbol(InputStream src, boolean strict)
			throws IOException {
		int pad = 0;

		while (true) {
			int input = src.read();
			if (input == -1) {
				return -1;
			}

			byte symbol = DECODE_TABLE[input];
			if (strict) {
				if (symbol == -1 || (pad > 0 && symbol > -1)) {
					throw new IOException (StringDecoder.decode(new byte[]{}));
				}
			}
			if (symbol == -3) {
				pad++;
			}
			// -1 marks an illegal symbol, -2 whitespace, -3 padding ("=").
			// 0-63 are regular.
			if (symbol > -1) {
				return symbol;
			}
		}
	}

	public static void decodeStream(InputStream in, OutputStream out, boolean strict)
			throws IOException {
		boolean eofseen = false;
		int[] buffer = new int[4];
		while (!eofseen && (buffer[0] = readSymbol(in, strict)) != -1
				&& (buffer[1] = readSymbol(in, strict)) != -1) {
			buffer[2] = readSymbol(in, strict);
			buffer[3] = readSymbol(in, strict);
			out.write((buffer[0] << 2) | (buffer[1] >> 4));
			if (buffer[2] != -1) {
				out.write(((buffer[1] << 4) & 0xf0) | (buffer[2] >> 2));
				if (buffer[3] != -1) {
					out.write(((buffer[2] << 6) & 0xc0) | buffer[3]);
				} else {
					eofseen = true;
				}
			} else {
				eofseen = true;
			}
		}
		out.flush();
	}
}
