package com.aspose.email;

/**
 * Commonly used mime content disposition type names
 */
public class DispositionTypeNames {
	/**
	 * This content disposition type should be used when content should be handled as attachment
	 */
	public static final String ATTACHMENT = StringDecoder.decode(new byte[]{});
	/**
	 * This content disposition type should be used when content should be rendered inline
	 */
	public static final String INLINE = StringDecoder.decode(new byte[]{});

}
