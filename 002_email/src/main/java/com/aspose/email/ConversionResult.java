package com.aspose.email;

import com.aspose.email.internal.conversion.CipherJob;

/**
 * Conversion result.
 * 
 */
class ConversionResult {
	/**
	 * The result job.
	 */
	private CipherJob result;

	/**
	 * Gets the result job.
	 * 
	 * @return The result job.
	 */
	public final CipherJob getResult() {
		return result;
	}

	/**
	 * Sets the result job.
	 * 
	 * @param value
	 *            The result job.
	 */
	public final void setResult(CipherJob value) {
		result = value;
	}

	private boolean timedOut;

	/**
	 * Gets a value indicating whether timed out conversion.
	 * 
	 * @return True if conversion has been timed out, otherwise false.
	 */
	public final boolean isTimedOut() {
		return timedOut;
	}

	/**
	 * Sets a value indicating whether the conversion timed out.
	 * 
	 * @param value
	 *            True if conversion has been timed out, otherwise false.
	 */
	public final void setTimedOut(boolean value) {
		timedOut = value;
	}
}
