/*
 * Builds a java.io reader chain over a Stream. The Stream is exposed with toJava(stream, true) and
 * wrapped in a PushbackInputStream, so up to three bytes can be checked for a byte order mark and
 * put back. An InputStreamReader then decodes it, and a BufferedReader buffers it. The encoding is
 * chosen once in the constructor, which already reads up to three bytes from the stream. Every
 * reading method goes through reader(). Because the chain was opened with leaveOpen, dispose
 * clears the reader and closes the base stream itself.
 */
package com.aspose.email.system.io;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PushbackInputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import com.aspose.email.internal.io.TextReader;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.ObjectDisposedException;

/**
 * Reads characters from a byte stream in an encoding (UTF-8 unless given); a byte order mark at the start
 * chooses the encoding it names. Closing the reader closes the stream.
 */
public class StreamReader extends TextReader implements IDisposable {

	private final Stream stream;
	private BufferedReader reader;
	private Charset encoding;

	public StreamReader(Stream stream) {
		this(stream, StandardCharsets.UTF_8);
	}

	public StreamReader(java.io.InputStream stream, TextEncoding encoding) {
		// fromJava turns a null InputStream into null, which the main constructor then rejects
		// with ArgumentNullException.
		this(Stream.fromJava(stream), encoding);
	}

	public StreamReader(Stream stream, TextEncoding encoding) {
		this(stream, encoding == null ? null : encoding.toCharset());
	}

	public StreamReader(Stream stream, Charset encoding) {
		if (stream == null) {
			throw new ArgumentNullException("stream");
		}
		if (encoding == null) {
			throw new ArgumentNullException("encoding");
		}
		this.stream = stream;
		PushbackInputStream in = new PushbackInputStream(Stream.toJava(stream, true), 3);
		this.encoding = detectEncoding(in, encoding);
		this.reader = new BufferedReader(new InputStreamReader(in, this.encoding));
	}

	private static Charset detectEncoding(PushbackInputStream in, Charset fallback) {
		try {
			byte[] head = new byte[3];
			int n = 0;
			while (n < 3) {
				int r = in.read(head, n, 3 - n);
				if (r <= 0) {
					break;
				}
				n += r;
			}
			int b0 = n > 0 ? head[0] & 0xFF : -1;
			int b1 = n > 1 ? head[1] & 0xFF : -1;
			int b2 = n > 2 ? head[2] & 0xFF : -1;
			// Bytes that were not read are -1, so a stream shorter than a mark matches none and
			// uses the fallback.
			if (b0 == 0xEF && b1 == 0xBB && b2 == 0xBF) {
				return StandardCharsets.UTF_8;
			}
			if (b0 == 0xFE && b1 == 0xFF) {
				// The two mark bytes stay consumed and any third byte is pushed back; FF FE 41
				// gives UTF-16LE with 41 read next.
				if (n > 2) {
					in.unread(head, 2, n - 2);
				}
				return StandardCharsets.UTF_16BE;
			}
			if (b0 == 0xFF && b1 == 0xFE) {
				if (n > 2) {
					in.unread(head, 2, n - 2);
				}
				return StandardCharsets.UTF_16LE;
			}
			// Without a mark every byte read is pushed back, so decoding starts at the first byte.
			if (n > 0) {
				in.unread(head, 0, n);
			}
			return fallback;
		} catch (java.io.IOException e) {
			throw new IOException(e.getMessage(), e);
		}
	}

	private BufferedReader reader() {
		if (reader == null) {
			throw new ObjectDisposedException(null, "Cannot read from a closed TextReader.");
		}
		return reader;
	}

	public Stream getBaseStream() {
		return stream;
	}


	/**
	 * Reads one character; -1 at the end.
	 */
	public int read() {
		try {
			return reader().read();
		} catch (java.io.IOException e) {
			throw new IOException(e.getMessage(), e);
		}
	}

	/**
	 * Reads up to count characters into buffer; 0 at the end.
	 */
	public int read(char[] buffer, int index, int count) {
		if (buffer == null) {
			throw new ArgumentNullException("buffer");
		}
		try {
			int n = reader().read(buffer, index, count);
			// BufferedReader reports the end as -1, which this method turns into 0.
			return n < 0 ? 0 : n;
		} catch (java.io.IOException e) {
			throw new IOException(e.getMessage(), e);
		}
	}

	/**
	 * The next character without taking it; -1 at the end.
	 */
	public int peek() {
		try {
			BufferedReader r = reader();
			// A mark limit of 1 is enough because exactly one character is read before reset.
			r.mark(1);
			int c = r.read();
			r.reset();
			return c;
		} catch (java.io.IOException e) {
			throw new IOException(e.getMessage(), e);
		}
	}

	/**
	 * Reads a line (ended by CR, LF or CRLF), without its end; null at the end of the stream.
	 */
	public String readLine() {
		try {
			return reader().readLine();
		} catch (java.io.IOException e) {
			throw new IOException(e.getMessage(), e);
		}
	}

	public String readToEnd() {
		StringBuilder sb = new StringBuilder();
		char[] buffer = new char[4096];
		try {
			int n;
			// BufferedReader returns -1 at the end, which ends the loop.
			while ((n = reader().read(buffer, 0, buffer.length)) > 0) {
				sb.append(buffer, 0, n);
			}
		} catch (java.io.IOException e) {
			throw new IOException(e.getMessage(), e);
		}
		return sb.toString();
	}

	public boolean getEndOfStream() {
		return peek() < 0;
	}

	public void close() {
		dispose();
	}

	public void dispose() {
		// Cleared first so a repeated dispose does not close the stream again.
		if (reader != null) {
			reader = null;
			stream.close();
		}
	}
}
