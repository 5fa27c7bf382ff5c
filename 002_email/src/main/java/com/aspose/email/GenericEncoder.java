/*
 * Encodes a storage entry list and also pulls a short text value out of one child stream.
 * extractText finds the child by name and reads all its bytes. It requires one of the prefix
 * signatures to appear in them, decodes them as UTF-8 and strips NUL characters. It then runs the
 * pattern from buildPattern under a timeout and keeps the last backslash-separated segment of the
 * final match. encode stores that text in content, which getName returns, and then serializes a
 * CompoundFile built from the reader to a byte array. getFormat returns the format made by the
 * GUID constructor, or the unknown format when the no-argument constructor was used.
 */
package com.aspose.email;
import com.aspose.email.internal.helpers.StringHelper;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.ae.StringCipher;
import com.aspose.email.internal.helpers.GuidHolder;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import java.util.Arrays;

class GenericEncoder implements Encoder {
	GenericEncoder() {
	}

	GenericEncoder(GuidHolder guid) {
		format = new com.aspose.email.OleDocumentFormat(guid.getValue());
	}

	/**
	 * Signature strings; matchesSignatures searches the raw bytes for them, and buildPattern joins
	 * them into the match pattern.
	 */
	private final String[] prefixes = new String[] {
		StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), };

	/**
	 * Concatenates a leading fragment, all prefixes joined together and a trailing fragment into
	 * the pattern passed to StringCipher in extractText.
	 */
	public final String buildPattern() {
		return com.aspose.email.internal.helpers.StringHelper.concat(new String[] { StringDecoder.decode(new byte[] {}),
			com.aspose.email.internal.helpers.StringHelper.joinWith("", prefixes), "" });
	}

	/**
	 * Delimiter used to split the last match value; only its final segment is kept.
	 */
	static char[] separators =
	{
		'\\',
	};

	/**
	 * Last text extracted by encode; it also serves as the fallback result of extractText.
	 */
	private String content;

	/**
	 * Removes null characters from string
	 */
	private String stripNulls(String fragment) {
		// 100 is only the starting capacity; an input with no NULs is copied unchanged, and an
		// empty input yields an empty string.
		TextBuffer stripped = new TextBuffer(100);
		for (int i = 0; i < fragment.length(); i++)
		{
			char chr = fragment.charAt(i);
			if (chr != '\0') {
				stripped.append(chr);
			}
		}
		return stripped.toString();
	}

	public String extractText(com.aspose.email.PropertyEntry entry, com.aspose.email.PropertyEntryList children, com.aspose.email.MapiStorageBuilder reader) {
		// only the first child whose name matches is examined
		List.Enumerator childEnumerator = children.iterator();

		try {
			while (childEnumerator.hasNext()) {
				com.aspose.email.PropertyEntry child = (com.aspose.email.PropertyEntry)childEnumerator.next();

				if (com.aspose.email.internal.helpers.StringHelper.compareNames(child.getName(), "", (short)5) == 0) {
					long entrySize = child.getSize();
					// readEntry casts the size to int, so negative sizes and sizes above
					// Integer.MAX_VALUE give null instead of reading.
					if (entrySize < 0 || entrySize > Integer.MAX_VALUE) {
						return null;
					}

					// read the property
					Stream stream = reader.getStream(child.getName());
					long position = 0;
					// Positions the stream at offset 0 before the full read.
					stream.seek(position, 0);

					byte[] containerData = readEntry(stream, entrySize);

					// The entry must contain a signature encoded as UTF-8 or as ASCII; if neither
					// is found, null is returned without decoding.
					if (!matchesSignatures(containerData, TextEncoding.getUtf8()) && !matchesSignatures(containerData, TextEncoding.getAscii())) {
						return null;
					}

					String possibleFragment = TextEncoding.getUtf8().decode(containerData);

					if (!com.aspose.email.internal.helpers.StringHelper.isEmpty(possibleFragment)) {
						// Any zero bytes survive UTF-8 decoding as '\0' characters and are removed
						// before pattern matching.
						possibleFragment = stripNulls(possibleFragment);
					}

					// A timed-out match or a match with no results both end in null.
					ConversionResult replacements = TimedConversion.convertWithTimeout(new StringCipher(buildPattern()), new ConversionOptions(possibleFragment));

					if (!replacements.isTimedOut() && replacements.getResult().getCount() > 0) {

						if (!com.aspose.email.internal.helpers.StringHelper.isEmpty(replacements.getResult().get_Item(replacements.getResult().getCount() - 1)
							.getValue())) {
							String[] elements = com.aspose.email.internal.helpers.StringHelper.split(replacements.getResult().get_Item(replacements.getResult()
								.getCount() - 1).getValue(), separators);

							if (elements != null && elements.length > 0) {
								// Example: a last match of "a\\b\\00x0" splits into "a", "b" and
								// "00x0", and trimming the '0' characters leaves "x".
								return com.aspose.email.internal.helpers.StringHelper.trim(elements[elements.length - 1], new char[] { '0' });
							}

							return null;
						}

						return null;
					}

					return null;
				}
			}
		} finally {
			if (childEnumerator != null) {
				childEnumerator.dispose();
			}
		}

		// No child matched, so the current content is returned; because encode assigns this result
		// back to content, its previous value is kept (null on first use).
		return getName();
	}

	/**
	 * The buffer starts at the smaller of size and 4096 bytes and doubles, capped at size,
	 * whenever it is full. Example: size 10000 grows 4096, 8192, 10000. The long multiplication
	 * keeps the doubling from overflowing int. A read returning 0 or less stops early, and the
	 * result is cut to the bytes actually read. Size 0 returns an empty array without reading.
	 */
	private static byte[] readEntry(Stream stream, long size) {
		byte[] data = new byte[(int)Math.min(size, 4096L)];
		int total = 0;
		while (total < size) {
			if (total == data.length) {
				data = Arrays.copyOf(data, (int)Math.min(size, (long)data.length * 2));
			}
			int count = stream.read(data, total, data.length - total);
			if (count <= 0) {
				break;
			}
			total += count;
		}
		return total == data.length ? data : Arrays.copyOf(data, total);
	}

	private boolean matchesSignatures(byte[] data, TextEncoding encoding) {
		// The byte list is rebuilt for the given encoding on every call.
		List<byte[]> signatures = new List<byte[]>();

		for (String prefix : prefixes) {
			signatures.addItem(encoding.getBytes(prefix));
		}

		return ByteUtils.containsAnySequence(data, signatures);
	}

	@Override
	public byte[] encode(com.aspose.email.PropertyEntry entry, com.aspose.email.PropertyEntryList children, com.aspose.email.MapiStorageBuilder reader) {
		// Sets content as a side effect before serializing, so getName reflects this call
		// afterwards.
		content = extractText(entry, children, reader);

		CompoundFile file = new CompoundFile(reader);

		MemoryStream stream = new MemoryStream();
		try {
			file.writeStream(stream);
			// The array is taken before the finally block disposes the stream.
			return stream.toArray();
		} finally {
			if (stream != null)
				stream.dispose();
		}
	}

	private OleDocumentFormat format;

	@Override
	public OleDocumentFormat getFormat() {
		OleDocumentFormat documentFormat = format;

		if (documentFormat == null) {
			documentFormat = OleDocumentFormat.getUnknown();
		}

		return documentFormat;
	}

	@Override
	public String getName() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
