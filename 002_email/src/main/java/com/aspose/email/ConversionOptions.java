package com.aspose.email;

/**
 * Conversion options.
 * 
 */
class ConversionOptions {
	/**
	 * Initializes a new instance of the {@link ConversionOptions} class.
	 */
	private ConversionOptions() {
	}

	/**
	 * Initializes a new instance of the {@link ConversionOptions} class.
	 * 
	 * @param source
	 *            The source string.
	 */
	public ConversionOptions(String source) {
		setSource(source);
	}

	/**
	 * Initializes a new instance of the {@link ConversionOptions} class.
	 * 
	 * @param source
	 *            The source string.
	 * @param timeout
	 *            The conversion timeout in milliseconds.
	 */
	public ConversionOptions(String source, int timeout) {
		setTimeout(timeout);
		setSource(source);
	}

	private String source;

	/**
	 * Gets the source string.
	 * 
	 * @return The source string.
	 */
	public final String getSource() {
		return source;
	}

	/**
	 * Sets the source string.
	 * 
	 * @param value
	 *            The source string.
	 */
	public final void setSource(String value) {
		source = value;
	}

	private int timeout;

	/**
	 * Gets the Conversion timeout in milliseconds.
	 * 
	 * @return The timeout in milliseconds.
	 */
	public final int getTimeout() {
		return timeout;
	}

	/**
	 * Sets the conversion timeout in milliseconds.
	 * 
	 * @param value
	 *            The timeout in milliseconds.
	 */
	public final void setTimeout(int value) {
		timeout = value;
	}
}
