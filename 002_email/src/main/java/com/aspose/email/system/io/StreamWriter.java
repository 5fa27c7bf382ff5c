/*
 * Encodes text through an OutputStreamWriter whose byte sink is a small OutputStream forwarding
 * each call to the base Stream. OutputStreamWriter keeps encoded bytes in its own buffer, so text
 * may not reach the Stream until flush or dispose. flush empties that buffer and then flushes the
 * Stream. The formatted methods first expand a composite format with format, then write the result
 * as plain text.
 */
package com.aspose.email.system.io;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import com.aspose.email.internal.io.TextWriter;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.ObjectDisposedException;

/**
 * Writes characters to a byte stream in an encoding (UTF-8 without byte order mark unless given); lines
 * end with CRLF. Closing the writer closes the stream.
 */
public class StreamWriter extends TextWriter implements IDisposable {

	private final Stream stream;
	private Writer writer;
	private final Charset encoding;
	/**
	 * Appended by each writeLine; setNewLine turns null back into CRLF.
	 */
	private String newLine = "\r\n";

	public StreamWriter(Stream stream) {
		this(stream, StandardCharsets.UTF_8);
	}

	public StreamWriter(Stream stream, TextEncoding encoding) {
		this(stream, encoding == null ? null : encoding.toCharset());
	}

	public StreamWriter(Stream stream, Charset encoding) {
		if (stream == null) {
			throw new ArgumentNullException("stream");
		}
		if (encoding == null) {
			throw new ArgumentNullException("encoding");
		}
		this.stream = stream;
		this.encoding = encoding;
		final Stream target = stream;
		OutputStream out = new OutputStream() {
			@Override
			public void write(int b) {
				target.writeByte((byte) b);
			}

			@Override
			public void write(byte[] b, int off, int len) {
				target.write(b, off, len);
			}

			@Override
			public void flush() {
				target.flush();
			}
		};
		this.writer = new OutputStreamWriter(out, encoding);
	}

	private Writer writer() {
		if (writer == null) {
			throw new ObjectDisposedException(null, "Cannot write to a closed TextWriter.");
		}
		return writer;
	}

	public Stream getBaseStream() {
		return stream;
	}

	public Charset getEncoding() {
		return encoding;
	}

	public String getNewLine() {
		return newLine;
	}

	public void setNewLine(String value) {
		newLine = value == null ? "\r\n" : value;
	}

	public void write(String value) {
		if (value == null) {
			// A null string writes nothing, so writeLine(null) writes only the line end.
			return;
		}
		try {
			writer().write(value);
		} catch (java.io.IOException e) {
			throw new IOException(e.getMessage(), e);
		}
	}

	public void write(char value) {
		write(String.valueOf(value));
	}

	public void write(char[] buffer, int index, int count) {
		write(new String(buffer, index, count));
	}

	public void write(String format, Object[] args) {
		write(format(format, args));
	}

	public void writeLine() {
		write(newLine);
	}

	public void writeLine(String value) {
		write(value);
		write(newLine);
	}

	public void writeLine(String format, Object[] args) {
		writeLine(format(format, args));
	}

	/**
	 * Fills a composite format: {index[,alignment]} (a format after ':' is ignored); {{ and }} are braces.
	 */
	static String format(String format, Object[] args) {
		if (format == null) {
			throw new ArgumentNullException("format");
		}
		StringBuilder sb = new StringBuilder();
		int i = 0;
		int n = format.length();
		// Scans once, copying plain characters, and treats each '{' as a placeholder ending at the
		// next '}'. "{0,5}" with "ab" gives "   ab", "{0,-5}" gives "ab   ", and "{1:X}" writes
		// args[1] unchanged.
		while (i < n) {
			char c = format.charAt(i);
			if (c == '{') {
				if (i + 1 < n && format.charAt(i + 1) == '{') {
					sb.append('{');
					i += 2;
					continue;
				}
				int end = format.indexOf('}', i);
				if (end < 0) {
					throw new FormatException("Input string was not in a correct format.");
				}
				String spec = format.substring(i + 1, end);
				int colon = spec.indexOf(':');
				if (colon >= 0) {
					spec = spec.substring(0, colon);
				}
				int alignment = 0;
				int comma = spec.indexOf(',');
				try {
					if (comma >= 0) {
						// A positive alignment pads on the left and a negative one on the right;
						// text at least as wide is never cut.
						alignment = Integer.parseInt(spec.substring(comma + 1).trim());
						spec = spec.substring(0, comma);
					}
					int index = Integer.parseInt(spec.trim());
					// Any placeholder fails here when args is null, as does an index outside the
					// array.
					if (args == null || index < 0 || index >= args.length) {
						throw new FormatException("Index (zero based) must be greater than or equal to zero and less than the size of the argument list.");
					}
					// A null argument is written as an empty string.
					String text = args[index] == null ? "" : String.valueOf(args[index]);
					int pad = Math.abs(alignment) - text.length();
					if (pad > 0 && alignment > 0) {
						sb.append(" ".repeat(pad)).append(text);
					} else if (pad > 0) {
						sb.append(text).append(" ".repeat(pad));
					} else {
						sb.append(text);
					}
				} catch (NumberFormatException e) {
					// A non-numeric index or alignment ends up here.
					throw new FormatException("Input string was not in a correct format.");
				}
				i = end + 1;
			} else if (c == '}') {
				// "}}" gives one brace, and a lone "}" is copied as it is.
				if (i + 1 < n && format.charAt(i + 1) == '}') {
					i++;
				}
				sb.append('}');
				i++;
			} else {
				sb.append(c);
				i++;
			}
		}
		return sb.toString();
	}

	public void flush() {
		try {
			writer().flush();
		} catch (java.io.IOException e) {
			throw new IOException(e.getMessage(), e);
		}
		stream.flush();
	}

	public void close() {
		dispose();
	}

	public void dispose() {
		if (writer != null) {
			try {
				// Pushes out what the encoder still holds before the stream is closed; the writer
				// is cleared even if that flush fails, so later writes throw
				// ObjectDisposedException.
				writer.flush();
			} catch (java.io.IOException e) {
				throw new IOException(e.getMessage(), e);
			} finally {
				writer = null;
			}
			stream.close();
		}
	}
}
