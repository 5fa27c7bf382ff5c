package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Represents MIME header.
 */
public class MimeHeader {
	/**
	 * Initializes a new instance of the <see cref="MimeHeader"> class.
	 * 
	 * @param name Header name.
	 * @param content Raw content.
	 */
	public MimeHeader(String name, String content) {
		if (name == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {
			}));
		}
		if (content == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {
			}));
		}

		this.name = name;
		this.rawContent = content;
	}

	/**
	 * Name of the header.
	 */
	private final String name;

	/**
	 * Gets name of the header.
	 * 
	 * @return Name of the header.
	 */
	public final String getName() {
		return name;
	}

	/**
	 * Raw Content of the header
	 */
	private final String rawContent;

	/**
	 * Gets the content of the header.
	 * 
	 * @return The header content.
	 */
	public final String getRawContent() {
		return rawContent;
	}

	/**
	 * Create deep copy of current MIME header.
	 * 
	 * @return the copy of current <see cref="MimeHeader"/>.
	 */
	public final MimeHeader deepClone() {
		return new MimeHeader(name, rawContent);
	}

	/**
	 * Returns the header as "name: content".
	 */
	@Override
	public String toString() {
		return StringHelper.concat(new String[] { name, ": ", rawContent });
	}
}
